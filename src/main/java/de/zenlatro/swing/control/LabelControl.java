/*
 * Gives one set of text, colour, icon and alignment calls over several component kinds. The kind
 * is picked by type checks in this order: JLabel, text component, JXTitledSeparator, then any
 * component with a TitledBorder. Icon and alignment calls change only JLabels and leave other
 * kinds as they are. SetFormatString formats a stored template. The template is taken from the
 * current text on first use unless set before, so it stays fixed while the shown text changes.
 */
package de.zenlatro.swing.control;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTitledSeparator;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Wraps a label (or a read-only text field or titled separator) that shows a text. The designer text
 * may serve as a format template whose %s are filled by SetFormatString.
 */
public class LabelControl
{
	final JComponent m_label;
	/**
	 * Null until a template is read or set. Once set, SetText does not change it.
	 */
	private String m_format;

	public LabelControl(JComponent label)
	{
		m_label = label;
	}

	/** The label (the wrapped component must be one for this call). */
	public JLabel GetComponent()
	{
		// The cast throws ClassCastException when the wrapped component is no JLabel.
		return (JLabel) m_label;
	}

	public LabelControl SetText(String text)
	{
		// For a component of none of the four kinds, nothing changes. The control is still
		// returned.
		if (m_label instanceof JLabel)
			((JLabel) m_label).setText(text);
		else if (m_label instanceof JTextComponent)
			((JTextComponent) m_label).setText(text);
		else if (m_label instanceof JXTitledSeparator)
			((JXTitledSeparator) m_label).setTitle(text);
		else if (m_label.getBorder() instanceof TitledBorder)
		{
			((TitledBorder) m_label.getBorder()).setTitle(text);
			// A border is no component, so changing its title does not repaint. The explicit
			// repaint makes the new title show.
			m_label.repaint();
		}
		return this;
	}

	public String GetText()
	{
		String text = null;
		if (m_label instanceof JLabel)
			text = ((JLabel) m_label).getText();
		else if (m_label instanceof JTextComponent)
			text = ((JTextComponent) m_label).getText();
		else if (m_label instanceof JXTitledSeparator)
			text = ((JXTitledSeparator) m_label).getTitle();
		else if (m_label.getBorder() instanceof TitledBorder)
			text = ((TitledBorder) m_label.getBorder()).getTitle();
		// Null text, or a component of none of the four kinds, gives "" so callers need no null
		// check.
		return text == null ? "" : text;
	}

	public LabelControl Clear()
	{
		return SetText("");
	}

	public void ReplaceText(String key, String value)
	{
		// Replaces every occurrence of key, with null counting as "". For example, text "Akte
		// {nr}" with key "{nr}" and value "12" becomes "Akte 12".
		SetText(GetText().replace(key, value == null ? "" : value));
	}

	/** Takes the current text as template for SetFormatString. */
	public LabelControl ReadFormatString()
	{
		m_format = GetText();
		return this;
	}

	public LabelControl SetFormatTemplate(String template)
	{
		m_format = template;
		return this;
	}

	public LabelControl SetFormatString(Object... args)
	{
		// On first use the designer text becomes the template. For example, "%s Akten" with args 3
		// shows "3 Akten". A later call with 5 still formats "%s Akten" and gives "5 Akten", not a
		// format of "3 Akten".
		if (m_format == null)
			ReadFormatString();
		// String.format throws when args do not fit the template, for example a %d given a String,
		// or fewer args than placeholders.
		return SetText(String.format(m_format, args));
	}

	public LabelControl SetEnabled(boolean enabled)
	{
		m_label.setEnabled(enabled);
		return this;
	}

	public LabelControl SetVisible(boolean visible)
	{
		m_label.setVisible(visible);
		return this;
	}

	public LabelControl SetColor(Color color)
	{
		m_label.setForeground(color);
		return this;
	}

	public LabelControl SetForegroundColor(Color color)
	{
		return SetColor(color);
	}

	public LabelControl SetBackgroundColor(Color color)
	{
		// A non-opaque component does not paint its background. The opaque flag follows the
		// colour, so null turns background painting off again.
		m_label.setOpaque(color != null);
		m_label.setBackground(color);
		return this;
	}

	public LabelControl SetIcon(Icon icon)
	{
		if (m_label instanceof JLabel)
			((JLabel) m_label).setIcon(icon);
		return this;
	}

	public LabelControl SetImage(Image image)
	{
		// A null image clears the icon. Any other image is wrapped in a new ImageIcon.
		return SetIcon(image == null ? null : new ImageIcon(image));
	}

	private LabelControl Align(int align)
	{
		if (m_label instanceof JLabel)
			((JLabel) m_label).setHorizontalAlignment(align);
		return this;
	}

	public LabelControl SetAlignLeft()
	{
		return Align(SwingConstants.LEFT);
	}

	public LabelControl SetAlignRight()
	{
		return Align(SwingConstants.RIGHT);
	}

	public LabelControl SetAlignCenter()
	{
		return Align(SwingConstants.CENTER);
	}

	public LabelControl ConnectClickListener(ThrowingRunnable runnable)
	{
		// Each call adds its own signal and mouse listener, so two calls run two runnables per
		// click.
		Signal clicked = new Signal().Connect(runnable);
		m_label.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Clicks on a disabled component emit nothing.
				if (m_label.isEnabled())
					clicked.Emit();
			}
		});
		return this;
	}
}
