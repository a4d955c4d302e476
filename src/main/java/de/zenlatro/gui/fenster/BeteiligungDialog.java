/*
 * Tabbed dialog for editing a Beteiligung. Loading is asynchronous: SetBeteiligungInfo prefetches
 * data of the Beteiligung and its person, and only the finish callback fills the Beteiligung and
 * Betreff pages. If the Beteiligung page reports a Rechtsanwalt, the callback also adds a beA
 * Postfach page. GetBeteiligungInfo later writes every shown page back, including the person's
 * safe ID when that page was added.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.gui.fenster.pages.BeteiligungPage;
import de.zenlatro.gui.fenster.pages.BetreffPage;
import de.zenlatro.gui.fenster.pages.PersonSafeIDPage;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class BeteiligungDialog extends SwingMyTabDialog
{
    protected String TEXT_OK_TOOL = "<p>Übernimmt die Änderungen an der Beteiligung</p>";
    protected String TEXT_OK_WTHIS = "<b>Übernehmen</b><p>Übernimmt die Änderungen an der Beteiligung. </p>";

    protected String TITEL_BETEILIGUNG = "Beteiligung";
    protected String TITEL_BETREFF = "Betreff";
    protected String TITEL_SAFEID = "beA Postfach";

    protected BeteiligungPage m_beteiligungPage = new BeteiligungPage();
    protected BetreffPage m_betreffPage = new BetreffPage();

    protected PersonSafeIDPage m_person_safeid_page = new PersonSafeIDPage();

    protected IObjectInfo m_beteilgiungInfo = null;
    protected IObjectInfo m_person = null;

    /**
     * Decided once when loading finishes and reused by GetBeteiligungInfo, so write-back touches
     * the safe ID page exactly when it was added. It stays false until the prefetch has completed.
     */
    private boolean m_person_is_rechtsanwalt;

    public BeteiligungDialog()
    {
        SetFrameTitel("Beteiligung bearbeiten");

        AddPage(m_beteiligungPage, TITEL_BETEILIGUNG);
        AddPage(m_betreffPage, TITEL_BETREFF);

        m_hilfe.SetHilfeParam("Hilfe zu 'Beteiligung bearbeiten'", "Hilfestellung zum nachträglichen Bearbeiten des Beteiligungsverhältnisses einer Person an einer Akte", "Person.beteiligen", m_hilfeButton);

        // The safe ID page is configured here, although it is only added to the dialog later, and
        // only for a Rechtsanwalt.
        m_person_safeid_page.SetBeteiligungBearbeiten();
    }

    public void SetBeteiligungInfo(IObjectInfo beteiligung)
    {
        IObjectInfo person = beteiligung.GetDatenObject(21201);
        // The finish call is wrapped in SwingBasic.Run, so the pages are filled through that
        // helper rather than directly inside the prefetch callback. This method returns before the
        // dialog holds any data.
        new PrefetchHelper().AddDataPrefetch(beteiligung,
                                             new int[]{21206, 21207, 21219, 21209, 21210, 21211, 21212, 21213, 21214, 21215, 21216,
                                                       21224, 21225, 21226, 21227, 21228, 21218}
                                 ).AddDataPrefetch(person,
                                                     new int[]{1161, 1152, 1163}
                                 ).SetFinishCall(() -> SwingBasic.Run(() -> SetBeteiligungFinished(beteiligung))).RunPrefetch();
    }

    private void SetBeteiligungFinished(IObjectInfo beteiligung)
    {
        m_beteilgiungInfo = beteiligung;
        m_person = beteiligung.GetDatenObject(21201);
        m_beteiligungPage.SetBeteiligungInfo(beteiligung);
        m_betreffPage.SetBeteiligungInfo(beteiligung);

        // Must follow SetBeteiligungInfo on the page, because IsRechtsanwalt is asked of the page
        // that was just filled.
        m_person_is_rechtsanwalt = m_beteiligungPage.IsRechtsanwalt();

        if (m_person_is_rechtsanwalt && m_person != null)
        {
            AddPage(m_person_safeid_page, TITEL_SAFEID);
            m_person_safeid_page.SetPerson(m_person);

            BeaSafeIdParam beteiligung_safe_id = beteiligung.GetDataInfo(21240).GetBeaSafeIdParam();
            BeaSafeIdParam person_safe_id = m_person.GetDataInfo(1192).GetBeaSafeIdParam();

            // The safe ID stored on the Beteiligung wins; only when it is empty is the person's
            // own safe ID preselected.
            if (!beteiligung_safe_id.IsEmpty())
                m_person_safeid_page.SelectSafeId(beteiligung_safe_id);
            else
                m_person_safeid_page.SelectSafeId(person_safe_id);
        }
    }

    public void GetBeteiligungInfo(IObjectInfo beteiligungInfo) throws Exception
    {
        m_beteilgiungInfo = beteiligungInfo;

        m_beteiligungPage.GetBeteiligungInfo(beteiligungInfo);
        m_betreffPage.GetBeteiligungInfo(beteiligungInfo);

        if (m_person_is_rechtsanwalt && m_person != null)
        {
            m_person_safeid_page.GetPersonInfo(m_person);
            m_person_safeid_page.GetBeteiligungInfo(beteiligungInfo);
        }
    }
}
