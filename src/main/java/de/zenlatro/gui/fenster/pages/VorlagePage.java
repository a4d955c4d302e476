/*
 * Wizard page for editing a template's name, country, system id, area flags (Akte, Person,
 * Ordner), version range, date and attached script and note texts. SetVorlageInfo loads the
 * widgets and the stored texts from an object and remembers the loaded name. GetVorlageInfo writes
 * the widget values and texts back into an object. The script and note texts have no widget here
 * and are edited through separate dialogs. SetVorhandeneList is expected before SetVorlageInfo, so
 * the loaded name can be dropped from the duplicate list that GetNextInfo checks. SetVorlageTyp
 * forces the area boxes for known template types.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class VorlagePage extends Ui_VorlagePage {
  ComboControl m_landCombo = new ComboControl(fm_LandCombo);
  CheckBoxControl m_akteCheck = new CheckBoxControl(fm_AkteCheck);
  CheckBoxControl m_personCheck = new CheckBoxControl(fm_PersonCheck);
  CheckBoxControl m_ordnerCheck = new CheckBoxControl(fm_OrdnerCheck);
  CheckBoxControl m_originalCheck = new CheckBoxControl(fm_OrginalCheck);
  XIntegerSpinnerControl m_systemIdEdit = new XIntegerSpinnerControl(fm_SystemIdEdit);
  XIntegerSpinnerControl m_vonVersionSpin = new XIntegerSpinnerControl(fm_VonVersionSpin);
  XIntegerSpinnerControl m_bisVersionSpin = new XIntegerSpinnerControl(fm_BisVersionSpin);
  TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
  TextEditControl m_bereichEdit = new TextEditControl(fm_BereichEdit);
  ButtonControl m_javascript_button = new ButtonControl(fm_JavascriptButton);
  ButtonControl m_java_start_button = new ButtonControl(fm_JavaStartButton);
  ButtonControl m_java_build_button = new ButtonControl(fm_JavaBuildButton);
  ButtonControl m_java_end_button = new ButtonControl(fm_JavaEndButton);
  ButtonControl m_hinweis_button = new ButtonControl(fm_HinweisButton);
  LabelControl m_vonVersionText = new LabelControl(fm_VonVersionText);
  LabelControl m_bisVersionText = new LabelControl(fm_BisVersionText);
  XDatumControl m_datumControl = new XDatumControl(fm_DatumCombo);
  LabelControl m_datumLabel = new LabelControl(fm_DatumLabel);

  /**
   * Names of templates that already exist; GetNextInfo rejects any trimmed name found here.
   * SetVorhandeneList fills it and SetVorlageInfo removes the loaded template's own name.
   */
  private final List<String> m_vorhandene_list = new LinkedList<String>();
  /**
   * These texts are edited only through the dialog buttons, loaded by SetVorlageInfo and passed on
   * only by GetVorlageInfo. They start empty, so a new template writes empty strings.
   */
  private String m_javascript_text = "";
  private String m_java_start_source = "";
  private String m_java_build_source = "";
  private String m_java_end_source = "";
  private String m_hinweis_source = "";
  /**
   * Name as loaded by SetVorlageInfo. It stays empty for a new template, which makes
   * ResetVorlageName return false without touching the edit.
   */
  private String m_old_name = "";

  /**
   * Defaults for a new template are all three area boxes checked and system id 0. Every edit,
   * selection and checkbox change is routed to OnPageChanged.
   */
  public VorlagePage() {
    m_akteCheck.SetChecked(true);
    m_personCheck.SetChecked(true);
    m_ordnerCheck.SetChecked(true);
    m_systemIdEdit.SetCurrentValue(0);
    // The same control has ResetAllEdit called on it in SetVorlageInfo once the loaded values are
    // in place.
    m_eingabeControl.AddEditWidget(fm_NameEdit);
    m_eingabeControl.AddEditWidget(fm_SystemIdEdit);
    m_eingabeControl.AddEditWidget(fm_BereichEdit);

    // The combo is filled first so that the current country's ISO code can then be selected from
    // it.
    LaenderInfoHelper.FillLänderCombo(m_landCombo);
    m_landCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());

    m_landCombo.ConnectActivated(this, "OnPageChanged()");
    m_systemIdEdit.ConnectChanged(this, "OnPageChanged()");
    m_bereichEdit.ConnectTextEdited(this, "OnPageChanged()");
    m_nameEdit.ConnectTextEdited(this, "OnPageChanged()");

    m_akteCheck.ConnectChecked(this, "OnPageChanged()");
    m_personCheck.ConnectChecked(this, "OnPageChanged()");
    m_ordnerCheck.ConnectChecked(this, "OnPageChanged()");

    m_javascript_button.ConnectClicked(this, "OnJavascriptClicked()");
    m_java_start_button.ConnectClicked(this, "OnJavaStartClicked()");
    m_java_build_button.ConnectClicked(this, "OnJavaBuildClicked()");
    m_java_end_button.ConnectClicked(this, "OnJavaEndClicked()");
    m_hinweis_button.ConnectClicked(this, "OnHinweisClicked()");

    // The Java hook buttons, the version spinners and the Ordner box appear only when the
    // "DEVELOP.ZENLATRO" key is set. The same key also decides whether the system id can be edited
    // in SetVorlageInfo.
    m_java_start_button.SetVisible(LocalConfig.IsKey("DEVELOP.ZENLATRO"));
    m_java_build_button.SetVisible(LocalConfig.IsKey("DEVELOP.ZENLATRO"));
    m_java_end_button.SetVisible(LocalConfig.IsKey("DEVELOP.ZENLATRO"));
    m_vonVersionSpin.SetVisible(LocalConfig.IsKey("DEVELOP.ZENLATRO"));
    m_bisVersionSpin.SetVisible(LocalConfig.IsKey("DEVELOP.ZENLATRO"));    
    m_ordnerCheck.SetVisible(LocalConfig.IsKey("DEVELOP.ZENLATRO"));
    
    // Versions are whole numbers in thousandths, so 0..100000 covers 0.0 to 100.0.
    // OnVersionChanged shows the two ends as "Alle".
    m_vonVersionSpin.SetRange(0, 100000);
    m_bisVersionSpin.SetRange(0, 100000);
    
    m_vonVersionSpin.SetDecimalPoint();
    m_bisVersionSpin.SetDecimalPoint();
   
    // The date widget follows IsDeveloper, not the DEVELOP.ZENLATRO key. GetVorlageInfo uses the
    // same test to choose between this date and the current time.
    m_datumControl.SetVisible(LocalConfig.IsDeveloper());
    m_datumLabel.SetVisible(LocalConfig.IsDeveloper());    
  }

  public void InitLand(String landkürzel) {
    m_landCombo.SetCurrentFlagText(landkürzel);
  }

  /**
   * Loads every widget and stored text from the object. A later SetVorhandeneList call would put
   * the loaded name back into the duplicate list.
   */
  public void SetVorlageInfo(IObjectInfo vorlageInfo) {
    m_landCombo.SetCurrentFlagText(vorlageInfo.GetDatenText(20307));
    String übertyp = vorlageInfo.GetItemText(22704);
    übertyp = StringHelper.AnfangGross(übertyp);
    m_nameEdit.SetText(vorlageInfo.GetDatenText(20303));
    m_systemIdEdit.SetCurrentValue(vorlageInfo.GetDatenInt(20301));
    m_bereichEdit.SetText(vorlageInfo.GetDatenText(20306));
    m_akteCheck.SetChecked(vorlageInfo.GetDatenBool(20308));
    m_personCheck.SetChecked(vorlageInfo.GetDatenBool(20309));
    m_ordnerCheck.SetChecked(vorlageInfo.GetDatenBool(20310));
    m_eingabeControl.ResetAllEdit();
    // Dropping the loaded name lets the template be saved under its own name without GetNextInfo
    // reporting a duplicate. Only an exact match is removed, and only its first occurrence.
    m_vorhandene_list.remove(m_nameEdit.GetText());
    m_javascript_text = vorlageInfo.GetDatenText(20311);
    m_java_start_source = vorlageInfo.GetDatenText(20312);
    m_java_build_source = vorlageInfo.GetDatenText(20313);
    m_java_end_source = vorlageInfo.GetDatenText(20314);
    m_hinweis_source = vorlageInfo.GetDatenText(20319);    
        
    // The version values are set before the change handlers are connected. The labels are then
    // refreshed by the direct call to OnVersionChanged below.
    m_vonVersionSpin.SetCurrentValue(vorlageInfo.GetDatenInt(20316));
    m_bisVersionSpin.SetCurrentValue(vorlageInfo.GetDatenInt(20315));    
    m_vonVersionSpin.ConnectChanged(this,"OnVersionChanged()");
    m_bisVersionSpin.ConnectChanged(this,"OnVersionChanged()");    
    OnVersionChanged();
    
    // Without the develop key the system id stays visible but cannot be edited once a template is
    // loaded.
    m_systemIdEdit.SetEnabled(LocalConfig.IsKey("DEVELOP.ZENLATRO"));
    // Taken after the name edit is filled, so ResetVorlageName restores exactly the loaded text.
    m_old_name = m_nameEdit.GetText();
    
    m_datumControl.SetDate(vorlageInfo.GetDatenDate(1902));
  }

  /**
   * Each version is shown as value/1000 in Double's text form, e.g. 1500 gives "1.5" and 12345
   * gives "12.345". A lower bound of 0 or an upper bound of 100000, the spinner ends, reads "Alle"
   * instead.
   */
  public void OnVersionChanged()
  {
   m_vonVersionText.SetText(String.format("%s",m_vonVersionSpin.GetCurrentValue()/1000.0));
   m_bisVersionText.SetText(String.format("%s",m_bisVersionSpin.GetCurrentValue()/1000.0));
   if(m_vonVersionSpin.GetCurrentValue() == 0)
     m_vonVersionText.SetText("Alle");   
   if(m_bisVersionSpin.GetCurrentValue() == 100000)
     m_bisVersionText.SetText("Alle");
  }
  
  /**
   * For each listed template type this forces the checked, enabled and visible state of the Akte,
   * Person and Ordner boxes; other types leave all three as they are. For example, 106 checks,
   * enables and shows Akte and Ordner, while Person is unchecked and hidden. Types 110 and 116
   * hide all three but keep Akte checked, so GetVorlageInfo still writes true for it. Types 103,
   * 104, 106, 107 and 109 show the Ordner box even without the develop key.
   */
  private void CheckAktePersonOrdner(int vorlagetyp) {
    switch (vorlagetyp) {
      case 101:
        SetBereichChecked(true, false, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(true, false, false);
        break;
      case 102:
        SetBereichChecked(true, false, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(true, false, false);
        break;
      case 103:
        SetBereichChecked(true, true, true);
        SetBereichEditable(true, true, true);
        SetBereichVisible(true, true, true);
        break;
      case 104:
        SetBereichChecked(true, true, true);
        SetBereichEditable(true, true, true);
        SetBereichVisible(true, true, true);
        break;
      case 105:
        SetBereichChecked(true, false, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(true, false, false);
        break;
      case 106:
        SetBereichChecked(true, false, true);
        SetBereichEditable(true, false, true);
        SetBereichVisible(true, false, true);
        break;
      case 107:
        SetBereichChecked(true, false, true);
        SetBereichEditable(true, false, true);
        SetBereichVisible(true, false, true);
        break;
      case 108:
        SetBereichChecked(false, true, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(false, true, false);
        break;
      case 109:
        SetBereichChecked(true, false, true);
        SetBereichEditable(true, false, true);
        SetBereichVisible(true, false, true);
        break;
      case 110:
      case 116:
        SetBereichChecked(true, false, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(false, false, false);
        break;
      case 112:
        SetBereichChecked(false, true, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(false, true, false);
        break;
      case 114:
        SetBereichChecked(true, false, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(true, false, false);
        break;
      case 115:
        SetBereichChecked(true, false, false);
        SetBereichEditable(false, false, false);
        SetBereichVisible(true, false, false);
        break;
      default:
        break;
    }
  }
  
  /**
   * Copies every widget value and stored text into the object. The keys written here are a
   * different set from those SetVorlageInfo reads. The system id comes from GetSystemFlag.
   */
  public void GetVorlageInfo(IObjectInfo vorlageInfo) throws java.lang.Exception {
    int systemid = GetSystemFlag();
    vorlageInfo.SetDaten(18807, m_landCombo.GetCurrentFlagText());
    vorlageInfo.SetDaten(18803, m_nameEdit.GetText());
    vorlageInfo.SetDaten(18801, systemid);
    vorlageInfo.SetDaten(18806, m_bereichEdit.GetText());
    vorlageInfo.SetDaten(18808, m_akteCheck.IsChecked());
    vorlageInfo.SetDaten(18809, m_personCheck.IsChecked());
    vorlageInfo.SetDaten(18810, m_ordnerCheck.IsChecked());
    vorlageInfo.SetDaten(18811, m_javascript_text);
    vorlageInfo.SetDaten(18812, m_java_start_source);
    vorlageInfo.SetDaten(18813, m_java_build_source);
    vorlageInfo.SetDaten(18814, m_java_end_source);
    vorlageInfo.SetDaten(18817, m_hinweis_source);
    vorlageInfo.SetDaten(18816, m_vonVersionSpin.GetCurrentValue());
    vorlageInfo.SetDaten(18815, m_bisVersionSpin.GetCurrentValue());
    // The stored flag is the inverse of the checkbox, so a checked Original box writes false.
    vorlageInfo.SetDaten(18804, !m_originalCheck.IsChecked());
    // Developers write the date chosen in the widget and also set message 3206. Everyone else gets
    // the current time.
    if (LocalConfig.IsDeveloper()){
      vorlageInfo.SetDaten(1202, m_datumControl.GetDate());
      vorlageInfo.SetMessage(3206);
    }
    else 
      vorlageInfo.SetDaten(1202, new DataInfo(new Date()));
  }

  @Override
  public void GetNextInfo(NextInfo nextinfo) {
    String name = m_nameEdit.GetText().trim();
    if (name.isEmpty())
      nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(), "Bitte geben Sie einen Namen ein");
    if (m_vorhandene_list.contains(name))
      nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(),
          "Eine gleichnamige Vorlage existiert bereits");
  }

  public void SetVorlageName(String name) {
  }

  /**
   * Only the area checkboxes are adjusted; the type itself is not kept on the page.
   */
  public void SetVorlageTyp(int vorlagetyp) {
    CheckAktePersonOrdner(vorlagetyp);
  }

  /**
   * Replaces any earlier content by copying the entries. Later changes to the caller's list do not
   * reach this page.
   */
  public void SetVorhandeneList(List<String> vorhandene_list) {
    m_vorhandene_list.clear();
    m_vorhandene_list.addAll(vorhandene_list);
  }

  public void ConnectSystemflagChanged(Object receiver, String slot) {
    m_systemIdEdit.ConnectChanged(receiver, slot);
  }

  public int GetSystemFlag() {
    return m_systemIdEdit.GetCurrentValue();
  }

  /**
   * The modified flag is reset right after the value is set, so a flag set this way is not left
   * marked as modified.
   */
  public void SetSystemFlag(int flag) {
    m_systemIdEdit.SetCurrentValue(flag);
    m_systemIdEdit.SetModified(false);
  }

  public String GetLandIso() {
    return m_landCombo.GetCurrentFlagText();
  }

  public void ConnectLandChanged(Object receiver, String slot) {
    m_landCombo.ConnectActivated(receiver, slot);
  }

  @Override
  public String GetTitel() {
    return "Name und der Bereich der Vorlage";
  }

  /**
   * Each argument applies to its own box. CheckAktePersonOrdner calls this setter and the two
   * below for every listed type.
   */
  public void SetBereichEditable(boolean akte, boolean person, boolean ordner) {
    m_akteCheck.SetEnabled(akte);
    m_personCheck.SetEnabled(person);
    m_ordnerCheck.SetEnabled(ordner);
  }

  public void SetBereichVisible(boolean akte, boolean person, boolean ordner) {
    m_akteCheck.SetVisible(akte);
    m_personCheck.SetVisible(person);
    m_ordnerCheck.SetVisible(ordner);

  }

  public void SetBereichChecked(boolean akte, boolean person, boolean ordner) {
    m_akteCheck.SetChecked(akte);
    m_personCheck.SetChecked(person);
    m_ordnerCheck.SetChecked(ordner);
  }

  /**
   * The dialog is seeded with the stored JavaScript text. Only an ok result replaces it; any other
   * result keeps the previous text.
   */
  public void OnJavascriptClicked() {
    SwingMyDialog dialog = new SwingMyDialog();
    UserFunctionsPage functionpage = new UserFunctionsPage();
    dialog.AddPage(functionpage);
    dialog.SetOkButtonText("Übernehmen");
    dialog.SetFrameTitel("Javascript Funktionen (diese Vorlage)");
    dialog.SetHilfeParam("Eigene Funktionen",
        "Erläuterung zum Erstellen eigener Funktionen in Javascript", "System.Userfunctions");
    functionpage.SetFunctions(m_javascript_text);
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_javascript_text = functionpage.GetFunctions();
    }
  }

  /**
   * Follows the same ok-only update as OnJavascriptClicked but uses the Java editor kit. The
   * button is shown only with the develop key.
   */
  public void OnJavaStartClicked() {
    SwingMyDialog dialog = new SwingMyDialog();
    UserFunctionsPage functionpage = new UserFunctionsPage();
    functionpage.SetJavaKit();
    functionpage.SetTitel("Java-Code vor dem Ausführen der Vorlage");
    dialog.AddPage(functionpage);
    dialog.SetOkButtonText("Übernehmen");
    dialog.SetFrameTitel("Java Source Code");
    dialog.SetHilfeParam("Eigene Funktionen",
        "Erläuterung zum Erstellen eigener Funktionen in Javascript", "System.Userfunctions");
    functionpage.SetFunctions(m_java_start_source);
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_java_start_source = functionpage.GetFunctions();
    }
  }

  /**
   * Same flow as OnJavaStartClicked, for the source stored as the end hook.
   */
  public void OnJavaEndClicked() {
    SwingMyDialog dialog = new SwingMyDialog();
    UserFunctionsPage functionpage = new UserFunctionsPage();
    functionpage.SetJavaKit();
    functionpage.SetTitel("Java-Code nach dem Erstellen des Dokuments");
    dialog.AddPage(functionpage);
    dialog.SetOkButtonText("Übernehmen");
    dialog.SetFrameTitel("Java Source Code");
    dialog.SetHilfeParam("Eigene Funktionen",
        "Erläuterung zum Erstellen eigener Funktionen in Java", "System.Userfunctions");
    functionpage.SetFunctions(m_java_end_source);
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_java_end_source = functionpage.GetFunctions();
    }
  }
 
  /**
   * Uses the plain editor kit and sets no help parameters; otherwise the stored note changes only
   * on an ok result.
   */
  public void OnHinweisClicked() {
    SwingMyDialog dialog = new SwingMyDialog();
    UserFunctionsPage functionpage = new UserFunctionsPage();
    functionpage.SetPlainKit();
    functionpage.SetTitel("Hinweise für diese Vorlage");
    dialog.AddPage(functionpage);
    dialog.SetOkButtonText("Übernehmen");
    dialog.SetFrameTitel("Hinweise");
    functionpage.SetFunctions(m_hinweis_source);
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_hinweis_source = functionpage.GetFunctions();
    }
  }

  /**
   * Same flow as OnJavaStartClicked, for the build-hook source.
   */
  public void OnJavaBuildClicked() {
    SwingMyDialog dialog = new SwingMyDialog();
    UserFunctionsPage functionpage = new UserFunctionsPage();
    functionpage.SetJavaKit();
    functionpage.SetTitel("Java-Code vor dem Bauen des Dokuments");
    dialog.AddPage(functionpage);
    dialog.SetOkButtonText("Übernehmen");
    dialog.SetFrameTitel("Java Source Code");
    dialog.SetHilfeParam("Eigene Funktionen",
        "Erläuterung zum Erstellen eigener Funktionen in Java", "System.Userfunctions");
    functionpage.SetFunctions(m_java_build_source);
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      m_java_build_source = functionpage.GetFunctions();
    }
  }

  public void DisableVorlageName() {
   m_nameEdit.SetEnabled(false); 
  }

  /**
   * Puts the loaded name back into the edit and returns true only when the text differed and was
   * replaced. If nothing was loaded, or the name is unchanged, it returns false. E.g. loaded
   * "Brief", edited to "Brief2": the edit is restored and true is returned.
   */
  public boolean ResetVorlageName() {
    if (m_old_name.isEmpty())
      return false;
    if (m_nameEdit.GetText().equals(m_old_name) == false) {
      m_nameEdit.SetText(m_old_name);
      return true;
    }
    return false;
  }

  /**
   * Returns the untrimmed text, whereas GetNextInfo validates the trimmed name.
   */
  public String GetVorlageName() {
    return m_nameEdit.GetText();
  }
}
