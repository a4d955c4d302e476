/*
 * A Swing login panel that loads the available database connections in the background and checks
 * whether the selected one can be reached. For remote connections it queries the server's state
 * through a socket client, shows hints or a wait dialog, and enables the user and password fields
 * only when the server is running. Choosing a connection can also start the first-login wizard or
 * show the demo hints. OnAnmelden logs in through AnmeldeHelper, which calls back into the build
 * check and the duplicate-session question. On success it wires the message listener and reconnect
 * handling, resets the hint flags and emits the logged-in signal.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.ErsteAnmeldungDialog;
import de.zenlatro.gui.fenster.pages.NetworkBrokenPage;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.helper.InitHelper;
import de.zenlatro.gui.helper.ScaleHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.AnmeldeHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.LoginParam;
import de.zenlatro.jpa.network.LoginToken;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.ZenlatroKanzleisoftwareListener;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.rmi.ReconnectHelper;
import de.zenlatro.jpa.network.server.ServerStateParam;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.jpa.update.param.ProxyHelper;
import de.zenlatro.jpa.update.param.ProxyParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.EventQueue;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

/*
 * Anmeldefenster, verwaltet die Datenbanken und erstellt eine Session auf dem Server mit den entsprechenden Networkingdaten
 */

public class AnmeldePanel extends Ui_AnmeldePanel
{
	// Networking Param Anpassung

	/**
	 * Comboboxsteuerung fuer ConnectionParam
	 */
	class AnmeldeParamCombo extends GenericComboControl<ConnectionParam>
	{
		public AnmeldeParamCombo(JComboBox combo)
		{
			super(combo);
		}
	}

	/**
	 * A combo of UIDs whose display texts come from a separate name map rather than from the UID
	 * objects.
	 */
	public static class ZenlatroUIDCombo extends GenericComboControl<ZenlatroUID>
	{
		HashMap<ZenlatroUID, String> m_uid_name_map = new HashMap<>();

		@Override
		public String GetItemText(ZenlatroUID object)
		{
			// For a UID that is not a key in the map, HashMap.get returns null, so that entry gets
			// no text.
			return m_uid_name_map.get(object);
		}

		public ZenlatroUIDCombo(JComboBox combo)
		{
			super(combo);
		}

		/**
		 * Clears the items, keeps the given map by reference and appends one item per key. The
		 * item order follows the map's key iteration, which a HashMap does not define. Later
		 * changes to the caller's map alter the texts but not the item list.
		 */
		public void SetZenlatroUIDNameMap(HashMap<ZenlatroUID, String> map)
		{
			Clear();
			m_uid_name_map = map;
			Iterator<ZenlatroUID> uid_it = map.keySet().iterator();
			while (uid_it.hasNext())
			{
				ZenlatroUID uid = uid_it.next();
				AppendObject(uid);
			}
		}

		/**
		 * Reports on the name map, not on the combo's items.
		 */
		public boolean IsEmpty()
		{
			return m_uid_name_map.isEmpty();
		}
	}

	// Messages

	protected static MessageInfo me_erste_anmeldung()
	{
		// Button1 ("Eingeben") is the answer that OnErsteAnmeldung treats as consent to the
		// first-login registration.
		MessageInfo me_info = new MessageInfo("Erste Anmeldung",
				"""
				<html><p>Vor der ersten Anmeldung an eine neue Datenbank müssen Sie einige notwendige Anmeldedaten eingeben.</p><p style = "margin-top:6px;margin-bottom:6px;">  Möchten Sie diese Daten jetzt eingeben?</p></html>""",
				"Eingeben", "Nicht Eingeben", Modus.Frage,
				"Es wird ein Assistent zur Eingabe der ersten Daten gestartet.",
				"Es wird nichts veranlasst, Sie können sich nicht bei der neuen Datenbank anmelden.");
		me_info.SetExtraSize(20);
		return me_info;
	}

	protected static MessageInfo me_doppelte_anmeldung(String name)
	{
		// The user name goes into both placeholders: once naming the logged-in user and once in
		// the forced-logout question.
		String hinweis = String.format(
				"<p>Der Bearbeiter '<font color=2030aa>%s</font>' ist bereits angemeldet. Eine weitere Anmeldung unter gleichem Namen ist nicht möglich. Möchten Sie den Anwender '<font color=2030aa>%s</font>' zwangsweise abmelden?</p>",
				name, name);
		// Button1 ("Abmelden") is the only answer that OnDoppelteAnmeldung turns into a forced
		// logout of the other session.
		MessageInfo me = new MessageInfo("Doppelte Anmeldung", hinweis, "Abmelden", "Zurück", Modus.Frage);
		me.SetExtraSize(10);
		me.SetTimer(10);
		return me;
	}

