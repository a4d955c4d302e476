/*
 * A search page that finds dated entries of one of three kinds chosen in the search combo
 * (Termine, Fristen or Wiedervorlagen) within a date range, and shows them in a lazily loaded
 * table. Every filter change funnels into OnFiltern, which reads all controls into a
 * DatumQueryInfo, runs the query as a thread-pool task and hands the resulting list to the table
 * model. OnSucheChanged rebuilds the type and status combos for the chosen kind, and the shared
 * m_no_signal flag keeps that refill from firing queries midway. The type and status combos stay
 * empty until OnSucheChanged first runs, which OnAktivatePage does on every activation. Printing
 * snapshots the current filters and builds HTML and CSV from the table rows inside a read-only
 * runnable handed to PrintDialog.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.DatumQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.DatumDTO;
import persistent.dto.TerminDTOHelper;

/**
 * Search page placed in a host that wires its close button through ConnectClose and drives it
 * through the ISubPage activation callbacks.
 */
public class DatumSearchPage extends Ui_DatumSearchPage implements ISubPage {

    private static final long serialVersionUID = 1L;
    
    /**
     * Negative sentinel flags for the synthetic combo entries; they must stay negative so they
     * never collide with the positive status flags 1 to 4 that the Fristen status combo passes
     * straight to the query.
     */
    private static final int FLAG_BEARBEITER_ALLE = -125;
    private static final int FLAG_REFERATE_ALLE = -126;
    private static final int FLAG_DATUMART_ALLE = -127;
    private static final int FLAG_TERMINE = -130;
    private static final int FLAG_FRISTEN = -131;
    private static final int FLAG_WV = -132;
    private static final int FLAG_STATUS_ALLE = -134;
    private static final int FLAG_STATUS_ERLEDIGT = -135;
    private static final int FLAG_STATUS_NICHT_ERLEDIGT = -136;
    
