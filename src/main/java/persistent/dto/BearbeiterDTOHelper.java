/*
 * Checks whether a Bearbeiter has enough rights for an object class. Recht maps the class to one
 * of the DTO's rule fields, and IsClassRule compares that level with the level required.
 */
package persistent.dto;

import persistent.QPtAkte;
import persistent.QPtAufgabe;
import persistent.QPtBuchung;
import persistent.QPtDocument;
import persistent.QPtForderung;
import persistent.QPtFrist;
import persistent.QPtInstanz;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtTermin;
import persistent.QPtVermerk;
import persistent.QPtWV;

/** Rights checks on a BearbeiterDTO. */
public class BearbeiterDTOHelper
{
	/** True if the Bearbeiter's rule level for the class reaches rule (100 read, 110 new, 120 edit, ... 160). */
	public static boolean IsClassRule(BearbeiterDTO dto, Class<?> c, int rule)
	{
		// A null DTO always yields false. Otherwise the stored level must be at least rule: with
		// m_recht_frist 110 and rule 120, the check fails.
		return dto != null && Recht(dto, c) >= rule;
	}

	/**
	 * The first isAssignableFrom match wins, so the order of these tests matters for types that
	 * extend more than one of the classes. Any class that matches none of them falls back to
	 * m_recht_system.
	 */
	private static int Recht(BearbeiterDTO d, Class<?> c)
	{
		if (QPtFrist.class.isAssignableFrom(c)) return d.m_recht_frist;
		if (QPtTermin.class.isAssignableFrom(c)) return d.m_recht_termin;
		if (QPtWV.class.isAssignableFrom(c)) return d.m_recht_wv;
		if (QPtVermerk.class.isAssignableFrom(c)) return d.m_recht_vermerk;
		if (QPtAufgabe.class.isAssignableFrom(c)) return d.m_recht_aufgabe;
		if (QPtDocument.class.isAssignableFrom(c)) return d.m_recht_dokument;
		if (QPtForderung.class.isAssignableFrom(c)) return d.m_recht_forderung;
		if (QPtBuchung.class.isAssignableFrom(c)) return d.m_recht_buchung;
		if (QPtInstanz.class.isAssignableFrom(c)) return d.m_recht_instanz;
		if (QPtAkte.class.isAssignableFrom(c)) return d.m_recht_akte;
		if (QPtPerson.class.isAssignableFrom(c)) return d.m_recht_person;
		if (QPtOrdner.class.isAssignableFrom(c)) return d.m_recht_ordner;
		return d.m_recht_system;
	}
}
