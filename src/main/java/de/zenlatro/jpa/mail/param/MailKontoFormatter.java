package de.zenlatro.jpa.mail.param;

/** The HTML description of a mail account in the account list. */
public class MailKontoFormatter
{
	static String Esc(String text) { return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

	public static String GetHtmlBeschreibung(MailKontoParam konto)
	{
		String server = konto.IsExchange() ? konto.GetExchangeHost() : konto.IsOutlook() ? "Outlook" : konto.GetEingangServer() + " / " + konto.GetAusgangServer();
		return String.format("<html><b>%s</b> (%s)<br>%s<br>%s</html>", Esc(konto.GetMailkontoName()), konto.GetKontoTypBezeichnung(), Esc(konto.GetMailAbsender()), Esc(server));
	}
}
