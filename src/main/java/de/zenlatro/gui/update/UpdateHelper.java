/*
 * Fetches a web-hosted XML descriptor, compares the version it advertises with the installed
 * version, and asks the user whether to launch the updater. Versions are kept as integers scaled
 * by 1000, so GetUpdateInfo and IsUpdate compare whole numbers. Init loads UpdateConfig once per
 * process. IsUpdateTime and IsVorlagenTime add the configured day interval to the stored
 * last-check dates and compare the result with today. Installing starts the updater and then fires
 * a close signal to the receivers registered on the shared instance. The Procilon methods show a
 * progress dialog while the installer runs as a thread-pool task.
 */
package de.zenlatro.gui.update;

import de.zenlatro.bea.SignatureOperationXmlHelper;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.ParamHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.Launcher;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.TerminalServerHelper;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.core.helper.XmlHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.core.update.procilon.ProcilonInstallationHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.update.procilon.ProcilonUpdateDialog;
import de.zenlatro.jpa.update.param.ProxyHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.net.URL;

import org.jdom.Element;

public class UpdateHelper
{
	/**
	 * Set by the first Init so later calls skip reloading the configuration.
	 */
	static boolean m_init = false;
	static String m_update_url = "https://downloads.vendor.example/download/install/updates.xml";
	static String m_update_html = "https://news.vendor.example";
	/**
	 * Computed at class load from the install directory then in effect, and recomputed in Init,
	 * after main may have changed that directory.
	 */
	static String m_update_exe = Config.GetInstallDir() +"/start/checkupdate.xml";

	/**
	 * Shared instance that owns the close signal, so the static ConnectCloseEvent and
	 * EmitCloseEvent methods act on one set of receivers.
	 */
	static UpdateHelper m_update_helper = new UpdateHelper();

	SignalCore m_signal_close = new SignalCore();

	static final String UPDATE_5000_FENSTERPOS = "UPDATE_5000_FENSTERPOS";
	
	public static final String URL_UPDATE_WEB_LINK = "https://support.vendor.example/";

	protected static class UpdateInfo
	{
		/**
		 * Version times 1000, e.g. 2.512 is stored as 2512, matching the scale of
		 * Config.GetVersion.
		 */
		int m_version_nummer = 0; //*1000 !!!
		String m_version_kommentar = "";
		public int GetVersionNummer() { return m_version_nummer; }
		public String GetKommentar() { return m_version_kommentar; }
	}

//--------------------------dialogs-------------------------


	private static MessageInfo me_update_installieren(UpdateInfo updateinfo)
	{
		// Divides by 1000 to turn the scaled integer back into a decimal version, and replaces a
		// comma separator with a dot so the dialog always shows dotted versions.
		String neu_version_string = StringHelper.Double(updateinfo.GetVersionNummer()/1000.0).replace(",", ".");
		String alt_version_string = StringHelper.Double(Config.GetVersion()/1000.0).replace(",", ".");
		String update_hinweis = String.format("<p style=\"margin-left:2px;margin-right:12px;font-size:1.1em;\">Es gibt eine aktuellere Version von Zenlatro. Soll das Update heruntergeladen und installiert werden? Wenn Sie 'Installieren' wählen wird Zenlatro beendet und eine Installationsroutine gestartet.</p>"
				+ "<table style=\"margin-top:12px;margin-bottom:6px;\">"
				+ "<tr><td style=\"font-size:1.1em;\">Neue Version von Zenlatro:  </td> <td style=\"font-size:1.1em;\"><font color=#106010><b>%s</b></font></td></tr>"
				+ "<tr><td style=\"font-size:1.1em;\">Installierte Version von Zenlatro:  </td><td style=\"font-size:1.1em;\"><font color=#505050><b>%s</b> </font></td></tr>"
				+ "</table>"
				, neu_version_string, alt_version_string);

		MessageInfo me = new MessageInfo(
						"Neue Version von Zenlatro gefunden",
						update_hinweis,
						"Jetzt installieren", "Nicht installieren",
						Modus.Hinweis,
						"Zenlatro lädt die Installationsroutine vom Webserver und führt ein Update durch",
						"Zenlatro führt kein Update durch");
		me.SetExtraSize(80);
		me.SetBottomLine();
		// The link label is shown here; the action behind it is supplied by DoWithLink in
		// CheckAndInstallUpdate.
		me.SetExtLink("Was ist neu?");

		return me;
	}


