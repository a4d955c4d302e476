package persistent;

import persistent.dto.VermerkDTO;

/** A note (Vermerk) on an Akte or Person: text, read and done flags, the reader it is meant for (setters 77xx, getters 67xx). */
public class QPtVermerk extends QPtObject
{
	static final int LINK = 6711, GELESEN = 6702, GELESEN_AM = 6703, ERLEDIGT = 6704, ERLEDIGT_AM = 6705, TEXT = 6706, TITEL = 6707,
		LESEN_VON = 6708, BROWSE = 6710;

	static
	{
		SchemaRegistry.Def(QPtVermerk.class)
			.Aliases(7702, GELESEN, 7703, GELESEN_AM, 7704, ERLEDIGT, 7705, ERLEDIGT_AM, 7706, TEXT, 7707, TITEL, 7708, LESEN_VON, 7710, BROWSE)
			// the reader it is meant for is also 6700, as TerminVerwaltung asks before it sends the message of a new note, and its Bearbeiter (1905), who gets that message
			.Alias(LESEN_VON, 6700, 7700)
			.Alias(LINK, 1924, 1228)
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(LESEN_VON))
			.Derived(1908, (o, a) -> o.GetDatenObject(BROWSE))
			.Derived(6709, (o, a) -> o.GetDatenBool(GELESEN))
			// meant for a reader (VermerkPopup: "für <name>"): with 6709 unread, "gelesen" is offered
			.Derived(6712, (o, a) -> o.GetDatenZenlatroUID(LESEN_VON).IsNotNull())
			// done: "erledigen" (and "ausführen", "gelesen") is not offered again
			.Derived(1936, (o, a) -> o.GetDatenBool(ERLEDIGT))
			.Derived(5211, (o, a) -> QPtDatum.AktenzeichenWert(o.GetDatenObject(BROWSE)))
			.Text(5621, (o, a) -> o.GetDatenText(TITEL))
			.Text(2905, (o, a) -> o.GetDatenText(TITEL))
			.Text(5642, (o, a) -> o.GetDatenText(TEXT))
			.Dto(VermerkDTO.class, "m_link_object", LINK, "m_gelesen", GELESEN, "m_gelesenAm", GELESEN_AM, "m_erledigt", ERLEDIGT,
				"m_erledigtAm", ERLEDIGT_AM, "m_bemerkung", TEXT, "m_kurzBemerkung", TITEL, "m_lesen_von", LESEN_VON, "m_browse_uid", BROWSE,
				"m_display_aktenzeichen_value", 5211)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(BROWSE, owner);
			});
	}

	static
	{
		// an unread note in the notices: its title and the Akte or person
		SchemaRegistry.Def(QPtVermerk.class).Text(2906, (o, a) -> (o.GetDatenText(TITEL) + " (" + ItemText(o.GetDatenObject(BROWSE), 18441) + ")").replace(" ()", ""));
	}
}
