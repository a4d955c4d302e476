/*
 * Wizard page for booking interest on claims. The caller fills a checkable claim table through
 * SetForderungenOhneZins, and InitAkte presets the interest start date. The user picks fixed rate
 * or base-rate schedule, a rate and a start date. CanFinish refuses while any checked claim's date
 * in field 2801 lies after the start date. ZinsenUebernehmen then writes the chosen values onto
 * every checked claim.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.List;

import persistent.IObjectInfo;

public class ForderungZinsenBuchenPage extends Ui_ForderungZinsenBuchenPage {

	XDoubleSpinnerControl m_zinssatz_spin = new XDoubleSpinnerControl(fm_Zinssatzspin);
	ComboControl m_zinstyp_combo = new ComboControl(fm_ZinstypCombo);
	LabelControl m_rechtshängig_label = new LabelControl(fm_RechtshängigLabel);
	XDatumControl m_datum_control = new XDatumControl(fm_DatumCombo);
	TableControl m_forderung_view = new TableControl(fm_ForderungView);
	
	public ForderungZinsenBuchenPage() {
		super();
		InitPage();
	}
	
		
		
	private void InitPage() {
		// The rate is limited to 0 to 50 and starts at 5.0.
		m_zinssatz_spin.SetRange(0.0, 50.0);
		m_zinssatz_spin.SetCurrentValue(5.0);
		
		m_zinstyp_combo.AppendFlag(10L, "Fester Zinssatz");
		m_zinstyp_combo.AppendFlag(20L, "Zinsstaffel (Basiszins)");
		// Flag 20 (schedule) is preselected; 10 is the fixed-rate flag, the only value
		// ZinsenUebernehmen treats separately.
		m_zinstyp_combo.SetCurrentFlag(20L);		
		m_rechtshängig_label.SetText("Keine Rechtshängigkeit gefunden");
		m_datum_control.SetDate(MyCalendar.currentDate());
		// The check column comes first; the last argument of each column (30, 50, 20) is its share
		// of the width, together 100.
		m_forderung_view.SetNoDoubleClickAction();
		m_forderung_view.AddCheckSpalte();
		m_forderung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 14400, 30));	
		m_forderung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Forderung", 14402, 50));
		m_forderung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 14403, 20));
		m_forderung_view.SetItemHeight(26);		
	}




	MessageInfo me_frage_zinsbeginn(MyCalendar datum) {
		// Only the short form of the start date goes into the warning text.
		String hinweis = StringHelper.Format("Mindestens eine der ausgewählten Forderungen ist nach dem Zinsbeginn am '%s' fällig", datum.GetDatumKurz());
		return new MessageInfo("Zinsbeginn vor Fälligkeit", hinweis, "Zurück", Modus.Warnung);
	}
	
	@Override
	public boolean CanFinish() {
		List<IObjectInfo> checked_forderungen = m_forderung_view.GetCheckedList();		
		MyCalendar zinsbeginn = m_datum_control.GetMyDate();
		// Stops at the first checked claim dated after the start date, shows one warning and
		// returns false; with nothing checked the loop is skipped and true is returned. Example:
		// start 1 March, claim dated 15 March gives Before true, so finishing is blocked.
		for(IObjectInfo forderung: checked_forderungen) {
			// Zinsbeginn darf nicht vor der Fälligkeit der Forderung liegen
			if(zinsbeginn.Before(forderung.GetDatenDate(2801)) == true) {
				SwingMessageDialog.Do(me_frage_zinsbeginn(zinsbeginn));
				return false;
			}
		}
		
		return true;
	}


	public void InitAkte(IObjectInfo akte, String aktenzeichen) {
		List<IObjectInfo> instanz_list = akte.GetObjectInfoList(9666);
		// Loads field 19801 for all instances at once, since the loop reads it from each one.
		new PrefetchHelper().AddDataPrefetch(instanz_list, new int[] {19801});
		for(IObjectInfo instanz : instanz_list) {
			String gericht_aktenzeichen = instanz.GetDatenText(19801);
			// The match uses equals, so case and spacing must be identical; a matching instance
			// without a valid date in 19806 does not end the search, later matches are still
			// tried.
			if(gericht_aktenzeichen.equals(aktenzeichen) == true) {
				MyCalendar rechtshängig = instanz.GetDatenDate(19806);
				
				if(rechtshängig.IsValid() == true) {
					m_rechtshängig_label.SetText("Rechtshängig seit: ");
					m_datum_control.SetDate(rechtshängig);					
					return;
				}
			}
		}	
		
		// Reached when no instance matches or none has a valid date; both label and date are reset
		// so a result from an earlier call does not linger.
		m_rechtshängig_label.SetText("Keine Rechtshängigkeit gefunden");
		m_datum_control.SetDate(MyCalendar.currentDate());
	}



	public void SetForderungenOhneZins(List<IObjectInfo> forderungen_ohne_zins) {
		m_forderung_view.SetObjectList(forderungen_ohne_zins);
	}
	
	@Override
	public String GetTitel() {
		return "Zinsen buchen";
	}

	
	public void ZinsenUebernehmen() throws Exception {
		// All inputs are read once before the loop, so every checked claim gets the same values.
		int zins_typ = (int) m_zinstyp_combo.GetCurrentFlag();
		double zinssatz = m_zinssatz_spin.GetCurrentValue();
		MyCalendar zinsbeginn = m_datum_control.GetMyDate();
		List<IObjectInfo> checked_list = m_forderung_view.GetCheckedList();
		for(IObjectInfo forderung: checked_list) {
			forderung.SetDaten(8607, zinssatz);
			forderung.SetDaten(8610, zinsbeginn);		
			// 10 = fester Zinssatz, sonst Zinsstaffel nach Basiszins
			if(zins_typ == 10) {
				forderung.SetDaten(8606, zins_typ);
				forderung.SetDaten(8609, "");
			}
			else {
				forderung.SetDaten(8607, zinssatz);
				forderung.SetDaten(8606, zins_typ);
				forderung.SetDaten(8609, "Basiszins");
			}
		}
	}	
}
