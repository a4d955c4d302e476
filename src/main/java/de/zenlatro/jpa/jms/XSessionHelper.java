package de.zenlatro.jpa.jms;

import java.io.Serializable;
import java.util.concurrent.TimeoutException;

import jakarta.jms.Connection;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageProducer;
import jakarta.jms.ObjectMessage;
import jakarta.jms.Session;
import jakarta.jms.TemporaryQueue;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.jms.broker.BrokerHelper;

/** The client side: one connection to the broker for this program; requests to a service queue and their answers. */
public class XSessionHelper
{
	private static Connection m_connection;

	public static synchronized void Init()
	{
		try
		{
			GetConnection();
		}
		catch (Exception e)
		{
			LogHelper.LogError("MessageBroker nicht erreichbar: " + e.getMessage());
		}
	}

	private static synchronized Connection GetConnection() throws Exception
	{
		if (m_connection == null)
		{
			Connection connection = BrokerHelper.CreateConnectionFactory().createConnection();
			connection.setExceptionListener(e -> Exit());
			connection.start();
			m_connection = connection;
		}
		return m_connection;
	}

	public static synchronized void Exit()
	{
		try
		{
			if (m_connection != null)
				m_connection.close();
		}
		catch (Exception e)
		{
			LogHelper.Error1(e);
		}
		m_connection = null;
	}

	/** Sends a message to the queue; it expires after ttl_ms when no service takes it. */
	public static void Send(String queue, Serializable object, long ttl_ms) throws Exception
	{
		try (Session session = GetConnection().createSession(false, Session.AUTO_ACKNOWLEDGE))
		{
			MessageProducer producer = session.createProducer(session.createQueue(queue));
			producer.setTimeToLive(ttl_ms);
			producer.send(session.createObjectMessage(object));
		}
	}

	/** Sends a request and waits up to timeout_ms for the answer (else TimeoutException); an exception as answer is thrown. */
	public static Serializable Request(String queue, Serializable object, long timeout_ms) throws Exception
	{
		try (Session session = GetConnection().createSession(false, Session.AUTO_ACKNOWLEDGE))
		{
			TemporaryQueue antwort_queue = session.createTemporaryQueue();
			try
			{
				MessageProducer producer = session.createProducer(session.createQueue(queue));
				producer.setTimeToLive(timeout_ms);
				ObjectMessage message = session.createObjectMessage(object);
				message.setJMSReplyTo(antwort_queue);
				producer.send(message);
				Message antwort;
				try (MessageConsumer consumer = session.createConsumer(antwort_queue))
				{
					antwort = consumer.receive(timeout_ms);
				}
				if (antwort == null)
					throw new TimeoutException("Der Dienst " + queue + " antwortet nicht.");
				Serializable ergebnis = ((ObjectMessage) antwort).getObject();
				if (ergebnis instanceof Exception e)
					throw e;
				return ergebnis;
			}
			finally
			{
				antwort_queue.delete();
			}
		}
	}
}
