package de.zenlatro.jpa.importexport;

import java.util.Date;
import java.util.List;

/** A calendar of a local Outlook. Outlook is reached through the Windows automation interface, which this program does not bring, so reading and saving report that. */
public class OutlookKalenderConnectionManager extends BasicKalenderConnectionManager
{
	private static final long serialVersionUID = 1L;
	private String m_kalender = "";

	public String GetKalender() { return m_kalender; }
	public void SetKalender(String kalender) { m_kalender = kalender; }
	@Override String GetTyp() { return "Outlook Kalender " + m_kalender; }
	@Override String GetBenutzer() { return System.getProperty("user.name"); }
	@Override List<KalenderItem> ReadExtern(Date von, Date bis) throws Exception { throw new Exception("Outlook ist auf diesem System nicht verfügbar."); }
	@Override void SaveExtern(KalenderItem item) throws Exception { throw new Exception("Outlook ist auf diesem System nicht verfügbar."); }
}
