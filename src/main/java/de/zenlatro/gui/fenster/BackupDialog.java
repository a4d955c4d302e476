/*
 * Copies the `db` folder of the configured data directory into a user-chosen backup directory,
 * then optionally builds or updates an XML replication export. OnBackup starts a
 * ZenlatroCopyRunnable on its own thread, and the runner reports to OnCopyFinished. That callback
 * closes the dialog, shows the failure, or chains into Replicate, whose runner reports to
 * OnReplicateFinish. The two runner fields double as the busy state: while either is non-null,
 * validation is skipped and the cancel button asks before cancelling instead of closing. The
 * backup directory is kept in the server config under BACKUP_DIR, and a successful copy records
 * LAST_BACKUP.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.helper.ZenlatroCopyRunnable;
import de.zenlatro.jpa.network.replicate.ExtZenlatroReplicationExportRunnable;
import de.zenlatro.jpa.network.replicate.ReplicateHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.HelpAction;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.EventQueue;
import java.io.File;
import java.util.Date;

import javax.swing.JButton;

public class BackupDialog extends Ui_BackupDialog
{
	protected static MessageInfo me_backupdir_identisch()
	{
		return new MessageInfo("Datensicherung", //
								"Das Datensicherungsverzeichnis ist mit dem Datenverzeichnis identisch. Bitte w\u00e4hlen Sie ein anderes Sicherungsverzeichnis.", //
								"OK", Modus.Warnung);
	}

	protected static MessageInfo me_copy_ok()
	{
		return new MessageInfo("Datensicherung", //
								"Die Datensicherung wurde erfolgreich durchgef\u00fchrt.", //
								"Schlie\u00dfen", Modus.Hinweis);
	}

	/**
	 * The reason text is inserted through %s into HTML markup and shown in red, so a reason
	 * containing markup characters is rendered as markup.
	 */
	protected static MessageInfo me_copy_failed(String grund)
	{
		String hinweis = String.format("Die Datensicherung ist fehlgeschlagen. Das System hat folgenden Grund angegeben:<br>" + //
										"<font color=\"#bb0000\">%s</font>", grund);

		MessageInfo me = new MessageInfo("Datensicherung fehlgeschlagen", //
								hinweis, //
								"OK", Modus.Fehler);
		
		me.SetExtraSize(20);
		
		return me;
	}

	protected static MessageInfo me_replicate_failed(String grund)
	{
		String hinweis = String.format("<p>Die Replikation ist fehlgeschlagen. Das System hat folgenden Grund angegeben:</p>" + //
										"<p style=\"color:#bb0000;margin-top:6px;\">%s</p>", grund);

		MessageInfo me = new MessageInfo("Replikation fehlgeschlagen", //
								hinweis, //
								"OK", Modus.Fehler);
		
		me.SetExtraSize(20);
		
		return me;
	}

	protected static MessageInfo me_replicate_error(String grund)
	{
		String hinweis = "<p>Die Datenreplikation verlief nicht vollst\u00e4ndig erfolgreich. Bitte \u00fcbermitteln Sie vorsorglich das Logfile an den Kundenservice.";

		MessageInfo me = new MessageInfo("Replikation fehlgeschlagen", //
								hinweis, //
								"OK", Modus.Warnung);
		
		me.SetExtraSize(20);
		
		return me;
	}

	/**
	 * OnAbbruch treats Ergebnis.Button1, the first label "Abbrechen", as confirmation to cancel,
	 * so swapping the two labels would invert what the answer does.
	 */
	protected static MessageInfo me_copy_cancel()
	{
		MessageInfo me = new MessageInfo("Datensicherung", //
								"<p>M\u00f6chten Sie die laufende Datensicherung an dieser Stelle unterbrechen?</p>" + //
								"<p style=\"color:#bb0010;margin-top:6px;margin-bottom:12px;\">Wenn Sie jetzt abbrechen, befinden sich die gesicherten Daten in einem inkonsistenten Zustand.</p>", //
								"Abbrechen", "Fortfahren", Modus.Warnung);
		
		me.SetExtraSize(25);
		
		me.SetTimer(5);
		
		return me;
	}
	
	/**
	 * Standalone start: it sets the log level, initialises Swing, country data and style, and
	 * loads the local config before any dialog is built.
	 */
	public static void main(String[] args)
	{
		LogHelper.LOG_LEVEL = 1;

		SwingBasic.Init();
		LaenderInfo.Init();
		SwingBasic.SetZenlatroStyle();
		
		LocalConfig.LoadConfig();
		
		Runnable runner = new Runnable() 
		{
			public void run() 
			{
				// The help action must be registered before the dialog is constructed, because the
				// constructor looks it up by "System.Backup" for the help button.
				HelpAction hilfe_backup = new HelpAction("Hilfestellung zur Datensicherung'", "Hilfestellung zum Datensicherung im lokalen und im Servermodus", "System.Backup");
				MainActionManager.AddAction(hilfe_backup);
				BackupDialog dialog = new BackupDialog();
				dialog.Exec();
			}
		};
		
		// The dialog is created and shown on the Swing event thread rather than on the main
		// thread.
		EventQueue.invokeLater(runner);
	}

	ButtonControl m_abbruch_button = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_backup_button = new ButtonControl(fm_BackupButton);
	ButtonControl m_hilfe_button = new ButtonControl(fm_HilfeButton);
	ButtonControl m_dir_button = new ButtonControl(fm_DirButton);

	CheckBoxControl m_replicate_check = new CheckBoxControl(fm_ReplicateCheck);
	
	LabelControl m_backup_hinweis_label = new LabelControl(fm_BackupHinweisLabel);
	LabelControl m_backup_dir_label = new LabelControl(fm_BackupDirLabel);
	
	ProgressbarControl m_file_progress_control = new ProgressbarControl(fm_FileProgressBar);
	ProgressbarControl m_dir_progress_control = new ProgressbarControl(fm_DirProgressBar);
	
	SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * Non-null while the copy runs; OnCopyFinished and OnReplicateFinish reset both fields to null
	 * on the paths that keep the dialog open.
	 */
	ZenlatroCopyRunnable m_copy_runner = null;
	ExtZenlatroReplicationExportRunnable m_replicate_runner = null;
	
	private String m_titel = "";
	
	/**
	 * Read once at construction; it picks the "erstellen" or "aktualisieren" wording and decides
	 * whether the duration notice is shown before a backup.
	 */
	private final boolean m_is_replicate_db = ReplicateHelper.IsReplicationBase();

	public BackupDialog()
	{
		SetFrameTitel("Datensicherung");
		
		// Replication is preselected, so a successful copy continues into Replicate unless the
		// user unticks the box.
		m_replicate_check.SetChecked(true);
		
		// Handlers are bound by method-name strings, so the named public methods must keep these
		// exact names and signatures.
		m_abbruch_button.ConnectClicked(this, "OnAbbruch()");		
		m_backup_button.ConnectClicked(this, "OnBackup()");
		m_dir_button.ConnectClicked(this, "OnDirButton()");

		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("System.Backup"), m_hilfe_button);
		
		InitBackupDir();

		if (!m_is_replicate_db) {
			m_replicate_check.SetText("XML-Sicherung erstellen");
		} else {
			m_replicate_check.SetText("XML-Sicherung aktualisieren");
		}
	}

	private void InitBackupDir()
	{
		m_backup_dir_label.SetText(ServerConfig.GetConfig().GetKeyText("BACKUP_DIR"));
		OnPageChanged();
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// While a copy or replication is running, the page keeps its current state and the backup
		// button is not toggled.
		if ((m_copy_runner != null) || (m_replicate_runner != null)) {
			return;
		}
		
		String backup_dir = m_backup_dir_label.GetText().trim();
		
		// Example: if the label holds a path whose folder was removed, the label is marked invalid
		// and the backup button disabled until an existing folder is chosen.
		if (!new File(backup_dir).exists()) {
			nextinfo.AddInvalidComponent(m_backup_dir_label.GetComponent(), "Das Backup-Verzeichnis existiert nicht");
			m_backup_button.SetEnabled(false);
		} else {
			m_backup_button.SetEnabled(true);
		}
	}

	public void OnAbbruch()
	{
		ChangeTitel("");

		// With nothing running, cancel simply releases resources and closes the dialog.
		if ((m_copy_runner == null) && (m_replicate_runner == null)) {
			FreeAll();
			Reject();
			return;
		}
		
		// Confirming only requests cancellation; the runners later report a cancel result to their
		// finish callbacks, which then close the dialog.
		if (SwingMessageDialog.Do(me_copy_cancel()) == Ergebnis.Button1)
		{
			if (m_copy_runner != null) {
				m_copy_runner.Cancel();
			}
			if (m_replicate_runner != null) {
				m_replicate_runner.Cancel();
			}
		}
	}
	
	public void OnDirButton()
	{
		String backup_dir = SwingFileHelper.GetExistingDirectory("Bitte w\u00e4hlen Sie das Backupverzeichnis", m_backup_dir_label.GetText().trim());
		// An empty result leaves the previous directory in place; only the label refresh below
		// still runs.
		if (!backup_dir.isEmpty())
		{
			m_backup_dir_label.SetText(backup_dir);
			// A chosen path is shown even if it does not exist, but only an existing directory is
			// written to the BACKUP_DIR setting.
			if (new File(backup_dir).exists()) {
				ServerConfig.GetConfig().SetKeyText("BACKUP_DIR", backup_dir).Store();
			}
		}
		
		// Next-Button aktualisieren
		OnPageChanged();
	}
	
	public void OnBackup()
	{
		ChangeTitel("Daten in das Sicherungsverzeichnis kopieren");

		// The long-duration notice appears only when a new export must be built from scratch and
		// the user asked for it.
		if (!m_is_replicate_db && m_replicate_check.IsChecked()) {
			SwingMessageDialog.Do(me_hinweis_replicate_dauer());
		}
		
		String db_dir = ServerConfig.GetConfig().GetDataDir() + "/db";
		String backup_dir = m_backup_dir_label.GetText();
		String backup_dir_db = backup_dir + "/db/";

		// java.io.File drops the trailing separator, so with data and backup directory both at
		// /srv/z, both sides become /srv/z/db and the backup is refused.
		if (new File(db_dir).equals(new File(backup_dir_db))) {
			SwingMessageDialog.Do(me_backupdir_identisch());
			return;
		}
		
		m_copy_runner = new ZenlatroCopyRunnable(db_dir, backup_dir_db);
		m_copy_runner.SetProgressEmitter(m_dir_progress_control.GetProgressHandler(), m_file_progress_control.GetProgressHandler());
		// The runner finishes by calling OnCopyFinished with one Object: the string "CANCEL", an
		// Exception, or anything else for success.
		m_copy_runner.ConnectFinished(this, "OnCopyFinished()", Object.class);

		// Inputs are locked so the directory and replication choice cannot change while files are
		// being copied.
		m_backup_button.SetEnabled(false);
		m_dir_button.SetEnabled(false);
		m_replicate_check.SetEnabled(false);

		// The copy runs on a separate thread so the dialog stays responsive and can show progress
		// and accept a cancel request.
		Thread backup_thread = new Thread(m_copy_runner);
	    backup_thread.start();
	}

	private void ChangeTitel(String titel)
	{
		m_titel = titel;

		OnPageChanged();
	}
	
	@Override
	public void OnPageActivate()
	{
		String backup_dir = m_backup_dir_label.GetText();
		if (!new File(backup_dir).exists()) {
			return;
		}

		// With automatic backup configured, opening the page with an existing backup directory
		// starts the copy immediately.
		if (ServerConfig.GetConfig().IsBackupAuto()) { // Wenn auto_backup gesetzt ist - Datensicherung automatisch starten
			OnBackup();
			m_backup_button.SetEnabled(false);
		}
	}
	
	public void OnCopyFinished(Object param)
	{
		ChangeTitel("");

		// Cancel closes the dialog; an Exception shows its message and re-arms the dialog for a
		// retry; any other value counts as success.
		if ("CANCEL".equals(param)) {
			Reject();
			FreeAll();
		} else if (param instanceof Exception) {
			Exception ex = (Exception) param;
			SwingMessageDialog.Do(me_copy_failed(ex.getLocalizedMessage()));
			m_backup_button.SetEnabled(true);
			m_backup_button.SetText("Erneut versuchen");
			m_dir_button.SetEnabled(true);
			m_replicate_check.SetEnabled(true);
			// Range 0 to 0 and determinate mode reset both bars for a fresh attempt.
			m_dir_progress_control.SetRange(0, 0);
			m_dir_progress_control.SetIntermediate(false);
			m_file_progress_control.SetRange(0, 0);
			m_file_progress_control.SetIntermediate(false);
			// Clearing both runners returns the dialog to the idle state that GetNextInfo and
			// OnAbbruch check for.
			m_copy_runner = null;
			m_replicate_runner = null;
		} else {
			m_copy_runner = null;
			// LAST_BACKUP is stored as soon as the copy succeeds, before replication starts, so a
			// later replication failure does not remove it.
			ServerConfig.GetConfig().SetKeyText("LAST_BACKUP", StringHelper.datum(new Date())).Store();
			if (!m_replicate_check.IsChecked()) {
				SwingMessageDialog.Do(me_copy_ok());
				Reject();
				FreeAll();
			} else {
				try {
					Replicate();
				} catch (Exception ex) {
					SwingMessageDialog.Error(ex);
				}
			}
		}
	}

	public void Replicate()
	{
		// Replication reports through the directory bar only, so the file bar is hidden and the
		// directory bar switches to indeterminate mode.
		m_file_progress_control.SetVisible(false);

		Sleep(200);
		if (!m_is_replicate_db) {
			ChangeTitel("XML-Sicherung wird erstellt");
		} else {
			ChangeTitel("XML-Sicherung wird aktualisiert");
		}

		m_backup_button.SetEnabled(false);
		m_replicate_check.SetEnabled(false);
		m_dir_button.SetEnabled(false);
		m_file_progress_control.SetRange(0, 1);
		m_dir_progress_control.SetRange(0, 1);

		Sleep(200);
		m_dir_progress_control.SetIntermediate(true);
		Sleep(200);

		ServerConfig server_config = ServerConfig.GetConfig();
		// The export is given the backup directory and the "sync" subfolder of the data directory,
		// and it runs on its own thread.
		m_replicate_runner = new ExtZenlatroReplicationExportRunnable(server_config.GetBackupDir(), server_config.GetDataDir() + "/sync"); 
		m_replicate_runner.ConnectFinished(this, "OnReplicateFinish()", Object.class);
		m_replicate_runner.SetProgressEmmitter(m_dir_progress_control.GetProgressHandler());
	
		new Thread(m_replicate_runner).start();
	}
	
	/**
	 * Pauses the calling thread; an interrupt only ends the pause early and is otherwise ignored.
	 */
	private void Sleep(int msek)
	{
		try {
			Thread.sleep(msek);
		} catch (InterruptedException ex) {
		}
	}
	
	/**
	 * Requires m_replicate_runner to have been created by Replicate; it reroutes that runner's
	 * finish callback to OnTestFinish and starts it again.
	 */
	public void TestReplicate()
	{
		if (!m_is_replicate_db) {
			ChangeTitel("Replikationsdatenbank wird erstellt");
		} else {
			ChangeTitel("Replikationsdatenbank wird aktualisiert");
		}

		m_replicate_runner.ConnectFinished(this, "OnTestFinish()", Object.class);
	
		new Thread(m_replicate_runner).start();
	}
	
	public void OnTestFinish(Object param)
	{
		ReplicateHelper.TestCompare();
	}
	
	public void OnReplicateFinish(Object param)
	{
		// Cancel closes the dialog; Failed and an Exception both leave it open with only the
		// renamed close button usable; any other result shows success and closes.
		if (ExtZenlatroReplicationExportRunnable.FinishCode.Cancel.equals(param)) {
			Reject();
			FreeAll();
		} else if (ExtZenlatroReplicationExportRunnable.FinishCode.Failed.equals(param)) {
			SwingMessageDialog.Do(me_replicate_error(ReplicateHelper.GetError()));
			m_abbruch_button.SetText("Schlie\u00dfen");
			m_backup_button.SetEnabled(false);
			m_dir_button.SetEnabled(false);
			m_replicate_check.SetEnabled(false);
			// Nulling the runners makes the next cancel click close the dialog directly instead of
			// asking.
			m_copy_runner = null;
			m_replicate_runner = null;
		} else if (param instanceof Exception) {
			SwingMessageDialog.Do(me_replicate_failed(((Exception) param).getLocalizedMessage()));
			m_abbruch_button.SetText("Schlie\u00dfen");
			m_backup_button.SetEnabled(false);
			m_dir_button.SetEnabled(false);
			m_replicate_check.SetEnabled(false);
			m_copy_runner = null;
			m_replicate_runner = null;
		} else {
			SwingMessageDialog.Do(me_copy_ok());
			Reject();
			FreeAll();
		}
	}

	protected static MessageInfo me_hinweis_replicate_dauer()
	{
		MessageInfo me = new MessageInfo("Anlegen einer Replikation", //
								"<p>Das XML-Sicherungsverzeichnis wird neu aufgebaut. Bitte beachten Sie, dass dieser Vorgang je nach Gr\u00f6\u00dfe der Datenbank einige Zeit dauern kann. Bitte schalten Sie den Rechner in dieser Zeit nicht aus. </p>" + //
								"<p>Nachdem das XML-Sicherungsverzeichnis einmal vollst\u00e4ndig aufgebaut wurde, dauert die k\u00fcnftige Aktualisierung nur wenige Minuten.</p>", //
								"Weiter", Modus.Hinweis);
		
		me.SetExtraSize(30);
		return me;
	}

	/**
	 * The backup button is the dialog's default button, so pressing Enter triggers it when it is
	 * enabled.
	 */
	@Override
	public JButton GetActiveDefaultButton()
	{
		return (JButton) m_backup_button.GetComponent();
	}

	/**
	 * Returns the status text last set through ChangeTitel, and an empty string when idle.
	 */
	@Override
	public String GetTitel()
	{
		return m_titel;
	}
}
