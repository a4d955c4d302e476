/*
 * Derives display text, flags, dates and icons for document rows from a DocumentDTO. Some methods
 * need more than the DTO holds: they resolve the stored object through DtoText.Obj and read its
 * parameters or its dispatch status per channel. Those methods yield null, false or a fallback
 * date when the object cannot be resolved. The status and type codes listed in the class comment
 * decide the texts, and the inbox test drives the choice between sender and recipient.
 */
package persistent.dto;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.helper.ReceiptParam;
import persistent.IObjectInfo;
import persistent.VersandStatus;

/** Display helpers for DocumentDTO rows (status 10 intern, 20 Bearbeitung, 30 Posteingang, 35 Postausgang, 50 veraltet; type 120 e-mail). */
public class DocumentDTOHelper
{
	/**
	 * Codes compared in the tests and switches below: mail type, internal type and inbox status.
	 */
	static final int TYP_MAIL = 120, TYP_INTERN = 147, STATUS_POSTEINGANG = 30;

	public static String GetDocName(DocumentDTO dto) { return dto.m_doc_name; }
	public static String GetDocDatum(DocumentDTO dto) { return DtoText.Datum(dto.m_doc_datum); }
	public static ZenlatroIcon GetIcon(DocumentDTO dto) { return dto.m_icon; }
	public static String GetSuffix(DocumentDTO dto) { return dto.m_suffix; }
	public static String GetAkteText(DocumentDTO dto) { return dto.m_display_akte; }
	public static String GetAkteOrdnerPath(DocumentDTO dto) { return dto.m_ordner; }
	public static String GetPortoText(DocumentDTO dto) { return dto.m_porto == 0 ? "" : StringHelper.Betrag(dto.m_porto); }
	public static String GetUnterzeichnerKürzel(DocumentDTO dto) { return dto.m_display_unterzeichner; }
	public static String GetAbsenderName(DocumentDTO dto) { return dto.m_display_absender; }
	public static String GetEmpfängerName(DocumentDTO dto) { return dto.m_display_empfaenger; }
	/**
	 * Inbox documents (status 30) show their sender; every other status shows the recipient.
	 */
	public static String GetAbsenderOderEmpfängerName(DocumentDTO dto) { return IsPosteingang(dto) ? GetAbsenderName(dto) : GetEmpfängerName(dto); }
	public static int GetDocTypAttachment(DocumentDTO dto) { return dto.m_doc_typ; }
	public static boolean IsMail(DocumentDTO dto) { return dto != null && dto.m_doc_typ == TYP_MAIL; }
	/**
	 * Works without a DTO. It reads the type from the object's data value under key 18713 and
	 * compares it with the mail type.
	 */
	public static boolean IsMail(IObjectInfo doc) { return doc != null && doc.GetDatenInt(18713) == TYP_MAIL; }
	/**
	 * A document is internal either by its type 147 or by its status 10.
	 */
	public static boolean IsIntern(DocumentDTO dto) { return dto.m_doc_typ == TYP_INTERN || dto.m_status == 10; }
	public static boolean IsPosteingang(DocumentDTO dto) { return dto.m_status == STATUS_POSTEINGANG; }
	/**
	 * The comparison ignores case, so "EML" also matches. The suffix starts as "", so it is never
	 * null here.
	 */
	public static boolean IsEmlFileAttachment(DocumentDTO dto) { return dto.m_suffix.equalsIgnoreCase("eml"); }
	public static boolean IsFarbStatus(DocumentDTO dto) { return dto.m_farb_status > 0; }
	public static String GetFarbStatusText(DocumentDTO dto) { return IsFarbStatus(dto) ? "Farbcode " + dto.m_farb_status : ""; }
	/**
	 * The icon file name is built from the code: colour code 3 gives "farbe_3.svg".
	 */
	public static ZenlatroIcon GetFarbStatusIcon(DocumentDTO dto, int size) { return IsFarbStatus(dto) ? new ZenlatroIcon("farbe_" + dto.m_farb_status + ".svg") : null; }
	public static boolean IsMailSecurityIcon(DocumentDTO dto) { return false; }
	public static ZenlatroIcon GetSecurityIcon(DocumentDTO dto, int size) { return null; }
	/** The sender of the mail asked for a read receipt; it was sent or it was decided to send none (PARAM_MAIL_EINGANG_RECEIPT_STATUS). */
	public static boolean IsMailLesebestätigungFremdAngefordert(DocumentDTO dto) { return dto != null && DtoText.Obj(dto.m_zenlatro_uid) != null && DtoText.Obj(dto.m_zenlatro_uid).GetParamBool("PARAM_MAIL_EINGANG_REQUEST_READ_RECEIPT"); }
	/**
	 * A missing or unparsable status yields null, so both this test and the next one are then
	 * false.
	 */
	public static boolean IsMailLesebestätigungFremdGesendet(DocumentDTO dto) { return LesebestätigungStatus(dto) == ReceiptParam.ReceiptStatus.SENT; }
	public static boolean IsMailLesebestätigungFremdIgnoriert(DocumentDTO dto) { return LesebestätigungStatus(dto) == ReceiptParam.ReceiptStatus.IGNORED; }

