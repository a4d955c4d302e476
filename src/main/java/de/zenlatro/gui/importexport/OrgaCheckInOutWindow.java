/*
 * Manages a page that checks records out to a selected export configuration, checks them back in,
 * moves them to another site, deletes checked-out copies and releases them locally. The left table
 * ("intern") shows local objects found by a query built from the filter controls. The right table
 * ("extern") shows the ICheckInInfo list read from the selected BaseCheckConfiguration. Each
 * operation runs as a runnable off the calling thread and is tracked in m_current_runner, whose
 * finish slot resets the buttons and reloads both tables. The ISubPage hooks fill the filter
 * combos on init, reload on activation, cancel on deactivation and save column layouts on exit.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ZenlatroVersionException;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.Launcher;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.jpa.network.sync.AkteCheckHelper;
import de.zenlatro.jpa.network.sync.BaseCheckConfiguration;
import de.zenlatro.jpa.network.sync.ICheckInInfo;
import de.zenlatro.jpa.network.sync.MobileCheckConfiguration;
import de.zenlatro.jpa.network.sync.MobileCheckInfo;
import de.zenlatro.jpa.network.sync.XmlCheckInfo;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import persistent.IObjectInfo;

/**
 * Page class; its widgets come from the generated Ui_ base class, and each event handler is
 * connected by its method-name string in Init, so renaming an On... method also means changing the
 * matching string.
 */
