/*
 * Dialog for the two E-Consult timeout values, session and connection. The constructor first puts
 * 60 into both spinners, then overwrites them from the timeout file when EConsultWebAkteCache
 * returns parameters for it. OK writes both spinner values back to the file before accepting.
 * Abbruch rejects without writing anything.
 */
package de.zenlatro.gui.fenster.property;

import com.econsult.zenlatro.EConsultWebAkteCache;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.jpa.jms.services.webakte.EConsultTimeoutHelper;
import de.zenlatro.jpa.jms.services.webakte.EConsultTimeoutParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

import java.io.File;

public class WebakteKonfigurationDialog extends Ui_WebakteKonfigurationDialog
{
	ButtonControl 			m_ok_button 				= new ButtonControl(fm_OkButton);
	ButtonControl 			m_cancel_button 			= new ButtonControl(fm_AbbruchButton);
	LabelControl 			m_session_timeout_label 	= new LabelControl(fm_session_timeout_label);
	LabelControl 			m_connection_timeout_label	= new LabelControl(fm_connection_timeout_label); 
	XIntegerSpinnerControl 	m_connection_timeout_spin	= new XIntegerSpinnerControl(fm_connection_timeout_spin);
	XIntegerSpinnerControl  m_session_timeout_spin		= new XIntegerSpinnerControl(fm_session_timeout_spin);
	LabelControl 			m_sekunden_label1 			= new LabelControl(fm_label1);
	LabelControl 			m_sekunden_label2 			= new LabelControl(fm_label2);
		
	public WebakteKonfigurationDialog()
	{
		
		SetFrameTitel("Konfiguration für Webakte");
		   
	    m_ok_button.ConnectClicked(this, "OnOk()");
	    m_cancel_button.ConnectClicked(this, "Reject()");
	    
	    m_session_timeout_spin.ConnectChanged(this, "OnPageChanged()");
	    m_connection_timeout_spin.ConnectChanged(this, "OnPageChanged()");
	    
	    // Defaults that stay in place when no timeout parameters can be read.
	    m_session_timeout_spin.SetCurrentValue(60);
	    m_connection_timeout_spin.SetCurrentValue(60);
	    	    		
		ReadTimeoutValues();
	}
	
	private void ReadTimeoutValues() {

		File timeout_file = EConsultTimeoutHelper.GetEConsultTimeoutFile(); 
		EConsultTimeoutParam timeout_param = EConsultWebAkteCache.GetTimeoutFile(timeout_file);
		// When no parameters come back for the file, the 60 defaults are left untouched.
		if(timeout_param == null)
		{
			return;
		}
		try
		{
			SetTimeoutParam(timeout_param);
		}
		catch(Exception e)
		{
			// A failure while applying the values is only logged, and the dialog still opens with
			// whatever the spinners hold.
			LogHelper.Error(e);
		}
	}

	private void SetTimeoutParam(EConsultTimeoutParam timeout_param) 
	{
		m_session_timeout_spin.SetCurrentValue(timeout_param.GetSessionTimeout());
		m_connection_timeout_spin.SetCurrentValue(timeout_param.GetConnectionTimeout());
	}

	/**
	 * Accept is reached only after saving succeeds. A ZenlatroException from SaveTimeoutValues
	 * propagates, and the dialog is then not accepted.
	 */
	public void OnOk() throws ZenlatroException
	{
		SaveTimeoutValues();
		Accept();
	}

	/**
	 * The spinner values are written to the timeout file through
	 * EConsultWebAkteCache.
	 */
	private void SaveTimeoutValues() throws ZenlatroException 
	{
		// A fresh parameter object is filled from both spinners, so the file receives the values
		// as currently shown rather than those read at start.
		EConsultTimeoutParam timeout_param = new EConsultTimeoutParam();
		timeout_param.SetSessionTimeout( m_session_timeout_spin.GetCurrentValue());
		timeout_param.SetConnectionTimeout(m_connection_timeout_spin.GetCurrentValue());
		
		EConsultWebAkteCache.SaveTimeoutFile(timeout_param);
	}
	
	
}
