/*
 * Lets the user choose between an invoice, a cost application and a cost calculation.
 * m_rechnung_art holds the choice and the Is methods read it. Each button click stores its kind
 * and then advances through OnWeiterClicked. The Set methods store a kind without advancing. The
 * constructor calls OnRechnung, so the page starts with the invoice kind. SetAkteInfo can disable
 * the invoice button for a file and show an HTML explanation on it instead.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

import persistent.IObjectInfo;

public class RechnungAuswahlPage extends Ui_RechnungAuswahlPage 
{

	/**
	 * Negative sentinels that are only compared with one another.
	 */
	private static final int FLAG_RECHNUNG = -123;
	private static final int FLAG_KFA = -124;
	private static final int FLAG_BERECHNUNG = -125;
	
	ButtonControl m_rechnung_button = new ButtonControl(fm_RechnungButton);
	ButtonControl m_kfa_button = new ButtonControl(fm_KostenantragButton);
	ButtonControl m_berechnung_button = new ButtonControl(fm_KostenberechnungButton);
	
	int m_rechnung_art = FLAG_RECHNUNG;
	
	public RechnungAuswahlPage()
	{
		m_rechnung_button.ConnectClicked(this, "OnRechnung()");
		m_kfa_button.ConnectClicked(this, "OnKostenantrag()");
		m_berechnung_button.ConnectClicked(this, "OnBerechnung()");
		// Sets the default kind and also runs OnWeiterClicked once during construction.
		OnRechnung();
	}
	
	public boolean IsRechnung()
	{
		return m_rechnung_art == FLAG_RECHNUNG;
	}
	
	public boolean IsKostenantrag()
	{
		return m_rechnung_art == FLAG_KFA;
	}
	
	public boolean IsBerechnung()
	{
		return m_rechnung_art == FLAG_BERECHNUNG;
	}
	
	public void OnRechnung()
	{
		m_rechnung_art = FLAG_RECHNUNG;
		OnWeiterClicked();
	}
	
	public void OnKostenantrag()
	{
		m_rechnung_art = FLAG_KFA;
		OnWeiterClicked();
	}
	
	public void OnBerechnung()
	{
		m_rechnung_art = FLAG_BERECHNUNG;
		OnWeiterClicked();
	}
	
	/**
	 * Presets the kind without advancing, unlike the click handlers.
	 */
	public void SetRechnung()
	{
		m_rechnung_art = FLAG_RECHNUNG;
	}
	
	public void SetKfA()
	{
		m_rechnung_art = FLAG_KFA;
	}
	
	public void SetKostenBerechnung()
	{
		m_rechnung_art = FLAG_BERECHNUNG;
	}
	
	@Override
	public String GetTitel() 
	{
		return "";
	}
	
	/**
	 * When 1914 is true the invoice button is disabled and relabelled; the stored kind is left
	 * unchanged.
	 */
	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		if (akteinfo.GetDatenBool(1914))
		{
			m_rechnung_button.SetEnabled(false);
			m_rechnung_button.SetText(
				"<html>"+
					"<p style=\"margin-left:9px;font-weight:bold;color:#666666;\">"+
						"Rechnung <span style=\"color:#666666;\">(mit Rechnungsnummer)</span>"+
					"</p>"+
					"<p style=\"font-size:0.95em; color:#b00000;margin-top:6px;margin-left:9px;\">"+
						"Diese Akte ist einem anderen Standort zugeordnet. "+
						"Jeder Standort verfügt über einen eigenen Rechnungskreis, "+
						"so dass eine Rechnung für diese Akte derzeit nicht erstellt werden kann."+
					"</p>"+
				"</html>"
			);
		}
	}

	
}
