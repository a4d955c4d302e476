package de.zenlatro.jpa.laender;

import java.util.List;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.ParteirolleParam;
import de.zenlatro.swing.control.ComboControl;
import persistent.IObjectInfo;
import persistent.hilfsklassen.PlzInfo;

/**
 * Legal routes (Rechtswege) and court types, and the courts linked to one court: its superior courts (2124, followed step by
 * step) and the courts of the other routes for its district, as the court dialog stores them.
 */
public class RechtswegInfo
{
	/** Court types: code, short name, name. The route is the tens of the code (see GetRechtsweg). */
	static final Object[][] TYPEN = { { 10, "AG", "Amtsgericht" }, { 11, "LG", "Landgericht" },
		{ 12, "OLG", "Oberlandesgericht" }, { 13, "BGH", "Bundesgerichtshof" }, { 81, "FamG", "Familiengericht" }, { 20, "ArbG", "Arbeitsgericht" },
		{ 21, "LAG", "Landesarbeitsgericht" }, { 22, "BAG", "Bundesarbeitsgericht" }, { 30, "VG", "Verwaltungsgericht" },
		{ 31, "OVG", "Oberverwaltungsgericht" }, { 32, "BVerwG", "Bundesverwaltungsgericht" }, { 40, "FG", "Finanzgericht" },
		{ 41, "BFH", "Bundesfinanzhof" }, { 50, "SG", "Sozialgericht" }, { 51, "LSG", "Landessozialgericht" }, { 52, "BSG", "Bundessozialgericht" },
		{ 60, "VerfGH", "Landesverfassungsgericht" }, { 61, "BVerfG", "Bundesverfassungsgericht" }, { 70, "StA", "Staatsanwaltschaft" },
		{ 71, "GStA", "Generalstaatsanwaltschaft" }, { 72, "GBA", "Generalbundesanwalt" }, { 80, "MahnG", "Mahngericht" },
		{ 90, "Sonst", "Sonstige Behörde" }, { 91, "BPatG", "Bundespatentgericht" }, { 92, "EuGH", "Europäischer Gerichtshof" } };
	/** Routes: flag, name. 0 ordinary, 2 labour, 3 social, 4 fiscal, 5 constitutional, 6 dunning, 8 administrative, 10 other, 11 prosecution. */
	static final Object[][] RECHTSWEGE = { { 0, "Ordentliche Gerichtsbarkeit" }, { 2, "Arbeitsgerichtsbarkeit" }, { 3, "Sozialgerichtsbarkeit" },
		{ 4, "Finanzgerichtsbarkeit" }, { 8, "Verwaltungsgerichtsbarkeit" }, { 11, "Staatsanwaltschaft" }, { 5, "Verfassungsgerichtsbarkeit" },
		{ 6, "Mahngerichte" }, { 10, "Sonstige" } };
	static final int[] ROUTE_OF_TENS = { -1, 0, 2, 8, 4, 3, 5, 11, 6, 10 };
	/** Automatic procedures of templates (sys id, name): the court is found from the debtor's address. */
	static final String[] AUTO_VERFAHREN = { "", "Mahnverfahren", "Zwangsvollstreckung", "Insolvenzverfahren", "Familiensache", "Klage" };
	static final int TYP = 2110, KEY = 2115, OBER = 2124, FAM = 2116, MAHN = 2117, SOZIAL = 2118, ARBEIT = 2119, STA = 2120, VERW = 2121,
		FINANZ = 2122, INSO = 2126, KFH = 2125;
	/** Above this value in dispute (cents) the Landgericht hears civil claims (§ 23 Nr. 1 GVG, from 2026 on 10.000 EUR). */
	static final long AG_GRENZE = 1_000_000;

	protected final long m_key;
	protected final String m_land_iso;
	private final IObjectInfo m_gericht;

	protected RechtswegInfo(long key, String land_iso)
	{
		m_key = key;
		m_land_iso = StringHelper.IsBlank(land_iso) ? LaenderInfo.GetCurrentLandISO() : land_iso;
		m_gericht = key == 0 || Network.IsClientManager() == false ? null : Network.GetClientManager().GetGerichtInfo(key);
	}

