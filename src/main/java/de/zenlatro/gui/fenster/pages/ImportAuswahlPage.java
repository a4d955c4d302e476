/*
 * Wizard page offering three import choices as buttons. These are copying an Akte, moving an Akte,
 * and importing from a file or directory. It only forwards each button's click to the receiver and
 * slot the caller connects, and performs no import itself.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

public class ImportAuswahlPage extends Ui_ImportAuswahlPage
{
	ButtonControl m_akteButton = new ButtonControl(fm_AkteButton);
	ButtonControl m_akteVerschiebenButton = new ButtonControl(fm_AkteVerschiebenButton);
	ButtonControl m_diskButton = new ButtonControl(fm_DiskButton);
	
	private String m_titel = "";
	
	public void ConnectAkteKopieren(Object receiver, String slot)
	{
		m_akteButton.ConnectClicked(receiver, slot);
	}
	public void ConnectAkteVerschieben(Object receiver, String slot)
	{
		m_akteVerschiebenButton.ConnectClicked(receiver, slot);
	}
	public void ConnectDateiVerzeichnis(Object receiver, String slot)
	{
		m_diskButton.ConnectClicked(receiver, slot);
	}
	
	
	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	/**
	 * The text given here is what GetTitel returns; until it is called the title stays empty.
	 */
	public void SetSubText(String subtitel)
	{
		m_titel = subtitel;
		
	}

}
