package de.zenlatro.fx.util.signal;

/**
 * Signal with one parameter of type T; the slot is found as in Signal and gets the value if it
 * takes a parameter.
 */
public class Signal1<T> extends Signal {

	public void Connect(Object receiver, String slot, Class<T> klasse) {
		Connect(receiver, slot);
	}

	@Override
	public Signal1<T> SetSwingThreadType() {
		super.SetSwingThreadType();
		return this;
	}

	public void Emit(T value) {
		EmitArgs(value);
	}
}
