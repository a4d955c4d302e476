package de.zenlatro.jpa.param;

import java.util.List;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import persistent.IObjectInfo;
import persistent.verwaltung.UserInterfacePersistent;

/**
 * One fee of the German fee law (RVG, Vergütungsverzeichnis): the fee table id is the year of the RVG
 * version (2004, 2006, 2013, 2021, 2025). The catalogue defines a fee by its value attributes: satz,
 * min_satz, max_satz, richtsatz, frei (JA: rate free), maxwert, wert (fixed amount), min_rahmen, max_rahmen,
 * richtwert, pkh (JA: PKH capable), vermindert_satz, vermindert_text, inkasso (JA), min_faktor, max_faktor,
 * folgenummer, folgebetrag. Amounts are in cent; the value fee follows § 13 RVG (PKH: § 49 RVG, 2013 table).
 */
public class GebuehrParamDE extends GebuehrParam
{
	private static final long serialVersionUID = 1L;

	/** § 13 RVG per version: fee up to the first value, then {up to value, step, increase} (cent). */
	private static final long[][] TABELLE_2004 = { { 30000, 2500 }, { 150000, 30000, 2000 }, { 500000, 50000, 2800 }, { 1000000, 100000, 3700 },
		{ 2500000, 300000, 4000 }, { 5000000, 500000, 7200 }, { 20000000, 1500000, 7700 }, { 50000000, 3000000, 11800 }, { Long.MAX_VALUE, 5000000, 15000 } };
	private static final long[][] TABELLE_2013 = { { 50000, 4500 }, { 200000, 50000, 3500 }, { 1000000, 100000, 5100 }, { 2500000, 300000, 4600 },
		{ 5000000, 500000, 7500 }, { 20000000, 1500000, 8500 }, { 50000000, 3000000, 12000 }, { Long.MAX_VALUE, 5000000, 15000 } };
	private static final long[][] TABELLE_2021 = { { 50000, 4900 }, { 200000, 50000, 3900 }, { 1000000, 100000, 5600 }, { 2500000, 300000, 5200 },
		{ 5000000, 500000, 8100 }, { 20000000, 1500000, 9400 }, { 50000000, 3000000, 13200 }, { Long.MAX_VALUE, 5000000, 16500 } };
	private static final long[][] TABELLE_2025 = { { 50000, 5150 }, { 200000, 50000, 4150 }, { 1000000, 100000, 5950 }, { 2500000, 300000, 5500 },
		{ 5000000, 500000, 8600 }, { 20000000, 1500000, 9950 }, { 50000000, 3000000, 14000 }, { Long.MAX_VALUE, 5000000, 17500 } };
	/** § 49 RVG (2013): fee up to the value, above 4000 € (cent); beyond the last value the last fee. */
	private static final long[][] PKH_2013 = { { 500000, 25700 }, { 600000, 26700 }, { 700000, 27700 }, { 800000, 28700 }, { 900000, 29700 },
		{ 1000000, 30700 }, { 1300000, 32100 }, { 1600000, 33500 }, { 1900000, 34900 }, { 2200000, 36300 }, { 2500000, 37700 }, { 3000000, 41200 },
		{ Long.MAX_VALUE, 44700 } };
	/** § 49 RVG (2004: above 3000 €; 2021: above 4000 €). */
	private static final long[][] PKH_2004 = { { 350000, 19500 }, { 400000, 20400 }, { 450000, 21200 }, { 500000, 21900 }, { 600000, 22500 },
		{ 700000, 23000 }, { 800000, 23400 }, { 900000, 23800 }, { 1000000, 24200 }, { 1300000, 24600 }, { 1600000, 25700 }, { 1900000, 27200 },
		{ 2200000, 29300 }, { 2500000, 31800 }, { 3000000, 35400 }, { Long.MAX_VALUE, 39100 } };
	private static final long[][] PKH_2021 = { { 500000, 28400 }, { 600000, 29500 }, { 700000, 30600 }, { 800000, 31700 }, { 900000, 32800 },
		{ 1000000, 33900 }, { 1300000, 35400 }, { 1600000, 36900 }, { 1900000, 38400 }, { 2200000, 39900 }, { 2500000, 41400 }, { 3000000, 45300 },
		{ 3500000, 49200 }, { 4000000, 53100 }, { 4500000, 57000 }, { 5000000, 60900 }, { Long.MAX_VALUE, 65900 } };

