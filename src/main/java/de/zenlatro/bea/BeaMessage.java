package de.zenlatro.bea;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A beA message as the local beA service saves it (zip in bea/serviceimport): the entry "nachricht.properties" holds
 * its data (betreff, absender, absender_safeid, aktenzeichen, nachricht_id), every other entry is one of its files,
 * among them the XJustiz data "xjustiz_nachricht.xml".
 */
public class BeaMessage
{
	static final String DATEN = "nachricht.properties", XJUSTIZ = "xjustiz_nachricht.xml";
	final Properties m_daten = new Properties();
	final Map<String, byte[]> m_anhang_map = new LinkedHashMap<>();

	public static BeaMessage LoadFromZip(File file) throws Exception
	{
		BeaMessage message = new BeaMessage();
		try (ZipFile zip = new ZipFile(file))
		{
			for (ZipEntry entry : zip.stream().toList())
			{
				if (entry.isDirectory()) continue;
				byte[] inhalt = zip.getInputStream(entry).readAllBytes();
				String name = new File(entry.getName()).getName();
				if (name.equals(DATEN)) message.m_daten.load(new StringReader(new String(inhalt, StandardCharsets.UTF_8)));
				else message.m_anhang_map.put(name, inhalt);
			}
		}
		// a beA message always has its own files: its data and its XJustiz data
		java.util.List<String> fehlend = new java.util.ArrayList<>();
		if (message.m_daten.isEmpty()) fehlend.add(DATEN);
		if (!message.m_anhang_map.containsKey(XJUSTIZ)) fehlend.add(XJUSTIZ);
		if (!fehlend.isEmpty()) throw new Exception(String.format("Die Datei '%s' ist keine beA-Nachricht, ihr fehlt %s.", file.getName(), String.join(" und ", fehlend)));
		return message;
	}

	public String GetDaten(String name)
	{
		return m_daten.getProperty(name, "").trim();
	}

	public Map<String, byte[]> GetAnhangMap()
	{
		return m_anhang_map;
	}

	public String GetXJustizXml()
	{
		byte[] xml = m_anhang_map.get(XJUSTIZ);
		return xml == null ? "" : new String(xml, StandardCharsets.UTF_8);
	}

	@Override
	public String toString()
	{
		return String.format("Nachricht %s von %s: %s", GetDaten("nachricht_id"), GetDaten("absender"), GetDaten("betreff"));
	}
}
