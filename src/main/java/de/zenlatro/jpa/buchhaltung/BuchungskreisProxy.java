package de.zenlatro.jpa.buchhaltung;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.helper.FinanzkontoInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.SaldoInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.CallbackAdapter;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.QPtBasisBuchungslogik;
import persistent.QPtBuchung;
import persistent.QPtBuchungsPeriode;
import persistent.QPtSKRLogik;
import persistent.QPtSKRLogik.KontoInfo;
import persistent.QPtSKRLogik.KontoTyp;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungsperiodeDTO;
import persistent.hilfsklassen.ObjectXmlHelper;

/**
 * One Buchungskreis (bookkeeping circle of a year) with its chart of accounts (QPtSKRLogik, stored in the Buchungskreis) and its
 * bookings (QPtBuchung, one per debit/credit line, owned by the Buchungskreis). Amounts are cents; periods are the months 1..12.
 */
public class BuchungskreisProxy
{
	/** Keys of the Buchungskreis. */
	static final int JAHR = 7403, NUMMER = 7402, LOGIK = 7440, ANFANGSSALDO = 7441;
	/** Keys of a booking (the getter ids the pages read). */
	static final int HABEN = 23205, SOLL = 23206, AKTE = 23207, RECHNUNG = 23208, SPLIT = 23209, BETRAG = 23210, BELEGDATUM = 23211,
		BELEGNR = 23212, TEXT = 23213, STEUERSATZ = 23214, PERIODE = 23215, BELEGNR2 = 23216, KUERZEL = 23217, TA = 23218, TA_SUB = 23219,
		BELEG = 23222, STEUERKONTO = 23225, SCHLUESSEL = 23240, KREIS = 23227, VERSIEGELT = 23230, BUCHUNGSDATUM = 23231;
	static final int P_PERIODE = 11700, P_JAHR = 11704, P_VERSIEGELT = 11705, P_EXPORTIERT = 11706, P_KREIS = 11709;
	static final String[] MONATE = { "", "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober",
		"November", "Dezember" };
	static final Map<ZenlatroUID, BuchungskreisProxy> PROXIES = new ConcurrentHashMap<>();
	/** The number of a receipt number that GetNextVorschlag counts up: its last digits. */
	static final java.util.regex.Pattern LETZTE_ZAHL = java.util.regex.Pattern.compile("(\\d+)(?!.*\\d)");
	static final Map<String, Integer> LAUFENDE_NUMMER = new ConcurrentHashMap<>();

	private final IObjectInfo m_kreis;
	private QPtSKRLogik m_logik;
	private int m_work_periode = MyCalendar.currentDate().GetMonth(), m_konto_in_work, m_konto_periode;
	private Date m_last_change = new Date();
	private final Map<Object, CallbackAdapter> m_listener = new HashMap<>();

	BuchungskreisProxy(IObjectInfo kreis)
	{
		m_kreis = kreis;
	}

	public static BuchungskreisProxy GetBuchungskreisProxy(IObjectInfo kreis)
	{
		return kreis == null ? null : PROXIES.computeIfAbsent(kreis.GetZenlatroUID(), uid -> new BuchungskreisProxy(kreis));
	}

	/** The next number of a proposal series ("B" receipts): the number in the text counted up, keeping prefix and suffix. */
	public static String GetNextVorschlag(String serie, String letzte, String suffix)
	{
		String text = StringHelper.GetText(letzte);
		java.util.regex.Matcher m = LETZTE_ZAHL.matcher(text);
		if (m.find())
		{
			String zahl = String.valueOf(Long.parseLong(m.group(1)) + 1);
			while (zahl.length() < m.group(1).length())
				zahl = "0" + zahl;
			return text.substring(0, m.start()) + zahl + text.substring(m.end());
		}
		return serie + LAUFENDE_NUMMER.merge(serie, 1, Integer::sum) + StringHelper.GetText(suffix);
	}

	// ---------------------------------------------------------------- Buchungskreis

	public IObjectInfo GetBuchungskreisInfo() { return m_kreis; }
	public int GetBuchungsjahr() { return m_kreis.GetDatenInt(JAHR); }
	public int GetBuchungskreisNummer() { return m_kreis.GetDatenInt(NUMMER); }
	public int GetAnzahlPerioden() { return 12; }
	public Date GetLastChange() { return m_last_change; }
	public int GetWorkPeriode() { return m_work_periode; }
	public void SetWorkPeriode(int periode) { m_work_periode = periode; }
	public int GetCurrentPeriode() { return Math.max(1, Math.min(12, m_work_periode)); }
	public int GetCurrentKontoInWork() { return m_konto_in_work; }

	public void SetCurrentKontoPeriode(int konto, int periode)
	{
		m_konto_in_work = konto;
		m_konto_periode = periode;
	}

	public String GetPeriodeBezeichung(int periode)
	{
		return periode >= 1 && periode <= 12 ? MONATE[periode] + " " + GetBuchungsjahr() : "Jahr " + GetBuchungsjahr();
	}

	/** Receipt date proposed for a period: today within it, else its last day. */
	public Date GetCurrentBelegdatum(int periode)
	{
		MyCalendar heute = MyCalendar.currentDate();
		if (heute.GetYear() == GetBuchungsjahr() && heute.GetMonth() == periode)
			return heute.GetDate();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(GetBuchungsjahr(), Math.max(1, Math.min(12, periode)) - 1, 1);
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c.getTime();
	}

	/** A receipt date must lie in the year and month of the period. */
	public boolean CheckPeriode(int periode, Date belegdatum)
	{
		if (belegdatum == null)
			return false;
		Calendar c = Calendar.getInstance();
		c.setTime(belegdatum);
		return c.get(Calendar.YEAR) == GetBuchungsjahr() && (periode < 1 || periode > 12 || c.get(Calendar.MONTH) + 1 == periode);
	}

	public boolean TryLock() { return m_kreis.TryLock(1000, true); }
	public void Unlock() { m_kreis.Unlock(); }

	public void Lock()
	{
		m_kreis.SetLocked(1000);
	}

	/** Keeps the chart: "Konten bearbeiten" (SKRLogikDialog.OnKontoNeu) clears the cache while its edits wait for WriteBuchungslogik. */
	public void ClearCache()
	{
		m_kreis.ClearCache();
		m_last_change = new Date();
	}

	/** At logout: forgets all proxies of the user's session. */
	public static void ExitAnwender()
	{
		PROXIES.clear();
	}

	/** Calls the runnable on every change of bookings, periods or this Buchungskreis. */
	public void ConnectAllChanges(Object receiver, Runnable call)
	{
		CallbackAdapter listener = new CallbackAdapter()
		{
			@Override
			public void OnClassStateChanged(Collection<String> klassen)
			{
				if (klassen.contains(QPtBuchung.class.getName()) || klassen.contains(QPtBuchungsPeriode.class.getName())
					|| klassen.contains(persistent.QPtBuchungsKreis.class.getName()))
				{
					m_last_change = new Date();
					synchronized (BuchungskreisProxy.this)
					{
						m_logik = null;
					}
					call.run();
				}
			}
		};
		DisconnectChanges(receiver);
		m_listener.put(receiver, listener);
		Network.GetClientManager().ConnectClassStateChanged(listener, QPtBuchung.class, QPtBuchungsPeriode.class, persistent.QPtBuchungsKreis.class);
	}

	public void DisconnectChanges(Object receiver)
	{
		CallbackAdapter listener = m_listener.remove(receiver);
		if (listener != null)
			Network.GetClientManager().Disconnect(listener);
	}

	// ---------------------------------------------------------------- chart of accounts

	/** The chart stored in the Buchungskreis; the SKR03 of the program when none is stored yet. */
	public synchronized QPtSKRLogik GetSKRLogik()
	{
		if (m_logik == null)
		{
			DataInfo d = m_kreis.GetDataInfo(LOGIK);
			Object v = d == null ? null : d.GetValue();
			if (v instanceof QPtSKRLogik l)
				m_logik = l;
			else
			{
				m_logik = new QPtSKRLogik();
				try
				{
					new ObjectXmlHelper().ReadXMLFile(m_logik, "classpath:konto/skr03.xml");
				}
				catch (Exception e)
				{
					de.zenlatro.config.local.LogHelper.Error(e);
				}
			}
		}
		return m_logik;
	}

