/*
 * Builds the plain titles and the HTML print text of a conflict check. Drucktext takes the six
 * finding lists of a KollisionParam in a fixed order, and Liste renders each non-empty list under
 * its own heading by loading the Beteiligungen from their UIDs. A closing note is added only when
 * IsKollisionÜberAlle reports no conflict.
 */
package de.zenlatro.jpa.param;

import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import persistent.IObjectInfo;

/** Texts of a conflict check for the dialog and the protocol. */
public class KollisionFormatter
{
	/** Item texts: name of the person of a Beteiligung, its role, the Akte text, a name. */
	static final int BETEILIGT = 6201, ROLLE = 6221, AKTE = 6248, NAME = 5621;

	public static String GetGeplanteBeteiligungBezeichnung(IObjectInfo beteiligung)
	{
		return String.format("Geplant: %s als %s", beteiligung.GetItemText(BETEILIGT), beteiligung.GetItemText(ROLLE));
	}

	public static String GetGeplantePersonZuGruppeBezeichnung(IObjectInfo gruppe, IObjectInfo person)
	{
		return String.format("Geplant: %s in die Personengruppe %s", person.GetItemText(NAME), gruppe.GetItemText(NAME));
	}

	/**
	 * An empty list adds nothing, not even its heading, so the print shows only the categories
	 * that have findings.
	 */
	static void Liste(StringBuilder html, String titel, List<ZenlatroUID> beteiligungen)
	{
		if (beteiligungen.isEmpty())
			return;
		html.append("<p><b>").append(HtmlHelper.GetHtmlText(titel)).append("</b></p><ul>");
		// Each Beteiligung becomes one item "Akte: person als role"; the whole line goes through
		// HtmlHelper.GetHtmlText before it is appended.
		for (IObjectInfo b : ObjectInfoHelper.ConvertFromUIDList(beteiligungen))
			html.append("<li>").append(HtmlHelper.GetHtmlText(b.GetItemText(AKTE) + ": " + b.GetItemText(BETEILIGT) + " als " + b.GetItemText(ROLLE)))
					.append("</li>");
		html.append("</ul>");
	}

	static String Drucktext(String titel, KollisionParam kolli)
	{
		StringBuilder html = new StringBuilder("<h3>").append(HtmlHelper.GetHtmlText(titel)).append("</h3>");
		// The date is taken when the text is formatted, not from the check itself, so a later
		// print shows the print date.
		html.append("<p>Kollisionsprüfung am ").append(MyCalendar.currentDateTime().GetDatum()).append("</p>");
		Liste(html, "Als Mandant beteiligt", kolli.GetDirektMandantBeteiligungList());
		Liste(html, "Als Gegner beteiligt", kolli.GetDirektGegnerBeteiligungList());
		Liste(html, "Vertreter eines Mandanten", kolli.GetVertreterMandantBeteiligungList());
		Liste(html, "Vertreter eines Gegners", kolli.GetVertreterGegnerBeteiligungList());
		Liste(html, "Über Personengruppen auf Mandantenseite", kolli.GetGruppeMandantenBeteiligungList());
		Liste(html, "Über Personengruppen auf Gegnerseite", kolli.GetGruppeGegnerBeteiligungList());
		// Findings and this note can appear together: one direct Mandant entry with nothing on the
		// Gegner side lists "Als Mandant beteiligt" and still ends with "Keine Kollision
		// gefunden.".
		if (kolli.IsKollisionÜberAlle() == false)
			html.append("<p>Keine Kollision gefunden.</p>");
		return html.toString();
	}

	public static String GetBeteiligungDrucktext(IObjectInfo beteiligung, KollisionParam kolli)
	{
		return Drucktext(GetGeplanteBeteiligungBezeichnung(beteiligung), kolli);
	}

	public static String GetPersonengruppeDrucktext(IObjectInfo gruppe, IObjectInfo person, KollisionParam kolli)
	{
		return Drucktext(GetGeplantePersonZuGruppeBezeichnung(gruppe, person), kolli);
	}
}
