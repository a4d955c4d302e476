package de.zenlatro.jpa.network;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.QC;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.SeedData;
import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Login: the databases to choose from, first login (new office), login with name and password, logout. */
public class AnmeldeHelper
{
	/** Bearbeiter: login name (read / write), status text, kürzel, status flag, password hash. */
	static final int NAME = 1912, SET_NAME = 15940, SET_STATUS = 15941, SET_KUERZEL = 15942, SET_STATUS_FLAG = 15944, PASSWORT = 15943;
	static final int ADMIN_FLAG = 15701;
	/** Bearbeiter: locked (SetMessage 23527 / 23528 of the user page). */
	static final int GESPERRT = 1939;
	/** The name of the database of the last login (local configuration): offered first on the login page after a logout and after a restart. */
	static final String LETZTE_DATENBANK = "LAST_DATABASE";
	/** The first user holds every right (160): system, backup, Akten, persons, folders, Fristen, Termine, Instanzen, claims, documents, bookings, Wv, Vermerke, Aufgaben, evaluations. */
	static final int[] RECHTE = { 15948, 15949, 15950, 15951, 15952, 15953, 15954, 15956, 15957, 15958, 15959, 15960, 15969, 15970, 15987 };

	/** Databases of the local configuration: the list BASE_LIST ("port@host" entries), else the local data directory; then demo and mobile. */
	public static List<ConnectionParam> GetAvailableDatabases()
	{
		List<ConnectionParam> list = new ArrayList<>();
		ServerConfig server_config = ServerConfig.GetConfig();
		for (String name : LocalConfig.GetText("BASE_LIST").split(","))
		{
			name = name.trim();
			if (name.isEmpty())
				continue;
			String param = LocalConfig.GetText(name);
			String host = LocalConfig.GetHostText(param);
			int at = param.indexOf('@');
			int port = LocalConfig.GetAnwaltPort();
			try
			{
				if (at > 0)
					port = Integer.parseInt(param.substring(0, at).trim());
			}
			catch (NumberFormatException e)
			{
				LogHelper.LogError("Datenbankeintrag " + name + ": " + param);
			}
			if ((host.isEmpty() || "localhost".equalsIgnoreCase(host)) && server_config.IsLocalBase())
				list.add(ConnectionParam.Local(name, server_config.GetDataDir(), false, false));
			else
				list.add(ConnectionParam.Remote(name, host.isEmpty() ? "localhost" : host, port));
		}
		if (list.isEmpty())
			list.add(ConnectionParam.Local("Kanzlei", server_config.GetDataDir(), false, false));
		String demo_dir = Config.GetDemoDir();
		if (ServerConfig.IsDatabase(demo_dir))
			list.add(ConnectionParam.Local("Demo", demo_dir, true, false));
		if (MobileDBHelper.IsMobileDatenbank())
			list.add(ConnectionParam.Local("Mobile Kanzlei", MobileDBHelper.GetMobileDBPath(), false, true));
		for (ConnectionParam cp : list)
			if (cp.toString().equals(LocalConfig.GetKey(LETZTE_DATENBANK)))
			{
				list.remove(cp);
				list.add(0, cp);
				break;
			}
		return list;
	}

	public static LoginParam GetLoginParam(String user, String passwort)
	{
		return new LoginParam(user, QC.GH(passwort == null ? "" : passwort));
	}

	/** Opens the database of cp and installs its client manager (reused when it is already the current one). */
	static BaseClientManager Connect(ConnectionParam cp) throws Exception
	{
		if (Network.GetClientManager() instanceof BaseClientManager cm && cm.GetConnectionParam() == cp && cm.IsStopped() == false)
			return cm;
		// another database: the one opened before is released (its file lock too)
		Network.Abmelden();
		if (cp.IsLocal() == false)
			return new RMIClientManager(cp);
		new File(cp.get_database_dir()).mkdirs();
		return new XToolClientManager(cp.get_database_dir(), cp);
	}

