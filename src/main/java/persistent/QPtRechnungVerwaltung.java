package persistent;

/** Class marker and schema of the stored class RechnungVerwaltung. */
public class QPtRechnungVerwaltung extends QPtObject
{
	/** The counter of the last invoice number (setter 8300) packs year and number; one without a year counts in the current year. */
	static long MitJahr(long nummer)
	{
		int jahr = de.zenlatro.core.helper.MyCalendar.currentDate().GetYear();
		return de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerJahr(nummer) == 0 ? de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummer(nummer, jahr) : nummer;
	}

	static
	{
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			.Text(24100, (o, a) -> o.GetDatenText(7104))
			.Text(5621, (o, a) -> o.GetDatenText(7104));
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			.Keys(8300)
			.Derived(7100, (o, a) -> MitJahr(o.GetDatenLong(8300)))
			.Aliases(8301, 7103, 8302, 7104, 8303, 7105, 8304, 7106, 8305, 7107, 8306, 7108);
	}

}
