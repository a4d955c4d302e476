/*
 * Edits two access flags, read and write, for incoming and outgoing post. It keeps write access
 * possible only while read access is checked. CheckWriteButton enforces that rule both after
 * loading values and on every checkbox change. OnChanged also enables the initially disabled OK
 * button.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;

import persistent.IObjectInfo;

@SuppressWarnings("serial")
public class PostworkflowSicherheitDialog extends Ui_PostworkflowSicherheitDialog
{
    CheckBoxControl m_read_workflow_check;
    CheckBoxControl m_write_workflow_check;
    ButtonControl m_ok_button; 
    ButtonControl m_cancel_button; 
        
    public PostworkflowSicherheitDialog()
    {
        m_read_workflow_check = new CheckBoxControl(fm_ReadWorkflowCheck);
        m_write_workflow_check = new CheckBoxControl(fm_WriteWorkflowCheck);
        m_ok_button = new ButtonControl(fm_okButton);
        m_cancel_button = new ButtonControl(fm_cancelButton);
        SetFrameTitel("Zugang zu Postein- und ausgang");
        SetToolbarHeight(22);
        m_read_workflow_check.ConnectChecked(this, "OnChanged()");
        m_write_workflow_check.ConnectChecked(this, "OnChanged()");
        m_ok_button.ConnectClicked(this, "Accept");
        m_cancel_button.ConnectClicked(this, "Reject");
        // OK remains disabled until a checkbox changes, so merely opening the dialog allows no
        // confirmation.
        m_ok_button.SetEnabled(false);
    }

    @Override
    public String GetTitel() 
    {
        return "";
    }

    public void OnChanged()
    {
        // The rule is applied before OK is enabled, so unchecking read clears write in the same
        // event.
        CheckWriteButton();
        m_ok_button.SetEnabled(true);
    }

    // Write access is only possible together with read access
    private void CheckWriteButton()
    {
        if (m_read_workflow_check.IsChecked())
            m_write_workflow_check.SetEnabled(true);
        else
        {
            // Clearing comes before disabling, so a disabled write box can never still hold true
            // and be saved as granted.
            m_write_workflow_check.SetChecked(false);
            m_write_workflow_check.SetEnabled(false);
        }
    }

    public void ReadSicherheitParam(IObjectInfo kanzleidaten)
    {
        m_read_workflow_check.SetChecked(kanzleidaten.GetDatenBool(11560));
        m_write_workflow_check.SetChecked(kanzleidaten.GetDatenBool(11561));
        // Re-applies the rule after loading; stored write true with read false is shown, and later
        // saved, as write false.
        CheckWriteButton();
    }

    public void SaveSicherheitParam(IObjectInfo kanzleidaten) throws Exception
    {
        kanzleidaten.SetDaten(10858, m_read_workflow_check.IsChecked());
        // Saving takes the checkbox states as they are, so any correction from CheckWriteButton is
        // persisted.
        kanzleidaten.SetDaten(10859, m_write_workflow_check.IsChecked());
    }
}
