package persistent;

import persistent.dto.EmailDTO;

/** An e-mail address (and web site) of a Person. */
public class QPtEmail extends QPtObject
{
	static final int PERSON = 2230, EMAIL = 2231, DISPLAYNAME = 2232, WEBSEITE = 2233, BEMERKUNG = 2234;

	static
	{
		SchemaRegistry.Def(QPtEmail.class)
			.Text(18107, (o, a) -> ItemText(o.GetDatenObject(PERSON), 5621))
			// The display name of the address (the address itself without one) and the icon of the mail list.
			.Text(18108, (o, a) -> o.GetItemText(5653))
			.Icon(15739, (o, a) -> new de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon("EMail.svg"));
		SchemaRegistry.Def(QPtEmail.class)
			.Keys(PERSON, EMAIL, DISPLAYNAME, WEBSEITE, BEMERKUNG)
			.Derived(1908, (o, a) -> o.GetDatenObject(PERSON))
			.Derived(6403, (o, a) -> o.GetDatenObject(PERSON))
			.Text(5621, (o, a) -> o.GetDatenText(EMAIL))
			.Text(5653, (o, a) -> o.GetDatenText(DISPLAYNAME).isEmpty() ? o.GetDatenText(EMAIL) : o.GetDatenText(DISPLAYNAME))
			// its kind and remark, as "Kontaktdaten übernehmen" lists them
			.Text(5626, (o, a) -> "E-Mail")
			.Text(20801, (o, a) -> o.GetDatenText(BEMERKUNG))
			.Dto(EmailDTO.class, "m_person_uid", PERSON, "m_email", EMAIL, "m_email_displayname", DISPLAYNAME, "m_webseite", WEBSEITE,
				"m_bemerkung", BEMERKUNG)
			.Handler(3201, (o, a) -> ErsterHaupt(o, PERSON, 2056, QPtPerson.HAUPT_EMAIL))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(PERSON, owner);
			});
	}

	static
	{
		SchemaRegistry.Def(QPtEmail.class)
			// address and display name of a mail address made from a mail (PersonVerwaltung)
			.Aliases(5802, EMAIL, 5804, DISPLAYNAME)
			// the address as the mail viewer's contact search (ZenlatroClientMailKontaktHelper) and the sender choices read it
			.Alias(EMAIL, 6402)
			// the address and its holder, offered for the mail address of a document (6002 the entry of the choice)
			.Text(6001, (o, a) -> o.GetDatenText(EMAIL))
			.Text(6002, (o, a) -> (o.GetDatenText(EMAIL) + " " + ItemText(o.GetDatenObject(PERSON), 5621)).trim())
			.Text(6004, (o, a) -> ItemText(o.GetDatenObject(PERSON), 5621));
	}
}
