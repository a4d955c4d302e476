package persistent;

import java.io.Serializable;

/** How a document is sent through the e-justice/EDA outbox: channel (letter, mail, e-justice), court, status and extra values. */
public class EdaVersandParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int BRIEF = 1, MAIL = 2, EJUSTICE = 3;

	/** The outbox of EGVPAusgangDialog, which sets no channel, is the e-justice one; PostAusgangWizard sets its channel. */
	private int m_versandart = EJUSTICE;
	private long m_gericht_key = 0;
	private int m_versand_status = 0;
	private String m_versand_param = "";

	public void SetBriefversand() { m_versandart = BRIEF; }
	public void SetMailversand() { m_versandart = MAIL; }
	public void SetEjusticeVersand() { m_versandart = EJUSTICE; }
	public int GetVersandart() { return m_versandart; }
	public void CopyVersandArt(EdaVersandParam other) { m_versandart = other.m_versandart; }
	public void SetGerichtKey(long key) { m_gericht_key = key; }
	public long GetGerichtKey() { return m_gericht_key; }
	public void setVersandStatus(int status) { m_versand_status = status; }
	public int getVersandStatus() { return m_versand_status; }
	public void SetVersandParam(String param) { m_versand_param = param == null ? "" : param; }
	public String GetVersandParam() { return m_versand_param; }
}
