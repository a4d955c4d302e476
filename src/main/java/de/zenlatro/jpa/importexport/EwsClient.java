/*
 * Builds Exchange Web Services SOAP requests as strings, posts them through Call and returns the
 * parsed DOM. Items, Create and Update wrap FindItem, CreateItem and UpdateItem. The static
 * helpers read values from item elements, or build the SetItemField and extended-property
 * fragments that carry the sync id. An instance holds only final connection data, so callers
 * create one per request. Call inserts fragments into the envelope verbatim, so values placed in
 * them have to be passed through Esc first.
 */
package de.zenlatro.jpa.importexport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Calls of Exchange Web Services (SOAP over HTTP with basic login) for the calendar and contacts synchronisation and the access test. */
public class EwsClient
{
	/**
	 * Every element lookup here searches this types namespace; elements in the messages namespace
	 * are looked up by their own URI.
	 */
	static final String T = "http://schemas.microsoft.com/exchange/services/2006/types";
	/** The sync id is kept on the Exchange item as an extended property of this set. */
	static final String SYNC_PROP = "<t:ExtendedFieldURI PropertySetId=\"6f2a1c3e-4b5d-4e8f-9a0b-1c2d3e4f5a6b\" PropertyName=\"ZenlatroSyncId\" PropertyType=\"String\"/>";

	final String m_host, m_user, m_passwort, m_domain;
	final boolean m_https;

	public EwsClient(String host, String user, String passwort, String domain, boolean https) { m_host = host; m_user = user; m_passwort = passwort; m_domain = domain; m_https = https; }

