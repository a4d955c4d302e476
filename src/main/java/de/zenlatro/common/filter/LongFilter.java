/*
 * Passes elements whose long value, read through a provider, equals the filter value. When the
 * filter value equals the do-not-filter sentinel (0L by default), every element passes, null
 * included.
 */
package de.zenlatro.common.filter;

import java.util.function.Function;

public class LongFilter<T> extends Filter<T> {

  Function<T, Long> m_content_provider;
  long m_no_filter = 0;
  long m_filter_value;

  public LongFilter(Long filter_value, Long do_not_filter_value,
      Function<T, Long> content_provider) {
    m_no_filter = do_not_filter_value;
    if (content_provider != null) {
      m_content_provider = content_provider;
    } else {
      // Returns the sentinel, which cannot equal the filter value past Filter's first check, so
      // nothing passes.
      m_content_provider = (T element) -> {
        return m_no_filter;
      };
    }
    m_filter_value = filter_value;
  }

  public LongFilter(Long filter_value, Function<T, Long> content_provider) {
    this(filter_value, 0l, content_provider);
  }

  @Override
  public boolean Filter(T element) {
    if (m_filter_value == m_no_filter) {
      return true;
    } else {
      if (element != null) {
        Long value = m_content_provider.apply(element);
        if (value == m_filter_value) {
          return true;
        }
      }
    }
    return false;
  }

}
