package de.zenlatro.gui.postausgang;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.PrintConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.AnlageParamControl;
import de.zenlatro.gui.control.StringAuswahlEditor;
import de.zenlatro.gui.fenster.PostworkflowAuswahlDialog;
import de.zenlatro.gui.helper.DocAnlagenMenuHelper;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.postausgang.control.PostkorbContentTable;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.gui.postausgang.helper.KorbAnsichtHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.KorbContentHelper;
import de.zenlatro.jpa.helper.KorbQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.SystemVerwaltungCore;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Rectangle;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.dto.KorbDTO;
import persistent.facade.PrintJobParam;

/**
 * Page fuer den Postkorb "Briefausgang"
 *
 */
public class PostWorkflowBriefPage extends Ui_PostWorkflowBriefPage implements PostausgangKorbWindow.IKorbSubPage
{
   // SPALTE_IDENTIFIER_* werden auch als persistence key verwendet, daher nicht aendern!
   private static final String SPALTE_IDENTIFIER_DOK = "dok";
   /**
    * Key under which Init loads the attachment table's column layout and OnExitAnwender saves it.
    */
   private static final String SPALTE_IDENTIFIER_ANLAGE = "anlage";
   /**
    * Default entry of the print path editor, which maps it to the empty text.
    * GetAvailableDruckpfad also returns it when a document's stored path is not in the configured
    * list.
    */
   public static final String STANDARD_DRUCKPFAD = "Standard-Druckpfad";