	protected static MessageInfo me_zugriff_fehler(String error_text)
	{
		String hinweis = String.format("<p style=\"margin-top:5px;color:#182871\">%s</p>", error_text);
		return new MessageInfo("Kein Zugriff auf Datenbank", hinweis, "Abbruch", Modus.Fehler);
	}

	protected static MessageInfo me_param_null()
	{
		String hinweis = "Der Anmeldevorgang war nicht erfolgreich, die eingestellte Datenbank existiert nicht. ";
		return new MessageInfo("Anmelden an die Datenbank", hinweis, "Abbruch", Modus.Fehler);
	}

	protected static MessageInfo me_keine_demo_database()
	{
		return new MessageInfo("Keine Demodatenbank", "Die Demo-Datenbank konnte nicht gefunden werden. Bitte überprüfen Sie ggf. Ihre Installation oder wiederholen Sie die Installation von Zenlatro.",
				"Abbruch", Modus.Hinweis, "OK");
	}

	/**
	 * Emitted after a successful login; receivers attach through ConnectAngemeldet.
	 */
	Signal m_signal_angemeldet = new Signal();
	/**
	 * Emitted by OnBeenden, including when the first-login wizard is cancelled; receivers attach
	 * through ConnectBeenden.
	 */
	Signal m_signal_beenden = new Signal();

	/**
	 * These initializers run only after the Ui_AnmeldePanel superclass has been constructed, so
	 * they wrap whatever fm_ components it has assigned by then.
	 */
	ButtonControl m_anmelden_button = new ButtonControl(fm_AnmeldenButton);
	ButtonControl m_beenden_button = new ButtonControl(fm_BeendenButton);
	ButtonControl m_database_button = new ButtonControl(fm_DatabaseButton);

	AnmeldeParamCombo m_database_combo = new AnmeldeParamCombo(fm_DatabaseCombo);

	TextEditControl m_user_edit = new TextEditControl(fm_UserEdit);
	TextEditControl m_passwort_edit = new TextEditControl(fm_PasswortEdit);

	LabelControl m_passwort_hinweis_label = new LabelControl(fm_PasswortHinweisLabel);
	LabelControl m_user_hinweis_label = new LabelControl(fm_UserHinweisLabel);

	/**
	 * Set by the first database or server hint dialog and checked before each further one. This
	 * keeps timer retries from showing a new dialog every cycle. Only a successful login resets
	 * it.
	 */
	boolean m_hinweis_db = false;

	/**
	 * Database loading does not start here; the owner has to call InitDatabases. The hint labels
	 * stay hidden until CheckDemo finds a demo connection.
	 */
	public AnmeldePanel()
	{
		setOpaque(false);
		InitColors();
		InitPanel();
		m_passwort_hinweis_label.SetVisible(false);
		m_user_hinweis_label.SetVisible(false);
		// Activating an entry in the combo re-runs the full reachability check for the new
		// selection.
		m_database_combo.ConnectActivated(this, "OnDatabaseChanged()");
		m_passwort_edit.ConnectTextEdited(this, "OnPasswortChanged()");
	}

	private void InitColors()
	{
		// All four labels and the password field's background take the same property colour.
		fm_TitelLabel.setForeground(SwingBasic.GetPropertyColor("Mainpanel.font.color"));
		fm_BearbeiterLabel.setForeground(SwingBasic.GetPropertyColor("Mainpanel.font.color"));
		fm_DatenbankLabel.setForeground(SwingBasic.GetPropertyColor("Mainpanel.font.color"));
		fm_PasswortLabel.setForeground(SwingBasic.GetPropertyColor("Mainpanel.font.color"));
		fm_PasswortEdit.setBackground(SwingBasic.GetPropertyColor("Mainpanel.font.color"));
	}

	private void InitPanel()
	{
		// The slots are named by string, so these strings have to match the public method names.
		m_beenden_button.ConnectClicked(this, "OnBeenden()");
		m_anmelden_button.ConnectClicked(this, "OnAnmelden()");
		m_database_button.ConnectClicked(this, "OnEditClicked()");
	}