	public QPtBasisBuchungslogik GetKontenLogik() { return GetSKRLogik(); }
	public List<KontoInfo> GetKontoInfoList() { return GetSKRLogik().GetKontInfoList(); }

	/** Reads a chart file (exchange XML) and stores it in the Buchungskreis. */
	public void WriteBuchungslogik(String file) throws Exception
	{
		QPtSKRLogik logik = new QPtSKRLogik();
		new ObjectXmlHelper().ReadXMLFile(logik, file);
		m_logik = logik;
		WriteBuchungslogik();
	}

	/** Stores the (edited) chart in the Buchungskreis. */
	public void WriteBuchungslogik()
	{
		m_kreis.SetDaten(LOGIK, GetSKRLogik());
		m_last_change = new Date();
	}

	KontoInfo Konto(int konto)
	{
		for (KontoInfo k : GetSKRLogik().GetKontInfoList())
			if (k.get_konto() == konto)
				return k;
		return null;
	}

	boolean IsTyp(int konto, KontoTyp typ)
	{
		KontoInfo k = Konto(konto);
		return k != null && k.get_konto_typ() == typ;
	}

	List<Integer> Konten(Predicate<KontoInfo> filter)
	{
		List<Integer> list = new ArrayList<>();
		for (KontoInfo k : GetSKRLogik().GetKontInfoList())
			if (k.is_aktiv() && filter.test(k))
				list.add(k.get_konto());
		return list;
	}

	List<Integer> Konten(KontoTyp typ) { return Konten(k -> k.get_konto_typ() == typ); }

	public boolean IsKonto(Integer konto) { return konto != null && Konto(konto) != null; }
	public String GetKontoBezeichnung(int konto) { return GetSKRLogik().GetKontoBezeichnung(konto); }
	public String GetKontoBezeichnung(Integer konto) { return GetSKRLogik().GetKontoBezeichnung(konto); }
	public String GetKontoTyp(int konto) { KontoInfo k = Konto(konto); return k == null ? "" : QPtSKRLogik.GetKontoTyp(k.get_konto_typ()); }
	public String GetKontoTyp(Integer konto) { return konto == null ? "" : GetKontoTyp(konto.intValue()); }
	public List<Integer> GetAlleKonten() { return Konten(k -> true); }
	public List<Integer> GetFinanzKonten() { return Konten(KontoTyp.finanz); }
	public List<Integer> GetFremdgeldKonten() { return Konten(KontoTyp.fremdgeld); }
	public List<Integer> GetForderungsKonten() { return Konten(KontoTyp.forderung); }
	public List<Integer> GetVerbindlichkeitsKonten() { return Konten(KontoTyp.verbindlichkeit); }
	public List<Integer> GetSonstigeKonten() { return Konten(KontoTyp.sonstige); }
	public List<Integer> GetErlöskonten() { return Konten(KontoTyp.erlös); }
	public List<Integer> GetAufwandskonten() { return Konten(KontoTyp.aufwand); }
	public List<Integer> GetVSteuerKonten() { return Konten(KontoTyp.vorsteuer); }
	public List<Integer> GetUSteuerKonten() { return Konten(KontoTyp.umsatzsteuer); }
	public List<Integer> GetKreditorenKonten() { return Konten(KontoTyp.kreditor); }
	public List<Integer> GetDebitorenKonten() { return Konten(KontoTyp.debitor); }
	/** The balance carry-forward accounts (Saldenvorträge 9000-9009 of SKR03 and SKR04). */
	public List<Integer> GetSaldoKonten() { return Konten(k -> k.get_konto() / 10 == 900); }

	public boolean IsFinanzKonto(int konto) { return IsTyp(konto, KontoTyp.finanz); }
	public boolean IsFinanzOderGeldtransit(int konto) { return IsFinanzKonto(konto) || konto == GetVorschlagGeldtransit(); }
	public boolean IsFremdgeldKonto(int konto) { return IsTyp(konto, KontoTyp.fremdgeld); }
	public boolean IsErlöskonto(int konto) { return IsTyp(konto, KontoTyp.erlös); }
	public boolean IsAufwandkonto(int konto) { return IsTyp(konto, KontoTyp.aufwand); }
	public boolean IsAufwandKonto(int konto) { return IsAufwandkonto(konto); }
	public boolean IsErfolgskonto(int konto) { return IsErlöskonto(konto) || IsAufwandkonto(konto); }
	public boolean IsBestandskonto(int konto) { return IsKonto(konto) && IsErfolgskonto(konto) == false; }
	public boolean IsSaldokonto(int konto) { return konto / 10 == 900 && IsKonto(konto); }
	public boolean IsVorsteuerkonto(int konto) { return IsTyp(konto, KontoTyp.vorsteuer); }
	public boolean IsUmsatzsteuerkonto(int konto) { return IsTyp(konto, KontoTyp.umsatzsteuer); }

	/** Accounts with bookings in this Buchungskreis. */
	public List<Integer> GetBebuchteKonten()
	{
		TreeSet<Integer> konten = new TreeSet<>();
		for (IObjectInfo b : Buchungen(null))
		{
			konten.add(b.GetDatenInt(SOLL));
			konten.add(b.GetDatenInt(HABEN));
		}
		konten.remove(0);
		return new ArrayList<>(konten);
	}

	// ---------------------------------------------------------------- taxes (keys 2/3/5 output tax 7/19/16 %, 8/9/7 input tax 7/19/16 %)

	public double GetSteuerSatz(Integer schlüssel)
	{
		return BuchungErfassungParam.SteuerSatz(schlüssel == null ? 0 : schlüssel);
	}

	public int GetUSTSchlüssel(double satz) { return Schlüssel(GetSKRLogik().GetUSteuerSchlüsselList(), satz); }
	public int GetVSTSchlüssel(double satz) { return Schlüssel(GetSKRLogik().GetVSteuerSchlüsselList(), satz); }

	/** The key of a rate among the chart's output or input tax keys; 0 for a rate without one. */
	static int Schlüssel(List<Integer> schlüssel, double satz)
	{
		return schlüssel.stream().filter(s -> BuchungErfassungParam.SteuerSatz(s) == satz).findFirst().orElse(0);
	}
	public int GetErlösSteuerSchlüssel(double satz) { return GetUSTSchlüssel(satz); }
	public int GetSteuerKonto(int schlüssel) { return GetSKRLogik().GetSteuerKonto(schlüssel); }

	public String GetSteuerKontoText(int schlüssel)
	{
		int konto = GetSteuerKonto(schlüssel);
		return konto == 0 ? "" : konto + " " + GetSKRLogik().GetSchlüsselBezeichnung(schlüssel);
	}

	/** The tax keys that fit a booking: output tax against revenue, input tax against expenses. */
	public List<Integer> GetSchlüsselList(int soll, int haben)
	{
		List<Integer> list = new ArrayList<>();
		if (IsErlöskonto(soll) || IsErlöskonto(haben))
			list.addAll(GetSKRLogik().GetUSteuerSchlüsselList());
		if (IsAufwandkonto(soll) || IsAufwandkonto(haben))
			list.addAll(GetSKRLogik().GetVSteuerSchlüsselList());
		// key 0, no tax (SteuerControl names it "Keine"), for a tax-free revenue or expense such as Porto
		if (list.isEmpty() == false)
			list.add(0, 0);
		return list;
	}

	/** The key an account proposes (its fixed or proposed tax), looked up on the counter account first. */
	public int GetVorschlagSchlüssel(int konto, int gegenkonto)
	{
		for (int k : new int[] { gegenkonto, konto })
		{
			KontoInfo info = Konto(k);
			if (info == null)
				continue;
			if (info.get_umsatzsteuer_vorschlag() != 0)
				return info.get_umsatzsteuer_vorschlag();
			if (info.get_vorsteuer_vorschlag() != 0)
				return info.get_vorsteuer_vorschlag();
		}
		return 0;
	}

	public long GetNettoFromBrutto(long brutto, int schlüssel)
	{
		double satz = GetSteuerSatz(schlüssel);
		return Math.round(brutto * 100.0 / (100.0 + satz));
	}

	// ---------------------------------------------------------------- proposals (stored in the Buchungskreis' parameters)

	int Vorschlag(String key, List<Integer> fallback)
	{
		int v = m_kreis.GetParamInt(key);
		return v != 0 || fallback.isEmpty() ? v : fallback.get(0);
	}

