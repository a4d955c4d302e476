package persistent;

import persistent.dto.AufgabeDTO;

/** A task for a Bearbeiter: title, text, execution date, done and executed flags (setters 135xx, getters 124xx). */
public class QPtAufgabe extends QPtObject
{
	static final int BESTIMMT_FUER = 12400, HINFAELLIG = 12401, ERLEDIGT = 12402, ERLEDIGT_AM = 12403, TITEL = 12404, AUSFUEHREN_AM = 12405,
		AUSGEFUEHRT = 12406, AUSGEFUEHRT_AM = 12407, TEXT = 12409, BROWSE = 12410, TARGET = 12411, CALDAV = 12412, LINK = 1924;

	static
	{
		// a task in the notices ("Aufgaben demnächst", "Unerledigte Aufgaben", "Aufgaben für morgen"): its title and the Akte or person
		SchemaRegistry.Def(QPtAufgabe.class)
			.Text(9311, (o, a) -> (o.GetDatenText(TITEL) + " (" + ItemText(o.GetDatenObject(BROWSE), 18441) + ")").replace(" ()", ""));
		SchemaRegistry.Def(QPtAufgabe.class)
			.Aliases(13500, BESTIMMT_FUER, 13501, HINFAELLIG, 13502, ERLEDIGT, 13503, ERLEDIGT_AM, 13504, TITEL, 13505, TEXT, 13506, AUSFUEHREN_AM,
				13507, AUSGEFUEHRT, 13508, AUSGEFUEHRT_AM, 13510, BROWSE, 13511, TARGET, 13512, CALDAV, 1228, LINK)
			.Derived(1908, (o, a) -> o.GetDatenObject(BROWSE))
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(BESTIMMT_FUER))
			.Derived(12417, (o, a) -> { IObjectInfo b = o.GetDatenObject(BROWSE); return b != null && b.IsAkte(); })
			.Derived(12419, (o, a) -> { IObjectInfo b = o.GetDatenObject(BROWSE); return b != null && b.IsPerson(); })
			// Already executed: "Ausführen" is not offered again.
			.Derived(12418, (o, a) -> o.GetDatenBool(AUSGEFUEHRT))
			// done: "erledigen" (and "ausführen", "gelesen") is not offered again
			.Derived(1936, (o, a) -> o.GetDatenBool(ERLEDIGT))
			.Derived(5211, (o, a) -> QPtDatum.AktenzeichenWert(o.GetDatenObject(BROWSE)))
			.Text(5621, (o, a) -> o.GetDatenText(TITEL))
			// the entry under "Noch zu bearbeitende Inhalte" of an Akte or Ordner: date and task
			.Text(5628, (o, a) -> (DatumText(o.GetDatenDate(AUSFUEHREN_AM), false) + " " + o.GetDatenText(TITEL)).trim())
			.Text(5642, (o, a) -> o.GetDatenText(TEXT))
			.Text(5651, (o, a) -> DatumText(o.GetDatenDate(AUSFUEHREN_AM), false))
			.Text(5601, (o, a) -> o.GetDatenText(TITEL))
			.Text(9300, (o, a) -> o.GetDatenText(TITEL))
			// 9308 the date to execute, 9303 the Bearbeiter it is for ("Neue Aufgabe für <9303> zum <9308>", the Aufgaben search and Browse columns);
			// 9310 the time it was executed (none while it is not: AufgabeDialog stores its date field also then), 5614 its Akte or person,
			// 5631 its state (the Aufgaben search's columns, printed by their flags)
			.Text(9308, (o, a) -> DatumText(o.GetDatenDate(AUSFUEHREN_AM), true))
			.Text(9303, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(BESTIMMT_FUER)))
			.Text(9310, (o, a) -> o.GetDatenBool(AUSGEFUEHRT) ? DatumText(o.GetDatenDate(AUSGEFUEHRT_AM), true) : "")
			.Text(5614, (o, a) -> ItemText(o.GetDatenObject(BROWSE), 5621))
			.Text(5631, (o, a) -> o.GetDatenBool(ERLEDIGT) ? "erledigt" : o.GetDatenBool(AUSGEFUEHRT) ? "ausgeführt" : "offen")
			.Dto(AufgabeDTO.class, "m_bestimmtFuer", BESTIMMT_FUER, "m_erledigt", ERLEDIGT, "m_erledigtAm", ERLEDIGT_AM, "m_kurzBemerkung", TITEL,
				"m_bemerkung", TEXT, "m_ausführenAm", AUSFUEHREN_AM, "m_datum", AUSFUEHREN_AM, "m_ausgeführt", AUSGEFUEHRT,
				"m_ausgeführtAm", AUSGEFUEHRT_AM, "m_browse_uid", BROWSE, "m_target_uid", TARGET, "m_caldav_sync_flag", CALDAV, "m_link_object", LINK,
				"m_display_aktenzeichen_value", 5211)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(BROWSE, owner);
				o.SetDaten(BESTIMMT_FUER, de.zenlatro.jpa.network.Network.GetAnmeldeUID());
			});
	}
}
