/*
 * Pairs a selected booking entry with a list of booking entries; IsValid is true only when both
 * are set and the list has at least one element.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import java.util.List;

import persistent.BuchungErfassungParam;

public class BuchungTauschParam 
{
	BuchungErfassungParam selected_buchung;
	List<BuchungErfassungParam> ersetzen_list;
	
		public BuchungTauschParam(BuchungErfassungParam selected, List<BuchungErfassungParam> list)
		{
			selected_buchung = selected;
			ersetzen_list = list;
		}

		public boolean IsValid()
		{
			return selected_buchung != null && ersetzen_list != null && !ersetzen_list.isEmpty();
			
		}
	
}
