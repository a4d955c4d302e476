/*
 * Static access point for office-wide data, read through the client manager that Network provides.
 * It covers the office's address and bank texts, document variables, parameters stored on the
 * KanzleiDaten object, the Aktenkreise that hand out Aktenzeichen and Ablagezeichen, Rechnung
 * years, Bearbeiter, courts and the template lists that fill combos. Most getters read a field by
 * numeric id through IObjectInfo and return "" or a default when the office object is missing.
 * Aktenzeichen and Rechnungsnummern share one packed long of year and running number. The only
 * state kept here is m_last_update, which Exit empties.
 */
package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.helper.script.ScriptControlHelper;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.swing.control.ComboControl;
import persistent.DezernatParam;
import persistent.IObjectInfo;
import persistent.QPtAktenNummernKreis;
import persistent.QPtAkte;
import persistent.QPtBasisRechnung;
import persistent.QPtGericht;
import persistent.QPtPerson;
import persistent.QPtRechnungVerwaltung;

/**
 * Static facade over the office data (KanzleiDaten object), the Aktenkreise with their number
 * counters, the Bearbeiter and the template lists.
 */
public class KanzleiDaten
{
	// getter ids of KanzleiDaten
	static final int BEZEICHNUNG = 11510, STRASSE = 11502, PLZ = 11504, ORT = 11512, TELEFON_VORWAHL = 11511, TELEFON = 11503,
			TELEFAX_VORWAHL = 11513, TELEFAX = 11514, INSTITUT = 11500, BLZ = 11516, KONTONUMMER = 11520, KONTOINHABER = 11568,
			BIC = 11533, IBAN = 11534, UST_ID = 11519, KOLLISION_PROTOKOLL = 11536, RECHNUNG_DEBIT = 11564;
	// ids of the Aktenkreis: next Aktenzeichen/Ablagezeichen (read / write), own formats, number
	static final int KREIS_AKTENZEICHEN = 13400, KREIS_ABLAGEZEICHEN = 13401, KREIS_ANWENDER_AZ = 13402, KREIS_AZ_SCRIPT = 13403,
			KREIS_ANWENDER_ABLAGE = 13404, KREIS_ABLAGE_SCRIPT = 13405, KREIS_NUMMER = 13410, SET_KREIS_AKTENZEICHEN = 13600,
			SET_KREIS_ABLAGEZEICHEN = 13601;
	// Vorlage: name, for Akte/Person/Ordner; Referat kürzel; Bearbeiter name and kürzel
	static final int VORLAGE_NAME = 20303, VORLAGE_AKTE = 20308, VORLAGE_PERSON = 20309, VORLAGE_ORDNER = 20310,
			REFERAT_KUERZEL = 21812, WV_TAGE = 15601, BEARBEITER_NAME = 17600, BEARBEITER_KUERZEL = 16234, RECHNUNGSNUMMER = 13301,
			GERICHT_KEY = 5300, AKTE_LAGERORT = 9610, DEZERNAT_LISTE = 9661;
	/** An Aktenzeichen packs the running number and the year: jahr * FAKTOR + nummer. */
	static final long FAKTOR = 100000L;

	/**
	 * The array index is the colour flag stored on Akten and Ordner, with flag 0 meaning no
	 * colour. GetAkteIcon and the Fill*Farbe combos depend on this order.
	 */
	static final String[] FARBEN = { "keine Farbe", "Rot", "Orange", "Gelb", "Grün", "Blau", "Violett", "Grau" };

	private static IClientManager CM()
	{
		// Every server access below goes through this call; the manager is fetched anew each time
		// and not kept in a field.
		return Network.GetClientManager();
	}

	public static IObjectInfo GetKanzleidaten()
	{
		return CM().GetKanzleiDaten();
	}

	static String Text(int id)
	{
		// Network.IsClientManager is checked first so that office texts can be asked for before a
		// client manager exists; in that case the result is "".
		IObjectInfo k = Network.IsClientManager() ? GetKanzleidaten() : null;
		return k == null ? "" : k.GetDatenText(id);
	}

	public static void Exit()
	{
		m_last_update.clear();
	}

