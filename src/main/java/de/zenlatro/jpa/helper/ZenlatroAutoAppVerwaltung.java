package de.zenlatro.jpa.helper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.appengine.JavaAppHelper;
import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

/**
 * The apps that run in the background of the client: the app archives (.xsapp) of the app directory
 * whose category is "Autostart". An app runs in its own thread and only with a verified source
 * (JavaAppHelper); its settings function is the start function with "Property" in front.
 */
public class ZenlatroAutoAppVerwaltung
{
	static final String KATEGORIE = "Autostart";
	private static final Map<Integer, Thread> m_running = new ConcurrentHashMap<>();

	public static List<ZenlatroAppParam> GetAutoAppList()
	{
		List<ZenlatroAppParam> list = new ArrayList<>();
		for (File file : FileHelper.GetFileList(Config.GetAppDir(), "xsapp"))
			try (InputStream in = ZipHelper.GetZipInputStream(file.getAbsolutePath(), "app_param.xml"))
			{
				ZenlatroAppParam app = in == null ? null : ZenlatroAppParam.LoadFromXml(in, true);
				if (app != null && KATEGORIE.equalsIgnoreCase(app.GetKatetorieEins()))
					list.add(app);
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
		return list;
	}

	static ZenlatroAppParam GetApp(int app_id)
	{
		for (ZenlatroAppParam app : GetAutoAppList())
			if (app.GetAppId() == app_id)
				return app;
		return null;
	}

	/** Starts every Autostart app. */
	public static void InitClient()
	{
		for (ZenlatroAppParam app : GetAutoAppList())
			Start(app);
	}

	public static boolean IsRunning(int app_id)
	{
		Thread thread = m_running.get(app_id);
		return thread != null && thread.isAlive();
	}

	public static void Start(int app_id)
	{
		ZenlatroAppParam app = GetApp(app_id);
		if (app != null)
			Start(app);
	}

	static void Start(ZenlatroAppParam app)
	{
		if (IsRunning(app.GetAppId()))
			return;
		Thread thread = new Thread(() -> {
			try
			{
				JavaAppHelper.DoAppWithException(app, null, Config.GetAppDir());
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
			finally
			{
				m_running.remove(app.GetAppId(), Thread.currentThread());
			}
		}, "App " + app.GetName());
		thread.setDaemon(true);
		m_running.put(app.GetAppId(), thread);
		thread.start();
	}

	public static void Stop(int app_id)
	{
		Thread thread = m_running.remove(app_id);
		if (thread != null)
			thread.interrupt();
	}

	public static void OnProperty(int app_id)
	{
		try
		{
			ZenlatroAppParam app = GetApp(app_id);
			if (app != null)
				OnPropertyWithApp(app);
		}
		catch (Exception e)
		{
			UserInterfaceCore.DoError(e);
		}
	}

	/** Runs the app's settings function (Property + start function) on the calling thread. */
	public static void OnPropertyWithApp(ZenlatroAppParam app) throws Exception
	{
		if (app == null)
			throw new ZenlatroException("Keine App ausgewählt.");
		String start = app.app_start_function;
		app.app_start_function = "Property" + start;
		try
		{
			JavaAppHelper.DoAppWithException(app, null, Config.GetAppDir());
		}
		finally
		{
			app.app_start_function = start;
		}
	}

	/** Stops all apps (logout). */
	public static void Exit()
	{
		for (Integer app_id : new ArrayList<>(m_running.keySet()))
			Stop(app_id);
	}
}
