/*
 * Backs the server and database settings page. Init checks system rights and picks one of three
 * modes: mobile database, local database or server. It then fills that mode's controls from
 * ServerConfig, DatabaseHelper, the index helpers, the VM options file and the network client
 * manager. Exit writes the values back with the save routine of the same mode and then always
 * stores the service counts. The constructor wires control events by name to handlers that set
 * shared flags such as m_changed and m_backup_changed. Each Init*Modus clears those flags at its
 * end, because its own Read and On* steps set them while filling the controls.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.DriveSpaceHelper;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MathHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.helper.DatabaseHelper;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.search.ZenlatroIndexHelper;
import de.zenlatro.search.ZenlatroIndexParam;
import de.zenlatro.search.ZenlatroIndexer;
import de.zenlatro.search.ZenlatroPreviewHelper;
import de.zenlatro.search.ZenlatroPreviewer;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import persistent.IObjectInfo;

/**
 * Wraps the fm_ components of Ui_ServerPropPage in the control fields below.
 */
public class ServerPropPage extends Ui_ServerPropPage {
	/**
	 * Tab indices used by Init. Index 1 is never disabled here and is the tab selected in mobile
	 * mode.
	 */
	private static final int BACKUP_PAGE_INDEX = 0;
	private static final int PERFORMANCE_PAGE_INDEX = 4;
	private static final int SERVER_EINSTELLUNG_PAGE_INDEX = 3;
	/**
	 * Appended to LocalConfig.GetInstallDir() to find the VM options file, which ReadVMSpeicher
	 * reads and SaveVMSpeicher rewrites.
	 */
	private static final String START_SERVER_VMOPTIONS = "/ZenlatroServerManager.vmoptions";
	private static final long serialVersionUID = 1L;

