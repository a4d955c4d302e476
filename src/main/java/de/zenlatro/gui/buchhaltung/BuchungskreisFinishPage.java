/*
 * Shows an HTML-formatted note that the Buchungskreis with the given name and number will now be
 * created, set through SetBuchungskreis.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.control.LabelControl;

public class BuchungskreisFinishPage extends Ui_BuchungskreisFinishPage
{

		LabelControl m_hinweisLabel = new LabelControl(fm_HinweisLabel);
		
		public void SetBuchungskreis(int nummer, String name)
		{
			// The number is formatted by %s, so a name Kasse with number 7 reads "Kasse" and
			// "Nummer 7".
			String hinweis = String.format("Der Buchungskreis <font color=blue>%s</font> mit der <font color= blue>Nummer %s</font> wird jetzt angelegt",
					name, nummer);
			m_hinweisLabel.SetText(hinweis);
		}

	
	@Override
	public String GetTitel()
	{
		return "Übernahme des Buchungskreises.";
	}

}
