package de.zenlatro.jpa.verwaltung;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.BuildHelper;
import persistent.IObjectInfo;
import persistent.QPtKfA;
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

	/** Gives the value in dispute to every fee that takes it automatically (also inside outline items) and recalculates it. */
	public static void SetUndBerechneStreitwert(List<GebuehrParam> gebühren, long streitwert)
	{
		for (GebuehrParam g : gebühren)
		{
			SetUndBerechneStreitwert(g.GetGebührenList(), streitwert);
			if (g.IsStreitwertAutomatischSetzen())
			{
				g.SetStreitwert(streitwert);
				g.Berechnen();
			}
		}
	}

	/**
	 * Adds the flat rate for post and telecommunication (7002) to fees (not to a time invoice, also when its page edits its time fee) that
	 * have none; true when added.
	 */
	public static boolean PrüfeAutomatischeGebühren(int tabelle_id, List<GebuehrParam> gebühren, boolean zeitabrechnung)
	{
		SetTempGebührenSet(gebühren);
		if (zeitabrechnung || gebühren.stream().anyMatch(g -> "ZEIT_AUTO".equals(g.GetTyp())) || GebuehrParamDE.GetTempHonorar() == 0 || gebühren.stream().anyMatch(g -> g.IsNummer("7002")))
			return false;
		QPtBasisGebuehrenTabelle tabelle = Network.GetClientManager().GetGebührenTabelle(tabelle_id);
		GebuehrParam pauschale = tabelle == null ? null : tabelle.GetNeueGebühr("7002");
		if (pauschale == null)
			return false;
		pauschale.Berechnen();
		gebühren.add(pauschale);
		SetTempGebührenSet(gebühren);
		return true;
	}

	/** Recalculates the fees that depend on the others (flat rates, credits) after a change; true when an amount changed. */
	public static boolean PrüfeAutomatischeAnpassung(int tabelle_id, GebuehrParam geändert, List<GebuehrParam> gebühren)
	{
		SetTempGebührenSet(gebühren);
		boolean anders = false;
		for (GebuehrParam g : gebühren)
		{
			if (g == geändert || g.GetTabelleId() != tabelle_id)
				continue;
			long alt = g.GetBetrag();
			g.Berechnen();
			anders |= alt != g.GetBetrag();
		}
		return anders;
	}

	/**
	 * An invoice made without the wizard (correction, from a template or a cost note) in the open transaction: the next number of the
	 * standard invoice circle, the recipient, fees, tax rate and template of the parameter, booked (18519).
	 */
	public static IObjectInfo AutoRechnungErstellenTA(IObjectInfo akte, IObjectInfo empfänger, AutoRechnungParam param) throws Exception
	{
		return AutoAbrechnungErstellenTA(akte, 23, empfänger, param);
	}

	/**
	 * Makes a cost note (21), KfA (22) or invoice (23, with the next number of the standard circle, booked) of the Akte in the open
	 * transaction: the fees of the fee template and of the parameter with its value in dispute, tax rate and template.
	 */
	public static IObjectInfo AutoAbrechnungErstellenTA(IObjectInfo akte, int art, IObjectInfo empfänger, AutoRechnungParam param) throws Exception
	{
		List<GebuehrParam> gebühren = new ArrayList<>();
		DataInfo vorlage = param.t_gebührvorlageinfo == null ? null : param.t_gebührvorlageinfo.GetDataInfo(21000);
		if (vorlage != null && vorlage.GetValue() instanceof List)
			for (GebuehrParam g : vorlage.<List<GebuehrParam>> GetGebuehrParamList())
				gebühren.add(g.CopyGebühr());
		gebühren.addAll(param.t_auto_gebühren_list);
		SetUndBerechneStreitwert(gebühren, param.t_streitwert);
		if (param.t_autoprüfen && !gebühren.isEmpty())
			PrüfeAutomatischeGebühren(gebühren.get(0).GetTabelleId(), gebühren, false);
		// a template's dependent fees (7002) follow its fees at this value, as in the invoice wizard
		if (vorlage != null && !gebühren.isEmpty())
			PrüfeAutomatischeAnpassung(gebühren.get(0).GetTabelleId(), null, gebühren);
		IObjectInfo rechnung = art == 21 ? Network.GetClientManager().CreateBasisrechnung(akte)
			: art == 22 ? Network.GetClientManager().CreateKfA(akte) : Network.GetClientManager().CreateRechnung(akte, 0L);
		rechnung.SetDaten(16509, param.t_steuersatz);
		if (!gebühren.isEmpty())
			rechnung.SetDaten(16510, gebühren.get(0).GetTabelleId());
		rechnung.SetDaten(16507, !param.t_docvorlage_name.isEmpty() ? param.t_docvorlage_name : art == 21 ? "Kostennote" : art == 22 ? "KfA" : "Rechnung");
		rechnung.SetDaten(13708, empfänger);
		rechnung.SetDaten(16501, param.t_streitwert);
		rechnung.SetDaten(16502, param.t_autorechnung_bezeichnung);
		rechnung.SetDaten(16511, gebühren);
		rechnung.SetDaten(16513, !param.t_fmv_kosten_typ.isEmpty() ? param.t_fmv_kosten_typ : art == 22 ? "FMV_FESTGESETZTE_KOSTEN" : "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
		rechnung.SetDaten(16514, !param.t_nebenkosten_typ.isEmpty() ? param.t_nebenkosten_typ : art == 22 ? "" : "Anwaltskosten");
		rechnung.SetDaten(16508, MyCalendar.currentDate());
		if (art == 23)
		{
			rechnung.SetDaten(16503, 35);
			IObjectInfo kreis = Network.GetClientManager().GetRechnungVerwaltung(0);
			kreis.SetLocked(2000);
			long nummer = kreis.GetDatenLong(7100) + 1;
			rechnung.SetDaten(13710, 0);
			rechnung.SetDaten(13701, nummer);
			rechnung.SetDaten(13702, MyCalendar.currentDate().AddDays(de.zenlatro.jpa.helper.KanzleiDaten.GetZahlungsziel()));
			kreis.SetDaten(8300, nummer);
			rechnung.SetMessage(18519);
		}
		rechnung.SetMessage(3201);
		// the protocol line changes the Akte, so its open pages show the new invoice at once
		akte.SetDaten(5722, art == 23 ? String.format("Neue Rechnung (ReNr %s) über %s", rechnung.GetItemText(1704), rechnung.GetItemText(1702))
			: String.format("Neue %s über %s", art == 22 ? "KfA" : "Kostenberechnung", rechnung.GetItemText(1702)));
		return rechnung;
	}

	/** The invoice of a cost note or KfA of the Akte: its recipient, fees, value and tax rate, in a transaction of its own; an invoice is due in the office's Zahlungsziel. */
	public static IObjectInfo AutoRechnungVonKostenBerechnung(IObjectInfo akte, IObjectInfo berechnung)
	{
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_akte = akte;
		param.t_autorechnung_bezeichnung = berechnung.GetDatenText(16502);
		param.t_steuersatz = berechnung.GetDatenDouble(13307);
		param.t_streitwert = berechnung.GetDatenLong(16501);
		DataInfo gebühren = berechnung.GetDataInfo(13314);
		if (gebühren != null && gebühren.GetValue() instanceof List)
			for (GebuehrParam g : gebühren.<List<GebuehrParam>> GetGebuehrParamList())
				param.t_auto_gebühren_list.add(g.CopyGebühr());
		// one that names none goes to the Akte's first party, as the invoice wizard proposes it for the template "Rechnung"
		List<IObjectInfo> beteiligte = akte.GetObjectInfoList(6510);
		IObjectInfo empfänger = berechnung.GetDatenObject(13300) != null || beteiligte.isEmpty() ? berechnung.GetDatenObject(13300) : beteiligte.get(0);
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> AutoRechnungErstellenTA(akte, empfänger, param)).Lock(akte).Start();
	}

	/** Builds the document of the invoice (KfA, cost note) from its template (16507) in the open transaction; null without template. */
	public static IObjectInfo DokumentErstellenTA(IObjectInfo rechnung) throws Exception
	{
		String name = rechnung.GetDatenText(16507);
		IObjectInfo vorlage = Network.GetClientManager().GetDocVorlage(name.isEmpty() ? "Rechnung" : name);
		if (vorlage == null)
			return null;
		IObjectInfo doc = Network.GetClientManager().CreateDokument(rechnung.GetDatenObject(1908));
		doc.SetDaten(19309, rechnung.GetItemText(5621));
		doc.SetDaten(19312, rechnung);
		doc.SetDaten(19315, rechnung.IsClass(QPtKfA.class) ? 181 : 105);
		doc.SetDaten(19318, vorlage);
		doc.SetDaten(19329, Network.GetClientManager().GetAnmeldeBearbeiter());
		// the recipient, as RechnungVerwaltung.RechnungDokumentErstellenTA gives it: the invoice's party (13311) with its person and address
		IObjectInfo beteiligung = rechnung.GetDatenObject(13311);
		if (beteiligung != null)
		{
			doc.SetDaten(19328, beteiligung);
			doc.SetDaten(19371, beteiligung.GetDatenObject(21237));
			doc.SetDaten(19302, beteiligung.GetDatenObject(21229));
		}
		// a KfA's proceedings, as RechnungDokumentErstellenTA gives them: the application's (15301) with its court (GERICHT.*), the fields of those whose costs it claims (15300)
		IObjectInfo antrag = rechnung.GetDatenObject(15301), inhalt = rechnung.GetDatenObject(15300);
		if (antrag != null)
		{
			doc.SetDaten(19304, antrag);
			doc.SetDaten(19372, antrag.GetDatenObject(19834));
		}
		if (inhalt != null)
		{
			doc.SetInputText("INHALT_VERFAHREN.KURZRUBRUM", inhalt.GetItemText(4700, 0));
			doc.SetInputText("INHALT_VERFAHREN.GERICHT.NAME", inhalt.GetItemText(4701, 0));
			doc.SetInputText("INHALT_VERFAHREN.AKTENZEICHEN", inhalt.GetItemText(4702, 0));
			doc.SetInputText("INHALT_VERFAHREN.VERFAHREN", inhalt.GetItemText(4725, 0));
		}
		doc.SetMessage(18902);
		BuildHelper.BuildDocument(doc, vorlage);
		doc.SetMessage(3201);
		rechnung.SetDaten(15500, doc);
		rechnung.SetDaten(15522, true);
		return doc;
	}

	public static IObjectInfo DokumentErstellen(IObjectInfo rechnung)
	{
		IObjectInfo akte = rechnung.GetDatenObject(1908);
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> DokumentErstellenTA(rechnung)).Lock(akte == null ? rechnung : akte).Start();
	}

	/** A new claim account of the Akte in its country's currency, in the open transaction. */
	public static IObjectInfo FokoErstellenOhneTA(IObjectInfo akte)
	{
		return ForderungVerwaltungCore.AutoFokoTA(akte, "Forderungskonto", LaenderInfo.GetWährungISO(akte.GetDatenText(1906)));
	}

	/**
	 * Books the invoice's total (15509) as a claim into the claim account and links both (15505), in the open transaction: a claim of
	 * costs of the invoice's Kostentyp (16513) and Nebenforderung (16514), as the invoice wizard names them.
	 */
	public static IObjectInfo ForderungErstellenOhneTA(IObjectInfo rechnung, IObjectInfo foko)
	{
		IObjectInfo forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko, MyCalendar.currentDate().GetDate(), rechnung.GetDatenLong(15509),
			rechnung.GetItemText(5621), rechnung.GetDatenText(16513));
		forderung.SetDaten(8603, rechnung.GetDatenText(16514));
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