	private boolean m_inkasso;
	private int m_inkasso_schwierigkeit, m_anzahl_mandanten = 2;
	private double m_satz = Double.NaN, m_faktor = 1, m_prozent, m_stunden;
	private boolean m_pkh, m_vermindert;
	private long m_user_betrag, m_stundensatz, m_gebuehren_wert = Long.MIN_VALUE, m_erhoehung_basis, m_erhoehung_ergebnis = Long.MIN_VALUE;

	public GebuehrParamDE(int tabelle_id, String nummer, String typ, String kurztext)
	{
		super(tabelle_id, nummer, typ, kurztext);
	}

	@Override
	public GebuehrParamDE CopyGebühr()
	{
		return (GebuehrParamDE) super.CopyGebühr();
	}

	// ---- the value table

	static long[][] Tabelle(int tabelle_id)
	{
		return tabelle_id >= 2025 ? TABELLE_2025 : tabelle_id >= 2021 ? TABELLE_2021 : tabelle_id >= 2013 ? TABELLE_2013 : TABELLE_2004;
	}

	/** The 1.0 fee of the Streitwert (cent). */
	long GetTabellenWert(long streitwert, boolean pkh)
	{
		long[][] tabelle = Tabelle(m_tabelle_id);
		long wert = tabelle[0][1];
		if (streitwert > tabelle[0][0])
			for (int i = 1; i < tabelle.length; i++)
			{
				long von = tabelle[i - 1][0], bis = Math.min(streitwert, tabelle[i][0]);
				wert += (bis - von + tabelle[i][1] - 1) / tabelle[i][1] * tabelle[i][2];
				if (streitwert <= tabelle[i][0])
					break;
			}
		long[][] pkh_tabelle = m_tabelle_id >= 2025 ? null : m_tabelle_id >= 2021 ? PKH_2021 : m_tabelle_id >= 2013 ? PKH_2013 : PKH_2004;
		if (pkh && pkh_tabelle != null && streitwert > (m_tabelle_id >= 2013 ? 400000 : 300000))
			for (long[] stufe : pkh_tabelle)
				if (streitwert <= stufe[0])
					return Math.min(wert, stufe[1]);
		return wert;
	}

	long GetMindestgebühr()
	{
		return m_tabelle_id >= 2013 ? 1500 : 1000;
	}

	public long BerechneSatzGebühr(double satz, long streitwert, boolean pkh)
	{
		if (satz == 0)
			return 0;
		return Math.max(GetMindestgebühr(), Math.round(satz * GetTabellenWert(streitwert, pkh)));
	}

	/** The credited part (negative amount). */
	public long BerechneAnrechnungGebühr(double satz, long streitwert, boolean pkh)
	{
		return -BerechneSatzGebühr(satz, streitwert, pkh);
	}

	public double BerechneMittelSatz(double min, double max)
	{
		return Math.round((min + max) / 2 * 100) / 100.0;
	}

	public long BerechneRahmenGebühr(long min, long max)
	{
		return (min + max) / 2;
	}

	/** 1008: 0.3 for each further client, at most 2.0. */
	public long BerechneErhöhungSatz(long streitwert, int mandanten, boolean pkh)
	{
		return BerechneSatzGebühr(GetErhöhungSatz(mandanten), streitwert, pkh);
	}

	double GetErhöhungSatz(int mandanten)
	{
		return Math.min(2.0, 0.3 * Math.max(0, mandanten - 1));
	}

