/*
 * Settings page for data backup that branches on the database mode reported by ServerConfig. With
 * no database, Init shows a notice and returns false. In local mode it shows the local panel with
 * a combo of three backup policies; otherwise it shows the server panel with a time spinner. Both
 * modes load the backup directory into a label, check it for existence and write access, and share
 * the replication checkbox. Init fills the controls and clears m_change; Exit writes them back for
 * the current mode and then stores the replication choice. In server mode, m_change decides
 * whether a restart notice is shown and a message about the new settings is posted.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.DatabaseHelper;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.io.File;

import persistent.IObjectInfo;

public class BackupPropPage extends Ui_BackupPropPage
{
    private static final long serialVersionUID      = 1L;
    /**
     * Negative flag values stand for the three local backup policies in m_local_zeitpunkt_combo;
     * ReadLocalModus maps them back to the matching ServerConfig setters.
     */
    public static final int   FLAG_NO_BACKUP        = -123;
    public static final int   FLAG_AUTO_BACKUP      = -124;
    public static final int   FLAG_NACHFRAGE_BACKUP = -125;

    /**
     * Notice used by Init when ServerConfig reports no database, in which case the page refuses to
     * open.
     */
    protected static MessageInfo me_keine_datenbank()
    {
        return new MessageInfo(
            "Backup einstellen",
            "<p>Auf diesem Rechner ist keine Datenbank eingerichtet, Sie können daher keine Einstellungen zur Datensicherung vornehmen.</p><p style= "
                + "\"margin-top:6px;\"> Um die Einstellungen auf dem Server zu ändern, starten Sie Zenlatro bitte auf dem Server.<p>",
            "OK", Modus.Hinweis);
    }

    /**
     * Shown by ReadServerModus only when m_change is set, before the change message is posted.
     */
    protected static MessageInfo me_hinweis_server()
    {
        return new MessageInfo(
            "Backup im Servermodus",
            "Bitte beachten Sie, dass die Änderungen erst nach einem Neustart des Servers wirksam werden",
            "OK", Modus.Hinweis);
    }

    CheckBoxControl m_replicationCheck                = new CheckBoxControl(
        fm_ReplicateCheck);
    MultiLineControl m_backup_label                   = new MultiLineControl(fm_BackupLabel);
    MultiLineControl m_backup_schreibrechte_label     = new MultiLineControl(
        fm_BackupSchreibRechteLabel);
    ButtonControl m_backup_dir_button                 = new ButtonControl(fm_BackupDirButton);
    StackControl m_stack_control                      = new StackControl(fm_StackPanel);
    ComboControl m_local_zeitpunkt_combo              = new ComboControl(fm_LocalAuswahlCombo);
    XTimeSpinnerControl m_server_zeitpunkt_combo      = new XTimeSpinnerControl(
        fm_ServerZeitComnbo);
    SwingHilfe m_hilfe                                = new SwingHilfe();
    ButtonControl m_hilfeButton                       = new ButtonControl(fm_helpButton);
    /**
     * Set by OnChanged from the combo, the time spinner and the directory button, and cleared at
     * the end of each Init path; toggling the replication box does not set it.
     */
    boolean m_change                                  = false;

    public BackupPropPage()
    {
        // Each entry is keyed by its flag, which InitLocalModus selects and ReadLocalModus reads
        // back.
        m_local_zeitpunkt_combo.AppendFlag(FLAG_AUTO_BACKUP, "Automatisch");
        m_local_zeitpunkt_combo.AppendFlag(FLAG_NACHFRAGE_BACKUP, "Nachfrage");
        m_local_zeitpunkt_combo.AppendFlag(FLAG_NO_BACKUP, "Kein Backup");
        m_backup_dir_button.ConnectClicked(this, "OnBackupDirButton()");
        m_local_zeitpunkt_combo.ConnectActivated(this, "OnChanged()");
        m_server_zeitpunkt_combo.ConnectChanged(this, "OnChanged()");
        // The directory button has two slots, so every click marks the page changed, even when the
        // directory dialog is cancelled.
        m_backup_dir_button.ConnectClicked(this, "OnChanged()");
        m_replicationCheck.ConnectChecked(this, "OnReplicateCheck()");
        m_hilfe.SetHilfeParam(
            "Hilfe zur Datensicherung",
            "Leitfaden zur Datensicherung im lokalen und Servermodus",
            "System.Backup", m_hilfeButton);
        // Sets the checkbox caption for its initial state before Init loads the stored value.
        OnReplicateCheck();
    }

    @Override
    public boolean Init(IObjectInfo paraminfo)
    {
        ServerConfig server_config = ServerConfig.GetConfig();
        // Without a database nothing can be configured, so the notice is shown and false tells the
        // caller not to open the page.
        if (!server_config.IsDatabase()) {
            SwingMessageDialog.Do(me_keine_datenbank());
            return false;
        }
        if (server_config.IsLocalBase()) {
            InitLocalModus();
            return true;
        } else {
            InitServerModus();
            return true;
        }
    }

    public void OnBackupDirButton()
    {
        // Opens the chooser at the directory currently shown; an empty result leaves both the
        // label and the access message unchanged.
        String backup_dir = SwingFileHelper.GetExistingDirectory(
            "Backupverzeichnis wählen", m_backup_label.GetText());
        if (!backup_dir.isEmpty()) {
            m_backup_label.SetText(backup_dir);
            CheckBackupSchreibRechte();
        }
    }

    public void OnReplicateCheck()
    {
        if (m_replicationCheck.IsChecked()) {
            m_replicationCheck.SetText("soll mitgeführt werden");
        } else {
            m_replicationCheck.SetText("soll nicht mitgeführt werden");
        }
    }

    public void OnChanged()
    {
        m_change = true;
    }

    private void CheckBackupSchreibRechte()
    {
        // Checks run in order: a missing directory is reported before write access is tested, so
        // exactly one red or blue message is shown.
        File backup_dir = new File(m_backup_label.GetText());
        if (!backup_dir.exists()) {
            m_backup_schreibrechte_label.SetText(
                "Das Backupverzeichnis existiert nicht");
            m_backup_schreibrechte_label.SetColor(new Color(200, 0, 0));
        } else if (!backup_dir.canWrite()) {
            m_backup_schreibrechte_label
                .SetText("Zenlatro kann nicht im Backupverzeichnis schreiben");
            m_backup_schreibrechte_label.SetColor(new Color(200, 0, 0));
        } else {
            m_backup_schreibrechte_label
                .SetText("Zenlatro kann im Backupverzeichnis schreiben");
            m_backup_schreibrechte_label.SetColor(new Color(50, 66, 150)); // dunkelblau
        }
    }

    private void InitServerModus()
    {
        m_stack_control.ShowPage(fm_ServerPanel);
        m_server_zeitpunkt_combo
            .SetCurrentDate(DatabaseHelper.GetBackupTime().GetDate());
        InitBackupDir();
        // Cleared after the controls are filled so that loading does not count as an edit; setting
        // the replication box afterwards only updates its caption.
        m_change = false;
        m_replicationCheck.SetChecked(ServerConfig.GetConfig().IsReplicate());
        OnReplicateCheck();
    }

    /**
     * The replication checkbox is loaded from the config in every local mode.
     */
    private void InitLocalModus()
    {
        // IsBackupAuto is tested before IsNoBackup, so if both held the combo would show
        // Automatisch; if neither holds, it falls back to Nachfrage.
        m_stack_control.ShowPage(fm_LocalPanel);
        ServerConfig server_config = ServerConfig.GetConfig();
        if (server_config.IsBackupAuto()) {
            m_local_zeitpunkt_combo.SetCurrentFlag(FLAG_AUTO_BACKUP);
        } else if (server_config.IsNoBackup()) {
            m_local_zeitpunkt_combo.SetCurrentFlag(FLAG_NO_BACKUP);
        } else {
            m_local_zeitpunkt_combo.SetCurrentFlag(FLAG_NACHFRAGE_BACKUP);
        }
        m_replicationCheck.SetChecked(server_config.IsReplicate());
        OnReplicateCheck();
        // The server time spinner is filled here as well, even though only the local panel is
        // shown.
        m_server_zeitpunkt_combo
            .SetCurrentDate(DatabaseHelper.GetBackupTime().GetDate());
        InitBackupDir();
        m_change = false;
    }

    private void InitBackupDir()
    {
        // Reads BACKUP_DIR from the config and re-runs the access check on that path.
        m_backup_label.SetText(ServerConfig.GetConfig().GetKeyText("BACKUP_DIR"));
        CheckBackupSchreibRechte();
    }

    @Override
    public void Exit()
    {
        ServerConfig server_config = ServerConfig.GetConfig();
        if (server_config.IsLocalBase()) {
            ReadLocalModus();
        } else {
            ReadServerModus();
        }
        // Runs after either mode, so the replication choice is stored even in local mode, where
        // ReadLocalModus has already called Store once.
        server_config.SetReplicate(m_replicationCheck.IsChecked()).Store();
    }

    private void ReadServerModus()
    {
        // Backup time and directory are written on every exit, regardless of m_change.
        DatabaseHelper.SetBackupTime(
            new MyCalendar(m_server_zeitpunkt_combo.GetCurrentDate()));
        ReadBackupDir();
        if (m_change) {
            SwingMessageDialog.Do(me_hinweis_server());
            // The message lists the date and time of the change, the label text as the new
            // directory, and the spinner's hour and minute joined as %s:%s Uhr.
            MyCalendar jetzt = MyCalendar.currentDateTime();
            try {
                Network.GetClientManager().AppendNachricht(
                    false, new MessageItem[] { MessageItemHelper.CreateNachrichtDatabase(
                        "Einstellungen zur Datensicherung",
                        String.format(
                            "Am %s um %s wurden die Einstellungen zur Datensicherung auf dem Server wie folgt geändert:<br>"
                                + "<br><b>neues Backupverzeichnis</b><br> %s<br>"
                                + "<br><b>neuer Zeitpunkt</b><br> %s:%s Uhr</br>",
                            jetzt.GetDatum(), jetzt.GetZeit(),
                            m_backup_label.GetText(),
                            m_server_zeitpunkt_combo.GetStunde(),
                            m_server_zeitpunkt_combo.GetMinute())) });
            } catch (Exception e) {
                // A failed send is only logged; the settings above have already been written.
                LogHelper.Error(e);
            }
        }
    }

    private void ReadLocalModus()
    {
        // Any flag other than the auto and no-backup ones falls to the default and stores
        // Nachfrage.
        int local_mode = (int) m_local_zeitpunkt_combo.GetCurrentFlag();
        ServerConfig server_config = ServerConfig.GetConfig();
        switch (local_mode) {
        case FLAG_AUTO_BACKUP:
            server_config.SetAutoBackup();
            break;
        case FLAG_NO_BACKUP:
            server_config.SetNoBackup();
            break;
        default:
            server_config.SetBackupNachfrage();
            break;
        }
        // The policy is stored to the config before the directory is handed to DatabaseHelper.
        server_config.Store();
        ReadBackupDir();
    }

    private void ReadBackupDir()
    {
        // Surrounding whitespace from the label is trimmed before saving.
        DatabaseHelper.SetBackupVerzeichnis(m_backup_label.GetText().trim());
    }

    @Override
    public String GetFrameTitel()
    {
        return "Datensicherung einrichten";
    }
}