	public static RechtswegInfo GetRechtswegInfo(long gericht_key, String land_iso)
	{
		return new RechtswegInfo(gericht_key, land_iso);
	}

	public static RechtswegInfo GetRechtswegInfo(int gericht_key, String land_iso)
	{
		return new RechtswegInfo(gericht_key, land_iso);
	}

	public static RechtswegInfo GetRechtswegInfo()
	{
		return new RechtswegInfo(0, LaenderInfo.GetCurrentLandISO());
	}

	long Key(int id)
	{
		return m_gericht == null ? 0 : m_gericht.GetDatenLong(id);
	}

	/** The superior court of the given level (1 = next instance), 0 if the chain ends. */
	public long GetOberGerichtKey(int stufe)
	{
		long key = m_key;
		for (int i = 0; i < stufe && key != 0; i++)
			key = new RechtswegInfo(key, m_land_iso).Key(OBER);
		return key;
	}

	public long GetMahnGKey() { return Key(MAHN); }
	public long GetKfHKey() { return Key(KFH); }
	public long GetArbGKey() { return Key(ARBEIT); }
	public long GetSozialGKey() { return Key(SOZIAL); }
	public long GetVerwGKey() { return Key(VERW); }
	public long GetFinanzGKey() { return Key(FINANZ); }
	public long GetStaatsanwaltKey() { return Key(STA); }

	public int GetRechtsweg()
	{
		return m_gericht == null ? 0 : Math.max(0, GetRechtsweg(m_gericht.GetDatenInt(TYP)));
	}

	/** The route of a court type, -1 for an unknown type. */
	public static int GetRechtsweg(int gerichttyp)
	{
		if (gerichttyp == 81)
			return 0;
		if (gerichttyp == 80)
			return 6;
		int zehner = gerichttyp / 10;
		return gerichttyp <= 0 || zehner >= ROUTE_OF_TENS.length ? -1 : ROUTE_OF_TENS[zehner];
	}

	/** Court type of a short name ("LG") or name, 0 if unknown. */
	public static int GetGerichtstyp(String name)
	{
		for (Object[] t : TYPEN)
			if (t[1].toString().equalsIgnoreCase(StringHelper.Trim(name)) || t[2].toString().equalsIgnoreCase(StringHelper.Trim(name)))
				return (Integer) t[0];
		return 0;
	}

	public static String GetGerichtstypKurz(int gerichttyp)
	{
		for (Object[] t : TYPEN)
			if ((Integer) t[0] == gerichttyp)
				return t[1].toString();
		return "";
	}

	public static void FillGerichtstypCombo(ComboControl combo)
	{
		for (Object[] t : TYPEN)
			combo.AppendFlag((Integer) t[0], t[2].toString(), t[1].toString());
	}

	static void FillTyp(ComboControl combo, int rechtsweg)
	{
		for (Object[] t : TYPEN)
			if (GetRechtsweg((Integer) t[0]) == rechtsweg)
				combo.AppendFlag((Integer) t[0], t[2].toString(), t[1].toString());
	}

	public static void FillZivilTypCombo(ComboControl combo) { FillTyp(combo, 0); }
	public static void FillArbeitsTypCombo(ComboControl combo) { FillTyp(combo, 2); }
	public static void FillSozialTypCombo(ComboControl combo) { FillTyp(combo, 3); }
	public static void FillFinanzTypCombo(ComboControl combo) { FillTyp(combo, 4); }
	public static void FillVerfassungTypCombo(ComboControl combo) { FillTyp(combo, 5); }
	public static void FillMahnTypCombo(ComboControl combo) { FillTyp(combo, 6); }
	public static void FillVerwaltungTypCombo(ComboControl combo) { FillTyp(combo, 8); }
	public static void FillSonstigeTypCombo(ComboControl combo) { FillTyp(combo, 10); }
	public static void FillStrafTypCombo(ComboControl combo) { FillTyp(combo, 11); }

