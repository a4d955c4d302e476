package persistent;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import de.zenlatro.swing.control.ComboControl;

/**
 * Chart-of-accounts logic (SKR03/SKR04) of a Buchungskreis: the accounts with their type, group, profit-and-loss type and tax settings,
 * and the DATEV tax keys with their tax accounts. Read from and written to XML through ObjectXmlHelper.
 */
public class QPtSKRLogik extends QPtBasisBuchungslogik implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum SKRTyp { SKR03, SKR04 }

	/** Account types; each is one group of the account filter (flags -62 .. -72). */
	public enum KontoTyp
	{
		finanz(-62), fremdgeld(-63), forderung(-64), verbindlichkeit(-65), sonstige(-66), erlös(-67), aufwand(-68), vorsteuer(-69),
		umsatzsteuer(-70), kreditor(-71), debitor(-72);

		final int m_gruppe;

		KontoTyp(int gruppe)
		{
			m_gruppe = gruppe;
		}
	}

	/** Profit-and-loss type of an account. */
	public enum GuVTyp { keine, ertrag, aufwand }

	/** One account of the chart. */
	public static class KontoInfo implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private int m_konto;
		private String m_bezeichnung = "";
		private KontoTyp m_konto_typ = KontoTyp.sonstige;
		private GuVTyp m_guv_typ = GuVTyp.keine;
		private int m_gruppe;
		private boolean m_aktiv = true, m_vorsteuer, m_umsatzsteuer, m_bebucht;
		private int m_vorsteuer_vorschlag, m_umsatzsteuer_vorschlag, m_steuer_fest;
		private transient QPtSKRLogik m_logik;

		public int get_konto() { return m_konto; }
		public void set_konto(int v) { m_konto = v; }
		public String get_bezeichnung() { return m_bezeichnung; }
		public void set_bezeichnung(String v) { m_bezeichnung = v == null ? "" : v; }
		public KontoTyp get_konto_typ() { return m_konto_typ; }
		public void set_konto_typ(KontoTyp v) { m_konto_typ = v == null ? KontoTyp.sonstige : v; }
		public GuVTyp get_guv_typ() { return m_guv_typ; }
		public void set_guv_typ(GuVTyp v) { m_guv_typ = v == null ? GuVTyp.keine : v; }
		public int get_gruppe() { return m_gruppe; }
		public void set_gruppe(int v) { m_gruppe = v; }
		public boolean is_aktiv() { return m_aktiv; }
		public void set_aktiv(boolean v) { m_aktiv = v; }
		public boolean is_vorsteuer() { return m_vorsteuer; }
		public void set_vorsteuer(boolean v) { m_vorsteuer = v; }
		public boolean is_umsatzsteuer() { return m_umsatzsteuer; }
		public void set_umsatzsteuer(boolean v) { m_umsatzsteuer = v; }
		public int get_vorsteuer_vorschlag() { return m_vorsteuer_vorschlag; }
		public void set_vorsteuer_vorschlag(int v) { m_vorsteuer_vorschlag = v; }
		public int get_umsatzsteuer_vorschlag() { return m_umsatzsteuer_vorschlag; }
		public void set_umsatzsteuer_vorschlag(int v) { m_umsatzsteuer_vorschlag = v; }
		/** The tax key that is always applied (0: the key is only a proposal). */
		public boolean is_steuer_fest() { return m_steuer_fest != 0; }
		public void set_steuer_fest(int schlüssel) { m_steuer_fest = schlüssel; }
		public boolean is_bebucht() { return m_bebucht; }
		public void set_bebucht(boolean v) { m_bebucht = v; }
		public QPtSKRLogik get_logik() { return m_logik; }
		public void set_logik(QPtSKRLogik logik) { m_logik = logik; }
		public boolean IsGleicherKontotyp(KontoInfo other) { return other != null && m_konto_typ == other.m_konto_typ; }

		/** Takes over the tax settings of the same account of another year. */
		public void SteuerEinstellungenÜbernehmen(KontoInfo other)
		{
			m_vorsteuer = other.m_vorsteuer;
			m_umsatzsteuer = other.m_umsatzsteuer;
			m_vorsteuer_vorschlag = other.m_vorsteuer_vorschlag;
			m_umsatzsteuer_vorschlag = other.m_umsatzsteuer_vorschlag;
			m_steuer_fest = other.m_steuer_fest;
		}

		/** Column texts: 2300 number, 1400 name, 2303 type, 2304 group, 2310 active, 2311 tax, 2312 tax key. */
		public String GetItemText(int flag, int kontext)
		{
			switch (flag)
			{
				case 2300: return Integer.toString(m_konto) + " " + m_bezeichnung;
				case 1400: return m_bezeichnung;
				case 2303: return GetKontoTyp(m_konto_typ);
				case 2304: return m_gruppe == 0 ? "" : Integer.toString(m_gruppe);
				case 2310: return m_aktiv ? "aktiv" : "";
				case 2311: return m_vorsteuer ? "Vorsteuer" : m_umsatzsteuer ? "Umsatzsteuer" : "";
				case 2312:
					int s = m_vorsteuer ? m_vorsteuer_vorschlag : m_umsatzsteuer_vorschlag;
					return s == 0 ? "" : Integer.toString(s) + (is_steuer_fest() ? " (fest)" : "");
				default: return "";
			}
		}
	}

	public static class KontoInfoComparator implements Comparator<KontoInfo>
	{
		@Override
		public int compare(KontoInfo a, KontoInfo b)
		{
			return Integer.compare(a.get_konto(), b.get_konto());
		}
	}

	/** DATEV tax keys: 2 USt 7 %, 3 USt 19 %, 5 USt 16 %, 8 VSt 7 %, 9 VSt 19 %, 7 VSt 16 %. */
	private static final List<Integer> UST_SCHLUESSEL = List.of(2, 3, 5), VST_SCHLUESSEL = List.of(8, 9, 7);

	private String m_bezeichnung = "";
	private String m_gueltig = "";
	private String m_status = "";
	private SKRTyp m_skr_typ = SKRTyp.SKR03;
	private final TreeMap<Integer, KontoInfo> m_konten = new TreeMap<>();

	public QPtSKRLogik()
	{
	}

	public QPtSKRLogik(PersistParam param)
	{
		super(param);
	}

	/** The type of its tag; throws ParseException for a text that is no type. */
	public static KontoTyp GetKontoTyp(String tag) throws ParseException
	{
		for (KontoTyp t : KontoTyp.values())
			if (t.name().equalsIgnoreCase(tag == null ? "" : tag.trim()))
				return t;
		throw new ParseException("Unbekannter Kontotyp: " + tag, 0);
	}

	public static String GetKontoTyp(KontoTyp typ)
	{
		return typ == null ? "" : typ.name();
	}

	public static GuVTyp GetGUVTyp(String tag)
	{
		for (GuVTyp t : GuVTyp.values())
			if (t.name().equalsIgnoreCase(tag == null ? "" : tag.trim()))
				return t;
		return GuVTyp.keine;
	}

	public static String GetGUVTyp(GuVTyp typ)
	{
		return typ == null ? "" : typ.name();
	}

	/** The account-filter flag of a type (see the group combo of the account dialog). */
	public static int GetKontengruppe(KontoTyp typ)
	{
		return typ == null ? KontoTyp.sonstige.m_gruppe : typ.m_gruppe;
	}

	public SKRTyp GetSKRTyp() { return m_skr_typ; }
	public void SetSKRTyp(SKRTyp typ) { m_skr_typ = typ; }
	public void SetInfo(String bezeichnung, String gueltig, String status) { m_bezeichnung = bezeichnung; m_gueltig = gueltig; m_status = status; }

	/** Texts of the chart: 1400 name, 1401 valid for, 1402 status. */
	public String GetItemText(int flag, int kontext)
	{
		return flag == 1400 ? m_bezeichnung : flag == 1401 ? m_gueltig : flag == 1402 ? m_status : "";
	}

	/** The transient back links of the accounts are restored after loading. */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		m_konten.values().forEach(k -> k.set_logik(this));
	}

	public List<KontoInfo> GetKontInfoList()
	{
		return new ArrayList<>(m_konten.values());
	}

	public void SetKontoInfoList(Collection<KontoInfo> konten)
	{
		m_konten.clear();
		for (KontoInfo k : konten)
		{
			k.set_logik(this);
			m_konten.put(k.get_konto(), k);
		}
	}

	@Override
	public List<Integer> GetFinanzkonten()
	{
		List<Integer> list = new ArrayList<>();
		for (KontoInfo k : m_konten.values())
			if (k.get_konto_typ() == KontoTyp.finanz && k.is_aktiv())
				list.add(k.get_konto());
		return list;
	}

	@Override
	public String GetKontoBezeichnung(Integer konto)
	{
		KontoInfo k = konto == null ? null : m_konten.get(konto);
		return k == null ? "" : k.get_bezeichnung();
	}

	public List<Integer> GetUSteuerSchlüsselList() { return UST_SCHLUESSEL; }
	public List<Integer> GetVSteuerSchlüsselList() { return VST_SCHLUESSEL; }

	public String GetSchlüsselBezeichnung(Integer schlüssel)
	{
		switch (schlüssel == null ? 0 : schlüssel)
		{
			case 2: return "Umsatzsteuer 7 %";
			case 3: return "Umsatzsteuer 19 %";
			case 5: return "Umsatzsteuer 16 %";
			case 7: return "Vorsteuer 16 %";
			case 8: return "Vorsteuer 7 %";
			case 9: return "Vorsteuer 19 %";
			default: return "";
		}
	}

	/** The tax account a tax key books to (DATEV standard accounts of SKR03 or SKR04); 0 for an unknown key. */
	public int GetSteuerKonto(Integer schlüssel)
	{
		boolean skr04 = m_skr_typ == SKRTyp.SKR04;
		switch (schlüssel == null ? 0 : schlüssel)
		{
			case 2: return skr04 ? 3801 : 1771;
			case 3: return skr04 ? 3806 : 1776;
			case 5: return skr04 ? 3805 : 1775;
			case 7: return skr04 ? 1405 : 1575;
			case 8: return skr04 ? 1401 : 1571;
			case 9: return skr04 ? 1406 : 1576;
			default: return 0;
		}
	}

	/** The account types (and below the profit-and-loss types), each with its tag as flag text: the account dialog selects and reads by it. */
	public void FillKontotypCombo(ComboControl combo)
	{
		for (KontoTyp t : KontoTyp.values())
			combo.AppendFlag(t.m_gruppe, t.name(), t.name());
	}

	public void FillGuVCombo(ComboControl combo)
	{
		for (GuVTyp t : GuVTyp.values())
			combo.AppendFlag(t.ordinal(), t.name(), t.name());
	}

	/** The groups used in the chart (0: no group). */
	public void FillGruppeCombo(ComboControl combo)
	{
		TreeSet<Integer> gruppen = new TreeSet<>();
		gruppen.add(0);
		m_konten.values().forEach(k -> gruppen.add(k.get_gruppe()));
		for (int g : gruppen)
			combo.AppendFlag(g, g == 0 ? "Keine Gruppe" : "Gruppe " + g);
	}

	/** Writes the chart as an exchange file (see ObjectXmlHelper.ReadXMLFile for the format). */
	public void WriteXMLFileWithException(persistent.hilfsklassen.ObjectXmlHelper helper, String file) throws Exception
	{
		helper.WriteXMLFile(helper.ToXml(this), file, "ZENLATRO_BUCHUNGSLOGIK");
	}
}