	public static long GetDBNummer()
	{
		return CM().GetDbNummer();
	}

	// ---- office data

	public static String GetKanzlei()
	{
		return GetKanzleiBezeichnung();
	}

	public static String GetKanzleiBezeichnung()
	{
		return Text(BEZEICHNUNG);
	}

	public static String GetKanzleiStrasse()
	{
		return Text(STRASSE);
	}

	public static String GetKanzleiPlz()
	{
		return Text(PLZ);
	}

	public static String GetKanzleiOrt()
	{
		return Text(ORT);
	}

	public static String GetKanzleiTelefon()
	{
		// Area code and number are joined by a space, and trim removes that space when a part is
		// empty: "" and "12345" give "12345", and two empty parts give "".
		return (Text(TELEFON_VORWAHL) + " " + Text(TELEFON)).trim();
	}

	public static String GetKanzleiTelefax()
	{
		return (Text(TELEFAX_VORWAHL) + " " + Text(TELEFAX)).trim();
	}

	/** The office data keep no e-mail (neither the Kanzleidaten pages nor the first login ask for one): "". */
	public static String GetKanzleiMail()
	{
		return "";
	}

	/** Street, postcode and town in one line. */
	public static String GetKanzleiAnschrift()
	{
		// Trim only clears blanks at the ends, so with all three parts empty the result is ",".
		return (GetKanzleiStrasse() + ", " + GetKanzleiPlz() + " " + GetKanzleiOrt()).trim();
	}

	public static Map<String, String> GetDocTexte()
	{
		// LinkedHashMap keeps the insertion order, so ReplaceKanzleiDaten replaces the variables
		// in this order. The map is rebuilt on each call and so always reads the office object
		// afresh.
		Map<String, String> map = new LinkedHashMap<>();
		map.put("KANZLEI.BEZEICHNUNG", GetKanzleiBezeichnung());
		map.put("KANZLEI.STRASSE", GetKanzleiStrasse());
		map.put("KANZLEI.PLZ", GetKanzleiPlz());
		map.put("KANZLEI.ORT", GetKanzleiOrt());
		map.put("KANZLEI.TELEFON", GetKanzleiTelefon());
		map.put("KANZLEI.TELEFAX", GetKanzleiTelefax());
		map.put("KANZLEI.MAIL", GetKanzleiMail());
		map.put("KANZLEI.USTID", Text(UST_ID));
		map.put("KANZLEI.IBAN", Text(IBAN));
		map.put("KANZLEI.BIC", Text(BIC));
		map.put("KANZLEI.BANK", Text(INSTITUT));
		return map;
	}

	/** Office value for a document variable such as "KANZLEI.ORT"; "" when unknown. */
	public static String GetDocText(String key)
	{
		return GetDocTexte().getOrDefault(key, "");
	}

	/** Replaces the office variables, written {{KANZLEI.ORT}}, in a text. */
	public static String ReplaceKanzleiDaten(String text)
	{
		if (text == null)
			return "";
		for (Map.Entry<String, String> e : GetDocTexte().entrySet())
			text = text.replace("{{" + e.getKey() + "}}", e.getValue());
		return text;
	}

	/** The office account (holder, bank, IBAN, BIC) for payments. */
	public static List<AnderkontoParam> GetKontoList()
	{
		List<AnderkontoParam> list = new ArrayList<>();
		// Without an account holder set, the office name is used as holder. The list holds at most
		// one account and stays empty when AnderkontoParam.isEmpty reports true.
		AnderkontoParam konto = new AnderkontoParam(Text(KONTOINHABER).isEmpty() ? GetKanzleiBezeichnung() : Text(KONTOINHABER), Text(INSTITUT),
				Text(IBAN), Text(BIC));
		if (konto.isEmpty() == false)
			list.add(konto);
		return list;
	}

	public static boolean IsKollisionProtokollImmer()
	{
		// Only this exact parameter text gives true; any other text, or "" when there is no office
		// object, gives false.
		return "PARAM_KOLLISION_PROTKOLL_IMMER".equals(Text(KOLLISION_PROTOKOLL));
	}

