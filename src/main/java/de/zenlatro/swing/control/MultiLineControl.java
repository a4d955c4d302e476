package de.zenlatro.swing.control;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/** Wraps a multi-line text area; like TextEditControl, with caret keeping and appending. */
public class MultiLineControl extends TextEditControl
{
	public MultiLineControl(JComponent component)
	{
		super(component);
	}

	public MultiLineControl(JComponent component, int min_delay, int max_delay)
	{
		super(component, min_delay, max_delay);
	}

	/** Sets the text and keeps the caret where it was, as far as the text reaches. */
	public void SetTextRememberCaret(String text)
	{
		int caret = m_edit == null ? 0 : m_edit.getCaretPosition();
		SetText(text);
		if (m_edit != null)
			m_edit.setCaretPosition(Math.min(caret, m_edit.getDocument().getLength()));
	}

	/** Appends the text at the end. */
	public void AddText(String text)
	{
		if (m_edit == null || text == null)
			return;
		m_intern = true;
		try
		{
			m_edit.setText(m_edit.getText() + text);
			m_edit.setCaretPosition(m_edit.getDocument().getLength());
		}
		finally
		{
			m_intern = false;
		}
	}

	/** With skip Enter moves the focus on instead of starting a new line. */
	public void SetSkipEnter(boolean skip)
	{
		if (m_edit == null)
			return;
		JTextComponent edit = m_edit;
		if (skip)
		{
			edit.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "zenlatro.skip");
			edit.getActionMap().put("zenlatro.skip", new javax.swing.AbstractAction()
			{
				private static final long serialVersionUID = 1L;

				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					edit.transferFocus();
				}
			});
		}
		else
			edit.getInputMap().remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
	}
}
