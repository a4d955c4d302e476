/*
 * Carries one status report of the server process over the status socket. ToLine writes status,
 * estimated start time in seconds and error text as one tab-separated line, and FromLine reads
 * such a line back.
 */
package de.zenlatro.jpa.network.server;

import java.io.Serializable;

/** State of the server process as its status socket reports it (port+1). */
public class ServerStateParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum Status
	{
		undefined, pending, network_error, database_local, database_missing, database_writeaccess, check_database, check_database_failed,
		remote_start, remote_init, remote_running, remote_stopped, remote_finished, check_version_failed
	}

	public Status m_status = Status.undefined;
	public String m_error_text = "";
	public int m_estimated_start_time_in_seconds;

	public ServerStateParam(Status status, String error_text)
	{
		m_status = status;
		m_error_text = error_text == null ? "" : error_text;
	}

	/** One line of the status socket: status, estimated start time, error text. */
	String ToLine()
	{
		return m_status.name() + "\t" + m_estimated_start_time_in_seconds + "\t" + m_error_text.replace('\n', ' ');
	}

	public static ServerStateParam FromLine(String line)
	{
		// The split limit of 3 keeps further tabs inside the error text: "remote_init TAB 12 TAB a
		// TAB b" gives remote_init, 12 and "a TAB b". An unknown status, or a null or empty line,
		// leaves undefined. A known status followed by a missing or non-numeric time keeps that
		// status. In both failing cases the error text is replaced by the whole line.
		String[] teile = line == null ? new String[0] : line.split("\t", 3);
		ServerStateParam state = new ServerStateParam(Status.undefined, teile.length > 2 ? teile[2] : "");
		try
		{
			state.m_status = Status.valueOf(teile[0].trim());
			state.m_estimated_start_time_in_seconds = Integer.parseInt(teile[1].trim());
		}
		catch (Exception e)
		{
			state.m_error_text = "Unbekannte Antwort: " + line;
		}
		return state;
	}
}
