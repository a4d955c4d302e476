/*
 * Builds a bordered Swing page with a read-only scrolling text area above a progress bar. The
 * class is abstract, and its package-visible fields let code in this package fill the text and
 * drive the bar. The constructor builds every component, so the fields are non-null once
 * construction ends.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_WebXmlImportFinishPage extends SwingMyPage {
	public Ui_WebXmlImportFinishPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_scrollPane1 = new JScrollPane();
		fm_HinweisBrowser = new JTextArea();
		fm_ImportProgressBar = new JProgressBar();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// The single column is at least 520apt wide and grows. The rows are the growing text area,
		// an empty 10-pixel row used only as spacing, and a 30apt row for the progress bar, which
		// is why the bar goes to cell 0 2 and not 0 1.
		setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "[520apt,grow,fill]", "[grow,fill][10,fill][30apt,center]"));

		// ======== scrollPane1 ========
		{
			// 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so long lines never produce a
			// horizontal scroll bar.
			fm_scrollPane1.setHorizontalScrollBarPolicy(31);
			fm_scrollPane1.setName("scrollPane1");

			// ---- HinweisBrowser ----
			fm_HinweisBrowser.setEditable(false);
			fm_HinweisBrowser.setName("HinweisBrowser");
			fm_scrollPane1.setViewportView(fm_HinweisBrowser);
		}
		add(fm_scrollPane1, "cell 0 0");

		// ---- ImportProgressBar ----
		fm_ImportProgressBar.setToolTipText("<html>" +
			"Anzeige der bereits importierten Inhalte.</html>");
		fm_ImportProgressBar.setName("ImportProgressBar");
		add(fm_ImportProgressBar, "cell 0 2");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JScrollPane fm_scrollPane1;
	JTextArea fm_HinweisBrowser;
	JProgressBar fm_ImportProgressBar;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
