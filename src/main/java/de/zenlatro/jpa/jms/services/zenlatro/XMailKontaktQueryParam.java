package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Search of the mail viewer for contacts by the start of an address or by a name; the answer holds the found mail address entries. */
public class XMailKontaktQueryParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private record Kontakt(String address, String name, String beschreibung, ZenlatroUID address_uid) implements Serializable {}

	public String m_addresse = "";
	private String m_real_name = "";
	private final List<Kontakt> m_result_list = new ArrayList<>();

	public String GetAddress() { return m_addresse == null ? "" : m_addresse; }
	public String GetRealName() { return m_real_name == null ? "" : m_real_name; }
	public void AddResulKontakt(String address, String name, String beschreibung, ZenlatroUID address_uid) { m_result_list.add(new Kontakt(address, name, beschreibung, address_uid)); }

	/** The mail address entry found for exactly this address, else NullID. */
	public ZenlatroUID GetKontaktUID(String address)
	{
		for (Kontakt kontakt : m_result_list)
			if (kontakt.address().equalsIgnoreCase(address))
				return kontakt.address_uid();
		return ZenlatroUID.NullID();
	}
}
