/*
 * Edits the issuer party of an e-invoice. SetParty or SetPartyJson fills the fields, and GetParty
 * or GetPartyJson builds a new Party from them. GetNextInfo reports every empty required field.
 * Peppol address and bank holder are optional: when left empty they default to the mail address
 * and the name. SetParty hides them when they equal those defaults, so a round trip keeps them
 * empty.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.erechnung.ERechnungParam;
import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class ERechnungPartyDialog extends Ui_ERechnungPartyDialog {
    /**
     * Edits in the required fields and the bank holder field are reported to OnPageChanged with
     * the configured delay.
     */
    TextEditControl m_name = new TextEditControl(fm_NameEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_strasse = new TextEditControl(fm_StrasseEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_plz = new TextEditControl(fm_PlzEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_ort = new TextEditControl(fm_OrtEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_ustid = new TextEditControl(fm_UstEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_bic = new TextEditControl(fm_BicEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_bankinhaber_edit = new TextEditControl(fm_BankInhaberEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_iban = new TextEditControl(fm_IBANEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_mail = new TextEditControl(fm_MailEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    TextEditControl m_telefon = new TextEditControl(fm_PhoneEdit).ConnectTextEdited(this, "OnPageChanged").SetDelay(500, 500);
    /**
     * The contact person and Peppol fields have no OnPageChanged connection, and GetNextInfo does
     * not check them.
     */
    TextEditControl m_ansprechpartner = new TextEditControl(fm_AnsprechEdit);
    TextEditControl m_peppol = new TextEditControl(fm_PeppolEdit);

    /**
     * Couples the postal code field with the city field. InitPage fixes its country to "DE",
     * matching the country code that GetParty always writes.
     */
    PlzControl m_plz_control = new PlzControl(m_plz, m_ort);
    
    ButtonControl m_cancel = new ButtonControl(fm_CancelButton).ConnectClicked(() -> Reject());
    ButtonControl m_ok = new ButtonControl(fm_OkButton).ConnectClicked(() -> Accept());

    public ERechnungPartyDialog() {
        InitPage();
    }

    private void InitPage() {
        m_plz_control.SetLand("DE");
        fm_IBANEdit.SetIBANFormat();
        fm_BicEdit.SetBICFormat();
    }

    /**
     * Only the nine fields checked here are required. Contact person, Peppol and bank holder may
     * stay empty.
     */
    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        if (m_name.IsEmpty())
            nextinfo.AddInvalidComponent(m_name.GetComponent(), "Name des Ausstellers fehlt");
        if (m_strasse.IsEmpty())
            nextinfo.AddInvalidComponent(m_strasse.GetComponent(), "Anschrift des Ausstellers fehlt");
        if (m_plz.IsEmpty())
            nextinfo.AddInvalidComponent(m_plz.GetComponent(), "Plz des Ausstellers fehlt");
        if (m_ort.IsEmpty())
            nextinfo.AddInvalidComponent(m_ort.GetComponent(), "Ort des Ausstellers fehlt");
        if (m_ustid.IsEmpty())
            nextinfo.AddInvalidComponent(m_ustid.GetComponent(), "Umsatzsteuer ID fehlt");
        if (m_iban.IsEmpty())
            nextinfo.AddInvalidComponent(m_iban.GetComponent(), "IBAN des Ausstellers fehlt");
        if (m_bic.IsEmpty())
            nextinfo.AddInvalidComponent(m_bic.GetComponent(), "BIC des Ausstellers fehlt");
        if (m_mail.IsEmpty())
            nextinfo.AddInvalidComponent(m_mail.GetComponent(), "E-Mail des Ausstellers fehlt");
        if (m_telefon.IsEmpty())
            nextinfo.AddInvalidComponent(m_telefon.GetComponent(), "Telefonnummer des Ausstellers fehlt");
    }

    /**
     * getName and getContactMail must not return null, because equals is called on them. When
     * Peppol or bank holder equal their defaults, SetText is not called, so those fields keep
     * whatever text they already held.
     */
    public void SetParty(ERechnungParam.Party party) {
        m_name.SetText(party.getName());
        m_strasse.SetText(party.getStreet());
        m_plz.SetText(party.getPostalCode());
        m_ort.SetText(party.getCity());
        m_ustid.SetText(party.getTax_code());
        m_iban.SetText(party.getBank_iban());
        m_bic.SetText(party.getBank_bic());
        m_mail.SetText(party.getContactMail());
        m_telefon.SetText(party.getContactPhone());
        m_ansprechpartner.SetText(party.getContactName());
        if (!party.getContactMail().equals(party.getUniversalCommunication()))
            m_peppol.SetText(party.getUniversalCommunication());
        if (!party.getName().equals(party.getBank_inhaber()))
            m_bankinhaber_edit.SetText(party.getBank_inhaber());
    }

    public ERechnungParam.Party GetParty() {
        ERechnungParam.Party party = new ERechnungParam.Party();
        party.setName(m_name.GetText());
        party.setStreet(m_strasse.GetText());
        party.setPostalCode(m_plz.GetText());
        party.setCity(m_ort.GetText());
        // The country is always "DE", whatever the address says.
        party.setCountryCode("DE");
        party.setTax_code(m_ustid.GetText());
        // Spaces and hyphens are stripped, so "DE12 3456-78" is stored as "DE12345678". The BIC
        // line below does the same.
        party.setBank_iban(m_iban.GetText().replaceAll("-", "").replaceAll(" ", ""));
        party.setBank_bic(m_bic.GetText().replaceAll("-", "").replaceAll(" ", ""));
        party.setBank_inhaber(m_name.GetText());
        party.setContactName(m_ansprechpartner.GetText());
        party.setContactMail(m_mail.GetText());
        party.setContactPhone(m_telefon.GetText());
        // An empty Peppol field falls back to the mail address. Likewise an empty bank holder
        // field falls back to the name.
        if (m_peppol.IsEmpty())
            party.setUniversalCommunication(m_mail.GetText());
        else
            party.setUniversalCommunication(m_peppol.GetText());
        if (m_bankinhaber_edit.IsEmpty())
            party.setBank_inhaber(m_name.GetText());
        else
            party.setBank_inhaber(m_bankinhaber_edit.GetText());

        return party;
    }

    public void SetPartyJson(String json) {
        // If no Party object comes back, the fields keep their current content.
        ERechnungParam.Party party = (ERechnungParam.Party) GsonHelper.GetGsonObjectEx(json, ERechnungParam.Party.class, null);
        if (party != null)
            SetParty(party);
    }

    public String GetPartyJson() {
        // Goes through GetParty, so the stored JSON carries the same defaults and the stripped
        // IBAN and BIC.
        ERechnungParam.Party party = GetParty();
        return GsonHelper.GetGsonString(party);
    }

}
