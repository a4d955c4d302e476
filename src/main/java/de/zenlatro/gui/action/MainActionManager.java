/*
 * Builds the application's main menu bar and keeps a static registry of actions, each reachable by
 * an integer key from the constants below. The first call to GetMenuBar runs InstallMenuBar. Its
 * Install methods create actions through MenuControl and register them with SetAction or
 * AddAction. They also fill per-area toolbar lists in the order the menus are built. Other code
 * then drives actions by key: the setters and DoAction first move onto the Swing event thread and
 * then look the key up in m_key_action_map. InitDatabase and ExitDatabase add and remove app
 * actions loaded from the local app directory or the server's app list, and
 * TryDoOrElseDownloadAction runs such an app or offers to download it.
 */
package de.zenlatro.gui.action;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.verwaltung.CoreActionManager;
import de.zenlatro.fx.app.AppVerwaltenDialog;
import de.zenlatro.fx.app.Ui_AppVerwaltenDialog;
import de.zenlatro.fx.widget.base.FXWindow;
import de.zenlatro.gui.appengine.ZenlatroAppAction;
import de.zenlatro.gui.appengine.ZenlatroAppLoader;
import de.zenlatro.gui.fenster.helper.AppDownloadWindow;
import de.zenlatro.gui.rahmen.RahmenfensterAktePanel;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.app.AppTransferHelper;
import de.zenlatro.jpa.helper.ZenlatroAutoAppVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;
import de.zenlatro.swing.control.HelpAction;
import de.zenlatro.swing.control.MenuControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Every member is static, so the class acts as one shared registry for the whole client. It
 * extends CoreActionManager, whose fields m_action_manager and m_action_get_geomaps_zustimmung are
 * assigned in InitDatabase.
 */
public class MainActionManager extends CoreActionManager {

	
	
	// Akten
	public static final int ACTION_AKTE_SCHLIESSEN = 1;
	/**
	 * Keys from here on must be unique per action. SetAction only prints a warning on a second use
	 * of a key, and the last registration wins in m_key_action_map.
	 */
	public static final int ACTION_AKTE_REAKTIVIEREN = 2;
	public static final int ACTION_AKTE_ABLEGEN = 3;
	public static final int ACTION_AKTE_AKTENZEICHEN_AENDERN = 5;
	public static final int ACTION_AKTE_ABLAGEZEICHEN_AENDERN = 6;
	public static final int ACTION_AKTE_ALLE_SCHLIESSEN = 7;
	public static final int ACTION_AKTE_OEFFNEN = 8;
	public static final int ACTION_AKTE_NEU = 9;
	public static final int ACTION_AKTE_SUCHEN = 10;
	
	// Personen
	public static final int ACTION_PERSON_SCHLIESSEN = 11;
	public static final int ACTION_PERSON_ANSPRECHPARTNER = 12;
	public static final int ACTION_PERSON_VERTRETER = 13;
	public static final int ACTION_PERSON_LOESCHEN = 14;
	public static final int ACTION_PERSONEN_ALLE_SCHLIESSEN = 15;
	public static final int ACTION_PERSONEN_OEFFNEN = 16;
	public static final int ACTION_PERSONEN_NEU = 17;
	public static final int ACTION_PERSONEN_SUCHEN = 18;
	
	/**
	 * Registered in InstallAktenMenu together with the other file keys. Both the menu item and the
	 * file panel use this key.
	 */
	public static final int ACTION_UNTERAKTE_ANLEGEN = 30;
	
	public static final int ACTION_AKTENARCHIV_AKTE_SUCHEN = 1031;
	public static final int ACTION_AKTENARCHIV_JAHRGANG_ERSTELLEN = 1032;
	public static final int ACTION_AKTE_QUERY_MAXRESULT = 500;
	
	public static final int ACTION_PERSONEN_TELEFONLISTE = 220;
	public static final int ACTION_PERSONEN_TELEFONNUMMER = 221;
	public static final int ACTION_PERSONEN_TELEFON = 222;
	public static final int ACTION_PERSONEN_ANRUF_NEU = 223;


	// Ordner
	public static final int ACTION_ORDNER_SCHLIESSEN = 21;
	public static final int ACTION_ORDNER_LOESCHEN = 23;
	public static final int ACTION_ORDNER_ALLE_SCHLIESSEN = 24;
	public static final int ACTION_ORDNER_NEU = 25;
	public static final int ACTION_ORDNER_OEFFNEN = 26;
	public static final int ACTION_ORDNER_SUCHEN = 27;
	public static final int ACTION_PROTOKOLL_ORDNER_OEFFNEN = 28;

	// Dokument
	public static final int ACTION_DOKUMENT_SCHLIESSEN = 41;
	public static final int ACTION_ALLE_DOKUMENTE_SCHLIESEN = 42;
	public static final int ACTION_DOKUMENT_SUCHEN = 43;
	public static final int ACTION_DOKUMENTVORLAGE_VERWALTEN = 44;

	// Rahmenfenster
	public static final int ACTION_RAHMENFENSTER_ALL = 31;
	public static final int ACTION_RAHMENFENSTER_AKTEN = 32;
	public static final int ACTION_RAHMENFENSTER_KALENDER = 33;
	public static final int ACTION_RAHMENFENSTER_POST = 34;
	public static final int ACTION_RAHMENFENSTER_BUCHHALTUNG = 35;
	public static final int ACTION_RAHMENFENSTER_DATENAUSTAUSCH = 36;
	public static final int ACTION_RAHMENFENSTER_ONLINE = 37;
	public static final int ACTION_RAHMENFENSTER_EINSTELLUNGEN = 38;
	public static final int ACTION_RAHMENFENSTER_ZEITERFASSUNG = 39;
	public static final int ACTION_RAHMENFENSTER_ZEITSTAPEL = 40;
	
	public static final int ACTION_RAHMENFENSTER_DATENAUSTAUSCH_CHECKINOUT = 41;
	public static final int ACTION_RAHMENFENSTER_DATENAUSTAUSCH_TERMIN = 42;
	public static final int ACTION_RAHMENFENSTER_DATENAUSTAUSCH_ADRESSE = 43;

	// Global
	public static final int ACTION_ZENLATRO_ABMELDEN = 45;
	public static final int ACTION_ZENLATRO_PASSWORT = 46;

	// Termine und Fristen
	public static final int ACTION_TERMIN_NEU = 51;
	public static final int ACTION_SERIENTERMIN_NEU = 52;
	public static final int ACTION_FRIST_NEU = 53;
	public static final int ACTION_WV_NEU = 54;
	public static final int ACTION_AUFGABE_NEU = 55;
	public static final int ACTION_VERMERK_NEU = 56;
	public static final int ACTION_TERMIN_SUCHEN = 57;
	public static final int ACTION_AUFGABE_SUCHEN = 58;

	// Verfahren
	public static final int ACTION_INSTANZ_NEU = 60;
	public static final int ACTION_INSTANZ_SUCHEN = 61;
	public static final int ACTION_GERICHT_ZUSTAENDIGKEITEN = 62;

	// Dokument
	public static final int ACTION_DOC_NEU = 70;
	public static final int ACTION_DOC_IMPORT = 71;
	public static final int ACTION_DOC_ROTZETTEL_NEU = 72;
	public static final int ACTION_DOC_SCHREIBEN_NEU = 73;
	public static final int ACTION_DOC_SCHRIFTSATZ_NEU = 74;
	public static final int ACTION_DOC_SUCHEN = 75;
	public static final int ACTION_DOC_VERWALTEN = 76;
	
	public static final int ACTION_DOC_ALLE_SICHERN = 77;
	public static final int ACTION_DOC_ALLE_SCHLIESSEN = 78;
	public static final int ACTION_DOC_EMAIL_NEU = 79;

	// Abrechnung
	public static final int ACTION_RECHNUNG_NEU = 80;
	public static final int ACTION_KFA_NEU = 81;
	public static final int ACTION_BERECHNUNG_NEU = 82;
	public static final int ACTION_PROBEBERECHNUNG = 83;
	public static final int ACTION_RECHNUNG_SUCHEN = 85;
	public static final int ACTION_SACHKONTENBUCHEN = 84;

	// Auswertung
	public static final int ACTION_AKTENREGISTER = 90;
	public static final int ACTION_ABLAGEREGISTER = 91;
	public static final int ACTION_ANSCHRIFTENLISTEN = 92;
	public static final int ACTION_VERFAHRENLISTEN = 93;
	public static final int ACTION_ZEITAUSWERTUNG = 94;

	// Lizenz
	public static final int ACTION_LIZENZ_DRUCKEN = 100;
	public static final int ACTION_LIZENZ_BEARBEITEN = 101;

	public static final int ACTION_UPDATE_VORLAGEN = 102;
	public static final int ACTION_UPDATE_ZENLATRO = 103;
	public static final int ACTION_UPDATE_EINSTELLUNGEN = 104;
	public static final int ACTION_UPDATE_PROCILON = 116;

	public static final int ACTION_SYSTEMCHECK = 105;
	public static final int ACTION_ONLINE_HANDBUCH = 106;
	public static final int ACTION_INFO = 107;
	public static final int ACTION_TEAMVIEWER = 108;
	public static final int ACTION_UPDATE_WAS_IST_NEU = 109;
	public static final int ACTION_NETVIEWER = 110;
	public static final int ACTION_VOLLTEXT_SUCHE = 111;
	public static final int ACTION_ZENLATRO_BESTELLEN = 112;
	public static final int ACTION_LEXWARE_BUCHHALTER = 113;
	public static final int ACTION_LIZENZ_KEY = 114;
	public static final int ACTION_LIZENZ_CHECK = 115;

	public static final int ACTION_NACHRICHT = 120;
	
	public static final int ACTION_DSGVO_LÖSCHEN = 130;
	public static final int ACTION_DSGVO_AUSKUNFT = 131;
	public static final int ACTION_DSGVO_INFO_LÖSCHPLAN = 132;
	public static final int ACTION_DSGVO_INFO_AUSKUNFT = 133;
	public static final int ACTION_DSGVO_INFO_PROTOKOLL = 134;

	// Pseudoaktionen
	public static final int ACTION_ANIMATION = 200;
	/**
	 * Except ACTION_START_ZEITERFASSUNG_LEER, which has an item in the Akten menu, these keys name
	 * actions without a menu entry. InstallSonstigeAction and InstallAktenMenu register them so
	 * they can be reached through GetAction, SetText, SetSelected or DoAction.
	 */
	public static final int ACTION_PREFETCH = 201;
	public static final int ACTION_WORKAROUND_OOCONVERT = 202;
	public static final int ACTION_START_ZEITERFASSUNG_LEER = 203;
	public static final int ACTION_START_ZEITERFASSUNG_AKTE = 204;
	public static final int ACTION_AKTE_STANDORT_UEBERNEHMEN = 205;
	public static final int ACTION_AKTE_ZIP_IMPORT = 206;
		
	// Sonstiges
	public static final int ACTION_IBAN_CONVERT = 211;
	public static final int ACTION_IMAGE_RENDER = 212;
	public static final int ACTION_RESTART_WATCHSERVICE = 213;
	public static final int ACTION_JMS_STATUS = 214;
	public static final int ACTION_PRINTJOB_DIALOG = 215;
	public static final int ACTION_WIDERRUF_DSGVO = 216;
	public static final int ACTION_MAILVIEWER_NEUSTART = 217;
	public static final int ACTION_LOGFILES_LESEN = 218;
	public static final int ACTION_SELBSTTEST = 219;
	public static final int ACTION_AKTUALISIEREN = 230;
	public static final int ACTION_COVID19_UST = 231;
	public static final int ACTION_CLEAR_FENSTERPOS = 232;
	public static final int ACTION_ANGEMELDETE_USER = 233;
	public static final int ACTION_BEA_NACHLADEN = 234;
	public static final int ACTION_SHOW_HEARTBEAT = 235;
	
	// Apps
	public static final int ACTION_START_APP = 301;
	public static final int ACTION_STOPP_APP = 302;
		
	// Vcard 
	public static final int ACTION_VCARD_VERSION = 310;
	public static final int ACTION_VCARD_SUFFIX = 311;
	
	// Vorlage 
	public static final int ACTION_HINWEIS_VORLAGEN = 312;
	
	// Nachrichtenserver und Verbindung
	public static final int ACTION_BROKER_RESTART = 320;
	public static final int ACTION_API_PASSWORT = 321;
	public static final int ACTION_KONTEXT_AKTEN_SCHLIESSEN = 322;
	
	// JavaFX Framerate für WTS
	public static final int ACTION_WTS_JAVAFX_FRAMERATE = 323;
	
	
	// Sortierte Ausgabe
	static List<SwingMyAction> m_action_list = new LinkedList<>();
	/**
	 * m_action_list above holds every keyed action plus the help, online and debug actions added
	 * without a key. GetHelpAction searches it and RemoveApps prunes it. The lists from here on
	 * are per-area toolbar orderings, filled as the menus are built, and they can contain
	 * separator entries from GetMenuSeparator or GetComponentSeparator.
	 */
	static List<SwingMyAction> m_action_list_termine = new LinkedList<>();
	static List<SwingMyAction> m_action_list_kalender = new LinkedList<>();
	static List<SwingMyAction> m_action_list_akten = new LinkedList<>();
	static List<SwingMyAction> m_action_list_personen = new LinkedList<>();
	static List<SwingMyAction> m_action_list_ordner = new LinkedList<>();
	static List<SwingMyAction> m_action_list_dokumente = new LinkedList<>();
	static List<SwingMyAction> m_action_list_rechnung = new LinkedList<>();
	static List<SwingMyAction> m_action_list_suchen = new LinkedList<>();
	static List<SwingMyAction> m_action_list_telefon = new LinkedList<>();
	static List<SwingMyAction> m_action_list_info = new LinkedList<>();
	static List<SwingMyAction> m_action_list_online = new LinkedList<>();

	// Zur Speicherung der Zuordnungen
	static HashMap<Integer, SwingMyAction> m_key_action_map = new HashMap<>();
	
	// Menüleiste 
	static JMenuBar m_menu_bar = null;
	/**
	 * Both fields stay null until the first GetMenuBar call runs InstallMenuBar, so GetMenuControl
	 * returns null before that. m_key_action_map above maps each key to the action last passed for
	 * it to SetAction, SetSilentAction or RenewAction.
	 */
	static MenuControl m_menu_control = null;
	
	/**
	 * Builds the menu and fills the registry only on the first call, when m_menu_bar is still
	 * null. Later calls reuse the same bar but set double buffering and opacity again each time.
	 */
	public static JMenuBar GetMenuBar()
	{
		if (m_menu_bar == null) {
			InstallMenuBar();
		}
		m_menu_bar.setDoubleBuffered(true);
		m_menu_bar.setOpaque(false);
		
		
		return m_menu_bar;
	}
	
