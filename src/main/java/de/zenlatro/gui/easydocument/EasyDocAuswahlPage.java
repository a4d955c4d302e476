/*
 * First wizard page, with two buttons whose clicks are forwarded to receiver slots chosen by the
 * caller; its title stays empty.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.swing.control.ButtonControl;

public class EasyDocAuswahlPage extends Ui_EasyDocAuswahlPage
{
   ButtonControl m_vorlage_neu_button    = new ButtonControl(fm_DocVorlageNeuButton);
    ButtonControl m_vorlage_aendern_button    = new ButtonControl(fm_DocVorlageAendernButton);

    /**
     * The button wired here is m_vorlage_neu_button, not m_vorlage_aendern_button.
     */
    public void ConnectMusterVorlageClicked(Object receiver, String slot)
    {
        m_vorlage_neu_button.ConnectClicked(receiver, slot);
    }

    public void ConnectDocVorlageClicked(Object receiver, String slot)
    {
        m_vorlage_aendern_button.ConnectClicked(receiver, slot);
    }

	@Override
	public String GetTitel() 
	{
		return "";
	}
}
