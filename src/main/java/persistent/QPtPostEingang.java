package persistent;

import de.xjustiz.XJustizSchriftgutParam;

/**
 * Class marker and schema of an incoming post item (Posteingang): its type (16400, PostEingangTyp), name (16401) and file
 * suffix (16403), the main file in slot 14300 (= slot 0), the sender (name 16415, SAFE-ID 16416, mail address 16419), the
 * file number given (16408), the beA message's id (16417), the Akte it is assigned to (16409), the workflow or user it is filed to (16406), whether a
 * read receipt is asked for (16420), whether a mail has attachments (16422), the XJustiz message (16421, as JSON 16426)
 * and the message as HTML (16425), the date of a fetched mail (16402; 16429, the Eingangsdatum, is it or else the creation); 16428 tells a court's (Justiz) mailbox as sender by its SAFE-ID "DE.Justiz.…". Message 3220 makes the preview of the main file (slot 3212, flag 1930).
 * The further files of a message are parts of their own (QPtPostEingang with the message in 16404, listed in 16405).
 */
public class QPtPostEingang extends QPtObject
{
	public enum PostEingangTyp { unbekannt, dokument, email, bea, egvp, eda, fax }

	static final int TYP = 16400, NAME = 16401, SUFFIX = 16403, NACHRICHT = 16404, TEILE = 16405, ZUORDNUNG = 16406, AKTENZEICHEN = 16408,
		AKTE = 16409, ABSENDER = 16415, SAFEID = 16416, NACHRICHT_ID = 16417, MAIL = 16419, LESEBESTAETIGUNG = 16420, ANHANG = 16422, XJUSTIZ = 16421, HTML = 16425, JSON = 16426, EEB = 16427, JUSTIZ = 16428, MAIL_DATUM = 16402, EINGANG = 16429;

	static
	{
		SchemaRegistry.Def(QPtPostEingang.class)
			.Keys(TYP, NAME, SUFFIX, NACHRICHT, ZUORDNUNG, AKTENZEICHEN, AKTE, ABSENDER, SAFEID, NACHRICHT_ID, MAIL, LESEBESTAETIGUNG, ANHANG, XJUSTIZ, HTML, JSON, MAIL_DATUM)
			.Backref(TEILE, NACHRICHT, QPtPostEingang.class)
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE))
			.Derived(1910, (o, a) -> o.GetDatenText(NAME))
			.Derived(EEB, (o, a) -> { XJustizSchriftgutParam p = XJustizSchriftgutParam.GetGsonObject(o.GetDatenText(JSON)); return p != null && p.IsEebAnforderung(); })
			.Derived(EINGANG, (o, a) -> o.GetDatenDate(MAIL_DATUM).IsUndefined() ? o.GetDatenDate(ANLAGE_DATUM) : o.GetDatenDate(MAIL_DATUM))
			.Derived(JUSTIZ, (o, a) -> o.GetDatenText(SAFEID).startsWith("DE.Justiz."))
			.Text(0, (o, a) -> o.GetDatenText(NAME))
			.Text(20400, (o, a) -> o.GetDatenText(NAME))
			.Text(5652, (o, a) -> o.GetDatenText(HTML))
			.Handler(3220, (o, a) -> Vorschau(o, o.GetDatenText(SUFFIX)))
			.Dto(persistent.dto.PosteingangDTO.class, "m_postworkflow_uid", ZUORDNUNG, "m_lesebestaetigung", LESEBESTAETIGUNG, "m_display_bea_gericht_aktenzeichen",
				AKTENZEICHEN, "m_display_bea_safeid", SAFEID, "m_display_bea_safeid_name", ABSENDER, "m_display_bea_message_id", NACHRICHT_ID, "m_display_bea_is_justiz_eeb_anforderung", EEB,
				"m_display_absender_justiz", JUSTIZ, "m_eingang_datum", EINGANG);
	}
}
