/*
 * Presents the choice of which kind of data-exchange configuration to create (Outlook, Exchange,
 * or Exchange with OAuth2) and hands each choice back to the owner. The owner subscribes to a
 * button's click through its Connect method, giving a receiver object and a slot name string. The
 * help button is bound to its help topic when the page is built.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingHilfe;

public class AddressConfigNeuPage extends Ui_AddressConfigNeuPage {
    private final ButtonControl m_outlook_button = new ButtonControl(fm_OutllokButton);
    private final ButtonControl m_exchange_button = new ButtonControl(fm_ExchangeButton);
    private final ButtonControl m_exchange_oauth2_button = new ButtonControl(fm_ExchangeOAuth2Button);
    private final ButtonControl m_help_button = new ButtonControl(fm_HelpButton);

    private final SwingHilfe m_hilfe = new SwingHilfe();

    public AddressConfigNeuPage() {
        // Binds the help button to the address-configuration help topic, with its title and
        // description.
        m_hilfe.SetHilfeParam("Datenaustausch konfigurieren", "Hilfe zum Konfigurieren des Datenaustauschs", "System.Address.Config.verwalten", m_help_button);
    }

    @Override
    public String GetTitel() {
        return "";
    }

    public void ConnectOutlookButton(Object receiver, String slot) {
        m_outlook_button.ConnectClicked(receiver, slot);
    }

    public void ConnectExchangeButton(Object receiver, String slot) {
        m_exchange_button.ConnectClicked(receiver, slot);
    }

    public void ConnectExchangeOAuth2Button(Object receiver, String slot) {
        m_exchange_oauth2_button.ConnectClicked(receiver, slot);
    }

    @Deprecated
    public void ConnectCaldavButton(Object receiver, String slot) {
    }

    /**
     * Only the Outlook choice can be hidden, and once hidden this class never shows it again.
     */
    public void HideOutlookButton() {
        m_outlook_button.SetVisible(false);
    }
}
