/*
 * Builds an abstract page whose single child, a scroll pane holding a SheetTable, fills the whole
 * page inside a 12apt margin on every side. Subclasses supply the data and behaviour through the
 * package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AktenAnlegenDataPage extends SwingMyPage {
	
	JScrollPane 	fm_scrollPane1;
	SheetTable 	fm_Elementview;

	public Ui_AktenAnlegenDataPage() {
		initComponents();
	}

	@SuppressWarnings("serial")
	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_Elementview = new SheetTable();

		setBorder(null);
		setName("this");
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"12apt[grow,fill]12apt",
				"12apt[grow,fill]12apt"));

		// The 327 by 234 pixel preferred size becomes the cell's starting size, because the row
		// and column constraints give none. The cell then grows to fill the page.
		fm_scrollPane1.setPreferredSize(new Dimension(327, 234));
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		fm_Elementview.setFillsViewportHeight(true);
		fm_Elementview.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fm_Elementview.setName("Elementview");
		fm_scrollPane1.setViewportView(fm_Elementview);
		add(fm_scrollPane1, "cell 0 0");
	}
}
