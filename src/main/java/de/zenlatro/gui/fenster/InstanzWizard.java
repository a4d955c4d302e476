/*
 * Wizard for creating a new instance. Every page is added at construction, but leaving the first
 * page runs BaueWizard. BaueWizard removes all later pages and adds back only those the chosen
 * template asks for, with suggested courts computed from the current country's RechtswegInfo. The
 * suggestions use the amount in dispute, the party roles, and the current proceeding and
 * proceeding list stored by SetAkteInfo. When the wizard reaches the file-number page, the court
 * picked on an active court page is passed to it. GetInstanzInfo then writes all page values into
 * the target object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.fenster.pages.BeteiligteAuswahlPage;
import de.zenlatro.gui.fenster.pages.GerichtAuswahlPage;
import de.zenlatro.gui.fenster.pages.InstanzAbschlussPage;
import de.zenlatro.gui.fenster.pages.InstanzAktenzeichenPage;
import de.zenlatro.gui.fenster.pages.InstanzAuswahlPage;
import de.zenlatro.gui.fenster.pages.InstanzBemerkungPage;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.param.ParteirolleParam;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import persistent.IObjectInfo;

public class InstanzWizard extends SwingMyWizard {
	InstanzAuswahlPage m_instanzAuswahlPage=new InstanzAuswahlPage();
	GerichtAuswahlPage m_gerichtAuswahlPage=new GerichtAuswahlPage();
	GerichtAuswahlPage m_abgabeGerichtAuswahlPage=new GerichtAuswahlPage().AllowKfhCheck();
	InstanzAktenzeichenPage m_aktenzeichenPage=new InstanzAktenzeichenPage();	
	InstanzAbschlussPage   m_abschlussPage=new InstanzAbschlussPage();
	InstanzBemerkungPage   m_bemerkungPage=new InstanzBemerkungPage();	
	BeteiligteAuswahlPage  m_beteiligungPage=new BeteiligteAuswahlPage();

	/**
	 * Filled by SetAkteInfo and passed to both court suggestions, so SetAkteInfo must run before
	 * the first page is left; otherwise null is passed.
	 */
	IObjectInfo m_aktuellesVerfahren=null;
	List<IObjectInfo> m_verfahren_liste=null;

	public InstanzWizard() {
		SetFrameTitel("Neues Verfahren anlegen");
		// Pages erzeugen
		InitPage();
		m_hilfe.SetHilfeParam("Hilfe zu 'Verfahren anlegen'","Hilfestellung zum Anlegen eines neuen Vefahrens","Instanz.neu",GetHelp());
	}
	
	private void InitPage() {				
		AddPage(m_instanzAuswahlPage, "Verfahren");
		AddPage(m_gerichtAuswahlPage, "Gericht" );		
		AddPage(m_abgabeGerichtAuswahlPage, "Abgabegericht" );
		// Unlike its neighbours this page is installed rather than added; BaueWizard adds it with
		// AddPage only when the template requests participation.
		InstallPage(m_beteiligungPage, "Beteiligung");
		AddPage(m_aktenzeichenPage,"Aktenzeichen");
		AddPage(m_abschlussPage,"Anhängigkeit");
		AddPage(m_bemerkungPage,"Bemerkungen");
		// Titel der Abgabe-Page
		m_abgabeGerichtAuswahlPage.SetTitel("Bitte wählen Sie das Abgabegericht oder übernehmen Sie die Voreinstellung");
	}
	
	public void SetAkteInfo(IObjectInfo akteInfo) {
		m_instanzAuswahlPage.SetAkteInfo(akteInfo);
		
		m_gerichtAuswahlPage.SetAkteInfo(akteInfo);
		m_abgabeGerichtAuswahlPage.SetAkteInfo(akteInfo);
		m_beteiligungPage.SetAkteInfo(akteInfo);
		m_aktenzeichenPage.SetAkteInfo(akteInfo);
		m_beteiligungPage.SetAkteInfo(akteInfo);
		m_abschlussPage.SetAkteInfo(akteInfo);
		
        m_aktuellesVerfahren=akteInfo.GetDatenObject(9620);
        m_verfahren_liste=akteInfo.GetObjectInfoList(9666);
	}
	
	public void GetInstanzInfo(IObjectInfo instanzInfo) throws Exception {		
		m_instanzAuswahlPage.GetInstanzInfo(instanzInfo);		
		instanzInfo.SetDaten( 18226, m_gerichtAuswahlPage.GetGericht());
		instanzInfo.SetDaten( 18216, m_gerichtAuswahlPage.GetZusatz());
		instanzInfo.SetDaten( 18214, m_abgabeGerichtAuswahlPage.GetGericht());
		instanzInfo.SetDaten( 18209, m_abgabeGerichtAuswahlPage.GetZusatz());		
		instanzInfo.SetDaten( 18210, m_abgabeGerichtAuswahlPage.GetAbgabe());
		instanzInfo.SetDaten( 18237, m_abgabeGerichtAuswahlPage.IsKfhCHeck());
		m_aktenzeichenPage.GetInstanzInfo(instanzInfo);
		m_abschlussPage.GetInstanzInfo(instanzInfo);
		// The participation page is read only if it is part of the current page set, which
		// BaueWizard decides.
		if( IsPage(m_beteiligungPage))
		   m_beteiligungPage.GetInstanzInfo(instanzInfo);
		m_bemerkungPage.GetInstanzInfo(instanzInfo);
	}
	
	@Override
	protected void next() {
		// Rebuilds before super.next(), so navigation advances into the freshly built page set;
		// going back and choosing another template rebuilds it again.
		if( currentPage()==m_instanzAuswahlPage) {
			BaueWizard();
		}
		super.next();
		
		// Checked after advancing, so this runs only when the file-number page has just become
		// current.
		if( currentPage()==m_aktenzeichenPage) {
			// Aktenzeichen soll bei Verwendung des 
			// Gerichts eingestellt werden, falls die 
			// Page verwendet wird
			if( IsAktivePage(m_gerichtAuswahlPage)) {
				m_aktenzeichenPage.SetGericht( m_gerichtAuswahlPage.GetGericht() );
			}
		}
	}
	
	// Baut das Wizard auf Grund der Vorlage auf
	private void BaueWizard() {
		IObjectInfo instanzVorlageInfo=m_instanzAuswahlPage.GetInstanzVorlage();   
		List<ParteirolleParam> aktiveRollenInfo=m_instanzAuswahlPage.GetAktiveRollen();   		
		List<ParteirolleParam> passiveRollenInfo=m_instanzAuswahlPage.GetPassiveRollen(); 
		List<ParteirolleParam> neutraleRollenInfo=m_instanzAuswahlPage.GetNeutraleRollen(); 
		
		long streitwert=m_instanzAuswahlPage.GetStreitwert();
	
		// Remove
		RemovePage(m_gerichtAuswahlPage);
		RemovePage(m_abgabeGerichtAuswahlPage);
		RemovePage(m_beteiligungPage);
		RemovePage(m_aktenzeichenPage);
		RemovePage(m_abschlussPage);
		RemovePage(m_bemerkungPage);

		// Vorlage auswerten
		if( instanzVorlageInfo.GetDatenBool(9502) ) {
			AddPage( m_gerichtAuswahlPage,"Gericht");
			// Vorgabe Gericht berechnen (gesamte Logik)
		    RechtswegInfo rechtsweginfo=RechtswegInfo.GetRechtswegInfo(0, LaenderInfo.GetCurrentLandISO());
		    long gerichtkey=rechtsweginfo.GetGerichtVorschlag(instanzVorlageInfo,streitwert,m_aktuellesVerfahren,m_verfahren_liste,aktiveRollenInfo,passiveRollenInfo,neutraleRollenInfo);
			// Setzten Vorschlaggericht
			m_gerichtAuswahlPage.SetVorschlagGericht(gerichtkey);
		}
		
		// Handover page only when flag 9503 is set; its handover check is set before the suggested
		// handover court is applied.
		if( instanzVorlageInfo.GetDatenBool(9503) ) {
			AddPage( m_abgabeGerichtAuswahlPage,"Abgabegericht");
			m_abgabeGerichtAuswahlPage.SetAbgabeCheck();
			// Vorgabe Abgabegericht berechnen
			RechtswegInfo rechtsweginfo=RechtswegInfo.GetRechtswegInfo(0, LaenderInfo.GetCurrentLandISO());
			long abgabegerichtkey=rechtsweginfo.GetGerichtAbgabeVorschlag(instanzVorlageInfo,streitwert,m_aktuellesVerfahren,m_verfahren_liste,aktiveRollenInfo,passiveRollenInfo,neutraleRollenInfo);			
			m_abgabeGerichtAuswahlPage.SetVorschlagGericht(abgabegerichtkey); 
		}
		
		// Exact comparison with "JA", so any other text, including lower case, leaves the
		// participation page out.
		if( instanzVorlageInfo.GetDatenText(9505).equals("JA") ) {
			AddPage(m_beteiligungPage, "Beteiligung");
			m_beteiligungPage.SetBeteiligungName( instanzVorlageInfo.GetDatenText( 9506 ) );
			m_beteiligungPage.SetBeteiligungZwingend( instanzVorlageInfo.GetDatenText( 9507 ).equals("JA"));
			m_beteiligungPage.TitelAktualisieren();
		}		

		// Immer dabei
		AddPage( m_aktenzeichenPage,"Aktenzeichen");	
		AddPage( m_abschlussPage,"Anhängigkeit");
		AddPage( m_bemerkungPage,"Bemerkung");

		// Resizes the window to fit the page set that was just rebuilt.
		pack();
	}
	
	public void SetVerfahren( String bestimmtes_verfahren ) {
		m_instanzAuswahlPage.SetVerfahren(bestimmtes_verfahren);
	}
	
	public void SetGericht( long findkey ) {
		m_gerichtAuswahlPage.SetGericht(findkey);
	}
	
	/**
	 * Returns the template currently chosen on the first page, the same object BaueWizard
	 * evaluates.
	 */
	public IObjectInfo GetVorlage() {
		return m_instanzAuswahlPage.GetInstanzVorlage();
	}
	
	public void SetAktenzeichen( String aktenzeichen ) {
		m_aktenzeichenPage.SetAktenzeichen(aktenzeichen);
	}
}
