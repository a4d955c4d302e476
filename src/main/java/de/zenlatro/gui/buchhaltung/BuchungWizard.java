/*
 * A wizard dialog that records a booking on one account, either directly ("ohne Akte") or linked
 * to an Akte ("mit Akte"), each with an optional split page. The first page only offers the choice
 * of path: the Buchen handlers rebuild the page sequence for that path, and SetBuchungErfassung or
 * the Stapelbuchung setters can skip the choice entirely. The caller must call SetBuchungskreis
 * before SetKonto, SetBuchungErfassung and Exec, because those read the stored Buchungskreis, and
 * the wizard forwards account, Buchungskreis and split data to every booking page. Exec(Runnable)
 * shows the dialog without modality and runs the callback on each finish, and a side window for
 * Belege is opened and placed according to a setting kept in LocalConfig.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.OneShotTimer;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.fenster.pages.AkteRechnungAuswahlPage;
import de.zenlatro.gui.postausgang.Ui_BuchungWizardToolbar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.IOPInfoManager;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyPage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import persistent.BuchungAkteErfassungParam;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;

public class BuchungWizard extends SwingMyWizard {
    /**
     * Holds the most recently constructed wizard for CloseCurrent; FreeResources clears it only
     * when it still points to the instance being freed.
     */
    private static BuchungWizard m_current_wizard=null;

    /**
     * Shared by all wizards and initialised to today's date when the class loads; invalid dates
     * are never stored because the setter filters them.
     */
    private static Date m_last_buchung_date= MyCalendar.currentDate().GetDate();
    /**
     * The split parameter last passed to SetBuchungErfassung; it stays null until then and is
     * handed back unchanged by GetBuchungSplitParam.
     */
    private BuchungSplitParam m_splitparam =null;

    CheckBoxControl m_vorschau_check = null;
    CheckBoxControl m_beleg_check = null;
    Ui_BuchungWizardToolbar m_toolbar = null;

    private OneShotTimer m_follow_timer;

    /**
     * Falls back to the current date without overwriting the stored value, so a later valid
     * SetLastBuchungDate still takes effect.
     */
    public static Date GetLastBuchungDate() {
        if (MyCalendar.IsValid(m_last_buchung_date))
            return m_last_buchung_date;
        else
            return MyCalendar.currentDate().GetDate();
    }

    /**
     * Invalid dates are silently ignored and the previous date is kept.
     */
    public static void SetLastBuchungDate(Date dt) {
        if (MyCalendar.IsValid(dt))
            m_last_buchung_date=dt;
    }

    ButtonControl m_menu_button;

    /**
     * Builds the warning that OnBuchenMitAkte shows when the chosen account type cannot be booked
     * together with an Akte; the account type name is inserted into the first paragraph.
     */
    private static MessageInfo me_konto_über_akte_buchen(String kontotyp) {
        String hinweis=String.format("<p>Es ist nicht möglich ein %s in Verbindung mit einer Akte zu bebuchen.</p><p>Wählen Sie bitte ein Firanzkonto, ein Fremdgeldkonto, oder ein Debitoren- bzw. Kreditorenkonto um Buchungsvorgänge über die Akte zu erfassen</p>",kontotyp);
        return new MessageInfo("Buchung mit Aktenbezug",hinweis,"Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen, sie können nur 'normale' Buchungsvorgänge eingeben");
    }

    /**
     * Only the selection page enters the page sequence in the constructor; the other pages are
     * installed there and added or removed later, depending on the path chosen.
     */
    BuchungAuswahlPage m_buchung_auswahl_page = new BuchungAuswahlPage();
    BuchungOhneAktePage m_buchung_ohne_akte_page = new BuchungOhneAktePage();
    BuchungOhneAkteSplitPage m_buchung_ohne_akte_split_page = new BuchungOhneAkteSplitPage();
    AkteRechnungAuswahlPage m_akte_rechnung_auswahl_page = new AkteRechnungAuswahlPage();
    BuchungMitAktePage m_buchung_mit_akte_page = new BuchungMitAktePage();
    BuchungMitAkteSplitPage m_buchung_mit_akte_split_page = new BuchungMitAkteSplitPage();

    /**
     * Selects the path whose pages GetBuchungErfassung, IsSollBuchung and the Foko getters read
     * from; true means the Akte path.
     */
    boolean m_buchen_mit_akte =false;
    private int m_konto;
    private BuchungskreisProxy m_buchungskreis;

    /**
     * LocalConfig key for where the Beleg side window appears; the three PARAM constants are its
     * stored values, and ShowBelegView treats any other or missing value like the left placement.
     */
    public static final String BELEGDIALOG_POS = "BELEGDIALOG_POS";
    public static final String PARAM_BELEGDIALOG_LEFT = "PARAM_BELEGDIALOG_LEFT";
    public static final String PARAM_BELEGDIALOG_FOLLOW = "PARAM_BELEGDIALOG_FOLLOW";
    public static final String PARAM_BELEGDIALOG_FREE = "PARAM_BELEGDIALOG_FREE";

    /**
     * The period comes from SetBuchungErfassung and the year from SetBuchungskreis; OnBelegChecked
     * passes both to the Beleg side window.
     */
    private int m_periode = 1;
    private int m_jahr = MyCalendar.currentDate().GetYear();
    /**
     * Set by SetNoNextBuchung; OnFinish then closes the wizard instead of resetting it for another
     * booking.
     */
    private boolean m_no_next_buchung = false;


    public BuchungWizard(boolean no_parent) {
        super(no_parent);
        m_current_wizard = this;
        AddPage(m_buchung_auswahl_page, "");
        InstallPage(m_buchung_ohne_akte_page, "");
        InstallPage(m_buchung_ohne_akte_split_page, "");
        InstallPage(m_akte_rechnung_auswahl_page, "");
        InstallPage(m_buchung_mit_akte_page, "");
        InstallPage(m_buchung_mit_akte_split_page, "");

        SetFrameTitel("Buchung erstellen");
        // Handlers are connected by their method name as a string, so renaming any On... method
        // also requires changing the matching string here.
        m_buchung_auswahl_page.ConnectBuchenMitAkte(this, "OnBuchenMitAkte()");
        m_buchung_auswahl_page.ConnectBuchenOhneAkte(this, "OnBuchenOhneAkte()");
        m_buchung_auswahl_page.ConnectBeenden(this, "OnBeenden()");

        m_buchung_ohne_akte_page.ConnnectSplitChanged(this, "OnBOA_SplitChanged()");
        m_buchung_ohne_akte_page.ConnectBelegnummerChanged(this, "OnBOA_BelegnummerChanged()");
        m_buchung_ohne_akte_page.ConnectDatumChanged(this,"OnBOA_BelegdatumChanged()");

        m_buchung_mit_akte_page.ConnectBelegnummerChanged(this, "OnBMA_BelegnummerChanged()");
        m_buchung_mit_akte_page.ConnectDatumChanged(this, "OnBMA_BelegdatumChanged()");

        // The buttons stay hidden while the selection page is shown, because its own choice
        // buttons drive navigation; next() shows the buttons once that page is left.
        GetNextButton().SetText("&Buchen");
        HideButtons();
        HideProgressbar();
        InitToolBar();
        m_hilfe.SetHilfeParam("Hilfe zum Buchen","Hilfestellung zum Bebuchen von Konten","Buchhaltung.buchen",GetHelp());
        // Without a parent the dialog is made modeless and then marked quasi-modal;
        // CheckQuasiModal in Exec(Runnable) relies on this.
        if (no_parent) {
            setModalityType(Dialog.ModalityType.MODELESS);
            SetQuasiModal();
        }
        // Keeps the preview checkbox in sync when the preview window is closed elsewhere;
        // FreeResources disconnects this again.
        VorschauWindow.AddConnectClosed(this,"OnVorschauClosed()");
    }

    private void InitToolBar() {
        m_toolbar=new Ui_BuchungWizardToolbar();
        m_vorschau_check=new CheckBoxControl(m_toolbar.fm_VorschauCheck);
        m_beleg_check=new CheckBoxControl(m_toolbar.fm_BelegCheck);
        ClearToobarComponent();
        SetToolbarComponent(m_toolbar);
        m_toolbar.addLabel(fm_DeclarationLabel);

        m_vorschau_check.ConnectChecked(this,"OnVorschauChecked()");
        // The initial state mirrors whether the preview window is already open, not a stored
        // setting.
        m_vorschau_check.SetChecked(VorschauWindow.IsOpen());

        // The stored setting is applied before the handler is connected; the side window itself is
        // opened later by InitBelegView.
        m_beleg_check.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BELEGDETAIL"));
        m_beleg_check.ConnectChecked(this,"OnBelegChecked()");

        m_menu_button =new ButtonControl(m_toolbar.fm_MenuButton);
        m_menu_button.ConnectClicked(this,"OnMenuClicked()");
    }

    public void OnVorschauClosed() {
        m_vorschau_check.SetChecked(VorschauWindow.IsOpen());
    }

    /**
     * When checked, the preview is opened and the preview on the main page of the current path is
     * selected, with each split page mapped to its main page; when unchecked, the preview is
     * closed. Either way the state is saved to local config.
     */
    public void OnVorschauChecked() {
        if (m_vorschau_check.IsChecked()) {
            VorschauWindow.OpenVorschau().ShowToolbar();
            SwingMyPage current_page = GetCurrentPage();
            if (current_page instanceof BuchungOhneAktePage ||
                    current_page instanceof BuchungOhneAkteSplitPage) {
                m_buchung_ohne_akte_page.SelectVorschau();
            } else if (current_page instanceof BuchungMitAktePage ||
                       current_page instanceof BuchungMitAkteSplitPage) {
                m_buchung_mit_akte_page.SelectVorschau();
            }

        } else {
            VorschauWindow.CloseVorschau();
        }
        LocalConfig.SetBoolean("CHECK_SHOW_BUCHUNGVORSCHAU",m_vorschau_check.IsChecked());
    }

    /**
     * Opens the side window at the configured placement and passes the current period and year, or
     * closes it; both main pages are notified in both cases, and the choice is saved.
     */
    public void OnBelegChecked() {
        if (m_beleg_check.IsChecked()) {
            ShowBelegView();
            BelegSideWindow.SetPeriodeJahr(m_periode,m_jahr);
        } else {
            BelegSideWindow.CloseWindow();
        }
        m_buchung_ohne_akte_page.OnBelegChecked();
        m_buchung_mit_akte_page.OnBelegChecked();
        LocalConfig.SetBoolean("CHECK_SHOW_BELEGDETAIL",m_beleg_check.IsChecked());
    }

    /**
     * Builds a popup with one check item per placement and ticks the one that matches the stored
     * value; when nothing is stored, no item is ticked.
     */
    public void OnMenuClicked() {
        PopmenuControl popmenu = new PopmenuControl();
        String state = LocalConfig.GetText(BELEGDIALOG_POS);
        popmenu.AddCheckItem("Belegdialog frei beweglich",this,"OnBelegDialogFree()")
          .setState(PARAM_BELEGDIALOG_FREE.equals(state));
        popmenu.AddCheckItem("Belegdialog startet linksbündig",this,"OnBelegDialogLeft()")
                .setState(PARAM_BELEGDIALOG_LEFT.equals(state));
        popmenu.AddCheckItem("Belegdialog folgt Buchung",this,"OnBelegeFollow()")
                .setState(PARAM_BELEGDIALOG_FOLLOW.equals(state));
        popmenu.ShowPopup(m_menu_button.GetComponent());
    }

    /**
     * Each placement handler stores its value and reruns OnBelegChecked, so an open side window is
     * reopened at the new placement; if the checkbox is off, the window simply stays closed.
     */
    public void OnBelegeFollow() {
        LocalConfig.SetText(BELEGDIALOG_POS,PARAM_BELEGDIALOG_FOLLOW);
        OnBelegChecked();
    }

    public void OnBelegDialogLeft() {
        LocalConfig.SetText(BELEGDIALOG_POS,PARAM_BELEGDIALOG_LEFT);
        OnBelegChecked();
    }

    public void OnBelegDialogFree() {
        LocalConfig.SetText(BELEGDIALOG_POS,PARAM_BELEGDIALOG_FREE);
        OnBelegChecked();
    }

    /**
     * Runs only when Exec(Runnable) supplied a callback: the current page is deactivated before
     * the callback runs, and the wizard then returns to the selection page for the next booking.
     * It calls the normal finish only without a callback or after SetNoNextBuchung.
     */
    @Override
    public void OnFinish() {
        if (m_ok_run!=null) {
            GetCurrentPage().OnPageDeactivate();
            m_ok_run.run();
            if (!m_no_next_buchung) {
                ResetForNextBuchung();
                return;
            }
        }
        super.OnFinish();
    }

    /**
     * The four BOA/BMA handlers mirror Belegnummer and Belegdatum between the two main pages, so
     * whichever page the user edits, the other shows the same values.
     */
    public void OnBOA_BelegnummerChanged() {
        String belegnummer = m_buchung_ohne_akte_page.GetBelegnummer();
        m_buchung_mit_akte_page.OnBelegnummerChanged(belegnummer);
    }

    public void OnBOA_BelegdatumChanged() {
        MyCalendar datum = m_buchung_ohne_akte_page.GetBelegdatum();
        m_buchung_mit_akte_page.OnBelegdatumChanged(datum);
    }

    public void OnBOA_SplitChanged() {
        boolean splitbuchung = m_buchung_ohne_akte_page.IsSplitBuchung();
        OnSplitChangedOhneAkte(splitbuchung);
    }

    public void OnBMA_BelegnummerChanged() {
        String belegnummer = m_buchung_mit_akte_page.GetBelegnummer();
        m_buchung_ohne_akte_page.OnBelegnummerChanged(belegnummer);
    }

    public void OnBMA_BelegdatumChanged() {
        MyCalendar datum = m_buchung_mit_akte_page.GetBelegdatum();
        m_buchung_ohne_akte_page.OnBelegdatumChanged(datum);
    }

    /**
     * Removes every booking page and leaves only the selection page in the sequence, so no page
     * from the previously chosen path survives a rebuild.
     */
    private void RemoveBuchenPages() {
        RemovePage(m_buchung_ohne_akte_page);
        RemovePage(m_buchung_ohne_akte_split_page);
        RemovePage(m_akte_rechnung_auswahl_page);
        RemovePage(m_buchung_mit_akte_page);
        RemovePage(m_buchung_mit_akte_split_page);
    }

    /**
     * Rejects the Akte path with a warning when the account type is not allowed. Otherwise it
     * builds the sequence Akte selection, main page and split page, but only if the main page is
     * not already visible, which avoids adding the same pages twice, and then advances.
     */
    public void OnBuchenMitAkte() {
        if (!IsKontoÜberAkteBuchen()) {
            String kontotyp = m_buchungskreis.GetKontoTyp(m_konto);
            UserInterfaceCore.DoMessage(me_konto_über_akte_buchen(kontotyp));
            return;
        }
        if (!IsVisiblePage(m_buchung_mit_akte_page)) {
            RemoveBuchenPages();
            AddPage(m_akte_rechnung_auswahl_page,"");
            AddPage(m_buchung_mit_akte_page,"");
            AddPage(m_buchung_mit_akte_split_page,"");
        }
        m_buchen_mit_akte =true;
        next();
    }

    /**
     * True only when the account is none of the five listed types; it needs m_buchungskreis to be
     * set.
     */
    private boolean IsKontoÜberAkteBuchen() {
        return !m_buchungskreis.IsAufwandkonto(m_konto) &&
                !m_buchungskreis.IsErlöskonto(m_konto) &&
                !m_buchungskreis.IsSaldokonto(m_konto) &&
                !m_buchungskreis.IsVorsteuerkonto(m_konto) &&
                !m_buchungskreis.IsUmsatzsteuerkonto(m_konto);
    }

    /**
     * Same pattern as OnBuchenMitAkte: the sequence is rebuilt only when the main page is not yet
     * visible, so returning to the same path keeps the existing pages.
     */
    public void OnBuchenOhneAkte() {
        if (!IsVisiblePage(m_buchung_ohne_akte_page)) {
            RemoveBuchenPages();
            AddPage(m_buchung_ohne_akte_page,"");
        }
        m_buchen_mit_akte =false;
        next();
    }

    public void OnBeenden() {
        reject();
    }

    /**
     * Adds the split page when splitting is switched on, unless it is already active, so a
     * repeated signal does not add it twice. A null argument throws NullPointerException when it
     * is unboxed.
     */
    public void OnSplitChangedOhneAkte(Boolean split) {
        if (split) {
            if (!IsAktivePage(m_buchung_ohne_akte_split_page))
                AddPage(m_buchung_ohne_akte_split_page, "");
        } else {
            RemovePage(m_buchung_ohne_akte_split_page);
        }
    }

    public void SetKonto(int konto) {
        // Accounts that are neither Finanz nor Geldtransit cannot show the Beleg side window, so
        // its checkbox is unchecked and hidden; InitBelegView skips these accounts for the same
        // reason. This needs SetBuchungskreis first.
        if (!m_buchungskreis.IsFinanzOderGeldtransit(konto)) {
            m_beleg_check.SetChecked(false);
            m_beleg_check.SetVisible(false);
        }

        // Forwarded to every booking page except the Akte selection page, which takes its data
        // through next().
        m_konto=konto;
        m_buchung_auswahl_page.SetKonto(konto);
        m_buchung_ohne_akte_page.SetKonto(konto);
        m_buchung_ohne_akte_split_page.SetKonto(konto);
        m_buchung_mit_akte_page.SetKonto(konto);
        m_buchung_mit_akte_split_page.SetKonto(konto);
    }

    public BuchungSplitParam GetBuchungSplitParam() {
        return m_splitparam;
    }

    /**
     * Forwards the parameter to every booking page and picks the starting page from it, so the
     * selection page is bypassed and the buttons are shown immediately. A split booking without
     * Akte starts on its split page, a plain booking starts on the main page, and an Akte booking
     * starts on the Akte main page without the Akte selection step. The parameter must not be
     * null, because GetPeriode is called on it.
     */
    public void SetBuchungErfassung(BuchungSplitParam splitparam) {
        m_splitparam =splitparam;
        m_buchung_ohne_akte_page.SetBuchungErfassung(splitparam);
        m_buchung_ohne_akte_split_page.SetBuchungErfassung(splitparam);
        m_buchung_mit_akte_page.SetBuchungErfassung(splitparam);
        m_buchung_mit_akte_split_page.SetBuchungErfassung(splitparam);
        m_periode = splitparam.GetPeriode();
        if (!splitparam.IsAkte()) {
            m_buchen_mit_akte =false;
            if (splitparam.IsSplitBuchung()) {
                RemoveBuchenPages();
                AddPage(m_buchung_ohne_akte_page,"");
                AddPage(m_buchung_ohne_akte_split_page,"");
                SetFirstPage(m_buchung_ohne_akte_split_page);
                WidgetHelper.Center(this);
                OnSplitSpace();
                ShowButtons();
            } else {
                // Unlike the other two branches, this branch does not call RemoveBuchenPages
                // before adding the main page.
                AddPage(m_buchung_ohne_akte_page,"");
                SetFirstPage(m_buchung_ohne_akte_page);
                ShowButtons();
            }
        } else {
            m_buchen_mit_akte =true;
            RemoveBuchenPages();
            AddPage(m_buchung_mit_akte_page,"");
            AddPage(m_buchung_mit_akte_split_page,"");
            SetFirstPage(m_buchung_mit_akte_page);
            WidgetHelper.Center(this);
            OnSplitSpace();
            ShowButtons();
        }
    }

    /**
     * Fills the caller's parameter from the active path. Without Akte, the main page writes first,
     * and for a split booking the split page adds its lines and the main page's Beleg UID is
     * copied over. With Akte, only the split page is read.
     */
    public void GetBuchungErfassung(BuchungSplitParam splitparam) {
        if (!m_buchen_mit_akte) {
            m_buchung_ohne_akte_page.GetBuchungErfassung(splitparam);
            if (m_buchung_ohne_akte_page.IsSplitBuchung()) {
                m_buchung_ohne_akte_split_page.GetBuchungErfassung(splitparam);
                splitparam.SetBelegUID(m_buchung_ohne_akte_page.GetBelegUID());
            }
        } else {
            m_buchung_mit_akte_split_page.GetBuchungErfassung(splitparam);
        }
    }

    public void SetBuchungskreis(BuchungskreisProxy buchungskreis) {
        m_buchungskreis =buchungskreis;
        m_buchung_auswahl_page.setBuchungskreis(buchungskreis);
        m_buchung_ohne_akte_page.SetBuchungskreis(buchungskreis);
        m_buchung_ohne_akte_split_page.SetBuchungskreis(buchungskreis);
        m_buchung_mit_akte_page.SetBuchungskreis(buchungskreis);
        m_buchung_mit_akte_split_page.SetBuchungskreis(buchungskreis);
        // The booking year is kept for the Beleg side window, which OnBelegChecked opens with
        // period and year.
        m_jahr = buchungskreis.GetBuchungsjahr();
    }

    public BuchungskreisProxy GetBuchungkreisProxy() {
        return m_buchungskreis;
    }

    @Override
    protected void back() {
        if (currentPage()==m_buchung_ohne_akte_split_page ||
            currentPage()==m_buchung_mit_akte_split_page) {
        } else if (currentPage()==m_buchung_mit_akte_page) {
        }
        super.back();
        // Back on the selection page the buttons are hidden again and the dialog is repacked to
        // that page's size.
        if (currentPage()==m_buchung_auswahl_page) {
            HideButtons();
            pack();
        }
        if (currentPage()==m_buchung_ohne_akte_split_page ||
                currentPage()==m_buchung_mit_akte_split_page ||
                currentPage()==m_buchung_mit_akte_page) {
        }
    }

    @Override
    protected void next() {
        // Captured before super.next() changes the current page, so the buttons can be shown and
        // the dialog repacked right after leaving the selection page.
        boolean from_first_page = currentPage()==m_buchung_auswahl_page;
        if (currentPage()==m_buchung_ohne_akte_split_page ||
            currentPage()==m_buchung_mit_akte_split_page) {
        } else if (currentPage()==m_buchung_mit_akte_page) {
        }
        // The Akte chosen on the selection page is handed to both Akte pages before advancing, so
        // the main page already has it when it is shown.
        if (currentPage()==m_akte_rechnung_auswahl_page) {
            IObjectInfo akteinfo = m_akte_rechnung_auswahl_page.GetAuswahlAkte();
            m_buchung_mit_akte_page.SetAkte(akteinfo);
            m_buchung_mit_akte_split_page.SetAkte(akteinfo);
        }

        super.next();
        if (from_first_page) {
            ShowButtons();
            pack();
        }
        // Each time a split page is reached, it is refilled with the current debit and credit
        // amounts and the template or split list from its main page, so edits made after going
        // back are carried over.
        if (currentPage()!=m_buchung_mit_akte_page) {
            if (currentPage()==m_buchung_ohne_akte_split_page) {
                long sollbetrag = m_buchung_ohne_akte_page.GetSollBetrag();
                long habenbetrag = m_buchung_ohne_akte_page.GetHabenBetrag();
                BuchungErfassungParam erfassungparam = m_buchung_ohne_akte_page.GetSplitParamTemplate();
                m_buchung_ohne_akte_split_page.SetSplitParamTemplate(erfassungparam);
                m_buchung_ohne_akte_split_page.SetBetrag(sollbetrag,habenbetrag);
            } else if (currentPage()==m_buchung_mit_akte_split_page) {
                List<BuchungAkteErfassungParam> erfassung_split_list = m_buchung_mit_akte_page.GetSplitParamListe();
                long sollbetrag = m_buchung_mit_akte_page.GetSollBetrag();
                long habenbetrag = m_buchung_mit_akte_page.GetHabenBetrag();
                m_buchung_mit_akte_split_page.SetSplitList(erfassung_split_list);
                m_buchung_mit_akte_split_page.SetBetrag(sollbetrag,habenbetrag);
            }
        }
    }

    /**
     * Extra space for the split layouts; SetBuchungErfassung uses OnSplitSpace when it starts
     * directly on a split-capable page.
     */
    private void OnSplitSpace() {
        OnExtraSpace(30,0,60,0);
    }

    private void OnAkteSplitSpace() {
        OnExtraSpace(80,0,160,0);
    }

    private void OnAkteSpace() {
        OnExtraSpace(0,0,0,20);
    }

    /**
     * Sets the return code to cancel, clears every booking page, returns to the selection page
     * with normal spacing and hides the buttons, leaving the dialog open for the next booking.
     */
    public void ResetForNextBuchung() {
        m_return_code = ReturnCode.cancel;
        m_buchung_ohne_akte_page.NextBuchung();
        m_buchung_ohne_akte_split_page.NextBuchung();
        m_buchung_mit_akte_page.NextBuchung();
        m_buchung_mit_akte_split_page.NextBuchung();
        SetFirstPage(m_buchung_auswahl_page);
        ShowPage(m_buchung_auswahl_page);
        OnNormalSpace();
        HideButtons();
    }

    /**
     * Nur einmalige Buchung, keine Folgebuchung
     */
    public void SetNoNextBuchung() {
        m_no_next_buchung = true;
    }

    /**
     * On the Akte path, the debit side is read from the split page, not from the main page.
     */
    public boolean IsSollBuchung() {
        if (!m_buchen_mit_akte )
            return m_buchung_ohne_akte_page.IsKontoImSoll();
        else
            return m_buchung_mit_akte_split_page.IsKontoImSoll();
    }

    /**
     * True only on the Akte path and only when the split page holds at least one Foko booking.
     */
    public boolean IsBuchungInFoko() {
        if (m_buchen_mit_akte) {
            return !m_buchung_mit_akte_split_page.GetBuchungAufFokoList().isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Returns the split page's list on the Akte path and a new empty list otherwise, so callers
     * never receive null here.
     */
    public List<BuchungErfassungParam> GetBuchungParamAufFokoListe() {
        if (m_buchen_mit_akte)
            return m_buchung_mit_akte_split_page.GetBuchungAufFokoList();
        else
            return new LinkedList<>();
    }

    /**
     * Returns null outside the Akte path.
     */
    public IObjectInfo GetBuchungFoko() {
        if (m_buchen_mit_akte) {
            return m_buchung_mit_akte_split_page.GetBuchungFoko();
        } else {
            return null;
        }
    }

    /**
     * Die Stapelbuchung wird hier mit dem Modus
     * "Konto im Soll" gestartet
     */
    public void SetStapelbuchungKontoImSoll(BuchungErfassungParam erfassungparam,IOPInfoManager op_manager) {
        // Batch mode removes even the selection page, so the wizard starts at the Akte selection
        // with the buttons visible and the Akte path fixed.
        RemoveBuchenPages();
        RemovePage(m_buchung_auswahl_page);
        AddPage(m_akte_rechnung_auswahl_page,"");
        AddPage(m_buchung_mit_akte_page,"");
        AddPage(m_buchung_mit_akte_split_page,"");
        m_buchung_mit_akte_page.SetStapelBuchungKontoImSoll(erfassungparam,op_manager);
        m_buchen_mit_akte =true;
        ShowButtons();
    }

    /**
     * Takes the booked split lines from the split page and stamps each one with the reference
     * entry's plus/minus indicator and the split page's Foko UID; the objects in the returned list
     * are changed through their setters.
     */
    public List<BuchungErfassungParam> GetBuchstapelKontoImSoll(BuchungErfassungParam referenz_param) {
        List<BuchungErfassungParam> return_list = m_buchung_mit_akte_split_page.GetGebuchteSplitList();
        for (BuchungErfassungParam split_param : return_list) {
            split_param.SetPlusMinusIndicator(referenz_param.GetPlusMinusIndicator());
            split_param.SetFokoBuchung(m_buchung_mit_akte_split_page.GetBuchungFokoUID());
        }
        return return_list;
    }

    /**
     * Die Stapelbuchung wird hier mit dem Modus
     * "Konto im Haben" gestartet
     */
    public void SetStapelbuchungKontoImHaben(BuchungErfassungParam erfassungparam, IOPInfoManager op_manager) {
        // Same setup as SetStapelbuchungKontoImSoll, except that the main page is started in the
        // "Konto im Haben" mode.
        RemoveBuchenPages();
        RemovePage(m_buchung_auswahl_page);
        AddPage(m_akte_rechnung_auswahl_page,"");
        AddPage(m_buchung_mit_akte_page,"");
        AddPage(m_buchung_mit_akte_split_page,"");
        m_buchung_mit_akte_page.SetStapelBuchungKontoImHaben(erfassungparam,op_manager);
        m_buchen_mit_akte =true;
        ShowButtons();
    }

    /**
     * Stamps the booked split lines the same way as GetBuchstapelKontoImSoll does.
     */
    public List<BuchungErfassungParam> GetBuchstapelKontoImHaben(BuchungErfassungParam referenz_param) {
        List<BuchungErfassungParam> return_list = m_buchung_mit_akte_split_page.GetGebuchteSplitList();
        for (BuchungErfassungParam split_param : return_list) {
            split_param.SetPlusMinusIndicator(referenz_param.GetPlusMinusIndicator());
            split_param.SetFokoBuchung(m_buchung_mit_akte_split_page.GetBuchungFokoUID());
        }
        return return_list;
    }



    @Override
    public ReturnCode Exec() {
        // The blocking Exec only reports an error and returns cancel; this wizard is run through
        // Exec(Runnable).
        SwingMessageDialog.Do("Implementierungsfehler","Diese Methode soll in diesem Kontext nicht aufgerufen werden.");
        return ReturnCode.cancel;
    }

    @Override
    public void Exec(Runnable run_ok) {
        // The body runs inside ExHelper.Execute. The callback is stored before the dialog becomes
        // visible, and the Beleg side window is set up by a timer after the dialog is shown.
        ExHelper.Execute((ThrowingRunnable) () -> {
            CheckQuasiModal();
            PreExec();
            m_ok_run =run_ok;
            setModal(false);
            setVisible(true);
            new TimerControl(300,1).Start(() -> InitBelegView());
        });
    }

    private void InitBelegView() {
        // Only Finanz or Geldtransit accounts get the side window. Each move of the wizard
        // restarts the one-shot timer, so CheckFollowBelegWindow runs after movement rather than
        // on every move event.
        if (m_buchungskreis.IsFinanzOderGeldtransit(m_konto)) {
            m_beleg_check.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BELEGDETAIL"));
            m_follow_timer = new OneShotTimer(200, 800, () -> CheckFollowBelegWindow());
            addComponentListener(new ComponentAdapter() {
                @Override
                public void componentMoved(ComponentEvent componentEvent) {
                    m_follow_timer.start();
                }
            });
            // Opens or closes the side window according to the setting just reloaded, then keeps
            // the checkbox in sync when the user closes that window.
            OnBelegChecked();   // Belegdialog anzeigen
            BelegSideWindow.ConnectClosed(this,"OnBelegDialogClosed()");
        }
    }

    public void OnBelegDialogClosed() {
        m_beleg_check.SetChecked(BelegSideWindow.IsOpen());
    }

    private void CheckFollowBelegWindow() {
        // Repositions the side window only when it is checked and the stored placement is
        // "follow"; the other placements leave it where it is.
        if (m_beleg_check.IsChecked()  && PARAM_BELEGDIALOG_FOLLOW.equals(LocalConfig.GetText(BELEGDIALOG_POS))) {
            Point beleg_pos=CalculateBelegPos();
            BelegSideWindow.SetPosition(beleg_pos);
        }
    }

    private void ShowBelegView() {
        String belegdialog_pos = LocalConfig.GetText(BELEGDIALOG_POS);
        // A "follow" placement, an unset value and an unknown value all open the side window at
        // the left position; following itself happens later in CheckFollowBelegWindow.
        if (PARAM_BELEGDIALOG_LEFT.equals(belegdialog_pos)) {
            ShowBelegLeft();
        } else if (PARAM_BELEGDIALOG_FREE.equals(belegdialog_pos)) {
            ShowBelegFree();
        } else
            ShowBelegLeft();
    }

    private void ShowBelegFollow() {
        ShowBelegLeft();
    }

    private void ShowBelegFree() {
        // The free placement opens the window without a position.
        BelegSideWindow.OpenWindow().SetBuchungskreis(m_buchungskreis.GetBuchungskreisNummer());
    }

    private void ShowBelegLeft() {
        Point beleg_pos=CalculateBelegPos();
        BelegSideWindow.OpenWindow(beleg_pos).SetBuchungskreis(m_buchungskreis.GetBuchungskreisNummer());
    }

    /**
     * Places the side window so that its right edge touches the wizard's left edge, at the same y.
     * If that would fall left of screen_rect.x plus PI_2, the wizard is shifted right by the
     * shortfall and clamped to the screen width, and the side window is put at x = PI_2. Example
     * with screen x 0 and width 1000, wizard x 100 and width 800, side window width 300: the side
     * window x would be -200, so the wizard moves to 300, is clamped to 200, and the side window
     * gets PI_2.
     */
    private Point CalculateBelegPos() {
        Rectangle screen_rect=WidgetHelper.GetInnerScreenRect(this);
        Point beleg_pos = getLocation();
        Point orig_pos = new Point(beleg_pos);
        int width=getWidth();
        int beleg_window_width= BelegSideWindow.GetWindowWidth();

        beleg_pos.x -= beleg_window_width;
        if (beleg_pos.x<screen_rect.x+SwingSizeHelper.PI_2) {
            orig_pos.x+=screen_rect.x-beleg_pos.x;
            if (orig_pos.x+width>screen_rect.width) {
                orig_pos.x=screen_rect.width-width;
            }
            // Moving the wizard here fires componentMoved, which restarts the follow timer.
            setLocation(orig_pos);
            beleg_pos.x=SwingSizeHelper.PI_2;
        }
        return beleg_pos;
    }

    /**
     * Detaches from the preview and resets its selection, then closes the side window and drops
     * all its listeners. The static reference is cleared only if it still refers to this wizard.
     */
    protected void FreeResources() {
        VorschauWindow.Disconnect(this);
        VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl("Keine Auswahl"));
        BelegSideWindow.CloseWindow();
        BelegSideWindow.DisconnectAll();
        if (m_current_wizard==this)
            m_current_wizard=null;
    }

    @Override
    public void windowActivated(WindowEvent e) {
        super.windowActivated(e);
        // Brings the side window to the front whenever the wizard is activated, so it is not
        // hidden behind other windows.
        BelegSideWindow.ToFront();
    }

    /**
     * Closes the registered wizard, if there is one, and clears the reference so that a second
     * call does nothing.
     */
    public static void CloseCurrent() {
        if (m_current_wizard!=null) {
            m_current_wizard.SetWindowClosed();
            m_current_wizard=null;
        }
    }
}
