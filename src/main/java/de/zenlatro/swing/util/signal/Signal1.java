package de.zenlatro.swing.util.signal;

/** A signal carrying one value of the given class; the slot takes it, or no parameter. */
public class Signal1<T> extends SignalBase
{
	final Class<?> m_klasse;

	public Signal1(Class<?> klasse)
	{
		m_klasse = klasse;
	}

	public Signal1<T> Connect(Object receiver, String slot)
	{
		Add(new Slot(receiver, null, slot, m_klasse, null));
		return this;
	}

	public Signal1<T> Connect(Object receiver, String slot, Class<?> klasse)
	{
		Add(new Slot(receiver, null, slot, klasse, null));
		return this;
	}


	public Signal1<T> ConnectStatic(Class<?> klasse, String slot, Class<?> param)
	{
		Add(new Slot(null, klasse, slot, param, null));
		return this;
	}

	public Signal1<T> SetDelay(int min, int max)
	{
		Delay(min, max);
		return this;
	}

	public void Emit(T value)
	{
		Fire(value);
	}
}
