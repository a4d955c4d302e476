package de.zenlatro.jpa.helper;

import persistent.QPtBankVerbindung;

/** Bank accounts with an account number but no IBAN yet (to be converted). */
public class IBANQueryInfo extends BaseQueryInfo
{
	static final int KONTO = Key(QPtBankVerbindung.class, "m_konto", 2253), IBAN = Key(QPtBankVerbindung.class, "m_iban", 2255);

	public IBANQueryInfo()
	{
		super(QPtBankVerbindung.class);
		Add(o -> Leer(o.GetDatenText(IBAN)) && Leer(o.GetDatenText(KONTO)) == false);
	}
}
