/*
 * Single-page dialog for changing a Bearbeiter's password. It uses the same BearbeiterNamePage as
 * BearbeiterWizard. The caller loads an IObjectInfo with SetBearbeiterInfo and, after
 * confirmation, copies the edited values back into an object with GetBearbeiterInfo.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.pages.BearbeiterNamePage;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;

public class BearbeiterPasswortDialog extends SwingMyDialog
{
	protected BearbeiterNamePage m_bearbeiterNamePage = new BearbeiterNamePage();

	public BearbeiterPasswortDialog()
	{
		SetFrameTitel("Passwort ändern");

		AddPage(m_bearbeiterNamePage);
		
		CheckButtonState();
		
		SetAbstand(20, 0);

		m_ok_button.SetText("Übernehmen");

		pack();

		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("System.Mitarbeiter.Passwort.aendern"), m_hilfeButton);
	}

	public void SetBearbeiterInfo(IObjectInfo bearbeiterInfo)
	{
		m_bearbeiterNamePage.SetBearbeiterInfo(bearbeiterInfo);
	}

	/**
	 * Any exception from the page's write-back passes straight to the caller, so a failed
	 * validation reaches whoever confirmed the dialog.
	 */
	public void GetBearbeiterInfo(IObjectInfo bearbeiterInfo) throws Exception
	{
		m_bearbeiterNamePage.GetBearbeiterInfo(bearbeiterInfo);
	}
}