   // Daten
   protected ButtonControl m_doc_bearbeitern_button = new ButtonControl(fm_DokBearbeiten);
   protected ButtonControl m_doc_entfernen_button = new ButtonControl(fm_DokEntfernen);
   protected ButtonControl m_druckauftrag_button = new ButtonControl(fm_DruckAuftrag);
   protected ButtonControl m_weiter_button = new ButtonControl(fm_WeiterButton);
   /**
    * Opens the floating zoom panel through OnZoomPopup.
    */
   private ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);
   /**
    * Panel holding the zoom slider, shown as popup content rather than inline.
    */
   private ComponentControl<JPanel> m_zoom_panel = new ComponentControl<>(fm_ZoomPanel);

   /**
    * Main table of basket entries; its selection decides what the preview, the attachment list and
    * the document buttons show.
    */
   protected PostkorbContentTable m_documentTableControl = new PostkorbContentTable(fm_DocumentView);
   protected AnlageParamControl m_anlageControl = new AnlageParamControl(fm_AnlageView);
   /**
    * Replaced by SetDisplayParam before each filter run; the default instance only covers the time
    * before the first call.
    */
   protected PostworkflowDisplayFilter m_filter = new PostworkflowDisplayFilter();
   protected LabelControl m_vorschau_text = new LabelControl(fm_VorschauTextLabel);
   /**
    * Created in InitPageable, which the constructor calls before anything can reach
    * CheckVorschauState; it decides whether the preview must be rebuilt and supplies the pages.
    */
   protected PreviewPageableHelper m_preview_helper = null;
   /**
    * Starts at 0 and is raised before use, so the first print job of a session gets number 1.
    */
   private long m_laufende_printjob_nummer = 0l; // Nummer des Druckauftrags, wird mit jedem Auftrag dieser Sitzung hochgezaehlt
   /**
    * Names of the configured print paths, read at construction and again in OnActivate. They serve
    * as the editor choices and as the membership test in GetAvailableDruckpfad.
    */
   private List<String> m_druckpfade = SystemVerwaltungCore.GetDruckPfade().GetNameList();
   private StringAuswahlEditor<KorbContentParam> m_druckpfad_editor;
   /**
    * Kept so that OnActivate can hide or show the column and switch its editability at run time.
    */
   private MyAbstractTableModel.SpalteInfo m_druckpfad_spalte = null;
   /**
    * Stays false until the first OnActivate reads PrintConfig, so until then the print path column
    * shows "Standard" for every row.
    */
   private boolean m_is_batch_dir = false;

   /**
    * Order matters here. Init builds the table, and InitPreviewPane applies the configured zoom to
    * the pane. InitPageable must run before any preview check, and InitSlider must precede
    * ReadZoom so that setting the slider value goes through the change listener.
    */
   public PostWorkflowBriefPage()
   {
      Init();
      InitPreviewPane();
      InitPageable();
      InitSlider();
      InitDivider();
      ReadZoom();
   }

   /**
    * Reloads zoom and preview for the current selection, then restores the split positions; the
    * left split gets 70 percent of its space.
    */
   @Override
   public void OnInitAnwender()
   {
      ReadZoom();
      OnVorschauChecked();
      fm_SplitPane.setDividerLocation(PostAnsicht.GetStartLocation());
      fm_LeftSplitPanel.setDividerLocation(0.7f);
   }

   /**
    * Saves both column layouts under their persistence keys and the current slider zoom, then
    * empties both tables so no stale content remains.
    */
   @Override
   public void OnExitAnwender()
   {
      m_documentTableControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
      m_anlageControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);
      RememberZoom(0);
      ClearContent();
   }

   private void ClearContent()
   {
      m_documentTableControl.ClearAll();
      m_anlageControl.ClearAll();
   }

   private void InitDivider()
   {
   }

   /**
    * Sets up columns, editors and event wiring once per page instance.
    */
   private void Init()
   {
      // Buttons
      m_doc_bearbeitern_button.ConnectClicked(this, "OnDocumentOeffnen()");
      m_doc_entfernen_button.ConnectClicked(this, "OnDokEntfernen()");
      m_weiter_button.ConnectClicked(this, "OnWeiter()");
      m_druckauftrag_button.ConnectClicked(this, "OnDruckAuftrag()");

      // Dokumentliste
      m_documentTableControl.ClearSpalten();
      m_documentTableControl.SetNoSort();
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 48, 48).SetIconFlag(15712)).SetValue(korb -> KorbContentHelper.GetIcon(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum u. Zeit", 11304, 5, 120, 150).Hide()).SetValue(korb -> KorbContentHelper.GetDocDatumZeit(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 11313, 15).Hide()).SetValue(korb -> KorbContentHelper.GetDocTyp(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("AZ.", 11359, 20).Hide()).SetValue(korb -> KorbContentHelper.GetDocAktenzeichen(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("In Sachen", 11366, 40).Hide()).SetValue(korb -> KorbContentHelper.GetDocAkteInsachen(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 40)).SetValue(korb -> KorbContentHelper.GetDocName(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Empfänger", 11306, 15)).SetValue(korb -> KorbContentHelper.GetDocEmpfänger(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Unterzeichner", 11305, 15)).SetValue(korb -> KorbContentHelper.GetDocUnterzeichner(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Postausgang", 11377, 15)).SetValue(korb -> KorbContentHelper.GetDocPostworkflowInhaber(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Größe", 11378, 10).SetAlignRight()).SetValue(korb -> KorbContentHelper.GetDocSize(korb, true));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Suffix", 11373, 10).Hide()).SetValue(korb -> KorbContentHelper.GetDocSuffix(korb));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("M", 5634, 0, 27, 27).SetIconFlag(15725).SetHide(true).NoSort()).SetValue(korb -> KorbContentHelper.GetDocMarkierungIcon(korb, SwingSizeHelper.PI_20));
      // The print path column's value comes from GetAvailableDruckpfad, and the reference is kept
      // so OnActivate can toggle it.
      m_druckpfad_spalte = m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Druckpfad", 502, 20).SetEditable(true)).SetValue(korb -> GetAvailableDruckpfad(korb));
      MyAbstractTableModel.SpalteInfo todo_spalte = m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nächste Schritte", 502, 20).SetEditable(true)).SetValue(korb -> PostworkflowVerwaltungCore.GetTodoText(korb.GetState()));
      m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("S", 5634, 0, 27, 27).SetIconFlag(1200)).SetValue(korb -> PostworkflowVerwaltung.GetIconForContent(korb));

      m_documentTableControl.SetTodoEditorSpalte(todo_spalte, "BRIEF_DRUCKEN",
         "BRIEF_PRÜFEN", "BRIEF_DRUCKFEHLER", "WEITER_BRIEF_POSTAUSGANG");
      m_documentTableControl.SetIconFlag(1, 15712);
      // Must follow all AddSpalte calls, since the saved layout refers to the columns defined
      // above.
      m_documentTableControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);

      m_documentTableControl.SetNoDoubleClickAction();
      m_documentTableControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
      m_documentTableControl.ConnectRightButton(this, "OnDocumentMenu()");
      m_documentTableControl.ConnectDoubleClicked(this, "OnDocumentOeffnen");
      m_documentTableControl.ConnectClicked(this, "OnDocumentSingleClicked()");
      m_documentTableControl.ConnectDataChanged(this, "OnTodoChanged()");
      m_documentTableControl.SetChangeFocusColor();

      // Anlagenliste
      m_anlageControl.ConnectSelectionChanged(this, "OnAnlageSelectionChanged()");
      m_anlageControl.ConnectRightButton(this, "OnAnlageMenu()");
      m_anlageControl.ConnectDoubleClicked(this, "OnAnlageDoubleClicked()");
      m_anlageControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);

      // Cell editor for the print path column: it reads the current value with GetDruckpfad,
      // writes the choice with SetDruckpfad, and offers the configured names plus
      // STANDARD_DRUCKPFAD mapped to the empty text.
      m_druckpfad_editor = new StringAuswahlEditor<>(m_documentTableControl);
      m_druckpfad_editor.SetCall(korb -> GetDruckpfad(korb));
      m_druckpfad_editor.SetFromTextCall((korb, text) -> SetDruckpfad(korb, text));
      m_druckpfad_editor.SetValues(m_druckpfade);
      m_druckpfad_editor.SetDefaultValue(STANDARD_DRUCKPFAD, "");
      m_druckpfad_spalte.setCellEditor(m_druckpfad_editor);

      m_pop_button_control.ConnectClicked(this, "OnZoomPopup");
   }

   /**
    * Ignores a null row. It resolves the document from the content UID and runs the data write
    * through TAHelper on its own thread, so the cell editor returns without waiting for it.
    */
   private void SetDruckpfad(KorbContentParam korb, String text)
   {
      if (korb == null)
         return;
      IObjectInfo doc = ObjectInfoHelper.GetObject(korb.GetContentUID());
      new TAHelper((ThrowingRunnable) (() -> doc.SetDaten(19414, text))).StartInThread();
   }

   /**
    * Returns "" for a null row; otherwise the document's stored print path text.
    */
   private String GetDruckpfad(KorbContentParam korb_content)
   {
      if (korb_content == null)
         return "";
      IObjectInfo doc = ObjectInfoHelper.GetObject(korb_content.GetContentUID());
      return doc.GetDatenText(18864);
   }

   /**
    * Example: with batch printing off every row shows "Standard". With it on, a stored path
    * "Keller" that is in m_druckpfade is shown as is, while an empty or unknown value shows
    * STANDARD_DRUCKPFAD.
    */
   private String GetAvailableDruckpfad(KorbContentParam korb_content)
   {
      if (!m_is_batch_dir)
         return "Standard";
      String vorschlag = GetDruckpfad(korb_content);
      if (m_druckpfade.contains(vorschlag))
         return vorschlag;
      return STANDARD_DRUCKPFAD;
   }

   /**
    * The config holds zoom in percent; 125 becomes a pane scale of 1.25.
    */
   public void InitPreviewPane()
   {
      PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100.0f);
   }

   private void InitPageable()
   {
      m_preview_helper = new PreviewPageableHelper();
   }

   /**
    * Every slider movement, including programmatic setValue in ReadZoom, ends in
    * OnZoomStateChanged, which applies and stores the zoom.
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
    * Ueberprueft, ob sich die Vorschau geaendert hat
    */
   private void CheckVorschauState(IObjectInfo selectinfo)
   {
      // nur updaten, wenn es sich um eine andere Datei handelt oder der Timestamp ein neuerer ist!
      if (!m_preview_helper.IsUpdateForPreviewRequired(selectinfo))
      {
         // Skips the rebuild when the helper reports the same object with no newer state, which
         // avoids reloading the preview on every click.
         LogHelper.LogDebug("vorschau vermieden");
         return;
      }

      // Shows the pages and the preview label when the object has at least one page; otherwise it
      // installs the empty pageable and hides the label.
      IZenlatroPageable pageable = m_preview_helper.GetPageable(selectinfo);
      if (pageable.getNumberOfPages() > 0)
      {
         fm_PrintPane.setPageable(pageable);
         m_vorschau_text.SetVisible(true);
      }
      else
      {
         fm_PrintPane.setPageable(m_preview_helper.GetEmptyPageable());
         m_vorschau_text.SetVisible(false);
      }
      // Scrolls back to the top-left corner so a newly shown object starts at its first page.
      fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
      fm_PrintPane.repaint();
   }

   // *******************************************************************************
   // Zoom
   // *******************************************************************************
   /**
    * Einlesen des Zoom aus der Konfiguration
    */
   public void ReadZoom()
   {
      // Sets the slider first, then the pane, so both show the configured percentage; for example
      // 80 becomes scale 0.8.
      int scale_faktor = AnsichtConfig.GetAnsichtConfig().GetBriefVorschauZoom();
      // Werte aus der Konfiguration in den Zoom laden
      fm_ZoomSlider.setValue(scale_faktor);
      SetZoom(scale_faktor);
   }

   private int GetZoomFactorFromConfig()
   {
      return AnsichtConfig.GetAnsichtConfig().GetBriefVorschauZoom();
   }

   /**
    * Setzt eine neue Zoom-Einstellung
    */
   public void SetZoom(int scale_faktor)
   {
      // Converts percent to a factor, e.g. 150 to 1.5.
      fm_PrintPane.zoom(scale_faktor / 100.0);
   }

   public void RememberZoom(int scale_factor)
   {
      // Stores the slider's current value in the view config, where ReadZoom and InitPreviewPane
      // read it back.
      AnsichtConfig.GetAnsichtConfig().SetBriefVorschauZoom(fm_ZoomSlider.getValue());
   }

   /**
    * Metode, um das aktuelle reservierte/gewaehlte Objekt zu holen
    */
   private IObjectInfo GetSelectedDocument()
   {
      // Wir gehen davon aus, dass es sich bei dem markierten um ein Korb handelt, Sicherstellen beim setzen des Korbobjekts
      KorbContentParam content = m_documentTableControl.GetSelectedObject();
      // Returns null when no row is selected; otherwise the client manager resolves the row's
      // content UID into the document object.
      if (content != null)
         return Network.GetClientManager().GetObjectInfoFromZenlatroUID(content.GetContentUID());
      return null;
   }

   private void OnVorschauChecked()
   {
      // Restores the stored divider position, enables zooming and refreshes the preview for the
      // current selection.
      fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
      fm_ZoomSlider.setEnabled(true);
      CheckVorschauState(GetSelectedDocument());
   }

   /**
    * On each selection change it updates the buttons, then the preview, then the attachment list.
    * The list is editable only when the table does not mark the document as disabled.
    */
   public void OnDocumentSelectionChanged()
   {
      IObjectInfo selectinfo = GetSelectedDocument();
      CheckButtonState(selectinfo);
      CheckVorschauState(selectinfo);

      boolean editable = !m_documentTableControl.IsDisabled(selectinfo);

      CheckAnlagenView(selectinfo, editable);
   }

   private void CheckAnlagenView(IObjectInfo selectinfo, boolean editable)
   {
      // With a document, its attachments are loaded, their cache entries cleared and the list
      // enabled according to the document; without one, the list is emptied and left enabled.
      if (selectinfo != null)
      {
         m_anlageControl.SetObjectList(selectinfo.GetObjectInfoList(18768));
         ClearCacheOfAnlage();
         m_anlageControl.SetEnabled(editable);
      }
      else
      {
         m_anlageControl.ClearObjectSet();
         m_anlageControl.SetEnabled(true);
      }
   }

   private void ClearCacheOfAnlage()
   {
      for (IObjectInfo anlage : m_anlageControl.GetObjectList())
         anlage.ClearCache(9009L);
   }

   private void CheckButtonState(IObjectInfo selectinfo)
   {
      // Open and remove buttons are enabled exactly when a document is selected.
      if (selectinfo == null)
      {
         m_doc_bearbeitern_button.SetEnabled(false);
         m_doc_entfernen_button.SetEnabled(false);
      }
      else
      {
         m_doc_bearbeitern_button.SetEnabled(true);
         m_doc_entfernen_button.SetEnabled(true);
      }
   }

   public void OnAnlageSelectionChanged()
   {
      // Anlagen Vorschau fuellen
      IObjectInfo anlage = GetSelectedAnlage();
      if (anlage != null)
      {
         anlage.ClearCache(9008L);
         CheckVorschauState(anlage);
      }
   }

   public void OnAnlageMenu()
   {
      IObjectInfo anlage = GetSelectedAnlage();
      if (anlage != null)
      {
         // Menu entries call the handlers below by name, like the button wiring.
         PopmenuControl popmenu = new PopmenuControl();
         popmenu.AddMenuItem("Anlage öffnen", this, "OnAnlageDoubleClicked()");
         popmenu.AddMenuItem("Original zeigen", this, "OnAnlageOriginalZeigen()");
         popmenu.AddSeparator();
         popmenu.AddMenuItem("Anlage aktualisieren", this, "OnAnlageAktualisieren()");
         popmenu.AddMenuItem("Anlage bearbeiten", this, "OnAnlageBearbeiten()");
         popmenu.AddMenuItem("Anlage entfernen", this, "OnAnlageEntfernen()");
         popmenu.ShowPopup(m_anlageControl.GetComponent());
      }
   }

   public void OnAnlageOriginalZeigen()
   {
      IObjectInfo anlage = GetSelectedAnlage();
      if (anlage != null)
         anlage.SetLocalMessage(12630);
   }

   public void OnAnlageDoubleClicked()
   {
      IObjectInfo anlage = GetSelectedAnlage();
      if (anlage != null)
         anlage.SetLocalMessage(12628);
   }

   private IObjectInfo GetSelectedAnlage()
   {
      return m_anlageControl.GetSelectedObject();
   }

   /**
    * Applies the slider value to the pane and stores it, so the zoom survives to the next session.
    */
   protected void OnZoomStateChanged()
   {
      int scale_faktor = fm_ZoomSlider.getValue();
      SetZoom(scale_faktor);
      RememberZoom(scale_faktor);
   }

   // *****************************************************************************
   // Anzeige und Management der Dokumentliste
   // *****************************************************************************
   public void OnDokZurAkte()
   {
      IObjectInfo doc = GetSelectedDocument();
      if (doc != null)
         doc.SetLocalMessage(12630);
   }

   public void OnZoomPopup()
   {
      // Closes any open popup first so only one is shown at a time.
      PopHelper.CheckPopupClosed();
      //Parent zum Popup
      JButton button = (JButton) m_pop_button_control.GetComponent();
      JComponent parent = (JComponent) button.getParent();
      //Inhalt vom Panel
      JPanel zoom_panel = m_zoom_panel.GetComponent();
      //Popup komponenente
      PopHelper.SetPopup(
         new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular)
            .SetLocation(parent.getWidth() - zoom_panel.getWidth() - SwingSizeHelper.PI_12, parent.getHeight() - zoom_panel.getHeight() - SwingSizeHelper.PI_12)
            .SetCloseButton(false)
            .SetRound(6.0f, 4)
            .ConnectClose(() -> PopHelper.OnPopupClosed())
            .Show());
   }

   // *****************************************************************************
   // Globale statische Hilfsmethoden
   // *****************************************************************************
   // -----------------------------------------------------------------------------
   // me_doc_entfernen()
   // Abfrage, ob Dokumente nebst Anlagen aus dem Postausgang entfernt werden sollen
   //
   protected static MessageInfo me_doc_entfernen(IObjectInfo doc)
   {
      // Builds the confirmation text from the document's item text; Button1 is "Entfernen".
      String hinweis = StringHelper.Format("Möchten Sie das Dokument '%s' nebst Anhang aus dem Postausgang entfernen?",
         doc.GetItemText(11300));
      MessageInfo me =
         new MessageInfo("Dokument entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
      return me;
   }

   public void OnDokEntfernen()
   {
      // Nothing selected means nothing to do. CheckAndCleanEmptyKorb returning true ends the
      // action before any dialog, and only Button1 removes the document.
      IObjectInfo doc = GetSelectedDocument();
      if (doc == null)
         return;
      if (WorkflowVerwaltung.CheckAndCleanEmptyKorb(m_documentTableControl.GetSelectedObject()))
         return;
      if (SwingMessageDialog.Do(me_doc_entfernen(doc)) == Ergebnis.Button1)
         PostworkflowVerwaltungCore.RemoveDokument(doc);
   }

   public void OnWeiter()
   {
      // Only rows the table lists as enabled are passed on for automatic execution.
      List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
      PostworkflowVerwaltung.WorkflowAusführen(enabled_content_list, "Briefkörbchen", "Automatisches Ausführen der Aufgaben des Briefkörbchens");
   }

   public void OnDruckAuftrag()
   {
      // Collects the enabled rows marked for printing and sends them as one job with attachments,
      // then applies the returned per-document states to the table.
      List<IObjectInfo> druck_list = GetDruckListe();
      PrintJobParam print_job = new PrintJobParam(ObjectInfoHelper.ConvertToUIDList(druck_list));
      print_job.SetJobname("Druckauftrag vom Briefausgang");
      m_laufende_printjob_nummer++;
      print_job.m_jobnummer = m_laufende_printjob_nummer;
      print_job.SetPrintMitAnlagen(true);
      PrintJobParam result_param = WorkflowVerwaltung.DruckePrintJob(print_job);
      AnalyseResultParam(result_param);
   }

   private void AnalyseResultParam(PrintJobParam result_param)
   {
      // A row changes only when its document is in the result map. Status 1 sets
      // WEITER_BRIEF_POSTAUSGANG and status 3 sets BRIEF_DRUCKFEHLER; any other status leaves the
      // row unchanged. Only changed rows are saved, after which the button state is recomputed
      // from the new states.
      List<KorbContentParam> modified_list = new LinkedList<>();
      for (KorbContentParam param : m_documentTableControl.GetObjectList())
      {
         ZenlatroUID doc_uid = param.GetContentUID();
         if (result_param.m_doc_state_map.containsKey(doc_uid))
         {
            PrintJobParam.PrintParam print_state = result_param.m_doc_state_map.get(doc_uid);
            if (print_state.m_status == 1)
            {
               param.SetState("WEITER_BRIEF_POSTAUSGANG");
               modified_list.add(param);
            }
            else if (print_state.m_status == 3)
            {
               param.SetState("BRIEF_DRUCKFEHLER");
               modified_list.add(param);
            }
         }
      }
      WorkflowVerwaltung.UpdateKorbContent(modified_list);
      CheckAutoState();
   }

   public void OnDocumentMenu()
   {
      // Without a selection only the list and display entries appear. A disabled document gets
      // only "Zur Akte" on top of those. For others, the return value of SetLocalMessage(12640)
      // picks the open-document entries or the correct/remove entries.
      PopmenuControl popmenu = new PopmenuControl();
      // Ausnahmen nur fuer geoeffnete Objekte
      IObjectInfo doc = GetSelectedDocument();
      if (doc != null)
      {
         boolean is_disabled = m_documentTableControl.IsDisabled(doc);
         boolean geöffnet = doc.SetLocalMessage(12640);
         if (!is_disabled)
         {
            if (geöffnet)
            {
               popmenu.AddMenuItem("Dokument schließen", this, "OnDocumentSchliessen()");
               popmenu.AddMenuItem("Dokument nach vorne", this, "OnDocumentTop()");
               new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
               popmenu.AddSeparator();
            }
            else
            {
               popmenu.AddMenuItem("Dokument korrigieren", this, "OnDocumentOeffnen()");
               popmenu.AddMenuItem("Dokument entfernen", this, "OnDokEntfernen");
               new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
               popmenu.AddSeparator();
            }
            // Farbcode-Markierung
            new DocFarbMenuHelper(popmenu, doc).AddFarbMenu();

            JMenu direkt_menu = popmenu.AddMenu("Dokument verschieben");
            popmenu.AddMenuItem(direkt_menu, "In den Korrekturkorb", this, "OnDirektKorrektur()");
            popmenu.AddMenuItem(direkt_menu, "In den Ausfertigungskorb", this, "OnDirektAusfertigung()");
            // Moving to the signature basket is enabled only when PostworkflowVerwaltung reports a
            // beA connection for this document.
            popmenu.AddMenuItem(direkt_menu, "In den Signaturkorb", this, "OnDirektSignatur()").setEnabled(PostworkflowVerwaltung.IsBeaConnectionForDoc(doc));
            popmenu.AddSeparator(direkt_menu);
            // Sending straight to beA is enabled only when a beA connection exists at all.
            popmenu.AddMenuItem(direkt_menu, "Direkt ans beA-Postfach senden", this, "OnDirektBeaSenden()").setEnabled(PostworkflowVerwaltung.IsBeaConnection());
            popmenu.AddMenuItem(direkt_menu, "Direkt zum Brief-Versand geben", this, "OnDirektBriefSenden()");
            popmenu.AddSeparator(direkt_menu);
            popmenu.AddMenuItem(direkt_menu, "Postworkflow wechseln", this, "OnMovePostworkflow");
         }
         popmenu.AddMenuItem("Zur Akte", this, "OnDokZurAkte()");
         popmenu.AddSeparator();
      }

      popmenu.AddMenuItem("Dokumentliste", this, "OnListeDrucken()");
      popmenu.AddMenuItem("Darstellung", m_documentTableControl, "SlotOnColumnDialog");
      popmenu.ShowPopup(m_documentTableControl.GetComponent());
   }

   public void OnDirektKorrektur()
   {
      KorbContentParam selected = m_documentTableControl.GetSelectedObject();
      if (selected != null)
         PostVerwaltung.AddKorrekturKorb(selected);
   }

   public void OnDirektAusfertigung()
   {
      KorbContentParam selected = m_documentTableControl.GetSelectedObject();
      if (selected != null)
         PostVerwaltung.AddAusfertigungKorb(selected);
   }

   public void OnDirektSignatur()
   {
      KorbContentParam selected = m_documentTableControl.GetSelectedObject();
      if (selected != null)
         PostVerwaltung.AddSignaturKorb(selected);
   }

   public void OnDirektBeaSenden()
   {
      KorbContentParam selected = m_documentTableControl.GetSelectedObject();
      if (selected != null)
      {
         // The workflow is read from the row's basket object and the document from its content
         // UID; both go to the direct beA send.
         IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
         IObjectInfo workflow = korb.GetDatenObject(22306);
         IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());
         PostVerwaltung.SendBeaFromLocal(workflow, doc);
      }
   }

   public void OnDirektBriefSenden()
   {
      KorbContentParam selected = m_documentTableControl.GetSelectedObject();
      if (selected != null)
      {
         // Same lookup as OnDirektBeaSenden, but handing the document over for direct letter
         // dispatch.
         IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
         IObjectInfo workflow = korb.GetDatenObject(22306);
         IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());
         PostVerwaltung.SendBriefDirekt(workflow, doc);
      }
   }

   public void OnMovePostworkflow()
   {
      // The document's current workflow is removed from the choices so it cannot be picked again.
      // The change happens only when the dialog ends with ok, and it is targeted at the letter
      // basket ID.
      IObjectInfo selected_object = GetSelectedDocument();
      if (selected_object != null)
      {
         IObjectInfo eigener_workflow = selected_object.GetDatenObject(18722);
         PostworkflowAuswahlDialog workflow_auswahl_dialog = new PostworkflowAuswahlDialog();
         List<IObjectInfo> alle_workflows = PostworkflowVerwaltung.GetAllePostworkflowList();
         alle_workflows.remove(eigener_workflow);
         workflow_auswahl_dialog.SetPostworkflowList(alle_workflows);
         if (workflow_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
         {
            IObjectInfo new_workflow = workflow_auswahl_dialog.GetSelectedWorkflow();
            PostworkflowVerwaltung.ChangeWorkflow(selected_object, new_workflow, "PW_ID_BRIEFKORB");
         }
      }
   }

   // zusaetzliche Uebergriff auf die Dokumentansicht
   public void OnDocumentOeffnen()
   {
      IObjectInfo doc = GetSelectedDocument();
      // Opening is refused for rows the table marks as disabled.
      if (m_documentTableControl.IsDisabled(doc))
         return;
      DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
   }

   public void OnDocumentTop()
   {
      // Uses the same open call as OnDocumentOeffnen to bring an already open document forward,
      // guarded only against no selection.
      IObjectInfo doc = GetSelectedDocument();
      if (doc == null)
         return;
      DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
   }

   // -----------------------------------------------------------------------------
   // me_hinweis_pdf()
   // Hinweis beim Freigeben eines PDF-Dokuments
   protected static MessageInfo me_hinweis_pdf()
   {
      // Hint shown before closing a PDF document; it has a single OK button and widens the dialog
      // by 20.
      MessageInfo me =
         new MessageInfo("PDF Dokument freigeben",
            "<p>Bitte beachten Sie, dass Änderungen an dem PDF-Dokument <span style=\"font-weight:bold;color:b00000\">von jetzt an</span> " +
               "nicht mehr in Zenlatro übernommen werden.</p><p style=\"margin-top:3px;\">Schließen Sie gegebenenfalls vorsorglich das noch geöffnete PDF-Dokument manuell.</p>",
            "OK", Modus.Hinweis);
      me.SetExtraSize(20);
      return me;
   }

   public void OnDocumentSchliessen()
   {
      IObjectInfo docinfo = GetSelectedDocument();
      if (docinfo != null)
      {
         // The suffix check ignores case. The hint is informational only, and the close message is
         // sent for every document, PDF or not.
         if ("pdf".equalsIgnoreCase(docinfo.GetDatenText(18737)))
            SwingMessageDialog.Do(me_hinweis_pdf());
         docinfo.SetLocalMessage(12674);
      }
   }

   // -----------------------------------------------------------------------------
   // OnDocumentSingleClicked()
   // Event nach Mausklick auf ein Dokument
   public void OnDocumentSingleClicked()
   {
      // Shows the clicked document's preview and clears the attachment selection, so the preview
      // and the lists stay in agreement.
      IObjectInfo selectinfo = GetSelectedDocument();
      CheckVorschauState(selectinfo);
      m_anlageControl.ClearSelection();
   }

   public void OnAnlageEntfernen()
   {
      IObjectInfo anlage = GetSelectedAnlage();
      if (anlage != null)
      {
         anlage.SetLocalMessage(12625);
      }
   }

   public void OnAnlageAktualisieren()
   {
      // Only after confirmation are all open documents closed and the attachment PDF rebuilt
      // asynchronously; OnAnlagePdfFinished then runs on the Swing thread.
      IObjectInfo anlage = GetSelectedAnlage();
      if (BestätigungDurchAnwender(anlage))
      {
         DocumentVerwaltung.AlleDokumenteSchliessen();
         AnlagenVerwaltung.CreateAnlagePdfAsync(anlage, this::OnAnlagePdfFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
      }
   }

   // -----------------------------------------------------------------------------
   // me_bestätigung_orignal_nicht_neuer()
   // Abfrage, ob die Anlage aktualisiert werden soll
   //
   protected static MessageInfo me_bestätigung_orignal_nicht_neuer()
   {
      String hinweis = "<p style=\"margin:0;\">Das Orginaldokument wurde seit dem Erstellen der Anlage <b>nicht verändert</b>.</p><p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage dennoch aktualisieren?</p>";
      MessageInfo me =
         new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
      return me;
   }

   protected static MessageInfo me_bestätigung_orignal_neuer()
   {
      String hinweis = "<p style= \"margin:0;\">Das Originaldokument wurde seit dem Erstellen der Anlage <b>geändert</b>.</p><p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage aktualisieren</p>";
      MessageInfo me =
         new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
      return me;
   }

   // -----------------------------------------------------------------------------
   // BestätigungDurchAnwender()
   //
   private boolean BestätigungDurchAnwender(IObjectInfo anlage)
   {
      // The stored flag picks between the "changed" and "not changed" wording; both dialogs return
      // true only for Button1, "Aktualisieren".
      boolean original_is_neuer = anlage.GetDatenBool(22018);
      if (original_is_neuer)
         return SwingMessageDialog.Do(me_bestätigung_orignal_neuer()) == Ergebnis.Button1;
      else
         return SwingMessageDialog.Do(me_bestätigung_orignal_nicht_neuer()) == Ergebnis.Button1;
   }

   /**
    * asynchroner slot nach dem erstellen eines pdf's
    *
    * @param param IObjectInfo
    */
   public void OnAnlagePdfFinished(Object param)
   {
      // Ignores anything other than an IObjectInfo. It clears the attachment's cache, refreshes
      // the preview and reselects the rebuilt attachment.
      if (param instanceof IObjectInfo anlage)
      {
         anlage.ClearCache();
         CheckVorschauState(anlage);
         m_anlageControl.SelectObject(anlage);
      }
   }

   public void OnAnlageStampFinished(Object param)
   {
      // Reselects the stamped attachment and refreshes its preview; called on the Swing thread by
      // MakeAnlageStampAsync.
      if (param instanceof IObjectInfo anlage)
      {
         m_anlageControl.SelectObject(anlage);
         CheckVorschauState(anlage);
      }
   }

   public void OnAnlageBearbeiten()
   {
      IObjectInfo anlage = GetSelectedAnlage();
      // The stamp is made only when editing the attachment reports success.
      if (DocumentVerwaltung.AnlageBearbeiten(anlage))
         AnlagenVerwaltung.MakeAnlageStampAsync(anlage, this::OnAnlageStampFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
   }

   public void OnTodoChanged()
   {
      // Saves only the rows the table reports as modified; an empty list sends no update.
      List<KorbContentParam> modified_content = m_documentTableControl.GetModifiedContent();
      if (!modified_content.isEmpty())
      {
         WorkflowVerwaltung.UpdateKorbContent(modified_content);
      }
   }

   @Override
   public void OnActivate()
   {
      // Reloads the print path names and the batch setting each time the page is shown. The print
      // path column is visible and editable only in batch mode.
      fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
      m_druckpfade = SystemVerwaltungCore.GetDruckPfade().GetNameList();
      m_druckpfad_editor.SetValues(m_druckpfade);
      m_is_batch_dir = new PrintConfig().IsBatchPrintDir();
      m_druckpfad_spalte.SetEditable(m_is_batch_dir);
      m_druckpfad_spalte.SetHide(!m_is_batch_dir);
   }

   @Override
   public void OnDeactivate()
   {
      // Stores the current divider position, which OnActivate and OnVorschauChecked restore.
      PostAnsicht.SetDividerLocation(WidgetHelper.GetDividerLocation(fm_SplitPane));
   }

   @Override
   public void OnListeDrucken()
   {
      // Listendruck ist fuer diesen Korb nicht vorgesehen
   }

   //************************************************************************************
   //* Filtern des Briefkorbs

   private void OnFiltern()
   {
      // Selektion
      KorbContentParam selected_content = m_documentTableControl.GetSelectedObject();
      IObjectInfo selected_attachment = m_anlageControl.GetSelectedObject();
      KorbQueryInfo query = new KorbQueryInfo();
      query.set_korb_id("PW_ID_BRIEFKORB");
      // Without an outbox-owner filter the query covers the letter basket of all workflows.
      if (m_filter.IsPostausgangInhaber())
         query.set_workflow(m_filter.GetWorkflowVonPostausgangInhaber());
      ZenlatroThreadPoolHelper.AddTask(() ->
      {
         // Server fragen
         List<ZenlatroUID> korb_uid_list = Network.GetClientManager().GetQueryUID(query);
         List<KorbDTO> korb_dto_list = ObjectInfoHelper.GetDTOList(korb_uid_list, KorbDTO.class);
         KorbContentHelper.CacheKorbContent(korb_dto_list);
         KorbAnsichtHelper ansicht = KorbAnsichtHelper.GetKorbAnsicht(korb_dto_list, m_filter);
         SwingBasic.Run(() -> SetFilterAnsicht(ansicht, selected_content, selected_attachment));
      });
   }

   private void SetFilterAnsicht(KorbAnsichtHelper ansicht, KorbContentParam selected, IObjectInfo selected_attachment)
   {
      // The "mine" and "deputy" filters show only their own list. Otherwise all entries are
      // listed: the whole list is passed as the disabled set, then the own, deputy and auxiliary
      // lists as enabled sets. Afterwards the earlier selections are restored and the buttons
      // recomputed.
      m_documentTableControl.ClearNeutralSet(false);
      if (m_filter.IsMeineZuständigkeit())
      {
         m_documentTableControl.SetObjectList(ansicht.meine_list);
      }
      else if (m_filter.IsVertretungZuständigkeit())
      {
         m_documentTableControl.SetObjectList(ansicht.vertreter_list);
      }
      else
      {
         m_documentTableControl.SetObjectList(ansicht.doc_list);
         m_documentTableControl.SetCheckDisabledSet(ansicht.doc_list);
         m_documentTableControl.SetCheckEnabledSet(ansicht.meine_list);
         m_documentTableControl.SetCheckEnabledSet(ansicht.vertreter_list);
         m_documentTableControl.SetCheckEnabledSet(ansicht.hilfszuständigkeit_list);
      }
      m_documentTableControl.SelectObject(selected);
      m_anlageControl.SelectObject(selected_attachment);
      CheckAutoState();
   }

   //*****************************************************************************************
   //* Tool
   //

   /**
    * Ueberpruefen, welche Buttons aktiv oder deaktiv sind
    */
   public void CheckAutoState()
   {
      m_weiter_button.SetEnabled(false);
      m_druckauftrag_button.SetEnabled(false);
      List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
      for (KorbContentParam content : enabled_content_list)
      {
         if (PostworkflowVerwaltung.IsAutoTodo(content))
            m_weiter_button.SetEnabled(true);
         else if (PostworkflowVerwaltung.IsDrucken(content))
            m_druckauftrag_button.SetEnabled(true);
      }
   }

   public List<IObjectInfo> GetDruckListe()
   {
      // Keeps table order and includes only enabled rows due for printing; an empty result still
      // yields a list, not null.
      List<ZenlatroUID> druck_liste = new LinkedList<>();
      List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
      for (KorbContentParam content : enabled_content_list)
      {
         if (PostworkflowVerwaltung.IsDrucken(content))
            druck_liste.add(content.GetContentUID());
      }
      return ObjectInfoHelper.ConvertFromUIDList(druck_liste);
   }

   //*****************************************************************************
   //* IKorbSubPage
   //

   @Override
   public void SetDisplayParam(PostworkflowDisplayFilter filter)
   {
      // Takes over the new filter and rebuilds the table content in the background.
      m_filter = filter;
      OnFiltern();
   }

   @Override
   public void OnObjectLockChanged(Collection<ZenlatroUID> uid)
   {
      // The changed UIDs are not examined; the whole selection state is refreshed and the table
      // repainted.
      OnDocumentSelectionChanged(); // auf alle Objekte, egal, welche gerade geaendert wurden
      m_documentTableControl.Repaint();
   }

   @Override
   public void SelectContent(KorbContentParam content)
   {
      // Selects the entry, scrolls it into view and moves focus to the table so the user sees it
      // at once.
      m_documentTableControl.SelectObject(content);
      m_documentTableControl.ScrollToObject(content);
      m_documentTableControl.SetFocus();
   }
}
