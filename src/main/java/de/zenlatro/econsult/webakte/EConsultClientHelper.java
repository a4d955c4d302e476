package de.zenlatro.econsult.webakte;

import java.util.List;

import de.zenlatro.jpa.jms.services.webakte.EConsultKundenPersistParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;

/** Checks on the client accounts kept with the office access. */
public class EConsultClientHelper
{
	/** The e-mail addresses of the other accounts that have rights for a Webakte. */
	public static List<String> GetZenlatroUserEmailList(EConsultZugangParam zugang, EConsultKundenPersistParam user)
	{
		return zugang.m_person_zugang_map.stream().filter(k -> k != user && !k.GetPersonUID().equals(user.GetPersonUID()) && !k.GetAktenBerechtigungMap().isEmpty())
				.map(EConsultKundenPersistParam::GetEmail).filter(m -> !m.isEmpty()).toList();
	}
}
