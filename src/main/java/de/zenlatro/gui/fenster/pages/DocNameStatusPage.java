/*
 * A Swing page for a document's metadata: its name, status, recipient or sender, processor, date
 * and time, postage, document type, colour marker and send channel (fax, e-mail or beA).
 * SetBrowseInfo fills the recipient and processor choices, SetDocInfo loads an existing document,
 * and SetDocVorlageInfo applies template suggestions; GetDocInfo writes the control values back
 * into a document object. The status and channel combos rebuild which controls are visible and
 * what their labels say. Fax and mail suggestions come from the recipient fields set by
 * SetAllgemeinerEmpfänger and SetBeteiligung, so those calls must come before SetDocVorlageInfo or
 * a channel change for their suggestions to appear.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtGericht;
import persistent.QPtInstanz;
import persistent.QPtPerson;

/**
 * The control widgets (fm_…) and the fields m_eingabeControl, m_akte_oder_person, m_scriptObject
 * and m_land_iso are not declared in this class, so they come from Ui_NameStatusPage or its
 * ancestors.
 */
public class DocNameStatusPage extends Ui_NameStatusPage implements IDocPage
{
    /**
     * Display texts for the status and channel combo entries; the flag numbers paired with them in
     * Init are what the other methods compare against.
     */
    private static final String TEXT_KEIN_TELEFAX = "Kein Telefax/E-Mail";
    private static final String TEXT_TELEFAX_VORAB = "Per Telefax vorab";
    private static final String TEXT_NUR_TELEFAX = "Nur per Telefax";
    private static final String TEXT_MAIL_VORAB = "Per E-Mail vorab";
    private static final String TEXT_NUR_MAIL = "Nur per E-Mail";
    private static final String TEXT_NUR_BEA = "Nur per beA";
    private static final String TEXT_KEINE_PERSON = "Nicht zugeordnet";
    private static final String TEXT_INTERN = "Intern";
    private static final String TEXT_BEARBEITUNG = "Bearbeitung";
    private static final String TEXT_POSTAUSGANG = "Postausgang";
    private static final String TEXT_POSTEINGANG = "Posteingang";
    private static final String TEXT_IMPORT = "Import";
    private static final String TEXT_VERALTET = "Veraltet";
    // Flags
    private static final long FLAG_KEINE_PERSON = 126;
    // Klassen
    ComboControl m_zuordnungCombo = new ComboControl(fm_EmpfaengerCombo);
    /**
     * Each control wraps one generated widget, and the handlers below work only through these
     * wrappers.
     */
    ComboControl m_bearbeiterCombo = new ComboControl(fm_UnterzeichnerCombo);
    ComboControl m_kommunikation_combo = new ComboControl(fm_TelefaxCombo);
    ComboControl m_ansprech_kommu_combo = new ComboControl(fm_AnsprechKommuCombo);
    ComboControl m_statusCombo = new ComboControl(fm_StatusCombo);
    StackControl m_porto_zustellung_stack = new StackControl(fm_PortoZustellungStack);
    XWaehrungControl m_portoCombo = new XWaehrungControl(fm_PortoCombo);
    LabelControl m_zustellungLabel = new LabelControl(fm_ZustellungLabel);
    ComboControl m_doctypeCombo = new ComboControl(fm_DocTypeCombo);
    ComboControl m_farbCombo = new ComboControl(fm_FarbStatusCombo);
    XDatumControl m_postAusgangCombo = new XDatumControl(fm_PostausgangDatumCombo);
    XTimeSpinnerControl m_zeitSpin = new XTimeSpinnerControl(fm_ZeitSpin);
    StackControl m_altNeuStack = new StackControl(fm_AltNeuStack);
    TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
    TextEditControl m_telefaxEdit = new TextEditControl(fm_TelefaxEdit);
    LabelControl m_empfaengerLabel = new LabelControl(fm_EmpfaengerLabel);
    LabelControl m_bearbeiterLabel = new LabelControl(fm_BearbeiterLabel);
    LabelControl m_portoText = new LabelControl(fm_PortoText);
    LabelControl m_textPostausgang = new LabelControl(fm_TextPostausgang);
    LabelControl m_telefaxNummerLabel = new LabelControl(fm_TelefaxNummerLabel);
    LabelControl m_bildLabel = new LabelControl(fm_BildLabel);
    LabelControl m_fax_inhaber_label = new LabelControl(fm_FaxInhaberLabel);
    // Intern
    boolean m_kategorie_anzeige = false;
    private String m_titel_text = "";
    /**
     * Stays true until SetDocInfo loads an existing document; GetDocInfo uses it to decide whether
     * the assignment is written back.
     */
    private boolean m_neues_dokument = true;
    /**
     * At most one of m_person, m_gericht and m_instanz is set, depending on the recipient type
     * given to SetAllgemeinerEmpfänger; only m_person enables the fax and mail address lists.
     */
    private IObjectInfo m_person = null;
    private IObjectInfo m_gericht = null;
    private IObjectInfo m_instanz = null;
    private IObjectInfo m_ansprech_partner = null;
    /**
     * Fallback address texts, taken from a court or instance recipient, used when neither the edit
     * field nor the address list yields a value.
     */
    private String m_vorschlag_faxtext = "";
    private String m_vorschlag_mailtext = "";
    /**
     * The channel flag from the previous OnKommunikationChanged call; it starts at 0, which
     * matches no fax or mail flag.
     */
    private int m_last_flag = 0;
    private IObjectInfo m_beteiligung = null;

