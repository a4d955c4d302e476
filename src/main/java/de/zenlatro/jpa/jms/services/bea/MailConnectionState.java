/*
 * An immutable, serializable snapshot of one mail or beA connection for status reports. It holds
 * the user, the connection kind, the failure state and four message counters, and derives two
 * checks from them.
 */
package de.zenlatro.jpa.jms.services.bea;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** State of one connection of a mail or beA service: its user, the failure state and the messages sent and received. */
public class MailConnectionState implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final ZenlatroUID m_user_uid;
	private final String m_user_name;
	private final boolean m_bea_connection;
	private final BeaConnection.FailureState m_failure_state;
	private final int m_send_ok, m_send_failed, m_received_ok, m_received_failed;

	public MailConnectionState(ZenlatroUID user_uid, String user_name, boolean bea_connection, BeaConnection.FailureState failure_state, int send_ok,
			int send_failed, int received_ok, int received_failed)
	{
		m_user_uid = user_uid;
		m_user_name = user_name;
		m_bea_connection = bea_connection;
		m_failure_state = failure_state;
		m_send_ok = send_ok;
		m_send_failed = send_failed;
		m_received_ok = received_ok;
		m_received_failed = received_failed;
	}

	public ZenlatroUID GetUserUid() { return m_user_uid; }
	public String GetUserName() { return m_user_name; }
	public boolean IsBeaConnection() { return m_bea_connection; }
	public BeaConnection.FailureState GetFailureState() { return m_failure_state; }
	public int GetSendMessageOK() { return m_send_ok; }
	public int GetSendMessageFailed() { return m_send_failed; }
	public int GetReceivedMessageOK() { return m_received_ok; }
	public int GetReceivedMessageFailed() { return m_received_failed; }

	/**
	 * Only connected counts as OK; not_connected fails like the three failure states.
	 */
	public boolean IsOK()
	{
		return m_failure_state == BeaConnection.FailureState.connected;
	}

	/**
	 * Only the successful counts matter: send_ok 0 and received_ok 3 give true, while any number
	 * of failures alone gives false.
	 */
	public boolean IsSendetOrReceived()
	{
		return m_send_ok + m_received_ok > 0;
	}
}
