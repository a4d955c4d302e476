package persistent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.auswertung.ChartParam;
import de.zenlatro.core.auswertung.HtmlChartParam;
import de.zenlatro.core.auswertung.PieChartItem;
import de.zenlatro.core.auswertung.PieChartParam;
import de.zenlatro.core.auswertung.SimpleBarChartParam;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.auswertung.AuswertungParam;

/** Class marker and schema of the stored class KanzleiDaten. */
public class QPtKanzleiDaten extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtKanzleiDaten.class)
			.Aliases(10800, 11500, 10802, 11502, 10803, 11503, 10804, 11504, 10809, 11510, 10810, 11511, 10811, 11512, 10812, 11513,
				10813, 11514, 10815, 11516, 10816, 11533, 10817, 11534, 10819, 11517, 10821, 11519, 10822, 11520, 10829, 11527, 10830, 11528,
				10832, 11536, 10833, 11537, 10834, 11538, 10835, 11539, 10836, 11540, 10837, 11541, 10838, 11542, 10839, 11543, 10840, 11544,
				10843, 11547, 10844, 11548, 10845, 11549, 10846, 11550, 10855, 11557, 10856, 11558, 10857, 11559, 10858, 11560, 10859, 11561,
				10861, 11564, 10867, 11568, 10824, 11522, 10848, 11552, 10849, 11554, 10854, 11556, 10860, 11562)
			// IBAN conversion of the office account (IbanConverterDialog): bank code and account read, BIC and IBAN written; its columns
			.Aliases(602, 11516, 603, 11520, 105, 11533, 106, 11534)
			.Text(19701, (o, a) -> o.GetDatenText(11516)).Text(19702, (o, a) -> o.GetDatenText(11520))
			.Text(19703, (o, a) -> o.GetDatenText(11568).isEmpty() ? o.GetDatenText(11510) : o.GetDatenText(11568))
			// The template of the Akte master sheet ("" the built-in one).
			.Alias(11532, 10831)
			.Derived(1910, (o, a) -> o.GetDatenText(11510))
			.Text(5621, (o, a) -> o.GetDatenText(11510))
			// Licence holder and address as the licence pages show them: name, street, PLZ, Ort.
			.Text(7007, (o, a) -> o.GetDatenText(11510))
			.Text(7001, (o, a) -> o.GetDatenText(11502))
			.Text(7003, (o, a) -> o.GetDatenText(11504))
			.Text(7008, (o, a) -> o.GetDatenText(11512))
			.Derived(11563, (o, a) -> OffenePosten(a == null ? "" : a.GetText()))
			.Derived(11529, (o, a) -> a == null || !(a.GetValue() instanceof AuswertungParam p) ? null : Auswertung(p))
			// Sends the text (e.g. "ZUSTAENDIKGEIT_CHANGED") to all clients as callback message.
			.Handler(21602, (o, a) ->
			{
				((de.zenlatro.jpa.network.BaseClientManager) de.zenlatro.jpa.network.Network.GetClientManager()).Broadcast(a.GetText());
				return true;
			})
			// A new office starts with the password rules the first login asks for (8 characters, upper and lower case, digits,
			// special characters; the pages' fallback while no office data is there), changed under "Passwortsicherheit", and
			// with the Hauptbearbeiter as the group that may release an Akte locked after a conflict (the Kollision page needs one).
			.OnCreate((o, owner) ->
			{
				o.SetDaten(10835, true);
				o.SetDaten(10843, 8);
				o.SetDaten(10844, true);
				o.SetDaten(10845, true);
				o.SetDaten(10846, true);
			});
	}

	/**
	 * 11529: the office controlling chart of an evaluation: the revenue by month or year (bars); the revenue by Akte and the clients by
	 * revenue, open invoices, time and Streitwert (one bar each, the largest first); the fees by Bearbeiter (their planned share of the
	 * invoice), Referat, Dezernat, Hauptbearbeiter and Akquise and the distribution of the Akten (pie); the time lists (HTML).
	 * The development comparison, which the window does not offer, gives no chart (null).
	 */
	static Object Auswertung(AuswertungParam p)
	{
		if (p.get_zeitraum_von_date() == null || p.get_zeitraum_bis_date() == null)
			return null;
		int extra = p.get_extra_flag();
		switch (p.get_typ())
		{
			case UmsatzMonatlich, UmsatzJaehrlich:
				return Umsatz(p);
			case UmsatzProAkte:
				return Balken(p, "Akte", "Umsatz (netto) in €", Summen(Rechnungen(p, true), r -> ItemText(Akte(r), 18400), r -> Netto(r)));
			case MandateUmsatz:
				return Balken(p, "Mandant", "Umsatz (netto) in €", Summen(Rechnungen(p, true), r -> Text(Akte(r), 9790), r -> Netto(r)));
			case MandateSäumnis:
				return Balken(p, "Mandant", "offen in €", Summen(Rechnungen(p, true), r -> Text(Akte(r), 9790),
					r -> r.GetDatenInt(QPtBasisRechnung.MAHNSTUFE) == -1 ? 0 : Math.max(0, de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetRechnungOffen(r))));
			case MandateZeitaufwand:
				// hours in hundredths, shown with two decimals as the amounts are
				return Balken(p, "Mandant", "Zeitaufwand in Stunden", Summen(Zeiten(p), z -> Text(Akte(z), 9790), z -> Math.round(z.GetDatenLong(3304) / 36.0)));
			case MandateStreitwert:
				return Balken(p, "Mandant", "Streitwert in €", Summen(Akten(p), a -> Text(a, 9790), a -> a.GetDatenLong(QPtAkte.STREITWERT)));
			case HonorarBearbeiter:
				List<PHonorarVerteilParam> anteile = new ArrayList<>();
				for (IObjectInfo r : Rechnungen(p, false))
					if (r.GetDataInfo(QPtBasisRechnung.VERTEILUNG).GetValue() instanceof List<?> l)
						for (Object v : l)
							if (v instanceof PHonorarVerteilParam a && (p.get_bearbeiter_uid_list().isEmpty() || p.get_bearbeiter_uid_list().contains(a.get_bearbeiter_uid())))
								anteile.add(a);
				return Torte(p, true, Summen(anteile, v -> BearbeiterName(v.get_bearbeiter_uid()), v -> Honorar(extra, v.get_soll_honorar_ust(), v.get_soll_kosten_ust())));
			case HonorarReferate:
				return Torte(p, true, Summen(Rechnungen(p, true), r -> Text(Akte(r), QPtAkte.REFERAT), r -> Honorar(extra, r)));
			case HonorarDezernate:
				return Torte(p, true, Summen(Rechnungen(p, true), r -> BearbeiterName(Akte(r) == null ? null : Akte(r).GetDatenZenlatroUID(QPtAkte.DEZERNENT)), r -> Honorar(extra, r)));
			case HonorarHauptbearbeiter:
				return Torte(p, true, Summen(Rechnungen(p, true), r -> BearbeiterName(Bearbeiter(r)), r -> Honorar(extra, r)));
			case HonorarAquise:
				return Torte(p, true, Summen(Rechnungen(p, true), r -> BearbeiterName(Akquise(Akte(r))), r -> Honorar(extra, r)));
			case ZeitaufstellungListe:
				return Zeitliste(p, z -> List.of(extra == 1 ? BearbeiterName(Bearbeiter(z)) : extra == 2 ? Text(Akte(z), QPtAkte.REFERAT) : "Alle Zeiten"));
			case ZeitaufstellungListeAkte:
				return Zeitliste(p, z -> List.of(ItemText(Akte(z), 18441)));
			case ZeitaufstellungListeMandant:
				return Zeitliste(p, z -> List.of(Text(Akte(z), 9790)));
			case ZeitaufstellungListePersongruppe:
				List<IObjectInfo> gruppen = de.zenlatro.jpa.network.Network.GetClientManager().GetQuery(de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.Query(QPtPerson.class, g -> !g.GetObjectUIDList(4400).isEmpty()));
				return Zeitliste(p, z ->
				{
					IObjectInfo mandant = Akte(z) == null || Akte(z).GetDatenObject(9627) == null ? null : Akte(z).GetDatenObject(9627).GetDatenObject(21203);
					List<String> namen = gruppen.stream().filter(g -> mandant != null && g.GetObjectInfoList(4400).contains(mandant)).map(g -> g.GetItemText(16100)).toList();
					return namen.isEmpty() ? List.of("") : namen;
				});
			case VerteilungBearbeiter:
				return Torte(p, false, Summen(Akten(p), a -> BearbeiterName(Bearbeiter(a)), a -> 1));
			case VerteilungReferate:
				return Torte(p, false, Summen(Akten(p), a -> Text(a, QPtAkte.REFERAT), a -> 1));
			case VerteilungStreitwert:
				return Torte(p, false, Summen(Akten(p), a -> Streitwertstufe(a.GetDatenLong(QPtAkte.STREITWERT)), a -> 1));
			default:
				return null;
		}
	}

	/** The revenue by month or year: the net of the booked invoices by invoice date. */
	static Object Umsatz(de.zenlatro.jpa.auswertung.AuswertungParam p)
	{
		boolean jahr = p.get_typ() == de.zenlatro.jpa.auswertung.AuswertungParam.Typ.UmsatzJaehrlich;
		java.time.YearMonth von = java.time.YearMonth.from(FokoZinsen.Tag(p.get_zeitraum_von_date())), bis = java.time.YearMonth.from(FokoZinsen.Tag(p.get_zeitraum_bis_date()));
		de.zenlatro.core.auswertung.BarChartParam chart = new de.zenlatro.core.auswertung.BarChartParam();
		chart.m_titel = p.get_name();
		chart.m_sub_titel = jahr ? von.getYear() + " - " + bis.getYear() : von.getMonthValue() + "/" + von.getYear() + " - " + bis.getMonthValue() + "/" + bis.getYear();
		chart.m_value_label = "Umsatz (netto) in €";
		chart.m_category_label = jahr ? "Jahr" : "Monat";
		chart.m_serie_list = new java.util.ArrayList<>(java.util.List.of("Umsatz"));
		java.util.List<java.time.YearMonth> kategorien = new java.util.ArrayList<>();
		for (java.time.YearMonth m = von; jahr ? m.getYear() <= bis.getYear() : !m.isAfter(bis); m = m.plusMonths(jahr ? 12 : 1))
		{
			kategorien.add(m);
			chart.m_category_list.add(jahr ? String.valueOf(m.getYear()) : m.getMonthValue() + "/" + m.getYear());
		}
		chart.m_value_array = new long[kategorien.size()][1];
		for (IObjectInfo r : Rechnungen(p, true))
		{
			java.time.LocalDate datum = FokoZinsen.Tag(r.GetDatenDate(QPtBasisRechnung.RE_DATUM));
			for (int i = 0; i < kategorien.size(); i++)
				if (jahr ? kategorien.get(i).getYear() == datum.getYear() : kategorien.get(i).equals(java.time.YearMonth.from(datum)))
					chart.m_value_array[i][0] += Netto(r);
		}
		return chart;
	}

	/**
	 * The entries of an evaluation, dated (id) in its period: of the Bearbeiter asked for when mit_bearbeiter (the Bearbeiter of a time
	 * entry, else the Hauptbearbeiter of the Akte; all when none is asked), and of the Referat when the window asks for one.
	 */
	static List<IObjectInfo> Posten(AuswertungParam p, Class<?> klasse, int datum, boolean mit_bearbeiter)
	{
		java.time.LocalDate von = FokoZinsen.Tag(p.get_zeitraum_von_date()), bis = FokoZinsen.Tag(p.get_zeitraum_bis_date());
		boolean referat = !p.get_referat().isEmpty() && p.IsReferatAbfrage(p.GetExtraText());
		return de.zenlatro.jpa.network.Network.GetClientManager().GetQuery(de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.Query(klasse, o ->
		{
			java.time.LocalDate tag = FokoZinsen.Tag(o.GetDatenDate(datum));
			return (klasse != QPtRechnung.class || o.GetDatenInt(QPtBasisRechnung.RE_STATUS) == 35) && tag != null && !tag.isBefore(von) && !tag.isAfter(bis)
				&& (!mit_bearbeiter || p.get_bearbeiter_uid_list().isEmpty() || p.get_bearbeiter_uid_list().contains(Bearbeiter(o)))
				&& (!referat || p.get_referat().equals(Text(Akte(o), QPtAkte.REFERAT)));
		}));
	}

	/** The booked, not cancelled invoices by invoice date. */
	static List<IObjectInfo> Rechnungen(AuswertungParam p, boolean mit_bearbeiter) { return Posten(p, QPtRechnung.class, QPtBasisRechnung.RE_DATUM, mit_bearbeiter); }
	/** The time entries by their date. */
	static List<IObjectInfo> Zeiten(AuswertungParam p) { return Posten(p, QPtZeiteinheit.class, QPtZeiteinheit.DATUM, true); }
	/** The Akten by the day they were made. */
	static List<IObjectInfo> Akten(AuswertungParam p) { return Posten(p, QPtAkte.class, ANLAGE_DATUM, true); }

	/** The Akte of an invoice or time entry (an Akte itself). */
	static IObjectInfo Akte(IObjectInfo o) { return o.IsInstanceOf(QPtAkte.class) ? o : o.GetDatenObject(1908); }

	/** Whose an entry is: the Bearbeiter of a time entry, else the Hauptbearbeiter of the Akte (1905 of either). */
	static ZenlatroUID Bearbeiter(IObjectInfo o)
	{
		IObjectInfo von = o.IsInstanceOf(QPtZeiteinheit.class) ? o : Akte(o);
		return von == null ? null : von.GetDatenZenlatroUID(1905);
	}

	/** The Bearbeiter of the Akte's Dezernat with the Zuordnung Akquise, null without. */
	static ZenlatroUID Akquise(IObjectInfo akte)
	{
		if (akte != null && akte.GetDataInfo(QPtAkte.DEZERNAT).GetValue() instanceof List<?> l)
			for (Object e : l)
				if (e instanceof DezernatParam d && d.IsAquise())
					return d.get_bearbeiter_uid();
		return null;
	}

	/** The net revenue of an invoice (with the tax-free items), as the revenue by month counts it. */
	static long Netto(IObjectInfo r) { return QPtBasisRechnung.Brutto(r.GetDataInfo(13314), 0, 0); }

	/** The fee, the taxable outlays (both net) or both, as the extra selection of the fee evaluations says (0, 1, 2). */
	static long Honorar(int extra, long honorar, long auslagen) { return extra == 0 ? honorar : extra == 1 ? auslagen : honorar + auslagen; }
	static long Honorar(int extra, IObjectInfo r) { return Honorar(extra, r.GetDatenLong(13334), r.GetDatenLong(13335)); }

	static String Streitwertstufe(long cent)
	{
		return cent <= 0 ? "ohne Streitwert" : cent <= 500000 ? "bis 5.000 €" : cent <= 2500000 ? "bis 25.000 €" : cent <= 10000000 ? "bis 100.000 €" : "über 100.000 €";
	}

	/** The sum of the values by group ("ohne Angabe" for none): the groups with a value, the largest first. */
	static <T> Map<String, Long> Summen(List<T> posten, java.util.function.Function<T, String> gruppe, java.util.function.ToLongFunction<T> wert)
	{
		Map<String, Long> summen = new java.util.HashMap<>(), sortiert = new java.util.LinkedHashMap<>();
		for (T x : posten)
		{
			String g = gruppe.apply(x);
			summen.merge(g.isEmpty() ? "ohne Angabe" : g, wert.applyAsLong(x), Long::sum);
		}
		summen.entrySet().stream().filter(e -> e.getValue() != 0)
			.sorted(Map.Entry.<String, Long> comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey())).forEach(e -> sortiert.put(e.getKey(), e.getValue()));
		return sortiert;
	}

	/** One bar per group (the revenue by Akte with its average). */
	static SimpleBarChartParam Balken(AuswertungParam p, String kategorie, String wert, Map<String, Long> summen)
	{
		SimpleBarChartParam c = Titel(new SimpleBarChartParam(), p);
		c.m_kategorie_titel = kategorie;
		c.m_value_titel = wert;
		summen.forEach((k, v) -> c.m_pieitem_list.add(new PieChartItem(k, v, ChartParam.FARBEN[0])));
		if (p.get_typ() == AuswertungParam.Typ.UmsatzProAkte && !summen.isEmpty())
			c.m_durchschnitt = summen.values().stream().mapToLong(Long::longValue).sum() / summen.size();
		return c;
	}

	/** One section per group: amounts or counts. */
	static PieChartParam Torte(AuswertungParam p, boolean betrag, Map<String, Long> summen)
	{
		PieChartParam c = Titel(new PieChartParam(), p);
		c.m_betrag = betrag;
		summen.forEach((k, v) -> c.m_pieitem_list.add(new PieChartItem(k, v, ChartParam.FARBEN[c.m_pieitem_list.size() % ChartParam.FARBEN.length])));
		return c;
	}

	static <C extends ChartParam> C Titel(C c, AuswertungParam p)
	{
		c.m_titel = p.get_name();
		c.m_sub_titel = new MyCalendar(p.get_zeitraum_von_date()).GetDatum() + " - " + new MyCalendar(p.get_zeitraum_bis_date()).GetDatum();
		return c;
	}

	/** The time entries of the period by date, one table per group (an entry under each of its groups) with its sums. */
	static HtmlChartParam Zeitliste(AuswertungParam p, java.util.function.Function<IObjectInfo, List<String>> gruppen)
	{
		String[] spalten = { "Datum", "Akte", "Bearbeiter", "Tätigkeit", "Dauer", "abrechenbar", "Betrag" };
		Map<String, List<IObjectInfo>> teile = new java.util.TreeMap<>();
		List<IObjectInfo> zeiten = new ArrayList<>(Zeiten(p));
		zeiten.sort(java.util.Comparator.comparing(z -> z.GetDatenDate(QPtZeiteinheit.DATUM).GetDate()));
		for (IObjectInfo z : zeiten)
			for (String g : gruppen.apply(z))
				teile.computeIfAbsent(g.isEmpty() ? "ohne Angabe" : g, k -> new ArrayList<>()).add(z);
		List<Object> liste = new ArrayList<>();
		teile.forEach((gruppe, z) ->
		{
			List<String[]> zeilen = new ArrayList<>();
			z.forEach(x -> zeilen.add(new String[] { x.GetItemText(11000), Text(Akte(x), QPtAkte.AKTENZEICHEN), x.GetItemText(11009), x.GetItemText(11001),
				Stunden(x.GetDatenLong(3304)), Stunden(x.GetDatenLong(QPtZeiteinheit.ABRECHENBAR)), x.GetItemText(11014) + " €" }));
			zeilen.add(Summenzeile(z));
			liste.addAll(List.of(gruppe, spalten, zeilen));
		});
		if (teile.isEmpty())
			liste.addAll(List.of("", spalten, List.of()));
		HtmlChartParam c = Titel(new HtmlChartParam(), p);
		String[] summe = Summenzeile(zeiten);
		c.m_html = QPtBrowse.Liste("Summe: " + summe[4] + " Dauer, " + summe[5] + " abrechenbar, " + summe[6], liste.toArray());
		return c;
	}

	static String[] Summenzeile(List<IObjectInfo> zeiten)
	{
		long dauer = 0, abrechenbar = 0, betrag = 0;
		for (IObjectInfo z : zeiten)
		{
			dauer += z.GetDatenLong(3304);
			abrechenbar += z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR);
			betrag += z.GetDatenLong(3312);
		}
		return new String[] { "Summe", "", "", "", Stunden(dauer), Stunden(abrechenbar), de.zenlatro.core.helper.StringHelper.Betrag(betrag) + " €" };
	}

	static String Stunden(long sekunden) { return de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(sekunden) + " h"; }

	/**
	 * 11563: the open-items list of the invoices (filter: RechnungOpParam as JSON) as PrintResult JSON, an HTML table and its CSV.
	 * Status filter -131 all, -132 paid (booked and settled, 13328), -133 open (booked, not settled), -134 cancelled, -135 written off.
	 */
	static String OffenePosten(String json)
	{
		de.zenlatro.jpa.buchhaltung.RechnungOpParam p = de.zenlatro.core.helper.GsonHelper.GetGsonObject(json, de.zenlatro.jpa.buchhaltung.RechnungOpParam.class);
		StringBuilder html = new StringBuilder("<table width=100%><tr><th align=left>Rechnung</th><th align=left>Datum</th><th align=left>Akte</th><th align=left>Status</th><th align=right>Betrag</th><th align=right>offen</th></tr>");
		StringBuilder csv = new StringBuilder("Rechnung;Datum;Akte;Status;Betrag;offen\n");
		long summe = 0, summe_offen = 0;
		for (IObjectInfo r : de.zenlatro.jpa.network.Network.GetClientManager().GetQuery(new de.zenlatro.jpa.helper.IQueryInfo()
		{
			public Class<?>[] GetClasses() { return new Class<?>[] { QPtRechnung.class }; }
			public boolean Matches(IObjectInfo o) { return true; }
		}))
		{
			IObjectInfo akte = r.GetDatenObject(QPtBasisRechnung.AKTE);
			int status = r.GetDatenInt(QPtBasisRechnung.RE_STATUS);
			java.util.Date datum = r.GetDatenDate(QPtBasisRechnung.RE_DATUM).GetDate();
			boolean ausgebucht = r.GetDatenInt(QPtBasisRechnung.MAHNSTUFE) == -1, storno = status == 50, ausgeglichen = status == 35 && !ausgebucht && r.GetDatenBool(13328);
			boolean offen = status == 35 && !ausgeglichen && !ausgebucht;
			if (p != null && (p.m_status == -132 && !ausgeglichen || p.m_status == -133 && !offen || p.m_status == -134 && !storno || p.m_status == -135 && !ausgebucht
				|| p.m_rechnungskreis > 0 && akte != null && akte.GetDatenInt(9757) > 0 && akte.GetDatenInt(9757) != p.m_rechnungskreis
				|| p.m_bearbeiter != null && (akte == null || !p.m_bearbeiter.equals(akte.GetDatenZenlatroUID(QPtAkte.HAUPTBEARBEITER)))
				|| p.m_referat != null && (akte == null || !p.m_referat.equals(akte.GetDatenText(QPtAkte.REFERAT)))
				|| p.m_von_date != null && (datum == null || datum.before(p.m_von_date)) || p.m_bis_date != null && (datum == null || datum.after(p.m_bis_date))))
				continue;
			if (status < 35)
				continue;
			long betrag = r.GetDatenLong(QPtBasisRechnung.BETRAG), rest = offen ? betrag - r.GetDatenLong(13312) : 0;
			summe += betrag;
			summe_offen += rest;
			String[] z = { r.GetItemText(1704), datum == null ? "" : new de.zenlatro.core.helper.MyCalendar(datum).GetDatum(), akte == null ? "" : akte.GetItemText(18400),
				storno ? "storniert" : ausgebucht ? "ausgebucht" : ausgeglichen ? "bezahlt" : "offen", de.zenlatro.core.helper.StringHelper.Betrag(betrag),
				de.zenlatro.core.helper.StringHelper.Betrag(rest) };
			html.append("<tr><td>").append(z[0]).append("</td><td>").append(z[1]).append("</td><td>").append(z[2]).append("</td><td>").append(z[3])
				.append("</td><td align=right>").append(z[4]).append("</td><td align=right>").append(z[5]).append("</td></tr>");
			csv.append(String.join(";", z)).append("\n");
		}
		html.append("<tr><td colspan=4><b>Summe</b></td><td align=right><b>").append(de.zenlatro.core.helper.StringHelper.Betrag(summe))
			.append("</b></td><td align=right><b>").append(de.zenlatro.core.helper.StringHelper.Betrag(summe_offen)).append("</b></td></tr></table>");
		return de.zenlatro.core.helper.GsonHelper.GetGsonString(new de.zenlatro.core.param.PrintResult(html.toString(), csv.toString()));
	}
}
