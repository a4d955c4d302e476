package persistent;

/** Class marker and schema of the stored class Forderung. */
public class QPtForderung extends QPtFokoVorgang
{
	static final int TEXT = 10001, NEBENKOSTEN_TYP = 10002, ZINS_TYP = 10004, ZINSSATZ = 10005, ZINS_STAFFEL = 10007, ZINS_BEGINN = 10008,
		ZINS_ENDE = 10009, BETRAG = 10014;

	static
	{
		SchemaRegistry.Def(QPtForderung.class)
			.Text(14402, (o, a) -> o.GetDatenText(TEXT))
			.Text(5621, (o, a) -> o.GetDatenText(TEXT));
		SchemaRegistry.Def(QPtForderung.class)
			.Aliases(3601, 2801, 8600, BETRAG, 8602, TEXT, 8603, 10003, 8604, NEBENKOSTEN_TYP, 8606, ZINS_TYP, 8607, ZINSSATZ, 8609, ZINS_STAFFEL,
				8610, ZINS_BEGINN, 8611, ZINS_ENDE, 8633, 10011, 8637, 10019, 8639, 10023, 8640, 10024, 8641, 10028, 8642, 10045, 8643, 10046,
				8644, 10050)
			.Keys(10027)
			.Derived(10026, (o, a) -> Wiederholung(o))
			.Handler(21402, (o, a) -> Verschieben(o, a, DATUM, ZINS_BEGINN));
	}

	static
	{
		SchemaRegistry.Def(QPtForderung.class)
			// the catalogue number of the dunning application and the amount written back after a refused change
			.Aliases(8612, 10025, 8635, BETRAG)
			.Text(8815, (o, a) -> o.GetDatenText(NEBENKOSTEN_TYP).isBlank() ? "Hauptforderung" : o.GetDatenText(NEBENKOSTEN_TYP));
	}
}
