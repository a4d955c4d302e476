package persistent;

/** Class marker and schema of the stored class Gericht. */
public class QPtGericht extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtGericht.class)
			.Text(21300, (o, a) -> o.GetDatenText(2100))
			.Text(21319, (o, a) -> o.GetDatenText(2100));
		SchemaRegistry.Def(QPtGericht.class)
			.Aliases(1202, 1902)
			.Alias(5300, 2115)
			.Derived(1910, (o, a) -> o.GetDatenText(2100))
			.Keys(2100, 2102, 2103, 2104, 2105, 2107, 2108, 2109, 2113, 2114, 2115, 2127, 2128)
			.Dto(persistent.dto.GerichtDTO.class, "m_name", 2100, "m_real_strasse", 2103, "m_plz", 2104, "m_ort", 2105, "m_telefon", 2113,
				"m_telefax", 2114, "m_mail", 2128)
			.Text(5621, (o, a) -> o.GetDatenText(2100));
	}

}