    public DocNameStatusPage()
    {
        Init();
    }

    /**
     * Registers the edit widgets with m_eingabeControl so that ResetAllEdit can later clear their
     * modified state, then fills every combo. Channel flags 1 to 6 are the values that
     * OnKommunikationChanged and GetDocInfo switch on. Status flag 35 is appended before 30, so
     * the list order does not follow the flag values.
     */
    public void Init()
    {
        m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
        m_eingabeControl.AddEditWidget(fm_EmpfaengerCombo);
        m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
        m_eingabeControl.AddEditWidget(fm_TelefaxCombo);
        m_eingabeControl.AddEditWidget(fm_TelefaxEdit);
        m_eingabeControl.AddEditWidget(fm_PostausgangDatumCombo);

        List<FarbCodeParam.FarbCode> farbcode_list = FarbCodeHelper.GetFarbCodeList();
        m_farbCombo.Clear();
        for (FarbCodeParam.FarbCode farbCode : farbcode_list)
            m_farbCombo.AppendFlag(farbCode.GetFarbCode(), farbCode.GetText(), DocumentVerwaltungCore.GetFarbIcon(farbCode.GetFarbCode()).SetPresentationSize(SwingSizeHelper.PI_16));
        m_farbCombo.SetLength(11);
        // The entry for flag 0 is given a grey italic HTML text and its own icon in place of its
        // default text.
        m_farbCombo.SetTextForFlag(0, "<html><span style=\"color:#777777;\"><i>Keine&nbsp;Markierung</i></span></html>", DocumentVerwaltungCore.GetFarbIcon(-12).SetPresentationSize(SwingSizeHelper.PI_16));
        m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());

