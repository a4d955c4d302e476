package de.zenlatro.jpa.network.rmi;

import java.io.Serializable;

import de.zenlatro.jpa.network.helper.DataInfo;

/** A message to a service (by its name, e.g. SERVICE_MAIL) and the service's answer: message name and data. */
public class RMIMessageParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final String m_service, m_message;
	private final DataInfo m_data;

	public RMIMessageParam(String service, String message, DataInfo data)
	{
		m_service = service;
		m_message = message;
		m_data = data == null ? new DataInfo() : data;
	}

	public String getService()
	{
		return m_service;
	}

	public String getMessage()
	{
		return m_message;
	}

	public DataInfo getData()
	{
		return m_data;
	}
}
