/*
 * Wizard that produces a letterhead layout file and its name. It begins on a selection page with
 * hidden navigation buttons, and the user chooses either to create or to import. The choice
 * replaces the later pages with one of two sequences: template, data, edit; or document import,
 * edit. The overridden next and back do page-specific work before and after the base navigation.
 * This includes handing the template or file on to the edit page, skipping an empty data page, and
 * showing the template page's toolbar component only while that page is shown. Callers read the
 * result from the edit page through GetLayoutName and GetLayoutFile.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.DirInputPage;
import de.zenlatro.gui.fenster.pages.LayoutAuswahlPage;
import de.zenlatro.gui.fenster.pages.LayoutBearbeitenPage;
import de.zenlatro.gui.fenster.pages.LayoutDataPage;
import de.zenlatro.gui.fenster.pages.LayoutTemplateHelper;
import de.zenlatro.gui.fenster.pages.LayoutTemplatePage;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

public class LayoutTemplateWizard extends SwingMyWizard
{
    protected static MessageInfo me_import_info ()
    {
        return new MessageInfo ("Briefkopf importieren", "Bitte beachten Sie, dass der zu importierende Briefkopf vollständig mit allen <font color=blue>Script -</font> und <font color=blue>Include - Anweisungen</font> auf dem Datenträger vorhanden sein muss" , 
                "Weiter", Modus.Hinweis,
                "Weiter zur Importseite. Sie können jederzeit die Importmodus durch Zurückschalten der Seite ändern");
    }
    
    LayoutAuswahlPage    m_layoutAuswahlPage    = new LayoutAuswahlPage();
    DirInputPage         m_docImportPage        = new DirInputPage();
    LayoutBearbeitenPage m_layoutBearbeitenPage = new LayoutBearbeitenPage();
    LayoutTemplatePage   m_layoutTemplatePage   = new LayoutTemplatePage();
    LayoutDataPage       m_layoutDataPage       = new LayoutDataPage();
    /**
     * Set once the import notice has been shown, so it appears at most once per wizard instance.
     */
    boolean              m_import_info          = false;

    public LayoutTemplateWizard()
    {
        SetFrameTitel("Briefkopf anlegen");
        AddPage(m_layoutAuswahlPage, "Auswahl");
        InstallPage(m_docImportPage, "Dokumentimport");
        InstallPage(m_layoutTemplatePage, "Templates");
        InstallPage(m_layoutDataPage, "Daten");
        InstallPage(m_layoutBearbeitenPage, "Bearbeiten");
        WidgetHelper.Center(this);
        // Same priority as GetSuffix (RTF, then DocX, else ODT), so the file filter matches the
        // extension of the copied temp file.
        if (LocalConfig.IsRTF())
        {
            m_docImportPage.SetImportSuffix("Dokument (*.rtf)", "*.rtf");
        }
        else if (LocalConfig.IsDocX())
        {
            m_docImportPage.SetImportSuffix("Dokument (*.docx) ", "*.docx");
        }
        else
        {
            m_docImportPage.SetImportSuffix("Dokument (*.odt)", "*.odt");
        }
        m_layoutAuswahlPage.ConnectErstellenButton(this, "OnErstellenClicked()");
        m_layoutAuswahlPage.ConnectImportButton(this, "OnImportClicked()");
        // Buttons stay hidden until the user chooses create or import; next shows them when
        // leaving the selection page.
        HideButtons();
        m_hilfe.SetHilfeParam("Hilfe zu 'Briefkopf erstellen'", "Hilfestellung zum Erstellen eines neuen Briefkopfs", "System.Briefkopf.erstellen", GetHelp());
        HideProgressbar();
    }

    @Override
    protected void next()
    {
        if (GetCurrentPage() == m_layoutAuswahlPage)
        {
            ShowButtons();
        }
        else if (GetCurrentPage() == m_layoutTemplatePage)
        {
            LayoutTemplateHelper template_helper = m_layoutTemplatePage.GetCurrentTemplate();
            m_layoutDataPage.SetTemplate(template_helper);
            RemoveToolbarComponent();
        }
        else if (GetCurrentPage() == m_docImportPage)
        {
            // The selected document is copied to a uniquely named temp file such as
            // "layoutfile.odt", and the edit page works on that copy. If this fails, the error is
            // shown and the method returns before super.next, so the wizard stays on the import
            // page.
            try
            {
                String selected_file = m_docImportPage.GetImportFile();
                String layout_file_name = FileHelper.GetUniqueFilename(LocalConfig.GetTempDir() + "/layoutfile." + GetSuffix());
                FileHelper.copyFile(selected_file, layout_file_name);
                m_layoutBearbeitenPage.SetLayoutFileName(layout_file_name);
            }
            catch (Exception e)
            {
                SwingMessageDialog.Error(e);
                return;
            }
        }
        else if (GetCurrentPage() == m_layoutDataPage)
        {
            // Scripts are replaced first; the edit page then receives the file this produces.
            m_layoutDataPage.ReplaceScripts();
            String filename = m_layoutDataPage.GetLayoutFile();
            m_layoutBearbeitenPage.SetLayoutFileName(filename);
        }
        super.next();

        // The recursive next runs the data-page branch above, so ReplaceScripts still runs and the
        // edit page still receives a file even when the data page is skipped.
        if (GetCurrentPage() == m_layoutDataPage)
        {
            // Skip the data page when it is empty
            if (m_layoutDataPage.IsEmpty())
                next();
        }
        else if (GetCurrentPage() == m_layoutTemplatePage)
        {
            m_layoutTemplatePage.ResizePage();
            SetToolbarComponent(m_layoutTemplatePage.GetToobarComponent());
        }
        
        CheckSize();
    }

    /**
     * Called at the end of both next and back, so the window gets extra space only while the
     * template or data page is shown.
     */
    private void CheckSize()
    {
        if (GetCurrentPage() == m_layoutTemplatePage || GetCurrentPage() == m_layoutDataPage)
            OnExtraSpace(0,50,0,100);
        else
            OnNormalSpace();
    }

    @Override
    protected void back()
    {
        if (GetCurrentPage() == m_layoutBearbeitenPage)
        {
            // The edit page can veto going back; the wizard then stays put.
            if (!m_layoutBearbeitenPage.CheckBackButton())
            {
                return;
            }
        }
        else if (GetCurrentPage() == m_layoutTemplatePage)
        {
            RemoveToolbarComponent();
        }
        // An empty data page is skipped here too, so going back from the edit page lands on the
        // template page.
        super.back();
        // Skip the data page when it is empty
        if (GetCurrentPage() == m_layoutDataPage)
        {
            if (m_layoutDataPage.IsEmpty())
                back();
        }
        if (GetCurrentPage() == m_layoutAuswahlPage)
        {
            HideButtons();
        }
        else if (GetCurrentPage() == m_layoutTemplatePage)
        {
            m_layoutTemplatePage.ResizePage();
            SetToolbarComponent(m_layoutTemplatePage.GetToobarComponent());
        }
        CheckSize();
    }

    private String GetSuffix() {
        if (LocalConfig.IsRTF())
            return "rtf";
        else if (LocalConfig.IsDocX())
            return "docx";
        else
            return "odt";
    }

    public void OnErstellenClicked()
    {
        // All four pages are removed first, so a user who goes back and switches between create
        // and import does not keep pages from the other sequence.
        RemovePages();
        AddErstellenPages();
        // Moves on from the selection page, which also shows the navigation buttons.
        next();
    }

    private void AddErstellenPages()
    {
        AddPage(m_layoutTemplatePage, "Template");
        AddPage(m_layoutDataPage, "Daten");
        AddPage(m_layoutBearbeitenPage, "Bearbeiten");
    }

    private void AddImportPages()
    {
        AddPage(m_docImportPage, "Import");
        AddPage(m_layoutBearbeitenPage, "Bearbeiten");
    }

    private void RemovePages()
    {
        RemovePage(m_layoutDataPage);
        RemovePage(m_layoutTemplatePage);
        RemovePage(m_layoutBearbeitenPage);
        RemovePage(m_docImportPage);
    }

    public void OnImportClicked()
    {
        if (m_import_info == false)
        {
            SwingMessageDialog.Do(me_import_info());
            m_import_info = true;
        }
        RemovePages();
        AddImportPages();
        next();
    }

    public void SetLayoutName(String name)
    {
        m_layoutBearbeitenPage.SetVorschlagName(name);
    }

    public String GetLayoutName()
    {
        return m_layoutBearbeitenPage.GetLayoutName();
    }

    public String GetLayoutFile()
    {
        return m_layoutBearbeitenPage.GetLayoutFile();
    }
}