	/** 1008 for fixed fees: 30 % for each further client, at most twice the fee. */
	public long BerechneErhöhungWert(long betrag, int mandanten)
	{
		return Math.min(2 * betrag, Math.round(betrag * 0.3 * Math.max(0, mandanten - 1)));
	}

	/** 1008 for frame fees: the middle fee of the frame raised by 30 % for each further client, at most twice. */
	public long BerechneErhöhungWertrahmen(long min, long max, int mandanten)
	{
		return BerechneErhöhungWert(BerechneRahmenGebühr(min, max), mandanten);
	}

	/** 1009: 1 % up to 2,500 €, 0.5 % of the part up to 10,000 €, 0.25 % above; at least 1 €. */
	public long BerechneHebegebuehr(long hebewert)
	{
		if (hebewert <= 0)
			return 0;
		double gebuehr = Math.min(hebewert, 250000) * 0.01 + Math.max(0, Math.min(hebewert, 1000000) - 250000) * 0.005 + Math.max(0, hebewert - 1000000) * 0.0025;
		return Math.max(100, Math.round(gebuehr));
	}

	/** 7000 1a: 0.50 € for each of the first 50 pages, 0.15 € for each further page. */
	public long BerechneKopien(Integer seiten)
	{
		int n = seiten == null ? 0 : seiten;
		return Math.min(n, 50) * 50L + Math.max(0, n - 50) * 15L;
	}

	/** 7000 1a (from 2013): colour pages 1.00 € for each of the first 50, 0.30 € further. */
	public long BerechneFarbKopien(Integer seiten)
	{
		int n = seiten == null ? 0 : seiten;
		return Math.min(n, 50) * 100L + Math.max(0, n - 50) * 30L;
	}

	/** 7000 2: per file 1.50 € (2004: 2.50 €). */
	public long BerechneDokumente(Integer dateien)
	{
		return (dateien == null ? 0 : dateien) * (m_tabelle_id >= 2013 ? 150L : 250L);
	}

	/** 7000 2 (from 2013): files handed over in one step, at most 5 € for each step. */
	public long BerechneBlockDokumente(Integer arbeitsgänge)
	{
		return (arbeitsgänge == null ? 0 : arbeitsgänge) * 500L;
	}

	/** 7002: 20 % of the fees, at most 20 €. */
	public long BerechneTelekomPauschale(long honorar)
	{
		return Math.max(0, Math.min(2000, Math.round(honorar * 0.2)));
	}

	long GetKilometerSatz()
	{
		return m_tabelle_id >= 2025 ? 50 : m_tabelle_id >= 2021 ? 42 : 30;
	}

	/** 7003: per kilometre 0.30 € (2021: 0.42 €, 2025: 0.50 €). */
	public long BerechneKilometerGeld(int kilometer)
	{
		return Math.max(0, kilometer) * GetKilometerSatz();
	}

	public String GetKmScript(int kilometer)
	{
		return String.format("Fahrtkosten Nr. 7003 VV RVG: %d km à %s €", kilometer, StringHelper.Betrag(GetKilometerSatz()));
	}

	/** 7005 per day by absence: up to 4 h, up to 8 h, more (2004 / 2013 / from 2021); abroad 50 % more. */
	long GetTagegeld(int stunden, boolean ausland)
	{
		long[] stufen = m_tabelle_id >= 2021 ? new long[] { 3000, 5000, 8000 } : m_tabelle_id >= 2013 ? new long[] { 2500, 4000, 7000 } : new long[] { 2000, 3500, 6000 };
		long geld = stunden <= 0 ? 0 : stunden <= 4 ? stufen[0] : stunden <= 8 ? stufen[1] : stufen[2];
		return ausland ? Math.round(geld * 1.5) : geld;
	}

	public long BerechneAnAbreise(int stunden, boolean ausland)
	{
		return GetTagegeld(stunden, ausland);
	}

	public long BerechneTage(int tage, boolean ausland)
	{
		return Math.max(0, tage) * GetTagegeld(24, ausland);
	}

