/*
 * Collects the firm's contact data for a license request. Every field is prefilled from the stored
 * firm data, and the contact person comes from the network login name. Any edit triggers page
 * revalidation. GetNextInfo blocks progress while a required field is blank. The wizard later
 * calls GetRequest to copy the trimmed values into the request.
 */
package de.zenlatro.gui.update;

import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class LizenzVertragsdatenPage extends Ui_LizenzVertragsdatenPage
{
    private static final long serialVersionUID = 1L;

    TextEditControl m_kanzleiname_edit = new TextEditControl( fm_KanzleinameEdit );
    TextEditControl m_kanzleianschrift_edit = new TextEditControl( fm_KanzleiAnschriftEdit );
    TextEditControl m_kanzlei_plz_edit = new TextEditControl( fm_KanzleiPLZEdit );
    TextEditControl m_kanzlei_ort_edit = new TextEditControl( fm_KanzleiOrtEdit );
    TextEditControl m_ansprechpartner_edit = new TextEditControl( fm_AnsprechpartnerEdit );
    TextEditControl m_kanzlei_telefon_edit = new TextEditControl( fm_TelefonEdit );
    TextEditControl m_kanzlei_telefax_edit = new TextEditControl( fm_TelefaxEdit );
    TextEditControl m_kanzlei_mail_edit = new TextEditControl( fm_MailEdit );
    
    /**
     * Couples the postal-code and town fields. It is created in the constructor before InitPage
     * fills the fields.
     */
    PlzControl m_plzControl;
    /**
     * Set by the wizard's On* handlers through the Set* methods below; it defaults to
     * Neubestellung.
     */
    LizenzProbeWizardA1.Modus m_bestellmodus = LizenzProbeWizardA1.Modus.Neubestellung;
    
    public LizenzVertragsdatenPage() 
    {
        m_plzControl = new PlzControl( m_kanzlei_plz_edit, m_kanzlei_ort_edit );
        
        InitPage();
    }
    
    private void InitPage()
    {
        m_kanzleiname_edit.SetText( KanzleiDaten.GetKanzleiBezeichnung() );
        m_kanzleianschrift_edit.SetText( KanzleiDaten.GetKanzleiStrasse() );
        m_kanzlei_plz_edit.SetText( KanzleiDaten.GetKanzleiPlz() );
        m_kanzlei_ort_edit.SetText( KanzleiDaten.GetKanzleiOrt() );
        
        // The contact person defaults to the name the user logged in with, not to stored firm
        // data.
        m_ansprechpartner_edit.SetText( Network.GetAnmeldeName() );
        
        m_kanzlei_telefon_edit.SetText( KanzleiDaten.GetKanzleiTelefon() );
        m_kanzlei_telefax_edit.SetText( KanzleiDaten.GetKanzleiTelefax() );

        m_kanzlei_mail_edit.SetText( KanzleiDaten.GetKanzleiMail() );

        
        // Each edit field calls OnPageChanged() by name, so GetNextInfo runs again after typing.
        m_kanzleiname_edit.ConnectTextEdited( this, "OnPageChanged()" );
        m_kanzleianschrift_edit.ConnectTextEdited( this, "OnPageChanged()" );
        m_kanzlei_plz_edit.ConnectTextEdited( this, "OnPageChanged()" );
        m_kanzlei_ort_edit.ConnectTextEdited( this, "OnPageChanged()" );
        
        m_ansprechpartner_edit.ConnectTextEdited( this, "OnPageChanged()" );
        m_kanzlei_telefon_edit.ConnectTextEdited( this, "OnPageChanged()" );
        m_kanzlei_telefax_edit.ConnectTextEdited( this, "OnPageChanged()" );
        m_kanzlei_mail_edit.ConnectTextEdited( this, "OnPageChanged()" );
        
        // The town and postal-code fields, the two handed to PlzControl, also connect TextChanged
        // to the same slot.
        m_kanzlei_ort_edit.ConnectTextChanged( this, "OnPageChanged()" );
        m_kanzlei_plz_edit.ConnectTextChanged( this, "OnPageChanged()" );
    }
    
    public void GetRequest( RequestParam param )
    {
        // Values are trimmed before copying. Blank optional fields such as fax become empty
        // strings, and nothing is validated here.
        param.m_kanzlei_name = m_kanzleiname_edit.GetText().trim();
        param.m_kanzlei_anschrift = m_kanzleianschrift_edit.GetText().trim();
        param.m_kanzlei_plz = m_kanzlei_plz_edit.GetText().trim();
        param.m_kanzlei_ort = m_kanzlei_ort_edit.GetText().trim();
     
        param.m_ansprechpartner = m_ansprechpartner_edit.GetText().trim();
        
        param.m_kanzlei_telefon = m_kanzlei_telefon_edit.GetText().trim();
        param.m_kanzlei_telefax = m_kanzlei_telefax_edit.GetText().trim();
        param.m_kanzlei_mail = m_kanzlei_mail_edit.GetText().trim();
    }
    
    public void SetNeubestellung()
    {
        m_bestellmodus = LizenzProbeWizardA1.Modus.Neubestellung;
    }

    public void SetNeukauf()
    {
        m_bestellmodus = LizenzProbeWizardA1.Modus.Neukauf;
    }

    public void SetVertriebskontakt()
    {
        m_bestellmodus = LizenzProbeWizardA1.Modus.Vertriebskontakt;
    }

    public void SetLizenzAenderung()
    {
        m_bestellmodus = LizenzProbeWizardA1.Modus.Lizenzaenderung;
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) 
    {
        // check Name
        if( m_kanzleiname_edit.GetText().trim().isEmpty() )
        {
            // Each missing field adds its own message, so all gaps are reported at once rather
            // than only the first.
            nextinfo.AddInvalidComponent( m_kanzleiname_edit.GetComponent(), "Bitte geben Sie den Kanzleinamen ein" );
        }
        if( m_kanzleianschrift_edit.GetText().trim().isEmpty() )
        {
            nextinfo.AddInvalidComponent( m_kanzleianschrift_edit.GetComponent(), "Bitte geben Sie die Kanzleianschrift ein" );
        }
        if( m_kanzlei_plz_edit.GetText().trim().isEmpty() )
        {
            nextinfo.AddInvalidComponent( m_kanzlei_plz_edit.GetComponent(), "Bitte geben Sie die Postleitzahl ein" );
        }
        if( m_kanzlei_ort_edit.GetText().trim().isEmpty() )
        {
            nextinfo.AddInvalidComponent( m_kanzlei_ort_edit.GetComponent(), "Bitte geben Sie den Ort ein" );
        }
        if( m_kanzlei_mail_edit.GetText().trim().isEmpty() )
        {
            nextinfo.AddInvalidComponent( m_kanzlei_mail_edit.GetComponent(), "Bitte geben Sie Ihre Mailanschrift ein" );
        }
        // m_kanzlei_telefon_edit: optional
        // m_kanzlei_telefax_edit: optional
    }

    @Override
    public String GetTitel()
    {
        return "";
    }
}
