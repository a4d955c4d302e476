package de.zenlatro.jpa.helper;

import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * Suggestions for a new person from its Rechtsform template (112: identity 10305, Anrede template name 10311)
 * and the Anrede template (108: address field 6100, letter 6101, greeting 6102, female 6103).
 * Rechtsform system id 1 is the natural person.
 */
public class PersonVorschlagHelper
{
	private IObjectInfo m_person = null;
	private IObjectInfo m_anrede_vorlage = null;

	public PersonVorschlagHelper()
	{
	}

	public PersonVorschlagHelper(IObjectInfo person)
	{
		m_person = person;
	}

	/** Forgets the chosen Anrede template, so the next suggestions follow the person's current Rechtsform. */
	public void Reset()
	{
		m_anrede_vorlage = null;
	}

	IObjectInfo GetRechtsform()
	{
		return m_person == null || Network.IsClientManager() == false ? null : Network.GetClientManager().GetRechtformVorlage(m_person.GetDatenText(1100));
	}

	public int GetRechtsformID()
	{
		IObjectInfo rechtsform = GetRechtsform();
		return rechtsform == null ? 0 : rechtsform.GetDatenInt(VorlagenCache.SYS_ID);
	}

	/** Natural person: no Rechtsform, the system form 1 or a form identified by birth date. */
	public boolean IsNatürlich()
	{
		IObjectInfo rechtsform = GetRechtsform();
		return rechtsform == null || rechtsform.GetDatenInt(VorlagenCache.SYS_ID) == 1 || rechtsform.GetDatenInt(10305) == 2;
	}

	public IObjectInfo GetVorschlagAnredeVorlage()
	{
		if (m_anrede_vorlage == null)
		{
			IObjectInfo rechtsform = GetRechtsform();
			if (rechtsform != null && rechtsform.GetDatenText(10311).isEmpty() == false)
				m_anrede_vorlage = Network.GetClientManager().GetVorlage(108, rechtsform.GetDatenText(10311));
		}
		return m_anrede_vorlage;
	}

	public void SetAnredeVorlage(IObjectInfo anrede_vorlage)
	{
		m_anrede_vorlage = anrede_vorlage;
	}

	String GetVorlageText(int id)
	{
		IObjectInfo vorlage = GetVorschlagAnredeVorlage();
		return vorlage == null ? "" : vorlage.GetDatenText(id).trim();
	}

	public String GetVorschlagAnredeAdressfekd()
	{
		return GetVorlageText(6100);
	}

	/** The letter's salutation; for a natural person followed by title and name ("Sehr geehrter Herr Dr. Müller,"). */
	public String GetVorschlagAnredeBrief()
	{
		String anrede = GetVorlageText(6101);
		if (anrede.isEmpty())
			return "";
		boolean komma = anrede.endsWith(",");
		if (komma)
			anrede = anrede.substring(0, anrede.length() - 1).trim();
		if (m_person != null && IsNatürlich())
		{
			String name = (m_person.GetDatenText(1101).trim() + " " + m_person.GetDatenText(1103).trim()).trim();
			if (name.isEmpty() == false)
				anrede += " " + name;
		}
		return anrede + ",";
	}

	public String GetVorschlagGrussBrief()
	{
		return GetVorlageText(6102);
	}

	public boolean IsAnredeWeiblich()
	{
		IObjectInfo vorlage = GetVorschlagAnredeVorlage();
		return vorlage != null && vorlage.GetDatenBool(6103);
	}
}
