/*
 * Drives a JProgressBar, and optionally a label for messages, from any thread by routing every
 * change through Ui, which runs it at once on the event thread and otherwise queues it there in
 * call order. The handler from GetProgressHandler forwards each progress call to these setters,
 * and with the show-only-when-progress flag the bar hides itself outside a running progress.
 */
package de.zenlatro.swing.control;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import de.zenlatro.core.helper.IProgressHandler;

/** Wraps a progress bar (and a message label); its progress handler may be fed from any thread. */
public class ProgressbarControl
{
	final JProgressBar m_bar;
	final JLabel m_label;
	/**
	 * Read inside queued lambdas, so they use the value current when they run.
	 */
	private boolean m_only_when_progress = false;

	public ProgressbarControl(JProgressBar bar)
	{
		this(bar, null);
	}

	public ProgressbarControl(JProgressBar bar, JLabel label)
	{
		m_bar = bar;
		m_label = label;
	}

	private static void Ui(Runnable runnable)
	{
		if (SwingUtilities.isEventDispatchThread())
			runnable.run();
		else
			SwingUtilities.invokeLater(runnable);
	}

	public void SetRange(int min, int max)
	{
		Ui(() -> {
			m_bar.setMinimum(min);
			m_bar.setMaximum(max);
		});
	}

	public void SetRange(int max)
	{
		SetRange(0, max);
	}

	public void SetCurrentValue(int value)
	{
		Ui(() -> {
			m_bar.setIndeterminate(false);
			m_bar.setValue(value);
			// Visible only strictly inside the range: with 0..100, values 0 and 100 hide the bar
			// and 50 shows it.
			if (m_only_when_progress)
				m_bar.setVisible(value > m_bar.getMinimum() && value < m_bar.getMaximum());
		});
	}

	public void SetCurrentProgress(int value)
	{
		SetCurrentValue(value);
	}

	public void SetIntermediate(boolean intermediate)
	{
		Ui(() -> {
			m_bar.setIndeterminate(intermediate);
			if (m_only_when_progress && intermediate)
				m_bar.setVisible(true);
		});
	}

	public void SetProgressMessage(String message)
	{
		Ui(() -> {
			if (m_label != null)
				m_label.setText(message);
			else
			{
				// Without a label the text is painted on the bar, and only for a non-empty
				// message, so null or empty clears it.
				m_bar.setStringPainted(message != null && !message.isEmpty());
				m_bar.setString(message);
			}
		});
	}

	public void StoppProgress()
	{
		Ui(() -> {
			m_bar.setIndeterminate(false);
			// Resetting to the minimum also matches the hidden case of SetCurrentValue.
			m_bar.setValue(m_bar.getMinimum());
			if (m_only_when_progress)
				m_bar.setVisible(false);
		});
	}

	/** The bar shows only while a progress runs. */
	public void SetShowOnlyWhenProgress(boolean only)
	{
		m_only_when_progress = only;
		// Turning the flag on hides the bar until progress arrives; turning it off shows it.
		Ui(() -> m_bar.setVisible(!only));
	}

	public void SetVisible(boolean visible)
	{
		Ui(() -> {
			m_bar.setVisible(visible);
			if (m_label != null)
				m_label.setVisible(visible);
		});
	}

	public IProgressHandler GetProgressHandler()
	{
		return new IProgressHandler()
		{
			public void SendProgressMessage(String message)
			{
				SetProgressMessage(message);
			}

			public void SendIntermediate(String message)
			{
				SetProgressMessage(message);
				SetIntermediate(true);
			}

			public void SetIntermediate(boolean intermediate)
			{
				ProgressbarControl.this.SetIntermediate(intermediate);
			}

			public void SendProgress(String message, int range, int current)
			{
				SetProgressMessage(message);
				SendProgress(range, current);
			}

			public void SendProgress(int range, int current)
			{
				// The range always starts at 0 here, so SendProgress(200, 50) shows a quarter.
				SetRange(0, range);
				SetCurrentValue(current);
			}

			public void SendProgress(String message, int current)
			{
				SetProgressMessage(message);
				SetCurrentValue(current);
			}

			public void SendProgress(int current)
			{
				SetCurrentValue(current);
			}

			public void StoppProgress()
			{
				ProgressbarControl.this.StoppProgress();
			}

			public void SendMessage(String message)
			{
				SetProgressMessage(message);
			}

			public void SetCoverColor(Color color)
			{
				Ui(() -> m_bar.setForeground(color));
			}
		};
	}
}
