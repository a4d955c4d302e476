package persistent.hilfsklassen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named print directories (name to path) for the print workflow. */
public class DruckPfadVerwaltung implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Map<String, String> m_pfade = new LinkedHashMap<>();

	public void AddDruckPfad(String name, String pfad) { m_pfade.put(name, pfad); }
	public Map<String, String> GetDruckPfade() { return new LinkedHashMap<>(m_pfade); }
	public void SetDruckPfade(Map<String, String> pfade) { m_pfade = new LinkedHashMap<>(pfade); }
	public List<String> GetNameList() { return new ArrayList<>(m_pfade.keySet()); }

	/** The path for a name, "" if the name is unknown. */
	public String GetPfad(String name) { return m_pfade.getOrDefault(name, ""); }

	/** Sorts the entries by name. */
	public void SortList()
	{
		Map<String, String> sortiert = new LinkedHashMap<>();
		m_pfade.keySet().stream().sorted(String.CASE_INSENSITIVE_ORDER).forEach(k -> sortiert.put(k, m_pfade.get(k)));
		m_pfade = sortiert;
	}
}