	void SetVorschlag(String key, Integer konto)
	{
		new TAHelper(() -> m_kreis.SetParamZahl(key, konto == null ? 0 : konto)).Start();
	}

	public int GetVorschlagDLPKonto() { return Vorschlag("VORSCHLAG_DLP", Konten(KontoTyp.aufwand)); }
	public void SetVorschlaDLPKonto(Integer konto) { SetVorschlag("VORSCHLAG_DLP", konto); }
	public int GetVorschlagFremdgeltKonto() { return Vorschlag("VORSCHLAG_FREMDGELD", Konten(KontoTyp.fremdgeld)); }
	public void SetVorschlagFremdgeldKonto(Integer konto) { SetVorschlag("VORSCHLAG_FREMDGELD", konto); }
	public int GetVorschlagDebitorSammelKonto() { return Vorschlag("VORSCHLAG_DEBITOR", Konten(KontoTyp.forderung)); }
	public void SetVorschlagDebitorSammelkonto(Integer konto) { SetVorschlag("VORSCHLAG_DEBITOR", konto); }
	public int GetVorschlagGeldtransit() { return Vorschlag("VORSCHLAG_GELDTRANSIT", List.of()); }
	public void SetVorschlagGeldtransit(Integer konto) { SetVorschlag("VORSCHLAG_GELDTRANSIT", konto); }
	public int GetVorschlagAllgemeinerAufwand() { return Vorschlag("VORSCHLAG_AUFWAND", Konten(KontoTyp.aufwand)); }
	public double GetVorschlagSteuersatz() { return 19.0; }

	/** The revenue account of a rate; 16 % (07–12/2020), without an account of its own in the chart, books on that of 19 %. */
	public int getErlösSteuerKontoVorschlag(double satz)
	{
		int konto = Vorschlag("VORSCHLAG_ERLOES_" + (int) satz, Konten(k -> k.get_konto_typ() == KontoTyp.erlös && k.get_umsatzsteuer_vorschlag() == GetUSTSchlüssel(satz)));
		return konto == 0 && satz == 16.0 ? getErlösSteuerKontoVorschlag(19.0) : konto;
	}

	public void setErlösSteuerKontoVorschlag(double satz, Integer konto) { SetVorschlag("VORSCHLAG_ERLOES_" + (int) satz, konto); }
	public int GetVorschlagErlösKonto() { return getErlösSteuerKontoVorschlag(19.0); }

	/** The revenue account for a tax rate: the given one if it fits, else the proposal of the rate. */
	public int GetVorschlagErlösKonto(int konto, double satz)
	{
		KontoInfo k = Konto(konto);
		if (k != null && k.get_konto_typ() == KontoTyp.erlös && (satz == 0 || k.get_umsatzsteuer_vorschlag() == GetUSTSchlüssel(satz)))
			return konto;
		return getErlösSteuerKontoVorschlag(satz);
	}

	/** The next receipt number after the office's numerically highest one; the invoice number a payment of an invoice carries ("R1/26") is none. */
	public String GetVorschlagBelegnummer()
	{
		String letzte = "";
		for (IObjectInfo b : Buchungen(b -> ZenlatroUID.IsNull(b.GetDatenZenlatroUID(RECHNUNG))))
			if (Nummer(b.GetDatenText(BELEGNR2)) > Nummer(letzte))
				letzte = b.GetDatenText(BELEGNR2);
		return letzte.isEmpty() ? "1" : GetNextVorschlag("", letzte, "");
	}

	static long Nummer(String beleg)
	{
		java.util.regex.Matcher m = LETZTE_ZAHL.matcher(beleg);
		return m.find() ? Long.parseLong(m.group(1)) : -1;
	}

	/** The account statement number proposed: the last one used, the numerically highest ("10" after "9"). */
	public String GetVorschlagKontonummer()
	{
		String letzte = "";
		for (IObjectInfo b : Buchungen(null))
			if (Nummer(b.GetDatenText(BELEGNR)) > Nummer(letzte))
				letzte = b.GetDatenText(BELEGNR);
		return letzte;
	}

	public List<String> GetBuchungTextList()
	{
		TreeSet<String> texte = new TreeSet<>();
		for (IObjectInfo b : Buchungen(null))
			if (b.GetDatenText(TEXT).isBlank() == false)
				texte.add(b.GetDatenText(TEXT));
		return new ArrayList<>(texte);
	}

	/** A proposal from the last booking with the same text (accounts, tax key), null if there is none. */
	public BuchungErfassungParam GetVorschlagParam(String text)
	{
		return GetVorschlagParam(text, 0);
	}

	public BuchungErfassungParam GetVorschlagParam(String text, int konto)
	{
		IObjectInfo treffer = null;
		for (IObjectInfo b : Buchungen(null))
			if (b.GetDatenText(TEXT).equalsIgnoreCase(StringHelper.Trim(text)) && (konto == 0 || b.GetDatenInt(SOLL) == konto || b.GetDatenInt(HABEN) == konto))
				treffer = b;
		if (treffer == null)
			return null;
		BuchungErfassungParam p = Param(treffer);
		p.SetBetrag(0);
		return p;
	}

	// ---------------------------------------------------------------- periods

	public List<IObjectInfo> GetPeriodenInfoList()
	{
		List<IObjectInfo> list = Network.GetClientManager().GetQuery(Query(QPtBuchungsPeriode.class, o -> o.GetDatenInt(P_JAHR) == GetBuchungsjahr()
			&& m_kreis.equals(o.GetDatenObject(P_KREIS))));
		list.sort(Comparator.comparingInt(o -> o.GetDatenInt(P_PERIODE)));
		return list;
	}

	public IObjectInfo GetPeriodeInfo(int periode)
	{
		for (IObjectInfo p : GetPeriodenInfoList())
			if (p.GetDatenInt(P_PERIODE) == periode)
				return p;
		return null;
	}

	/** Creates the missing periods of the year. */
	public void BuchungsperiodenAktualisieren()
	{
		new TAHelper(() -> {
			for (int periode = 1; periode <= GetAnzahlPerioden(); periode++)
				if (GetPeriodeInfo(periode) == null)
				{
					IObjectInfo p = Network.GetClientManager().CreateBuchungsperiode(m_kreis);
					p.SetDaten(P_PERIODE, periode);
					p.SetDaten(P_JAHR, GetBuchungsjahr());
					p.SetDaten(P_KREIS, m_kreis);
				}
		}).Start();
	}

	public List<BuchungsperiodeDTO> GetPeriodenDTOList()
	{
		List<BuchungsperiodeDTO> list = new ArrayList<>();
		for (IObjectInfo p : GetPeriodenInfoList())
		{
			BuchungsperiodeDTO dto = new BuchungsperiodeDTO();
			dto.m_zenlatro_uid = p.GetZenlatroUID();
			dto.m_periode = p.GetDatenInt(P_PERIODE);
			dto.m_jahr = p.GetDatenInt(P_JAHR);
			dto.m_versiegelt = p.GetDatenBool(P_VERSIEGELT);
			dto.m_exportiert = p.GetDatenBool(P_EXPORTIERT);
			for (IObjectInfo b : Buchungen(b -> b.GetDatenInt(PERIODE) == dto.m_periode))
			{
				long betrag = b.GetDatenLong(BETRAG);
				dto.m_summe_buchungen++;
				if (IsAufwandkonto(b.GetDatenInt(SOLL)))
					dto.m_summe_aufwand += betrag;
				if (IsErlöskonto(b.GetDatenInt(HABEN)))
					dto.m_summe_erloese += betrag;
				if (IsUmsatzsteuerkonto(b.GetDatenInt(HABEN)))
					dto.m_umsatzsteuer += betrag;
				if (IsVorsteuerkonto(b.GetDatenInt(SOLL)))
					dto.m_vorsteuer += betrag;
			}
			list.add(dto);
		}
		return list;
	}

	/** 11707 of a period: whether it holds bookings. */
	public static boolean HatBuchungen(IObjectInfo periode)
	{
		IObjectInfo kreis = periode.GetDatenObject(P_KREIS);
		int p = periode.GetDatenInt(P_PERIODE);
		return kreis != null && !GetBuchungskreisProxy(kreis).Buchungen(b -> b.GetDatenInt(PERIODE) == p).isEmpty();
	}

