package persistent;

/** Class marker and schema of the stored class Buchung (keys: see BuchungskreisProxy). */
public class QPtBuchung extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtBuchung.class)
			.Aliases(23618, 23218, 23622, 23222, 23625, 23208)
			.Derived(23233, (o, a) -> o.GetDatenInt(23225) != 0)
			.Derived(23234, (o, a) -> o.GetDatenZenlatroUID(23207).IsNull() == false)
			.Derived(23235, (o, a) -> o.GetDatenZenlatroUID(23208).IsNull() == false)
			.Derived(1908, (o, a) -> o.GetDatenObject(23227));
	}
}