	/**
	 * Puts the panel into a "searching" state with empty, disabled fields. The blocking network
	 * lookup then runs on a pool thread, and the selection and check happen afterwards in
	 * ReadAvailableDatabases.
	 */
	public void InitDatabases()
	{
		m_database_combo.Clear();
		m_user_edit.SetText("");
		m_passwort_edit.SetText("");
		m_user_edit.SetEnabled(false);
		m_passwort_edit.SetEnabled(false);
		m_user_edit.SetInfoText("  DB suchen ...");
		ZenlatroThreadPoolHelper.AddTask(() -> {
			ReadAvailableDatabases();
			return;
		});
	}

	/**
	 * wird in einem eigenen Thread ausgefuehrt
	 */
	private void ReadAvailableDatabases()
	{
		Config.Sleep(300);
		// The network query runs on the pool thread. The combo update and the check that follows
		// are handed to SwingBasic.Run instead.
		List<ConnectionParam> connection_list = Network.GetAvailableDatabases();

		SwingBasic.Run(() -> {
			m_database_combo.AppendObjectList(connection_list);
			m_database_combo.SetCurrentFlag((long) 0);
			// The first check for the loaded list runs here, so every initial hint or wait dialog
			// starts from this call.
			OnDatabaseChanged();
		});
	}

	/**
	 * Puts the focus where typing is still needed: in the user field when no last user is stored,
	 * otherwise in the password field.
	 */
	private void ReadLastUser()
	{
		m_user_edit.SetText(LocalConfig.GetLastUser());
		m_passwort_edit.SetText("");
		if (m_user_edit.GetText().isEmpty())
			m_user_edit.SetFocus();
		else
			m_passwort_edit.SetFocus();
	}

	public void ConnectBeenden(Rahmenfenster receiver, String slot)
	{
		m_signal_beenden.Connect(receiver, slot);
	}

	public void ConnectAngemeldet(Rahmenfenster receiver, String slot)
	{
		m_signal_angemeldet.Connect(receiver, slot);
	}

	public void OnBeenden()
	{
		m_signal_beenden.Emit();
	}

	/**
	 * AnmeldeHelper receives two callbacks: CheckBuildVersion gets the login token to compare
	 * builds, and OnDoppelteAnmeldung decides whether an existing session may be ended. The code
	 * in the if block runs only when the login succeeds.
	 */
	public void OnAnmelden()
	{
		ConnectionParam connection_param = GetConnectinParam();
		LoginParam login_param = AnmeldeHelper.GetLoginParam(m_user_edit.GetText(), m_passwort_edit.GetText());
		if (AnmeldeHelper.Anmelden(connection_param, login_param, this::CheckBuildVersion, this::OnDoppelteAnmeldung))
		{
			Network.GetClientManager().InstallMessageListener(new ZenlatroKanzleisoftwareListener());
			IClientManager clientManager = Network.GetClientManager();
			// Reconnect dialogs and the stop callback are wired only for the RMI client manager;
			// other client managers skip them.
			if (clientManager instanceof RMIClientManager rmi_clientmanager)
			{
				rmi_clientmanager.SetReconnectDialog(new ReconnectDialogHelper());
				rmi_clientmanager.SetReconnectStopCall(hinweis -> OnReconnectStop(hinweis));
			}
			// Local services are started on a pool thread, so the logged-in signal below is
			// emitted without waiting for them.
			ZenlatroThreadPoolHelper.AddTask(() -> {
				InitHelper.StartLokaleDiensteNachAnmeldung();
				return;
			});

			// Resetting both flags lets the wait dialog and the server hints appear again on a
			// later check.
			m_warte_dialog = false;
			m_hinweis_db = false;
			m_signal_angemeldet.Emit();
		}
	}

	/**
	 * The user is logged in already: after the question his other session is ended on the server.
	 */
	private boolean OnDoppelteAnmeldung(IObjectInfo bearbeiter)
	{
		// Any answer other than Button1 returns false, so the login does not force a logout. With
		// Button1 the other session is ended through the host for the currently selected
		// connection, and that call's result is returned.
		if (SwingMessageDialog.Do(me_doppelte_anmeldung(bearbeiter.GetItemText(17600))) != Ergebnis.Button1)
			return false;
		return SystemVerwaltung.BearbeiterAbmeldenViaHost(GetConnectinParam(), bearbeiter.GetZenlatroUID());
	}

