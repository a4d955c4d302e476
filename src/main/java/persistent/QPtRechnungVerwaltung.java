package persistent;

/** Class marker and schema of the stored class RechnungVerwaltung. */
public class QPtRechnungVerwaltung extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			.Text(24100, (o, a) -> o.GetDatenText(7104))
			.Text(5621, (o, a) -> o.GetDatenText(7104));
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			.Aliases(8300, 7100, 8301, 7103, 8302, 7104, 8303, 7105, 8304, 7106, 8305, 7107, 8306, 7108);
	}

}
