/*
 * Lets the user search for a person and pick one, or create a new one, returning the chosen person
 * info to the caller. Each static GetPerson overload first checks that persons exist and that the
 * client may read them. It then builds the dialog, runs a first query, shows it with Exec, reads
 * the stored selection and releases the dialog with FreeAll. Edits, the legal-form combo, the
 * phonetic checkbox and sort changes all lead to OnPersonFiltern, which runs a PersonQueryInfo on
 * the thread pool and hands the result list to the lazy table. OnDataChanged then resets the empty
 * text, colours the name edits and selects a row, and OnOeffnenClicked or OnPersonNeu store the
 * selection and call Accept.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtPerson;

public class PersonOeffnenDialog extends Ui_PersonOeffnenDialog {
    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Klassen-Konstanten
     */
    //----------------------------------------------------------------------------------------------------------------------
    private static final long serialVersionUID = 1L;
    // Flagwerte
    private static final int FLAG_ALLE_RECHTSFORMEN = -123;
    /**
     * Index of the "Name" column: the icon column added first in InitDialog is 0. It is the only
     * column without NoSort, so it is the only sort order OnPersonFiltern passes to the query.
     */
    private static final int SPALTE_NAME = 1;
    /**
     * Shown by the table when the result is empty; OnDataChanged puts it back after
     * OnPersonFiltern has replaced it with the waiting text.
     */
    protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine passende Person gefunden";
    protected static final String TEXT_TOOLTIP =
        "<html>"
        +"Anzeige der gefundenen Personen<br>"
        +"<nobr><b>Doppelklick</b>: Öffnet die ausgewählte Person</nobr><br>"
        +"<b>rechte Maustaste</b>: Kontextmenü"
        +"</html>";

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Statische Meldungs-Infos
     */
    //----------------------------------------------------------------------------------------------------------------------
    protected static MessageInfo me_erste_person() {
        // Notice for an empty person database. GetPerson treats Ergebnis.Button1 as the request to
        // start the creation assistant, and any other result as abort.
        MessageInfo me_info = new MessageInfo("Person auswählen",
            "<p>In der Datenbank wurde noch keine Person angelegt. Vor dem Öffnen einer Person müssen Sie eine neue Person anlegen.</p>"+
                "<p style=\"margin-top:6px;margin-bottom:6px;\">Wählen Sie hierzu den Menüeintrag <b><font color=#303090 >Personen -> Neue Person</font></b> oder klicken Sie auf <b><font color=#303090 >Person anlegen</font></b></p>",
            "Person anlegen", "Abbruch", Modus.Hinweis, "Es startet ein Assistent zum Anlegen einer neuen Person.", "Sie können derzeit keine Person auswählen. Legen Sie zuvor eine Person an");
        // Widens the message dialog by 40 for the long HTML body.
        me_info.SetExtraSize(40);
        return me_info;
    }

    //----------------------------------------------------------------------------------------------------------------------
    protected static MessageInfo me_rule_person_lesen() {
        // Single-button notice shown when the read rule check in GetPerson fails; the caller then
        // returns null.
        return new MessageInfo("Person öffnen",
            "Sie haben leider keine Berechtigung, Personen zu öffnen oder deren Daten zu lesen. Bitte wenden Sie sich ggf. an den Systemverwalter", "Abbruch", Modus.Hinweis, "Der Vorgang wird abgebrochen, es können keine Personen geöffnet werden");
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Instanzemember
     */
    //----------------------------------------------------------------------------------------------------------------------
    /** ausgewählte Person wird als personinfo bei Accept gespeichert */
    protected IObjectInfo m_auswahl_personinfo = null;
    protected boolean m_nosignal = false;

    /**
     * Holds the query result for fm_ErgebnisView and supplies the selected person to the open,
     * call and menu handlers.
     */
    protected LazyTableControl m_personViewControl = new LazyTableControl(fm_ErgebnisView);

    protected TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
    protected TextEditControl m_vornameEdit = new TextEditControl(fm_VornameEdit);
    protected CheckBoxControl m_phonetik_check = new CheckBoxControl(fm_PhonetischCheck);

    protected ComboControl m_rechtsformCombo = new ComboControl(fm_RechtsformCombo);
    protected ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
    protected ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);

    protected ButtonControl m_personNeuButton = new ButtonControl(fm_PersonNeuButton);
    protected ButtonControl m_oeffnenButton = new ButtonControl(fm_OeffnenButton);
    /**
     * Toolbar button for the maximum result count; its click handler changes the limit and re-runs
     * the query.
     */
    ButtonControl m_query_button = new ButtonControl(ZenlatroSVGButton.CreateSimple(22,
        new String[]{"tool/SystemRegular.svg", "tool/SystemHover.svg", "tool/SystemPressed.svg"}));

    protected SwingHilfe m_hilfe = new SwingHilfe();

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Klassenmethoden
     */
    //----------------------------------------------------------------------------------------------------------------------
    public static IObjectInfo GetPerson(final String name, final String vorname) {
        // When no person exists, the selection dialog is never built. Choosing creation returns
        // the newly created person directly, and any other answer returns null.
        if (!PersonVerwaltungCore.IsPersonen()) {
            if (SwingMessageDialog.Do(me_erste_person()) == Ergebnis.Button1) {
                return GuiVerwaltung.PersonAnlegenÖffnen();
            }
            return null;
        }
        // Checks the client's class rule for QPtPerson with value 100; on failure the user sees
        // the notice and gets null.
        if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 100)) {
            SwingMessageDialog.Do(me_rule_person_lesen());
            return null;
        }

        IObjectInfo personInfo = null;

        // Dialog without an explicit owner window; the overload below takes the owner as a
        // parameter.
        final PersonOeffnenDialog personOeffnenDialog = new PersonOeffnenDialog();
        // Fills both name fields and runs the first query, so the list is loading before the
        // dialog becomes visible.
        personOeffnenDialog.SetName(name, vorname);
        // The selection is read only on ok, which Accept produces after OnOeffnenClicked or
        // OnPersonNeu has stored a person.
        if (personOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            personInfo = personOeffnenDialog.GetAuswahlPerson();
        }
        // Runs on both the ok and cancel paths, after the selection has already been copied into
        // personInfo.
        personOeffnenDialog.FreeAll();

        return personInfo;
    }

    //----------------------------------------------------------------------------------------------------------------------
    /** Eigentliche Programmstartmethode der Klasse */
    public static IObjectInfo GetPerson(final Window parent, final String name, final String vorname) {
        if (!PersonVerwaltungCore.IsPersonen()) {
            if (SwingMessageDialog.Do(me_erste_person()) == Ergebnis.Button1) {
                return GuiVerwaltung.PersonAnlegenÖffnen();
            }
            return null;
        }
        if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 100)) {
            SwingMessageDialog.Do(me_rule_person_lesen());
            return null;
        }

        IObjectInfo personInfo = null;

        // Same flow as the overload without a window, but the dialog is created with the given
        // parent.
        final PersonOeffnenDialog personOeffnenDialog = new PersonOeffnenDialog(parent);
        personOeffnenDialog.SetName(name, vorname);
        if (personOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            personInfo = personOeffnenDialog.GetAuswahlPerson();
        }
        personOeffnenDialog.FreeAll();

        return personInfo;
    }

    //----------------------------------------------------------------------------------------------------------------------
    /** Eigentliche Programmstartmethode der Klasse */
    public static IObjectInfo GetPerson() {
        if (!PersonVerwaltungCore.IsPersonen()) {
            if (SwingMessageDialog.Do(me_erste_person()) == Ergebnis.Button1) {
                return GuiVerwaltung.PersonAnlegenÖffnen();
            }
            return null;
        }
        if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 100)) {
            SwingMessageDialog.Do(me_rule_person_lesen());
            return null;
        }

        IObjectInfo personInfo = null;

        final PersonOeffnenDialog personOeffnenDialog = new PersonOeffnenDialog();
        // No name prefill here: the first query has only the legal-form setting and the configured
        // maximum result count as limits.
        personOeffnenDialog.OnPersonFiltern();
        if (personOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            personInfo = personOeffnenDialog.GetAuswahlPerson();
        }
        personOeffnenDialog.FreeAll();

        return personInfo;
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Konstruktoren
     */
    //----------------------------------------------------------------------------------------------------------------------
    public PersonOeffnenDialog() {
        InitDialog();
    }

    //----------------------------------------------------------------------------------------------------------------------
    public PersonOeffnenDialog(final Window parent) {
        super(parent);
        InitDialog();
    }

    //----------------------------------------------------------------------------------------------------------------------
    private void InitDialog() {
        // Builds the dialog: toolbar, signal connections, table columns, combo entries, focus and
        // help. Every constructor calls it.
        SetFrameTitel("Person öffnen");

        // Starts unchecked; OnPageActivate later replaces this with the stored PERSON_PHONETIC
        // value.
        m_phonetik_check.SetChecked(false);

        SetToolbarHeight(32);
        AddToolbarButton(m_query_button.GetComponent(), 6);

        // The lambda calls the private OnSetQueryMaxResult, which changes the limit and then
        // filters again.
        m_query_button.ConnectClicked(() -> OnSetQueryMaxResult());

        // Registers the result view and the three filter inputs with the inherited input control.
        m_eingabeControl.AddWidget(fm_ErgebnisView);
        m_eingabeControl.AddWidget(fm_NameEdit);
        m_eingabeControl.AddWidget(fm_VornameEdit);
        m_eingabeControl.AddWidget(fm_RechtsformCombo);

        // Editing either name field runs a new query with the current field contents.
        m_nameEdit.ConnectTextEdited(this, "OnPersonFiltern()");
        m_vornameEdit.ConnectTextEdited(this, "OnPersonFiltern()");
        m_oeffnenButton.ConnectClicked(this, "OnOeffnenClicked()");
        m_rechtsformCombo.ConnectActivated(this, "OnRechtsformChanged()");
        m_phonetik_check.ConnectChecked(this, "OnPersonFiltern");
        m_phonetik_check.ConnectChecked(this, "OnPhoneticCheck()");
        m_personNeuButton.ConnectClicked(this, "OnPersonNeu()");

        // Cancel goes through Reject, so no selection is stored and GetPerson returns null.
        m_abbruchButton.ConnectClicked(this, ("Reject()"));

        m_nameEdit.SetDelay(400, 500);
        m_vornameEdit.SetDelay(400, 500);
        // Disabled until a row is selected; AddSelectOnButton below enables it on selection.
        m_oeffnenButton.SetEnabled(false);
        m_personViewControl.SetSortable(true);
        // The column order fixes the indexes used elsewhere: icon column 0 and Name column 1,
        // matching SPALTE_NAME.
        m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort());
        m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22601, 50));
        m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 22651, 50).NoSort());
        // Telefon, Rechtsform and Ansprechpartner start hidden. A layout saved by OnPageDeactivate
        // and loaded by LoadSpalteInfoParam, or the "Darstellung" menu, can change that.
        m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Telefon", 22605, 50).Hide().NoSort());
        m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Rechtsform", 22622, 50).Hide().NoSort());
        m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ansprechpartner", 22660, 50).NoSort().Hide());
        m_personViewControl.SetItemHeight(40);
        m_personViewControl.SetDragDrop(true, false);
        // Turns off the table's own double-click handling; double-click is connected below to
        // OnOeffnenClicked instead.
        m_personViewControl.SetNoDoubleClickAction();
        m_personViewControl.SetIconFlag(0, 15709);
        m_personViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
        // wenn ich eine Zelle auswähle, dann will ich, dass der Öffnen-Button aktiviert wird.
        m_personViewControl.AddSelectOnButton(new JComponent[]{m_oeffnenButton.GetComponent()});
        m_personViewControl.SetTooltip(TEXT_TOOLTIP);
        m_personViewControl.ConnectRightButton(this, "OnPersonMenu()", JComponent.class);
        m_personViewControl.ConnectDataChanged(this, "OnDataChanged()");
        // Restores the column layout saved in OnPageDeactivate; it runs after all columns are
        // added.
        m_personViewControl.LoadSpalteInfoParam(this);
        // The "Alle ..." entry carries the flag that OnPersonFiltern treats as "no legal-form
        // filter". It is appended before the legal-form templates from the client manager.
        m_rechtsformCombo.AppendFlag(FLAG_ALLE_RECHTSFORMEN, "Alle ...");
        m_rechtsformCombo.AppendObjectList(Network.GetClientManager().GetRechtsformVorlagenList());
        m_personViewControl.ConnectDoubleClicked(this, "OnOeffnenClicked()");
        // Sorting by name is done by the query, so a sort change re-runs the search instead of
        // only reordering rows.
        m_personViewControl.ConnectSortOrderChanged(this, "OnPersonFiltern()");

        m_nameEdit.SetFirstFocus(this);

        // Makes Open the default button, so Enter opens the selected person.
        SetActiveDefaultButton(fm_OeffnenButton);

        m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Person.oeffnen"), m_hilfeButton);
        m_personViewControl.SetAutoSelect(true);
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnRechtsformChanged() {
        // Picking a combo entry filters again with the chosen legal form.
        OnPersonFiltern();
    }

    //----------------------------------------------------------------------------------------------------------------------
    private void SetName(final String name, final String vorname) {
        // Private because only the static GetPerson overloads prefill the fields; the explicit
        // call below then starts the query.
        m_nameEdit.SetText(name);
        m_vornameEdit.SetText(vorname);

        OnPersonFiltern();
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Anzeige aktualisieren
     */
    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonFiltern() {

        final PersonQueryInfo person_query_info = new PersonQueryInfo();

        // A value of zero or less leaves the query without a result limit.
        final int max_result = AnsichtConfig.GetAnsichtConfig().GetPersonQueryMaxResult();
        if (max_result > 0) {
            person_query_info.SetMaxResult(max_result);
        }

        // Empty fields add no criteria. With both empty and "Alle ..." selected, only the result
        // limit and sort order restrict the query.
        if (!m_nameEdit.GetText().isEmpty()) {
            // The phonetic checkbox state is passed along with each name criterion.
            person_query_info.SetName(m_nameEdit.GetText(), m_phonetik_check.IsChecked());
        }
        if (!m_vornameEdit.GetText().isEmpty()) {
            person_query_info.SetVorname(m_vornameEdit.GetText(), m_phonetik_check.IsChecked());
        }
        // For any entry other than "Alle ...", the selected template object's item text under key
        // 22700 becomes the legal-form criterion.
        if (m_rechtsformCombo.GetCurrentFlag() != FLAG_ALLE_RECHTSFORMEN) {
            person_query_info.SetRechtsform(m_rechtsformCombo.GetCurrentObject().GetItemText(22700));
        }

        if (m_personViewControl.GetCurrentSortSpalte() == SPALTE_NAME) {
            // A direction of 1 sorts ascending; any other value sorts descending.
            final boolean is_aufsteigend = m_personViewControl.GetCurrentSortDirection() == 1;
            person_query_info.SortName(is_aufsteigend);
        }

        // Placeholder while the query runs; OnDataChanged restores TEXT_KEINE_UEBEREINSTIMMUNG
        // once data arrives.
        m_personViewControl.SetLeerText("Bitte warten ...");

        // The query runs on the thread pool, and its result list goes to SetAndPrefetchObjectList.
        // This method returns before any data is loaded.
        final XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, person_query_info,
            list -> m_personViewControl.SetAndPrefetchObjectList(list));
        ZenlatroThreadPoolHelper.AddTask(query_thread);
    }

    //----------------------------------------------------------------------------------------------------------------------
    private void CheckNameEditFarbe() {
        // Called from OnDataChanged: both name fields turn red when the result is empty and black
        // otherwise.
        if (!m_personViewControl.IsEmpty()) {
            m_vornameEdit.SetColor(Color.black);
            m_nameEdit.SetColor(Color.black);
        } else {
            m_vornameEdit.SetColor(Color.red);
            m_nameEdit.SetColor(Color.red);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnPhoneticCheck() {

    }

    //----------------------------------------------------------------------------------------------------------------------
    public IObjectInfo GetAuswahlPerson() {
        // Null until OnOeffnenClicked or OnPersonNeu stores a person.
        return m_auswahl_personinfo;
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * Slot: Öffnen der ausgewählten Person.
     */
    //----------------------------------------------------------------------------------------------------------------------
    public void OnOeffnenClicked() {
        // With no selected row, nothing is accepted and the Open button is disabled again, so the
        // dialog stays open.
        m_auswahl_personinfo = m_personViewControl.GetSelectedLazyObject();
        if (m_auswahl_personinfo != null) {
            Accept();
        } else {
            m_oeffnenButton.SetEnabled(false);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonOeffnen() {
        // Sends local message 12635 to the selected person. If that returns false, message 12628
        // follows, otherwise 12649. OnPersonMenu uses the same return value to label its entry.
        final IObjectInfo personinfo = m_personViewControl.GetSelectedLazyObject();
        if (personinfo != null) {
            if (!personinfo.SetLocalMessage(12635)) {
                personinfo.SetLocalMessage(12628);
            } else {
                personinfo.SetLocalMessage(12649);
            }
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonAnrufNeu() {
        final IObjectInfo personinfo = m_personViewControl.GetSelectedLazyObject();
        if (personinfo != null) {
            // Creates a new telephone entry for the selected person; without a selection, nothing
            // happens.
            PersonVerwaltung.TelefonEintragNeu(personinfo);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonSchliessen() {

        final IObjectInfo personinfo = m_personViewControl.GetSelectedLazyObject();
        if (personinfo != null) {
            if (!personinfo.SetLocalMessage(12635)) {
                personinfo.SetLocalMessage(12628);
            } else {
                personinfo.SetLocalMessage(12649);
            }
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonNeu() {
        // A created person becomes the selection and closes the dialog with ok. A null result
        // leaves the dialog open with the previous selection.
        final IObjectInfo person_neu_info = PersonVerwaltung.PersonNeu();
        if (person_neu_info != null) {
            m_auswahl_personinfo = person_neu_info;
            Accept();
        }
    }

    private void OnSetQueryMaxResult() {
        // Changes the stored result limit through the main action target, then queries again so
        // the new limit applies.
        MainActionManager.GetActionTarget().OnPersonQueryMaxResult();
        OnPersonFiltern();
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * MenuHandler fuer Personen
     */
    //----------------------------------------------------------------------------------------------------------------------
    public void OnPersonMenu() {
        // The menu is rebuilt on every right click. Person entries appear only when a row is
        // selected, and "Darstellung" is always added.
        final PopmenuControl popmenu = new PopmenuControl();
        final IObjectInfo personInfo = m_personViewControl.GetSelectedLazyObject();
        if (personInfo != null) {
            // The return value of message 12635 chooses the entry: true offers closing, false
            // offers opening.
            if (personInfo.SetLocalMessage(12635)) {
                popmenu.AddMenuItem("Person schließen", this, "OnPersonSchliessen()");
            } else {
                popmenu.AddMenuItem("Person öffnen", this, "OnPersonOeffnen()");
            }
            popmenu.AddMenuItem("Anruf aufnehmen", this, "OnPersonAnrufNeu()");

            popmenu.AddSeparator();
        }

        // Opens the table's column dialog by naming its SlotOnColumnDialog slot.
        popmenu.AddMenuItem("Darstellung", m_personViewControl, "SlotOnColumnDialog");

        popmenu.ShowPopup(m_personViewControl.GetComponent());

    }

    //----------------------------------------------------------------------------------------------------------------------
    public void OnDataChanged() {

        // Runs after the table has received new data, replacing the waiting text.
        m_personViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);

        CheckNameEditFarbe();

        // Keeps an existing selection. Otherwise it selects the first row, which enables Open and
        // lets Enter open it.
        if (!m_personViewControl.IsSelectedObject()) {
            m_personViewControl.SelectFirstObject();
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    /**
     * OnPage-Methoden
     */
    //----------------------------------------------------------------------------------------------------------------------
    @Override
    public void OnPageDeactivate() {
        super.OnPageDeactivate();

        // Saves the column layout and the phonetic flag; LoadSpalteInfoParam and OnPageActivate
        // read them back.
        m_personViewControl.SaveSpalteInfoParam(this);
        LocalConfig.SetBoolean("PERSON_PHONETIC", m_phonetik_check.IsChecked());
    }

    //----------------------------------------------------------------------------------------------------------------------
    @Override
    public void OnPageActivate() {
        super.OnPageActivate();
        // Restores the phonetic setting saved by OnPageDeactivate, overriding the unchecked
        // default from InitDialog.
        m_phonetik_check.SetChecked(LocalConfig.IsBoolean("PERSON_PHONETIC"));
    }

    //----------------------------------------------------------------------------------------------------------------------
    @Override
    public String GetTitel() {
        return "";
    }

}
