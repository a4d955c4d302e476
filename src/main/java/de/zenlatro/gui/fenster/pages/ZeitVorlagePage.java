/*
 * Edits a time-entry template: activity, description, hourly rate, two yes/no options, a default
 * duration and an optional assigned Bearbeiter. SetZeitVorlage and GetZeitVorlage use the same
 * data keys, with the checkboxes stored as text through StringHelper.JaNein and the duration
 * stored in seconds but shown in minutes. The Bearbeiter combo lists an "all" entry plus every
 * Bearbeiter fetched from the network client manager when the page is built. An empty stored name
 * and the "all" entry map to each other.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDurationSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;

import persistent.IObjectInfo;

public class ZeitVorlagePage extends Ui_ZeitVorlagePage
{
	/**
	 * Negative, so it cannot clash with the flags of the appended Bearbeiter objects, provided
	 * those are non-negative.
	 */
	public static final int FLAG_ALLE = -123;	
	
	TextEditControl 			m_taetigkeit_edit 	= new TextEditControl(fm_TaetigkeitEdit);
	MultiLineControl 			m_beschreibung_edit = new MultiLineControl(fm_BeschreibungMultiEdit);
	XWaehrungControl 			m_stundensatz_combo = new XWaehrungControl(fm_StundensatzCombo);
	CheckBoxControl 			m_autorunden_check 	= new CheckBoxControl(fm_AutoRundenCheck);	
	CheckBoxControl 			m_ignore_check 		= new CheckBoxControl(fm_IgnoreCheck);	
	XDurationSpinnerControl 	m_dauer_spin 		= new XDurationSpinnerControl(fm_DauerSpin);
	ComboControl 				m_bearbeiter_combo 	= new ComboControl(fm_BearbeiterCombo);

	public ZeitVorlagePage()
	{
		m_dauer_spin.SetMinutes(0);
		
		m_bearbeiter_combo.AppendFlag(FLAG_ALLE, "Alle Bearbeiter");
		// Needs the network client manager at construction time; the list is fetched once and not
		// refreshed later.
		m_bearbeiter_combo.AppendObjectList(Network.GetClientManager().GetAlleBearbeiter());
	}
	
	@Override
	public String GetTitel()
	{
		return "(*) optionale Vorsteinstellung für die Zeiteinheit";
	}

	public void SetZeitVorlage(IObjectInfo zeitvorlage_info)
	{
		m_taetigkeit_edit.SetText(zeitvorlage_info.GetDatenText(12702));
		m_beschreibung_edit.SetText(zeitvorlage_info.GetDatenText(12703));
		m_stundensatz_combo.SetBetrag(zeitvorlage_info.GetDatenLong(12700));
		// The text value is converted to a boolean; GetZeitVorlage converts back with the boolean
		// overload.
		m_autorunden_check.SetChecked(StringHelper.JaNein(zeitvorlage_info.GetDatenText(12705)));
		m_ignore_check.SetChecked(StringHelper.JaNein(zeitvorlage_info.GetDatenText(12704)));
		// The cast applies to the long before the division, and the integer division truncates:
		// 150 seconds show as 2 minutes.
		m_dauer_spin.SetMinutes((int) zeitvorlage_info.GetDatenLong(12701)/60);
		
		String bearbeiter_name = zeitvorlage_info.GetDatenText(12706);
		// A blank or whitespace-only name selects "Alle Bearbeiter"; any other name is selected,
		// or added as text if it is not in the list.
		if (bearbeiter_name.trim().isEmpty())
		{
			m_bearbeiter_combo.SetCurrentFlag(FLAG_ALLE);
		}
		else
		{
			m_bearbeiter_combo.SetCurrentItemOrAddText(bearbeiter_name);
		}
	}
	
	public void GetZeitVorlage(IObjectInfo zeitvorlage_info) throws Exception
	{
		zeitvorlage_info.SetDaten(12702, m_taetigkeit_edit.GetText());
		zeitvorlage_info.SetDaten(12703, m_beschreibung_edit.GetText());
		zeitvorlage_info.SetDaten(12700, m_stundensatz_combo.GetBetrag());
		zeitvorlage_info.SetDaten(12705, StringHelper.JaNein(m_autorunden_check.IsChecked()));
		zeitvorlage_info.SetDaten(12704, StringHelper.JaNein(m_ignore_check.IsChecked()));
		zeitvorlage_info.SetDaten(12701, m_dauer_spin.GetGesamtSekunden());
		
		// Saving "Alle Bearbeiter" writes an empty string, so a name that was whitespace only
		// comes back as "".
		if (m_bearbeiter_combo.GetCurrentFlag() == FLAG_ALLE)
		{
			zeitvorlage_info.SetDaten(12706, "");
		}
		else
		{
			zeitvorlage_info.SetDaten(12706, m_bearbeiter_combo.GetCurrentItemText());
		}
	}
}
