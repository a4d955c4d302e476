/*
 * Wraps a single PersonBankPage in a dialog and forwards every setter and reader to it. Callers
 * can therefore load and read bank details, the owning person and Anderkonto parameters without
 * touching the page directly.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.PersonBankPage;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;
import persistent.dto.BankverbindungDTO;

public class BankverbindungDialog extends SwingMyDialog
{
	protected PersonBankPage m_bankPage = new PersonBankPage();
	
	public BankverbindungDialog() {
		this.SetFrameTitel("Bankverbindung bearbeiten");
		
		InstallPage(m_bankPage);
		
		// The help entry "Person.bank" is attached to the dialog's own help button.
		m_hilfe.SetHilfeParam("Hilfestellung zu 'Bankverbindung'", "Hilfestellung zum Anlegen und Bearbeiten von Bankverbindungen einer Person", "Person.bank", m_hilfeButton);
		// The page's button group is placed in the dialog's left panel rather than inside the
		// page.
		AddLeftPanelComponent(m_bankPage.GetButtonGroup());
	}

	public void SetBankInfo(IObjectInfo bankinfo) {
		m_bankPage.SetBankInfo(bankinfo);
	}

	public void SetBank(BankverbindungDTO dto)
	{
		m_bankPage.SetBank(dto);
	}

	public void SetPerson(IObjectInfo personinfo) {
		m_bankPage.SetPerson(personinfo);
	}

	public void GetBankInfo(IObjectInfo bankinfo) throws Exception
	{
		m_bankPage.GetBankInfo(bankinfo);
	}

	public void ReadBank(BankverbindungDTO dto)
	{
		m_bankPage.ReadBank(dto);
	}

	@Override
	public BankverbindungDialog SetContentNew()
	{
		m_bankPage.SetContentNew();
		return this;
	}
	
	public void SetAnderkonto(AnderkontoParam anderkontoParam) {
		m_bankPage.SetAnderkonto(anderkontoParam);
	}
	
	public void ReadAnderkonto(AnderkontoParam anderkontoParam) {
		m_bankPage.ReadAnderkonto(anderkontoParam);
	}

}
