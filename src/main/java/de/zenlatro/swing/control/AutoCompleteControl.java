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
		if (m_edit.m_edit != null)
			m_edit.Complete(m_words);
	}
}
