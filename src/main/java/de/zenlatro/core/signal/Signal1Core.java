package de.zenlatro.core.signal;

/**
 * A signal with one argument of the given type; string slots take that type.
 */
public class Signal1Core<T> extends SignalCore {

	private final Class<T> m_typ;

	public Signal1Core(Class<T> typ) { m_typ = typ; }

	public Signal1Core<T> Connect(Object receiver, String slot)
	{
		super.Connect(receiver, slot, m_typ);
		return this;
	}

	public void Emit(T wert) { super.Emit(new Object[] { wert }); }
}
