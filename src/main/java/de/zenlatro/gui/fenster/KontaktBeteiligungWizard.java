/*
 * Takes contact data, given as an address and a display name, into either a new person or an
 * existing one chosen from a list, and can add a participation in a file. The wizard starts on a
 * choice page, and each choice handler adds the pages for its path and then the participation page
 * when one is possible. Going back to the choice page removes those pages again. Participation
 * needs a file set through SetAkte; for an existing person, that person must also not already be
 * in the file's participant list. After the wizard finishes, callers read IsPersonNeu,
 * GetAuswahlPerson, IsBeteiligungAnAkte and GetBeteiligung.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.KontaktHelper;
import de.zenlatro.gui.fenster.pages.BeteiligungOptionalPage;
import de.zenlatro.gui.fenster.pages.PersonAuswahlPage;
import de.zenlatro.gui.fenster.pages.PersonNeuOderAuswahlPage;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class KontaktBeteiligungWizard extends PersonBaseWizard
{
    protected PersonNeuOderAuswahlPage m_personNeuOderAuswahlPage = new PersonNeuOderAuswahlPage();
    protected PersonAuswahlPage m_personAuswahlPage = new PersonAuswahlPage();
    protected BeteiligungOptionalPage m_beteiligungOptionPage = new BeteiligungOptionalPage();

    protected IObjectInfo m_browseinfo = null;
    protected IObjectInfo m_parentinfo = null;
    /**
     * false means the new-person path and true means the select-existing path; it is set by
     * OnPersonNeu and OnPersonAuswahl.
     */
    protected boolean m_person_auswahl = false;
    private String m_display_name = "";
    private String m_address = "";
    /**
     * Stays null until SetAkte is called, and while null no participation page is offered.
     */
    private IObjectInfo m_akte;
    /**
     * Empty until SetAkte replaces it, so until then every selected person counts as not yet
     * participating.
     */
    private List<IObjectInfo> m_beteiligte_personen_list = new LinkedList<>();

    public KontaktBeteiligungWizard()
    {
        InitKontaktdaten();
        SetFrameTitel("Kontaktdaten übernehmen");
        setPreferredSize(new Dimension(600, 450));
    }

    public void InitKontaktdaten()
    {
        // Only the choice page is added here; the other pages are passed to InstallPage and added
        // later by the choice handlers.
        AddPage(m_personNeuOderAuswahlPage, "");
        InstallPage(m_personRechtsformPage, "Rechtsform");
        InstallPage(m_personNamePage, "Name");
        InstallPage(m_personAnredePage, "Anrede");
        InstallPage(m_personAnschriftPage, "Anschrift");
        InstallPage(m_personKommunikationPage, "Kommunikation");
        InstallPage(m_personAuswahlPage, "Auswahl");
        InstallPage(m_beteiligungOptionPage, "Beteiligung");

        // The three pages share one person dummy, so they edit the same person data.
        m_personRechtsformPage.SetPersonDummy(m_person_dummy);
        m_personNamePage.SetPersonDummy(m_person_dummy);
        m_personAnredePage.SetPersonDummy(m_person_dummy);

        ShowPage(m_personNeuOderAuswahlPage);

        HideProgressbar();
        HideButtons();

        m_personNeuOderAuswahlPage.ConnectPersonNeu(this, "OnPersonNeu()");
        m_personNeuOderAuswahlPage.ConnectPersonAuswahl(this, "OnPersonAuswahl()");
        m_personAuswahlPage.ConnectPersonAuswahlChanged(this, "OnPersonAuswahlChanged()");
    }

    public void OnPersonNeu()
    {
        m_person_auswahl = false;
        AddPage(m_personRechtsformPage, "Rechtsform");
        AddPage(m_personNamePage, "Name");
        AddPage(m_personAnredePage, "anrede");
        AddPage(m_personAnschriftPage, "anschrift");
        AddPage(m_personKommunikationPage, "Kommunikation");
        // This is called after the path pages are added, so the participation page, when added,
        // comes last.
        AddBeteligungPageWennMöglich();
        next();
    }

    public void OnPersonAuswahl()
    {
        m_person_auswahl = true;
        AddPage(m_personAuswahlPage, "Auswahl");
        AddBeteligungPageWennMöglich();
        next();
    }

    public void OnPersonAuswahlChanged()
    {
        // The next button reads "Weiter" when a participation page follows the selection, and
        // "Fertigstellen" otherwise.
        if (IsBeteiligungMöglich())
        {
            GetNextButton().SetText("Weiter");
        }
        else
        {
            GetNextButton().SetText("Fertigstellen");
        }
    }

    public void AddBeteligungPageWennMöglich()
    {
        // The guard keeps the participation page from being added twice.
        if (IsVisiblePage(m_beteiligungOptionPage))
        {
            return;
        }
        if (IsBeteiligungMöglich())
        {
            AddPage(m_beteiligungOptionPage, "Beteiligung");
        }
    }

    private boolean IsBeteiligungMöglich()
    {
        if (m_akte == null)
        {
            return false;
        }
        if (!m_person_auswahl)
        {
            return true;
        }
        // An existing person can only be added if they are not already linked to the file.
        return IsAusgewählteNochNichtBeteiligt();
    }

    public boolean IsAusgewählteNochNichtBeteiligt()
    {
        // This uses GetAuswahlPerson, so a person picked through m_doppel_auswahl is checked too;
        // the match relies on IObjectInfo equality.
        return !m_beteiligte_personen_list.contains(GetAuswahlPerson());
    }

    @Override
    protected void CheckButtonState()
    {
        if (currentPage() == m_personNeuOderAuswahlPage)
        {
            HideButtons();
        }
        else
        {
            ShowButtons();
        }
        super.CheckButtonState();
    }

    @Override
    public void OnNextButtonClicked()
    {
        super.OnNextButtonClicked();
    }

    @Override
    protected void next()
    {
        // On the selection page, with no participation step possible, the wizard is finished with
        // accept().
        if (GetCurrentPage() == m_personAuswahlPage && !IsBeteiligungMöglich())
        {
            accept();
        }
        super.next();
    }

    @Override
    protected void back()
    {
        super.back();
        // After returning to the choice page, every path page is removed so the next choice builds
        // its sequence from scratch.
        if (GetCurrentPage() == m_personNeuOderAuswahlPage)
        {
            RemovePage(m_personRechtsformPage);
            RemovePage(m_personNamePage);
            RemovePage(m_personAnredePage);
            RemovePage(m_personAnschriftPage);
            RemovePage(m_personKommunikationPage);
            RemovePage(m_personAuswahlPage);
            RemovePage(m_beteiligungOptionPage);
        }
    }

    public boolean IsPersonNeu()
    {
        // A person counts as new only on the new-person path and when m_doppel_auswahl is null.
        return !m_person_auswahl && m_doppel_auswahl == null;
    }

    public void SetAddress(String address, String display_name)
    {
        m_address = address;
        m_display_name = display_name;

        // display_name must not be null; an empty name leaves the name fields on both pages
        // untouched.
        if (!display_name.isEmpty())
        {
            String vorname = KontaktHelper.GetVorname(m_display_name);
            String name = KontaktHelper.GetNachname(m_display_name);
            m_personAuswahlPage.SetPersonName(name, vorname);
            m_personNamePage.SetPersonName(name, vorname);
        }
    }

    /**
     * akte must not be null, because it is both stored and queried for its participant list.
     */
    public void SetAkte(IObjectInfo akte)
    {
        m_akte = akte;
        m_beteiligungOptionPage.SetAkte(akte);

        // Liste der bereits an der Akte beteiligten Personen
        m_beteiligte_personen_list = akte.GetObjectInfoList(6510);
    }

    public IObjectInfo GetAuswahlPerson()
    {
        // A non-null m_doppel_auswahl takes priority over the selection on m_personAuswahlPage.
        if (m_doppel_auswahl != null)
        {
            return m_doppel_auswahl;
        }
        return m_personAuswahlPage.GetAuswahlPerson();
    }

    public boolean IsBeteiligungAnAkte()
    {
        // All three conditions must hold: a file is set, participation is ticked on the page, and
        // the chosen person is not yet a participant.
        return m_akte != null && m_beteiligungOptionPage.IsBeteiligungAnAkte() && IsAusgewählteNochNichtBeteiligt();
    }

    /**
     * Fills the passed object from the participation page; any exception from the page goes to the
     * caller.
     */
    public void GetBeteiligung(IObjectInfo beteiligung) throws Exception
    {
        m_beteiligungOptionPage.GetBeteiligungInfo(beteiligung);
    }
}
