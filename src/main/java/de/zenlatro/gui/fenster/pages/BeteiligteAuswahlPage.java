/*
 * Narrows the third-party selection page to a plain participant list for picking one participant
 * of a file for a named role. The role name given to SetBeteiligungName drives both the list
 * preselection and the title. m_zwingend decides whether an empty choice blocks the next step. The
 * chosen participant is written to and read from an instance object.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class BeteiligteAuswahlPage extends DocDrittePersonPage {

    /**
     * false => freiwillige Auswahl im Dialog, aber man kann Weiter klicken
     */
    boolean m_zwingend = false;

    /**
     * The parent Init runs first so that its defaults are in place before they are overridden and
     * the address widgets are hidden.
     */
    @Override
    public void Init(){
        super.Init();

        // Nur die Auswahlliste anzeigen
        m_darstellung = 0;
        // Nur die Darstellung in Vorschlagsreihenfolge anwählen
        m_voreinstellung_exklusiv = true;
        // Anschrift und Ansprechpartner ausblenden. Für diese Seite interessiert nur die Beteiligten-Auswahl
        m_anschriftCombo.SetVisible(false);
        m_anschriftTextLabel.SetVisible(false);
        m_ansprechPanel.SetVisible(false);
    }

    public void SetAkteInfo(IObjectInfo akteinfo){
        SetBrowseInfo(akteinfo);
    }
    /**
     * Refills the recipient list for the new role, then resets edit tracking on the page's inputs.
     */
    public void SetBeteiligungName( String beteiligung_name ){
        m_beteiligung_voreinstellung = beteiligung_name;
        EmpfängerFüllen();
        m_eingabeControl.ResetAllEdit();
    }
    public void SetBeteiligungZwingend( boolean beteiligung_zwingend ){
        m_zwingend = beteiligung_zwingend;
    }

    /**
     * Call this after SetBeteiligungName and SetBeteiligungZwingend, because the title is built
     * from both.
     */
    public void TitelAktualisieren(){
        if ( m_zwingend ){
            m_titel_text = String.format("Auswahl des Beteiligten '%s'", m_beteiligung_voreinstellung);
        }else{
            m_titel_text = String.format("Optionale Auswahl des Beteiligten '%s'", m_beteiligung_voreinstellung);
        }
    }
    public void SetTitel(String titel){
        m_titel_text = titel;
    }

    @Override
    public void GetNextInfo( NextInfo nextinfo ){

        // Only a mandatory selection gets the parent's validation; otherwise any state, including
        // no choice, lets the user continue.
        if ( m_zwingend ){
            super.GetNextInfo(nextinfo);
        }
    }

    public void GetInstanzInfo( IObjectInfo instanzInfo) throws Exception {

        IObjectInfo beteiligungInfo = GetSelectedBeteiligung();
        if ( beteiligungInfo != null ){
            instanzInfo.SetDaten( 18211, beteiligungInfo );
        } else {

            // Leere Beteiligung setzen, damit eine zuvor gesetzte Beteiligung entfernt wird
            instanzInfo.SetDaten( 18211, new DataInfo() );
        }
    }

    public void SetInstanzInfo( IObjectInfo instanzInfo){

        IObjectInfo beteiligungInfo = instanzInfo.GetDatenObject( 19810 );

        m_beteiligungControl.SelectObject(beteiligungInfo);
    }

    public void SetVorschlag(IObjectInfo vorschlaginfo){
        m_beteiligungControl.SelectObject(vorschlaginfo);
    }

}