	// ---- rate and value definitions

	double Def(String key, double standard)
	{
		return GetWertAttribut(key).isBlank() ? standard : GetWertAttributDouble(key);
	}

	public double GetSatz()
	{
		if (Double.isNaN(m_satz) == false)
			return m_satz;
		if (m_vermindert && IsVermindertFähig())
			return Def("vermindert_satz", 0);
		return Def("satz", Def("richtsatz", BerechneMittelSatz(GetMinSatz(), GetMaxSatz())));
	}

	public void SetSatz(double satz) { m_satz = satz; }
	public boolean IsSatz() { return Double.isNaN(m_satz) == false || GetWertAttribut("satz").isBlank() == false; }
	public double GetMinSatz() { return Def("min_satz", Def("satz", 0)); }
	public double GetMaxSatz() { return Def("max_satz", Def("satz", 0)); }
	public boolean IsRichtSatz() { return GetWertAttribut("richtsatz").isBlank() == false; }
	public double GetRichtSatz() { return Def("richtsatz", BerechneMittelSatz(GetMinSatz(), GetMaxSatz())); }
	public boolean IsFrei() { return StringHelper.JaNein(GetWertAttribut("frei")); }
	public boolean IsMaxwert() { return GetWertAttribut("maxwert").isBlank() == false; }
	public long GetMaxwert() { return GetWertAttributLong("maxwert"); }
	public long GetMinRahmen() { return GetWertAttributLong("min_rahmen"); }
	public long GetMaxRahmen() { return GetWertAttributLong("max_rahmen"); }

	public void SetWertRahmen(long min, long max)
	{
		SetWertAttribut("min_rahmen", String.valueOf(min));
		SetWertAttribut("max_rahmen", String.valueOf(max));
	}

	public boolean IsRichtWert() { return GetWertAttribut("richtwert").isBlank() == false; }
	public long GetRichtWert() { return GetWertAttributLong("richtwert"); }
	public long GetGebührenWert() { return m_gebuehren_wert != Long.MIN_VALUE ? m_gebuehren_wert : GetWertAttributLong("wert"); }
	public void SetGebührenWert(long wert) { m_gebuehren_wert = wert; }

	public boolean IsPkhFähig() { return StringHelper.JaNein(GetWertAttribut("pkh")) && m_tabelle_id < 2025; }
	public boolean IsPkh() { return m_pkh && IsPkhFähig(); }
	public void SetPkh(boolean pkh) { m_pkh = pkh; }
	public boolean IsVermindertFähig() { return GetWertAttribut("vermindert_satz").isBlank() == false; }
	public boolean IsVermindertSatz() { return m_vermindert; }
	public String GetVermindertText() { return GetWertAttribut("vermindert_text"); }

	/** Switching the reduced rate sets the rate of the catalogue for it. */
	public void SetVermindert(boolean vermindert)
	{
		m_vermindert = vermindert;
		m_satz = vermindert && IsVermindertFähig() ? Def("vermindert_satz", 0) : Def("satz", GetRichtSatz());
	}

	public boolean IsInkassoFähig() { return StringHelper.JaNein(GetWertAttribut("inkasso")); }
	public void SetInkassoDienstleistung(boolean inkasso) { m_inkasso = inkasso; }
	public boolean IsInkassoDienstleistung() { return m_inkasso; }
	public int GetInkassoSchwierigkeit() { return m_inkasso_schwierigkeit; }
	public void SetInkassoSchwierigkeit(int schwierigkeit) { m_inkasso_schwierigkeit = schwierigkeit; }
	/** Inkasso of an undisputed claim (Anm. 2300): simple cases 0.5, else up to 0.9, 1.3 when extensive or difficult. */
	public double GetInkassoEinfachSatz() { return Def("inkasso_einfach", 0.5); }
	public double GetInkassoMittelSatz() { return Def("inkasso_mittel", 0.9); }
	public double GetInkassoSchwerSatz() { return Def("inkasso_schwer", 1.3); }
	public double GetInkassoMaxSatz() { return Def("inkasso_max", GetMaxSatz()); }

