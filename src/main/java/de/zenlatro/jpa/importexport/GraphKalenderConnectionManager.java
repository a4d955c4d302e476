/*
 * Reads appointments from an Exchange calendar through GraphClient and writes changed ones back.
 * ReadExtern queries a calendar view over a time window and turns each returned event map into a
 * KalenderItem. SaveExtern builds the matching event body and either creates or updates the event.
 * Each call to Client() makes a fresh GraphClient from the host, the https flag and the token
 * cache, so those setters must run before reading or saving. The sync id travels in an extended
 * property through GraphClient.SyncId and SyncProp.
 */
package de.zenlatro.jpa.importexport;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An Exchange calendar reached over Microsoft Graph with OAuth2. */
public class GraphKalenderConnectionManager extends BasicKalenderConnectionManager
{
	private static final long serialVersionUID = 1L;
	private String m_hostname = "", m_user = "", m_authority = "", m_client_id = "", m_scope = "", m_token_cache = "";
	private boolean m_https = true;

	public static String TestConnection(String host, String user, String client_id, String authority, String scope) throws Exception { return GraphClient.TestConnection(host, user, client_id, authority, scope); }

	public String GetHostname() { return m_hostname; }
	public void SetHostname(String v) { m_hostname = v; }
	public String GetUserName() { return m_user; }
	public void SetUserName(String v) { m_user = v; }
	public boolean IsHttps() { return m_https; }
	public void SetHttps(boolean v) { m_https = v; }
	public String GetOAuth2Authority() { return m_authority; }
	public void SetOAuth2Authority(String v) { m_authority = v; }
	public String GetOAuth2ClientId() { return m_client_id; }
	public void SetOAuth2ClientId(String v) { m_client_id = v; }
	public String GetOAuth2Scope() { return m_scope; }
	public void SetOAuth2Scope(String v) { m_scope = v; }
	public void SetTokenCache(String v) { m_token_cache = v; }

	/**
	 * A new client per call, so changed settings take effect on the next read or save.
	 */
	GraphClient Client() { return new GraphClient(m_hostname, m_https, m_token_cache); }
	@Override String GetTyp() { return "Exchange Kalender (Graph)"; }
	@Override String GetBenutzer() { return m_user; }

	/**
	 * Returns the nested "dateTime" text of a start or end object, or "" when the field is not a
	 * map.
	 */
	@SuppressWarnings("unchecked")
	static String Zeit(Map<String, Object> item, String feld) { Object o = item.get(feld); return o instanceof Map ? String.valueOf(((Map<String, Object>) o).get("dateTime")) : ""; }

	@Override
	@SuppressWarnings("unchecked")
	List<KalenderItem> ReadExtern(Date von, Date bis) throws Exception
	{
		// With no von the window starts 365 days before now; with no bis it ends 730 days after
		// the start, not after now. With both null that gives one year back to one year ahead.
		Date start = von != null ? von : new Date(System.currentTimeMillis() - 365L * 86400000L), ende = bis != null ? bis : new Date(start.getTime() + 2 * 365L * 86400000L);
		List<KalenderItem> list = new ArrayList<>();
		for (Map<String, Object> e : Client().Liste("/calendarView?startDateTime=" + EwsClient.Utc(start) + "&endDateTime=" + EwsClient.Utc(ende) + "&$top=1000&" + GraphClient.Expand()))
		{
			KalenderItem item = new KalenderItem();
			item.m_extern_id = String.valueOf(e.get("id"));
			item.m_titel = String.valueOf(e.getOrDefault("subject", ""));
			Object ort = e.get("location"), text = e.get("body");
			item.m_beschreibung = text instanceof Map ? String.valueOf(((Map<String, Object>) text).getOrDefault("content", "")) : "";
			item.m_ort = ort instanceof Map ? String.valueOf(((Map<String, Object>) ort).getOrDefault("displayName", "")) : "";
			// Fractional seconds are cut and "Z" is added so ParseUtc gets UTC text; for example
			// "T10:00:00.0000000" becomes "T10:00:00Z".
			item.m_beginn = EwsClient.ParseUtc(Zeit(e, "start").replaceAll("\\.\\d+$", "") + "Z");
			item.m_ende = EwsClient.ParseUtc(Zeit(e, "end").replaceAll("\\.\\d+$", "") + "Z");
			item.m_bearbeiter = m_user;
			// An event without a stored sync id gets 0 and is marked modified.
			item.SetSyncId(GraphClient.SyncId(e));
			list.add(item);
		}
		return list;
	}

	/**
	 * The reverse of Zeit(item, feld): the UTC text without its "Z", with the zone named
	 * separately as UTC.
	 */
	static Map<String, Object> Zeit(Date date)
	{
		Map<String, Object> z = new LinkedHashMap<>();
		z.put("dateTime", EwsClient.Utc(date).replace("Z", ""));
		z.put("timeZone", "UTC");
		return z;
	}

	@Override
	@SuppressWarnings("unchecked")
	void SaveExtern(KalenderItem item) throws Exception
	{
		Map<String, Object> body = new LinkedHashMap<>(), ort = new LinkedHashMap<>(), text = new LinkedHashMap<>();
		body.put("subject", item.m_titel);
		text.put("contentType", "text");
		text.put("content", item.m_beschreibung);
		body.put("body", text);
		body.put("start", Zeit(item.m_beginn));
		body.put("end", Zeit(item.m_ende));
		ort.put("displayName", item.m_ort);
		body.put("location", ort);
		body.put("singleValueExtendedProperties", GraphClient.SyncProp(item.m_sync_id));
		// An empty extern id means the event does not exist yet, so it is created with POST and
		// the returned id is kept. A later save then updates it with PATCH instead of creating a
		// duplicate.
		if (item.m_extern_id.isEmpty()) item.m_extern_id = String.valueOf(((Map<String, Object>) Client().Call("POST", "/events", body)).get("id"));
		else Client().Call("PATCH", "/events/" + GraphClient.Enc(item.m_extern_id), body);
	}
}
