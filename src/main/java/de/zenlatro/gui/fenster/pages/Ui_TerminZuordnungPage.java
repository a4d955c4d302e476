/*
 * Builds the assignment page of an appointment form. It shows who recorded the appointment and
 * which file or person it belongs to, the responsible staff member with a participant count and
 * edit button, and the number and spacing of repeated appointments. The constructor runs
 * initComponents, which creates each widget into a package-private field and places it on one
 * MigLayout grid. Only then does the constructor set two look-and-feel client properties on the
 * participant button. The class is abstract and attaches no listeners, values or combo items.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_TerminZuordnungPage extends SwingMyPage {

	private static final long serialVersionUID = 1L;
	
	JLabel fm_label11;
	JLabel fm_NotiertVonLabel;
	JLabel fm_label2;
	JLabel fm_AktenPersonNameLabel;
	JLabel fm_label3;
	JComboBox fm_TerminBearbeiterCombo;
	JLabel fm_TeilnehmerLabel;
	JButton fm_TeilnehmerButton;
	JSeparator fm_separator1;
	JLabel fm_label10;
	JUpDownTextField fm_WiederholungSpin;
	JLabel fm_label5;
	JUpDownTextField fm_TageSpin;
	JComboBox fm_TageCombo;
	
	/**
	 * Both properties are put after initComponents, when the button field is no longer null.
	 * Look-and-feels that honor these keys, such as the macOS one, read small and textured, and
	 * others ignore them.
	 */
	public Ui_TerminZuordnungPage() {
		initComponents();
		{
			fm_TeilnehmerButton.putClientProperty("JComponent.sizeVariant","small");
			fm_TeilnehmerButton.putClientProperty("JButton.buttonType","textured");
		}
	}

	private void initComponents() {
	    
		fm_label11 = new JLabel();
		fm_NotiertVonLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_AktenPersonNameLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_TerminBearbeiterCombo = new JComboBox();
		fm_TeilnehmerLabel = new JLabel();
		fm_TeilnehmerButton = new JButton();
		fm_separator1 = new JSeparator();
		fm_label10 = new JLabel();
		fm_WiederholungSpin = new JUpDownTextField();
		fm_label5 = new JLabel();
		fm_TageSpin = new JUpDownTextField();
		fm_TageCombo = new JComboBox();

		//======== this ========
	    {
			setBorder(null);
			setFont(new Font("SansSerif", Font.PLAIN,  12));
			setName("this");
			// The columns are a 138apt label column, a field column with growth weight 10, a 24apt
			// column with the default weight 100 and a fixed 138apt column, inside 24apt margins.
			// For 110 extra pixels, about 10 go to column 1 and 100 to column 2. Row 0 and the
			// last row are the only rows that grow, so extra height collects above and below the
			// form.
			setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"24apt[138apt,shrink 0,fill]" +
				"6apt[90apt,grow 10,fill]" +
				"0[24apt,grow,fill]" +
				"0[138apt,shrink 0,fill]" +
				"24apt",
				// rows
				"[18apt,grow,center]" +
				"[24apt,shrink 0,fill]" +
				"6apt[24apt,shrink 0,fill]" +
				"6apt[24apt,shrink 0,fill]" +
				"6apt[24apt,shrink 0,fill]" +
				"6apt[30apt,shrink 0,center]" +
				"0[24apt,shrink 0,center]" +
				"6apt[24apt,shrink 0,fill]" +
				"0[15,grow,fill]"));
			
			//---- label11 ----
			{
				fm_label11.setText("Notiert von:");
				fm_label11.setName("label11");
			}
			add(fm_label11, "cell 0 1");

			//---- NotiertVonLabel ----
			{
				fm_NotiertVonLabel.setToolTipText("<html>Dieser Termin wurde (erstmalig) notiert von ...</html>");
				// Gray text sets this read-only value apart from the black input widgets; it spans
				// columns 1 to 3 of row 1.
				fm_NotiertVonLabel.setForeground(Color.gray);
				fm_NotiertVonLabel.setName("NotiertVonLabel");
			}
			add(fm_NotiertVonLabel, "cell 1 1 3 1");

			//---- label2 ----
			{
				fm_label2.setText("Zuordnung:");
				fm_label2.setName("label2");
			}
			add(fm_label2, "cell 0 2");

			//---- AktenPersonNameLabel ----
			{
				fm_AktenPersonNameLabel.setToolTipText("<html>Zeigt die Akte (oder die Person) an,<br />für die der Termin eingetragen wird.</html>");
				fm_AktenPersonNameLabel.setName("AktenPersonNameLabel");
			}
			// Spans columns 1 to 3, so a long file or person name can use the whole width right of
			// the label.
			add(fm_AktenPersonNameLabel, "cell 1 2 3 1");

			//---- label3 ----
			{
				fm_label3.setText("Mitarbeiter:");
				fm_label3.setName("label3");
			}
			add(fm_label3, "cell 0 3");

			//---- TerminBearbeiterCombo ----
			{
				fm_TerminBearbeiterCombo.setToolTipText("<html>Tragen Sie bitte den Sachbearbeiter ein,<br />der den Termin wahrnehmen soll.</html>");
				fm_TerminBearbeiterCombo.setName("TerminBearbeiterCombo");
			}
			add(fm_TerminBearbeiterCombo, "cell 1 3 3 1");

			//---- TeilnehmerLabel ----
			{
				// The count label takes columns 1 and 2 of row 4, and the edit button takes column
				// 3. Each shrinks from its own current font, the label by one point and the button
				// by two, for example 13 to 12 and 13 to 11.
				fm_TeilnehmerLabel.setText("2 Teilnehmer");
				fm_TeilnehmerLabel.setFont(fm_TeilnehmerLabel.getFont().deriveFont(fm_TeilnehmerLabel.getFont().getSize() - 1f));
				fm_TeilnehmerLabel.setName("TeilnehmerLabel");
			}
			add(fm_TeilnehmerLabel, "cell 1 4 2 1");

			//---- TeilnehmerButton ----
			{
				fm_TeilnehmerButton.setText("Bearbeiten");
				fm_TeilnehmerButton.setToolTipText("<html>Klicken Sie hier, wenn Sie weitere Teilnehmer<br /> hinzufügen oder entfernen möchten.</html>");
				fm_TeilnehmerButton.setFont(fm_TeilnehmerButton.getFont().deriveFont(fm_TeilnehmerButton.getFont().getSize() - 2f));
				fm_TeilnehmerButton.setName("TeilnehmerButton");
			}
			add(fm_TeilnehmerButton, "cell 3 4");

			//---- separator1 ----
			{
				fm_separator1.setName("separator1");
			}
			// Spans all four columns in the 30apt row 5 and splits the assignment block from the
			// repetition block.
			add(fm_separator1, "cell 0 5 4 1");

			//---- label10 ----
			{
				fm_label10.setText("Anzahl der Termine:");
				fm_label10.setName("label10");
			}
			add(fm_label10, "cell 0 6");

			//---- WiederholungSpin ----
			{
				fm_WiederholungSpin.setToolTipText("<html>Geben Sie bitte die gewünschte Anzahl der Termine ein.</html>");
				fm_WiederholungSpin.setName("WiederholungSpin");
			}
			// Takes only column 1 of row 6, so the count field stays as narrow as the interval
			// field below it.
			add(fm_WiederholungSpin, "cell 1 6");

			//---- label5 ----
			{
				fm_label5.setText("Zeitlicher Abstand:");
				fm_label5.setName("label5");
			}
			add(fm_label5, "cell 0 7");

			//---- TageSpin ----
			{
				fm_TageSpin.setToolTipText("<html>Geben Sie bitte den Abstand zwischen den Terminen ein.</html>");
				fm_TageSpin.setName("TageSpin");
			}
			add(fm_TageSpin, "cell 1 7");

			//---- TageCombo ----
			{
				fm_TageCombo.setToolTipText("<html>Wählen Sie bitte den Abstand nach Tagen, Wochen oder Monaten.</html>");
				fm_TageCombo.setName("TageCombo");
			}
			// The unit combo sits in column 3 of row 7, with the growing column 2 between it and
			// the interval spinner in column 1, so extra width widens that gap.
			add(fm_TageCombo, "cell 3 7");
		}
	}
	
}