    private final EingabeControl m_eingabeControl = new EingabeControl();
    ComboControl m_sucheCombo = new ComboControl(fm_SucheCombo);
    ComboControl m_typCombo = new ComboControl(fm_TypCombo);
    ComboControl m_statusCombo = new ComboControl(fm_StatusCombo);
    ComboControl m_referatCombo = new ComboControl(fm_ReferatCombo);
    ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
    TextEditControl m_textsucheEdit = new TextEditControl(fm_TextsucheEdit);

    ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
    ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);
    ButtonControl m_schliessenButton = new ButtonControl(fm_SchliessenButton);
    ButtonControl m_zurAkteButton = new ButtonControl(fm_ZurAkteButton);
    ButtonControl m_terminBearbeitenButton = new ButtonControl(fm_TerminBearbeitenButton);
    ZeitraumControl m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);
    XDatumControl m_vondatumControl = new XDatumControl(fm_VonDatumCombo);
    XDatumControl m_bisdatumControl = new XDatumControl(fm_BisDatumCombo);
    
    private final XLazyTableModel<DatumDTO> m_datumView = new XLazyTableModel<>(fm_ErgebnisView);

    private final SwingHilfe m_hilfe = new SwingHilfe();
    
    /**
     * Re-entrancy guard: while true, OnFiltern returns at once, so combo refills in OnSucheChanged
     * cannot start queries against half-built combos.
     */
    private boolean m_no_signal = false;
    
    /**
     * Type lists are read once when the page is built; OnSucheChanged refills the type combo from
     * these cached lists.
     */
    List<String> m_fristenart_list = KanzleiDaten.GetFristVorlagenStringList();
    List<String> m_terminart_list = KanzleiDaten.GetTerminVorlagenStringList();
    List<String> m_wvart_list = KanzleiDaten.GetWvVorlagenStringList();

    /**
     * Builds the confirmation asked before a large print; for typ "Fristen" and anzahl 150 the
     * title is "Fristen Drucken" and the text names 150 Fristen, and OnDrucken continues only when
     * the dialog returns Ergebnis.Button1.
     */
    protected static MessageInfo me_anzahl_fragen(String typ, int anzahl) {
        
        String titel = String.format("%s Drucken", typ);
        String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Fenster %s %s. Möchten Sie die %s dennoch drucken?", anzahl, typ, typ);
        
        return new MessageInfo(titel, hinweis, "Drucken", "Abbruch", Modus.Frage, "Die Inhalte werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen");
    }

    /**
     * Registers the input widgets, then connects the period button and sets up the combos, the
     * table columns and the initial date range; the type and status combos are filled later by
     * OnSucheChanged.
     */
    public DatumSearchPage() {

        m_eingabeControl.AddWidget(fm_ErgebnisView);
        m_eingabeControl.AddWidget(fm_SucheCombo);
        m_eingabeControl.AddWidget(fm_TypCombo);
        m_eingabeControl.AddWidget(fm_StatusCombo);
        m_eingabeControl.AddWidget(fm_ReferatCombo);
        m_eingabeControl.AddWidget(fm_BearbeiterCombo);
        m_eingabeControl.AddWidget(fm_TextsucheEdit);
        
        m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
        
        InitCombo();
        InitView();
        InitZeitraum();

        m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Termin_Fristen.suchen"), m_hilfeButton);
    }
    
    /**
     * The change listeners are connected before the initial dates are set; the default window runs
     * from 14 days before today to 14 days after, so with today as the 20th of a 30-day month it
     * covers the 6th through the 4th of the next month.
     */
    private void InitZeitraum() {
        
        m_vondatumControl.ConnectDatumChanged(this, "OnFiltern()");
        m_vondatumControl.SetDate(MyCalendar.currentDate().AddDays(-14).GetDate());

        m_bisdatumControl.ConnectDatumChanged(this, "OnFiltern()");
        m_bisdatumControl.SetDate(MyCalendar.currentDate().AddDays(14).GetDate());
    }
    
    /**
     * Defines the table columns, each with a lambda that turns a DatumDTO into its cell value; the
     * print output reuses this column list through GetSpalteInfoList.
     */
    private void InitView() {
        
        m_datumView.AddSpalte(new SpalteInfo("", 5634, 0, 42, 42)).SetValue((dto) -> dto.m_icon).SetKeineLeseberechtigung(new ZenlatroIcon("Schloss.svg"));
        m_datumView.AddSpalte(new SpalteInfo("Datum", 1601, 13, false)).SetValue((dto) -> TerminDTOHelper.GetDatumText(dto));
        m_datumView.AddSpalte(new SpalteInfo("Zeit", 1615, 7, false)).SetValue((dto) -> TerminDTOHelper.GetZeitText(dto));
        m_datumView.AddSpalte(new SpalteInfo("Typ", 1610, 15, false)).SetValue((dto) -> TerminDTOHelper.GetTerminArt(dto));
        m_datumView.AddSpalte(new SpalteInfo("Zuordnung", 5619, 20, false)).SetValue((dto) -> TerminDTOHelper.GetAkteOrPerson(dto));
        m_datumView.AddSpalte(new SpalteInfo("Bemerkung", 1604, 20, true)).SetValue(dto -> TerminDTOHelper.GetBemerkung(dto));
        m_datumView.AddSpalte(new SpalteInfo("Notiert von", 1617, 7, false)).SetValue((dto) -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid));
        m_datumView.AddSpalte(new SpalteInfo("Bearbeiter", 1616, 15, false)).SetValue((dto) -> KanzleiDaten.GetBearbeiterName(dto.m_user_uid));
        m_datumView.AddSpalte(new SpalteInfo("Status", 5631, 10, false)).SetValue((dto) -> TerminDTOHelper.GetStatus(dto));
        
        m_datumView.SetItemHeight(40);
        m_datumView.SetDragDrop(true, false);
        // Double-click sends the same local message 12628 as OnDatumBearbeiten, so both paths open
        // the entry the same way.
        m_datumView.SetDoubleClickAction((info) -> info.SetLocalMessage(12628));
        m_datumView.SetIconFlag(0, 15709);
        m_datumView.ConnectRightButton(this, "OnDatumMenu()", JComponent.class);
        m_datumView.ConnectSelectionChanged(this, "OnDatumSelected()");
    }
    
    /**
     * Each "Alle" flag is appended before the real entries so that it heads its combo; the combos
     * are connected only after filling.
     */
    public void InitCombo() {

        m_sucheCombo.AppendFlag(FLAG_TERMINE, "Termine");
        m_sucheCombo.AppendFlag(FLAG_FRISTEN, "Fristen");
        m_sucheCombo.AppendFlag(FLAG_WV, "Wiedervorlagen");
        
        m_bearbeiterCombo.AppendFlag(FLAG_BEARBEITER_ALLE, "Alle Mitarbeiter");
        KanzleiDaten.FillAlleBearbeiter(m_bearbeiterCombo);
        
        m_referatCombo.AppendFlag(FLAG_REFERATE_ALLE, "Alle Referate");
        KanzleiDaten.FillAktenReferate(m_referatCombo);
        
        // Changing the search kind goes through OnSucheChanged, which rebuilds the dependent
        // combos before filtering, while every other control filters directly.
        m_sucheCombo.ConnectActivated(this, "OnSucheChanged()");
        m_typCombo.ConnectActivated(this, "OnFiltern()");
        m_statusCombo.ConnectActivated(this, "OnFiltern()");
        m_bearbeiterCombo.ConnectActivated(this, "OnFiltern()");
        m_referatCombo.ConnectActivated(this, "OnFiltern()");
        m_textsucheEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
        
        m_druckenButton.ConnectClicked(this, "OnDrucken()");
        
        m_terminBearbeitenButton.ConnectClicked(this, "OnDatumBearbeiten()");
        m_zurAkteButton.ConnectClicked(this,"OnZurAkte()");
    }
    
    /**
     * Clears and refills the type and status combos for the selected kind, sets a matching
     * empty-table text, then runs exactly one query at the end with the guard released.
     */
    public void OnSucheChanged() {
            
        m_no_signal = true;
        
        m_typCombo.Clear();
        m_statusCombo.Clear();
        
        m_typCombo.AppendFlag(FLAG_DATUMART_ALLE, "Alle ...");
        m_statusCombo.AppendFlag(FLAG_STATUS_ALLE, "Alle ...");
        
        // Fristen get numeric status flags 1 to 4, which GetDatumQueryInfo passes on as an int,
        // while the other kinds get only the done or not-done flags, which it maps to a boolean.
        if (m_sucheCombo.GetCurrentFlag() == FLAG_FRISTEN) {
            m_typCombo.AppendStringList(m_fristenart_list);
            m_statusCombo.AppendFlag(1L, "Notiert");
            m_statusCombo.AppendFlag(2L, "Bestätigt");
            m_statusCombo.AppendFlag(3L, "Abvermerk");
            m_statusCombo.AppendFlag(4L, "Erledigt");
            
            m_datumView.SetLeerText("Keine passenden Fristen gefunden");
            
        } else if (m_sucheCombo.GetCurrentFlag() == FLAG_TERMINE) {
            m_typCombo.AppendStringList(m_terminart_list);
            m_statusCombo.AppendFlag(FLAG_STATUS_ERLEDIGT, "Erledigt");
            m_statusCombo.AppendFlag(FLAG_STATUS_NICHT_ERLEDIGT, "Nicht erledigt");
            
            m_datumView.SetLeerText("Keine passenden Termine gefunden");
        }
        else {
            m_typCombo.AppendStringList(m_wvart_list);
            m_statusCombo.AppendFlag(FLAG_STATUS_ERLEDIGT, "Erledigt");
            m_statusCombo.AppendFlag(FLAG_STATUS_NICHT_ERLEDIGT, "Nicht erledigt");

            m_datumView.SetLeerText("Keine passenden Wiedervorlagen gefunden");
        }
        m_no_signal = false;
        
        OnFiltern();
    }
    
    /**
     * Enables the edit button for any selected row; the open button is enabled only when the row's
     * linked object exists and is stored, and its label names that object.
     */
    public void OnDatumSelected() {

        IObjectInfo datuminfo = m_datumView.GetSelectedObjectInfo();
        
        if (datuminfo != null) {
            
            m_terminBearbeitenButton.SetEnabled(true);
            
            IObjectInfo browseinfo = datuminfo.GetDatenObject(1908);
            
            if (browseinfo != null && browseinfo.IsStored()) {

                String browse_öffnen = String.format("%s öffnen", browseinfo.GetItemText(5626));
                
                m_zurAkteButton.SetEnabled(true);
                m_zurAkteButton.SetText(browse_öffnen);

            } else {
                m_zurAkteButton.SetEnabled(false);
                m_zurAkteButton.SetText("- - -");
            }

        } else {

            // With no selection both buttons are disabled, and the open button keeps whatever text
            // it showed last.
            m_terminBearbeitenButton.SetEnabled(false);
            m_zurAkteButton.SetEnabled(false);
        }
    }

    /**
     * The query info is built on the calling thread from the current control state; only the query
     * itself runs in the thread pool, and its callback replaces the table's lazy object list.
     */
    public void OnFiltern() {

        if (m_no_signal) {
            return;
        }
        
        m_no_signal = true;
        
        final DatumQueryInfo datum_query_info = GetDatumQueryInfo();
        
        XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, datum_query_info, (list) -> m_datumView.SetLazyObjects(list));
        ZenlatroThreadPoolHelper.AddTask(query_thread);
        
        m_no_signal = false;
    }

    /**
     * Erzeugt aus den aktuellen Komponenten eine Filtereinstellung
     * 
     * @return Filtereinstellung
     */
    private DatumQueryInfo GetDatumQueryInfo() {
        // Collects every active filter; controls still on their "Alle" entry add no criterion, so
        // they leave the query unrestricted on that field.
        DatumQueryInfo datum_query_info = new DatumQueryInfo();

        // Extends the dates to the start and end of their days so both boundary days are fully
        // included, e.g. from the 6th at day start to the 4th at day end.
        Date von_datum = m_vondatumControl.GetMyDate().TagAnfang().GetDate();
        Date bis_datum = m_bisdatumControl.GetMyDate().TagEnde().GetDate();
        
        datum_query_info.SetVonDate(von_datum);
        datum_query_info.SetBisDate(bis_datum);
        
        // Only Termine searches also include entries where the user is a participant.
        if (m_sucheCombo.GetCurrentFlag() == FLAG_TERMINE) {
            datum_query_info.SetTermin();
            datum_query_info.SetAuchTeilnehmer(true);
        } else if (m_sucheCombo.GetCurrentFlag() == FLAG_FRISTEN) {
            datum_query_info.SetFrist();
        } else {
            datum_query_info.SetWV();
        }

        // The type filter matches by the combo's display text, not by a flag.
        if (m_typCombo.GetCurrentFlag() != FLAG_DATUMART_ALLE) {
            datum_query_info.SetDatumArt(m_typCombo.GetCurrentItemText());
        }

        if (m_statusCombo.GetCurrentFlag() != FLAG_STATUS_ALLE) {
            if (m_sucheCombo.GetCurrentFlag() == FLAG_FRISTEN) {
                datum_query_info.SetStatus((int) m_statusCombo.GetCurrentFlag());
            } else {
                // The boolean is true only for the Erledigt flag, so choosing Nicht erledigt
                // queries for false.
                datum_query_info.SetErledigtStatus(m_statusCombo.GetCurrentFlag() == FLAG_STATUS_ERLEDIGT);
            }
        }
        
        if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_BEARBEITER_ALLE) {
            // The staff filter takes the UID from the object behind the selected combo entry, not
            // from its text.
            ZenlatroUID uid = m_bearbeiterCombo.GetCurrentObject().GetDatenZenlatroUID(1905);
            datum_query_info.SetBearbeiterUid(uid);
        }

        if (m_referatCombo.GetCurrentFlag() != FLAG_REFERATE_ALLE) {
            String referat = m_referatCombo.GetCurrentItemText();
            datum_query_info.SetReferat(referat);
        }

        // Text is trimmed, so input of only spaces sets no content filter.
        if (!m_textsucheEdit.GetText().trim().isEmpty()) {
            String inhalt = m_textsucheEdit.GetText().trim();
            datum_query_info.SetInhaltListe(inhalt);
        }
        
        return datum_query_info;
    }

    /**
     * Prints the rows currently in the table with a header of the active filters; the title and
     * count text depend on the search kind, and more than 100 rows require confirmation first.
     */
    @Override
    public void OnDrucken() {

        int anzahl = m_datumView.GetSize();
        HtmlHelper htmlhelper = new HtmlHelper();
        
        String stand = "";
        String titel = "";
        String typ = "";
        
        if (m_sucheCombo.GetCurrentFlag() == FLAG_FRISTEN) {
            stand = String.format("%s Fristen, Zeitpunkt: %s Uhr", anzahl, MyCalendar.currentDateTime().GetDatumZeit());
            titel = HtmlHelper.GetTitel("Übersicht über Fristen", stand);
            typ = "Fristen";
        } else if (m_sucheCombo.GetCurrentFlag() == FLAG_TERMINE) {
            stand = String.format("%s Termine, Zeitpunkt: %s Uhr", anzahl, MyCalendar.currentDateTime().GetDatumZeit());
            titel = HtmlHelper.GetTitel("Übersicht über Termine", stand);
            typ = "Termine";
        } else {
            stand = String.format("%s Wiedervorlagen, Zeitpunkt: %s Uhr", anzahl, MyCalendar.currentDateTime().GetDatumZeit());
            titel = HtmlHelper.GetTitel("Übersicht über Wiedervorlagen", stand);
            typ = "Wiedervorlagen";
        }

        // The threshold is strict: 100 rows print at once, 101 rows ask first, and any answer
        // other than Button1 cancels.
        if (anzahl > 100) {

            if (SwingMessageDialog.Do(me_anzahl_fragen(typ, anzahl)) != Ergebnis.Button1) {
                return;
            }
        }
        
        // Copies into effectively final locals so the anonymous runnable below can capture them.
        var print_titel = titel;
        
        // Filter header entries for the printout; each empty PrintInfo() separates one group of
        // entries from the next.
        List<PrintInfo> printInfoListe = new LinkedList<>();

        printInfoListe.add(new PrintInfo("Typ", m_typCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("von Datum", m_vondatumControl.GetMyDate().GetDatum()));
        printInfoListe.add(new PrintInfo("Status", m_statusCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("bis Datum", m_bisdatumControl.GetMyDate().GetDatum()));
        printInfoListe.add(new PrintInfo());
        
        String inhalt = m_textsucheEdit.GetText().trim();
        
        printInfoListe.add(new PrintInfo("Bearbeiter", m_bearbeiterCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("Suchbegriffe", inhalt));
        printInfoListe.add(new PrintInfo("Referat", m_referatCombo.GetCurrentItemText()));

        printInfoListe.add(new PrintInfo());

        htmlhelper.SetAlternateOn(true);
        htmlhelper.SetSpalteInfoList(m_datumView.GetSpalteInfoList());
        htmlhelper.SetNumerieren(true);

        var info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);
        var datumview = m_datumView;
        
        // Runs outside the UI flow: takes the UIDs of the table's objects, turns them into object
        // infos, generates the numbered, alternating HTML table and the CSV, and emits both as one
        // PrintResult.
        ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable() {

            @Override
            public void RunThreadSafe() {

                htmlhelper.SetAlternateOn(true);

                List<ZenlatroUID> dto_list = datumview.GetObjectList();
                List<IObjectInfo> info_list = ObjectInfoHelper.ConvertFromUIDList(dto_list);

                // Registers a text prefetch for the view's text flags on all listed objects before
                // the table and CSV are generated from them.
                new PrefetchHelper().AddTextPrefetch(info_list, datumview.GetTextFlagArray());

                htmlhelper.SetObjectSet(info_list, this);

                htmlhelper.SetNumerieren(true);

                // The printed document is the title, then the filter header, a line break and the
                // result table.
                String print_text = print_titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
                String csv_text = htmlhelper.GetCSV();

                EmitFinished(new PrintResult(print_text, csv_text));
            }
            
        };
        
        // The export title is set before Print so the dialog started here uses it.
        PrintDialog.SetExportTitel("Suche Kalender");
        PrintDialog.Print(runner, PreviewMode.Suchen);
    }

    /**
     * Sends message 12630 to the selected row's own object info; with nothing selected nothing
     * happens.
     */
    public void OnZurAkte() {
        IObjectInfo docinfo = m_datumView.GetSelectedObjectInfo();
        if (docinfo != null) {
            docinfo.SetLocalMessage(12630);
        }
    }

    public void OnDatumBearbeiten() {
        IObjectInfo datuminfo = m_datumView.GetSelectedObjectInfo();
        if (datuminfo != null) {
            if (datuminfo.SetLocalMessage(12628)) {
            }
        }
    }

    /**
     * Builds the context menu on each right-click; edit and open entries appear only for a
     * selected row, the open entry under the same stored-link condition as the button, while the
     * column-layout entry is always present.
     */
    public void OnDatumMenu(JComponent object) {

        IObjectInfo datuminfo = m_datumView.GetSelectedObjectInfo();
        PopmenuControl popmenu = new PopmenuControl();

        if (datuminfo != null) {

            String datum_bearbeiten = String.format("%s bearbeiten", datuminfo.GetItemText(5626));
            popmenu.AddMenuItem(datum_bearbeiten, this, "OnDatumBearbeiten()");

            IObjectInfo browseinfo = datuminfo.GetDatenObject(1908);

            if (browseinfo != null && browseinfo.IsStored()) {
                String browse_öffnen = String.format("%s öffnen", browseinfo.GetItemText(5626));
                popmenu.AddMenuItem(browse_öffnen, this, "OnZurAkte()");
            }

            popmenu.AddSeparator();
        }

        popmenu.AddMenuItem("Darstellung", m_datumView, "SlotOnColumnDialog");

        popmenu.ShowPopup(m_datumView.GetComponent());
    }

    /**
     * Copies both period bounds into the date controls and then filters once explicitly.
     */
    public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum) {
        
        m_vondatumControl.SetDate(zeitraum.get_von());
        m_bisdatumControl.SetDate(zeitraum.get_bis());
        
        OnFiltern();
    }

    /**
     * The host decides what closing means; this page only forwards the close button's click.
     */
    @Override
    public void ConnectClose(Object receiver, String slot) {
        m_schliessenButton.ConnectClicked(receiver, slot);
    }

    @Override
    public void OnInitAnwender() {
        // nichts spontanes
    }

    @Override
    public void OnExitAnwender() {
        // nichts spontanes           
    }

    /**
     * Rebuilds the kind-dependent combos and reruns the query on every activation, then restores
     * the table's glass pane and saved column settings.
     */
    @Override
    public void OnAktivatePage() {
        OnSucheChanged();
        m_datumView.CheckGlasPane();
        m_datumView.LoadSpalteInfoParam(this);
    }

    /**
     * Saves column settings on leaving so the next activation can restore them.
     */
    @Override
    public void OnDeaktivatePage() {
        m_datumView.RemoveGlassPane();
        m_datumView.SaveSpalteInfoParam(this);
    }

    /**
     * The close button serves as the page's default button.
     */
    @Override
    public JButton GetDefaultButton() {
        return (JButton) m_schliessenButton.GetComponent();
    }

    /**
     * Releases the help button's action binding set up in the constructor.
     */
    @Override 
    public void FreeAll() {
        m_hilfeButton.RemoveAction();
    }
}
