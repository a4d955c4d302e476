/*
 * Runs a ZenlatroRunnable and blocks the caller until it finishes, is cancelled or times out.
 * Start uses a wait dialog when called on the Swing event thread and the inherited WaitThread
 * otherwise. The dialog's Abbruch button and a timer of m_wait milliseconds both call OnClose,
 * which sets the flag that IsCanceled reports. OnFinish closes the dialog when the task ends.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.ZenlatroRunAndWaitCore;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.swing.widget.WarteDialog;

import java.awt.EventQueue;

public class ZenlatroRunAndWaitGUI extends ZenlatroRunAndWaitCore {
	WarteDialog m_warte_dialog = null;
	TimerControl m_timer_control = null;
	boolean m_closed = false;

	public static final String HTML_WRAP = "<html><p style=\"text-align:center;font-size:1.1em;margin-top:6px;color:#336699\">%s</p></html>";

	public ZenlatroRunAndWaitGUI(ZenlatroRunnable runner, int msek) {
		super(runner, msek);
	}

	public ZenlatroRunAndWaitGUI(ZenlatroRunnable runner, int msek, String message) {
		super(runner, msek, message);
	}

	public ZenlatroRunAndWaitGUI Start() {
		StartThread();

		if ( EventQueue.isDispatchThread() ) {
			WaitEventThread();
		} else {
			WaitThread();
		}

		// Reached once the wait returns, whichever way it ended.
		StopThread();

		return this;
	}

	private void WaitEventThread() {
		m_warte_dialog = new WarteDialog();
		// An empty message falls back to a generic waiting text; both texts are wrapped in
		// HTML_WRAP.
		if ( !m_message.isEmpty() ) {
			m_warte_dialog.SetText( String.format(HTML_WRAP, m_message));
		} else {
			m_warte_dialog.SetText( String.format(HTML_WRAP, "Bitte warten ..."));
		}
		m_warte_dialog.SetButtonText("Abbruch");
		m_warte_dialog.ConnectCloseClicked(this, "OnClose()");

		m_timer_control = new TimerControl(m_wait).ConnectTimer(this, "OnClose()");
		m_timer_control.Start();

		m_warte_dialog.Exec();
	}

	public void OnClose() {
		CloseDialog();

		m_closed = true;
	}

	public void OnFinish(Object param) {
		super.OnFinish(param);

		CloseDialog();
	}

	private void CloseDialog() {
		if ( m_warte_dialog != null ) {
			m_warte_dialog.setVisible(false);
			m_warte_dialog.dispose();
		}
		// Stopping the timer keeps it from firing OnClose after the dialog is already gone.
		if ( m_timer_control != null) m_timer_control.Stop();
	}

	public boolean IsCanceled() {
		return m_closed;
	}

}
