package persistent;

import persistent.dto.AnschriftDTO;

/** A postal address of a Person (getters 22xx). */
public class QPtAnschrift extends QPtObject
{
	static final int PERSON = 2219, STRASSE = 2220, PLZ = 2221, ORT = 2222, LAND = 2223, CO = 2224, POSTFACH = 2225, TYP = 2226;

	static
	{
		SchemaRegistry.Def(QPtAnschrift.class)
			.Keys(PERSON, STRASSE, PLZ, ORT, LAND, CO, POSTFACH, TYP)
			// Dialog pages write 98xx; PersonVerwaltung reads 89xx.
			.Aliases(9800, STRASSE, 9801, PLZ, 9802, ORT, 9804, CO, 9806, TYP, 9808, LAND, 8900, STRASSE, 8901, PLZ, 8902, ORT, 8905, TYP)
			.Derived(8906, (o, a) -> o.GetDatenObject(PERSON))
			.Derived(8911, (o, a) -> o.GetDatenInt(TYP) == 0)
			.Derived(1908, (o, a) -> o.GetDatenObject(PERSON))
			.Derived(1906, (o, a) -> o.GetDatenText(LAND))
			.Text(5621, (o, a) -> String.join(", ", java.util.stream.Stream.of(o.GetDatenText(STRASSE), (o.GetDatenText(PLZ) + " " + o.GetDatenText(ORT)).trim())
				.filter(t -> !t.isBlank()).toList()))
			// its kind, as "Kontaktdaten übernehmen" lists it
			.Text(5626, (o, a) -> "Anschrift")
			.Dto(AnschriftDTO.class, "m_person_uid", PERSON, "m_strasse", STRASSE, "m_plz", PLZ, "m_ort", ORT, "m_land_iso", LAND, "m_co", CO,
				"m_postfach", POSTFACH, "m_typ", TYP)
			.Handler(3201, (o, a) -> ErsterHaupt(o, PERSON, 2011, QPtPerson.HAUPT_ANSCHRIFT))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(PERSON, owner);
				o.SetDaten(LAND, "DE");
			});
		// the fields of an address block: its addition (the page's "Zusatz", e.g. a c/o line), street, PLZ and place
		SchemaRegistry.Def(QPtAnschrift.class)
			.Felder("ANSCHRIFT", (o, p, w) ->
			{
				w.put(p + "ZUSATZ", Text(o, CO));
				w.put(p + "STRASSE", Text(o, STRASSE));
				w.put(p + "ORT", (Text(o, PLZ) + " " + Text(o, ORT)).trim());
			});
	}

	/** The street line of an address block (the fields under p): its addition (ZUSATZ, e.g. a c/o line) stands above the street. */
	public static void ZusatzUeberStrasse(java.util.Map<String, String> w, String p)
	{
		if (!w.getOrDefault(p + "ZUSATZ", "").isEmpty())
			w.put(p + "STRASSE", w.get(p + "ZUSATZ") + "\n" + w.get(p + "STRASSE"));
	}
}
