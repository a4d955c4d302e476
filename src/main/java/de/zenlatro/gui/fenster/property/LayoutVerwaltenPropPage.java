/*
 * Lists the layout files stored on the server (letterheads and other layouts), filters them by a
 * document-type combo, and lets a user with system rights create, import, export, rename, copy,
 * delete and edit them, and set firm-wide font and per-user background images. The constructor
 * binds the combo, table and buttons to handler methods by name. Init checks system rights and
 * then fills the table through LayoutVorlagenLaden, which every handler that changes the list
 * calls again afterwards. Content edits download the file to a temp path, wait for the external
 * editor, and upload it again. Server writes run either inside StartTransaction/EndTransaction,
 * with RollbackTransaction on any exception, or inside a TAHelper.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.helper.WarteDocInterfaceHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.FileQueryInfo;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.text.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import persistent.IObjectInfo;
import persistent.QPtLayoutFile;

/**
 * Layouts erstellen verwalten: Briefkopf, Hintergrund, Schriftart<br>
 */
public class LayoutVerwaltenPropPage extends Ui_LayoutVerwaltenPropPage
{

    private static final long serialVersionUID = 1L;

    // Rueckgabewert fuer alle Dokumenttypen
    private static final String TEXT_ALLE_SUFFIX = "Alle Dokumentypen";
    /**
     * Combo flag for the "all document types" entry. LayoutVorlagenLaden skips the subtype filter
     * when this flag is selected, and OnLayoutImport treats it like 0, as "no specific type".
     * OnLayoutImport casts the flag to int, and -123 keeps its value under that cast, so the
     * comparison still matches.
     */
    private static final long FLAG_ALLE_SUFFIX = -123;

    // Import und Export in gleicher Session im gleichen Ordner
    private static String IMPORT_EXPORT_DIR = "";
    /**
     * Shown before the import path that only accepts xml.zip files, which is taken when "all
     * types" or subtype 0 is selected.
     */
    protected static MessageInfo me_hinweis_subtyp = new MessageInfo("Dokumenttyp",
            "Es ist kein spezifischer Dokumenttyp eingestellt, weshalb Sie nur Layoutdateien im xml.zip-Format importieren k\u00f6nnen ",
            "Weiter", Modus.Hinweis);
    /**
     * Confirmation used by OnLayoutInhaltBearbeiten and OnMailtextPlain. Only Button1
     * ("Bearbeiten") lets the edit go ahead; any other answer cancels it.
     */
    protected static MessageInfo me_inhalt_bearbeiten = new MessageInfo("Layout (Inhalt) bearbeiten",
            "Layouts werden von Dokumentvorlagen referenziert. Wenn Sie den Inhalt der Layoutvorlage (des Briefkopfes) \u00e4ndern, wirkt sich das auf alle Vorlagen aus, die diesen Briefkopf referenzieren. M\u00f6"
                    + "chten Sie den Inhalt der ausgew\u00e4hlten Layoutvorlage tats\u00e4chlich bearbeiten?",
            "Bearbeiten", "Abbruch",
            Modus.Hinweis, "Der Inhalt der Layoutvorlage wird bearbeitet.",
            "Der Vorgang wird abgebrochen.");
    /**
     * Confirmation for OnMailFormatPlain. Only Button1 leads to MailFormatieren being called.
     */
    protected static MessageInfo me_inhalt_format = new MessageInfo("Layout formatieren",
            "M\u00f6chten Sie die Formatierung des Mail-Layouts vollst\u00e4ndig zur\u00fccksetzen? Nur die Zeilenumbr\u00fcche bleiben erhalten.",
            "Zur\u00fccksetzen", "Abbruch", Modus.Frage);
    /**
     * Confirmation for OnLayoutNameBearbeiten. Any result other than Button1 returns before the
     * name prompt appears.
     */
    protected static MessageInfo me_name_bearbeiten = new MessageInfo("Layout (Name) bearbeiten",
            "Layouts werden von Dokumentvorlagen \u00fcber Ihren Namen referenziert. Wenn Sie den Namen der Layoutvorlage (des Briefkopfes) \u00e4ndern, k\u00f6nnen alle Dokumentvorlagen, die diese Layoutvorlage referenzieren, nicht mehr ausgef\u00fchrt werden. M\u00f6chten"
                    + " Sie den Namen des ausgew\u00e4hlten Layouts tats\u00e4chlich bearbeiten?",
            "Bearbeiten", "Abbruch",
            Modus.Hinweis, "Der Name der Layoutvorlage wird bearbeitet.",
            "Der Vorgang wird abgebrochen.");

