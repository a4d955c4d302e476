/*
 * Builds a borderless page whose only content is a scrollable HTML label. The constructor runs
 * initComponents once. That method nests the label in a panel, puts the panel in a scroll pane and
 * fills the whole page with the scroll pane. The class is abstract, so any page behaviour comes
 * from subclasses, which reach the label through the package-private fm_ fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_HtmlPage extends SwingMyPage {
	public Ui_HtmlPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_scrollPane1 = new JScrollPane();
		fm_panel1 = new JPanel();
		fm_HtmlLabel = new JLabel();

		// ======== this ========
		setBorder(null);
		setName("this");
		// Zero insets, zero gaps and the zero edge gaps in "0[...]0" let the single cell stretch
		// to the page edges; it is at least 200apt wide and 161apt high.
		setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
				"0[200apt,grow,fill]0", "0[161apt,grow,fill]0"));

		// ======== scrollPane1 ========
		{
			fm_scrollPane1.setBorder(null);
			fm_scrollPane1.setName("scrollPane1");

			// ======== panel1 ========
			{
				fm_panel1.setBorder(null);
				fm_panel1.setName("panel1");
				fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
						"0[100apt,grow,fill]0", "0[grow,fill]0"));

				// ---- HtmlLabel ----
				fm_HtmlLabel
						.setBorder(null);
				fm_HtmlLabel
						.setText("<html> <p>Das Reh springt hoch, das Reh springt weit, warum auch nicht, es hat ja Zeit</p><br> <p>Das Reh springt hoch, das Reh springt weit, warum auch nicht, es hat ja Zeit</p><br> <p>Das Reh springt hoch, das Reh springt weit, warum auch nicht, es hat ja Zeit</p><br> <p>Das Reh springt hoch, das Reh springt weit, warum auch nicht, es hat ja Zeit</p><br> </html>");
				fm_HtmlLabel
						.setVerticalTextPosition(SwingConstants.TOP);
				fm_HtmlLabel.setName("HtmlLabel");
				fm_panel1.add(fm_HtmlLabel, "cell 0 0");
			}
			// The panel becomes the viewport view rather than the label itself, so the panel's
			// grow-and-fill cell decides how much room the label gets before scrolling starts.
			fm_scrollPane1.setViewportView(fm_panel1);
		}
		add(fm_scrollPane1, "cell 0 0");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY
	// //GEN-BEGIN:variables
	JScrollPane fm_scrollPane1;
	JPanel fm_panel1;
	JLabel fm_HtmlLabel;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
