package persistent;

/** Class marker and schema of the stored class BasisRechnung. */
public class QPtBasisRechnung extends QPtObject
{
	static final int AKTE = 13360, EMPFAENGER = 13300, NUMMER = 13301, ZAHLUNGSZIEL = 13302, MAHNSTUFE = 13304, STATUS = 13330;

	static
	{
		SchemaRegistry.Def(QPtBasisRechnung.class)
			.Text(1704, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerText(o.GetDatenLong(NUMMER)))
			.Text(1710, (o, a) -> o.GetItemText(5621));
		SchemaRegistry.Def(QPtBasisRechnung.class)
			.Aliases(13701, NUMMER, 13711, 13333, 13702, ZAHLUNGSZIEL, 13704, MAHNSTUFE, 13706, 13306, 13708, EMPFAENGER, 13710, STATUS, 13713, 13339)
			.Keys(AKTE)
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE))
			.Text(5621, (o, a) -> "Rechnung " + o.GetItemText(1704))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(AKTE, owner);
			});
	}

}
