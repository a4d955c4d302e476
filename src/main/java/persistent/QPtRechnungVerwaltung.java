package persistent;

/** Class marker and schema of the stored class RechnungVerwaltung. */
public class QPtRechnungVerwaltung extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			.Text(24100, (o, a) -> o.GetDatenText(7104))
			.Text(5621, (o, a) -> o.GetDatenText(7104))
			// Number of the circle, its template ("Standard Rechnungsvorlage" without one) and the current invoice number.
			.Text(24101, (o, a) -> String.valueOf(o.GetDatenInt(7103)))
			.Text(24102, (o, a) -> o.GetDatenText(7105).isEmpty() ? "Standard Rechnungsvorlage" : o.GetDatenText(7105))
			.Text(24103, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerText(o.GetDatenLong(7100)));
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			.Aliases(8300, 7100, 8301, 7103, 8302, 7104, 8303, 7105, 8304, 7106, 8305, 7107, 8306, 7108);
	}

}
