/*
 * Runs a search over tasks and shows the matches in a lazily filled table. Combo boxes, a date
 * range with quick period presets and two text fields all feed OnFiltern. OnFiltern reads the
 * current widget state into a query info object and queues a background query, whose result list
 * replaces the table rows. The time-point combo picks which date pair is filtered and the sort
 * order; while "Ausführung (erfolgt)" is selected it also pins and locks the executed combo,
 * restoring the remembered choice afterwards. Activating the page refreshes the table, loads the
 * column settings and subscribes to change notices for the task class; deactivating saves the
 * settings and unsubscribes.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.AufgabeQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOHelper;

public class AufgabenSearchPage extends Ui_AufgabenSearchPage implements ISubPage, ICallbackListener
{
    private static final long serialVersionUID = 1L;

    //Combo-Flags
    private static final int FLAG_ALLE_BEARBEITER = -125;
    private static final int FLAG_ALLE_REFERATE = -126;
    /**
     * The negative flags mark the fixed entries that are appended ahead of real data in each
     * combo. FLAG_AUFGABEN_ALLE is shared by the executed and the hinfällig combos, and choosing
     * it leaves that criterion unset in the query.
     */
    private static final int FLAG_AUFGABEN_ALLE = -130;
    private static final int FLAG_AUFGABEN_AUSGEFÜHRT = -131;
    private static final int FLAG_AUFGABEN_NICHT_AUSGEFÜHRT = -132;
    private static final int FLAG_AUFGABEN_ERLEDIGT = -133;
    private static final int FLAG_AUFGABEN_NICHT_ERLEDIGT = -134;
    /**
     * The three time-point flags choose the date pair passed to the query, the sort order and the
     * header text set in OnZeitpunktChanged.
     */
    private static final int FLAG_ZEITPUNKT_VERFÜGUNG = -135;
    private static final int FLAG_ZEITPUNKT_GEPLANTE_AUSFÜHRUNG = -136;
    private static final int FLAG_ZEITPUNKT_TATSÄCHLICHE_AUSFÜHRUNG = -137;

    //GUI-Controls
    String m_titel_text = "Aufgaben suchen.";
    
    /**
     * Collects the filter widgets and the result table in the constructor.
     */
    private final EingabeControl m_eingabeControl = new EingabeControl();

    ComboControl m_zeitpunktCombo = new ComboControl(fm_ZeitpunktCombo);
    ComboControl m_ausgeführtCombo = new ComboControl(fm_AusgefuehrtCombo);
    ComboControl m_verfügtVonCombo = new ComboControl(fm_VerfuegtVonCombo);

    ComboControl m_referatCombo = new ComboControl(fm_ReferatCombo);


    XDatumControl m_vonDatumCombo = new XDatumControl(fm_VonDatumCombo);
    XDatumControl m_bisDatumCombo = new XDatumControl(fm_BisDatumCombo);
    /**
     * Period presets chosen here are written into the von/bis date controls by OnZeitraumChanged,
     * which then filters.
     */
    ZeitraumControl m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);
    
    ComboControl m_erledigtCombo = new ComboControl(fm_ErledigtCombo);
    ComboControl m_verfügtAnCombo = new ComboControl(fm_VerfuegtAnCombo);
    TextEditControl m_inhaltEdit = new TextEditControl(fm_InhaltEdit);
    TextEditControl m_beschreibungEdit = new TextEditControl(fm_BeschreibungEdit);

    /**
     * Receives query results through SetLazyObjects; the print path later reads its object list
     * back as task UIDs.
     */
    XLazyTableModel<AufgabeDTO> m_aufgabeView = new XLazyTableModel(fm_ErgebnisView);

    ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);

    ButtonControl m_aufgabeBearbeitenButton = new ButtonControl(fm_AufgabeBearbeitenButton);
    ButtonControl m_aufgabeAkteButton = new ButtonControl(fm_AufgabeAkteButton);

    ButtonControl m_schliessenButton = new ButtonControl(fm_SchliessenButton);
    ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
    private final SwingHilfe m_hilfe = new SwingHilfe();

    private final boolean m_no_signal = false;

    protected long m_aktuellesRechnungzeichenJahr = KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));
    /// <summary>
    /// bei tatsächlicher Ausführung wird der Ausgeführt-Status fest auf "Ausgeführt" gesetzt;
    /// wir merken uns daher den zuletzt gewählten Status und setzen diesen wieder,
    /// sobald ein anderer Zeitpunkt gewählt wird
    /// </summary>
    private int m_old_ausgeführt_status = FLAG_AUFGABEN_ALLE;

    /// <summary>
    /// me_anzahl_fragen: mit der Anzahl sicherheitshalber nachfragen, wenn mehr als 100 Aufgaben gedruckt werden sollen
    /// </summary>
    protected static MessageInfo me_anzahl_fragen(int anzahl)
    {
        // For 250 rows the dialog text reads "... enthält das Fenster 250 Aufgaben ..."; OnDrucken
        // only asks when the count exceeds 100.
        String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Fenster %s Aufgaben. Möchten Sie die Aufgaben dennoch drucken?", anzahl);

        return new MessageInfo("Aufgaben Drucken", hinweis, "Drucken", "Abbruch", Modus.Frage,
                               "Die Aufgaben werden gedruckt, das kann eine Weile dauern.",
                               "Der Vorgang wird abgebrochen.");
    }

    /**
     * Setup order matters: InitCombo fills the combos and connects every filter signal, InitView
     * defines the columns, and only then is the first query started.
     */
    public AufgabenSearchPage()
    {
        //
        //eingabe control, um valid zu überprüfen
        //
        m_eingabeControl.AddWidget(m_aufgabeView.GetComponent());
        m_eingabeControl.AddWidget(m_zeitpunktCombo.GetComponent());
        m_eingabeControl.AddWidget(m_vonDatumCombo.GetComponent());
        m_eingabeControl.AddWidget(m_bisDatumCombo.GetComponent());
        m_eingabeControl.AddWidget(m_ausgeführtCombo.GetComponent());
        m_eingabeControl.AddWidget(m_erledigtCombo.GetComponent());
        m_eingabeControl.AddWidget(m_verfügtAnCombo.GetComponent());
        m_eingabeControl.AddWidget(m_verfügtVonCombo.GetComponent());
        m_eingabeControl.AddWidget(m_referatCombo.GetComponent());
        m_eingabeControl.AddWidget(m_inhaltEdit.GetComponent());
        //nicht mit im Spiel sind Zeitraum und m_beschreibungEdit

        InitCombo();
        InitView();

        m_zeitpunktCombo.SetFocus();

        // Calling the handler directly applies the header text and executed-combo state for the
        // initially selected time point, and starts the first search through its closing OnFiltern
        // call.
        OnZeitpunktChanged();

        m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Aufgaben.suchen"), m_hilfeButton);
    }

    /// <summary>
    /// Aufgabenlist initialisieren
    /// </summary>
    private void InitView()
    {
        // Index 0 is also the column whose header OnZeitpunktChanged retitles for each time point.
        // Rows use the DTO's icon, and SetKeineLeseberechtigung supplies the lock icon.
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42)).SetValue(dto -> dto.m_icon).SetKeineLeseberechtigung(new ZenlatroIcon("Schloss.svg"));
        // "Verfügt am" and "Ausgeführt am" start hidden; the "Darstellung" entry of the context
        // menu opens the column dialog where they can be shown.
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfügt am", 5622, 15).Hide()).SetValue(dto -> AufgabeDTOHelper.GetAngelegtAm(dto));
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ausführen am", 9308, 15)).SetValue(dto -> AufgabeDTOHelper.GetAusführenAm(dto));
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ausgeführt am", 9310, 15).Hide()).SetValue(dto -> AufgabeDTOHelper.GetAusgeführtAm(dto));
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Beschreibung", 9300, 15)).SetValue(dto -> AufgabeDTOHelper.GetKurzbemerkung(dto));
        // Creator and assignee are stored as UIDs on the DTO and resolved to names through
        // KanzleiDaten each time the cell value is produced.
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfügt von", 5623, 15)).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid));
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfügt an", 9303, 15)).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_bestimmtFuer));
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zuordnung", 5614, 20)).SetValue(dto -> AufgabeDTOHelper.GetAkteOderPerson(dto));
        m_aufgabeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 10)).SetValue(dto -> AufgabeDTOHelper.GetStatus(dto));
        m_aufgabeView.SetItemHeight(40);
        m_aufgabeView.SetDragDrop(true, false);
        // Double-click sends the same local message as OnAufgabeOeffnen, but without setting a
        // temporary dialog parent first.
        m_aufgabeView.SetDoubleClickAction((given_obj) -> given_obj.SetLocalMessage(12628));
        m_aufgabeView.SetIconFlag(0, 15709);

        m_aufgabeView.SetLeerText("Keine passenden Aufgaben gefunden");
        m_aufgabeView.AddSelectOnButton(m_aufgabeBearbeitenButton.GetComponent());
        m_aufgabeView.AddSelectOnButton(m_aufgabeAkteButton.GetComponent());

        // A right click calls OnAufgabeMenu with the clicked component; the context menu is built
        // fresh each time.
        m_aufgabeView.ConnectRightButton(this, "OnAufgabeMenu()", JComponent.class);
    }

    /// <summary>
    /// ComboBox-Defaultzuordnungen
    /// </summary>
    public void InitCombo()
    {
        //Zeitpunkt
        m_zeitpunktCombo.AppendFlag(FLAG_ZEITPUNKT_VERFÜGUNG, "Verfügungsdatum");
        m_zeitpunktCombo.AppendFlag(FLAG_ZEITPUNKT_GEPLANTE_AUSFÜHRUNG, "Ausführung (geplant)");
        m_zeitpunktCombo.AppendFlag(FLAG_ZEITPUNKT_TATSÄCHLICHE_AUSFÜHRUNG, "Ausführung (erfolgt)");

        //Zeitspektrum
        m_vonDatumCombo.ConnectDatumChanged(this, "OnFiltern()");
        m_bisDatumCombo.ConnectDatumChanged(this, "OnFiltern()");
        // The default range spans 14 days back to 14 days ahead, a 28-day window around today. The
        // date-changed connections are made before these defaults are set.
        m_vonDatumCombo.SetDate(MyCalendar.currentDate().AddDays(-14).GetDate());
        m_bisDatumCombo.SetDate(MyCalendar.currentDate().AddDays(14).GetDate());

        //Schnelleinstellung Zeitraum
        m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);

        //Bearbeiter
        m_verfügtVonCombo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle Mitarbeiter");
        // The "all" flag is appended before the staff entries, so it comes first.
        // GetAufgabeQueryInfo later reads a UID from the object of whichever staff entry is
        // selected.
        KanzleiDaten.FillAlleBearbeiter(m_verfügtVonCombo);

        m_verfügtAnCombo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle Mitarbeiter");
        KanzleiDaten.FillAlleBearbeiter(m_verfügtAnCombo);

        //Status Ausgeführt
        m_ausgeführtCombo.AppendFlag(FLAG_AUFGABEN_ALLE, "Alle ...");
        m_ausgeführtCombo.AppendFlag(FLAG_AUFGABEN_AUSGEFÜHRT, "Ausgeführt");
        m_ausgeführtCombo.AppendFlag(FLAG_AUFGABEN_NICHT_AUSGEFÜHRT, "Nicht ausgeführt");
        //Status Erledigt
        m_erledigtCombo.AppendFlag(FLAG_AUFGABEN_ALLE, "Alle ...");
        // The erledigt combo is labelled "Hinfällig", and its true/false choice is passed to
        // SetErledigtSuche.
        m_erledigtCombo.AppendFlag(FLAG_AUFGABEN_ERLEDIGT, "Hinfällig");
        m_erledigtCombo.AppendFlag(FLAG_AUFGABEN_NICHT_ERLEDIGT, "Nicht hinfällig");

        //Referate der Akten
        m_referatCombo.AppendFlag(FLAG_ALLE_REFERATE, "Alle Referate");
        // Referate are matched by their displayed item text, not by a flag or object.
        KanzleiDaten.FillAktenReferate(m_referatCombo);

        //Signale und Slots
        m_zeitpunktCombo.ConnectActivated(this, "OnZeitpunktChanged()");
        // The executed combo goes through its own handler so that the user's choice is remembered
        // before filtering.
        m_ausgeführtCombo.ConnectActivated(this, "OnAusgefuehrtStatusChanged()");
        m_erledigtCombo.ConnectActivated(this, "OnFiltern()");
        m_verfügtVonCombo.ConnectActivated(this, "OnFiltern()");
        m_verfügtAnCombo.ConnectActivated(this, "OnFiltern()");
        m_referatCombo.ConnectActivated(this, "OnFiltern()");
        // Both text fields filter while typing, each with its own pair of timing values.
        m_beschreibungEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
        m_inhaltEdit.ConnectTextEdited(this, "OnFiltern()", 600, 800);

        m_druckenButton.ConnectClicked(this, "OnDrucken()");

        m_aufgabeAkteButton.ConnectClicked(this, "OnZurAkte()");
        m_aufgabeBearbeitenButton.ConnectClicked(this, "OnAufgabeOeffnen()");
    }

    /// <summary>
    /// Aufgrund des Zeitpunkts den Spaltentext ändern
    /// UND bei "tatsächliche Ausführung" den Ausgeführt-Status fest auf "Ausgeführt" setzen und deaktivieren
    /// </summary>
    public void OnZeitpunktChanged()
    {
        // The second argument of SetSpalteTextFlag reuses the numbers given in InitView to the
        // "Ausführen am" and "Ausgeführt am" columns for the planned and actual time points.
        if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_VERFÜGUNG)
        {
            m_aufgabeView.SetSpalteText(0, "Verfügung");
            m_aufgabeView.SetSpalteTextFlag(0, 5612);
        }
        else if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_GEPLANTE_AUSFÜHRUNG)
        {
            m_aufgabeView.SetSpalteText(0, "Geplant");
            m_aufgabeView.SetSpalteTextFlag(0, 9308);
        }
        else if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_TATSÄCHLICHE_AUSFÜHRUNG)
        {
            m_aufgabeView.SetSpalteText(0, "Ausgeführt");
            m_aufgabeView.SetSpalteTextFlag(0, 9310);
        }

        // m_old_ausgeführt_status is written only in OnAusgefuehrtStatusChanged, so pinning the
        // combo here does not overwrite the remembered choice.
        if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_TATSÄCHLICHE_AUSFÜHRUNG)
        {
            m_ausgeführtCombo.SetEnabled(false);
            if (m_ausgeführtCombo.GetCurrentFlag() != FLAG_AUFGABEN_AUSGEFÜHRT)
                m_ausgeführtCombo.SetCurrentFlag(FLAG_AUFGABEN_AUSGEFÜHRT);
        }
        else
        {
            m_ausgeführtCombo.SetEnabled(true);
            // Restores the last choice stored by OnAusgefuehrtStatusChanged, or "Alle ..." if none
            // was made.
            m_ausgeführtCombo.SetCurrentFlag(m_old_ausgeführt_status);
        }

        // The new time point changes both the date columns queried and the sort order, so the
        // search is run again.
        OnFiltern();
    }

    public void OnAusgefuehrtStatusChanged()
    {
        // Stores the selection so that OnZeitpunktChanged can put it back after leaving the
        // "Ausführung (erfolgt)" time point.
        m_old_ausgeführt_status = (int) m_ausgeführtCombo.GetCurrentFlag();
        OnFiltern();
    }

    public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum)
    {
        // Both dates are set before a single OnFiltern call applies the whole period.
        m_vonDatumCombo.SetDate(zeitraum.get_von());
        m_bisDatumCombo.SetDate(zeitraum.get_bis());

        OnFiltern();
    }

    /// <summary>
    /// den Filterthread abstoßen
    /// </summary>
    public void OnFiltern()
    {
        if (m_no_signal)
            return;

        // The query info is assembled here from the widget state before the task is queued, so the
        // background task works only on this object and never reads the widgets.
        AufgabeQueryInfo aufgabe_query_info = GetAufgabeQueryInfo();

        // Each filter change queues a new task; its callback hands the resulting list to the table
        // model.
        XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, aufgabe_query_info, (list) -> m_aufgabeView.SetLazyObjects(list));
        ZenlatroThreadPoolHelper.AddTask(query_thread);
    }

    /// <summary>
    /// QueryInfo anhand der Eingaben zusammenfügen
    /// </summary>
    private AufgabeQueryInfo GetAufgabeQueryInfo()
    {
        // Each criterion is set only when a real restriction is chosen; "all" entries and blank
        // text fields leave the matching setter uncalled.
        AufgabeQueryInfo aufgabe_query_info = new AufgabeQueryInfo();

        Date von_datum = m_vonDatumCombo.GetDate();
        Date bis_datum = m_bisDatumCombo.GetDate();

        // The von/bis dates go to exactly one date pair, chosen by the time point; if no known
        // flag is selected, no date restriction is set.
        if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_VERFÜGUNG)
        {
            aufgabe_query_info.SetErstelltVonDatum(von_datum);
            aufgabe_query_info.SetErstelltBisDatum(bis_datum);
        }
        else if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_GEPLANTE_AUSFÜHRUNG)
        {
            aufgabe_query_info.SetAusführenGeplantVonDatum(von_datum);
            aufgabe_query_info.SetAusführenGeplantBisDatum(bis_datum);
        }
        else if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_TATSÄCHLICHE_AUSFÜHRUNG)
        {
            aufgabe_query_info.SetAusführenErfolgtVonDatum(von_datum);
            aufgabe_query_info.SetAusführenErfolgtBisDatum(bis_datum);
        }

        // "Alle ..." matches neither branch, so the executed state stays unrestricted; the same
        // holds for the hinfällig combo below.
        if (m_ausgeführtCombo.GetCurrentFlag() == FLAG_AUFGABEN_AUSGEFÜHRT)
        {
            aufgabe_query_info.SetAusgeführtSuche(true);
        }
        else if (m_ausgeführtCombo.GetCurrentFlag() == FLAG_AUFGABEN_NICHT_AUSGEFÜHRT)
        {
            aufgabe_query_info.SetAusgeführtSuche(false);
        }

        if (m_erledigtCombo.GetCurrentFlag() == FLAG_AUFGABEN_ERLEDIGT)
        {
            aufgabe_query_info.SetErledigtSuche(true);
        }
        else if (m_erledigtCombo.GetCurrentFlag() == FLAG_AUFGABEN_NICHT_ERLEDIGT)
        {
            aufgabe_query_info.SetErledigtSuche(false);
        }

        if (m_verfügtVonCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER)
        {
            // The UID comes from the data object behind the selected staff entry, as filled by
            // KanzleiDaten.FillAlleBearbeiter.
            ZenlatroUID uid = m_verfügtVonCombo.GetCurrentObject().GetDatenZenlatroUID(1905);
            aufgabe_query_info.SetAufgabeVonUID(uid);
        }

        if (m_verfügtAnCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER)
        {
            ZenlatroUID uid = m_verfügtAnCombo.GetCurrentObject().GetDatenZenlatroUID(1905);
            aufgabe_query_info.SetAufgabeFuerUID(uid);
        }

        if (m_referatCombo.GetCurrentFlag() != FLAG_ALLE_REFERATE)
        {
            // The referat is passed as the combo's visible text.
            String referat = m_referatCombo.GetCurrentItemText();
            aufgabe_query_info.SetReferat(referat);
        }

        // Text is trimmed, so input made only of spaces adds no filter, and "  Frist " is searched
        // as "Frist".
        if (!m_inhaltEdit.GetText().trim().isEmpty())
        {
            String inhalt = m_inhaltEdit.GetText().trim();
            aufgabe_query_info.SetInhalt(inhalt);
        }

        if (!m_beschreibungEdit.GetText().trim().isEmpty())
        {
            String beschreibung = m_beschreibungEdit.GetText().trim();
            aufgabe_query_info.SetBeschreibung(beschreibung);
        }

        //Reihenfolge nach gewähltem Zeitpunkt
        if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_VERFÜGUNG)
        {
            // Sorting follows the same time point as the date filter, so rows are ordered by the
            // date being searched.
            aufgabe_query_info.SetReihenfolgeVerfügung();
        }
        else if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_GEPLANTE_AUSFÜHRUNG)
        {
            aufgabe_query_info.SetReihenfolgeGeplanteAusführungg();
        }
        else if (m_zeitpunktCombo.GetCurrentFlag() == FLAG_ZEITPUNKT_TATSÄCHLICHE_AUSFÜHRUNG)
        {
            aufgabe_query_info.SetReihenfolgeTatsächlicheAusführung();
        }

        return aufgabe_query_info;
    }

    /// <summary>
    /// drucken...
    /// </summary>
    @Override
    public void OnDrucken()
    {
        // The count is the number of rows currently held by the table, which is what gets printed.
        int anzahl = m_aufgabeView.GetSize();  //wieviel aufgaben drucken wir
        // The dialog is shown only above 100 rows: 100 prints at once, 101 asks first. Any result
        // other than Button1 cancels printing.
        if (anzahl > 100 && SwingMessageDialog.Do(me_anzahl_fragen(anzahl)) != Ergebnis.Button1)  //muss ggf. extra bestätigen
            return;

        HtmlHelper htmlhelper = new HtmlHelper();
        // Produces a heading line such as "37 Aufgaben, Zeitpunkt: … Uhr" with the current date
        // and time.
        String stand = String.format("%s Aufgaben, Zeitpunkt: %s Uhr", anzahl, MyCalendar.currentDateTime().GetDatumZeit());
        String titel = HtmlHelper.GetTitel("Aufgaben-Manager", stand);

        //Filterinfo
        List<PrintInfo> printInfoListe = new LinkedList<>();
        // The filter summary is printed above the table; the two empty entries separate the status
        // group from the staff, referat and content group.
        printInfoListe.add(new PrintInfo("Zeitpunkt", m_zeitpunktCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("Ausgeführt", m_ausgeführtCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("Hinfällig", m_erledigtCombo.GetCurrentItemText()));

        printInfoListe.add(new PrintInfo());  //Leerzeile
        printInfoListe.add(new PrintInfo());  //Leerzeile

        String inhalt = m_inhaltEdit.GetText().trim();
        printInfoListe.add(new PrintInfo("Verfügt von", m_verfügtVonCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("Referat", m_referatCombo.GetCurrentItemText()));
        printInfoListe.add(new PrintInfo("Verfügt an", m_verfügtAnCombo.GetCurrentItemText()));
        // An empty content field is printed with "- - -" passed as its substitute text.
        printInfoListe.add(new PrintInfo("Inhalt", StringHelper.GetZusatzWennLeer(inhalt, "- - -")));

        htmlhelper.SetAlternateOn(true);

        // Columns come from the view, so the printout follows the table's current column setup.
        htmlhelper.SetSpalteInfoList(m_aufgabeView.GetSpalteInfoList());
        htmlhelper.SetNumerieren(true);

        // These values are captured as finals so that the anonymous runnable below can use them.
        final String info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);
        final XLazyTableModel<AufgabeDTO> aufgabenview = m_aufgabeView;
        // PrintDialog.Print runs this runnable; it builds the HTML and CSV and reports them
        // through EmitFinished.
        ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable()
        {
            public void RunThreadSafe()
            {
                htmlhelper.SetAlternateOn(true);

                // The table's rows are read as UIDs, converted to object infos, and their cell
                // texts are prefetched for the view's text flags before the table is rendered.
                List<ZenlatroUID> dto_list = aufgabenview.GetObjectList();
                List<IObjectInfo> info_list = ObjectInfoHelper.ConvertFromUIDList(dto_list);

                PrefetchHelper helper = new PrefetchHelper();
                helper.AddTextPrefetch(info_list, aufgabenview.GetTextFlagArray());

                htmlhelper.SetObjectSet(info_list, this);
                htmlhelper.SetNumerieren(true);

                // Title, filter summary and numbered table make up the print text; the CSV export
                // is produced separately from the same object set.
                String print_text = titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
                String csv_text = htmlhelper.GetCSV();

                EmitFinished(new PrintResult(print_text, csv_text));
            }
        };

        // The export title is set before Print is called, so the print dialog uses it.
        PrintDialog.SetExportTitel("Suche Aufgaben");
        PrintDialog.Print(runner, PreviewMode.Suchen);
    }

    /// <summary>
    /// zur Akte der gewählten Aufgabe wechseln
    /// </summary>
    public void OnZurAkte()
    {
        // Without a selected row there is nothing to open.
        IObjectInfo aufgabeinfo = m_aufgabeView.GetSelectedObjectInfo();
        if (aufgabeinfo == null)
            return;

        if (aufgabeinfo.SetLocalMessage(12630))
        {}
    }

    /// <summary>
    /// Aufgabe öffnen
    /// </summary>
    public void OnAufgabeOeffnen()
    {
        // The temporary parent is set only for a selected row, but ClearTempParent runs on both
        // paths, so no temporary parent stays set after this handler.
        IObjectInfo aufgabeinfo = m_aufgabeView.GetSelectedObjectInfo();
        if (aufgabeinfo != null)
        {
            SwingDialogHelper.SetTempParent((IDialogInterface) SuchenMainWindow.GetSuchenMainWindow());
            aufgabeinfo.SetLocalMessage(12628);
        }

        SwingDialogHelper.ClearTempParent();
    }

    public void OnAufgabeAusgeführt()
    {
        IObjectInfo aufgabe = m_aufgabeView.GetSelectedObjectInfo();
        if (aufgabe != null)
        {
            SwingDialogHelper.SetTempParent((IDialogInterface) SuchenMainWindow.GetSuchenMainWindow());
            // TerminVerwaltung performs the change; the table refreshes only through the
            // class-change notice handled in OnClassStateChanged.
            TerminVerwaltung.AufgabeAusführen(aufgabe);
        }

        SwingDialogHelper.ClearTempParent();
    }

    public void OnAufgabeHinfällig()
    {
        IObjectInfo aufgabe = m_aufgabeView.GetSelectedObjectInfo();
        if (aufgabe != null)
        {
            SwingDialogHelper.SetTempParent((IDialogInterface) SuchenMainWindow.GetSuchenMainWindow());
            // Same pattern as OnAufgabeAusgeführt: set the temporary parent, delegate to
            // TerminVerwaltung, then clear the parent.
            TerminVerwaltung.AufgabeErledigen(aufgabe);
        }

        SwingDialogHelper.ClearTempParent();
    }

    public void OnAufgabeLöschen()
    {
        IObjectInfo aufgabe = m_aufgabeView.GetSelectedObjectInfo();
        if (aufgabe != null)
        {
            SwingDialogHelper.SetTempParent((IDialogInterface) SuchenMainWindow.GetSuchenMainWindow());
            // Deletion is delegated to TerminVerwaltung, with the same temporary-parent handling
            // as the other menu actions.
            TerminVerwaltung.AufgabeLöschen(aufgabe);
        }

        SwingDialogHelper.ClearTempParent();
    }

    public void OnAufgabeMenu(JComponent component)
    {
        // The menu is built even without a selection; in that case it holds only the "Darstellung"
        // entry.
        IObjectInfo aufgabeinfo = m_aufgabeView.GetSelectedObjectInfo();
        PopmenuControl popmenu = new PopmenuControl();

        if (aufgabeinfo != null)
        {
            // Both states are read from the selected row so that the matching menu entries are
            // disabled when the task is already executed or already hinfällig.
            boolean ausgeführt = aufgabeinfo.GetDatenBool(12406);
            boolean hinfällig = aufgabeinfo.GetDatenBool(12401);

            popmenu.AddMenuItem("Aufgabe bearbeiten", this, "OnAufgabeOeffnen()");
            popmenu.AddMenuItem("Aufgabe ausgeführt", this, "OnAufgabeAusgeführt()").setEnabled(!ausgeführt);
            popmenu.AddMenuItem("Aufgabe hinfällig", this, "OnAufgabeHinfällig()").setEnabled(!hinfällig);
            popmenu.AddMenuItem("Aufgabe löschen", this, "OnAufgabeLöschen()");
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Akte öffnen", this, "OnZurAkte()");
            popmenu.AddSeparator();
        }

        // This slot is invoked on the table model itself, not on the page.
        popmenu.AddMenuItem("Darstellung", m_aufgabeView, "SlotOnColumnDialog");

        popmenu.ShowPopup(m_aufgabeView.GetComponent());
    }

    @Override
    public void ConnectClose(Object receiver, String slot)
    {
        // The close button is wired to whatever receiver the hosting window passes in.
        m_schliessenButton.ConnectClicked(receiver, slot);
    }

    @Override
    public void OnInitAnwender()
    {}

    @Override
    public void OnExitAnwender()
    {}

    @Override
    public void OnAktivatePage()
    {
        // The search runs again on each activation, so changes made while the page was hidden are
        // picked up.
        OnFiltern();
        m_aufgabeView.CheckGlasPane();
        m_aufgabeView.LoadSpalteInfoParam(this);

        // Subscribes to class-level changes for tasks; notices arrive in OnClassStateChanged until
        // OnDeaktivatePage disconnects.
        Network.GetClientManager().ConnectClassStateChanged(this, QPtAufgabe.class);
    }

    @Override
    public void OnDeaktivatePage()
    {
        m_aufgabeView.RemoveGlassPane(); //swing-call
        // Saving the column settings here pairs with LoadSpalteInfoParam in OnAktivatePage.
        m_aufgabeView.SaveSpalteInfoParam(this);

        Network.GetClientManager().Disconnect(this);
    }

    @Override
    public JButton GetDefaultButton()
    {
        return (JButton) m_schliessenButton.GetComponent();
    }

    @Override
    public void FreeAll()
    {
        // Releases the help action that SetHilfeParam attached to the help button in the
        // constructor.
        m_hilfeButton.RemoveAction();
    }

    public void OnClassStateChanged(Collection<String> klassen)
    {
        // Notices that arrive while the page is not showing are ignored; OnAktivatePage filters
        // again anyway.
        if (!WidgetHelper.IsShowing(this))
            return;

        if (klassen.contains(QPtAufgabe.class.getName()))
        {
            // OnFiltern reads widget state, so it is passed to SwingBasic.Run instead of being
            // called straight from the network callback.
            SwingBasic.Run(() ->
            {
                OnFiltern();
            });
        }
    }

    /**
     * Only class-level changes refresh this page; the object-level, delete, message and lock
     * callbacks do nothing here.
     */
    public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
    {}

    public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids)
    {}

    public void OnCallbackMessage(Collection<String> message_list)
    {}

    public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock)
    {}
}
