/*
 * Turns a label or text component into a directory field. A double click on the enabled component
 * either emits the button signal, when a button slot is connected, or opens a directories-only
 * chooser. An approved choice is written back as the text, and then the changed signal is emitted.
 * The path lives only in the component text, and GetDirPath reads it back trimmed.
 */
package de.zenlatro.swing.control;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Shows a directory path; a double click chooses another directory (or calls the connected button
 * slot instead), a chosen directory calls the changed slots.
 */
public class DirControl
{
	final JComponent m_component;
	final Signal m_button = new Signal(), m_changed = new Signal();
	/**
	 * Set by the first ConnectDirButtonClicked and never cleared, so from then on the chooser is
	 * never shown.
	 */
	private boolean m_button_connected = false;

	public DirControl(JComponent component)
	{
		m_component = component;
		component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		component.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Single clicks do nothing, and a disabled component ignores double clicks too.
				if (e.getClickCount() == 2 && m_component.isEnabled())
					OnButton();
			}
		});
	}

	private void OnButton()
	{
		if (m_button_connected)
		{
			m_button.Emit();
			return;
		}
		// A blank path passes null, so the chooser opens in its default directory; otherwise it
		// starts at the current path.
		JFileChooser chooser = new JFileChooser(GetDirPath().isEmpty() ? null : new File(GetDirPath()));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(m_component) == JFileChooser.APPROVE_OPTION)
		{
			SetDirPath(chooser.getSelectedFile().getAbsolutePath());
			// Emitted only after the user approves; cancelling leaves the text and the slots
			// untouched.
			m_changed.Emit();
		}
	}

	public DirControl ConnectDirButtonClicked(ThrowingRunnable runnable)
	{
		m_button.Connect(runnable);
		m_button_connected = true;
		return this;
	}

	public DirControl ConnectDirChanged(ThrowingRunnable runnable)
	{
		m_changed.Connect(runnable);
		return this;
	}

	public void SetText(String text)
	{
		if (m_component instanceof JLabel)
			((JLabel) m_component).setText(text);
		else if (m_component instanceof JTextComponent)
			((JTextComponent) m_component).setText(text);
		// The tooltip repeats the text, even for component types whose text is not set.
		m_component.setToolTipText(text);
	}

	public String GetText()
	{
		String text = m_component instanceof JLabel ? ((JLabel) m_component).getText() : m_component instanceof JTextComponent ? ((JTextComponent) m_component).getText() : null;
		// Unsupported component types and a null text both read as an empty string, which OnButton
		// treats as no path.
		return text == null ? "" : text;
	}

	public void SetDirPath(String path)
	{
		SetText(path);
	}

	public String GetDirPath()
	{
		return GetText().trim();
	}

	public void SetVisible(boolean visible)
	{
		m_component.setVisible(visible);
	}
}
