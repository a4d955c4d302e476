/*
 * Provides a settings page that decides how the application reaches its database, using three
 * modes: a database opened directly from a local directory, a server running on this machine, or a
 * server on another host. Init reads the first database entry from LocalConfig and the data
 * directory and flags from ServerConfig. It then selects a mode and fills the three panels.
 * Directory, database and server checks enable or disable the shared OK button. Database creation
 * and server reachability checks run on background threads and report a Boolean to slot methods
 * that update labels and buttons. OK writes the chosen mode back to both configurations.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.helper.DBInstallHelper;
import de.zenlatro.gui.helper.WarteServerHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import persistent.IObjectInfo;

/**
 * The page's own state is kept in the fields below; the widgets come from the generated base class
 * and are wrapped once at construction.
 */
public class NetworkPropPage extends Ui_NetworkPropPage
{
    /**
     * Controls of the local panel, which uses the database directly from a directory.
     */
    ButtonControl           m_lokalDirButton                        = new ButtonControl(fm_LokalDirButton);
    ButtonControl           m_lokalErstellenButton                  = new ButtonControl(fm_LokalErstellenButton);

    /**
     * Controls of the network panels; the "NWLokal" ones belong to the server on this machine, the
     * "NWExtern" ones to a server on another host.
     */
    ButtonControl           m_NWExternTestButton                    = new ButtonControl(fm_NWExternTestButton);
    ButtonControl           m_NWLokalServerButton                   = new ButtonControl(fm_NWLokalServerButton);
    ButtonControl           m_NWLokalDirButton                      = new ButtonControl(fm_NWLokalDirButton);
    ButtonControl           m_NWLokalErstellenButton                = new ButtonControl(fm_NWLokalErstellenButton);

    TextEditControl         m_lokalDirEdit                          = new TextEditControl(fm_LokalDirEdit);
    TextEditControl         m_NWLokalDirEdit                        = new TextEditControl(fm_NWLokalDirEdit);
    TextEditControl         m_NWExternHostEdit                      = new TextEditControl(fm_NWExternHostEdit);

    /**
     * The three buttons are in the order network-local, network-extern, local; the selected one
     * chooses both the visible panel and the write path in SetNetzwerkParam.
     */
    RadioButtonControl      m_verbindungRadio                       = new RadioButtonControl(new AbstractButton[]{fm_NetzwerkLokalRadio, fm_NetzwerkExternRadio, fm_LokalRadio});

    LabelControl            m_externTestLabel                       = new LabelControl(fm_NWExternTestLabel);
    LabelControl            m_lokalDirLabel                         = new LabelControl(fm_LokalDirLabel);
    LabelControl            m_NWLokalDirLabel                       = new LabelControl(fm_NWLokalDirLabel);
    LabelControl            m_NWLokalErstellenLabel                 = new LabelControl(fm_NWLokalErstellenLabel);
    LabelControl            m_NWLokalServerLabel                    = new LabelControl(fm_NWLokalServerLabel);
    LabelControl            m_lokalErstellenLabel                   = new LabelControl(fm_LokalErstellenLabel);
    LabelControl            m_NWExternTestLabel                     = new LabelControl(fm_NWExternTestLabel);

    StackControl            m_lokal_netzwerk_stack                  = new StackControl(fm_LokalNetzwerkStack);

    Signal                  m_signal_verbindung_changed             = new Signal();
    ButtonControl           m_okButton                              = new ButtonControl(fm_OkButton);
    ButtonControl           m_cancelButton                          = new ButtonControl(fm_CancelButton);
    /**
     * Mirrors every user toggle into m_is_client_configured, so the choice survives switching to
     * the network-local mode, which forces the box off, and back again.
     */
    CheckBoxControl         m_noserver_check                        = new CheckBoxControl(fm_NoServerCheck).ConnectChecked(() -> OnNoServerCheck());

    /**
     * Supplies the help action that GetActionList appends.
     */
    SwingHilfe              m_hilfe                                 = new SwingHilfe();

    /**
     * Key of the focused database entry in LocalConfig; Reset and SetExternNetworkParam fall back
     * to the default name.
     */
    String                  m_datenbank_name                        = "Anwalt";
    /**
     * Raw BASE_LIST text, written back unchanged so that entries other than the first are kept.
     */
    String                  m_datenbank_name_list                   = "Anwalt";
    /**
     * Data directory from ServerConfig; it seeds both directory edits.
     */
    String                  m_db_path                               = "";
    /**
     * Host part of the first database entry; "localhost" selects the network-local mode.
     */
    String                  m_server                                = "";
    /**
     * Number of entries in BASE_LIST; with two or more, SetExternNetworkParam does not offer to
     * stop the local server.
     */
    int                     m_anzahl_datenbanken                    = 0;

    /**
     * Taken from ServerConfig.IsLocalBase; when true, the local radio is selected regardless of
     * m_server.
     */
    private boolean         m_lokal_mode                            = false;
    /**
     * Set once the deferred-start notice has been shown, so repeated ServerStarten calls in one
     * pass show it only once; each click on the server button resets it.
     */
    private boolean         m_start_hinweis                         = false;
    /**
     * Set only by OnLocalPrüfung from the last reachability result, and decides whether the server
     * button stops or starts the server.
     */
    private boolean         m_lokal_server_running                  = false;
    /**
     * Wraps label text in a single HTML paragraph with a fixed colour and no margin; GetFormatText
     * fills the %s.
     */
    public static final String FORMAT_TEXT = "<html><p style=\"color:#586871;margin:0;\">%s</p></html>";

