/*
 * Talks to Microsoft Graph for the signed-in user. Send performs one HTTP request and returns the
 * body text. Call adds the /v1.0/me prefix and the bearer token from the cached token answer.
 * Liste follows paging links. TestConnection obtains a token answer through the device code flow
 * and checks it with one Call. The nested Json turns answers into maps, lists, strings, Long,
 * Double, Boolean or null, and writes request bodies the same way.
 */
package de.zenlatro.jpa.importexport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

/**
 * Microsoft Graph over HTTP with an OAuth2 token (device code flow of the authority). JSON is read with a small parser;
 * the sync id is kept as a single-value extended property.
 */
class GraphClient
{
	/**
	 * This id is sent when the property is written and in the expand filter, and is compared
	 * case-insensitively when answers are read.
	 */
	static final String SYNC_PROP = "String {6f2a1c3e-4b5d-4e8f-9a0b-1c2d3e4f5a6b} Name ZenlatroSyncId";
	final String m_host;
	final boolean m_https;
	String m_token_cache;

	GraphClient(String host, boolean https, String token_cache) { m_host = host == null || host.isEmpty() ? "graph.microsoft.com" : host; m_https = https || host == null || host.isEmpty(); m_token_cache = token_cache; }

	/**
	 * URLEncoder uses form encoding, which turns spaces into "+"; Expand corrects that to "%20".
	 */
	static String Enc(String s) { return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8); }

	static String Send(String method, String url, String token, String content_type, String body) throws Exception
	{
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// HttpURLConnection refuses PATCH as a request method, so PATCH goes out as POST with the
		// override header.
		con.setRequestMethod("PATCH".equals(method) ? "POST" : method);
		if ("PATCH".equals(method)) con.setRequestProperty("X-HTTP-Method-Override", "PATCH");
		if (token != null) con.setRequestProperty("Authorization", "Bearer " + token);
		// Asks Graph to return times in UTC and bodies as plain text.
		con.setRequestProperty("Prefer", "outlook.timezone=\"UTC\", outlook.body-content-type=\"text\"");
		con.setConnectTimeout(30000);
		con.setReadTimeout(60000);
		// Without a body no output stream is opened, so GET requests send nothing.
		if (body != null)
		{
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", content_type);
			try (OutputStream out = con.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
		}
		int code = con.getResponseCode();
		String text;
		try (InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream()) { text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8); }
		// Statuses from 300 upwards throw with the code and the server text. TestConnection looks
		// for authorization_pending in that message.
		if (code >= 300) throw new Exception("Der Server meldet " + code + ": " + text);
		return text;
	}

	/**
	 * The cached token answer is parsed again on each call, and its access_token is taken.
	 */
	String AccessToken() { return String.valueOf(((Map<?, ?>) Json.Parse(m_token_cache == null || m_token_cache.isEmpty() ? "{}" : m_token_cache)).get("access_token")); }

	Object Call(String method, String pfad, Map<String, Object> body) throws Exception
	{
		String text = Send(method, (m_https ? "https://" : "http://") + m_host + "/v1.0/me" + pfad, AccessToken(), "application/json", body == null ? null : Json.Write(body));
		return text.isEmpty() ? null : Json.Parse(text);
	}

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> Liste(String pfad) throws Exception
	{
		List<Map<String, Object>> list = new ArrayList<>();
		Map<String, Object> antwort = (Map<String, Object>) Call("GET", pfad, null);
		while (true)
		{
			for (Object o : (List<Object>) antwort.getOrDefault("value", new ArrayList<>())) list.add((Map<String, Object>) o);
			Object next = antwort.get("@odata.nextLink");
			if (next == null) break;
			// A nextLink is already a full URL, so it goes to Send directly rather than through
			// Call.
			antwort = (Map<String, Object>) Json.Parse(Send("GET", String.valueOf(next), AccessToken(), "application/json", null));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	static String SyncId(Map<String, Object> item)
	{
		// Only the entry whose id matches SYNC_PROP counts; without one the result is "".
		for (Object o : (List<Object>) item.getOrDefault("singleValueExtendedProperties", new ArrayList<>()))
			if (SYNC_PROP.equalsIgnoreCase(String.valueOf(((Map<String, Object>) o).get("id")))) return String.valueOf(((Map<String, Object>) o).get("value"));
		return "";
	}

	/**
	 * The filter keeps only the sync property in the expansion; its id is encoded with spaces
	 * written as %20.
	 */
	static String Expand() { return "$expand=singleValueExtendedProperties($filter=id%20eq%20'" + Enc(SYNC_PROP).replace("+", "%20") + "')"; }

	static List<Object> SyncProp(long sync_id)
	{
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("id", SYNC_PROP);
		p.put("value", String.valueOf(sync_id));
		List<Object> list = new ArrayList<>();
		list.add(p);
		return list;
	}

	/** Signs in with the device code flow: the user enters the shown code on the authority's page. Returns the token answer (JSON) and checks it with /me (over plain HTTP only when the authority is a plain HTTP one). */
	@SuppressWarnings("unchecked")
	static String TestConnection(String host, String user, String client_id, String authority, String scope) throws Exception
	{
		// The authority is given a trailing slash so the oauth2 paths can be appended.
		String base = authority.endsWith("/") ? authority : authority + "/";
		// offline_access is added to the configured scope in the device code request.
		Map<String, Object> code = (Map<String, Object>) Json.Parse(Send("POST", base + "oauth2/v2.0/devicecode", null, "application/x-www-form-urlencoded", "client_id=" + Enc(client_id) + "&scope=" + Enc(scope + " offline_access")));
		UserInterfaceCore.DoMessage(new MessageInfo("Anmeldung " + user, "Bitte öffnen Sie " + code.get("verification_uri") + " und geben Sie den Code <b>" + code.get("user_code") + "</b> ein. Danach bestätigen Sie hier.", "OK", Modus.Hinweis));
		// The deadline is now plus expires_in seconds from the answer, defaulting to 900.
		long ende = System.currentTimeMillis() + 1000L * ((Number) code.getOrDefault("expires_in", 900)).longValue();
		while (System.currentTimeMillis() < ende)
		{
			try
			{
				String token = Send("POST", base + "oauth2/v2.0/token", null, "application/x-www-form-urlencoded", "grant_type=urn:ietf:params:oauth:grant-type:device_code&client_id=" + Enc(client_id) + "&device_code=" + Enc(String.valueOf(code.get("device_code"))));
				new GraphClient(host, !authority.startsWith("http://"), token).Call("GET", "", null);
				return token;
			}
			catch (Exception e) { if (!String.valueOf(e.getMessage()).contains("authorization_pending")) throw e; }
			// The wait between polls comes from interval, in seconds, defaulting to 5.
			Thread.sleep(1000L * ((Number) code.getOrDefault("interval", 5)).longValue());
		}
		// Reached only when every attempt before the deadline was still pending.
		throw new Exception("Die Anmeldung wurde nicht rechtzeitig bestätigt.");
	}

	/** A small JSON reader and writer (objects as maps, arrays as lists, numbers as Double or Long). */
	static class Json
	{
		/**
		 * Parse creates a new instance for each text, so the position never carries over between
		 * parses.
		 */
		private final String m_text;
		private int m_pos = 0;
		private Json(String text) { m_text = text; }

		static Object Parse(String text) { Json j = new Json(text); return j.Wert(); }

		/**
		 * Skips whitespace and returns the current character without consuming it, or 0 at the end
		 * of the text.
		 */
		private char Next() { while (m_pos < m_text.length() && Character.isWhitespace(m_text.charAt(m_pos))) m_pos++; return m_pos < m_text.length() ? m_text.charAt(m_pos) : 0; }

		private Object Wert()
		{
			char c = Next();
			if (c == '{')
			{
				Map<String, Object> map = new LinkedHashMap<>();
				m_pos++;
				// After the key, Next moves to the colon and m_pos++ consumes it. The value is
				// then parsed recursively, and a following comma is consumed.
				while (Next() != '}') { String key = Text(); Next(); m_pos++; map.put(key, Wert()); if (Next() == ',') m_pos++; }
				m_pos++;
				return map;
			}
			if (c == '[')
			{
				List<Object> list = new ArrayList<>();
				m_pos++;
				while (Next() != ']') { list.add(Wert()); if (Next() == ',') m_pos++; }
				m_pos++;
				return list;
			}
			if (c == '"') return Text();
			// A bare token runs up to the next comma, closing bracket or whitespace.
			int start = m_pos;
			while (m_pos < m_text.length() && ",}] \n\r\t".indexOf(m_text.charAt(m_pos)) < 0) m_pos++;
			String w = m_text.substring(start, m_pos);
			if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
			if (w.equals("null")) return null;
			// A token with '.', 'e' or 'E' becomes a Double, any other a Long: "12" gives 12L,
			// "1.5" gives 1.5 and "1e3" gives 1000.0.
			return w.contains(".") || w.contains("e") || w.contains("E") ? (Object) Double.valueOf(w) : (Object) Long.valueOf(w);
		}

		/**
		 * Starts at the opening quote.
		 */
		private String Text()
		{
			StringBuilder sb = new StringBuilder();
			m_pos++;
			while (m_text.charAt(m_pos) != '"')
			{
				char c = m_text.charAt(m_pos++);
				if (c == '\\')
				{
					char e = m_text.charAt(m_pos++);
					if (e == 'u') { sb.append((char) Integer.parseInt(m_text.substring(m_pos, m_pos + 4), 16)); m_pos += 4; }
					else sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
				}
				else sb.append(c);
			}
			m_pos++;
			return sb.toString();
		}

		static String Write(Object o)
		{
			if (o == null) return "null";
			if (o instanceof Map)
			{
				StringBuilder sb = new StringBuilder("{");
				// A comma is added before each entry except the first, because sb holds only "{"
				// until the first entry is added. Keys are always written as strings.
				for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) sb.append(sb.length() > 1 ? "," : "").append(Write(String.valueOf(e.getKey()))).append(':').append(Write(e.getValue()));
				return sb.append('}').toString();
			}
			if (o instanceof List)
			{
				StringBuilder sb = new StringBuilder("[");
				for (Object e : (List<?>) o) sb.append(sb.length() > 1 ? "," : "").append(Write(e));
				return sb.append(']').toString();
			}
			// Numbers and booleans are written unquoted; any other object is written as a quoted
			// string of its toString.
			if (o instanceof Number || o instanceof Boolean) return o.toString();
			StringBuilder sb = new StringBuilder("\"");
			for (char c : o.toString().toCharArray()) sb.append(c == '"' ? "\\\"" : c == '\\' ? "\\\\" : c == '\n' ? "\\n" : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			return sb.append('"').toString();
		}
	}
}
