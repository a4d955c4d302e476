/*
 * Serves the synchronised appointments and tasks over a small CalDAV endpoint on the JDK's
 * built-in HTTP(S) server. Run builds the server and binds Handle to the path PFAD. Each request
 * is authenticated with Basic credentials through Anmelden. It is then answered from Termine,
 * which is rendered by Event, Kalender or Multistatus, or, for PUT, written back by Übernehmen
 * inside a TAHelper transaction. The running server is the only shared state: Run and Exit both
 * synchronise on the manager while they set or clear it.
 */
package de.zenlatro.jpa.manager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import de.zenlatro.config.database.CaldavConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.CertificateConfigHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.AnmeldeHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.component.CalendarComponent;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.component.VToDo;
import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.QPtTermin;

/**
 * The CalDAV service of this PC (CaldavConfig, "CalDAV-Konfiguration"): while a user is logged in, phones and calendar programs reach
 * the appointments (VEVENT) and tasks (VTODO) marked for synchronisation (4811, 12412: 1 to the device, 2 both ways) of each Bearbeiter at
 * http(s)://host:port/caldav/ with the Bearbeiter's name and password. Entries synchronised both ways take changes (PUT) back.
 * The server is started again after each reconnection interval if it is not running.
 */
public class CaldavManager extends BaseManager
{
	/**
	 * Field numbers read through GetDaten/SetDaten: the first line belongs to appointments, the
	 * second to tasks.
	 */
	static final int DATUM = 3900, NOTIZ = 3901, DAUER = 4102, BEMERKUNG = 4104, ORT = 4105, CALDAV = 4111, BEARBEITER = 1905;
	static final int AUSGEFUEHRT = 13507, AUSGEFUEHRT_AM = 13508, TITEL = 13504, TEXT = 13505, AUSFUEHREN_AM = 13506, AUFGABE_CALDAV = 13512;
	static final String PFAD = "/caldav/";

	private final int m_port;
	private final boolean m_ssl;
	/**
	 * The repeat interval in milliseconds handed to the base manager through GetInterval.
	 */
	private final long m_interval;
	/**
	 * Volatile because GetPort reads it without the lock that Run and Exit hold.
	 */
	private volatile HttpServer m_server;

	CaldavManager(int port, boolean ssl, long interval)
	{
		m_port = port;
		m_ssl = ssl;
		m_interval = interval;
	}

	/** The service as the settings of this PC ask for it, started at once; null when this PC runs no CalDAV service. */
	static CaldavManager CreateManager()
	{
		CaldavConfig config = CaldavConfig.GetConfig();
		if (!config.IsCaldavService())
			return null;
		// The port follows the SSL setting, and the interval is at least one minute: a configured
		// 0 gives 60000 ms and 5 gives 300000 ms.
		CaldavManager manager = new CaldavManager(config.IsSSLConnection() ? config.GetCaldavHttpsPort() : config.GetCaldavHttpPort(), config.IsSSLConnection(),
			Math.max(1, config.GetReconnectionTimeMinuten()) * 60000L);
		manager.Run();
		return manager;
	}

	@Override
	protected long GetInterval()
	{
		return m_interval;
	}

	/** Starts the server when it is not running (again). */
	@Override
	protected synchronized void Run()
	{
		// Repeated calls leave a running server alone; after a failed start the field stays null,
		// so the next call tries again.
		if (m_server != null)
			return;
		try
		{
			HttpServer server = m_ssl ? HttpsServer.create(new InetSocketAddress(m_port), 0) : HttpServer.create(new InetSocketAddress(m_port), 0);
			if (server instanceof HttpsServer https)
				https.setHttpsConfigurator(new HttpsConfigurator(SSL()));
			// Every path below PFAD reaches Handle, which tells the collection from single entries
			// by the rest of the path.
			server.createContext(PFAD, this::Handle);
			server.start();
			m_server = server;
			LogHelper.Log1("CalDAV-Dienst gestartet auf Port " + GetPort());
		}
		catch (Exception e)
		{
			// The error is logged and not thrown, so a busy port does not stop the caller.
			LogHelper.LogError("CalDAV-Dienst: der Port " + m_port + " kann nicht geöffnet werden: " + e.getLocalizedMessage());
		}
	}

	@Override
	protected synchronized void Exit()
	{
		if (m_server != null)
			m_server.stop(0);
		m_server = null;
	}

	int GetPort()
	{
		// Reports the port actually bound, or 0 while no server runs.
		return m_server == null ? 0 : m_server.getAddress().getPort();
	}

