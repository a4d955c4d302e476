package de.zenlatro.jpa.jms.broker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.jpa.jms.MessageParam;

/** The service processes this program started, by queue. */
public class MessageLaunchHelper
{
	private static final Map<String, ClassLauncher> m_launcher = new ConcurrentHashMap<>();
	private static final Map<String, Class<?>> m_klassen = new ConcurrentHashMap<>();

	public static void Put(String queue, Class<?> klasse, ClassLauncher launcher)
	{
		m_launcher.put(queue, launcher);
		m_klassen.put(queue, klasse);
	}

	public static ClassLauncher Remove(String queue)
	{
		return m_launcher.remove(queue);
	}

	/** The service class last started on the queue, or null. */
	public static Class<?> GetKlasse(String queue)
	{
		return m_klassen.get(queue);
	}

	public static java.util.Set<String> GetQueues()
	{
		return m_klassen.keySet();
	}

	public static ClassLauncher GetMailViewerLauncher()
	{
		return m_launcher.get(MessageParam.QueueMailViewer());
	}

	/** The queue of a launcher started here, or null. */
	public static String GetQueue(ClassLauncher launcher)
	{
		for (Map.Entry<String, ClassLauncher> e : m_launcher.entrySet())
			if (e.getValue() == launcher)
				return e.getKey();
		return null;
	}
}
