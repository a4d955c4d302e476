/*
 * Lays out a progress page: a bold title, a log pane, a progress bar, a hint label and a separator
 * stacked in one column, with a centered cancel button below. The constructor builds the
 * components and then sets the button's client property, which needs the button to exist.
 * onCancelAction must be implemented, but this class attaches no listener to the cancel button, so
 * nothing here calls it.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroLogPane;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ProgressDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;

	protected JPanel fm_ProgressPanel;
	protected JPanel fm_contentPanel;
	protected JLabel fm_TitelLabel;
	protected ZenlatroLogPane fm_LogPane;
	protected JProgressBar fm_progressBar;
	protected JLabel fm_hinweisLabel;
	protected JSeparator fm_separator2;
	protected JPanel fm_buttonBar;
	protected JButton fm_cancelButton;

	public Ui_ProgressDialog() {
		initComponents();
		fm_cancelButton.putClientProperty("JButton.buttonType", "segmentedTextured");
	}

	protected abstract void onCancelAction();

	private void initComponents() {
		fm_ProgressPanel = new JPanel();
		fm_contentPanel = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_LogPane = new ZenlatroLogPane();
		fm_progressBar = new JProgressBar();
		fm_hinweisLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_buttonBar = new JPanel();
		fm_cancelButton = new JButton();

		// ======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ProgressPanel ========
		fm_ProgressPanel.setBorder(null);
		fm_ProgressPanel.setName("ProgressPanel");
		fm_ProgressPanel.setLayout(new BorderLayout());

		// ======== fm_contentPanel ========
		fm_contentPanel.setBorder(null);
		fm_contentPanel.setName("contentPanel");
		// gap 0 0 removes MigLayout's default gaps, so only the explicit 6apt and 12apt values
		// separate the rows. The single column is at least 650apt wide and grows. The log row is
		// at least 319 pixels high and takes all extra height, and the hint row is at least 26
		// pixels.
		fm_contentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[650apt,grow,fill]12apt",
				"12apt[shrink 0,top]6apt[319:n,grow,fill]6apt[shrink 0,center]6apt[26:n,center]6apt"
						+ "[12apt,shrink 0,center]6apt"));

		// ---- fm_TitelLabel ----
		fm_TitelLabel.setText("Update auf Version 2.5"); //$NON-NLS-1$
		// The title is bold and one point larger than the default, while the hint label below is
		// one point smaller, so 13 becomes 14 and 12.
		fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD,
				fm_TitelLabel.getFont().getSize() + 1f));
		fm_TitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fm_TitelLabel.setForeground(new Color(0x2c5878));
		fm_TitelLabel.setName("TitelLabel");
		fm_contentPanel.add(fm_TitelLabel, "cell 0 0");

		fm_LogPane.setName("LogPane");
		fm_contentPanel.add(fm_LogPane, "cell 0 1");

		fm_progressBar.setName("progressBar");
		fm_contentPanel.add(fm_progressBar, "cell 0 2");

		// ---- fm_hinweisLabel ----
		fm_hinweisLabel.setText("Bitte warten ..."); //$NON-NLS-1$
		fm_hinweisLabel.setFont(fm_hinweisLabel.getFont().deriveFont(fm_hinweisLabel.getFont().getSize() - 1f));
		fm_hinweisLabel.setName("hinweisLabel");
		fm_contentPanel.add(fm_hinweisLabel, "cell 0 3");

		fm_separator2.setName("separator2");
		fm_contentPanel.add(fm_separator2, "cell 0 4");

		fm_ProgressPanel.add(fm_contentPanel, BorderLayout.CENTER);

		// ======== fm_buttonBar ========
		fm_buttonBar.setName("buttonBar");
		// The two outer columns grow equally, so the fixed 138apt cancel button in column 1 stays
		// centered at any width.
		fm_buttonBar.setLayout(new MigLayout("insets 0,novisualpadding,hidemode 3,gap 0 0",
				"12apt[grow,fill]0[138apt,shrink 0,fill]0[grow,fill]12apt", "6apt[shrink 0,center]12apt"));

		// ---- fm_cancelButton ----
		fm_cancelButton.setText("Abbruch"); //$NON-NLS-1$
		fm_cancelButton.setName("cancelButton");
		fm_buttonBar.add(fm_cancelButton, "cell 1 0");

		// The button bar in the south keeps its preferred height, while the content panel in the
		// center takes the rest.
		fm_ProgressPanel.add(fm_buttonBar, BorderLayout.SOUTH);

		add(fm_ProgressPanel, BorderLayout.CENTER);
	}
}
