/*
 * Swing dialog for entering or editing one time entry booked against a file record: start date and
 * time, end time, total, billable and non-billable duration, hourly rate, editor, activity, remark
 * and an optional time template. The start time, end time and total duration are kept consistent
 * in both directions. ReadBisZeit derives the end from start plus total, and ReadGesamtDauer
 * derives the total from start and end, with m_no_message stopping the two from triggering each
 * other. The billable and non-billable split follows the total through OnRunden: it uses the
 * file's rounding values when auto rounding is on, puts everything in non-billable when "ignore"
 * is checked, and otherwise is kept by subtraction. Callers fill the dialog with SetAkte or
 * SetZeiteinheit and read it back with GetZeiteinheit, IsNeueAkte and GetNeueAkte.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AbrechnungParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDurationSpinnerControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class ZeiteinheitDialog extends Ui_ZeiteinheitDialog
{
	/**
	 * Text colour of the file label while the chosen file is still the one the dialog was opened
	 * with; AKTE_GEANDERT_COLOR marks a different file.
	 */
	private static final Color AKTE_GLEICH_COLOR = new Color(0x40, 0x40, 0x40);
	private static final Color AKTE_GEANDERT_COLOR = new Color(0xc6, 0x2f, 0x3b);	
	
	/**
	 * Flag of the first template combo entry, "no template". GetZeiteinheit stores an empty
	 * template name when this entry is selected, and SetZeiteinheit selects it again when the
	 * stored name is empty.
	 */
	private static final int FLAG_KEINE_VORLAGE = -123;
	
	XDatumControl					m_datum = new XDatumControl(fm_DatumCombo);
	XWaehrungControl				m_stundensatz_combo = new XWaehrungControl(fm_StundensatzCombo);
	XTimeSpinnerControl				m_uhrzeit_combo = new XTimeSpinnerControl(fm_UhrzeitCombo);
	XTimeSpinnerControl				m_uhrzeit_bis_combo = new XTimeSpinnerControl(fm_UhrzeitBisCombo);
	LabelControl					m_folgetag_label = new LabelControl(fm_FolgetagLabel);

	ComboControl					m_vorlage_combo = new ComboControl(fm_VorlagenCombo);
	ComboControl					m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	XDurationSpinnerControl			m_gesamt_zeit_control = new XDurationSpinnerControl(fm_GesamtZeitSpin);
	XDurationSpinnerControl			m_abrechenbare_zeit_control = new XDurationSpinnerControl(fm_AbrechenbareZeitSpin);
	XDurationSpinnerControl			m_nicht_abrechenbare_zeit_control = new XDurationSpinnerControl(fm_NichtAbrechenbareZeitSpin);
	CheckBoxControl					m_ignorieren_check = new CheckBoxControl(fm_IgnoreCheck);
	CheckBoxControl					m_autorunden_check = new CheckBoxControl(fm_AutoRundenCheck);
	TextEditControl					m_taetigkeit_edit = new TextEditControl(fm_TaetigkeitEdit);
	MultiLineControl				m_bemerkung_edit = new MultiLineControl(fm_BemerkungEdit);

	ButtonControl					m_hilfe_button = new ButtonControl(fm_HilfeButton);
	ButtonControl					m_abbruch_button = new ButtonControl(fm_AbbrechenButton);
	ButtonControl					m_ok_button = new ButtonControl(fm_UebernehmenButton);
	ButtonControl					m_erweitern_button = new ButtonControl(fm_ErweiternButton);
	ButtonControl					m_zeitvorlage_neu_button = new ButtonControl(fm_ZeitvorlageNeuButton);
	ButtonControl					m_akte_aendern_button = new ButtonControl(fm_AkteAendernButton);
	LabelControl					m_akten_label = new LabelControl(fm_AktenLabel);
	LabelControl					m_rechnung_label = new LabelControl(fm_RechnungLabel);
	LabelControl					m_abgerechnet_oder_vorlage_label = new LabelControl(fm_AbgerechnetOderVorlageLabel);
	StackControl					m_abgerechnet_oder_vorlage_stack = new StackControl(fm_AkteVorlageStack);

	SwingHilfe						m_hilfe = new SwingHilfe();  
	/**
	 * File the entry was opened with; m_neue_akte_info starts equal to it and only differs after
	 * OnAkteAendernButton picks another one.
	 */
	IObjectInfo						m_akte_info = null;
	IObjectInfo						m_neue_akte_info = null;
	AbrechnungParam					m_abrechnung_param = new AbrechnungParam();
	/**
	 * Rounding inputs for AbrechnungParam.Runden, in seconds except the flag, loaded from
	 * whichever file is currently chosen.
	 */
	long 							m_min_sek = 0;
	long 							m_rundung_sek = 0;
	int 							m_rundung_flag = 0;
	boolean							m_erweitert = false;
	/**
	 * True until SetZeiteinheit loads an existing entry; together with m_neu_angelegt_time it
	 * gates the one-time start correction in OnGesamtZeitChanged.
	 */
	boolean							m_neu_angelegt = true;
	MyCalendar						m_neu_angelegt_time = MyCalendar.currentDateTime();
	
	/**
	 * Set while ReadBisZeit or ReadGesamtDauer write into the time controls, so the change
	 * handlers for those controls return at once instead of recomputing in the opposite direction.
	 */
	private boolean					m_no_message = false;	
	/**
	 * Ensures the start-time correction for a new entry of today happens at most once per dialog.
	 */
	private boolean					m_erste_rückkorrektur = false;
	
	/**
	 * The dialog starts empty. SetAkte or SetZeiteinheit must follow before the rounding values
	 * and the file are known.
	 */
	public ZeiteinheitDialog()
	{
		IgnoreCustomerSize();
		SetFrameTitel("Zeiteinheit bearbeiten");
		InitPage();
		SetActiveDefaultButton(fm_UebernehmenButton);
	}
	
	private void InitPage()
	{
		m_neu_angelegt = true;
		
		m_abbruch_button.ConnectClicked(this, "Reject()");
		m_ok_button.ConnectClicked(this,"Accept()");
		// The editor list has to be filled before ReadZeitvorlagen, which filters templates by the
		// current editor's name.
		m_bearbeiterCombo.SetObjectList(Network.GetClientManager().GetAlleBearbeiter());		

		m_gesamt_zeit_control.SetMinutes(0);
		m_abrechenbare_zeit_control.SetMinutes(0);
		m_nicht_abrechenbare_zeit_control.SetMinutes(0);
		
		m_gesamt_zeit_control.ConnectChanged(this, "OnGesamtZeitChanged()");
		m_uhrzeit_combo.ConnectChanged(this, "OnAnfangEndzeitChanged()");
		m_uhrzeit_bis_combo.ConnectChanged(this, "OnAnfangEndzeitChanged()");
		m_abrechenbare_zeit_control.ConnectChanged(this, "OnAbrechenbareZeitChanged()");
		m_nicht_abrechenbare_zeit_control.ConnectChanged(this, "OnNichtAbrechenbareZeitChanged()");
		m_autorunden_check.ConnectChecked(this, "OnCheckAutoRunden()");		
		m_ignorieren_check.ConnectChecked(this, "OnCheckIgnore()");
		m_erweitern_button.ConnectClicked(this, "OnErweitern()");
		m_zeitvorlage_neu_button.ConnectClicked(this, "OnZeitvorlageNeuButton()");
		m_akte_aendern_button.ConnectClicked(this, "OnAkteAendernButton()");
		m_akte_aendern_button.SetVisible(false);
		m_akten_label.SetColor(AKTE_GLEICH_COLOR);
		m_abgerechnet_oder_vorlage_stack.ShowPage(fm_VorlagePanel);
		m_abgerechnet_oder_vorlage_label.SetText("Zeitvorlage:");
		m_taetigkeit_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_taetigkeit_edit.ConnectTextChanged(this, "OnPageChanged()");
		
		ReadZeitvorlagen();
		
		m_vorlage_combo.ConnectActivated(this, "OnVorlageChanged()");
		m_bearbeiterCombo.ConnectActivated(this, "OnBearbeiterChanged()");

		SetErweiternForm();
		m_hilfe.SetHilfeParam("Hilfe zu Zeiteinheit", "Hilfestellung zur Bearbeitung von Zeiteinheiten", "Zeiteinheit.Bearbeiten", m_hilfe_button);
	}
	
	/**
	 * Takes over the file and its rounding settings, shows its label, selects its main editor and
	 * proposes a rate only if none is set yet. It then resets the checkboxes to "not ignored, auto
	 * round" and runs the handlers so that the duration split and the rate match the new state. A
	 * null file leaves everything unchanged.
	 */
	public void SetAkte(IObjectInfo akteinfo)
	{
		if (akteinfo == null)
			return;

		m_akte_info = akteinfo;
		// Both references start on the same file, so IsNeueAkte is false until the user picks
		// another file.
		m_neue_akte_info = akteinfo;
		m_min_sek = akteinfo.GetDatenLong(9734);
		m_rundung_sek = akteinfo.GetDatenLong(9737);
		m_rundung_flag = akteinfo.GetDatenInt(9736);				
		
		m_akten_label.SetText(akteinfo.GetItemText(18441));

		IObjectInfo hauptbearbeiter = akteinfo.GetDatenObject(9607);
		m_bearbeiterCombo.SetCurrentObject(hauptbearbeiter);

		if (m_stundensatz_combo.GetBetrag() == 0)
		{
			long stundensatz = ZeiterfassungHelper.GetRecommendStundensatz(akteinfo, hauptbearbeiter, null);
			m_stundensatz_combo.SetBetrag(stundensatz);
		}

		m_ignorieren_check.SetChecked(false);
		m_autorunden_check.SetChecked(true);
		OnCheckAutoRunden();		
		OnCheckIgnore();	
		OnBearbeiterChanged();
	}

	/**
	 * Validation for the dialog's OK handling: a zero total duration and a blank activity
	 * (whitespace only counts as blank) each mark their control as invalid with a message.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (GetGesamtSekunden() == 0)
			nextinfo.AddInvalidComponent(m_gesamt_zeit_control.GetComponent(), "Bitte geben Sie die Gesamtzeit ein");

		if (m_taetigkeit_edit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_taetigkeit_edit.GetComponent(), "Bitte geben Sie eine Tätigkeit ein");
	}
	
	/**
	 * Loads a stored entry. SetAkte runs first because it resets the checkboxes, rate proposal and
	 * editor, and the entry's own values then overwrite them. Durations are stored in seconds and
	 * shown in whole minutes, so 5430 seconds becomes 90 minutes.
	 */
	public void SetZeiteinheit(IObjectInfo zeiteinheit)
	{
		m_neu_angelegt = false;
		
		// Already billed entries show the invoice label instead of the template selector.
		if (zeiteinheit.GetDatenBool(3319)) 
		{
			m_abgerechnet_oder_vorlage_stack.ShowPage(fm_RechnungLabel);
			m_abgerechnet_oder_vorlage_label.SetText("Abgerechnet:");
		}		
		SetAkte(zeiteinheit.GetDatenObject(3314));
		m_akte_aendern_button.SetVisible(true);
		m_stundensatz_combo.SetBetrag(zeiteinheit.GetDatenLong(3302));
		m_bearbeiterCombo.SetCurrentObjectOrAddObject(zeiteinheit.GetDatenObject(3316));
		m_gesamt_zeit_control.SetMinutes((int) (zeiteinheit.GetDatenLong(3304) / 60));
		m_abrechenbare_zeit_control.SetMinutes((int) (zeiteinheit.GetDatenLong(3305) / 60));
		m_nicht_abrechenbare_zeit_control.SetMinutes((int) (zeiteinheit.GetDatenLong(3301) / 60));
		m_taetigkeit_edit.SetText(zeiteinheit.GetDatenText(3307));
		m_bemerkung_edit.SetText(zeiteinheit.GetDatenText(3300));
		m_ignorieren_check.SetChecked(zeiteinheit.GetDatenBool(3303));
		m_autorunden_check.SetChecked(zeiteinheit.GetDatenBool(3313));
		
		// Date and start time come from the same stored timestamp. ReadBisZeit must come after the
		// total has been set, since it computes end = start + total.
		m_datum.SetDate(zeiteinheit.GetDatenDate(3306).GetDate());
		m_uhrzeit_combo.SetCurrentDate(zeiteinheit.GetDatenDate(3306).GetDate());
		ReadBisZeit();
		
		m_rechnung_label.SetText(zeiteinheit.GetItemText(11013));

		// Marking rate and activity as modified makes later template or editor changes treat them
		// as user values. OnVorlageChanged then keeps them, and OnBearbeiterChanged asks before
		// replacing the rate.
		m_stundensatz_combo.SetModified(true);
		m_taetigkeit_edit.SetModified(true);
		
		String vorlagename = zeiteinheit.GetDatenText(3318);
		if (vorlagename.isEmpty())
		{
			m_vorlage_combo.SetCurrentFlag(FLAG_KEINE_VORLAGE);
		}
		else
		{
			m_vorlage_combo.SetCurrentItemText(vorlagename);
		}
		
		OnCheckAutoRunden();
		OnCheckIgnore();
	}
	
	/**
	 * Sets the end time to start plus total minutes and shows the "Folgetag" label when the end
	 * falls on a later day. Example: start 22:30 plus 120 minutes gives 00:30, a day difference of
	 * 1, and the label "Folgetag". A difference of 2 gives "2. Folgetag".
	 */
	private void ReadBisZeit()
	{
		m_no_message = true;
		
		MyCalendar von_zeit = GetDatumZeit();
		MyCalendar bis_zeit = GetUhrzeitBis(von_zeit, m_gesamt_zeit_control.GetGesamtMinuten());
		
		m_uhrzeit_bis_combo.SetCurrentDate(bis_zeit.GetDate());
		
		int diff = bis_zeit.GetDay() - von_zeit.GetDay();
		
		m_folgetag_label.SetVisible(diff > 0);
		m_folgetag_label.SetText((diff > 1) ? StringHelper.Format("%s. Folgetag", diff) : "Folgetag");
		
		m_no_message = false;
	}
	
	/**
	 * Reverse of ReadBisZeit: the total becomes the minutes from start to end. Example: start
	 * 08:15, end 09:45 gives 90. GetBisDatumZeit supplies the end already moved to the next day
	 * when needed.
	 */
	private void ReadGesamtDauer()
	{
		m_no_message = true;

		MyCalendar von_zeit = GetDatumZeit();
		MyCalendar bis_zeit = GetBisDatumZeit();
		
		m_gesamt_zeit_control.SetMinutes((int) MyCalendar.GetMinutenDiff(bis_zeit, von_zeit));

		int diff = bis_zeit.GetDay() - von_zeit.GetDay();
		
		m_folgetag_label.SetVisible(diff > 0);
		m_folgetag_label.SetText((diff > 1) ? StringHelper.Format("%s. Folgetag", diff) : "Folgetag");

		m_no_message = false;
	}
	
	/**
	 * Works on a copy so the caller's start calendar is not shifted.
	 */
	private MyCalendar GetUhrzeitBis(MyCalendar startzeit, int minuten)
	{
		MyCalendar mstartzeit = new MyCalendar(startzeit);
		mstartzeit.AddMinutes(minuten);
		
		return mstartzeit;
	}
	
	/**
	 * Writes the form into the given record. Durations are written in seconds, the editor as its
	 * UID, and the timestamp combines date and start time; the end time is not written, only
	 * derived.
	 */
	public void GetZeiteinheit(IObjectInfo zeiteinheit) throws Exception
	{
		zeiteinheit.SetDaten(2402, m_stundensatz_combo.GetBetrag());
		zeiteinheit.SetDaten(2408, m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID());
		zeiteinheit.SetDaten(2404, m_gesamt_zeit_control.GetGesamtSekunden());
		zeiteinheit.SetDaten(2405, m_abrechenbare_zeit_control.GetGesamtSekunden());
		zeiteinheit.SetDaten(2401, m_nicht_abrechenbare_zeit_control.GetGesamtSekunden());
		zeiteinheit.SetDaten(2407, m_taetigkeit_edit.GetText());
		zeiteinheit.SetDaten(2400, m_bemerkung_edit.GetText());
		zeiteinheit.SetDaten(2403, m_ignorieren_check.IsChecked());
		zeiteinheit.SetDaten(2412, m_autorunden_check.IsChecked());

		MyCalendar datum_zeit = GetDatumZeit(); 
		zeiteinheit.SetDaten(2406, datum_zeit);
		
		String vorlagename = "";
		if (m_vorlage_combo.GetCurrentFlag() != FLAG_KEINE_VORLAGE) // Es wird eine Vorlage verwendet
			vorlagename = m_vorlage_combo.GetCurrentItemText();
		
		zeiteinheit.SetDaten(2413, vorlagename);
	}

	/**
	 * Combines the date control with the hour and minute of the start spinner; seconds are not set
	 * here.
	 */
	private MyCalendar GetDatumZeit()
	{
		MyCalendar datum_zeit = new MyCalendar(m_datum.GetDate());
		datum_zeit.SetHour(m_uhrzeit_combo.GetStunde());
		datum_zeit.SetMinute(m_uhrzeit_combo.GetMinute());
		return datum_zeit;
	}
	
	/**
	 * An end time earlier than the start is taken as the next day. Example: start 22:00, end 01:30
	 * gives 01:30 on the following day, which is 210 minutes.
	 */
	private MyCalendar GetBisDatumZeit()
	{
		MyCalendar datum_zeit = GetDatumZeit();
		
		MyCalendar bis_datum_zeit = new MyCalendar(m_datum.GetDate());
		bis_datum_zeit.SetHour(m_uhrzeit_bis_combo.GetStunde());
		bis_datum_zeit.SetMinute(m_uhrzeit_bis_combo.GetMinute());
		
		if (bis_datum_zeit.Before(datum_zeit))
		{
			bis_datum_zeit.AddDays(1);
		}
		
		return bis_datum_zeit;
	}

	/**
	 * Compares the original file with the currently chosen one through equals on m_akte_info, so
	 * SetAkte must have been called with a non-null file first.
	 */
	public boolean IsNeueAkte()
	{
		return !m_akte_info.equals(m_neue_akte_info);
	}
	
	public IObjectInfo GetNeueAkte()
	{
		return m_neue_akte_info;
	}
	
	/**
	 * The manual duration fields are enabled only when auto rounding is off or ignore is checked.
	 * In the ignore case OnCheckIgnore disables them again afterwards.
	 */
	public void OnCheckAutoRunden()
	{
		boolean autorunden = false;

		if (!m_autorunden_check.IsChecked() || m_ignorieren_check.IsChecked())
			autorunden = true;
	
		m_abrechenbare_zeit_control.SetEnabled(autorunden);
		m_nicht_abrechenbare_zeit_control.SetEnabled(autorunden);

		OnAutoRunden();	
	}
	
	/**
	 * Ignore moves the whole total into non-billable time, sets billable to 0 and locks the
	 * auto-round box and both fields. Unchecking gives control back to the auto-round state.
	 */
	public void OnCheckIgnore()
	{
		if (m_ignorieren_check.IsChecked())
		{
			m_autorunden_check.SetEnabled(false);

			int gesamt_minutes = m_gesamt_zeit_control.GetGesamtMinuten();

			m_nicht_abrechenbare_zeit_control.SetMinutes(gesamt_minutes);
			m_abrechenbare_zeit_control.SetMinutes(0);

			m_abrechenbare_zeit_control.SetEnabled(false);
			m_nicht_abrechenbare_zeit_control.SetEnabled(false);
		}
		else
		{
			m_autorunden_check.SetEnabled(true);
			OnCheckAutoRunden();
		}
		
		OnPageChanged();
	}
	
	/**
	 * Only with auto rounding on and ignore off are billable and non-billable time recomputed from
	 * the total and the current file's minimum, rounding step and rounding flag. The results come
	 * back in seconds and are shown as whole minutes.
	 */
	public void OnAutoRunden()
	{
		if (m_autorunden_check.IsChecked() && !m_ignorieren_check.IsChecked())
		{
			m_abrechnung_param.Runden(GetGesamtSekunden(), m_min_sek, m_rundung_sek, m_rundung_flag);
			
			m_abrechenbare_zeit_control.SetMinutes((int) (m_abrechnung_param.GetAbrechenbareZeit() / 60));
			m_nicht_abrechenbare_zeit_control.SetMinutes((int) (m_abrechnung_param.GetNichtAbrechenbareZeit() / 60));
		}
		
		OnPageChanged();
	}

	/**
	 * Start or end time edited by the user: recompute the total from both and then split it again.
	 */
	public void OnAnfangEndzeitChanged()
	{
		if (m_no_message)
			return;

		ReadGesamtDauer();
		OnRunden();
	}
	
	/**
	 * Total edited: move the end time and split again. For a new entry dated today, the first
	 * change also moves the start so that the entry ends at the time the dialog was created.
	 */
	public void OnGesamtZeitChanged()
	{
		if (m_no_message)
			return;

		ReadBisZeit();
		OnRunden();
		
		// Neue Zeiteinheit von heute: Anfangszeit einmalig auf Anlagezeit minus Gesamtdauer zurücksetzen
		if (m_datum.GetMyDate().IsHeute() && m_neu_angelegt && !m_erste_rückkorrektur)
		{
			// Example: created at 10:00 with 90 minutes gives a start of 08:30.
			MyCalendar rück_zeit = new MyCalendar(m_neu_angelegt_time).AddMinutes((int) -GetGesamtMinutes());
			
			// The start never goes before midnight of the creation day. With 11 hours at 10:00 it
			// would land on the previous day, so it is set to 00:00 instead.
			if (rück_zeit.Before(m_neu_angelegt_time.TagAnfang()))
			{
				rück_zeit = m_neu_angelegt_time.TagAnfang();
			}

			int stunden = rück_zeit.GetHour();
			int minuten = rück_zeit.GetMinute(); 
			
			m_uhrzeit_combo.SetTime(stunden, minuten, 0);
			
			ReadBisZeit();

			m_erste_rückkorrektur = true;
		}
	}
	
	/**
	 * Re-splits the total after it changed. Without ignore or auto rounding the non-billable value
	 * is kept and billable takes the rest. Example: total 90 and non-billable 15 gives billable
	 * 75.
	 */
	private void OnRunden()
	{
		if (m_ignorieren_check.IsChecked())
		{
			int gesamt_minutes = (int) GetGesamtMinutes();
			m_nicht_abrechenbare_zeit_control.SetMinutes(gesamt_minutes);
			m_abrechenbare_zeit_control.SetMinutes(0);
		}
		else if (m_autorunden_check.IsChecked())
		{
			OnAutoRunden();
		}
		else
		{
			int gesamt_minutes = (int) GetGesamtMinutes();
			int abrechenbare_minutes = (int) GetAbrechenbareMinutes();
			int nicht_abrechenbare_minutes = (int) GetNichtAbrechenbareMinutes();

			abrechenbare_minutes = gesamt_minutes - nicht_abrechenbare_minutes;

			m_abrechenbare_zeit_control.SetMinutes(abrechenbare_minutes);
		}
	}
	
	/**
	 * Keeps total = billable + non-billable when billable is edited. Example: total 60 and
	 * billable 45 gives non-billable 15. Billable 80 raises the total to 80 and sets non-billable
	 * to 0.
	 */
	public void OnAbrechenbareZeitChanged()
	{
		int gesamt_minutes = (int) GetGesamtMinutes();
		int abrechenbare_minutes = (int) GetAbrechenbareMinutes();
		int nicht_abrechenbare_minutes = (int) GetNichtAbrechenbareMinutes();

		if (gesamt_minutes < abrechenbare_minutes)
		{
			nicht_abrechenbare_minutes = 0;
			gesamt_minutes = abrechenbare_minutes;
		}
		else
		{
			nicht_abrechenbare_minutes = gesamt_minutes - abrechenbare_minutes;
		}
		
		m_gesamt_zeit_control.SetMinutes(gesamt_minutes);
		m_nicht_abrechenbare_zeit_control.SetMinutes(nicht_abrechenbare_minutes);
	}

	/**
	 * Mirror of OnAbrechenbareZeitChanged. Example: total 60 and non-billable 20 gives billable
	 * 40. Non-billable 75 raises the total to 75 and sets billable to 0.
	 */
	public void OnNichtAbrechenbareZeitChanged()
	{
		int gesamt_minutes = (int) GetGesamtMinutes();
		int abrechenbare_minutes = (int) GetAbrechenbareMinutes();
		int nicht_abrechenbare_minutes = (int) GetNichtAbrechenbareMinutes();

		if (gesamt_minutes < nicht_abrechenbare_minutes)
		{
			abrechenbare_minutes = 0;
			gesamt_minutes = nicht_abrechenbare_minutes;
		}
		else
		{
			abrechenbare_minutes = gesamt_minutes - nicht_abrechenbare_minutes;
		}

		m_gesamt_zeit_control.SetMinutes(gesamt_minutes);
		m_abrechenbare_zeit_control.SetMinutes(abrechenbare_minutes);
	}
	
	public void OnErweitern()
	{
		m_erweitert = !m_erweitert;
		SetErweiternIcon();
		SetErweiternForm();
	}
	
	/**
	 * Reloads the template list only when creating the template reports success; this also resets
	 * the selection to "no template".
	 */
	public void OnZeitvorlageNeuButton()
	{
		if (VorlagenVerwaltung.NeueZeitVorlageExtern(LaenderInfo.GetCurrentLandISO()))
		{
			ReadZeitvorlagen();
		}
	}
	
	/**
	 * Switching the file loads that file's rounding values and re-runs rounding, so billable time
	 * follows the new file's rules. The label turns red only if the choice differs from the
	 * original file, so choosing the original again turns it grey.
	 */
	public void OnAkteAendernButton()
	{
		IObjectInfo neue_akte = AkteOeffnenDialog.GetAkteOhneAkte(m_neue_akte_info, "Andere Akte wählen");
		
		if (neue_akte != null)
		{
			m_neue_akte_info = neue_akte;
			m_min_sek = m_neue_akte_info.GetDatenLong(9734);
			m_rundung_sek = m_neue_akte_info.GetDatenLong(9737);
			m_rundung_flag = m_neue_akte_info.GetDatenInt(9736);

			m_akten_label.SetText(m_neue_akte_info.GetItemText(18441));

			if (IsNeueAkte())
				m_akten_label.SetColor(AKTE_GEANDERT_COLOR);
			else
				m_akten_label.SetColor(AKTE_GLEICH_COLOR);
			
			OnCheckAutoRunden();
		}
	}

	/**
	 * Rebuilds the template combo: the "no template" entry first, then the templates whose user
	 * name field is empty or equals the current editor's name. Templates assigned to other users
	 * are dropped. The selection always ends on "no template".
	 */
	private void ReadZeitvorlagen()
	{
		String anwender_name = m_bearbeiterCombo.GetCurrentItemText();
		
		m_vorlage_combo.Clear();
		m_vorlage_combo.AppendFlag(FLAG_KEINE_VORLAGE, "Keine Vorlage verwenden");
		List<IObjectInfo> zeitvorlagen_list = Network.GetClientManager().GetZeitVorlagenList();
		
		Iterator<IObjectInfo> zeitvorlagen_it = zeitvorlagen_list.iterator();
		
		while (zeitvorlagen_it.hasNext())
		{
			IObjectInfo zeitvorlage = zeitvorlagen_it.next();
			
			String vorlage_name = zeitvorlage.GetDatenText(12706);
			
			if (!vorlage_name.isEmpty() && !anwender_name.equals(vorlage_name))
				zeitvorlagen_it.remove();
		}
		
		m_vorlage_combo.AppendObjectList(zeitvorlagen_list);
		m_vorlage_combo.SetCurrentFlag(FLAG_KEINE_VORLAGE);
	}
	
	/**
	 * Applying a template fills activity, rate, total, remark and both checkboxes only where the
	 * user has not entered or changed a value. It then re-runs rounding, ignore handling and the
	 * end-time update in that order.
	 */
	public void OnVorlageChanged()
	{
		if (m_vorlage_combo.GetCurrentFlag() == FLAG_KEINE_VORLAGE)
		{
			OnPageChanged();
			return;
		}
		
		IObjectInfo zeitvorlage_info = m_vorlage_combo.GetCurrentInfo();

		if (m_taetigkeit_edit.GetText().trim().isEmpty() || !m_taetigkeit_edit.IsModified())
		{
			String taetigkeit = zeitvorlage_info.GetDatenText(12702);
			m_taetigkeit_edit.SetText(taetigkeit);
		}
		
		long stundensatz = ZeiterfassungHelper.GetRecommendStundensatz(m_neue_akte_info, m_bearbeiterCombo.GetCurrentInfo(), m_vorlage_combo.GetCurrentInfo());
		if (stundensatz > 0)
		{
			if (m_stundensatz_combo.GetBetrag() == 0 ||  !m_stundensatz_combo.IsModified())
			{
				m_stundensatz_combo.SetBetrag(stundensatz);
			}
		}

		// The template's duration is in seconds; 3600 is shown as 60 minutes. A value of 0 or less
		// leaves the total alone.
		long gesamt_sekunden = zeitvorlage_info.GetDatenLong(12701);
		if (gesamt_sekunden > 0)
		{
			if (GetGesamtSekunden() == 0 || !m_gesamt_zeit_control.IsModified())
			{
				m_gesamt_zeit_control.SetMinutes((int) (gesamt_sekunden / 60));
			}
		}

		if (m_bemerkung_edit.GetText().trim().isEmpty() || !m_bemerkung_edit.IsModified())
		{
			String bemerkung = zeitvorlage_info.GetDatenText(12703);			
			m_bemerkung_edit.SetText(bemerkung);
			
			// The extended area opens exactly when the template supplies a non-blank remark.
			m_erweitert = !m_bemerkung_edit.GetText().trim().isEmpty();
			SetErweiternIcon();
			SetErweiternForm();
		}
		
		if (!m_autorunden_check.IsModified())
		{
			boolean autorunden = StringHelper.JaNein(zeitvorlage_info.GetDatenText(12705));
			m_autorunden_check.SetChecked(autorunden);
		}
		
		if (!m_ignorieren_check.IsModified())
		{
			boolean ignore = StringHelper.JaNein(zeitvorlage_info.GetDatenText(12704));	
			m_ignorieren_check.SetChecked(ignore);
		}
		
		OnAutoRunden();
		OnCheckIgnore();
		
		// OnGesamtZeitChanged moves the end time to match the possibly new total and may trigger
		// the one-time start correction.
		OnGesamtZeitChanged();

		OnPageChanged();
	}

	/**
	 * Question shown when the rate is set by the user but the editor's suggested rate differs.
	 * Button1, "Übernehmen", takes over the suggested rate.
	 */
	MessageInfo me_stundensatz(long alt_stundensatz, long vorschlag_stundensatz)
	{
		String frage = StringHelper.Format("<p>Für den ausgewählten Bearbeiter ist ein Stundensatz von <b>%s EUR</b> vorgesehen. Eingestellt ist jedoch ein Stundensatz in Höhe von <b>%s EUR</b>.</p><p>Möchten Sie den vorgesehenen Stundensatz des Bearbeiters übernehmen oder den eingestellten Stundensatz behalten?</p>", StringHelper.Betrag(vorschlag_stundensatz), StringHelper.Betrag(alt_stundensatz));

		return (new MessageInfo("Stundensatz überprüfen", frage, "Übernehmen", "Behalten", Modus.Frage)).SetExtraSize(0);
	}
	
	/**
	 * Wird beim Setzen der Akte und beim Wechsel des Bearbeiters ausgeführt.
	 * Liest die Zeitvorlagen neu ein und gleicht den Stundensatz mit dem vorgeschlagenen ab.
	 */
	public void OnBearbeiterChanged()
	{
		// Keeps the selected template across ReadZeitvorlagen, which resets the selection.
		// Restoring it is attempted even if the new editor's list no longer contains it.
		IObjectInfo current_vorlage = m_vorlage_combo.GetCurrentObject();  
		
		ReadZeitvorlagen();
		
		if (current_vorlage != null)
			m_vorlage_combo.SetCurrentObject(current_vorlage);
		
		long alt_stundensatz = m_stundensatz_combo.GetBetrag();
		long vorschlag_stundensatz = ZeiterfassungHelper.GetRecommendStundensatz(m_neue_akte_info, m_bearbeiterCombo.GetCurrentInfo(), m_vorlage_combo.GetCurrentInfo());
		
		// A rate of 0 is replaced silently. A differing rate is replaced silently only if it was
		// not marked as modified; otherwise the user is asked.
		if (m_stundensatz_combo.GetBetrag() == 0)
		{
			m_stundensatz_combo.SetBetrag(vorschlag_stundensatz);
		}
		else if (alt_stundensatz != vorschlag_stundensatz)
		{
			if (!m_stundensatz_combo.IsModified())
			{
				m_stundensatz_combo.SetBetrag(vorschlag_stundensatz);
			}
			else if (SwingMessageDialog.Do(me_stundensatz(alt_stundensatz, vorschlag_stundensatz)) == Ergebnis.Button1)
			{
				m_stundensatz_combo.SetBetrag(vorschlag_stundensatz);
			}
		}
	}
	
	/**
	 * Shows or hides the extended area and swaps the arrow images of the toggle button. The
	 * revalidate and the pack of the parent window resize the dialog to fit.
	 */
	private void SetErweiternForm()
	{
		if (m_erweitert)
		{
			fm_ExpandScrollPane.setVisible(true);
			fm_ErweiternButton.setEnabledUri("tool/DoppelpfeilL.svg");
			fm_ErweiternButton.setHooverUri("tool/DoppelpfeilLHover.svg");
			fm_ErweiternButton.setPressedUri("tool/DoppelpfeilLPressed.svg");
		}
		else
		{
			fm_ExpandScrollPane.setVisible(false);
			fm_ErweiternButton.setEnabledUri("tool/DoppelpfeilR.svg");
			fm_ErweiternButton.setHooverUri("tool/DoppelpfeilRHover.svg");
			fm_ErweiternButton.setPressedUri("tool/DoppelpfeilRPressed.svg");
		}
		
		revalidate();
		GetParent().pack();
	}
	
	private void SetErweiternIcon()
	{
		if (m_erweitert)
			m_erweitern_button.SetIcon(PixmapCache.GetIcon("minimieren12.png"));
		else
			m_erweitern_button.SetIcon(PixmapCache.GetIcon("erweitern12.png"));
	}

	/**
	 * Durations are read from the spinners every time, so these getters always reflect what is on
	 * screen.
	 */
	private long GetGesamtSekunden()
	{
		return m_gesamt_zeit_control.GetGesamtSekunden();
	}
	
	public long GetGesamtMinutes()
	{
		return m_gesamt_zeit_control.GetGesamtMinuten();
	}
	
	public long GetAbrechenbareMinutes()
	{
		return m_abrechenbare_zeit_control.GetGesamtMinuten();
	}
	
	public long GetNichtAbrechenbareMinutes()
	{
		return m_nicht_abrechenbare_zeit_control.GetGesamtMinuten();
	}
}
