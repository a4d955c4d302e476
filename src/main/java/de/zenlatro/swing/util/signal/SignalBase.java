package de.zenlatro.swing.util.signal;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Connections and delayed emission shared by Signal and Signal1. With a delay (min, max) an emit
 * fires after min ms without a further emit, but no later than max ms after the first waiting emit.
 */
abstract class SignalBase
{
	final List<Slot> m_slots = new ArrayList<>();
	private int m_min = 0, m_max = 0;
	private long m_first = 0;
	private Object[] m_args;
	private Timer m_timer;

	void Add(Slot slot)
	{
		m_slots.add(slot);
	}

	void Delay(int min, int max)
	{
		m_min = min;
		m_max = Math.max(min, max);
	}

	boolean Remove(Object receiver, String slot)
	{
		return m_slots.removeIf(s -> s.Is(receiver, slot));
	}

	public void Disconnect(Object receiver)
	{
		Remove(receiver, null);
	}

	public boolean IsConnected(Object receiver)
	{
		return m_slots.stream().anyMatch(s -> s.m_receiver == receiver);
	}

	public void DisconnectAll()
	{
		m_slots.clear();
		if (m_timer != null)
			m_timer.stop();
		m_first = 0;
	}

	synchronized void Fire(Object... args)
	{
		if (m_min <= 0 && m_max <= 0)
		{
			Run(args);
			return;
		}
		m_args = args;
		long now = System.currentTimeMillis();
		if (m_timer == null)
		{
			m_timer = new Timer(m_min, e -> {
				Object[] a;
				synchronized (this)
				{
					a = m_args;
					m_first = 0;
				}
				Run(a);
			});
			m_timer.setRepeats(false);
		}
		if (m_first == 0)
			m_first = now;
		int wait = (int) Math.max(0, Math.min(m_min, m_first + m_max - now));
		m_timer.setInitialDelay(wait);
		m_timer.restart();
	}

	private void Run(Object[] args)
	{
		for (Slot slot : new ArrayList<>(m_slots))
		{
			try
			{
				slot.Call(args);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
