// Stand-in for the commercial mail library (com.aspose.email), which Maven Central does not serve:
// only the members the program calls, with the work handed on to Jakarta Mail.
package com.aspose.email;

import java.util.LinkedHashMap;

/** Extra header lines of a message (name -&gt; value). */
public class HeaderCollection extends LinkedHashMap<String, String>
{
	private static final long serialVersionUID = 1L;

	public void set(String name, String value) { put(name, value); }
}