    /**
     * The first %s receives the original layout name and the second receives the name of the copy.
     * Both appear inside bold HTML spans in the hint text.
     */
    protected static MessageInfo me_layout_kopiert(String alt, String neu)
    {
        String hinweis = StringHelper.Format(
                "Das Layout oder der Briefkopf <span style = \"font-weight:bold; color:#405090\">'%s'</span> wurde erfolgreich kopiert. Der Name des neuen Layouts bzw. Briefkopfs lautet <span style = \"font-weight:bold; color:#405090\">'%s'</span>.",
                alt, neu);
        return new MessageInfo("Layout/Briefkopf kopiert", hinweis, "Ok", Modus.Hinweis);
    }

    /**
     * Error counterpart of me_layout_kopiert, with Modus.Fehler. OnKopierenClicked shows it when
     * VorlagenVerwaltung.LayoutKopieren returns false.
     */
    protected static MessageInfo me_layout_kopieren_fehler(String alt)
    {
        String hinweis = StringHelper.Format(
                "Der Kopiervorgang des Layouts/Briefkopfs <span style = \"font-weight:bold; color:#405090\">'%s'</span> war nicht erfolgreich.",
                alt);
        return new MessageInfo("Layout/Briefkopf nicht kopiert", hinweis, "Ok", Modus.Fehler);
    }

    protected static MessageInfo me_abbruch_änderung = new MessageInfo("\u00c4nderungen verwerfen",
            "M\u00f6chten Sie den Vorgang wirklich abbrechen? Alle \u00c4nderungen an den Layouts werden verworfen.",
            "Verwerfen", "Zur\u00fcck",
            Modus.Frage, "Der Dialog zur Bearbeitung der Layouts wird geschlossen und die \u00c4nderungen werden verworfen.",
            "Der Dialog zur Bearbeitung der Layouts bleibt weiter ge\u00f6ffnet.");
    protected static MessageInfo me_office_änderung = new MessageInfo("Ungesicherte \u00c4nderungen",
            "Es gibt noch ungesicherte \u00c4nderungen in dem - noch ge\u00f6ffneten - Briefkopf. M\u00f6chten Sie diese \u00c4nderungen \u00fcbernehmen oder verwerfen?",
            "\u00dcbernehmen", "Verwerfen",
            Modus.Warnung, "Die ungesicherten \u00c4nderungen in der Textverarbeitung werden \u00fcbernommen.",
            "Die ungesicherten \u00c4nderungen in der Textverarbeitung werden verworfen.");

    /**
     * Each control wraps a designer component (fm_...) inherited from the Ui base class. The
     * constructor connects each one to its handler.
     */
    ButtonControl m_hilfeButton = new ButtonControl(fm_HelpButton);
    ButtonControl m_briefkopfNeuButton = new ButtonControl(fm_BriefkopfNeuButton);
    ButtonControl m_importButton = new ButtonControl(fm_ImportButton);
    ButtonControl m_exportButton = new ButtonControl(fm_ExportButton);
    ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
    ButtonControl m_nameBearbeitenButton = new ButtonControl(fm_NameBearbeitenButton);
    ButtonControl m_inhaltBearbeitenButton = new ButtonControl(fm_InhaltBearbeitenButton);
    ButtonControl m_schriftartButton = new ButtonControl(fm_SchriftartButton);
    ButtonControl m_hintergrundButton = new ButtonControl(fm_HintergrundButton);
    ButtonControl m_kopierenButton = new ButtonControl(fm_KopierenButton);
    /**
     * Groups the type combo and the layout table as the page's input widgets.
     */
    EingabeControl m_eingabeControl = new EingabeControl();
    /**
     * The combo holds the "all" flag plus one flag per document subtype. Its current flag drives
     * both the table filter and the import branch.
     */
    ComboControl m_suffixCombo = new ComboControl(fm_LayoutTypCombo);
    /**
     * Table of layout objects. GetSelectedObject on this table is the starting point of every
     * per-layout handler, and each of those handlers does nothing when it returns null.
     */
    TableControl m_layoutViewControl = new TableControl(fm_VorlagenView);
    SwingHilfe m_hilfe = new SwingHilfe();
    /**
     * Starts false and becomes true through OnChange after a handler has successfully changed a
     * layout.
     */
    boolean m_change = false;

