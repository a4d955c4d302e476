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
			.Derived(1908, (o, a) -> { IObjectInfo f = o.GetDatenObject(FOKO); return f == null ? null : f.GetDatenObject(QPtFoko.AKTE); })
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(FOKO, owner);
			});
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
