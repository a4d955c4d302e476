/*
 * Edits an existing instance record in a tabbed dialog with seven pages, filled by SetAkteInfo and
 * SetInstanzInfo and read back by GetInstanzInfo. SetInstanzInfo looks up a template through the
 * client manager using text stored on the instance. Depending on that template and the stored
 * data, it removes the court page, the handover-court page and the participation page. Picking
 * another court asks whether to copy that court's contact data into the file-number page. When the
 * instance's edit rule fails, the data stays visible but every page and the OK button are
 * disabled.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.BeteiligteAuswahlPage;
import de.zenlatro.gui.fenster.pages.GerichtAuswahlPage;
import de.zenlatro.gui.fenster.pages.InstanzAbschlussPage;
import de.zenlatro.gui.fenster.pages.InstanzAktenzeichenPage;
import de.zenlatro.gui.fenster.pages.InstanzAuswahlPage;
import de.zenlatro.gui.fenster.pages.InstanzBemerkungPage;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import java.util.List;

import persistent.IObjectInfo;

public class InstanzDialog extends SwingMyTabDialog {
	private static final long serialVersionUID = 1L;

	InstanzAuswahlPage 			m_instanzAuswahlPage=new InstanzAuswahlPage();
	GerichtAuswahlPage 			m_gerichtAuswahlPage=new GerichtAuswahlPage();
	/**
	 * Second court page, with the Kfh check allowed; its values are stored under their own keys
	 * (18214, 18209, 18210, 18237), separate from the main court page.
	 */
	GerichtAuswahlPage 			m_abgabeGerichtAuswahlPage=new GerichtAuswahlPage().AllowKfhCheck();
	InstanzAktenzeichenPage 	m_aktenzeichenPage=new InstanzAktenzeichenPage();	
	InstanzAbschlussPage   		m_abschlussPage=new InstanzAbschlussPage();
	InstanzBemerkungPage   		m_bemerkungPage=new InstanzBemerkungPage();	
	BeteiligteAuswahlPage  		m_beteiligungPage=new BeteiligteAuswahlPage();

	IObjectInfo m_aktuellesVerfahren=null;
	List<IObjectInfo> m_verfahren_liste=null;

	public InstanzDialog() {
		SetFrameTitel("Verfahren bearbeiten");
		// Pages erzeugen
		InitPage();
		m_hilfe.SetHilfeParam("Hilfe zu 'Verfahren bearbeiten''","Hilfestellung zum nachträglichen Bearbeiten eines bereits angelegten Verfahrens","Instanz.bearbeiten",m_hilfeButton);
	}
	
	private void InitPage() {				
		AddPage(m_instanzAuswahlPage, "Verfahren");
		AddPage(m_gerichtAuswahlPage, "Gericht" );		
		AddPage(m_abgabeGerichtAuswahlPage, "Abgabegericht" );
		AddPage(m_beteiligungPage, "Beteiligungen" );
		AddPage(m_aktenzeichenPage,"Aktenzeichen");
		AddPage(m_abschlussPage,"Abschluss");
		AddPage(m_bemerkungPage,"Bemerkung");		
				
		m_instanzAuswahlPage.HideVerfahrenVorlage();
		
		// Titel der Abgabe-Page
		m_abgabeGerichtAuswahlPage.SetTitel("Bitte wählen Sie das Abgabegericht oder übernehmen Sie die Voreinstellung");
		// Bound by name string, so OnGerichtChanged must stay public with this exact name.
		m_gerichtAuswahlPage.ConnectGerichtChanged( this, "OnGerichtChanged");
	}
	
	/**
	 * Button1 is the first button, labelled "Übernehmen"; only that answer copies the new court's
	 * contact data, and any other answer keeps the values already on the file-number page.
	 */
	public void OnGerichtChanged() {
		if( SwingMessageDialog.Do(me_kontaktdaten_aendern())==Ergebnis.Button1 ) {
			m_aktenzeichenPage.SetGerichtKontaktDaten( m_gerichtAuswahlPage.GetGericht() );			
		}
	}
	
	private MessageInfo me_kontaktdaten_aendern() {
		String hinweis="Möchten Sie die Kontaktdaten des neuen Gerichts übernehmen, oder die eingestellten Kontaktdaten (Telefon und Telefax) behalten?";
		return new MessageInfo("Gericht ausgewählt",hinweis,"Übernehmen","Behalten",Modus.Frage);
	}
	
	public void SetAkteInfo(IObjectInfo akteInfo) {
		m_instanzAuswahlPage.SetAkteInfo(akteInfo);
		m_gerichtAuswahlPage.SetAkteInfo(akteInfo);
		m_abgabeGerichtAuswahlPage.SetAkteInfo(akteInfo);
		m_beteiligungPage.SetAkteInfo(akteInfo);
		m_aktenzeichenPage.SetAkteInfo(akteInfo);
		m_beteiligungPage.SetAkteInfo(akteInfo);
		
        m_aktuellesVerfahren=akteInfo.GetDatenObject(9620);
        m_verfahren_liste=akteInfo.GetObjectInfoList(9666);
	}
	
	/**
	 * Both court pages are always read, even when SetInstanzInfo has removed them, while the
	 * participation page is read only if IsPage still finds it.
	 */
	public void GetInstanzInfo(IObjectInfo instanzInfo) throws Exception {		
		m_instanzAuswahlPage.GetInstanzInfo(instanzInfo);		
		instanzInfo.SetDaten( 18226, m_gerichtAuswahlPage.GetGericht());
		instanzInfo.SetDaten( 18216, m_gerichtAuswahlPage.GetZusatz());
		instanzInfo.SetDaten( 18214, m_abgabeGerichtAuswahlPage.GetGericht());
		instanzInfo.SetDaten( 18209, m_abgabeGerichtAuswahlPage.GetZusatz());			
		instanzInfo.SetDaten( 18210, m_abgabeGerichtAuswahlPage.GetAbgabe());
		instanzInfo.SetDaten( 18237, m_abgabeGerichtAuswahlPage.IsKfhCHeck());
		if( IsPage(m_beteiligungPage))
		   m_beteiligungPage.GetInstanzInfo(instanzInfo);
		m_aktenzeichenPage.GetInstanzInfo(instanzInfo);
		m_abschlussPage.GetInstanzInfo(instanzInfo);
		m_bemerkungPage.GetInstanzInfo(instanzInfo);
	}
	
	public void SetInstanzInfo(IObjectInfo instanzInfo) {		
		m_instanzAuswahlPage.SetInstanzInfo(instanzInfo);
		
		// Daten auslesen
		long gerichtKey=instanzInfo.GetDatenLong(19825);
		boolean abgabegericht_erforderlich=false;
		
		// Vorlage auslesen
		String verfahren=instanzInfo.GetDatenText(19821);
		// The template is looked up from the text stored under 19821 and can be null, which the
		// branches below handle.
		IObjectInfo vorlageinfo=Network.GetClientManager().GetInstanzVorlage(verfahren);
		// With no template, or a template whose 9502 flag is set, the court page is kept and
		// filled with the stored key and suffix; otherwise the page is removed.
		if( vorlageinfo==null || vorlageinfo.GetDatenBool(9502)) {
			m_gerichtAuswahlPage.SetGericht( gerichtKey );
            m_gerichtAuswahlPage.SetZusatz( instanzInfo.GetDatenText(19815));		
		} else {
		  // Rausnehmen
		  RemovePage(m_gerichtAuswahlPage);
		}
		
		
		// Abgabegericht
		long abgabegericht=instanzInfo.GetDatenLong(19813);
		// The handover page is needed when a handover court is stored (nonzero key), or when the
		// template's value under 20301 is 4. Example: key 0 with value 2 removes the page, while
		// key 0 with value 4 keeps it with an empty selection.
		abgabegericht_erforderlich=abgabegericht!=0;
		if( vorlageinfo!=null && vorlageinfo.GetDatenInt(20301)==4) {
			abgabegericht_erforderlich=true;
		}
		if( !abgabegericht_erforderlich) {
			RemovePage( m_abgabeGerichtAuswahlPage );			
		} else {
           m_abgabeGerichtAuswahlPage.SetGericht( abgabegericht );
           m_abgabeGerichtAuswahlPage.SetZusatz( instanzInfo.GetDatenText(19808));						
           m_abgabeGerichtAuswahlPage.SetAbgabeCheckVisible();
           m_abgabeGerichtAuswahlPage.SetAbgabeCheck( instanzInfo.GetDatenBool( 19809));        
           m_abgabeGerichtAuswahlPage.SetKfHCheck( instanzInfo.GetDatenBool( 19853 ));           
		}
				
		IObjectInfo beteiligunginfo=instanzInfo.GetDatenObject(19810);		
		// Participation needs both a stored participation object and a template; the page becomes
		// mandatory only when the template text under 9507 is exactly "JA".
		if( beteiligunginfo==null || vorlageinfo==null ) {
			RemovePage(m_beteiligungPage);
		} else {
			m_beteiligungPage.SetBeteiligungName(vorlageinfo.GetDatenText(9506));
			m_beteiligungPage.SetBeteiligungZwingend(vorlageinfo.GetDatenText(9507).equals("JA"));			
		    m_beteiligungPage.SetInstanzInfo(instanzInfo);
		}
	
		m_aktenzeichenPage.SetInstanzInfo(instanzInfo);						
		m_abschlussPage.SetInstanzInfo(instanzInfo);
		m_bemerkungPage.SetInstanzInfo(instanzInfo);
		
		// Runs after all pages are filled, so a read-only instance still shows its data.
		if( !instanzInfo.CheckRuleBearbeiten()) {
			  // Kein Bearbeiten erlaubt
			  SetPagesEnabled(false);
			  m_ok_button.SetEnabled(false);
		}
	}	

}
