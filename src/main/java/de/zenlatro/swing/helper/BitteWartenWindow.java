/*
 * Shows at most one undecorated "please wait" window over the current parent window, held in a
 * static field. Show disposes any previous window before opening a new one, SetCurrent moves its
 * bar, and Hide disposes it.
 */
package de.zenlatro.swing.helper;

import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/** One small "please wait" window with a text and a progress bar (running, or counting up to a maximum). */
public class BitteWartenWindow extends JWindow {
	private static final long serialVersionUID = 1L;
	private static BitteWartenWindow sm_window = null;
	private final JProgressBar m_bar = new JProgressBar();

	private BitteWartenWindow(String text) {
		super(SwingDialogHelper.GetCurrentParentWindow());
		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY), BorderFactory.createEmptyBorder(12, 16, 12, 16)));
		content.add(new JLabel(text), BorderLayout.NORTH);
		content.add(m_bar, BorderLayout.CENTER);
		setContentPane(content);
	}

	public static void Show(String text) {
		Show(text, 0, true);
	}

	/** intermediate: the bar runs without end, else it counts to max. */
	public static void Show(String text, int max, boolean intermediate) {
		Hide();
		sm_window = new BitteWartenWindow(text);
		// The bar counts only when intermediate is false and max is positive; otherwise it runs
		// without end.
		sm_window.m_bar.setIndeterminate(intermediate || max <= 0);
		// The maximum is at least 1, even for a running bar.
		sm_window.m_bar.setMaximum(Math.max(1, max));
		sm_window.pack();
		// Keeps the window at least 300 pixels wide, however short the text.
		sm_window.setSize(Math.max(300, sm_window.getWidth()), sm_window.getHeight());
		sm_window.setLocationRelativeTo(sm_window.getOwner());
		sm_window.setVisible(true);
	}

	public static void SetCurrent(int current) {
		// Does nothing when no window is shown.
		if (sm_window != null) sm_window.m_bar.setValue(current);
	}

	public static void Hide() {
		if (sm_window != null) sm_window.dispose();
		sm_window = null;
	}
}