	public static boolean IsRechnungDebit()
	{
		IObjectInfo k = GetKanzleidaten();
		return k != null && k.GetDatenBool(RECHNUNG_DEBIT);
	}

	/** Days to pay a Rechnung (office parameter, 14 when unset). */
	public static int GetZahlungsziel()
	{
		IObjectInfo k = GetKanzleidaten();
		// IsParam guards the read, so an office without the parameter gets 14 days.
		return k != null && k.IsParam("ZAHLUNGSZIEL") ? k.GetParamInt("ZAHLUNGSZIEL") : 14;
	}

	/** Price in cents for a number of Akten, from the office price parameter (cents per Akte). */
	public static long BerechnePreis(long anzahl_akten)
	{
		IObjectInfo k = GetKanzleidaten();
		// For example, 120 Akten at a parameter of 50 give 6000 cents. Without an office object
		// the price is 0.
		return k == null ? 0 : anzahl_akten * k.GetParamInt("AKTE_PREIS");
	}

	// ---- dates of the last updates (office parameters)

	private static final Map<String, MyCalendar> m_last_update = new LinkedHashMap<>();

	static MyCalendar GetParamDate(String key)
	{
		IObjectInfo k = GetKanzleidaten();
		String text = k == null ? "" : k.GetParamText(key);
		try
		{
			// The parameter holds a long as decimal text, the form SetLastVorlagenUpdateDateTA
			// writes from Date.getTime. Empty or non-numeric text gives an undefined date instead
			// of an exception.
			return text == null || text.isEmpty() ? MyCalendar.Undefined() : new MyCalendar(Long.parseLong(text));
		}
		catch (NumberFormatException e)
		{
			return MyCalendar.Undefined();
		}
	}

	public static MyCalendar GetLastGerichteUpdateDate()
	{
		return GetParamDate("LAST_GERICHTE_UPDATE");
	}

	public static MyCalendar GetLastVorlagenUpdateDate()
	{
		return GetParamDate("LAST_VORLAGEN_UPDATE");
	}

	public static MyCalendar GetLastMessageUpdateDate()
	{
		return GetParamDate("LAST_MESSAGE_UPDATE");
	}

	public static void SetLastVorlagenUpdateDateTA(Date date)
	{
		IObjectInfo k = GetKanzleidaten();
		// The write runs in a TAHelper transaction that locks the office object before it sets the
		// parameter.
		new TAHelper(() -> k.SetParamText("LAST_VORLAGEN_UPDATE", String.valueOf(date.getTime()))).Lock(k).Start();
	}

	// ---- content

	static boolean IsVorhanden(Class<?> klasse)
	{
		BaseQueryInfo query = new BaseQueryInfo(klasse) {};
		// With the maximum at 1 the query asks for at most one uid, which is enough to tell
		// whether any object of the class exists.
		query.SetMaxResult(1);
		return CM().GetQueryUID(query).isEmpty() == false;
	}

	public static boolean IsAkten()
	{
		return IsVorhanden(QPtAkte.class);
	}

	public static boolean IsPersonen()
	{
		return IsVorhanden(QPtPerson.class);
	}

	public static boolean IsInhalt()
	{
		// True as soon as either kind has an object; the Akten check runs first, and the Personen
		// query runs only when no Akte exists.
		return IsAkten() || IsPersonen();
	}

	// ---- Aktenzeichen, Ablagezeichen, Rechnungsnummer

	public static long GetAktenzeichen(long nummer, long jahr)
	{
		// Example: number 123 in 2026 gives 2026 * 100000 + 123 = 202600123, and the two methods
		// below undo this with / and %. The number must stay below 100000, or it carries into the
		// year.
		return jahr * FAKTOR + nummer;
	}

	public static int GetAktenzeichenJahr(long aktenzeichen)
	{
		return (int) (aktenzeichen / FAKTOR);
	}

	public static int GetAktenzeichenNummer(long aktenzeichen)
	{
		return (int) (aktenzeichen % FAKTOR);
	}

	/** Display form "Nummer/Jahr" with a two-digit year, for example 123/26. */
	public static String GetAktenzeichenText(long aktenzeichen)
	{
		if (aktenzeichen <= 0)
			return "";
		// 202600123 shows as "123/26"; zero or a negative value means there is none and gives "".
		return String.format("%d/%02d", GetAktenzeichenNummer(aktenzeichen), GetAktenzeichenJahr(aktenzeichen) % 100);
	}

