/*
 * Shows a window that fetches one app by its ID on a background thread, verifies its signature and
 * displays its title, vendor, version and check result. ShowAndDownlaod makes the window visible
 * and starts the fetch. The worker hands each outcome back to the Swing thread through
 * SwingBasic.Run, so SetApp and SetFehlschlag change controls only there. In client-manager mode,
 * an app that passes the check is also appended to the stored app list and uploaded. Clicking
 * Jetzt hides the window and runs the Runnable given to ConnectAusführenButton.
 */
package de.zenlatro.gui.fenster.helper;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.fx.app.LicenseAppUpdateHelper;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.app.AppTransferHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.List;

public class AppDownloadWindow extends Ui_AppDownloadWindow {

    /**
     * Style, local config and size helper are initialised before the window is built. The window
     * is then shown on the event thread with Finish as its run action and a fixed app ID.
     */
    public static void main(String[] args) {
        SwingBasic.Init();
        SwingBasic.SetZenlatroStyle();

        LocalConfig.LoadConfig();
        SwingSizeHelper.Init();

        AppDownloadWindow window = new AppDownloadWindow();
        EventQueue.invokeLater( () -> window.ConnectAusführenButton( () -> Finish() ).ShowAndDownlaod( 900100 ) );

        LocalConfig.Sleep( 20000L );
    }

    private static void Finish() {
        SwingMessageDialog.Do( "start", "Starten ist jetzt" );
    }

    /**
     * These initialisers run after the superclass constructor returns, so they depend on that
     * constructor having created the fm_ components they wrap.
     */
    ButtonControl m_jetzt_button = new ButtonControl( fm_JetztButton );
    ButtonControl m_spaeter_buttom = new ButtonControl( fm_SpaeterButton );
    Runnable m_ausführen = null;

    LabelControl m_id_label = new LabelControl( fm_IDLabel );
    LabelControl m_titel_label = new LabelControl( fm_TItelLabel );
    LabelControl m_version_label = new LabelControl( fm_VersionLabel );
    LabelControl m_titel_hinweis_label = new LabelControl( fm_TitelHinweisLabel );
    LabelControl m_herausgeber_label = new LabelControl( fm_HerausgeberLabel );
    LabelControl m_sig_check_label = new LabelControl( fm_SigCheckLabel );
    
    ProgressbarControl m_progress = new ProgressbarControl( fm_progressbar );

    public AppDownloadWindow() {
        InitPage();
    }

    /**
     * Diese Methode zeigt das Ausführen Fenster an und startet den Download der App.
     *
     * @param app_id Die ID der App die geladen werden soll.
     * @return this.
     */
    public AppDownloadWindow ShowAndDownlaod(int app_id) {
        setVisible( true );

        StartDownlaod( app_id );

        return this;
    }

    /**
     * The ID label is set immediately on the calling thread; the lookup and upload run in the pool
     * task. When no app is found, the result is null and the window shows "Die App wurde nicht
     * gefunden."; a thrown exception shows its localized message instead.
     */
    private void StartDownlaod(int app_id) {
        m_id_label.SetText( StringHelper.Number( app_id ) );
        ZenlatroThreadPoolHelper.AddTask( () -> {
            try {
                ZenlatroAppParam app_param = new LicenseAppUpdateHelper().GetUpdateZenlatroApp( app_id );

                if ( app_param != null ) {
                    // Computed once and captured, so the upload decision and SetApp see the same
                    // result.
                    boolean sig_check = app_param.CheckSignatur();
                    if ( sig_check ) {
                        if ( Network.IsClientManager() ) {
                            // The new app is appended to the list already stored, the whole list
                            // is uploaded inside a TAHelper, and then the loaded apps are
                            // reloaded.
                            List<ZenlatroAppParam> old_list = AppTransferHelper.GetAppList();
                            old_list.add( app_param );

                            new TAHelper( (ThrowingRunnable) () -> AppTransferHelper.UploadAppListTA( old_list ) ).Start();
                            SystemVerwaltung.ReloadZenlatroApps();
                        }
                    }

                    // Also runs when the check failed; the window then shows the app with red
                    // warnings.
                    SwingBasic.Run( () -> SetApp( app_param, sig_check ) );
                } else {
                    SwingBasic.Run( () -> SetFehlschlag( "Die App wurde nicht gefunden." ) );
                }
            } catch ( Exception e ) {
                SwingBasic.Run( () -> SetFehlschlag( e.getLocalizedMessage() ) );
            }
        } );
    }

    private void SetApp(ZenlatroAppParam appParam, boolean sig_check) {
        m_titel_hinweis_label.SetText( "Titel:" );
        m_titel_label.SetText( appParam.GetName() );
        m_herausgeber_label.SetText( sig_check ? appParam.GetVendor() : "Überprüfung fehlgeschlagen" );
        m_version_label.SetText( appParam.GetVersion() + " vom " + StringHelper.datum_ohne_zeit( appParam.GetAppDate() ) );
        // Only a passed check enables Jetzt. Otherwise the other button reads "Abbruch", so
        // closing is the only choice.
        m_jetzt_button.SetEnabled( sig_check );
        m_jetzt_button.SetFocus();
        m_spaeter_buttom.SetText( sig_check ? "Später" : "Abbruch" );
        m_sig_check_label.SetText( sig_check ? "erfolgreich geprüft" : "Überprüfung fehlgeschlagen" );
        m_sig_check_label.SetForegroundColor( sig_check ? Color.black : new Color( 200, 25, 25 ) );
        m_herausgeber_label.SetForegroundColor( sig_check ? Color.black : new Color( 200, 25, 25 ) );
        // Switches the bar out of indeterminate mode and fills it to 100 of 100 to show
        // completion.
        m_progress.SetIntermediate( false );
        m_progress.SetRange( 100 );
        m_progress.SetCurrentValue( 100 );
    }

    private void SetFehlschlag(String localizedMessage) {
        m_titel_hinweis_label.SetText( "Fehler:" );
        m_titel_label.SetText( localizedMessage );
        // Jetzt stays disabled as InitPage left it, so after an error the window can only be
        // closed.
        m_progress.StoppProgress();
        m_progress.SetIntermediate( false );
    }

    private void InitPage() {
        m_spaeter_buttom.ConnectClicked( () -> OnClose() );
        m_jetzt_button.ConnectClicked( () -> OnJetztAusführen() );
        m_id_label.SetText( "" );
        m_titel_label.SetText( "-" );
        m_titel_hinweis_label.SetText( "Titel:" );
        m_herausgeber_label.SetText( "-" );
        m_sig_check_label.SetText( "-" );
        m_version_label.SetText( "-" );
        m_spaeter_buttom.SetText( "Abbruch" );
        // Stays disabled until SetApp receives a passed signature check.
        m_jetzt_button.SetEnabled( false );
    }

    private void OnJetztAusführen() {
        this.setVisible( false );
        if ( m_ausführen != null ) {
            // invokeLater queues the action to run after the current click event has finished.
            // With no action connected, the click only hides the window.
            EventQueue.invokeLater( m_ausführen );
        }
    }

    /**
     * Returns this so the call can be chained before ShowAndDownlaod, as main does. A later call
     * replaces the earlier action.
     */
    public AppDownloadWindow ConnectAusführenButton(Runnable run) {
        m_ausführen = run;
        return this;
    }

    public void OnClose() {
        this.setVisible( false );
    }
}
