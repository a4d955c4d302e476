/*
 * Swing dialog for creating, editing or viewing a single follow-up entry (Wiedervorlage) attached
 * to a case file, folder or person. Callers configure it either with SetBrowse for a new entry or
 * with SetWvInfo/SetWvDTO for an existing one, then read the result back with GetWvInfo/ReadWvDTO
 * after the dialog is accepted. While the entry is new, choosing a template fills reason, priority
 * and due date from that template. Dialog-local state (done flag and time, postpone count, linked
 * content object) is kept in fields and only written into the DTO by ReadWvDTO.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.FeiertagsHelperDE;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.dto.WvDTO;

public class WvDialog extends Ui_WvDialog
{
  private static final long serialVersionUID=1L;
  /**
   * Confirmation shown by OnErledigen; only Button1 ("Erledigen") marks the entry as done.
   */
  protected static MessageInfo me_wv_erledigen=new MessageInfo(
      "Wiedervorlage erledigen",
      "<p>Möchten Sie die Wiedervorlage erledigen?</p>"
          +"<p>Akten mit erledigten Wiedervorlagen werden im Wiedervorlagesystem nicht mehr berücksichtigt.</p>",
      "Erledigen",
      "Abbruch",Modus.Frage,"Die Wiedervorlage wird erledigt, die Akte wird nicht mehr zur Vorlage markiert.","Der Vorgang wird abgebrochen, die Wiedervorlage wird nicht erledigt.");
  private boolean m_no_link;
  /**
   * Builds the past-date question per call because the message embeds the chosen date; OnEintragen
   * treats only Button1 ("Eintragen") as consent.
   */
  static private MessageInfo me_wv_in_vergangenheit(MyCalendar datum)
  {
    String hinweis= String.format("Das Datum der Wiedervorlage am <font color=red>%s</font> liegt in der Vergangenheit. "
        +"Möchten Sie die Wiedervorlage dennoch eintragen? ",datum.GetDatumLong());
    return new MessageInfo("Vorlage in der Vergangenheit",hinweis,
        "Eintragen",
        "Abbruch",Modus.Frage,"Die Wiedervorlage wird eingetragen, auch wenn das Datum in der Vergangenheit liegt.","Die Wiedervorlage wird nicht eingetragen, der Dialog bleibt für weitere Änderungen geöffnet.");
  }
  ComboControl            m_bearbeiterCombo=new ComboControl(fm_BearbeiterCombo);
  ComboControl            m_wvVorlageCombo=new ComboControl(fm_WvVorlageCombo);
  ComboControl            m_prioritätCombo=new ComboControl(fm_PrioritaetCombo);
  LabelControl            m_notiertVonLabel=new LabelControl(fm_NotiertVonLabel);
  LabelControl            m_verfristetLabel=new LabelControl(fm_VerfristetLabel);
  LabelControl            m_verfristenLabel=new LabelControl(fm_VerfristetLabel);
  LabelControl            m_zuordnungLabel=new LabelControl(fm_ZuordnungLabel);
  LabelControl            m_zuordnungHinweisLabel=new LabelControl(fm_ZuordnungHinweisLabel);
  ButtonControl           m_abbrechenButton=new ButtonControl(fm_AbbrechenButton);
  ButtonControl           m_eintragenButton=new ButtonControl(fm_EintragenButton);
  ButtonControl           m_erledigenButton=new ButtonControl(fm_ErledigenButton);
  ButtonControl           m_druckenButton=new ButtonControl(fm_DruckenButton);
  ButtonControl           m_verfristenButton=new ButtonControl(fm_VerfristenButton);
  ButtonControl           m_wvVorlageNeuButton=new ButtonControl(fm_WvVorlageNeuButton);
  ButtonControl           m_hilfeButton=new ButtonControl(fm_HilfeButton);
  ButtonControl           m_verbindenButton=new ButtonControl(fm_VerbindenButton);
  TextEditControl         m_wvGrundEdit=new TextEditControl(fm_WvGrundEdit);
  MultiLineControl        m_notizText=new MultiLineControl(fm_NotizText);
  LabelControl            m_erledigtLabel=new LabelControl(fm_ErledigtLabel);
  ButtonControl           m_linkLabel=new ButtonControl(fm_LinkLabel);
  ComponentControl        m_linkPanel=new ComponentControl(fm_LinkPanel);
  LabelControl            m_linkHinweisLabel=new LabelControl(fm_LinkHinweisLabel);
  XDatumControl           m_datumControl=new XDatumControl(fm_DatumCombo);
  /**
   * Done state and its timestamp stay local until ReadWvDTO copies them into the DTO;
   * m_erledigt_am is only written to the DTO while m_erledigt is true.
   */
  boolean                 m_erledigt=false;
  MyCalendar              m_erledigt_am=new MyCalendar();
  /**
   * m_verfristet limits the postpone count to one increment per dialog session, while
   * m_anzahlVerfristet carries the stored total loaded by SetWvDTO.
   */
  boolean                 m_verfristet=false;
  /**
   * Stays true for new entries; SetWvDTO clears it, which stops OnVorlageChanged from overwriting
   * the loaded fields with template defaults.
   */
  boolean                 m_neu=true;
  int                     m_anzahlVerfristet=0;
  /**
   * Set by SetWvDTO when a loaded entry is already overdue, so saving it again does not repeat the
   * past-date question.
   */
  boolean                 m_vergangenheit_beibehalten=false;
  IObjectInfo             m_wvInfo=null;
  IObjectInfo             m_browseInfo=null;
  SwingHilfe              m_hilfe=new SwingHilfe();
  private boolean         m_is_currentuser=false;
  IObjectInfo             m_link=null;
  /**
   * Priority labels bound to flags 2, 1 and 0 in the constructor; ReadWvDTO stores the selected
   * flag, not the text.
   */
  static final String     TEXT_PR_HOCH="hoch";
  static final String     TEXT_PR_MITTEL="mittel";
  static final String     TEXT_PR_GERING="gering";
  static final String     TEXT_AM=", am %s";
  static final String     TEXT_VERFRISTET="%s mal";

  public WvDialog()
  {
    SetFrameTitel("Wiedervorlage bearbeiten");
    // Registers the editable widgets with m_eingabeControl, which SetBrowse and SetWvDTO later
    // reset via ResetAllEdit.
    m_eingabeControl.AddEditWidget(fm_BearbeiterCombo);
    m_eingabeControl.AddEditWidget(fm_WvGrundEdit);
    m_eingabeControl.AddEditWidget(fm_WvVorlageCombo);
    m_eingabeControl.AddEditWidget(fm_PrioritaetCombo);
    m_eingabeControl.AddEditWidget(fm_DatumCombo);
    m_bearbeiterCombo.SetTextFlag(17622);
    m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
    m_wvVorlageCombo.SetTextFlag(22700);
    m_prioritätCombo.AppendFlag(2,TEXT_PR_HOCH);
    m_prioritätCombo.AppendFlag(1,TEXT_PR_MITTEL);
    m_prioritätCombo.AppendFlag(0,TEXT_PR_GERING);
    if (Network.IsClientManager())
    {
      m_notiertVonLabel.SetText(Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(
          17600));
    }
    m_abbrechenButton.ConnectClicked(this,"Reject()");
    m_eintragenButton.ConnectClicked(this,"OnEintragen()");
    m_erledigenButton.ConnectClicked(this,"OnErledigen()");
    m_druckenButton.ConnectClicked(this,"OnDrucken()");
    m_prioritätCombo.ConnectActivated(this,"OnPrioChanged()");
    m_verfristenButton.ConnectClicked(this,"OnVerfristen()");
    m_wvVorlageCombo.ConnectActivated(this,"OnVorlageChanged()");
    m_wvVorlageNeuButton.ConnectClicked(this,"OnWvNeu()");
    m_wvGrundEdit.ConnectTextEdited(this,"OnPageChanged()");
    m_datumControl.ConnectDatumChanged(this,"OnPageChanged()");
    m_notizText.ConnectTextEdited(this,"OnNotizChanged()");
    m_wvVorlageCombo.ConnectActivated(this,"OnPageChanged()");
    m_bearbeiterCombo.ConnectActivated(this,"OnPageChanged()");
    m_bearbeiterCombo.ConnectActivated(() -> ReadAvatar());
    m_linkLabel.ConnectClicked(this,"OnLinkOeffnen()");
    m_verbindenButton.ConnectClicked(this,"OnVerbindenLoesenClicked()");
    // Preselects the user supplied by TerminVerwaltung and sets m_is_currentuser so that SetBrowse
    // does not replace this choice with the file's default handler.
    if (TerminVerwaltung.IsCurrentUser())
    {
      m_bearbeiterCombo.SetCurrentObject(TerminVerwaltung.GetCurrentUser());
      m_is_currentuser=true;
    }
    // Initial display state: the postpone group stays hidden for new entries until SetWvDTO shows
    // it, and the labels start as "Nicht verfristet" and "Nicht erledigt".
    ReadAvatar();
    ShowVerfristenGruppe(false);
    VerfristenAnpassen();
    ErledigungAnpassen();
    CheckLinkDisplay();
    SetToolbarHeight(40);
    SetActiveDefaultButton(fm_EintragenButton);
    m_eintragenButton.SetEnabled(true);

    m_hilfe.SetHilfeParam("Hilfe zu 'Wiedervorlage bearbeiten'",
        "Hilfestellung zum Anlegen einer neuen oder Bearbeiten einer bereits angelegten Wiedervorlage.",
        "WV.Dialog",m_hilfeButton);

  }

  /**
   * Refreshes the dialog image from the avatar of the currently selected handler; also wired to
   * every activation of the handler combo.
   */
  private void ReadAvatar()
  {
    IObjectInfo bearbeiter=m_bearbeiterCombo.GetCurrentInfo();
    SetImage(AvatarHelper.GetAvatar(bearbeiter,SwingSizeHelper.PI_22));
  }

  /**
   * Prepares a new entry for the given object: loads the matching template list, shows the
   * assignment, adds the file's further handlers and, unless a current user was preset, selects
   * the object's default handler. A null info is accepted and falls back to case-file templates.
   */
  public void SetBrowse(IObjectInfo info)
  {
    m_browseInfo=info;
    InitVorlagen(m_browseInfo);
    if (info!=null)
    {
      SetZuordnung(info.GetItemText(5614));
      AddWeitereBearbeiter(m_browseInfo);
      // hole vorgegebenen Bearbeiter
      if (m_browseInfo!=null&&!m_is_currentuser)
      {
        m_bearbeiterCombo.SetCurrentObject(m_browseInfo.GetDatenObject(9607));
      }

    }
    // Edit tracking is reset before the template defaults are applied again, and ignore mode is
    // switched on, whereas SetWvDTO switches it off.
    m_eingabeControl.ResetAllEdit();
    m_eingabeControl.SetIgnore(true);
    OnVorlageChanged();

    // A date handed over by TerminVerwaltung overrides the template date and selects the
    // "Bearbeiten" template; releasing it afterwards means it is consumed by this one dialog.
    if (TerminVerwaltung.IsCurrentDate())
    {
      m_datumControl.SetDate(TerminVerwaltung.GetCurrentDate().GetDate());
      m_wvVorlageCombo.SetCurrentItemText("Bearbeiten");
      TerminVerwaltung.ReleaseCurrentDate();
    }
    ReadAvatar();
  }

  /**
   * Shows the text cut to 40 characters; the prefix label stays unchanged when no browse object is
   * set, otherwise it is "Ordner:", "Person:" or "Akte:" by object kind.
   */
  public void SetZuordnung(String browse_text)
  {
    m_zuordnungLabel.SetText(StringHelper.TextBegrenzen(browse_text,40));
    if (m_browseInfo==null) return;
    if (m_browseInfo.IsOrdner())
    {
      m_zuordnungHinweisLabel.SetText("Ordner:");
    }
    else if (m_browseInfo.IsPerson())
    {
      m_zuordnungHinweisLabel.SetText("Person:");
    }
    else
    {
      m_zuordnungHinweisLabel.SetText("Akte:");
    }

  }

  /**
   * Fills the template combo by object kind (folder, person, otherwise case file, including null),
   * selects the first entry and applies its defaults through OnVorlageChanged.
   */
  private void InitVorlagen(IObjectInfo info)
  {
    if (info==null)
    {
      KanzleiDaten.FillAkteWvVorlagen(m_wvVorlageCombo);
    }
    else if (info.IsOrdner())
    {
      KanzleiDaten.FillOrdnerWvVorlagen(m_wvVorlageCombo);

    }
    else if (info.IsPerson())
    {
      KanzleiDaten.FillPersonWvVorlagen(m_wvVorlageCombo);
    }
    else
    {
      KanzleiDaten.FillAkteWvVorlagen(m_wvVorlageCombo);
    }
    m_wvVorlageCombo.SetFirstItem();
    OnVorlageChanged();
  }

  public void SetWvInfo(IObjectInfo wv)
  {
    WvDTO wvdto=(WvDTO)wv.GetDTO();
    SetWvDTO(wvdto);
  }

  /**
   * Loads an existing entry into the dialog; m_neu is cleared first so that the OnVorlageChanged
   * call inside InitVorlagen leaves the loaded values alone.
   */
  public void SetWvDTO(WvDTO wvdto)
  {
    m_neu=false;
    m_wvInfo=ObjectInfoHelper.GetObject(wvdto.m_zenlatro_uid);
    m_browseInfo=ObjectInfoHelper.GetObject(wvdto.m_browse_uid);
    InitVorlagen(m_browseInfo);
    if (m_browseInfo!=null)
    {
      // Persons and other objects use different item flags for the assignment text.
      if (m_browseInfo.IsPerson())
      {
        SetZuordnung(m_browseInfo.GetItemText(22601));
      }
      else
      {
        SetZuordnung(m_browseInfo.GetItemText(18441));
      }
    }
    if (m_browseInfo!=null)
    {
      AddWeitereBearbeiter(m_browseInfo);
    }
    IObjectInfo bearbeiter=ObjectInfoHelper.GetObject(wvdto.m_user_uid);
    m_bearbeiterCombo.SetCurrentObjectOrAddObject(bearbeiter);
    m_wvGrundEdit.SetText(wvdto.m_grund);
    m_wvVorlageCombo.SetCurrentItemText(wvdto.m_wvVorlage);
    // If the stored template name is no longer offered, it is appended under flag 0 and the combo
    // is disabled, so ReadWvDTO writes the original name back unchanged.
    if (!m_wvVorlageCombo.GetCurrentItemText().equals(wvdto.m_wvVorlage))
    {
      m_wvVorlageCombo.AppendFlag(0,wvdto.m_wvVorlage);
      m_wvVorlageCombo.SetCurrentItemText(wvdto.m_wvVorlage);
      m_wvVorlageCombo.SetEnabled(false);
    }
    m_prioritätCombo.SetCurrentFlag(wvdto.m_prioritaet);
    OnPrioChanged();
    if (m_wvInfo!=null)
    {
      m_notiertVonLabel.SetText(m_wvInfo.GetItemText(5623)
          +String.format(TEXT_AM,m_wvInfo.GetItemText(5622)));
    }
    m_datumControl.SetDate(wvdto.m_datum);
    m_anzahlVerfristet=wvdto.m_anzahlVerfristungen;
    // The note is stored as HTML and shown as plain text; ReadWvDTO writes back whatever text the
    // control returns.
    m_notizText.SetText(HtmlHelper.GetPlainText(wvdto.m_notiz));
    m_eingabeControl.ResetAllEdit();
    m_eingabeControl.SetIgnore(false);
    m_link=ObjectInfoHelper.GetObject(wvdto.m_link_object);
    ConnectDrucken(this,"OnDrucken()");
    m_erledigt=wvdto.m_erledigt;
    // A done entry is loaded with all editing controls disabled.
    if (m_erledigt)
    {
      BearbeitungAbschalten(wvdto.m_erledigt);
      m_erledigt_am.SetDate(wvdto.m_erledigtAm);
    }
    m_vergangenheit_beibehalten=IsWvInVergangenheit();
    ShowVerfristenGruppe(true);
    VerfristenAnpassen();
    ErledigungAnpassen();
    // For existing entries the button reads "Speichern" and stays disabled until OnPageChanged or
    // OnNotizChanged enables it after a change.
    m_eintragenButton.SetText("Speichern");
    m_eintragenButton.SetEnabled(false);
    CheckLinkDisplay();
    ReadAvatar();
  }

  /**
   * Only for case files: appends each assigned handler that the combo does not contain yet, so
   * repeated calls add no duplicates.
   */
  private void AddWeitereBearbeiter(IObjectInfo akte_info)
  {
    if (akte_info.IsInstanceOf(QPtAkte.class))
    {
      List<IObjectInfo> bearbeiter_info_list=akte_info.GetObjectInfoList(9660);
      Iterator<IObjectInfo> bearbeiter_it=bearbeiter_info_list.iterator();
      while (bearbeiter_it.hasNext())
      {
        IObjectInfo bearbeiter=bearbeiter_it.next();
        if (!m_bearbeiterCombo.ContainsObject(bearbeiter))
        {
          m_bearbeiterCombo.AppendObject(bearbeiter);
        }

      }

    }

  }

  private void ShowVerfristenGruppe(boolean an_aus)
  {
    m_verfristetLabel.SetVisible(an_aus);
    m_verfristenButton.SetVisible(an_aus);
    m_verfristenLabel.SetVisible(an_aus);
  }

  /**
   * Copies the dialog state into the DTO of the given object and stores it back; does nothing when
   * the object has no DTO.
   */
  public void GetWvInfo(IObjectInfo wv) throws Exception
  {
    WvDTO wvdto=(WvDTO)wv.GetDTO();
    if (wvdto==null) return;
    ReadWvDTO(wvdto);
    wv.SetDTO(wvdto);
  }

  public void ReadWvDTO(WvDTO wvdto)
  {
    wvdto.m_user_uid=ObjectInfoHelper
        .GetZenlatroUID(m_bearbeiterCombo.GetCurrentObject());
    wvdto.m_grund=m_wvGrundEdit.GetText();
    wvdto.m_wvVorlage=m_wvVorlageCombo.GetCurrentItemText();
    wvdto.m_prioritaet=(int)m_prioritätCombo.GetCurrentFlag();
    // Stores only the date part of the selected date.
    wvdto.m_datum=new MyCalendar(m_datumControl.GetDate()).GetPureDate().GetDate();
    wvdto.m_notiz=m_notizText.GetText();
    wvdto.m_erledigt=m_erledigt;
    wvdto.m_anzahlVerfristungen=m_anzahlVerfristet;
    wvdto.m_link_object=ObjectInfoHelper.GetZenlatroUID(m_link);
    if (m_erledigt)
    {
      wvdto.m_erledigtAm=m_erledigt_am.GetDate();
    }

  }

  /**
   * Asks about a past date only if the loaded entry was not already overdue; cancelling returns
   * without closing. Example: a new entry dated yesterday triggers the question, while an entry
   * loaded as overdue is saved without it.
   */
  public void OnEintragen()
  {
    if (!m_vergangenheit_beibehalten&&IsWvInVergangenheit()&&
        SwingMessageDialog.Do(me_wv_in_vergangenheit(new MyCalendar(m_datumControl.GetDate())))!=Ergebnis.Button1)
    {
      return;
    }
    // The holiday check runs only when the selected template has flag 15604 set; in every branch
    // that reaches this point the dialog is accepted.
    if (IsHinweisFeiertag())
    {
      MyCalendar eintragen_termin=new MyCalendar(m_datumControl.GetDate());
      if (FeiertagsHelperDE.getInstance().IsFeiertag(eintragen_termin))
      {
        MyCalendar.FrageFeiertagNurHinweis(eintragen_termin);
      }
      Accept();
    }
    else
    {
      Accept();
    }
  }

  private boolean IsHinweisFeiertag()
  {
    IObjectInfo wvvorlage=m_wvVorlageCombo.GetCurrentInfo();
    return (wvvorlage!=null ? wvvorlage.GetDatenBool(15604) : false);
  }

  /**
   * Compares start-of-day values, so a date of today does not count as past.
   */
  private boolean IsWvInVergangenheit()
  {
    return new MyCalendar(m_datumControl.GetDate()).TagAnfang()
        .Before(MyCalendar.currentDate().TagAnfang());
  }

  /**
   * Declining the question leaves the state as it was; the label refresh and OnPageChanged run in
   * both cases.
   */
  public void OnErledigen()
  {
    if (SwingMessageDialog.Do(me_wv_erledigen)==Ergebnis.Button1)
    {
      BearbeitungAbschalten(true);
      m_erledigt=true;
      m_erledigt_am=MyCalendar.currentDateTime();
    }
    ErledigungAnpassen();
    OnPageChanged();
  }

  /**
   * Postpones from the later of the current date and today by the span KanzleiDaten returns for
   * the template name. Example: a date 3 days ago with a span of 7 moves to today plus 7, while a
   * date two days ahead moves to today plus 9.
   */
  public void OnVerfristen()
  {
    MyCalendar datum=new MyCalendar(m_datumControl.GetDate());
    if (datum.Before(MyCalendar.currentDate()))
    {
      datum=MyCalendar.currentDate();
    }
    datum.AddDays(KanzleiDaten.GetVerfristenSpanne(m_wvVorlageCombo.GetCurrentItemText()));
    m_datumControl.SetDate(datum.GetDate());
    // Repeated clicks keep moving the date but count as a single postponement per session.
    if (!m_verfristet)
    {
      m_verfristet=true;
      m_anzahlVerfristet++;
      VerfristenAnpassen();
    }
    OnPageChanged();
  }

  public void OnDrucken()
  {
    if (m_wvInfo!=null)
    {
      m_wvInfo.SetLocalMessage(12624);
    }
  }

  /**
   * Applies template defaults only for new entries and only to fields the user has not modified:
   * the reason text (expanded through the browse object when present), the priority, and a date of
   * today plus the template's day offset (for example 14 gives today plus 14).
   */
  public void OnVorlageChanged()
  {
    if (!m_neu) return;
    IObjectInfo wvvorlageInfo=m_wvVorlageCombo.GetCurrentObject();
    if (wvvorlageInfo!=null)
    {
      String grund=wvvorlageInfo.GetDatenText(15600);
      if (m_browseInfo!=null)
      {
        grund=m_browseInfo.GetScriptedText(grund);
      }
      if (!m_wvGrundEdit.IsModified()) m_wvGrundEdit.SetText(grund);
      if (!m_prioritätCombo.IsModified())
        m_prioritätCombo.SetCurrentFlag(wvvorlageInfo.GetDatenInt(15602));
      if (!m_datumControl.IsModified())
        m_datumControl.SetDate(MyCalendar.currentDate()
            .AddDays(wvvorlageInfo.GetDatenInt(15601))
            .GetDate());
    }
    OnPageChanged();
  }

  /**
   * After a new template is created externally, the combo is cleared and refilled, which also
   * selects its first entry.
   */
  public void OnWvNeu()
  {
    if (VorlagenVerwaltung.NeueWvVorlageExtern(LaenderInfo.GetCurrentLandISO()))
    {
      m_wvVorlageCombo.Clear();
      InitVorlagen(m_browseInfo);
      OnVorlageChanged();
    }

  }

  /**
   * Blocks continuing while the reason is empty or whitespace only.
   */
  @Override
  public void GetNextInfo(NextInfo nextinfo)
  {
    if (m_wvGrundEdit.GetText().trim().isEmpty())
    {
      nextinfo.AddInvalidComponent(
          m_wvGrundEdit.GetComponent(),
          "Bitte geben Sie einen Grund für die Wiedervorlage an.");

    }
  }

  /**
   * Every tracked change re-enables the save button, which SetWvDTO and SetReadOnly disable.
   */
  @Override
  public void OnPageChanged()
  {
    super.OnPageChanged();
    m_eintragenButton.SetEnabled(true);
  }

  public void OnNotizChanged()
  {
    m_eintragenButton.SetEnabled(true);
  }

  /**
   * Enables or disables all editing controls together; SetReadOnly additionally disables the save
   * button and relabels cancel.
   */
  protected void BearbeitungAbschalten(boolean erledigt)
  {
    m_bearbeiterCombo.SetEnabled(!erledigt);
    m_wvVorlageCombo.SetEnabled(!erledigt);
    m_wvGrundEdit.SetEnabled(!erledigt);
    m_erledigenButton.SetEnabled(!erledigt);
    m_prioritätCombo.SetEnabled(!erledigt);
    m_verfristenButton.SetEnabled(!erledigt);
    m_wvVorlageNeuButton.SetEnabled(!erledigt);
    m_notizText.SetEnabled(!erledigt);
    m_datumControl.SetEnabled(!erledigt);
  }

  public void OnPrioChanged()
  {
    OnPageChanged();
  }

  /**
   * Opens the linked object and refreshes its caption; without a link it only resets the link
   * display.
   */
  public void OnLinkOeffnen()
  {
    if (m_link!=null)
    {
      m_link.SetLocalMessage(12628);
      m_linkLabel.SetText(m_link.GetItemText(5650));
    }
    else
    {
      CheckLinkDisplay();
    }

  }

  /**
   * Three display states: links suppressed by SetNoLink hide the button and the link area; no link
   * shows "Verbinden"; an existing link shows "Lösen" and its caption. SetNoLink takes effect only
   * at the next call of this method.
   */
  private void CheckLinkDisplay()
  {
    if (m_no_link)
    {
      m_verbindenButton.SetVisible(false);
      m_linkPanel.SetVisible(false);
      m_linkHinweisLabel.SetVisible(false);
    }
    else
    {
      if (m_link==null)
      {
        m_verbindenButton.SetText("Verbinden");
        m_linkPanel.SetVisible(false);
        m_linkHinweisLabel.SetVisible(false);
      }
      else
      {
        m_verbindenButton.SetText("Lösen");
        m_linkPanel.SetVisible(true);
        m_linkHinweisLabel.SetVisible(true);
        m_linkLabel.SetToolTip(m_link.GetItemText(5650));
        m_linkLabel.SetText(m_link.GetItemText(5650));
      }
    }
  }

  public void OnVerbindenLoesenClicked()
  {
    if (m_link!=null)
    {
      OnLoesen();
    }
    else
    {
      OnVerbinden();
    }
    OnPageChanged();
  }

  /**
   * The user first picks a case file; cancelling there leaves the link unchanged. Its content list
   * is offered without this entry itself, and m_link changes only when the content dialog ends
   * with ok.
   */
  private void OnVerbinden()
  {
    IObjectInfo akte_info=AkteOeffnenWizard.GetAkteFürContent(m_browseInfo);
    if (akte_info==null) return;
    List<IObjectInfo> avail_list=
        akte_info.GetObjectInfoList(6515);

    avail_list.remove(m_wvInfo); // lösche Wiedervorlage
    ContentDialog dialog=ContentDialog.GetEinContentDialog(avail_list);
    dialog.SetFrameTitel("Inhalte auswählen");
    if (dialog.Exec()==SwingMyWizard.ReturnCode.ok)
    {
      m_link=dialog.GetSelectedContent();
    }
    CheckLinkDisplay();

  }

  private void OnLoesen()
  {
    m_link=null;
    CheckLinkDisplay();
  }

  /**
   * Label text for the postpone count, for example 0 gives "Nicht verfristet" and 3 gives "3 x
   * verfristet".
   */
  public void VerfristenAnpassen()
  {
    if (m_anzahlVerfristet==0)
    {
      m_verfristetLabel.SetText(String.format("Nicht verfristet",m_anzahlVerfristet));
    }
    else if (m_anzahlVerfristet==1)
    {
      m_verfristetLabel.SetText(String.format("1 x verfristet",m_anzahlVerfristet));

    }
    else
    {
      m_verfristetLabel.SetText(String.format("%s x verfristet",m_anzahlVerfristet));
    }
  }

  public void ErledigungAnpassen()
  {
    if (m_erledigt)
    {
      m_erledigtLabel.SetText("Erledigt am "+m_erledigt_am.GetDatumKurz());
    }
    else
    {
      m_erledigtLabel.SetText("Nicht erledigt");
    }
  }

  @Override
  public String GetTitel()
  {
    return "";
  }

  /**
   * Switches to view mode; it must be called after loading, because SetWvDTO and OnErledigen do
   * not restore this state.
   */
  public void SetReadOnly()
  {
    m_bearbeiterCombo.SetTextFlag(17621);
    m_abbrechenButton.SetText("Schließen");
    m_bearbeiterCombo.SetEnabled(false);
    m_datumControl.SetEnabled(false);
    m_eintragenButton.SetEnabled(false);
    m_erledigenButton.SetEnabled(false);
    m_verfristenButton.SetEnabled(false);
    m_notizText.SetEnabled(false);
    m_prioritätCombo.SetEnabled(false);
    m_wvGrundEdit.SetEnabled(false);
    m_wvVorlageNeuButton.SetEnabled(false);
    m_wvVorlageCombo.SetEnabled(false);
    SetFrameTitel("Wiedervorlage ansehen");
  }

  /**
   * Sets the linked content object directly; ReadWvDTO stores its UID as m_link_object.
   */
  public void SetAttachment(IObjectInfo attachment)
  {
    m_link=attachment;
    CheckLinkDisplay();
  }

  public IObjectInfo GetAttachment()
  {
    return m_link;
  }

  public void SetNoLink()
  {
    m_no_link=true;
  }

  /**
   * Returns the template object selected in the combo.
   */
  public IObjectInfo GetVorlage()
  {
    return m_wvVorlageCombo.GetCurrentObject();
  }
}
