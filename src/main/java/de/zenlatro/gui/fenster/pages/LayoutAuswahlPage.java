/*
 * Wizard page with create and import buttons; their clicks go to whatever receiver and slot the
 * owner connects, and the page holds no other state.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

public class LayoutAuswahlPage extends Ui_LayoutAuswahlPage
{
    ButtonControl m_erstellenButton = new ButtonControl(fm_ErstellenButton);
    ButtonControl m_importButton = new ButtonControl(fm_ImportButton);
    
    public LayoutAuswahlPage()
    {
    
    }

    public void ConnectErstellenButton( Object receiver, String slot )
    {
        m_erstellenButton.ConnectClicked(receiver, slot);
    }

    public void ConnectImportButton( Object receiver, String slot )
    {
        m_importButton.ConnectClicked(receiver, slot);
    }

    public String GetTitel()
    {
        return "";
    }
}
