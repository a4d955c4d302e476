/*
 * Turns app files into runnable ZenlatroAppAction objects. LoadApp reads a parameter file
 * directly. LoadAppV4300 reads a zip archive holding the parameter XML and an optional icon. Both
 * run IsLadbar before GetAppAction copies id, texts, description and the checked source into the
 * action. A missing file, a rejected app or any exception yields null, and exceptions are logged.
 * GetAppList finds candidate files with the xsapp extension. CheckUnsignedApps posts a system
 * warning for each unsigned one.
 */
package de.zenlatro.gui.appengine;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.appengine.ZenlatroAppLoaderCore;
import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.network.Network;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ZenlatroAppLoader extends ZenlatroAppLoaderCore {
	
	public static ZenlatroAppAction LoadApp(File app_file) {
		// A missing file returns null without any log entry, unlike a failed load.
		if (app_file.exists()) {
            try {
                ZenlatroAppParam app = ZenlatroAppParam.LoadFromXml(app_file, false);
                if (!IsLadbar(app)) return null;
                return GetAppAction(app);
                
			} catch (Exception e) {
				LogHelper.Error(e);
			}
		}		
		return null;
	}

    public static ZenlatroAppAction LoadAppV4300(File file) {
        if (file.exists()) {
            try {
                // try-with-resources closes every stream opened here, including on the early
                // return below; a null resource is simply skipped when closing.
                try (InputStream param_stream = ZipHelper.GetZipInputStream(file.getAbsolutePath(), "app_param.xml");
                     InputStream java_stream = ZipHelper.GetZipInputStream(file.getAbsolutePath(), "app.java");
                     InputStream png_stream = ZipHelper.GetZipInputStream(file.getAbsolutePath(), "app.png");) {
                    ZenlatroAppParam param = ZenlatroAppParam.LoadFromXml(param_stream, false);
                    if (!IsLadbar(param)) return null;

                    ZenlatroAppAction app_action = GetAppAction(param);

                    // The icon is optional; a null stream leaves the action without an icon.
                    if (png_stream != null) {
                        app_action.SetIcon(new ImageIcon(ImageIO.read(png_stream)));
                    }

                    return app_action;
                }
            } catch (Exception e) {
                LogHelper.Error(e);
            }
        }
        return null;
    }

	/**
	 * Signature ok (checked before the app is used in any other way), not internal, and a system
	 * app only with system rights. A failed signature is logged.
	 */
	private static boolean IsLadbar(ZenlatroAppParam app) {
		if (!app.CheckSignatur()) {
			LogHelper.LogError(String.format("Die App '%s' von '%s' konnte nicht verifiziert werden und wird nicht geladen.", app.app_name, app.app_vendor));
			return false;
		}
		// Internal apps are never loaded here, whatever the signature or rights.
		if (app.IsIntern()) return false;
		return !app.IsSystem() || SystemVerwaltung.IsSystemRechte();
	}
	
	public static ZenlatroAppAction GetAppAction(ZenlatroAppParam param) {
		ZenlatroAppAction app_action = new ZenlatroAppAction();		
		app_action.SetActionID(param.app_id);
		app_action.SetButtonText(param.app_name);
		app_action.SetMenuText(param.app_name);
		app_action.SetText(param.app_name);
		app_action.SetDescription(param.app_description);
		// The source is taken through GetCheckedAppSource rather than read as raw text.
		app_action.SetAppScript(param.GetCheckedAppSource(), param.app_start_function);

		return app_action;
	}
	
	public static List<File> GetAppList() {
		// Lists the app directory from the configuration, filtered by the xsapp extension.
		return FileHelper.GetFileList(Config.GetAppDir(), "xsapp");
	}

	public static List<File> GetAppList(String dir) {
		return FileHelper.GetFileList(dir, "xsapp");
	}

	/**
	 * Prueft die Apps im App-Verzeichnis und weist per Systemnachricht auf nicht signierte Apps hin
	 */
    @Deprecated
	public static void CheckUnsignedApps() {
		List<File> appfile_list = GetAppList(Config.GetAppDir());
		for (File file : appfile_list) {
            // Each archive's stream is closed after its own iteration, and a failure is logged for
            // that file only, so the loop goes on with the next app.
            try (InputStream param_stream = ZipHelper.GetZipInputStream(file.getAbsolutePath(), "app_param.xml");) {
				ZenlatroAppParam param = ZenlatroAppParam.LoadFromXml(param_stream, false);
				// Only unsigned apps produce a message, one per app, naming the end date of the
				// hash check.
				if (!param.IsSigned()) {
					String hinweis = StringHelper.Format("<p>Die App <b>'%s'</b> ist noch nicht signiert und wird nur noch bis zum <b>%s</b> ausgeführt.</p>"
							+ "<p>Bitte setzen Sie sich mit dem Support in Verbindung, um die App signieren zu lassen.</p> ",
							param.app_name, ZenlatroAppParam.end_of_hash_check.GetDatum());
					Network.GetClientManager().AppendNachricht(false, new MessageItem[] { MessageItemHelper.CreateWarnungSystem("Nicht signierte (veraltete) App", hinweis) });
				}
			} catch (Exception e) {
				LogHelper.Error(e);
			}
		}
	}
}
