package persistent;

import java.util.List;

/** Class marker and schema of a Beleg (incoming invoice) with its processing states. */
public class QPtBeleg extends QPtObject
{
	/** The states a Beleg passes: 10 ungeprüft, 12 zu bezahlen, 13 warten auf Konto, 14 bezahlt, 15 verbucht, 16 abgelehnt, 17 Spam. */
	public static final List<Integer> STATE_LIST = List.of(10, 12, 13, 14, 15, 16, 17);

	/** 17043 e-invoice, 17046 validation report (HTML), 17048 booked; the DTO fields are stored under 17001 ff. */
	static final int ERECHNUNG = 17043, VALIDIERUNG = 17046;

	static
	{
		SchemaRegistry.Def(QPtBeleg.class)
			.Keys(ERECHNUNG, VALIDIERUNG, 17042, 17044)
			.Derived(17048, (o, a) -> o.GetObjectUIDList(17029).isEmpty() == false || o.GetDatenInt(17026) == 15)
			.Derived(17049, (o, a) -> o.GetDatenText(VALIDIERUNG).isBlank() == false)
			.Text(40012, (o, a) -> o.GetDatenText(17020))
			.Text(40014, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(17036)))
			.Text(5621, (o, a) -> o.GetDatenText(17020))
			.Dto(persistent.dto.BelegDTO.class, "m_erechnung", ERECHNUNG, "m_validierung_fehler", 17049,
				"m_file_suffix", 17001, "m_aussteller_bic", 17003, "m_aussteller_iban", 17004, "m_aussteller_land", 17005,
				"m_aussteller_name", 17006, "m_aussteller_ort", 17007, "m_aussteller_plz", 17008, "m_aussteller_strasse", 17009, "m_aussteller_taxcode", 17010,
				"m_empfaenger_land", 17011, "m_empfaenger_name", 17012, "m_empfaenger_ort", 17013, "m_empfaenger_plz", 17014, "m_empfaenger_strasse", 17015,
				"m_empfaenger_taxcode", 17016, "m_beleg_nr", 17017, "m_buchung_kategorie", 17018, "m_doc_name", 17019, "m_name", 17020,
				"m_rechnung_name", 17021, "m_rechnung_nr", 17022, "m_ueberweisung_text", 17023, "m_waehrung_iso", 17024, "m_buchung_kreis", 17025,
				"m_state", 17026, "m_todo", 17027, "m_buchung_steuervorschlag", 17028, "m_buchung_uid_list", 17029, "m_dauer_beleg", 17030,
				"m_eingang_datum", 17031, "m_liefer_datum", 17032, "m_rechnung_datum", 17033, "m_zahlbar_datum", 17034, "m_summe_geprüft", 17035,
				"m_summe_gesamt", 17036);
	}
}
