/*
 * Handlers for the main window's menu and toolbar actions, held in one lazily created instance;
 * the public String constants hold the matching handler method names as slot strings. Many
 * handlers pass straight to a Verwaltung, Helper or dialog class. The others first check licence
 * state, database kind or permission values of the logged-in user, ask through MessageInfo dialogs
 * built by the me_* factory methods, and then change configuration or state. The prefetch,
 * animation and ODT-conversion toggles write their setting and also relabel the matching action
 * fetched from MainActionManager by number. The exit and logout paths close side windows, check
 * time tracking, documents and notes in a fixed order, and sign off from the network before the
 * frame window ends or goes back to its login page.
 */
package de.zenlatro.gui.action;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ClassLaunchConfig;
import de.zenlatro.core.helper.ClassLaunchParam;
import de.zenlatro.core.helper.LogFileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.auswertung.AuswertungMainWindow;
import de.zenlatro.gui.fenster.DSGVOGeoMapsWizard;
import de.zenlatro.gui.fenster.GerichtUebersichtDialog;
import de.zenlatro.gui.fenster.InfoDialog;
import de.zenlatro.gui.fenster.PrintJobDialog;
import de.zenlatro.gui.fenster.info.MessageServiceInfoPage;
import de.zenlatro.gui.fenster.property.DSGVOZustimmungDialog;
import de.zenlatro.gui.fenster.property.HinweisVorlageDialog;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.helper.Covid19Helper;
import de.zenlatro.gui.helper.FernwartungHelper;
import de.zenlatro.gui.helper.HaufeHelper;
import de.zenlatro.gui.helper.InitHelper;
import de.zenlatro.gui.helper.TelefonListeHelper;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.suchen.SuchenMainWindow;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.HinweisVerwaltung;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.gui.verwaltung.InstanzVerwaltung;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.MietVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.gui.verwaltung.SwingKanzleiDaten;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.gui.verwaltung.ZeitVerwaltung;
import de.zenlatro.jpa.helper.DSGVOHelper;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.rmi.RMIObjectCache;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.jpa.verwaltung.WorkflowVerwaltungCore;
import de.zenlatro.services.jms.mailviewer.MailViewerService;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JOptionPane;

import persistent.IObjectInfo;

/**
 * Static and instance handlers are mixed here; the instance handlers need the object returned by
 * GetActionTarget, which is the only caller of the private constructor, so there is at most one
 * instance per class loader.
 */
public class MainActionTarget {

    /**
     * Builds a one-button notice confirming the new animation state; ein picks the switched-on or
     * switched-off text. SlotOnAnimation passes the value it has just stored, so the text matches
     * the new setting.
     */
    protected static MessageInfo me_animation(boolean ein) {
        if (ein) {
            //@formatter:off
            return new MessageInfo("Animation einschalten",
				 "Die Animation ist jetzt eingeschaltet.",
			 	"OK", Modus.Hinweis);
			 //@formatter:on
        } else {
            //@formatter:off
            return new MessageInfo("Animation ausschalten",
				   "Die Animation ist jetzt ausgeschaltet.",
			 	"OK", Modus.Hinweis);
			 //@formatter:on
        }
    }

    /**
     * Only the title differs between the two branches: it reports the current state, while the
     * question and the buttons stay the same, with Button1 to enable and Button2 to disable.
     * SlotOnImageRender passes the stored flag and reads the answer.
     */
    protected static MessageInfo me_image_render(boolean ein) {
        MessageInfo me = null;
        if (ein) {
            //@formatter:off
            me = new MessageInfo("Vorschau verbessern (eingeschaltet)", "<p style=\"margin:0px;\">Die Darstellung der Vorschau auf hochauflösenden Bildschirmen kann verbessert werden. Die Ladezeiten für die Vorschau werden dadurch etwas länger.  </p>" +
                    "<p style=\"margin-top:4px;\"> Soll die verbesserte Vorschau aktiviert werden?</p>",
                "Verbessern", "Nicht verbessern", Modus.Frage);
            //@formatter:on

        } else {
            //@formatter:off
            me = new MessageInfo("Vorschau verbessern (ausgeschaltet)", "<p style=\"margin:0px;\">Die Darstellung der Vorschau auf hochauflösenden Bildschirmen kann verbessert werden. Die Ladezeiten für die Vorschau werden dadurch etwas länger.  </p>" +
                    "<p style=\"margin-top:4px;\"> Soll die verbesserte Vorschau aktiviert werden?</p>",
                "Verbessern", "Nicht verbessern", Modus.Frage);
            //@formatter:on
        }
        // Both settings are applied after the branch, so they hold for either state; the extra
        // size makes room for the two HTML paragraphs.
        me.SetExtraSize(20);
        me.SetNoDefault();
        return me;
    }

    /**
     * One-button confirmation for the prefetch toggle; SlotOnPrefetch passes the inverted value it
     * has just applied.
     */
    protected static MessageInfo me_prefetch(boolean ein) {
        if (ein) {
            //@formatter:off
            return new MessageInfo("Prefetch einschalten", "Der optimierte Netzwerkzugriff (Prefetching) ist jetzt eingeschaltet.",
                "OK", Modus.Hinweis);
            //@formatter:on
        } else {
            //@formatter:off
            return new MessageInfo("Prefetch ausschalten", "Der optimierte Netzwerkzugriff (Prefetching) ist jetzt ausgeschaltet.",
                "OK", Modus.Hinweis);
            //@formatter:on
        }
    }

    /**
     * The switch-on text is several paragraphs and gets an extra size of 35; the switch-off text
     * is one sentence and keeps the default size. The caller passes the new, already stored state.
     */
    protected static MessageInfo me_oo_convert(boolean ein) {
        if (ein) {
            //@formatter:off
            MessageInfo me =  new MessageInfo("Konvertierung mit LibreOffice", "Die Konvertierung der *.odt Dateien mit LibreOffice wird jetzt <font color=#aa0000><b>eingeschaltet</b></font>. "+
                "Hierbei handelt es sich um einen Workaround, wegen eines Fehlers der von Zenlatro mitgelieferten Bibliotheken.</p>" +
                "<p style=\"margin-top:6px;margin-bottom:6px;\">Damit die Konvertierung erfolgreich ist, muss auf diesem Rechner LibreOffice installiert sein. "+
                    "Bitte denken Sie daran, die Konvertierung ggf. auch für den Server und die anderen Arbeitsplätze einzuschalten.</p>",
                "OK", Modus.Hinweis);
            //@formatter:on
            me.SetExtraSize(35);
            return me;
        } else {
            //@formatter:off
            return new MessageInfo("Konvertierung mit LibreOffice", "Die Konvertierung der *.odt Dateien mit LibreOffice wird jetzt <font color=#0000aa><b>ausgeschaltet</b></font>.",
                "OK", Modus.Hinweis);
            //@formatter:on
        }
    }

    /**
     * Same pattern as me_oo_convert, for .docx conversion: the longer switch-on text gets extra
     * size 35, the switch-off text keeps the default size.
     */
    protected static MessageInfo me_ms_convert(boolean ein) {
        if (ein) {
            //@formatter:off
            MessageInfo me =  new MessageInfo("Konvertierung mit MS-Office", "Die Konvertierung der *.docx Dateien mit MS-Office wird jetzt <font color=#aa0000><b>eingeschaltet</b></font>. "+
                "</p>" +
                "<p style=\"margin-top:6px;margin-bottom:6px;\">Damit die Konvertierung erfolgreich ist, muss auf diesem Rechner MS-Office (ab 2007) installiert sein. "+
                    "Bitte denken Sie daran, die Konvertierung ggf. auch für den Server und die anderen Arbeitsplätze einzuschalten.</p>",
                "OK", Modus.Hinweis);
            //@formatter:on
            me.SetExtraSize(35);
            return me;
        } else {
            //@formatter:off
            return new MessageInfo("Konvertierung mit MS-Office", "Die Konvertierung der *.docx Dateien mit MS-Office wird jetzt <font color=#0000aa><b>ausgeschaltet</b></font>.",
                "OK", Modus.Hinweis);
            //@formatter:on
        }
    }

    /**
     * Shown by OnBackup when the user's permission value is below 120; the check comes after the
     * demo and mobile database checks.
     */
    protected static MessageInfo me_keine_backup_rechte() {
        //@formatter:off
		return new MessageInfo("Datensicherung", "Sie sind derzeit nicht berechtigt, die Einstellungen zur Datensicherung zu verändern oder außerplanmäßige Backups durchzuführen.",
				"OK", Modus.Warnung);
		//@formatter:on
    }

    /**
     * Shown by OnBackup before any permission check when the demo database is open, so no user can
     * start a backup there.
     */
    protected static MessageInfo me_kein_backup_bei_demodb() {
        //@formatter:off
		return new MessageInfo("Datensicherung", "Eine Datensicherung der Demodatenbank ist nicht vorgesehen, weil andernfalls Ihre Produktivdaten überschreiben würden.",
				"OK", Modus.Hinweis);
		//@formatter:on
    }

    /**
     * Mobile-database counterpart of me_kein_backup_bei_demodb; OnBackup checks it right after the
     * demo case.
     */
    protected static MessageInfo me_kein_backup_bei_mobiledb() {
        //@formatter:off
		return new MessageInfo("Datensicherung", "Eine Datensicherung der mobilen Datenbank ist nicht vorgesehen, weil andernfalls Ihre Produktivdaten überschreiben würden.",
				"OK", Modus.Hinweis);
		//@formatter:on
    }

    /**
     * Shown in local mode, where OnBackup only records a pending backup in LocalConfig and does
     * not run one.
     */
    protected static MessageInfo me_local_backup_bei_ende() {
        //@formatter:off
		return new MessageInfo("Datensicherung", "Zenlatro ist derzeit im lokalen Modus angemeldet. Eine Datensicherung wird automatisch beim Beenden von Zenlatro durchgeführt.",
				"OK", Modus.Hinweis);
		//@formatter:on
    }

    /**
     * Two-button question; OnBackup sends the server request only when Button1, the backup button,
     * is chosen.
     */
    protected static MessageInfo me_server_backup() {
        //@formatter:off
		MessageInfo me = new MessageInfo("Datensicherung", "<p>Möchten Sie jetzt eine außerplanmäßige Datensicherung veranlassen?</p>"+
              "<p>Die außerplanmäßige Datensicherung erfolgt auf dem Server in das Unterverzeichnis <font color=#304090>'/man'</font> im eingestellten Backup-Verzeichnis.</p>",
			"Backup durchführen", "Abbruch", Modus.Frage);
		me.SetExtraSize(20);
		return me;
		//@formatter:on
    }

    /**
     * Button1 confirms closing and is the only answer for which OnNachfrageBeenden goes on; the
     * two trailing texts describe what each button leads to.
     */
    protected static MessageInfo me_zenlatro_beenden() {
        //@formatter:off
        return new MessageInfo("Zenlatro beenden",
                "Möchten Sie Zenlatro jetzt schließen?",
                "Schließen", "Weiter arbeiten", Modus.Frage, "Die Sitzung wird beendet und Zenlatro wird geschlossen.",
                "Der Vorgang wird abgebrochen, Zenlatro wird nicht geschlossen.");
         //@formatter:on
    }