	/** The own Aktenzeichen where the Aktenkreis uses own ones, else the generated one. */
	public static String GetAktenzeichenText(int kreis, long aktenzeichen, String anwender_aktenzeichen)
	{
		// The own Aktenzeichen is used only when the circle allows own ones and the given text is
		// not empty; otherwise the packed number is formatted.
		return IsAnwenderAktenzeichen(kreis) && anwender_aktenzeichen != null && anwender_aktenzeichen.isEmpty() == false ? anwender_aktenzeichen
				: GetAktenzeichenText(aktenzeichen);
	}

	public static String GetAblagezeichenText(long ablagezeichen)
	{
		return GetAktenzeichenText(ablagezeichen);
	}

	public static long GetRechnungsnummer(long nummer, long jahr)
	{
		// Rechnungsnummern use the same packing and display as Aktenzeichen, so the examples above
		// hold for them as well.
		return GetAktenzeichen(nummer, jahr);
	}

	public static int GetRechnungsnummerJahr(long rechnungsnummer)
	{
		return GetAktenzeichenJahr(rechnungsnummer);
	}

	public static int GetRechnungsnummerNummer(long rechnungsnummer)
	{
		return GetAktenzeichenNummer(rechnungsnummer);
	}

	public static String GetRechnungsnummerText(long rechnungsnummer)
	{
		return GetAktenzeichenText(rechnungsnummer);
	}

	public static IObjectInfo GetAktenkreis(int nummer)
	{
		return CM().GetAktenkreis(nummer);
	}

	public static List<IObjectInfo> GetAktenkreisList()
	{
		List<IObjectInfo> list = new ArrayList<>(CM().GetQuery(new BaseQueryInfo(QPtAktenNummernKreis.class) {}));
		// The circles are sorted by their own number, so the result does not depend on the order
		// the query returns them in.
		list.sort(Comparator.comparingInt(o -> o.GetDatenInt(KREIS_NUMMER)));
		return list;
	}

	public static boolean IsAnwenderAktenzeichen(int kreis)
	{
		IObjectInfo aktenkreis = GetAktenkreis(kreis);
		return aktenkreis != null && aktenkreis.GetDatenBool(KREIS_ANWENDER_AZ);
	}

	public static boolean IsAnwenderAblagezeichen(int kreis)
	{
		IObjectInfo aktenkreis = GetAktenkreis(kreis);
		return aktenkreis != null && aktenkreis.GetDatenBool(KREIS_ANWENDER_ABLAGE);
	}

	/** The current (last given) Aktenzeichen of the Aktenkreis; before the first one, number 0 of this year. */
	public static long GetAktuellesAktenzeichen(int kreis)
	{
		IObjectInfo aktenkreis = GetAktenkreis(kreis);
		long zeichen = aktenkreis == null ? 0 : aktenkreis.GetDatenLong(KREIS_AKTENZEICHEN);
		// A counter of 0, or a missing circle, gives number 0 of the current year, for example
		// 202600000 in 2026. Naechstes then turns this into 202600001.
		return zeichen == 0 ? GetAktenzeichen(0, MyCalendar.currentDate().GetYear()) : zeichen;
	}

	static long Naechstes(long zeichen)
	{
		int jahr = MyCalendar.currentDate().GetYear();
		// A counter from an earlier year starts again at number 1 of this year; otherwise it goes
		// up by one. In 2026, 202500417 becomes 202600001 and 202600417 becomes 202600418.
		return GetAktenzeichenJahr(zeichen) < jahr ? GetAktenzeichen(1, jahr) : zeichen + 1;
	}

