/*
 * Lets the user pick one of four label styles for calendar entries. On opening, the stored
 * AnsichtConfig value is mapped to a combo flag. On OK, the selected flag is mapped back and
 * stored before the dialog is accepted.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;

public class KalenderTerminAnzeigeDialog extends Ui_KalenderTerminAnzeigeDialog
{
    /**
     * These flags are combo item ids only; the two switches below map them to and from
     * AnsichtConfig.KalenderTermin and must stay in step.
     */
    private static final int FLAG_ORT = 1;
    private static final int FLAG_ART = 2;
    private static final int FLAG_BROWSE = 3;
    private static final int FLAG_BESCHREIBUNG = 4;

    ButtonControl m_cancelButton = new ButtonControl(fm_AbbruchButton);
    ButtonControl m_okButton = new ButtonControl(fm_OkButton);
    ComboControl m_darstellungCombo = new ComboControl(fm_DarstellungCombo);

    public KalenderTerminAnzeigeDialog()
    {
        InitDialog();
        SetFrameTitel("Termindarstellung bearbeiten");
    }

    private void InitDialog()
    {
        m_cancelButton.ConnectClicked(this, "Reject()");
        m_okButton.ConnectClicked(this, "OnOk()");

        // The append order sets the order of entries in the combo.
        m_darstellungCombo.AppendFlag(FLAG_ART, "Art des Termins");
        m_darstellungCombo.AppendFlag(FLAG_ORT, "Ort des Termins");
        m_darstellungCombo.AppendFlag(FLAG_BROWSE, "Zuordnung des Termins");
        m_darstellungCombo.AppendFlag(FLAG_BESCHREIBUNG, "Art und Kurzbemerkung");

        AnsichtConfig.KalenderTermin ansicht = AnsichtConfig.GetAnsichtConfig().GetKalenderTerminDarstellung();
        // Any value not listed here, TerminArtBrowseOrt among them, selects FLAG_ART.
        switch (ansicht)
        {
            case TerminOrtArtBrowse:
                m_darstellungCombo.SetCurrentFlag(FLAG_ORT);
            break;
            case TerminBrowseArtOrt:
                m_darstellungCombo.SetCurrentFlag(FLAG_BROWSE);
            break;
            case TerminArtBeschreibung:
                m_darstellungCombo.SetCurrentFlag(FLAG_BESCHREIBUNG);
            break;
            default:
                m_darstellungCombo.SetCurrentFlag(FLAG_ART);
            break;
        }
    }

    public void OnOk()
    {
        // The flag is cast to int so it can be switched on against the int constants.
        switch ((int) m_darstellungCombo.GetCurrentFlag())
        {
            case FLAG_ORT:
                AnsichtConfig.GetAnsichtConfig().SetKalenderTerminDarstellung(AnsichtConfig.KalenderTermin.TerminOrtArtBrowse);
            break;
            case FLAG_BROWSE:
                AnsichtConfig.GetAnsichtConfig().SetKalenderTerminDarstellung(AnsichtConfig.KalenderTermin.TerminBrowseArtOrt);
            break;
            case FLAG_BESCHREIBUNG:
                AnsichtConfig.GetAnsichtConfig().SetKalenderTerminDarstellung(AnsichtConfig.KalenderTermin.TerminArtBeschreibung);
            break;
            // FLAG_ART and any unexpected flag store TerminArtBrowseOrt, which the default branch
            // in InitDialog maps back to FLAG_ART.
            default:
                AnsichtConfig.GetAnsichtConfig().SetKalenderTerminDarstellung(AnsichtConfig.KalenderTermin.TerminArtBrowseOrt);
            break;
        }
        // Accept() runs only after the setting is stored; the cancel button calls Reject() and
        // leaves the configuration unchanged.
        Accept();
    }
}
