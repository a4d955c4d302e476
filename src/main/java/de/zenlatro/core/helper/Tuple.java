/*
 * Holds two reassignable public values, with equality and hash code both taken from them.
 */
package de.zenlatro.core.helper;

import java.io.Serializable;
import java.util.Objects;

/**
 * A pair of values.
 */
public class Tuple<A, B> implements Serializable {

	private static final long serialVersionUID = 1L;

	public A m_first;
	public B m_second;

	public Tuple(A first, B second)
	{
		m_first = first;
		m_second = second;
	}

	/**
	 * Any Tuple matches whatever its type arguments, and null equals null, so (null, 1) equals
	 * (null, 1).
	 */
	@Override
	public boolean equals(Object o) { return o instanceof Tuple && Objects.equals(m_first, ((Tuple<?, ?>) o).m_first) && Objects.equals(m_second, ((Tuple<?, ?>) o).m_second); }

	/**
	 * Reassigning either field changes the hash of a tuple already in a hash set.
	 */
	@Override
	public int hashCode() { return Objects.hash(m_first, m_second); }
}
