/*
 * Builds a page for choosing Titel. It stacks a checkbox for creating a Forderungsaufstellung, a
 * table in a scroll pane, a balance line, and a combo box choosing which amount is shown.
 * Components sit on a three-column, four-row MigLayout grid inside an 18-pixel empty border. Only
 * the table row grows in height, and only the last column grows in width. The abstract class adds
 * no data or listeners; other code reaches the widgets through package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

abstract public class Ui_DocTitelAuswahlPage extends SwingMyPage {

	public Ui_DocTitelAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_ForderungsaufstellungCheck = new JCheckBox();
		fm_scrollPane1 = new JScrollPane();
		fm_TitelView = new JTable();
		fm_label_3 = new JLabel();
		fm_SaldoLabel = new JLabel();
		fm_label_4 = new JLabel();
		fm_BetragCombo = new JComboBox<>();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// Columns 0 and 1 are fixed at 96 and 36 and never shrink, so column 2 takes all extra
		// width. Rows 0, 2 and 3 are fixed 24-high rows with content centred vertically, and row
		// 1, holding the table, takes all extra height.
		setLayout(new MigLayout("insets 0,hidemode 3", // NON-NLS
				"[96apt,shrink 0,fill]6apt[36apt,shrink 0,fill][84apt,grow 30,fill]", // NON-NLS
				// rows
				"[24apt,shrink 0,center]6apt[grow,fill]12apt[24apt,shrink 0,center]12apt[24apt,shrink 0,center]")); // NON-NLS

		// ---- ForderungsaufstellungCheck ----
		fm_ForderungsaufstellungCheck.setText("Forderungsaufstellung automatisch erstellen");
		fm_ForderungsaufstellungCheck.setIconTextGap(9);
		fm_ForderungsaufstellungCheck.setForeground(new Color(0x366BA1));
		fm_ForderungsaufstellungCheck.setName("ForderungsaufstellungCheck");
		// Spans all three columns with an 8-pixel gap before it, plus the 9-pixel gap set between
		// box and text.
		add(fm_ForderungsaufstellungCheck, "cell 0 0 3 1,gapx 8"); // NON-NLS

		// ======== scrollPane1 ========
		{
			// The braces only scope the scroll pane setup; pane and table viewport are given the
			// same preferred size of 360 by 225.
			fm_scrollPane1.setPreferredSize(new Dimension(360, 225));
			fm_scrollPane1.setName("scrollPane1");

			// ---- TitelView ----
			fm_TitelView.setFont(new Font("SansSerif", Font.PLAIN, 12));
			fm_TitelView.setPreferredScrollableViewportSize(new Dimension(360, 225));
			// Two rows and no columns, so no cells show until a model with columns replaces it.
			// Unlike the other selection tables, no selection mode is set here, so JTable's
			// default multiple-interval selection applies.
			fm_TitelView.setModel(new DefaultTableModel(2, 0));
			fm_TitelView.setName("TitelView");
			fm_scrollPane1.setViewportView(fm_TitelView);
		}
		add(fm_scrollPane1, "cell 0 1 3 1"); // NON-NLS

		// ---- label_3 ----
		fm_label_3.setText("Auswahl:");
		fm_label_3.setForeground(new Color(0x366BA1));
		fm_label_3.setBackground(new Color(0xeeeeee));
		fm_label_3.setName("label_3");
		// gapx 36 indents this label and the one in row 3 by the same amount, so the two line up.
		add(fm_label_3, "cell 0 2,gapx 36"); // NON-NLS

		// ---- SaldoLabel ----
		fm_SaldoLabel.setText("100,00 von 120,00");
		fm_SaldoLabel.setToolTipText(
				"<html><head></head><body><p>Der Saldo der ausgewählten<br />Forderungen unter<br />Berücksichtigung der<br />eventuellen Zahlungen und Zinsen.</p></body></html>");
		fm_SaldoLabel.setName("SaldoLabel");
		// In the growing column 2, growx 0 keeps the label at its text width and alignx right
		// pushes it to the right edge.
		add(fm_SaldoLabel, "cell 2 2,alignx right,growx 0"); // NON-NLS

		// ---- label_4 ----
		fm_label_4.setText("Betrag anzeigen:");
		fm_label_4.setForeground(new Color(0x366BA1));
		fm_label_4.setName("label_4");
		add(fm_label_4, "cell 0 3,gapx 36"); // NON-NLS

		// ---- BetragCombo ----
		fm_BetragCombo.setToolTipText(
				"<html><head></head><body><p>Wählen Sie aus, ob Sie den Nominalbetrag der<br /><span font color=\"blue\"><b>titulierten Forderungen</span></b> oder den <span font color=\"blue\"><b>Saldo des<br />Titels</span></b> (unter Berücksichtigung aller Vollstreckungskosten,<br />Zinsen und Zahlungen) dargestellt haben möchten. \n</p><p>\n<span font color=\"red\"><b>Bitte beachten Sie:</b></span> Diese Auswahl dient lediglich<br />Ihrer Information und hat keine Auswirkung auf den<br />Inhalt des anzulegenden Dokuments.</p></body></html>"); // NON-NLS
		fm_BetragCombo.setName("BetragCombo");
		// Starts in column 1, after the indented label, and spans into the growing column 2, so it
		// widens with the page. Its tooltip says the choice between nominal amount and Titel
		// balance does not change the document being created.
		add(fm_BetragCombo, "cell 1 3 2 1"); // NON-NLS
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JCheckBox fm_ForderungsaufstellungCheck;
	JScrollPane fm_scrollPane1;
	JTable fm_TitelView;
	JLabel fm_label_3;
	JLabel fm_SaldoLabel;
	JLabel fm_label_4;
	JComboBox fm_BetragCombo;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
