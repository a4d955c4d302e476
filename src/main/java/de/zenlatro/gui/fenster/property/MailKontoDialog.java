/*
 * Swing dialog that edits one mail account of type POP3, IMAP, Exchange or Outlook, working on a
 * private copy held in m_konto. The Read* methods copy the account into the controls and the Save*
 * methods copy the controls back. SaveKontoParam runs before every connection test, test mail and
 * folder query, so those always use what is on screen; GetMailKontoParam hands the result to the
 * caller. Event handlers keep dependent controls in step: the encryption choice sets default
 * ports, "same as incoming" boxes mirror credentials, the proxy choice enables its fields and the
 * Exchange library choice drives the OAuth2 panel. It also checks S/MIME certificate files, lists
 * IMAP folders and runs a shell script that imports a server certificate into the Java truststore.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.fenster.StringListeAuswahlDialog;
import de.zenlatro.gui.fenster.property.mailkonto.TestMailRunnable;
import de.zenlatro.gui.helper.ZenlatroRunAndWaitGUI;
import de.zenlatro.gui.helper.mailkonto.TaskReport;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.mail.AsposeImapMailHelper;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.OAuth2GoogleTokenProvider;
import de.zenlatro.jpa.mail.XMailHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.mail.param.MailKontoParam.AuthenticationTyp;
import de.zenlatro.jpa.mail.param.MailKontoParam.EncryptTyp;
import de.zenlatro.jpa.mail.param.MailKontoParam.ExchangeLibraryTyp;
import de.zenlatro.jpa.mail.param.MailKontoParam.KontoTyp;
import de.zenlatro.jpa.mail.param.MailKontoParam.ProxyTyp;
import de.zenlatro.jpa.mail.smime.MailSecurityHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.HilfeButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.util.PowerShellCommandParam;
import de.zenlatro.swing.util.PowerShellHelper;
import de.zenlatro.swing.util.SudoCommandParam;
import de.zenlatro.swing.util.SudoDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;

import persistent.IObjectInfo;

/**
 * The fm_ Swing components and m_eingabeControl that the controls wrap come from
 * Ui_MailKontoDialog; this class adds the typed control wrappers, the account copy and all
 * handlers.
 */
public class MailKontoDialog extends Ui_MailKontoDialog
{
    /**
     * These three texts are both the items of m_exchangeLibraryCombo and the values that
     * SaveExchangeConfig, OnOAuth2AuthenticationChecked and OnEnableExchangePosteingang compare
     * against, so changing one changes what those methods recognise.
     */
    private static final String EXCHANGE_ASPOSE_EWS_BIBLIOTHEK = "Aspose EWS Bibliothek (Standard)";
    private static final String EXCHANGE_MICROSOFT_GRAPH_API = "Microsoft Graph API";
    private static final String EXCHANGE_MOYOSOFT = "Moyosoft (veraltet)";
    /**
     * Declared without an initializer and built in the constructor, like the other control fields
     * further down that have no initializer.
     */
    TextEditControl m_pop3EingangUserEdit;

    // Mögliche Auswahl bei Verschlüsselung
    private static final int FLAG_KEIN_VERSCHLÜSSELUNG = 0;

    /**
     * Flags 0 to 3 are the values stored in all four encryption combos;
     * GetVerschlüsselungEncryptType and GetVerschlüsselungFlag convert them to and from
     * EncryptTyp.
     */
    private static final int FLAG_TLS_VERSCHLÜSSELUNG = 1;

    private static final int FLAG_STARTTLS_VERSCHLÜSSELUNG = 2;

    /**
     * In every port handler Auto gets the same default port as SSL/TLS, and StartTLS the same as
     * no encryption.
     */
    private static final int FLAG_AUTO_VERSCHLÜSSELUNG = 3;

    /**
     * Marks the "Allgemeiner Posteingang" entry in m_zuordnenCombo; being negative it sits apart
     * from the encryption flags, and SaveZuordnung tests for it to store the general inbox instead
     * of a UID.
     */
    private static final int FLAG_ALLGEMEINER_POSTEINGANG = -1;

    private static final int FLAG_KEIN_PROXY = 4;

    private static final int FLAG_SOCKSV4_PROXY = 5;

    private static final int FLAG_SOCKSV5_PROXY = 6;

    /**
     * Button1 ("Übernehmen") is the answer that OnMailOk treats as consent to close the dialog
     * with an empty sender address.
     */
    protected static MessageInfo me_absender_leer()
    {
        return new MessageInfo(
                "leere Absenderadresse",
                "<p>Sie müssen eine gültige E-Mail-Absenderadresse angeben, andernfalls können die E-Mails nicht über Zenlatro versendet werden.</p>" +
                        "<p>Möchten Sie die Konfiguration dennoch beenden und die ungültige E-Mailadresse übernehmen?</p>",
                "Übernehmen", "Zurück", Modus.Warnung,
                "Die ungültige E-Mail-Absenderadresse wird übernommen.",
                "Zurück zum Konfigurationsdialog" );
    }

    /**
     * Same two-button layout as me_absender_leer; OnMailOk shows it when the sender is non-empty
     * but fails AsposeMailFunctions.IsValidEmailAddress.
     */
    protected static MessageInfo me_absender_ungültig()
    {
        return new MessageInfo(
                "ungültige Absenderadresse",
                "<p>Die E-Mail-Absenderadresse ist ungültig. Zenlatro kann damit keine E-Mails versenden.</p>" +
                        "<p>Möchten Sie die Konfiguration dennoch beenden und die ungültige E-Mailadresse übernehmen?</p>",
                "Übernehmen", "Zurück", Modus.Warnung,
                "Die ungültige E-Mail-Absenderadresse wird übernommen.",
                "Zurück zum Konfigurationsdialog" );
    }

    /**
     * GetEingangFailed and GetAusgangFailed both return this for Outlook accounts, so one text
     * covers incoming and outgoing failures.
     */
    protected static MessageInfo me_outlook_failed( String message )
    {
        return new MessageInfo(
                "MS Outlook",
                "Die Verbindung zu MS Outlook konnte nicht etabliert werden.",
                "OK", Modus.Fehler );
    }

    protected static MessageInfo me_outlook_ok()
    {
        return new MessageInfo(
                "MS Outlook",
                "Die Verbindung zu MS Outlook  wurde erfolgreich überprüft.",
                "OK", Modus.Hinweis );
    }

    /**
     * Used for both directions of an Exchange test; the print message below embeds the exception
     * text as HTML so the detail view shows the server's reply.
     */
    protected static MessageInfo me_exchange_failed( String message )
    {
        MessageInfo me = new MessageInfo(
                "MS Exchange-Server",
                "Die Verbindung zum MS Exchange-Server konnte nicht etabliert werden.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Der MS-Exchange-Server ist nicht erreichbar.</b></p>" +
                "<p>Die Verbindung zum MS-Exchange-Server konnte nicht aufgebaut werden." +
                "</br> Es wurde folgende Meldung zurückgegeben:</b></p>" +
                "<p>'<i>" + message + "</i> '</p>" );
        return me;
    }

    protected static MessageInfo me_exchange_ok()
    {
        return new MessageInfo(
                "MS Exchange-Server",
                "Die Verbindung zum MS Exchange-Server wurde erfolgreich überprüft.",
                "OK", Modus.Hinweis );
    }

    /**
     * Picked by GetTestOk when both the incoming and outgoing checks of a POP3 account passed.
     */
    protected static MessageInfo me_pop3_ok()
    {
        return new MessageInfo(
                "Mailserver (POP3)",
                "Die Mailverbindung mit POP3 wurde erfolgreich überprüft.",
                "OK", Modus.Hinweis );
    }

    /**
     * Shown by OnTesten when XMailHelper.CheckMailEingang throws for a POP3 account and the
     * message does not mention an unknown folder.
     */
    protected static MessageInfo me_pop3_eingang_failed( String message )
    {
        return new MessageInfo(
                "Mail-Eingangsserver (POP3)",
                "Der eingestellte E-Mail-Eingangsserver (POP3) ist nicht erreichbar.",
                "OK", Modus.Fehler );
    }

    /**
     * Shown by OnTesten when XMailHelper.CheckMailAusgang throws for a POP3 account.
     */
    protected static MessageInfo me_pop3_ausgang_failed( String message )
    {
        return new MessageInfo(
                "Mail-Ausgangsserver (SMTPS)",
                "Der eingestellte E-Mail-Ausgangsserver (SMTPS) ist nicht erreichbar.",
                "OK", Modus.Fehler );
    }

    protected static MessageInfo me_imap_ok()
    {
        return new MessageInfo(
                "E-Mail-Server (IMAP)",
                "Die E-Mail-Verbindung mit IMAP wurde erfolgreich überprüft.",
                "OK", Modus.Hinweis );
    }

    /**
     * IMAP incoming failure; the print message quotes the exception text, which may be null and
     * then appears as the word null.
     */
    protected static MessageInfo me_imap_eingang_failed( String message )
    {
        MessageInfo me = new MessageInfo(
                "E-Mail-Eingangsserver (IMAP)",
                "Der eingestellte E-Mail-Eingangsserver (IMAP) ist nicht erreichbar.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Mail-Eingangsserver (IMAP) nicht erreichbar</b></p>" +
                "<p>Der Eingangsserver ist mit der aktuellen Einstellung nicht erreichbar oder hat den Anmeldeversuch abgelehnt." +
                "</br> Es wurde folgende Meldung zurückgegeben:</b></p>" +
                "<p>'<i>" + message + "</i> '</p>" );
        return me;
    }

    /**
     * IMAP outgoing failure, built like me_imap_eingang_failed but for the SMTPS side.
     */
    protected static MessageInfo me_imap_ausgang_failed( String message )
    {
        MessageInfo me = new MessageInfo(
                "E-Mail-Ausgangsserver (SMTPS)",
                "Der eingestellte E-Mail-Ausgangsserver (SMTPS) ist nicht erreichbar.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>E-Mail-Ausgangsserver (SMTPS) nicht erreichbar</b></p>" +
                "<p>Der Ausgangsserver ist mit der aktuellen Einstellung nicht erreichbar oder hat den Anmeldeversuch abgelehnt." +
                " Es wurde folgende Meldung zurückgegeben:</b></p>" +
                "<p>'<i>" + message + "</i> '</p>" );
        return me;
    }

    /**
     * OnTestCertificateClicked shows this when a KeyStoreException or IOException message contains
     * "password".
     */
    protected static MessageInfo me_smime_password_wrong( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Das eingestellte Passwort für das Zertifikat ist nicht korrekt.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikat konnte nicht geöffnet werden</b></p>" +
                "<p>Das angegebene Passwort ist nicht korrekt. Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        return me;
    }

    /**
     * Reached for any CertificateException that is neither expired nor not-yet-valid, because
     * those two subclasses are caught first.
     */
    protected static MessageInfo me_smime_certificate_exception( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Die Zertifikatsdatei konnte nicht geöffnet werden." +
                        "Es trat ein Problem mit einem enthaltenen Zertifikat auf.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikat konnte nicht geöffnet werden</b></p>" +
                "<p>Es trat ein Problem mit einem enthaltenen Zertifikat auf. Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        return me;
    }

    /**
     * Shown when loading the certificate file throws NoSuchAlgorithmException.
     */
    protected static MessageInfo me_smime_certificate_no_such_algorithm( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Die Zertifikatsdatei konnte nicht geöffnet werden." +
                        "Der für die Integritätsprüfung zu verwendende Algorithmus ist nicht verfügbar.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikat konnte nicht geöffnet werden</b></p>" +
                "<p>Der für die Integritätsprüfung zu verwendende Algorithmus ist nicht verfügbar.. Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        return me;
    }

    /**
     * Used for FileNotFoundException, which is caught before the general IOException so a missing
     * file gets its own text.
     */
    protected static MessageInfo me_smime_certificate_read_error( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Die angegebene Zertifikatsdatei konnte nicht gefunden werden.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikatsdatei konnte nicht gefunden werden</b></p>" +
                "<p>Die Datei konnte nicht gefunden werden. Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        return me;
    }

    /**
     * Used for an IOException whose message does not contain "password".
     */
    protected static MessageInfo me_smime_certificate_io_error( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Die angegebene Zertifikatsdatei konnte nicht geladen werden.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikatsdatei konnte nicht geöffnet werden</b></p>" +
                "<p>Die Datei konnte nicht geöffnet werden. Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        return me;
    }