	/**
	 * True when the database does not exist yet or holds no Bearbeiter: then its client manager stays for the
	 * first-login wizard that follows (without a user). Otherwise the session of the check is closed, so that the
	 * login page holds none.
	 */
	public static boolean IsErsteAnmeldung(ConnectionParam cp)
	{
		try
		{
			if (Connect(cp).GetAlleBearbeiter(true, true).isEmpty())
				return true;
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
		Abmelden();
		return false;
	}

	static IObjectInfo FindBearbeiter(IClientManager cm, String name)
	{
		for (IObjectInfo b : cm.GetAlleBearbeiter(true, true))
			if (b.GetDatenText(NAME).trim().equalsIgnoreCase(name))
				return b;
		return null;
	}

	public static boolean IsCorrectPasswort(IObjectInfo bearbeiter, String passwort)
	{
		return bearbeiter != null && QC.IsPasswort(QC.GH(passwort == null ? "" : passwort), bearbeiter.GetDatenText(PASSWORT));
	}

	/** Logs in; a user who has a session already is refused. */
	public static boolean Anmelden(ConnectionParam cp, LoginParam lp, Consumer<LoginToken> login_call)
	{
		return Anmelden(cp, lp, login_call, null);
	}

	/**
	 * Logs in with name and password hash; reports the store's build number to login_call. A locked user is refused.
	 * When the user has a session on the database already, doppelt_call decides (true: the other session was ended);
	 * a refused login leaves no session open.
	 */
	public static boolean Anmelden(ConnectionParam cp, LoginParam lp, Consumer<LoginToken> login_call, Predicate<IObjectInfo> doppelt_call)
	{
		try
		{
			BaseClientManager cm = Connect(cp);
			IObjectInfo bearbeiter = FindBearbeiter(cm, lp.get_user());
			if (bearbeiter == null || QC.IsPasswort(lp.get_passwort_hash(), bearbeiter.GetDatenText(PASSWORT)) == false)
			{
				Abmelden();
				UserInterfaceCore.DoMessage(me_anmeldung_falsch());
				return false;
			}
			if (bearbeiter.GetDatenBool(GESPERRT))
			{
				Abmelden();
				UserInterfaceCore.DoMessage(me_bearbeiter_gesperrt(bearbeiter.GetItemText(17600)));
				return false;
			}
			if (bearbeiter.equals(cm.GetAnmeldeBearbeiter()) == false && cm.GetAngemeldeteUserList().contains(bearbeiter) && (doppelt_call == null || doppelt_call.test(bearbeiter) == false))
			{
				Abmelden();
				return false;
			}
			cm.SetAnmeldeBearbeiter(bearbeiter);
			LocalConfig.SetKey(LETZTE_DATENBANK, cp.toString());
			// the database lies on this machine: its server settings (local mode; the data dir of an office database) are kept
			if (cp.IsLocal() && ServerConfig.IsServerConfigFile() == false)
			{
				ServerConfig server_config = ServerConfig.GetConfig().SetLocalBase(true);
				if (cp.is_demo() == false && cp.is_mobile() == false)
					server_config.SetDataDir(cp.get_database_dir());
				server_config.Store();
			}
			String build = cm.m_store.GetMeta("build");
			int build_nr = build == null || build.isEmpty() ? Config.GetBuildNummer() : Integer.parseInt(build.trim());
			LoginToken token = new LoginToken(cm.m_session, bearbeiter.GetZenlatroUID(), cm.GetDbNummer(), build_nr);
			LocalConfig.SetLastUser(lp.get_user());
			LocalConfig.SaveConfig();
			if (login_call != null)
				login_call.accept(token);
			return true;
		}
		catch (Exception e)
		{
			Abmelden();
			UserInterfaceCore.DoError(e);
			return false;
		}
	}

	public static void Abmelden()
	{
		IClientManager cm = Network.GetClientManager();
		if (cm != null)
		{
			cm.Abmelden();
			Network.SetClientManager(null);
		}
	}

	static long Zahl(Object wert)
	{
		try
		{
			return Long.parseLong(String.valueOf(wert).trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * First login: creates the system objects of the new database (as SystemVerwaltung.InitKanzleidaten),
	 * fills the office data and number counters from the wizard and creates the first user, who is
	 * then logged in.
	 */
	public static boolean CommitErsteAnmeldung(ConnectionParam cp, ErsteAnmeldungDTO dto) throws Exception
	{
		BaseClientManager cm = Connect(cp);
		if (cm.GetAlleBearbeiter(true, true).isEmpty() == false)
			throw new ZenlatroException("Die Datenbank ist bereits eingerichtet.");
		try
		{
			cm.StartTransaction();
			IObjectInfo aktenverwaltung = cm.CreateAktenverwaltung();
			aktenverwaltung.SetMessage(12505);
			IObjectInfo mietverwaltung = cm.CreateMietverwaltung();
			IObjectInfo aktenkreis = cm.CreateAktenkreis();
			IObjectInfo kanzlei = cm.CreateKanzleidaten();
			IObjectInfo rechnungverwaltung = cm.CreateRechnungverwaltung();
			IObjectInfo bearbeiter = cm.CreateBearbeiter();
			for (IObjectInfo o : new IObjectInfo[] { aktenverwaltung, aktenkreis, mietverwaltung, kanzlei, rechnungverwaltung, bearbeiter })
				o.SetMessage(3210);
			SeedData.Install(cm);

			kanzlei.SetDaten(10809, dto.kanzlei_bezeichnung);
			kanzlei.SetDaten(10802, dto.kanzlei_anschrift);
			kanzlei.SetDaten(10804, dto.kanzlei_plz);
			kanzlei.SetDaten(10811, dto.kanzlei_ort);
			kanzlei.SetDaten(10819, dto.sozien);
			kanzlei.SetDaten(10821, dto.ustid);
			kanzlei.SetDaten(10810, dto.telefon_vorwahl);
			kanzlei.SetDaten(10803, dto.telefon);
			kanzlei.SetDaten(10812, dto.telefax_vorwahl);
			kanzlei.SetDaten(10813, dto.telefax);
			kanzlei.SetDaten(10867, dto.kontoinhaber);
			kanzlei.SetDaten(10800, dto.bankinstitut);
			kanzlei.SetDaten(10822, dto.kontonummer);
			kanzlei.SetDaten(10815, dto.blz);
			kanzlei.SetDaten(10817, dto.iban);
			kanzlei.SetDaten(10816, dto.bic);

			if (Zahl(dto.anlagezeichen) > 0)
				aktenkreis.SetDaten(13600, Zahl(dto.anlagezeichen));
			if (Zahl(dto.ablagezeichen) > 0)
				aktenkreis.SetDaten(13601, Zahl(dto.ablagezeichen));
			aktenkreis.SetDaten(13602, dto.anwender_aktenzeichen);
			aktenkreis.SetDaten(13603, dto.anwender_aktenzeichen_script);
			if (Zahl(dto.rechnung_nummer) > 0)
				rechnungverwaltung.SetDaten(8300, Zahl(dto.rechnung_nummer));

			bearbeiter.SetDaten(SET_NAME, dto.name.trim());
			bearbeiter.SetDaten(SET_STATUS, dto.status);
			bearbeiter.SetDaten(SET_KUERZEL, dto.kuerzel.trim());
			bearbeiter.SetDaten(SET_STATUS_FLAG, dto.anwalt_icon != 0 ? dto.anwalt_icon : ADMIN_FLAG);
			bearbeiter.SetDaten(PASSWORT, QC.GS(dto.passwort_encrypted));
			for (int recht : RECHTE)
				bearbeiter.SetDaten(recht, 160);
			cm.EndTransaction();
			// the first office database of this installation: its local mode and data dir are stored (read by the network page)
			if (cp.IsLocal() && ServerConfig.IsServerConfigFile() == false)
				ServerConfig.GetConfig().SetDataDir(cp.get_database_dir()).SetLocalBase(true).Store();
			cm.SetAnmeldeBearbeiter(bearbeiter);
			cm.ReloadVorlageCache();
			KanzleiDaten.Exit();
			return true;
		}
		catch (Exception e)
		{
			cm.RollbackTransaction();
			throw e;
		}
	}

	public static MessageInfo me_app_close()
	{
		return new MessageInfo("Verbindung beendet", "Die Verbindung zur Datenbank wurde beendet. Das Programm wird geschlossen.", "OK", Modus.Hinweis);
	}

	static MessageInfo me_bearbeiter_gesperrt(String name)
	{
		return new MessageInfo("Anmeldung", String.format("Der Bearbeiter '%s' ist gesperrt und kann sich nicht anmelden.", name), "OK", Modus.Hinweis);
	}

	static MessageInfo me_anmeldung_falsch()
	{
		return new MessageInfo("Anmeldung", "Der Name oder das Passwort ist nicht richtig.", "OK", Modus.Hinweis);
	}
}
