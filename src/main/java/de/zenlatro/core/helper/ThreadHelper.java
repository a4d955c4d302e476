package de.zenlatro.core.helper;

/**
 * Names of the threads of this program.
 */
public class ThreadHelper {

	/** Name of the living thread with that id ("Thread id" when there is none). */
	public static String GetNameForID(long id)
	{
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getId() == id) return thread.getName();
		return "Thread " + id;
	}
}
