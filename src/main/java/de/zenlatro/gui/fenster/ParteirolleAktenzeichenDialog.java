/*
 * Wraps a DocParteirolleAuswahlPage that is limited to passive party roles and has an optional
 * file number. OK stays disabled until the page reports a file number change.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.DocParteirolleAuswahlPage;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;

public class ParteirolleAktenzeichenDialog extends SwingMyDialog
{
	DocParteirolleAuswahlPage m_auswahl_page=new DocParteirolleAuswahlPage();
	
	public ParteirolleAktenzeichenDialog(IObjectInfo instanz)
	{
		AddPage(m_auswahl_page);
		SetInstanz(instanz);
		m_auswahl_page.ConnectAktenzeichenChanged(this,"OnPageChanged()");
		m_auswahl_page.SetAktenzeichenOptional();
		m_auswahl_page.SetKeineAuswahl();
		m_ok_button.SetEnabled(false);
	}
	public void SetInstanz(IObjectInfo instanz)
	{
		// Every instance set here, including later calls, is shown with passive roles only.
		m_auswahl_page.SetNurPassiveParteirollen();
		m_auswahl_page.SetInstanzInfo(instanz);
	}
	public void RememberAktenzeichen() throws Exception
	{
		m_auswahl_page.RememberAktenzeichen();
	}
	public void OnPageChanged()
	{
		m_ok_button.SetEnabled(true);
	}
}
