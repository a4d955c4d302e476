package de.zenlatro.jpa.param;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * One fee (Gebühr) or outlay of a Rechnung, a fee template or an Akte's outlays, as defined by the fee
 * catalogue of a fee table: number, type (SATZ, WERT, AUSLAGEN ...), texts, the Streitwert and the values
 * of its kind (value attributes), and the calculated amount in cent. An outline entry (GLIEDERUNG) only
 * groups the catalogue. The fee law of a country does the calculation (GebuehrParamDE for the RVG).
 */
public abstract class GebuehrParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected int m_tabelle_id;
	protected String m_nummer = "", m_typ = "", m_subtyp = "", m_kurztext = "", m_text = "";
	/** Explanation of the catalogue entry (tool tip). */
	public String m_langtext = null;
	protected boolean m_manueller_text, m_manueller_streitwert;
	protected long m_streitwert, m_betrag;
	protected Date m_datum = new Date();
	protected final Map<String, String> m_wert = new LinkedHashMap<>(), m_text_attr = new LinkedHashMap<>(), m_param = new LinkedHashMap<>();
	protected List<ZenlatroUID> m_abrechnung = new ArrayList<>();
	protected final List<GebuehrParam> m_gebuehren = new ArrayList<>();

	protected GebuehrParam(int tabelle_id, String nummer, String typ, String kurztext)
	{
		m_tabelle_id = tabelle_id;
		m_nummer = nummer;
		m_typ = typ;
		m_kurztext = kurztext;
	}

	/** Calculates the amount from the fee's values. */
	public abstract void Berechnen();

	/** Completes a new fee (defaults, choices of the user); false when it cannot be used. */
	public abstract boolean Init();

	/** The standard label of the fee with its current values. */
	public abstract String GetScriptText();

	public int GetTabelleId() { return m_tabelle_id; }
	public String GetNummer() { return m_nummer; }
	public boolean IsNummer(String nummer) { return m_nummer.equals(nummer); }
	public String GetTyp() { return m_typ; }
	public String GetSubTyp() { return m_subtyp; }
	public void SetSubTyp(String subtyp) { m_subtyp = subtyp == null ? "" : subtyp; }
	public String GetKurzText() { return m_kurztext; }
	public String GetText() { return m_text.isEmpty() && m_manueller_text == false ? GetScriptText() : m_text; }
	public void SetText(String text) { m_text = text == null ? "" : text; }
	public boolean IsManuellerText() { return m_manueller_text; }
	public void SetManuellerText(boolean manuell) { m_manueller_text = manuell; }
	public boolean IsGliederung() { return m_typ.equals("GLIEDERUNG"); }
	public boolean IsVorschuss() { return m_typ.equals("VORSCHUSS"); }
	/** The entries below an outline entry of the catalogue. */
	public List<GebuehrParam> GetGebührenList() { return m_gebuehren; }

	public long GetBetrag() { return m_betrag; }
	public void SetBetrag(long betrag) { m_betrag = betrag; }

	/** Whether the amount follows from a Streitwert (Satz fees). */
	public boolean IsStreitwert() { return false; }
	public void SetStreitwert(long streitwert) { m_streitwert = streitwert; }
	public void SetManuellerStreitwert(boolean manuell) { m_manueller_streitwert = manuell; }
	/** The Rechnung's Streitwert is taken over unless the fee has its own. */
	public boolean IsStreitwertAutomatischSetzen() { return IsStreitwert() && m_manueller_streitwert == false; }

	public String GetWertAttribut(String key) { return m_wert.getOrDefault(key, ""); }
	public void SetWertAttribut(String key, String wert) { m_wert.put(key, wert == null ? "" : wert); }
	public long GetWertAttributLong(String key) { return StringHelper.LongExt(GetWertAttribut(key)); }
	public int GetWertAttributInt(String key) { return (int) GetWertAttributLong(key); }
	public double GetWertAttributDouble(String key)
	{
		try { return Double.parseDouble(GetWertAttribut(key).trim().replace(',', '.')); }
		catch (NumberFormatException e) { return 0; }
	}
	public String GetTextAttribut(String key) { return m_text_attr.getOrDefault(key, ""); }
	public void SetTextAttribut(String key, String text) { m_text_attr.put(key, text == null ? "" : text); }
	public String GetParamText(String key) { return m_param.getOrDefault(key, ""); }

	/** The objects billed with the fee (time entries, outlays). */
	public List<IObjectInfo> GetAbrechnungInfoListe()
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (ZenlatroUID uid : m_abrechnung)
		{
			IObjectInfo o = Network.IsClientManager() ? Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid) : null;
			if (o != null && o.IsValid())
				list.add(o);
		}
		return list;
	}

	public void SetAbrechnungListe(List<IObjectInfo> list)
	{
		m_abrechnung = new ArrayList<>();
		if (list != null)
			for (IObjectInfo o : list)
				m_abrechnung.add(o.GetZenlatroUID());
	}

	/** The Rechnung that billed an outlay of an Akte (PARAM_RECHNUNG_UID), unless it is cancelled (13345). */
	public IObjectInfo GetNichtStornierteRechnung()
	{
		ZenlatroUID uid = ZenlatroUID.GetUIDFromText(GetParamText("PARAM_RECHNUNG_UID"));
		IObjectInfo rechnung = uid == null || uid.IsNull() || Network.IsClientManager() == false ? null : Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
		return rechnung != null && rechnung.IsValid() && rechnung.GetDatenBool(13345) == false ? rechnung : null;
	}

	/**
	 * Texts of the fee lists: 14201 number, 14202 label, 14203 amount, 14204 explanation, 14205 short text,
	 * 14207 number and short text (catalogue), 14208 number with "VV RVG", 14209 label and amount,
	 * 14210 the billing Rechnung, 14211 date.
	 */
	public String GetItemText(int flag, int kontext)
	{
		switch (flag)
		{
			case 14201: return m_nummer;
			case 14202: return GetText();
			case 14203: return IsGliederung() ? "" : StringHelper.Betrag(m_betrag);
			case 14204: return m_langtext == null ? m_kurztext : m_langtext;
			case 14205: return m_kurztext;
			case 14207: return IsGliederung() ? m_kurztext : m_nummer + " " + m_kurztext;
			case 14208: return "Nr. " + m_nummer + " " + m_kurztext;
			case 14209: return GetText() + " (" + StringHelper.Betrag(m_betrag) + " €)";
			case 14210:
			{
				IObjectInfo rechnung = GetNichtStornierteRechnung();
				return rechnung == null ? "" : rechnung.GetItemText(1710);
			}
			case 14211: return m_datum == null ? "" : new MyCalendar(m_datum).GetDatum();
			default: return "";
		}
	}

	/** A separate copy (deep, by serialisation). */
	public GebuehrParam CopyGebühr()
	{
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Bytes())))
		{
			return (GebuehrParam) in.readObject();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private byte[] Bytes()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(this);
		}
		catch (java.io.IOException e)
		{
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** A fee equals another of its class with the same values (a copy read again from the store finds its line). */
	@Override
	public boolean equals(Object o)
	{
		return this == o || o != null && o.getClass() == getClass() && java.util.Arrays.equals(Bytes(), ((GebuehrParam) o).Bytes());
	}

	/** Only from values a fee keeps for life, so a fee changed while in a hash map is still found. */
	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(getClass(), m_tabelle_id, m_nummer, m_typ);
	}

	/** A fee billing the time entries by their amounts (3312), of the fee table. */
	public static GebuehrParam GetNeueZeitgebühr(List<IObjectInfo> zeiten, int tabelle_id)
	{
		if (zeiten == null || zeiten.isEmpty())
			return null;
		GebuehrParamDE gebuehr = new GebuehrParamDE(tabelle_id, "Zeit", "ZEIT_AUTO", "Zeitabrechnung");
		gebuehr.SetAbrechnungListe(zeiten);
		gebuehr.Berechnen();
		return gebuehr;
	}

	@Override
	public String toString()
	{
		return GetItemText(14207, 0);
	}
}
