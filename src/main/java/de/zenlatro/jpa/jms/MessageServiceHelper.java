package de.zenlatro.jpa.jms;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ClassLaunchConfig;
import de.zenlatro.core.helper.ClassLaunchParam;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.jpa.jms.broker.BrokerHelper;
import de.zenlatro.jpa.jms.broker.MessageLaunchHelper;

/** Starts, stops and asks the local service processes on the broker; a service runs when it answers STATUS on its queue. */
public class MessageServiceHelper
{
	private static final long STATUS_TIMEOUT_MS = 1500;

	public static boolean IsMessageBrokerStarted()
	{
		try (Socket socket = new Socket())
		{
			socket.connect(new InetSocketAddress("localhost", BrokerHelper.GetTcpPort()), 1000);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private static Object GetStatus(String queue)
	{
		try
		{
			return XSessionHelper.Request(queue, new MessageParam(MessageParam.STATUS), STATUS_TIMEOUT_MS);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** A service answers on the queue. */
	public static boolean IsServiceRunning(String queue)
	{
		return IsMessageBrokerStarted() && GetStatus(queue) != null;
	}

	/** Starts the service class on the queue (launch entry of zenlatro_launch_config.xml) unless one answers there. */
	public static void StartService(Class<?> klasse, String queue)
	{
		if (IsMessageBrokerStarted() == false)
		{
			LogHelper.LogError("MessageBroker läuft nicht, " + queue + " wird nicht gestartet");
			return;
		}
		if (GetStatus(queue) != null)
			return;
		try
		{
			ClassLaunchParam param = ClassLaunchConfig.GetClassLaunchParam(klasse, new File("zenlatro_launch_config.xml"));
			param.params = List.of(queue, Config.GetHomeDir());
			ClassLauncher launcher = new ClassLauncher(param);
			launcher.Start();
			MessageLaunchHelper.Put(queue, klasse, launcher);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}

	public static void StopService(Class<?> klasse, String queue)
	{
		StopMessageService(queue);
	}

	/** Asks the service on the queue to end. */
	public static void StopMessageService(String queue)
	{
		try
		{
			if (IsMessageBrokerStarted())
				XSessionHelper.Send(queue, new MessageParam(MessageParam.STOP), 5000);
		}
		catch (Exception e)
		{
			LogHelper.Error1(e);
		}
		MessageLaunchHelper.Remove(queue);
	}

	/** Stops the service of a launcher started here. */
	public static void StopMessageServices(ClassLauncher launcher)
	{
		String queue = launcher == null ? null : MessageLaunchHelper.GetQueue(launcher);
		if (queue != null)
			StopMessageService(queue);
	}

	public static void RestartService(Class<?> klasse, String queue)
	{
		StopMessageService(queue);
		for (int i = 0; i < 10 && GetStatus(queue) != null; i++)
			Config.Sleep(500);
		StartService(klasse, queue);
	}

	/** Restarts the service last started here on the queue. */
	public static void RestartService(String queue)
	{
		Class<?> klasse = MessageLaunchHelper.GetKlasse(queue);
		if (klasse == null)
			StopMessageService(queue);
		else
			RestartService(klasse, queue);
	}

	public static void StopMessageBroker()
	{
		StopMessageService(MessageParam.QueueBroker());
		XSessionHelper.Exit();
	}

	/** Asks every known service for its status (on a thread of its own); each answer goes to the slot on the event thread. */
	public static void GetStatus(Object receiver, String slot, Class<?> typ)
	{
		Set<String> queues = new LinkedHashSet<>(List.of(MessageParam.QueueBroker(), MessageParam.QueueDocConvert(), MessageParam.QueueDocPreview(),
				MessageParam.QueueZugferd(), MessageParam.QueueWebakte(), MessageParam.QueueDocPrint(), MessageParam.QueueMailViewer()));
		queues.addAll(MessageLaunchHelper.GetQueues());
		Thread thread = new Thread(() -> {
			for (String queue : queues)
			{
				Object status = GetStatus(queue);
				if (typ.isInstance(status))
					SwingUtilities.invokeLater(() -> SignalCore.Invoke(receiver, slot, new Class<?>[] { typ }, status));
			}
		}, "ZenlatroServiceStatus");
		thread.setDaemon(true);
		thread.start();
	}
}
