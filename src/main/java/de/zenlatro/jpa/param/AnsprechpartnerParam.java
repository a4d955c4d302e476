/*
 * Holds a contact person of a Person by UID rather than as the object, together with his function.
 * Both values are fixed at construction.
 */
package de.zenlatro.jpa.param;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;

/** A contact person (Ansprechpartner) of a Person with the function he has there. */
public class AnsprechpartnerParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final ZenlatroUID m_ansprechpartner_id;
	private final String m_funktion;

	public AnsprechpartnerParam(IObjectInfo ansprechpartner, String funktion)
	{
		// ansprechpartner must not be null, since its UID is read here.
		m_ansprechpartner_id = ansprechpartner.GetZenlatroUID();
		m_funktion = funktion == null ? "" : funktion;
	}

	public ZenlatroUID get_ansprechpartner_id()
	{
		return m_ansprechpartner_id;
	}

	public String get_ansprechpartner_funktion()
	{
		return m_funktion;
	}
}
