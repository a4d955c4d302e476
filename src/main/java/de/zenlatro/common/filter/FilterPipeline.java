/*
 * Combines any number of Filter objects with logical AND and applies them either to one element or
 * to a whole list, keeping the elements that pass.
 */
package de.zenlatro.common.filter;

import de.zenlatro.config.local.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class FilterPipeline<T> {

	protected List<Filter> m_filter_list = new ArrayList<>();

	public FilterPipeline()
	{
	}
	
	public void AddFilter(Filter<T> filter)
	{
		m_filter_list.add(filter);
	}
	
	public void RemoveFilter(Filter filter)
	{
		m_filter_list.remove(filter);
	}
	
	/**
	 * Returns a new list of the passing elements. Null or empty input, or any exception thrown
	 * while filtering (which is logged), yields the immutable Collections.EMPTY_LIST.
	 */
	public List<T> Filter(List<T> elements)
	{
		try
		{
          if (elements != null && elements.size() > 0) {
			return elements.stream()
					.filter((element) -> { return Filter(element); })
					.collect(Collectors.toList());
		  }
		}
		catch(Exception e)
		{
			LogHelper.Error("Fehler beim Filtern der Liste",e);
		}
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * A null element never passes. With no filters registered, every non-null element passes, and
	 * findFirst stops at the first filter that rejects.
	 */
	public boolean Filter(T element)
	{
		if (element != null)
		{
    	Optional<Filter> did_not_match = m_filter_list.stream()
				.filter((filter) -> { return !filter.Filter(element);})	
				.findFirst();

			return did_not_match.isEmpty();	
		}
		return false;
	}
	
	
}
