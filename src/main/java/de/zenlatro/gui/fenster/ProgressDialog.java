/*
 * Runs a ZenlatroRunnable in the thread pool and shows its progress and log. SetRunnable connects
 * the runnable's finished signal and gives it this dialog's progress and protocol handlers. Exec
 * starts the task before entering the base dialog's Exec. OnFinished stores the result and turns
 * the cancel button into a close button.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.MappedProtokollParam;
import de.zenlatro.core.helper.ProtokollParam;
import de.zenlatro.gui.helper.LogPaneProtokollHandler;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

/**
 * Runs an ZenlatroRunnable in the thread pool and shows its progress and log. Once the run has
 * finished, the cancel button also serves as the close button.
 */
public class ProgressDialog extends Ui_ProgressDialog
{
	ComponentControl m_progress_component = new ComponentControl(fm_ProgressPanel);
	
	LabelControl m_subtitel_Label = new LabelControl(fm_TitelLabel);
	ButtonControl m_cancel_button = new ButtonControl(fm_cancelButton);
	ZenlatroRunnable m_runner = null;
	ProgressbarControl m_progress_control = new ProgressbarControl(fm_progressBar, fm_hinweisLabel);
	
	private Object m_return = null;
	private boolean m_can_be_closed = false;
	private boolean m_is_running = false; 
	private LogPaneProtokollHandler m_dialog_protokoll_handler = null; 

	/**
	 * Konstruktor. Benötigt einen ZenlatroRunnable.
	 */
	public ProgressDialog(String titel, String subtitel, ZenlatroRunnable runner)
	{
		SetFrameTitel(titel);
		SetSubTitel(subtitel);
		InitPage();
		SetRunnable(runner);
	}
	
	public void InitPage()
	{
		m_cancel_button.ConnectClicked(this, "OnCancelClicked()");		
	}
	
	private void SetRunnable(ZenlatroRunnable runner)
	{
		m_runner = runner;
		// OnFinished receives the runner's result as an Object parameter and stores it as the
		// value GetReturnObject returns.
		this.m_runner.ConnectFinished(this, "OnFinished()", Object.class);
		this.m_runner.SetProgressHandler(GetProgressHandler());
		this.m_runner.SetProtokollHandler(GetProtokollHandler());
	}
	
	public IProgressHandler GetProgressHandler()
	{
		return this.m_progress_control.GetProgressHandler();
	}
	
	public LogPaneProtokollHandler GetProtokollHandler()
	{
		// The handler is created on first use and kept, so the runner and later calls to
		// GetProtokollParam share the same instance.
		if (m_dialog_protokoll_handler == null)
		{
			m_dialog_protokoll_handler = new LogPaneProtokollHandler(fm_LogPane);
		}
		return m_dialog_protokoll_handler;
	}
	
	public String GetLog()
	{
		return this.fm_LogPane.GetText();
	}
	
	public void OnFinished(Object param)
	{
		this.m_return = param;
		// After this flag is set, the next click on the cancel button closes the dialog.
		this.m_can_be_closed = true;
		this.m_cancel_button.SetText("Schließen");
		m_progress_control.SetProgressMessage("");
	}

	@Override
	public void OnCancelClicked()
	{
		// Cancel is requested on every click, even after the run has finished. Before OnFinished
		// the dialog stays open, so the first click only asks the task to stop.
		if (this.m_runner != null) this.m_runner.Cancel();
		if (this.m_can_be_closed) Reject();
	}

	public void OnAutoCloseButton()
	{
		this.GetParent().setVisible(false);
	}

	public void SetSubTitel(String titel)
	{
		m_subtitel_Label.SetText(titel);
	}

	@Override
	public SwingMyWizard.ReturnCode Exec() 
	{
		// The task is queued before super.Exec, so it is already in the thread pool when the base
		// dialog's Exec starts.
		StartProcess();
		return super.Exec();
	}
	
	public void StartProcess()
	{
		// Fails fast if no runnable is set rather than queuing nothing.
		if (m_runner == null) throw new RuntimeException("ProgressDialog: Aufruf ohne Runnable"); 
		ZenlatroThreadPoolHelper.AddTask(m_runner);
		m_is_running = true;
	}
	
	@Override
	protected void onCancelAction()
	{
		// Once started, the dialog's cancel action goes through OnCancelClicked and so is subject
		// to its m_can_be_closed check; before StartProcess it rejects straight away.
		if (m_is_running) this.OnCancelClicked();
		else this.Reject();
	}
	
	public ProtokollParam GetProtokollParam()
	{
		return GetProtokollHandler().GetProtokollParam();
	}
	
	public MappedProtokollParam GetMappedProtokollParam()
	{
		return GetProtokollHandler().GetMappedProtokollParam();
	}
	
	public Object GetReturnObject()
	{
		return m_return;
	}

}