	/** 11708 of a period: whether it holds bookings with one account only (statement lines not assigned yet, NeueBuchung). */
	public static boolean HatNichtKontierte(IObjectInfo periode)
	{
		IObjectInfo kreis = periode.GetDatenObject(P_KREIS);
		int p = periode.GetDatenInt(P_PERIODE);
		return kreis != null && !GetBuchungskreisProxy(kreis).Buchungen(b -> b.GetDatenInt(PERIODE) == p
			&& (b.GetDatenInt(SOLL) <= 0 || b.GetDatenInt(HABEN) <= 0)).isEmpty();
	}

	/** 11703 of a period: its bookings as entries (for the export of the period). */
	public static List<BuchungErfassungParam> GetPeriodeErfassungParamList(IObjectInfo periode)
	{
		List<BuchungErfassungParam> list = new ArrayList<>();
		IObjectInfo kreis = periode.GetDatenObject(P_KREIS);
		int p = periode.GetDatenInt(P_PERIODE);
		if (kreis != null)
		{
			BuchungskreisProxy proxy = GetBuchungskreisProxy(kreis);
			proxy.Buchungen(b -> b.GetDatenInt(PERIODE) == p).forEach(b -> list.add(proxy.Param(b)));
		}
		return list;
	}

	/** Seals a period and all its bookings (in the caller's transaction); sealed bookings cannot be changed. */
	public void BuchungsperiodeVersiegeln(IObjectInfo periode)
	{
		int p = periode.GetDatenInt(P_PERIODE);
		periode.SetDaten(P_VERSIEGELT, true);
		for (IObjectInfo b : Buchungen(b -> b.GetDatenInt(PERIODE) == p))
			b.SetDaten(VERSIEGELT, true);
	}

	// ---------------------------------------------------------------- bookings

	/** The stored objects of one class that the filter takes. */
	public static IQueryInfo Query(Class<?> klasse, Predicate<IObjectInfo> filter)
	{
		return new IQueryInfo()
		{
			public Class<?>[] GetClasses() { return new Class<?>[] { klasse }; }
			public boolean Matches(IObjectInfo o) { return filter.test(o); }
		};
	}

	List<IObjectInfo> Buchungen(Predicate<IObjectInfo> filter)
	{
		List<IObjectInfo> list = Network.GetClientManager().GetQuery(Query(QPtBuchung.class,
			o -> m_kreis.equals(o.GetDatenObject(KREIS)) && (filter == null || filter.test(o))));
		list.sort(Comparator.comparingInt((IObjectInfo o) -> o.GetDatenInt(TA)).thenComparingInt(o -> o.GetDatenInt(TA_SUB)));
		return list;
	}

	public List<ZenlatroUID> GetBuchungenUIDList()
	{
		List<ZenlatroUID> list = new ArrayList<>();
		Buchungen(null).forEach(b -> list.add(b.GetZenlatroUID()));
		return list;
	}

	/**
	 * Bookings of an evaluation: period (0 = all), account (0 = all), only sealed (-21), only of exported periods (-31), sorted
	 * by date (-40), receipt number (-41), account (-42), counter account (-43) or amount (-44).
	 */
	public List<IObjectInfo> GetBuchungenInfoList(AuswertungInfo info)
	{
		AuswertungInfo i = info == null ? new AuswertungInfo() : info;
		int periode = i.getPeriodeinfo(), konto = i.getKonto();
		Predicate<IObjectInfo> auswahl = Auswahl(i);
		List<IObjectInfo> list = Buchungen(b -> (periode <= 0 || periode > 12 || b.GetDatenInt(PERIODE) == periode)
			&& (konto == 0 || b.GetDatenInt(SOLL) == konto || b.GetDatenInt(HABEN) == konto)
			&& auswahl.test(b));
		Comparator<IObjectInfo> sort = switch (i.getSortinfo())
		{
			case -41 -> Comparator.comparing(b -> b.GetDatenText(BELEGNR));
			case -42 -> Comparator.comparingInt(b -> b.GetDatenInt(SOLL));
			case -43 -> Comparator.comparingInt(b -> konto != 0 && b.GetDatenInt(HABEN) == konto ? b.GetDatenInt(SOLL) : b.GetDatenInt(HABEN));
			case -44 -> Comparator.comparingLong(b -> b.GetDatenLong(BETRAG));
			default -> Comparator.comparing(b -> b.GetDatenDate(BELEGDATUM).GetDate(), Comparator.nullsFirst(Comparator.naturalOrder()));
		};
		list.sort(sort);
		return list;
	}

	/** The bookings an evaluation takes in by its choice: only sealed (-21), only of exported periods (-31). */
	Predicate<IObjectInfo> Auswahl(AuswertungInfo i)
	{
		TreeSet<Integer> exportiert = new TreeSet<>();
		if (i.getExportinfo() == -31)
			for (IObjectInfo p : GetPeriodenInfoList())
				if (p.GetDatenBool(P_EXPORTIERT))
					exportiert.add(p.GetDatenInt(P_PERIODE));
		return b -> (i.getVersiegelunginfo() != -21 || b.GetDatenBool(VERSIEGELT))
			&& (i.getExportinfo() != -31 || exportiert.contains(b.GetDatenInt(PERIODE)));
	}

	public List<BuchungDTO> GetBuchungenDTOList(AuswertungInfo info)
	{
		List<BuchungDTO> list = new ArrayList<>();
		for (IObjectInfo b : GetBuchungenInfoList(info))
			list.add(DTO(b));
		return list;
	}

	BuchungDTO DTO(IObjectInfo b)
	{
		BuchungDTO d = new BuchungDTO();
		d.m_zenlatro_uid = b.GetZenlatroUID();
		d.m_soll_konto = b.GetDatenInt(SOLL);
		d.m_haben_konto = b.GetDatenInt(HABEN);
		d.m_betrag = b.GetDatenLong(BETRAG);
		d.m_steuer_konto = b.GetDatenInt(STEUERKONTO);
		d.m_steuersatz = b.GetDatenDouble(STEUERSATZ);
		d.m_periode = b.GetDatenInt(PERIODE);
		d.m_bearbeiter_kuerzel = b.GetDatenText(KUERZEL);
		d.m_akte_uid = b.GetDatenZenlatroUID(AKTE);
		IObjectInfo akte = ZenlatroUID.IsValid(d.m_akte_uid) ? Network.FromUID(d.m_akte_uid) : null;
		d.m_display_akte = akte == null ? "" : akte.GetItemText(18400);
		d.m_beleg_uid = b.GetDatenZenlatroUID(BELEG);
		d.m_rechnung_uid = b.GetDatenZenlatroUID(RECHNUNG);
		d.m_belegdatum = b.GetDatenDate(BELEGDATUM).GetDate();
		d.m_belegnummer_eins = b.GetDatenText(BELEGNR);
		d.m_belegnummer_zwei = b.GetDatenText(BELEGNR2);
		d.m_buchungstext = b.GetDatenText(TEXT);
		d.m_ta_nummer = b.GetDatenInt(TA);
		d.m_buchungsjahr = GetBuchungsjahr();
		d.m_buchungskreis = GetBuchungskreisNummer();
		d.m_versiegelt = b.GetDatenBool(VERSIEGELT);
		return d;
	}

	/** The highest transaction number booked. */
	public int GetCurrentTaNummer()
	{
		int max = 0;
		for (IObjectInfo b : Buchungen(null))
			max = Math.max(max, b.GetDatenInt(TA));
		return max;
	}

	BuchungErfassungParam Param(IObjectInfo b)
	{
		BuchungErfassungParam p = new BuchungErfassungParam();
		p.SetBuchungkreisProxy(this);
		p.SetSollHabenKonto(b.GetDatenInt(SOLL), b.GetDatenInt(HABEN), b.GetDatenInt(STEUERKONTO), b.GetDatenLong(BETRAG));
		p.SetSteuerSchlüssel(b.GetDatenInt(SCHLUESSEL));
		p.SetBelegdatum(b.GetDatenDate(BELEGDATUM).GetDate());
		p.SetBuchungsdatum(b.GetDatenDate(BUCHUNGSDATUM).GetDate());
		p.SetBelegnummerEins(b.GetDatenText(BELEGNR));
		p.SetBelegnummerZwei(b.GetDatenText(BELEGNR2));
		p.SetBuchungstext(b.GetDatenText(TEXT));
		p.SetTaNummer(b.GetDatenInt(TA));
		p.SetPeriode(b.GetDatenInt(PERIODE));
		p.SetAkteUID(b.GetDatenZenlatroUID(AKTE));
		p.SetBelegUID(b.GetDatenZenlatroUID(BELEG));
		p.SetRechnungUid(b.GetDatenZenlatroUID(RECHNUNG));
		p.ClearModified();
		return p;
	}