	/**
	 * Shown by Init when ServerConfig reports no database; Init then returns false and nothing is
	 * read.
	 */
	protected static MessageInfo me_keine_datenbank() {
		return new MessageInfo("Datenbank einstellen",
				"<p>Auf diesem Rechner ist keine Datenbank eingerichtet, Sie " + "k\u00f6nnen daher keine Einstellungen zur Datensicherung vornehmen.</p>"
						+ "<p style= \"margin-top:6px;\"> Um die Einstellungen auf dem Server zu \u00e4ndern, starten Sie Zenlatro bitte auf dem Server.<p>",
				"OK", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_server() {
		return new MessageInfo("Datenbank einstellen", "Bitte beachten Sie, dass die \u00c4nderungen erst nach einem Neustart des "
				+ "Servers wirksam werden", "OK", Modus.Hinweis);
	}

	/**
	 * Shown by OnSpeicherChanged, at most once per server-mode Init.
	 */
	protected static MessageInfo me_hinweis_speicher() {
		MessageInfo me = new MessageInfo("Arbeitsspeicher erh\u00f6hen", "<p>Bitte achten Sie bei der Auswahl von mehr als 1.024 MB darauf, dass "
				+ "auf diesem Rechner ausreichend Arbeitspeicher zur Verf\u00fcgung steht. </p><p style=\"margin-top:2px;\">Andernfalls kann der Zenlatro-Server "
				+ "unter Umst\u00e4nden nicht starten.", "OK", Modus.Hinweis);
		me.SetExtraSize(15);
		return me;
	}

	protected static MessageInfo me_hinweis_server_neustart() {
		return new MessageInfo("Server einstellen",
				"Bitte beachten Sie, dass die \u00c4nderungen erst nach dem n\u00e4chsten Neustart des Servers (bzw. Neustart des Rechners) wirksam werden.",
				"OK", Modus.Hinweis);
	}

	/**
	 * Confirmation used by CheckNachfrageSavePortChange. Each setting occupies two ports, so old
	 * 5101 and new 6000 are shown as 5101 und 5102 and 6000 und 6001. The first button,
	 * Übernehmen, is the answer the caller accepts as Button1.
	 */
	protected static MessageInfo me_hinweis_port_changed(int bisher_port, int neu_port) {
		String hinweis = String.format("<p>Die \u00c4nderung der Port-Einstellungen kann dazu f\u00fchren, "
				+ "<span style=\"color:#bb0000;\">dass Zenlatro nach einem Neustart nicht mehr funktioniert.</span> "
				+ "Lesen Sie hierzu vorsorglich die technische Dokumentation.</p>"
				+ "<p style=\"margin-top:6px;\"><b>Alte Ports:</b> %s und %s<br><b>Neue Ports:</b> %s und %s </p>"
				+ "<p style=\"margin-top:12px;margin-bottom:6px;\">M\u00f6chten Sie die ge\u00e4nderten Port-Einstellungen verbindlich \u00fcbernehmen?</p>",
				bisher_port, bisher_port + 1, neu_port, neu_port + 1);
		MessageInfo me = new MessageInfo("\u00c4nderung der Port-Einstellungen", hinweis, "\u00dcbernehmen", "Verwerfen", Modus.Warnung);
		me.SetTimer(10);
		me.SetExtraSize(50);
		return me;
	}

	CheckBoxControl m_replicationCheck = new CheckBoxControl(fm_ReplicateCheck);
	MultiLineControl m_backup_label = new MultiLineControl(fm_BackupLabel);
	MultiLineControl m_backup_schreibrechte_label = new MultiLineControl(fm_BackupSchreibRechteLabel);
	ButtonControl m_backup_dir_button = new ButtonControl(fm_BackupDirButton);
	StackControl m_stack_control = new StackControl(fm_StackPanel);
	TabControl m_tab_control = new TabControl(fm_TabbedPanel);
	ComboControl m_local_zeitpunkt_combo = new ComboControl(fm_LocalAuswahlCombo);
	XTimeSpinnerControl m_server_zeitpunkt_combo = new XTimeSpinnerControl(fm_ServerZeitComnbo);
	SwingHilfe m_backup_hilfe = new SwingHilfe();
	SwingHilfe m_volltext_hilfe = new SwingHilfe();
	ButtonControl m_backupHilfeButton = new ButtonControl(fm_BackupHilfeButton);
	ButtonControl m_volltextHilfeButton = new ButtonControl(fm_VolltextHelpButton);
	ComboControl m_heap_combo = new ComboControl(fm_HeapCombo);
	ComboControl m_warn_heap_combo = new ComboControl(fm_WarnungHeapCombo);
	ComboControl m_warn_disc_combo = new ComboControl(fm_WarnDiskCombo);
	LabelControl m_disc_frei_label = new LabelControl(fm_DiscFreiLabel);
	XIntegerSpinnerControl m_delay_spin = new XIntegerSpinnerControl(fm_DelaySpin);
	XIntegerSpinnerControl m_port_spin = new XIntegerSpinnerControl(fm_PortAnwaltSpin);
	XIntegerSpinnerControl m_maxhit_spin = new XIntegerSpinnerControl(fm_MaxHitSpin);
	XIntegerSpinnerControl m_max_run_size_spin = new XIntegerSpinnerControl(fm_MaxRunSizeSpin);
	XIntegerSpinnerControl m_max_preview_per_day_spin = new XIntegerSpinnerControl(fm_MaxPreviewPerDay);
	CheckBoxControl m_volltext_check = new CheckBoxControl(fm_VolltextCheck);
	CheckBoxControl m_pdfbox_check = new CheckBoxControl(fm_PDFBoxCheck);
	CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheckBox);
	XIntegerSpinnerControl m_vorschau_seiten_spin = new XIntegerSpinnerControl(fm_PreviewSeitenSpin);
	LabelControl m_vorschau_seiten_label = new LabelControl(fm_PreviewSeitenLabel);
	CheckBoxControl m_broker_local_check = new CheckBoxControl(fm_BrokerLokalCheck);
	/**
	 * Set by OnBrokerCheckChanged and reset at the start of Init; CheckBrokerAsLocalService warns
	 * only while it is true.
	 */
	boolean m_broker_check_value_changed = false;
	XTimeSpinnerControl m_index_time_spin = new XTimeSpinnerControl(fm_IndexTimeSpin);
	LabelControl m_port_file_label = new LabelControl(fm_PortFileLabel);
	ComponentControl<JPanel> m_volltext_check_panel = new ComponentControl<JPanel>(fm_VolltextCheckPanel);
	LabelControl m_um_label = new LabelControl(fm_UmLabel);
	LabelControl m_hinweis_volltext_zwei_label = new LabelControl(fm_VolltextHinweisZweiLabel);
	LabelControl m_hinweis_pdfbox_label = new LabelControl(fm_PDFBoxHinweis);
	CheckBoxControl m_db_selbsttest_check = new CheckBoxControl(fm_DBcheckCombo);
	XDatumControl m_last_preview = new XDatumControl(fm_LastPreviewDate);
	XDatumControl m_last_index = new XDatumControl(fm_LastIndexDate);
	XDatumControl m_von_low_preview = new XDatumControl(fm_PreviewLowDateVon);
	XDatumControl m_bis_low_preview = new XDatumControl(fm_PreviewLowDateBis);
	XDatumControl m_von_low_index = new XDatumControl(fm_IndexLowDateVon);
	XDatumControl m_bis_low_index = new XDatumControl(fm_IndexLowDateBis);
	XTimeSpinnerControl m_kernzeit_start = new XTimeSpinnerControl(fm_KernzeitVon);
	XTimeSpinnerControl m_kernzeit_end = new XTimeSpinnerControl(fm_KernzeitBis);
	XIntegerSpinnerControl m_convert_anzahl_combo = new XIntegerSpinnerControl(fm_KonvertAnzahlCombo);
	XIntegerSpinnerControl m_preview_anzahl_combo = new XIntegerSpinnerControl(fm_PreviewAnzahlCombo);
	ComboControl m_index_delay_combo = new ComboControl(fm_IndexDelayCombo);
	ComboControl m_threadpool_combo = new ComboControl(fm_ThreadpoolCombo);
	XIntegerSpinnerControl m_db_zugriff_combo = new XIntegerSpinnerControl(fm_DBZugriffCombo);
	ComboControl m_callback_combo = new ComboControl(fm_CallbackCombo);
	ComboControl m_L2Cache_combo = new ComboControl(fm_L2CacheCombo);
	ComboControl m_QueryCache_combo = new ComboControl(fm_QueryCacheCombo);
	ComboControl m_ProcessCache_combo = new ComboControl(fm_ProcessCacheCombo);

	boolean m_port_changed = false;
	/**
	 * Set by OnBackupChanged; CheckNachrichtBackupChange sends the client notice about backup
	 * settings only when it is true.
	 */
	boolean m_backup_changed = false;
	/**
	 * Gate for SaveServerModus: with false, server mode writes nothing on Exit except the service
	 * counts.
	 */
	boolean m_changed = false;
	/**
	 * Init never resets this, so the restart notice appears at most once per page instance.
	 */
	private boolean m_hinweis_server_neustart = false;
	/**
	 * Stored port as read by ReadPorts; 5101 holds only until ReadPorts runs.
	 * CheckNachfrageSavePortChange compares the spinner with it.
	 */
	private int m_alt_port = 5101;
	/**
	 * m_speicher_hinweis limits the memory warning to one per server-mode Init. m_alt_speicher is
	 * the heap flag selected at Init and serves two purposes: it is the warning baseline, and
	 * SaveServerModus uses it to decide whether to rewrite the VM options file.
	 */
	private boolean m_speicher_hinweis = false;
	private int m_alt_speicher = 0;

	/**
	 * Heap sizes in MB offered by m_heap_combo and returned by ReadVMSpeicher; ReadVMSpeicher
	 * never returns 768.
	 */
	private static final int SPEICHER_512 = 512;
	private static final int SPEICHER_768 = 768;
	private static final int SPEICHER_1024 = 1024;
	private static final int SPEICHER_1536 = 1536;
	private static final int SPEICHER_2048 = 2048;
	private static final int SPEICHER_3072 = 3072;
	private static final int SPEICHER_4096 = 4096;
	private static final int SPEICHER_8192 = 8192;
	private static final int SPEICHER_12288 = 12288;
	private static final int SPEICHER_16384 = 16384;
	/**
	 * Negative so it cannot collide with the positive delays in seconds in the same combo.
	 * SaveIndexParams stores delay 60 plus a clock time for it.
	 */
	private static final long FLAG_INDEX_UHRZEIT = -1245;
	private static final long SPEICHER_50 = 50;
	private static final long SPEICHER_100 = 100;
	private static final long SPEICHER_150 = 150;
	private static final long SPEICHER_200 = 200;
	private static final long SPEICHER_250 = 250;
	private static final long SPEICHER_500 = 500;
	private static final long SPEICHER_750 = 750;
	private static final long SPEICHER_1_GB = 1024;
	/**
	 * Disk warning thresholds in MB after rounding: 2.5 × 1024 = 2560, 5 × 1024 = 5120, 7.5 × 1024
	 * = 7680, 10 × 1024 = 10240.
	 */
	private static final long SPEICHER_2_5_GB = Math.round(2.5 * SPEICHER_1_GB);
	private static final long SPEICHER_5_GB = Math.round(5 * SPEICHER_1_GB);
	private static final long SPEICHER_7_5_GB = Math.round(7.5 * SPEICHER_1_GB);
	private static final long SPEICHER_10_GB = Math.round(10 * SPEICHER_1_GB);

	/**
	 * Callback interval in milliseconds, as read at Init or last committed; SaveServerCallback
	 * compares the combo against it.
	 */
	private long m_current_callback = 0;

	/**
	 * Negative flags for the local backup combo. ReadLocalBackupTime and SaveLocalModus translate
	 * between them and the backup mode in ServerConfig.
	 */
	public static final int FLAG_NO_BACKUP = -123;
	public static final int FLAG_AUTO_BACKUP = -124;
	public static final int FLAG_NACHFRAGE_BACKUP = -125;

	public ServerPropPage() {
		m_local_zeitpunkt_combo.AppendFlag(ServerPropPage.FLAG_AUTO_BACKUP, "Automatisch");
		m_local_zeitpunkt_combo.AppendFlag(ServerPropPage.FLAG_NACHFRAGE_BACKUP, "Nachfrage");
		m_local_zeitpunkt_combo.AppendFlag(ServerPropPage.FLAG_NO_BACKUP, "Kein Backup");

		// The directory button has two handlers. OnBackupDirButton picks the folder and
		// OnBackupChanged sets m_backup_changed, so any click sets that flag even when no folder
		// is chosen.
		m_backup_dir_button.ConnectClicked(this, "OnBackupDirButton()");
		m_local_zeitpunkt_combo.ConnectActivated(this, "OnBackupChanged()");
		m_server_zeitpunkt_combo.ConnectChanged(this, "OnBackupChanged()");
		m_backup_dir_button.ConnectClicked(this, "OnBackupChanged()");
		// OnReplicateCheck only relabels the checkbox; OnChanged records the edit.
		m_replicationCheck.ConnectChecked(this, "OnReplicateCheck()");
		m_replicationCheck.ConnectChecked(this, "OnChanged()");

		// The combos are filled here, before any Init, so the Read methods can select existing
		// flags.
		InitHeapCombo();
		InitWarnHeapCombo();
		InitWarnDiscCombo();
		InitCallbackCombo();
		InitCacheCombos();
		InitThreadpoolCombo();
		InitDBZugriffCombo();

		m_delay_spin.ConnectChanged(this, "OnChanged()");
		// Range 0 to 1800 seconds; 0 makes SaveServerDelay remove DB_DELAY instead of storing it.
		m_delay_spin.SetRange(0, 1800);
		m_delay_spin.SetSuffix(" Sek. ");

		// Port edits go through OnPortChanged, which also updates the label for the second port.
		m_port_spin.ConnectChanged(this, "OnPortChanged()");
		// 1 to 65535 is the valid TCP port range.
		m_port_spin.SetRange(1, 65535);
		m_port_spin.SetNoDecimalPoint();

		m_maxhit_spin.ConnectChanged(this, "OnChanged()");
		m_maxhit_spin.SetRange(10, 1000);

		m_vorschau_seiten_spin.ConnectChanged(this, "OnChanged()");
		m_vorschau_seiten_spin.SetRange(1, 10);

		m_convert_anzahl_combo.ConnectChanged(this, "OnChanged()");
		// 1 to 5 are the same bounds ReadServiceCount applies to the stored counts.
		m_convert_anzahl_combo.SetRange(1, 5);

		m_preview_anzahl_combo.ConnectChanged(this, "OnChanged()");
		m_preview_anzahl_combo.SetRange(1, 5);

		m_last_preview.ConnectDatumChanged(this, "OnChanged");
		m_von_low_preview.ConnectDatumChanged(this, "OnChanged");
		m_bis_low_preview.ConnectDatumChanged(this, "OnChanged");

		m_last_index.ConnectDatumChanged(this, "OnChanged");
		m_von_low_index.ConnectDatumChanged(this, "OnChanged");
		m_bis_low_index.ConnectDatumChanged(this, "OnChanged");
		m_kernzeit_start.ConnectChanged(this, "OnChanged");
		m_kernzeit_end.ConnectChanged(this, "OnChanged");
		m_max_run_size_spin.ConnectChanged(this, "OnChanged()");
		m_max_run_size_spin.SetRange(10, 10000);
		m_max_preview_per_day_spin.ConnectChanged(this, "OnChanged()");
		m_max_preview_per_day_spin.SetRange(1000, 100000);

		m_pdfbox_check.ConnectChecked(this, "OnPdfBoxChanged()");
		m_volltext_check.ConnectChecked(this, "OnVolltextChanged()");

		// Delay flags are in seconds, from 10 up to 3600. Choosing Uhrzeit reveals the time
		// spinner through OnIndexTimeChanged.
		m_index_delay_combo.ConnectActivated(this, "OnIndexTimeChanged()");
		m_index_delay_combo.AppendFlag(10, "10 Sekunden");
		m_index_delay_combo.AppendFlag(60, "1 Minute");
		m_index_delay_combo.AppendFlag(300, "5 Minuten");
		m_index_delay_combo.AppendFlag(900, "15 Minuten");
		m_index_delay_combo.AppendFlag(1800, "30 Minuten");
		m_index_delay_combo.AppendFlag(3600, "1 Stunde");
		m_index_delay_combo.AppendFlag(FLAG_INDEX_UHRZEIT, "Uhrzeit");
		m_index_time_spin.ConnectChanged(this, "OnChanged()");
		m_db_selbsttest_check.ConnectChecked(this, "OnChanged()");

		m_volltext_check.ConnectChecked(this, "OnChanged()");
		m_vorschau_check.ConnectChecked(this, "OnChanged()");
		m_vorschau_check.ConnectChecked(this, "OnVorschauChanged()");
		m_last_index.ConnectDatumChanged(this, "OnChanged()");
		m_last_preview.ConnectDatumChanged(this, "OnChanged()");
		m_broker_local_check.ConnectChecked(this, "OnChanged()");
		m_broker_local_check.ConnectChecked(this, "OnBrokerCheckChanged()");

		// Each help object is bound to its button with a title, a short text and a help topic key.
		m_backup_hilfe.SetHilfeParam("Hilfe zur Datensicherung", "Leitfaden zur Datensicherung im lokalen und Servermodus.", "System.Backup",
				m_backupHilfeButton);
		m_volltext_hilfe.SetHilfeParam("Hilfe zur Volltextsuche", "Hilfestellung zur Konfiguration der Volltextsuche.", "System.Volltextsuche",
				m_volltextHilfeButton);
		// Gives the replication checkbox a label matching its current state before Init reads the
		// stored value.
		OnReplicateCheck();
	}

	void InitThreadpoolCombo() {
		m_threadpool_combo.ConnectActivated(this, "OnChanged()");
		// -1 is the Dynamisch entry; SaveThreadPoolSize stores whichever flag is selected as it
		// is.
		m_threadpool_combo.AppendFlag(-1, "Dynamisch");
		m_threadpool_combo.AppendFlag(5, "5 Threads");
		m_threadpool_combo.AppendFlag(10, "10 Threads");
		m_threadpool_combo.AppendFlag(20, "20 Threads");
		m_threadpool_combo.AppendFlag(30, "30 Threads");
		m_threadpool_combo.AppendFlag(40, "40 Threads");
		m_threadpool_combo.AppendFlag(50, "50 Threads");
		m_threadpool_combo.AppendFlag(60, "60 Threads");
	}

	void InitDBZugriffCombo() {
		m_db_zugriff_combo.ConnectChanged(this, "OnChanged()");
		// 10 to 200 in steps of 10; read from and written to the DatabaseHelper entity thread
		// setting.
		m_db_zugriff_combo.SetRange(10, 200);
		m_db_zugriff_combo.SetStep(10);
	}

	void InitWarnHeapCombo() {
		m_warn_heap_combo.ConnectActivated(this, "OnChanged()");
		// 0 means Ignorieren; the other flags are heap warning thresholds in MB, stored by
		// SaveServerWarnung.
		m_warn_heap_combo.AppendFlag(0, "Ignorieren");
		m_warn_heap_combo.AppendFlag(SPEICHER_50, "50 MB");
		m_warn_heap_combo.AppendFlag(SPEICHER_100, "100 MB");
		m_warn_heap_combo.AppendFlag(SPEICHER_150, "150 MB");
		m_warn_heap_combo.AppendFlag(SPEICHER_200, "200 MB");
		m_warn_heap_combo.AppendFlag(SPEICHER_250, "250 MB");
	}

	void InitWarnDiscCombo() {
		m_warn_disc_combo.ConnectActivated(this, "OnChanged()");
		// 0 means Ignorieren; the other flags are free disk space thresholds in MB, stored by
		// SaveServerWarnung.
		m_warn_disc_combo.AppendFlag(0, "Ignorieren");
		m_warn_disc_combo.AppendFlag(SPEICHER_100, "100 MB");
		m_warn_disc_combo.AppendFlag(SPEICHER_250, "250 MB");
		m_warn_disc_combo.AppendFlag(SPEICHER_500, "500 MB");
		m_warn_disc_combo.AppendFlag(SPEICHER_750, "750 MB");
		m_warn_disc_combo.AppendFlag(SPEICHER_1_GB, "1,0 GB");
		m_warn_disc_combo.AppendFlag(SPEICHER_2_5_GB, "2,5 GB");
		m_warn_disc_combo.AppendFlag(SPEICHER_5_GB, "5,0 GB");
		m_warn_disc_combo.AppendFlag(SPEICHER_7_5_GB, "7,5 GB");
		m_warn_disc_combo.AppendFlag(SPEICHER_10_GB, "10,0 GB");
	}

	void InitHeapCombo() {
		m_heap_combo.ConnectActivated(this, "OnChanged()");
		m_heap_combo.ConnectActivated(this, "OnSpeicherChanged()");
		m_heap_combo.AppendFlag(SPEICHER_512, "512 MB");
		m_heap_combo.AppendFlag(SPEICHER_768, "768 MB");
		m_heap_combo.AppendFlag(SPEICHER_1024, "1.024 MB");

		// On a runtime where Config.Is64Bit is false, the combo ends at 1.024 MB.
		if (Config.Is64Bit()) {
			m_heap_combo.AppendFlag(SPEICHER_1536, "1.536 MB");
			m_heap_combo.AppendFlag(SPEICHER_2048, "2.048 MB");
			m_heap_combo.AppendFlag(SPEICHER_3072, "3.072 MB");
			m_heap_combo.AppendFlag(SPEICHER_4096, "4.096 MB");
			m_heap_combo.AppendFlag(SPEICHER_8192, "8.192 MB");
			m_heap_combo.AppendFlag(SPEICHER_12288, "12.288 MB");
			m_heap_combo.AppendFlag(SPEICHER_16384, "16.384 MB");
		}
	}

	void InitCallbackCombo() {
		m_callback_combo.ConnectActivated(this, "OnChanged()");
		// Flags are milliseconds, so 1000 is one second.
		m_callback_combo.AppendFlag(1000, "1 Sekunde");
		m_callback_combo.AppendFlag(2000, "2 Sekunden");
		m_callback_combo.AppendFlag(5000, "5 Sekunden");
		m_callback_combo.AppendFlag(10000, "10 Sekunden");
	}

	/**
	 * Label for cache sizes: 0 gives Kein Cache, and any other value gives the number with an mb
	 * suffix, so 64 gives 64 mb.
	 */
	public static String GetMbText(int mb) {
		if (mb == 0)
			return "Kein Cache";
		return StringHelper.Format("%s mb", mb);
	}

	/**
	 * The three cache combos offer the same five sizes. ReadServerConfigParam may add a further
	 * entry when the stored size is not among them.
	 */
	void InitCacheCombos() {
		m_QueryCache_combo.ConnectActivated(this, "OnChanged()");
		m_QueryCache_combo.AppendFlag(0, GetMbText(0));
		m_QueryCache_combo.AppendFlag(32, GetMbText(32));
		m_QueryCache_combo.AppendFlag(64, GetMbText(64));
		m_QueryCache_combo.AppendFlag(128, GetMbText(128));
		m_QueryCache_combo.AppendFlag(256, GetMbText(256));

		m_L2Cache_combo.ConnectActivated(this, "OnChanged()");
		m_L2Cache_combo.AppendFlag(0, GetMbText(0));
		m_L2Cache_combo.AppendFlag(32, GetMbText(32));
		m_L2Cache_combo.AppendFlag(64, GetMbText(64));
		m_L2Cache_combo.AppendFlag(128, GetMbText(128));
		m_L2Cache_combo.AppendFlag(256, GetMbText(256));

		m_ProcessCache_combo.ConnectActivated(this, "OnChanged()");
		m_ProcessCache_combo.AppendFlag(0, GetMbText(0));
		m_ProcessCache_combo.AppendFlag(32, GetMbText(32));
		m_ProcessCache_combo.AppendFlag(64, GetMbText(64));
		m_ProcessCache_combo.AppendFlag(128, GetMbText(128));
		m_ProcessCache_combo.AppendFlag(256, GetMbText(256));
	}

	private boolean IsObjectDbConfWriteable() {
		// Returns true, so the database-access and cache controls stay enabled and SaveDBZugriff
		// writes them.
		return true;
	}

	public void OnBackupDirButton() {
		// Starts the chooser at the current label text. An empty result leaves the label and the
		// write-permission text unchanged.
		String backup_dir = SwingFileHelper.GetExistingDirectory("Backupverzeichnis w\u00E4hlen", m_backup_label.GetText());
		if (!backup_dir.isEmpty()) {
			m_backup_label.SetText(backup_dir);
			CheckBackupSchreibRechte();
		}
	}

	public void OnReplicateCheck() {
		if (m_replicationCheck.IsChecked()) {
			m_replicationCheck.SetText("soll mitgef\u00fchrt werden");
		} else {
			m_replicationCheck.SetText("soll nicht mitgef\u00fchrt werden");
		}
	}

	public void OnBackupChanged() {
		// Marks the backup settings for the client notice, then marks the page as changed.
		m_backup_changed = true;
		OnChanged();
	}

	public void OnIndexTimeChanged() {
		// The time spinner and its label appear only for the Uhrzeit flag; every other flag is an
		// interval in seconds.
		if (m_index_delay_combo.GetCurrentFlag() == FLAG_INDEX_UHRZEIT) {
			m_index_time_spin.SetVisible(true);
			m_um_label.SetVisible(true);
		} else {
			m_index_time_spin.SetVisible(false);
			m_um_label.SetVisible(false);
		}
		OnChanged();
	}

	public void OnPortChanged() {
		// The companion port is the spinner value plus one, so 5101 shows 5102.
		m_port_file_label.SetText(StringHelper.Int(m_port_spin.GetCurrentValue() + 1));
		OnChanged();
	}

	public void OnVolltextChanged() {
		// The full-text options, both hints and the PDFBox checkbox are visible only while
		// full-text search is checked.
		m_volltext_check_panel.SetVisible(m_volltext_check.IsChecked());
		m_hinweis_volltext_zwei_label.SetVisible(m_volltext_check.IsChecked());
		m_hinweis_pdfbox_label.SetVisible(m_volltext_check.IsChecked());
		m_pdfbox_check.SetVisible(m_volltext_check.IsChecked());
		OnChanged();
	}

	public void OnVorschauChanged() {
		// The page count spinner and its label are visible only while preview is checked.
		m_vorschau_seiten_spin.SetVisible(m_vorschau_check.IsChecked());
		m_vorschau_seiten_label.SetVisible(m_vorschau_check.IsChecked());
		OnChanged();
	}

	public void OnPdfBoxChanged() {
		OnChanged();
	}

	/*
	 * Merke, dass Einstellungen der Seite geändert wurden
	 */
	public void OnChanged() {
		// Only sets the flag; nothing is written until Exit runs the save for the current mode.
		m_changed = true;
	}

	/*
	 * Speicher auf dem Server wurde geändert
	 */
	public void OnSpeicherChanged() {
		// Warns when the new size is above 1024 MB and also above the size read at Init. With 1024
		// read, choosing 2048 warns and choosing 768 does not. After one warning, later choices
		// stay silent until the next server-mode Init.
		if (!m_speicher_hinweis && m_heap_combo.GetCurrentFlag() > SPEICHER_1024 && m_heap_combo.GetCurrentFlag() > m_alt_speicher) {
			SwingMessageDialog.Do(ServerPropPage.me_hinweis_speicher());
			m_speicher_hinweis = true;
		}
	}

	/*
	 * Prüfe die Schreibrechte für das Backup-Verzeichnis
	 */
	private void CheckBackupSchreibRechte() {
		// Tests existence first and write access second; either failure gives red text, a writable
		// directory gives blue text.
		File backup_dir = new File(m_backup_label.GetText());
		if (!backup_dir.exists()) {
			m_backup_schreibrechte_label.SetText("Das Backupverzeichnis existiert nicht");
			m_backup_schreibrechte_label.SetColor(new Color(200, 0, 0));
		} else if (!backup_dir.canWrite()) {
			m_backup_schreibrechte_label.SetText("Zenlatro kann nicht im Backupverzeichnis schreiben");
			m_backup_schreibrechte_label.SetColor(new Color(200, 0, 0));
		} else {
			m_backup_schreibrechte_label.SetText("Zenlatro kann im Backupverzeichnis schreiben");
			m_backup_schreibrechte_label.SetColor(new Color(50, 66, 150));
		}
	}

	/*
	 * Nachfrage bei der Änderung der Portanschlüsse
	 * 
	 * @return false, wenn die Änderung nicht gesichert werden soll
	 */
	@SuppressWarnings("unused")
	private boolean CheckNachfrageSavePortChange() {
		// An unchanged port returns true without a prompt, so the save continues.
		int neu_port = m_port_spin.GetCurrentValue();
		if (neu_port != m_alt_port) {
			// Any answer other than the first button returns false, and SaveServerModus then saves
			// nothing at all.
			if (SwingMessageDialog.Do(me_hinweis_port_changed(m_alt_port, neu_port)) != Ergebnis.Button1)
				return false;

			// The port is stored right away, before the other server settings. Setting m_changed
			// keeps the restart notice at the end of SaveServerModus.
			ServerConfig.GetConfig().SetKeyZahl("ANWALT_PORT", neu_port).Store();
			m_changed = true;
			MyCalendar jetzt = MyCalendar.currentDateTime();
			// A failure to notify clients is only logged; the new port stays stored and the method
			// still returns true.
			try {
				Network.GetClientManager().AppendNachricht(false,
						new MessageItem[] { MessageItemHelper.CreateWarnungDatabase("Änderungen an der Einstellung der Server-Ports",
								String.format("Am %s um %s wurden die Port-Einstellungen für den Server wie folgt geändert:"
										+ "<br><br><b>alte Ports: </b>%s - %s<br><b>neue Ports: </b>%s - %s</br>", jetzt.GetDatum(), jetzt.GetZeit(),
										m_alt_port, m_alt_port + 1, neu_port, neu_port + 1)) });
			} catch (Exception e) {
				LogHelper.Error(e);
			}

		}

		return true;
	}

	/*
	 * Erstelle eine Client-Nachricht über einen Änderung im Backup-Verzeichnis
	 */
	@SuppressWarnings("unused")
	private void CheckNachrichtBackupChange() {
		// A send failure is logged and does not stop the remaining save steps.
		if (m_backup_changed) {
			MyCalendar jetzt = MyCalendar.currentDateTime();
			try {
				Network.GetClientManager().AppendNachricht(false,
						new MessageItem[] {
								MessageItemHelper.CreateNachrichtDatabase(
										"Einstellungen zur Datensicherung",
										String.format("Am %s um %s wurden die Einstellungen zur Datensicherung auf dem Server wie folgt geändert:"
												+ "<br><br><b>neues Backupverzeichnis</b><br> %s<br><br><b>neuer Zeitpunkt</b><br> %s:%s Uhr</br>",
												jetzt.GetDatum(), jetzt.GetZeit(), m_backup_label.GetText(), m_server_zeitpunkt_combo.GetStunde(),
												m_server_zeitpunkt_combo.GetMinute())) });
			} catch (Exception e) {
				LogHelper.Error(e);
			}

		}
	}

	/*
	 * Initialisiere die Konfigurationsseite
	 */
	@Override
	public boolean Init(IObjectInfo paraminfo) {
		// Reset before the rights check, so a toggle from an earlier opening of the page cannot
		// trigger the local-preview warning.
		m_broker_check_value_changed = false;
		// Without system rights the page refuses to open, and no settings are read.
		if (!SystemVerwaltung.IsSystemRechte()) {
			SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_dbrechte());
			return false;
		}
		ServerConfig server_config = ServerConfig.GetConfig();

		// Mobile database: only index and preview settings and the service counts are read. The
		// backup, server and performance tabs are disabled, and tab index 1 is selected.
		if (LizenzVerwaltung.IsMobileDatenbank()) {
			ReadServiceCount();
			InitMobileModus();
			m_tab_control.SetIndexEnabled(SERVER_EINSTELLUNG_PAGE_INDEX, false);
			m_tab_control.SetIndexEnabled(PERFORMANCE_PAGE_INDEX, false);
			m_tab_control.SetIndexEnabled(BACKUP_PAGE_INDEX, false);
			m_tab_control.SetCurrentIndex(1);

			return true;
		}

		// With no database on this machine the page cannot be opened. Server settings are only
		// available when Zenlatro runs on the server.
		if (!server_config.IsDatabase()) {
			SwingMessageDialog.Do(me_keine_datenbank());
			return false;
		} else if (server_config.IsLocalBase()) {
			ReadServiceCount();
			InitLocalModus();
			m_tab_control.SetIndexEnabled(SERVER_EINSTELLUNG_PAGE_INDEX, false);
			m_tab_control.SetIndexEnabled(PERFORMANCE_PAGE_INDEX, false);
			m_tab_control.SetIndexEnabled(BACKUP_PAGE_INDEX, true);
		} else {
			// Server mode: all three tabs are enabled once InitServerModus has filled them.
			InitServerModus();
			ReadServiceCount();
			m_tab_control.SetIndexEnabled(SERVER_EINSTELLUNG_PAGE_INDEX, true);
			m_tab_control.SetIndexEnabled(PERFORMANCE_PAGE_INDEX, true);
			m_tab_control.SetIndexEnabled(BACKUP_PAGE_INDEX, true);
		}
		return true;
	}

