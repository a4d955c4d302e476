/*
 * Dialog with one checkbox for the Windows RDP workaround kept in the vmoptions files. Init reads
 * the current setting while the dialog is built. Exec writes the checkbox state only when the
 * dialog ends with ok, then tells the user that a restart is needed.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.IOException;

public class WindowsRDPDialog extends Ui_WindowsRDPDialog
{
	ButtonControl ok_button 	= new ButtonControl(fm_OkButton);
	ButtonControl cancel_button = new ButtonControl(fm_CancelButton);
	
	CheckBoxControl check_rdp   = new CheckBoxControl(fm_RDPCheck);

	public WindowsRDPDialog()
	{
		// The setting is read in the constructor, so the checkbox is filled before Exec shows the
		// dialog.
		Init();
	}
	
	public void Init()
	{
		SetFrameTitel("Windows RDP-Zugang");
		HideToolbar();
		
		ok_button.ConnectClicked(this, "Accept");
		cancel_button.ConnectClicked(this, "Reject");
		
		ReadOptions();
	}
	
	@Override
	public SwingMyWizard.ReturnCode Exec()
	{
		try 
		{
			// On ok the setting is saved and ok is returned. A cancel yields cancel, and so does
			// any exception while running or saving, which is shown as an error.
			if(super.Exec() == SwingMyWizard.ReturnCode.ok) 
			{
				SaveOptions();
				SwingMessageDialog.Do("Remote-Einstellungen", "Bitte beachten Sie, dass die Änderungen erst nach einem Neustart von Zenlatro wirksam werden.");
				return SwingMyWizard.ReturnCode.ok;
			}
		}
		catch (Exception e) 
		{
			SwingMessageDialog.Error(e);
		}
		return SwingMyWizard.ReturnCode.cancel;
	}
	
	/**
	 * Reads the RDP setting from both the Zenlatro and the mail viewer vmoptions. If they differ,
	 * both are written with the Zenlatro value, so one checkbox covers a consistent state. A write
	 * failure is only printed.
	 */
	public void ReadOptions()
	{
		boolean zenlatro_vmoptions 	 = SystemVerwaltung.IsWORKAROUND_WindowsRPD_DPRISM_SW(SystemVerwaltung.ZENLATRO_VMOPTIONS);
		boolean mailviewer_vmoptions = SystemVerwaltung.IsWORKAROUND_WindowsRPD_DPRISM_SW(SystemVerwaltung.MAILVIEWER_VMOPTIONS);
		
		if(zenlatro_vmoptions != mailviewer_vmoptions)
		{
			try {
				SystemVerwaltung.SetWORKAROUNDWindowsRdp_DPRISM_SW(zenlatro_vmoptions);
			} catch (IOException e) {
				e.printStackTrace();
			}
			mailviewer_vmoptions = zenlatro_vmoptions;
		}
		
		// The checkbox follows the Zenlatro vmoptions value, which is also taken as the mail
		// viewer value after the sync above.
		check_rdp.SetChecked(zenlatro_vmoptions);
	}
	
	public void SaveOptions() throws IOException
	{
		// Writes the checkbox state through the same setter ReadOptions uses to align both files.
		// An IOException goes to Exec, which shows it.
		SystemVerwaltung.SetWORKAROUNDWindowsRdp_DPRISM_SW(check_rdp.IsChecked());
	}
}
