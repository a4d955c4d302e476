package persistent;

import persistent.dto.BrowseDTO;

/** Base of the objects that own contents (Akte, Person, Ordner): keyword, protocol, data-protection dates and the children lists. */
public class QPtBrowse extends QPtObject
{
	static final int STICHWORT = 6500, PROTOKOLL = 6513, DSGVO_LOESCHEN = 6521, DSGVO_LOESCHDATUM = 6522;

	static
	{
		// The open dialogs of Akte and Ordner close an open one with the local message 12666: the frame's close (12649).
		SchemaRegistry.Def(QPtBrowse.class)
			.Handler(12666, (o, a) -> o.SetLocalMessage(12649));
	}

	static
	{
		SchemaRegistry.Def(QPtBrowse.class)
			.Aliases(5721, STICHWORT, 5728, DSGVO_LOESCHEN, 5729, DSGVO_LOESCHDATUM)
			.Keys(1914, 1916, PROTOKOLL)
			.Derived(1908, (o, a) -> o)
			.Derived(PROTOKOLL, (o, a) -> Protokoll(o))
			.Writer(5722, (o, v) -> AppendProtokoll(o, ValueConv.ToText(v)))
			.Writer(5723, (o, v) -> o.SetDaten(PROTOKOLL, ValueConv.ToText(v)))
			.Writer(5702, (o, v) -> { })
			.Writer(5703, (o, v) -> { })
			.Backref(6501, QPtDatum.BROWSE, QPtTermin.class)
			.Backref(6502, QPtDatum.BROWSE, QPtFrist.class)
			.Backref(6504, QPtDatum.BROWSE, QPtWV.class)
			.Backref(6505, QPtAufgabe.BROWSE, QPtAufgabe.class)
			.Backref(6507, QPtVermerk.BROWSE, QPtVermerk.class)
			.Backref(6515, QPtDatum.BROWSE, QPtDatum.class)
			// the tasks still to be done ("Noch zu bearbeitende Inhalte")
			.Derived(6512, (o, a) -> o.GetObjectInfoList(6505).stream().filter(x -> !x.GetDatenBool(QPtAufgabe.ERLEDIGT)).collect(java.util.stream.Collectors.toList()))
			.Backref(6506, QPtDocument.BROWSE, QPtDocument.class)
			.Backref(6508, QPtBeteiligung.PARENT, QPtBeteiligung.class)
			// all participations, each followed by those under it (the lists "linear mit allen Beteiligten"); 6508 the direct ones
			.Derived(6509, (o, a) -> o.GetObjectInfoList(6508).stream().flatMap(QPtBrowse::MitUnterbeteiligten).collect(java.util.stream.Collectors.toList()))
			.Backref(6530, QPtDatum.BROWSE, QPtDatum.class)
			.Backref(6531, QPtAufgabe.BROWSE, QPtAufgabe.class)
			.Backref(6532, QPtVermerk.BROWSE, QPtVermerk.class)
			.Text(5614, (o, a) -> o.GetItemText(5621))
			.Text(18441, (o, a) -> o.GetItemText(5621))
			.Text(5641, (o, a) -> "<html><b>" + Esc(o.GetItemText(18441)) + "</b></html>")
			.Text(22601, (o, a) -> o.GetItemText(5621))
			// the entry of the Akte/Person/Ordner in the "Beteiligen an" choice of a participation
			.Text(5630, (o, a) -> o.GetItemText(18441))
			.Dto(BrowseDTO.class, "m_termineFristenSet", 6530, "m_aufgabenSet", 6531, "m_vermerkSet", 6532, "m_stichwort", STICHWORT,
				"m_dsgvo_löschen", DSGVO_LOESCHEN, "m_dsgvo_löschdatum", DSGVO_LOESCHDATUM);
		// Akte and Ordner share the 91xx setters and 96xx/97xx getters.
		SchemaRegistry.Def(QPtBrowse.class)
			.Aliases(9106, QPtAkte.HAUPTBEARBEITER, 9110, QPtAkte.IN_SACHEN, 9111, QPtAkte.LAGERORT, 9112, QPtAkte.WEGEN, 9113, QPtAkte.REFERAT, 9115, QPtAkte.NOTIZEN, 9138, 9659,
				9145, 9734, 9146, 9735, 9147, 9736, 9148, 9737, 9150, 9739, 9152, 9748, 9154, 9757, 9168, 9765, 9170, 9766, 9132, QPtAkte.VORSTEUER,
				9137, QPtAkte.DEZERNAT, 9141, QPtAkte.STREITWERT, 9153, QPtAkte.AKTENKREIS_NR)
			.Keys(QPtAkte.STANDORT)
			// the Bearbeiter taking part in the Akte: those of its Dezernat list (9661)
			.Derived(9660, (o, a) -> o.GetDataInfo(QPtAkte.DEZERNAT).GetValue() instanceof java.util.List<?> l ? l.stream()
				.filter(p -> p instanceof DezernatParam).map(p -> ((DezernatParam) p).get_bearbeiter_uid()).distinct().collect(java.util.stream.Collectors.toList()) : null)
			.Dto(null, "m_inSachen", QPtAkte.IN_SACHEN, "m_lagerOrt", QPtAkte.LAGERORT, "m_notizen", QPtAkte.NOTIZEN, "m_hauptuser_uid", QPtAkte.HAUPTBEARBEITER);
		// 1935: the object has changes in the open transaction of this client that are not yet saved ("speichern" entry, close question).
		SchemaRegistry.Def(QPtBrowse.class)
			.Derived(1935, (o, a) -> de.zenlatro.jpa.network.Network.GetClientManager() instanceof de.zenlatro.jpa.network.BaseClientManager cm
				&& cm.IsChanged(o.GetZenlatroUID()));
	}