	/**
	 * Set only in the branch that shows the message, before the task is queued. A second call with
	 * either value then returns at once, even before the queued shutdown has run.
	 */
	AtomicBoolean m_stoppcall_done = new AtomicBoolean(false);

	/**
	 * Both branches end the application in the same order: the frame's OnBeenden, then logout,
	 * then DoExit, then System.exit(0), which ends the JVM. With hinweis true a closing message
	 * comes first, and the whole sequence is posted to the Swing event queue. With false the
	 * sequence runs at once on the calling thread.
	 */
	private void OnReconnectStop(Boolean hinweis)
	{
		if (m_stoppcall_done.get())
			return;
		LogHelper.LogDebug("ReconnectStop: " + hinweis);
		if (hinweis == true)
		{
			m_stoppcall_done.set(true);
			LogHelper.LogDebug("ReconnectStop: Abmelden");
			SwingUtilities.invokeLater(() -> {
				LogHelper.LogDebug("ReconnectStop: invokeMessage");
				UserInterfaceCore.DoMessage(AnmeldeHelper.me_app_close());
				Rahmenfenster.GetRahmenfenster().OnBeenden();
				AnmeldeHelper.Abmelden();
				UserInterfaceCore.DoExit();
				System.exit(0);
			});
		}
		else
		{
			Rahmenfenster.GetRahmenfenster().OnBeenden();
			AnmeldeHelper.Abmelden();
			UserInterfaceCore.DoExit();
			System.exit(0);
		}
	}

	/**
	 * Mobile and demo connections never go through the first-login flow; for every other
	 * connection AnmeldeHelper decides.
	 */
	public boolean CheckErsteAnmeldung(ConnectionParam connectionParam)
	{
		if (connectionParam.is_mobile() || connectionParam.is_demo())
			return false;
		else
			return AnmeldeHelper.IsErsteAnmeldung(connectionParam);
	}

	public void OnEditClicked()
	{
		PopmenuControl menu_control = new PopmenuControl();
		menu_control.AddMenuItem("Datenbank konfigurieren", this, "OnEditDatabase()");
		menu_control.AddMenuItem("Zenlatro skalieren", this, "OnScale()");
		menu_control.AddSeparator();
		menu_control.AddMenuItem("Fernwartung Zenlatro Support", this, "OnFernwartung()");
		// The popup opens at the button's left edge, one pixel above its bottom edge; for a button
		// 30 pixels high the y offset is 29.
		menu_control.ShowPopup(m_database_button.GetComponent(), 0, m_database_button.GetComponent().getSize().height - 1);
	}

	public void OnEditDatabase()
	{
		PropertyDialog.ShowPropertyDialog("PROP_NETWORK_CONFIG_PAGE", true);
		// InitDatabases only starts a reload, so CheckDemo here runs against the just-cleared
		// combo. The labels are set again by the OnDatabaseChanged call that follows the reload.
		InitDatabases();
		CheckDemo();
	}

	public static void OnScale()
	{
		ScaleHelper.ShowScaleDialog();
	}

	public void OnFernwartung()
	{
		MainActionManager.DoAction(108);
	}

	public void OnFernwartungHaufe()
	{
		MainActionManager.DoAction(110);
	}

	protected static MessageInfo me_restart_after_changing_proxy()
	{
		return new MessageInfo("Proxyeinstellungen",
				"Bitte beachten Sie, dass Änderungen an den Proxyeinstellungen in Bezug auf den Zenlatro Server erst nach einem Neustart wirksam werden. ",
				"OK", Modus.Hinweis);
	}

	public void OnProxyConfig()
	{
		// The proxy settings are read before and after the dialog. Only a difference by equals
		// leads to the restart notice.
		ProxyParam old_param = ProxyHelper.GetProxyParam();
		PropertyDialog.ShowPropertyDialog("PROP_PROXY_EINSTELLUNGEN_PAGE", false);
		ProxyParam new_param = ProxyHelper.GetProxyParam();
		if (!old_param.equals(new_param))
		{
			SwingMessageDialog.Do(me_restart_after_changing_proxy());
		}
	}

