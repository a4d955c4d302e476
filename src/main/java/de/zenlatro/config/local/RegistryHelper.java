/*
 * Runs "reg query" for one value and scans its output for a line of the form name, REG_ type,
 * data; errors go to Error1 and give "".
 */
package de.zenlatro.config.local;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads a value from the Windows registry (with "reg query"); "" elsewhere or when it is missing.
 */
public class RegistryHelper {

	public static String GetRegistryKey(String key, String name)
	{
		if (!Config.IsWindows()) return "";
		try {
			Process process = new ProcessBuilder("reg", "query", key, "/v", name).redirectErrorStream(true).start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()))) {
				for (String zeile = reader.readLine(); zeile != null; zeile = reader.readLine())
				{
					// Splits on two or more spaces or a tab into at most three parts, so data with
					// single spaces stays whole.
					String[] teile = zeile.trim().split("\\s{2,}|\\t", 3);
					if (teile.length == 3 && teile[0].equalsIgnoreCase(name) && teile[1].startsWith("REG_")) return teile[2].trim();
				}
			}
			process.waitFor();
		} catch (Exception e) {
			LogHelper.Error1(e);
		}
		return "";
	}
}
