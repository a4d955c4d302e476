/*
 * Gives an abstract page a single free-text area for remarks on a proceeding. The text area sits
 * inside a scroll pane, which fills the only cell of a one-cell MigLayout grid.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * UI layout of the InstanzBemerkungPage.
 */
public abstract class Ui_InstanzBemerkungPage extends SwingMyPage {

	public Ui_InstanzBemerkungPage() {
		initComponents();
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_BemerkungEdit = new JTextArea();

		// The 12-pixel empty border adds to the 6apt layout gaps, so the scroll pane is inset by
		// both on every side.
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// The one cell starts at 230apt by 128apt and grows both ways, so the text area takes all
		// the space the page is given.
		setLayout(new MigLayout("" +
			"insets 0,hidemode 3",
			/* columns */
			"6apt[230apt,grow,fill]" +
			"6apt",
			/* rows */
			"6apt[128apt,grow,fill]" +
			"6apt"));

		//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_BemerkungEdit ----
			fm_BemerkungEdit.setToolTipText("<html>Geben Sie hier (optional) weitere Bemerkungen zu dem Verfahren ein.</html>");
			fm_BemerkungEdit.setName("BemerkungEdit");
			// The area is placed as the viewport view of the scroll pane, so long text scrolls
			// instead of enlarging the page. Only the scroll pane is added to the page.
			fm_scrollPane1.setViewportView(fm_BemerkungEdit);
		}
		add(fm_scrollPane1, "cell 0 0");
	}

	JScrollPane fm_scrollPane1;
	JTextArea fm_BemerkungEdit;
}
