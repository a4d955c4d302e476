package de.zenlatro.jpa.network.helper;

import java.io.File;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ClassLaunchParam;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.server.ServerDatabase;
import de.zenlatro.jpa.network.server.ServerStateParam;
import de.zenlatro.jpa.network.server.ServerStateParam.Status;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;

/** Starts and stops the server process on this machine and waits for it (status socket on port+1). */
public class ServerHelper
{
	private static ZenlatroSocketClient GetSocketClient()
	{
		return ZenlatroSocketClient.GetZenlatroSocketClient("localhost", LocalConfig.GetAnwaltPort() + 1);
	}

	/** Starts the server process unless it runs; true when it runs within timeout_sec. */
	public static boolean StartServer(StringBuffer message, int timeout_sec)
	{
		ZenlatroSocketClient client = GetSocketClient();
		if (client.IsSocketServerAvailable() == false)
		{
			try
			{
				LocalConfig.SaveConfig();
				// the server process owns the database: a local access of this process releases it first
				if (Network.IsLocalManager())
					Network.Abmelden();
				ClassLaunchParam param = new ClassLaunchParam(ServerDatabase.class.getName()).SetLogPath("log/server.log", "log/server_error.log");
				// the VM options of the server (memory, set on the server page) are kept in the install dir
				File vm_options = new File(Config.GetInstallDir(), "ZenlatroServerManager.vmoptions");
				if (vm_options.isFile() == false)
					FileHelper.SaveFileText("-Xmx1536m\n", vm_options);
				for (String zeile : FileHelper.ReadLines(vm_options.getPath()))
					if (zeile.trim().startsWith("-"))
						param.java_params.add(zeile.trim());
				ClassLauncher launcher = new ClassLauncher(param);
				launcher.setParams(new String[] { Config.GetHomeDir() });
				launcher.Start();
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
				message.append(e.getLocalizedMessage());
				return false;
			}
		}
		long ende = System.currentTimeMillis() + timeout_sec * 1000L;
		ServerStateParam state;
		do
		{
			state = client.GetRemoteServerState();
			switch (state.m_status)
			{
			case remote_running:
				return true;
			case database_local, database_missing, database_writeaccess, check_database_failed, check_version_failed, remote_stopped, remote_finished:
				message.append(state.m_status).append(' ').append(state.m_error_text);
				return false;
			default:
				Config.Sleep(300);
			}
		}
		while (System.currentTimeMillis() < ende);
		message.append(state.m_status).append(' ').append(state.m_error_text);
		return false;
	}

	/** Stops the server process on this machine; true when it has ended within timeout_sec. */
	public static boolean StopServer(StringBuffer message, int timeout_sec)
	{
		ZenlatroSocketClient client = GetSocketClient();
		if (client.IsSocketServerAvailable() == false && client.GetRemoteServerState().m_status == Status.network_error)
			return true;
		client.StopServer();
		long ende = System.currentTimeMillis() + timeout_sec * 1000L;
		while (System.currentTimeMillis() < ende)
		{
			if (client.GetRemoteServerState().m_status == Status.network_error)
				return true;
			Config.Sleep(300);
		}
		message.append("Der Server wurde nicht beendet.");
		return false;
	}
}
