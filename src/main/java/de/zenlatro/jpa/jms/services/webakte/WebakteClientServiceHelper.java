package de.zenlatro.jpa.jms.services.webakte;

import java.io.Serializable;

import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XSessionHelper;

/** Sends requests to the web file service process and waits for its answer. */
public class WebakteClientServiceHelper
{
	private static final long TIMEOUT_MS = 120000;
	private static final WebakteClientServiceHelper m_helper = new WebakteClientServiceHelper();

	public static WebakteClientServiceHelper GetHelper()
	{
		return m_helper;
	}

	Serializable Request(WebakteServiceParam param) throws Exception
	{
		return XSessionHelper.Request(MessageParam.QueueWebakte(), param, TIMEOUT_MS);
	}

	/** The service creates the account; its portal user id is put into the client's access. */
	public void CreateUser(WebakteServiceParam param) throws Exception
	{
		param.m_kunde.SetUserID((String) Request(param));
	}

	public void ChangeUser(WebakteServiceParam param) throws Exception
	{
		Request(param);
	}
}
