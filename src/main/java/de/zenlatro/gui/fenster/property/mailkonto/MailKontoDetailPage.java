/*
 * Second wizard page: the user enters login credentials for the configured account, tests incoming
 * and outgoing access, sends a test mail or starts an authorization. Every action first copies
 * user and password into both server settings of the shared MailKontoParam. The connection test
 * and the test mail run as read-only tasks inside a WarteDialog; when a task finishes, its signal
 * closes the dialog and calls Done, which enables the test-mail button only on a true result.
 * Reports are rendered into the HTML label on the Swing event thread, both at the end and through
 * update signals.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import de.zenlatro.gui.helper.mailkonto.TaskReport;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.mail.AsposeImapMailHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.WarteDialog;

import java.util.function.Supplier;

import javax.swing.SwingUtilities;

public class MailKontoDetailPage extends Ui_MailKontoDetailPage
{
	private MailKontoParam m_konto;
	private TextEditControl m_user_edit = new TextEditControl(fm_user);
	private TextEditControl m_password_edit = new TextEditControl(fm_password);
	private ButtonControl m_zugang_testen_button = new ButtonControl(fm_testButton);
	private ButtonControl m_mail_senden_button = new ButtonControl(fm_sendMailButton);
	private ButtonControl m_authorize_button = new ButtonControl(fm_authorizeButton);
	private StackControl m_login_panel = new StackControl(fm_loginPanel);

	/**
	 * Supplied by the wizard; it performs authorization and returns success. If it is null, the
	 * authorize button only stores the credentials.
	 */
	private Supplier<Boolean> m_authorization_runner;


	public MailKontoDetailPage(MailKontoParam konto, Supplier<Boolean> authorization_runner)
	{
		this.m_konto = konto;
		this.m_authorization_runner = authorization_runner;
		
		Init();
	}

	protected void Init()
	{
		this.m_zugang_testen_button.ConnectClicked(() -> OnConfigTestenClicked());		
		this.m_mail_senden_button.ConnectClicked(() -> OnSendTestMail());
		this.m_authorize_button.ConnectClicked(() -> OnAuthorizeClicked());

		// Sending a test mail stays disabled until a test or an authorization reports success
		// through Done.
		this.m_mail_senden_button.SetEnabled(false);
		
		ClearReportLabel();
	}
	
	protected void ClearReportLabel()
	{
		this.fm_reportLabel.setText("<html><body style=\"font-family: Arial, sans-serif; padding: 20px; background-color: #ffffff;width: 100%; height:100%;\"></body></html>");
	}

	protected void OnAuthorizeClicked()
	{
		// Credentials are stored first so the runner sees the current user name and password.
		ConfigureCredentials();

		if (m_authorization_runner != null)
		{
			// Done is called directly here, and it still defers its button changes to the event
			// thread.
			Done(m_authorization_runner.get());
		}
	}

	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();

		// Each activation resets the user field to the bare sender address, overwriting anything
		// typed earlier, and disables test mail again.
		m_user_edit.SetText(m_konto.GetMailAbsenderAddressOnly());
		
		m_mail_senden_button.SetEnabled(false);
		// Standard authentication shows the password panel and allows the access test; any other
		// type shows the authorize panel and disables the test button.
		if (m_konto.GetAuthenticationTyp() == MailKontoParam.AuthenticationTyp.standard)
		{
			m_login_panel.ShowPage(fm_passwortPanel);
			m_zugang_testen_button.SetEnabled(true);
		}
		else
		{
			m_login_panel.ShowPage(fm_authorizePanel);
			m_zugang_testen_button.SetEnabled(false);
		}
	}
	
	private void OnConfigTestenClicked()
	{
		ClearReportLabel();
		ConfigureCredentials();

		// The anonymous task runs TestZugang and emits its boolean result, which reaches Done as
		// the finish payload.
		var test_runner = new ZenlatroReadOnlyRunnable()
		{
			public void RunThreadSafe()
			{
				boolean result = TestZugang();
				EmitAllways(result);
			}
		};
		WarteDialog warte_dialog = new WarteDialog(GetAncestor()).SetText("Verbindungstest");
		// Both targets are registered by name: when the task finishes, the dialog closes and Done
		// receives the result.
		test_runner.ConnectFinished(warte_dialog, "OnClose", Object.class);
		test_runner.ConnectFinished(this, "Done()", Object.class);
		warte_dialog.SetReadOnlyTask(test_runner);
		warte_dialog.HideButton();
		warte_dialog.Exec();
	}

	private void ConfigureCredentials()
	{
		// Writes the same credentials into incoming and outgoing settings while keeping the server
		// values; the user name is trimmed, the password is taken as typed.
		m_konto.SetEingangServer(m_konto.GetEingangServer(), m_user_edit.GetTrimText(), m_password_edit.GetText());
		m_konto.SetAusgangServer(m_konto.GetAusgangServer(), m_user_edit.GetTrimText(), m_password_edit.GetText());
	}	

	public void Done(Object param)
	{
		// Non-Boolean payloads are ignored; a false result disables test mail and leaves the
		// access-test button as it is.
		if (param instanceof Boolean success)
		{
			SwingUtilities.invokeLater(() -> {
				if (success)
				{					
					m_zugang_testen_button.SetEnabled(true);
					m_mail_senden_button.SetEnabled(true);					
				}
				else
				{
					m_mail_senden_button.SetEnabled(false);					
				}
			});						
		}
	}

	private void OnSendTestMail()
	{
		ClearReportLabel();
		ConfigureCredentials();

		// The runnable sends intermediate updates to UpdateReport by name and the final report
		// through ShowReport.
		var test_runner = new TestMailRunnable(m_konto, this::ShowReport, this, "UpdateReport()");
		WarteDialog warte_dialog = new WarteDialog(GetAncestor()).SetText("Test E-Mail senden/empfangen");
		test_runner.ConnectFinished(warte_dialog, "OnClose", Object.class);
		test_runner.ConnectFinished(this, "Done()", Object.class);
		warte_dialog.SetReadOnlyTask(test_runner);
		warte_dialog.HideButton();
		warte_dialog.Exec();
	}

	private boolean TestZugang()
	{
		// Incoming and outgoing access are checked independently, so one failure does not skip the
		// other; the result is true only if both checks pass.
		boolean success = true;

		TaskReport report = new TaskReport();
		// While the checks run, the report's update signals are routed to UpdateReport.
		report.ConnectUpdate(this, "UpdateReport()");

		try
		{
			AsposeImapMailHelper.CheckMailEingang(m_konto);
			report.AddSuccessEvent("IMAP: Zugriff auf das Postfach war erfolgreich");
		}
		catch (Exception e)
		{
			success = false;
			report.AddErrorEvent("IMAP: Zugriff auf dasPostfach fehlgeschlagen", e);
			e.printStackTrace();
		}

		try
		{
			AsposeImapMailHelper.CheckMailAusgang(m_konto);
			report.AddSuccessEvent("SMTP: Zugriff auf das Postfach war erfolgreich");
		}
		catch (Exception e)
		{
			success = false;
			report.AddErrorEvent("SMTP: Zugriff auf das Postfach fehlgeschlagen.", e);
			e.printStackTrace();
		}

		ShowReport(report);
		return success;
	}
	
	@Override
	public String GetTitel()
	{
		return "E-Mailkonto testen";
	}
	
	protected void ShowReport(TaskReport report)
	{
		SwingUtilities.invokeLater(() -> {
			fm_reportLabel.setText(report.GetHtml());			
			fm_reportLabel.setCaretPosition(0);
		});
	}
	
	/**
	 * Target named in the report connections; it only forwards to ShowReport.
	 */
	public void UpdateReport(TaskReport report)
	{
		ShowReport(report);
	}
	
	public void Save()
	{
		// Lets the wizard store credentials that were typed but never tested.
		ConfigureCredentials();
	}
}
