/*
 * Links analysed text references to attachments by exact stamp string and counts analysed entries.
 * AnlagenÜbernehmen uses the result for the control and the title text.
 */
package de.zenlatro.fx.anlagen;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AnlagenDialogHelper
{
	/**
	 * Sets or clears each analysed entry's assignment and returns the attachments no entry
	 * matched. With duplicate stamps the last attachment wins the map and earlier ones stay in the
	 * result. Several entries with one stamp share one assignment, and the repeated remove does
	 * nothing.
	 */
	public static List<AnlagenZuordnenParam> Zuordnen(List<AnlagenAnalyseParam> analyse_list,
			List<AnlagenZuordnenParam> zuordnen_list)
	{

		HashMap<String, AnlagenZuordnenParam> stempel_zuordnung_map = new HashMap<String, AnlagenZuordnenParam>();

		// in dieser Liste wird das Ergebnis geschrieben
		// diese ist komplett und ist am Ende, was die Funktion zurück gibt
		List<AnlagenZuordnenParam> nicht_zugeordnete_list = new LinkedList<AnlagenZuordnenParam>(zuordnen_list);

		for (AnlagenZuordnenParam zuordnung : zuordnen_list)
		{
			stempel_zuordnung_map.put(zuordnung.get_ba_stempel(), zuordnung);
		}

		for (AnlagenAnalyseParam analyse : analyse_list)
		{
			String stempel = analyse.GetBaStempel();
			if (stempel_zuordnung_map.containsKey(stempel))
			{
				AnlagenZuordnenParam zuordnung = stempel_zuordnung_map.get(stempel);
				analyse.SetZuordnung(zuordnung);
				// zugeordnete Anlage aus der Ergebnisliste entfernen
				nicht_zugeordnete_list.remove(zuordnung);
			}
			else
			{
				analyse.SetZuordnung(null);
			}
		}
		return nicht_zugeordnete_list;
	}

	/**
	 * Valid only after Zuordnen, since it reads the assignment Zuordnen sets; entries that are not
	 * attachments are skipped.
	 */
	public static int GetAnzahlAnalyseOhneZuordnung(List<AnlagenAnalyseParam> analyse_list)
	{
		int anzahl = 0;
		for (AnlagenAnalyseParam analyse : analyse_list)
		{
			if (analyse.IsAnlage() && !analyse.IsZuordnung())
			{
				anzahl++;
			}
		}
		return anzahl;
	}

	public static int GetAnzahlAnalyseAnlagen(List<AnlagenAnalyseParam> analyse_list)
	{
		int anzahl = 0;
		for (AnlagenAnalyseParam analyse : analyse_list)
		{
			if (analyse.IsAnlage())
			{
				anzahl++;
			}
		}
		return anzahl;
	}
}
