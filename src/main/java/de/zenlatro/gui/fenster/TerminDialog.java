/*
 * Provides the Swing dialog for creating or editing a single appointment (Termin), backed by the
 * generated Ui_TerminDialog form. A new appointment starts from InitDialog plus SetAkteOderPerson,
 * where the chosen template (Vorlage) fills in defaults. An existing one is loaded from a
 * TerminDTO by SetTerminDTO, which also builds an iCal string for the QR and drag export buttons.
 * Edits are checked live by OnPageChanged, CheckButtons and OnZeitChanged. OnEintragen runs the
 * collision, past-date and holiday prompts before Accept, and the caller then reads the values
 * back through ReadTerminDTO or GetTerminInfo. Shared state includes the assignment UIDs (alt,
 * neu, last), the linked content m_link and the participant list.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FeiertagsHelperDE;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.rahmen.browsewidget.QRIcalPopup;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.LocationMapHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.importexport.ICalConverter;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.verwaltung.TerminVerwaltungCore;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.FileDropHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDurationSpinnerControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.SwingSvgHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;

public class TerminDialog extends Ui_TerminDialog {
    private static final String TERMIN_OHNE_ZUORDNUNG = "Termin ohne Zuordnung";
    private static final long serialVersionUID = 1L;
    static final String KEY_MAXIMIZE = "KEY_MAXIMIZE";
    private static final String TEXT_AM = ", am %s";
    /**
     * Set only through SetNoLink. It is read only in CheckLinkDisplay, so it has to be set before
     * the next call there (for example before SetTerminDTO or SetAttachment) to hide the link
     * controls.
     */
    private boolean m_no_link;
    /**
     * Filled from the loaded DTO in SetTerminDTO. While it stays empty, the QR and drag toolbar
     * buttons stay hidden, and ExportTempIcal writes this text as it is.
     */
    private String m_ical_string = "";
    /**
     * Stays null for a new appointment. OnTerminQRClicked returns early on null, and GetExportName
     * uses it to build the file name.
     */
    private TerminDTO m_dto = null;
    /**
     * Set by SetSerie. When true, ReadTerminDTO leaves the DTO's template text untouched.
     */
    private boolean m_termin_serie = false;

    // ==== Message ====
    protected static MessageInfo me_kolli_termin(IObjectInfo kollitermin_info) {
        String hinweis;
        hinweis = String.format("Dieser Termin kollidiert mit mit einem bereits eingetragenen <font color=red>%s</font> "
                + "am <font color=red>%s um %s</font>", kollitermin_info.GetItemText(1610),
                kollitermin_info.GetItemText(1601), kollitermin_info.GetItemText(1615));
        return new MessageInfo("Terminkollision", hinweis, "Übernehmen", "Abbruch", Modus.Hinweis,
                "Der Termin kollidiert zwar mit einem anderen Termin, wird aber dennoch eingetragen.",
                "Der Termin wird nicht eingetragen und kann geändert oder verworfen werden.");
    }

    /**
     * Confirmation text for completing an appointment. Button1 is "Erledigen" and button 2
     * cancels.
     */
    protected static MessageInfo me_termin_erledigen = new MessageInfo(
            "Termin erledigen",
            "<p>Möchten Sie den Termin wirklich erledigen?</p>"
                    + "<p>Wenn Sie 'erledigen' auswählen, wird der Termin nicht "
                    + "mehr im Kalender und Ihrer persönlichen Übersicht angezeigt.</p>",
            "Erledigen", "Abbruch", Modus.Frage, "Der Termin wird erledigt und taucht anschließend "
            + "nur noch in der Akte, nicht aber im Kalender "
            + "oder in der persönlichen Übersicht auf.",
            "Der Vorgang wird abgebrochen, der Termin wird nicht "
                    + "erledigt.");

    /**
     * Builds the past-date prompt from the long date form of the given calendar. OnEintragen
     * continues only on Button1 ("Eintragen"); any other answer returns and leaves the dialog
     * open.
     */
    private static MessageInfo me_termin_in_vergangenheit(MyCalendar datum) {
        String hinweis = String
                .format("Der Termin am <font color=red>%s</font> liegt in der Vergangenheit. Möchten Sie den Termin dennoch eintragen? ",
                        datum.GetDatumLong());

        return new MessageInfo("Termin in der Vergangenheit", hinweis,
                "Eintragen", "Abbruch", Modus.Frage,
                "Der Termin wird eingetragen, auch wenn das Datum in der Vergangenheit liegt.",
                "Der Termin wird nicht eingetragen, der Dialog bleibt für weitere Änderungen geöffnet.");
    }

    // === Controls ===
    ButtonControl m_abbrechenButton = new ButtonControl(fm_AbbrechenButton);
    ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);
    /**
     * The toolbar QR and drag buttons are created from SVG images with a pixel size argument. The
     * constructor hides them, and SetTerminDTO shows them only when an iCal string could be built.
     */
    ButtonControl m_qr_button = new ButtonControl(SwingSvgHelper.CreateSvgButton("tool/QRRegular.svg",
            "tool/QRHover.svg", "tool/QRPressed.svg", 22));
    ButtonControl m_dragButton = new ButtonControl(SwingSvgHelper.CreateSvgButton("tool/DragRegular.svg",
            "tool/DragHover.svg", "tool/DragPressed.svg", 26));
    ButtonControl m_verbindenButton = new ButtonControl(fm_VerbindenButton);
    CheckBoxControl m_erledigtButton = new CheckBoxControl(fm_ErledigtButton);
    ButtonControl m_eintragenButton = new ButtonControl(fm_EintragenButton);
    ButtonControl m_terminNeuButton = new ButtonControl(fm_TerminNeuButton);
    ButtonControl m_teilnehmerButton = new ButtonControl(fm_TeilnehmerButton);
    ButtonControl m_expandButton = new ButtonControl(fm_ExpandButton);
    XTimeSpinnerControl m_uhrzeit_control = new XTimeSpinnerControl(fm_UhrzeitSpin);
    XDurationSpinnerControl m_dauer_control = new XDurationSpinnerControl(fm_DauerSpin);
    ButtonControl m_linkLabel = new ButtonControl(fm_LinkLabel);
    LabelControl m_linkHinweisLabel = new LabelControl(fm_LinkHinweisLabel);
    LabelControl m_notiertVonLabel = new LabelControl(fm_NotiertVonLabel);
    ButtonControl m_aktenPersonNameLabel = new ButtonControl(fm_AktenPersonNameLabel);
    LabelControl m_teilnehmerLabel = new LabelControl(fm_TeilnehmerLabel);
    LabelControl m_zuordnungLabel = new LabelControl(fm_ZuordnungLabel);
    TextEditControl m_terminOrtEdit = new TextEditControl(fm_TerminOrtEdit);
    TextEditControl m_bemerkungEdit = new TextEditControl(fm_BemerkungEdit);
    ComboControl m_bearbeiterCombo = new ComboControl(fm_TerminBearbeiterCombo);
    ComboControl m_terminArtCombo = new ComboControl(fm_TerminArtCombo);
    MultiLineControl m_notizText = new MultiLineControl(fm_NotizText, 600, 2000);
    XDatumControl m_datumControl = new XDatumControl(fm_DatumCombo);
    XDatumControl m_erledigt_am_combo = new XDatumControl(fm_ErledigtAmCombo);
    ComponentControl<JScrollPane> m_expand_component = new ComponentControl<>(fm_ExpandScrollPane);
    /**
     * Holds the extra participants, excluding the selected Bearbeiter. TeilnehmerDialog fills it
     * in place, and loading an appointment replaces it with the list resolved from the DTO's UID
     * set.
     */
    List<IObjectInfo> m_teilnehmer_list = new LinkedList<>();
    LabelControl m_endzeit_label = new LabelControl(fm_EndZeitLabel);
    ComboControl m_caldav_sync_combo = new ComboControl(fm_CaldavSyncCombo);
    ButtonControl m_location_button = new ButtonControl(fm_LocaleButton);

    // === State ===
    boolean m_neu = true;
    IObjectInfo m_termin = null;
    private boolean m_is_currentuser = false;
    SwingHilfe m_hilfe = new SwingHilfe();
    /**
     * Records whether the loaded appointment already lay in the past. An existing past appointment
     * can then be saved again without the past-date prompt.
     */
    private boolean m_vergangenheit_beibehalten = false;
    /**
     * Toggled by OnExpand and preset from the template. CheckExpand opens the note pane when this
     * is true or when the note is not empty.
     */
    private boolean m_expand = false;
    private IObjectInfo m_link = null; // Verlinktes Content
    /**
     * The three assignment UIDs work together. alt is the assignment at load time and neu is the
     * one chosen in the dialog; IsNeuZuordnung compares the two. last is the currently displayed
     * one, and it decides whether "Zuordnung aufheben" is offered.
     */
    private ZenlatroUID m_neu_zuordnung_uid = ZenlatroUID.NullID();
    private ZenlatroUID m_last_zuordnung_uid = ZenlatroUID.NullID();
    private ZenlatroUID m_alt_zuordnung_uid = new ZenlatroUID(-1L, -1L);


    /**
     * Order matters here. InitDialog must populate controls and bind handlers before the expand,
     * done-date, end-time and link displays are computed and the window is packed. The toolbar
     * buttons are added last and hidden until an appointment is loaded.
     */
    public TerminDialog() {
        SetFrameTitel("Termin bearbeiten");
        InitDialog();
        SetToolbarHeight(40);
        CheckExpand();
        SetActiveDefaultButton(fm_EintragenButton);
        OnErledigt();
        OnZeitChanged();
        CheckLinkDisplay();
        CheckedPack();
        AddToolbarButton(m_qr_button.GetComponent(), SwingSizeHelper.PI_6);
        AddToolbarButton(m_dragButton.GetComponent(), SwingSizeHelper.PI_6);
        fm_AktenPersonNameLabel.setNoLink(true);
        m_qr_button.SetVisible(false);
        m_dragButton.SetVisible(false);
        m_qr_button.ConnectClicked(() -> OnTerminQRClicked());
        // Dragging starts on mouse press rather than on click, so the file export and drag
        // hand-off begin as soon as the button is pressed.
        m_dragButton.GetComponent().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                OnDrag();
            }
        });
    }

    @Override
    public void OnPageDeactivate() {
        super.OnPageDeactivate();
    }

    @Override
    public void OnPageActivate() {
        super.OnPageActivate();
        CheckExpand();
    }

    /**
     * Registers the editable widgets with m_eingabeControl, fills the Bearbeiter and type combos
     * and sets a one-hour default duration. It then fills the three CalDAV sync choices (flags 0
     * to 2, default 0) and binds each handler by its name as a string, so renaming a handler
     * method requires changing its string too.
     */
    protected void InitDialog() {

        // === Ignore ===
        m_eingabeControl.AddEditWidget(fm_TerminBearbeiterCombo);
        m_eingabeControl.AddEditWidget(fm_TerminArtCombo);
        m_eingabeControl.AddEditWidget(fm_TerminOrtEdit);
        m_eingabeControl.AddEditWidget(fm_BemerkungEdit);
        m_eingabeControl.AddEditWidget(fm_DatumCombo);
        m_eingabeControl.AddEditWidget(fm_UhrzeitSpin);
        m_eingabeControl.AddEditWidget(fm_DauerSpin);

        // === Bearbeiter setup ===
        m_bearbeiterCombo.SetTextFlag(17622);
        m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
        // When TerminVerwaltung reports a current user, that user is preselected. m_is_currentuser
        // then stops SetAkteOderPerson from replacing this choice with the file's Bearbeiter.
        if (TerminVerwaltung.IsCurrentUser()) {
            m_bearbeiterCombo.SetCurrentObject(TerminVerwaltung.GetCurrentUser());
            m_is_currentuser = true;
        }
        ReadAvatar();
        m_notiertVonLabel.SetText(Network.GetAnmeldeName());

        m_terminArtCombo.SetTextFlag(22700);
        // Resets the edit-tracking state after filling the combos, so these programmatic changes
        // are not treated as user edits.
        m_eingabeControl.ResetAllEdit();
        m_dauer_control.SetTime(1, 0, 0); // 1 Stunde
        m_caldav_sync_combo.AppendFlag(0L, "Keine");
        m_caldav_sync_combo.AppendFlag(1L, "Nur zum Endgerät");
        m_caldav_sync_combo.AppendFlag(2L, "Beide Richtungen");
        m_caldav_sync_combo.SetCurrentFlag(0L);

        m_abbrechenButton.ConnectClicked(this, "Reject()");
        m_eintragenButton.ConnectClicked(this, "OnEintragen()");
        m_erledigtButton.ConnectChecked(this, "OnErledigt()");
        m_druckenButton.ConnectClicked(this, "OnDrucken()");
        m_terminArtCombo.ConnectActivated(this, "OnVorlageChanged()");
        m_terminNeuButton.ConnectClicked(this, "OnTerminVorlageNeu()");
        m_teilnehmerButton.ConnectClicked(this, "OnTeilnehmerButton()");
        m_linkLabel.ConnectClicked(this, "OnLinkOeffnen()");
        m_verbindenButton.ConnectClicked(this, "OnVerbindenLoesenClicked()");
        m_aktenPersonNameLabel.ConnectClicked(this, "OnZuordnungAendern()");
        m_location_button.ConnectClicked(this, "OnLocationButton()");

        m_bearbeiterCombo.ConnectActivated(() -> ReadAvatar());
        m_expandButton.ConnectClicked(this, "OnExpand()");

        // Location and remark edits drive both OnPageChanged and, for the location, OnOrtChanged.
        // This keeps the Eintragen button and the map icon in step with the text.
        m_terminOrtEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_bemerkungEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_uhrzeit_control.ConnectChanged(this, "OnPageChanged()");
        m_dauer_control.ConnectChanged(this, "OnPageChanged()");

        m_terminOrtEdit.ConnectTextEdited(this, "OnOrtChanged()");

        CheckTeilnehmer();

        // ==== Hide Modified ====
        m_eingabeControl.SetIgnore(true);
        MyCalendar date_time = TerminVerwaltung.GetCurrentDate();
        m_datumControl.SetDate(date_time);
        m_uhrzeit_control.SetTime(date_time.GetHour(), date_time.GetMinute(), 0);

        m_notizText.ConnectTextEdited(this, "OnNotizChanged()");
    }


    /**
     * Prepares a new appointment for the given Akte, Person or folder, or for none when null. The
     * given object becomes both the old and the last assignment while the new one is reset, and
     * the matching templates are loaded. Unless the current user was preselected, the object's
     * item 9607 becomes the Bearbeiter. OnVorlageChanged then applies the first template's
     * defaults.
     */
    public void SetAkteOderPerson(IObjectInfo browseInfo) {
        m_neu_zuordnung_uid = ZenlatroUID.NullID();
        m_alt_zuordnung_uid = ObjectInfoHelper.GetZenlatroUID(browseInfo);
        m_last_zuordnung_uid = m_alt_zuordnung_uid;
        m_akte_oder_person = browseInfo;
        InitVorlagen(browseInfo);
        if (m_akte_oder_person != null) {
            SetZuordnung(browseInfo.GetItemText(5614));
            AddWeitereBearbeiter(m_akte_oder_person);
        } else {
            SetZuordnung(TERMIN_OHNE_ZUORDNUNG);
        }
        m_eingabeControl.ResetAllEdit();
        if (m_akte_oder_person != null) {
            if (!m_is_currentuser) {
                m_bearbeiterCombo.SetCurrentObject(m_akte_oder_person
                        .GetDatenObject(9607));
                ReadAvatar();
            }
        }
        OnVorlageChanged();
    }

    /**
     * Only QPtAkte instances contribute. Each object from list 9660 is appended to the Bearbeiter
     * combo unless the combo already contains it, so calling this again adds no duplicates.
     */
    private void AddWeitereBearbeiter(IObjectInfo akte_info) {
        if (akte_info.IsInstanceOf(QPtAkte.class)) {
            List<IObjectInfo> bearbeiter_info_list = akte_info.GetObjectInfoList(9660);
            Iterator<IObjectInfo> bearbeiter_it = bearbeiter_info_list.iterator();
            while (bearbeiter_it.hasNext()) {
                IObjectInfo bearbeiter = bearbeiter_it.next();
                if (!m_bearbeiterCombo.ContainsObject(bearbeiter)) {
                    m_bearbeiterCombo.AppendObject(bearbeiter);
                }
            }
        }
    }

    /**
     * The displayed name is cut to 40 characters by TextBegrenzen. The kind label (folder, person
     * or file) is taken from m_akte_oder_person and not from the text. When m_akte_oder_person is
     * null, the kind label keeps its previous text.
     */
    public void SetZuordnung(String browse_text) {
        m_aktenPersonNameLabel.SetText(StringHelper.TextBegrenzen(browse_text, 40));
        if (m_akte_oder_person != null) {
            if (m_akte_oder_person.IsOrdner()) {
                m_zuordnungLabel.SetText("Ordner:");
            } else if (m_akte_oder_person.IsPerson()) {
                m_zuordnungLabel.SetText("Person:");
            } else {
                m_zuordnungLabel.SetText("Akte:");
            }
        }
    }

    /**
     * True when the assignment chosen in the dialog differs from the one at load time. For
     * example, after OnZuordnungAufheben on an assigned appointment, neu becomes NullID while alt
     * keeps the old UID.
     */
    public boolean IsNeuZuordnung() {
        return !m_neu_zuordnung_uid.equals(m_alt_zuordnung_uid);
    }

    public ZenlatroUID GetNeuZuordnungUID() {
        return m_neu_zuordnung_uid;
    }

    /**
     * Picks the template set from the object's kind. Both null and any object that is neither
     * folder nor person fall back to the Akte templates, and the first entry is then selected.
     */
    private void InitVorlagen(IObjectInfo browseInfo) {

        if (browseInfo == null) {
            KanzleiDaten.FillAkteTerminVorlagen(m_terminArtCombo);
        } else if (browseInfo.IsOrdner()) {
            KanzleiDaten.FillOrdnerTerminVorlagen(m_terminArtCombo);
        } else if (browseInfo.IsPerson()) {
            KanzleiDaten.FillPersonTerminVorlagen(m_terminArtCombo);
        } else
            KanzleiDaten.FillAkteTerminVorlagen(m_terminArtCombo);

        m_terminArtCombo.SetFirstItem();
    }


    /**
     * Expects the object's DTO to be a TerminDTO, because the cast fails otherwise.
     */
    public void SetTerminInfo(IObjectInfo termin) {
        TerminDTO dto = (TerminDTO) termin.GetDTO();
        SetTerminDTO(dto);
    }


    /**
     * Loads an existing appointment into every control. Resolves the appointment, its assignment
     * and the Bearbeiter from their UIDs and restores date, time, duration, note, template, done
     * state, participants, link and sync flag. Locks fields when editing rules forbid it and
     * finally builds the iCal string for export. A null DTO leaves the dialog unchanged.
     */
    public void SetTerminDTO(TerminDTO dto) {
        if (dto == null) return;
        m_dto = dto;
        m_neu = false;
        fm_AktenPersonNameLabel.setNoLink(false);
        m_eingabeControl.SetIgnore(false);

        m_termin = Network.FromUID(dto.m_zenlatro_uid);
        m_akte_oder_person = Network.FromUID(dto.m_browse_uid);

        InitVorlagen(m_akte_oder_person);
        // An invalid or missing assignment object is shown as "Termin ohne Zuordnung", and the
        // assignment UIDs keep their earlier values.
        if (m_akte_oder_person != null && m_akte_oder_person.IsValid()) {
            m_alt_zuordnung_uid = ObjectInfoHelper.GetZenlatroUID(m_akte_oder_person);
            m_neu_zuordnung_uid = m_alt_zuordnung_uid;
            if (m_akte_oder_person.IsPerson()) {
                SetZuordnung(m_akte_oder_person
                        .GetItemText(22602));
            } else {
                SetZuordnung(m_akte_oder_person.GetItemText(18441));
            }
            AddWeitereBearbeiter(m_akte_oder_person);
            m_last_zuordnung_uid = m_akte_oder_person.GetZenlatroUID();
        } else {
            SetZuordnung(TERMIN_OHNE_ZUORDNUNG);
        }
        ConnectDrucken(this, "OnDrucken()");

        IObjectInfo bearbeiter = Network.FromUID(dto.m_user_uid);
        // A Bearbeiter missing from the combo (for example one no longer in the office list) is
        // appended first, so it can still be selected and displayed.
        if (bearbeiter != null) {
            if (!m_bearbeiterCombo.ContainsObject(bearbeiter))
                m_bearbeiterCombo.AppendObject(bearbeiter);

            m_bearbeiterCombo.SetCurrentObject(bearbeiter);
        }
        ReadAvatar();
        m_notiertVonLabel.SetText(KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid)
                + String.format(TEXT_AM, StringHelper.datum_kurz(dto.m_anlage_datum)));
        m_terminOrtEdit.SetText(dto.m_terminOrt);
        m_bemerkungEdit.SetText(dto.m_terminBemerkung);
        MyCalendar date_time = new MyCalendar(dto.m_datum);
        m_datumControl.SetDate(dto.m_datum);
        m_uhrzeit_control.SetTime(date_time.GetHour(), date_time.GetMinute(), 0);
        long dauer = dto.m_minuten;
        // The stored duration is in minutes and is split into hours and minutes. For example, 90
        // gives 90/60 = 1 hour and 90%60 = 30 minutes.
        m_dauer_control.SetTime((int) (dauer / 60), (int) (dauer % 60), 0);
        m_notizText.SetText(HtmlHelper.GetPlainText(dto.m_notiz));

        String vorlage = dto.m_terminVorlage;
        // An empty stored template keeps the first item chosen by InitVorlagen. An unknown text is
        // added to the combo so the original type is still shown.
        if (!vorlage.isEmpty()) {
            m_terminArtCombo.SetCurrentItemOrAddText(vorlage);
        }
        SetErledigt(dto.m_erledigt);
        // Resets edit tracking after loading, so the loaded values do not count as user changes.
        m_eingabeControl.ResetAllEdit();
        m_teilnehmer_list = Network.FromUIDList(dto.m_ext_bearbeiter_uid_set);
        m_erledigtButton.SetChecked(dto.m_erledigt);
        m_erledigt_am_combo.SetDate(dto.m_erledigtAm);

        // ==== Read Only ====
        if (m_termin != null) {
            if (!m_termin.CheckRuleBearbeiten()) {
                m_bearbeiterCombo.SetEnabled(false);
                m_teilnehmerButton.SetEnabled(false);
                m_terminArtCombo.SetEnabled(false);
                m_terminOrtEdit.SetEnabled(false);
                m_datumControl.SetEnabled(false);
                m_uhrzeit_control.SetEnabled(false);
                m_dauer_control.SetEnabled(false);
                m_bemerkungEdit.SetEnabled(false);
                m_notizText.SetEnabled(false);
            }
        }

        // Captured before any user edit, so OnEintragen skips the past-date prompt for
        // appointments that were already in the past.
        m_vergangenheit_beibehalten = IsTerminInVergangenheit();
        // Marking location, remark and duration as modified protects the loaded values.
        // OnVorlageChanged then does not overwrite them with template defaults, even if SetNeu is
        // called later.
        m_terminOrtEdit.SetModified(true);
        m_bemerkungEdit.SetModified(true);
        m_dauer_control.SetModified(true);
        m_caldav_sync_combo.SetCurrentFlag(dto.m_caldav_sync_flag);
        m_location_button.SetVisible(dto.m_is_google_maps);
        CheckTeilnehmer();
        OnErledigt();
        OnZeitChanged();

        m_eintragenButton.SetText("Übernehmen");
        m_link = Network.FromUID(dto.m_link_object);
        CheckLinkDisplay();
        CheckExpand();
        OnNotizChanged();
        OnOrtChanged();
        // Builds the iCal text. If conversion throws, ExHelper.Execute falls back to the empty
        // string given here, and the QR and drag buttons stay hidden.
        m_ical_string = ExHelper.Execute(() -> ICalConverter.GetIcalFromClient(dto), "");
        if (!StringHelper.IsEmpty(m_ical_string)) {
            m_qr_button.SetVisible(true);
            m_dragButton.SetVisible(true);
        }
    }

    /**
     * Shows the avatar of the Bearbeiter currently selected in the combo. It runs again whenever
     * the combo selection is activated.
     */
    private void ReadAvatar() {
        IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();
        SetImage(AvatarHelper.GetAvatar(bearbeiter, SwingSizeHelper.PI_22));
    }

    /**
     * The expand button is offered only while the note is empty, because a non-empty note always
     * keeps the pane open in CheckExpand.
     */
    public void OnNotizChanged() {
        CheckButtons();
        m_expandButton.SetVisible(m_notizText.IsEmpty());
    }

    /**
     * Loads an existing appointment in the same way as SetTerminDTO, but reads every value from
     * the object's items instead of a DTO. It does not build the iCal export and does not set the
     * location button from the DTO.
     */
    private void SetTerminFinished(IObjectInfo termin) {
        m_neu = false;
        fm_AktenPersonNameLabel.setNoLink(false);
        m_eingabeControl.SetIgnore(false);

        m_termin = termin;
        m_akte_oder_person = termin.GetDatenObject(1908);

        InitVorlagen(m_akte_oder_person);
        if (m_akte_oder_person != null && m_akte_oder_person.IsValid()) {
            m_alt_zuordnung_uid = ObjectInfoHelper.GetZenlatroUID(m_akte_oder_person);
            m_neu_zuordnung_uid = m_alt_zuordnung_uid;
            SetZuordnung(termin.GetItemText(5614));
            AddWeitereBearbeiter(m_akte_oder_person);
            m_last_zuordnung_uid = m_akte_oder_person.GetZenlatroUID();
        } else {
            SetZuordnung(TERMIN_OHNE_ZUORDNUNG);
        }
        ConnectDrucken(this, "OnDrucken()");

        IObjectInfo bearbeiter = termin.GetDatenObject(5204);
        if (bearbeiter != null) {
            if (!m_bearbeiterCombo.ContainsObject(bearbeiter))
                m_bearbeiterCombo.AppendObject(bearbeiter);

            m_bearbeiterCombo.SetCurrentObject(termin
                    .GetDatenObject(5204));
        }

        m_notiertVonLabel.SetText(termin.GetItemText(5623)
                + String.format(TEXT_AM, termin.GetItemText(5622)));
        m_terminOrtEdit.SetText(termin.GetItemText(20700));
        m_bemerkungEdit.SetText(termin.GetItemText(1604));
        MyCalendar date_time = termin.GetDatenDate(5200);
        m_datumControl.SetDate(date_time.GetDate());
        m_uhrzeit_control.SetTime(date_time.GetHour(), date_time.GetMinute(), 0);
        long dauer = termin.GetDatenLong(4802);
        m_dauer_control.SetTime((int) (dauer / 60), (int) (dauer % 60), 0);
        m_notizText.SetText(HtmlHelper.GetPlainText(termin
                .GetDatenText(5201)));

        String vorlage = termin.GetDatenText(5206);
        if (!vorlage.isEmpty()) {
            m_terminArtCombo.SetCurrentItemOrAddText(termin
                    .GetDatenText(5206));
        }
        SetErledigt(termin.GetDatenBool(5202));
        m_eingabeControl.ResetAllEdit();
        m_teilnehmer_list = termin.GetObjectInfoList(4808);
        m_erledigtButton.SetChecked(termin.GetDatenBool(5202));
        m_erledigt_am_combo.SetDate(termin.GetDatenDate(5207)
                .GetDate());

        // ==== Read Only ====
        if (!termin.CheckRuleBearbeiten()) {
            m_bearbeiterCombo.SetEnabled(false);
            m_teilnehmerButton.SetEnabled(false);
            m_terminArtCombo.SetEnabled(false);
            m_terminOrtEdit.SetEnabled(false);
            m_datumControl.SetEnabled(false);
            m_uhrzeit_control.SetEnabled(false);
            m_dauer_control.SetEnabled(false);
            m_bemerkungEdit.SetEnabled(false);
            m_notizText.SetEnabled(false);
        }

        m_vergangenheit_beibehalten = IsTerminInVergangenheit();
        m_terminOrtEdit.SetModified(true);
        m_bemerkungEdit.SetModified(true);
        m_dauer_control.SetModified(true);
        m_caldav_sync_combo.SetCurrentFlag(termin.GetDatenInt(4811));
        CheckTeilnehmer();
        OnErledigt();
        OnZeitChanged();

        m_eintragenButton.SetText("Übernehmen");
        m_link = termin.GetDatenObject(1924);
        CheckLinkDisplay();

    }

    /**
     * Three states: everything hidden when links are disabled, a "Verbinden" button when there is
     * no link, and a "Verbindung lösen" button when there is one. In that last case the linked
     * object's item 5650 is shown as label text and tooltip. It packs the window afterwards
     * because the visible components change.
     */
    private void CheckLinkDisplay() {
        if (m_no_link) {
            m_verbindenButton.SetVisible(false);
            m_linkLabel.SetVisible(false);
            m_linkHinweisLabel.SetVisible(false);
        } else {
            if (m_link == null) {
                m_verbindenButton.SetText("Verbinden");
                m_linkLabel.SetVisible(false);
                m_linkHinweisLabel.SetVisible(false);
            } else {
                m_verbindenButton.SetText("Verbindung lösen");
                m_linkLabel.SetVisible(true);
                m_linkHinweisLabel.SetVisible(true);
                m_linkLabel.SetToolTip(m_link.GetItemText(5650));
                m_linkLabel.SetText(m_link.GetItemText(5650));
            }
        }
        CheckedPack();
    }

    /**
     * Revalidates the layout and then packs the window, so the dialog resizes to fit after
     * controls are shown or hidden.
     */
    private void CheckedPack() {
        revalidate();
        GetWindow().pack();
    }

    /**
     * Copies every editable value back into the given DTO. The template text is skipped for series
     * appointments. Start and duration come from GetTerminZeit and GetTerminDauer, and the Google
     * Maps flag follows whether the location button is currently visible.
     */
    public void ReadTerminDTO(TerminDTO termin_dto) {

        termin_dto.m_user_uid = ObjectInfoHelper.GetZenlatroUID(m_bearbeiterCombo.GetCurrentObject());
        termin_dto.m_terminOrt = m_terminOrtEdit.GetText();
        termin_dto.m_terminBemerkung = m_bemerkungEdit.GetText();
        // bei Serienterminen bleibt die Vorlage unverändert
        if (!m_termin_serie) {
            termin_dto.m_terminVorlage = m_terminArtCombo.GetCurrentItemText();
        }
        termin_dto.m_erledigt = m_erledigtButton.IsChecked();
        termin_dto.m_erledigtAm = m_erledigt_am_combo.GetDate();

        termin_dto.m_datum = GetTerminZeit().GetDate();
        termin_dto.m_minuten = GetTerminDauer();

        termin_dto.m_notiz = m_notizText.GetText();
        termin_dto.m_ext_bearbeiter_uid_set = ObjectInfoHelper.ConvertToUIDList(m_teilnehmer_list);
        termin_dto.m_link_object = ObjectInfoHelper.GetZenlatroUID(m_link);
        termin_dto.m_caldav_sync_flag = (int) m_caldav_sync_combo.GetCurrentFlag();

        termin_dto.m_is_google_maps = m_location_button.IsVisible();
    }

    /**
     * Does nothing for null. Otherwise it fills the object's existing DTO through ReadTerminDTO
     * and stores it back on the object.
     */
    public void GetTerminInfo(IObjectInfo termininfo) throws Exception {
        if (termininfo == null)
            return;
        TerminDTO dto = (TerminDTO) termininfo.GetDTO();
        ReadTerminDTO(dto);
        termininfo.SetDTO(dto);

    }

    private int GetTerminDauer() {
        return m_dauer_control.GetGesamtMinuten();
    }

    /**
     * Combines the date from the date control with the time of day from the time spinner. For
     * example, a date of the 5th and a spinner value of 14:30 give the 5th at 14:30.
     */
    protected MyCalendar GetTerminZeit() {
        MyCalendar terminzeit = new MyCalendar(m_datumControl.GetDate());
        terminzeit.SetOnlyTime(m_uhrzeit_control.GetCurrentDate().getTime());
        return terminzeit;
    }

    /**
     * Sends local message 12628 to the linked object, then refreshes the label text from the
     * object's item 5650. Without a link, it only refreshes the link display.
     */
    public void OnLinkOeffnen() {
        if (m_link != null) {
            m_link.SetLocalMessage(12628);
            m_linkLabel.SetText(m_link.GetItemText(5650));
        } else {
            CheckLinkDisplay();
        }
    }

    /**
     * Toggles the link: removes an existing link, or otherwise lets the user pick one, then
     * updates the page state.
     */
    public void OnVerbindenLoesenClicked() {
        if (m_link != null) {
            OnLoesen();
        } else {
            OnVerbinden();
        }
        OnPageChanged();
    }

    /**
     * Asks for an Akte starting from the current assignment. It offers that Akte's content list
     * (6515) minus this appointment itself. A link is set only when the content dialog returns ok;
     * cancelling keeps the current value.
     */
    private void OnVerbinden() {

        IObjectInfo akte = AkteOeffnenWizard.GetAkteFürContent(m_akte_oder_person);
        if (akte == null)
            return;

        List<IObjectInfo> content_list = akte.GetObjectInfoList(6515);
        content_list.remove(m_termin);
        ContentDialog dialog = ContentDialog.GetEinContentDialog(content_list);
        dialog.SetFrameTitel("Inhalte auswählen");

        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            m_link = dialog.GetSelectedContent();
        }
        CheckLinkDisplay();
    }


    private void OnLoesen() {
        m_link = null;
        CheckLinkDisplay();
    }


    /**
     * Offered only for saved appointments. "Zuordnung aufheben" appears only when some assignment
     * is currently displayed. The popup is placed just right of the label's text.
     */
    public void OnZuordnungAendern() {
        if(m_neu)return;
        PopmenuControl popmenu = new PopmenuControl(fm_AktenPersonNameLabel);
        popmenu.AddMenuItem("Neue Akte zuordnen", this, "OnZuordnungAkte()");
        popmenu.AddMenuItem("Neue Person zuordnen", this, "OnZuordnungPerson()");
        if (m_last_zuordnung_uid.IsNotNull()) {
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Zuordnung aufheben", this, "OnZuordnungAufheben()");
        }
        popmenu.ShowPopup(fm_AktenPersonNameLabel, fm_AktenPersonNameLabel.getTextRectWidth() + 10, 0);
    }

    /**
     * Clears both the chosen and the displayed assignment. IsNeuZuordnung then reports a change if
     * the appointment had an assignment at load time.
     */
    public void OnZuordnungAufheben() {
        m_neu_zuordnung_uid = ZenlatroUID.NullID();
        m_last_zuordnung_uid = ZenlatroUID.NullID();
        SetZuordnung(TERMIN_OHNE_ZUORDNUNG);
    }

    /**
     * A cancelled selection (null) leaves the assignment unchanged. A chosen Akte becomes both the
     * new and the displayed assignment.
     */
    public void OnZuordnungAkte() {
        IObjectInfo akte = AkteOeffnenDialog.GetAkte("Akte für Termin auswählen");
        if (akte != null) {
            m_neu_zuordnung_uid = akte.GetZenlatroUID();
            m_last_zuordnung_uid = akte.GetZenlatroUID();
            SetZuordnung(akte.GetItemText(5614));
        }
    }

    public void OnZuordnungPerson() {
        IObjectInfo person = PersonOeffnenDialog.GetPerson();
        if (person != null) {
            m_neu_zuordnung_uid = person.GetZenlatroUID();
            m_last_zuordnung_uid = person.GetZenlatroUID();
            SetZuordnung(person.GetItemText(5614));
        }
    }

    /**
     * Runs the checks in a fixed order before Accept. A rejected collision prompt or a rejected
     * past-date prompt returns and keeps the dialog open. The holiday check only shows a hint and
     * never stops saving.
     */
    public void OnEintragen() {
        IObjectInfo kollitermin = IsKollision();
        if (kollitermin != null) {
            if (SwingMessageDialog.Do(me_kolli_termin(kollitermin)) != Ergebnis.Button1) {
                return;
            }
        }
        if (!m_vergangenheit_beibehalten) {
            if (IsTerminInVergangenheit()) {
                if (SwingMessageDialog.Do(me_termin_in_vergangenheit(new MyCalendar(m_datumControl.GetDate()))) != Ergebnis.Button1) {
                    return;
                }
            }
        }
        // The holiday hint appears only when the selected template enables it (flag 17808) and
        // FeiertagsHelperDE reports the date as a holiday.
        if (IsHinweisFeiertag()) {
            MyCalendar eintragen_termin = new MyCalendar(m_datumControl.GetDate());
            if (FeiertagsHelperDE.getInstance().IsFeiertag(eintragen_termin)) {
                MyCalendar.FrageFeiertagNurHinweis(eintragen_termin);
            }
        }
        Accept();
    }

    private boolean IsHinweisFeiertag() {
        IObjectInfo terminvorlage = m_terminArtCombo.GetCurrentInfo();
        if (terminvorlage != null) {
            return terminvorlage.GetDatenBool(17808);
        }
        return false;
    }


    // liefert evtl. einen kollidierenden Termin zurück
    @SuppressWarnings("unchecked")
    private IObjectInfo IsKollision() {
        List<ZenlatroUID> alle_teilnehmer_uid_list = GetAlleTeilnehmerUIDList();
        Date von_zeit = GetTerminZeit().GetDate();
        // The end is derived from the start plus the duration. For example, 10:00 with 90 minutes
        // gives 11:30.
        Date bis_zeit = new MyCalendar(von_zeit).AddMinutes(GetTerminDauer()).GetDate();
       List<IObjectInfo> kollisions_termine_list = TerminVerwaltung.PrüfeKollision(von_zeit, bis_zeit, null);
        Iterator<IObjectInfo> kollision_it = kollisions_termine_list.iterator();
        IObjectInfo kollisions_info = null;
        while (kollision_it.hasNext()) {
            IObjectInfo termin_im_zeitraum = kollision_it.next();
            if (!termin_im_zeitraum.equals(m_termin)) {//auf sich selber wollen wir nicht kollidieren
                if (termin_im_zeitraum.GetDatenBool(4818,
                        new DataInfo<ZenlatroUID>(alle_teilnehmer_uid_list))) {
                    kollisions_info = termin_im_zeitraum;
                    break;
                }
            }
        }
        return kollisions_info;
    }

    /**
     * The selected Bearbeiter's UID (item 1905) comes first, followed by one UID for each extra
     * participant. A Bearbeiter must be selected, because the combo's current object is used
     * without a null check.
     */
    public List<ZenlatroUID> GetAlleTeilnehmerUIDList() {
        List<ZenlatroUID> alle_teilnehmer_list = new LinkedList<>();
        alle_teilnehmer_list.add(m_bearbeiterCombo.GetCurrentObject()
                .GetDatenZenlatroUID(1905));
        Iterator<IObjectInfo> teilnehmer_info_it = m_teilnehmer_list.iterator();
        while (teilnehmer_info_it.hasNext()) {
            IObjectInfo teilnehmer_info = teilnehmer_info_it.next();
            alle_teilnehmer_list.add(teilnehmer_info
                    .GetDatenZenlatroUID(1905));
        }
        return alle_teilnehmer_list;
    }

    /**
     * Compares only the calendar days, so an appointment earlier today is not treated as past. For
     * example, 08:00 today seen at 10:00 gives equal day starts and returns false.
     */
    private boolean IsTerminInVergangenheit() {
        //TagAnfang wegen 00:00 Uhr
        return (new MyCalendar(m_datumControl.GetDate()).TagAnfang().Before(MyCalendar.currentDate()
                .TagAnfang()));

    }

    /**
     * The completion date picker is shown only while the done box is checked.
     */
    public void OnErledigt() {
        m_erledigt_am_combo.SetVisible(m_erledigtButton.IsChecked());
        OnPageChanged();
    }

    /**
     * The map button is enabled only for non-blank location text, and its icon shows whether
     * LocationMapHelper knows that text as mapped. The repaint shows the new icon at once.
     */
    public void OnOrtChanged() {
        String ort_text = m_terminOrtEdit.GetTrimText();
        m_location_button.SetEnabled(!ort_text.isEmpty());
        fm_LocaleButton.setEnabledUri(LocationMapHelper.IsMapped(ort_text) ? LocationMapHelper.SVG_MAPPED : LocationMapHelper.SVG_UNMAPPED);

        fm_LocaleButton.repaint();
    }

    @Override
    public void OnPageChanged() {
        super.OnPageChanged();
        CheckButtons();
        OnZeitChanged();
    }

    /**
     * Blank or whitespace-only location and remark are both reported as invalid. CheckButtons
     * applies the same rule to enable Eintragen.
     */
    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        if (m_terminOrtEdit.GetText().trim().isEmpty())
            nextinfo.AddInvalidComponent(m_terminOrtEdit.GetComponent(),
                    "Bitte geben Sie den Ort des Termins ein");
        if (m_bemerkungEdit.GetText().trim().isEmpty())
            nextinfo.AddInvalidComponent(m_bemerkungEdit.GetComponent(),
                    "Bitte geben Sie eine kurze Bezeichnung ein");
    }

    private void CheckButtons() {
        m_eintragenButton.SetEnabled(!m_terminOrtEdit.GetText().trim().isEmpty()
                && !m_bemerkungEdit.GetText().trim().isEmpty());
    }


    /**
     * Sends local message 12624 only when an existing appointment is loaded. A new appointment has
     * nothing to print.
     */
    public void OnDrucken() {
        if (m_termin != null) {
            m_termin.SetLocalMessage(12624);
        }
    }

    /**
     * Computes the end time on today's date from the spinner time plus the duration's hour and
     * minute parts. Any end on another day is labelled "bis morgen". For example, 23:30 plus 1:00
     * ends at 00:30 tomorrow.
     */
    public void OnZeitChanged() {
        String am_nächsten_tag = "";

        int zeit_stunde = m_uhrzeit_control.GetStunde();
        int zeit_min = m_uhrzeit_control.GetMinute();
        int dauer_stunde = m_dauer_control.GetNurStunde();
        int dauer_min = m_dauer_control.GetNurMinute();
        MyCalendar end_zeit = MyCalendar.currentDate();
        end_zeit.SetHour(zeit_stunde);
        end_zeit.SetMinute(zeit_min);
        end_zeit.AddHours(dauer_stunde).AddMinutes(dauer_min);
        String tag = "bis heute: ";
        if (!end_zeit.GetPureDate().equals(MyCalendar.currentDate().GetPureDate())) {
            tag = "bis morgen:";
        }
        m_endzeit_label.SetText(tag + end_zeit.GetZeit() + " Uhr");

    }

    public void OnExpand() {
        m_expand = !m_expand;
        CheckExpand();
    }

    /**
     * Shows the location button only when the selected template enables it through flag 17807.
     * With no template selected, it hides the button.
     */
    public void CheckLocationDisplay() {
        IObjectInfo vorlageInfo = m_terminArtCombo.GetCurrentObject();
        if (vorlageInfo == null) m_location_button.SetVisible(false);
        else m_location_button.SetVisible(vorlageInfo.GetDatenBool(17807));
    }

    /**
     * Always updates the location button from the template. Only for new appointments does it go
     * on to apply the template's remark, location, duration, expand flag and suggested sync flag.
     * Script parts are resolved against the assignment, or removed when there is none. Each field
     * is overwritten only if the user has not modified it.
     */
    public void OnVorlageChanged() {
        IObjectInfo vorlageInfo = m_terminArtCombo.GetCurrentObject();
        if (vorlageInfo == null) return;
        m_location_button.SetVisible(vorlageInfo.GetDatenBool(17807));
        if (!m_neu) return;
        String bemerkung = vorlageInfo.GetDatenText(17800);
        String ort = vorlageInfo.GetDatenText(17801);
        int stunden = (int) vorlageInfo.GetDatenLong(17802);
        int minuten = (int) vorlageInfo.GetDatenLong(17803);
        m_expand = vorlageInfo.GetDatenBool(17806);


        if (m_akte_oder_person != null) {
            bemerkung = m_akte_oder_person.GetScriptedText(bemerkung);
            ort = m_akte_oder_person.GetScriptedText(ort);
        } else {
            bemerkung = StringHelper.RemoveTag(bemerkung, "script");
            ort = StringHelper.RemoveTag(ort, "script");
        }


        if (!m_bemerkungEdit.IsModified())
            m_bemerkungEdit.SetText(bemerkung);
        if (!m_terminOrtEdit.IsModified())
            m_terminOrtEdit.SetText(ort);
        if (!m_dauer_control.IsModified())
            m_dauer_control.SetTime(stunden, minuten, 0);

        if (!m_caldav_sync_combo.IsModified())
            m_caldav_sync_combo.SetCurrentFlag(TerminVerwaltungCore.GetTerminSyncVorschlag(vorlageInfo, m_bearbeiterCombo.GetCurrentInfo()));
        OnPageChanged();
        OnZeitChanged();
        OnOrtChanged();
        CheckExpand();
    }


    /**
     * Only when a new template was actually created are the combo contents reloaded for the
     * current assignment and the defaults applied again.
     */
    public void OnTerminVorlageNeu() {
        if (VorlagenVerwaltung.NeueTerminVorlageExtern(LaenderInfo.GetCurrentLandISO())) {
            m_terminArtCombo.Clear();
            InitVorlagen(m_akte_oder_person);
            OnVorlageChanged();
        }
    }

    /**
     * The participant dialog writes back into m_teilnehmer_list only on ok. The label is refreshed
     * in either case.
     */
    public void OnTeilnehmerButton() {
        TeilnehmerDialog teilnehmerDialog = new TeilnehmerDialog();
        teilnehmerDialog.SetTeilnehmer(m_teilnehmer_list, m_bearbeiterCombo.GetCurrentObject());
        if (teilnehmerDialog.Exec(WidgetHelper.GetOffsetToModalDialog(60, 30)) == SwingMyWizard.ReturnCode.ok) {
            teilnehmerDialog.GetTeilnehmerList(m_teilnehmer_list);
        }
        CheckTeilnehmer();
        OnPageChanged();

    }

    /**
     * Opens a popup showing the current location text. When it closes, a timer runs OnOrtChanged
     * again so the mapped/unmapped icon is recomputed.
     */
    public void OnLocationButton() {
        LocationPopup locationPopup = new LocationPopup();
        locationPopup.SetAddress(m_terminOrtEdit.GetText());
        MessagePopup popup = new MessagePopup(m_location_button.GetComponent(), locationPopup, MessagePopup.Modus.PfeilLinks);
        popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
        popup.SetRound(11.0F, 11);
        popup.ConnectClose(() -> new TimerControl(1000, 1).Start(() -> OnOrtChanged()));

        popup.show();
    }

    /**
     * Writes the iCal text to a .ics file in the temporary drag folder, named after the
     * appointment type. The write runs through ExHelper.Execute, and the file object is returned
     * in every case.
     */
    private File ExportTempIcal() {
        String temp_dir = Config.GetTempDragDir();
        File export_file = Paths.get(temp_dir, GetExportName() + ".ics").toFile();
        String ical_string = m_ical_string;
        ExHelper.Execute((ThrowingRunnable) () -> FileHelper.SaveFileText(ical_string, export_file));
        return export_file;
    }

    private String GetExportName() {
        return FileHelper.GetAllowedFilename(TerminDTOHelper.GetTerminArt(m_dto));
    }

    private void OnTerminQRClicked() {
        if (m_dto == null) return;
        QRIcalPopup icalPopup = new QRIcalPopup();
        icalPopup.SetTermin(m_dto);
        MessagePopup popup = new MessagePopup(m_qr_button.GetComponent(), icalPopup, MessagePopup.Modus.PfeilLinks);
        popup.SetLocation(SwingSizeHelper.PI_32, SwingSizeHelper.PI_16);
        popup.SetRound(12.0F, 12);
        popup.show();
    }


    /**
     * Exports the file first, then starts the file drag from the drag button through a
     * TimerControl of 200.
     */
    public void OnDrag() {
        File temp_file = ExportTempIcal();
        new TimerControl(200, 1).Start(() -> new FileDropHelper(m_dragButton.GetComponent(), temp_file)
                .SetDragImage("tool/TerminDrag.svg").Start());
    }

    /**
     * Shows "keine Teilnehmer" for an empty list and otherwise the count, for example "3
     * Teilnehmer".
     */
    private void CheckTeilnehmer() {
        int teilnehmer = m_teilnehmer_list.size();
        if (teilnehmer == 0) {
            m_teilnehmerLabel.SetText("keine Teilnehmer");
        } else {
            m_teilnehmerLabel.SetText(String.format("%s Teilnehmer", teilnehmer));
        }
    }


    /**
     * The pane is open when expanded by the user or template, or when a note exists. The arrow
     * icons point left when it is open and right when it is closed, and the window is packed to
     * the new size.
     */
    private void CheckExpand() {
        if (m_expand || !m_notizText.IsEmpty()) {
            fm_ExpandScrollPane.setVisible(true);
            fm_ExpandButton.setEnabledUri("tool/PfeilLRegular.svg");
            fm_ExpandButton.setHooverUri("tool/PfeilLHover.svg");
            fm_ExpandButton.setPressedUri("tool/PfeilLPressed.svg");
        } else {
            fm_ExpandScrollPane.setVisible(false);
            fm_ExpandButton.setEnabledUri("tool/PfeilRRegular.svg");
            fm_ExpandButton.setHooverUri("tool/PfeilRHover.svg");
            fm_ExpandButton.setPressedUri("tool/PfeilRPressed.svg");
        }
        CheckedPack();
    }

    void SetErledigt(boolean erledigt) {
    }

    // === Title ===
    @Override
    public String GetTitel() {
        return "";
    }

    // === Read Only ===
    public void SetReadOnly() {
        SetFrameTitel("Titel ansehen");
        m_bearbeiterCombo.SetTextFlag(17621);
        m_abbrechenButton.SetText("Schließen");
        m_eintragenButton.SetEnabled(false);
        m_bearbeiterCombo.SetEnabled(false);
        m_bemerkungEdit.SetEnabled(false);
        m_datumControl.SetEnabled(false);
        m_dauer_control.SetEnabled(false);
        m_erledigt_am_combo.SetEnabled(false);
        m_erledigtButton.SetEnabled(false);
        m_notizText.SetEnabled(false);
        m_teilnehmerButton.SetEnabled(false);
        m_terminNeuButton.SetEnabled(false);
        m_terminOrtEdit.SetEnabled(false);
        m_terminArtCombo.SetEnabled(false);
        m_uhrzeit_control.SetEnabled(false);
    }

    public void SetAttachment(IObjectInfo attachment) {
        m_link = attachment;
        CheckLinkDisplay();
    }

    public IObjectInfo GetAttachment() {
        return m_link;
    }

    public void SetNoLink() {
        m_no_link = true;
    }

    /**
     * Also disables the template combo, so a series appointment's type cannot be changed here.
     */
    public void SetSerie() {
        m_termin_serie = true;
        m_terminArtCombo.SetEnabled(false);
    }

    public IObjectInfo GetVorlage() {
        return m_terminArtCombo.GetCurrentObject();
    }


    /**
     * Only sets the flag. Fields already marked as modified still keep their values when
     * OnVorlageChanged runs next.
     */
    public void SetNeu() {
        m_neu = true;
    }
}
