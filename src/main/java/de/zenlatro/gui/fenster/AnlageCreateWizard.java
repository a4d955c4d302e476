/*
 * Runs a modeless wizard that picks one or more documents as attachments for a given document. The
 * first page chooses the source. Choosing the current Akte removes the Akte page and loads that
 * Akte's documents directly; otherwise the Akte chosen on the next page feeds the document page.
 * next() prepares each following page from the current one and refuses to advance while nothing is
 * selected. The last page receives the document and the selection, and GetCreateParam or
 * GetCreateParamList read the result from it. A preview checkbox, shown only on the document page,
 * opens a shared preview window, and its state is saved in LocalConfig.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.pages.AkteAuswahlPage;
import de.zenlatro.gui.fenster.pages.AnlageNameStempelPage;
import de.zenlatro.gui.fenster.pages.ContentAuswahlPage;
import de.zenlatro.jpa.param.AnlageCreateParam;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

/**
 * <h1>AnlageCreateWizard</h1>
 * <p>
 * Wizard zum Hinzufügen von Anlagen zu einem Dokument.
 * <p>
 * 
 */

@SuppressWarnings("serial")
public class AnlageCreateWizard extends SwingMyWizard {

    /**
     * LocalConfig key that stores the inverse of the preview checkbox, so true means the preview
     * was left off.
     */
    private static final String CHECK_HIDE_ANLAGE_ANLEGEN_VORSCHAU = "CHECK_HIDE_ANLAGE_ANLEGEN_VORSCHAU";
    // Pages
    AuswahlZweiOptionenDialog m_woherAuswahlPage = new AuswahlZweiOptionenDialog();
    AkteAuswahlPage m_akteAuswahlPage = new AkteAuswahlPage();
    /**
     * Created in the constructor because its single- or multi-selection mode comes from the
     * eine_auswahl argument.
     */
    ContentAuswahlPage m_docAuswahlPage = null;
    AnlageNameStempelPage m_nameStempelPage = new AnlageNameStempelPage();

    // Controls
    CheckBoxControl m_vorschau_check = new CheckBoxControl(new JCheckBox("Vorschau"));
    // dyn
    private IObjectInfo m_akte;
    /**
     * Document the attachments belong to; it is handed to the name/stamp page before that page is
     * shown.
     */
    private IObjectInfo m_doc;
    private boolean m_eigene_akte;

    public AnlageCreateWizard(IObjectInfo document, boolean eine_auswahl) {
        super(true);
        m_doc = document;
        // InitWizard formats text from this object into option one, so it must be set first and
        // must not be null.
        m_akte = m_doc.GetDatenObject(1908);
        // Must exist before InitWizard adds it as a page; eine_auswahl later decides which branch
        // next() takes on this page.
        m_docAuswahlPage = new ContentAuswahlPage(eine_auswahl);
        SetFrameTitel("Anlage hinzufügen");
        InitWizard();
        HideProgressbar();
    }

    public AnlageCreateWizard SetDocument(IObjectInfo doc) {
        return this;
    }

    private void InitWizard() {
        // next() identifies pages by reference, so each step there depends on these four
        // instances.
        AddPage(m_woherAuswahlPage, "Ziel bestimmen");
        AddPage(m_akteAuswahlPage, "Akte auswählen");
        AddPage(m_docAuswahlPage, "Dok auswählen");
        AddPage(m_nameStempelPage, "Stempel");

        // Seite : woherAuswahl
        m_woherAuswahlPage.SetOptionEins("Aktuelle Akte auswählen",
                StringHelper.Format(
                        "Wenn Sie hier klicken, werden die Dokumente der Akte %s zur Auswahl angeboten.",
                        m_akte.GetItemText(18441)));
        m_woherAuswahlPage.SetOptionZwei("Eine andere Akte auswählen",
                "Sie können eine beliebige andere Akte auswählen. Die Dokumente dieser Akte werden anschließend zur Akte angeboten.");
        m_woherAuswahlPage.SetHinweis("");
        // Both options advance at once, so picking an option acts as the Weiter click.
        m_woherAuswahlPage.ConnectOptionEins(() -> OnWeiterClicked(m_woherAuswahlPage));
        m_woherAuswahlPage.ConnectOptionZwei(() -> OnWeiterClicked(m_woherAuswahlPage));

        // Seite : docAuswahlPage
        AddToolbarButton(m_vorschau_check.GetComponent(), 0);
        // Hidden at start; next() shows it only while the document page is current.
        m_vorschau_check.SetVisible(false);
        // The handler is given by name, so this string must match the public method below.
        m_vorschau_check.ConnectChecked(this, "OnVorschauChecked()");

        ConnectClose(this, "OnCloseWizard()");
        // Paired with the Disconnect in OnCloseWizard.
        VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");

        // Modeless, so the preview window stays usable while the wizard is open.
        setModalityType(Dialog.ModalityType.MODELESS);
    }