    /**
     * Shown for CertificateExpiredException raised while the certificate is checked.
     */
    protected static MessageInfo me_smime_certificate_expired( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Der Gültigkeitszeitraum des Zertifikats ist abgelaufen.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikat ungültig</b></p>" +
                "<p>Der Gültigkeitszeitraum des Zertifikats ist abgelaufen. Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        return me;
    }

    /**
     * Shown for CertificateNotYetValidException raised while the certificate is checked.
     */
    protected static MessageInfo me_smime_certificate_not_yet_valid( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Der Gültigkeitszeitraum des Zertifikats hat noch nicht begonnen.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikat noch nicht gültig</b></p>" +
                "<p>Der Gültigkeitszeitraum des Zertifikats hat noch nicht begonnen. Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        return me;
    }

    /**
     * Shown when MailSecurityHelper.ValidateCertificate returns false; it carries no exception
     * text.
     */
    protected static MessageInfo me_smime_certificate_wrong_address()
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Die im Zertifikat hinterlegte E-Mail Adresse stimmt nicht mit der Absender-Adresse überein.",
                "OK", Modus.Fehler );
        return me;
    }

    /**
     * Shown when MailSecurityHelper.ValidateCertificate returns true.
     */
    protected static MessageInfo me_smime_certificate_test_success()
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat Test",
                "Die angegebene Zertifikatsdatei konnte erfolgreich geladen werden.",
                "OK", Modus.Hinweis );
        return me;
    }

    /**
     * OnMailOk passes the trimmed name from the name field, so the message shows the name as it
     * will be compared.
     */
    protected static MessageInfo me_konto_existiert( String bezeichnung )
    {
        return new MessageInfo(
                "Konto existiert bereits",
                StringHelper.Format( "<p>Es existiert bereis ein Konto mit der Bezeichnung '%s'. Bitte vergeben Sie eine andere Bezeichnung</p>",
                        new Object[] { bezeichnung } ),
                "OK", Modus.Fehler );
    }

    /**
     * The print message is the HTML of the TaskReport, so the detail view lists the steps of the
     * send-and-receive test.
     */
    protected static MessageInfo me_testnachricht_failed( String message )
    {
        MessageInfo me = new MessageInfo(
                "Testnachricht",
                "Der Versand bzw. Empfang der Testnachricht war nicht erfolgreich.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( message );
        return me;
    }

    protected static MessageInfo me_testnachricht_ok()
    {
        MessageInfo me = new MessageInfo(
                "Testnachricht",
                "Versand und Empfang der Testnachricht war erfolgreich.",
                "OK", Modus.Hinweis );
        return me;
    }

    /**
     * Passes false for neuanlage, so KontoAlreadyExists treats the account as an existing one
     * being renamed and lets it keep its current name.
     */
    public MailKontoDialog( MailKontoParam konto_param )
    {
        this( konto_param, false );
    }

    /**
     * Builds the remaining control wrappers, copies the account, wires all handlers and then loads
     * the account into the controls through InitKonto. Handlers that depend on loaded values are
     * called once by hand at the end, because their listeners only fire on later user actions.
     */
    public MailKontoDialog( MailKontoParam konto_param, boolean neuanlage )
    {
        m_pop3EingangUserEdit = new TextEditControl( fm_Pop3EingangUserEdit );
        m_LesebestaetigungImportierenCheck = new CheckBoxControl( fm_LesebestätigungImportierenCheck );
        m_eingangs_ordner_auswahl_button = new ButtonControl( fm_EingangsOrdnerButton );
        m_ausgangs_ordner_auswahl_button = new ButtonControl( fm_AusgangsOrdnerButton );
        m_import_certificate_button = new ButtonControl( fm_ImportCertificate );
        m_exchangeHostEdit = new TextEditControl( fm_ExchangeNetzadresseEdit );
        m_exchangeUserEdit = new TextEditControl( fm_ExchangeUserNameEdit );
        m_exchangePasswortEdit = new TextEditControl( fm_ExchangePasswortEdit );
        m_exchangeDomainEdit = new TextEditControl( fm_ExchangeDomainEdit );
        m_exchangeHttpsCheck = new CheckBoxControl( fm_ExchangeHttpsCheck );
        m_exchangePosteingangLabel = new LabelControl( fm_ExchangePosteingangOrdnerLabel );
        m_exchangePosteingangEdit = new TextEditControl( fm_ExchangePosteingangOrdnerEdit );
        // Starts empty and is filled by CopyFrom below; all later reads and saves use this copy,
        // and the caller's object changes only through GetMailKontoParam.
        m_konto = new MailKontoParam();
        m_hilfe_button = new HilfeButtonControl( fm_HilfeButton, "Hilfe zu 'E-Mail konfigurieren'",
                "Hilfestellung zur Konfiguration von Zenlatro als E-Mail-Client oder zum Auslesen von E-Mails aus anderen Programmen",
                "System.Mail.config" );
        m_ProxyAuswahlCombo = new ProxyComboControl( fm_ProxySelect );
        m_ProxyHostEdit = new TextEditControl( fm_ProxyHostTextField );
        m_ProxyPortSpin = new XIntegerSpinnerControl( fm_ProxyPort );
        m_ProxyBenutzernameEdit = new TextEditControl( fm_ProxyBenutzernameTextField );
        m_ProxyPasswortEdit = new TextEditControl( fm_ProxyPasswort );
        m_ProxyHostLabel = new LabelControl( fm_ProxyHostLabel );
        m_ProxyPortLabel = new LabelControl( fm_ProxyPortLabel );
        m_ProxyBenutzernameLabel = new LabelControl( fm_ProxyBenutzernameLabel );
        m_ProxyPasswortLabel = new LabelControl( fm_ProxyPasswortLabel );
        m_VerschluesselnCheck = new CheckBoxControl( fm_VerschluesselnCheckbox );
        m_SignierenCheck = new CheckBoxControl( fm_SignierenCheckbox );
        m_SmimePasswort = new TextEditControl( fm_SmimePasswort );
        m_ChooseCertificate = new ButtonControl( fm_ChooseCertificateButton );
        m_TestCertificate = new ButtonControl( fm_CertificateTestButton );
        m_DeleteCertificate = new ButtonControl( fm_CertificateDeleteButton );
        // Only OnChooseCertificateClicked and OnDeleteCertificateClicked set this to true; nothing
        // else in this class clears it again.
        m_SmimeCertificateChanged = false;
        m_CertificateFile = "";

        SetFrameTitel( "Mailkonto bearbeiten" );

        m_konto.CopyFrom( konto_param );
        m_is_neuanlage = neuanlage;
        // Captured before any edit, this is the name KontoAlreadyExists compares against to tell a
        // rename from keeping the old name.
        m_aktuelle_konto_bezeichnung = m_konto.GetMailkontoName();
        // The token provider is built over m_konto, the working copy, and is shared with the
        // OAuth2 panel created below.
        m_oauth2_google_token_provider = new OAuth2GoogleTokenProvider( m_konto );

        // Authentifizierungs-Tab nur für Konten ungleich POP3:
        if( m_konto.GetKontoTyp() != KontoTyp.pop3 )
        {
            m_tabWidget.Init();
            // For POP3 accounts m_oauth2_config_panel stays null, which is why every later use of
            // it checks for null first.
            m_oauth2_config_panel = new OAuth2Panel( m_konto,
                                                     m_oauth2_google_token_provider,
                                                     () -> SaveKontoParam() );
            m_tabWidget.AddPane( m_oauth2_config_panel.GetComponent(), "Authentifizierung" );
        }

        // Registers these inputs with m_eingabeControl, whose edit state ResetEdit and
        // ResetAllEdit reset after values are filled in by code.
        m_eingabeControl.AddEditWidget( fm_OutlookPosteingangDir );
        m_eingabeControl.AddEditWidget( fm_Pop3PostausgangServerEdit );
        m_eingabeControl.AddEditWidget( fm_Pop3AusgangPasswortEdit );
        m_eingabeControl.AddEditWidget( fm_Pop3AusgangUserEdit );
        m_eingabeControl.AddEditWidget( fm_Pop3PostausgangServerEdit );
        m_eingabeControl.AddEditWidget( fm_Pop3EingangUserPasswort );
        m_eingabeControl.AddEditWidget( fm_Pop3EingangUserEdit );
        m_eingabeControl.AddEditWidget( fm_AbsenderEdit );

        /////////////////////////////////
        // Initialisieren der Controls
        /////////////////////////////////
        m_imapEingangPortSpin.SetRange( 0, 9999 );
        m_imapAusgangPortSpin.SetRange( 0, 9999 );
        m_pop3EingangPortSpin.SetRange( 0, 9999 );
        m_pop3AusgangPortSpin.SetRange( 0, 9999 );

        m_imapEingangPortSpin.SetNoDecimalPoint();
        m_imapAusgangPortSpin.SetNoDecimalPoint();
        m_pop3EingangPortSpin.SetNoDecimalPoint();
        m_pop3AusgangPortSpin.SetNoDecimalPoint();

        // The timeout spinners count seconds from 10 to 500, while the account stores
        // milliseconds; ReadAllgemeinConfig divides by 1000 and SaveAllgemeinConfig multiplies by
        // 1000.
        m_connection_timeout.SetRange( 10, 500 );
        m_session_timeout.SetRange( 10, 500 );

        m_connection_timeout.SetSuffix( " Sekunden" );
        m_session_timeout.SetSuffix( " Sekunden" );

        // Handlers wired by a method-name string must stay public with exactly that name, or the
        // connection no longer finds them.
        m_ok_button.ConnectClicked( this, "OnMailOk()" );
        m_cancel_button.ConnectClicked( this, "Reject" );
        m_testenButton.ConnectClicked( this, "OnTesten()" );

        m_testNachrichtButton.ConnectClicked( this::OnTestNachricht );
        // The test-message button starts disabled; only a fully successful OnTesten enables it,
        // and any failed test disables it again.
        m_testNachrichtButton.SetEnabled( false );

        // POP3 accounts get no test-message button at all.
        if( m_konto.GetKontoTyp() == KontoTyp.pop3 )
            m_testNachrichtButton.SetVisible( false );
        else
            m_testNachrichtButton.SetVisible( true );

        m_pop3eingangGleichAusgangCheck.ConnectChecked( this, "OnPop3GleichChecked()" );
        m_imapEingangGleichAusgangCheck.ConnectChecked( this, "OnImapGleichChecked()" );

        // Every edit of an incoming user name or password runs OnKontoGleichCheckChanged, which
        // mirrors it into the outgoing fields while the matching "same" box is ticked.
        m_pop3EingangUserEdit.ConnectTextEdited( this, "OnKontoGleichCheckChanged()" );
        m_pop3EingangUserPasswortEdit.ConnectTextEdited( this, "OnKontoGleichCheckChanged()" );
        m_imapEingangUserEdit.ConnectTextEdited( this, "OnKontoGleichCheckChanged()" );
        m_imapEingangUserPasswortEdit.ConnectTextEdited( this, "OnKontoGleichCheckChanged()" );

        // All four combos get the flags in the same order, so index and flag line up in each of
        // them.
        m_pop3SSLEingangCombo.AppendFlag( FLAG_KEIN_VERSCHLÜSSELUNG, "Keine" );
        m_pop3SSLEingangCombo.AppendFlag( FLAG_TLS_VERSCHLÜSSELUNG, "SSL/TLS" );
        m_pop3SSLEingangCombo.AppendFlag( FLAG_STARTTLS_VERSCHLÜSSELUNG, "StartTLS" );
        m_pop3SSLEingangCombo.AppendFlag( FLAG_AUTO_VERSCHLÜSSELUNG, "Auto" );

        m_pop3SSLAusgangCombo.AppendFlag( FLAG_KEIN_VERSCHLÜSSELUNG, "Keine" );
        m_pop3SSLAusgangCombo.AppendFlag( FLAG_TLS_VERSCHLÜSSELUNG, "SSL/TLS" );
        m_pop3SSLAusgangCombo.AppendFlag( FLAG_STARTTLS_VERSCHLÜSSELUNG, "StartTLS" );
        m_pop3SSLAusgangCombo.AppendFlag( FLAG_AUTO_VERSCHLÜSSELUNG, "Auto" );

        m_pop3SSLAusgangCombo.ConnectActivated( this, "OnPop3SSLAusgangChecked()" );
        m_pop3SSLEingangCombo.ConnectActivated( this, "OnPop3SSLEingangChecked()" );

        // Run once now so the port spinners show a default before the account is loaded;
        // ReadPop3Config later sets the stored ports over these.
        OnPop3SSLEingangChecked();
        OnPop3SSLAusgangChecked();

        m_imapSSLEingangCombo.AppendFlag( FLAG_KEIN_VERSCHLÜSSELUNG, "Keine" );
        m_imapSSLEingangCombo.AppendFlag( FLAG_TLS_VERSCHLÜSSELUNG, "SSL/TLS" );
        m_imapSSLEingangCombo.AppendFlag( FLAG_STARTTLS_VERSCHLÜSSELUNG, "StartTLS" );
        m_imapSSLEingangCombo.AppendFlag( FLAG_AUTO_VERSCHLÜSSELUNG, "Auto" );

        m_imapSSLAusgangCombo.AppendFlag( FLAG_KEIN_VERSCHLÜSSELUNG, "Keine" );
        m_imapSSLAusgangCombo.AppendFlag( FLAG_TLS_VERSCHLÜSSELUNG, "SSL/TLS" );
        m_imapSSLAusgangCombo.AppendFlag( FLAG_STARTTLS_VERSCHLÜSSELUNG, "StartTLS" );
        m_imapSSLAusgangCombo.AppendFlag( FLAG_AUTO_VERSCHLÜSSELUNG, "Auto" );

        m_imapSSLAusgangCombo.ConnectActivated( this, "OnImapSSLAusgangChecked()" );
        m_imapSSLEingangCombo.ConnectActivated( this, "OnImapSSLEingangChecked()" );
        // Default for the HTTPS box; ReadExchangeConfig replaces it with the stored value for
        // Exchange accounts.
        m_exchangeHttpsCheck.SetChecked( true );

        OnImapSSLEingangChecked();
        OnImapSSLAusgangChecked();

        // The proxy combo holds ProxyTyp values directly, so ProxyComboControl can return the
        // selected enum without a flag mapping.
        m_ProxyAuswahlCombo.AppendObject( ProxyTyp.keine );
        m_ProxyAuswahlCombo.AppendObject( ProxyTyp.SOCKSv4 );
        m_ProxyAuswahlCombo.AppendObject( ProxyTyp.SOCKSv5 );
        m_ProxyAuswahlCombo.ConnectActivated( this, "OnProxyAuswahlChecked()" );
        m_ProxyPortSpin.SetNoDecimalPoint();

        // Reads from konto_param, which CopyFrom has just copied into m_konto;
        // OnProxyAuswahlChecked must follow so the proxy fields' enabled state matches the loaded
        // choice.
        ReadProxyConfig( konto_param );
        OnProxyAuswahlChecked();

        m_imap_mail_delete_check.ConnectChecked( this, "OnImapMailDelete()" );
        m_imap_mark_as_read_check.ConnectChecked( this, "OnImapMailMarkAdRead()" );

        // Library changes by mouse click re-evaluate whether OAuth2 is allowed; the panel's own
        // listeners are only added when the panel exists.
        m_exchangeLibraryCombo.ConnectMausklickActivated( this, "OnOAuth2AuthenticationChecked()" );

        if( m_oauth2_config_panel != null )
        {
            m_exchangeLibraryCombo.ConnectMausklickActivated( m_oauth2_config_panel,
                                                              "OnOAuth2ManualChecked()" );
            m_oauth2_config_panel.m_OAuth2UserPasswordFlowCheck.ConnectChecked( m_oauth2_config_panel,
                                                                                "OnOAuth2ManualChecked()" );
        }

        m_exchangeLibraryCombo.ConnectMausklickActivated( this, "OnEnableExchangePosteingang()" );

        m_ChooseCertificate.ConnectClicked( this, "OnChooseCertificateClicked()" );
        m_TestCertificate.ConnectClicked( this, "OnTestCertificateClicked()" );
        m_DeleteCertificate.ConnectClicked( this, "OnDeleteCertificateClicked()" );

        // Folder buttons stay disabled unless ReadImapConfig enables them, so folder browsing is
        // offered only for IMAP accounts.
        m_eingangs_ordner_auswahl_button.SetEnabled( false );
        m_ausgangs_ordner_auswahl_button.SetEnabled( false );
        m_eingangs_ordner_auswahl_button.ConnectClicked( this::OnEingangsOrdnerAuswahlClicked );
        m_ausgangs_ordner_auswahl_button.ConnectClicked( this::OnAusgangsOrdnerAuswahlClicked );

        // Loads every section of m_konto into the controls and selects the "Sonstiges" tab.
        InitKonto();

        // den Change Listener für O Auth2 nach dem Initialisieren des OAuth-Panels installieren
        if( m_oauth2_config_panel != null )
            m_oauth2_config_panel.m_OAuth2AuthenticationCombo.ConnectMausklickActivated( this,
                                                                                         "OnOAuth2AuthenticationChecked()" );
        // now read the OAuth2 Microsoft or Gmail config
        if( m_konto.GetAuthenticationTyp() == AuthenticationTyp.OAuth2 )
            ReadOAuth2MicrosoftConfig( konto_param );
        else if( m_konto.GetAuthenticationTyp() == AuthenticationTyp.OAuth2_Gmail )
            ReadOAuth2GmailConfig( konto_param );

        // Applies the loaded library choice to the OAuth2 panel once, since the click listeners
        // above have not fired yet.
        OnOAuth2AuthenticationChecked();
        if( m_oauth2_config_panel != null )
            m_oauth2_config_panel.OnOAuth2ManualChecked();

        // Sets the enabled state of the Exchange inbox field for the loaded library choice.
        OnEnableExchangePosteingang();

        m_import_certificate_button.ConnectClicked( () -> ImportServerCertificateIntoTruststore() );
    }

    /**
     * Keeps the OAuth2 panel consistent with the Exchange library: with Moyosoft on an Exchange
     * account authentication is forced to standard and locked. Then the panel is told whether
     * Microsoft Graph API is selected. Without a panel, as for POP3, nothing happens.
     */
    public void OnOAuth2AuthenticationChecked()
    {
        if( m_oauth2_config_panel != null )
        {
            // Moyosoft kann OAuth2 nicht unterstützen:
            if( m_konto.IsExchange()
                    && m_exchangeLibraryCombo.GetCurrentItemText().equals( EXCHANGE_MOYOSOFT ) )
            {
                m_oauth2_config_panel.m_OAuth2AuthenticationCombo.SetCurrentObject( AuthenticationTyp.standard );
                m_oauth2_config_panel.m_OAuth2AuthenticationCombo.SetEnabled( false );
            }
            else
            {
                // Any library other than Moyosoft, and any non-Exchange account, lets the user
                // choose the authentication type again.
                m_oauth2_config_panel.m_OAuth2AuthenticationCombo.SetEnabled( true );
            }

            m_oauth2_config_panel.OnOAuth2AuthenticationChecked( m_exchangeLibraryCombo.GetCurrentItemText()
                                                                                        .equals( EXCHANGE_MICROSOFT_GRAPH_API ) );
        }
    }

    /**
     * Sets the IMAP incoming port from the encryption choice unless the user has changed the port:
     * none, StartTLS and unknown flags give 143, SSL/TLS and Auto give 993. Example: choosing
     * SSL/TLS on an untouched spinner shows 993.
     */
    public void OnImapSSLEingangChecked()
    {
        if( m_imapEingangPortSpin.IsModified() )
            return;

        // The flag is cast to int so it can be used in the switch; the constants are ints.
        int flag = (int)m_imapSSLEingangCombo.GetCurrentFlag();

        switch( flag )
        {
            case FLAG_KEIN_VERSCHLÜSSELUNG:
            default:
            {
                m_imapEingangPortSpin.SetCurrentValue( 143 );
                break;
            }
            case FLAG_TLS_VERSCHLÜSSELUNG:
            {
                m_imapEingangPortSpin.SetCurrentValue( 993 );
                break;
            }
            case FLAG_STARTTLS_VERSCHLÜSSELUNG:
            {
                m_imapEingangPortSpin.SetCurrentValue( 143 );
                break;
            }
            case FLAG_AUTO_VERSCHLÜSSELUNG:
            {
                m_imapEingangPortSpin.SetCurrentValue( 993 );
                break;
            }
        }
    }

    /**
     * Same rule for the IMAP outgoing side: none, StartTLS and unknown flags give 25, SSL/TLS and
     * Auto give 465, and a port the user has changed is left as it is.
     */
    public void OnImapSSLAusgangChecked()
    {
        if( m_imapAusgangPortSpin.IsModified() )
            return;

        int flag = (int)m_imapSSLAusgangCombo.GetCurrentFlag();

        switch( flag )
        {
            case FLAG_KEIN_VERSCHLÜSSELUNG:
            default:
            {
                m_imapAusgangPortSpin.SetCurrentValue( 25 );
                break;
            }
            case FLAG_TLS_VERSCHLÜSSELUNG:
            {
                m_imapAusgangPortSpin.SetCurrentValue( 465 );
                break;
            }
            case FLAG_STARTTLS_VERSCHLÜSSELUNG:
            {
                m_imapAusgangPortSpin.SetCurrentValue( 25 );
                break;
            }
            case FLAG_AUTO_VERSCHLÜSSELUNG:
            {
                m_imapAusgangPortSpin.SetCurrentValue( 465 );
                break;
            }
        }
    }

    /**
     * Only re-enables the panel's user/password-flow box; without a panel it does nothing.
     */
    public void OnOAuth2DeviceCodeChecked()
    {
        if( m_oauth2_config_panel != null )
            m_oauth2_config_panel.m_OAuth2UserPasswordFlowCheck.SetEnabled( true );
    }

    /**
     * The Exchange inbox folder field and its label are usable only while Microsoft Graph API is
     * selected; every other library disables both, though SaveExchangeConfig still stores the
     * field's text.
     */
    public void OnEnableExchangePosteingang()
    {
        if( m_exchangeLibraryCombo.GetCurrentItemText().equals( EXCHANGE_MICROSOFT_GRAPH_API ) )
        {
            m_exchangePosteingangEdit.SetEnabled( true );
            m_exchangePosteingangLabel.SetEnabled( true );
        }
        else
        {
            m_exchangePosteingangEdit.SetEnabled( false );
            m_exchangePosteingangLabel.SetEnabled( false );
        }
    }

    /**
     * Leaves a changed port alone. Otherwise none or StartTLS gives 110, SSL/TLS or Auto gives
     * 995. Unknown flags fall back to 110.
     */
    public void OnPop3SSLEingangChecked()
    {
        if( m_pop3EingangPortSpin.IsModified() )
            return;

        // Cast to int for the switch, as in the other port handlers.
        int flag = (int)m_pop3SSLEingangCombo.GetCurrentFlag();

        switch( flag )
        {
            case FLAG_KEIN_VERSCHLÜSSELUNG:
            default:
            {
                m_pop3EingangPortSpin.SetCurrentValue( 110 );
                break;
            }
            case FLAG_TLS_VERSCHLÜSSELUNG:
            {
                m_pop3EingangPortSpin.SetCurrentValue( 995 );
                break;
            }
            case FLAG_STARTTLS_VERSCHLÜSSELUNG:
            {
                m_pop3EingangPortSpin.SetCurrentValue( 110 );
                break;
            }
            case FLAG_AUTO_VERSCHLÜSSELUNG:
            {
                m_pop3EingangPortSpin.SetCurrentValue( 995 );
                break;
            }
        }
    }

    /**
     * Field initializers run after the Ui_MailKontoDialog constructor and before the constructor
     * body here, so the fm_ components they wrap must already exist at that point.
     */
    ButtonControl m_ok_button = new ButtonControl( fm_OkButton );

    ButtonControl m_cancel_button = new ButtonControl( fm_CancelButton );

    TextEditControl m_absenderEdit = new TextEditControl( fm_AbsenderEdit );

    TextEditControl m_bezeichnungEdit = new TextEditControl( fm_KontoBezeichnungEdit );

    ButtonControl m_testenButton = new ButtonControl( fm_TestenButton );

    ButtonControl m_testNachrichtButton = new ButtonControl( fm_TestNachrichtButton );

    StackControl m_stackControl = new StackControl( fm_KontoStack );

    LabelControl m_absenderLabel = new LabelControl( fm_AbsenderLabel );

    LabelControl m_testenLabel = new LabelControl( fm_TestenLabel );

    ComboControl m_zuordnenCombo = new ComboControl( fm_KontoZuordnungCombo );

    /**
     * Its items are rebuilt by ReadExchangeConfig; for other account types nothing here adds items
     * to it.
     */
    ComboControl m_exchangeLibraryCombo = new ComboControl( fm_ExchangeLibraryCombo );

    StackControl m_alternativeLibraryStack = new StackControl( fm_AlternativeBibliothekPanel );

    /**
     * Seconds, not milliseconds; see the conversion in ReadAllgemeinConfig and
     * SaveAllgemeinConfig.
     */
    XIntegerSpinnerControl m_connection_timeout = new XIntegerSpinnerControl( fm_ConnectionTimeoutSpin );

    XIntegerSpinnerControl m_session_timeout = new XIntegerSpinnerControl( fm_SessionTimeoutSpin );

    TextEditControl m_outlookPosteingangDirEdit = new TextEditControl( fm_OutlookPosteingangDir );

    TextEditControl m_outlookPostausgangDirEdit = new TextEditControl( fm_OutlookPostausgangDir );

    CheckBoxControl m_outlook_import_other_mails = new CheckBoxControl( fm_NIchtZenlatroMailsImportierenCheck );

    /**
     * Mutually exclusive with m_imap_mail_delete_check through OnImapMailDelete and
     * OnImapMailMarkAdRead.
     */
    CheckBoxControl m_imap_mark_as_read_check = new CheckBoxControl( fm_MarkAsReadCheck );

    /**
     * One checkbox reused for both IMAP and Exchange; ReadImapConfig relabels it for IMAP, and
     * only SaveImapConfig writes its state to the account.
     */
    CheckBoxControl m_alternative_lib = new CheckBoxControl( fm_AlternativeBiblithek );

    LabelControl m_exchangeLibraryLabel = new LabelControl( fm_ExchangeLibraryLabel );

    TextEditControl m_pop3PosteingangServerEdit = new TextEditControl( fm_Pop3PosteingangServerEdit );

    TextEditControl m_pop3EingangUserPasswortEdit = new TextEditControl( fm_Pop3EingangUserPasswort );

    TextEditControl m_pop3PostausgangServerEdit = new TextEditControl( fm_Pop3PostausgangServerEdit );

    TextEditControl m_pop3AusgangUserEdit = new TextEditControl( fm_Pop3AusgangUserEdit );

    TextEditControl m_pop3AusgangPasswortEdit = new TextEditControl( fm_Pop3AusgangPasswortEdit );

    /**
     * Ticked by CheckPop3NameUndPasswort when incoming and outgoing credentials match; while
     * ticked, the outgoing fields are disabled copies of the incoming ones.
     */
    CheckBoxControl m_pop3eingangGleichAusgangCheck = new CheckBoxControl( fm_Pop3EingangGleichAusgangCheck );

    XIntegerSpinnerControl m_pop3EingangPortSpin = new XIntegerSpinnerControl( fm_Pop3EingangPortSpin );

    XIntegerSpinnerControl m_pop3AusgangPortSpin = new XIntegerSpinnerControl( fm_Pop3AusgangPortSpin );

    ComboControl m_pop3SSLEingangCombo = new ComboControl( fm_Pop3SSLEingangCombo );

    ComboControl m_pop3SSLAusgangCombo = new ComboControl( fm_Pop3SSLAusgangCombo );

    /**
     * Holds the account's last fetch date, read and written in the general section.
     */
    XDatumControl m_lastFetchDateCombo = new XDatumControl( fm_LastFetchDateCombo );

    TextEditControl m_imapPosteingangServerEdit = new TextEditControl( fm_ImapPosteingangServerEdit );

    TextEditControl m_imapEingangUserEdit = new TextEditControl( fm_ImapEingangUserEdit );

    TextEditControl m_imapEingangUserPasswortEdit = new TextEditControl( fm_ImapEingangUserPasswort );

    TextEditControl m_imapPostausgangServerEdit = new TextEditControl( fm_ImapPostausgangServerEdit );

    TextEditControl m_imapAusgangUserEdit = new TextEditControl( fm_ImapAusgangUserEdit );

    TextEditControl m_imapAusgangPasswortEdit = new TextEditControl( fm_ImapAusgangPasswortEdit );

    CheckBoxControl m_imapEingangGleichAusgangCheck = new CheckBoxControl( fm_ImapEingangGleichAusgangCheck );

    CheckBoxControl m_imap_mail_delete_check = new CheckBoxControl( fm_ImapMailDeleteCheck );

    XIntegerSpinnerControl m_imapEingangPortSpin = new XIntegerSpinnerControl( fm_ImapEingangPortSpin );

    XIntegerSpinnerControl m_imapAusgangPortSpin = new XIntegerSpinnerControl( fm_ImapAusgangPortSpin );

    /**
     * Folder names typed by hand or filled by the folder picker; SaveImapConfig trims them before
     * storing.
     */
    TextEditControl m_imapReadFolder = new TextEditControl( fm_ImapReadFolderEdit );

    TextEditControl m_imapSendFolder = new TextEditControl( fm_ImapSendFolderEdit );

    ComboControl m_imapSSLEingangCombo = new ComboControl( fm_IMapSSLEingangCombo );

    ComboControl m_imapSSLAusgangCombo = new ComboControl( fm_ImapSSLAusgangCombo );

    TabControl m_tabWidget = new TabControl( fm_tabWidget );

    OAuth2GoogleTokenProvider m_oauth2_google_token_provider;

    CheckBoxControl m_LesebestaetigungImportierenCheck;

    ButtonControl m_eingangs_ordner_auswahl_button;

    ButtonControl m_ausgangs_ordner_auswahl_button;

    ButtonControl m_import_certificate_button;

    /**
     * Null until SetKontoList is called; KontoAlreadyExists then skips the duplicate check and
     * only logs.
     */
    private List<MailKontoParam> m_existing_konto_list;

    /**
     * True when the dialog creates a new account; a new account may not take any existing name,
     * while an edit may keep its own.
     */
    private boolean m_is_neuanlage;

    private String m_aktuelle_konto_bezeichnung;

    TextEditControl m_exchangeHostEdit;

    TextEditControl m_exchangeUserEdit;

    TextEditControl m_exchangePasswortEdit;

    TextEditControl m_exchangeDomainEdit;

    CheckBoxControl m_exchangeHttpsCheck;

    LabelControl m_exchangePosteingangLabel;

    TextEditControl m_exchangePosteingangEdit;

    /**
     * Working copy that all Read* methods read and all Save* methods write; tests, folder queries
     * and the certificate check use it.
     */
    MailKontoParam m_konto;

    HilfeButtonControl m_hilfe_button;

    ProxyComboControl m_ProxyAuswahlCombo;

    TextEditControl m_ProxyHostEdit;

    XIntegerSpinnerControl m_ProxyPortSpin;

    TextEditControl m_ProxyBenutzernameEdit;

    TextEditControl m_ProxyPasswortEdit;

    LabelControl m_ProxyHostLabel;

    LabelControl m_ProxyPortLabel;

    LabelControl m_ProxyBenutzernameLabel;

    LabelControl m_ProxyPasswortLabel;

    CheckBoxControl m_VerschluesselnCheck;

    CheckBoxControl m_SignierenCheck;

    TextEditControl m_SmimePasswort;

    ButtonControl m_ChooseCertificate;

    ButtonControl m_TestCertificate;

    ButtonControl m_DeleteCertificate;

    boolean m_SmimeCertificateChanged;

    /**
     * Path chosen through OnChooseCertificateClicked, or "" after a delete; it reaches the account
     * only when SaveSicherheitConfig runs.
     */
    String m_CertificateFile;

    /**
     * Null for POP3 accounts, where no authentication tab is added.
     */
    OAuth2Panel m_oauth2_config_panel;

    /**
     * Loads m_konto into the controls: the page and reader matching the account type first, then
     * the security, general and OAuth2 sections. The "same credentials" handlers run after the
     * readers, because the readers set those checkboxes. ResetAllEdit comes last so values filled
     * in by code are the baseline of the edit state.
     */
    public void SetKontoParam()
    {
        if( m_konto.IsPop3() )
        {
            m_stackControl.ShowPage( fm_Pop3Page );
            ReadPop3Config();
            m_testenButton.SetEnabled( true );
        }
        else if( m_konto.IsImap() )
        {
            m_stackControl.ShowPage( fm_ImapPage );
            ReadImapConfig();
            m_testenButton.SetEnabled( true );
        }
        else if( m_konto.IsExchange() )
        {
            m_stackControl.ShowPage( fm_ExchangePage );
            ReadExchangeConfig();
            m_testenButton.SetEnabled( true );
        }
        else if( m_konto.IsOutlook() )
        {
            m_stackControl.ShowPage( fm_OutlookPage );
            ReadOutlookConfig();
            m_testenButton.SetEnabled( true );
        }

        ReadSicherheitConfig();
        ReadAllgemeinConfig();

        // Both OAuth2 configs are read whatever the authentication type; each call does nothing
        // without a panel.
        ReadOAuth2MicrosoftConfig( m_konto );
        ReadOAuth2GmailConfig( m_konto );

        OnPop3GleichChecked();
        OnImapGleichChecked();

        m_eingabeControl.ResetAllEdit();
    }

    /**
     * Forwards to the panel; POP3 accounts have no panel, so the call is skipped.
     */
    private void ReadOAuth2MicrosoftConfig( MailKontoParam konto_param )
    {
        if( m_oauth2_config_panel != null )
            m_oauth2_config_panel.ReadOAuth2MicrosoftConfig( konto_param );
    }

    /**
     * POP3 outgoing port from the encryption choice: none, StartTLS and unknown flags give 25,
     * SSL/TLS and Auto give 465. A port the user changed is never overwritten.
     */
    public void OnPop3SSLAusgangChecked()
    {
        if( m_pop3AusgangPortSpin.IsModified() )
            return;

        int flag = (int)m_pop3SSLAusgangCombo.GetCurrentFlag();

        switch( flag )
        {
            case FLAG_KEIN_VERSCHLÜSSELUNG:
            default:
            {
                m_pop3AusgangPortSpin.SetCurrentValue( 25 );
                break;
            }
            case FLAG_TLS_VERSCHLÜSSELUNG:
            {
                m_pop3AusgangPortSpin.SetCurrentValue( 465 );
                break;
            }
            case FLAG_STARTTLS_VERSCHLÜSSELUNG:
            {
                m_pop3AusgangPortSpin.SetCurrentValue( 25 );
                break;
            }
            case FLAG_AUTO_VERSCHLÜSSELUNG:
            {
                m_pop3AusgangPortSpin.SetCurrentValue( 465 );
                break;
            }
        }
    }

    /**
     * Enables the host, port, user and password fields with their labels for SOCKSv4 and SOCKSv5
     * and disables all eight for any other choice. A selection must exist, since a switch on a
     * null enum throws NullPointerException.
     */
    public void OnProxyAuswahlChecked()
    {
        ProxyTyp flag = m_ProxyAuswahlCombo.GetCurrentObject();

        switch( flag )
        {
            case SOCKSv4 :
            {
                m_ProxyHostLabel.SetEnabled( true );
                m_ProxyPortLabel.SetEnabled( true );
                m_ProxyBenutzernameLabel.SetEnabled( true );
                m_ProxyPasswortLabel.SetEnabled( true );
                m_ProxyHostEdit.SetEnabled( true );
                m_ProxyPortSpin.SetEnabled( true );
                m_ProxyBenutzernameEdit.SetEnabled( true );
                m_ProxyPasswortEdit.SetEnabled( true );
                break;
            }
            case SOCKSv5 :
            {
                m_ProxyHostLabel.SetEnabled( true );
                m_ProxyPortLabel.SetEnabled( true );
                m_ProxyBenutzernameLabel.SetEnabled( true );
                m_ProxyPasswortLabel.SetEnabled( true );
                m_ProxyHostEdit.SetEnabled( true );
                m_ProxyPortSpin.SetEnabled( true );
                m_ProxyBenutzernameEdit.SetEnabled( true );
                m_ProxyPasswortEdit.SetEnabled( true );
                break;
            }
            default :
            {
                m_ProxyHostLabel.SetEnabled( false );
                m_ProxyPortLabel.SetEnabled( false );
                m_ProxyBenutzernameLabel.SetEnabled( false );
                m_ProxyPasswortLabel.SetEnabled( false );
                m_ProxyHostEdit.SetEnabled( false );
                m_ProxyPortSpin.SetEnabled( false );
                m_ProxyBenutzernameEdit.SetEnabled( false );
                m_ProxyPasswortEdit.SetEnabled( false );
                break;
            }
        }
    }

    /**
     * Forwards to the panel when one exists.
     */
    private void ReadOAuth2GmailConfig( MailKontoParam konto_param )
    {
        if( m_oauth2_config_panel != null )
            m_oauth2_config_panel.ReadOAuth2GmailConfig( konto_param );

    }

    /**
     * Rebuilds the library combo on every read so it holds the three library texts exactly once,
     * then selects by stored type: Aspose gives index 0, Microsoft index 1, anything else,
     * including no type, index 2 (Moyosoft).
     */
    private void ReadExchangeConfig()
    {
        m_outlook_import_other_mails.SetVisible( false );
        m_imap_mail_delete_check.SetVisible( false );
        m_imap_mark_as_read_check.SetVisible( false );

        m_alternative_lib.SetVisible( true );
        m_alternativeLibraryStack.ShowPage( fm_AlternativeExchangePanel );
        m_exchangeLibraryCombo.Clear();
        m_exchangeLibraryLabel.SetVisible( true );

        m_exchangeLibraryCombo.AppendStringList( List.of(
                EXCHANGE_ASPOSE_EWS_BIBLIOTHEK,
                EXCHANGE_MICROSOFT_GRAPH_API,
                EXCHANGE_MOYOSOFT ) );

        if( m_konto.GetExchangeLibraryTyp() == ExchangeLibraryTyp.Aspose )
            m_exchangeLibraryCombo.SetCurrentIndex( 0 );
        else if( m_konto.GetExchangeLibraryTyp() == ExchangeLibraryTyp.Microsoft )
            m_exchangeLibraryCombo.SetCurrentIndex( 1 );
        else
            m_exchangeLibraryCombo.SetCurrentIndex( 2 );

        m_exchangeHostEdit.SetText( m_konto.GetExchangeHost() );
        m_exchangeUserEdit.SetText( m_konto.GetExchangeUser() );
        m_exchangeDomainEdit.SetText( m_konto.GetExchangeDomain() );
        m_exchangePasswortEdit.SetText( m_konto.GetExchangePasswort() );
        m_exchangeHttpsCheck.SetChecked( m_konto.IsExchangeHttps() );
        // The Exchange inbox folder shares the incoming-folder slot of the account with IMAP and
        // Outlook.
        m_exchangePosteingangEdit.SetText( m_konto.GetEingangFolder() );
    }

    /**
     * Host, user and domain are trimmed, the password is stored as typed. The library text is
     * mapped back: the Aspose text gives Aspose, the Graph text Microsoft, and any other text
     * falls to Moyosoft, the reverse of the index mapping in ReadExchangeConfig.
     */
    private void SaveExchangeConfig()
    {
        m_konto.SetExchangeZugang(
                StringHelper.Trim( m_exchangeHostEdit.GetText() ),
                StringHelper.Trim( m_exchangeUserEdit.GetText() ),
                m_exchangePasswortEdit.GetText(),
                StringHelper.Trim( m_exchangeDomainEdit.GetText() ),
                m_exchangeHttpsCheck.IsChecked() );

        switch( m_exchangeLibraryCombo.GetCurrentItemText() )
        {
            case EXCHANGE_ASPOSE_EWS_BIBLIOTHEK:
            {
                m_konto.SetExchangeLibraryTyp( ExchangeLibraryTyp.Aspose );
                break;
            }
            case EXCHANGE_MICROSOFT_GRAPH_API:
            {
                m_konto.SetExchangeLibraryTyp( ExchangeLibraryTyp.Microsoft );
                break;
            }
            default:
            {
                m_konto.SetExchangeLibraryTyp( ExchangeLibraryTyp.Moyosoft );
                break;
            }
        }

        m_konto.SetEingangFolder( m_exchangePosteingangEdit.GetText() );
    }

    /**
     * Fills the general tab; both timeouts are turned from milliseconds into seconds, so 30000 ms
     * shows as 30. The integer division drops a remainder, so 30500 ms also shows 30.
     */
    private void ReadAllgemeinConfig()
    {
        m_bezeichnungEdit.SetText( m_konto.GetMailkontoName() );
        m_absenderEdit.SetText( m_konto.GetMailAbsender() );
        m_imap_mail_delete_check.SetChecked( m_konto.IsDeleteMail() );
        m_outlook_import_other_mails.SetChecked( m_konto.IsImportOtherMails() );
        m_imap_mark_as_read_check.SetChecked( m_konto.IsMailMarkAsRead() );
        m_lastFetchDateCombo.SetDate( m_konto.GetLastDate() );
        m_session_timeout.SetValue( m_konto.GetSessionTimeout() / 1000 );
        m_connection_timeout.SetValue( m_konto.GetConnectionTimeout() / 1000 );
        m_LesebestaetigungImportierenCheck.SetChecked( m_konto.IsLesebestaetigungImportieren() );
        ReadZuordnung();
    }

    /**
     * Rebuilds the assignment combo: the general-inbox entry first, then each staff member from
     * KanzleiDaten, each followed by their data object 16251 when it exists. It then selects the
     * stored assignment, resolved through the client manager from its UID.
     */
    public void ReadZuordnung()
    {
        m_zuordnenCombo.Clear();
        m_zuordnenCombo.AppendFlag( FLAG_ALLGEMEINER_POSTEINGANG, "Allgemeiner Posteingang" );
        // Selects the general inbox first so the combo has a selection even before the stored
        // assignment is applied below.
        m_zuordnenCombo.SetCurrentFlag( FLAG_ALLGEMEINER_POSTEINGANG );
        m_zuordnenCombo.SetTextFlag( 5654 );

        List<IObjectInfo> user_list = KanzleiDaten.GetAlleBearbeiter();
        for( IObjectInfo user : user_list )
        {
            m_zuordnenCombo.AppendObject( user );

            // Only present objects are appended, so a user without one contributes a single entry.
            IObjectInfo postworkflow = user.GetDatenObject( 16251 );
            if( postworkflow != null )
            {
                m_zuordnenCombo.AppendObject( postworkflow );
            }
        }

        if( m_konto.IsZuordnungAllgemeinerPosteingang() )
        {
            m_zuordnenCombo.SetCurrentFlag( FLAG_ALLGEMEINER_POSTEINGANG );
        }
        else
        {
            IObjectInfo zuordnung = Network.GetClientManager()
                    .GetObjectInfoFromZenlatroUID( m_konto.GetZuordnung() );
            m_zuordnenCombo.SetCurrentObject( zuordnung );
        }

    }

    /**
     * Fields are filled before the combo is set, so OnProxyAuswahlChecked, run next by the
     * constructor, enables fields that already hold the stored values.
     */
    private void ReadProxyConfig( MailKontoParam konto_param )
    {
        m_ProxyHostEdit.SetText( konto_param.GetProxyHost() );
        m_ProxyPortSpin.SetCurrentValue( konto_param.GetProxyPort() );
        m_ProxyBenutzernameEdit.SetText( konto_param.GetProxyUser() );
        m_ProxyPasswortEdit.SetText( konto_param.GetProxyPw() );
        m_ProxyAuswahlCombo.SetCurrentObject( konto_param.GetProxyAuswahl() );
    }

    /**
     * Proxy values are saved whatever is selected, so host, port and credentials survive switching
     * to "keine".
     */
    private void SaveProxyConfig()
    {
        m_konto.SetProxyHost( m_ProxyHostEdit.GetText() );
        m_konto.SetProxyPort( m_ProxyPortSpin.GetCurrentValue() );
        m_konto.SetProxyUser( m_ProxyBenutzernameEdit.GetText() );
        m_konto.SetProxyPw( m_ProxyPasswortEdit.GetText() );
        m_konto.SetProxyAuswahl( m_ProxyAuswahlCombo.GetCurrentObject() );
    }

    /**
     * Runs after the type-specific save in SaveKontoParam, so its values win: the sender is stored
     * trimmed, and the timeouts come from the spinners, times 1000. Example: 45 seconds is stored
     * as 45000.
     */
    private void SaveAllgemeinConfig()
    {
        m_konto.SetMailkontoName( m_bezeichnungEdit.GetText() );
        m_konto.SetMailAbsender( StringHelper.Trim( m_absenderEdit.GetText() ) );
        m_konto.SetMailDelete( m_imap_mail_delete_check.IsChecked() );
        m_konto.SetMailMarkAsRead( m_imap_mark_as_read_check.IsChecked() );
        m_konto.SetImportOtherMails( m_outlook_import_other_mails.IsChecked() );
        m_konto.SetLastDate( m_lastFetchDateCombo.GetDate() );
        m_konto.SetConnectionTimeout( m_connection_timeout.GetCurrentValue() * 1000 );
        m_konto.SetSessionTimeout( m_session_timeout.GetCurrentValue() * 1000 );
        m_konto.SetLesebestaetigungImportieren( m_LesebestaetigungImportierenCheck.IsChecked() );
        SaveZuordnung();
    }

    /**
     * The general-inbox flag stores the general assignment; any other entry stores the ZenlatroUID
     * of the selected object, so a selection is required.
     */
    private void SaveZuordnung()
    {
        if( m_zuordnenCombo.GetCurrentFlag() == FLAG_ALLGEMEINER_POSTEINGANG )
            m_konto.SetZuordnungAllgemeinerPosteingang();
        else
            m_konto.SetZuordnung( m_zuordnenCombo.GetCurrentObject().GetZenlatroUID() );

    }

    /**
     * Shows the delete option and hides the others that POP3 does not use, then fills both
     * servers. A stored port of 0 counts as unset and gets the default for the stored encryption.
     * Example: tls with port 0 becomes 995.
     */
    private void ReadPop3Config()
    {
        m_outlook_import_other_mails.SetVisible( false );
        m_imap_mail_delete_check.SetVisible( true );
        m_imap_mark_as_read_check.SetVisible( false );
        m_alternative_lib.SetVisible( false );
        m_exchangeLibraryLabel.SetVisible( false );

        m_pop3AusgangPortSpin.SetCurrentValue( m_konto.GetAusgangPort() );
        m_pop3PostausgangServerEdit.SetText( m_konto.GetAusgangServer() );
        m_pop3AusgangUserEdit.SetText( m_konto.GetAusgangUser() );
        m_pop3AusgangPasswortEdit.SetText( m_konto.GetAusgangPw() );

        m_pop3EingangPortSpin.SetCurrentValue( m_konto.GetEingangPort() );
        m_pop3PosteingangServerEdit.SetText( m_konto.GetEingangServer() );
        m_pop3EingangUserEdit.SetText( m_konto.GetEingangUser() );
        m_pop3EingangUserPasswortEdit.SetText( m_konto.GetEingangPw() );

        m_pop3SSLEingangCombo.SetCurrentFlag( GetVerschlüsselungFlag( m_konto.GetEingangEncryption() ) );
        m_pop3SSLAusgangCombo.SetCurrentFlag( GetVerschlüsselungFlag( m_konto.GetAusgangEncryption() ) );

        if( m_konto.GetEingangPort() == 0 )
            OnPop3SSLEingangChecked();

        if( m_konto.GetAusgangPort() == 0 )
            OnPop3SSLAusgangChecked();

        CheckPop3NameUndPasswort();
    }

    /**
     * Ticks the "same" box only when both user names and both passwords are equal. Two empty pairs
     * also count as equal, so a blank new account starts ticked.
     */
    private void CheckPop3NameUndPasswort()
    {
        String user_ein = m_pop3EingangUserEdit.GetText();
        String user_aus = m_pop3AusgangUserEdit.GetText();
        String pw_aus = m_pop3AusgangPasswortEdit.GetText();
        String pw_ein = m_pop3EingangUserPasswortEdit.GetText();

        m_pop3eingangGleichAusgangCheck.SetChecked(
                user_ein.equals( user_aus ) &&
                        pw_ein.equals( pw_aus ) );
    }

    /**
     * Server, user and password are trimmed; POP3 uses no folders, so both folder slots are
     * cleared. The mark-as-read, sender and 30000 ms timeout written here are overwritten
     * afterwards by SaveAllgemeinConfig, which SaveKontoParam runs later.
     */
    private void SavePop3Config()
    {
        m_konto.SetEingangServer( m_pop3PosteingangServerEdit.GetText().trim(),
                m_pop3EingangUserEdit.GetText().trim(),
                m_pop3EingangUserPasswortEdit.GetText().trim() );

        m_konto.SetEingangFolder( "" );
        m_konto.SetEingangPort( m_pop3EingangPortSpin.GetCurrentValue() );
        m_konto.SetEingangEncryption( GetVerschlüsselungEncryptType( m_pop3SSLEingangCombo.GetCurrentFlag() ) );

        m_konto.SetAusgangServer( m_pop3PostausgangServerEdit.GetText().trim(),
                m_pop3AusgangUserEdit.GetText().trim(),
                m_pop3AusgangPasswortEdit.GetText().trim() );

        m_konto.SetAusgangFolder( "" );
        m_konto.SetAusgangPort( m_pop3AusgangPortSpin.GetCurrentValue() );
        m_konto.SetAusgangEncryption( GetVerschlüsselungEncryptType( m_pop3SSLAusgangCombo.GetCurrentFlag() ) );
        m_konto.SetMailDelete( m_imap_mail_delete_check.IsChecked() );
        m_konto.SetMailMarkAsRead( false );
        m_konto.SetMailAbsender( m_absenderEdit.GetText() );
        m_konto.SetConnectionTimeout( 30000 );
    }

    /**
     * Like ReadPop3Config, but also restores both folders and the alternative-library box. It
     * enables the two folder buttons that the constructor disabled; a stored port of 0 gets the
     * encryption default, for example 993 for SSL/TLS incoming.
     */
    private void ReadImapConfig()
    {
        m_outlook_import_other_mails.SetVisible( false );
        m_imap_mail_delete_check.SetVisible( true );
        m_imap_mark_as_read_check.SetVisible( true );

        m_alternative_lib.SetVisible( true );
        m_alternative_lib.SetText( "Alternative IMAP Bibliothek verwenden" );
        m_alternativeLibraryStack.ShowPage( fm_AlternativeImapPanel );
        m_alternative_lib.SetChecked( m_konto.IsImapWorkaround() );
        m_exchangeLibraryLabel.SetVisible( false );

        m_imapAusgangPortSpin.SetCurrentValue( m_konto.GetAusgangPort() );
        m_imapPostausgangServerEdit.SetText( m_konto.GetAusgangServer() );
        m_imapAusgangUserEdit.SetText( m_konto.GetAusgangUser() );
        m_imapAusgangPasswortEdit.SetText( m_konto.GetAusgangPw() );
        m_imapSendFolder.SetText( m_konto.GetAusgangFolder() );

        m_imapEingangPortSpin.SetCurrentValue( m_konto.GetEingangPort() );
        m_imapPosteingangServerEdit.SetText( m_konto.GetEingangServer() );
        m_imapEingangUserEdit.SetText( m_konto.GetEingangUser() );
        m_imapEingangUserPasswortEdit.SetText( m_konto.GetEingangPw() );
        m_imapReadFolder.SetText( m_konto.GetEingangFolder() );

        m_imapSSLEingangCombo.SetCurrentFlag( GetVerschlüsselungFlag( m_konto.GetEingangEncryption() ) );
        m_imapSSLAusgangCombo.SetCurrentFlag( GetVerschlüsselungFlag( m_konto.GetAusgangEncryption() ) );

        if( m_konto.GetEingangPort() == 0 )
            OnImapSSLEingangChecked();

        if( m_konto.GetAusgangPort() == 0 )
            OnImapSSLAusgangChecked();

        CheckImapNameUndPasswort();
        m_eingangs_ordner_auswahl_button.SetEnabled( true );
        m_ausgangs_ordner_auswahl_button.SetEnabled( true );
    }

    /**
     * Without a panel, as for POP3, there is no OAuth2 state to save.
     */
    private void SaveOAuth2Config()
    {
        if( m_oauth2_config_panel != null )
            m_oauth2_config_panel.SaveOAuth2Config();
    }

    /**
     * Supplies the accounts that KontoAlreadyExists compares names against; it must be called
     * before OK for that check to run.
     */
    public void SetKontoList( List<MailKontoParam> konto_list )
    {
        m_existing_konto_list = konto_list;
    }

    /**
     * Typed wrapper so the proxy combo returns ProxyTyp; inner, not static, because the enclosing
     * dialog creates it.
     */
    class ProxyComboControl extends AbstractComboControl<ProxyTyp>
    {
        @Override
        public ProxyTyp GetCurrentObject()
        {
            // Returns the selected item as ProxyTyp, which the switch in OnProxyAuswahlChecked
            // relies on.
            return GetCurrentInfo();
        }

        public ProxyComboControl( JComboBox combo )
        {
            super( combo );
        }
    }

    /**
     * Converts a combo flag to EncryptTyp; the long is cast to int for the switch. Unknown flags
     * give keine, for example -1 gives keine.
     */
    public EncryptTyp GetVerschlüsselungEncryptType( long flag )
    {
        switch( (int)flag )
        {
            case FLAG_KEIN_VERSCHLÜSSELUNG:
                return EncryptTyp.keine;

            case FLAG_TLS_VERSCHLÜSSELUNG:
                return EncryptTyp.tls;

            case FLAG_STARTTLS_VERSCHLÜSSELUNG:
                return EncryptTyp.starttls;

            case FLAG_AUTO_VERSCHLÜSSELUNG:
                return EncryptTyp.auto;

            default:
                return EncryptTyp.keine;
        }
    }

    /**
     * Inverse of GetVerschlüsselungEncryptType; a null type gives no encryption, so an account
     * without a stored type opens with "Keine" selected.
     */
    public int GetVerschlüsselungFlag( MailKontoParam.EncryptTyp type )
    {
        if( type == null )
            return FLAG_KEIN_VERSCHLÜSSELUNG;

        switch( type )
        {
            case keine:
                return FLAG_KEIN_VERSCHLÜSSELUNG;

            case tls:
                return FLAG_TLS_VERSCHLÜSSELUNG;

            case starttls:
                return FLAG_STARTTLS_VERSCHLÜSSELUNG;

            case auto:
                return FLAG_AUTO_VERSCHLÜSSELUNG;
        }

        return FLAG_KEIN_VERSCHLÜSSELUNG;
    }

    /**
     * Same rule as CheckPop3NameUndPasswort for the IMAP fields: ticked only when both users and
     * both passwords are equal.
     */
    private void CheckImapNameUndPasswort()
    {
        String user_ein = m_imapEingangUserEdit.GetText();
        String user_aus = m_imapAusgangUserEdit.GetText();
        String pw_aus = m_imapAusgangPasswortEdit.GetText();
        String pw_ein = m_imapEingangUserPasswortEdit.GetText();

        m_imapEingangGleichAusgangCheck.SetChecked(
                user_ein.equals( user_aus ) &&
                        pw_ein.equals( pw_aus ) );
    }

    /**
     * Unlike POP3, both folders are trimmed and stored, and the mark-as-read and
     * alternative-library boxes are saved. SaveAllgemeinConfig runs afterwards and rewrites the
     * sender and timeout from its own fields.
     */
    private void SaveImapConfig()
    {
        m_konto.SetEingangServer(
                m_imapPosteingangServerEdit.GetText().trim(),
                m_imapEingangUserEdit.GetText().trim(),
                m_imapEingangUserPasswortEdit.GetText().trim() );

        m_konto.SetEingangFolder( m_imapReadFolder.GetText().trim() );
        m_konto.SetEingangPort( m_imapEingangPortSpin.GetCurrentValue() );
        m_konto.SetEingangEncryption( GetVerschlüsselungEncryptType( m_imapSSLEingangCombo.GetCurrentFlag() ) );

        m_konto.SetAusgangServer(
                m_imapPostausgangServerEdit.GetText().trim(),
                m_imapAusgangUserEdit.GetText().trim(),
                m_imapAusgangPasswortEdit.GetText().trim() );

        m_konto.SetAusgangFolder( m_imapSendFolder.GetText().trim() );
        m_konto.SetAusgangPort( m_imapAusgangPortSpin.GetCurrentValue() );
        m_konto.SetAusgangEncryption( GetVerschlüsselungEncryptType( m_imapSSLAusgangCombo.GetCurrentFlag() ) );

        m_konto.SetMailDelete( m_imap_mail_delete_check.IsChecked() );
        m_konto.SetMailAbsender( m_absenderEdit.GetText() );
        m_konto.SetConnectionTimeout( 30000 );
        m_konto.SetMailMarkAsRead( m_imap_mark_as_read_check.IsChecked() );
        m_konto.SetImapWorkaround( m_alternative_lib.IsChecked() );
    }

    /**
     * Outlook uses only the two folder paths and the import-other-mails box, so the IMAP and
     * library options are hidden.
     */
    private void ReadOutlookConfig()
    {
        m_outlook_import_other_mails.SetVisible( true );
        m_imap_mail_delete_check.SetVisible( false );
        m_imap_mark_as_read_check.SetVisible( false );
        m_alternative_lib.SetVisible( false );

        m_outlookPosteingangDirEdit.SetText( m_konto.GetEingangFolder() );
        m_outlookPostausgangDirEdit.SetText( m_konto.GetAusgangFolder() );
        m_outlook_import_other_mails.SetChecked( m_konto.IsImportOtherMails() );
    }

    private void SaveOutlookConfig()
    {
        // SetOutlook is called before the folders are written, so they are stored on an account
        // already marked as Outlook.
        m_konto.SetOutlook();
        m_konto.SetEingangFolder( m_outlookPosteingangDirEdit.GetText() );
        m_konto.SetAusgangFolder( m_outlookPostausgangDirEdit.GetText() );
        m_konto.SetImportOtherMails( m_outlook_import_other_mails.IsChecked() );
    }

    /**
     * Copies the certificate path into m_CertificateFile, which choose and delete then change
     * without touching the account.
     */
    private void ReadSicherheitConfig()
    {
        m_SignierenCheck.SetChecked( m_konto.GetSignieren() );
        m_VerschluesselnCheck.SetChecked( m_konto.GetVerschluesseln() );
        m_SmimePasswort.SetText( m_konto.GetSmimePassword() );
        m_CertificateFile = m_konto.GetCertificateFile();
    }

    private void SaveSicherheitConfig()
    {
        m_konto.SetSignieren( m_SignierenCheck.IsChecked() );
        m_konto.SetVerschluesseln( m_VerschluesselnCheck.IsChecked() );
        m_konto.SetSmimePassword( m_SmimePasswort.GetText() );
        m_konto.SetCertificateFile( m_CertificateFile );
    }

    /**
     * Type-specific save first, then security, proxy, general and OAuth2. The order matters,
     * because SaveAllgemeinConfig overwrites the sender, mark-as-read and timeout values the POP3
     * and IMAP savers also set.
     */
    public void SaveKontoParam()
    {
        if( m_konto.IsPop3() )
        {
            SavePop3Config();
        }
        else if( m_konto.IsImap() )
        {
            SaveImapConfig();
        }
        else if( m_konto.IsExchange() )
        {
            SaveExchangeConfig();
        }
        else if( m_konto.IsOutlook() )
        {
            SaveOutlookConfig();
        }

        SaveSicherheitConfig();
        SaveProxyConfig();
        SaveAllgemeinConfig();
        SaveOAuth2Config();
    }

    /**
     * When ticked, the outgoing user and password become disabled copies of the incoming ones, and
     * their edit state is reset so the copies do not count as user edits. Unticking only enables
     * them again and keeps the copied text.
     */
    public void OnPop3GleichChecked()
    {
        if( m_pop3eingangGleichAusgangCheck.IsChecked() )
        {
            m_pop3AusgangPasswortEdit.SetEnabled( false );
            m_pop3AusgangUserEdit.SetEnabled( false );

            m_pop3AusgangPasswortEdit.SetText( m_pop3EingangUserPasswortEdit.GetText() );
            m_pop3AusgangUserEdit.SetText( m_pop3EingangUserEdit.GetText() );

            m_eingabeControl.ResetEdit( m_pop3AusgangPasswortEdit.GetComponent() );
            m_eingabeControl.ResetEdit( m_pop3AusgangUserEdit.GetComponent() );
        }
        else
        {
            m_pop3AusgangPasswortEdit.SetEnabled( true );
            m_pop3AusgangUserEdit.SetEnabled( true );
        }
    }

    /**
     * Same as OnPop3GleichChecked for the IMAP page.
     */
    public void OnImapGleichChecked()
    {
        if( m_imapEingangGleichAusgangCheck.IsChecked() )
        {
            m_imapAusgangPasswortEdit.SetEnabled( false );
            m_imapAusgangUserEdit.SetEnabled( false );

            m_imapAusgangPasswortEdit.SetText( m_imapEingangUserPasswortEdit.GetText() );
            m_imapAusgangUserEdit.SetText( m_imapEingangUserEdit.GetText() );

            m_eingabeControl.ResetEdit( m_imapAusgangPasswortEdit.GetComponent() );
            m_eingabeControl.ResetEdit( m_imapAusgangUserEdit.GetComponent() );
        }
        else
        {
            m_imapAusgangPasswortEdit.SetEnabled( true );
            m_imapAusgangUserEdit.SetEnabled( true );
        }
    }

    /**
     * Wired to text edits of the incoming user and password fields. It re-copies into the outgoing
     * fields of each protocol whose "same" box is ticked and leaves unticked protocols alone.
     */
    public void OnKontoGleichCheckChanged()
    {
        if( m_pop3eingangGleichAusgangCheck.IsChecked() )
        {
            m_pop3AusgangPasswortEdit.SetText( m_pop3EingangUserPasswortEdit.GetText() );
            m_pop3AusgangUserEdit.SetText( m_pop3EingangUserEdit.GetText() );

            m_eingabeControl.ResetEdit( m_pop3AusgangPasswortEdit.GetComponent() );
            m_eingabeControl.ResetEdit( m_pop3AusgangUserEdit.GetComponent() );
        }

        if( m_imapEingangGleichAusgangCheck.IsChecked() )
        {
            m_imapAusgangPasswortEdit.SetText( m_imapEingangUserPasswortEdit.GetText() );
            m_imapAusgangUserEdit.SetText( m_imapEingangUserEdit.GetText() );

            m_eingabeControl.ResetEdit( m_imapAusgangPasswortEdit.GetComponent() );
            m_eingabeControl.ResetEdit( m_imapAusgangUserEdit.GetComponent() );
        }
    }

    public void OnImapMailDelete()
    {
        // wenn die E-Mails gelöscht werden sollen, ist "Als gelesen markieren" nicht sinnvoll.
        // Daher wird es abgewählt, sobald "Löschen" ausgewählt ist.
        if( m_imap_mail_delete_check.IsChecked() )
            m_imap_mark_as_read_check.SetChecked( false );
    }

    /** Wählt "Löschen" ab, sobald "Als gelesen markieren" ausgewählt ist */
    public void OnImapMailMarkAdRead()
    {
        if( m_imap_mark_as_read_check.IsChecked() )
            m_imap_mail_delete_check.SetChecked( false );
    }

    /**
     * Chosen by OnTesten when the incoming check's message contains "unknown folder"; ordner is
     * the folder stored in the account at that moment.
     */
    protected static MessageInfo me_eingangsordner_failed( String message, String ordner )
    {
        MessageInfo me = new MessageInfo(
                "Posteingangsordner",
                "Der eingestellte Posteingangsordner existiert nicht.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Posteingangsordner existiert nicht</b></p>" +
                "<p>Der Server meldet, dass der eingestellte Ordner '" + ordner + "' nicht existiert." +
                "</br> Es wurde folgende Meldung zurückgegeben:</b></p>" +
                "<p>'<i>" + message + "</i> '</p>" );
        return me;
    }

    /**
     * Outgoing counterpart of me_eingangsordner_failed, fed with the account's outgoing folder.
     */
    protected static MessageInfo me_ausgangsordner_failed( String message, String ordner )
    {
        MessageInfo me = new MessageInfo(
                "Postausgangsordner",
                "Der eingestellte Postausgangsordner existiert nicht.",
                "OK", Modus.Fehler );
        me.SetPrintMessage( "<p><b>Postausgangsordner existiert nicht</b></p>" +
                "<p>Der Server meldet, dass der eingestellte Ordner '" + ordner + "' nicht existiert." +
                "</br> Es wurde folgende Meldung zurückgegeben:</b></p>" +
                "<p>'<i>" + message + "</i> '</p>" );
        return me;
    }

    /**
     * Checks incoming and then outgoing. The first failure disables the test-message button, shows
     * one message and returns, so outgoing is never checked after an incoming failure. Only when
     * both pass is the test-message button enabled.
     */
    public void OnTesten()
    {
        // zuerst alle Eingaben speichern
        SaveKontoParam();

        try
        {
            XMailHelper.CheckMailEingang( m_konto );
        }
        catch( Exception e )
        {
            m_testNachrichtButton.SetEnabled( false );
            String message = e.getLocalizedMessage();
            // A null message skips the folder check and falls through to the generic failure
            // message for the account type.
            if( message != null && message.contains( "unknown folder" ) )
                SwingMessageDialog.Do( me_eingangsordner_failed( message, m_konto.GetEingangFolder() ) );
            else
                SwingMessageDialog.Do( GetEingangFailed( message ) );
            return;
        }

        try
        {
            XMailHelper.CheckMailAusgang( m_konto );
        }
        catch( Exception e )
        {
            m_testNachrichtButton.SetEnabled( false );
            String message = e.getLocalizedMessage();
            if( message != null && message.contains( "unknown folder" ) )
                SwingMessageDialog.Do( me_ausgangsordner_failed( message, m_konto.GetAusgangFolder() ) );
            else
                SwingMessageDialog.Do( GetAusgangFailed( message ) );
            return;
        }

        m_testNachrichtButton.SetEnabled( true );
        SwingMessageDialog.Do( GetTestOk() );
    }

    /**
     * Saves, then runs TestMailRunnable inside a wait dialog without a cancel button. When the
     * task finishes, the wait dialog closes and Done is called; the outcome arrives separately
     * through TestNachrichtResult.
     */
    public void OnTestNachricht()
    {
        SaveKontoParam();
        ZenlatroReadOnlyRunnable test_runner = new TestMailRunnable( m_konto, this::TestNachrichtResult );

        WarteDialog warte_dialog = new WarteDialog( GetAncestor() );
        warte_dialog.SetText( "Test E-Mail senden/empfangen" );
        test_runner.ConnectFinished( warte_dialog, "OnClose", Object.class );
        test_runner.ConnectFinished( this, "Done()", Object.class );
        warte_dialog.SetReadOnlyTask( test_runner );
        warte_dialog.HideButton();
        warte_dialog.Exec();
    }

    /**
     * Target of the connection made by name as "Done()" in OnTestNachricht; it must keep that
     * public name.
     */
    public void Done()
    {
    }

    /**
     * The report's HTML is shown only on failure, as the print message; a success gets the fixed
     * text.
     */
    private void TestNachrichtResult( TaskReport report )
    {
        String result = report.GetHtml();
        if( report.IsSuccessful() )
            SwingMessageDialog.Do( me_testnachricht_ok() );
        else
            SwingMessageDialog.Do( me_testnachricht_failed( result ) );
    }

    /**
     * Writes the dialog into m_konto first, then copies it into the caller's object, which acts as
     * the output parameter.
     */
    public void GetMailKontoParam( MailKontoParam konto )
    {
        SaveKontoParam();
        konto.CopyFrom( m_konto );
    }

    /**
     * Picks the failure text by account type; a type matching none of the four checks gives null.
     */
    private MessageInfo GetEingangFailed( String message )
    {
        if( m_konto.IsPop3() )
            return me_pop3_eingang_failed( message );
        else if( m_konto.IsImap() )
            return me_imap_eingang_failed( message );
        else if( m_konto.IsExchange() )
            return me_exchange_failed( message );
        else if( m_konto.IsOutlook() )
            return me_outlook_failed( message );

        return null;
    }

    private MessageInfo GetAusgangFailed( String message )
    {
        if( m_konto.IsPop3() )
            return me_pop3_ausgang_failed( message );
        else if( m_konto.IsImap() )
            return me_imap_ausgang_failed( message );
        else if( m_konto.IsExchange() )
            return me_exchange_failed( message );
        else if( m_konto.IsOutlook() )
            return me_outlook_failed( message );

        return null;
    }

    private MessageInfo GetTestOk()
    {
        if( m_konto.IsPop3() )
            return me_pop3_ok();
        else if( m_konto.IsImap() )
            return me_imap_ok();
        else if( m_konto.IsExchange() )
            return me_exchange_ok();
        else if( m_konto.IsOutlook() )
            return me_outlook_ok();

        return null;
    }

    /**
     * Uses the account's type name, so for example a POP3 account gets the type text followed by "
     * Konto konfigurieren".
     */
    public String GetFrameTitel()
    {
        return String.format( "%s Konto konfigurieren", m_konto.GetKontoTypBezeichnung() );
    }

    public void InitKonto()
    {
        SetKontoParam();
        fm_tabWidget.setSelectedComponent( fm_TabSonstiges );
    }

    /**
     * Checks in order: a duplicate name only shows an error and never closes; an empty or invalid
     * sender asks first, and Button1 accepts anyway. OnMailOk writes nothing to m_konto; that
     * happens when GetMailKontoParam is called.
     */
    public void OnMailOk()
    {
        if( KontoAlreadyExists() )
            SwingMessageDialog.Do( me_konto_existiert( m_bezeichnungEdit.GetTrimText() ) );
        else if( m_absenderEdit.GetText().trim().isEmpty() )
        {
            if( SwingMessageDialog.Do( me_absender_leer() ) == Ergebnis.Button1 )
                Accept();
        }
        else if( !AsposeMailFunctions.IsValidEmailAddress( m_absenderEdit.GetTrimText() ) )
        {
            if( SwingMessageDialog.Do( me_absender_ungültig() ) == Ergebnis.Button1 )
                Accept();
        }
        else
            Accept();
    }

    /**
     * Offers pfx and p12 files; a cancelled or empty choice keeps the previous file and leaves the
     * changed flag as it was.
     */
    public void OnChooseCertificateClicked()
    {
        String certificate_file = SwingFileHelper.GetOpenFileName(
                "",
                "Bitte wählen Sie die Zertifikatsdatei aus",
                new String[] { "pfx", "p12" } );

        if( !StringHelper.IsEmpty( certificate_file ) )
        {
            m_CertificateFile = certificate_file;
            m_SmimeCertificateChanged = true;
        }
    }

    /**
     * Validates the chosen file with the typed password against m_konto, as last saved. The catch
     * order matters: the expired and not-yet-valid exceptions must come before
     * CertificateException, and FileNotFoundException before IOException, because they are
     * subclasses and would otherwise be caught by the broader handler.
     */
    public void OnTestCertificateClicked()
    {
        String password = m_SmimePasswort.GetText();
        try
        {
            boolean validated = MailSecurityHelper.ValidateCertificate(
                    m_konto,
                    m_CertificateFile,
                    password );

            if( !validated )
                SwingMessageDialog.Do( me_smime_certificate_wrong_address() );
            else
                SwingMessageDialog.Do( me_smime_certificate_test_success() );

        }
        catch( KeyStoreException e )
        {
            // Only a message containing "password" gets the wrong-password text; other key store
            // errors go to the generic error dialog.
            if( e.getMessage().contains( "password" ) )
                SwingMessageDialog.Do( me_smime_password_wrong( e.getMessage() ) );
            else
                SwingMessageDialog.Error( e );
        }
        catch( FileNotFoundException e )
        {
            SwingMessageDialog.Do( me_smime_certificate_read_error( e.getMessage() ) );
        }
        catch( CertificateExpiredException e )
        {
            SwingMessageDialog.Do( me_smime_certificate_expired( e.getMessage() ) );
        }
        catch( CertificateNotYetValidException e )
        {
            SwingMessageDialog.Do( me_smime_certificate_not_yet_valid( e.getMessage() ) );
        }
        catch( CertificateException e )
        {
            SwingMessageDialog.Do( me_smime_certificate_exception( e.getMessage() ) );
        }
        catch( IOException e )
        {
            if( e.getMessage().contains( "password" ) )
                SwingMessageDialog.Do( me_smime_password_wrong( e.getMessage() ) );
            else
                SwingMessageDialog.Do( me_smime_certificate_io_error( e.getMessage() ) );
        }
        catch( NoSuchAlgorithmException e )
        {
            SwingMessageDialog.Do( me_smime_certificate_no_such_algorithm( e.getMessage() ) );
        }
        catch( Exception e )
        {
            SwingMessageDialog.Error( e );
        }

    }

    /**
     * After confirmation, the persistent object is looked up before the account's UID is reset,
     * because the lookup needs the old UID. Local certificate state is cleared whether or not an
     * object is found; the delete runs through TAHelper, which reports errors through
     * ShowDeleteCertificateError.
     */
    public void OnDeleteCertificateClicked()
    {
        String meldung = String.format( "<p>Das hinterlegte S/MIME Zertifikat wird sofort aus der Datenbank gelöscht." +
                " Wollen Sie das Zertifikat jetzt löschen?</p>" );
        MessageInfo me_confirm = new MessageInfo(
                "S/MIME Zertifikat löschen",
                meldung,
                "Löschen", "Nicht löschen", Modus.Warnung );

        if( SwingMessageDialog.Do( me_confirm ) == Ergebnis.Button1 )
        {
            IObjectInfo persistent_mail_konto = Network.GetClientManager().GetObjectInfoFromZenlatroUID(
                    m_konto.GetMailKontoUID() );

            m_SmimeCertificateChanged = true;
            m_CertificateFile = "";
            m_SmimePasswort.SetText( "" );
            // With a null UID the working copy no longer refers to the deleted object.
            m_konto.SetMailKontoUID( ZenlatroUID.NullID() );

            if( persistent_mail_konto != null )
            {
                new TAHelper(
                        (ThrowingRunnable)() -> Network.GetClientManager().DoDelete(
                                persistent_mail_konto ) )
                                        .OnError( t -> ShowDeleteCertificateError( t.getMessage() ) )
                                        .Start();
            }
            else
                ShowNoCertificateToDeleteMessage();
        }
    }

    private void ShowNoCertificateToDeleteMessage()
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat löschen",
                "Es wurde kein S/MIME Zertifikat gefunden.",
                "OK",
                Modus.Warnung );
        SwingMessageDialog.Do( me );
    }

    private void ShowDeleteCertificateError( String message )
    {
        MessageInfo me = new MessageInfo(
                "Zertifikat löschen",
                "Beim Löschen des S/MIME Zertifikats trat ein Fehler auf.",
                "OK",
                Modus.Fehler );
        me.SetPrintMessage( "<p><b>Zertifikat konnte nicht gelöscht werden</b></p>" +
                "<p>Es wurde folgende Meldung zurückgegeben:</p>" +
                "<p>'<i>" + message + "</i>'</p>" );
        SwingMessageDialog.Do( me );
    }

    /**
     * True once a certificate was chosen or deleted in this dialog, even if the file stays the
     * same.
     */
    public boolean HasSmimeCertificateBeenChanged()
    {
        return m_SmimeCertificateChanged;
    }

    /**
     * Writes the picked folder into the IMAP read-folder field; it reaches the account only on the
     * next save.
     */
    private void OnEingangsOrdnerAuswahlClicked()
    {
        OnOrdnerAuswahlClicked( ordner -> m_imapReadFolder.SetText( ordner ),
                "Posteingangsordner",
                "Bitte wählen Sie den Posteingangsordner aus der Liste aus." );
    }

    /**
     * Writes the picked folder into the IMAP send-folder field; like the incoming picker, it is
     * saved only later.
     */
    private void OnAusgangsOrdnerAuswahlClicked()
    {
        OnOrdnerAuswahlClicked( ordner -> m_imapSendFolder.SetText( ordner ),
                "Postausgangsordner",
                "Bitte wählen Sie den Postausgangsordner aus der Liste aus." );
    }

    protected static MessageInfo me_ordner_auswahl_failed( String message )
    {
        MessageInfo me = new MessageInfo(
                "Ordnerauswahl",
                "Bei der Auswahl des Ordners trat ein Fehler auf.",
                "OK",
                Modus.Fehler );
        me.SetPrintMessage( "<p><b>Fehler bei der Ordnerauswahl</b></p>" +
                "<p>Bei der Ordnerauswahl trat folgender Fehler auf:</b></p>" +
                "<p>'<i>" + message + "</i> '</p>" );
        return me;
    }

    /**
     * Carries the result of the background folder query across threads; each constructor sets one
     * field and leaves the other null.
     */
    private static class OrdnerQueryResult
    {
        public List<String> ordner;

        public Exception error;

        public OrdnerQueryResult( List<String> ordner )
        {
            this.ordner = ordner;
        }

        public OrdnerQueryResult( Exception e )
        {
            error = e;
        }
    }

    /**
     * Saves the dialog so the query uses on-screen settings, loads all IMAP folders in the
     * background with a 60000 ms limit and shows them in a list dialog. Only an OK with a
     * selection calls finish_call. Errors from the query and from setup are both shown with
     * me_ordner_auswahl_failed.
     */
    private void OnOrdnerAuswahlClicked( Consumer<String> finish_call, String title, String hinweis )
    {
        try
        {
            SaveKontoParam();

            StringListeAuswahlDialog dialog = new StringListeAuswahlDialog();
            dialog.SetTitle( title );
            dialog.SetHinweis( hinweis );

            // The loader never lets an exception escape; it sends either the folder list or the
            // error through EmitFinished.
            ZenlatroRunnable ordner_loader = new ZenlatroRunnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // The empty start folder asks for the whole folder tree from the top.
                        List<String> folder = AsposeImapMailHelper.GetAllFoldersRecursive( m_konto, "" );
                        EmitFinished( new OrdnerQueryResult( folder ) );
                    }
                    catch( Exception e )
                    {
                        EmitFinished( new OrdnerQueryResult( e ) );
                    }
                }
            };

            final String hinweis_waiter = "Abruf der Ordnerliste vom IMAP-Server";
            ZenlatroRunAndWaitGUI waiter = new ZenlatroRunAndWaitGUI(
                    ordner_loader,
                    60 * 1000, // 60 Sekunden timeout
                    hinweis_waiter ).Start();

            OrdnerQueryResult result = (OrdnerQueryResult)waiter.GetResult();
            // A null result, or one with both fields null, shows nothing.
            if( result != null )
            {
                if( result.error == null && result.ordner != null )
                {
                    dialog.SetListe( result.ordner );
                    if( dialog.Exec() == SwingMyWizard.ReturnCode.ok )
                        finish_call.accept( dialog.GetAuswahl() );
                }
                else if( result.error != null )
                {
                    SwingMessageDialog.Do( me_ordner_auswahl_failed( result.error.getLocalizedMessage() ) );
                }
            }

        }
        catch( Exception e )
        {
            SwingMessageDialog.Do( me_ordner_auswahl_failed( e.getLocalizedMessage() ) );
            LogHelper.Error( e );
        }
    }

    /**
     * Compares the trimmed name case-insensitively with every known account. Example: an existing
     * "Büro" blocks a new account named "büro". When editing, keeping the same name, even in other
     * case, is allowed, while renaming to another account's name is blocked. Without a list it
     * returns false.
     */
    private boolean KontoAlreadyExists()
    {
        String bezeichnung = m_bezeichnungEdit.GetTrimText();

        if( m_existing_konto_list == null )
        {
            LogHelper.Log1( "MailKontoDialog: Überprüfung, ob Konto existiert, nicht möglich. " +
                    "Liste vorhander Konten nicht verfügbar." );
            return false;
        }

        if( !m_is_neuanlage ) // Rename
        {
            // equalsIgnoreCase lets a rename that only changes case pass without searching the
            // list.
            if( !bezeichnung.equalsIgnoreCase( m_aktuelle_konto_bezeichnung ) )
                return m_existing_konto_list.stream()
                        .filter( konto -> konto.GetMailkontoName().equalsIgnoreCase( bezeichnung ) )
                        .count() != 0L;
            else
                return false;
        }
        else // Neuanlage
        {
            return m_existing_konto_list.stream()
                    .filter( konto -> konto.GetMailkontoName().equalsIgnoreCase( bezeichnung ) )
                    .count() != 0L;
        }
    }

    /**
     * Always uses the IMAP incoming host and port, whatever the account type. On Windows a
     * PowerShell command runs, with failures sent to UserInterfaceCore.DoError; elsewhere a
     * SudoDialog is started through SwingBasic.Run.
     */
    private void ImportServerCertificateIntoTruststore()
    {
        if( Config.IsWindows() )
        {
            PowerShellCommandParam param = GetWindowsCommand();
            ExHelper.Execute(
                    (ThrowingRunnable)() -> PowerShellHelper.StartPowershellCommand( param ),
                    error -> UserInterfaceCore.DoError( error ) );
        }
        else
        {
            SudoCommandParam param = GetUnixCommand();
            SwingBasic.Run( () -> new SudoDialog( param ).Start() );
        }
    }

    // Der Servername wird in ein Shell-Kommando eingesetzt, daher nur Zeichen eines Hostnamens zulassen
    private static String SanitizeHost( String host )
    {
        if( host == null )
            return null;
        // Keeps only letters, digits, dot, underscore, colon, square brackets and hyphen, and
        // drops everything else. Example: "host-1.local; x" becomes "host-1.localx", and "[::1]"
        // stays as it is. Null stays null.
        return host.replaceAll( "[^\\p{L}\\p{N}._:\\[\\]-]", "" );
    }

    /**
     * Builds the command list for SudoDialog: an echo line, chmod on the script, then the script
     * with host, port and truststore path as three arguments, run with sudo.
     */
    private SudoCommandParam GetUnixCommand()
    {
        SudoCommandParam param =
                new SudoCommandParam()
                        .SetBezeichnung( "Zertifikat herunterladen" )
                        .AddCommand( "echo \"Serverzertifkate herunterladen und zu vertrauenswürdigen Zertifikaten hinzufügen\"" );

        String server = SanitizeHost( m_imapPosteingangServerEdit.GetTrimText() );
        String port = "" + m_imapEingangPortSpin.GetCurrentValue();

        // The truststore configured for this JVM is preferred; only when none is set does it fall
        // back to the JDK's default cacerts file under java.home.
        String config_cacerts_location = System.getProperty( "javax.net.ssl.trustStore" );

        if( config_cacerts_location == null )
            config_cacerts_location = System.getProperty( "java.home" ) + "/lib/security/cacerts";

        // The path is relative, so the script is found only if the process's working directory
        // contains the support folder.
        String script = "./support/download_server_certificate.sh";

        param.AddCommand( "chmod +x " + script );
        param.AddCommand( script + " " + server + " " + port + " " + config_cacerts_location );

        return param.SetSudo( true );

    }

    /**
     * Windows counterpart of GetUnixCommand: the batch script gets the same three arguments in the
     * same order, and the command is marked to run as administrator.
     */
    private PowerShellCommandParam GetWindowsCommand()
    {
        PowerShellCommandParam param =
                new PowerShellCommandParam()
                        .setBezeichnung( "Zertifikat herunterladen" )
                        .addCommand(
                                "Write-Host \"Serverzertifkate herunterladen und zu vertrauenswürdigen Zertifikaten hinzufügen\"" );

        String server = SanitizeHost( m_imapPosteingangServerEdit.GetTrimText() );
        String port = "" + m_imapEingangPortSpin.GetCurrentValue();

        String config_cacerts_location = System.getProperty( "javax.net.ssl.trustStore" );

        if( config_cacerts_location == null )
            config_cacerts_location = System.getProperty( "java.home" ) + "/lib/security/cacerts";

        param.addCommand( ".\\support\\download_server_certificate.bat " + server + " " + port + " " +
                config_cacerts_location );

        return param.setAdminWin( true );
    }
}
