// Stand-in for the commercial mail library (com.aspose.email), which Maven Central does not serve:
// only the members the program calls, with the work handed on to Jakarta Mail.
package com.aspose.email;

import javax.mail.internet.InternetAddress;

/** A mail address with an optional display name. */
public class MailAddress
{
	private final String m_address, m_display_name;

	/** Takes a bare address or the form "Name &lt;a@b&gt;". */
	public MailAddress(String address)
	{
		String adr = address == null ? "" : address.trim(), name = "";
		try
		{
			InternetAddress ia = new InternetAddress(adr, false);
			adr = ia.getAddress();
			name = ia.getPersonal() == null ? "" : ia.getPersonal();
		}
		catch (Exception e) { }
		m_address = adr;
		m_display_name = name;
	}

	public MailAddress(String address, String display_name)
	{
		m_address = address == null ? "" : address.trim();
		m_display_name = display_name == null ? "" : display_name;
	}

	public String getAddress() { return m_address; }
	public String getDisplayName() { return m_display_name; }

	@Override
	public String toString() { return m_display_name.isEmpty() ? m_address : "\"" + m_display_name + "\" <" + m_address + ">"; }
}
