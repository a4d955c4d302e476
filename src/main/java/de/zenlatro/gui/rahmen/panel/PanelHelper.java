/*
 * Wraps a count in a margin-free HTML paragraph for Swing labels, giving a label a count as HTML
 * text.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.core.helper.StringHelper;

public class PanelHelper
{
   static final String HTML_REGULAR = "<html><p style=\"margin:0;\">%s</p></html>";
   /**
    * Both templates hold the same text, so GetRegularCount and GetUpdateCount return equal strings
    * for the same count.
    */
   static final String HTML_CHANGED = "<html><p style=\"margin:0;\">%s</p></html>";

   public static String GetRegularCount(int z_count)
   {
   	return StringHelper.Format(HTML_REGULAR, z_count);
   }

   public static String GetUpdateCount(int z_count)
   {
   	return StringHelper.Format(HTML_CHANGED, z_count);
   }
}
