package de.zenlatro.core.helper;

/**
 * Mutable holder, lets lambdas and inner classes hand a result back.
 */
public class Value<T> {

	private T m_value;

	public Value() {
	}

	public Value(T value) {
		m_value = value;
	}

	public T Get() {
		return m_value;
	}

	public void Set(T value) {
		m_value = value;
	}

	public T GetValue() {
		return m_value;
	}

	public void SetValue(T value) {
		m_value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(m_value);
	}
}
