/*
 * Wizard that assigns a person, either newly created or chosen from existing ones. The first page
 * offers the two branches, and each branch handler rebuilds the page sequence. The new-person
 * branch adds legal form, name, salutation, address and communication pages, with a function page
 * only if assignment is enabled. The selection branch adds the selection page, with the assignment
 * page only if assignment is enabled. m_modus_neu, set by the branch, decides where
 * GetAuswahlPerson reads the result. m_zuordnung is read when a branch is chosen, so SetZuordnung
 * must come before that.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.PersonAuswahlPage;
import de.zenlatro.gui.fenster.pages.PersonNeuOderAuswahlPage;
import de.zenlatro.gui.fenster.pages.PersonZuordnenPage;

import java.awt.Dimension;

import persistent.IObjectInfo;

public class PersonZuordnungWizard extends PersonBaseWizard {

    private static final int AUSWAHL_HEIGHT = 600;

    PersonNeuOderAuswahlPage m_personNeuOderAuswahlPage = new PersonNeuOderAuswahlPage();

    PersonZuordnenPage m_personZuordnungPage = new PersonZuordnenPage();
    PersonAuswahlPage m_personAuswahlPage = new PersonAuswahlPage();

    /**
     * Decides whether the branch handlers add the function/assignment page and whether
     * GetFunktionsbezeichnung returns text.
     */
    private boolean m_zuordnung = true;
    /**
     * Set by the branch handlers: true for a new person, false for selecting an existing one.
     */
    private boolean m_modus_neu = false;

    public PersonZuordnungWizard() {
        SetFrameTitel("Person zuordnen");

        InitPersonZuordnung();

        // The first page's two signals start the branches.
        m_personNeuOderAuswahlPage.ConnectPersonAuswahl(this, "OnPersonAuswahl()");
        m_personNeuOderAuswahlPage.ConnectPersonNeu(this, "OnPersonNeu()");

        m_hilfe.SetHilfeParam("Hilfe zu 'Person zuordnen", "Hilfestellung beim Zuordnen von Personen als Vertreter, Ansprechpartner usw. ", "Person.vertreter", GetHelp());

        // The choice page shows no wizard buttons; next() shows them when leaving that page, and
        // back() hides them again.
        HideProgressbar();
        HideButtons();
        setMinimumSize(new Dimension(400, 400));

    }

    //----------------------------------------------------------------------------------------------------------------------
    public void InitPersonZuordnung() {

        // Only the choice page is added to the sequence here. The branch handlers remove the other
        // pages and add back those of the chosen path.
        AddPage(m_personNeuOderAuswahlPage, "");
        InstallPage(m_personRechtsformPage, "Rechtsform");
        InstallPage(m_personNamePage, "Name");
        InstallPage(m_personAnredePage, "Anrede");
        InstallPage(m_personAnschriftPage, "Anschrift");
        InstallPage(m_personKommunikationPage, "Kommunikation");
        InstallPage(m_personZuordnungPage, "Zuordnung");
        InstallPage(m_personAuswahlPage, "Auswahl");

        // The first three creation pages share the inherited m_person_dummy, so they all edit the
        // same draft person.
        m_personRechtsformPage.SetPersonDummy(m_person_dummy);
        m_personNamePage.SetPersonDummy(m_person_dummy);
        m_personAnredePage.SetPersonDummy(m_person_dummy);

        m_personZuordnungPage.SetFunktionAuswahl();

        ShowPage(m_personNeuOderAuswahlPage);

        CheckButtonState();
    }

    @Override
    public void OnNextButtonClicked() {
        // Next on the choice page counts as choosing a new person; on other pages the base class
        // navigation runs.
        if (GetCurrentPage() == m_personNeuOderAuswahlPage) {
            OnPersonNeu();
        } else {
            super.OnNextButtonClicked();
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonNeu() {
        // Removing every branch page first lets the user go back and switch branches without
        // leftover or duplicated pages.
        RemovePage(m_personRechtsformPage);
        RemovePage(m_personNamePage);
        RemovePage(m_personAnredePage);
        RemovePage(m_personAnschriftPage);
        RemovePage(m_personKommunikationPage);
        RemovePage(m_personZuordnungPage);
        RemovePage(m_personAuswahlPage);
        AddPage(m_personRechtsformPage, "Rechtsform");
        AddPage(m_personNamePage, "Name");
        AddPage(m_personAnredePage, "Anrede");
        AddPage(m_personAnschriftPage, "Anschrift");
        AddPage(m_personKommunikationPage, "Kommunikation");
        // The assignment page is titled "Funktion" here and is added only when assignment is
        // enabled.
        if (m_zuordnung) {
            AddPage(m_personZuordnungPage, "Funktion");
        }
        m_modus_neu = true;
        // Moves from the choice page to the first page just added; next() then shows the buttons.
        next();
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonAuswahl() {

        RemovePage(m_personRechtsformPage);
        RemovePage(m_personNamePage);
        RemovePage(m_personAnredePage);
        RemovePage(m_personAnschriftPage);
        RemovePage(m_personKommunikationPage);
        RemovePage(m_personAuswahlPage);
        RemovePage(m_personZuordnungPage);
        // Selection path: the selection page, followed by the assignment page only when assignment
        // is enabled.
        AddPage(m_personAuswahlPage, "");
        if (m_zuordnung) {
            AddPage(m_personZuordnungPage, "");
        }
        m_modus_neu = false;
        next();
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Setzen von Parametern
     */
    //----------------------------------------------------------------------------------------------------------------------
    public void SetZuordnung(final boolean on) {
        // Takes effect only for a branch chosen after this call.
        m_zuordnung = on;

    }

    //----------------------------------------------------------------------------------------------------------------------
    public void SetZuordnungTitel(final String titel) {
        m_personZuordnungPage.SetTitel(titel);
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Abfragen von Parametern
     */
    //----------------------------------------------------------------------------------------------------------------------
    public boolean IsPersonNeu() {
        // Also true in selection mode when the inherited m_doppel_auswahl is set.
        return m_modus_neu || (m_doppel_auswahl != null);
    }

    //----------------------------------------------------------------------------------------------------------------------
    public IObjectInfo GetAuswahlPerson() {
        // In creation mode the result is the inherited m_doppel_auswahl; otherwise it is the
        // selection page's person.
        if (m_modus_neu) {
            return m_doppel_auswahl;
        } else {
            return m_personAuswahlPage.GetAuswahlPerson();
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    public String GetFunktionsbezeichnung() {
        // Returns an empty string when assignment is disabled, since no function page was shown.
        if (m_zuordnung) {
            return m_personZuordnungPage.GetFunktionText();
        } else {
            return "";
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Navigation zwischen den Seiten
     */

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    protected void back() {
        super.back();
        // Returning to the choice page hides the buttons again and shrinks the window with pack.
        if (currentPage() == m_personNeuOderAuswahlPage) {
            HideButtons();
            pack();
        }
    }

    private void CheckSize() {
    }

    //----------------------------------------------------------------------------------------------------------------------
    @Override
    protected void next() {
        // Read before super.next(), because afterwards currentPage() already returns the new page.
        boolean from_first_page = (currentPage() == m_personNeuOderAuswahlPage);

        super.next();

        if (from_first_page) {
            ShowButtons();
            pack();
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    @Override
    protected void CheckButtonState() {
        super.CheckButtonState();
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void SetRechtsform(final String rechtsform) {

        // Gives the legal form to both the creation page and the selection page, so either branch
        // starts with it.
        m_personRechtsformPage.SetRechtsform(rechtsform);
        m_personAuswahlPage.SetRechtsform(rechtsform);
    }
}
