package de.zenlatro.gui.easydocument;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

//BEGIN JFORMDESIGNER DO NOT EDIT!!

//<editor-fold defaultstate="collapsed" desc="JFormDesigner Abschlusspage generated code">
public abstract class Ui_EasyDocAbschlussPage extends SwingMyPage {
	public Ui_EasyDocAbschlussPage() {
		initComponents();
		
		// BUTTONTYPES FESTLEGEN
		fm_TestenButton.putClientProperty( "JButton.buttonType", "textured" );

	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  DO NOT EDIT!!

		fm_panel1 = new JPanel();
		fm_label2 = new JLabel();
		fm_label6 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_BereichEdit = new JComboBox<String>();
		fm_label4 = new JLabel();
		fm_StatusCombo = new JComboBox<String>();
		fm_TestenButton = new JButton();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[138apt,shrink 0,fill]" +
			"6apt[138apt,shrink 0,fill]" +
			"0apt[102apt,grow 60,fill]" +
			"12apt",
			// rows
			"12apt[102apt,shrink 0,fill]" +
			"12apt[24apt,shrink 0,fill]" +
			"6apt[24apt,shrink 0,fill]" +
			"[24apt,shrink 0,fill]" +
			"[24apt,shrink 0,fill]" +
			"12apt"));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"80dlu:grow",
				"fill:pref"));

			//---- fm_label2 ----
			fm_label2.setText("<html><p style=\"color:#334455;\">" +
				"Bitte geben Sie nun eine Bezeichnung (und optional den Bereich) f\u00fcr die" +
				" Vorlage ein. Die Eingabe der Bezeichnung einer gleichlautenden bereits v" +
				"orhandenen Dokumentvorlage ist nicht m\u00f6glich. </p>" +
				"<p style=\"color:#334455;margin-top:6px;\">" +
				"Nach Beendigung des Assistenten kann die neuen Dokumentvorlage sofort ausg" +
				"ef\u00fchrt werden. </p></html>");
			fm_label2.setName("label2");
			fm_panel1.add(fm_label2, cc.xy(1, 1));
		}
		add(fm_panel1, "cell 0 0 3 1");

		//---- fm_label6 ----
		fm_label6.setText("Bezeichnung:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 1");

		//---- fm_NameEdit ----
		fm_NameEdit.setToolTipText("<html>Geben Sie bitte den Namen der Vorlage ein.<br />Das Programm achtet darauf, dass Sie keinen<br />doppelten Name" +
			"n f\u00fcr eine Dokumentvorlage<br />verwenden.</html> ");
		fm_NameEdit.setName("NameEdit");
		add(fm_NameEdit, "cell 1 1 2 1");

		//---- fm_label3 ----
		fm_label3.setText("Bereich (optional):");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 2");

		//---- fm_BereichEdit ----
		fm_BereichEdit.setToolTipText("<html>Hier k\u00f6nnen sie optional einen zus\u00e4tzlichen Bereich f\u00fcr die Vorlage<br />(z. B. <span style=\"color:blue;\">&bdquo;Arbeitsre" +
			"cht&ldquo;</span>, <span style=\"color:blue;\">&bdquo;Vollstreckung&ldquo;</span>" +
			" ...) eingeben. Sie k\u00f6nn" +
			"en<br />die Vorlagen beim Anlegen nach diesen Bereichen vorausw\u00e4hlen.</ht" +
			"ml>");
		fm_BereichEdit.setEditable(true);
		fm_BereichEdit.setName("BereichEdit");
		add(fm_BereichEdit, "cell 1 2 2 1");

		//---- fm_label4 ----
		fm_label4.setText("voreingestellter Status:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		//---- fm_StatusCombo ----
		fm_StatusCombo.setToolTipText("<html>W\u00e4hlen Sie hier den Status, der f\u00fcr das<br />mit dieser Vorlage erstellte Dokument<br />voreingestellt sein soll.</html>");
		fm_StatusCombo.setName("StatusCombo");
		add(fm_StatusCombo, "cell 1 4");

		//---- fm_TestenButton ----
		fm_TestenButton.setText("Vorlage testen");
		fm_TestenButton.setToolTipText("<html><h4>Vorlage testen</h4><p>Diese Programmfunktion ist f\u00fcr eine<br />sp\u00e4tere Implementierung vorgesehen.</p></html>");
		fm_TestenButton.setName("TestenButton");
		// //GEN-END:initComponents
	}

	
	// JFormDesigner - Variables declaration    DO NOT MODIFY  DO NOT EDIT!!
	JPanel fm_panel1;
	JLabel fm_label2;
	JLabel fm_label6;
	JTextField fm_NameEdit;
	JLabel fm_label3;
	JComboBox fm_BereichEdit;
	JLabel fm_label4;
	JComboBox fm_StatusCombo;
	JButton fm_TestenButton;
	
	//JFormDesigner - End of variables declaration  DO NOT MODIFY  automatic generated
	
}
// <editor-fold>
//end of generated code
