/*
 * A serializable status report of the beA service: its own state plus a copy of the state of each
 * connection.
 */
package de.zenlatro.jpa.jms.services.bea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What the beA service reports: its own state and the state of each user's connection. */
public class BeaConnectionStateSummary implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum ServiceState
	{
		no_service, no_db, db_connected
	}

	private final ServiceState m_service_state;
	private final List<MailConnectionState> m_connection_list;

	public BeaConnectionStateSummary(ServiceState service_state, List<MailConnectionState> connection_list)
	{
		m_service_state = service_state;
		// The list is copied, so later changes to the caller's list do not reach the report; a
		// null list throws.
		m_connection_list = new ArrayList<>(connection_list);
	}

	public ServiceState GetServiceState()
	{
		return m_service_state;
	}

	public boolean IsConnected()
	{
		// Only db_connected counts; no_db and no_service both give false.
		return m_service_state == ServiceState.db_connected;
	}

	public List<MailConnectionState> GetConnectionList()
	{
		return m_connection_list;
	}
}
