/*
 * Creates new appointments and derives display texts for dated entries, resolving UIDs to names
 * through DtoText. Several methods take any DatumDTO and branch on the TerminDTO, FristDTO or
 * WvDTO subtype.
 */
package persistent.dto;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;

/** Display helpers for TerminDTO rows. */
public class TerminDTOHelper
{
	public static TerminDTO CreateDTO()
	{
		TerminDTO dto = new TerminDTO().Init();
		// Start and end come from one clock reading, so they lie exactly the 60 minutes of
		// m_minuten apart, e.g. 14:00 to 15:00.
		MyCalendar jetzt = MyCalendar.currentDateTime();
		dto.m_datum = jetzt.GetDate();
		dto.m_minuten = 60;
		dto.m_ende = jetzt.Copy().AddMinutes(60).GetDate();
		if (Network.IsClientManager())
			dto.m_user_uid = Network.GetAnmeldeUID();
		return dto;
	}

	public static String GetDatumText(DatumDTO dto) { return DtoText.Datum(dto.m_datum); }
	/**
	 * Strips everything up to the last space of the date-time text, which leaves the time; an
	 * undefined date gives "".
	 */
	public static String GetZeitText(DatumDTO dto) { return MyCalendar.IsUndefined(dto.m_datum) ? "" : new MyCalendar(dto.m_datum).GetDatumZeit().replaceAll("^.* ", ""); }
	public static String GetTerminArt(DatumDTO dto) { return dto instanceof TerminDTO t ? t.m_terminVorlage : dto instanceof FristDTO f ? "Frist: " + f.m_fristVorlage : dto instanceof WvDTO w ? "WV: " + w.m_wvVorlage : ""; }
	public static String GetTerminOrt(TerminDTO dto) { return dto.m_terminOrt; }
	public static String GetTerminBemerkung(TerminDTO dto) { return dto.m_terminBemerkung; }
	public static String GetBemerkung(DatumDTO dto) { return dto instanceof TerminDTO t ? t.m_terminBemerkung : dto.m_notiz; }
	public static String GetAkteOrPerson(DatumDTO dto) { return DtoText.Name(dto.m_browse_uid); }
	public static String GetStatus(DatumDTO dto) { return dto.m_erledigt ? "erledigt" : "offen"; }
	public static String GetTerminStatus(TerminDTO dto) { return GetStatus(dto); }

	/** The Termin belongs to another Bearbeiter than the logged-in one. */
	public static boolean IsForeignBearbeiter(TerminDTO dto)
	{
		// Needs a valid user that differs from the login; outside the client manager the result is
		// always false.
		return Network.IsClientManager() && ZenlatroUID.IsValid(dto.m_user_uid) && dto.m_user_uid.equals(Network.GetAnmeldeUID()) == false;
	}

	public static String GetAlleTeilnehmer(TerminDTO dto)
	{
		StringBuilder b = new StringBuilder(DtoText.Name(dto.m_user_uid));
		for (ZenlatroUID uid : dto.m_ext_bearbeiter_uid_set)
			if (uid.equals(dto.m_user_uid) == false)
				b.append(b.length() > 0 ? ", " : "").append(DtoText.Name(uid));
		return b.toString();
	}

	public static String GetDTOHtmlText(TerminDTO dto)
	{
		return DtoText.Html(dto.m_terminVorlage, GetDatumText(dto) + " " + GetZeitText(dto), dto.m_terminOrt, GetAkteOrPerson(dto), dto.m_terminBemerkung);
	}
}
