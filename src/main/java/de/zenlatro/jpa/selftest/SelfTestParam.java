package de.zenlatro.jpa.selftest;

import java.io.Serializable;

/** One result of the self test (or a header line grouping the results below it). */
public class SelfTestParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum TestResult { undefined, ok, warning, error }

	public String m_id = "", m_titel = "", m_message = "";
	public TestResult m_testresult = TestResult.undefined;
	private String m_header;

	public SelfTestParam()
	{
	}

	public SelfTestParam(String id, String titel, TestResult result, String message)
	{
		m_id = id;
		m_titel = titel;
		m_testresult = result;
		m_message = message == null ? "" : message;
	}

	/** A header line; its text is also its title, which the saved report (SelfTestFormatter) prints. */
	public SelfTestParam SetHeader(String header)
	{
		m_header = header;
		m_titel = header;
		return this;
	}

	public String GetHeader() { return m_header; }
	public boolean IsHeader() { return m_header != null; }
	public boolean IsError() { return m_testresult == TestResult.error; }
	public boolean IsWarning() { return m_testresult == TestResult.warning; }
}
