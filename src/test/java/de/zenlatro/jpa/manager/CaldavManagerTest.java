/*
 * Starts a CalDAV service on a fresh local database after a first login, creates appointments and
 * tasks for the logged-in user with different sync values, and checks over real HTTP what the
 * service lists and which PUTs it writes back. Each test runs after ErsteAnmeldung, which commits
 * the first login into the temporary directory, takes the client manager and then starts the
 * service. Abmelden stops the service before it logs out. Termin builds one appointment in a
 * single transaction, and Anfrage sends a Basic-authenticated request to the service's port under
 * /caldav/.
 */
package de.zenlatro.jpa.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.QC;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The CalDAV service of this PC hands a Bearbeiter's synchronised appointments to his phone and takes changes back only where both ways are set. */
class CaldavManagerTest
{
	/**
	 * A new directory per test, so each test logs in to a database of its own.
	 */
	@TempDir
	Path m_dir;
	/**
	 * Set only in ErsteAnmeldung, so it is valid from the first test step on.
	 */
	IClientManager m_cm;
	/**
	 * Requests take the port from GetPort, not from these constructor arguments.
	 */
	CaldavManager m_caldav = new CaldavManager(0, false, 60000);
	/**
	 * One client serves every request of a test.
	 */
	HttpClient m_client = HttpClient.newHttpClient();

