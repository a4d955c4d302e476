/*
 * Passes elements whose integer, read through a provider, equals the filter value. A filter value
 * equal to the do-not-filter sentinel (0 by default) lets every element through, null included.
 * For example, new IntegerFilter<>(5, f) keeps elements where f returns 5, while new
 * IntegerFilter<>(0, f) keeps them all.
 */
package de.zenlatro.common.filter;

import java.util.function.Function;

public class IntegerFilter<T> extends Filter<T> {

  Function<T, Integer> m_content_provider;
  int m_no_filter = 0;
  int m_filter_value;

  public IntegerFilter(Integer filter_value, Integer do_not_filter_value,
      Function<T, Integer> content_provider) {
    m_no_filter = do_not_filter_value;
    if (content_provider != null) {
      m_content_provider = content_provider;
    } else {
      // Returns the sentinel, which cannot equal the filter value once Filter gets past its first
      // check, so no element passes.
      m_content_provider = (T element) -> {
        return m_no_filter;
      };
    }
    m_filter_value = filter_value;
  }

  public IntegerFilter(Integer filter_value, Function<T, Integer> content_provider) {
    this(filter_value, 0, content_provider);
  }

  @Override
  public boolean Filter(T element) {
    if (m_filter_value == m_no_filter) {
      return true;
    } else {
      if (element != null) {
        Integer value = m_content_provider.apply(element);
        if (value == m_filter_value) {
          return true;
        }
      }
    }
    return false;
  }

}
