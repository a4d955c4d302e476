/*
 * Writes each line with a time stamp, its kind and the thread name to stdout or stderr, and also
 * to zenlatro.log once Init has opened it. Lines logged before Init reach only the console. Write
 * is synchronized, so lines of different threads do not mix. The levels are plain static fields
 * that can change at any time.
 */
package de.zenlatro.config.local;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log to the console and, after Init, to zenlatro.log in the log dir.
 * Log/Error always write; Log1/Log2 and Error1/Error2 only up to LOG_LEVEL/ERROR_LEVEL; LogDebug only with LOG_DEBUG.
 */
public class LogHelper {

	/**
	 * At 0 only Log, LogError and Error write; 1 adds Log1 and full stack traces in Error1; 2 adds
	 * Log2 and traces in Error2.
	 */
	public static int LOG_LEVEL = 0;
	public static int ERROR_LEVEL = 0;
	public static boolean LOG_DEBUG = false;

	private static PrintWriter m_file_writer = null;
	/**
	 * Per thread, so timings of different threads do not disturb each other.
	 */
	private static final ThreadLocal<Long> m_millis = new ThreadLocal<>();

	public static void SetLogLevel(int level) { LOG_LEVEL = level; }
	public static void SetErrorLevel(int level) { ERROR_LEVEL = level; }
	public static boolean IsLog1() { return LOG_LEVEL >= 1; }

	public static synchronized void Init()
	{
		// A second Init does nothing; if opening failed, the writer stays null and a later Init
		// tries again.
		if (m_file_writer != null) return;
		try {
			File file = new File(Config.GetLogDir(), "zenlatro.log");
			// Opened in append mode with autoflush, so each println reaches the file at once.
			m_file_writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8), true);
		} catch (Exception e) {
			System.err.println("LogHelper: Logdatei kann nicht geöffnet werden: " + e);
		}
	}

	private static synchronized void Write(String art, String text, boolean error)
	{
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + art + " [" + Thread.currentThread().getName() + "] " + text;
		(error ? System.err : System.out).println(line);
		if (m_file_writer != null) m_file_writer.println(line);
	}

	private static String Trace(String text, Throwable e)
	{
		StringWriter sw = new StringWriter();
		if (text != null) sw.append(text).append(": ");
		// A null throwable is logged as the text "null".
		if (e == null) sw.append("null");
		else e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * "INFO " has a trailing space to match the five letters of INFO1 and DEBUG, so the columns
	 * line up.
	 */
	public static void Log(String text) { Write("INFO ", text, false); }
	public static void Log1(String text) { if (LOG_LEVEL >= 1) Write("INFO1", text, false); }
	public static void Log2(String text) { if (LOG_LEVEL >= 2) Write("INFO2", text, false); }
	public static void LogDebug(String text) { if (LOG_DEBUG) Write("DEBUG", text, false); }
	public static void LogError(String text) { Write("ERROR", text, true); }
	public static void Test(String text) { LogDebug(text); }
	public static void Out(Object text) { System.out.println(text); }

	public static void Error(Throwable e) { Write("ERROR", Trace(null, e), true); }
	public static void Error(String text, Throwable e) { Write("ERROR", Trace(text, e), true); }
	/**
	 * Below level 1 only the exception's toString is written, with no stack trace.
	 */
	public static void Error1(Throwable e) { if (ERROR_LEVEL >= 1) Error(e); else LogError(String.valueOf(e)); }
	public static void Error1(String text, Throwable e) { if (ERROR_LEVEL >= 1) Error(text, e); else LogError(text + ": " + e); }
	public static void Error2(Throwable e) { if (ERROR_LEVEL >= 2) Error(e); else LogError(String.valueOf(e)); }

	/**
	 * The exception is created only to print the current call stack.
	 */
	public static void PrintErrorStackTrace() { Error("Stacktrace", new Exception("Stacktrace")); }
	public static void PrintStackTrace(String text) { Write("DEBUG", Trace(text, new Exception(text)), false); }

	public static void StartMillis() { m_millis.set(System.currentTimeMillis()); }

	public static void StopMillis(String text)
	{
		Long start = m_millis.get();
		long now = System.currentTimeMillis();
		// Without a StartMillis on this thread, 0 ms is printed.
		LogDebug(String.format("%s: %d ms", text, start == null ? 0 : now - start));
		// The start is reset, so calls in a row time single steps: Start at 1000, Stop at 1250
		// prints 250 ms, the next Stop at 1300 prints 50 ms.
		m_millis.set(now);
	}
}
