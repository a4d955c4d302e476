/*
 * Abstract Swing page that shows a read-only HTML protocol text across the whole page. An editor
 * pane set to HTML sits in a vertically scrolling pane, which fills a single FormLayout cell that
 * grows in both directions. The constructor builds everything, so subclasses find both fields set
 * once super() returns.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_DocVersandProtokollPage extends SwingMyPage {
	public Ui_DocVersandProtokollPage() {
		initComponents();


	}

        JScrollPane fm_scrollPane1;
        JEditorPane fm_ProtokollBrowser;
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_scrollPane1 = new JScrollPane();
		fm_ProtokollBrowser = new JEditorPane();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		setLayout(new FormLayout("100dlu:grow", "fill:100dlu:grow"));

		// ======== scrollPane1 ========
		{
			// With no horizontal scrollbar the viewport width follows the page, so the HTML is
			// wrapped to fit instead of scrolling sideways.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			// ---- ProtokollBrowser ----
			fm_ProtokollBrowser.setContentType("text/html");
			fm_ProtokollBrowser.setEditable(false);
			fm_ProtokollBrowser.setName("ProtokollBrowser");
			fm_scrollPane1.setViewportView(fm_ProtokollBrowser);
		}
		add(fm_scrollPane1, cc.xy(1, 1));
		// //GEN-END:initComponents
	}
}
