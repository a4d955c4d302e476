// Stand-in for the commercial mail library (com.aspose.email), which Maven Central does not serve:
// only the members the program calls, with the work handed on to Jakarta Mail.
package com.aspose.email;

import java.util.ArrayList;

/** The addresses of one recipient field. */
public class MailAddressCollection extends ArrayList<MailAddress>
{
	private static final long serialVersionUID = 1L;

	public void addMailAddress(MailAddress address) { add(address); }
}
