/*
 * Shows the logged-in user's messages (hints and warnings) in a dialog and lets the user filter,
 * remember, confirm, delete and print them. Messages are loaded on the thread pool by
 * ReadMessageRunnable, whose result arrives in OnFinishLoad and replaces m_item_list through
 * SetItemList. SetItemList rebuilds the category combo, starts the frame's hint or warning alert
 * and forces display of due messages in CheckNeueHinweise, and then shows a filtered view through
 * OnFiltern. Read, remember and not-new changes made while the window is open collect in two
 * pending sets, and SaveMessageRunnable writes them back when the window is hidden or closing.
 * Reloads happen on show, from a timer started in InitAnwender, and from MessageItem class-change
 * callbacks, which pass through a delayed signal.
 */
package de.zenlatro.gui.fenster.info;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.fx.util.signal.Signal;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.action.MessageItemLinkListener;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.HinweisVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.PushButtonControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class InfoMainWindow extends Ui_InfoMainWindow implements ICallbackListener, IDialogInterface, WindowListener, WindowFocusListener
{
	/**
	 * Builds the question shown by OnPrintAlleNachrichten when more than 100 rows would be
	 * printed; the count is formatted into the text, and only Button1 ("Drucken") lets printing
	 * continue.
	 */
	protected static MessageInfo me_anzahl_fragen(int anzahl)
	{
		String hinweis = String.format("In der gegenwärtigen Einstellung enthält das Fenster %s Nachrichten. Möchten Sie die Nachrichten dennoch drucken?", anzahl);
		return new MessageInfo("Nachrichten Drucken", hinweis, "Drucken", "Abbruch", Modus.Frage, "Die Nachrichten werden gedruckt, das kann eine Weile dauern.", "Der Vorgang wird abgebrochen.");
	}

	/**
	 * Two-line message cell: the first %s is the bold title and the second is the shortened
	 * plain-text preview.
	 */
	public static final String ITEM_VIEW = "<html><p style=\"margin-top:0px;margin-left:3px;\"><nobr><b>%s</b></nobr></p><p style=\"margin-top:3px;margin-left:3px;\"><nobr>%s</nobr></p></html>";
	/**
	 * Same layout as ITEM_VIEW, but the first placeholder is a CSS colour: GetItemData passes
	 * #aa0000 for new warnings and #3040bb for other new messages.
	 */
	public static final String ITEM_VIEW_COLOR = "<html><p style=\"margin-top:0px;margin-left:3px;font-weight:bold;color:%s\"><nobr>%s</nobr></p><p style=\"margin-top:3px;margin-left:3px;\"><nobr>%s</nobr></p></html>";
	/**
	 * Greyed cell for read, unremembered, volatile messages, which are deleted when the window
	 * closes; only the title is filled in.
	 */
	public static final String ITEM_VIEW_WIRD_GELÖSCHT = "<html><p style=\"margin-top:0px;margin-left:3px;font-weight:bold;color:#808080\"><nobr>%s</nobr></p><p style=\"margin-top:3px;margin-left:3px;color:#808080\"><nobr>Wird automatisch beim Verlassen gelöscht ...</nobr></p></html>";
	/**
	 * Detail pane HTML. The placeholders are title, content (inserted as raw HTML), vendor and the
	 * confirmation note from SetHtmlContent.
	 */
	public static final String HTML_VIEW = "<html><body style=\"margin:12px;\"><p style=\"margin-top:3px;margin-bottom:3px;\"><b>%s</b></p>%s<p style=\"margin-top:3px;\"><i><font color=#606060> von: %s</font></i></p>%s</body></html>";
	/**
	 * Link variant of HTML_VIEW, with the link target and the link text as the last two
	 * placeholders.
	 */
	public static final String HTML_LINK = "<html><body style=\"margin:12px;\"><p style=\"margin-top:6px;\"><b>%s</b></p><hr/><p>%s</p><p style=\"margin-top:3px;margin-bottom:6px;\"><i><font color=#606060> von: %s</font></i></p>%s<a href=\"%s\">%s</a></body></html>";
	/**
	 * Single-message printout filled by String.format, so %% yields the literal percent in
	 * width=100%. The placeholders are category, date, title, content and vendor.
	 */
	public static final String HTML_PRINT = "<html><body style=\"margin:12px;\"><table cellspacing=0 cellpadding=0 width=100%%><tr><td>%s</td><td align=right >%s</td></tr></table><p style=\"margin-top:6px;\"><b>%s</b></p><hr/><p>%s</p><p style=\"margin-top:3px;\"><i><font color=#606060> von: %s</font></i></p></body></html>";
	/**
	 * Link variant of HTML_PRINT; the link is appended as plain text after "Mehr unter" and is not
	 * an anchor.
	 */
	public static final String HTML_PRINT_LINK = "<html><body style=\"margin:12px;\"><table cellspacing=0 cellpadding=0 width=100%%><tr><td>%s</td><td align=right >%s</td></tr></table><p style=\"margin-top:6px;\"><b>%s</b></p><hr/><p style=\"margin-bottom:6px;\">%s</p><p style=\"margin-top:6px;\"><i><font color=#606060> von: %s</font></i></p>Mehr unter %s</body></html>";

	/**
	 * OnPrintAlleNachrichten passes this through String.format as well, so the %% becomes a single
	 * percent sign.
	 */
	public static final String ITEM_PRINT_TABLE_START = "<table cellspacing=0 cellpadding=5 width=100%%>";
	public static final String ITEM_PRINT_TABLE_END = "</table>";
	/**
	 * One printed row per message: date, a spacer cell, then bold title over the content, followed
	 * by a full-width rule row.
	 */
	public static final String ITEM_PRINT_ROW = "<tr><td>%s</td><td>&nbsp;&nbsp;</td><td><nobr><b>%s</b></nobr><br>%s</td></tr><tr><td colspan=3><hr></td></tr>";

	/**
	 * Date-column icons: remembered, unread, or an empty placeholder icon for all other rows.
	 */
	private final ZenlatroIcon m_leer_icon;
	private final ZenlatroIcon m_unread_icon;
	private final ZenlatroIcon m_remember_icon;

	/**
	 * Flag values stored in the combo boxes and compared against their current flag in OnFiltern;
	 * FLAG_ALLE is shared by all three combos and means "no filter".
	 */
	private static final long FLAG_ALLE = -123;
	private static final long FLAG_NEU = -124;
	private static final long FLAG_UNGELESEN = -125;
	private static final long FLAG_GELESEN = -126;
	private static final long FLAG_GEMERKT = -127;

	/**
	 * Time-range flags used only by m_zeitraum_combo.
	 */
	private static final long FLAG_HEUTE = -131;
	private static final long FLAG_WOCHE = -132;
	private static final long FLAG_MONAT = -133;

	/**
	 * Column ids given to SpalteInfo. GetItemData treats any column other than date and category
	 * as the message column.
	 */
	private static final int SPALTE_DATUM = 0;
	private static final int SPALTE_KATEGORIE = 1;
	private static final int SPALTE_NACHRICHTEN = 2;

	/**
	 * Table model bound to fm_ItemView. It renders each MessageItem as an HTML cell per column and
	 * takes its rows from the inherited m_object_info_list, which OnFiltern fills.
	 */
	class MessageItemView extends MyAbstractTableModel<MessageItem>
	{
		public MessageItemView(JTable table)
		{
			super(table);

			// Row height 50 leaves room for the two-paragraph HTML cells.
			SetItemHeight(50);
			SetIconHeight(14);
		}

		/**
		 * Returns "" for an out-of-range row. A read, unremembered, volatile item is greyed in
		 * every column, and that check comes before the warning check. So a new warning is red, a
		 * new plain message is blue, and anything else uses ITEM_VIEW. A warning that is no longer
		 * new is rendered plain.
		 */
		@Override
		public Object GetItemData(int rowIndex, int columnIndex)
		{
			// The empty second paragraph gives date and category cells the same two-line height as
			// message cells, so the texts line up with the title.
			final String COLUMN_HTML = "<html><p style=\"margin-top:0px;\"><nobr><font color=%s>%s</font></nobr></p><p style=\"margin-top:3px;\"><nobr>&nbsp;</nobr></p></html>";

			if (rowIndex >= 0 && rowIndex < m_object_info_list.size())
			{
				MessageItem item = m_object_info_list.get(rowIndex);
				boolean read = MessageItemHelper.IsRead(item);
				boolean remember = MessageItemHelper.IsRemember(item);
				boolean flüchtig = MessageItemHelper.IsFlüchtig(item);

				if (columnIndex == SPALTE_DATUM)
				{
					if (read && remember == false && flüchtig)
					{
						return StringHelper.Format(COLUMN_HTML, "#808080", StringHelper.datum_ohne_zeit_kurz(MessageItemHelper.GetDate(item)));
					}

					return StringHelper.Format(COLUMN_HTML, "#000000", StringHelper.datum_ohne_zeit_kurz(MessageItemHelper.GetDate(item)));
				}

				if (columnIndex == SPALTE_KATEGORIE)
				{
					if (read && remember == false && flüchtig)
						return StringHelper.Format(COLUMN_HTML, "#808080", MessageItemHelper.GetKategorie(item));

					return StringHelper.Format(COLUMN_HTML, "#000000", MessageItemHelper.GetKategorie(item));
				}

				String titel = MessageItemHelper.GetTitel(item);
				// Content may hold HTML, so it is reduced to plain text before TextBegrenzen cuts
				// it to the 100 limit for the preview.
				String content = HtmlHelper.GetPlainText(MessageItemHelper.GetContent(item));
				boolean warnung = MessageItemHelper.IsWarning(item);
				boolean neu = MessageItemHelper.IsNeu(item);

				if (read && remember == false && flüchtig)
					return String.format(InfoMainWindow.ITEM_VIEW_WIRD_GELÖSCHT, titel);

				if (warnung && neu)
					return String.format(InfoMainWindow.ITEM_VIEW_COLOR, "#aa0000", titel, StringHelper.TextBegrenzen(content, 100));

				if (neu)
					return String.format(InfoMainWindow.ITEM_VIEW_COLOR, "#3040bb", titel, StringHelper.TextBegrenzen(content, 100));

				return String.format(InfoMainWindow.ITEM_VIEW, titel, StringHelper.TextBegrenzen(content, 100));
			}

			return "";
		}

		/**
		 * Only the date column gets an icon. Remembered wins over unread, so a remembered unread
		 * message shows the remember icon. Other rows get the empty icon, and other columns get
		 * null.
		 */
		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			if (rowIndex >= 0 && rowIndex < m_object_info_list.size())
			{
				if (columnIndex == SPALTE_DATUM)
				{
					MessageItem item = m_object_info_list.get(rowIndex);

					if (MessageItemHelper.IsRemember(item))
						return m_remember_icon;
					if (MessageItemHelper.IsRead(item) == false)
						return m_unread_icon;

					return m_leer_icon;
				}
			}

			return null;
		}
	};

	InfoMainWindow m_info_main_window = null;

	ButtonControl m_merken_button = new ButtonControl(fm_MerkenButton);
	ButtonControl m_bestaetigen_button = new ButtonControl(fm_BestaetigenButton);
	ButtonControl m_loeschen_button = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_schließen_button = new ButtonControl(fm_SchliessenButton);
	ButtonControl m_nachricht_senden_button = new ButtonControl(fm_NachrichtSendenButton);
	ButtonControl m_einstellung_button = new ButtonControl(fm_EinstellungButton);
	ButtonControl m_object_oeffnen_button = new ButtonControl(fm_ObjectOeffnenButton);
	LabelControl m_kategorie_label = new LabelControl(fm_KategorieLabel);
	LabelControl m_datum_label = new LabelControl(fm_DatumLabel);
	LabelControl m_zeit_label = new LabelControl(fm_ZeitLabel);
	ComponentControl m_header_separator = new ComponentControl(fm_HeaderSeparator);

	ComboControl m_kategorie_combo = new ComboControl(fm_KategorieCombo);
	ComboControl m_status_combo = new ComboControl(fm_StatusCombo);
	ComboControl m_zeitraum_combo = new ComboControl(fm_ZeitraumCombo);

	TextEditControl m_inhalt_edit = new TextEditControl(fm_InhaltTextEdit);
	MessageItemView m_item_control = new MessageItemView(fm_ItemView);

	PushButtonControl m_print_pushbutton_control = new PushButtonControl(fm_DruckenButton);

	SwingHilfe m_hilfe = new SwingHilfe();
	/**
	 * Full, unfiltered result of the last load. The table shows a filtered and reversed copy built
	 * by OnFiltern.
	 */
	ConcurrentLinkedQueue<MessageItem> m_item_list = new ConcurrentLinkedQueue<MessageItem>();
	/**
	 * Items whose changed state must be stored or deleted on close. These are concurrent sets
	 * because SaveMessageRunnable reads and clears them on a pool thread while the UI thread keeps
	 * adding to them.
	 */
	Set<MessageItem> m_commit_on_close_list = ConcurrentHashMap.newKeySet();
	Set<MessageItem> m_delete_on_close_list = ConcurrentHashMap.newKeySet();

	/**
	 * Print menu actions, created in GetPrintActionList. OnSelectionChanged and OnFiltern
	 * dereference them, so InitControl must run before either is called.
	 */
	SwingMyAction m_action_print_program_start = null;
	SwingMyAction m_action_print_program_end = null;
	SwingMyAction m_action_print_nachrichten_übersicht = null;
	SwingMyAction m_action_print_nachricht_auswahl = null;

	/**
	 * Started in InitAnwender and stopped in ExitAnwender; each time it fires it calls
	 * OnMessageClass() and therefore LoadMessages.
	 */
	TimerControl m_initial_timer = new TimerControl(10000, 1);
	/**
	 * UID of the object linked to the selected message, set by SetObjectButton and used by
	 * OnObjectOeffnen; NullID when the message has none.
	 */
	ZenlatroUID m_object_uid = ZenlatroUID.NullID();

	/**
	 * A non-null value means a task is queued or running. Each runner's constructor sets it on the
	 * UI thread and its finally block clears it on the pool thread, hence volatile.
	 */
	private volatile SaveMessageRunnable m_save_runner = null;
	private volatile ReadMessageRunnable m_read_runner = null;

	// Signale mit 10 Sekunden Verzögerung
	private final Signal m_onmessage_delay = new Signal().SetDelay(10000, 10000);

	/**
	 * Table row index remembered across deletions and reloads so SetLastIndex can reselect a row
	 * at the same position.
	 */
	private int m_last_index = 0;
	/**
	 * Guards DisplayMessages against nested entry while it is still processing a batch.
	 */
	private boolean m_is_display = false;

	/**
	 * Icons are created before InitListeners. The dialog is document-modal, so setVisible(true)
	 * blocks the caller until the dialog is hidden.
	 */
	public InfoMainWindow(Window owner)
	{
		super(owner);
		m_leer_icon = new ZenlatroIcon("tool/Leer.svg").SetPresentationSize(16);
		m_unread_icon = new ZenlatroIcon("tool/MessageUnread.svg").SetPresentationSize(16);
		m_remember_icon = new ZenlatroIcon("tool/MessageRemember.svg").SetPresentationSize(16);

		this.SetFrameTitel("Hinweise und Warnungen");
		this.InitListeners();
		this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
	}

	/**
	 * Reads the logged-in user's messages, applies the user's filter settings, and emits either
	 * the list or an error String. OnFinishLoad tells the two apart by type.
	 */
	class ReadMessageRunnable extends ZenlatroReadOnlyRunnable
	{
		@Override
		public void RunThreadSafe()
		{
			try
			{
				ZenlatroUID user_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID();
				List<MessageItem> message_item_list = Network.GetClientManager().ReadNachrichten(user_uid);
				// The filter is applied to message_item_list itself, and that list is what gets
				// emitted.
				MessageItemHelper.FilterListNachBearbeiterEinstellung(Network.GetClientManager().GetAnmeldeBearbeiter(), message_item_list);

				EmitFinished(message_item_list);
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
				// Emitting a String instead of a list makes OnFinishLoad show the error text with
				// an empty list.
				EmitFinished("Fehler beim Laden: " + e.getLocalizedMessage());
			}
			finally
			{
				// Cleared in finally so IsReadRunning turns false even after a failure and the
				// next LoadMessages is not skipped.
				m_read_runner = null;
			}
		}

		public ReadMessageRunnable()
		{
			// Registers itself at construction, before the pool runs it, so a second LoadMessages
			// arriving in between sees the pending read and returns.
			m_read_runner = this;
		}
	}

	/**
	 * Writes the pending sets to the server in one pass: stores the changed items, then deletes
	 * the ones marked for removal.
	 */
	class SaveMessageRunnable extends ZenlatroSessionRunnable
	{
		@Override
		public void RunThreadSafe()
		{
			try
			{
				// An item can sit in both sets (for example a read volatile message from SetRead).
				// Removing it from the commit set means it is only deleted, not stored first.
				m_commit_on_close_list.removeAll(m_delete_on_close_list);

				Network.GetClientManager().AppendNachricht(false, ListHelper.ToArray(m_commit_on_close_list, MessageItem.class));
				Network.GetClientManager().RemoveNachricht(false, ListHelper.ToArray(m_delete_on_close_list, MessageItem.class));

				// Cleared only when both calls succeed; after an exception the entries stay until
				// the next save or until SetItemList clears them.
				m_commit_on_close_list.clear();
				m_delete_on_close_list.clear();
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
			finally
			{
				// Cleared in finally so IsSaveRunning turns false and LoadMessages stops waiting,
				// even after a failure.
				m_save_runner = null;
			}
		}

		public SaveMessageRunnable()
		{
			m_save_runner = this;
		}
	}

	/**
	 * Does nothing while a read is pending. If changes are pending and a save is running, it polls
	 * every 1000 until that save ends, so the reload reads the saved state. If changes are pending
	 * but no save runs, it loads at once, and SetItemList then discards those changes.
	 */
	public void LoadMessages()
	{
		if (IsReadRunning())
			return;

		if (IsChanged())
		{
			while (IsSaveRunning())
			{
				Config.Sleep(1000);
			}
		}

		ZenlatroReadOnlyRunnable runner = new ReadMessageRunnable();
		// The handler is bound by name and parameter type, so OnFinishLoad must keep that name and
		// an Object parameter.
		runner.ConnectFinished(this, "OnFinishLoad", Object.class);

		ZenlatroThreadPoolHelper.AddTask(runner);
	}

	private boolean IsChanged()
	{
		return m_commit_on_close_list.isEmpty() == false || m_delete_on_close_list.isEmpty() == false;
	}

	/**
	 * A canceled runner counts as not running, so a new load may start.
	 */
	private boolean IsReadRunning()
	{
		return m_read_runner != null && m_read_runner.IsCanceled() == false;
	}

	private boolean IsSaveRunning()
	{
		return m_save_runner != null && m_save_runner.IsCanceled() == false;
	}

	/**
	 * Schedules a save only when a pending set is non-empty. The runner's constructor sets
	 * m_save_runner before AddTask, so LoadMessages already waits for it.
	 */
	private void SaveMessages()
	{
		if (IsChanged())
		{
			SaveMessageRunnable runner = new SaveMessageRunnable();
			ZenlatroThreadPoolHelper.AddTask(runner);
		}
	}

	/**
	 * SetItemsAlsNichtNeu must run first because it fills the pending sets that SaveMessages
	 * checks and writes.
	 */
	protected void SaveChanges()
	{
		SetItemsAlsNichtNeu();
		SaveMessages();

		Rahmenfenster.GetRahmenfenster().StopHinweis();
	}

	/**
	 * Every item still flagged new passes through SetNichtNeu, which queues it for commit or
	 * deletion.
	 */
	private void SetItemsAlsNichtNeu()
	{
		// beim schließen des Fensters müssen alle neue als
		// nicht neu gekennzeichnet werden

		Iterator<MessageItem> item_it = m_item_list.iterator();

		while (item_it.hasNext())
		{
			MessageItem item = item_it.next();
			if (MessageItemHelper.IsNeu(item))
				SetNichtNeu(item);
		}
	}

	/**
	 * Returns a copy of all loaded items. While the window is hidden it leaves out read,
	 * unremembered, volatile items, because those are queued for deletion on close; while it is
	 * visible it includes every item.
	 */
	List<MessageItem> GetItemList()
	{
		List<MessageItem> item_list = new LinkedList<MessageItem>();
		Iterator<MessageItem> message_it = m_item_list.iterator();

		while (message_it.hasNext())
		{
			MessageItem item = message_it.next();

			boolean read = MessageItemHelper.IsRead(item);
			boolean remember = MessageItemHelper.IsRemember(item);
			boolean flüchtig = MessageItemHelper.IsFlüchtig(item);

			if (read && remember == false && flüchtig && isVisible() == false)
				continue;

			item_list.add(item);
		}

		return item_list;
	}

	/**
	 * Column widths are 15/15/70. All slots are bound by method-name strings, so renaming a
	 * handler silently breaks its binding.
	 */
	@SuppressWarnings("unchecked")
	public void InitControl()
	{
		m_item_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", SPALTE_DATUM, 15));
		m_item_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kategorie", SPALTE_KATEGORIE, 15));
		m_item_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nachrichten", SPALTE_NACHRICHTEN, 70));
		// Placeholder until the first load; OnFiltern and OnFinishLoad replace it with an
		// empty-result text.
		m_item_control.SetLeerText("Bitte warten ...");
		m_item_control.ConnectDoubleClicked(this, "OnItemDoubleClicked()");

		m_status_combo.AppendFlag(FLAG_ALLE, "Alle ... ");
		m_status_combo.AppendFlag(FLAG_NEU, "Neue");
		m_status_combo.AppendFlag(FLAG_UNGELESEN, "Ungelesene");
		m_status_combo.AppendFlag(FLAG_GELESEN, "Gelesene");
		m_status_combo.AppendFlag(FLAG_GEMERKT, "Gemerkte");

		m_zeitraum_combo.AppendFlag(FLAG_ALLE, "Alle ...");
		m_zeitraum_combo.AppendFlag(FLAG_MONAT, "letzten Monat");
		m_zeitraum_combo.AppendFlag(FLAG_WOCHE, "letzte Woche");
		m_zeitraum_combo.AppendFlag(FLAG_HEUTE, "Heute");

		// Every filter control, including each text edit, re-runs OnFiltern over the full
		// m_item_list.
		m_kategorie_combo.ConnectActivated(this, "OnFiltern()");
		m_status_combo.ConnectActivated(this, "OnFiltern()");
		m_zeitraum_combo.ConnectActivated(this, "OnFiltern()");
		m_inhalt_edit.ConnectTextEdited(this, "OnFiltern()");

		m_item_control.ConnectSelectionChanged(this, "OnSelectionChanged()");

		// Buttons
		m_merken_button.ConnectClicked(this, "OnMerken()");
		m_bestaetigen_button.ConnectClicked(this, "OnBestaetigen()");

		m_loeschen_button.ConnectClicked(this, "OnLoeschen()");
		m_schließen_button.ConnectClicked(this, "OnClose()");

		m_object_oeffnen_button.ConnectClicked(this, "OnObjectOeffnen()");

		// The send button uses the shared main action rather than a handler in this window.
		m_nachricht_senden_button.SetAction(MainActionManager.GetAction(MainActionManager.ACTION_NACHRICHT));
		m_einstellung_button.ConnectClicked(this, "OnEinstellungen()");
		m_print_pushbutton_control.SetActionList(GetPrintActionList());

		// Timer
		m_initial_timer.ConnectTimer(this, "OnMessageClass()");
		// The start timer and the delayed change signal both end in OnMessageClass(), which
		// reloads.
		m_onmessage_delay.Connect(this, "OnMessageClass()");
	}

	/**
	 * Creates the print actions and also stores them in the m_action_print_* fields, which other
	 * handlers enable or disable later. The list order sets the menu order: two print entries, a
	 * separator, then the two hint windows.
	 */
	private List<SwingMyAction> GetPrintActionList()
	{
		List<SwingMyAction> print_action_list = new LinkedList<SwingMyAction>();

		// The program start and end entries call slots on the global action target; the two print
		// entries call this window.
		m_action_print_program_start = new SwingMyAction("Hinweis zum Programmstart", "Zeigt die Hinweise zum Programmstart in einem gesonderten Fenster.", MainActionTarget.GetActionTarget(), "SlotOnHinweisProgramStart");
		m_action_print_program_end = new SwingMyAction("Hinweis zum Programmende", "Zeigt die Hinweise zum Programmende in einem gesonderten Fenster.", MainActionTarget.GetActionTarget(), "SlotOnHinweisProgramEnd");
		m_action_print_nachricht_auswahl = new SwingMyAction("Ausgewählte Nachricht drucken", "Druckt die ausgewählte Nachricht.", this, "OnPrintAusgewaehlteNachrichten()");
		m_action_print_nachrichten_übersicht = new SwingMyAction("Angezeigte Nachrichten drucken", "Druckt alle angezeigten Nachrichten. Die Filtereinstellung wird berücksichtigt.", this, "OnPrintAlleNachrichten()");

		print_action_list.add(m_action_print_nachrichten_übersicht);
		print_action_list.add(m_action_print_nachricht_auswahl);
		print_action_list.add(SwingMyAction.GetMenuSeparator());
		print_action_list.add(m_action_print_program_start);
		print_action_list.add(m_action_print_program_end);

		return print_action_list;
	}

	/**
	 * Messages are loaded before the window becomes visible, and changes are saved after it is
	 * hidden. Any path that hides the window goes through here, including OnClose and FreeAll.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		if (visible)
			LoadMessages();

		super.setVisible(visible);

		if (visible == false)
		{
			SaveChanges();
		}
	}

	/**
	 * Brings the window to the front and shows it, then refreshes the detail pane and buttons for
	 * the current selection. Exceptions are only printed.
	 */
	public void Show()
	{
		try
		{
			requestFocusInWindow();
			toFront();

			setVisible(true);

			OnSelectionChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Because the dialog is modal, setVisible(true) returns only after it is hidden; then the
	 * dialog is unregistered and disposed. The result is always cancel, however the window was
	 * closed.
	 */
	public SwingMyWizard.ReturnCode Exec()
	{
		SwingDialogHelper.OnDialogOpen(this);

		try
		{
			requestFocusInWindow();
			toFront();

			setVisible(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		SwingDialogHelper.OnDialogClosed(this);
		FreeAll();

		return SwingMyWizard.ReturnCode.cancel;
	}

	@Override
	public void SetFrameTitel(String titel)
	{
		this.setTitle(titel);
	}

	/**
	 * Hides before dispose so setVisible(false) still runs SaveChanges.
	 */
	@Override
	public void FreeAll()
	{
		if (this.isVisible())
			setVisible(false);

		dispose();
	}

	@Override
	public JButton GetActiveDefaultButton()
	{
		return fm_SchliessenButton;
	}

	@Override
	public Window GetWindow()
	{
		return this;
	}

	public void OnClose()
	{
		setVisible(false);
	}

	/**
	 * Opens the selected message through HinweisVerwaltung as a one-item list.
	 */
	public void OnItemDoubleClicked()
	{
		MessageItem item = m_item_control.GetSelectedObject();
		if (item != null)
			HinweisVerwaltung.ShowNachrichten(ListHelper.GetList(item));
	}

	/**
	 * Opens the object linked to the current selection; nothing happens when no object matches
	 * m_object_uid.
	 */
	public void OnObjectOeffnen()
	{
		IObjectInfo object = Network.GetClientManager().GetObjectInfoFromZenlatroUID(m_object_uid);
		if (object != null)
			object.SetLocalMessage(12628);
	}

	public void OnMerken()
	{
		MessageItem selected_item = m_item_control.GetSelectedObject();
		if (selected_item != null)
			SetGemerkt(selected_item);
	}

	public void OnBestaetigen()
	{
		MessageItem selected_item = m_item_control.GetSelectedObject();
		if (selected_item != null)
			SetBestätigt(selected_item);
	}

	/**
	 * Offers single or multiple deletion in a popup placed just inside the lower-left corner of
	 * the delete button.
	 */
	public void OnLoeschen()
	{
		PopmenuControl pop_menu = new PopmenuControl();

		pop_menu.AddMenuItem("Auswahl löschen", this, "OnSingleLoeschen()");
		pop_menu.AddMenuItem("Mehrere löschen", this, "OnMehrereLoeschen()");

		pop_menu.ShowPopup(m_loeschen_button.GetComponent(), 2, m_loeschen_button.GetComponent().getHeight() - 3);
	}

	/**
	 * Offers every loaded message except those still waiting for user confirmation, which cannot
	 * be deleted. If none qualify, no dialog opens. Checked items are removed on the server, then
	 * from the local list, both pending sets and the table, so a later save does not write them
	 * back. Any error leaves the local state unchanged and is shown to the user.
	 */
	public void OnMehrereLoeschen()
	{
		List<MessageItem> deletable_item_list = new LinkedList<MessageItem>(m_item_list);

		Iterator<MessageItem> message_item_it = deletable_item_list.iterator();
		while (message_item_it.hasNext())
		{
			MessageItem message_item = message_item_it.next();
			if (MessageItemHelper.IsUnbestätigt(message_item))
				message_item_it.remove();
		}

		if (deletable_item_list.isEmpty())
			return;

		MessageLoeschenDialog dialog = new MessageLoeschenDialog();
		dialog.SetNachrichten(deletable_item_list, false);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			try
			{
				List<MessageItem> delete_list = dialog.GetCheckedList();

				Network.GetClientManager().RemoveNachricht(true, ListHelper.ToArray(delete_list, MessageItem.class));

				m_item_list.removeAll(delete_list);
				m_delete_on_close_list.removeAll(delete_list);
				m_commit_on_close_list.removeAll(delete_list);

				m_item_control.RemoveObjectList(delete_list);
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	/**
	 * Deletes the selected message on the server first; only on success is it removed locally and
	 * from the pending sets.
	 */
	public void OnSingleLoeschen()
	{
		MessageItem selected_item = m_item_control.GetSelectedObject();

		if (selected_item != null)
		{
			try
			{
				Network.GetClientManager().RemoveNachricht(true, new MessageItem[]
				{
						selected_item
				});

				// The index must be read before RemoveObject so SetLastIndex can select the row
				// that moves into the same position.
				ReadLastIndex();

				m_item_control.RemoveObject(selected_item);

				m_item_list.remove(selected_item);
				m_delete_on_close_list.remove(selected_item);
				m_commit_on_close_list.remove(selected_item);

				SetLastIndex();
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	/**
	 * Clamps the remembered index to the last row. Example: deleting index 4 of 5 rows leaves 4
	 * rows, min(4, 3) = 3, so the new last row is selected. An empty table gives -1 and nothing is
	 * selected.
	 */
	public void SetLastIndex()
	{
		m_last_index = Math.min(m_last_index, m_item_control.GetSize() - 1);
		if (m_last_index >= 0)
			m_item_control.SelectObject(m_item_control.GetObjectAt(m_last_index));
	}

	public void ReadLastIndex()
	{
		MessageItem selected_item = m_item_control.GetSelectedObject();
		m_last_index = m_item_control.GetIndexOf(selected_item);
	}

	/**
	 * Syncs buttons, header and detail pane with the selection. Messages still awaiting
	 * confirmation cannot be deleted and show the confirm button, and the remember button is
	 * disabled once a message is remembered. Just selecting an unread message marks it read, which
	 * queues it for saving. With no selection, everything is cleared and single-message printing
	 * is disabled.
	 */
	public void OnSelectionChanged()
	{
		MessageItem selected_item = m_item_control.GetSelectedObject();

		if (selected_item != null)
		{
			boolean gemerkt = MessageItemHelper.IsRemember(selected_item);
			boolean is_read = MessageItemHelper.IsRead(selected_item);
			boolean zu_bestätigen = MessageItemHelper.IsUnbestätigt(selected_item);

			m_header_separator.SetVisible(true);
			m_loeschen_button.SetEnabled(zu_bestätigen == false);
			m_merken_button.SetEnabled(gemerkt == false);
			m_bestaetigen_button.SetVisible(zu_bestätigen);

			SetHtmlContent(selected_item);

			if (is_read == false)
				SetRead(selected_item);

			m_action_print_nachricht_auswahl.SetEnabled(true);
			fm_HeaderPanel.setVisible(true);
		}
		else
		{
			m_bestaetigen_button.SetVisible(false);
			m_merken_button.SetEnabled(false);
			m_loeschen_button.SetEnabled(false);
			m_kategorie_label.SetText("");
			m_datum_label.SetText("");
			m_zeit_label.SetText("");
			m_object_oeffnen_button.SetVisible(false);
			m_header_separator.SetVisible(false);
			fm_HtmlView.setText("");

			m_action_print_nachricht_auswahl.SetDisabled("Es ist keine Nachricht ausgewählt.");
			fm_HeaderPanel.setVisible(false);
		}
	}

	public void OnEinstellungen()
	{
		PropertyDialog.ShowPropertyDialog("PROP_HINWEISE_CONFIG_PAGE", false);
	}

	/**
	 * Fills the detail pane and header labels. The confirmation note appears only for messages
	 * that need user confirmation: displayed means confirmed, otherwise confirmation is still due.
	 * An empty vendor is shown as "System", and an empty link text as "Mehr ...".
	 */
	private void SetHtmlContent(MessageItem item)
	{
		String kategorie = MessageItemHelper.GetKategorie(item);
		Date date = MessageItemHelper.GetDate(item);

		String titel = MessageItemHelper.GetTitel(item);
		String content = MessageItemHelper.GetContent(item);

		String link = MessageItemHelper.GetLink(item);
		String link_text = MessageItemHelper.GetLinkText(item);
		String vendor = MessageItemHelper.GetVender(item);
		ZenlatroUID object_uid = MessageItemHelper.GetObjectUID(item);

		String hinweis_lesen = "";
		if (item.is_commit_by_user())
		{
			if (item.is_displayed())
			{
				hinweis_lesen = "<p style=\"margin-top:0px;\"><i><font color=#606060> Nachricht wurde bestätigt</font></i></p>";
			}
			else
			{
				hinweis_lesen = "<p style=\"margin-top:0px;\"><i><font color=#606060> Nachricht muss noch bestätigt werden</font></i></p>";
			}
		}

		if (vendor.isEmpty())
			vendor = "System";

		if (link.isEmpty())
		{
			fm_HtmlView.setText(StringHelper.Format(InfoMainWindow.HTML_VIEW, titel, content, vendor, hinweis_lesen));
		}
		else
		{
			if (link_text.isEmpty())
				link_text = "Mehr ...";

			fm_HtmlView.setText(StringHelper.Format(InfoMainWindow.HTML_LINK, titel, content, vendor, hinweis_lesen, link, link_text));
		}

		m_kategorie_label.SetText(kategorie);
		m_datum_label.SetText(StringHelper.datum_ohne_zeit(date));
		m_zeit_label.SetText(StringHelper.zeit_ohne_datum(date) + " Uhr");

		SetObjectButton(kategorie, object_uid);
	}

	/**
	 * An invalid UID hides the open button and resets m_object_uid, so OnObjectOeffnen finds
	 * nothing for messages without an object.
	 */
	private void SetObjectButton(String kategorie, ZenlatroUID object_uid)
	{
		if (!object_uid.IsValid())
		{
			m_object_oeffnen_button.SetVisible(false);
			m_object_uid = ZenlatroUID.NullID();
		}
		else
		{
			m_object_oeffnen_button.SetVisible(true);
			m_object_oeffnen_button.SetText(GetButtonText(kategorie));
			m_object_uid = object_uid;
		}
	}

	/**
	 * Button label per category text; any other category gets an empty label.
	 */
	private String GetButtonText(String kategorie)
	{
		switch (kategorie)
		{
		case "Neue Akte":
			return "Akte öffnen";

		case "Neue Aufgabe":
			return "Aufgabe öffnen";

		case "Neuer Termin":
			return "Termin öffnen";

		case "Neue Frist":
			return "Frist öffnen";

		case "Neuer Vermerk":
			return "Vermerk öffnen";

		case "Erledigte Aufgabe":
			return "Aufgabe öffnen";
		}

		return "";
	}

	/**
	 * Marks the item read and queues it for commit. A volatile item is also queued for deletion,
	 * and SaveMessageRunnable then only deletes it. The row is repainted so the greyed style and
	 * the icon update.
	 */
	private void SetRead(MessageItem item)
	{
		MessageItemHelper.SetRead(item);

		boolean flüchtig = MessageItemHelper.IsFlüchtig(item);
		m_commit_on_close_list.add(item);

		if (flüchtig)
			m_delete_on_close_list.add(item);

		int row = m_item_control.GetIndexOf(item);
		m_item_control.fireTableRowsUpdated(row, row);
	}

	/**
	 * Queues the item into exactly one set: read, unremembered, volatile items for deletion, all
	 * others for commit.
	 */
	private void SetNichtNeu(MessageItem item)
	{
		MessageItemHelper.SetNichtNeu(item);

		// wenn eine nachricht als flüchtig gekennzeichnet ist
		// dann wird sie gelöscht, wen sie gelesen wurde

		boolean flüchtig = MessageItemHelper.IsFlüchtig(item);
		boolean read = MessageItemHelper.IsRead(item);

		if (flüchtig && read && MessageItemHelper.IsRemember(item) == false)
			m_delete_on_close_list.add(item);
		else
			m_commit_on_close_list.add(item);
	}

	/**
	 * Removing the item from the delete set keeps a volatile message that was already read, and
	 * the commit stores its remembered state.
	 */
	private void SetGemerkt(MessageItem item)
	{
		// gemerkte Nachrichten werden beim Schließen nicht gelöscht
		MessageItemHelper.SetGemerkt(item);
		m_commit_on_close_list.add(item);
		m_delete_on_close_list.remove(item);

		int row = m_item_control.GetIndexOf(item);
		m_item_control.fireTableRowsUpdated(row, row);
	}

	/**
	 * Unlike the other state changes, confirmation is stored immediately rather than on close, and
	 * it is written to the system protocol. The item is set displayed, not new and read. The
	 * OnSelectionChanged call then hides the confirm button and enables deletion. Errors are shown
	 * to the user.
	 */
	private void SetBestätigt(MessageItem item)
	{
		if (item == null)
			return;

		try
		{
			item.set_displayed(true);
			item.set_neu(false);
			item.set_read(true);

			String protokoll_text = StringHelper.Format("Nachricht ID '%s' vom '%s' bestätigt<br>", item.get_message_id(), StringHelper.datum(item.get_date()));

			Network.GetClientManager().AppendNachricht(false, new MessageItem[]
			{
					item
			});

			ProtokollVerwaltung.AddSystemProtokoll(protokoll_text);

			m_item_control.RedrawObject(item);
			OnSelectionChanged();
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	/**
	 * Filters a copy of m_item_list by category, status, time range and text, in that order; the
	 * first failing filter drops the item. The result is reversed and handed to the table.
	 * Example: with "letzte Woche" on a Wednesday, anything dated before last Wednesday 00:00 is
	 * removed. The print-all action is disabled when nothing remains.
	 */
	public void OnFiltern()
	{
		// The category filter compares the combo's display text with each item's category, since
		// those entries come from AppendStringList.
		int kategorie_flag = (int) m_kategorie_combo.GetCurrentFlag();
		String kategorie_text = m_kategorie_combo.GetCurrentItemText();

		int status_flag = (int) m_status_combo.GetCurrentFlag();
		int zeitraum_flag = (int) m_zeitraum_combo.GetCurrentFlag();

		Date heute = MyCalendar.currentDate().TagAnfang().GetDate();
		Date letzteWoche = MyCalendar.currentDate().AddDays(-7).TagAnfang().GetDate();
		Date letzenMonat = MyCalendar.currentDate().AddMonth(-1).TagAnfang().GetDate();
		// The search text is trimmed and lower-cased and matched as a substring of the raw
		// content, so HTML markup in the content can also match.
		String inhalt = m_inhalt_edit.GetText().trim().toLowerCase();

		if (status_flag == FLAG_UNGELESEN)
		{
			m_item_control.SetLeerText("Keine ungelesenen Nachrichten gefunden");
		}
		else if (status_flag == FLAG_GELESEN)
		{
			m_item_control.SetLeerText("Keine gelesenen Nachrichten gefunden");
		}
		else if (status_flag == FLAG_NEU)
		{
			m_item_control.SetLeerText("Keine neuen Nachrichten gefunden");
		}
		else if (status_flag == FLAG_GEMERKT)
		{
			m_item_control.SetLeerText("Keine gemerkten Nachrichten gefunden");
		}
		else
		{
			m_item_control.SetLeerText("Keine passenden Nachrichten gefunden");
		}

		LinkedList<MessageItem> ergebnis_list = new LinkedList<MessageItem>();
		ergebnis_list.addAll(m_item_list);

		Iterator<MessageItem> item_it = ergebnis_list.iterator();
		while (item_it.hasNext())
		{
			MessageItem item = item_it.next();

			if (kategorie_flag != FLAG_ALLE)
			{
				String kategorie = MessageItemHelper.GetKategorie(item);
				if (kategorie_text.equals(kategorie) == false)
				{
					item_it.remove();
					continue;
				}
			}

			if (status_flag != FLAG_ALLE)
			{
				boolean read = MessageItemHelper.IsRead(item);
				boolean neu = MessageItemHelper.IsNeu(item);
				boolean gemerkt = MessageItemHelper.IsRemember(item);

				// && binds tighter than ||, so each status flag is paired with its own condition
				// and only one pair can apply.
				if (status_flag == FLAG_UNGELESEN && read || status_flag == FLAG_GELESEN && read == false || status_flag == FLAG_NEU && neu == false || status_flag == FLAG_GEMERKT && gemerkt == false)
				{
					item_it.remove();
					continue;
				}
			}

			if (zeitraum_flag != FLAG_ALLE)
			{
				Date message_date = MessageItemHelper.GetDate(item);

				if ((zeitraum_flag == FLAG_HEUTE && message_date.before(heute)) || (zeitraum_flag == FLAG_WOCHE && message_date.before(letzteWoche)) || ((zeitraum_flag == FLAG_MONAT && message_date.before(letzenMonat))))
				{
					item_it.remove();
					continue;
				}
			}

			if (!inhalt.isEmpty())
			{
				if (item.get_content().toLowerCase().contains(inhalt) == false)
				{
					item_it.remove();
				}
			}
		}

		// Displays the items in the opposite order to m_item_list.
		Collections.reverse(ergebnis_list);
		m_item_control.SetObjectList(ergebnis_list);
		// The old selection may have been filtered out, so the detail pane and buttons are
		// refreshed.
		OnSelectionChanged();

		if (ergebnis_list.isEmpty())
		{
			m_action_print_nachrichten_übersicht.SetDisabled("Die gegenwärtige Einstellung enthält keine Nachrichten");
		}
		else
		{
			m_action_print_nachrichten_übersicht.SetEnabled(true);
		}
	}

	/**
	 * Prints only the selected message, using HTML_PRINT_LINK when it has a link.
	 */
	public void OnPrintAusgewaehlteNachrichten()
	{
		MessageItem selected_item = m_item_control.GetSelectedObject();
		if (selected_item == null)
			return;

		String kategorie = MessageItemHelper.GetKategorie(selected_item);
		String datum = StringHelper.datum(MessageItemHelper.GetDate(selected_item));

		String titel = MessageItemHelper.GetTitel(selected_item);
		String content = MessageItemHelper.GetContent(selected_item);

		String link = MessageItemHelper.GetLink(selected_item);
		String vendor = MessageItemHelper.GetVender(selected_item);

		if (vendor.isEmpty())
			vendor = "System";

		String printtext = "";

		if (link.isEmpty())
		{
			printtext = String.format(InfoMainWindow.HTML_PRINT, kategorie, datum, titel, content, vendor);
		}
		else
		{
			printtext = String.format(InfoMainWindow.HTML_PRINT_LINK, kategorie, datum, titel, content, vendor, link);
		}

		PrintDialog.SetExportTitel("Hinweise");
		PrintDialog.PrintText(printtext, PreviewMode.Hinweis);
	}

	/**
	 * Prints the rows currently in the table, so the active filter applies, in display order.
	 * Above 100 rows the user must confirm first. The printout starts with a title and the current
	 * filter settings, with an empty text filter shown as "Keiner".
	 */
	public void OnPrintAlleNachrichten()
	{
		final int anzahl = m_item_control.GetSize();

		m_item_control.CheckGlasPane();

		if ((anzahl > 100) && SwingMessageDialog.Do(me_anzahl_fragen(anzahl)) != Ergebnis.Button1)
			return;

		String stand = String.format("%s Nachrichten, Zeitpunkt: %s Uhr", anzahl, MyCalendar.currentDateTime().GetDatumZeit());
		String titeltext = HtmlHelper.GetTitel("Nachrichten", stand);

		List<PrintInfo> printInfoListe = new LinkedList<PrintInfo>();

		printInfoListe.add(new PrintInfo("Kategorie:", m_kategorie_combo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Status:", m_status_combo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Zeitraum:", m_zeitraum_combo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Textfilter:", StringHelper.GetZusatzWennLeer(m_inhalt_edit.GetText().trim(), "Keiner")));

		String info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);

		StringBuffer buffer = new StringBuffer(10000);
		// Formatting turns the %% in the start tag into a single percent sign.
		buffer.append(String.format(ITEM_PRINT_TABLE_START));

		Iterator<MessageItem> message_it = m_item_control.GetObjectList().iterator();
		while (message_it.hasNext())
		{
			MessageItem item = message_it.next();
			String datum = StringHelper.datum_ohne_zeit(MessageItemHelper.GetDate(item));
			String titel = MessageItemHelper.GetTitel(item);
			String content = MessageItemHelper.GetContent(item);

			buffer.append(String.format(ITEM_PRINT_ROW, datum, titel, content));
		}

		buffer.append(ITEM_PRINT_TABLE_END);

		PrintDialog.PrintText(titeltext + info_liste + buffer, PreviewMode.Hinweis);
	}

	/**
	 * Replaces the loaded messages and drops all pending changes, which is why LoadMessages waits
	 * for a running save. Alerts, forced display and the filtered view are then rebuilt from the
	 * new list.
	 */
	public void SetItemList(List<MessageItem> item_list)
	{
		m_item_list.clear();
		m_delete_on_close_list.clear();
		m_commit_on_close_list.clear();

		m_item_list.addAll(item_list);

		CreateCategories();
		CheckNeueHinweise();

		OnFiltern();
	}

	/**
	 * Notice shown by DisplayMessages when any message needs explicit confirmation; Button1
	 * confirms.
	 */
	protected static MessageInfo me_commit_by_user()
	{
		return new MessageInfo("Nachricht zur Kenntnis nehmen", "Für diese Nachricht ist es notwendig, dass Sie explizit zur Kenntnis genommen wird. Die Nachricht wird solage angezeigt, bis Sie die Kenntnisnahme bestätigt haben.", "Bestätigen", "Abbruch", Modus.Hinweis);
	}

	/**
	 * Items due for display today are collected for DisplayMessages and do not count toward the
	 * alerts. Of the remaining new items, any warning starts the warning alert; otherwise any new
	 * message starts the hint alert; otherwise the alert is stopped.
	 */
	private void CheckNeueHinweise()
	{
		boolean neue_message = false;
		boolean neue_warnung = false;

		List<MessageItem> display_message_list = new LinkedList<MessageItem>();

		Iterator<MessageItem> item_it = m_item_list.iterator();
		while (item_it.hasNext())
		{
			MessageItem item = item_it.next();

			if (MessageItemHelper.IsDisplayHeute(item))
			{
				display_message_list.add(item);
			}
			else if (MessageItemHelper.IsNeu(item))
			{
				if (MessageItemHelper.IsWarning(item))
					neue_warnung = true;
				else
					neue_message = true;
			}
		}

		if (neue_warnung)
		{
			Rahmenfenster.GetRahmenfenster().StartWarnung();
		}
		else if (neue_message)
		{
			Rahmenfenster.GetRahmenfenster().StartHinweis();
		}
		else
		{
			Rahmenfenster.GetRahmenfenster().StopHinweis();
		}

		if (display_message_list.isEmpty() == false)
			DisplayMessages(display_message_list);
	}

	/**
	 * Shows the messages in the frame, then marks all of them read and not new. Messages without a
	 * confirmation duty are set displayed and stored before the question, so they persist whatever
	 * the answer. If any need confirmation, the user is asked; only Button1 sets them displayed
	 * and logs each to the protocol. The whole list is then stored either way.
	 */
	public void DisplayMessages(List<MessageItem> display_message_list)
	{
		if (m_is_display)
			return;

		m_is_display = true;

		Rahmenfenster.GetRahmenfenster().DisplayNachrichten(display_message_list);
		MessageItemHelper.RememberDisplay(display_message_list);

		List<MessageItem> commit_by_user_list = new LinkedList<MessageItem>();
		List<MessageItem> commit_by_default_list = new LinkedList<MessageItem>();

		for (MessageItem message_item : display_message_list)
		{
			message_item.set_read(true);
			message_item.set_neu(false);

			if (message_item.is_commit_by_user())
			{
				commit_by_user_list.add(message_item);
			}
			else // commit by default
			{
				commit_by_default_list.add(message_item);
				message_item.set_displayed(true);
			}
		}

		// Nachrichten ohne Bestätigungspflicht vor der Rückfrage speichern

		if (commit_by_default_list.isEmpty() == false)
		{
			try
			{
				Network.GetClientManager().AppendNachricht(false, ListHelper.ToArray(commit_by_default_list, MessageItem.class));
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
		}

		// Stays true when nothing needs confirmation; the loop over the empty list then yields an
		// empty protocol text.
		boolean commit_by_user = true;

		if (commit_by_user_list.isEmpty() == false)
			commit_by_user = (SwingMessageDialog.Do(me_commit_by_user()) == Ergebnis.Button1);

		try
		{
			String protokoll_text = "";

			if (commit_by_user)
			{
				StringBuilder builder = new StringBuilder(100);

				for (MessageItem message_item : commit_by_user_list)
				{
					message_item.set_displayed(true);
					builder.append(StringHelper.Format("Nachricht ID '%s' vom '%s' bestätigt<br>", message_item.get_message_id(), StringHelper.datum(message_item.get_date())));
				}

				protokoll_text = builder.toString();
			}

			Network.GetClientManager().AppendNachricht(false, ListHelper.ToArray(display_message_list, MessageItem.class));
			ProtokollVerwaltung.AddSystemProtokoll(protokoll_text);
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}

		m_is_display = false;
	}

	/**
	 * Collects each distinct category once, sorts them, and rebuilds the category combo with
	 * "Alle" first, so the combo only offers categories present in the current load.
	 */
	private void CreateCategories()
	{
		List<String> categorie_set = new LinkedList<String>();

		Iterator<MessageItem> item_it = m_item_list.iterator();
		while (item_it.hasNext())
		{
			MessageItem item = item_it.next();
			String categorie = MessageItemHelper.GetKategorie(item);

			if (categorie_set.contains(categorie) == false)
				categorie_set.add(categorie);
		}

		Collections.sort(categorie_set);

		m_kategorie_combo.Clear();
		m_kategorie_combo.AppendFlag(FLAG_ALLE, "Alle");
		m_kategorie_combo.AppendStringList(categorie_set);
	}

	@Override
	public void ExitWindow()
	{
	}

	@Override
	public void InitWindow()
	{
		InitControl();
	}

	/**
	 * Links clicked in the detail pane go to MessageItemLinkListener.
	 */
	private void InitListeners()
	{
		this.addWindowListener(this);
		this.addWindowFocusListener(this);

		fm_HtmlView.addHyperlinkListener(new MessageItemLinkListener());
	}

	/**
	 * Counterpart of InitAnwender: stops the change callbacks and the start timer.
	 */
	@Override
	public void ExitAnwender()
	{
		Network.GetClientManager().Disconnect(this);
		m_initial_timer.Stop();
	}

	/**
	 * Subscribes to state changes of the MessageItem class and starts the timer that triggers the
	 * first load.
	 */
	@Override
	public void InitAnwender()
	{
		// connect to core
		Network.GetClientManager().ConnectClassStateChanged(this, new Class<?>[]
		{
				MessageItem.class
		});

		m_initial_timer.Start();
	}

	/**
	 * Callbacks are moved onto the Swing thread through SwingBasic.Run before any UI state is
	 * touched.
	 */
	@Override
	public void OnClassStateChanged(Collection<String> klasslist)
	{
		SwingBasic.Run(() -> OnMessageClass(klasslist));
	}

	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{
	}

	@Override
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{
	}

	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock)
	{
	}

	@Override
	public void OnCallbackMessage(Collection<String> lock_list)
	{
	}

	/**
	 * Only a MessageItem change emits the delayed signal, so the reload runs after the signal's
	 * configured delay rather than at once.
	 */
	@Override
	public void OnMessageClass(Collection<String> klasse)
	{
		if (ListHelper.IsMatch(klasse, MessageItem.class.getName()))
			m_onmessage_delay.Emit();
	}

	/**
	 * No-argument overload used by the timer and the delayed signal; it just starts a load.
	 */
	public void OnMessageClass()
	{
		LoadMessages();
	}

	/**
	 * A String result means the load failed: the error text is shown and the list emptied.
	 * Otherwise the list replaces the current one. In both cases the row at the remembered index
	 * is reselected and the detail pane is refreshed.
	 */
	public void OnFinishLoad(@SuppressWarnings("rawtypes") Object param)
	{
		if (param instanceof String)
		{
			m_item_control.SetLeerText("Fehler beim Laden");
			SetItemList(new LinkedList<MessageItem>());
		}
		else
		{
			m_item_control.SetLeerText("Keine passenden Nachrichten gefunden");
			@SuppressWarnings("unchecked")
			LinkedList<MessageItem> item_list = (LinkedList<MessageItem>) param;

			SetItemList(item_list);
		}

		SetLastIndex();
		OnSelectionChanged();
	}

	/**
	 * Repaints toolbar and button panel on every focus change.
	 */
	@Override
	public void windowGainedFocus(WindowEvent e)
	{
		fm_Toolbar.repaint();
		fm_ButtonPanel.repaint();
	}

	@Override
	public void windowLostFocus(WindowEvent e)
	{
		fm_Toolbar.repaint();
		fm_ButtonPanel.repaint();
	}

	@Override
	public void windowActivated(WindowEvent arg0)
	{
		fm_Toolbar.repaint();
		fm_ButtonPanel.repaint();
	}

	@Override
	public void windowClosed(WindowEvent arg0)
	{
	}

	/**
	 * Closing through the window frame also saves pending changes. SaveMessages does nothing when
	 * both sets are empty.
	 */
	@Override
	public void windowClosing(WindowEvent arg0)
	{
		SaveChanges();
	}

	@Override
	public void windowDeactivated(WindowEvent arg0)
	{
	}

	@Override
	public void windowDeiconified(WindowEvent arg0)
	{
	}

	@Override
	public void windowIconified(WindowEvent arg0)
	{
	}

	@Override
	public void windowOpened(WindowEvent arg0)
	{
	}

	/**
	 * Marks every update hint that is not yet displayed as displayed and stores those items in one
	 * call. A failure is only logged, and the items keep their displayed flag locally.
	 */
	public void SetUpdateHinweiseCommit()
	{
		List<MessageItem> update_item_list = new LinkedList<MessageItem>();

		for (MessageItem item : m_item_list)
		{
			if (MessageItemHelper.IsUpdateHinweis(item) && !MessageItemHelper.IsDisplayed(item))
			{
				item.set_displayed(true);
				update_item_list.add(item);
			}
		}

		if (update_item_list.isEmpty() == false)
		{
			try
			{
				Network.GetClientManager().AppendNachricht(false, ListHelper.ToArray(update_item_list, MessageItem.class));
			}
			catch (Exception e)
			{
				LogHelper.Error1("InfoMainWindow.SetUpdateHinweiseCommit: Autocommit konnte  nicht gemerkt werden.", e);
			}
		}
	}

}
