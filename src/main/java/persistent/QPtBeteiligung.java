package persistent;

import persistent.dto.BeteiligungDTO;

/** A participation of a Person (or court) in an Akte/Person/Ordner, possibly under another participation (setters 221xx, getters 212xx). */
public class QPtBeteiligung extends QPtObject
{
	/** Roles (sys flag): 6 Mandant, 1 Gegner. */
	static final int MANDANT = 6, GEGNER = 1;
	static final int PERSON = 21201, PARENT = 21218, VORLAGE = 21206, SYS_FLAG = 21207, SORT_ID = 21208, INSTITUTION = 21205;

	static
	{
		SchemaRegistry.Def(QPtBeteiligung.class)
			.Aliases(22100, VORLAGE, 22101, PARENT, 22111, 21219, 22114, 21209, 22115, 21210, 22116, 21211, 22117, 21212, 22118, 21213,
				22119, 21214, 22120, 21215, 22121, 21216, 22122, SYS_FLAG, 22123, SORT_ID, 22124, 21224, 22125, 21225, 22126, 21226, 22127, 21227,
				22128, 21228, 22129, 21240)
			.Keys(PERSON, INSTITUTION)
			.Derived(21204, (o, a) -> Browse(o))
			.Derived(1908, (o, a) -> Browse(o))
			.Backref(21220, PARENT, QPtBeteiligung.class)
			.Backref(21221, PARENT, QPtBeteiligung.class)
			.Backref(21236, PARENT, QPtBeteiligung.class)
			// The participating Person, else the court of the institution key.
			.Derived(21203, (o, a) -> o.GetDatenObject(PERSON) != null ? o.GetDatenObject(PERSON)
				: o.GetDatenLong(INSTITUTION) > 0 ? de.zenlatro.jpa.network.Network.GetClientManager().GetGerichtInfo(o.GetDatenLong(INSTITUTION)) : null)
			.Derived(21233, (o, a) -> o.GetDatenObject(PERSON) != null)
			// the beA Safe-ID of the participation (22129), else its person's (1192), as BeteiligungDialog chooses it and the beA dispatch takes it
			.Derived(21240, (o, a) -> QPtPerson.Gespeichert(o, 21240) instanceof de.zenlatro.bea.BeaSafeIdParam p && !p.IsEmpty() ? p
				: o.GetDatenObject(PERSON) != null ? o.GetDatenObject(PERSON).GetDataInfo(1192).GetValue() : null)
			.Derived(21234, (o, a) -> { IObjectInfo p = o.GetDatenObject(PARENT); return p != null && p.IsBeteiligung(); })
			.Text(6225, (o, a) -> Text(o.GetDatenObject(21203), 1910))
			// the short name of the party in a Kurzrubrum: the surname or company name, else the whole name
			.Text(6202, (o, a) -> Text(o.GetDatenObject(PERSON), QPtPerson.NAME).isEmpty() ? Text(o.GetDatenObject(21203), 1910) : Text(o.GetDatenObject(PERSON), QPtPerson.NAME))
			.Text(6221, (o, a) -> o.GetDatenText(VORLAGE))
			.Text(5621, (o, a) -> o.GetDatenText(VORLAGE) + ": " + Text(o.GetDatenObject(21203), 1910))
			// the entry of the participation in the "Beteiligen an" choice: role and name of the person or court
			.Text(5630, (o, a) -> o.GetDatenText(VORLAGE) + ": " + ItemText(o.GetDatenObject(21203), 5621))
			.Dto(BeteiligungDTO.class, "m_person_uid", PERSON, "m_beteiligungVorlage", VORLAGE, "m_institutionKey", INSTITUTION,
				"m_browse_uid", 21204, "m_beteiligungSet", 21221, "m_display_person_name", 21251, "m_display_person_anschrift", 21252,
				"m_display_person_plzort", 21253)
			// name and address of the party: the person's main address, a court's own
			.Derived(21251, (o, a) -> Text(o.GetDatenObject(21203), 1910))
			.Derived(21252, (o, a) -> o.GetDatenObject(21202) != null ? Text(o.GetDatenObject(21202), 2103) : Text(Anschrift(o), QPtAnschrift.STRASSE))
			.Derived(21253, (o, a) -> (o.GetDatenObject(21202) != null ? Text(o.GetDatenObject(21202), 2104) + " " + Text(o.GetDatenObject(21202), 2105)
				: Text(Anschrift(o), QPtAnschrift.PLZ) + " " + Text(Anschrift(o), QPtAnschrift.ORT)).trim())
			// a person takes part as the person, a court (CreateBeteiligung with its key) by its court key
			.OnCreate((o, owner) ->
			{
				if (owner != null && owner.IsInstanceOf(QPtGericht.class))
					o.SetDaten(INSTITUTION, owner.GetDatenLong(5300));
				else if (owner != null)
					o.SetDaten(PERSON, owner);
			});
	}