	/** All routes. */
	public static void FillRechtswegComboBig(ComboControl combo)
	{
		for (Object[] r : RECHTSWEGE)
			combo.AppendFlag((Integer) r[0], r[1].toString());
	}

	/** The routes whose courts follow from a local court's district. */
	public static void FillRechtswegComboSmall(ComboControl combo)
	{
		for (int i = 0; i < 6; i++)
			combo.AppendFlag((Integer) RECHTSWEGE[i][0], RECHTSWEGE[i][1].toString());
	}

	/** Courts of the list with the type (0 = all) as flag = court key. */
	public static void FillGerichteCombo(List<IObjectInfo> gerichte, ComboControl combo, int gerichttyp)
	{
		for (IObjectInfo g : gerichte)
			if (gerichttyp == 0 || g.GetDatenInt(TYP) == gerichttyp)
				combo.AppendFlag(g.GetDatenLong(KEY), g.GetItemText(21300));
	}

	public void FillInstanzAbschlussCombo(ComboControl combo)
	{
		combo.AppendStringList(List.of("Urteil", "Versäumnisurteil", "Anerkenntnisurteil", "Vergleich", "Beschluss", "Klagerücknahme",
			"Erledigung der Hauptsache", "Vollstreckungsbescheid", "Rücknahme des Rechtsmittels"));
	}

	public void FillAutoVerfahren(ComboControl combo)
	{
		for (int i = 1; i < AUTO_VERFAHREN.length; i++)
			combo.AppendFlag(i, AUTO_VERFAHREN[i]);
	}

	/** The local court (Amtsgericht) of the person's main address, 0 if none is known. */
	long GetAmtsgerichtKey(IObjectInfo person)
	{
		if (person == null)
			return 0;
		String land = person.GetDatenText(1906);
		return PlzInfo.GetGerichtKey(person.GetDatenText(1169), person.GetDatenText(1170), land.isEmpty() ? m_land_iso : land);
	}

	/**
	 * The local court of the applicant's seat: the client of the debtor participation's Akte, else of the Akte the document is made in, else
	 * the office (as EDAConfigDialog finds its own dunning court).
	 */
	long GetAntragstellerAmtsgerichtKey(IObjectInfo schuldner, IObjectInfo akte)
	{
		if (schuldner != null && schuldner.IsBeteiligung())
			akte = schuldner.GetDatenObject(21218);
		IObjectInfo mandant = akte == null || !akte.IsAkte() ? null : akte.GetDatenObject(9627);
		long ag = GetAmtsgerichtKey(mandant == null ? null : mandant.GetDatenObject(21201));
		IObjectInfo kanzlei = ag != 0 || Network.IsClientManager() == false ? null : Network.GetClientManager().GetKanzleiDaten();
		return kanzlei == null ? ag : PlzInfo.GetGerichtKey(kanzlei.GetDatenText(11504), kanzlei.GetDatenText(11512), m_land_iso);
	}

	/** The court for a debtor and an automatic procedure of a template; a dunning procedure goes to the dunning court of the applicant's seat (§ 689 Abs. 2 ZPO). */
	public long GetSchuldnerGerichtVorschlag(int autoverfahren_sys_id, IObjectInfo schuldner, IObjectInfo akte)
	{
		long ag = GetAmtsgerichtKey(schuldner != null && schuldner.IsBeteiligung() ? schuldner.GetDatenObject(21201) : schuldner);
		RechtswegInfo info = new RechtswegInfo(ag, m_land_iso);
		switch (autoverfahren_sys_id)
		{
			case 1: return new RechtswegInfo(GetAntragstellerAmtsgerichtKey(schuldner, akte), m_land_iso).GetMahnGKey();
			case 3: return info.Key(INSO) != 0 ? info.Key(INSO) : ag;
			case 4: return info.Key(FAM) != 0 ? info.Key(FAM) : ag;
			default: return ag;
		}
	}

