package persistent.dto;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** Display helpers for BuchungDTO rows (a balance row has no DTO: its texts are empty; amounts in cents; a booking moves m_betrag from m_soll_konto to m_haben_konto). */
public class BuchungDTOHelper
{
	public static String GetTaNummer(BuchungDTO dto) { return StringHelper.Long(dto.m_ta_nummer); }
	public static String GetPeriodeText(BuchungDTO dto) { return dto == null || dto.m_periode <= 0 ? "" : StringHelper.Int(dto.m_periode); }
	public static String GetBelegDatum(BuchungDTO dto) { return dto == null ? "" : DtoText.Datum(dto.m_belegdatum); }
	/** The document number (Belegnummer), else the statement number. */
	public static String GetBelegNummerText(BuchungDTO dto) { return dto == null ? "" : dto.m_belegnummer_zwei.isEmpty() ? dto.m_belegnummer_eins : dto.m_belegnummer_zwei; }
	public static String GetBelegAnzeige(BuchungDTO dto) { return dto.m_belegnummer_eins; }
	public static String GetBelegAnzeige(persistent.BuchungErfassungParam param) { return param.GetBelegnummerEins(); }
	public static String GetBezeichnung(BuchungDTO dto) { return dto == null ? "" : dto.m_buchungstext; }
	public static long GetBetrag(BuchungDTO dto) { return dto.m_betrag; }
	public static String GetBetragText(BuchungDTO dto) { return StringHelper.Betrag(dto.m_betrag); }
	public static double GetSteuersatz(BuchungDTO dto) { return dto.m_steuersatz; }
	public static String GetSteuersatzText(BuchungDTO dto) { return dto.m_steuersatz == 0 ? "" : StringHelper.Double(dto.m_steuersatz) + "%"; }
	public static String GetSollKonto(BuchungDTO dto) { return GetKontonummerText(dto.m_soll_konto); }
	public static String GetHabenKonto(BuchungDTO dto) { return GetKontonummerText(dto.m_haben_konto); }
	public static String GetSteuerKonto(BuchungDTO dto) { return GetKontonummerText(dto.m_steuer_konto); }
	public static String GetKontonummerText(int konto) { return konto <= 0 ? "" : StringHelper.Int(konto); }
	public static String GetAkteAz(BuchungDTO dto) { return dto.m_display_akte; }
	public static String GetBearbeiterKürzel(BuchungDTO dto) { return dto == null ? "" : dto.m_bearbeiter_kuerzel; }

	/** The account on the other side of the booking, seen from konto. */
	public static int GetGegenkonto(BuchungDTO dto, int konto) { return dto.m_soll_konto == konto ? dto.m_haben_konto : dto.m_soll_konto; }
	public static long GetKontoSollSpalte(BuchungDTO dto, int konto) { return dto.m_soll_konto == konto ? dto.m_betrag : 0; }
	public static long GetKontoHabenSpalte(BuchungDTO dto, int konto) { return dto.m_haben_konto == konto ? dto.m_betrag : 0; }
	public static long GetPlusMinusBetrag(BuchungDTO dto, int konto) { return GetKontoSollSpalte(dto, konto) - GetKontoHabenSpalte(dto, konto); }

	public static boolean IsBelegOrRechnung(BuchungDTO dto)
	{
		return ZenlatroUID.IsValid(dto.m_beleg_uid) || ZenlatroUID.IsValid(dto.m_rechnung_uid);
	}

	/** A booking on a debtor account (DATEV personal accounts 10000-69999) in the debit column. */
	public static boolean IsDebitBuchung(BuchungDTO dto)
	{
		return dto.m_soll_konto >= 10000 && dto.m_soll_konto < 70000;
	}

	/** A debtor booking of an invoice, i.e. one that books the invoice's revenue. */
	public static boolean IsRechnungDebitBuchungAnErfolg(BuchungDTO dto, Object buchungskreis)
	{
		return ZenlatroUID.IsValid(dto.m_rechnung_uid) && IsDebitBuchung(dto);
	}
}