	public static MenuControl GetMenuControl()
	{
		return m_menu_control; 
	}
	
	/**
	 * Menu actions built in this class pass this target together with a handler string, such as
	 * "OnAkteNeu()". The string names the method on the target that the action invokes.
	 */
	public static MainActionTarget GetActionTarget()
	{
		return MainActionTarget.GetActionTarget();
	}
	
	/**
	 * m_menu_control must exist before any Install method runs, because each of them adds its menu
	 * and items through it. The menu Install methods then run in the order the menus should take
	 * in the bar.
	 */
	private static void InstallMenuBar()
	{
		m_menu_bar = new JMenuBar();
		m_menu_control = new MenuControl(m_menu_bar);
		// Runs before every other Install method so that the full-text search and its separator
		// lead m_action_list_suchen. Each later menu appends its own search action behind them.
		InstallAtFirst();
		InstallZenlatroMenu();
		InstallAktenMenu();
		InstallPersonenMenu();
		InstallOrdnerMenu();
		InstallTermineMenu();
		InstallVerfahrenMenu();
		InstallDokumenteMenu();
		InstallRechnungenMenu();
		InstallListenMenu();
		InstallEinstellungenMenu();
		// Adds no menu items; it only registers keyed actions for settings and maintenance
		// commands. It also applies the stored view settings to some of them.
		InstallSonstigeAction();
		// Registers only help entries for time tracking, so it has no menu of its own.
		InstallZeitHilfeAction();
	}
	
	/**
	 * Builds the first menu: workspace toggles, logout, password change, backup and exit, plus
	 * their help entries.
	 */
	private static void InstallZenlatroMenu() 
	{
		// --------------------------------------------
		// Zenlatro Menü
		// --------------------------------------------
		JMenu menu_zenlatro = m_menu_control.AddMenu("Zenlatro");

		// Übersichten (Rahmenfenster anzeigen/ausblenden)
		JMenu übersicht_menu = m_menu_control.AddSubmenu(menu_zenlatro, "Arbeitsbereich");
		// GetAction throws a RuntimeException for an unmapped key. None of the Install methods in
		// this class maps the Rahmenfenster keys used in this submenu, so they must be registered
		// before GetMenuBar is first called.
		m_menu_control.AddCheckMenuAction(übersicht_menu, GetAction (ACTION_RAHMENFENSTER_ALL), "");
		m_menu_control.AddCheckMenuAction(übersicht_menu, GetAction (ACTION_RAHMENFENSTER_AKTEN), "");
		m_menu_control.AddCheckMenuAction(übersicht_menu, GetAction(ACTION_RAHMENFENSTER_KALENDER), "");
		m_menu_control.AddCheckMenuAction(übersicht_menu, GetAction(ACTION_RAHMENFENSTER_POST), "");
		m_menu_control.AddCheckMenuAction(übersicht_menu, GetAction(ACTION_RAHMENFENSTER_BUCHHALTUNG), "");
		// The data exchange, online and settings entries go in through AddMenuAction rather than
		// AddCheckMenuAction. They are therefore plain items, while the five entries above are
		// check items.
		m_menu_control.AddMenuAction(übersicht_menu, GetAction(ACTION_RAHMENFENSTER_DATENAUSTAUSCH), "");
		m_menu_control.AddMenuAction(übersicht_menu, GetAction(ACTION_RAHMENFENSTER_ONLINE), "");
		m_menu_control.AddMenuAction(übersicht_menu, GetAction(ACTION_RAHMENFENSTER_EINSTELLUNGEN), "");
		
		// Abmelden / Beenden
		m_menu_control.AddSeparator(menu_zenlatro);
		// The logout action gets a key, so code elsewhere can run it with
		// DoAction(ACTION_ZENLATRO_ABMELDEN) and does not need the menu item.
		AddAction(
					m_menu_control.AddMenuAction(
											menu_zenlatro, 
											"Abmelden", 
											"Meldet den aktuellen Bearbeiter ab und zeigt anschließend das Anmeldefenster, mit dem Sie sich an diese oder eine andere Datenbank anmelden können.", 
											GetActionTarget(), 
											"OnNachfrageAbmelden()"), ACTION_ZENLATRO_ABMELDEN); 
		// Passwort ändern
		AddAction(
					m_menu_control.AddMenuAction(
											menu_zenlatro, 
											"Passwort bearbeiten", 
											"Öffnet einen Dialog zum Bearbeiten des Anmeldenamens und des Passworts des aktuellen Bearbeiters", 
											GetActionTarget(), 
											"OnPasswortAendern()"), ACTION_ZENLATRO_PASSWORT);
		
		
		// Backup
		AddAction(
					m_menu_control.AddMenuAction(
											menu_zenlatro, 
											"Datensicherung veranlassen", 
											"Veranlasst eine Datensicherung im lokalen Modus oder auf dem Server", 
											GetActionTarget(), 
											"OnBackup()"));
		
		// Beenden
		m_menu_control.AddSeparator(menu_zenlatro);
		// Like the backup entry above, the exit entry is added without a key. It lands in
		// m_action_list, but GetAction, SetEnabled and DoAction cannot reach it.
		AddAction(
					m_menu_control.AddMenuAction(
											menu_zenlatro, 
											"Beenden", 
											"Meldet den aktuellen Bearbeiter ab und beendet Zenlatro", 
											GetActionTarget(), 
											"OnNachfrageBeenden()"));

		// Hilfe Menü
		HelpAction hilfe_abmelden = new HelpAction(
				"Hilfe zum Abmelden", 
				"Hilfestellung zum Abmelden des aktuellen Bearbeiters.", 
				"Zenlatro.abmelden");
		HelpAction hilfe_passwort_andern = new HelpAction(
				"Hilfe zum 'Passwort ändern'", 
				"Erläutert, wie Sie den Anmeldenamen und das Passwort für sich selbst direkt ändern können.", 
				"System.Mitarbeiter.Passwort.aendern");
		HelpAction hilfe_beenden = new HelpAction(
				"Hilfe zum Beenden", 
			"Hilfestellung zum Beenden von Zenlatro.", 
				"Zenlatro.beenden");
		
		// Help actions are only added to m_action_list. GetHelpAction later finds them by matching
		// their Einsprung value, so they need no key.
		AddAction(hilfe_abmelden);
		AddAction(hilfe_beenden);
		AddAction(hilfe_passwort_andern);
	}
	
	/**
	 * Creates the full-text search action, which has no menu item. It is reachable through
	 * ACTION_VOLLTEXT_SUCHE and as the first entry of the search toolbar list.
	 */
	private static void InstallAtFirst()
	{
		
		SwingMyAction volltext_suche = new SwingMyAction(
				"Volltextsuche", 
				"Volltext über alle Inhalte der Datenbank nach beliebigen Begriffen.", 
				GetActionTarget(), 
				"OnVolltextSuche()");

		HelpAction hilfe_volltext_suche = new HelpAction(
				"Hilfe zur Volltextsuche", 
			"Hilfestellung zur Volltextsuche über alle Inhalte der Datenbank", 
				"Volltext.Suche");

		AddAction(volltext_suche, ACTION_VOLLTEXT_SUCHE);
		AddAction(hilfe_volltext_suche);
		m_action_list_suchen.add(volltext_suche);
		// The separator after the full-text search splits it from the per-type searches that the
		// following menus append.
		m_action_list_suchen.add(SwingMyAction.GetComponentSeparator());	
	}

	/**
	 * Builds the file menu and registers the file-related keys. It fills m_action_list_akten and
	 * appends to the search list.
	 */
	private static void InstallAktenMenu()
	{
		// --------------------------------------------
		// Akten Menü
		// --------------------------------------------
		JMenu menu_akten = m_menu_control.AddMenu("Akten");

		// Neu anlegen
		SwingMyAction akte_neu = m_menu_control.AddMenuAction(
																menu_akten, 
																"Neue Akte", 
																"Startet einen Assistenten, mit dem eine neue Akte angelegt wird.", 
																GetActionTarget(), 
																"OnAkteNeu()");

		// Öffnen
		SwingMyAction akte_öffnen = m_menu_control.AddMenuAction(
																menu_akten, 
																"Akte öffnen", 
																"Öffnet einen Dialog, mit dem eine vorhandene Akte ausgewählt werden kann.", 
																GetActionTarget(), 
																"OnAkteOeffnen()");

		// Suchen
		SwingMyAction akte_suchen = m_menu_control.AddMenuAction(
																menu_akten, 
																"Akte suchen", 
																"Öffnet einen Dialog, mit dem eine vorhandene Akte nach verschiedenen Kriterien gesucht werden kann.", 
																GetActionTarget(), 
																"OnAkteSuchen()");

		// Schließen
		m_menu_control.AddSeparator(menu_akten);
		SwingMyAction akte_schließen = m_menu_control.AddMenuAction(
																menu_akten, 
																"Akte schließen", 
																"Schließt die aktuelle (oberste) Akte.", 
																GetActionTarget(), 
																"OnAkteSchliessen()");

		// Ablegen und reaktivieren
		m_menu_control.AddSeparator(menu_akten);
		SwingMyAction akte_ablegen = m_menu_control.AddMenuAction(
																menu_akten, 
																"Akte ablegen", 
																"Legt die aktuelle (oberste) Akte ab.", 
																GetActionTarget(), 
																"OnAkteAblegen()");
		SwingMyAction akte_reaktivieren = m_menu_control.AddMenuAction(
																	menu_akten, 
																	"Akte reaktivieren", 
																	"Reaktiviert die aktuelle (oberste) abgelegte Akte", 
																	GetActionTarget(), 
																	"OnAkteReaktivieren()");

		// Unterakte
		SwingMyAction unterakte_anlegen = m_menu_control.AddMenuAction(
																menu_akten, 
																"Unterakte erstellen", 
																"Erstellt automatisch eine Unterakte mit den Daten und Beteiligten der Hauptakte", 
																GetActionTarget(), 
																"OnCreateUnterakte()");
		// The returned copy action is not kept, so this entry lives only in the menu. No key or
		// toolbar list refers to it.
		m_menu_control.AddMenuAction(
								menu_akten, 
								"Akte kopieren", 
								"Erstellt eine Kopie mit den Daten und Beteiligten der Hauptakte", 
								GetActionTarget(), 
								"OnCopyAkte()");

		// Aktenzeichen und Ablagezeichen mit Zenlatro
		SwingMyAction akte_aktenzeichen_aendern = m_menu_control.AddMenuAction(
																		menu_akten, 
																		"Aktenzeichen ändern", 
																		"Ändert das Aktenzeichen für die aktuelle (oberste) Akte", 
																		GetActionTarget(), 
																		"OnAktenzeichenAendern()");
		SwingMyAction akte_ablagezeichen_aendern = m_menu_control.AddMenuAction(
																		menu_akten, 
																		"Ablagezeichen ändern", 
																		"Ändert das Ablagezeichen für die aktuelle (oberste) Akte", 
																		GetActionTarget(), 
																		"OnAblagezeichenAendern()");

		// Schließen (alle)
		m_menu_control.AddSeparator(menu_akten);
		SwingMyAction alle_akten_schließen = m_menu_control.AddMenuAction(
																	menu_akten, 
																	"Alle Akten schließen", 
																	"Schließt ale geöffneten Akten.",
																	GetActionTarget(), 
																	"OnAkteAlleSchliessen()");

		// Zeiterfassung
		m_menu_control.AddSeparator(menu_akten);
		SwingMyAction zeiterfassung_starten = m_menu_control.AddMenuAction(
																			menu_akten, 
																			"Zeiterfassung öffnen", 
																			"Öffnet ein ständig aktives Fenster zum Erfassen von abrechenbaren Zeiten.", 
																			GetActionTarget(), 
																			"OnZeiterfassung()");

		// MainActionTarget.GetActionTarget() is the same call that GetActionTarget() makes, so
		// this item goes to the same target as its neighbours.
		SwingMyAction zeiterfassung_leer_starten = m_menu_control.AddMenuAction(
																				menu_akten, 
																				"Zeiterfassung sofort starten", 
																				"Startet die Zeiterfassung ohne Zuordnung einer Akte und ohne weitere Zwischenschritte.", 
																				MainActionTarget.GetActionTarget(), 
																				"OnZeiterfassungLeer()");
		
		SwingMyAction zeiterfassung_stapel = m_menu_control.AddMenuAction(
																			menu_akten, 
																			"Zeitstapel bearbeiten", 
																			"Öffnet ein Fenster in dem Sie alle Zeiten des heutigen Tages eingeben und bearbeiten können.", 
																			GetActionTarget(), 
																			"OnZeiterfassungStapel()");

		// ----------------------------------------------> Kommandos ohne direkten Akteneinfluss
		// Archiv
		m_menu_control.AddSeparator(menu_akten);
		
		// The archive entries sit in a submenu below the separator. Their handler strings use the
		// Slot prefix, not On.
		JMenu archiv_menü = m_menu_control.AddSubmenu(menu_akten, "Aktenarchiv");

		SwingMyAction archiv_bearbeiten = m_menu_control.AddMenuAction(
																	archiv_menü, 
																	"Archivierte Akten suchen", 
																	"Öffnet ein Fenster, in dem Sie das Aktenarchiv durchsuchen können.", 
																	GetActionTarget(), 
																	"SlotOnAktenarchivAkteSuchen()");
		SwingMyAction archiv_erstellen = m_menu_control.AddMenuAction(
																	archiv_menü, 
																	"Aktenjahrgang archivieren", 
																	"Ermöglicht das Archivieren von abgelegten Aktenjahrgängen.", 
																	GetActionTarget(), 
																	"SlotOnAktenarchivJahrgangErstellen()");
		
		// Created without a menu item. Other code reaches it through
		// ACTION_AKTE_STANDORT_UEBERNEHMEN, which is set below; the zip import action that follows
		// works the same way.
		SwingMyAction akte_standort_uebernehmen = new SwingMyAction(
				"Akte Standort übernehmen", 
				"Übernimmt eine fremde Akte für den eigenen Standort", 
				GetActionTarget(), 
				"OnAkteStandortUebernehnem()");
		
		SwingMyAction akte_zip_import = new SwingMyAction(
																	"Aktenimport", 
																	"Importiert eine Zip-Datei mit Akten und Dokumenten.", 
																	MainActionTarget.GetActionTarget(), 
																	"OnAkteZipImport()");

		// Rahmenfenster für Aktendaten einhängen
		akte_neu.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		akte_schließen.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		akte_aktenzeichen_aendern.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		akte_ablegen.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		akte_reaktivieren.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		unterakte_anlegen.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());

