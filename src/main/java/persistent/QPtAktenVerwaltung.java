package persistent;

/** The office's Akte administration (singleton): customer number, numbering, the Akte credits of the licence; item text 15003 the database number. */
public class QPtAktenVerwaltung extends QPtObject
{
	/** Remaining Akte credits (Aktenguthaben) of the licence; 202 counts the used ones, 504 flags the rental model (Mietmodell). */
	public static final int GUTHABEN = 201;

	static
	{
		SchemaRegistry.Def(QPtAktenVerwaltung.class)
			.Keys(218, 219, GUTHABEN, 202, 504)
			.Alias(218, 509)
			.Text(15003, (o, a) -> Long.toString(de.zenlatro.jpa.network.Network.GetClientManager().GetDbNummer()))
			.OnCreate((o, owner) -> o.SetDaten(504, true))
			.Handler(12500, (o, a) -> false)
			.Handler(12504, (o, a) -> Verbrauchen(o, 1))
			.Handler(12505, (o, a) -> true)
			.Handler(12508, (o, a) -> Verbrauchen(o, a == null ? 1 : Math.max(1, ValueConv.ToLong(a))));
	}

	/**
	 * Uses up n Akte credits; false (nothing used) when there are not enough. A licence key (12500) is never accepted here, as no key
	 * can be verified locally.
	 */
	static boolean Verbrauchen(IObjectInfo o, long n)
	{
		long guthaben = o.GetDatenLong(GUTHABEN);
		if (guthaben < n)
			return false;
		o.SetDaten(GUTHABEN, guthaben - n);
		o.SetDaten(202, o.GetDatenLong(202) + n);
		return true;
	}

	static
	{
		// the first order of Akte credits: no key was ever entered (206, the last key)
		SchemaRegistry.Def(QPtAktenVerwaltung.class).Derived(224, (o, a) -> o.GetDatenLong(206) == 0);
	}
}