    /**
     * Client-installation flag offered in the checkbox for the local and external modes;
     * ReadNetzwerkParam derives its initial value.
     */
    private boolean         m_is_client_configured                  = false;

	/**
	 * Runs the page on its own in a property dialog: it loads the configuration and style, then
	 * builds and initialises the page on the event thread, and ends the process once setVisible
	 * returns.
	 */
	public static void main(String[] args)
	{
	    LocalConfig.LoadConfig();
	    SwingBasic.Init();
        SwingBasic.SetZenlatroStyle();

        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run()
            {
                NetworkPropPage netzwerkpage = new NetworkPropPage();
                netzwerkpage.Init(null);
                PropertyStandAloneDialog dlg = new PropertyStandAloneDialog(null, netzwerkpage);
                dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                dlg.setVisible(true);
                System.exit(0);
            }
        });
	}

	/**
	 * Question shown by CreateDatabaseInDir when the target directory already has files; Button1
	 * ("Installieren") lets the install go ahead.
	 */
	protected static MessageInfo me_dir_not_empty()
    {
	    MessageInfo me = new MessageInfo("Datenbank installieren",
                "<p>Das ausgewählte Verzeichnis enthält Daten. Sie sollten eine Datenbank in ein leeres Verzeichnis installieren.</p><p style = \"margin-top:9px;margin-bottom:6px;\">Möchten Sie die Daten im ausgewählten Verzeichnis installieren?",
                "Installieren","Abbruch",Modus.Warnung);
	    me.SetExtraSize(30);
	    return me;
    }

	protected static MessageInfo me_erreichbar(String hinweis)
    {
        return new MessageInfo("Zenlatro Server", hinweis, "OK",Modus.Hinweis);
    }

    /**
     * Needs a non-empty list because it names the first entry; it is only called when the list has
     * more than one entry, to say that only that first database is configured here.
     */
    protected static MessageInfo me_mehrere_datenbanken(List<String> db_list)
    {
        String hinweis = String.format("<p>Zenlatro ist auf diesem Rechner für den Zugriff auf die Datenbanken <font color=#304090>%s</font> eingerichtet. "
                + "Dieses Tool konfiguriert nur die erste Datenbank <font color=#304090>'%s'</font>.",
                StringHelper.GetAufzählungMitUnd(db_list, true), db_list.get(0));
        MessageInfo me = new MessageInfo("Lokaler Zenlatro Server", hinweis,
                "OK",Modus.Hinweis);
        return me;
    }

    /**
     * Error message with the directory that mkdirs could not create.
     */
    protected static MessageInfo me_mkdir_failed(String dir)
    {
        String hinweis = String.format("<p>Das Verzeichnis</p> <p style =\"margin-top:6px;margin-bottom:6px;\">%s</p><p>konnte nicht erstellt werden. Bitte erstellen Sie das Verzeichnis manuell.</p>",dir);
        MessageInfo me = new MessageInfo("Datenbank installieren",hinweis,"OK",Modus.Fehler);
        me.SetExtraSize(40);
        return me;
    }

    protected static MessageInfo me_nicht_erreichbar(String hinweis)
    {
        return new MessageInfo("Zenlatro Server", hinweis, "OK",Modus.Fehler);
    }

    protected static MessageInfo me_server_stopp()
    {
        return new MessageInfo("Zenlatro Server", "Der auf diesem Rechner laufende Zenlatro Server wurde gestoppt. Bis zum endgültigen Herunterfahren können noch einige Sekunden vergehen.", "OK",Modus.Hinweis);
    }

    protected static MessageInfo me_server_stopp_bei_exit()
    {
        return new MessageInfo("Server stoppen", "Zenlatro ist noch am lokalen Server angemeldet. Der Server wird daher erst nach dem Beenden von Zenlatro gestoppt.", "OK",Modus.Hinweis);
    }

    protected static MessageInfo me_server_start_bei_exit()
    {
        return new MessageInfo("Server starten", "Die Datenbank wird gerade durch den lokalen Zugriff von Zenlatro blockiert. Der Server auf diesem Rechner wird nach dem Beenden von Zenlatro gestartet.", "OK",Modus.Hinweis);
    }

	/**
	 * Offered by SetExternNetworkParam when a server still answers on this machine; Button1
	 * ("Abmelden") leads to ServerStoppen.
	 */
	protected static MessageInfo me_server_stoppen_optional(String host)
    {
	    String hinweis = String.format("<p>Auf diesem Rechner ist ein Server von Zenlatro als Dienst angemeldet, während Sie auf eine Datenbank auf dem Rechner '%s' zugreifen möchten.</p><p style=\"margin-top:6px;\"> Soll der Serverdienst auf diesem Rechner abgemeldet werden?</p>", host);
        MessageInfo me = new MessageInfo("Lokaler Zenlatro Server", hinweis, "Abmelden","Nicht abmelden",Modus.Frage);
        me.SetExtraSize(30);
        return me;
    }

    /**
     * The eigene flag picks the wording for the users besides this program's own session, and the
     * count picks singular or plural. Example: 3 connected with an own session gives user 2 and
     * eigene true, so the message speaks of 2 further users. Button1 ("Stoppen") confirms the
     * stop.
     */
    protected static MessageInfo me_verbleibende_user(boolean eigene,int user)
    {
        String hinweis = "";
        if (eigene)
        {
            if (user > 1)
                hinweis = String.format("Es sind noch weitere %s Anwender an dem Server auf diesem Rechner angemeldet. Möchten Sie den Server dennoch beenden? ",  user);
            else
                hinweis = "Es ist ein weiterer Anwender an dem Server auf diesem Rechner angemeldet. Möchten Sie den Server dennoch beenden? ";
        }
        else
        {
            if (user > 1)
                hinweis = String.format("Es sind insgesamt %s Anwender an dem Server auf diesem Rechner angemeldet. Möchten Sie den Server dennoch beenden? ",  user);
            else
                hinweis = "Es ist ein Anwender an dem Server auf diesem Rechner angemeldet. Möchten Sie den Server dennoch beenden? ";
        }

        return new MessageInfo("Zenlatro Server", hinweis,"Stoppen","Nicht stoppen",Modus.DringendeWarnung);
    }

    /**
     * Splits BASE_LIST on commas, trims each part and drops empty ones, keeping their order.
     * Example: " A, ,B," gives [A, B]. The first element is the database this page configures.
     */
    static List<String> ReadDbList()
    {
        String datenbankListe = LocalConfig.GetText("BASE_LIST");
        List<String> base_list = new LinkedList<String>();
        String[] base_array = datenbankListe.split(",");
        for (int i = 0; i < base_array.length; i++)
        {
            String base_name = base_array[i].trim();
            if (!base_name.isEmpty())
            {
                base_list.add(base_name);
            }
        }
        return base_list;
    }

	/**
	 * Runs the mode handler once for the initial radio state before any slot is connected, so that
	 * first call does not come from a signal; the remaining lines connect each widget to its
	 * handler method by name.
	 */
	public NetworkPropPage()
	{
	    OnVerbindungTypChanged();
	    m_verbindungRadio.ConnectRadioChanged(this, "OnVerbindungTypChanged()");
	    // The text edit has two slots, and OnExternHostChanged refreshes the test label and the OK
	    // and test buttons on every keystroke.
	    m_NWExternHostEdit.ConnectTextEdited(this, "OnPageChanged()");
	    m_NWExternHostEdit.ConnectTextEdited(this, "OnExternHostChanged()");
        m_lokalDirButton.ConnectClicked(this, "OnLocalDirButton()");
        m_lokalErstellenButton.ConnectClicked(this, "OnLocalErstellenButton()");
        m_NWLokalDirButton.ConnectClicked(this, "OnNWLocalDirButton()");
        m_NWLokalErstellenButton.ConnectClicked(this, "OnNWLocalErstellenButton()");
        m_NWLokalServerButton.ConnectClicked(this, "OnNWLocalServerStartButton");
        m_NWExternTestButton.ConnectClicked(this, "OnExternServerTestButton()");

        m_okButton.ConnectClicked(this, "OnOkClicked()");
        m_cancelButton.ConnectClicked(this, "OnCancelClicked()");
	}

	/**
	 * Creates the directory if needed and asks before installing into a non-empty one. It then
	 * starts the install on a new thread and returns true once it has started; false means mkdirs
	 * failed or the user declined. The result reaches OnDatabaseCreated as a Boolean.
	 */
	private boolean CreateDatabaseInDir(String dir)
    {
        File dbdir = new File(dir);
        if (!dbdir.exists())
        {
            if (!dbdir.mkdirs())
            {
                SwingMessageDialog.Do(me_mkdir_failed(dir));
                return false;
            }
        }

        // list() returns null when the path is not a readable directory; that case counts as empty
        // and skips the question.
        String[] filelist = dbdir.list();
        if ((filelist != null) && (filelist.length > 0))
        {
            if (SwingMessageDialog.Do(me_dir_not_empty()) != Ergebnis.Button1)
                return false;
        }

        ZenlatroRunnable create_db = new ZenlatroRunnable()
        {
            @Override public void run()
            {
                // Stays false unless InstallDatabase returns without an IOException, so
                // OnDatabaseCreated shows the failure text in that case.
                Boolean ok = false;
                try
                {
                    DBInstallHelper.InstallDatabase(dir);
                    ok = true;
                }
                catch (IOException e)
                {
                    LogHelper.Error(e);
                }
                EmitFinished(ok);
            }
        };
        // The finished value is delivered to OnDatabaseCreated(Object), whose parameter type is
        // given as Object.class.
        create_db.ConnectFinished(this, "OnDatabaseCreated()", Object.class);
        new Thread(create_db).start();
        // Stops a second install being started from the local panel while this one runs;
        // OnDatabaseCreated re-enables it only on failure.
        m_lokalErstellenButton.SetEnabled(false);

        return true;
    }

	@Override
    public void Exit()
    {
    }

	@Override
    public List<SwingMyAction> GetActionList()
    {
	    // Extends the base class's actions with the help action instead of replacing them.
	    List<SwingMyAction> action_list = super.GetActionList();
	    action_list.add(m_hilfe.GetHelpAction());
	    return action_list;
    }

	private String GetFormatText(String text)
	{
        return String.format(FORMAT_TEXT,text);
	}

	@Override
    public String GetFrameTitel()
    {
        return "Datenbankanbindung";
    }

	/**
	 * The parameter is not used; all state comes from the two configurations.
	 */
	@Override
    public boolean Init(IObjectInfo paraminfo)
    {
	    // Always returns true after reading, so the page is always shown.
	    ReadNetzwerkParam();
        return true;
    }

	/**
	 * A stored "localhost" belongs to the network-local mode, so the host field is left empty for
	 * it. The following call then shows the "no host entered" hint and disables OK and the test
	 * button.
	 */
	private void InitExternServer()
    {
        if (m_server.equalsIgnoreCase("localhost"))
            m_NWExternHostEdit.SetText("");
        else
            m_NWExternHostEdit.SetText(m_server);

        OnExternHostChanged();
    }

    /**
     * Both directory edits start from the same m_db_path, and the directory buttons keep them in
     * step afterwards.
     */
    private void InitLokal()
    {
        m_lokalDirEdit.SetText(m_db_path.trim());
        CheckLocalEinstellung();
    }

    private void InitLokalServer()
    {
        m_NWLokalDirEdit.SetText(m_db_path.trim());
        CheckNWServerEinstellung();
    }

    /**
     * Closes the page without writing anything to either configuration.
     */
    public void OnCancelClicked()
    {
        m_page_closed.Emit();
    }

    /**
     * Slot for the install thread. Both panels get the same result text, and on failure both
     * create buttons are enabled again. The closing CheckLocalEinstellung re-evaluates the local
     * panel: after a successful install, IsDatabase is true, so its label is replaced by the
     * "database found" text and OK is enabled.
     */
    public void OnDatabaseCreated(Object ok)
    {
        if (Boolean.TRUE.equals(ok))
        {
            m_lokalErstellenLabel.SetText(GetFormatText("Eine neue Datenbank wurde erstellt und wird beim nächsten Start von Zenlatro verwendet."));
            m_lokalErstellenButton.SetEnabled(false);
            m_NWLokalErstellenLabel.SetText(GetFormatText("Eine neue Datenbank wurde erstellt und wird beim nächsten Start von Zenlatro verwendet."));
            m_NWLokalErstellenButton.SetEnabled(false);
        }
        else
        {
            m_lokalErstellenLabel.SetText(GetFormatText("<font color=#aa0000>Die Datenbank konnte nicht erstellt werden. Bitte prüfen Sie, ob Zenlatro im Ausgewählten Verzeichnis ausreichend Schreibrechte hat.</font>"));
            m_lokalErstellenButton.SetEnabled(true);
            m_NWLokalErstellenLabel.SetText(GetFormatText("<font color=#aa0000>Die Datenbank konnte nicht erstellt werden. Bitte prüfen Sie, ob Zenlatro im Ausgewählten Verzeichnis ausreichend Schreibrechte hat.</font>"));
            m_NWLokalErstellenButton.SetEnabled(true);
        }

        CheckLocalEinstellung();
    }

    /**
     * Because the OK button is shared by all panels, an empty host in the external panel disables
     * saving until a name is typed.
     */
    public void OnExternHostChanged()
    {
        String host = m_NWExternHostEdit.GetText().trim();
        if (host.isEmpty())
        {
            m_NWExternTestLabel.SetText(GetFormatText("<font color=#aa0000>Sie haben noch keinen Rechnernamen eingegeben.</font>"));
            m_NWExternTestButton.SetEnabled(false);
            m_okButton.SetEnabled(false);
        }
        else
        {
            m_NWExternTestLabel.SetText(GetFormatText("Die Verbindung wurde noch nicht geprüft."));
            m_NWExternTestButton.SetEnabled(true);
            m_okButton.SetEnabled(true);
        }
    }

    /**
     * Slot for the external check; anything other than Boolean.TRUE, including null, shows the
     * failure text.
     */
    public void OnExternPrüfung(Object data)
    {
        if (Boolean.TRUE.equals(data))
        {
            m_NWExternTestLabel.SetText(GetFormatText("Die Verbindung wurde erfolgreich überprüft."));
        }
        else
        {
            m_NWExternTestLabel.SetText(GetFormatText("<font color=#aa0000>Die Überprüfung ist fehlgeschlagen.</font>"));
        }
    }

	/**
	 * Checks on the calling thread: the RMI check first, then the socket server. The first
	 * failure's reply text, filled in by the callee, goes into the error dialog, and the later
	 * check is skipped.
	 */
	public void OnExternServerTestButton()
	{
	    String host = m_NWExternHostEdit.GetText().trim();
	    int port = LocalConfig.GetAnwaltPort();
	    StringBuffer remote_antwort = new StringBuffer();
        StringBuffer socket_antwort = new StringBuffer();
        boolean remote_server = RMIClientManager.IsRemoteServerAvailable(host, port, remote_antwort);

        if (!remote_server)
        {
            OnExternPrüfung(false);
            SwingMessageDialog.Do(me_nicht_erreichbar(remote_antwort.toString()));
            return;
        }

        // der Socket-Server liegt auf dem Port nach dem RMI-Port
        boolean socket_server = ZenlatroSocketClient.GetZenlatroSocketClient(host, port + 1).IsServerAvailable(socket_antwort);

        if (!socket_server)
        {
            OnExternPrüfung(false);
            SwingMessageDialog.Do(me_nicht_erreichbar(socket_antwort.toString()));
            return;
        }

        OnExternPrüfung(true);
        SwingMessageDialog.Do(me_erreichbar("Der Zenlatro-Server wurde gefunden und ist erreichbar."));
    }

	/**
	 * Asynchronous form of the external check; slot names the method that receives the Boolean. An
	 * empty host or localhost is not tested and only resets the label through OnExternHostChanged.
	 */
	public void OnExternServerTest(String host,String slot)
    {
        int port = LocalConfig.GetAnwaltPort();

        if ((host.trim().isEmpty()) || ("localhost".equalsIgnoreCase(host.trim())))
        {
            OnExternHostChanged();
            return;
        }

        m_NWExternTestLabel.SetText(GetFormatText("<font color=#304090>Die Verbindung wird geprüft, bitte warten Sie einen Augenblick ...</font>"));

        ZenlatroRunnable server_test = new ZenlatroRunnable()
        {
            @Override public void run()
            {
                // Starts as true; the socket server is only asked when the RMI check passed, so ok
                // is true only if both answer.
                Boolean ok = true;

                if (!RMIClientManager.IsRemoteServerAvailable(host, port, new StringBuffer()))
                    ok = false;
                else
                if (!ZenlatroSocketClient.GetZenlatroSocketClient(host, port + 1).IsServerAvailable(new StringBuffer()))
                    ok = false;

                EmitFinished(ok);
            }
        };
        server_test.ConnectFinished(this, slot, Object.class);
        new Thread(server_test).start();
    }

    /**
     * Tests the server on this machine the same way on a background thread. The server button
     * stays disabled until the slot, normally OnLocalPrüfung, enables it again.
     */
    public void OnInternServerTest(String  slot)
    {
        String host = "localhost";
        int port = LocalConfig.GetAnwaltPort();
        m_NWLokalServerButton.SetEnabled(false);

        m_NWLokalServerLabel.SetText(GetFormatText("<font color=#304090>Die Verbindung wird geprüft, bitte warten Sie einen Augenblick ...</font>"));

        ZenlatroRunnable server_test = new ZenlatroRunnable()
        {
            @Override public void run()
            {
                Boolean ok = true;

                if (!RMIClientManager.IsRemoteServerAvailable("localhost", port, new StringBuffer()))
                    ok = false;
                else
                if (!ZenlatroSocketClient.GetZenlatroSocketClient("localhost", port + 1).IsServerAvailable(new StringBuffer()))
                    ok = false;

                EmitFinished(ok);
            }
        };
        server_test.ConnectFinished(this, slot, Object.class);
        new Thread(server_test).start();
    }


    /**
     * An empty result means the chooser was cancelled. Otherwise both directory edits get the new
     * path and both panels are re-checked, so the local and network-local modes always refer to
     * the same directory.
     */
    public void OnLocalDirButton()
    {
        String neu_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Datenverzeichnis", m_lokalDirEdit.GetText().trim());
        if (!neu_dir.isEmpty())
        {
            m_lokalDirEdit.SetText(neu_dir);
            m_NWLokalDirEdit.SetText(neu_dir);
            CheckLocalEinstellung();
            CheckNWServerEinstellung();
        }
    }

    /**
     * Same as OnLocalDirButton, started from the network-local panel.
     */
    public void OnNWLocalDirButton()
    {
        String neu_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Datenverzeichnis", m_NWLokalDirEdit.GetText().trim());
        if (!neu_dir.isEmpty())
        {
            m_lokalDirEdit.SetText(neu_dir);
            m_NWLokalDirEdit.SetText(neu_dir);
            CheckLocalEinstellung();
            CheckNWServerEinstellung();
        }
    }

    /**
     * Three outcomes from the local directory: it is missing, it exists without a database, or it
     * holds a database. OK is enabled only in the last case, and the create button only in the
     * first two.
     */
    private void CheckLocalEinstellung()
    {
        String dir = m_lokalDirEdit.GetText().trim();
        if (!new File(dir).exists())
        {
            m_lokalErstellenLabel.SetText(GetFormatText("<font color=#aa0000>Das ausgewählte Verzeichnis existiert (noch) nicht. Bitte erstellen Sie eine Datenbank.</font>"));
            m_lokalErstellenButton.SetEnabled(true);
            m_okButton.SetEnabled(false);
        }
        else
        if (!ServerConfig.GetConfig().IsDatabase(dir))
        {
            m_lokalErstellenLabel.SetText(GetFormatText("<font color=#aa0000>Das ausgewählte Verzeichnis enthält keine Datenbank. Bitte erstellen Sie eine Datenbank.</font>"));
            m_lokalErstellenButton.SetEnabled(true);
            m_okButton.SetEnabled(false);
        }
        else
        {
            m_lokalErstellenLabel.SetText(GetFormatText("Im ausgewählten Verzeichnis befindet sich eine Datenbank,"
                    + " die beim nächsten Start von Zenlatro verwendet wird."));
            m_lokalErstellenButton.SetEnabled(false);
            m_okButton.SetEnabled(true);
        }
    }

    /**
     * The "being created" text is set only after CreateDatabaseInDir returns true, so a refused or
     * failed start leaves the labels unchanged.
     */
    public void OnLocalErstellenButton()
    {
        if (CreateDatabaseInDir(m_lokalDirEdit.GetText().trim()))
        {
            m_lokalErstellenLabel.SetText(GetFormatText("<font color=#304090>Die Datenbank wird gerade von Zenlatro erstellt,"
                                + " bitte warten Sie einen Augenblick ...</font>"));
            m_NWLokalErstellenLabel.SetText(GetFormatText("<font color=#304090>Die Datenbank wird gerade von Zenlatro erstellt,"
                    + " bitte warten Sie einen Augenblick ...</font>"));
        }
    }

    public void OnNWLocalErstellenButton()
    {
        if (CreateDatabaseInDir(m_NWLokalDirEdit.GetText().trim()))
        {
            m_lokalErstellenLabel.SetText(GetFormatText("<font color=#304090>Die Datenbank wird gerade von Zenlatro erstellt,"
                    + " bitte warten Sie einen Augenblick ...</font>"));
            m_NWLokalErstellenLabel.SetText(GetFormatText("<font color=#304090>Die Datenbank wird gerade von Zenlatro erstellt,"
                    + " bitte warten Sie einen Augenblick ...</font>"));
        }
    }

    /**
     * Clears the notice flag so a deferred start is announced again, and blocks the button. It
     * then writes the network-local settings first, so the server starts on the chosen directory.
     * Next it stops or starts depending on the last check, and finally a fresh check sets the
     * button text and m_lokal_server_running.
     */
    public void OnNWLocalServerStartButton()
    {
        m_start_hinweis = false;
        m_NWLokalServerButton.SetEnabled(false);
        // Can already start the server itself when the socket server does not answer; the notice
        // flag keeps ServerStarten's deferred-start dialog from showing twice.
        SetLocalNetworkParam(null); // setzt die ServerConfig und speichert sie

        if (m_lokal_server_running)
            ServerStoppen();
        else
            ServerStarten();

        OnInternServerTest("OnLocalPrüfung()");
    }

    /**
     * The check result drives the button's label, so the same button serves as start and stop.
     * Example: TRUE sets "Stoppen" and marks the server running, and the next click goes to
     * ServerStoppen.
     */
    public void OnLocalPrüfung(Object data)
    {
        if (Boolean.TRUE.equals(data))
        {
            m_NWLokalServerLabel.SetText(GetFormatText("<font color=#304090>Der Server ist gestartet.</font>"));
            m_NWLokalServerButton.SetText("Stoppen");
            m_NWLokalServerButton.SetEnabled(true);
            m_lokal_server_running = true;
        }
        else
        {
            m_NWLokalServerLabel.SetText(GetFormatText("<font color=#aa0000>Der Server ist nicht gestartet.</font>"));
            m_NWLokalServerButton.SetText("Starten");
            m_NWLokalServerButton.SetEnabled(true);
            m_lokal_server_running = false;
        }
    }

    /**
     * Like CheckLocalEinstellung for the network-local panel; without a database it also blanks
     * the server label and disables the server button. With a database it starts a background
     * server check that enables the button again when it finishes.
     */
    private void CheckNWServerEinstellung()
    {
        String dir = m_NWLokalDirEdit.GetText().trim();
        if (!new File(dir).exists())
        {
            m_NWLokalErstellenLabel.SetText(GetFormatText("<font color=#aa0000>Das ausgewählte Verzeichnis existiert (noch) nicht. Bitte erstellen Sie eine Datenbank.</font>"));
            m_NWLokalErstellenButton.SetEnabled(true);
            m_NWLokalServerButton.SetEnabled(false);
            m_NWLokalServerLabel.SetText("");
            m_okButton.SetEnabled(false);
        }
        else
        if (!ServerConfig.GetConfig().IsDatabase(dir))
        {
            m_NWLokalErstellenLabel.SetText(GetFormatText("<font color=#aa0000>Das ausgewählte Verzeichnis enthält keine Datenbank."
                    +" Bitte erstellen Sie eine Datenbank.</font>"));
            m_NWLokalErstellenButton.SetEnabled(true);
            m_NWLokalServerButton.SetEnabled(false);
            m_NWLokalServerLabel.SetText("");
            m_okButton.SetEnabled(false);
        }
        else
        {
            m_NWLokalErstellenLabel.SetText(GetFormatText("Im ausgewählten Verzeichnis befindet sich eine Datenbank,"
                    + " die beim nächsten Start von Zenlatro verwendet wird."));
            m_NWLokalErstellenButton.SetEnabled(false);
            OnInternServerTest("OnLocalPrüfung()");
            m_okButton.SetEnabled(true);
        }
    }

    /**
     * Writes the settings for the selected mode before closing; SetNetzwerkParam may show dialogs
     * and start or stop the local server.
     */
    public void OnOkClicked()
    {
        SetNetzwerkParam();
        m_page_closed.Emit();
    }

    public void OnPageChanged()
    {
    }

    /**
     * Records only user changes; the mode handler sets the checkbox from this field.
     */
    private void OnNoServerCheck()
    {
        m_is_client_configured = m_noserver_check.IsChecked();
    }

    /**
     * Shows the panel for the selected mode and re-validates it. The local mode shows the warning
     * dialog each time it is chosen, and the external mode starts a background test of the host.
     * The network-local mode runs its own server, so the client option is forced off and disabled
     * there; m_is_client_configured keeps the earlier value for the other modes.
     */
    public void OnVerbindungTypChanged()
    {
        if (m_verbindungRadio.GetSelectedRadio() == fm_LokalRadio)
        {
            m_lokal_netzwerk_stack.ShowPage(fm_LokalPanel);
            CheckLocalEinstellung();
            SwingMessageDialog.Do(me_warnung_local_mode());
            m_noserver_check.SetChecked(m_is_client_configured);
            m_noserver_check.SetEnabled(true);
        }
        else
        if (m_verbindungRadio.GetSelectedRadio() == fm_NetzwerkExternRadio)
        {
            m_lokal_netzwerk_stack.ShowPage(fm_NetzwerkExternPanel);
            OnExternHostChanged();
            OnExternServerTest(m_NWExternHostEdit.GetText(), "OnExternPrüfung()");
            m_noserver_check.SetChecked(m_is_client_configured);
            m_noserver_check.SetEnabled(true);
        }
        else
        {
            m_lokal_netzwerk_stack.ShowPage(fm_NetzwerkLokalPanel);
            OnInternServerTest("OnLocalPrüfung()");
            CheckNWServerEinstellung();
            m_noserver_check.SetChecked(false);
            m_noserver_check.SetEnabled(false);
        }
    }

    private void ReadLocalConfig()
    {
        LocalConfig.LoadConfig();
        List<String> db_list = ReadDbList();
        m_anzahl_datenbanken = db_list.size();

        if (!db_list.isEmpty())
        {
            m_datenbank_name = db_list.get(0);
            String db_param = LocalConfig.GetText(m_datenbank_name);
            m_server = LocalConfig.GetHostText(db_param);
            m_datenbank_name_list = LocalConfig.GetText("BASE_LIST");
        }

        if (db_list.size() > 1)
            SwingMessageDialog.Do(me_mehrere_datenbanken(db_list));
    }

    /**
     * The order matters: Reset, then LocalConfig, then ServerConfig, which can override the path
     * and mode, then panel setup, radio selection and the client flag. The final
     * OnVerbindungTypChanged applies the result to the checkbox.
     */
    private void ReadNetzwerkParam()
    {
        ServerConfig server_config = ServerConfig.GetConfig();
        Reset();
        // in diesem Tool steht immer die erste Datenbank in der LocalConfig im Focus
        ReadLocalConfig();
        ReadServerConfig();
        InitLokal();
        InitLokalServer();
        InitExternServer();

        boolean fremder_server = false;
        boolean eigener_server = false;
        // The local mode wins over the host. Otherwise "localhost" means this machine's server,
        // and any other value, including an empty one, means an external server.
        if (m_lokal_mode)
            m_verbindungRadio.SelectButton(fm_LokalRadio);
        else
        if (m_server.equalsIgnoreCase("localhost"))
        {
            m_verbindungRadio.SelectButton(fm_NetzwerkLokalRadio);
            eigener_server = true;
        }
        else
        {
            m_verbindungRadio.SelectButton(fm_NetzwerkExternRadio);
            fremder_server = true;
        }

        // The flag is false for this machine's server. Without a stored client setting it defaults
        // to !fremder_server, which is true only in the local mode. Example: the local mode with
        // nothing stored gives true, while an external host with nothing stored gives false. A
        // stored setting is used as it is.
        if (eigener_server)
            m_is_client_configured = false;
        else
        {
            if (!server_config.IsClientConfiguration())
                m_is_client_configured = !fremder_server;
            else
                m_is_client_configured = server_config.IsClient();
        }

        OnVerbindungTypChanged();
    }

    /**
     * Without a server configuration file, the path and mode keep the values set by Reset.
     */
    private void ReadServerConfig()
    {
        ServerConfig server_config = ServerConfig.GetConfig();

        if (ServerConfig.IsServerConfigFile())
        {
            m_db_path = server_config.GetDataDir();
            m_lokal_mode = server_config.IsLocalBase();
        }
    }

    /**
     * Restores the defaults of the fields the readers only set conditionally, so a re-read does
     * not keep values from an earlier one.
     */
    private void Reset()
    {
        m_datenbank_name = "Anwalt";
        m_datenbank_name_list = "Anwalt";
        m_db_path = "";
        m_server = "";
        m_anzahl_datenbanken = 0;
        m_lokal_mode = false;
    }

    private boolean ServerStoppen()
    {
        int eigener_account = GetLocalServerAccount();
        int port = LocalConfig.GetAnwaltPort();
        int verbleibende_user = ZenlatroSocketClient.GetZenlatroSocketClient("localhost", port + 1).GetUserCount() - eigener_account;
        if (verbleibende_user > 0)
        {
            if (SwingMessageDialog.Do(me_verbleibende_user(eigener_account > 0, verbleibende_user)) != Ergebnis.Button1)
                return false;
        }

        if (eigener_account > 0)
        {
            SwingMessageDialog.Do(me_server_stopp_bei_exit());
            LocalConfig.SetKey("TODO_SERVER", "STOP");
        }
        else
        {
            WarteServerHelper server_helper = new WarteServerHelper();
            server_helper.StopServer();
        }

        return true;
    }

    private void ServerStarten()
    {
        if (GetLocalAccount() > 0)
        {
            if (!m_start_hinweis)
            {
                SwingMessageDialog.Do(me_server_start_bei_exit());
                m_start_hinweis = true;
                LocalConfig.SetKey("TODO_SERVER", "START");
            }
        }
        else
        {
            m_NWLokalServerLabel.SetText(GetFormatText("Es wird versucht den Server zu starten ..."));
            WarteServerHelper server_helper = new WarteServerHelper();
            server_helper.StartServer();
            Config.Sleep(300L);
        }
    }

    /**
     * Returns 1 when this process is connected through the RMI client manager to localhost;
     * ServerStoppen subtracts it from the user count and uses it to choose a deferred stop.
     */
    private int GetLocalServerAccount()
    {
        if (Network.IsRmiClientManager() && (Network.GetClientManager().GetConnectionParam().get_database_host().equals("localhost")))
            return 1;
        else
            return 0;
    }

    /**
     * Returns 1 when this process holds the database through the local manager; ServerStarten then
     * defers the start.
     */
    private int GetLocalAccount()
    {
        if (Network.IsLocalManager())
            return 1;
        else
            return 0;
    }

    /**
     * Writes the focused database entry as port@host for the external host and clears the
     * local-base flag. If a server still answers on this machine and there is at most one database
     * entry, it offers to stop that server; the answer comes back as Button1 from
     * me_server_stoppen_optional.
     */
    private void SetExternNetworkParam(ServerConfig server_config)
    {
        if (m_datenbank_name.isEmpty())
        {
            m_datenbank_name = "Anwalt";
            m_datenbank_name_list = "Anwalt";
        }

        int port = LocalConfig.GetAnwaltPort();
        String host = m_NWExternHostEdit.GetText().trim();
        String database_text = String.format("%s@%s",port,host);

        LocalConfig.SetText("BASE_LIST", m_datenbank_name_list);
        LocalConfig.SetText(m_datenbank_name, database_text);
        LocalConfig.SaveConfig();

        if (server_config == null)
            server_config = ServerConfig.GetConfig();

        server_config.SetLocalBase(false).Store();

        if (ZenlatroSocketClient.GetZenlatroSocketClient("localhost",port + 1).IsServerAvailable(new StringBuffer()))
        {
            // Abmelden des lokalen Serverdienstes nur anbieten, wenn höchstens eine Datenbank eingerichtet ist
            if ((m_anzahl_datenbanken < 2) && (SwingMessageDialog.Do(me_server_stoppen_optional(host)) == Ergebnis.Button1))
                ServerStoppen();
        }
    }

    /**
     * Points the server configuration at the network-local directory, writes the entry as
     * port@localhost and saves LocalConfig. It starts the local server only when its socket server
     * does not answer.
     */
    private void SetLocalNetworkParam(ServerConfig server_config)
    {
        if (server_config == null)
            server_config = ServerConfig.GetConfig();

        server_config.SetLocalBase(false);
        server_config.SetDataDir(m_NWLokalDirEdit.GetText().trim()).Store();
        server_config.Store();

        int port = LocalConfig.GetAnwaltPort();
        String host = "localhost";
        String database_text = String.format("%s@%s",port,host);

        LocalConfig.SetText("BASE_LIST", m_datenbank_name_list);
        LocalConfig.SetText(m_datenbank_name, database_text);
        LocalConfig.SaveConfig();
        if (!ZenlatroSocketClient.GetZenlatroSocketClient("localhost",port + 1).IsServerAvailable(new StringBuffer()))
            ServerStarten();

    }

    /**
     * Shown by OnVerbindungTypChanged every time the local mode is selected.
     */
    protected static MessageInfo me_warnung_local_mode()
    {
        return new MessageInfo("Lokaler Modus", "Bitte beachten Sie, dass der lokale Modus für den Produktivbetrieb nicht verwendet werden"
                + " sollte, weil sowohl die beA-Dienste als auch CalDAV in diesem Modus nicht unterstützt werden.", "OK",Modus.Warnung);
    }

    /**
     * A running local server is stopped first. If ServerStoppen returns false because the user
     * kept it running, the directory and local-base flag are left unchanged, though the caller
     * still stores the client flag.
     */
    private void SetLocalParam(ServerConfig server_config)
    {
        int port = LocalConfig.GetAnwaltPort();
        if (ZenlatroSocketClient.GetZenlatroSocketClient("localhost",port + 1).IsServerAvailable(new StringBuffer()))
            if (!ServerStoppen())
                return;

        if (server_config == null)
            server_config = ServerConfig.GetConfig();

        server_config.SetDataDir(m_lokalDirEdit.GetText().trim());
        server_config.SetLocalBase(true).Store();
    }

    /**
     * Writes the settings of the selected mode; only the local and external modes take the client
     * flag from the checkbox. The last Store persists that flag after the mode-specific writes.
     */
    private void SetNetzwerkParam()
    {
        ServerConfig server_config = ServerConfig.GetConfig();

        if (m_verbindungRadio.GetSelectedRadio() == fm_LokalRadio)
        {
            SetLocalParam(server_config);
            server_config.SetClientInstallationType(m_noserver_check.IsChecked());
        }
        else
        if (m_verbindungRadio.GetSelectedRadio() == fm_NetzwerkExternRadio)
        {
            SetExternNetworkParam(server_config);
            server_config.SetClientInstallationType(m_noserver_check.IsChecked());
        }
        else
        {
            // fm_NetzwerkLokalRadio
            SetLocalNetworkParam(server_config);
            // Called even when SetLocalNetworkParam found the server answering; m_start_hinweis
            // keeps a deferred-start notice from appearing twice.
            ServerStarten();
            server_config.SetClientInstallationType(false);
        }

        server_config.Store();
    }

    // Public und Static --------------------------------------

    public static boolean IsLokal()
    {
        // Reads the flag that SetLocalParam sets to true and the two network modes set to false.
        return ServerConfig.GetConfig().IsLocalBase();
    }

    /**
     * Reloads LocalConfig and reports whether the first database entry points to localhost; an
     * empty BASE_LIST gives false.
     */
    public static boolean IsServer()
    {
        LocalConfig.LoadConfig();
        List<String> db_list = ReadDbList();

        if (!db_list.isEmpty())
        {
            String datenbank_name = db_list.get(0);
            String db_param = LocalConfig.GetText(datenbank_name);
            String server = LocalConfig.GetHostText(db_param);
            return "localhost".equalsIgnoreCase(server);
        }
        else
            return false;
    }
}
