/*
 * Builds a semicolon-separated CSV of everything stored on one person, and shows the three DSGVO
 * info texts. The output starts with a "#" title line and a header row. Then comes one row per
 * non-empty person field, one per valid entry of each contact list, and one per Akte the person
 * takes part in. The Akten are found by running a BeteiligungQueryInfo on the client manager.
 * Zeile drops empty values and Feld quotes each cell, so every record stays on one line;
 * IsCSVZeile lets a reader tell rows from title lines.
 */
package de.zenlatro.jpa.helper;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.network.Network;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import persistent.IObjectInfo;
import persistent.dto.AnschriftDTO;
import persistent.dto.PersonDTOHelper;

/**
 * The information on a person under Art. 15 DSGVO as CSV ("Bereich;Angabe;Wert", headed by "#" title lines)
 * and the info texts of the DSGVO menu.
 */
public class DSGVOHelper
{
	/**
	 * Used both for writing and for IsCSVZeile, so changing it changes how existing output is
	 * recognised.
	 */
	static final String TRENNER = ";";

	/** True for a data line of the information (not a title or an empty line). */
	public static boolean IsCSVZeile(String zeile)
	{
		// The header row "Bereich;Angabe;Wert" passes this test too, since it has no "#" and
		// contains the separator; an empty line fails on contains.
		return zeile != null && zeile.startsWith("#") == false && zeile.contains(TRENNER);
	}

	static String Feld(String text)
	{
		// Line breaks become spaces so one value can never split a record over two lines; null
		// becomes an empty field.
		text = text == null ? "" : text.replace('\r', ' ').replace('\n', ' ').trim();
		// A field holding the separator or a quote is wrapped in quotes with inner quotes doubled,
		// e.g. Say "Hi" becomes "Say ""Hi""".
		return text.contains(TRENNER) || text.contains("\"") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
	}

	static void Zeile(StringBuilder b, String bereich, String angabe, String wert)
	{
		// Null or blank values write no row at all; bereich and angabe are not checked.
		if (wert != null && wert.trim().isEmpty() == false)
			b.append(Feld(bereich)).append(TRENNER).append(Feld(angabe)).append(TRENNER).append(Feld(wert)).append("\n");
	}

	static void Liste(StringBuilder b, IObjectInfo person, int list_id, String bereich)
	{
		// nr only advances for written entries, so numbering stays gapless ("Telefon 1", "Telefon
		// 2") when null or invalid entries are skipped.
		int nr = 1;
		// Entries of list 1152 are formatted by Anschrift; all other lists use item text 5621.
		for (IObjectInfo o : person.GetObjectInfoList(list_id))
			if (o != null && o.IsValid())
				Zeile(b, bereich, bereich + " " + nr++, list_id == 1152 ? Anschrift(o) : o.GetItemText(5621));
	}

	/** An address as entered: its addition (the page's "Zusatz", e.g. a c/o line), the street or else the post box, PLZ and place. */
	static String Anschrift(IObjectInfo o)
	{
		// The cast needs the entry to carry an AnschriftDTO, so Anschrift may only be called for
		// list 1152.
		String strasse = PersonDTOHelper.GetStrasseOderPostfach((AnschriftDTO) o.GetDTO());
		// PLZ and place are joined and trimmed first so that one missing part leaves no stray
		// space; blank parts are dropped, e.g. "", "Hauptstr. 1", "12345 Ort" gives "Hauptstr. 1,
		// 12345 Ort".
		return Stream.of(o.GetDatenText(2224), strasse, (o.GetDatenText(2221) + " " + o.GetDatenText(2222)).trim()).filter(t -> t.isBlank() == false).collect(Collectors.joining(", "));
	}