public class OrgaCheckInOutWindow extends Ui_OrgaCheckInOutWindow implements ISubPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Flags for the status filter combo; they are negative so they stay apart from real item
	 * values. FLAG_ALLE also marks the "all" entry of the Bearbeiter and Referat combos, and
	 * FLAG_ORDNER marks the Büroordner entry of the Referat combo.
	 */
	protected static final int FLAG_ALLE = -24;
	protected static final int FLAG_ORDNER = -35;
	/**
	 * Flag of the placeholder entry that ReadConfigCombo and SetMobileList add when no export
	 * configuration exists.
	 */
	protected static final int FLAG_KEINE_VERBINDUNG = -124;
	protected static final int FLAG_STATUS_EIGENE = -25;
	protected static final int FLAG_STATUS_FREMDE = -26;
	protected static final int FLAG_STATUS_UNVERÄNDERT = -27;
	protected static final int FLAG_STATUS_AUSGECHECKT = -28;
	protected static final int FLAG_STATUS_ZURUECKGECHECKT = -29;
	protected static final int FLAG_STATUS_EINGECHECKT = -30;
	protected static final int FLAG_STATUS_VERSCHOBEN = -31;
	private static final String TEXT_KEINE_VERBINDUNG = "Kein Exportziel eingestellt";
	/**
	 * Keys for loading and saving the column layout of each table; Init and ExitAnwender must use
	 * the same key for the same table.
	 */
	private static final String INTERN_VIEW = "intern";
	private static final String EXTERN_VIEW = "extern";

	/**
	 * Background reader that opens the configuration, gets its check-in list through
	 * AkteCheckHelper and emits that list as the finished result for OnFinishReadInput.
	 */
	public class ReadCheckInRunnable extends ZenlatroReadOnlyRunnable {
		BaseCheckConfiguration m_conf = null;
		IProgressHandler m_emitter = null;

		public ReadCheckInRunnable(BaseCheckConfiguration conf, IProgressHandler emitter) {
			m_conf = conf;
			m_emitter = emitter;
		}

		/**
		 * With a null configuration nothing is emitted at all. On success the progress cover is
		 * stopped before the list is emitted, and the connection is closed only afterwards.
		 */
		public void RunThreadSafe() {
			if (m_conf != null) {
				try {
					m_conf.InitConnection();
					List<ICheckInInfo> check_in_list = AkteCheckHelper.GetCheckInList(m_conf, m_emitter);

					m_emitter.StoppProgress();
					EmitFinished(check_in_list);
					m_conf.ExitConnection();
				} catch (ZenlatroVersionException ve) {
					m_emitter.StoppProgress();
					EmitCanceled("CANCELED");
					m_conf.ExitConnection();
					VersionError(ve);
					Cancel();
				} catch (Exception e) {
					m_emitter.StoppProgress();
					EmitCanceled(e);
					m_conf.ExitConnection();
					return;
				}
				if (IsCanceled()) {
					m_emitter.StoppProgress();
					EmitCanceled("CANCELED");
				}
			}
		}
	}

	/**
	 * Background runnable that sends the checked extern entries back through the configuration's
	 * CheckIn; OnFinishCheckIn receives "OK" or the exception.
	 */
	public class CheckInRunnable extends ZenlatroSessionRunnable {
		BaseCheckConfiguration m_conf = null;
		List<ICheckInInfo> m_list = null;

		public CheckInRunnable(BaseCheckConfiguration conf, List<ICheckInInfo> list, IProgressHandler emitter) {
			m_conf = conf;
			SetProgressHandler(emitter);
			m_list = list;
		}

		public void RunThreadSafe() {
			if (m_conf != null) {
				try {
					m_conf.InitConnection();
					// The first progress call announces the total count with index 0. The
					// intermediate call then shows a busy indicator while CheckIn reports its own
					// steps through the same handler.
					int size = m_list.size();
					int index = 0;
					m_progress_handler.SendProgress("Akten einchecken", size, index);
					m_progress_handler.SendIntermediate("Akten einchecken");
					m_conf.CheckIn(m_list, m_progress_handler);
					m_progress_handler.StoppProgress();
					m_conf.ExitConnection();
				} catch (ZenlatroVersionException ve) {
					m_progress_handler.StoppProgress();
					EmitCanceled("CANCELED");
					m_conf.ExitConnection();
					VersionError(ve);
					return;
				} catch (Exception e) {
					m_progress_handler.StoppProgress();
					EmitCanceled(e);
					m_conf.ExitConnection();
					return;
				}
			}
			// Reached after a normal run, or directly when the configuration is null; in the null
			// case it emits "OK" without doing any work.
			if (IsCanceled()) {
				EmitCanceled("CANCELED");
			} else {
				EmitFinished("OK");
			}
		}
	}

	/**
	 * Same flow as CheckInRunnable, but it calls CheckDelete on the checked entries. OnLoeschen
	 * queues it on the thread pool instead of starting a new thread.
	 */
	public class CheckDeleteRunnable extends ZenlatroSessionRunnable {
		BaseCheckConfiguration m_conf = null;
		List<ICheckInInfo> m_list = null;

		public CheckDeleteRunnable(BaseCheckConfiguration conf, List<ICheckInInfo> list, IProgressHandler emitter) {
			m_conf = conf;
			SetProgressHandler(emitter);
			m_list = list;
		}

		public void RunThreadSafe() {
			if (m_conf != null) {
				try {
					m_conf.InitConnection();
					int size = m_list.size();
					int index = 0;
					m_progress_handler.SendProgress("ausgecheckte Akten löschen", size, index);
					m_progress_handler.SendIntermediate("ausgecheckte Akten löschen");
					m_conf.CheckDelete(m_list, m_progress_handler);
					m_progress_handler.StoppProgress();
					m_conf.ExitConnection();
				} catch (ZenlatroVersionException ve) {
					m_progress_handler.StoppProgress();
					EmitCanceled("CANCELED");
					m_conf.ExitConnection();
					VersionError(ve);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					m_progress_handler.StoppProgress();
					EmitCanceled(e);
					m_conf.ExitConnection();
					return;
				}
			}
			if (IsCanceled()) {
				EmitCanceled("CANCELED");
			} else {
				EmitFinished("OK");
			}
			// The progress cover is stopped again after the result is emitted, so it is also
			// stopped on the path where the configuration was null.
			m_progress_handler.StoppProgress();
		}
	}

	/**
	 * Builds the update question from the version stored in the exception and the program's
	 * current version text.
	 */
	MessageInfo me_update_erforderlich(int version) {
		String hinweis = StringHelper.Format("Die mobile Datenbank hat noch die Version %s und muss auf die aktuelle Version %s upgedatet werden.\nMöchten Sie das Update jetzt durchführen?\n", //
				Global.GetVersionText(version), //
				Global.GetVersionText());
		return new MessageInfo("Update erforderlich", hinweis, "Update", "Abbruch", Modus.Warnung);
	}

	/**
	 * Closes the mobile check database first. Then, if the user picks the first button ("Update"),
	 * it queues a launcher for the DBUpdate tool with the mobile database path as the "-mobiledir"
	 * argument.
	 */
	private void VersionError(ZenlatroVersionException ve) {
		AkteCheckHelper.ExitMobileCheckDB();
		if (SwingMessageDialog.Do(me_update_erforderlich(ve.GetVersion())) == Ergebnis.Button1) {
			ZenlatroThreadPoolHelper.AddTask(() -> new Launcher("DBUpdate.exe", "DBUpdate", "DBUpdate.app")//
					.AddParam("-mobiledir").AddParam(MobileDBHelper.GetMobileDBPath())//
					.Start());
		}
	}

	/**
	 * Background runnable shared by check-out and transfer. The m_uebertragen flag picks the mode,
	 * and OnFinishCheckOut receives the result.
	 */
	public class CheckOutRunnable extends ZenlatroSessionRunnable {
		BaseCheckConfiguration m_conf = null;
		List<IObjectInfo> m_list = null;
		private boolean m_uebertragen = false;
		@SuppressWarnings("unused")
		private boolean m_delete_after_checkout = false;

		public CheckOutRunnable(BaseCheckConfiguration conf, List<IObjectInfo> list, IProgressHandler emitter) {
			m_conf = conf;
			SetProgressHandler(emitter);
			m_list = list;
			m_uebertragen = false;
		}

		/**
		 * The mode is handed to the configuration before PrepareCheckOut, so the preparation
		 * already knows whether this is a transfer. Only the progress text differs between the two
		 * modes.
		 */
		public void RunThreadSafe() {
			if (m_conf != null) {
				try {
					m_conf.InitConnection();
					m_conf.SetUebertragen(m_uebertragen);
					m_conf.PrepareCheckOut();
					int size = m_list.size();
					int index = 0;
					if (m_uebertragen) {
						m_progress_handler.SendProgress("Akten übertragen", size, index);
						m_progress_handler.SendIntermediate("Akten übertragen");
					} else {
						m_progress_handler.SendProgress("Akten auschecken", size, index);
						m_progress_handler.SendIntermediate("Akten auschecken");
					}
					m_conf.CheckOut(m_list, m_progress_handler);
					m_progress_handler.StoppProgress();
					m_conf.ExitConnection();
				} catch (ZenlatroVersionException ve) {
					m_progress_handler.StoppProgress();
					EmitCanceled("CANCELED");
					m_conf.ExitConnection();
					VersionError(ve);
					Cancel();
				} catch (Exception e) {
					e.printStackTrace();
					m_progress_handler.StoppProgress();
					EmitCanceled(e);
					m_conf.ExitConnection();
					return;
				}
			}
			if (IsCanceled()) {
				EmitCanceled("CANCELED");
			} else {
				EmitFinished("OK");
			}
			m_progress_handler.StoppProgress();
		}

		/**
		 * Switches the runner to transfer mode. It must be called before the runner is started, as
		 * OnUebertragen does.
		 */
		public void SetUebertragen() {
			m_uebertragen = true;
		}

		public void SetDeleteAfterCheckout(boolean delete_after_checkout) {
			m_delete_after_checkout = delete_after_checkout;
		}
	}

	/**
	 * Table model for the extern view. It has a check column plus Aktenzeichen, Bezeichnung and
	 * Status, with rows 32 pixels high.
	 */
	public class CheckInInfoTableControl extends MyAbstractTableModel<ICheckInInfo> {
		public static final int FLAG_AKTENZEICHEN = -123;
		public static final int FLAG_BEZEICHNUNG = -124;
		public static final int FLAG_STATUS = -125;

		public CheckInInfoTableControl(JTable table) {
			super(table);
			AddCheckSpalte();
			AddSpalte(new SpalteInfo("Aktenzeichen", FLAG_AKTENZEICHEN));
			AddSpalte(new SpalteInfo("Bezeichnung", FLAG_BEZEICHNUNG));
			AddSpalte(new SpalteInfo("Status", FLAG_STATUS));
			SetItemHeight(32);
		}

		/**
		 * Picks the value by the column's text flag. The check column, any unknown flag and any
		 * cell that fails CheckCell all yield an empty string.
		 */
		public Object GetItemData(int rowIndex, int columnIndex) {
			if (CheckCell(rowIndex, columnIndex)) {
				ICheckInInfo checkInfo = GetObjectAt(rowIndex);
				int flag = GetSpalteInfo(columnIndex).GetTextFlag();
				switch (flag) {
				case FLAG_AKTENZEICHEN:
					return checkInfo.GetAktenzeichen();
				case FLAG_BEZEICHNUNG:
					return checkInfo.GetInSachen();
				case FLAG_STATUS: {
					return GetStatus(checkInfo);
				}
				}
			}
			return "";
		}

		/**
		 * XmlCheckInfo entries, and entries whose status is already set, use their stored status.
		 * A MobileCheckInfo with status undefined gets its status worked out here and written back
		 * into the info, so later repaints take the first branch. Any other type shows the name of
		 * undefined.
		 */
		private String GetStatus(ICheckInInfo checkInfo) {
			ICheckInInfo.CheckStatus status = checkInfo.GetCheckStatus();
			if ((checkInfo instanceof XmlCheckInfo) || (status != ICheckInInfo.CheckStatus.undefined)) {
				return AkteCheckHelper.GetCheckStatusName(status);
			} else if (checkInfo instanceof MobileCheckInfo) {
				MobileCheckInfo server_check_info = (MobileCheckInfo) checkInfo;
				KanzleiDaten.GetDBNummer();
				// Example: an entry whose master DB number is not this installation's number
				// becomes foreign. With the same number: no local object gives deleted; a local
				// object without flag 1916 gives out_of_sync; a last change after the check-out
				// date gives changed; otherwise unchanged.
				if (server_check_info.GetMasterDbUdb() != KanzleiDaten.GetDBNummer()) {
					server_check_info.SetCheckStatus(ICheckInInfo.CheckStatus.foreign);
				} else {
					IObjectInfo object_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(checkInfo.GetZenlatroUID());
					if (object_info == null) {
						server_check_info.SetCheckStatus(ICheckInInfo.CheckStatus.deleted);
					} else if (!object_info.GetDatenBool(1916)) {
						server_check_info.SetCheckStatus(ICheckInInfo.CheckStatus.out_of_sync);
					} else if (server_check_info.GetLastChange().after(server_check_info.GetAusCheckDate())) {
						server_check_info.SetCheckStatus(ICheckInInfo.CheckStatus.changed);
					} else {
						server_check_info.SetCheckStatus(ICheckInInfo.CheckStatus.unchanged);
					}
				}
				status = checkInfo.GetCheckStatus();
				return AkteCheckHelper.GetCheckStatusName(status);
			} else {
				return AkteCheckHelper.GetCheckStatusName(ICheckInInfo.CheckStatus.undefined);
			}
		}

		public Icon GetItemIcon(int rowIndex, int columnIndex) {
			return null;
		}
	}

	/**
	 * Combo over the export configurations; it only makes the inherited internal getter public.
	 */
	public class ConfigComboControl extends AbstractComboControl<BaseCheckConfiguration> {
		public ConfigComboControl(JComboBox combo) {
			super(combo);
		}

		@Override
		public BaseCheckConfiguration GetCurrentObject() {
			return super.GetCurrentObjectIntern();
		}
	}

	/**
	 * Question shown when check-out starts with no configuration selected; its first button opens
	 * the configuration dialog.
	 */
	protected static MessageInfo me_kein_exportziel() {
		return new MessageInfo("Kein Exportziel",
				"Sie haben noch kein Exportziel für das Auschecken der Akten ausgewählt. Möchten Sie jetzt ein neues Exportziel konfigurieren?",
				"Konfigurieren", "Abbruch", Modus.Frage);
	}

	/**
	 * Notice shown when the selection holds both checked-out and not checked-out records; the
	 * check-out then goes on with the latter only.
	 */
	protected static MessageInfo me_ausgecheckte_und_nicht_ausgecheckte() {
		return new MessageInfo("Akten auschecken", //
				"<p>Ihre Auswahl enthält Akten, die <font color=#304090><b>bereits ausgecheckt wurden</b></font>.</p>" // 
						+ "<p> Es werden nur die noch <font color=#304090><b>nicht ausgecheckten Akten</b></font> ausgecheckt. Bereits ausgecheckte Akten werden nicht erneut ausgecheckt</p>",
				"Weiter", Modus.Hinweis);
	}

	/**
	 * Shown when every readable selected record is already checked out; OnCheckOut stops after it.
	 */
	protected static MessageInfo me_nur_ausgecheckte() {
		return new MessageInfo("Akten auschecken",
				"Ihre Auswahl enthält ausschießlich Akten, die bereits ausgecheckt wurden. Ein erneutes Auschecken ist nicht möglich, so dass der Vorgang abgebrochen wird. ", "Abbruch", Modus.Warnung);
	}

	/**
	 * Transfer counterpart of the mixed-selection notice; it covers both records with flag 1916
	 * and records with flag 1914.
	 */
	protected static MessageInfo me_v_ausgecheckte_und_nicht_ausgecheckte() {
		return new MessageInfo("Akten verschieben", //
				"<p>Ihre Auswahl enthält Akten, die entweder <font color=#304090><b>ausgecheckt sind</b></font> oder zu einem <font color=#304090><b>fremden Standort</b> </font>gehören.</p>" //
						+ "<p> Es werden nur die zu Ihrem Standort gehörenden und <font color=#304090><b>nicht ausgecheckten Akten</b></font> verschoben. </p>",
				"Weiter", Modus.Hinweis);
	}

	protected static MessageInfo me_v_nur_ausgecheckte() {
		return new MessageInfo("Akten verschieben",
				"Ihre Auswahl enthält ausschießlich Akten, die entweder ausgecheckt wurden oder nicht zu Ihrem Standort gehören. Ein Verschieben ist nicht möglich, so dass der Vorgang abgebrochen wird. ",
				"Abbruch", Modus.Warnung);
	}

	/**
	 * Confirmation used when some records were dropped from the transfer list; me_verschieben is
	 * used when none were dropped.
	 */
	protected static MessageInfo me_v_verschieben() {
		return new MessageInfo("Akten verschieben", //
				"Möchten Sie die verbleibenden Akten auf den ausgewählten Standort übertragen? Die Akten gehörenden anschließend dauerhaft dem anderen Standort.", //
				"Verschieben", "Abbruch", Modus.Warnung);
	}

	protected static MessageInfo me_verschieben() {
		return new MessageInfo("Akten verschieben", //
				"Möchten Sie die ausgewählten Akten auf den ausgewählten Standort übertragen? Die Akten gehörenden anschließend dauerhaft dem anderen Standort.", //
				"Verschieben", "Abbruch", Modus.Warnung);
	}

	/**
	 * Confirmation for releasing records, built from styled HTML paragraphs. It also carries a
	 * timer value of 5 and an extra size of 20.
	 */
	protected static MessageInfo me_freigeben() {
		MessageInfo me = new MessageInfo("Freigabe von Akten",
				"<p style=\"color:#aa0000;font-size:1.1em;margin:0px;margin-top:0px;\">Bitte beachten Sie:</p>"
						+ "<p style=\"margin:0px;margin-top:6px;margin-bottom:6px;\">Die Freigabe von Akten kann dazu führen, dass zwischenzeitlich durchgeführte Änderungen an den ausgecheckten Akten verloren gehen.</p>"
						+ "<p style=\"margin:0px;margin-top:6px;\">Möchten Sie die Akten dennoch freigeben?</p>",
				"Freigeben", "Abbruch", Modus.Warnung);
		me.SetTimer(5);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * Delete confirmation for checked-out copies, built the same way as me_freigeben.
	 */
	protected static MessageInfo me_loeschen() {
		MessageInfo me = new MessageInfo("Löschen von Akten",
				"<p style=\"color:#aa0000;font-size:1.1em;margin:0px;margin-top:0px;\">Bitte beachten Sie:</p>"
						+ "<p style=\"margin:0px;margin-top:6px;margin-bottom:6px;\">Beim Löschen von ausgecheckten Akten gehen alle zwischenzeitlichen Änderungen verloren.</p>"
						+ "<p style=\"margin:0px;margin-top:6px;\">Möchten Sie die Akten dennoch löschen?</p>",
				"Löschen", "Abbruch", Modus.Warnung);
		me.SetTimer(5);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * Confirmation shown by OnCheckIn when a selected entry's local object is present but lacks
	 * flag 1916.
	 */
	protected static MessageInfo me_nicht_mehr_ausgecheckt() {
		MessageInfo me = new MessageInfo("Nicht ausgecheckte Akten",
				"<p>Ihre Auswahl enthält Akten, die entweder <font color=#304090><b>nicht korrekt ausgecheckt </b></font> oder <font color=#304090><b>zwischenzeitlich freigegeben</b></font> wurden. Etwaige Änderungen werden möglicherweise <font color=#304090><b>überschrieben</b></font>. </p>"
						+ "<p> Möchten Sie die ausgewählten Akten dennoch einchecken?</p>",
				"Einchecken", "Abbruch", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}

	private Component m_parent = null;
	/**
	 * Control wrappers around the generated widgets, created at field initialization. They exist
	 * before the constructor body runs Init.
	 */
	private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichungEdit, 200, 500);
	private final TextEditControl m_aktenzeichen = new TextEditControl(fm_AktenzeichzenEdit, 200, 500);
	private final ComboControl m_bearbeiter_combo = new ComboControl(fm_BearbeiterCombo);
	private final ComboControl m_referat_combo = new ComboControl(fm_ReferatCombo);
	private final ComboControl m_status_combo = new ComboControl(fm_StatusCombo);
	private final AktenkreisControl m_aktenkreis_control = new AktenkreisControl(fm_AktenkreisStack, fm_SingleAktenkreisLabel, fm_MultiAktenkreisCombo);
	private final ConfigComboControl m_config_combo = new ConfigComboControl(fm_ExportCombo);
	private final LazyTableControl m_intern_view = new LazyTableControl(fm_EincheckView);
	private final CheckInInfoTableControl m_extern_view = new CheckInInfoTableControl(fm_AuscheckView);
	private final ButtonControl m_auscheck_button = new ButtonControl(fm_AuscheckButton);
	private final ButtonControl m_uebertrag_button = new ButtonControl(fm_UebertragButton);
	private final ButtonControl m_eincheck_button = new ButtonControl(fm_EincheckButton);
	private final ButtonControl m_loeschen_button = new ButtonControl(fm_LoeschenButton);
	private final ButtonControl m_freichalt_button = new ButtonControl(fm_FreeButton);
	private final ButtonControl m_close_button = new ButtonControl(fm_CloseButton);
	private final ButtonControl m_help_button = new ButtonControl(fm_HelpButton);
	private final LabelControl m_extern_hinweis_label = new LabelControl(fm_hinweislabel);
	/**
	 * Re-entry guard for the two selection handlers. While it is set, a selection changed in code
	 * on one table does not echo back into the other table's handler.
	 */
	boolean m_no_message = false;
	protected SwingHilfe m_hilfe = new SwingHilfe();
	/**
	 * True between InitAnwender and ExitAnwender; OnAktivatePage resets the empty-table texts only
	 * while it is set.
	 */
	private boolean m_network = false;
	/**
	 * Year passed to the Aktenzeichen parser; it stays 0 until InitAnwender reads the current
	 * year.
	 */
	private long m_aktuellesAktenzeichenJahr;
	/**
	 * Runner of the operation now in progress, or null when idle. While it is set, the action
	 * buttons act as Stop buttons, OnCheckInChanged leaves the buttons alone, and OnAktivatePage
	 * skips its reload.
	 */
	private ZenlatroRunnable m_current_runner = null;

	/**
	 * Init runs before m_parent is set. Init never reads m_parent, and OnAktivatePage does, so the
	 * parent must be set before the page is activated.
	 */
	public OrgaCheckInOutWindow(Component parent) {
		Init();
		m_parent = parent;
	}

	/**
	 * Sets up the intern table columns and persisted layout, links the two tables' check and
	 * selection events, connects every filter control to OnFiltern and every button to its
	 * handler, and fills the status combo.
	 */
	private void Init() {
		m_intern_view.AddCheckSpalte();
		m_intern_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 18400, 30));
		m_intern_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 18436, 50));
		m_intern_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5643, 30));
		m_intern_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 26, 26));
		m_intern_view.SetItemHeight(32);
		m_intern_view.SetIconFlag(4, 5644);
		// Check changes drive the enabled state of the check-out side, and selection changes
		// mirror the selection into the other table.
		m_intern_view.ConnectCheckState(this, "OnCheckOutChanged()");
		m_intern_view.ConnectOnSelect(this, "OnCheckOutSelected()");
		m_intern_view.LoadSpalteInfoParam(this, INTERN_VIEW);
		m_intern_view.SetDisplayTextFlag(18436);

		m_extern_view.ConnectCheckState(this, "OnCheckInChanged()");
		m_extern_view.ConnectOnSelect(this, "OnCheckInSelected()");
		m_extern_view.LoadSpalteInfoParam(this, EXTERN_VIEW);

		// Every filter edit or combo activation re-runs the query through OnFiltern; the status
		// combo is connected here as well.
		m_aktenzeichen.ConnectTextEdited(this, "OnFiltern()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnFiltern()");
		m_bearbeiter_combo.ConnectActivated(this, "OnFiltern()");
		m_status_combo.ConnectActivated(this, "OnFiltern()");

		m_aktenkreis_control.ConnectAktenkreisChanged(this, "OnFiltern()");
		m_referat_combo.ConnectActivated(this, "OnFiltern()");
		m_auscheck_button.ConnectClicked(this, "OnCheckOut()");
		m_uebertrag_button.ConnectClicked(this, "OnUebertragen()");
		m_eincheck_button.ConnectClicked(this, "OnCheckIn()");
		m_loeschen_button.ConnectClicked(this, "OnLoeschen()");
		m_freichalt_button.ConnectClicked(this, "OnFree()");

		// The order of the status entries sets their order in the combo; GetAkteQueryInfo maps
		// each flag to query settings.
		m_status_combo.AppendFlag(FLAG_ALLE, "alle Akten");
		m_status_combo.AppendFlag(FLAG_STATUS_EIGENE, "nur eigene Akten");
		m_status_combo.AppendFlag(FLAG_STATUS_FREMDE, "nur fremde Akten");
		m_status_combo.AppendFlag(FLAG_STATUS_UNVERÄNDERT, "Unverändert (eigene)");
		m_status_combo.AppendFlag(FLAG_STATUS_AUSGECHECKT, "Ausgecheckt (eigene)");
		m_status_combo.AppendFlag(FLAG_STATUS_ZURUECKGECHECKT, "Zurückgecheckt (eigene)");
		m_status_combo.AppendFlag(FLAG_STATUS_EINGECHECKT, "Eingecheckt (fremde)");
		m_status_combo.AppendFlag(FLAG_STATUS_VERSCHOBEN, "Verschobene Akten");

		InitConfigCombo();

		m_hilfe.SetHilfeParam("Hilfe zu 'Akten auschecken'", "Hilfestellung zum Auschecken und Einchecken von Akten.", "Datenaustausch.Checkout", m_help_button);
	} // private void Init()

	private void InitConfigCombo() {
		m_config_combo.ConnectActivated(this, "OnConfigurationChanged()");
	} // private void InitConfigCombo()

	/**
	 * Reloads the configuration list. When it comes back empty, a single placeholder entry keeps
	 * the combo from being blank.
	 */
	private void ReadConfigCombo() {
		m_config_combo.SetObjectList(AkteCheckHelper.ReadCheckoutConfigurationList());
		if (m_config_combo.IsEmpty()) {
			m_config_combo.AppendFlag(FLAG_KEINE_VERBINDUNG, TEXT_KEINE_VERBINDUNG);
		}
	} // private void ReadConfigCombo()

	/**
	 * Runs when the user picks a different configuration. It also serves as the general reload of
	 * the extern table after every operation and on page activation.
	 */
	public void OnConfigurationChanged() {
		BaseCheckConfiguration conf = m_config_combo.GetCurrentInfo();
		m_extern_hinweis_label.SetText(GetHinweisText(conf));
		m_extern_view.SetLeerText("Verbindung wird geprüft ...");
		m_extern_view.ClearWeiterMessage();
		ReadCheckInputFile(conf);
	} // public void OnConfigurationChanged()

	private String GetHinweisText(BaseCheckConfiguration conf) {
		return AkteCheckHelper.GetHtmlHinweis(conf);
	} // private String GetHinweisText(BaseCheckConfiguration conf)

	private String GetHinweisFehler(BaseCheckConfiguration conf, String message) {
		return AkteCheckHelper.GetHtmlFehler(conf, message);
	} // private String GetHinweisFehler(BaseCheckConfiguration conf, String message)

	/**
	 * Any non-mobile configuration (null included) closes the mobile check database first. Both
	 * tables' old entries and check marks are cleared before the new read starts.
	 */
	public void ReadCheckInputFile(BaseCheckConfiguration conf) {
		if (!(conf instanceof MobileCheckConfiguration)) {
			AkteCheckHelper.ExitMobileCheckDB();
		}

		m_extern_view.ClearObjectSet();
		m_extern_view.ClearCheckSet();

		// With a configuration, a ReadCheckInRunnable starts on its own thread and the check-in
		// controls stay disabled until OnFinishReadInput. Without one, only the "Keine Verbindung"
		// text is shown.
		if (conf != null) {
			IProgressHandler emitter = m_extern_view.GetProgressEmitter();

			ReadCheckInRunnable runner = new ReadCheckInRunnable(conf, emitter);
			runner.ConnectFinished(this, "OnFinishReadInput()", Object.class);
			new Thread(runner).start();
			m_current_runner = runner;
			SetCheckInControlsEnabled(false);
		} else {
			m_extern_view.SetLeerText("Keine Verbindung");
		}
	} // public void ReadCheckInputFile(BaseCheckConfiguration conf)

	/**
	 * Accepts either an Exception, shown as an error hint and as a table message with a "Weiter"
	 * button, or the list of check-in infos. In both cases the runner is cleared and the config
	 * combo is enabled again.
	 */
	public void OnFinishReadInput(Object param) {
		if (param instanceof Exception) {
			BaseCheckConfiguration conf = m_config_combo.GetCurrentObject();
			String message = ((Exception) param).getLocalizedMessage();
			m_extern_hinweis_label.SetText(GetHinweisFehler(conf, message));
			m_extern_view.SetWeiterMessage(message, "Weiter");
		} else if (param instanceof List<?>) {
			@SuppressWarnings("unchecked")
			List<ICheckInInfo> checkinfo_list = (List<ICheckInInfo>) param;
			m_extern_view.SetObjectList(checkinfo_list);
			m_extern_view.ClearWeiterMessage();
		}
		m_current_runner = null;

		m_extern_view.SetLeerText("Keine ausgecheckten Akten");
		SetCheckInControlsEnabled(true);
	}

	/**
	 * Ignores check changes while an operation is running, because the buttons then serve as Stop
	 * buttons.
	 */
	public void OnCheckInChanged() {
		if (m_current_runner != null) {
			return;
		}
		List<ICheckInInfo> checked_list = m_extern_view.GetCheckedList();
		m_eincheck_button.SetEnabled(!checked_list.isEmpty());
		m_loeschen_button.SetEnabled(!checked_list.isEmpty());
	}

	/**
	 * After the delete confirmation, it runs a CheckDeleteRunnable on the thread pool. The
	 * Einchecken button becomes "Stop" because OnCheckIn cancels m_current_runner when one is set.
	 */
	public void OnLoeschen() {
		if (SwingMessageDialog.Do(me_loeschen()) != Ergebnis.Button1) {
			return;
		}

		m_extern_view.GetCheckedList();
		BaseCheckConfiguration conf = m_config_combo.GetCurrentInfo();
		if ((conf != null) && (m_extern_view.IsChecked())) {
			IProgressHandler emitter = m_extern_view.GetProgressEmitter();
			emitter.SetCoverColor(new Color(0, 100, 203, 50));

			CheckDeleteRunnable runner = new CheckDeleteRunnable(conf, m_extern_view.GetCheckedList(), emitter);
			runner.ConnectFinished(this, "OnFinishLoeschen()", Object.class);
			ZenlatroThreadPoolHelper.AddTask(runner);
			SetCheckInControlsEnabled(false);
			SetCheckOutnControlsEnabled(false);
			m_eincheck_button.SetEnabled(true);
			m_loeschen_button.SetEnabled(false);
			m_eincheck_button.SetText("Stop");
			m_current_runner = runner;
		}
	} // public void OnLoeschen()

	/**
	 * A second press while a runner is set cancels that runner. This serves as the Stop action for
	 * check-in, check-out and delete alike.
	 */
	public void OnCheckIn() {
		if (m_current_runner != null) {
			m_current_runner.Cancel();
			return;
		}

		List<ICheckInInfo> check_info_list = m_extern_view.GetCheckedList();

		// Looks for any checked entry whose local object exists but lacks flag 1916, on a database
		// that is not a mobile one. Example: three entries, one of them present locally without
		// the flag, leads to the me_nicht_mehr_ausgecheckt question, and "Abbruch" stops here.
		Iterator<ICheckInInfo> itname_it = check_info_list.iterator();
		boolean freigegebene = false;
		while (itname_it.hasNext()) {
			ICheckInInfo check_in_info = itname_it.next();
			ZenlatroUID zenlatro_uid = check_in_info.GetZenlatroUID();
			IObjectInfo objectinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(zenlatro_uid);
			if ( //
			(objectinfo != null) // Akte ist aktuell auf diesem PC vorhanden
					&& (objectinfo.GetDatenBool(1916) == false) // Akte ist nicht ausgecheckt
					&& !LizenzVerwaltung.IsMobileDatenbank()) //
			{
				freigegebene = true;
				break;
			}
		}
		if (freigegebene) {
			if (SwingMessageDialog.Do(me_nicht_mehr_ausgecheckt()) != Ergebnis.Button1) {
				return;
			}
		}

		// A fresh checked list is handed to the runner, and the Einchecken button turns into Stop
		// for the length of the run.
		BaseCheckConfiguration conf = m_config_combo.GetCurrentInfo();
		if ((conf != null) && (m_extern_view.IsChecked())) {
			IProgressHandler emitter = m_extern_view.GetProgressEmitter();
			emitter.SetCoverColor(new Color(0, 100, 203, 50));

			CheckInRunnable runner = new CheckInRunnable(conf, m_extern_view.GetCheckedList(), emitter);
			runner.ConnectFinished(this, "OnFinishCheckIn()", Object.class);
			new Thread(runner).start();
			SetCheckInControlsEnabled(false);
			SetCheckOutnControlsEnabled(false);
			m_eincheck_button.SetEnabled(true);
			m_loeschen_button.SetEnabled(false);
			m_eincheck_button.SetText("Stop");
			m_current_runner = runner;
		}
	}

	/**
	 * Shows any exception, clears both tables' check marks, disables every action button until new
	 * checks are made, and then reloads both tables.
	 */
	public void OnFinishCheckIn(Object param) {
		if (param instanceof Exception) {
			SwingMessageDialog.Error((Exception) param);
		}
		m_current_runner = null;
		SetCheckInControlsEnabled(true);
		SetCheckOutnControlsEnabled(true);

		m_intern_view.ClearCheckSet();
		m_extern_view.ClearCheckSet();

		m_auscheck_button.SetEnabled(false);
		m_uebertrag_button.SetEnabled(false);
		m_freichalt_button.SetEnabled(false);
		m_eincheck_button.SetEnabled(false);
		m_loeschen_button.SetEnabled(false);

		OnFiltern(); // UpdateView nach Einchecken
		OnConfigurationChanged(); // UpdateView nach Einchecken

		m_eincheck_button.SetText("Einchecken");
	}

	/**
	 * Disabling turns off both extern buttons. Enabling only re-enables the config combo, and the
	 * buttons come back through OnCheckInChanged once something is checked.
	 */
	private void SetCheckInControlsEnabled(boolean enabled) {
		if (!enabled) {
			m_eincheck_button.SetEnabled(enabled);
			m_loeschen_button.SetEnabled(enabled);
		}
		m_config_combo.SetEnabled(enabled);
	} // private void SetCheckInControlsEnabled(boolean enabled)

	/**
	 * Mirrors the intern selection to the extern table by ZenlatroUID. m_no_message stops
	 * OnCheckInSelected from mirroring it back.
	 */
	public void OnCheckOutSelected() {
		if (m_no_message) {
			return;
		} else {
			m_no_message = true;
		}

		IObjectInfo select_info = m_intern_view.GetSelectedLazyObject();
		if (select_info != null) {
			ZenlatroUID zenlatro_uid = select_info.GetZenlatroUID();
			SelectExternView(zenlatro_uid);
		} else {
			m_extern_view.ClearSelection();
		}

		m_no_message = false;
	} // public void OnCheckOutSelected()

	/**
	 * Remembers the current configuration, opens the configuration property page and, once the
	 * dialog call returns, reloads the list and the extern table.
	 */
	public void OnEinstellungClicked() {
		BaseCheckConfiguration conf = m_config_combo.GetCurrentObject();
		PropertyDialog.ShowPropertyDialog("PROP_CHECKOUT_VERWALTEN_PAGE", false);
		m_config_combo.SetCurrentObject(conf);
		ReadConfigCombo();
		OnConfigurationChanged();
	} // public void OnEinstellungClicked()

	@SuppressWarnings("unused")
	private void SetMobileList(List<MobileCheckConfiguration> mobile_list, boolean set_to_current) {
		m_no_message = true;

		BaseCheckConfiguration current = m_config_combo.GetCurrentInfo();
		MobileCheckConfiguration first_mobile = null;

		BaseCheckConfiguration gesetzt = null;

		List<BaseCheckConfiguration> conf_list = m_config_combo.GetObjectList();
		// Zunächst alle Mobile-Einträge löschen ...
		Iterator<BaseCheckConfiguration> base_conf_it = conf_list.iterator();
		while (base_conf_it.hasNext()) {
			BaseCheckConfiguration base_conf = base_conf_it.next();
			if (base_conf instanceof MobileCheckConfiguration) {
				base_conf_it.remove();
			}
		} // while (base_conf_it.hasNext())

		// ... und neu einfügen
		if (!mobile_list.isEmpty()) {
			first_mobile = mobile_list.get(0);

			Iterator<MobileCheckConfiguration> mobile_it = mobile_list.iterator();
			while (mobile_it.hasNext()) {
				MobileCheckConfiguration mobile = mobile_it.next();
				conf_list.add(mobile);
			} // while (mobile_it.hasNext())
		}
		m_config_combo.SetObjectList(conf_list);

		if (set_to_current && !mobile_list.isEmpty()) {
			m_config_combo.SetCurrentObject(first_mobile);
			gesetzt = first_mobile;
		} else if (conf_list.contains(current)) {
			m_config_combo.SetCurrentObject(current);
			gesetzt = current;
		} else {
			m_config_combo.SetFirstItem();
			current = null;
			gesetzt = m_config_combo.GetCurrentInfo();
		}

		m_no_message = false;
		// An empty list gets the placeholder entry, and gesetzt is set to null so the check below
		// can see a change.
		if (m_config_combo.IsEmpty()) {
			m_config_combo.AppendFlag(FLAG_KEINE_VERBINDUNG, TEXT_KEINE_VERBINDUNG);
			gesetzt = null;
		}

		// Reloads only when the selection really changed and nothing is running. Example: the old
		// selection is still listed and set_to_current is false, so gesetzt equals current and no
		// reload happens.
		if ((gesetzt != current) && (m_current_runner == null)) {
			OnConfigurationChanged();
		}
	} // private void SetMobileList(List<MobileCheckConfiguration> mobile_list, boolean set_to_current)

	/**
	 * Linear search by ZenlatroUID over the extern entries. When nothing matches, the selection is
	 * cleared, so a stale row is not left highlighted.
	 */
	private void SelectExternView(ZenlatroUID zenlatro_uid) {
		Iterator<ICheckInInfo> checkout_it = m_extern_view.GetObjectList().iterator();
		while (checkout_it.hasNext()) {
			ICheckInInfo checkout = checkout_it.next();
			if (checkout.GetZenlatroUID().equals(zenlatro_uid)) {
				m_extern_view.SelectObject(checkout);
				m_extern_view.ScrollToObject(checkout);
				return;
			}
		} // while (checkout_it.hasNext())
		m_extern_view.ClearSelection();
	} // private void SelectExternView(ZenlatroUID zenlatro_uid)

	/**
	 * Reverse direction of OnCheckOutSelected; the same flag guards against the echo.
	 */
	public void OnCheckInSelected() {
		if (m_no_message) {
			return;
		} else {
			m_no_message = true;
		}

		ICheckInInfo select_info = m_extern_view.GetSelectedObject();
		if (select_info != null) {
			ZenlatroUID zenlatro_uid = select_info.GetZenlatroUID();
			SelectInternView(zenlatro_uid);
		} else {
			m_intern_view.ClearSelection();
		}

		m_no_message = false;
	} // public void OnCheckInSelected()

	/**
	 * An empty or null UID clears the intern selection instead of looking it up.
	 */
	private void SelectInternView(ZenlatroUID zenlatro_uid) {
		if (ZenlatroUID.IsNotNull(zenlatro_uid)) {
			m_intern_view.SelectObject(zenlatro_uid);
			m_intern_view.ScrollToObject(zenlatro_uid);
		} else {
			m_intern_view.ClearSelection();
		}
	} // private void SelectInternView(ZenlatroUID zenlatro_uid)

	/**
	 * Recomputes the check-out side buttons from the checked records. Example: one record with
	 * flag 1916 and one without enables both Freigeben and Auschecken. Verschieben also needs at
	 * least one record without flag 1914, a non-mobile configuration and a non-mobile database.
	 */
	public void OnCheckOutChanged() {
		List<IObjectInfo> checked_list = m_intern_view.GetLazyCheckedList();
		if (!checked_list.isEmpty()) {
			boolean nicht_ausgecheckt = false;
			boolean ausgecheckt = false;
			boolean eigene = false;
			Iterator<IObjectInfo> objectinfo_it = checked_list.iterator();
			while (objectinfo_it.hasNext()) {
				IObjectInfo objectinfo = objectinfo_it.next();
				if (objectinfo.GetDatenBool(1914) == false) {
					eigene = true;
				}
				if (objectinfo.GetDatenBool(1916)) {
					ausgecheckt = true;
				} else {
					nicht_ausgecheckt = true;
				}
			} // while (objectinfo_it.hasNext())

			BaseCheckConfiguration conf = m_config_combo.GetCurrentInfo();
			m_freichalt_button.SetEnabled(ausgecheckt);
			m_auscheck_button.SetEnabled(nicht_ausgecheckt);
			m_uebertrag_button.SetEnabled(eigene && nicht_ausgecheckt && (!(conf instanceof MobileCheckConfiguration))
					&& (!LizenzVerwaltung.IsMobileDatenbank()));
		} else {
			m_auscheck_button.SetEnabled(false);
			m_freichalt_button.SetEnabled(false);
			m_uebertrag_button.SetEnabled(false);
		}
	} // public void OnCheckOutChanged()

	/**
	 * This and the method after it each read the checked list again and split it on
	 * CheckRuleLesen, so together they cover every checked record exactly once.
	 */
	public List<IObjectInfo> GetCheckedListMitLeseberechtigung() {
		List<IObjectInfo> checked_list = m_intern_view.GetLazyCheckedList();
		List<IObjectInfo> checked_list_mit_berechtigung = new LinkedList<IObjectInfo>();
		for (IObjectInfo checked_akte : checked_list) {
			if (checked_akte.CheckRuleLesen()) {
				checked_list_mit_berechtigung.add(checked_akte);
			}
		}
		return checked_list_mit_berechtigung;
	}

	public List<IObjectInfo> GetCheckedListOhneLeseberechtigung() {
		List<IObjectInfo> checked_list = m_intern_view.GetLazyCheckedList();
		List<IObjectInfo> checked_list_ohne_berechtigung = new LinkedList<IObjectInfo>();
		for (IObjectInfo checked_akte : checked_list) {
			if (!checked_akte.CheckRuleLesen()) {
				checked_list_ohne_berechtigung.add(checked_akte);
			}
		}
		return checked_list_ohne_berechtigung;
	}

	/**
	 * Chooses the singular text for one record and a formatted count otherwise. Example: size 3
	 * gives "Es sind 3 Akten ...".
	 */
	protected static MessageInfo me_akten_ohne_leseberechtigung(int size) {
		String hinweis = "Es ist eine Akte ohne Leseberechtigung ausgewählt. Diese Akte wird nicht exportiert. ";
		if (size > 1) {
			hinweis = StringHelper.Format("Es sind %s Akten ohne Leseberechtigung ausgewählt. Diese Akten werden nicht exportiert.", size);
		}
		return new MessageInfo("Fehlende Berechtigung", hinweis, "OK", Modus.Hinweis);
	}

	/**
	 * Cancels a running operation if one is set. Otherwise it checks that a configuration exists
	 * and offers to open the settings if not. It then warns about records that are already checked
	 * out or unreadable and starts check-out with the rest.
	 */
	public void OnCheckOut() {
		if (m_current_runner != null) {
			m_current_runner.Cancel();
			return;
		}

		BaseCheckConfiguration conf;
		conf = m_config_combo.GetCurrentInfo();
		if (conf == null) {
			if (SwingMessageDialog.Do(me_kein_exportziel()) == Ergebnis.Button1) {
				OnEinstellungClicked();
			}
			return;
		}

		List<IObjectInfo> checked_list_ohne_berechtigung = GetCheckedListOhneLeseberechtigung();
		List<IObjectInfo> checked_list_mit_berechtigung = GetCheckedListMitLeseberechtigung();
		
		// Gib Warnmeldungen aus, wenn es ausgecheckte Akten oder Akten ohne Berechtigung gibt ...
		boolean ausgecheckt = false;
		boolean nicht_ausgecheckt = false;
		// Removes records with flag 1916 from the readable list. Example: A (readable, not checked
		// out), B (readable, checked out) and C (unreadable) leave [A], followed by the mixed
		// notice and the one-record permission notice.
		Iterator<IObjectInfo> objectinfo_it = checked_list_mit_berechtigung.iterator();
		while (objectinfo_it.hasNext()) {
			IObjectInfo objectinfo = objectinfo_it.next();
			if (objectinfo.GetDatenBool(1916)) {
				ausgecheckt = true;
				objectinfo_it.remove(); // Entferne ausgecheckte Akten aus der checked_list
			} else {
				nicht_ausgecheckt = true;
			}
		} // objectinfo_it.hasNext()
		
		if (ausgecheckt) {
			if (!nicht_ausgecheckt) {
				SwingMessageDialog.Do(me_nur_ausgecheckte());
				return;
			}
			SwingMessageDialog.Do(me_ausgecheckte_und_nicht_ausgecheckte());
		}
		
		if (!checked_list_ohne_berechtigung.isEmpty()) {
			int size = checked_list_ohne_berechtigung.size();
			SwingMessageDialog.Do(me_akten_ohne_leseberechtigung(size));
		}
		
		// ... und prüfe auf leere Liste
		if (checked_list_mit_berechtigung.size() > 0) {
			IProgressHandler emitter = m_intern_view.GetProgressEmitter();
			emitter.SetCoverColor(new Color(0, 100, 203, 50));

			CheckOutRunnable runner = new CheckOutRunnable(conf, checked_list_mit_berechtigung, emitter);
			// Passes whether this installation runs on a mobile database to the runner.
			runner.SetDeleteAfterCheckout(LizenzVerwaltung.IsMobileDatenbank());
			runner.ConnectFinished(this, "OnFinishCheckOut()", Object.class);
			new Thread(runner).start();
			SetCheckOutnControlsEnabled(false);
			SetCheckInControlsEnabled(false);
			m_auscheck_button.SetEnabled(true);
			m_auscheck_button.SetText("Stop");
			m_current_runner = runner;
		} else {
			m_auscheck_button.SetEnabled(false);
			m_uebertrag_button.SetEnabled(false);
		}
	} // public void OnCheckOut()

	/**
	 * Transfer: it keeps only records without flag 1916 and without flag 1914, shows the matching
	 * notice, and asks for confirmation with the text for a full or a reduced selection.
	 */
	public void OnUebertragen() {
		if (m_current_runner != null) {
			m_current_runner.Cancel();
			return;
		}

		List<IObjectInfo> checked_list = m_intern_view.GetLazyCheckedList();
		boolean nicht_ausgecheckt = false;
		boolean ausgecheckte = false;
		boolean nicht_eigene = false;
		Iterator<IObjectInfo> objectinfo_it = checked_list.iterator();
		while (objectinfo_it.hasNext()) {
			IObjectInfo objectinfo = objectinfo_it.next();
			if (objectinfo.GetDatenBool(1916)) {
				ausgecheckte = true;
				objectinfo_it.remove(); // Entferne ausgecheckte Akten aus der checked_list
			} else if (objectinfo.GetDatenBool(1914)) {
				nicht_eigene = true;
				objectinfo_it.remove(); // Entferne fremde Akten aus der checked_list
			} else {
				nicht_ausgecheckt = true;
			}
		} // while (objectinfo_it.hasNext())

		// If every checked record was dropped, it shows the abort notice and stops before any
		// confirmation.
		if (ausgecheckte || nicht_eigene) {
			if (!nicht_ausgecheckt) {
				SwingMessageDialog.Do(me_v_nur_ausgecheckte());
				return;
			}
			SwingMessageDialog.Do(me_v_ausgecheckte_und_nicht_ausgecheckte());
		}

		Ergebnis ret = null;
		if (!(ausgecheckte || nicht_eigene)) {
			ret = SwingMessageDialog.Do(me_verschieben());
		} else {
			ret = SwingMessageDialog.Do(me_v_verschieben());
		}

		if (ret != Ergebnis.Button1) {
			return;
		}

		BaseCheckConfiguration conf = m_config_combo.GetCurrentInfo();
		// IsChecked asks the view, not the filtered list. The runner gets the filtered list and is
		// switched to transfer mode before it starts.
		if ((conf != null) && (m_intern_view.IsChecked())) {
			IProgressHandler emitter = m_intern_view.GetProgressEmitter();
			emitter.SetCoverColor(new Color(0, 100, 203, 50));

			CheckOutRunnable runner = new CheckOutRunnable(conf, checked_list, emitter);
			runner.SetUebertragen();
			runner.ConnectFinished(this, "OnFinishCheckOut()", Object.class);
			new Thread(runner).start();
			SetCheckOutnControlsEnabled(false);
			SetCheckInControlsEnabled(false);
			m_uebertrag_button.SetEnabled(true);
			m_uebertrag_button.SetText("Stop");
			m_current_runner = runner;
		}
	} // public void OnUebertragen()

	/**
	 * Shared finish slot for check-out and transfer. It resets all three button labels because
	 * either mode may have changed one of them to Stop.
	 */
	public void OnFinishCheckOut(Object param) {
		if (param instanceof Exception) {
			SwingMessageDialog.Error((Exception) param);
		}
		m_current_runner = null;
		// Only the check-out side is re-enabled here. The reload through OnConfigurationChanged
		// disables the check-in side again until its own read finishes.
		SetCheckOutnControlsEnabled(true);

		m_intern_view.ClearCheckSet();
		m_extern_view.ClearCheckSet();

		m_auscheck_button.SetEnabled(false);
		m_uebertrag_button.SetEnabled(false);
		m_freichalt_button.SetEnabled(false);
		m_eincheck_button.SetEnabled(false);
		m_loeschen_button.SetEnabled(false);

		OnFiltern(); // UpdateView nach Auschecken
		OnConfigurationChanged(); // UpdateView nach Auschecken

		m_auscheck_button.SetText("Auschecken");
		m_uebertrag_button.SetText("Verschieben");
		m_eincheck_button.SetText("Einchecken");
	}

	/**
	 * Finish slot for the delete runner; it has the same reset and reload steps as
	 * OnFinishCheckOut.
	 */
	public void OnFinishLoeschen(Object param) {
		if (param instanceof Exception) {
			SwingMessageDialog.Error((Exception) param);
		}
		m_current_runner = null;
		SetCheckOutnControlsEnabled(true);

		m_intern_view.ClearCheckSet();
		m_extern_view.ClearCheckSet();

		m_auscheck_button.SetEnabled(false);
		m_uebertrag_button.SetEnabled(false);
		m_freichalt_button.SetEnabled(false);
		m_eincheck_button.SetEnabled(false);
		m_loeschen_button.SetEnabled(false);

		OnFiltern(); // UpdateView nach Löschen
		OnConfigurationChanged(); // UpdateView nach Löschen

		m_auscheck_button.SetText("Auschecken");
		m_uebertrag_button.SetText("Verschieben");
		m_eincheck_button.SetText("Einchecken");
	}

	/**
	 * Disabling turns off the three check-out buttons, the Aktenzeichen, Bezeichnung and
	 * Bearbeiter filters and the config combo. Enabling restores only the filters and the combo,
	 * and the buttons come back through OnCheckOutChanged. The Referat, status and Aktenkreis
	 * filters are not touched.
	 */
	private void SetCheckOutnControlsEnabled(boolean enabled) {
		if (!enabled) {
			BaseCheckConfiguration conf = m_config_combo.GetCurrentInfo();
			boolean keine_mobile = (!(conf instanceof MobileCheckConfiguration));
			m_auscheck_button.SetEnabled(enabled);
			m_uebertrag_button.SetEnabled(enabled && keine_mobile);
			m_freichalt_button.SetEnabled(enabled);
		}
		m_aktenzeichen.SetEnabled(enabled);
		m_bezeichnungEdit.SetEnabled(enabled);
		m_bearbeiter_combo.SetEnabled(enabled);
		m_config_combo.SetEnabled(enabled);
	} // private void SetCheckOutnControlsEnabled(boolean enabled)

	/**
	 * Releases checked-out records locally after the confirmation. Records without flag 1916 are
	 * removed from the list first.
	 */
	public void OnFree() {
		if (SwingMessageDialog.Do(me_freigeben()) != Ergebnis.Button1) {
			return;
		}

		List<IObjectInfo> checked_list = m_intern_view.GetLazyCheckedList();
		Iterator<IObjectInfo> objectinfo_it = checked_list.iterator();
		while (objectinfo_it.hasNext()) {
			IObjectInfo objectinfo = objectinfo_it.next();
			if (objectinfo.GetDatenBool(1916) == false) {
				objectinfo_it.remove();
			}
		} // while (objectinfo_it.hasNext())

		// Each record gets its own transaction that clears the checked-out state and the sync
		// flag. An exception rolls back the open transaction and ends the loop, while records
		// handled before it stay committed.
		try {
			Iterator<IObjectInfo> akteinfo_it = checked_list.iterator();
			while (akteinfo_it.hasNext()) {
				IObjectInfo akteinfo = akteinfo_it.next();

				Network.GetClientManager().StartTransaction();
				AkteCheckHelper.ClearCheckedOut(akteinfo);
				AkteCheckHelper.ClearSyncFlag(akteinfo);
				Network.GetClientManager().EndTransaction();
			} // while (akteinfo_it.hasNext())
		} catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
		m_intern_view.ClearCheckSet();

		// UpdateView nach Freigabe von Akten
		OnConfigurationChanged();
	} // public void OnFree()

	/**
	 * The query settings are read from the controls on the calling thread. The query then runs on
	 * the thread pool, and its callback prefetches the result into the intern table.
	 */
	public void OnFiltern() {
		final AkteQueryInfo akte_query_info = GetAkteQueryInfo();

		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, akte_query_info, (list) -> {
			m_intern_view.SetAndPrefetchObjectList(list);
		});
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	} // public void OnFiltern()

	/**
	 * Turns the filter controls into an AkteQueryInfo limited to records. An Aktenkreis that uses
	 * user-defined Aktenzeichen filters by the raw text; any other filters by the parsed number,
	 * where 0 means no Aktenzeichen filter.
	 */
	public AkteQueryInfo GetAkteQueryInfo() {
		long aktenzeichen = GetAktenzeichen();
		String anwender_aktenzeichen = GetAnwenderAktenzeichen();

		int aktenkreis_nummer = m_aktenkreis_control.GetAktenkreisNummer();

		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		if (!KanzleiDaten.IsAnwenderAktenzeichen(aktenkreis_nummer)) {
			if (!m_aktenzeichen.GetText().trim().isEmpty()) {
				akte_query_info.SetVonAktenzeichen(aktenzeichen);
			} else {
				akte_query_info.SetVonAktenzeichen(0);
			}
		} else {
			if (!m_aktenzeichen.GetText().trim().isEmpty()) {
				akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen);
			}
		}
		akte_query_info.SetAktenkreisNummer(aktenkreis_nummer);

		// Büroordner restricts the query to office folders. Any entry other than "Alle Referate"
		// filters by the combo's display text.
		if (m_referat_combo.GetCurrentFlag() == FLAG_ORDNER) { // Bürordner
			akte_query_info.SetNurOrdner();
			akte_query_info.SetBüroOrdner();
		} else if (m_referat_combo.GetCurrentFlag() != FLAG_ALLE) { // Konkretes Referat
			akte_query_info.SetReferat(m_referat_combo.GetCurrentItemText());
		}

		if (!m_bezeichnungEdit.GetText().trim().isEmpty()) {
			akte_query_info.SetInSachen(m_bezeichnungEdit.GetText().trim());
		}

		// Any Bearbeiter other than the "all" entry filters by that user's ZenlatroUID.
		if (m_bearbeiter_combo.GetCurrentFlag() != FLAG_ALLE) {
			akte_query_info.SetBearbeiterUID(m_bearbeiter_combo.GetCurrentObject().GetZenlatroUID());
		}

		int status = (int) m_status_combo.GetCurrentFlag();
		/**
		 * FLAG_STATUS_EIGENE = -25, FLAG_STATUS_FREMDE = -26 FLAG_STATUS_UNVERÄNDERT = -27 FLAG_STATUS_AUSGECHECKT = -28
		 * FLAG_STATUS_ZURUECKGECHECKT = -29 FLAG_STATUS_EINGECHECKT = -30
		 */
		if (status == FLAG_STATUS_EIGENE) {
			akte_query_info.SetMasterUDB(KanzleiDaten.GetDBNummer());
		} else if (status == FLAG_STATUS_FREMDE) {
			akte_query_info.SetCheckOutUDB(KanzleiDaten.GetDBNummer());
			akte_query_info.SetNotMasterUDB(KanzleiDaten.GetDBNummer());
		} else if (status == FLAG_STATUS_UNVERÄNDERT) {
			akte_query_info.SetCheckOutUDB(KanzleiDaten.GetDBNummer());
			akte_query_info.SetCheckStatusIntern();
		} else if (status == FLAG_STATUS_AUSGECHECKT) {
			akte_query_info.SetCheckOutUDB(KanzleiDaten.GetDBNummer());
			akte_query_info.SetCheckStatusAusgecheckt();
		} else if (status == FLAG_STATUS_EINGECHECKT) {
			akte_query_info.SetCheckOutUDB(KanzleiDaten.GetDBNummer());
			akte_query_info.SetCheckStatusEingecheckt();
		} else if (status == FLAG_STATUS_ZURUECKGECHECKT) {
			akte_query_info.SetCheckOutUDB(KanzleiDaten.GetDBNummer());
			akte_query_info.SetCheckStatusZurueckgecheckt();
		} else if (status == FLAG_STATUS_VERSCHOBEN) {
			akte_query_info.SetStatusVerschobene();
		}
		return akte_query_info;
	} // public AkteQueryInfo GetAkteQueryInfo()

	protected String GetAnwenderAktenzeichen() {
		return m_aktenzeichen.GetText();
	}

	/**
	 * Parses the trimmed text with the year read in InitAnwender.
	 */
	protected long GetAktenzeichen() {
		return StringHelper.GetAktenzeichenFromText(m_aktenzeichen.GetText().trim(), m_aktuellesAktenzeichenJahr);
	}

	@Override
	public void ConnectClose(Object receiver, String slot) {
		m_close_button.ConnectClicked(receiver, slot);
	}

	/**
	 * Called when a user session starts. It fills the Bearbeiter and Referat combos, each with an
	 * "all" entry first, with Büroordner appended last in the Referat combo. It also loads the
	 * Aktenkreis list and the configurations, and disables every action button.
	 */
	public void InitAnwender() {
		m_network = true;
		m_aktuellesAktenzeichenJahr = KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));

		m_bearbeiter_combo.Clear();
		m_bearbeiter_combo.AppendFlag(FLAG_ALLE, "Alle Bearbeiter");
		KanzleiDaten.FillAlleBearbeiter(m_bearbeiter_combo);

		m_aktenkreis_control.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(), false);

		m_referat_combo.Clear();
		m_referat_combo.AppendFlag(FLAG_ALLE, "Alle Referate");
		KanzleiDaten.FillAktenReferate(m_referat_combo);
		m_referat_combo.AppendFlag(FLAG_ORDNER, "Büroordner");

		m_auscheck_button.SetEnabled(false);
		m_eincheck_button.SetEnabled(false);
		m_loeschen_button.SetEnabled(false);
		m_uebertrag_button.SetEnabled(false);
		m_freichalt_button.SetEnabled(false);

		ReadConfigCombo();
	} // public void InitAnwender()

	/**
	 * Called when a user session ends. Column layouts are saved before the tables are cleared, so
	 * the clear does not lose the layout.
	 */
	public void ExitAnwender() {
		AkteCheckHelper.ExitMobileCheckDB();
		m_network = false;

		m_bearbeiter_combo.Clear();
		m_referat_combo.Clear();

		Network.GetClientManager().Disconnect(this);
		m_intern_view.SaveSpalteInfoParam(this, INTERN_VIEW);
		m_extern_view.SaveSpalteInfoParam(this, EXTERN_VIEW);

		m_intern_view.ClearAll();
		m_extern_view.ClearAll();
		m_aktenkreis_control.Clear();

		m_config_combo.Clear();
	} // public void ExitAnwender()

	@Override
	public void OnDrucken() {
	} // public void OnDrucken()

	@Override
	public void OnInitAnwender() {
		InitAnwender();
	}

	@Override
	public void OnExitAnwender() {
		ExitAnwender();
	}

	/**
	 * When the parent is showing and a session is active, it resets the empty-table texts and
	 * clears the intern table. Both tables are then reloaded, unless an operation is still
	 * running.
	 */
	@Override
	public void OnAktivatePage() {
		if (m_parent.isShowing()) {
			if (m_network) {
				m_intern_view.SetLeerText("Keine passenden Akten");
				m_extern_view.SetLeerText("Keine ausgecheckten Akten");
				m_extern_view.ClearWeiterMessage();
				m_intern_view.ClearAll();
			}
		}
		if (m_current_runner == null) {
			OnConfigurationChanged();
			OnFiltern();
		}
	} // public void OnAktivatePage()

	/**
	 * Cancels and drops any running operation, restores the button labels and closes the mobile
	 * check database. The cancelled runner's finish slot may still be called later.
	 */
	@Override
	public void OnDeaktivatePage() {
		if (m_current_runner != null) {
			m_current_runner.Cancel();
			m_current_runner = null;
		}
		m_auscheck_button.SetText("Auschecken");
		m_eincheck_button.SetText("Einchecken");
		m_uebertrag_button.SetText("Verschieben");
		AkteCheckHelper.ExitMobileCheckDB();
	}

	@Override
	public JButton GetDefaultButton() {
		return null;
	}

	/**
	 * Disconnects the help button and then clears both tables.
	 */
	@Override
	public void FreeAll() {
		m_help_button.DisconnectAll();
		Clear();
	}

	public void Clear() {
		m_extern_view.ClearAll();
		m_intern_view.ClearAll();
	} // public void Clear()
}
