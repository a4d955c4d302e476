/*
 * Background task that sends a test mail from the account's sender address to that same address
 * and then checks whether it arrived. The message carries a unique value, built from the current
 * time in milliseconds, in both a custom header and the body, and the read helpers search for it.
 * Sending and reading pick a helper by account kind and, for Exchange, by library type. Every step
 * records events in a TaskReport, which is marked successful only when the mail is read back. The
 * finished report is then passed to the consumer, if one is set.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.helper.mailkonto.TaskReport;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.mail.AsposeEWSMailHelper;
import de.zenlatro.jpa.mail.AsposeImapMailHelper;
import de.zenlatro.jpa.mail.MicrosoftGraphMailHelper;
import de.zenlatro.jpa.mail.XExchangeMailHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;

import java.util.function.Consumer;

public class TestMailRunnable extends ZenlatroReadOnlyRunnable
{
	MailKontoParam m_konto;
	Consumer<TaskReport> m_report_consumer;
	Object m_receiver;
	String m_update_slot;

	public TestMailRunnable(MailKontoParam konto, Consumer<TaskReport> report_consumer )
	{
		m_konto = konto;
		m_report_consumer = report_consumer;
	}
	
	public TestMailRunnable(MailKontoParam konto, Consumer<TaskReport> report_consumer, Object receiver, String method )
	{
		this(konto, report_consumer);
		m_receiver = receiver;
		m_update_slot = method;
	}
	
	@Override
	public void RunThreadSafe()
	{
		TaskReport report = new TaskReport();
		// Intermediate updates go to the named method only when the four-argument constructor
		// supplied a receiver.
		if (m_receiver != null)
		{
			report.ConnectUpdate(m_receiver, m_update_slot);			
		}
		
		MailMessage mail = new MailMessage();
		
		// E.g. a clock value of 12345 gives ZenlatroTestEmail_12345, which is written to the
		// header and appended to the body.
		String test_header_value = "ZenlatroTestEmail_" + System.currentTimeMillis();

		mail.setFrom(new MailAddress(m_konto.GetMailAbsenderAddressOnly()));

		MailAddressCollection mac = new MailAddressCollection();
		mac.addMailAddress(new MailAddress(m_konto.GetMailAbsenderAddressOnly()));
		mail.setTo(mac);
		mail.setSubject("Zenlatro Testnachricht - Prüfung E-Mail-Kontoeinrichtung");
		mail.setBody("Dies ist eine Testnachricht, gesendet durch den Zenlatro E-Mail-Konto Einrichtungsassistent. [" + test_header_value + "]");
		mail.getHeaders().set("X-Zenlatro-Test", test_header_value);
		
		boolean sent = false;
		
		try
		{							
			if (m_konto.IsExchange())
			{
				if (m_konto.GetExchangeLibraryTyp() == MailKontoParam.ExchangeLibraryTyp.Aspose)
				{
					AsposeEWSMailHelper.SendMail(mail, m_konto, false, false);
				}
				else if (m_konto.GetExchangeLibraryTyp() == MailKontoParam.ExchangeLibraryTyp.Microsoft)
				{
					MicrosoftGraphMailHelper.SendMail(mail, m_konto, false, false, false);
				}
				else
				{
					// Any Exchange library type other than the two named ones sends through this
					// helper.
					XExchangeMailHelper.SendMail(mail, m_konto, false, false);
				}
			}
			else if (m_konto.IsImap())
			{
				AsposeImapMailHelper.SendMail(mail, m_konto, false, false);					
			}
			
			// Reached only when no send call threw.
			sent = true;
			
			report.AddSuccessEvent("Versand der Testnachricht war erfolgreich.");
		}
		catch (Exception e)
		{
			report.AddErrorEvent("Versand der Testnachricht fehlgeschlagen.", e);
		}
		
		if (sent)
		{
			// Waits ten seconds before looking for the message; a failed send skips reading
			// entirely.
			Config.Sleep(10000L);

			try
			{
				boolean received = false;
				if (m_konto.IsExchange())
				{	
					// For Exchange, only the two named library types read the mail back; any other
					// type leaves received false, which yields the warning.
					if (m_konto.GetExchangeLibraryTyp() == MailKontoParam.ExchangeLibraryTyp.Aspose)
					{
						received =AsposeEWSMailHelper.ReadTestMail(m_konto, test_header_value);
					}
					else if (m_konto.GetExchangeLibraryTyp() == MailKontoParam.ExchangeLibraryTyp.Microsoft)
					{
						received = MicrosoftGraphMailHelper.ReadTestMail(m_konto, test_header_value);
					}				
				}
				else if (m_konto.IsImap())
				{
					received = AsposeImapMailHelper.ReadTestMail(m_konto, test_header_value);
				}
				
				if (received)
				{
					report.AddSuccessEvent("Empfang der Testnachricht war erfolgreich.");
					report.SetSuccessful();
				}
				else
				{
					// A missing mail is a warning, not an error, and the report stays
					// unsuccessful.
					report.AddWarningEvent("Die Testnachricht war nicht im Posteingang vorhanden.");
				}											
			}
			catch (Exception e)
			{
				report.AddErrorEvent("Empfang der Testnachricht schlug fehl.", e);
			}
		}			
		
		// The consumer runs on the thread that executes this task; the details page's ShowReport
		// moves rendering onto the event thread.
		if (m_report_consumer != null)
		{
			m_report_consumer.accept(report);
		}
	}

}