	/** The next Aktenzeichen of the Aktenkreis that no Akte of it carries; the callers write it back to the counter (13600) themselves. */
	public static long GetNeuesAktenzeichen(int kreis)
	{
		// Starts right after the counter, collects the Aktenzeichen of the circle's Akten from
		// there on, and steps past every taken one. For example, a counter of 202600010 with Akten
		// at 11, 12 and 14 gives 13. Nothing is written here.
		long zeichen = Naechstes(GetAktenkreis(kreis).GetDatenLong(KREIS_AKTENZEICHEN));
		AkteQueryInfo query = new AkteQueryInfo();
		query.SetNurAkten();
		query.SetAktenkreisNummer(kreis);
		query.SetVonAktenzeichen(zeichen);
		TreeSet<Long> vergeben = new TreeSet<>();
		// The query is limited to real Akten of this circle from zeichen on, so the set holds only
		// values the loop below can run into.
		for (IObjectInfo akte : CM().GetQuery(query))
			vergeben.add(akte.GetDatenLong(AkteQueryInfo.AKTENZEICHEN));
		while (vergeben.contains(zeichen))
			zeichen++;
		return zeichen;
	}

	/** Takes the next Ablagezeichen of the Aktenkreis; inside the caller's transaction. */
	public static long GetNeuesAblagezeichen(int kreis)
	{
		IObjectInfo aktenkreis = GetAktenkreis(kreis);
		long ablagezeichen = Naechstes(aktenkreis.GetDatenLong(KREIS_ABLAGEZEICHEN));
		// The Aktenkreis is locked before the new value goes back through the separate setter id,
		// so the change belongs to the caller's transaction.
		aktenkreis.SetLocked(500);
		aktenkreis.SetDaten(SET_KREIS_ABLAGEZEICHEN, ablagezeichen);
		return ablagezeichen;
	}

	static String Anwenderzeichen(int kreis, long aktenzeichen, IObjectInfo referat)
	{
		IObjectInfo aktenkreis = GetAktenkreis(kreis);
		String script = aktenkreis == null ? "" : aktenkreis.GetDatenText(KREIS_AZ_SCRIPT);
		// Without a script in the circle, the plain "Nummer/Jahr" text is used.
		if (script.isEmpty())
			return GetAktenzeichenText(aktenzeichen);
		IObjectInfo user = CM().GetAnmeldeBearbeiter();
		String kuerzel = user == null ? "" : user.GetDatenText(BEARBEITER_KUERZEL);
		// <REFERAT> is filled in before the script runs. The script also gets today's date, the
		// number and the logged-in Bearbeiter's Kürzel, which is "" when no one is logged in.
		script = script.replace("<REFERAT>", referat == null ? "" : referat.GetDatenText(REFERAT_KUERZEL));
		return ScriptControlHelper.GetScriptedText(script, MyCalendar.currentDate(), aktenzeichen, kuerzel);
	}

	public static String GetAktuellesAnwenderzeichen(int kreis, IObjectInfo referat)
	{
		return Anwenderzeichen(kreis, GetAktuellesAktenzeichen(kreis), referat);
	}

	public static String GetNeuesAnwenderzeichen(int kreis)
	{
		return GetNeuesAnwenderzeichen(kreis, null);
	}

	/** The own Aktenzeichen of the number GetNeuesAktenzeichen gives. */
	public static String GetNeuesAnwenderzeichen(int kreis, IObjectInfo referat)
	{
		// This uses the same search as GetNeuesAktenzeichen and reserves nothing, so repeated
		// calls give the same text until the counter or the Akten change.
		return Anwenderzeichen(kreis, GetNeuesAktenzeichen(kreis), referat);
	}

	public static IObjectInfo GetRechnungskreis(int nummer)
	{
		return CM().GetRechnungVerwaltung(nummer);
	}

	public static List<IObjectInfo> GetRecnungskreisList()
	{
		return CM().GetQuery(new BaseQueryInfo(QPtRechnungVerwaltung.class) {});
	}

	static TreeSet<Integer> RechnungJahre()
	{
		TreeSet<Integer> jahre = new TreeSet<>();
		// Rechnungen without a number (0 or less) are skipped. The TreeSet keeps each year once
		// and in ascending order, so first() and last() give the earliest and the latest year.
		for (IObjectInfo r : CM().GetQuery(new BaseQueryInfo(QPtBasisRechnung.class) {}))
			if (r.GetDatenLong(RECHNUNGSNUMMER) > 0)
				jahre.add(GetRechnungsnummerJahr(r.GetDatenLong(RECHNUNGSNUMMER)));
		return jahre;
	}

