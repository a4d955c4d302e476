package de.zenlatro.jpa.jms;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageListener;
import jakarta.jms.MessageProducer;
import jakarta.jms.ObjectMessage;
import jakarta.jms.Session;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.document.param.XStatusParam;
import de.zenlatro.jpa.jms.broker.BrokerHelper;

/**
 * The service side of a queue on the broker: receives the requests, answers to their reply queue, and
 * handles the control messages (STATUS answers an XStatusParam, STOP ends the service).
 */
public class XDienstSessionHelper implements AutoCloseable
{
	private final String m_queue;
	private final Connection m_connection;
	private final Session m_session;
	private final MessageConsumer m_consumer;
	private final MessageProducer m_producer;
	private final Date m_start = new Date();
	private final CountDownLatch m_stop = new CountDownLatch(1);
	private long m_anzahl;

	public XDienstSessionHelper(String queue) throws Exception
	{
		m_queue = queue;
		m_connection = BrokerHelper.CreateConnectionFactory().createConnection();
		// Without its broker (the program has ended) the service ends too.
		m_connection.setExceptionListener(e -> m_stop.countDown());
		m_session = m_connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		m_consumer = m_session.createConsumer(m_session.createQueue(queue));
		m_producer = m_session.createProducer(null);
	}

	public void StartQueueListener(MessageListener listener) throws Exception
	{
		m_consumer.setMessageListener(message -> {
			try
			{
				if (message instanceof ObjectMessage object_message && object_message.getObject() instanceof MessageParam param)
				{
					if (MessageParam.STATUS.equals(param.m_befehl))
						SetObjectResponse(message, new XStatusParam(m_queue, m_start, m_anzahl));
					else if (MessageParam.STOP.equals(param.m_befehl) && message.getJMSTimestamp() >= m_start.getTime())
						m_stop.countDown();
					return;
				}
				m_anzahl++;
				listener.onMessage(message);
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
		});
		m_connection.start();
	}

	/** Sends the answer to the reply queue of the request (if it has one). */
	public void SetObjectResponse(Message message, Serializable response) throws JMSException
	{
		if (message.getJMSReplyTo() == null)
			return;
		ObjectMessage antwort = m_session.createObjectMessage(response);
		antwort.setJMSCorrelationID(message.getJMSMessageID());
		m_producer.send(message.getJMSReplyTo(), antwort);
	}

	@Override
	public void close()
	{
		try
		{
			m_connection.close();
		}
		catch (Exception e)
		{
			LogHelper.Error1(e);
		}
	}

	/**
	 * Runs a service process on the queue until it gets STOP: handler turns each request object into
	 * the answer (an exception is answered as it is). Arguments of a service's main: queue [home dir].
	 */
	public static void RunService(String queue, Function<Serializable, Serializable> handler) throws Exception
	{
		try (XDienstSessionHelper helper = new XDienstSessionHelper(queue))
		{
			helper.StartQueueListener(new ZenlatroMessageListener()
			{
				@Override
				public void OnObjectCall(Message message, Serializable object) throws Exception
				{
					Serializable antwort;
					try
					{
						antwort = handler.apply(object);
					}
					catch (Exception e)
					{
						LogHelper.Error(e);
						antwort = e;
					}
					helper.SetObjectResponse(message, antwort);
				}
			});
			LogHelper.Log("Dienst gestartet: " + queue);
			helper.m_stop.await();
		}
		LogHelper.Log("Dienst beendet: " + queue);
	}

	/** Answers the queue in this process, on a daemon thread, unless a service answers it already; errors are logged. */
	public static void StartService(String queue, Function<Serializable, Serializable> handler)
	{
		Thread thread = new Thread(() -> {
			try
			{
				if (!MessageServiceHelper.IsServiceRunning(queue)) RunService(queue, handler);
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
		}, queue);
		thread.setDaemon(true);
		thread.start();
	}

	/** Runs a service from its main arguments (queue [home dir]) and ends the process afterwards. */
	public static void RunService(String[] args, String queue, Function<Serializable, Serializable> handler) throws Exception
	{
		if (args.length > 1)
			Config.SetHomeDir(args[1]);
		RunService(args.length > 0 ? args[0] : queue, handler);
		System.exit(0);
	}
}
