/*
 * Swing dialog for entering time units in a batch and listing the units already booked on one day
 * for one Bearbeiter. The user picks a case by typing its Aktenzeichen or through the case
 * chooser, then fills in the duration, hourly rate, Bearbeiter and activity. Übernehmen passes the
 * whole dialog to ZeitVerwaltung.NeueZeiteinheitFromStapel, reloads the table and clears the form.
 * Case lookups and table loads run on ZenlatroThreadPoolHelper as XZenlatroQueryRunnable tasks,
 * whose callbacks either fill the lazy table or call SetAkte. The shared state is m_akte_info, the
 * rounding values copied from the case, m_stapel_datum and the Bearbeiter filter fields;
 * GetNextInfo checks that state to enable the buttons.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.gui.verwaltung.ZeitVerwaltung;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AbrechnungParam;
import de.zenlatro.jpa.param.ZeiterfassungAuswertungParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDurationSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.util.SimplePopup;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.calendar.DateSelectionModel;

import persistent.IObjectInfo;

/**
 * Each control field wraps one fm_ component of the base class, and handlers are connected to them
 * by method name in InitPage.
 */
public class ZeiteinheitStapelDialog extends Ui_ZeiteinheitStapelDialog {
	/**
	 * The first %s takes the batch date text and the second the Bearbeiter name, so date D and
	 * name N give "Am D für N gebuchte Zeiten"; both SetStapelDatum and OnBearbeiterChanged use
	 * it.
	 */
	private static final String TABELLE_TITEL = "Am %s für %s gebuchte Zeiten";

	/**
	 * Filled asynchronously by ReadZeitStapel; its columns are declared in InitPage.
	 */
	LazyTableControl m_zeitstapel_view = new LazyTableControl(fm_ZeitstapelView);
	XDatumControl m_datum = new XDatumControl(fm_DatumCombo);

	XWaehrungControl m_stundensatz_combo = new XWaehrungControl(fm_StundensatzCombo);
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	XDurationSpinnerControl m_gesamt_zeit_control = new XDurationSpinnerControl(fm_GesamtZeitSpin);
	LabelControl m_abrechenbare_zeit_label = new LabelControl(fm_AbrechenbareZeitLabel);

	CheckBoxControl m_ignorieren_check = new CheckBoxControl(fm_IgnoreCheck);

	TextEditControl m_taetigkeit_edit = new TextEditControl(fm_TaetigkeitEdit);
	MultiLineControl m_bemerkung_edit = new MultiLineControl(fm_BemerkungEdit);
	ButtonControl m_hilfe_button = new ButtonControl(fm_HilfeButton);
	ButtonControl m_abbruch_button = new ButtonControl(fm_AbbrechenButton);
	ButtonControl m_uebernehmen_button = new ButtonControl(fm_UebernehmenButton);
	ButtonControl m_verwerfen_button = new ButtonControl(fm_VerwerfenButton);
	ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_delete_button = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_akte_oeffnen_button = new ButtonControl(fm_AkteOeffnenButton);

	TextEditControl m_aktenzeichen_edit = new TextEditControl(fm_AktenzeichenEdit);
	ButtonControl m_akten_button = new ButtonControl(fm_AkteButton);
	LabelControl m_insachen_label = new LabelControl(fm_InSachenEdit);
	/**
	 * The label text is filled later by SetFormatString in CheckStundensatz with two amounts, the
	 * case-specific rate and the general rate of the Bearbeiter.
	 */
	LabelControl m_stundensatz_label = new LabelControl(fm_StundensatzLabel).ReadFormatString();

	SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * Holds the active case. It is null when nothing is entered, when nothing matched, or when the
	 * case is filed, and GetNextInfo keeps Übernehmen disabled while it is null.
	 */
	IObjectInfo m_akte_info = null;

	/**
	 * Reused by every OnAutoRunden call; the rounded result is read back through
	 * GetAbrechenbareZeit.
	 */
	AbrechnungParam m_abrechnung_param = new AbrechnungParam();

	/**
	 * Rounding inputs copied from the case in SetAkte. The null and filed branches leave them
	 * unchanged, so they keep the values of the last active case.
	 */
	long m_min_sek = 0;
	long m_rundung_sek = 0;
	int m_rundung_flag = 0;

	boolean m_erweitert = false;
	/**
	 * True only when the last SetAkte call received a filed case; GetNextInfo uses it to choose
	 * its error message.
	 */
	boolean m_abgelegt = false;

