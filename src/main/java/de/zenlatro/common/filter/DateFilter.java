/*
 * Keeps elements whose date, read through a supplied function, stands in the chosen relation to a
 * fixed date, with MyCalendar doing the comparison. An undefined filter date turns the filter off,
 * so every element passes.
 */
package de.zenlatro.common.filter;

import de.zenlatro.core.helper.MyCalendar;

import java.util.Date;
import java.util.function.Function;

public class DateFilter<T> extends Filter<T>
{
	public enum ComparisonType
	{
		greater, equal, less, greater_or_equal, less_or_equal;
	}
	private ComparisonType      m_type  = ComparisonType.equal;
  private Date                m_filter_value;
  private Function<T,Date> m_content_provider;

	public DateFilter(Date filter_value, Function<T,Date> content_provider, ComparisonType type)
	{
		m_type = type;
  	m_filter_value = filter_value;

		if (content_provider != null)
		{
    	m_content_provider = content_provider;
		}
		else
		{
			// Without a provider every element yields the undefined date, so only its comparison
			// with the filter date decides.
			m_content_provider = (T element) -> {return MyCalendar.Undefined().GetDate();};
		}
	}

  @Override
	public boolean Filter(T element)
	{
    if (MyCalendar.IsUndefined(m_filter_value)) return true;

		Date element_date = m_content_provider.apply(element);
		MyCalendar check = new MyCalendar(element_date);
		
		switch (m_type)
		{
		case greater:
			return check.After(m_filter_value);
		case equal:
			return check.EqualsDate(m_filter_value);
		case less:
			return check.Before(m_filter_value);
		case greater_or_equal:
			return check.EqualAfter(new MyCalendar(m_filter_value));
		case less_or_equal:
			return check.EqualBefore(new MyCalendar(m_filter_value));
		default:
			return false;
		}
	}
}