	/*
	 * Basiseinstellungen für den Server-Modus
	 */
	@SuppressWarnings("unused")
	private void InitServerModus() {
		// The Read steps and On* calls below set change flags while syncing the controls, so the
		// flags are cleared only after all of them.
		m_stack_control.ShowPage(fm_ServerPanel);
		ReadBackupDir();
		ReadServerBackupTime();
		ReadServerConfigParam();
		ReadIndexParams();
		ReadPorts();
		ReadDiscSpace();
		ReadBrokerAsLocalService();
		OnReplicateCheck();
		OnVolltextChanged();
		OnVorschauChanged();
		// Refreshes the second-port label after ReadPorts set the spinner.
		OnPortChanged();
		m_backup_changed = false;
		m_port_changed = false;
		m_changed = false;
		m_speicher_hinweis = false;
		// Taken after ReadServerConfigParam, so it equals the size derived from the VM options
		// file.
		m_alt_speicher = (int) m_heap_combo.GetCurrentFlag();
	}

	private void ReadBrokerAsLocalService() {
		// StringHelper.JaNein turns the stored text into the checkbox state.
		m_broker_local_check.SetChecked(StringHelper.JaNein(ServerConfig.GetConfig().GetKeyText("MESSAGE_BROKER_LOCAL")));
	}