	/**
	 * If this client has never had a first login, the wizard runs. OK with Kanzlei registers the
	 * first login and reloads. OK without Kanzlei switches to the first demo connection, or
	 * reports that none exists. Cancelling the wizard emits the quit signal. Otherwise a yes/no
	 * question replaces the wizard, and Button1 leads to the same registration.
	 */
	private void OnErsteAnmeldung(ConnectionParam current_param)
	{
		if (LocalConfig.IsErsteAnmeldungAufDiesemCLient() == true)
		{
			ErsteAnmeldungDialog erste_anmeldung_dialog = new ErsteAnmeldungDialog();
			if (erste_anmeldung_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				if (erste_anmeldung_dialog.IsKanzlei() == true)
				{
					if (SystemVerwaltung.BearbeiterErsteAnmeldung(current_param) == true)
					{
						InitDatabases();
						ReadLastUser();
					}
				}
				else
				{
					ConnectionParam demo_param = GetFirstDemoParam();
					if (demo_param != null)
					{
						SetConnectionParam(demo_param);
						// This is a recursive check, but it ends: a demo connection makes
						// CheckErsteAnmeldung return false, so it cannot lead back here.
						OnDatabaseChanged();
					}
					else
						SwingMessageDialog.Do(me_keine_demo_database());
				}
			}
			else
				OnBeenden();
		}
		else
		{
			if (SwingMessageDialog.Do(me_erste_anmeldung()) == Ergebnis.Button1)
			{
				if (SystemVerwaltung.BearbeiterErsteAnmeldung(current_param) == true)
				{
					InitDatabases();
					ReadLastUser();
				}
			}
		}
	}

	/**
	 * Without a selected connection no check runs, because CheckDbStatus dereferences it without a null check.
	 * User and password are cleared on every call, including timer retries.
	 */
	public void OnDatabaseChanged()
	{
		m_user_edit.SetText("");
		m_passwort_edit.SetText("");

		// With nothing selected, only the demo hints are updated and no server check runs.
		ConnectionParam current_param = GetConnectinParam();
		if (current_param == null)
		{
			CheckDemo();
			return;
		}
		// When the connection is usable, the fields are enabled. Then either the first-login flow
		// starts or, for non-demo connections, the last user is filled in. Demo connections leave
		// both fields empty.
		if (CheckDbStatus(current_param) == true)
		{
			m_user_edit.SetEnabled(true);
			m_user_edit.SetInfoText("Username eingeben");
			m_passwort_edit.SetEnabled(true);
			if (CheckErsteAnmeldung(current_param) == true)
			{
				OnErsteAnmeldung(current_param);
			}
			else if (current_param.is_demo() == false)
			{
				ReadLastUser();
			}
		}
		else
		{
			// When the connection is unreachable, the fields are disabled and a TimerControl calls
			// this method again. Each failed check schedules the next one, so retries go on until
			// the check passes. Each retry checks whatever connection is selected at that time.
			m_user_edit.SetEnabled(false);
			m_user_edit.SetInfoText("nicht erreichbar");
			m_passwort_edit.SetEnabled(false);
			TimerControl timer_control = new TimerControl(1000, 1);
			timer_control.ConnectTimer(this, "OnDatabaseChanged()").Start();
		}
		// Runs after either outcome, so the demo labels always match the current selection.
		CheckDemo();
	}

	protected static MessageInfo me_netzwerk_nicht_erreichbar(String host, int port)
	{
		String message = StringHelper.Format(
				"""
				<p>Der Zenlatro-Server ist auf dem Rechner '%s' auf dem Port '%s' nicht erreichbar.</p><p style="margin-top:3px;">Bitte überprüfen Sie die Netzwerkkonfiguration und die Firewall.</p>""",
				host, port);
		return new MessageInfo("Netzwerkfehler", message, "OK", Modus.Fehler);
	}

	/**
	 * Used when the network answers but the socket server does not; it shows the RMI port the user
	 * configured.
	 */
	protected static MessageInfo me_server_nicht_gestartet(String host, int port)
	{
		String message = StringHelper.Format(
				"""
				<p>Der Zenlatro-Server ist auf dem Rechner '%s' auf dem Port '%s' nicht erreichbar.</p><p style="margin-top:3px;">Bitte überprüfen Sie die Netzwerkkonfiguration und die Firewall.</p>""",
				host, port);
		return new MessageInfo("Netzwerkfehler", message, "OK", Modus.Fehler);
	}

