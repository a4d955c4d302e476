package persistent.hilfsklassen;

import java.io.Serializable;

/** A follow-up template of a document template: created after the document, optionally only under a condition, as attachment, opened. */
public class FolgeDocVorlage implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_vorlage = "";
	private String m_bedingung = "";
	private boolean m_anhang = false;
	private boolean m_open = false;

	public FolgeDocVorlage(String vorlage)
	{
		SetVorlage(vorlage);
	}

	public String GetVorlage() { return m_vorlage; }
	public void SetVorlage(String v) { m_vorlage = v == null ? "" : v; }
	public String GetBedingung() { return m_bedingung; }
	public void SetBedingung(String v) { m_bedingung = v == null ? "" : v; }
	public boolean IsBedingung() { return m_bedingung.isBlank() == false; }
	public boolean IsAnhang() { return m_anhang; }
	public void SetAlsAnhang(boolean b) { m_anhang = b; }
	public boolean IsOpen() { return m_open; }
	public void SetOpen(boolean b) { m_open = b; }
}
