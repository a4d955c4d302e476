/*
 * Runs the broker process. It writes a broker configuration into the temp directory and starts the
 * embedded Artemis server through reflection. It then blocks in RunService on the broker queue
 * until a STOP or a lost connection ends it, stops the server and exits.
 */
package de.zenlatro.jpa.jms.broker;

import java.io.File;
import java.nio.file.Files;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;

/**
 * The message broker process: an embedded Artemis broker on localhost (port of BrokerHelper), without
 * persistence; it ends on a stop message to its queue. Arguments: [home dir].
 */
public class MessageBroker
{
	public static void main(String[] args) throws Exception
	{
		if (args.length > 0)
			Config.SetHomeDir(args[0]);
		File dir = new File(Config.GetTempDir(), "broker");
		dir.mkdirs();
		File config = new File(dir, "broker.xml");
		// The file is rewritten on each start, so the directories and the acceptor follow the
		// current temp dir and port; %1$s is the broker directory and %2$s the tcp URL.
		Files.writeString(config.toPath(), String.format("""
				<configuration xmlns="urn:activemq"><core xmlns="urn:activemq:core">
				<persistence-enabled>false</persistence-enabled><security-enabled>false</security-enabled>
				<paging-directory>%1$s/paging</paging-directory><bindings-directory>%1$s/bindings</bindings-directory>
				<journal-directory>%1$s/journal</journal-directory><large-messages-directory>%1$s/large</large-messages-directory>
				<acceptors><acceptor name="tcp">%2$s</acceptor></acceptors>
				</core></configuration>""", dir.getAbsolutePath(), BrokerHelper.GetUrl()));
		// The class is loaded by name, so the code compiles without the broker library.
		Class<?> klasse = Class.forName("org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ");
		Object broker = klasse.getConstructor().newInstance();
		klasse.getMethod("setConfigResourcePath", String.class).invoke(broker, config.toURI().toString());
		klasse.getMethod("start").invoke(broker);
		LogHelper.Log("MessageBroker gestartet: " + BrokerHelper.GetUrl());
		// The session helper answers STATUS itself, so no handler is passed; this call returns
		// only after STOP or a failed connection.
		XDienstSessionHelper.RunService(MessageParam.QueueBroker(), null);
		klasse.getMethod("stop").invoke(broker);
		LogHelper.Log("MessageBroker beendet");
		System.exit(0);
	}
}