    /**
     * Question for OnNachfrageAbmelden with the same layout as the exit question; Button1 leads
     * back to the login page, and the window stays open.
     */
    protected static MessageInfo me_zenlatro_abmelden() {
        //@formatter:off
        return new MessageInfo("Bearbeiter abmelden",
                "Möchten Sie sich jetzt bei Zenlatro abmelden? Zenlatro bleibt geöffnet, so dass Sie sich jederzeit wieder anmelden können.",
                "Abmelden", "Weiter arbeiten", Modus.Frage, "Die Sitzung wird beendet und Zenlatro wird in den Anmeldemodus zurückgesetzt.",
                "Der Vorgang wird abgebrochen, Zenlatro wird nicht geschlossen.");
        //@formatter:on
    }

    protected static MessageInfo me_zenlatro_test() {
        //@formatter:off
        return new MessageInfo("Zenlatro test",
            "Das ist nur ein Test. Bitte geben Sie nichts weiter ein, gehen Sie nicht über Los, ziehen Sie nicht 4.000 Mark ein.",
            "OK", Modus.Hinweis, "Die Sitzung wird beendet und Zenlatro wird geschlossen.");
        //@formatter:on
    }

    /**
     * Error dialog for one document-manager outbox entry; the text is shown exactly as delivered
     * by the entry's GetMessage.
     */
    protected static MessageInfo me_docmanager_error(String error) {
        return new MessageInfo("Meldung vom Dokumentmanager", error, "OK", Modus.Fehler);
    }

    /**
     * Warning counterpart of me_docmanager_error, used for outbox entries flagged as warnings.
     */
    protected static MessageInfo me_docmanager_warnung(String error) {
        return new MessageInfo("Dokumentmanager", error, "OK", Modus.Warnung);
    }

    /**
     * Holds the single instance; null until the first GetActionTarget call.
     */
    private static MainActionTarget m_single_action_target = null;

    public final static String SlotOnWiderrufDSGVO = "OnWiderrufDSGVO";

    /**
     * Creates the instance on the first call, which also runs the constructor's connection to the
     * document manager, and returns that same object on every later call.
     */
    public static MainActionTarget GetActionTarget() {
        if (m_single_action_target == null) {
            m_single_action_target = new MainActionTarget();
        }
        return m_single_action_target;
    }

    /**
     * Connects document-manager messages to this instance under the slot string that matches
     * OnDocManagerMessage, so the error and warning popups handled there depend on this object
     * having been created.
     */
    private MainActionTarget() {
        UserInterfaceSwing.ConnectDocManagerMessage(this,
                "OnDocManagerMessage()");
    }

    /**
     * Shown by OnWiderrufDSGVO when consent exists but the user lacks system rights; it has only
     * the Abbruch button, so no revocation can follow.
     */
    protected static MessageInfo me_widerruf_dsgvo_systemrechte() {
        //@formatter:off
        String hinweis =
            "<p>Der Widerruf der Zustimmung zur Datenverarbeitung hat zur Folge, "+
            "dass Sie mit Zenlatro nicht mehr arbeiten können.</p>"+
            "<p style=\"margin-top:3px;\"> Aus diesem Grunde müssen Sie Systemrechte haben, um den Widerruf durchzuführen.</p>";
        return new MessageInfo("Widerruf der Datenverarbeitung", hinweis,
                "Abbruch", Modus.Warnung);
        //@formatter:on
    }

    /**
     * Shown by SlotOnZustimmungDSGVO to users without system rights, in place of the consent
     * dialog.
     */
    protected static MessageInfo me_dsgvo_dialog_systemrechte() {
        //@formatter:off
        String hinweis =
            "<p>Für Änderungen bei der Zustimmung zur Datenverarbeitung gem. DSGVO müssen Sie Systemrechte haben. "+
                "Sie dürfen lediglich die aktuellen Einstellungen lesen.</p>";
        return new MessageInfo("Zustimmung zur Datenverarbeitung", hinweis,
                "Weiter", Modus.Hinweis);
        //@formatter:on
    }

    /**
     * Shown when no consent is recorded, so there is nothing to revoke; OnWiderrufDSGVO checks
     * this before the rights test.
     */
    protected static MessageInfo me_widerruf_dsgvo_keine_zustimmung() {
        //@formatter:off
        String hinweis =
                "<p>Es liegt derzeit keine Zustimmung zur Datenverarbeitung vor. Sie können daher bis zu einer erneuten Zustimmung künftig nicht mehr mit Adolux arbeiten.</p>"+
                "<p style=\"margin-top:3px;\"> Die Zustimmung wird beim nächsten Anmelden an Zenlatro erfragt.</p>";
        return new MessageInfo("Widerruf der Datenverarbeitung", hinweis,
                "Abbruch", Modus.Warnung);
        //@formatter:on
    }

    /**
     * Urgent warning in which Button1 means revoke; the extra size of 45 fits the three
     * paragraphs, and the timer value of 20 is passed to the dialog as it stands.
     */
    protected static MessageInfo me_widerruf_dsgvo() {
        //@formatter:off
        String hinweis = 
                "<p>Der Widerruf der Zustimmung zur Datenverarbeitung hat zur Folge, "+
                "dass Sie mit Zenlatro nicht mehr arbeiten können.</p>"+
                "<p style=\"margin-top:3px;color:#aa0101;\">"+
                "Möchten Sie die Zustimmung jetzt widerrufen?</p>"+
                "<p style=\"margin-top:6px;margin-bottom:3px;\">Nach dem Widerruf ist ein erneutes Anmelden an Zenlatro erst im Anschluss an eine erneute Zustimmung möglich.</p>";
        MessageInfo me =  new MessageInfo("Widerruf der Datenverarbeitung", hinweis,
                "Widerrufen", "Abbruch", Modus.DringendeWarnung);
        me.SetExtraSize(45);
        me.SetTimer(20);
        return me;
        //@formatter:on
    }

    /**
     * Three gates run in order: consent must be recorded, the user must have system rights, and
     * the user must answer Button1. Only then is consent cleared in LizenzVerwaltung and a system
     * log entry written. Because consent is tested first, a user without rights still learns that
     * there is no consent to revoke rather than being told about missing rights.
     */
    public static void OnWiderrufDSGVO() {
        if (!LizenzVerwaltung.IsDSGVOZustimmung()) {
            SwingMessageDialog.Do(me_widerruf_dsgvo_keine_zustimmung());
            return;
        }
        // Rights are checked only after consent exists, so this warning never appears when consent
        // is already missing.
        if (!SystemVerwaltung.IsSystemRechte()) {
            SwingMessageDialog.Do(me_widerruf_dsgvo_systemrechte());
            return;
        }
        // The log entry is written only after the flag has been cleared; any other answer returns
        // without changes.
        if (SwingMessageDialog.Do(me_widerruf_dsgvo()) == Ergebnis.Button1) {
            LizenzVerwaltung.SetDSGVOZustimmung(false);
            ProtokollVerwaltung.AddSystemProtokoll("Widerruf der Zustimmung zur Datenverarbeitung gem. Art. 21 DSGVO");
        }
    }

    public final static String SlotOnZustimmungDSGVO = "SlotOnZustimmungDSGVO";

    /**
     * Users without system rights get a notice and no dialog; users with rights open the DSGVO
     * consent dialog and work in it modally through Exec.
     */
    public static void SlotOnZustimmungDSGVO() {
        if (!SystemVerwaltung.IsSystemRechte()) {
            SwingMessageDialog.Do(me_dsgvo_dialog_systemrechte());
        } else {
            new DSGVOZustimmungDialog().Exec();
        }
    }

    public final static String SlotOnHinweisVorlagen = "SlotOnHinweisVorlagen";

    /**
     * Hinweise Vorlage Bearbeiten
     */
    public static void SlotOnHinweisVorlagen() {
        HinweisVorlageDialog dialog = new HinweisVorlageDialog();
        dialog.Exec();
    }

    public final static String SlotOnMailViewerNeustart = "OnMailViewerNeustart";

    /**
     * Starts the mail viewer as a thread-pool task instead of on the calling thread; an exception
     * from the start goes to the second lambda, which hands it to InitHelper.OnMailViewerError.
     * OnWTSJavaFxFrameRate also calls this after the launch options change.
     */
    public static void OnMailViewerNeustart() {
        ZenlatroThreadPoolHelper.AddTask(() -> {
                    InitHelper.StartMailViewer();
                },
                e -> {
                    InitHelper.OnMailViewerError(e);
                });
    }

    public final static String SlotOnLogFilesLesen = "OnLogFilesLesen";

    /**
     * Lets the user choose a target directory, then writes two zip files into it: the local
     * temporary log files, and a file fetched from the server through the client manager's office
     * data with code 3216. An empty directory string returns before anything is written.
     */
    public static void OnLogFilesLesen() {
        String export_dir = SwingFileHelper.GetExistingDirectory("Exportverzeichnis für Logfiles", Config.GetHomeDir());
        if (export_dir.isEmpty()) return;
        try {
            // Both file names get a date-time stamp from its own new Date(), e.g.
            // log_local_<stamp>.zip and log_server_<stamp>.zip, so repeated exports do not reuse a
            // name unless they fall within the same stamp.
            String export_file_local = export_dir +
                            StringHelper.Format("/log_local_%s.zip",  StringHelper.datum_zeit_filename(new Date()));
            String export_file_server = export_dir +
                    StringHelper.Format("/log_server_%s.zip",  StringHelper.datum_zeit_filename(new Date()));
            LogFileHelper.GetTempLogFilesZip(new File(export_file_local));
            // This runs after the local zip has been written; if the download throws, the local
            // file remains, the catch shows the error, and the success message is skipped.
            Network.GetClientManager().GetKanzleiDaten().DownloadFile(3216, new File(export_file_server));
            SwingMessageDialog.Do("Logfiles", StringHelper.Format("Die Logfiles wurden erfolgreich in das Verzeichnis '%s' kopiert.", export_dir));
        } catch (Exception e) {
            SwingMessageDialog.Error(e);
        }
    }

    public static String OnBrokerRestart = "OnBrokerRestart";

    /**
     * Starts the message broker only when it is not running, then waits with
     * WaitForMessageBroker(30) and reports the result. A timeout and an exception during start
     * give the same failure text. An already running broker is reported without being restarted.
     */
    public static void OnBrokerRestart() {
        if (!MessageServiceHelper.IsMessageBrokerStarted()) {
            try {
                InitHelper.StartMessageBroker();
                // The 30 is passed to WaitForMessageBroker as is; a false result means the broker
                // was not seen as started within that wait.
                if (InitHelper.WaitForMessageBroker(30)) {
                    SwingMessageDialog.Do("MessageBroker", "Der MessageBroker wurde erfolgreich gestartet.");
                } else {
                    SwingMessageDialog.Do("MessageBroker", "Der MessageBroker konnte nicht gestartet werden.");
                }
            } catch (Exception e) {
                SwingMessageDialog.Do("MessageBroker", "Der MessageBroker konnte nicht gestartet werden.");
            }
        } else {
            SwingMessageDialog.Do("MessageBroker", "Der MessageBroker ist bereits gestartet.");
        }
    }