		// ActionManager
		AddAction(akte_neu, ACTION_AKTE_NEU);
		AddAction(akte_öffnen, ACTION_AKTE_OEFFNEN);
		AddAction(akte_suchen, ACTION_AKTE_SUCHEN);
		SetAction(akte_schließen, ACTION_AKTE_SCHLIESSEN);
		SetAction(alle_akten_schließen, ACTION_AKTE_ALLE_SCHLIESSEN);
		SetAction(akte_aktenzeichen_aendern, ACTION_AKTE_AKTENZEICHEN_AENDERN);
		SetAction(akte_ablagezeichen_aendern, ACTION_AKTE_ABLAGEZEICHEN_AENDERN);
		SetAction(akte_ablegen, ACTION_AKTE_ABLEGEN);
		SetAction(akte_reaktivieren, ACTION_AKTE_REAKTIVIEREN);
		SetAction(unterakte_anlegen, ACTION_UNTERAKTE_ANLEGEN);
		// The time-tracking items are registered under Rahmenfenster keys. Code that enables or
		// selects those keys reaches these menu actions.
		SetAction(zeiterfassung_starten, ACTION_RAHMENFENSTER_ZEITERFASSUNG);
		SetAction(zeiterfassung_stapel, ACTION_RAHMENFENSTER_ZEITSTAPEL);
		SetAction(zeiterfassung_leer_starten, ACTION_START_ZEITERFASSUNG_LEER);
		
		SetAction(archiv_bearbeiten, ACTION_AKTENARCHIV_AKTE_SUCHEN);
		SetAction(archiv_erstellen, ACTION_AKTENARCHIV_JAHRGANG_ERSTELLEN);
		
		SetAction(akte_standort_uebernehmen, ACTION_AKTE_STANDORT_UEBERNEHMEN);
		SetAction(akte_zip_import, ACTION_AKTE_ZIP_IMPORT);
		
		// Toolbar
		m_action_list_akten.add(akte_neu);
		m_action_list_akten.add(akte_öffnen);

		m_action_list_akten.add(SwingMyAction.GetMenuSeparator());
		m_action_list_akten.add(akte_ablegen);
		m_action_list_akten.add(akte_reaktivieren);
		m_action_list_akten.add(SwingMyAction.GetMenuSeparator());
		m_action_list_akten.add(akte_aktenzeichen_aendern);
		// The file search goes to the shared search list and not to the file toolbar. Its position
		// there follows the full-text search added in InstallAtFirst.
		m_action_list_suchen.add(akte_suchen);

		// Hilfe Menü
		HelpAction hilfe_akte_neu = new HelpAction("Hilfe zu 'Neue Akte'", "Hilfestellung zum Anlegen einer neuen Akte.", "Akte.neu");
		HelpAction hilfe_akte_öffnen = new HelpAction("Hilfe zu 'Akte öffnen'", "Hilfestellung zum Öffnen einer vorhandenen Akte.", "Akte.oeffnen");
		HelpAction hilfe_akte_suchen = new HelpAction("Hilfe zu 'Akte suchen'", "Hilfestellung zum Suchen einer Akte mit dem 'Suchen Dialog'", "Akte.suchen");
		HelpAction hilfe_akte_speichern = new HelpAction("Hilfe zu 'Akte speichern'", "Hilfestellung zum Speichern einer Akte.", "Akte.speichern");
		HelpAction hilfe_akte_schließen = new HelpAction("Hilfe zu 'Akte schließen'", "Hilfestellung zum Schließen einer Akte.", "Akte.schliessen");
		HelpAction hilfe_akte_alle_schließen = new HelpAction("Hilfe zu 'Alle Akten schließen'", "Hilfestellung zum Schließen aller geöffneten Akten.", "Akte.alle.schliessen");
		HelpAction hilfe_akte_aktenzeichen_aendern = new HelpAction("Hilfe zu 'Aktenzeichen ändern'", "Hilfestellung zum Ändern des Aktenzeichens.", "Akte.aktenzeichen.aendern");
		HelpAction hilfe_akte_ablegen = new HelpAction("Hilfe zu 'Akte ablegen'", "Hilfestellung zum Ablegen einer Akte.", "Akte.ablegen");
		HelpAction hilfe_akte_reaktivieren = new HelpAction("Hilfe zu 'Akte reaktivieren'", "Hilfestellung zum Reaktivieren einer Akte.", "Akte.reaktivieren");

