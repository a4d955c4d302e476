/*
 * Reads and writes the appointments of an Exchange calendar through EwsClient. ReadExtern asks for
 * a CalendarView over a time range and maps subject, body, location, start and end to
 * KalenderItem. SaveExtern creates an appointment when there is no outside id, otherwise it
 * overwrites those fields and the sync id. Each call builds a new EwsClient from the current
 * fields.
 */
package de.zenlatro.jpa.importexport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

/** An Exchange calendar reached over Exchange Web Services. */
public class ExchangeKalenderConnectionManager extends BasicKalenderConnectionManager
{
	private static final long serialVersionUID = 1L;
	private String m_hostname = "", m_user = "", m_passwort = "", m_domain = "";
	private boolean m_https = true;

	public String GetHostname() { return m_hostname; }
	public void SetHostname(String v) { m_hostname = v; }
	public String GetUserName() { return m_user; }
	public void SetUserName(String v) { m_user = v; }
	public String GetPasswort() { return m_passwort; }
	public void SetPasswort(String v) { m_passwort = v; }
	public String GetDomain() { return m_domain; }
	public void SetDomain(String v) { m_domain = v; }
	public boolean IsHttps() { return m_https; }
	public void SetHttps(boolean v) { m_https = v; }

	EwsClient Client() { return new EwsClient(m_hostname, m_user, m_passwort, m_domain, m_https); }
	@Override String GetTyp() { return "Exchange Kalender"; }
	/**
	 * GetCurrentExternBearbeiter returns this configured user name.
	 */
	@Override String GetBenutzer() { return m_user; }

	@Override
	List<KalenderItem> ReadExtern(Date von, Date bis) throws Exception
	{
		// Without von, the range starts 365 days before now; without bis, it ends 2 × 365 days
		// after the start. With neither given, the window therefore runs from a year ago to a year
		// ahead.
		Date start = von != null ? von : new Date(System.currentTimeMillis() - 365L * 86400000L), ende = bis != null ? bis : new Date(start.getTime() + 2 * 365L * 86400000L);
		List<KalenderItem> list = new ArrayList<>();
		// The CalendarView bounds are sent in UTC. The Default shape, plus the sync property, is
		// enough for the fields read below.
		for (Element e : Client().Items("calendar", "<m:CalendarView StartDate=\"" + EwsClient.Utc(start) + "\" EndDate=\"" + EwsClient.Utc(ende) + "\"/>", "Default", "CalendarItem"))
		{
			KalenderItem item = new KalenderItem();
			item.m_extern_id = ((Element) e.getElementsByTagNameNS(EwsClient.T, "ItemId").item(0)).getAttribute("Id");
			item.m_titel = EwsClient.Text(e, "Subject");
			item.m_beschreibung = EwsClient.Text(e, "Body");
			item.m_ort = EwsClient.Text(e, "Location");
			// A missing or unreadable Start or End becomes the current time, through ParseUtc.
			item.m_beginn = EwsClient.ParseUtc(EwsClient.Text(e, "Start"));
			item.m_ende = EwsClient.ParseUtc(EwsClient.Text(e, "End"));
			// Every appointment read here is assigned to the configured user, whatever the item
			// itself contains.
			item.m_bearbeiter = m_user;
			item.SetSyncId(EwsClient.SyncId(e));
			list.add(item);
		}
		return list;
	}

	@Override
	void SaveExtern(KalenderItem item) throws Exception
	{
		// A create stores the new outside id, so later saves of the same item go to the update
		// branch.
		if (item.m_extern_id.isEmpty())
			item.m_extern_id = Client().Create("calendar", "<t:CalendarItem><t:Subject>" + EwsClient.Esc(item.m_titel) + "</t:Subject><t:Body BodyType=\"Text\">" + EwsClient.Esc(item.m_beschreibung) + "</t:Body>" + EwsClient.SyncProp(item.m_sync_id)
					+ "<t:Start>" + EwsClient.Utc(item.m_beginn) + "</t:Start><t:End>" + EwsClient.Utc(item.m_ende) + "</t:End><t:Location>" + EwsClient.Esc(item.m_ort) + "</t:Location></t:CalendarItem>");
		else
			Client().Update(item.m_extern_id, EwsClient.SetField("item:Subject", "CalendarItem", "<t:Subject>" + EwsClient.Esc(item.m_titel) + "</t:Subject>")
					+ EwsClient.SetField("item:Body", "CalendarItem", "<t:Body BodyType=\"Text\">" + EwsClient.Esc(item.m_beschreibung) + "</t:Body>")
					+ EwsClient.SetField("calendar:Start", "CalendarItem", "<t:Start>" + EwsClient.Utc(item.m_beginn) + "</t:Start>")
					+ EwsClient.SetField("calendar:End", "CalendarItem", "<t:End>" + EwsClient.Utc(item.m_ende) + "</t:End>")
					+ EwsClient.SetField("calendar:Location", "CalendarItem", "<t:Location>" + EwsClient.Esc(item.m_ort) + "</t:Location>")
					+ EwsClient.SetSyncId("CalendarItem", item.m_sync_id));
	}
}
