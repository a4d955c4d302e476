/*
 * Collects an operation's report behind one lock: every method is synchronized, the getters return
 * copies, and AddAll merges another report by appending its lines, adding its values and summing
 * its counts.
 */
package de.zenlatro.core.helper;

import java.io.Serializable;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The report of an operation: status lines, errors, counts of successes and failures, and named values.
 */
public class ProtokollParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<String> m_status_list = new ArrayList<>();
	private final List<String> m_error_list = new ArrayList<>();
	/**
	 * Keeps insertion order, and AddParam with an existing key replaces that value in its place.
	 */
	private final Map<String, String> m_param_map = new LinkedHashMap<>();
	private int m_success = 0;
	private int m_failure = 0;

	public synchronized void AddStatusMessage(String message) { m_status_list.add(message); }

	public synchronized void AddErrorMessage(String message)
	{
		// The message goes into both lists, so GetPlainText, which joins only the status lines,
		// still shows it.
		m_error_list.add(message);
		m_status_list.add(message);
	}

	public synchronized void AddError(Throwable e)
	{
		StringWriter trace = new StringWriter();
		// With e null, the error entry is an empty string and the status line is just "Fehler: ".
		if (e != null) e.printStackTrace(new PrintWriter(trace));
		m_error_list.add(trace.toString());
		m_status_list.add("Fehler: " + (e == null ? "" : e.getLocalizedMessage()));
	}

	public synchronized void AddSuccess() { m_success++; }
	public synchronized void AddFailure() { m_failure++; }
	public synchronized void AddParam(String key, String value) { m_param_map.put(key, value); }

	public synchronized List<String> GetStatusList() { return new ArrayList<>(m_status_list); }
	public synchronized List<String> GetErrorList() { return new ArrayList<>(m_error_list); }
	public synchronized Map<String, String> GetParamMap() { return new LinkedHashMap<>(m_param_map); }
	public synchronized int GetSuccessCount() { return m_success; }
	public synchronized int GetFailureCount() { return m_failure; }

	/** The status lines, one per line. */
	public synchronized String GetPlainText() { return String.join("\n", m_status_list); }

	/** Adds the lines, errors, counts and values of the other report to this one. */
	synchronized void AddAll(ProtokollParam other)
	{
		// Each getter of other returns a copy taken under other's lock, so other itself is left
		// unchanged.
		m_status_list.addAll(other.GetStatusList());
		m_error_list.addAll(other.GetErrorList());
		m_param_map.putAll(other.GetParamMap());
		m_success += other.GetSuccessCount();
		m_failure += other.GetFailureCount();
	}
}
