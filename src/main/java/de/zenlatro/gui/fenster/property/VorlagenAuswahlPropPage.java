/*
 * Lets the user choose which kind of template to edit: each button on the page opens the shared
 * page "PROP_VORLAGEN_BEARBEITEN_PAGE" with its own number, except the colour-category button,
 * which hands off to SystemVerwaltung. The buttons are wrapped and wired by handler-method name
 * when the object is built. Init gates the page on a system rule checked through the network
 * client manager and warns the user when that check fails. The remaining overrides fix the
 * navigation buttons and the frame title.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.helper.TextInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import persistent.IObjectInfo;

public class VorlagenAuswahlPropPage extends Ui_VorlagenAuswahlPropPage  {
    
    /**
     * Builds a new warning message on each call. It tells the user they lack permission to create
     * or change templates and offers a single "Abbruch" choice. Init is its only caller here.
     */
    static protected MessageInfo me_rechte_message( ) {
        MessageInfo msg = new MessageInfo( "Fehlende Berechtigung", "Sie haben nicht die Berechtigung, Vorlagen zu erstellen oder zu änd" +
                "ern. Bitte setzen Sie sich ggf. mit dem Systemverwalter in V" +
                "erbindung.", "Abbruch", Modus.Warnung );

        return msg;
    }
    
    /**
     * Each ButtonControl wraps the matching fm_ widget from Ui_VorlagenAuswahlPropPage. The
     * superclass is fully built before these field initializers run, so the widgets already exist
     * when they are wrapped.
     */
    ButtonControl m_AktenzeichenButton = new ButtonControl( fm_AktenzeichenButton );
    ButtonControl m_AnredenButton = new ButtonControl( fm_AnredenButton );
    ButtonControl m_BeteiligungButton = new ButtonControl( fm_BeteiligungButton );
    ButtonControl m_RechtsformButton = new ButtonControl( fm_RechtsformButton );
    ButtonControl m_ReferateButton = new ButtonControl( fm_ReferateButton );
    ButtonControl m_DezernatButton = new ButtonControl( fm_DezernatButton );
    ButtonControl m_FristenButton = new ButtonControl( fm_FristenButton );
    ButtonControl m_TermineButton = new ButtonControl( fm_TermineButton );
    ButtonControl m_WvButton = new ButtonControl( fm_WvButton );
    ButtonControl m_GebuehrenButton = new ButtonControl( fm_GebuehrenButton );
    ButtonControl m_NebenforderungButton = new ButtonControl( fm_NebenforderungButton );
    ButtonControl m_VerfahrenButton = new ButtonControl( fm_VerfahrenButton );
    ButtonControl m_ZinststaffelButton = new ButtonControl( fm_ZinststaffelButton );
    ButtonControl m_ZeitVorlageButton = new ButtonControl( fm_ZeitvorlagenButton );
    ButtonControl m_FarbKategorieButton = new ButtonControl (fm_FarbKategorieButton);

    /**
     * Connects every wrapped button to one public handler of this class.
     */
    public VorlagenAuswahlPropPage() {

        // Handlers are named by string, so renaming a handler method requires changing its string
        // here to match.
        m_AktenzeichenButton.ConnectClicked( this, "OnAktenzeichenVorlage()" );
        m_AnredenButton.ConnectClicked( this, "OnAnredeVorlage()" );
        m_BeteiligungButton.ConnectClicked( this, "OnBeteiligungVorlage()" );
        m_RechtsformButton.ConnectClicked( this, "OnRechtsformVorlage()" );
        m_ReferateButton.ConnectClicked( this, "OnReferateButton()" );
        m_DezernatButton.ConnectClicked( this, "OnDezernatButton()" );
        m_FristenButton.ConnectClicked( this, "OnFristenButton()" );
        m_TermineButton.ConnectClicked( this, "OnTermineButton()" );
        m_WvButton.ConnectClicked( this, "OnWvVorlage()" );
        m_GebuehrenButton.ConnectClicked( this, "OnGebuehrenVorlage()" );
        m_NebenforderungButton.ConnectClicked( this, "OnNebenforderungVorlage" );
        m_VerfahrenButton.ConnectClicked( this, "OnVerfahrenVorlage()" );
        m_ZinststaffelButton.ConnectClicked( this, "OnZinsstaffelVorlage()" );
        m_ZeitVorlageButton.ConnectClicked( this, "OnZeitVorlage()" );
        m_FarbKategorieButton.ConnectClicked( this, "OnFarbKategorie()" );
    }
        
        /**
         * Every Vorlage handler below follows this pattern, with only the number differing. The
         * number is converted by StringHelper.Int, placed as item 0 of a new TextInfo, and passed
         * to the shared template-editing page.
         */
        public void OnAktenzeichenVorlage(){
           
            // A new TextInfo is created on each click, so no parameter state is carried from one
            // opened dialog to the next.
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(115) );

            // All handlers pass the same page name and false, so the target page can tell the
            // template kinds apart only by item 0.
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param );  
        }
        
        /**
         * Same pattern as above, with the number 108.
         */
        public void OnAnredeVorlage(){
            
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(108) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
           
        }
        
        public void OnBeteiligungVorlage(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(109) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
           
        }
        public void OnRechtsformVorlage(){
        TextInfo param = new TextInfo();
        param.SetItemText( 0, StringHelper.Int(112) );
        PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
           
        }
        /**
         * Referate uses 106. The number matters more than the button name when matching a button
         * to its template kind.
         */
        public void OnReferateButton(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(106) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
            
        }
        /**
         * Dezernat uses 117, which is the highest number used on this page apart from the rule in
         * Init.
         */
        public void OnDezernatButton(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(117) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
            
        }
        public void OnFristenButton(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(102) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
            
        }
        public void OnTermineButton(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(103) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
            
        }
        public void OnWvVorlage(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(104) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
                       
        }
        public void OnGebuehrenVorlage(){  
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(101) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
                       
        }
        /**
         * Unlike its neighbours, this handler is wired in the constructor with a string that has
         * no parentheses.
         */
        public void OnNebenforderungVorlage(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(114) );
            
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
        }
        public void OnVerfahrenVorlage(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(105) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
            
        }
        public void OnZinsstaffelVorlage(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(110) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param ); 
             
        }
        
        /**
         * Zeitvorlagen use 116. The widget field is spelled fm_ZeitvorlagenButton, while the
         * wrapper is m_ZeitVorlageButton.
         */
        public void OnZeitVorlage(){
            TextInfo param = new TextInfo();
            param.SetItemText( 0, StringHelper.Int(116) );
            PropertyDialog.ShowPropertyDialog( "PROP_VORLAGEN_BEARBEITEN_PAGE", false, param );
        }
    
    /**
     * Builds no TextInfo. Editing is delegated entirely to
     * SystemVerwaltung.BearbeiteFarbKategorie.
     */
    public void OnFarbKategorie(){
        SystemVerwaltung.BearbeiteFarbKategorie();
        }
    
    /**
     * Returns false only when the client manager reports that rule 120 is not granted, after the
     * warning dialog has been shown. Otherwise it returns true. paraminfo is not read.
     */
    @Override
    public boolean Init( IObjectInfo paraminfo ) {
        
        if (!Network.GetClientManager().CheckSystemRule (120)){
            
            // The warning is shown before returning, so the user sees why the page is refused.
            SwingMessageDialog.Do( me_rechte_message() );
            return false;
        }
        return true;
    }
    
    /**
     * Nothing to release, since the page holds no state beyond its button wrappers.
     */
    @Override
    public void Exit() {

    }
    
    /**
     * Back and close are offered, and forward is not. This page only branches into other dialogs
     * and has no next step of its own.
     */
    @Override
    public boolean IsBackButton() {
           
        return true;
    }
    
    @Override
    public boolean IsCloseButton() {
        
        return (true);
    }

    @Override
    public boolean IsForwardButton() {
        
        return (false);
    }
    
    /**
     * A fixed title, independent of the user and of any parameters passed to Init.
     */
    @Override
    public String GetFrameTitel() {
        
        return "Zenlatro allgemeine Vorlagen";
    }
}