	private void ReadDiscSpace() {
		// Free space in MB on the drive holding the data directory. It is displayed only and never
		// saved.
		long free_size = DriveSpaceHelper.GetFreeSpaceInMB(new File(ServerConfig.GetConfig().GetDataDir()));
		m_disc_frei_label.SetText(String.format("%s MB", StringHelper.Ganzzahl(free_size)));
	}

	/*
	 * Lese die Zeit für die lokale Datensicherung auf dem Server
	 */
	private void ReadServerBackupTime() {
		// Server and local mode share this time control, so ReadLocalBackupTime calls this method
		// too.
		m_server_zeitpunkt_combo.SetCurrentDate(DatabaseHelper.GetBackupTime().GetDate());
	}

	/*
	 * Initialisiere die übrigen Konfigurationen für den Server-Modus
	 */
	private void ReadServerConfigParam() {
		ServerConfig server_config = ServerConfig.GetConfig();
		m_replicationCheck.SetChecked(server_config.IsReplicate());
		m_delay_spin.SetValue(server_config.GetDelay());
		// The heap size comes from the VM options file, not from ServerConfig.
		m_heap_combo.SetCurrentFlag(ReadVMSpeicher());
		m_warn_heap_combo.SetCurrentFlag(server_config.GetHeapSpaceWarnSizeInMB());
		m_warn_disc_combo.SetCurrentFlag(server_config.GetDiskSpaceWarnSizeInMB());
		m_callback_combo.SetCurrentFlag(Network.GetClientManager().GetKanzleiDaten().GetDatenInt(11562));
		m_db_selbsttest_check.SetChecked(server_config.IsDatabaseSelbsttest());
		m_threadpool_combo.SetCurrentFlag(server_config.GetThreadPoolSize());
		m_db_zugriff_combo.SetCurrentValue(DatabaseHelper.GetMaxEntityThreads());
		m_db_zugriff_combo.SetEnabled(IsObjectDbConfWriteable());
		int query_cache = DatabaseHelper.GetQueryCacheSize();
		// SetCurrentFlagOrAdd lets a stored size outside 0, 32, 64, 128 and 256 appear as its own
		// entry, which then stays selected for SaveDBZugriff.
		m_QueryCache_combo.SetCurrentFlagOrAdd(query_cache, GetMbText(query_cache));
		m_QueryCache_combo.SetEnabled(IsObjectDbConfWriteable());
		int l2_chache = DatabaseHelper.GetL2CacheSize();
		m_L2Cache_combo.SetCurrentFlagOrAdd(l2_chache, GetMbText(l2_chache));
		m_L2Cache_combo.SetEnabled(IsObjectDbConfWriteable());
		int process_cache = DatabaseHelper.GetProcessCacheSize();
		m_ProcessCache_combo.SetCurrentFlagOrAdd(process_cache, GetMbText(process_cache));
		m_ProcessCache_combo.SetEnabled(IsObjectDbConfWriteable());
		// Snapshot that lets SaveServerCallback commit only a changed interval.
		m_current_callback = m_callback_combo.GetCurrentFlag();
	}

