package de.zenlatro.gui.fenster.property;

import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.IOException;

/**
 * Dialog that switches the Metal pipeline in the VM options of both Zenlatro and the mail viewer.
 */
public class MacMetalPipelineDialog extends Ui_MacMetalPipelineDialog
{
	ButtonControl ok_button = new ButtonControl (fm_OkButton);
	ButtonControl cancel_button = new ButtonControl (fm_CancelButton);
	CheckBoxControl check_rdp = new CheckBoxControl (fm_MetalCheck);

	public MacMetalPipelineDialog()
	{
		Init();
	}

	public void Init()
	{
		SetFrameTitel("Mac Metal Rendering API");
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
			// Options are saved only on OK; an IOException from SaveOptions lands in the catch and
			// the dialog returns cancel.
			if (super.Exec()==SwingMyWizard.ReturnCode.ok)
			{
				SaveOptions();
				SwingMessageDialog.Do("Rendering-Einstellungen", "Bitte beachten Sie, dass die \u00c4nderungen erst nach einem Neustart von Zenlatro wirksam werden.");
				return SwingMyWizard.ReturnCode.ok;
			}
		}
		catch(Exception e)
		{
			SwingMessageDialog.Error(e);
		}

		return SwingMyWizard.ReturnCode.cancel;
	}

	public void ReadOptions()
	{
		boolean zenlatro_vmoptions = SystemVerwaltung.IsMacMetalPipeline(SystemVerwaltung.ZENLATRO_APP_VMOPTIONS);
		boolean mailviewer_vmoptions = SystemVerwaltung.IsMacMetalPipeline(SystemVerwaltung.MAILVIEWER_APP_VMOPTIONS);
		//Wenn es einen Unterschied gibt, nimm den zenlatro Wert
		if (zenlatro_vmoptions != mailviewer_vmoptions)
		{
			// If the two settings differ, both are set to the Zenlatro value; an IOException is
			// only printed, so the dialog still opens.
			try
			{
				SystemVerwaltung.SetMacMetalPipeline(zenlatro_vmoptions);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			mailviewer_vmoptions = zenlatro_vmoptions;
		}

		this.check_rdp.SetChecked(zenlatro_vmoptions);
	}

	public void SaveOptions() throws IOException
	{
		SystemVerwaltung.SetMacMetalPipeline(this.check_rdp.IsChecked());
	}
	
}
