package persistent;

/** Class marker and schema of the stored class KfA. */
public class QPtKfA extends QPtBasisRechnung
{
	static
	{
		SchemaRegistry.Def(QPtKfA.class)
			.Aliases(14500, 9620, 14501, 9682, 16501, 15501, 16502, 1910);
	}

}