	/**
	 * Each step may fail: no DTO, an unresolvable object, an unparsable JSON parameter or missing
	 * info. Any failure yields null.
	 */
	static ReceiptParam.ReceiptStatus LesebestätigungStatus(DocumentDTO dto)
	{
		IObjectInfo doc = dto == null ? null : DtoText.Obj(dto.m_zenlatro_uid);
		ReceiptParam status = doc == null ? null : ReceiptParam.createFromJSON(doc.GetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS"));
		return status == null || status.GetInfo() == null ? null : status.GetInfo().GetStatus();
	}
	public static MyCalendar GetPosteingangDatum(DocumentDTO dto) { return DtoText.Cal(dto.m_eingang_datum); }
	public static String GetPosteingangDatumText(DocumentDTO dto) { return DtoText.DatumZeit(dto.m_eingang_datum); }
	public static MyCalendar GetPosteingangGelesenDatum(DocumentDTO dto) { return DtoText.Cal(dto.m_gelesen_datum); }
	/**
	 * A document counts as read only when its read date is defined.
	 */
	public static boolean IsPosteingangGelesen(DocumentDTO dto) { return MyCalendar.IsUndefined(dto.m_gelesen_datum) == false; }
	public static MyCalendar GetVersandDatum(DocumentDTO dto) { return DtoText.Cal(dto.m_ausgang_datum); }
	/** Of a sent document the latest delivery date entered for its channels (Versandstatus), else the receipt date. */
	public static MyCalendar GetZustellDatum(DocumentDTO dto)
	{
		// Incoming documents skip the channel lookup and use their receipt date.
		IObjectInfo doc = IsPosteingang(dto) ? null : DtoText.Obj(dto.m_zenlatro_uid);
		java.util.Date zugestellt = null;
		// Looks through channels 0 to 3 and keeps the latest defined delivery date. The loop does
		// not run when the object is not resolved.
		for (int kanal = 0; doc != null && kanal < 4; kanal++)
		{
			java.util.Date datum = de.zenlatro.jpa.helper.VersandHelper.GetStatus(doc, kanal).GetZustellDatum();
			// Undefined dates are skipped. Only a strictly later date replaces the kept one, so on
			// a tie the earlier channel's date stays.
			if (MyCalendar.IsUndefined(datum) == false && (zugestellt == null || datum.after(zugestellt)))
				zugestellt = datum;
		}
		// Falls back to the receipt date; a null date becomes an undefined MyCalendar.
		return DtoText.Cal(zugestellt != null ? zugestellt : dto.m_eingang_datum);
	}
	public static String GetPostausgangDatumText(DocumentDTO dto) { return DtoText.DatumZeit(dto.m_ausgang_datum); }
	public static String GetVersandProtokoll(DocumentDTO dto) { return dto.m_protokoll; }
	/**
	 * 0 is treated as "no status" and gives ""; every other value goes through VersandStatus.
	 */
	public static String GetVersandstatusText(DocumentDTO dto) { return dto.m_versand_status == 0 ? "" : VersandStatus.GetVersandStatusText(dto.m_versand_status); }
	public static ZenlatroUID GetZuordnung(DocumentDTO dto) { return dto.m_person_uid; }
	public static String GetZuordnungText(DocumentDTO dto) { return DtoText.Name(dto.m_person_uid); }

	/** True if the person the document is assigned to has a telephone number; an attachment (no document DTO) has none. */
	public static boolean IsZuordnungPhone(DocumentDTO dto, Object content)
	{
		IObjectInfo person = dto == null ? null : DtoText.Obj(dto.m_person_uid);
		// True only if the uid resolves to a person whose data value under key 1113 is present.
		return person != null && person.IsPerson() && person.GetDatenObject(1113) != null;
	}

	public static String GetStatusText(DocumentDTO dto)
	{
		// Maps the status codes from the class comment to their names; any other code gives "".
		switch (dto.m_status)
		{
			case 10: return "Intern";
			case 20: return "Bearbeitung";
			case 30: return "Posteingang";
			case 35: return "Postausgang";
			case 50: return "Veraltet";
			default: return "";
		}
	}

	public static String GetDocTypAttachmentText(DocumentDTO dto)
	{
		switch (dto.m_doc_typ)
		{
			case 101: return "Schreiben";
			case 102: return "Schriftsatz";
			case 103: return "Vertrag";
			case 105: return "Rechnung";
			case TYP_MAIL: return "E-Mail";
			case 123: return "PDF";
			case 140: return "Anlage";
			case 146: return "beA Nachricht";
			case TYP_INTERN: return "Intern";
			case 170: return "E-Mail-Anlage";
			// Codes not listed here are named by DocumentVerwaltungCore.
			default: return de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.DoctypeToText(dto.m_doc_typ);
		}
	}
}