	/**
	 * Maps each server status to a title, text and dialog mode. The default branch covers
	 * undefined and any status not listed. Every path assigns me, so the result is never null.
	 */
	protected static MessageInfo me_status_meldung(ServerStateParam state)
	{
		MessageInfo me = null;
		switch (state.m_status)
		{
		case pending:
			me = new MessageInfo("Server wird gestartet", "Der Server wird gerade gestartet.", "OK", Modus.Hinweis);
			break;
		case network_error:
			me = new MessageInfo("Netzwerkfehler",
					StringHelper.Format("Beim Zugriff auf den Server ist folgender Netzwerkfehler aufgetreten: %s", state.m_error_text),
					"OK", Modus.Fehler);
			break;
		case database_local:
			me = new MessageInfo("Konfigurationsfehler", "Auf dem Server ist der lokale Modus eingestellt.", "OK", Modus.Fehler);
			break;
		case database_missing:
			me = new MessageInfo("Konfigurationsfehler", "Die Datenbank konnte nicht gefunden werden.", "OK", Modus.Fehler);
			break;
		case database_writeaccess:
			me = new MessageInfo("Konfigurationsfehler", "Ein Schreibzugriff auf die Datenbank ist nicht möglich.", "OK", Modus.Fehler);
			break;
		case check_database:
			me = new MessageInfo("Überprüfung Datenbank", "Der Server wurde gerade gestartet und die Datenbank wird derzeit überprüft.", "OK",
					Modus.Hinweis);
			break;
		case check_database_failed:
			me = new MessageInfo("Überprüfung Datenbank",
					"Die Überprüfung der Datenbank ist fehlgeschlagen. Bitte setzen Sie sich mit dem Support in Verbindung.", "OK", Modus.Fehler);
			break;
		case remote_start:
			me = new MessageInfo("Server wird gestartet", "Der Server wurde gerade gestartet. Bitte warten Sie einen Augenblick.", "OK",
					Modus.Hinweis);
			break;
		case remote_init:
			me = new MessageInfo("Server wird gestartet",
					"Der Server wurde gerade gestartet und wird initialisiert. Bitte warten Sie einen Augenblick.", "OK", Modus.Hinweis);
			break;
		case remote_running:
			me = new MessageInfo("Server ist gestartet", "Der Server läuft und ist erreichbar.", "OK", Modus.Hinweis);
			break;
		case remote_stopped:
			me = new MessageInfo("Server wurde gestoppt",
					"Der Server wurde gestoppt und wird gerade heruntergefahren. Um weiter zu arbeiten, müssten Sie ihn neustarten.", "OK",
					Modus.Hinweis);
			break;
		case remote_finished:
			me = new MessageInfo("Server wurde gestoppt",
					"Der Server wurde gestoppt und vollständig beendet. Um weiter zu arbeiten, müssten Sie ihn neustarten.", "OK", Modus.Hinweis);
			break;
		case check_version_failed:
			me = new MessageInfo("Konfigurationsfehler",
					"Die Version der Datenbank ist mit der Version von Zenlatro nicht kompatibel. Der Server wurde gestoppt, um Inkonsistenzen zu verhindern.",
					"OK", Modus.Fehler);
			break;
		default:
			me = new MessageInfo("Undefinierter Fehler", "Es ist ein nicht näher definierter Zugriffsfehler aufgetreten.",
					"OK", Modus.Fehler);
		}
		return me;
	}

	public void ShowStateMessage(ServerStateParam state)
	{
		// Shows at most one status dialog until the next successful login; the flag is set only
		// after the dialog returns.
		if (m_hinweis_db == false)
		{
			SwingMessageDialog.Do(me_status_meldung(state));
			m_hinweis_db = true;
		}
	}

