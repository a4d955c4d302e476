package persistent;

/** Class marker and schema of the stored class Forderung. */
public class QPtForderung extends QPtFokoVorgang
{
	static final int TEXT = 10001, NEBENKOSTEN_TYP = 10002, KOSTEN_TYP = 10003, ZINS_TYP = 10004, ZINSSATZ = 10005, ZINS_STAFFEL = 10007, ZINS_BEGINN = 10008,
		ZINS_ENDE = 10009, BETRAG = 10014;

	static
	{
		SchemaRegistry.Def(QPtForderung.class)
			.Text(14402, (o, a) -> o.GetDatenText(TEXT))
			.Text(5621, (o, a) -> o.GetDatenText(TEXT));
		SchemaRegistry.Def(QPtForderung.class)
			.Aliases(3601, 2801, 8600, BETRAG, 8602, TEXT, 8603, NEBENKOSTEN_TYP, 8604, KOSTEN_TYP, 8606, ZINS_TYP, 8607, ZINSSATZ, 8609, ZINS_STAFFEL,
				8610, ZINS_BEGINN, 8611, ZINS_ENDE, 8633, 10011, 8637, 10019, 8639, 10023, 8640, 10024, 8641, 10028, 8642, 10045, 8643, 10046,
				8644, 10050)
			.Keys(10027)
			.Derived(10026, (o, a) -> Wiederholung(o))
			.Handler(21402, (o, a) -> Verschieben(o, a, DATUM, ZINS_BEGINN));
		SchemaRegistry.Def(QPtForderung.class)
			// Catalogue number of the claim for the dunning application (MahnPageDE).
			.Alias(10025, 8612)
			// Open balance of the claim with and without interest (payments settled as the account computes them).
			.Derived(10021, (o, a) -> Offen(o, true))
			.Derived(10022, (o, a) -> Offen(o, false))
			// Main claim (no cost type), cost claim, claim for a dunning application (with catalogue number, or costs).
			.Derived(10041, (o, a) -> o.GetDatenText(KOSTEN_TYP).isBlank())
			.Derived(10042, (o, a) -> !o.GetDatenText(KOSTEN_TYP).isBlank())
			.Derived(10043, (o, a) -> !o.GetDatenText(KOSTEN_TYP).isBlank() || !o.GetDatenText(10025).isEmpty())
			// Interest is set (type 10 fixed, 20 scale, 30 own scale); the own scale must be computed for a dunning application.
			.Derived(10035, (o, a) -> o.GetDatenInt(ZINS_TYP) != 0)
			.Derived(10049, (o, a) -> o.GetDatenInt(ZINS_TYP) == 30)
			// The claim comes from an invoice, KfA or cost note (10027).
			.Derived(10039, (o, a) -> o.GetDatenObject(10027) != null)
			// Column "Saldo (ohne Zins)" of the claim choices: the open amount without interest (10022).
			.Text(8813, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(10022)) + " €");
	}

	/** The open amount of the claim today (the payments of the account settled in order), with or without its open interest; not yet due: its amount. */
	static long Offen(IObjectInfo forderung, boolean mit_zinsen)
	{
		IObjectInfo foko = forderung.GetDatenObject(FOKO);
		if (foko == null)
			return forderung.GetDatenLong(BETRAG);
		for (FokoZinsen.Posten p : FokoZinsen.Rechne(foko, null).m_posten)
			if (p.m_forderung.equals(forderung))
				return p.m_offen + (mit_zinsen ? Math.round(p.m_zins) : 0);
		return forderung.GetDatenLong(BETRAG);
	}

	static final java.util.Map<String, String> KOSTEN_TYP_NAME = java.util.Map.of("FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN", "Vorgerichtliche Kosten",
		"FMV_WECHSELKOSTEN", "Wechselkosten", "FMV_MAHN_VB", "Kosten des Mahn/Vollstreckungsbescheids", "FMV_FESTGESETZTE_KOSTEN", "Festgesetzte Kosten",
		"FMV_VOLLSTRECKUNGSKOSTEN", "Vollstreckungskosten");

	static
	{
		SchemaRegistry.Def(QPtForderung.class)
			// the catalogue number of the dunning application and the amount written back after a refused change
			.Aliases(8612, 10025, 8635, BETRAG)
			// the type: a cost claim's Kostentyp by the name the claim pages give it (ForderungPage, DocVorlageRechnungPage)
			.Text(8815, (o, a) -> o.GetDatenText(KOSTEN_TYP).isBlank() ? "Hauptforderung" : KOSTEN_TYP_NAME.getOrDefault(o.GetDatenText(KOSTEN_TYP), o.GetDatenText(KOSTEN_TYP)));
	}
}
