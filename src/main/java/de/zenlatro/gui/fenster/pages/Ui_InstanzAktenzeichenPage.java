/*
 * Lays out an abstract page of four labelled one-line text fields for a proceeding's court
 * details: file number, presiding judge, phone and fax. The constructor calls initComponents,
 * which creates each label and field, sets texts and tooltips, and places them in a two-column
 * MigLayout grid with labels on the left. The fields are package-private and are read or filled by
 * code in the same package after construction.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * UI layout of the InstanzAktenzeichenPage.
 */
public abstract class Ui_InstanzAktenzeichenPage extends SwingMyPage {

	public Ui_InstanzAktenzeichenPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_AktenzeichenEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_RichterEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_TelefonEdit = new JTextField();
		fm_label6 = new JLabel();
		fm_TelefaxEdit = new JTextField();

		setBorder(null);
		setName("this");
		// Column 0 holds the labels at a minimum of 120apt and never shrinks. Column 1 starts at
		// 138apt and takes all extra width. Rows 0 and 5 grow to centre the four content rows. The
		// 24apt gaps set the file number and the judge apart as separate blocks. Phone and fax
		// follow each other at 6apt. Row 2 has a minimum height of 26 with no unit given.
		setLayout(new MigLayout("" +
			"insets 0,hidemode 3",
			/* columns */
			"6apt[120apt:n,shrink 0,fill]" +
			"6apt[138apt,grow,fill]" +
			"6apt",
			/* rows */
			"6apt[grow,fill]" +
			"6apt[shrink 0,fill]" +
			"24apt[26:n,fill]" +
			"24apt[shrink 0,fill]" +
			"6apt[shrink 0,fill]" +
			"6apt[grow,fill]" +
			"6apt"));

		//---- fm_label2 ----
		fm_label2.setText("Aktenzeichen:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- fm_AktenzeichenEdit ----
		fm_AktenzeichenEdit.setToolTipText("<html>Geben Sie bitte das Aktenzeichen f\u00fcr diesen Rechtszug ein.<br />" +
 "Geben Sie &bdquo;neu&rdquo; ein oder lassen Sie das Feld leer, wenn Sie<br />" +
 "das Aktenzeichen noch nicht wissen.</html>");
		fm_AktenzeichenEdit.setName("AktenzeichenEdit");
		// Each label in column 0 has its field in column 1 of the same row, so adding a row means
		// adding a row constraint and using the next row index for both.
		add(fm_AktenzeichenEdit, "cell 1 1");

		//---- fm_label1 ----
		fm_label1.setText("Richter (Vors.):");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- fm_RichterEdit ----
		fm_RichterEdit.setToolTipText("<html>Optional: Geben Sie den Namen des vorsitzenden Richters ein.</html>");
		fm_RichterEdit.setName("RichterEdit");
		add(fm_RichterEdit, "cell 1 2");

		//---- fm_label3 ----
		fm_label3.setText("Telefon:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		//---- fm_TelefonEdit ----
		fm_TelefonEdit.setToolTipText("<html>Optional : Geben Sie die Telefonnummer des Gerichts,<br />" +
 "oder wenn bekannt, die Telefonnummer der Abteilung<br />" +
 "oder der Kammer an.</html>");
		fm_TelefonEdit.setName("TelefonEdit");
		add(fm_TelefonEdit, "cell 1 3");

		//---- fm_label6 ----
		fm_label6.setText("Telefax:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 4");

		//---- fm_TelefaxEdit ----
		fm_TelefaxEdit.setToolTipText("<html><p>Optional: Geben Sie die Telefaxnummer des Gerichts,<br />" +
 "oder wenn bekannt, die Telefaxnummer der Abteilung<br />" +
 "oder der Kammer an.</p>\n" +
 "<br />\n" +
 "<p>Zenlatro wird bei Schrifts\u00e4tzen in diesem Verfahren<br /> " +
 "immer diese Nummer voreinstellen.</p>\n" +
 "<br />\n" +
 "<p style=\"color:red\">Bitte \u00fcberpr\u00fcfen Sie immer, ob die angegebene<br /> " +
 "Nummer richtig ist, um Nachteile bei der<br />" +
 "\u00dcbermittlung per Telefax zu vermeiden.</p></html>");
		fm_TelefaxEdit.setName("TelefaxEdit");
		add(fm_TelefaxEdit, "cell 1 4");
	}

	JLabel fm_label2;
	JTextField fm_AktenzeichenEdit;
	JLabel fm_label1;
	JTextField fm_RichterEdit;
	JLabel fm_label3;
	JTextField fm_TelefonEdit;
	JLabel fm_label6;
	JTextField fm_TelefaxEdit;
}
