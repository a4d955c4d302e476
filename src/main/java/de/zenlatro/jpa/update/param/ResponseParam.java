/*
 * Wraps a string map of response values; a missing key gives null text.
 */
package de.zenlatro.jpa.update.param;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** An answer of the licence/update web service: named values. */
public class ResponseParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	final Map<String, String> m_param = new HashMap<>();

	public String GetTextParam(String key)
	{
		return m_param.get(key);
	}

	public boolean GetBoolParam(String key)
	{
		// True only for "JA" or "true" in any case; absent keys and any other text give false.
		return "JA".equalsIgnoreCase(m_param.get(key)) || "true".equalsIgnoreCase(m_param.get(key));
	}
}
