/*
 * Parses the arguments once into an ordered map whose keys are lowercased without leading dashes,
 * so "-Port", "--port" and "port=1" name one key; a later duplicate overwrites the earlier value.
 */
package de.zenlatro.config.local;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The program arguments as keys with values: "-key value", "key=value" or a lone "key".
 */
public class ParamHelper {

	private final Map<String, String> m_param_map = new LinkedHashMap<>();

	public ParamHelper(String... args)
	{
		if (args == null) return;
		for (int i = 0; i < args.length; i++)
		{
			String arg = args[i] == null ? "" : args[i].trim();
			if (arg.isEmpty()) continue;
			int pos = arg.indexOf('=');
			// pos > 0, so a leading "=" is no separator: "Port=8080" gives port → 8080.
			if (pos > 0) m_param_map.put(Key(arg.substring(0, pos)), arg.substring(pos + 1).trim());
			else if (arg.startsWith("-") && i + 1 < args.length && args[i + 1] != null && !args[i + 1].startsWith("-")) m_param_map.put(Key(arg), args[++i].trim());
			else m_param_map.put(Key(arg), "");
		}
	}

	private static String Key(String key) { return key.replaceFirst("^-+", "").trim().toLowerCase(); }

	public boolean IsKey(String key) { return m_param_map.containsKey(Key(key)); }

	public String GetKeyParam(String key) { return m_param_map.getOrDefault(Key(key), ""); }
}
