/*
 * Runs the server process. main sets the home directory and installs the deserialisation filter.
 * It starts the status socket thread first, so the state can be queried during startup. It then
 * checks the data directory, opens the store and exports it over RMI. Every step records a status
 * in the volatile m_state, which Antwort reads on the socket thread. A local STOP runs Stop, which
 * ends in remote_finished, and then Serve exits the process.
 */
package de.zenlatro.jpa.network.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.Date;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.server.ServerStateParam.Status;
import de.zenlatro.jpa.store.H2Store;

/**
 * The server process: owns the H2 database of the data directory and offers its store over RMI
 * (registry on the configured port, name STORE_NAME); a status socket on port+1 answers STATE, USERS,
 * PING, LOGOUT uid, MESSAGE id and STOP (STOP only from this machine).
 * Arguments: [home dir].
 */
public class ServerDatabase
{
	/**
	 * Name under which the store is bound in the registry and looked up by RMIClientManager.
	 */
	public static final String STORE_NAME = "ZenlatroStore";
	/** Server messages (RMIClientManager.SetServerMessage): backup of the database. */
	public static final int MESSAGE_BACKUP = 344;

	/**
	 * Written by main and by Stop and read by the socket thread. It is replaced as a whole, so
	 * status and text always match.
	 */
	private static volatile ServerStateParam m_state = new ServerStateParam(Status.pending, "");
	private static H2Store m_store;
	private static Registry m_registry;

	public static String GetObjectDBVersion()
	{
		return "H2 " + org.h2.engine.Constants.VERSION;
	}

	/** What is deserialised from the clients (and from an imported exchange file): only the program's own classes and the JDK's. */
	public static final String SERIAL_FILTER = "java.**;de.**;persistent.**;!*";

	public static void main(String[] args) throws Exception
	{
		if (args.length > 0)
			Config.SetHomeDir(args[0]);
		// Set JVM-wide before the store is exported, so RMI calls from clients are filtered too.
		// The final !* rejects every class not matched before it.
		ObjectInputFilter.Config.setSerialFilter(ObjectInputFilter.Config.createFilter(SERIAL_FILTER));
		int port = LocalConfig.GetAnwaltPort();
		// Opened before anything else, so a port in use makes main fail at once. RMIClientManager
		// also sends to port + 1.
		ServerSocket status_socket = new ServerSocket(port + 1);
		// The thread is not a daemon, so the process keeps answering on the status socket even
		// when main returns early.
		Thread thread = new Thread(() -> Serve(status_socket), "ZenlatroStatusSocket");
		thread.start();
		SetState(Status.remote_start, "");
		ServerConfig server_config = ServerConfig.GetConfig();
		String dir = server_config.GetDataDir();
		// In local mode no RMI service starts, and the state tells clients that the database is
		// local.
		if (server_config.IsLocalBase())
		{
			SetState(Status.database_local, dir);
			return;
		}
		File data_dir = new File(dir);
		// mkdirs is tried only when the directory is missing.
		if (data_dir.isDirectory() == false && data_dir.mkdirs() == false)
		{
			SetState(Status.database_missing, dir);
			return;
		}
		if (data_dir.canWrite() == false)
		{
			SetState(Status.database_writeaccess, dir);
			return;
		}
		SetState(Status.check_database, dir);
		try
		{
			m_store = H2Store.Open(dir);
			m_store.SetMeta("build", Integer.toString(Config.GetBuildNummer()));
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			SetState(Status.check_database_failed, String.valueOf(e.getMessage()));
			return;
		}
		SetState(Status.remote_init, "");
		// The registry and the exported store share the configured port.
		m_registry = LocateRegistry.createRegistry(port);
		m_registry.rebind(STORE_NAME, UnicastRemoteObject.exportObject(m_store, port));
		SetState(Status.remote_running, "");
		LogHelper.Log("Zenlatro-Server läuft auf Port " + port + ", Datenbank " + dir);
	}

	private static void SetState(Status status, String text)
	{
		m_state = new ServerStateParam(status, text);
		LogHelper.Log("Serverstatus: " + status + " " + text);
	}

	private static void Serve(ServerSocket server_socket)
	{
		while (true)
		{
			try (Socket socket = server_socket.accept())
			{
				// Connections are served one at a time, so a client that never sends a line frees
				// the loop after 10 seconds.
				socket.setSoTimeout(10000);
				String befehl = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
				out.println(Antwort(befehl == null ? "" : befehl.trim(), socket.getInetAddress().isLoopbackAddress()));
				// Exits only once Stop has reached remote_finished. A STOP from another machine
				// gets "ERROR STOP" and leaves the server running.
				if ("STOP".equals(befehl) && m_state.m_status == Status.remote_finished)
				{
					out.close();
					System.exit(0);
				}
			}
			catch (Exception e)
			{
				LogHelper.Error1(e);
			}
		}
	}

	private static String Antwort(String befehl, boolean lokal) throws Exception
	{
		boolean running = m_state.m_status == Status.remote_running;
		if (befehl.equals("PING"))
			return running ? "OK" : m_state.m_status.name();
		if (befehl.equals("STATE"))
			return m_state.ToLine();
		if (befehl.equals("USERS"))
		{
			// Counts sessions whose second field is non-empty, and gives 0 when not running.
			int anzahl = 0;
			if (running)
				for (String[] session : m_store.GetSessions())
					if (session[1].isEmpty() == false)
						anzahl++;
			return Integer.toString(anzahl);
		}
		if (befehl.startsWith("LOGOUT ") && running)
			return m_store.CloseUserSessions(ZenlatroUID.GetUIDFromText(befehl.substring(7).trim())) > 0 ? "OK" : "NONE";
		if (befehl.equals("MESSAGE " + MESSAGE_BACKUP) && running)
		{
			File backup_dir = new File(ServerConfig.GetConfig().GetBackupDir());
			backup_dir.mkdirs();
			// The time stamp goes down to seconds, so two backups in the same second get the same
			// name.
			String datei = new File(backup_dir, "anwalt_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".zip").getPath();
			m_store.Backup(datei);
			LogHelper.Log("Backup: " + datei);
			return "OK";
		}
		if (befehl.equals("STOP") && lokal)
		{
			Stop();
			return "OK";
		}
		// Unknown commands, and commands not allowed in the current state, are answered with ERROR
		// and the command.
		return "ERROR " + befehl;
	}

	/** Ends the RMI service and closes the database. */
	private static synchronized void Stop()
	{
		// Set first, so PING stops answering OK while the service is torn down.
		SetState(Status.remote_stopped, "");
		try
		{
			if (m_registry != null)
			{
				m_registry.unbind(STORE_NAME);
				UnicastRemoteObject.unexportObject(m_store, true);
				UnicastRemoteObject.unexportObject(m_registry, true);
			}
		}
		catch (Exception e)
		{
			LogHelper.Error1(e);
		}
		if (m_store != null)
			m_store.Close();
		SetState(Status.remote_finished, "");
	}
}
