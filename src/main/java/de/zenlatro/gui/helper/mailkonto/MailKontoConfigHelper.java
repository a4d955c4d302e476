package de.zenlatro.gui.helper.mailkonto;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ComboControl;

import java.util.List;

import persistent.IObjectInfo;

public class MailKontoConfigHelper
{
	
	/**
	 * Flag, das dem allgemeinen Posteingang der Kanzlei zugewiesen wird.
	 */
	public static final int FLAG_ALLGEMEINER_POSTEINGANG = -1;
	
	/**
	 * Fügt alle Einträge für die Zuordnung von E-Mail Konten für eine ComboBox
	 * in ein ComboControl ein.
	 * 
	 * @param zuordnung_combo ComboControl, welches die Zuordnungseinträge der
	 *        ComboBox enthält.
	 */
	public static void FillZuordnungCombo( ComboControl zuordnung_combo )
	{
		// Clearing first lets the combo be refilled without duplicates. The general inbox entry is
		// always added first and preselected, before any user is listed.
		zuordnung_combo.Clear();
		// Füge Eintrag für den allgemeinen Posteingang hinzu
		zuordnung_combo.AppendFlag( FLAG_ALLGEMEINER_POSTEINGANG, "Allgemeiner Posteingang" );
		zuordnung_combo.SetCurrentFlag( FLAG_ALLGEMEINER_POSTEINGANG );
		zuordnung_combo.SetTextFlag( 5654 );
		List<IObjectInfo> user_list = KanzleiDaten.GetAlleBearbeiter();
		for( IObjectInfo user : user_list )
		{
			// Füge Objekte für die Mitarbeiter hinzu
			zuordnung_combo.AppendObject( user );
			// Each user is followed directly by its own postworkflow object when one exists, so
			// the list keeps that pairing order.
			IObjectInfo postworkflow = user.GetDatenObject( 16251 );
			if( postworkflow != null )
			{
				// Füge Objekte für die Posteingangsbearbeitung der
				// Kanzleimitarbeiter hinzu
				zuordnung_combo.AppendObject( postworkflow );
			}
		}
	}
	
}