    public static String OnApiPasswort = "OnApiPasswort";

    /**
     * Every constant in this block holds the name of a handler method of this class, most with a
     * trailing "()", e.g. SlotOnAktenAlleSchliessen holds "OnAkteAlleSchliessen()" and
     * SlotKlageNeu holds "OnKlageNeu()". When renaming a handler, the matching string has to
     * change with it.
     */
    public final static String SlotOnPropertyDialog = "OnPropertyDialog()";
    public final static String SlotOnNachfrageBeenden = "OnNachfrageBeenden()";
    public final static String SlotOnStopSofort = "SlotOnStopSofort()";
    public final static String SlotOnSofortBeenden = "OnSofortBeenden()";
    public final static String SlotOnNachfrageAbmelden = "OnNachfrageAbmelden()";
    public final static String SlotOnBackup = "OnBackup()";
    public final static String SlotOnBeaNachladen = "OnBeaNachladen()";
    public final static String SlotOnHeartBeatVisualizer = "OnHeartBeatVisualizer()";
    public final static String SlotOnPasswortAendern = "OnPasswortAendern()";
    public final static String SlotOnAkteNeu = "OnAkteNeu()";
    public final static String SlotOnAkteOeffnen = "OnAkteOeffnen()";
    public final static String SlotOnAkteSuchen = "OnAkteSuchen()";
    public final static String SlotOnAkteSchliessen = "OnAkteSchliessen()";
    public final static String SlotOnAktenAlleSchliessen = "OnAkteAlleSchliessen()";
    public final static String SlotOnAkteSpeichern = "OnAkteSpeichern()";
    public final static String SlotOnAkteLoeschen = "OnAkteLoeschen()";
    public final static String SlotOnAkteZipImport = "OnAkteZipImport()";
    public final static String SlotOnAktenzeichenAendern = "OnAktenzeichenAendern()";
    public final static String SlotOnAblagezeichenAendern = "OnAblagezeichenAendern()";
    public final static String SlotOnAkteStandortUebernehnem = "OnAkteStandortUebernehnem()";
    public final static String SlotOnAkteAblegen = "OnAkteAblegen()";
    public final static String SlotOnAkteReaktivieren = "OnAkteReaktivieren()";
    public final static String SlotOnCreateUnterakte = "OnCreateUnterakte()";
    public final static String SlotOnCopyAkte = "OnCopyAkte()";
    public final static String SlotOnAkteQueryMaxResult = "OnAkteQueryMaxResult()";
    public final static String SlotOnPersonQueryMaxResult = "OnPersonQueryMaxResult()";
    public final static String SlotOnZeiterfassung = "OnZeiterfassung()";
    public final static String SlotOnZeiterfassungLeer = "OnZeiterfassungLeer()";
    public final static String SlotOnZeiterfassungStapel = "OnZeiterfassungStapel()";
    public final static String SlotOnPersonNeu = "OnPersonNeu()";
    public final static String SlotOnPersonOeffnen = "OnPersonOeffnen()";
    public final static String SlotOnPersonSuchen = "OnPersonSuchen()";
    public final static String SlotOnPersonSchliessen = "OnPersonSchliessen";
    public final static String SlotOnPersonSpeichern = "OnPersonSpeichern()";
    public final static String SlotOnPersonAnsprechpartner = "OnPersonAnsprechpartner()";
    public final static String SlotOnPersonVertreter = "OnPersonVertreter()";
    public final static String SlotOnPersonLoeschen = "OnPersonLoeschen()";
    public final static String SlotOnTelefonListe = "SlotOnTelefonListe()";
    public final static String SlotOnTelefonNummer = "SlotOnTelefonNummer()";
    public final static String SlotOnTelefonDialog = "SlotOnTelefonDialog()";
    public final static String SlotOnTelefonAnrufNeu = "SlotOnTelefonAnrufNeu()";
    public final static String SlotOnOrdnerNeu = "OnOrdnerNeu()";
    public final static String SlotOnBueroOrdnerOeffnen = "OnBueroOrdnerOeffnen()";
    public final static String SlotOnProtokollOrdnerOeffnen = "OnProtokollOrdnerOeffnen()";
    public final static String SlotOnOrdnerSuchen = "OnOrdnerSuchen()";
    public final static String SlotOnOrdnerSchliessen = "OnOrdnerSchliessen()";
    public final static String SlotOnOrdnerAlleSchliessen = "OnOrdnerAlleSchliessen()";
    public final static String SlotOnOrdnerSpeichern = "OnOrdnerSpeichern()";
    public final static String SlotOnOrdnerLoeschen = "OnOrdnerLoeschen()";
    public final static String SlotOnTerminNeu = "OnTerminNeu()";
    public final static String SlotOnSerienTerminNeu = "OnSerienTerminNeu()";
    public final static String SlotOnFristNeu = "OnFristNeu()";
    public final static String SlotOnWvNeu = "OnWvNeu()";
    public final static String SlotOnAufgabeNeu = "OnAufgabeNeu()";
    public final static String SlotOnVermerkNeu = "OnVermerkNeu()";
    public final static String SlotOnTermineFristenSuchen = "OnTermineFristenSuchen()";
    public final static String SlotOnAufgabenSuchen = "OnAufgabenSuchen()";
    public final static String SlotOnVermerkeSuchen = "OnVermerkeSuchen()";
    public final static String SlotOnDocumentNeu = "OnDocumentNeu()";
    public final static String SlotOnRotzettelNeu = "OnRotzettelNeu()";
    public final static String SlotOnSchreibenNeu = "OnSchreibenNeu()";
    public final static String SlotOnSchriftsatzNeu = "OnSchriftsatzNeu()";
    public final static String SlotOnEmailNeu = "OnEmailNeu()";
    public final static String SlotOnDocSuchen = "OnDocSuchen";
    public final static String SlotOnDocVerwalten = "OnDocVerwalten";
    public final static String SlotKlageNeu = "OnKlageNeu()";
    public final static String SlotVollstreckungNeu = "OnVollstreckungNeu()";
    public final static String SlotMailNeu = "OnMailNeu()";

    public static void OnApiPasswort() {
        SystemVerwaltung.ApiPasswortBearbeiten();
    }

    /**
     * Opens the settings dialog on its main page; the boolean argument is passed as false.
     */
    public void OnPropertyDialog() {
        PropertyDialog.ShowPropertyDialog("PROP_MAINPAGE", false);
    }

    /**
     * Returns true only when the user confirmed and the frame window's OnBeenden has run; false
     * means the exit stopped, either at the question or at one of the checks. The order is: phone
     * list, time tracking, documents, notes, frame window, network logoff, OnBeenden.
     */
    public boolean OnNachfrageBeenden() {
        if (SwingMessageDialog.Do(me_zenlatro_beenden()) == Ergebnis.Button1) {
            // beenden

            try {
                // The phone list is closed before the checks, so it stays closed even when a later
                // check stops the exit.
                TelefonListeHelper.CloseTelefonListe(); // Telefonliste auch
                                                        // schließen

                if (!ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAllAkten()) {
                    // Time tracking still holds files it cannot release: its window is brought to
                    // the front so the user can deal with it, and the exit stops with false.
                    ZeiterfassungHelper.GetZeiterfassungHelper().AutoZeiterfassungToTop();
                    return false;
                }
                // Automatic time tracking is switched off before the document check, so a cancel
                // at the document or notes check returns without switching it on again.
                ZeiterfassungHelper.GetZeiterfassungHelper().AutoZeiterfassungAus();
                // False means the user cancelled while open documents were being closed; the exit
                // stops before any network logoff.
                if (!DocumentVerwaltung.CheckAbmeldenAlleDokumenteSchliessen()) {
                    return false; // der Anwender hat das Abbrechen
                }
                // Notes due at logout are shown here and can cancel the exit, unlike the
                // non-cancellable variant used by OnSofortBeenden.
                if (!HinweisVerwaltung.CheckHinweiseAbmelden()) {
                    return false; // der Benutzer hat abgebrochen
                }

                Rahmenfenster.GetRahmenfenster().requestFocusInWindow();
                Rahmenfenster.GetRahmenfenster().RepaintToolbar();
                // The frame window's user exit runs only when a client manager is active; in other
                // modes this step is skipped.
                if (Network.IsClientManager()) {
                    LogHelper.LogDebug("IsClientManager() == true");
                    Rahmenfenster.GetRahmenfenster().ExitAnwender();
                    LogHelper.LogDebug("ExitAnwender() done");
                }
            } catch (Exception e) {
                // An exception in any step of the block above is logged and the exit continues to
                // the network logoff and OnBeenden; only the explicit false returns stop it.
                LogHelper.Error(e);
            }

            // Logoff runs on every confirmed exit that passed the checks, with or without a client
            // manager; if Abmelden throws, ResetLastLogin is skipped, the error is logged, and
            // shutdown still goes on.
            try {
                Network.Abmelden();
                LogHelper.LogDebug("Abmelden() done");
                Network.ResetLastLogin();
                LogHelper.LogDebug("ResetLastLogin() done");
            } catch (Exception e) {
                // Netzwerkfehler ignorieren
                LogHelper.Error(e);
            }

            // OnBeenden comes last, after logoff, so the session is closed on the network before
            // the frame window ends.
            Rahmenfenster.GetRahmenfenster().OnBeenden();
            LogHelper.LogDebug("OnBeenden() done");

            return true;
        } else {
            // nicht beenden
            return false;
        }
    }

    /**
     * Stops at once without questions: documents are saved, Config.Sleep(3000) pauses, then the
     * document manager closes all documents, and logoff and OnBeenden follow. Nothing here is
     * caught, so an exception from any step skips the steps after it.
     */
    public void SlotOnStopSofort() {
        DocumentVerwaltung.AlleDokumenteSichern();
        Config.Sleep(3000);
        DocumentManager.CloseAllDocuments();
        if (Network.IsClientManager()) {
            Rahmenfenster.GetRahmenfenster().ExitAnwender();
        }
        Network.Abmelden();
        Network.ResetLastLogin();
        Rahmenfenster.GetRahmenfenster().OnBeenden();
    }

    /**
     * Exit without confirmation and without cancellable checks: documents are saved and then
     * closed, and notes are shown in their non-cancellable form. Unlike OnNachfrageBeenden, logoff
     * and the login reset happen only when a client manager is active.
     */
    public void OnSofortBeenden() {
        DocumentVerwaltung.AlleDokumenteSichern();
        DocumentVerwaltung.AlleDokumenteSchliessen();
        HinweisVerwaltung.CheckHinweiseAbmeldenOhneAbbruch();

        Rahmenfenster.GetRahmenfenster().requestFocusInWindow();
        Rahmenfenster.GetRahmenfenster().RepaintToolbar();
        if (Network.IsClientManager()) {
            Rahmenfenster.GetRahmenfenster().ExitAnwender();
            Network.Abmelden();
            Network.ResetLastLogin();
        }
        Rahmenfenster.GetRahmenfenster().OnBeenden();

    }

