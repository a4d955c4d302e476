/*
 * Lets the user list, filter, add, edit, delete and test the office's mail accounts, and set the
 * HTML engine and the mail size warning. New, edit and delete require system rights. Init loads
 * the accounts into m_konto_list and fills the combos. Every later change touches only that
 * in-memory list and the m_changed flag, and ReadFilteredMailkontenList rebuilds the table from it
 * through IsDisplayKonto. Exit persists the engine and viewer settings and the size limit, and
 * saves the whole list only when m_changed is set. Account tests run on a pool thread in
 * KontoPruefenRunnable, which signals repaints back to the page.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.property.mailkonto.MailKontoWizard;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.jms.services.mail.MailKontenVerwaltung;
import de.zenlatro.jpa.mail.XMailHelper;
import de.zenlatro.jpa.mail.param.MailKontoFormatter;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.MessageClientHelper;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.BusyControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.HilfeButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.renderer.HtmlCellRenderer;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class EmailConfigPropPage extends Ui_EmailConfigPropPage
{
    /**
     * Filter flags for m_zuordnung_combo. Any other flag is a Bearbeiter entry, matched by its
     * Zenlatro UID.
     */
    private static final long FLAG_ALLE = 0L;			// Alle E-Mail-Konten
    private static final long FLAG_POSTEINGANG = -1L;	// Allgemeiner Posteingang
    private static final long FLAG_KEIN_VIEWER = -123;

    public static final int MB_IN_BYTES = 1024 * 1024;

    /**
     * Countdown passed to the delete confirmation through SetTimer. It is static, so all instances
     * share it: Init resets it to 10 and CheckAlteKontenÜbernahme sets it to 0 after a takeover.
     */
    private static int m_delete_wait_time = 10;

    /**
     * Set with |= in OnBearbeitenClicked, so once any confirmed edit reports a changed certificate
     * it stays true for this page instance, because Init does not reset it. Exit reads it.
     */
    private boolean m_smimeCertificateChanged;

    /**
     * Builds the delete confirmation; Button1 is the 'Löschen' button, which OnLoeschenClicked
     * checks for.
     */
    protected static MessageInfo me_aktenkreis_loeschen(String bezeichnung)
    {
        String meldung = String.format("<p>Möchten Sie das E-Mail-Konto '<span style=\"color:#405090;font-weight:bold;\">%s</span>' " +
                "endgültig löschen? Der Vorgang kann nicht rückgängig gemacht werden.</p>", bezeichnung);

        MessageInfo me = new MessageInfo("Konto löschen", meldung, "Löschen", "Abbruch", Modus.Warnung);
        me.SetExtraSize(15);
        me.SetTimer(m_delete_wait_time);
        return me;
    }

	// Mailkonten Table-View ********************************************************************
    public class MailkontoTableControl extends MyAbstractTableModel<MailKontoParam>
    {
        public MailkontoTableControl(JTable p_table)
        {
            super(p_table);

            p_table.setDefaultRenderer(Object.class, new HtmlCellRenderer());

            m_table.setTableHeader(null);
            AddSpalte(new MyAbstractTableModel.SpalteInfo(""));
        }

        /**
         * Returns null for cells CheckCell rejects, and otherwise the formatter's HTML for the
         * row's account; the column index picks nothing further.
         */
        public Object GetItemData(int rowIndex, int columnIndex)
        {
            if (CheckCell(rowIndex, columnIndex))
            {
                MailKontoParam konto_param = GetObjectAt(rowIndex);
                return MailKontoFormatter.GetHtmlBeschreibung(konto_param);
            }

            return null;
        }

        public Icon GetItemIcon(int rowIndex, int columnIndex)
        {
            return null;
        }
    }

	// Mitgliederdaten **************************************************************************
    MailkontoTableControl m_mailkontoViewControl = new MailkontoTableControl(fm_MailkontoView);

    ButtonControl m_neu_button = new ButtonControl(fm_NeuButton);
    LabelControl m_titel_label = new LabelControl(fm_TitelLabel);
    ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
    ButtonControl m_loeschen_button = new ButtonControl(fm_LoeschenButton);
    ButtonControl m_testen_button = new ButtonControl(fm_TestenButton);
    ComponentControl m_jahr_panel = new ComponentControl(fm_JahrPanel);

    ComboControl m_zuordnung_combo = new ComboControl(fm_ZuordnungCombo);
    ComboControl m_html_engine_combo = new ComboControl(fm_HtmlEngineCombo);

    /**
     * The stack shows either the test button or this busy indicator; CheckTestButtonDisplay
     * switches between them.
     */
    BusyControl m_testen_busy = new BusyControl(fm_TestenBusy);
    StackControl m_testen_stack = new StackControl(fm_TestStack);

    XIntegerSpinnerControl m_mailsize_spin = new XIntegerSpinnerControl(fm_MailSizeSpin);

	/**
	 * Master list of all accounts, whatever the filter; the table shows a filtered subset. Init
	 * replaces it, and SaveMailKontenList stores it in full.
	 */
	List<MailKontoParam> m_konto_list = new LinkedList<>();

	/**
	 * Non-null while a test run is active. OnTestenClicked uses it to refuse a second run, and
	 * OnEndTesten and Exit clear it.
	 */
	KontoPruefenRunnable m_konto_prüfen_runner = null;

	/**
	 * Set by each confirmed add, edit, delete or takeover; Exit saves the list only when it is
	 * true.
	 */
	boolean m_changed = false;

    HilfeButtonControl m_hilfe = new HilfeButtonControl(fm_HelpButton,
            "Hilfe zu 'Mailkonten verwalten'",
            "Hilfestellung zum Verwalten von Mailkonten in Zenlatro",
		    "System.Mail.config");

	/**
	 * Engine text as shown after Init; Exit compares against it to decide whether the server
	 * setting must be written.
	 */
	private String m_html_engine_value = "";

    // Prüft für jedes Konto den Mail-Eingang und den Mail-Ausgang
    class KontoPruefenRunnable extends ZenlatroRunnable
    {
	    /**
	     * Same MailKontoParam objects as in m_konto_list, so results set here show in the table
	     * once the repaint signal arrives.
	     */
	    private List<MailKontoParam> m_mail_konto_list = null;

	    /**
	     * Emitted once per tested account; OnTestenClicked connects it to OnRepaintKontoView.
	     */
	    Signal m_repaint_sender = new Signal();

        /**
         * Keeps the list it is given without copying it. OnTestenClicked passes a copy of
         * m_konto_list.
         */
        public KontoPruefenRunnable(List<MailKontoParam> konto_list)
        {
        	m_mail_konto_list = konto_list;
        }

        @Override
        public void run()
        {
            // Cancel is checked before each account, so an account already being checked is
            // finished first.
            for (MailKontoParam konto : m_mail_konto_list)
            {
                if (IsCanceled()) break;

                // Any exception from either check marks the account failed; it is marked ok only
                // when both checks pass.
                try { XMailHelper.CheckMailEingang(konto);
                	  XMailHelper.CheckMailAusgang(konto);
                	  konto.SetTestResult(MailKontoParam.TestResult.ok);
                } catch (Exception e) { konto.SetTestResult(MailKontoParam.TestResult.failed); }

                EmitRepaint();
            }

            // Also reached after a cancel, because the break only leaves the loop.
            EmitAllways("FINISHED");
        }

        private void EmitRepaint()
        {
	        m_repaint_sender.Emit();
        }

        public void ConnectRepaint(Object receiver, String slot)
	    {
	    	m_repaint_sender.Connect(receiver, slot);
	    }
    }

	/**
	 * Slots are wired by name strings, so renaming an On... method also requires changing its
	 * string here.
	 */
	public EmailConfigPropPage()
	{
		m_mailkontoViewControl.SetLeerText("Keine E-Mail-Konten");
		m_mailkontoViewControl.ConnectSelectionChanged(this, "OnSelectionChanged()");
        m_mailkontoViewControl.ConnectDoubleClicked(this, "OnBearbeitenClicked()");
        m_mailkontoViewControl.ConnectRightButton(this, "OnMenuClicked()");

		m_neu_button.ConnectClicked(this, "OnNeuClicked()");
		m_loeschen_button.ConnectClicked(this, "OnLoeschenClicked()");
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()");
		m_testen_button.ConnectClicked(this, "OnTestenClicked()");
		m_zuordnung_combo.ConnectActivated(this, "OnZuordnungChanged()");

		fm_MailkontoView.setShowGrid(false);
		fm_MailkontoView.setGridColor(new Color(210, 210, 215));
		fm_MailkontoView.setShowHorizontalLines(true);
		m_mailkontoViewControl.SetItemHeight(80);

		// The spinner works in whole megabytes from 1 to 100; GetMailSize converts the value to
		// bytes.
		m_mailsize_spin.SetRange(1, 100);
		m_mailsize_spin.SetSuffix(" MB");
	}
    /**
     * After confirmation the account leaves only the in-memory list and the table, and the stored
     * list changes when Exit saves. RemoveCertificate, however, runs at once.
     */
    public void OnLoeschenClicked()
    {
        if (!SystemVerwaltung.IsSystemRechte())
        {
            SwingMessageDialog.Do(me_systemrechte_mailkonten());
            return;
        }

	    MailKontoParam konto = m_mailkontoViewControl.GetSelectedObject();

	    if (konto != null)
	    {
            MessageInfo me = me_aktenkreis_loeschen(konto.GetMailkontoName());
	        if (SwingMessageDialog.Do(me) == Ergebnis.Button1)
	        {
		        m_konto_list.remove(konto);
		        ReadFilteredMailkontenList();

		        konto.RemoveCertificate();

		        m_changed = true;
		    }
    	}
    }

	protected static MessageInfo me_systemrechte_mailkonten()
	{
		return new MessageInfo("Fehlende Systemberechtigung", "Um die Mailkonten bearbeiten oder löschen zu können, benötigen Sie " +
						"die Systemberechtigung von Zenlatro. Bitte setzten Sie sich mit dem Administrator in Verbindung.", "Zurück", Modus.Warnung);
	}

    public void OnMenuClicked()
    {
        // Without a selection nothing happens; the export menu appears only when the server config
        // is in debug mode.
        if (m_mailkontoViewControl.GetSelectedObject() == null) return;

        if (!SystemVerwaltung.IsSystemRechte())
        {
            SwingMessageDialog.Do(me_systemrechte_mailkonten());
            return;
        }

        if (ServerConfig.GetConfig().IsDebug())
        {
            PopmenuControl popmenuControl = new PopmenuControl();

            popmenuControl.AddMenuItem("Konto exportieren", () -> OnDebugExportKonto());

            popmenuControl.ShowPopup(m_mailkontoViewControl.GetComponent());
        }
    }

    private void OnDebugExportKonto()
    {
        MailKontoParam param = m_mailkontoViewControl.GetSelectedObject();

        if (param != null)
        {
            String export_dir = SwingFileHelper.GetExistingDirectory("Bitte Exportverzeichnis", Config.GetHomeDir());
            // A blank directory result ends the export without writing anything.
            if (export_dir.isBlank()) return;

            String name = FileHelper.GetAllowedFilename(param.GetMailkontoName()) + ".xml";

            try { param.Save(new File(export_dir + "/" + name), false); }
            catch (ZenlatroException e) { SwingMessageDialog.Error(e); }
        }
    }

	/**
	 * The dialog gets the whole list through SetKontoList. On OK it writes its values into the
	 * selected object itself, so the row updates without being re-added.
	 */
	public void OnBearbeitenClicked()
	{
        if (!SystemVerwaltung.IsSystemRechte())
        {
            SwingMessageDialog.Do(me_systemrechte_mailkonten());
            return;
        }

	    MailKontoParam konto = m_mailkontoViewControl.GetSelectedObject();
	    if (konto != null)
	    {
		    MailKontoDialog dialog = new MailKontoDialog(konto);
			dialog.SetKontoList(m_konto_list);

			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				dialog.GetMailKontoParam(konto);
				m_changed = true;

                m_smimeCertificateChanged |= dialog.HasSmimeCertificateBeenChanged();
            }
    	}
	}

	public void OnTestenClicked()
	{
		// Ignored while a run is already active.
		if (m_konto_prüfen_runner != null) return;

		// Ergebnisse zurücksetzen
		for (MailKontoParam konto : m_konto_list)
			konto.SetTestResult(MailKontoParam.TestResult.offen);

		// Repaints so the reset state offen shows before the thread starts.
		OnRepaintKontoView();

		// Passes a copy so that adding or deleting accounts during a run does not change the list
		// the thread iterates; the account objects themselves are shared.
		m_konto_prüfen_runner = new KontoPruefenRunnable(new LinkedList<>(m_konto_list));
		m_konto_prüfen_runner.ConnectFinished(this, "OnEndTesten", Object.class);
		m_konto_prüfen_runner.ConnectRepaint(this, "OnRepaintKontoView()");
		ZenlatroThreadPoolHelper.AddTask(m_konto_prüfen_runner);

		// Swaps the test button for the busy indicator now that the runner field is set.
		CheckTestButtonDisplay();

		OnSelectionChanged();
	}

	/**
	 * Finished slot: clearing the field brings the button back and allows a new run.
	 */
	public void OnEndTesten(Object param)
	{
		m_konto_prüfen_runner = null;
		CheckTestButtonDisplay();
	}

	public void OnRepaintKontoView()
	{
		m_mailkontoViewControl.Redraw();
        m_mailkontoViewControl.Repaint();
	}

	/**
	 * The choice depends only on whether a runner is set.
	 */
	private void CheckTestButtonDisplay()
	{
		if (m_konto_prüfen_runner == null)
		{
			m_testen_stack.ShowPage(m_testen_button.GetComponent());
			m_testen_busy.SetBusy(false);
		}
		else
		{
			m_testen_stack.ShowPage(m_testen_busy.GetComponent());
            m_testen_busy.SetBusy(true);
		}
	}

	public void OnNeuClicked()
	{
        if (!SystemVerwaltung.IsSystemRechte())
        {
            SwingMessageDialog.Do(me_systemrechte_mailkonten());
            return;
        }

		// Offers IMAP, Exchange and POP3; each entry calls its slot by name.
		PopmenuControl popup = new PopmenuControl();
		popup.AddMenuItem("Neues IMAP-Konto", this, "OnImapNeu()");
		popup.AddMenuItem("Neues Exchange-Konto", this, "OnExchangeNeu()");
		popup.AddMenuItem("Neues POP3-Konto", this, "OnPop3Neu()");
		popup.ShowPopup(m_neu_button.GetComponent());
	}
	public void OnPop3Neu()
	{
		MailKontoParam konto = new MailKontoParam(MailKontoParam.KontoTyp.pop3);
		OnKontoNeu(konto);
	}
	/**
	 * IMAP goes through the wizard first. OK adds the wizard's account directly. If the user left
	 * the wizard for manual setup, its partly filled account opens in MailKontoDialog and is added
	 * only if that dialog also returns OK. Any other outcome adds nothing.
	 */
	public void OnImapNeu()
	{
		MailKontoWizard wizard = new MailKontoWizard();

		if (wizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			m_konto_list.add(wizard.GetConfiguredMailKonto());

			OnZuordnungChanged(); // Bestehende Konten ggfs. neu anzeigen
			m_changed = true;
		}
		else if (wizard.IsManualConfig())
		{
			MailKontoParam konto = wizard.GetConfiguredMailKonto();
			MailKontoDialog dialog = new MailKontoDialog(konto, true);
			dialog.SetKontoList(m_konto_list);

			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				dialog.GetMailKontoParam(konto);
				m_konto_list.add(konto);
				OnZuordnungChanged(); // Bestehende Konten ggfs. neu anzeigen
				m_changed = true;
			}
		}
	}
	public void OnExchangeNeu()
	{
		MailKontoParam konto = new MailKontoParam(MailKontoParam.KontoTyp.exchange);
		OnKontoNeu(konto);
	}
	public void OnOutlookNeu()
	{
		MailKontoParam konto = new MailKontoParam(MailKontoParam.KontoTyp.outlook);
		OnKontoNeu(konto);
	}
	/**
	 * Shared path for POP3, Exchange and Outlook: the account joins m_konto_list only on OK.
	 * OnZuordnungChanged then rebuilds the table, which shows the account only if it passes the
	 * current filter.
	 */
	private void OnKontoNeu(MailKontoParam konto)
	{
		MailKontoDialog dialog = new MailKontoDialog(konto, true);
		dialog.SetKontoList(m_konto_list);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.GetMailKontoParam(konto);
			m_konto_list.add(konto);
			OnZuordnungChanged(); // Bestehende Konten ggfs. neu anzeigen
			m_changed = true;
		}
	}

	/**
	 * Edit and delete are enabled only while a row is selected.
	 */
	public void OnSelectionChanged()
	{
        MailKontoParam konto = m_mailkontoViewControl.GetSelectedObject();
        if (konto == null)
        {
            m_bearbeiten_button.SetEnabled(false);
            m_loeschen_button.SetEnabled(false);
        }
        else
        {
            m_bearbeiten_button.SetEnabled(true);
            m_loeschen_button.SetEnabled(true);
        }
	}

	public void OnZuordnungChanged()
	{
		ReadFilteredMailkontenList();
	}

	@Override
	public String GetFrameTitel()
	{
		return "Mailkonten verwalten";
	}

	/**
	 * Order matters: the list is loaded first, then the filter combo gets Alle, Allg. Posteingang
	 * and every Bearbeiter, and the engine combo is set. m_changed is reset before the takeover
	 * check, which may set it again.
	 */
	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
 		m_delete_wait_time = 10;

		m_konto_list = ReadMailkontenList();

		ReadFilteredMailkontenList();

		m_zuordnung_combo.Clear();
		m_zuordnung_combo.AppendFlag(FLAG_ALLE, "Alle");
		m_zuordnung_combo.AppendFlag(FLAG_POSTEINGANG, "Allg. Posteingang");

		KanzleiDaten.FillAlleBearbeiter(m_zuordnung_combo);

		// Webkit and Plain both carry flag 0, so they are told apart by text. Kein Viewer has its
		// own flag but the text WEBKIT, so choosing it stores WEBKIT as the server engine and
		// changes only the local hide flag.
		m_html_engine_combo.Clear();
		m_html_engine_combo.AppendFlag(0L, "Webkit", "WEBKIT");
		m_html_engine_combo.AppendFlag(0L, "Plain", "PLAIN");
		m_html_engine_combo.AppendFlag(FLAG_KEIN_VIEWER, "Kein Viewer", "WEBKIT");
		m_html_engine_combo.SetFirstItem();

		m_html_engine_value = ServerConfig.GetConfig().GetKeyText("MAIL_HTML_ENGINE");
		m_html_engine_combo.SetCurrentFlagText(m_html_engine_value);

		// Reads the text back from the combo, so Exit compares against what the combo shows rather
		// than the raw config value.
		m_html_engine_value = m_html_engine_combo.GetCurrentFlagText();

		// Applied after m_html_engine_value is captured. Kein Viewer carries the text WEBKIT, so
		// selecting it alone does not trigger the engine change in Exit when WEBKIT was stored.
		if (LocalConfig.IsHideMailViewer())
			m_html_engine_combo.SetCurrentFlag(FLAG_KEIN_VIEWER);

        // The stored value is in bytes; SetMailWarningSize turns it into whole megabytes for the
        // spinner.
        SetMailWarningSize(Network.GetClientManager().GetKanzleiDaten().GetDatenInt(11556));

		CheckTestButtonDisplay();

		m_changed = false;

		CheckAlteKontenÜbernahme();
		return true;
	}

    protected static MessageInfo me_nachfrage_alte_mailkonten(int anzahl)
    {
        String hinweis = StringHelper.Format(
                "<p>Zenlatro hat %s lokal konfigurierte Mailkonten auf diesem Rechner entdeckt.</p>" +
                "<p style=\"margin-top:3px;\"> Möchten Sie diese Mailkonten in die neue zentrale Mailkontenverwaltung übernehmen?</p>" +
                "<p style=\"margin-top:3px;color:#e00000;\"> Bitte achten Sie darauf, auf verschiedenen Rechnern konfigurierte Mailkonten nicht mehrmals zu übernehmen.</p>",
                        anzahl);

        return new MessageInfo("Mailkonten übernehmen", hinweis, "Übernehmen", "Abbruch", Modus.Frage);
    }

    /**
     * Takes over accounts from the local PostConfig list. Outlook accounts are dropped first, and
     * the user is asked only if any accounts remain. On Übernehmen the rest are appended to
     * m_konto_list. Whatever the answer, the local list is then cleared and saved empty, and a
     * failed save is only logged.
     */
    private void CheckAlteKontenÜbernahme()
    {
        List<MailKontoParam> alte_konto_list = PostConfig.GetMailkontenList();

        // Alle Outlook-Konten müssen entfernt werden
        Iterator<MailKontoParam> konto_it = alte_konto_list.iterator();
        while (konto_it.hasNext())
        {
            MailKontoParam konto = konto_it.next();
            if (konto.IsOutlook()) konto_it.remove();
        }

        int anzahl = alte_konto_list.size();
        if (anzahl == 0) return;

        if (SwingMessageDialog.Do(me_nachfrage_alte_mailkonten(anzahl)) == Ergebnis.Button1)
        {
        	// Drops the delete countdown to zero until the next Init sets it back to 10.
        	m_delete_wait_time = 0;

	        m_konto_list.addAll(alte_konto_list);
	        ReadFilteredMailkontenList();
	        m_changed = true;
        }

	    try
        {
            alte_konto_list.clear();
            PostConfig.SaveMailkontenList(alte_konto_list);
        }
	    catch (Exception e)
        {
            LogHelper.Error(e);
        }
    }

	/**
	 * Loads the stored accounts from the office data through their MailKontenVerwaltung.
	 */
	private List<MailKontoParam> ReadMailkontenList()
	{
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();

	    MailKontenVerwaltung mailkontenverwaltung = kanzleidaten.GetDataInfo(11552).GetMailKontenVerwaltung();

	    return mailkontenverwaltung.GetMailKonten();
	}

	/**
	 * Rebuilds the table from m_konto_list in list order, keeping only the accounts IsDisplayKonto
	 * accepts.
	 */
	private void ReadFilteredMailkontenList()
	{
		m_mailkontoViewControl.ClearObjectSet();

		for (MailKontoParam konto : m_konto_list)
		{
			if (IsDisplayKonto(konto))
				m_mailkontoViewControl.AppendObject(konto);
		}
	}

	/**
	 * FLAG_ALLE accepts every account and FLAG_POSTEINGANG accepts general-inbox accounts. Any
	 * other flag compares the account's Zuordnung with the selected Bearbeiter's Zenlatro UID: an
	 * account assigned to another UID is hidden. Each call also sets the empty-table text to match
	 * the filter.
	 */
	private boolean IsDisplayKonto(MailKontoParam konto)
	{
		if (m_zuordnung_combo.GetCurrentFlag() == FLAG_ALLE)
		{
			m_mailkontoViewControl.SetLeerText("Keine E-Mail-Konten");
			return true;
		}
		else if (m_zuordnung_combo.GetCurrentFlag() == FLAG_POSTEINGANG)
		{
			m_mailkontoViewControl.SetLeerText("Keine E-Mail-Konten für Posteingang");
			return konto.IsZuordnungAllgemeinerPosteingang();
		}
		else
		{
			m_mailkontoViewControl.SetLeerText(String.format("Keine E-Mail-Konten für %s", m_zuordnung_combo.GetCurrentItemText()));
			// equals is called on the account's Zuordnung, so that value must not be null here.
			return konto.GetZuordnung().equals(m_zuordnung_combo.GetCurrentInfo().GetZenlatroUID());
		}
	}

	@Override
	public void Exit()
	{
		// Cancel only sends a request; the thread still finishes the account it is checking.
		if (m_konto_prüfen_runner != null)
		{
			// Anforderung an Thread senden
			m_konto_prüfen_runner.Cancel();
			m_konto_prüfen_runner = null;
		}

		// Writes the server engine setting and shows the restart notice only when the text differs
		// from the value captured in Init.
		String new_html_engine = m_html_engine_combo.GetCurrentFlagText();
		if (!m_html_engine_value.equals(new_html_engine))
		{
			SwingMessageDialog.Do(me_hinweis_html_engine());
			ServerConfig.GetConfig().SetKeyText("MAIL_HTML_ENGINE", new_html_engine).Store();
		}

		// The local hide flag is written on every exit, whether it changed or not.
		LocalConfig.SetHideMailViewer(m_html_engine_combo.GetCurrentFlag() == FLAG_KEIN_VIEWER);

	    // Writes the size limit through a TAHelper run; an exception is shown and does not stop
	    // the account save below.
	    try { new TAHelper((ThrowingRunnable) () -> ReadMailSizeWarnung()).StartWithException(); }
	    catch (Exception e) { SwingMessageDialog.Error(e); }

		if (m_changed)
		{
			SaveMailKontenList();
			PostVerwaltung.OnMessageMailKontoChanged();

            // Sent only if a dialog confirmed with OK reported a changed S/MIME
            // certificate.
            if (m_smimeCertificateChanged)
            {
                try
                {
                    // Asks the mail service to drop its certificate cache; a failure is only
                    // logged and leaves the saved list in place.
                    MessageClientHelper.SendMessageToService("SERVICE_MAIL",
                            "MAIL_SERVICE_INVALIDATE_CERTIFICATE_CACHE", DataInfo.EMPTY());
                }
                catch (Exception e)
                {
                    LogHelper.Error(e);
                }
            }
	    }
	}

	/**
	 * Stores the spinner value, converted to bytes, in the office data.
	 */
	private void ReadMailSizeWarnung() throws Exception
	{
		Network.GetClientManager().GetKanzleiDaten().SetDaten(10854, GetMailSize());
	}

	/**
	 * Example: 25 MB gives 25 * 1048576 = 26214400 bytes. The maximum of 100 gives 104857600,
	 * which fits in int before widening to long.
	 */
	private long GetMailSize()
	{
		return m_mailsize_spin.GetCurrentValue() * MB_IN_BYTES;
	}

	/**
	 * Integer division drops the remainder, so 15000000 bytes gives 14 MB.
	 */
	private void SetMailWarningSize(int mb_in_bytes)
	{
		int mb = mb_in_bytes / MB_IN_BYTES;
		m_mailsize_spin.SetCurrentValue(mb);
	}

	protected static MessageInfo me_hinweis_html_engine()
	{
		return new MessageInfo("E-Mail HTML-Engine", "Bitte beachten Sie, dass die neuen Einstellungen erst nach einem " +
				"Neustart von Zenlatro wirksam werden.", "OK", Modus.Hinweis);
	}

	/**
	 * In one transaction, replaces the stored data with a new MailKontenVerwaltung holding every
	 * account of m_konto_list and adds a system log entry. On any exception it rolls back and
	 * shows the error, and Exit still goes on to notify PostVerwaltung.
	 */
	private void SaveMailKontenList()
	{
		try
        {
           Network.GetClientManager().StartTransaction();

            MailKontenVerwaltung verwaltung = new MailKontenVerwaltung();
            verwaltung.AddMailKonto(m_konto_list);

            IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
            kanzleidaten.SetDaten(10848, verwaltung);

            ProtokollVerwaltung.AddSystemProtokoll("E-Mail Konten wurden geändert");
           Network.GetClientManager().EndTransaction();
       }
       catch (Exception e)
       {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
        }
	}
}
