package de.zenlatro.swing.widget;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * "Please wait": a text, a running progress bar and a close button. With a task it runs the task in
 * the thread pool and closes itself when the task is done.
 */
public class WarteDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JLabel m_text = new JLabel("Bitte warten ...");
	private final JButton m_button = new JButton("Schließen");
	private final Signal m_close_signal = new Signal();
	private ZenlatroRunnable m_task = null;

	public WarteDialog() {
		this(SwingDialogHelper.GetCurrentParentWindow());
	}

	public WarteDialog(Window parent) {
		super(parent, "Bitte warten", Dialog.ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		JPanel content = new JPanel(new BorderLayout(8, 12));
		content.setBorder(BorderFactory.createEmptyBorder(16, 16, 12, 16));
		content.add(m_text, BorderLayout.NORTH);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		content.add(bar, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(m_button);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		m_button.addActionListener(e -> {
			m_close_signal.Emit();
			OnClose();
		});
	}

	public WarteDialog SetText(String text) {
		m_text.setText(text);
		if (isVisible()) pack();
		return this;
	}

	public WarteDialog SetButtonText(String text) {
		m_button.setText(text);
		return this;
	}

	public WarteDialog HideButton() {
		m_button.setVisible(false);
		return this;
	}

	public WarteDialog SetModal(boolean modal) {
		setModalityType(modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
		return this;
	}

	/** The slot runs when the user presses the close button. */
	public WarteDialog ConnectCloseClicked(Object receiver, String slot) {
		m_close_signal.Connect(receiver, slot);
		return this;
	}

	/** The task runs (read only) in the pool when the dialog opens; the dialog closes when it is done. */
	public WarteDialog SetReadOnlyTask(ThrowingRunnable task) {
		return SetReadOnlyTask(new ZenlatroReadOnlyRunnable() {
			@Override
			public void RunThreadSafe() throws Exception {
				task.run();
				EmitFinished(null);
			}
		});
	}

	public WarteDialog SetReadOnlyTask(ZenlatroRunnable task) {
		m_task = task;
		task.ConnectDirect(result -> SwingUtilities.invokeLater(this::OnClose));
		return this;
	}

	/** Shows the dialog; a modal one returns when it is closed. */
	public void Exec() {
		pack();
		setSize(Math.max(getWidth(), 360), getHeight());
		setLocationRelativeTo(getOwner());
		if (m_task != null) ZenlatroThreadPoolHelper.AddTask(m_task);
		setVisible(true);
	}

	public void OnClose() {
		setVisible(false);
		dispose();
	}

	/** Slot for a finished runner: closes the dialog whatever the result. */
	public void OnClose(Object result) {
		SwingUtilities.invokeLater(this::OnClose);
	}
}
