/*
 * Swing page of a BrowseWidget that shows and edits a person's master data. It covers name and
 * salutation fields, gender, hourly rate, notes, a mailing hint, a data-protection deletion
 * setting, and the person's addresses, phones, faxes, mail entries and bank accounts. InitPage
 * wires every control to a handler method by name. Content changes reach UpdateContent, which runs
 * ReadContent to fill the tables and main-entry combos from m_content and then ReadEditables for
 * the scalar fields of GetBrowse(). Scalar edits go back through SaveEditables, while main-entry
 * choices, the collision flag and the hint text are written at once through PersonVerwaltung or a
 * TAHelper. The m_old_* fields remember each accepted main entry so that a refused change can be
 * undone in its combo.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.control.XWaehrungControl;

import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.AnschriftDTO;
import persistent.dto.BankverbindungDTO;
import persistent.dto.BankverbindungDTOHelper;
import persistent.dto.EMailDTOHelper;
import persistent.dto.EmailDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;
import persistent.dto.TefaxDTO;
import persistent.dto.TefaxDTOHelper;

/**
 * Extends Ui_PersonStammdatenPage, whose fm_* widgets are wrapped by the controls below. m_parent,
 * m_content, m_content_helper and m_nochange are not declared here, so they come from the base
 * class.
 */
public class PersonStammdatenPage  extends Ui_PersonStammdatenPage
{
    /**
     * Flag values of m_kollisionCombo. GetKollisionFlag maps the person to one of them, and
     * OnKollisionChanged passes aktiv=true only for KOLLISION_AKTIV.
     */
    public static final int KOLLISION_AKTIV = 0;
    public static final int KOLLISION_INAKTIV = 1;

    /**
     * These are the flag values of m_DSGVOLöschenCombo.
     */
    private static final long FLAG_DSGVO_LÖSCHEN = 1;
    /**
     * SaveEditables writes field 5728 as true only when the current flag equals
     * FLAG_DSGVO_LÖSCHEN, so any other current flag is saved as false.
     */
    private static final long FLAG_DSGVO_NICHT_LÖSCHEN = 0;

    /**
     * Registry of the page's widgets. Texts, radios, notes and the rate are added with
     * AddEditWidget, and combos and tables with AddWidget. Both ReadEditables and ReadContent call
     * ResetAllEdit on it after filling the widgets.
     */
    EingabeControl m_eingabeControl = new EingabeControl();
    GenericComboControl<TefaxDTO> m_hauptTelefonCombo = new GenericComboControl<>(fm_HauptTelefonCombo);
    GenericComboControl<TefaxDTO> m_hauptTelefaxCombo = new GenericComboControl<>(fm_HauptTelefaxCombo);
    GenericComboControl<AnschriftDTO> m_hauptAnschriftCombo = new GenericComboControl<>(fm_HauptanschriftCombo);
    GenericComboControl<EmailDTO> m_hauptMailCombo = new GenericComboControl<>(fm_HauptMailCombo);
    GenericComboControl<BankverbindungDTO> m_hauptBankCombo = new GenericComboControl<>(fm_HauptBankCombo);
    ComboControl m_kollisionCombo = new ComboControl(fm_KollisionsCombo);
    XWaehrungControl m_stundensatzCombo = new XWaehrungControl(fm_StundensatzCombo);
    XTableModel<AnschriftDTO> m_anschriftenView = new XTableModel<>(fm_AnschriftenView);
    XTableModel<TefaxDTO> m_telefonView = new XTableModel<>(fm_TelefonView);
    XTableModel<TefaxDTO> m_telefaxView = new XTableModel<>(fm_TelefaxView);
    XTableModel<EmailDTO> m_mailView = new XTableModel<>(fm_MailView);
    XTableModel<BankverbindungDTO> m_bankView = new XTableModel<>(fm_BankView);
    MultiLineControl m_notizBrowser = new MultiLineControl(fm_NotizBrowser);
    TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
    TextEditControl m_vornameEdit = new TextEditControl(fm_VornameEdit);
    TextEditControl m_name1Edit = new TextEditControl(fm_Name1Edit);
    TextEditControl m_name2Edit = new TextEditControl(fm_Name2Edit);
    TextEditControl m_name3Edit = new TextEditControl(fm_Name3Edit);
    TextEditControl m_n_AnredeAdressfeld = new TextEditControl(fm_N_AnredeAdressfeld);
    TextEditControl m_n_AnredeBrief = new TextEditControl(fm_N_AnredeBrief);
    TextEditControl m_n_GrussBrief = new TextEditControl(fm_N_GrussBrief);
    ButtonControl m_anschriftNeuButton = new ButtonControl(fm_AnschriftNeuButton);
    ButtonControl m_anschriftBearbeitenButton = new ButtonControl(fm_AnschriftBearbeitenButton);
    ButtonControl m_anschriftLoeschenButton = new ButtonControl(fm_AnschriftLoeschenButton);
    ButtonControl m_telefonNeuButton = new ButtonControl(fm_TelefonNeuButton);
    ButtonControl m_telefonBearbeitenButton = new ButtonControl(fm_TelefonBearbeitenButton);
    ButtonControl m_telefonLoeschenButton= new ButtonControl(fm_TelefonLoeschenButton);
    ButtonControl m_telefaxNeuButton = new ButtonControl(fm_TelefaxNeuButton);
    ButtonControl m_telefaxBearbeitenButton = new ButtonControl(fm_TelefaxBearbeitenButton);
    ButtonControl m_telefaxLoeschenButton= new ButtonControl(fm_TelefaxLoeschenButton);
    ButtonControl m_mailNeuButton= new ButtonControl(fm_MailNeuButton);
    ButtonControl m_mailBearbeitenButton= new ButtonControl(fm_MailBearbeitenButton);
    ButtonControl m_mailLoeschenButton= new ButtonControl(fm_MailLoeschenButton);
    ButtonControl m_bankNeuButton= new ButtonControl(fm_BankNeuButton);
    ButtonControl m_bankBearbeitenButton = new ButtonControl(fm_BankBearbeitenButton);
    ButtonControl m_bankLoeschenButton = new ButtonControl(fm_BankLoeschenButton);
    LabelControl m_labelName2 = new LabelControl(fm_LabelName2);
    TabControl m_kommunikationTab = new TabControl(fm_KommunikationTab);
    /**
     * One control spans both gender radio buttons. ReadEditables selects fm_N_Weiblich when field
     * 1129 is true, and SaveEditables writes field 2061 as true exactly when fm_N_Weiblich is the
     * selected radio.
     */
    RadioButtonControl m_männlich_weiblich_radio = new RadioButtonControl(fm_N_Maennlich, fm_N_Weiblich);
    ButtonControl m_vertraulichButton = new ButtonControl(fm_VertraulichButton);
    LabelControl m_vertraulichLabel = new LabelControl(fm_VertraulichLabel);

