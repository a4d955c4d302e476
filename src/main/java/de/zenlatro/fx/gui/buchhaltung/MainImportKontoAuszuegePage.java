/*
 * Lets the user pick a bank statement file for import and passes it on through a File-carrying
 * signal. Either constructor builds the window and then InitDialog wires both buttons. Clicking
 * the first button opens a chooser and, unless the user cancels, stores the chosen file and emits
 * it to whatever ConnectFinished registered.
 */
package de.zenlatro.fx.gui.buchhaltung;

import de.zenlatro.fx.helper.FxFileHelper;
import de.zenlatro.fx.util.signal.Signal1;
import de.zenlatro.fx.widget.base.WindowBase;

import java.io.File;

import javafx.stage.Stage;

public class MainImportKontoAuszuegePage extends WindowBase {

    private static final String DOCUMENT_BK_TO_CSTMR_ACCT_RPT_RPT = "/Document/BkToCstmrAcctRpt/Rpt";

    Ui_MainImportKontoAuszuegePage m_ui = new Ui_MainImportKontoAuszuegePage();
    Signal1<File> m_finished_signal = new Signal1<>();
    File m_selected_file = null;

    public MainImportKontoAuszuegePage() throws Exception {
        InitWindow(m_ui);
        InitDialog();
    }

    public MainImportKontoAuszuegePage(Stage stage) throws Exception {
        InitPrimaryWindow(m_ui, stage);
        InitDialog();
    }

    private void InitDialog() {
        // Steuerelemente initialisieren
        SetFrameTitel("Buchungsstapel-Import");

        m_finished_signal.SetSwingThreadType();
        // Slots are given as method name strings, so renaming a handler means changing the string
        // here too.
        m_ui.m_MT940OderCamt053Button.ConnectClicked(this,"OnMt940OderCamt053()");
        m_ui.m_Camt052Button.ConnectClicked(this,"OnCamt052()");
    }

    public void OnMt940OderCamt053() {
        // The filter offers .sta and .xml files; an empty result is how a cancelled chooser is
        // detected below.
        String mt940_oder_Camt053_path = FxFileHelper.GetOpenFileName("Bitte File auswählen", "",new String[]{"sta","xml"});

        // Bei Abbruch nichts tun
        if (mt940_oder_Camt053_path.isEmpty()) {
            return;
        }

        m_selected_file = new File(mt940_oder_Camt053_path);

        // Ergebnis weitergeben
        m_finished_signal.Emit(m_selected_file);
    }

    public void OnCamt052() throws Exception {
    }

    public void ConnectFinished(Object receiver, String slot) {
        m_finished_signal.Connect(receiver, slot, File.class);
    }
}