	/** The whole transaction a booking belongs to (all lines of its TA number), null for a sealed one. */
	public BuchungSplitParam GetBuchungSplitParam(IObjectInfo buchung)
	{
		if (buchung == null || buchung.GetDatenBool(VERSIEGELT))
			return null;
		int ta = buchung.GetDatenInt(TA);
		List<IObjectInfo> zeilen = Buchungen(b -> b.GetDatenInt(TA) == ta);
		// the tax line NeueBuchung split off goes back into its line, which then holds the gross amount as entered
		List<BuchungErfassungParam> list = new ArrayList<>();
		for (int i = 0; i < zeilen.size(); i++)
		{
			BuchungErfassungParam p = Param(zeilen.get(i));
			if (i + 1 < zeilen.size() && IsSteuerzeile(zeilen.get(i), zeilen.get(i + 1)))
				p.SetBetrag(p.GetBetrag() + zeilen.get(++i).GetDatenLong(BETRAG));
			list.add(p);
		}
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(list.get(0).Copy());
		if (list.size() > 1)
		{
			split.GetBuchungParam().SetBetrag(list.stream().mapToLong(BuchungErfassungParam::GetBetrag).sum());
			split.SetBuchungSplitParamList(list);
		}
		return split;
	}

	/** Whether steuer is the tax line NeueBuchung split off from the booking netto (same key, the tax account instead of one side). */
	boolean IsSteuerzeile(IObjectInfo netto, IObjectInfo steuer)
	{
		int schlüssel = netto.GetDatenInt(SCHLUESSEL), steuerkonto = GetSteuerKonto(schlüssel);
		if (schlüssel == 0 || steuer.GetDatenInt(SCHLUESSEL) != schlüssel || steuerkonto == 0)
			return false;
		return steuer.GetDatenInt(HABEN) == steuerkonto && steuer.GetDatenInt(SOLL) == netto.GetDatenInt(SOLL)
			|| steuer.GetDatenInt(SOLL) == steuerkonto && steuer.GetDatenInt(HABEN) == netto.GetDatenInt(HABEN);
	}

	/**
	 * Books a transaction (in the caller's transaction): one booking per line, the tax split off to the tax account of its key. A line
	 * with one account only (a statement line without counter account) is booked as not assigned (account 0).
	 */
	public void NeueBuchung(BuchungSplitParam split) throws Exception
	{
		int ta = split.GetTaNummer() > 0 ? split.GetTaNummer() : GetCurrentTaNummer() + 1;
		int sub = 0;
		List<IObjectInfo> zeilen = new ArrayList<>();
		for (BuchungErfassungParam p : split.GetAlleBuchungen())
		{
			if (p.GetSollKonto() <= 0 && p.GetHabenKonto() <= 0 || p.GetBetrag() == 0)
				continue;
			int periode = p.GetPeriode() > 0 ? p.GetPeriode() : GetCurrentPeriode();
			IObjectInfo periode_info = GetPeriodeInfo(periode);
			if (periode_info != null && periode_info.GetDatenBool(P_VERSIEGELT))
				throw new de.zenlatro.core.helper.ZenlatroException(String.format("Die Periode %s ist versiegelt.", GetPeriodeBezeichung(periode)));
			int schlüssel = p.GetSteuerSchlüssel();
			long netto = schlüssel == 0 ? p.GetBetrag() : GetNettoFromBrutto(p.GetBetrag(), schlüssel);
			zeilen.add(Anlegen(p, ta, sub++, periode, p.GetSollKonto(), p.GetHabenKonto(), netto, schlüssel));
			if (schlüssel != 0 && p.GetBetrag() != netto)
			{
				int steuerkonto = GetSteuerKonto(schlüssel);
				// on the side of the revenue (output tax) or expense (input tax) account, which money paid back puts on the other side
				boolean im_haben = GetSKRLogik().GetUSteuerSchlüsselList().contains(schlüssel) != (IsErlöskonto(p.GetSollKonto()) || IsAufwandkonto(p.GetHabenKonto()));
				zeilen.add(Anlegen(p, ta, sub++, periode, im_haben ? p.GetSollKonto() : steuerkonto, im_haben ? steuerkonto : p.GetHabenKonto(), p.GetBetrag() - netto, schlüssel));
			}
		}
		Verteilen(zeilen);
		m_last_change = new Date();
	}

	/**
	 * The fee distribution (T) of what the lines pay on invoices: per invoice its net fees and its tax-free part, noting the first line
	 * that pays it.
	 */
	void Verteilen(List<IObjectInfo> zeilen)
	{
		Map<ZenlatroUID, IObjectInfo> erste = new java.util.LinkedHashMap<>();
		Map<ZenlatroUID, long[]> summen = new HashMap<>();
		for (IObjectInfo b : zeilen)
		{
			ZenlatroUID re = b.GetDatenZenlatroUID(RECHNUNG);
			long[] z = Zahlung(b);
			if (!ZenlatroUID.IsValid(re) || z[0] == 0 && z[1] == 0)
				continue;
			erste.putIfAbsent(re, b);
			long[] s = summen.computeIfAbsent(re, k -> new long[2]);
			s[0] += z[0];
			s[1] += z[1];
		}
		erste.forEach((uid, b) -> {
			IObjectInfo re = b.GetDatenObject(RECHNUNG);
			long[] s = summen.get(uid);
			persistent.hilfsklassen.IstHonorarVerteilHelper.VerteileZahlung(re, b, GetNettoFromBrutto(s[0], GetUSTSchlüssel(re.GetDatenDouble(DefaultOpInfoManager.STEUERSATZ))), s[1]);
		});
	}

	/** Deletes a booking line with the fee distribution bookings (T) of its payment (in the caller's transaction). */
	static void Löschen(IObjectInfo buchung)
	{
		for (IObjectInfo v : Network.GetClientManager().GetQuery(Query(persistent.QPtHonorarVerteilBuchung.class, v -> buchung.GetZenlatroUID().equals(v.GetDatenZenlatroUID(20108)))))
			Network.GetClientManager().DoDelete(v);
		buchung.SetDaten(23623, null); // takes the booking out of its receipt's bookings
		Network.GetClientManager().DoDelete(buchung);
	}

	IObjectInfo Anlegen(BuchungErfassungParam p, int ta, int sub, int periode, int soll, int haben, long betrag, int schlüssel)
	{
		IObjectInfo b = Network.GetClientManager().CreateBuchung(m_kreis);
		b.SetDaten(KREIS, m_kreis);
		b.SetDaten(TA, ta);
		b.SetDaten(TA_SUB, sub);
		b.SetDaten(SPLIT, sub > 0);
		b.SetDaten(PERIODE, periode);
		b.SetDaten(SOLL, soll);
		b.SetDaten(HABEN, haben);
		b.SetDaten(BETRAG, betrag);
		b.SetDaten(SCHLUESSEL, schlüssel);
		b.SetDaten(STEUERSATZ, GetSteuerSatz(schlüssel));
		b.SetDaten(STEUERKONTO, schlüssel == 0 ? 0 : GetSteuerKonto(schlüssel));
		b.SetDaten(BELEGDATUM, p.GetBelegdatum() == null ? GetCurrentBelegdatum(periode) : p.GetBelegdatum());
		b.SetDaten(BUCHUNGSDATUM, new Date());
		b.SetDaten(BELEGNR, p.GetBelegnummerEins());
		b.SetDaten(BELEGNR2, p.GetBelegnummerZwei());
		b.SetDaten(TEXT, p.GetBuchungstext());
		b.SetDaten(AKTE, p.GetAkteUniqueMember());
		b.SetDaten(23622, p.GetBelegUID()); // links the receipt (BELEG), which then lists the booking (QPtBuchung)
		b.SetDaten(RECHNUNG, p.GetRechungUid());
		IObjectInfo user = Network.GetClientManager().GetAnmeldeBearbeiter();
		b.SetDaten(KUERZEL, user == null ? "" : user.GetDatenText(16234));
		return b;
	}

