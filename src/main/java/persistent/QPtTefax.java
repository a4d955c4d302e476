package persistent;

import persistent.dto.TefaxDTO;

/** A telephone or fax number of a Person (type 22400: 0 fax, 1 telephone, as the Tefax dialog reads it). */
public class QPtTefax extends QPtObject
{
	static final int PERSON = 2240, TYP = 2241, VORWAHL = 2242, ANSCHLUSS = 2243, APP = 2244, MOBIL = 2245, BEMERKUNG = 2246;
	static final int FAX = 0, TELEFON = 1;

	static
	{
		SchemaRegistry.Def(QPtTefax.class)
			.Keys(PERSON, TYP, VORWAHL, ANSCHLUSS, APP, MOBIL, BEMERKUNG)
			.Derived(1908, (o, a) -> o.GetDatenObject(PERSON))
			.Text(5621, (o, a) -> Nummer(o))
			.Dto(TefaxDTO.class, "m_person_uid", PERSON, "m_typ", TYP, "m_vorwahl", VORWAHL, "m_anschluss", ANSCHLUSS, "m_app", APP,
				"m_mobil", MOBIL, "m_bemerkung", BEMERKUNG)
			.Alias(TYP, 22400)
			// the number is a fax (the person page shows it in the fax tab)
			.Derived(22406, (o, a) -> o.GetDatenInt(TYP) == FAX)
			// the number and its holder, offered for a fax or mail address of a document (6002 the entry of the choice)
			.Text(6001, (o, a) -> Nummer(o))
			.Text(6002, (o, a) -> (Nummer(o) + " " + ItemText(o.GetDatenObject(PERSON), 5621)).trim())
			.Text(6004, (o, a) -> ItemText(o.GetDatenObject(PERSON), 5621))
			.Handler(3201, (o, a) -> o.GetDatenInt(TYP) == FAX ? ErsterHaupt(o, PERSON, 2012, QPtPerson.HAUPT_TELEFAX)
				: ErsterHaupt(o, PERSON, 2013, QPtPerson.HAUPT_TELEFON))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(PERSON, owner);
			});
	}

	static
	{
		SchemaRegistry.Def(QPtTefax.class)
			// The number, its remark and whether it is a mobile number (call popup, mail contacts); its kind and remark ("Kontaktdaten übernehmen").
			.Text(20803, (o, a) -> Nummer(o))
			.Text(5626, (o, a) -> o.GetDatenInt(TYP) == FAX ? "Telefax" : o.GetDatenBool(MOBIL) ? "Mobil" : "Telefon")
			.Text(20801, (o, a) -> o.GetDatenText(BEMERKUNG))
			.Derived(22404, (o, a) -> o.GetDatenText(BEMERKUNG))
			.Derived(22405, (o, a) -> o.GetDatenBool(MOBIL));
	}

	/** The number as dialled: area code, number and extension. */
	static String Nummer(IObjectInfo o)
	{
		String app = o.GetDatenText(APP);
		return (o.GetDatenText(VORWAHL) + " " + o.GetDatenText(ANSCHLUSS) + (app.isEmpty() ? "" : "-" + app)).trim();
	}
}
