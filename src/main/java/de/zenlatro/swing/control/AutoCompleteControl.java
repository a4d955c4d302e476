package de.zenlatro.swing.control;

import java.util.ArrayList;
import java.util.List;

/** Completes the text of an edit from a word list while typing. */
public class AutoCompleteControl
{
	final TextEditControl m_edit;
	final List<String> m_words = new ArrayList<>();

	public AutoCompleteControl(TextEditControl edit)
	{
		m_edit = edit;
	}

	public void SetWordList(List<String> words)
	{
		m_words.clear();
		if (words != null)
			m_words.addAll(words);
		m_edit.SetAutocomplete(m_words);
	}

	public void ClearWordList()
	{
		SetWordList(null);
	}

	/** Selects the completed rest of the text, when the text begins a word of the list. */
	public void MarkMatch()
	{
		String text = m_edit.GetText();
		if (m_edit.m_edit == null || text.isEmpty())
			return;
		for (String word : m_words)
			if (word.length() > text.length() && word.toLowerCase().startsWith(text.toLowerCase()))
			{
				m_edit.m_intern = true;
				m_edit.m_edit.setText(text + word.substring(text.length()));
				m_edit.m_intern = false;
				m_edit.m_edit.select(text.length(), word.length());
				return;
			}
	}
}
