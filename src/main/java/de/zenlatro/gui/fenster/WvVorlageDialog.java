/*
 * Tab dialog for editing a Wv Vorlage: a general Vorlage page and a Wv-specific page both read
 * from and write into the same IObjectInfo. SetWvVorlage loads both pages and then updates the
 * buttons, while GetWvVorlage writes both back in the same order and passes on any exception.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.gui.fenster.pages.WvVorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class WvVorlageDialog extends SwingMyTabDialog {

    protected VorlagePage m_vorlagePage = new VorlagePage();
    protected WvVorlagePage m_wvVorlagePage = new WvVorlagePage();

    public WvVorlageDialog() {
        SetFrameTitel("Vorlage (WV) bearbeiten");
        AddPage(m_vorlagePage, "Vorlage");
        AddPage(m_wvVorlagePage, "Wiedervorlage");

        m_vorlagePage.SetVorlageName("wvvorlage");
        m_vorlagePage.SetVorlageTyp(104);
        // The template page receives the list of existing Wv Vorlage names from KanzleiDaten.
        m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetWvVorlagenStringList());

        m_hilfe.SetHilfeParam("Hilfe zu Wiedervorlagen", "Hilfestellung zum Erstellen und Bearbeiten von Vorlagen für Wiedervorlagen", "System.Vorlagen.WV", m_hilfeButton);
    }

    public void SetWvVorlage(IObjectInfo wvVorlageInfo) {
        m_vorlagePage.SetVorlageInfo(wvVorlageInfo);
        m_wvVorlagePage.SetWvVorlage(wvVorlageInfo);
        CheckButtonState();
    }

    public void GetWvVorlage(IObjectInfo wvVorlageInfo) throws Exception {
        m_vorlagePage.GetVorlageInfo(wvVorlageInfo);
        m_wvVorlagePage.GetWvVorlage(wvVorlageInfo);
    }

    public void InitLand(String landkürzel) {
        m_vorlagePage.InitLand(landkürzel);
    }
}