	public int GetAnzahlMandanten() { return m_anzahl_mandanten; }
	public void SetAnzahlMandanten(int anzahl) { m_anzahl_mandanten = anzahl; }
	public double GetFaktor() { return m_faktor; }
	public void SetFaktor(double faktor) { m_faktor = faktor; }
	public double GetMinFaktor() { return Def("min_faktor", 1); }
	public double GetMaxFaktor() { return Def("max_faktor", 1); }
	public String GetFolgenummer() { return GetWertAttribut("folgenummer"); }
	public long GetFolgebetrag() { return GetWertAttributLong("folgebetrag"); }
	public long GetUserbetrag() { return m_user_betrag; }
	public void SetUserBetrag(long betrag) { m_user_betrag = betrag; }
	public double GetProzent() { return m_prozent; }
	public void SetProzent(double prozent) { m_prozent = prozent; }
	public double GetStunden() { return m_stunden; }
	public void SetStunden(double stunden) { m_stunden = stunden; }
	public long GetStundensatz() { return m_stundensatz; }
	public void SetStundensatz(long stundensatz) { m_stundensatz = stundensatz; }
	public String GetStreitwertFunktion() { return GetTextAttribut("streitwertfunktion"); }
	public void SetStreitwertFunktion(String funktion) { SetTextAttribut("streitwertfunktion", funktion); }
	public String GetGebührenTextZwei() { return GetTextAttribut("zeilezwei"); }
	public long GetEditStreitwert() { return m_streitwert; }

	@Override
	public boolean IsStreitwert()
	{
		return List.of("SATZ", "SATZRAHMEN", "ANRECHNUNG").contains(m_typ) || (IsNummer("1008") && (m_subtyp.isEmpty() || m_subtyp.equals("SATZ")));
	}

	// ---- amounts of the Rechnung being built

	static boolean IsHonorar(GebuehrParam g)
	{
		return g.GetTyp().startsWith("AUSLAGEN") == false && List.of("GERICHTSKOSTEN", "ZAHLUNG", "VORSCHUSS", "GUTSCHRIFT", "GLIEDERUNG").contains(g.GetTyp()) == false;
	}

	/** The fees (not outlays, payments or advances) of the Rechnung being built: the basis of 7002, before a credit (a credited fee arises in full, § 15a RVG). */
	public static long GetTempHonorar()
	{
		long summe = 0;
		for (GebuehrParam g : RechnungVerwaltungCore.GetTempGebührenSet())
			if (IsHonorar(g) && g.GetTyp().equals("ANRECHNUNG") == false)
				summe += g.GetBetrag();
		return Math.max(0, summe);
	}

	/** The fees of the Rechnung being built before this one (all when it is not in the list yet). */
	public long GetHonorarBisHier()
	{
		long summe = 0;
		for (GebuehrParam g : RechnungVerwaltungCore.GetTempGebührenSet())
		{
			if (g == this)
				break;
			if (IsHonorar(g))
				summe += g.GetBetrag();
		}
		return summe;
	}

	/** The documents of the Akte being billed that carry postage (18730). */
	public void FillPortoInfoListe(List<IObjectInfo> list)
	{
		IObjectInfo akte = RechnungVerwaltungCore.GetTempAkte();
		if (akte != null)
			for (IObjectInfo doc : akte.GetObjectInfoList(6506))
				if (doc != null && doc.GetDatenLong(18730) != 0)
					list.add(doc);
	}

	// ---- calculation and texts

