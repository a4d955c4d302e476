package persistent;

/** Class marker and schema of the stored class Foko. */
public class QPtFoko extends QPtObject
{
	static final int AKTE = 9906, KONTOTYP = 9904, BEZEICHNUNG = 9914, WAEHRUNG = 9915, ZINSMETHODE = 9936;

	static
	{
		SchemaRegistry.Def(QPtFoko.class)
			.Text(14800, (o, a) -> o.GetDatenText(BEZEICHNUNG));
		SchemaRegistry.Def(QPtFoko.class)
			.Aliases(8704, KONTOTYP, 8712, BEZEICHNUNG, 8713, WAEHRUNG, 8723, ZINSMETHODE)
			.Keys(AKTE)
			.Derived(1908, (o, a) -> o.GetDatenObject(AKTE))
			.Derived(1910, (o, a) -> o.GetDatenText(BEZEICHNUNG))
			.Backref(9903, QPtFokoVorgang.FOKO, QPtFokoVorgang.class)
			.Backref(9909, QPtFokoVorgang.FOKO, QPtForderung.class)
			.Backref(9907, QPtFokoVorgang.FOKO, QPtZahlung.class)
			.Backref(9912, QPtTitel.FOKO, QPtTitel.class)
			.Text(5621, (o, a) -> o.GetDatenText(BEZEICHNUNG))
			.Dto(persistent.dto.FokoDTO.class, "m_akte_uid", AKTE, "m_fokoBezeichnung", BEZEICHNUNG)
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(AKTE, owner);
				o.SetDaten(WAEHRUNG, "EUR");
			});
	}

	public static String GetXmlFokoTag()
	{
		return "foko";
	}
}