	/** Year of the first Rechnung, or this year when there is none. */
	public static int GetErsteRechnungJahr()
	{
		TreeSet<Integer> jahre = RechnungJahre();
		return jahre.isEmpty() ? MyCalendar.currentDate().GetYear() : jahre.first();
	}

	public static int GetLetzeRechnungJahr()
	{
		TreeSet<Integer> jahre = RechnungJahre();
		return jahre.isEmpty() ? MyCalendar.currentDate().GetYear() : jahre.last();
	}

	// ---- Bearbeiter

	public static List<IObjectInfo> GetAlleBearbeiter()
	{
		return CM().GetAlleBearbeiter();
	}

	public static List<IObjectInfo> GetAlleBearbeiter(boolean gesperrte, boolean fremde)
	{
		return CM().GetAlleBearbeiter(gesperrte, fremde);
	}

	public static void FillAlleBearbeiter(ComboControl combo)
	{
		combo.AppendObjectList(GetAlleBearbeiter());
	}

	public static String GetBearbeiterName(ZenlatroUID uid)
	{
		IObjectInfo b = ObjectInfoHelper.GetObject(uid);
		return b == null ? "" : b.GetItemText(BEARBEITER_NAME);
	}

	public static String GetBearbeiterKürzel(ZenlatroUID uid)
	{
		IObjectInfo b = ObjectInfoHelper.GetObject(uid);
		return b == null ? "" : b.GetDatenText(BEARBEITER_KUERZEL);
	}

	/** One Dezernat entry per Bearbeiter; the browse's own entries take their place. */
	public static List<DezernatParam> GetDerzernatParamList(IObjectInfo browse)
	{
		// When browse is null, every Bearbeiter gets a fresh DezernatParam.
		List<DezernatParam> eigene = browse == null ? null : browse.GetDataInfo(DEZERNAT_LISTE).GetDezernatParamList();
		List<DezernatParam> list = new ArrayList<>();
		for (IObjectInfo b : GetAlleBearbeiter())
		{
			DezernatParam param = null;
			// When the browse has several entries for one Bearbeiter, the last one wins because
			// param is overwritten. Entries whose uid matches no Bearbeiter from GetAlleBearbeiter
			// are not carried into the result.
			if (eigene != null)
				for (DezernatParam p : eigene)
					if (b.GetZenlatroUID().equals(p.get_bearbeiter_uid()))
						param = p;
			list.add(param != null ? param : new DezernatParam(b.GetZenlatroUID()));
		}
		return list;
	}

	// ---- Gerichte

	public static List<IObjectInfo> GetAlleGerichte()
	{
		return CM().GetQuery(new BaseQueryInfo(QPtGericht.class) {});
	}

	/** The next free court key. */
	public static long GetVorschlagGerichtKey()
	{
		// Takes the highest existing key plus one, reading every court on each call; with no
		// courts the suggestion is 1.
		long max = 0;
		for (IObjectInfo g : GetAlleGerichte())
			max = Math.max(max, g.GetDatenLong(GERICHT_KEY));
		return max + 1;
	}

	// ---- templates

	static List<String> Namen(List<IObjectInfo> list)
	{
		List<String> namen = new ArrayList<>();
		for (IObjectInfo o : list)
			namen.add(o.GetDatenText(VORLAGE_NAME));
		return namen;
	}

	static List<IObjectInfo> Fuer(List<IObjectInfo> list, int id)
	{
		// Keeps only templates whose boolean flag for the given use (Akte, Person or Ordner) is
		// set.
		List<IObjectInfo> result = new ArrayList<>();
		for (IObjectInfo o : list)
			if (o.GetDatenBool(id))
				result.add(o);
		return result;
	}

	static void Fill(ComboControl combo, Function<IClientManager, List<IObjectInfo>> list, int fuer)
	{
		// The text flag is set before the list is appended, so the combo shows each template's
		// name.
		combo.SetTextFlag(VORLAGE_NAME);
		combo.AppendObjectList(Fuer(list.apply(CM()), fuer));
	}

