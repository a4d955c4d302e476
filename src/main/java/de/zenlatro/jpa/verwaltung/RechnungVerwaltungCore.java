package de.zenlatro.jpa.verwaltung;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.param.GebuehrParam;
import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;

/**
 * Invoices: the working state of the invoice being built (Akte, invoice, value in dispute, tax rate, fee table and fees) that the fee
 * pages read while the invoice wizard or dialog runs; ResetTemp clears it.
 */
public class RechnungVerwaltungCore
{
	protected static IObjectInfo m_temp_akte, m_temp_rechnung;
	/** The invoice type the invoice wizard starts with: 1 invoice, 2 KfA, 3 Kostenberechnung, 0 none. */
	protected static int m_voreinstellung;
	static boolean m_temp_is_rechnung, m_temp_frage;
	static long m_temp_streitwert;
	static double m_temp_steuersatz;
	static QPtBasisGebuehrenTabelle m_temp_tabelle;
	static List<GebuehrParam> m_temp_gebühren = new ArrayList<>();

	public static void ResetTemp()
	{
		m_temp_akte = null;
		m_temp_rechnung = null;
		m_temp_is_rechnung = false;
		m_temp_streitwert = 0;
		m_temp_steuersatz = 0;
		m_temp_tabelle = null;
		m_temp_gebühren = new ArrayList<>();
		ResetTempFrageFlag();
	}

	public static void SetTempAkte(IObjectInfo akte)
	{
		m_temp_akte = akte;
	}

	public static IObjectInfo GetTempAkte()
	{
		return m_temp_akte;
	}

	public static boolean IsTempAkte()
	{
		return m_temp_akte != null;
	}

	public static void SetTempRechnung(IObjectInfo rechnung)
	{
		m_temp_rechnung = rechnung;
	}

	public static IObjectInfo GetTempRechnung()
	{
		return m_temp_rechnung;
	}

	public static void SetTempIsRechnung(boolean is_rechnung)
	{
		m_temp_is_rechnung = is_rechnung;
	}

	public static void SetTempStreitwert(long streitwert)
	{
		m_temp_streitwert = streitwert;
	}

	public static long GetTempStreitwert()
	{
		return m_temp_streitwert;
	}

	public static void SetTempSteuersatz(double steuersatz)
	{
		m_temp_steuersatz = steuersatz;
	}

	public static void SetTempGebührenTabelle(QPtBasisGebuehrenTabelle tabelle)
	{
		m_temp_tabelle = tabelle;
	}

	public static void SetTempGebührenSet(List<GebuehrParam> gebühren)
	{
		m_temp_gebühren = gebühren == null ? new ArrayList<>() : new ArrayList<>(gebühren);
	}

	public static List<GebuehrParam> GetTempGebührenSet()
	{
		return m_temp_gebühren;
	}

	/** Lets the next automatic fee check ask again. */
	public static void ResetTempFrageFlag()
	{
		m_temp_frage = false;
	}

	/** A new claim account of the Akte in its country's currency, in the open transaction. */
	public static IObjectInfo FokoErstellenOhneTA(IObjectInfo akte)
	{
		return ForderungVerwaltungCore.AutoFokoTA(akte, "Forderungskonto", LaenderInfo.GetWährungISO(akte.GetDatenText(1906)));
	}

	/** Books the invoice's total (15509) as a claim into the claim account and links both (15505), in the open transaction. */
	public static IObjectInfo ForderungErstellenOhneTA(IObjectInfo rechnung, IObjectInfo foko)
	{
		IObjectInfo forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko, MyCalendar.currentDate().GetDate(), rechnung.GetDatenLong(15509),
			rechnung.GetItemText(5621), "");
		rechnung.SetDaten(15505, forderung);
		rechnung.SetDaten(15523, true);
		rechnung.SetMessage(3201);
		return forderung;
	}

	/** The currency of the invoice being built: the office's. */
	public static String GetTempWährungIso()
	{
		return LaenderInfo.GetCurrentWährungISO();
	}

	public static String GetTempWährungZeichen()
	{
		return LaenderInfo.GetWährungZeichen(GetTempWährungIso());
	}
}
