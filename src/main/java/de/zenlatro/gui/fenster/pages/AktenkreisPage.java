/*
 * A Swing wizard page for creating or editing one Aktenkreis record: the Aktenzeichen and
 * Ablagezeichen formats with their start values, a number, a name, a Briefkopf, an archive check
 * mode, data-field logging and optional EDA settings. The constructor builds the controls, fills
 * the combos with fixed flag entries and template lists, and binds change handlers.
 * SetAktenkreisInfo loads a record's numbered data fields into the controls, and GetAktenkreisInfo
 * writes the controls into another record under a separate range of field ids. The two preview
 * labels are rebuilt by OnAutoAktenzeichenChanged and OnAutoAblagezeichenChanged whenever a
 * spinner or format choice changes. RememberExistingAktenkreisNummern must run before GetNextInfo
 * so that a duplicate number can be rejected.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.helper.ScriptAktenzeichenControl;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.egvp.EdaVerwaltungParam;
import de.zenlatro.jpa.helper.FileQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtLayoutFile;

public class AktenkreisPage extends Ui_AktenkreisPage {

	/**
	 * Negative ids mark the fixed combo entries that sit beside template or layout objects in the
	 * same combo; each is compared by value when deciding which mode is selected.
	 */
	private static final long FLAG_AKTENZEICHEN_AUTO = -123;
	private static final long FLAG_AKTENZEICHEN_UNBEKANNT = -124;
	private static final long FLAG_STANDARD_BRIEFKOPF = -127;
	private static final long FLAG_ABLAGEZEICHEN_AUTO = -125;
	private static final long FLAG_ABLAGEZEICHEN_ANWENDER = -126;

	private static final long FLAG_EDA_KANZLEWEIT = -312;
	private static final long FLAG_EDA_AKTENKREIS = -322;

	protected ButtonControl m_aktenzeichenNeuButton = new ButtonControl(fm_AktenzeichenNeuButton);

	protected XIntegerSpinnerControl m_ablageJahrSpin = new XIntegerSpinnerControl(fm_AblageJahrSpin);
	protected XIntegerSpinnerControl m_ablageNummerSpin = new XIntegerSpinnerControl(fm_AblageNummerSpin);
	protected XIntegerSpinnerControl m_aktenJahrSpin = new XIntegerSpinnerControl(fm_AktenJahrSpin);
	protected XIntegerSpinnerControl m_aktenNummerSpin = new XIntegerSpinnerControl(fm_AktenNummerSpin);
	protected XIntegerSpinnerControl m_nummernSpin = new XIntegerSpinnerControl(fm_NummerSpin);

	protected LabelControl m_aktenzeichenBeispielEdit = new LabelControl(fm_AktenzeichenBeispielEdit);
	protected LabelControl m_ablagezeichenBeispielEdit = new LabelControl(fm_AblagezeichenBeispielEdit);

	protected TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);

	protected ComboControl m_aktenzeichenAutoManuellCombo = new ComboControl(fm_AktenzeichenAutoManuellCombo);
	protected ComboControl m_datenfeldLoggenCombo = new ComboControl(fm_DatenfeldLogCombo);
	protected ComboControl m_ablagezeichenAutoManuellCombo = new ComboControl(fm_AblagezeichenAutoManuellCombo);
	protected ComboControl m_briefkopfCombo = new ComboControl(fm_BriefkopfCombo);
	protected ComboControl m_ablagePrüfenCombo = new ComboControl(fm_AblagePrüfenCombo);

	protected ButtonControl m_scriptdialog_button = new ButtonControl(fm_ScriptDialogButton);

	/**
	 * Script used while "Eigenes Ablagezeichen" is selected; it is handed to the script dialog and
	 * replaced by SetAktenkreisInfo or by a confirmed dialog.
	 */
	protected String m_ablagezeichen_format = "A-<LFD_NR>-<LFD_JAHR_LANG>";
	/**
	 * Holds a loaded Aktenzeichen script that matched no template; GetAktenzeichenScript returns
	 * it only while the FLAG_AKTENZEICHEN_UNBEKANNT entry is selected.
	 */
	protected String m_unbekanntes_format = "";
	/**
	 * Fallback abbreviation for the previews, used only when no logged-in Bearbeiter is returned.
	 */
	private String m_kürzel = "";
	/**
	 * Numbers already taken by other Aktenkreise, filled by RememberExistingAktenkreisNummern and
	 * checked in GetNextInfo.
	 */
	private final HashSet<Integer> m_used_nummern = new HashSet<>();

	private ComboControl m_eda_config_combo = new ComboControl(fm_EDAConfigCombo).ConnectActivated(this::OnCheckEdaConfig);
	private LabelControl m_eda_aktenkreis_label = new LabelControl(fm_EDAAktenkreisLabel);
	private ButtonControl m_eda_aktenkreis_button = new ButtonControl(fm_EDABearbeitenButton).ConnectClicked(this::OnEdaVeraltungBearbeiten);

	/**
	 * Stays null while the office-wide EDA settings apply; it is set either from stored JSON or
	 * lazily in OnCheckEdaConfig.
	 */
	private EdaVerwaltungParam m_eda_verwaltung = null;
	/**
	 * Number of the loaded record, 0 until SetAktenkreisInfo runs; it is stamped on a newly
	 * created EdaVerwaltungParam.
	 */
	private int m_aktenkreis_nummer = 0;

	public AktenkreisPage() {
		super();

		// These widgets are registered with m_eingabeControl so that ResetAllEdit in
		// SetAktenkreisInfo covers them after a load.
		m_eingabeControl.AddEditWidget(fm_AktenNummerSpin);
		m_eingabeControl.AddEditWidget(fm_AktenJahrSpin);
		m_eingabeControl.AddEditWidget(fm_AblageNummerSpin);
		m_eingabeControl.AddEditWidget(fm_AblageJahrSpin);
		m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddEditWidget(fm_NummerSpin);
		m_eingabeControl.AddEditWidget(fm_AktenzeichenAutoManuellCombo);
		m_eingabeControl.AddEditWidget(fm_AblagezeichenAutoManuellCombo);
		m_eingabeControl.AddEditWidget(fm_BriefkopfCombo);

		// Both year spinners start at the current year and both running numbers start at 0.
		m_ablageJahrSpin.SetCurrentValue(MyCalendar.currentDate().GetYear());
		m_aktenJahrSpin.SetCurrentValue(MyCalendar.currentDate().GetYear());

		m_aktenNummerSpin.SetCurrentValue(0);
		m_ablageNummerSpin.SetCurrentValue(0);
		// Start value 1; RememberExistingAktenkreisNummern moves it up past any number in use.
		m_nummernSpin.SetCurrentValue(1);

		m_ablageJahrSpin.SetNoDecimalPoint();
		m_aktenJahrSpin.SetNoDecimalPoint();
		m_aktenNummerSpin.SetNoDecimalPoint();
		m_ablageNummerSpin.SetNoDecimalPoint();

		m_ablageJahrSpin.SetRange(1800, 9999);
		m_aktenJahrSpin.SetRange(1800, 9999);

		m_aktenNummerSpin.SetRange(0, 99999);
		m_ablageNummerSpin.SetRange(0, 99999);

		m_nummernSpin.SetRange(1, 99999);

		// In debug mode the number 0 may also be entered.
		if (LocalConfig.IsDebug()) {
			m_nummernSpin.SetRange(0, 99999);
		}

		// The handler is named by a string, so renaming one of the On... methods below also
		// requires changing these strings.
		m_aktenJahrSpin.ConnectChanged(this, "OnAutoAktenzeichenChanged()");
		m_aktenNummerSpin.ConnectChanged(this, "OnAutoAktenzeichenChanged()");

		m_ablageJahrSpin.ConnectChanged(this, "OnAutoAblagezeichenChanged()");
		m_ablageNummerSpin.ConnectChanged(this, "OnAutoAblagezeichenChanged()");

		m_aktenzeichenNeuButton.ConnectClicked(this, "OnAktenzeichenNeu()");

		m_nummernSpin.ConnectChanged(this, "OnNummerChanged()");

		m_aktenzeichenAutoManuellCombo.ConnectActivated(this, "OnAutoAktenzeichenChanged()");
		m_ablagezeichenAutoManuellCombo.ConnectActivated(this, "OnAutoAblagezeichenChanged()");

		m_scriptdialog_button.ConnectClicked(this, "OnScriptDialogButton()");

		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_ablagePrüfenCombo.ConnectActivated(this, "OnPageChanged()");

		// The Aktenzeichen combo offers the built-in format first, followed by every template from
		// the client manager, with the built-in format preselected.
		m_aktenzeichenAutoManuellCombo.Clear();
		m_aktenzeichenAutoManuellCombo.AppendFlag(FLAG_AKTENZEICHEN_AUTO, "Standardformat von Zenlatro");
		m_aktenzeichenAutoManuellCombo.AppendObjectList(Network.GetClientManager().GetAktenzeichenVorlagenList());

		m_aktenzeichenAutoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_AUTO);

		m_ablagezeichenAutoManuellCombo.AppendFlag(FLAG_ABLAGEZEICHEN_AUTO, "Standardformat von Zenlatro");
		m_ablagezeichenAutoManuellCombo.AppendFlag(FLAG_ABLAGEZEICHEN_ANWENDER, "Eigenes Ablagezeichen");

		m_briefkopfCombo.AppendFlag(FLAG_STANDARD_BRIEFKOPF, "Standard Briefkopf");
		m_briefkopfCombo.AppendObjectList(GetBriefkopfList());
		m_briefkopfCombo.ConnectActivated(this, "OnPageChanged()");

		// The flags 0, 1 and 2 are stored unchanged in the record's check-mode field.
		m_ablagePrüfenCombo.AppendFlag(0, "Nicht prüfen");
		m_ablagePrüfenCombo.AppendFlag(1, "Rückfrage");
		m_ablagePrüfenCombo.AppendFlag(2, "Ablegen verhindern");

		// Both entries carry flag 0, so the choice is read and written by the flag text "NEIN" or
		// "JA", which becomes PARAM_LOG_PDATA_CHANGED.
		m_datenfeldLoggenCombo.AppendFlag(0, "nicht protokollieren", "NEIN");
		m_datenfeldLoggenCombo.AppendFlag(0L, "protokollieren", "JA");
		m_datenfeldLoggenCombo.ConnectActivated(this, "OnPageChanged");

		// The EDA controls stay disabled until SetAktenkreisInfo enables the combo, so a page that
		// has not loaded a record cannot edit EDA settings.
		m_eda_config_combo.SetEnabled(false);
		m_eda_aktenkreis_button.SetEnabled(false);
		m_eda_aktenkreis_label.SetEnabled(false);
	}

	/**
	 * Replaces the used set with field 13410 of every given record, then advances the number
	 * spinner to the first unused value at or above its current value. Example: current 1 and used
	 * {1, 2, 4} gives 1 → 2 → 3, so 3 is proposed; an empty list leaves the value as it is.
	 */
	public void RememberExistingAktenkreisNummern(List<IObjectInfo> aktenkreislist) {
		m_used_nummern.clear();
		Iterator<IObjectInfo> aktenkreis_it = aktenkreislist.iterator();
		while (aktenkreis_it.hasNext()) {
			IObjectInfo aktenkreis = aktenkreis_it.next();
			int nummer = aktenkreis.GetDatenInt(13410);
			m_used_nummern.add(nummer);
		}

		// erste noch freie Nummer ab dem aktuellen Wert vorschlagen
		int current_nummer = m_nummernSpin.GetCurrentValue();
		while (m_used_nummern.contains(current_nummer)) {
			current_nummer++;
		}
		m_nummernSpin.SetCurrentValue(current_nummer);

	}

	/**
	 * Queries the layout files of the configured default text subtype and drops every one whose
	 * field 19601 equals "Briefkopf"; the rest become the Briefkopf choices after the standard
	 * entry.
	 */
	private List<IObjectInfo> GetBriefkopfList() {

		List<IObjectInfo> briefkopf_list = new LinkedList<>();

		int sub_type = LocalConfig.GetTextDefaultSubtype();

		FileQueryInfo queryinfo = new FileQueryInfo();
		queryinfo.SetFileClass(QPtLayoutFile.class);
		queryinfo.SetSubTyp(sub_type);

		// The result is copied into a LinkedList so that the loop below can remove entries through
		// the iterator.
		briefkopf_list.addAll(Network.GetClientManager().GetQuery(new IQueryInfo[] { queryinfo }));

		Iterator<IObjectInfo> briefkopf_it = briefkopf_list.iterator();
		while (briefkopf_it.hasNext()) {
			IObjectInfo briefkopf = briefkopf_it.next();

			// The constant is on the left, so a null text is simply kept.
			if ("Briefkopf".equals(briefkopf.GetDatenText(19601))) {
				briefkopf_it.remove();
			}
		}

		return briefkopf_list;
	}

	/**
	 * Fields 13400–13414 are read here; the format combos must be set before the two preview
	 * refreshes so the previews use the loaded scripts.
	 */
	public void SetAktenkreisInfo(IObjectInfo aktenkreis_info) {

		long aktenzeichen = aktenkreis_info.GetDatenLong(13400);
		long ablagezeichen = aktenkreis_info.GetDatenLong(13401);

		// KanzleiDaten splits each packed long back into its year and running number.
		m_aktenJahrSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenJahr(aktenzeichen));
		m_aktenNummerSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenNummer(aktenzeichen));

		m_ablageJahrSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenJahr(ablagezeichen));
		m_ablageNummerSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenNummer(ablagezeichen));

		boolean anwender_aktenzeichen = aktenkreis_info.GetDatenBool(13402);
		String aktenzeichen_script = aktenkreis_info.GetDatenText(13403);

		if (!anwender_aktenzeichen) {
			m_aktenzeichenAutoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_AUTO);
		} else {
			// A stored user script is matched against the templates by its text; see
			// SetAktenzeichenScript.
			SetAktenzeichenScript(aktenzeichen_script);
		}

		boolean anwender_ablagezeichen = aktenkreis_info.GetDatenBool(13404);
		String ablagezeichen_script = aktenkreis_info.GetDatenText(13405);

		if (!anwender_ablagezeichen) {
			m_ablagezeichenAutoManuellCombo.SetCurrentFlag(FLAG_ABLAGEZEICHEN_AUTO);
		} else {
			m_ablagezeichenAutoManuellCombo.SetCurrentFlag(FLAG_ABLAGEZEICHEN_ANWENDER);
			// The stored Ablagezeichen script replaces the default format and becomes the dialog's
			// starting text.
			m_ablagezeichen_format = ablagezeichen_script;
		}

		OnAutoAktenzeichenChanged();
		OnAutoAblagezeichenChanged();

		m_bezeichnungEdit.SetText(aktenkreis_info.GetDatenText(13411));

		m_ablagePrüfenCombo.SetCurrentFlag(aktenkreis_info.GetDatenInt(13413));

		String briefkopf = aktenkreis_info.GetDatenText(13412);
		// An empty name means the standard Briefkopf; otherwise the name is selected, or added as
		// text if no layout in the list carries it.
		if (!briefkopf.isEmpty()) {
			m_briefkopfCombo.SetCurrentItemOrAddText(briefkopf);
		}

		m_aktenkreis_nummer = aktenkreis_info.GetDatenInt(13410);
		// The range is widened to include 0 so any stored number fits; disabling the spinner also
		// makes GetNextInfo skip the duplicate check, since the record's own number is in the used
		// set.
		m_nummernSpin.SetRange(0, 99999);
		m_nummernSpin.SetCurrentValue(m_aktenkreis_nummer);
		m_nummernSpin.SetEnabled(false);

		m_datenfeldLoggenCombo.SetCurrentFlagText(aktenkreis_info.GetParamText("PARAM_LOG_PDATA_CHANGED"));

		m_eingabeControl.ResetAllEdit();

		// EDA Aktenkreis begin
		m_eda_config_combo.SetEnabled(true);

		// Field 13414 holds the per-Aktenkreis EDA settings as JSON; blank means the office-wide
		// settings.
		String eda_verwaltung_json = aktenkreis_info.GetDatenText(13414);

		// The EDA combo is rebuilt on every load and defaults to office-wide; if parsing throws,
		// the error is logged, m_eda_verwaltung stays null and the office-wide entry stays
		// selected.
		m_eda_verwaltung = null;
		m_eda_config_combo.Clear();
		m_eda_config_combo.AppendFlag(FLAG_EDA_KANZLEWEIT, "Kanzleieinstellungen");
		m_eda_config_combo.AppendFlag(FLAG_EDA_AKTENKREIS, "Einstellung für Aktenkreis");
		m_eda_config_combo.SetCurrentFlag(FLAG_EDA_KANZLEWEIT);

		try {
			if (!eda_verwaltung_json.isBlank()) {
				m_eda_verwaltung = GsonHelper.GetGsonObject(eda_verwaltung_json, EdaVerwaltungParam.class);
				m_eda_config_combo.SetCurrentFlag(FLAG_EDA_AKTENKREIS);
			}
		} catch (Exception e) {
			LogHelper.Error("AktenkreisPage.SetAktenkreis:", e);
		}
		// Applies the chosen EDA mode to the button and label, creating default settings when
		// per-Aktenkreis mode has none yet.
		OnCheckEdaConfig();
		// EDA Aktenkreis end

	}

	/**
	 * Writes the page into fields 13600–13610 of the given record; the check mode goes to 13609
	 * and the Briefkopf to 13608.
	 */
	public void GetAktenkreisInfo(IObjectInfo aktenverwaltung_info) throws Exception {

		// The running number and year are packed into one long by KanzleiDaten, the reverse of the
		// split in SetAktenkreisInfo.
		long aktenzeichen = KanzleiDaten.GetAktenzeichen(m_aktenNummerSpin.GetCurrentValue(),
				m_aktenJahrSpin.GetCurrentValue());

		long ablagezeichen = KanzleiDaten.GetAktenzeichen(m_ablageNummerSpin.GetCurrentValue(),
				m_ablageJahrSpin.GetCurrentValue());

		aktenverwaltung_info.SetDaten(13600, aktenzeichen);
		aktenverwaltung_info.SetDaten(13601, ablagezeichen);

		String script = GetAktenzeichenScript();
		// Any selection other than the built-in format counts as a user format, including a
		// template or the "Unbekanntes Format" entry.
		boolean anwender_aktenzeichen = m_aktenzeichenAutoManuellCombo.GetCurrentFlag() != FLAG_AKTENZEICHEN_AUTO;

		aktenverwaltung_info.SetDaten(13602, anwender_aktenzeichen);
		aktenverwaltung_info.SetDaten(13603, script);

		String ablagescript = GetAblagezeichenScript();
		boolean anwender_ablagezeichen = m_ablagezeichenAutoManuellCombo.GetCurrentFlag() != FLAG_ABLAGEZEICHEN_AUTO;

		aktenverwaltung_info.SetDaten(13604, anwender_ablagezeichen);
		aktenverwaltung_info.SetDaten(13605, ablagescript);

		// The number is written even when the spinner is disabled, so an edited record keeps its
		// loaded number.
		aktenverwaltung_info.SetDaten(13606, m_nummernSpin.GetCurrentValue());

		aktenverwaltung_info.SetDaten(13607, m_bezeichnungEdit.GetText().trim());

		aktenverwaltung_info.SetDaten(13609, m_ablagePrüfenCombo.GetCurrentFlag());

		// The standard Briefkopf is stored as an empty string, which SetAktenkreisInfo reads back
		// as the standard entry.
		if (m_briefkopfCombo.GetCurrentFlag() == FLAG_STANDARD_BRIEFKOPF) {
			aktenverwaltung_info.SetDaten(13608, "");
		} else {
			aktenverwaltung_info.SetDaten(13608, m_briefkopfCombo.GetCurrentItemText());
		}

		// DATENFELD loggen ?
		aktenverwaltung_info.SetParamText("PARAM_LOG_PDATA_CHANGED", m_datenfeldLoggenCombo.GetCurrentFlagText());

		// EDA Aktenkreis begin
		if (m_eda_verwaltung != null && m_eda_config_combo.GetCurrentFlag() == FLAG_EDA_AKTENKREIS) {
			String edaverwaltung_json = GsonHelper.GetGsonString(m_eda_verwaltung);
			aktenverwaltung_info.SetDaten(13610, edaverwaltung_json);
		} else {
			aktenverwaltung_info.SetDaten(13610, "");
		}
		// EDA Aktenkreis end

	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {

		// Blocks the wizard when the trimmed name is empty or when an enabled number spinner holds
		// a number that is already used.
		String bezeichnung = m_bezeichnungEdit.GetText().trim();
		if (bezeichnung.isEmpty()) {
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie einen Namen für den Aktenkreis ein");
		}
		if (m_nummernSpin.IsEnabled() && m_used_nummern.contains(m_nummernSpin.GetCurrentValue())) {
			nextinfo.AddInvalidComponent(m_nummernSpin.GetComponent(), String.format("Die Aktenkreisnummer '%s' wird bereits verwendet.", m_nummernSpin.GetCurrentValue()));
		}
	}

	/**
	 * The preview uses the Bearbeiter abbreviation from field 16234 when someone is logged in and
	 * m_kürzel otherwise, and renders the script with today's date and the packed spinner values.
	 */
	public void OnAutoAktenzeichenChanged() {
		int lfdnr = m_aktenNummerSpin.GetCurrentValue();
		int jahr = m_aktenJahrSpin.GetCurrentValue();

		long aktenzeichen = KanzleiDaten.GetAktenzeichen(lfdnr, jahr);

		String kürzel = m_kürzel;
		IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
		if (bearbeiter_info != null) {
			kürzel = bearbeiter_info.GetDatenText(16234);
		}

		if (m_aktenzeichenAutoManuellCombo.GetCurrentFlag() == FLAG_AKTENZEICHEN_AUTO) {
			m_aktenzeichenBeispielEdit.SetText(KanzleiDaten.GetAktenzeichenText(aktenzeichen));
		} else {
			String script = GetAktenzeichenScript();
			String beispiel = ScriptAktenzeichenControl.GetScriptedText(script, MyCalendar.currentDate(), aktenzeichen, kürzel);
			m_aktenzeichenBeispielEdit.SetText(beispiel);
		}
		OnPageChanged();
	}

	/**
	 * Same as the Aktenzeichen preview, and it also enables the script dialog button only in user
	 * mode.
	 */
	public void OnAutoAblagezeichenChanged() {
		int lfdnr = m_ablageNummerSpin.GetCurrentValue();
		int jahr = m_ablageJahrSpin.GetCurrentValue();

		long ablagezeichen = KanzleiDaten.GetAktenzeichen(lfdnr, jahr);

		String kürzel = m_kürzel;
		IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
		if (bearbeiter_info != null) {
			kürzel = bearbeiter_info.GetDatenText(16234);
		}

		if (m_ablagezeichenAutoManuellCombo.GetCurrentFlag() == FLAG_ABLAGEZEICHEN_AUTO) {
			m_ablagezeichenBeispielEdit.SetText(KanzleiDaten.GetAblagezeichenText(ablagezeichen));
			// hier ist man nicht im Editor
			m_scriptdialog_button.SetEnabled(false);
		} else {
			String script = GetAblagezeichenScript();
			String beispiel = ScriptAktenzeichenControl.GetScriptedText(script, MyCalendar.currentDate(), ablagezeichen, kürzel);
			m_scriptdialog_button.SetEnabled(true);
			m_ablagezeichenBeispielEdit.SetText(beispiel);
		}
		OnPageChanged();
	}

	/**
	 * Opens a dialog holding an AktenzeichenVorlagePage in Ablage mode, prefilled with the current
	 * format; the format and preview change only when the dialog returns ok.
	 */
	public void OnScriptDialogButton() {
		SwingMyDialog dialog = new SwingMyDialog();

		AktenzeichenVorlagePage aktenzeichen_page = new AktenzeichenVorlagePage();
		dialog.AddPage(aktenzeichen_page);

		dialog.SetFrameTitel("Ablagezeichen bearbeiten");
		dialog.SetHilfeParam("Eigenes Ablagezeichen", "Erläuterung zum Erstellen eigener Ablagezeichen", "System.Eigenes.Ablagezeichen");

		aktenzeichen_page.SetAblageDialog();
		aktenzeichen_page.SetScript(m_ablagezeichen_format);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			// im Dialog wurde auf Beenden geklickt...
			m_ablagezeichen_format = aktenzeichen_page.GetScript();
			this.OnAutoAblagezeichenChanged();
		}

	}

	/**
	 * Inside a transaction the TA variant returns the new template directly; outside one, the
	 * template list is reloaded and compared against the combo.
	 */
	public void OnAktenzeichenNeu() {
		if (Network.GetClientManager().IsTransaction()) {
			AktenzeichenNeuInTransaction();
		} else {
			AktenzeichenNeuOhneTransaction();
		}
		this.OnPageChanged();
	}

	void AktenzeichenNeuOhneTransaction() {

		if (VorlagenVerwaltung.NeueAktenzeichenVorlage(LaenderInfo.GetCurrentLandISO())) {
			AktualisiereVorlagen();
		}

	}

	void AktenzeichenNeuInTransaction() {

		try {
			IObjectInfo neue_vorlage = VorlagenVerwaltung.NeueAktenzeichenVorlageTA(LaenderInfo.GetCurrentLandISO());
			if (neue_vorlage != null) {
				// The new template is appended and then selected through
				// SetCurrentObjectOrAddObject.
				m_aktenzeichenAutoManuellCombo.AppendObject(neue_vorlage);
				m_aktenzeichenAutoManuellCombo.SetCurrentObjectOrAddObject(neue_vorlage);
			}

		} catch (Exception e) {
			// Any failure while creating the template is shown to the user, and the combo is left
			// unchanged.
			SwingMessageDialog.Error(e);
		}

	}

	/**
	 * Appends every template that the combo does not yet contain and selects the last one
	 * appended; if none is new, the selection stays as it was.
	 */
	private void AktualisiereVorlagen() {
		IObjectInfo neue_vorlage_info = null;

		List<IObjectInfo> alle_vorlagen_list = Network.GetClientManager().GetAktenzeichenVorlagenList();
		Iterator<IObjectInfo> vorlage_it = alle_vorlagen_list.iterator();
		while (vorlage_it.hasNext()) {
			IObjectInfo vorlage_info = vorlage_it.next();
			if (!m_aktenzeichenAutoManuellCombo.ContainsObject(vorlage_info)) {
				m_aktenzeichenAutoManuellCombo.AppendObject(vorlage_info);
				neue_vorlage_info = vorlage_info;
			}
		}
		if (neue_vorlage_info != null) {
			m_aktenzeichenAutoManuellCombo.SetCurrentObject(neue_vorlage_info);
		}
	}

	/**
	 * Returns the stored unknown script, the selected template's field 12100, or "" for the
	 * built-in format.
	 */
	private String GetAktenzeichenScript() {
		String script;

		if (m_aktenzeichenAutoManuellCombo.GetCurrentFlag() == FLAG_AKTENZEICHEN_UNBEKANNT) {
			return m_unbekanntes_format;
		} else if (m_aktenzeichenAutoManuellCombo.GetCurrentFlag() != FLAG_AKTENZEICHEN_AUTO) {
			IObjectInfo aktenzeichen_vorlage_info = m_aktenzeichenAutoManuellCombo.GetCurrentObject();
			script = aktenzeichen_vorlage_info.GetDatenText(12100);
			return script;
		}
		return "";
	}

	/**
	 * In user mode the current format is returned, otherwise "".
	 */
	private String GetAblagezeichenScript() {
		if (m_ablagezeichenAutoManuellCombo.GetCurrentFlag() != FLAG_ABLAGEZEICHEN_AUTO) {
			return m_ablagezeichen_format;
		}
		return "";
	}

	/**
	 * Any earlier "Unbekanntes Format" entry is removed first, so at most one exists. The first
	 * template whose field 12100 equals the format exactly is selected; if none matches, the
	 * format is kept in m_unbekanntes_format and selected through a newly added entry.
	 */
	private void SetAktenzeichenScript(String format) {

		m_aktenzeichenAutoManuellCombo.RemoveFlag(FLAG_AKTENZEICHEN_UNBEKANNT);
		m_unbekanntes_format = "";

		Iterator<IObjectInfo> aktenzeichen_vorlagen_it = Network.GetClientManager().GetAktenzeichenVorlagenList().iterator();
		while (aktenzeichen_vorlagen_it.hasNext()) {
			IObjectInfo aktenzeichen_vorlagen_info = aktenzeichen_vorlagen_it.next();

			String script = aktenzeichen_vorlagen_info.GetDatenText(12100);
			if (script.equals(format)) {
				m_aktenzeichenAutoManuellCombo.SetCurrentObject(aktenzeichen_vorlagen_info);
				return;
			}
		}

		// es wurde kein passendes Item gefunden
		m_unbekanntes_format = format;
		m_aktenzeichenAutoManuellCombo.AppendFlag(FLAG_AKTENZEICHEN_UNBEKANNT, "Unbekanntes Format");
		m_aktenzeichenAutoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_UNBEKANNT);
	}

	@Override
	public String GetTitel() {
		// The page shows no title of its own.
		return "";
	}

	/**
	 * Sets the abbreviation the previews fall back to when no Bearbeiter is logged in.
	 */
	public void SetKürzel(String kürzel) {
		m_kürzel = kürzel;
	}

	public void OnNummerChanged() {
		OnPageChanged();
	}

	/**
	 * Does nothing without settings; a null result from the editor keeps the old settings
	 * unchanged.
	 */
	private void OnEdaVeraltungBearbeiten() {
		if (m_eda_verwaltung == null)
			return;

		EdaVerwaltungParam neu_param = SystemVerwaltung.EditEdaVerwaltung(-1L, m_eda_verwaltung);
		if (neu_param != null) {
			m_eda_verwaltung = neu_param;
			OnPageChanged();
		}
	}

	/**
	 * Office-wide mode disables the EDA button and label; per-Aktenkreis mode enables them and
	 * creates default settings for m_aktenkreis_nummer when none exist, so the edit button always
	 * has settings to open.
	 */
	private void OnCheckEdaConfig() {
		if (m_eda_config_combo.GetCurrentFlag() == FLAG_EDA_KANZLEWEIT) {
			m_eda_aktenkreis_button.SetEnabled(false);
			m_eda_aktenkreis_label.SetEnabled(false);
		} else {
			m_eda_aktenkreis_button.SetEnabled(true);
			m_eda_aktenkreis_label.SetEnabled(true);
			if (m_eda_verwaltung == null) {
				m_eda_verwaltung = new EdaVerwaltungParam();
				m_eda_verwaltung.SetAktenkreis(m_aktenkreis_nummer);
			}
		}
		OnPageChanged();
	}

}
