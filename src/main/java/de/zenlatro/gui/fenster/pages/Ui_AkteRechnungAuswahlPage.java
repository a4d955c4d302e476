/*
 * Builds an abstract search page with two rows of label-and-input pairs: file number and
 * description, then invoice number and an archived-files checkbox. A separator and a results table
 * follow below them. The class only creates and places widgets, and it sets no listeners or data.
 * Subclasses read the inputs and fill the table through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AkteRechnungAuswahlPage extends SwingMyPage {

	JLabel 	fm_label2;
	JInfoTextField 	fm_AktenzeichenEdit;
	JLabel 	fm_label1;
	JInfoTextField 	fm_InSachenEdit;
	JLabel 	fm_label5;
	JInfoTextField 	fm_RechnungNrEdit;
	JLabel 	fm_AbgelegtLabel;
	JCheckBox 	fm_AbgelegteCheck;
	JSeparator 	fm_separator1;
	JScrollPane 	fm_scrollPane1;
	JTable 	fm_AuswahlView;
	JTextField 	fm_textField1;

	public Ui_AkteRechnungAuswahlPage() {
		initComponents();
	}

	@SuppressWarnings("serial")
	private void initComponents() {
		fm_label2 = new JLabel();
		fm_AktenzeichenEdit = new JInfoTextField();
		fm_label1 = new JLabel();
		fm_InSachenEdit = new JInfoTextField();
		fm_label5 = new JLabel();
		fm_RechnungNrEdit = new JInfoTextField();
		fm_AbgelegtLabel = new JLabel();
		fm_AbgelegteCheck = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_AuswahlView = new JTable();
		fm_textField1 = new JTextField();

		// The outer margin comes from this 12-pixel empty border, because the MigLayout insets are
		// 0.
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// Columns 0 and 2 hold labels and columns 1 and 3 hold inputs, with a 24apt gap separating
		// the two pairs. Extra width goes 30:100 to the input columns, so 130 spare pixels give 30
		// and 100. Only row 3, which holds the table, grows in height.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"[shrink 0,fill]6apt[104apt,grow 30,fill]24apt[108apt,shrink 0,fill]6apt[102apt,grow,fill]",
				"[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]0[30apt,shrink 0,center]0[84apt,grow,fill]"));

		fm_label2.setText("Aktenzeichen:");
		fm_label2.setForeground(Color.darkGray);
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 0");

		fm_AktenzeichenEdit.setToolTipText("<html><p>Geben Sie hier bitte das Aktenzeichen<br />in der Form <span style=\"font-weight:bold;\">123-03</span> oder <span style=\"font-weight:bold;\">123</span> ein.</p><br />\n<p><span style=\"font-weight:bold;\">123</span> wird als <span style=\"font-weight:bold;\">123-aktuelles Jahr</span> interpretiert.</p></html>");
		fm_AktenzeichenEdit.setDeleteButton(true);
		fm_AktenzeichenEdit.setName("AktenzeichenEdit");
		add(fm_AktenzeichenEdit, "cell 1 0");

		fm_label1.setText("Bezeichnung:");
		fm_label1.setForeground(Color.darkGray);
		fm_label1.setName("label1");
		add(fm_label1, "cell 2 0");

		fm_InSachenEdit.setToolTipText("<html><p>Geben Sie hier die Bezeichnung der Akte (z. B. M\u00fcller ./. Meier) ein.</p>\n<p>Ein <span style=\"font-weight:bold;\">Asterisk = '*'</span> wird als Platzhalter f\u00fcr beliebig viele Zeichen interpretiert.</p></html>");
		fm_InSachenEdit.setDeleteButton(true);
		fm_InSachenEdit.setName("InSachenEdit");
		add(fm_InSachenEdit, "cell 3 0");

		fm_label5.setText("Rechnung Nr:");
		fm_label5.setForeground(Color.darkGray);
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 1");

		// Invoice-number field in row 1 under the file-number field, sharing column 1's width.
		fm_RechnungNrEdit.setToolTipText("<html><p>Geben Sie hier bitte eine Rechnungsnummer ein.<br /> Es wird die zur Rechnungsnummer geh\u00f6rende Akte angezeigt.</p><br />\n<p><span style=\"font-weight:bold\";>123</span> wird als Rechnungsnummer <span style=\"font-weight:bold;\">123-aktuelles Jahr</span> interpretiert.</p></html> ");
		fm_RechnungNrEdit.setDeleteButton(true);
		fm_RechnungNrEdit.setName("RechnungNrEdit");
		add(fm_RechnungNrEdit, "cell 1 1");

		fm_AbgelegtLabel.setText("Abgelegte Akten:");
		fm_AbgelegtLabel.setForeground(Color.darkGray);
		fm_AbgelegtLabel.setName("AbgelegtLabel");
		add(fm_AbgelegtLabel, "cell 2 1");

		fm_AbgelegteCheck.setText("anzeigen");
		fm_AbgelegteCheck.setForeground(Color.darkGray);
		fm_AbgelegteCheck.setName("AbgelegteCheck");
		add(fm_AbgelegteCheck, "cell 3 1");

		fm_separator1.setName("separator1");
		// The separator spans all four columns in the 30apt row between the filters and the table.
		add(fm_separator1, "cell 0 2 4 1");

		fm_scrollPane1.setName("scrollPane1");

		// The model has two columns with null identifiers and no rows. DefaultTableModel then
		// falls back to AbstractTableModel's default names, so the headers read A and B until the
		// model or its columns change.
		fm_AuswahlView.setModel(new DefaultTableModel(
			new Object[][] {
			},
			new String[] {
				null, null
			}
		));
		// The table is stretched to the full viewport height even when it has few or no rows.
		fm_AuswahlView.setFillsViewportHeight(true);
		fm_AuswahlView.setName("AuswahlView");
		fm_scrollPane1.setViewportView(fm_AuswahlView);
		// Spans all four columns of the only growing row, so the results table takes all extra
		// space.
		add(fm_scrollPane1, "cell 0 3 4 1");

		fm_textField1.setName("textField1");
	}
}
