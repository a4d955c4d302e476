/*
 * Decides whether a local data backup is due and starts it through a dialog. IsLocalBackup checks
 * the server configuration and the last login from Network, then compares the stored LAST_BACKUP
 * time with the start of today. When backup confirmation is configured it may also ask the user. A
 * caller then runs DoBackup when it returns true.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.BackupDialog;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Date;

public class BackupHelper {
	/**
	 * Question dialog shown when backup confirmation is configured; Button1 is the backup choice.
	 */
	protected static MessageInfo me_backup_nachfragen() {
		return new MessageInfo(
				"Backup durchführen",
				"Möchten Sie jetzt eine Sicherung Ihrer Daten durchführen?",
				"Backup", "Kein Backup",
				Modus.Frage,
				"Es wird jetzt ein Backup durchgeführt",
				"Es wird kein Backup durchgeführt");
	}

	public static boolean IsLocalBackup() {
		ServerConfig server_config = ServerConfig.GetConfig();
		if ( !server_config.IsLocalBase() ) return false;

		if ( !Network.IsLastAnmeldungLocal() ) return false;

		if ( Network.IsLastAnmeldungDemo() ) return false;

		MyCalendar last_backup_time = new MyCalendar( GetLastBackupTime() );
		MyCalendar heute_früh = MyCalendar.currentDate().TagAnfang();

		// A backup later than the start of today means one already ran today, so no second one is
		// offered.
		if ( last_backup_time.After( heute_früh ) ) return false;

		if ( server_config.IsBackupNachfrage() ) {
			// Declining in the dialog does not veto the backup: the result then falls through to
			// the automatic-backup setting.
			if ( SwingMessageDialog.Do( me_backup_nachfragen() ) == Ergebnis.Button1 ) return true;
		}

		return server_config.IsBackupAuto();
	}

	private static Date GetLastBackupTime() {
		String date_string = ServerConfig.GetConfig().GetKeyText("LAST_BACKUP");

		try {
			// An unparseable LAST_BACKUP entry falls back to MyCalendar.Beginn() instead of
			// failing.
			return StringHelper.datum(date_string);
		} catch (ZenlatroParseException e) {
			return MyCalendar.Beginn().GetDate();
		}
	}

	public static void DoBackup() {
		BackupDialog backup_dialog = new BackupDialog();
		backup_dialog.Exec();
	}



}
