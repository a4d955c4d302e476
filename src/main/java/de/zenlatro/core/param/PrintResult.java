package de.zenlatro.core.param;

import java.io.Serializable;

/**
 * What a print job made: the HTML to print and the same data as CSV.
 */
public class PrintResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String m_print_text;
	public String m_csv_text;

	/** For reading it back from JSON. */
	public PrintResult()
	{
		this("", "");
	}

	public PrintResult(String print_text, String csv_text)
	{
		m_print_text = print_text == null ? "" : print_text;
		m_csv_text = csv_text == null ? "" : csv_text;
	}

	public String GetPrintText() { return m_print_text; }
	public String GetCSVText() { return m_csv_text; }
}
