/*
 * Starts the desktop application and handles its shutdown, exit and restart. The static block sets
 * up directories and configuration when the class loads, before main runs. main reads the start
 * arguments, registers fonts, initializes and shows start-up warnings. It then hands a
 * directory-permission check to the thread pool, queues creation of the main frame on the Swing
 * event thread, and finally installs the demo database if the jar carries demo resources. Shutdown
 * and Exit end the JVM in two different ways. CheckTodosForExit acts on pending server and backup
 * flags in the local configuration, then restarts if SetRestart was called earlier.
 */
package de.zenlatro.start;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.config.local.ParamHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.file.CheckPermissionUnix;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ClassLaunchParam;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.PageFormatHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.econsult.webakte.gui.EconsultAkteDialog;
import de.zenlatro.fx.helper.JavaFXFontHelper;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.AkteOeffnenDialog;
import de.zenlatro.gui.helper.BackupHelper;
import de.zenlatro.gui.helper.InitHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.OODispatcherVerwaltung;
import de.zenlatro.gui.helper.DBInstallHelper;
import de.zenlatro.jpa.manager.BaseManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.ServerHelper;
import de.zenlatro.jpa.postausgang.BeaSubstitutionHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.util.VerdanaFontChecker;
import de.zenlatro.swing.util.VerzeichnisHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class Zenlatro
{
	// @formatter:off
	private static final String PARAM_INSTALLDIR = "installdir";					// das Verzeichnis von Zenlatro
	/**
	 * Argument key for the working directory; ReadStartParam only accepts it if the directory
	 * exists and is both writable and executable.
	 */
	private static final String PARAM_HOMEDIR = "homedir";							// das Arbeitsverzeichnis
	// @formatter:on
	private static Boolean m_restart = false;

	// @formatter:off

	static
  {
		// als erstes in den statischen Block
		LocalConfig.ConfigZenlatroKanzleisoftwareDirs();
	  // Runs on class load, so all three steps are done before main or ReadStartParam; the
	  // directory setup stays first, as the existing comment requires.
	  InitHelper.InitStatic();
	  ServerConfig.SetODB();
  }

	/**
	 * Restart arguments per operating system, chosen by GetZenlatroRestartCommand: a helper
	 * executable, then -app with the application executable, then a -delay value.
	 */
	private static final String[] zenlatro_win_param = new String[] { "TimerProcess.exe", "-app", "Zenlatro Kanzleisoftware.exe", "-delay", "2000" };
	private static final String[] zenlatro_mac_param = new String[] { "TimerProcess.app/Contents/MacOS/JavaApplicationStub", "-app", "Zenlatro Kanzleisoftware.app/Contents/MacOS/JavaApplicationStub", "-delay", "2000" };
	private static final String[] zenlatro_lin_param = new String[] { "./TimerProcess", "-app", "Zenlatro Kanzleisoftware", "-delay", "2000" };
	// @formatter:on

	protected static MessageInfo me_server_starten()
  {
		// Shown by CheckTodosForExit when ServerHelper.StartServer succeeds within the 30 seconds
		// passed there; the failure texts below name the same limit.
		MessageInfo me = new MessageInfo("Server starten",
		    "Zenlatro hat aufgrund Ihrer geänderten Einstellungen den lokalen Server gestartet. Der Zugriff erfolgt jetzt über den Server auf diesem Rechner.", "OK",
		    Modus.Hinweis);
		return me;
  }

	protected static MessageInfo me_server_starten_failed()
  {
		MessageInfo me = new MessageInfo("Server starten",
		    "Zenlatro hat im vorgegebenen Zeitrahmen von 30 Sekunden vergeblich versucht, den lokalen Server zu starten.", "OK", Modus.Warnung);
		return me;
  }

	protected static MessageInfo me_server_stoppen()
  {
		MessageInfo me = new MessageInfo("Lokaler Zugriff",
		    "Zenlatro hat aufgrund Ihrer geänderten Einstellungen den lokalen Server gestoppt. Der Zugriff erfolgt jetzt lokal nur von diesem Rechner aus.", "OK",
		    Modus.Hinweis);
		return me;
  }

	protected static MessageInfo me_server_stoppen_failed()
  {
		MessageInfo me = new MessageInfo("Lokaler Zugriff", "Zenlatro hat im vorgegebenen Zeitrahmen von 30 Sekunden vergeblich versucht, den lokalen Server zu stoppen.",
		    "OK", Modus.Warnung);
		return me;
  }

	// ===================================================================

	public static void main(String args[])
	{
		// Set first, before any font or window work touches the AWT toolkit, so macOS can show
		// this name for the application.
		System.setProperty("apple.awt.application.name", "Zenlatro Kanzleisoftware");

		// Arguments are read before Init, so a given installdir or homedir is already in the
		// configuration when the rest of start-up uses it.
		ReadStartParam(args);

		SwingFontHelper.RegisterFonts();

		JavaFXFontHelper.RegisterFonts();

		Init();

		// ********************************************************************************************

		PageFormatHelper.WarmUp();
		UpdateHelper.CheckFensterposUpdate5000();

		if (OfficeConfig.IsOpenOfficeEingestellt())
		{
			SwingMessageDialog.Do("OpenOffice ist eingestellt",
					"<b>OpenOffice.org</b> wird in der aktuellen Version von Zenlatro nicht mehr unterstützt. Bitte installieren Sie <b>LibreOffice.org</b> und wählen Sie den Pfad zu LibreOffice.org in den Office Einstellungen.");
		}

		// ********************************************************************************************

		OODispatcherVerwaltung.InitOODispatcher();
		// Passes AkteOeffnenDialog::GetAkte as a callback, so the eConsult dialog can look up a
		// file through the normal open-file dialog.
		EconsultAkteDialog.InitAkteDialog(AkteOeffnenDialog::GetAkte);

		VerdanaFontChecker.CheckVerdana();

		// Prüfung der Verzeichnisberechtigungen nebenläufig
		ZenlatroThreadPoolHelper.AddTask(() -> CheckVerzeichnisse());

		// Runs on the event dispatch thread. The version check comes first, so its dialog appears
		// before the main frame. The close event is wired to "OnSofortBeenden()" only after the
		// frame is visible.
		Runnable runner = new Runnable()
		{
			@Override
			public void run()
			{
				CheckVersionUndZeit();

				Rahmenfenster rahmenfenster = new Rahmenfenster();
				rahmenfenster.setVisible(true);

				UpdateHelper.ConnectCloseEvent(MainActionManager.GetActionTarget(), "OnSofortBeenden()");
			}
		};

		// The shutdown hook is registered before the frame is queued, so it is in place even if
		// the frame never appears.
		Rahmenfenster.AddShutDownHook();

		// invokeLater returns at once, so CheckDemoFile runs on the main thread while the frame is
		// being built.
		EventQueue.invokeLater(runner);

		// Demodatenbank abfragen
		CheckDemoFile();
	}

	private static void TestFontMetric()
	{
		// Measures how long the font metrics of the Label.font take to create, prints it in
		// milliseconds, and prints the number of fonts the graphics environment reports.
		long t0 = System.nanoTime();

		Font f = UIManager.getFont("Label.font");
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		new JLabel().getFontMetrics(f);

		long t1 = System.nanoTime();
		System.out.printf("FontMetrics(%s %dpt): %.1f ms%n",
				f.getName(), f.getSize(),
				(t1 - t0) / 1e6);

		int n = ge.getAllFonts().length;
		System.out.println("Active physical fonts: " + n);
	}

	// ===================================================================

	public static void Shutdown()
	{
		// Logs out of the client manager if there is one, then stops the pool, the beA
		// substitution and the managers, and saves the frame bounds and the configuration. Any
		// Throwable is logged, and the finally block still ends the JVM.
		try
		{
			System.out.println("Shutdown im Gang...");

			if (Network.IsClientManager())
			{
				Network.GetClientManager().Abmelden();
			}

			ZenlatroThreadPoolHelper.ShutDown();

			BeaSubstitutionHelper.StopBeaSubstitutionHelper();
			BaseManager.StopAllManagers();
			// The frame bounds go into LocalConfig before SaveConfig, so they are written in the
			// same save.
			LocalConfig.SaveFrameRect(Rahmenfenster.GetRahmenfenster().getBounds());
			LocalConfig.SaveConfig();
			AnsichtConfig.SaveAnsichtConfig();
			System.out.println("Alle relevanten Prozesse abgeschlossen.");
		}
		catch (Throwable e)
		{
			LogHelper.Error("Fehler beim Shutdown: ", e);
		}
		finally
		{
			// Runtime.halt ends the JVM with status 0 without running shutdown hooks, unlike
			// System.exit in Exit.
			Runtime.getRuntime().halt(0);
			System.out.println("JVM wurde gestoppt.");
		}
	}

	private static MessageInfo me_permission_workdir(final File check_dir)
	{
		// Inserts the absolute directory path into the HTML text; the first button, "Ändern",
		// comes back as Ergebnis.Button1.
		String hinweis = StringHelper.Format(
				"<p style=\"margin:0;margin-top:3px\">Die Schreib- und Leserechte im Austauschverzeichnis:</p>\n" + "<p style=\"margin:0;margin-top:3px;font-weight:bold;color:#333333\">%s</p>\n"
						+ "<p style=\"margin:0;margin-top:3px;\">sind nicht für alle Programmteile von Zenlatro gewährleistet.</p>\n"
						+ "<p style=\"margin:0;margin-top:6px;\">Für die fehlerfreie Arbeit mit Zenlatro ist eine Änderung der Berechtigungen erforderlich.\n"
						+ "Bitte ändern Sie die Berechtigung und melden sich erst im Anschluss an Zenlatro an.</p>\n"
				,
			check_dir.getAbsolutePath());

		MessageInfo me = new MessageInfo("Dateiberechtigungen", hinweis, "Ändern", "Ignorieren", Modus.Hinweis);
		me.SetExtraSize(14);
		return me;
	}

	/**
	 * Prüft die Verzeichnisberechtigungen je nach Betriebssystem.
	 *
	 * Nebenläufig zur main()
	 * siehe ZenlatroThreadPoolHelper.AddTask
	 */
	private static void CheckVerzeichnisse()
	{
		if (Config.IsWindows())
		{
			CheckVerzeichnisWindows();
		}
		else
		{
			CheckVerzeichnisLinuxMac();
		}
	}

	private static void CheckVerzeichnisWindows()
	{
		// ist das Austauschverzeichnis für alle beschreibbar?
		File common_work_dir = new File(Config.GetCommonWorkDir());
		// If the check fails, the user is asked; only "Ändern" changes the permissions, and
		// "Ignorieren" leaves the directory as it is.
		boolean permission_for_all = VerzeichnisHelper.IsPermissionDirForAll(common_work_dir);

		if (!permission_for_all)
		{
			if (SwingMessageDialog.Do(me_permission_workdir(common_work_dir)) == Ergebnis.Button1)
			{
				VerzeichnisHelper.SetPermissionForAll(common_work_dir);
			}
		}
	}

	private static void CheckVerzeichnisLinuxMac()
	{
		File common_work_dir = new File(Config.GetCommonWorkDir());

		final boolean berechtigungen = CheckPermissionUnix.hasEveryoneDirWriteAccess(common_work_dir, false);

		if (!berechtigungen)
		{
			if (SwingMessageDialog.Do(me_permission_workdir(common_work_dir)) == Ergebnis.Button1)
			{
				VerzeichnisHelper.SetPermissionForAll(common_work_dir);
			}
		}

		// The beA temp directory is created and given all permissions before the check, so the
		// prompt below appears only if it still lacks write access for everyone.
		File local_bea_tempdir = new File(Config.GetLocalBeaServiceTempDir());

		VerzeichnisHelper.CreateDirAndSetAllPermissions(local_bea_tempdir);

		boolean demo_dir_permission_for_all = CheckPermissionUnix.hasEveryoneDirWriteAccess(local_bea_tempdir, true);

		if (!demo_dir_permission_for_all)
		{
			if (SwingMessageDialog.Do(me_permission_workdir(local_bea_tempdir)) == Ergebnis.Button1)
			{
				VerzeichnisHelper.SetPermissionForAll(local_bea_tempdir);
			}
		}
	}

	/**
	 * Durchführung verschiedener erforderlicher Initialisierungen
	 */
	private static void Init()
	{
		Config.ClearPreviewDir();

		InitHelper.Init();

	}

	protected static MessageInfo me_version_zeitalbauf()
  {
		// Fills in the version text, build number and version date. The dialog uses a timer of 5
		// and an extra size of 50.
		String hinweis = StringHelper.Format(
				"<p style = \"font-size:1.2em;color:#36588f;font-weight:bold;\"; >"
						+ "Die Zenlatro Version %s build %s vom %s ist veraltet und wird nicht mehr unterstützt.<p>"
						+ "<p style = \"font-size:1.2em;color:#36588f;font-weight:bold;margin-bottom:12px;\">Bitte aktualisieren Sie Zenlatro und arbeiten Sie mit der aktuellen Version.</p>",
		    Global.GetVersionText(), Global.GetBuildNummer(), Global.GetVersionDatum());
		MessageInfo me = new MessageInfo("<html><p style = \"font-size:1.2em;color:#872626;font-weight:bold;\">Zenlatro ist veraltet</p></html>", hinweis, "OK",
		    Modus.DringendeWarnung);

		me.SetTimer(5);
		me.SetExtraSize(50);
		return me;
  }

	private static void CheckVersionUndZeit()
	{
		// Only when license management reports the version as expired. The dialog blocks the event
		// thread, so the main frame is built after it closes.
		if (LizenzVerwaltung.IsVersionZeitablauf())
		{
			SwingMessageDialog.Do(me_version_zeitalbauf());
		}
	}

	// ===================================================================

	public static void ReadStartParam(String[] args)
	{
		// die java Argument in Paare aufteilen

		ParamHelper param = new ParamHelper(args);

		// enthält der Parameter einer INSTALLDIR Eintrag
		if (param.IsKey(PARAM_INSTALLDIR))
		{
			// The install directory is taken as given, without checks, unlike the home directory
			// below.
			String install_dir = param.GetKeyParam(PARAM_INSTALLDIR);
			Config.SetInstallDir(install_dir);
			LogHelper.Log(String.format("Installationsverzeichnis '%s' konfiguriert.", install_dir));
		}

		if (param.IsKey(PARAM_HOMEDIR))
		{
			String workdirname = param.GetKeyParam(PARAM_HOMEDIR);
			File workdir = new File(workdirname);
			// Both rights are read before the existence check, so they can be logged. Example: an
			// existing directory that is not writable logs "Schreiben: false, Ausführen: true" and
			// keeps the previous home directory.
			boolean can_execute = workdir.canExecute();
			boolean can_write = workdir.canWrite();

			if (!workdir.exists())
			{
				LogHelper.LogError(String.format("Das eingestellte Arbeitsverzeichnis '%s' existiert nicht.", workdirname));
			}
			else if (!can_execute || !can_write)
			{
				LogHelper.LogError(String.format("Im eingestellten Arbeitsverzeichnis '%s' gibt es keine ausreichenden Rechte", workdirname));
				LogHelper.LogError(String.format("Schreiben: %s, Ausführen: %s", can_write, can_execute));
			}
			else
			{
				LocalConfig.SetHomeDir(workdirname);

				LogHelper.Log(String.format("Arbeotsverzeichnis '%s' konfiguriert.", workdirname));
			}
		}

	}

	private static void CheckDemoFile()
	{
		// An empty list means the jar has no demo resources, and nothing is installed.
		List<String> demo_files = FileHelper.GetJarResourceList("demo");

		// nur wenn Demo-Ressourcen im Jar vorhanden sind
		if (demo_files.size() > 0)
		{
			String demopathname = Config.GetDemoDir();
			File demodir = new File(demopathname);

			// nachschauen ob eine Datei auf der internen Demo vorliegt
			File anwalt_file = new File(demopathname + ServerConfig.GetConfig().GetAnwaltDBRelPath());

			// veraltete Demodatenbank löschen
			if (DBInstallHelper.NeedToDeleteDemobase(anwalt_file.getAbsolutePath()))
			{
				// Deleting the whole demo directory also removes anwalt_file, so the check below
				// then reinstalls a fresh demo database.
				FileHelper.DeleteDir(demopathname);
			}

			// liegt keine interne Demo vor, dann muss die interne Demo installiert werden.
			if (!anwalt_file.exists())
			{
				demodir.mkdirs();

				try
				{
					// An IOException is only logged; start-up continues without a demo database.
					DBInstallHelper.InstallDemobase(demopathname);
				}
				catch (IOException e)
				{
					LogHelper.Error(e);
				}
			}

		} // Ende if(demo)

	}

	public static void Exit()
	{
		ZenlatroThreadPoolHelper.ShutDown();

		BaseManager.StopAllManagers();

		InitHelper.Exit();

		Config.ClearPreviewDir();

		// System.exit runs the registered shutdown hooks, including the one added in main.
		System.exit(0);
	}

	public static void SetRestart()
	{
		// Only sets the flag; CheckTodosForExit restarts at its end if the flag is set.
		m_restart = true;
	}

	public static void CheckTodosForExit()
	{
		ServerConfig server_config = ServerConfig.GetConfig();

		// "START" switches to server mode. The setting is stored before the server starts, with a
		// 30-second limit, and a dialog reports the outcome either way.
		if ("START".equals(LocalConfig.GetKey("TODO_SERVER")))
		{
			server_config.SetLocalBase(false).Store();

			if (ServerHelper.StartServer(new StringBuffer(), 30))
			{
				SwingMessageDialog.Do(me_server_starten());
			}
			else
			{
				SwingMessageDialog.Do(me_server_starten_failed());
			}
			// um einen Endless Loop zu vermieden
			LocalConfig.ClearKey("TODO_SERVER");
		}
		else if ("STOP".equals(LocalConfig.GetKey("TODO_SERVER")))
		{
			// "STOP" is the reverse: it returns to a local database and stops the server within 30
			// seconds.
			server_config.SetLocalBase(true).Store();

			if (ServerHelper.StopServer(new StringBuffer(), 30))
			{
				SwingMessageDialog.Do(me_server_stoppen());
			}
			else
			{
				SwingMessageDialog.Do(me_server_stoppen_failed());
			}
			// Um einen Endlos Loop zu vermieden
			LocalConfig.ClearKey("TODO_SERVER");
		}

		// The key is cleared on every path, so a server action is never repeated at the next exit.
		LocalConfig.ClearKey("TODO_SERVER");

		// "JA" forces one backup and clears the flag. Otherwise a backup runs only when
		// BackupHelper.IsLocalBackup reports a local backup.
		if ("JA".equals(LocalConfig.GetKey("TODO_BACKUP")))
		{
			BackupHelper.DoBackup();
			LocalConfig.ClearKey("TODO_BACKUP");
		}
		else
		{
			// ist lokale Datenbank wird ein Backup durchgeführt
			if (BackupHelper.IsLocalBackup())
			{
				BackupHelper.DoBackup();
			}
		}
		// The restart comes last, after the server and backup steps have finished.
		if (m_restart)
		{
			Restart();
		}
	}

	private static void Restart()
	{
		try
		{
			// The old frame is disposed before the new process starts. The 3000 ms sleep after
			// launching gives the new instance time before this method returns.
			Rahmenfenster.GetRahmenfenster().dispose();

			ClassLaunchParam param = InitHelper.GetClassLaunchParam(Zenlatro.class);

			ClassLauncher launcher = new ClassLauncher(param);

			launcher.Start();

			Config.Sleep(3000);

			LogHelper.Log("Neustart Zenlatro Kanzleisoftware");
		}
		catch (Exception e)
		{
			// A failed launch is only logged; the caller goes on with its exit.
			LogHelper.Error("Neustart Zenlatro Kanzleisoftware", e);
		}
	}

	/**
	 * Liefert die Start Parameter für den Neustart je nach Betriebssystem
	 *
	 * @return String Array mit den Parametern
	 */
	private static String[] GetZenlatroRestartCommand()
	{
		// Linux is checked before Mac; any other system gets the Windows arguments.
		if (Config.IsLinux())
		{

			return zenlatro_lin_param;
		}
		else if (Config.IsMac())
		{
			return zenlatro_mac_param;
		}

		return zenlatro_win_param;

	}

}
