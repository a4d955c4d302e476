package persistent;

import persistent.dto.PersonDTO;

/** A person or organisation: names, salutation, legal form, main contact data and the contact lists (setters 20xx, getters 11xx). */
public class QPtPerson extends QPtBrowse
{
	static final int RECHTSFORM = 1100, TITEL = 1101, VORNAME = 1102, NAME = 1103, NAME2 = 1104, NAME3 = 1105, NOTIZ = 1109,
		HAUPT_ANSCHRIFT = 1111, HAUPT_TELEFAX = 1112, HAUPT_TELEFON = 1113, HAUPT_EMAIL = 1114, HAUPT_BANK = 1115, GEBURTSDATUM = 1126,
		RUBRUM = 1131, WEIBLICH = 1187, STUNDENSATZ = 1199, VERTRETER = 1157, ANSPRECHPARTNER = 1161;

	static
	{
		SchemaRegistry.Def(QPtPerson.class)
			.Dto(null, "m_titel", TITEL, "m_vorname", VORNAME, "m_name", NAME, "m_name2", NAME2, "m_rechtsform", RECHTSFORM, "m_geburtsort", 1127,
				"m_display_telefon", 1190, "m_display_telefax", 1189, "m_display_email", 1186)
			.Derived(1190, (o, a) -> ItemText(o.GetDatenObject(HAUPT_TELEFON), 5621))
			.Derived(1189, (o, a) -> ItemText(o.GetDatenObject(HAUPT_TELEFAX), 5621))
			.Derived(1186, (o, a) -> ItemText(o.GetDatenObject(HAUPT_EMAIL), 5621))
			.Derived(1171, (o, a) -> ItemText(o.GetDatenObject(HAUPT_BANK), 5621))
			.Derived(1172, (o, a) -> Text(o.GetDatenObject(HAUPT_BANK), QPtBankVerbindung.IBAN))
			.Derived(1182, (o, a) -> Text(o.GetDatenObject(HAUPT_BANK), QPtBankVerbindung.BIC))
			.Derived(1180, (o, a) -> Text(o.GetDatenObject(HAUPT_EMAIL), QPtEmail.WEBSEITE))
			.Dto(null, "m_display_rtf_telefon", 1190, "m_display_rtf_telefax", 1189, "m_display_rtf_mail", 1186, "m_display_rtf_bank", 1171,
				"m_display_iban", 1172, "m_display_bic", 1182, "m_display_web", 1180);
		SchemaRegistry.Def(QPtPerson.class)
			.Aliases(2000, RECHTSFORM, 2001, TITEL, 2002, VORNAME, 2003, NAME, 2004, NAME2, 2005, NAME3, 2006, 1106, 2007, 1107, 2008, 1108,
				2009, NOTIZ, 2011, HAUPT_ANSCHRIFT, 2012, HAUPT_TELEFAX, 2013, HAUPT_TELEFON, 2056, HAUPT_EMAIL, 2057, HAUPT_BANK,
				2043, GEBURTSDATUM, 2058, RUBRUM, 2061, WEIBLICH, 2062, 1133, 2063, 1134, 2064, 1135, 2065, 1136, 2066, 1137, 2067, 1138,
				2082, 1191, 2083, 1192, 2084, 1192, 2086, STUNDENSATZ, 2096, 1127, 2093, 1225, 5501, 4401)
			.Keys(VERTRETER)
			.Writer(2019, (o, v) -> Hinzu(o, VERTRETER, ValueConv.ToUID(v), u -> u))
			.Writer(2075, (o, v) -> Hinzu(o, ANSPRECHPARTNER, (de.zenlatro.jpa.param.AnsprechpartnerParam) Wert(v),
				p -> ((de.zenlatro.jpa.param.AnsprechpartnerParam) p).get_ansprechpartner_id()))
			.Keys(2052, 2068, 2080, 2081, 2087, 2094, ANSPRECHPARTNER)
			.Derived(1910, (o, a) -> Name(o))
			.Derived(1174, (o, a) -> Name(o))
			.Derived(1197, (o, a) -> Name(o))
			.Derived(1906, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.LAND))
			// Display block (HTML) of the main address, shown below the name.
			.Derived(1948, (o, a) ->
			{
				IObjectInfo h = o.GetDatenObject(HAUPT_ANSCHRIFT);
				String strasse = Text(h, QPtAnschrift.STRASSE);
				return h == null ? "" : "<div>" + (strasse.isEmpty() ? "" : strasse + "<br>") + (Text(h, QPtAnschrift.PLZ) + " " + Text(h, QPtAnschrift.ORT)).trim() + "</div>";
			})
			.Derived(1168, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.STRASSE))
			.Derived(1169, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.PLZ))
			.Derived(1170, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.ORT))
			.Derived(1219, (o, a) -> o.GetDatenObject(HAUPT_ANSCHRIFT) != null)
			.Derived(1188, (o, a) -> o.GetDatenText(VORNAME).isEmpty() == false)
			.Backref(1152, QPtAnschrift.PERSON, QPtAnschrift.class)
			.Backref(1153, QPtTefax.PERSON, QPtTefax.class)
			.Backref(1154, QPtTefax.PERSON, QPtTefax.class)
			.Backref(1155, QPtEmail.PERSON, QPtEmail.class)
			.Backref(1156, QPtBankVerbindung.PERSON, QPtBankVerbindung.class)
			.Text(5621, (o, a) -> Name(o))
			.Text(22602, (o, a) -> Name(o))
			// Columns of the person lists: main address, main telephone, legal form.
			.Text(22651, (o, a) -> ItemText(o.GetDatenObject(HAUPT_ANSCHRIFT), 5621))
			.Text(22605, (o, a) -> ItemText(o.GetDatenObject(HAUPT_TELEFON), 5621))
			.Text(22622, (o, a) -> o.GetDatenText(RECHTSFORM))
			.Text(5652, (o, a) -> "<b>" + Name(o) + "</b><br>" + ItemText(o.GetDatenObject(HAUPT_ANSCHRIFT), 5621))
			.Dto(PersonDTO.class, "m_hauptAnschrift_uid", HAUPT_ANSCHRIFT, "m_hauptTelefax_uid", HAUPT_TELEFAX, "m_hauptTelefon_uid", HAUPT_TELEFON,
				"m_hauptEmail_uid", HAUPT_EMAIL, "m_hauptBank_uid", HAUPT_BANK, "m_geburtsdatum", GEBURTSDATUM, "m_rubrumSchriftsatz", RUBRUM,
				"m_hrbNummer", 2052, "m_keyRegistergericht", 2068, "m_askezi", 2080, "m_ident_string", 2081, "m_steuernummer", 2087,
				"m_display_peppol_id", 2094, "m_ansprechpartnerMap", ANSPRECHPARTNER, "m_vertreterUIDSet", VERTRETER, "m_anschriftenSet", 1152, "m_telefonSet", 1153, "m_telefaxSet", 1154,
				"m_emailSet", 1155, "m_bankSet", 1156, "m_display_anschrift_strasse", 1168, "m_display_anschrift_plz", 1169,
				"m_display_anschrift_ort", 1170, "m_display_anschrift_land_iso", 1906, "m_display_rtf_person", 1174,
				"m_display_rtf_anschrift", 1948);
	}

	static
	{
		SchemaRegistry.Def(QPtPerson.class)
			.Handler(19401, (o, a) -> { o.SetDaten(RUBRUM, Rubrum(o)); return true; })
			.Handler(19404, (o, a) -> { o.SetDaten(RUBRUM, ""); return true; })
			.Handler(19405, (o, a) ->
			{
				for (int id = 2062; id <= 2067; id++)
					o.SetDaten(id, 0L);
				return true;
			})
			.Handler(19406, (o, a) -> AnsprechpartnerKorrigieren(o));
	}

	/** 19401: the party designation for pleadings: the name and the main address ("Name, Straße, PLZ Ort"). */
	private static String Rubrum(IObjectInfo o)
	{
		String anschrift = ItemText(o.GetDatenObject(HAUPT_ANSCHRIFT), 5621);
		return anschrift.isEmpty() ? Name(o) : Name(o) + ", " + anschrift;
	}

	/** 19406: drops contact persons and representatives that no longer exist or are the person itself. */
	@SuppressWarnings("unchecked")
	private static boolean AnsprechpartnerKorrigieren(IObjectInfo o)
	{
		for (int key : new int[] { ANSPRECHPARTNER, VERTRETER })
		{
			de.zenlatro.jpa.network.helper.DataInfo d = o.GetDataInfo(key);
			if (d == null || !(d.GetValue() instanceof java.util.List))
				continue;
			java.util.List<Object> list = new java.util.ArrayList<>((java.util.List<Object>) d.GetValue());
			boolean geändert = list.removeIf(e ->
			{
				de.zenlatro.core.network.helper.ZenlatroUID uid = e instanceof de.zenlatro.jpa.param.AnsprechpartnerParam p ? p.get_ansprechpartner_id()
					: ValueConv.ToUID(e);
				IObjectInfo person = de.zenlatro.core.network.helper.ZenlatroUID.IsValid(uid) ? de.zenlatro.jpa.network.Network.FromUID(uid) : null;
				return person == null || !person.IsValid() || person.equals(o);
			});
			if (geändert)
				o.SetDaten(key, list);
		}
		return true;
	}

	private static Object Wert(Object v)
	{
		return v instanceof de.zenlatro.jpa.network.helper.DataInfo ? ((de.zenlatro.jpa.network.helper.DataInfo) v).GetValue() : v;
	}

	/** Adds an entry to a stored list, replacing an entry with the same identity (vertreter 2019, Ansprechpartner 2075). */
	@SuppressWarnings("unchecked")
	private static <T> void Hinzu(IObjectInfo o, int key, T neu, java.util.function.Function<Object, Object> id)
	{
		if (neu == null)
			return;
		de.zenlatro.jpa.network.helper.DataInfo d = o.GetDataInfo(key);
		java.util.List<Object> list = d != null && d.GetValue() instanceof java.util.List ? new java.util.ArrayList<>((java.util.List<Object>) d.GetValue())
			: new java.util.ArrayList<>();
		list.removeIf(e -> id.apply(e).equals(id.apply(neu)));
		list.add(neu);
		o.SetDaten(key, list);
	}

	/** Display name: title, first name and names of a natural person, or the names of an organisation. */
	static String Name(IObjectInfo o)
	{
		StringBuilder b = new StringBuilder();
		for (int id : new int[] { TITEL, VORNAME, NAME, NAME2, NAME3 })
		{
			String t = o.GetDatenText(id).trim();
			if (t.isEmpty() == false)
				b.append(b.length() > 0 ? " " : "").append(t);
		}
		return b.toString();
	}

	public static String GetXmlPersonTag()
	{
		return "person";
	}
}
