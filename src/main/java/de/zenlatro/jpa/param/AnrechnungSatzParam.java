package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import persistent.IObjectInfo;

/**
 * Which earlier fee (Geschäftsgebühr 2300..2303) is credited on a fee of the court proceedings (Vorb. 3
 * Abs. 4 VV RVG): half of its rate (with the increase 1008 of its clients), at most 0.75, from the value
 * both have in common. The chosen fee is the one to credit.
 */
public class AnrechnungSatzParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final GebuehrParamDE m_pflichtige;
	private final List<GebuehrParamDE> m_anrechenbare = new ArrayList<>();
	private GebuehrParamDE m_auswahl = null, m_auswahl_erhoehung = null;

	public AnrechnungSatzParam(GebuehrParamDE anrechnungspflichtige)
	{
		m_pflichtige = anrechnungspflichtige;
	}

	static boolean IsAnrechenbar(GebuehrParam g)
	{
		return g instanceof GebuehrParamDE && g.GetNummer().matches("230[0-3]");
	}

	/**
	 * For an Anrechnung of the Rechnung being built: the fee it is credited on (the first fee of part 3 of
	 * the Rechnung, else the Anrechnung itself), and the creditable fees of this Rechnung and of the
	 * Akte's Rechnungen that are not cancelled.
	 */
	static AnrechnungSatzParam Create(GebuehrParamDE anrechnung)
	{
		GebuehrParamDE pflichtige = anrechnung;
		for (GebuehrParam g : RechnungVerwaltungCore.GetTempGebührenSet())
			if (g instanceof GebuehrParamDE de && de.GetNummer().startsWith("3") && de.IsStreitwert() && de.GetTyp().equals("ANRECHNUNG") == false)
			{
				pflichtige = de;
				break;
			}
		AnrechnungSatzParam param = new AnrechnungSatzParam(pflichtige);
		for (GebuehrParam g : RechnungVerwaltungCore.GetTempGebührenSet())
			if (IsAnrechenbar(g))
				param.AddAnrechenbar((GebuehrParamDE) g, ZenlatroUID.NullID());
		IObjectInfo akte = RechnungVerwaltungCore.GetTempAkte(), aktuell = RechnungVerwaltungCore.GetTempRechnung();
		if (akte != null)
			for (IObjectInfo rechnung : akte.GetObjectInfoList(96810))
			{
				if (rechnung == null || rechnung.equals(aktuell) || rechnung.GetDatenBool(13345))
					continue;
				DataInfo info = rechnung.GetDataInfo(13314);
				List<GebuehrParam> list = info == null ? null : info.GetGebuehrParamList();
				if (list != null)
					for (GebuehrParam g : list)
						if (IsAnrechenbar(g))
							param.AddAnrechenbar((GebuehrParamDE) g, rechnung.GetZenlatroUID());
			}
		return param;
	}

	/** Adds a copy of the fee, marked with the Rechnung it was billed in (PARAM_RECHNUNG_UID). */
	public void AddAnrechenbar(GebuehrParamDE gebuehr, ZenlatroUID rechnung_uid)
	{
		GebuehrParamDE kopie = gebuehr.CopyGebühr();
		kopie.m_param.put("PARAM_RECHNUNG_UID", rechnung_uid == null ? "" : rechnung_uid.GetTextFromUID());
		m_anrechenbare.add(kopie);
	}

	public List<GebuehrParamDE> GetAnrechenbareGebuehren()
	{
		return m_anrechenbare;
	}

	public GebuehrParamDE GetAnrechnungspflichtigeGebuehr()
	{
		return m_pflichtige;
	}

	/** The increase (1008) on the fee credited on, in the Rechnung being built. */
	public GebuehrParamDE GetAnrechnungspflichtigeErhöhungsgebühr()
	{
		for (GebuehrParam g : RechnungVerwaltungCore.GetTempGebührenSet())
			if (g instanceof GebuehrParamDE de && de.IsNummer("1008") && de.IsStreitwert())
				return de;
		return null;
	}

	public void SetAnrechenbareGebuehr(GebuehrParamDE gebuehr, GebuehrParamDE erhoehung)
	{
		m_auswahl = gebuehr;
		m_auswahl_erhoehung = erhoehung;
	}

	public void SetFirstAnrechenbareGebuehr()
	{
		SetAnrechenbareGebuehr(m_anrechenbare.isEmpty() ? null : m_anrechenbare.get(0), null);
	}

	public GebuehrParamDE GetAnrechenbareGebuehr()
	{
		return m_auswahl;
	}

	/** Half the rate of the fee (plus its increase), at most 0.75. */
	public double GetAnrechnungSatz(GebuehrParamDE gebuehr, GebuehrParamDE erhoehung)
	{
		if (gebuehr == null)
			return 0;
		double satz = gebuehr.GetSatz() + (erhoehung == null ? 0 : erhoehung.GetErhöhungSatz(erhoehung.GetAnzahlMandanten()));
		return Math.min(0.75, Math.round(satz / 2 * 100) / 100.0);
	}

	/** The value the credited fee and the fee credited on have in common. */
	public long GetAnrechnungStreitwert(GebuehrParamDE gebuehr)
	{
		if (gebuehr == null)
			return 0;
		return m_pflichtige == null || m_pflichtige.GetEditStreitwert() == 0 ? gebuehr.GetEditStreitwert()
				: Math.min(gebuehr.GetEditStreitwert(), m_pflichtige.GetEditStreitwert());
	}

	/** The credited amount, by the fee table of the credited fee. */
	public long GetAnrechnungBetrag(GebuehrParamDE gebuehr, GebuehrParamDE erhoehung)
	{
		return gebuehr == null ? 0 : gebuehr.BerechneSatzGebühr(GetAnrechnungSatz(gebuehr, erhoehung), GetAnrechnungStreitwert(gebuehr), gebuehr.IsPkh());
	}

	public double GetAnrechnungSatz() { return GetAnrechnungSatz(m_auswahl, m_auswahl_erhoehung); }
	public long GetAnrechnungStreitwert() { return GetAnrechnungStreitwert(m_auswahl); }
	public long GetAnrechnungBetrag() { return GetAnrechnungBetrag(m_auswahl, m_auswahl_erhoehung); }
}
