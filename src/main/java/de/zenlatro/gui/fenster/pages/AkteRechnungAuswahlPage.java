/*
 * Lets the user pick a case file from a lazily loaded, sortable table, filtered by one of three
 * fields: file number, "In Sachen" text or invoice number. Each edit handler clears the other two
 * fields while m_nosignal is set, then builds an AkteQueryInfo and hands an XZenlatroQueryRunnable
 * to the thread pool, whose callback fills the table. An invoice search instead starts one
 * QueryTask per distinct number template of the invoice circles, plus a default task when no
 * circle has an empty template. It merges the files those invoices belong to and shows them only
 * if the field still holds the searched text. Selection changes refresh the preview window and the
 * page state, and GetNextInfo rejects an empty selection, checked-out files and files of a foreign
 * location.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.CleanHtml;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.RechnungQueryInfo;
import de.zenlatro.jpa.helper.RechnungsnummerHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import persistent.IObjectInfo;

public class AkteRechnungAuswahlPage extends Ui_AkteRechnungAuswahlPage
{
    /**
     * Set by GetNextInfo and OnFertigstellen from the current selection, and put back to null
     * whenever GetNextInfo rejects the selected file.
     */
    protected IObjectInfo m_akte_auswahlinfo = null;
    /**
     * Raised while a handler rewrites the other search fields, so that any edit signal those
     * SetText calls fire returns at once instead of starting a second search.
     */
    protected boolean m_nosignal = false;
    protected LazyTableControl m_auswahlViewControl = new LazyTableControl(fm_AuswahlView);
    protected TextEditControl m_inSachenEdit = new TextEditControl(fm_InSachenEdit);
    protected TextEditControl m_aktenzeichenEdit = new TextEditControl(fm_AktenzeichenEdit);
    protected TextEditControl m_rechnungNrEdit = new TextEditControl(fm_RechnungNrEdit);
    protected CheckBoxControl m_abgelegte_check = new CheckBoxControl(fm_AbgelegteCheck);
    protected LabelControl m_abgelegte_label = new LabelControl(fm_AbgelegtLabel);
    /**
     * Computed once at construction from the current file number; it is the year context when
     * typed file and invoice numbers are parsed into longs.
     */
    private final long m_aktuellesAktenzeichenJahr = KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));

    /**
     * Column indexes follow the order of the AddSpalte calls in the constructor.
     */
    protected static final int SPALTE_AKTENZEICHEN = 0;
    protected static final int SPALTE_INSACHEN = 1;
    protected static final int SPALTE_WEGEN = 2;

    /**
     * True once the user has changed the sort, and reset by every file-number edit. In old-style
     * mode it stops a typed file number from forcing ascending order.
     */
    private boolean m_user_changed_sort_order;
    /**
     * Read once from local config; chooses between exact file-number search and the Schnellsuche
     * path in OnAktenzeichenFiltern.
     */
    private boolean m_aktenzeichen_oldstyle = LocalConfig.IsKey("AKTENSUCHE_OLDSTYLE");


    public AkteRechnungAuswahlPage()
    {
        //Edit Widgets
        m_eingabeControl.AddWidget(fm_AuswahlView);
        m_eingabeControl.AddWidget(fm_AktenzeichenEdit);
        m_eingabeControl.AddWidget(fm_InSachenEdit);
        m_aktenzeichenEdit.ConnectTextEdited(this, "OnAktenzeichenEdit()");
        m_inSachenEdit.ConnectTextEdited(this, "OnInSachenEdit()");
        m_rechnungNrEdit.ConnectTextEdited(this, "OnRechnungEdit()");
        m_abgelegte_check.ConnectChecked(this, "OnAbgelegtChecked()");
        // The check box has two handlers: one updates its text, and the other reruns the file
        // search so archived files appear or disappear.
        m_abgelegte_check.ConnectChecked(this, "OnAktenzeichenFiltern()");

        //Auswahlliste
        m_auswahlViewControl.SetSortable(true);
        m_auswahlViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 18400, 25)).SortAlpha();
        m_auswahlViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("In Sachen", 18436, 35)).SortAlpha();
        m_auswahlViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Wegen", 18410, 40)).NoSort();
        m_auswahlViewControl.SetItemHeight(40);
        m_auswahlViewControl.SetDragDrop(false, false);
        m_auswahlViewControl.SetNoDoubleClickAction();
        m_auswahlViewControl.SetIconFlag(SPALTE_AKTENZEICHEN, 15709);
        m_auswahlViewControl.SetLeerText("Keine Bezeichnung");
        m_auswahlViewControl.SetTooltip("Dieses Fenster zeigt alle Akten, die zu dem eingegebenen Aktenzeichen oder der eingegebenen Bezeichnung passen");
        m_auswahlViewControl.ConnectSelectionChanged(this, "OnSelectionChanged()");
        m_auswahlViewControl.ConnectDoubleClicked(this, "OnFertigstellen()");
        m_auswahlViewControl.LoadSpalteInfoParam(this);
        // Direction -1 counts as descending, since the filter methods treat only 1 as ascending.
        m_auswahlViewControl.SortSpalte(SPALTE_AKTENZEICHEN, -1);
        // Connected after the column settings and initial sort are applied, so those earlier
        // changes do not reach OnSortOrderChanged through this connection.
        m_auswahlViewControl.ConnectSortOrderChanged(this, "OnSortOrderChanged()");

        // Starts the first query with all fields empty, then sets the check box text to match its
        // initial state.
        OnAktenzeichenFiltern();
        OnAbgelegtChecked();
    }


    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        // The selection is stored before validation, and each rejection below clears it again, so
        // a caller reading m_akte_auswahlinfo sees only an accepted file.
        m_akte_auswahlinfo = m_auswahlViewControl.GetSelectedLazyObject();
        if (m_akte_auswahlinfo==null)
        {
            nextinfo.AddInvalidComponent(m_auswahlViewControl.GetComponent(), "Bitte wählen Sie eine Akte aus, bevor Sie auf 'Weiter' klicken.");
        }
        else if (m_akte_auswahlinfo.GetDatenBool(1916))
        {
            //Akte ist ausgecheckt, kann nicht benutzt werden
            nextinfo.AddInvalidComponent(m_auswahlViewControl.GetComponent(), "Ausgecheckte Akten können nicht bebucht werden.");
            m_akte_auswahlinfo = null;
        }
        else if (m_akte_auswahlinfo.GetDatenBool(1914))
        {
            //Akte gehört zu einem fremden Standort, kann nicht benutzt werden
            nextinfo.AddInvalidComponent(m_auswahlViewControl.GetComponent(), "Akten eines fremden Standorts können nicht bebucht werden.");
            m_akte_auswahlinfo = null;
        }
    }


    @Override
    public String GetTitel()
    {
        return "";
    }


    public void OnSelectionChanged()
    {
        //Signal von Page erzeugen, um Weiter-Button zu aktualisieren
        OnPageChanged();

        //Prüfen ob dieser Seite grade aktiv ist
        if (!WidgetHelper.IsShowing(this))
        {
            return;
        }

        IObjectInfo akte = m_auswahlViewControl.GetSelectedLazyObject();

        if(akte!=null)
        {
            // The hint uses item id 18436, the same id as the "In Sachen" column.
            VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl("Vorschau auf Aktenkonto")
                    .SetHinweis(akte.GetItemText(18436)).SetLeertext("Aktenkonto ist leer");

            // The account HTML is added only when flag 9783 is set; otherwise the preview shows
            // its empty text.
            if (akte.GetDatenBool(9783)) 
            {
                String akte_abrechnung_html = akte.GetItemText(18460);
                akte_abrechnung_html = CleanHtml.GetCleanHtmlString(akte_abrechnung_html);
                auswahl.Add("Aktenkonto", akte_abrechnung_html);
            }
            VorschauWindow.SetVorschau(auswahl);
        }
        else
        {
            VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl("Vorschau auf Aktenkonto")
                    .SetLeertext("Keine Auswahl"));
        }
    }


    /**
     * Nutzer hat das Aktenzeichenfeld bearbeitet
     */
    public void OnAktenzeichenEdit()
    {
        if (m_nosignal)
        {
            return;
        }

        // While the flag is up, the cleared In Sachen and invoice fields cannot start their own
        // searches.
        m_nosignal = true;

        m_inSachenEdit.SetText("");
        m_rechnungNrEdit.SetText("");

        // A fresh typed file number lets old-style search force ascending order again.
        m_user_changed_sort_order = false;

        OnAktenzeichenFiltern();

        m_nosignal = false;
    }


    public void OnInSachenEdit()
    {
        if (m_nosignal)
        {
            return;
        }

        m_nosignal = true;

        m_aktenzeichenEdit.SetText("");
        m_rechnungNrEdit.SetText("");
        OnInSachenFiltern();

        m_nosignal = false;
    }


    public void OnRechnungEdit()
    {
        if (m_nosignal)
        {
            return;
        }

        m_nosignal = true;

        m_aktenzeichenEdit.SetText("");
        m_inSachenEdit.SetText("");
        OnRechnungFiltern();

        m_nosignal = false;
    }


    /**
     * The label text only reports whether archived files are included; the filter itself reads
     * IsChecked in the search methods.
     */
    public void OnAbgelegtChecked()
    {
        if (m_abgelegte_check.IsChecked())
        {
            m_abgelegte_check.SetText("werden angezeigt");
        }
        else
        {
            m_abgelegte_check.SetText("werden nicht angezeigt");
        }
    }


    public void OnInSachenFiltern()
    {
        m_aktenzeichenEdit.SetText("");
        m_rechnungNrEdit.SetText("");

        AkteQueryInfo akte_query_info = new AkteQueryInfo();
        akte_query_info.SetNurAkten();

        boolean abgelegte = m_abgelegte_check.IsChecked();
        // Only a current direction of 1 counts as ascending; any other value gives descending.
        boolean is_aufsteigend = m_auswahlViewControl.GetCurrentSortDirection() == 1;

        // With text, the query is limited to that text and sorted by file number: status 1 when
        // archived files are included, active files only otherwise. Empty text falls back to the
        // empty Schnellsuche.
        if (!m_inSachenEdit.GetText().trim().isEmpty()) 
        {
            akte_query_info.SetInSachen(m_inSachenEdit.GetText().trim());
            if (abgelegte)
            {
                akte_query_info.SetStatus(1);
            }
            else
            {
                akte_query_info.SetStatusAktive();
            }
            akte_query_info.SortAktenzeichen(is_aufsteigend);
        }
        else
        {
            akte_query_info.SetSchnellsucheEmpty(abgelegte, is_aufsteigend);
        }

        // Erstelle eine neue XZenlatroQueryRunnable
        XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable( //
                this, akte_query_info, list -> m_auswahlViewControl.SetAndPrefetchObjectList(list) //
        );

        ZenlatroThreadPoolHelper.AddTask(query_thread);
    }


    public void OnAktenzeichenFiltern()
    {
        // A check-box or sort change reaches this method, so a running In Sachen search is kept by
        // delegating instead of being replaced by a file-number search.
        if (!m_inSachenEdit.GetText().trim().isEmpty())
        {
            OnInSachenFiltern();
            return;
        }

        m_inSachenEdit.SetText("");
        m_rechnungNrEdit.SetText("");

        // The invoice search hides the archived check box, so a file search shows it again.
        if (!m_abgelegte_check.IsVisible())
        {
            m_abgelegte_check.SetVisible(true);
            m_abgelegte_label.SetVisible(true);
        }

        long aktenzeichen = GetAktenzeichen();
        String anwender_aktenzeichen = GetAnwenderAktenzeichen();

        boolean abgelegte = m_abgelegte_check.IsChecked();
        boolean is_aufsteigend = m_auswahlViewControl.GetCurrentSortDirection() == 1;

        AkteQueryInfo akte_query_info = new AkteQueryInfo();
        // Old style searches for the exact file number, as text when user-defined numbers are in
        // use and as a parsed long otherwise. The new style uses the Schnellsuche with the
        // archived flag and the current direction.
        if(m_aktenzeichen_oldstyle) {
            // Alte Suche nach exaktem Aktenzeichen
            akte_query_info.SetNurAkten();
            if (KanzleiDaten.IsAnwenderAktenzeichen(0))
            {
                akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen);
            }
            else
            {
                akte_query_info.SetVonAktenzeichen(aktenzeichen);
            }
        } else {
            // Neue Aktenzeichensuche über die Schnellsuche
            if (m_aktenzeichenEdit.GetTrimText().isEmpty())
            {
                akte_query_info.SetSchnellsucheEmpty(abgelegte, is_aufsteigend);
            }
            else
            {
                if (KanzleiDaten.IsAnwenderAktenzeichen(0))
                {
                    akte_query_info.SetSchnellsuche(abgelegte, anwender_aktenzeichen, is_aufsteigend);
                }
                else
                {
                    akte_query_info.SetSchnellsuche(abgelegte, aktenzeichen, is_aufsteigend);
                }
            }
        }

        if (!m_inSachenEdit.GetText().trim().isEmpty())
        {
            akte_query_info.SetInSachen(m_inSachenEdit.GetText().trim());
        }

        // Old style sets the sort here, while the Schnellsuche path already received the
        // direction. For example, typing "12" without having sorted yourself switches the table to
        // file number ascending; after a click on In Sachen, that column and its direction are
        // used.
        if(m_aktenzeichen_oldstyle) {

            // wenn Texteingabe: Sortierung aufsteigend, wenn nicht anders vom User eingestellt
            is_aufsteigend = m_auswahlViewControl.GetCurrentSortDirection() == 1;
            if (!m_aktenzeichenEdit.GetTrimText().isEmpty() && !m_user_changed_sort_order)
            {
                m_auswahlViewControl.SortSpalte(SPALTE_AKTENZEICHEN, 1);
                is_aufsteigend = true;
            }

            if (m_auswahlViewControl.GetCurrentSortSpalte() == SPALTE_AKTENZEICHEN)
            {
                akte_query_info.SortAktenzeichen(is_aufsteigend);
            }
            else if(m_auswahlViewControl.GetCurrentSortSpalte() == SPALTE_WEGEN)
            {
                akte_query_info.SortWegen(is_aufsteigend);
            }
            else if(m_auswahlViewControl.GetCurrentSortSpalte() == SPALTE_INSACHEN)
            {
                akte_query_info.SortInSachen(is_aufsteigend);
            }
        }

        // Erstelle eine neue XZenlatroQueryRunnable
        XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable( //
                this, akte_query_info, list -> m_auswahlViewControl.SetAndPrefetchObjectList(list) //
        );

        ZenlatroThreadPoolHelper.AddTask(query_thread);
    }


    public void OnRechnungFiltern()
    {
        // Held for the whole method and released in finally, which also covers the early return
        // into OnAktenzeichenFiltern when the field is empty.
        m_nosignal = true;

        try
        {
            m_inSachenEdit.SetText("");
            m_aktenzeichenEdit.SetText("");

            if (StringHelper.IsEmpty(m_rechnungNrEdit.GetText()))
            {
                OnAktenzeichenFiltern();
                return;
            }

            // Archived files are not part of the invoice search, so the check box and its label
            // are hidden.
            if (m_abgelegte_check.IsVisible())
            {
                m_abgelegte_check.SetVisible(false);
                m_abgelegte_label.SetVisible(false);
            }

            // A set, so a file reached through several templates or invoices is shown once, as far
            // as IObjectInfo equality allows.
            final Set<IObjectInfo> akte_info_set = new HashSet<>();
            final Set<String> re_nr_templates = new HashSet<>();
            final List<IObjectInfo> rechnungs_kreise = KanzleiDaten.GetRecnungskreisList();
            final List<CompletableFuture<List<IObjectInfo>>> futures = new ArrayList<>();

            // Erstelle für jeden Rechnungskreis einen QueryTask
            boolean standard_re_nummer = false;
            // Circles with an empty template each start a task with that empty template. A
            // repeated non-empty template is skipped. For example, templates A, A and "" start two
            // tasks, A and "".
            for (IObjectInfo rechnungs_kreis : rechnungs_kreise)
            {
                final String template = rechnungs_kreis.GetDatenText(7106);
                if (StringHelper.IsEmpty(template))
                {
                    standard_re_nummer = true;
                } else {
                    if(re_nr_templates.contains(template)) {
                        continue;
                    }
                    re_nr_templates.add(template);
                }

                // supplyAsync without an executor runs on the common ForkJoinPool, and each task
                // reads the field text when it is created.
                final CompletableFuture<List<IObjectInfo>> future = CompletableFuture //
                        .supplyAsync(() -> new QueryTask(template, m_rechnungNrEdit.GetText()).call());

                futures.add(future);
            }

            // falls Standard Rechnungsnummer nicht bereits hinzugefügt wurde, hinzufügen
            if (!standard_re_nummer)
            {
                final CompletableFuture<List<IObjectInfo>> future = CompletableFuture //
                        .supplyAsync(() -> new QueryTask("", m_rechnungNrEdit.GetText()).call());

                futures.add(future);
            }

            // Warte auf alle CompletableFutures. This happens off the event thread, so typing does not
            // block the window.
            final String eingabe = m_rechnungNrEdit.GetText();
            // allOf completes once every task has finished. QueryTask.call turns any exception
            // into an empty list, and any get failure below is ignored, so one failing template
            // only contributes nothing.
            CompletableFuture.allOf(futures.toArray(new CompletableFuture[futures.size()])).thenRun(() ->
            {
                // Füge die Ergebnisse zusammen
                futures.stream().forEach(future ->
                {
                    try
                    {
                        synchronized (akte_info_set)
                        {
                            akte_info_set.addAll(future.get());
                        }
                    }
                    catch (InterruptedException | ExecutionException e)
                    {
                    }
                });

                // Zeige die gefundenen Akten an. A later edit of the field has started its own search, so
                // this result is then dropped.
                SwingBasic.Run(() ->
                {
                    if (eingabe.equals(m_rechnungNrEdit.GetText()))
                    {
                        // The set is copied into a list for the table, so the row order follows
                        // HashSet iteration and is unspecified.
                        m_auswahlViewControl.SetLazyObjectList(new ArrayList<>(akte_info_set));
                    }
                });
            });
        }
        finally
        {
            m_nosignal = false;
        }
    }


    /**
     * Turns one number template and the typed input into the list of files whose invoices carry
     * that number.
     */
    private class QueryTask implements Callable<List<IObjectInfo>>
    {
        private final String template;
        private final String input;

        public QueryTask(String template, String input)
        {
            this.template = template;
            this.input = input;
        }

        /**
         * An empty template accepts only digits and hyphens; the regex also matches the empty
         * string. That text is parsed like a file number with the current year. A non-empty
         * template is resolved by RechnungsnummerHelper, and -1 means no number could be derived.
         */
        protected List<IObjectInfo> compute()
        {
            long rechnungsnummer = -1;
            if (StringHelper.IsEmpty(template))
            {
                if (input.matches("^[0-9-]*$"))
                {
                    rechnungsnummer = GetRechnungsnummer();
                }
            }
            else
            {
                rechnungsnummer = RechnungsnummerHelper.GetRechnungsnummer(template, m_rechnungNrEdit.GetText(), m_aktuellesAktenzeichenJahr);
            }

            if (rechnungsnummer > -1)
            {
                RechnungQueryInfo rechnung_query_info = new RechnungQueryInfo();
                // Equal from and to values make this an exact match on one invoice number.
                rechnung_query_info.SetRenummerVon(rechnungsnummer);
                rechnung_query_info.SetRenummerBis(rechnungsnummer);

                List<IObjectInfo> rechnung_info_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{rechnung_query_info});
                // One entry per matching invoice, so the same file can appear several times until
                // the caller merges into a set.
                List<IObjectInfo> akte_info_list = new LinkedList<IObjectInfo>();

                Iterator<IObjectInfo> rechunginfo_it = rechnung_info_list.iterator();
                IObjectInfo rechnunginfo, akteinfo;

                while (rechunginfo_it.hasNext())
                {
                    rechnunginfo = rechunginfo_it.next();
                    // Akte der Rechnung
                    akteinfo = rechnunginfo.GetDatenObject(15506);
                    akte_info_list.add(akteinfo);
                }

                return akte_info_list;
            }

            return Collections.emptyList();
        }


        @Override
        public List<IObjectInfo> call()
        {
            // Any exception becomes an empty list, so the combined future in OnRechnungFiltern
            // still completes normally.
            try
            {
                return compute();
            }
            catch (Exception e)
            {
                return Collections.emptyList();
            }
        }
    }


    /**
     * Returns the current selection without the checks GetNextInfo applies.
     */
    public IObjectInfo GetAuswahlAkte()
    {
        return m_auswahlViewControl.GetSelectedLazyObject();
    }


    public void OnFertigstellen()
    {
        // Runs on double-click, and moves on only when a row is selected.
        m_akte_auswahlinfo = m_auswahlViewControl.GetSelectedLazyObject();
        if (m_akte_auswahlinfo!=null)
        {
            OnWeiterClicked();
        }
    }


    /**
     * Untrimmed raw text, used when the office works with user-defined file numbers.
     */
    private String GetAnwenderAktenzeichen()
    {
        return m_aktenzeichenEdit.GetText();
    }


    /**
     * The trimmed text is parsed with the current file-number year.
     */
    private long GetAktenzeichen()
    {
        return StringHelper.GetAktenzeichenFromText(m_aktenzeichenEdit.GetText().trim(), m_aktuellesAktenzeichenJahr);
    }


    /**
     * The invoice number is parsed with the same file-number parser and year.
     */
    private long GetRechnungsnummer()
    {
        return StringHelper.GetAktenzeichenFromText(m_rechnungNrEdit.GetText().trim(), m_aktuellesAktenzeichenJahr);
    }

    public void OnSortOrderChanged()
    {
        // Marks the order as the user's choice, then reruns the file search so the query sort
        // matches the table.
        m_user_changed_sort_order = true;

        OnAktenzeichenFiltern();
    }

}
