package de.zenlatro.jpa.mail.param;

/** The HTML description of a mail account in the account list, with the result of the last connection test. */
public class MailKontoFormatter
{
	static String Esc(String text) { return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

	public static String GetHtmlBeschreibung(MailKontoParam konto)
	{
		String server = konto.IsExchange() ? konto.GetExchangeHost() : konto.IsOutlook() ? "Outlook" : konto.GetEingangServer() + " / " + konto.GetAusgangServer();
		String test = konto.GetTestResult() == MailKontoParam.TestResult.ok ? "<br><font color=#2e7d32>Verbindung geprüft</font>" : konto.GetTestResult() == MailKontoParam.TestResult.failed ? "<br><font color=#c62828>Verbindung fehlgeschlagen</font>" : "";
		return String.format("<html><b>%s</b> (%s)<br>%s<br>%s%s</html>", Esc(konto.GetMailkontoName()), konto.GetKontoTypBezeichnung(), Esc(konto.GetMailAbsender()), Esc(server), test);
	}
}