	/**
	 * "&" is replaced first, so the entities added afterwards are not escaped again. For example,
	 * "A&B <x>" becomes "A&amp;B &lt;x&gt;", and null becomes "".
	 */
	static String Esc(String text) { return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

	static String Utc(Date date)
	{
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
		// output is always UTC with a literal Z.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(date);
	}

	static Date ParseUtc(String text)
	{
		// Text that cannot be parsed, including the "" that Text returns for a missing element,
		// gives the current time instead of an error.
		try { return Date.from(java.time.OffsetDateTime.parse(text).toInstant()); } catch (Exception e) { return new Date(); }
	}

	public Document Call(String body) throws Exception
	{
		// Fails before any connection is opened when no host is set.
		if (m_host == null || m_host.isEmpty()) throw new Exception("Es ist kein Exchange Server eingetragen.");
		HttpURLConnection con = (HttpURLConnection) new URL((m_https ? "https://" : "http://") + m_host + "/EWS/Exchange.asmx").openConnection();
		String login = (m_domain == null || m_domain.isEmpty() ? "" : m_domain + "\\") + m_user + ":" + m_passwort;
		con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)));
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setConnectTimeout(30000);
		con.setReadTimeout(60000);
		String soap = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:t=\"" + T + "\" xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
		try (OutputStream out = con.getOutputStream()) { out.write(soap.getBytes(StandardCharsets.UTF_8)); }
		int code = con.getResponseCode();
		byte[] antwort;
		// For status 400 and above the body comes from the error stream; a null stream gives an
		// empty body.
		try (InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream()) { antwort = in == null ? new byte[0] : in.readAllBytes(); }
		// Any status from 300 upwards throws with only the code; the body read above is not
		// parsed.
		if (code >= 300) throw new Exception("Exchange meldet " + code);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// The parser rejects any document that contains a DOCTYPE.
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(antwort));
		NodeList texte = doc.getElementsByTagNameNS("http://schemas.microsoft.com/exchange/services/2006/messages", "MessageText");
		NodeList fehler = doc.getElementsByTagNameNS("*", "ResponseCode");
		// Every ResponseCode in the answer is checked. The first one that is not NoError throws,
		// using the MessageText at the same index when there is one, otherwise the code itself.
		for (int i = 0; i < fehler.getLength(); i++)
			if (!"NoError".equals(fehler.item(i).getTextContent())) throw new Exception("Exchange: " + (texte.getLength() > i ? texte.item(i).getTextContent() : fehler.item(i).getTextContent()));
		return doc;
	}

	static String Text(Element e, String name)
	{
		NodeList list = e.getElementsByTagNameNS(T, name);
		// A missing element gives "", which is why absent Exchange fields become empty strings on
		// the items.
		return list.getLength() == 0 ? "" : list.item(0).getTextContent();
	}

	/** The text of the entry with the key (e.g. PhoneNumbers/Entry Key=BusinessPhone). */
	static Element Entry(Element e, String liste, String key)
	{
		NodeList list = e.getElementsByTagNameNS(T, liste);
		if (list.getLength() == 0) return null;
		// Only the first list element with this name is searched. The result is null when the list
		// or the key is missing.
		NodeList entries = ((Element) list.item(0)).getElementsByTagNameNS(T, "Entry");
		for (int i = 0; i < entries.getLength(); i++) if (key.equals(((Element) entries.item(i)).getAttribute("Key"))) return (Element) entries.item(i);
		return null;
	}

	static String SyncId(Element e)
	{
		NodeList list = e.getElementsByTagNameNS(T, "ExtendedProperty");
		// Items requests only SYNC_PROP as an additional property, so the first ExtendedProperty
		// found is taken as the sync id; "" when there is none.
		return list.getLength() == 0 ? "" : Text((Element) list.item(0), "Value");
	}

	List<Element> Items(String folder, String view, String shape, String tag) throws Exception
	{
		// view is inserted as given: "" for no view, or a CalendarView that limits the calendar to
		// a time range. The result contains every element named tag anywhere in the answer.
		Document doc = Call("<m:FindItem Traversal=\"Shallow\"><m:ItemShape><t:BaseShape>" + shape + "</t:BaseShape><t:AdditionalProperties>" + SYNC_PROP + "</t:AdditionalProperties></m:ItemShape>" + view + "<m:ParentFolderIds><t:DistinguishedFolderId Id=\"" + folder + "\"/></m:ParentFolderIds></m:FindItem>");
		List<Element> list = new ArrayList<>();
		NodeList items = doc.getElementsByTagNameNS(T, tag);
		for (int i = 0; i < items.getLength(); i++) list.add((Element) items.item(i));
		return list;
	}

	/** Creates the item in the folder and returns its id. */
	String Create(String folder, String item_xml) throws Exception
	{
		// SendToNone keeps Exchange from sending meeting invitations. The returned id is the Id of
		// the first ItemId in the answer, or "" if there is none.
		Document doc = Call("<m:CreateItem SendMeetingInvitations=\"SendToNone\"><m:SavedItemFolderId><t:DistinguishedFolderId Id=\"" + folder + "\"/></m:SavedItemFolderId><m:Items>" + item_xml + "</m:Items></m:CreateItem>");
		NodeList ids = doc.getElementsByTagNameNS(T, "ItemId");
		return ids.getLength() == 0 ? "" : ((Element) ids.item(0)).getAttribute("Id");
	}

	/** Sets the fields of an item (SetItemField parts). */
	void Update(String id, String set_fields) throws Exception
	{
		// The id is escaped here. set_fields must already be complete SetItemField fragments.
		// AlwaysOverwrite makes the server values give way to these.
		Call("<m:UpdateItem ConflictResolution=\"AlwaysOverwrite\" SendMeetingInvitationsOrCancellations=\"SendToNone\"><m:ItemChanges><t:ItemChange><t:ItemId Id=\"" + Esc(id) + "\"/><t:Updates>" + set_fields + "</t:Updates></t:ItemChange></m:ItemChanges></m:UpdateItem>");
	}

	/**
	 * inhalt is wrapped in an element named tag, so callers pass the item type (Contact,
	 * CalendarItem) together with the field element itself.
	 */
	static String SetField(String uri, String tag, String inhalt) { return "<t:SetItemField><t:FieldURI FieldURI=\"" + uri + "\"/><t:" + tag + ">" + inhalt + "</t:" + tag + "></t:SetItemField>"; }
	/**
	 * Unlike SetField, this addresses the property by the ExtendedFieldURI in SYNC_PROP.
	 */
	static String SetSyncId(String tag, long sync_id) { return "<t:SetItemField>" + SYNC_PROP + "<t:" + tag + ">" + SyncProp(sync_id) + "</t:" + tag + "></t:SetItemField>"; }
	static String SyncProp(long sync_id) { return "<t:ExtendedProperty>" + SYNC_PROP + "<t:Value>" + sync_id + "</t:Value></t:ExtendedProperty>"; }
}