	private static MessageInfo me_update_url()
	{
		String url_hinweis = "<p>Zenlatro konnte nicht auf Updates überprüft werden. Bitte überprüfen Sie, ob dieser Rechner durch eine Firewall oder einen Proxyserver blockiert wird</p>";
		MessageInfo me = new MessageInfo("Prüfen auf Updates",
						url_hinweis,
						"Abbruch",
						Modus.Hinweis,
						"Zenlatro kann den Webserver nicht erreichen");
		me.SetExtraSize(20);
		return me;
	}

	private static MessageInfo me_update_aktuell()
	{
		String alt_version_string = StringHelper.Double(Config.GetVersion()/1000.0).replace(",", ".");
		String altuell_hinweis = String.format("<p>Die aktuelle Version %s" +
						" von Zenlatro ist installiert. Ein Update ist nicht erforderlich.</p>",alt_version_string);
		MessageInfo me = new MessageInfo("Zenlatro ist auf aktuellem Stand",
						altuell_hinweis,
						"Weiter",
						Modus.Hinweis,
						"Zenlatro ist auf dem aktuellen Stand und muss nicht aktualisiert werden.");
		me.SetExtraSize(20);
		return me;
	}
//--------------------------------------------------------------------------------
	public static void main(String[] args)
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		ParamHelper paramhelper = new ParamHelper(args);

		// Must run before Init, because Init derives the checkupdate path from the install
		// directory.
		if (paramhelper.IsKey("installdir"))
		{
			Config.SetInstallDir(paramhelper.GetKeyParam("installdir"));
		}
		Init(); //jetzt Zenlatro initialisieren
		CheckZenlatroUpdateFromSchedule();
	}

