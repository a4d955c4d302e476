package persistent;

import persistent.dto.DatumDTO;

/** Base of the calendar entries (Termin, Frist, WV): date, note, done flag, Bearbeiter and owning Akte/Person (setters 39xx, getters 52xx). */
public class QPtDatum extends QPtObject
{
	static final int DATUM = 5200, NOTIZ = 5201, ERLEDIGT = 5202, BROWSE = 5203, BEARBEITER = 5204, VORLAGE = 5206, ERLEDIGT_AM = 5207, LINK = 1924;

	static
	{
		SchemaRegistry.Def(QPtDatum.class)
			.Aliases(3900, DATUM, 3901, NOTIZ, 3902, ERLEDIGT, 3903, BROWSE, 3904, BEARBEITER, 3908, BEARBEITER, 3905, ERLEDIGT_AM, 3906, VORLAGE,
				1228, LINK)
			.Derived(1908, (o, a) -> o.GetDatenObject(BROWSE))
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(BEARBEITER))
			.Derived(5209, (o, a) -> { IObjectInfo b = o.GetDatenObject(BROWSE); return b != null && b.IsAkte(); })
			.Derived(5210, (o, a) -> o.GetDatenObject(BROWSE) != null)
			.Derived(5211, (o, a) -> AktenzeichenWert(o.GetDatenObject(BROWSE)))
			.Text(5619, (o, a) -> Text(o.GetDatenObject(BROWSE), 1910))
			.Text(5621, (o, a) -> o.GetDatenText(VORLAGE))
			.Text(5640, (o, a) -> Druck(o))
			.Text(5642, (o, a) -> o.GetDatenText(NOTIZ))
			.Text(5651, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			// the texts of the collision, delete and protocol messages: "<1610> für <1609> zum <1601>", "am <1601> um <1615>"
			.Text(1601, (o, a) -> o.GetDatenDate(DATUM).GetDatum())
			.Text(1609, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(BEARBEITER)))
			.Text(1610, (o, a) -> o.GetItemText(5621))
			.Text(1615, (o, a) -> o.GetDatenDate(DATUM).IsUndefined() ? "" : o.GetDatenDate(DATUM).GetZeit())
			// the columns Notiert von, Bearbeiter and Status of the Termine search in its printout, as the list shows them (TerminDTOHelper)
			.Text(1617, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(ANGELEGT_VON)))
			.Text(1616, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(BEARBEITER)))
			.Text(5631, (o, a) -> o.GetDatenBool(ERLEDIGT) ? "erledigt" : "offen")
			// the entry in the notices ("<date> <time> Uhr: <1619>", "Fristablauf am <date>: <1619>"): its kind and its Akte or person
			.Text(1619, (o, a) -> String.join(", ", java.util.stream.Stream.of(o.GetItemText(5621), ItemText(o.GetDatenObject(BROWSE), 5621))
				.filter(t -> t != null && t.isEmpty() == false).toList()))
			.Dto(DatumDTO.class, "m_datum", DATUM, "m_notiz", NOTIZ, "m_erledigt", ERLEDIGT, "m_erledigtAm", ERLEDIGT_AM, "m_browse_uid", BROWSE,
				"m_user_uid", BEARBEITER, "m_link_object", LINK, "m_display_aktenzeichen_value", 5211)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(BROWSE, owner);
				o.SetDaten(BEARBEITER, de.zenlatro.jpa.network.Network.GetAnmeldeUID());
			});
	}

	/** 5640: the printout of one date: kind, time, Akte or person, Bearbeiter and the details of its class. */
	static String Druck(IObjectInfo o)
	{
		boolean termin = o.IsInstanceOf(QPtTermin.class), frist = o.IsInstanceOf(QPtFrist.class);
		String art = termin ? "Termin" : frist ? "Frist" : "Wiedervorlage";
		java.util.List<String[]> zeilen = new java.util.ArrayList<>();
		String[][] daten = { { "Art", o.GetDatenText(VORLAGE) },
			{ termin ? "Beginn" : frist ? "Fristablauf" : "Datum", DatumText(o.GetDatenDate(DATUM), termin) },
			{ "Ende", termin ? DatumText(o.GetDatenDate(QPtTermin.ENDE), true) : "" },
			{ "Ort", termin ? o.GetDatenText(QPtTermin.ORT) : "" }, { "Bemerkung", termin ? o.GetDatenText(QPtTermin.BEMERKUNG) : "" },
			{ "Fristbeginn", frist ? DatumText(o.GetDatenDate(QPtFrist.BEGINN), false) : "" },
			{ "1. Vorfrist", frist ? DatumText(o.GetDatenDate(QPtFrist.VORFRIST1), false) : "" },
			{ "2. Vorfrist", frist ? DatumText(o.GetDatenDate(QPtFrist.VORFRIST2), false) : "" },
			{ "Notfrist", frist && o.GetDatenBool(QPtFrist.NOTFRIST) ? "ja" : "" },
			{ "Grund", o.IsInstanceOf(QPtWV.class) ? o.GetDatenText(QPtWV.GRUND) : "" },
			{ o.GetDatenObject(BROWSE) != null && o.GetDatenObject(BROWSE).IsAkte() ? "Akte" : "Person", ItemText(o.GetDatenObject(BROWSE), 18441) },
			{ "Bearbeiter", BearbeiterName(o.GetDatenZenlatroUID(BEARBEITER)) }, { "Notiz", o.GetDatenText(NOTIZ) },
			{ "Status", o.GetDatenBool(ERLEDIGT) ? "erledigt" + (o.GetDatenDate(ERLEDIGT_AM).IsUndefined() ? "" : " am " + DatumText(o.GetDatenDate(ERLEDIGT_AM), false)) : "offen" } };
		for (String[] z : daten)
			if (!z[1].isBlank())
				zeilen.add(z);
		return QPtBrowse.Liste(art + " " + DatumText(o.GetDatenDate(DATUM), termin) + " " + o.GetDatenText(VORLAGE), "", new String[] { "", "" }, zeilen);
	}

	/** The running number of an Akte's Aktenzeichen (9626), for sorting; 0 for a Person or none. */
	static long AktenzeichenWert(IObjectInfo browse)
	{
		return browse != null && browse.IsAkte() ? browse.GetDatenLong(QPtAkte.NUMMER) : 0;
	}
}
