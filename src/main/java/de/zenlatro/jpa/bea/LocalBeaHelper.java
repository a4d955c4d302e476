/*
 * Runs beA requests for this process through one shared instance. Every request goes through
 * Request, which opens a new BeaServer from the current BeaConfig, sets or clears the server-down
 * flag and appends a line to the journal file. CheckConnection records each user's connection
 * state in m_connections; Receive reads that state and fetches mail only after a successful login,
 * and GetStateSummary copies it for the service status. Journal writing and GetJournal both lock
 * the instance, so a read never overlaps a write to the file.
 */
package de.zenlatro.jpa.bea;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.bea.server.BeaServer;
import de.zenlatro.bea.BeaHelper;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.database.BeaConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.jms.services.bea.BeaConnection;
import de.zenlatro.jpa.jms.services.bea.BeaConnectionStateSummary;
import de.zenlatro.jpa.jms.services.bea.MailConnectionState;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;

/** The local beA service in this process: it sends each request to the beA server and writes it to its journal. */
class LocalBeaHelper implements ILocalBeaHelper
{
	/**
	 * One parsed journal line: when it was written, what was requested and how it ended.
	 */
	private record Eintrag(Date datum, String aktion, String ergebnis) {}

	/** The journal is kept in a file (time, action, result per line, tab separated), so it covers earlier sessions. */
	private static File GetJournalFile()
	{
		// Journal writing and GetJournal both use this path under the home directory.
		return new File(Config.GetHomeDir(), "bea/journal.txt");
	}

	private static final LocalBeaHelper m_instance = new LocalBeaHelper();
	/**
	 * Volatile because the thread that ran the last request writes it while other threads, such as
	 * IsBeaDown callers, read it.
	 */
	private volatile boolean m_server_down = false;
	/**
	 * Guarded by the instance lock. Insertion order is kept, so the status summary lists users by
	 * their first login; a later login replaces the entry in place.
	 */
	private final Map<ZenlatroUID, MailConnectionState> m_connections = new LinkedHashMap<>();

	static LocalBeaHelper GetInstance()
	{
		return m_instance;
	}

	/** The last request did not reach the beA server. */
	boolean IsServerDown()
	{
		return m_server_down;
	}

	private interface Anfrage<T>
	{
		T Run(BeaServer server) throws Exception;
	}

	/**
	 * A new BeaServer is built for each request, so a change of host or port in BeaConfig takes
	 * effect on the next call.
	 */
	private <T> T Request(String aktion, Anfrage<T> anfrage) throws Exception
	{
		BeaConfig config = BeaConfig.GetConfig();
		try
		{
			T result = anfrage.Run(new BeaServer(config.GetRemoteServerHost(), config.GetRemoteServerPort()));
			m_server_down = false;
			Journal(aktion, "erfolgreich");
			return result;
		}
		catch (Exception e)
		{
			// Only an IOException marks the server as down; any other exception clears the flag.
			m_server_down = e instanceof IOException;
			Journal(aktion, "Fehler: " + e.getLocalizedMessage());
			// The failure is journaled first, then the same exception goes to the caller.
			throw e;
		}
	}