	/*
	 * Basiseinstellungen für den lokalen Modus
	 */
	@SuppressWarnings("unused")
	private void InitLocalModus() {
		// Local mode reads no ports, heap size, caches or warning thresholds, and SaveLocalModus
		// writes none of them.
		m_stack_control.ShowPage(fm_LocalPanel);
		ReadBackupDir();
		ReadLocalBackupTime();
		ReadIndexParams();
		ReadBrokerAsLocalService();
		OnVolltextChanged();
		OnVorschauChanged();
		m_backup_changed = false;
		m_port_changed = false;
		m_changed = false;
	}

	/*
	 * Basiseinstellungen für den mobilen Modus
	 */
	@SuppressWarnings("unused")
	private void InitMobileModus() {
		// Mobile mode reads only index and preview parameters and selects no stack page.
		ReadIndexParams();
		OnVolltextChanged();
		OnVorschauChanged();
		m_backup_changed = false;
		m_port_changed = false;
		m_changed = false;
	}

	/*
	 * Lese den Zeitpunkt der lokalen Datensicherung
	 */
	private void ReadLocalBackupTime() {
		ServerConfig server_config = ServerConfig.GetConfig();
		// Auto takes precedence if both checks are true; any other state maps to the Nachfrage
		// flag.
		if (server_config.IsBackupAuto()) {
			m_local_zeitpunkt_combo.SetCurrentFlag(FLAG_AUTO_BACKUP);
		} else if (server_config.IsNoBackup())
			m_local_zeitpunkt_combo.SetCurrentFlag(FLAG_NO_BACKUP);
		else
			m_local_zeitpunkt_combo.SetCurrentFlag(FLAG_NACHFRAGE_BACKUP);
		m_replicationCheck.SetChecked(server_config.IsReplicate());
		OnReplicateCheck();
		// The backup time goes into the server time spinner, which SaveLocalBackupData reads back.
		ReadServerBackupTime();
	}

