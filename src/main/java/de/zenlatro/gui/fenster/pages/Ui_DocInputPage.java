/*
 * Sets up a page whose only content is a SheetTable inside a scroll pane, filling a one-cell
 * JGoodies FormLayout inside an 18-pixel empty border. The class is abstract and starts with an
 * empty table model, so other code must supply data through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

abstract public class Ui_DocInputPage extends SwingMyPage {
	public Ui_DocInputPage() {
		initComponents();
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_InhalteView = new SheetTable();
		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// One column and one row, each at least 80dlu and otherwise their default size, both
		// growing, so the scroll pane fills all space inside the border.
		setLayout(new FormLayout("[80dlu,default]:grow", "fill:[80dlu,default]:grow"));

		// ======== scrollPane1 ========
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Horizontal scrolling is switched off; the vertical bar keeps JScrollPane's as-needed
		// default.
		fm_scrollPane1.setName("scrollPane1");

		// ---- InhalteView ----
		fm_InhalteView.setPreferredScrollableViewportSize(new Dimension(344, 250));
		// The preferred viewport size of 344 by 250 becomes the preferred size the scroll pane
		// reports to the layout.
		fm_InhalteView.setModel(new DefaultTableModel());
		fm_InhalteView.setName("InhalteView");
		fm_scrollPane1.setViewportView(fm_InhalteView);
		add(fm_scrollPane1, cc.xy(1, 1));
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JScrollPane fm_scrollPane1;
	SheetTable fm_InhalteView;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
