package de.zenlatro.jpa.jms;

import java.io.Serializable;

import jakarta.jms.Message;
import jakarta.jms.MessageListener;
import jakarta.jms.ObjectMessage;

import de.zenlatro.config.local.LogHelper;

/** Listener of a service queue: hands the object of an object message to OnObjectCall. */
public abstract class ZenlatroMessageListener implements MessageListener
{
	public abstract void OnObjectCall(Message message, Serializable object) throws Exception;

	@Override
	public void onMessage(Message message)
	{
		try
		{
			if (message instanceof ObjectMessage object_message)
				OnObjectCall(message, object_message.getObject());
			else
				LogHelper.LogError("Unbekannte Nachricht: " + message);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}
}
