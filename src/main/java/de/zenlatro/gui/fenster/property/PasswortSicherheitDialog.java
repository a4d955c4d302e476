/*
 * Edits four password rules: a minimum length and three checkboxes, read from and saved to an
 * IObjectInfo. The OK button starts disabled, and any change to the spinner or a checkbox enables
 * it. ReadPasswortParam and SavePasswortParam are separate from the buttons, which are connected
 * by name to Accept and Reject.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

import persistent.IObjectInfo;

@SuppressWarnings("serial")
public class PasswortSicherheitDialog extends Ui_PasswortSicherheitDialog
{
    XIntegerSpinnerControl m_min_zeichen_control; 
    CheckBoxControl m_gross_klein_check; 
    CheckBoxControl m_ziffern_check; 
    CheckBoxControl m_sonderzeichen_check; 
    ButtonControl m_ok_button; 
    ButtonControl m_cancel_button; 
    
    public PasswortSicherheitDialog()
    {
        m_min_zeichen_control = new XIntegerSpinnerControl(fm_MinZeichenSpin);
        m_gross_klein_check = new CheckBoxControl(fm_GrossKleinCheck);
        m_ziffern_check = new CheckBoxControl(fm_ZiffernCheck);
        m_sonderzeichen_check = new CheckBoxControl(fm_SonderzeichenCheck);
        m_ok_button = new ButtonControl(fm_okButton);
        m_cancel_button = new ButtonControl(fm_cancelButton);
        
        SetFrameTitel("Passwortsicherheit bearbeiten");
        SetToolbarHeight(22);
        // Allowed lengths run from 5 to 99, so the default of 5 set below is the lowest value the
        // spinner accepts.
        m_min_zeichen_control.SetRange(5, 99);
        m_min_zeichen_control.SetSuffix(" Zeichen");
        m_min_zeichen_control.SetCurrentValue(5);
        // Slots are connected by method-name strings, so renaming OnChanged requires changing all
        // four of these strings too.
        m_min_zeichen_control.ConnectValueChanged(this, "OnChanged()");
        m_gross_klein_check.ConnectChecked(this, "OnChanged()");
        m_ziffern_check.ConnectChecked(this, "OnChanged()");
        m_sonderzeichen_check.ConnectChecked(this, "OnChanged()");
        m_ok_button.ConnectClicked(this, "Accept");
        m_cancel_button.ConnectClicked(this, "Reject");
        // OK stays disabled until OnChanged runs, so an untouched dialog cannot be confirmed.
        m_ok_button.SetEnabled(false);
    }
    
    @Override
    public String GetTitel() 
    {
        // Returns an empty string; the visible frame title comes from SetFrameTitel in the
        // constructor.
        return "";
    }

    // Slots
    public void OnChanged()
    {
        // Only enables OK; it never disables it again, even if the user restores the original
        // values.
        m_ok_button.SetEnabled(true);
    }
    
    // Reading and saving use different data ids
    public void ReadPasswortParam(IObjectInfo kanzleidaten)
    {
        m_min_zeichen_control.SetCurrentValue(kanzleidaten.GetDatenInt(11547));
        m_gross_klein_check.SetChecked(kanzleidaten.GetDatenBool(11548));
        m_ziffern_check.SetChecked(kanzleidaten.GetDatenBool(11549));
        m_sonderzeichen_check.SetChecked(kanzleidaten.GetDatenBool(11550));
    }

    public void SavePasswortParam(IObjectInfo kanzleidaten) throws Exception
    {
        // The spinner's integer and the three checkbox states are written in the same order as
        // they are read above.
        kanzleidaten.SetDaten(10843, m_min_zeichen_control.GetCurrentValue());
        kanzleidaten.SetDaten(10844, m_gross_klein_check.IsChecked());
        kanzleidaten.SetDaten(10845, m_ziffern_check.IsChecked());
        kanzleidaten.SetDaten(10846, m_sonderzeichen_check.IsChecked());
    }
}
