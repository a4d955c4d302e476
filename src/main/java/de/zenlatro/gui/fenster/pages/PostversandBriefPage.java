/*
 * Offers two buttons for a letter, outgoing basket or outbox, and leaves their handling to whoever
 * connects receiver and slot through ConnectPostkorb and ConnectPostausgang; unlike the mail page,
 * it stores no choice.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

public class PostversandBriefPage extends Ui_PostversandBriefPage
{
	ButtonControl m_postAusgangKorbButton = new ButtonControl(fm_PostAusgangKorbButton);
	ButtonControl m_postAusgangButton = new ButtonControl(fm_PostausgangButton);

	public PostversandBriefPage()
	{
	}
	
	public void ConnectPostkorb(Object receiver, String slot)
	{
		m_postAusgangKorbButton.ConnectClicked(receiver, slot);
	}

	public void ConnectPostausgang(Object receiver, String slot)
	{
		m_postAusgangButton.ConnectClicked(receiver, slot);
	}

	@Override
	public String GetTitel()
	{
		return "Brief in den Postausgangskorb oder in den Postausgang legen";
	}
	
}
