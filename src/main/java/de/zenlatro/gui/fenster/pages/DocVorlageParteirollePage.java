/*
 * Builds a page where the user turns party-role selection on or off for a document template,
 * enters a title, picks a role preset and sets four yes/no options. SetVorlageInfo fills the
 * controls from template data slots 1014 to 1020, and GetVorlageInfo writes them back to the same
 * slots, with checkbox states converted through StringHelper.JaNein. The on/off checkbox drives
 * SetPageOn, which enables or disables the title and the second control group. The combo choice
 * decides whether the exclusive-preset checkbox is shown. Edits are routed by slot name to
 * OnPageChanged.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class DocVorlageParteirollePage extends Ui_DocVorlageParteirollePage
{
    /**
     * Each control wraps the widget field of the same name inherited from the base page.
     */
    ComboControl   m_parteirolleCombo = new ComboControl(fm_ParteirolleCombo);
    TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
    CheckBoxControl m_aktenzeichenEditCheck = new CheckBoxControl(fm_AktenzeichenEditCheck);
    CheckBoxControl m_voreinstellungExklusivCheck = new CheckBoxControl(fm_VoreinstellungExklusivCheck);
    CheckBoxControl m_zwingendCheck = new CheckBoxControl(fm_ZwingendCheck);
    CheckBoxControl m_eineParteiCheck = new CheckBoxControl(fm_EineParteiCheck);
    CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);
    LabelControl    m_label3 = new LabelControl(fm_label3);

    public DocVorlageParteirollePage()
    {
        Init();
    }

    public void Init()
    {
        // Only the title edit and the role combo are registered with the input control.
        m_eingabeControl.AddEditWidget(fm_TitelEdit);
        m_eingabeControl.AddEditWidget(fm_ParteirolleCombo);

        // Flag 0 means no preset and 100 means all roles; OnParteirolleAuswahlChanged hides the
        // exclusive checkbox for both of these.
        m_parteirolleCombo.AppendFlag( (long) 0  , "Keine Voreinstellung" );
        m_parteirolleCombo.AppendFlag(100        , "Alle Rollen");
        m_parteirolleCombo.AppendFlag(101        , "Aktive Rollen");
        m_parteirolleCombo.AppendFlag(102        , "Passive Rollen");
        m_parteirolleCombo.AppendFlag(103        , "Neutrale Rollen");

        m_titelEdit.ConnectTextEdited(this, "OnPageChanged()");

        m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
        // The second connection lets toggling the checkbox also enable or disable the rest of the
        // page.
        m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");

        m_parteirolleCombo.ConnectActivated(this, "OnParteirolleAuswahlChanged()");
        m_voreinstellungExklusivCheck.ConnectChecked(this, "OnPageChanged()");

        m_zwingendCheck.ConnectChecked(this, "OnPageChanged()");
        m_aktenzeichenEditCheck.ConnectChecked(this, "OnPageChanged()");
        m_eineParteiCheck.ConnectChecked(this, "OnPageChanged()");
    }

    @Override
    public String GetTitel()
    {
        return "Entscheiden Sie, ob Parteirollen ausgew\u00E4hlt werden sollen";
    }

    /**
     * The booleans are stored as JaNein text, while slot 1016 stores the combo's numeric flag
     * rather than its display text.
     */
    public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
    {
        docvorlageInfo.SetDaten(1014, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
        docvorlageInfo.SetDaten(1015, m_titelEdit.GetText());
        docvorlageInfo.SetDaten(1016, m_parteirolleCombo.GetCurrentFlag() );

        docvorlageInfo.SetDaten(1017, StringHelper.JaNein(m_voreinstellungExklusivCheck.IsChecked()));
        docvorlageInfo.SetDaten(1018, StringHelper.JaNein(m_zwingendCheck.IsChecked()));
        docvorlageInfo.SetDaten(1019, StringHelper.JaNein(m_aktenzeichenEditCheck.IsChecked()));
        docvorlageInfo.SetDaten(1020, StringHelper.JaNein(m_eineParteiCheck.IsChecked()));

    }

    public void SetVorlageInfo(IObjectInfo docvorlageInfo)
    {
        String  anschaltStr     = docvorlageInfo.GetDatenText(1014);
        boolean anschalten      = StringHelper.JaNein(anschaltStr);
        m_anschaltCheck.SetChecked(anschalten);

        m_titelEdit.SetText(docvorlageInfo.GetDatenText(1015));

        // Slot 1016 is read as an int so that SetCurrentFlag selects the entry with the flag
        // written by GetVorlageInfo.
        m_parteirolleCombo.SetCurrentFlag( docvorlageInfo.GetDatenInt(1016) );

        String exklusivStr = docvorlageInfo.GetDatenText(1017);
        boolean exklusiv  = StringHelper.JaNein(exklusivStr);
        m_voreinstellungExklusivCheck.SetChecked(exklusiv);

        String zwingendStr = docvorlageInfo.GetDatenText(1018);
        boolean zwingend = StringHelper.JaNein(zwingendStr);
        m_zwingendCheck.SetChecked(zwingend);

        String aktenzeicheneditStr = docvorlageInfo.GetDatenText(1019);
        boolean aktenzeichenedit = StringHelper.JaNein(aktenzeicheneditStr);
        m_aktenzeichenEditCheck.SetChecked(aktenzeichenedit);

        String einePartStr = docvorlageInfo.GetDatenText(1020);
        boolean eine_partei = StringHelper.JaNein(einePartStr);
        m_eineParteiCheck.SetChecked(eine_partei);

        m_eingabeControl.ResetAllEdit();

        // These calls run explicitly after loading, so the exclusive checkbox and the enabled
        // state match the loaded values rather than waiting for a user action.
        OnParteirolleAuswahlChanged();
        OnPageCheck();
    }

    public void SetPageOn( boolean on )
    {
        // The checkbox is set only when it differs, as when the call comes from OnPageCheck, where
        // it already matches.
        if (m_anschaltCheck.IsChecked() != on)
            m_anschaltCheck.SetChecked(on);
        m_titelEdit.SetEnabled(on);
        SetRahmen2Enabled(on);
    }

    private void SetRahmen2Enabled(boolean enabled)
    {
        m_label3.SetEnabled(enabled);
        m_parteirolleCombo.SetEnabled(enabled);
        m_voreinstellungExklusivCheck.SetEnabled(enabled);
        m_zwingendCheck.SetEnabled(enabled);
        m_aktenzeichenEditCheck.SetEnabled(enabled);
        m_eineParteiCheck.SetEnabled(enabled);
    }

    public void OnPageCheck()
    {
        SetPageOn( m_anschaltCheck.IsChecked() );
    }

    /**
     * For example, flag 102 with item text "Passive Rollen" shows the checkbox labelled "Nur
     * Passive Rollen auswählbar" and keeps its checked state. Flags 0 and 100 hide and uncheck it,
     * so GetVorlageInfo then writes the "no" value to slot 1017.
     */
    public void OnParteirolleAuswahlChanged()
    {
        if (m_parteirolleCombo.GetCurrentFlag() == 0)
        {
            m_voreinstellungExklusivCheck.SetVisible(false);
            m_voreinstellungExklusivCheck.SetText("");
            m_voreinstellungExklusivCheck.SetChecked(false);
        }
        else if (m_parteirolleCombo.GetCurrentFlag() == 100)
        {
            m_voreinstellungExklusivCheck.SetVisible(false);
            m_voreinstellungExklusivCheck.SetText("");
            m_voreinstellungExklusivCheck.SetChecked(false);
        }
        else
        {
            String text = String.format("Nur %s ausw\u00E4hlbar", m_parteirolleCombo.GetCurrentItemText() );
            m_voreinstellungExklusivCheck.SetVisible(true);
            m_voreinstellungExklusivCheck.SetText(text);
        }
    }
}
