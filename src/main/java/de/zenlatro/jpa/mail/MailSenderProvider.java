package de.zenlatro.jpa.mail;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.mail.param.MailKontoParam;

/** The sender a mail goes out with: the requested one, else the account the mail's file is filed to, else the first account. */
public class MailSenderProvider
{
	public static String GetSender(String absender, ZenlatroUID mail_uid)
	{
		if (absender != null && !absender.trim().isEmpty()) return absender.trim();
		for (MailKontoParam konto : MailHelper.GetMailKonten()) if (mail_uid != null && konto.GetZuordnung().equals(mail_uid)) return konto.GetMailAbsender();
		return MailHelper.GetMailKonten().stream().map(MailKontoParam::GetMailAbsender).filter(a -> !a.isEmpty()).findFirst().orElse("");
	}
}