	@Override
	public void Berechnen()
	{
		switch (m_typ)
		{
			case "SATZ", "SATZRAHMEN" -> {
				long betrag = BerechneSatzGebühr(GetSatz(), m_streitwert, IsPkh());
				m_betrag = IsMaxwert() ? Math.min(betrag, GetMaxwert()) : betrag;
			}
			case "ANRECHNUNG" -> m_betrag = BerechneAnrechnungGebühr(GetSatz(), m_streitwert, IsPkh());
			case "WERT", "FREI" -> m_betrag = GetGebührenWert();
			case "WERTRAHMEN" -> {
				if (m_betrag == 0)
					m_betrag = IsRichtWert() ? GetRichtWert() : BerechneRahmenGebühr(GetMinRahmen(), GetMaxRahmen());
				if (IsMaxwert())
					m_betrag = Math.min(m_betrag, GetMaxwert());
			}
			case "AUSLAGEN" -> m_betrag = BerechneAuslagen();
			case "ERMAESSIGUNG" -> m_betrag = -Math.round(GetHonorarBisHier() * m_prozent / 100);
			case "BERECHNUNG" -> m_betrag = BerechneSpezielle();
			case "ZEIT" -> m_betrag = Math.round(m_stunden * m_stundensatz);
			case "ZEIT_AUTO" -> m_betrag = ZeitSumme(3312);
			case "WERTFOLGE" -> m_betrag = m_user_betrag != 0 ? m_user_betrag : Math.round(GetGebührenWert() * m_faktor);
			default -> { }
		}
		if (m_manueller_text == false)
			m_text = GetScriptText();
	}

	long BerechneAuslagen()
	{
		switch (m_nummer)
		{
			case "7000":
				return BerechneKopien(GetWertAttributInt("anzahl_kopien")) + BerechneDokumente(GetWertAttributInt("anzahl_dokumente"))
						+ (m_tabelle_id >= 2013 ? BerechneFarbKopien(GetWertAttributInt("anzahl_farbkopien")) + BerechneBlockDokumente(GetWertAttributInt("anzahl_block_dokumente")) : 0);
			case "7001":
				return StringHelper.Betrag(GetWertAttribut("porto")) + StringHelper.Betrag(GetWertAttribut("telefon"));
			case "7002":
				return BerechneTelekomPauschale(GetWertAttributLong("honorar") != 0 ? GetWertAttributLong("honorar") : GetTempHonorar());
			case "7003":
				return BerechneKilometerGeld(GetWertAttributInt("kilometer"));
			case "7005":
			{
				boolean ausland = StringHelper.JaNein(GetWertAttribut("auslandsreise"));
				return BerechneAnAbreise(GetWertAttributInt("anreise_stunden"), ausland) + BerechneAnAbreise(GetWertAttributInt("abreise_stunden"), ausland)
						+ BerechneTage(GetWertAttributInt("ganze_tage"), ausland);
			}
			default:
				return m_gebuehren_wert != Long.MIN_VALUE ? m_gebuehren_wert : m_betrag;
		}
	}

	long BerechneSpezielle()
	{
		switch (m_nummer)
		{
			case "1008":
				if (m_subtyp.equals("WERT"))
				{
					// m_betrag is the fixed fee the caller set, unless it still holds the last result
					if (m_betrag != m_erhoehung_ergebnis)
						m_erhoehung_basis = m_betrag;
					return m_erhoehung_ergebnis = BerechneErhöhungWert(m_erhoehung_basis, m_anzahl_mandanten);
				}
				return m_subtyp.equals("WERTRAHMEN") ? BerechneErhöhungWertrahmen(GetMinRahmen(), GetMaxRahmen(), m_anzahl_mandanten)
						: BerechneErhöhungSatz(m_streitwert, m_anzahl_mandanten, IsPkh());
			case "1009":
				return BerechneHebegebuehr(GetWertAttributLong("hebewert"));
			case "15 Abs.3 RVG":
			{
				long sw1 = GetWertAttributLong("TEILSTREITWERT_EINS"), sw2 = GetWertAttributLong("TEILSTREITWERT_ZWEI");
				double s1 = GetWertAttributDouble("TEILSATZ_EINS"), s2 = GetWertAttributDouble("TEILSATZ_ZWEI");
				long getrennt = BerechneSatzGebühr(s1, sw1, IsPkh()) + BerechneSatzGebühr(s2, sw2, IsPkh());
				return Math.min(getrennt, BerechneSatzGebühr(Math.max(s1, s2), sw1 + sw2, IsPkh()));
			}
			default:
				return m_betrag;
		}
	}

