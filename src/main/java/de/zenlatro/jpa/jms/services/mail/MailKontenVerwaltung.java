package de.zenlatro.jpa.jms.services.mail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;

/** The mail accounts of the office, stored as one value of the KanzleiDaten; the first account is the default sender. */
public class MailKontenVerwaltung implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final ArrayList<MailKontoParam> m_konten = new ArrayList<>();

	public void AddMailKonto(List<MailKontoParam> konten)
	{
		m_konten.addAll(konten);
	}

	public List<MailKontoParam> GetMailKonten()
	{
		return new ArrayList<>(m_konten);
	}

	/** The accounts by their sender address (lower case, without display name). */
	public HashMap<String, MailKontoParam> GetNameKontenMap()
	{
		HashMap<String, MailKontoParam> map = new HashMap<>();
		for (MailKontoParam konto : m_konten)
			map.put(konto.GetMailAbsenderAddressOnly().toLowerCase(), konto);
		return map;
	}

	/** The accounts by their full sender ("Name &lt;address&gt;", lower case). */
	public HashMap<String, MailKontoParam> GetDisplaynameKontenMap()
	{
		HashMap<String, MailKontoParam> map = new HashMap<>();
		for (MailKontoParam konto : m_konten)
			map.put(StringHelper.GetMailAddress(konto.GetMailAbsenderAddressOnly(), StringHelper.GetMailDisplayPart(konto.GetMailAbsender())).toLowerCase(),
					konto);
		return map;
	}

	public String GetDefaultKontoAbsender()
	{
		return m_konten.isEmpty() ? "" : m_konten.get(0).GetMailAbsender();
	}
}
