package de.zenlatro.jpa.jms.services.mail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.jpa.jms.services.bea.MailConnectionState;

/** What the mail service reports: whether it runs, and the state of each mail account connection. */
public class MailConnectionStateSummary implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final boolean m_service;
	private final List<MailConnectionState> m_connection_list;

	public MailConnectionStateSummary(boolean service, List<MailConnectionState> connection_list)
	{
		m_service = service;
		m_connection_list = new ArrayList<>(connection_list);
	}

	/** The state when no mail service answers. */
	public static MailConnectionStateSummary GetNoService()
	{
		return new MailConnectionStateSummary(false, List.of());
	}

	/** The service runs and none of its connections failed. */
	public boolean IsConnected()
	{
		return m_service && m_connection_list.stream().allMatch(MailConnectionState::IsOK);
	}
}
