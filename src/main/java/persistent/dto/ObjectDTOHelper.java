/*
 * Gives one line of text for any DTO shown in mixed day lists. The line is chosen by the DTO's
 * runtime type and prefixed by its kind, for example "Frist: " followed by the deadline template.
 */
package persistent.dto;

/** Text of any DTO in mixed day lists. */
public class ObjectDTOHelper
{
	public static String GetAllgemeinText(ObjectDTO dto)
	{
		// The instanceof checks run in order and the first match wins. DatumDTO itself is not
		// tested, so a plain DatumDTO falls through to the name lookup.
		if (dto instanceof TerminDTO)
			return TerminDTOHelper.GetZeitText((TerminDTO) dto) + " " + ((TerminDTO) dto).m_terminVorlage;
		if (dto instanceof FristDTO)
			return "Frist: " + ((FristDTO) dto).m_fristVorlage;
		if (dto instanceof WvDTO)
			return "WV: " + ((WvDTO) dto).m_grund;
		if (dto instanceof AufgabeDTO)
			return "Aufgabe: " + ((AufgabeDTO) dto).m_kurzBemerkung;
		if (dto instanceof VermerkDTO)
			return "Vermerk: " + ((VermerkDTO) dto).m_kurzBemerkung;
		if (dto instanceof PersonDTO)
			return "Geburtstag: " + PersonDTOHelper.GetVornameName((PersonDTO) dto);
		// Null gives "". Any other type shows the name of its stored object, or "" when that
		// object cannot be resolved.
		return dto == null ? "" : DtoText.Name(dto.m_zenlatro_uid);
	}
}