	static String Name(IObjectInfo vorlage)
	{
		return vorlage == null ? "" : vorlage.GetItemText(5621).toLowerCase();
	}

	IObjectInfo Gegner(List<ParteirolleParam> passive)
	{
		if (passive == null || Network.IsClientManager() == false)
			return null;
		for (ParteirolleParam p : passive)
		{
			IObjectInfo b = Network.FromUID(p.get_beteiligung_uid());
			IObjectInfo person = b == null ? null : b.IsBeteiligung() ? b.GetDatenObject(21201) : b;
			if (person != null)
				return person;
		}
		return null;
	}

	/** The court of first instance: by the template's kind, from the opponent's district (a dunning procedure from the applicant's seat, § 689 Abs. 2 ZPO); higher instances follow the current court. */
	public long GetGerichtVorschlag(IObjectInfo vorlage, long streitwert, IObjectInfo aktuell, List<IObjectInfo> verfahren_liste,
		List<ParteirolleParam> aktive, List<ParteirolleParam> passive, List<ParteirolleParam> neutrale)
	{
		String name = Name(vorlage);
		if (aktuell != null && (name.contains("berufung") || name.contains("beschwerde") || name.contains("revision")))
		{
			long stufe = new RechtswegInfo(aktuell.GetDatenLong(19825), m_land_iso).GetOberGerichtKey(1);
			if (stufe != 0)
				return stufe;
		}
		long ag = GetAmtsgerichtKey(Gegner(passive));
		RechtswegInfo info = new RechtswegInfo(ag, m_land_iso);
		if (name.contains("mahn"))
		{
			long antragsteller = GetAmtsgerichtKey(Gegner(aktive));
			return new RechtswegInfo(antragsteller != 0 ? antragsteller : GetAntragstellerAmtsgerichtKey(null, null), m_land_iso).GetMahnGKey();
		}
		if (name.contains("arbeit"))
			return info.GetArbGKey();
		if (name.contains("sozial"))
			return info.GetSozialGKey();
		if (name.contains("verwaltung"))
			return info.GetVerwGKey();
		if (name.contains("finanz"))
			return info.GetFinanzGKey();
		if (name.contains("straf"))
			return info.GetStaatsanwaltKey();
		if (name.contains("famil"))
			return info.Key(FAM) != 0 ? info.Key(FAM) : ag;
		if (name.contains("vollstreck") || name.contains("pfänd"))
			return ag;
		if (name.contains("insolvenz"))
			return info.Key(INSO) != 0 ? info.Key(INSO) : ag;
		return ZivilGericht(info, streitwert);
	}

	long ZivilGericht(RechtswegInfo ag, long streitwert)
	{
		long lg = ag.GetOberGerichtKey(1);
		return streitwert > AG_GRENZE && lg != 0 ? lg : ag.m_key;
	}

	/** After a dunning procedure the case goes to the civil court of the opponent by value (§ 696 ZPO). */
	public long GetGerichtAbgabeVorschlag(IObjectInfo vorlage, long streitwert, IObjectInfo aktuell, List<IObjectInfo> verfahren_liste,
		List<ParteirolleParam> aktive, List<ParteirolleParam> passive, List<ParteirolleParam> neutrale)
	{
		return ZivilGericht(new RechtswegInfo(GetAmtsgerichtKey(Gegner(passive)), m_land_iso), streitwert);
	}

	/** The procedure template a new instance of the Akte starts with: an appeal after an existing one, else a claim. */
	public IObjectInfo GetVerfahrenVorschlag(IObjectInfo akte)
	{
		if (Network.IsClientManager() == false)
			return null;
		boolean folge = akte != null && akte.GetObjectInfoList(9666).isEmpty() == false;
		List<IObjectInfo> vorlagen = Network.GetClientManager().GetInstanzVorlagenList();
		for (IObjectInfo v : vorlagen)
			if (Name(v).contains(folge ? "berufung" : "klage"))
				return v;
		return null;
	}
}
