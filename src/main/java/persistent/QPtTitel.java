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
			.Derived(1908, (o, a) -> { IObjectInfo f = o.GetDatenObject(FOKO); return f == null ? null : f.GetDatenObject(QPtFoko.AKTE); })
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(FOKO, owner);
			});
	}

}
