package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Knows female first names (resource text/vornamen_weiblich.txt, one a line) to choose forms of address.
 */
public class PersonInfo {

	private static final Set<String> m_weiblich = new HashSet<>();

	public static synchronized void Init()
	{
		if (!m_weiblich.isEmpty()) return;
		try (InputStream in = PersonInfo.class.getResourceAsStream("/text/vornamen_weiblich.txt")) {
			if (in == null) return;
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String zeile = reader.readLine(); zeile != null; zeile = reader.readLine())
				if (!zeile.isBlank()) m_weiblich.add(zeile.trim().toLowerCase());
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	/**
	 * Whether the first name in "Vorname Name" (titles like "Dr." skipped) is female: listed, or, without a list,
	 * ending in "a".
	 */
	public static synchronized boolean IsWeiblichVollerName(String voller_name)
	{
		for (String teil : StringHelper.GetText(voller_name).trim().split("\\s+"))
		{
			if (teil.isEmpty() || teil.endsWith(".")) continue;
			String vorname = teil.toLowerCase();
			return m_weiblich.isEmpty() ? vorname.endsWith("a") : m_weiblich.contains(vorname);
		}
		return false;
	}
}
