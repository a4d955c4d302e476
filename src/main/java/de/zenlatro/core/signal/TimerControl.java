package de.zenlatro.core.signal;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * A timer on the Swing event thread: after msek it calls the connected slots and Runnable, as often as
 * repeats says (0 = until Stop).
 */
public class TimerControl {

	private final SignalCore m_signal = new SignalCore();
	private final Timer m_timer;
	private Runnable m_runnable = null;
	private final List<Runnable> m_arg_calls = new ArrayList<>();
	private int m_repeats;
	private int m_count = 0;

	public TimerControl(int msek) { this(msek, 0); }

	public TimerControl(int msek, int repeats)
	{
		m_repeats = repeats;
		m_timer = new Timer(Math.max(0, msek), e -> OnTimer());
		m_timer.setRepeats(true);
	}

	private void OnTimer()
	{
		m_count++;
		if (m_repeats > 0 && m_count >= m_repeats) m_timer.stop();
		m_timer.setInitialDelay(m_timer.getDelay());
		m_signal.Emit();
		m_arg_calls.forEach(Runnable::run);
		if (m_runnable != null) m_runnable.run();
	}

	/** The slot gets the arguments on each call. */
	public TimerControl ConnectTimer(Object receiver, String slot, Object... args)
	{
		if (args.length == 0) m_signal.Connect(receiver, slot);
		else m_arg_calls.add(() -> SignalCore.Invoke(receiver, slot, null, args));
		return this;
	}

	public void SetRepeats(int repeats) { m_repeats = repeats; }

	public TimerControl Start()
	{
		m_count = 0;
		m_timer.restart();
		return this;
	}

	public TimerControl Start(int msek)
	{
		m_timer.setDelay(Math.max(0, msek));
		m_timer.setInitialDelay(Math.max(0, msek));
		return Start();
	}

	public TimerControl Start(Runnable runnable)
	{
		m_runnable = runnable;
		return Start();
	}

	public void Restart(int msek) { Start(msek); }

	public void Stop() { m_timer.stop(); }

	public boolean IsRunning() { return m_timer.isRunning(); }

	/** Puts the next call msek later. */
	public void AddDelay(int msek)
	{
		if (!m_timer.isRunning()) return;
		m_timer.setInitialDelay(m_timer.getDelay() + Math.max(0, msek));
		m_timer.restart();
	}
}
