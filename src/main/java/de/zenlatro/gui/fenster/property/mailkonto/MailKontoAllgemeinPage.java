/*
 * First wizard page: it collects the sender address, account name, display name, an assignment and
 * an optional IMAP account to copy from, and tries to configure the mail account automatically.
 * Text edits and combo activations all lead to OnAutomaticConfig, which runs the parameter builder
 * only once the address is a valid e-mail address. The builder reports through ShowReport, which
 * stores the report and renders it on the Swing event thread. The stored report sets
 * m_successfully_configured, which gates CanNext and decides whether manual configuration starts
 * from scratch. The MailKontoParam passed in is updated in place and shared with the wizard's
 * other pages.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.helper.mailkonto.MailKontoConfigHelper;
import de.zenlatro.gui.helper.mailkonto.MailKontoParamBuilder;
import de.zenlatro.gui.helper.mailkonto.TaskReport;
import de.zenlatro.jpa.jms.services.mail.MailKontenVerwaltung;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Desktop;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import persistent.IObjectInfo;

public class MailKontoAllgemeinPage extends Ui_MailKontoAllgemeinPage
{
	private ComboControl m_zuordnung_combo = new ComboControl(fm_zuordnungCombo);
	private ComboControl m_kopiervorlage_combo = new ComboControl(fm_kopierenVonCombo);

	private ButtonControl m_manuell_config_button = new ButtonControl(fm_manuellConfigButton);
	
	private TextEditControl m_konto_name = new TextEditControl(fm_autoKontoName);
	private TextEditControl m_display_name = new TextEditControl(fm_displayName);
	private TextEditControl m_absender_adresse = new TextEditControl(fm_absenderAdresse);
	
	private ComponentControl<JScrollPane> m_scroll_pane = new ComponentControl<JScrollPane>(fm_detailResultPanel);	

	private LabelControl m_result_label = new LabelControl(fm_configResultLabel);
	private StackControl m_result_stack = new StackControl(fm_resultPanel);

	private ButtonControl m_detail_button = new ButtonControl(fm_detailButton);

	/**
	 * IMAP accounts in the order they were added to the copy combo; combo flags 0 to n-1 are
	 * indices into this list, so the list and the combo must be rebuilt together.
	 */
	private List<MailKontoParam> m_vorhandene_imap_konten;

	private MailKontoParam m_konto;
	private TaskReport m_report;

	/**
	 * Set only in OnConfigSuchen's finally block; it drives CanNext, GetNextInfo and whether
	 * OnManuellConfigClicked rebuilds the account.
	 */
	private boolean m_successfully_configured;

	/**
	 * Optional callback run after manual configuration is prepared; with the one-argument
	 * constructor it stays null and the button only updates the account.
	 */
	private Runnable m_manual_config_runner;

	public MailKontoAllgemeinPage(MailKontoParam konto)
	{
		// Init runs before m_konto is assigned; this works because Init only fills combos and
		// wires handlers, and m_konto is read only later from those handlers.
		Init();
		this.m_konto = konto;
	}

	public MailKontoAllgemeinPage(MailKontoParam konto, Runnable manual_config_runner)
	{
		this(konto);
		this.m_manual_config_runner = manual_config_runner;
	}

	protected void Init()
	{
		MailKontoConfigHelper.FillZuordnungCombo(m_zuordnung_combo);
		FillCopyCombo();

		this.m_manuell_config_button.ConnectClicked(() -> OnManuellConfigClicked());

		this.m_detail_button.ConnectClicked(() -> OnShowDetail());

		// The slot is named by a string, so it must stay in step with the public method
		// OnAutomaticConfig.
		m_absender_adresse.ConnectTextEdited(this, "OnAutomaticConfig()", 1000, 1000);
		m_konto_name.ConnectTextEdited(this, "OnAutomaticConfig()", 1000, 1000);
		m_display_name.ConnectTextEdited(this, "OnAutomaticConfig()", 1000, 1000);
		
		m_zuordnung_combo.ConnectActivated(this, "OnAutomaticConfig()");
		m_kopiervorlage_combo.ConnectActivated(this, "OnAutomaticConfig()");
		
		// Starts on the short result view; the detail button later switches the stack to the
		// scrollable detail panel.
		m_result_stack.ShowPage(fm_simpleResultPanel);
	
		// Links in the HTML report are opened only when the platform supports Desktop; failures
		// are printed and otherwise ignored.
		fm_reportLabel.addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && Desktop.isDesktopSupported())
			{
				try
				{
					ZenlatroDesktopHelper.Open(e.getURL().toString());
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
		
		// Starts with an empty styled HTML body so the report area shows its white background
		// before any search.
		ClearReportLabel();
	}
	
	protected void ClearReportLabel()
	{
		this.fm_reportLabel.setText("<html><body style=\"font-family: Arial, sans-serif; padding: 20px; background-color: #ffffff;width: 100%; height:100%;\"></body></html>");
	}

	@Override
	public String GetTitel()
	{
		return "Daten des E-Mailkontos";
	}

	private void FillCopyCombo()
	{
		m_kopiervorlage_combo.Clear();

		// Flag -1 marks the no-copy entry; GetKopierVorlage treats any negative flag as no
		// template.
		m_kopiervorlage_combo.AppendFlag(-1L, "Nicht kopieren");

		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		MailKontenVerwaltung mailKontenVerwaltung = kanzleidaten.GetDataInfo(11552).GetMailKontenVerwaltung();

		// Only IMAP accounts among the existing mail accounts are offered as copy templates.
		m_vorhandene_imap_konten = mailKontenVerwaltung.GetMailKonten().stream()
				.filter(konto -> konto.IsImap()).toList();

		// Flags count from 0 in list order, e.g. the third IMAP account gets flag 2 and
		// GetKopierVorlage reads list index 2.
		int flag = 0;
		for (MailKontoParam konto : m_vorhandene_imap_konten)
		{
			m_kopiervorlage_combo.AppendFlag(flag, konto.GetMailkontoName());
			flag++;
		}
	}

	public void OnAutomaticConfig()
	{
		// Incomplete or invalid addresses are ignored silently, so typing a partial address does
		// not start a search.
		if (AsposeMailFunctions.IsValidEmailAddress(m_absender_adresse.GetTrimText()))
		{
			OnConfigSuchen();
		}
	}

	private void OnConfigSuchen()
	{
		ClearReportLabel();
		// The finally block updates the success flag and default button even when Build throws;
		// the exception still propagates.
		try
		{
			MailKontoParam param = MailKontoParamBuilder.ForAddress(m_absender_adresse.GetTrimText())
					.Name(m_konto_name.GetTrimText())
					.DisplayName(m_display_name.GetTrimText())
					.Zuordnung(GetZuordnung())
					.CopyFrom(GetKopierVorlage())
					.ReportTo((TaskReport report) -> ShowReport(report))
					.Build();

			// A null result leaves the shared account unchanged.
			if (param != null)
			{
				m_konto.CopyFrom(param);
			}
		}
		finally
		{
			// m_report holds the last report passed to ShowReport; with no report yet the search
			// counts as failed and the manual-configuration button becomes the root pane's default
			// button.
			if (this.m_report != null && this.m_report.IsSuccessful())
			{
				m_successfully_configured = true;
				this.getRootPane().setDefaultButton(null);
			}			
			else
			{
				m_successfully_configured = false;
				this.getRootPane().setDefaultButton(fm_manuellConfigButton);
			}			
			OnPageChanged();
		}
	}

	private ZenlatroUID GetZuordnung()
	{
		// Flag -1 means no assignment, and the null ID is returned instead of reading the current
		// object.
		if (m_zuordnung_combo.GetCurrentFlag() != -1L)
		{
			return m_zuordnung_combo.GetCurrentObject().GetZenlatroUID();
		}
		return ZenlatroUID.NullID();
	}

	private MailKontoParam GetKopierVorlage()
	{
		// Non-negative flags are list indices from FillCopyCombo, e.g. flag 0 returns the first
		// IMAP account.
		if (m_kopiervorlage_combo.GetCurrentFlag() >= 0L)
		{
			return m_vorhandene_imap_konten.get((int) m_kopiervorlage_combo.GetCurrentFlag());
		}
		return null;
	}

	private void OnManuellConfigClicked()
	{
		// After a failed search the account is rebuilt from the typed fields for manual setup;
		// after success the automatically found configuration is kept.
		if (!m_successfully_configured)
		{
			m_konto.CopyFrom(MailKontoParamBuilder.ForAddress(m_absender_adresse.GetTrimText())
					.Name(m_konto_name.GetTrimText())
				.DisplayName(m_display_name.GetTrimText())
				.Zuordnung(GetZuordnung()).PrepareForManualConfiguration());
		}

		// Keeps both existing servers but sets the sender address as user name and an empty
		// password on each.
		m_konto.SetEingangServer(m_konto.GetEingangServer(), m_absender_adresse.GetTrimText(), "");
		m_konto.SetAusgangServer(m_konto.GetAusgangServer(), m_absender_adresse.GetTrimText(), "");

		// In MailKontoWizard this callback sets the manual flag and calls reject().
		if (m_manual_config_runner != null)
		{
			m_manual_config_runner.run();
		}
	}

	private void OnShowDetail()
	{
		this.m_result_stack.ShowPage(fm_detailResultPanel);
	}

	protected void ShowReport(TaskReport report)
	{
		// Stored synchronously so OnConfigSuchen's finally block can read it; the label updates
		// are queued on the Swing event thread.
		this.m_report = report;

		SwingUtilities.invokeLater(() -> 
		{
			if (report.IsSuccessful())
			{
				fm_reportLabel.setText(report.GetHtml("Das Konto wurde erfolgreich konfiguriert."));				
			}
			else
			{
				fm_reportLabel.setText(report.GetHtml("Das Konto konnte nicht automatisch konfiguriert werden."));				
			}
			
			// Scrolls the report back to its start after the text is replaced.
			fm_reportLabel.setCaretPosition(0);
			
			m_result_label.SetText("<html>" + report.GetResultMessage() + "</html>");
		});
	}

	@Override
	public boolean CanNext()
	{
		return m_successfully_configured;
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (!m_successfully_configured)
		{
			// Marks the page invalid without naming a component or message.
			nextinfo.AddInvalidComponent(null, "");
		}
	}
}
