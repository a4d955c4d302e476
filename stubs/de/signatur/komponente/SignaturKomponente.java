// Stand-in for the outside signature component (a local service on a port) and its card reader. It is not rebuilt: the stand-in listens on
// the port so the program sees it running, no card reader is attached, so reading the card finds no key and signing or verifying is refused
// with the component's answer.
package de.signatur.komponente;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SignaturKomponente
{
	private static ServerSocket m_server = null;

	/** Listens on the port until Stop. */
	public static synchronized void Start(int port) throws IOException
	{
		if (m_server != null && !m_server.isClosed()) return;
		ServerSocket server = new ServerSocket();
		server.bind(new InetSocketAddress("localhost", port));
		m_server = server;
		Thread thread = new Thread(() -> {
			while (!server.isClosed())
				try (Socket socket = server.accept()) { } catch (IOException e) { }
		}, "SignaturKomponente");
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized void Stop()
	{
		try { if (m_server != null) m_server.close(); } catch (IOException e) { }
		m_server = null;
	}

	public static boolean IsRunning(int port)
	{
		try (Socket socket = new Socket())
		{
			socket.connect(new InetSocketAddress("localhost", port), 500);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** The card readers attached: none here. */
	public static List<String> GetCardReaders(int port) throws IOException
	{
		if (!IsRunning(port)) throw new IOException("Die Signaturkomponente antwortet nicht auf Port " + port + ".");
		return new ArrayList<>();
	}

	public static void Sign(int port, List<File> dateien) throws IOException
	{
		GetCardReaders(port);
		throw new IOException("Es ist kein Kartenleser mit einer Signaturkarte angeschlossen.");
	}

	public static void Verify(int port, File dokument, File signatur, File report) throws IOException
	{
		GetCardReaders(port);
		throw new IOException("Die Signaturprüfung steht in der Signaturkomponente nicht zur Verfügung.");
	}
}
