package de.zenlatro.core.helper;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.KeyStroke;

/**
 * String conversions in the German notation of the program: amounts in cents as "1.234,56",
 * dates as "dd.MM.yyyy", yes/no as "JA"/"NEIN", tags as "&lt;name&gt;value&lt;/name&gt;".
 */
public class StringHelper {

	private static final DecimalFormatSymbols DE = DecimalFormatSymbols.getInstance(Locale.GERMANY);

	// ---------------------------------------------------------------- format

	/** String.format in which null arguments print as "". */
	public static String Format(String format, Object... args)
	{
		Object[] werte = args == null ? new Object[0] : args.clone();
		for (int i = 0; i < werte.length; i++) if (werte[i] == null) werte[i] = "";
		return String.format(format, werte);
	}

	/** Picks the text for none, one or many and puts the number in. */
	public static String FormatAnzahl(String keine, String eins, String viele, int anzahl)
	{
		return Format(anzahl == 0 ? keine : anzahl == 1 ? eins : viele, anzahl);
	}

	public static String Repeat(String text, int anzahl) { return anzahl <= 0 ? "" : text.repeat(anzahl); }

	public static void Replace(StringBuilder builder, String alt, String neu)
	{
		if (alt == null || alt.isEmpty()) return;
		String ersatz = neu == null ? "" : neu;
		for (int pos = builder.indexOf(alt); pos >= 0; pos = builder.indexOf(alt, pos + ersatz.length()))
			builder.replace(pos, pos + alt.length(), ersatz);
	}

	public static String ReplaceDoppelSpace(String text)
	{
		String ergebnis = GetText(text);
		while (ergebnis.contains("  ")) ergebnis = ergebnis.replace("  ", " ");
		return ergebnis;
	}

	/** Puts the value in place of every occurrence of the placeholder. */
	public static String ReplaceValue(String text, String platzhalter, String wert) { return GetText(text).replace(platzhalter, GetText(wert)); }

	public static String Trim(String text) { return GetText(text).trim(); }

	/** Whether the text (case ignored) contains every word. */
	public static boolean MatchWortListe(String text, String[] wort_liste)
	{
		String t = GetText(text).toLowerCase();
		for (String wort : wort_liste) if (!t.contains(wort.toLowerCase())) return false;
		return true;
	}

	public static String ReplaceTab(String text, String ersatz) { return GetText(text).replace("\t", ersatz); }

	public static String AnfangGross(String text)
	{
		if (IsEmpty(text)) return GetText(text);
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}

	/** Cuts the text to at most max characters, ending in "..." when it was cut. */
	public static String TextBegrenzen(String text, int max)
	{
		String t = GetText(text);
		if (t.length() <= max) return t;
		return max > 3 ? t.substring(0, max - 3) + "..." : t.substring(0, Math.max(0, max));
	}

	public static String TextCut(String text, int max)
	{
		String t = GetText(text);
		return t.length() <= max ? t : t.substring(0, max);
	}

	/** Pads the text with ch on the right up to a multiple of block characters. */
	public static String FillTextBlockWithCharRight(String text, int block, char ch)
	{
		StringBuilder builder = new StringBuilder(GetText(text));
		while (block > 0 && builder.length() % block != 0) builder.append(ch);
		return builder.toString();
	}

	// ---------------------------------------------------------------- null and empty

	public static String GetText(String text) { return text == null ? "" : text; }
	public static boolean IsEmpty(String text) { return text == null || text.isEmpty(); }
	public static boolean IsBlank(String text) { return text == null || text.trim().isEmpty(); }
	public static String GetZusatzWennLeer(String text, String zusatz) { return IsBlank(text) ? zusatz : text; }
	public static String GetZusatzWennNichtLeer(String text, String zusatz) { return IsBlank(text) ? "" : zusatz; }

	// ---------------------------------------------------------------- yes/no

	public static String JaNein(boolean wert) { return wert ? "JA" : "NEIN"; }
	public static boolean JaNein(String text) { return text != null && "JA".equalsIgnoreCase(text.trim()); }
	public static String JaNeinAlsText(boolean wert) { return wert ? "Ja" : "Nein"; }
	public static String JaNeinLowerCase(boolean wert) { return wert ? "ja" : "nein"; }
	public static String bool(boolean wert) { return wert ? "true" : "false"; }

	public static boolean bool(String text)
	{
		if (text == null) return false;
		String t = text.trim();
		return t.equalsIgnoreCase("true") || t.equalsIgnoreCase("JA") || t.equals("1");
	}

