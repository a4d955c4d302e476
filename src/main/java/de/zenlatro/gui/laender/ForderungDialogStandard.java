/*
 * Fallback claim dialog with claim, assignment and interest pages. SetForderungInfo stores the
 * type, fills the pages and shows the assignment tab only for types other than 100.
 * GetForderungInfo reads back from the pages matching that stored type.
 */
package de.zenlatro.gui.laender;

import de.zenlatro.gui.fenster.pages.ForderungAuswahlPage;
import de.zenlatro.gui.fenster.pages.ForderungPage;
import de.zenlatro.gui.fenster.pages.ZinsenPage;

import persistent.IObjectInfo;

public class ForderungDialogStandard extends ForderungDialog
{
    ForderungPage m_forderungPage = new ForderungPage();
    ForderungAuswahlPage m_forderungAuswahlPage = new ForderungAuswahlPage();
    ZinsenPage m_zinsenPage = new ZinsenPage();
    int m_forderungTyp = 0;

    public ForderungDialogStandard()
    {
        InitPage();
    }
    
    private void InitPage()
    {
        AddPage(m_forderungPage, "Forderung");
        AddPage(m_forderungAuswahlPage, "Kostenzuordnung");
        AddPage(m_zinsenPage, "Zinsen");
        m_forderungPage.ConnectDatumChanged(this, "OnFaelligkeitChanged()");
    }

    @Override
    public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception
    {
        // Branches on the type stored by SetForderungInfo, so that method must run first; type 100
        // skips the assignment page.
        if (m_forderungTyp == 100)
        {
            m_forderungPage.GetForderungInfo(forderungInfo);
            m_zinsenPage.GetForderungInfo(forderungInfo);

        }
        else
        {
            m_forderungPage.GetForderungInfo(forderungInfo);
            m_forderungAuswahlPage.GetForderungInfo(forderungInfo);
            m_zinsenPage.GetForderungInfo(forderungInfo);
        }
    }

    @Override
    public void SetForderungInfo(IObjectInfo forderungInfo)
    {
        m_forderungTyp = forderungInfo.GetDatenInt(10019);

        // The claim page stays in place; only the two following tabs are removed, so they can be
        // re-added after it in type-specific order.
        RemovePage(m_forderungAuswahlPage);
        RemovePage(m_zinsenPage);

        if (m_forderungTyp == 100)
        {
            m_forderungPage.SetForderungInfo(forderungInfo);
            m_zinsenPage.SetForderungInfo(forderungInfo);

            AddPage(m_zinsenPage, "Zinsen");
        }
        else
        {
            m_forderungPage.SetForderungInfo(forderungInfo);
            m_forderungAuswahlPage.SetForderungInfo(forderungInfo);
            m_zinsenPage.SetForderungInfo(forderungInfo);

            AddPage(m_forderungAuswahlPage, "Zuordnung");
            AddPage(m_zinsenPage, "Zinsen");

            m_forderungAuswahlPage.FälligkeitÜbernehmen(forderungInfo.GetDatenDate(2801).GetDate());
        }

        // A failed edit rule disables all pages and the OK button.
        if (!forderungInfo.CheckRuleBearbeiten())
        {
            SetPagesEnabled(false);
            m_ok_button.SetEnabled(false);
        }
    }

    /**
     * Only the interest page follows due-date edits here; the assignment page keeps the date it
     * got during SetForderungInfo.
     */
    public void OnFaelligkeitChanged()
    {
        m_zinsenPage.FälligkeitÜbernehmen(m_forderungPage.GetFälligkeit());
    }
}
