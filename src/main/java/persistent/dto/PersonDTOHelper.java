/*
 * Formats persons and addresses for display. Most methods read one PersonDTO or AnschriftDTO and
 * join its parts with DtoText.Join, so empty parts leave no gaps. GetVertreter and
 * GetOptionalVertreterBezeichnung look up stored objects by uid and give "" when none can be
 * resolved.
 */
package persistent.dto;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;

/** Display helpers for PersonDTO and AnschriftDTO rows. */
public class PersonDTOHelper
{
	/**
	 * Blank parts are dropped: vorname "", name "B" and name2 "" give "B" with no leading space.
	 */
	public static String GetVornameName(PersonDTO dto) { return DtoText.Join(" ", dto.m_vorname, dto.m_name, dto.m_name2); }
	public static String GetNameRTF(PersonDTO dto) { return DtoText.Join(" ", dto.m_titel, dto.m_vorname, dto.m_name, dto.m_name2); }
	public static String GetRechtsform(PersonDTO dto) { return dto.m_rechtsform; }
	public static String GetGeburtsOrt(PersonDTO dto) { return dto.m_geburtsort; }
	public static String GetHauptEmail(PersonDTO dto) { return dto.m_display_email; }
	public static String GetTelefon(PersonDTO dto) { return dto.m_display_telefon; }
	public static String GetTelefax(PersonDTO dto) { return dto.m_display_telefax; }
	public static String GetWeb(PersonDTO dto) { return dto.m_display_web; }
	/** The names of the representatives. */
	public static String GetVertreter(PersonDTO dto) { return DtoText.Join(", ", dto.m_vertreterUIDSet.stream().map(DtoText::Name).toArray(String[]::new)); }
	public static String GetAnsprechpartner(PersonDTO dto) { return dto.m_display_ansprechpartner; }
	public static String GetMandantStatus(PersonDTO dto) { return dto.m_mandant ? "Mandant" : ""; }
	/**
	 * If both PLZ and Ort are empty, the trimmed "" is dropped and only the street remains.
	 */
	public static String GetAnschrift(PersonDTO dto) { return DtoText.Join(", ", dto.m_display_anschrift_strasse, (dto.m_display_anschrift_plz + " " + dto.m_display_anschrift_ort).trim()); }
	public static String GetPlzOrt(AnschriftDTO dto) { return (dto.m_plz + " " + dto.m_ort).trim(); }
	/**
	 * The street takes priority. "Postfach " plus the box number is used only when the street is
	 * blank and a box number is present; if both are blank the result is "".
	 */
	public static String GetStrasseOderPostfach(AnschriftDTO dto) { return dto.m_strasse.isBlank() && dto.m_postfach.isBlank() == false ? "Postfach " + dto.m_postfach : dto.m_strasse; }
	public static String GetAnschriftText(AnschriftDTO dto) { return DtoText.Join(", ", GetStrasseOderPostfach(dto), GetPlzOrt(dto)); }
	/** The type of the address as the address page names it: 0 zustellfähig, 1 Postfach, 2 Großkunde. */
	public static String GetAnschriftTyp(AnschriftDTO dto) { return dto.m_typ == 1 ? "Postfach" : dto.m_typ == 2 ? "Postleitzahl Großkunde" : "Zustellfähige Anschrift"; }

	public static String GetGeburtstagText(PersonDTO dto)
	{
		return MyCalendar.IsUndefined(dto.m_geburtsdatum) ? "" : StringHelper.datum_kurz(dto.m_geburtsdatum);
	}

	/** The designation edited for this representative of the person (stored as its parameter "VERTRETER_" + uid), "" if none. */
	public static String GetOptionalVertreterBezeichnung(PersonDTO person, PersonDTO vertreter)
	{
		persistent.IObjectInfo p = DtoText.Obj(person.m_zenlatro_uid);
		// Returns "" when the person's object cannot be resolved. The key is the prefix followed
		// by the representative's uid as a string.
		return p == null ? "" : p.GetParamText("VERTRETER_" + vertreter.m_zenlatro_uid);
	}
}
