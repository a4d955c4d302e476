/*
 * Runs a two-step wizard for adding a court-type institution to a file. The first page offers two
 * buttons, and each handler sets a matching filter on m_gerichtAuswahlPage before advancing, so
 * the second page already knows what to list when it appears. The wizard's own buttons are hidden
 * on the first page and shown on the second. Callers pass a country code through InitLandIso
 * before showing the wizard, then read the chosen key, the addition text and the template object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.GerichtAuswahlPage;
import de.zenlatro.gui.fenster.pages.InstitutionBestimmenPage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class InstitutionBeteiligenWizard extends SwingMyWizard
{

    GerichtAuswahlPage m_gerichtAuswahlPage = new GerichtAuswahlPage();
    InstitutionBestimmenPage m_institutionBeteiligungPage = new InstitutionBestimmenPage();

    public InstitutionBeteiligenWizard()
    {
        SetFrameTitel("Institution beteiligen");

        // The order of AddPage calls fixes the page order, and OnGerichtClicked and OnStaClicked
        // rely on next() landing on m_gerichtAuswahlPage.
        AddPage(m_institutionBeteiligungPage, "");
        AddPage(m_gerichtAuswahlPage, "");

        // Handlers are bound by method-name strings, so these must match the public no-argument
        // methods below.
        m_institutionBeteiligungPage.ConnectGerichtClicked(this, "OnGerichtClicked()");
        m_institutionBeteiligungPage.ConnectStaClicked(this, "OnStaClicked()");

        HideProgressbar();

        m_hilfe.SetHilfeParam("Hilfe zu 'Institution beteiliten'",
                "Hilfestellung zum Beteiligen einer Institution (Gericht, StA) an einer Akte.",
                "Institution.beteiligen", GetHelp());
    }

    @Override
    protected void CheckButtonState()
    {
        super.CheckButtonState();
        // The first page moves on through its own buttons, so the wizard's navigation buttons are
        // hidden there.
        if (currentPage() == m_institutionBeteiligungPage)
        {
            HideButtons();
            HideProgressbar();
        }
        else
        {
            ShowButtons();
            HideProgressbar();
        }
    }

    public void InitLandIso(String land_iso)
    {
        m_institutionBeteiligungPage.InitLandIso(land_iso);
        m_gerichtAuswahlPage.InitLandIso(land_iso);
    }

    public long GetGerichtKey()
    {
        return m_gerichtAuswahlPage.GetGericht();
    }

    public IObjectInfo GetBeteilgungVorlage()
    {
        return m_institutionBeteiligungPage.GetBeteiligungsVorlage();
    }

    public boolean IsAuswahlMöglich()
    {
        return m_institutionBeteiligungPage.IsAuswahlMöglich();
    }

    public void OnGerichtClicked()
    {
        // The filter is set before next() so the selection page is configured when it becomes
        // current.
        m_gerichtAuswahlPage.SetGerichtOnly();
        next();
    }

    public void OnStaClicked()
    {
        m_gerichtAuswahlPage.SetStaOnly();
        next();
    }

    public String GetGerichtZusatz()
    {
        return m_gerichtAuswahlPage.GetZusatz();
    }

    @Override
    protected void next()
    {
        super.next();
        // CheckPages runs after super.next() so currentPage() already returns the new page.
        CheckPages();
    }

    @Override
    protected void back()
    {
        super.back();
        CheckPages();
    }

    private void CheckPages()
    {
        if (currentPage() == m_institutionBeteiligungPage)
        {
            HideButtons();
        }
        else
        {
            ShowButtons();
        }
        // pack() resizes the window because showing or hiding the buttons changes its layout.
        pack();

    }
}
