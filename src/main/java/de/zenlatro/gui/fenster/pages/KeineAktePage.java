/*
 * Page shown when no case file exists, offering to close, create a file or create a person. Each
 * create button sets its own flag, clears the other and accepts, so the caller reads IsNeueAkte or
 * IsNeuePerson afterwards; closing calls Reject.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

public class KeineAktePage extends Ui_KeineAktenPage
{
	ButtonControl m_schliessenButton = new ButtonControl(fm_SchliessenButton);
	ButtonControl m_akteAnlegenButton = new ButtonControl(fm_AkteAnlegenButton);
	ButtonControl m_personAnlegenButton = new ButtonControl(fm_PersonAnlegenButton);
	boolean m_neue_akte = false;
	boolean m_neue_person = false;
	
	public KeineAktePage()
	{
		m_schliessenButton.ConnectClicked(this, "Reject()");
		m_akteAnlegenButton.ConnectClicked(this, "OnAkteNeu()");
		m_personAnlegenButton.ConnectClicked(this, "OnPersonNeu()");
	}
	
	/**
	 * Adds a further receiver to the close button alongside the Reject connection made in the
	 * constructor.
	 */
	public void ConnectSchliessenClicked(Object receiver,String slot)
	{
		m_schliessenButton.ConnectClicked(receiver, slot);
	}
	
	/**
	 * Setting one flag and clearing the other keeps at most one true before Accept ends the page.
	 */
	public void OnAkteNeu() {
		m_neue_akte = true;
		m_neue_person = false;
		Accept();
	}
	
	public void OnPersonNeu()
	{
		m_neue_person = true;
		m_neue_akte = false;
		Accept();
	}
	
	public boolean IsNeueAkte()
	{
		return m_neue_akte;
	}
	
	public boolean IsNeuePerson()
	{
		return m_neue_person;
	}

	@Override
	public String GetTitel() {
		return "Arbeiten mit Zenlatro";
	}
}
