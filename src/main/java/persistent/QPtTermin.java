package persistent;

import persistent.dto.TerminDTO;

/** An appointment: start (5200), end, duration, place, remark, participants and calendar sync (setters 41xx, getters 48xx). */
public class QPtTermin extends QPtDatum
{
	static final int DAUER = 4802, BEMERKUNG = 4804, ORT = 4805, ENDE = 4806, GOOGLE_MAPS = 4807, TEILNEHMER = 4808, CALDAV = 4811, FARBE = 4813;

	static
	{
		SchemaRegistry.Def(QPtTermin.class)
			.Aliases(4102, DAUER, 4104, BEMERKUNG, 4105, ORT, 4106, ENDE, 4108, TEILNEHMER, 4111, CALDAV)
			.Keys(GOOGLE_MAPS)
			// the collision check: one of the Bearbeiter asked for (arg: their UIDs) takes part in this appointment
			.Derived(4818, (o, a) ->
			{
				java.util.List<de.zenlatro.core.network.helper.ZenlatroUID> teilnehmer = new java.util.ArrayList<>(o.GetObjectUIDList(TEILNEHMER));
				teilnehmer.add(o.GetDatenZenlatroUID(BEARBEITER));
				return a != null && a.GetValue() instanceof java.util.Collection<?> c && c.stream().anyMatch(teilnehmer::contains);
			})
			// the end follows start and duration (both are edited, moved and written through the DTO)
			.Derived(ENDE, (o, a) -> o.GetDatenDate(DATUM).IsUndefined() ? o.GetDatenDate(DATUM)
				: new de.zenlatro.core.helper.MyCalendar(o.GetDatenDate(DATUM)).AddMinutes((int) o.GetDatenLong(DAUER)))
			// an end handed in (a Termin from a mail's .ics) gives a Termin written without a duration the minutes from start to end
			.Writer(ENDE, (o, v) ->
			{
				de.zenlatro.core.helper.MyCalendar beginn = o.GetDatenDate(DATUM), ende = ValueConv.ToDate(v);
				if (o.GetDatenLong(DAUER) == 0 && beginn.IsUndefined() == false && ende.IsUndefined() == false)
					o.SetDaten(DAUER, Math.max(0, (ende.GetDate().getTime() - beginn.GetDate().getTime()) / 60000));
			})
			// the colour of the appointment in the calendar: its Bearbeiter's Terminfarbe (Mitarbeiter bearbeiten › Kalender)
			.Derived(FARBE, (o, a) -> Text(de.zenlatro.jpa.network.Network.FromUID(o.GetDatenZenlatroUID(BEARBEITER)), 16238))
			.Text(1604, (o, a) -> o.GetDatenText(BEMERKUNG))
			.Text(20700, (o, a) -> o.GetDatenText(ORT))
			// the time of the delete question ("am <1601> um <20701>")
			.Text(20701, (o, a) -> o.GetItemText(1615))
			.Dto(TerminDTO.class, "m_minuten", DAUER, "m_terminBemerkung", BEMERKUNG, "m_terminOrt", ORT, "m_ende", ENDE,
				"m_is_google_maps", GOOGLE_MAPS, "m_ext_bearbeiter_uid_set", TEILNEHMER, "m_caldav_sync_flag", CALDAV, "m_terminVorlage", VORLAGE, "m_display_farbstring", FARBE);
	}
}
