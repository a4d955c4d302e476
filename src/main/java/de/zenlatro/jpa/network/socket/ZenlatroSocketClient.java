package de.zenlatro.jpa.network.socket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.server.ServerStateParam;

/**
 * Client of the status socket of the server process (RMI port + 1): one command line per connection,
 * one answer line (STATE, USERS, LOGOUT uid, PING, STOP).
 */
public class ZenlatroSocketClient
{
	private static final int TIMEOUT_MS = 3000;
	private final String m_host;
	private final int m_port;

	private ZenlatroSocketClient(String host, int port)
	{
		m_host = host == null || host.isBlank() ? "localhost" : host.trim();
		m_port = port;
	}

	public static ZenlatroSocketClient GetZenlatroSocketClient(String host, int port)
	{
		return new ZenlatroSocketClient(host, port);
	}

	/** Sends one command and gives the answer line. */
	private String Send(String befehl) throws Exception
	{
		try (Socket socket = new Socket())
		{
			socket.connect(new InetSocketAddress(m_host, m_port), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS * 5);
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
			out.println(befehl);
			String antwort = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
			if (antwort == null)
				throw new java.io.IOException("Keine Antwort von " + m_host + ":" + m_port);
			return antwort;
		}
	}

	/** The host name can be resolved. */
	public boolean IsNetwork()
	{
		try
		{
			InetAddress.getByName(m_host);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** The server process answers (in whatever state). */
	public boolean IsSocketServerAvailable()
	{
		try
		{
			Send("PING");
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** The server answers and offers its database. */
	public boolean IsServerAvailable(StringBuffer antwort)
	{
		try
		{
			String text = Send("PING");
			if ("OK".equals(text))
				return true;
			antwort.append(String.format("Der Server auf %s:%s ist im Zustand %s.", m_host, m_port, text));
			return false;
		}
		catch (Exception e)
		{
			antwort.append(String.format("Der Server auf %s:%s antwortet nicht (%s).", m_host, m_port, e.getLocalizedMessage()));
			return false;
		}
	}

	public ServerStateParam GetRemoteServerState()
	{
		try
		{
			return ServerStateParam.FromLine(Send("STATE"));
		}
		catch (Exception e)
		{
			return new ServerStateParam(ServerStateParam.Status.network_error, String.valueOf(e.getLocalizedMessage()));
		}
	}

	/** Logged-in users of the server (0 when it does not answer). */
	public int GetUserCount()
	{
		try
		{
			return Integer.parseInt(Send("USERS").trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/** Ends the sessions of the user on the server. */
	public boolean LogoutUser(ZenlatroUID user_uid)
	{
		try
		{
			return "OK".equals(Send("LOGOUT " + user_uid.GetTextFromUID()));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** A message to the server process (e.g. 344: backup). */
	public boolean SendMessage(int id)
	{
		try
		{
			return "OK".equals(Send("MESSAGE " + id));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Asks the server to end (accepted only from this machine). */
	public boolean StopServer()
	{
		try
		{
			return "OK".equals(Send("STOP"));
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
