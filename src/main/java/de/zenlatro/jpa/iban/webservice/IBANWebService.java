package de.zenlatro.jpa.iban.webservice;

import java.math.BigInteger;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.laender.InfoStandard;

/**
 * Turns a German bank code and account number into IBAN and BIC, computed here: the standard rule (BLZ and account number
 * padded to ten digits, check digits by ISO 7064 mod 97-10) and the BIC from the bank directory of the country data.
 * Banks with own conversion rules are not covered; their IBAN should be taken from the account statement.
 */
public class IBANWebService
{
	/** The result of one conversion. */
	public static class IBANConvertParam
	{
		public String error_code = "";
		String m_iban = "", m_bic = "";

		public boolean IsSuccess() { return error_code.isEmpty(); }
		public String GetIBAN() { return m_iban; }
		public String GetBIC() { return m_bic; }
	}

	public void Init()
	{
		InfoStandard.GetInfo("DE").GetBlzXmlList();
	}

	public void Exit()
	{
	}

	public IBANConvertParam Convert(String blz, String konto)
	{
		IBANConvertParam p = new IBANConvertParam();
		String b = StringHelper.GetText(blz).replaceAll("\\s", ""), k = StringHelper.GetText(konto).replaceAll("\\s", "");
		if (b.matches("\\d{8}") == false)
			p.error_code = "Die Bankleitzahl muss aus 8 Ziffern bestehen.";
		else if (k.matches("\\d{1,10}") == false)
			p.error_code = "Die Kontonummer muss aus 1 bis 10 Ziffern bestehen.";
		else
		{
			String bban = b + "0".repeat(10 - k.length()) + k;
			int prüfziffer = 98 - new BigInteger(bban + "131400").mod(BigInteger.valueOf(97)).intValue();
			p.m_iban = String.format("DE%02d%s", prüfziffer, bban);
			for (String zeile : InfoStandard.GetInfo("DE").GetBlzXmlList())
				if (b.equals(StringHelper.GetTag(zeile, "blz")))
				{
					p.m_bic = StringHelper.GetTag(zeile, "bic");
					break;
				}
		}
		return p;
	}
}
