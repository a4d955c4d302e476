/*
 * Shows a license wizard that opens on a selection page and, once the user picks new order,
 * purchase or sales contact, builds that branch's page sequence. Each branch appends its own page,
 * then the inherited contract-data page, then the overview page. It records the choice in m_modus.
 * The overridden next() fills the overview when it is reached. The overridden back() tears the
 * branch down again when the user returns to the selection page. The request shown and sent is
 * assembled from the branch page and the contract-data page according to m_modus.
 */
package de.zenlatro.gui.update;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.update.LizenzUpdateHelper;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.Dimension;
import java.awt.EventQueue;

import persistent.hilfsklassen.PlzInfo;

public class LizenzProbeWizardA1 extends AbstractLizenzWizard
{
    /**
     * Selects which branch page feeds the request and which next-button text the overview gets.
     * Lizenzaenderung is never assigned in this class, and it falls into the throwing default of
     * both switches.
     */
    static enum Modus
    {
        Neubestellung,
        Neukauf,
        Vertriebskontakt,
        Lizenzaenderung,
    }
    
    private static final long serialVersionUID = 1L;
    
    public static void main(String[] args) throws Exception 
    {
        // Postal-code data is loaded before any Swing setup, so the pages' postal-code controls
        // can use it. The wizard itself is then built on the event dispatch thread.
        PlzInfo.InitPlz();
        
        SwingBasic.Init();
        SwingBasic.SetZenlatroStyle();

        EventQueue.invokeLater(new Runnable() 
        {
            @Override
            public void run() 
            {
                LizenzProbeWizardA1 wizard = new LizenzProbeWizardA1();
                wizard.Exec();
            }
        });
    }
    
    
    
    LizenzProbeAuswahlPageE1        m_auswahl_page = new LizenzProbeAuswahlPageE1();
    LizenzProbeBestellenPageE1_1    m_bestellen_page = new LizenzProbeBestellenPageE1_1();
    LizenzProbeGekauftPageE1_2     m_gekauft_page = new LizenzProbeGekauftPageE1_2();
    LizenzProbeVertriebPageE1_3    m_vertrieb_page = new LizenzProbeVertriebPageE1_3();
    
    LizenzUebersichtPage                m_lizenz_uebersicht_page = new LizenzUebersichtPage();
    
    /**
     * Defaults to Neubestellung and is overwritten by each On* handler before it calls next().
     */
    Modus   m_modus = Modus.Neubestellung;
    
    public LizenzProbeWizardA1()
    {
        InitDialog();
        setPreferredSize( GetDimension() );
    }
    
    public Dimension GetDimension() 
    {
        // On a Mac the dialog is 50 pixels shorter: 550x450 instead of 550x500.
        if( Config.IsMac() )
            return new Dimension(550, 450);
        return new Dimension(550, 500);
    }
    
    @Override
    public void InitDialog() 
    {
        super.InitDialog();
        
        SetFrameTitel("Zenlatro freischalten");
        
        // Seiten anlegen 
        AddPage( m_auswahl_page, "Auswahl" );
                
        // This also replaces the title set above with "Zenlatro Lizenz".
        SetAnfangszustand();
        
        // The selection page's three choices are wired by method name to the On* handlers below,
        // so renaming a handler breaks the connection.
        m_auswahl_page.ConnectNeubestellung( this, "OnNeubestellung" );
        m_auswahl_page.ConnectNeukauf( this, "OnNeukauf" );
        m_auswahl_page.ConnectVertrieb( this, "OnVertrieb" );

        HideButtons();
        HideProgressbar();
    }
     
    private void SetAnfangszustand()
    {
        // Removes every branch page, so a new choice after going back starts from just the
        // selection page instead of adding pages twice.
        RemovePage(m_bestellen_page);
        RemovePage(m_vertragsdaten_page);
        RemovePage(m_lizenz_uebersicht_page);
        RemovePage(m_gekauft_page);
        RemovePage(m_vertrieb_page);
        
        HideButtons();
        RemoveToolbarComponent();
        SetFrameTitel( "Zenlatro Lizenz" );
    }
    
    /*
     * Neubestellung
     */
    public void OnNeubestellung()
    {
        // Page order is branch page, contract data, overview. The contract-data page is told its
        // mode and m_modus is set before next(), so that later steps see the right mode.
        AddPage(m_bestellen_page, "Neubestellung", true );
        AddPage(m_vertragsdaten_page, "Vertragsdaten");
        AddPage(m_lizenz_uebersicht_page, "\u00dcbersicht");
        m_vertragsdaten_page.SetNeubestellung();
        m_modus = Modus.Neubestellung;
        
        next();
        
        ShowButtons();
        SetToolbarComponent( m_lizenz_panel.GetComponent() );
        m_lizenz_button.SetVisible( true );
        SetFrameTitel( "Zenlatro bestellen" );
    }