	public static void FillAktenReferate(ComboControl combo)
	{
		Fill(combo, IClientManager::GetReferatVorlagenList, VORLAGE_AKTE);
	}

	public static void FillOrdnerReferate(ComboControl combo)
	{
		Fill(combo, IClientManager::GetReferatVorlagenList, VORLAGE_ORDNER);
	}

	public static List<String> GetAktenReferateStringList()
	{
		return Namen(Fuer(CM().GetReferatVorlagenList(), VORLAGE_AKTE));
	}

	public static void FillAkteTerminVorlagen(ComboControl combo)
	{
		Fill(combo, IClientManager::GetTerminVorlagenList, VORLAGE_AKTE);
	}

	public static void FillOrdnerTerminVorlagen(ComboControl combo)
	{
		Fill(combo, IClientManager::GetTerminVorlagenList, VORLAGE_ORDNER);
	}

	public static void FillPersonTerminVorlagen(ComboControl combo)
	{
		Fill(combo, IClientManager::GetTerminVorlagenList, VORLAGE_PERSON);
	}

	public static void FillAkteWvVorlagen(ComboControl combo)
	{
		Fill(combo, IClientManager::GetWvVorlagenList, VORLAGE_AKTE);
	}

	public static void FillOrdnerWvVorlagen(ComboControl combo)
	{
		Fill(combo, IClientManager::GetWvVorlagenList, VORLAGE_ORDNER);
	}

	public static void FillPersonWvVorlagen(ComboControl combo)
	{
		Fill(combo, IClientManager::GetWvVorlagenList, VORLAGE_PERSON);
	}

	/** Days until a Wiedervorlage of the named template is due. */
	public static int GetVerfristenSpanne(String wv_vorlage_name)
	{
		// The first template with exactly this name wins; an unknown name gives 0 days.
		for (IObjectInfo v : CM().GetWvVorlagenList())
			if (v.GetDatenText(VORLAGE_NAME).equals(wv_vorlage_name))
				return v.GetDatenInt(WV_TAGE);
		return 0;
	}

	public static List<String> GetAktenzeichenVorlagenStringList()
	{
		return Namen(CM().GetAktenzeichenVorlagenList());
	}

	public static List<String> GetAnredeVorlagenStringList()
	{
		return Namen(CM().GetAnredeVorlagenList());
	}

	public static List<String> GetBeteiligungVorlagenStringList()
	{
		return Namen(CM().GetBeteiligungVorlagenList());
	}

	public static List<String> GetDocVorlagenStringList()
	{
		return Namen(CM().GetDocVorlagenList());
	}

	public static List<String> GetFristVorlagenStringList()
	{
		return Namen(CM().GetFristVorlagenList());
	}

	public static List<String> GetInstanzVorlagenStringList()
	{
		return Namen(CM().GetInstanzVorlagenList());
	}

	public static List<String> GetDezernatVorlagenStringList()
	{
		return Namen(CM().GetDezernatVorlagenList());
	}

	public static List<String> GetTerminVorlagenStringList()
	{
		return Namen(CM().GetTerminVorlagenList());
	}

	public static List<String> GetWvVorlagenStringList()
	{
		return Namen(CM().GetWvVorlagenList());
	}

	public static List<String> GetZeitVorlagenStringList()
	{
		return Namen(CM().GetZeitVorlagenList());
	}

	/** Fee tables of a country, newest first: flag is the table id (the year of the RVG version), text its name. The combo is
	 * filled anew; the table chosen before stays chosen. */
	public static void FillGebührenTabelle(ComboControl combo, String land_iso)
	{
		// The chosen flag is read before Clear and set again afterwards. Only Germany, or an empty
		// or null country, gets tables, each flag being the year itself; any other country leaves
		// the combo empty.
		long gewählt = combo.GetCurrentFlag();
		combo.Clear();
		if (land_iso == null || land_iso.isEmpty() || "DE".equalsIgnoreCase(land_iso))
		{
			for (int id : new int[] { 2025, 2021, 2013, 2004 })
				combo.AppendFlag(id, "RVG " + id);
		}
		combo.SetCurrentFlag(gewählt);
	}