    /**
     * Opening the preview pushes the current selection into it, then queues toFront on the event
     * thread so the wizard ends up above the preview; the setting is saved in both branches.
     */
    public void OnVorschauChecked() {
        if (m_vorschau_check.IsChecked()) {
            VorschauWindow.OpenVorschau();
            // immer updaten
            m_docAuswahlPage.OnContentChanged();
            // Wizard nach dem Öffnen der Vorschau wieder in den Vordergrund holen
            SwingUtilities.invokeLater(() -> {
                toFront();
            });
        }
        else {
            VorschauWindow.CloseVorschau();
        }
        LocalConfig.SetBoolean(CHECK_HIDE_ANLAGE_ANLEGEN_VORSCHAU, !m_vorschau_check.IsChecked());
    }

    /**
     * Only while the wizard is visible does a preview closed by other means uncheck the box and
     * record the preview as hidden.
     */
    public void OnVorschauClosed() {
        if (isShowing()) {
            m_vorschau_check.SetChecked(false);
            LocalConfig.SetBoolean(CHECK_HIDE_ANLAGE_ANLEGEN_VORSCHAU, true);
        }
    }

    public void OnCloseWizard() {
        // Disconnecting first keeps OnVorschauClosed from running for the preview the wizard
        // closes itself.
        VorschauWindow.Disconnect(this);
        VorschauWindow.CloseVorschau();
    }

    @Override
    protected void next() {
        // Each branch prepares the page that follows; a return skips super.next() and leaves the
        // user on the current page.
        if (GetCurrentPage() == m_woherAuswahlPage) { // Woherdokumente

            // Aktuelle Akte: die Akte-Auswahl entfällt, die Dokumente
            // der aktuellen Akte werden direkt angeboten
            if (m_woherAuswahlPage.IsOptionEins()) {
                // With the Akte page removed, super.next() lands directly on the document page.
                RemovePage(m_akteAuswahlPage);
                m_docAuswahlPage.SetContent(GetDokList(m_akte));
            }

            // From here on the user cannot go back to the source choice.
            GetBackButton().SetVisible(false);

        }
        else if (GetCurrentPage() == m_akteAuswahlPage) { // Akte wählen
            // If no Akte was chosen, GetDokList hands the document page an empty list.
            IObjectInfo akte = m_akteAuswahlPage.GetAuswahlAkte();
            m_docAuswahlPage.SetContent(GetDokList(akte));
        }
        else if (GetCurrentPage() == m_docAuswahlPage) { // Dok auswählen
            if (m_docAuswahlPage.IsSingleAuswahl()) {
                IObjectInfo anlage = m_docAuswahlPage.GetSelectedContent();
                // Nothing is selected in single mode, so the wizard stays on this page.
                if (anlage == null) {
                    return;
                }
                m_nameStempelPage.SetDoc(m_doc);
                m_nameStempelPage.SetAnlage(anlage);
            }
            else {
                List<IObjectInfo> anlagen_list = m_docAuswahlPage.GetCheckedList();
                // No document is checked in multi mode, so the wizard stays on this page.
                if (anlagen_list.isEmpty()) {
                    return;
                }
                m_nameStempelPage.SetDoc(m_doc);
                m_nameStempelPage.SetAnlagenList(anlagen_list);
            }
        }
        super.next();
        // Runs after super.next() so it reflects the page now shown.
        m_vorschau_check.SetVisible(GetCurrentPage() == m_docAuswahlPage);
    }

    private List<IObjectInfo> GetDokList(IObjectInfo akte) {
        if (akte == null) // keine Akte ausgewählt
        {
            // A fresh empty list, so the document page always receives a list and never null.
            return new LinkedList<IObjectInfo>();
        }
        return akte.GetObjectInfoList(6506);

    }

    @Override
    protected void back() {
        super.back();
    }

    /**
     * Returns the single-selection result, read from the last page once the wizard finishes;
     * GetCreateParamList below is the multi-selection counterpart.
     */
    public AnlageCreateParam GetCreateParam() {
        return m_nameStempelPage.GetCreateParam();
    }

    public List<AnlageCreateParam> GetCreateParamList() {
        return m_nameStempelPage.GetCreateParamList();
    }
}
