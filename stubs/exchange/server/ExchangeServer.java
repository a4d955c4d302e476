/*
 * Imitates the Exchange mailbox that the program uses over EWS and Graph, but holds one mailbox in
 * memory only, so everything in it is lost when the process ends.
 */
package exchange.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for an Exchange server (not rebuilt): one mailbox kept in memory, reached over HTTP on this machine with
 * the subset of Exchange Web Services (/EWS/Exchange.asmx: FindItem, CreateItem, UpdateItem, GetFolder) and of
 * Microsoft Graph (/v1.0/me: events, calendarView, contacts, sendMail, inbox messages; device code sign-in under
 * /{tenant}/oauth2/v2.0/) that the program uses. EWS takes the user and password given; Graph the token it issued.
 */
public class ExchangeServer
{
	static final String T = "http://schemas.microsoft.com/exchange/services/2006/types", M = "http://schemas.microsoft.com/exchange/services/2006/messages";
	private final String m_user, m_passwort, m_token = UUID.randomUUID().toString();
	private final HttpServer m_server;
	private final Document m_store;
	private final Map<String, Map<String, Element>> m_ews = new LinkedHashMap<>();
	private final Map<String, Map<String, Map<String, Object>>> m_graph = new LinkedHashMap<>();

	public ExchangeServer(int port, String user, String passwort) throws Exception
	{
		m_user = user;
		m_passwort = passwort;
		m_store = Factory().newDocumentBuilder().newDocument();
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		m_server.createContext("/", this::Handle);
	}

	public void Start() { m_server.start(); }
	public void Stop() { m_server.stop(0); }
	public int GetPort() { return m_server.getAddress().getPort(); }

	static DocumentBuilderFactory Factory() { DocumentBuilderFactory f = DocumentBuilderFactory.newInstance(); f.setNamespaceAware(true); return f; }

