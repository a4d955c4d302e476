/*
 * Collects a login name, a password, two port numbers and a database directory for an
 * import/export run, and reports which inputs block moving on. The directory field starts from the
 * server config's data dir, while the browse button opens at the local export dir and saves the
 * chosen folder back to it. Text edits and browsing call the inherited OnPageChanged. GetNextInfo
 * adds one invalid entry for each failed check, and the getters hand the values to the caller.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.util.NextInfo;

public class ImportExportStartPage extends Ui_ImportExportStartPage
{
	TextEditControl			m_nameEdit = new TextEditControl(fm_NameEdit);
	TextEditControl			m_passwortEdit = new TextEditControl(fm_PasswortEdit);
	XIntegerSpinnerControl	m_anwaltPortSpin = new XIntegerSpinnerControl(fm_AnwaltPortSpin);
	XIntegerSpinnerControl	m_filePortSpin = new XIntegerSpinnerControl(fm_FilePortSpin);
	ButtonControl			m_verzeichnisButton = new ButtonControl(fm_VerzeichnisButton);
	TextEditControl			m_verzeichnisEdit = new TextEditControl(fm_DBEdit);
	
	/**
	 * Only the name, password and two spinners are registered with the inherited input control.
	 * Handlers are bound by method-name strings, so renaming OnPageChanged or OnVerzeichnisClicked
	 * also means changing these strings.
	 */
	public ImportExportStartPage()
	{
		m_eingabeControl.AddWidget(fm_NameEdit);
		m_eingabeControl.AddWidget(fm_PasswortEdit);
		m_eingabeControl.AddWidget(fm_AnwaltPortSpin);
		m_eingabeControl.AddWidget(fm_FilePortSpin);
		
		m_nameEdit.ConnectTextEdited(this, "OnPageChanged()"); //$NON-NLS-1$
		m_passwortEdit.ConnectTextEdited(this, "OnPageChanged()"); //$NON-NLS-1$
		m_verzeichnisButton.ConnectClicked(this, "OnVerzeichnisClicked()"); //$NON-NLS-1$
		m_verzeichnisEdit.SetText(ServerConfig.GetConfig().GetDataDir());
	}
	
	public int GetAnwaltPort()
	{
		return m_anwaltPortSpin.GetCurrentValue();
	}
	public int GetFilePort()
	{
		return m_filePortSpin.GetCurrentValue();
	}
	/**
	 * Trimmed, so " admin " yields "admin"; the password getter keeps spaces as typed.
	 */
	public String GetAnmeldename()
	{
		return m_nameEdit.GetText().trim();
	}
	public String GetPasswort()
	{
		return m_passwortEdit.GetText();
	}	

	/**
	 * The checks are independent, so up to three entries can be added. A name of only spaces fails
	 * after trimming, while a password of only spaces passes.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (m_nameEdit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(), "Bitte geben Sie Ihren Anmeldenamen ein"); //$NON-NLS-1$
		if (m_passwortEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_passwortEdit.GetComponent(), "Bitte geben Sie Ihr Passwort ein"); //$NON-NLS-1$
		if (!IsDatabase())
			nextinfo.AddInvalidComponent(m_verzeichnisEdit.GetComponent(), "Bitte w\u00e4hlen Sie eine Datenbank aus"); //$NON-NLS-1$
	}
	
	private boolean IsDatabase()
	{
		// The path is trimmed for this check, and GetDbDir returns it trimmed as well.
		String db_dir = m_verzeichnisEdit.GetText().trim();
		return ServerConfig.GetConfig().IsDatabase(db_dir);
	}
	
	public void OnVerzeichnisClicked()
	{
		String exportverzeichnis = LocalConfig.GetExportDir();
		String verzeichnis = SwingFileHelper.GetExistingDirectory(
			"Bitte w\u00e4hlen Sie ein Exportverzeichnis", exportverzeichnis); //$NON-NLS-1$
		// An empty result leaves both the field and the stored export dir unchanged, but
		// OnPageChanged still runs.
		if (!verzeichnis.isEmpty())
		{
			m_verzeichnisEdit.SetText(verzeichnis);
			LocalConfig.SetExportDir(verzeichnis);
		}
		OnPageChanged();
	}
	
	@Override
	public String GetTitel()
	{
		return "Anmeldedaten eingeben"; //$NON-NLS-1$
	}

	public String GetDbDir()
	{
		return m_verzeichnisEdit.GetText().trim();
	}

}
