package persistent;

/** Class marker and schema of a Buchungskreis (bookkeeping circle of one year). */
public class QPtBuchungsKreis extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtBuchungsKreis.class)
			.Aliases(6800, 7400, 6802, 7402, 6803, 7403, 6804, 7404, 6809, 7432, 6810, 7433, 23619, 7402)
			.Derived(1910, (o, a) -> o.GetDatenText(7400))
			// its periods (the period choice of the export)
			.Derived(7419, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(o).GetPeriodenInfoList())
			// Anlegen: the twelve periods of the year come with the Buchungskreis.
			.Handler(3201, (o, a) -> { de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(o).BuchungsperiodenAktualisieren(); return Angelegt(o); })
			.Derived(7435, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(o).GetSKRLogik().GetSKRTyp().name())
			.Text(400, (o, a) -> o.GetDatenText(7400))
			.Text(401, (o, a) -> String.valueOf(o.GetDatenInt(7402)))
			.Text(402, (o, a) -> String.valueOf(o.GetDatenInt(7403)))
			.Text(403, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(o).GetSKRLogik().GetItemText(1400, 0))
			.Text(406, (o, a) -> o.GetDatenText(7435))
			// Tax number and VAT id; the current transaction number (set by 6804, else the highest one booked).
			.Text(404, (o, a) -> o.GetDatenText(7432))
			.Text(405, (o, a) -> o.GetDatenText(7433))
			.Derived(7404, (o, a) -> Math.max(ValueConv.ToInt(o.GetDataInfo(6804).GetValue()),
				de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(o).GetCurrentTaNummer()))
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
