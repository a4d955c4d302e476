package de.zenlatro.jpa.update.param;

import java.io.Serializable;

/** A request to the licence/update web service: its kind, the request name and the licensee's data. */
public class RequestParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum RequestType { LICENSE }

	public final RequestType m_type;
	public String m_request = "";
	public String m_kundennummer = "";
	public boolean m_haufe;

	public RequestParam(RequestType type)
	{
		m_type = type;
	}
}
