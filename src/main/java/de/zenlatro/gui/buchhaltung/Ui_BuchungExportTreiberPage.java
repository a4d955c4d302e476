/*
 * Builds a page that shows a single table inside a scroll pane, which fills the page's one
 * MigLayout cell apart from a 12-pixel border.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungExportTreiberPage extends SwingMyPage {
	JScrollPane fm_scrollPane1;
	JTable fm_TreiberView;

	public Ui_BuchungExportTreiberPage() {
		initComponents();
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_TreiberView = new JTable();

		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// One column and one row of at least 198apt that both grow, so the scroll pane takes all
		// the space inside the border.
		setLayout(new MigLayout("insets 0,hidemode 3", "[grow 20,fill]", "[198apt,grow,fill]"));

		// With no horizontal scroll bar, the table must fit the viewport width, and only vertical
		// scrolling is possible.
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		fm_TreiberView.setName("TreiberView");
		fm_scrollPane1.setViewportView(fm_TreiberView);
		add(fm_scrollPane1, "cell 0 0");
	}
}
