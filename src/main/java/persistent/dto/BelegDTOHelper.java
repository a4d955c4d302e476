/*
 * Translates a Beleg's state and next-step codes into text, gives read and write access to its
 * amounts, derives flags from its fields and filters lists of Belege. The workflow keeps two
 * codes: m_state for the step reached and m_todo for the step planned next. SetNextStep copies
 * m_todo into m_state, after which IsNextStep is false until m_todo changes again. Booking UIDs
 * are resolved to DTOs through DtoText.Obj.
 */
package persistent.dto;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import persistent.IObjectInfo;

/** Display helpers and workflow steps for BelegDTO rows (states: 10 ungeprüft, 12 zu bezahlen, 13 warten auf Konto, 14 bezahlt, 15 verbucht, 16 abgelehnt, 17 Spam). */
public class BelegDTOHelper
{
	/**
	 * Codes with no entry here, such as 11, give "".
	 */
	public static String GetBelegStatusText(int state)
	{
		switch (state)
		{
			case 10: return "ungeprüft";
			case 12: return "zu bezahlen";
			case 13: return "warten auf Konto";
			case 14: return "bezahlt";
			case 15: return "verbucht";
			case 16: return "abgelehnt";
			case 17: return "Spam";
			default: return "";
		}
	}

	/** The next step for a Beleg in state todo. */
	public static String GetBelegTodoText(int todo)
	{
		switch (todo)
		{
			case 10: return "prüfen";
			case 12: return "bezahlen";
			case 13: return "Konto abwarten";
			case 14: return "verbuchen";
			case 15: return "erledigt";
			case 16: return "abgelehnt";
			case 17: return "löschen";
			default: return "";
		}
	}

	public static String GetStatus(BelegDTO dto) { return GetBelegStatusText(dto.m_state); }
	/**
	 * When m_name is empty, the invoice name is used instead.
	 */
	public static String GetName(BelegDTO dto) { return dto.m_name.isEmpty() ? dto.m_rechnung_name : dto.m_name; }
	public static String GetBuchungKategorie(BelegDTO dto) { return dto.m_buchung_kategorie; }
	public static long GetGesamtbetrag(BelegDTO dto) { return dto.m_summe_gesamt; }
	public static void SetGesamtbetrag(BelegDTO dto, long betrag) { dto.m_summe_gesamt = betrag; }
	public static long GetPruefBetrag(BelegDTO dto) { return dto.m_summe_geprüft; }
	public static void SetPrüfsumme(BelegDTO dto, long betrag) { dto.m_summe_geprüft = betrag; }
	public static double GetVorschlagSteuer(BelegDTO dto) { return dto.m_buchung_steuervorschlag; }
	/**
	 * Only a positive tax proposal counts; 0 or a negative value gives false.
	 */
	public static boolean IsSteuer(BelegDTO dto) { return dto.m_buchung_steuervorschlag > 0; }
	public static boolean IsErechnung(BelegDTO dto) { return dto.m_erechnung; }
	public static boolean IsValidierung(BelegDTO dto) { return dto.m_validierung_fehler; }
	/**
	 * A Beleg counts as having a bank account whenever the issuer IBAN is not blank, and the BIC
	 * is not checked.
	 */
	public static boolean IsBankverbindung(BelegDTO dto) { return dto.m_aussteller_iban.isBlank() == false; }
	/**
	 * A Beleg counts as booked if it has at least one booking UID or has reached state 15, so
	 * either condition alone is enough.
	 */
	public static boolean IsGebucht(BelegDTO dto) { return dto.m_buchung_uid_list.isEmpty() == false || dto.m_state == 15; }
	/**
	 * The comparison uses the lowercased extension from Suffix, so "PDF" and "pdf" both match.
	 */
	public static boolean IsPdfFile(BelegDTO dto) { return Suffix(dto).equals("pdf"); }
	public static boolean IsMailFile(BelegDTO dto) { return Suffix(dto).equals("eml") || Suffix(dto).equals("msg"); }
	public static String GetSepaKennung(BelegDTO dto) { return dto.m_zenlatro_uid.GetPlaintextFromUID(); }

