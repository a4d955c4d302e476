package persistent;

/** Class marker and schema of the stored class Zahlung. */
public class QPtZahlung extends QPtFokoVorgang
{
	static
	{
		SchemaRegistry.Def(QPtZahlung.class)
			.Aliases(10900, 11600, 10902, 1910, 10904, 11603);
	}

}
