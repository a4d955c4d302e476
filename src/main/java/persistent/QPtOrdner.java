package persistent;

/** A general folder (Ordner): name, storage place, remarks (same setter/getter blocks as the Akte, 91xx/96xx). */
public class QPtOrdner extends QPtBrowse
{
	static
	{
		SchemaRegistry.Def(QPtOrdner.class)
			.Derived(1910, (o, a) -> o.GetDatenText(QPtAkte.IN_SACHEN))
			.Text(5621, (o, a) -> o.GetDatenText(QPtAkte.IN_SACHEN))
			.Aliases(9133, QPtAkte.REFERAT)
			// columns of the folder lists (OrdnerOeffnenDialog), as on the Akte
			.Text(18436, (o, a) -> o.GetDatenText(QPtAkte.IN_SACHEN))
			.Text(18410, (o, a) -> o.GetDatenText(QPtAkte.WEGEN))
			.Text(18418, (o, a) -> o.GetDatenText(QPtAkte.REFERAT))
			.Text(18438, (o, a) -> o.GetDatenText(QPtAkte.LAGERORT))
			// the folder pages and lists read a folder as AkteDTO (OrdnerSearchPage)
			.Dto(persistent.dto.AkteDTO.class, "m_wegen", QPtAkte.WEGEN, "m_referat", QPtAkte.REFERAT, "m_documentSet", 6506);
	}

	public static String GetXmlOrdnerTag()
	{
		return "ordner";
	}
}
