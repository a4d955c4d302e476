/*
 * Drives application start-up and shutdown. InitStatic loads the local configuration and logging.
 * Init sets up the UI, lookup data and platform hooks, and hands the message-broker start to the
 * thread pool. Exit saves settings, clears the temp folders and stops local services and child
 * processes. On the broker path, InitMessageBroker either finds a running broker or launches one
 * as a separate process, then starts the converter services; StartLokaleDiensteNachAnmeldung later
 * starts the remaining services and the mail viewer. Static fields hold the launchers this process
 * started, the scale seen at start and a latch that lets the post-login start wait for the broker
 * check.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.bea.ScheduledSignatureLauncher;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.AsposeHelper;
import de.zenlatro.core.helper.ClassLaunchConfig;
import de.zenlatro.core.helper.ClassLaunchParam;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.PersonInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.TerminalServerHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.econsult.webakte.WebAkteService;
import de.zenlatro.erechnung.service.XZugferdService;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.fenster.RetryLockDialog;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jna.office.OleHelper;
import de.zenlatro.jpa.bea.LocalBeaStartHelper;
import de.zenlatro.jpa.builder.ExitHelper;
import de.zenlatro.jpa.config.AddressConnectionConfig;
import de.zenlatro.jpa.config.CheckOutConfig;
import de.zenlatro.jpa.config.KalenderConnectionConfig;
import de.zenlatro.jpa.config.PdfOutConfig;
import de.zenlatro.jpa.document.service.DocPrintService;
import de.zenlatro.jpa.document.service.XDocConverterService;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.jms.XSessionHelper;
import de.zenlatro.jpa.jms.broker.MessageBroker;
import de.zenlatro.jpa.jms.broker.MessageLaunchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.sync.NetworkCheckHelper;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.jpa.preview.service.XPreviewConverterService;
import de.zenlatro.jpa.update.param.ProxyHelper;
import de.zenlatro.office.OfficeInfo;
import de.zenlatro.richclient.ZenlatroLookAndFeelFlat;
import de.zenlatro.services.jms.mailviewer.MailViewerService;
import de.zenlatro.swing.control.LocationMapControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.webakte.WebAkteHelper;
import de.zenlatro.webakte.WebakteConfig;
import de.wim.outldd.OutlookDD;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import persistent.hilfsklassen.PlzInfo;

public class InitHelper
{
	/**
	 * Pure UI scale read at the end of Init; on exit, CheckAndSafeScale compares it with the
	 * configured scale to decide whether saved window positions still fit.
	 */
	private static float m_start_scale = 1f;

	/**
	 * Launchers for child processes started by this process; they stay null when no launch
	 * happened here, and the stop methods then do nothing.
	 */
	private static ClassLauncher m_broker_launcher = null;
	private static ClassLauncher m_mail_launcher   = null;

	/**
	 * Taken from the launch parameters in StartMailViewer; when true,
	 * CheckAndStartMailViewerOnClient never restarts the viewer.
	 */
	private static boolean m_mail_viewer_app_bundle = false;

	/**
	 * Relative path, so it resolves against the working directory of the process.
	 */
	static public File GetLaunchConfigFile()
	{
		return new File("zenlatro_launch_config.xml");
	}

	public static File GetBrokerConfigFile()
	{
		return new File("broker_launch_config.xml");
	}

	/**
	 * Loads the local configuration first because the log and error levels below are read from it;
	 * IntExt turns the stored key texts into numbers.
	 */
	public static void InitStatic()
	{
		LocalConfig.LoadConfig();
		LogHelper.SetLogLevel(StringHelper.IntExt(LocalConfig.GetKey("LOG_LEVEL")));
		LogHelper.SetErrorLevel(StringHelper.IntExt(LocalConfig.GetKey("ERROR_LEVEL")));
		LogHelper.Init();
		LogHelper.LogDebug(String.format("Office Dateien werden nach %s Tagen aus dem Tempverzeichnis gelöscht", LocalConfig.GetTempDelay()));
	}

	/**
	 * Everything runs on the calling thread except the broker start and the delay workaround,
	 * which go to the thread pool so the broker check (10 seconds) and the wait for a launched
	 * broker (up to 30 more) do not hold up start-up.
	 */
	public static void Init()
	{
		ZenlatroLookAndFeelFlat.InstallKeyboardFocusManager();

		ZenlatroThreadPoolHelper.Init();
		PlzInfo.InitPlz();

		SwingBasic.Init();
		SwingBasic.SetZenlatroStyleFlat();

		LaenderInfo.Init();
		PersonInfo.Init();

		UserInterfaceSwing.Init();
		// Core code reaches the Swing retry dialog and ExitCall through these registered
		// callbacks.
		UserInterfaceCore.SetRetryLockDialog(RetryLockDialog::ShowRetryLockDialog);
		UserInterfaceCore.SetExitCall(() -> ExitCall());

		LocalConfig.CheckLuxPath();

		ZenlatroPrintStyle.LoadPrintStyles();
		ZenlatroEventQueue.Init();

		InitPlatform();
		PostConfig.LoadConfig();

		ZenlatroThreadPoolHelper.AddTask(() -> InitMessageBroker());
		ProxyHelper.ReadProxyConnection();
		AsposeHelper.InitEmailLib();
		ZenlatroThreadPoolHelper.AddTask(AsposeHelper::WORKAROUND_JAXDelay);

		FxBasic.InitInSwing();
		LocationMapControl.InitZoom();
		OfficeInfo.Init();

		// Captured last, after the UI is set up, as the reference value for CheckAndSafeScale on
		// exit.
		m_start_scale = SwingSizeHelper.GetPureScale();
	}

	/**
	 * Runs the whole Exit sequence before disposing the main frame and ending the JVM with status
	 * 0.
	 */
	public static void ExitCall()
	{
		Exit();
		Rahmenfenster.GetRahmenfenster().dispose();
		System.exit(0);
	}

	public static void OnMailViewerError(Throwable e)
	{
		SwingMessageDialog.Error(e, "Start des MailViewer");
	}

	private static void OnLocalBeaError(Exception e)
	{
		SwingMessageDialog.Error(e, "Start des lokalen beA Service");
	}

	public static CountDownLatch m_check_messagebroker_latch = null;

	private final static String MAILVIEWER_FX_START_PARAM_1 = "--add-exports=javafx.web/com.sun.javafx.webkit=ALL-UNNAMED";
	private final static String MAILVIEWER_FX_START_PARAM_2 = "--add-exports=javafx.web/com.sun.webkit=ALL-UNNAMED";

	/**
	 * Skipped entirely when the server configuration ignores the start message. A broker found
	 * within 10 seconds is reused; otherwise one is launched as a child process and polled for up
	 * to 30 seconds, and in both cases the pre-login converter services are then started. A launch
	 * failure shows a dialog instead of propagating.
	 */
	public static void InitMessageBroker()
	{
		if (ServerConfig.GetConfig().IsIgnoreStartMessage())
		{
			LogHelper.Log("messagebroker verwaltung skipped");
			return;
		}

		if (CheckMessageBrokerStartedAwait(10000))
		{
			StartLokaleDiensteVorAnmeldung();
			return;
		}

		try
		{
			StartMessageBroker();
			WaitForMessageBroker(30);

			StartLokaleDiensteVorAnmeldung();
		}
		catch (@SuppressWarnings("RedundantSuppression") Exception e)
		{
			SwingMessageDialog.Do("MessageBroker", "Der MessageBroker konnte nicht gestartet werden.");
		}
	}

	/**
	 * Polls in 5 second steps, sleeping before each check. With max_wait_sec 30 the broker is
	 * checked at 5, 10, …, 30 seconds; after the sleep to 35 the limit is exceeded and false is
	 * returned without another check. A value below 5 gives no check at all.
	 */
	public static boolean WaitForMessageBroker(int max_wait_sec)
	{
		int wait_duration_sec = 5;
		int waited_sec        = 0;

		while (true)
		{
			Config.Sleep(wait_duration_sec * 1000);
			waited_sec = waited_sec + wait_duration_sec;
			if (waited_sec > max_wait_sec)
			{
				LogHelper.LogError("Messagebroker nach " + max_wait_sec + " Sekunden noch nicht erreichbar.");
				return false;
			}
			if (MessageServiceHelper.IsMessageBrokerStarted()) return true;
		}
	}

	/**
	 * Returns at once when the broker already runs. Otherwise it publishes a fresh latch, sleeps
	 * the full wait_ms, releases the latch and checks once more; StartLokaleDiensteNachAnmeldung
	 * waits on that latch so it does not start services while this check is still sleeping.
	 */
	private static boolean CheckMessageBrokerStartedAwait(int wait_ms)
	{
		if (MessageServiceHelper.IsMessageBrokerStarted()) return true;

		m_check_messagebroker_latch = new CountDownLatch(1);

		Config.Sleep(wait_ms);

		m_check_messagebroker_latch.countDown();
		return MessageServiceHelper.IsMessageBrokerStarted();
	}

	/**
	 * Replaces m_broker_launcher, so StopMessageBrokerIfNotTS later stops the process started
	 * here.
	 */
	public static ClassLauncher StartMessageBroker() throws IOException
	{
		ClassLaunchParam broker_launch_param = GetMessageBrokerLaunchParam();

		m_broker_launcher = new ClassLauncher(broker_launch_param);
		m_broker_launcher.Start();

		return m_broker_launcher;
	}

	/**
	 * CheckAndStartMailViewerOnClient calls this when no live viewer launcher exists; it launches
	 * directly, without first stopping the viewer message service as StartMailViewer does, and
	 * returns null when the MAILVIEWER key is DEBUG.
	 */
	public static ClassLauncher RestartMailViewer() throws IOException
	{
		if (LocalConfig.GetText("MAILVIEWER").equals("DEBUG"))
		{
			return null;
		}

		ClassLaunchParam mailviewer_launch_param = GetMailViewerLaunchparam();

		m_mail_launcher = new ClassLauncher(mailviewer_launch_param);
		m_mail_launcher.Start();

		return m_mail_launcher;
	}

	/**
	 * Returns null and starts nothing when the MAILVIEWER key is DEBUG; otherwise stops the
	 * SERVICE_MAIL_VIEWER message service before launching a new viewer process.
	 */
	public static ClassLauncher StartMailViewer() throws IOException
	{
		if (LocalConfig.GetText("MAILVIEWER").equals("DEBUG")) return null;

		MessageServiceHelper.StopMessageService("SERVICE_MAIL_VIEWER");

		ClassLaunchParam mailviewer_launch_param = GetMailViewerLaunchparam();

		m_mail_viewer_app_bundle = mailviewer_launch_param.macos_appbundle;

		m_mail_launcher = new ClassLauncher(mailviewer_launch_param);
		m_mail_launcher.Start();

		return m_mail_launcher;
	}

	/**
	 * Reads the viewer's parameters from the main launch config and adds the two --add-exports
	 * options only when absent, so repeated calls add no duplicates; they open the javafx.web
	 * WebKit packages to the unnamed module.
	 */
	private static ClassLaunchParam GetMailViewerLaunchparam()
	{
		ClassLaunchParam param = ClassLaunchConfig.GetClassLaunchParam(MailViewerService.class, new File("zenlatro_launch_config.xml"));

		if (!param.java_params.contains(MAILVIEWER_FX_START_PARAM_1))
		{
			param.java_params.add(MAILVIEWER_FX_START_PARAM_1);
		}

		if (!param.java_params.contains(MAILVIEWER_FX_START_PARAM_2))
		{
			param.java_params.add(MAILVIEWER_FX_START_PARAM_2);
		}

		return param;
	}

	public static ClassLaunchParam GetClassLaunchParam(Class<?> klasse)
	{
		return ClassLaunchConfig.GetClassLaunchParam(klasse, new File("zenlatro_launch_config.xml"));
	}

	/**
	 * Does nothing unless this process launched the broker, and leaves it running on a terminal
	 * server client. Otherwise it asks the broker to stop through the message service, allows 2
	 * seconds, then stops the launched process.
	 */
	public static void StopMessageBrokerIfNotTS()
	{
		if (m_broker_launcher == null)
		{
			return;
		}

		if (TerminalServerHelper.IsTerminalServerClient())
		{
			return;
		}

		MessageServiceHelper.StopMessageBroker();
		Config.Sleep(2000L);
		m_broker_launcher.Stop();
	}

	public static void StopMailViewer()
	{
		if (m_mail_launcher == null) return;

		m_mail_launcher.Stop();
	}

	/**
	 * When the file is absent or Load returns null, an error is logged and a default parameter for
	 * MessageBroker with log files under log/ is used instead.
	 */
	public static ClassLaunchParam GetMessageBrokerLaunchParam()
	{
		File zenlatro_launch_config_file = GetBrokerConfigFile();

		ClassLaunchParam launchParam = null;

		if (zenlatro_launch_config_file.exists())
		{
			launchParam = ClassLaunchParam.Load(zenlatro_launch_config_file);
		}

		if (launchParam == null)
		{
			LogHelper.LogError("broker_launch_config.xml missing");
			launchParam = new ClassLaunchParam(MessageBroker.class.getName()).SetLogPath("log/messagebroker.log", "log/messagebroker_error.log");
		}

		return launchParam;
	}

	static public void RestartLauncher(String service_name)
	{
		MessageServiceHelper.RestartService(service_name);
	}

	public static void InitPlatform()
	{
		if (Config.IsWindows()) InitWindows();
	}

	/**
	 * Puts OutlookDD into temp-file mode using the configured temp directory; failures are only
	 * logged, so start-up goes on.
	 */
	private static void InitWindows()
	{
		try
		{
			OutlookDD.init(OutlookDD.MODE_TEMP_FILES);
			OutlookDD.setTempDir(new File(Config.GetTempDir()));
		}
		catch (@SuppressWarnings("RedundantSuppression") Exception e)
		{
			LogHelper.Error(e);
		}
	}

	/**
	 * Settings are saved first, then local services, the session and the broker are stopped, and
	 * the thread pool, JavaFX and KanzleiDaten are shut down last.
	 */
	public static void Exit()
	{
		OleHelper.OleExit();

		LocalConfig.AddRunCount();
		LocalConfig.SaveConfig();
		WebakteConfig.SaveConfig();
		ClearTempDirBehalteOffice();
		System.gc();

		LocationMapControl.ExitZoom();

		NetworkCheckHelper.Exit();
		ExitHelper.DeleteAllFiles();

		// gespeicherte Spalten in der Tabelle
		MyAbstractTableModel.SpalteXmlContainer.SaveConfig();

		// Skalierung
		CheckAndSafeScale();
		// Ausrichtung etc
		AnsichtConfig.SaveAnsichtConfig();

		CheckOutConfig.SaveCheckConfig();
		PdfOutConfig.SaveCheckConfig();
		AddressConnectionConfig.SaveCheckConfig();
		KalenderConnectionConfig.SaveCheckConfig();

		// Local services are stopped here, before the broker is stopped further down.
		StopLokaleDienste();

		ZenlatroPrintStyle.SavePrintStyles();

		PostConfig.SaveConfig();

		XSessionHelper.Exit();

		StopMessageBrokerIfNotTS();

		ScheduledSignatureLauncher.StopSignatureLauncher();

		ZenlatroThreadPoolHelper.Exit();
		FxBasic.ExitInSwing();

		KanzleiDaten.Exit();
	}

	/**
	 * If the scale at start differs from the configured one, e.g. 1.0 then and 1.25 now, saved
	 * window positions are cleared; Exit saves the view config right after, so the cleared state
	 * is stored.
	 */
	private static void CheckAndSafeScale()
	{
		if (m_start_scale != LocalConfig.GetSwingScale()) AnsichtConfig.GetAnsichtConfig().ClearFensterPos();
	}

	/**
	 * Empties the drag, PDF and print temp folders completely. In the general temp folder, files
	 * without one of the listed suffixes are removed at once; old files are then cleared with the
	 * configured temp delay, which InitStatic logs as days.
	 */
	public static void ClearTempDirBehalteOffice()
	{
		FileHelper.ClearDir(Config.GetTempDragDir());
		FileHelper.ClearDir(Config.GetTempPdfDir());
		FileHelper.ClearDir(Config.GetTempPrintDir());

		List<String> behalte_suffix_list = new LinkedList<>();

		behalte_suffix_list.add("docx");
		behalte_suffix_list.add("odt");
		behalte_suffix_list.add("rtf");
		behalte_suffix_list.add("doc");
		behalte_suffix_list.add("pdf");

		FileHelper.ClearFilesInDirAusserSuffix(LocalConfig.GetTempDir(), behalte_suffix_list);
		FileHelper.ClearOldFilesInDir(LocalConfig.GetTempDir(), LocalConfig.GetTempDelay());
	}

	/**
	 * With debug logging, the three converter services are stopped first, so the starts below
	 * restart them; otherwise they are only started.
	 */
	private static void StartLokaleDiensteVorAnmeldung()
	{
		if (LogHelper.LOG_DEBUG)
		{
			LogHelper.LogDebug("Stopping converter services in DEBUG mode");

			MessageServiceHelper.StopService(XDocConverterService.class, MessageParam.QueueDocConvert());
			MessageServiceHelper.StopService(XPreviewConverterService.class, MessageParam.QueueDocPreview());
			MessageServiceHelper.StopService(XZugferdService.class, MessageParam.QueueZugferd());
		}

		MessageServiceHelper.StartService(XDocConverterService.class, MessageParam.QueueDocConvert());
		MessageServiceHelper.StartService(XPreviewConverterService.class, MessageParam.QueueDocPreview());
		MessageServiceHelper.StartService(XZugferdService.class, MessageParam.QueueZugferd());
	}

	/**
	 * Returns early without a client manager or when start messages are ignored. If a broker check
	 * latch exists, waits up to 10 seconds for it before starting the web service (web providers
	 * only), the local beA service, the print service and, on the thread pool, the mail viewer.
	 */
	public static void StartLokaleDiensteNachAnmeldung()
	{
		if (!Network.IsClientManager()) return;
		if (ServerConfig.GetConfig().IsIgnoreStartMessage()) return;

		if (m_check_messagebroker_latch != null) ExHelper.Execute((ThrowingSupplier) () -> m_check_messagebroker_latch.await(10, TimeUnit.SECONDS));

		if (WebAkteHelper.IsWebAnbieter()) MessageServiceHelper.StartService(WebAkteService.class, MessageParam.QueueWebakte());

		LocalBeaStartHelper.LookupAndStartService(InitHelper::OnLocalBeaError);

		MessageServiceHelper.StartService(DocPrintService.class, MessageParam.QueueDocPrint());

		ZenlatroThreadPoolHelper.AddTask(InitHelper::StartMailViewer, InitHelper::OnMailViewerError);
	}

	/**
	 * Skipped when start messages are ignored; stops the viewer's message services and the print
	 * service before the viewer process itself.
	 */
	public static void StopLokaleDienste()
	{
		if (ServerConfig.GetConfig().IsIgnoreStartMessage()) return;

		MessageServiceHelper.StopMessageServices(MessageLaunchHelper.GetMailViewerLauncher());
		MessageServiceHelper.StopService(DocPrintService.class, MessageParam.QueueDocPrint());

		StopMailViewer();
	}

	/**
	 * Relaunches the viewer when no launcher exists or its process has died, unless it runs as an
	 * app bundle; launch failures are reported in a dialog.
	 */
	public static void CheckAndStartMailViewerOnClient()
	{
		if (m_mail_viewer_app_bundle)
		{
			return;
		}

		if (m_mail_launcher == null || !m_mail_launcher.IsAlive())
		{
			LogHelper.Log("Restart of MailViewer");

			try
			{
				RestartMailViewer();
			}
			catch (IOException e)
			{
				SwingMessageDialog.Error(e, "Neustart des MailViewer");
			}
		}
	}
}
