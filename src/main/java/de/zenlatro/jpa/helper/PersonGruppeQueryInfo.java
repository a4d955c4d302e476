/*
 * Builds a query over QPtPerson limited to groups: a person with members or with the PERSONGRUPPE
 * parameter. Its setters add conditions on the name and the owner and sort by name.
 */
package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtPerson;

/** Query over person groups (persons with members): name and owner. */
public class PersonGruppeQueryInfo extends BaseQueryInfo
{
	static final int MITGLIEDER = 5500, INHABER = 5501, NAME = Key(QPtPerson.class, "m_name", 1103);

	public PersonGruppeQueryInfo()
	{
		super(QPtPerson.class);
		Add(o -> o.GetObjectUIDList(MITGLIEDER).isEmpty() == false || o.IsParam("PERSONGRUPPE"));
	}

	public void set_bezeichnung(String name, boolean phonetisch)
	{
		// The phonetic flag is fixed when the setter is called, not when the query runs.
		Add(o -> phonetisch ? Phonetisch(o.GetDatenText(NAME), name) : Enthaelt(o.GetDatenText(NAME), name));
	}

	public void set_gruppe_inhaber(ZenlatroUID inhaber)
	{
		Add(o -> IstUID(o, INHABER, inhaber));
	}

	public void sort_aufsteigend(boolean aufsteigend)
	{
		Sort(NachText(NAME), aufsteigend);
	}
}