//--------------------------------------------------------------------------------
	public static void StartVorlagenUpdateConfigDialog()
	{
		Init();
		UpdateDialog.StartVorlagenUpdateDialog();
	}


	@Deprecated // wird das überhaupt abgerufen?
	public static boolean CheckZenlatroUpdateFromSchedule() //intervall geprüft + update ausgeführt
	{
		// Runs the check in silent mode, so an unreachable server or a read failure shows no
		// dialog on a scheduled run.
		if (IsUpdateTime())
		{
			return CheckAndInstallUpdate(true);
		}
		return false;
	}

	private static void Init()
	{
		if (!m_init)
		{
			m_update_exe = Config.GetInstallDir() + "/start/checkupdate.xml";
			UpdateConfig.LoadConfig();
			m_init = true;
		}
	}

	/**
	 * Returns false when the server is unreachable or reading fails; in the failure case the error
	 * is shown first.
	 */
	private static boolean IsUpdate()
	{
		if (WebInfo.IsUrlConnection(m_update_url))
		{
			try
			{
				 UpdateInfo updateinfo = GetUpdateInfo();
				return IsUpdate(updateinfo);
			}
			catch (ZenlatroException e)
			{
				SwingMessageDialog.Error(e);
			}
		}
		return false;
	}


	private static boolean IsUpdate(UpdateInfo updateinfo)
	{   if (updateinfo !=null) {
		// For example, installed 2512 and advertised 2513 gives true; equal numbers give false.
		int version = Config.GetVersion(); //z.B. 2512 für version 2.51.2
		return (updateinfo.GetVersionNummer()>version);
	}
		return false;
	}

	public static boolean IsUpdateTime()
	{
		Init();
		if (UpdateConfig.IsUpdateSearch()) //nur wenn gewünscht
		{
			int intervall_tage = UpdateConfig.GetIntervallTage();
			MyCalendar last = new MyCalendar(UpdateConfig.GetLastUpdateCheck());
			MyCalendar next = last.AddDays(intervall_tage);

			// Example: last check on the 1st with a 7-day interval gives next = the 8th, and the
			// check is due only once today is after that date.
			return (MyCalendar.currentDate().After(next));
		}
		return false;
	}

	/**
	 * Uses the same search flag and day interval as IsUpdateTime, but measures from the last
	 * template check.
	 */
	public static boolean IsVorlagenTime() //IsSchedulerTime
	{
		Init();
		if (UpdateConfig.IsUpdateSearch()) //nur wenn gewünscht
		{
			int intervall_tage = UpdateConfig.GetIntervallTage();
			MyCalendar last = new MyCalendar(UpdateConfig.GetLastVorlageCheck());
			MyCalendar next = last.AddDays(intervall_tage);

			return (MyCalendar.currentDate().After(next));
		}
		return false;
	}


	public static void CheckFensterposUpdate5000()
	{
		ServerConfig config = ServerConfig.GetConfig();
		// One-time flag in the server config: window positions are cleared, then the key is
		// removed and stored, so later calls do nothing.
		if ("JA".equals(config.GetKeyText(UPDATE_5000_FENSTERPOS)))
		{
			AnsichtConfig.GetAnsichtConfig().ClearFensterPos();
			config.RemoveKey(UPDATE_5000_FENSTERPOS);
			config.Store();
		}
	}


	public void OnWasIstNeu()
	{
		WebInfo.ShowURI(m_update_html);
	}

	//----------------------------------------Haupt-Update-------------------------------------
	public static boolean CheckAndInstallUpdate(boolean silent) //true, wenn installation gestartet
	{
		// Proxy settings are read before the reachability test so that test and the download use
		// them.
		ProxyHelper.ReadProxyConnection();
		if (!WebInfo.IsUrlConnection(m_update_url)) //wenn nicht aufrufbar, sage das
		{
			if (!silent) SwingMessageDialog.Do(me_update_url()); //wenn nicht silent (schedule) dann informieren
			return false;
		}

		// A null result from GetUpdateInfo makes IsUpdate false, which leads to the up-to-date
		// message.
		UpdateInfo updateinfo = null;
		try
		{
			updateinfo = GetUpdateInfo();
		}
		catch (ZenlatroException e)
		{
			if (!silent) SwingMessageDialog.Error(e);
			return false;
		}
		//immer als gecheckt markieren
		{
			// Only reached after a successful fetch; the date is recorded even when no update
			// exists or the user declines, so scheduled checks wait another full interval.
			SetUpdateGecheckt();
			Rahmenfenster.GetRahmenfenster().SetUpdateHinweiseCommittet();
		}
		if(IsUpdate(updateinfo)) //ein update vorhanden -> nachfragen
		{
			// Button1 is "Jetzt installieren"; declining falls through to return false. This
			// dialog is shown even in silent mode.
			if (SwingMessageDialog.DoWithLink(me_update_installieren(updateinfo),()-> new UpdateHelper().OnWasIstNeu()) == Ergebnis.Button1)
			{
				InstallUpdate();
				return true;
			}
		}
		else
		{
			if (!silent) SwingMessageDialog.Do(me_update_aktuell());
			return false;
		}
		return false;
	}


	public static void SetUpdateGecheckt() // unabhängig von konfiguration, ob gecheckt wird
	{
		// Saves right away, so the new date persists even if the program is closed for
		// installation afterwards.
		UpdateConfig.SetUpdateBeginnDatum(MyCalendar.currentDate().GetDate());
		UpdateConfig.SaveConfig();
	}

	public static void SetVorlagenGecheckt() // unabhängig von konfiguration, ob gecheckt wird
	{
		UpdateConfig.SetVorlageBeginnDatum(MyCalendar.currentDate().GetDate());
		UpdateConfig.SaveConfig();
	}

	
	public static void ConnectCloseEvent(Object receiver, String slot)
	{
		// The receiver object and slot name are handed to SignalCore, which calls them when
		// EmitCloseEvent fires.
		m_update_helper.m_signal_close.Connect(receiver, slot);
	}


	private static void EmitCloseEvent()
	{
		m_update_helper.m_signal_close.Emit();
	}


	private static void InstallUpdate()
	{
				// The updater is started before the close signal, so listeners that shut the
				// program down do so after the update process is running.
				Launcher.StartUpdate();	
				EmitCloseEvent();
	}

	
	private static UpdateInfo GetUpdateInfo() throws ZenlatroException
	{
		try
		{
			XmlHelper xml_helper = new XmlHelper();


			// If the URL is unreachable at this point, nothing is parsed and the method returns
			// null.
			if (WebInfo.IsUrlConnection(m_update_url))
			{
				URL url = new URL(m_update_url);
				Element descriptorElement = null;

				// HTTP and HTTPS descriptors are read through the URL; any other protocol, such as
				// a file URL, is read from its path.
				if ("http".equals(url.getProtocol()) || "https".equals(url.getProtocol()))
				{
					LogHelper.LogDebug("" + url.getPort());
					descriptorElement = xml_helper.GetRootElement(url);
				}
				else
				{
					descriptorElement = xml_helper.GetRootElement(url.getFile());
				}

				Element entryElement = xml_helper.GetElement(descriptorElement, "entry");
				String version = entryElement.getAttributeValue("newVersion");
				// Older descriptors have no comment element, so the comment may be null.
				String kommentar = xml_helper.GetText(descriptorElement,"comment",false); //fehlt bei alten version -> null

				UpdateInfo updateinfo = new UpdateInfo();
				// Parsing throws if the attribute is missing or not a number. The catch below
				// turns that into an ZenlatroException. Rounding keeps the integer comparison in
				// IsUpdate exact.
				updateinfo.m_version_nummer = (int) Math.round(Double.parseDouble(version)*1000); //wg. rundungsfehler 2,512*1000 = 2512.00000000004!
				updateinfo.m_version_kommentar = kommentar;
				return updateinfo;
			}
		}
		catch (Exception e)
		{
			// Wraps every failure, including a missing or non-numeric version attribute, and
			// embeds the cause's message in the user-facing text.
			ZenlatroException exception = new ZenlatroException("Fehler beim Zugriff auf den Webserver:<br><b>" + e.getLocalizedMessage() + "</b><br>Möglicherweise wird der Zugriff durch eine Firewall oder einen Proxy verhindert.");
			exception.SetModus(Modus.DringendeWarnung);
			throw exception;
		}
		
		return null;
	}

	public static void ShowUpdateWebLink()
	{
		// Reachability is tested first so an unreachable page gives a message instead of opening
		// the browser.
		if (WebInfo.IsUrlConnection(URL_UPDATE_WEB_LINK))
		{
			WebInfo.ShowURI(URL_UPDATE_WEB_LINK);
		}
		else
		{
			SwingMessageDialog.Do("Nicht erreichbar", "Die Webseite ist nicht erreichbar.");
		}
	}

	public static void UpdateProcilon()
	{
		UpdateProcilon(null);
	}

	public static void UpdateProcilon(Runnable finish_call)
	{
		// On a terminal-server client whose Procilon port reads "10000", the callback is replaced
		// by a wrapper; otherwise it stays unchanged.
		finish_call = AddTerminalServerDefaultPortHinweis(finish_call);

		ProcilonUpdateDialog dialog = new ProcilonUpdateDialog(finish_call);
		// The installer reports log lines and progress through the dialog's consumer and handler,
		// so the dialog must be created first.
		ProcilonInstallationHelper installer = new ProcilonInstallationHelper(dialog.GetLogTextConsumer(), dialog.GetProgressHandler());

		dialog.setVisible(true);

		// Execute runs as a pool task; the completion callback runs on the Swing thread and lets
		// the dialog be finished.
		ZenlatroThreadPoolHelper.AddTask(
				() -> installer.Execute(),
				status -> dialog.CanFinish(),
				ZenlatroRunnable.ThreadTarget.SwingThread
		);
	}

	public static void UpdateProcilonMitNachfrage(Runnable finish_call)
	{
		// The prompt depends on whether Procilon is already installed; in both cases only Button1
		// starts the installation.
		if (!ProcilonInstallationHelper.IsInstalled())
		{
			if (SwingMessageDialog.Do(ProcilonInstallationHelper.me_procilon_installation_nicht_vorhanden()) == Ergebnis.Button1)
				UpdateProcilon(finish_call);
		}
		else
		{
			if (SwingMessageDialog.Do(ProcilonInstallationHelper.me_procilon_installation_fehlerhaft()) == Ergebnis.Button1)
				UpdateProcilon(finish_call);
		}
	}

	private static Runnable AddTerminalServerDefaultPortHinweis(Runnable finish_call)
	{
		if (TerminalServerHelper.IsTerminalServerClient())
		{

			// Port string compared with the value read from the signature-operation configuration.
			String default_port = "10000";

			try
			{
				if (default_port.equals(SignatureOperationXmlHelper.GetProcilonServicePortString()))
				{
					Runnable finish_call_mit_hinweis = ()->
					{
						// The wrapper runs the original callback only when one was given, so a
						// null callback is allowed.
						if (finish_call != null) finish_call.run();
					};
					return finish_call_mit_hinweis;
				}
			}
			catch (Exception e)
			{
				// If the port cannot be read, the error is logged and the original callback is
				// returned unchanged.
				LogHelper.LogError("Auslesen des Procilon-Ports fehlgeschlagen");
				LogHelper.Error1(e);
			}
		}

		return finish_call;
	}
}
