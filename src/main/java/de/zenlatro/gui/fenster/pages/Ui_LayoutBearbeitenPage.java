/*
 * Builds the page where the user names a letterhead layout and opens it in the word processor. Two
 * explanatory HTML labels, a name field with a bold caption and one button with a bold caption sit
 * in a MigLayout grid. The constructor creates the components first and then styles the button,
 * which has to follow initComponents because fm_OfficeButton is null until then. No listener is
 * attached here.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LayoutBearbeitenPage extends de.zenlatro.swing.widget.base.SwingMyPage {
	public Ui_LayoutBearbeitenPage() {
		initComponents();
		// Client property read by the macOS Aqua look and feel to pick a segmented, textured
		// button style.
		fm_OfficeButton.putClientProperty("JButton.buttonType", "segmentedTextured");
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_label1 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_label3 = new JLabel();
		fm_OfficeButton = new JButton();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Five columns: growing 24apt margins on both sides, a 192apt caption column that never
		// shrinks, a 6apt gap, then two growing input columns. Six rows: growing spacers top and
		// bottom around four 24apt content rows, separated by gaps of 12, 12 and 18apt. Row 3
		// centres its text vertically instead of filling.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[24apt,grow,fill][192apt,shrink 0,fill]6apt[156apt,grow,fill][192apt,grow,fill]0[24apt,grow,fill]",
			// rows
			"[24apt,grow,fill][24apt,shrink 0,fill]12apt[24apt,shrink 0,center]12apt[24apt,shrink 0,fill]18apt[24apt,shrink 0,fill][24apt,grow,fill]"));

		//---- label2 ----
		fm_label2.setText("<html>Bitte geben Sie ein, unter welchem Namen das Briefkopf-Layout angesprochen wird.<br />F\u00fcr den <span style=\"color:red;font-weight:bold;\">ersten angelegten Briefkopf</span> verwenden Sie bitte den Namen<span style=\"color:red;font-weight:bold;\"> &bdquo;Briefkopf&rdquo;</span>.</html>");
		fm_label2.setName("label2");
		// Spans columns 1 to 3, so the explanation runs across the caption column and both input
		// columns.
		add(fm_label2, "cell 1 1 3 1");

		//---- label1 ----
		fm_label1.setText("Name des Briefkopfs:");
		// OR-ing Font.BOLD into the current style adds bold while keeping any italic already set;
		// label3 below uses the same step.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() | Font.BOLD));
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 2");

		//---- NameEdit ----
		fm_NameEdit.setName("NameEdit");
		add(fm_NameEdit, "cell 2 2");

		//---- label4 ----
		fm_label4.setText("<html>Wenn Sie das fertige Briefkopf-Layout in Ihrer Textverarbeitung ansehen oder weiter<br />bearbeiten m\u00f6chten, klicken Sie bitte auf die Schaltfl\u00e4che &bdquo;Briefkopf bearbeiten&rdquo;.</span></html>");
		fm_label4.setName("label4");
		add(fm_label4, "cell 1 3 3 1");

		//---- label3 ----
		fm_label3.setText("Textverarbeitung:");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() | Font.BOLD));
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 4");

		//---- OfficeButton ----
		fm_OfficeButton.setText("Briefkopf bearbeiten");
		fm_OfficeButton.setName("OfficeButton");
		// The button takes only column 2; column 3 of row 4 stays empty.
		add(fm_OfficeButton, "cell 2 4");
	}

	JLabel fm_label2;
	JLabel fm_label1;
	JTextField fm_NameEdit;
	JLabel fm_label4;
	JLabel fm_label3;
	JButton fm_OfficeButton;
}
