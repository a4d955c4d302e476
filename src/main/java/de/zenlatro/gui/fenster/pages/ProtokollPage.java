/*
 * Shows a run's log and optional progress inside a wizard page. SetRunnable connects a session
 * runnable to this page. The log handler is always attached, and the progress handler only on
 * request. The log handler wraps fm_LogPane and is created once, on first use, then shared by the
 * runnable, AddProtokollText and GetProtokollParam, so they all write to the same pane. The
 * progress bar starts hidden and appears once a progress handler is handed out or ShowProgressBar
 * is called. GetNextInfo labels the next button with m_weiter_text, which defaults to "Weiter".
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ProtokollParam;
import de.zenlatro.gui.helper.LogPaneProtokollHandler;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.swing.components.ZenlatroLogPane;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class ProtokollPage extends Ui_ProtokollPage
{

	/**
	 * Holds the same component as fm_LogPane; clearing and scrolling go through this field, while
	 * reading and logging use fm_LogPane directly.
	 */
	ZenlatroLogPane m_log_pane; 
	ProgressbarControl m_progress_control;
	private String m_titel;
	private LogPaneProtokollHandler m_dialog_protokoll_handler;
	private ZenlatroSessionRunnable m_runner;
	private String m_weiter_text;
	
	public ProtokollPage()
	{
		m_log_pane = fm_LogPane;
		m_dialog_protokoll_handler = null;
		m_runner = null;
		m_progress_control = new ProgressbarControl(fm_progressBar);
		m_titel = "";
		m_weiter_text = "Weiter";
		// Hidden until GetProgressHandler or ShowProgressBar makes it visible.
		m_progress_control.SetVisible(false);
	}
	
	/**
	 * runner must not be null; with progress false the bar stays hidden and the runner only gets
	 * the log handler.
	 */
	public void SetRunnable(ZenlatroSessionRunnable runner, boolean progress)
	{
		m_runner = runner;
		if (progress) 
		{
			// progressbar anzeigen
			m_runner.SetProgressHandler(GetProgressHandler());
		}
		m_runner.SetProtokollHandler(GetProtokollHandler());
	}
	
	/**
	 * Makes the bar visible as a side effect, so any caller that takes the handler also shows the
	 * bar.
	 */
	public IProgressHandler GetProgressHandler()
	{
		m_progress_control.SetVisible(true);
		return m_progress_control.GetProgressHandler();
	}
	
	public void SetTitel(String titel)
	{
		m_titel = titel;
	}
	
	public LogPaneProtokollHandler GetProtokollHandler()
	{
		// Created lazily and then reused, so messages from the runnable and from AddProtokollText
		// end up in one handler.
		if (m_dialog_protokoll_handler == null) m_dialog_protokoll_handler = new LogPaneProtokollHandler(fm_LogPane);
		return m_dialog_protokoll_handler;
	}
	
	public void AddProtokollText(String text)
	{
		GetProtokollHandler().AddStatusMessage(text);
	}
	
	public String GetLogText()
	{
		return fm_LogPane.GetText();
	}
	
	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	public void ClearProtokollText()
	{
		 m_log_pane.ClearText();
	}
	
	public void ScrollToTop()
	{
		m_log_pane.ScrollToTop();
	}
	
	public void SetWeiterText(String text)
	{
		m_weiter_text = text;
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		nextinfo.SetButtonText(m_weiter_text);
	}
	
	public void ShowProgressBar()
	{
		m_progress_control.SetVisible(true);
	}
	
	/**
	 * Creates the shared handler first if no one has asked for it yet.
	 */
	public ProtokollParam GetProtokollParam()
	{
		return GetProtokollHandler().GetProtokollParam();
	}

}
