/*
 * Provides the wizard page for entering the interest settings of a claim: the interest type, a
 * fixed rate or a rate table, interest start and end dates, an extra-interest date and a historic
 * amount. SetForderungInfo loads the controls from a claim object, and GetForderungInfo writes
 * them back under numeric keys. The combo's flag (0, 10, 20 or 30) drives OnZinstypChanged, which
 * shows or enables controls and emits m_zinstyp_signal when the type really changes. The due date
 * is held in m_fälligkeit. The date checks keep interest start on or after that date and interest
 * end on or after the start, using m_no_message to stop nested runs.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;

import persistent.IObjectInfo;

public class ZinsenPage extends Ui_ZinsenPage {

    private static final String TEXT_KEIN_ZINS = "Kein Zins";
    private static final String TEXT_FEST_ZINS = "Fester Zinssatz";
    private static final String TEXT_VAR_ZINS = "Zinsstaffel (generell)";
    private static final String TEXT_INDIVIDUELLER_ZINS = "Zinsstaffel (eigene)";

    /**
     * Both dates are formatted through MyCalendar. The start date is shown in red and the due date
     * in blue, twice: once as the violated bound and once as the new start.
     */
    protected static MessageInfo me_zinsbeginn(Date fälligkeit, Date zinsbeginn) {
        String fälligkeit_text = new MyCalendar(fälligkeit).GetDatum();
        String zinsbeginn_text = new MyCalendar(zinsbeginn).GetDatum();
        String hinweis_text = String.format("Der Zinsbeginn (<font color=red>%s</font>) liegt vor Fälligkeit der Forderung (<font color=blue>%s</font>). Der Zinsbeginn wird auf den <font color=blue>%s</font> verschoben.", zinsbeginn_text, fälligkeit_text, fälligkeit_text);

        return new MessageInfo("Zinsbeginn vor Fälligkeit", hinweis_text, "OK", Modus.Hinweis, "Zenlatro setzt den Zinsbeginn automatisch auf den Zeitpunkt der Fälligkeit. Wenn Sie den Zinsbeginn vorverlegen möchten, müssen Sie auch die Fälligkeit vorverlegen.");
    }

    ComboControl m_zinstypCombo = new ComboControl(fm_ZinstypCombo);
    ComboControl m_zinsstaffelCombo = new ComboControl(fm_ZinsstaffelCombo);
    XDatumControl m_zinsbeginnControl = new XDatumControl(fm_ZinsBeginnCombo);
    XDatumControl m_extra_zins_bis = new XDatumControl(fm_ExtraZinsBis);
    XDatumControl m_zinsendeControl = new XDatumControl(fm_ZinsEndeCombo);
    XWaehrungControl m_historische_zinsen_control = new XWaehrungControl(fm_HistorischeZinsen);
    XDoubleSpinnerControl m_zinssatzSpin = new XDoubleSpinnerControl(fm_Zinssatzspin);
    LabelControl m_staffeltextLabel = new LabelControl(fm_StaffelText);
    ButtonControl m_zinsEndeLoeschenButton = new ButtonControl(fm_ZinsEndeLoeschenButton);
    ButtonControl m_extrazins_delete_button = new ButtonControl(fm_ExtraZinsDeleteButton);
    ButtonControl m_zinsbeginn_betrag_delete_button = new ButtonControl(fm_ZinsBeginDeleteButton);
    ComponentControl m_zinsberechnung_panel = new ComponentControl(fm_ZinsberechnungPanel);
    CheckBoxControl m_zins_ab_rechtshängig_check = new CheckBoxControl(fm_ZinsAbRechtshaengigkeitCheck);
    /**
     * Starts as the current time until SetForderungInfo or FälligkeitÜbernehmen supplies the real
     * due date.
     */
    private Date m_fälligkeit = new Date();
    /**
     * Guard flag for the date checks. While it is true, OnZinsBeginCheck and
     * OnFaelligkeitChangeCheck return at once, so dates set by these methods do not cause nested
     * dialogs or recursion.
     */
    private boolean m_no_message = false;
    /**
     * Last interest type reported. OnZinstypChanged compares against it so the signal fires only
     * on a real change.
     */
    private long m_current_zins_typ = 0;
    private final Signal m_zinstyp_signal = new Signal();

    public ZinsenPage() {
        Init();
    }

    private void Init() {
        m_zinstypCombo.AppendFlag(0, TEXT_KEIN_ZINS);
        m_zinstypCombo.AppendFlag(10, TEXT_FEST_ZINS);
        m_zinstypCombo.AppendFlag(20, TEXT_VAR_ZINS);
        m_zinstypCombo.AppendFlag(30, TEXT_INDIVIDUELLER_ZINS);
        // SetCurrentZinsTyp also syncs m_current_zins_typ, so the final OnZinstypChanged call in
        // Init sees no change and emits nothing.
        SetCurrentZinsTyp(20);

        m_zinsstaffelCombo.AppendObjectList(Network.GetClientManager().GetStaffelVorlagenList());

        // Landesspezifische Voreinstellungen
        if ("DE".equals(LaenderInfo.GetCurrentLandISO())) {
            m_zinsstaffelCombo.SetCurrentItemText("Basiszins"); // DE Standard ist Basiszins
        }

        // The date controls get their delete buttons and are then cleared, so the end and extra
        // dates start empty.
        m_zinsendeControl.SetDeleteButton(m_zinsEndeLoeschenButton);
        m_zinsendeControl.Delete();
        m_extra_zins_bis.SetDeleteButton(m_extrazins_delete_button);
        m_extra_zins_bis.Delete();
        // The historic amount may range from zero upward, and zero is displayed as "Keine".
        m_historische_zinsen_control.SetRange(0l, Long.MAX_VALUE);
        m_historische_zinsen_control.SetZeroValue("Keine");
        m_historische_zinsen_control.SetBetrag(0l);
        m_historische_zinsen_control.SetDeleteButton(m_zinsbeginn_betrag_delete_button);


        // Verbindungen
        m_zinstypCombo.ConnectActivated(this, "OnPageChanged()");
        m_zinssatzSpin.ConnectChanged(this, "OnPageChanged()");
        m_zinstypCombo.ConnectActivated(this, "OnZinstypChanged()");
        m_zinsbeginnControl.ConnectDatumChanged(this, "OnZinsBeginCheck()");

        m_zinsendeControl.ConnectDatumChanged(this, "OnZinsEndeCheck()");

        m_zinssatzSpin.SetCurrentValue(5.0);
        m_zinssatzSpin.SetSuffix("%");
        m_zins_ab_rechtshängig_check.SetChecked(true);

        // Applies the visibility rules for the default type 20 once all controls are set up.
        OnZinstypChanged();
    }

    public void ConnectZinsTypChanged(Object receiver, String slot) {
        m_zinstyp_signal.Connect(receiver, slot);
    }

    /**
     * Setting the flag directly does not go through OnZinstypChanged, so the remembered type is
     * updated here. A later OnZinstypChanged call for the same type then does not emit the signal.
     */
    private void SetCurrentZinsTyp(int ZINS_TYP) {
        m_zinstypCombo.SetCurrentFlag(ZINS_TYP);
        m_current_zins_typ = m_zinstypCombo.GetCurrentFlag();
    }

    public boolean IsIndividuellerZins() {
        return m_zinstypCombo.GetCurrentFlag() == 30;
    }

    public void SetFokoInfo(IObjectInfo fokoInfo) {
    }

    /**
     * Rate and table are written as 0.0 and an empty string for types 0 and 30. Type 10 writes
     * only the rate, and any other type also writes the text at key 20303 of the selected table
     * template. Pending typed text in the start and end fields is parsed first, so their dates are
     * current before they are stored. The checkbox value is stored inverted.
     */
    public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception {
        forderungInfo.SetDaten(8606, m_zinstypCombo.GetCurrentFlag());

        if (m_zinstypCombo.GetCurrentFlag() == 0 || m_zinstypCombo.GetCurrentFlag() == 30) {
            forderungInfo.SetDaten(8607, 0.0);
            forderungInfo.SetDaten(8609, "");
        } else if (m_zinstypCombo.GetCurrentFlag() == 10)   // Fester Zinssatz
        {
            forderungInfo.SetDaten(8607, m_zinssatzSpin.GetCurrentValue());
            forderungInfo.SetDaten(8609, "");
        } else {
            IObjectInfo im_staffel = m_zinsstaffelCombo.GetCurrentObject();
            String staffel = im_staffel.GetDatenText(20303);
            forderungInfo.SetDaten(8607, m_zinssatzSpin.GetCurrentValue());
            forderungInfo.SetDaten(8609, staffel);
        }
        // Pending typed text in the start and end fields is parsed before their dates are read, so
        // edits not yet committed are included.
        m_zinsbeginnControl.ReadDatumFromTextField(false);
        m_zinsendeControl.ReadDatumFromTextField(false);

        forderungInfo.SetDaten(8610, m_zinsbeginnControl.GetMyDate());
        forderungInfo.SetDaten(8611, m_zinsendeControl.GetMyDate());
        forderungInfo.SetDaten(8642, m_extra_zins_bis.GetMyDate());
        forderungInfo.SetDaten(8643, m_historische_zinsen_control.GetBetrag());
        // The checkbox value is stored inverted. SetForderungInfo inverts key 10050 back when
        // loading.
        forderungInfo.SetDaten(8644, !m_zins_ab_rechtshängig_check.IsChecked());
    }

    public void SetForderungInfo(IObjectInfo forderungInfo) {
        m_fälligkeit = forderungInfo.GetDatenDate(2801).GetDate();
        m_zins_ab_rechtshängig_check.SetChecked(!forderungInfo.GetDatenBool(10050));
        // The type is set before the rate and the table. The table name is applied only when the
        // loaded type is 20.
        SetCurrentZinsTyp(forderungInfo.GetDatenInt(10004));

        m_zinssatzSpin.SetCurrentValue(forderungInfo.GetDatenDouble(10005));

        if (m_zinstypCombo.GetCurrentFlag() == 20) {
            String staffel = forderungInfo.GetDatenText(10007);
            m_zinsstaffelCombo.SetCurrentItemText(staffel);
        }
        m_zinsbeginnControl.SetDate(forderungInfo.GetDatenDate(10008).GetDate());
        // Marking the start date as modified stops a later due-date change in
        // OnFaelligkeitChangeCheck from overwriting the loaded value with due date plus 30 days.
        m_zinsbeginnControl.SetModified(true);

        m_zinsendeControl.SetDate(forderungInfo.GetDatenDate(10009).GetDate());
        OnZinstypChanged();
        // Runs the start-date check against the loaded due date. This may show the hint dialog and
        // move the start date forward. The modified flag is then set again.
        OnZinsBeginCheck();
        m_zinsbeginnControl.SetModified(true);

        m_historische_zinsen_control.SetBetrag(forderungInfo.GetDatenLong(10046));
        m_extra_zins_bis.SetDate(forderungInfo.GetDatenDate(10045));
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        if (m_zinstypCombo.GetCurrentFlag() == 10)   // Fester Zinssatz
        {
            if (m_zinssatzSpin.GetCurrentValue() == 0.0) {
                nextinfo.AddInvalidComponent(m_zinssatzSpin.GetComponent(), "Bitte geben Sie einen Zinssatz über 0% an.");
            }
        }
    }

    @Override
    public void OnPageActivate() {
        if (m_zinstypCombo.GetCurrentFlag() == 10)   // Fester Zinssatz
        {
            if (m_zinssatzSpin.GetCurrentValue() == 0.0) {
                m_zinssatzSpin.SetFocus();
            }
        }
    }

    /**
     * Type 0 disables both date fields and hides the rate and the calculation panel, and it is the
     * only type that shows the checkbox. Type 30 hides rate and table. Type 10 shows the rate
     * only. Any other flag, in practice 20, shows rate, table combo and label.
     */
    public void OnZinstypChanged() {
        long zins_typ = m_zinstypCombo.GetCurrentFlag();

        if (zins_typ == 0) // keine Verzinsung
        {
            m_zinssatzSpin.SetVisible(false);
            m_zinsstaffelCombo.SetVisible(false);
            m_staffeltextLabel.SetVisible(false);
            m_zinsendeControl.SetEnabled(false);
            m_zinsbeginnControl.SetEnabled(false);
            m_zinsEndeLoeschenButton.SetEnabled(false);
            m_zinsberechnung_panel.SetVisible(false);
            m_zins_ab_rechtshängig_check.SetVisible(true);
        } else if (zins_typ == 30) // individuelle Zinsstaffel
        {
            m_zinssatzSpin.SetVisible(false);
            m_zinsstaffelCombo.SetVisible(false);
            m_staffeltextLabel.SetVisible(false);
            m_zinsendeControl.SetEnabled(true);
            m_zinsbeginnControl.SetEnabled(true);
            m_zinsEndeLoeschenButton.SetEnabled(true);
            m_zinsberechnung_panel.SetVisible(false);
            m_zins_ab_rechtshängig_check.SetVisible(false);
        } else if (zins_typ == 10) { // fester Zinssatz
            m_zinssatzSpin.SetVisible(true);
            m_zinssatzSpin.SetFocus();
            m_zinsstaffelCombo.SetVisible(false);
            m_staffeltextLabel.SetVisible(false);
            m_zinsendeControl.SetEnabled(true);
            m_zinsbeginnControl.SetEnabled(true);
            m_zinsEndeLoeschenButton.SetEnabled(true);
            m_zinsberechnung_panel.SetVisible(true);
            m_zins_ab_rechtshängig_check.SetVisible(false);
        } else {
            m_zinssatzSpin.SetVisible(true);
            m_zinssatzSpin.SetFocus();
            m_zinsstaffelCombo.SetVisible(true);
            m_staffeltextLabel.SetVisible(true);
            m_zinsendeControl.SetEnabled(true);
            m_zinsbeginnControl.SetEnabled(true);
            m_zinsEndeLoeschenButton.SetEnabled(true);
            m_zinsberechnung_panel.SetVisible(true);
            m_zins_ab_rechtshängig_check.SetVisible(false);
        }
        // Emitted only when the flag differs from the remembered type, so repeated activations of
        // the same entry stay silent.
        if (m_current_zins_typ != zins_typ) {
            m_current_zins_typ = zins_typ;
            m_zinstyp_signal.Emit();
        }
    }

    /**
     * If the user has not changed the interest start, it follows the due date: a due date D sets
     * the start to D plus 30 days. The guard is raised around SetDate so a triggered start check
     * returns early, and the end date is checked directly instead. An edited start is only checked
     * against the new due date.
     */
    public void OnFaelligkeitChangeCheck() {
        if (m_no_message == true) {
            return;
        }

        boolean zins_beginn_modified = m_zinsbeginnControl.IsModified();

        if (!zins_beginn_modified) {
            m_no_message = true;
            m_zinsbeginnControl.SetDate(new MyCalendar(m_fälligkeit).AddDays(30).GetDate());
            OnZinsEndeCheck();
            m_no_message = false;
        } else {
            OnZinsBeginCheck();
        }
    }

    /**
     * The guard is raised for the whole method, so the SetDate below and the end check do not
     * re-enter it. A start before the due date shows the hint, moves the start to the due date and
     * marks it as modified.
     */
    public void OnZinsBeginCheck() {
        if (m_no_message == true) {
            return;
        }
        m_no_message = true;
        if (m_fälligkeit.after(m_zinsbeginnControl.GetDate())) {
            SwingMessageDialog.Do(me_zinsbeginn(m_fälligkeit, m_zinsbeginnControl.GetDate()));
            m_zinsbeginnControl.SetDate(m_fälligkeit);
            m_zinsbeginnControl.SetModified(true);
        }
        OnZinsEndeCheck();
        m_no_message = false;
    }

    /**
     * Pulls the end date up to the start when it is earlier, then notifies the page of the change.
     * This check has no guard of its own.
     */
    public void OnZinsEndeCheck() {
        Date zinsbeginn = m_zinsbeginnControl.GetDate();
        Date zinsende = m_zinsendeControl.GetDate();
        if (zinsende.before(zinsbeginn)) {
            m_zinsendeControl.SetDate(zinsbeginn);
        }

        OnPageChanged();
    }

    /**
     * Stores the new due date before running the check, because OnFaelligkeitChangeCheck reads
     * m_fälligkeit.
     */
    public void FälligkeitÜbernehmen(Date date) {
        m_fälligkeit = date;
        OnFaelligkeitChangeCheck();
    }

    @Override
    public String GetTitel() {
        return "Zinsen zur Forderung";
    }
}
