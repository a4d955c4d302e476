/*
 * Wizard page for creating a mobile office database, with status labels, a progress bar and a
 * title that can be replaced. GetProgressHandler hands the bar's handler to whatever performs the
 * work, so progress shows here. me_mobile_db_löschen builds the confirmation for deleting the
 * mobile database, and CanFinish reports m_can_finish, which starts false.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;

public class CheckConfMobilePage extends Ui_CheckConfMobilePage {

	String m_titel = "Mobile Kanzlei anlegen";

	LabelControl m_todoLabel = new LabelControl(fm_TodoLabel);
	LabelControl m_verzeichnisLabel = new LabelControl(fm_VerzeichnisLabel);
	LabelControl m_dbnummerLabel = new LabelControl(fm_DBNummerLabel);
	LabelControl m_anzahlAktenLabel = new LabelControl(fm_AnzahlAktenLabel);
	LabelControl m_progressLabel = new LabelControl(fm_ProgressText);
	ProgressbarControl m_progress = new ProgressbarControl(fm_Progress);

	private boolean m_can_finish = false;

	@Override
	public String GetTitel() {
		return m_titel;
	}

	public void SetTitel(String titel) {
		m_titel = titel;
	}

	public IProgressHandler GetProgressHandler() {
		return m_progress.GetProgressHandler();
	}

	/**
	 * When is_content is true (the database still holds records), the message uses warning mode
	 * and text asking whether to delete anyway and discard changes. Otherwise it is a plain
	 * question. Both use the same title and button labels.
	 */
	MessageInfo me_mobile_db_löschen(boolean is_content) {
		// enthaelt die mobile db noch akten, wird gewarnt, sonst nur gefragt
		String frage = is_content ? "Die mobile Datenbank enthält noch Akten. Möchten Sie die mobile Datenbank dennoch löschen und die möglichen Änderungen in den Akten verwerfen?" : "Möchten Sie die mobile Datenbank löschen?";

		Modus modus = is_content ? Modus.Warnung : Modus.Frage;

		MessageInfo me = new MessageInfo("Mobile Datenbank löschen", frage, "Löschen", "Abruch", modus);
		me.SetTimer(9);
		return me;
	}

	@Override
	public boolean CanFinish() {
		return m_can_finish;
	}

	public void StartDelete() {

	}
}
