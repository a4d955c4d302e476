package de.zenlatro.swing.util.signal;

import de.zenlatro.core.lambda.ThrowingRunnable;

/** A signal without value: Emit calls every connected slot, at once or after the set delay. */
public class Signal extends SignalBase
{
	public Signal Connect(Object receiver, String slot)
	{
		Add(new Slot(receiver, null, slot, null, null));
		return this;
	}

	public Signal Connect(ThrowingRunnable runnable)
	{
		Add(new Slot(runnable, null, null, null, runnable));
		return this;
	}

	public Signal SetDelay(int min, int max)
	{
		Delay(min, max);
		return this;
	}

	public void Emit()
	{
		Fire();
	}
}
