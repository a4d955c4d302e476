package persistent;

/** Class marker and schema of the stored class Gericht. */
public class QPtGericht extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtGericht.class)
			.Text(21300, (o, a) -> o.GetDatenText(2100))
			.Text(21304, (o, a) -> de.zenlatro.jpa.laender.RechtswegInfo.GetGerichtstypKurz(o.GetDatenInt(2110)))
			// Name and address as the court selection shows it; telephone, fax and mail (suggested for the proceeding and dispatch).
			.Text(21302, (o, a) -> "<html><b>" + de.zenlatro.core.helper.StringHelper.ConvertToHtml(o.GetDatenText(2100)) + "</b><br>"
				+ de.zenlatro.core.helper.StringHelper.ConvertToHtml(o.GetDatenText(2103)) + "<br>"
				+ de.zenlatro.core.helper.StringHelper.ConvertToHtml((o.GetDatenText(2104) + " " + o.GetDatenText(2105)).trim()) + "</html>")
			.Text(21311, (o, a) -> o.GetDatenText(2113))
			.Text(21312, (o, a) -> o.GetDatenText(2114))
			.Text(21316, (o, a) -> o.GetDatenText(2128));
		SchemaRegistry.Def(QPtGericht.class)
			.Aliases(1202, 1902)
			.Alias(5300, 2115)
			.Derived(1910, (o, a) -> o.GetDatenText(2100))
			.Keys(2100, 2102, 2103, 2104, 2105, 2107, 2108, 2109, 2110, 2113, 2114, 2115, 2117, 2124, 2127, 2128, 2131)
			// 2111: the legal route (Gerichtsbarkeit) follows from the court type
			.Derived(2111, (o, a) -> Math.max(0, de.zenlatro.jpa.laender.RechtswegInfo.GetRechtsweg(o.GetDatenInt(2110))))
			.Dto(persistent.dto.GerichtDTO.class, "m_name", 2100, "m_real_strasse", 2103, "m_plz", 2104, "m_ort", 2105, "m_telefon", 2113,
				"m_telefax", 2114, "m_mail", 2128)
			.Text(5621, (o, a) -> o.GetDatenText(2100))
			// the name as a recipient (the name page of the document wizard shows the court chosen)
			.Text(22602, (o, a) -> o.GetDatenText(2100))
			// 21319: name and address in the panels of the court overview; 21313: the address column of the court lists
			.Text(21319, (o, a) -> "<b>" + de.zenlatro.core.helper.StringHelper.ConvertToHtml(o.GetDatenText(2100)) + "</b><br>"
				+ de.zenlatro.core.helper.StringHelper.ConvertToHtml(o.GetDatenText(2103)) + "<br>"
				+ de.zenlatro.core.helper.StringHelper.ConvertToHtml(o.GetDatenText(2104) + " " + o.GetDatenText(2105)))
			.Text(21313, (o, a) -> (o.GetDatenText(2103) + ", " + o.GetDatenText(2104) + " " + o.GetDatenText(2105)).replaceFirst("^, ", "").trim())
			.Handler(9701, (o, a) -> Registrieren(o));
		// the fields of the court's address block: name, street, PLZ and place, and the office's code at the court
		SchemaRegistry.Def(QPtGericht.class)
			.Felder("GERICHT", (o, p, w) ->
			{
				w.put(p + "NAME", Text(o, 2100));
				w.put(p + "STRASSE", Text(o, 2103));
				w.put(p + "ORT", (Text(o, 2104) + " " + Text(o, 2105)).trim());
				// the office's code (PVKEZI) at this dunning court, as the EDA settings keep it
				w.put(p + "KENNZIFFER", o == null ? "" : de.zenlatro.jpa.egvp.EdaHelper.GetEdaVerwaltung().GetEdaParam(o.GetDatenLong(2115)).GetPvkezi());
			});
	}

	/** Courts entered by the office get keys from here on, above the keys of the court list. */
	static final long EIGENE_GERICHTE = 900000;

	/** 9701: a new court of the office gets the next free court key (5300), by which it is found (GetGerichtInfo). */
	private static boolean Registrieren(IObjectInfo gericht)
	{
		if (gericht.GetDatenLong(5300) != 0)
			return true;
		de.zenlatro.jpa.helper.ObjectQueryInfo query = new de.zenlatro.jpa.helper.ObjectQueryInfo();
		query.set_class(QPtGericht.class);
		long max = EIGENE_GERICHTE;
		for (IObjectInfo g : de.zenlatro.jpa.network.Network.GetClientManager().GetQuery(query))
			max = Math.max(max, g.GetDatenLong(5300));
		gericht.SetDaten(5300, max + 1);
		return true;
	}

}
