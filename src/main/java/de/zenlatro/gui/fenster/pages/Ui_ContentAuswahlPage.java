/*
 * Abstract page that builds, in its constructor, a label and filter text field above a
 * single-selection table in a scroll pane. The components are package-private fields, so code in
 * this package fills the table and reacts to the field; this class only creates and places them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ContentAuswahlPage extends SwingMyPage {

	private static final long serialVersionUID = 1L;

	JLabel fm_label3;
	JTextField fm_BezeichnungEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_ContentView;

	public Ui_ContentAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label3 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ContentView = new JTable();

		// The page gets no border; the 12apt gaps at the outer edges of the column and row specs
		// form the margin, and "insets 0" keeps MigLayout from adding more.
		setBorder(null);
		setName("this");
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[69apt:n,shrink 0,fill]" +
			"6apt[69apt:n,grow,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0,fill]" +
			"3apt[100apt:n,grow,fill]" +
			"12apt"));

		//---- label3 ----
		fm_label3.setText("Bezeichnung:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 0");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html><head></head><body><p>Geben Sie den Namen der<br />Dokumentvorlage ein. Es<br />werden alle Dokumentvorlagen<br />angezeigt, die auf den von<br />Ihnen eingegebenen Text<br />passen.</p></body></html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 1 0");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- ContentView ----
			fm_ContentView.setPreferredScrollableViewportSize(new Dimension(470, 255));
			fm_ContentView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// An empty DefaultTableModel has no rows or columns, so the table shows nothing until
			// a populated model is set.
			fm_ContentView.setModel(new DefaultTableModel());
			fm_ContentView.setBorder(null);
			fm_ContentView.setName("ContentView");
			fm_scrollPane1.setViewportView(fm_ContentView);
		}
		// Spans both columns of the second row, the only growing row, with a 100apt minimum, so
		// extra height goes to the table.
		add(fm_scrollPane1, "cell 0 1 2 1");
	}
}
