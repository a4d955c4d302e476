/*
 * Shows one table in a scroll pane as an abstract Swing page. The table's model and data are left
 * to subclasses or package classes through the package-private fields.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungPeriodeAuswahlPage extends SwingMyPage {
	JScrollPane fm_scrollPane1;
	JTable fm_PeriodeView;

	public Ui_BuchungPeriodeAuswahlPage() {
		initComponents();
	}
	
	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		this.fm_PeriodeView = new JTable();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		
		setName("this");
		// A single cell grows both ways from 396 by 216apt, so the scroll pane fills the page
		// inside the 12-pixel EmptyBorder.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"[396apt,grow,fill]",
			"[216apt,grow,fill]"));

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- PeriodeView ----
			this.fm_PeriodeView.setName("PeriodeView");
			fm_scrollPane1.setViewportView(fm_PeriodeView);
		}
		add(fm_scrollPane1, "cell 0 0");
	}
}
