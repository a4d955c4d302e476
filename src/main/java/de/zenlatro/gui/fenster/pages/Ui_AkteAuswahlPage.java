/*
 * Builds an abstract selection page with a single-selection table on top and filter inputs below a
 * titled separator. The filters are a file-number field with an "Abgelegte" checkbox beside it and
 * a description field. Only layout and static widget settings live here. The table starts with an
 * empty model, so a subclass working through the package-private fields must fill it and react to
 * the inputs.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AkteAuswahlPage extends SwingMyPage {

	JScrollPane fm_scrollPane1;
	JTable 	fm_AuswahlView;
	ZenlatroSeparator 	fm_separator1;
	JLabel 	fm_label1;
	JInfoTextField 	fm_AktenzeichenEdit;
	JCheckBox 	fm_AbgelegteCheck;
	JLabel 	fm_label3;
	JInfoTextField 	fm_InSachenEdit;

	public Ui_AkteAuswahlPage() {
		initComponents();
	}

	@SuppressWarnings("serial")
	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_AuswahlView = new JTable();
		fm_separator1 = new ZenlatroSeparator();
		fm_label1 = new JLabel();
		fm_AktenzeichenEdit = new JInfoTextField();
		fm_AbgelegteCheck = new JCheckBox();
		fm_label3 = new JLabel();
		fm_InSachenEdit = new JInfoTextField();

		setName("this");
		// Row 0, which holds the table, is the only row that grows, so all extra height goes to
		// the table. Extra width goes 10:100 to columns 0 and 1, so 110 spare pixels give 10 and
		// 100, and the checkbox column keeps its size.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"[grow 10,fill]6apt[207apt,grow,fill]6apt[shrink 0,fill]0",
				"12apt[213apt,grow,fill]6apt[12apt,shrink 0,center]6apt[shrink 0,fill]3apt[shrink 0,fill]12apt"));

		// Horizontal scrolling is switched off, so the table columns have to share the visible
		// width.
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		fm_AuswahlView.setPreferredScrollableViewportSize(new Dimension(300, 100));
		// At most one row can be selected, so code reading the selection sees one row or none.
		fm_AuswahlView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// This model has no columns and no rows, so the table shows nothing until a filled model
		// replaces it.
		fm_AuswahlView.setModel(new DefaultTableModel());
		fm_AuswahlView.setName("AuswahlView");
		fm_scrollPane1.setViewportView(fm_AuswahlView);
		// Spans all three columns so the table uses the full page width.
		add(fm_scrollPane1, "cell 0 0 3 1");

		fm_separator1.setText("Auswahl einschr\u00e4nken");
		// The separator caption is two points smaller, for example 12 pt becomes 10 pt.
		fm_separator1.setFont(fm_separator1.getFont().deriveFont(fm_separator1.getFont().getSize() - 2f));
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 1 3 1");

		fm_label1.setText("Aktenzeichen:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		fm_AktenzeichenEdit.setToolTipText("<html><p>Geben Sie hier bitte das Aktenzeichen<br />in der Form <span style=\"font-weight:bold;\">123-03</span> oder <span style=\"font-weight:bold;\">123</span> ein.<br /><span style=\"font-weight:bold;\">123</span> wird als <span style=\"font-weight:bold;\">123-aktuelles Jahr</span> interpretiert.</p>\n<p>Eine nicht passende Eingabe wird <span style=\"color:red;\">rot dargestellt</span>.</p></html>");
		// Inputs and labels on this page are shrunk by one point to stay compact below the table.
		fm_AktenzeichenEdit.setFont(fm_AktenzeichenEdit.getFont().deriveFont(fm_AktenzeichenEdit.getFont().getSize() - 1f));
		fm_AktenzeichenEdit.setDeleteButton(true);
		fm_AktenzeichenEdit.setInfoText("aktuelles Jahr ist voreingestellt");
		fm_AktenzeichenEdit.setName("AktenzeichenEdit");
		add(fm_AktenzeichenEdit, "cell 1 2");

		fm_AbgelegteCheck.setText("Abgelegte");
		fm_AbgelegteCheck.setToolTipText("<html>Check = auch abgelegte Akten werden angezeigt.</html>");
		fm_AbgelegteCheck.setFont(fm_AbgelegteCheck.getFont().deriveFont(fm_AbgelegteCheck.getFont().getSize() - 1f));
		fm_AbgelegteCheck.setName("AbgelegteCheck");
		add(fm_AbgelegteCheck, "cell 2 2");

		fm_label3.setText("Bezeichnung:");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		fm_InSachenEdit.setToolTipText("<html>Geben Sie hier die Bezeichnung der Akte (z. B. &bdquo;M\u00fcller ./. Meier&rdquo;) ein.<br />\nEin Asterisk = '*' wird als Platzhalter f\u00fcr beliebig viele Zeichen interpretiert.</html>");
		fm_InSachenEdit.setFont(fm_InSachenEdit.getFont().deriveFont(fm_InSachenEdit.getFont().getSize() - 1f));
		fm_InSachenEdit.setInfoText("mehrere Suchbegriffe m\u00f6glich");
		fm_InSachenEdit.setDeleteButton(true);
		fm_InSachenEdit.setName("InSachenEdit");
		// Spans columns 1 and 2, so the description field also covers the width of the checkbox
		// column above it.
		add(fm_InSachenEdit, "cell 1 3 2 1");
	}
}
