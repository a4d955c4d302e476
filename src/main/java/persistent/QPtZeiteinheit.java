package persistent;

/** Class marker and schema of a time entry (Zeiteinheit). */
public class QPtZeiteinheit extends QPtObject
{
	static final int BEMERKUNG = 3300, STUNDENSATZ = 3302, IGNORE = 3303, ABRECHENBAR = 3305, DATUM = 3306, TAETIGKEIT = 3307, AKTE = 3314,
		RECHNUNG = 3315, BEARBEITER = 3316;

	static
	{
		SchemaRegistry.Def(QPtZeiteinheit.class)
			.Text(11001, (o, a) -> o.GetDatenText(TAETIGKEIT))
			// the columns of the time batch (ZeiteinheitStapelDialog) and the texts of ZeitVerwaltung
			.Text(11000, (o, a) -> DatumText(o.GetDatenDate(DATUM), false))
			// the time taken (Gesamtzeit 3304), which the batch print sums under this column; the billable part may be rounded above it
			.Text(11003, (o, a) -> String.format("%d:%02d h", o.GetDatenLong(3304) / 3600, o.GetDatenLong(3304) % 3600 / 60))
			.Text(11009, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(BEARBEITER)))
			.Text(11010, (o, a) -> Text(o.GetDatenObject(AKTE), QPtAkte.AKTENZEICHEN))
			.Text(11011, (o, a) -> Text(o.GetDatenObject(AKTE), QPtAkte.IN_SACHEN))
			.Text(11017, (o, a) -> Text(o.GetDatenObject(AKTE), QPtAkte.WEGEN))
			.Text(11014, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(3312)))
			// The billable time (the column Abrechenbar, the time the invoice bills) as hours:minutes; before the Akte's 4919
			// splits it (the protocol of a timer entry), the recorded time (3304)
			.Text(11004, (o, a) ->
			{
				long zeit = o.GetDatenLong(ABRECHENBAR);
				if (zeit + o.GetDatenLong(3301) == 0)
					zeit = o.GetDatenLong(3304);
				return String.format("%d:%02d", zeit / 3600, zeit % 3600 / 60);
			})
			.Text(11013, (o, a) -> ItemText(o.GetDatenObject(RECHNUNG), 5621));
		SchemaRegistry.Def(QPtZeiteinheit.class)
			.Aliases(2400, BEMERKUNG, 2401, 3301, 2402, STUNDENSATZ, 2403, IGNORE, 2404, 3304, 2405, ABRECHENBAR, 2406, DATUM, 2407, TAETIGKEIT,
				2408, BEARBEITER, 2409, AKTE, 2412, 3313, 2413, 3318)
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE))
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(BEARBEITER))
			.Derived(3312, (o, a) -> o.GetDatenLong(ABRECHENBAR) * o.GetDatenLong(STUNDENSATZ) / 3600)
			.Text(5621, (o, a) -> o.GetDatenText(TAETIGKEIT))
			.Dto(persistent.dto.ZeiteinheitDTO.class, "m_abrechnbare_zeit", ABRECHENBAR, "m_display_betrag", 3312, "m_bearbeiter_uid", BEARBEITER,
				"m_rechnung_uid", RECHNUNG, "m_akte_uid", AKTE, "m_datum", DATUM, "m_ignore", IGNORE, "m_taetigkeit", TAETIGKEIT,
				"m_nicht_abrechenbare_zeit", 3301, "m_stundensatz", STUNDENSATZ, "m_gesamt_zeit", 3304)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(AKTE, owner);
				o.SetDaten(BEARBEITER, de.zenlatro.jpa.network.Network.GetAnmeldeUID());
				o.SetDaten(DATUM, de.zenlatro.core.helper.MyCalendar.currentDateTime());
			});
	}

	/** Text of the rounding kind (Akte 9736: 0 arithmetic, 1 up, 2 down, as AbrechnungParam.Runden). */
	public static String GetRundungText(int rundung_flag)
	{
		switch (rundung_flag)
		{
			case 0: return "arithmetisch";
			case 1: return "aufrunden";
			case 2: return "abrunden";
			default: return "keine Rundung";
		}
	}

	static
	{
		SchemaRegistry.Def(QPtZeiteinheit.class)
			// billed: the invoice (not cancelled) of the Akte or of its Hauptakte (whose 9705 holds the Akte) whose positions bill the unit, and its number
			.Derived(RECHNUNG, (o, a) ->
			{
				IObjectInfo akte = o.GetDatenObject(AKTE);
				return akte == null ? null : java.util.stream.Stream.concat(java.util.stream.Stream.of(akte), QPtPerson.Verweise(akte, 9705, QPtAkte.class).stream())
					.flatMap(re_akte -> re_akte.GetObjectInfoList(9668).stream())
					.filter(r -> r.GetDatenInt(QPtBasisRechnung.RE_STATUS) != 50 && r.GetObjectInfoList(13325).contains(o)).findFirst().orElse(null);
			})
			.Derived(3319, (o, a) -> o.GetDatenObject(RECHNUNG) != null)
			.Derived(3317, (o, a) -> o.GetDatenObject(RECHNUNG) == null ? 0L : o.GetDatenObject(RECHNUNG).GetDatenLong(QPtBasisRechnung.NUMMER));
	}
}