    /**
     * Uses the same confirmation and check chain as OnNachfrageBeenden but without try/catch, so
     * an exception reaches the caller. It ends at the login page, and the application stays open.
     */
    public void OnNachfrageAbmelden() {
        if (SwingMessageDialog.Do(me_zenlatro_abmelden()) == Ergebnis.Button1) {
            // beenden

            TelefonListeHelper.CloseTelefonListe(); // Telefonliste auch
                                                    // schließen

            if (!ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAllAkten()) {
                ZeiterfassungHelper.GetZeiterfassungHelper().AutoZeiterfassungToTop();
                return;
            }
            ZeiterfassungHelper.GetZeiterfassungHelper().AutoZeiterfassungAus();
            if (!DocumentVerwaltung.CheckAbmeldenAlleDokumenteSchliessen()) {
                return;
            }
            if (!HinweisVerwaltung.CheckHinweiseAbmelden()) {
                return; // der Benutzer hat abgebrochen
            }

            // As in OnSofortBeenden, logoff and the login reset are tied to an active client
            // manager here.
            if (Network.IsClientManager()) {
                Rahmenfenster.GetRahmenfenster().ExitAnwender();
                Network.Abmelden();
                Network.ResetLastLogin();
            }

            Rahmenfenster.GetRahmenfenster().OnShowAnmeldePage();
        }
    }

    /**
     * Logout without questions: time tracking is switched off and documents are closed without the
     * time-tracking and notes checks, and without the separate AlleDokumenteSichern call that
     * OnSofortBeenden makes first.
     */
    public void OnSofortAbmelden() {
        // kein Beenden
        TelefonListeHelper.CloseTelefonListe(); // Telefonliste auch schließen
        ZeiterfassungHelper.GetZeiterfassungHelper().AutoZeiterfassungAus();
        DocumentVerwaltung.AlleDokumenteSchliessen();

        if (Network.IsClientManager()) {
            Rahmenfenster.GetRahmenfenster().ExitAnwender();
            Network.Abmelden();
            Network.ResetLastLogin();
        }

        Rahmenfenster.GetRahmenfenster().OnShowAnmeldePage();
    }

    /**
     * Gates run in order: demo database, mobile database, then the logged-in user's value under
     * key 16216, which must be at least 120. Local mode only records a pending backup; RMI client
     * mode asks and sends a server message on Button1. Other modes pass the checks and do nothing.
     */
    public void OnBackup() {
        if (LizenzVerwaltung.IsDemoDatenbank()) {
            SwingMessageDialog.Do(me_kein_backup_bei_demodb());
            return;
        }
        if (LizenzVerwaltung.IsMobileDatenbank()) {
            SwingMessageDialog.Do(me_kein_backup_bei_mobiledb());
            return;
        }
        int backup_rule = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenInt(16216);
        // Threshold check, e.g. a value of 119 shows the no-rights message, while 120 or more goes
        // on to the mode checks.
        if (backup_rule < 120) {
            SwingMessageDialog.Do(me_keine_backup_rechte());
            return;
        }

        if (Network.IsLocalManager()) {
            SwingMessageDialog.Do(me_local_backup_bei_ende());
            LocalConfig.SetKey("TODO_BACKUP", "JA");
        } else
            if (Network.IsRmiClientManager() && SwingMessageDialog.Do(me_server_backup()) == Ergebnis.Button1) {
                // The cast depends on IsRmiClientManager having returned true in the same
                // condition.
                RMIClientManager rmi_manager = (RMIClientManager) Network.GetClientManager();
                rmi_manager.SetServerMessage(344, null);
        }
    }

    public static void OnBeaNachladen() {
        ImportExportVerwaltung.BeaMessageNachladen();
    }

    public static void OnHeartBeatVisualizer() {
        SystemVerwaltung.ShowHeartBeatVisualizer();
    }

    public void OnPasswortAendern() {
        SystemVerwaltung.BearbeiterPasswortBearbeiten();
    }

    public void OnAkteNeu() {
        GuiVerwaltung.AkteAnlegenÖffnen();
    }

    public void OnAkteOeffnen() {
        GuiVerwaltung.AuswahlAkteÖffnen();
    }

    public void OnAkteSuchen() {
        SuchenMainWindow.ShowAktenSuche();
    }

    public void OnAkteSchliessen() {
        GuiVerwaltung.AktuelleAkteSchliessen();
    }

    public void OnAkteAlleSchliessen() {
        GuiVerwaltung.AlleAktenSchliessen();
    }

