/*
 * Records status, error, success, failure and parameter entries per id in one
 * MappedProtokollParam, and also echoes status and error messages as lines to an optional log
 * pane. The interface methods without an id all delegate to the ForID variants using STANDARD, so
 * single-context callers and the getters read the same entries.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.IProtokollHandler;
import de.zenlatro.core.helper.MappedProtokollParam;
import de.zenlatro.core.helper.ProtokollParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.ZenlatroLogPane;

import java.util.List;

public class LogPaneProtokollHandler implements IProtokollHandler
{
	public final static String		STANDARD	= "DEFAULT";
	ZenlatroLogPane					m_log_pane	= null;
	/**
	 * Created for each instance with the login name from Network, evaluated before either
	 * constructor body runs.
	 */
	MappedProtokollParam			m_mapped_protokoll_param = new MappedProtokollParam(Network.GetAnmeldeName());
	
	/**
	 * Without a pane, messages are only recorded, not displayed.
	 */
	public LogPaneProtokollHandler()
	{
		m_log_pane	= null;
	}

	public LogPaneProtokollHandler(ZenlatroLogPane log_pane)
	{
		m_log_pane	= log_pane;
	}

	@Override
	public void AddStatusMessageForID(String id, String message)
	{
		if (m_log_pane != null)
		{
			// Only text messages reach the pane; Throwable errors, success, failure and params are
			// recorded without being displayed.
			m_log_pane.AppendText(message + "\n");
		}
		
		m_mapped_protokoll_param.AddStatusMessageForID(id, message);		
	}

	public void AddErrorMessageForID(String id, String message)
	{
		if (m_log_pane != null)
		{
			m_log_pane.AppendText(message + "\n");
		}
		
		m_mapped_protokoll_param.AddErrorMessageForID(id, message);		
	}

	public void AddErrorForID(String id, Throwable e)
	{
		m_mapped_protokoll_param.AddErrorForID(id, e);		
	}

	public void AddSuccessForID(String id)
	{
		m_mapped_protokoll_param.AddSuccessForID(id);		
	}

	public void AddFailureForID(String id)
	{
		m_mapped_protokoll_param.AddFailureForID(id);		
	}

	public void AddParamForID(String id, String key, String value)
	{
		m_mapped_protokoll_param.AddParamForID(id, key, value);		
	}

	@Override
	public void AddStatusMessage(String message)
	{
		// Every id-less call lands under the id "DEFAULT", so it mixes with any entries an
		// explicit caller adds for that id.
		AddStatusMessageForID(STANDARD, message);		
	}

	@Override
	public void AddErrorMessage(String message)
	{
		AddErrorMessageForID(STANDARD, message);		
	}

	@Override
	public void AddError(Throwable e)
	{
		AddErrorForID(STANDARD, e);		
	}

	@Override
	public void AddSuccess()
	{
		AddSuccessForID(STANDARD);				
	}

	@Override
	public void AddFailure()
	{
		AddFailureForID(STANDARD);				
	}

	public void AddParam(String key, String value)
	{
		AddParamForID(STANDARD, key, value);				
	}

	public List<String> GetIdList()
	{
		return m_mapped_protokoll_param.GetIdList();
	}

	public ProtokollParam GetProtokollParam()
	{
		return m_mapped_protokoll_param.GetSingleProtokollParam();
	}

	public ProtokollParam GetProtokollParam(String id)
	{
		return m_mapped_protokoll_param.GetProtokollParam(id);
	}

	public MappedProtokollParam GetMappedProtokollParam()
	{
		return m_mapped_protokoll_param;
	}
	
	

}
