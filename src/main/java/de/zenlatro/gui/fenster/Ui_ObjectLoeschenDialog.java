/*
 * Builds a page for picking one object to delete: a hint label, a filter field, a single-selection
 * table and a row with cancel and delete buttons, stacked in one MigLayout column. The constructor
 * runs initComponents first, because the following calls use the buttons it creates. It then marks
 * cancel as textured and passes the delete button to SetActiveDefaultButton.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ObjectLoeschenDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;
	public JLabel fm_HinweisLabel;
	public JInfoTextField fm_FilterEdit;
	public JScrollPane fm_scrollPane1;
	public JTable fm_ObjectView;
	public JPanel fm_panel1;
	public JButton fm_CancelButton;
	public JButton fm_OkButton;
	public Ui_ObjectLoeschenDialog()
	{
		initComponents();
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		SetActiveDefaultButton(fm_OkButton);
	}
	private void initComponents()
	{
		// construct components
		fm_HinweisLabel = new JLabel();
		fm_FilterEdit = new JInfoTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ObjectView = new JTable();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		// adjust layout
		setBorder(null);
		setName("this");
		// One column of 450apt that grows and fills, with 12apt margins. There are four rows for
		// hint, filter, table and buttons, and only the table row (from 400apt) grows. hidemode 2
		// gives invisible components zero size and no gaps.
		setLayout(new MigLayout("insets 0,hidemode 2,gap 0 0", "12apt[450apt,grow,fill]12apt", "12apt[shrink 0,center]6apt[shrink 0]6apt[400apt,grow,fill]12apt[shrink 0,center]12apt"));
		// ---- fm_HinweisLabel ----
		fm_HinweisLabel.setText("<html><p style=\"margin:0;color:#444444;font-size:0.9em;\">%s</p></html>");
		fm_HinweisLabel.setName("HinweisLabel");
		add(fm_HinweisLabel, "cell 0 0");
		// ---- fm_FilterEdit ----
		fm_FilterEdit.setDeleteButton(true);
		fm_FilterEdit.setInfoText("Auswahl filtern");
		fm_FilterEdit.setName("FilterEdit");
		add(fm_FilterEdit, "cell 0 1");
		// ======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setPreferredSize(new Dimension(396, 209));
			fm_scrollPane1.setName("scrollPane1");
			// ---- fm_ObjectView ----
			fm_ObjectView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Two rows and zero columns, so the table shows no cells until a model with columns is
			// set.
			fm_ObjectView.setModel(new DefaultTableModel(2, 0));
			fm_ObjectView.setName("ObjectView");
			fm_scrollPane1.setViewportView(fm_ObjectView);
		}
		add(fm_scrollPane1, "cell 0 2");
		// ======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// Cancel is in column 0 and delete in column 2; the growing middle column pushes them
			// to opposite sides inside 24apt margins.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "24apt[shrink 0,fill]0[grow,fill]0[shrink 0,fill]24apt", "0[shrink 0,center]0"));
			// ---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel1.add(fm_CancelButton, "cell 0 0");
			// ---- fm_OkButton ----
			fm_OkButton.setText("Löschen");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, "cell 2 0");
		}
		add(fm_panel1, "cell 0 3");
	}
}
