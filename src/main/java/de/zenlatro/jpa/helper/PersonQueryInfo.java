/*
 * Builds a query over QPtPerson in which each setter adds one condition lambda that is run against
 * every candidate person. Fields are read through the int ids declared below. Addresses, mails and
 * phones are related object lists, and such a condition passes when any entry matches. Setters
 * guarded by Leer accept every person when the search value counts as empty.
 */
package de.zenlatro.jpa.helper;

import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import de.zenlatro.core.helper.MyCalendar;
import persistent.IObjectInfo;
import persistent.QPtAnschrift;
import persistent.QPtEmail;
import persistent.QPtPerson;

/** Query over persons: names, contact data, Rechtsform, birthdays, DSGVO plan. */
public class PersonQueryInfo extends BaseQueryInfo
{
	static final int RECHTSFORM = 1100, GEBURTSTAG = Key(QPtPerson.class, "m_geburtsdatum", 1126), SAFE_ID = 1641,
			STICHWORTE = Key(QPtPerson.class, "m_stichwort", 5721), DSGVO_LOESCHEN = Key(QPtPerson.class, "m_dsgvo_löschen", 5728),
			DSGVO_DATUM = Key(QPtPerson.class, "m_dsgvo_löschdatum", 5729), ANSCHRIFTEN = Key(QPtPerson.class, "m_anschriftenSet", 1152),
			TELEFONE = Key(QPtPerson.class, "m_telefonSet", 1153), FAXE = Key(QPtPerson.class, "m_telefaxSet", 1154),
			MAILS = Key(QPtPerson.class, "m_emailSet", 1155), VORNAME = Key(QPtPerson.class, "m_vorname", 1102),
			NAME1 = Key(QPtPerson.class, "m_name", 1103), NAME2 = Key(QPtPerson.class, "m_name2", 1104), NAME3 = 1105,
			STRASSE = Key(QPtAnschrift.class, "m_strasse", 8900), ORT = Key(QPtAnschrift.class, "m_ort", 8902),
			LAND = Key(QPtAnschrift.class, "m_land_iso", 8908), MAIL_ADRESSE = Key(QPtEmail.class, "m_email", 6402);

	public PersonQueryInfo()
	{
		super(QPtPerson.class);
	}

	static String Name(IObjectInfo o)
	{
		// The three name fields are joined and only the ends trimmed: Müller, an empty second name
		// and GmbH give "Müller  GmbH" with two inner spaces.
		return (o.GetDatenText(NAME1) + " " + o.GetDatenText(NAME2) + " " + o.GetDatenText(NAME3)).trim();
	}

	static boolean Text(String text, String such, boolean phonetisch)
	{
		return phonetisch ? Phonetisch(text, such) : Enthaelt(text, such);
	}

	public void SetName(String name)
	{
		SetName(name, false);
	}

	public void SetName(String name, boolean phonetisch)
	{
		Add(o -> Text(Name(o), name, phonetisch));
	}

	public void SetNameStartWith(String name)
	{
		// If the first name field is empty, the joined name begins with the second field, so that
		// field is then the one matched.
		Add(o -> Beginnt(o.GetDatenText(NAME1), name) || Beginnt(Name(o), name));
	}

	public void SetVorname(String vorname)
	{
		SetVorname(vorname, false);
	}

	public void SetVorname(String vorname, boolean phonetisch)
	{
		Add(o -> Text(o.GetDatenText(VORNAME), vorname, phonetisch));
	}

	/** "Vorname Name" or "Name" as one text: every word occurs in first or last name. */
	public void SetVornameName(String vorname_name)
	{
		// First name and joined name form one text: Vorname Anna and Name Müller give "Anna
		// Müller".
		Add(o -> AlleWorte(o.GetDatenText(VORNAME) + " " + Name(o), vorname_name));
	}

	public void SetRechtsform(String rechtsform)
	{
		Add(o -> Leer(rechtsform) || Gleich(o.GetDatenText(RECHTSFORM), rechtsform));
	}

	public void SetStichwortListe(String stichworte)
	{
		// Keywords from the list and from the text stored under the same id are searched together.
		Add(o -> AlleWorte(String.join(" ", o.GetDatenStringList(STICHWORTE)) + " " + o.GetDatenText(STICHWORTE), stichworte));
	}

