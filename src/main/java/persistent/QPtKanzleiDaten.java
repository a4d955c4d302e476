package persistent;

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
			.Derived(11529, (o, a) -> a == null || !(a.GetValue() instanceof de.zenlatro.jpa.auswertung.AuswertungParam p) ? null : Umsatz(p))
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
	 * 11529: the office controlling chart of an evaluation; the revenue by month or year is the net of the booked, not cancelled
	 * invoices by invoice date (of the given Bearbeiter's files when some are given). Other evaluations give no chart (null).
	 */
	static Object Umsatz(de.zenlatro.jpa.auswertung.AuswertungParam p)
	{
		boolean jahr = p.get_typ() == de.zenlatro.jpa.auswertung.AuswertungParam.Typ.UmsatzJaehrlich;
		if (!jahr && p.get_typ() != de.zenlatro.jpa.auswertung.AuswertungParam.Typ.UmsatzMonatlich || p.get_zeitraum_von_date() == null || p.get_zeitraum_bis_date() == null)
			return null;
		java.time.YearMonth von = java.time.YearMonth.from(FokoZinsen.Tag(p.get_zeitraum_von_date())), bis = java.time.YearMonth.from(FokoZinsen.Tag(p.get_zeitraum_bis_date()));
		de.zenlatro.core.auswertung.BarChartParam chart = new de.zenlatro.core.auswertung.BarChartParam();
		chart.m_titel = p.get_name();
		chart.m_sub_titel = jahr ? von.getYear() + " - " + bis.getYear() : von.getMonthValue() + "/" + von.getYear() + " - " + bis.getMonthValue() + "/" + bis.getYear();
		chart.m_value_label = "Umsatz (netto) in €";
		chart.m_category_label = jahr ? "Jahr" : "Monat";
		chart.m_serie_list = new java.util.ArrayList<>(java.util.List.of("Umsatz"));
		java.util.List<java.time.YearMonth> kategorien = new java.util.ArrayList<>();
		for (java.time.YearMonth m = von; !m.isAfter(bis); m = m.plusMonths(jahr ? 12 : 1))
		{
			kategorien.add(m);
			chart.m_category_list.add(jahr ? String.valueOf(m.getYear()) : m.getMonthValue() + "/" + m.getYear());
		}
		chart.m_value_array = new long[kategorien.size()][1];
		for (IObjectInfo r : de.zenlatro.jpa.network.Network.GetClientManager().GetQuery(new de.zenlatro.jpa.helper.IQueryInfo()
		{
			public Class<?>[] GetClasses() { return new Class<?>[] { QPtRechnung.class }; }
			public boolean Matches(IObjectInfo o) { return o.GetDatenInt(QPtBasisRechnung.RE_STATUS) == 35; }
		}))
		{
			IObjectInfo akte = r.GetDatenObject(QPtBasisRechnung.AKTE);
			java.time.LocalDate datum = FokoZinsen.Tag(r.GetDatenDate(QPtBasisRechnung.RE_DATUM));
			if (datum == null || !p.get_bearbeiter_uid_list().isEmpty() && (akte == null || !p.get_bearbeiter_uid_list().contains(akte.GetDatenZenlatroUID(QPtAkte.HAUPTBEARBEITER))))
				continue;
			for (int i = 0; i < kategorien.size(); i++)
				if (jahr ? kategorien.get(i).getYear() == datum.getYear() : kategorien.get(i).equals(java.time.YearMonth.from(datum)))
					chart.m_value_array[i][0] += QPtBasisRechnung.Brutto(r.GetDataInfo(13314), 0);
		}
		return chart;
	}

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
