package de.zenlatro.swing.control;

import javax.swing.JComponent;

/** A text field for a number with a leading letter (e.g. "K12"); IsValid checks that form. */
public class PrefixNumberControl extends TextEditControl
{
	final char m_prefix;
	private boolean m_allow_empty = false, m_allow_all = false;

	public PrefixNumberControl(char prefix, JComponent component)
	{
		super(component);
		m_prefix = prefix;
	}

	public PrefixNumberControl AllowEmpty()
	{
		m_allow_empty = true;
		return this;
	}

	/** With all any text is valid. */
	public void AllowAll(boolean all)
	{
		m_allow_all = all;
	}

	public boolean IsValid()
	{
		String text = GetTrimText();
		if (m_allow_all || (text.isEmpty() && m_allow_empty))
			return true;
		return text.matches(java.util.regex.Pattern.quote(String.valueOf(m_prefix)) + "?\\d+");
	}

	public boolean IsEnabled()
	{
		return m_component.isEnabled();
	}
}
