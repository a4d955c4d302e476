package de.zenlatro.jpa.mail;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import persistent.IObjectInfo;

/** The sender a mail goes out with: the requested one, else the account the mail's file is filed to, else the first account. */
public class MailSenderProvider
{
	public static String GetSender(String absender, ZenlatroUID mail_uid)
	{
		if (absender != null && !absender.trim().isEmpty()) return absender.trim();
		IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid), akte = mail == null ? null : mail.GetDatenObject(1908);
		for (MailKontoParam konto : MailHelper.GetMailKonten()) if (akte != null && konto.GetZuordnung().equals(akte.GetZenlatroUID())) return konto.GetMailAbsender();
		return MailHelper.GetMailKonten().stream().map(MailKontoParam::GetMailAbsender).filter(a -> !a.isEmpty()).findFirst().orElse("");
	}
}
