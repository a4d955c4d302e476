/*
 * Shows the final request, either as formatted HTML or as its raw XML, and blocks the wizard until
 * the user ticks the data-transfer consent box. The wizard passes the request in through
 * SetRequest. The toggle button switches the view, and GetNextInfo checks the consent and sets the
 * next-button text.
 */
package de.zenlatro.gui.update;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.jpa.update.param.RequestHtmlHelper;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.HtmlControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

public class LizenzUebersichtPage extends Ui_LizenzUebersichtPage 
{
    private static final long serialVersionUID = 1L;
    
    public static final String HTML_CHECKED_TEXT = "Ich bin mit der \u00dcbermittlung der Daten einverstanden";
    public static final String HTML_UNCHECKED_TEXT = "Ich bin mit der \u00dcbermittlung der Daten einverstanden";
    
    HtmlControl         m_editor = new HtmlControl( fm_UebersichtBrowser );
    CheckBoxControl     m_datenschutz_check = new CheckBoxControl( fm_DatenschutzCheck );
    ButtonControl       m_datenschutz_button = new ButtonControl( fm_DatenButton );
    
    private RequestParam m_request;
    
    public LizenzUebersichtPage() 
    {
        m_datenschutz_check.SetChecked( false );
        
        // Ticking or unticking the consent box re-runs page validation through OnPageChanged().
        m_datenschutz_check.ConnectChecked( this, "OnPageChanged()" );
        m_datenschutz_button.ConnectClicked( this, "OnDatenschutzButton()" );
    }
    
    public void OnDatenschutzButton()
    {
        // Unselected toggle shows the HTML rendering, selected shows the XML text.
        if( !m_datenschutz_button.IsSelected() )
        {
            RequestDarstellen();
        }
        else
        {
            DataDarstellen();
        }
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) 
    {
        // While the consent controls are hidden, the page imposes no condition and leaves the
        // button text alone.
        if( !m_datenschutz_check.IsVisible() ) 
            return;
        
        if( !m_datenschutz_check.IsChecked() )
        {
            nextinfo.AddInvalidComponent( null, "Bitte best\u00e4tigen Sie die Daten\u00fcbermittlung" );
        }
        
        // Without a request only the consent check applies.
        if( m_request == null )
            return;
        
        // GetNextButton
        if( "A1_REQUEST_LIZENZ_BESTELLUNG_FREISCHALTEN".equals( m_request.m_request ) )
        {
            nextinfo.SetButtonText( "Bestellen" );
        }
        else if( "A1_REQUEST_LIZENZ_GEKAUFT_FREISCHALTEN".equals( m_request.m_request ) )
        {
            nextinfo.SetButtonText( "Freischalten" );
        }
    }

    private void RequestDarstellen() 
    {
        String request_html = RequestHtmlHelper.RequestToHtml( m_request );
        m_editor.SetContentHtml();
        m_editor.SetText( request_html );
    }
    
    private void DataDarstellen()
    {
        try {
            String xml_text = m_request.SaveToString( false );
            // Drops the empty client-public-key element from the displayed XML. It only matches
            // that exact indentation and trailing newline.
            xml_text = xml_text.replace( "    <m_client_public_key></m_client_public_key>\n", "" );
            m_editor.SetContentPlain();
            m_editor.SetText( xml_text  );
        }
        catch( ZenlatroException e )
        {
            // A failed serialisation shows an error dialog and leaves the editor's previous
            // content.
            SwingMessageDialog.Error(e);
        }
    }
    
    public void SetDatenschutzVisible( boolean visible )
    {
        m_datenschutz_button.SetVisible( visible );
        m_datenschutz_check.SetVisible( visible );
    }

    @Override
    public String GetTitel() 
    {
        return "";
    }

    public void SetRequest( RequestParam request )
    {
        m_request = request;
        // The HTML view is rendered first, and the toggle is then unselected so its state matches
        // the view.
        RequestDarstellen();
        
        m_datenschutz_button.SetSelected( false );
    }
}
