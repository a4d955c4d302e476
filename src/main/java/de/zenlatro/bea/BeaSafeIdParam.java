/*
 * Holds one beA mailbox address: the SafeID plus the holder's name, address and type text. The
 * constructors chain from the SafeID up to the full set, and each passes its strings through N, so
 * no field is left null. Only the SafeID is trimmed. Identity rests on the SafeID alone, so two
 * entries with the same SafeID but different names are equal and hash alike.
 */
package de.zenlatro.bea;

import java.io.Serializable;
import java.util.Objects;

/** A beA mailbox address: its SafeID with the holder's name and address as the directory gave them. Equal when the SafeID is. */
public class BeaSafeIdParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared instance with an empty SafeID; IsEmpty is true for it and its toString is an empty
	 * string.
	 */
	public static final BeaSafeIdParam EmptyID = new BeaSafeIdParam();

	private String m_safe_id = "", m_titel = "", m_vorname = "", m_name = "", m_strasse = "", m_hausnummer = "", m_plz = "", m_ort = "", m_typ = "";

	public BeaSafeIdParam()
	{
	}

	public BeaSafeIdParam(String safe_id)
	{
		m_safe_id = N(safe_id).trim();
	}

	public BeaSafeIdParam(String safe_id, String vorname, String name)
	{
		this(safe_id);
		SetName(vorname, name);
	}

	public BeaSafeIdParam(String safe_id, String titel, String vorname, String name, String strasse, String hausnummer, String plz, String ort, String typ)
	{
		this(safe_id, vorname, name);
		m_titel = N(titel);
		SetStrasse(strasse, hausnummer);
		m_plz = N(plz);
		m_ort = N(ort);
		m_typ = N(typ);
	}

	private static String N(String text)
	{
		return text == null ? "" : text;
	}

	public boolean IsEmpty() { return m_safe_id.isEmpty(); }
	public String GetSafeId() { return m_safe_id; }
	public String GetStrasse() { return (m_strasse + " " + m_hausnummer).trim(); }
	public String GetPlz() { return m_plz; }
	public String GetOrt() { return m_ort; }
	public String GetPlzOrt() { return (m_plz + " " + m_ort).trim(); }
	public boolean IsAnschrift() { return !GetStrasse().isEmpty() || !GetPlzOrt().isEmpty(); }

	/** Title, first name and name of the mailbox holder. */
	public String GetInhaber()
	{
		// Joining empty parts leaves extra blanks, which the regex collapses. For example, title
		// "", first name "Erika" and name "Beispiel" join to " Erika Beispiel", which becomes
		// "Erika Beispiel".
		return String.join(" ", m_titel, m_vorname, m_name).replaceAll("\\s+", " ").trim();
	}

	public void SetName(String vorname, String name)
	{
		m_vorname = N(vorname);
		m_name = N(name);
	}

	public void SetStrasse(String strasse, String hausnummer)
	{
		m_strasse = N(strasse);
		m_hausnummer = N(hausnummer);
	}

	public void SetPlz(String plz) { m_plz = N(plz); }
	public void SetOrt(String ort) { m_ort = N(ort); }
	public void SetTyp(String typ) { m_typ = N(typ); }

	@Override
	public boolean equals(Object obj)
	{
		// Only the SafeID counts, matching hashCode below; names, address and type are ignored.
		return obj instanceof BeaSafeIdParam other && m_safe_id.equals(other.m_safe_id);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(m_safe_id);
	}

	@Override
	public String toString()
	{
		return IsEmpty() ? "" : GetInhaber() + " (" + m_safe_id + ")" + (m_typ.isEmpty() ? "" : " " + m_typ);
	}
}