	static SSLContext SSL() throws Exception
	{
		String pfad = CertificateConfigHelper.GetCertificatePath(), key = CertificateConfigHelper.GetCaldavCertificatePassword();
		// An empty key-store password falls back to the key password, so a single password serves
		// both.
		String store = CertificateConfigHelper.GetCaldavKeyStorePassword().isEmpty() ? key : CertificateConfigHelper.GetCaldavKeyStorePassword();
		// The key-store type is chosen by file name: ".jks" gives JKS, and any other name is read
		// as PKCS12.
		KeyStore keystore = KeyStore.getInstance(pfad.endsWith(".jks") ? "JKS" : "PKCS12");
		try (InputStream in = new FileInputStream(pfad))
		{
			keystore.load(in, store.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		// The store is opened with the store password and its keys with the key password.
		kmf.init(keystore, key.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	// ---------------------------------------------------------------- requests

	void Handle(HttpExchange ex) throws IOException
	{
		try
		{
			// Each request is authenticated anew; no session is kept between requests.
			IObjectInfo bearbeiter = Anmelden(ex.getRequestHeaders().getFirst("Authorization"));
			if (bearbeiter == null)
			{
				// The 401 with this header makes clients retry with Basic credentials.
				ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"Zenlatro\"");
				Antwort(ex, 401, "text/plain", "");
				return;
			}
			// The remainder after "/caldav/" names the resource, for example "abc.ics" for an
			// entry or "" for the collection.
			String name = ex.getRequestURI().getPath().substring(PFAD.length());
			// Only an ".ics" name selects one entry; any other name falls back to the whole
			// calendar.
			String uid = name.endsWith(".ics") ? name.substring(0, name.length() - 4) : "";
			switch (ex.getRequestMethod())
			{
				case "OPTIONS" ->
				{
					ex.getResponseHeaders().add("DAV", "1, calendar-access");
					ex.getResponseHeaders().add("Allow", "OPTIONS, GET, PUT, PROPFIND, REPORT");
					Antwort(ex, 200, "text/plain", "");
				}
				// Entries are listed for REPORT or for PROPFIND with Depth 1; a Depth 0 PROPFIND
				// on the collection returns only the collection itself.
				case "PROPFIND", "REPORT" -> Antwort(ex, 207, "application/xml; charset=utf-8", Multistatus(bearbeiter, uid,
					ex.getRequestMethod().equals("REPORT") || "1".equals(ex.getRequestHeaders().getFirst("Depth"))));
				case "GET" ->
				{
					List<IObjectInfo> termine = Termine(bearbeiter, uid);
					// An unknown entry answers 404, while the collection answers 200 even when it
					// is empty.
					if (!uid.isEmpty() && termine.isEmpty())
						Antwort(ex, 404, "text/plain", "");
					else
						Antwort(ex, 200, "text/calendar; charset=utf-8", Kalender(termine));
				}
				case "PUT" -> Antwort(ex, Übernehmen(bearbeiter, uid, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)), "text/plain", "");
				default -> Antwort(ex, 405, "text/plain", "");
			}
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			// String.valueOf turns a null message into the text "null" instead of failing a second
			// time.
			Antwort(ex, 500, "text/plain", String.valueOf(e.getLocalizedMessage()));
		}
	}

	static void Antwort(HttpExchange ex, int status, String typ, String text) throws IOException
	{
		byte[] daten = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", typ);
		// The length -1 tells HttpExchange that no body follows, so empty answers send only
		// headers.
		ex.sendResponseHeaders(status, daten.length == 0 ? -1 : daten.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(daten);
		}
	}

	/** The Bearbeiter of the Basic credentials (name or Kürzel and his password), null if they don't fit. */
	static IObjectInfo Anmelden(String header)
	{
		if (header == null || !header.startsWith("Basic "))
			return null;
		// The limit of 2 keeps colons inside the password, so "anna:a:b" gives the name "anna" and
		// the password "a:b". Bad Base64 throws, and Handle answers 500.
		String[] teile = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
		// The name is compared without regard to case, and the first Bearbeiter whose name fits
		// and whose password is correct wins.
		for (IObjectInfo b : Network.GetClientManager().GetAlleBearbeiter())
			if (teile.length == 2 && (b.GetDatenText(1912).equalsIgnoreCase(teile[0]) || b.GetDatenText(16234).equalsIgnoreCase(teile[0]))
				&& AnmeldeHelper.IsCorrectPasswort(b, teile[1]))
				return b;
		return null;
	}

	/** The appointments and tasks of the Bearbeiter marked for synchronisation (only the one of uid when it is given). */
	static List<IObjectInfo> Termine(IObjectInfo bearbeiter, String uid)
	{
		return Network.GetClientManager().GetQuery(new IQueryInfo()
		{
			public Class<?>[] GetClasses() { return new Class<?>[] { QPtTermin.class, QPtAufgabe.class }; }

			public boolean Matches(IObjectInfo o)
			{
				// The resource name turns back into the stored UID text by undoing Uid's ':' to
				// '-' replacement.
				return Sync(o) != 0 && bearbeiter.GetZenlatroUID().equals(o.GetDatenZenlatroUID(BEARBEITER))
					&& (uid.isEmpty() || o.GetZenlatroUID().GetTextFromUID().equals(uid.replace('-', ':')));
			}
		});
	}

	/** The synchronisation chosen for an appointment or a task: 0 none, 1 to the device, 2 both ways. */
	static int Sync(IObjectInfo o)
	{
		return o.GetDatenInt(o.IsInstanceOf(QPtAufgabe.class) ? AUFGABE_CALDAV : CALDAV);
	}

	static String Uid(IObjectInfo termin)
	{
		return termin.GetZenlatroUID().GetTextFromUID().replace(':', '-');
	}

	static String Etag(IObjectInfo termin)
	{
		// The hash of the rendered entry changes with any shown field, but also with DTSTAMP,
		// which changes once a day.
		return "\"" + Integer.toHexString(Event(termin).hashCode()) + "\"";
	}

	static String Zeit(Date d)
	{
		// A new formatter is built on each call because SimpleDateFormat is not safe to share
		// between request threads.
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(d);
	}

	static String Text(String text)
	{
		// Backslashes are escaped first so the escapes added afterwards are not doubled: a,b
		// followed by a line break and c becomes "a\,b\nc"; carriage returns are dropped.
		return text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r", "").replace("\n", "\\n");
	}

	/** An appointment as VEVENT (the Notiz as its DESCRIPTION), a task as VTODO (title, due date, text, carried out). */
	static String Event(IObjectInfo termin)
	{
		// The first nine characters are the UTC day plus the 'T', so DTSTAMP is midnight of the
		// current day and stays stable for all requests within that day.
		String kopf = "UID:" + Uid(termin) + "\r\nDTSTAMP:" + Zeit(new Date()).substring(0, 9) + "000000Z\r\n";
		if (termin.IsInstanceOf(QPtAufgabe.class))
		{
			MyCalendar fällig = termin.GetDatenDate(AUSFUEHREN_AM);
			return "BEGIN:VTODO\r\n" + kopf + "SUMMARY:" + Text(termin.GetDatenText(TITEL)) + (fällig.IsUndefined() ? "" : "\r\nDUE:" + Zeit(fällig.GetDate()))
				+ "\r\nDESCRIPTION:" + Text(termin.GetDatenText(TEXT)) + "\r\nSTATUS:" + (termin.GetDatenBool(AUSGEFUEHRT) ? "COMPLETED" : "NEEDS-ACTION")
				+ "\r\nEND:VTODO\r\n";
		}
		Date beginn = termin.GetDatenDate(DATUM).GetDate();
		// A blank Bemerkung falls back to another text field for the SUMMARY.
		String text = termin.GetDatenText(BEMERKUNG).isBlank() ? termin.GetDatenText(5206) : termin.GetDatenText(BEMERKUNG);
		// DTEND is the start plus Dauer in minutes: a Dauer of 90 adds 5,400,000 ms.
		return "BEGIN:VEVENT\r\n" + kopf + "DTSTART:" + Zeit(beginn)
			+ "\r\nDTEND:" + Zeit(new Date(beginn.getTime() + termin.GetDatenLong(DAUER) * 60000)) + "\r\nSUMMARY:" + Text(text) + "\r\nLOCATION:"
			+ Text(termin.GetDatenText(ORT)) + "\r\nDESCRIPTION:" + Text(termin.GetDatenText(NOTIZ)) + "\r\nEND:VEVENT\r\n";
	}

	static String Kalender(List<IObjectInfo> termine)
	{
		// Lines end with CRLF as iCalendar requires; Kalender also wraps a single entry for GET
		// and calendar-data.
		StringBuilder b = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Zenlatro//CalDAV//DE\r\n");
		termine.forEach(t -> b.append(Event(t)));
		return b.append("END:VCALENDAR\r\n").toString();
	}

	/** The answer of PROPFIND (the calendar, with its entries at depth 1) and REPORT (the entries with their data). */
	static String Multistatus(IObjectInfo bearbeiter, String uid, boolean einträge)
	{
		List<IObjectInfo> termine = Termine(bearbeiter, uid);
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<d:multistatus xmlns:d=\"DAV:\" xmlns:c=\"urn:ietf:params:xml:ns:caldav\">");
		// The collection entry is added only when no single entry was asked for; its getctag is
		// the hash of the full calendar, so it changes when any entry changes.
		if (uid.isEmpty())
			b.append("<d:response><d:href>").append(PFAD).append("</d:href><d:propstat><d:prop><d:resourcetype><d:collection/><c:calendar/></d:resourcetype>")
				.append("<d:displayname>Zenlatro ").append(Xml(bearbeiter.GetDatenText(1912))).append("</d:displayname><d:getctag>")
				.append(Integer.toHexString(Kalender(termine).hashCode())).append("</d:getctag><c:supported-calendar-component-set><c:comp name=\"VEVENT\"/><c:comp name=\"VTODO\"/>")
				.append("</c:supported-calendar-component-set></d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
		// A request for a single entry lists that entry even without Depth 1.
		if (einträge || !uid.isEmpty())
			for (IObjectInfo t : termine)
				b.append("<d:response><d:href>").append(PFAD).append(Uid(t)).append(".ics</d:href><d:propstat><d:prop><d:getetag>").append(Etag(t))
					.append("</d:getetag><d:getcontenttype>text/calendar</d:getcontenttype><c:calendar-data>").append(Xml(Kalender(List.of(t))))
					.append("</c:calendar-data></d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
		return b.append("</d:multistatus>").toString();
	}

	static String Xml(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String Wert(Property property)
	{
		return property == null ? "" : property.getValue();
	}

	/** A PUT from the device: changes an appointment or a task synchronised both ways (2); others are refused (403). */
	static int Übernehmen(IObjectInfo bearbeiter, String uid, String ics) throws Exception
	{
		VEvent event = null;
		VToDo todo = null;
		// When the body holds several components of the same kind, the last one wins.
		for (CalendarComponent c : new CalendarBuilder().build(new StringReader(ics)).getComponents())
			if (c instanceof VEvent v)
				event = v;
			else if (c instanceof VToDo t)
				todo = t;
		List<IObjectInfo> termine = Termine(bearbeiter, uid);
		// An existing entry decides the kind; without one, the presence of a VTODO decides it.
		boolean aufgabe = termine.isEmpty() ? todo != null : termine.get(0).IsInstanceOf(QPtAufgabe.class);
		// A VEVENT without DTSTART is rejected, because the start is needed for DATUM and DAUER.
		if (aufgabe ? todo == null : event == null || event.getStartDate() == null)
			return 400;
		// A malformed body gets 400 before the 403 for entries that are missing or not
		// synchronised both ways, so new entries can never be created.
		if (uid.isEmpty() || termine.isEmpty() || Sync(termine.get(0)) != 2)
			return 403;
		IObjectInfo termin = termine.get(0);
		if (aufgabe)
		{
			VToDo t = todo;
			// Any status other than COMPLETED, including a missing one, counts as not carried out.
			boolean ausgeführt = "COMPLETED".equals(Wert(t.getStatus()));
			new TAHelper((ThrowingRunnable) () -> {
				termin.SetDaten(TITEL, Wert(t.getSummary()));
				termin.SetDaten(TEXT, Wert(t.getDescription()));
				if (t.getDue() != null)
					termin.SetDaten(AUSFUEHREN_AM, new MyCalendar(t.getDue().getDate()));
				// AUSGEFUEHRT_AM is touched only when the state flips, so repeated PUTs keep the
				// original completion time.
				if (ausgeführt != termin.GetDatenBool(AUSGEFUEHRT))
				{
					termin.SetDaten(AUSGEFUEHRT, ausgeführt);
					termin.SetDaten(AUSGEFUEHRT_AM, ausgeführt ? MyCalendar.currentDateTime() : MyCalendar.Undefined());
				}
			}).Lock(termin).StartWithException();
			return 204;
		}
		// Without DTEND the end is the start, which gives a duration of 0.
		Date beginn = event.getStartDate().getDate(), ende = event.getEndDate() == null ? beginn : event.getEndDate().getDate();
		String text = Wert(event.getSummary()), ort = Wert(event.getLocation()), notiz = Wert(event.getDescription());
		new TAHelper((ThrowingRunnable) () -> {
			termin.SetDaten(DATUM, new MyCalendar(beginn));
			// The length is given in whole minutes and never below 0: 10:00 to 11:30 gives 90, and
			// an end before the start gives 0.
			termin.SetDaten(DAUER, Math.max(0, (ende.getTime() - beginn.getTime()) / 60000));
			termin.SetDaten(BEMERKUNG, text);
			termin.SetDaten(ORT, ort);
			termin.SetDaten(NOTIZ, notiz);
		}).Lock(termin).StartWithException();
		return 204;
	}
}