    public LayoutVerwaltenPropPage()
    {
        m_eingabeControl.AddWidget(fm_LayoutTypCombo);
        m_eingabeControl.AddWidget(fm_VorlagenView);
        // Combo mit den Dateityp-Namen befuellen
        m_suffixCombo.AppendFlag(FLAG_ALLE_SUFFIX, TEXT_ALLE_SUFFIX);
        // Filled after the "all" entry was appended, so that entry comes first in the combo.
        DocumentVerwaltung.FillSubtypeCombo(m_suffixCombo);
        // Handlers are bound by method-name strings here and below, so renaming a handler method
        // is not checked by the compiler.
        m_suffixCombo.ConnectActivated(this, "OnSuffixChanged()");
        // Anzeigetable mit den Spalten fuellen
        m_layoutViewControl.SetNoDoubleClickAction();
        // The numeric key decides which item text fills the column. The same keys appear
        // elsewhere: 20601 is read as the layout name for messages and for the copy dialog, and
        // 20600 is read as the suffix in OnLayoutExport.
        m_layoutViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 20601, 40));
        m_layoutViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("\u00c4nderungsdatum", 5618, 40));
        m_layoutViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 20600, 20));
        // Registers the buttons that act on the selected row: rename, edit content, delete, export
        // and copy.
        m_layoutViewControl.AddSelectOnButton(new JComponent[]
            { m_nameBearbeitenButton.GetComponent() });
        m_layoutViewControl.AddSelectOnButton(new JComponent[]
            { m_inhaltBearbeitenButton.GetComponent() });
        m_layoutViewControl.AddSelectOnButton(new JComponent[]
            { m_loeschenButton.GetComponent() });
        m_layoutViewControl.AddSelectOnButton(new JComponent[]
            { m_exportButton.GetComponent() });
        m_layoutViewControl.AddSelectOnButton(new JComponent[]
            { m_kopierenButton.GetComponent() });
        // Anzeige des Inhalts bei Doppelklick der Tabelle
        m_layoutViewControl.ConnectDoubleClicked(this, "OnLayoutInhaltBearbeiten()");
        m_layoutViewControl.ConnectRightButton(this, "OnFileMenu");
        // Buttons verbinden
        m_briefkopfNeuButton.ConnectClicked(this, "OnBriefkopfNeu()");
        m_importButton.ConnectClicked(this, "OnLayoutImport()");
        m_exportButton.ConnectClicked(this, "OnLayoutExport()");
        m_inhaltBearbeitenButton.ConnectClicked(this, "OnLayoutInhaltBearbeiten()");
        m_nameBearbeitenButton.ConnectClicked(this, "OnLayoutNameBearbeiten()");
        m_loeschenButton.ConnectClicked(this, "OnLoeschenClicked()");
        // Beim Klick auf das Buttons Schriftart und Schriftgroesse einstellen lassen.
        m_schriftartButton.ConnectClicked(this, "OnSchriftartButton()");
        // Kanzlei- bzw. Anwaltspezifischen Briefhintergrund einstellen
        m_hintergrundButton.ConnectClicked(this, "OnHintergrundButton()");
        // Layout kopieren
        m_kopierenButton.ConnectClicked(this, "OnKopierenClicked()");
        // Hilfe
        m_hilfe.SetHilfeParam("Hilfe zu 'Briefkopf verwalten'",
                "Hilfestellung zum Erstellen und Verwalten von Briefk\u00f6pfen und sonstigen Layouts",
                "System.Briefkopf.erstellen",
                m_hilfeButton);
    }

    /**
     * Bei Auswahl einer anderen Layoutart die zugehörigen Vorlagen anzeigen
     */
    public void OnSuffixChanged()
    {
        LayoutVorlagenLaden();
    }

    /**
     * Neue Briefkoepfe anlegen
     */
    public void OnBriefkopfNeu()
    {
        String layoutname = "Neuer Briefkopf";
        // Proposes "Briefkopf" only when no layout of that name exists yet for the local default
        // subtype, and "Neuer Briefkopf" otherwise. For example, once "Briefkopf" exists, a second
        // creation proposes "Neuer Briefkopf".
        if (Network.GetClientManager().GetLayoutFileInfo("Briefkopf", GetLocalSuffic()) == null)
            layoutname = "Briefkopf";
        // Zeigt den Dialog zum Erstellen des Briefkopfs an.
        if (VorlagenVerwaltung.ErstelleTextBriefkopf(layoutname))
        {
            // Reached only when the creation dialog reports success, so a cancelled creation
            // leaves m_change and the combo untouched.
            OnChange();
            // Aktuelles Text-Format in die Combobox (GUI-Kontrolle) einrichten.
            // Im Anschluss wird dadurch der erstellte Briefkopf mit angezeigt.
            SetCurrentTextFormat();
            LayoutVorlagenLaden();
        }
    }

    /**
     * Muster der zu sichernden Layoutinfos ist <br>
     * <Layoutname>_<Suffix>.xml.zip
     */
    public void OnLayoutExport()
    {
        // Eintrag der Layoutdatei aus der Tabelle weden aktuell ausgewählten bestimmen
        IObjectInfo layoutinfo = m_layoutViewControl.GetSelectedObject();

        // Without a selected row the export does nothing.
        if (layoutinfo != null)
        {
            // Aufgrund des Suffix die Zieldatei bestimmen
            String vorschlag_name = layoutinfo.GetDatenText(19601);
            String suffix = layoutinfo.GetItemText(20600);
            // Builds the proposal from data text 19601 and the item suffix, made filename-safe.
            // For example, "Briefkopf" with suffix "docx" gives "Briefkopf_docx", and the dialog
            // proposes "<last folder>/Briefkopf_docx.xml.zip".
            vorschlag_name = FileHelper.GetAllowedFilename(vorschlag_name + "_" + suffix);
            String export_name = SwingFileHelper.GetSaveFileName(IMPORT_EXPORT_DIR + "/" + vorschlag_name + ".xml.zip",
                    "Bitte w\u00e4hlen Sie den Exportnamen", new String[]
                    { "xml.zip" });

            // An empty string from the save dialog is treated as no file chosen, and nothing is
            // exported.
            if (!export_name.isEmpty())
            {
                // Suffix auf "Basisdokument" setzen
                if (!export_name.endsWith(".xml.zip"))
                    export_name = export_name + ".xml.zip";
                // Remembers the folder for the next import or export. The field is static, so
                // every instance of this page shares it.
                IMPORT_EXPORT_DIR = FileHelper.GetPath(export_name);
                try
                {
                    // Export failures are shown in an error dialog and not rethrown, so the page
                    // stays open.
                    ImportExportVerwaltung.ExportObject(layoutinfo, new DataInfo(export_name));
                }
                catch (Exception e)
                {
                    SwingMessageDialog.Error(e);
                }
            }
        }
    }

    /**
     * Auswahlfenster öffnen. Ziel ist das Erstellen eines neuen Layouts auf Basis der
     * Eingabedatei. Daher muss der Dateityp (Layouttyp der verknüpften Vorlage) vorhanden sein.<br>
     * Ohne Dokumenttyp erfolgt der Import eines Basisdokuments über TAHelper
     */
    public void OnLayoutImport()
    {
        // The combo flag is a long and is narrowed to int before the comparison and before
        // SubtypeToSuffix.
        int subtyp = (int) m_suffixCombo.GetCurrentFlag();

        // Without a specific subtype, only base documents in xml.zip format can be imported. The
        // hint is shown first, then the file chooser is restricted to that extension.
        if (subtyp == FLAG_ALLE_SUFFIX || subtyp == 0)
        {
            // ... hier aber kein Dokumenttyp angegeben wurde
            SwingMessageDialog.Do(me_hinweis_subtyp);
            // ... dann nur Basisdokumente als Import zulassen
            String datei = FileHelper.GetOpenFileName(IMPORT_EXPORT_DIR,
                    "W\u00e4hlen Sie bitte eine Datei f\u00fcr das Basisdokument.", "xml.zip");
            if (!datei.isEmpty())
            {
                // The folder is remembered before the import runs.
                IMPORT_EXPORT_DIR = FileHelper.GetPath(datei);
                // Transaktion starten in em alle Änderungen festgehalten werden
                new TAHelper(() -> ImportExportVerwaltung.ImportTA(datei)).Start();
                LayoutVorlagenLaden();
            }
        }
        else
        {
            // The selected subtype's suffix becomes the file filter, so only files of that
            // document type can be chosen.
            String suffix = DocumentVerwaltung.SubtypeToSuffix(subtyp);
            String datei = FileHelper.GetOpenFileName(IMPORT_EXPORT_DIR,
                    "W\u00e4hlen Sie bitte eine Datei f\u00fcr das Basisdokument", suffix);
            // A cancelled chooser returns before any transaction is started.
            if (datei.isEmpty())
                return;
            try
            {
                IMPORT_EXPORT_DIR = FileHelper.GetPath(datei);

                // CreateLayoutFile and SetMessage(3201) on the new object run in one transaction,
                // so a failure in either one rolls back both.
                Network.GetClientManager().StartTransaction();
                IObjectInfo basisInfo = Network.GetClientManager().CreateLayoutFile(datei);
                basisInfo.SetMessage(3201);
                Network.GetClientManager().EndTransaction();
                OnChange();
                LayoutVorlagenLaden();
            }
            catch (Exception e)
            {
                // Any exception after the chooser, including one from CreateLayoutFile, rolls back
                // the transaction and is shown to the user. In that case OnChange and the reload
                // are skipped.
                Network.GetClientManager().RollbackTransaction();
                SwingMessageDialog.Error(e);
            }
        }
    }

    /**
     * Einen neuen Namen für das Layout festlegen. Die Funktion TAHelper verwenden.
     */
    public void OnLayoutNameBearbeiten()
    {
        IObjectInfo layout = m_layoutViewControl.GetSelectedObject();
        // Datei auch wirklich ausgewählt worden?
        if (layout != null && layout.IsValid())
        {
            if (SwingMessageDialog.Do(me_name_bearbeiten) != Ergebnis.Button1)
                return;

            // The prompt is prefilled with data text 19601, the same value OnLayoutExport uses for
            // its file-name proposal.
            String basis_name = TextEingabeDialog.GetEingabe("Bitte geben Sie einen Namen f\u00fcr das Basisdokument ein",
                    layout.GetDatenText(19601));
            // An empty entry cancels the rename.
            if (!basis_name.isEmpty())
            {
                // Transaktion mit der Namensänderung starten, das Layout sperren und anschließend
                // im OK-Handler die Liste neu laden
                new TAHelper(() -> layout.SetDaten(18301, basis_name)).OnOk(() -> {
                    // Registered as the OK handler of the rename transaction, with the selected
                    // layout passed to Lock. m_change is set and the table reloaded only through
                    // this handler.
                    OnChange();
                    LayoutVorlagenLaden();
                }).Lock(new IObjectInfo[]
                { layout }).Start();
            }
        }
    }

    /**
     * HTML caption passed to StartDocumentAndWait while the word processor is open.
     */
    String titel = "<html><p style=\"text-align:center;font-size:1.1em;margin-top:6px;color:#446699\">Textverarbeitung l\u00e4uft<br>bitte warten ...</p></html>";
    /**
     * Keeps the most recent background popup so OnUserHintergrund can map the clicked item back to
     * its IObjectInfo. Each call to OnHintergrundButton replaces it.
     */
    private PopmenuControl m_temp_popmenu;

    /**
     * Inhalt des ausgewählten Layouts in der Textverarbeitung bearbeiten
     */
    public void OnLayoutInhaltBearbeiten()
    {
        IObjectInfo layoutInfo = m_layoutViewControl.GetSelectedObject();
        // Datei auch wirklich ausgewählt worden?
        if (layoutInfo == null || !layoutInfo.IsValid() || SwingMessageDialog.Do(me_inhalt_bearbeiten) != Ergebnis.Button1)
            return;

        try
        {
            // Datei im Temp-Verzeichnis unter eindeutigem Namen speichern
            String tempfilename = FileHelper
                    .GetUniqueFilename(LocalConfig.GetTempDir() + "/" + layoutInfo.GetDatenText(19604));
            // The file is downloaded to a unique name in the temp folder, derived from data text
            // 19604, so an existing temp file is not overwritten.
            layoutInfo.DownloadFile(0, new File(tempfilename));

            // The transaction spans the whole edit session: the wait in the editor, the upload and
            // the date update.
            Network.GetClientManager().StartTransaction();

            // E-Mail-Layouts werden gesondert geöffnet
            if (tempfilename.endsWith("mailzip"))
            {
                // Temp names ending in "mailzip" open through the mail helper. Every other name
                // opens in the word processor with the waiting caption.
                WarteDocInterfaceHelper.StartMailzipAndWait(tempfilename, PropertyDialog.GetPropertyDialog());
            }
            else
            {
                // Dokument in der Textverarbeitung öffnen und auf das Ende der Bearbeitung warten
                new WarteDocInterfaceHelper(tempfilename).StartDocumentAndWait(PropertyDialog.GetPropertyDialog(), titel);
            }
            // Geladene Datei wieder zurück auf den Server übertragen
            layoutInfo.UploadFile(0, new File(tempfilename));
            // Änderungsdatum des Layouts nun setzen auf das des Dokuments
            MyCalendar layout_last_modified = layoutInfo.GetDatenDate(1902);
            MyCalendar file_last_modified = layoutInfo.GetDatenDate(19606);
            // The layout date is updated only when the file date is defined and strictly later
            // than data date 1902. If the file date is undefined or not later, neither the date
            // nor the protocol entry is written.
            if (!file_last_modified.IsUndefined() && file_last_modified.After(layout_last_modified))
            {
                // The later file date is stored in the layout, and the change is recorded in the
                // system protocol within the same transaction.
                layoutInfo.SetDaten(1202, file_last_modified);
                ProtokollVerwaltung.AddSystemProtokoll(
                        StringHelper.Format("\u00c4nderung der Layoutvorlage '%s'", layoutInfo.GetItemText(20601)),
                        true);
            }
            // Commits the upload and any date change together. An exception earlier in the try
            // block rolls them back.
            Network.GetClientManager().EndTransaction();
        }
        catch (Exception e)
        {
            // The rollback also runs when the download failed, which happens before
            // StartTransaction.
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * Einen zusätzlichen Hintergrund vom Benutzer definieren lassen.
     */
    public void OnHintergrundButton()
    {
        // 1) Zuerst die kanzleiweite Einstellung anzeigen
        // 2) Danach alle Benutzer; bei denen schon ein Hintergrundbild eingestellt ist, mit Symbol
        // 3) Klick auf einen Eintrag zeigt einen Bildauswahl-Dialog

        PopmenuControl popmenu = new PopmenuControl();

        // Entries with a configured background get this icon. The others get the blank icon.
        Icon menu_hintergrundbild_icon = PixmapCache.GetIcon("briefhintergrund_menu16.png");
        Icon leer = PixmapCache.GetIcon("leer16.png");

        IObjectInfo kanzlei = Network.GetClientManager().GetKanzleiDaten();
        // The firm data object and each user object are checked with the same boolean item, 1943,
        // to pick the icon.
        boolean is_kanzlei = kanzlei.GetDatenBool(1943);

        List<IObjectInfo> user_list = Network.GetClientManager().GetAlleBearbeiter(false, false);
        // Kanzlei oben hinzufügen
        if (is_kanzlei == true)
            popmenu.AddMenuItem("Kanzleiweite Einstellung", menu_hintergrundbild_icon, this, "OnUserHintergrund()", kanzlei);
        else
            popmenu.AddMenuItem("Kanzleiweite Einstellung", leer, this, "OnUserHintergrund()", kanzlei);
        // Separates the firm-wide entry from the per-user entries.
        popmenu.AddSeparator();
        for (IObjectInfo user: user_list)
        {
            boolean is_konfiguriert = user.GetDatenBool(1943);
            if (is_konfiguriert)
                popmenu.AddMenuItem(user.GetItemText(17600), menu_hintergrundbild_icon, this,
                        "OnUserHintergrund()", user);
            else
                popmenu.AddMenuItem(user.GetItemText(17600), leer, this, "OnUserHintergrund()", user);
        }

        // Stored before the popup is shown, so the click handler can look up the item's data.
        m_temp_popmenu = popmenu;
        popmenu.ShowPopup(m_hintergrundButton.GetComponent());
    }

    /**
     * Hintergrund für den gewählten Menüeintrag (Kanzlei oder Benutzer) bearbeiten
     *
     * @param item gewählter Menüeintrag
     */
    public void OnUserHintergrund(JMenuItem item)
    {
        // A null item returns without touching m_temp_popmenu.
        if (item == null)
            return;

        // Recovers the object attached to the menu item, which is either the firm data or one
        // user.
        IObjectInfo user = (IObjectInfo) m_temp_popmenu.GetData(item);
        // Kanzlei oder User-basierten Hintergrund einstellen
        try
        {
            // Errors from editing the background are shown in a dialog and not rethrown.
            VorlagenVerwaltung.BildHintergrundBearbeiten(user);
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * Schriftart und Schriftgröße kanzleiweit einstellen
     */
    public void OnSchriftartButton()
    {
        IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();

        SchriftartDialog dialog = new SchriftartDialog();
        String schriftart = kanzleidaten.GetParamText("FONT_SCHRIFTART");
        // Current firm-wide values are read from the FONT_SCHRIFTART and FONT_SCHRIFTGROESSE
        // params and preset in the dialog.
        int schriftgroesse = kanzleidaten.GetParamInt("FONT_SCHRIFTGROESSE");
        dialog.SetSchriftart(schriftart);
        dialog.SetSchriftgroesse(schriftgroesse);

        // Only OK writes anything. Cancel leaves the params unchanged and starts no transaction.
        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            try
            {
                Network.GetClientManager().StartTransaction();

                schriftart = dialog.GetSchriftart();
                schriftgroesse = dialog.GetSchriftGroesse();
                // An empty font name removes the key instead of storing an empty value.
                if (!schriftart.isEmpty())
                    kanzleidaten.SetParamText("FONT_SCHRIFTART", schriftart);
                else
                    kanzleidaten.ClearParamKey("FONT_SCHRIFTART");
                // A size of 0 or less removes the key. For example, 11 is stored, while 0 clears
                // FONT_SCHRIFTGROESSE.
                if (schriftgroesse > 0)
                    kanzleidaten.SetParamZahl("FONT_SCHRIFTGROESSE", schriftgroesse);
                else
                    kanzleidaten.ClearParamKey("FONT_SCHRIFTGROESSE");
                // Both param changes are committed together, and any exception rolls both back.
                Network.GetClientManager().EndTransaction();
            }
            catch (Exception e)
            {
                Network.GetClientManager().RollbackTransaction();
                SwingMessageDialog.Error(e);
            }
        }
    }

    /**
     * Loeschen des ausgewaehlten Layouts
     */
    public void OnLoeschenClicked()
    {
        IObjectInfo layoutInfo = m_layoutViewControl.GetSelectedObject();
        // Datei auch wirklich ausgewählt worden?
        if (layoutInfo != null)
        {
            // Deletion is requested through SetLocalMessage(12625). OnChange and the reload happen
            // only when that call returns true.
            if (layoutInfo.SetLocalMessage(12625) == true)
            {
                OnChange();
                // Vorlagenliste neu laden und anzeigen
                LayoutVorlagenLaden();
            }
        }
    }

    /**
     * Right-click handler. It builds the menu only for a selected layout whose data text 19603
     * equals "eml", ignoring case, and shows nothing otherwise.
     */
    public void OnFileMenu()
    {
        PopmenuControl menu = new PopmenuControl();

        IObjectInfo layout = m_layoutViewControl.GetSelectedObject();

        if (layout != null && "eml".equalsIgnoreCase(layout.GetDatenText(19603)))
        {
            menu.AddMenuItem("Mailtext plain", this, "OnMailtextPlain()");
            menu.AddMenuItem("Format zur\u00fccksetzen", this, "OnMailFormatPlain()");
            // The popup is anchored to the table component's parent container.
            menu.ShowPopup(m_layoutViewControl.GetComponent().getParent());
        }
    }

    /**
     * Mail-Layout als reinen Text in der Textverarbeitung bearbeiten
     */
    public void OnMailtextPlain()
    {
        IObjectInfo layout = m_layoutViewControl.GetSelectedObject();

        // Without a selection an error dialog is shown instead.
        if (layout != null)
        {
            if (SwingMessageDialog.Do(me_inhalt_bearbeiten) == Ergebnis.Button1)
            {
                // MailPlainBearbeiten shows its own errors and returns normally, so the protocol
                // entry and OnChange follow in either case. No transaction is opened on this path.
                MailPlainBearbeiten(layout);
                ProtokollVerwaltung.AddSystemProtokoll(
                        StringHelper.Format("\u00c4nderung der Layoutvorlage '%s'", layout.GetItemText(20601)),
                        true);
                OnChange();
            }
        }
        else
            SwingMessageDialog.Error("Fragment bearbeiten",
                    "Dem Fragment ist kein g\u00fcltiges Dokument zugeordnet, es kann nicht bearbeitet werden.");
    }

    /**
     * Formatierung des Mail-Layouts nach Rückfrage zurücksetzen
     */
    public void OnMailFormatPlain()
    {
        IObjectInfo layout = m_layoutViewControl.GetSelectedObject();

        if (layout != null)
        {
            // Only Button1 ("Zurücksetzen") resets the formatting.
            if (SwingMessageDialog.Do(me_inhalt_format) == Ergebnis.Button1)
            {
                // MailFormatieren also catches its own exceptions, so the protocol entry and
                // OnChange run whether the reset succeeded or not.
                MailFormatieren(layout);
                ProtokollVerwaltung.AddSystemProtokoll(
                        StringHelper.Format("Zur\u00fccksetzen der Layoutvorlage '%s'", layout.GetItemText(20601)),
                        true);
                OnChange();
            }
        }
        else
            SwingMessageDialog.Error("Format zur\u00fccksetzen bearbeiten",
                    "Dem Fragment ist kein g\u00fcltiges Dokument zugeordnet, es kann nicht bearbeitet werden.");

    }

    /**
     * Standard-Layout für E-Mails erstellen
     */
    public void MailFormatieren(IObjectInfo layout)
    {
        try
        {
            // Works on a unique temp copy named after layout_mail.eml. SetSimpleMailLayout
            // rewrites that file in place, and the same file is uploaded back.
            File temp_eml = new File(FileHelper.GetUniqueFilename(LocalConfig.GetTempDir() + "/layout_mail.eml"));
            layout.DownloadFile(0, temp_eml);
            // Datei umwandeln und wieder bereitstellen
            AsposeMailFunctions.SetSimpleMailLayout(temp_eml);
            layout.UploadFile(0, temp_eml);
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * Mail-Layout als Text in der Textverarbeitung bearbeiten
     */
    public void MailPlainBearbeiten(IObjectInfo layout)
    {
        // Namen der Verfügbaren Fonts listen
        for (String font: Font.getFamilies())
            LogHelper.LogDebug(font);

        // Datei im Temp-Verzeichnis unter eindeutigem Namen speichern
        try
        {
            // Same temp-file round trip as MailFormatieren. Here the file is opened as plain text
            // and the upload waits for the edit to end.
            String temp_eml_path = FileHelper.GetUniqueFilename(LocalConfig.GetTempDir() + "/layout_mail.eml");
            layout.DownloadFile(0, new File(temp_eml_path));

            // Uses the page's ancestor window as parent, while OnLayoutInhaltBearbeiten uses the
            // property dialog.
            WarteDocInterfaceHelper.StartTextAndWait(temp_eml_path, GetAncestor());
            layout.UploadFile(0, new File(temp_eml_path));
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * Called by every handler after a successful change. It only raises m_change.
     */
    public void OnChange()
    {
        m_change = true;
    }

    /**
     * Hole die aktuell passenden Vorlagen des aktuellen Suffix als Liste und zeige sie an
     */
    protected void LayoutVorlagenLaden()
    {
        // Queries the layout-file class, optionally narrowed to the selected subtype.
        FileQueryInfo queryinfo = new FileQueryInfo();

        queryinfo.SetFileClass(QPtLayoutFile.class);
        // Für den Dokumenttyp alle oder einen spezifischen Typ setzen
        if (m_suffixCombo.GetCurrentFlag() != FLAG_ALLE_SUFFIX)
        {
            // With "all" selected, SetSubTyp is not called, so the query returns layout files of
            // every subtype.
            int suffix_typ = (int) m_suffixCombo.GetCurrentFlag();
            queryinfo.SetSubTyp(suffix_typ);
        }

        List<IObjectInfo> layoutfile_info = Network.GetClientManager().GetQuery(queryinfo);
        // Replaces the table contents, which also drops the previous selection list.
        m_layoutViewControl.SetObjectList(layoutfile_info);
    }

    /**
     * Setzt das aktuelle Suffix in der Combobox anhand des local gespeicherten Textformats
     */
    private void SetCurrentTextFormat()
    {
        // Calls the reload directly rather than relying on the combo's activation callback.
        m_suffixCombo.SetCurrentFlag(GetLocalSuffic());
        OnSuffixChanged();
    }

    private int GetLocalSuffic()
    {
        // The local default text subtype. OnBriefkopfNeu also uses it for the existence check of
        // the "Briefkopf" name.
        return LocalConfig.GetTextDefaultSubtype();
    }

    @Override
    public boolean Init(IObjectInfo paraminfo)
    {
        // Without system rights, a message is shown and false is returned before any layouts are
        // loaded.
        if (SystemVerwaltung.IsSystemRechte() == false)
        {
            SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
            return false;
        }

        // Nun Vorlagen laden und anzeigen
        LayoutVorlagenLaden();
        return true;
    }

    @Override
    public void Exit()
    {

        EndOfficeTransaction();
        // Empties the table when the page is left.
        m_layoutViewControl.ClearAll();
    }

    private void EndOfficeTransaction()
    {

    }

    @Override
    public String GetFrameTitel()
    {
        // Title shown for this page's frame.
        return "Briefkopf und Layout verwalten";
    }

    public void OnKopierenClicked()
    {
        IObjectInfo layout_info = m_layoutViewControl.GetSelectedObject();
        if (layout_info != null)
        {
            try
            {
                BriefkopfKopierenDialog dlg = new BriefkopfKopierenDialog();
                String layout_name_original = layout_info.GetItemText(20601);
                // Existing names come from the rows currently in the table, so they are limited to
                // the subtype selected in the combo.
                List<IObjectInfo> layout_list = m_layoutViewControl.GetObjectList();
                List<String> vorhandene_layout_namen = layout_list.stream().map(layout -> {
                    return layout.GetItemText(20601);
                }).collect(Collectors.toList());
                dlg.SetVorhandeneNamen(layout_name_original);
                dlg.SetObjekte(vorhandene_layout_namen);
                // Only OK continues. A cancelled dialog changes nothing.
                if (dlg.Exec() == SwingMyWizard.ReturnCode.ok)
                {
                    String layout_name_kopie = dlg.GetVorlagenName();
                    // On success the user sees both names, m_change is set and the list is
                    // reloaded. A false result shows the copy error. Any exception goes to the
                    // error dialog.
                    if (VorlagenVerwaltung.LayoutKopieren(layout_name_kopie, layout_info))
                    {
                        SwingMessageDialog.Do(me_layout_kopiert(layout_name_original, layout_name_kopie));
                        OnChange();
                        LayoutVorlagenLaden();
                    }
                    else
                        SwingMessageDialog.Do(me_layout_kopieren_fehler(layout_name_original));
                }
            }
            catch (Exception e)
            {
                SwingMessageDialog.Error(e);
            }
        }
    }
}
