package de.zenlatro.swing.control;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/**
 * A magnifier button opening a filter field; the typed filter calls the changed slots after the
 * delay. The button shows whether a filter is set.
 */
public class LupeControl
{
	final AbstractButton m_button;
	final JTextField m_field = new JTextField(18);
	final JPopupMenu m_popup = new JPopupMenu();
	final Signal m_changed = new Signal();
	private int m_x = 0, m_y = 0;

	public LupeControl(AbstractButton button, int delay)
	{
		m_button = button;
		m_changed.SetDelay(delay, delay);
		m_popup.add(m_field);
		m_popup.setPreferredSize(new Dimension(200, m_field.getPreferredSize().height + 6));
		m_field.getDocument().addDocumentListener(new javax.swing.event.DocumentListener()
		{
			public void insertUpdate(javax.swing.event.DocumentEvent e)
			{
				Changed();
			}

			public void removeUpdate(javax.swing.event.DocumentEvent e)
			{
				Changed();
			}

			public void changedUpdate(javax.swing.event.DocumentEvent e)
			{
			}
		});
		m_field.addActionListener(e -> m_popup.setVisible(false));
		button.addActionListener(e -> {
			m_popup.show(m_button, m_x, m_button.getHeight() + m_y);
			m_field.requestFocusInWindow();
		});
	}

	private void Changed()
	{
		m_button.setSelected(HasFilter());
		m_changed.Emit();
	}

	public LupeControl ConnectFilterChanged(ThrowingRunnable runnable)
	{
		m_changed.Connect(runnable);
		return this;
	}

	/** Offset of the filter field from the bottom left corner of the button. */
	public LupeControl SetOffset(int x, int y)
	{
		m_x = x;
		m_y = y;
		return this;
	}

	public void ClearFilter()
	{
		m_field.setText("");
	}

	public boolean HasFilter()
	{
		return !m_field.getText().trim().isEmpty();
	}

	public String GetFilter()
	{
		return m_field.getText();
	}
}
