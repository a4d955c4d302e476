/*
 * Shows a tabbed dialog for editing a document's status, where SetDocInfo decides from the
 * document's data which of the five tabs stay and fills the remaining ones. GetDocInfo later
 * writes back only the name page and, unless m_is_posteingang is set, the shipping status page. A
 * print button prints the shipping protocol and is shown only while the protocol tab is active.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.DocNameStatusPage;
import de.zenlatro.gui.fenster.pages.DocVersandProtokollPage;
import de.zenlatro.gui.fenster.pages.DocVersandStatusPage;
import de.zenlatro.gui.fenster.pages.DocWeiterPage;
import de.zenlatro.gui.fenster.pages.LesebestaetigungStatusPage;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import javax.swing.JPanel;

import persistent.IObjectInfo;

public class DocumentBearbeitenDialog extends SwingMyTabDialog {

    protected DocNameStatusPage m_nameStatusPage = new DocNameStatusPage();
    protected DocVersandStatusPage m_versandStatusPage = new DocVersandStatusPage();
    protected DocVersandProtokollPage m_versandProtokollPage = new DocVersandProtokollPage();
    protected LesebestaetigungStatusPage m_mailLesebestaetigungPage = new LesebestaetigungStatusPage();
    protected DocWeiterPage m_weitere_page = new DocWeiterPage();

    protected boolean m_is_posteingang = false;

    public DocumentBearbeitenDialog() {
        SetFrameTitel("Dokumentstatus bearbeiten");

        AddPage(m_nameStatusPage,"Name");
        AddPage(m_versandStatusPage,"Versand");
        AddPage(m_mailLesebestaetigungPage,"Lesebestätigung");
        AddPage(m_versandProtokollPage,"Protokoll");
        AddPage(m_weitere_page,"Weitere");

        m_print_button.ConnectClicked(() -> OnPrintProtokoll());
        m_nameStatusPage.SetDoctypePage();

        //Hilfe
        m_hilfe.SetHilfeParam("Hilfe zu 'Dokumentstatus bearbeiten'","Hilfestellung zum Bearbeiten des Status (Namen, Postversandstatus ..) eines Dokuments","Dokument.status.bearbeiten",m_hilfeButton);
    }

    private void OnPrintProtokoll() {
        String print_text = m_versandProtokollPage.GetPrintProtokoll();
        PrintDialog.SetExportTitel("Versandprotokoll");
        PrintDialog.PrintText(print_text);
    }

    public void SetDocInfo(IObjectInfo docinfo) {
        // The protocol tab is removed unless key 18808 reads true; only a kept tab receives the
        // document.
        if (!docinfo.GetDatenBool(18808)) {
            RemovePage(m_versandProtokollPage);
        }
        else {
            m_versandProtokollPage.SetDocInfo(docinfo);
        }

        //Daten fuer die Seite "Weitere" vorladen
        new PrefetchHelper()
                .AddDataPrefetch(docinfo, new int[] {
                        18829,
                        18829,
                        18855
                }).RunPrefetchSync();
        // The prefetch runs synchronously before this check so the values read here are loaded;
        // the Weitere tab stays if any of the four keys reads true.
        boolean weitere = docinfo.GetDatenBool(18827) ||
                docinfo.GetDatenBool(18829) ||
                docinfo.GetDatenBool(18855) ||
                docinfo.GetDatenBool(18856);

        if (!weitere) {
            RemovePage(m_weitere_page);
        }
        else {
            m_weitere_page.SetDocInfo(docinfo);
        }

        // The browse info from key 1908 is given to the name page before the document itself.
        IObjectInfo browseinfo = docinfo.GetDatenObject(1908);
        m_nameStatusPage.SetBrowseInfo(browseinfo);
        m_nameStatusPage.SetDocInfo(docinfo);

        // Key 18720 equal to 30 sets m_is_posteingang, which removes the shipping tab here and
        // makes GetDocInfo skip that page later.
        m_is_posteingang = docinfo.GetDatenInt(18720)==30 ? true : false;
        if (m_is_posteingang)
            RemovePage(m_versandStatusPage);
        m_versandStatusPage.SetDocInfo(docinfo);

        if (m_mailLesebestaetigungPage.ShouldPageBeVisible(docinfo)) {
            m_mailLesebestaetigungPage.SetDocInfo(docinfo);
        }
        else {
            RemovePage(m_mailLesebestaetigungPage);
        }

        // Without edit rights all pages and the OK button are disabled, so the data can be viewed
        // but not confirmed.
        if (!docinfo.CheckRuleBearbeiten()) {
            SetPagesEnabled(false);
            m_ok_button.SetEnabled(false);
        }
    }

    public void GetDocInfo(IObjectInfo docinfo) throws Exception{
        // Must follow SetDocInfo, since m_is_posteingang is only set there and starts as false.
        m_nameStatusPage.GetDocInfo(docinfo);
        if (!m_is_posteingang)
            m_versandStatusPage.GetDocInfo(docinfo);
    }

    @Override
    public void OnPageActivated(JPanel page) {
        super.OnPageActivated(page);
        // After the base handling, the print button is shown only on the protocol tab.
        m_print_button.SetVisible(page==m_versandProtokollPage);
    }
}
