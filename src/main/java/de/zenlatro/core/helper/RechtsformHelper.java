package de.zenlatro.core.helper;

import persistent.dto.PersonDTO;

/**
 * Titles of the representatives of a legal person by its legal form.
 */
public class RechtsformHelper {

	/** E.g. "Geschäftsführerin" of a GmbH, "Vorstand" of an AG or e.V., "Inhaber" otherwise. */
	public static String GetSingleVertreterBezeichnung(PersonDTO person, PersonDTO vertreter)
	{
		String form = person == null ? "" : StringHelper.GetText(person.m_rechtsform).toLowerCase().replace(" ", "");
		boolean weiblich = vertreter != null && PersonInfo.IsWeiblichVollerName(vertreter.m_vorname);
		if (form.contains("gmbh") || form.contains("ug(haftungsbeschränkt)") || form.equals("ug")) return weiblich ? "Geschäftsführerin" : "Geschäftsführer";
		if (form.endsWith("ag") || form.contains("e.v.") || form.contains("eg") || form.contains("stiftung")) return "Vorstand";
		if (form.contains("kg") || form.contains("ohg") || form.contains("gbr") || form.contains("partg")) return weiblich ? "Gesellschafterin" : "Gesellschafter";
		return weiblich ? "Inhaberin" : "Inhaber";
	}
}
