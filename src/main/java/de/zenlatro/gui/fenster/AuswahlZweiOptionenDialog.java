/*
 * Two-option variant of the choice dialog. Each button records Button1 or Button2, runs an
 * optional callback set through ConnectOptionEins or ConnectOptionZwei, and then calls Accept. The
 * result starts as Abbrechen and is read back through GetErgebnis or the IsOption checks.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;

public class AuswahlZweiOptionenDialog extends Ui_AuswahlZweiDialog
{
	private static final long serialVersionUID = 1L;

	LabelControl	m_hinweis = new LabelControl(fm_HinweisLabel);
	ButtonControl	m_option_eins = new ButtonControl(fm_ButtonEins);
	ButtonControl	m_option_zwei = new ButtonControl(fm_ButtonZwei);
	Ergebnis m_return = Ergebnis.Abbrechen;
	
	/**
	 * Optional callbacks; when one is null, its button only records the result and accepts.
	 */
	Runnable m_option_eins_runner = null;	
	Runnable m_option_zwei_runner = null;
	
	public AuswahlZweiOptionenDialog()
	{	
		this("Bitte auswählen");
	}	
	
	public AuswahlZweiOptionenDialog(final String fenstertitel)
	{
		InitPage();

		SetFrameTitel(fenstertitel);
		
		// Packed at the end of construction, before callers set option texts or the hint.
		GetParent().pack();
	}
	
	public void InitPage()
	{
		m_option_eins.ConnectClicked(this, "OnOptionEins()");
		m_option_zwei.ConnectClicked(this, "OnOptionZwei()");
	}	
	
	public void OnOptionEins()
	{
		m_return = Ergebnis.Button1;
		
		// The callback runs after m_return is set and before Accept, so it can already see the
		// chosen option through IsOptionEins.
		if (m_option_eins_runner != null)
		{
			m_option_eins_runner.run();
		}

		Accept();
	}
	
	/**
	 * A later call replaces the earlier callback; passing null removes it.
	 */
	public void ConnectOptionEins(final Runnable option_runner)
	{
		m_option_eins_runner = option_runner;
	}
	
	public void ConnectOptionZwei(final Runnable option_runner)
	{
		m_option_zwei_runner = option_runner;
	}	
	
	public void OnOptionZwei()
	{
		m_return = Ergebnis.Button2;
		
		if (m_option_zwei_runner != null)
		{
			m_option_zwei_runner.run();
		}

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

	public void SetHinweis(final String hinweis)
	{
		m_hinweis.SetFormatString(hinweis);
		
		// This method only ever hides the label and never makes it visible again, so a later
		// non-empty hint stays invisible.
		if (StringHelper.IsEmpty(hinweis))
		{
			m_hinweis.SetVisible(false);
		}
	}
}