	IObjectInfo m_current_akte = null;

	/**
	 * Day whose bookings the table shows; ReadZeitStapel queries from its TagAnfang to its
	 * TagEnde.
	 */
	MyCalendar m_stapel_datum = MyCalendar.currentDate();

	/**
	 * The name and UID used as the table filter and in the titles; InitPage sets them to the
	 * logged-in Bearbeiter and OnBearbeiterChanged updates them.
	 */
	private String m_current_bearbeiter_name = "";
	private ZenlatroUID m_current_bearbeiter_uid = ZenlatroUID.NullID();

	// zum Editieren von Zeiteinheiten im Stapel

	public ZeiteinheitStapelDialog() {
		SetFrameTitel("Stapelerfassung von Zeiten");

		// InitPage must run first because SetStapelDatum formats the title with the Bearbeiter
		// name set at the end of InitPage. ReadZeitStapel runs after SetStapelDatum because the
		// query uses m_stapel_datum. ResetAkte runs last to clear the entry fields and focus the
		// Aktenzeichen field.
		InitPage();
		SetActiveDefaultButton(fm_UebernehmenButton);
		SetDruckenState(true, true);
		SetStapelDatum(MyCalendar.currentDate().GetDate());
		ReadZeitStapel();
		ResetAkte();
	}

