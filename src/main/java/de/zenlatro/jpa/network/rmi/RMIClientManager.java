package de.zenlatro.jpa.network.rmi;

import java.rmi.registry.LocateRegistry;
import java.util.function.Consumer;

import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.server.ServerDatabase;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.jpa.store.IStore;

/** The client manager on the store of a server process (RMI registry on host:port), with reconnect after a broken connection. */
public class RMIClientManager extends BaseClientManager
{
	private ReconnectHelper.IReconnectionGUI m_reconnect_gui;
	private Consumer<Boolean> m_reconnect_stop_call;
	private volatile boolean m_reconnect;

	public RMIClientManager(ConnectionParam cp) throws Exception
	{
		super(Lookup(cp.get_database_host(), cp.get_database_port()), cp, "");
		Network.SetClientManager(this);
		StartPolling();
	}

	private static IStore Lookup(String host, int port) throws Exception
	{
		return (IStore) LocateRegistry.getRegistry(host, port).lookup(ServerDatabase.STORE_NAME);
	}

	/** The server answers on host:port; else the reason is appended to antwort. */
	public static boolean IsRemoteServerAvailable(String host, int port, StringBuffer antwort)
	{
		try
		{
			Lookup(host, port).GetEventSeq();
			return true;
		}
		catch (Exception e)
		{
			antwort.append(String.format("Der Zenlatro-Server auf %s:%s ist nicht erreichbar (%s).", host, port, e.getLocalizedMessage()));
			return false;
		}
	}

	@Override
	public boolean IsRemote()
	{
		return true;
	}

	public void SetReconnectDialog(ReconnectHelper.IReconnectionGUI gui)
	{
		m_reconnect_gui = gui;
	}

	public void SetReconnectStopCall(Consumer<Boolean> stop_call)
	{
		m_reconnect_stop_call = stop_call;
	}

	/** A message to the server process (344: backup of the database). */
	public boolean SetServerMessage(int id, DataInfo data)
	{
		return ZenlatroSocketClient.GetZenlatroSocketClient(m_connection_param.get_database_host(), m_connection_param.get_database_port() + 1)
				.SendMessage(id);
	}

	/** The connection broke: try to reconnect (once at a time) before the manager stops. */
	@Override
	protected void SetStopped()
	{
		if (m_reconnect)
			return;
		if (m_stopped || m_reconnect_stop_call == null)
		{
			super.SetStopped();
			return;
		}
		if (m_sitzung_beendet)
		{
			// the server ended this session (forced logout): no reconnect; the stop call tells the user and ends the program
			m_stopped = true;
			m_reconnect_stop_call.accept(true);
			return;
		}
		m_reconnect = true;
		Thread thread = new Thread(() -> {
			if (new ReconnectHelper(m_store, m_reconnect_gui, m_reconnect_stop_call).Reconnect() == false)
				super.SetStopped();
			m_reconnect = false;
		}, "ZenlatroReconnect");
		thread.setDaemon(true);
		thread.start();
	}
}
