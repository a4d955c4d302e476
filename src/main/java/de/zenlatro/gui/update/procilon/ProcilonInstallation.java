/*
 * Loads the local configuration, then sets the log level and debug flag from the server
 * configuration. After that it installs the Procilon signature component in one of two ways. With
 * the "c" parameter it runs the installer directly and shows no UI. Otherwise it starts Swing and
 * hands the update to UpdateHelper with a callback that ends the JVM.
 */
package de.zenlatro.gui.update.procilon;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.ParamHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.update.procilon.ProcilonInstallationHelper;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.swing.helper.SwingBasic;

public class ProcilonInstallation
{
	public static void main(String[] args)
	{
		// conf
		ParamHelper param_helper = new ParamHelper(args);
		// The local configuration is loaded before the log setup below, which reads LOG_LEVEL and
		// the debug flag from ServerConfig.
		LocalConfig.LoadConfig();
				
		// log
		LogHelper.SetLogLevel(StringHelper.IntExt(ServerConfig.GetConfig().GetKeyText("LOG_LEVEL")));		
		LogHelper.LOG_DEBUG = ServerConfig.GetConfig().IsDebug();
		
		// start: "c" = Installation ohne Oberfläche
		if(param_helper.IsKey("c"))
		{
			ProcilonInstallationHelper installer = new ProcilonInstallationHelper();
			installer.Execute();
		}
		else
		{
			SwingBasic.Init();
			SwingBasic.SetZenlatroStyle();
			// The finish callback ends the process with exit status 0.
			UpdateHelper.UpdateProcilon(() -> System.exit(0));
			SwingBasic.Exit();
		}
	}
}
