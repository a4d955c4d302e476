package de.zenlatro.jpa.jms.broker;

import jakarta.jms.ConnectionFactory;

import de.zenlatro.core.config.LocalConfig;

/** Where the message broker of this machine listens (localhost, port from the settings) and how to reach it. */
public class BrokerHelper
{
	private static final String PORT_KEY = "BROKER_PORT";

	public static int GetTcpPort()
	{
		return LocalConfig.IsKey(PORT_KEY) ? LocalConfig.GetInt(PORT_KEY) : 61616;
	}

	public static void SaveTcpPort(int port)
	{
		LocalConfig.SetKey(PORT_KEY, Integer.toString(port));
		LocalConfig.SaveConfig();
	}

	static String GetUrl()
	{
		return "tcp://localhost:" + GetTcpPort();
	}

	/** A connection factory of the broker's client library (Artemis). */
	public static ConnectionFactory CreateConnectionFactory() throws Exception
	{
		return (ConnectionFactory) Class.forName("org.apache.activemq.artemis.jms.client.ActiveMQConnectionFactory").getConstructor(String.class)
				.newInstance(GetUrl() + "?reconnectAttempts=0&callTimeout=10000");
	}
}
