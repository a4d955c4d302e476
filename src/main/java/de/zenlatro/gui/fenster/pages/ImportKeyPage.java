/*
 * Lets the user choose an import directory and type an import key, while labels show
 * caller-supplied text and a last key. Choosing a directory saves it as the local export dir. It
 * then resets the session check box through CheckOldSessionState, and IsOldSession reads that
 * state back.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingFileHelper;

public class ImportKeyPage extends Ui_ImportKeyPage
{
	TextEditControl	 m_verzeichnisEdit = new TextEditControl(fm_VerzeichnisEdit);
	TextEditControl	 m_importKeyEdit = new TextEditControl(fm_ImportKeyEdit);
	LabelControl	 m_importExportLabel = new LabelControl(fm_ImportExportText);
	LabelControl	 m_lastKeyLabel = new LabelControl(fm_LastKeyLabel);
	ButtonControl	 m_verzeichnisButton = new ButtonControl(fm_VerzeichnisButton);	
	CheckBoxControl	 m_sessionCheck = new CheckBoxControl(fm_SessionCheck);	
	
	/**
	 * Only the directory field is registered with the inherited input control, and it opens
	 * showing the stored export dir.
	 */
	public ImportKeyPage()
	{
		m_eingabeControl.AddWidget(fm_VerzeichnisEdit);
		m_verzeichnisEdit.SetText(LocalConfig.GetExportDir());
		m_verzeichnisButton.ConnectClicked(this, "OnVerzeichnisClicked()"); //$NON-NLS-1$
	}

	public void CheckOldSessionState()
	{
		// no old session is detected, so the check box always stays disabled
		boolean is_import_session_uid = false;
		if(is_import_session_uid)
		{
			m_sessionCheck.SetEnabled(true);
			m_sessionCheck.SetChecked(true);
		}
		else
		{
			m_sessionCheck.SetEnabled(false);
			m_sessionCheck.SetChecked(false);
		}
	}
	
	/**
	 * Once CheckOldSessionState has run, the box is unchecked, so this returns false.
	 */
	public boolean IsOldSession()
	{
		return m_sessionCheck.IsChecked();
	}
	
	public void SetImportText(String text)
	{
		 m_importExportLabel.SetText(text);
	}

	/**
	 * The session check is reset even when the directory choice comes back empty.
	 */
	public void OnVerzeichnisClicked()
	{
		String exportverzeichnis = LocalConfig.GetExportDir();
		String verzeichnis = SwingFileHelper.GetExistingDirectory(
				"Bitte w\u00e4hlen Sie ein Exportverzeichnis", exportverzeichnis); //$NON-NLS-1$
		if ( !verzeichnis.isEmpty() )
		{
			m_verzeichnisEdit.SetText(verzeichnis);
			LocalConfig.SetExportDir(verzeichnis);
		}

		CheckOldSessionState();
	}
	
	/**
	 * Returned untrimmed, unlike ImportExportStartPage.GetDbDir.
	 */
	public String GetVerzeichnis()
	{
		return m_verzeichnisEdit.GetText();
	}

	public void SetLicenseKey(String keytext) 
	{
		m_lastKeyLabel.SetText(keytext);
	}

	/**
	 * Raw text with spaces kept; ClearImportKey empties it.
	 */
	public String GetImportKey()
	{
		return m_importKeyEdit.GetText();
	}
	
	public void ClearImportKey()
	{
		m_importKeyEdit.SetText("");
	}
	
	@Override
	public String GetTitel()
	{
		return "Importverzeichnis w\u00e4hlen (und ggf. Importschl\u00fcssel eingeben)."; //$NON-NLS-1$
	}
}
