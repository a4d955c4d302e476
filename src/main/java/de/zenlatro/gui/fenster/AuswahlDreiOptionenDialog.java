/*
 * Offers three choice buttons. Each button stores its own Ergebnis value and calls Accept, and the
 * caller reads the choice afterwards through GetErgebnis or the IsOption checks. Until a button is
 * clicked, the result stays Abbrechen.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;

public class AuswahlDreiOptionenDialog extends Ui_AuswahlDreiDialog
{
	private static final long serialVersionUID = 1L;

	LabelControl	m_hinweis = new LabelControl(fm_HinweisLabel);
	ButtonControl	m_option_eins = new ButtonControl(fm_ButtonEins);
	ButtonControl	m_option_zwei = new ButtonControl(fm_ButtonZwei);
	ButtonControl	m_option_drei = new ButtonControl(fm_ButtonDrei);
	/**
	 * Stays Abbrechen until an option button is clicked; every IsOption check returns false until
	 * then.
	 */
	Ergebnis m_return = Ergebnis.Abbrechen;
	
	public AuswahlDreiOptionenDialog()
	{	
		this("Bitte auswählen");
	}	
	
	public AuswahlDreiOptionenDialog(final String fenstertitel)
	{
		InitPage();

		SetFrameTitel(fenstertitel);
		
		// The parent window is packed at the end of construction, before any SetOption or
		// SetHinweis call by the caller.
		GetParent().pack();
	}
	
	public void InitPage()
	{
		// Bound by method name strings, which must match the handler names below.
		m_option_eins.ConnectClicked(this, "OnOptionEins()");
		m_option_zwei.ConnectClicked(this, "OnOptionZwei()");
		m_option_drei.ConnectClicked(this, "OnOptionDrei()");
	}	
	
	public void OnOptionEins()
	{
		// The result is set before Accept, so it is already in place when Accept runs.
		m_return = Ergebnis.Button1;
		Accept();
	}	
	
	public void OnOptionZwei()
	{
		m_return = Ergebnis.Button2;
		Accept();
	}	
	
	public void OnOptionDrei()
	{
		m_return = Ergebnis.Button3;
		Accept();
	}	
	
	public boolean IsOptionEins()
	{
		return m_return == Ergebnis.Button1;
	}
	
	public boolean IsOptionZwei()
	{
		return m_return == Ergebnis.Button2;
	}
	
	public boolean IsOptionDrei()
	{
		return m_return == Ergebnis.Button3;
	}
	
	public Ergebnis GetErgebnis()
	{
		return m_return;
	}
	
	public void SetOptionEins(final String titel, final String text)
	{
		m_option_eins.SetFormatText(titel, text);
	}
	
	public void SetOptionZwei(final String titel, final String text)
	{
		m_option_zwei.SetFormatText(titel, text);
	}

	public void SetOptionDreu(final String titel, final String text)
	{
		m_option_drei.SetFormatText(titel, text);
	}
		
	public void SetHinweis(final String hinweis)
	{
		m_hinweis.SetFormatString(hinweis);
	}	
}
