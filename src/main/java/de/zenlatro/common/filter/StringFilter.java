/*
 * Matches elements whose text, read through a provider, contains every space-separated filter
 * term, ignoring case, and contains none of the terms prefixed with "-". With terms "foo -bar",
 * "Foo baz" passes and "foo bar" fails.
 */
package de.zenlatro.common.filter;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StringFilter<T> extends Filter<T> {

  Function<T, String> m_content_provider;
  String[] m_filter_terms;

  public StringFilter(String filter_terms, Function<T, String> content_provider) {
    if (content_provider != null) {
      m_content_provider = content_provider;
    } else {
      m_content_provider = (T element) -> {
        return "";
      };
    }

    if (filter_terms != null) {
      // Splitting on a single space turns doubled spaces into empty terms, and every content
      // contains an empty term.
      m_filter_terms = filter_terms.toLowerCase().split(" ");
    } else {
      m_filter_terms = new String[]{};
    }

  }

  @Override
  public boolean Filter(T element) {
    String content = m_content_provider.apply(element);
    if (content != null) {
      String lowercase_content = content.toLowerCase();
      List<String> matching_terms = Arrays.stream(m_filter_terms).filter((filter) -> {
        return filter.startsWith("-") ? !lowercase_content.contains(filter.substring(1))
            : lowercase_content.contains(filter);
      }).collect(Collectors.toList());

      // Passes only when every term matched, so with a null filter text (zero terms) any non-null
      // content passes.
      return (matching_terms.size() == m_filter_terms.length);
    }
    return false;
  }

}
