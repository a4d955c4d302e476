package persistent;

/** Class marker and schema of the stored class Titel. */
public class QPtTitel extends QPtObject
{
	static final int FOKO = 23401;

	static
	{
		SchemaRegistry.Def(QPtTitel.class)
			.Aliases(24300, 23400, 24302, 23402, 24303, 23403, 24304, 23404, 24305, 1910, 24306, 23406, 24307, 23407)
			.Keys(FOKO)
			.Text(19501, (o, a) -> DatumText(o.GetDatenDate(23406), false))
			.Text(19500, (o, a) -> o.GetDatenText(1910))
			.Text(19507, (o, a) -> o.GetDatenText(23400))
			.Text(19511, (o, a) -> Summe(o, 23402))
			.Text(19512, (o, a) -> Summe(o, 23407))
			.Derived(23412, (o, a) -> Rechne(o, a).Buchungsliste(true))
			.Derived(23413, (o, a) -> Rechne(o, a).Forderungsaufstellung())
			.Derived(23414, (o, a) -> Rechne(o, a).Saldenliste())
			.Derived(23415, (o, a) -> Rechne(o, a).Zinsaufstellung())
			.Derived(23416, (o, a) -> Rechne(o, a).Buchungsliste(false))
			.Derived(1908, (o, a) -> { IObjectInfo f = o.GetDatenObject(FOKO); return f == null ? null : f.GetDatenObject(QPtFoko.AKTE); })
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(FOKO, owner);
			});
	}

	/** The account computed with the titled claims and the enforcement costs of the title. */
	static FokoZinsen Rechne(IObjectInfo titel, de.zenlatro.jpa.network.helper.DataInfo arg)
	{
		java.util.List<IObjectInfo> forderungen = new java.util.ArrayList<>(titel.GetObjectInfoList(23402));
		forderungen.addAll(titel.GetObjectInfoList(23407));
		return FokoZinsen.Rechne(titel.GetDatenObject(FOKO), arg, forderungen);
	}

	/** The total of the claims in a list of the title (23402 titled claims, 23407 enforcement costs). */
	static String Summe(IObjectInfo titel, int liste)
	{
		long summe = 0;
		for (IObjectInfo f : titel.GetObjectInfoList(liste))
			summe += f.GetDatenLong(QPtForderung.BETRAG);
		return de.zenlatro.core.helper.StringHelper.Betrag(summe) + " €";
	}
}
