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
			// the standard circle has no name (as the invoice's circle 1730 names it)
			.Text(24100, (o, a) -> o.GetDatenText(7104).isEmpty() ? "Standard-Rechnungskreis" : o.GetDatenText(7104))
			.Text(5621, (o, a) -> o.GetDatenText(7104))
			// Number of the circle, its template ("Standard Rechnungsvorlage" without one) and the current invoice number.
			.Text(24101, (o, a) -> String.valueOf(o.GetDatenInt(7103)))
			.Text(24102, (o, a) -> o.GetDatenText(7105).isEmpty() ? "Standard Rechnungsvorlage" : o.GetDatenText(7105))
			.Text(24103, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerText(o.GetDatenLong(7100)));
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			.Keys(8300)
			.Derived(7100, (o, a) -> MitJahr(o.GetDatenLong(8300)))
			.Aliases(8301, 7103, 8302, 7104, 8303, 7105, 8304, 7106, 8305, 7107, 8306, 7108);
	}

	static
	{
		SchemaRegistry.Def(QPtRechnungVerwaltung.class)
			// the invoice number before the current one (7100) of the same year; the current one itself at the start of a year
			.Derived(7101, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerNummer(o.GetDatenLong(7100)) > 1 ? o.GetDatenLong(7100) - 1 : o.GetDatenLong(7100))
			// the time evaluation of the office: the time units the query (ZeiterfassungAuswertungParam) selects, as an HTML table
			.Derived(7102, (o, a) -> Zeitauswertung(a == null ? null : (de.zenlatro.jpa.helper.IQueryInfo) a.GetValue()));
	}

	static String Zeitauswertung(de.zenlatro.jpa.helper.IQueryInfo query)
	{
		java.util.List<String[]> zeilen = new java.util.ArrayList<>();
		long sekunden = 0, betrag = 0;
		for (IObjectInfo z : query == null ? java.util.List.<IObjectInfo> of() : de.zenlatro.jpa.network.Network.GetClientManager().GetQuery(query))
		{
			sekunden += z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR);
			betrag += z.GetDatenLong(3312);
			zeilen.add(new String[] { z.GetItemText(11000), z.GetItemText(11010), z.GetItemText(11009), z.GetItemText(11001),
				de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR)) + " h", z.GetItemText(11014) + " €",
				z.GetDatenBool(QPtZeiteinheit.IGNORE) ? "ignoriert" : z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null ? "abgerechnet" : "offen" });
		}
		zeilen.add(new String[] { "Summe", "", "", "", de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(sekunden) + " h",
			de.zenlatro.core.helper.StringHelper.Betrag(betrag) + " €", "" });
		String html = QPtBrowse.Liste("", "Zeiten", new String[] { "Datum", "Akte", "Bearbeiter", "Tätigkeit", "Dauer", "Betrag", "Status" }, zeilen);
		return html.replace("<html><body><h3></h3>", "").replace("</body></html>", "");
	}
}
