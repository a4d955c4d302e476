/*
 * Wraps an HTML fragment in a blockquote of type cite by filling the format string's single %s
 * slot.
 */
package de.zenlatro.common.jms.services.zenlatro;

import de.zenlatro.core.helper.StringHelper;

public class MailHtmlHelper
{
  private static final String HTML_BLOCKQUOTE = "<blockquote type=\"cite\">%s</blockquote>";

  public static String GetBlockquote(String html_text)
  {
    return StringHelper.Format(HTML_BLOCKQUOTE, html_text);
  }
}
