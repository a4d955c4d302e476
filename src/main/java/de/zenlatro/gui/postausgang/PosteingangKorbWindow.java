/*
 * Drives the incoming-post basket page: five toggle buttons pick a post type (letter, beA, EDA via
 * the dunning button, e-mail, fax), and each handler pulls that type's items from the
 * PostEingangController, filters them by text, colour marking, postbox owner and responsibility,
 * sorts them and fills m_eingangView. OnSelectionChanged then drives the print-pane preview, the
 * beA attachment list and the mail attachment panel from the selected item. Imports go through
 * PostVerwaltung with a lock-failure callback; after a successful import the item is deleted, the
 * list is reread and, if configured, the next item is imported. OnInitAnwender must run before
 * use: it builds the filter combos and starts the controller after a five-second timer, while
 * OnExitAnwender stops it and stores the sort order. m_current_post_type, m_last_poststück and the
 * temporary-responsibility map are shared by most handlers.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroEmptyPagable;
import de.zenlatro.core.helper.ZenlatroLeereSeitePagable;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.PasswortEingabeDialog;
import de.zenlatro.gui.fenster.PoststueckLoeschenDialog;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.helper.PostInputHelper;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.helper.KorbZustaendigHelper;
import de.zenlatro.jpa.helper.LockHelper;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.helper.ZipPageableHelper;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.XMailFunctions;
import de.zenlatro.jpa.mail.param.MailPosteingangParam;
import de.zenlatro.jpa.mail.service.MailViewerHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.param.MailAnlagenSummary;
import de.zenlatro.jpa.param.MailAnlagenSummary.MailAnlagenParam;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo.PostType;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.components.RoundedPanel;
import de.zenlatro.swing.components.WrapPanel;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LupeControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.UpDownHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.webakte.WebAkteHelper;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.QPtInstanz;
import persistent.QPtKanzleiDaten;
import persistent.QPtPostEingang;

public class PosteingangKorbWindow extends Ui_PosteingangKorbWindow implements ISubPage, ICallbackListener
{

  private static final String BEA_IMPORT_FARBCODE = "BEA_IMPORT_FARBCODE";
  private static final String BEA_IMPORT_UNTERORDNER = "BEA_IMPORT_UNTERORDNER";

  private static final String HTML_KEIN_EEB_ANGEFORDERT = "<html><span style=\"color:#777777;\"><i>- Kein eEB angefordert -</i></span></html>";
  private static final String HTML_EEB_SPÄTER_ERSTELLEN = "<html><span style=\"color:#777777;\"><i>- Später erstellen -</i></span></html>";
  private static final String HTML_KEINE_MARKIERUNG = "<html><span style=\"color:#777777;\"><i>- Keine Markierung -</i></span></html>";
  private static final String HTML_KEIN_ORDNER = "<html><span style=\"color:#777777;\"><i>- Kein Ordner -</i></span></html>";
  private static final String HTML_KEINE_AUSWAHL = "<html><span style=\"color:#777777;\"><i>- Keine Auswahl -</i></span></html>";
  private static final String BUTTON_POST_ABBRUCH = "<html><p style=\"margin-left:2px;font-size:0.95em;color:#203140;\">Abbruch</p></html>";

  private static final String BUTTON_POST_TEXT = "<html><p style=\"margin-left:2px;font-size:0.95em;color:#203140;\">Post abholen</p></html>";
  private static final String BUTTON_WEBAKTE_ABBRUCH = "<html><p style=\"margin-left:2px;font-size:0.95em;color:#203140;\">Abbruch</p></html>";
  private static final String BUTTON_WEBAKTE_TEXT = "<html><p style=\"margin-left:2px;font-size:0.95em;color:#203140;\">WebAkte</p></html>";
  private static final String HINWEIS_KEINE_AUSWAHL = "Kein Poststück ausgewählt";
  private static final String HINWEIS_KEINE_VORSCHAU = "Vorschau ist nicht verfügbar";
  private static final String HINWEIS_KEINE_BERECHTIGUNG = "Keine Berechtigung";
  private static final String HINWEIS_NEUER_ORDNER = "<html><span style=\"color:#666666;font-size:0.9em;\">Ein neuer Ordner wird nur bei Übernahme des Dokuments in der Akte angelegt.</span></html>";

  /**
   * Flag of the "Alle zeigen" entry in the responsibility combo; CheckZuständigkeitRegeln removes
   * that entry when foreign workflows may not be read, and PoststückeFiltern treats it as the
   * fall-through case after "mine" and "deputy".
   */
  private static final long FLAG_KEINE_AUSWAHL = -124;
  private static final long FLAG_KEIN_ORDNER = -234;

  /**
   * Loaded from the office data in CheckZuständigkeitRegeln. When true, "Alle zeigen" lists
   * foreign items greyed out as disabled; when false those items are dropped from the list
   * entirely.
   */
  private boolean m_read_fremd_postworkflow = false;
  /**
   * Also loaded in CheckZuständigkeitRegeln; while false the temporary-responsibility button stays
   * hidden whatever owner is selected.
   */
  private boolean m_write_fremd_postworkflow = false;


  /**
   * Picks title and noun by post type, falling back to the letter wording for any type without its
   * own case. The file name is stripped by GetPureFileName before it goes into the HTML text.
   * OnEinPoststückLoeschen deletes only when the user answers with Button1 ("Löschen").
   */
  protected static MessageInfo me_poststück_löschen(PoststueckInfo deleteinfo)
  {
    String titel = "Brief löschen";
    String text = "den Brief";

    switch(deleteinfo.get_typ())
    {
    case fax:
      titel = "Telefax löschen";
      text = "das Telefax";
      break;
    case bea:
      titel = "beA Nachricht löschen";
      text = "die beA Nachricht";
      break;
    case bea_eeb_rück:
        titel = "eEB Nachricht löschen";
        text = "das eEB";
        break;
    case eda:
      titel = "EDA-Datensatz löschen";
      text = "den EDA Datensatz";
      break;
    case mail:
      titel = "E-Mail löschen";
      text = "die Mail";
      break;
    default:
      break;
    }

    String bezeichnung = FileHelper.GetPureFileName(deleteinfo.GetBezeichnung());
    String datum = deleteinfo.GetItemText(-123);
    String hinweis = String.format("Möchten Sie %s '<b><font color=#00457f>%s</font></b>' vom <b><font color=#00457f>%s</font></b> aus dem Posteingangskorb löschen? Das Poststück wird endgültig und unwiderruflich gelöscht.", text, bezeichnung, datum);
    
    return new MessageInfo(titel, hinweis, "Löschen", "Abbruch", Modus.Warnung);
  }

  protected static MessageInfo me_postsuche_ablauf_stoppen()
  {
    return new MessageInfo("Lesevorgang stoppen", "Die Suche nach neuen Postinhalten dauert bereits mehr als 5 Minuten. Soll die Suche beendet werden? ", "Beenden", "Weiter", Modus.Frage);
  }

  protected static MessageInfo me_postsuche_stoppen()
  {
    return new MessageInfo("Lesevorgang stoppen", "Es läuft gerade eine Suche nach neuen Postinhalten. Soll die Suche beendet werden?", "Beenden", "Weiter", Modus.Frage);
  }

  protected static MessageInfo me_webakte_stoppen()
  {
    return new MessageInfo("Lesevorgang stoppen", "Es läuft gerade ein Download von neuen Dokumenten aus der Webakte. Soll der Download beendet werden?", "Beenden", "Weiter", Modus.Frage);
  }

  /**
   * Owner and responsibility combos; both feed GetDisplayFilter, and their activation slots reread
   * the current basket through OnDisplayFilterChanged.
   */
  LabelControl m_inhaberLabel = new LabelControl(fm_InhaberLabel);
  LabelControl m_zuständigkeitLabel = new LabelControl(fm_MitarbeiterLabel);
  ComboControl m_inhaberCombo = new ComboControl(fm_InhaberCombo);
  ComboControl m_zuständigkeitCombo = new ComboControl(fm_MitarbeiterCombo);
  
  ButtonControl m_hilfszustaendigkeit_button = new ButtonControl(fm_HilfsZustaendigkeit);
  /**
   * Maps a workflow owner UID to the moment the temporary responsibility for that owner ends.
   * InitBearbeiter seeds each owner with "now" (already expired), SetHilfszuständigkeit moves it
   * 15 minutes ahead, CheckHilfszuständigkeitButton compares it with the clock, and
   * GetDisplayFilter hands the whole map to the display filter.
   */
  HashMap<ZenlatroUID,Date> m_hilfszustaendigkeit_bis_map = new HashMap<>();
  
  /**
   * One responsibility helper per basket type that has a postworkflow; fax and EDA have none, so
   * their lists are never filtered by responsibility. InitBearbeiter initialises them with the
   * logged-in user, OnCallbackMessage reloads them and Clear exits them.
   */
  KorbZustaendigHelper m_mail_zuständigkeit_helper = new KorbZustaendigHelper("PW_ID_MAIL_EIN");
  KorbZustaendigHelper m_brief_zuständigkeit_helper = new KorbZustaendigHelper("PW_ID_BRIEFKORB_EIN");
  KorbZustaendigHelper m_bea_zuständigkeit_helper = new KorbZustaendigHelper("PW_ID_BEAKORB_EIN");

  EingabeControl m_eingabeControl = new EingabeControl();

  /**
   * Holds the shown list plus a separate disabled list; disabled items stay visible but get no
   * preview, cannot be imported and are excluded from GetEnabledList.
   */
  PoststueckModel m_eingangView = new PoststueckModel(fm_PosteingangList);
  LabelControl m_aktuelles_postfach_label = new LabelControl(fm_AktuellesPostfachLabel);

  ZeitraumControl m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);

  ButtonControl m_uebernehmenButton = new ButtonControl(fm_UebernehmenButtonn);
  ButtonControl m_vorschauButton = new ButtonControl(fm_VorschauButton);
  ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
  ButtonControl m_postAbholenButton = new ButtonControl(fm_AbholenButton);
  /**
   * ReadFormatString lets SetFormatString later substitute the per-type text ("beA abholen",
   * "E-Mail abholen", ...) into the label's original format.
   */
  LabelControl m_postAbholenLabel = new LabelControl(fm_PostAbholenLabel).ReadFormatString();
  ButtonControl m_webakteAbholenButton = new ButtonControl(fm_WebAkteButton);

  ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
  ButtonControl m_view_up_down_button = new ButtonControl(fm_ViewUpDownButton);
  LabelControl m_webakteLabel = new LabelControl(fm_WebakteLabel);
  
  LabelControl m_leer_hinweis_label = new LabelControl(fm_VorschauTextLabel);
  LabelControl m_zeitraum_label = new LabelControl(fm_ZeitraumLabel);
  LabelControl m_brief_label = new LabelControl(fm_BriefLabel);
  LabelControl m_bea_label = new LabelControl(fm_BeaLabel);
  LabelControl m_mahn_label = new LabelControl(fm_MahnLabel);
  LabelControl m_mail_label = new LabelControl(fm_MailLabel);
  LabelControl m_fax_label = new LabelControl(fm_FaxLabel);

  ComboControl m_farbCombo = new ComboControl(fm_FarbCodeCombo);
  LabelControl m_farbLabel = new LabelControl(fm_MarkierungLabel);
 
  ButtonBarControl m_auswahl_button_bar = new ButtonBarControl();

  ProgressbarControl m_progress_control = new ProgressbarControl(fm_ProgressBar, fm_MessageLabel);
  
  LabelControl m_bea_titel_label = new LabelControl(fm_BeaTitelLabel);
  ComponentControl<JPanel> m_bea_panel = new ComponentControl<>(fm_BeaPanel);
  /**
   * Lists only the attachments of the selected beA message; filled by SetBeaPosteingang and
   * emptied by ClearBeaPosteingang or CheckBeaSelection.
   */
  XPostAnlagenModel m_beaAnhangView = new XPostAnlagenModel(fm_BeaAnhangList);
  ButtonControl m_multi_function_button = new ButtonControl(fm_MultiFunctionButton);
  ButtonControl m_bea_signatur_button = new ButtonControl(fm_BeaSignaturButton);

  IObjectInfo m_bea_akte = null;

  protected SwingHilfe m_hilfe = new SwingHilfe();
  /**
   * Null means no WebAkte download is running; OnWebakteAbholen uses this to decide between
   * starting a download and asking to cancel it, and OnWebakteAbholenFinished resets it to null.
   */
  private ZenlatroRunnable m_webakte_abholen_runner = null;

  /**
   * InitZeitraum, called from the constructor and again from OnInitAnwender, replaces both dates
   * with the last seven days.
   */
  private MyCalendar m_bis_datum = MyCalendar.currentDate().TagAnfang();
  private MyCalendar m_von_datum = MyCalendar.currentDate().TagEnde();

  /**
   * Caches rendered previews; each basket handler clears the cache when switching type, and
   * IsUpdateForPreviewRequired lets the preview code skip re-rendering the item already shown.
   */
  private PreviewPageableHelper m_pageable_helper = null;
  /**
   * Ensures ReadZoom runs only once, on the first activation while the page is actually showing.
   */
  private boolean m_zoom_init = false;
  /**
   * True shows the newest items first, false the oldest, as the button tooltips in
   * ViewUpDownButtonAnpassen state; Sort passes it to the comparator and OnExitAnwender stores it.
   */
  private boolean m_view_up = false;

  /**
   * Set at the end of each basket handler; the Is* predicates, the menus and the multi-function
   * button all read it. EDA items belong to the dunning (Mahn) button.
   */
  PostType m_current_post_type = PostType.brief;

  /**
   * Last selection seen by OnSelectionChanged; OnSelectionClicked uses it to return from an
   * attachment preview to the mail's own preview.
   */
  private PoststueckInfo m_last_poststück = null;
  
  private ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);
  private ComponentControl<JPanel> m_zoom_panel = new ComponentControl<>(fm_ZoomPanel);

  protected LabelControl m_anlageMailHeaderLabel = new LabelControl(fm_AnlageMailHeaderLabel).ReadFormatString();
  /**
   * Renders mail attachment previews (files and HTML) for OnMailAnhangVorschauClicked.
   */
  protected ZipPageableHelper m_zip_helper = new ZipPageableHelper();
  
  protected ComponentControl<WrapPanel> m_anlagen_wrap_panel = new ComponentControl<>(fm_AnlagenWrapPanel);
  
  /**
   * Every change of the magnifier filter text rereads the current basket through
   * OnTextfilterChanged, which runs TextFiltern again.
   */
  protected LupeControl m_lupe_control = new LupeControl(fm_FilterButton, 1000).ConnectFilterChanged(()-> OnTextfilterChanged()).SetOffset(0, 0);
  
  
  /**
   * Flag 0 means no colour filter; MarkierungenFiltern returns early on it. The "Markierte" flag
   * keeps every item with a non-zero colour status.
   */
  private static final long FLAG_ALLE_FARBEN = 0;
  private static final long FLAG_MARKIERTE_FARBEN = -543;
        
  /**
   * InitPagable must come first because the later steps and the basket handlers use
   * m_pageable_helper; InitPreviewPane reads the stored zoom factor from the view configuration.
   */
  public PosteingangKorbWindow()
  {
    InitPagable();
    InitPreviewPane();
    InitZeitraum();
    InitSlots();
    InitProgress();
    InitSlider();
    InitHelp();
    m_webakteLabel.SetVisible(false);
  }


  public void InitHelp()
  {
    m_hilfe.SetHilfeParam("Hilfe zum Posteingangskorb","Hilfestellung zum Import von Poststücken im Posteingangskorb" ,"Postfach.posteingangkorb", m_hilfeButton);
    m_leer_hinweis_label.SetText("Kein Poststück ausgewählt");
  }

  /**
   * An empty message stops the progress handler; the bar is then shown only while progress is
   * actually reported.
   */
  public void InitProgress()
  {
    SetProgessMessage("");
    m_progress_control.SetRange(0, 0);
    m_progress_control.SetVisible(false);
    m_progress_control.SetShowOnlyWhenProgress(true);
  }

  /**
   * Slots are given as method-name strings, so renaming a handler means updating the string here
   * as well.
   */
  public void InitSlots()
  {
    m_zuständigkeitCombo.ConnectActivated(this, "OnDisplayUser()");
    m_hilfszustaendigkeit_button.ConnectClicked(this, "OnHilfsZustaendigkeit()");
    m_inhaberCombo.ConnectActivated(this, "OnDisplayInhaber()");
    m_eingangView.ConnectClicked(this, "OnSelectionClicked()", PoststueckInfo.class);
    m_eingangView.ConnectSelectionChanged(this, "OnSelectionChanged()", Object.class);

    m_eingangView.ConnectKontextMenuClicked(this, "OnPosteingangMenu()", PoststueckInfo.class);
    m_eingangView.ConnectDoubleClicked(this, "OnVorschauButton()");
    m_beaAnhangView.ConnectSelectionChanged(this, "OnAnhangSelectionChanged()");
    m_uebernehmenButton.ConnectClicked(this, "OnPostImport()");
    m_vorschauButton.ConnectClicked(this, "OnVorschauButton()");
    m_loeschenButton.ConnectClicked(this, "OnLoeschenButton()");
    m_postAbholenButton.ConnectClicked(this, "OnPostAbholen()");
    m_webakteAbholenButton.ConnectClicked(this, "OnWebakteAbholen()");

    // Each basket button gets two connections: the toggle slot rebuilds the list from the
    // controller's current data, and the click slot (OnReadPosteingang) asks the controller to
    // read the inbox again, which later reports back through OnPoststueckAdded/Deleted.
    m_auswahl_button_bar.AddToggleButton(fm_BriefButton, this, "OnBriefButton()");
    m_auswahl_button_bar.AddToggleButton(fm_BeaButton, this, "OnBeaButton()");
    m_auswahl_button_bar.AddToggleButton(fm_MahnButton, this, "OnMahnButton()");
    m_auswahl_button_bar.AddToggleButton(fm_MailButton, this, "OnMailButton()");
    m_auswahl_button_bar.AddToggleButton(fm_FaxButton, this, "OnFaxButton()");

    // Letters are the preselected basket, matching the initial value of m_current_post_type;
    // InitPosteingangController selects this button again once the controller is started.
    m_auswahl_button_bar.SelectButton(fm_BriefButton, true);
    m_auswahl_button_bar.SetSelectedBackground();

    m_auswahl_button_bar.ConnectClicked(fm_BriefButton, this, "OnReadPosteingang()");
    m_auswahl_button_bar.ConnectClicked(fm_BeaButton, this, "OnReadPosteingang()");
    m_auswahl_button_bar.ConnectClicked(fm_MahnButton, this, "OnReadPosteingang()");
    m_auswahl_button_bar.ConnectClicked(fm_MailButton, this, "OnReadPosteingang()");
    m_auswahl_button_bar.ConnectClicked(fm_FaxButton, this, "OnReadPosteingang()");
    
    m_view_up_down_button.ConnectClicked(this, "OnViewUpDown()");
    ViewUpDownButtonAnpassen();
    
    m_multi_function_button.ConnectClicked(this, "OnMultiFunctionClicked()");
    m_bea_panel.SetVisible(false);
    
    m_pop_button_control.ConnectClicked(this, "OnZoomPopup");
    // Choosing a colour rebuilds the current basket so that MarkierungenFiltern applies the new
    // code.
    m_farbCombo.ConnectActivated(this, "ReadPoststücke()");
    m_farbCombo.SetLength(12);
    
    // A click on the free area of the attachment panel acts like a click on the list and brings
    // back the preview of the selected mail.
    m_anlagen_wrap_panel.ConnectClicked(()-> OnMailAnhangLeerClicked());
  }

  
  /**
   * Rebuilds the colour combo: two fixed entries ("Alle" with flag 0, "Markierte"), then one entry
   * per colour code from FarbCodeHelper. The previous flag is read first and set again at the end,
   * so a user's choice survives the rebuild when that code still exists.
   */
  private void InitFarbCombo()
  {
    int current_code = (int) m_farbCombo.GetCurrentFlag();

    List<FarbCodeParam.FarbCode> farbcode_list = FarbCodeHelper.GetFarbCodeListNurFarben();
    m_farbCombo.Clear();
    m_farbCombo.AppendFlag(FLAG_ALLE_FARBEN, "Alle", DocumentVerwaltungCore.GetFarbIcon(-12).SetPresentationSize(SwingSizeHelper.PI_16));
    m_farbCombo.AppendFlag(FLAG_MARKIERTE_FARBEN, "Markierte", DocumentVerwaltungCore.GetFarbIcon(-13).SetPresentationSize(SwingSizeHelper.PI_16));

    for (FarbCodeParam.FarbCode farbCode : farbcode_list)
      m_farbCombo.AppendFlag(farbCode.GetFarbCode(), farbCode.GetText(), DocumentVerwaltungCore.GetFarbIcon(farbCode.GetFarbCode()).SetPresentationSize(SwingSizeHelper.PI_16));

    m_farbCombo.SetCurrentFlag(current_code);
  }
  
  /**
   * Reached through OnClassStateChanged when the office data changes; the rebuild is queued on the
   * event thread because it changes Swing components.
   */
  private void OnSystemChanged()
  {
    EventQueue.invokeLater(() -> InitFarbCombo());
  }

  public void InitPagable()
  {
    m_pageable_helper = new PreviewPageableHelper();
  }

  /**
   * Every slider move applies the zoom to the print pane and stores it in the view configuration.
   */
  public void InitSlider()
  {
    fm_ZoomSlider.addChangeListener(new ChangeListener() 
    {
      @Override
      public void stateChanged(ChangeEvent e)
      {
        OnZoomStateChanged();  
      }
    }); 
  }
  /**
   * Called from OnInitAnwender after login. It fills the responsibility combo with "mine",
   * "deputy" and "show all" (defaulting to "mine"), initialises the three responsibility helpers
   * with the logged-in user, fills the owner combo with "all inboxes" plus each user that has a
   * workflow, and resets the temporary responsibilities.
   */
  private void InitBearbeiter()
  {
    m_zuständigkeitCombo.Clear();
    m_zuständigkeitCombo.AppendFlag(PostworkflowDisplayFilter.FLAG_MEINE_ZUSTÄNDIGKEIT, "Meine Zuständigkeit");
    m_zuständigkeitCombo.AppendFlag(PostworkflowDisplayFilter.FLAG_VERTRETUNG_ZUSTÄNDIGKEIT, "Vertretungsregel");

    m_zuständigkeitCombo.AppendFlag(FLAG_KEINE_AUSWAHL, "Alle zeigen");

    m_zuständigkeitCombo.SetCurrentFlag(PostworkflowDisplayFilter.FLAG_MEINE_ZUSTÄNDIGKEIT);

    m_mail_zuständigkeit_helper.InitUser(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
    m_bea_zuständigkeit_helper.InitUser(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
    m_brief_zuständigkeit_helper.InitUser(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());

    m_inhaberCombo.Clear();
    m_inhaberCombo.AppendFlag(PostworkflowDisplayFilter.FLAG_ALLE_POSTFACH_INHABER, "Alle Posteingänge");

    List<IObjectInfo> user_with_workflow = PostworkflowVerwaltungCore.GetUsersWithWorkflow();
    m_inhaberCombo.AppendObjectList(user_with_workflow);

    m_hilfszustaendigkeit_bis_map.clear();
    for (IObjectInfo user : user_with_workflow)
    {
      // Seeding with the current time means each entry is already expired, so
      // CheckHilfszuständigkeitButton shows the button enabled for these owners until a request
      // moves the end time forward.
      m_hilfszustaendigkeit_bis_map.put(user.GetZenlatroUID(), MyCalendar.currentDateTime().GetDate());
    }
    
    // Needs the combo filled above, because it may remove the "Alle zeigen" entry again.
    CheckZuständigkeitRegeln();
    
    // The stored sort flag is inverted here because OnViewUpDown flips it back; the round trip
    // applies the stored order and updates the button icon and tooltip in one step.
    m_view_up = !AnsichtConfig.GetAnsichtConfig().GetPosteingangSort();
    OnViewUpDown();
    InitFarbCombo();

  }
  
  /**
   * Reads the two permissions for foreign postworkflows from the office data; without read
   * permission "Alle zeigen" is taken out of the responsibility combo, and the button state is
   * then refreshed for the new write permission.
   */
  private void CheckZuständigkeitRegeln()
  {
    IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
    m_read_fremd_postworkflow = kanzleidaten.GetDatenBool(11560);
    m_write_fremd_postworkflow = kanzleidaten.GetDatenBool(11561);

    if(!m_read_fremd_postworkflow)
    {
      m_zuständigkeitCombo.RemoveFlag(FLAG_KEINE_AUSWAHL);
    }
    
    CheckHilfszuständigkeitButton();
  }
  

  
  /**
   * The slider value is a percentage; it is applied and persisted right away.
   */
  protected void OnZoomStateChanged()
  {
    int scale_faktor = fm_ZoomSlider.getValue();

    SetZoom(scale_faktor);
    
    RememberZoom(scale_faktor);
  }
  
  /**
   * Runs once, 500 ms later through a one-shot timer, so the pane exists with its size. The zoom
   * is applied while a blank page is set, and the pane is then left with the empty pageable until
   * a selection supplies a preview.
   */
  public void ReadZoom()
  {
    final int scale_faktor = GetZoomFactorFromConfig();
    
    new TimerControl(500, 1).Start(()-> 
    {
      fm_PrintPane.setPageable(ZenlatroLeereSeitePagable.GetInstance());
      fm_ZoomSlider.setValue(scale_faktor);
      SetZoom(scale_faktor);
      fm_PrintPane.setPageable(ZenlatroEmptyPagable.GetInstance());
    });
  }
  
  /**
   * Converts the percentage into a scale factor, e.g. a slider value of 125 becomes zoom(1.25).
   */
  public void SetZoom(int scale_faktor)
  {
    fm_PrintPane.zoom(scale_faktor/100.0);
    System.out.println(String.format("Posteingankskorb Scale  %s%%  ", scale_faktor));
  }
  

  /**
   * Always re-enables the fetch button. Letter and fax pass false because they have no fetch
   * action here; the label text is only replaced when the controls are shown.
   */
  public void SetAbholenVisible(String text, boolean visible)
  {
    m_postAbholenButton.SetEnabled(true);

    if(visible)
    {
      m_zeitraumControl.SetVisible(true);
      m_zeitraum_label.SetVisible(true);
      m_postAbholenButton.SetVisible(true);
      m_postAbholenLabel.SetVisible(true);
      m_postAbholenLabel.SetFormatString(text); 
    }
    else
    {
      m_zeitraumControl.SetVisible(false);
      m_zeitraum_label.SetVisible(false);
      m_postAbholenButton.SetVisible(false);
      m_postAbholenLabel.SetVisible(false);
    }

  }
  
  /**
   * Restricts the period picker to the offered shortcuts and sets the default range from the start
   * of the day seven days ago to the end of today; on the 10th this covers the 3rd 00:00 through
   * the end of the 10th.
   */
  private void InitZeitraum()
  {
    m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);

    m_zeitraumControl.SetGestern();
    m_zeitraumControl.SetLetzteWoche();
    m_zeitraumControl.SetNoMorgen();
    m_zeitraumControl.SetAlleZeiten();

    m_von_datum = MyCalendar.currentDate().AddDays(-7).TagAnfang();
    m_bis_datum = MyCalendar.currentDate().TagEnde();

    ZeitraumTextUebernehmen();
  }

  /**
   * Produces the German count text, e.g. 0 gives "Kein Poststück", 1 gives "1 Poststück", 5 gives
   * "5 Poststücke".
   */
  private String GetPoststueckText(int anzahl)
  {
    switch(anzahl)
    {
    case 0:
      return "Kein Poststück";
    case 1:
      return "1 Poststück";
    default:
      return String.format("%s Poststücke", anzahl);
    }
  }

  /**
   * Rebuilds the letter basket: the badge and header show the controller's total count, the list
   * shows the filtered items, and the previous selection is restored (or the first item chosen).
   * Preview cache, fetch controls, button texts and the post type are updated afterwards, then
   * OnSelectionChanged refreshes the preview.
   */
  public void OnBriefButton()
  {
    if(PostEingangController.IsController())
    {
      int count = PostEingangController.GetController().GetBriefCount();
      m_brief_label.SetText(StringHelper.Int(count)); 
      m_aktuelles_postfach_label.SetText(String.format("<html>%s im <b>Briefeingang</b></html>", GetPoststueckText(count)));

      // The selected item is taken before the list is replaced so SelectObject can reselect it in
      // the new list.
      PoststueckInfo brief = m_eingangView.GetSelectedObject();
      PoststückeFiltern(PostEingangController.GetController().GetBriefList(), m_brief_zuständigkeit_helper);
      SelectObject(brief);
    }
    
    m_pageable_helper.ClearPreviewCache();
    SetAbholenVisible("", false);
    m_current_post_type = PoststueckInfo.PostType.brief;
    m_loeschenButton.SetText("Brief löschen");
    m_vorschauButton.SetText("Brief anzeigen");
    CheckAnsichtAndButtons();
    OnSelectionChanged();
  }

  /**
   * Same flow as OnBriefButton for beA, plus CheckBeaSelection so the attachment panel and
   * signature button follow the reselected message.
   */
  public void OnBeaButton()
  {
    if(PostEingangController.IsController())
    {
      int count = PostEingangController.GetController().GetBeaCount();
      m_bea_label.SetText(StringHelper.Int(count));
      m_aktuelles_postfach_label.SetText(String.format("<html>%s im <b>beA-Postfach</b></html>", GetPoststueckText(count)));
      PoststueckInfo bea = m_eingangView.GetSelectedObject();
      PoststückeFiltern(PostEingangController.GetController().GetBeaList(), m_bea_zuständigkeit_helper);
      SelectObject(bea);
    }
    
    m_pageable_helper.ClearPreviewCache();
    SetAbholenVisible("beA abholen", true);
    m_current_post_type = PoststueckInfo.PostType.bea;
    m_loeschenButton.SetText("beA Nachricht löschen");
    m_vorschauButton.SetText("beA Nachricht anzeigen");
    CheckAnsichtAndButtons();
    OnSelectionChanged();
    CheckBeaSelection();
  }
  
  /**
   * Sets up the type-dependent controls. Owner and responsibility filters exist for beA, mail and
   * letter; the colour filter additionally for EDA. The multi-function button opens a beA
   * attachment, or for mail and letter imports invoices and is enabled only when the current list
   * holds at least one recognised invoice; for fax it is hidden.
   */
  public void CheckAnsichtAndButtons()
  {
    boolean bea = IsBea();
    boolean mail = IsMail();
    boolean brief = IsBrief();
    boolean eda = IsEda();
            
    m_bea_panel.SetVisible(bea);

    SetPostworkflowConfiguration(bea || mail || brief);
    SetFarbConfiguration(bea || mail || brief || eda);
            
    if(bea)
    {
      m_multi_function_button.SetVisible(true);
      m_multi_function_button.SetText("beA Anhang öffnen");
    }
    else if(mail)
    {
      m_multi_function_button.SetVisible(true);
      m_multi_function_button.SetEnabled(IsMailRechnungAnhang());
      m_multi_function_button.SetText("Rechnungen importieren");
    }
    else if(brief)
    {
      m_multi_function_button.SetVisible(true);
      m_multi_function_button.SetEnabled(IsBriefRechnung());
      m_multi_function_button.SetText("Rechnungen importieren");
    }
    else
    {
      m_multi_function_button.SetVisible(false);
      m_multi_function_button.SetText("");
    }
  }

  /**
   * True as soon as any listed item, enabled or not, is a mail with an invoice attachment.
   */
  private boolean IsMailRechnungAnhang()
  {
    for (PoststueckInfo poststück : m_eingangView.GetObjectList())
    {
      if (poststück.IsMailRechnungAnhang())
        return true;
    }

    return false;
  }
  
  private boolean IsBriefRechnung()
  {
    for (PoststueckInfo poststück : m_eingangView.GetObjectList())
    {
      if (poststück.IsBriefRechnung())
        return true;
    }

    return false;
  }

  /**
   * Hides the temporary-responsibility button whenever the workflow filters are hidden; otherwise
   * its state comes from CheckHilfszuständigkeitButton.
   */
  public void SetPostworkflowConfiguration(boolean enabled)
  { 
    m_inhaberCombo.SetVisible(enabled);
    m_inhaberLabel.SetVisible(enabled);
    m_zuständigkeitCombo.SetVisible(enabled);
    m_zuständigkeitLabel.SetVisible(enabled);
    
    if(enabled)
    {
      CheckHilfszuständigkeitButton();
    }
    else
    {
      m_hilfszustaendigkeit_button.SetVisible(false);
    }
  }

  public void SetFarbConfiguration(boolean enabled)
  {
    m_farbCombo.SetVisible(enabled);
    m_farbLabel.SetVisible(enabled);
  }
  
  /**
   * EDA items have no postworkflow, so only the text and colour filters apply before sorting; the
   * list is copied first so filtering never removes items from the controller's list.
   */
  public void OnMahnButton()
  {
    if(PostEingangController.IsController())
    {
      int count = PostEingangController.GetController().GetMahnCount();
      m_mahn_label.SetText(StringHelper.Int(count));
      m_aktuelles_postfach_label.SetText(String.format("<html>%s im <b>Mahneingang</b></html>", GetPoststueckText(count)));
      PoststueckInfo mahn = m_eingangView.GetSelectedObject();
      List<PoststueckInfo> mahn_list = ListHelper.CopyCollection(PostEingangController.GetController().GetMahnList());
      TextFiltern(mahn_list);
      MarkierungenFiltern(mahn_list);
      m_eingangView.SetObjectList(Sort(mahn_list));
      SelectObject(mahn);
    }
    
    m_pageable_helper.ClearPreviewCache();
    SetAbholenVisible("EDA abholen", true);
    m_current_post_type = PoststueckInfo.PostType.eda;
    m_loeschenButton.SetText("EDA-Satz löschen");
    m_vorschauButton.SetText("EDA-Satz anzeigen");
    
    CheckAnsichtAndButtons();
    
    OnSelectionChanged();
  }

  
  /**
   * Same flow as the letter basket, using the mail responsibility helper and showing the mail
   * fetch controls.
   */
  public void OnMailButton()
  {
    if(PostEingangController.IsController())
    {
      int count = PostEingangController.GetController().GetMailCount();
      m_mail_label.SetText(StringHelper.Int(count));
      m_aktuelles_postfach_label.SetText(String.format("<html>%s im <b>E-Mail-Eingang</b></html>", GetPoststueckText(count)));
      PoststueckInfo mail = m_eingangView.GetSelectedObject();
      PoststückeFiltern(PostEingangController.GetController().GetMailList(), m_mail_zuständigkeit_helper);
      SelectObject(mail);
    }
    
    m_pageable_helper.ClearPreviewCache();
    SetAbholenVisible("E-Mail abholen", true);
    m_current_post_type = PoststueckInfo.PostType.mail;
    m_loeschenButton.SetText("E-Mail löschen");
    m_vorschauButton.SetText("E-Mail anzeigen");
    CheckAnsichtAndButtons();
    OnSelectionChanged();
  }

  // Filters by text, marking, postbox owner and responsibility, then fills the view
  private void PoststückeFiltern(Collection<PoststueckInfo> poststück_list, KorbZustaendigHelper zuständigkeit_helper)
  {
    // Copy first: the filters below remove items through the iterator, and the controller's own
    // collection must stay intact.
    poststück_list = ListHelper.CopyCollection(poststück_list);
    PostworkflowDisplayFilter display_filter = GetDisplayFilter();

    // Workflows for which a still-running temporary responsibility exists; their items count as
    // the user's own below.
    List<ZenlatroUID> hilfs_zuständigkeit_workflow_list = display_filter.GetHilfstzuständigkeitWorkflowList();

    TextFiltern(poststück_list);

    MarkierungenFiltern(poststück_list);

    // With a specific owner selected, only items of that owner's workflow remain.
    if(display_filter.IsPostausgangInhaber())
    {
      ZenlatroUID filter_workflow_uid = display_filter.GetWorkflowVonPostausgangInhaber();
      Iterator<PoststueckInfo> poststück_it = poststück_list.iterator();

      while(poststück_it.hasNext())
      {
        PoststueckInfo poststück = poststück_it.next();
        ZenlatroUID poststück_workflow_uid = poststück.GetPostWorkflowUID();

        if(!filter_workflow_uid.equals(poststück_workflow_uid))
        {
          poststück_it.remove();
        }
      }
    }
    
    List<PoststueckInfo> zuständigkeit_list = new LinkedList<>();
    List<PoststueckInfo> vertreter_list = new LinkedList<>();
    List<PoststueckInfo> nicht_zuständig_list = new LinkedList<>();

    List<ZenlatroUID> zuständige_workflow_list = zuständigkeit_helper.GetVerantwortlichWorkflowList();
    List<ZenlatroUID> vertreter_workflow_list = zuständigkeit_helper.GetVertreterWorkflowList();
    
    // Classifies each item: items with no user for their workflow and reference files always count
    // as the user's own; otherwise responsible workflows go to the own list, deputy workflows to
    // the deputy list, temporarily assumed workflows to the own list and all others to the foreign
    // list. Example: an item of a colleague's workflow that the user deputises lands only in
    // vertreter_list.
    for(PoststueckInfo poststück : poststück_list)
    {
      ZenlatroUID poststück_workflow_uid = poststück.GetPostWorkflowUID();
      IObjectInfo user = PostworkflowVerwaltung.GetUserForWorkflow(poststück_workflow_uid);

      if(user == null || poststück.IsRefFile())
      {
        zuständigkeit_list.add(poststück);
      }
      else
      {
        if(zuständige_workflow_list.contains(poststück_workflow_uid))
        {
          zuständigkeit_list.add(poststück);
        }
        else if(vertreter_workflow_list.contains(poststück_workflow_uid))
        {
          vertreter_list.add(poststück);
        }
        else if(hilfs_zuständigkeit_workflow_list.contains(poststück_workflow_uid))
        {
          zuständigkeit_list.add(poststück);
        }
        else
        {
          nicht_zuständig_list.add(poststück);
        }
      }
    }

    LogHelper.StopMillis("filtern ohne setzen");
    
    // "Mine" shows the own list and "deputy" the deputy list, both with no disabled items; "show
    // all" shows every item with foreign ones disabled when foreign workflows may be read, and
    // otherwise only the non-foreign items.
    if(display_filter.IsMeineZuständigkeit())
    {
      m_eingangView.SetObjectList(Sort(zuständigkeit_list));
      m_eingangView.ClearDisabledList();
    }
    else if(display_filter.IsVertretungZuständigkeit())
    {
      m_eingangView.SetObjectList(Sort(vertreter_list));
      m_eingangView.ClearDisabledList();
    }
    else if(m_read_fremd_postworkflow)
    {
      m_eingangView.SetObjectList(Sort(poststück_list));
      m_eingangView.SetDisabledList(nicht_zuständig_list);
    }
    else  
    {
      List<PoststueckInfo> verbleibende_list = new LinkedList<>(poststück_list);
      verbleibende_list.removeAll(nicht_zuständig_list);
      m_eingangView.SetObjectList(verbleibende_list);
    }
  }

  /**
   * Case-insensitive substring match on name and sender, and for beA also on the workflow name; an
   * item stays if any of them contains the trimmed filter. Example: filter " Müller " becomes
   * "müller" and keeps an item whose sender is "Kanzlei MÜLLER".
   */
  private void TextFiltern(Collection<PoststueckInfo> poststückList)
  {
    if(m_lupe_control.HasFilter())
    {
      boolean is_bea = IsBea();
      
      String filtertext = m_lupe_control.GetFilter().toLowerCase().trim();
      
      Iterator<PoststueckInfo> poststück_it = poststückList.iterator();

      while(poststück_it.hasNext())
      {
        PoststueckInfo poststück = poststück_it.next();
        String bezeichnung = poststück.GetBezeichnung().toLowerCase();
        String absender = poststück.GetAbsender().toLowerCase();
        String workflow = is_bea ? poststück.GetPostWorkflowName().toLowerCase() : "";
        
        if(!bezeichnung.contains(filtertext) && !absender.contains(filtertext) && !workflow.contains(filtertext))
          poststück_it.remove();
      }
    }
  }
  
  /**
   * Applies the colour combo to the list in place.
   */
  private void MarkierungenFiltern(Collection<PoststueckInfo> poststückList)
  {
    // A hidden combo (fax) or the "Alle" entry means no colour filtering at all.
    if(!m_farbCombo.IsVisible())
      return;
    
    int combo_farb_code = (int) m_farbCombo.GetCurrentFlag();
    
    if(combo_farb_code == 0)
      return;
    
    Iterator<PoststueckInfo> poststück_it = poststückList.iterator();
    
    while(poststück_it.hasNext())
    {
      PoststueckInfo poststück = poststück_it.next();
      
      if(combo_farb_code != 0)
      {
        int doc_farb_code = poststück.GetFarbStatus();
        
        // "Markierte" keeps any item with a non-zero colour status; any other code keeps only
        // items with exactly that status.
        if(combo_farb_code == FLAG_MARKIERTE_FARBEN)
        {
          if(doc_farb_code == 0)
            poststück_it.remove();
        }
        else if(combo_farb_code != doc_farb_code)
        {
          poststück_it.remove();
        }
      }
    }
  }
  

  /**
   * Fax has no postworkflow and no colour filter, so only the text filter applies before sorting.
   */
  public void OnFaxButton()
  {
    if(PostEingangController.IsController())
    {
      int count = PostEingangController.GetController().GetFaxCount();
      m_fax_label.SetText(StringHelper.Int(count));
      m_aktuelles_postfach_label.SetText(String.format("<html>%s im <b>Faxeingang</b></html>", GetPoststueckText(count)));
      PoststueckInfo fax = m_eingangView.GetSelectedObject();
      List<PoststueckInfo> fax_list = ListHelper.CopyCollection(PostEingangController.GetController().GetFaxList());
      TextFiltern(fax_list);
      m_eingangView.SetObjectList(Sort(fax_list));
      SelectObject(fax);
    }
    
    m_pageable_helper.ClearPreviewCache();
    SetAbholenVisible("", false);
    m_current_post_type = PoststueckInfo.PostType.fax;
    m_loeschenButton.SetText("Fax löschen");
    m_vorschauButton.SetText("Fax anzeigen");
    CheckAnsichtAndButtons();
    OnSelectionChanged();
  }

  /**
   * Flips the sort direction, updates the button and re-sorts the current list while keeping the
   * selection.
   */
  public void OnViewUpDown()
  {
    m_view_up = !m_view_up;
    ViewUpDownButtonAnpassen();
    
    PoststueckInfo posttück = m_eingangView.GetSelectedObject();
    m_eingangView.SetObjectList(Sort(m_eingangView.GetObjectList()));
    SelectObject(posttück);
  }
  
  private void ViewUpDownButtonAnpassen()
  {
    if(m_view_up)
    {
      UpDownHelper.SetUp(fm_ViewUpDownButton, "Die neuesten Poststücke werden zuerst angezeigt.");
    }
    else
    {
      UpDownHelper.SetDown(fm_ViewUpDownButton, "Die ältesten Poststücke werden zuerst angezeigt.");
    }
  }
  
  /**
   * Sorts a copy, so the passed collection, which may be the view's own list, is left as it is.
   */
  private List<PoststueckInfo> Sort(Collection<PoststueckInfo> list)
  {
    List<PoststueckInfo> sort_list = new LinkedList<>(list);
    Collections.sort(sort_list, new PoststueckInfo.PoststueckComparator(m_view_up));
 
    return sort_list;
  }
  

  /**
   * The controller reports the reread result back through OnPoststueckAdded/Deleted, which rebuild
   * the visible basket.
   */
  public void OnReadPosteingang()
  {
    if(PostEingangController.IsController())
      PostEingangController.GetController().ReadPosteingang();
  }

  /**
   * Falls back to the first item when nothing was selected before.
   */
  private void SelectObject(PoststueckInfo poststück)
  {
    if(poststück != null)
      m_eingangView.SetSelectedObject(poststück);
    else
      m_eingangView.SelectFirst();
  }

  
  /**
   * Gives the list 70 % of the split; the revalidate and repaint are queued so they run after the
   * visibility change has been processed.
   */
  private void ShowAnlageView()
  {
    fm_PosteingangSplit.setDividerLocation(0.7f);
    fm_AnlageMailPanel.setVisible(true);
    
    SwingUtilities.invokeLater(() -> 
    {
      fm_AnlageMailPanel.revalidate();
      fm_PosteingangSplit.revalidate();
      fm_PosteingangSplit.repaint();
    });
  }

  public void HideAnlageView()
  {
    fm_PosteingangSplit.setDividerLocation(1.0);
    fm_AnlageMailPanel.setVisible(false);
    
    SwingUtilities.invokeLater(() -> 
    {
      fm_AnlageMailPanel.revalidate();
      fm_PosteingangSplit.revalidate();
      fm_PosteingangSplit.repaint();
    });
  }
  
  /**
   * UID of the mail whose attachments are shown; kept in an AtomicReference because SetMailSummary
   * reads it from the summary callback before moving to the event queue. Starts as the null ID so
   * the first mail always differs.
   */
  private final AtomicReference<ZenlatroUID> m_mail_attachment_uid = new AtomicReference<>(ZenlatroUID.NullID());
  
  /**
   * Shows the attachment panel only for an enabled mail with attachments and hides it otherwise.
   * The panel is emptied only when a different mail is selected, so reselecting the same mail does
   * not flicker.
   */
  private void CheckAnlagenView(PoststueckInfo poststück)
  {
    if(IsMailAnlagenViewToShow(poststück))
    {
      ShowAnlageView();
      
      if(!poststück.GetPosteingang().GetZenlatroUID().equals(m_mail_attachment_uid.get()))
      {
        m_mail_attachment_uid.set(poststück.GetPosteingang().GetZenlatroUID());
        fm_AnlagenWrapPanel.removeAll();
      }
      
      // The summary arrives through a callback; SetMailSummary drops it if another mail has been
      // selected by then.
      MailAnlagenSummary.GetSummary(poststück.GetPosteingang().GetZenlatroUID(), (MailAnlagenSummary summary) -> SetMailSummary(summary));  
      
      // Scrolls the list to the selection 150 ms later, after the split pane has changed its
      // layout.
      new TimerControl(150, 1).ConnectTimer(this, "ScrollToSelectedDocument()").Start(); 
    }  
    else
    {
      HideAnlageView();
    }
  }
  

  private boolean IsMailAnlagenViewToShow(PoststueckInfo poststück)
  {
    if(poststück != null && IsMail() && !m_eingangView.IsDisabled(poststück))
      return poststück.IsMailAnhang();
    
    return false;
  }

  /**
   * Builds one rounded panel per attachment: clicking the button shows the attachment preview,
   * clicking the label opens the open/export menu. The header shows the count and total size, e.g.
   * 3 attachments of 1.2 MB in total.
   */
  public void SetMailSummary(MailAnlagenSummary summary)
  {
    // Ignore summaries of a mail that is no longer selected
    if(!summary.GetMailUID().equals(m_mail_attachment_uid.get()))
      return;
    
    EventQueue.invokeLater(() -> 
    {
      int anlagen = 0;
      fm_AnlagenWrapPanel.removeAll();
      
      for (MailAnlagenParam param : summary.GetAttachments())
      {
        RoundedPanel panel = new RoundedPanel(param, param.GetAttachmentName());
        fm_AnlagenWrapPanel.add(panel);
        panel.ConnectButtonClick(() -> OnMailAnhangVorschauClicked(param));
        panel.ConnectLabelClickCall(() -> OnMailAnhangClicked(panel, param));
        
        // The preview button stays disabled until the attachment's preview has been produced; the
        // finished call may come from another thread, so enabling is queued on the event thread.
        panel.SetButtonEnabled(false);
        
        param.ConnectVorschauFinishedCall(() -> EventQueue.invokeLater(() -> panel.SetButtonEnabled(true)));

        SetMailAnhangColorAndImage(panel, param);
        
        fm_AnlagenWrapPanel.add(panel);
        fm_AnlagenWrapPanel.revalidate();
        fm_AnlagenWrapPanel.repaint();
        fm_MailAnlageScrollPane.revalidate();
        fm_MailAnlageScrollPane.repaint();
        anlagen++;
      }
      
      long size = summary.GetAnlagenSize();
      String size_text = StringHelper.GetMegaByteOrKiloByte(size);
      
      m_anlageMailHeaderLabel.SetFormatString(StringHelper.Format("%s Anlage(n) mit insgesamt %s", anlagen, size_text));
    });   
  }

  private static final Color ANHANG_MIT_DOC = new Color(47, 158, 68);
  private static final Color ANHANG_OHNE_DOC = new Color(160, 160, 160);
  /**
   * SetHilfszuständigkeit uses this value for the end time and the messages, but its timer is a
   * fixed 900000 ms (15 × 60 × 1000) and the request dialog states 15 minutes in its text, so both
   * must follow any change here.
   */
  public static final int ZEITRAHMEN_HILFSZUSTAENDIGKEIT_IN_MINUTEN = 15;

  
  /**
   * Green when the attachment already has a document UID, grey otherwise; contact, appointment and
   * all other attachments each get their own icon set in the matching colour.
   */
  private void SetMailAnhangColorAndImage(RoundedPanel panel, MailAnlagenParam param)
  {
    Color panel_color = param.GetDocUID().IsValid() ? ANHANG_MIT_DOC : ANHANG_OHNE_DOC;
    
    panel.SetColor(panel_color);
    
    if(param.IsKontakt())
    {
      if(param.GetDocUID().IsValid())
      {
        panel.SetImage("tool/KontaktWhite.svg","tool/KontaktGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
      }
      else
      {
        panel.SetImage("tool/KontaktWhite.svg","tool/KontaktGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
      }
    }
    else if(param.IsTermin())
    {
      if(param.GetDocUID().IsValid())
      {
        panel.SetImage("tool/TerminWhite.svg","tool/TerminGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
      }
      else
      {
        panel.SetImage("tool/TerminWhite.svg","tool/TerminGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
      }
    }
    else 
    {
      if(param.GetDocUID().IsValid())
      {
        panel.SetImage("tool/EyeWhite.svg","tool/EyeGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
      }
      else
      {
        panel.SetImage("tool/EyeWhite.svg","tool/EyeGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
      }
    }
  }
  
  /**
   * Menu shown when clicking an attachment's label.
   */
  private void OnMailAnhangClicked(RoundedPanel panel, MailAnlagenParam param)
  {
    PopmenuControl popmenu = new PopmenuControl();
    popmenu.AddMenuItem("Anhang öffnen", ()-> OnMailAnhangOeffnen(param));
    popmenu.AddMenuItem("Anhang exportieren", ()-> OnMailAnhangExport(param));
    popmenu.ShowPopup(panel);
  }
   
  /**
   * Clicking the empty attachment area returns to the mail preview.
   */
  private void OnMailAnhangLeerClicked()
  {
      OnSelectionClicked();
  }
  
  private void OnMailAnhangExport(MailAnlagenParam param)
  {
    String suffix = FileHelper.GetSuffix(param.GetAttachmentFile());
    String name = FileHelper.GetAllowedFilename(param.GetAttachmentName());
    String pfad = LocalConfig.GetExportDir();
    File komplett_pfad = new File(pfad, name);
    // Proposes the attachment's allowed file name in the last export folder, with a file filter on
    // its suffix; a blank result means the user cancelled.
    String extract_file = SwingFileHelper.GetSaveFileName(komplett_pfad.getAbsolutePath(), "Bitte Exportdatei wählen", new String[] {suffix});
    
    if(!extract_file.isBlank())
    {
      // Remembers the chosen folder for the next export.
      pfad = FileHelper.GetParent(extract_file, 1);
      
      LocalConfig.SetExportDir(pfad);
      
      try
      {
        FileHelper.copyFile(param.GetAttachmentFile(), new File(extract_file));
      }
      catch (IOException e)
      {
        SwingMessageDialog.Error(e);
      }
    }
  }
  
  /**
   * Mail files (for example forwarded messages) open in the internal mail viewer, every other
   * attachment with the desktop's default application; errors are shown in a dialog.
   */
  private void OnMailAnhangOeffnen(MailAnlagenParam param)
  {
    try
    {
      if(AsposeMailFunctions.IsMailFile(param.GetAttachmentFile()))
        MailViewerHelper.GetHelper().ShowMailFile(param.GetAttachmentFile());
      else 
        ZenlatroDesktopHelper.Open(param.GetAttachmentFile());
    }
    catch (Exception e)
    {
      SwingMessageDialog.Error(e);  
    }
  }
  
  /**
   * Prefers a ready preview file, then an HTML preview; with neither, or with zero pages, the
   * empty pageable and the "no preview" hint are shown.
   */
  private void OnMailAnhangVorschauClicked(MailAnlagenParam param)
  {
    IZenlatroPageable pageable = null;
      
    if(param.IsVorschauFile())
    {
      pageable = m_zip_helper.GetPageable(param.GetVorschauFile());  
    }
    else if(param.IsVorschauHtml())
    {
      pageable = m_zip_helper.GetHtmlPageable(param.GetVorschauHtml());
    }
    
    if (pageable != null && pageable.getNumberOfPages() > 0)
    {
      fm_PrintPane.setPageable(pageable);
      m_leer_hinweis_label.SetText("");
    }
    else
    {
      fm_PrintPane.setPageable(m_pageable_helper.GetEmptyPageable());
      m_leer_hinweis_label.SetText(HINWEIS_KEINE_VORSCHAU);
    }

    SwingUtilities.invokeLater(() -> 
    {
      fm_PrintPane.revalidate();
      fm_PrintPane.repaint();
    });
  }
  

  /**
   * Timer target from CheckAnlagenView; a disabled selection is not scrolled to.
   */
  public void ScrollToSelectedDocument()
  {
    PoststueckInfo selectinfo = GetSelectedEnabledObject();
    if(selectinfo != null)
      m_eingangView.ScrollToObject(selectinfo);
  }

  /**
   * A blank message stops the progress; any other text starts an indeterminate progress showing
   * that text.
   */
  private void SetProgessMessage(String meldung)
  {
    if(meldung.trim().isEmpty())
      GetProgressHandler().StoppProgress();
    else
    {
      GetProgressHandler().SendProgress(meldung, 100, 0);
      GetProgressHandler().SetIntermediate(true);
      GetProgressHandler().SendMessage(meldung);
    }
  }

  private IProgressHandler GetProgressHandler()
  {
    return m_progress_control.GetProgressHandler();
  }

  /**
   * Gives the list side a third of the page's preferred width.
   */
  public void InitWindow()
  {
    fm_MainSplitPanel.setDividerLocation(getPreferredSize().width / 3);
  }

  /**
   * Copies the picked period into the two dates that GetPosteingangParam sends when fetching post.
   */
  public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum)
  {
    m_von_datum.SetDate(zeitraum.get_von());
    m_bis_datum.SetDate(zeitraum.get_bis());

    ZeitraumTextUebernehmen();
  }

  /**
   * Builds the period label, checking in this order: full range gives "Alle Zeiten"; a single day
   * gives "Heute", "Gestern" or the date; Monday to Sunday of the current week gives "Diese
   * Woche"; a Monday-to-Sunday range that lies in the current week after adding 7 days gives
   * "Letzte Woche"; anything else "from - to".
   */
  private void ZeitraumTextUebernehmen()
  {
    String zeitraum_text = "";

    if(m_von_datum.IsZeitAnfang() && m_bis_datum.IsZeitEnde())
      zeitraum_text = "Alle Zeiten";
    else if(m_von_datum.TagAnfang().equals(m_bis_datum.TagAnfang()))
    {
      if(m_von_datum.IsHeute())
        zeitraum_text = "Heute";
      else if(m_von_datum.IsGestern())
        zeitraum_text = "Gestern";
      else
        zeitraum_text = m_von_datum.GetDatum();
    }
    else if(m_von_datum.IsInDieserWoche() && m_bis_datum.IsInDieserWoche() && m_von_datum.IsMontag() && m_bis_datum.IsSonntag())
      zeitraum_text = "Diese Woche";
    else if(new MyCalendar(m_von_datum).AddDays(7).IsInDieserWoche() && new MyCalendar(m_bis_datum).AddDays(7).IsInDieserWoche() && m_von_datum.IsMontag() && m_bis_datum.IsSonntag())
      zeitraum_text = "Letzte Woche";
    else
      zeitraum_text = m_von_datum.GetDatum() + " - " + m_bis_datum.GetDatum();

    m_zeitraum_label.SetFormatString(zeitraum_text);
  }

  protected static MessageInfo me_mail_schon_importiert(PoststueckInfo poststueck)
  {
    String hinweis = String.format("Die E-Mail '%s' wurde bereits auf einem anderen Arbeitsplatz importiert.", poststueck.GetBezeichnung());
    
    return new MessageInfo("E-Mail importieren", hinweis, "OK", Modus.Hinweis);
  }

  protected static MessageInfo me_mail_wird_gerade_importiert(PoststueckInfo poststueck)
  {
    String hinweis = String.format("Die E-Mail '%s' wird gerade auf einem anderen Arbeitsplatz importiert." + "Falls der dortige Importversuch abgebrochen wird, können Sie es demnächst noch einmal probieren. ", poststueck.GetBezeichnung());
    
    return new MessageInfo("E-Mail importieren", hinweis, "OK", Modus.Hinweis);
  }  

  /**
   * EDA offers a menu: the import assistant only with an enabled selection, automatic import
   * always. Every other type starts the import of the selected item directly.
   */
  public void OnPostImport()
  {
    if(IsEda())
    {
      PoststueckInfo selected = GetSelectedEnabledObject();
      PopmenuControl pop_menu = new PopmenuControl();
      
      if(selected != null)
      { 
        pop_menu.AddMenuItem("Importassistent", this, "OnPoststückImport()");
      }
      
      pop_menu.AddMenuItem("Importautomatik", this, "OnAutoImport()");
      pop_menu.ShowPopup(m_uebernehmenButton.GetComponent(), 2, m_loeschenButton.GetComponent().getHeight() - 3);
    }
    else
    {
      OnPoststückImport();
    }
  }
  
  /**
   * Returns null both when nothing is selected and when the selection is a greyed-out foreign
   * item.
   */
  public PoststueckInfo GetSelectedEnabledObject()
  {
      PoststueckInfo selected =   m_eingangView.GetSelectedObject();
      
      if(m_eingangView.IsDisabled(selected))
        selected = null;
      
      return selected;
  }
  
  public PoststueckInfo GetNextEnabledObject(PoststueckInfo poststück)
  {
    return m_eingangView.GetNextEnabledObject(poststück);
  }
  
  /**
   * Imports each item for which file references could be found; invalid items are skipped, and
   * only items whose automatic import reports success are deleted from the inbox.
   */
  public void OnAutoImport()
  {
    List<PoststueckInfo> poststueck_list = GetAutoImportList();
    
    for (PoststueckInfo poststück : poststueck_list)
    {
      if(!poststück.IsValid())
        continue;
      
      if(PostVerwaltung.PoststückAutoImport(poststück))
      {
        PostEingangController.GetController().Delete(poststück);
      }
    }
  }
  
  
  private MessageInfo me_unpassende_safeid(IObjectInfo absender)
  { 
    String hinweis = StringHelper.Format("<p>Für diese Nachricht wurde ein eEB angefordert. Als Absender ist der Nachricht <b>%s</b> zugeordnet. Die beA-SafeID dieses Absenders <b>stimmt nicht<b> mit der beA-SafeID der Nachricht <b>überein</b>.</p><p style=\"margin-top:3px;\">Zenlatro wird daher dem <b>eEB keinen Empfänger zuordnen</b>. Sie müssen daher beim späteren Versenden <b>nachträglich</b> den Empfänger des eEB mit dem passenden <b>beA-Postfach</b> auswählen. Möchten Sie die Nachricht jetzt importieren?</p>", absender.GetItemText(22602));
    
    return new MessageInfo("Unpassende SafeID", hinweis, "Importieren", "Abbrechen", Modus.Frage).SetExtraSize(30).SetTimer(5);
  }
  
  /**
   * Reports a conflict between the message's SafeID and the proposed sender. Missing item, sender
   * or inbox record means no conflict. For a person it is a conflict only if the sender has
   * SafeIDs and none equals the message's; for other senders an empty court SafeID means no
   * conflict.
   */
  private boolean IsSafeIDKonflikt(PoststueckInfo poststück)
  {
    if(poststück == null)
      return false;
    
    ZenlatroUID absender_uid = poststück.GetVorschlagAbsenderUID();
    IObjectInfo absender = Network.GetClientManager().GetObjectInfoFromZenlatroUID(absender_uid);
    
    if(absender == null)
      return false;
    
    IObjectInfo posteingang = poststück.GetPosteingang();
    
    if(posteingang == null)
      return false;
    
    String poststück_safe_id_text = posteingang.GetDatenText(16416);
    
    if(absender.IsPerson())
    {
      List<BeaSafeIdParam> safeIdList = absender.GetDataInfo(1191).GetBeaSafeIdParamList();
      
      if(safeIdList.isEmpty())
        return false;
      
      for(BeaSafeIdParam safeId : safeIdList)
      {
        if(poststück_safe_id_text.equals(safeId.GetSafeId()))
          return false;
      }
      
      return true;
    }
    else
    {
      String safeId = GetGerichSafeID(absender);
      
      if(safeId.isEmpty())
      {
        return false;
      }
      
      return !safeId.equals(poststück_safe_id_text);  
    }
  }
  
  /**
   * Returns "" when the sender, the linked object or the SafeID entry is missing, so callers only
   * need the isEmpty check.
   */
  private String GetGerichSafeID(IObjectInfo absender)
  {
    if (absender == null)
    {
      return "";
    }

    // For an instance the court is taken from the instance
    if(absender.IsInstanceOf(QPtInstanz.class))
    {
      absender = absender.GetDatenObject(19834);
    }
    
    if (absender == null)
    {
      return "";
    }
    
    BeaSafeIdParam safeIdParam = absender.GetDataInfo(2133).GetBeaSafeIdParam();
   
    if (safeIdParam == null)
    {
      return "";
    }
    
    return safeIdParam.GetSafeId();
  }
  
  /**
   * Returns the first non-null procedure whose linked court equals the given court, or the court
   * itself when none matches.
   */
  private IObjectInfo GetVerfahrenFürGerichtOderGericht(IObjectInfo gericht, List<IObjectInfo> liste_mit_verfahren)
  {

    for (IObjectInfo verfahren : liste_mit_verfahren)
    {
      if(verfahren != null)
      {
        IObjectInfo verfahren_gericht = verfahren.GetDatenObject(19834);
        
        if (verfahren_gericht.equals(gericht))
        {
          return verfahren;
        }
      }
    }
    return gericht;
  }
  
  /**
   * Removes from the view's list every item for which PostInputHelper finds no file reference.
   */
  private List<PoststueckInfo> GetAutoImportList()
  {
    List<PoststueckInfo> poststueck_list = m_eingangView.GetObjectList();
    
    Iterator<PoststueckInfo> poststück_it = poststueck_list.iterator();
    
    while(poststück_it.hasNext())
    {
      PoststueckInfo poststück = poststück_it.next();
      
      if(PostInputHelper.GetAktenzeichenList(poststück).isEmpty())
      {
        poststück_it.remove();
      }
    }
    
    return poststueck_list;
  }
  
  
  /**
   * Button1 sends the invoice to bookkeeping, Button2 continues with the regular import and any
   * other answer cancels, as OnPoststückImport evaluates it.
   */
  MessageInfo me_nachfrage_mail_rechnung()
  {
    return new MessageInfo("Rechnung gefunden", "<p>Zenlatro hat eine per E-Mail versendete Rechnung im Anhang erkannt. Möchten Sie diese Rechnung in die Buchhaltung übernehmen oder die E-Mail regulär importieren?</p>", "Zur Buchhaltung", "Regulär importieren", "Abbruch", Modus.Frage);
  }
  
  MessageInfo me_nachfrage_brief_rechnung()
  {
    return new MessageInfo("Rechnung gefunden", "<p>Zenlatro hat eine gescannte Rechnung im Posteingang erkannt. Möchten Sie diese Rechnung in die Buchhaltung übernehmen oder das Dokument regulär importieren?</p>", "Zur Buchhaltung", "Regulär importieren", "Abbruch", Modus.Frage);
  }
  
  /**
   * Asked from the context menu; the title only says whether the letter was recognised as an
   * invoice, the choice is the same.
   */
  MessageInfo me_nachfrage_brief_rechnung_menu(boolean erkannt)
  {
    String titel = erkannt ? "Rechnung erkannt" : "Rechnung nicht erkannt";
    
    return new MessageInfo(titel, "<p>Möchten Sie das ausgewählte Dokument als Rechnung in die Buchhaltung übernehmen?</p>", "Zur Buchhaltung", "Abbruch", Modus.Frage);
  }
  
  /**
   * Imports the selected enabled item. The labelled block serves as an early exit; recognised
   * invoices first ask whether to move them to bookkeeping.
   */
  public void OnPoststückImport()
  {
    callback:
    {
      PoststueckInfo poststück = GetSelectedEnabledObject();
    
      if(poststück == null)
        break callback;

      if(!poststück.IsValid())
      {
        break callback;
      }

      // Recognized invoices can go to bookkeeping instead of a regular import
      if(poststück.IsMailRechnungAnhang())
      {
        Ergebnis ergebnis = SwingMessageDialog.Do(me_nachfrage_mail_rechnung());
        
        if(ergebnis == Ergebnis.Button1)
        {
          try
          {
            // The next item is fetched before the move because the move deletes the current item
            // from the inbox.
            PoststueckInfo next_poststück = GetNextEnabledObject(poststück);
            
            VerschiebeRechnungToBuchhaltung(poststück);
            
            CheckForNextPostImport(next_poststück);
            return;
          }
          catch (Exception e)
          {
            SwingMessageDialog.Error(e);
            return;
          }
        }
        else if(ergebnis != Ergebnis.Button2)
        {
          // Any answer other than Button2 (regular import) cancels without importing.
          return;
        }
      }
      else if(poststück.IsBriefRechnung())
      {
        Ergebnis ergebnis = SwingMessageDialog.Do(me_nachfrage_brief_rechnung());
        
        if(ergebnis == Ergebnis.Button1)
        {
          try
          {
            PoststueckInfo next_poststück = GetNextEnabledObject(poststück);
            
            VerschiebeRechnungToBuchhaltung(poststück);
            
            CheckForNextPostImport(next_poststück);
            return;
          }
          catch (Exception e)
          {
            SwingMessageDialog.Error(e);
            return;
          }
        }
        else if(ergebnis != Ergebnis.Button2)
        {
          return;
        }
      }
      
      // Tells the import whether another item follows, and registers the success callback, which
      // runs OnPoststückÜbernommen through SwingBasic.Run.
      PoststueckInfo next_poststück = GetNextEnabledObject(poststück);
      poststück.SetWeiteresPoststueck(next_poststück != null);
      poststück.SetImportOkCall(() -> SwingBasic.Run(()-> OnPoststückÜbernommen(poststück)));
      
      PoststückÜbernehmen(poststück);
    }
  }
  
  /**
   * Deletes from the inbox only after the move succeeded; an exception leaves the item in place
   * and reaches the caller's error dialog.
   */
  private void VerschiebeRechnungToBuchhaltung(PoststueckInfo poststück) throws Exception
  {
    PostVerwaltung.VerschiebeRechnungToBuchhaltung(poststück);
    PostEingangController.GetController().Delete(poststück);
  }
  
  /**
   * Mail, beA (including eEB replies) and all other types go through different import paths; each
   * gets a lock-failure callback.
   */
  public void PoststückÜbernehmen(PoststueckInfo poststück_info)
  {
    if (poststück_info.IsMail())
    {
      MailÜbernehmen(poststück_info);
    }
    else if (poststück_info.IsBeaOrEebRück())
    {
      BeaÜbernehmen(poststück_info);
    }
    else
    {
      SonstÜbernehmen(poststück_info);
    }
  }

  /**
   * Order matters: the next item is found while the imported one is still in the list, then it is
   * deleted, its inbox record unlocked and the list rebuilt before the follow-up import is tried.
   */
  public void OnPoststückÜbernommen(PoststueckInfo poststück)
  {
    PoststueckInfo next_poststück = GetNextEnabledObject(poststück);

    PostEingangController.GetController().Delete(poststück);
    
    LockHelper.Unlock(poststück.GetPosteingang());
    
    ReadPoststücke();
    
    CheckForNextPostImport(next_poststück);
  }
  
  /**
   * Continuing with the next item happens only when the local setting CHECK_NEXT_POSTIMPORT is on.
   */
  private void CheckForNextPostImport(PoststueckInfo next_poststück)
  {
    if(LocalConfig.IsBoolean("CHECK_NEXT_POSTIMPORT"))
    {
      if(next_poststück != null)
      {
        TrySelectPoststück(next_poststück, 1);
      }   
    }
  }

  // Waits until the next item shows up in the list, at most four attempts
   private void TrySelectPoststück(PoststueckInfo next_poststück, int attempt)
  {
    // Attempts run 500 ms apart, so the item has about two seconds to appear in the rebuilt list;
    // after that nothing is selected.
    if(attempt > 4)
      return;
    
    new TimerControl(500, 1).Start(()->
    { 
      if(!m_eingangView.Contains(next_poststück))
      {
        TrySelectPoststück(next_poststück, attempt+1);
      }
      else
      {
        // Once visible, the item is selected and the import chain continues with it, which can in
        // turn trigger the next item.
        m_eingangView.SetSelectedObject(next_poststück, true);
        OnPoststückImport();
      }
    });
  }
  
  private void SonstÜbernehmen(PoststueckInfo poststück_info)
  {
    PostVerwaltung.PoststückImportieren(poststück_info, ()-> DoIfLockAttemptFailed(poststück_info));
  }
  
  private void BeaÜbernehmen(PoststueckInfo poststück_info)
  {
    PostVerwaltung.BeaPoststückImportieren(poststück_info, ()-> DoIfLockAttemptFailed(poststück_info));
  }
  
  private void MailÜbernehmen(PoststueckInfo poststück_info)
  { 
    PostVerwaltung.PoststückImportieren(poststück_info, ()-> DoIfLockAttemptFailed(poststück_info));
  }
  
  /**
   * Runs when the import could not lock the item: the controller rereads the inbox, after 500 ms
   * the view is rebuilt, and if the inbox record is no longer stored the user learns that another
   * person processed it.
   */
  private void DoIfLockAttemptFailed(PoststueckInfo poststück_info)
  {
    OnReadPosteingang();

    Config.Sleep(500);
    ReadPoststücke();
    
    if (poststück_info != null && poststück_info.GetPosteingang() != null && !poststück_info.GetPosteingang().IsStored())
    {
     SwingMessageDialog.Do(new MessageInfo("Poststück verarbeitet", "Das Poststück wurde von einem anderen Bearbeiter verarbeitet und befindet sich nicht mehr im Posteingang.", "Ok", Modus.Hinweis));
    }
  }

  /**
   * Opens the current selection with DocumentVerwaltung.
   */
  public void OnVorschauButton()
  {
    
    PoststueckInfo poststück = m_eingangView.GetSelectedObject();
    DocumentVerwaltung.PoststueckOpen(poststück);
  }

  
  public void OnSpamMarkieren()
  {
    PoststueckInfo poststück = m_eingangView.GetSelectedObject();

    if(poststück != null && poststück.IsMail())
    {
      // Spam marking runs as a started transaction runnable off the event thread.
      new ZenlatroTARunnable((ThrowingSupplier) ()-> poststück.SpamMarkieren()).Start();
    }
  }
  
  public void OnSpamEntfernen()
  {
    PoststueckInfo poststück = GetSelectedEnabledObject();

    if(poststück != null && poststück.IsMail())
    {
      new ZenlatroTARunnable((ThrowingSupplier) ()-> poststück.SpamEntfernen()).Start();
    }
  }
  

  /**
   * Without an enabled selection the multi-delete dialog opens directly; otherwise a type-specific
   * menu offers deleting the selected item or several, and mail adds "Spam löschen" when enabled
   * spam items exist.
   */
  public void OnLoeschenButton()
  {
    PoststueckInfo info = GetSelectedEnabledObject();
    
    if(info == null)
    {
      OnMehrerePoststückeLoeschen();
    }
    else
    {
      PopmenuControl pop_menu = new PopmenuControl();

      if(IsBrief())
      {
        pop_menu.AddMenuItem("Ausgewählten Brief löschen", this, "OnEinPoststückLoeschen()");
        pop_menu.AddMenuItem("Mehrere Briefe löschen", this, "OnMehrerePoststückeLoeschen()");
      }
      else if(IsMail())
      {
        pop_menu.AddMenuItem("Ausgewählte E-Mail löschen", this, "OnEinPoststückLoeschen()");
        pop_menu.AddMenuItem("Mehrere E-Mails löschen", this, "OnMehrerePoststückeLoeschen()");
        
        if(IsSpam())
        {
          pop_menu.AddMenuItem("Spam löschen", this, "OnMehrereSpamLoeschen()");
        }
      }
      else if(IsFax())
      {
        pop_menu.AddMenuItem("Ausgewähltes Fax löschen", this, "OnEinPoststückLoeschen()");
        pop_menu.AddMenuItem("Mehrere Faxe löschen", this, "OnMehrerePoststückeLoeschen()");
      }
      else if(IsEda())
      {
        pop_menu.AddMenuItem("Ausgewählte EDA Datei löschen", this, "OnEinPoststückLoeschen()");
        pop_menu.AddMenuItem("Mehrere EDA Dateien löschen", this, "OnMehrerePoststückeLoeschen()");
      }
      else if(IsBea())
      {
        pop_menu.AddMenuItem("Ausgewählten Schriftsatz löschen", this, "OnEinPoststückLoeschen()");
        pop_menu.AddMenuItem("Mehrere Schriftsätze löschen", this, "OnMehrerePoststückeLoeschen()");
      }

      pop_menu.ShowPopup(m_loeschenButton.GetComponent(), 2, m_loeschenButton.GetComponent().getHeight() - 3);
    }
  }

  public boolean IsBea()
  {
    return (m_current_post_type == PoststueckInfo.PostType.bea);
  }

  public boolean IsBrief()
  {
    return (m_current_post_type == PoststueckInfo.PostType.brief);
  }

  public boolean IsMail()
  {
    return (m_current_post_type == PoststueckInfo.PostType.mail);
  }

  public boolean IsFax()
  {
    return (m_current_post_type == PoststueckInfo.PostType.fax);
  }

  public boolean IsEda()
  {
    return (m_current_post_type == PoststueckInfo.PostType.eda);
  }

  /**
   * True only in the mail basket when at least one enabled item is flagged as spam.
   */
  private boolean IsSpam()
  {
    return IsMail() && !GetSpamList().isEmpty();
  }

  /**
   * Collects spam from enabled items only, so foreign disabled mails are never offered for
   * deletion.
   */
  private List<PoststueckInfo> GetSpamList()
  {
    List<PoststueckInfo> spam_list = new LinkedList<>();

    Iterator<PoststueckInfo> post_it = m_eingangView.GetEnabledList().iterator();

    while(post_it.hasNext())
    {
      PoststueckInfo post = post_it.next();
      if(post.IsSpam())
        spam_list.add(post);
    }

    return spam_list;
  }

  /**
   * Deletes after a Button1 answer and refreshes the selection so preview and buttons follow the
   * changed list.
   */
  public void OnEinPoststückLoeschen()
  {
    PoststueckInfo poststück = m_eingangView.GetSelectedObject();
    
    if(poststück == null)
      return;
    
    if((SwingMessageDialog.Do(me_poststück_löschen(poststück)) == Ergebnis.Button1))
    {
      PostEingangController.GetController().Delete(poststück);
      OnSelectionChanged();
    }
  }
  
  /**
   * Only enabled items are offered; the selection state is refreshed even when the dialog is
   * cancelled.
   */
  public void OnMehrerePoststückeLoeschen()
  {
    PoststueckLoeschenDialog dialog = new PoststueckLoeschenDialog();
    dialog.SetPoststücke(m_eingangView.GetEnabledList(), false);
    dialog.SetPostTyp(m_current_post_type);

    if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
    {
      Collection<PoststueckInfo> delete_list = dialog.GetCheckedList();
      
      PostEingangController.GetController().Delete(delete_list);
    }

    OnSelectionChanged();
  }
  
  /**
   * The true flag passed with the list presets the dialog for spam, which gets its own title and
   * hint.
   */
  public void OnMehrereSpamLoeschen()
  {
    PoststueckLoeschenDialog dialog = new PoststueckLoeschenDialog();
    dialog.SetPoststücke(GetSpamList(), true);
    dialog.SetFrameTitel("Spam löschen");
    dialog.SetHinweisSpam();

    if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
    {
      Collection<PoststueckInfo> delete_list = dialog.GetCheckedList();
      PostEingangController.GetController().Delete(delete_list);
    }
  }

  
  public void OnInhaltChanged()
  {
  }

  
  public void InitPreviewPane()
  {
    PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100.0f);
  }
  
  /**
   * Persists the slider's current value, which OnZoomStateChanged has just applied.
   */
  public void RememberZoom(int scale_factor)
  {
    AnsichtConfig.GetAnsichtConfig().SetPosteingangVorschauZoom(fm_ZoomSlider.getValue());
  }
  
  private int GetZoomFactorFromConfig()
  {
    return AnsichtConfig.GetAnsichtConfig().GetPosteingangVorschauZoom();
  }

  /**
   * Files that do not exist are skipped and read errors are printed and skipped; ImageIO.read
   * returns null for a format without a registered reader, so such entries can be null.
   */
  public List<BufferedImage> GetImageListFromFileList(List<File> file_list)
  {
    List<BufferedImage> image_list = new LinkedList<>();

    for(File image : file_list)
    {
      try
      {
        if(image.exists())
        {
          image_list.add(ImageIO.read(image));
        }
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
    }

    return image_list;
  }

  
  /**
   * Closes any open popup first, then shows the zoom panel anchored to the lower right of the
   * button's parent, inset by PI_12.
   */
  public void OnZoomPopup()
  {
    PopHelper.CheckPopupClosed();
    JButton button = (JButton) m_pop_button_control.GetComponent();
    JComponent parent = (JComponent) button.getParent();
    JPanel zoom_panel = m_zoom_panel.GetComponent();
    PopHelper.SetPopup(new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular).SetLocation(parent.getWidth() - zoom_panel.getWidth() - SwingSizeHelper.PI_12, parent.getHeight() - zoom_panel.getHeight() - SwingSizeHelper.PI_12).SetCloseButton(false).SetRound(6, 4).ConnectClose(()-> PopHelper.OnPopupClosed()).Show());
  }
  
  
  /**
   * With a beA attachment selected, the whole selection state is refreshed; for a mail with
   * attachments, the mail's own preview replaces an attachment preview.
   */
  public void OnSelectionClicked()
  {
    if (m_beaAnhangView.IsSelectedObject())
    {
      OnSelectionChanged();
    }
    else if(IsMailAnlagenViewToShow(m_last_poststück))
    {
      SetPoststückVorschau(m_last_poststück);
      fm_PrintPane.repaint();
      fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
    }
  }
  
  /**
   * Central refresh after any selection change: it updates the button states, preview, beA
   * attachment list, beA panel and mail attachment panel.
   */
  public void OnSelectionChanged()
  {
    m_last_poststück = m_eingangView.GetSelectedObject();
    
    // Nothing selected: empty preview, no beA content, and neither preview nor import possible.
    if(m_last_poststück == null)
    {
      SetEmptyVorschau();
      ClearBeaPosteingang();
      m_vorschauButton.SetEnabled(false);
      m_uebernehmenButton.SetEnabled(false);
    }
    else
    {
      // Disabled (foreign) items may be selected but not previewed or imported; delete stays
      // possible while any enabled item exists.
      boolean enabled = !m_eingangView.IsDisabled(m_last_poststück);
      m_loeschenButton.SetEnabled(!m_eingangView.GetEnabledList().isEmpty());
      m_vorschauButton.SetEnabled(enabled);
      m_uebernehmenButton.SetEnabled(enabled);
      
      SetPoststückVorschau(m_last_poststück);
      
      // Only beA items that carry an inbox record get an attachment list.
      if (IsBea() && m_last_poststück.IsPostEingang())
      {
        SetBeaPosteingang(m_last_poststück); 
      }
      else
      {
        ClearBeaPosteingang();
      }
      
      fm_PrintPane.repaint();
      fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
    }
    
    CheckBeaSelection();
    
    // EDA and beA keep the import button usable whenever enabled items exist, even without a
    // selection; for EDA the import menu then still offers the automatic import.
    if(IsEda() || IsBea())
    {
      m_uebernehmenButton.SetEnabled(!m_eingangView.GetEnabledList().isEmpty());
    }

    // Runs last so the attachment panel follows the selection decided above.
    CheckAnlagenView(m_last_poststück);
  }

  /**
   * Switches the preview back from an attachment to the beA message itself.
   */
  public void OnSelectBeaMessageAndUnselectAttachment()
  {
    m_beaAnhangView.ClearSelection();

    m_last_poststück = m_eingangView.GetSelectedObject();
    SetPoststückVorschau(m_last_poststück);
    
    fm_PrintPane.repaint();
    fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
  }

  
  private void ClearBeaPosteingang()
  {
    m_bea_titel_label.SetText("Keine beA Nachricht ausgewählt");
    m_beaAnhangView.SetPoststückNurAnhang(null);
  }

  /**
   * The multi-function button ("beA Anhang öffnen") needs an attachment selected.
   */
  public void SetBeaPosteingang(PoststueckInfo poststück)
  {
    m_bea_titel_label.SetText("Inhalte der beA Nachricht");
    m_beaAnhangView.SetPoststückNurAnhang(poststück);
    m_multi_function_button.SetEnabled(m_beaAnhangView.IsSelectedObject());
  }

  /**
   * Disabled items get the "no permission" hint instead of a preview. For enabled items nothing
   * happens when the helper reports the preview as current; otherwise the rendered pages or the
   * "no preview" hint are shown.
   */
  public void SetPoststückVorschau(PoststueckInfo poststückinfo)
  {
    if(m_eingangView.IsDisabled(poststückinfo))
    {

      fm_PrintPane.setPageable(m_pageable_helper.GetEmptyPageable());
      m_leer_hinweis_label.SetText(HINWEIS_KEINE_BERECHTIGUNG);
    }
    else
    {
      if (!m_pageable_helper.IsUpdateForPreviewRequired(poststückinfo))
      {
        LogHelper.LogDebug("vorschau vermieden");
        return;
      }
      
      IZenlatroPageable pageable = m_pageable_helper.GetPageable(poststückinfo);

      if (pageable.getNumberOfPages() > 0)
      {
        fm_PrintPane.setPageable(pageable);
        m_leer_hinweis_label.SetText("");
      }
      else
      {
        fm_PrintPane.setPageable(m_pageable_helper.GetEmptyPageable());
        m_leer_hinweis_label.SetText(HINWEIS_KEINE_VORSCHAU);
      }
    } 
  }

  /**
   * The delete button stays enabled while the list has items, since the multi-delete dialog needs
   * no selection.
   */
  public void SetEmptyVorschau()
  {
    fm_PrintPane.setPageable(m_pageable_helper.GetEmptyPageable());
    m_leer_hinweis_label.SetText(HINWEIS_KEINE_AUSWAHL);
    m_bea_titel_label.SetText("");
    m_loeschenButton.SetEnabled(!m_eingangView.IsEmpty());
    m_vorschauButton.SetEnabled(false);
    fm_PrintPane.repaint();
  }
  

  /**
   * Dispatches by the current basket; the button is hidden for fax and EDA, so those cases need no
   * branch.
   */
  public void OnMultiFunctionClicked()
  {
    if(IsBea())
    {
      OnBeaAnhangClicked();
    }
    else if(IsMail())
    {
      OnMailRechnungClicked();
    }
    else if(IsBrief())
    {
      OnBriefRechnungClicked();
    }
  }
  
  /**
   * Passes every listed mail with an invoice attachment to the invoice wizard; with none, nothing
   * opens.
   */
  private void OnMailRechnungClicked()
  {
    List<PoststueckInfo> mail_mit_rechnung_list = new LinkedList<>();

    for(PoststueckInfo poststück : m_eingangView.GetObjectList())
    {
      if(poststück.IsMailRechnungAnhang())
        mail_mit_rechnung_list.add(poststück);
    }

    if(mail_mit_rechnung_list.size() > 0)
    {
      VerschiebeRechnungWizard wizard = new VerschiebeRechnungWizard();
      wizard.SetMailPoststücke(mail_mit_rechnung_list);
      wizard.Exec(null);
    }
  }
  
  /**
   * Same as for mail, for letters recognised as invoices.
   */
  private void OnBriefRechnungClicked()
  {
    List<PoststueckInfo> brief_mit_rechnung = new LinkedList<>();

    for(PoststueckInfo poststück : m_eingangView.GetObjectList())
    {
      if(poststück.IsBriefRechnung())
        brief_mit_rechnung.add(poststück);
    }

    if(brief_mit_rechnung.size() > 0)
    {
      VerschiebeRechnungWizard wizard = new VerschiebeRechnungWizard();
      wizard.SetBriefPoststücke(brief_mit_rechnung);
      wizard.Exec(null);
    }
  }
  
  
  /**
   * Lets the user move a letter to bookkeeping even when it was not recognised as an invoice;
   * errors are shown and the item stays in the inbox.
   */
  public void OnBriefAlsRechnungInBuchhaltung()
  {
    PoststueckInfo poststück = GetSelectedEnabledObject();
    
    if(poststück != null)
    {
      Ergebnis ergebnis = SwingMessageDialog.Do(me_nachfrage_brief_rechnung_menu(poststück.IsBriefRechnung()));
      
      if(ergebnis == Ergebnis.Button1)
      {
        try
        {
          VerschiebeRechnungToBuchhaltung(poststück);
        }
        catch (Exception e)
        {
          SwingMessageDialog.Error(e);
        }
      }
    }
  }
  
  /**
   * Opens the inbox record of the selected beA attachment; without selection or record nothing
   * happens.
   */
  private void OnBeaAnhangClicked()
  {
    PostImportParam anhang_param = m_beaAnhangView.GetSelectedObject();

    if(anhang_param == null)
      return;

    IObjectInfo posteingang = anhang_param.GetPosteingang();
    
    if(posteingang == null)
      return;
    DocumentVerwaltung.PosteingangÖffnen(posteingang);
  }
  
  /**
   * Handles attachment selection in the beA basket only and only while a message is selected. A
   * cleared attachment selection disables the open button; otherwise the attachment's preview
   * replaces the message preview unless it is already shown.
   */
  public void OnAnhangSelectionChanged()
  {
    if (m_current_post_type != PostType.bea)
      return;

    if (m_eingangView.GetSelectedObject() == null)
      return;

    PostImportParam anhang_param = m_beaAnhangView.GetSelectedObject();

    if (anhang_param == null)
    {
      m_multi_function_button.SetEnabled(false);
      return;
    }
    
    m_multi_function_button.SetEnabled(m_beaAnhangView.IsSelectedObject());
    
    if (!m_pageable_helper.IsUpdateForPreviewRequired(anhang_param))
    {
      LogHelper.LogDebug("vorschau vermieden");
      return;
    }
    
    IZenlatroPageable pageable = m_pageable_helper.GetPageable(anhang_param);

    if (pageable.getNumberOfPages() > 0)
    {
      fm_PrintPane.setPageable(pageable);
      m_leer_hinweis_label.SetText("");
    }
    else
    {
      fm_PrintPane.setPageable(m_pageable_helper.GetEmptyPageable());
      m_leer_hinweis_label.SetText(HINWEIS_KEINE_VORSCHAU);
    }
    
    fm_PrintPane.repaint();
    fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
  }

  /**
   * For an enabled beA selection, shows the panel and shows the signature button if any attachment
   * is a signature without a verification file; otherwise hides the panel and empties the
   * attachment list.
   */
  public void CheckBeaSelection()
  {
    if (m_current_post_type != PostType.bea)
      return;

    PoststueckInfo poststückinfo = GetSelectedEnabledObject();
    
    if(poststückinfo != null)
    {
      m_bea_panel.SetVisible(true);
      List<PostImportParam> import_param_list = poststückinfo.GetPosteingangAnhangList();
      
      boolean is_signatur_ohne_prüfung = false;
      
      for(PostImportParam import_param : import_param_list)
      {
        if (import_param.IsSignaturOhnePrüffile())
        {
          is_signatur_ohne_prüfung = true;
          break;
        }
      }
      
      m_bea_signatur_button.SetVisible(is_signatur_ohne_prüfung);
    }
    else
    {
      m_bea_panel.SetVisible(false);
      m_beaAnhangView.ClearObjectSet();
    }
  }


  public void OnPosteingang()
  {
    m_postAbholenButton.SetText(BUTTON_POST_TEXT);
    m_webakteAbholenButton.SetEnabled(true);
  }
  
  /**
   * Builds the list's context menu: import and delete for an enabled selection, colour marking
   * when markable, spam toggling for mail or the bookkeeping transfer for letters, and "Spam
   * löschen" whenever spam exists; an empty menu is not shown.
   */
  public void OnPosteingangMenu()
  {
    if(!m_eingangView.IsEmpty())
    {
      PopmenuControl popmenu = new PopmenuControl();
      
      PoststueckInfo poststück = m_eingangView.GetSelectedObject();
      
      if(m_eingangView.IsDisabled(poststück))
        poststück = null;

      if(poststück != null)
      {
        popmenu.AddMenuItem("'" + StringHelper.TextBegrenzen(poststück.GetBezeichnung(), 40) + "' übernehmen", this, "OnPoststückImport()");
        popmenu.AddMenuItem("'" + StringHelper.TextBegrenzen(poststück.GetBezeichnung(), 40) + "' löschen", this, "OnEinPoststückLoeschen()");
 
        if(poststück.IsMarkable())
        {
          popmenu.AddSeparator();
          new DocFarbMenuHelper(popmenu, poststück.GetPosteingang()).SetPoptext("Posteingang markieren").AddFarbMenu();
        }
        
        if(IsMail())
        {
          popmenu.AddSeparator();

          if(poststück.IsSpam())
          {
            popmenu.AddMenuItem("E-Mail ist kein Spam", this, "OnSpamEntfernen()");
          }
          else
          {
            popmenu.AddMenuItem("E-Mail ist Spam", this, "OnSpamMarkieren()");
          }
        }
        else if(IsBrief())
        {
          popmenu.AddSeparator();
          popmenu.AddMenuItem("Als Rechnung in die Buchhaltung übernehmen", this,  "OnBriefAlsRechnungInBuchhaltung()");
        }
      }

      if(IsSpam())
      {
        popmenu.AddMenuItem("Spam löschen", this, "OnMehrereSpamLoeschen()");
      }

      if(!popmenu.IsEmpty())
      {
        popmenu.ShowPopup(m_eingangView.GetComponent());
      }
    }
  }

  public void OnEinstellungen()
  {
  }

  
  /**
   * Starts fetching post for the chosen period. The button is disabled for three seconds by a
   * one-shot timer, whether or not the start succeeded, to block repeated clicks.
   */
  public void OnPostAbholen()
  {
    if(!PostEingangController.IsController())
    {
      SwingMessageDialog.Do("Posteingang", "Der Posteingangsservice wurde nicht ordnungsgemäß gestartet.");
      return;
    }

    m_postAbholenButton.SetEnabled(false);
    

    try
    {
      PostEingangController.GetController().PostAbholen(GetPosteingangParam());
    }
    catch (Exception e)
    { 
      SwingMessageDialog.Error(e);
    }
    

    new TimerControl(3000, 1).ConnectTimer(this, "OnPosteingangVisible()").Start();
  }
  
  public void OnPosteingangVisible()
  {
    m_postAbholenButton.SetEnabled(true);
  }

  /**
   * Both period dates pass through XMailFunctions.CheckMailDate before being sent.
   */
  private MailPosteingangParam GetPosteingangParam()
  {
    MailPosteingangParam eingang_param = new MailPosteingangParam();
    eingang_param.m_von_date = XMailFunctions.CheckMailDate(m_von_datum.GetDate());
    eingang_param.m_bis_date = XMailFunctions.CheckMailDate(m_bis_datum.GetDate());
    return eingang_param;
  }

  public void OnPostAbholenFinished(Object param)
  {
    OnPosteingang();
  }

  /**
   * First click starts the WebAkte download on the thread pool and turns the button into
   * "Abbruch"; a click while it runs asks whether to cancel, and Button1 cancels it.
   */
  public void OnWebakteAbholen()
  {
    if(m_webakte_abholen_runner == null)
    {
      m_postAbholenButton.SetEnabled(false);
      m_webakteAbholenButton.SetText(BUTTON_WEBAKTE_ABBRUCH);

      m_webakte_abholen_runner = WebAkteHelper.GetNeueDokumenteRunnable(GetProgressHandler());
      m_webakte_abholen_runner.ConnectFinished(this, "OnWebakteAbholenFinished()", Object.class);

      ZenlatroThreadPoolHelper.AddTask(m_webakte_abholen_runner);
    }
    else
    {
      if(SwingMessageDialog.Do(me_webakte_stoppen()) == Ergebnis.Button1)
      {
        m_webakte_abholen_runner.Cancel();
      }
    }
  }

  /**
   * Reports one or several imported documents and any failed downloads, restores the buttons, and
   * one second later rereads the count of new WebAkte documents.
   */
  public void OnWebakteAbholenFinished(Object param)
  {
    WebAkteHelper.WebDokDownloadParam webdokparam = (WebAkteHelper.WebDokDownloadParam) param;

    m_postAbholenButton.SetEnabled(true);
    m_webakteAbholenButton.SetText(BUTTON_WEBAKTE_TEXT);
    m_webakte_abholen_runner = null;

    if(webdokparam.m_anzahl_ok == 1)
    {
      SwingMessageDialog.Do("Posteingang Webakte", "Es wurde ein neues Dokument aus der Webakte importiert.");
    }
    else if(webdokparam.m_anzahl_ok > 0)
    {
      SwingMessageDialog.Do("Posteingang Webakte", String.format("Es wurden '%s' neue Dokumente aus der Webakte direkt in die jeweilige Akte importiert. Details entnehmen Sie bitte dem Posteingang.", webdokparam.m_anzahl_ok));
    }

    if(webdokparam.m_anzahl_failed > 0)
      SwingMessageDialog.Do("Posteingang Webakte", String.format("Der Download von '%s' neuen Dokumenten ist fehlgeschlagen.", webdokparam.m_anzahl_failed));

    new TimerControl(1000, 1).ConnectTimer(this, "ReadWebAkteAnzahl()").Start();
  }

  /**
   * Empties the list and owner combo and exits the three responsibility helpers; called on logout
   * and from FreeAll.
   */
  public void Clear()
  {
    m_eingangView.ClearObjectSet();
    m_inhaberCombo.Clear();
    
    m_mail_zuständigkeit_helper.Exit();
    m_bea_zuständigkeit_helper.Exit();
    m_brief_zuständigkeit_helper.Exit();
  }


  @Override
  public void ConnectClose(Object receiver, String slot)
  {
  }

  /**
   * The period is set before InitBearbeiter fills the filters; the controller starts five seconds
   * later by timer, and the page then registers for callback messages, deleted inbox objects and
   * office data changes.
   */
  @Override
  public void OnInitAnwender()
  {
    InitZeitraum();
    CheckAlteEDAFiles();
    InitBearbeiter();
    new TimerControl(5000, 1).ConnectTimer(this, "InitPosteingangController()").Start();
    Network.GetClientManager().ConnectCallbackMessage(this);
    Network.GetClientManager().ConnectObjectDeleted(this, QPtPostEingang.class);
    Network.GetClientManager().ConnectClassStateChanged(this, QPtKanzleiDaten.class);
  }
  
  private void CheckAlteEDAFiles()
  {
  }
  
  /**
   * Registers progress and added/deleted signals before Start so no report is missed; a start
   * error is shown, and the letter basket and counters are still set up afterwards.
   */
  public void InitPosteingangController()
  {
    try
    {
      PostEingangController.InitController();
      PostEingangController.GetController().SetProgressHandler(m_progress_control.GetProgressHandler());
      PostEingangController.GetController().ConnectPoststückAdded(this, "OnPoststueckAdded()");
      PostEingangController.GetController().ConnectPoststückDeleted(this, "OnPoststueckDeleted()");
      PostEingangController.GetController().Start();
    }
    catch(Exception e)
    {
      SwingMessageDialog.Error(e);
    }
    
    m_auswahl_button_bar.SelectButton(fm_BriefButton, true);
    ReadPoststueckLabels();
  }

  /**
   * Rebuilds only if the changed type is the basket on screen; the counters are always updated.
   */
  public void OnPoststueckAdded(PostType type)
  {
    ReadPoststuecke(type);
  }
  
  public void ReadPoststücke()
  {
    ReadPoststuecke(GetCurrentPostType());
  }

  /**
   * beA and eEB replies share the beA basket; EDA belongs to the dunning button.
   */
  public void ReadPoststuecke(PostType type)
  {
    ReadPoststueckLabels();

    if(IsCurrentVisiblePostType(type))
    {
      switch(type)
      {
      case fax:
        OnFaxButton();
        break;
      case bea:
      case bea_eeb_rück:
        OnBeaButton();
        break;
      case eda:
        OnMahnButton();
        break;
      case mail:
        OnMailButton();
        break;
      case brief:
        OnBriefButton();
        break;
      default:
        break;
      }
    }
  }

  /**
   * Decides by the selected toggle button, not by m_current_post_type.
   */
  public boolean IsCurrentVisiblePostType(PostType type)
  {
    JComponent button = m_auswahl_button_bar.GetSelectedButton();

    switch(type)
    {
    case fax:
      return (button == fm_FaxButton);
    case bea:
    case bea_eeb_rück:
        return (button == fm_BeaButton);
    case eda:
      return (button == fm_MahnButton);
    case mail:
      return (button == fm_MailButton);
    case brief:
      return (button == fm_BriefButton);
    default:
      return (false);
    }
  }

  public PostType GetCurrentPostType()
  {
    return m_current_post_type;
  }

  /**
   * Deletions are handled like additions: counters and visible basket are rebuilt.
   */
  public void OnPoststueckDeleted(PostType type)
  {
    OnPoststueckAdded(type);
  }

  private void ReadPoststueckLabels()
  {
    if(PostEingangController.IsController())
    {
      m_brief_label.SetText(Integer.toString(PostEingangController.GetController().GetBriefCount()));
      m_bea_label.SetText(Integer.toString(PostEingangController.GetController().GetBeaCount()));
      m_mahn_label.SetText(Integer.toString(PostEingangController.GetController().GetMahnCount()));
      m_mail_label.SetText(Integer.toString(PostEingangController.GetController().GetMailCount()));
      m_fax_label.SetText(Integer.toString(PostEingangController.GetController().GetFaxCount()));
    }
  }

  /**
   * Stops the controller and disconnects from the network before Clear, and stores the sort order
   * for the next session.
   */
  @Override
  public void OnExitAnwender()
  {
    PostEingangController.ExitController();
    Network.GetClientManager().Disconnect(this);
    AnsichtConfig.GetAnsichtConfig().SetPosteingangSort(m_view_up);
    Clear();
  }

  /**
   * On each activation the zoom is set up once, the current basket rebuilt, the WebAkte count
   * refreshed and the selection state recomputed.
   */
  @Override
  public void OnAktivatePage()
  {
    InitFirstZoom();
    ReadPoststücke();
    ReadWebAkteAnzahl();
    OnSelectionChanged();
  }
  
  public void InitFirstZoom()
  {
    if(!m_zoom_init && isShowing())
    {
      ReadZoom();
      m_zoom_init = true;
    }
  }
  
  public void OnDisplayUser()
  {
    OnDisplayFilterChanged();
  }

  public void OnDisplayInhaber()
  {
    OnDisplayFilterChanged();
  }

  
  /**
   * Button1 ("Anfordern") continues to the password check in OnHilfsZustaendigkeit.
   */
  public MessageInfo me_zuständigkeit_anfordern(IObjectInfo inhaber)
  {
    String hinweis = String.format("<p >Bitte beachten Sie, dass das Anfordern der Hilfszuständigkeit für einen fremden Postworkflow nur mit ausdrücklicher Genehmigung des Inhabers erfolgen darf und auf einen Zeitraum von 15 Minuten beschränkt ist.</p><p style=\"margin-top:6;\">Möchten Sie die Hilfszuständigkeit für den Posteingang von <span style=\"color:#455090; font-weight:bold;\">%s</span> für die nächsten 15 Minuten anfordern? Sie müssen die Anforderung mit ihrem Passwort bestätigen. </p><p style=\"margin-top:6;\">Der Vorgang wird protokolliert und dem Inhaber des Postfachs wird eine Nachricht über die Anforderung übermittelt.</p>", inhaber.GetItemText(17600));
      
    MessageInfo me = new MessageInfo("Hilfszuständigkeit Posteingang (15 Minuten)", hinweis, "Anfordern", "Abbruch", Modus.DringendeWarnung);
    me.SetExtraSize(60);
    return me;
  }
  
  /**
   * Only for a specific owner: after the warning is confirmed with Button1 and the password check
   * passes, the temporary responsibility is granted.
   */
  public void OnHilfsZustaendigkeit()
  {
    if(!IsSpeziellesPostfach())
      return;
    
    IObjectInfo postfach_inhaber = Network.GetClientManager().GetObjectInfoFromZenlatroUID(GetCurrentPostfachInhaber());
    
    if(postfach_inhaber == null)
      return;
    
    if(SwingMessageDialog.Do(me_zuständigkeit_anfordern(postfach_inhaber)) != Ergebnis.Button1)
      return;
    
    if(PasswortEingabeDialog.IsPasswortBestaetigung("Hilfszuständigkeit bestätigen", "<html><p style=\"font-size:0.95em; color:#333333;\">Bitte bestätigen Sie, dass Sie vom Inhaber des Postfachs beauftragt wurden, die Hilfszuständigkeit zu übernehmen:</p></html>"))
      SetHilfszuständigkeit();
  }
  
  /**
   * Updates the button for the new owner and rebuilds the current basket.
   */
  private void OnDisplayFilterChanged()
  {
    CheckHilfszuständigkeitButton();
    ReadPoststücke();
  }
  
  private void OnTextfilterChanged()
  {
    ReadPoststücke();
  }

  /**
   * Builds the filter from both combos and the temporary-responsibility map; as a side effect it
   * also updates the button state.
   */
  private PostworkflowDisplayFilter GetDisplayFilter()
  {
    PostworkflowDisplayFilter filter = new PostworkflowDisplayFilter();
    filter.SetZuständigkeit((int) m_zuständigkeitCombo.GetCurrentFlag());

    if(IsSpeziellesPostfach())
    {
      filter.SetDisplayPostausgangInhaber(GetCurrentPostfachInhaber());
    }
    else
    {
      filter.SetPostausgangInhaberAlle();
    }
    
    filter.SetHilfszuständigkeit(m_hilfszustaendigkeit_bis_map);
    
    CheckHilfszuständigkeitButton();
    
    return filter;
  }

  /**
   * Returns ZenlatroUID.NullID() while all inboxes are shown, so callers must not treat the result
   * as a real user.
   */
  public ZenlatroUID GetCurrentPostfachInhaber() 
  { 
    if(IsSpeziellesPostfach())
      return m_inhaberCombo.GetCurrentInfo().GetZenlatroUID();
    
    return ZenlatroUID.NullID();
  }

  /**
   * False while "all inboxes" is selected in the owner combo.
   */
  private boolean IsSpeziellesPostfach()
  {
    return m_inhaberCombo.GetCurrentFlag() != PostworkflowDisplayFilter.FLAG_ALLE_POSTFACH_INHABER;
  }
  
  /**
   * Only owners listed in the map (users with a workflow) can be taken over. The end time becomes
   * now plus 15 minutes, the owner receives a system warning, the request is logged, and a
   * one-shot timer refreshes the view when it expires; the list is rebuilt in every case.
   */
  private void SetHilfszuständigkeit()
  {
    ZenlatroUID inhaber_uid = GetCurrentPostfachInhaber();
    
    if(m_hilfszustaendigkeit_bis_map.containsKey(inhaber_uid))
    {
      m_hilfszustaendigkeit_bis_map.put(inhaber_uid, MyCalendar.currentDateTime().AddMinutes(ZEITRAHMEN_HILFSZUSTAENDIGKEIT_IN_MINUTEN).GetDate());
    
      IObjectInfo inhaber = Network.GetClientManager().GetObjectInfoFromZenlatroUID(inhaber_uid);
      String inhaber_name = "";
      String anwender_name = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600);
      
      if(inhaber != null)
      {
        inhaber_name = inhaber.GetItemText(17600);
      }
          
      // Ends the temporary responsibility after 15 minutes
      new TimerControl(900000, 1).ConnectTimer(this, "OnEndHilfszuständigkeit()").Start();

      String message = StringHelper.Format("Der Mitarbeiter / die Mitarbeitern '%s' hat die Hilfszuständigkeit für Ihren Posteingang für einen Zeitraum von %s Minuten angefordert.", anwender_name, ZEITRAHMEN_HILFSZUSTAENDIGKEIT_IN_MINUTEN);
      MessageItemHelper.AppendMessage(new MessageItem[] {MessageItemHelper.CreateWarnungSystem(inhaber_uid, "Hilfszuständigkeit angefordert", message)});

      String protokoll = StringHelper.Format("Der Mitarbeiter / die Mitarbeitern '%s' hat die Hilfszuständigkeit für den Posteingang von %s für einen Zeitraum von %s Minuten angefordert.", anwender_name, inhaber_name, ZEITRAHMEN_HILFSZUSTAENDIGKEIT_IN_MINUTEN);
      ProtokollVerwaltung.AddPostworkflowEintrag(inhaber_name, protokoll);
    }
    
    OnDisplayFilterChanged();
  }

  public void OnEndHilfszuständigkeit()
  {
    CheckHilfszuständigkeitButton();
    OnDisplayFilterChanged();
  }

  /**
   * Hidden without write permission for foreign workflows and for the user's own inbox; for an
   * owner in the map it is shown, and disabled while the end time lies in the future. Example:
   * requested at 10:00 (end 10:15), at 10:05 it is disabled, from 10:15 on it is enabled again.
   */
  public void CheckHilfszuständigkeitButton()
  {
    if(!m_write_fremd_postworkflow)
    {
      m_hilfszustaendigkeit_button.SetVisible(false); 
      return;
    }
        
    ZenlatroUID inhaber_uid = GetCurrentPostfachInhaber();

    if(inhaber_uid.equals(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID()))
    {
      m_hilfszustaendigkeit_button.SetVisible(false); 
    }
    else if(m_hilfszustaendigkeit_bis_map.containsKey(inhaber_uid))
    {
      boolean hilfszuständigkeit = m_hilfszustaendigkeit_bis_map.get(inhaber_uid).after(MyCalendar.currentDateTime().GetDate());
      m_hilfszustaendigkeit_button.SetVisible(true);
      m_hilfszustaendigkeit_button.SetEnabled(!hilfszuständigkeit);
    }
    else
    {
      m_hilfszustaendigkeit_button.SetVisible(false);
    }
  }
  
  /**
   * Without WebAkte the label says so. Otherwise it shows "wird geprüft ..." and counts new
   * documents in a read-only runnable on the thread pool; an error is logged and reported as 0.
   */
  public void ReadWebAkteAnzahl()
  {
    if(Network.IsClientManager() && WebAkteHelper.IsWebAnbieter())
    {
      m_webakteLabel.SetVisible(true);
      m_webakteLabel.SetFormatString("wird geprüft ...");

      ZenlatroRunnable webakte_anzahl_runner = new ZenlatroReadOnlyRunnable()
      {
        public void RunThreadSafe()
        {
          Integer anzahl = 0;

          try
          {
            anzahl = WebAkteHelper.GetAnzahlNeueDokumente();
          }
          catch(Exception e)
          {
            LogHelper.Error(e);
          }

          EmitFinished(anzahl);
        }
      };

      webakte_anzahl_runner.ConnectFinished(this, "ReadWebAkteAnzahlFinished()", Object.class);
      ZenlatroThreadPoolHelper.AddTask(webakte_anzahl_runner);
      
    }
    else
    {
      m_webakteLabel.SetVisible(true);
      m_webakteLabel.SetFormatString("Webakte ist nicht eingerichtet");
    }
  }

  /**
   * A non-Integer result hides the label; 0, 1 and larger counts each get their own wording.
   */
  public void ReadWebAkteAnzahlFinished(Object param)
  {
    if(param instanceof Integer)
    {
      int anzahl = (Integer) param;
      m_webakteLabel.SetVisible(true);

      switch(anzahl)
      {
      case 0:
        m_webakteLabel.SetFormatString("Keine neuen Dokumente");
        break;
      case 1:
        m_webakteLabel.SetFormatString("Ein neues Dokument");
        break;
      default:
        m_webakteLabel.SetFormatString(String.format("%s neue Dokumente", anzahl));
      }
    }
    else
    {
      m_webakteLabel.SetVisible(false);
    }
  }

  @Override
  public void OnDeaktivatePage()
  {
  }

  @Override
  public JButton GetDefaultButton()
  {
    return null;
  }

  @Override
  public void FreeAll()
  {
    Clear();
  }
  
  @Override
  public void OnDrucken()
  {
    
  }

  /**
   * Office data changes can change the colour codes, so the colour combo is rebuilt.
   */
  public void OnClassStateChanged(Collection<String> klasse)
  {
    SwingBasic.Run(()-> OnSystemChanged());
  }

  public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
  {
  }

  /**
   * A deleted inbox object triggers a reread only while the page is showing.
   */
  public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
  {
    if(!WidgetHelper.IsShowing(this))
      return;
            
    if(PostEingangController.IsController())
    {
      PostEingangController.GetController().ReadPosteingang();
    }
  }

  public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock)
  {
  }
  
  /**
   * A responsibility change reported by another client reloads all three helpers and rebuilds the
   * basket on the event thread.
   */
  public void OnCallbackMessage(Collection<String> message_list)
  {
    if(message_list.contains("ZUSTAENDIKGEIT_CHANGED"))
    {
      m_bea_zuständigkeit_helper.Reload();
      m_mail_zuständigkeit_helper.Reload();
      m_brief_zuständigkeit_helper.Reload();
      SwingBasic.Run(()-> OnDisplayFilterChanged());
    }
  }
}
