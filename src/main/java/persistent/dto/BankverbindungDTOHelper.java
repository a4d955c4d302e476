/*
 * Creates bank-account DTOs and gives read access to their fields as plain texts.
 */
package persistent.dto;

/** Display helpers for BankverbindungDTO rows. */
public class BankverbindungDTOHelper
{
	public static BankverbindungDTO CreateDTO() { return new BankverbindungDTO().Init(); }
	public static String GetBank(BankverbindungDTO dto) { return dto.m_institut; }
	public static String GetBankleitzahl(BankverbindungDTO dto) { return dto.m_blz; }
	public static String GetKonto(BankverbindungDTO dto) { return dto.m_konto; }
	public static String GetInhaber(BankverbindungDTO dto) { return dto.m_inhaber; }
	public static String GetIBAN(BankverbindungDTO dto) { return dto.m_iban; }
	public static String GetBIC(BankverbindungDTO dto) { return dto.m_bic; }
	/**
	 * The short text is the institute and the IBAN, joined by ", ".
	 */
	public static String GetText(BankverbindungDTO dto) { return DtoText.Join(", ", dto.m_institut, dto.m_iban); }

	public static String GetDTOHtmlText(BankverbindungDTO dto)
	{
		// The labels "IBAN: " and "BIC: " are added even when the value after them is empty.
		return DtoText.Html(dto.m_institut, "IBAN: " + dto.m_iban, "BIC: " + dto.m_bic, dto.m_inhaber);
	}
}
