package de.zenlatro.jpa.helper;

import java.util.List;

import persistent.IObjectInfo;

/** Persons with an e-mail address whose name or address contains the text. */
public class EmailQueryHelper extends PersonQueryInfo
{
	public EmailQueryHelper(String text)
	{
		Add(o -> {
			List<IObjectInfo> mails = o.GetObjectInfoList(MAILS);
			if (mails.isEmpty())
				return false;
			if (AlleWorte(o.GetDatenText(VORNAME) + " " + Name(o), text))
				return true;
			return Eines(mails, m -> Enthaelt(m.GetDatenText(MAIL_ADRESSE), text));
		});
		SortName(true);
	}
}