    /**
     * The date control is meaningful only when deletion is chosen and field 1196 is false. In
     * every other state it is disabled and cleared with Delete(), and SaveEditables then skips
     * writing the date.
     */
    ComboControl m_DSGVOLöschenCombo = new ComboControl(fm_DSGCOLöschenCombo);
    XDatumControl m_DSGVOLöschDateControl = new XDatumControl(fm_DSGVOLöschDate);

    /**
     * The last main entry of each kind that was read or accepted. The OnHaupt*Changed handlers
     * compare the combo's object against it by reference and restore it when PersonVerwaltung
     * refuses the change. ClearContent resets all five to null.
     */
    private TefaxDTO m_old_telefon_dto = null;
    private TefaxDTO m_old_telefax_dto = null;
    private AnschriftDTO m_old_anschrift_dto = null;
    private EmailDTO m_old_mail_dto = null;
    private BankverbindungDTO m_old_bank_dto = null;

    public static final String SlotOnVertraulich = "OnVertraulich";

    /**
     * Field initializers run right after super(parent) returns, so the fm_* widgets they wrap must
     * already be set by the base constructor before InitPage wires them up.
     */
    public PersonStammdatenPage(BrowseWidget parent)
    {
        super(parent);
        InitPage();
    }

    /**
     * Registers widgets, attaches text functions and handlers, defines the table columns, and sets
     * the DSGVO controls to their initial state. The content and callback connections come last,
     * so refreshes only start once every control is prepared.
     */
    public void InitPage()
    {
        m_eingabeControl.AddEditWidget(fm_TitelEdit);
        m_eingabeControl.AddEditWidget(fm_VornameEdit);
        m_eingabeControl.AddEditWidget(fm_Name1Edit);
        m_eingabeControl.AddEditWidget(fm_Name2Edit);
        m_eingabeControl.AddEditWidget(fm_Name3Edit);
        m_eingabeControl.AddEditWidget(fm_N_AnredeAdressfeld);
        m_eingabeControl.AddEditWidget(fm_N_AnredeBrief);
        m_eingabeControl.AddEditWidget(fm_N_GrussBrief);
        m_eingabeControl.AddEditWidget(fm_N_Maennlich);
        m_eingabeControl.AddEditWidget(fm_N_Weiblich);
        m_eingabeControl.AddEditWidget(fm_NotizBrowser);
        m_eingabeControl.AddEditWidget(fm_StundensatzCombo);
        m_eingabeControl.AddWidget(fm_HauptanschriftCombo);
        m_eingabeControl.AddWidget(fm_HauptBankCombo);
        m_eingabeControl.AddWidget(fm_HauptTelefonCombo);
        m_eingabeControl.AddWidget(fm_HauptTelefaxCombo);
        m_eingabeControl.AddWidget(fm_HauptMailCombo);
        m_eingabeControl.AddWidget(fm_AnschriftenView);
        m_eingabeControl.AddWidget(fm_MailView);
        m_eingabeControl.AddWidget(fm_TelefaxView);
        m_eingabeControl.AddWidget(fm_TelefonView);
        m_eingabeControl.AddWidget(fm_BankView);

        // Each main-entry combo renders its DTOs through the matching helper's text function. It
        // calls its own OnHaupt*Changed handler when the user activates an entry.
        m_hauptAnschriftCombo.SetTextFunc((dto) -> PersonDTOHelper.GetAnschriftText(dto));
        m_hauptAnschriftCombo.ConnectActivated(this, "OnHauptAnschriftChanged()");

        m_hauptTelefonCombo.SetTextFunc((dto) -> TefaxDTOHelper.GetText(dto));
        m_hauptTelefonCombo.ConnectActivated(this, "OnHaupttelefonChanged()");

        m_hauptTelefaxCombo.SetTextFunc((dto) -> TefaxDTOHelper.GetText(dto));
        m_hauptTelefaxCombo.ConnectActivated(this, "OnHaupttelefaxChanged()");

        m_hauptMailCombo.SetTextFunc((dto) -> EMailDTOHelper.GetText(dto));
        m_hauptMailCombo.ConnectActivated(this, "OnHauptMailChanged()");

        m_hauptBankCombo.SetTextFunc((dto) -> BankverbindungDTOHelper.GetText(dto));
        m_hauptBankCombo.ConnectActivated(this, "OnHauptBankChanged()");

        // Kollision combo has two entries whose flag values are the class constants. A user choice
        // is applied immediately by OnKollisionChanged, not in SaveEditables.
        m_kollisionCombo.AppendFlag(KOLLISION_AKTIV, "aktiv");
        m_kollisionCombo.AppendFlag(KOLLISION_INAKTIV, "inaktiv");
        m_kollisionCombo.ConnectActivated(this, "OnKollisionChanged()");

        // Each SpalteInfo carries a header text and a numeric id, and SetValue supplies the cell
        // value from the row DTO. The telefon and telefax tables use identical column definitions
        // because both list TefaxDTOs.
        m_anschriftenView.SetItemHeight(28);
        m_anschriftenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 5305)).SetValue((dto) -> PersonDTOHelper.GetAnschriftTyp(dto));
        m_anschriftenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Straße/Postfach", 5306)).SetValue((dto) -> PersonDTOHelper.GetStrasseOderPostfach(dto));
        m_anschriftenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ort", 5301)).SetValue((dto) ->  PersonDTOHelper.GetPlzOrt(dto));
        // Ties the delete and edit buttons to this table's selection. The same pairing is repeated
        // for every table.
        m_anschriftenView.AddSelectOnButton(m_anschriftLoeschenButton.GetComponent());
        m_anschriftenView.AddSelectOnButton(m_anschriftBearbeitenButton.GetComponent());

        m_telefonView.SetItemHeight(28);
        m_telefonView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vorwahl", 20800)).SetValue((dto) -> TefaxDTOHelper.GetVorwahl(dto));
        m_telefonView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschluss", 20805)).SetValue((dto) -> TefaxDTOHelper.GetAnschluss(dto));
        m_telefonView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bemerkung", 20807)).SetValue((dto) -> TefaxDTOHelper.GetBemerkung(dto));
        m_telefonView.AddSelectOnButton(m_telefonLoeschenButton.GetComponent());
        m_telefonView.AddSelectOnButton(m_telefonBearbeitenButton.GetComponent());

        m_telefaxView.SetItemHeight(28);
        m_telefaxView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vorwahl", 20800)).SetValue((dto) -> TefaxDTOHelper.GetVorwahl(dto));
        m_telefaxView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschluss", 20805)).SetValue((dto) -> TefaxDTOHelper.GetAnschluss(dto));
        m_telefaxView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bemerkung", 20807)).SetValue((dto) -> TefaxDTOHelper.GetBemerkung(dto));
        m_telefaxView.AddSelectOnButton(m_telefaxLoeschenButton.GetComponent());
        m_telefaxView.AddSelectOnButton(m_telefaxBearbeitenButton.GetComponent());

        m_mailView.SetItemHeight(28);
        m_mailView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Mail", 18100)).SetValue((dto) -> EMailDTOHelper.GetAddress(dto));
        m_mailView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Web", 18101)).SetValue((dto) -> EMailDTOHelper.GetWeb(dto));
        m_mailView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bemerkung", 18103)).SetValue((dto) -> EMailDTOHelper.GetBemerkung(dto));
        // This icon column has no header and cannot be sorted. The icon is looked up from the
        // object info found through the DTO's m_zenlatro_uid.
        m_mailView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 50, 50)).
                SetIcon((dto) ->  Network.GetClientManager().GetObjectInfoFromZenlatroUID(dto.m_zenlatro_uid).GetItemIcon(15739)).NoSort();
        m_mailView.AddSelectOnButton(m_mailBearbeitenButton.GetComponent());
        m_mailView.AddSelectOnButton(m_mailLoeschenButton.GetComponent());

        m_bankView.SetItemHeight(28);
        // The Bankleitzahl and Konto columns start hidden. LoadSpalteInfoParam then applies the
        // column settings stored under key "bank" for m_parent, which DeinitDatabase saves and
        // InitDatabase reloads. A right click opens OnBankMenu with the clicked JComponent.
        m_bankView.SetSortable(true);
        m_bankView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bankleitzahl", 19701).Hide()).SetValue((dto) -> BankverbindungDTOHelper.GetBankleitzahl(dto));
        m_bankView.AddSpalte(new MyAbstractTableModel.SpalteInfo("BIC", 19705)).SetValue((dto) ->   BankverbindungDTOHelper.GetBIC(dto));
        m_bankView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bank", 19700)).SetValue((dto) -> BankverbindungDTOHelper.GetBank(dto));
        m_bankView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Konto", 19702).Hide()).SetValue((dto) -> BankverbindungDTOHelper.GetKonto(dto));
        m_bankView.AddSpalte(new MyAbstractTableModel.SpalteInfo("IBAN", 19706)).SetValue((dto) -> BankverbindungDTOHelper.GetIBAN(dto));
        m_bankView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Inhaber", 19703)).SetValue((dto) -> BankverbindungDTOHelper.GetInhaber(dto));
        m_bankView.AddSelectOnButton(m_bankBearbeitenButton.GetComponent());
        m_bankView.AddSelectOnButton(m_bankLoeschenButton.GetComponent());
        m_bankView.LoadSpalteInfoParam(m_parent, "bank");
        m_bankView.ConnectRightButton(this, "OnBankMenu()", JComponent.class);

        // Text fields and the notes commit through OnEditCommit when edited, while the gender
        // radio and the rate use OnChangeCommit. These slot names are given without parentheses,
        // unlike the combo and button slots.
        m_name1Edit.ConnectTextEdited(this, "OnEditCommit");
        m_name2Edit.ConnectTextEdited(this, "OnEditCommit");
        m_name3Edit.ConnectTextEdited(this, "OnEditCommit");
        m_vornameEdit.ConnectTextEdited(this, "OnEditCommit");
        m_titelEdit.ConnectTextEdited(this, "OnEditCommit");
        m_n_AnredeAdressfeld.ConnectTextEdited(this, "OnEditCommit");
        m_n_AnredeBrief.ConnectTextEdited(this, "OnEditCommit");
        m_n_GrussBrief.ConnectTextEdited(this, "OnEditCommit");
        m_männlich_weiblich_radio.ConnectRadioChanged(this, "OnChangeCommit");
        // The button only opens the hint menu of OnVertraulich. The chosen text is stored by
        // OnSetVetraulich and shown in m_vertraulichLabel on the next read.
        m_vertraulichButton.ConnectClicked(this, "OnVertraulich");

        m_notizBrowser.ConnectTextEdited(this, "OnEditCommit");
        m_stundensatzCombo.ConnectBetragChanged(this, "OnChangeCommit");

        // Neu buttons delegate creation to PersonVerwaltung. Bearbeiten and Loeschen act on the
        // row selected in the matching table.
        m_anschriftNeuButton.ConnectClicked(this, "OnAnschriftNeu()");
        m_anschriftBearbeitenButton.ConnectClicked(this, "OnAnschriftBearbeiten()");
        m_anschriftLoeschenButton.ConnectClicked(this, "OnAnschriftLoeschen()");

        m_telefonNeuButton.ConnectClicked(this, "OnTelefonNeu()");
        m_telefonBearbeitenButton.ConnectClicked(this, "OnTelefonBearbeiten()");
        m_telefonLoeschenButton.ConnectClicked(this, "OnTelefonLoeschen()");

        m_telefaxNeuButton.ConnectClicked(this, "OnTelefaxNeu()");
        m_telefaxBearbeitenButton.ConnectClicked(this, "OnTelefaxBearbeiten()");
        m_telefaxLoeschenButton.ConnectClicked(this, "OnTelefaxLoeschen()");

        m_mailNeuButton.ConnectClicked(this, "OnMailNeu()");
        m_mailBearbeitenButton.ConnectClicked(this, "OnMailBearbeiten()");
        m_mailLoeschenButton.ConnectClicked(this, "OnMailLoeschen()");

        m_bankNeuButton.ConnectClicked(this, "OnBankNeu()");
        m_bankBearbeitenButton.ConnectClicked(this, "OnBankBearbeiten()");
        m_bankLoeschenButton.ConnectClicked(this, "OnBankLoeschen()");

        fm_BankTab.setEnabled(true);
        fm_WebTab.setEnabled(true);

        // Initial DSGVO state keeps the date disabled and cleared until ReadEditables looks at
        // fields 1196 and 6521.
        m_labelName2.SetText("");
        m_DSGVOLöschDateControl.SetEnabled(false);
        m_DSGVOLöschDateControl.Delete();
        m_DSGVOLöschenCombo.AppendFlag(FLAG_DSGVO_LÖSCHEN, "Löschen");
        m_DSGVOLöschenCombo.AppendFlag(FLAG_DSGVO_NICHT_LÖSCHEN, "Nicht löschen");
        m_DSGVOLöschenCombo.SetEnabled(true);
        // One activation reaches two slots: OnCheckDSGVO enables, fills or clears the date
        // control, and OnEditCommit commits the edit. A date change commits as well, and an empty
        // date shows "Keine Frist".
        m_DSGVOLöschenCombo.ConnectActivated(this, "OnCheckDSGVO()");
        m_DSGVOLöschenCombo.ConnectActivated(this, "OnEditCommit");
        m_DSGVOLöschDateControl.ConnectDatumChanged(this, "OnEditCommit");
        m_DSGVOLöschDateControl.SetEmptyText("Keine Frist");

        // Content-helper DTO updates always reread the page. UID callbacks reread only when child
        // DTO classes are involved, as decided in UpdateContent(Collection).
        ConnectUpdateDTO();
        ConnectCallbackDTO();
        ConnectCallbackUIDs();
        m_content_helper.ConnectUpdateDTO(() -> UpdateContent());
        m_content_helper.ConnectCallbackUIDs((dtos) -> UpdateContent(dtos));


    }

    @Override
    protected void OnUpdateBrowse()
    {

    }

    /**
     * Rereads only while the content is valid and the page is active. It reuses OnActivate for its
     * browse and content checks.
     */
    @Override
    protected void OnUpdateDTO()
    {
        if (IsReadContentValidAndActive())
            OnActivate();
    }

    /**
     * A DTO callback is handled exactly like a DTO update.
     */
    @Override
    protected void OnCallbackDTO()
    {
        OnUpdateDTO();
    }

    @Override
    protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
    {
        // Refreshes only a valid and active page, and runs the class check of
        // UpdateContent(Collection) through UI(...).
        if (IsReadContentValidAndActive()) {
            UI(() -> UpdateContent(dtos));
        }
    }

    @Override
    protected void OnCallbackLocks(Collection<ObjectDTO> uids)
    {

    }

    /**
     * Stops when there is no browse object or when ReadContentIfValid reports false. Otherwise it
     * schedules a full ReadContent.
     */
    @Override
    protected void OnActivate()
    {
       if (GetBrowse() == null)
          return;

       if( ! ReadContentIfValid())
          return;
        UpdateContent();
    }

    /**
     * Every refresh path ends here and runs ReadContent through UI(...).
     */
    private void UpdateContent()
    {
        UI(() -> ReadContent());
    }


    /**
     * Calls UpdateContent only when ListHelper.ContainsOneOfClass answers true for the four child
     * DTO classes. The whole page is then reread, not just the table of the matching class.
     */
    private void UpdateContent(Collection<ObjectDTO> uids)
    {
        boolean is_one_of_class = ListHelper.ContainsOneOfClass(uids, new Class[]{AnschriftDTO.class, TefaxDTO.class, BankverbindungDTO.class, EmailDTO.class});
        if (is_one_of_class)
        {
            UpdateContent();
        }
    }


    /**
     * Fills every table and combo from m_content's PersonDTO, takes the main-entry snapshots, sets
     * the collision flag and the name-2 label, then reads the scalar fields. m_nochange is held
     * true while the controls are filled and set back to false at the end.
     */
    public void ReadContent()
    {
        m_nochange = true;

        PersonDTO dto = m_content.GetPersonDTO();

        // Without a PersonDTO it returns before touching any control, so the previous contents
        // stay on screen.
        if (dto == null)
           return;

        // Each block follows the same steps. It resolves the UID set on the PersonDTO to DTOs and
        // refills the combo with them. It then selects the main DTO found by its uid field and
        // hands the same list to the table, so combo and table always show the same entries.
        List<AnschriftDTO> anschriften_list =  m_content.GetDTOs(dto.m_anschriftenSet, AnschriftDTO.class);
        m_hauptAnschriftCombo.Clear();
        m_hauptAnschriftCombo.AppendObjectList(anschriften_list);
        m_hauptAnschriftCombo.SetCurrentObject(m_content.GetDTO(dto.m_hauptAnschrift_uid, AnschriftDTO.class));
        m_anschriftenView.SetObjectList(anschriften_list);

        List<TefaxDTO> telefon_list = m_content.GetDTOs(dto.m_telefonSet, TefaxDTO.class);
        m_hauptTelefonCombo.Clear();
        m_hauptTelefonCombo.AppendObjectList(telefon_list);
        m_hauptTelefonCombo.SetCurrentObject(m_content.GetDTO(dto.m_hauptTelefon_uid, TefaxDTO.class));
        m_telefonView.SetObjectList(telefon_list);

        List<TefaxDTO> telefax_list = m_content.GetDTOs(dto.m_telefaxSet, TefaxDTO.class);
        m_hauptTelefaxCombo.Clear();
        m_hauptTelefaxCombo.AppendObjectList(telefax_list);
        m_hauptTelefaxCombo.SetCurrentObject(m_content.GetDTO(dto.m_hauptTelefax_uid, TefaxDTO.class));
        m_telefaxView.SetObjectList(telefax_list);

        List<EmailDTO> mail_list = m_content.GetDTOs(dto.m_emailSet, EmailDTO.class);
        m_hauptMailCombo.Clear();
        m_hauptMailCombo.AppendObjectList(mail_list);
        m_hauptMailCombo.SetCurrentObject(m_content.GetDTO(dto.m_hauptEmail_uid, EmailDTO.class));
        m_mailView.SetObjectList(mail_list);

        List<BankverbindungDTO> bank_list = m_content.GetDTOs(dto.m_bankSet, BankverbindungDTO.class);
        m_hauptBankCombo.Clear();
        m_hauptBankCombo.AppendObjectList(bank_list);
        m_hauptBankCombo.SetCurrentObject(m_content.GetDTO(dto.m_hauptBank_uid, BankverbindungDTO.class));
        m_bankView.SetObjectList(bank_list);

        // The snapshots are taken after all combos are filled, so the next activation is compared
        // with the entry the data marks as main.
        m_old_anschrift_dto = m_hauptAnschriftCombo.GetCurrentObject();
        m_old_telefon_dto  = m_hauptTelefonCombo.GetCurrentObject();
        m_old_telefax_dto = m_hauptTelefaxCombo.GetCurrentObject();
        m_old_mail_dto = m_hauptMailCombo.GetCurrentObject();
        m_old_bank_dto = m_hauptBankCombo.GetCurrentObject();

        m_kollisionCombo.SetCurrentFlag(GetKollisionFlag(GetBrowse()));

        // Field 1176 of the browse object picks the label text. With value 2 or 30 the second name
        // row is labelled "Firma" and gets the company tooltip; any other value clears the label
        // and shows the name-continuation tooltip.
        int rechtsform_id =  GetBrowse().GetDatenInt(1176);
        if (rechtsform_id == 2  || rechtsform_id == 30 )
        {
            m_labelName2.SetText("Firma");
            m_name2Edit.SetToolTip("Geben Sie hier (optional) die Firmenbezeichnung des Einzelkaufmanns an ");
        }
        else
        {
            m_labelName2.SetText("");
            m_name2Edit.SetToolTip("Geben Sie hier (optional) die Fortsetzung des Namens");
        }

        // ResetAllEdit runs once more after ReadEditables and before m_nochange returns to false.
        ReadEditables();
        m_eingabeControl.ResetAllEdit();
        m_nochange = false;
    }


    /**
     * A null person or field 1205 true gives KOLLISION_AKTIV, and field 1205 false gives
     * KOLLISION_INAKTIV.
     */
    private long GetKollisionFlag(IObjectInfo person)
    {
        if (person != null && !person.GetDatenBool(1205))
            return KOLLISION_INAKTIV;
        else
            return KOLLISION_AKTIV;
    }


    /**
     * Reads the scalar fields from GetBrowse() into the edit controls after one synchronous
     * prefetch. It then derives the DSGVO combo text, the current flag and the date state from
     * fields 1196, 6521 and 6522.
     */
    @Override
    protected void ReadEditables()
    {
        if (GetBrowse() == null)
           return;

         // RunPrefetchSync blocks until the listed field ids are loaded, so the GetDaten calls
         // below read prefetched values.
         new PrefetchHelper().AddDataPrefetch(GetBrowse(),
                 new int[]{1101, 1174, 1103,
                         1104, 1105, 1225,
                         1106, 1107, 1108,
                         1129, 1199, 1109,
                         1196, 6521, 6522} ).RunPrefetchSync();

            // Fields are read under one set of ids and saved in SaveEditables under another. For
            // example, name1 reads 1103 and writes 2003, and the notes read 1109 and write 2009.
            m_titelEdit.SetText(GetBrowse().GetDatenText(1101));
            m_vornameEdit.SetText(GetBrowse().GetDatenText(1102));

            m_name1Edit.SetText(GetBrowse().GetDatenText(1103));
            m_name2Edit.SetText(GetBrowse().GetDatenText(1104));
            m_name3Edit.SetText(GetBrowse().GetDatenText(1105));
            m_vertraulichLabel.SetText(GetBrowse().GetDatenText(1225));

            m_n_AnredeAdressfeld.SetText(GetBrowse().GetDatenText(1106));
            m_n_AnredeBrief.SetText(GetBrowse().GetDatenText(1107));
            m_n_GrussBrief.SetText(GetBrowse().GetDatenText(1108));

            if (GetBrowse().GetDatenBool(1129) == true)
                m_männlich_weiblich_radio.SelectButton(fm_N_Weiblich);
            else
                m_männlich_weiblich_radio.SelectButton(fm_N_Maennlich);
            m_stundensatzCombo.SetBetrag(GetBrowse().GetDatenLong(1199));

            // SetTextRememberCaret keeps the cursor position when the notes are refreshed while
            // the user is editing them.
            m_notizBrowser.SetTextRememberCaret(GetBrowse().GetDatenText(1109));

            m_eingabeControl.ResetAllEdit();

            // Worked cases: 1196 true leaves the date disabled and cleared whatever 6521 holds.
            // 1196 false with 6521 true shows the 6522 date enabled. 1196 false with 6521 false
            // loads the date but then disables and clears it again.
            boolean is_akten = GetBrowse().GetDatenBool(1196);
            boolean is_löschen = GetBrowse().GetDatenBool(6521);

            // The FLAG_DSGVO_LÖSCHEN entry reads "Mit Akte" when 1196 is set and "Löschen"
            // otherwise, so its value keeps its meaning while its text changes.
            if (is_akten) {
                m_DSGVOLöschenCombo.SetTextForFlag(FLAG_DSGVO_LÖSCHEN , "Mit Akte");
                m_DSGVOLöschDateControl.SetEnabled(false);
                m_DSGVOLöschDateControl.Delete();
            }
            else {
                m_DSGVOLöschenCombo.SetTextForFlag(FLAG_DSGVO_LÖSCHEN , "Löschen");
                m_DSGVOLöschDateControl.SetEnabled(true);
                m_DSGVOLöschDateControl.SetDate(GetBrowse().GetDatenDate(6522));
            }

            if (is_löschen) {
                m_DSGVOLöschenCombo.SetCurrentFlag(FLAG_DSGVO_LÖSCHEN);
            } else {
                m_DSGVOLöschenCombo.SetCurrentFlag(FLAG_DSGVO_NICHT_LÖSCHEN);
                m_DSGVOLöschDateControl.SetEnabled(false);
                m_DSGVOLöschDateControl.Delete();
            }
    }


    /**
     * Writes every scalar edit back under the 20xx and 57xx ids, trimming each text. Main entries,
     * the collision flag and the hint text are not written here because their handlers store them
     * at once.
     */
    @Override
    public void SaveEditables() throws Exception
    {
        GetBrowse().SetDaten(2003, m_name1Edit.GetText().trim());
        GetBrowse().SetDaten(2004, m_name2Edit.GetText().trim());
        GetBrowse().SetDaten(2005, m_name3Edit.GetText().trim());
        GetBrowse().SetDaten(2001, m_titelEdit.GetText().trim());
        GetBrowse().SetDaten(2002, m_vornameEdit.GetText().trim());
        GetBrowse().SetDaten(2006, m_n_AnredeAdressfeld.GetText().trim());
        GetBrowse().SetDaten(2007, m_n_AnredeBrief.GetText().trim());
        GetBrowse().SetDaten(2008, m_n_GrussBrief.GetText().trim());
        GetBrowse().SetDaten(2061, m_männlich_weiblich_radio.GetSelectedRadio() == fm_N_Weiblich );
        GetBrowse().SetDaten(2009, m_notizBrowser.GetText().trim());
        GetBrowse().SetDaten(2086, m_stundensatzCombo.GetBetrag());
        // A cleared date control writes nothing under 5729, so a stored date stays untouched when
        // the control was cleared.
        if (!m_DSGVOLöschDateControl.IsDeleted())
            GetBrowse().SetDaten(5729, m_DSGVOLöschDateControl.GetDate());
        GetBrowse().SetDaten(5728, m_DSGVOLöschenCombo.GetCurrentFlag() == FLAG_DSGVO_LÖSCHEN);
    }



    /**
     * Applies the user's main address choice through PersonVerwaltung. The same pattern is used
     * for phone, fax, mail and bank.
     */
    public void OnHauptAnschriftChanged()
    {
        AnschriftDTO anschriftDTO =  m_hauptAnschriftCombo.GetCurrentObject();
        IObjectInfo anschrift = ObjectInfoHelper.GetObject(anschriftDTO);

        // Nothing happens when the chosen DTO has no object info or is the same object as the
        // snapshot. This keeps a reselection of the current main entry from calling
        // PersonVerwaltung again.
        if (anschrift != null && anschriftDTO != m_old_anschrift_dto)
        {
            // On refusal the combo goes back to the snapshot. On success the snapshot moves to the
            // new entry, so a later refusal rolls back only to this entry.
            if (!PersonVerwaltung.SetHauptAnschrift(GetBrowse(), anschrift))
                m_hauptAnschriftCombo.SetCurrentObject(m_old_anschrift_dto);
            else
                m_old_anschrift_dto = m_hauptAnschriftCombo.GetCurrentObject();
        }
    }


    /**
     * Offers four hint texts in a popup under the button. "Kein Hinweis" stores an empty string,
     * and the other items store their fixed texts.
     */
    public void OnVertraulich(){
        PopmenuControl popmenuControl = new PopmenuControl();
        popmenuControl.AddMenuItem("Kein Hinweis", () -> OnSetVetraulich(""));
        popmenuControl.AddSeparator();
        popmenuControl.AddMenuItem("Vertraulich", () -> OnSetVetraulich("Persönlich/Vertraulich"));
        popmenuControl.AddMenuItem("Verteidigerpost", () -> OnSetVetraulich("Verteidigerpost"));
        popmenuControl.AddMenuItem("Einschreiben", () -> OnSetVetraulich("Einwurf-Einschreiben"));
        popmenuControl.ShowPopup(m_vertraulichButton.GetComponent());
    }


    /**
     * Stores the hint in field 2093 through a started TAHelper rather than through SaveEditables.
     * Field 1225 shows it in the label on the next read.
     */
    private void OnSetVetraulich(String text)
    {
        new TAHelper((ThrowingRunnable) () -> GetBrowse().SetDaten(2093, text)).Start();
    }

    /**
     * Creation is left entirely to PersonVerwaltung. The new address reaches the table only
     * through a later content or UID callback.
     */
    public void OnAnschriftNeu()
    {
        PersonVerwaltung.AnschriftNeu(GetBrowse());
    }


    /**
     * Sends local message 12628 to the object behind the selected row and does nothing when
     * ObjectInfoHelper returns null. Every Bearbeiten handler uses 12628, and every Loeschen
     * handler uses 12625 in the same way.
     */
    public void OnAnschriftBearbeiten()
    {
        IObjectInfo anschriftInfo = ObjectInfoHelper.GetObject(m_anschriftenView.GetSelectedObject());

        if (anschriftInfo != null)
            anschriftInfo.SetLocalMessage(12628);
    }


    public void OnAnschriftLoeschen()
    {
        IObjectInfo anschriftInfo = ObjectInfoHelper.GetObject(m_anschriftenView.GetSelectedObject());

        if (anschriftInfo != null)
            anschriftInfo.SetLocalMessage(12625);
    }


    /**
     * Same rollback pattern as OnHauptAnschriftChanged, applied to the main phone through
     * SetHauptTelefon.
     */
    public void OnHaupttelefonChanged()
    {
        TefaxDTO telefonDTO =  m_hauptTelefonCombo.GetCurrentObject();
        IObjectInfo telefon = ObjectInfoHelper.GetObject(telefonDTO);

        if (telefon != null && telefonDTO != m_old_telefon_dto)
        {
            if (!PersonVerwaltung.SetHauptTelefon(GetBrowse(), telefon))
                m_hauptTelefonCombo.SetCurrentObject(m_old_telefon_dto);
            else
                m_old_telefon_dto = m_hauptTelefonCombo.GetCurrentObject();
        }
    }


    public void OnTelefonNeu()
    {
        PersonVerwaltung.TelefonNeu(GetBrowse());
    }


    public void OnTelefonBearbeiten()
    {
        IObjectInfo telefonInfo = ObjectInfoHelper.GetObject(m_telefonView.GetSelectedObject());

        if (telefonInfo != null)
            telefonInfo.SetLocalMessage(12628);
    }


    public void OnTelefonLoeschen()
    {
        IObjectInfo telefonInfo = ObjectInfoHelper.GetObject(m_telefonView.GetSelectedObject());

        if (telefonInfo != null)
            telefonInfo.SetLocalMessage(12625);
    }

    /**
     * Syncs the date control with the combo choice without saving. With field 1196 set, the date
     * is always disabled and cleared. Otherwise "Löschen" enables it and loads field 6522, and any
     * other choice disables and clears it.
     */
    public void OnCheckDSGVO() {
        if (GetBrowse() == null)
            return;

        boolean is_akten = GetBrowse().GetDatenBool(1196);

        if (is_akten) {
            m_DSGVOLöschDateControl.SetEnabled(false);
            m_DSGVOLöschDateControl.Delete();
        }
        else {
            if (m_DSGVOLöschenCombo.GetCurrentFlag() == FLAG_DSGVO_LÖSCHEN) {
                m_DSGVOLöschDateControl.SetEnabled(true);
                m_DSGVOLöschDateControl.SetDate(GetBrowse().GetDatenDate(6522));
                MyCalendar date = m_DSGVOLöschDateControl.GetMyDate();
               // An undefined date or one at either time limit is replaced by a default. The
               // default is built from a new MyCalendar with ten years added, moved to the end of
               // that year, plus one day.
               if (date.IsUndefined() || date.IsZeitEnde() || date.IsZeitAnfang())
                   m_DSGVOLöschDateControl.SetDate(new MyCalendar().AddYears(+10).JahrEnde().AddDays(1));
            }
            else {
                m_DSGVOLöschDateControl.SetEnabled(false);
                m_DSGVOLöschDateControl.Delete();
            }
        }
    }


    /**
     * Same rollback pattern as OnHauptAnschriftChanged, applied to the main fax through
     * SetHauptTelefax.
     */
    public void OnHaupttelefaxChanged()
    {
        TefaxDTO fax_dto =  m_hauptTelefaxCombo.GetCurrentObject();
        IObjectInfo fax = ObjectInfoHelper.GetObject(fax_dto);

        if (fax != null && fax_dto != m_old_telefax_dto)
        {
            if (!PersonVerwaltung.SetHauptTelefax(GetBrowse(), fax))
                m_hauptTelefaxCombo.SetCurrentObject(m_old_telefax_dto);
            else
                m_old_telefax_dto = m_hauptTelefaxCombo.GetCurrentObject();
        }
    }


    public void OnTelefaxNeu()
    {
        PersonVerwaltung.TelefaxNeu(GetBrowse());
    }


    public void OnTelefaxBearbeiten()
    {
        IObjectInfo telefaxInfo = ObjectInfoHelper.GetObject(m_telefaxView.GetSelectedObject());

        if (telefaxInfo != null)
            telefaxInfo.SetLocalMessage(12628);
    }


    public void OnTelefaxLoeschen()
    {
        IObjectInfo telefaxInfo = ObjectInfoHelper.GetObject(m_telefaxView.GetSelectedObject());

        if (telefaxInfo != null)
            telefaxInfo.SetLocalMessage(12625);
    }


    /**
     * Same rollback pattern as OnHauptAnschriftChanged, applied to the main mail entry through
     * SetHauptEmail.
     */
    public void OnHauptMailChanged()
    {
        EmailDTO mail_dto =  m_hauptMailCombo.GetCurrentObject();
        IObjectInfo mail = ObjectInfoHelper.GetObject(mail_dto);

        if (mail != null && mail_dto != m_old_mail_dto)
        {
            if (!PersonVerwaltung.SetHauptEmail(GetBrowse(), mail))
                m_hauptMailCombo.SetCurrentObject(m_old_mail_dto);
            else
                m_old_mail_dto = m_hauptMailCombo.GetCurrentObject();
        }
    }


    public void OnMailNeu()
    {
        PersonVerwaltung.EmailNeu(GetBrowse());
    }


    public void OnMailBearbeiten()
    {
        IObjectInfo mailInfo = ObjectInfoHelper.GetObject(m_mailView.GetSelectedObject());

        if (mailInfo != null)
            mailInfo.SetLocalMessage(12628);
    }


    public void OnMailLoeschen()
    {
        IObjectInfo mailInfo = ObjectInfoHelper.GetObject(m_mailView.GetSelectedObject());

        if (mailInfo != null)
            mailInfo.SetLocalMessage(12625);

    }


    /**
     * Same rollback pattern as OnHauptAnschriftChanged, applied to the main bank account through
     * SetHauptBank.
     */
    public void OnHauptBankChanged()
    {
        BankverbindungDTO bankDTO =  m_hauptBankCombo.GetCurrentObject();
        IObjectInfo bank = ObjectInfoHelper.GetObject(bankDTO);

        if (bank != null && bankDTO != m_old_bank_dto)
        {
            if (!PersonVerwaltung.SetHauptBank(GetBrowse(), bank))
                m_hauptBankCombo.SetCurrentObject(m_old_bank_dto);
            else
                m_old_bank_dto = m_hauptBankCombo.GetCurrentObject();
        }
    }


    /**
     * Builds the context menu of the bank table. "Neu" and "Darstellung" are always offered, while
     * edit, delete and their separator appear only when the selected row resolves to an object
     * info.
     */
    public void OnBankMenu(JComponent view)
    {
        PopmenuControl popmenu = new PopmenuControl();

        IObjectInfo bankInfo = ObjectInfoHelper.GetObject(m_bankView.GetSelectedObject());

        popmenu.AddMenuItem("Neue Bankverbindung", this, "OnBankNeu()");

        if (bankInfo != null)
        {
            popmenu.AddMenuItem("Bankverbindung bearbeiten", this, "OnBankBearbeiten()");
            popmenu.AddMenuItem("Bankverbindung löschen", this, "OnBankLoeschen()");
            popmenu.AddSeparator();
        }
        // "Darstellung" invokes the table's own SlotOnColumnDialog slot. The resulting column
        // layout is saved under "bank" when DeinitDatabase runs.
        popmenu.AddMenuItem("Darstellung", m_bankView, "SlotOnColumnDialog");
        popmenu.ShowPopup(m_bankView.GetComponent());
    }


    public void OnBankNeu()
    {
        PersonVerwaltung.BankverbindungNeu(GetBrowse());
    }


    public void  OnBankBearbeiten()
    {
        IObjectInfo bankInfo = ObjectInfoHelper.GetObject(m_bankView.GetSelectedObject());

        if (bankInfo != null)
            bankInfo.SetLocalMessage(12628);
    }


    public void  OnBankLoeschen()
    {
        IObjectInfo bankInfo = ObjectInfoHelper.GetObject(m_bankView.GetSelectedObject());

        if (bankInfo != null)
            bankInfo.SetLocalMessage(12625);
    }




    /**
     * Writes the flag at once through PersonVerwaltung. GetKollisionFlag reads it back from field
     * 1205 on the next refresh.
     */
    public void OnKollisionChanged()
    {
        boolean aktiv = m_kollisionCombo.GetCurrentFlag() == KOLLISION_AKTIV;
        PersonVerwaltung.SetKollisionAktiv(GetBrowse(), aktiv);
    }


    /**
     * Language changes reach InitLanguage, which has no body, so no text is retranslated here.
     */
    @Override
    public void languageChange()
    {
        InitLanguage();
    }


    private void InitLanguage()
    {

    }

    /**
     * Saves the bank column layout under "bank" before the contents are cleared, so the next
     * InitDatabase can restore it.
     */
    @Override
    public void DeinitDatabase()
    {
        m_bankView.SaveSpalteInfoParam(m_parent, "bank");
        ClearContent();
    }

    @Override
    public void InitDatabase()
    {
        m_bankView.LoadSpalteInfoParam(m_parent, "bank");
    }

    /**
     * Empties all combos and tables after the base clear and drops the five snapshots. The next
     * ReadContent therefore starts comparisons from fresh values.
     */
    @Override
    public void ClearContent()
    {
       super.ClearContent();
       m_hauptAnschriftCombo.Clear();
       m_anschriftenView.ClearAll();

       m_hauptBankCombo.Clear();
       m_bankView.ClearAll();

       m_hauptTelefonCombo.Clear();
       m_telefonView.ClearAll();
       m_telefaxView.ClearAll();
       m_hauptTelefaxCombo.Clear();

       m_hauptMailCombo.Clear();
       m_mailView.ClearAll();

       m_old_telefon_dto = null;
       m_old_telefax_dto = null;
       m_old_anschrift_dto = null;
       m_old_mail_dto = null;
       m_old_bank_dto = null;
    }

    @Override
    protected void SetPageEnabled(boolean enable) {

    }

    /**
     * Selects the given address in the table, for a caller that wants to point at a specific
     * address.
     */
    public void SetCurrentAnschrift(IObjectInfo anschriftinfo)
    {
        m_anschriftenView.SelectObject(anschriftinfo);
    }


    /**
     * Field 22406 of the given object chooses the table. True selects the object in the telefax
     * table and switches to the fax tab; false uses the telefon table and tab.
     */
    public void SetCurrentTefax(IObjectInfo tefaxinfo)
    {
        if (tefaxinfo.GetDatenBool(22406))
        {
           m_telefaxView.SelectObject(tefaxinfo);
           m_kommunikationTab.SetCurrentPanel(fm_TelefaxTab);
        }
        else
        {
           m_telefonView.SelectObject(tefaxinfo);
           m_kommunikationTab.SetCurrentPanel(fm_TelefonTab);
        }
    }
}
