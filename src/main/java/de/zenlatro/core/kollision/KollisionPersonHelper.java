package de.zenlatro.core.kollision;

import persistent.IObjectInfo;

/**
 * Builds the data of a stored person for a conflict check.
 */
public class KollisionPersonHelper {

	/** Name, address, date of birth and telephone as texts, without Beteiligungen. */
	public static KollisionData.Person GetPersonPlain(IObjectInfo db_person)
	{
		KollisionData.Person person = new KollisionData.Person();
		person.name_text = db_person.GetItemText(22602);
		person.anschrift_text = db_person.GetItemText(22651);
		person.geburtsdatum_text = db_person.GetItemText(22610);
		person.telefon_text = db_person.GetItemText(22605);
		return person;
	}
}
