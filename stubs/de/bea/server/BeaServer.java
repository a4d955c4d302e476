// Stand-in for the beA server (mailboxes, address directory, message transport). The server is not rebuilt and cannot be reached from here:
// every request is answered with the refusal a client gets when the server is not reachable.
package de.bea.server;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BeaServer
{
	private final String m_host;
	private final int m_port;

	public BeaServer(String host, int port)
	{
		m_host = host == null || host.isBlank() ? "localhost" : host;
		m_port = port;
	}

	private IOException NichtErreichbar()
	{
		return new IOException(String.format("Der beA-Server ist nicht erreichbar (%s:%d).", m_host, m_port));
	}

	/** Logs in with the software certificate and its PIN; answers SafeID and holder of the mailbox. */
	public String[] Login(File zertifikat, String pin) throws IOException
	{
		if (zertifikat == null || !zertifikat.isFile()) throw new IOException("Das beA-Zertifikat wurde nicht gefunden.");
		throw NichtErreichbar();
	}

	/** Directory entries as {safe_id, titel, vorname, name, strasse, hausnummer, plz, ort, typ}. */
	public List<String[]> SearchAdress(String name, String vorname, String strasse, String plz, String ort, String typ) throws IOException
	{
		throw NichtErreichbar();
	}

	public String[] GetAdress(String safe_id) throws IOException
	{
		throw NichtErreichbar();
	}

	/** Sends a message with the files to the mailbox of the SafeID; answers the message id. */
	public String Send(String safe_id, List<File> dateien) throws IOException
	{
		if (safe_id == null || safe_id.isBlank()) throw new IOException("Der Empfänger der beA-Nachricht hat keine SafeID.");
		throw NichtErreichbar();
	}

	/** Fetches the new messages of the mailbox, each saved as a message zip into the directory. */
	public List<File> Receive(String safe_id, File dir) throws IOException
	{
		throw NichtErreichbar();
	}
}