	// ---------------------------------------------------------------- numbers

	public static String Int(int wert) { return Integer.toString(wert); }
	public static String Int(Integer wert) { return wert == null ? "" : wert.toString(); }
	public static String Long(long wert) { return Long.toString(wert); }
	public static String Number(int wert) { return Integer.toString(wert); }

	/** Parses an int; throws ZenlatroParseException when the text is none. */
	public static int Int(String text)
	{
		try {
			return Integer.parseInt(GetText(text).trim());
		} catch (NumberFormatException e) {
			throw new ZenlatroParseException(String.format("'%s' ist keine Zahl", text));
		}
	}

	/** Parses an int; 0 when the text is none. */
	public static int IntExt(String text)
	{
		try {
			return Integer.parseInt(GetText(text).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static long LongExt(String text)
	{
		try {
			return Long.parseLong(GetText(text).trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public static boolean IsZahl(String text)
	{
		String t = GetText(text).trim();
		return !t.isEmpty() && t.chars().allMatch(Character::isDigit);
	}

	/** Thousands with dots, e.g. 1234567 gives "1.234.567". */
	public static String Ganzzahl(long wert) { return new DecimalFormat("#,##0", DE).format(wert); }

	public static String Double(double wert) { return new DecimalFormat("#,##0.##", DE).format(wert); }

	public static String Double(double wert, int stellen)
	{
		return new DecimalFormat(stellen > 0 ? "#,##0." + "0".repeat(stellen) : "#,##0", DE).format(wert);
	}

	/** "1.234,5" (or "1234.5") as a number; throws ZenlatroParseException when it is none. */
	public static double Double(String text)
	{
		String t = GetText(text).replace(" ", "").trim();
		if (t.contains(",")) t = t.replace(".", "").replace(',', '.');
		try {
			return java.lang.Double.parseDouble(t);
		} catch (NumberFormatException e) {
			throw new ZenlatroParseException(String.format("'%s' ist keine Zahl", text));
		}
	}

	/** A fee rate such as 1,3. */
	public static String Satz(double satz) { return new DecimalFormat("0.0##", DE).format(satz); }

	/** Cents as "1.234,56". */
	public static String Betrag(long cent)
	{
		return (cent < 0 ? "-" : "") + new DecimalFormat("#,##0.00", DE).format(Math.abs(cent) / 100.0);
	}

	public static String Betrag(int cent) { return Betrag((long) cent); }

	/** "1.234,56" (or "1234.56") as cents, a plain whole number ("123456", as Long(cent) writes it) is already cents; throws ZenlatroParseException when it is no amount. */
	public static long Betrag(String text)
	{
		String t = GetText(text).replace("€", "").replace(" ", "").trim();
		if (t.isEmpty()) return 0;
		if (t.matches("-?\\d+")) return Long.parseLong(t);
		if (t.contains(",")) t = t.replace(".", "").replace(',', '.');
		try {
			return new java.math.BigDecimal(t).movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
		} catch (RuntimeException e) {
			throw new ZenlatroParseException(String.format("'%s' ist kein Betrag", text));
		}
	}

	/** Like Betrag(String), but 0 when the text is no amount. */
	public static long BetragExt(String text)
	{
		try {
			return Betrag(text);
		} catch (ZenlatroParseException e) {
			return 0;
		}
	}

	/** The sign of a currency given by its ISO code, e.g. "€" for EUR. */
	public static String Währung(String iso)
	{
		try {
			return java.util.Currency.getInstance(Trim(iso).toUpperCase()).getSymbol(Locale.GERMANY);
		} catch (IllegalArgumentException e) {
			return Trim(iso);
		}
	}

	public static String GetMegaByteOrKiloByte(long bytes)
	{
		if (bytes >= 1024L * 1024L) return Double(bytes / (1024.0 * 1024.0), 1) + " MB";
		return Double(Math.max(1, Math.round(bytes / 1024.0)), 0) + " KB";
	}

	/** Seconds as "h:mm". */
	public static String DauerInMinutenShort(long sekunden)
	{
		long minuten = Math.abs(sekunden) / 60;
		return String.format("%s%d:%02d", sekunden < 0 ? "-" : "", minuten / 60, minuten % 60);
	}

	/** Minutes as "3 Stunden 5 Minuten". */
	public static String DauerInMinutenLong(int minuten)
	{
		int stunden = minuten / 60, rest = minuten % 60;
		return String.format("%d %s %d %s", stunden, stunden == 1 ? "Stunde" : "Stunden", rest, rest == 1 ? "Minute" : "Minuten");
	}

	/** Seconds as "h:mm:ss". */
	public static String DauerInSekundenShort(long sekunden)
	{
		long s = Math.abs(sekunden);
		return String.format("%s%d:%02d:%02d", sekunden < 0 ? "-" : "", s / 3600, (s / 60) % 60, s % 60);
	}

	/**
	 * "nummer-jahr" or "nummer/jahr" as the stored Aktenzeichen value jahr * 100000 + nummer; without a year
	 * the given year is taken, a two-digit year above Global.GetJahrhundertgrenze() is 19xx. 0 when it is none.
	 */
	public static long GetAktenzeichenFromText(String text, long jahr)
	{
		String t = GetText(text).trim();
		Matcher m = Pattern.compile("(\\d+)\\s*(?:[-/]\\s*(\\d*))?").matcher(t);
		if (!m.matches()) return 0;
		try {
			long nummer = Long.parseLong(m.group(1));
			if (m.group(2) != null && !m.group(2).isEmpty())
			{
				jahr = Long.parseLong(m.group(2));
				if (jahr < 100) jahr += jahr > Global.GetJahrhundertgrenze() ? 1900 : 2000;
				else if (jahr < 1900) jahr = 1900;
			}
			if (nummer > 99999) return 0;
			return jahr * 100000L + nummer;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---------------------------------------------------------------- lists

	public static String[] GetSplitArray(String text, String trenner)
	{
		return Arrays.stream(GetText(text).split(Pattern.quote(trenner))).filter(s -> !s.isEmpty()).toArray(String[]::new);
	}

	public static List<String> GetNewLines(String text) { return new ArrayList<>(Arrays.asList(GetText(text).split("\\r?\\n|\\r"))); }

	public static String GetKommaList(List<String> list) { return list == null ? "" : String.join(", ", list); }

	public static String GetKommaListMitUnd(List<String> list) { return GetAufzählungMitUnd(list, false); }

	/** The entries of both lists in order, each once. */
	public static List<String> MergeList(List<String> list1, List<String> list2)
	{
		Set<String> merge_set = new LinkedHashSet<>();
		if (list1 != null) merge_set.addAll(list1);
		if (list2 != null) merge_set.addAll(list2);
		return new ArrayList<>(merge_set);
	}

	/** "a, b und c"; with hochkomma each entry stands in single quotes. */
	public static String GetAufzählungMitUnd(List<String> list, boolean hochkomma)
	{
		if (list == null || list.isEmpty()) return "";
		List<String> eintrag_list = new ArrayList<>();
		for (String s : list) eintrag_list.add(hochkomma ? "'" + s + "'" : s);
		if (eintrag_list.size() == 1) return eintrag_list.get(0);
		return String.join(", ", eintrag_list.subList(0, eintrag_list.size() - 1)) + " und " + eintrag_list.get(eintrag_list.size() - 1);
	}

	/** Splits at commas and trims each part; empty parts are kept only with leere. */
	public static List<String> GetListFromKommaText(String text, boolean leere)
	{
		List<String> list = new ArrayList<>();
		for (String s : GetText(text).split(",")) if (leere || !s.trim().isEmpty()) list.add(s.trim());
		return list;
	}

	/** name, "name (Kopie)", "name (Kopie 2)" ... whichever is not in the list yet. */
	public static String GetUniqueCopyName(String name, List<String> name_list)
	{
		String neu = name + " (Kopie)";
		for (int i = 2; name_list != null && name_list.contains(neu); i++) neu = name + " (Kopie " + i + ")";
		return neu;
	}

	// ---------------------------------------------------------------- search

	/** The text before the first separator (all of it without separator). */
	public static String GetBisString(String text, String trenner)
	{
		String t = GetText(text);
		int pos = t.indexOf(trenner);
		return pos < 0 ? t : t.substring(0, pos);
	}

	/** The text after the first separator ("" without separator). */
	public static String GetVonString(String text, String trenner)
	{
		String t = GetText(text);
		int pos = t.indexOf(trenner);
		return pos < 0 ? "" : t.substring(pos + trenner.length());
	}

	public static String SubStringBis(String text, String trenner) { return GetBisString(text, trenner).trim(); }

	/** "Name, Vorname" or "Vorname Name": the surname. */
	public static String GetNachname(String text)
	{
		String t = Trim(text);
		if (t.contains(",")) return GetBisString(t, ",").trim();
		int pos = t.lastIndexOf(' ');
		return pos < 0 ? t : t.substring(pos + 1);
	}

	/** "Name, Vorname" or "Vorname Name": the first name ("" for a single word). */
	public static String GetVorname(String text)
	{
		String t = Trim(text);
		if (t.contains(",")) return GetVonString(t, ",").trim();
		int pos = t.lastIndexOf(' ');
		return pos < 0 ? "" : t.substring(0, pos).trim();
	}

	public static String SubString(String text, int von)
	{
		String t = GetText(text);
		return von >= t.length() ? "" : t.substring(Math.max(0, von));
	}

	public static String SubString(String text, int von, int bis)
	{
		String t = GetText(text);
		int v = Math.max(0, Math.min(von, t.length())), b = Math.max(v, Math.min(bis, t.length()));
		return t.substring(v, b);
	}

	/** The word that ends before pos: runs back from pos-1 over blanks, then over letters and digits. */
	public static String SearchBackToLetter(String text, int pos)
	{
		String t = GetText(text);
		int ende = Math.min(pos, t.length());
		while (ende > 0 && t.charAt(ende - 1) == ' ') ende--;
		int anfang = ende;
		while (anfang > 0 && Character.isLetterOrDigit(t.charAt(anfang - 1))) anfang--;
		return t.substring(anfang, ende);
	}

	/** The word that starts at pos: skips blanks, then runs over letters and digits. */
	public static String SearchForwardToLetter(String text, int pos)
	{
		String t = GetText(text);
		int anfang = Math.max(0, pos);
		while (anfang < t.length() && t.charAt(anfang) == ' ') anfang++;
		int ende = anfang;
		while (ende < t.length() && Character.isLetterOrDigit(t.charAt(ende))) ende++;
		return t.substring(Math.min(anfang, t.length()), ende);
	}

	/** From pos up to the next stop text (or the end). */
	public static String SearchForwardTo(String text, int pos, String stop)
	{
		String t = GetText(text);
		if (pos >= t.length()) return "";
		int ende = t.indexOf(stop, Math.max(0, pos));
		return t.substring(Math.max(0, pos), ende < 0 ? t.length() : ende);
	}

	// ---------------------------------------------------------------- tags and html

	/** The content of the first &lt;tag&gt;...&lt;/tag&gt; ("" when missing). */
	public static String GetTag(String text, String tag)
	{
		String t = GetText(text);
		int anfang = t.indexOf("<" + tag + ">");
		if (anfang < 0) return "";
		anfang += tag.length() + 2;
		int ende = t.indexOf("</" + tag + ">", anfang);
		return ende < 0 ? t.substring(anfang) : t.substring(anfang, ende);
	}

	/** Removes every element &lt;tag ...&gt;...&lt;/tag&gt; together with its content (case ignored). */
	public static String RemoveTag(String text, String tag)
	{
		String t = GetText(text);
		t = t.replaceAll("(?is)<" + Pattern.quote(tag) + "\\b[^>]*>.*?</" + Pattern.quote(tag) + "\\s*>", "");
		return t.replaceAll("(?is)<" + Pattern.quote(tag) + "\\b[^>]*/?>", "");
	}

	public static String ConvertToHtml(String text)
	{
		return GetText(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "<br>");
	}

	public static String HtmlToPlainText(String html) { return ConvertFromHtml(html).trim(); }

	public static String ConvertFromHtml(String html)
	{
		String text = GetText(html).replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&quot;", "\"");
		// the umlauts, sharp s, euro and section sign (as a mail template writes them) and numbered characters; '&amp;' last
		Matcher m = Pattern.compile("&(#x\\p{XDigit}+|#\\d+|[AOUaou]uml|szlig|euro|sect);").matcher(text);
		StringBuilder ergebnis = new StringBuilder();
		while (m.find())
		{
			String name = m.group(1);
			String zeichen = name.startsWith("#x") ? Character.toString(Integer.parseInt(name.substring(2), 16))
				: name.startsWith("#") ? Character.toString(Integer.parseInt(name.substring(1)))
				: name.endsWith("uml") ? String.valueOf("ÄÖÜäöü".charAt("AOUaou".indexOf(name.charAt(0))))
				: name.equals("szlig") ? "ß" : name.equals("euro") ? "€" : "§";
			m.appendReplacement(ergebnis, Matcher.quoteReplacement(zeichen));
		}
		return m.appendTail(ergebnis).toString().replace("&amp;", "&");
	}

	// ---------------------------------------------------------------- mail

	/** "Name &lt;a@b.de&gt;" gives "a@b.de". */
	public static String GetMailAdressPart(String adresse)
	{
		String t = GetText(adresse).trim();
		int anfang = t.lastIndexOf('<'), ende = t.lastIndexOf('>');
		return anfang >= 0 && ende > anfang ? t.substring(anfang + 1, ende).trim() : t;
	}

	/** "Name &lt;a@b.de&gt;" gives "Name" ("" without display part). */
	public static String GetMailDisplayPart(String adresse)
	{
		String t = GetText(adresse).trim();
		int anfang = t.lastIndexOf('<');
		if (anfang < 0) return "";
		String name = t.substring(0, anfang).trim();
		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) name = name.substring(1, name.length() - 1);
		return name.trim();
	}

	public static String GetMailAddress(String adress_part, String display_part)
	{
		return IsBlank(display_part) ? GetText(adress_part) : String.format("%s <%s>", display_part.trim(), GetText(adress_part));
	}

	public static URL AddFileToURLPath(URL url, String file)
	{
		try {
			String pfad = url.toString();
			return new URL(pfad.endsWith("/") || GetText(file).startsWith("/") ? pfad + file : pfad + "/" + file);
		} catch (MalformedURLException e) {
			throw new ZenlatroException(e.getMessage());
		}
	}

	public static String GetKeyStrokeText(KeyStroke keystroke)
	{
		if (keystroke == null) return "";
		String modifier = java.awt.event.InputEvent.getModifiersExText(keystroke.getModifiers());
		String taste = java.awt.event.KeyEvent.getKeyText(keystroke.getKeyCode());
		return modifier.isEmpty() ? taste : modifier + "+" + taste;
	}

	// ---------------------------------------------------------------- dates

	/** An undefined date (MyCalendar.IsUndefined: none, 1.1.1800 or the open end) gives "". */
	private static String Fmt(String pattern, Date date) { return MyCalendar.IsUndefined(date) ? "" : new SimpleDateFormat(pattern).format(date); }

	public static String datum(Date date) { return Fmt("dd.MM.yyyy HH:mm:ss", date); }
	public static String datum_ohne_zeit(Date date) { return Fmt("dd.MM.yyyy", date); }
	public static String datum_ohne_zeit_kurz(Date date) { return Fmt("dd.MM.yy", date); }
	public static String datum_zeit_kurz(Date date) { return Fmt("dd.MM.yy HH:mm", date); }
	public static String datum_zeit_filename(Date date) { return Fmt("yyyyMMdd_HHmmss", date); }
	public static String zeit_ohne_datum(Date date) { return Fmt("HH:mm", date); }
	public static String datum_zeit_lang(Date date) { return MyCalendar.IsUndefined(date) ? "" : new SimpleDateFormat("EEEE, d. MMMM yyyy, HH:mm 'Uhr'", Locale.GERMANY).format(date); }
	public static String datum_kurz(Date date) { return Fmt("dd.MM.yyyy", date); }
	public static String datum_kurz(LocalDate date) { return date == null ? "" : date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")); }
	/** "Heute" for a date of today, else the date without time. */
	public static String datum_oder_heute(Date date) { return date != null && Fmt("yyyyMMdd", date).equals(Fmt("yyyyMMdd", new Date())) ? "Heute" : datum_ohne_zeit(date); }

	/** Parses the forms written by datum and datum_ohne_zeit; throws ZenlatroParseException otherwise. */
	public static Date datum(String text)
	{
		Date date = datumExt(text);
		if (date == null) throw new ZenlatroParseException(String.format("'%s' ist kein Datum", text));
		return date;
	}

	/** Like datum(String), but null when the text is no date. */
	public static Date datumExt(String text)
	{
		String t = GetText(text).trim();
		for (String pattern : new String[] { "dd.MM.yyyy HH:mm:ss", "dd.MM.yy HH:mm", "dd.MM.yy", "dd.MM.yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" })
		{
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			try {
				java.text.ParsePosition pos = new java.text.ParsePosition(0);
				Date date = format.parse(t, pos);
				if (date != null && pos.getIndex() == t.length()) return date;
			} catch (RuntimeException e) {
				// next pattern
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- sort

	/** Sorts German text by the rules of the German locale (umlauts beside their vowels, case second). */
	public static class GermanComparator implements Comparator<String> {
		private final Collator m_collator = Collator.getInstance(Locale.GERMANY);

		@Override
		public int compare(String a, String b) { return m_collator.compare(GetText(a), GetText(b)); }
	}
}
