package persistent;

/** Class marker and schema of the stored class FokoVorgang. */
public class QPtFokoVorgang extends QPtObject
{
	static final int FOKO = 11650;

	static
	{
		SchemaRegistry.Def(QPtFokoVorgang.class)
			.Keys(FOKO)
			.Derived(9915, (o, a) -> Text(o.GetDatenObject(FOKO), 9915))
			.Derived(1908, (o, a) -> { IObjectInfo f = o.GetDatenObject(FOKO); return f == null ? null : f.GetDatenObject(QPtFoko.AKTE); })
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(FOKO, owner);
			});
	}

}
