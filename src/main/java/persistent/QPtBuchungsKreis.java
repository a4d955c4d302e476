package persistent;

/** Class marker and schema of a Buchungskreis (bookkeeping circle of one year). */
public class QPtBuchungsKreis extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtBuchungsKreis.class)
			.Aliases(6800, 7400, 6802, 7402, 6803, 7403, 6804, 7404, 6809, 7432, 6810, 7433, 23619, 7402)
			.Derived(1910, (o, a) -> o.GetDatenText(7400))
			// Export of the chart of accounts into an exchange file (arg: its path), the format WriteBuchungslogik(file) reads.
			.Handler(11403, (o, a) ->
			{
				persistent.hilfsklassen.ObjectXmlHelper xml = new persistent.hilfsklassen.ObjectXmlHelper();
				xml.WriteXMLFile(xml.ToXml(de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(o).GetSKRLogik()), a.GetText(), "ZENLATRO_KONTENRAHMEN");
				return true;
			});
	}

	/** The key of a Buchungskreis: year and number in one int. */
	public static int GetKennzahl(int jahr, int nummer)
	{
		return jahr * 1000 + nummer;
	}
}