    /**
     * Each file handler from here to OnCopyAkte reads the current file from GuiVerwaltung at the
     * moment of the call and passes it to the matching AktenVerwaltung method.
     */
    public void OnAkteSpeichern() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.AkteSpeichern(akteinfo);
    }

    public void OnAkteLoeschen() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        // TODO Rückgabewert
        AktenVerwaltung.AkteLoeschen(akteinfo);
    }

    public void OnAkteZipImport() {
        ImportExportVerwaltung.ImportZipAktenPaket();
    }

    public void OnAktenzeichenAendern() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.AktenzeichenÄndern(akteinfo);
    }

    public void OnAblagezeichenAendern() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.AblagezeichenÄndern(akteinfo);
    }

    public void OnAkteStandortUebernehnem() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.AkteStandortUebernehmen(akteinfo);
    }

    public void OnAkteAblegen() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.AkteAblegen(akteinfo);
    }

    public void OnAkteReaktivieren() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.AkteReaktivieren(akteinfo);
    }

    public void OnCreateUnterakte() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.CreateUnterakte(akteinfo);
    }

    public void OnCopyAkte() {
        IObjectInfo akteinfo = GuiVerwaltung.GetAktuelleAkte();
        AktenVerwaltung.CopyAkte(akteinfo);
    }

    /**
     * The input is prefilled with the current limit. Input that is empty after trimming leaves the
     * setting unchanged; anything else is converted by StringHelper.IntExt and stored. The prompt
     * names -1 as the value for no limit, e.g. entering "-1" stores -1, while "   " changes
     * nothing.
     */
    public void OnAkteQueryMaxResult() {
        int max_result = AnsichtConfig.GetAnsichtConfig()
                .GetAkteQueryMaxResult();
        final String result = TextEingabeDialog.GetEingabe(
                "Einstellung Akten suchen",
                "<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie den Maximalwert für die<br> Ergebnisse der Aktensuche an (-1 = alle)</p></html>",
                "Maximalwert:", StringHelper.Int(max_result));
        if (!result.trim().isEmpty()) {
            int new_max_result = StringHelper.IntExt(result);
            AnsichtConfig.GetAnsichtConfig()
                    .SetAkteQueryMaxResult(new_max_result);
        }

    }

    /**
     * Same flow as OnAkteQueryMaxResult, for the person search limit in AnsichtConfig.
     */
    public void OnPersonQueryMaxResult() {
        int max_result = AnsichtConfig.GetAnsichtConfig()
                .GetPersonQueryMaxResult();
        final String result = TextEingabeDialog.GetEingabe(
                "Einstellung Personen suchen",
                "<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie den Maximalwert für die<br> Ergebnisse der Personensuche an (-1 = alle)</p></html>",
                "Maximalwert:", StringHelper.Int(max_result));
        if (!result.trim().isEmpty()) {
            int new_max_result = StringHelper.IntExt(result);
            AnsichtConfig.GetAnsichtConfig()
                    .SetPersonQueryMaxResult(new_max_result);
        }

    }

    public final static String SlotOnAktenarchivAkteSuchen = "SlotOnAktenarchivAkteSuchen()";

    public void SlotOnAktenarchivAkteSuchen() {
        AktenVerwaltung.AktenArchivAkteSuchen();
    }

    public final static String SlotOnAktenarchivJahrgangErstellen = "SlotOnAktenarchivJahrgangErstellen()";

    public void SlotOnAktenarchivJahrgangErstellen() {
        AktenVerwaltung.AktenArchivJahrgangErstellen();
    }

    /**
     * Works on toggle action 39: if it is not selected, automatic time tracking is opened,
     * otherwise its window is shown. A missing action returns without effect.
     */
    public void OnZeiterfassung() {
        SwingMyAction action = MainActionManager.GetAction(39);
        if (action == null)
            return;

        boolean old_selection = action.IsSelected();
        if (!old_selection) {
            ZeitVerwaltung.OpenZeitAuto();
        } else {
            ZeitVerwaltung.ShowZeitAuto();
        }
        // The selection is set from whether time tracking is really open, not flipped, so the
        // checkbox matches the actual state even if opening failed.
        action.SetSelected(ZeiterfassungHelper.GetZeiterfassungHelper()
                .IsZeitOpen());

    }

    public void OnZeiterfassungLeer() {
        ZeitVerwaltung.OpenZeitAutoLeer();
    }

    public void OnZeiterfassungStapel() {
        ZeitVerwaltung.ZeitStapelDialogStarten();
    }
    
    public void OnPersonNeu() {
        GuiVerwaltung.PersonAnlegenÖffnen();
    }

    public void OnPersonOeffnen() {
        GuiVerwaltung.AuswahlPersonÖffnen();
    }

    public void OnPersonSuchen() {
        SuchenMainWindow.ShowPersonenSuche();
    }

    public void OnPersonSchliessen() {
        GuiVerwaltung.AktuellePersonSchliessen();
    }

    public final static String SlotOnPersonenAlleSchliessen = "SlotOnPersonenAlleSchliessen";

    public void SlotOnPersonenAlleSchliessen() {
        GuiVerwaltung.AllePersonenSchliessen();
    }

    public void OnPersonSpeichern() {
        JOptionPane.showMessageDialog(Rahmenfenster.GetRahmenfenster(),
                "On Person Speichern"); // TODO
    }

    /**
     * Nothing happens without a current person; with one, a new contact person is added to it.
     */
    public void OnPersonAnsprechpartner() {
        IObjectInfo personinfo = GuiVerwaltung.GetAktuellePerson();
        if (personinfo != null) {
            PersonVerwaltung.AnsprechpartnerNeu(personinfo);
        }
    }

    /**
     * Same guard as OnPersonAnsprechpartner; a representative is added only to a current person.
     */
    public void OnPersonVertreter() {
        IObjectInfo personinfo = GuiVerwaltung.GetAktuellePerson();
        if (personinfo != null) {
            PersonVerwaltung.VertreterNeu(personinfo);
        }
    }

    public void OnPersonLoeschen() {
        GuiVerwaltung.AktuellePersonLoeschen();
    }

    public void SlotOnTelefonListe() {
        TelefonListeHelper.ShowAnrufListe();
    }

    public void SlotOnTelefonNummer() {
        TelefonListeHelper.ShowTelefonSuche();
    }

    public void SlotOnTelefonDialog() {
        TelefonListeHelper.ShowTelefonDialog();
    }

    /**
     * With a current person the call is recorded on that person; without one, the general new-call
     * dialog opens.
     */
    public void SlotOnTelefonAnrufNeu() { // Telefonliste
        IObjectInfo personinfo = GuiVerwaltung.GetAktuellePerson();
        if (personinfo != null) {
            PersonVerwaltung.TelefonEintragNeu(personinfo);
        } else {
            TelefonListeHelper.ShowNeuerTelefonAnruf();
        }
    }

    public void OnOrdnerNeu() {
        AktenVerwaltung.OrdnerNeu();
    }

    public void OnBueroOrdnerOeffnen() {
        GuiVerwaltung.AuswahlBüroOrdnerÖffnen();
    }

    public void OnProtokollOrdnerOeffnen() {
        GuiVerwaltung.AuswahlProtokollOrdnerÖffnen();
    }

    public void OnOrdnerSuchen() {
        SuchenMainWindow.ShowOrdnerSuche();
    }

    public void OnOrdnerSchliessen() {
        GuiVerwaltung.AktuellenOrdnerSchliessen();
    }

    public void OnOrdnerAlleSchliessen() {
        GuiVerwaltung.AlleOrdnerSchliessen();
    }

    public void OnOrdnerSpeichern() {
        // TODO Rückgabewert
        IObjectInfo ordnerinfo = GuiVerwaltung.GetAktuellenOrdner();
        AktenVerwaltung.OrdnerSpeichern(ordnerinfo);
    }

    public void OnOrdnerLoeschen() {
        // TODO Rückgabewert
        IObjectInfo ordnerinfo = GuiVerwaltung.GetAktuellenOrdner();
        AktenVerwaltung.OrdnerLöschen(ordnerinfo);
    }

    public void OnTerminNeu() {
        TerminVerwaltung.NeuenTerminMitAkteZuordnen();
    }

    public void OnSerienTerminNeu() {
        TerminVerwaltung.NeuenSerienTerminMitAkteZuordnen();
    }

    public void OnFristNeu() {
        TerminVerwaltung.NeueFristMitAkteZuordnen();
    }

    public void OnWvNeu() {
        TerminVerwaltung.NeueWvMitAkteZuordnen();
    }

    public void OnAufgabeNeu() {
        TerminVerwaltung.NeueAufgabeMitAkteZuordnen();
    }

    public void OnVermerkNeu() {
        TerminVerwaltung.NeueVermerkMitAkteZuordnen();
    }

    public void OnTermineFristenSuchen() {
        SuchenMainWindow.ShowTermineSuche();
    }

    public void OnAufgabenSuchen() {
        SuchenMainWindow.ShowAufgabenSuche();
    }

    public void OnVermerkeSuchen() {
        SuchenMainWindow.ShowVermerkeSuche();
    }

    public void OnDocumentNeu() {
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
    }

    public void OnDocumentImport() {
        DocumentVerwaltung.DocumentImportMitAkteZuordnen();
    }

    public final static String SlotOnDocumentImport = "OnDocumentImport";

    /**
     * Sets the file and document type pair 1/104, creates the document through the generic
     * file-linked path, and clears the preset afterwards. The handlers below repeat this
     * three-step pattern with other pairs: 1/101, 1/102, 14/120, 1/127 and 1/106.
     */
    public void OnRotzettelNeu() {
        DocumentVerwaltung.SetFileAndDocType(1, 104);
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
        DocumentVerwaltung.ClearDoctypeKategorie();
    }

    public void OnSchreibenNeu() {
        DocumentVerwaltung.SetFileAndDocType(1, 101);
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
        DocumentVerwaltung.ClearDoctypeKategorie();
    }

    public void OnSchriftsatzNeu() {
        DocumentVerwaltung.SetFileAndDocType(1, 102);
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
        DocumentVerwaltung.ClearDoctypeKategorie();
    }

    public void OnEmailNeu() {
        DocumentVerwaltung.SetFileAndDocType(14, 120);
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
        DocumentVerwaltung.ClearDoctypeKategorie();
    }

    public void OnDocSuchen() {
        SuchenMainWindow.ShowDokumenteSuche();
    }

    public void OnDocVerwalten() {
        VorlagenVerwaltung.EasyDocVorlageBearbeiten(true);
    }

    public void OnKlageNeu() {
        DocumentVerwaltung.SetFileAndDocType(1, 127);
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
        DocumentVerwaltung.ClearDoctypeKategorie();
    }

    public void OnVollstreckungNeu() {
        DocumentVerwaltung.SetFileAndDocType(1, 106);
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
        DocumentVerwaltung.ClearDoctypeKategorie();
    }

 
    /**
     * Runs the same steps with the same pair 14/120 as OnEmailNeu.
     */
    public void OnMailNeu() {
        DocumentVerwaltung.SetFileAndDocType(14, 120);
        DocumentVerwaltung.DocumentNeuMitAkteZuordnen();
        DocumentVerwaltung.ClearDoctypeKategorie();
    }

    public final static String SlotOnDocAlleSichern = "SlotOnDocAlleSichern()";
    public void SlotOnDocAlleSichern() {
        DocumentVerwaltung.AlleDokumenteSichern();
    }

    public final static String SlotOnDocAlleSchliessen = "SlotOnDocAlleSchliessen()";
    public void SlotOnDocAlleSchliessen() {
        DocumentVerwaltung.AlleDokumenteSchliessen();
    }

    public final static String SlotOnDocStateChanged = "SlotOnDocStateChanged()";
    public void SlotOnDocStateChanged() {
        DocumentVerwaltung.CheckDokumentStatus();
    }

    public final static String SlotOnDocLockChanged = "SlotOnDocLockChanged()";

    /**
     * Takes the UID of the file whose lock changed and passes it on for unlocking in
     * DocumentVerwaltung.
     */
    public void SlotOnDocLockChanged(ZenlatroUID file_uid) {
        DocumentVerwaltung.UnlockOfficeUID(file_uid);
    }

    public final static String SlotOnVerfahrenNeu = "SlotOnVerfahrenNeu";

    public void SlotOnVerfahrenNeu() {
        InstanzVerwaltung.InstanzNeuMitAkteZuordnen();
    }

    public final static String SlotOnVerfahrenSuchen = "SlotOnVerfahrenSuchen";

    public void SlotOnVerfahrenSuchen() {
        SuchenMainWindow.ShowVerfahrenSuche();
    }

    public final static String SlotOnZustaendigkeiten = "SlotOnZustaendigkeiten";

    public void SlotOnZustaendigkeiten() {
        GerichtUebersichtDialog zuständigkeit_dialog = new GerichtUebersichtDialog();
        zuständigkeit_dialog.Exec();
    }

    public final static String SlotOnPrefetch = "SlotOnPrefetch";
    /**
     * Inverts the stored prefetch flag, applies it through SetPrefetchMitAction together with the
     * action relabel, then shows the confirmation for the new value.
     */
    public void SlotOnPrefetch() {
        boolean prefetch = !AnsichtConfig.GetAnsichtConfig().IsPrefetch();
        SetPrefetchMitAction(prefetch);
        SwingMessageDialog.Do(me_prefetch(prefetch));
    }

    public final static String SlotOnImageRender = "SlotOnImageRender";
    /**
     * The current state goes into the question title. Button1 stores true, Button2 stores false,
     * and any other result leaves the setting unchanged.
     */
    public void SlotOnImageRender() {

        boolean rendering_hint = AnsichtConfig.GetAnsichtConfig().IsImageRenderingHint();

        Ergebnis ret = SwingMessageDialog.Do(me_image_render(rendering_hint));
        if (ret == Ergebnis.Button1) {
            AnsichtConfig.GetAnsichtConfig().SetImageRenderingHint(true);
        } else
            if (ret == Ergebnis.Button2) {
                AnsichtConfig.GetAnsichtConfig().SetImageRenderingHint(false);
        }

    }

    /**
     * Schaltet die Konvertierung von ODT-Dateien mit LibreOffice um.
     */
    public final static String SlotWORKAROUNDOnOOConvert = "SlotWORKAROUNDOnOOConvert";
    /**
     * Same toggle pattern as SlotOnPrefetch for ODT conversion: invert the OfficeConfig flag,
     * store it and relabel action 202, then confirm with the new state.
     */
    public void SlotWORKAROUNDOnOOConvert() {

        boolean oo_convert = !OfficeConfig.IsConvertODTmitOpenOffice();
        Set_WORKAROUND_ODTOpenOfficeMitAction(oo_convert);
        SwingMessageDialog.Do(me_oo_convert(oo_convert));
    }

    public final static String SlotReloadLocalConfig = "SlotReloadLocalConfig";

    public void SlotReloadLocalConfig() {
        LocalConfig.ReloadConfig();
    }

    /**
     * IBAN-Konvertierung
     */
    public final static String SlotIbanKonvertierung = "SlotIbanKonvertierung";
    public void SlotIbanKonvertierung() {
        SystemVerwaltung.IbanConverter();
    }

    /**
     * Action 201 is labelled with the opposite of the new state, e.g. prefetch on gives "Prefetch
     * aus". The flag is stored and the action enabled only with a base client manager; in other
     * modes the stored flag is left untouched and the action is disabled with an explanation.
     */
    public static void SetPrefetchMitAction(boolean prefetch) {
        SwingMyAction prefetch_action = MainActionManager.GetAction(201);
        if (Network.IsBaseClientManager()) {
            AnsichtConfig.GetAnsichtConfig().SetPrefetch(prefetch);
            prefetch_action.SetEnabled(true);
            if (prefetch) {
                prefetch_action.SetText("Prefetch aus");
                prefetch_action
                        .SetDescription("Schaltet das Prefetching aus. Der Netzwerkzugriff wird nicht optimiert.");
            } else {
                prefetch_action.SetText("Prefetch ein");
                prefetch_action
                        .SetDescription("Schaltet das Prefetching ein. Die Anzahl der Netzzugriffe im Servermodus wird durch vorausschauende Abfragen reduziert.");
            }
        } else {
            prefetch_action.SetEnabled(false);
            prefetch_action.SetText("Prefetch");
            prefetch_action
                    .SetDisabled("Das Prefetching kann in diesem Modus nicht an- oder abgeschaltet werden.");
        }
    }

    public final static String SlotOnAnimation = "SlotOnAnimation";

    public void SlotOnAnimation() {
        boolean animation = !AnsichtConfig.GetAnsichtConfig().IsAnimation();
        SetAnimationMitAction(animation);
        SwingMessageDialog.Do(me_animation(animation));
    }

    /**
     * Unlike prefetch, the animation flag is stored in every mode; action 200 is then labelled
     * with the opposite of the new state, e.g. animation true gives "Animation aus".
     */
    public static void SetAnimationMitAction(boolean animation) {

        SwingMyAction animation_action = MainActionManager.GetAction(200);
        AnsichtConfig.GetAnsichtConfig().SetAnimation(animation);
        if (animation) {
            animation_action.SetText("Animation aus");
            animation_action
                    .SetDescription("Schaltet die Animation aus und optimiert auf diese Weise die Darstellung beim Zugriff auf Terminalserver.");
        } else {
            animation_action.SetText("Animation ein");
            animation_action
                    .SetDescription("Schaltet das Animation ein, dies ist die Standardeinstellung.");
        }

    }

    /**
     * Stores the ODT conversion flag in OfficeConfig first, then labels action 202 with the
     * opposite of the new state.
     */
    public static void Set_WORKAROUND_ODTOpenOfficeMitAction(
            boolean oo_convert) {
        SwingMyAction oo_convert_action = MainActionManager
                .GetAction(202);
        OfficeConfig.SetConvertODTmitOpenOffice(oo_convert);
        if (oo_convert) {
            oo_convert_action
                    .SetText("Konvertierung mit LibreOffice aus");
            oo_convert_action
                    .SetDescription("Schaltet die Konvertierung von Dokumenten mit LibreOffice aus.");
        } else {
            oo_convert_action
                    .SetText("Konvertierung mit LibreOffice ein");
            oo_convert_action
                    .SetDescription("Schaltet die Konvertierung von Dokumenten mit LibreOffice aus. LibreOffice muss auf dieser Maschine installiert sein");
        }
    }

    /**
     * Labels action 202 from the raw config text without changing it. An empty text gives the
     * neutral label, exactly "JA" gives the switch-off label, and any other text the switch-on
     * label; e.g. "ja" in lower case gives the switch-on label, because equals compares
     * case-sensitively.
     */
    public static void Set_WORKAROUND_ODTOpenOfficDescription() {
        String config_key = OfficeConfig
                .GetKeyText("CONVERT_ODT_OPENOFFICE");
        SwingMyAction oo_convert_action = MainActionManager
                .GetAction(202);
        if (config_key.isEmpty()) {
            oo_convert_action.SetText("Konvertierung mit v");
            oo_convert_action
                    .SetDescription("Ändert die Einstellung zur Konvertierung von Dokumenten mit LibreOffice.");
        } else if ("JA".equals(config_key)) {
            oo_convert_action.SetText("Konvertierung mit LibreOffice aus");
            oo_convert_action
                    .SetDescription("Schaltet die Konvertierung von Dokumenten mit LibreOffice aus.");
        } else {
            oo_convert_action.SetText("Konvertierung mit LibreOffice ein");
            oo_convert_action
                    .SetDescription("Schaltet die Konvertierung von Dokumenten mit LibreOffice aus. LibreOffice muss auf dieser Maschine installiert sein");
        }

    }

    public final static String SlotOnBerechnungNeu = "SlotOnBerechnungNeu";

    public void SlotOnBerechnungNeu() {
        RechnungVerwaltung.BerechnungNeuMitAkteZuordnen();
    }

    public final static String SlotKfANeu = "SlotKfANeu";


    public void SlotKfANeu() {
        RechnungVerwaltung.KfANeuMitAkteZuordnen();
    }

    public final static String SlotOnRechnungNeu = "SlotOnRechnungNeu";

    public void SlotOnRechnungNeu() {
        RechnungVerwaltung.RechnungNeuMitAkteZuordnen();
    }

    public final static String SlotOnProbeberechnung = "SlotOnProbeberechnung";

    public void SlotOnProbeberechnung() {
        RechnungVerwaltung.RechnungProbe();
    }

    public final static String SlotOnRechnungenSuchen = "SlotOnRechnungenSuchen";

    public void SlotOnRechnungenSuchen() {
        SuchenMainWindow.ShowRechnungenSuche();
    }

    public final static String SlotOnAktenregister = "SlotOnAktenregister";

    /**
     * The four register handlers from here pass straight to SwingKanzleiDaten print methods and do
     * no checks of their own.
     */
    public void SlotOnAktenregister() {
        SwingKanzleiDaten.PrintProzessregister();
    }

    public final static String SlotOnAblageregister = "SlotOnAblageregister";

    public void SlotOnAblageregister() {
        SwingKanzleiDaten.PrintAblageregister();
    }

    public final static String SlotOnAdressliste = "SlotOnAdressliste";

    public void SlotOnAdressliste() {
        SwingKanzleiDaten.PrintPersonregister();
    }

    public final static String SlotOnVerfahrenliste = "SlotOnVerfahrenliste";

    public void SlotOnVerfahrenliste() {
        SwingKanzleiDaten.PrintVerfahrenregister();
    }

    /**
     * Shown by SlotOnAuswertung when the user has no analysis permission and no system value of
     * 160; it has one button only.
     */
    protected static MessageInfo me_norule_auswertung() {
        //@formatter:off
        MessageInfo me = new MessageInfo("Auswertung starten",
                "Sie sind nicht berechtigt, die Kanzleidaten auszuwerten. Bitte setzen Sie sich mit einem Mitarbeiter in Verbindung, der Systemrechte für Zenlatro hat.",
                "Abbruch", Modus.Warnung);
        //@formatter:on
        me.SetExtraSize(10);
        return me;
    }

    /**
     * Offered by SlotOnAuswertung to users whose system value is 160; Button1 grants the analysis
     * permission to the logged-in user.
     */
    protected static MessageInfo me_norule_auswertung_system() {
        //@formatter:off
        MessageInfo me = new MessageInfo("Auswertung starten",
                "<p>Sie sind - derzeit - nicht berechtigt, die Kanzleidaten auszuwerten. Als Anwender mit Systemrechten können Sie diese Berechtigung für sich selbst setzen.</p>"+
                "<p>Möchten Sie die Berechtigung für die Auswertung von Kanzleidaten jetzt setzen?</p>",
                "Berechtigung setzen", "Abbruch", Modus.Warnung);
        //@formatter:on
        me.SetExtraSize(30);
        return me;
    }

    public final static String OnVCardVersion = "OnVCardVersion()";

    /**
     * Button1 stands for VCard 4 and Button2 for VCard 3; OnVCardVersion maps them to the VCard3
     * flag.
     */
    MessageInfo me_vcardversion() {
        return new MessageInfo("VCard Version",
                "Bitte entscheiden Sie welche Version für den VCard Export verwendet werden soll?",
                "VCard 4", "VCard 3", Modus.Frage);
    }

    /**
     * Button1 (VCard 4) stores VCard3 as false and Button2 (VCard 3) as true; any other result
     * changes nothing.
     */
    public void OnVCardVersion() {
        Ergebnis result = SwingMessageDialog.Do(me_vcardversion());
        if (result == Ergebnis.Button1) {
            LocalConfig.SetVCard3(false);
        } else if (result == Ergebnis.Button2) {
            LocalConfig.SetVCard3(true);
        }
    }

    public final static String OnVCardSuffix = "OnVCardSuffix()";

    /**
     * Button1 offers "*.vcard" and Button2 "*.vcf"; OnVCardSuffix maps them to the VCF flag.
     */
    MessageInfo me_vcardsuffix() {
        return new MessageInfo("VCard Suffix",
                "Bitte entscheiden Sie mit welchem Suffix der VCard Export erfolgen soll?",
                "*.vcard", "*.vcf", Modus.Frage);
    }

    /**
     * Button1 stores the VCF flag as false and Button2 as true; any other result keeps the current
     * suffix.
     */
    public void OnVCardSuffix() {
        Ergebnis result = SwingMessageDialog.Do(me_vcardsuffix());
        if (result == Ergebnis.Button1) {
            LocalConfig.SetVCardVCF(false);
        } else if (result == Ergebnis.Button2) {
            LocalConfig.SetVCardVCF(true);
        }
    }

    public final static String SlotOnVolltextsuche = "OnVolltextSuche()";

    public void OnVolltextSuche() {
        SuchenMainWindow.ShowVolltextSuche();
    }

    public final static String SlotOnAuswertung = "SlotOnAuswertung";

    /**
     * Reads two values of the logged-in user: 16244 for analysis and 16221 for system rights.
     * Analysis 0 means no access: with system value 160 the user can grant it to himself on
     * Button1, otherwise he gets a plain refusal. Analysis 100 opens the window after SetNurUser,
     * and any other nonzero value opens it without that call.
     */
    public void SlotOnAuswertung() {
        int rule_auswertung = Network.GetClientManager()
                .GetAnmeldeBearbeiter()
                .GetDatenInt(16244);
        int rule_system = Network.GetClientManager().GetAnmeldeBearbeiter()
                .GetDatenInt(16221);
        if (rule_auswertung == 0) {
            // Only exactly 160 offers self-granting; granting writes key 15987 with 160 and does
            // not open the window in the same call.
            if (rule_system == 160) {
                if (SwingMessageDialog.Do(me_norule_auswertung_system()) == Ergebnis.Button1) {
                    // für Systemanwender setzen
                    SystemVerwaltung.SetBerechtigungToAnmeldeBearbeiter(15987,
                            160);
                }
            } else {
                SwingMessageDialog.Do(me_norule_auswertung());
            }
        } else if (rule_auswertung == 100) {
            AuswertungMainWindow auswertung_window = new AuswertungMainWindow();
            auswertung_window.SetNurUser();
            auswertung_window.Exec();
            auswertung_window.FreeAll();
        } else {
            AuswertungMainWindow auswertung_window = new AuswertungMainWindow();
            auswertung_window.Exec();
            auswertung_window.FreeAll();
        }

    }

    public final static String SlotOnZenlatroBestellen = "SlotOnZenlatroBestellen";

    /**
     * Starts the licence assistant only under a trial licence without a file licence; otherwise
     * the action does nothing.
     */
    public void SlotOnZenlatroBestellen() {
        if (!LizenzVerwaltung.IsAktenLizenz() && MietVerwaltung.IsProbeLizenz()) {
            LizenzVerwaltung.StartLizenzAssistent();
        }

    }
    public final static String SlotOnLizenzDrucken = "SlotOnLizenzDrucken";

    public void SlotOnLizenzDrucken() {
        LizenzVerwaltung.LizenzvertragDrucken();
    }

    public final static String SlotOnLizenzBearbeiten = "SlotOnLizenzBearbeiten";

    /**
     * The order matters: demo and mobile databases get notices before the licence type picks the
     * settings page, the rental page for a rental licence and the file-model page otherwise.
     */
    public void SlotOnLizenzBearbeiten() {
        if (LizenzVerwaltung.IsDemoDatenbank()) {
            LizenzVerwaltung.DemoHinweisZeigen();
        } else if (LizenzVerwaltung.IsMobileDatenbank()) {
            LizenzVerwaltung.MobileHinweisZeigen();
        } else if (LizenzVerwaltung.IsMietLizenz()) {
            PropertyDialog.ShowPropertyDialog("PROP_LIZENZ_MIETVERWALTUNG_PAGE", false);
        } else {
            PropertyDialog.ShowPropertyDialog("PROP_LIZENZ_AKTENMODELL_PAGE", false);
        }
    }

    public final static String SlotOnLizenzKey = "SlotOnLizenzKey";

    public void SlotOnLizenzKey() {
        SwingMessageDialog.Do("Lizenzkey", "Hier kommt der Schlüsseldialog");

    }

    public final static String SlotOnLizenzCheck = "SlotOnLizenzCheck";

    public void SlotOnLizenzCheck() {
        LizenzVerwaltung.StartLizenzServerAbholenCheck();
    }

    protected static MessageInfo me_kein_lexware_buchhalter() {
        MessageInfo me = new MessageInfo("Lexware buchhaltung pro",
                "<p>Bitte beachten Sie, dass der kostenlose Download von Lexware buchhaltung pro nur im Rahmen eines gültigen Mietvertrages über die Vollversion von Zenlatro möglich ist.</p>",
                "Abbruch", Modus.Hinweis);

        return me;
    }

    public final static String SlotOnLexwareBuchhalter = "SlotOnLexwareBuchhalter";

    /**
     * The download is offered only when LizenzVerwaltung reports the entitlement; otherwise a
     * notice explains that the download needs a valid rental contract.
     */
    public void SlotOnLexwareBuchhalter() {
        if (LizenzVerwaltung.IsLexwareBuchhalter()) {
            HaufeHelper.DownloadLexwareBuchhalter();
        } else {
            SwingMessageDialog.Do(me_kein_lexware_buchhalter());
        }
    }

    public final static String SlotOnInfo = "SlotOnInfo";

    public void SlotOnInfo() {
        InfoDialog.DoInfoDialog();
    }

    public final static String SlotOnHinweisProgramStart = "SlotOnHinweisProgramStart";

    public void SlotOnHinweisProgramStart() {
        HinweisVerwaltung.ShowHinweiseAnmelden();
    }

    public final static String SlotOnHinweisProgramEnd = "SlotOnHinweisProgramEnd";

    public void SlotOnHinweisProgramEnd() {
        HinweisVerwaltung.ShowHinweiseAbmelden();
    }

    public final static String SlotOnUpdateVorlagen = "SlotOnUpdateVorlagen";

    public void SlotOnUpdateVorlagen() {
        VorlagenVerwaltung.WebVorlagenVerwalten();
    }

    public final static String SlotOnUpdateZenlatro = "SlotOnUpdateZenlatro";

    public void SlotOnUpdateZenlatro() {
        UpdateHelper.ShowUpdateWebLink();
    }

    public final static String SlotOnUpdateProcilon = "SlotOnUpdateProcilon";

    public void SlotOnUpdateProcilon() {
        UpdateHelper.UpdateProcilon();
    }

    public final static String SlotOnUpdateEinstellung = "SlotOnUpdateEinstellung";

    public void SlotOnUpdateEinstellung() {
        VorlagenVerwaltung.VorlagenUpdateEinstellen();
    }

    /**
     * Das fenster "Was ist neu in diesem Update"
     */
    public final static String SlotOnUpdateWasIstNeu = "SlotOnUpdateWasIstNeu";

    public void SlotOnUpdateWasIstNeu() {
        // OnWasIstNeu is an instance method, so a new UpdateHelper is created for each call.
        new UpdateHelper().OnWasIstNeu();
    }

    public final static String SlotOnSeviceCenter = "SlotOnServiceCenter";

    public void SlotOnServiceCenter() {
        HaufeHelper.ShowServiceCenter();
    }

    public final static String SlotOnSelfTest = "SlotOnSelfText";

    public void SlotOnSelfText() {
        SystemVerwaltung.SelbstTest();
    }

    public final static String SlotOnAngemeldeteUser = "SlotOnAngemeldeteUser";

    public void SlotOnAngemeldeteUser() {
        SystemVerwaltung.ShowAngemeldeteUser();
    }

    public final static String SlotOnAktualisieren = "SlotOnAktualisieren";

    public void SlotOnAktualisieren() {
        GuiVerwaltung.AktuelleAkteAktualisieren();
    }

    public final static String SlotOnCovid19UST = "SlotOnCovid19UST";

    public void SlotOnCovid19UST() {
        Covid19Helper.BearbeiteLocalUST();
    }

    public final static String SlotOnClearFensterPos = "SlotOnClearFensterPos";

    public void SlotOnClearFensterPos() {
        AnsichtConfig.GetAnsichtConfig().ClearFensterPos();
    }

    public final static String SlotOnFernwartung = "SlotOnFernwartung";

    public void SlotOnFernwartung() {
        // The remote-support start is passed as a callback, so CheckFernwartungZustimmungAndStart
        // decides whether and when the viewer starts, after its consent check.
        FernwartungHelper.CheckFernwartungZustimmungAndStart(() -> {FernwartungHelper.StartTeamViewer();});
    }

    public final static String SlotOnFernwartungHaufe = "SlotOnFernwartungHaufe";

    public void SlotOnFernwartungHaufe() {
        // Same consent-guarded pattern as SlotOnFernwartung, passing the start of the other remote
        // viewer.
        FernwartungHelper.CheckFernwartungZustimmungAndStart(() -> {FernwartungHelper.StartCitrixViewer();});
    }


    public final static String SlotOnFachbibliothek = "SlotOnFachbibliothek";

    public void SlotOnFachbibliothek() {
        HaufeHelper.ShowFachbiblithek();
    }

    public final static String SlotOnThemenportal = "SlotOnThemenportal";

    public void SlotOnThemenportal() {
        HaufeHelper.ShowThemenportal();
    }

    public final static String SlotOnHandbuch = "SlotOnHandbuch";

    public void SlotOnHandbuch() {
        HaufeHelper.ShowOnlineHandbuch();
    }

    public final static String SlotOnNachricht = "SlotOnNachricht";

    public void SlotOnNachricht() {
        SystemVerwaltung.NachrichtVersenden();
    }

    public final static String SlotOnForum = "SlotOnForum";

    public void SlotOnForum() {
        HaufeHelper.ShowForum();
    }

    public final static String SlotOnRestartWatchService = "SlotOnRestartWatchService";

    public void SlotOnRestartWatchService() {
        // The watch on the incoming-mail directory is stopped before it is set up again; only the
        // re-init is guarded, so after an IOException the error is shown and the old watch stays
        // stopped.
        PostEingangController.GetController().ExitWatchDir();
        try {
            PostEingangController.GetController().InitWatchDir();
        } catch (IOException evt) {
            SwingMessageDialog.Error(evt);
        }
    }

    public final static String SlotOnMessageService = "SlotOnMessageService";

    public void SlotOnMessageService() {
        MessageServiceInfoPage info_page = new MessageServiceInfoPage();
        // The message service information is read before Exec, so the page opens with current
        // data.
        info_page.OnReadMessageInfo();
        info_page.Exec();
    }

    public final static String SlotOnPrintDialog = "SlotOnPrintDialog";

    public void SlotOnPrintDialog() {
        // Makes sure a print job exists before the print job dialog opens.
        WorkflowVerwaltungCore.CreatePrintjobIfNotExist();
        PrintJobDialog.ShowPrintJobDialog();
    }

    public final static String SlotOnPostausgangskorb = "SlotOnPostausgangskorb";
    public void SlotOnPostausgangskorb() {
        // The frame window switches to its post view first, then the post panel opens the outgoing
        // basket with the id PW_ID_BEAKORB_AUS.
        Rahmenfenster.GetRahmenfenster().OnRahmenfensterPost();
        Rahmenfenster.GetRahmenfensterPostPanel().OnPostausgangKorb("PW_ID_BEAKORB_AUS");
    }

    public final static String SlotOnDSGVOLoeschen = "OnDSGVOLoeschen()";
    public void OnDSGVOLoeschen() {
        // The DSGVO handlers from here pass straight to AktenVerwaltung, PersonVerwaltung and
        // DSGVOHelper and do no checks of their own.
        AktenVerwaltung.DSGVOLöschen();
    }
    public final static String SlotOnDSGVOAuskunft = "OnDSGVOAuskunft()";
    public void OnDSGVOAuskunft() {
        PersonVerwaltung.DSGVOAuskunft();
    }
    public final static String SlotOnDSGVOInfoLoeschplan = "OnDSGVOInfoLoeschplan()";
    public void OnDSGVOInfoLoeschplan() {
        DSGVOHelper.ShowInfoLoeschplan();
    }
    public final static String SlotOnDSGVOInfoAuskunft = "OnDSGVOInfoAuskunft()";
    public void OnDSGVOInfoAuskunft() {
        DSGVOHelper.ShowInfoAuskunft();
    }
    public final static String SlotOnDSGVOInfoProtokoll = "OnDSGVOInfoProtokoll()";
    public void OnDSGVOInfoProtokoll() {
        DSGVOHelper.ShowInfoProtokoll();
    }

    public final static String SlotOnBrowseSpeichernInTransaction = "OnBrowseSpeichernInTransaction()";
    /**
     * Without an open transaction only locks are released. With one, a given browse object is sent
     * message 3201 and the transaction is then committed. An exception from either step rolls back
     * and shows the error; a null browseinfo skips the message and still commits.
     */
    public void OnBrowseSpeichernInTransaction(IObjectInfo browseinfo) {
        if (!Network.GetClientManager().IsTransaction()) {
            // keine offene Transaktion: nur die Sperren freigeben
            Network.GetClientManager().FreeLocks(); // if any
            return;
        }
        try {
            if (browseinfo != null)
                browseinfo.SetMessage(3201);
            // zum Schluss wie immer der Commit
            Network.GetClientManager().EndTransaction();
        } catch (Exception e) {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
        }
    }
    private final static String SlotOnDocManagerMessage = "OnDocManagerMessage()";
    /**
     * Does nothing unless a document manager exists. It reads the pending outbox entries and shows
     * one dialog per entry, with the error flag taking precedence over the warning flag; closed
     * entries and entries with neither flag produce no dialog.
     */
    public void OnDocManagerMessage() {
        if (DocumentManager.IsManager()) {
            List<Object> param_liste = DocumentManager.GetManager().ReadDataOutList();
            for (Iterator<Object> param_it = param_liste.iterator(); param_it.hasNext();) {
                // The cast requires every list element to be a DocOutboxParam; any other type
                // throws ClassCastException and stops processing the remaining entries.
                DocumentManager.DocOutboxParam param = (DocumentManager.DocOutboxParam) param_it.next();
                if (param.IsError()) {
                    SwingMessageDialog.Do(me_docmanager_error(param.GetMessage()));
                } else
                    if (param.IsWarning()) {
                        SwingMessageDialog.Do(me_docmanager_warnung(param.GetMessage()));
                } else
                    if (param.IsClosed()) {
                }
            }
        }
    }

    protected static MessageInfo me_befehl_unbekannt(String befehl) {
        // The unknown command is put into the text unchanged, e.g. "foo" gives "Der Debug-Befehl
        // 'foo' ist unbekannt".
        String hinweis =  String.format("Der Debug-Befehl '%s' ist unbekannt", befehl);
        return new MessageInfo("Unbekannter Debug-Befehl",
                hinweis, "OK", Modus.Warnung);
    }

    /**
     * The parameter an is the current hide flag: true means the file-close context menu is off, so
     * the dialog offers to activate it. The title adds the login name, so the user sees that the
     * setting is his own.
     */
    MessageInfo me_kontext_akte_schliessen(boolean an) {
        String name = Network.GetAnmeldeName();
        String button;
        String hinweis;
        if (an) {
            button = "Aktivieren";
            hinweis = "<p>Das Kontextmenü zum Schließen von Akten ist deaktiviert. Soll es aktiviert werden?</p>\n";
        } else {
            button = "Deaktivieren";
            hinweis = "<p>Das Kontextmenu zum Schließen von Akten ist aktiviert. Soll es deaktiviert werden?</p>\n";
        }
        return new MessageInfo("Einstellung für " + name, hinweis, button, "Abbruch", Modus.Frage);
    }

    public final static String SlotOnHideKontextAkteSchliessen = "SlotOnHideKontextAkteSchliessen()";
    public void SlotOnHideKontextAkteSchliessen() {
        IObjectInfo user = Network.GetClientManager().GetAnmeldeBearbeiter();
        // The flag KEINE_KONTEXT_AKTEN_SCHLIESSEN is read from the logged-in user. E.g. true (menu
        // hidden) leads to the activate question, and Button1 then writes false.
        final boolean an = user.GetParamBool("KEINE_KONTEXT_AKTEN_SCHLIESSEN");
        if (SwingMessageDialog.Do(me_kontext_akte_schliessen(an)) == Ergebnis.Button1) {
            // The write is wrapped in a TAHelper and started; the cast fixes the lambda's target
            // type to ThrowingRunnable.
            new TAHelper((ThrowingRunnable) () -> {
                user.SetParamBool("KEINE_KONTEXT_AKTEN_SCHLIESSEN", !an);
            }).Start();
        }
    }


    public static MessageInfo me_mailviewer_neustart() {
        return new MessageInfo("Mail-Viewer neu starten", "Soll der Mail-Viewer jetzt neu gestartet werden?", "Neustart", "Kein Neustart", Modus.Frage);
    }

    /**
     * Prefix of the JVM option that sets the JavaFX animation pulse rate; entries are written as
     * prefix=rate.
     */
    public final static String DJAVAFX_ANIMATION_PULSE = "-Djavafx.animation.pulse";
    public final static String SlotOnWTSJavaFxFrameRate = "OnWTSJavaFxFrameRate()";
    /**
     * Edits the mail viewer's JVM options in the launch config file, a relative path resolved
     * against the working directory. It finds the first option that starts with the pulse prefix,
     * reads its rate, asks for a new one, and writes the file. Then it offers a mail viewer
     * restart. Without launch parameters for the mail viewer nothing happens.
     */
    public void OnWTSJavaFxFrameRate() {
        File config_file = new File("zenlatro_launch_config.xml");

        ClassLaunchParam param = ClassLaunchConfig.GetClassLaunchParam(MailViewerService.class, config_file);

        if (param != null) {

            int index = IntStream.range(0, param.java_params.size())
                            .filter(i -> param.java_params.get(i).startsWith(DJAVAFX_ANIMATION_PULSE))
                            .findFirst()
                            .orElse(-1);

            // 60 is the default for a missing or unreadable option, and it also counts as the
            // value that needs no option at all.
            int pulserate = 60;

            if (index >= 0) {
                final String value = param.java_params.get(index);
                pulserate = GleichIntValue(value, pulserate);
            }
            Integer rate = TextEingabeDialog.GetEingabeInt("JavaFx Framerate", "Bitte geben Sie einen Wert zwischen 15 und 60 ein.", "Rate: ", pulserate);
            if (rate != null) {
                // The input is clamped to 15..60, e.g. 100 becomes 60 and 5 becomes 15, 30 stays
                // 30.
                pulserate = Math.max(15, Math.min(rate, 60));
                if (index >= 0) {
                    // A rate of 60 removes an existing option, another rate replaces it with
                    // prefix=rate; with no existing option only a rate other than 60 is appended.
                    // E.g. an existing "=30" with input 100 is removed.
                    if (pulserate == 60) {
                        param.java_params.remove(index);
                    } else {
                        param.java_params.set(index, DJAVAFX_ANIMATION_PULSE + "=" + pulserate);
                    }
                } else {
                    if (pulserate != 60) {
                        param.java_params.add(DJAVAFX_ANIMATION_PULSE + "=" + pulserate);
                    }
                }
            } else {
                // A cancelled input (null) returns before anything is written and before the
                // restart question.
                return;
            }
            ClassLaunchConfig.SetClassLaunchParam(param, config_file);
            if (SwingMessageDialog.Do(me_mailviewer_neustart()) == Ergebnis.Button1) {
                OnMailViewerNeustart();
            }
        }
    }

    /**
     * Returns the integer after the first "=", or the given default when there is no "=" or that
     * part is not an integer. E.g. "x=30" gives 30, "x= 25 " gives 25 after trim, "x=abc" and "x"
     * give the default, and "a=1=2" gives 1.
     */
    private static int GleichIntValue(final String value, int gleich_value) {
        String[] parts = value.split("=");
        if (parts.length > 1) {
            try {
                gleich_value = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException ignore) { } // Default-Wert
        }
        return gleich_value;
    }

    public final static String SlotOnDebug = "OnDebug";

    /**
     * Dispatches on exact, case-sensitive matches, so "debug" is unknown while "DEBUG" sets debug
     * mode. CONFIG: commands set or clear LocalConfig keys; anything unmatched gets the
     * unknown-command warning and a log line.
     */
    public void OnDebug() {
        final String befehl = TextEingabeDialog.GetEingabe("Bitte geben Sie den Befehl ein", "");

        if ("clear cache".equals(befehl)) {
            // Cache zurücksetzen
            if (Network.IsBaseClientManager()) {
                // The RMI object cache is reset only with a base client manager; in other modes
                // the command does nothing.
                RMIObjectCache.ResetRMIInfoCache();
            }
        } else if ("version update".equals(befehl)) {
            LogHelper.Log("version update wird jetzt gestartet...");
            SystemVerwaltung.VersionUpdate();
            LogHelper.Log("version update fertig");
        } else if ("buche honorar".equals(befehl)) {
            LogHelper.Log("Korrektur Honorarbuchung wird jetzt gestartet...");
            BuchungVerwaltung.DebugHonorarBuchen();
            LogHelper.Log("Korrektur Honorarbuchung fertig");
        } else if ("repair ansprechpartner".equals(befehl)) {
            LogHelper.Log("Korrektur mehrfacher Ansprechpartner in einer Person");
            PersonVerwaltung.DebugAnsprechpartnerKorrigieren();
            LogHelper.Log("Korrektur mehrfacher Ansprechpartner fertig");
        } else if ("repair akterechnung".equals(befehl)) {
            LogHelper.Log("Korrektur der Rechnungszuordnung zu einer Akte");
            RechnungVerwaltung.DebugRechnungKorrigieren();
            LogHelper.Log("Korrektur der Rechnungszuordnung fertig");
        } else if ("repair akteninhalt".equals(befehl)) {
            LogHelper.Log("Korrektur der Inhalte der Akte (mit Foko aber ohne Forderungen)");
            AktenVerwaltung.DebugRepairAktenInhalte();
            LogHelper.Log("Korrektur der Inhalte der Akte fertig");
        } else if ("vorlagen original".equals(befehl)) {
            LogHelper.Log("Alle Vorlagen werden als Original eingestellt");
            VorlagenVerwaltung.VorlagenOriginalisieren();
            LogHelper.Log("Vorlagen originialisieren fertig");
        } else if ("dokvorlagen delete".equals(befehl)) {
            LogHelper.Log("Alle Dokumentvorlagen werden gelöscht");
            VorlagenVerwaltung.DokumentvorlagenLoeschen();
            LogHelper.Log("Dokumentvorlagen löschen fertig");
        } else if ("DEBUG".equals(befehl)) {
            LogHelper.Log("Debug wird gesetzt");
            LocalConfig.SetKey("DEBUG", "JA");
            // Both the stored key and the static LOG_DEBUG flag are set, so debug logging applies
            // to the current run as well as after a restart.
            LogHelper.LOG_DEBUG = true;
        } else if (befehl.startsWith("CONFIG:")) {
            LogHelper.Log("Änderung von LocaLConfig:");
            // split drops trailing empty strings: "CONFIG:K:V" gives three parts and sets K to V,
            // "CONFIG:K" and "CONFIG:K:" give two parts and clear K, and "CONFIG:" gives one part
            // and is logged as invalid.
            final String[] befehl_array = befehl.split(":");
            if (befehl_array.length > 2) {
                final String key = befehl_array[1].trim();
                final String value = befehl_array[2].trim();
                if (!value.isEmpty()) {
                    LocalConfig.SetKey(key, value);
                    LogHelper.Log(String.format("LocalConfig: set key: '%s' to value: '%s'", key, value));
                }
                // LOG_LEVEL and ERROR_LEVEL are also applied to LogHelper at once, converted with
                // StringHelper.IntExt, so they take effect in the current run.
                if (key.equals("LOG_LEVEL")) {
                    LogHelper.LOG_LEVEL = StringHelper.IntExt(value);
                } else
                    if (key.equals("ERROR_LEVEL")) {
                    LogHelper.ERROR_LEVEL = StringHelper.IntExt(value);
                }
            } else {
                if (befehl_array.length > 1 ) {
                    final String key = befehl_array[1].trim();
                    LocalConfig.ClearKey(key);
                    LogHelper.Log(String.format("LocalConfig: clear key: '%s'", key));
                } else {
                    LogHelper.Log("Ungültiger Konfigurationsbefehl: " + befehl);
                }
            }
        } else {
            // Befehl unbekannt
            SwingMessageDialog.Do(me_befehl_unbekannt(befehl));
            LogHelper.Log(String.format("Der Befehl '%s' ist nicht erlaubt.", befehl));
        }
    }

    /**
     * @return TRUE, wenn der Client zugestimmt hat
     */
    public static Boolean SlotGetGeomapsZustimmung() {

        // Runs the consent wizard modally. A true result queues the consent update and returns at
        // once, so the stored flag may not be written yet when the caller sees true.
        DSGVOGeoMapsWizard zustimmung_wizard = new DSGVOGeoMapsWizard();
        zustimmung_wizard.Exec();
        if (zustimmung_wizard.IsZugestimmt()) {
            GeoMapsÜbernehmen();
            return true;
        }
        return false;
    }

    private static void GeoMapsÜbernehmen() {

        // Stores the geo maps consent as a thread-pool task; success needs no action, and the
        // ThreadTarget argument sends the callbacks to the Swing thread, where an exception is
        // shown as an error dialog.
        ZenlatroThreadPoolHelper.AddTask(() -> LizenzVerwaltung.SetZustimmungGeoMaps(true),
                ok -> {},
                ZenlatroRunnable.ThreadTarget.SwingThread,
                e -> {SwingMessageDialog.Error(e);}
        );
    }

}
