package de.zenlatro.jpa.app;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.jpa.helper.ZenlatroAutoAppVerwaltung;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * The apps of this workstation (app archives .xsapp in the app directory) and the office's record of them in the database
 * (office data parameters APP_id = version). Apps run only with a verified source (ZenlatroAppParam.CheckSignatur).
 */
public class AppTransferHelper
{
	static final String PARAM = "APP_";

	public static List<ZenlatroAppParam> GetAppList()
	{
		List<ZenlatroAppParam> list = new ArrayList<>();
		for (File file : FileHelper.GetFileList(Config.GetAppDir(), "xsapp"))
			try (InputStream in = ZipHelper.GetZipInputStream(file.getAbsolutePath(), "app_param.xml"))
			{
				if (in != null)
					list.add(ZenlatroAppParam.LoadFromXml(in, true));
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
		return list;
	}

	/** The apps of a category whose source is verified. */
	public static List<ZenlatroAppParam> GetCheckedAppList(String kategorie)
	{
		List<ZenlatroAppParam> list = new ArrayList<>();
		for (ZenlatroAppParam app : GetAppList())
			if (app.GetKatetorieEins().equalsIgnoreCase(kategorie) && app.CheckSignatur())
				list.add(app);
		return list;
	}

	public static List<ZenlatroAppParam> GetAutorunServiceList()
	{
		return ZenlatroAutoAppVerwaltung.GetAutoAppList();
	}

	static IObjectInfo Kanzlei()
	{
		return Network.IsClientManager() ? Network.GetClientManager().GetKanzleiDaten() : null;
	}

	/** True when a local app is newer than the office's record of it. */
	public static boolean IsLocaleAppsUpdateErforderlich()
	{
		IObjectInfo kanzlei = Kanzlei();
		if (kanzlei == null)
			return false;
		for (ZenlatroAppParam app : GetAppList())
			if (kanzlei.GetParamInt(PARAM + app.GetAppId()) < app.GetVersion())
				return true;
		return false;
	}

	/** Records the local apps in the office data (inside the caller's transaction). */
	public static void UpdateLocaleAppsTA()
	{
		UploadAppListTA(GetAppList());
	}

	public static void UploadAppListTA(List<ZenlatroAppParam> list)
	{
		IObjectInfo kanzlei = Kanzlei();
		if (kanzlei != null)
			for (ZenlatroAppParam app : list)
				kanzlei.SetParamZahl(PARAM + app.GetAppId(), app.GetVersion());
	}
}