	public void SetSafeIDString(String safe_id)
	{
		Add(o -> Gleich(o.GetDatenText(SAFE_ID), safe_id));
	}

	static boolean Eines(List<IObjectInfo> list, Predicate<IObjectInfo> p)
	{
		// Null entries are skipped; an empty list gives false.
		for (IObjectInfo o : list)
			if (o != null && p.test(o))
				return true;
		return false;
	}

	public void SetAnschriftStrasse(String strasse)
	{
		Add(o -> Leer(strasse) || Eines(o.GetObjectInfoList(ANSCHRIFTEN), a -> Enthaelt(a.GetDatenText(STRASSE), strasse)));
	}

	public void SetAnschriftOrt(String ort)
	{
		Add(o -> Leer(ort) || Eines(o.GetObjectInfoList(ANSCHRIFTEN), a -> Enthaelt(a.GetDatenText(ORT), ort)));
	}

	public void SetAnschriftLandISO(String land_iso)
	{
		Add(o -> Leer(land_iso) || Eines(o.GetObjectInfoList(ANSCHRIFTEN), a -> Gleich(a.GetDatenText(LAND), land_iso)));
	}

	public void SetMail(String mail)
	{
		Add(o -> Leer(mail) || Eines(o.GetObjectInfoList(MAILS), m -> Gleich(m.GetDatenText(MAIL_ADRESSE), mail)));
	}

	static String Ziffern(String s)
	{
		// A null number gives ""; "+49 (30) 123-45" gives "493012345".
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	/** The digits of the number occur in a phone entry of the person. */
	static boolean Nummer(IObjectInfo o, int liste, String nummer)
	{
		String ziffern = Ziffern(nummer);
		// Digits with no number, such as "-", accept every person. "030/123" becomes "030123" and
		// matches an entry whose full text holds those digits in a row.
		return ziffern.isEmpty() || Eines(o.GetObjectInfoList(liste), t -> Ziffern(VolltextQueryInfo.GetVolltext(t)).contains(ziffern));
	}

	public void SetTelefon(String telefon)
	{
		Add(o -> Nummer(o, TELEFONE, telefon));
	}

	public void SetTelefax(String telefax)
	{
		Add(o -> Nummer(o, FAXE, telefax));
	}

	/** Birthday (day and month) in the period, across year ends. */
	public void SetGeburtstagFeierVonBis(Date von, Date bis)
	{
		// The bounds are built once when the setter is called and shared by all evaluations.
		MyCalendar v = new MyCalendar(von), b = new MyCalendar(bis);
		Add(o -> {
			MyCalendar g = o.GetDatenDate(GEBURTSTAG);
			if (g == null || g.IsUndefined())
				return false;
			// Every year of the period is tried, so 20 Dec 2023 to 10 Jan 2024 checks the birthday
			// in both 2023 and 2024.
			for (int jahr = v.GetYear(); jahr <= b.GetYear(); jahr++)
			{
				// The day is clamped to the month length: a 29 February birthday is checked as 28
				// February in 2023.
				MyCalendar feier = new MyCalendar(jahr, g.GetMonth(), Math.min(g.GetDay(), new MyCalendar(jahr, g.GetMonth(), 1).GetDaysInMonth()));
				// Only a copy of the start is moved to the start of the day, so v stays unchanged
				// for later persons; the end is used as given.
				if (feier.InBetweenEqual(v.Copy().TagAnfang(), b))
					return true;
			}
			return false;
		});
	}

	public void SetDSGVOlöschen(boolean loeschen)
	{
		Add(o -> o.GetDatenBool(DSGVO_LOESCHEN) == loeschen);
	}

	public void SetDSGVOlöschenDate(Date datum)
	{
		// The lower bound is Date(1), one millisecond after the epoch, and the upper bound is the
		// given date.
		Add(o -> ImZeitraum(o.GetDatenDate(DSGVO_DATUM), new Date(1), datum));
	}

	public void SortName(boolean aufsteigend)
	{
		// The key is the joined name followed by the first name, normalised, so equal surnames are
		// ordered by first name.
		Sort((a, b) -> Norm(Name(a) + " " + a.GetDatenText(VORNAME)).compareTo(Norm(Name(b) + " " + b.GetDatenText(VORNAME))), aufsteigend);
	}
}
