package de.zenlatro.jpa.param;

import java.io.Serializable;

/** A bank account (Anderkonto, Kanzlei account): holder, bank, IBAN and BIC. */
public class AnderkontoParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_inhaber = "", m_institut = "", m_iban = "", m_bic = "";

	public AnderkontoParam()
	{
	}

	public AnderkontoParam(String inhaber, String institut, String iban, String bic)
	{
		setInhaber(inhaber);
		setInstitut(institut);
		setIban(iban);
		setBic(bic);
	}

	public String getInhaber()
	{
		return m_inhaber;
	}

	public AnderkontoParam setInhaber(String inhaber)
	{
		m_inhaber = inhaber == null ? "" : inhaber.trim();
		return this;
	}

	public String getInstitut()
	{
		return m_institut;
	}

	public AnderkontoParam setInstitut(String institut)
	{
		m_institut = institut == null ? "" : institut.trim();
		return this;
	}

	public String getIban()
	{
		return m_iban;
	}

	public AnderkontoParam setIban(String iban)
	{
		m_iban = iban == null ? "" : iban.replace(" ", "").toUpperCase();
		return this;
	}

	public String getBic()
	{
		return m_bic;
	}

	public AnderkontoParam setBic(String bic)
	{
		m_bic = bic == null ? "" : bic.trim().toUpperCase();
		return this;
	}

	/** IBAN in groups of four. */
	public String getFormatIban()
	{
		return m_iban.replaceAll("(.{4})(?!$)", "$1 ");
	}

	/** Bank and IBAN in one line, for lists. */
	public String GetSimpleText()
	{
		return (m_institut + " " + getFormatIban()).trim();
	}

	/** The account as shown on the person's legal form page: bank and IBAN. */
	@Override
	public String toString()
	{
		return GetSimpleText();
	}

	public boolean isEmpty()
	{
		return m_iban.isEmpty();
	}
}