	/** The participation and, after it, those under it, depth first. */
	static java.util.stream.Stream<IObjectInfo> MitUnterbeteiligten(IObjectInfo beteiligung)
	{
		return java.util.stream.Stream.concat(java.util.stream.Stream.of(beteiligung), beteiligung.GetObjectInfoList(21220).stream().flatMap(QPtBrowse::MitUnterbeteiligten));
	}

	/** A printable HTML list: the heading, then one table per part (title, column names, rows); "Keine Einträge" for an empty part. */
	static String Liste(String titel, Object... teile)
	{
		StringBuilder b = new StringBuilder("<html><body><h3>").append(Esc(titel)).append("</h3>");
		for (int i = 0; i + 2 < teile.length; i += 3)
		{
			String[] spalten = (String[]) teile[i + 1];
			@SuppressWarnings("unchecked")
			java.util.List<String[]> zeilen = (java.util.List<String[]>) teile[i + 2];
			b.append("<p><b>").append(Esc((String) teile[i])).append("</b></p>");
			if (zeilen.isEmpty())
			{
				b.append("<p>Keine Einträge</p>");
				continue;
			}
			b.append("<table cellspacing=0 cellpadding=2 border=1>");
			// a list of label and value (the column names empty) has no header row
			if (String.join("", spalten).isEmpty() == false)
			{
				b.append("<tr>");
				for (String s : spalten)
					b.append("<th align=left>").append(Esc(s)).append("</th>");
				b.append("</tr>");
			}
			for (String[] z : zeilen)
			{
				b.append("<tr>");
				for (String s : z)
					b.append("<td valign=top>").append(Esc(s).replace("\n", "<br>")).append("</td>");
				b.append("</tr>");
			}
			b.append("</table>");
		}
		return b.append("</body></html>").toString();
	}

	/** The rows of a list as CSV (semicolons, quoted), for the PrintResult of a list. */
	static String Csv(String[] spalten, java.util.List<String[]> zeilen)
	{
		StringBuilder b = new StringBuilder();
		for (String[] z : java.util.stream.Stream.concat(java.util.stream.Stream.<String[]> of(spalten), zeilen.stream()).toList())
			b.append(java.util.Arrays.stream(z).map(s -> "\"" + s.replace("\"", "\"\"") + "\"").collect(java.util.stream.Collectors.joining(";"))).append("\n");
		return b.toString();
	}