	// ---- fixed choices

	/** Lagerorte in use by Akten and Ordner, sorted. */
	public static void FillLagerort(ComboControl combo)
	{
		TreeSet<String> orte = new TreeSet<>();
		// An AkteQueryInfo without further filters reads all candidates. The TreeSet keeps each
		// non-empty Lagerort once, in natural String order.
		for (IObjectInfo o : CM().GetQuery(new AkteQueryInfo()))
			if (o.GetDatenText(AKTE_LAGERORT).isEmpty() == false)
				orte.add(o.GetDatenText(AKTE_LAGERORT));
		combo.AppendStringList(new ArrayList<>(orte));
	}

	/**
	 * Flags are the tax rate in hundredths of a percent. A new bill is preset with the rate chosen under "Voreingestellte Mehrwertsteuer"
	 * (Covid19Helper.BearbeiteLocalUST); "Standard" is 16 % for a bill of 1.7.-31.12.2020 (a new one is dated today), else 19 %.
	 */
	public static void FillUmsatzSteuer(ComboControl combo)
	{
		combo.AppendFlag(1900, "19 %");
		combo.AppendFlag(1600, "16 %");
		combo.AppendFlag(700, "7 %");
		combo.AppendFlag(0, "0 %");
		// Both ends of the range count, and today's date decides, not the date of the bill.
		boolean satz_16 = MyCalendar.currentDate().InBetweenEqual(new MyCalendar(2020, 7, 1), new MyCalendar(2020, 12, 31));
		// The local setting is a percent value times 100, rounded to match the flags above, so 7
		// gives 700. Without a local setting the date check chooses between 1600 and 1900.
		combo.SetCurrentFlag(Math.round(LocalConfig.IsLocalUSTSatz() ? LocalConfig.GetLocalUSTSatz() * 100 : satz_16 ? 1600 : 1900));
	}

	public static void FillZeitraumCombo(ComboControl combo, int von_jahr, int bis_jahr)
	{
		// The years run from bis_jahr down to von_jahr, newest first; if von_jahr is after
		// bis_jahr nothing is added.
		for (int jahr = bis_jahr; jahr >= von_jahr; jahr--)
			combo.AppendFlag(jahr, String.valueOf(jahr));
	}

	public static void FillRechtsraumCombo(ComboControl combo)
	{
		// The third argument carries the country's ISO code next to the flag and the shown name.
		combo.AppendFlag(0, "Deutschland", "DE");
		combo.AppendFlag(1, "Österreich", "AT");
	}

	public static void FillAktenFarbe(ComboControl combo)
	{
		// Like FillAktenFarbeText, but it passes the colour number as text as a third argument.
		for (int farbe = 0; farbe < FARBEN.length; farbe++)
			combo.AppendFlag(farbe, FARBEN[farbe], "" + farbe);
	}

	public static void FillAktenFarbeText(ComboControl combo)
	{
		for (int farbe = 0; farbe < FARBEN.length; farbe++)
			combo.AppendFlag(farbe, FARBEN[farbe]);
	}

	public static void FillOrdnerFarbeText(ComboControl combo)
	{
		FillAktenFarbeText(combo);
	}

	public static ZenlatroIcon GetAkteIcon(int farbe, boolean abgelegt)
	{
		// A colour outside FARBEN's range falls back to 0, so farbe 9 with abgelegt gives
		// "akte/AkteAbgelegt0.svg".
		int f = farbe < 0 || farbe >= FARBEN.length ? 0 : farbe;
		return new ZenlatroIcon(String.format("akte/Akte%s%d.svg", abgelegt ? "Abgelegt" : "", f));
	}

	/** Prefetch of the data every session needs at once: the Bearbeiter and their names. */
	public static PrefetchHelper GetKanzleiPrefetch()
	{
		// The Bearbeiter list is fetched twice: the first copy prefetches the name as item text,
		// the second the Kürzel as data.
		return new PrefetchHelper().AddTextPrefetch(GetAlleBearbeiter(), new int[] { BEARBEITER_NAME }).AddDataPrefetch(GetAlleBearbeiter(),
				new int[] { BEARBEITER_KUERZEL });
	}
}
