package de.zenlatro.jpa.mail;

import com.aspose.email.MailMessage;

import de.zenlatro.jpa.mail.param.MailKontoParam;

/** Exchange accounts set to the EWS library: sending and the test mail over Exchange Web Services. */
public class AsposeEWSMailHelper
{
	public static void SendMail(MailMessage message, MailKontoParam konto, boolean read_receipt, boolean in_gesendet) throws Exception { XExchangeMailHelper.SendMail(message, konto, read_receipt, in_gesendet); }
	public static boolean ReadTestMail(MailKontoParam konto, String text) throws Exception { return XExchangeMailHelper.ReadTestMail(konto, text); }
}
