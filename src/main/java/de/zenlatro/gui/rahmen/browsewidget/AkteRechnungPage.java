/*
 * Swing page of a browse widget that shows the billing side of the object returned by GetBrowse():
 * three tables for cost calculations, KfA entries and invoices, a filtered invoice list with
 * summed totals, a bookings table, an expense table and a settlement text. ReadContent copies the
 * three object lists from the browse object into member lists, chooses the empty or the filled
 * stack page, and pushes each list into its table. OnUpdateBrowse and OnCallbackDTO first run
 * Prefetch and then OnActivate, so a reload happens with the remembered selection put back.
 * Buttons and right-click menus act on the object that GetSelectedRechnung picks, mostly by
 * sending it a numbered local message or by handing it to RechnungVerwaltung, BuchungVerwaltung or
 * BelegVerwaltungCore. Selection changes feed the shared VorschauWindow, which is tied to a
 * checkbox whose state is stored in LocalConfig.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.control.RechnungskreisControl;
import de.zenlatro.gui.control.XKontoControl;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.fenster.VorschauWindow.VorschauAuswahl;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.FileTransferControl;
import de.zenlatro.swing.control.GebuehrParamControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.PushButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;

import persistent.IObjectInfo;
import persistent.QPtBuchung;
import persistent.QPtKfA;
import persistent.QPtRechnung;
import persistent.QPtRechnungVerwaltung;
import persistent.dto.ObjectDTO;

public class AkteRechnungPage extends Ui_AkteRechnungPage implements ICallbackListener
{
   private static final Color m_zeile_grau_eins  = new Color(240, 240, 245);
   private static final Color m_zeile_grau_zwei = new Color(250, 255, 250);
   
   /**
    * Filter values stored in m_rechnungFilternCombo and compared one by one in RechnungenFiltern.
    * They are plain identifiers, so a new filter needs its own distinct value here and its own
    * branch there. A value that matches no branch removes nothing, so an unknown flag acts like
    * FLAG_ALLE.
    */
   private static final long FLAG_ALLE       = 1;
   private static final long FLAG_ENTWÜRFE   = 2;
   private static final long FLAG_GEBUCHTE   = 3;
   private static final long FLAG_OFFENE     = 4;
   private static final long FLAG_AUSGEGLICHENE = 5;
   private static final long FLAG_STORNIERTE = 6;
   private static final long FLAG_GEBUCHTE_UND_ENTWÜRFE = 7;

   /**
    * Labels shown in the filter combo next to the matching FLAG_ value. TEXT_GEBUCHTE_UND_ENTWÜRFE
    * belongs to the default filter that InitPage and OnRechnungNeuClicked select.
    */
   private static final String TEXT_ALLE     = "Alle Rechnungen (auch stornierte)";
   private static final String TEXT_ENTWÜRFE = "Entwürfe";
   private static final String TEXT_GEBUCHTE = "Gebuchte Rechnungen";
   private static final String TEXT_OFFENE   = "Offene Rechnungen";
   private static final String TEXT_AUSGEGLICHENE = "Ausgeglichene Rechnungen";
   private static final String TEXT_STORNIERTE = "Stornierte Rechnungen";
   private static final String TEXT_GEBUCHTE_UND_ENTWÜRFE = "Aktuelle Rechnungen";

   /**
    * Menu captions for the three context menus. Several groups reuse the same wording, but each
    * menu reads its own constant, so one menu can be renamed without touching the others.
    */
   private static final String MENU_BERECHNUNG_NEU            = "Neue Kostenberechnung";
   private static final String MENU_BERECHNUNG_DOK_NEU        = "Dokument erstellen";
   private static final String MENU_BERECHNUNG_RECHNUNG_NEU   = "Als Rechnung übernehmen";
   private static final String MENU_BERECHNUNG_STATUS         = "Gebühren bearbeiten";
   private static final String MENU_BERECHNUNG_OFFICE         = "Dokument bearbeiten";
   private static final String MENU_BERECHNUNG_LÖSCHEN        = "Löschen";
   
   private static final String MENU_BERECHNUNG_FORDERUNG_NEU  = "Kostenforderung buchen";
   private static final String MENU_BERECHNUNG_FORDERUNG_JUMP = "Kostenforderung anzeigen";
   
   private static final String MENU_EINSTELLUNGEN           = "Einstellungen";
   private static final String MENU_RECHNUNG_NEU            = "Neue Rechnung";
   
   private static final String MENU_RECHNUNG_DOK_NEU        = "Dokument erstellen";
   private static final String MENU_RECHNUNG_STATUS         = "Gebühren bearbeiten";
   private static final String MENU_RECHNUNG_AUSBUCHEN      = "Rechnung ausbuchen";
   private static final String MENU_RECHNUNG_AUSGLEICHENDE_GUTSCHRIFT = "Ausgleichende Gutschrift";
   private static final String MENU_RECHNUNG_OFFICE         = "Dokument bearbeiten";
   private static final String MENU_RECHNUNG_LÖSCHEN        = "Rechnung löschen";
   private static final String MENU_RECHNUNG_STORNIEREN     = "Rechnung stornieren";
   
   private static final String MENU_RECHNUNG_FORDERUNG_NEU  = "Kostenforderung buchen";
   private static final String MENU_RECHNUNG_FORDERUNG_JUMP = "Kostenforderung anzeigen";
   
   private static final String MENU_KFA_NEU            = "Neuer Kostenantrag";
   private static final String MENU_KFA_RECHNUNG_NEU   = "Als Rechnung übernehmen";
   private static final String MENU_KFA_DOK_NEU        = "Dokument erstellen";
   private static final String MENU_KFA_STATUS         = "Gebühren bearbeiten";
   private static final String MENU_KFA_OFFICE         = "Dokument bearbeiten";
   private static final String MENU_KFA_LÖSCHEN        = "Löschen";
   
   private static final String MENU_KFA_FORDERUNG_NEU  = "Kostenforderung buchen";
   private static final String MENU_KFA_FORDERUNG_JUMP = "Kostenforderung anzeigen";
   
   /**
    * Keys under which LoadSpalteInfoParam in InitPage and SaveSpalteInfoParam in DeinitDatabase
    * store each table's column layout. Load and save must use the same key, or a saved layout is
    * never found again.
    */
   private static final String AUFWAND_VIEW    = "aufwand";
   private static final String BUCHUNG_VIEW    = "buchung";
   private static final String KFA_VIEW        = "kfa";
   private static final String BERECHNUNG_VIEW = "berechnung";
   private static final String RECHNUNG_VIEW   = "rechnung";
   
   /**
    * LocalConfig key for the preview checkbox. The field initializer reads it, and
    * OnVorschauChecked and OnVorschauClosed write it.
    */
   public static final String CHECK_AKTERECHNUNG_VORSCHAU = "CHECK_AKTERECHNUNG_VORSCHAU";
   
   /**
    * LocalConfig key for the last export directory. PDF export and XML export share it, so each of
    * them suggests the folder that the other one used last.
    */
   public static final String ERECHNUNG_EXPORT_DIR = "ERECHNUNG_EXPORT_DIR";
   
   /**
    * The first three tables show m_kfa_list, m_berechnung_list and the filtered copy of
    * m_rechnung_list. The fourth shows the browse object's bookings, which are read fresh on each
    * ReadContent and kept in no member list.
    */
   TableControl m_kfaView              = new TableControl(fm_KfaView);
   TableControl m_berechnungView       = new TableControl(fm_BerechnungView);
   TableControl m_rechnungView         = new TableControl(fm_RechnungView);
   TableControl m_buchungViewControl   = new TableControl(fm_BuchungenView);
   
   /**
    * Shows GebuehrParam expense rows rather than IObjectInfo objects, so OnAufwandBearbeiten and
    * OnAufwandLoeschen get GebuehrParam values back from it.
    */
   GebuehrParamControl m_aufwandViewControl = new GebuehrParamControl(fm_AufwandView);
   
   /**
    * Gathers the tables, the filter combo and the Rechnungskreis editor. ReadEditables calls
    * ResetAllEdit on it after loading the stored values.
    */
   EingabeControl m_eingabeControl = new EingabeControl();
   
   ComboControl m_rechnungFilternCombo = new ComboControl(fm_RechnungCombo);
   
   /**
    * Account combos that InitPage disables, so they only display values and take no input.
    */
   XKontoControl m_erloesKontoCombo   = new XKontoControl(fm_ErloesKontoCombo);
   XKontoControl m_dlpKontoCombo      = new XKontoControl(fm_DLPKontoCombo);
   XKontoControl m_fremdgeldKontoCombo = new XKontoControl(fm_FremdgeldKontoCombo);
   
   /**
    * Totals labels that RechnungenFiltern rewrites on every invoice redraw. They always reflect
    * the invoices that the current filter lets through, not all invoices.
    */
   LabelControl m_betragLabel = new LabelControl(fm_BetragLabel);
   LabelControl m_zahlungLabel = new LabelControl(fm_ZahlungLabel);
   LabelControl m_offenLabel = new LabelControl(fm_OffenLabel);
   LabelControl m_ausgebuchtLabel = new LabelControl(fm_AusgebuchtLabel);
   LabelControl m_storniertLabel = new LabelControl(fm_StorniertLabel);
   
   ButtonControl m_zeitabrechnungNeuButtonZwei = new ButtonControl(fm_ZeitAbrechnenButtonZwei);
   ButtonControl m_zeitabrechnungNeuButton = new ButtonControl(fm_ZeitAbrechnenButton);
   ButtonControl m_berechnungNeuButton = new ButtonControl(fm_BerechnungNeuButton);
   ButtonControl m_rechnungNeuButton = new ButtonControl(fm_RechnungNeuButton);
   ButtonControl m_kfaNeuButton = new ButtonControl(fm_KfaNeuButton);
   ButtonControl m_neuButton = new ButtonControl(fm_NeuButton);
   ButtonControl m_gebuehrButton = new ButtonControl(fm_GebuehrButton);
   ButtonControl m_officeButton  = new ButtonControl(fm_OfficeButton);
   ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
   
   ButtonControl m_sollkontoButton = new ButtonControl(fm_SollkontoButton);
   ButtonControl m_habenkontoButton = new ButtonControl(fm_HabenkontoButton);
   
   ButtonControl m_buchungUmbuchenButton = new ButtonControl(fm_BuchungUmbuchenButton);
   ButtonControl m_buchungDruckenButton = new ButtonControl(fm_BuchungDruckenButton);
   
   PushButtonControl m_AufwandNeuButton  = new PushButtonControl(fm_AufwandNeuButton);
   ButtonControl m_AufwandBearbeitenButton = new ButtonControl(fm_AufwandBearbeitenButton);
   ButtonControl m_AufwandDruckenButton  = new ButtonControl(fm_AufwandDruckenButton);
   ButtonControl m_AufwandLoeschenButton = new ButtonControl(fm_AufwandLoeschenButton);
   
   ButtonControl m_abrechnungDruckenButton = new ButtonControl(fm_AbrechnungDruckenButton);
   
   /**
    * Switches between fm_LeerPage and fm_RechnungPage, as chosen by CheckStackPage. Both preview
    * methods compare the current page with fm_LeerPage, so the page must be set before they run.
    */
   StackControl m_rechnungStack = new StackControl(fm_RechnungStack);
   TabControl   m_rechnungTab   = new TabControl(fm_RechnungTab);
   
   /**
    * Edits the Rechnungskreis number. SaveEditables writes it back, and OnSystemDataChanged
    * reloads its list of choices.
    */
   RechnungskreisControl m_rechnungskreisControl = new RechnungskreisControl(fm_RechnungskreisStack,
      fm_SingleRechnungskreisCombo, fm_MultiRechnungskeisCombo);
   
   /**
    * The start state is loaded from LocalConfig before ConnectChecked runs in the chain, so
    * setting it here does not yet call OnVorschauChecked. OnActivate calls OnVorschauChecked
    * explicitly later.
    */
   CheckBoxControl m_vorschauCheck = new CheckBoxControl(fm_VorschauCheck)
      .SetChecked(LocalConfig.IsBoolean(CHECK_AKTERECHNUNG_VORSCHAU))
      .ConnectChecked(() -> OnVorschauChecked());
   
   /**
    * Unfiltered lists as ReadContent last read them. OnRechnungenDarstellen filters a copy, so
    * changing the filter never shrinks m_rechnung_list. Prefetch also reads these lists.
    */
   protected List<IObjectInfo> m_berechnung_list = new LinkedList<IObjectInfo>();
   protected List<IObjectInfo> m_kfa_list        = new LinkedList<IObjectInfo>();
   protected List<IObjectInfo> m_rechnung_list   = new LinkedList<IObjectInfo>();
   
   /**
    * Invoice notes. ReadEditables fills it from the browse object, SaveEditables writes it back,
    * and OnEditCommit runs on each text edit.
    */
   protected MultiLineControl m_rechnung_notizen_control = new MultiLineControl(fm_RechnungNotizEdit);
   
   /**
    * Set to true when OnERechnungErstellen starts its background task, and reset to false in both
    * the success callback and the error callback.
    */
   AtomicBoolean m_create_errechnung = new AtomicBoolean(Boolean.FALSE);
   
   /**
    * Captions of the "new expense" actions. InitAufwandNeuActionList compares them by exact string
    * with the hidden-parameter list from AnsichtConfig, so renaming one also changes which
    * configuration entry hides it.
    */
   private static final String AUFWAND_KOPIERKOSTEN        = "Kopierkosten";
   private static final String AUFWAND_PORTO_U_TELEFON     = "Porto u. Telefon";
   private static final String AUFWAND_KILOMETERGELD       = "Kilometergeld";
   private static final String AUFWAND_FAHRTKOSTEN         = "Fahrtkosten";
   private static final String AUFWAND_ABWESENHEITSGELD    = "Abwesenheitsgeld";
   private static final String AUFWAND_REISESPESEN         = "Reisespesen";
   private static final String AUFWAND_VERSICHERUNGSPRÄMIE = "Versicherungsprämie";
   
   /**
    * Builds the yes/no question asked before a document is created for a calculation. The name is
    * inserted into an HTML font tag, so it appears in blue.
    */
   protected static MessageInfo me_dokument_erstellen(String bezeichnung)
   {
      String hinweis = String.format("Für die Berechnung <font color=blue>%s</font> gibt es noch kein Dokument.", bezeichnung);
      hinweis += " Soll ein Dokument zu dieser Berechnung erstellt werden";
      return new MessageInfo("Dokument erstellen", hinweis, "Erstellen", "Abbruch", Modus.Frage,
                             "Es wird ein neues Dokument erstellt, das Dokument wird anschließend geöffnet",
                             "Es wird kein Dokument erstellt, der Vorgang wird abgebrochen");
   }
   
   /**
    * InitPage must run before InitDrag. InitPage sets up the tables, and InitDrag then attaches
    * drag support to their widgets.
    */
   public AkteRechnungPage(BrowseWidget parent)
   {
      super(parent);
      
      InitPage();
      InitDrag();
   }
   
   /**
    * Makes the invoice, KfA and calculation tables drag sources. A drag carries the downloaded
    * document of the current selection, or an empty list when GetSelectedRechnungFile returns
    * null.
    */
   private void InitDrag()
   {
      // Both overrides read the selection through GetSelectedRechnung, which checks all three
      // tables. So a drag started from any registered table delivers the document of whichever
      // object is selected.
      FileTransferControl control = new FileTransferControl(fm_RechnungView)
      {
         @Override
         public List<File> GetSelectedFileList()
         {
            List<File> file_list = new LinkedList<>();
            File selected_file = GetSelectedRechnungFile();
            if (selected_file != null)
               file_list.add(selected_file);
            return file_list;
         }
         
         @Override
         public Icon GetSelectedIcon()
         {
            // Falls back to DokLeer.svg when nothing is selected or the object has no icon under
            // 15702, so the drag always shows some image.
            Icon icon = GetSelectedRechnungIcon();
            if (icon == null)
               icon = new ZenlatroIcon("DokLeer.svg");
            return icon;
         }
      };
      // The constructor attaches the control to fm_RechnungView. AddTable adds the other two
      // tables, and since AddTable returns the control, the calls can be chained.
      control.AddTable(fm_KfaView).AddTable(fm_BerechnungView);
   }
   
   /**
    * Downloads the document of the selected object into the temp directory and returns that file.
    * It returns null when nothing is selected, when the 15522 flag is false, or when the download
    * fails. The failure is only logged, so a failed drag delivers no file and shows no dialog.
    */
   private File GetSelectedRechnungFile()
   {
      IObjectInfo rechnung = GetSelectedRechnung();
      if ((rechnung != null) && rechnung.GetDatenBool(15522))
      {
         String suffix = rechnung.GetDatenText(133630);
         // Shortens the name to 40 characters, turns underscores into spaces and then replaces
         // double spaces once. For example, "Rechnung_Mai  2" becomes "Rechnung Mai 2". Because
         // String.replace makes a single pass, three spaces in a row still leave two.
         String bezeichnung = StringHelper.TextCut(rechnung.GetDatenText(1910), 40).replace("_", " ").replace("  ", " ");
         // The file extension comes from field 133630 of the object, so the temp file keeps the
         // document's own type. An object with the same cleaned name overwrites the earlier temp
         // file.
         File tempfile = new File(LocalConfig.GetTempDir() + File.separator + FileHelper.GetAllowedFilename(bezeichnung) + "." + suffix);
         try
         {
            rechnung.DownloadFile(18908, tempfile);
            return tempfile;
         }
         catch (Exception e)
         {
            LogHelper.LogError("AkteRechnungPage.DownloadSelectedRechnungFile: " + e.getLocalizedMessage());
         }
      }
      return null;
   }
   
   /**
    * Uses the same icon flag 15702 that InitPage sets for column 0 of the three tables, so the
    * drag image matches the icon shown in the row.
    */
   private Icon GetSelectedRechnungIcon()
   {
      IObjectInfo selected_rechnung = GetSelectedRechnung();
      return selected_rechnung != null ? selected_rechnung.GetItemIcon(15702) : null;
   }
   
   private File GetSelectedKfaFile()
   {
      IObjectInfo rechnung = GetSelectedRechnung();
      if ((rechnung != null) && rechnung.GetDatenBool(15522))
      {
         String suffix = rechnung.GetDatenText(133630);
         String bezeichnung = StringHelper.TextCut(rechnung.GetDatenText(1910), 40).replace("_", " ").replace("  ", " ");
         String tempfilename = LocalConfig.GetTempDir() + "/" + FileHelper.GetAllowedFilename(bezeichnung) + "." + suffix;
         try
         {
            rechnung.DownloadFile(18908, new File(tempfilename));
         }
         catch (Exception e)
         {
            LogHelper.LogError("AkteRechnungPage.GetSelectedFile: " + e.getLocalizedMessage());
            return null;
         }
         return new File(tempfilename);
      }
      return null;
   }
   
   private Icon GetSelectedKfaIcon()
   {
      IObjectInfo selected_rechnung = GetSelectedRechnung();
      return selected_rechnung != null ? selected_rechnung.GetItemIcon(15702) : null;
   }
   
   /**
    * Builds the columns, filter and signal wiring for every table and button. It ends with the
    * browse and DTO callbacks, so no update can arrive before the controls exist.
    */
   private void InitPage()
   {
      // Column 0 has no title and no sorting. SetIconFlag(0, 15702) below makes it show each
      // object's icon instead of text.
      m_berechnungView.AddSpalte(new SpalteInfo("", 5634, 0, 40, 40).NoSort());
      m_berechnungView.AddSpalte(new SpalteInfo("Datum", 1701, 30).SortDate());
      m_berechnungView.AddSpalte(new SpalteInfo("Bezeichnung", 1710, 40));
      m_berechnungView.AddSpalte(new SpalteInfo("Betrag", 1702, 30).SortBetrag().SetAlignRight());
      // Each of the three tables is registered with the other two through AddSelectClearControl.
      // Together with the fixed order in GetSelectedRechnung, this means a selection in one table
      // stands for the current object.
      m_berechnungView.AddSelectClearControl((MyAbstractTableModel) m_kfaView);
      m_berechnungView.AddSelectClearControl((MyAbstractTableModel) m_rechnungView);
      
      m_berechnungView.SetIconFlag(0, 15702);
   
      // Loads the saved column layout only after all columns exist, so the stored widths and
      // hidden states can be applied to them. SetNoInternalPrefetch leaves fetching to the page's
      // own Prefetch method.
      m_berechnungView.LoadSpalteInfoParam(this, BERECHNUNG_VIEW);
      m_berechnungView.SetNoInternalPrefetch();
   
      m_kfaView.AddSpalte(new SpalteInfo("", 5634, 0, 40, 40).NoSort());
      m_kfaView.AddSpalte(new SpalteInfo("Datum", 1701, 30).SortDate());
      m_kfaView.AddSpalte(new SpalteInfo("Bezeichnung", 1710, 50));
      m_kfaView.AddSpalte(new SpalteInfo("Betrag", 1702, 30).SortBetrag().SetAlignRight());
      // Court, file number and procedure columns start hidden. A layout saved through the
      // "Darstellung" dialog can show them again.
      m_kfaView.AddSpalte(new SpalteInfo("Gericht", 1707, 30).Hide());
      m_kfaView.AddSpalte(new SpalteInfo("Az.:", 1706, 30).Hide());
      m_kfaView.AddSpalte(new SpalteInfo("Verfahren", 1728, 30).Hide());
      m_kfaView.AddSelectClearControl((MyAbstractTableModel) m_berechnungView);
      m_kfaView.AddSelectClearControl((MyAbstractTableModel) m_rechnungView);
      
      m_kfaView.SetIconFlag(0, 15702);
   
      m_kfaView.LoadSpalteInfoParam(this, KFA_VIEW);
      m_kfaView.SetNoInternalPrefetch();
   
      m_rechnungView.AddSpalte(new SpalteInfo("", 5634, 0, 40, 40).NoSort());
      m_rechnungView.AddSpalte(new SpalteInfo("Datum", 1701, 20).SortDate());
      m_rechnungView.AddSpalte(new SpalteInfo("ReNr.", 1704, 20));
      m_rechnungView.AddSpalte(new SpalteInfo("Bezeichnung", 1710, 35));
      m_rechnungView.AddSpalte(new SpalteInfo("Betrag", 1702, 25).SortBetrag().SetAlignRight());
      m_rechnungView.AddSpalte(new SpalteInfo("Vorschuss", 1718, 4));
      m_rechnungView.AddSpalte(new SpalteInfo("Status", 5631, 20));
      m_rechnungView.AddSpalte(new SpalteInfo("Unterzeichner", 1725, 30).Hide());
      m_rechnungView.AddSelectClearControl((MyAbstractTableModel) m_berechnungView);
      m_rechnungView.AddSelectClearControl((MyAbstractTableModel) m_kfaView);
      
      m_rechnungView.SetIconFlag(0, 15702);
   
      m_rechnungView.LoadSpalteInfoParam(this, RECHNUNG_VIEW);
      m_rechnungView.SetNoInternalPrefetch();
   
      m_eingabeControl.AddWidget(fm_BerechnungView);
      m_eingabeControl.AddWidget(fm_KfaView);
      m_eingabeControl.AddWidget(fm_RechnungView);
      m_eingabeControl.AddWidget(fm_RechnungCombo);
      m_eingabeControl.AddWidget(fm_BuchungenView);
   
      m_eingabeControl.AddEditWidget(m_rechnungskreisControl.GetEditComponent());
   
      // The order of the AppendFlag calls sets the order of entries in the combo, with "Aktuelle
      // Rechnungen" first. The selected flag, not the position, decides the filter.
      m_rechnungFilternCombo.AppendFlag(FLAG_GEBUCHTE_UND_ENTWÜRFE, TEXT_GEBUCHTE_UND_ENTWÜRFE);
      m_rechnungFilternCombo.AppendFlag(FLAG_GEBUCHTE, TEXT_GEBUCHTE);
      m_rechnungFilternCombo.AppendFlag(FLAG_ENTWÜRFE, TEXT_ENTWÜRFE);
      m_rechnungFilternCombo.AppendFlag(FLAG_OFFENE, TEXT_OFFENE);
      m_rechnungFilternCombo.AppendFlag(FLAG_AUSGEGLICHENE, TEXT_AUSGEGLICHENE);
      m_rechnungFilternCombo.AppendFlag(FLAG_STORNIERTE, TEXT_STORNIERTE);
      m_rechnungFilternCombo.AppendFlag(FLAG_ALLE, TEXT_ALLE);
   
      // The default filter shows statuses 20 and 35 only. Each activation of the combo redraws and
      // re-sums the invoice list through OnRechnungenDarstellen.
      m_rechnungFilternCombo.SetCurrentFlag(FLAG_GEBUCHTE_UND_ENTWÜRFE);
      m_rechnungFilternCombo.ConnectActivated(this, "OnRechnungenDarstellen()");
   
      // The fourth argument is true only for the booking text column. The other columns use the
      // sort modes chained on them.
      m_buchungViewControl.AddSpalte(new SpalteInfo("BNr.", 7211, 5, false).SortInt());
      m_buchungViewControl.AddSpalte(new SpalteInfo("BDatum", 7217, 15, false).SortDate());
      m_buchungViewControl.AddSpalte(new SpalteInfo("Bezeichnung", 7213, 20, true));
      m_buchungViewControl.AddSpalte(new SpalteInfo("Sollkonto", 7206, 10, false).SortInt());
      m_buchungViewControl.AddSpalte(new SpalteInfo("Habenkonto", 7205, 10, false).SortInt());
      m_buchungViewControl.AddSpalte(new SpalteInfo("Betrag", 7226, 14, false).SortBetrag());
      m_buchungViewControl.AddSpalte(new SpalteInfo("Geldfluss", 7233, 13, false));
      m_buchungViewControl.AddSpalte(new SpalteInfo("Rechn-Nr.", 7209, 13, false));
      // Index 5 is the "Betrag" column counted from 0, so only the amounts are right-aligned.
      m_buchungViewControl.SetAlignRight(5);
      m_buchungViewControl.ConnectSelectionChanged(this, "OnBuchungSelected()");
      m_buchungViewControl.SetLeerText("Keine Buchungen auf diese Akte");
      // Registers the debit and credit account buttons with AddSelectOnButton. OnBuchungSelected
      // also sets their enabled state from flags of the selected booking.
      m_buchungViewControl.AddSelectOnButton(m_habenkontoButton.GetComponent());
      m_buchungViewControl.AddSelectOnButton(m_sollkontoButton.GetComponent());
      m_buchungViewControl.SetItemHeight(24);

      m_buchungViewControl.LoadSpalteInfoParam(this, BUCHUNG_VIEW);
     
      m_aufwandViewControl.AddSpalte(new SpalteInfo("Datum", 14211, 15).SortDate());
      m_aufwandViewControl.AddSpalte(new SpalteInfo("Nummer", 14201, 15).SortAlpha());
      m_aufwandViewControl.AddSpalte(new SpalteInfo("Rechnung", 14210, 15).SortAlpha());
      m_aufwandViewControl.AddSpalte(new SpalteInfo("Inhalt", 14209, 55).SortAlpha());
      m_aufwandViewControl.AddSpalte(new SpalteInfo("Betrag", 14203, 15).SortBetrag());
      m_aufwandViewControl.SetItemHeight(24);
      // Index 4 is the "Betrag" column of the expense table. A double click and the edit button
      // both lead to OnAufwandBearbeiten.
      m_aufwandViewControl.SetAlignRight(4);
      m_aufwandViewControl.AddSelectOnButton(m_AufwandBearbeitenButton.GetComponent());
      m_aufwandViewControl.AddSelectOnButton(m_AufwandLoeschenButton.GetComponent());
      m_aufwandViewControl.ConnectDoubleClicked(this, "OnAufwandBearbeiten()");
      m_aufwandViewControl.SetLeerText("Keine Aufwände in dieser Akte");
      
      m_aufwandViewControl.LoadSpalteInfoParam(this, AUFWAND_VIEW);
   
      // All three tables report to one handler, which reads the current object through
      // GetSelectedRechnung instead of relying on the table that fired.
      m_berechnungView.ConnectSelectionChanged(this, "OnSelectionChanged()");
      m_kfaView.ConnectSelectionChanged(this, "OnSelectionChanged()");
      m_rechnungView.ConnectSelectionChanged(this, "OnSelectionChanged()");

      // Each toolbar button is tied to an On…Clicked method by name. Renaming one of these methods
      // silently breaks the link, since the name is only a string here.
      m_neuButton.ConnectClicked(this, "OnNeuClicked()");
      m_berechnungNeuButton.ConnectClicked(this, "OnBerechnungNeuClicked()");
      m_kfaNeuButton.ConnectClicked(this, "OnKfaNeuClicked()");
      m_rechnungNeuButton.ConnectClicked(this, "OnRechnungNeuClicked()");
      m_gebuehrButton.ConnectClicked(this, "OnBerechnungClicked()");
      m_officeButton.ConnectClicked(this, "OnOfficeClicked()");
      m_loeschenButton.ConnectClicked(this, "OnLoeschenClicked()");
   
      m_berechnungView.ConnectRightButton(this, "OnBerechnungMenu()", JComponent.class);
      m_kfaView.ConnectRightButton(this, "OnKfaMenu()", JComponent.class);
      m_rechnungView.ConnectRightButton(this, "OnRechnungMenu()", JComponent.class);
      
      m_sollkontoButton.ConnectClicked(this, "OnBuchungSollClicked()");
      m_habenkontoButton.ConnectClicked(this, "OnBuchungHabenClicked()");
      m_buchungUmbuchenButton.ConnectClicked(this, "OnUmbuchen()");
      m_buchungDruckenButton.ConnectClicked(this, "OnDruckenClicked()");
      // The booking tab and the settlement tab share one print handler, which sends message 12617
      // to the browse object.
      m_abrechnungDruckenButton.ConnectClicked(this, "OnDruckenClicked()");
      
      m_zeitabrechnungNeuButton.ConnectClicked(this, "OnZeitabrechnungNeuClicked()");
      m_zeitabrechnungNeuButtonZwei.ConnectClicked(this, "OnZeitabrechnungNeuClicked()");
      // The expense button gets a drop-down list of actions instead of a single click handler. The
      // entries depend on the hidden-parameter configuration when the page is built.
      m_AufwandNeuButton.SetActionList(InitAufwandNeuActionList());
      m_AufwandBearbeitenButton.ConnectClicked(this, "OnAufwandBearbeiten()");
      m_AufwandLoeschenButton.ConnectClicked(this, "OnAufwandLoeschen()");
      
      m_rechnung_notizen_control.ConnectTextEdited(this, "OnEditCommit");
      
      // The page opens on the invoice tab. The stack only knows its two pages after these
      // AddComponent calls, which CheckStackPage relies on.
      m_rechnungTab.SetCurrentPanel(fm_RechnungenTabPage);
      
      m_rechnungStack.AddComponent(fm_LeerPage, "PageLeer");
      m_rechnungStack.AddComponent(fm_RechnungPage, "PageRechnung");
      
      // The account combos stay read-only for the lifetime of the page, and nothing in this class
      // enables them again.
      m_dlpKontoCombo.SetEnabled(false);
      m_erloesKontoCombo.SetEnabled(false);
      m_fremdgeldKontoCombo.SetEnabled(false);
      
      // Connects the Rechnungskreis change handler, then the browse-update and DTO callbacks. The
      // callbacks drive OnUpdateBrowse and OnCallbackDTO.
      m_rechnungskreisControl.ConnectRechnungskreisChanged(this, "OnRechnungskreisChanged()");
      ConnectUpdateBrowse();
      ConnectCallbackDTO();
   }
   
   /**
    * Does nothing while the page is inactive. Otherwise it prefetches data first, so ReadContent
    * inside OnActivate reads mostly cached values.
    */
   @Override
   protected void OnUpdateBrowse()
   {
      if (IsActive())
      {
         Prefetch();
         OnActivate();
      }
   }
   
   @Override
   protected void OnUpdateDTO()
   {
   }
   
   /**
    * The current selection is stored first, because OnUpdateBrowse reloads the tables and
    * OnActivate then restores the selection from what RememberSelectInfo saved.
    */
   @Override
   protected void OnCallbackDTO()
   {
      if (IsActive())
      {
         UI(() -> RememberSelectInfo());
         OnUpdateBrowse();
      }
   }
   
   @Override
   protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
   {
   }
   
   @Override
   protected void OnCallbackLocks(Collection<ObjectDTO> uids)
   {
   }
   
   /**
    * Without a browse object there is nothing to show. Otherwise the reload runs inside UI(...)
    * and restores the selection right after the tables are refilled.
    */
   @Override
   protected void OnActivate()
   {
      if (GetBrowse() == null)
         return;
      
      UI(() -> {
         ReadContent();
         RestoreSelectInfo();
         
         // Connects the close handler only once. After the connection it calls OnVorschauChecked,
         // which opens or closes the preview according to the checkbox and the stack page that
         // ReadContent has just set.
         if (!VorschauWindow.IsConnected(this))
         {
            VorschauWindow.AddConnectClosed(this, "OnVorschauClosed()");
            OnVorschauChecked();
            LogHelper.LogDebug("connect vorschau");
         }
         else
            LogHelper.LogDebug("connect vorschau nicht notwendig");
      });
   }
   
   /**
    * Disconnects before closing the preview, so the close does not reach OnVorschauClosed and the
    * stored checkbox setting survives a page change.
    */
   @Override
   protected void OnDeactivate()
   {
      super.OnDeactivate();
      VorschauWindow.Disconnect(this);
      VorschauWindow.CloseVorschau();
   }
   
   /**
    * Builds one action for each fixed expense type. A type is left out when its caption appears in
    * AnsichtConfig's hidden list, so the list can even end up empty.
    */
   private List<SwingMyAction> InitAufwandNeuActionList()
   {
      List<String> hide_list = AnsichtConfig.GetAnsichtConfig().GetHideAufwandParamList();

      List<SwingMyAction> aufwand_neu_action_list = new LinkedList<>();
      
      if (!hide_list.contains(AUFWAND_KOPIERKOSTEN))
         aufwand_neu_action_list.add(new SwingMyAction(AUFWAND_KOPIERKOSTEN, "Kopierkosten und Dokumentenpauschale gem. Nr. 7000 VV RVG.", this, "OnAufwand7000Neu()"));
      if (!hide_list.contains(AUFWAND_PORTO_U_TELEFON))
         aufwand_neu_action_list.add(new SwingMyAction(AUFWAND_PORTO_U_TELEFON, "Tatsächlich angefallene Porto und Telefonkosten gem. Nr. 7001 VV RVG.", this, "OnAufwand7001Neu()"));
      if (!hide_list.contains(AUFWAND_KILOMETERGELD))
         aufwand_neu_action_list.add(new SwingMyAction(AUFWAND_KILOMETERGELD, "Kilometergeld für die Anreise mit eigenem Pkw gem. Nr. 7003 VV RVG.", this, "OnAufwand7003Neu()"));
      if (!hide_list.contains(AUFWAND_FAHRTKOSTEN))
         aufwand_neu_action_list.add(new SwingMyAction(AUFWAND_FAHRTKOSTEN, "Fahrtkosten für die Anreise ohne eigenen Pkw gem. Nr. 7004 VV RVG.", this, "OnAufwand7004Neu()"));
      if (!hide_list.contains(AUFWAND_ABWESENHEITSGELD))
         aufwand_neu_action_list.add(new SwingMyAction(AUFWAND_ABWESENHEITSGELD, "Tage- und Abwesenheitsgeld bei einer Geschäftsreise gem. Nr. 7005 VV RVG.", this, "OnAufwand7005Neu()"));
      if (!hide_list.contains(AUFWAND_REISESPESEN))
         aufwand_neu_action_list.add(new SwingMyAction(AUFWAND_REISESPESEN, "Auslagen anlässlich einer Geschäftsreise gem. Nr. 7006 VV RVG.", this, "OnAufwand7006Neu()"));
      if (!hide_list.contains(AUFWAND_VERSICHERUNGSPRÄMIE))
         aufwand_neu_action_list.add(new SwingMyAction(AUFWAND_VERSICHERUNGSPRÄMIE, "Prämie für Einzelfallversicherung über 30 Mio EUR gem. Nr. 7007 VV RVG", this, "OnAufwand7007Neu()"));


      return aufwand_neu_action_list;
   }
   
   /**
    * Question shown when the Rechnungskreis changes. The first button confirms and the second
    * keeps the old value. SetExtraSize(20) widens the dialog for the two paragraphs.
    */
   protected static MessageInfo me_rechnungskreis_change()
   {
      String hinweis = "<p>Bitte beachten Sie, dass sich der Wechsel des Rechnungskreises nur auf neu angelegte Rechnungen für diese Akte auswirkt. </p>";
      hinweis += "<p style=\"margin-top:6px;\">Möchten Sie den Aktenkreis wechseln und die Akte in den neuen Aktenkreis überführen</p>";
      
      MessageInfo me = new MessageInfo("Rechnungskreis wechseln", hinweis, "Wechseln", "Beibehalten", Modus.Frage);
      me.SetExtraSize(20);
      return me;
   }
   
   /**
    * Confirming commits the change. Declining puts the old number back, read from the browse
    * object before the dialog opened, between m_nochange = true and m_nochange = false, in the
    * same way ReadEditables brackets its own loads.
    */
   public void OnRechnungskreisChanged()
   {
      int alte_rechnungskreis_nummer = GetBrowse().GetDatenInt(9757);

      if (SwingMessageDialog.Do(me_rechnungskreis_change()) == Ergebnis.Button1)
         OnChangeCommit();
      else
      {
         m_nochange = true;
         m_rechnungskreisControl.SetCurrentRechnungskreisNummer(alte_rechnungskreis_nummer);
         m_nochange = false;
      }
   }
   
   /**
    * Writes the chosen Rechnungskreis number and the notes text back to the browse object. An
    * exception from SetDaten goes to the caller.
    */
   @Override
   public void SaveEditables() throws Exception
   {
      GetBrowse().SetDaten(9154, m_rechnungskreisControl.GetRechnungskreisNummer());
      GetBrowse().SetDaten(9170, m_rechnung_notizen_control.GetText());
   }
   
   /**
    * Fills the editors from the browse object. m_nochange is true during the loads and is reset
    * afterwards. ResetAllEdit runs after the Rechnungskreis is set and before the notes are
    * loaded.
    */
   @Override
   protected void ReadEditables()
   {
      if (GetBrowse() == null)
         return;
      
      m_nochange = true;
      m_rechnungskreisControl.SetCurrentRechnungskreisNummer(GetBrowse().GetDatenInt(9757));
      m_eingabeControl.ResetAllEdit();
      m_rechnung_notizen_control.SetText(GetBrowse().GetDatenText(9766));
      m_nochange = false;
   }
   
   /**
    * Checks the calculation table, then the KfA table, then the invoice table, and returns the
    * first selected object. It returns null when none of them has a selection.
    */
   protected IObjectInfo GetSelectedRechnung()
   {
      if (m_berechnungView.IsSelectedObject())
         return m_berechnungView.GetSelectedObject();
      else if (m_kfaView.IsSelectedObject())
         return m_kfaView.GetSelectedObject();
      else if (m_rechnungView.IsSelectedObject())
         return m_rechnungView.GetSelectedObject();
      else
         return null;
   }
   
   public void OnNeuClicked()
   {
      RechnungVerwaltung.RechnungAuswahlNeu(GetBrowse());
   }

   public void OnBerechnungNeuClicked()
   {
      RechnungVerwaltung.BerechnungNeu(GetBrowse());
   }
   
   public void OnZeitabrechnungNeuClicked()
   {
      RechnungVerwaltung.ZeitabrechnungNeu(GetBrowse());
   }
   
   /**
    * After creating an invoice, it resets the filter to "Aktuelle Rechnungen" (statuses 20 and 35)
    * and redraws, so a narrower filter chosen before does not hide the list.
    */
   public void OnRechnungNeuClicked()
   {
      RechnungVerwaltung.RechnungNeu(GetBrowse());
      m_rechnungFilternCombo.SetCurrentFlag(FLAG_GEBUCHTE_UND_ENTWÜRFE);
      OnRechnungenDarstellen();
   }
   
   public void OnKfaNeuClicked()
   {
      RechnungVerwaltung.KfaNeu(GetBrowse());
   }
   
   /**
    * Sends the same message, 12627, that the "Gebühren bearbeiten" menu entry sends through
    * OnStatusBearbeiten.
    */
   public void OnBerechnungClicked()
   {
      IObjectInfo rechnung_info = GetSelectedRechnung();
      if (rechnung_info != null)
         rechnung_info.SetLocalMessage(12627);
   }
   
   /**
    * When the 15522 flag is set, it opens the document with message 12642. Otherwise it asks
    * first, creates the document through OnDokumentErstellen and then sends the same message.
    * Declining does nothing.
    */
   public void OnOfficeClicked()
   {
      IObjectInfo rechnunginfo = GetSelectedRechnung();
      if (rechnunginfo != null)
      {
         if (rechnunginfo.GetDatenBool(15522))
            rechnunginfo.SetLocalMessage(12642);
         else
         {
            MessageInfo me = me_dokument_erstellen(rechnunginfo.GetItemText(1710));
            if (SwingMessageDialog.Do(me) == Ergebnis.Button1)
            {
               OnDokumentErstellen();
               rechnunginfo.SetLocalMessage(12642);
            }
         }
      }
   }
   
   /**
    * Sends delete message 12625 to whichever object GetSelectedRechnung finds, so the same button
    * deletes calculations, KfA entries or invoices.
    */
   public void OnLoeschenClicked()
   {
      IObjectInfo rechnung_info = GetSelectedRechnung();
      if (rechnung_info != null)
         rechnung_info.SetLocalMessage(12625);
   }

   /**
    * This handler and the invoice-only handlers below read m_rechnungView directly, unlike the
    * shared handlers that use GetSelectedRechnung.
    */
   public void OnAusbuchenClicked()
   {
      IObjectInfo rechnung_info = m_rechnungView.GetSelectedObject();
      if (rechnung_info != null)
         rechnung_info.SetLocalMessage(12656);
   }
   
   public void OnRechnungBuchen()
   {
      IObjectInfo rechnung_info = m_rechnungView.GetSelectedObject();
      if (rechnung_info != null)
         rechnung_info.SetLocalMessage(12663);
   }
   
   /**
    * Creates the e-invoice off the Swing thread. Both the success callback and the error callback
    * run on the Swing thread again, and both reset m_create_errechnung.
    */
   public void OnERechnungErstellen()
   {
      IObjectInfo rechnung = m_rechnungView.GetSelectedObject();
      if (rechnung != null)
      {
         m_create_errechnung.set(Boolean.TRUE);
         
         ZenlatroThreadPoolHelper.AddTask(
            () -> BelegVerwaltungCore.Create_E_Rechnung(rechnung),
            erfolg -> OnFinishCreateERechnung(erfolg),
            ZenlatroRunnable.ThreadTarget.SwingThread,
            ex  -> OnErrorCreateERechnung(ex),
            ZenlatroRunnable.ThreadTarget.SwingThread
         );
      }
   }

   
   public void OnERechnungRemove() throws Exception
   {
      IObjectInfo rechnung = m_rechnungView.GetSelectedObject();
      if (rechnung != null)
         BelegVerwaltungCore.Remove_E_Rechnung(rechnung);
   }
   
   /**
    * Downloads the PDF into the temp directory under a name built from the row's 1710 text, then
    * mails it to the recipient object read from 13300. Any failure, download or mail, ends in an
    * error dialog.
    */
   public void OnERechnungMailSenden()
   {
      IObjectInfo rechnung = m_rechnungView.GetSelectedObject();
      if (rechnung == null)
         return;
      
      String file_name = GetFileName(rechnung, "pdf");
      
      File pdf_file =  new File(LocalConfig.GetTempDir() + File.separator + file_name);
      IObjectInfo empfänger = rechnung.GetDatenObject(13300);
      
      try
      {
         rechnung.DownloadFile(18908, pdf_file);
         DocumentVerwaltung.MailRechnungAnPerson(rechnung, pdf_file, GetBrowse(), empfänger, true);
      }
      catch (Exception e)
      {
         SwingMessageDialog.Error(e);
      }
   }
   
   /**
    * Suggests the last export folder plus the file name, or the bare file name when no folder was
    * stored yet. A blank result from the save dialog means it was cancelled, and nothing is
    * written.
    */
   public void OnERechnungExport()
   {
      IObjectInfo rechnung = m_rechnungView.GetSelectedObject();
      if (rechnung == null)
         return;
      
      String file_name = GetFileName(rechnung, "pdf");
      
      String last_dir = LocalConfig.GetText(ERECHNUNG_EXPORT_DIR);
      String export_dir = last_dir.isBlank() ? file_name : last_dir + File.separator + file_name;
      
      String export_file = SwingFileHelper.GetSaveFileName(export_dir, "Bitte wählen Sie eine Exportdatei",
         new String[] { "pdf" });
      if (!export_file.isBlank())
      {
         // Stores the folder before the download, so it is remembered even when the download then
         // fails.
         LocalConfig.SetText(ERECHNUNG_EXPORT_DIR, FileHelper.GetParent(export_file, 1));
         try
         {
            rechnung.DownloadFile(18908, new File(export_file));
         }
         catch (Exception e)
         {
            SwingMessageDialog.Error(e);
         }
      }
   }
   
   /**
    * Builds "<cleaned 1710 text>.<suffix>" for the exports. For example, suffix "pdf" gives
    * something like "Rechnung 12.pdf", depending on what GetAllowedFilename keeps.
    */
   private String GetFileName(IObjectInfo rechnung, String suffix)
   {
      assert rechnung != null : "Null rechnung";
      String name = rechnung.GetItemText(1710);
      return FileHelper.GetAllowedFilename(name) + "." + suffix;
   }
   
   /**
    * Writes the XML text held in field 13357 to a temp file and mails it. Unlike the PDF variant,
    * it catches only IOException.
    */
   public void OnXRechnungMailSenden()
   {
      IObjectInfo rechnung = m_rechnungView.GetSelectedObject();
      if (rechnung == null)
         return;
      
      String file_name = GetFileName(rechnung, "xml");
      
      File xml_file = new File(LocalConfig.GetTempDir() + File.separator + file_name);
      IObjectInfo empfänger = rechnung.GetDatenObject(13300);
      String erechnung_xml = rechnung.GetDatenText(13357);
      
      try
      {
         FileHelper.SaveFileText(erechnung_xml, xml_file);
         DocumentVerwaltung.MailRechnungAnPerson(rechnung, xml_file, GetBrowse(), empfänger, true);
      }
      catch (IOException e)
      {
         SwingMessageDialog.Error(e);
      }
   }
   
   /**
    * Works like OnERechnungExport, but saves the XML text from field 13357 directly instead of
    * downloading a file.
    */
   public void OnXRechnungExport()
   {
      IObjectInfo rechnung = m_rechnungView.GetSelectedObject();
      if (rechnung == null)
         return;
      
      String file_name = GetFileName(rechnung, "xml");

      String last_dir = LocalConfig.GetText(ERECHNUNG_EXPORT_DIR);
      String export_dir = last_dir.isBlank() ? file_name : last_dir + File.separator + file_name;
      
      String export_file = SwingFileHelper.GetSaveFileName(export_dir, "Bitte wählen Sie eine Exportdatei", new String[] { "xml" });
      if (!export_file.isBlank())
      {
         // The XML is read only after the user has chosen a target, so cancelling fetches nothing.
         String erechnung_xml = rechnung.GetDatenText(13357);
         LocalConfig.SetText(ERECHNUNG_EXPORT_DIR, FileHelper.GetParent(export_file, 1));
         try
         {
            FileHelper.SaveFileText(erechnung_xml, export_file);
         }
         catch (IOException e)
         {
            SwingMessageDialog.Error(e);
         }
      }
   }
   
   /**
    * The result flag is ignored. Only the running marker is cleared.
    */
   private void OnFinishCreateERechnung(Boolean erfolg)
   {
      m_create_errechnung.set(Boolean.FALSE);
   }
   
   private void OnErrorCreateERechnung(Throwable e)
   {
      m_create_errechnung.set(Boolean.FALSE);
      SwingMessageDialog.Error(e);
   }
   
   public void OnAusgleichendeGutschriftErstellen()
   {
      IObjectInfo rechnung_info = m_rechnungView.GetSelectedObject();
      if (rechnung_info != null)
         rechnung_info.SetLocalMessage(12657);
   }
   
   public void OnStornierenClicked()
   {
      IObjectInfo rechnung_info = m_rechnungView.GetSelectedObject();
      if (rechnung_info != null)
         rechnung_info.SetLocalMessage(12655);
   }
   
   /**
    * The only invoice action here that calls RechnungVerwaltung directly instead of sending a
    * local message.
    */
   public void OnRechnungHonorarVerteilen()
   {
      IObjectInfo rechnungInfo = m_rechnungView.GetSelectedObject();
      if (rechnungInfo != null)
         RechnungVerwaltung.RechnungHonorarVerteilen(rechnungInfo);
   }
   
   public void OnStatusBearbeiten()
   {
      IObjectInfo rechnungInfo = GetSelectedRechnung();
      if (rechnungInfo != null)
         rechnungInfo.SetLocalMessage(12627);
   }
   
   /**
    * Creates a document only when the 15522 flag is false, so a second call for the same object
    * does nothing.
    */
   public void OnDokumentErstellen()
   {
      IObjectInfo rechnunginfo = GetSelectedRechnung();
      if ((rechnunginfo != null) && !rechnunginfo.GetDatenBool(15522))
         RechnungVerwaltung.DokumentErstellen(rechnunginfo);
   }
   
   public void OnDokumentBearbeiten()
   {
      IObjectInfo rechnung_info = GetSelectedRechnung();
      if (rechnung_info != null)
         rechnung_info.SetLocalMessage(12642);
   }
   
   public void OnForderungNeu()
   {
      IObjectInfo rechnunginfo = GetSelectedRechnung();
      if (rechnunginfo != null)
         RechnungVerwaltung.ForderungErstellen(rechnunginfo);
   }
   
   public void OnForderungAnzeigen()
   {
      IObjectInfo rechnunginfo = GetSelectedRechnung();
      if (rechnunginfo != null)
         rechnunginfo.SetLocalMessage(12658);
   }
   
   /**
    * Both questions have the same buttons. Only the wording names a cost calculation or a KfA.
    */
   protected static MessageInfo me_rechnung_von_kostenberechnung()
   {
      return new MessageInfo("Rechnung erstellen",
         "Möchten Sie eine automatische Rechnung nach Maßgabe der Gebühren der ausgewählten Kostenberechnung erstellen?",
         "Erstellen","Abbruch", Modus.Frage);
   }
   
   protected static MessageInfo me_rechnung_von_fka()
   {
      return new MessageInfo("Rechnung erstellen",
         "Möchten Sie eine automatische Rechnung nach Maßgabe der Gebühren der ausgewählten KfA erstellen?",
         "Erstellen","Abbruch", Modus.Frage);
   }
   
   /**
    * After confirmation, it creates the invoice from the calculation and immediately creates its
    * document. The new invoice is passed on directly without a null check.
    */
   public void OnBerechnungRechnungNeu()
   {
      IObjectInfo kostenberechnung = m_berechnungView.GetSelectedObject();
      if (kostenberechnung != null)
      {
         if (SwingMessageDialog.Do(me_rechnung_von_kostenberechnung()) == Ergebnis.Button1)
         {
            IObjectInfo rechnung = RechnungVerwaltung.AutoRechnungVonKostenBerechnung(GetBrowse(), kostenberechnung);
            RechnungVerwaltung.DokumentErstellen(rechnung);
         }
      }
   }
   
   /**
    * Same flow as OnBerechnungRechnungNeu. The KfA goes through the same
    * AutoRechnungVonKostenBerechnung call.
    */
   public void OnKfaRechnungNeu()
   {
      IObjectInfo kfa = m_kfaView.GetSelectedObject();
      if (kfa != null)
      {
         if (SwingMessageDialog.Do(me_rechnung_von_fka()) == Ergebnis.Button1)
         {
            IObjectInfo rechnung = RechnungVerwaltung.AutoRechnungVonKostenBerechnung(GetBrowse(), kfa);
            RechnungVerwaltung.DokumentErstellen(rechnung);
         }
      }
   }
   
   /**
    * Offers only the transfers that are possible. For example, with 300 of transferable
    * third-party money and 500 of open fees, the entry reads "300 EUR Fremdgeld auf Honorar". With
    * 500 open fees and 200 open credit, it reads "200 EUR Honorar auf Gutschrift". With neither,
    * one disabled entry is shown.
    */
   public void OnUmbuchen()
   {
      if (GetBrowse() == null)
         return;
      
      // All three amounts come from GetDatenInt and are widened to long. A value of 0 or below
      // disables its transfer.
      long umbuchbares_fremdgeld = GetBrowse().GetDatenInt(9754);
      long offen_honorar = GetBrowse().GetDatenInt(9781);
      long offen_gutschrift = GetBrowse().GetDatenInt(9782);
          
      PopmenuControl menu = new PopmenuControl();
      
      boolean umbuchen = false;
      if ((umbuchbares_fremdgeld > 0) && (offen_honorar > 0))
      {
         // The menu text shows the smaller of the two amounts. The booking itself is left to
         // BuchungVerwaltung with just the browse object.
         long umbuchbar = Math.min(umbuchbares_fremdgeld, offen_honorar);
         String text = StringHelper.Format("%s EUR Fremdgeld auf Honorar", StringHelper.Betrag(umbuchbar));
         menu.AddMenuItem(text, () -> BucheFremdgeldAufHonorar());
         umbuchen = true;
      }
      
      if ((offen_honorar > 0) && (offen_gutschrift > 0))
      {
         long umbuchbar = Math.min(offen_honorar, offen_gutschrift);
         String text = StringHelper.Format("%s EUR Honorar auf Gutschrift", StringHelper.Betrag(umbuchbar));
         menu.AddMenuItem(text, () -> BucheHonorarAufGutschrift());
         umbuchen = true;
      }
      
      // A disabled placeholder keeps the popup from being empty when no transfer applies.
      if (!umbuchen)
         menu.AddMenuItem("Nichts umzubuchen", () -> {} ) .setEnabled(false);
      
      menu.ShowPopup(fm_BuchungUmbuchenButton);
   }
   
   private void BucheHonorarAufGutschrift()
   {
      BuchungVerwaltung.BucheHonorarAufGutschrift(GetBrowse());
   }
   
   private void BucheFremdgeldAufHonorar()
   {
      BuchungVerwaltung.BucheFremdgeldAufHonorar(GetBrowse());
   }
   
   /**
    * The entry for a new invoice is always shown. Everything else depends on the selected object's
    * flags. The three upper branches exclude each other: a debit booking comes first, then draft
    * status 20, and then the e-invoice entries, which appear only when a document exists.
    */
   public void OnRechnungMenu()
   {
      PopmenuControl popmenu = new PopmenuControl();
      IObjectInfo rechnungInfo = GetSelectedRechnung();
      
      // Debit booking is offered only when the object allows it (13353) and the office setting
      // from KanzleiDaten enables it.
      boolean debit_eingestellt = KanzleiDaten.IsRechnungDebit();
      
      popmenu.AddMenuItem(MENU_RECHNUNG_NEU, this, "OnRechnungNeuClicked()");
      
      if (rechnungInfo != null)
      {
         boolean is_entwurf = rechnungInfo.GetDatenInt(15503) == 20;
         boolean is_document = rechnungInfo.GetDatenBool(15522);
         boolean is_forderung = rechnungInfo.GetDatenBool(15523);
         boolean is_storniert = rechnungInfo.GetDatenBool(13345);
         boolean is_ausbuchbar = rechnungInfo.GetDatenBool(13349);
         boolean is_debit_bebuchbar = rechnungInfo.GetDatenBool(13353) && debit_eingestellt;
         boolean is_erechnung = rechnungInfo.GetDatenBool(13356);
         
         if (is_debit_bebuchbar)
         {
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Rechnung buchen (Debitor)", this, "OnRechnungBuchen()");
         }
         else if (is_entwurf)
         {
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Rechnung buchen", this, "OnRechnungBuchen()");
         }
         else if (is_document)
         {
            popmenu.AddSeparator();
            
            // An existing e-invoice gets PDF and XML submenus plus a delete entry. Without one,
            // only the create entry is offered.
            if (is_erechnung)
            {
               JMenu erechnung = popmenu.AddMenu("E-Rechnung (PDF)");
               popmenu.AddMenuItem(erechnung, "Per E-Mail senden", this, "OnERechnungMailSenden()");
               popmenu.AddMenuItem(erechnung, "Datei exportieren", this, "OnERechnungExport()");
               
               JMenu xrechnung = popmenu.AddMenu("X-Rechnung (XML)");
               popmenu.AddMenuItem(xrechnung, "Per E-Mail senden", this, "OnXRechnungMailSenden()");
               popmenu.AddMenuItem(xrechnung, "Datei exportieren", this, "OnXRechnungExport()");
               
               popmenu.AddMenuItem("E-Rechnung löschen", this, "OnERechnungRemove()");
            }
            else
            {
               popmenu.AddMenuItem("E-Rechnung erstellen", this, "OnERechnungErstellen()");
            }
         }
         
         popmenu.AddSeparator();
         popmenu.AddMenuItem(MENU_RECHNUNG_STATUS, this, "OnStatusBearbeiten()");
         popmenu.AddMenuItem("Erlöse verteilen", this, "OnRechnungHonorarVerteilen()");
         // Offers either editing or creating the document, never both, based on the same 15522
         // flag that GetSelectedRechnungFile checks.
         if (is_document)
            popmenu.AddMenuItem(MENU_RECHNUNG_OFFICE, this, "OnDokumentBearbeiten()");
         else
            popmenu.AddMenuItem(MENU_RECHNUNG_DOK_NEU, this, "OnDokumentErstellen()");
         if (is_forderung)
            popmenu.AddMenuItem(MENU_RECHNUNG_FORDERUNG_JUMP, this, "OnForderungAnzeigen()");
         else
            popmenu.AddMenuItem(MENU_RECHNUNG_FORDERUNG_NEU, this, "OnForderungNeu()");
         popmenu.AddSeparator();
         // Write-off and balancing credit are offered only when the 13349 flag allows it.
         // Cancelling is hidden once the 13345 flag is set. Deleting is always offered.
         if (is_ausbuchbar)
         {
            popmenu.AddMenuItem(MENU_RECHNUNG_AUSBUCHEN, this, "OnAusbuchenClicked()");
            popmenu.AddMenuItem(MENU_RECHNUNG_AUSGLEICHENDE_GUTSCHRIFT, this, "OnAusgleichendeGutschriftErstellen()");
         }
         if (!is_storniert)
            popmenu.AddMenuItem(MENU_RECHNUNG_STORNIEREN, this, "OnStornierenClicked()");
         popmenu.AddMenuItem(MENU_RECHNUNG_LÖSCHEN, this, "OnLoeschenClicked()");
      }
      
      popmenu.AddSeparator();
      // "Darstellung" calls SlotOnColumnDialog on the table itself. The layout it changes is saved
      // under the table's key in DeinitDatabase.
      popmenu.AddMenuItem("Darstellung", m_rechnungView, "SlotOnColumnDialog");
      popmenu.ShowPopup(m_rechnungView.GetComponent());
   }
   
   /**
    * Same layout as the KfA menu: new, convert to invoice, fees, document, claim, delete. The
    * selection comes from the calculation table only.
    */
   public void OnBerechnungMenu()
   {
      PopmenuControl popmenu = new PopmenuControl();
      IObjectInfo berechnungInfo = m_berechnungView.GetSelectedObject();
      popmenu.AddMenuItem(MENU_BERECHNUNG_NEU, this, "OnBerechnungNeuClicked()");
      if (berechnungInfo != null)
      {
         popmenu.AddMenuItem(MENU_BERECHNUNG_RECHNUNG_NEU, this, "OnBerechnungRechnungNeu()");
         popmenu.AddSeparator();
         
         boolean is_document = berechnungInfo.GetDatenBool(15522);
         boolean is_forderung = berechnungInfo.GetDatenBool(15523);
         
         popmenu.AddMenuItem(MENU_BERECHNUNG_STATUS, this, "OnStatusBearbeiten()");
         if (is_document)
            popmenu.AddMenuItem(MENU_BERECHNUNG_OFFICE, this, "OnDokumentBearbeiten()");
         else
            popmenu.AddMenuItem(MENU_BERECHNUNG_DOK_NEU, this, "OnDokumentErstellen()");
         
         if (is_forderung)
            popmenu.AddMenuItem(MENU_BERECHNUNG_FORDERUNG_JUMP, this, "OnForderungAnzeigen()");
         else
            popmenu.AddMenuItem(MENU_BERECHNUNG_FORDERUNG_NEU, this, "OnForderungNeu()");
         
         popmenu.AddSeparator();
         popmenu.AddMenuItem(MENU_BERECHNUNG_LÖSCHEN, this, "OnLoeschenClicked()");
      }
      
      popmenu.AddSeparator();
      popmenu.AddMenuItem("Darstellung", m_berechnungView, "SlotOnColumnDialog");
      popmenu.ShowPopup(m_berechnungView.GetComponent());
   }
   
   /**
    * Mirrors OnBerechnungMenu for the KfA table, with its own captions and OnKfaRechnungNeu.
    */
   public void OnKfaMenu()
   {
      PopmenuControl popmenu = new PopmenuControl();
      IObjectInfo kfaInfo = m_kfaView.GetSelectedObject();
      popmenu.AddMenuItem(MENU_KFA_NEU, this, "OnKfaNeuClicked()");
      if (kfaInfo != null)
      {
         popmenu.AddMenuItem(MENU_KFA_RECHNUNG_NEU, this, "OnKfaRechnungNeu()");
         popmenu.AddSeparator();
         
         boolean is_document = kfaInfo.GetDatenBool(15522);
         boolean is_forderung = kfaInfo.GetDatenBool(15523);
         
         popmenu.AddMenuItem(MENU_KFA_STATUS, this, "OnStatusBearbeiten()");
         if (is_document)
            popmenu.AddMenuItem(MENU_KFA_OFFICE, this, "OnDokumentBearbeiten()");
         else
            popmenu.AddMenuItem(MENU_KFA_DOK_NEU, this, "OnDokumentErstellen()");
         
         if (is_forderung)
            popmenu.AddMenuItem(MENU_KFA_FORDERUNG_JUMP, this, "OnForderungAnzeigen()");
         else
            popmenu.AddMenuItem(MENU_KFA_FORDERUNG_NEU, this, "OnForderungNeu()");
         
         popmenu.AddSeparator();
         popmenu.AddMenuItem(MENU_KFA_LÖSCHEN, this, "OnLoeschenClicked()");
      }
      
      popmenu.AddSeparator();
      popmenu.AddMenuItem("Darstellung", m_kfaView, "SlotOnColumnDialog");
      popmenu.ShowPopup(m_kfaView.GetComponent());
   }
   
   /**
    * Runs two blocking rounds. The first loads the three list fields that ReadContent reads from
    * the browse object. The second loads icons and column texts for the objects in the member
    * lists, plus the invoice fields that RechnungenFiltern reads.
    */
   private void Prefetch()
   {
      new PrefetchHelper()
         .AddDataPrefetch(GetBrowse(), new int[]{9670, 9671, 9668})
         .RunPrefetchSync();
      
      // The member lists still hold the objects of the last ReadContent at this point, because
      // OnUpdateBrowse calls Prefetch before OnActivate refills them.
      new PrefetchHelper()
         .AddIconPrefetch(m_berechnung_list, m_berechnungView.GetIconFlagArray())
         .AddIconPrefetch(m_kfa_list, m_kfaView.GetIconFlagArray())
         .AddIconPrefetch(m_rechnung_list, m_rechnungView.GetIconFlagArray())
         .AddTextPrefetch(m_berechnung_list, m_berechnungView.GetTextFlagArray())
         .AddTextPrefetch(m_kfa_list, m_kfaView.GetTextFlagArray())
         .AddTextPrefetch(m_rechnung_list, m_rechnungView.GetTextFlagArray())
         .AddTextPrefetch(m_rechnung_list, new int[]{ 15503, 13328, 15509, 13313, 13312 })
         .RunPrefetchSync();
   }
   
   /**
    * Refills the three member lists, then CheckStackPage, then every table and the settlement
    * text. ReadEditables comes last, so editor values match the reloaded browse object.
    */
   public void ReadContent()
   {
      m_berechnung_list.clear();
      m_berechnung_list.addAll(GetBrowse().GetObjectInfoList(9670));
      m_kfa_list.clear();
      m_kfa_list.addAll(GetBrowse().GetObjectInfoList(9671));
      m_rechnung_list.clear();
      m_rechnung_list.addAll(GetBrowse().GetObjectInfoList(9668));
      
      // The stack page is chosen before the tables are drawn, because the preview code run later
      // in OnActivate tests it.
      CheckStackPage();
      
      OnBerechnungDarstellen();
      OnKfADarstellen();
      OnRechnungenDarstellen();
      OnBuchungenDarstellen();
      OnAufwandDarstellen();
      OnAbrechnungDarstellen();
      SetHinweisBuchungen();

      ReadEditables();
   }
   
   /**
    * Shows the empty page only when all three lists are empty. A single calculation is enough to
    * show the full page.
    */
   public void CheckStackPage()
   {
      if (m_rechnung_list.isEmpty() && m_kfa_list.isEmpty() && m_berechnung_list.isEmpty())
         m_rechnungStack.ShowPage(fm_LeerPage);
      else
         m_rechnungStack.ShowPage(fm_RechnungPage);
   }
   
   public void OnBerechnungDarstellen()
   {
      m_berechnungView.SetObjectList(m_berechnung_list);
   }
   
   public void OnKfADarstellen()
   {
      m_kfaView.SetObjectList(m_kfa_list);
   }
   
   /**
    * Filters a copy so that m_rechnung_list keeps every invoice. RechnungenFiltern also updates
    * the totals labels as a side effect.
    */
   public void OnRechnungenDarstellen()
   {
      List<IObjectInfo> rechnung_list = new LinkedList<>(m_rechnung_list);
      RechnungenFiltern(rechnung_list);
      
      m_rechnungView.SetObjectList(rechnung_list);
   }
   
   /**
    * The empty-table text depends on the 1914 flag of the browse object. When it is set, the text
    * says that bookings from other sites are not shown.
    */
   public void SetHinweisBuchungen()
   {
      m_buchungViewControl.CheckGlasPane();
      if (GetBrowse().GetDatenBool(1914))
         m_buchungViewControl.SetLeerText("Buchungen anderer Standorte werden nicht dargestellt");
      else
         m_buchungViewControl.SetLeerText("Keine Buchungen für diese Akte");
   }
   
   /**
    * Puts the 18440 text of the browse object straight into the settlement browser.
    */
   public void OnAbrechnungDarstellen()
   {
      if (GetBrowse() != null)
      {
         String abrechnung = GetBrowse().GetItemText(18440); 
         fm_AbrechnungBrowser.setText(abrechnung);
      }
   }
   
   /**
    * Reads the booking list from the browse object on every call, instead of keeping it in a
    * member list.
    */
   public void OnBuchungenDarstellen()
   {
      if (GetBrowse() == null)
         return;

      List<IObjectInfo> buchungeninfo_list = GetBrowse().GetObjectInfoList(9700);
      m_buchungViewControl.SetObjectList(buchungeninfo_list);
   }
   
   /**
    * Reads the expense parameters from the 9730 data info of the browse object.
    */
   public void OnAufwandDarstellen()
   {
      if (GetBrowse() == null)
         return;

      List<GebuehrParam> aufwand_list = GetBrowse().GetDataInfo(9730).GetGebuehrParamList();
      m_aufwandViewControl.SetObjectList(aufwand_list);
   }
   
   public void OnAufwand7000Neu()
   {
      BuchungVerwaltung.Aufwand7000Neu(GetBrowse());
   }
   
   public void OnAufwand7001Neu()
   {
      BuchungVerwaltung.Aufwand7001Neu(GetBrowse());
   }
   
   public void OnAufwand7003Neu()
   {
      BuchungVerwaltung.Aufwand7003Neu(GetBrowse());
   }
   
   public void OnAufwand7004Neu()
   {
      BuchungVerwaltung.Aufwand7004Neu(GetBrowse());
   }
   
   public void OnAufwand7005Neu()
   {
      BuchungVerwaltung.Aufwand7005Neu(GetBrowse());
   }
   
   public void OnAufwand7006Neu()
   {
      BuchungVerwaltung.Aufwand7006Neu(GetBrowse());
   }
   
   public void OnAufwand7007Neu()
   {
      BuchungVerwaltung.Aufwand7007Neu(GetBrowse());
   }
   
   /**
    * Passes the full current row list along with the chosen entry, so the edit can see the other
    * expenses.
    */
   public void OnAufwandBearbeiten()
   {
      GebuehrParam gebührparam = m_aufwandViewControl.GetSelectedObject();
      if (gebührparam != null)
         BuchungVerwaltung.AufwandBearbeiten(GetBrowse(), gebührparam, m_aufwandViewControl.GetObjectList());
   }
   
   public void OnAufwandLoeschen()
   {
      GebuehrParam gebührparam = m_aufwandViewControl.GetSelectedObject();
      if (gebührparam != null)
         BuchungVerwaltung.AufwandLoeschen(GetBrowse(), gebührparam);
   }
   
   /**
    * Both account buttons are disabled when nothing is selected. Otherwise each follows its own
    * flag on the booking (23237 for debit, 23238 for credit).
    */
   public void OnBuchungSelected()
   {
      IObjectInfo buchunginfo = m_buchungViewControl.GetSelectedObject();
      if (buchunginfo == null)
      {
         m_sollkontoButton.SetEnabled(false);
         m_habenkontoButton.SetEnabled(false);
      }
      else
      {
         m_sollkontoButton.SetEnabled(buchunginfo.GetDatenBool(23237));
         m_habenkontoButton.SetEnabled(buchunginfo.GetDatenBool(23238));
      }
   }
   
   public void OnBuchungSollClicked()
   {
      IObjectInfo buchunginfo = m_buchungViewControl.GetSelectedObject();
      if (buchunginfo != null)
         buchunginfo.SetLocalMessage(12643);
   }
   
   public void OnBuchungHabenClicked()
   {
      IObjectInfo buchunginfo = m_buchungViewControl.GetSelectedObject();
      if (buchunginfo != null)
         buchunginfo.SetLocalMessage(12644);
   }
   
   public void OnDruckenClicked()
   {
      if (GetBrowse() != null)
         GetBrowse().SetLocalMessage(12617);
   }
   
   
   private Color GetBackgroundColor(boolean color_flag)
   {
      if (color_flag)
         return m_zeile_grau_eins;
      else
         return m_zeile_grau_zwei;
   }
   
   /**
    * Removes rows that the current filter excludes, then sums what is left and writes the five
    * totals. The status values follow the filter branches below: 20 is kept by the draft filter,
    * 35 by the booked filter and 50 by the cancelled filter.
    */
   private void RechnungenFiltern(List<IObjectInfo> rechnunginfo_list)
   {
      long summe_rechnung = 0;
      long summe_zahlung  = 0;
      long summe_ausgebucht = 0;
      long summe_storniert  = 0;
      long summe_saldo    = 0;
      
      long current_flag = m_rechnungFilternCombo.GetCurrentFlag();
      int[] get_array = new int[] {15509, 15503, 13313, 13312};
      // Loads the amount, status and payment fields for the whole list in one batch before the
      // loop reads them row by row.
      Network.GetClientManager().GetPrefetchDaten(rechnunginfo_list, get_array);
      
      // Status: 20 = Entwurf, 35 = gebucht, 50 = storniert
      Iterator<IObjectInfo> rechnung_it = rechnunginfo_list.iterator();
      while (rechnung_it.hasNext())
      {
         IObjectInfo rechnunginfo = rechnung_it.next();
         int status = rechnunginfo.GetDatenInt(15503);
         // Removes through the iterator, which is the only way to drop entries from the list while
         // looping over it.
         if (current_flag == FLAG_ALLE)
         {
            // nix
         }
         else if (current_flag == FLAG_ENTWÜRFE)
         {
            if (status != 20)
               rechnung_it.remove();
         }
         else if (current_flag == FLAG_GEBUCHTE)
         {
            if (status != 35)
               rechnung_it.remove();
         }
         else if (current_flag == FLAG_GEBUCHTE_UND_ENTWÜRFE)
         {
            boolean gebuchte_und_entwurf = (status == 35) || (status == 20);
            if (!gebuchte_und_entwurf)
               rechnung_it.remove();
         }
         else if (current_flag == FLAG_STORNIERTE)
         {
            if (status != 50)
               rechnung_it.remove();
         }
         else if (current_flag == FLAG_OFFENE)
         {
            // Open and settled both require status 35 and differ only in the 13328 flag, so drafts
            // and cancelled invoices fall under neither.
            boolean offen = (status == 35) && !rechnunginfo.GetDatenBool(13328);
            if (!offen)
               rechnung_it.remove();
         }
         else if (current_flag == FLAG_AUSGEGLICHENE)
         {
            boolean ausgeglichen = (status == 35) && rechnunginfo.GetDatenBool(13328);
            if (!ausgeglichen)
               rechnung_it.remove();
         }
      }
      
      // Second pass over the remaining rows. For example, invoice A has amount 1000, payment 400,
      // status 35 and 13304 = -1, and invoice B has amount 500 and status 50. The sums are 1500,
      // payment 400, written off 600 and cancelled 500, which gives an open balance of 0.
      rechnung_it = rechnunginfo_list.iterator();
      while (rechnung_it.hasNext())
      {
         IObjectInfo rechnung = rechnung_it.next();
         summe_rechnung += rechnung.GetDatenLong(15509);
         summe_zahlung += rechnung.GetDatenLong(13312);
         
         // A cancelled invoice counts its full amount as cancelled. Otherwise 13304 == -1 marks it
         // as written off, and only the unpaid remainder counts as written off.
         if (rechnung.GetDatenInt(15503) == 50)
            summe_storniert += rechnung.GetDatenLong(15509);
         else if (rechnung.GetDatenInt(13304) == -1)
            summe_ausgebucht += rechnung.GetDatenLong(15509) - rechnung.GetDatenLong(13312);
      }
      
      summe_saldo = summe_rechnung - summe_zahlung - summe_ausgebucht - summe_storniert;
      m_betragLabel.SetText(StringHelper.Betrag(summe_rechnung));
      m_zahlungLabel.SetText(StringHelper.Betrag(summe_zahlung));
      m_ausgebuchtLabel.SetText(StringHelper.Betrag(summe_ausgebucht));
      m_storniertLabel.SetText(StringHelper.Betrag(summe_storniert));
      m_offenLabel.SetText(StringHelper.Betrag(summe_saldo));
   }
   
   /**
    * Stores the object from GetSelectedRechnung, or an empty SelectInfo when nothing is selected,
    * per browse object and page.
    */
   @Override
   protected void RememberSelectInfo()
   {
      SelectInfo selectinfo = new SelectInfo(this);
      
      IObjectInfo rechnungInfo = GetSelectedRechnung();
      if (rechnungInfo != null)
         selectinfo.set_select(rechnungInfo);
         
      SelectHelper.SetSelectInfo(GetBrowse(), this, selectinfo);
   }
   
   /**
    * Offers the stored object to all three tables, so the one that contains it selects it again.
    */
   @Override
   protected void RestoreSelectInfo()
   {
      SelectInfo selectInfo = SelectHelper.GetSelectInfo(GetBrowse(), this);
      
      m_kfaView.SelectObject(selectInfo.get_select());
      m_berechnungView.SelectObject(selectInfo.get_select());
      m_rechnungView.SelectObject(selectInfo.get_select());
   }
   
   /**
    * A booking switches to the booking tab. An invoice-class object is passed on to
    * SetCurrentRechnung. Other classes are ignored.
    */
   public void SelectObject(IObjectInfo selectitem)
   {
      if (selectitem.IsClass(QPtBuchung.class))
         SetCurrentBuchung(selectitem);
      else if (selectitem.IsClass(QPtRechnung.class))
         SetCurrentRechnung(selectitem);
   }
   
   /**
    * Enables the fee, document and delete buttons only while an object is selected. It then hands
    * the preview window either the document (plus the e-invoice HTML and validation texts when the
    * 13356 flag is set) or an empty-text choice.
    */
   public void OnSelectionChanged()
   {
      IObjectInfo rechnung = GetSelectedRechnung();
      if (rechnung != null)
      {
         // May open the preview window here, before the content is set, so the SetVorschau calls
         // below reach an open window.
         CheckVorschauWindow();
         
         m_gebuehrButton.SetEnabled(true);
         m_officeButton.SetEnabled(true);
         m_loeschenButton.SetEnabled(true);
         
         IObjectInfo doc = rechnung.GetDatenObject(15500);
         if (doc != null)
         {
            VorschauAuswahl auswahl = new VorschauAuswahl("Vorschau auf Rechnung")
               .SetLeertext("Keine Vorschau verfügbar");
            
            auswahl.Add("Dokument", doc);
            if (rechnung.GetDatenBool(13356))
            {
               String html = rechnung.GetDatenText(13358);
               auswahl.Add("E-Rechnung", html);
               String validierung_html = rechnung.GetDatenText(13359);
               auswahl.Add("Validierung", validierung_html);
            }
               
            VorschauWindow.SetVorschau(auswahl);
         }
         else
            VorschauWindow.SetVorschau(new VorschauAuswahl("Vorschau auf Rechnung").SetLeertext("Kein Rechnungsdokument"));
      }
      else
      {
         m_gebuehrButton.SetEnabled(false);
         m_officeButton.SetEnabled(false);
         m_loeschenButton.SetEnabled(false);
         
         VorschauWindow.SetVorschau(new VorschauAuswahl("Vorschau auf Rechnung").SetLeertext("Keine Auswahl"));
      }
   }
   
   public void SetCurrentBuchung(IObjectInfo buchungInfo)
   {
      m_rechnungTab.SetCurrentPanel(fm_BuchungenTabPage);
      m_buchungViewControl.SelectObject(buchungInfo);
      m_buchungViewControl.SetFocus();
   }
   
   /**
    * Switches to the invoice tab, then chooses the table by class. An invoice goes to the invoice
    * table, a KfA to the KfA table, and anything else to the calculation table.
    */
   public void SetCurrentRechnung(IObjectInfo rechnunginfo)
   {
      m_rechnungTab.SetCurrentPanel(fm_RechnungenTabPage);
      if (rechnunginfo.IsInstanceOf(QPtRechnung.class))
      {
         m_rechnungView.SelectObject(rechnunginfo);
         m_rechnungView.ScrollToObject(rechnunginfo);
         m_rechnungView.SetFocus();
      }
      else if (rechnunginfo.IsInstanceOf(QPtKfA.class))
      {
         m_kfaView.SelectObject(rechnunginfo);
         m_kfaView.ScrollToObject(rechnunginfo);
         m_kfaView.SetFocus();
      }
      else
      {
         m_berechnungView.SelectObject(rechnunginfo);
         m_berechnungView.ScrollToObject(rechnunginfo);
         m_berechnungView.SetFocus();
      }
   }
   
   /**
    * Enables main action 94 only when LizenzVerwaltung reports bookkeeping.
    */
   public void InitAusbaustufe()
   {
      MainActionManager.GetAction(94).SetEnabled(LizenzVerwaltung.IsBuchhaltung());
   }
   
   @Override
   public void languageChange()
   {
   }
   
   /**
    * Loads the Rechnungskreis choices and registers for class changes of QPtRechnungVerwaltung.
    * DeinitDatabase undoes the registration.
    */
   @Override
   public void InitDatabase()
   {
      m_rechnungskreisControl.SetRechnungskreisList(KanzleiDaten.GetRecnungskreisList(), false);
      
      m_rechnungView.CheckGlasPane();
      m_kfaView.CheckGlasPane();
      m_berechnungView.CheckGlasPane();
      
      m_buchungViewControl.CheckGlasPane();
      m_aufwandViewControl.CheckGlasPane();
   
      Network.GetClientManager().ConnectClassStateChanged(this, QPtRechnungVerwaltung.class);
   }
   
   /**
    * Class-change callbacks are passed to SwingBasic.Run, so OnSystemDataChanged updates the combo
    * there instead of on the calling thread.
    */
   public void OnClassStateChanged(Collection<String> klasse)
   {
      SwingBasic.Run(() -> OnSystemDataChanged(klasse));
   }
 
   public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
   {
   }
 
   public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
   {
   }

   public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock)
   {
   }
   
   public void OnCallbackMessage(Collection<String> lock_list)
   {
   }
   
   /**
    * Saves every table's column layout under the same keys InitPage loaded from, then disconnects
    * from the client manager and clears the tables.
    */
   @Override
   public void DeinitDatabase()
   {
      m_rechnungskreisControl.Clear();
      
      m_buchungViewControl.SaveSpalteInfoParam(this, BUCHUNG_VIEW);
      m_kfaView.SaveSpalteInfoParam(this, KFA_VIEW);
      m_berechnungView.SaveSpalteInfoParam(this, BERECHNUNG_VIEW);
      m_rechnungView.SaveSpalteInfoParam(this, RECHNUNG_VIEW);
      m_aufwandViewControl.SaveSpalteInfoParam(this, AUFWAND_VIEW);
      Network.GetClientManager().Disconnect(this);
      
      ClearContent();
   }
   
   /**
    * Reloads the Rechnungskreis list only when the changed classes include QPtRechnungVerwaltung.
    * It keeps the current number so that a refresh does not change the user's choice.
    */
   public void OnSystemDataChanged(Collection<String> klasse)
   {
      if (ListHelper.IsMatch(klasse, QPtRechnungVerwaltung.class.getName()))
      {
         int rechnungskreis = m_rechnungskreisControl.GetRechnungskreisNummer();
         m_rechnungskreisControl.Clear();
         m_rechnungskreisControl.SetRechnungskreisList(KanzleiDaten.GetRecnungskreisList(), false);
         m_rechnungskreisControl.SetCurrentRechnungskreisNummer(rechnungskreis);
      }
   }
   
   /**
    * Runs the base class cleanup first, then empties every table on this page.
    */
   @Override
   public void ClearContent()
   {
      super.ClearContent();
      
      m_kfaView.ClearAll();
      m_berechnungView.ClearAll();
      m_rechnungView.ClearAll();
      m_buchungViewControl.ClearAll();
      m_aufwandViewControl.ClearAll();
   }
   
   @Override
   protected void SetPageEnabled(boolean enable)
   {
   }
   
   public void ShowMankoAbrechnung()
   {
      m_rechnungTab.SetCurrentPanel(fm_AbrechnungTabPage);
   }
   
   /**
    * Opens the preview only when the box is checked, the full stack page is showing and the window
    * is not already open. It reconnects the close handler each time it opens the window.
    */
   private void CheckVorschauWindow()
   {
      if (m_vorschauCheck.IsChecked() && (m_rechnungStack.GetCurrentPage() != fm_LeerPage) && !VorschauWindow.IsOpen())
      {
         VorschauWindow.OpenVorschau().ShowToolbar();
         VorschauWindow.AddConnectClosed(this, "OnVorschauClosed()");
      }
   }
   
   /**
    * Opens and fills the preview, or closes it, and then stores the checkbox state. An empty stack
    * page closes the window even when the box is checked.
    */
   public void OnVorschauChecked()
   {
      if (m_vorschauCheck.IsChecked() && (m_rechnungStack.GetCurrentPage() != fm_LeerPage))
      {
         VorschauWindow.OpenVorschau().ShowToolbar();
         OnSelectionChanged();
      }
      else
      {
         VorschauWindow.CloseVorschau();
      }
      LocalConfig.SetBoolean(CHECK_AKTERECHNUNG_VORSCHAU, m_vorschauCheck.IsChecked());
   }

   /**
    * Only a close while the page is visible unchecks the box and stores false.
    */
   public void OnVorschauClosed()
   {
      if (isShowing())
      {
         m_vorschauCheck.SetChecked(false);
         LocalConfig.SetBoolean(CHECK_AKTERECHNUNG_VORSCHAU, false);
      }
   }
   
}
