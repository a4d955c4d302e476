/*
 * German tab dialog for editing a booked claim, whose page set depends on a type value.
 * SetForderungInfo reads that type, rebuilds the tabs in the order the type needs and fills each
 * page; GetForderungInfo later writes back from the same pages, branching on the stored type. The
 * handlers keep pages in step while the user edits: a due-date change reaches the assignment and
 * interest pages, an interest-type change shows or hides the staffel page, and a catalog-number
 * change resizes the dialog. SetForderungInfo must run before GetForderungInfo, because the type
 * field starts at 0.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.gui.fenster.pages.ForderungAuswahlPage;
import de.zenlatro.gui.fenster.pages.ForderungPage;
import de.zenlatro.gui.fenster.pages.ForderungTypPage;
import de.zenlatro.gui.fenster.pages.ZinsVorlagePage;
import de.zenlatro.gui.fenster.pages.ZinsenPage;
import de.zenlatro.gui.laender.ForderungDialog;

import java.awt.Dimension;

import persistent.IObjectInfo;

public class ForderungDialogDE extends ForderungDialog
{
    ForderungTypPage m_forderungtypPage = new ForderungTypPage();
    ForderungPage m_forderungPage = new ForderungPage();
    MahnPageDE m_mahnpageDE = new MahnPageDE();
    ForderungAuswahlPage m_forderungAuswahlPage = new ForderungAuswahlPage();
    ZinsenPage m_zinsenPage = new ZinsenPage();
    ZinsVorlagePage m_zinsstaffelPage = new ZinsVorlagePage();
    /**
     * Written only by SetForderungInfo; the default 0 selects the non-100 branch in
     * GetForderungInfo.
     */
    int m_forderungTyp = 0;

    public ForderungDialogDE()
    {
        InitPage();

        setPreferredSize(new Dimension(500, 420));

        m_hilfe.SetHilfeParam("Hilfe zu 'Forderung bearbeiten'", 
        		"Hilfestellung zum nachträglichen Bearbeiten einer bereits eingebuchten Forderung", "Forderung.bearbeiten", m_hilfeButton);
    }

    private void InitPage()
    {
        // Initial tab order; SetForderungInfo removes these five pages and re-adds a subset, so
        // this order holds only until the first data load.
        AddPage(m_forderungtypPage, "Forderung Typ");
        AddPage(m_forderungPage, "Forderung");
        AddPage(m_mahnpageDE, "Mahnseite");
        AddPage(m_forderungAuswahlPage, "Kostenzuordnung");
        AddPage(m_zinsenPage, "Zinsen");

        m_forderungtypPage.ConnectRadioChanged(this, "OnTypChanged()");
        m_forderungtypPage.HideHauptforderung();
        m_forderungPage.ConnectDatumChanged(this, "OnFaelligkeitChanged()");
        m_mahnpageDE.ConnectKatalognummerChanged(this, "OnKatalogNummerChanged()");
        m_zinsenPage.ConnectZinsTypChanged(this, "OnZinstypChanged()");
    }

    @Override
    public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception
    {
        // Mirrors the page choice in SetForderungInfo: type 100 reads the claim, dunning and
        // interest pages, any other type reads the claim, assignment and interest pages. The type
        // page is never read back.
        if (m_forderungTyp == 100)
        {
            m_forderungPage.GetForderungInfo(forderungInfo);
            m_mahnpageDE.GetForderungInfo(forderungInfo);
            m_zinsenPage.GetForderungInfo(forderungInfo);
        }
        else
        {
            m_forderungPage.GetForderungInfo(forderungInfo);
            m_forderungAuswahlPage.GetForderungInfo(forderungInfo);
            m_zinsenPage.GetForderungInfo(forderungInfo);
        }

        // The staffel page writes into forderungInfo in both cases, but uses its own entries only
        // while individual interest is selected.
        if (m_zinsenPage.IsIndividuellerZins())
        {
            m_zinsstaffelPage.GetForderungInfo(forderungInfo);
        }
        else
        {
            m_zinsstaffelPage.GetEmptyForderungInfo(forderungInfo);
        }
    }

    @Override
    public void SetForderungInfo(IObjectInfo forderungInfo)
    {
        m_forderungTyp = forderungInfo.GetDatenInt(10019);

        // Clears all five pages so they can be added back in type-specific order; the staffel page
        // is not removed here.
        RemovePage(m_forderungtypPage);
        RemovePage(m_forderungPage);
        RemovePage(m_mahnpageDE);
        RemovePage(m_forderungAuswahlPage);
        RemovePage(m_zinsenPage);

        if (m_forderungTyp == 100)
        {
            SetFrameTitel("Forderung bearbeiten");

            AddPage(m_forderungPage, "Forderung");
            AddPage(m_mahnpageDE, "Mahndaten");
            AddPage(m_zinsenPage, "Zinsen");

            m_forderungPage.SetForderungInfo(forderungInfo);
            m_mahnpageDE.SetForderungInfo(forderungInfo);
            m_zinsenPage.SetForderungInfo(forderungInfo);
        }
        else
        {
            SetFrameTitel("Kostenforderung bearbeiten");

            // Any type other than 100 gets the type page first, followed by the claim, assignment
            // and interest pages.
            AddPage(m_forderungtypPage, "Kosten - Typ");
            AddPage(m_forderungPage, "Forderung");
            AddPage(m_forderungAuswahlPage, "Zuordnung");
            AddPage(m_zinsenPage, "Zinsen");

            m_forderungtypPage.SetForderungInfo(forderungInfo);
            m_forderungPage.SetForderungInfo(forderungInfo);
            m_forderungAuswahlPage.SetForderungInfo(forderungInfo);
            m_zinsenPage.SetForderungInfo(forderungInfo);

            // Seeds the assignment page with the stored due date, which OnFaelligkeitChanged does
            // later for each edit.
            m_forderungAuswahlPage.FälligkeitÜbernehmen(forderungInfo.GetDatenDate(2801).GetDate());
        }

        // The staffel page is always filled, but only shown as a tab when field 10004 equals 30.
        // Otherwise OnZinstypChanged can add it later.
        m_zinsstaffelPage.SetForderungInfo(forderungInfo);
        if (forderungInfo.GetDatenInt(10004) == 30)
        {
            AddPage(m_zinsstaffelPage, "Staffel");
        }

        // If the edit rule fails, every page and the OK button are disabled, which leaves the
        // dialog read-only.
        if (!forderungInfo.CheckRuleBearbeiten())
        {
            SetPagesEnabled(false);
            m_ok_button.SetEnabled(false);
        }
    }

    public void OnTypChanged()
    {
        // Checked in this order; if neither type is selected, the claim page is left unchanged.
        if (m_forderungtypPage.IsNebenforderung())
            m_forderungPage.SetNebenkostenforderung();
        else if (m_forderungtypPage.IsKostenforderung())
            m_forderungPage.SetKostenforderung();
    }

    public void OnZinstypChanged()
    {
        // The IsPage check keeps the tab from being added twice or removed when absent; the tab
        // shows exactly when individual interest is selected.
        boolean is_staffel_page = IsPage(m_zinsstaffelPage);
        if (is_staffel_page && !m_zinsenPage.IsIndividuellerZins())
        {
            RemovePage(m_zinsstaffelPage);
        }
        else if (!is_staffel_page && m_zinsenPage.IsIndividuellerZins())
        {
            AddPage(m_zinsstaffelPage, "Staffel");
        }
    }

    public void OnFaelligkeitChanged()
    {
        // Both pages get the same due date, so the assignment and interest pages cannot disagree
        // with the claim page.
        m_forderungAuswahlPage.FälligkeitÜbernehmen(m_forderungPage.GetFälligkeit());
        m_zinsenPage.FälligkeitÜbernehmen(m_forderungPage.GetFälligkeit());
    }

    public void OnKatalogNummerChanged()
    {
        CheckSize();
    }
    
    /**
     * Extra space (120 in the last argument) applies only on the dunning page when it has dunning
     * data. The IsExtraSpace check stops repeated catalog changes from adding it again, and any
     * other current page falls back to normal size.
     */
    protected void CheckSize()
    {
        if (GetCurrentPage() == m_mahnpageDE)
        {
            if (!m_mahnpageDE.IsMahnData())
            {
                OnNormalSpace();
            }
            else if (!IsExtraSpace())
            {
                OnExtraSpace(0, 0, 0, 120);
            }
        }
        else
        {
            OnNormalSpace();
        }
    }
}