	private synchronized void Journal(String aktion, String ergebnis)
	{
		File file = GetJournalFile();
		file.getParentFile().mkdirs();
		// All whitespace, including tabs and newlines, becomes a space, so each entry stays one
		// line of exactly three tab-separated fields: "a\tb" is written as "a b". The time is
		// stored in epoch milliseconds.
		String zeile = String.join("\t", String.valueOf(System.currentTimeMillis()), aktion.replaceAll("\\s", " "), ergebnis.replaceAll("\\s", " ")) + "\n";
		try
		{
			Files.writeString(file.toPath(), zeile, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		catch (IOException e)
		{
			// A failed journal write is only logged, so it never changes the result of the
			// request.
			LogHelper.Error(e);
		}
	}

	/**
	 * The server's array must hold at least nine values in this fixed order.
	 */
	private static BeaHelper.BeaAdressParam ToAdress(String[] werte)
	{
		BeaHelper.BeaAdressParam adresse = new BeaHelper.BeaAdressParam();
		adresse.m_safe_id = werte[0];
		adresse.m_titel = werte[1];
		adresse.m_vorname = werte[2];
		adresse.m_name = werte[3];
		adresse.m_street = werte[4];
		adresse.m_streetnumber = werte[5];
		adresse.m_plz = werte[6];
		adresse.m_ort = werte[7];
		// The type matches either its enum name or its display text. Without a match the type
		// field is not set.
		for (BeaHelper.IdentType typ : BeaHelper.IdentType.values())
			if (typ.name().equals(werte[8]) || typ.GetText().equals(werte[8])) adresse.m_itenttype = typ;
		return adresse;
	}

	/** Logs in and keeps the state of the user's connection for the status of the service. */
	@Override
	public BeaSafeIdParam CheckConnection(ZenlatroUID user, File zertifikat, String pin) throws Exception
	{
		// Stays auth_failure when the login fails with an exception other than an IOException.
		BeaConnection.FailureState state = BeaConnection.FailureState.auth_failure;
		try
		{
			String[] postfach = Request("Anmeldung am Postfach", server -> server.Login(zertifikat, pin));
			state = BeaConnection.FailureState.connected;
			// The login gives the SafeID at index 0 and the holder at index 1.
			return new BeaSafeIdParam(postfach[0], "", postfach[1]);
		}
		catch (IOException e)
		{
			// An I/O failure with no certificate file counts as a failed certificate download;
			// otherwise it is a network failure.
			state = zertifikat == null || !zertifikat.isFile() ? BeaConnection.FailureState.download_certificate_failure : BeaConnection.FailureState.network_failure;
			throw e;
		}
		finally
		{
			// Runs after success and after failure, so every attempt replaces the user's stored
			// state. Without a client manager the name is "".
			IObjectInfo bearbeiter = Network.IsClientManager() ? Network.GetClientManager().GetObjectInfoFromZenlatroUID(user) : null;
			synchronized (this)
			{
				m_connections.put(user, new MailConnectionState(user, bearbeiter == null ? "" : bearbeiter.GetItemText(17600), true, state, 0, 0, 0, 0));
			}
		}
	}

	synchronized BeaConnectionStateSummary GetStateSummary()
	{
		// The values are copied, so later logins do not change a summary already handed out.
		return new BeaConnectionStateSummary(BeaConnectionStateSummary.ServiceState.db_connected, new ArrayList<>(m_connections.values()));
	}

	@Override
	public BeaHelper.BeaAdressParam GetAdress(String safe_id) throws Exception
	{
		String[] werte = Request("Adresse zu SafeID " + safe_id, server -> server.GetAdress(safe_id));
		return werte == null ? null : ToAdress(werte);
	}

	@Override
	public List<BeaHelper.BeaAdressParam> SearchAdress(String name, String vorname, String strasse, String plz, String ort, BeaHelper.IdentType typ) throws Exception
	{
		// The journal text packs the search terms: name "Muster", plz "12345", the rest "" gives "
		// Muster  12345 " and, after trimming and collapsing, "Muster 12345".
		List<String[]> treffer = Request("Adresssuche " + String.join(" ", vorname, name, strasse, plz, ort).trim().replaceAll("\\s+", " "), server -> server.SearchAdress(name, vorname, strasse, plz, ort, typ.name()));
		return treffer.stream().map(LocalBeaHelper::ToAdress).toList();
	}

	/** Fetches the new messages of the user's mailbox into the directory as message zips. */
	List<File> Receive(ZenlatroUID user, File dir) throws Exception
	{
		MailConnectionState state;
		synchronized (this)
		{
			state = m_connections.get(user);
		}
		// Without a stored login, or after a failed one, nothing is requested or journaled.
		if (state == null || !state.IsOK()) return List.of();
		IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(user);
		return Request("Abholen neuer Nachrichten", server -> server.Receive(bearbeiter.GetDatenText(16254), dir));
	}

	/**
	 * Sends the document's file to the recipient's mailbox, with the signature file (18909) and the attachments (18768) the document
	 * holds, each attachment as its stamped PDF (14105) when it has one, else as its original; gives the message id.
	 */
	String Send(BeaSafeIdParam empfänger, IObjectInfo doc, File datei) throws Exception
	{
		// Everything is downloaded into a temporary directory, which the finally block deletes
		// after success or failure.
		File dir = new File(FileHelper.GetUniqueTempDir("bea_versand"));
		try
		{
			List<File> dateien = new ArrayList<>(List.of(datei));
			File signatur = new File(dir, datei.getName() + ".p7s");
			if (doc.DownloadFile(18909, signatur)) dateien.add(signatur);
			for (IObjectInfo anlage : doc.GetObjectInfoList(18768))
			{
				String name = FileHelper.GetAllowedFilename(anlage.GetDatenText(22007));
				// A unique name keeps two attachments with the same name from overwriting each
				// other.
				File pdf = FileHelper.GetUniqueFile(dir.getPath(), name + ".pdf");
				if (!anlage.DownloadFile(14105, pdf))
				{
					// Deletes the failed PDF target, then fetches the original file with its own
					// extension. If that fails too, the whole send stops before any request is
					// made.
					pdf.delete();
					pdf = FileHelper.GetUniqueFile(dir.getPath(), name + "." + anlage.GetDatenText(22015));
					if (!anlage.DownloadFile(0, pdf)) throw new Exception(String.format("Die Anlage '%s' konnte nicht geladen werden.", anlage.GetDatenText(22007)));
				}
				dateien.add(pdf);
			}
			String namen = String.join(", ", dateien.stream().map(File::getName).toList());
			return Request("Versand an " + empfänger.GetSafeId() + " (" + namen + ")", server -> server.Send(empfänger.GetSafeId(), dateien));
		}
		finally
		{
			FileHelper.DeleteDir(dir);
		}
	}

	@Override
	public synchronized String GetJournal(Date von, Date bis) throws Exception
	{
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>beA-Protokoll</title></head><body>");
		html.append(String.format("<h3>beA-Protokoll vom %s bis %s</h3><table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">",
				new SimpleDateFormat("dd.MM.yyyy").format(von), new SimpleDateFormat("dd.MM.yyyy").format(bis)));
		html.append("<tr><th>Zeit</th><th>Vorgang</th><th>Ergebnis</th></tr>");
		// The end is exclusive and lies one day after bis: bis 31.01. 00:00 gives 01.02. 00:00, so
		// all of 31 January is included.
		Date ende = new Date(bis.getTime() + 24L * 3600 * 1000);
		int anzahl = 0;
		List<Eintrag> journal = new ArrayList<>();
		// Without a journal file the table holds only the "Keine Einträge" row.
		if (GetJournalFile().isFile())
			for (String zeile : Files.readAllLines(GetJournalFile().toPath(), StandardCharsets.UTF_8))
			{
				String[] teile = zeile.split("\t", 3);
				// Lines with fewer than three fields are skipped.
				if (teile.length == 3) journal.add(new Eintrag(new Date(Long.parseLong(teile[0])), teile[1], teile[2]));
			}
		for (Eintrag eintrag : journal)
			if (!eintrag.datum().before(von) && eintrag.datum().before(ende))
			{
				html.append(String.format("<tr><td>%s</td><td>%s</td><td>%s</td></tr>", format.format(eintrag.datum()), StringHelper.ConvertToHtml(eintrag.aktion()),
						StringHelper.ConvertToHtml(eintrag.ergebnis())));
				anzahl++;
			}
		// A range with no entries still yields a complete table with one placeholder row.
		if (anzahl == 0) html.append("<tr><td colspan=\"3\">Keine Einträge</td></tr>");
		return html.append("</table></body></html>").toString();
	}
}
