/*
 * Lays out a dialog for picking one entry from a list: a hint line at the top, a scrollable table
 * limited to a single selected row, and a button bar with Abbruch at the left edge and OK at the
 * right. The components are public fields, so outside code can set the table model, read the
 * selection and attach listeners after the constructor has built the layout.
 */
package de.zenlatro.gui.fenster;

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

public class Ui_ListeAuswahlDialog extends SwingMyFramePage {
	public Ui_ListeAuswahlDialog() {
		initComponents();
	}

	private void initComponents() {
		fm_HinweisLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_ObjectView = new JTable();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setBorder(null);
		setName("this");

		// Four rows are used: the hint, an empty fixed row that only adds spacing, the table that
		// takes all extra height, and the button bar.
		setLayout(new MigLayout(
			"insets 0,hidemode 2,gap 0 0",
			// columns
			"12apt[450apt,grow,fill]12apt",
			// rows
			"12apt[shrink 0,center]6apt[shrink 0]6apt[400apt,grow,fill]12apt[shrink 0,center]12apt"));

		//---- HinweisLabel ----
		fm_HinweisLabel.setText("<html><p style=\"margin:0;color:#444444;font-size:0.9em;\">%s</p></html>");
		fm_HinweisLabel.setName("HinweisLabel");
		add(fm_HinweisLabel, "cell 0 0");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setPreferredSize(new java.awt.Dimension(396, 209));
			fm_scrollPane1.setName("scrollPane1");

			//---- ObjectView ----
			fm_ObjectView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// The model starts with two empty rows and no columns, so the table shows no data
			// until another model or columns are supplied.
			fm_ObjectView.setModel(new DefaultTableModel(2, 0));
			fm_ObjectView.setName("ObjectView");
			fm_scrollPane1.setViewportView(fm_ObjectView);
		}
		add(fm_scrollPane1, "cell 0 2");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The empty growing middle column pushes Abbruch to the left edge and OK to the right
			// edge.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"24apt[shrink 0,fill]0[grow,fill]0[shrink 0,fill]24apt",
				// rows
				"0[shrink 0,center]0"));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel1.add(fm_CancelButton, "cell 0 0");

			//---- OkButton ----
			fm_OkButton.setText("OK");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, "cell 2 0");
		}
		add(fm_panel1, "cell 0 3");
	}

	public JLabel fm_HinweisLabel;
	public JScrollPane fm_scrollPane1;
	public JTable fm_ObjectView;
	public JPanel fm_panel1;
	public JButton fm_CancelButton;
	public JButton fm_OkButton;
}
