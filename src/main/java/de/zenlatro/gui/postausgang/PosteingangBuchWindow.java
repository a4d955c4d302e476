/*
 * Shows incoming post as a filterable, lazily loaded table and forwards actions on the selected
 * entry to that entry's object info. Every filter widget and the period control end in
 * OnFilterChanged, which builds a DocQueryInfo from the current widget state and hands an
 * asynchronous query to the thread pool; the result list replaces the table contents.
 * OnInitAnwender subscribes to document and Bearbeiter class changes, fills the Bearbeiter combo,
 * restores the saved filter and runs the first query. OnExitAnwender writes the Bearbeiter and
 * read-state filter back to AnsichtConfig before clearing and disconnecting. Printing builds HTML
 * and CSV inside a read-only runnable passed to PrintDialog.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtBearbeiter;
import persistent.QPtDocument;

public class PosteingangBuchWindow extends Ui_PosteingangBuchWindow implements ICallbackListener, ISubPage {

    /**
     * Negative sentinel flags mark the "all" and read-state entries in the combos, and
     * OnFilterChanged compares against them to decide whether to add a restriction.
     */
    private static final long FLAG_ALLE_KATEGORIEN = -123;
    private static final long FLAG_ALLE_BEARBEITER = -124;

    private static final long FLAG_ALLE_GELESEN = -125;

    private static final long FLAG_NICHT_GELESEN = -126;

    private static final long FLAG_GELESEN = -127;

    /**
     * OnDrucken shows this question when the table holds more than 100 rows, and printing
     * continues only if the first button ("Drucken") is chosen.
     */
    protected static MessageInfo me_anzahl_fragen(int anzahl) {
        String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Posteingangsbuch %s Dokumente. Möchten Sie die Dokumente dennoch drucken?", anzahl);
        return new MessageInfo("Dokumente Drucken", hinweis, "Drucken", "Abbruch", Modus.Frage,
                "Die Dokumente werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen.");
    }

    /**
     * Choosing a period here copies its from and to dates into the two date fields through
     * OnZeitraumChanged.
     */
    ZeitraumControl m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);

    EingabeControl m_eingabeControl = new EingabeControl();
    ComboControl m_postartCombo = new ComboControl(fm_PostartCombo);
    ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
    ComboControl m_gelesenCombo = new ComboControl(fm_GelesenCombo);
    ComboControl m_kategorieCombo = new ComboControl(fm_KategorieCombo);
    TextEditControl m_dokumentnameEdit = new TextEditControl(fm_DokumentnameEdit);
    XDatumControl m_vondatumControl = new XDatumControl(fm_VonDatum_edit);
    XDatumControl m_bisdatumControl = new XDatumControl(fm_BisDatumEdit);

    LazyTableControl m_eingangView = new LazyTableControl(fm_EingangView);

    ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
    ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
    ButtonControl m_akteOeffnenButton = new ButtonControl(fm_AkteOeffnenButton);
    ButtonControl m_oeffnenButton = new ButtonControl(fm_OeffnenButton);

    /**
     * When true, OnFilterChanged returns without building or sending a query.
     */
    private boolean m_no_filter;
    protected SwingHilfe m_hilfe = new SwingHilfe();

    public PosteingangBuchWindow() {
        Init();
    }

    public void Init() {
        m_eingabeControl.AddWidget(fm_PostartCombo);
        m_eingabeControl.AddWidget(fm_VonDatum_edit);
        m_eingabeControl.AddWidget(fm_BisDatumEdit);
        m_eingabeControl.AddWidget(fm_BearbeiterCombo);
        m_eingabeControl.AddWidget(fm_GelesenCombo);
        m_eingabeControl.AddWidget(fm_KategorieCombo);
        m_eingabeControl.AddWidget(fm_DokumentnameEdit);

        // The first and last columns are fixed-width icon columns (40 and 32) that cannot be
        // sorted, and SetIconFlag below targets exactly these indices 0 and 7.
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 40).NoSort());
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Eingang", 0x2C64, 8).SortDate());
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 25));
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 0x2C35, 22));
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Absender", 0x2C3A, 15));
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Empfänger", 11305, 15));
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gelesen", 0x2C65, 15));
        m_eingangView.AddSpalte(new MyAbstractTableModel.SpalteInfo("M", 5634, 0, 32, 32).NoSort());

        m_eingangView.SetIconFlag(0, 0x3D56);
        m_eingangView.SetIconFlag(7, 0x3D6D);

        // A right click on the table builds the context menu in OnMenu.
        m_eingangView.ConnectRightButton(this, "OnMenu()", JComponent.class);
        m_eingangView.AddSelectOnButton(m_loeschenButton.GetComponent());
        m_eingangView.AddSelectOnButton(m_akteOeffnenButton.GetComponent());
        m_eingangView.AddSelectOnButton(m_oeffnenButton.GetComponent());
        m_vondatumControl.ConnectDatumChanged(this, "OnFilterChanged()");
        m_bisdatumControl.ConnectDatumChanged(this, "OnFilterChanged()");
        m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
        m_zeitraumControl.SetNoMorgen();
        m_zeitraumControl.SetGestern();

        // Dokumentname Filter
        m_dokumentnameEdit.ConnectTextEdited(this, "OnFilterChanged()");

        // Flags 110 to 140 are matched one by one in OnFilterChanged, and flag 0 or any other
        // value falls through to SetPostartAlle.
        m_postartCombo.AppendFlag(0, "Alle ...");
        m_postartCombo.AppendFlag(110, "Brief");
        m_postartCombo.AppendFlag(120, "Fax");
        m_postartCombo.AppendFlag(130, "E-Mail");
        m_postartCombo.AppendFlag(140, "Digital");
        m_postartCombo.ConnectActivated(this, "OnFilterChanged()");

        // The sentinel entry goes in first, then DocumentVerwaltung adds the document types.
        // OnFilterChanged later casts a non-sentinel flag to int and uses it as the document type.
        m_kategorieCombo.AppendFlag(FLAG_ALLE_KATEGORIEN, "Alle Kategorien");
        DocumentVerwaltung.FillDocTypeCombo(m_kategorieCombo);
        m_kategorieCombo.ConnectActivated(this, "OnFilterChanged()");

        m_gelesenCombo.AppendFlag(FLAG_ALLE_GELESEN, "Alle");
        m_gelesenCombo.AppendFlag(FLAG_NICHT_GELESEN, "Nicht gelesene");
        m_gelesenCombo.AppendFlag(FLAG_GELESEN, "Gelesene");
        m_gelesenCombo.ConnectActivated(this, "OnFilterChanged()");

        m_bearbeiterCombo.ConnectActivated(this, "OnFilterChanged()");

        m_oeffnenButton.ConnectClicked(this, "OnDocumentOeffnen()");
        m_akteOeffnenButton.ConnectClicked(this, "OnAkteOeffnen()");

        m_loeschenButton.ConnectClicked(this, "OnLoeschen()");
        m_hilfe.SetHilfeParam("Hilfe zum Posteigangsbuch", "Hilfestellung zur Übersicht der Dokument im Posteingangsbuch",
                "Postfach.posteingangbuch", m_hilfeButton);
    }

    /**
     * Selects and scrolls to the row whose UID matches the given object. This only finds rows the
     * current filter has loaded.
     */
    public void SelectPoststück(IObjectInfo poststückinfo) {
        m_eingangView.SelectObject(poststückinfo.GetZenlatroUID());
        m_eingangView.ScrollToObject(poststückinfo.GetZenlatroUID());
    }
    /**
     * Rebuilds the query from every filter widget at once, so a call after any single change still
     * applies all other filters. Each call submits a new query.
     */
    public void OnFilterChanged() {
        // A hidden page does not query, and OnAktivatePage calls this method again when the page
        // is shown.
        if (!isShowing()) {
            return;
        }
        if (m_no_filter) {
            return;
        }
        DocQueryInfo query_info = new DocQueryInfo();
        // The start of the from-day and the end of the to-day make the range inclusive. For
        // example, from = to = today covers the whole of today.
        Date von_datum = m_vondatumControl.GetMyDate().TagAnfang().GetDate();
        Date bis_datum = m_bisdatumControl.GetMyDate().TagEnde().GetDate();
        query_info.setStatus(30);
        query_info.setVonVersandDatum(von_datum);
        query_info.setBisVersandDatum(bis_datum);
        // Example: the "Fax" entry has flag 120, which calls SetPostartFax.
        if (m_postartCombo.GetCurrentFlag() == 110) {
            query_info.SetPostartBrief();
        } else if (m_postartCombo.GetCurrentFlag() == 130) {
            query_info.SetPostartMail();
        } else if (m_postartCombo.GetCurrentFlag() == 120) {
            query_info.SetPostartFax();
        } else if (m_postartCombo.GetCurrentFlag() == 140) {
            query_info.SetPostartEgvp();
        } else {
            query_info.SetPostartAlle();
        }
        // With a specific Bearbeiter selected, that object's UID becomes the Unterzeichner
        // restriction. "Alle Bearbeiter" adds none.
        if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER) {
            ZenlatroUID uid = m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID();
            query_info.setUnterzeichnerUID(uid);
        }
        if (m_kategorieCombo.GetCurrentFlag() != FLAG_ALLE_KATEGORIEN) {
            int kategorie = (int)m_kategorieCombo.GetCurrentFlag();
            query_info.setDocTyp(kategorie);
        }
        // Blank or whitespace-only text adds no name filter, and other text is passed on trimmed.
        if (!m_dokumentnameEdit.GetText().trim().isEmpty()) {
            String bezeichnung = m_dokumentnameEdit.GetText().trim();
            query_info.setBezeichnung(bezeichnung);
        }
        // FLAG_ALLE_GELESEN matches neither branch, so no read-state restriction is set.
        if (m_gelesenCombo.GetCurrentFlag() == FLAG_GELESEN) {
            query_info.SetNurGelesene();
        } else if (m_gelesenCombo.GetCurrentFlag() == FLAG_NICHT_GELESEN) {
            query_info.SetNurNichtGelesene();
        }
        query_info.SortVersandDatum();
        // The lambda receives the query's result list and replaces the table's object list with
        // it.
        XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, query_info,
                list -> m_eingangView.SetAndPrefetchObjectList(list));
        ZenlatroThreadPoolHelper.AddTask(query_thread);
    }
    /**
     * The menu only appears with a row selected. The boolean returned by SetLocalMessage(0x3160)
     * picks the label, and both labels lead to the same handler.
     */
    public void OnMenu() {
        PopmenuControl popmenu = new PopmenuControl();
        IObjectInfo poststückinfo = m_eingangView.GetSelectedLazyObject();
        if (poststückinfo != null) {
            if (poststückinfo.SetLocalMessage(0x3160)) {
                popmenu.AddMenuItem("Poststück schließen", this, "OnPoststueckOeffnenSchliessen()");
            } else {
                popmenu.AddMenuItem("Poststück öffnen", this, "OnPoststueckOeffnenSchliessen()");
            }
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Akte mit Poststück öffnen", this, "OnAkteOeffnen()");
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Poststück löschen", this, "OnLoeschen()");
            popmenu.ShowPopup(m_eingangView.GetComponent());
        }
    }

    /**
     * Uses the same 0x3160 check as OnMenu. True sends 0x3169, and false sends 0x3154, the same
     * message the open button sends.
     */
    public void OnPoststueckOeffnenSchliessen() {
        IObjectInfo poststückinfo = m_eingangView.GetSelectedLazyObject();
        if (poststückinfo != null) {
            if (poststückinfo.SetLocalMessage(0x3160)) {
                poststückinfo.SetLocalMessage(0x3169);
            } else {
                poststückinfo.SetLocalMessage(0x3154);
            }
        }
    }

    public void OnDocumentOeffnen() {
        IObjectInfo selectedinfo = m_eingangView.GetSelectedLazyObject();
        if (selectedinfo != null) {
            selectedinfo.SetLocalMessage(0x3154);
        }
    }

    public void OnAkteOeffnen() {
        IObjectInfo selectedinfo = m_eingangView.GetSelectedLazyObject();
        if (selectedinfo != null) {
            selectedinfo.SetLocalMessage(0x3156);
        }
    }

    /**
     * Counts the rows currently in the table; above 100 it asks for confirmation before building
     * any output.
     */
    @Override
    public void OnDrucken() {
        int anzahl = m_eingangView.GetSize();
        HtmlHelper htmlhelper = new HtmlHelper();
        // The header line shows the row count and the current date and time.
        String stand = String.format("%s Dokumente, Stand: %s", anzahl, MyCalendar.currentDateTime().GetDatumZeit());
        String titel = HtmlHelper.GetTitel("Posteingangsbuch", stand);
        if (anzahl > 100) {
            if (SwingMessageDialog.Do(me_anzahl_fragen(anzahl)) != Ergebnis.Button1) {
                return;
            }
        }
        // Infoliste drucken
        List<PrintInfo> printInfoListe = new LinkedList<PrintInfo>();
        printInfoListe.add(new PrintInfo("Art der Eingangspost:", m_postartCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("Von Datum:", m_vondatumControl.GetMyDate().GetDatum()));
        printInfoListe.add(new PrintInfo("Dokumentkategorie:", m_kategorieCombo.GetCurrentItemText()));

        printInfoListe.add(new PrintInfo("Bis Datum:", m_bisdatumControl.GetMyDate().GetDatum()));
        printInfoListe.add(new PrintInfo("", ""));
        printInfoListe.add(new PrintInfo("", ""));
        printInfoListe.add(new PrintInfo("Bearbeiter:", m_bearbeiterCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("Gelesen:", m_gelesenCombo.GetCurrentItemText()));

        if (!m_dokumentnameEdit.GetText().trim().isEmpty()) {
            printInfoListe.add(new PrintInfo("Dokumentname:", m_dokumentnameEdit.GetText()));
            printInfoListe.add(new PrintInfo("", ""));
        }
        htmlhelper.SetAlternateOn(true);
        htmlhelper.SetNumerieren(true);
        htmlhelper.SetSpalteInfoList(m_eingangView.GetSpalteInfoList());
        htmlhelper.SetObjectSet(m_eingangView.GetLazyObjectSet());
        htmlhelper.SetNumerieren(true);
        String info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);
        // The anonymous runnable below reads the table through this local variable.
        LazyTableControl docview = m_eingangView;
        // Inside RunThreadSafe the object set is assigned again, this time with the runnable as
        // second argument. The title, the filter info and the HTML table are then joined into the
        // print text, and the CSV is built from the same helper.
        ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable() {
            @Override
            public void RunThreadSafe() {
                htmlhelper.SetAlternateOn(true);
                htmlhelper.SetObjectSet(docview.GetLazyObjectSet(), this);
                htmlhelper.SetNumerieren(true);
                String print_text = titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
                String csv_text = htmlhelper.GetCSV();
                EmitFinished(new PrintResult(print_text, csv_text));
            }
        };
        // The export title is set before Print is handed the runnable, which delivers its result
        // through EmitFinished.
        PrintDialog.SetExportTitel("Posteingang");
        PrintDialog.Print(runner, PreviewMode.Suchen);
    }

    public void OnEinstellungen() {
    }

    /**
     * Sends 0x318B to the selected entry and does nothing without a selection.
     */
    public void OnEingangstatusBearbeiten() {
        IObjectInfo poststückinfo = m_eingangView.GetSelectedLazyObject();
        if (poststückinfo != null)
            poststückinfo.SetLocalMessage(0x318B);
    }

    public void OnLoeschen() {
        IObjectInfo selectedinfo = m_eingangView.GetSelectedLazyObject();
        if (selectedinfo != null) {
            selectedinfo.SetLocalMessage(0x3151);
        }
    }

    /**
     * Empties the table and the Bearbeiter combo. The combo stays empty until InitBearbeiter runs
     * again.
     */
    public void Clear() {
        m_eingangView.ClearObjectSet();
        m_bearbeiterCombo.Clear();
    }

    /**
     * InitBearbeiter must fill the combo before InitZeitraumFilter tries to select the saved user.
     * The query runs last, so it sees the restored filter.
     */
    @Override
    public void OnInitAnwender() {
        Network.GetClientManager().ConnectClassStateChanged(this, QPtDocument.class);
        Network.GetClientManager().ConnectClassStateChanged(this, QPtBearbeiter.class);
        InitBearbeiter();
        InitZeitraumFilter();
        OnFilterChanged();
    }

    /**
     * ExitZeitraumFilter reads the Bearbeiter selection, so it has to run before Clear empties
     * that combo.
     */
    @Override
    public void OnExitAnwender() {
        ExitZeitraumFilter();
        Clear();
        Network.GetClientManager().Disconnect(this);
    }

    /**
     * The list is rebuilt from scratch with "Alle Bearbeiter" as the first entry, which drops the
     * previous selection.
     */
    private void InitBearbeiter() {
        m_bearbeiterCombo.Clear();
        m_bearbeiterCombo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle Bearbeiter");
        m_bearbeiterCombo.AppendObjectList(Network.GetClientManager().GetAlleBearbeiter());

    }

    /**
     * Both dates reset to today, while the read-state and Bearbeiter filters come from
     * AnsichtConfig. A null saved UID selects "Alle Bearbeiter".
     */
    private void InitZeitraumFilter() {
        m_vondatumControl.SetDate(MyCalendar.currentDate());
        m_bisdatumControl.SetDate(MyCalendar.currentDate());
        m_gelesenCombo.SetCurrentFlag(AnsichtConfig.GetAnsichtConfig().GetPosteingangGelesenFlag());
        ZenlatroUID user_uid = AnsichtConfig.GetAnsichtConfig().GetPosteingangUser();
        if (user_uid.IsNull()) {
            m_bearbeiterCombo.SetCurrentFlag(FLAG_ALLE_BEARBEITER);
        } else {
            m_bearbeiterCombo.SetCurrentObject(Network.GetClientManager().GetObjectInfoFromZenlatroUID(user_uid));
        }
    }
    /**
     * Saves a null UID when "Alle Bearbeiter" is selected, so the next InitZeitraumFilter restores
     * the "all" entry.
     */
    private void ExitZeitraumFilter() {
        ZenlatroUID user_uid = ZenlatroUID.NullID();
        if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER) {
            user_uid = m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID();
        }
        int gelesen_flag = (int)m_gelesenCombo.GetCurrentFlag();
        AnsichtConfig.GetAnsichtConfig().SetPosteingangFilter(user_uid, gelesen_flag);
    }
    /**
     * Takes both bounds from the chosen period and then queries once, instead of relying on the
     * date fields' change signals.
     */
    public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum) {
        m_vondatumControl.SetDate(zeitraum.get_von());
        m_bisdatumControl.SetDate(zeitraum.get_bis());
        OnFilterChanged();
    }
    /**
     * Nothing happens while the page is hidden. Matching updates are handed to SwingBasic.Run, and
     * each of the two class names triggers its own refresh.
     */
    @Override
    public void OnClassStateChanged(Collection<String> klasse) {
        if (!WidgetHelper.IsShowing(this)) {
            return;
        }
        if (ListHelper.IsMatch(klasse, QPtDocument.class.getName())) {
            SwingBasic.Run(() ->  OnFilterChanged());
        }
        if (ListHelper.IsMatch(klasse, QPtBearbeiter.class.getName())) {
            // Remembers the selected Bearbeiter UID, rebuilds the combo, and reselects that UID if
            // it was not "all", so the filter survives the reload.
            SwingBasic.Run(() -> {
                ZenlatroUID user_uid = ZenlatroUID.NullID();
                if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER) {
                    user_uid = m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID();
                }
                InitBearbeiter();
                if (!user_uid.IsNull()) {
                    m_bearbeiterCombo.SetCurrentObject(Network.GetClientManager().GetObjectInfoFromZenlatroUID(user_uid));
                }
                OnFilterChanged();
            });
        }
    }

    @Override
    public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {
    }

    @Override
    public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {
    }

    @Override
    public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {
    }

    @Override
    public void OnCallbackMessage(Collection<String> lock_list) {
    }

    /**
     * Resets every filter to "all" so the document cannot be filtered out. Each date bound moves
     * only if the document date lies outside it. Example: with from = today and a document dated
     * three days earlier, from becomes four days earlier. The row is selected before the new query
     * is sent.
     */
    public void ShowDoc(IObjectInfo docinfo) {
        if (docinfo != null) {
            m_bearbeiterCombo.SetCurrentFlag(FLAG_ALLE_BEARBEITER);
            m_kategorieCombo.SetCurrentFlag(FLAG_ALLE_KATEGORIEN);
            m_dokumentnameEdit.SetText("");
            m_postartCombo.SetCurrentFlag(0);
            // Dates inside the current range leave the range unchanged, and only a date outside it
            // widens the range by one extra day.
            m_gelesenCombo.SetCurrentFlag(FLAG_ALLE_GELESEN);//bei oeffnen soll Dokument angezeigt werden
            MyCalendar docdate = docinfo.GetDatenDate(0x491F);
            if (docdate.Before(m_vondatumControl.GetMyDate()))
                m_vondatumControl.SetDate(docdate.AddDays(-1));
            if (docdate.After(m_bisdatumControl.GetMyDate()))
                m_bisdatumControl.SetDate(docdate.AddDays(1));
            m_eingangView.SelectObject(docinfo.GetZenlatroUID(), true);
            OnFilterChanged();
        }

    }

    @Override
    public void ConnectClose(Object receiver, String slot) {
    }

    /**
     * Each activation of the page queries again with the current filter.
     */
    @Override
    public void OnAktivatePage() {
        OnFilterChanged();
    }

    @Override
    public void OnDeaktivatePage() {
    }

    @Override
    public JButton GetDefaultButton() {
        return null;
    }

    /**
     * Releasing the page runs the same steps as leaving the user session, including saving the
     * filter.
     */
    @Override
    public void FreeAll() {
        OnExitAnwender();
    }
}