	/** Replaces the lines of an edited transaction (same TA number) by the edited ones (in the caller's transaction). */
	public void ÜbernimmBuchungParam(BuchungSplitParam split) throws Exception
	{
		int ta = split.GetTaNummer();
		for (IObjectInfo b : Buchungen(b -> b.GetDatenInt(TA) == ta))
		{
			if (b.GetDatenBool(VERSIEGELT))
				throw new de.zenlatro.core.helper.ZenlatroException("Eine versiegelte Buchung kann nicht geändert werden.");
			Löschen(b);
		}
		NeueBuchung(split);
	}

	/** Deletes a booking with all lines of its transaction (in the caller's transaction); sealed bookings stay. */
	public void LöscheBuchung(IObjectInfo buchung) throws Exception
	{
		if (buchung.GetDatenBool(VERSIEGELT))
			throw new de.zenlatro.core.helper.ZenlatroException("Eine versiegelte Buchung kann nicht gelöscht werden.");
		int ta = buchung.GetDatenInt(TA);
		for (IObjectInfo b : Buchungen(b -> b.GetDatenInt(TA) == ta))
			Löschen(b);
		m_last_change = new Date();
	}

	// ---------------------------------------------------------------- balances

	/** Opening balances of the financial accounts, stored in the Buchungskreis. */
	@SuppressWarnings("unchecked")
	Map<String, String> Anfangssalden()
	{
		Map<String, String> map = m_kreis.GetDatenStringMap(ANFANGSSALDO);
		return map == null ? new HashMap<>() : new HashMap<>(map);
	}

	/** The opening balance of a financial account and the name given to it (the new Buchungskreis' page of the opening balances); an empty name keeps the chart's. */
	public void SetAnfangssaldo(FinanzkontoInfo info)
	{
		Map<String, String> map = Anfangssalden();
		map.put(String.valueOf(info.GetKonto()), String.valueOf(info.GetAnfangssaldo()));
		m_kreis.SetDaten(ANFANGSSALDO, map);
		KontoInfo konto = Konto(info.GetKonto());
		if (konto != null && !info.GetKontoBezeichnung().isBlank() && !konto.get_bezeichnung().equals(info.GetKontoBezeichnung().trim()))
		{
			konto.set_bezeichnung(info.GetKontoBezeichnung().trim());
			WriteBuchungslogik();
		}
	}

	long Saldo(int konto, Predicate<IObjectInfo> filter)
	{
		long saldo = 0;
		for (IObjectInfo b : Buchungen(filter))
		{
			if (b.GetDatenInt(SOLL) == konto)
				saldo += b.GetDatenLong(BETRAG);
			if (b.GetDatenInt(HABEN) == konto)
				saldo -= b.GetDatenLong(BETRAG);
		}
		return saldo;
	}

	/** Balance (debit positive) at the start of a period: opening balance and the bookings of the earlier periods. */
	public long GetAnfangsSaldo(int konto, int periode)
	{
		long anfang = StringHelper.LongExt(Anfangssalden().getOrDefault(String.valueOf(konto), "0"));
		return anfang + Saldo(konto, b -> b.GetDatenInt(PERIODE) < periode);
	}

	public long GetEndSaldo(int konto, int periode)
	{
		return GetAnfangsSaldo(konto, periode + 1);
	}

	/**
	 * Sums and balances of every account of the chart and every account booked, up to the period (kumuliert) or in it, of the whole year
	 * for period 0 (all periods); the opening balance of the year is kept apart from the start balance (SaldoInfo).
	 */
	public HashMap<Integer, SaldoInfo> GetKontoSaldoMap(int periode, boolean nur_periode)
	{
		return GetKontoSaldoMap(periode, nur_periode, b -> true);
	}

	/** The same of the bookings the choice of an evaluation takes in (Auswahl). */
	HashMap<Integer, SaldoInfo> GetKontoSaldoMap(int periode, boolean nur_periode, Predicate<IObjectInfo> auswahl)
	{
		HashMap<Integer, SaldoInfo> map = new HashMap<>();
		Map<Integer, long[]> summen = new HashMap<>();
		for (KontoInfo k : GetKontoInfoList())
			summen.put(k.get_konto(), new long[3]);
		boolean alle = periode < 1 || periode > 12;
		for (IObjectInfo b : Buchungen(b -> auswahl.test(b) && (alle || (nur_periode ? b.GetDatenInt(PERIODE) == periode : b.GetDatenInt(PERIODE) <= periode))))
		{
			long betrag = b.GetDatenLong(BETRAG);
			summen.computeIfAbsent(b.GetDatenInt(SOLL), k -> new long[3])[0] += betrag;
			summen.computeIfAbsent(b.GetDatenInt(HABEN), k -> new long[3])[1] += betrag;
			summen.get(b.GetDatenInt(SOLL))[2]++;
			summen.get(b.GetDatenInt(HABEN))[2]++;
		}
		for (Map.Entry<Integer, long[]> e : summen.entrySet())
		{
			long eröffnung = GetAnfangsSaldo(e.getKey(), 1);
			long anfang = nur_periode && !alle ? Saldo(e.getKey(), b -> auswahl.test(b) && b.GetDatenInt(PERIODE) < periode) : 0;
			map.put(e.getKey(), new SaldoInfo(GetKontoBezeichnung(e.getKey()), anfang, eröffnung, e.getValue()[0], e.getValue()[1], (int) e.getValue()[2]));
		}
		return map;
	}

	// ---------------------------------------------------------------- the accounts of an Akte: Fremdgeld, open fees and credits

	static List<IObjectInfo> AlleBuchungen(Predicate<IObjectInfo> filter)
	{
		return Network.GetClientManager().GetQuery(Query(QPtBuchung.class, filter));
	}

	/** A financial, money transit or Fremdgeld account: money comes in or goes out on it. */
	boolean IsGeldkonto(int konto)
	{
		return konto > 0 && (IsFinanzOderGeldtransit(konto) || IsFremdgeldKonto(konto));
	}

	/**
	 * 9754 of an Akte: its Fremdgeld in all Buchungskreise, received (credit) less paid out (debit) on Fremdgeld accounts; an invoice's
	 * tax-free part paid onto such an account (Zahlung) is the invoice's, not Fremdgeld.
	 */
	public static long GetFremdgeld(IObjectInfo akte)
	{
		long summe = 0;
		for (IObjectInfo b : AlleBuchungen(b -> akte.GetZenlatroUID().equals(b.GetDatenZenlatroUID(AKTE))))
		{
			BuchungskreisProxy proxy = GetBuchungskreisProxy(b.GetDatenObject(KREIS));
			if (ZenlatroUID.IsValid(b.GetDatenZenlatroUID(RECHNUNG)) && proxy.Zahlung(b)[1] != 0)
				continue;
			summe += proxy.IsFremdgeldKonto(b.GetDatenInt(HABEN)) ? b.GetDatenLong(BETRAG) : 0;
			summe -= proxy.IsFremdgeldKonto(b.GetDatenInt(SOLL)) ? b.GetDatenLong(BETRAG) : 0;
		}
		return summe;
	}

	/**
	 * The open amount of an invoice: its total less the money booked on it; below 0 a credit. Nothing is open of a written-off invoice
	 * (13304 -1: ausgebucht, or offset by a balancing credit, which marks both).
	 */
	public static long GetRechnungOffen(IObjectInfo rechnung)
	{
		return rechnung.GetDatenInt(13304) == -1 ? 0 : rechnung.GetDatenLong(DefaultOpInfoManager.BETRAG) - GetRechnungGezahlt(rechnung);
	}

	/** 13312 of an invoice: the money booked on it, in on a money account less paid back. */
	public static long GetRechnungGezahlt(IObjectInfo rechnung)
	{
		long[] gezahlt = Gezahlt(rechnung);
		return gezahlt[0] + gezahlt[1];
	}

	/** The money booked on the invoice: on its fees, on its tax-free part (durchlaufende Posten). */
	static long[] Gezahlt(IObjectInfo rechnung)
	{
		long[] gezahlt = new long[2];
		for (IObjectInfo b : AlleBuchungen(b -> rechnung.GetZenlatroUID().equals(b.GetDatenZenlatroUID(RECHNUNG))))
		{
			long[] z = GetBuchungskreisProxy(b.GetDatenObject(KREIS)).Zahlung(b);
			gezahlt[0] += z[0];
			gezahlt[1] += z[1];
		}
		return gezahlt;
	}

