/*
 * Lets the user either put an e-mail into the outgoing basket or send it at once. Each button
 * stores a dispatch status and then moves on via OnWeiterClicked, and GetVersandParam copies that
 * status into the send parameters.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

import persistent.EdaVersandParam;

public class PostVersandMailPage extends Ui_PostversandMailPage
{
	ButtonControl m_postAusgangKorbButton = new ButtonControl(fm_PostAusgangKorbButton);
	ButtonControl m_postAusgangButton = new ButtonControl(fm_PostausgangButton);
	
	/**
	 * Set to 0 by OnPostausgangKorb and to 10 by OnPostausgang; it starts at 0, so without a click
	 * the basket value is passed on.
	 */
	private int m_versandstatus = 0;
	
	public PostVersandMailPage()
	{
		m_postAusgangKorbButton.ConnectClicked(this, "OnPostausgangKorb()");
		m_postAusgangButton.ConnectClicked(this, "OnPostausgang()");
	}
	
	public void OnPostausgangKorb()
	{
		m_versandstatus = 0;
		OnWeiterClicked();
	}
	
	public void OnPostausgang()
	{
		m_versandstatus = 10;
		OnWeiterClicked();
	}

	public void GetVersandParam(EdaVersandParam versandparam)
	{
		versandparam.setVersandStatus(m_versandstatus);
	}

	@Override
	public String GetTitel()
	{
		return "E-Mail in den Postausgangskorb legen oder gleich versenden.";
	}
	
}
