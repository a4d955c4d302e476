package persistent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.param.GebuehrParamDE;

/**
 * Base of the fee tables (Gebührentabellen); a domain object returned by GetGebührenTabelle. The id is the
 * year of the RVG version; its fee catalogue is the resource datalayer/rvg.tsv.
 */
public class QPtBasisGebuehrenTabelle extends QPtObject
{
	private int m_tabelle_id = 2021;
	private transient List<GebuehrParam> m_root;

	public QPtBasisGebuehrenTabelle SetTabelleId(int tabelle_id)
	{
		m_tabelle_id = tabelle_id;
		return this;
	}

	public int GetTabelleId() { return m_tabelle_id; }
	public String GetBezeichnung() { return "RVG " + m_tabelle_id; }
	public String GetWährungIso() { return "EUR"; }

	/** The document templates (names) of the table for a Rechnung, a KfA and a Berechnung (Kostennote). */
	public List<String> GetRechnungDocVorlageListe() { return List.of(GetDefaultRechnungDocVorlage()); }
	public List<String> GetKfADocVorlageListe() { return List.of(GetDefaultKfADocVorlage()); }
	public List<String> GetBerechnungDocVorlageListe() { return List.of(GetDefaultBerechnungDocVorlage()); }
	public String GetDefaultRechnungDocVorlage() { return "Rechnung"; }
	public String GetDefaultKfADocVorlage() { return "KfA"; }
	public String GetDefaultBerechnungDocVorlage() { return "Kostennote"; }
	/** A Rechnung template addressed to a court proceeding (Instanz) by its name. */
	public boolean IsRechnungAnInstanz(String vorlagename) { return vorlagename != null && vorlagename.toLowerCase().contains("instanz"); }
	/** The suggested name of the document made with the template. */
	public String GetRechnungVorschlagName(String vorlagename) { return "Rechnung"; }
	public String GetKfAVorschlagName(String vorlagename) { return "Kostenfestsetzungsantrag"; }
	public String GetBerechnungVorschlagName(String vorlagename) { return "Kostennote"; }

	/** The catalogue: outline entries with their fees below them; read once, so the tree and the list of a table share their entries. */
	public List<GebuehrParam> GetRootGebührenListe()
	{
		if (m_root != null)
			return m_root;
		List<GebuehrParam> root = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(QPtBasisGebuehrenTabelle.class.getResourceAsStream("/datalayer/rvg.tsv"), StandardCharsets.UTF_8)))
		{
			GebuehrParam gliederung = null;
			for (String zeile; (zeile = reader.readLine()) != null;)
			{
				String[] t = zeile.split("\t");
				if (zeile.startsWith("#") || t.length < 5 || m_tabelle_id < Integer.parseInt(t[0]) || m_tabelle_id > Integer.parseInt(t[1]))
					continue;
				GebuehrParamDE gebuehr = new GebuehrParamDE(m_tabelle_id, t[2], t[3], t[4]);
				for (int i = 5; i < t.length; i++)
					gebuehr.SetWertAttribut(t[i].substring(0, t[i].indexOf('=')), t[i].substring(t[i].indexOf('=') + 1));
				if (gebuehr.IsGliederung())
					root.add(gliederung = gebuehr);
				else if (gliederung != null)
					gliederung.GetGebührenList().add(gebuehr);
				else
					root.add(gebuehr);
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Der Gebührenkatalog kann nicht gelesen werden", e);
		}
		return m_root = root;
	}

	/** All fees of the catalogue (without the outline entries). */
	public List<GebuehrParam> GetAlleGebührenListe()
	{
		List<GebuehrParam> alle = new ArrayList<>();
		for (GebuehrParam g : GetRootGebührenListe())
			if (g.IsGliederung())
				alle.addAll(g.GetGebührenList());
			else
				alle.add(g);
		return alle;
	}

	/** A new fee of the number, or null when the catalogue has none. */
	public GebuehrParam GetNeueGebühr(String nummer)
	{
		for (GebuehrParam g : GetAlleGebührenListe())
			if (g.IsNummer(nummer))
				return g.CopyGebühr();
		return null;
	}

	public GebuehrParam GetNeueGebuehr7000() { return GetNeueGebühr("7000"); }
	public GebuehrParam GetNeueGebuehr7001() { return GetNeueGebühr("7001"); }
	public GebuehrParam GetNeueGebuehr7003() { return GetNeueGebühr("7003"); }
	public GebuehrParam GetNeueGebuehr7004() { return GetNeueGebühr("7004"); }
	public GebuehrParam GetNeueGebuehr7005() { return GetNeueGebühr("7005"); }
	public GebuehrParam GetNeueGebuehr7006() { return GetNeueGebühr("7006"); }
	public GebuehrParam GetNeueGebuehr7007() { return GetNeueGebühr("7007"); }
}