		AddAction(hilfe_akte_neu);
		AddAction(hilfe_akte_öffnen);
		AddAction(hilfe_akte_suchen);
		AddAction(hilfe_akte_speichern);
		AddAction(hilfe_akte_schließen);
		AddAction(hilfe_akte_alle_schließen);
		AddAction(hilfe_akte_aktenzeichen_aendern);
		AddAction(hilfe_akte_ablegen);
		AddAction(hilfe_akte_reaktivieren);
	}

	/**
	 * Builds the person menu with create, open, search, close, delete and relation items, plus the
	 * telephone actions. It fills m_action_list_personen and m_action_list_telefon.
	 */
	private static void InstallPersonenMenu()
	{
		// --------------------------------------------
		// Personen Menü
		// --------------------------------------------
		
		JMenu menu_personen = m_menu_control.AddMenu("Personen");

		// Neu anlegen
		SwingMyAction person_neu = m_menu_control.AddMenuAction(
				menu_personen, 
				"Neue Person", 
				"Startet einen Assistenten, mit dem eine neue Person angelegt wird.", 
				GetActionTarget(), 
				"OnPersonNeu()");

		// Öffnen
		SwingMyAction person_öffnen = m_menu_control.AddMenuAction(menu_personen, "Person öffnen", "Öffnet einen Dialog, mit dem eine vorhandene Person ausgewählt werden kann.", GetActionTarget(), "OnPersonOeffnen()");

		// Suchen
		SwingMyAction person_suchen = m_menu_control.AddMenuAction(menu_personen, "Person suchen", "Öffnet einen Dialog, mit dem eine vorhandene Person nach verschiedenen Kriterien gesucht werden kann.", GetActionTarget(), "OnPersonSuchen()");

		// Schließen
		m_menu_control.AddSeparator(menu_personen);
		SwingMyAction person_schließen = m_menu_control.AddMenuAction(menu_personen, "Person schließen", "Schließt die aktuell bearbeitete Person.", GetActionTarget(), "OnPersonSchliessen");

		// Löschen
		SwingMyAction person_löschen = m_menu_control.AddMenuAction(menu_personen, "Person löschen", "Löscht die aktuelle (oberste) Person dauerhaft. Dieser Vorgang ist irreversibel.", GetActionTarget(), "OnPersonLoeschen()");

		// Ansprechpartner und Vertreter
		m_menu_control.AddSeparator(menu_personen);
		SwingMyAction person_ansprechpartner = m_menu_control.AddMenuAction(menu_personen, "Ansprechpartner hinzufügen", "Fügt für die aktuelle (oberste) Person einen Ansprechpartner hinzu.", GetActionTarget(), "OnPersonAnsprechpartner()");
		SwingMyAction person_vertreter = m_menu_control.AddMenuAction(menu_personen, "Vertreter hinzufügen", "Fügt für die aktuelle (oberste) Person einen Vertreter hinzu.", GetActionTarget(), "OnPersonVertreter()");

		// Schließen (Alle)
		m_menu_control.AddSeparator(menu_personen);
		SwingMyAction personen_alle_schließen = m_menu_control.AddMenuAction(menu_personen, "Alle Personen schließen", "Schließt alle geöffneten Personen.", GetActionTarget(), "SlotOnPersonenAlleSchliessen");
		
		// Telefon
		m_menu_control.AddSeparator(menu_personen);
		// The telephone entries share this menu with the person items, but they get their own keys
		// and their own toolbar list.
		SwingMyAction telefon_suchen = m_menu_control.AddMenuAction(menu_personen, "Telefonnummern", "Öffnet ein Fenster zum Suchen nach Telefonnummern.", GetActionTarget(), "SlotOnTelefonNummer()");
		SwingMyAction anruf_liste = m_menu_control.AddMenuAction(menu_personen, "Anrufliste", "Öffnet ein Fenster zum Verwalten und Bearbeiten der Anrufliste.", GetActionTarget(), "SlotOnTelefonListe()");
		SwingMyAction telefon_anruf_neu = m_menu_control.AddMenuAction(menu_personen, "Anruf aufnehmen", "Notiert einen neuen Telefonanruf in die Anrufliste.", GetActionTarget(), "SlotOnTelefonAnrufNeu()");

		// Rahmenfenster für Aktendaten einhängen
		person_neu.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		person_schließen.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		person_ansprechpartner.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		person_vertreter.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		person_löschen.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());

		// ActionManager
		AddAction(person_neu, ACTION_PERSONEN_NEU);
		AddAction(person_öffnen, ACTION_PERSONEN_OEFFNEN);
		AddAction(person_suchen, ACTION_PERSONEN_SUCHEN);
		SetAction(person_schließen, ACTION_PERSON_SCHLIESSEN);
		SetAction(personen_alle_schließen, ACTION_PERSONEN_ALLE_SCHLIESSEN);
		SetAction(person_ansprechpartner, ACTION_PERSON_ANSPRECHPARTNER);
		SetAction(person_vertreter, ACTION_PERSON_VERTRETER);
		SetAction(person_löschen, ACTION_PERSON_LOESCHEN);
		
		SetAction(anruf_liste, ACTION_PERSONEN_TELEFONLISTE);
		SetAction(telefon_suchen, ACTION_PERSONEN_TELEFONNUMMER);
		SetAction(telefon_anruf_neu, ACTION_PERSONEN_ANRUF_NEU);
		
		//Toolbar Actions
		m_action_list_personen.add(person_neu);
		m_action_list_personen.add(person_öffnen);
		m_action_list_personen.add(SwingMyAction.GetMenuSeparator());
		m_action_list_personen.add(person_ansprechpartner);
		m_action_list_personen.add(person_vertreter);
		m_action_list_personen.add(SwingMyAction.GetMenuSeparator());
		m_action_list_personen.add(person_löschen);
		m_action_list_suchen.add(person_suchen);
		
		// The telephone toolbar list holds the number search and the call list; recording a new
		// call has a menu item only.
		m_action_list_telefon.add(telefon_suchen);
		m_action_list_telefon.add(anruf_liste);

		// Hilfe Menü
		HelpAction hilfe_person_neu = new HelpAction("Hilfe zu 'Neue Person'", "Hilfestellung zum Anlegen einer neuen Person.", "Person.neu");
		HelpAction hilfe_person_öffnen = new HelpAction("Hilfe zu 'Person öffnen'", "Hilfestellung zum Öffnen einer vorhandenen Person.", "Person.oeffnen");
		HelpAction hilfe_person_suchen = new HelpAction("Hilfe zu 'Person suchen'", "Hilfestellung zum Suchen einer Person mit dem 'Suchen Dialog'", "Person.suchen");
		HelpAction hilfe_person_speichern = new HelpAction("Hilfe zu 'Person speichern'", "Hilfestellung zum Speichern einer Person.", "Person.speichern");
		HelpAction hilfe_person_schließen = new HelpAction("Hilfe zu 'Person schließen'", "Hilfestellung zum Schließen einer Person.", "Person.schliessen");
		HelpAction hilfe_person_alle_schließen = new HelpAction("Hilfe zu 'Person schließen'", "Hilfestellung zum Schließen einer Person.", "Person.alle.schliessen");
		HelpAction hilfe_person_ansprechpartner = new HelpAction("Hilfe zu Ansprechpartnern'", "Hilfestellung zur Zuordnung von Ansprechpartnern zu einer Person.", "Person.ansprechpartner");
		HelpAction hilfe_person_vertreter = new HelpAction("Hilfe zu Vertretern", "Hilfestellung zur Zuordnung von Vertretern zu einer Person.", "Person.vertreter");
		HelpAction hilfe_person_loeschen = new HelpAction("Hilfe zu 'Person löschen'", "Hilfestellung zum Löschen von Personen.", "Person.loeschen");

		AddAction(hilfe_person_neu);
		AddAction(hilfe_person_öffnen);
		AddAction(hilfe_person_suchen);
		AddAction(hilfe_person_speichern);
		AddAction(hilfe_person_schließen);
		AddAction(hilfe_person_alle_schließen);
		AddAction(hilfe_person_ansprechpartner);
		AddAction(hilfe_person_vertreter);
		AddAction(hilfe_person_loeschen);
	}

	/**
	 * Builds the folder menu. It has separate open actions for office folders and log folders,
	 * each with its own key and toolbar entry.
	 */
	private static void InstallOrdnerMenu()
	{
		// --------------------------------------------
		// Ordner Menü
		// --------------------------------------------
		JMenu menu_ordner = m_menu_control.AddMenu("Ordner");

		// Neu anlegen
		SwingMyAction ordner_neu = m_menu_control.AddMenuAction(menu_ordner, "Neuer Büroordner", "Startet einen Assistenten, mit dem ein neuer Büroordner angelegt wird.", GetActionTarget(), "OnOrdnerNeu()");

		// Öffnen
		SwingMyAction büro_ordner_öffnen = m_menu_control.AddMenuAction(menu_ordner, "Büroordner öffnen", "Öffnet einen Dialog, mit dem ein vorhandener Büroordner ausgewählt werden kann.", GetActionTarget(), "OnBueroOrdnerOeffnen()");
		// Opening a log folder gets its own key, ACTION_PROTOKOLL_ORDNER_OEFFNEN, separate from
		// opening an office folder.
		SwingMyAction protokoll_ordner_öffnen = m_menu_control.AddMenuAction(menu_ordner, "Protokollordner öffnen", "Öffnet einen Dialog, mit dem ein vorhandener Protokollordner ausgewählt werden kann.", GetActionTarget(), "OnProtokollOrdnerOeffnen()");

		// Suchen
		SwingMyAction ordner_suchen = m_menu_control.AddMenuAction(menu_ordner, "Ordner suchen", "Öffnet einen Dialog, mit dem ein vorhandener Ordner nach verschiedenen Kriterien gesucht werden kann.", GetActionTarget(), "OnOrdnerSuchen()");

		// Schließen
		m_menu_control.AddSeparator(menu_ordner);
		SwingMyAction ordner_schließen = m_menu_control.AddMenuAction(menu_ordner, "Ordner schließen", "Schließt den aktuell bearbeiteten Ordner.", GetActionTarget(), "OnOrdnerSchliessen()");

		// Löschen
		SwingMyAction ordner_löschen = m_menu_control.AddMenuAction(menu_ordner, "Ordner löschen", "Löscht den aktuell bearbeiteten Ordner einschließlich des gesamten Ordnerinhalts. Dieser Vorgang ist irrevisibel.", GetActionTarget(), "OnOrdnerLoeschen()");

		// Schließen (alle)
		m_menu_control.AddSeparator(menu_ordner);
		SwingMyAction ordner_alle_schließen = m_menu_control.AddMenuAction(menu_ordner, "Alle Ordner schließen", "Schließt alle geöffneten Ordner.", GetActionTarget(), "OnOrdnerAlleSchliessen()");

		// Rahmenfenster für Aktendaten einhängen
		ordner_neu.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		ordner_schließen.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());
		ordner_löschen.SetAssociatedComponent(RahmenfensterAktePanel.GetRahmenfensterAktePanel());

		// ActionManager
		AddAction(ordner_neu, ACTION_ORDNER_NEU);
		AddAction(büro_ordner_öffnen, ACTION_ORDNER_OEFFNEN);
		AddAction(protokoll_ordner_öffnen, ACTION_PROTOKOLL_ORDNER_OEFFNEN);
		AddAction(ordner_suchen, ACTION_ORDNER_SUCHEN);
		SetAction(ordner_schließen, ACTION_ORDNER_SCHLIESSEN);
		SetAction(ordner_alle_schließen, ACTION_ORDNER_ALLE_SCHLIESSEN);
		SetAction(ordner_löschen, ACTION_ORDNER_LOESCHEN);

		// Toolbar
		m_action_list_ordner.add(ordner_neu);
		m_action_list_ordner.add(büro_ordner_öffnen);
		m_action_list_ordner.add(protokoll_ordner_öffnen);
		m_action_list_ordner.add(SwingMyAction.GetMenuSeparator());
		m_action_list_ordner.add(ordner_löschen);
		m_action_list_suchen.add(ordner_suchen);

		// Hilfe Menü
		HelpAction hilfe_ordner_neu = new HelpAction("Hilfe zu 'Neuer Büroordner'", "Hilfestellung zum Anlegen eines neuen Ordners.", "Ordner.neu");
		HelpAction hilfe_ordner_öffnen = new HelpAction("Hilfe zu 'Ordner öffnen'", "Hilfestellung zum Öffnen eines vorhandenen Ordners.", "Ordner.oeffnen");
		HelpAction hilfe_ordner_suchen = new HelpAction("Hilfe zu 'Ordner suchen'", "Hilfestellung zum Suchen eines Ordners mit dem 'Suchen Dialog'", "Ordner.suchen");
		HelpAction hilfe_ordner_speichern = new HelpAction("Hilfe zu 'Ordner speichern'", "Hilfestellung zum Speichern eines Ordners.", "Ordner.speichern");
		HelpAction hilfe_ordner_schließen = new HelpAction("Hilfe zu 'Ordner schließen'", "Hilfestellung zum Schließen eines Ordners.", "Ordner.schliessen");
		HelpAction hilfe_ordner_alle_schließen = new HelpAction("Hilfe zu 'Alle Ordner schließen'", "Hilfestellung zum Schließen aller Ordner.", "Ordner.alle.schliessen");
		HelpAction hilfe_ordner_loeschen = new HelpAction("Hilfe zu 'Ordner löschen'", "Hilfestellung zum Löschen von Ordnern.", "Ordner.loeschen");

		AddAction(hilfe_ordner_neu);
		AddAction(hilfe_ordner_öffnen);
		AddAction(hilfe_ordner_suchen);
		AddAction(hilfe_ordner_speichern);
		AddAction(hilfe_ordner_schließen);
		AddAction(hilfe_ordner_alle_schließen);
		AddAction(hilfe_ordner_loeschen);
	}

	/**
	 * Builds the appointments menu. It fills both the appointment and the calendar toolbar lists
	 * from the same action objects.
	 */
	private static void InstallTermineMenu()
	{
		// --------------------------------------------
		// Termine Menü
		// --------------------------------------------
		JMenu menu_termine = m_menu_control.AddMenu("Termine");

		// Neuer Termin (plus Kalender)
		SwingMyAction kalender_öffnen = m_menu_control.AddMenuAction(menu_termine, GetAction(ACTION_RAHMENFENSTER_KALENDER), "Kalender");
		
		// The calendar item above reuses the action already mapped under
		// ACTION_RAHMENFENSTER_KALENDER. GetAction would throw at that point if the key were not
		// registered before the menu is built.
		m_menu_control.AddSeparator(menu_termine);
		SwingMyAction termin_neu = m_menu_control.AddMenuAction(menu_termine, "Neuer Termin", "Notiert einen neuen Termin (wahlweise zu einer auszuwählenden Akte).", GetActionTarget(), "OnTerminNeu()");
		SwingMyAction serien_termin_neu = m_menu_control.AddMenuAction(menu_termine, "Neuer Serientermin", "Notiert eine zusammengehörende Serie von Terminen (wahlweise zu einer auszuwählenden Akte).", GetActionTarget(), "OnSerienTerminNeu()");

		SwingMyAction frist_neu = m_menu_control.AddMenuAction(menu_termine, "Neue Frist", "Notiert eine neue Frist zu einer auszuwählenden Akte.", GetActionTarget(), "OnFristNeu()");
		SwingMyAction wv_neu = m_menu_control.AddMenuAction(menu_termine, "Neue Wiedervorlage", "Notiert eine neue Wiedervorlage zu einer auszuwählenden Akte.", GetActionTarget(), "OnWvNeu()");

		m_menu_control.AddSeparator(menu_termine);
		SwingMyAction aufgabe_neu = m_menu_control.AddMenuAction(menu_termine, "Neue Aufgabe", "Verfügt eine neue Aufgabe (wahlweise zu einer auszuwählenden Akte).", GetActionTarget(), "OnAufgabeNeu()");
		SwingMyAction vermerk_neu = m_menu_control.AddMenuAction(menu_termine, "Neuer Vermerk", "Notiert einen neuen Vermerk (wahlweise zu einer auszuwählenden Akte).", GetActionTarget(), "OnVermerkNeu()");

		// Suche
		m_menu_control.AddSeparator(menu_termine);
		SwingMyAction termine_suchen = m_menu_control.AddMenuAction(menu_termine, "Termine u. Fristen suchen", "Öffnet ein Fenster, mit dem nach Terminen, Fristen und Wiedervorlagen gesucht werden kann.", GetActionTarget(), "OnTermineFristenSuchen()");
		SwingMyAction aufgaben_suchen = m_menu_control.AddMenuAction(menu_termine, "Aufgabenmanager", "Öffnet ein Fenster, mit dem nach Aufgaben und deren Ausführungsstatus gesucht werden kann.", GetActionTarget(), "OnAufgabenSuchen()");

		// ActionManager
		SetAction(termin_neu, ACTION_TERMIN_NEU);
		SetAction(serien_termin_neu, ACTION_SERIENTERMIN_NEU);
		SetAction(frist_neu, ACTION_FRIST_NEU);
		SetAction(wv_neu, ACTION_WV_NEU);
		SetAction(aufgabe_neu, ACTION_AUFGABE_NEU);
		SetAction(vermerk_neu, ACTION_VERMERK_NEU);
		AddAction(termine_suchen, ACTION_TERMIN_SUCHEN);
		AddAction(aufgaben_suchen, ACTION_AUFGABE_SUCHEN);

		// Toolbar
		m_action_list_termine.add(kalender_öffnen);
		m_action_list_termine.add(SwingMyAction.GetMenuSeparator());
		m_action_list_termine.add(termin_neu);
		m_action_list_termine.add(frist_neu);
		m_action_list_termine.add(wv_neu);
		m_action_list_termine.add(SwingMyAction.GetMenuSeparator());
		m_action_list_termine.add(aufgabe_neu);
		m_action_list_termine.add(vermerk_neu);

		m_action_list_kalender.add(termin_neu);
		m_action_list_kalender.add(frist_neu);
		m_action_list_kalender.add(wv_neu);
		m_action_list_kalender.add(SwingMyAction.GetMenuSeparator());
		m_action_list_kalender.add(aufgabe_neu);
		m_action_list_kalender.add(vermerk_neu);

		// Appointment search and task search are appended to the shared search list one after the
		// other, in menu order.
		m_action_list_suchen.add(termine_suchen);
		m_action_list_suchen.add(aufgaben_suchen);

		// Hilfe Menü
		HelpAction hilfe_termin_neu = new HelpAction("Hilfe zu 'Neuer Termin'", "Hilfestellung zum Notieren eines neuen Termins.", "Termin.neu");
		HelpAction hilfe_frist_neu = new HelpAction("Hilfe zu 'Neue Frist'", "Hilfestellung zum Notieren einer neuen Frist.", "Frist.neu");
		HelpAction hilfe_wv_neu = new HelpAction("Hilfe zu 'Neue Wiedervorlage'", "Hilfestellung zum Notieren einer neuen Wiedervorlage.", "WV.neu");
		HelpAction hilfe_aufgabe_neu = new HelpAction("Hilfe zu 'Neue Aufgabe'", "Hilfestellung zum Verfügen einer neuen Aufgabe.", "Aufgabe.neu");
		HelpAction hilfe_vermerk_neu = new HelpAction("Hilfe zu 'Neuer Vermerk'", "Hilfestellung zum Notieren eines neuen Vermerks.", "vermerk.neu");
		HelpAction hilfe_termine_fristen_suchen = new HelpAction("Hilfe zu 'Termine u. Fristen suchen'", "Hilfestellung zum Suchfenster für Fristen, Termine und Wiedervorlagen.", "Termin_Fristen.suchen");
		HelpAction hilfe_aufgaben_suchen = new HelpAction("Hilfe zum Aufgabenmanager", "Hilfestellung zum Suchen und Verwalten von Aufgaben.", "Aufgaben.suchen");

		AddAction(hilfe_termin_neu);
		AddAction(hilfe_frist_neu);
		AddAction(hilfe_wv_neu);
		AddAction(hilfe_aufgabe_neu);
		AddAction(hilfe_vermerk_neu);
		AddAction(hilfe_termine_fristen_suchen);
		AddAction(hilfe_aufgaben_suchen);
		
	}

	/**
	 * Builds the proceedings menu. Its keys use the INSTANZ names: ACTION_INSTANZ_NEU and
	 * ACTION_INSTANZ_SUCHEN.
	 */
	private static void InstallVerfahrenMenu()
	{
		// --------------------------------------------
		// Verfahren Menü
		// --------------------------------------------
		JMenu menu_verfahren = m_menu_control.AddMenu("Verfahren");

		// Neue Instanz
		SwingMyAction verfahren_neu = m_menu_control.AddMenuAction(menu_verfahren, "Neues Verfahren", "Erstellt ein neues Verfahren zu einer auszuwählenden Akte.", GetActionTarget(), "SlotOnVerfahrenNeu");

		// Suchen
		SwingMyAction verfahren_suchen = m_menu_control.AddMenuAction(menu_verfahren, "Verfahren suchen", "Öffnet einen Dialog zum Suchen beliebiger Verfahren (über alle Akten).", GetActionTarget(), "SlotOnVerfahrenSuchen");

		// Zuständigkeiten der Gerichte
		m_menu_control.AddSeparator(menu_verfahren);
		// The court jurisdiction item has a key but no toolbar entry.
		SwingMyAction zuständigkeiten = m_menu_control.AddMenuAction(menu_verfahren, "Zuständigkeiten", "Öffnet einen Dialog, mit dem die Zuständigkeiten der Gerichte zu den jeweiligen Ortsnamen und Postleitzahlen ermittelt werden können", GetActionTarget(), "SlotOnZustaendigkeiten");

		// ActionManager
		SetAction(verfahren_neu, ACTION_INSTANZ_NEU);
		SetAction(verfahren_suchen, ACTION_INSTANZ_SUCHEN);
		SetAction(zuständigkeiten, ACTION_GERICHT_ZUSTAENDIGKEITEN);

		// Toolbar
		m_action_list_suchen.add(verfahren_suchen);

		// Hilfe Menü
		HelpAction hilfe_verfahren_neu = new HelpAction("Hilfe zu 'Neues Verfahren'", "Hilfestellung zum Anlegen eines neuen Verfahrens.", "Instanz.neu");
		HelpAction hilfe_verfahren_suchen = new HelpAction("Hilfe zu 'Verfahren suchen'", "Hilfestellung zum Suchen von Verfahren über alle Akten.", "Instanz.suchen");
		HelpAction hilfe_zuständigkeiten = new HelpAction("Hilfe zu 'Zuständigkeiten'", "Hilfestellung zum Ermitteln der örtlichen Zuständigkeit der Gerichte.", "Gericht.zustaendigkeiten");

		AddAction(hilfe_verfahren_neu);
		AddAction(hilfe_verfahren_suchen);
		AddAction(hilfe_zuständigkeiten);
	
	}
	
	/**
	 * Registers help entries for time tracking without a menu. It runs last in InstallMenuBar, so
	 * these are the final help actions added to m_action_list there.
	 */
	private static void InstallZeitHilfeAction()
	{
		// Zeiterfassung
		HelpAction zeiteinheit_bearbeiten = new HelpAction("Hilfe zu 'Zeiten manuell erfassen'", "Hilfestellung zum manuellen Erfassen und Bearbeiten von Zeiten.", "Zeiteinheit.Bearbeiten");
		HelpAction zeiteinheit_auto = new HelpAction("Hilfe zu 'Zeiten automatisch erfassen'", "Hilfestellung zum automatischen Erfassen von Zeiten.", "Zeiteinheit.Auto");
		HelpAction zeiteinheit_honorar = new HelpAction("Hilfe zu 'Honorarvereinbarung'", "Hilfestellung zur Vereinbarung von Honorarvereinbarungen bei der Zeitabrechnung.", "Zeiteinheit.Honorar.Vereinbarung");
		HelpAction zeiteinheit_abrechnen = new HelpAction("Hilfe zu 'Zeiten abrechnen'", "Hilfestellung zum Abrechnen von Zeiten.", "Zeiteinheit.Abrechnen");
		HelpAction zeiteinheit_übersicht = new HelpAction("Übersicht zur Zeitabrechnung", "Übersicht zum Erfassen, Bearbeiten und Abrechnen von Zeiten.", "Zeiterfassung.Uebersicht");
		HelpAction zeiteinheit_vorlagen = new HelpAction("Hilfe zu 'Zeitvorlagen'", "Hilfestellung zum Erstellen und Bearbeiten von Zeitvorlagen.", "System.Vorlagen.Zeit");
		HelpAction zeiteinheit_stapel = new HelpAction("Hilfe zu 'Zeitstapel'", "Hilfestellung zum Eingabe und zum Bearbeiten von Zeiten als Stapelbuchung.", "Zeiterfassung.Stapel");

		AddAction(zeiteinheit_bearbeiten);
		AddAction(zeiteinheit_auto);
		AddAction(zeiteinheit_honorar);
		AddAction(zeiteinheit_abrechnen);
		AddAction(zeiteinheit_übersicht);
		AddAction(zeiteinheit_vorlagen);
		AddAction(zeiteinheit_stapel);
	}

	/**
	 * Builds the documents menu. Some toolbar-only document actions are also created here without
	 * menu entries or keys.
	 */
	private static void InstallDokumenteMenu()
	{
		// --------------------------------------------
		// Dokumente Menü
		// --------------------------------------------
		JMenu menu_doc = m_menu_control.AddMenu("Dokumente");

		SwingMyAction doc_neu = m_menu_control.AddMenuAction(menu_doc, "Neues Dokument", "Erstellt ein neues Dokument zu einer auszuwählenden Akte.", GetActionTarget(), "OnDocumentNeu()");
		SwingMyAction doc_import = m_menu_control.AddMenuAction(menu_doc, "Dokument importieren", "Importiert ein neues Dokument von der Festplatte in eine auszuwählende Akte.", GetActionTarget(), "OnDocumentImport");
		
		m_menu_control.AddSeparator(menu_doc);
		SwingMyAction doc_rotzettel_neu = m_menu_control.AddMenuAction(menu_doc, "Neue Kurzmitteilung", "Erstellt eine neue Kurzmitteilung zu einer auszuwählenden Akte.", GetActionTarget(), "OnRotzettelNeu()");
		SwingMyAction doc_schreiben_neu = m_menu_control.AddMenuAction(menu_doc, "Neues Schreiben", "Erstellt ein neues (einfaches) Schreiben zu einer auszuwählenden Akte.", GetActionTarget(), "OnSchreibenNeu()");
		SwingMyAction doc_schriftsatz_neu = m_menu_control.AddMenuAction(menu_doc, "Neuer Schriftsatz", "Erstellt einen neuen Schrifsatz zu einer auszuwählenden Akte.", GetActionTarget(), "OnSchriftsatzNeu()");
		SwingMyAction doc_email_neu = m_menu_control.AddMenuAction(menu_doc, "Neue E-Mail", "Erstellt eine neue E-Mail zu einer auszuwählenden Akte.", GetActionTarget(), "OnEmailNeu()");

		// Suchen
		m_menu_control.AddSeparator(menu_doc);
		SwingMyAction doc_suchen = m_menu_control.AddMenuAction(menu_doc, "Dokumente suchen", "Öffnet einen Dialog zum Suchen von Dokumenten über alle Akten und Ordner.", GetActionTarget(), "OnDocSuchen");
		SwingMyAction doc_verwalten = m_menu_control.AddMenuAction(menu_doc, "Dokumentvorlagen verwalten", "Öffnet einen Assistenten mit dem die vorhandenen Dokumentvorlagen bearbeitet und ergänzt werden können.", GetActionTarget(), "OnDocVerwalten");
		

		// Planung
		SwingMyAction doc_klage_neu = new SwingMyAction("Neue Klage", "Fertigt eine neue Klageschrift zu einer auszuwählenden Akte.", GetActionTarget(), "OnKlageNeu()");
		// These actions, like doc_klage_neu above, get neither a menu item nor a key. They exist
		// only as entries of m_action_list_dokumente. The e-mail action here is a separate object
		// from doc_email_neu in the menu.
		SwingMyAction doc_vollstreckung_neu = new SwingMyAction("Neue Vollstreckung", "Leitet eine neue Vollstreckungsmaßnahme zu einer auszuwählenden Akte ein.", GetActionTarget(), "OnVollstreckungNeu()");
		SwingMyAction doc_mail_neu = new SwingMyAction("Neue E-Mail", "Erstellt eine neue E-Mail, die einer auszuwählenden Akte zugeordnet ist.", GetActionTarget(), "OnMailNeu()");

		m_menu_control.AddSeparator(menu_doc);
		SwingMyAction doc_alle_sichern = m_menu_control.AddMenuAction(menu_doc, "Alle Dokumente speichern", "Speichert alle offenen und geänderten (ungesicherten) Dokumente.", GetActionTarget(), "SlotOnDocAlleSichern()");
		SwingMyAction doc_alle_schliessen = m_menu_control.AddMenuAction(menu_doc, "Alle Dokumente schließen", "Schließt alle offenen Dokumente. Bei geänderten (ungesicherten) Dokumenten wird nachgefragt.", GetActionTarget(), "SlotOnDocAlleSchliessen()");

		// Action Manager
		SetAction(doc_neu, ACTION_DOC_NEU);			 
		SetAction(doc_import, ACTION_DOC_IMPORT);
		SetAction(doc_rotzettel_neu, ACTION_DOC_ROTZETTEL_NEU);
		SetAction(doc_schreiben_neu, ACTION_DOC_SCHREIBEN_NEU);
		SetAction(doc_schriftsatz_neu, ACTION_DOC_SCHRIFTSATZ_NEU);
		SetAction(doc_email_neu, ACTION_DOC_EMAIL_NEU);
		AddAction(doc_suchen, ACTION_DOC_SUCHEN);
		AddAction(doc_verwalten, ACTION_DOC_VERWALTEN);
		AddAction(doc_alle_sichern, ACTION_DOC_ALLE_SICHERN);
		AddAction(doc_alle_schliessen, ACTION_DOC_ALLE_SCHLIESSEN);
		
		// Toolbox
		m_action_list_dokumente.add(doc_neu);
		m_action_list_dokumente.add(doc_import);
		m_action_list_dokumente.add(SwingMyAction.GetMenuSeparator());
		m_action_list_dokumente.add(doc_rotzettel_neu);
		m_action_list_dokumente.add(doc_schreiben_neu);
		m_action_list_dokumente.add(doc_mail_neu);
		m_action_list_dokumente.add(SwingMyAction.GetMenuSeparator());
		m_action_list_dokumente.add(doc_klage_neu);
		m_action_list_dokumente.add(doc_vollstreckung_neu);
		m_action_list_dokumente.add(doc_schriftsatz_neu);
		m_action_list_dokumente.add(SwingMyAction.GetMenuSeparator());
		m_action_list_dokumente.add(doc_verwalten);
		m_action_list_suchen.add(doc_suchen);

		// Hilfe Menü
		HelpAction hilfe_doc_neu = new HelpAction("Hilfe zu 'Neues Dokument'", "Hilfestellung zum Notieren eines neuen Termins.", "Dokument.neu");
		HelpAction hilfe_doc_import = new HelpAction("Hilfe zu 'Dokument importieren'", "Hilfestellung zum Notieren einer neuen Frist.", "Dokument.importieren");
		HelpAction hilfe_doc_verwalten = new HelpAction("Hilfe zu 'Dokument verwalten'", "Hilfestellung zum Notieren einer neuen Wiedervorlage.", "Dokument.verwalten");
		HelpAction hilfe_doc_suchen = new HelpAction("Hilfe zu 'Dokumente suchen'", "Hilfestellung zum Verfügen einer neuen Aufgabe.", "Dokument.suchen");

		AddAction(hilfe_doc_neu);
		AddAction(hilfe_doc_import);
		AddAction(hilfe_doc_verwalten);
		AddAction(hilfe_doc_suchen);
	} 
	
	/**
	 * Builds the billing menu. The toolbar list starts with the bookkeeping workspace action
	 * shared with the first menu.
	 */
	private static void InstallRechnungenMenu()
	{
		// --------------------------------------------
		// Rechnungen Menü
		// --------------------------------------------
		JMenu rechnung_menu = m_menu_control.AddMenu("Rechnungen");

		// Neue Rechnung
		
		SwingMyAction berechnung_neu = m_menu_control.AddMenuAction(rechnung_menu, "Neue Berechnung", "Erstellt eine neue Kostenberechnung (ohne Rechnungsnummer) für eine auszuwählende Akte.", GetActionTarget(), "SlotOnBerechnungNeu");
		SwingMyAction kfa_neu = m_menu_control.AddMenuAction(rechnung_menu, "Neuer KFA", "Erstellt einen neuen Kostenausgleichs- oder Festsetzungsantrag (ohne Rechnungsnummer) für eine auszuwählende Akte.", GetActionTarget(), "SlotKfANeu");
		SwingMyAction rechnung_neu = m_menu_control.AddMenuAction(rechnung_menu, "Neue Rechnung", "Erstellt eine neue Rechnung (mit Rechnungsnummer) für eine auszuwählende Akte.", GetActionTarget(), "SlotOnRechnungNeu");
		
		// Probeberechnung
		m_menu_control.AddSeparator(rechnung_menu);
		SwingMyAction probeberechnung = m_menu_control.AddMenuAction(rechnung_menu, "Probeberechnung", "Erstellt eine temporäre Probeberechnung, die nicht gespeichert wird.", GetActionTarget(), "SlotOnProbeberechnung");

		// Rechnungen/Berechnungen/KFA suchen
		SwingMyAction rechnung_suchen = m_menu_control.AddMenuAction(rechnung_menu, "Rechnungen suchen", "Öffnet einen Dialog zum Suchen der vorhandenen Rechnungen, Kostenfestsetzungsanträge und Kostenberechnungen.", GetActionTarget(), "SlotOnRechnungenSuchen");
		
		// Buchhaltung
		m_menu_control.AddSeparator(rechnung_menu);

		// The same action object backs the bookkeeping check item in the workspace submenu, this
		// check item and the first billing toolbar entry, so a change made through its key reaches
		// all three.
		m_menu_control.AddCheckMenuAction(rechnung_menu, GetAction(ACTION_RAHMENFENSTER_BUCHHALTUNG), "");

		// ActionManager
		SetAction(rechnung_neu, ACTION_RECHNUNG_NEU);
		SetAction(kfa_neu, ACTION_KFA_NEU);
		SetAction(berechnung_neu, ACTION_BERECHNUNG_NEU);
		SetAction(probeberechnung, ACTION_PROBEBERECHNUNG);
		SetAction(rechnung_suchen, ACTION_RECHNUNG_SUCHEN);
		
		// Toolbox
		m_action_list_rechnung.add(GetAction(ACTION_RAHMENFENSTER_BUCHHALTUNG));
		m_action_list_rechnung.add(SwingMyAction.GetMenuSeparator());		
		m_action_list_rechnung.add(rechnung_neu);
		m_action_list_rechnung.add(kfa_neu);
		m_action_list_rechnung.add(berechnung_neu);
		m_action_list_rechnung.add(SwingMyAction.GetMenuSeparator());
		m_action_list_rechnung.add(probeberechnung);

		// Hilfe Menü
		HelpAction hilfe_rechnung_neu = new HelpAction("Hilfe zu 'Neue Rechnung'", "Hilfestellung zum Anlegen einer neuen Rechnung.", "Rechnung.neu");
		HelpAction hilfe_kfa_neu = new HelpAction("Hilfe zu 'Neuer KFA'", "Hilfestellung zum Anlegen eines neuen Kostenfestsetzungs- oder ausgleichsantrags.", "Kfa.neu");
		HelpAction hilfe_berechnung_neu = new HelpAction("Hilfe zu 'Neue Berechnung'", "Hilfestellung zum Erstellen einer neuen Kostenberechnung (ohne Rechnungsnummer).", "Berechnung.neu");
		HelpAction hilfe_probeberechnung = new HelpAction("Hilfe zu 'Probeberechnung'", "Hilfestellung zum Erstellen einer temporären Probeberechnung.", "Probeberechnung");
		HelpAction hilfe_rechnungen_suchen = new HelpAction("Hilfe zu 'Rechnungen suchen'", "Hilfestellung zum Suchen von Rechnungen, Kostenanträgen und Kostenberechnungen.", "Rechnungen.suchen");
		HelpAction hilfe_sachkonten_buchen = new HelpAction("Hilfe zu 'Sachkonten buchen'", "Hilfestellung zum Buchen von Sachkonten mit dem Buchungsmodul.", "Buchhaltung.buchen");

		// Billing search is the last type-specific search appended to m_action_list_suchen,
		// because InstallRechnungenMenu runs after the other menu builders.
		m_action_list_suchen.add(rechnung_suchen);
		AddAction(hilfe_rechnung_neu);
		AddAction(hilfe_kfa_neu);
		AddAction(hilfe_berechnung_neu);
		AddAction(hilfe_probeberechnung);
		AddAction(hilfe_rechnungen_suchen);
		AddAction(hilfe_sachkonten_buchen);	
	}
	
	/**
	 * Builds the evaluation menu: controlling, registers, lists and a data-protection submenu.
	 * None of these actions go into a toolbar list.
	 */
	private static void InstallListenMenu()
	{
		// --------------------------------------------
		// Listen Menü
		// --------------------------------------------
		
		JMenu menu_listen = m_menu_control.AddMenu("Auswertung");

		SwingMyAction auswertung = m_menu_control.AddMenuAction(menu_listen, "Kanzlei-Controlling", "Öffnet ein Fenster mit verschiedenen Auswertungsmöglichkeiten für die Kanzlei.", GetActionTarget(), "SlotOnAuswertung");

		// Aktenregister
		m_menu_control.AddSeparator(menu_listen);
		SwingMyAction prozessregister = m_menu_control.AddMenuAction(menu_listen, "Aktenregister", "Erstellt eine Aufstellung der angelegten Akten.", GetActionTarget(), "SlotOnAktenregister");

		// Ablageregister
		SwingMyAction ablageregister = m_menu_control.AddMenuAction(menu_listen, "Ablageregister", "Erstellt eine Aufstellung der abgelegten Akten.", GetActionTarget(), "SlotOnAblageregister");
		
		// Anschriftenliste
		SwingMyAction anschriften = m_menu_control.AddMenuAction(menu_listen, "Anschriftenliste", "Erstellt eine Liste mit allen Personen (alphabetisch sortiert)", GetActionTarget(), "SlotOnAdressliste");

		// Gerichtsverfahren
		SwingMyAction gerichtsverfahren = m_menu_control.AddMenuAction(menu_listen, "Gerichtsverfahren", "Erstellt eine Liste mit allen Verfahren (nach Gerichten sortiert).", GetActionTarget(), "SlotOnVerfahrenliste");
	
		// DSGVO
		m_menu_control.AddSeparator(menu_listen);
		// The data-protection submenu holds two actions for erasure and access, then three
		// information entries, each registered under its own DSGVO key below.
		JMenu datenschutzgrundverordnung = m_menu_control.AddSubmenu(menu_listen, "Datenschutzgrundverordnung");
		SwingMyAction dsgvo_löschen = m_menu_control.AddMenuAction(datenschutzgrundverordnung, "Recht auf Löschung (Art. 17 DSGVO)", "Löscht die Akten und Personen gem. Art. 17 DSGVO nach dem eingestellten Löschplan.", GetActionTarget(), "OnDSGVOLoeschen()");
		SwingMyAction dsgvo_auskunft = m_menu_control.AddMenuAction(datenschutzgrundverordnung, "Auskunftsrecht (Art. 15 DSGVO)", "Erteilt eine Auskunft über eine Person gem. Art. 15 DSGVO.", GetActionTarget(), "OnDSGVOAuskunft()");
		m_menu_control.AddSeparator(datenschutzgrundverordnung);
		SwingMyAction dsgvo_info_löschplan = m_menu_control.AddMenuAction(datenschutzgrundverordnung, "Hinweis zum Löschplan (Art. 17 DSGVO)", "Erläuterung des Löschplans in Zenlatro.", GetActionTarget(), "OnDSGVOInfoLoeschplan()");
		SwingMyAction dsgvo_info_auskunft = m_menu_control.AddMenuAction(datenschutzgrundverordnung, "Hinweis zum Auskunftsanspruch (Art. 15 DSGVO)", "Erläuterung zu von Zenlatro erstellten Auskunftsdaten.", GetActionTarget(), "OnDSGVOInfoAuskunft()");
		SwingMyAction dsgvo_info_protokoll = m_menu_control.AddMenuAction(datenschutzgrundverordnung, "Hinweis zur Protokollierung (§ 76 BDSG)", "Erläuterung zu den von Zenlatro automatisch protokollierten Daten gem. § 76 BDSG", GetActionTarget(), "OnDSGVOInfoProtokoll()");
		
		
		
		// Hilfe Menü
		HelpAction hilfe_aktenregister = new HelpAction("Hilfe zu 'Aktenregister'", "Hilfestellung zum Anlegen eines neuen Verfahrens.", "Listen.aktenregister");
		HelpAction hilfe_ablageregister = new HelpAction("Hilfe zu 'Ablageregister'", "Hilfestellung zum Suchen von Verfahren über alle Akten.", "Listen.ablageregister");
		HelpAction hilfe_anschriftenliste = new HelpAction("Hilfe zu 'Anschriftenliste'", "Hilfestellung zum Ermitteln der örtlichen Zuständigkeit der Gerichte.", "Listen.anschriften");
		HelpAction hilfe_verfahrenliste = new HelpAction("Hilfe zu 'Gerichtsverfahren'", "Hilfestellung zum Ermitteln der örtlichen Zuständigkeit der Gerichte.", "Listen.verfahren");

		SetAction(prozessregister, ACTION_AKTENREGISTER);
		SetAction(ablageregister, ACTION_ABLAGEREGISTER);
		SetAction(anschriften, ACTION_ANSCHRIFTENLISTEN);
		SetAction(gerichtsverfahren, ACTION_VERFAHRENLISTEN);
		// The controlling action is registered under ACTION_ZEITAUSWERTUNG, so that key is the one
		// to change when enabling or renaming it.
		SetAction(auswertung, ACTION_ZEITAUSWERTUNG);
		SetAction(dsgvo_löschen, ACTION_DSGVO_LÖSCHEN);
		SetAction(dsgvo_auskunft, ACTION_DSGVO_AUSKUNFT);
		SetAction(dsgvo_info_löschplan, ACTION_DSGVO_INFO_LÖSCHPLAN);
		SetAction(dsgvo_info_auskunft, ACTION_DSGVO_INFO_AUSKUNFT);
		SetAction(dsgvo_info_protokoll, ACTION_DSGVO_INFO_PROTOKOLL);
		
		
		AddAction(hilfe_aktenregister);
		AddAction(hilfe_ablageregister);
		AddAction(hilfe_anschriftenliste);
		AddAction(hilfe_verfahrenliste);
	}
	
	/**
	 * Builds the system menu with settings, licence, update and service items, and fills the info
	 * and online toolbar lists.
	 */
	private static void InstallEinstellungenMenu()
	{
		// --------------------------------------------
		// Einstellungsmenü(Action)
		// --------------------------------------------
		JMenu menu_einstellungen = m_menu_control.AddMenu("System");

		// The settings entry reuses the action mapped under ACTION_RAHMENFENSTER_EINSTELLUNGEN,
		// which must therefore already be registered.
		m_menu_control.AddMenuAction(menu_einstellungen, GetAction(ACTION_RAHMENFENSTER_EINSTELLUNGEN), "");
		m_menu_control.AddSeparator(menu_einstellungen);
		SwingMyAction lizenz_drucken = m_menu_control.AddMenuAction(menu_einstellungen, "Lizenzvertrag drucken", "Druckt den Lizenzvertrag.", GetActionTarget(), "SlotOnLizenzDrucken");

		SwingMyAction zenlatro_bestellen = m_menu_control.AddMenuAction(menu_einstellungen, "Zenlatro bestellen", "Öffnet ein Bestellformular für Zenlatro.", GetActionTarget(), "SlotOnZenlatroBestellen");
		SwingMyAction lizenz_bearbeiten = m_menu_control.AddMenuAction(menu_einstellungen, "Lizenzverwaltung", "Öffnet einen Dialog, mit dem Sie Ihre Lizenz verwalten und weitere Schlüssel eingeben können.", GetActionTarget(), "SlotOnLizenzBearbeiten");
		// The licence key and licence check actions have no menu item. They are reachable only
		// through the keys set below.
		SwingMyAction lizenz_key = new SwingMyAction("Lizenzkey", "Eingabe von Lizenzinformationen über einen Schlüssel.", GetActionTarget(), "SlotOnLizenzKey");
		SwingMyAction lizenz_abholen = new SwingMyAction("Lizenzänderung abholen", "Übernimmt etwaige Änderungen der Lizenzeinstellungen vom Lizenzserver.", GetActionTarget(), "SlotOnLizenzCheck");
		
		SwingMyAction lexware_downlaod = m_menu_control.AddMenuAction(menu_einstellungen, "Lexware buchhaltung pro", "Kostenloser Download von Lexware buchhaltung pro (bei abgeschlossenem Mietvertrag über die Vollversion von Zenlatro)", GetActionTarget(), "SlotOnLexwareBuchhalter");

		// Einstellungen/Update...
		m_menu_control.AddSeparator(menu_einstellungen);

		JMenu update_menu = m_menu_control.AddSubmenu(menu_einstellungen, "Update");
		SwingMyAction update_zenlatro = m_menu_control.AddMenuAction(update_menu, "Zenlatro", "Link auf die aktuelle Version von Zenlatro", GetActionTarget(), "SlotOnUpdateZenlatro");
		SwingMyAction update_procilon = m_menu_control.AddMenuAction(update_menu, "Signaturkomponente", "Prüft und aktualisiert die Signaturkomponente vom Webserver", GetActionTarget(), "SlotOnUpdateProcilon");
		SwingMyAction update_vorlagen = m_menu_control.AddMenuAction(update_menu, "Vorlagen aktualisieren", "Prüft und aktualisiert die Vorlagen vom Webserver", GetActionTarget(), "SlotOnUpdateVorlagen");
		m_menu_control.AddSeparator(update_menu);
		SwingMyAction was_ist_neu = m_menu_control.AddMenuAction(update_menu, "Was ist neu?", "Zeigt die Neuigkeiten für die aktuelle Zenlatro Version", GetActionTarget(), "SlotOnUpdateWasIstNeu");
		m_menu_control.AddSeparator(update_menu);
		SwingMyAction update_einstellungen = m_menu_control.AddMenuAction(update_menu, "Einstellungen zum Update", "Ändert die Einstellungen zum Updatezyklus der Vorlagen", GetActionTarget(), "SlotOnUpdateEinstellung");
		
		// Einstellungen/Service...
		JMenu service_menu = m_menu_control.AddSubmenu(menu_einstellungen, "Service");
		SwingMyAction teamviewer = m_menu_control.AddMenuAction(service_menu, "Fernwartung starten", "Startet ein Tool, mit dem ein Servicemitarbeiter auf Ihren Computer zugreifen kann.", GetActionTarget(), "SlotOnFernwartung");

		m_menu_control.AddSeparator(menu_einstellungen);
		SwingMyAction info = m_menu_control.AddMenuAction(menu_einstellungen, "Information zu Zenlatro", "Information zur aktuellen Version von Zenlatro.", GetActionTarget(), "SlotOnInfo");

		// ActionManager
		SetAction(zenlatro_bestellen, ACTION_ZENLATRO_BESTELLEN);
		SetAction(lexware_downlaod, ACTION_LEXWARE_BUCHHALTER);
		SetAction(lizenz_drucken, ACTION_LIZENZ_DRUCKEN);
		SetAction(lizenz_bearbeiten, ACTION_LIZENZ_BEARBEITEN);
		SetAction(lizenz_key, ACTION_LIZENZ_KEY);
		SetAction(lizenz_abholen, ACTION_LIZENZ_CHECK);
		
		SetAction(update_zenlatro, ACTION_UPDATE_ZENLATRO);
		SetAction(update_vorlagen, ACTION_UPDATE_VORLAGEN);
		SetAction(update_procilon, ACTION_UPDATE_PROCILON);
		SetAction(was_ist_neu, ACTION_UPDATE_WAS_IST_NEU);
		SetAction(update_einstellungen, ACTION_UPDATE_EINSTELLUNGEN);

		SetAction(teamviewer, ACTION_TEAMVIEWER);
		SetAction(info, ACTION_INFO);

		// Hilfe Menü
		HelpAction hilfe_eda_param = new HelpAction("Hilfestellung zu 'EDA Daten konfigurieren'", "Hilfestellung zum Einrichten und Konfigurieren der EDA-Daten (für jedes Mahngericht)", "System.EDA.config");
		HelpAction hilfe_backup = new HelpAction("Hilfestellung zur Datensicherung'", "Hilfestellung zum Datensicherung im lokalen und im Servermodus", "System.Backup");
		HelpAction eigenes_ablagezeichen = new HelpAction("Eigenes Ablagezeichen", "Erläuterung zum Erstellen eigener Ablagezeichen", "System.Eigenes.Ablagezeichen");
		HelpAction eigenes_aktenzeichen = new HelpAction("Eigenes Aktenzeichen", "Erläuterung zum Erstellen eigener Aktenzeichen", "System.Eigenes.Aktenzeichen");

		AddAction(hilfe_eda_param);
		AddAction(hilfe_backup);
		AddAction(eigenes_ablagezeichen);
		AddAction(eigenes_aktenzeichen);

		// These online resource actions get no key. They are reached through the info and online
		// toolbar lists, and m_action_list holds them for the full action list.
		SwingMyAction service_center = new SwingMyAction("Online-Support", "Öffnet das Service-Center von Zenlatro mit weitergehenden Informationen und Referenzen.", GetActionTarget(), "SlotOnServiceCenter");
		SwingMyAction fachbibliothek = new SwingMyAction("Fachbibliothek", "Öffnet die Fachbibliothek von Zenlatro.", GetActionTarget(), "SlotOnFachbibliothek");
		SwingMyAction themenportal = new SwingMyAction("Themenportal", "Öffnet das Haufe Themenportal Recht mit Hinweisen zu aktuellen Rechtsfragen.", GetActionTarget(), "SlotOnThemenportal");
		SwingMyAction forum = new SwingMyAction("Zenlatro Anwenderforum", "Öffnet das Zenlatro Anwenderforum, an dem Sie sich mit Fragen und Antworten beteiligen können.", GetActionTarget(), "SlotOnForum");
		SwingMyAction handbuch = new SwingMyAction("Zenlatro-Wiki", "Öffnet ein Wiki mit der Online-Dokumentation von Zenlatro.", GetActionTarget(), "SlotOnHandbuch");
		// The message action is the only one in this class flagged with SetShortcut. Since it is
		// also keyed, GetMenuActionList returns it.
		SwingMyAction nachricht = new SwingMyAction("Nachricht senden", "Versendet eine Nachricht an einen bestimmten oder alle Mitarbeiter.", GetActionTarget(), "SlotOnNachricht").SetShortcut();
	
		// The info list ends with the manual after a separator, while the online list ends with
		// the message action instead.
		m_action_list_info.add(service_center);
		m_action_list_info.add(fachbibliothek);
		m_action_list_info.add(themenportal);
		m_action_list_info.add(forum);
		m_action_list_info.add(SwingMyAction.GetMenuSeparator());
		m_action_list_info.add(handbuch);

		m_action_list_online.add(service_center);
		m_action_list_online.add(fachbibliothek);
		m_action_list_online.add(themenportal);
		m_action_list_online.add(forum);
		m_action_list_online.add(SwingMyAction.GetMenuSeparator());
		m_action_list_online.add(nachricht);
		
		SetAction(nachricht, ACTION_NACHRICHT);
		
		// Added straight to m_action_list, which bypasses SetAction, so these entries carry no
		// action ID and are not in m_key_action_map.
		m_action_list.add(service_center);
		m_action_list.add(fachbibliothek);
		m_action_list.add(themenportal);
		m_action_list.add(forum);
		m_action_list.add(handbuch);

		m_action_list.add(nachricht);

		
	}
	
	/**
	 * Creates actions for settings toggles and maintenance tools that have no menu item. Each is
	 * registered under a key so other menus or dialogs can reach it.
	 */
	private static void InstallSonstigeAction()
	{
		SwingMyAction animation = new SwingMyAction("Animation aus", "Schaltet die (derzeit eingestellte) Animation aus und verbessert die Darstellung bei Terminalservern.", GetActionTarget(), "SlotOnAnimation");
		SwingMyAction image_render = new SwingMyAction("Vorschau verbessern", "Sie können entscheiden, ob die Dokumentvorschau verbessert werden soll oder nicht.", GetActionTarget(), "SlotOnImageRender");
		SwingMyAction prefetch = new SwingMyAction("Prefetching aus", "Schaltet das Prefetching aus, welches die Anzahl der Netzzugriffe im Servermodus reduziert. ", GetActionTarget(), "SlotOnPrefetch");
		SwingMyAction oo_convert = new SwingMyAction("Konvertierung mit OpenOffice", "Ändert die Einstellung zur Konvertierung mit OpenOffice.", GetActionTarget(), "SlotWORKAROUNDOnOOConvert");
		SwingMyAction iban_convert = new SwingMyAction("IBAN Konvertierung", "Konvertiert Bankverbindungen gemäß der neuen SEPA-Richtlinie.", GetActionTarget(), "SlotIbanKonvertierung");
		new SwingMyAction("Config neu laden", "Lädt die Einstellungen der Datei luxclient.xml neu.", GetActionTarget(), "SlotReloadLocalConfig");
		SwingMyAction restart_watch_service = new SwingMyAction("Posteingang überwachung", "Aktualisiert die Überwachung des Posteingangs, z. B. bei neu eingebundenen Verzeichnissen.", GetActionTarget(), "SlotOnRestartWatchService");
		SwingMyAction jms_status = new SwingMyAction("Message Service", "Aufstellung aller verfügbaren Message-Services.", GetActionTarget(), "SlotOnMessageService");
		SwingMyAction printjob_dialog = new SwingMyAction("Printjobs", "Öffnet einen Dialog zur Darstellung und Verwaltung der Printjobs.", MainActionTarget.GetActionTarget(), "SlotOnPrintDialog");
		SwingMyAction widerruf_dsgvo = new SwingMyAction("Widerspruch Datenverarbeitung", "Ermöglicht den Widerruf der Zustimmung zur Datenverarbeitung gem. Art. 21 DSGVO.", MainActionTarget.GetActionTarget(), "OnWiderrufDSGVO");
		SwingMyAction dsgvo_dialog = new SwingMyAction("Datenverarbeitung", "Zustimmung und Widerruf der Datenverarbeitung gem. DSGVO", MainActionTarget.GetActionTarget(), "SlotOnZustimmungDSGVO");
		SwingMyAction mailviewer_starten = new SwingMyAction("Neustart MailViewer", "Stoppt einen ev. nicht mehr reagierenden MailViewer und startet ihn neu", MainActionTarget.GetActionTarget(), "OnMailViewerNeustart");
		SwingMyAction logfile_lesen = new SwingMyAction("Logfiles", "Stellt alle Logfiles von diesem Client und vom Server zusammen", MainActionTarget.GetActionTarget(), "OnLogFilesLesen");
		SwingMyAction self_test = new SwingMyAction("Selbsttest (Analyse)", "Erstellt einen Selbsttest der Systemumgebung von Client und Server", MainActionTarget.GetActionTarget(), "SlotOnSelfText");
		SwingMyAction hinweis_vorlagen = new SwingMyAction("Hinweise für Vorlagen", "Verwaltet die Anzeige von Hinweise der Vorlagen auf diesem Rechner", MainActionTarget.GetActionTarget(), "SlotOnHinweisVorlagen");
		SwingMyAction angemeldete_user = new SwingMyAction("Angemeldete Bearbeiter", "Information über die angemeldeten Bearbeiter und Systemdienste", MainActionTarget.GetActionTarget(), "SlotOnAngemeldeteUser");
		SwingMyAction aktualisieren = new SwingMyAction("Refresh", "Löscht den Cache für die aktuelle oberste Akte", MainActionTarget.GetActionTarget(), "SlotOnAktualisieren");
		SwingMyAction covid19_ust = new SwingMyAction("Umsatzsteuer Corona- Konjunkturpaket", "Voreinstellungen zur Umsatzsteuer wegen der reduzierten Mehrwertsteuer.", MainActionTarget.GetActionTarget(), "SlotOnCovid19UST");
		SwingMyAction clearFensterPos = new SwingMyAction("Fensterpositionen löschen", "Löscht die gemerkten Fensterpositionen. Alle Fenster werden erstmals mittig dargestellt.", MainActionTarget.GetActionTarget(), "SlotOnClearFensterPos"); 
		SwingMyAction beaNachladen = new SwingMyAction("beA-Nachrichten nachladen", "Lädt bereits abgeholte beA-Nachrichten aus dem Sicherungsverzeichnis.", MainActionTarget.GetActionTarget(), "OnBeaNachladen()"); 
		SwingMyAction showHeartbeat = new SwingMyAction("Heartbeat-Monitor", "Visualisiert den Hearbeat-Call und die Verbindung zum Server.", MainActionTarget.GetActionTarget(), "OnHeartBeatVisualizer()"); 
		SwingMyAction vcard_version = new SwingMyAction("VCard Version", "Stellen Sie die Version für den VCard Export ein.", MainActionTarget.GetActionTarget(), "OnVCardVersion()"); 
		SwingMyAction vcard_suffix = new SwingMyAction("VCard File", "Stellen Sie das File für den VCard Export ein.", MainActionTarget.GetActionTarget(), "OnVCardSuffix()");
		// These two use handler names exposed as MainActionTarget.OnBrokerRestart and
		// OnApiPasswort rather than string literals.
		SwingMyAction broker_restart = new SwingMyAction("Broker restart", "Neustart des Nachrichtenservers (Broker), wenn dieser nicht mehr erreichbar ist.", MainActionTarget.GetActionTarget(), MainActionTarget.OnBrokerRestart); 
		SwingMyAction api_passwort = new SwingMyAction("Connection API Passwort", "Eingabe des Passworts für die Connection-API (nur Systemrechte)", MainActionTarget.GetActionTarget(), MainActionTarget.OnApiPasswort); 
		SwingMyAction kein_akten_schliessen_kontext = new SwingMyAction("Kontextmenü Akten schließen", "Einstellung für das Schließen von Akten im Kontextmenü", MainActionTarget.GetActionTarget(), "SlotOnHideKontextAkteSchliessen()");
		SwingMyAction wts_javafx_framerate = new SwingMyAction("WTS JavaFx", "Einstellen der JavaFX Framerate bei Sytemen ohne GPU", MainActionTarget.GetActionTarget(), "OnWTSJavaFxFrameRate()");
		
		SetAction(animation, ACTION_ANIMATION);
		SetAction(prefetch, ACTION_PREFETCH);
		SetAction(image_render, ACTION_IMAGE_RENDER);
		SetAction(oo_convert, ACTION_WORKAROUND_OOCONVERT);
		SetAction(iban_convert, ACTION_IBAN_CONVERT);
		SetAction(restart_watch_service, ACTION_RESTART_WATCHSERVICE);
		SetAction(jms_status, ACTION_JMS_STATUS);
		SetAction(printjob_dialog, ACTION_PRINTJOB_DIALOG);
		SetAction(widerruf_dsgvo, ACTION_WIDERRUF_DSGVO);
		// The consent dialog action is registered under the literal key 400, which has no named
		// constant in this class; GetAction(400) is the way to reach it.
		SetAction(dsgvo_dialog, 400);
		SetAction(mailviewer_starten, ACTION_MAILVIEWER_NEUSTART);
		SetAction(logfile_lesen, ACTION_LOGFILES_LESEN);
		SetAction(self_test, ACTION_SELBSTTEST);
		SetAction(angemeldete_user, ACTION_ANGEMELDETE_USER);
		SetAction(aktualisieren, ACTION_AKTUALISIEREN);
		SetAction(covid19_ust, ACTION_COVID19_UST);
		SetAction(clearFensterPos, ACTION_CLEAR_FENSTERPOS);
		SetAction(beaNachladen, ACTION_BEA_NACHLADEN);
		SetAction(showHeartbeat, ACTION_SHOW_HEARTBEAT);
		
		// Vcard
		SetAction(vcard_suffix, ACTION_VCARD_SUFFIX);
		SetAction(vcard_version, ACTION_VCARD_VERSION);
		
		// Hinweise
		SetAction(hinweis_vorlagen, ACTION_HINWEIS_VORLAGEN);
		
		SetAction(broker_restart, ACTION_BROKER_RESTART);
		SetAction(api_passwort, ACTION_API_PASSWORT);
		
		SetAction(kein_akten_schliessen_kontext, ACTION_KONTEXT_AKTEN_SCHLIESSEN);
		SetAction(wts_javafx_framerate, ACTION_WTS_JAVAFX_FRAMERATE);

		// These calls run after the SetAction calls above, so the prefetch, animation and
		// conversion keys are already mapped when MainActionTarget applies the stored view
		// settings to them.
		MainActionTarget.SetPrefetchMitAction(AnsichtConfig.GetAnsichtConfig().IsPrefetch());
		MainActionTarget.SetAnimationMitAction(AnsichtConfig.GetAnsichtConfig().IsAnimation());
		MainActionTarget.Set_WORKAROUND_ODTOpenOfficDescription();
		
		// The debug action is added only when the local configuration reports debug mode. It is
		// added without a key, so it appears only in m_action_list.
		if (LocalConfig.IsDebug() == true) {
			SwingMyAction taction = new SwingMyAction("Debug", "Befehle für Debugsession", MainActionTarget.GetActionTarget(), "OnDebug");
			AddAction(taction);
		}

	}
	
	/**
	 * Question dialog shown by ShowHinweisApp. ShowHinweisApp treats Ergebnis.Button1 as consent
	 * to update the apps.
	 */
	protected static MessageInfo me_hinweis_update_app_invalid()
	{
		return new MessageInfo("Apps Verwalten", "Einige der installierten Zenlatro-Apps sind nicht mehr gültig. Möchten Sie die Apps aktualisieren?", "Aktualisieren", "Abbruch", Modus.Frage);
	}


	/**
	 * Called when a database session starts. If local apps need an update, the update runs through
	 * ZenlatroTARunnable, and network apps are installed only once it has finished. Otherwise local
	 * apps are installed first, then network apps, then the automatic app management client is
	 * initialised. In both cases the two hooks at the end are assigned afterwards, without waiting
	 * for the update.
	 */
	public static void InitDatabase()
	{
		// The same check is made again inside UpdateLocalApps. On this branch InstallLocalApps and
		// ZenlatroAutoAppVerwaltung.InitClient are not called.
		if (AppTransferHelper.IsLocaleAppsUpdateErforderlich() == true) {
			UpdateLocalApps();
		}
		else { // Installiere lokale und netzwerk verfügbare Apps
			InstallLocalApps();
			// The 5 * 1000 = 5000 ms delay only applies if LoadApps reports a failed check, when
			// the hint dialog is scheduled.
			InstallNetworkApps(true, 5 * 1000);
			ZenlatroAutoAppVerwaltung.InitClient();
		}
		// Routes any action id given to the inherited m_action_manager into DoAction. Callers that
		// only know CoreActionManager can then trigger actions registered here.
		m_action_manager = (action_id) -> MainActionManager.DoAction(action_id);		
		m_action_get_geomaps_zustimmung = MainActionTarget::SlotGetGeomapsZustimmung; 
	}

	// *** lokale Apps aktualisieren
	private static void UpdateLocalApps()
	{
		if (AppTransferHelper.IsLocaleAppsUpdateErforderlich() == true) {
			// The cast fixes the lambda's target type to ThrowingRunnable. The update itself runs
			// inside the ZenlatroTARunnable and not on the calling thread.
			ZenlatroTARunnable ta = new ZenlatroTARunnable((ThrowingRunnable)() -> AppTransferHelper.UpdateLocaleAppsTA());
			// ConnectAWTFinished runs InstallNetworkApps only after the update has finished, so
			// server apps are checked against the updated local state.
			ta.Start().ConnectAWTFinished(() -> InstallNetworkApps(true, 5 * 1000));
		}
	}
	
	/**
	 * Asks whether invalid apps should be updated and, on consent, opens the app management dialog
	 * with the server's app list.
	 */
	public static void ShowHinweisApp()
	{
		try {
			// Preloading the dialog's UI class is best-effort. A failure is only logged, and the
			// question is still shown.
			FXWindow.PreLoad(Ui_AppVerwaltenDialog.class);	
		}
		catch (Exception e) {
			LogHelper.Error(e);	
		}
		
		
		// The completion message passed as callback runs after the dialog finishes. It tells the
		// user that other machines must restart to pick up the apps.
		if (SwingMessageDialog.Do(me_hinweis_update_app_invalid()) == Ergebnis.Button1) {
			AppVerwaltenDialog.AppVerwaltenDialogStart(AppTransferHelper.GetAppList(), 
					() -> SwingMessageDialog.Do("Apps verwalten", "Die Apps wurden aktualisiert und stehen auf diesem Rechner bereit. Andere Rechner im Netzwerk müssen einmal erneut starten."));
		}
	}
	
	/**
	 * Stops the automatic app management first, then removes the app actions from m_action_list
	 * and the key map. Start and stop apps stay mapped, as RemoveApps explains.
	 */
	public static void ExitDatabase()
	{
		ZenlatroAutoAppVerwaltung.Exit();
		RemoveApps();
	}

	// Installiert die im Netz verfügbaren Apps des Servers
	public static void InstallNetworkApps(boolean hinweis_if_failed, int delay_msec)
	{
		// Loads the server's app list; apps that pass their checks replace any earlier action
		// under the same key.
		List<ZenlatroAppParam> app_param_list = AppTransferHelper.GetAppList();
		if (LoadApps(app_param_list) == false) {
			// Only a false result, meaning a failed signature or version check, schedules
			// ShowHinweisApp on a TimerControl that fires after delay_msec.
			new TimerControl(delay_msec, 1).Start(() -> ShowHinweisApp());
		}	
	}
	

	
	/**
	 * Registers each usable app from the list and reports whether every app that was checked
	 * passed. An empty list returns true.
	 */
	public static boolean LoadApps(List<ZenlatroAppParam> app_param)
	{
		boolean signature_check_failed = false;
		boolean version_check_failed = false;
		for (ZenlatroAppParam app:app_param) {
			// Internal apps are skipped without affecting the result.
			if (app.IsIntern() == true) {
				continue; // Loading für interne Apps überspringen
			}
			// System apps are skipped for users without system rights, and the skip does not count
			// as a failure.
			if ((app.IsSystem() == true) && (SystemVerwaltung.IsSystemRechte() == false)) {
				continue; // Loading für Systemapps nur mit System_Rechten 
			}
			// A failed check marks the result as false but does not stop the loop, so the
			// remaining apps still load.
			if (app.CheckSignatur() == false) {
				signature_check_failed = true;
				continue;
			}
			if (app.CheckVersion(Global.GetVersionNummer()) == false) {
				version_check_failed = true;
				continue;
			}
			// RenewAction uses the ID the app action reports itself, so a later app with the same
			// ID replaces an earlier one in the key map.
			ZenlatroAppAction app_action = ZenlatroAppLoader.GetAppAction(app);
			RenewAction(app_action, app_action.GetActionID());
		}	
		// Example: with an internal app, an app with a bad signature and a valid app, only the
		// valid one is registered and the method returns false.
		return (signature_check_failed == false) && (version_check_failed == false);
	}
	
	
	/**
	 * Loads each app file from the configured app directory. Two reserved file names become the
	 * start and stop apps; all others are registered as ordinary keyed actions.
	 */
	public static void InstallLocalApps()
	{
		List<File> appfile_list = ZenlatroAppLoader.GetAppList(Config.GetAppDir());
		for (Iterator<File> appfile_it = appfile_list.iterator(); appfile_it.hasNext();) {
			File appfile = appfile_it.next();
			// The name is lowercased before comparing, so "Start.XSAPP" is also recognised as the
			// start app.
			String appfilename = appfile.getName().toLowerCase();
			ZenlatroAppAction app_action = ZenlatroAppLoader.LoadApp(appfile);
			// Files that LoadApp cannot turn into an action, returned as null, are skipped
			// silently.
			if (app_action != null ) {
				if ("start.xsapp".equals(appfilename) == true) { // start.xsapp ist eine Start App für init (reservierter filename)
					SetStartApp(app_action);
				}
				else if ("stop.xsapp".equals(appfilename) == true) { // stop.xsapp ist die Stopp App für close (reservierter filename)
					SetStoppApp(app_action);
				}
				else {
					// Ordinary apps go through RenewAction, so they land in m_action_list and are
					// removed again by RemoveApps on logout.
					RenewAction(app_action, app_action.GetActionID());	
				}
			}
		}
	}
	
	
	
	/**
	 * Removes every ZenlatroAppAction from m_action_list and drops its key from the map. The
	 * iterator's own remove is used because removing through the list inside this loop would throw
	 * ConcurrentModificationException. Start and stop apps were registered with SetSilentAction,
	 * so they are not in m_action_list and stay mapped after this call.
	 */
	public static void RemoveApps()
	{
		for (Iterator<SwingMyAction> action_it = m_action_list.iterator(); action_it.hasNext();) {
			SwingMyAction action = action_it.next();
			if (action instanceof ZenlatroAppAction) {
				action_it.remove();
				// The map key equals the action's ID, because RenewAction sets both from the same
				// key when an app is loaded.
				m_key_action_map.remove(action.GetActionID());
			}
		}
	}
	
	
		
	/**
	 * Adds an action to m_action_list only, without a key. GetAction and DoAction cannot reach it,
	 * but GetHelpAction and the full action list can.
	 */
	public static void AddAction(SwingMyAction action)
	{
		m_action_list.add(action);
	}

	public static void AddAction(SwingMyAction action, int key)
	{
		SetAction(action, key);
	}

	/**
	 * Appends the whole list without keys and without a duplicate check.
	 */
	public static void AddAction(List<SwingMyAction> action_list)
	{
		m_action_list.addAll(action_list);
	}
	
	/**
	 * Linear search over m_action_list that returns the first HelpAction whose Einsprung equals
	 * the argument, or null if none matches. A null argument throws as soon as the first
	 * HelpAction is reached.
	 */
	public static HelpAction GetHelpAction(String einsprung_bezeichnung)
	{
		Iterator<SwingMyAction> action_it = m_action_list.iterator();
		while (action_it.hasNext()) {
			SwingMyAction action = action_it.next();
			if (action instanceof HelpAction) {
				if (einsprung_bezeichnung.equals(((HelpAction) action).GetEinsprung()) == true) {
					return (HelpAction) action;
				}
			}
		}
		return null;
	}

	/**
	 * Registers an action under a key and adds it to m_action_list once. A null action is ignored.
	 */
	public static void SetAction(SwingMyAction action, int key)
	{
		if (action == null) {
			return;
		}
		// Reusing a key only prints a warning. The put below still replaces the earlier action, so
		// the last registration wins.
		if (m_key_action_map.containsKey(key) == true) { // Nur zu Debugzwecken
			System.err.println("MenuActionManager.SetAction: Die Zuordnung des key " + key + " erfolgt mehrmals. ");
		}
		m_key_action_map.put(key, action);
		action.SetActionID(key);
		// The contains check keeps m_action_list free of duplicates when the same object is
		// registered under several keys.
		if (m_action_list.contains(action) == false) {
			m_action_list.add(action);
		}
	}

	/**
	 * Same mapping as SetAction but without adding to m_action_list. The action can be run by key
	 * but is left out of the full list and of RemoveApps.
	 */
	public static void SetSilentAction(SwingMyAction action, int key)
	{
		if (action == null) {
			return;
		}
		if (m_key_action_map.containsKey(key) == true) { // Nur zu Debugzwecken
			System.err.println("MenuActionManager.SetAction: Die Zuordnung des key " + key + " erfolgt mehrmals. ");
		}
		m_key_action_map.put(key, action);
		action.SetActionID(key);
	}

	/**
	 * Replaces whatever action is mapped under the key without a warning. Removing and re-adding
	 * moves the action to the end of m_action_list and keeps a single entry for it.
	 */
	public static void RenewAction(SwingMyAction action, int key)
	{
		if (action == null) {
			return;
		}
		if (m_action_list.contains(action) == true) {
			m_action_list.remove(action);
		}
		
		m_key_action_map.put(key, action);
		m_action_list.add(action);
		action.SetActionID(key);
	}
	
	/**
	 * The start app is mapped silently under ACTION_START_APP and logged with its text.
	 */
	public static void SetStartApp(SwingMyAction action)
	{
		SetSilentAction(action, ACTION_START_APP); // ActionID (Key) für Start-App
		LogHelper.Log("install start app: " + action.GetText()); 
	}
	
	/**
	 * The stop app is mapped silently under ACTION_STOPP_APP and logged the same way as the start
	 * app.
	 */
	public static void SetStoppApp(SwingMyAction action)
	{
		SetSilentAction(action, ACTION_STOPP_APP); // ActionID (Key) für Stopp-App
		LogHelper.Log("install stopp app: " + action.GetText()); 
	}
	
	/**
	 * Unlike the setters below, which only print a message, this method throws for an unmapped
	 * key. The menu builders depend on that to fail fast when a key is missing.
	 */
	public static SwingMyAction GetAction(int key)
	{
		if (m_key_action_map.containsKey(key) == true) {
			return m_key_action_map.get(key);
		}
		else {
			throw new RuntimeException(String.format("Eine Action mit dem Key %s ist (noch) nicht definiert", key)); 
		}
	}

	/**
	 * Swing components must be changed on the event dispatch thread. Calls from other threads are
	 * queued with invokeLater and return before the change is applied.
	 */
	public static void SetEnabled(int key, boolean enabled)
	{
		if (EventQueue.isDispatchThread() == false) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run()
				{
					SetEnabledThreadSafe(key, enabled);
				}
			});
		}
		else {
			SetEnabledThreadSafe(key, enabled);
		}
	}
	
	/**
	 * Changes the mapped action directly; a missing key is reported on stderr instead of throwing.
	 */
	static void SetEnabledThreadSafe(int key, boolean enabled)
	{
		if (m_key_action_map.containsKey(key) == true) {
			m_key_action_map.get(key).SetEnabled(enabled);			
		}
		else {
			System.err.println("SetEnabledThreadSafe: " + key + "existiert nicht");
		}
	}
	
	
	/**
	 * Same thread hand-off as SetEnabled, applied to visibility.
	 */
	public static void SetVisible(int key, boolean visible)
	{
		if (EventQueue.isDispatchThread() == false) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run()
				{
					SetVisibleThreadSafe(key, visible);
				}
			});
		}
		else {
			SetVisibleThreadSafe(key, visible);
		}
	}
	
	/**
	 * Applies visibility on the event thread; a missing key only prints a message.
	 */
	static void SetVisibleThreadSafe(int key, boolean visible)
	{
		if (m_key_action_map.containsKey(key) == true) {
			m_key_action_map.get(key).SetVisibe(visible);			
		}
		else {
			System.err.println("SetEnabledThreadSafe: " + key + "existiert nicht");
		}
	}

	

	/**
	 * Same thread hand-off as SetEnabled, used for check-type items such as the workspace toggles.
	 */
	public static void SetSelected(int key, boolean selected)
	{
		if (EventQueue.isDispatchThread() == false) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run()
				{
					SetSelectedThreadSafe(key, selected);
				}
			});
		}
		else {
			SetSelectedThreadSafe(key, selected);
		}		
	}
	
	static void SetSelectedThreadSafe(int key, boolean selected)
	{
		if (m_key_action_map.containsKey(key) == true) {
			m_key_action_map.get(key).SetSelected(selected);			
		}
		else {
			System.err.println("SetSelectedThreadSafe: " + key + "existiert nicht");
		}

	}
	
	/**
	 * Like SetEnabled(key, false) but passes a reason along to the action's SetDisabled method.
	 */
	public static void SetDisabled(int key, String reason)
	{
		if (EventQueue.isDispatchThread() == false) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run()
				{
					SetDisabledThreadSafe(key, reason);
				}
			});
		}
		else {
			SetDisabledThreadSafe(key, reason);
		}		
	}
	
	/**
	 * Forwards the reason to the mapped action; a missing key prints to stderr.
	 */
	static void SetDisabledThreadSafe(int key, String reason)
	{
		if (m_key_action_map.containsKey(key) == true) {
			m_key_action_map.get(key).SetDisabled(reason);			
		}
		else {
			System.err.println("SetDisabledThreadSafe: " + key + "existiert nicht");
		}
	}


	/**
	 * Queues the text change on the event thread when called from elsewhere.
	 */
	public static void SetText(int key, String text)
	{
		if (EventQueue.isDispatchThread() == false) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run()
				{
					SetTextThreadSafe(key, text);
				}
			});
		}
		else {
			SetTextThreadSafe(key, text);
		}						
	}
	
	/**
	 * The text is set for the action, its menu item and its button alike. CheckControlStatus then
	 * refreshes the controls so all three show the new text.
	 */
	static void SetTextThreadSafe(int key, String text)
	{
		if (m_key_action_map.containsKey(key) == true) {
			SwingMyAction action = m_key_action_map.get(key);
			action.SetText(text);
			action.SetMenuText(text);
			action.SetButtonText(text);
			action.CheckControlStatus();
		}
		else {
			System.err.println("SetTextThreadSafe: " + key + "existiert nicht");
		}
	}

	/**
	 * Same thread hand-off for the description text.
	 */
	public static void SetDescription(int key, String Description)
	{
		if (EventQueue.isDispatchThread() == false) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run()
				{
					SetDescriptionThreadSafe(key, Description);
				}
			});
		}
		else {
			SetDescriptionThreadSafe(key, Description);
		}						
	}
	
	/**
	 * Sets the description and refreshes the controls through CheckControlStatus, as
	 * SetTextThreadSafe does for the text.
	 */
	static void SetDescriptionThreadSafe(int key, String Description)
	{
		if (m_key_action_map.containsKey(key) == true) {
			SwingMyAction action = m_key_action_map.get(key);
			action.SetDescription(Description);
			action.CheckControlStatus();
		}
		else {
			System.err.println("SetDescriptionThreadSafe: " + key + "existiert nicht");
		}
	}
	
	// Führt die App mit dem key aus oder lädt sie herunter, falls sie noch nicht installiert ist
	public static void TryDoOrElseDownloadAction(int key)
	{
		// Example: key 100005 with no mapped action opens the download window, a mapped key asks
		// before running, and key 75 goes straight to DoAction.
		if (IsApp(key) == true) {
			SwingMyAction action = m_key_action_map.get(key);
			if (action != null) {
				AskAndDoAction(action);	
			}
			else {
				DownloadApp(key);
			}
		}
		else {
			DoAction(key);
		}
	}
	
	/**
	 * Opens the download window on the Swing side. Its run button calls DoAction with the same key
	 * once the app is available.
	 */
	private static void DownloadApp(int key)
	{
		SwingBasic.Run(() -> new AppDownloadWindow()
				.ConnectAusführenButton(() -> DoAction(key))
				.ShowAndDownlaod(key));
	}

	/**
	 * Asks the user first and, on Button1, runs whatever action is currently mapped under this
	 * action's ID. A null action is ignored.
	 */
	public static void AskAndDoAction(SwingMyAction action)
	{
		if (action == null) {
			return;
		}
		if (SwingMessageDialog.Do(me_frage_up_ausführen(action)) == Ergebnis.Button1) {
			DoAction(action.GetActionID());
		}
	}
	
	/**
	 * Builds the question dialog and inserts the action's text into the prompt.
	 */
	private static MessageInfo me_frage_up_ausführen(SwingMyAction app)
	{
		String frage = StringHelper.Format("Möchten Sie die App '%s' ausführen?", app.GetText());
		return new MessageInfo("App ausführen", frage, "Ausführen", "Abbruch", Modus.Frage);		
	}
	
	/**
	 * Keys above 100000 count as apps. Every constant in this class is far below that, so built-in
	 * actions always go straight to DoAction.
	 */
	private static boolean IsApp(int key)
	{
		return key > 100000;
	}

	/**
	 * Runs the mapped action on the event thread. Calls from other threads are queued and return
	 * before the action has run.
	 */
	public static void DoAction(int key)
	{
		if (EventQueue.isDispatchThread() == false) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run()
				{
					DoActionThreadSafe(key);
				}
			});
		}
		else {
			DoActionThreadSafe(key);
		}				
	}
	
	/**
	 * A missing key is only logged through Log2, so running an action that is not registered has
	 * no visible effect.
	 */
	static void DoActionThreadSafe(int key)
	{
		if (m_key_action_map.containsKey(key) == true) {
			m_key_action_map.get(key).OnAction();
		}
		else {
			LogHelper.Log2("DoActionThreadSafe: Der Key '" + key + "' existiert nicht");
		}
		
	}
	
				
	/**
	 * Returns the internal list itself, not a copy, so changes made by callers affect the
	 * registry.
	 */
	public static List<SwingMyAction> GetActionList()
	{
		return m_action_list;
	}
	
	/**
	 * Like the other list getters below, this returns the live toolbar list that the Install
	 * methods filled.
	 */
	public static List<SwingMyAction> GetAkteActionList()
	{
		return m_action_list_akten;
	}

	public static List<SwingMyAction> GetTermineActionList()
	{
		return m_action_list_termine;
	}



	public static List<SwingMyAction> GetKalenderActionList()
	{
		return m_action_list_kalender;
	}
	
	public static List<SwingMyAction> GetPersonenActionList()
	{
		return m_action_list_personen;
	}

	public static List<SwingMyAction> GetOrdnerActionList()
	{
		return m_action_list_ordner;
	}

	public static List<SwingMyAction> GetDocumentActionList()
	{
		return m_action_list_dokumente;
	}

	public static List<SwingMyAction> GetAbrechnungActionList()
	{
		return m_action_list_rechnung;
	}
	
	public static List<SwingMyAction> GetSuchenActionList()
	{
		return m_action_list_suchen;
	}

	public static List<SwingMyAction> GetTelefonActionList()
	{
		return m_action_list_telefon;
	}
	public static List<SwingMyAction> GetInfoActionList()
	{
		return m_action_list_info;
	}
	
	public static List<SwingMyAction> GetOnlineActionList()
	{
		return m_action_list_online;
	}

	/**
	 * Builds a fresh list from the keyed actions flagged as shortcuts. Unkeyed actions are never
	 * included, and the order follows HashMap iteration, not menu order.
	 */
	public static List<SwingMyAction> GetMenuActionList()
	{
		List<SwingMyAction> menu_action_list = new LinkedList<>();
		for (Iterator<SwingMyAction> menu_action_it = m_key_action_map.values().iterator(); menu_action_it.hasNext();) {
			SwingMyAction menu_action = menu_action_it.next();
			if (menu_action.IsShortCut() == true) {
				menu_action_list.add(menu_action);
			}
		}
		return menu_action_list;
	}
	
}