	/**
	 * What a booking pays on its invoice: in on a money account less paid back, as fees (gross) or, between a financial and a Fremdgeld
	 * account, as the tax-free part.
	 */
	long[] Zahlung(IObjectInfo b)
	{
		int soll = b.GetDatenInt(SOLL), haben = b.GetDatenInt(HABEN);
		long betrag = b.GetDatenLong(BETRAG);
		if (IsFinanzOderGeldtransit(soll) && IsFremdgeldKonto(haben) || IsFremdgeldKonto(soll) && IsFinanzOderGeldtransit(haben))
			return new long[] { 0, IsFremdgeldKonto(haben) ? betrag : -betrag };
		return new long[] { (IsGeldkonto(soll) ? betrag : 0) - (IsGeldkonto(haben) ? betrag : 0), 0 };
	}

	/** The booked invoices of the Akte (status 35: no drafts, no cancelled ones), by number. */
	static List<IObjectInfo> GebuchteRechnungen(IObjectInfo akte)
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (IObjectInfo r : akte.GetObjectInfoList(DefaultOpInfoManager.RECHNUNGEN))
			if (r.GetDatenInt(15503) == 35)
				list.add(r);
		list.sort(Comparator.comparingLong(r -> r.GetDatenLong(DefaultOpInfoManager.NUMMER)));
		return list;
	}

	/** 9781 (the open fees) or 9782 (the open credits, as a positive sum) of the Akte's booked invoices. */
	public static long GetAkteOffen(IObjectInfo akte, boolean gutschrift)
	{
		long summe = 0;
		for (IObjectInfo r : GebuchteRechnungen(akte))
		{
			long offen = GetRechnungOffen(r);
			summe += gutschrift ? Math.max(0, -offen) : Math.max(0, offen);
		}
		return summe;
	}

	/** The Buchungskreis of the current year, for the rebookings of an Akte. */
	static BuchungskreisProxy AktuellerKreis() throws Exception
	{
		int jahr = MyCalendar.currentDate().GetYear();
		for (IObjectInfo k : Network.GetClientManager().GetBuchungskreisInfoList())
			if (GetBuchungskreisProxy(k).GetBuchungsjahr() == jahr)
				return GetBuchungskreisProxy(k);
		throw new de.zenlatro.core.helper.ZenlatroException(String.format("Für das Jahr %d gibt es keinen Buchungskreis.", jahr));
	}

	/**
	 * The lines of money for an invoice through geldkonto: the gross amount on the revenue account of the invoice's tax rate with its
	 * tax key; for a credit (gutschrift) the other way round, net and tax each on their own line.
	 */
	void Zahlung(List<BuchungErfassungParam> list, IObjectInfo akte, IObjectInfo re, int geldkonto, long betrag, boolean gutschrift, String text)
	{
		double satz = re.GetDatenDouble(DefaultOpInfoManager.STEUERSATZ);
		int schlüssel = GetUSTSchlüssel(satz), erlös = GetVorschlagErlösKonto(0, satz);
		long netto = GetNettoFromBrutto(betrag, schlüssel);
		akte.AddToCallback();
		re.AddToCallback();
		int[][] zeilen = gutschrift ? new int[][] { { erlös, (int) netto }, { GetSteuerKonto(schlüssel), (int) (betrag - netto) } } : new int[][] { { erlös, 0 } };
		for (int[] z : zeilen)
		{
			if (gutschrift && z[1] == 0)
				continue;
			BuchungErfassungParam p = new BuchungErfassungParam();
			p.SetBuchungkreisProxy(this);
			p.SetSollHabenKonto(gutschrift ? z[0] : geldkonto, gutschrift ? geldkonto : z[0], 0, gutschrift ? z[1] : betrag);
			p.SetSteuerSchlüssel(gutschrift ? 0 : schlüssel);
			p.SetBelegdatum(MyCalendar.currentDate().GetDate());
			p.SetPeriode(MyCalendar.currentDate().GetMonth());
			p.SetBuchungstext(String.format(text, re.GetItemText(1704)));
			p.SetAkteUID(akte.GetZenlatroUID());
			p.SetRechnungUid(re.GetZenlatroUID());
			if (!p.IsKontiert())
				throw new de.zenlatro.core.helper.ZenlatroException("Im Buchungskreis fehlen das Fremdgeld-, Erlös- oder Steuerkonto für die Umbuchung.");
			list.add(p);
		}
	}

	/** Books the lines as one transaction; false when there are none. */
	boolean Umbuchen(List<BuchungErfassungParam> list) throws Exception
	{
		if (list.isEmpty())
			return false;
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(list.get(0));
		split.SetBuchungSplitParamList(list);
		NeueBuchung(split);
		return true;
	}

	/**
	 * 4926 of an Akte: its Fremdgeld pays its open invoices, the oldest first, each its tax-free part, then its fees
	 * (BuchungVerwaltung.UmbuchungFremdgeldAufHonorarTA), through the money transit account (else the first financial account).
	 */
	public static boolean FremdgeldAufHonorar(IObjectInfo akte) throws Exception
	{
		BuchungskreisProxy proxy = AktuellerKreis();
		int transit = proxy.GetVorschlagGeldtransit() != 0 ? proxy.GetVorschlagGeldtransit() : proxy.GetFinanzKonten().get(0);
		boolean gebucht = false;
		for (IObjectInfo r : GebuchteRechnungen(akte))
			gebucht |= !de.zenlatro.gui.verwaltung.BuchungVerwaltung.UmbuchungFremdgeldAufHonorarTA(proxy, akte, r, proxy.GetVorschlagFremdgeltKonto(), transit,
				proxy.GetVorschlagErlösKonto(0, r.GetDatenDouble(DefaultOpInfoManager.STEUERSATZ))).isEmpty();
		return gebucht;
	}

	/** 4925 of an Akte: its open credits settle its open invoices, through the money transit account (else the Fremdgeld account). */
	public static boolean HonorarAufGutschrift(IObjectInfo akte) throws Exception
	{
		BuchungskreisProxy proxy = AktuellerKreis();
		int transit = proxy.GetVorschlagGeldtransit() != 0 ? proxy.GetVorschlagGeldtransit() : proxy.GetVorschlagFremdgeltKonto();
		List<BuchungErfassungParam> list = new ArrayList<>();
		long honorar = Math.min(GetAkteOffen(akte, false), GetAkteOffen(akte, true)), gutschrift = honorar;
		for (IObjectInfo r : GebuchteRechnungen(akte))
		{
			long offen = GetRechnungOffen(r), betrag = Math.min(offen > 0 ? honorar : gutschrift, Math.abs(offen));
			if (betrag <= 0)
				continue;
			if (offen > 0)
				honorar -= betrag;
			else
				gutschrift -= betrag;
			proxy.Zahlung(list, akte, r, transit, betrag, offen < 0, offen > 0 ? "Verrechnung mit Gutschrift: Re. %s (Honorar ein)" : "Verrechnung mit Honorar: Gutschrift %s");
		}
		return proxy.Umbuchen(list);
	}

	// ---------------------------------------------------------------- evaluations

	/** HTML of an evaluation: journal, unknown accounts, profit and loss, account statement, taxes or totals and balances. */
	public String GetAuswertungHtml(AuswertungInfo info)
	{
		StringBuilder b = new StringBuilder("<html><body><h3>");
		int periode = info.getPeriodeinfo();
		String zeitraum = periode >= 1 && periode <= 12 ? GetPeriodeBezeichung(periode) : "Jahr " + GetBuchungsjahr();
		switch (info.GetAuswertung())
		{
			case GewinnVerlust:
			{
				// the revenue and the expense accounts, each grouped by the choice Gruppieren; the per account (-81) groups are the two types
				b.append("Gewinn- und Verlustrechnung ").append(zeitraum).append("</h3>");
				HashMap<Integer, SaldoInfo> salden = GetKontoSaldoMap(periode >= 1 && periode <= 12 ? periode : 12, periode >= 1 && periode <= 12, Auswahl(info));
				long erlöse = Gruppen(b, info, salden, this::IsErlöskonto, info.GetGruppierenInfo() == -81 ? "" : "Erlöse – ", e -> e.getValue().GetHaben() - e.getValue().GetSoll());
				long aufwand = Gruppen(b, info, salden, this::IsAufwandkonto, info.GetGruppierenInfo() == -81 ? "" : "Aufwand – ", e -> e.getValue().GetSoll() - e.getValue().GetHaben());
				b.append("<table>");
				Zeile(b, "<b>Erlöse</b>", erlöse);
				Zeile(b, "<b>Aufwand</b>", aufwand);
				Zeile(b, "<b>Ergebnis</b>", erlöse - aufwand);
				break;
			}
			case Steuern:
			{
				// a month's own tax (the bookings of the period, without the earlier ones), the year's with its opening balance
				boolean monat = periode >= 1 && periode <= 12;
				b.append("Umsatzsteuer und Vorsteuer ").append(zeitraum).append("</h3><table>");
				for (Map.Entry<Integer, SaldoInfo> e : new java.util.TreeMap<>(GetKontoSaldoMap(monat ? periode : 12, monat, Auswahl(info))).entrySet())
				{
					long eröffnung = monat ? 0 : e.getValue().GetEröffnungssaldo();
					if (e.getValue().getAnzahlBuchungen() + eröffnung != 0 && e.getKey() != 0 && (IsVorsteuerkonto(e.getKey()) || IsUmsatzsteuerkonto(e.getKey())))
						Zeile(b, e.getKey() + " " + e.getValue().getBezeichnung(), e.getValue().GetSoll() - e.getValue().GetHaben() + eröffnung);
				}
				break;
			}
			case SummenSalden:
			{
				b.append("Summen und Salden ").append(zeitraum).append("</h3>");
				Gruppen(b, info, GetKontoSaldoMap(periode >= 1 && periode <= 12 ? periode : 12, false, Auswahl(info)), konto -> true, "",
					e -> e.getValue().GetEndSaldo() + e.getValue().GetEröffnungssaldo());
				b.append("<table>");
				break;
			}
			case Unbekannt:
			{
				b.append("Buchungen auf unbekannten Konten ").append(zeitraum).append("</h3><table>");
				for (IObjectInfo x : GetBuchungenInfoList(info))
					if (IsKonto(x.GetDatenInt(SOLL)) == false || IsKonto(x.GetDatenInt(HABEN)) == false)
						Zeile(b, x.GetDatenInt(TA) + ": " + x.GetDatenInt(SOLL) + " an " + x.GetDatenInt(HABEN) + " " + x.GetDatenText(TEXT), x.GetDatenLong(BETRAG));
				break;
			}
			default:
			{
				b.append(info.GetAuswertung() == AuswertungInfo.Auswertung.Kontoauszug ? "Kontoauszug " + (info.getKonto() != 0 ? info.getKonto() + " " + GetKontoBezeichnung(info.getKonto()) + " " : "") : "Journal ")
					.append(zeitraum).append("</h3><table>");
				// the Kontoauszug of all booked accounts: the bookings of each account in a block of its own, on a new page with "Neue Seite pro Konto"
				boolean pro_konto = info.GetAuswertung() == AuswertungInfo.Auswertung.Kontoauszug && info.getKonto() == 0;
				java.util.TreeMap<Integer, List<IObjectInfo>> konten = new java.util.TreeMap<>();
				for (IObjectInfo x : GetBuchungenInfoList(info))
					for (int konto : pro_konto ? new int[] { x.GetDatenInt(SOLL), x.GetDatenInt(HABEN) } : new int[] { -1 })
						konten.computeIfAbsent(konto, k -> new ArrayList<>()).add(x);
				for (Map.Entry<Integer, List<IObjectInfo>> k : konten.entrySet())
				{
					if (pro_konto)
						b.append("</table><h4").append(k.getKey().equals(konten.firstKey()) || !info.IsNeueSeite() ? "" : NEUE_SEITE).append(">").append(k.getKey()).append(" ")
							.append(GetKontoBezeichnung(k.getKey())).append("</h4><table>");
					for (IObjectInfo x : k.getValue())
					{
						// "Akte u. Bearbeiter anzeigen": the booking's Akte and the short sign of who booked it
						IObjectInfo akte = info.isAkteBearbeiter() && ZenlatroUID.IsValid(x.GetDatenZenlatroUID(AKTE)) ? Network.FromUID(x.GetDatenZenlatroUID(AKTE)) : null;
						Zeile(b, StringHelper.datum_kurz(x.GetDatenDate(BELEGDATUM).GetDate()) + " " + x.GetDatenInt(TA) + ": " + x.GetDatenInt(SOLL) + " an "
							+ x.GetDatenInt(HABEN) + " " + x.GetDatenText(TEXT) + (akte == null ? "" : " – " + akte.GetItemText(18400))
							+ (info.isAkteBearbeiter() ? " – " + x.GetDatenText(KUERZEL) : ""), x.GetDatenLong(BETRAG));
					}
				}
			}
		}
		return b.append("</table></body></html>").toString();
	}

	/**
	 * The accounts (but 0) of the balances that konten takes, all (-10) or the booked or opened ones, grouped by the choice Gruppieren: by
	 * account type (-81), account group (-82), number block (-83) or tax key of the account (-84). Each group under its name after titel (on a
	 * new page with "Neue Seite pro …"), its accounts with their wert (none with -15, "Konten zusammenfassen") and its sum; the sum of all.
	 */
	long Gruppen(StringBuilder b, AuswertungInfo info, Map<Integer, SaldoInfo> salden, Predicate<Integer> konten, String titel,
		java.util.function.ToLongFunction<Map.Entry<Integer, SaldoInfo>> wert)
	{
		java.util.TreeMap<Integer, List<Map.Entry<Integer, SaldoInfo>>> gruppen = new java.util.TreeMap<>();
		for (Map.Entry<Integer, SaldoInfo> e : new java.util.TreeMap<>(salden).entrySet())
			if (e.getKey() != 0 && konten.test(e.getKey()) && (info.getKontoinfo() == -10 || e.getValue().getAnzahlBuchungen() + e.getValue().GetEröffnungssaldo() != 0))
			{
				KontoInfo k = Konto(e.getKey());
				int gruppe = info.GetGruppierenInfo() == -83 ? e.getKey() / 1000 : info.GetGruppierenInfo() == -82 ? (k == null ? 0 : k.get_gruppe())
					: info.GetGruppierenInfo() == -84 ? GetVorschlagSchlüssel(e.getKey(), 0) : (k == null ? KontoTyp.sonstige : k.get_konto_typ()).ordinal();
				gruppen.computeIfAbsent(gruppe, g -> new ArrayList<>()).add(e);
			}
		long alle = 0;
		for (Map.Entry<Integer, List<Map.Entry<Integer, SaldoInfo>>> g : gruppen.entrySet())
		{
			int n = g.getKey();
			String name = titel + (info.GetGruppierenInfo() == -83 ? "Nummernblock " + n * 1000 + " – " + (n * 1000 + 999)
				: info.GetGruppierenInfo() == -82 ? (n == 0 ? "Keine Gruppe" : "Gruppe " + n)
				: info.GetGruppierenInfo() == -84 ? (n == 0 ? "ohne Steuer" : GetSKRLogik().GetSchlüsselBezeichnung(n)) : KontoTyp.values()[n].name());
			long summe = 0;
			b.append("<h4").append(info.IsNeueSeite() && n != gruppen.firstKey() ? NEUE_SEITE : "").append(">").append(name).append("</h4><table>");
			for (Map.Entry<Integer, SaldoInfo> e : g.getValue())
			{
				long saldo = wert.applyAsLong(e);
				summe += saldo;
				if (info.getKontoinfo() != -15)
					Zeile(b, e.getKey() + " " + e.getValue().getBezeichnung(), saldo);
			}
			Zeile(b, "<b>Summe " + name + "</b>", summe);
			b.append("</table>");
			alle += summe;
		}
		return alle;
	}

	/** A group or account that "Neue Seite pro …" puts on a new printed page. */
	static final String NEUE_SEITE = " style=\"page-break-before:always\"";

	static void Zeile(StringBuilder b, String text, long betrag)
	{
		b.append("<tr><td>").append(text).append("</td><td align=right>").append(StringHelper.Betrag(betrag)).append("</td></tr>");
	}
}
