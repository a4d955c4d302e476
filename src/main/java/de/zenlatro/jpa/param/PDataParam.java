/*
 * Stores a user-defined field as a map from field id to value, so definitions and values are read
 * and written like a stored object. SetDaten normalises what goes into the map, and the typed
 * getters read it back with fallbacks. GetDataDocText turns the value into document text according
 * to the field type. equals compares the whole map.
 */
package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.helper.DataInfo;

/**
 * A user-defined data field (of a Referat, document template or layout): definition and value, read
 * and written by field ids like a stored object (21700 name, 21701 key, 21702 value, 21707 type,
 * 21708 tooltip, 21713 decimals, 21715 date format, 21717/21718 currency, 21719 choices, 21721-21724
 * check texts, 21729 mandatory).
 */
public class PDataParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Type codes are indexes into TYP_TEXT for the type column of GetItemText.
	 */
	public static final int TEXT = 1, EDIT = 2, DATUM = 3, WAEHRUNG = 4, GANZZAHL = 5, RELZAHL = 6, AUSWAHL = 7, CHECK = 8, TITEL = 9;
	static final int NAME = 21700, KEY = 21701, WERT = 21702, TYP = 21707, TOOLTIP = 21708, WAEHRUNG_TEXT = 21717, AUSWAHL_LISTE = 21719,
			CHECK_AN_TEXT = 21721, CHECK_AUS_TEXT = 21722, PFLICHT = 21729, HIDE = 21730, ENABLED_SCRIPT = 21731, INT_MIN = 21732,
			INT_MAX = 21733, INT_SUFFIX = 21734, DOUBLE_MIN = 21735, DOUBLE_MAX = 21736, DOUBLE_SUFFIX = 21737;
	static final String[] TYP_TEXT = { "", "Text", "Mehrzeiliger Text", "Datum", "Währung", "Ganzzahl", "Zahl", "Auswahl", "Ankreuzfeld", "Titel" };

	/**
	 * An absent id means unset; SetDaten removes the id instead of storing null.
	 */
	private final Map<Integer, Object> m_daten = new HashMap<>();

	public PDataParam()
	{
		// Stored as a long so the type reads like values set through SetDaten, which turns every
		// Integer into a Long.
		m_daten.put(TYP, (long) TEXT);
	}

	public PDataParam(String key, String name, String wert)
	{
		this();
		m_daten.put(KEY, key);
		m_daten.put(NAME, name);
		m_daten.put(WERT, wert);
	}

	/** A copy with its own values. */
	public PDataParam(PDataParam other)
	{
		// The choice list gets its own ArrayList; all other values are shared with other.
		m_daten.putAll(other.m_daten);
		if (other.m_daten.get(AUSWAHL_LISTE) instanceof List<?> l)
			m_daten.put(AUSWAHL_LISTE, new ArrayList<>(l));
	}

	public PDataParam copy()
	{
		return new PDataParam(this);
	}

	/** No value entered. */
	public boolean IsEmptyInput()
	{
		return GetDatenText(WERT).trim().isEmpty();
	}

	public void SetDaten(int id, Object wert)
	{
		// The value is normalised: a DataInfo is unwrapped, an undefined MyCalendar becomes null,
		// and an Integer becomes a Long, so SetDaten(TYP, 3) stores 3L. A null value then removes
		// the id.
		Object v = wert instanceof DataInfo d ? d.GetValue() : wert;
		if (v instanceof MyCalendar c)
			v = c.IsUndefined() ? null : c.GetDate();
		if (v instanceof Integer i)
			v = i.longValue();
		if (v == null)
			m_daten.remove(id);
		else
			m_daten.put(id, v);
	}

	public String GetDatenText(int id)
	{
		Object v = m_daten.get(id);
		return v == null ? "" : v.toString();
	}

	public boolean GetDatenBool(int id)
	{
		Object v = m_daten.get(id);
		// A Boolean is taken as it is; otherwise only "JA" or "true" in any case count as true,
		// and every other text or an absent id is false.
		return v instanceof Boolean b ? b : "JA".equalsIgnoreCase(GetDatenText(id)) || "true".equalsIgnoreCase(GetDatenText(id));
	}

	public long GetDatenLong(int id)
	{
		Object v = m_daten.get(id);
		// Numbers are truncated through longValue: 2.9 gives 2. Text is parsed after trimming, and
		// unparsable or empty text gives 0.
		if (v instanceof Number n)
			return n.longValue();
		try
		{
			return Long.parseLong(GetDatenText(id).trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public int GetDatenInt(int id)
	{
		return (int) GetDatenLong(id);
	}

	/** Item texts of the tables: 15400 name, 15402 value, 15403 key, 15405 type. */
	public String GetItemText(int flag, int kontext)
	{
		switch (flag)
		{
			case 15400: return get_anzeige_name();
			case 15402: return GetDataDocText();
			case 15403: return get_key();
			// A type outside 1..9 gives an empty text.
			case 15405: return get_data_typ() > 0 && get_data_typ() < TYP_TEXT.length ? TYP_TEXT[get_data_typ()] : "";
			default: return GetDatenText(flag);
		}
	}

	/** 12900: the field is valid (a mandatory field has a value). */
	public boolean SetMessage(int id, DataInfo arg)
	{
		// Mandatory non-title fields are valid only with a non-blank value; any other id returns
		// false.
		if (id == 12900)
			return IsPflichtfeld() == false || IsTitel() || IsEmptyInput() == false;
		return false;
	}

	public String get_key()
	{
		return GetDatenText(KEY);
	}

	public String GetKey()
	{
		return get_key();
	}

	public String get_anzeige_name()
	{
		return GetDatenText(NAME);
	}

	public int get_data_typ()
	{
		return GetDatenInt(TYP);
	}

	public String GetToolTip()
	{
		return GetDatenText(TOOLTIP);
	}

	public boolean IsPflichtfeld()
	{
		return GetDatenBool(PFLICHT);
	}

	public boolean IsTitel()
	{
		return get_data_typ() == TITEL;
	}

	public boolean IsHide()
	{
		return GetDatenBool(HIDE);
	}

	public void SetHide(boolean hide)
	{
		m_daten.put(HIDE, hide);
	}

	public String GetEnabledScript()
	{
		return GetDatenText(ENABLED_SCRIPT);
	}

	public void SetEnabledScript(String script)
	{
		SetDaten(ENABLED_SCRIPT, script);
	}

	@SuppressWarnings("unchecked")
	public List<String> GetAuswahlList()
	{
		Object v = m_daten.get(AUSWAHL_LISTE);
		return v instanceof List<?> l ? new ArrayList<>((List<String>) l) : new ArrayList<>();
	}

	public void SetAuswahlList(List<String> list)
	{
		m_daten.put(AUSWAHL_LISTE, new ArrayList<>(list));
	}

	/** Sets the value from text (the entry of the user or a script result). */
	public void SetTextToData(String text)
	{
		SetDaten(WERT, text);
	}

	/** The value as it goes into documents: check texts, the data of a choice, formatted numbers and dates. */
	public String GetDataDocText()
	{
		String wert = GetDatenText(WERT);
		switch (get_data_typ())
		{
			case CHECK:
				// The stored check texts are used: a value of "JA" or true picks CHECK_AN_TEXT,
				// and anything else picks CHECK_AUS_TEXT.
				return GetDatenText(GetDatenBool(WERT) ? CHECK_AN_TEXT : CHECK_AUS_TEXT);
			case AUSWAHL:
				// The first line whose text equals the value gives its data; with no match the raw
				// value is returned.
				for (String zeile : GetAuswahlList())
					if (PDataHelper.GetAuswahlText(zeile).equals(wert))
						return PDataHelper.GetAuswahlData(zeile);
				return wert;
			case DATUM:
				Object d = m_daten.get(WERT);
				// Only a stored Date is formatted, without the time; a value entered as text is
				// returned as it is.
				return d instanceof Date date ? StringHelper.datum_ohne_zeit(date) : wert;
			case WAEHRUNG:
				// An empty value stays empty; "12,50" with currency text "EUR" gives "12,50 EUR",
				// and without currency text the trim drops the trailing space.
				return wert.isEmpty() ? "" : (wert + " " + GetDatenText(WAEHRUNG_TEXT)).trim();
			default:
				return wert;
		}
	}

	public void SetIntRange(long min, long max)
	{
		m_daten.put(INT_MIN, min);
		m_daten.put(INT_MAX, max);
	}

	public long GetIntMinRange()
	{
		// An unset bound means no limit, shown as Long.MIN_VALUE; GetIntMaxRange uses
		// Long.MAX_VALUE the same way.
		return m_daten.containsKey(INT_MIN) ? GetDatenLong(INT_MIN) : Long.MIN_VALUE;
	}

	public long GetIntMaxRange()
	{
		return m_daten.containsKey(INT_MAX) ? GetDatenLong(INT_MAX) : Long.MAX_VALUE;
	}

	public void SetIntSuffix(String suffix)
	{
		SetDaten(INT_SUFFIX, suffix);
	}

	public String GetIntSuffix()
	{
		return GetDatenText(INT_SUFFIX);
	}

	public void SetDoubleRange(double min, double max)
	{
		m_daten.put(DOUBLE_MIN, min);
		m_daten.put(DOUBLE_MAX, max);
	}

	public double GetDoubleMinRange()
	{
		// Only a stored Double counts; otherwise -Double.MAX_VALUE, the most negative finite
		// double, means no lower limit.
		return m_daten.get(DOUBLE_MIN) instanceof Double d ? d : -Double.MAX_VALUE;
	}

	public double GetDoubleMaxRange()
	{
		return m_daten.get(DOUBLE_MAX) instanceof Double d ? d : Double.MAX_VALUE;
	}

	public void SetDoubleSuffix(String suffix)
	{
		SetDaten(DOUBLE_SUFFIX, suffix);
	}

	public String GetDoubleSuffix()
	{
		return GetDatenText(DOUBLE_SUFFIX);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof PDataParam p && p.m_daten.equals(m_daten);
	}

	@Override
	public int hashCode()
	{
		// Uses only the key and the value, which equal maps always share, so it agrees with
		// equals.
		return Objects.hash(get_key(), GetDatenText(WERT));
	}
}
