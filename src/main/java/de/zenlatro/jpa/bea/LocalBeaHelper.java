package de.zenlatro.jpa.bea;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.bea.server.BeaServer;
import de.zenlatro.bea.BeaHelper;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.database.BeaConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** The local beA service in this process: it sends each request to the beA server set in BeaConfig and writes it to its journal. */
class LocalBeaHelper implements ILocalBeaHelper
{
	private record Eintrag(Date datum, String aktion, String ergebnis) {}

	private static final LocalBeaHelper m_instance = new LocalBeaHelper();
	private final List<Eintrag> m_journal = new ArrayList<>();
	private volatile boolean m_server_down = false;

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
			m_server_down = e instanceof java.io.IOException;
			Journal(aktion, "Fehler: " + e.getLocalizedMessage());
			throw e;
		}
	}

	private synchronized void Journal(String aktion, String ergebnis)
	{
		m_journal.add(new Eintrag(new Date(), aktion, ergebnis));
	}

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
		for (BeaHelper.IdentType typ : BeaHelper.IdentType.values())
			if (typ.name().equals(werte[8]) || typ.GetText().equals(werte[8])) adresse.m_itenttype = typ;
		return adresse;
	}

	@Override
	public BeaSafeIdParam CheckConnection(ZenlatroUID user, File zertifikat, String pin) throws Exception
	{
		String[] postfach = Request("Anmeldung am Postfach", server -> server.Login(zertifikat, pin));
		return new BeaSafeIdParam(postfach[0], "", postfach[1]);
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
		List<String[]> treffer = Request("Adresssuche " + String.join(" ", vorname, name, strasse, plz, ort).trim(), server -> server.SearchAdress(name, vorname, strasse, plz, ort, typ.name()));
		return treffer.stream().map(LocalBeaHelper::ToAdress).toList();
	}

	@Override
	public synchronized String GetJournal(Date von, Date bis) throws Exception
	{
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>beA-Protokoll</title></head><body>");
		html.append(String.format("<h3>beA-Protokoll vom %s bis %s</h3><table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">",
				new SimpleDateFormat("dd.MM.yyyy").format(von), new SimpleDateFormat("dd.MM.yyyy").format(bis)));
		html.append("<tr><th>Zeit</th><th>Vorgang</th><th>Ergebnis</th></tr>");
		Date ende = new Date(bis.getTime() + 24L * 3600 * 1000);
		int anzahl = 0;
		for (Eintrag eintrag : m_journal)
			if (!eintrag.datum().before(von) && eintrag.datum().before(ende))
			{
				html.append(String.format("<tr><td>%s</td><td>%s</td><td>%s</td></tr>", format.format(eintrag.datum()), StringHelper.ConvertToHtml(eintrag.aktion()),
						StringHelper.ConvertToHtml(eintrag.ergebnis())));
				anzahl++;
			}
		if (anzahl == 0) html.append("<tr><td colspan=\"3\">Keine Einträge</td></tr>");
		return html.append("</table></body></html>").toString();
	}
}
