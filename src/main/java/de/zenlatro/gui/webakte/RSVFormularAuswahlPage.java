/*
 * Start page of the wizard with three buttons that pick the form kind: Rechnung,
 * Folgekorrespondenz or Deckungsanfrage. Each button's own slot records the kind in
 * m_formular_art, which the Is... queries read. The Connect... methods attach an outside receiver
 * to the same buttons, so a click can also drive the surrounding wizard.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.control.ButtonControl;

public class RSVFormularAuswahlPage extends Ui_RSVFormularAuswahlPage
{
	 /**
	  * Marker values that are only compared with each other; their numbers carry no other meaning
	  * in this class.
	  */
	 private static final int FLAG_RECHNUNG = -123;
	 private static final int FLAG_DECKUNG = -124;
	 private static final int FLAG_FOLGEKORRESPONDENZ = -125;

	ButtonControl  m_rechnung_button;
	ButtonControl  m_folgekorrespondenz_button;
	ButtonControl  m_deckungsanfrage_button;

	/**
	 * Holds one of the three FLAG_ values at all times.
	 */
	int m_formular_art;
	// ---------------------------------------------------------------------------------------
	public RSVFormularAuswahlPage()
	{
		m_rechnung_button = new ButtonControl(fm_RechnungButton);
		m_folgekorrespondenz_button = new ButtonControl(fm_FolgekorrespondenzButton);
		m_deckungsanfrage_button = new ButtonControl(fm_DeckungsanfrageButton);
		// Overwritten by the OnRechnung call below, so a fresh page reports Rechnung.
		m_formular_art = FLAG_DECKUNG;

		m_rechnung_button.ConnectClicked(this,"OnRechnung()");
		m_folgekorrespondenz_button.ConnectClicked(this,"OnFolgeKorrespondenz()");
		m_deckungsanfrage_button.ConnectClicked(this,"OnDeckungsAnfrage()");
		OnRechnung();
	}

	// ---------------------------------------------------------------------------------------
	public boolean IsRechnung()
	{
		return m_formular_art==FLAG_RECHNUNG;
	}

	// ---------------------------------------------------------------------------------------
	public boolean IsFolgekorrespondenz()
	{
		return m_formular_art==FLAG_FOLGEKORRESPONDENZ;
	}

	// ---------------------------------------------------------------------------------------
	public boolean IsDeckungsAnfrage()
	{
		return m_formular_art==FLAG_DECKUNG;
	}

	// ---------------------------------------------------------------------------------------
	public void OnRechnung()
	{
		m_formular_art = FLAG_RECHNUNG;
	}

	// ---------------------------------------------------------------------------------------
	public void OnFolgeKorrespondenz()
	{
		m_formular_art = FLAG_FOLGEKORRESPONDENZ;
	}

	// ---------------------------------------------------------------------------------------
	public void OnDeckungsAnfrage()
	{
		m_formular_art = FLAG_DECKUNG;
	}

// ---------------------------------------------------------------------------------------
	@Override
	public String GetTitel()
	{
		return "";
	}

	// ---------------------------------------------------------------------------------------
	public void ConnectRsvDeckung(Object receiver, String slot)
	{
		m_deckungsanfrage_button.ConnectClicked(receiver, slot);
	}

	// ---------------------------------------------------------------------------------------
	public void ConnectRsvRechnung(Object receiver, String slot)
	{
		m_rechnung_button.ConnectClicked(receiver, slot);
	}

	// ---------------------------------------------------------------------------------------
	public void ConnectRsvFolgekorrespondenz(Object receiver, String slot)
	{
		m_folgekorrespondenz_button.ConnectClicked(receiver, slot);
	}
}
