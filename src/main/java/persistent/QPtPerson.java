package persistent;

import persistent.dto.PersonDTO;

/** A person or organisation: names, salutation, legal form, main contact data and the contact lists (setters 20xx, getters 11xx). */
public class QPtPerson extends QPtBrowse
{
	static final int RECHTSFORM = 1100, TITEL = 1101, VORNAME = 1102, NAME = 1103, NAME2 = 1104, NAME3 = 1105, NOTIZ = 1109,
		HAUPT_ANSCHRIFT = 1111, HAUPT_TELEFAX = 1112, HAUPT_TELEFON = 1113, HAUPT_EMAIL = 1114, HAUPT_BANK = 1115, GEBURTSDATUM = 1126,
		RUBRUM = 1131, PARTEIBEZEICHNUNG = 2058, WEIBLICH = 1187, STUNDENSATZ = 1199, VERTRETER = 1157, ANSPRECHPARTNER = 1161;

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
			// the telephones (mobile ones so named) and the faxes as HTML blocks, the main number first (overview "Telefon und Fax")
			.Derived(1193, (o, a) -> TefaxHtml(o, false))
			.Derived(1194, (o, a) -> TefaxHtml(o, true))
			// the e-mail addresses and the bank accounts as HTML blocks, the main one first (overview "E-Mail und Bank")
			.Derived(1195, (o, a) -> ListeHtml(o, 1155, HAUPT_EMAIL, "E-Mail"))
			.Derived(1175, (o, a) -> ListeHtml(o, 1156, HAUPT_BANK, "Bank"))
			.Dto(null, "m_display_rtf_telefon", 1193, "m_display_rtf_telefax", 1194, "m_display_rtf_mail", 1195, "m_display_rtf_bank", 1175,
				"m_display_iban", 1172, "m_display_bic", 1182, "m_display_web", 1180);
		SchemaRegistry.Def(QPtPerson.class)
			.Aliases(2000, RECHTSFORM, 2001, TITEL, 2002, VORNAME, 2003, NAME, 2004, NAME2, 2005, NAME3, 2006, 1106, 2007, 1107, 2008, 1108,
				2009, NOTIZ, 2011, HAUPT_ANSCHRIFT, 2012, HAUPT_TELEFAX, 2013, HAUPT_TELEFON, 2056, HAUPT_EMAIL, 2057, HAUPT_BANK,
				2043, GEBURTSDATUM, 2061, WEIBLICH, 2062, 1133, 2063, 1134, 2064, 1135, 2065, 1136, 2066, 1137, 2067, 1138,
				2082, 1191, 2086, STUNDENSATZ, 2096, 1127, 2093, 1225, 5501, 4401, 5502, 4402)
			.Keys(VERTRETER)
			.Writer(2019, (o, v) -> Hinzu(o, VERTRETER, ValueConv.ToUID(v), u -> u))
			.Writer(2075, (o, v) -> Hinzu(o, ANSPRECHPARTNER, (de.zenlatro.jpa.param.AnsprechpartnerParam) Wert(v),
				p -> ((de.zenlatro.jpa.param.AnsprechpartnerParam) p).get_ansprechpartner_id()))
			.Keys(2052, 2068, 2080, 2081, 2087, 2094, ANSPRECHPARTNER)
			.Derived(1910, (o, a) -> Name(o))
			.Derived(1174, (o, a) -> Name(o))
			// "Name, Vorname" (an organisation: its names), as the call note's caller field asks for it and completes it
			.Derived(1197, (o, a) -> o.GetDatenText(VORNAME).isBlank() ? Namen(o, NAME, NAME2, NAME3) : Namen(o, NAME, NAME2, NAME3) + ", " + o.GetDatenText(VORNAME).trim())
			.Derived(1906, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.LAND))
			// Display block (HTML) of the main address, shown below the name: its addition (c/o line) above the street, as in a letter's address block.
			.Derived(1948, (o, a) ->
			{
				IObjectInfo h = o.GetDatenObject(HAUPT_ANSCHRIFT);
				if (h == null)
					return "";
				java.util.Map<String, String> w = new java.util.HashMap<>();
				SchemaRegistry.Felder(QPtAnschrift.class, h, "", w);
				QPtAnschrift.ZusatzUeberStrasse(w, "");
				String strasse = w.getOrDefault("STRASSE", "").replace("\n", "<br>");
				return "<div>" + (strasse.isEmpty() ? "" : strasse + "<br>") + w.get("ORT") + "</div>";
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
			// ... the contact persons with their functions and the Externe ID (2081)
			.Derived(22660, (o, a) -> o.GetObjectInfoList(1163).stream().map(QPtPerson::Name).collect(java.util.stream.Collectors.joining(", ")))
			.Derived(22652, (o, a) -> Ansprechpartner(o).stream().map(de.zenlatro.jpa.param.AnsprechpartnerParam::get_ansprechpartner_funktion)
				.filter(f -> !f.isEmpty()).collect(java.util.stream.Collectors.joining(", ")))
			.Derived(5649, (o, a) -> o.GetDatenText(2081))
			.Dto(null, "m_display_ansprechpartner", 22660, "m_extern_uid", 5649)
			// the columns Webseite and Vertreter of the Personen search in its printout, as the list shows them (PersonDTOHelper)
			.Text(22662, (o, a) -> o.GetDatenText(1180))
			.Text(22661, (o, a) -> o.GetObjectInfoList(VERTRETER).stream().map(v -> v.GetItemText(5621)).collect(java.util.stream.Collectors.joining(", ")))
			.Text(5652, (o, a) -> "<b>" + Esc(Name(o)) + "</b><br>" + ItemText(o.GetDatenObject(HAUPT_ANSCHRIFT), 5621))
			.Dto(PersonDTO.class, "m_hauptAnschrift_uid", HAUPT_ANSCHRIFT, "m_hauptTelefax_uid", HAUPT_TELEFAX, "m_hauptTelefon_uid", HAUPT_TELEFON,
				"m_hauptEmail_uid", HAUPT_EMAIL, "m_hauptBank_uid", HAUPT_BANK, "m_geburtsdatum", GEBURTSDATUM, "m_rubrumSchriftsatz", PARTEIBEZEICHNUNG,
				"m_hrbNummer", 2052, "m_keyRegistergericht", 2068, "m_askezi", 2080, "m_ident_string", 2081, "m_steuernummer", 2087,
				"m_display_peppol_id", 2094, "m_ansprechpartnerMap", ANSPRECHPARTNER, "m_vertreterUIDSet", VERTRETER, "m_anschriftenSet", 1152, "m_telefonSet", 1153, "m_telefaxSet", 1154,
				"m_emailSet", 1155, "m_bankSet", 1156, "m_display_anschrift_strasse", 1168, "m_display_anschrift_plz", 1169,
				"m_display_anschrift_ort", 1170, "m_display_anschrift_land_iso", 1906, "m_display_rtf_person", 1174,
				"m_display_rtf_anschrift", 1948);
	}

	static
	{
		SchemaRegistry.Def(QPtPerson.class)
			.Handler(19401, (o, a) -> { o.SetDaten(PARTEIBEZEICHNUNG, Rubrum(o)); return true; })
			.Handler(19404, (o, a) -> { o.SetDaten(PARTEIBEZEICHNUNG, ""); return true; })
			.Handler(19405, (o, a) ->
			{
				for (int id = 2062; id <= 2067; id++)
					o.SetDaten(id, 0L);
				return true;
			})
			.Handler(19406, (o, a) -> AnsprechpartnerKorrigieren(o));
	}

	/** Participations, Akten, conflict check, representatives, contact data and the printouts of a person. */
	static
	{
		SchemaRegistry.Def(QPtPerson.class)
			// the party designation of the person as stored (2058, the legal form page) and as proposed from its data (1131, "Vorschlag")
			// (a designation stored before under 1131 is read until a new one is stored)
			.Derived(PARTEIBEZEICHNUNG, (o, a) -> ValueConv.ToText(Gespeichert(o, PARTEIBEZEICHNUNG) != null ? Gespeichert(o, PARTEIBEZEICHNUNG) : Gespeichert(o, RUBRUM)))
			.Derived(RUBRUM, (o, a) -> Rubrum(o))
			// the beA Safe-IDs of the person (1191) and the one used (1192): none is an empty one, as the pages read them
			.Derived(1191, (o, a) -> Gespeichert(o, 1191) instanceof java.util.List<?> l ? l : new java.util.ArrayList<>())
			.Derived(1192, (o, a) -> Gespeichert(o, 1192) instanceof de.zenlatro.bea.BeaSafeIdParam p ? p : de.zenlatro.bea.BeaSafeIdParam.EmptyID)
			// a Safe-ID added (2083: entered, found, remembered for a recipient) joins the list and is the one used; one removed (2084) leaves both
			.Writer(2083, (o, v) -> { Hinzu(o, 1191, Wert(v), p -> ((de.zenlatro.bea.BeaSafeIdParam) p).GetSafeId()); o.SetDaten(1192, Wert(v)); })
			.Writer(2084, (o, v) ->
			{
				java.util.List<Object> list = new java.util.ArrayList<>(o.GetDataInfo(1191).GetBeaSafeIdParamList());
				list.remove(Wert(v));
				o.SetDaten(1191, list);
				if (o.GetDataInfo(1192).GetValue().equals(Wert(v)))
					o.SetDaten(1192, null);
			})
			// the conflict check of the person: switched with 2089, on unless switched off
			.Keys(2089)
			.Derived(1205, (o, a) -> o.GetDataInfo(2089).GetValue() == null || o.GetDatenBool(2089))
			.Derived(1202, (o, a) -> Kollision(o, null))
			// the Akten the person takes part in, whether there are any, how many, and how many links keep the person
			.Derived(1204, (o, a) -> Akten(o).stream().map(IObjectInfo::GetZenlatroUID).collect(java.util.stream.Collectors.toList()))
			.Derived(1196, (o, a) -> !Akten(o).isEmpty())
			.Derived(1208, (o, a) -> (long) Akten(o).size())
			.Derived(1209, (o, a) -> (long) (Akten(o).size() + Vertretene(o).size()))
			// the icon kind of the person: 1 Mandant, 2 Gegner, 3 Gegnervertreter, 4 legal expenses insurer, 0 none of them
			.Derived(1198, (o, a) ->
			{
				java.util.Set<Integer> rollen = new java.util.HashSet<>();
				for (IObjectInfo b : Beteiligungen(o))
					rollen.add(b.GetDatenInt(QPtBeteiligung.SYS_FLAG));
				return rollen.contains(QPtBeteiligung.MANDANT) ? 1 : rollen.contains(QPtBeteiligung.GEGNER) ? 2 : rollen.contains(2) ? 3 : rollen.contains(4) ? 4 : 0;
			})
			.Derived(1129, (o, a) -> o.GetDatenBool(WEIBLICH))
			// the legal form: its system id (1176) and the legal form its representatives are given (1177), from the legal form template
			.Derived(1176, (o, a) -> Rechtsform(o) == null ? 0 : Rechtsform(o).GetDatenInt(20301))
			.Derived(1177, (o, a) -> Rechtsform(o) == null ? "" : Rechtsform(o).GetDatenText(10304))
			// the contact persons (from the list 1161), a contact person's function (1173) and a representative's designation (1119, 1222)
			.Derived(1163, (o, a) -> Ansprechpartner(o).stream().map(p -> de.zenlatro.jpa.network.Network.FromUID(p.get_ansprechpartner_id()))
				.filter(java.util.Objects::nonNull).collect(java.util.stream.Collectors.toList()))
			.Derived(1173, (o, a) -> Ansprechpartner(o).stream().filter(p -> a != null && p.get_ansprechpartner_id().equals(ValueConv.ToUID(a.GetValue())))
				.map(de.zenlatro.jpa.param.AnsprechpartnerParam::get_ansprechpartner_funktion).findFirst().orElse(""))
			.Derived(1119, (o, a) -> Vertreterbezeichnung(o, a == null ? null : (IObjectInfo) a.GetValue()))
			// (the legal form template's designation for the representative's Geschlecht, else the usual one of the legal form, as the legal form page shows it)
			.Derived(1222, (o, a) ->
			{
				IObjectInfo r = Rechtsform(o), v = a == null ? null : (IObjectInfo) a.GetValue();
				String bezeichnung = r == null ? "" : r.GetDatenText(v != null && v.GetDatenBool(WEIBLICH) ? 10302 : 10301);
				return !bezeichnung.isEmpty() || v == null ? bezeichnung
					: de.zenlatro.core.helper.RechtsformHelper.GetSingleVertreterBezeichnung(o.GetDTO(), v.GetDTO());
			})
			// the e-mail proposed for a document, and the numbers to call back, the main one first
			.Derived(1150, (o, a) -> o.GetDatenObject(HAUPT_EMAIL))
			.Derived(1167, (o, a) ->
			{
				java.util.List<IObjectInfo> list = new java.util.ArrayList<>(o.GetObjectInfoList(1153));
				IObjectInfo haupt = o.GetDatenObject(HAUPT_TELEFON);
				if (list.remove(haupt))
					list.add(0, haupt);
				return list.stream().map(t -> t.GetItemText(5621)).collect(java.util.stream.Collectors.toList());
			})
			// the person has the number (arg) among its telephones and faxes (spaces, dashes and slashes aside)
			.Derived(1220, (o, a) -> a != null && Verweise(o, QPtTefax.PERSON, QPtTefax.class).stream()
				.anyMatch(t -> t.GetItemText(5621).replaceAll("[\\s/-]", "").equals(a.GetText().replaceAll("[\\s/-]", ""))))
			// telephones and faxes are told apart by the type (22400: 0 fax, else telephone)
			.Derived(1153, (o, a) -> Tefax(o, false))
			.Derived(1154, (o, a) -> Tefax(o, true))
			// columns of the address list
			.Text(22604, (o, a) -> ItemText(o.GetDatenObject(HAUPT_ANSCHRIFT), 5621))
			.Text(22606, (o, a) -> ItemText(o.GetDatenObject(HAUPT_TELEFAX), 5621))
			// the trust account (Anderkonto) as shown on the legal form page
			.Keys(1223)
			.Dto(null, "m_display_anderkonto", 1223)
			// printouts: data sheet, references to Akten, dates, tasks and notes, invoices and claim accounts
			.Derived(1179, (o, a) -> Datenblatt(o))
			.Derived(1206, (o, a) ->
			{
				java.util.List<String[]> zeilen = new java.util.ArrayList<>();
				for (IObjectInfo b : Beteiligungen(o))
				{
					IObjectInfo browse = QPtBeteiligung.Browse(b);
					if (browse != null)
						zeilen.add(new String[] { browse.IsAkte() ? browse.GetItemText(18400) : "", browse.IsAkte() ? browse.GetDatenText(QPtAkte.IN_SACHEN) : browse.GetItemText(5621),
							b.GetDatenText(QPtBeteiligung.VORLAGE), browse.IsAkte() ? (browse.GetDatenBool(QPtAkte.ABGELEGT) ? "abgelegt" : "aktiv") : "" });
				}
				return Liste("Aktenreferenzen " + Name(o), "Beteiligungen", new String[] { "Aktenzeichen", "Bezeichnung", "Beteiligt als", "Status" }, zeilen);
			})
			.Derived(1184, (o, a) -> Liste("Termine und Wiedervorlagen " + Name(o), "Termine, Fristen und Wiedervorlagen",
				new String[] { "Datum", "Art", "Bezeichnung", "Ort / Bemerkung", "Status" }, DatumZeilen(o.GetObjectInfoList(6515))))
			.Derived(1185, (o, a) -> AufgabenVermerke("Aufgaben und Vermerke " + Name(o), o.GetObjectInfoList(6505), o.GetObjectInfoList(6507)))
			.Derived(1181, (o, a) ->
			{
				java.util.List<String[]> zeilen = new java.util.ArrayList<>();
				for (IObjectInfo r : Verweise(o, QPtBasisRechnung.EMPFAENGER, QPtBasisRechnung.class))
					zeilen.add(new String[] { r.GetItemText(1701), r.GetItemText(1704), r.GetItemText(1720), r.GetItemText(1710), r.GetItemText(5631), r.GetItemText(1702) });
				String[] spalten = { "Datum", "Re-Nr.", "Akte", "Bezeichnung", "Status", "Betrag" };
				return new de.zenlatro.core.param.PrintResult(Liste("Abrechnungen " + Name(o), "Rechnungen an " + Name(o), spalten, zeilen), Csv(spalten, zeilen));
			})
			.Derived(1183, (o, a) ->
			{
				java.util.List<String[]> zeilen = new java.util.ArrayList<>();
				for (IObjectInfo akte : Akten(o))
					for (IObjectInfo foko : akte.GetObjectInfoList(9663))
						zeilen.add(new String[] { akte.GetItemText(18400), foko.GetItemText(5621), foko.GetItemText(QPtFoko.GESAMT), foko.GetItemText(QPtFoko.ZAHLUNGEN), foko.GetItemText(QPtFoko.SALDO) });
				String[] spalten = { "Akte", "Forderungskonto", "Gesamt", "Zahlungen", "Saldo" };
				return new de.zenlatro.core.param.PrintResult(Liste("Forderungskonten " + Name(o), "Forderungskonten der Akten", spalten, zeilen), Csv(spalten, zeilen));
			});
	}

	/** Texts of single data (Safe-ID search, customer access, export file names, pro notary, DSGVO), the group name and the script fields. */
	static
	{
		SchemaRegistry.Def(QPtPerson.class)
			.Text(22607, (o, a) -> o.GetDatenText(VORNAME))
			.Text(22611, (o, a) -> o.GetDatenText(NAME))
			.Text(22643, (o, a) -> o.GetDatenText(TITEL))
			.Text(22610, (o, a) -> DatumText(o.GetDatenDate(GEBURTSDATUM), false))
			.Text(22618, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.STRASSE))
			.Text(22619, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.PLZ))
			.Text(22620, (o, a) -> Text(o.GetDatenObject(HAUPT_ANSCHRIFT), QPtAnschrift.ORT))
			// the e-mail address to write to: the main one, else the first (mail choice, customer access, contact person of a mail)
			.Text(18109, (o, a) -> Mail(o))
			.Text(22653, (o, a) -> Mail(o))
			.Text(22654, (o, a) -> Mail(o))
			// what a representative of the person's legal form is called ("Geschäftsführer"), as the question to add one names it
			.Text(22655, (o, a) -> o.GetDatenText(1222).isEmpty() ? "Vertreter" : o.GetDatenText(1222))
			// the call list's result line: name and main telephone
			.Text(22663, (o, a) -> ItemText(o.GetDatenObject(HAUPT_TELEFON), 5621).isEmpty() ? Name(o)
				: Name(o) + ", Telefon " + ItemText(o.GetDatenObject(HAUPT_TELEFON), 5621))
			// the deletion plan (DSGVO): the date the person is to be deleted
			.Text(22664, (o, a) -> o.GetDatenBool(DSGVO_LOESCHEN) ? DatumText(o.GetDatenDate(DSGVO_LOESCHDATUM), false) : "keiner")
			// a person group (PersongruppeDialog writes its name with 5501 to 4401)
			.Text(16100, (o, a) -> o.GetDatenText(4401).isEmpty() ? Name(o) : o.GetDatenText(4401))
			// its members (stored as the dialog writes them, 5500) and their conflicts as conflicts through the group
			.Alias(5500, 4400)
			.Derived(4404, (o, a) ->
			{
				de.zenlatro.jpa.param.KollisionParam kollision = new de.zenlatro.jpa.param.KollisionParam();
				for (IObjectInfo mitglied : o.GetObjectInfoList(4400))
					kollision.AddKollisionAlsGruppe(o.GetZenlatroUID(), Kollision(mitglied, null));
				return kollision;
			})
			// the contact data of the person (addresses, telephones and faxes, e-mails), offered to the principal when a contact person is removed
			.Derived(1203, (o, a) -> java.util.stream.Stream.of(1152, 1153, 1154, 1155).flatMap(id -> o.GetObjectInfoList(id).stream()).collect(java.util.stream.Collectors.toList()))
			.Felder("PERSON", (o, p, w) ->
			{
				w.put(p + "NAME", o == null ? "" : Name(o));
				w.put(p + "VORNAME", Text(o, VORNAME));
				w.put(p + "NACHNAME", Text(o, NAME));
				SchemaRegistry.Felder(QPtAnschrift.class, o == null ? null : o.GetDatenObject(HAUPT_ANSCHRIFT), p, w);
			});
	}

	/** The main e-mail address of the person, else its first one, "" without any. */
	static String Mail(IObjectInfo person)
	{
		IObjectInfo mail = person.GetDatenObject(HAUPT_EMAIL);
		if (mail == null && person.GetObjectInfoList(1155).isEmpty() == false)
			mail = person.GetObjectInfoList(1155).get(0);
		return Text(mail, QPtEmail.EMAIL);
	}

	/** The value stored under key itself, past a computed value of the same id. */
	static Object Gespeichert(IObjectInfo o, int key)
	{
		return de.zenlatro.jpa.network.Network.GetClientManager() instanceof de.zenlatro.jpa.network.BaseClientManager cm ? cm.GetValue(o.GetZenlatroUID(), key) : null;
	}

	/** The objects of the classes whose value under key refers to the owner, as the open transaction sees them. */
	static java.util.List<IObjectInfo> Verweise(IObjectInfo owner, int key, Class<?>... klassen)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		if (de.zenlatro.jpa.network.Network.GetClientManager() instanceof de.zenlatro.jpa.network.BaseClientManager cm)
			for (de.zenlatro.core.network.helper.ZenlatroUID uid : cm.FindReferrers(owner.GetZenlatroUID(), new FieldDef(key, klassen)))
				if (cm.GetObjectInfoFromZenlatroUID(uid) != null)
					list.add(cm.GetObjectInfoFromZenlatroUID(uid));
		return list;
	}

	/** The participations of the person (in Akten, Ordnern and persons). */
	static java.util.List<IObjectInfo> Beteiligungen(IObjectInfo person)
	{
		return Verweise(person, QPtBeteiligung.PERSON, QPtBeteiligung.class);
	}

	/** The Akten the person takes part in, each once. */
	static java.util.List<IObjectInfo> Akten(IObjectInfo person)
	{
		java.util.LinkedHashSet<IObjectInfo> akten = new java.util.LinkedHashSet<>();
		for (IObjectInfo b : Beteiligungen(person))
		{
			IObjectInfo browse = QPtBeteiligung.Browse(b);
			if (browse != null && browse.IsAkte() && browse.IsValid())
				akten.add(browse);
		}
		return new java.util.ArrayList<>(akten);
	}

	/** The persons that name this one as representative or contact person. */
	static java.util.List<IObjectInfo> Vertretene(IObjectInfo person)
	{
		de.zenlatro.jpa.helper.ObjectQueryInfo query = new de.zenlatro.jpa.helper.ObjectQueryInfo();
		query.set_class(QPtPerson.class);
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		for (IObjectInfo p : de.zenlatro.jpa.network.Network.GetClientManager().GetQuery(query))
			if (p.GetObjectUIDList(VERTRETER).contains(person.GetZenlatroUID())
				|| Ansprechpartner(p).stream().anyMatch(a -> a.get_ansprechpartner_id().equals(person.GetZenlatroUID())))
				list.add(p);
		return list;
	}

	/**
	 * The conflicts of a person: the participations in which it is Mandant (6) or Gegner (1), directly or as representative of such a
	 * party; ohne is left out.
	 */
	static de.zenlatro.jpa.param.KollisionParam Kollision(IObjectInfo person, IObjectInfo ohne)
	{
		de.zenlatro.jpa.param.KollisionParam kollision = new de.zenlatro.jpa.param.KollisionParam();
		for (IObjectInfo b : Beteiligungen(person))
			if (!b.equals(ohne) && b.GetDatenInt(QPtBeteiligung.SYS_FLAG) == QPtBeteiligung.MANDANT)
				kollision.AddDirektMandant(b.GetZenlatroUID());
			else if (!b.equals(ohne) && b.GetDatenInt(QPtBeteiligung.SYS_FLAG) == QPtBeteiligung.GEGNER)
				kollision.AddDirektGegner(b.GetZenlatroUID());
		for (IObjectInfo vertretener : Vertretene(person))
			for (IObjectInfo b : Beteiligungen(vertretener))
				if (b.GetDatenInt(QPtBeteiligung.SYS_FLAG) == QPtBeteiligung.MANDANT)
					kollision.AddVertreterMandant(b.GetZenlatroUID());
				else if (b.GetDatenInt(QPtBeteiligung.SYS_FLAG) == QPtBeteiligung.GEGNER)
					kollision.AddVertreterGegner(b.GetZenlatroUID());
		return kollision;
	}

	static IObjectInfo Rechtsform(IObjectInfo person)
	{
		String rechtsform = person.GetDatenText(RECHTSFORM);
		return rechtsform.isEmpty() ? null : de.zenlatro.jpa.network.Network.GetClientManager().GetRechtformVorlage(rechtsform);
	}

	@SuppressWarnings("unchecked")
	static java.util.List<de.zenlatro.jpa.param.AnsprechpartnerParam> Ansprechpartner(IObjectInfo person)
	{
		Object v = person.GetDataInfo(ANSPRECHPARTNER).GetValue();
		return v instanceof java.util.List<?> l ? (java.util.List<de.zenlatro.jpa.param.AnsprechpartnerParam>) l : java.util.List.of();
	}

	/** 1119: the designation of a representative given for this person, else the one of its legal form (1222). */
	static String Vertreterbezeichnung(IObjectInfo person, IObjectInfo vertreter)
	{
		if (vertreter == null)
			return "";
		String bezeichnung = person.GetParamText("VERTRETER_" + vertreter.GetZenlatroUID());
		return bezeichnung.isEmpty() ? person.GetDatenText(1222, new de.zenlatro.jpa.network.helper.DataInfo(vertreter)) : bezeichnung;
	}

	/** The telephones (fax false) or faxes of the person. */
	static java.util.List<IObjectInfo> Tefax(IObjectInfo person, boolean fax)
	{
		java.util.List<IObjectInfo> list = Verweise(person, QPtTefax.PERSON, QPtTefax.class);
		list.removeIf(t -> (t.GetDatenInt(QPtTefax.TYP) == QPtTefax.FAX) != fax);
		return list;
	}

	/** 1193/1194: the telephones or faxes of the person, one line each ("Mobil: 0171 123 (Handy)"), the main one first; "" when there is none. */
	static String TefaxHtml(IObjectInfo person, boolean fax)
	{
		java.util.List<IObjectInfo> list = Tefax(person, fax);
		IObjectInfo haupt = person.GetDatenObject(fax ? HAUPT_TELEFAX : HAUPT_TELEFON);
		if (list.remove(haupt))
			list.add(0, haupt);
		StringBuilder b = new StringBuilder();
		for (IObjectInfo t : list)
		{
			String bemerkung = t.GetDatenText(QPtTefax.BEMERKUNG);
			b.append(Esc((fax ? "Telefax" : t.GetDatenBool(QPtTefax.MOBIL) ? "Mobil" : "Telefon") + ": " + t.GetItemText(5621)
				+ (bemerkung.isEmpty() ? "" : " (" + bemerkung + ")"))).append("<br>");
		}
		return b.length() == 0 ? "" : "<div>" + b + "</div>";
	}

	/** 1195/1175: the e-mail addresses or bank accounts (list) of the person, one line each ("E-Mail: a@b.de"), the main one first; "" when there is none. */
	static String ListeHtml(IObjectInfo person, int liste, int haupt_key, String name)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>(person.GetObjectInfoList(liste));
		IObjectInfo haupt = person.GetDatenObject(haupt_key);
		if (list.remove(haupt))
			list.add(0, haupt);
		StringBuilder b = new StringBuilder();
		for (IObjectInfo x : list)
			b.append(Esc(name + ": " + x.GetItemText(5621))).append("<br>");
		return b.length() == 0 ? "" : "<div>" + b + "</div>";
	}

	/** 1179: the data sheet of the person. */
	static String Datenblatt(IObjectInfo o)
	{
		java.util.List<String[]> zeilen = new java.util.ArrayList<>();
		java.util.function.BiConsumer<String, String> zeile = (name, wert) -> { if (!wert.isBlank()) zeilen.add(new String[] { name, wert }); };
		zeile.accept("Rechtsform", o.GetDatenText(RECHTSFORM));
		zeile.accept("Geburtsdatum", DatumText(o.GetDatenDate(GEBURTSDATUM), false));
		for (IObjectInfo x : o.GetObjectInfoList(1152))
			zeile.accept("Anschrift", x.GetItemText(5621));
		for (IObjectInfo x : o.GetObjectInfoList(1153))
			zeile.accept("Telefon", (x.GetItemText(5621) + " " + x.GetDatenText(QPtTefax.BEMERKUNG)).trim());
		for (IObjectInfo x : o.GetObjectInfoList(1154))
			zeile.accept("Telefax", (x.GetItemText(5621) + " " + x.GetDatenText(QPtTefax.BEMERKUNG)).trim());
		for (IObjectInfo x : o.GetObjectInfoList(1155))
			zeile.accept("E-Mail", (x.GetItemText(5621) + " " + x.GetDatenText(QPtEmail.WEBSEITE)).trim());
		for (IObjectInfo x : o.GetObjectInfoList(1156))
			zeile.accept("Bankverbindung", x.GetItemText(5621));
		zeile.accept("Anderkonto", o.GetDatenText(1223));
		for (IObjectInfo x : o.GetObjectInfoList(VERTRETER))
			zeile.accept("Vertreter", (Vertreterbezeichnung(o, x) + " " + Name(x)).trim());
		for (de.zenlatro.jpa.param.AnsprechpartnerParam p : Ansprechpartner(o))
			zeile.accept("Ansprechpartner", (ItemText(de.zenlatro.jpa.network.Network.FromUID(p.get_ansprechpartner_id()), 5621) + " " + p.get_ansprechpartner_funktion()).trim());
		zeile.accept("Notiz", o.GetDatenText(NOTIZ));
		return Liste("Personenstammblatt " + Name(o), "", new String[] { "", "" }, zeilen);
	}

	/** 1131, 19401: the party designation for pleadings: the name, its representatives and the main address ("Name, vertreten durch ..., Straße, PLZ Ort"). */
	private static String Rubrum(IObjectInfo o)
	{
		String anschrift = ItemText(o.GetDatenObject(HAUPT_ANSCHRIFT), 5621);
		java.util.List<String> vertreter = new java.util.ArrayList<>();
		for (IObjectInfo v : o.GetObjectInfoList(VERTRETER))
		{
			String bezeichnung = Vertreterbezeichnung(o, v);
			vertreter.add(bezeichnung.isEmpty() ? Name(v) : (v.GetDatenBool(WEIBLICH) ? "die " : "den ") + bezeichnung + " " + Name(v));
		}
		String rubrum = vertreter.isEmpty() ? Name(o) : Name(o) + ", vertreten durch " + String.join(" und ", vertreter);
		return anschrift.isEmpty() ? rubrum : rubrum + ", " + anschrift;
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
		return Namen(o, TITEL, VORNAME, NAME, NAME2, NAME3);
	}

	/** The fields given of the person that are not empty, each trimmed, joined by blanks. */
	static String Namen(IObjectInfo o, int... ids)
	{
		StringBuilder b = new StringBuilder();
		for (int id : ids)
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
