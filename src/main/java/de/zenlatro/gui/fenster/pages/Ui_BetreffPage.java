/*
 * Builds the Betreff page as a two-column form. Fixed labels on the left and text fields on the
 * right take In Sachen, Ihr Zeichen and the Schaden, Versicherung and Vertrag numbers. Two further
 * rows make both the subject's name and its value editable fields. The constructor runs
 * initComponents once; it creates all fields, sets the MigLayout grid and adds each component by
 * cell. The package-private fields let subclasses in this package read and fill the edits.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * UI class for page "BetreffPage".
 */
public abstract class Ui_BetreffPage extends SwingMyPage
{
	public Ui_BetreffPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_InSachenEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_IhrZeichenEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_SchadenNummerEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_VersicherungNummerEdit = new JTextField();
		fm_label5 = new JLabel();
		fm_VertragNummerEdit = new JTextField();
		fm_EigenTypEdit = new JTextField();
		fm_EigenZeichenEdit = new JTextField();
		fm_EigenTypZweiEdit = new JTextField();
		fm_EigenZeichenZweiEdit = new JTextField();

		//======== this ========
		setBorder(null);
		setName("this");
		// With gap 0 0, all spacing comes from the explicit gaps in the specs: 12apt margins left
		// and right, 6apt between the label and edit columns, 3apt inside a group and 18apt
		// between the groups in rows 1–2, 3–5 and 6–7. Rows 0 and 8 stay empty and both grow, so
		// the form keeps vertically centred. The label column is at least 138apt wide, and the
		// edit column grows with weight 60.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt" +
			"[138apt:n,shrink 0,fill]" +
			"6apt" +
			"[345apt,grow 60,fill]" +
			"12apt",
			// rows
			"0" +
			"[12apt,grow,center]" +
			"0" +
			"[26:n,shrink 0,fill]" +
			"3apt" +
			"[shrink 0,fill]" +
			"18apt" +
			"[shrink 0,fill]" +
			"3apt" +
			"[shrink 0,fill]" +
			"3apt" +
			"[shrink 0,fill]" +
			"18apt" +
			"[shrink 0,fill]" +
			"3apt" +
			"[shrink 0,fill]" +
			"0" +
			"[12apt,grow,center]" +
			"0"));

		//---- label2 ----
		fm_label2.setText("In Sachen:");
		fm_label2.setName("label2");
		// Cell indices count only bracketed columns and rows, so "cell 0 1" is the label column in
		// the first content row; the bare gap sizes such as 12apt or 3apt are not cells.
		add(fm_label2, "cell 0 1");

		//---- InSachenEdit ----
		fm_InSachenEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
		fm_InSachenEdit.setName("InSachenEdit");
		// Each edit goes into column 1 of the same row as its label, and every pair below follows
		// this pattern one row further down.
		add(fm_InSachenEdit, "cell 1 1");

		//---- label1 ----
		fm_label1.setText("Ihr Zeichen:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- IhrZeichenEdit ----
		fm_IhrZeichenEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
		fm_IhrZeichenEdit.setName("IhrZeichenEdit");
		add(fm_IhrZeichenEdit, "cell 1 2");

		//---- label4 ----
		fm_label4.setText("Schaden-Nr.:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 3");

		//---- SchadenNummerEdit ----
		fm_SchadenNummerEdit.setToolTipText("<html>Eine eventuelle Schadensnummer der beteiligten Person.</html>");
		fm_SchadenNummerEdit.setName("SchadenNummerEdit");
		add(fm_SchadenNummerEdit, "cell 1 3");

		//---- label3 ----
		fm_label3.setText("Vers-Nr.:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 4");

		//---- VersicherungNummerEdit ----
		fm_VersicherungNummerEdit.setToolTipText("<html>Eine eventuelle Versicherungsnummer<br />der beteiligten Person (Versicherung).</html>");
		fm_VersicherungNummerEdit.setName("VersicherungNummerEdit");
		add(fm_VersicherungNummerEdit, "cell 1 4");

		//---- label5 ----
		fm_label5.setText("Vertragsnummer:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 5");

		//---- VertragNummerEdit ----
		fm_VertragNummerEdit.setToolTipText("<html>Eine eventuelle Vertragsnummer<br />der beteiligten Person.</html>");
		fm_VertragNummerEdit.setName("VertragNummerEdit");
		add(fm_VertragNummerEdit, "cell 1 5");

		//---- EigenTypEdit ----
		fm_EigenTypEdit.setToolTipText("<html>Die Bezeichnung eines individuellen Betreffs<br /> der beteiligten Person (z. B. &bdquo;Wohnung&rdquo;).</html>");
		fm_EigenTypEdit.setName("EigenTypEdit");
		// Here column 0 holds an edit rather than a fixed label, so the user types the subject's
		// own name next to its value in column 1; row 7 repeats this for a second subject.
		add(fm_EigenTypEdit, "cell 0 6");

		//---- EigenZeichenEdit ----
		fm_EigenZeichenEdit.setToolTipText("<html>Der individuelle Betreff der beteiligten Person (z. B. &bdquo;Stresemannstr. 28&rdquo;).</html>");
		fm_EigenZeichenEdit.setName("EigenZeichenEdit");
		add(fm_EigenZeichenEdit, "cell 1 6");

		//---- EigenTypZweiEdit ----
		fm_EigenTypZweiEdit.setToolTipText("<html>Die Bezeichnung eines weiteren individuellen Betreffs der beteiligten Person.</html>");
		fm_EigenTypZweiEdit.setName("EigenTypZweiEdit");
		add(fm_EigenTypZweiEdit, "cell 0 7");

		//---- EigenZeichenZweiEdit ----
		fm_EigenZeichenZweiEdit.setToolTipText("<html>Ein weiterer individueller Betreff der beteiligten Person.</html>");
		fm_EigenZeichenZweiEdit.setName("EigenZeichenZweiEdit");
		add(fm_EigenZeichenZweiEdit, "cell 1 7");
	}

	JLabel fm_label2;
	JTextField fm_InSachenEdit;
	JLabel fm_label1;
	JTextField fm_IhrZeichenEdit;
	JLabel fm_label4;
	JTextField fm_SchadenNummerEdit;
	JLabel fm_label3;
	JTextField fm_VersicherungNummerEdit;
	JLabel fm_label5;
	JTextField fm_VertragNummerEdit;
	JTextField fm_EigenTypEdit;
	JTextField fm_EigenZeichenEdit;
	JTextField fm_EigenTypZweiEdit;
	JTextField fm_EigenZeichenZweiEdit;
}
