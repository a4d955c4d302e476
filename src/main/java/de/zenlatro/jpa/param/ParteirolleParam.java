/*
 * Pairs a Beteiligung UID with its party role text and an optional file number. A null role or
 * file number is stored as an empty string, so both text getters never return null and an unset
 * file number reads as "".
 */
package de.zenlatro.jpa.param;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** The party role of a Beteiligung in a Verfahren, with the file number the party uses there. */
public class ParteirolleParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final ZenlatroUID m_beteiligung_uid;
	private final String m_parteirolle;
	private String m_parteirolle_aktenzeichen = "";

	public ParteirolleParam(ZenlatroUID beteiligung_uid, String parteirolle)
	{
		m_beteiligung_uid = beteiligung_uid;
		m_parteirolle = parteirolle == null ? "" : parteirolle;
	}

	public ZenlatroUID get_beteiligung_uid()
	{
		return m_beteiligung_uid;
	}

	public String get_parteirolle()
	{
		return m_parteirolle;
	}

	public String get_parteirolle_aktenzeichen()
	{
		return m_parteirolle_aktenzeichen;
	}

	public void set_parteirolle_aktenzeichen(String aktenzeichen)
	{
		m_parteirolle_aktenzeichen = aktenzeichen == null ? "" : aktenzeichen;
	}
}
