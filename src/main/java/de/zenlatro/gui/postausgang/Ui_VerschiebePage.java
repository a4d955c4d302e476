/*
 * Lays out a page with a hint label above a progress bar, centred vertically by growing empty
 * rows. The class is abstract, so a subclass supplies the page behaviour and the values.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * @noinspection ALL
 */
public abstract class Ui_VerschiebePage extends SwingMyPage
{
	public Ui_VerschiebePage() {
		initComponents();
	}

	public JLabel fm_HinweisLabel;
	public JProgressBar fm_progress;

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_HinweisLabel = new JLabel();
		fm_progress = new JProgressBar();

		//======== this ========
		setBorder(null);
		setName("this");
		// Rows are a growing spacer, the 40apt label, a 24apt gap, the 12apt progress bar and
		// another growing spacer; the two grow rows share the spare height and keep the content
		// centred.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"12apt[450apt,grow,fill]12apt",
			// rows
			"0[grow]0[40apt,fill]24apt[12apt,shrink 0,fill]0[12apt,grow]0"));

		//---- fm_HinweisLabel ----
		fm_HinweisLabel.setText("<html><p style=\"margin:0;\">%s E-Mails mit Rechnungen werden in das Verzeichnis für ungeprüfte Belege verschoben.</p></html>");
		fm_HinweisLabel.setName("HinweisLabel");
		add(fm_HinweisLabel, "cell 0 1");

		//---- fm_progress ----
		fm_progress.setName("progress");
		add(fm_progress, "cell 0 2");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

}