    /*
     * Neukauf
     */
    public void OnNeukauf()
    {
        AddPage(m_gekauft_page, "Neukauf", true);
        AddPage(m_vertragsdaten_page, "Vertragsdaten");
        AddPage(m_lizenz_uebersicht_page, "\u00dcbersicht");
        m_vertragsdaten_page.SetNeukauf();
        m_modus = Modus.Neukauf;

        next();

        ShowButtons();
        SetToolbarComponent( m_lizenz_panel.GetComponent() );
        // Unlike Neubestellung, the purchase branch keeps the license button hidden.
        m_lizenz_button.SetVisible( false );
        SetFrameTitel( "Zenlatro freischalten" );
    }
    
    /*
     * Vertrieb
     */
    public void OnVertrieb()
    {
        // The sales branch sets no toolbar component and does not touch the license button, so
        // those stay as SetAnfangszustand left them.
        AddPage(m_vertrieb_page, "Vertrieb", true);
        AddPage(m_vertragsdaten_page, "Vertragsdaten");
        AddPage(m_lizenz_uebersicht_page, "\u00dcbersicht");
        m_vertragsdaten_page.SetVertriebskontakt();
        m_modus = Modus.Vertriebskontakt;
        
        next();

        ShowButtons();
        SetFrameTitel( "Vertrieb kontaktieren" );
    }

    @Override
    protected void back() 
    {
        super.back();
        
        // Returning to the selection page, the first page, resets the wizard so the user can
        // choose another branch.
        if( currentPage() == m_auswahl_page )
        {
            SetAnfangszustand();
        }
    }

    @Override
    protected void next() 
    {
        super.next();
        
        // The overview is rebuilt on every forward arrival, so changes made after going back are
        // picked up.
        if( currentPage() == m_lizenz_uebersicht_page )
            InitUebersichtPage();
    }
    
    /**
     * Sets the next-button text for the mode, then builds the request from the current page
     * contents and hands it to the overview. Setting the request there also resets the overview's
     * view to the HTML rendering.
     */
    private void InitUebersichtPage()
    {
        switch( m_modus )
        {
            case Neubestellung:
            {
                GetNextButton().SetText( "Bestellen" );
                break;
            }

            case Neukauf:
            {
                GetNextButton().SetText( "Freischalten" );
                break;
            }

            case Vertriebskontakt:
            {
                GetNextButton().SetText( "Absenden" );
                break;
            }

            default:
                throw new RuntimeException( "Unzul\u00e4ssiger Modus" );
        }

        RequestParam request = GetRequestParam();
        m_lizenz_uebersicht_page.SetRequest( request );        
        m_lizenz_uebersicht_page.SetDatenschutzVisible( true );
    }

    
    /**
     * Builds the request for the current mode and passes it to LizenzUpdateHelper.CheckLizenzgeber
     * before returning it.
     */
    public RequestParam GetRequestParam()
    {
        RequestParam param = null;
        
        switch( m_modus )
        {
            case Neubestellung:
            {
                param = GetNeubestellungRequestParam();
                break;
            }

            case Neukauf:
            {
                param = GetNeukaufRequestParam();
                break;
            }

            case Vertriebskontakt:
            {
                param = GetVertriebRequestParam();
                break;
            }

            default:
                throw new RuntimeException( "Unzul\u00e4ssiger Modus" );
        }        
        
        LizenzUpdateHelper.CheckLizenzgeber( param );
        
        return param;
    }
    
    private RequestParam GetVertriebRequestParam()
    {
        // Every branch uses a LICENSE request. Common data is initialised first, then the branch
        // page and then the contract-data page write their fields, in that order.
        RequestParam param = new RequestParam( RequestParam.RequestType.LICENSE );
        LizenzUpdateHelper.InitRequestData( param );
        
        m_vertrieb_page.GetRequestParam( param );
        m_vertragsdaten_page.GetRequest( param );
                       
        return param;
    }
    
    private RequestParam GetNeukaufRequestParam()
    {
        RequestParam param = new RequestParam( RequestParam.RequestType.LICENSE );
        LizenzUpdateHelper.InitRequestData( param );
        
        m_gekauft_page.GetRequestParam( param );
        m_vertragsdaten_page.GetRequest( param );
                       
        return param;
    }

    private RequestParam GetNeubestellungRequestParam()
    {
        RequestParam param = new RequestParam( RequestParam.RequestType.LICENSE );
        LizenzUpdateHelper.InitRequestData( param );
        
        m_bestellen_page.GetRequestParam( param );
        m_vertragsdaten_page.GetRequest( param );
                       
        return param;
    }

}
