/*
 * Edits the invoice and cost-calculation settings of a document template as a wizard page. Init
 * fills the combo boxes and wires widget signals to the On... handlers. SetVorlageInfo loads
 * stored values from an IObjectInfo into the widgets, and GetVorlageInfo writes them back under
 * the same numeric data keys. The fee-template combo depends on the fee-table combo:
 * GebührVorlagenEinlesen reloads its entries for the selected table and keeps the loaded list in
 * m_temp_gebührenvorlage_list for name matching. Enabling cascades from the master checkbox
 * through the Foko frame, while the court-cost widgets follow their own checkbox; most handlers
 * end in OnPageChanged.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class DocVorlageRechnungPage extends Ui_DocVorlageRechnungPage {
	private static final String TEXT_KEINE_RECHNUNG = "Keine Kosten berechnen";
	private static final String TEXT_KOSTENBERECHNUNG = "Automatische Kostenberechnung";
	private static final String TEXT_KOSTENANTRAG = "Automatischer Kostenantrag";
	private static final String TEXT_RECHNUNG = "Automatische Rechnung";

	/**
	 * Flags of m_gk_satz_wert_combo. The chosen one decides whether GetVorlageInfo stores a rate
	 * under key 993 or a fixed amount under key 994, and which stack page OnSatzWertChanged shows.
	 */
	private static final int FLAG_GK_SATZ = 0;
	private static final int FLAG_GK_WERT = 1;
	private static final String TEXT_GK_SATZ = "Satz";
	private static final String TEXT_GK_WERT = "Wert";

	private static final String TEXT_STREITWERT_SELBST = "Selbst bestimmen";
	private static final String TEXT_STREITWERT_AKTE = "aus Akte übernehmen";
	private static final String TEXT_FORDERUNG_OHNE_KOSTEN_UND_ZINSEN = "Saldo Hauptforderungen (ohne Zinsen)";
	private static final String TEXT_FORDERUNG_OHNE_ZINSEN = "Saldo alle Forderungen (ohne Zinsen)";
	private static final String TEXT_FORDERUNG_SALDO = "Saldo alle Forderung mit Zinsen";
	private static final String TEXT_TITEL_NOMINAL = "titulierter Betrag (ohne Zahlungen)";
	private static final String TEXT_TITEL_SALDO = "Saldo des Titels";

	/**
	 * Flag of the fixed first entry of m_nebenkostenTyp. GetVorlageInfo and OnNebenkostenChanged
	 * compare against it to tell that entry apart from the appended Nebenforderung templates.
	 */
	private static final int FLAG_EINFACHE_KOSTENFORDERUNG = -123;

	/**
	 * Its flags 20 to 23 are stored unchanged under key 980 and restored with SetCurrentFlag.
	 */
	ComboControl m_rechnungCombo = new ComboControl(fm_VoreinstellungCombo);
	ComboControl m_vorschriftCombo = new ComboControl(fm_GebuehrenTabelleCombo);
	ComboControl m_gebührVorlageCombo = new ComboControl(fm_GebuehrenVorlageCombo);
	ComboControl m_streitwertCombo = new ComboControl(fm_StreitwertCombo);
	ComboControl m_nebenkostenTyp = new ComboControl(fm_NebenforderungCombo);
	ComboControl m_re_kostenTyp = new ComboControl(fm_VollstreckungKostentypCombo);
	ComboControl m_gk_kostenTyp = new ComboControl(fm_GKVollstreckungKostentypCombo);

	CheckBoxControl m_fokoCheck = new CheckBoxControl(fm_FokoCheck);
	CheckBoxControl m_gk_check = new CheckBoxControl(fm_GerichtskostenCheck);
	TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);

	// Widgets, um das Enable einzustellen
	LabelControl m_label2Label = new LabelControl(fm_label2);
	LabelControl m_label3Label = new LabelControl(fm_label3);
	LabelControl m_label4Label = new LabelControl(fm_label4);

	LabelControl m_streitwertLabel = new LabelControl(fm_StrietwertLabel);
	LabelControl m_re_kostentypLabel = new LabelControl(fm_KostentypLabel);
	LabelControl m_gk_kostentypLabel = new LabelControl(fm_GKKostentypLabel);
	LabelControl m_nebenkostentypLabel = new LabelControl(fm_NebenkostentypLabel);

	TextEditControl m_re_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	TextEditControl m_gk_bezeichnungEdit = new TextEditControl(fm_GerichtkostenEdit);
	XDoubleSpinnerControl m_gk_satzSpin = new XDoubleSpinnerControl(fm_GerichtskostenSatzSpin);

	ButtonControl m_streitwert_script_button = new ButtonControl(fm_StreitwertScriptButton);
	LabelControl m_gk_bezeichnung_label = new LabelControl(fm_GkBezeichnungLabel);

	ComboControl m_gk_satz_wert_combo = new ComboControl(fm_GkSatzWertCombo);
	StackControl m_gk_satz_wert_stack = new StackControl(fm_GkSatzWertStack);
	XWaehrungControl m_gk_wert = new XWaehrungControl(fm_WertCombo);

	// Eingabeparameter
	private int m_tabelle_id = 0;

	/**
	 * List last loaded by GebührVorlagenEinlesen for the current fee table, searched by
	 * SetGebührvorlageName. It stays null until the first load.
	 */
	private List<IObjectInfo> m_temp_gebührenvorlage_list = null;
	/**
	 * Script text edited through OnStreitwertButtonChanged and saved under key 991. It starts
	 * empty and is replaced by SetVorlageInfo.
	 */
	private String m_streitwert_script = "";

	public DocVorlageRechnungPage() {
		// Init runs in the constructor, so the combos are filled and the handlers connected before
		// any template is loaded.
		Init();
	}

	/**
	 * Diese Funktion initialisiert die Werte des Dialogs.
	 */
	public void Init() {
		// Registers the title edit with m_eingabeControl, whose ResetAllEdit is called at the end
		// of SetVorlageInfo.
		m_eingabeControl.AddEditWidget(fm_TitelEdit);

		// Combobox mit den Eintragen fuellen...
		m_rechnungCombo.AppendFlag(20L, TEXT_KEINE_RECHNUNG);
		m_rechnungCombo.AppendFlag(21L, TEXT_KOSTENBERECHNUNG);
		m_rechnungCombo.AppendFlag(22L, TEXT_KOSTENANTRAG);
		m_rechnungCombo.AppendFlag(23L, TEXT_RECHNUNG);

		m_vorschriftCombo.SetTextFlag(800);
		m_gebührVorlageCombo.SetTextFlag(22700);

		/*
		 * Streitwert Combobox füllen.
		 */
		m_streitwertCombo.AppendFlag(0L, TEXT_STREITWERT_SELBST);
		m_streitwertCombo.AppendFlag(1L, TEXT_STREITWERT_AKTE);
		m_streitwertCombo.AppendFlag(2L, TEXT_FORDERUNG_OHNE_KOSTEN_UND_ZINSEN);
		m_streitwertCombo.AppendFlag(3L, TEXT_FORDERUNG_OHNE_ZINSEN);
		m_streitwertCombo.AppendFlag(4L, TEXT_FORDERUNG_SALDO);
		m_streitwertCombo.AppendFlag(5L, TEXT_TITEL_NOMINAL);
		m_streitwertCombo.AppendFlag(6L, TEXT_TITEL_SALDO);

		/*
		 * Auswahl der moeglichen Nebenforderungstypen
		 */
		m_nebenkostenTyp.AppendFlag(FLAG_EINFACHE_KOSTENFORDERUNG, "einfache Kostenforderung", "");
		m_nebenkostenTyp.AppendObjectList(Network.GetClientManager().GetNebenforderungVorlagenList());

		/*
		 * Auswahl des Kostentyps fuer die Rechnung
		 */
		m_re_kostenTyp.AppendFlag(0L, "Vorgerichtliche Kosten", "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
		m_re_kostenTyp.AppendFlag(-1L, "Wechselkosten", "FMV_WECHSELKOSTEN");
		m_re_kostenTyp.AppendFlag(-2L, "Kosten des Mahn/Vollstreckungsbescheids", "FMV_MAHN_VB");
		m_re_kostenTyp.AppendFlag(-3L, "Festgesetzte Kosten", "FMV_FESTGESETZTE_KOSTEN");
		m_re_kostenTyp.AppendFlag(-4L, "Vollstreckungskosten", "FMV_VOLLSTRECKUNGSKOSTEN");
		m_re_kostenTyp.ConnectActivated(this, "OnPageChanged()");

		m_gk_kostenTyp.AppendFlag(-3L, "Festgesetzte Kosten", "FMV_FESTGESETZTE_KOSTEN");
		m_gk_kostenTyp.AppendFlag(-2L, "Kosten des Mahn/Vollstreckungsbescheids", "FMV_MAHN_VB");
		m_gk_kostenTyp.AppendFlag(-4L, "Vollstreckungskosten", "FMV_VOLLSTRECKUNGSKOSTEN");
		m_gk_kostenTyp.ConnectActivated(this, "OnPageChanged()");

		m_titelEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		// The master checkbox both reports a change and, through OnPageCheck, switches the enabled
		// state of the rest of the page.
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		m_rechnungCombo.ConnectActivated(this, "OnPageChanged()");
		m_vorschriftCombo.ConnectActivated(this, "OnPageChanged()");
		// A table change both reports a change and reloads the fee templates for the new table.
		m_vorschriftCombo.ConnectActivated(this, "OnVorschriftChanged()");
		m_gebührVorlageCombo.ConnectActivated(this, "OnPageChanged()");

		m_streitwertCombo.ConnectActivated(this, "OnStreitwertChanged()");
		m_fokoCheck.ConnectChecked(this, "OnFokoChanged()");
		m_re_kostenTyp.ConnectActivated(this, "OnPageChanged()");
		m_nebenkostenTyp.ConnectActivated(this, "OnNebenkostenChanged()");

		m_streitwert_script_button.ConnectClicked(this, "OnStreitwertButtonChanged()");

		m_gk_check.ConnectChecked(this, "OnGerichtskostenChecked()");

		// The court-cost rate is limited to 0.00 to 20.00, with two decimal places.
		m_gk_satzSpin.SetRange(0.0, 20.0);
		m_gk_satzSpin.SetNachkomma(2);
		
		m_gk_satz_wert_combo.AppendFlag(FLAG_GK_SATZ, TEXT_GK_SATZ);
		m_gk_satz_wert_combo.AppendFlag(FLAG_GK_WERT, TEXT_GK_WERT);
		m_gk_satz_wert_combo.ConnectActivated(this, "OnSatzWertChanged()");
	}

	/**
	 * Schreibt die Eingaben der Page in die Dokumentvorlage.
	 */
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception {
		// Each value goes under its own numeric key, and SetVorlageInfo reads the same keys back,
		// so both methods must change together.
		docvorlageInfo.SetDaten(978,
				StringHelper.JaNein(m_anschaltCheck.IsChecked()));

		docvorlageInfo.SetDaten(979, m_titelEdit.GetText());
		docvorlageInfo.SetDaten(982, (int) m_vorschriftCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(980, m_rechnungCombo.GetCurrentFlag());

		// Only the name of the selected fee template is stored. SetVorlageInfo finds the object
		// again by comparing this name against the reloaded list.
		String gebührvorlage_name = m_gebührVorlageCombo.GetCurrentObject().GetDatenText(20303);
		docvorlageInfo.SetDaten(983, gebührvorlage_name);

		docvorlageInfo.SetDaten(981, m_streitwertCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(984, StringHelper.JaNein(m_fokoCheck
				.IsChecked()));

		// Each cost type is written twice: as a yes/no for whether it is FMV_VOLLSTRECKUNGSKOSTEN,
		// and as the flag text itself.
		docvorlageInfo.SetDaten(985, StringHelper.JaNein(m_re_kostenTyp
				.GetCurrentFlagText().equals("FMV_VOLLSTRECKUNGSKOSTEN")));
		docvorlageInfo.SetDaten(988, m_re_kostenTyp.GetCurrentFlagText());

		docvorlageInfo.SetDaten(986, StringHelper.JaNein(m_gk_kostenTyp
				.GetCurrentFlagText().equals("FMV_VOLLSTRECKUNGSKOSTEN")));
		docvorlageInfo.SetDaten(989, m_gk_kostenTyp.GetCurrentFlagText());

		docvorlageInfo.SetDaten(987, m_re_bezeichnungEdit.GetText().trim());

		docvorlageInfo.SetDaten(991, m_streitwert_script);

		// 992: 0 = keine Gerichtskosten, 1 = nach Satz, 2 = fester Wert
		if (m_gk_check.IsChecked()) {
			docvorlageInfo.SetDaten(995, m_gk_bezeichnungEdit.GetText());
			
			// Only the keys of the active mode are written. Rate mode writes 992=1 and 993; amount
			// mode writes 992=2 and 994. The key of the other mode is not written here.
			if (m_gk_satz_wert_combo.GetCurrentFlag() == FLAG_GK_SATZ)
			{
				docvorlageInfo.SetDaten(992, 1);
				docvorlageInfo.SetDaten(993, m_gk_satzSpin.GetCurrentValue());
			}
			else
			{
				docvorlageInfo.SetDaten(992, 2);
				docvorlageInfo.SetDaten(994, m_gk_wert.GetBetrag());
			}			
		} else {
			// With court costs off, only 992=0 is written. Description, rate and amount are not
			// written.
			docvorlageInfo.SetDaten(992, 0);
		}

		// The simple cost claim is stored as an empty string; any template is stored by its item
		// text, which SetVorlageInfo selects again with SetCurrentItemText.
		if (m_nebenkostenTyp.GetCurrentFlag() != FLAG_EINFACHE_KOSTENFORDERUNG) {
			docvorlageInfo.SetDaten(990, m_nebenkostenTyp.GetCurrentItemText());
		} else {
			docvorlageInfo.SetDaten(990, "");
		}
	}

	/**
	 * Uebernimmt die Daten der Dokumentvorlage in die Page.
	 */
	public void SetVorlageInfo(IObjectInfo docvorlageInfo) {
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(978));
		m_anschaltCheck.SetChecked(anschalten);

		m_titelEdit.SetText(docvorlageInfo.GetDatenText(979));
		m_rechnungCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(980));
		// InitLand refills the table combo for the country under key 20307 and reads templates for
		// whatever table it selects. The stored table is chosen only afterwards, so
		// GebührVorlagenEinlesen must run again for it.
		InitLand(docvorlageInfo.GetDatenText(20307));
		m_vorschriftCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(982));
		GebührVorlagenEinlesen();

		String gebührvorlage_name = docvorlageInfo.GetDatenText(983);
		// Matches against the list from the last GebührVorlagenEinlesen call, made above for the
		// stored table.
		SetGebührvorlageName(gebührvorlage_name);

		m_streitwertCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(981));
		m_fokoCheck.SetChecked(StringHelper.JaNein(docvorlageInfo.GetDatenText(984)));

		// A "JA" under key 985 wins over the flag text under key 988 and forces
		// FMV_VOLLSTRECKUNGSKOSTEN. The same applies to keys 986 and 989 below.
		if ("JA".equals(docvorlageInfo.GetDatenText(985))) {
			m_re_kostenTyp.SetCurrentFlagText("FMV_VOLLSTRECKUNGSKOSTEN");
		} else {
			m_re_kostenTyp.SetCurrentFlagText(docvorlageInfo.GetDatenText(988));
		}

		if ("JA".equals(docvorlageInfo.GetDatenText(986))) {
			m_gk_kostenTyp.SetCurrentFlagText("FMV_VOLLSTRECKUNGSKOSTEN");
		} else {
			m_gk_kostenTyp.SetCurrentFlagText(docvorlageInfo.GetDatenText(989));
		}
		m_nebenkostenTyp.SetCurrentItemText(docvorlageInfo.GetDatenText(990));

		// A value of 1 restores rate mode and 2 restores amount mode, each calling
		// OnSatzWertChanged to bring the stack to the matching page. Zero or any other value
		// unchecks court costs and leaves the description, rate and amount widgets unchanged.
		int gk_flag = docvorlageInfo.GetDatenInt(992);

		if (gk_flag == 1) {
			m_gk_check.SetChecked(true);
			m_gk_satz_wert_combo.SetCurrentFlag(FLAG_GK_SATZ);
			m_gk_bezeichnungEdit.SetText(docvorlageInfo.GetDatenText(995));
			m_gk_satzSpin.SetCurrentValue(docvorlageInfo.GetDatenDouble(993));
			OnSatzWertChanged();
		} else if (gk_flag == 2) {
			m_gk_check.SetChecked(true);
			m_gk_satz_wert_combo.SetCurrentFlag(FLAG_GK_WERT);
			m_gk_bezeichnungEdit.SetText(docvorlageInfo.GetDatenText(995));
			m_gk_wert.SetBetrag(docvorlageInfo.GetDatenLong(994));
			OnSatzWertChanged();
		}
		else {
			m_gk_check.SetChecked(false);
		}

		m_re_bezeichnungEdit.SetText(docvorlageInfo.GetDatenText(987));

		m_streitwert_script = docvorlageInfo.GetDatenText(991);

		// These calls apply the loaded state to the widgets. OnGerichtskostenChecked enables the
		// court-cost widgets per their checkbox, ResetAllEdit runs only after all texts are set,
		// and OnPageCheck applies the master checkbox last, so a switched-off page ends fully
		// disabled.
		OnStreitwertChanged();
		OnGerichtskostenChecked();
		m_eingabeControl.ResetAllEdit();
		OnPageCheck();
	}

	/**
	 * Diese Funktion setzt den passenden Namen fuer die Gebuehrenvorlage
	 * 
	 * @param gebührvorlage_name
	 */
	private void SetGebührvorlageName(String gebührvorlage_name) {
		// Linear search by the name under key 20303, in which the first match wins. If no list is
		// loaded or no name matches, the combo selection is left as GebührVorlagenEinlesen set it.
		if (this.m_temp_gebührenvorlage_list != null) {
			Iterator<IObjectInfo> gebührinfo_it = m_temp_gebührenvorlage_list.iterator();

			while (gebührinfo_it.hasNext()) {
				IObjectInfo gebührinfo = gebührinfo_it.next();

				if (gebührinfo.GetDatenText(20303).equals(gebührvorlage_name)) {
					m_gebührVorlageCombo.SetCurrentObject(gebührinfo);
					return;
				}
			}
		}
	}

	/**
	 * Diese Funktion wird aufgerufen, wenn eine andere Gebuehrentabelle ausgewaehlt wurde.
	 */
	public void OnVorschriftChanged() {
		GebührVorlagenEinlesen();
	}

	/**
	 * Diese Funktion wird aufgerufen, wenn ein anderer Streitwert ausgewaehlt wurde.
	 */
	public void OnStreitwertChanged() {
		OnPageChanged();
	}

	/**
	 * Diese Funktion wird aufgerufen, wenn auf den Button fuer Streitwert geklickt wurde.
	 */
	public void OnStreitwertButtonChanged() {
		// The script is replaced only when the dialog returns ok; any other return keeps the
		// previous text.
		TextEingabeDialog textdialog = new TextEingabeDialog();

		textdialog.SetFrameTitel("Script für die Ermittlung des Streitwerts");
		textdialog.SetToolbarHeight(20);
		textdialog.AllowLeertext();
		textdialog.SetLabel("Script:");

		textdialog.SetEingabeText(m_streitwert_script);

		if (textdialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			m_streitwert_script = textdialog.GetEingabe();
		}
	}
	
	public void OnSatzWertChanged()
	{
		// The spin box is shown for rate mode and the currency field otherwise. The hidden widget
		// keeps its value, but GetVorlageInfo reads only the one for the current mode.
		if (m_gk_satz_wert_combo.GetCurrentFlag() == FLAG_GK_SATZ)
		{
			m_gk_satz_wert_stack.ShowPage(m_gk_satzSpin.GetComponent());
		}
		else
		{
			m_gk_satz_wert_stack.ShowPage(m_gk_wert.GetComponent());
		}
		
		OnPageChanged();
	}

	/**
	 * Lesen der Gebuehrenvorlagen fuer Auswahl/Anzeige.
	 * 
	 */
	private void GebührVorlagenEinlesen() {
		// The selected table flag is remembered in m_tabelle_id. The combo is cleared before
		// appending, so templates of the previous table do not remain selectable.
		m_tabelle_id = (int) m_vorschriftCombo.GetCurrentFlag();

		m_temp_gebührenvorlage_list = Network.GetClientManager().GetGebührVorlageList(m_tabelle_id);

		m_gebührVorlageCombo.Clear();
		m_gebührVorlageCombo.AppendObjectList(m_temp_gebührenvorlage_list);
	}

	/**
	 * Diese Funktion schaltet die Daten der Page ein oder aus.
	 * 
	 * @param on
	 *            - TRUE Daten eingeschaltet, FALSE: gesamte Daten abgeschaltet.
	 */
	public void SetPageOn(boolean on) {
		// The checkbox is set only when it differs from the requested state. The Foko frame is
		// enabled only when the page is on and Foko is checked; for example, on=true with Foko
		// unchecked leaves both cost-type combos disabled. The court-cost widgets are not switched
		// here.
		if (m_anschaltCheck.IsChecked() != on)
			m_anschaltCheck.SetChecked(on);

		m_titelEdit.SetEnabled(on);
		SetRahmen2Enabled(on);
		SetRahmenFokoEnabled(on && m_fokoCheck.IsChecked());
	}

	/**
	 * Diese Funktion stellt die Widgets in dem Rahmen Vorschrift auf Enabled ein.
	 * 
	 * @param state
	 */
	private void SetRahmen2Enabled(boolean state) {
		m_label2Label.SetEnabled(state);
		m_label3Label.SetEnabled(state);
		m_label4Label.SetEnabled(state);
		m_rechnungCombo.SetEnabled(state);
		m_gebührVorlageCombo.SetEnabled(state);
		m_vorschriftCombo.SetEnabled(state);
		m_fokoCheck.SetEnabled(state);

		// When enabling, OnFokoChanged derives the Foko frame from its checkbox and reports a
		// change. When disabling, the frame is switched off regardless of the checkbox.
		if (state) {
			OnFokoChanged();
		} else {
			SetRahmenFokoEnabled(false);
		}
	}

	/**
	 * @param state
	 */
	private void SetRahmenFokoEnabled(boolean state) {
		m_re_kostentypLabel.SetEnabled(state);
		m_nebenkostentypLabel.SetEnabled(state);
		m_nebenkostenTyp.SetEnabled(state);
		m_re_kostenTyp.SetEnabled(state);
	}

	/**
	 * @param state
	 */
	private void SetGerichtskostenEnabled(boolean state) {
		m_gk_bezeichnung_label.SetEnabled(state);
		m_gk_satz_wert_combo.SetEnabled(state);
		m_gk_satzSpin.SetEnabled(state);
		m_gk_wert.SetEnabled(state);
		m_gk_bezeichnungEdit.SetEnabled(state);
		m_gk_kostentypLabel.SetEnabled(state);
		m_gk_kostenTyp.SetEnabled(state);
	}

	public void OnPageCheck() {
		SetPageOn(m_anschaltCheck.IsChecked());
	}

	public void OnFokoChanged() {
		SetRahmenFokoEnabled(m_fokoCheck.IsChecked());
		OnPageChanged();
	}

	public void OnGerichtskostenChecked() {
		SetGerichtskostenEnabled(m_gk_check.IsChecked());
		OnPageChanged();
	}

	/**
	 * Diese Funktion wird aufgerufen, wenn ein Nebenkostentyp ausgewaehlt wird.
	 */
	public void OnNebenkostenChanged() {
		// Choosing any template entry instead of the simple cost claim resets the invoice cost
		// type to pre-trial costs. Switching back to the simple claim leaves the cost type as it
		// is.
		if (this.m_nebenkostenTyp.GetCurrentFlag() != DocVorlageRechnungPage.FLAG_EINFACHE_KOSTENFORDERUNG) {
			this.m_re_kostenTyp.SetCurrentFlagText("FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
		}

		OnPageChanged();
	}

	/**
	 * Diese Funktion initialisiert die Gebuehrentabelle entsprechend des eingestellten Landes.
	 * 
	 * @param landkürzel
	 */
	public void InitLand(String landkürzel) {
		// Templates are reloaded right after the table combo is refilled, so the template combo
		// matches whichever table is now selected.
		KanzleiDaten.FillGebührenTabelle(m_vorschriftCombo, landkürzel);
		GebührVorlagenEinlesen();
	}

	@Override
	public String GetTitel() {
		return "Eingabe, ob für die Vorlage die Auswahl von Titeln erforderlich ist.";
	}
}
