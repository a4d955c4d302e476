/*
 * Provides a non-modal waiting dialog with an indeterminate progress bar. Start and Stop post
 * OnOpen and OnClose to the Swing event queue, so they can be called from any thread, and
 * GetStartRunner and GetStopRunner hand them out as Runnables. If SetTimer set a positive number
 * of seconds before opening, OnOpen runs RunTimer on a pool thread, which advances the bar once
 * per second. main demonstrates this with a 15-second timer, shows the dialog for 20 seconds, then
 * closes it and exits.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ProgressbarControl;

import java.awt.EventQueue;

public class HinweisWarteDialog extends Ui_ProgressDialog 
{
	public static void main(String[] args)
	{
		System.out.println("start");
		HinweisWarteDialog warte_dialog = new HinweisWarteDialog("Testfenster").SetTimer(15);

		warte_dialog.GetProgress();
		Runnable start_runner = warte_dialog.GetStartRunner();
		Runnable stop_runner = warte_dialog.GetStopRunner();
		
		start_runner.run();
		
		Config.Sleep(20000);
		stop_runner.run();
		System.out.println("stop");

		System.exit(0);
	}
	ButtonControl m_abbruch = new ButtonControl(fm_AbbruchButton);
	ProgressbarControl m_progress_bar = new ProgressbarControl(fm_ProgressBar,fm_HinweisLabel);
	int m_current_seconds = 0;
	/**
	 * Volatile because OnClose writes it on the event thread while the RunTimer loop reads it on a
	 * pool thread.
	 */
	volatile int m_timer = 0;

	public HinweisWarteDialog(String z_title)
	{
		Init();
		this.SetFrameTitel(z_title);	
	}

	private void Init()
	{
		m_abbruch.ConnectClicked(this, "OnClose");
		m_progress_bar.SetIntermediate(true);
		setModal(false);
	}

	public HinweisWarteDialog SetTimer(int z_seconds)
	{
		m_timer = z_seconds;
		return this;
	}

	public IProgressHandler GetProgress()
	{
		return m_progress_bar.GetProgressHandler();
	}

	public Runnable GetStartRunner()
	{
		return this::Start;
	}
	public void Start()
	{
		EventQueue.invokeLater(this::OnOpen);
	}

	public Runnable GetStopRunner()
	{
		return this::Stop;
	}

	public void Stop()
	{
		EventQueue.invokeLater(this::OnClose);
	}

	private void RunTimer()
	{
		m_progress_bar.SetRange(m_timer);
		m_progress_bar.SetCurrentValue(0);
		// The loop rereads m_timer on every pass. With 15 it sets values 0 to 14, one per second,
		// and OnClose resetting it to 0 ends the loop early.
		for(int x = 0 ; x < m_timer; x++)
		{
			m_progress_bar.SetCurrentValue(x);
			Config.Sleep(1000);
		}
	}
	
	public static final String SlotOnClose = "OnClose()";
	public void OnClose()
	{
		m_timer = 0;
		setVisible(false);
		dispose();
	}

	public void OnOpen()
	{
		if(m_timer > 0) 
		{
			ZenlatroThreadPoolHelper.AddTask(() -> {RunTimer();});
		}
		setVisible(true);
	}

	public void SetFrameTitel(String z_titel)
	{
		this.setTitle(z_titel);
	}
}
