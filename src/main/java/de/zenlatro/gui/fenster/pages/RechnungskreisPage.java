/*
 * Edits one Rechnungskreis on a wizard page: starting year and running number, number format,
 * name, template, circle number, DebitKreis number and an optional issuer held as JSON.
 * SetRechnungskreisInfo fills the controls from a stored object, and GetRechnungskreisInfo writes
 * them into another object. GetNextInfo rejects an empty name or a circle number that is already
 * used. RememberExistingRechnungskreisNummern has to run first for that duplicate check to have
 * data. Changing the year, the number or the format rebuilds the sample number label, and every
 * edit ends in OnPageChanged.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.erechnung.ERechnungParam;
import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.buchhaltung.ERechnungPartyDialog;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.script.ScriptControlHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.VorlageQueryInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class RechnungskreisPage extends Ui_RechnungskreisPage {
  /**
   * Flags of the fixed combo entries, compared against GetCurrentFlag to tell the standard
   * template and the two number formats apart.
   */
  private final static long FLAG_STANDARD_VORLAGE = -127;
  private final static long FLAG_RECHNUNGSFORMAT_AUTO = -125;
  private final static long FLAG_RECHNUNGSFORMAT_ANWENDER = -126;

  protected XIntegerSpinnerControl m_rechnungJahrSpin = new XIntegerSpinnerControl(fm_RechnungJahrSpin);
  protected XIntegerSpinnerControl m_rechnungNummerSpin = new XIntegerSpinnerControl(fm_RechnungNummerSpin);
  protected XIntegerSpinnerControl m_debitKreisSpin = new XIntegerSpinnerControl(fm_DebitKreisNr);
  protected XIntegerSpinnerControl m_nummernSpin = new XIntegerSpinnerControl(fm_NummerSpin);
  protected LabelControl m_rechnungformatBeispielEdit = new LabelControl(fm_RechnungBeispielEdit);
  protected TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
  protected TextEditControl m_ausstellerLabel = new TextEditControl(fm_AusstellerLabel);
  protected ComboControl m_rechnungformatAutoManuellCombo = new ComboControl(fm_RechnungAutoManuellCombo);
  protected ComboControl m_vorlageCombo = new ComboControl(fm_VorlageCombo);
  protected ButtonControl m_scriptdialog_button = new ButtonControl(fm_ScriptDialogButton).ConnectClicked(() -> OnScriptDialogButton());
  protected ButtonControl m_aussteller_menu_button = new ButtonControl(fm_AusstellerMenuButton).ConnectClicked(() -> OnAusstellerMenuButton());
  /**
   * User-defined number script. This default is kept until a non-empty script is loaded or the
   * script dialog is confirmed, and it is only evaluated or saved while the combo is not on the
   * automatic flag.
   */
  protected String m_rechnungnummer_script = "<LFD_NR>-<LFD_JAHR_LANG>";
  /**
   * Circle numbers read from field 7103 of the existing circles; GetNextInfo rejects a new circle
   * whose number is in this set.
   */
  private final HashSet<Integer> m_used_nummern = new HashSet<>();
  /**
   * Issuer as JSON; an empty or blank value means no issuer, and the label then shows the firm
   * setting.
   */
  private String m_party_json = "";

  public RechnungskreisPage() {
    // Defaults for a new circle: current year, running number 0, circle number 1 and DebitKreis 1.
    m_rechnungJahrSpin.SetCurrentValue(MyCalendar.currentDate().GetYear());
    m_rechnungNummerSpin.SetCurrentValue(0);
    m_nummernSpin.SetCurrentValue(1);
    m_debitKreisSpin.SetCurrentValue(1);
    m_rechnungJahrSpin.SetNoDecimalPoint();
    m_rechnungNummerSpin.SetNoDecimalPoint();
    m_debitKreisSpin.SetNoDecimalPoint();
    m_rechnungJahrSpin.SetRange(1800, 9999);
    m_rechnungNummerSpin.SetRange(0, 99999);
    m_nummernSpin.SetRange(1, 99999);
    m_debitKreisSpin.SetRange(0, 9999);

    // Only in debug mode can circle number 0 be chosen for a new circle.
    if (LocalConfig.IsDebug()) {
      m_nummernSpin.SetRange(0, 99999);
    }

    // Year, running number and format refresh the sample number; the other inputs only signal a
    // page change.
    m_rechnungJahrSpin.ConnectChanged(this, "OnAutoRechnungformatChanged()");
    m_rechnungNummerSpin.ConnectChanged(this, "OnAutoRechnungformatChanged()");
    m_nummernSpin.ConnectChanged(this, "OnNummerChanged()");
    m_debitKreisSpin.ConnectChanged(this, "OnPageChanged()");
    m_rechnungformatAutoManuellCombo.ConnectActivated(this, "OnAutoRechnungformatChanged()");
    m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");

    m_rechnungformatAutoManuellCombo.AppendFlag(FLAG_RECHNUNGSFORMAT_AUTO, "Standardformat von Zenlatro");
    m_rechnungformatAutoManuellCombo.AppendFlag(FLAG_RECHNUNGSFORMAT_ANWENDER, "Eigenes Rechnungsformat");

    m_vorlageCombo.AppendFlag(FLAG_STANDARD_VORLAGE, "Standard Vorlage");
    m_vorlageCombo.AppendObjectList(GetRechnungsvorlageList());
    m_vorlageCombo.ConnectActivated(this, "OnPageChanged()");
  }

  public void RememberExistingRechnungskreisNummern(List<IObjectInfo> rechnungskreis_list) {
    // Rebuilds the set, then moves the spinner forward from its current value to the next unused
    // number, e.g. current 1 with used {1, 2, 4} gives 3; free numbers below the current value are
    // not considered.
    m_used_nummern.clear();
    Iterator<IObjectInfo> rechnungskreis_it = rechnungskreis_list.iterator();
    while (rechnungskreis_it.hasNext()) {
      IObjectInfo rechnungskreis = (rechnungskreis_it.next());
      int nummer = rechnungskreis.GetDatenInt(7103);
      m_used_nummern.add(nummer);
    }
    int current_nummer = m_nummernSpin.GetCurrentValue();
    while (m_used_nummern.contains(current_nummer)) {
      current_nummer++;
    }
    m_nummernSpin.SetCurrentValue(current_nummer);
  }

  /**
   * Queries templates of the default text subtype whose name starts with "Rechnung", then drops
   * each one whose field 20303 text is exactly "Rechnung"; Iterator.remove avoids a
   * ConcurrentModificationException.
   */
  private List<IObjectInfo> GetRechnungsvorlageList() {
    List<IObjectInfo> rechnungvorlage_list = new LinkedList<IObjectInfo>();
    VorlageQueryInfo queryinfo = new VorlageQueryInfo();
    queryinfo.set_docvorlage_text_subtyp(LocalConfig.GetTextDefaultSubtype());
    queryinfo.set_name_startswith("Rechnung");
    rechnungvorlage_list.addAll(Network.GetClientManager().GetQuery(new IQueryInfo[] { queryinfo }));

    Iterator<IObjectInfo> rechnungsvorlage_it = rechnungvorlage_list.iterator();
    while (rechnungsvorlage_it.hasNext()) {
      IObjectInfo rechnungvorlage = (rechnungsvorlage_it.next());
      if ("Rechnung".equals(rechnungvorlage.GetDatenText(20303))) {
        rechnungsvorlage_it.remove();
      }
    }

    return rechnungvorlage_list;
  }

  public void SetRechnungskreisInfo(IObjectInfo rechnungskreis_info) {
    long rechnungsnummer = rechnungskreis_info.GetDatenLong(7100);
    m_rechnungJahrSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenJahr(rechnungsnummer));
    m_rechnungNummerSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenNummer(rechnungsnummer));
    String rechnung_script = rechnungskreis_info.GetDatenText(7106);
    // An empty stored script selects the automatic format and keeps the current script; a
    // non-empty one selects the user format and replaces it.
    if (rechnung_script.isEmpty()) {
      // Automatische Darstellung
      m_rechnungformatAutoManuellCombo.SetCurrentFlag(FLAG_RECHNUNGSFORMAT_AUTO);
    } else {
      m_rechnungformatAutoManuellCombo.SetCurrentFlag(FLAG_RECHNUNGSFORMAT_ANWENDER);
      m_rechnungnummer_script = rechnung_script;
    }
    // Runs after the combo and the script are both set, so the sample label shows the loaded
    // format.
    OnAutoRechnungformatChanged();
    m_bezeichnungEdit.SetText(rechnungskreis_info.GetDatenText(7104));
    String rechnung_vorlage = rechnungskreis_info.GetDatenText(7105);
    // With no stored template the combo keeps its current entry; SetCurrentItemOrAddText adds a
    // name that is not in the list.
    if (!rechnung_vorlage.isEmpty()) {
      m_vorlageCombo.SetCurrentItemOrAddText(rechnung_vorlage);
    }
    int nummer = rechnungskreis_info.GetDatenInt(7103);
    // The range is widened to include 0 first, so a stored 0 fits outside debug mode too;
    // disabling the spinner fixes the number and skips the duplicate check in GetNextInfo.
    m_nummernSpin.SetRange(0, 99999);
    m_nummernSpin.SetCurrentValue(nummer);
    m_nummernSpin.SetEnabled(false);

    m_debitKreisSpin.SetCurrentValue(rechnungskreis_info.GetDatenInt(7107));

    m_eingabeControl.ResetAllEdit();
    
    m_party_json = rechnungskreis_info.GetDatenText(7108);
    CheckAussteller();
  }

  private void CheckAussteller() {
    // When GsonHelper returns null, the label reads "Kanzleieinstellung"; otherwise it shows the
    // party's name.
    ERechnungParam.Party party = (ERechnungParam.Party) GsonHelper.GetGsonObjectEx(m_party_json, ERechnungParam.Party.class, null);
    if (party == null) {
      m_ausstellerLabel.SetText("Kanzleieinstellung");
    } else {
      m_ausstellerLabel.SetText(party.getName());
    }
  }

  public void GetRechnungskreisInfo(IObjectInfo rechnungsverwaltung_info) throws Exception {
    // KanzleiDaten.GetAktenzeichen packs the running number and year into one long; all values go
    // into fields 8300 to 8306.
    long rechnungsnummer = KanzleiDaten.GetAktenzeichen(m_rechnungNummerSpin.GetCurrentValue(), m_rechnungJahrSpin.GetCurrentValue());
    rechnungsverwaltung_info.SetDaten(8300, rechnungsnummer);

    String ablagescript = GetRechnungsScript();
    rechnungsverwaltung_info.SetDaten(8304, ablagescript);
    rechnungsverwaltung_info.SetDaten(8301, m_nummernSpin.GetCurrentValue());
    rechnungsverwaltung_info.SetDaten(8302, m_bezeichnungEdit.GetText().trim());
    // The standard entry is saved as an empty template name, and any other entry is saved by its
    // displayed text.
    if (m_vorlageCombo.GetCurrentFlag() == FLAG_STANDARD_VORLAGE) {
      rechnungsverwaltung_info.SetDaten(8303, "");
    } else {
      rechnungsverwaltung_info.SetDaten(8303, m_vorlageCombo.GetCurrentItemText());
    }
    rechnungsverwaltung_info.SetDaten(8305, m_debitKreisSpin.GetCurrentValue());
    rechnungsverwaltung_info.SetDaten(8306, m_party_json);
  }

  @Override
  public void GetNextInfo(NextInfo nextinfo) {
    // A whitespace-only name counts as empty; the number is checked only while its spinner is
    // enabled, that is, for a circle that SetRechnungskreisInfo did not load.
    if (m_bezeichnungEdit.GetText().trim().isEmpty()) {
      nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie einen Namen für den Rechnungskreis ein");
    }
    if (m_nummernSpin.IsEnabled()) {
      if (m_used_nummern.contains(m_nummernSpin.GetCurrentValue())) {
        nextinfo.AddInvalidComponent(m_nummernSpin.GetComponent(), String.format("Die Rechnungskreisnummer '%s' wird bereits verwendet.",
            m_nummernSpin.GetCurrentValue()));
      }
    }
  }

  public void OnAutoRechnungformatChanged() {
    // In automatic mode KanzleiDaten formats the sample and the script button is disabled;
    // otherwise ScriptControlHelper evaluates the current script against the same number.
    int lfdnr = m_rechnungNummerSpin.GetCurrentValue();
    int jahr = m_rechnungJahrSpin.GetCurrentValue();
    long rechnungsnummer = KanzleiDaten.GetRechnungsnummer(lfdnr, jahr);
    if (m_rechnungformatAutoManuellCombo.GetCurrentFlag() == FLAG_RECHNUNGSFORMAT_AUTO) {
      m_rechnungformatBeispielEdit.SetText(KanzleiDaten.GetRechnungsnummerText(rechnungsnummer));
      m_scriptdialog_button.SetEnabled(false);
    } else {
      String script = GetRechnungsScript();
      String beispiel = ScriptControlHelper.GetRechnungScript(script, rechnungsnummer);
      m_scriptdialog_button.SetEnabled(true);
      m_rechnungformatBeispielEdit.SetText(beispiel);
    }
    OnPageChanged();
  }

  public void OnScriptDialogButton() {
    // The script and the sample are replaced only when Exec returns ok; a cancel keeps the old
    // script, and OnPageChanged runs in both cases.
    SwingMyDialog dialog = new SwingMyDialog();
    AktenzeichenVorlagePage aktenzeichen_page = new AktenzeichenVorlagePage();
    dialog.AddPage(aktenzeichen_page);
    dialog.SetFrameTitel("Rechnungsformat bearbeiten");
    dialog.SetHilfeParam("Eigenes Rechnungsformat", "Erläuterung zum Erstellen eigener Rechnungsnummern-Formate",
        "System.Eigenes.Rechnungsformat");
    dialog.SetOkButtonText("Übernehmen");
    aktenzeichen_page.SetTitel("");
    aktenzeichen_page.SetRechnungDialog();
    aktenzeichen_page.SetScript(m_rechnungnummer_script);

    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_rechnungnummer_script = aktenzeichen_page.GetScript();
      OnAutoRechnungformatChanged();
    }
    OnPageChanged();
  }

  public void OnAusstellerMenuButton() {
    PopmenuControl popmenuControl = new PopmenuControl();
    // A blank JSON offers only adding an issuer; otherwise the menu offers editing and deleting.
    if (m_party_json.isBlank()) {
      popmenuControl.AddMenuItem("Aussteller hinzufügen", () -> OnAusstellerNeu());
    } else {
      popmenuControl.AddMenuItem("Aussteller bearbeiten", () -> OnAusstellerEdit());
      popmenuControl.AddMenuItem("Aussteller löschen", () -> OnAusstellerDelete());
    }
    popmenuControl.ShowPopup(m_aussteller_menu_button.GetComponent());
  }

  private void OnAusstellerEdit() {
    ERechnungPartyDialog dialog = new ERechnungPartyDialog();
    dialog.SetPartyJson(m_party_json);
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_party_json = dialog.GetPartyJson();
      CheckAussteller();
      OnPageChanged();
    }
  }

  private void OnAusstellerDelete() {
    // An empty JSON makes the label fall back to "Kanzleieinstellung", and an empty string is
    // saved.
    m_party_json = "";
    CheckAussteller();
    OnPageChanged();
  }

  private void OnAusstellerNeu() {
    ERechnungPartyDialog dialog = new ERechnungPartyDialog();
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_party_json = dialog.GetPartyJson();
      CheckAussteller();
      OnPageChanged();
    }
  }

  private String GetRechnungsScript() {
    // Any flag other than the automatic one returns the user script.
    if (m_rechnungformatAutoManuellCombo.GetCurrentFlag() != FLAG_RECHNUNGSFORMAT_AUTO) {
      return m_rechnungnummer_script;
    }
    return "";
  }

  @Override
  public String GetTitel() {
    return "";
  }

  public void OnNummerChanged() {
    OnPageChanged();
  }
}
