/*
 * A chooser page whose two connection-type buttons are wired by a caller through
 * ConnectOutlookButton and ConnectExchangeButton. Each method passes the receiver and slot on to
 * that button's click signal, and the page handles no clicks itself.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

public class KalenderConfigNeuPage extends Ui_KalenderConfigNeuPage
{
	private final  ButtonControl   m_outlook_button 	= new ButtonControl(fm_OutllokButton);
	private final  ButtonControl   m_exchange_button 	= new ButtonControl(fm_ExchangeButton);
	private final  ButtonControl   m_caldav_link 		= new ButtonControl(fm_CaldavInfoLink);
	private final  ButtonControl   m_help_button 		= new ButtonControl(fm_HelpButton);

	@Override
	public String GetTitel()
	{
		return "";
	}
	
	public void ConnectOutlookButton(Object receiver, final String slot)
	{
		m_outlook_button.ConnectClicked(receiver, slot);
	}
	
	public void ConnectExchangeButton(Object receiver, String slot)
	{
		m_exchange_button.ConnectClicked(receiver, slot);
	}
	
	@Deprecated
	public void ConnectCaldavButton(Object receiver, String slot)
	{
	}
}
