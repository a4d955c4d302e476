package persistent;

/** Class marker and schema of the stored class Zahlung. */
public class QPtZahlung extends QPtFokoVorgang
{
	static final int BETRAG = 11600;

	static
	{
		SchemaRegistry.Def(QPtZahlung.class)
			.Aliases(10900, BETRAG, 10902, 1910, 10904, 11603, 10903, 11603)
			.Text(14402, (o, a) -> o.GetDatenText(1910))
			.Derived(11606, (o, a) -> Wiederholung(o))
			.Handler(12303, (o, a) -> Verschieben(o, a, DATUM));
	}

}