	/** All data stored on the person: names, contact data and the Akten it takes part in. */
	public static String GetDSGVOAuskunft(IObjectInfo person)
	{
		StringBuilder b = new StringBuilder();
		b.append("# Auskunft nach Art. 15 DSGVO: ").append(person.GetItemText(5621)).append("\n");
		b.append("Bereich").append(TRENNER).append("Angabe").append(TRENNER).append("Wert\n");
		String[] namen = { "Rechtsform", "Titel", "Vorname", "Name", "Name 2", "Name 3" };
		// namen[i] is paired with field 1100 + i, so the array order must match the field ids:
		// Rechtsform 1100 through Name 3 1105.
		for (int i = 0; i < namen.length; i++)
			Zeile(b, "Person", namen[i], person.GetDatenText(1100 + i));
		Zeile(b, "Person", "Anrede Adressfeld", person.GetDatenText(1106));
		Zeile(b, "Person", "Anrede Brief", person.GetDatenText(1107));
		// The null check guards the GetDatum call on the following line.
		if (person.GetDatenDate(1126) != null)
			Zeile(b, "Person", "Geburtsdatum", person.GetDatenDate(1126).GetDatum());
		Zeile(b, "Person", "Geburtsort", person.GetDatenText(1127));
		Zeile(b, "Person", "Notiz", person.GetDatenText(1109));
		Liste(b, person, 1152, "Anschrift");
		Liste(b, person, 1153, "Telefon");
		Liste(b, person, 1154, "Telefax");
		Liste(b, person, 1155, "E-Mail");
		Liste(b, person, 1156, "Bankverbindung");
		// Needs a client manager from Network; the query selects Beteiligungen by the person's
		// uid.
		BeteiligungQueryInfo query = new BeteiligungQueryInfo();
		query.SetPerson(person.GetZenlatroUID());
		for (IObjectInfo beteiligung : Network.GetClientManager().GetQuery(query))
		{
			IObjectInfo akte = beteiligung.GetDatenObject(BeteiligungQueryInfo.AKTE);
			// A Beteiligung without an Akte is skipped; the row names the Akte by its Aktenzeichen
			// text.
			if (akte != null)
				Zeile(b, "Beteiligung", akte.GetItemText(AkteHelper.AKTENZEICHEN_TEXT), (beteiligung.GetItemText(5621) + " " + akte.GetItemText(5621)).trim());
		}
		return b.toString();
	}

	public static void ShowInfoLoeschplan()
	{
		UserInterfaceCore.DoMessage(new MessageInfo("Löschplan (DSGVO)",
				"Akten werden zur Löschung vorgeschlagen, sobald das Datum ihres Löschplans erreicht ist, ob sie abgelegt sind oder nicht. Über \"Recht auf Löschung (Art. 17 DSGVO)\" "
						+ "werden die Akten, deren Löschplan erreicht ist, mit ihren Dokumenten endgültig gelöscht. Eine beteiligte Person wird nur mitgelöscht, "
						+ "wenn ihr eigener Löschplan \"Mit Akte\" lautet und sie an keiner anderen Akte beteiligt ist. "
						+ "Jede Löschung wird im Protokoll festgehalten.", "OK", Modus.Hinweis));
	}

	public static void ShowInfoAuskunft()
	{
		UserInterfaceCore.DoMessage(new MessageInfo("Auskunft (Art. 15 DSGVO)",
				"Die Auskunft stellt alle zu einer Person gespeicherten Daten zusammen: Namen, Anschriften, Kommunikationsdaten, "
						+ "Bankverbindungen und die Akten, an denen sie beteiligt ist. Sie wird maschinenlesbar (CSV) und als Dokument "
						+ "im Protokollordner \"Auskünfte DSGVO\" abgelegt.", "OK", Modus.Hinweis));
	}

	public static void ShowInfoProtokoll()
	{
		UserInterfaceCore.DoMessage(new MessageInfo("Protokoll (DSGVO)",
				"Auskünfte und Löschungen nach der DSGVO werden in Protokollordnern festgehalten. Die Protokolle tragen ein Löschdatum "
						+ "und werden nach dessen Ablauf selbst gelöscht.", "OK", Modus.Hinweis));
	}
}
