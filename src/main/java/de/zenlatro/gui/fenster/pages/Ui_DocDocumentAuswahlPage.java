/*
 * Abstract page that builds a filter field over a single-selection document table, with an
 * encryption checkbox and a free text field in the bottom row. The components are package-private
 * fields; loading the table, filtering by the text and reading the checkbox happen elsewhere, as
 * this class only creates and places them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocDocumentAuswahlPage extends SwingMyPage {

	JLabel fm_label3;
	JInfoTextField fm_BezeichnungEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_DocumentView;
	JCheckBox fm_checkBox;
	JTextField fm_lineEdit;

	public Ui_DocDocumentAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label3 = new JLabel();
		fm_BezeichnungEdit = new JInfoTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_DocumentView = new JTable();
		fm_checkBox = new JCheckBox();
		fm_lineEdit = new JTextField();

		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// Only the last two columns grow, at weights 40 and 100, so 140 extra px widen the second
		// column by 40 and the third by 100; the first keeps 60apt because it also refuses to
		// shrink.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[60apt,shrink 0,fill]" +
			"[60apt,grow 40,fill]" +
			"[156apt,grow,fill]",
			// rows
			"[24apt,shrink 0,fill]" +
			"6apt[grow,fill]" +
			"6apt[24apt,shrink 0,center]"));

		//---- label3 ----
		fm_label3.setText("Bezeichnung:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 0");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Geben Sie den Namen der<br />Dokumentvorlage ein. Es<br />werden alle Dokumentvorlagen<br />angezeigt, die auf den von<br />Ihnen eingegebenen Text<br />passen.</html>");
		fm_BezeichnungEdit.setDeleteButton(true);
		fm_BezeichnungEdit.setInfoText("(opt) Textfilter eingeben");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 1 0 2 1");

		//======== scrollPane1 ========
		{
			// This explicit preferred size overrides the size the scroll pane would compute from
			// the table's 470x255 viewport size.
			fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
			// With no horizontal scrollbar, the table's width follows the viewport, and JTable's
			// default auto-resize mode fits the columns to it.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- DocumentView ----
			fm_DocumentView.setPreferredScrollableViewportSize(new Dimension(470, 255));
			fm_DocumentView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_DocumentView.setModel(new DefaultTableModel());
			fm_DocumentView.setName("DocumentView");
			fm_scrollPane1.setViewportView(fm_DocumentView);
		}
		add(fm_scrollPane1, "cell 0 1 3 1");

		//---- checkBox ----
		fm_checkBox.setText("Anhang verschlüsseln");
		fm_checkBox.setName("checkBox");
		// The checkbox spans the first two columns and the text field takes the third, so both
		// follow the same column widths as the filter row above.
		add(fm_checkBox, "cell 0 2 2 1");

		//---- lineEdit ----
		fm_lineEdit.setName("lineEdit");
		add(fm_lineEdit, "cell 2 2");
	}
}
