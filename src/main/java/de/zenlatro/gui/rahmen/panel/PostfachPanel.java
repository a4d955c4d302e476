/*
 * Shows the user's personal Posteingang (documents queried from the server) next to the incoming
 * mail list of the PostEingangController, and passes user actions on both lists to the Verwaltung
 * helpers. Change notifications come from the client manager (document class changes) and from the
 * controller (mail added or deleted). While the panel is visible they reload the affected list
 * through the delay helper; otherwise they set a pending flag, mark the count as outdated and
 * start a randomized timer that calls UpdateContent. The two lists hold at most one selection
 * between them, and each selection change is emitted through m_select_signal, with a selected mail
 * taking priority. SetCountLabel must be called before any count update, InitAnwender after login
 * and ExitAnwender on logout.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DelayHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.CustomTimer;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.signal.XSignal;
import de.zenlatro.gui.control.LazyObjectInfoListControl;
import de.zenlatro.gui.fenster.AkteOeffnenDialog;
import de.zenlatro.gui.fenster.ObjekteAuswahlDialog;
import de.zenlatro.gui.fenster.PoststueckLoeschenDialog;
import de.zenlatro.gui.helper.PersonHelper;
import de.zenlatro.gui.postausgang.PoststueckModel;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.formatter.DocumentFormatter;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;
import de.zenlatro.jpa.helper.AkteHelper;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.UpDownHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JMenu;

import persistent.IObjectInfo;
import persistent.QPtDocument;
import persistent.QPtOrdner;

public class PostfachPanel extends Ui_PostfachPanel implements ICallbackListener, ICountPanel
{
  private static final String TEXT_POSTEINGANG_LABEL = "<html>Posteingang<small><font color=gray> (%s)</font></small></html>";
  private static final String TEXT_POSTAUSGANG_LABEL = "<html>Postausgangskorb <small><font color=gray>(2 Poststücke)</font></small></html>";
  private static final String TEXT_POSTFEHLER_LABEL  = "<html>Versandfehler <small><font color=gray>(keine)</font></small></html>";
  private static final int POST_QUERY_DELAY        = 10000;
  //////////////////////////////////////////////////////////////////////////////
  // Felder
  //
  public static  final String TITEL_MEHRERE_POSTSTUECKE_GELESEN = "MehrerePoststueckeGelesen";

  /**
   * Lazily loaded document list for the Posteingang; ReadPosteingang fills it asynchronously
   * through SetResultList.
   */
  LazyObjectInfoListControl m_posteingang_control = new LazyObjectInfoListControl(fm_PosteingangList, DocumentFormatter.GetPrototypPosteingang(), DocumentFormatter.GetPrototypIcon());
  /**
   * Mail list filled from the controller's user mail list, always passed through SortMail before
   * it is set.
   */
  PoststueckModel           m_maileingang_control = new PoststueckModel(fm_MaileingangList);

  LabelControl  m_posteingang_label = new LabelControl(fm_PosteingangLabel);
  LabelControl  m_postausgang_label = new LabelControl(fm_PostausgangLabel);

  ButtonControl m_post_updown_button = new ButtonControl(fm_PostUpDownButton);
  ButtonControl m_mail_updown_button = new ButtonControl(fm_MailUpDownButton);

  /**
   * Sort direction for the Posteingang query; false means oldest first, as the button tooltip
   * states, and a change triggers a new server query.
   */
  private boolean m_post_view_up = false;
  /**
   * Sort direction for the mail list; unlike the Posteingang it is applied locally by SortMail
   * without reloading.
   */
  private boolean m_mail_view_up = false;

  /**
   * Both count widgets stay null until SetCountLabel is called, so SetRegularCount and
   * SetUpdateCount depend on that call having happened first.
   */
  private LabelControl  m_count_label  = null;
  ZenlatroSVGButton m_count_button = null;

  /**
   * Carries the currently selected object (a mail's Posteingang or a Posteingang document) to
   * consumers registered through ConnectSelectionChanged.
   */
  XSignal<IObjectInfo>  m_select_signal     = new XSignal<>();
  /**
   * Randomized one-shot timer used while the panel is hidden, so that a burst of notifications
   * leads to one deferred UpdateContent call.
   */
  CustomTimer           m_update_timer      = new CustomTimer();
  /**
   * Defers reloads while the panel is visible; user actions that change the lists call reset on it
   * before they trigger the change.
   */
  DelayHelper           m_delay_helper      = new DelayHelper(30L);

  /**
   * Pending-reload flags set while the panel is hidden and read by UpdateContent; ReadPosteingang
   * clears m_posteingang itself.
   */
  private boolean m_posteingang = false;
  private boolean m_mail        = false;

  /**
   * Builds the confirmation for deleting a single mail, with the file name reduced by
   * GetPureFileName and the date taken from the item text; Button1 ("Löschen") confirms in
   * OnEineMailLoeschen.
   */
  protected static MessageInfo me_mail_löschen(PoststueckInfo deleteinfo)
  {
    String titel     = "Mail löschen";
    String text      = "die Mail";
    String bezeichnung = FileHelper.GetPureFileName(deleteinfo.GetBezeichnung());
    String datum = deleteinfo.GetItemText(-123);
    String hinweis = String.format("Möchten Sie %s '<b><font color=#00457f>%s</font></b>' vom <b><font color=#00457f>%s</font></b> aus dem Posteingangskorb löschen? Das Poststück wird endgültig und unwiderruflich gelöscht.", text, bezeichnung, datum);

    return new MessageInfo(titel, hinweis, "Löschen", "Abbruch", Modus.Warnung);
  }

  //////////////////////////////////////////////////////////////////////////////
  // Konstruktoren
  //
  public PostfachPanel()
  {
    // Init runs first because it sets the empty texts, fonts and selection callbacks before the
    // constructor adds the remaining signal connections.
    Init();

    fm_PosteingangScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
    fm_PostausgangScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
    setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));

    m_posteingang_control.SetTextFlag(11368);

    /* je nach Panel andere Funktionalität -> Callback  */
    m_posteingang_control.ConnectDoubleClicked(this, "OnPosteingangDoubleClicked()");
    m_maileingang_control.ConnectDoubleClicked(this, "OnMaileingangDoubleClicked()");

    m_posteingang_control.ConnectKontextMenuClicked(this, "OnPosteingangMenu()", Object.class);
    // This is a second data-changed handler next to OnPosteingangDataChanged from Init, so each
    // Posteingang data change both re-emits the selection and refreshes the count label.
    m_posteingang_control.ConnectDataChanged(this, "SetRegularCount()");

    m_maileingang_control.ConnectKontextMenuClicked(this, "OnMaileingangMenu()", Object.class);

    m_post_updown_button.ConnectClicked(this, "OnPostViewUpDown()");
    m_mail_updown_button.ConnectClicked(this, "OnMailViewUpDown()");
    // Brings both up/down buttons in line with the initial false flags, showing the oldest entries
    // first.
    MailUpDownButtonAnpassen();
    PostUpDownButtonAnpassen();
  }

  public void ConnectSelectionChanged(Consumer<IObjectInfo> consumer)
  {
    // Registers a consumer for selection changes; every Emit in this panel passes the value of
    // GetSelectedObject.
    m_select_signal.ConnectBackThread(consumer);
  }

  private void Init()
  {
    fm_PosteingangList.setOpaque(false);
    // The Posteingang list and scroll pane are made non-opaque so the dark viewport background set
    // in the constructor shows through.
    fm_PosteingangList.setBackground(null);
    fm_PosteingangScrollPane.setOpaque(false);

    fm_MaileingangList.setOpaque(false);
    fm_MaileingangList.setBackground(new Color(0, 0, 0, 0));
    fm_PostausgangScrollPane.setOpaque(false);

    //### Posteingangssicht
    m_posteingang_control.SetLeerText("Keine Poststücke");
    m_maileingang_control.SetLeerText("Keine E-Mails");
    // Applies the empty text right away, so "Keine Poststücke" and "Keine E-Mails" appear before
    // any data has loaded.
    m_posteingang_control.CheckLeerText();
    m_maileingang_control.CheckLeerText();

    m_posteingang_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());
    m_maileingang_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());

    m_posteingang_control.ConnectSelectionChanged(this, "OnPosteingangSelect()");
    m_maileingang_control.ConnectSelectionChanged(this, "OnMaileingangSelect()");

    m_posteingang_control.ConnectDataChanged(this, "OnPosteingangDataChanged()");

    // Sets the label once at construction; OnPosteingangEinstellung calls this again after the
    // setting changes.
    ResetPosteingangLabel();
  }

  private void ResetPosteingangLabel()
  {
    // The label names a date six months before today; only the wording of the second line depends
    // on the mark-as-read setting.
    MyCalendar von_datum = MyCalendar.currentDate().AddMonth(-6);
    boolean mark_as_read = AnsichtConfig.GetAnsichtConfig().IsMarkPosteingangAsRead();

    if (mark_as_read)
    {
      String text = StringHelper.Format("<html><p style='margin:0'>Persönlicher Posteingang <span style='color:gray;font-size: 0.9em;'>(ungelesen seit %s)<br>(automatisch als gelesen markieren)</span></p></html>", von_datum.GetDatumKurz());
      m_posteingang_label.SetText(text);
    }
    else
    {
      String text = StringHelper.Format("<html><p style='margin:0'>Persönlicher Posteingang <span style='color:gray;font-size: 0.9em;'>(ungelesen seit %s)<br>(manuell als gelesen markieren)</span></p></html>", von_datum.GetDatumKurz());
      m_posteingang_label.SetText(text);
    }
  }

  /**
   * erzeugt den PostfachController und registriert sich für Signale, lädt die
   * laufenden POstStücke in die Listen
   */
  public void InitAnwender()
  {
    // Registers for class-state notifications, which arrive in OnClassStateChanged and are
    // filtered there for QPtDocument.
    Network.GetClientManager().ConnectClassStateChanged(this, QPtDocument.class);

    /* Sind zu Beginn der Anmeldung noch nicht alle Daten komplett, dann sollte man warten bis alles komplett ist */
    new TimerControl(900, 1).Start(() -> OnInitNachAnmeldung());
  }

  public void InitPosteingangController()
  {
    try
    {
      // The controller is created first, the add and delete handlers are connected, and only then
      // is it started; both handlers go to OnMailChanged.
      PostEingangController.InitController();
      PostEingangController.GetController().ConnectUserPoststückAdded(this, "OnMailChanged()");
      PostEingangController.GetController().ConnectUserPoststückDeleted(this, "OnMailChanged()");
      PostEingangController.GetController().Start();
    }
    catch(Exception e)
    {
      // A failure in any of these steps only shows an error dialog; OnMailChanged still runs
      // afterwards.
      SwingMessageDialog.Error(e);
    }

    OnMailChanged();
  }

  /**
   * Lädt die Listen bei dem Empfangen von Netzwerknachrichten
   */
  public void UpdateContent()
  {
    // Without a client manager neither list is reloaded and the pending flags stay set.
    if (!Network.IsClientManager())
    {
      return;
    }

    // m_mail is only read here; unlike m_posteingang it is not cleared by the reload it triggers.
    if (m_mail)
    {
      ReadMailEingang();
    }

    if (m_posteingang)
    {
      ReadPosteingang();
    }
  }

  /**
   * Lädt die Listen, wird nach dem Einloggen und beim Focus auf das Fenster
   * aufgerufen
   */
  public void ReadContent()
  {
    ReadMailEingang();
    ReadPosteingang();

    // The selection is emitted after a one-shot timer rather than at once, since the Posteingang
    // is filled asynchronously by a pool task.
    new TimerControl(500, 1).Start(() -> m_select_signal.Emit(GetSelectedObject()));
  }

  /**
   * liest die Mails des Anwenders neu ein und behält die Auswahl bei
   */
  private void ReadMailEingang()
  {
    // Without a controller the mail list keeps its current content, but the count label is still
    // refreshed.
    if (PostEingangController.IsController())
    {
      // The selection is saved before the list is replaced and restored afterwards, so a reload
      // keeps the chosen mail selected while it still exists.
      PoststueckInfo selected_mail =m_maileingang_control.GetSelectedObject();

      m_maileingang_control.SetObjectList(SortMail(PostEingangController.GetController().GetUserMailList()));
      m_maileingang_control.SetSelectedObject(selected_mail);
    }

    SetRegularCount();
  }

  /**
   * wird im Controller-Thread aufgerufen Performance Variante: Start in einem
   * Timer, dann n Sekunden warten, bis update ausgeführt wird
   */
  public void OnMailChanged()
  {
    // Hidden: only the count is marked outdated (on the Swing thread) and the reload is postponed
    // for a random time between 15000 and 45000; visible: the reload goes through the delay helper
    // and then onto the Swing thread.
    if (!WidgetHelper.IsShowing(this))
    {
      m_mail = true;
      SwingBasic.Run(() -> SetUpdateCount());
      m_update_timer.StartRandom(() -> UpdateContent(), 15000, 45000);
    }
    else
    {
      m_delay_helper.schedule(() -> SwingBasic.Run(() -> ReadMailEingang()));
    }
  }

  /**
   * wird im Controller-Thread aufgerufen => via SwingUtils in die DispatchThread
   * bringen
   */
  public void OnClassStateChanged(Collection<String> klasse)
  {
    // Notifications for other classes are ignored; only a collection containing the QPtDocument
    // class name leads to a reload.
    if (!ListHelper.IsMatch(klasse, QPtDocument.class.getName()))
    {
      return;
    }

    if (WidgetHelper.IsShowing(this))
    {
      // Visible panel: the document query is rescheduled through the delay helper; ReadPosteingang
      // only submits a pool task, so it is not wrapped in SwingBasic.Run here.
      m_delay_helper.schedule(() -> ReadPosteingang());
    }
    else
    {
      SwingBasic.Run(() -> SetUpdateCount());
      // Hidden panel: the flag makes the next UpdateContent call reload the Posteingang.
      m_posteingang = true;
      m_update_timer.StartRandom(() -> UpdateContent(), 15000, 45000);
    }
  }

  public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
  {
    // keine Nutzung
  }

  public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
  {
    // keine Nutzung
  }

  public void OnObjectLockChanged(Collection<ZenlatroUID> uid,boolean lock)
  {
    // keine Nutzung
  }

  public void OnCallbackMessage(Collection<String> lock_list)
  {
    // keine Nutzung
  }

  public void ExitAnwender()
  {
    // The listener is disconnected first, so no class-state notification can start a reload while
    // the controller is shut down and both lists are cleared.
    Network.GetClientManager().Disconnect(this);
    PostEingangController.ExitController();

    m_maileingang_control.ClearObjectSet();
    m_posteingang_control.ClearObjectSet();
  }

  /**
   * Wenn alles fertig geladen ist, dann kann das Postfach mit dem Controller und
   * dem Posteingang intialisiert werden
   */
  public void OnInitNachAnmeldung()
  {
    // Runs only with a client manager; otherwise neither the controller nor the Posteingang is set
    // up after login.
    if (Network.IsClientManager())
    {
      InitPosteingangController();

      ReadPosteingang();
      SetRegularCount();
      LogHelper.Log2("Init Postfach (ein) nach Anmeldung");
    }
  }

  private void ReadPosteingang()
  {
    if (!Network.IsClientManager())
    {
      return;
    }

    // Clearing the flag before the query marks the pending Posteingang change as handled,
    // whichever path started this reload.
    m_posteingang = false;

    /* max 500 Datensätze */
    DocQueryInfo doc_query = new DocQueryInfo();
    // The user's own UID part restricts the query to the personal Posteingang of the logged-in
    // user.
    ZenlatroUID eigene_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenZenlatroUID(1905);

    doc_query.SetPosteingangSuche(false, 30, false, eigene_uid.GetUIDPart());

    // Sorting is done by the query itself, so changing m_post_view_up always needs a new server
    // query.
    if (m_post_view_up)
    {
      doc_query.SetSortDescending();
    }
    else
    {
      doc_query.SetSortAscending();
    }

    // Limits the query to 500 documents, as the note above says.
    doc_query.SetMaxResult(500);
    // The query runs in the thread pool; its result list is handed to the lazy list control when
    // the task finishes.
    XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, doc_query, (list) -> m_posteingang_control.SetResultList(list));
    ZenlatroThreadPoolHelper.AddTask(query_thread);
  }

  public void OnVisible(boolean visible)
  {
    // The visible flag is not used; both controls just re-check their glass panes.
    m_posteingang_control.CheckGlassPane();
    m_maileingang_control.CheckGlassPane();
  }

  /**
   * Im post_listen_control wird ein Dokument selektiert.<br>
   * Im mail_liste_control muss die Selektion gelöscht werden.
   */
  public void OnPosteingangSelect()
  {
    // Clearing without a signal keeps the mail list from firing its own selection handler, so only
    // one list holds a selection and only one signal is emitted.
    m_maileingang_control.ClearSelectionWithoutSignal();

    // Selection signals are only emitted while the panel is showing.
    if (WidgetHelper.IsShowing(this))
    {
      m_select_signal.Emit(GetSelectedObject());
    }
  }

  /**
   * Im mail_control wird ein PoststueckInfo selektiert<br>
   * Im post_liste_control muss die Selektion gelöscht werden.<br>
   */
  public void OnMaileingangSelect()
  {
    // Same rule as OnPosteingangSelect, the other way round.
    m_posteingang_control.ClearSelectionWithoutSignal();

    if (WidgetHelper.IsShowing(this))
    {
      m_select_signal.Emit(GetSelectedObject());
    }
  }

  /**
   * Lädt die Listen beim Aktivieren der Seite
   */
  public void OnActivatePage()
  {
    ReadContent();
  }

  /**
   * liefert das selektierte Objekt im aktuellen Panel, eine gewählte Mail hat Vorrang
   */
  public IObjectInfo GetSelectedObject()
  {
    // A selected mail wins: its linked Posteingang object is returned even when a Posteingang
    // document is also selected, and null is returned when neither list has a selection.
    PoststueckInfo select_mail  = m_maileingang_control.GetSelectedObject();
    IObjectInfo          select_posteingang = m_posteingang_control.GetSelectedLazyObject();

    if (select_mail!=null)
    {
      return select_mail.GetPosteingang();
    }

    return select_posteingang;
  }

  public void OnPosteingangDoubleClicked()
  {
    IObjectInfo     docinfo   = m_posteingang_control.GetSelectedLazyObject();

    if (docinfo == null)
    {
      return;
    }

    // The delay helper is reset before opening, because opening may mark the document as read,
    // which changes the list.
    m_delay_helper.reset();
    // The second argument comes from the mark-as-read setting, so opening marks the document as
    // read only in automatic mode.
    DocumentVerwaltung.DocumentOpen(docinfo, AnsichtConfig.GetAnsichtConfig().IsMarkPosteingangAsRead());
  }

  public void OnPosteingangAkteOeffnen()
  {
    IObjectInfo docinfo = m_posteingang_control.GetSelectedLazyObject();

    if (docinfo != null)
    {
      GuiVerwaltung.ShowContentInBrowse(docinfo);
    }
  }

  protected static MessageInfo me_alle_gelesen()
  {
    return new MessageInfo("Posteingang lesen", "Sollen alle ungelesenen Dokumente als gelesen markiert werden?", "Markieren", "Abbruch", Modus.Frage);
  }

  public void OnMehrerePoststückeGelesen()
  {
    ObjekteAuswahlDialog gelesen_auswahl_dialog = new ObjekteAuswahlDialog();
    gelesen_auswahl_dialog.SetHinweisTexte("Gelesene Posteingänge", "Bitte wählen Sie die Posteingänge aus, die als gelesen markiert werden sollen.", "Gelesen", "Bitte wählen Sie mind. einen Posteingang aus");
    // Each column gets a title, an item-text code and a width share; the widths add up to 100.
    gelesen_auswahl_dialog.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",11301,20))
    .AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",11300,60))
    .AddSpalte(new MyAbstractTableModel.SpalteInfo("Az.",11359,20));

    // All loaded Posteingang documents are offered; the false flag is passed as given to the
    // dialog.
    gelesen_auswahl_dialog.SetObjekte(m_posteingang_control.GetLazyObjectList(),false);

    // The window position is restored before Exec and stored after it, whether the user confirms
    // or cancels.
    AnsichtConfig.GetAnsichtConfig().ReadFensterPos(gelesen_auswahl_dialog.GetWindow(), TITEL_MEHRERE_POSTSTUECKE_GELESEN);

    if (gelesen_auswahl_dialog.Exec()==SwingMyWizard.ReturnCode.ok)
    {
      m_delay_helper.reset();
      // Only the checked documents are marked as read; the dialog's hint text asks for at least
      // one.
      List<IObjectInfo> gelesen_list = gelesen_auswahl_dialog.GetCheckedList();
      DocumentVerwaltung.SetPostGelesen(gelesen_list);
    }

    AnsichtConfig.GetAnsichtConfig().RememberFensterPos(gelesen_auswahl_dialog.GetWindow(), TITEL_MEHRERE_POSTSTUECKE_GELESEN);
  }

  public void OnPosteingangDataChanged()
  {
    if (WidgetHelper.IsShowing(this))
    {
      m_select_signal.Emit(GetSelectedObject());
    }
  }

  public void OnPosteingangGelesen()
  {
    IObjectInfo poststück = m_posteingang_control.GetSelectedLazyObject();

    if (poststück != null)
    {
      m_delay_helper.reset();
      // SetPostGelesen takes a list, so the single selected document is wrapped in a one-element
      // list.
      List<IObjectInfo> posteingang_list = new LinkedList<>();
      posteingang_list.add(poststück);
      DocumentVerwaltung.SetPostGelesen(posteingang_list);
    }
  }

  protected static MessageInfo me_posteingang_einstellung()
  {
    return new MessageInfo("Verhalten für Posteingang",
        "Bitte entscheiden Sie, ob die Dokumente im Posteingang beim Öffnen <b>automatisch</b> oder <b>manuell</b> als gelesen markiert werden sollen. ",
        "Automatisch", "    Manuell    ", Modus.Frage);
  }

  public void OnPosteingangEinstellung()
  {
    Ergebnis ergebnis = SwingMessageDialog.Do(me_posteingang_einstellung());

    // Escape leaves the setting unchanged; Button1 ("Automatisch") stores true, any other button
    // ("Manuell") stores false, and the label is rebuilt to match.
    if (ergebnis != Ergebnis.Escape)
    {
      AnsichtConfig.GetAnsichtConfig().SetMarkPosteingangAsRead(ergebnis == Ergebnis.Button1);
      ResetPosteingangLabel();
    }
  }

  public void OnMaileingangDoubleClicked()
  {
    PoststueckInfo poststück = m_maileingang_control.GetSelectedObject();

    if (poststück == null)
    {
      return;
    }

    DocumentVerwaltung.PoststueckOpen(poststück);
    // The mail is marked as read after it has been opened.
    poststück.SetGelesen();
  }

  MessageInfo me_nachfrage_rechnung()
  {
    // Three-button question used by both mail import paths: Button1 moves the invoice to
    // bookkeeping, Button2 continues with the regular import, anything else cancels.
    return new MessageInfo("Rechnung gefunden", "<p>Zenlatro hat eine per E-Mail versendete Rechnung im Anhang erkannt. Möchten Sie diese Rechnung in die Buchhaltung übernehmen oder die E-Mail regulär importieren?</p>", "Zur Buchhaltung", "Regulär importieren", "Abbruch",  Modus.Frage);
  }

  public void OnMailZuordnen()
  {
    PoststueckInfo poststück = m_maileingang_control.GetSelectedObject();

    if (poststück == null)
    {
      return;
    }

    // Only mails with a detected invoice attachment get the question; all others go straight to
    // the regular import.
    if (poststück.IsMailRechnungAnhang())
    {
      Ergebnis ergebnis = SwingMessageDialog.Do(me_nachfrage_rechnung());

      if (ergebnis == Ergebnis.Button1) /* Zur Buchhaltung */
      {
        try
        {
          // On success the mail is already deleted by VerschiebeRechnungToBuchhaltung, so the
          // regular import must not run.
          VerschiebeRechnungToBuchhaltung(poststück);
          return;
        }
        catch (Exception e)
        {
          SwingMessageDialog.Error(e);
          return;
        }
      }
      else if (ergebnis != Ergebnis.Button2) /* Abbruch */
      {
        return;
      }
    }

    // A mail with an empty sender is not assigned; nothing happens in that case.
    if (!poststück.GetAbsender().isEmpty())
    {
      String       absender    = poststück.GetAbsender();
      // The sender address suggests a person, whose file numbers are offered in the file dialog; a
      // cancelled dialog returns null and stops the import.
      IObjectInfo      person = PersonHelper.GetVorschlagPersonFromMail(absender);
      List<String> aktenzeichen_list  = AkteHelper.GetAktenzeichenListFromPerson(person);
      IObjectInfo akte = AkteOeffnenDialog.GetAkte(aktenzeichen_list, "Akte für Mailimport", "Zuordnen", true);

      if ((akte != null) && (PostVerwaltung.MailImportieren(poststück, akte, person)))
      {
        m_delay_helper.reset();
        // The mail is removed from the controller only after a successful import into the chosen
        // file.
        PostEingangController.GetController().Delete(poststück);
      }
    }
  }

  private void VerschiebeRechnungToBuchhaltung(PoststueckInfo poststück) throws Exception
  {
    // The move comes first; if it throws, the delete is skipped and the mail stays in the list.
    PostVerwaltung.VerschiebeRechnungToBuchhaltung(poststück);

    PostEingangController.GetController().Delete(poststück);
  }

  public void OnPosteingangMenu()
  {
    PopmenuControl popmenu = new PopmenuControl();

    IObjectInfo select_info = m_posteingang_control.GetSelectedLazyObject();

    if (select_info != null) //### mind. eines ist gewählt
    {
      // Entries for a selected document; the file-related actions all use the selected document's
      // data object.
      popmenu.AddCheckItem("Poststück öffnen", this, "OnPosteingangDoubleClicked()");

      JMenu verfügen_menu = popmenu.AddMenu("Poststück verfügen");
      popmenu.AddMenuItem(verfügen_menu, "Frist", this, "OnPosteingangFrist");
      popmenu.AddMenuItem(verfügen_menu, "Wiedervorlage", this, "OnPosteingangWV");
      popmenu.AddMenuItem(verfügen_menu, "Aufgabe", this, "OnPosteingangAufgabe");
      popmenu.AddMenuItem(verfügen_menu, "Vermerk", this, "OnPosteingangVermerk");

      popmenu.AddCheckItem("Poststück als gelesen markieren", this, "OnPosteingangGelesen()");
      popmenu.AddCheckItem("Mehrere Poststücke als gelesen markieren", this, "OnMehrerePoststückeGelesen()");
      popmenu.AddSeparator();

      popmenu.AddMenuItem("Poststück Status", this, "OnDocumentStatus()");
      popmenu.AddCheckItem("Poststück löschen", this, "OnPosteingangLoeschen()");
      popmenu.AddSeparator();

      String akte_öffnen = "Poststück in Akte öffnen";
      IObjectInfo akte_info = select_info.GetDatenObject(1908);

      // When the linked data object is a folder, the same action is labelled "Ordner öffnen"
      // instead of the file wording.
      if (akte_info != null && akte_info.IsInstanceOf(QPtOrdner.class) )
      {
    	  akte_öffnen = "Ordner öffnen";
      }
      popmenu.AddCheckItem(akte_öffnen, this, "OnPosteingangAkteOeffnen()");
      popmenu.AddMenuItem("Poststück im Posteingangsbuch", this, "OnPosteingangBuch()");
    }
    else // select_info == null
    {
      // Without a selection only the Posteingang book, and with at least one loaded document the
      // bulk read action, are offered.
      popmenu.AddMenuItem("Posteingangsbuch öffnen", this, "OnPosteingangBuch()");

      if (m_posteingang_control.GetSize() > 0)
      {
        popmenu.AddCheckItem("Mehrere Poststücke als gelesen markieren", this, "OnMehrerePoststückeGelesen()");
      }
    }

    popmenu.AddSeparator();
    // The behaviour setting is offered in both cases.
    popmenu.AddCheckItem("Verhalten", this, "OnPosteingangEinstellung()");
    popmenu.ShowPopup(m_posteingang_control.GetComponent());
  }

  public void OnPosteingangWV()
  {
    IObjectInfo poststück = m_posteingang_control.GetSelectedLazyObject();

    if (poststück != null)
    {
      // The task, deadline and note handlers below read the same linked data object as the context
      // menu's folder check and pass it unchecked to TerminVerwaltung.
      IObjectInfo akte = poststück.GetDatenObject(1908);
      TerminVerwaltung.NeueWv(akte, poststück);
    }
  }

  public void OnPosteingangAufgabe()
  {
    IObjectInfo poststück = m_posteingang_control.GetSelectedLazyObject();

    if (poststück != null)
    {
      IObjectInfo akte = poststück.GetDatenObject(1908);
      TerminVerwaltung.NeueAufgabe(akte, poststück);
    }
  }

  public void OnPosteingangVermerk()
  {
    IObjectInfo poststück = m_posteingang_control.GetSelectedLazyObject();

    if (poststück != null)
    {
      IObjectInfo akte = poststück.GetDatenObject(1908);
      TerminVerwaltung.NeuerVermerk(akte, poststück);
    }
  }

  public void OnPosteingangFrist()
  {
    IObjectInfo poststück = m_posteingang_control.GetSelectedLazyObject();

    if (poststück != null)
    {
      IObjectInfo akte = poststück.GetDatenObject(1908);
      TerminVerwaltung.NeueFrist(akte, poststück);
    }
  }

  public void OnPosteingangLoeschen()
  {
    IObjectInfo select_info = m_posteingang_control.GetSelectedLazyObject();

    if (select_info != null)
    {
      m_delay_helper.reset();
      // Deletion is passed to the selected object as a local message; no confirmation dialog is
      // shown here.
      select_info.SetLocalMessage(12625);
    }
  }

  public void OnPosteingangBuch()
  {
    // The selection may be null, since the no-selection menu also offers this action.
    GuiVerwaltung.ShowContentInPosteingangBuch(m_posteingang_control.GetSelectedLazyObject());
  }

  public void OnMaileingangMenu()
  {
    PopmenuControl popmenu       = new PopmenuControl();
    PoststueckInfo selected_mail = m_maileingang_control.GetSelectedObject();

    if (selected_mail != null) //### mind. eines ist gewählt
    {
      popmenu.AddCheckItem("E-Mail öffnen", this, "OnMaileingangDoubleClicked()");
      popmenu.AddCheckItem("E-Mail zuordnen", this, "OnMailZuordnen()");
      popmenu.AddCheckItem("E-Mail mit Assistenten zuordnen", this, "OnMailImportMitAssistent()");
      popmenu.AddSeparator();

      // The spam toggle depends on the selected mail's own flag, while the bulk spam delete below
      // depends on the names in the whole list.
      if (selected_mail.IsSpam())
      {
        popmenu.AddMenuItem("E-Mail ist kein Spam", this, "OnSpamEntfernen()");
      }
      else
      {
        popmenu.AddMenuItem("E-Mail ist Spam", this, "OnSpamMarkieren()");
      }
    }

    // The delete submenu is added with or without a selection; only the single-mail entry needs
    // one.
    JMenu menu = popmenu.AddMenu("E-Mail löschen");

    if (selected_mail != null)
    {
      popmenu.AddMenuItem(menu, "Diese E-Mail löschen", this, "OnEineMailLoeschen()");
    }

    popmenu.AddMenuItem(menu, "Mehrere E-Mails löschen", this, "OnMehrereMailsLoeschen()");

    if (IsSpam())
    {
      popmenu.AddMenuItem(menu, "Spam-E-Mails löschen", this, "OnMehrereSpamMailsLoeschen()");
    }

    if (!popmenu.IsEmpty())
    {
      popmenu.ShowPopup(m_maileingang_control.GetComponent());
    }
  }

  public void OnSpamMarkieren()
  {
    PoststueckInfo poststück = m_maileingang_control.GetSelectedObject();

    if (poststück != null)
    {
      m_delay_helper.reset();
      // The spam change runs as a ZenlatroTARunnable rather than directly on the Swing thread.
      new ZenlatroTARunnable((ThrowingSupplier)() -> poststück.SpamMarkieren()).Start();
    }
  }

  public void OnSpamEntfernen()
  {
    PoststueckInfo poststück = m_maileingang_control.GetSelectedObject();

    if (poststück != null)
    {
      m_delay_helper.reset();
      new ZenlatroTARunnable((ThrowingSupplier)() -> poststück.SpamEntfernen()).Start();
    }
  }

  private boolean IsSpam()
  {
    // True as soon as at least one listed mail has "spam" in its name.
    return !GetSpamList().isEmpty();
  }

  public void OnMailImportMitAssistent()
  {
    PoststueckInfo poststück = m_maileingang_control.GetSelectedObject();

    if (poststück == null)
    {
      return;
    }

    // Invalid mails are skipped here and also end the assistant chain.
    if (!poststück.IsValid())
    {
      return;
    }

    if (poststück.IsMailRechnungAnhang())
    {
      Ergebnis ergebnis = SwingMessageDialog.Do(me_nachfrage_rechnung());

      if (ergebnis == Ergebnis.Button1) /* Button1: Zur Buchhaltung */
      {
        try
        {
          VerschiebeRechnungToBuchhaltung(poststück);
          return;
        }
        catch (Exception e)
        {
          SwingMessageDialog.Error(e);
          return;
        }
      }
      else if (ergebnis != Ergebnis.Button2) /* Button2: Regulär importieren */
      {
        return; /*  Abbruch des gesamten Vorgangs */
      }
    }

    // The following mail is looked up before the import, so the assistant knows whether another
    // mail comes after this one.
    PoststueckInfo next_poststück = m_maileingang_control.GetNextEnabledObject(poststück);
    poststück.SetWeiteresPoststueck(next_poststück != null);
    // After a successful import the callback goes back to the Swing thread, deletes the mail and
    // continues with the next one.
    poststück.SetImportOkCall(() -> SwingBasic.Run(() -> OnMailÜbernommen(poststück)));

    MailÜbernehmen(poststück);
  }

  public void MailÜbernehmen(PoststueckInfo poststück_info)
  {
    PostVerwaltung.PoststückImportieren(poststück_info);
  }

  public void OnMailÜbernommen(PoststueckInfo poststück)
  {
    // The next mail is found before the delete, while the imported mail is still in the list.
    // Example with mails A, B, C: after A is imported, B is found, A is deleted, and after the
    // timer B is selected and the assistant starts again with a following mail (C) reported.
    PoststueckInfo next_poststück = m_maileingang_control.GetNextEnabledObject(poststück);
    m_delay_helper.reset();
    PostEingangController.GetController().Delete(poststück);

    // The one-shot timer delays the next step; when no mail follows, the selection passed is null
    // and the null check in OnMailImportMitAssistent ends the chain.
    new TimerControl(500, 1).Start(() ->
    {
      m_maileingang_control.SetSelectedObject(next_poststück, true);
      OnMailImportMitAssistent();
    });
  }

  private List<PoststueckInfo> GetSpamList()
  {
    List<PoststueckInfo> spam_list = new LinkedList<>();
    Iterator<PoststueckInfo> post_it     = m_maileingang_control.GetObjectList().iterator();

    while (post_it.hasNext())
    {
      PoststueckInfo post = post_it.next();

      // A case-insensitive check of the name alone: "SPAM: Angebot" and "Spamfilter-Bericht" both
      // match, whatever flag the mail carries.
      if (post.GetBezeichnung().toLowerCase().contains("spam"))
      {
        spam_list.add(post);
      }
    }

    return spam_list;
  }

  public void OnEineMailLoeschen()
  {
    PoststueckInfo poststück = m_maileingang_control.GetSelectedObject();

    // The mail is deleted only when the user confirms with Button1.
    if (poststück != null && SwingMessageDialog.Do(me_mail_löschen(poststück)) == Ergebnis.Button1)
    {
      m_delay_helper.reset();
      PostEingangController.GetController().Delete(poststück);
    }
  }

  public void OnMehrereMailsLoeschen()
  {
    PoststueckLoeschenDialog dialog = new PoststueckLoeschenDialog();
    // All listed mails are offered for deletion with the flag false; the spam dialog below is
    // given only the spam-named mails with the flag true.
    dialog.SetPoststücke(m_maileingang_control.GetObjectList(), false);
    dialog.SetPostTyp(PoststueckInfo.PostType.mail);

    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
    {
      m_delay_helper.reset();
      Collection<PoststueckInfo> delete_list = dialog.GetCheckedList();
      // The checked mails are deleted in one controller call.
      PostEingangController.GetController().Delete(delete_list);
    }
  }

  public void OnMehrereSpamMailsLoeschen()
  {
    PoststueckLoeschenDialog dialog = new PoststueckLoeschenDialog();
    dialog.SetPoststücke(GetSpamList(), true);
    dialog.SetFrameTitel("Spam löschen");
    dialog.SetHinweisSpam();

    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
    {
      m_delay_helper.reset();
      Collection<PoststueckInfo> delete_list = dialog.GetCheckedList();
      PostEingangController.GetController().Delete(delete_list);
    }
  }

  public void OnMailViewUpDown()
  {
    // The sort flag is flipped first, because both the button icon and SortMail read it.
    m_mail_view_up = !m_mail_view_up;
    MailUpDownButtonAnpassen();
    PoststueckInfo poststück = m_maileingang_control.GetSelectedObject();

    // The current list is re-sorted locally and the selection restored; the controller is not
    // asked again.
    m_maileingang_control.SetObjectList(SortMail(m_maileingang_control.GetObjectList()));
    m_maileingang_control.SetSelectedObject(poststück);
  }

  private void MailUpDownButtonAnpassen()
  {
    if (m_mail_view_up)
    {
      UpDownHelper.SetUp(fm_MailUpDownButton, "Die neuesten Mails werden zuerst angezeigt");
    }
    else
    {
      UpDownHelper.SetDown(fm_MailUpDownButton, "Die ältesten Mails werden zuerst angezeigt");
    }
  }

  public void OnPostViewUpDown()
  {
    m_post_view_up = !m_post_view_up;
    PostUpDownButtonAnpassen();
    // Posteingang sorting happens in the query, so the direction change needs a full reload.
    ReadPosteingang();
  }

  private void PostUpDownButtonAnpassen()
  {
    if (m_post_view_up)
    {
      UpDownHelper.SetUp(fm_PostUpDownButton, "Die neuesten Poststücke werden zuerst angezeigt.");
    }
    else
    {
      UpDownHelper.SetDown(fm_PostUpDownButton, "Die ältesten Poststücke werden zuerst angezeigt.");
    }
  }

  private List<PoststueckInfo> SortMail(Collection<PoststueckInfo> list)
  {
    // The entries are copied into a new list, so the caller's collection keeps its order; the
    // comparator gets the current direction flag.
    List<PoststueckInfo> sort_list = new LinkedList<>(list);
    Collections.sort(sort_list, new PoststueckInfo.PoststueckComparator(m_mail_view_up));

    return sort_list;
  }

  @Override
  public void SetCountLabel(LabelControl label, ZenlatroSVGButton button)
  {
    m_count_label  = label;
    m_count_button = button;
  }

  public void SetRegularCount()
  {
    // The count is the sum of both lists, e.g. 3 mails and 12 documents give 15 for PanelHelper.
    int mail_size = m_maileingang_control.GetSize();
    int post_size = m_posteingang_control.GetSize();

    m_count_label.SetText(PanelHelper.GetRegularCount(post_size + mail_size));
    // An empty overlay URI clears the marker that SetUpdateCount sets.
    m_count_button.setOverlayUri("");
  }

  public void SetUpdateCount()
  {
    int mail_size = m_maileingang_control.GetSize();
    int post_size = m_posteingang_control.GetSize();
    // Same total as SetRegularCount, but the text comes from GetUpdateCount and a colored dot
    // overlay marks the count as outdated until the next regular refresh.
    m_count_label.SetText(PanelHelper.GetUpdateCount(post_size + mail_size));
    m_count_button.setOverlayUri("tool/ColorDot.svg");
  }

  public void OnDocumentStatus()
  {
    IObjectInfo docinfo = m_posteingang_control.GetSelectedLazyObject();

    if (docinfo != null)
    {
      // The status view is passed to the selected document as a local message with its own code.
      docinfo.SetLocalMessage(12678);
    }
 }

}
