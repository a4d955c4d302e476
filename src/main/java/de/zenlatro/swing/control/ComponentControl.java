/*
 * Wraps any JComponent with chainable visibility and enabled setters, a background colour and a
 * click signal created on first use.
 */
package de.zenlatro.swing.control;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/** Wraps any designer widget: visibility, enabling, background and a click slot. */
public class ComponentControl<T extends JComponent>
{
	protected final T m_component;
	/**
	 * Null until the first ConnectClicked, which adds the single mouse listener.
	 */
	private Signal m_clicked;

	public ComponentControl(T component)
	{
		m_component = component;
	}

	public T GetComponent()
	{
		return m_component;
	}

	public ComponentControl<T> SetVisible(boolean visible)
	{
		m_component.setVisible(visible);
		return this;
	}

	public ComponentControl<T> SetEnabled(boolean enabled)
	{
		m_component.setEnabled(enabled);
		return this;
	}

	public void SetBackgroundColor(Color color)
	{
		// A null colour makes the component non-opaque, so its parent shows through.
		m_component.setOpaque(color != null);
		m_component.setBackground(color);
		m_component.repaint();
	}

	public ComponentControl<T> ConnectClicked(ThrowingRunnable runnable)
	{
		if (m_clicked == null)
		{
			m_clicked = new Signal();
			m_component.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent e)
				{
					// Clicks on a disabled component are ignored.
					if (m_component.isEnabled())
						m_clicked.Emit();
				}
			});
		}
		m_clicked.Connect(runnable);
		return this;
	}
}