	/*
	 * Lese das Backup-Verzeichnis aus der Server-Konfiguration
	 */
	private void ReadBackupDir() {
		// The label is set first because CheckBackupSchreibRechte takes the path from it.
		m_backup_label.SetText(ServerConfig.GetConfig().GetKeyText("BACKUP_DIR"));
		CheckBackupSchreibRechte();
	}

	/*
	 * Lese die Index-Parameter
	 */
	@SuppressWarnings("unused")
	private void ReadIndexParams() {
		m_maxhit_spin.SetValue(ZenlatroIndexHelper.GetMaxIndexHit());
		m_max_run_size_spin.SetValue(ZenlatroIndexHelper.GetMaxIndexRunSize());
		m_max_preview_per_day_spin.SetValue(ZenlatroIndexHelper.GetMaxPreviewPerDay());
		// The delay also serves as the full-text switch. SaveIndexParams writes -1 when full text
		// is off, so here -1 leaves the box unchecked, while 60 or any other value above 1 checks
		// it.
		int delay = ZenlatroIndexHelper.GetIndexDelay();
		// A stored clock time takes precedence over the delay. This matches SaveIndexParams, which
		// writes delay 60 plus the time for the Uhrzeit choice.
		if (ZenlatroIndexHelper.GetIndexTime() != null) {
			m_index_delay_combo.SetCurrentFlag(FLAG_INDEX_UHRZEIT);
			m_index_time_spin.SetCurrentDate(ZenlatroIndexHelper.GetIndexTime());
		} else {
			m_index_delay_combo.SetCurrentFlag(60); // Standard!
			m_index_delay_combo.SetCurrentFlag(delay);
		}
		m_pdfbox_check.SetChecked(OfficeConfig.IsConvertPdfToTxtWithPDFBox());
		m_volltext_check.SetChecked(delay > 1);
		m_vorschau_check.SetChecked(ZenlatroIndexHelper.IsPreview());
		m_vorschau_seiten_spin.SetCurrentValue(ZenlatroIndexHelper.GetPreviewSeiten());
		// Applies visibility for the selected flag; it also sets m_changed, which the calling
		// Init*Modus clears afterwards.
		OnIndexTimeChanged();

		try {
			// Both XML files are loaded before any date control is set, so a failure in either
			// leaves all of them as they were and shows the error.
			ZenlatroIndexParam vorschau_param = ZenlatroIndexParam.LoadFromXml(ZenlatroPreviewHelper.GetLastPreviewDateFile());
			ZenlatroIndexParam index_param = ZenlatroIndexParam.LoadFromXml(ZenlatroIndexHelper.GetLastIndexDateFile());
			m_last_index.SetDate(index_param.GetLastIndex());
			m_von_low_index.SetDate(index_param.GetVonIndexLow());
			m_bis_low_index.SetDate(index_param.GetBisIndexLow());
			m_last_preview.SetDate(vorschau_param.GetLastIndex());
			m_von_low_preview.SetDate(vorschau_param.GetVonIndexLow());
			m_bis_low_preview.SetDate(vorschau_param.GetBisIndexLow());
			m_kernzeit_start.SetTime(vorschau_param.GetKernzeitStart());
			m_kernzeit_end.SetTime(vorschau_param.GetKernzeitEnd());
			// Cleared so that the values just loaded do not count as edits in IndexParamIsModified
			// and PreviewParamIsModified.
			m_last_index.SetModified(false);
			m_last_preview.SetModified(false);
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}

	}

	/*
	 * Lese die -Xmx-Einstellung aus den VM-Optionen und runde sie auf eine
	 * der angebotenen Speichergrößen
	 */
	private int ReadVMSpeicher() {
		// Scans the file from the top and uses the first uncommented line that contains -Xmx.
		String vm_options = LocalConfig.GetInstallDir() + START_SERVER_VMOPTIONS;
		try {
			List<String> zeilen = FileHelper.ReadLines(vm_options);
			for (String zeile : zeilen) {
				zeile = zeile.trim();
				if (zeile.startsWith("#"))
					continue;
				if (!zeile.contains("-Xmx"))
					continue;
				int start = zeile.indexOf("-Xmx");
				// Takes everything after -Xmx and deletes every m, so -Xmx1200m becomes 1200.
				String mem_text = zeile.substring(start + "-Xmx".length()).replace("m", "");
				int mem = StringHelper.Int(mem_text);
				// Rounds to an offered size by thresholds. 1200 gives 1024, 2000 gives 2048 and
				// 9000 gives 12288; anything from 12500 upward gives 16384.
				if (mem < 600)
					return SPEICHER_512;
				if (mem < 1250)
					return SPEICHER_1024;
				if (mem < 1750)
					return SPEICHER_1536;
				if (mem < 2500)
					return SPEICHER_2048;
				if (mem < 3500)
					return SPEICHER_3072;
				if (mem < 4500)
					return SPEICHER_4096;
				if (mem < 8500)
					return SPEICHER_8192;
				if (mem < 12500)
					return SPEICHER_12288;
				return SPEICHER_16384;
			}
		} catch (Exception e) {
			LogHelper.Error(e);
		}
		// Used when the file has no active -Xmx line or reading or parsing throws. The exception
		// is logged, and the combo then shows 1536 MB; SaveServerModus writes the file only when
		// another size is chosen.
		return SPEICHER_1536;
	}

