/*
 * Colours list texts: the renderer hook RenderColor looks a text up in the per-text map and falls
 * back to the general colour, which may be null. A text mapped to null by SetTextColor(text, null)
 * gets null, not the general colour, because getOrDefault returns the stored null.
 */
package de.zenlatro.swing.control;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JList;

/** List of texts; single texts may have their own colour. */
public class TextListControl extends ListControl<String>
{
	private final Map<String, Color> m_colors = new HashMap<>();
	private Color m_color = null;

	public TextListControl(JList<?> list)
	{
		super(list);
	}

	@Override
	Color RenderColor(String text)
	{
		return m_colors.getOrDefault(text, m_color);
	}

	public void SetTextColor(Color color)
	{
		m_color = color;
	}

	public void SetTextColor(String text, Color color)
	{
		m_colors.put(text, color);
	}

	public void SetAlternativeBackground(boolean alternative)
	{
		// This field is inherited from ListControl.
		m_alternative = alternative;
	}
}
