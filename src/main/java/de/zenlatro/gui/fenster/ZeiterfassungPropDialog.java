/*
 * Edits the time-tracking view settings held in the shared AnsichtConfig object. The constructor
 * wires the buttons and check boxes, then copies the current config values into the controls. OK
 * writes every control back to the config and then accepts, while Cancel rejects without writing
 * anything. The collapse delay is shown in seconds but stored in milliseconds, so reading divides
 * by 1000 and writing multiplies by 1000.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

public class ZeiterfassungPropDialog extends Ui_ZeiterfassungPropDialog
{
    /**
     * These negative values only act as combo flags that tell the two collapse targets apart.
     * WriteProps stores true only for FLAG_FENSTER, so any other selection is saved as false.
     */
    private static final long  FLAG_FUSSLEISTE = -123;
    private static final long  FLAG_FENSTER    = -124;

    ButtonControl              m_ok_button          = new ButtonControl(fm_okButton);
    ButtonControl              m_cancel_button      = new ButtonControl(
                                                                            fm_cancelButton);
    CheckBoxControl            m_focus_collapse_check    = new CheckBoxControl(
                                                                            fm_FocusCollapseCheck);
    CheckBoxControl            m_run_collapse_check      = new CheckBoxControl(
                                                                            fm_RunCollapseCheck);                                                                        
    CheckBoxControl            m_doppeklick_check    = new CheckBoxControl(
                                                                            fm_DoubleklickCheck);
    ComboControl               m_verkleinern_als_combo = new ComboControl(
                                                                            fm_VerkleinernAlsCombo);
    LabelControl               m_autocollapse_label1 = new LabelControl(
                                                                            fm_CollapseLabel1);
    LabelControl               m_autocollapse_label2 = new LabelControl(
                                                                            fm_CollapseLabel2);
    XIntegerSpinnerControl     m_autocollapse_spin   = new XIntegerSpinnerControl(
                                                                            fm_CollapseSpin);

    public ZeiterfassungPropDialog()
    {
        // InitPage must run before ReadProps, because ReadProps selects a combo entry by a flag
        // that InitPage appends.
        InitPage();
        ReadProps();
        IgnoreCustomerSize();
    }

    private void InitPage()
    {
        m_ok_button.ConnectClicked(this, "OnOk()");
        m_cancel_button.ConnectClicked(this, "Reject()");
        m_focus_collapse_check.ConnectChecked(this, "OnCollapseCheck()");
        m_run_collapse_check.ConnectChecked(this, "OnCollapseCheck()");
        // Limits the delay to between 0 and 120 seconds, so at most 120000 ms is written. The
        // suffix only changes how the value is shown.
        m_autocollapse_spin.SetRange(0, 120);
        m_autocollapse_spin.SetSuffix(" Sek");
        m_verkleinern_als_combo.AppendFlag(FLAG_FENSTER, "Fenster");
        m_verkleinern_als_combo.AppendFlag(FLAG_FUSSLEISTE, "Fußleiste");
    }

    public void OnCollapseCheck()
    {
        // The delay label and spinner stay visible while either collapse option is checked and are
        // hidden only when both are unchecked. m_autocollapse_label2 is not changed here.
        boolean is_collapse = m_focus_collapse_check.IsChecked()
            || m_run_collapse_check.IsChecked();  
        m_autocollapse_label1.SetVisible(is_collapse);
        m_autocollapse_spin.SetVisible(is_collapse);
    }

    public void OnOk()
    {
        WriteProps();
        Accept();
    }

    private void WriteProps()
    {
        // Both collapse flags are written in one call, so focus and run collapse are always saved
        // together.
        AnsichtConfig.GetAnsichtConfig().SetZeiterfassungAutoCollapse(m_focus_collapse_check.IsChecked(), m_run_collapse_check.IsChecked());
        // Converts seconds to milliseconds, so 30 in the spinner is stored as 30000.
        AnsichtConfig.GetAnsichtConfig().SetZeiterfassungAutoCollapseTime(
            m_autocollapse_spin.GetCurrentValue() * 1000);
        AnsichtConfig.GetAnsichtConfig().SetZeiterfassungDoppeklick(m_doppeklick_check.IsChecked());
        AnsichtConfig.GetAnsichtConfig().SetZeiterfassungFensterCollapse(
            m_verkleinern_als_combo.GetCurrentFlag() == FLAG_FENSTER);
    }

    private void ReadProps()
    {
        m_doppeklick_check.SetChecked(
            AnsichtConfig.GetAnsichtConfig().IsZeiterfassungDoppeklick());
        m_focus_collapse_check.SetChecked(
            AnsichtConfig.GetAnsichtConfig().IsZeiterfassungFocusCollapse());
        m_run_collapse_check.SetChecked(
            AnsichtConfig.GetAnsichtConfig().IsZeiterfassungRunCollapse());
        // Integer division truncates, so a stored 45500 ms shows as 45. The next line clamps a
        // negative result to 0.
        int delay = AnsichtConfig.GetAnsichtConfig().GetZeiterfassungAutoCollapseTime() / 1000;
        delay = Math.max(0, delay);
        if(AnsichtConfig.GetAnsichtConfig().IsZeiterfassungFensterCollapse())
            m_verkleinern_als_combo.SetCurrentFlag(FLAG_FENSTER);
        else
            m_verkleinern_als_combo.SetCurrentFlag(FLAG_FUSSLEISTE);
        m_autocollapse_spin.SetCurrentValue(delay);
        // Called directly so the visibility of the delay controls matches the loaded check states
        // before the dialog is shown.
        OnCollapseCheck();
    }


}
