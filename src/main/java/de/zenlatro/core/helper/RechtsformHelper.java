package de.zenlatro.core.helper;

import persistent.dto.PersonDTO;

/**
 * Titles of the representatives of a legal person by its legal form.
 */
public class RechtsformHelper {

	/** By the representative's stored Geschlecht, e.g. "Geschäftsführerin" of a GmbH, "Vorstand" of an AG or e.V., "Inhaber" otherwise. */
	public static String GetSingleVertreterBezeichnung(PersonDTO person, PersonDTO vertreter)
	{
		String form = person == null ? "" : StringHelper.GetText(person.m_rechtsform).toLowerCase().replace(" ", "");
		persistent.IObjectInfo v = vertreter == null ? null : de.zenlatro.jpa.network.Network.FromUID(vertreter.m_zenlatro_uid);
		boolean weiblich = v != null && v.GetDatenBool(1187);
		if (form.contains("gmbh") || form.contains("ug(haftungsbeschränkt)") || form.equals("ug")) return weiblich ? "Geschäftsführerin" : "Geschäftsführer";
		if (form.endsWith("ag") || form.contains("e.v.") || form.contains("eg") || form.contains("stiftung")) return "Vorstand";
		if (form.contains("kg") || form.contains("ohg") || form.contains("gbr") || form.contains("partg")) return weiblich ? "Gesellschafterin" : "Gesellschafter";
		return weiblich ? "Inhaberin" : "Inhaber";
	}
}
