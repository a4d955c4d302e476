/*
 * Edits the name and contact group of an Outlook address configuration. It also reports whether
 * Outlook is installed. When the page is activated and no hint is shown yet, a thread-pool task
 * checks for Outlook and reports "OK" or "ERROR" back to OnOutlookChecked, which sets the hint
 * text. GetNextInfo blocks moving on until a name is entered. GetAddressConfiguration and
 * ReadAddressConfiguration copy the trimmed field values into a manager object, and
 * SetAddressConfiguration loads them back.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.jpa.importexport.OutlookAddressenConnectionManager;
import de.zenlatro.jpa.postausgang.OutlookInterfaceHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class AddressConfigOutlookPage extends Ui_AddressConfigOutlookPage {
    public static final String TEXT_HINWEIS_KEIN_OUTLOOK = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Outlook wurde nicht gefunden. </p></html>";
    public static final String TEXT_HINWEIS_OUTLOOK_OK = "<html><p style=\"font-size:0.95em;color:#404040;\">Es wurde eine Outlook-Installation gefunden. </p></html>";

    public static final String TEXT_HINWEIS_KEINE_KONTAKTGRUPPE = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Die Kontaktgruppe wurde nicht gefunden. </p></html>";
    public static final String TEXT_HINWEIS_KONTAKTGRUPPE_OK = "<html><p style=\"font-size:0.95em;color:#404040;\">Die Kontaktgruppe wurde gefunden. </p></html>";

    TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit, 300, 300);

    TextEditControl m_kontaktgruppe_edit = new TextEditControl(fm_KontaktgruppeEdit, 300, 300);

    LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

    public AddressConfigOutlookPage() {
        // Editing either field fires OnPageChanged, so the page is re-evaluated on every
        // keystroke.
        m_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged()");
        m_kontaktgruppe_edit.ConnectTextEdited(this, "OnPageChanged()");

        // An empty hint works as the "not yet checked" marker that OnPageActivate tests.
        m_hinweis_label.SetText("");
    }

    /**
     * Receives the string the check task emitted. Any value other than "OK", including "ERROR" or
     * null, shows the not-found hint.
     */
    public void OnOutlookChecked(Object param) {
        if ("OK".equals(param)) {
            // Outlook gefunden
            m_hinweis_label.SetText(TEXT_HINWEIS_OUTLOOK_OK);
        } else {
            // Outlook nicht gefunden
            m_hinweis_label.SetText(TEXT_HINWEIS_KEIN_OUTLOOK);
        }

    }

    @Override
    public String GetTitel() {
        return "";
    }

    @Override
    public void OnPageActivate() {
        super.OnPageActivate();

        // The check runs only while the hint is still empty. Once a result has been shown, later
        // activations skip it. If the page is activated again before the first result arrives,
        // another check is queued.
        if (m_hinweis_label.GetText().isEmpty()) {
            ZenlatroRunnable outlook_check = new de.zenlatro.core.helper.ZenlatroRunnable() {
                @Override
                public void run() {
                    // Runs on a pool thread rather than the caller's thread, and the outcome goes
                    // back only through EmitFinished.
                    if (OutlookInterfaceHelper.IsOutlookAvailable()) {
                        EmitFinished("OK");
                    } else {
                        EmitFinished("ERROR");
                    }
                }

            };
            // The receiver is connected before the task is queued, so it is in place when the task
            // emits.
            outlook_check.ConnectFinished(this, "OnOutlookChecked()", Object.class);
            ZenlatroThreadPoolHelper.AddTask(outlook_check);
        }
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        // The name is trimmed, so a name of only spaces also counts as missing. The contact group
        // is not checked and may stay empty.
        if (m_bezeichnung_edit.GetText().trim().isEmpty()) {
            nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte geben Sie einen Namen ein");
        }
    }

    /**
     * Each call builds a new manager from the current field contents.
     */
    public OutlookAddressenConnectionManager GetAddressConfiguration() {
        OutlookAddressenConnectionManager new_outlook_conf = new OutlookAddressenConnectionManager();
        ReadAddressConfiguration(new_outlook_conf);
        return new_outlook_conf;
    }

    public void ReadAddressConfiguration(OutlookAddressenConnectionManager conf) {
        // Both values are trimmed, so " Kunden " is stored as "Kunden".
        conf.SetBezeichnung(m_bezeichnung_edit.GetText().trim());
        conf.SetKontaktgruppe(m_kontaktgruppe_edit.GetText().trim());
    }

    /**
     * Values are shown exactly as stored, without trimming, and the Outlook hint is left
     * unchanged.
     */
    public void SetAddressConfiguration(OutlookAddressenConnectionManager conf) {
        m_bezeichnung_edit.SetText(conf.GetBezeichnung());
        m_kontaktgruppe_edit.SetText(conf.GetKontaktgruppe());
    }
}
