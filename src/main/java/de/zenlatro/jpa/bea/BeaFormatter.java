/*
 * Builds the HTML text of a Swing list label for a beA address. The two public overloads turn
 * either a directory address or a SafeID record into holder, street, postcode/place, type and
 * SafeID strings, and both hand these to one private method that writes the markup.
 */
package de.zenlatro.jpa.bea;

import javax.swing.JLabel;

import de.zenlatro.bea.BeaHelper;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.core.helper.StringHelper;

/** Lays out a beA address (name, address, type, SafeID) as HTML in a list cell of the given width. */
public class BeaFormatter
{
	private static void SetLabelText(JLabel label, String inhaber, String strasse, String plz_ort, String typ, String safe_id, int width)
	{
		// The div width is at least 50 px (a width of 30 gives 50). The holder comes first, in
		// bold.
		StringBuilder html = new StringBuilder(String.format("<html><div style=\"width:%dpx\"><b>%s</b>", Math.max(width, 50), StringHelper.ConvertToHtml(inhaber)));
		// Blank lines are left out, so a missing street or type adds no empty break.
		for (String zeile : new String[] { strasse, plz_ort, typ })
			if (!zeile.isBlank()) html.append("<br>").append(StringHelper.ConvertToHtml(zeile));
		// The SafeID is always the last line, in grey, even when it is empty.
		html.append("<br><span style=\"color:#666666;\">").append(StringHelper.ConvertToHtml(safe_id)).append("</span></div></html>");
		label.setText(html.toString());
	}

	public static void SetLabelText(JLabel label, BeaHelper.BeaAdressParam adresse, int width)
	{
		// Collapsing whitespace and trimming drops the gaps of empty parts: titel "", vorname
		// "Max", name "Muster" joins to " Max Muster" and ends as "Max Muster".
		String inhaber = String.join(" ", adresse.GetTitel(), adresse.GetVorname(), adresse.GetName()).replaceAll("\\s+", " ").trim();
		SetLabelText(label, inhaber, (adresse.GetStrasse() + " " + adresse.GetHausnummer()).trim(), (adresse.GetPlz() + " " + adresse.GetOrt()).trim(),
				adresse.GetTypName(), adresse.GetSafeID(), width);
	}

	public static void SetLabelText(JLabel label, BeaSafeIdParam safe_id, int width)
	{
		// The type is passed as "", so this form never shows a type line.
		SetLabelText(label, safe_id.GetInhaber(), safe_id.GetStrasse(), safe_id.GetPlzOrt(), "", safe_id.GetSafeId(), width);
	}
}
