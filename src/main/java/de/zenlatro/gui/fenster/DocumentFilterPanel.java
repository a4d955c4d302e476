/*
 * Provides a filter popup panel for a document list: its controls for name, document type, date
 * range, editor and assignment are turned into a FilterPipeline of DocumentDTO filters. Every
 * control change calls OnFilterChanged, which rebuilds the pipeline from the current control
 * values, updates the reset button and runs the update callback given to the constructor, so the
 * caller then reads the new pipeline through GetFilters. Pressing Enter in a control closes the
 * surrounding MessagePopup, which must have been set with SetMessagePopup beforehand. SetAkte adds
 * the assignment choices for a file.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.common.filter.DateFilter;
import de.zenlatro.common.filter.FilterPipeline;
import de.zenlatro.common.filter.IntegerFilter;
import de.zenlatro.common.filter.StringFilter;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;

import java.util.Date;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;

public class DocumentFilterPanel extends Ui_DocumentFilterPanel{

    TextEditControl m_bezeichnung_edit = new TextEditControl(fm_Bezeichnung);
    ComboControl m_doctype_combo = new ComboControl(fm_Doctype);
    XDatumControl m_von_datum = new XDatumControl(fm_DatumVon);
    XDatumControl m_bis_datum = new XDatumControl(fm_DatumBis);
    ButtonControl m_reset = new ButtonControl(fm_CloseButton);
    ZeitraumControl m_zeitraum_control = new ZeitraumControl(fm_ZeitraumButton);
    ComboControl m_zuordnung_combo = new ComboControl(fm_ZuordnungCombo);
    ComboControl m_bearbeiter_combo = new ComboControl(fm_BearbeiterCombo);

    private MessagePopup m_message_popup; //this is used to close the filter dialog at the documentvewverwaltungdialog
    /**
     * Sentinel flags for the fixed combo entries: ALL means no filter for that combo,
     * KEINE_ZUORDNUNG selects documents without any assignment.
     */
    private static final int ALL = -1;
    private static final int KEINE_ZUORDNUNG = -2;

    private FilterPipeline<DocumentDTO> m_filters = new FilterPipeline<>();
    private Runnable m_update_call;


    public DocumentFilterPanel(Runnable r)
    {
        m_update_call = r;

        Init();
    }

    protected void Init(){
        // Both dates are made deletable and cleared so the panel starts without a date range;
        // CheckFilterState at the end therefore hides the reset button.
        m_von_datum.SetDeletable(true);
        m_bis_datum.SetDeletable(true);

        m_von_datum.Delete();
        m_bis_datum.Delete();


        m_doctype_combo.AppendFlag(ALL, "Alle Dokumenttypen");
        DocumentVerwaltung.FillDocTypeCombo(m_doctype_combo);
        // ALL is appended before the sort, so it may move; selecting it by flag rather than by
        // index keeps it the default.
        m_doctype_combo.Sort();
        m_doctype_combo.SetCurrentFlag(ALL);

        m_bearbeiter_combo.AppendFlag(ALL, "Alle Bearbeiter");
        m_bearbeiter_combo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
        m_bearbeiter_combo.ConnectEnterActivated(this, "OnClose()");
        m_bearbeiter_combo.ConnectActivated(this, "OnFilterChanged()");
        m_zuordnung_combo.AppendFlag(ALL, "Alle");
        m_zuordnung_combo.AppendFlag(KEINE_ZUORDNUNG, "Keine Zuordnung");
        m_zuordnung_combo.ConnectEnterActivated(this, "OnClose()");
        m_zuordnung_combo.ConnectActivated(this, "OnFilterChanged()");


        m_bezeichnung_edit.ConnectEnter(this, "OnClose()");
        m_bezeichnung_edit.ConnectTextEdited(this, "OnFilterChanged()");
        m_doctype_combo.ConnectEnterActivated(this, "OnClose()");
        m_doctype_combo.ConnectActivated(this, "OnFilterChanged()");

        m_zeitraum_control.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);

        m_von_datum.ConnectDatumChanged(this, "OnFilterChanged()");
        m_bis_datum.ConnectDatumChanged(this, "OnFilterChanged()");
        m_reset.ConnectClicked(this, "OnReset()");

        CheckFilterState();
    }

    public String GetBezeichnung(){return m_bezeichnung_edit.GetText();}
    public Date GetVon(){return m_von_datum.GetDate();}
    public Date GetBis(){return m_bis_datum.GetMyDate().TagEnde().GetDate();}
    public long GetDoctype(){return m_doctype_combo.GetCurrentFlag();}
    public long GetBearbeiterFlag(){return m_bearbeiter_combo.GetCurrentFlag();}
    public IObjectInfo GetBearbeiter(){return m_bearbeiter_combo.GetCurrentObject();}
    public long GetZuordnungFlag(){return m_zuordnung_combo.GetCurrentFlag();}
    public IObjectInfo GetZuordnung(){return m_zuordnung_combo.GetCurrentObject();}


    /**
     * setter of the message popup that holds this
     * @param mp MessagePopup
     */
    public void SetMessagePopup(MessagePopup mp) {m_message_popup = mp;}

    /**
     * close the holding message popup
     */
    public void OnClose(){m_message_popup.hide();}

    /** Reaction on change of filter settings */
    public void OnFilterChanged()
    {
        // A fresh pipeline is built on every call, so filters from earlier settings never remain;
        // each control that differs from its default adds one filter.
        m_filters = new FilterPipeline<>();
        if (!StringHelper.IsEmpty(GetBezeichnung())) {
            m_filters.AddFilter(new StringFilter<>(GetBezeichnung(), document -> document.m_doc_name));
        }

        if (GetDoctype() != ALL) {
            m_filters.AddFilter(new IntegerFilter<>((int)GetDoctype(), ALL, document -> document.m_doc_typ));
        }

        // A cleared date field is undefined for MyCalendar and adds no date filter; either bound
        // can be set alone.
        if (!new MyCalendar(GetVon()).IsUndefined()) {
            m_filters.AddFilter(new DateFilter<>(GetVon(), document -> document.m_doc_datum, DateFilter.ComparisonType.greater_or_equal));
        }

        if (!new MyCalendar(GetBis()).IsUndefined()) {
            m_filters.AddFilter(new DateFilter<>(GetBis(), document -> document.m_doc_datum, DateFilter.ComparisonType.less_or_equal));
        }

        if (GetBearbeiterFlag() != ALL) {
            // Documents are matched by the string form of the selected editor's UID against the
            // string form of their m_user_uid.
            m_filters.AddFilter(new StringFilter<>(GetBearbeiter().GetZenlatroUID().toString(), document -> document.m_user_uid.toString()));
        }

        if (GetZuordnungFlag() != ALL) {
            if (GetZuordnungFlag() == KEINE_ZUORDNUNG) {
                // Yields 1 only when a document has neither a person nor an instance UID, so
                // filtering on 1 keeps just unassigned documents.
                m_filters.AddFilter(new IntegerFilter<>(1, document -> document.m_person_uid.IsNull() && document.m_instanz_uid.IsNull() ? 1 : 0));
            } else {
                // assume aktenzuordnung
                m_filters.AddFilter(new StringFilter<>(GetZuordnung().GetZenlatroUID().toString(), document -> {
                    // The person UID takes precedence over the instance UID; a document with
                    // neither yields the null ID string, which is what the selected entry's UID is
                    // compared against.
                    if (document.m_person_uid.IsNotNull()) {
                        return document.m_person_uid.toString();
                    } else if (document.m_instanz_uid.IsNotNull()) {
                        return document.m_instanz_uid.toString();
                    } else {
                        return ZenlatroUID.NullID().toString();
                    }
                }));
            }
        }

        // The callback runs last, after the pipeline and the reset button are updated; a null
        // callback is allowed.
        CheckFilterState();

        if (m_update_call != null) {
            m_update_call.run();
        }
    }

    private void CheckFilterState()
    {
        // The reset button is visible only while at least one control differs from its default.
        m_reset.SetVisible(IsFilterActive());
    }

    public void OnReset()
    {
        // All controls go back to their defaults, then OnFilterChanged rebuilds an empty pipeline
        // and hides the reset button.
        m_bezeichnung_edit.SetText("");
        m_doctype_combo.SetCurrentFlag(ALL);
        m_bearbeiter_combo.SetCurrentFlag(ALL);
        m_zuordnung_combo.SetCurrentFlag(ALL);
        m_von_datum.Delete();
        m_bis_datum.Delete();

        OnFilterChanged();
    }

    public boolean IsFilterActive()
    {
        return
                !GetBezeichnung().isEmpty() ||
                        GetDoctype()!=ALL ||
                        (!new MyCalendar(GetVon()).IsUndefined()) ||
                        (!m_bis_datum.GetMyDate().IsUndefined()) ||
                        GetBearbeiterFlag() != ALL ||
                        GetZuordnungFlag() != ALL
                ;
    }

    public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum)
    {
        // Both dates are set first and the filter is rebuilt once for the whole period.
        m_von_datum.SetDate(zeitraum.get_von());
        m_bis_datum.SetDate(zeitraum.get_bis());
        OnFilterChanged();
    }

    public FilterPipeline<DocumentDTO> GetFilters()
    {
        return m_filters;
    }

    public void SetAkte(IObjectInfo akte)
    {
        if (akte != null) {
            // Appends the file's objects from key 6510 after the two fixed entries; a null file
            // leaves only Alle and Keine Zuordnung.
            m_zuordnung_combo.AppendObjectList(akte.GetObjectInfoList(6510));
        }
    }
}