	private void InitPage() {
		m_abbruch_button.ConnectClicked(this, "Reject()");
		m_uebernehmen_button.ConnectClicked(this, "OnUebernehmen()");
		m_verwerfen_button.ConnectClicked(this, "OnVerwerfen()");
		m_delete_button.ConnectClicked(this, "OnLoeschen()");
		m_akte_oeffnen_button.ConnectClicked(this, "OnAkteOeffnen()");

		// The list is set before SetCurrentObject selects the logged-in Bearbeiter further down.
		m_bearbeiterCombo.SetObjectList(Network.GetClientManager().GetAlleBearbeiter());
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeiten()");

		m_akten_button.ConnectClicked(this, "OnAkteButton()");
		// Typing starts an asynchronous case lookup. Leaving the field puts back the Aktenzeichen
		// of the matched case.
		m_aktenzeichen_edit.ConnectTextEdited(this, "OnAktenzeichenChanged()");
		m_aktenzeichen_edit.ConnectFocusOut(this, "OnAkteFocusOut()");

		m_bemerkung_edit.SetSkipEnter(true);
		getRootPane().setDefaultButton(fm_UebernehmenButton);
		m_gesamt_zeit_control.SetMinutes(0);
		m_gesamt_zeit_control.ConnectChanged(this, "OnGesamtZeitChanged");
		m_ignorieren_check.ConnectChecked(this, "OnCheckIgnore()");

		// Both the edited and the changed signals of the text fields are connected to
		// OnPageChanged.
		m_taetigkeit_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_taetigkeit_edit.ConnectTextChanged(this, "OnPageChanged()");
		m_aktenzeichen_edit.ConnectTextChanged(this, "OnPageChanged()");
		m_aktenzeichen_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_stundensatz_combo.ConnectBetragChanged(this, "OnPageChanged()");

		ConnectDrucken(this, "OnZeitstapelDrucken()");

		m_stundensatz_combo.FocusShouldSelectAll(true);
		m_datum.FocusShouldSelectAll(true);

		ReadZeitvorlagen();

		m_bearbeiterCombo.ConnectActivated(this, "OnBearbeiterChanged()");
		m_bearbeiterCombo.SetCurrentObject(Network.GetClientManager().GetAnmeldeBearbeiter());
		// The help key "Zeiterfassung.Stapel" selects the help action for this dialog.
		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Zeiterfassung.Stapel"), m_hilfe_button);

		// The second SpalteInfo argument is the item id shown in the column; OnZeitstapelDrucken
		// uses the same ids as keys of its sum row.
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11000, 10));
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 11010, 13));
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11011, 13).Hide());
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Wegen", 11017, 13).Hide());
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 11009, 25));
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Tätigkeit", 11001, 25));
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Dauer", 11003, 13));
		m_zeitstapel_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 11014, 14));

		m_zeitstapel_view.AddSelectOnButton(new JComponent[] { m_delete_button.GetComponent() });
		m_zeitstapel_view.AddSelectOnButton(new JComponent[] { m_bearbeiten_button.GetComponent() });
		m_zeitstapel_view.AddSelectOnButton(new JComponent[] { m_akte_oeffnen_button.GetComponent() });

		// Column indices count from 0 and include hidden columns (Datum 0, Akte 1, Bezeichnung 2,
		// Wegen 3, Bearbeiter 4, Tätigkeit 5), so 6 and 7 are Dauer and Betrag.
		m_zeitstapel_view.SetAlignRight(6);
		m_zeitstapel_view.SetAlignRight(7);
		m_zeitstapel_view.SetItemHeight(28);
		// Restores the saved column layout; OnPageDeactivate writes it back with
		// SaveSpalteInfoParam.
		m_zeitstapel_view.LoadSpalteInfoParam(this);
		// A double click acts like the Bearbeiten button, and a right click opens the context menu
		// built in OnMenu.
		m_zeitstapel_view.ConnectDoubleClicked(this, "OnBearbeiten()");
		m_zeitstapel_view.ConnectRightButton(this, "OnMenu()", JComponent.class);

		// Item 17600 of a Bearbeiter gives the displayed name here and in OnBearbeiterChanged.
		m_current_bearbeiter_name = Network.GetClientManager().GetAnmeldeBearbeiter()
				.GetItemText(17600);
		m_current_bearbeiter_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID();
	}

	/**
	 * Returns at once. The query is for time units created within the batch day for
	 * m_current_bearbeiter_uid, and the result list replaces the table content only when the task
	 * completes.
	 */
	protected void ReadZeitStapel() {
		var heute_früh = m_stapel_datum.TagAnfang();
		var heute_abend = m_stapel_datum.TagEnde();

		ZeiterfassungAuswertungParam zeitquery = new ZeiterfassungAuswertungParam();

		zeitquery.SetAnlageZeitraum(heute_früh.GetDate(), heute_abend.GetDate());
		zeitquery.SetBearbeiterUID(m_current_bearbeiter_uid);

		var query_thread = new XZenlatroQueryRunnable(this, zeitquery,
				list -> m_zeitstapel_view.SetAndPrefetchObjectList(list));

		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	/**
	 * Changes only the date and the two texts without reloading, so callers follow it with
	 * ReadZeitStapel, as the constructor and the month view listener do.
	 */
	protected void SetStapelDatum(Date datum) {
		m_stapel_datum.SetDate(datum);
		fm_tabellelabel.setText(String.format(TABELLE_TITEL, m_stapel_datum.GetDatum(), m_current_bearbeiter_name));

		m_zeitstapel_view.SetLeerText(String.format("Kein Zeitstapel am %s", m_stapel_datum.GetDatumKurz()));
	}

	/**
	 * Handles three cases. With null, fields turn red and there is no case. With a filed case,
	 * fields turn gray and there is still no case. With an active case, fields turn black, its
	 * rounding values and main Bearbeiter are taken over and the billable time is recomputed.
	 * mit_aktenzeichen is true when the caller wants the field overwritten, as from the chooser,
	 * reset or loading a unit, and false when the lookup came from typing, so the user's text
	 * stays. Every path ends in CheckStundensatz.
	 */
	public void SetAkte(IObjectInfo akteinfo, boolean mit_aktenzeichen) {
		// Cleared first so that only the filed branch leaves it true.
		m_abgelegt = false;
		if (akteinfo == null) {
			m_akte_info = null;
			m_aktenzeichen_edit.SetColor(Color.red);
			m_insachen_label.SetColor(Color.red);
			if (mit_aktenzeichen) {
				m_aktenzeichen_edit.SetText("");
			}
			// For example, typed text "12" with no match shows "Keine passende Akte gefunden",
			// while a blank field shows an empty label.
			if (m_aktenzeichen_edit.GetText().trim().isEmpty()) {
				m_insachen_label.SetText("");
			} else
				m_insachen_label.SetText("Keine passende Akte gefunden");
		} else {
			if (akteinfo.GetDatenBool(9606)) {
				m_abgelegt = true;
				if (mit_aktenzeichen) {
					m_aktenzeichen_edit.SetText(akteinfo.GetItemText(18400));
				}
				m_akte_info = null;
				m_aktenzeichen_edit.SetColor(Color.gray);
				m_insachen_label.SetColor(Color.gray);
				m_insachen_label.SetText("abgelegte Akte " + akteinfo.GetItemText(18400));
			} else {
				if (mit_aktenzeichen) {
					m_aktenzeichen_edit.SetText(akteinfo.GetItemText(18400));
				}
				m_aktenzeichen_edit.SetColor(Color.black);
				m_insachen_label.SetColor(Color.black);
				m_akte_info = akteinfo;
				m_insachen_label.SetText(akteinfo.GetItemText(18400) + " "
						+ akteinfo.GetItemText(18436));
				m_min_sek = akteinfo.GetDatenLong(9734);
				m_rundung_sek = akteinfo.GetDatenLong(9737);
				m_rundung_flag = akteinfo.GetDatenInt(9736);

				IObjectInfo hauptbearbeiter = m_akte_info.GetDatenObject(9607);
				// A Bearbeiter the user chose by hand is kept instead of the case's main
				// Bearbeiter.
				if (!m_bearbeiterCombo.IsModified()) {
					m_bearbeiterCombo.SetCurrentObject(hauptbearbeiter);
				}
				// Unchecking and then calling OnCheckIgnore makes the billable label show the full
				// current total for the new case.
				m_ignorieren_check.SetChecked(false);
				OnCheckIgnore();
			}
		}

		CheckStundensatz();
	}

	/**
	 * Builds the question shown when a user-modified rate differs from the suggestion.
	 * CheckStundensatz applies the suggestion only when the dialog returns Button1.
	 */
	MessageInfo me_stundensatz(long alt_stundensatz, long vorschlag_stundensatz) {
		String frage = StringHelper.Format(
				"<p>Für den ausgewählten Bearbeiter ist ein Stundensatz von"
						+ " <b>%s EUR</b> vorgesehen. Eingestellt ist jedoch ein Stundensatz in Höhe von <b>%s EUR</b>.</p>"
						+ "<p>Möchten Sie den vorgesehenen Stundensatz des Bearbeiters übernehmen oder den eingestellten Stundensatz behalten?</p>",
				StringHelper.Betrag(vorschlag_stundensatz), StringHelper.Betrag(alt_stundensatz));
		return new MessageInfo("Stundensatz überprüfen", frage, "Übernehmen", "Behalten", Modus.Frage)
				.SetExtraSize(0);
	}

	/**
	 * Without a case, the rate becomes 0 and the hint label is hidden. With a case,
	 * ZeiterfassungHelper suggests a rate for the case and the current Bearbeiter. A field holding
	 * 0 takes the suggestion. A differing value that was not edited by hand is replaced silently.
	 * A differing value the user typed triggers a question. For example, a typed 150,00 against a
	 * suggested 120,00 asks, while an unedited 150,00 becomes 120,00 without asking.
	 */
	private void CheckStundensatz() {
		if (m_akte_info == null) {
			m_stundensatz_combo.SetBetrag(0);
			m_stundensatz_label.SetVisible(false);
		} else {
			m_stundensatz_label.SetVisible(true);
			// Read before any change, so the comparison and the question both show the rate as it
			// was when the check started.
			long alt_stundensatz = m_stundensatz_combo.GetBetrag();
			IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();
			var vorschlag = ZeiterfassungHelper.GetRecommendStundensatzParam(m_akte_info, bearbeiter, null);
			m_stundensatz_label.SetFormatString(StringHelper.Betrag(vorschlag.bearbeiter_akte),
					StringHelper.Betrag(vorschlag.bearbeiter_generell));

			if (m_stundensatz_combo.GetBetrag() == 0) {
				m_stundensatz_combo.SetBetrag(vorschlag.get_vorschlag());
			} else if (alt_stundensatz != vorschlag.get_vorschlag()) {
				if (!m_stundensatz_combo.IsModified()) {
					m_stundensatz_combo.SetBetrag(vorschlag.get_vorschlag());
				} else {
					if (SwingMessageDialog.Do(me_stundensatz(alt_stundensatz,
							vorschlag.get_vorschlag())) == Ergebnis.Button1) {
						m_stundensatz_combo.SetBetrag(vorschlag.get_vorschlag());
					}
				}
			}
		}
	}

	/**
	 * The modified flags are cleared first, so for the next case CheckStundensatz overwrites the
	 * rate without asking. The Bearbeiter combo's flag is not cleared, so a hand-picked Bearbeiter
	 * still wins over the next case's main Bearbeiter.
	 */
	private void ResetAkte() {
		m_stundensatz_combo.SetModified(false);
		m_gesamt_zeit_control.SetModified(false);
		m_taetigkeit_edit.SetModified(false);
		m_gesamt_zeit_control.SetMinutes(0);
		m_taetigkeit_edit.SetText("");
		m_bemerkung_edit.SetText("");
		m_stundensatz_combo.SetBetrag(0l);
		SetAkte(null, true);
		// Both buttons stay disabled until GetNextInfo enables them for a valid entry.
		m_uebernehmen_button.SetEnabled(false);
		m_verwerfen_button.SetEnabled(false);
		m_aktenzeichen_edit.SetFocus();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if (m_aktenzeichen_edit.GetText().trim().isEmpty() || m_akte_info == null) {
			m_uebernehmen_button.SetEnabled(false);

			if (m_abgelegt) {
				nextinfo.AddInvalidComponent(m_aktenzeichen_edit.GetComponent(), "Die ausgewählte Akte ist abgelegt");
			}
		} else {
			if (GetGesamtSekunden() == 0) {
				nextinfo.AddInvalidComponent(m_gesamt_zeit_control.GetComponent(), "Bitte geben Sie die Gesamtzeit ein");
			}
			if (m_stundensatz_combo.GetBetrag() == 0) {
				nextinfo.AddInvalidComponent(m_stundensatz_combo.GetComponent(), "Bitte geben Sie die Stundensatz ein");
			}
			if (m_taetigkeit_edit.GetText().trim().isEmpty()) {
				nextinfo.AddInvalidComponent(m_taetigkeit_edit.GetComponent(), "Bitte geben Sie eine Tätigkeit ein");
			}

			m_uebernehmen_button.SetEnabled(nextinfo.IsWeiter());
			m_verwerfen_button.SetEnabled(true);
		}
	}

	/**
	 * SetAkte runs first because it may change the Bearbeiter and the rate; the unit's own values
	 * then overwrite both. The duration is converted with integer division, so 5430 seconds become
	 * 90 minutes. OnCheckIgnore runs last so the billable label matches the loaded check box and
	 * duration.
	 */
	public void SetZeiteinheit(IObjectInfo zeiteinheit) {
		m_akte_info = zeiteinheit.GetDatenObject(3314);
		SetAkte(m_akte_info, true);

		m_stundensatz_combo.SetBetrag(zeiteinheit.GetDatenLong(3302));

		m_bearbeiterCombo.SetCurrentObject(zeiteinheit.GetDatenObject(3316));

		m_gesamt_zeit_control.SetMinutes((int) (zeiteinheit.GetDatenLong(3304) / 60)); // TODO: Sek

		m_taetigkeit_edit.SetText(zeiteinheit.GetDatenText(3307));
		m_bemerkung_edit.SetText(zeiteinheit.GetDatenText(3300));
		m_ignorieren_check.SetChecked(zeiteinheit.GetDatenBool(3303));

		m_datum.SetDate(zeiteinheit.GetDatenDate(3306).GetDate());
		OnCheckIgnore();
	}

	/**
	 * Needs a selected Bearbeiter, because the combo's current object is dereferenced. Any
	 * exception from SetDaten is passed to the caller.
	 */
	public void GetZeiteinheit(IObjectInfo zeiteinheit) throws Exception {
		zeiteinheit.SetDaten(2402, m_stundensatz_combo.GetBetrag());
		zeiteinheit.SetDaten(2408, m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID());
		zeiteinheit.SetDaten(2404, m_gesamt_zeit_control.GetGesamtSekunden());
		zeiteinheit.SetDaten(2407, m_taetigkeit_edit.GetText());
		zeiteinheit.SetDaten(2400, m_bemerkung_edit.GetText());
		zeiteinheit.SetDaten(2403, m_ignorieren_check.IsChecked());
		zeiteinheit.SetDaten(2406, m_datum.GetDate());
	}

	/**
	 * Shows 0 when the box is ticked, and otherwise the unrounded total minutes. Rounding is
	 * applied only when the total changes, through OnGesamtZeitChanged and OnAutoRunden.
	 */
	public void OnCheckIgnore() {
		if (m_ignorieren_check.IsChecked()) {
			SetAbrechenbarMinutes(0);
		} else {
			int gesamt_minutes = m_gesamt_zeit_control.GetGesamtMinuten();
			SetAbrechenbarMinutes(gesamt_minutes);
		}
		OnPageChanged();
	}

	/**
	 * Rounds the total seconds with the case's minimum and rounding values, then shows the result
	 * in minutes; for example, 1800 billable seconds display as 30 minutes.
	 */
	public void OnAutoRunden() {
		if (!m_ignorieren_check.IsChecked()) {
			m_abrechnung_param.Runden(GetGesamtSekunden(), m_min_sek, m_rundung_sek, m_rundung_flag);
			SetAbrechenbarMinutes((int) (m_abrechnung_param.GetAbrechenbareZeit() / 60)); // TODO: Sek
		}
		OnPageChanged();
	}

	public void OnGesamtZeitChanged() {
		if (m_ignorieren_check.IsChecked()) {
			SetAbrechenbarMinutes(0);
		} else {
			OnAutoRunden();
		}
	}

	/**
	 * Only updates the label. The billable value is not kept in a field, and GetZeiteinheit does
	 * not write it.
	 */
	private void SetAbrechenbarMinutes(int gesamt_minutes) {
		m_abrechenbare_zeit_label.SetText(StringHelper.DauerInMinutenLong(gesamt_minutes));
	}

	public void OnZeitvorlageNeuButton() {
		// The template list is reread only when creating a new template reports true.
		if (VorlagenVerwaltung.NeueZeitVorlageExtern(LaenderInfo.GetCurrentLandISO())) {
			ReadZeitvorlagen();
		}
	}

	private void ReadZeitvorlagen() {
	}

	/**
	 * The rate is checked first against the newly chosen Bearbeiter. With no Bearbeiter selected,
	 * the title shows "Alle". The table is then reloaded with the new UID.
	 */
	public void OnBearbeiterChanged() {
		CheckStundensatz();
		IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();
		this.m_current_bearbeiter_name = bearbeiter != null ? bearbeiter.GetItemText(17600)
				: "Alle";
		this.m_current_bearbeiter_uid = ObjectInfoHelper.GetZenlatroUID(bearbeiter);

		fm_tabellelabel.setText(String.format(TABELLE_TITEL, m_stapel_datum.GetDatum(), m_current_bearbeiter_name));
		this.ReadZeitStapel();
	}

	/**
	 * A new menu is built on each right click, and the edit and delete entries appear only while a
	 * row is selected.
	 */
	public void OnMenu() {
		PopmenuControl popmenu = new PopmenuControl();

		if (m_zeitstapel_view.IsSelectedObject()) {
			popmenu.AddMenuItem("Zeiteinheit bearbeiten", this, "OnBearbeiten()");
			popmenu.AddMenuItem("Zeiteinheit löschen", this, "OnLoeschen()");
			popmenu.AddSeparator();
		}

		popmenu.AddMenuItem("Stapeldatum ändern", this, "OnStapelDatum()");
		popmenu.AddMenuItem("Darstellung", m_zeitstapel_view, "SlotOnColumnDialog");

		popmenu.ShowPopup(m_zeitstapel_view.GetComponent());
	}

	/**
	 * Sends local message 12627 to the selected unit and then reloads. Because the reload is
	 * asynchronous, a timer created with 250 and 1 calls Redraw on the table afterwards.
	 */
	public void OnBearbeiten() {
		IObjectInfo zeiteinheit = m_zeitstapel_view.GetSelectedLazyObject();
		if (zeiteinheit != null) {
			zeiteinheit.SetLocalMessage(12627);
			ReadZeitStapel();

			// Tabelle verzögert neu zeichnen
			new TimerControl(250, 1).ConnectTimer(m_zeitstapel_view, "Redraw()").Start();
		}
	}

	/**
	 * Cancelling the chooser resets the whole form, not just the case.
	 */
	public void OnAkteButton() {
		IObjectInfo akteinfo = AkteOeffnenDialog.GetAkte();
		if (akteinfo != null) {
			SetAkte(akteinfo, true);
		} else {
			ResetAkte();
		}
	}

	/**
	 * When the text gives no usable query, the case is cleared but the typed text is kept because
	 * false is passed.
	 */
	public void OnAktenzeichenChanged() {
		AkteQueryInfo akte_query_info = GetAkteQuery();
		if (akte_query_info != null) {
			var query_thread = new XZenlatroQueryRunnable(this, akte_query_info,
					list -> OnAktenzeichenQueryEnd(list));

			ZenlatroThreadPoolHelper.AddTask(query_thread);
		} else
			SetAkte(null, false);
	}

	/**
	 * Only acts when a case matched; unmatched text is left as typed.
	 */
	public void OnAkteFocusOut() {
		if (m_akte_info != null) {
			String aktenzeichen = m_akte_info.GetItemText(18400);
			if (!m_aktenzeichen_edit.GetText().equals(aktenzeichen)) {
				m_aktenzeichen_edit.SetText(aktenzeichen);
			}
		}
	}

	/**
	 * Takes only the first UID, which matches SetMaxResult(1) in GetAkteQuery. Passing false keeps
	 * the user's typed text.
	 */
	public void OnAktenzeichenQueryEnd(List<ZenlatroUID> list) {
		ZenlatroUID uid = ListHelper.GetFirstElement(list);

		IObjectInfo akte = ObjectInfoHelper.GetObject(uid);

		SetAkte(akte, false);
		OnPageChanged();
	}

	/**
	 * Free-text form of the Aktenzeichen; GetAkteQuery uses it when
	 * KanzleiDaten.IsAnwenderAktenzeichen(0) is true.
	 */
	protected String GetAnwenderAktenzeichen() {
		return m_aktenzeichen_edit.GetText().trim();
	}

	/**
	 * Numeric form of the Aktenzeichen, parsed from the text with 0 as the default for text that
	 * cannot be parsed.
	 */
	protected long GetAktenzeichen()
	{
		return StringHelper.GetAktenzeichenFromText(m_aktenzeichen_edit.GetText().trim(), 0l);
	}

	/**
	 * Asks for at most one active case. The numeric mode uses the same number as both range ends.
	 * A parsed 0 or blank free text returns null, so no query runs.
	 */
	private AkteQueryInfo GetAkteQuery() {
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		akte_query_info.SetStatusAktive();
		akte_query_info.SetMaxResult(1);

		if (!KanzleiDaten.IsAnwenderAktenzeichen(0)) {
			long aktenzeichen = GetAktenzeichen();
			if (aktenzeichen == 0) {
				return null;
			}
			akte_query_info.SetVonAktenzeichen(aktenzeichen);
			akte_query_info.SetBisAktenzeichen(aktenzeichen);
		} else {
			String anwender_aktenzeichen = GetAnwenderAktenzeichen();
			if (anwender_aktenzeichen.isEmpty()) {
				return null;
			}
			akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen);
		}
		return akte_query_info;
	}

	/**
	 * Sends local message 12625 to the selected unit, then reloads the table.
	 */
	public void OnLoeschen() {
		IObjectInfo zeiteinheit = m_zeitstapel_view.GetSelectedLazyObject();
		
		if (zeiteinheit != null) {
			zeiteinheit.SetLocalMessage(12625);
			this.ReadZeitStapel();
		}
	}

	/**
	 * Sends local message 12630 to the selected unit, then closes the dialog with Reject.
	 */
	public void OnAkteOeffnen() {
		IObjectInfo zeiteinheit = m_zeitstapel_view.GetSelectedLazyObject();
		
		if (zeiteinheit != null) {
			zeiteinheit.SetLocalMessage(12630);
			this.Reject();
		}
	}
	
	/**
	 * Reloads only when a unit was created. The form is reset in every case, so a failed save also
	 * clears the entry.
	 */
	public void OnUebernehmen() {
		if( ZeitVerwaltung.NeueZeiteinheitFromStapel( this ) != null )
		{
			this.ReadZeitStapel();
		}
		this.ResetAkte();
	}

	public void OnVerwerfen() {
		ResetAkte();
	}

	@Override
	public void OnPageDeactivate() {
		super.OnPageDeactivate();
		// Saves the column layout that LoadSpalteInfoParam restored in InitPage.
		m_zeitstapel_view.SaveSpalteInfoParam(this);
	}

	/**
	 * Anzeige des MonthView Controls
	 */
	public void OnStapelDatum() {
		JXMonthView month_view = new JXMonthView();
		month_view.requestFocusInWindow();
		month_view.setBorder(BorderFactory.createLineBorder(Color.gray));
		month_view.setSelectionDate(MyCalendar.currentDate().GetDate());
		month_view.ensureDateVisible(MyCalendar.currentDate().GetDate());
		month_view.setTodayBackground(Color.blue);
		month_view.setShowingLeadingDays(true);
		month_view.setShowingTrailingDays(true);
		month_view.setSelectionBackground(new Color(180, 180, 250));
		// This call replaces the selection set above, so the calendar opens with the previous day
		// selected.
		month_view.setSelectionDate(MyCalendar.currentDate().AddDays(-1).GetDate());
		month_view.setDayForeground(Calendar.SATURDAY, new Color(0xe0, 0x40, 0x20));
		month_view.setDayForeground(Calendar.SUNDAY, new Color(0xe0, 0x40, 0x20));
		month_view.setTraversable(true);
		month_view.setFocusable(true);
		month_view.setComponentInputMapEnabled(true);
		month_view.setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_SELECTION);

		// Choosing a day closes the popup, sets the batch date and reloads the table.
		month_view.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SimplePopup.HidePopup();

				SetStapelDatum(month_view.getSelectionDate());
				ReadZeitStapel();
			}
		});

		int x = 20;
		int y = 10;

		// getMousePosition returns null when the pointer is outside the dialog; the popup then
		// appears at (20, 10), and otherwise 60 pixels above the pointer.
		Point mousepos = this.getMousePosition(true);
		if (mousepos != null) {
			x = mousepos.x;
			y = mousepos.y - 60;
		}

		SimplePopup.ShowPopup(this, month_view, x, y);
	}

	/**
	 * Prints only the title when the table is empty. Otherwise it prints the listed units,
	 * followed by a sum row for Dauer and Betrag.
	 */
	public void OnZeitstapelDrucken() {
		List<IObjectInfo> zeiten_list = m_zeitstapel_view.GetLazyObjectSet();
		if (zeiten_list.isEmpty()) {
			String inhalt = String.format("Kein Zeitstapel für %s am %s", m_current_bearbeiter_name,
					m_stapel_datum.GetDatumKurz());
			// "%%" in the format string yields a literal "%", giving width="100%".
			String titel = String.format(
					"<table width=\"100%%\"><tr><td>%s</td></tr><tr style=\"height:6px;background-color:#3e64a0;\"><td /></tr></table>",
					HtmlHelper.GetPlainText(inhalt));
			PrintDialog.SetExportTitel("Zeitstapel");
			PrintDialog.PrintText(titel);
		} else {
			String inhalt = String.format("Zeitstapel für %s am %s", m_current_bearbeiter_name,
					m_stapel_datum.GetDatumKurz());
			String titel = String.format(
					"<table  width=\"100%%\"><tr><td style=\"font-size:1.1em;font-weight:bold;color:#214680;\">%s</td></tr><tr style=\"height:6px;background-color:#3e64a0;\"><td /></tr></table>",
					HtmlHelper.GetPlainText(inhalt));

			long gesamtbetrag = 0;
			long gesamtzeit = 0;
			// Sums item 3312 into the Betrag total and item 3304 into the Dauer total; for
			// example, units with 1800 and 2700 give 4500 for 3304.
			for (IObjectInfo zeiteinheit : zeiten_list) {
				gesamtbetrag += zeiteinheit.GetDatenLong(3312);
				gesamtzeit += zeiteinheit.GetDatenLong(3304);
			}

			HtmlHelper htmlhelper = new HtmlHelper();
			htmlhelper.SetAlternateOn(true);
			htmlhelper.SetSpalteInfoList(m_zeitstapel_view.GetSpalteInfoList());
			htmlhelper.SetObjectSet(zeiten_list);

			htmlhelper.AddLine();

			// The keys match the column ids from InitPage, and empty strings leave the other
			// columns blank in the sum row.
			HashMap<Integer, String> summe_map = new HashMap<>();
			summe_map.put(11000, "");
			summe_map.put(11010, "");
			summe_map.put(11011, "");
			summe_map.put(11017, "");
			summe_map.put(11009, "");
			summe_map.put(11001, "");
			summe_map.put(11003, StringHelper.DauerInMinutenShort(gesamtzeit));
			summe_map.put(11014, StringHelper.Betrag(gesamtbetrag) + " €");
			htmlhelper.AddItemTextMap(summe_map);
			htmlhelper.SetTitel(titel);
			PrintDialog.SetExportTitel("Zeitstapel");
			PrintDialog.PrintText(htmlhelper);
		}
	}

	private long GetGesamtSekunden() {
		return m_gesamt_zeit_control.GetGesamtSekunden();
	}
	
	/**
	 * Uses integer division, so 119 seconds give 1 minute.
	 */
	public long GetGesamtMinutes() {
		return GetGesamtSekunden() / 60;
	}

	/**
	 * Null while no active case is selected.
	 */
	public IObjectInfo GetAkteInfo() {
		return m_akte_info;
	}
}
