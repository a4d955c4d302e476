package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The colour categories of documents: a colour code with the office's name for it (empty: not used). */
public class FarbCodeParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Colour codes 1..8 as DocumentVerwaltungCore.GetFarbIcon draws them. */
	static final String[] STANDARD = { "Rot", "Orange", "Gelb", "Grün", "Blau", "Violett", "Grau", "Schwarz" };

	public static class FarbCode implements Serializable
	{
		private static final long serialVersionUID = 1L;
		private final int m_farb_code;
		/** The office's name for the colour (edited in place by the category dialog). */
		public String m_text;

		public FarbCode(int farb_code, String text)
		{
			m_farb_code = farb_code;
			m_text = text == null ? "" : text;
		}

		public int GetFarbCode()
		{
			return m_farb_code;
		}

		public String GetText()
		{
			return m_text;
		}
	}

	private final List<FarbCode> m_list = new ArrayList<>();

	/** The standard colours with their colour names. */
	public FarbCodeParam InitDefault()
	{
		m_list.clear();
		for (int i = 0; i < STANDARD.length; i++)
			m_list.add(new FarbCode(i + 1, STANDARD[i]));
		return this;
	}

	public List<FarbCode> GetAllFarbCodeList()
	{
		return new ArrayList<>(m_list);
	}

	/** The categories in use (with a name), after "Keine Markierung" (code 0), by which a mark is taken back. */
	public List<FarbCode> GetFarbCodeList()
	{
		List<FarbCode> list = new ArrayList<>(List.of(new FarbCode(0, "Keine Markierung")));
		for (FarbCode code : m_list)
			if (code.GetText().trim().isEmpty() == false)
				list.add(code);
		return list;
	}

	public void SetFarbCodeList(List<?> list)
	{
		m_list.clear();
		for (Object o : list)
			if (o instanceof FarbCode code)
				m_list.add(code);
	}

	/** Names unchanged from the standard. */
	public boolean IsDefault()
	{
		FarbCodeParam standard = new FarbCodeParam().InitDefault();
		if (standard.m_list.size() != m_list.size())
			return false;
		for (int i = 0; i < m_list.size(); i++)
			if (m_list.get(i).GetText().equals(standard.m_list.get(i).GetText()) == false)
				return false;
		return true;
	}
}
