/*
 * Drives a multi-page wizard that attaches a person either directly to an Akte or to an already
 * attached person. The first page offers the two paths through OnAnAkteBeteiligen and
 * OnAnPersonBeteiligen, and each removes the later pages and adds back only what that path needs.
 * next() first reads the page being left, then lets the base class move on, then prepares the page
 * it lands on, so m_parentinfo, m_is_modus_neu and m_is_rechtsanwalt carry choices forward.
 * SetBrowseInfo has to run before navigation, because the suggestion logic and the direct path
 * read m_browseinfo. After the wizard ends, GetBeteiligungInfo and GetPersonInfo copy the
 * collected values into target objects.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.BeteiligenAnPage;
import de.zenlatro.gui.fenster.pages.BeteiligteAuswahlPage;
import de.zenlatro.gui.fenster.pages.BeteiligungNeuOderAuswahlPage;
import de.zenlatro.gui.fenster.pages.BetreffPage;
import de.zenlatro.gui.fenster.pages.PersonAuswahlPage;
import de.zenlatro.gui.fenster.pages.PersonSafeIDPage;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;

public class PersonBeteiligungWizard 
	extends PersonBaseWizard
{
	protected BeteiligenAnPage m_beteiligenAnPage= new BeteiligenAnPage();
	protected BeteiligteAuswahlPage m_beteiligteAuswahlPage= new BeteiligteAuswahlPage();
	protected BeteiligungNeuOderAuswahlPage m_beteiligungNeuOderAuswahlPage= new BeteiligungNeuOderAuswahlPage();
	protected PersonAuswahlPage m_personAuswahlPage= new PersonAuswahlPage();
	protected PersonSafeIDPage m_personSafeid_page= new PersonSafeIDPage();
	protected BetreffPage m_betreffPage= new BetreffPage();
	
	/**
	 * Set by SetBrowseInfo and null until then; it supplies the counts for the suggestion and
	 * becomes the parent on the direct path.
	 */
	protected IObjectInfo m_browseinfo= null;
	/**
	 * Parent that GetBeteiligungInfo writes under 22101: m_browseinfo on the direct path, or the
	 * selection taken when next() leaves m_beteiligteAuswahlPage.
	 */
	protected IObjectInfo m_parentinfo= null;
	
	/**
	 * Set by CheckNeuOderAuswahl from the new-or-existing page and read by IsPersonNeu and
	 * GetAuswahlPerson.
	 */
	protected boolean m_is_modus_neu= false;
	protected boolean m_is_modus_direkt= false;
	/**
	 * Decides whether the Safe ID page is in the sequence and whether next() feeds it person data.
	 */
	protected boolean m_is_rechtsanwalt = false;
	
	public PersonBeteiligungWizard()
	{
		InitBeteiligungNeu();
		
		SetFrameTitel("Person beteiligen");
		m_beteiligenAnPage.ConnectAnAkte(this, "OnAnAkteBeteiligen()");
		m_beteiligenAnPage.ConnectAnPerson(this, "OnAnPersonBeteiligen()");
		m_beteiligteAuswahlPage.SetBeteiligungZwingend(true);	
		m_personSafeid_page.SetBeteiligungBearbeiten();
		m_hilfe.SetHilfeParam("Hilfe zu 'Person beteiligen'", 
				"Hilfestellung zur Beteiligung von Personen an einer Akte oder einen Ordner",
				"Person.beteiligen", GetHelp());
	}
	
	/**
	 * Only the first page and m_leerPage become active pages; the rest are only installed, and the
	 * path handlers add them later.
	 */
	public void InitBeteiligungNeu()
	{
		AddPage(m_beteiligenAnPage, "");
		AddPage(m_leerPage, "");
		
		InstallPage(m_beteiligteAuswahlPage, "");
		InstallPage(m_beteiligungNeuOderAuswahlPage,"");
		InstallPage(m_personAuswahlPage,"");
		InstallPage(m_personRechtsformPage, "Rechtsform");
		InstallPage(m_personNamePage,"Name");
		InstallPage(m_personAnredePage,"Anrede");
		InstallPage(m_personAnschriftPage,"Anschrift");
		InstallPage(m_personKommunikationPage,"Kommunikation");
		InstallPage(m_betreffPage,"Betreff");
		InstallPage(m_personSafeid_page, "Safe ID");
		
		m_personRechtsformPage.SetPersonDummy(m_person_dummy);
		m_personNamePage.SetPersonDummy(m_person_dummy);
		m_personAnredePage.SetPersonDummy(m_person_dummy);
		
		m_beteiligteAuswahlPage.SetTitel("Bitte wählen Sie die Person, an der die neue Person beteiligt werden soll");
		
		ShowPage(m_beteiligenAnPage);
		
		HideProgressbar();		
		CheckButtonState();
	}
	
	@Override
	protected void CheckButtonState()
	{
		// The first page steers with its own actions, so the standard buttons are hidden only
		// there.
		if ( currentPage() == m_beteiligenAnPage ) 
		{
			HideButtons();
		} 
		else
		{
			ShowButtons();
		}
		
		super.CheckButtonState();
	}
	
	public void OnAnAkteBeteiligen()
	{
		// Removes every page except the first, then adds the new-or-existing page and the trailing
		// empty page; CheckNeuOderAuswahl adds the rest once that choice is known.
		RemovePage(m_leerPage);
		RemovePage(m_beteiligteAuswahlPage);
		RemovePage(m_beteiligungNeuOderAuswahlPage);
		RemovePage(m_personAuswahlPage);
		RemovePage(m_personRechtsformPage);
		RemovePage(m_personNamePage);
		RemovePage(m_personAnredePage);
		RemovePage(m_personAnschriftPage);
		RemovePage(m_personKommunikationPage);
		RemovePage(m_betreffPage);
		
		RemovePage(m_personSafeid_page);
		AddPage(m_beteiligungNeuOderAuswahlPage, "Auswahl");
		AddPage(m_leerPage, "");
		
		//Wenn Beteilgung an Akte erfolgt, ist Parent Info die Akte (selektierte Akte im Baum)
		m_parentinfo= m_browseinfo;
		m_beteiligungNeuOderAuswahlPage.SetParentInfo(m_parentinfo);
		
		m_is_modus_direkt= true;

		// Moves onto m_beteiligungNeuOderAuswahlPage, where next() passes m_parentinfo in again
		// and hides the buttons.
		next();
	}
	
	public void OnAnPersonBeteiligen()
	{
		RemovePage(m_leerPage);
		RemovePage(m_beteiligteAuswahlPage);
		RemovePage(m_beteiligungNeuOderAuswahlPage);
		RemovePage(m_personAuswahlPage);
		RemovePage(m_personRechtsformPage);
		RemovePage(m_personNamePage);
		RemovePage(m_personAnredePage);
		RemovePage(m_personAnschriftPage);
		RemovePage(m_personKommunikationPage);
		RemovePage(m_betreffPage);

		RemovePage(m_personSafeid_page);
		// Here the person selection comes before the new-or-existing page, and m_parentinfo stays
		// null until next() leaves the selection page.
		AddPage(m_beteiligteAuswahlPage, "Auswahl");
		AddPage(m_beteiligungNeuOderAuswahlPage, "?");
		AddPage(m_leerPage, "");
		
		//Parent Info ist der Vorschlag oder selektierte Beteiligung, wird in die Seite Beteiligteauswahl gesetzt
		m_parentinfo= null;
		
		m_is_modus_direkt= false;
		
		next();
	}
	
	@Override
	public void OnNextButtonClicked()
	{
		// Next on the first page takes the direct path.
		if ( GetCurrentPage() == m_beteiligenAnPage ) 
		{
			OnAnAkteBeteiligen();
		}
		else
		{
			super.OnNextButtonClicked();
		}
	}
	
	@Override
	protected void next() 
	{
		// Captured before super.next() moves on, because the buttons hidden on the first page must
		// be shown again after the move.
		boolean von_erste_seite= currentPage() == m_beteiligenAnPage;
		
		// Leaving the new-or-existing page rebuilds the remaining sequence before super.next()
		// picks the following page, so the order of pages depends on this running first.
		if ( currentPage() == m_beteiligungNeuOderAuswahlPage )
		{
			CheckNeuOderAuswahl();
			CheckRechtsanwaltMitSafeID();
		}
		else if ( currentPage() == m_beteiligteAuswahlPage ) 
		{
			m_parentinfo= m_beteiligteAuswahlPage.GetSelectedBeteiligung();
		}
		else if (currentPage() == m_personAuswahlPage)
		{
			if (m_is_rechtsanwalt == true)
			{
				m_personSafeid_page.SetPerson(m_personAuswahlPage.GetAuswahlPerson());
			}
		}
		else if (currentPage() == m_personAnschriftPage)
		{
			// When m_is_rechtsanwalt is set, name, first name, postcode and place from the entry
			// pages reach the Safe ID page before it is shown.
			if (m_is_rechtsanwalt == true)
			{
				String name= m_personNamePage.GetName();
				String vorname= m_personNamePage.GetVorname();
				String plz= m_personAnschriftPage.GetPlz();
				String ort= m_personAnschriftPage.GetOrt();
				m_personSafeid_page.SetNameOrt(name, vorname, plz, ort);
			}
		}
	
		super.next();
		
		if ( von_erste_seite == true )
		{
			ShowButtons();
			pack();
		}
		
		// From here on the code prepares the page just entered.
		if ( currentPage() == m_beteiligungNeuOderAuswahlPage )
		{
			m_beteiligungNeuOderAuswahlPage.SetParentInfo(m_parentinfo);
			HideButtons();
		}
		else if ( currentPage() == m_beteiligteAuswahlPage )
		{
			ShowButtons();
			IObjectInfo vorschlaginfo= GetVorschlagIndirekteBeteiligung();
			m_beteiligteAuswahlPage.SetVorschlag(vorschlaginfo);
			CheckButtonState();
		}
		else if ( currentPage() == m_personAuswahlPage )
		{
			ShowButtons();
		}
		else if ( currentPage() == m_betreffPage )
		{
			m_betreffPage.SetParentInfo(m_parentinfo);
		}
	}
	
	/**
	 * Reads four counts from m_browseinfo and tries two rules in order. Example: mandanten 1,
	 * gegner 2, rsv 0, anwälte 0 matches the first rule and returns the object under 9628, not
	 * 9627. Returns null when neither rule matches.
	 */
	private IObjectInfo GetVorschlagIndirekteBeteiligung()
	{
		int anzahl_mandanten= m_browseinfo.GetDatenInt(9683);
		int anzahl_gegner= m_browseinfo.GetDatenInt(9702);
		int anzahl_rsv= m_browseinfo.GetDatenInt(9704);
		int anzahl_anwälte= m_browseinfo.GetDatenInt(9703);
		
		if ( anzahl_gegner > 0 && anzahl_anwälte == 0 )
		{
			return m_browseinfo.GetDatenObject(9628);
		}
		
		if ( anzahl_mandanten > 0 && anzahl_rsv == 0 )
		{
			return m_browseinfo.GetDatenObject(9627);
		}

		return null;
	}
	
	@Override
	protected void back()
	{
		if ( currentPage() == m_personAuswahlPage )
		{
		}
		
		super.back();
		
		// Button visibility is left as it is when back lands on m_personAuswahlPage; the first
		// page and the new-or-existing page hide the buttons, and every other page shows them.
		if ( currentPage() != m_personAuswahlPage )
		{
			if ( currentPage() == m_beteiligenAnPage )
			{
				HideButtons();
				pack();
			}
			else if ( currentPage() == m_beteiligungNeuOderAuswahlPage )
			{
				HideButtons();
			}
			else
			{
				ShowButtons();
			}
		}
	}
	
	/**
	 * Removes every page that can follow the new-or-existing page, m_leerPage included, then adds
	 * the entry pages for a new person or the selection page for an existing one, each path ending
	 * with m_betreffPage. Removing first keeps an earlier visit from affecting the result.
	 */
	private void CheckNeuOderAuswahl()
	{
		RemovePage(m_leerPage);
		RemovePage(m_personAuswahlPage);
		RemovePage(m_personRechtsformPage);
		RemovePage(m_personNamePage);
		RemovePage(m_personAnredePage);
		RemovePage(m_personAnschriftPage);
		RemovePage(m_personKommunikationPage);
		RemovePage(m_betreffPage);
		RemovePage(m_personSafeid_page);
		
		m_is_modus_neu= m_beteiligungNeuOderAuswahlPage.IsPersonNeu();
		
		if ( m_is_modus_neu == true ) 
		{
			AddPage(m_personRechtsformPage, "Rechtsform");
			AddPage(m_personNamePage,"Name");
			AddPage(m_personAnredePage,"Anrede");
			AddPage(m_personAnschriftPage,"Anschrift");
			AddPage(m_personKommunikationPage,"Telefon");
			AddPage(m_betreffPage,"Betreff");
		}
		else
		{
			AddPage(m_personAuswahlPage,"Auswahl");
			AddPage(m_betreffPage,"Betreff");			
		}
	}
	
	/**
	 * Runs after CheckNeuOderAuswahl, so the Safe ID page is added after m_betreffPage as the last
	 * page.
	 */
	private void CheckRechtsanwaltMitSafeID ()
	{
		m_is_rechtsanwalt = m_beteiligungNeuOderAuswahlPage.IsRechtsanwalt();
		
		if (m_is_rechtsanwalt == true) 
		{
			AddPage(m_personSafeid_page, "Safe ID");	
		}
		else
		{
			RemovePage(m_personSafeid_page);
		}
	}
	
	public void SetBrowseInfo(IObjectInfo browse_info)
	{
		m_beteiligenAnPage.SetBrowseInfo(browse_info);
		m_beteiligteAuswahlPage.SetBrowseInfo(browse_info);
		m_beteiligteAuswahlPage.BeteiligteHierarchischFüllen();
		m_browseinfo= browse_info;
		
		// When the value under 9685 is zero, the first page is dropped and the direct path starts
		// at once.
		if ( m_browseinfo.GetDatenInt(9685) == 0 )
		{
			// Beteiligung direkt an der Akte, die Auswahlseite entfällt
			m_parentinfo= m_browseinfo;
			RemovePage(m_beteiligenAnPage);
			OnAnAkteBeteiligen();
		}
	}
	
	public boolean IsPersonNeu()
	{
		// True only in new mode when m_doppel_auswahl is null.
		return m_is_modus_neu && m_doppel_auswahl == null;
	}
	
	public IObjectInfo GetAuswahlPerson()
	{
		// In new mode this returns m_doppel_auswahl, which can be null.
		if ( m_is_modus_neu == true )
		{
			return m_doppel_auswahl;
		}
		else
		{
			return m_personAuswahlPage.GetAuswahlPerson();
		}
	}
	
	public void GetBeteiligungInfo(IObjectInfo beteiligung)
		throws Exception
	{
		// m_parentinfo goes in first, then each page adds its own values; it is null if the person
		// path never left the selection page.
		beteiligung.SetDaten(22101, m_parentinfo);
		
		m_beteiligungNeuOderAuswahlPage.GetBeteiligungInfo(beteiligung);
		m_betreffPage.GetBeteiligungInfo(beteiligung);
		m_personSafeid_page.GetBeteiligungInfo(beteiligung);
	} 
	
	@Override
	public void GetPersonInfo(IObjectInfo person)
		throws Exception
	{
		super.GetPersonInfo(person);
		
		m_personSafeid_page.GetPersonInfo(person);
	}
	
	public void SetBeteiligungsArt(String beteiligungart)
	{
		// Fetches the template for the given kind from the client manager and hands it to the
		// new-or-existing page, which GetBeteiligungVorlage reads back.
		IObjectInfo beteiligung_vorlage= Network.GetClientManager().GetBeteiligungVorlage(beteiligungart);
		m_beteiligungNeuOderAuswahlPage.SetBeteiligungVorlage(beteiligung_vorlage);		
	}
	
	public IObjectInfo GetBeteiligungVorlage()
	{
		return m_beteiligungNeuOderAuswahlPage.GetBeteiligungVorlage();
	}
}
