/*
 * Shows the Procilon installation as a logging dialog whose only button starts disabled. CanFinish
 * enables that button and relabels it "Schließen". Pressing it hides the dialog, then runs the
 * optional finish callback and logs any exception the callback throws.
 */
package de.zenlatro.gui.update.procilon;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.gui.fenster.LoggingDialog;

@SuppressWarnings("serial")
public class ProcilonUpdateDialog extends LoggingDialog
{
	private Runnable m_finish_call;
	
	public ProcilonUpdateDialog()
	{
		fm_cancelButton.setText("Abbrechen");
		// The button stays unusable until CanFinish is called.
		fm_cancelButton.setEnabled(false);
		
		setTitle("Installation");
		fm_TitelLabel.setText("Procilon Signaturkomponente");
	}
	
	public ProcilonUpdateDialog(Runnable finish_call)
	{
		this();
		m_finish_call = finish_call;
	}

	@Override
	protected void onCancelAction()
	{
		setVisible(false);
		
		try
		{
			// The callback is null when the no-argument constructor was used, so only the hide
			// happens.
			if(m_finish_call != null)
				m_finish_call.run();
		}
		catch(Exception e)
		{
			// Error
			LogHelper.Error("Error in ProcilonUpdateDialog", e);
		}
	}
		
	public void CanFinish()
	{
		fm_cancelButton.setEnabled(true);
		fm_cancelButton.setText("Schließen");
	}
}
