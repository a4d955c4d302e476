package de.zenlatro.jpa.update.param;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import de.zenlatro.core.helper.ZenlatroException;

/** A request to the licence/update web service: its kind, the request name and the licensee's data. */
public class RequestParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum RequestType { LICENSE }

	public final RequestType m_type;
	public String m_request = "";
	public String m_kundennummer = "";
	public boolean m_haufe;
	public String m_haendler = "";
	public String m_kanzlei_name = "", m_kanzlei_anschrift = "", m_kanzlei_plz = "", m_kanzlei_ort = "", m_kanzlei_telefon = "",
		m_kanzlei_telefax = "", m_kanzlei_mail = "", m_ansprechpartner = "";
	public String m_vertrieb_anliegen = "", m_vertrieb_mitarbeiter = "";
	public int m_db_client_count, m_db_lizenz_ausbaustufe;

	public RequestParam(RequestType type)
	{
		m_type = type;
	}

	/** The request as XML, one element per field (as it is sent); ohne_leere leaves out the empty fields. */
	public String SaveToString(boolean ohne_leere) throws ZenlatroException
	{
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<request>\n");
		try
		{
			for (Field f : RequestParam.class.getDeclaredFields())
			{
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				String wert = String.valueOf(f.get(this));
				if (ohne_leere && wert.isEmpty())
					continue;
				b.append("    <").append(f.getName()).append('>').append(wert.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
					.append("</").append(f.getName()).append(">\n");
			}
		}
		catch (IllegalAccessException e)
		{
			throw new ZenlatroException(e.getMessage());
		}
		return b.append("</request>\n").toString();
	}
}
