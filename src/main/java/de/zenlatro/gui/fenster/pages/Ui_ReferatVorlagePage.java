/*
 * Builds a page with several combo boxes and text fields, each with a label, laid out in a
 * two-column MigLayout grid. The combos set the default cover colour, the master sheet, the legal
 * route and the procedure, and the text fields hold the default folders, a file-number
 * abbreviation and a page title. Two rows spanning both columns hold grey HTML hint texts, and
 * each hint sits in its own JPanel laid out with JGoodies FormLayout. The constructor runs
 * initComponents once, and the package-private fields then let subclasses in this package fill and
 * read the controls.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ReferatVorlagePage extends SwingMyPage {

	JLabel fm_label2;
	JComboBox fm_ComboAktenfarbe;
	JLabel fm_label4;
	JComboBox fm_StammblattCombo;
	JLabel fm_label1;
	JComboBox fm_ComboRechtsweg;
	JLabel fm_label3;
	JComboBox fm_ComboVerfahren;
	JLabel fm_label9;
	JComboBox fm_ComboRDL;
	JPanel fm_panel3;
	JLabel fm_label8;
	JLabel fm_label7;
	JTextField fm_OrdnerNameEdit;
	JLabel fm_label10;
	JTextField fm_AZKuerzelEdit;
	JPanel fm_panel1;
	JLabel fm_label6;
	JLabel fm_label5;
	JTextField fm_Seitentitel;

	public Ui_ReferatVorlagePage() {

		initComponents();
	}

	private void initComponents() {

		fm_label2 = new JLabel();
		fm_ComboAktenfarbe = new JComboBox<String>();
		fm_label4 = new JLabel();
		fm_StammblattCombo = new JComboBox<String>();
		fm_label1 = new JLabel();
		fm_ComboRechtsweg = new JComboBox();
		fm_label3 = new JLabel();
		fm_ComboVerfahren = new JComboBox();
		fm_label9 = new JLabel();
		fm_ComboRDL = new JComboBox();
		fm_panel3 = new JPanel();
		fm_label8 = new JLabel();
		fm_label7 = new JLabel();
		fm_OrdnerNameEdit = new JTextField();
		fm_label10 = new JLabel();
		fm_AZKuerzelEdit = new JTextField();
		fm_panel1 = new JPanel();
		fm_label6 = new JLabel();
		fm_label5 = new JLabel();
		fm_Seitentitel = new JTextField();
		// One CellConstraints object serves both hint panels, because each panel has a single
		// cell, which cc.xy(1, 1) places the hint into.
		CellConstraints cc = new CellConstraints();

		setName("this");
		// The columns are a 78apt label column and a growing 216apt field column, with 24apt outer
		// gaps. There are twelve rows: row 0 and row 11 are grow spacers that keep the form
		// vertically centred, and rows 1 to 10 hold content. There is no gap after row 5 or after
		// row 10.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"24apt[78apt,shrink 0,fill]6apt[216apt,grow,fill]24apt",
			// rows
			"0[24apt,grow,fill]0[shrink 0,fill]6apt[shrink 0,center]6apt[shrink 0,fill]" +
			"6apt[24apt,shrink 0,fill]6apt[shrink 0,center]0[shrink 0,center]6apt" +
			"[shrink 0,center]6apt[shrink 0]6apt[shrink 0,center]6apt[shrink 0,center]0[24apt,grow,fill]0"));

		fm_label2.setText("Aktendeckel:");
		fm_label2.setName("label2");
		// Content starts at row 1 because row 0 is the upper spacer.
		add(fm_label2, "cell 0 1");

		fm_ComboAktenfarbe.setToolTipText("<html>W\u00e4hlen Sie hier, welche Aktenfarbe<br />bei Auswahl dieses Verfahrens<br />voreingestellt sein soll.<br />Diese Einstellung ist subsidi\u00e4r, d. h.,<br />die Einstellungen f\u00fcr den jeweiligen<br />Bearbeiter werden vorrangig ber\u00fccksichtigt.</html>");
		fm_ComboAktenfarbe.setName("ComboAktenfarbe");
		add(fm_ComboAktenfarbe, "cell 1 1");

		fm_label4.setText("Stammblatt");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 2");

		fm_StammblattCombo.setToolTipText("W\u00e4hlen Sie ein Stammblatt f\u00fcr dieses Referat");
		fm_StammblattCombo.setName("StammblattCombo");
		add(fm_StammblattCombo, "cell 1 2");

		fm_label1.setText("Vorschlag Rechtsweg:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 3");
		fm_ComboRechtsweg.setToolTipText("<html>W\u00e4hlen Sie hier, welcher Rechtsweg<br />f\u00fcr dieses Referat vorgeschlagen werden soll.</html>");
		fm_ComboRechtsweg.setName("ComboRechtsweg");
		add(fm_ComboRechtsweg, "cell 1 3");

		fm_label3.setText("Vorschlag Verfahren:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 4");

		fm_ComboVerfahren.setToolTipText("<html>W\u00e4hlen Sie hier, welches Verfahren<br />f\u00fcr dieses Referat vorgeschlagen werden soll.</html>");
		fm_ComboVerfahren.setName("ComboVerfahren");
		add(fm_ComboVerfahren, "cell 1 4");

		fm_label9.setText("Vorschlag Rechtsdienstleistung:");
		// The label and the combo in row 5 both start disabled, so the row is visible but cannot
		// be edited, in line with the combo's tooltip.
		fm_label9.setEnabled(false);
		fm_label9.setName("label9");
		add(fm_label9, "cell 0 5");

		fm_ComboRDL.setToolTipText("<html>Dieses Feld wird f\u00fcr k\u00fcnftige<br> Erweiterungen freigehalten.</html>");
		fm_ComboRDL.setEnabled(false);
		fm_ComboRDL.setName("ComboRDL");
		add(fm_ComboRDL, "cell 1 5");

		fm_panel3.setName("panel3");
		// The panel has one column at least 100dlu wide that grows. Its one row is bottom-aligned
		// and at least 32dlu high, or taller if the hint needs more, so the text sits at the
		// bottom of the space just above the folder field.
		fm_panel3.setLayout(new FormLayout("100dlu:grow", "bottom:[32dlu,default]:grow"));

		fm_label8.setText("<html> <p style=\"color:#666666;font-size:0.95em;\">Bei Aktenanlage werden automatisch die Ordner der obersten Eben angelegt. Mehrere Ordner werden durch Kommata getrennt, Unterordner werden durch Schr\u00e4gstrich '<b>Oberordner/Unterordner</b>' erstellt.</p></html>");
		fm_label8.setName("label8");
		fm_panel3.add(fm_label8, cc.xy(1, 1));
		// "cell 0 6 2 1" lets the hint use the full width of row 6 across both columns.
		add(fm_panel3, "cell 0 6 2 1");

		fm_label7.setText("Voreingestellte Ordner:");
		fm_label7.setName("label7");
		add(fm_label7, "cell 0 7");

		fm_OrdnerNameEdit.setToolTipText("<html>Bei der Aktenanlage zu diesem Referat<br>automatisch voreingestellte Ordner.</html>");
		fm_OrdnerNameEdit.setName("OrdnerNameEdit");
		add(fm_OrdnerNameEdit, "cell 1 7");

		fm_label10.setText("K\u00fcrzel f\u00fcr Aktenzeichen:");
		fm_label10.setName("label10");
		add(fm_label10, "cell 0 8");

		fm_AZKuerzelEdit.setToolTipText("<html>Optional ein K\u00fcrzel, das bei der Aktenanlage <br> im Aktenzeichen angegeben wird.</html>");
		fm_AZKuerzelEdit.setName("AZKuerzelEdit");
		add(fm_AZKuerzelEdit, "cell 1 8");

		fm_panel1.setName("panel1");
		// This second hint panel uses a plain "default" row, so its height follows the label's
		// preferred size.
		fm_panel1.setLayout(new FormLayout("100dlu:grow", "default"));

		fm_label6.setText("<html> <p style=\"color:#666666;font-size:0.95em;\">Der Seitentitel wird in der Akte  angezeigt, wenn f\u00fcr dieses Referat weitere Datenfelder definiert werden.</p></html>");
		fm_label6.setName("label6");
		fm_panel1.add(fm_label6, cc.xy(1, 1));
		// The hint in row 9 comes directly before the page-title row 10, after which the lower
		// spacer row 11 ends the form.
		add(fm_panel1, "cell 0 9 2 1");

		fm_label5.setText("Seitentitel:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 10");

		fm_Seitentitel.setToolTipText("<html>Seitentitel f\u00fcr weitere Daten falls<br> diese zu diesem Referat vorhanden sind.</html>");
		fm_Seitentitel.setName("Seitentitel");
		add(fm_Seitentitel, "cell 1 10");

	}

}
