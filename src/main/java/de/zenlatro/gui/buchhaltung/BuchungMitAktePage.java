/*
 * Records a payment booking against a case file (Akte) and splits it over that file's open items.
 * The amount, the Soll/Haben side, the dates, the numbers and an optional attached Beleg are
 * edited in the inherited form. The side and the correction checkbox decide which open items
 * OpViewBefüllen loads into the item table. GetSplitParamListe turns each checked item into one
 * BuchungAkteErfassungParam, and adds a "Rest:" line when the checked items cannot absorb the
 * amount. SetBuchungskreis must run before SetKonto, SetBuchungErfassung and the Stapel setters,
 * and SetAkte must run before split lists or previews are built, because these read the stored
 * Buchungskreis and Akte.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.CleanHtml;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.buchhaltung.param.SollHabenParam;
import de.zenlatro.gui.control.OpInfoTableControl;
import de.zenlatro.gui.control.XKontoControl;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.gui.verwaltung.HinweisVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.DefaultOpInfoManager;
import de.zenlatro.jpa.buchhaltung.IOPInfoManager;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.OpInfo;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.BuchungAkteErfassungParam;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOHelper;
import persistent.hilfsklassen.BelegKontoVorschlag;

public class BuchungMitAktePage extends Ui_BuchungMitAktePage {
	/**
	 * Flag values stored in the Soll/Haben combo. IsKontoImSoll, GetSplitParamListe,
	 * CheckKorrekturBuchung and OpViewBefüllen compare the combo's current flag against them.
	 */
	private static final long FLAG_SOLL = -123;
	private static final long FLAG_HABEN = -124;
	/**
	 * Text shown in the Beleg label while no Beleg is attached; ClearBeleg and SetBuchungErfassung
	 * put it back.
	 */
	private static final String KEIN_BELEG = "- - -";
	/**
	 * Account suggested from the attached Beleg's booking category in SetBeleg. It becomes the
	 * Soll account of Haben lines with op flag 12, and ClearBeleg resets it to 0.
	 */
	private int m_vorschlag_konto = 0;
	/**
	 * Input tax key derived from the Beleg's suggested tax rate in SetBeleg. When it is above 0,
	 * GetHabenSplitParamListe applies it to every Haben line.
	 */
	private int m_vorschlag_vst_schlüssel = 0;
	/**
	 * Set by NextBuchung so that the next OnPageActivate fills in the Buchungskreis' suggested
	 * Belegnummer once and then clears the flag.
	 */
	private boolean m_read_next_belegnummer = false;

	/**
	 * Question asked by OnBelegdatumChanged when the date lies outside the period; Button1
	 * ("Übernehmen") accepts the date.
	 */
	private MessageInfo me_buchung_ausserhalb_periode(int periode, MyCalendar belegdatum) {
		String hinweis = String.format(
				"Das Belegdatum <font color=blue>%s</font> liegt nicht mehr innerhalb der <nobr><font color=blue>%s. Buchungsperiode</font></nobr>. Möchten Sie das Belegdatum dennoch übenehmen?",
				belegdatum.GetDatum(), periode);
		return new MessageInfo("Buchungsdatum", hinweis, "Übernehmen", "Nicht übernehmen", Modus.Frage,
				"Das abweichende Belegdatum wird übernommen",
				"Das abweichende Belegdatum wird <b>nicht</b> übernommen");
	}

	/**
	 * Set by SetKonto. For a Finanzkonto the Beleg labels are shown, OnPageActivate focuses the
	 * first empty number field, and GetNextInfo demands an Auszug- or Belegnummer.
	 */
	private boolean m_is_finanzkonto = false;
	XKontoControl m_kontoControl = new XKontoControl(this.fm_KontoEdit);
	XDatumControl m_belegdatumControl = new XDatumControl(this.fm_BelegdatumCombo);
	XWaehrungControl m_betragControl = new XWaehrungControl(this.fm_BetragCombo);
	ComboControl m_sollhabenControl = new ComboControl(this.fm_SollHabenCombo);

	ComboControl m_geldflussVonCombo = new ComboControl(this.fm_ZahlungVonAnCombo);
	TextEditControl m_periodeCombo = new TextEditControl(this.fm_PeriodeCombo);
	LabelControl m_geldeingangLabel = new LabelControl(this.fm_Geldeinganglabel);
	/**
	 * Booking period, -1 until SetBuchungErfassung or a Stapel setter supplies it.
	 */
	int m_periode = -1;

	OpInfoTableControl m_op_viewcontrol = new OpInfoTableControl(this.fm_OpView);
	CheckBoxControl m_korrekturbuchung_check = new CheckBoxControl(this.fm_KorrekturCheck);
	ButtonControl m_plusMinusButton = new ButtonControl(this.fm_PlusminusButton);
	TextEditControl m_belegnummerEdit = new TextEditControl(this.fm_BelegnummerEdit);
	TextEditControl m_auszugnummerEdit = new TextEditControl(this.fm_AuszugNummerEdit);
	TextEditControl m_taNummerEdit = new TextEditControl(this.fm_TaNummerEdit);
	TextEditControl m_taDatumEdit = new TextEditControl(this.fm_TaDatumEdit);

	LabelControl m_zahlungVonAnLabel = new LabelControl(this.fm_ZahlungVonAnLabel);
	/**
	 * Fixed entries built in the constructor. The default (non-correction) lists append them after
	 * the file's own open items; the correction lists leave them out.
	 */
	List<OpInfo> m_default_sollopinfo_list = new LinkedList<OpInfo>();
	List<OpInfo> m_default_habenopinfo_list = new LinkedList<OpInfo>();

	IOPInfoManager m_op_info_manager = new DefaultOpInfoManager();
	/**
	 * Amounts already booked per invoice UID within the current split, filled from the split
	 * param. The Soll list subtracts these amounts from each item's payment and the Haben list
	 * adds them, so the open amounts shown take those bookings into account.
	 */
	HashMap<ZenlatroUID, Long> m_bebuchte_rechnung_honorar_map = new HashMap<ZenlatroUID, Long>();
	HashMap<ZenlatroUID, Long> m_bebuchte_rechnung_dlp_map = new HashMap<ZenlatroUID, Long>();
	/**
	 * Shared template: GetSplitParamTemplate refreshes it from the form through
	 * GetInterneErfassung before it builds each split line.
	 */
	BuchungErfassungParam m_erfassungparam_template = new BuchungErfassungParam();
	List<OpInfo> m_gemerkte_op_info_list = new LinkedList<OpInfo>();
	Signal1<Boolean> m_signal_split_changed = new Signal1<Boolean>(Boolean.class);
	/**
	 * Emitted by OnBetragChanged with the amount split into its Soll and Haben parts.
	 */
	Signal1<SollHabenParam> m_signal_betrag_changed = new Signal1<SollHabenParam>(SollHabenParam.class);
	/**
	 * All three helper buttons start hidden; CheckBelegSuchButton and CheckBetragSuchButton set
	 * their visibility later.
	 */
	ButtonControl m_beleg_such_button = new ButtonControl(this.fm_BelegSuchButton)
			.ConnectClicked(() -> OnBelegSuchClicked()).SetVisible(false);
	ButtonControl m_betrag_such_button = new ButtonControl(this.fm_BetragSuchButton)
			.ConnectClicked(() -> OnBelegBetragClicked()).SetVisible(false);
	ButtonControl m_nummer_help_button = new ButtonControl(this.fm_NummerHelpButton)
			.ConnectClicked(() -> OnNummerHelp()).SetVisible(false);
	LabelControl m_beleg_text_label = new LabelControl(this.fm_BelegTextLabel).SetEnabled(false).SetText(KEIN_BELEG);
	LabelControl m_beleg_label = new LabelControl(this.fm_BelegLabel).SetEnabled(false);
	LabelControl m_rechnung_datum_label = new LabelControl(this.fm_RechnungDatumLabel).SetEnabled(false);
	XDatumControl m_rechnung_datum_combo = new XDatumControl(this.fm_RechnungDatumCombo).SetEnabled(false).Delete();
	/**
	 * Beleg attached to this booking, or null. Its name becomes the Buchungstext of each split
	 * line and its UID the line's Beleg UID.
	 */
	BelegDTO m_current_beleg_dto = null;

	private BuchungskreisProxy m_buchungskreis = null;
	private BelegKontoVorschlag m_beleg_vorschlag = BelegVerwaltungCore.GetBelegVorschlag();
	/**
	 * The date, amount and side remembered at the last accepted change. OnBelegdatumChanged and
	 * IsBetragChanged compare against them, so only real changes raise warnings or signals.
	 */
	private MyCalendar m_old_belegdatum = MyCalendar.currentDate();
	private long m_old_betrag = 0;
	private long m_old_sollhaben = 0;
	private boolean m_belegdatum_warnung = false;
	private int m_ta_nummer = 0;
	private MyCalendar m_ta_date = MyCalendar.currentDate();
	/**
	 * While true, the amount and date handlers return at once. SetBuchungErfassung sets it so that
	 * its own programmatic changes trigger no dialog or signal.
	 */
	private boolean m_no_message = false;
	private IObjectInfo m_akteinfo = null;
	/**
	 * True in "Geldausgang" (minus) mode, which goes with the Haben side; SetPlus and SetSoll keep
	 * the two in step.
	 */
	private boolean m_minus = false;

	/**
	 * Sets up and wires the controls, then restores the last booking date remembered by the
	 * wizard.
	 */
	public BuchungMitAktePage() {
		InitFarben();
		InitKonten();
		InitBeträge();
		InitDatum();
		InitPeriode();
		InitTabOrder();
		InitZahlungVon();
		InitView();
		InitDefaultSollOpInfo();
		InitDefaultHabenOpInfo();

		m_belegdatumControl.SetDate(BuchungWizard.GetLastBuchungDate());
		m_belegnummerEdit.ConnectTextEdited(this, "OnPageChanged()");
		// The combo is also connected to OnBetragChanged in InitBeträge. Switching the side
		// therefore both signals a changed amount and reloads the item table.
		m_sollhabenControl.ConnectActivated(this, "OnSollHabenChanged()");
		m_plusMinusButton.ConnectClicked(this, "OnPlusMinusClicked()");

		m_belegdatumControl.FocusShouldSelectAll(true);
		m_betragControl.FocusShouldSelectAll(true);
		m_kontoControl.FocusShouldSelectAll(true);
		m_belegnummerEdit.FocusShouldSelectAll(true);
		m_korrekturbuchung_check.ConnectChecked(this, "OnKorrekturBuchungCheck()");
	}

	/**
	 * Flag 14 is the case the split code comments as Fremdgeld. Flag 0 is the free entry that lets
	 * the user choose the counter account.
	 */
	private void InitDefaultSollOpInfo() {
		OpInfo fremdgeldinfo = new OpInfo();
		fremdgeldinfo.SetOpflag(14);
		m_default_sollopinfo_list.add(fremdgeldinfo);

		OpInfo sonstinfo = new OpInfo();
		sonstinfo.SetOpflag(0);
		m_default_sollopinfo_list.add(sonstinfo);
	}

	/**
	 * The Haben side offers flags 12, 13, 14 and 0, which GetHabenSplitParamListe maps to Aufwand
	 * and Fremdgeld account lists.
	 */
	private void InitDefaultHabenOpInfo() {
		OpInfo auslagensteuer = new OpInfo();
		auslagensteuer.SetOpflag(12);
		m_default_habenopinfo_list.add(auslagensteuer);

		OpInfo auslagenfrei = new OpInfo();
		auslagenfrei.SetOpflag(13);
		m_default_habenopinfo_list.add(auslagenfrei);

		OpInfo fremdgeldinfo = new OpInfo();
		fremdgeldinfo.SetOpflag(14);
		m_default_habenopinfo_list.add(fremdgeldinfo);

		OpInfo sonstinfo = new OpInfo();
		sonstinfo.SetOpflag(0);
		m_default_habenopinfo_list.add(sonstinfo);
	}

	private void InitView() {
		m_op_viewcontrol.ConnectCheckState(this, "OnPageChanged()");
		m_op_viewcontrol.ConnectSelectionChanged((opinfo) -> OnSelectionChanged(opinfo));
	}

	/**
	 * Builds the preview for the selected item. If the item's invoice has a document, it is added;
	 * when the invoice's flag is set, its e-invoice HTML and validation text are added too. The
	 * file's account HTML is cleaned and appended last. A null item gives only the file part.
	 * Reads m_akteinfo, so SetAkte must have run.
	 */
	private void OnSelectionChanged(OpInfo opinfo) {
		VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl("Vorschau Aktenbuchung")
				.SetLeertext("Kein");

		if (opinfo != null) {
			IObjectInfo rechnung = ObjectInfoHelper.GetObject(opinfo.GetRechnungUid());
			if (rechnung != null) {
				IObjectInfo doc = rechnung.GetDatenObject(15500);
				if (doc != null) {
					auswahl.Add("Rechnung", doc);

					if (rechnung.GetDatenBool(13356)) {
						String html = rechnung.GetDatenText(13358);
						auswahl.Add("E-Rechnung", html);

						String validierung_html = rechnung.GetDatenText(13359);
						auswahl.Add("Validierung", validierung_html);
					}
				} else {
					auswahl.SetLeertext("Kein Rechnungsdokument");
				}
			}
		}

		if (m_akteinfo.GetDatenBool(9783)) {
			String akte_abrechnung_html = m_akteinfo.GetItemText(18460);
			akte_abrechnung_html = CleanHtml.GetCleanHtmlString(akte_abrechnung_html);
			auswahl.Add("Aktenkonto", akte_abrechnung_html);
		} else {
			auswahl.SetLeertext("Aktenkonto ist leer");
		}

		VorschauWindow.SetVorschau(auswahl);
	}

	private void InitTabOrder() {
	}

	/**
	 * Geldfluss flags that GetInterneErfassung writes into the booking. OpViewBefüllen replaces
	 * the label text according to the side.
	 */
	private void InitZahlungVon() {
		m_geldflussVonCombo.AppendFlag(1L, "Mandant");
		m_geldflussVonCombo.AppendFlag(2L, "Gegner");
		m_geldflussVonCombo.AppendFlag(3L, "RechtsschutzV");
		m_geldflussVonCombo.AppendFlag(4L, "Gerichtsvollz.");
		m_geldflussVonCombo.AppendFlag(5L, "Drittschuldner");
		m_geldflussVonCombo.AppendFlag(0L, "Sonstige");

		m_zahlungVonAnLabel.SetText("Geldfluss durch:");
	}

	private void InitPeriode() {
	}

	/**
	 * Registers the widgets that the inherited input control tracks and clears in ResetAllEdit.
	 */
	private void InitFarben() {
		m_eingabeControl.AddEditWidget(this.fm_BelegdatumCombo);
		m_eingabeControl.AddEditWidget(this.fm_BelegnummerEdit);
		m_eingabeControl.AddEditWidget(this.fm_SollHabenCombo);
		m_eingabeControl.AddEditWidget(this.fm_ZahlungVonAnCombo);
	}

	private void InitDatum() {
		m_belegdatumControl.ConnectDatumChanged(this, "OnBelegdatumChanged()");
	}

	/**
	 * The amount accepts the full long range of either sign. The side starts as Soll with the plus
	 * icon.
	 */
	private void InitBeträge() {
		m_betragControl.SetRange(Long.MIN_VALUE, Long.MAX_VALUE);
		m_betragControl.SetWaehrungIso(LaenderInfo.GetCurrentWährungISO());
		m_betragControl.ConnectBetragChanged(this, "OnBetragChanged()");

		m_sollhabenControl.AppendFlag(FLAG_SOLL, "Soll");
		m_sollhabenControl.AppendFlag(FLAG_HABEN, "Haben");
		m_sollhabenControl.ConnectActivated(this, "OnBetragChanged()");
		m_sollhabenControl.SetCurrentFlag(FLAG_SOLL);

		SetPlus(true);
	}

	private void InitKonten() {
		m_kontoControl.SetEnabled(false);
	}

	/**
	 * Must run before SetKonto, SetBuchungErfassung and the Stapel setters, which read
	 * m_buchungskreis.
	 */
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis) {
		m_buchungskreis = buchungskreis;
		m_kontoControl.SetBuchungskreis(buchungskreis);

		PeriodeSetzen(buchungskreis);
	}

	private void PeriodeSetzen(BuchungskreisProxy buchungskreis) {
	}

	/**
	 * Loads an existing booking for editing; for a split booking the header values come from its
	 * first split part. Fields are set while m_no_message is true. The date, amount and booked
	 * items are then remembered, so later handlers see no change. OnSollHabenChanged at the end
	 * rebuilds the item table for the restored side.
	 */
	public void SetBuchungErfassung(BuchungSplitParam splitparam) {
		m_no_message = true;

		BuchungErfassungParam erfassungparam = null;
		if (!splitparam.IsSplitBuchung())
			erfassungparam = splitparam.GetBuchungParam();
		else
			erfassungparam = splitparam.GetFirstSplitParam();

		// putAll adds to whatever the maps already hold.
		m_bebuchte_rechnung_honorar_map.putAll(splitparam.GetBebuchteHonorarMap());
		m_bebuchte_rechnung_dlp_map.putAll(splitparam.GetBebuchteDLPMap());

		m_periode = erfassungparam.GetPeriode();
		m_periodeCombo.SetText(m_buchungskreis.GetPeriodeBezeichung(m_periode));
		m_belegdatumControl.SetDate(erfassungparam.GetBelegdatum());
		m_taDatumEdit.SetText(new MyCalendar(erfassungparam.GetBuchungsdatum()).GetDatum());
		m_auszugnummerEdit.SetText(erfassungparam.GetBelegnummerEins());
		m_belegnummerEdit.SetText(erfassungparam.GetBelegnummerZwei());
		m_geldflussVonCombo.SetCurrentFlag(erfassungparam.GetGeldfluss());

		SetTaDate(new MyCalendar(erfassungparam.GetBuchungsdatum()));
		SetTaNummer(erfassungparam.GetTaNummer());

		// The Soll and Haben totals for the account currently in the account control decide the
		// side; see SetSollHaben.
		int konto = m_kontoControl.GetKonto();
		SetSollHaben(splitparam.GetSollBetrag(konto), splitparam.GetHabenBetrag(konto));

		m_akteinfo = erfassungparam.GetAkteInfo();
		m_buchungskreis = erfassungparam.GetBuchungkreisProxy();

		// Clears the edit markers after every field has been filled.
		m_eingabeControl.ResetAllEdit();

		BelegdatumMerken();
		BetragMerken();
		BebuchteOffenePostenMerken(splitparam);

		m_no_message = false;
		m_erfassungparam_template.SetErfassungParam(erfassungparam);

		// Looks up the Beleg by the booking's Beleg UID. A null result leaves the labels in the
		// "no Beleg" state.
		m_current_beleg_dto = ObjectInfoHelper.GetDTO(erfassungparam.GetBelegUID(), BelegDTO.class);
		m_beleg_label.SetEnabled(m_current_beleg_dto != null);
		m_beleg_text_label.SetEnabled(m_current_beleg_dto != null);
		m_beleg_text_label.SetText(m_current_beleg_dto != null ? m_current_beleg_dto.m_name : KEIN_BELEG);
		m_current_beleg_dto = ObjectInfoHelper.GetDTO(erfassungparam.GetBelegUID(), BelegDTO.class);

		CheckBelegDialogButtons();
		CheckBelegText();
		CheckBetragSuchButton();
		CheckBelegSuchButton();

		OnSollHabenChanged();
	}

	/**
	 * Refreshes the invoice date and Beleg labels from the current Beleg. With no Beleg, only the
	 * date combo is disabled and the labels stay as they were.
	 */
	private void CheckBelegText() {
		m_rechnung_datum_combo.SetEnabled(false);
		if (m_current_beleg_dto != null) {
			m_rechnung_datum_label.SetEnabled(true);
			m_rechnung_datum_combo.SetDate(m_current_beleg_dto.m_rechnung_datum);
			m_beleg_label.SetEnabled(true);
			m_beleg_text_label.SetEnabled(true);
			m_beleg_text_label.SetText(m_current_beleg_dto.m_name);
		}
	}

	private void BebuchteOffenePostenMerken(BuchungSplitParam splitparam) {
		m_gemerkte_op_info_list.clear();
		m_gemerkte_op_info_list.addAll(splitparam.GetOpInfoList());
	}

	/**
	 * Haben wins when its amount is above 0; otherwise Soll is used, even when both are 0.
	 * Example: soll 0 and haben 250 put 250 on Haben; soll 100 and haben 0 put 100 on Soll.
	 */
	private void SetSollHaben(Long soll, Long haben) {
		if (haben > 0) {
			m_betragControl.SetBetrag(haben);
			m_sollhabenControl.SetCurrentFlag(FLAG_HABEN);
		} else {
			m_betragControl.SetBetrag(soll);
			m_sollhabenControl.SetCurrentFlag(FLAG_SOLL);
		}
	}

	/**
	 * Also stores the date as the wizard's last booking date, which a newly built page reads in
	 * its constructor.
	 */
	private void BelegdatumMerken() {
		m_old_belegdatum = m_belegdatumControl.GetMyDate();
		BuchungWizard.SetLastBuchungDate(m_belegdatumControl.GetDate());
	}

	/**
	 * Copies the form's header fields into the param: the Belegnummer edit goes to "zwei", the
	 * Auszugnummer to "eins", and the TA date becomes the Buchungsdatum.
	 */
	private void GetInterneErfassung(BuchungErfassungParam erfassungparam) {
		erfassungparam.SetBelegnummerZwei(m_belegnummerEdit.GetTrimText());
		erfassungparam.SetBelegnummerEins(m_auszugnummerEdit.GetTrimText());
		erfassungparam.SetBuchungsdatum(m_ta_date.GetDate());
		erfassungparam.SetBelegdatum(m_belegdatumControl.GetDate());
		erfassungparam.SetTaNummer(m_ta_nummer);
		erfassungparam.SetGeldfluss((int) m_geldflussVonCombo.GetCurrentFlag());

		if (m_current_beleg_dto != null) {
			erfassungparam.SetBuchungstext(m_current_beleg_dto.m_name);
		}
	}

	/**
	 * Every call refreshes the shared template first, so each split line carries the current
	 * header values. The Buchungstext is emptied here; callers set it again when a Beleg is
	 * attached.
	 */
	private BuchungAkteErfassungParam GetSplitParamTemplate() {
		GetInterneErfassung(m_erfassungparam_template);

		BuchungAkteErfassungParam erfassungparam = new BuchungAkteErfassungParam();
		erfassungparam.SetErfassungParam(m_erfassungparam_template);
		erfassungparam.SetBuchungskreis(m_buchungskreis);
		erfassungparam.SetBuchungstext("");

		return erfassungparam;
	}

	public List<BuchungAkteErfassungParam> GetSplitParamListe() {
		if (m_sollhabenControl.GetCurrentFlag() == FLAG_SOLL) {
			return GetSollSplitParamListe();
		} else {
			return GetHabenSplitParamListe();
		}
	}

	/**
	 * Builds one line per checked item, with the page's account on Soll. Free items (flag 14 or 0)
	 * set beliebig. A "Rest:" line is appended when no free item is checked and the sum of open
	 * amounts is below the amount. Example: an amount of 500 and one Honorar item open at 300 give
	 * a saldo of 300, which is below 500, so a Rest line for the remainder follows, its Haben
	 * account left at 0 for the user.
	 */
	private List<BuchungAkteErfassungParam> GetSollSplitParamListe() {
		int vorschlag_erlöskonto = m_akteinfo.GetDatenInt(9698);
		int vorschlag_dlpkonto = m_buchungskreis.GetVorschlagDLPKonto();
		int vorschlag_fremdkonto = m_buchungskreis.GetVorschlagFremdgeltKonto();
		int konto = m_kontoControl.GetKonto();
		long betrag = m_betragControl.GetBetrag();
		long saldo = 0;
		boolean beliebig = false;

		List<BuchungAkteErfassungParam> soll_split_liste = new LinkedList<BuchungAkteErfassungParam>();
		for (Iterator<OpInfo> opinfo_it = m_op_viewcontrol.GetCheckedList().iterator(); opinfo_it.hasNext();) {
			OpInfo op = opinfo_it.next();
			saldo += op.GetOpOffen();

			BuchungAkteErfassungParam param = GetSplitParamTemplate();
			param.SetRange(op.GetMinBetrag(), op.GetMaxBetrag());
			param.SetInfoText(op.GetItemText(3, 0));
			param.SetSollHabenBetragEdit(true, false);
			// The first op-flag argument is 0 and the second is the item's flag; the swapped
			// branches below reverse this.
			param.SetOpFlag(0, op.GetOpflag());
			param.SetRechnungUid(op.GetRechnungUid());
			param.SetMaxbetrag(Long.MAX_VALUE);
			soll_split_liste.add(param);
			param.SetBelegUID(GetBelegUID());

			if (m_current_beleg_dto != null) {
				param.SetBuchungstext(m_current_beleg_dto.m_name);
			}

			// Only an invoice booked into the debitor account gives that account to its own items.
			int vorschlag_debit_konto = 0;
			IObjectInfo rechnung = param.GetRechnungInfo();
			if (rechnung != null && rechnung.GetDatenBool(13352)) {
				vorschlag_debit_konto = rechnung.GetDatenInt(13350);
			}

			if (op.GetOpflag() == 14) {
				// Sonderlocke für Fremdkosten -> Auswahlmöglichkeit für Split
				{
					// Offers the Fremdgeld accounts. If the Buchungskreis' suggested account is
					// not among the editable ones, the first editable account is suggested
					// instead.
					param.SetKontoList(m_buchungskreis.GetFremdgeldKonten());

					if (!param.GetEditKontenList().contains(vorschlag_fremdkonto)) {
						vorschlag_fremdkonto = param.GeFirstEditKonto();
					}

					param.SetSollHabenKonto(konto, vorschlag_fremdkonto, 0, 0L);
					beliebig = true;
				}

			} else if (op.GetOpflag() == 10) {
				// Honorar
				if (!IsKorrekturBuchung()) {
					// Uses the list returned by CopyList because it may be cleared below.
					List<Integer> erlös_und_debitoren_konten = ListHelper
							.CopyList(m_buchungskreis.GetErlöskonten());

					int gegenkonto_vorschlag = m_buchungskreis
							.GetVorschlagErlösKonto(vorschlag_erlöskonto, op.GetSteuersatz());

					int steuer_schlüssel = m_buchungskreis.GetErlösSteuerSchlüssel(op.GetSteuersatz());

					// An invoice booked into a debitor account narrows the choice to that single
					// account and drops the tax key.
					if (vorschlag_debit_konto > 0) {
						erlös_und_debitoren_konten.clear();
						erlös_und_debitoren_konten.add(vorschlag_debit_konto);
						gegenkonto_vorschlag = vorschlag_debit_konto;
						steuer_schlüssel = 0;
					}

					param.SetKontoList(erlös_und_debitoren_konten);

					// A positive open amount puts the page's account on Soll and the counter
					// account on Haben. Otherwise the line is edited on the Haben side, and the
					// accounts and flag sides are swapped.
					if (op.GetOpOffen() > 0) {
						param.SetSollHabenKonto(konto, gegenkonto_vorschlag, steuer_schlüssel, 0L);
					} else {
						param.SetSollHabenBetragEdit(false, true);
						param.SetOpFlag(op.GetOpflag(), 0);
						param.SetSollHabenKonto(gegenkonto_vorschlag, konto, steuer_schlüssel, 0L);
					}
					param.SetMaxbetrag(Math.abs(op.GetMaxBetrag()));
				} else {
					// In correction mode, only items with a negative payment get accounts. Range
					// and maximum run up to the payment's absolute value; for example, a payment
					// of -80 gives a range of 0 to 80.
					if (op.GetOpZahlung() < 0) {
						param.SetKontoList(m_buchungskreis.GetErlöskonten());
						param.SetRange(0, Math.abs(op.GetOpZahlung()));
						param.SetMaxbetrag(Math.abs(op.GetOpZahlung()));

						int gegenkonto_vorschlag = m_buchungskreis
								.GetVorschlagErlösKonto(vorschlag_erlöskonto, op.GetSteuersatz());
						int steuer_schlüssel = m_buchungskreis.GetErlösSteuerSchlüssel(op.GetSteuersatz());

						param.SetSollHabenKonto(konto, gegenkonto_vorschlag, steuer_schlüssel, 0L);
					}
				}

				// The line's second Belegnummer becomes "R" followed by the invoice number text.
				param.SetBelegnummerZwei("R" + KanzleiDaten.GetRechnungsnummerText(op.GetReNummer()));

			} else if (op.GetOpflag() == 11) {
				// Durchlaufende Posten
				if (!IsKorrekturBuchung()) {
					param.SetKontoList(m_buchungskreis.GetFremdgeldKonten());

					if (!param.GetEditKontenList().contains(vorschlag_dlpkonto)) {
						vorschlag_dlpkonto = param.GeFirstEditKonto();
					}

					// Same open-amount rule as Honorar, but with Fremdgeld accounts and no tax
					// key.
					if (op.GetOpOffen() > 0) {
						param.SetSollHabenKonto(konto, vorschlag_dlpkonto, 0, 0L);
					} else {
						param.SetSollHabenBetragEdit(false, true);
						param.SetOpFlag(op.GetOpflag(), 0);
						param.SetSollHabenKonto(vorschlag_dlpkonto, konto, 0, 0L);
					}
					param.SetMaxbetrag(Math.abs(op.GetMaxBetrag()));
				} else {
					if (op.GetOpZahlung() < 0) {
						param.SetKontoList(m_buchungskreis.GetFremdgeldKonten());
						param.SetRange(0, Math.abs(op.GetOpZahlung()));
						param.SetMaxbetrag(Math.abs(op.GetOpZahlung()));
						param.SetSollHabenKonto(konto, vorschlag_dlpkonto, 0, 0L);
					}
				}
				param.SetBelegnummerZwei("R" + KanzleiDaten.GetRechnungsnummerText(op.GetReNummer()));
			} else if (op.GetOpflag() == 0) {
				beliebig = true;
			}
		}

		if (!beliebig && saldo < betrag) {
			BuchungAkteErfassungParam param = GetSplitParamTemplate();
			param.SetRange(Long.MIN_VALUE, Long.MAX_VALUE);
			param.SetInfoText("Rest:");
			param.SetSollHabenBetragEdit(true, false);
			param.SetOpFlag(0, 0);
			param.SetSollHabenKonto(konto, 0, 0, 0L);
			soll_split_liste.add(param);
		}

		return soll_split_liste;
	}

	/**
	 * Haben mirror of the Soll variant: the page's account goes on Haben, amounts are edited on
	 * the Haben side, and open amounts are summed as absolute values. The correction state and the
	 * Beleg's tax key are passed to each line. Flags 14, 13, 12, 0 and any other flag set
	 * beliebig, so the Rest line can only follow lines with flags 10 or 11.
	 */
	private List<BuchungAkteErfassungParam> GetHabenSplitParamListe() {
		int vorschlag_erlöskonto = m_akteinfo.GetDatenInt(9698);
		int vorschlag_dlpkonto = m_buchungskreis.GetVorschlagDLPKonto();
		int vorschlag_fremdkonto = m_buchungskreis.GetVorschlagFremdgeltKonto();
		int konto = m_kontoControl.GetKonto();
		long betrag = m_betragControl.GetBetrag();
		long saldo = 0;
		boolean beliebig = false;

		List<BuchungAkteErfassungParam> haben_split_liste = new LinkedList<BuchungAkteErfassungParam>();

		for (Iterator<OpInfo> opinfo_it = m_op_viewcontrol.GetCheckedList().iterator(); opinfo_it.hasNext();) {
			OpInfo op = opinfo_it.next();
			saldo += Math.abs(op.GetOpOffen());

			BuchungAkteErfassungParam param = GetSplitParamTemplate();
			param.SetKorrekturBuchung(IsKorrekturBuchung());
			param.SetRange(op.GetMinBetrag(), op.GetMaxBetrag());
			param.SetInfoText(op.GetItemText(3, 0));
			param.SetSollHabenBetragEdit(false, true);
			param.SetOpFlag(op.GetOpflag(), 0);
			param.SetRechnungUid(op.GetRechnungUid());
			haben_split_liste.add(param);
			param.SetBelegUID(GetBelegUID());

			// Items with flag 12 also get this key as the tax key of SetSollHabenKonto.
			if (m_vorschlag_vst_schlüssel > 0) {
				param.SetSteuerSchlüssel(m_vorschlag_vst_schlüssel);
			}

			if (m_current_beleg_dto != null) {
				param.SetBuchungstext(m_current_beleg_dto.m_name);
			}

			int vorschlag_debit_konto = 0;
			IObjectInfo rechnung = param.GetRechnungInfo();
			if (rechnung != null && rechnung.GetDatenBool(13352)) {
				vorschlag_debit_konto = rechnung.GetDatenInt(13350);
			}

			if (op.GetOpflag() == 14) {
				// Fremdgeld
				param.SetKontoList(m_buchungskreis.GetFremdgeldKonten());

				if (!param.GetEditKontenList().contains(vorschlag_fremdkonto)) {
					vorschlag_fremdkonto = param.GeFirstEditKonto();
				}

				param.SetSollHabenKonto(vorschlag_fremdkonto, konto, 0, 0L);
				beliebig = true;
			} else if (op.GetOpflag() == 13) {
				// steuerfreie Auslagen
				List<Integer> aufwand_steuerfrei_konten = m_buchungskreis.GetFremdgeldKonten();
				// Flag 13 offers the Fremdgeld accounts followed by the Aufwand accounts, with the
				// Soll account left at 0 for the user.
				aufwand_steuerfrei_konten
						.addAll(m_buchungskreis.GetAufwandskonten());
				param.SetKontoList(aufwand_steuerfrei_konten);
				param.SetSollHabenKonto(0, konto, 0, 0L);
				beliebig = true;
			} else if (op.GetOpflag() == 12) {
				// steuerpflichtige Auslagen
				param.SetKontoList(m_buchungskreis.GetAufwandskonten());
				param.SetSollHabenKonto(m_vorschlag_konto, konto, m_vorschlag_vst_schlüssel, 0L);
				beliebig = true;
			} else if (op.GetOpflag() == 10) {
				// Honorar
				if (!IsKorrekturBuchung()) {
					// Swaps the bounds as absolute values: a minimum of -300 and a maximum of -50
					// give a range of 50 to 300.
					param.SetRange(Math.abs(op.GetMaxBetrag()), Math.abs(op.GetMinBetrag()));
					List<Integer> erlös_und_debitoren_konten = ListHelper
							.CopyList(m_buchungskreis.GetErlöskonten());

					int gegenkonto_vorschlag = m_buchungskreis
							.GetVorschlagErlösKonto(vorschlag_erlöskonto, op.GetSteuersatz());
					int steuer_schlüssel = m_buchungskreis.GetErlösSteuerSchlüssel(op.GetSteuersatz());

					if (vorschlag_debit_konto > 0) {
						erlös_und_debitoren_konten.clear();
						erlös_und_debitoren_konten.add(vorschlag_debit_konto);
						gegenkonto_vorschlag = vorschlag_debit_konto;
						steuer_schlüssel = 0;
					}

					param.SetKontoList(erlös_und_debitoren_konten);

					// A negative open amount puts the counter account on Soll and the page's
					// account on Haben; otherwise sides, edit direction and flags swap.
					if (op.GetOpOffen() < 0) {
						param.SetSollHabenKonto(gegenkonto_vorschlag, konto, steuer_schlüssel, 0L);
					} else {
						param.SetSollHabenBetragEdit(true, false);
						param.SetOpFlag(0, op.GetOpflag());
						param.SetSollHabenKonto(konto, gegenkonto_vorschlag, steuer_schlüssel, 0L);
					}
				} else {
					// In correction mode, only items with a positive payment get accounts, with a
					// range of 0 to that payment.
					if (op.GetOpZahlung() > 0) {
						param.SetRange(0, Math.abs(op.GetOpZahlung()));
						param.SetKontoList(m_buchungskreis.GetErlöskonten());
						int gegenkonto_vorschlag = m_buchungskreis
								.GetVorschlagErlösKonto(vorschlag_erlöskonto, op.GetSteuersatz());
						int steuer_schlüssel = m_buchungskreis.GetErlösSteuerSchlüssel(op.GetSteuersatz());
						param.SetSollHabenKonto(gegenkonto_vorschlag, konto, steuer_schlüssel, 0L);
					}
				}

				param.SetBelegnummerZwei("R" + KanzleiDaten.GetRechnungsnummerText(op.GetReNummer()));
			} else if (op.GetOpflag() == 11) {
				// Durchlaufende Posten
				if (!IsKorrekturBuchung()) {
					param.SetRange(Math.abs(op.GetMaxBetrag()), Math.abs(op.GetMinBetrag()));
					param.SetKontoList(m_buchungskreis.GetFremdgeldKonten());

					if (!param.GetEditKontenList().contains(vorschlag_dlpkonto)) {
						vorschlag_dlpkonto = param.GeFirstEditKonto();
					}

					if (op.GetOpOffen() < 0) {
						param.SetSollHabenKonto(vorschlag_dlpkonto, konto, 0, 0L);
					} else {
						param.SetSollHabenBetragEdit(true, false);
						param.SetOpFlag(0, op.GetOpflag());
						param.SetSollHabenKonto(konto, vorschlag_dlpkonto, 0, 0L);
					}
				} else {
					if (op.GetOpZahlung() > 0) {
						param.SetKontoList(m_buchungskreis.GetFremdgeldKonten());
						param.SetRange(0, Math.abs(op.GetOpZahlung()));
						param.SetSollHabenKonto(vorschlag_dlpkonto, konto, 0, 0L);
					}
				}
				param.SetBelegnummerZwei("R" + KanzleiDaten.GetRechnungsnummerText(op.GetReNummer()));
			} else {
				param.SetOpFlag(0, 0);
				param.SetSollHabenKonto(0, konto, 0, 0L);
				beliebig = true;
			}
		}

		// Mirrors the Soll Rest line, with the page's account on Haben.
		if (!beliebig && saldo < betrag) {
			BuchungAkteErfassungParam param = GetSplitParamTemplate();
			param.SetRange(Long.MIN_VALUE, Long.MAX_VALUE);
			param.SetInfoText("Rest:");
			param.SetSollHabenBetragEdit(false, true);
			param.SetOpFlag(0, 0);
			param.SetSollHabenKonto(0, konto, 0, 0L);
			haben_split_liste.add(param);
		}

		return haben_split_liste;
	}

	/**
	 * Returns NullID when no Beleg is attached.
	 */
	private ZenlatroUID GetBelegUID() {
		return m_current_beleg_dto != null ? m_current_beleg_dto.m_zenlatro_uid : ZenlatroUID.NullID();
	}

	public boolean IsKorrekturBuchung() {
		return m_korrekturbuchung_check.IsChecked();
	}

	/**
	 * Needs m_buchungskreis. The "(optional)" hints are set only for accounts that are not
	 * Finanzkonten.
	 */
	public void SetKonto(int konto) {
		m_kontoControl.SetKonto(konto);
		m_is_finanzkonto = m_buchungskreis.IsFinanzKonto(konto);
		m_beleg_label.SetVisible(m_is_finanzkonto);
		m_beleg_text_label.SetVisible(m_is_finanzkonto);

		if (!m_is_finanzkonto) {
			m_belegnummerEdit.SetInfoText("(optional)");
			m_auszugnummerEdit.SetInfoText("(optional)");
		}
	}

	/**
	 * Prepares the next entry: TA date today, TA number one past the Buchungskreis' current one,
	 * amount 0, Beleg cleared. Resetting the modified flags lets SetBeleg fill in the next Beleg's
	 * amount. The date is kept and remembered again.
	 */
	public void NextBuchung() {
		SetTaDate(MyCalendar.currentDate());
		SetTaNummer(m_buchungskreis.GetCurrentTaNummer() + 1);

		m_signal_split_changed.Emit(false);
		m_betragControl.SetBetrag(0L);
		m_eingabeControl.ResetAllEdit();
		m_eingabeControl.SetIgnore(true);
		m_belegdatum_warnung = false;
		ClearBeleg();
		m_betragControl.SetModified(false);
		m_sollhabenControl.SetModified(false);

		m_read_next_belegnummer = true;
		BelegdatumMerken();
	}

	private void SetTaNummer(int ta_nummer) {
		m_ta_nummer = ta_nummer;
		m_taNummerEdit.SetText(StringHelper.Int(m_ta_nummer));
	}

	private void SetTaDate(MyCalendar ta_date) {
		m_ta_date = ta_date;
		m_taDatumEdit.SetText(m_ta_date.GetDatum());
	}

	public void ConnectBetragChanged(Object receiver, String slot) {
		m_signal_betrag_changed.Connect(receiver, slot);
	}

	public void ConnectDatumChanged(Object receiver, String slot) {
		m_belegdatumControl.ConnectDatumChanged(receiver, slot);
	}

	public void ConnectBelegnummerChanged(Object receiver, String slot) {
		m_belegnummerEdit.ConnectTextEdited(receiver, slot);
	}

	/**
	 * Acts only when the amount or the side differs from the remembered pair. Example: 200 on
	 * Haben emits SollHabenParam(0, 200) and becomes the new remembered pair.
	 */
	public void OnBetragChanged() {
		if (m_no_message)
			return;

		if (IsBetragChanged()) {
			OnPageChanged();
			BetragMerken();
			m_signal_betrag_changed.Emit(new SollHabenParam(GetSollBetrag(), GetHabenBetrag()));
		}

		CheckBetragSuchButton();
	}

	private boolean IsBetragChanged() {
		return m_betragControl.GetBetrag() != m_old_betrag
				|| m_sollhabenControl.GetCurrentFlag() != m_old_sollhaben;
	}

	private void BetragMerken() {
		m_old_betrag = m_betragControl.GetBetrag();
		m_old_sollhaben = m_sollhabenControl.GetCurrentFlag();
	}

	/**
	 * Exactly one of GetHabenBetrag and GetSollBetrag returns the amount; the other returns 0,
	 * according to the side.
	 */
	public long GetHabenBetrag() {
		if (IsKontoImSoll())
			return 0;

		return m_betragControl.GetBetrag();
	}

	public long GetSollBetrag() {
		if (IsKontoImSoll())
			return m_betragControl.GetBetrag();

		return 0;
	}

	private boolean IsKontoImSoll() {
		return m_sollhabenControl.GetCurrentFlag() == FLAG_SOLL;
	}

	/**
	 * Slot for another page's amounts: SetSollHaben picks the side, and nothing happens while
	 * m_no_message is set.
	 */
	public void OnBetragChanged(Long soll, Long haben) {
		if (m_no_message)
			return;

		SetSollHaben(soll, haben);
	}

	/**
	 * A date after the end of today is reset to today, and handling stops there. A warning is
	 * asked only when warnings are on for the period, the date differs from the remembered one,
	 * and the period check fails. Accepting adds the period to the ignore list, so later dates in
	 * it are not asked about; declining refocuses the date field. In both cases the date is
	 * remembered and the page is marked changed.
	 */
	public void OnBelegdatumChanged() {
		if (m_no_message)
			return;

		int periode = m_periode;
		MyCalendar belegdatum = m_belegdatumControl.GetMyDate();
		MyCalendar heutedatum = MyCalendar.currentDate().TagEnde();
		
		if (belegdatum.After(heutedatum)) {
			m_belegdatumControl.SetDate(heutedatum);
			return;
		}

		if (BuchungVerwaltung.IsBelegWarnung(m_periode) && !belegdatum.equals(m_old_belegdatum)
				&& !m_buchungskreis.CheckPeriode(periode, belegdatum.GetDate())) {

			if (SwingMessageDialog.Do(me_buchung_ausserhalb_periode(periode, belegdatum)) == Ergebnis.Button1) {
				BuchungVerwaltung.AddIgnoreBelegdatumWarnung(m_periode);
			} else {
				m_belegdatumControl.SetFocus();
				m_belegdatumControl.SelectAll();
			}
		}

		BelegdatumMerken();
		OnPageChanged();
	}

	/**
	 * Slots that copy a date or a number into this page.
	 */
	public void OnBelegdatumChanged(MyCalendar datum) {
		m_belegdatumControl.SetDate(datum.GetDate());
	}

	public void OnBelegnummerChanged(String belegnummer) {
		m_belegnummerEdit.SetText(belegnummer);
	}

	@Override
	public void OnPageActivate() {

		if (m_is_finanzkonto) {
			if (m_auszugnummerEdit.IsEmpty())
				m_auszugnummerEdit.SetFocus();
			else if (m_belegnummerEdit.IsEmpty())
				m_belegnummerEdit.SetFocus();
			else
				m_belegdatumControl.SetFocus();
		} else {
			m_belegdatumControl.SetFocus();
		}

		super.OnPageActivate();

		// Side-window callbacks are connected on each activation; OnPageDeactivate disconnects all
		// of them and closes the window.
		ConnectButtonsAndSelection();
		CheckBelegSuchButton();
		CheckBelegDialogButtons();

		// One-shot fill after NextBuchung, so later activations keep what the user typed.
		if (m_read_next_belegnummer) {
			m_belegnummerEdit.SetText(m_buchungskreis.GetVorschlagBelegnummer());
			m_read_next_belegnummer = false;
		}
	}

	private void ConnectButtonsAndSelection() {
		BelegSideWindow.ConnectAddBelegClicked((dto) -> OnBelegAdd(dto));
		BelegSideWindow.ConnectRemoveBelegClicked((dto) -> OnBelegRemove(dto));
		BelegSideWindow.ConnectSelectionChanged((dto) -> OnBelegSelectionChanged(dto));
	}

	private void OnBelegSelectionChanged(BelegDTO dto) {
		CheckBelegDialogButtons(dto);
	}

	private void CheckBelegDialogButtons() {
		CheckBelegDialogButtons(BelegSideWindow.GetSelectedBeleg());
	}

	/**
	 * With a selection, Add is enabled only when that Beleg is not yet attached, and Remove only
	 * when it is. Without a selection, both are off.
	 */
	private void CheckBelegDialogButtons(BelegDTO dto) {
		if (dto == null) {
			BelegSideWindow.EnableBelegAddButton(false);
			BelegSideWindow.EnableBelegRemoveButton(false);
		} else {
			BelegSideWindow.EnableBelegAddButton(!IsCurrentBelegDTO(dto));
			BelegSideWindow.EnableBelegRemoveButton(IsCurrentBelegDTO(dto));
		}
	}

	/**
	 * Compares by UID; returns false if either side is null.
	 */
	private boolean IsCurrentBelegDTO(BelegDTO dto) {
		if (m_current_beleg_dto == null)
			return false;

		if (dto == null)
			return false;

		return m_current_beleg_dto.m_zenlatro_uid.equals(dto.m_zenlatro_uid);
	}

	private void OnBelegRemove(BelegDTO dto) {
		if (IsCurrentBelegDTO(dto)) {
			RemoveBeleg();
		}
	}

	/**
	 * An add callback with a null Beleg removes the attached one.
	 */
	private void OnBelegAdd(BelegDTO dto) {
		if (dto == null) {
			RemoveBeleg();
		} else {
			SetBeleg(dto);
		}
	}

	/**
	 * Loaded once from the classpath when the class initialises and shown by the number help
	 * button.
	 */
	public static final String ERECHNUNG_HTML = FileHelper
			.ReadFileText("classpath:text/hinweis_buchung_autonummer.html");

	private void OnNummerHelp() {
		HinweisVerwaltung.ShowHinweisAllgemein("Automatische Nummerierung", ERECHNUNG_HTML);
	}

	/**
	 * Attaches a Beleg: it fills the labels, may take over the amount, derives the tax key and
	 * account suggestions, and chooses the side from the sign of the checked sum. For a positive
	 * sum it then checks exactly one Auslagen item. A null Beleg just removes the current one.
	 */
	private void SetBeleg(BelegDTO dto) {
		if (dto == null) {
			RemoveBeleg();
			return;
		}

		m_rechnung_datum_combo.SetEnabled(!BelegDTOHelper.IsErechnung(dto));
		m_rechnung_datum_label.SetEnabled(true);
		m_rechnung_datum_combo.SetDate(dto.m_rechnung_datum);
		m_beleg_label.SetEnabled(true);
		m_beleg_text_label.SetEnabled(true);
		m_beleg_text_label.SetText(dto.m_name);
		m_current_beleg_dto = dto;

		// Takes the Beleg sum when it is non-zero and the user has not modified the amount, or
		// when the amount is still 0. Example: a sum of 119 with an untouched amount gives 119; an
		// amount typed as 50 stays 50.
		if ((dto.m_summe_geprüft != 0 && !m_betragControl.IsModified()) || m_betragControl.GetBetrag() == 0) {
			m_betragControl.SetBetrag(dto.m_summe_geprüft);
		}

		double vorschlag_steuersatz = BelegDTOHelper.GetVorschlagSteuer(m_current_beleg_dto);
		m_vorschlag_vst_schlüssel = m_buchungskreis.GetVSTSchlüssel(vorschlag_steuersatz);

		if (!dto.m_buchung_kategorie.isBlank()) {
			m_vorschlag_konto = m_beleg_vorschlag.GetVorschlag(dto.m_buchung_kategorie);
		} else {
			m_vorschlag_konto = 0;
		}

		boolean auslagen = false;

		// A positive sum selects Haben and a negative one Soll; a sum of 0 leaves the side as it
		// is. OnSollHabenChanged reloads the table so that the check below finds the entries of
		// the new side.
		if (dto.m_summe_geprüft > 0) {
			m_sollhabenControl.SetCurrentFlag(FLAG_HABEN);
			auslagen = true;
			OnSollHabenChanged();
		} else if (dto.m_summe_geprüft < 0) {
			m_sollhabenControl.SetCurrentFlag(FLAG_SOLL);
			OnSollHabenChanged();
		}

		OnPageChanged();
		CheckBelegDialogButtons();
		CheckBetragSuchButton();
		CheckBelegSuchButton();

		// Checks the flag 12 entry when IsSteuer holds, otherwise the flag 13 entry. If the table
		// lacks that entry, the checked set is left alone.
		if (auslagen) {
			if (BelegDTOHelper.IsSteuer(m_current_beleg_dto)) {
				OpInfo steuerauslage = GetOpInfo(12);
				if (steuerauslage != null) {
					m_op_viewcontrol.ClearCheckSet();
					m_op_viewcontrol.SetCheckObject(steuerauslage, true);
				}
			} else {
				OpInfo freiauslage = GetOpInfo(13);
				if (freiauslage != null) {
					m_op_viewcontrol.ClearCheckSet();
					m_op_viewcontrol.SetCheckObject(freiauslage, true);
				}
			}
		}
	}

	/**
	 * Returns the first table item with the flag, or null.
	 */
	private OpInfo GetOpInfo(int flag) {
		List<OpInfo> list = m_op_viewcontrol.GetObjectList();
		for (OpInfo op : list) {
			if (op.GetOpflag() == flag) {
				return op;
			}
		}

		return null;
	}

	/**
	 * Shown only while the side window is open and the amount is non-zero.
	 */
	private void CheckBetragSuchButton() {
		m_betrag_such_button
				.SetVisible(BelegSideWindow.IsOpen() && m_betragControl.GetBetrag() != 0);
	}

	/**
	 * With the side window open, the button is shown only when a Beleg is attached, with the arrow
	 * icon. With the window closed, it shows the plus icon without a Beleg and the arrow icon with
	 * one.
	 */
	private void CheckBelegSuchButton() {
		if (BelegSideWindow.IsOpen()) {
			m_beleg_such_button.SetVisible(m_current_beleg_dto != null);

			SetBelegPfeil();
		} else {
			fm_BelegSuchButton.setVisible(true);

			if (m_current_beleg_dto != null) {
				SetBelegPfeil();
			} else {
				SetBelegPlus();
			}
		}
	}

	private void SetBelegPlus() {
		fm_BelegSuchButton.setEnabledUri("tool/PlusRegular.svg");
		fm_BelegSuchButton.setHooverUri("tool/PlusHover.svg");
		fm_BelegSuchButton.setPressedUri("tool/PlusPressed.svg");
	}

	private void SetBelegPfeil() {
		fm_BelegSuchButton.setEnabledUri("tool/PfeilLRegular.svg");
		fm_BelegSuchButton.setHooverUri("tool/PfeilLHover.svg");
		fm_BelegSuchButton.setPressedUri("tool/PfeilLPressed.svg");
	}

	/**
	 * Unlike ClearBeleg, also sets the amount to 0 and refreshes the page state and buttons.
	 */
	private void RemoveBeleg() {
		ClearBeleg();
		m_betragControl.SetBetrag(0L);
		OnPageChanged();
		CheckBelegDialogButtons();
		CheckBetragSuchButton();
		CheckBelegSuchButton();
	}

	/** The Beleg fields and the suggestions taken from it, without touching the amount. */
	private void ClearBeleg() {
		m_rechnung_datum_combo.SetEnabled(false);
		m_rechnung_datum_label.SetEnabled(false);
		m_rechnung_datum_combo.Delete();
		m_beleg_label.SetEnabled(false);
		m_beleg_text_label.SetEnabled(false);
		m_beleg_text_label.SetText(KEIN_BELEG);
		m_current_beleg_dto = null;
		// Resetting the suggestions keeps later Haben lines from using the removed Beleg's tax key
		// and account.
		m_vorschlag_vst_schlüssel = 0;
		m_vorschlag_konto = 0;
	}

	/**
	 * With a Beleg attached, offers select, re-apply and remove in a popup; "select" appears only
	 * while the side window is open. Without one, it opens the side window, which attaches the
	 * picked Beleg through SetBeleg, restricted to this period and year.
	 */
	private void OnBelegSuchClicked() {
		if (m_current_beleg_dto != null) {
			PopmenuControl popmenu = new PopmenuControl();
			if (BelegSideWindow.IsOpen())
				popmenu.AddMenuItem("Beleg selektieren", () -> BelegSideWindow.SelectBeleg(m_current_beleg_dto));
			popmenu.AddMenuItem("Beleg erneut übernehmen", () -> SetBeleg(m_current_beleg_dto));
			popmenu.AddMenuItem("Beleg entfernen", () -> RemoveBeleg());
			popmenu.ShowPopup(m_beleg_such_button.GetComponent());
		} else {
			BelegSideWindow.Exec((beleg) -> SetBeleg(beleg));
			BelegSideWindow.SetPeriodeJahr(m_periode, m_buchungskreis.GetBuchungsjahr());
		}
	}

	/**
	 * The amount is captured at click time for the filter. A filter of 0 means all Belege, so
	 * "Alle Belege anzeigen" appears only while a filter is set.
	 */
	private void OnBelegBetragClicked() {
		long betrag = m_betragControl.GetBetrag();

		if (betrag != 0) {
			PopmenuControl popmenu = new PopmenuControl();
			popmenu.AddMenuItem("Passende Belege anzeigen", () -> BelegSideWindow.FilterBetrag(betrag));

			if (BelegSideWindow.GetBetragFilter() != 0)
				popmenu.AddMenuItem("Alle Belege anzeigen", () -> BelegSideWindow.FilterBetrag(0L));

			popmenu.ShowPopup(m_betrag_such_button.GetComponent());
		}
	}

	@Override
	public void OnPageDeactivate() {
		super.OnPageDeactivate();

		BelegSideWindow.DisconnectAll();
		BelegSideWindow.CLoseDialog();
	}

	/**
	 * Collects the validation errors: a Finanzkonto needs at least one of Belegnummer and
	 * Auszugnummer, the amount must not be 0, and the date must be valid.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo) {

		if (m_belegnummerEdit.GetText().isBlank() && m_auszugnummerEdit.GetText().isBlank() && m_is_finanzkonto) {
			nextinfo.AddInvalidComponent(m_belegnummerEdit.GetComponent(),
					"Bitte geben Sie eine Auszug- oder Belegnummer ein");
			nextinfo.AddInvalidComponent(m_auszugnummerEdit.GetComponent(),
					"Bitte geben Sie eine Auszug- oder Belegnummer ein");
		}

		if (m_betragControl.GetBetrag() == 0) {
			nextinfo.AddInvalidComponent(m_betragControl.GetComponent(),
					"Bitte geben Sie den Wert der Buchung als Soll oder Haben ein");
		}

		if (!m_belegdatumControl.IsValid()) {
			nextinfo.AddInvalidComponent(m_belegdatumControl.GetComponent(),
					"Bitte geben Sie ein gültiges Belegdatum an");
		}
	}

	/**
	 * A null file is only stored. Otherwise its UID goes into the template, correction mode is
	 * switched off, and the item table is reloaded.
	 */
	public void SetAkte(IObjectInfo akteinfo) {
		m_akteinfo = akteinfo;

		if (akteinfo != null) {
			m_erfassungparam_template.SetAkteUID(m_akteinfo.GetZenlatroUID());
			m_korrekturbuchung_check.SetChecked(false);
			OnSollHabenChanged();
		}
	}

	public void OnInfoClicked() {
		m_akteinfo.SetLocalMessage(12617);
	}

	/**
	 * The correction check runs first because it may uncheck the box, so the table is filled for
	 * the final state.
	 */
	public void OnSollHabenChanged() {
		CheckKorrekturBuchung();
		OpViewBefüllen();
	}

	/**
	 * The checkbox is enabled only when the file has a paid item in the matching direction;
	 * otherwise it is disabled and unchecked, so IsKorrekturBuchung then returns false.
	 */
	private void CheckKorrekturBuchung() {
		boolean korrektur_buchung_möglich = false;

		if (m_sollhabenControl.GetCurrentFlag() == FLAG_SOLL) {
			korrektur_buchung_möglich = IsSollKorrekturMöglich();
		} else {
			korrektur_buchung_möglich = IsHabenKorrekturMöglich();
		}

		if (korrektur_buchung_möglich) {
			m_korrekturbuchung_check.SetEnabled(true);
		} else {
			m_korrekturbuchung_check.SetEnabled(false);
			m_korrekturbuchung_check.SetChecked(false);
		}
	}

	/**
	 * Haben correction needs a paid item with a positive payment, Soll correction one with a
	 * negative payment.
	 */
	private boolean IsHabenKorrekturMöglich() {
		List<OpInfo> op_list = GetAkteGezahlteOpList();
		for (OpInfo opInfo : op_list) {
			if (opInfo.GetOpZahlung() > 0)
				return true;
		}

		return false;
	}

	private boolean IsSollKorrekturMöglich() {
		List<OpInfo> op_list = GetAkteGezahlteOpList();
		for (OpInfo opInfo : op_list) {
			if (opInfo.GetOpZahlung() < 0)
				return true;
		}

		return false;
	}

	/**
	 * The side chooses the item list, the plus or minus icon and the Geldfluss label.
	 */
	public void OpViewBefüllen() {
		if (m_sollhabenControl.GetCurrentFlag() == FLAG_SOLL) {
			SetSollOpInfo();
			SetPlus(true);
			m_zahlungVonAnLabel.SetText("Zahlung von:");
		} else {
			SetHabenOpInfo();
			SetPlus(false);
			m_zahlungVonAnLabel.SetText("Zahlung an:");
		}
	}

	/**
	 * Toggles between plus with Soll and minus with Haben, then reloads the table.
	 */
	public void OnPlusMinusClicked() {
		m_minus = !m_minus;
		SetPlus(!m_minus);
		SetSoll(!m_minus);
		OnSollHabenChanged();

	}

	public void OnKorrekturBuchungCheck() {
		OnSollHabenChanged();
	}

	private void SetPlus(boolean plus) {
		m_minus = !plus;

		if (m_minus) {

			fm_PlusminusButton.setEnabledUri("tool/MinusRegular.svg");
			fm_PlusminusButton.setHooverUri("tool/MinusHover.svg");
			fm_PlusminusButton.setPressedUri("tool/MinusPressed.svg");

			m_geldeingangLabel.SetText("Geldausgang");
		} else {
			fm_PlusminusButton.setEnabledUri("tool/PlusRegular.svg");
			fm_PlusminusButton.setHooverUri("tool/PlusHover.svg");
			fm_PlusminusButton.setPressedUri("tool/PlusPressed.svg");

			m_geldeingangLabel.SetText("Geldeingang");
		}
	}

	private void SetSoll(boolean soll) {
		m_minus = !soll;
		if (m_minus) {
			m_sollhabenControl.SetCurrentFlag(FLAG_HABEN);
		} else {
			m_sollhabenControl.SetCurrentFlag(FLAG_SOLL);
		}
	}

	private void SetSollOpInfo() {
		if (IsKorrekturBuchung()) {
			SetSollOpInfoKorrektur();
		} else {
			SetSollOpInfoDefault();
		}
	}

	/**
	 * Lists only items with a negative payment and no default entries, so neither free lines nor
	 * the Auslagen entries that SetBeleg checks are offered.
	 */
	public void SetSollOpInfoKorrektur() {
		List<OpInfo> soll_opinfo_list = GetAkteOpSollList(true);
		m_op_viewcontrol.SetObjectList(soll_opinfo_list);

		m_op_viewcontrol.SetSpalteText(3, "Korrigierbar sind");
		m_op_viewcontrol.SetSpalteTextFlag(3, 8);
		this.repaint();
	}

	public void SetSollOpInfoDefault() {
		List<OpInfo> soll_opinfo_list = GetAkteOpSollList(false);
		soll_opinfo_list.addAll(m_default_sollopinfo_list);
		m_op_viewcontrol.SetObjectList(soll_opinfo_list);

		m_op_viewcontrol.SetSpalteText(3, "Bebuchbar sind");
		m_op_viewcontrol.SetSpalteTextFlag(3, 7);
		this.repaint();
	}

	/**
	 * Skips items with an amount of 0. For Honorar (10) and Durchlaufende Posten (11) invoices, it
	 * subtracts the amount already booked in this split from the item's payment, changing the item
	 * in place. Example: 100 already booked for the invoice gives AddOPZahlung(-100). Default mode
	 * keeps items with a positive open amount; correction mode keeps those with a negative
	 * payment.
	 */
	private List<OpInfo> GetAkteOpSollList(boolean korrektur) {
		List<OpInfo> akte_op_soll_list = new LinkedList<OpInfo>();

		List<OpInfo> akte_op_list = GetAkteOpList();
		for (Iterator<OpInfo> opinfo_it = akte_op_list.iterator(); opinfo_it.hasNext();) {
			OpInfo op = opinfo_it.next();
			if (op.GetOpBetrag() == 0)
				continue;

			if (ZenlatroUID.IsNotNull(op.GetRechnungUid())) {
				ZenlatroUID rechnung_uid = op.GetRechnungUid();
				if (op.GetOpflag() == 10) {
					if (m_bebuchte_rechnung_honorar_map.containsKey(rechnung_uid)) {
						Long schon_bebucht = m_bebuchte_rechnung_honorar_map.get(rechnung_uid);
						op.AddOPZahlung(-schon_bebucht);
					}
				} else if (op.GetOpflag() == 11) {
					if (m_bebuchte_rechnung_dlp_map.containsKey(rechnung_uid)) {
						Long schon_bebucht = m_bebuchte_rechnung_dlp_map.get(rechnung_uid);
						op.AddOPZahlung(-schon_bebucht);
					}
				}
			}

			if (!korrektur && (op.GetOpOffen() > 0)) {
				akte_op_soll_list.add(op);
			} else if (korrektur && (op.GetOpZahlung() < 0)) {
				akte_op_soll_list.add(op);
			}
		}
		return akte_op_soll_list;
	}

	private List<OpInfo> GetAkteOpList() {
		return m_op_info_manager.GetAkteOffeneOpList(m_akteinfo);
	}

	private void SetHabenOpInfo() {
		if (IsKorrekturBuchung()) {
			SetHabenOpInfoKorrektur();
		} else {
			SetHabenOpInfoDefault();
		}
	}

	private void SetHabenOpInfoKorrektur() {
		List<OpInfo> haben_opinfo_list = GetAkteOpHabenList(true);
		m_op_viewcontrol.SetObjectList(haben_opinfo_list);

		m_op_viewcontrol.SetSpalteText(3, "Korrigierbar sind");
		m_op_viewcontrol.SetSpalteTextFlag(3, 8);
		this.repaint();
	}

	public void SetHabenOpInfoDefault() {
		List<OpInfo> haben_opinfo_list = GetAkteOpHabenList(false);
		haben_opinfo_list.addAll(m_default_habenopinfo_list);
		m_op_viewcontrol.SetObjectList(haben_opinfo_list);

		m_op_viewcontrol.SetSpalteText(3, "Bebuchbar sind");
		m_op_viewcontrol.SetSpalteTextFlag(3, 7);
		this.repaint();
	}

	/**
	 * Haben mirror: returns an empty list without a file. Correction mode also adds the file's
	 * paid items, already booked amounts are added instead of subtracted, and default mode keeps
	 * negative open amounts while correction mode keeps positive payments.
	 */
	private List<OpInfo> GetAkteOpHabenList(boolean korrektur) {
		List<OpInfo> akte_op_haben_list = new LinkedList<OpInfo>();

		if (m_akteinfo == null)
			return akte_op_haben_list;

		List<OpInfo> akte_op_list = GetAkteOpList();

		if (korrektur)
			akte_op_list.addAll(GetAkteGezahlteOpList());

		for (Iterator<OpInfo> opinfo_it = akte_op_list.iterator(); opinfo_it.hasNext();) {
			OpInfo op = opinfo_it.next();

			if (op.GetOpBetrag() == 0)
				continue;

			if (ZenlatroUID.IsNotNull(op.GetRechnungUid())) {
				ZenlatroUID rechnung_uid = op.GetRechnungUid();
				if (op.GetOpflag() == 10) {
					if (m_bebuchte_rechnung_honorar_map.containsKey(rechnung_uid)) {
						Long schon_bebucht = m_bebuchte_rechnung_honorar_map.get(rechnung_uid);
						op.AddOPZahlung(schon_bebucht);
					}
				} else if (op.GetOpflag() == 11) {
					if (m_bebuchte_rechnung_dlp_map.containsKey(rechnung_uid)) {
						Long schon_bebucht = m_bebuchte_rechnung_dlp_map.get(rechnung_uid);
						op.AddOPZahlung(schon_bebucht);
					}
				}
			}

			if (!korrektur && (op.GetOpOffen() < 0)) {
				akte_op_haben_list.add(op);
			} else if (korrektur && (op.GetOpZahlung() > 0)) {
				akte_op_haben_list.add(op);
			}
		}

		return akte_op_haben_list;
	}

	private List<OpInfo> GetAkteGezahlteOpList() {
		return m_op_info_manager.GetAkteGezahlteOpList(m_akteinfo);
	}

	@Override
	public String GetTitel() {
		return "Buchung mit Akte (verteilen)";
	}

	public String GetBelegnummer() {
		return m_belegnummerEdit.GetText().trim();
	}

	public MyCalendar GetBelegdatum() {
		return m_belegdatumControl.GetMyDate();
	}

	/**
	 * Fixed preset for a batch booking with the account on Soll. It replaces the open-item manager
	 * used by later list builds, locks the date, side, Geldfluss and amount, and hides the
	 * plus/minus button. The Belegnummer stays editable only when the param left it empty.
	 */
	public void SetStapelBuchungKontoImSoll(BuchungErfassungParam erfassungparam, IOPInfoManager op_manager) {
		m_op_info_manager = op_manager;

		SetTaNummer(erfassungparam.GetTaNummer());
		SetTaDate(MyCalendar.currentDate());

		m_belegnummerEdit.SetText(erfassungparam.GetBelegnummerEins());
		m_belegnummerEdit.SetEnabled(m_belegnummerEdit.IsEmpty());

		m_periode = erfassungparam.GetPeriode();
		m_periodeCombo.SetText(m_buchungskreis.GetPeriodeBezeichung(m_periode));
		SetPlus(true);
		m_belegdatumControl.SetDate(erfassungparam.GetBelegdatum());

		m_belegdatumControl.SetEnabled(false);
		m_kontoControl.SetKonto(erfassungparam.GetSollKonto());
		m_sollhabenControl.SetCurrentFlag(FLAG_SOLL);
		m_sollhabenControl.SetEnabled(false);
		SetSollOpInfo();

		m_geldflussVonCombo.SetEnabled(false);
		m_geldflussVonCombo.SetCurrentFlag(erfassungparam.GetGeldfluss());

		m_betragControl.SetBetrag(erfassungparam.GetBetrag());
		m_betragControl.SetEnabled(false);

		m_plusMinusButton.SetVisible(false);

		m_erfassungparam_template.SetErfassungParam(erfassungparam);
	}

	/**
	 * Haben counterpart of SetStapelBuchungKontoImSoll, loading the Haben account and the Haben
	 * item list.
	 */
	public void SetStapelBuchungKontoImHaben(BuchungErfassungParam erfassungparam, IOPInfoManager op_manager) {
		m_op_info_manager = op_manager;

		SetTaNummer(erfassungparam.GetTaNummer());
		SetTaDate(MyCalendar.currentDate());

		m_belegnummerEdit.SetText(erfassungparam.GetBelegnummerEins());
		m_belegnummerEdit.SetEnabled(m_belegnummerEdit.IsEmpty());

		m_periode = erfassungparam.GetPeriode();
		m_periodeCombo.SetText(m_buchungskreis.GetPeriodeBezeichung(m_periode));
		SetPlus(false);
		m_belegdatumControl.SetDate(erfassungparam.GetBelegdatum());

		m_belegdatumControl.SetEnabled(false);
		m_kontoControl.SetKonto(erfassungparam.GetHabenKonto());
		m_sollhabenControl.SetCurrentFlag(FLAG_HABEN);
		m_sollhabenControl.SetEnabled(false);
		SetHabenOpInfo();

		m_geldflussVonCombo.SetEnabled(false);
		m_geldflussVonCombo.SetCurrentFlag(erfassungparam.GetGeldfluss());

		m_betragControl.SetBetrag(erfassungparam.GetBetrag());
		m_betragControl.SetEnabled(false);

		m_plusMinusButton.SetVisible(false);

		m_erfassungparam_template.SetErfassungParam(erfassungparam);
	}

	/**
	 * Refreshes the preview for the currently selected table item.
	 */
	public void SelectVorschau() {
		OpInfo opInfo = m_op_viewcontrol.GetSelectedObject();
		OnSelectionChanged(opInfo);
	}

	public void OnBelegChecked() {
		CheckBelegSuchButton();
		CheckBetragSuchButton();
	}
}
