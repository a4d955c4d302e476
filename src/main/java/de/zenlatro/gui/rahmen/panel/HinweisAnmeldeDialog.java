/*
 * Shows a waiting dialog while a remote server starts and closes it once the server reports it is
 * running. SetAnmeldeInfo must come before Exec: it opens the socket client, stores the first
 * state and calls ComputeState, which reads that state and would fail on the initial null. For
 * each transitional status, ComputeState starts a one-shot timer that calls OnReadState, which
 * fetches the remote state and calls ComputeState again, so polling continues until a final
 * status. The m_closed flag ties OnClose, OnReadState and Exec together.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.jpa.network.server.ServerStateParam;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Window;

import javax.swing.JButton;

public class HinweisAnmeldeDialog extends Ui_ProgressDialog implements IDialogInterface
{
	ButtonControl m_abbruch;
	LabelControl m_hinweis_label;
	ProgressbarControl m_progress_bar;
	ServerStateParam m_server_state_param = null;
	int m_current_seconds = 0;
	/**
	 * Set by OnClose and Exec; OnReadState checks it to end the polling chain, and Exec checks it
	 * to skip showing a dialog already closed by ComputeState.
	 */
	boolean m_closed = false;
	TimerControl m_timer_control;
	private ZenlatroSocketClient m_socket_client;

	public HinweisAnmeldeDialog()
	{
   	m_abbruch = new ButtonControl(fm_AbbruchButton);
   	m_hinweis_label = new LabelControl(fm_HinweisLabel);
		m_progress_bar = new ProgressbarControl(fm_ProgressBar);
		// Progress timer bound by slot name to OnProgress; it is only started in SetAnmeldeInfo,
		// and only when an estimated start time exists.
		m_timer_control = new TimerControl(1000, 200).ConnectTimer(this, "OnProgress()");
		
		Init();
	}

	private void Init()
	{
		m_abbruch.ConnectClicked(this, "OnClose");
		SetFrameTitel("Warten auf Zenlatro-Server ...");
		m_hinweis_label.SetFormatString("");
	}

	public void SetAnmeldeInfo(String z_ip, int z_port, ServerStateParam z_state_param)
	{
		// The socket client connects to the port one above the given port.
		m_socket_client = ZenlatroSocketClient.GetZenlatroSocketClient(z_ip, z_port+1);
		m_server_state_param = z_state_param;
		
		// Example: an estimate of 30 seconds gives range 0 to 30, and each OnProgress tick adds 1;
		// with 0 or less the bar is left untouched.
		if(z_state_param.m_estimated_start_time_in_seconds > 0)
		{
			m_progress_bar.SetRange(0, z_state_param.m_estimated_start_time_in_seconds);
			m_progress_bar.SetCurrentProgress(0);
			m_timer_control.Start();
		}
		
		ComputeState();
	}

	public ServerStateParam GetCurrentState()
	{
		return m_server_state_param;
	}

	public void OnProgress()
	{
		// Ticks only count while the dialog is visible, so time before Exec shows it does not
		// advance the bar.
		if(isVisible())
		{
			m_current_seconds++;
			m_progress_bar.SetCurrentValue(m_current_seconds);
		}
	}

	public void OnReadState()
	{
		// A poll timer still pending after OnClose fires into this guard and stops the chain.
		if(m_closed)
			return;
		m_server_state_param = m_socket_client.GetRemoteServerState();
		ComputeState();
	}

	public void ComputeState()
	{
		// Each transitional case creates a fresh one-shot 2000 ms timer, so one poll is pending at
		// a time.
		switch(m_server_state_param.m_status)
		{
		case pending:
		{
			m_hinweis_label.SetFormatString("Der Zenlatro-Server wird gestartet.");
			new TimerControl(2000,1).ConnectTimer(this, "OnReadState()").Start();
			break;
		}
		case check_database:
		{
			m_hinweis_label.SetFormatString("Die Datenbank wird überprüft.");
			new TimerControl(2000,1).ConnectTimer(this, "OnReadState()").Start();
			break;
		}
		case remote_start:
		{
			m_hinweis_label.SetFormatString("Der Zenlatro-Server wird initialisiert");
			new TimerControl(2000,1).ConnectTimer(this, "OnReadState()").Start();
			break;
		}
		case remote_init:
		{
			m_hinweis_label.SetFormatString("Der Zenlatro-Server wird initialisiert");
			new TimerControl(2000,1).ConnectTimer(this, "OnReadState()").Start();
			break;
		}
		// Closing waits for a 300 ms one-shot timer, and the ready text stays on screen until
		// then.
		case remote_running:
			m_hinweis_label.SetFormatString("Der Zenlatro-Server ist bereit");
			new TimerControl(300,1).ConnectTimer(this, "OnClose()").Start();
			break;
		// Any other status closes at once; if this happens inside SetAnmeldeInfo, Exec never shows
		// the dialog.
		default:
			OnClose();
			break;
		}
	}

	private void StateToText()
	{
		
	}

	public static final String SlotOnClose = "OnClose()";
	public void OnClose()
	{
		m_closed = true;
		setVisible(false);
		m_timer_control.Stop();
	}

	@Override
	public SwingMyWizard.ReturnCode Exec()
	{
		// The dialog is shown only if it was not already closed; afterwards it is always marked
		// closed, the progress timer is stopped, the dialog is disposed, and ok is returned.
		SwingDialogHelper.OnDialogOpen(this);
		if(!m_closed)
			setVisible(true);
		m_closed = true;
		SwingDialogHelper.OnDialogClosed(this);
		m_timer_control.Stop();
		dispose();
		return SwingMyWizard.ReturnCode.ok;
	}

	@Override
	public void SetFrameTitel(String z_titel)
	{
		this.setTitle(z_titel);
	}

	@Override
	public JButton GetActiveDefaultButton()
	{
		return null;
	}

	@Override
	public Window GetWindow()
	{
		return this;
	}
}