        m_kommunikation_combo.AppendFlag(1, TEXT_KEIN_TELEFAX);
        m_kommunikation_combo.AppendFlag(2, TEXT_TELEFAX_VORAB);
        m_kommunikation_combo.AppendFlag(3, TEXT_NUR_TELEFAX);
        m_kommunikation_combo.AppendFlag(4, TEXT_MAIL_VORAB);
        m_kommunikation_combo.AppendFlag(5, TEXT_NUR_MAIL);
        m_kommunikation_combo.AppendFlag(6, TEXT_NUR_BEA);
        // The handlers are connected by method-name strings, so renaming OnKommunikationChanged or
        // the other On… methods breaks these connections without a compile error.
        m_kommunikation_combo.ConnectActivated(this, "OnKommunikationChanged()");
        m_ansprech_kommu_combo.SetTextFlag(6002);
        m_ansprech_kommu_combo.ConnectActivated(this, "OnAnsprechKommunikationChanged()");
        m_portoCombo.SetEditable(true);
        m_zuordnungCombo.SetTextFlag(22602);
        m_doctypeCombo.ConnectActivated(this, "OnDoctypeChanged()");
        DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo);
        m_doctypeCombo.Sort();
        m_statusCombo.AppendFlag(10L, TEXT_INTERN);
        m_statusCombo.AppendFlag(20L, TEXT_BEARBEITUNG);
        m_statusCombo.AppendFlag(35L, TEXT_POSTAUSGANG);
        m_statusCombo.AppendFlag(30L, TEXT_POSTEINGANG);
        m_statusCombo.AppendFlag(50L, TEXT_VERALTET);
        m_statusCombo.ConnectActivated(this, "OnStatusChanged()");
        // The pages are registered under names so that SetFaxPage, SetLeerPage and SetDoctypePage
        // can switch between them.
        m_altNeuStack.AddComponent(fm_LeerPage, "PageLeer");
        m_altNeuStack.AddComponent(fm_FaxPage, "PageFax");
        m_altNeuStack.AddComponent(fm_DokumentTypPage, "PageDokumentTyp");
        m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
    }

    @Override
    public void SetBrowseInfo(IObjectInfo browseinfo)
    {
        // With a null browse object the recipient combo stays empty and the processor is not
        // preset.
        m_akte_oder_person = browseinfo;
        if (m_akte_oder_person != null)
        {
            List<IObjectInfo> personen_info_list = browseinfo.GetObjectInfoList(6510);
            // The "Nicht zugeordnet" entry is appended first, followed by the persons and then the
            // instances.
            m_zuordnungCombo.AppendFlag(FLAG_KEINE_PERSON, TEXT_KEINE_PERSON);
            m_zuordnungCombo.AppendObjectList(personen_info_list);

            List<IObjectInfo> instanzen_info_list = m_akte_oder_person.GetObjectInfoList(9666);
            // Item text 4701 is fetched synchronously for all instances before the filter below
            // reads it once per instance.
            new PrefetchHelper().AddTextPrefetch(instanzen_info_list, new int[]{4701}).RunPrefetchSync();

            // Instanzen mit gleicher Bezeichnung nur einmal aufnehmen
            List<String> filter_list = new ArrayList<>();
            List<IObjectInfo> instanzen = new ArrayList<>();

            // The stream is sequential, so the first instance with a given text wins; for
            // instances with texts A, B, A, only the first two are kept.
            instanzen_info_list.stream().filter(item -> !filter_list.contains(item.GetItemText(4701))).forEach(item ->
            {
                filter_list.add(item.GetItemText(4701));
                instanzen.add(item);
            });

            m_zuordnungCombo.AppendObjectList(instanzen);
            m_bearbeiterCombo.SetCurrentObject(browseinfo.GetDatenObject(9607));
        }
    }

    @Override
    public void GetDocInfo(IObjectInfo docinfo) throws Exception
    {
        docinfo.SetDaten(19309, m_bezeichnungEdit.GetText().trim());
        docinfo.SetDaten(19329, m_bearbeiterCombo.GetCurrentObject());
        m_zeitSpin.OnEditValueChanged(false);
        m_postAusgangCombo.ReadDatumFromTextField(false);
        Date time = m_zeitSpin.GetCurrentDate();
        MyCalendar datum = m_postAusgangCombo.GetMyDate();
        datum.SetOnlyTime(time);
        docinfo.SetDaten(19322, datum);
        docinfo.SetDaten(19323, m_statusCombo.GetCurrentFlag());
        docinfo.SetDaten(19330, m_portoCombo.GetBetrag());
        docinfo.SetDaten(19315, m_doctypeCombo.GetCurrentFlag());
        docinfo.SetDaten(19388, m_farbCombo.GetCurrentFlag());

        // Inputs
        if (m_kommunikation_combo.GetCurrentFlag() == 2)
        {
            docinfo.SetInputText("INPUT.FAX_VORAB", "JA");
            docinfo.SetInputText("INPUT.FAXNUMMER", m_telefaxEdit.GetText());
        }
        else if (m_kommunikation_combo.GetCurrentFlag() == 3)
        {
            docinfo.SetInputText("INPUT.NUR_FAX", "JA");
            docinfo.SetInputText("INPUT.FAXNUMMER", m_telefaxEdit.GetText());
        }
        else if (m_kommunikation_combo.GetCurrentFlag() == 4)
        {
            docinfo.SetInputText("INPUT.MAIL_VORAB", "JA");
            docinfo.SetInputText("INPUT.MAILADRESSE", m_telefaxEdit.GetText());
        }
        else if (m_kommunikation_combo.GetCurrentFlag() == 5)
        {
            docinfo.SetInputText("INPUT.NUR_MAIL", "JA");
            docinfo.SetInputText("INPUT.MAILADRESSE", m_telefaxEdit.GetText());
        }
        else if (m_kommunikation_combo.GetCurrentFlag() == 6)
        {
            docinfo.SetInputText("INPUT.NUR_BEA", "JA");
        }

        // Zuordnung nur bei bestehendem Dokument oder fehlender Zuordnung setzen
        boolean keine_zuordnung_vorhanden = docinfo.GetDatenObject(18755) == null;
        // For a new document whose assignment is already set, the combo choice is not written, so
        // the preset assignment is kept.
        boolean bestehendes_dokument = !m_neues_dokument;
        if (bestehendes_dokument || keine_zuordnung_vorhanden)
            docinfo.SetDaten(19371, m_zuordnungCombo.GetCurrentObject());

        docinfo.SetParamText("TEST", "TEST");
    }

    /**
     * Loads an existing document. The file type, derived from the suffix, rebuilds the type list
     * before the type is selected. Afterwards the On… handlers sync labels and visibility, and
     * ResetAllEdit clears the modified state so loaded values do not count as user edits.
     */
    public void SetDocInfo(IObjectInfo docinfo)
    {
        int filetyp = DocumentVerwaltung.SuffixToFiletyp(docinfo.GetDatenText(18737));
        SetFiletyp(filetyp, "");

        // Dokumenttyp ergänzen, falls er in der Auswahl fehlt
        long doctype = docinfo.GetDatenLong(18713);
        // A stored type that is not offered for this file type is appended, so the document's own
        // type can still be selected.
        if (!m_doctypeCombo.ContainsFlag(doctype))
        {
            m_doctypeCombo.AppendFlag(doctype, DocumentVerwaltung.DoctypeToText(doctype));
            m_doctypeCombo.Sort();
        }

        m_farbCombo.SetCurrentFlag(docinfo.GetDatenInt(18790));
        m_bezeichnungEdit.SetText(docinfo.GetDatenText(18707));
        m_bearbeiterCombo.SetCurrentObject(docinfo.GetDatenObject(18725));
        MyCalendar datum = docinfo.GetDatenDate(18719);
        m_postAusgangCombo.SetDate(docinfo.GetDatenDate(18719));
        m_zeitSpin.SetCurrentDate(datum.GetDate());
        m_doctypeCombo.SetCurrentFlag(docinfo.GetDatenLong(18713));
        m_zuordnungCombo.SetCurrentObjectOrAddObject(docinfo.GetDatenObject(18755));
        // Without a person or court, the holder of the document's beA mailbox (18714: an eEB's recipient, a message's beA sender) is shown.
        if (docinfo.GetDatenObject(18755) == null && !docinfo.GetDatenText(18714).isEmpty())
            m_zuordnungCombo.SetTextForFlag(FLAG_KEINE_PERSON, docinfo.GetDatenText(18714));
        m_statusCombo.SetCurrentFlag(docinfo.GetDatenLong(18720));
        // The currency is set from the page's country before the amount, so the amount is shown in
        // that currency.
        m_portoCombo.SetWaehrungIso(LaenderInfo.GetWährungISO(m_land_iso));
        m_portoCombo.SetBetrag(docinfo.GetDatenLong(18730));

        m_zustellungLabel.SetText(docinfo.GetItemText(11364));
        // When boolean 18813 is true, the user cannot change the status.
        if (docinfo.GetDatenBool(18813))
            m_statusCombo.SetEnabled(false);

        OnPageChanged();
        OnDoctypeChanged();
        OnStatusChanged();
        m_eingabeControl.ResetAllEdit();
        m_neues_dokument = false;
    }

    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
    {
        String titel = docvorlageinfo.GetDatenText(997);
        String vorschlag_bezeichnung = docvorlageinfo.GetDatenText(998);
        int vorschlag_doctype = docvorlageinfo.GetDatenInt(1002);
        int vorschlag_faxvorab = docvorlageinfo.GetDatenInt(999);
        String vorschlag_porto_betrag = docvorlageinfo.GetDatenText(1004);
        int vorschlag_bearbeiter = docvorlageinfo.GetDatenInt(1005);
        int vorschlag_status = docvorlageinfo.GetDatenInt(1006);

        titel = m_scriptObject.GetScriptedText(titel);
        vorschlag_bezeichnung = m_scriptObject.GetScriptedText(vorschlag_bezeichnung);

        m_bildLabel.SetIcon(DocumentVerwaltung.DoctypeToIcon(vorschlag_doctype));
        m_titel_text = titel;
        m_bezeichnungEdit.SetText(vorschlag_bezeichnung);

        // A non-zero channel value shows the fax page and preselects that channel;
        // OnKommunikationChanged below then rebuilds the address controls in either branch.
        if (vorschlag_faxvorab != 0)
        {
            SetFaxPage();
            m_kommunikation_combo.SetCurrentFlag(vorschlag_faxvorab);
            m_telefaxEdit.SetText(m_vorschlag_faxtext);
        }
        else
        {
            SetLeerPage();
            m_telefaxEdit.SetText("");
        }

        OnKommunikationChanged();

        try
        {
            // If the postage text cannot be parsed, the exception is swallowed and the postage
            // amount keeps its previous value.
            m_portoCombo.SetBetrag(StringHelper.Betrag(vorschlag_porto_betrag));
        }
        catch (ZenlatroParseException ignored)
        {
        }

        // Processor value 4 selects the logged-in user; any other value takes the processor of the
        // case or person, if one is set.
        if (vorschlag_bearbeiter == 4)
            m_bearbeiterCombo.SetCurrentObject(Network.GetClientManager().GetAnmeldeBearbeiter());
        else if (m_akte_oder_person != null)
            m_bearbeiterCombo.SetCurrentObject(m_akte_oder_person.GetDatenObject(9607));

        // Removing incoming (30) before selecting and locking the status means a template-based
        // document cannot be marked as incoming.
        m_statusCombo.RemoveFlag(30L);
        m_statusCombo.SetCurrentFlag(vorschlag_status);
        m_statusCombo.SetEnabled(false);

        OnStatusChanged();
        if (!m_doctypeCombo.ContainsFlag(vorschlag_doctype))
        {
            m_doctypeCombo.AppendFlag(vorschlag_doctype, DocumentVerwaltung.DoctypeToText(vorschlag_doctype));
            m_doctypeCombo.Sort();
        }
        m_doctypeCombo.SetCurrentFlag(vorschlag_doctype);
        m_eingabeControl.ResetAllEdit();
        OnPageChanged();
    }

    public void SetAllgemeinerEmpfänger(IObjectInfo empfänger)
    {
        m_person = null;
        m_gericht = null;
        m_instanz = null;
        m_vorschlag_faxtext = "";
        m_vorschlag_mailtext = "";

        if (empfänger == null)
            return;

        m_zuordnungCombo.SetCurrentObjectOrAddObject(empfänger);
        m_zuordnungCombo.SetEnabled(false);

        if (empfänger.IsInstanceOf(QPtPerson.class))
            m_person = empfänger;
        else if (empfänger.IsInstanceOf(QPtGericht.class))
        {
            m_gericht = empfänger;
            m_vorschlag_faxtext = m_gericht.GetItemText(21312);
            m_vorschlag_mailtext = m_gericht.GetItemText(21316);
        }
        else if (empfänger.IsInstanceOf(QPtInstanz.class))
        {
            m_instanz = empfänger;
            m_vorschlag_faxtext = m_instanz.GetItemText(4710);
            m_vorschlag_mailtext = m_instanz.GetItemText(4733);
        }
    }

    public void HideEmpfänger()
    {
        // A later OnStatusChanged rewrites this label through CheckAbsenderBezeichnung, while the
        // combo stays hidden.
        m_zuordnungCombo.SetVisible(false);
        m_empfaengerLabel.SetText("");
    }

    public void SetFaxPage()
    {
        m_altNeuStack.ShowPage(fm_FaxPage);
    }

    public void SetLeerPage()
    {
        m_altNeuStack.ShowPage(fm_LeerPage);
    }

    public void SetDoctypePage()
    {
        // Sets the flag before switching to the document type page.
        m_kategorie_anzeige = true;
        m_altNeuStack.ShowPage(fm_DokumentTypPage);
    }

    public void SetFiletyp(int filetyp, String suffix)
    {
        int old_kategorie = (int) m_doctypeCombo.GetCurrentFlag();

        m_doctypeCombo.Clear();
        DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo, filetyp);
        m_doctypeCombo.Sort();

        if (m_doctypeCombo.IsModified() && m_doctypeCombo.ContainsFlag(old_kategorie))
        {
            m_doctypeCombo.SetCurrentFlag(old_kategorie);
            m_doctypeCombo.SetModified(true);
        }
        else
        {
            int vorschlag_doctype = DocumentVerwaltungCore.GetVorschlagDoctypeFromSuffix(suffix);
            m_doctypeCombo.SetCurrentFlag(vorschlag_doctype);
        }

        OnDoctypeChanged();
    }

    public void OnDoctypeChanged()
    {
        int kategorietyp = (int) m_doctypeCombo.GetCurrentFlag();
        m_bildLabel.SetIcon(DocumentVerwaltung.DoctypeToIcon(kategorietyp));
    }

    public void StatusVoreinstellen(int status)
    {
        if (!m_statusCombo.IsModified())
        {
            m_statusCombo.SetCurrentFlag(status);
            OnStatusChanged();
        }
    }

    public void OnStatusChanged()
    {
        if (m_statusCombo.GetCurrentFlag() == 30L)
        {
            m_textPostausgang.SetText("Dokumentdatum:");
            m_portoText.SetText("Eingang:");
            m_portoText.SetVisible(true);
            m_portoCombo.SetVisible(false);
            m_porto_zustellung_stack.SetVisible(true);
            m_porto_zustellung_stack.ShowPage(fm_ZustellungLabel);
        }
        else if (m_statusCombo.GetCurrentFlag() == 35L)
        {
            m_textPostausgang.SetText("Dokumentdatum:");
            m_portoText.SetText("Porto:");
            m_portoText.SetVisible(true);
            m_portoCombo.SetVisible(true);
            m_porto_zustellung_stack.SetVisible(true);
            m_porto_zustellung_stack.ShowPage(fm_PortoCombo);
        }
        else if (m_statusCombo.GetCurrentFlag() == 20L)
        {
            m_textPostausgang.SetText("Dokumentdatum:");
            m_portoText.SetText("Porto:");
            m_portoText.SetVisible(true);
            m_portoCombo.SetVisible(true);
            m_porto_zustellung_stack.SetVisible(true);
            m_porto_zustellung_stack.ShowPage(fm_PortoCombo);
        }
        else
        {
            m_textPostausgang.SetText("Dokumentdatum:");
            m_portoText.SetText("Porto:");
            m_portoText.SetVisible(false);
            m_portoCombo.SetVisible(false);
            m_porto_zustellung_stack.SetVisible(false);
        }

        CheckAbsenderBezeichnung();
    }

    private void CheckAbsenderBezeichnung()
    {
        // For incoming mail the roles are swapped: the assignment combo is labelled as sender and
        // the processor combo as recipient.
        if (m_statusCombo.GetCurrentFlag() == 30L)
        {
            m_empfaengerLabel.SetText("Absender:");
            m_bearbeiterLabel.SetText("Empf\u00e4nger:");
        }
        else if (m_statusCombo.GetCurrentFlag() == 35L)
        {
            m_empfaengerLabel.SetText("Empf\u00e4nger:");
            m_bearbeiterLabel.SetText("Unterzeichner:");
        }
        else
        {
            m_empfaengerLabel.SetText("Empf\u00e4nger:");
            m_bearbeiterLabel.SetText("Bearbeiter:");
        }
    }

    public void OnKommunikationChanged()
    {
        m_fax_inhaber_label.SetText("");
        int flag = (int) m_kommunikation_combo.GetCurrentFlag();

        switch (flag)
        {
            case 2: //Vorab per Fax
            case 3: //Nur Fax
                SetFax();
                break;
            case 4: //Vorab per Mail
            case 5: //Nur Mail
                SetMail();
                break;
            case 6: // Nur BEA
                SetBea();
                break;
            default: //Kein Fax
                SetKeinFax();
                break;
        }

        m_last_flag = flag;
    }

    public void OnAnsprechKommunikationChanged()
    {
        IObjectInfo vorschlag = m_ansprech_kommu_combo.GetCurrentInfo();
        if (vorschlag != null && vorschlag.IsValid())
        {
            String communikation_text = vorschlag.GetItemText(6001);
            String inhaber = vorschlag.GetItemText(6004);

            m_telefaxEdit.SetText(communikation_text);
            m_telefaxEdit.SetModified(false);
            m_fax_inhaber_label.SetText("Inhaber: " + inhaber);
        }
        else
            m_fax_inhaber_label.SetText("");
    }

    private void SetMail()
    {
        if (m_last_flag == 3 || m_last_flag == 2)
        {
            // Wechsel von Fax
            m_telefaxEdit.SetText("");
        }

        IObjectInfo last_auswahl = m_ansprech_kommu_combo.GetCurrentInfo();
        ReadMailConnection();
        if (m_ansprech_kommu_combo.ContainsObject(last_auswahl))
            m_ansprech_kommu_combo.SetCurrentObject(last_auswahl);
        else
            OnAnsprechKommunikationChanged();

        if (m_telefaxEdit.GetText().isEmpty())
            OnAnsprechKommunikationChanged();

        if (m_telefaxEdit.GetText().isEmpty())
            m_telefaxEdit.SetText(m_vorschlag_mailtext);

        m_telefaxEdit.SetVisible(true);
        m_ansprech_kommu_combo.SetVisible(m_person != null);
        m_telefaxNummerLabel.SetText("E-Mail-Adresse:");
    }

    // Versand nur per beA: keine Adresseingabe
    private void SetBea()
    {
        // beA needs no address input, so the address field, the address combo and its label are
        // all hidden.
        m_telefaxEdit.SetVisible(false);
        m_ansprech_kommu_combo.SetVisible(false);
        m_telefaxNummerLabel.SetText("");
    }

    private void ReadMailConnection()
    {
        m_ansprech_kommu_combo.Clear();
        List<IObjectInfo> mail_list = GetMailList();

        if (!mail_list.isEmpty())
        {
            m_ansprech_kommu_combo.SetObjectList(mail_list);
            m_ansprech_kommu_combo.SetCurrentObject(GetVorschlagMail());
        }
        else
            m_ansprech_kommu_combo.AppendFlag(0, "Keine E-Mail-Adressen");
    }

    public List<IObjectInfo> GetMailList()
    {
        List<IObjectInfo> person_list = GetPersonenList();
        List<IObjectInfo> mail_list = new LinkedList<>();

        for (IObjectInfo person : person_list)
        {
            List<IObjectInfo> mail_von_person_list = person.GetObjectInfoList(1155);
            mail_list.addAll(mail_von_person_list);
        }

        return mail_list;
    }

    private IObjectInfo GetVorschlagMail()
    {
        if (m_ansprech_partner != null)
            return m_ansprech_partner.GetDatenObject(1150);
        if (m_person != null)
            return m_person.GetDatenObject(1150);

        return null;
    }

    private List<IObjectInfo> GetPersonenList()
    {
        List<IObjectInfo> person_list = new LinkedList<>();
        if (m_person != null)
        {
            person_list.add(m_person);
            List<IObjectInfo> ansprechpartner = m_person.GetObjectInfoList(1163);
            person_list.addAll(ansprechpartner);
        }
        return person_list;
    }

    private void SetFax()
    {
        if (m_last_flag == 5 || m_last_flag == 4)
        {
            // Wechsel von Mail
            m_telefaxEdit.SetText("");
        }

        IObjectInfo last_auswahl = m_ansprech_kommu_combo.GetCurrentInfo();
        ReadFaxConnection();
        if (m_ansprech_kommu_combo.ContainsObject(last_auswahl))
            m_ansprech_kommu_combo.SetCurrentObject(last_auswahl);
        else
            OnAnsprechKommunikationChanged();

        if (m_telefaxEdit.GetText().isEmpty())
            OnAnsprechKommunikationChanged();

        if (m_telefaxEdit.GetText().isEmpty())
            m_telefaxEdit.SetText(m_vorschlag_faxtext);

        m_telefaxEdit.SetVisible(true);
        m_ansprech_kommu_combo.SetVisible(m_person != null);
        m_telefaxNummerLabel.SetText("Faxnummer:");
    }

    private void ReadFaxConnection()
    {
        m_ansprech_kommu_combo.Clear();
        List<IObjectInfo> fax_list = GetFaxList();

        if (!fax_list.isEmpty())
        {
            m_ansprech_kommu_combo.SetObjectList(fax_list);
            m_ansprech_kommu_combo.SetCurrentObject(GetVorschlagFax());
        }
        else
            m_ansprech_kommu_combo.AppendFlag(0, "Keine Faxnummern");
    }

    public IObjectInfo GetVorschlagFax()
    {
        if (m_beteiligung != null)
        {
            IObjectInfo hauptfax = m_beteiligung.GetDatenObject(21227);

            if (hauptfax != null && hauptfax.IsValid())
                return hauptfax;
        }

        if (m_ansprech_partner != null)
            return m_ansprech_partner.GetDatenObject(1112);
        if (m_person != null)
            return m_person.GetDatenObject(1112);
        return null;
    }

    public List<IObjectInfo> GetFaxList()
    {
        List<IObjectInfo> fax_list = new LinkedList<>();

        if (m_person != null)
        {
            List<IObjectInfo> person_list = GetPersonenList();

            for (IObjectInfo person : person_list)
            {
                List<IObjectInfo> fax_von_person_list = person.GetObjectInfoList(1154);
                fax_list.addAll(fax_von_person_list);
            }
        }

        return fax_list;
    }

    private void SetKeinFax()
    {
        // Hiding and clearing the field together means a later switch to fax or mail starts from
        // the suggestions and not from stale text.
        m_telefaxEdit.SetVisible(false);
        m_telefaxEdit.SetText("");
        m_ansprech_kommu_combo.SetVisible(false);
        m_telefaxNummerLabel.SetText("");
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        // A name that is blank or only whitespace marks the name field as invalid, and the user
        // gets a message asking for a document name.
        if (m_bezeichnungEdit.GetText().trim().isEmpty())
            nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie einen Namen f\u00fcr das Dokument ein.");
    }

    public void SetVorschlagBezeichnung(String file)
    {
        m_bezeichnungEdit.SetText(file);
        OnPageChanged();
    }

    public void SetStatusIntern()
    {
        // Does not call OnStatusChanged, so the postage row and the labels keep their state until
        // the next status change.
        m_statusCombo.SetCurrentFlag(10L);
    }

    public void SetVorschlagDocType(int vorschlag_doctype)
    {
        // A value of 0 means no suggestion; the icon is not refreshed here.
        if (vorschlag_doctype != 0)
            m_doctypeCombo.SetCurrentFlag(vorschlag_doctype);
    }

    @Override
    public String GetTitel()
    {
        return m_titel_text;
    }

    public void SetBeteiligung(IObjectInfo beteiligung, IObjectInfo ansprechpartner)
    {
        m_beteiligung = beteiligung;
        m_ansprech_partner = ansprechpartner;

        if (beteiligung != null && m_ansprech_partner == null)
        {
            m_ansprech_partner = beteiligung.GetDatenObject(21224);
            OnAnsprechKommunikationChanged();
        }
    }
}
