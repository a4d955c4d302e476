/*
 * Chooses the connection check for an account by its kind and storage library, throwing when the
 * check fails.
 */
package de.zenlatro.jpa.mail;

import de.zenlatro.jpa.mail.param.MailKontoParam;

/** Checks of a mail account by its kind: IMAP/POP3 with SMTP, or Exchange. */
public class XMailHelper
{
	public static void CheckMailEingang(MailKontoParam konto) throws Exception
	{
		// The Graph search result is ignored, so only an exception marks failure; the Aspose and
		// Moyosoft libraries both use the EWS folder check.
		if (konto.IsExchange()) { if (konto.GetExchangeLibraryTyp() == MailKontoParam.ExchangeLibraryTyp.Microsoft) MicrosoftGraphMailHelper.ReadTestMail(konto, "*"); else XExchangeMailHelper.CheckMailEingang(konto); }
		else if (konto.IsOutlook()) throw new Exception("Outlook ist auf diesem System nicht verfügbar.");
		else AsposeImapMailHelper.CheckMailEingang(konto);
	}

	public static void CheckMailAusgang(MailKontoParam konto) throws Exception
	{
		// Exchange and Outlook accounts have no outgoing check and return at once.
		if (konto.IsImap() || konto.IsPop3()) AsposeImapMailHelper.CheckMailAusgang(konto);
	}
}
