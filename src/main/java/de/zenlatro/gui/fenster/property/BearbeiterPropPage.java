/*
 * Tabbed dialog for editing one employee record held as an IObjectInfo. Its five sub-pages share
 * that object: each fills its controls from it in SetBearbeiterInfo and writes back into it in
 * GetBearbeiterInfo. Init prepares the postworkflow page and runs the base Init. For a non-null
 * object it then distributes the object and selects the name tab, or the postworkflow tab when the
 * extra parameter is SHOW_PAGE_BEA. CommitChanges writes all pages inside one client transaction,
 * unlocks the object, and restarts the local beA setup when that page reports a change; Exit
 * closes the postworkflow page and reloads the template cache.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.gui.fenster.pages.BearbeiterKalenderPage;
import de.zenlatro.gui.fenster.pages.BearbeiterNamePage;
import de.zenlatro.gui.fenster.pages.BearbeiterPostworkflowPage;
import de.zenlatro.gui.fenster.pages.BearbeiterRechtePage;
import de.zenlatro.gui.fenster.pages.BearbeiterVorschlagPage;
import de.zenlatro.jpa.bea.LocalBeaStartHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.List;

import persistent.IObjectInfo;

public class BearbeiterPropPage extends TabPropPage
{
    /**
     * Passed as extraparam to Init to open on the Postfächer/beA tab instead of the name tab.
     */
    public static final String SHOW_PAGE_BEA = "SHOW_PAGE_BEA";

    BearbeiterNamePage         m_bearbeiter_name_page        = new BearbeiterNamePage();
    BearbeiterVorschlagPage    m_bearbeiter_vorschlag_page   = new BearbeiterVorschlagPage();
    BearbeiterPostworkflowPage m_bearbeiter_postworkflow_page = new BearbeiterPostworkflowPage();
    BearbeiterKalenderPage     m_bearbeiter_kalender_page    = new BearbeiterKalenderPage();
    BearbeiterRechtePage       m_bearbeiter_rechte_page      = new BearbeiterRechtePage();
    /**
     * Set by SetBearbeiterInfo; CommitChanges writes into it and unlocks it afterwards.
     */
    private IObjectInfo        m_bearbeiter_info             = null;

    public BearbeiterPropPage()
    {
        // Tabs appear in this order, and GetBearbeiterInfo collects from the pages in the same
        // order.
        AddPage(m_bearbeiter_name_page, "Anmeldename");
        AddPage(m_bearbeiter_rechte_page, "Rechteverwaltung");
        AddPage(m_bearbeiter_vorschlag_page, "Einstellungen");
        AddPage(m_bearbeiter_kalender_page, "Kalender");
        AddPage(m_bearbeiter_postworkflow_page,
            "Postfächer/beA");
        m_hilfe.SetHilfeParam("Hilfe zu 'Mitarbeiter bearbeiten'",
            "Hilfestellung zur Bearbeitung des Namens, der Rechte und der "
                + "sonstigen Einstellungen zu einem ausgewählten Mitarbeiter",
            "System.Mitarbeiter.bearbeiten", m_hilfeButton);
    }

    @Override
    protected void CommitChanges()
    {
        try {
            // All page writes and the parameter below commit together; any exception rolls back
            // the whole set and is shown in an error dialog.
            Network.GetClientManager().StartTransaction();
            GetBearbeiterInfo(m_bearbeiter_info);
            // Every commit also sets this parameter to JA on the record.
            m_bearbeiter_info.SetParamText(
                "PARAM_BEARBEITER_NICHT_NACH_BEA_FRAGEN",
                "JA");
            Network.GetClientManager().EndTransaction();
            // The template cache is reloaded here only after a successful commit.
            Network.GetClientManager().ReloadVorlageCache();
        } catch (Exception e) {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
        }
        // Reached after both success and rollback, so the object is unlocked either way.
        m_bearbeiter_info.Unlock();
        // Runs whether or not the transaction succeeded.
        if (IsBeaChanged()) {
            LocalBeaStartHelper.InitSilent();
        }
    }

    private boolean IsBeaChanged()
    {
        return m_bearbeiter_postworkflow_page.IsBeaChanged();
    }

    @Override
    protected void RejectChanges()
    {
    }

    @Override
    public String GetFrameTitel()
    {
        return "Zenlatro Mitarbeiter bearbeiten";
    }

    @Override
    public boolean Init(IObjectInfo bearbeiterinfo)
    {
        // An empty extra parameter selects the name tab.
        return Init(bearbeiterinfo, "");
    }

    @Override
    public boolean Init(IObjectInfo bearbeiterinfo, String extraparam)
    {
        // The postworkflow page is prepared before the base Init runs, even when the object is
        // null.
        m_bearbeiter_postworkflow_page.InitPage();
        super.Init(bearbeiterinfo);
        // A null object returns false after the base Init has run, so no page receives data.
        if (bearbeiterinfo == null) {
            return false;
        }
        m_bearbeiter_name_page.Init();
        // Button state is set before the data is distributed; SetBearbeiterInfo then marks the
        // dialog unchanged.
        CheckButtonState();
        SetBearbeiterInfo(bearbeiterinfo);
        if (SHOW_PAGE_BEA.equals(extraparam)) {
            m_tab_control.SetCurrentPanel(m_bearbeiter_postworkflow_page);
        } else {
            m_tab_control.SetCurrentPanel(m_bearbeiter_name_page);
        }
        return true;
    }

    @Override
    public void Exit()
    {
        // The base exit runs first; then the postworkflow page closes and the template cache is
        // reloaded on every exit.
        super.Exit();
        m_bearbeiter_postworkflow_page.ExitPage();
        Network.GetClientManager().ReloadVorlageCache();
    }

    private void SetBearbeiterInfo(IObjectInfo bearbeiterinfo)
    {
        m_bearbeiter_info = bearbeiterinfo;
        m_bearbeiter_name_page.SetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_rechte_page.SetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_vorschlag_page.SetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_kalender_page.SetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_postworkflow_page.SetBearbeiterInfo(m_bearbeiter_info);
        // Loading data into the pages counts as no change.
        SetUnchanged();
    }

    private void GetBearbeiterInfo(IObjectInfo bearbeiterinfo)
        throws Exception
    {
        // Writes go into the field m_bearbeiter_info; a throw from any page skips the remaining
        // pages and reaches the rollback in CommitChanges.
        m_bearbeiter_name_page.GetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_rechte_page.GetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_vorschlag_page.GetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_kalender_page.GetBearbeiterInfo(m_bearbeiter_info);
        m_bearbeiter_postworkflow_page.GetBearbeiterInfo(m_bearbeiter_info);
    }

    @Override
    public List<SwingMyAction> GetActionList()
    {
        List<SwingMyAction> action_list = super.GetActionList();
        // The help action is appended after the base actions.
        action_list.add(m_hilfe.GetHelpAction());
        return action_list;
    }
}
