/*
 * Shows three buttons for sending a letter: to the outgoing basket, to the outbox, or via EGVP.
 * The owner connects each button to its own receiver and slot, and the page keeps no state of its
 * own.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

public class PostUndEGVPPage extends Ui_PostUndEGVPPage
{
	ButtonControl m_postAusgangKorbButton = new ButtonControl(fm_PostAusgangKorbButton);
	ButtonControl m_postAusgangButton = new ButtonControl(fm_PostausgangButton);
	ButtonControl m_egvpButton = new ButtonControl(fm_EGVPButton);

	public void ConnectPostkorb(Object receiver, String slot)
	{
		m_postAusgangKorbButton.ConnectClicked(receiver, slot);
	}

	public void ConnectPostausgang(Object receiver, String slot)
	{
		m_postAusgangButton.ConnectClicked(receiver, slot);
	}

	public void ConnectEGVP(Object receiver, String slot)
	{
		m_egvpButton.ConnectClicked(receiver, slot);
	}

	@Override
	public String GetTitel()
	{
		return "Brief per Post oder EGVP versenden";
	}

}
