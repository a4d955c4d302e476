/*
 * Base type for predicates that say whether one element passes.
 */
package de.zenlatro.common.filter;

public abstract class Filter<T>
{
	public abstract boolean Filter(T element);
}
