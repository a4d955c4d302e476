package persistent.hilfsklassen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The account proposed for each cost type (Kostenart) of a Beleg. */
public class BelegKontoVorschlag implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** One cost type with its account. */
	public static class KontoVorschlag implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private String m_bezeichnung;
		private int m_konto;

		public KontoVorschlag(String bezeichnung, int konto)
		{
			m_bezeichnung = bezeichnung == null ? "" : bezeichnung.trim();
			m_konto = konto;
		}

		public String getBezeichnung() { return m_bezeichnung; }
		public int getKonto() { return m_konto; }
		public void setBezeichnung(String bezeichnung) { m_bezeichnung = bezeichnung == null ? "" : bezeichnung.trim(); }
		public void setKonto(Integer konto) { m_konto = konto == null ? 0 : konto; }
		public boolean isValid() { return m_bezeichnung.isEmpty() == false && m_konto > 0; }

		/** Sorted by name; of entries with the same name only the first is kept. */
		public static List<KontoVorschlag> SortAndRemoveDoppelte(List<KontoVorschlag> list)
		{
			Map<String, KontoVorschlag> map = new LinkedHashMap<>();
			list.stream().sorted((a, b) -> a.m_bezeichnung.compareToIgnoreCase(b.m_bezeichnung)).forEach(v -> map.putIfAbsent(v.m_bezeichnung, v));
			return new ArrayList<>(map.values());
		}
	}

	private final Map<String, Integer> m_vorschlag = new LinkedHashMap<>();

	/** Standard expense accounts of the DATEV chart SKR03. */
	public BelegKontoVorschlag InitSKR03Default()
	{
		return Init(new Object[] { "Büro", 4930, "Porto", 4910, "Telefon", 4920, "Miete", 4210, "Literatur", 4940, "Versicherung", 4360,
			"Werbung", 4600, "Beiträge", 4380, "Fortbildung", 4945, "Bewirtung", 4650, "Reisekosten", 4660 });
	}

	/** Standard expense accounts of the DATEV chart SKR04. */
	public BelegKontoVorschlag InitSKR04Default()
	{
		return Init(new Object[] { "Büro", 6815, "Porto", 6800, "Telefon", 6805, "Miete", 6310, "Literatur", 6820, "Versicherung", 6400,
			"Werbung", 6600, "Beiträge", 6420, "Fortbildung", 6821, "Bewirtung", 6640, "Reisekosten", 6650 });
	}

	private BelegKontoVorschlag Init(Object[] paare)
	{
		m_vorschlag.clear();
		for (int i = 0; i + 1 < paare.length; i += 2)
			m_vorschlag.put((String) paare[i], (Integer) paare[i + 1]);
		return this;
	}

	public void SetKontoVorschlag(String kostenart, int konto) { m_vorschlag.put(kostenart, konto); }
	public void SetKontoVorschlag(KontoVorschlag v) { m_vorschlag.put(v.getBezeichnung(), v.getKonto()); }

	/** The account for a cost type, 0 if there is none. */
	public int GetVorschlag(String kostenart) { return kostenart == null ? 0 : m_vorschlag.getOrDefault(kostenart, 0); }
	public List<String> GetVorschlagList() { return new ArrayList<>(m_vorschlag.keySet()); }

	public List<KontoVorschlag> GetKontoVorschlagList()
	{
		List<KontoVorschlag> list = new ArrayList<>();
		m_vorschlag.forEach((k, v) -> list.add(new KontoVorschlag(k, v)));
		return list;
	}
}