	public String GetSatzScript(double satz, long streitwert, boolean pkh)
	{
		// a position without a number of the VV (Anrechnung) names none, as GetScriptText has it
		return String.format("%s %s%s, Gegenstandswert %s €%s", StringHelper.Double(satz), m_kurztext, m_nummer.matches("\\d+") ? " Nr. " + m_nummer + " VV RVG" : "", StringHelper.Betrag(streitwert),
				pkh ? " (§ 49 RVG)" : "");
	}

	@Override
	public String GetScriptText()
	{
		switch (m_typ)
		{
			case "SATZ", "SATZRAHMEN", "ANRECHNUNG":
				return GetSatzScript(GetSatz(), m_streitwert, IsPkh());
			case "ZEIT":
				return String.format("%s: %s Std. à %s €", m_kurztext, StringHelper.Double(m_stunden), StringHelper.Betrag(m_stundensatz));
			case "ZEIT_AUTO":
				// as GebuehrRVGZeitAutoPage names it: the billed time (3305) of the entries
				return String.format("%s (insgesamt %s h) gem. Aufstellung:", m_kurztext, StringHelper.DauerInMinutenShort(ZeitSumme(3305)));
			case "ERMAESSIGUNG":
				return String.format("%s (%s %%)", m_kurztext, StringHelper.Double(m_prozent));
			default:
				if (IsNummer("7003"))
					return GetKmScript(GetWertAttributInt("kilometer"));
				if (IsNummer("1008") && IsStreitwert())
					return GetSatzScript(GetErhöhungSatz(m_anzahl_mandanten), m_streitwert, IsPkh());
				return m_kurztext + (m_nummer.isEmpty() || m_nummer.matches("\\d+") == false ? "" : " Nr. " + m_nummer + " VV RVG");
		}
	}

	/** The sum of a field of the time entries this fee bills: their fee (3312) or billed time (3305). */
	long ZeitSumme(int id)
	{
		long summe = 0;
		for (IObjectInfo zeit : GetAbrechnungInfoListe())
			summe += zeit.GetDatenLong(id);
		return summe;
	}

	public String GetScriptTextZeileZwei()
	{
		return m_typ.equals("ZEIT") ? String.format("%s Stunden", StringHelper.Double(m_stunden)) : "";
	}

	/**
	 * Completes a new fee: the catalogue's rate; an Anrechnung asks which fee of the Rechnungen of the
	 * Akte (2300..2303) is credited on the Verfahrensgebühr (false when cancelled); a fee that has no amount of its own yet (free
	 * items, outlays, payments, a reduction, ...) opens its page to be filled in (false when cancelled).
	 */
	@Override
	public boolean Init()
	{
		if (Double.isNaN(m_satz) && IsStreitwert())
			m_satz = GetSatz();
		if (m_typ.equals("ANRECHNUNG"))
		{
			AnrechnungSatzParam param = AnrechnungSatzParam.Create(this);
			if (param != null && param.GetAnrechenbareGebuehren().isEmpty() == false)
			{
				GebuehrParamDE auswahl = UserInterfacePersistent.DoAnrechnungDialog(param);
				if (auswahl == null)
					return false;
				param.SetAnrechenbareGebuehr(auswahl, null);
				m_satz = param.GetAnrechnungSatz();
				m_streitwert = param.GetAnrechnungStreitwert();
				m_manueller_streitwert = true;
			}
		}
		Berechnen();
		if (m_betrag == 0 && !IsGliederung() && !m_typ.equals("ANRECHNUNG"))
			return UserInterfacePersistent.DoBearbeiteRVGGebühr(this);
		return true;
	}
}