	/*
	 * Lese die Port-Konfigurationen
	 */
	private void ReadPorts() {
		// Keeps the stored port as the baseline for CheckNachfrageSavePortChange.
		m_alt_port = ServerConfig.GetConfig().GetAnwaltPort();
		m_port_spin.SetValue(m_alt_port);
	}

	/*
	 * Exit-Methode für die Konfigurationsseite
	 */
	@SuppressWarnings("unused")
	@Override
	public void Exit() {
		// Repeats the mode tests of Init, so each mode saves what it read.
		if (LizenzVerwaltung.IsMobileDatenbank()) {
			SaveMobileModus();
		} else if (ServerConfig.GetConfig().IsLocalBase()) {
			SaveLocalModus();
		} else {
			SaveServerModus();
		}
		// Runs in every mode, so the service counts are stored even when server mode skips its
		// save because m_changed is false.
		SaveServiceCount();
	}

	private void ReadServiceCount() {
		// The stored counts pass through MathHelper.MinMax with 1 and 5, the same bounds as the
		// spinners.
		int preview_anzahl = MathHelper.MinMax(ServerConfig.GetConfig().GetKeyInt("PREVIEW_SERVICE_ANZAHL"), 1, 5);
		m_preview_anzahl_combo.SetValue(preview_anzahl);
		int convert_anzahl = MathHelper.MinMax(ServerConfig.GetConfig().GetKeyInt("CONVERT_SERVICE_ANZAHL"), 1, 5);
		m_convert_anzahl_combo.SetValue(convert_anzahl);
	}

	private void SaveServiceCount() {
		// Both counts are set and then written with one Store call.
		ServerConfig.GetConfig().SetKeyZahl("PREVIEW_SERVICE_ANZAHL", m_preview_anzahl_combo.GetCurrentValue())
				.SetKeyZahl("CONVERT_SERVICE_ANZAHL", m_convert_anzahl_combo.GetCurrentValue()).Store();
	}

	private void SaveVMSpeicher(int speicher) {
		// The replacement line for the chosen size; 2048 gives -Xmx2048m.
		String mem_zeile = String.format("-Xmx%sm", speicher);
		String vm_options = LocalConfig.GetInstallDir() + START_SERVER_VMOPTIONS;
		try {
			List<String> zeilen = FileHelper.ReadLines(vm_options);
			Iterator<String> zeile_it = zeilen.iterator();
			// Removes only the first uncommented -Xmx line, the one ReadVMSpeicher used; commented
			// lines stay in place.
			while (zeile_it.hasNext()) {
				String zeile = zeile_it.next().trim();
				if (zeile.startsWith("#"))
					continue;
				if (!zeile.contains("-Xmx"))
					continue;
				zeile_it.remove();
				break;
			}
			// The new setting is added at the end of the file rather than at the old position.
			zeilen.add(mem_zeile + "\n");
			FileHelper.SaveLines(zeilen, vm_options);
		} catch (Exception e) {
			// Read or write errors are shown in a dialog; the rest of the server save continues.
			SwingMessageDialog.Error(e);
		}
	}

	/*
	 * Sichere die Einstellung für den Server-Modus
	 */
	private void SaveServerModus() {
		// Server mode saves nothing unless some control reported a change since Init.
		if (!m_changed)
			return;

		// Comes first because a rejected port change must stop every later step.
		if (!CheckNachfrageSavePortChange())
			return;

		SaveServerBackupData();
		CheckNachrichtBackupChange();
		SaveServerDelay();
		SaveThreadPoolSize();
		SaveDBZugriff();
		SaveServerCallback();
		SaveServerSelbsttest();
		SaveServerWarnung();
		// The VM options file is rewritten only when the heap choice differs from the size read at
		// Init. The fallback of 1536 is therefore not written back unless the user picks it anew.
		if (m_heap_combo.GetCurrentFlag() != m_alt_speicher)
			SaveVMSpeicher((int) m_heap_combo.GetCurrentFlag());
		SaveIndexParams();
		// The local-preview warning is shown before the broker setting is written.
		CheckBrokerAsLocalService();
		SaveBrokerAsLocalService();
		if (m_changed)
			HinweisServerNeustart();
	}

	/**
	 * Shown by CheckBrokerAsLocalService.
	 */
	protected static MessageInfo me_hinweis_lokale_vorschau() {
		MessageInfo me = new MessageInfo("Lokaler Vorschauservice",
				"<p>Sie haben den Vorschaudienst auf 'lokal' gestellt, obwohl auf diesem Rechner ein Server laufen soll.</p>"
						+ "<p style=\"margin-top:3px;\"> Bitte beachten Sie, dass ggf. eine Vorschau der Datenbankinhalte nicht mehr erstellt werden kann.",
				"OK", Modus.Warnung);
		me.SetExtraSize(30);
		return me;
	}

	public void OnBrokerCheckChanged() {
		m_broker_check_value_changed = true;
	}

	private void CheckBrokerAsLocalService() {
		// Warns only when the box is checked and was toggled since Init.
		if (m_broker_local_check.IsChecked() && m_broker_check_value_changed) {
			SwingMessageDialog.Do(me_hinweis_lokale_vorschau());
		}
	}

	private void SaveBrokerAsLocalService() {
		ServerConfig.GetConfig().SetKeyText("MESSAGE_BROKER_LOCAL", "NEIN");
	}

	private void SaveServerCallback() {
		// The snapshot is updated first, because CommitCallback writes m_current_callback and not
		// the combo value.
		if (m_current_callback != m_callback_combo.GetCurrentFlag()) {
			m_current_callback = m_callback_combo.GetCurrentFlag();
			CommitCallback();
		}
	}