	/**
	 * An amount of 0 is shown as the caller's placeholder leer instead of a formatted zero.
	 */
	public static String GetGesamtbetragText(BelegDTO dto, String leer) { return dto.m_summe_gesamt == 0 ? leer : StringHelper.Betrag(dto.m_summe_gesamt); }
	public static String GetPruefbetragText(BelegDTO dto, String leer) { return dto.m_summe_geprüft == 0 ? leer : StringHelper.Betrag(dto.m_summe_geprüft); }
	/**
	 * A date that MyCalendar treats as undefined is shown as leer.
	 */
	public static String GetRechnungDatum(BelegDTO dto, String leer) { return de.zenlatro.core.helper.MyCalendar.IsUndefined(dto.m_rechnung_datum) ? leer : DtoText.Datum(dto.m_rechnung_datum); }
	public static String GetAussteller(BelegDTO dto, String leer) { return dto.m_aussteller_name.isBlank() ? leer : dto.m_aussteller_name; }

	/**
	 * If no transfer text is stored, "Rechnung" and the invoice number are joined with a space.
	 */
	public static String GetVorschlagÜberweisungText(BelegDTO dto)
	{
		return dto.m_ueberweisung_text.isBlank() ? DtoText.Join(" ", "Rechnung", dto.m_rechnung_nr) : dto.m_ueberweisung_text;
	}

	/** True while the next step (m_todo) differs from the reached state. */
	public static boolean IsNextStep(BelegDTO dto) { return dto.m_todo != dto.m_state; }

	/** Moves the Beleg on to its next step. */
	public static void SetNextStep(BelegDTO dto) { dto.m_state = dto.m_todo; }

	/**
	 * The icon shows whether an issuer IBAN is present.
	 */
	public static ZenlatroIcon GetBankIcon(BelegDTO dto)
	{
		return new ZenlatroIcon(IsBankverbindung(dto) ? "bank.svg" : "bank_fehlt.svg");
	}

	/**
	 * Keeps the Belege without an IBAN, in the order of list.
	 */
	public static List<BelegDTO> GetBelegeOhneBank(List<BelegDTO> list)
	{
		List<BelegDTO> r = new ArrayList<>();
		for (BelegDTO d : list)
			if (IsBankverbindung(d) == false)
				r.add(d);
		return r;
	}

	/**
	 * Filters on the checked sum m_summe_geprüft, not on the total.
	 */
	public static List<BelegDTO> GetBelegeOhneBetrag(List<BelegDTO> list)
	{
		List<BelegDTO> r = new ArrayList<>();
		for (BelegDTO d : list)
			if (d.m_summe_geprüft == 0)
				r.add(d);
		return r;
	}

	/**
	 * Resolves each booking UID in list order. UIDs that do not resolve, or that resolve to
	 * anything other than a BuchungDTO, are skipped, so the result can be shorter than
	 * m_buchung_uid_list.
	 */
	public static List<BuchungDTO> GetBuchungenDTOList(BelegDTO dto)
	{
		List<BuchungDTO> r = new ArrayList<>();
		for (ZenlatroUID uid : dto.m_buchung_uid_list)
		{
			IObjectInfo o = DtoText.Obj(uid);
			if (o != null && o.GetDTO() instanceof BuchungDTO)
				r.add(o.GetDTO());
		}
		return r;
	}

	private static String Suffix(BelegDTO dto)
	{
		// With no stored suffix, the extension is taken from the document name.
		String n = dto.m_file_suffix.isEmpty() ? dto.m_doc_name : dto.m_file_suffix;
		int p = n.lastIndexOf('.');
		// The text after the last dot is lowercased, and with no dot the whole text is:
		// "Rechnung.PDF" gives "pdf", "EML" gives "eml", and "" gives "".
		return (p < 0 ? n : n.substring(p + 1)).toLowerCase();
	}
}