	/**
	 * Prueft Netzwerk und ob der Server gestartet ist. liest den Status des Servers ueber den SocketServer
	 */
	private boolean CheckDbStatus(ConnectionParam current_param)
	{
		// Local connections skip every network and server check.
		if (current_param.IsLocal() == true)
			return true;

		String host = current_param.get_database_host();
		int port = current_param.get_database_port();
		ZenlatroSocketClient socket_client = ZenlatroSocketClient.GetZenlatroSocketClient(host, port + 1); // port fuer den SocketServer ist rmi-port +1
		// The check runs in three stages: network reachability, socket-server availability, then
		// the remote status. Each failure message shows the configured port, not the socket port:
		// for RMI port 1099 the probe goes to 1100, but the dialog says 1099.
		if (socket_client.IsNetwork() == false)
		{
			if (m_hinweis_db == false)
			{
				SwingMessageDialog.Do(me_netzwerk_nicht_erreichbar(host, port));
				m_hinweis_db = true;
			}
			return false;
		}

		if (socket_client.IsSocketServerAvailable() == false)
		{
			if (m_hinweis_db == false)
			{
				SwingMessageDialog.Do(me_server_nicht_gestartet(host, port));
				m_hinweis_db = true;
			}
			return false;
		}

		// Each listed error status shows its hint and returns false. Only remote_running passes
		// without a dialog. Every other status falls through to the wait dialog.
		ServerStateParam state = socket_client.GetRemoteServerState();
		if (state.m_status == ServerStateParam.Status.undefined)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.database_local)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.database_missing)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.database_writeaccess)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.network_error)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.check_database_failed)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.remote_finished)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.remote_stopped)
		{
			ShowStateMessage(state);
			return false;
		}
		else if (state.m_status == ServerStateParam.Status.remote_running)
		{
			return true;
		}
		else if (state.m_status == ServerStateParam.Status.check_version_failed)
		{
			ShowStateMessage(state);
			return false;
		}

		// uebrige Status, z.B. remote_start, remote_init, check_database, pending
		return ShowRemoteServerWarteDialog(host, port, state);
	}

	/**
	 * Set after the first wait dialog. Later calls then skip the dialog and return false, because
	 * the status passed in is never remote_running. OnAnmelden resets it.
	 */
	private boolean m_warte_dialog;

	/**
	 * wir warten bis der Server gestartet ist
	 */
	private boolean ShowRemoteServerWarteDialog(String host, int port, ServerStateParam state)
	{
		if (m_warte_dialog == false)
		{
			HinweisAnmeldeDialog dialog = new HinweisAnmeldeDialog();
			dialog.SetAnmeldeInfo(host, port, state);
			dialog.Exec();
			// The state is replaced by the dialog's last observed state, so only a server that
			// reached remote_running while the dialog was shown counts as available.
			state = dialog.GetCurrentState();
			m_warte_dialog = true;
		}
		return (state.m_status == ServerStateParam.Status.remote_running);
	}

	protected MessageInfo me_hinweis_buildnummer(int version, int server_build, int client_build)
	{
		// Only the build numbers can differ here; Config.GetVersion fills both version
		// placeholders.
		String hinweis = String.format(
				"""
				<p style="margin:0px;color:#aa0000;font-weight:bold;">Achtung</p><p style="margin:0px;margin-top:6px;">Auf dem Server ist die Version %s build %s installiert und auf diesem Rechner die Version %s build %s.</p><p style="margin:0px;margin-top:6px;">Um eine fehlerfreie Bearbeitung sicherzustellen, müssen Sie auf allen Rechnern im Netzwerk die gleiche Version von Zenlatro installieren.</p>""",
				version, server_build, version, client_build);
		MessageInfo me = new MessageInfo("Versionskonflikt", hinweis, "OK", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * Returns nothing, so a build mismatch only shows a warning and cannot stop the login.
	 */
	private void CheckBuildVersion(LoginToken login_token)
	{
		int server_build = login_token.getBuildNr();
		int client_build = Config.GetBuildNummer();
		if (server_build != client_build)
		{
			SwingMessageDialog.Do(me_hinweis_buildnummer(Config.GetVersion(), server_build, client_build));
		}
	}

	/**
	 * Shows both hint labels for a demo connection and hides them otherwise, including when
	 * nothing is selected.
	 */
	private boolean CheckDemo()
	{
		ConnectionParam current_param = GetConnectinParam();
		if (current_param != null && current_param.is_demo())
		{
			m_passwort_hinweis_label.SetVisible(true);
			m_user_hinweis_label.SetVisible(true);
			return true;
		}

		m_passwort_hinweis_label.SetVisible(false);
		m_user_hinweis_label.SetVisible(false);
		return false;
	}

	private MessageInfo me_andere_db_version_local(int programm_version, int db_version)
	{
		if (programm_version > db_version)
		{
			// Versions are integers in thousandths and are printed as decimals: programm_version
			// 12030 becomes "12.03".
			String hinweis = String.format(
					"Die Programmversion %s ist aktueller als die lokale Datenbank mit der Version %s. Bitte führen Sie das Updateprogramm im Installationsverzeichnis aus. ",
					programm_version / 1000.0, db_version / 1000.0);
			return new MessageInfo("Aktuellere Programmversion", hinweis, "OK", Modus.Hinweis);
		}
		else
		{
			// Equal versions also reach this branch, because only a strictly greater
			// programm_version takes the first one.
			String hinweis = String.format(
					"Die Programmversion %s ist älter als die Datenbank mit der Version %s. Bitte installieren Sie auf diesem Arbeitsplatz die Version %s von Zenlatro.",
					programm_version / 1000.0, db_version / 1000.0, db_version / 1000.0);
			return new MessageInfo("Veraltete Programmversion", hinweis, "OK", Modus.Hinweis);
		}
	}

	private MessageInfo me_client_neuer_als_server(int programm_version, int db_version)
	{
		String hinweis = String.format(
				"Die Programmversion %s ist aktueller als die Datenbank mit der Version %s. Bitte aktualisieren Sie die Serverinstallation von Zenlatro. ",
				programm_version / 1000.0, db_version / 1000.0);
		return new MessageInfo("Aktuellere Programmversion", hinweis, "OK", Modus.Hinweis);
	}

	private MessageInfo me_server_neuer_als_client(int programm_version, int db_version)
	{
		String hinweis = String.format(
				"Die Programmversion %s ist älter als die Datenbank auf dem Server mit der Version %s. Möchten Sie auf diesem Arbeitsplatz die aktuelle Version von Zenlatro installieren?",
				programm_version / 1000.0, db_version / 1000.0);
		return new MessageInfo("Veraltete Programmversion", hinweis, "Installieren", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo member_name()
	{
		return new MessageInfo("mess_titel", "mess_text", "mess_butt1", "mess_butt2", Modus.Frage, "mess_butt1_tool", "mess_butt2_tool");
	}

	private void SetConnectionParam(ConnectionParam connection_param)
	{
		m_database_combo.SetCurrentObject(connection_param);
	}

	private ConnectionParam GetConnectinParam()
	{
		return m_database_combo.GetCurrentObject();
	}

	/**
	 * Returns the first demo connection in combo order, or null when the list has none.
	 */
	private ConnectionParam GetFirstDemoParam()
	{
		Iterator<ConnectionParam> anmelde_it = m_database_combo.GetObjectList().iterator();
		while (anmelde_it.hasNext())

		{
			ConnectionParam anmeldeparam = anmelde_it.next();
			if (anmeldeparam.is_demo())
				return anmeldeparam;
		}
		return null;
	}

	public void OnBearbeiterChanged()
	{
		m_passwort_edit.SetText("");
		m_passwort_edit.SetFocus();
	}

	public void OnPasswortChanged()
	{
		// The button is enabled only when the trimmed password is non-empty: "abc" enables it,
		// while "   " keeps it disabled.
		m_anmelden_button.SetEnabled(!m_passwort_edit.GetText().trim().isEmpty());
	}

	/**
	 * The login button is exposed so the owner can make it the default button.
	 */
	public JButton GetDefaultButton()
	{
		return fm_AnmeldenButton;
	}

	/**
	 * Posts Show, Close and Refresh to the AWT event queue, so the reconnect logic can call them
	 * from any thread. It holds at most one NetworkBrokenPage at a time.
	 */
	private class ReconnectDialogHelper implements ReconnectHelper.IReconnectionGUI
	{
		NetworkBrokenPage m_broken_page = null;

		public void Show(Runnable stop_call)
		{
			EventQueue.invokeLater(() -> ShowAWT(stop_call));
		}

		public void Close()
		{
			EventQueue.invokeLater(() -> CloseAWT());
		}

		public void Refresh()
		{
			EventQueue.invokeLater(() -> Rahmenfenster.GetRahmenfenster().RefreshFromReconnecrt());
		}

		public void AddVersuch()
		{
			if (m_broken_page != null)
				m_broken_page.AddVersuch();
		}

		public void ShowAWT(Runnable stop_call)
		{
			// The page is assigned before Exec runs, so a second Show while it is open does not
			// create another page.
			if (m_broken_page == null)
			{
				m_broken_page = new NetworkBrokenPage();
				m_broken_page.SetStoppCall(stop_call);
				m_broken_page.Exec();
			}
		}

		public void CloseAWT()
		{
			// Clearing the reference lets the next Show create a fresh page.
			if (m_broken_page != null)
			{
				m_broken_page.Close();
				m_broken_page = null;
			}
		}
	}
}