	private synchronized void Handle(HttpExchange ex) throws IOException
	{
		int code = 200;
		String antwort, typ = "application/json";
		try
		{
			String pfad = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
			if (pfad.equalsIgnoreCase("/EWS/Exchange.asmx"))
			{
				typ = "text/xml; charset=utf-8";
				String login = auth.startsWith("Basic ") ? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8) : "";
				if (!login.replaceFirst("^.*\\\\", "").equals(m_user + ":" + m_passwort)) { code = 401; antwort = ""; }
				else antwort = Ews(body);
			}
			else if (pfad.contains("/oauth2/v2.0/")) antwort = OAuth(pfad);
			else if (!auth.equals("Bearer " + m_token)) { code = 401; antwort = "{\"error\":{\"code\":\"InvalidAuthenticationToken\"}}"; }
			else
			{
				String method = ex.getRequestHeaders().containsKey("X-HTTP-Method-Override") ? ex.getRequestHeaders().getFirst("X-HTTP-Method-Override") : ex.getRequestMethod();
				antwort = Graph(method, pfad, ex.getRequestURI().getRawQuery(), body);
				if (antwort == null) { code = 202; antwort = ""; }
			}
		}
		catch (Exception e) { code = 400; antwort = "{\"error\":{\"message\":" + Json.Write(String.valueOf(e)) + "}}"; }
		byte[] daten = antwort.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", typ);
		ex.sendResponseHeaders(code, daten.length == 0 ? -1 : daten.length);
		if (daten.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(daten); }
		ex.close();
	}

	// ---------------------------------------------------------------- EWS

	private static Element Child(Element e, String ns, String name) { NodeList l = e.getElementsByTagNameNS(ns, name); return l.getLength() == 0 ? null : (Element) l.item(0); }
	private static String Folder(Element op, String def) { Element f = op == null ? null : Child(op, T, "DistinguishedFolderId"); return f == null ? def : f.getAttribute("Id"); }
	private Map<String, Element> Ordner(String name) { return m_ews.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

	private String Ews(String body) throws Exception
	{
		Document req = Factory().newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
		Element op = (Element) req.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
		for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) { op = (Element) n; break; }
		String name = op.getLocalName(), inhalt;
		if (name.equals("GetFolder")) inhalt = "<m:Folders><t:Folder><t:FolderId Id=\"" + Folder(op, "inbox") + "\"/></t:Folder></m:Folders>";
		else if (name.equals("CreateItem"))
		{
			StringBuilder sb = new StringBuilder("<m:Items>");
			String ordner = Folder(Child(op, M, "SavedItemFolderId"), "drafts");
			for (Node n = Child(op, M, "Items").getFirstChild(); n != null; n = n.getNextSibling())
			{
				if (!(n instanceof Element)) continue;
				Element item = (Element) m_store.importNode(n, true);
				String id = UUID.randomUUID().toString();
				Element item_id = m_store.createElementNS(T, "t:ItemId");
				item_id.setAttribute("Id", id);
				item.insertBefore(item_id, item.getFirstChild());
				// Unlike EWS, which sends a message or saves it in the folder asked for, each
				// created Message lands in this inbox, and SendAndSaveCopy only adds a sentitems
				// copy keyed by the id plus s.
				if (item.getLocalName().equals("Message")) { ordner = "inbox"; if ("SendAndSaveCopy".equals(op.getAttribute("MessageDisposition"))) Ordner("sentitems").put(id + "s", (Element) item.cloneNode(true)); }
				Ordner(ordner).put(id, item);
				sb.append("<t:").append(item.getLocalName()).append("><t:ItemId Id=\"").append(id).append("\"/></t:").append(item.getLocalName()).append('>');
			}
			inhalt = sb.append("</m:Items>").toString();
		}
		else if (name.equals("UpdateItem"))
		{
			NodeList changes = op.getElementsByTagNameNS(T, "ItemChange");
			for (int i = 0; i < changes.getLength(); i++)
			{
				String id = Child((Element) changes.item(i), T, "ItemId").getAttribute("Id");
				Element item = m_ews.values().stream().map(o -> o.get(id)).filter(e -> e != null).findFirst().orElseThrow(() -> new Exception("ErrorItemNotFound"));
				// Only SetItemField is applied here; AppendToItemField and DeleteItemField, which
				// EWS also takes, are ignored.
				NodeList sets = ((Element) changes.item(i)).getElementsByTagNameNS(T, "SetItemField");
				for (int k = 0; k < sets.getLength(); k++)
					for (Node n = sets.item(k).getFirstChild(); n != null; n = n.getNextSibling())
						if (n instanceof Element && !((Element) n).getLocalName().endsWith("FieldURI"))
							for (Node w = n.getFirstChild(); w != null; w = w.getNextSibling())
								if (w instanceof Element)
								{
									Element alt = Child(item, T, w.getLocalName());
									Element neu = (Element) m_store.importNode(w, true);
									if (alt != null) item.replaceChild(neu, alt); else item.appendChild(neu);
								}
			}
			inhalt = "";
		}
		else if (name.equals("FindItem"))
		{
			Element view = Child(op, M, "CalendarView"), query = Child(op, M, "QueryString");
			StringBuilder sb = new StringBuilder("<m:RootFolder><t:Items>");
			for (Element item : Ordner(Folder(Child(op, M, "ParentFolderIds"), "inbox")).values())
			{
				if (view != null)
				{
					OffsetDateTime start = OffsetDateTime.parse(Child(item, T, "Start").getTextContent());
					if (start.isBefore(OffsetDateTime.parse(view.getAttribute("StartDate"))) || start.isAfter(OffsetDateTime.parse(view.getAttribute("EndDate")))) continue;
				}
				// EWS reads QueryString as an Advanced Query Syntax search; here it only has to
				// occur literally in the item text or the decoded MIME.
				if (query != null && !Text(item).contains(query.getTextContent())) continue;
				sb.append(Xml(item));
			}
			inhalt = sb.append("</t:Items></m:RootFolder>").toString();
		}
		else throw new Exception("Operation " + name + " wird nicht unterstützt.");
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:t=\"" + T + "\" xmlns:m=\"" + M + "\"><s:Body><m:" + name + "Response><m:ResponseMessages><m:" + name
				+ "ResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>" + inhalt + "</m:" + name + "ResponseMessage></m:ResponseMessages></m:" + name + "Response></s:Body></s:Envelope>";
	}

	/** The text of an item; MIME content decoded. */
	private static String Text(Element item)
	{
		Element mime = Child(item, T, "MimeContent");
		return mime == null ? item.getTextContent() : new String(Base64.getMimeDecoder().decode(mime.getTextContent()), StandardCharsets.UTF_8);
	}

	private static String Xml(Element e) throws Exception
	{
		StringWriter w = new StringWriter();
		var t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty("omit-xml-declaration", "yes");
		t.transform(new DOMSource(e), new StreamResult(w));
		return w.toString();
	}

	// ---------------------------------------------------------------- Graph

	private String OAuth(String pfad)
	{
		// Any token request gets the one fixed token, and the device code, client and user are not
		// checked as the Microsoft identity platform would check them.
		if (pfad.endsWith("/devicecode")) return "{\"device_code\":\"" + UUID.randomUUID() + "\",\"user_code\":\"STANDIN\",\"verification_uri\":\"http://127.0.0.1:" + GetPort() + "/device\",\"expires_in\":900,\"interval\":1}";
		return "{\"token_type\":\"Bearer\",\"access_token\":\"" + m_token + "\",\"refresh_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":3600}";
	}

	private Map<String, Map<String, Object>> Sammlung(String name) { return m_graph.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

	@SuppressWarnings("unchecked")
	private String Graph(String method, String pfad, String query, String body) throws Exception
	{
		Map<String, String> q = new LinkedHashMap<>();
		if (query != null) for (String teil : query.split("&")) { String[] kv = teil.split("=", 2); q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : ""); }
		String[] teile = pfad.replaceFirst("^/v1\\.0/me/?", "").split("/");
		if (teile[0].isEmpty()) return "{\"id\":\"standin\",\"userPrincipalName\":" + Json.Write(m_user) + "}";
		if (teile[0].equals("sendMail"))
		{
			Map<String, Object> mail = new LinkedHashMap<>();
			mail.put("id", UUID.randomUUID().toString());
			// Graph would send the message; here its decoded MIME text is only kept in this inbox,
			// and returning null makes Handle answer 202.
			mail.put("mime", new String(Base64.getMimeDecoder().decode(body.trim()), StandardCharsets.UTF_8));
			Sammlung("inbox").put((String) mail.get("id"), mail);
			return null;
		}
		if (teile[0].equals("mailFolders"))
		{
			// The search is a plain substring test with quotes removed, not a KQL search, and only
			// the id of each match is returned.
			String suche = q.getOrDefault("$search", "").replace("\"", "");
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> m : Sammlung("inbox").values()) if (String.valueOf(m.get("mime")).contains(suche)) { Map<String, Object> r = new LinkedHashMap<>(); r.put("id", m.get("id")); list.add(r); }
			return "{\"value\":" + Json.Write(list) + "}";
		}
		String sammlung = teile[0].equals("calendarView") ? "events" : teile[0];
		if (method.equals("POST") && teile.length == 1)
		{
			Map<String, Object> item = (Map<String, Object>) Json.Parse(body);
			item.put("id", UUID.randomUUID().toString());
			Sammlung(sammlung).put((String) item.get("id"), item);
			return Json.Write(item);
		}
		if (method.equals("PATCH") && teile.length == 2)
		{
			Map<String, Object> item = Sammlung(sammlung).get(URLDecoder.decode(teile[1], StandardCharsets.UTF_8));
			if (item == null) throw new Exception("ErrorItemNotFound");
			item.putAll((Map<String, Object>) Json.Parse(body));
			return Json.Write(item);
		}
		// A GET of one item id, or any other method such as DELETE, also ends here and lists the
		// whole collection, where Graph would return or delete just that item.
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> item : Sammlung(sammlung).values())
		{
			if (teile[0].equals("calendarView"))
			{
				String start = String.valueOf(((Map<String, Object>) item.get("start")).get("dateTime")) + "Z";
				// Recurring events are not expanded as Graph does, and times are compared as text,
				// so the bounds must share the UTC format of start.dateTime plus Z.
				if (start.compareTo(q.getOrDefault("startDateTime", "")) < 0 || start.compareTo(q.getOrDefault("endDateTime", "9")) > 0) continue;
			}
			list.add(item);
		}
		return "{\"value\":" + Json.Write(list) + "}";
	}

	/** Small JSON reader and writer (objects as maps, arrays as lists). */
	static class Json
	{
		private final String m_t;
		private int m_p = 0;
		private Json(String t) { m_t = t; }
		static Object Parse(String t) { return new Json(t).Wert(); }
		private char Next() { while (m_p < m_t.length() && Character.isWhitespace(m_t.charAt(m_p))) m_p++; return m_p < m_t.length() ? m_t.charAt(m_p) : 0; }

		private Object Wert()
		{
			char c = Next();
			if (c == '{') { Map<String, Object> m = new LinkedHashMap<>(); m_p++; while (Next() != '}') { String k = Str(); Next(); m_p++; m.put(k, Wert()); if (Next() == ',') m_p++; } m_p++; return m; }
			if (c == '[') { List<Object> l = new ArrayList<>(); m_p++; while (Next() != ']') { l.add(Wert()); if (Next() == ',') m_p++; } m_p++; return l; }
			if (c == '"') return Str();
			int s = m_p;
			while (m_p < m_t.length() && ",}] \n\r\t".indexOf(m_t.charAt(m_p)) < 0) m_p++;
			String w = m_t.substring(s, m_p);
			return w.equals("null") ? null : w.equals("true") || w.equals("false") ? (Object) Boolean.valueOf(w) : (Object) Double.valueOf(w);
		}

		private String Str()
		{
			StringBuilder sb = new StringBuilder();
			m_p++;
			while (m_t.charAt(m_p) != '"')
			{
				char c = m_t.charAt(m_p++);
				if (c != '\\') { sb.append(c); continue; }
				char e = m_t.charAt(m_p++);
				if (e == 'u') { sb.append((char) Integer.parseInt(m_t.substring(m_p, m_p + 4), 16)); m_p += 4; }
				else sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
			}
			m_p++;
			return sb.toString();
		}

		static String Write(Object o)
		{
			if (o == null) return "null";
			StringBuilder sb = new StringBuilder();
			if (o instanceof Map) { sb.append('{'); for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) sb.append(sb.length() > 1 ? "," : "").append(Write(String.valueOf(e.getKey()))).append(':').append(Write(e.getValue())); return sb.append('}').toString(); }
			if (o instanceof List) { sb.append('['); for (Object e : (List<?>) o) sb.append(sb.length() > 1 ? "," : "").append(Write(e)); return sb.append(']').toString(); }
			if (o instanceof Number || o instanceof Boolean) return o.toString();
			sb.append('"');
			for (char c : o.toString().toCharArray()) sb.append(c == '"' ? "\\\"" : c == '\\' ? "\\\\" : c == '\n' ? "\\n" : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			return sb.append('"').toString();
		}
	}
}
