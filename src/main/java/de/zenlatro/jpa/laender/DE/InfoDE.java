package de.zenlatro.jpa.laender.DE;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.laender.InfoStandard;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.ComboControl;

/** Germany: fee tables, lawyers' titles, enforceable titles, mobile prefixes and the claim catalogue of the dunning procedure. */
public class InfoDE extends InfoStandard
{
	static final InfoDE INFO = new InfoDE();
	static final int PDATA_TYP = 21707;
	static List<String[]> m_katalog;
	static final String ZESSION = "MB_ZESSION_DATUM", VERBRAUCHER = "MB_VK_DATUM";

	InfoDE()
	{
		super("DE");
	}

	public static InfoDE GetInfo()
	{
		return INFO;
	}

	/** The newest RVG table (KostBRÄG 2025). */
	public static int GetDefaultTabelleID()
	{
		return 2025;
	}

	/** The procedure name of dunning instances. */
	public static String GetMahnverfahren()
	{
		return "Mahnverfahren";
	}

	/** Office sizes by their stored code. */
	public static String GetRechtsanwaltBezeichnung(String code)
	{
		switch (code)
		{
			case "1": return "Einzelanwalt";
			case "5": return "2 Rechtsanwälte";
			case "2": return "3 bis 5 Rechtsanwälte";
			case "6": return "6 bis 10 Rechtsanwälte";
			case "3": return "11 bis 20 Rechtsanwälte";
			case "7": return "21 bis 50 Rechtsanwälte";
			case "8": return "mehr als 50 Rechtsanwälte";
			default: return "";
		}
	}

	public List<String> GetTitelListe()
	{
		return List.of("Vollstreckungsbescheid", "Urteil", "Versäumnisurteil", "Anerkenntnisurteil", "Vergleich", "Kostenfestsetzungsbeschluss",
			"Notarielle Urkunde", "Beschluss", "Schuldanerkenntnis");
	}

	/** German mobile networks: 015x, 016x, 017x. */
	@Override
	public boolean IsMobil(String vorwahl)
	{
		String v = vorwahl == null ? "" : vorwahl.replaceAll("[^0-9+]", "").replaceFirst("^(\\+|00)49", "0");
		return v.matches("01[567].*");
	}

	@Override
	public String GetGebührenBereich(String vorlage_name)
	{
		String n = vorlage_name == null ? "" : vorlage_name.toLowerCase();
		if (n.contains("mahn"))
			return "Mahnverfahren";
		if (n.contains("vollstreck") || n.contains("pfändung"))
			return "Zwangsvollstreckung";
		if (n.contains("klage") || n.contains("berufung") || n.contains("gericht"))
			return "Gerichtliches Verfahren";
		return super.GetGebührenBereich(vorlage_name);
	}

	static synchronized List<String[]> Katalog()
	{
		if (m_katalog == null)
		{
			m_katalog = new ArrayList<>();
			try (InputStream in = InfoDE.class.getResourceAsStream("/laender/DE/mahnkatalog.txt"))
			{
				for (String zeile : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R"))
					if (zeile.isBlank() == false && zeile.startsWith("#") == false)
						m_katalog.add((zeile + " ").split(";"));
			}
			catch (Exception e)
			{
				LogHelper.LogError("Mahnkatalog: " + e);
			}
		}
		return m_katalog;
	}

	/** Text combo of the catalogue: flag text is the number. */
	public static void FillMahnKatalogText(ComboControl combo)
	{
		for (String[] k : Katalog())
			combo.AppendFlag(Long.parseLong(k[0]), k[1], k[0]);
	}

	/** Number combo of the catalogue: flag text is the text. */
	public static void FillMahnKatalogNummer(ComboControl combo)
	{
		for (String[] k : Katalog())
			combo.AppendFlag(Long.parseLong(k[0]), k[0], k[1]);
	}

	/** Rent claims name the place of the rented property. */
	public static boolean IsKatalognummerZusatzMiete(String nummer)
	{
		for (String[] k : Katalog())
			if (k[0].equals(nummer == null ? "" : nummer.trim()))
				return k[2].trim().equals("M");
		return false;
	}

	static void Add(List<PDataParam> list, String key, String name, int typ)
	{
		PDataParam p = new PDataParam(key, name, "");
		p.SetDaten(PDATA_TYP, typ);
		list.add(p);
	}

	/** The lines the dunning form asks for a main claim: invoice or contract, its number and date or period. */
	public static void GetMahnData(String nummer, List<PDataParam> list)
	{
		Add(list, "MB_BEZEICHNUNG", "Rechnung/Aufstellung/Vertrag", PDataParam.TEXT);
		Add(list, "MB_NUMMER", "Nummer der Rechnung/des Kontos", PDataParam.TEXT);
		Add(list, "MB_DATUM_VON", "Datum bzw. Zeitraum vom", PDataParam.DATUM);
		Add(list, "MB_DATUM_BIS", "Zeitraum bis", PDataParam.DATUM);
	}

	public static void GetOrtData(List<PDataParam> list)
	{
		Add(list, "MB_ORT_PLZ", "PLZ der Mietsache", PDataParam.TEXT);
		Add(list, "MB_ORT", "Ort der Mietsache", PDataParam.TEXT);
	}

	/** Consumer loans: contract date and effective annual rate (§ 690 Abs. 1 Nr. 3 ZPO). */
	public static void GetVerbraucherData(List<PDataParam> list)
	{
		Add(list, VERBRAUCHER, "Datum des Vertragsschlusses", PDataParam.DATUM);
		Add(list, "MB_VK_ZINS", "Effektiver Jahreszins in %", PDataParam.RELZAHL);
	}

	/** Assigned claims: date of the assignment and the former creditor. */
	public static void GetZessionData(List<PDataParam> list)
	{
		Add(list, ZESSION, "Abtretung/Forderungsübergang am", PDataParam.DATUM);
		Add(list, "MB_ZESSION_GLAEUBIGER", "Früherer Gläubiger", PDataParam.TEXT);
		Add(list, "MB_ZESSION_PLZ", "PLZ des früheren Gläubigers", PDataParam.TEXT);
		Add(list, "MB_ZESSION_ORT", "Ort des früheren Gläubigers", PDataParam.TEXT);
	}

	static boolean Contains(List<PDataParam> list, String key)
	{
		return list != null && list.stream().anyMatch(p -> key.equals(p.GetKey()));
	}

	public static boolean IsZession(List<PDataParam> list)
	{
		return Contains(list, ZESSION);
	}

	public static boolean IsVerbraucher(List<PDataParam> list)
	{
		return Contains(list, VERBRAUCHER);
	}
}
