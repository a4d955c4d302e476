/*
 * Lets the user prepare every entry of one incoming postal item for import. The user can retype,
 * rename, date, assign and reorder each entry, and attach a folder, a color mark and follow-up
 * items to it. Selecting an entry in the sort list updates the preview and picks the editor layout
 * from the entry's doctype. It then saves the folder, color and to-do controls under the entry
 * selected until now in m_post_import_map, and loads the stored values, or defaults, for the new
 * entry. Type, name, date and assignment edits go straight into the selected PostImportParam.
 * SetAkte fills the assignment, folder and existing-items controls from the file, and
 * ConnectCallback keeps the existing items reloaded while registered. ReadPoststück finally writes
 * the stored settings into every entry and returns all entries but the first to the
 * PoststueckInfo.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.helper.TodoHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.CallbackAdapter;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.components.ListCallPopup;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XListControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Insets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.QPtFrist;
import persistent.QPtTermin;
import persistent.QPtVermerk;
import persistent.QPtWV;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOComparator;
import persistent.dto.FristDTO;
import persistent.dto.FristDTOHelper;
import persistent.dto.ObjectDTO;
import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;
import persistent.dto.VermerkDTO;
import persistent.dto.VermerkDTOHelper;
import persistent.dto.WvDTO;
import persistent.dto.WvDTOHelper;

public class BeaSortPage extends Ui_BeaSortPage
{
  /**
   * Entry whose folder, color and to-do values the controls currently show; ReadPropParam saves
   * the controls under it, so OnSelectionChanged may move it only after that save.
   */
  private PostImportParam m_current_selection = null;

  /**
   * Counter for temporary uids of new to-do DTOs; GetNextTempUID decrements before use, so the
   * first uid gets -2, the next -3, and none repeats while the page lives.
   */
  private long m_dummy_uid = -1;
  /**
   * UIDs of the file's existing items, rebuilt by ReadVorhandeneDTOs; the change callbacks test
   * incoming uids against it, and InitAkte enables the existing-items tab only when it is
   * non-empty.
   */
  private List<ZenlatroUID> m_vorhandene_uid_list = new LinkedList<>();

  XPostAnlagenModel m_beaSortList = new XPostAnlagenModel(fm_SortList);

  /**
   * Three-way choice between document, attachment and meta type; CheckTypPage maps each button to
   * a layout and OnTypRadioClicked to a doctype.
   */
  RadioButtonControl m_typ_radio = new RadioButtonControl(fm_DokRadio, fm_AnlagenRadio, fm_MetaRadio);
  ComboControl m_doc_typ_combo = new ComboControl(fm_DokTypCombo);

  StackControl m_zuordnen_stack = new StackControl(fm_DetailStack);
  ComponentControl m_datum_zuordnung_panel = new ComponentControl(fm_DatumZuordnungPanel);

  TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit);

  XDatumControl m_datum_edit = new XDatumControl(fm_DatumCombo);

  ComboControl m_zuordnung_combo = new ComboControl(fm_ZuordnungCombo);
  ButtonControl m_zuordnung_plus_button = new ButtonControl(fm_ZuordnungPlusButton);
  ButtonControl m_meta_button = new ButtonControl(fm_MetaButton).ConnectClicked(()-> OnMetaButton());

  ComponentControl m_pfeil_panel = new ComponentControl(fm_PfeilPanel);
  ButtonControl m_pfeil_up = new ButtonControl(fm_UpButton);
  ButtonControl m_pfeil_down = new ButtonControl(fm_DownButton);
  
  ComponentControl m_leer_panel = new ComponentControl(fm_LeerPanel);

  ComponentControl m_doctyp_separator = new ComponentControl(fm_DokTypSeparator);
  ComponentControl m_prop_panel = new ComponentControl(fm_PropertyPanel);
  TabControl m_proptab_panel = new TabControl(fm_PropTabPanel).Init();

  ComponentControl m_todo_panel = new ComponentControl(fm_TodoPanel);
  XListControl<ObjectDTO> m_dto_todo_list = new XListControl<>(fm_TodoList);

  ComponentControl m_vorhandene_panel = new ComponentControl(fm_VorhandenePanel);
  XListControl<ObjectDTO> m_dto_vorhandene_list = new XListControl<>(fm_VorhandeneList);
  
  ComboControl m_unterorder_combo = new ComboControl(fm_UnterordnerCombo);
  ButtonControl m_unterordner_button = new ButtonControl(fm_UnterordnerButton);
  ComboControl m_markierung_combo = new ComboControl(fm_MarkierungCombo);
  
  ButtonControl m_dto_plus_button = new ButtonControl(fm_DTOPlusButton);
  ButtonControl m_dto_minus_button = new ButtonControl(fm_DTOMinusButton);
  ButtonControl m_dto_edit_button = new ButtonControl(fm_DTOEditButton);
  
  CheckBoxControl m_weitere_check = new CheckBoxControl(fm_WeiterNachrichtenCheck);
  CheckBoxControl m_meta_verwerfen_check = new CheckBoxControl(fm_MetadatenVerwerfenCheck);
  
  /**
   * Set by SetPoststück; the folder and color handlers write parameters into it, so SetPoststück
   * must run before those controls are used.
   */
  private PoststueckInfo m_poststück = null;
  private IObjectInfo m_akte = null;

  /**
   * Saved folder, color and to-do settings per sort-list entry, keyed by the PostImportParam
   * objects themselves, so lookups follow that class's equals and hashCode; cleared whenever a
   * non-null file is loaded.
   */
  private Map<PostImportParam, ImportPropParam> m_post_import_map = new HashMap<>();

  public BeaSortPage()
  {
    InitPanel();
  }

  /**
   * Wires each control to its handler and fills the type and color combos; every handler connected
   * by a method-name string is public, while private handlers are connected through lambdas.
   */
  private void InitPanel()
  {

    m_typ_radio.ConnectRadioChanged(this, "OnTypRadioClicked()");
    m_beaSortList.ConnectSelectionChanged(this, "OnSelectionChanged()");

    DocumentVerwaltung.FillDocTypeCombo(m_doc_typ_combo);
    m_doc_typ_combo.Sort();
    
    m_bezeichnung_edit.ConnectTextEdited(this, "OnBezeichnungChanged()");
    m_datum_edit.ConnectDatumChanged(this, "OnDatumChanged()");
    m_zuordnung_combo.ConnectActivated(this, "OnZuordnungChanged()");
    m_zuordnung_plus_button.ConnectClicked(()-> OnZuordnungPlusClicked());

    m_doc_typ_combo.ConnectActivated(this, "OnDoktypChanged()");

    m_unterordner_button.ConnectClicked(this, "OnUnterordnerButtonClicked()");
    m_unterorder_combo.ConnectActivated(this, "OnUnterordnerActivated()");
    m_markierung_combo.ConnectActivated(this, "OnFarbeChanged()");

    m_pfeil_down.ConnectClicked(this, "OnAnlageDown()");
    m_pfeil_up.ConnectClicked(this, "OnAnlageUp()");
    
    m_dto_plus_button.ConnectClicked(()-> OnPlusClicked());
    m_dto_minus_button.ConnectClicked(()-> OnMinusClicked());
    m_dto_edit_button.ConnectClicked(()-> OnEditClicked());

    m_dto_todo_list.SetIconValue(dto -> GetIcon(dto));
    m_dto_todo_list.SetTextValue(dto -> GetText(dto));
    m_dto_todo_list.SetLeftSpace(dto -> GetSpace(dto));
    m_dto_todo_list.SetFixedHeight(48);
    m_dto_todo_list.ConnectSelectionChanged(this, "OnTodoSelectionChanged()");
    m_dto_todo_list.ConnectDoubleClicked(this, "OnTodoDoubleClicked()");

    m_dto_vorhandene_list.SetIconValue(dto -> GetVorhandeneIcon(dto));
    m_dto_vorhandene_list.SetTextValue(dto -> GetVorhandeneText(dto));
    m_dto_vorhandene_list.SetLeftSpace(dto -> GetVorhandeneSpace(dto));
    m_dto_vorhandene_list.SetFixedHeight(48);
    m_dto_vorhandene_list.ConnectDoubleClicked(this, "OnVorhandeneDoppelClicked()");
    m_dto_vorhandene_list.ConnectKontextMenuClicked(this, "OnVorhandeneMenuClicked()");

    InitFarbcodeCombo();
  }

  public void OnTodoSelectionChanged()
  {
    // Minus and edit act on the selected to-do item, so both are enabled only while one is
    // selected.
    ObjectDTO dto = m_dto_todo_list.GetSelectedObject();
    m_dto_minus_button.SetEnabled(dto != null);
    m_dto_edit_button.SetEnabled(dto != null);
  }
  
  public void OnTodoDoubleClicked()
  {
    // A double-click behaves like the edit button; OnEditClicked repaints only when the edit
    // reports a change.
    OnEditClicked();
  }

  private Insets GetSpace(ObjectDTO dto)
  {
    return new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_6, SwingSizeHelper.PI_4, SwingSizeHelper.PI_6);
  }

  /**
   * Fixed icon per to-do type; a DTO of any other type, or null, gets no icon.
   */
  private Icon GetIcon(ObjectDTO dto)
  {
    if ( dto instanceof WvDTO )
    {
      return new ZenlatroIcon("WvGruen.svg");
    }

    if ( dto instanceof AufgabeDTO )
    {
      return new ZenlatroIcon("Aufgabe.svg");
    }

    if ( dto instanceof FristDTO )
    {
      return new ZenlatroIcon("FristGruen.svg");
    }

    if ( dto instanceof VermerkDTO )
    {
      return new ZenlatroIcon("Vermerk.svg");
    }

    if ( dto instanceof TerminDTO )
    {
      return new ZenlatroIcon("Termin.svg");
    }

    return null;
  }

  /**
   * HTML row text from the helper matching the DTO's type; any other type gets an empty string.
   */
  private String GetText(ObjectDTO dto)
  {
    if ( dto instanceof WvDTO )
    {
      return WvDTOHelper.GetDTOHtmlText((WvDTO) dto);
    }

    if ( dto instanceof AufgabeDTO )
    {
      return AufgabeDTOComparator.GetDTOHtmlText((AufgabeDTO) dto);
    }

    if ( dto instanceof FristDTO )
    {
      return FristDTOHelper.GetDTOHtmlText((FristDTO) dto);
    }

    if ( dto instanceof VermerkDTO )
    {
      return VermerkDTOHelper.GetDTOHtmlText((VermerkDTO) dto);
    }

    if ( dto instanceof TerminDTO )
    {
      return TerminDTOHelper.GetDTOHtmlText((TerminDTO) dto);
    }

    return "";
  }

  /**
   * Popup opened from the existing-items list; it stays non-null while shown, which blocks a
   * second one until OnPopupClosed resets it through the close hook.
   */
  private MessagePopup m_message_popup = null;
  
  private static final String HTML_KEINE_ZUORDNUNG = "<html><span style=\"color:#777777;\"><i>- Keine Zuordnung -</i></span></html>";
  /**
   * Combo flag of the no-assignment entry; OnZuordnungChanged maps it to ZenlatroUID.NullID() and
   * SetZuordnung falls back to it.
   */
  private static final int FLAG_KEINE_ZUORDNUNG = -124;

  private static final String HTML_KEINE_MARKIERUNG = "<html><span style=\"color:#777777;\"><i>- Keine Markierung -</i></span></html>";

  /**
   * Combo flag of the no-folder entry; GetUnterordner turns it into an empty name, while folders
   * added by the button get flag 0 and therefore count as real folders.
   */
  private static final long FLAG_KEIN_ORDNER = -234;
  private static final String HTML_KEIN_ORDNER = "<html><span style=\"color:#777777;\"><i>- Kein Ordner -</i></span></html>";
  
  /**
   * Parameter key under which the chosen folder name is stored on the PoststueckInfo;
   * BEA_IMPORT_FARBCODE below does the same for the color code.
   */
  private static final String BEA_IMPORT_UNTERORDNER = "BEA_IMPORT_UNTERORDNER";
  private static final String HINWEIS_NEUER_ORDNER = "<html><span style=\"color:#666666;font-size:0.9em;\">Ein neuer Ordner wird nur bei Übernahme des Dokuments in der Akte angelegt.</span></html>";

  private static final String BEA_IMPORT_FARBCODE = "BEA_IMPORT_FARBCODE";

  /**
   * Shows PopHelper's popup for the selected existing item beside its row: y is the row's visible
   * offset plus PI_12, x lies PI_40 left of the list's right edge. Nothing happens while a popup
   * is open, with no selection, or when PopHelper offers no popup for the DTO.
   */
  public void OnVorhandeneDoppelClicked()
  {
    if( m_message_popup != null )
      return;
    
    ObjectDTO dto = m_dto_vorhandene_list.GetSelectedObject();
    if(dto == null )
      return;

    JComponent popup = PopHelper.GetPopup(dto);
    if(popup != null )
    {
      int y_offset = m_dto_vorhandene_list.GetVisibleOffset(dto, false) + SwingSizeHelper.PI_12 ;
      int x_offset = m_dto_vorhandene_list.GetComponent().getWidth() - SwingSizeHelper.PI_40;

      m_message_popup = new MessagePopup(m_dto_vorhandene_list.GetComponent(), popup, MessagePopup.Modus.PfeilLinks)
        .SetLocation(x_offset, y_offset)
        .SetRound(9.0f, 9)
        .ConnectClose(()-> OnPopupClosed())
        .Show();
    }
  }
  
  /**
   * The context menu appears only when ObjectInfoHelper resolves the selected DTO to an object.
   * Anzeigen opens the same popup as a double-click; Löschen passes local message 12625 to that
   * object instead of editing the list here.
   */
  public void OnVorhandeneMenuClicked()
  {
    ObjectDTO dto = m_dto_vorhandene_list.GetSelectedObject();
    IObjectInfo auswahl = ObjectInfoHelper.GetObject(dto);
    if(auswahl == null )
      return;

    PopmenuControl context = new PopmenuControl();
    context.AddMenuItem("Anzeigen",()-> OnVorhandeneDoppelClicked());
    context.AddSeparator();
    context.AddMenuItem("Löschen", ()-> auswahl.SetLocalMessage(12625));
    context.ShowPopup(m_dto_vorhandene_list.GetComponent());
  }
  
  public void OnPopupClosed()
  {
    m_message_popup = null;
  }
  
  private Insets GetVorhandeneSpace(ObjectDTO dto)
  {
    return new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_6, SwingSizeHelper.PI_4, SwingSizeHelper.PI_6);
  }

  /**
   * Existing items use the DTO's own icon, unlike the fixed per-type icons of the to-do list.
   */
  private Icon GetVorhandeneIcon(ObjectDTO dto)
  {
    return dto != null ? dto.GetIcon() : null;
  }

  private String GetVorhandeneText(ObjectDTO dto)
  {
    if ( dto instanceof WvDTO )
    {
      return WvDTOHelper.GetDTOHtmlText((WvDTO) dto);
    }

    if ( dto instanceof AufgabeDTO )
    {
      return AufgabeDTOComparator.GetDTOHtmlText((AufgabeDTO) dto);
    }

    if ( dto instanceof FristDTO )
    {
      return FristDTOHelper.GetDTOHtmlText((FristDTO) dto);
    }

    if ( dto instanceof VermerkDTO )
    {
      return VermerkDTOHelper.GetDTOHtmlText((VermerkDTO) dto);
    }

    if ( dto instanceof TerminDTO )
    {
      return TerminDTOHelper.GetDTOHtmlText((TerminDTO) dto);
    }

    return "";
  }

  /**
   * Switches the layout first, then retypes the selected entry: Anlagen sets doctype 140, Meta
   * 195, and Dok puts the type combo on flag 101 and takes the doctype from the combo. For Anlagen
   * and Meta the folder, color and to-do controls are reset to defaults and stored at once for the
   * current entry, so such entries drop earlier settings.
   */
  public void OnTypRadioClicked()
  {
    CheckTypPage();
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    if ( selected != null )
    {
      JComponent radio = m_typ_radio.GetSelectedRadio();

      if ( radio == fm_AnlagenRadio )
      {
        selected.SetDoctype(140);
        EmptyImportParam();
        ReadPropParam();
        OnAnlagenPfeilCheck();
        // Regroups after the type change so meta entries stay behind all content entries.
        SortList();
      }
      else if ( radio == fm_MetaRadio )
      {
        selected.SetDoctype(195);
        EmptyImportParam();
        ReadPropParam();
        SortList();
      }
      else if ( radio == fm_DokRadio )
      {
        m_doc_typ_combo.SetCurrentFlag(101);
        selected.SetDoctype((int) m_doc_typ_combo.GetCurrentFlag());
        SortList();
      }
      Repaint();
    }
  }
    
  /**
   * Each layout method also selects its own radio button, so the group stays consistent when a
   * layout is chosen from code rather than by a click.
   */
  private void CheckTypPage()
  {
    JComponent radio = m_typ_radio.GetSelectedRadio();
    if ( radio == fm_AnlagenRadio )
    {
      AnlagenSchalten();
    }
    else if ( radio == fm_MetaRadio )
    {
      MetaSchalten();
    }
    else if ( radio == fm_DokRadio )
    {
      DokSchalten();
    }
  }

  private void DokSchalten()
  {
    m_zuordnen_stack.ShowPage(fm_DatumZuordnungPanel);

    m_doc_typ_combo.SetVisible(true);
    m_bezeichnung_edit.SetEnabled(true);
    m_prop_panel.SetVisible(true);

    m_typ_radio.SelectButton(fm_DokRadio);
  }

  /**
   * Meta layout shows the empty stack page, hides the type combo and property panel and locks the
   * name field.
   */
  private void MetaSchalten()
  {
    m_zuordnen_stack.ShowPage(fm_LeerPanel);
    m_doc_typ_combo.SetVisible(false);
    m_bezeichnung_edit.SetEnabled(false);
    m_prop_panel.SetVisible(false);

    m_typ_radio.SelectButton(fm_MetaRadio);
  }

  /**
   * Attachment layout shows the up and down arrows in place of date and assignment, with the name
   * editable.
   */
  private void AnlagenSchalten()
  {
    m_zuordnen_stack.ShowPage(fm_PfeilPanel);
    m_doc_typ_combo.SetVisible(false);
    m_bezeichnung_edit.SetEnabled(true);
    m_prop_panel.SetVisible(false);

    m_typ_radio.SelectButton(fm_AnlagenRadio);
  }

  @Override
  public String GetTitel()
  {
    return "Bearbeiten und Sortieren der Anlagen";
  }

  /**
   * The further-items check box is shown only when another postal item follows; its checked state
   * comes from next_import either way.
   */
  public void SetNextImport(boolean isWeiteresPoststück, boolean next_import)
  {
    m_weitere_check.SetChecked(next_import);
    m_weitere_check.SetVisible(isWeiteresPoststück);
  }
  
  public boolean IsNextImport()
  {
    return m_weitere_check.IsChecked();
  }
  
  public boolean IsRejectMeta()
  {
    return m_meta_verwerfen_check.IsChecked();
  }
  
  public void SetRejectMeta(boolean reject)
  {
    m_meta_verwerfen_check.SetChecked(reject);
  }
  
  public void SetPoststück(PoststueckInfo poststückinfo)
  {
    m_poststück = poststückinfo;
    m_beaSortList.SetPoststückUndAnhang(poststückinfo);
    // Starts the editor on the first entry.
    m_beaSortList.SelectFirst();
  }
  
  public void OnSelectionChanged()
  {
    VorschauAnpassen();
    BearbeitungsfeldAnpassen();

    // Must run before m_current_selection moves: it stores the control values under the entry
    // selected until now, and WriteImportParam then loads the saved values, or defaults, for the
    // new one.
    ReadPropParam();
    m_current_selection = m_beaSortList.GetSelectedObject();
    WriteImportParam();
  }

  public void OnDoktypChanged()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    if ( selected != null )
    {
      selected.SetDoctype((int) m_doc_typ_combo.GetCurrentFlag());
      Repaint();
    }
  }

  public void OnBezeichnungChanged()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    if ( selected != null )
    {
      // Stores the trimmed text on every edit, so the entry always holds the name shown; the
      // repaint refreshes its row in the sort list.
      selected.SetImportBezeichnung(m_bezeichnung_edit.GetTrimText());
      Repaint();

    }
  }

  public void OnDatumChanged()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    if ( selected != null )
    {
      selected.SetDate(m_datum_edit.GetDate());
      Repaint();
    }
  }

  public void OnZuordnungPlusClicked()
  {
    // Creates a new participation with role text Rechtsanwalt in the file, adds it to the combo,
    // selects it and applies it to the selected entry through OnZuordnungChanged.
    IObjectInfo neuer_absender = PersonVerwaltung.BeteiligungNeu(m_akte, "Rechtsanwalt", false);
    m_zuordnung_combo.AppendObject(neuer_absender);
    m_zuordnung_combo.SetCurrentObject(neuer_absender);
    OnZuordnungChanged();
  }
    
  public void OnZuordnungChanged()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    if ( selected != null )
    {
      // The no-assignment entry clears the uid but leaves the entry's sender name as it was; any
      // other choice sets both uid and the combo's display text.
      if ( m_zuordnung_combo.GetCurrentFlag() == FLAG_KEINE_ZUORDNUNG )
      {
        selected.SetGerichtOderPerson(ZenlatroUID.NullID());
      }
      else
      {
        selected.SetGerichtOderPerson(m_zuordnung_combo.GetCurrentInfo().GetZenlatroUID());
        selected.SetAbsenderName(m_zuordnung_combo.GetCurrentItemText());
      }
      Repaint();
    }
  }

  /**
   * Picks the editor layout from the doctype: 146 gets a locked document layout, 195 the meta
   * layout, 140 the attachment layout with arrow checks, and every other value the editable
   * document layout.
   */
  private void BearbeitungsfeldAnpassen()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    if (selected == null)
    {
      return;
    }

    if ( selected.GetDoctype() == 146)
    {
      BeaNachrichtSchalten(selected);
    }
    else if ( selected.GetDoctype() == 195)
    {
      MetadatenSchalten(selected);
    }
    else if ( selected.GetDoctype() == 140)
    {
      AnlagenSchalten(selected);
      OnAnlagenPfeilCheck();
    }
    else
    {
      DokumentSchalten(selected);
    }
  }

  private void AnlagenSchalten(PostImportParam selected)
  {
    AnlagenSchalten();
    EnableRadioAndBezeichnung(true);
    m_bezeichnung_edit.SetText(selected.GetImportBezeichnung());
  }
  
  private void OnAnlagenPfeilCheck()
  {
    // Arrows stay disabled for entries that are not attachments, because GetSelectedAnlage returns
    // null for them.
    PostImportParam selected = GetSelectedAnlage();
    m_pfeil_up.SetEnabled(AnlageCanUp(selected));
    m_pfeil_down.SetEnabled(AnlageCanDown(selected));
  }
  
  /**
   * Down is possible when a non-meta entry follows; in [N, A, B, M] with A selected the next
   * position is 2, while an attachment followed only by meta entries yields -1.
   */
  private boolean AnlageCanDown(PostImportParam selected)
  {
    if(selected == null )
      return false;

    List<PostImportParam> current_list = m_beaSortList.GetObjectList();
    int next_valid_anlage_pos = GetNextValidAnlagePos(selected, current_list);

    return next_valid_anlage_pos > 0;
  }

  /**
   * Stable split: content entries keep their order and meta entries follow in theirs, so [N, M1,
   * A, M2] becomes [N, A, M1, M2]. The list is replaced and the selection restored only when the
   * order actually changed.
   */
  private void SortList()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    List<PostImportParam> origin_list = m_beaSortList.GetObjectList();
    
    List<PostImportParam> content_list = new LinkedList<>();
    List<PostImportParam> meta_list = new LinkedList<>();

    for(PostImportParam param : origin_list )
    {
      if(param.IsMeta() )
      {
        meta_list.add(param);
      }
      else
        content_list.add(param);
    }
    
    content_list.addAll(meta_list);
    
    if(!ListHelper.IsEqual(content_list, origin_list) )
    {
      m_beaSortList.SetObjectList(content_list);
      m_beaSortList.SetSelectedObject(selected);
    }
  }

  /**
   * Returns the index of the first non-null, non-meta entry after the selected one, attachment or
   * not, or -1; meta entries are never a target, so moving down never puts an attachment into the
   * meta group.
   */
  private int GetNextValidAnlagePos(PostImportParam selected, List<PostImportParam> current_list)
  {
    int index_of = current_list.indexOf(selected);
    for( int next_index = index_of+1 ; next_index < current_list.size(); next_index++ )
    {
      PostImportParam next_param = current_list.get(next_index);
      if( next_param != null )
      {
        if( next_param.IsAnlage() )
          return next_index;
        if( !next_param.IsMeta())
          return next_index;
      }
    }

    return -1;
  }

  private boolean AnlageCanUp(PostImportParam selected)
  {
    if(selected == null )
      return false;

    List<PostImportParam> current_list = m_beaSortList.GetObjectList();
    int next_valid_pos = GetPrevValidAnlagePos(current_list, selected);

    return next_valid_pos >= 0;
  }

  /**
   * Walks upward from the entry above the selected one and stops before index 0, so the first
   * entry is never passed. A directly preceding attachment yields its own index. Otherwise the
   * result is the position below the first earlier attachment or non-meta entry that is not the
   * direct neighbour. Example: in [N, D, E, A] with A at 3, E at 2 is skipped as neighbour, D at 1
   * gives 2, and A ends up in [N, D, A, E].
   */
  private int GetPrevValidAnlagePos(List<PostImportParam> current_list, PostImportParam selected)
  {
    int index_of = current_list.indexOf(selected);
    for( int next_index = index_of-1 ; next_index > 0; next_index-- )
    {
      PostImportParam next_param = current_list.get(next_index);
      if(next_param.IsAnlage() )
      {
        if(next_index == (index_of-1) )
          return next_index;

        return next_index+1;
      }

      if( !next_param.IsMeta() && next_index != (index_of-1) )
      {
        return next_index+1;
      }
    }

    return -1;
  }

  public void OnAnlageUp()
  {
    PostImportParam selected = GetSelectedAnlage();
    if( selected == null )
      return;

    List<PostImportParam> current_list = m_beaSortList.GetObjectList();
    
    int next_valid_pos = GetPrevValidAnlagePos(current_list, selected);

    // The target index lies below the selected entry's index, so removing the entry first does not
    // shift it.
    current_list.remove(selected);
    current_list.add(next_valid_pos, selected);
    
    m_beaSortList.SetObjectList(current_list);
    m_beaSortList.SetSelectedObject(selected);
    // Saves and reloads the moved entry's settings and refreshes preview and editor for its new
    // position.
    OnSelectionChanged();
  }


  private PostImportParam GetSelectedAnlage()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();

    if(selected == null )
      return null;

    return selected.IsAnlage() ? selected : null;
  }

  public void OnAnlageDown()
  {
    PostImportParam selected = GetSelectedAnlage();
    if( selected== null )
      return;

    List<PostImportParam> current_list = m_beaSortList.GetObjectList();

    int current_pos = current_list.indexOf(selected);
    int next_valid_pos = GetNextValidAnlagePos(selected, current_list);

    // Removing at current_pos shifts later entries up by one, so inserting at the next content
    // entry's old index puts the attachment right after it: [N, A, B, M] becomes [N, B, A, M].
    current_list.remove(current_pos);
    current_list.add(next_valid_pos, selected);

    m_beaSortList.SetObjectList(current_list);
    m_beaSortList.SetSelectedObject(selected);
    OnSelectionChanged();
  }
  
  /**
   * Locks radio, name, date, assignment and type combo, while the entry's type, name and
   * assignment are still shown.
   */
  private void BeaNachrichtSchalten(PostImportParam selected)
  {
    DokSchalten();
    EnableRadioAndBezeichnung(false);

    m_doc_typ_combo.SetCurrentFlag(selected.GetDoctype());
    m_doc_typ_combo.SetEnabled(false);
    m_bezeichnung_edit.SetText(selected.GetImportBezeichnung());

    SetZuordnung(selected);
  }

  /**
   * Falls back to the no-assignment entry when the sender is not among the objects in the combo.
   */
  private void SetZuordnung(PostImportParam selected)
  {
    IObjectInfo absender = selected.GetAbsender();
    if (m_zuordnung_combo.ContainsObject(absender))
    {
      m_zuordnung_combo.SetCurrentObject(selected.GetAbsender());
    }
    else
    {
      m_zuordnung_combo.SetCurrentFlag(FLAG_KEINE_ZUORDNUNG);
    }
  }

  /**
   * Shared lock for the type radios and the name, date and assignment fields.
   */
  private void EnableRadioAndBezeichnung(boolean enabled)
  {
    m_typ_radio.SetEnabled(enabled);
    m_bezeichnung_edit.SetEnabled(enabled);
    m_datum_edit.SetEnabled(enabled);
    m_zuordnung_combo.SetEnabled(enabled);
  }

  private void MetadatenSchalten(PostImportParam selected)
  {
    MetaSchalten();
    EnableRadioAndBezeichnung(true);
    
    m_bezeichnung_edit.SetText(selected.GetImportBezeichnung());
  }

  private void DokumentSchalten(PostImportParam selected)
  {
    DokSchalten();
    EnableRadioAndBezeichnung(true);
    
    m_doc_typ_combo.SetCurrentFlag(selected.GetDoctype());
    m_doc_typ_combo.SetEnabled(true);
    m_bezeichnung_edit.SetText(selected.GetImportBezeichnung());
    m_datum_edit.SetDate(selected.GetDate());

    SetZuordnung(selected);
  }

  private void VorschauAnpassen()
  {
    PostImportParam selected = m_beaSortList.GetSelectedObject();
    // Passes the selected entry, which may be null, to the preview window.
    VorschauWindow.SetVorschau(selected);
  }

  public void SetAkte(IObjectInfo akte)
  {
    // Both controls are cleared here because InitAkte returns early for a null file, leaving them
    // empty then.
    m_zuordnung_combo.Clear();
    m_dto_todo_list.ClearObjectSet();
    
    m_akte = akte;
    InitAkte();  
  }
  
  /**
   * Zuordnungs-Combobox belegen
   */
  void InitAkte()
  {
    // Runs before the null check; the flag then selects the no-assignment entry that
    // InitAkteBeteiligung adds first, and with a null file the combo stays empty.
    InitAkteBeteiligung();
    m_zuordnung_combo.SetCurrentFlag(FLAG_KEINE_ZUORDNUNG);
    
    if(m_akte == null )
      return;
    
    SetUnterordnerCombo(m_akte);
    m_markierung_combo.SetCurrentFlag(0L);
    // Saved per-entry settings are dropped so those of another file do not carry over.
    m_post_import_map.clear();

    ReadVorhandeneDTOs();
    
    // The existing-items tab is enabled only when the file has at least one such item.
    m_proptab_panel.SetTabPageEnabled(fm_VorhandenePanel, m_vorhandene_uid_list.size()>0);
  }

  private void ReadVorhandeneDTOs()
  {
    // A reload queued by a callback may run after the file was set to null; there is nothing to
    // read then.
    if(m_akte == null )
      return;
    
    m_vorhandene_uid_list.clear();
    // Collects the uids of five object kinds of the file in this order; the combined list feeds
    // both the existing-items list and the callback checks.
    m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6502));
    m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6505));
    m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6504));
    m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6501));
    m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6507));
    
    List<ObjectDTO> vorhandene_dto_list = ObjectInfoHelper.GetDTOList(m_vorhandene_uid_list);
    m_dto_vorhandene_list.SetObjectList(vorhandene_dto_list);
  }

  void InitAkteBeteiligung()
  {
    if(m_akte == null )
      return;
    
    List<IObjectInfo> person_list = m_akte.GetObjectInfoList(6510);
    List<IObjectInfo> verfahren_list = m_akte.GetObjectInfoList(9666);
    
    m_zuordnung_combo.Clear();
    // The no-assignment entry comes first, then the file's persons and proceedings.
    m_zuordnung_combo.AppendFlag(FLAG_KEINE_ZUORDNUNG, HTML_KEINE_ZUORDNUNG);
    m_zuordnung_combo.AppendObjectList(person_list);
    m_zuordnung_combo.AppendObjectList(verfahren_list);
    m_zuordnung_combo.SetTextFlag(6201);
  }

  public void InitFarbcodeCombo()
  {
    // Adds each color code from FarbCodeHelper with its icon at PI_16 size, then relabels the
    // entry with flag 0, which is ImportPropParam's default color, as no marking.
    List<FarbCodeParam.FarbCode> farbcode_list = FarbCodeHelper.GetFarbCodeList();

    m_markierung_combo.Clear();
    for (FarbCodeParam.FarbCode farbCode : farbcode_list)
    {
      m_markierung_combo.AppendFlag(farbCode.GetFarbCode(), farbCode.GetText(),
          DocumentVerwaltungCore.GetFarbIcon(farbCode.GetFarbCode()).SetPresentationSize(SwingSizeHelper.PI_16));
    }

    m_markierung_combo.SetLength(11);
    
    m_markierung_combo.SetTextForFlag(0L, HTML_KEINE_MARKIERUNG, DocumentVerwaltungCore.GetFarbIcon(-12).SetPresentationSize(SwingSizeHelper.PI_16));
  }

  void Repaint()
  {
    m_beaSortList.GetComponent().repaint();
  }

  public void ReadPoststück(PoststueckInfo poststückinfo)
  {
    // Saves the controls for the current entry first so its latest edits are included; every entry
    // then gets its saved settings, or defaults.
    ReadPropParam();
    
    for(PostImportParam param : m_beaSortList.GetObjectList())
    {
      ImportPropParam prop = GetImportMap(param);
      SetImportProp(param, prop);
    }

    // The meta flag is the inverse of the discard check box.
    poststückinfo.SetMetaÜbernehmen( !m_meta_verwerfen_check.IsChecked() );
    List<PostImportParam> inhalt_list = ListHelper.CopyList(m_beaSortList.GetObjectList());
    // The first entry is left out of the attachment list passed back, so the sort list must hold
    // at least one entry here.
    inhalt_list.remove(0);
    poststückinfo.SetPosteingangAnhangList( inhalt_list );
  }

  private void SetImportProp(PostImportParam param, ImportPropParam prop)
  {
    param.SetOrdnerName(prop.m_ordner);
    param.SetFarbCode(prop.m_color_code);
    param.SetTodoList(prop.m_todo_list);
  }

  /**
   * Offers no folder plus the file's folder names, leaving out any name containing '#'; the names
   * are filtered in a copied list, so the file's own list is left unchanged.
   */
  public void SetUnterordnerCombo(IObjectInfo akteinfo)
  {
    m_unterorder_combo.Clear();
    m_unterorder_combo.SetEditable(false);
    m_unterorder_combo.AppendFlag(FLAG_KEIN_ORDNER, HTML_KEIN_ORDNER);

    if(akteinfo != null )
    {
      List<String> akten_ordner_list = new LinkedList<>(akteinfo.GetDatenStringList(9763));

      Iterator<String> ordner_it = akten_ordner_list.iterator();
      while(ordner_it.hasNext() )
      {
        String ordner = ordner_it.next();
        if( ordner.contains("#") )
        {
          ordner_it.remove();
        }
      }

      m_unterorder_combo.AppendStringList(akten_ordner_list);
    }

    m_unterorder_combo.SetCurrentFlag(FLAG_KEIN_ORDNER);
  }

  public void OnUnterordnerButtonClicked()
  {
    String neuer_ordner_name = TextEingabeDialog.GetEingabe("Neuen Ordner hinzufügen",
        HINWEIS_NEUER_ORDNER,
        "Ordnername", "");

    // An empty input changes nothing; a new name gets flag 0, so GetUnterordner treats it as a
    // folder, and it is written at once to the postal item.
    if( !neuer_ordner_name.isEmpty())
    {
      m_unterorder_combo.AppendFlag(0L, neuer_ordner_name);
      m_unterorder_combo.SetCurrentItemText(neuer_ordner_name);
      m_poststück.SetParam(BEA_IMPORT_UNTERORDNER, neuer_ordner_name);
    }
  }

  public void OnUnterordnerActivated()
  {
    if( m_unterorder_combo.GetCurrentFlag() != FLAG_KEIN_ORDNER )
    {
      String neuer_ordner_name = m_unterorder_combo.GetCurrentItemText();
      m_poststück.SetParam(BEA_IMPORT_UNTERORDNER, neuer_ordner_name);
    }
    else
    {
      m_poststück.SetParam(BEA_IMPORT_UNTERORDNER, "");
    }
  }
  
  public void OnFarbeChanged()
  {
    // The color is stored on the postal item at once; the per-entry copy is saved by ReadPropParam
    // on the next selection change or at ReadPoststück.
    int color_code = (int)m_markierung_combo.GetCurrentFlag();
    m_poststück.SetParamZahl(BEA_IMPORT_FARBCODE, color_code);
  }

  private String GetUnterordner()
  {
    if(m_unterorder_combo.GetCurrentFlag() == FLAG_KEIN_ORDNER )
      return "";

    return m_unterorder_combo.GetCurrentItemText();
  }


  /**
   * Puts the controls to defaults; a folder name the combo does not hold falls back to the
   * no-folder entry.
   */
  private void EmptyImportParam()
  {
    ImportPropParam importPropParam = new ImportPropParam();
    m_markierung_combo.SetCurrentFlag(importPropParam.m_color_code);
    if( !m_unterorder_combo.SetCurrentItemText(importPropParam.m_ordner) )
      m_unterorder_combo.SetCurrentFlag(FLAG_KEIN_ORDNER);
    m_dto_todo_list.SetObjectList(importPropParam.m_todo_list);
  }
  private void WriteImportParam()
  {
    // Loads the saved settings of m_current_selection, or defaults when none were saved, using the
    // same folder fallback as EmptyImportParam.
    ImportPropParam importPropParam = GetImportMap(m_current_selection);
    
    m_markierung_combo.SetCurrentFlag(importPropParam.m_color_code);
    if( !m_unterorder_combo.SetCurrentItemText(importPropParam.m_ordner) )
      m_unterorder_combo.SetCurrentFlag(FLAG_KEIN_ORDNER);
    m_dto_todo_list.SetObjectList(importPropParam.m_todo_list);
  }

  /**
   * A default result is not put into the map; only ReadPropParam stores entries.
   */
  private ImportPropParam GetImportMap(PostImportParam importParam)
  {
    if( m_post_import_map.containsKey(importParam) )
    {
      return m_post_import_map.get(importParam);
    }

    return new ImportPropParam();
  }

  /**
   * Stores a snapshot of the controls under m_current_selection, replacing any earlier one;
   * nothing happens before the first selection. Meta and attachment entries have their old value
   * removed first, and the put replaces it in either case.
   */
  private void ReadPropParam()
  {
    PostImportParam param = m_current_selection;
    if(param == null )
      return;
    if( param.IsMeta() || param.IsAnlage() )
    {
      m_post_import_map.remove(param);
    }
    m_post_import_map.put(param, GetCurrentImportParam());
  }

  private ImportPropParam GetCurrentImportParam()
  {
    ImportPropParam importPropParam = new ImportPropParam();
    
    importPropParam.m_color_code = (int)m_markierung_combo.GetCurrentFlag();
    // The folder name is empty when the no-folder entry is selected.
    importPropParam.m_ordner = GetUnterordner();
    importPropParam.m_todo_list = ListHelper.CopyList(m_dto_todo_list.GetObjectList());
    return importPropParam;
  }

  /**
   * Per-entry settings; the default color 0 matches the entry InitFarbcodeCombo labels as no
   * marking.
   */
  class ImportPropParam
  {
    List<ObjectDTO> m_todo_list = new LinkedList<>();
    String m_ordner = "";
    int m_color_code = 0;
  }

  private void OnEditClicked()
  {
    ObjectDTO dto = m_dto_todo_list.GetSelectedObject();
    if( TodoHelper.EditDto(dto) )
    {
      m_dto_todo_list.GetComponent().repaint();
    }
  }

  private void OnMinusClicked()
  {
    ObjectDTO dto = m_dto_todo_list.GetSelectedObject();
    if(dto != null)
    {
      m_dto_todo_list.RemoveObject(dto);
    }
  }

  /**
   * Termin, Frist and Wiedervorlage are offered only when the client manager's class rule check
   * with 110 passes for their class; Aufgabe and Vermerk are always offered. Each choice creates a
   * DTO for the file and adds it to the to-do list control.
   */
  private void OnPlusClicked()
  {
    ListCallPopup list_popup = new ListCallPopup("Weitere Aktion hinzufügen")
      .SetCloseCall(()-> PopHelper.OnPopupClosed())
      .SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);
    
    if(Network.GetClientManager().CheckClassRule(QPtTermin.class, 110))
      list_popup.AddItem("Neuer Termin", "Trägt einen Termin für das Dokument ein", ()-> OnNeuerTermin());
    
    if(Network.GetClientManager().CheckClassRule(QPtFrist.class, 110))
      list_popup.AddItem("Neue Frist", "Trägt eine Frist für das Dokument ein", ()-> OnNeueFrist());

    list_popup.AddItem("Neue Aufgabe", "Erstellt eine neue Aufgabe für das Dokument", ()-> OnNeueAufgabe());

    if(Network.GetClientManager().CheckClassRule(QPtWV.class, 110))
      list_popup.AddItem("Neue Wiedervorlage", "Legt eine Wiedervorlage für das Dokument an", ()-> OnNeueWV());

    list_popup.AddItem("Neuer Vermerk", "Erstellt einen neuen Vermerk für das Dokument", ()-> OnNeuerVermerk());

    // The popup is handed to PopHelper, and both close paths report back to
    // PopHelper.OnPopupClosed.
    PopHelper.SetPopup(new MessagePopup(m_dto_plus_button.GetComponent(), list_popup, MessagePopup.Modus.PfeilLinks)
      .SetLocation(SwingSizeHelper.PI_6, SwingSizeHelper.PI_6)
      .SetRound(16.0f, 16)
      .SetCloseButton(false)
      .ConnectClose(()-> PopHelper.OnPopupClosed())
      .Show());
  }

  private void OnMetaButton()
  {
    new BeaMetaDialog().Exec();
  }

  private ZenlatroUID GetNextTempUID()
  {
    // The second part is always -123L, so temporary uids differ only in the decreasing first part.
    m_dummy_uid--;
    return new ZenlatroUID(m_dummy_uid, -123L);
  }


  private void OnNeueWV()
  {
    WvDTO wv_dto = TodoHelper.GetNewWv(m_akte);
    if(wv_dto!=null)
    {
      wv_dto.m_zenlatro_uid = GetNextTempUID();
      m_dto_todo_list.AddObject(wv_dto);
    }
  }

  private void OnNeueAufgabe()
  {
    AufgabeDTO aufgabe_dto = TodoHelper.GetNewAufgabe(m_akte);
    if(aufgabe_dto!=null)
    {
      aufgabe_dto.m_zenlatro_uid = GetNextTempUID();
      m_dto_todo_list.AddObject(aufgabe_dto);
    }
  }

  private void OnNeueFrist()
  {
    FristDTO frist_dto = TodoHelper.GetNewFrist(m_akte);
    if(frist_dto!=null)
    {
      frist_dto.m_zenlatro_uid = GetNextTempUID();
      m_dto_todo_list.AddObject(frist_dto);
    }
  }

  private void OnNeuerVermerk()
  {
    VermerkDTO vermerk_dto = TodoHelper.GetNeuenVermerk(m_akte);
    if(vermerk_dto!=null)
    {
      vermerk_dto.m_zenlatro_uid = GetNextTempUID();
      m_dto_todo_list.AddObject(vermerk_dto);
    }
  }

  private void OnNeuerTermin()
  {
    TerminDTO termin_dto = TodoHelper.GetNewTermin(m_akte);
    if(termin_dto!=null)
    {
      termin_dto.m_zenlatro_uid = GetNextTempUID();
      m_dto_todo_list.AddObject(termin_dto);
    }
  }

  /**
   * Non-null while registered; ConnectCallback does nothing a second time, and DisconnectCallback
   * clears it so a later connect registers anew.
   */
  CallbackAdapter m_callback_adaper = null;
  public void ConnectCallback()
  {
    if(m_callback_adaper != null )
      return;

    m_callback_adaper = new CallbackAdapter()
    {
      @Override
      public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
      {
        // Only changes that touch a listed existing item reload the list; invokeLater runs the
        // reload on the Swing event thread whatever thread delivers the callback.
        if(ListHelper.ContainsAnyElement(uids,  m_vorhandene_uid_list))
        {
          SwingUtilities.invokeLater(()-> ReadVorhandeneDTOs());
        }
      }

      @Override
      public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids)
      {
        if(ListHelper.ContainsAnyElement(uids,  m_vorhandene_uid_list))
        {
          SwingUtilities.invokeLater(()-> ReadVorhandeneDTOs());
        }
      }
    };

    // State and delete events are watched for the same five to-do classes through one adapter, so
    // a single Disconnect removes both registrations.
    Network.GetClientManager().ConnectObjectStateChanged(m_callback_adaper, QPtTermin.class, QPtWV.class, QPtAufgabe.class, QPtFrist.class, QPtVermerk.class);
    Network.GetClientManager().ConnectObjectDeleted(m_callback_adaper, QPtTermin.class, QPtWV.class, QPtAufgabe.class, QPtFrist.class, QPtVermerk.class);
  }

  public void DisconnectCallback()
  {
    Network.GetClientManager().Disconnect(m_callback_adaper);
    m_callback_adaper = null;
  }
}
