package persistent.hilfsklassen;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import de.zenlatro.config.local.LogHelper;

/**
 * Postcode data of one country: places per postcode, the competent local court (Amtsgericht key) and streets whose court differs
 * (exceptions). Loaded from the resource plz_<ISO>.txt beside this class ("PLZ;Ort;Gerichtskey", exceptions "!PLZ;Straße;Gerichtskey").
 */
public class PlzInfo
{
	/** The streets of one postcode that belong to another court than the postcode itself. */
	public static class PlzAusnahmeInfo
	{
		private final List<String> m_strassen = new ArrayList<>();
		private final List<Long> m_keys = new ArrayList<>();

		public int Count() { return m_strassen.size(); }
		public String GetStrasseInfo(int index) { return m_strassen.get(index); }
		public long GetGerichtKey(int index) { return m_keys.get(index); }

		/** The court of the exception whose street starts the given address street, 0 if none matches. */
		public long GetVorschlagGericht(String strasse)
		{
			String s = strasse == null ? "" : strasse.trim().toLowerCase();
			for (int i = 0; i < Count(); i++)
				if (s.isEmpty() == false && s.startsWith(m_strassen.get(i).toLowerCase()))
					return m_keys.get(i);
			return 0;
		}
	}

	private static final Map<String, PlzInfo> s_laender = new ConcurrentHashMap<>();

	private final TreeMap<String, List<String>> m_orte = new TreeMap<>();
	private final Map<String, Long> m_gericht = new TreeMap<>();
	private final Map<String, PlzAusnahmeInfo> m_ausnahmen = new TreeMap<>();

	/** Loads the postcode data of the countries shipped with the program. */
	public static void InitPlz()
	{
		GetPlzInfo("DE");
	}

	/** The data of a country, null if there is none. */
	public static PlzInfo GetPlzInfo(String land_iso)
	{
		if (land_iso == null || land_iso.isBlank())
			land_iso = "DE";
		String iso = land_iso.trim().toUpperCase();
		PlzInfo info = s_laender.get(iso);
		if (info == null)
		{
			info = Load(iso);
			if (info != null)
				s_laender.put(iso, info);
		}
		return info;
	}

	/** The key of the local court for a postcode (the place is used when the postcode is unknown); 0 if not found. */
	public static long GetGerichtKey(String plz, String ort, String land_iso)
	{
		PlzInfo info = GetPlzInfo(land_iso);
		if (info == null)
			return 0;
		Long key = info.m_gericht.get(plz == null ? "" : plz.trim());
		if (key == null && ort != null)
			for (Map.Entry<String, List<String>> e : info.m_orte.entrySet())
				if (e.getValue().contains(ort.trim()) && info.m_gericht.containsKey(e.getKey()))
					return info.m_gericht.get(e.getKey());
		return key == null ? 0 : key;
	}

	public static PlzAusnahmeInfo GetAusnahme(String plz, String land_iso)
	{
		PlzInfo info = GetPlzInfo(land_iso);
		return info == null ? null : info.GetAusnahme(plz);
	}

	public boolean IsAusnahme(String plz) { return GetAusnahme(plz) != null; }
	public PlzAusnahmeInfo GetAusnahme(String plz) { return plz == null ? null : m_ausnahmen.get(plz.trim()); }
	public List<String> GetPlzListe() { return new ArrayList<>(m_orte.keySet()); }

	public List<String> GetOrtListe()
	{
		TreeSet<String> orte = new TreeSet<>();
		m_orte.values().forEach(orte::addAll);
		return new ArrayList<>(orte);
	}

	/** The places of a postcode. */
	public List<String> GetOrtList(String plz)
	{
		return new ArrayList<>(m_orte.getOrDefault(plz == null ? "" : plz.trim(), List.of()));
	}

	/** The postcodes of a place. */
	public List<String> GetPlzList(String ort)
	{
		List<String> list = new ArrayList<>();
		m_orte.forEach((plz, orte) -> { if (ort != null && orte.contains(ort.trim())) list.add(plz); });
		return list;
	}

	private static PlzInfo Load(String iso)
	{
		try (InputStream in = PlzInfo.class.getResourceAsStream("plz_" + iso + ".txt"))
		{
			if (in == null)
				return null;
			PlzInfo info = new PlzInfo();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String zeile; (zeile = reader.readLine()) != null;)
			{
				if (zeile.isBlank() || zeile.startsWith("#"))
					continue;
				String[] t = zeile.split(";");
				if (t.length < 3)
					continue;
				long key = Long.parseLong(t[2].trim());
				if (t[0].startsWith("!"))
				{
					PlzAusnahmeInfo a = info.m_ausnahmen.computeIfAbsent(t[0].substring(1).trim(), k -> new PlzAusnahmeInfo());
					a.m_strassen.add(t[1].trim());
					a.m_keys.add(key);
				}
				else
				{
					info.m_orte.computeIfAbsent(t[0].trim(), k -> new ArrayList<>()).add(t[1].trim());
					info.m_gericht.putIfAbsent(t[0].trim(), key);
				}
			}
			return info;
		}
		catch (Exception e)
		{
			LogHelper.Log("PLZ-Daten " + iso + " nicht lesbar: " + e.getMessage());
			return null;
		}
	}
}