	/** Conflict check, contact person, e-mail and the texts of the participation. */
	static
	{
		SchemaRegistry.Def(QPtBeteiligung.class)
			// the participations of the person on both sides (Mandant, Gegner); the participation itself is added by the check
			.Derived(21239, (o, a) -> o.GetDatenObject(PERSON) == null ? null : QPtPerson.Kollision(o.GetDatenObject(PERSON), null))
			// the name of the party (person or court) and the Akte of the participation (conflict lists); 6202, its short name, stands above
			.Text(6201, (o, a) -> ItemText(o.GetDatenObject(21203), 5621))
			.Text(6248, (o, a) -> ItemText(Browse(o), 18441))
			// the contact person of the participation with telephone and e-mail, as HTML
			.Text(6233, (o, a) ->
			{
				IObjectInfo p = o.GetDatenObject(21224);
				if (p == null)
					return "";
				String telefon = ItemText(o.GetDatenObject(21226) != null ? o.GetDatenObject(21226) : p.GetDatenObject(QPtPerson.HAUPT_TELEFON), 5621);
				String mail = ItemText(p.GetDatenObject(QPtPerson.HAUPT_EMAIL), 5621);
				return "<b>" + QPtBrowse.Esc(QPtPerson.Name(p)) + "</b>" + (telefon.isEmpty() ? "" : "<br>Telefon: " + QPtBrowse.Esc(telefon))
					+ (mail.isEmpty() ? "" : "<br>E-Mail: " + QPtBrowse.Esc(mail));
			})
			// the e-mail address to write to: the one chosen for the participation, else the person's main address
			.Text(6241, (o, a) -> ItemText(o.GetDatenObject(21228) != null ? o.GetDatenObject(21228)
				: o.GetDatenObject(PERSON) == null ? null : o.GetDatenObject(PERSON).GetDatenObject(QPtPerson.HAUPT_EMAIL), 5621))
			// the Akte of the participation as HTML (the person's overview)
			.Text(6242, (o, a) ->
			{
				IObjectInfo browse = Browse(o);
				return browse == null ? "" : browse.IsAkte() ? browse.GetDatenText(9708) : "<html><b>" + QPtBrowse.Esc(browse.GetItemText(5621)) + "</b></html>";
			});
	}

	/** What the recipient page of the document wizard offers for a participation, and the script fields of a party. */
	static
	{
		SchemaRegistry.Def(QPtBeteiligung.class)
			// the court taking part (a court participation names the court as its party), the party (person, else court), the person's main
			// address, all its addresses and e-mail addresses
			.Derived(21202, (o, a) -> o.GetDatenObject(21203) != null && o.GetDatenObject(21203).IsInstanceOf(QPtGericht.class) ? o.GetDatenObject(21203) : null)
			.Derived(21237, (o, a) -> o.GetDatenObject(21203))
			.Derived(21229, (o, a) -> Person(o) == null ? null : Person(o).GetDatenObject(QPtPerson.HAUPT_ANSCHRIFT))
			.Derived(21230, (o, a) -> Person(o) == null ? java.util.List.of() : Person(o).GetObjectInfoList(1152))
			.Derived(21231, (o, a) -> o.GetObjectInfoList(21230))
			.Derived(21232, (o, a) -> Person(o) == null ? java.util.List.of() : Person(o).GetObjectInfoList(1155))
			// a contact person is chosen for the participation (it is then preselected), the person is a woman, its confidentiality note
			.Derived(21238, (o, a) -> o.GetDatenObject(21224) != null)
			.Derived(21235, (o, a) -> Bool(Person(o), QPtPerson.WEIBLICH))
			.Derived(1225, (o, a) -> Text(Person(o), 1225))
			.Text(6224, (o, a) -> Text(o.GetDatenObject(21203), 1910))
			.Felder("BETEILIGUNG", (o, p, w) ->
			{
				IObjectInfo partei = o == null ? null : o.GetDatenObject(21203);
				w.put(p + "NAME", Text(partei, 1910));
				if (partei != null && partei.IsInstanceOf(QPtGericht.class))
				{
					SchemaRegistry.Felder(QPtGericht.class, partei, p, w);
					// the court's addition given in "Institution beteiligen" (PersonVerwaltung.InstitutionNeu keeps it as GERICHTZUSATZ under 1220)
					w.put(p + "ZUSATZ", o.GetDataInfo(1220) != null && o.GetDataInfo(1220).GetValue() instanceof java.util.Map<?, ?> m && m.get("GERICHTZUSATZ") != null ? m.get("GERICHTZUSATZ").toString() : "");
				}
				else
					SchemaRegistry.Felder(QPtAnschrift.class, o == null ? null : Anschrift(o), p, w);
				w.put(p + "ART", Text(o, VORLAGE));
				w.put(p + "EMAIL", ItemText(o, 6241));
				SchemaRegistry.Felder(QPtPerson.class, o == null ? null : Person(o), p + "PERSON.", w);
			});
	}

	/** The person taking part, null for a court. */
	static IObjectInfo Person(IObjectInfo o)
	{
		IObjectInfo p = o.GetDatenObject(PERSON);
		return p != null && p.IsPerson() ? p : null;
	}

	/** The Akte, Person or Ordner a participation belongs to, through any parent participations. */
	static IObjectInfo Browse(IObjectInfo o)
	{
		for (int i = 0; o != null && i < 20; i++)
		{
			IObjectInfo p = o.GetDatenObject(PARENT);
			if (p == null || p.IsInstanceOf(QPtBrowse.class))
				return p;
			o = p;
		}
		return null;
	}

	private static IObjectInfo Anschrift(IObjectInfo o)
	{
		IObjectInfo a = o.GetDatenObject(21225);
		if (a == null)
		{
			IObjectInfo p = o.GetDatenObject(PERSON);
			a = p == null ? null : p.GetDatenObject(QPtPerson.HAUPT_ANSCHRIFT);
		}
		return a;
	}
}
