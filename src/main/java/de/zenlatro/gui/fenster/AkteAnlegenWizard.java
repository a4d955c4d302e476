package de.zenlatro.gui.fenster;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.pages.AkteAnlegenAktenzeichenPage;
import de.zenlatro.gui.fenster.pages.AkteAnlegenBearbeiterPage;
import de.zenlatro.gui.fenster.pages.AkteAnlegenDataPage;
import de.zenlatro.gui.fenster.pages.AkteAnlegenReferatPage;
import de.zenlatro.gui.postausgang.PoststueckTodoPage;
import de.zenlatro.jpa.helper.ReferatHelper;
import de.zenlatro.jpa.param.ReferatDataParam;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.webakte.WebAkteHelper;

import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

public class AkteAnlegenWizard extends SwingMyWizard
{
/**
 * The pages are created at field initialisation. m_akteDataPage is not added in the constructor
 * and only joins the wizard through CheckAkteAnlegenDataPage.
 */
protected AkteAnlegenAktenzeichenPage  m_aktenzeichenPage = new AkteAnlegenAktenzeichenPage();
protected AkteAnlegenReferatPage       m_referatPage      = new AkteAnlegenReferatPage();
protected AkteAnlegenBearbeiterPage    m_bearbeiterPage   = new AkteAnlegenBearbeiterPage();
protected PoststueckTodoPage           m_todo_page        = new PoststueckTodoPage();
protected AkteAnlegenDataPage          m_akteDataPage     = new AkteAnlegenDataPage();

public AkteAnlegenWizard()
{
	SetFrameTitel("Akte anlegen");

	AddPage(m_aktenzeichenPage, "Aktenzeichen");
	AddPage(m_referatPage,      "Referat");
	AddPage(m_bearbeiterPage,   "Bearbeiter");
	AddPage(m_todo_page,        "Todo");
	
	// Changes of the main editor on the Bearbeiter page are forwarded, with a ZenlatroUID, to the
	// Aktenzeichen page's handler, keeping both pages in agreement.
	m_bearbeiterPage.ConnectHauptbearbeiterChanged(m_aktenzeichenPage, "OnHauptbearbeiterChanged()", ZenlatroUID.class);
	
	m_todo_page.SetNeueAkte();
	
	// Starte wizard mit Aktenzeichenpage
	ShowPage(m_aktenzeichenPage);

	HideProgressbar();
	CheckButtonState();
	
	m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Akte.neu"), GetHelp());

	// pack() comes last, so the window is sized after all pages have been added and the progress
	// bar hidden.
	pack();
}

/**
 * The Aktenzeichen page writes its values first, then single fields are set. The data page
 * contributes only while it is part of the wizard, and the Bearbeiter page runs after it. The
 * preset folder list is written only when non-empty, so an empty list leaves that field untouched.
 */
public void GetNeueAkte(IObjectInfo neue_akte_info) throws Exception
{
	m_aktenzeichenPage.GetNeueAkteAktenzeichen(neue_akte_info); // Aktenzeichen spezifisch
	neue_akte_info.SetDaten(9110, m_referatPage.GetName());
	neue_akte_info.SetDaten(9133, m_aktenzeichenPage.GetReferatString());
	neue_akte_info.SetDaten(9112, m_referatPage.GetWegen());
	neue_akte_info.SetDaten(9111, m_referatPage.GetLager());
	neue_akte_info.SetDaten(9138, m_referatPage.GetAktenFarbe());
	neue_akte_info.SetDaten(9106, m_aktenzeichenPage.GetHauptbearbeiterInfo());
	neue_akte_info.SetDaten(9153, m_aktenzeichenPage.GetAktenkreisNummer());
	neue_akte_info.SetDaten(9154, m_aktenzeichenPage.GetRechnungskreisNummer());
	
	if(IsPage(m_akteDataPage))
		m_akteDataPage.GetAkteInfo(neue_akte_info);
	
	m_bearbeiterPage.GetAkteInfo(neue_akte_info); // allgemein
	
	List<String> voreingestellte_ordner_list = m_aktenzeichenPage.GetVoreingestellteOrdnerList();
	if(!voreingestellte_ordner_list.isEmpty())
	{
		neue_akte_info.SetDaten(9161, voreingestellte_ordner_list);
	}
}

public boolean IsTodoList()
{
	return !m_todo_page.IsEmpty();
}

public List<ObjectDTO> GetTodoList()
{
	return m_todo_page.GetTodoList();
}


/**
 * The checks before super.next() apply to the page being left, and those after it apply to the
 * page just entered. For example, leaving Aktenzeichen checks for duplicate file numbers and then,
 * on entering Referat, gives it the main editor, Referat and Webakte availability.
 */
@Override
protected void next()
{
	if(currentPage() == m_aktenzeichenPage)
		m_aktenzeichenPage.CheckDoppelteAktenzeichen();
		
	if(currentPage() == m_referatPage)
		CheckAkteAnlegenDataPage();
	
	super.next(); // Wechselt zur nächsten Seite

	if(currentPage() == m_bearbeiterPage)
	{
		m_bearbeiterPage.SetHauptbearbeiter(m_aktenzeichenPage.GetHauptbearbeiterInfo());
	}
	
	if(currentPage() == m_referatPage)
	{
		m_referatPage.SetBearbeiterUndReferat(m_aktenzeichenPage.GetHauptbearbeiterInfo(), m_aktenzeichenPage.GetReferatInfo());
		IObjectInfo aktenkreis = m_aktenzeichenPage.GetAktenkreis();
		m_referatPage.SetWebakteAvailable(WebAkteHelper.IsWebAnbieterFürAktenkreis(aktenkreis));
	}
}

private void CheckAkteAnlegenDataPage()
{
	IObjectInfo referat = m_aktenzeichenPage.GetReferatInfo();
	ReferatDataParam pflicht_param_für_aktenanlage = ReferatHelper.GetAllePflichtParamFürAkteanlage(referat);
	if(pflicht_param_für_aktenanlage.IsPflicht())
	{
		m_akteDataPage.SetDataList(pflicht_param_für_aktenanlage.m_referat_data_list);
		m_akteDataPage.SetReferatName(pflicht_param_für_aktenanlage.m_referat_titel);
		InsertPage(m_akteDataPage, pflicht_param_für_aktenanlage.m_referat_titel, 3, true);
	}
	else
	{
		RemovePage(m_akteDataPage);
	}
}

public boolean IsWebakteAnlegen()
{
	return m_referatPage.IsWebakteAnlegen();
}

/**
 * Returns the same value that GetNeueAkte writes as the object's name field.
 */
public String GetInSachen()
{
	return m_referatPage.GetName();
}

public Object GetAktenzeichen()
{
	return m_aktenzeichenPage.GetAktenzeichenText();
}

public boolean IsAktenzeichenWeiter()
{
	return m_aktenzeichenPage.IsAktenzeichenWeiter();
}

public IObjectInfo GetReferatVorlage()
{
	return m_aktenzeichenPage.GetReferatInfo();
}
}
