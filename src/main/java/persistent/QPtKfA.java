package persistent;

/** Class marker and schema of the stored class KfA. */
public class QPtKfA extends QPtBasisRechnung
{
	static
	{
		SchemaRegistry.Def(QPtKfA.class)
			.Aliases(14500, 9620, 14501, 9682, 16501, 15501, 16502, 1910)
			// The application's proceedings (the document goes there) and the proceedings whose costs are claimed (its contents).
			.Derived(15301, (o, a) -> o.GetDatenObject(9682))
			.Derived(15300, (o, a) -> o.GetDatenObject(9620))
			// court, file number and kind of those proceedings, as the KfA list of an Akte shows them
			.Text(1707, (o, a) -> ItemText(o.GetDatenObject(9620), 4701))
			.Text(1706, (o, a) -> ItemText(o.GetDatenObject(9620), 4702))
			.Text(1728, (o, a) -> ItemText(o.GetDatenObject(9620), 4725));
	}

}
