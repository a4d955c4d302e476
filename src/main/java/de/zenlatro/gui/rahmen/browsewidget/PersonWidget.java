/*
 * Shows a person object as a tabbed browse widget. The constructor clears the inherited pages and
 * creates eleven person pages, which are added in a fixed tab order. `InitDatabase` first removes
 * the receivables page when the licence lacks that module. It then subscribes to changes of the
 * person, address, tefax, bank and email classes, and refreshes on DTO updates; `DeinitDatabase`
 * undoes these subscriptions. The Jump methods optionally preselect an entry on the dates, tasks
 * or personal-data page and then switch to that page. The new-date, new-task and new-Wv clicks are
 * handed to the dates and tasks pages.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;
import persistent.QPtAnschrift;
import persistent.QPtBankVerbindung;
import persistent.QPtEmail;
import persistent.QPtPerson;
import persistent.QPtTefax;

public class PersonWidget extends BrowseWidget implements ICallbackListener
{
    /**
     * The page fields are null until `InitPages` runs from the constructor; the jump, click and
     * title methods use them without null checks.
     */
    PersonUebersichtPage m_übersichtPage = null;
    PersonStammdatenPage m_stammdatenPage = null;
    PersonRechtsformPage m_rechtsformPage = null;
    BrowseFristenPage m_fristenPage = null;
    PersonReferenzPage m_referenzPage = null;
    BrowseAnruflistePage m_anruflistePage = null;
    PersonFokoPage m_fokoPage = null;
    BrowseAufgabenPage m_aufgabenPage = null;
    PersonDocumentPage m_documentPage = null;
    PersonRechnungPage m_rechnungPage = null;
    BrowseProtokollPage m_BrowseProtokollPage = null;

    public PersonWidget()
    {
        super();
        // Removes the pages the base constructor may have set up, so only the pages added in
        // `InitPages` appear.
        RemoveAllPages();
        InitSlots();
        InitPages();
        InitToolControl();
    }

	private void InitToolControl()
	{
	}

    public void SetPerson(IObjectInfo person)
    {
        // When `IsBrowse` returns true for this person, `SetBrowse` is not called again.
        if(IsBrowse(person))
            return;
        super.SetBrowse(person);
    }

    protected void InitSlots()
    {
    }

    protected void InitPages()
    {
        m_übersichtPage = new PersonUebersichtPage(this);
        m_stammdatenPage = new PersonStammdatenPage(this);
        m_rechtsformPage = new PersonRechtsformPage(this);
        m_fristenPage = new BrowseFristenPage(this);
        m_referenzPage = new PersonReferenzPage(this);
        // The value returned by `SetPerson` is what is stored as the call-list page.
        m_anruflistePage = new BrowseAnruflistePage(this).SetPerson();
        m_fristenPage.SetOhneFristen();
        m_fokoPage = new PersonFokoPage(this);
        m_aufgabenPage = new BrowseAufgabenPage(this);
        m_documentPage = new PersonDocumentPage(this);
        m_rechnungPage = new PersonRechnungPage(this);
        m_BrowseProtokollPage = new BrowseProtokollPage(this);
        m_aufgabenPage.SetPerson();
        // The order of the `AddPage` calls is the tab order; the titles are set again in
        // `InitLanguage`.
        AddPage(m_übersichtPage, "Übersicht");
        AddPage(m_stammdatenPage, "Personalien");
        AddPage(m_rechtsformPage, "Rechtsform");
        AddPage(m_referenzPage, "Beteiligungen");
        AddPage(m_anruflistePage, "Anrufliste");
        AddPage(m_fristenPage, "Termine");
        AddPage(m_aufgabenPage, "Aufgaben");
        AddPage(m_fokoPage, "Forderungen");
        AddPage(m_documentPage, "Dokumente");
        AddPage(m_rechnungPage, "Rechnungen");
        AddPage(m_BrowseProtokollPage, "Protokoll");
        // Sets the titles once more through `SetPageTitel`, the same path that `languageChange`
        // uses.
        InitLanguage();
    }

    public void JumpToTermineFristen(IObjectInfo person, IObjectInfo termin)
    {
        // With a null `termin`, the dates page is only shown and nothing is preselected.
        if (termin != null)
            m_fristenPage.JumpSelect(person, termin);
        SetCurrentPage(m_fristenPage);
    }

    public void JumpToAufgabenVermerke(IObjectInfo person, IObjectInfo aufgabeinfo)
    {
        if (aufgabeinfo != null)
            m_aufgabenPage.JumpSelect(person, aufgabeinfo);
        SetCurrentPage(m_aufgabenPage);
    }
    
    @Override
    public void languageChange()
    {
        // Page titles are fixed German strings, so a language change re-applies the same texts.
        InitLanguage();
    }

    public void InitLanguage()
    {
        SetPageTitel(m_übersichtPage, "Übersicht");
        SetPageTitel(m_stammdatenPage, "Personalien");
        SetPageTitel(m_rechtsformPage, "Rechtsform");
        SetPageTitel(m_referenzPage, "Beteiligungen");
        SetPageTitel(m_anruflistePage, "Anrufliste");
        SetPageTitel(m_fristenPage, "Termine");
        SetPageTitel(m_aufgabenPage, "Aufgaben");
        SetPageTitel(m_fokoPage, "Forderungen");
        SetPageTitel(m_documentPage, "Dokumente");
        SetPageTitel(m_rechnungPage, "Rechnungen");
        SetPageTitel(m_BrowseProtokollPage, "Protokoll");
    }

    /**
     * Called from `InitDatabase` before the base initialisation; the shown code does not add the
     * receivables page back after removing it.
     */
    public void InitAusbaustufe()
    {
        if (!LizenzVerwaltung.IsFoko())
        {
            //Die Seite wird nur angezeigt, wenn der Mandant ein Foko-Modul besitzt.
            RemovePage(m_fokoPage);
        }
    }

    @Override
    public void DeinitDatabase()
    {
        super.DeinitDatabase();
        // Undoes the client-manager connection and the content-helper callback; the callback is
        // the one that `InitDatabase` connects.
        Network.GetClientManager().Disconnect(this);
        m_content_helper.DisconnectCallback();
    }

    @Override
    public void InitDatabase()
    {
        InitAusbaustufe();
        super.InitDatabase();
        // Changes to any of these five persistent classes are delivered through the content
        // helper's callback.
        m_content_helper.ConnectCallback(new Class[] {QPtPerson.class, QPtAnschrift.class, QPtTefax.class, QPtBankVerbindung.class, QPtEmail.class});
        // Every DTO update triggers `OnObjectStateChanged`.
        m_content_helper.ConnectUpdateDTO(() -> OnObjectStateChanged());
    }

    @Override
    public void OnNeuerTerminClicked()
    {
        m_fristenPage.OnTerminNeu();
    }

    @Override
    public void OnNeueAufgabeClicked()
    {
        m_aufgabenPage.OnAufgabeNeu();
    }

    @Override
    public void OnNeueWvClicked()
    {
        m_fristenPage.OnWvNeu();
    }

    @Override
    public IObjectInfo GetSelectedDocument()
    {
        // This widget never offers a selected document and always returns null.
        return null;
    }

    public void JumpToAnschrift(IObjectInfo person, IObjectInfo anschriftinfo)
    {
        // Addresses and tefax entries both live on the personal-data page, so both jumps select
        // there.
        if (anschriftinfo != null)
            m_stammdatenPage.JumpSelect(person, anschriftinfo);
        SetCurrentPage(m_stammdatenPage);        
    }

    public void JumpToTefax(IObjectInfo person, IObjectInfo tefax)
    {
        if (tefax != null)
            m_stammdatenPage.JumpSelect(person, tefax);
        SetCurrentPage(m_stammdatenPage);        
    }
}
