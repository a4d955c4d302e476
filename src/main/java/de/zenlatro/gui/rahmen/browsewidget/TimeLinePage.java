/*
 * Shows the Termin, Frist, Wv, Aufgabe and Vermerk DTOs and the documents of the current content
 * on a timeline, and lets the user narrow what appears. Checkboxes, a date range, a handler combo
 * and a document sub-filter in a popup all feed ReadContent, which gathers DTOs from m_content,
 * filters them and hands the result to the TimeLineController. The free-text filter goes straight
 * to the controller instead. The document sub-filter lives in m_doc_status, which ReadDocStatus
 * fills from the popup checkboxes and SetDocStatus writes back, so it must be refreshed before
 * ReadContent runs. Filter choices are loaded from the view configuration in InitDatabase and
 * saved back in DeinitDatabase.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DTOContentHelper;
import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.TriCheckBoxControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.timeline.TimeLineController;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;
import persistent.dto.ObjectDTO;

public class TimeLinePage extends Ui_TimeLinePage
{
  private static final long serialVersionUID = 1L;
  /**
   * Combo flag for the entry that turns the handler filter off; DtoFiltern skips handler filtering
   * while the combo's current flag equals this value.
   */
  public static final int FLAG_ALLE_BEARBEITER = -123;


  /**
   * Which object kinds are shown, kept as JSON in the view configuration; a fresh instance shows
   * Wv, Termine and Fristen and hides Aufgaben and Vermerke.
   */
  static class DiplayStatus
  {
    boolean Wv = true;
    boolean Termine = true;
    boolean Fristen = true;
    boolean Aufgaben;
    boolean Vermerke;

    /**
     * Returns the defaults both for empty text and for text Gson cannot parse, so a broken saved
     * setting falls back to the defaults instead of stopping the page from loading.
     */
    public static DiplayStatus Get(String text)
    {
      if (StringHelper.IsEmpty(text))
        return new DiplayStatus();
      try
      {
        return GsonHelper.GetGsonObject(text, DiplayStatus.class);
      } catch (Exception e)
      {
        return new DiplayStatus();
      }
    }

    public String GetString()
    {
      return GsonHelper.GetGsonString(this);
    }
  }

  /**
   * Document sub-filter in three groups: type (Schriftsatz, Schreiben, Mail, TypSonst), direction
   * (Eingehend, Ausgehend, Intern) and party (Mandant, Gegner, Gericht, DokSonst). All flags start
   * false, and ReadContent treats the all-true and all-false states as special cases.
   */
  static class DocStatus
  {
    boolean Schriftsatz;
    boolean Schreiben;
    boolean Mail;
    boolean TypSonst;
    boolean Eingehend;
    boolean Ausgehend;
    boolean Intern;
    boolean Mandant;
    boolean Gegner;
    boolean Gericht;
    boolean DokSonst;

    /**
     * True when all eleven flags agree, either all set or all cleared; the master document
     * checkbox then shows a plain state instead of its third state.
     */
    public boolean IsIdentisch()
    {
      return IsOn() || IsOff();
    }

    public boolean IsOn()
    {
      return Schriftsatz && Schreiben && Mail && TypSonst && Eingehend && Ausgehend && Intern && Mandant && Gegner && Gericht && DokSonst;
    }

    public boolean IsOff()
    {
      return !Schriftsatz && !Schreiben && !Mail && !TypSonst && !Eingehend && !Ausgehend && !Intern && !Mandant && !Gegner && !Gericht && !DokSonst;
    }

    public void SetChecked(boolean check)
    {
      Schriftsatz = check;
      Schreiben = check;
      Mail = check;
      TypSonst = check;
      Eingehend = check;
      Ausgehend = check;
      Intern = check;
      Mandant = check;
      Gegner = check;
      Gericht = check;
      DokSonst = check;
    }

    public String GetString()
    {
      return GsonHelper.GetGsonString(this);
    }

    /**
     * Same fallback as DiplayStatus.Get, except that empty or unparsable text yields every flag
     * false, and ReadContent then adds no documents until the user changes the sub-filter.
     */
    public static DocStatus Get(String text)
    {
      if (StringHelper.IsEmpty(text))
        return new DocStatus();
      try
      {
        return GsonHelper.GetGsonObject(text, DocStatus.class);
      } catch (Exception e)
      {
        return new DocStatus();
      }
    }
  }

  /**
   * The open document filter popup, or null; OnPopupDocument uses it to allow only one popup at a
   * time, and OnPopupClosed resets it.
   */
  private MessagePopup m_message_popup = null;

  TextEditControl m_filterEdit = new TextEditControl(fm_FilterEdit);
  ZeitraumControl m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);
  /**
   * Last state read from the document sub-checkboxes; ReadContent and DocStatusFiltern filter by
   * this copy, not by the checkboxes themselves.
   */
  DocStatus m_doc_status = new DocStatus();

  XDatumControl m_von_datum = new XDatumControl(fm_VonDatumCombo);
  XDatumControl m_bis_datum = new XDatumControl(fm_BisDatumCombo);

  CheckBoxControl m_terminCheck = new CheckBoxControl(fm_TerminCheck);
  CheckBoxControl m_fristCheck = new CheckBoxControl(fm_FristCheck);
  CheckBoxControl m_wvCheck = new CheckBoxControl(fm_WvCheck);
  CheckBoxControl m_aufgabeCheck = new CheckBoxControl(fm_AufgabeCheck);
  CheckBoxControl m_vermerkCheck = new CheckBoxControl(fm_VermerkCheck);
  TriCheckBoxControl m_documentCheck = new TriCheckBoxControl(fm_DocumentCheck);
  CheckBoxControl m_nurHinweisCheck = new CheckBoxControl(fm_NurHinweisCheck);
  ButtonControl m_documentButton = new ButtonControl(fm_DocumentButton);

  ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);


  TimeLineController m_timeline_control = null;

  ComponentControl<JComponent> m_doc_popup = new ComponentControl<JComponent>(fm_DocumentPopup);

  CheckBoxControl m_schriftsatz_check = new CheckBoxControl(fm_SchriftsatzCheck);
  CheckBoxControl m_schreiben_check = new CheckBoxControl(fm_SchreibenCheck);
  CheckBoxControl m_mail_check = new CheckBoxControl(fm_MailCheck);
  CheckBoxControl m_sonst_typ_check = new CheckBoxControl(fm_SonstTypCheck);

  CheckBoxControl m_eingang_check = new CheckBoxControl(fm_EingehendCheck);
  CheckBoxControl m_ausgang_check = new CheckBoxControl(fm_AusgehendCheck);
  CheckBoxControl m_intern_check = new CheckBoxControl(fm_InterneCheck);

  CheckBoxControl m_mandant_check = new CheckBoxControl(fm_MandantCheck);
  CheckBoxControl m_gegner_check = new CheckBoxControl(fm_GegnerCheck);
  CheckBoxControl m_gericht_check = new CheckBoxControl(fm_GerichtCheck);
  CheckBoxControl m_sonst_doc_check = new CheckBoxControl(fm_SonstigeCheck);


  public TimeLinePage(BrowseWidget parent)
  {
    super(parent);
    // The controller needs the timeline widget and the content helper from the base class, so it
    // is created after super() and before InitPage, which registers a popup function on it.
    m_timeline_control = new TimeLineController(fm_ZenlatroTimeLine, m_content_helper);
    InitPage();
  }

  private void InitPage()
  {
    // Free-text edits only re-filter inside the timeline controller and do not reload any DTOs.
    m_filterEdit.ConnectTextEdited(this, "OnTimelineFiltern()", 400, 500);

    m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
    m_zeitraumControl.SetAlleZeiten();

    // Both date controls start deleted and show "Alle"; while both stay undefined, IsZeitraumAlle
    // is true and DtoFiltern skips date filtering.
    m_von_datum.SetDeletable();
    m_bis_datum.SetDeletable();
    m_von_datum.SetDeleteText("Alle");
    m_bis_datum.SetDeleteText("Alle");
    m_von_datum.Delete();
    m_bis_datum.Delete();

    m_von_datum.ConnectDatumChanged(this, "ReadContent()");
    m_bis_datum.ConnectDatumChanged(this, "ReadContent()");

    m_bearbeiterCombo.ConnectActivated(() -> OnBearbeiterChanged());

    m_terminCheck.ConnectChecked(this, "ReadContent()");
    m_fristCheck.ConnectChecked(this, "ReadContent()");
    m_wvCheck.ConnectChecked(this, "ReadContent()");
    m_aufgabeCheck.ConnectChecked(this, "ReadContent()");
    m_vermerkCheck.ConnectChecked(this, "ReadContent()");
    // The master document checkbox first pushes its state to all sub-checkboxes, while the other
    // kind checkboxes reload directly.
    m_documentCheck.ConnectChecked(this, "OnCheckDocument()");
    m_nurHinweisCheck.ConnectChecked(this, "ReadContent()");

    m_timeline_control.SetPopupFunction(uid -> GetPopup(uid));

    m_documentButton.ConnectClicked(this, "OnPopupDocument()");

    m_schriftsatz_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_schreiben_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_mail_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_sonst_typ_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_eingang_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_ausgang_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_intern_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_mandant_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_gegner_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_gericht_check.ConnectChecked(this, "OnTeilCheckDocument()");
    m_sonst_doc_check.ConnectChecked(this, "OnTeilCheckDocument()");


    // Registers the DTO, callback and UID notifications, which all end in OnUpdateDTO.
    ConnectUpdateDTO();
    ConnectCallbackDTO();
    ConnectCallbackUIDs();
  }

  /**
   * Browse updates trigger no reload here; only DTO updates and callbacks do.
   */
  @Override
  protected void OnUpdateBrowse()
  {
  }

  /**
   * Reloads through OnActivate only while IsReadContentValidAndActive reports true, so changes
   * that arrive while the page is inactive do nothing.
   */
  @Override
  protected void OnUpdateDTO()
  {
    if (IsReadContentValidAndActive())
      OnActivate();
  }

  @Override
  protected void OnCallbackDTO()
  {
    OnUpdateDTO();
  }

  @Override
  protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
  {
    OnUpdateDTO();
  }

  /**
   * Lock callbacks leave the timeline unchanged.
   */
  @Override
  protected void OnCallbackLocks(Collection<ObjectDTO> uids)
  {
  }

  /**
   * Supplies the popup component for a timeline entry: the component PopHelper builds for the DTO,
   * or a label naming the DTO's class when PopHelper returns null.
   */
  private JComponent GetPopup(ZenlatroUID uid)
  {
    ObjectDTO dto = m_content.GetDTO(uid);
    JComponent popup = PopHelper.GetPopup(dto);
    return (popup != null) ? popup : new JLabel("nicht implementiert: " + dto.getClass().getSimpleName());
  }

  /**
   * Sets all eleven sub-checkboxes to the master's state and then copies them into m_doc_status
   * before reloading; without ReadDocStatus, ReadContent would still filter by the old status.
   */
  public void OnCheckDocument()
  {
    boolean checked = m_documentCheck.IsChecked();
    m_schriftsatz_check.SetChecked(checked);
    m_schreiben_check.SetChecked(checked);
    m_mail_check.SetChecked(checked);
    m_sonst_typ_check.SetChecked(checked);

    m_ausgang_check.SetChecked(checked);
    m_eingang_check.SetChecked(checked);
    m_intern_check.SetChecked(checked);

    m_mandant_check.SetChecked(checked);
    m_gegner_check.SetChecked(checked);
    m_gericht_check.SetChecked(checked);
    m_sonst_doc_check.SetChecked(checked);

    ReadDocStatus();
    ReadContent();
  }

  /**
   * After one sub-checkbox changes, the master shows its third state when the flags are mixed.
   * When they all agree, any one of them gives the master's state, and the outgoing checkbox is
   * the one used. Example: with all eleven unchecked, IsIdentisch is true and Ausgehend is false,
   * so the master becomes unchecked.
   */
  public void OnTeilCheckDocument()
  {
    ReadDocStatus();
    if (!m_doc_status.IsIdentisch())
    {
      m_documentCheck.SetTriState();
    }
    else
    {
      m_documentCheck.SetChecked(m_ausgang_check.IsChecked());
    }
    ReadContent();
  }

  private void ReadDocStatus()
  {
    m_doc_status.Schriftsatz = m_schriftsatz_check.IsChecked();
    m_doc_status.Schreiben = m_schreiben_check.IsChecked();
    m_doc_status.Mail = m_mail_check.IsChecked();
    m_doc_status.TypSonst = m_sonst_typ_check.IsChecked();

    m_doc_status.Ausgehend = m_ausgang_check.IsChecked();
    m_doc_status.Eingehend = m_eingang_check.IsChecked();
    m_doc_status.Intern = m_intern_check.IsChecked();

    m_doc_status.Mandant = m_mandant_check.IsChecked();
    m_doc_status.Gegner = m_gegner_check.IsChecked();
    m_doc_status.Gericht = m_gericht_check.IsChecked();
    m_doc_status.DokSonst = m_sonst_doc_check.IsChecked();
  }

  /**
   * Inverse of ReadDocStatus, used after loading the configuration; it applies the same
   * master-checkbox rule as OnTeilCheckDocument.
   */
  private void SetDocStatus()
  {
    m_schriftsatz_check.SetChecked(m_doc_status.Schriftsatz);
    m_schreiben_check.SetChecked(m_doc_status.Schreiben);
    m_mail_check.SetChecked(m_doc_status.Mail);
    m_sonst_typ_check.SetChecked(m_doc_status.TypSonst);

    m_ausgang_check.SetChecked(m_doc_status.Ausgehend);
    m_eingang_check.SetChecked(m_doc_status.Eingehend);
    m_intern_check.SetChecked(m_doc_status.Intern);

    m_mandant_check.SetChecked(m_doc_status.Mandant);
    m_gegner_check.SetChecked(m_doc_status.Gegner);
    m_gericht_check.SetChecked(m_doc_status.Gericht);
    m_sonst_doc_check.SetChecked(m_doc_status.DokSonst);

    if (!m_doc_status.IsIdentisch())
    {
      m_documentCheck.SetTriState();
    }
    else
    {
      m_documentCheck.SetChecked(m_ausgang_check.IsChecked());
    }
  }

  /**
   * Opens the sub-filter popup at the button with its arrow on the left, an x offset of
   * -SwingSizeHelper.PI_3 and a y offset of half the button height. The guard keeps a second click
   * from opening another popup while one is shown.
   */
  public void OnPopupDocument()
  {
    if (m_message_popup != null)
    {
      return;
    }

    m_message_popup = new MessagePopup(m_documentButton.GetComponent(),
        m_doc_popup.GetComponent(), MessagePopup.Modus.PfeilLinks).SetLocation(-SwingSizeHelper.PI_3,
        m_documentButton.GetComponent().getHeight() / 2).SetRound(9.0F, 9).ConnectClose(() -> OnPopupClosed()).Show();
  }

  private void OnPopupClosed()
  {
    m_message_popup = null;
  }

  /**
   * Copies the chosen range into the two date controls, whose dates DtoFiltern then uses, and
   * reloads.
   */
  public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum)
  {
    m_von_datum.SetDate(zeitraum.get_von());
    m_bis_datum.SetDate(zeitraum.get_bis());
    ReadContent();
  }

  public void OnBearbeiterChanged()
  {
    ReadContent();
  }

  /**
   * Narrows the list in up to three steps in this order: FilternHinweise when m_nurHinweisCheck is
   * set, the selected handler, then the date range. Each step replaces dto_list with the helper's
   * result.
   */
  private List<ObjectDTO> DtoFiltern(List<ObjectDTO> dto_list)
  {
    if (m_nurHinweisCheck.IsChecked())
      dto_list = DTOContentHelper.FilternHinweise(dto_list);

    if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER)
    {
      ZenlatroUID bearbeiter_uid = m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID();
      dto_list = DTOContentHelper.FilternBearbeiter(dto_list, bearbeiter_uid);
    }
    if (!IsZeitraumAlle())
    {
      dto_list = DTOContentHelper.FilterZeitraum(dto_list, m_von_datum.GetMyDate(), m_bis_datum.GetMyDate());
    }
    return dto_list;
  }

  /**
   * The range counts as unlimited only when both ends are undefined; with just one date set,
   * FilterZeitraum still runs and receives the other end as it stands.
   */
  private boolean IsZeitraumAlle()
  {
    return m_von_datum.IsUndefined() && m_bis_datum.IsUndefined();
  }

  public void OnTimelineFiltern()
  {
    m_timeline_control.SetFilter(m_filterEdit.GetText());
  }

  /**
   * On the event dispatch thread the reload moves to the thread pool, so collecting and filtering
   * DTOs does not block the UI; on any other thread it runs in place.
   */
  @Override
  protected void OnActivate()
  {
    if (GetBrowse() == null)
      return;

    if (!ReadContentIfValid())
      return;

    if (SwingUtilities.isEventDispatchThread())
    {
      ZenlatroThreadPoolHelper.AddTask(() -> ReadContent());
    }
    else
    {
      ReadContent();
    }
  }

  /**
   * Synchronized so that two ReadContent calls on this page, one from the pool and one from a UI
   * event, cannot clear and fill the timeline at the same time. Each kind is added only when its
   * checkbox is set. Documents are added whole when every sub-flag is on, filtered when the flags
   * are mixed, and skipped when all flags are off.
   */
  public synchronized void ReadContent()
  {
    if (!IsReadContentValidAndActive())
      return;

    m_timeline_control.Clear();
    List<ObjectDTO> dto_list = new LinkedList<>();

    if (m_terminCheck.IsChecked())
      dto_list.addAll(m_content.GetTerminDTOs());

    if (m_fristCheck.IsChecked())
      dto_list.addAll(m_content.GetFristDTOs());

    if (m_wvCheck.IsChecked())
      dto_list.addAll(m_content.GetWvDTOs());

    if (m_aufgabeCheck.IsChecked())
      dto_list.addAll(m_content.GetAufgabeDTOs());

    if (m_vermerkCheck.IsChecked())
      dto_list.addAll(m_content.GetVermerkDTOs());

    if (m_doc_status.IsOn())
    {
      dto_list.addAll(m_content.GetDocDTOs());
    }
    else if (!m_doc_status.IsOff())
    {
      dto_list.addAll(DocStatusFiltern(m_content.GetDocDTOs()));
    }

    // The combined list then passes the hint, handler and date filters before it replaces the
    // timeline's content.
    dto_list = DtoFiltern(dto_list);
    m_timeline_control.SetDtoList(dto_list);
  }

  /**
   * Removes items from a new LinkedList that holds the same elements, so the passed list stays
   * unchanged. A document stays only if it survives all three passes: direction, then type, then
   * party. Example: a document with status 30 and type 120 whose person is a Mandant is kept only
   * when Eingehend, Mail and Mandant are all set.
   */
  private Collection<DocumentDTO> DocStatusFiltern(List<DocumentDTO> dtos)
  {
    List<DocumentDTO> filter_list = new LinkedList<>(dtos);

    // Richtung: 10 intern, 30 eingehend, 20/35 ausgehend
    Iterator<DocumentDTO> dto_it = filter_list.iterator();
    while (dto_it.hasNext())
    {
      DocumentDTO dto = dto_it.next();
      // A document with any status other than these four passes this first pass unchanged.
      if (!m_doc_status.Intern && dto.m_status == 10)
      {
        dto_it.remove();
        continue;
      }
      if (!m_doc_status.Eingehend && dto.m_status == 30)
      {
        dto_it.remove();
        continue;
      }

      if (!m_doc_status.Ausgehend && (dto.m_status == 35 || dto.m_status == 20))
        dto_it.remove();
    }

    // Typ: 101 Schreiben, 102 Schriftsatz, 120 Mail
    dto_it = filter_list.iterator();
    while (dto_it.hasNext())
    {
      DocumentDTO dto = dto_it.next();
      // Each of the three known types is judged only by its own flag, and every other type falls
      // under TypSonst.
      if (dto.m_doc_typ == 101)
      {
        if (!m_doc_status.Schreiben)
          dto_it.remove();
        continue;
      }
      if (dto.m_doc_typ == 102)
      {
        if (!m_doc_status.Schriftsatz)
          dto_it.remove();
        continue;
      }
      if (dto.m_doc_typ == 120)
      {
        if (!m_doc_status.Mail)
          dto_it.remove();
        continue;
      }
      if (!m_doc_status.TypSonst)
        dto_it.remove();
    }

    dto_it = filter_list.iterator();
    while (dto_it.hasNext())
    {
      DocumentDTO dto = dto_it.next();

      // The checks run in this order and the first match decides, so a person who is a Mandant is
      // judged by the Mandant flag even if also a Gegner. Documents that match an instance or a
      // court findkey use Gericht, and all the rest use DokSonst.
      if (m_content.IsMandant(dto.m_person_uid))
      {
        if (!m_doc_status.Mandant)
          dto_it.remove();
        continue;
      }
      if (m_content.IsGegner(dto.m_person_uid))
      {
        if (!m_doc_status.Gegner)
          dto_it.remove();
        continue;
      }
      if (m_content.IsInstanz(dto.m_instanz_uid) || m_content.IsGericht(dto.m_findkey))
      {
        if (!m_doc_status.Gericht)
          dto_it.remove();
        continue;
      }
      if (!m_doc_status.DokSonst)
        dto_it.remove();
    }
    return filter_list;
  }

  /**
   * Returns the browse's object info list for the given code when the checkbox is set, otherwise a
   * new empty list; the Get*List methods below follow the same pattern.
   */
  private List<IObjectInfo> GetDocList()
  {
    if (m_documentCheck.IsChecked())
      return GetBrowse().GetObjectInfoList(6506);
    return new LinkedList<>();
  }

  private List<IObjectInfo> GetVermerkList()
  {
    if (m_vermerkCheck.IsChecked())
      return GetBrowse().GetObjectInfoList(6507);
    return new LinkedList<>();
  }

  private List<IObjectInfo> GetAufgabeList()
  {
    if (m_aufgabeCheck.IsChecked())
      return GetBrowse().GetObjectInfoList(6501);
    return new LinkedList<>();
  }

  private List<IObjectInfo> GetWvList()
  {
    if (m_wvCheck.IsChecked())
      return GetBrowse().GetObjectInfoList(6505);

    return new LinkedList<>();
  }

  private List<IObjectInfo> GetFristList()
  {
    if (m_fristCheck.IsChecked())
      return GetBrowse().GetObjectInfoList(6504);
    return new LinkedList<>();
  }

  /**
   * Links found through each Termin are gathered in a separate list and appended after the loop,
   * because adding to termin_list while iterating it would throw ConcurrentModificationException.
   * The passed list is changed in place, and a Termin without a link adds nothing.
   */
  private void ReadTerminLinkList(List<IObjectInfo> termin_list)
  {
    List<IObjectInfo> link_list = new LinkedList<>();
    for (IObjectInfo termin : termin_list)
    {
      IObjectInfo link = termin.GetDatenObject(1924);
      if (link != null)
        link_list.add(link);
    }
    termin_list.addAll(link_list);
  }

  @Override
  public void languageChange()
  {
  }

  /**
   * The "Alle Bearbeiter" flag is appended first and selected, so the handler filter starts off.
   * The saved filter settings are then applied to the checkboxes.
   */
  @Override
  public void InitDatabase()
  {
    m_bearbeiterCombo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle Bearbeiter");
    m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
    m_bearbeiterCombo.SetCurrentFlag(FLAG_ALLE_BEARBEITER);
    ReadTimelineConfig();
  }

  /**
   * The color status goes through a static method on TimeLineController, so it is not tied to this
   * page's controller instance. Display and document status fall back to their defaults when the
   * saved text is empty or invalid.
   */
  private void ReadTimelineConfig()
  {
    String docstatus_string = AnsichtConfig.GetAnsichtConfig().GetTimeLineDocStatus();
    String displaystatus_string = AnsichtConfig.GetAnsichtConfig().GetTimeLineDisplayStatus();
    String colorstatus_string = AnsichtConfig.GetAnsichtConfig().GetTimeLineColorStatus();

    TimeLineController.ColorStatus colorStatus = TimeLineController.ColorStatus.Get(colorstatus_string);
    TimeLineController.SetColorStatus(colorStatus);

    DiplayStatus display_status = DiplayStatus.Get(displaystatus_string);
    m_doc_status = DocStatus.Get(docstatus_string);

    m_wvCheck.SetChecked(display_status.Wv);
    m_terminCheck.SetChecked(display_status.Termine);
    m_fristCheck.SetChecked(display_status.Fristen);
    m_aufgabeCheck.SetChecked(display_status.Aufgaben);
    m_vermerkCheck.SetChecked(display_status.Vermerke);

    SetDocStatus();
    m_timeline_control.SetMaxSize(LocalConfig.GetTimelineMaxSize());
  }

  /**
   * Clears the content and the handler list, then saves the current filter settings.
   */
  @Override
  public void DeinitDatabase()
  {
    ClearContent();
    m_bearbeiterCombo.Clear();
    SaveTimelineConfig();
  }

  /**
   * m_doc_status is saved as last read from the sub-checkboxes, while the display status is
   * rebuilt from the checkboxes at this moment.
   */
  private void SaveTimelineConfig()
  {
    AnsichtConfig.GetAnsichtConfig().SetTimeLineDocStatus(m_doc_status.GetString());

    DiplayStatus diplayStatus = new DiplayStatus();
    diplayStatus.Termine = m_terminCheck.IsChecked();
    diplayStatus.Wv = m_wvCheck.IsChecked();
    diplayStatus.Fristen = m_fristCheck.IsChecked();
    diplayStatus.Aufgaben = m_aufgabeCheck.IsChecked();
    diplayStatus.Vermerke = m_vermerkCheck.IsChecked();
    AnsichtConfig.GetAnsichtConfig().SetTimelineDisplayStatus(diplayStatus.GetString());
    AnsichtConfig.GetAnsichtConfig().SetTimelineColorStatus(TimeLineController.GetColorStatus().GetString());

    LocalConfig.SetTimelineMaxSize(m_timeline_control.GetMaxSize());
  }

  @Override
  public void ClearContent()
  {
    super.ClearContent();
  }

  /**
   * Enabling or disabling the page has no effect on its controls.
   */
  @Override
  protected void SetPageEnabled(boolean enable)
  {

  }

}