	@BeforeEach
	void ErsteAnmeldung() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		// Only the hash from QC.GH goes into the DTO, while Anfrage sends the clear password; the
		// 401 check shows that a wrong one is refused.
		dto.passwort_encrypted = QC.GH("geheim");
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		// The service is started last, once the login and the client manager exist.
		m_caldav.Run();
	}

	@AfterEach
	void Abmelden()
	{
		// Teardown runs in the reverse order of setup: the service stops while the session is
		// still open.
		m_caldav.Exit();
		Network.Abmelden();
	}

	/**
	 * Writes every field inside one transaction and returns the committed appointment; the sync
	 * value is the last field set, as 4111.
	 */
	IObjectInfo Termin(String bemerkung, int sync) throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo t = m_cm.CreateTermin();
		t.SetDaten(3900, new MyCalendar(2026, 12, 17, 10, 0, 0));
		t.SetDaten(4102, 90);
		t.SetDaten(4104, bemerkung);
		// Assigns the appointment to the logged-in user, whose name Anfrage puts into the Basic
		// credentials.
		t.SetDaten(3904, m_cm.GetAnmeldeBearbeiter());
		t.SetDaten(4111, sync);
		m_cm.EndTransaction();
		return t;
	}

	HttpResponse<String> Anfrage(String methode, String pfad, String passwort, String text) throws Exception
	{
		// An empty path addresses the collection itself; method() carries verbs such as REPORT,
		// and a null text sends no body, as the GETs do.
		return m_client.send(HttpRequest.newBuilder(URI.create("http://localhost:" + m_caldav.GetPort() + "/caldav/" + pfad))
			.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(("Anna Anwalt:" + passwort).getBytes()))
			.method(methode, text == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(text)).build(),
			HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void PhoneGetsSynchronisedAppointmentsAndChangesThoseOfBothWays() throws Exception
	{
		// Sync 1 and 2 are listed and sync 0 is not; of the listed ones only sync 2 accepts a PUT.
		IObjectInfo gericht = Termin("Gerichtstermin LG Köln", 1), besprechung = Termin("Besprechung", 2);
		Termin("Intern", 0);
		assertEquals(401, Anfrage("GET", "", "falsch", null).statusCode());
		String kalender = Anfrage("GET", "", "geheim", null).body();
		// The body is passed as the failure message, so a failing run shows what was served.
		assertTrue(kalender.contains("SUMMARY:Gerichtstermin LG Köln") && kalender.contains("SUMMARY:Besprechung") && !kalender.contains("Intern"), kalender);
		// The REPORT answer names each appointment by Uid plus ".ics".
		assertTrue(Anfrage("REPORT", "", "geheim", "<c:calendar-query/>").body().contains(CaldavManager.Uid(gericht) + ".ics"));

		// The body's UID x differs from the Uid in the path, and the PUT still changes the object
		// named by the path.
		String geändert = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:x\r\nDTSTART:20261218T130000Z\r\nDTEND:20261218T140000Z\r\nSUMMARY:Besprechung neu\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
		// A sync 1 appointment is served, but writing to it is refused with 403.
		assertEquals(403, Anfrage("PUT", CaldavManager.Uid(gericht) + ".ics", "geheim", geändert).statusCode());
		assertEquals(204, Anfrage("PUT", CaldavManager.Uid(besprechung) + ".ics", "geheim", geändert).statusCode());
		// Drops the cached values so the reads below see what the PUT stored.
		besprechung.ClearCache();
		// SUMMARY arrives as 4804, and DTSTART 13:00 to DTEND 14:00 gives 60 as 4802.
		assertEquals(java.util.List.of("Besprechung neu", 60L), java.util.List.of(besprechung.GetDatenText(4804), besprechung.GetDatenLong(4802)));
		// The refused PUT left this appointment's text unchanged.
		assertEquals("Gerichtstermin LG Köln", gericht.GetDatenText(4804));
	}

	/** The Notiz goes to the device as DESCRIPTION and a DESCRIPTION sent back becomes the Notiz. */
	@Test
	void NotizAlsBeschreibung() throws Exception
	{
		IObjectInfo termin = Termin("Besprechung Amselweg", 2);
		m_cm.StartTransaction();
		// A separate transaction after creation, so the text is stored before the GET.
		termin.SetDaten(3901, "Grundbuchauszug mitbringen");
		m_cm.EndTransaction();
		String kalender = Anfrage("GET", "", "geheim", null).body();
		assertTrue(kalender.contains("DESCRIPTION:Grundbuchauszug mitbringen"), kalender);
		// The iCalendar escape "\," in DESCRIPTION must come back as a plain comma, as the check
		// on 5201 below shows.
		String geändert = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:x\r\nDTSTART:20261221T093000Z\r\nDTEND:20261221T103000Z\r\n"
			+ "SUMMARY:Besprechung Amselweg\r\nDESCRIPTION:Lageplan\\, Grundbuch\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
		assertEquals(204, Anfrage("PUT", CaldavManager.Uid(termin) + ".ics", "geheim", geändert).statusCode());
		termin.ClearCache();
		assertEquals("Lageplan, Grundbuch", termin.GetDatenText(5201));
	}

	/** A task set to sync is served as VTODO, one set to "Keine" is not; one of both ways takes title, text, due date and "ausgeführt" back. */
	@Test
	void AufgabenAlsVtodo() throws Exception
	{
		m_cm.StartTransaction();
		// Both tasks are created in one transaction; the second never gets 13512 set, and the GET
		// shows that it is not served.
		IObjectInfo aufgabe = m_cm.CreateAufabe(), intern = m_cm.CreateAufabe();
		aufgabe.SetDaten(13504, "Akte Lerchenfeld vorbereiten");
		aufgabe.SetDaten(13505, "Zeugenliste");
		aufgabe.SetDaten(13506, new MyCalendar(2026, 12, 22, 9, 0, 0));
		aufgabe.SetDaten(13512, 2);
		intern.SetDaten(13504, "Intern");
		m_cm.EndTransaction();
		String kalender = Anfrage("GET", "", "geheim", null).body();
		// An open task is served with STATUS:NEEDS-ACTION.
		assertTrue(kalender.contains("BEGIN:VTODO") && kalender.contains("SUMMARY:Akte Lerchenfeld vorbereiten") && kalender.contains("STATUS:NEEDS-ACTION")
			&& !kalender.contains("Intern"), kalender);
		// STATUS:COMPLETED and a DUE one day later than the stored date are sent back.
		String ausgeführt = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VTODO\r\nUID:x\r\nSUMMARY:Lerchenfeld vorbereitet\r\nDESCRIPTION:Zeugenliste geprueft\r\n"
			+ "DUE:20261223T090000Z\r\nSTATUS:COMPLETED\r\nEND:VTODO\r\nEND:VCALENDAR\r\n";
		assertEquals(204, Anfrage("PUT", CaldavManager.Uid(aufgabe) + ".ics", "geheim", ausgeführt).statusCode());
		aufgabe.ClearCache();
		// The values are read under other ids than the ones written: DUE 20261223T090000Z gives
		// 23.12.2026, and COMPLETED gives true.
		assertEquals(java.util.List.of("Lerchenfeld vorbereitet", "Zeugenliste geprueft", "23.12.2026", true),
			java.util.List.of(aufgabe.GetDatenText(12404), aufgabe.GetDatenText(12409), aufgabe.GetDatenDate(12405).GetDatum(), aufgabe.GetDatenBool(12406)));
		// Once stored, the done flag is served again as COMPLETED.
		assertTrue(Anfrage("GET", "", "geheim", null).body().contains("STATUS:COMPLETED"));
	}
}
