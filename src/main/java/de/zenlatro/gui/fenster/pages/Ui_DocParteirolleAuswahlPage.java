/*
 * Lays out a page with one single-selection table in a scroll pane above a combo box, on a
 * two-column MigLayout grid inside an 18-pixel empty border. The abstract class only creates the
 * widgets and an empty table model; data and listeners must come from other code through its
 * package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

abstract public class Ui_DocParteirolleAuswahlPage extends SwingMyPage {

	public Ui_DocParteirolleAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_ParteirolleView = new JTable();
		fm_ParteirolleCombo = new JComboBox<>();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// hidemode 3 removes hidden components from the layout entirely. Both columns are at least
		// 108 pixels wide and grow equally, and only the first row grows. The middle 20-pixel row
		// holds no component here, so it acts as a fixed spacer between table and combo.
		setLayout(new MigLayout("insets 0,hidemode 3", // NON-NLS
				"[108:n,grow,fill][108:n,grow,fill]", // NON-NLS
				// rows
				"[20:n,grow,fill]0[20,fill]0[20:n,fill]")); // NON-NLS

		// ======== scrollPane1 ========
		fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		// ---- ParteirolleView ----
		fm_ParteirolleView.setPreferredScrollableViewportSize(new Dimension(470, 255));
		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row can be selected.
		fm_ParteirolleView.setSelectionMode(0);
		fm_ParteirolleView.setModel(new DefaultTableModel());
		fm_ParteirolleView.setName("ParteirolleView");
		fm_scrollPane1.setViewportView(fm_ParteirolleView);
		add(fm_scrollPane1, "cell 0 0 2 1"); // NON-NLS

		// ---- ParteirolleCombo ----
		fm_ParteirolleCombo.setToolTipText("<html>Wählen Sie, welche Forderungen<br />dargestellt werden sollen.</html>");
		fm_ParteirolleCombo.setName("ParteirolleCombo");
		// cell 0 2 puts the combo in the left column of the last row only, so it takes half the
		// width.
		add(fm_ParteirolleCombo, "cell 0 2"); // NON-NLS
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JScrollPane fm_scrollPane1;
	JTable fm_ParteirolleView;
	JComboBox fm_ParteirolleCombo;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
