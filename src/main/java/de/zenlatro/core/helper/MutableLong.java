package de.zenlatro.core.helper;

/**
 * A long that can be added to, e.g. as a sum in a map.
 */
public class MutableLong {

	private long m_value;

	public MutableLong(long value) { m_value = value; }

	public void AddValue(long value) { m_value += value; }

	public long longValue() { return m_value; }
}