	private void CommitCallback() {
		try {
			// The write runs through TAHelper; any exception from it is shown in an error dialog.
			new TAHelper((ThrowingRunnable) () -> Network.GetClientManager().GetKanzleiDaten().SetDaten(10860, new DataInfo(m_current_callback)))
					.StartWithException();
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}

	private void SaveServerWarnung() {
		ServerConfig server_config = ServerConfig.GetConfig();
		// Both thresholds are set before a single Store; 0 stands for Ignorieren.
		server_config.SetDiskSpaceWarnSizeInMB((int) m_warn_disc_combo.GetCurrentFlag());
		server_config.SetHeapSpaceWarnSizeInMB((int) m_warn_heap_combo.GetCurrentFlag()).Store();
	}

	private void SaveServerSelbsttest() {
		ServerConfig.GetConfig().SetDatabaseSelbsttest(m_db_selbsttest_check.IsChecked()).Store();
	}

	private void SaveIndexParams() {
		ZenlatroIndexHelper.SetMaxPreviewPerDay(m_max_preview_per_day_spin.GetCurrentValue());
		ZenlatroIndexHelper.SetMaxIndexHits(m_maxhit_spin.GetCurrentValue());
		ZenlatroIndexHelper.SetMaxIndexRunSize(m_max_run_size_spin.GetCurrentValue());
		if (!m_volltext_check.IsChecked()) {
			// -1 marks full text as off; ReadIndexParams shows it as an unchecked box because -1
			// is not above 1.
			ZenlatroIndexHelper.SetIndexDelay(-1);
			ZenlatroIndexHelper.ClearIndexTime();
		} else {
			if (m_index_delay_combo.GetCurrentFlag() == FLAG_INDEX_UHRZEIT) {
				// The Uhrzeit choice stores delay 60 together with the clock time.
				ZenlatroIndexHelper.SetIndexDelay(60);
				ZenlatroIndexHelper.SetIndexTime(m_index_time_spin.GetCurrentDate());
				// The PDFBox setting is stored only while full-text search is on.
				OfficeConfig.SetConvertPdfToTxtWithPDFBox(m_pdfbox_check.IsChecked());
			} else {
				ZenlatroIndexHelper.SetIndexDelay((int) m_index_delay_combo.GetCurrentFlag());
				ZenlatroIndexHelper.ClearIndexTime();
				OfficeConfig.SetConvertPdfToTxtWithPDFBox(m_pdfbox_check.IsChecked());
			}
		}
		// The preview settings are stored whether full text is on or off.
		ZenlatroIndexHelper.SetPreview(m_vorschau_check.IsChecked());
		ZenlatroIndexHelper.SetPreviewSetien(m_vorschau_seiten_spin.GetCurrentValue());
		try {
			// The Kernzeit controls count in both checks, so changing the Kernzeit rewrites both
			// files with the same times.
			if (IndexParamIsModified()) {
				// Loads the existing file, overwrites only these fields and saves it back to the
				// same path.
				ZenlatroIndexParam param = ZenlatroIndexParam.LoadFromXml(ZenlatroIndexHelper.GetLastIndexDateFile());
				param.SetLastIndex(m_last_index.GetDate());
				param.SetVonIndexLow(m_von_low_index.GetDate());
				param.SetBisIndexLow(m_bis_low_index.GetDate());
				param.SetKernzeit(m_kernzeit_start.GetTime(), m_kernzeit_end.GetTime());
				param.Save(ZenlatroIndexHelper.GetLastIndexDateFile());
			}

			if (PreviewParamIsModified()) {
				ZenlatroIndexParam param = ZenlatroIndexParam.LoadFromXml(ZenlatroPreviewHelper.GetLastPreviewDateFile());
				param.SetLastIndex(m_last_preview.GetDate());
				param.SetVonIndexLow(m_von_low_preview.GetDate());
				param.SetBisIndexLow(m_bis_low_preview.GetDate());
				param.SetKernzeit(m_kernzeit_start.GetTime(), m_kernzeit_end.GetTime());
				param.Save(ZenlatroPreviewHelper.GetLastPreviewDateFile());
			}
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}

	}

	private boolean PreviewParamIsModified() {
		return m_last_preview.IsModified() || m_von_low_preview.IsModified() || m_bis_low_preview.IsModified() || m_kernzeit_start.IsModified()
				|| m_kernzeit_end.IsModified();
	}

	private boolean IndexParamIsModified() {
		return m_last_index.IsModified() || m_von_low_index.IsModified() || m_bis_low_index.IsModified() || m_kernzeit_start.IsModified()
				|| m_kernzeit_end.IsModified();
	}

	private void SaveServerDelay() {
		ServerConfig server_config = ServerConfig.GetConfig();
		// 0 removes DB_DELAY instead of storing zero.
		if (m_delay_spin.GetCurrentValue() == 0)
			server_config.RemoveKey("DB_DELAY");
		else
			server_config.SetKeyZahl("DB_DELAY", m_delay_spin.GetCurrentValue());
		server_config.Store();
	}

	private void SaveThreadPoolSize() {
		// -1 for Dynamisch is stored as is.
		ServerConfig.GetConfig().SetThreadPoolSize((int) m_threadpool_combo.GetCurrentFlag()).Store();
	}

	private void SaveDBZugriff() {
		// The thread count and the three cache sizes go to DatabaseHelper in one call.
		if (IsObjectDbConfWriteable())
			DatabaseHelper.SetObjectConfigParam(m_db_zugriff_combo.GetCurrentValue(), (int) m_L2Cache_combo.GetCurrentFlag(),
					(int) m_QueryCache_combo.GetCurrentFlag(), (int) m_ProcessCache_combo.GetCurrentFlag());
	}

	/*
	 * Speichere die Einstellungen für den mobilen Modus
	 */
	private void SaveMobileModus() {
		// Mobile mode saves index parameters every time, with no m_changed check.
		SaveIndexParams();
		// InitIndexer runs before both start and stop; the previewer below follows the same
		// pattern.
		if (m_volltext_check.IsChecked()) {
			ZenlatroIndexer.InitIndexer();
			ZenlatroIndexer.StartIndexer();
		} else {
			ZenlatroIndexer.InitIndexer();
			ZenlatroIndexer.StopIndexer();
		}
		if (m_vorschau_check.IsChecked()) {
			ZenlatroPreviewer.InitPreviewer();
			ZenlatroPreviewer.StartPreviewer();
		} else {
			ZenlatroPreviewer.InitPreviewer();
			ZenlatroPreviewer.StopPreviewer();
		}
	}

	/*
	 * Speichere die Einstellungen für den lokalen Modus
	 */
	private void SaveLocalModus() {
		// Cast to int so the flag can be matched against the int constants in the switch.
		int local_mode = (int) m_local_zeitpunkt_combo.GetCurrentFlag();
		ServerConfig server_config = ServerConfig.GetConfig();
		switch (local_mode) {
			case FLAG_AUTO_BACKUP : {
				server_config.SetAutoBackup();
				break;
			}
			case FLAG_NO_BACKUP : {
				server_config.SetNoBackup();
				break;
			}
			// Covers FLAG_NACHFRAGE_BACKUP and any other flag.
			default : {
				server_config.SetBackupNachfrage();
				break;
			}
		}
		// Stored before the backup data; SaveLocalBackupData calls Store again after setting the
		// replication flag.
		server_config.Store();
		SaveLocalBackupData();
		SaveIndexParams();
		SaveBrokerAsLocalService();
		// As in mobile mode, the indexer and previewer are started or stopped to match the
		// checkboxes.
		if (m_volltext_check.IsChecked()) {
			ZenlatroIndexer.InitIndexer();
			ZenlatroIndexer.StartIndexer();
		} else {
			ZenlatroIndexer.InitIndexer();
			ZenlatroIndexer.StopIndexer();
		}
		if (m_vorschau_check.IsChecked()) {
			ZenlatroPreviewer.InitPreviewer();
			ZenlatroPreviewer.StartPreviewer();
		} else {
			ZenlatroPreviewer.InitPreviewer();
			ZenlatroPreviewer.StopPreviewer();
		}
	}

	/*
	 * Speichere Backup-Zeit, Backup-Verzeichnis und Replikations-Flag auf dem
	 * Server
	 */
	private void SaveServerBackupData() {
		// Differs from SaveLocalBackupData only by this call on the time spinner before its date
		// is read.
		m_server_zeitpunkt_combo.OnEditValueChanged(false);
		DatabaseHelper.SetBackupTime(new MyCalendar(m_server_zeitpunkt_combo.GetCurrentDate()));
		// The directory text is trimmed before it is saved.
		DatabaseHelper.SetBackupVerzeichnis(m_backup_label.GetText().trim());
		ServerConfig.GetConfig().SetReplicate(m_replicationCheck.IsChecked()).Store();
	}

	/*
	 * Speichere Backup-Zeit, Backup-Verzeichnis und Replikations-Flag im
	 * lokalen Modus
	 */
	private void SaveLocalBackupData() {
		DatabaseHelper.SetBackupTime(new MyCalendar(m_server_zeitpunkt_combo.GetCurrentDate()));
		DatabaseHelper.SetBackupVerzeichnis(m_backup_label.GetText().trim());
		ServerConfig.GetConfig().SetReplicate(m_replicationCheck.IsChecked()).Store();
	}

	/*
	 * Hinweis zum Neustart des Servers anzeigen
	 */
	private void HinweisServerNeustart() {
		// The flag is never reset, so the notice is shown once per page instance.
		if (!m_hinweis_server_neustart && m_changed) {
			SwingMessageDialog.Do(me_hinweis_server_neustart());
			m_hinweis_server_neustart = true;
		}
	}

	/*
	 * Titel des Fensters
	 */
	@Override
	public String GetFrameTitel() {
		return "Datenbank konfigurieren";
	}
}
