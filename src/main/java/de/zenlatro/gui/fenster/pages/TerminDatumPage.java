/*
 * Provides the page for entering an appointment: type (template), location, remark, date, start
 * time and duration, with a label showing the resulting end time. A new appointment starts through
 * SetBrowse with a context object, and an existing one through SetTerminInfo, which clears m_neu
 * and loads its fields. While the appointment is new, choosing a template fills remark, location
 * and duration unless the user has already edited them. m_eingabeControl tracks edits, and
 * ResetAllEdit after each prefill makes IsModified reflect only user changes. ReadTerminDTO and
 * GetTerminInfo copy the fields back into the appointment's DTO.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDurationSpinnerControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.helper.SwingHilfe;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.TerminDTO;

public class TerminDatumPage extends Ui_TerminDatumPage
{
    private static final long serialVersionUID = 1L;

    ComboControl m_terminartCombo = new ComboControl(fm_TerminArtCombo);

    TextEditControl m_terminOrtEdit = new TextEditControl(fm_TerminOrtEdit);
    TextEditControl m_bemerkungEdit = new TextEditControl(fm_BemerkungEdit);

    ButtonControl m_terminNeuButton = new ButtonControl(fm_TerminNeuButton);

    XTimeSpinnerControl m_uhrzeitControl = new XTimeSpinnerControl(fm_TerminBeginnSpin);
    XDurationSpinnerControl m_dauerControl = new XDurationSpinnerControl(fm_DauerSpin);
    XDatumControl m_datumControl = new XDatumControl(fm_DatumCombo);

    /**
     * Participants of an existing appointment, written back as a UID list; the list stays empty
     * for a new one.
     */
    List<IObjectInfo> m_teilnehmer_list = new LinkedList<IObjectInfo>();
    LabelControl m_endzeit_label = new LabelControl(fm_EndZeitLabel);

    /**
     * This page has no control for the done flag; ReadTerminDTO copies its value into the DTO
     * unchanged.
     */
    boolean m_erledigt = false;
    /**
     * Stays true until SetTerminInfo runs; only while it is true do template changes prefill
     * fields.
     */
    boolean m_neu = true;

    IObjectInfo m_terminInfo = null;
    /**
     * Context object that decides which template list is shown and how script text in templates is
     * resolved.
     */
    IObjectInfo m_browseInfo = null;

    SwingHilfe m_hilfe = new SwingHilfe();

    public TerminDatumPage()
    {
        InitPage();
        // Computes the end-time label right away so it is filled before any time is changed.
        OnZeitChanged();
    }

    protected void InitPage()
    {
        m_eingabeControl.AddEditWidget(fm_TerminArtCombo);
        m_eingabeControl.AddEditWidget(fm_TerminOrtEdit);
        m_eingabeControl.AddEditWidget(fm_BemerkungEdit);
        m_eingabeControl.AddEditWidget(fm_DatumCombo);
        m_eingabeControl.AddEditWidget(fm_TerminBeginnSpin);
        m_eingabeControl.AddEditWidget(fm_DauerSpin);

        // A one-hour default duration; both spinners recompute the end-time label on change.
        m_dauerControl.SetTime(1, 0, 0);
        m_dauerControl.ConnectChanged(this, "OnZeitChanged()");
        m_uhrzeitControl.ConnectChanged(this, "OnZeitChanged()");

        m_terminartCombo.SetTextFlag(22700);

        // Resets the edit state so these defaults do not count as user modifications.
        m_eingabeControl.ResetAllEdit();

        m_terminartCombo.ConnectActivated(this, "OnVorlageChanged()");
        m_terminNeuButton.ConnectClicked(this, "OnTerminVorlageNeu()");

        m_eingabeControl.SetIgnore(true);
    }

    public void SetBrowse(IObjectInfo browseInfo)
    {
        m_browseInfo = browseInfo;

        InitVorlagen(browseInfo);

        // Date and start time both come from TerminVerwaltung's current date, and the edit state
        // is reset afterwards.
        MyCalendar date_time = TerminVerwaltung.GetCurrentDate();
        m_datumControl.SetDate(date_time.GetDate());

        m_datumControl.SetDate(TerminVerwaltung.GetCurrentDate());
        m_uhrzeitControl.SetTime(date_time.GetHour(), date_time.GetMinute(), 0);
        OnZeitChanged();

        m_eingabeControl.ResetAllEdit();
    }

    private void InitVorlagen(IObjectInfo browseInfo)
    {
        // A null context and a folder both get folder templates, a person gets person templates,
        // and every other object gets file templates.
        if (browseInfo == null)
        {
            KanzleiDaten.FillOrdnerTerminVorlagen(m_terminartCombo);
        }
        else if (browseInfo.IsOrdner())
        {
            KanzleiDaten.FillOrdnerTerminVorlagen(m_terminartCombo);
        }
        else if (browseInfo.IsPerson())
        {
            KanzleiDaten.FillPersonTerminVorlagen(m_terminartCombo);
        }
        else
        {
            KanzleiDaten.FillAkteTerminVorlagen(m_terminartCombo);
        }

        // After filling, the system template fetched from the client manager is preselected.
        IObjectInfo allgemeiner_termin_info = Network.GetClientManager().GetSysVorlage(103, 100);
        m_terminartCombo.SetCurrentObject(allgemeiner_termin_info);
    }

    public void SetTerminInfo(IObjectInfo termininfo)
    {
        if (termininfo == null)
            return;

        m_neu = false;
        m_terminInfo = termininfo;
        // The context is read from the appointment itself, so the template list matches the object
        // it belongs to.
        m_browseInfo = termininfo.GetDatenObject(1908);

        InitVorlagen(m_browseInfo);

        m_terminOrtEdit.SetText(termininfo.GetItemText(20700));
        m_bemerkungEdit.SetText(termininfo.GetItemText(1604));
        MyCalendar date_time = termininfo.GetDatenDate(5200);
        m_datumControl.SetDate(date_time.GetDate());
        m_uhrzeitControl.SetTime(date_time.GetHour(), date_time.GetMinute(), 0);

        long dauer = termininfo.GetDatenLong(4802);
        // The stored duration is in minutes and is split into hours and minutes, e.g. 135 becomes
        // 2 hours 15 minutes.
        m_dauerControl.SetTime((int) (dauer / 60), (int) (dauer % 60), 0);

        String vorlage = termininfo.GetDatenText(5206);
        // Only a non-empty stored template name is selected, or added if missing; otherwise the
        // preselected template stays.
        if (vorlage.isEmpty() == false)
            m_terminartCombo.SetCurrentItemOrAddText(termininfo.GetDatenText(5206));

        // Resetting after the load makes the loaded values count as unmodified.
        m_eingabeControl.ResetAllEdit();

        m_teilnehmer_list = termininfo.GetObjectInfoList(4808);
        m_eingabeControl.SetIgnore(false);
    }

    public void GetTerminInfo(IObjectInfo termin) throws Exception
    {
        if (termin == null)
            return;

        // The DTO is fetched, filled from the controls and set back on the object.
        TerminDTO dto = (TerminDTO) termin.GetDTO();
        ReadTerminDTO(dto);
        termin.SetDTO(dto);
    }

    public void ReadTerminDTO(TerminDTO dto)
    {
        dto.m_terminOrt = m_terminOrtEdit.GetTrimText();
        dto.m_terminBemerkung = m_bemerkungEdit.GetTrimText();
        dto.m_terminVorlage = m_terminartCombo.GetCurrentItemText();
        dto.m_datum = GetTerminZeit().GetDate();
        dto.m_minuten = GetTerminDauer();
        dto.m_erledigt = m_erledigt;
        dto.m_ext_bearbeiter_uid_set = ObjectInfoHelper.ConvertToUIDList(m_teilnehmer_list);
    }

    public int GetTerminDauer()
    {
        return m_dauerControl.GetGesamtMinuten();
    }

    protected MyCalendar GetTerminZeit()
    {
        MyCalendar terminzeit = new MyCalendar(m_datumControl.GetDate());
        // Takes the day from the date control and the time of day from the start spinner.
        terminzeit.SetOnlyTime(m_uhrzeitControl.GetCurrentDate().getTime());
        return terminzeit;
    }

    public void OnDrucken()
    {
        if (m_terminInfo != null)
            m_terminInfo.SetLocalMessage(12624);
    }

    public void OnVorlageChanged()
    {
        // Existing appointments keep their data, so a template change never overwrites them.
        if (m_neu == false)
            return;

        IObjectInfo vorlageInfo = m_terminartCombo.GetCurrentObject();

        if (vorlageInfo != null)
        {
            String bemerkung = vorlageInfo.GetDatenText(17800);
            String ort = vorlageInfo.GetDatenText(17801);
            int stunden = (int) vorlageInfo.GetDatenLong(17802);
            int minuten = (int) vorlageInfo.GetDatenLong(17803);

            // With a context, script placeholders are resolved against it; without one, script
            // tags are stripped.
            if (m_browseInfo != null)
            {
                bemerkung = m_browseInfo.GetScriptedText(bemerkung);
                ort = m_browseInfo.GetScriptedText(ort);
            }
            else
            {
                bemerkung = StringHelper.RemoveTag(bemerkung, "script");
                ort = StringHelper.RemoveTag(ort, "script");
            }

            // Only fields the user has not touched are overwritten by template values.
            if (m_bemerkungEdit.IsModified() == false)
            {
                m_bemerkungEdit.SetText(bemerkung);
            }

            if (m_terminOrtEdit.IsModified() == false)
            {
                m_terminOrtEdit.SetText(ort);
            }

            if (m_dauerControl.IsModified() == false)
            {
                m_dauerControl.SetTime(stunden, minuten, 0);
                OnZeitChanged();
            }
        }
        // Runs even when no template is selected.
        OnPageChanged();
    }

    public void OnZeitChanged()
    {
        String am_nächsten_tag = "";

        int zeit_stunde = m_uhrzeitControl.GetStunde();
        int zeit_min = m_uhrzeitControl.GetMinute();

        int dauer_stunde = m_dauerControl.GetNurStunde();
        int dauer_min = m_dauerControl.GetNurMinute();

        // The end time is computed on today's date, not the chosen one, so only the day rollover
        // matters, e.g. 23:30 plus one hour crosses midnight and adds " (am nächsten Tag)".
        MyCalendar end_zeit = MyCalendar.currentDate();
        end_zeit.SetHour(zeit_stunde);
        end_zeit.SetMinute(zeit_min);

        end_zeit.AddHours(dauer_stunde).AddMinutes(dauer_min);

        if (end_zeit.GetPureDate().equals(MyCalendar.currentDate().GetPureDate()) == false)
            am_nächsten_tag = " (am nächsten Tag)";

        m_endzeit_label.SetText("bis " + end_zeit.GetZeit() + " Uhr" + am_nächsten_tag);
    }

    public void OnTerminVorlageNeu()
    {
        // Returns when no new template was created; otherwise the list is rebuilt, which
        // preselects the system template again, and its values are applied.
        if (VorlagenVerwaltung.NeueTerminVorlageExtern(LaenderInfo.GetCurrentLandISO()) == false)
            return;

        m_terminartCombo.Clear();
        InitVorlagen(m_browseInfo);
        OnVorlageChanged();
    }

    public String GetDatumText()
    {
        return GetTerminZeit().GetDatumZeitLang();
    }

    @Override
    public String GetTitel()
    {
        return "Eingabe der Termindaten.";
    }

}
