/*
 * Maps the contacts of the signed-in Graph user to AddressItem and back. GraphClient carries the
 * token from the cached token answer. ReadExtern reads all pages of contacts with the sync
 * property expanded. SaveExtern builds one JSON body and sends it with POST for new contacts, or
 * with PATCH to the contact's id.
 */
package de.zenlatro.jpa.importexport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The Exchange contacts reached over Microsoft Graph with OAuth2. */
public class GraphAddressenConnectionManager extends BasicAddressenConnectionManager
{
	private static final long serialVersionUID = 1L;
	/**
	 * m_token_cache holds the token answer, as JSON text, that GraphClient.TestConnection returns.
	 */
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
	 * A new client is built on each call, using the stored host, protocol and token answer.
	 */
	GraphClient Client() { return new GraphClient(m_hostname, m_https, m_token_cache); }
	@Override String GetTyp() { return "Exchange Kontakte (Graph)"; }

	/**
	 * Turns a missing JSON value into "" so the item fields never receive null.
	 */
	static String S(Object o) { return o == null ? "" : String.valueOf(o); }

	@Override
	@SuppressWarnings("unchecked")
	List<AddressItem> ReadExtern() throws Exception
	{
		List<AddressItem> list = new ArrayList<>();
		// $top=1000 sets the page size; Liste follows the paging links until every contact has
		// been read. Expand adds only the sync property.
		for (Map<String, Object> e : Client().Liste("/contacts?$top=1000&" + GraphClient.Expand()))
		{
			AddressItem item = new AddressItem();
			item.m_extern_id = S(e.get("id"));
			item.m_vorname = S(e.get("givenName"));
			item.m_name = S(e.get("surname"));
			item.m_name2 = S(e.get("companyName"));
			// Absent arrays default to empty, and only the first e-mail address and the first
			// business phone are taken.
			List<Object> mails = (List<Object>) e.getOrDefault("emailAddresses", new ArrayList<>());
			if (!mails.isEmpty()) item.m_email = S(((Map<String, Object>) mails.get(0)).get("address"));
			List<Object> telefone = (List<Object>) e.getOrDefault("businessPhones", new ArrayList<>());
			if (!telefone.isEmpty()) item.m_telefon = S(telefone.get(0));
			// A missing businessAddress becomes an empty map, so all four address fields become
			// "".
			Map<String, Object> adresse = (Map<String, Object>) e.getOrDefault("businessAddress", new LinkedHashMap<>());
			item.m_strasse = S(adresse.get("street")); item.m_ort = S(adresse.get("city")); item.m_plz = S(adresse.get("postalCode")); item.m_land = S(adresse.get("countryOrRegion"));
			item.m_web = S(e.get("businessHomePage"));
			item.SetSyncId(GraphClient.SyncId(e));
			list.add(item);
		}
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	void SaveExtern(AddressItem a) throws Exception
	{
		Map<String, Object> body = new LinkedHashMap<>(), adresse = new LinkedHashMap<>(), mail = new LinkedHashMap<>();
		body.put("givenName", a.m_vorname);
		body.put("surname", a.m_name);
		body.put("companyName", a.m_name2);
		mail.put("address", a.m_email);
		List<Object> mails = new ArrayList<>(), telefone = new ArrayList<>();
		// An empty e-mail or phone is sent as an empty list rather than a list with an empty
		// entry.
		if (!a.m_email.isEmpty()) mails.add(mail);
		if (!a.m_telefon.isEmpty()) telefone.add(a.m_telefon);
		body.put("emailAddresses", mails);
		body.put("businessPhones", telefone);
		adresse.put("street", a.m_strasse); adresse.put("city", a.m_ort); adresse.put("postalCode", a.m_plz); adresse.put("countryOrRegion", a.m_land);
		body.put("businessAddress", adresse);
		body.put("businessHomePage", a.m_web);
		// The sync id is written on every create and every update.
		body.put("singleValueExtendedProperties", GraphClient.SyncProp(a.m_sync_id));
		// POST returns the new contact, and its id is stored as the outside id. PATCH sends the
		// same full body to the URL-encoded id.
		if (a.m_extern_id.isEmpty()) a.m_extern_id = S(((Map<String, Object>) Client().Call("POST", "/contacts", body)).get("id"));
		else Client().Call("PATCH", "/contacts/" + GraphClient.Enc(a.m_extern_id), body);
	}
}