	static String Esc(String text)
	{
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The calendar entries (Termine, Fristen, WV) as rows: date, kind, name, place or note, state; sorted by date. */
	static java.util.List<String[]> DatumZeilen(java.util.List<IObjectInfo> daten)
	{
		java.util.List<IObjectInfo> sortiert = new java.util.ArrayList<>(daten);
		sortiert.sort(java.util.Comparator.comparing(d -> d.GetDatenDate(QPtDatum.DATUM).GetDate(), java.util.Comparator.nullsLast(java.util.Comparator.naturalOrder())));
		java.util.List<String[]> zeilen = new java.util.ArrayList<>();
		for (IObjectInfo d : sortiert)
			zeilen.add(new String[] { DatumText(d.GetDatenDate(QPtDatum.DATUM), d.IsInstanceOf(QPtTermin.class)),
				d.IsInstanceOf(QPtTermin.class) ? "Termin" : d.IsInstanceOf(QPtFrist.class) ? "Frist" : "Wiedervorlage", d.GetItemText(5621),
				d.IsInstanceOf(QPtTermin.class) ? (d.GetDatenText(QPtTermin.ORT) + "\n" + d.GetDatenText(QPtTermin.BEMERKUNG)).trim() : d.GetDatenText(QPtDatum.NOTIZ),
				d.GetDatenBool(QPtDatum.ERLEDIGT) ? "erledigt" : "offen" });
		return zeilen;
	}

	/** The tasks and notes as two lists of rows (date, title, text, for whom, state). */
	static String AufgabenVermerke(String titel, java.util.List<IObjectInfo> aufgaben, java.util.List<IObjectInfo> vermerke)
	{
		java.util.List<String[]> a = new java.util.ArrayList<>(), v = new java.util.ArrayList<>();
		for (IObjectInfo x : aufgaben)
			a.add(new String[] { DatumText(x.GetDatenDate(QPtAufgabe.AUSFUEHREN_AM), false), x.GetDatenText(QPtAufgabe.TITEL), x.GetDatenText(QPtAufgabe.TEXT),
				BearbeiterName(x.GetDatenZenlatroUID(QPtAufgabe.BESTIMMT_FUER)), x.GetDatenBool(QPtAufgabe.ERLEDIGT) ? "erledigt" : "offen" });
		for (IObjectInfo x : vermerke)
			v.add(new String[] { DatumText(x.GetDatenDate(ANLAGE_DATUM), false), x.GetDatenText(QPtVermerk.TITEL), x.GetDatenText(QPtVermerk.TEXT),
				BearbeiterName(x.GetDatenZenlatroUID(QPtVermerk.LESEN_VON)), x.GetDatenBool(QPtVermerk.ERLEDIGT) ? "erledigt" : "offen" });
		String[] spalten = { "Datum", "Titel", "Text", "Für", "Status" };
		return Liste(titel, "Aufgaben", spalten, a, "Vermerke", spalten, v);
	}

	/** Appends a row (date, user, text) to the protocol of a browse object (setter 5722). */
	static void AppendProtokoll(IObjectInfo o, String zeile)
	{
		String alt = o.GetDatenText(PROTOKOLL);
		o.SetDaten(PROTOKOLL, (alt.isEmpty() ? ERSTE_ZEILE : alt) + ProtokollZeile(DatumText(de.zenlatro.core.helper.MyCalendar.currentDateTime(), true),
			de.zenlatro.jpa.network.Network.GetAnmeldeName(), zeile));
	}

	static final String ERSTE_ZEILE = "<tr>\n</tr>\n";

	/** One protocol row as the protocol page filters and prints it: three cells, the text in the third. */
	static String ProtokollZeile(String datum, String name, String text)
	{
		return "<tr>\n<td valign=top>" + Esc(datum) + "</td><td valign=top>" + Esc(name) + "</td><td valign=top>"
			+ de.zenlatro.core.helper.StringHelper.ConvertToHtml(text) + "</td>\n</tr>\n";
	}

	/**
	 * 6513: the protocol as rows, after an empty first row (the print of the protocol page drops the start of the first row); a protocol
	 * kept as plain lines ("date time user: text") is read as rows.
	 */
	static String Protokoll(IObjectInfo o)
	{
		String text = de.zenlatro.jpa.network.Network.GetClientManager() instanceof de.zenlatro.jpa.network.BaseClientManager cm
			? ValueConv.ToText(cm.GetValue(o.GetZenlatroUID(), PROTOKOLL)) : "";
		if (text.isBlank() || text.startsWith(ERSTE_ZEILE))
			return text;
		if (text.contains("<tr>"))
			return ERSTE_ZEILE + text;
		StringBuilder b = new StringBuilder(ERSTE_ZEILE);
		for (String zeile : text.split("\n"))
		{
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d) ([^:]*): (.*)").matcher(zeile);
			b.append(m.matches() ? ProtokollZeile(m.group(1), m.group(2), m.group(3)) : ProtokollZeile("", "", zeile));
		}
		return b.toString();
	}
}
