/*
 * Shows the signed-in user's tasks (Aufgaben) and notes (Vermerke) in two lazily loaded lists,
 * each filled by a query that runs on a thread pool and hands its result list back to the list
 * control. Selecting an entry in one list silently clears the other list and forwards the
 * selection through a single signal. Double clicks and context menu entries send local messages to
 * the selected object or call central actions. Server change notifications for the two persistent
 * classes reload the matching list after a debounce when the panel is showing; when it is hidden,
 * they mark the list stale, put a dot on the count button and schedule a randomly delayed reload.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DelayHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.CustomTimer;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.signal.XSignal;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.control.LazyObjectInfoListControl;
import de.zenlatro.gui.fenster.ObjekteAuswahlDialog;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.formatter.AufgabeFormatter;
import de.zenlatro.jpa.formatter.VermerkFormatter;
import de.zenlatro.jpa.helper.AufgabeQueryInfo;
import de.zenlatro.jpa.helper.VermerkQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.UpDownHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.QPtVermerk;

/**
 * Receives class-level change callbacks from the client manager and fills the count label and
 * button it is given through ICountPanel.
 */
public class AufgabenVermerkePanel extends Ui_AufgabenVermerkePanel implements ICallbackListener, ICountPanel
{
	private static final int FIRST_QUERY_DELAY = 10000;
	private static final String TITEL_MEHRERE_VERMERKE_GELESEN = "MehrereVermerkeGelesen";

	/**
	 * Each list control is built from its formatter's prototype text and icon, and its DataChanged
	 * signal is routed to SetRegularCount in Init.
	 */
	LazyObjectInfoListControl m_aufgaben_control = new LazyObjectInfoListControl(fm_AufgabenList, AufgabeFormatter.GetPrototypUebersichtText(), AufgabeFormatter.GetPrototypIcon());
	LazyObjectInfoListControl m_vermerk_control = new LazyObjectInfoListControl(fm_VermerkeList, VermerkFormatter.GetPrototypUebersichtText(), VermerkFormatter.GetPrototypIcon());

	LabelControl m_aufgaben_label = new LabelControl(fm_AufgabenLabel);

	List<IObjectInfo> m_fristen_list = new LinkedList<>();
	List<IObjectInfo> m_termine_list = new LinkedList<>();

	ButtonControl m_aufgabe_updown_button = new ButtonControl(fm_AufgabeUpDownButton);
	ButtonControl m_vermerk_updown_button = new ButtonControl(fm_VermerkUpDownButton);

	/**
	 * False sorts a query ascending, so the oldest entries come first, as the button tooltip says;
	 * OnAufgabeViewUpDown and OnVermerkViewUpDown toggle these flags and re-query.
	 */
	private boolean m_aufgabe_view_up = false;
	private boolean m_vermerk_view_up = false;

	/**
	 * These stay null until SetCountLabel is called, but SetRegularCount and SetUpdateCount
	 * dereference them, so SetCountLabel must run before either list reports data or a change
	 * arrives while the panel is hidden.
	 */
	LabelControl m_count_label = null;
	ZenlatroSVGButton m_count_button = null;

	/**
	 * The update timer is used only while the panel is hidden; the delay helper debounces reloads
	 * while it is showing, and every user action that changes a task or note calls reset on it
	 * before sending the change.
	 */
	CustomTimer m_update_timer = new CustomTimer();
	DelayHelper m_delay_helper = new DelayHelper(10);

	/**
	 * Stale flags: set by OnClassStateChanged while the panel is hidden, cleared at the start of
	 * each ReadAufgaben or ReadVermerke, and checked by UpdateContent so that only changed lists
	 * are reloaded.
	 */
	boolean m_aufgabe = false;
	boolean m_vermerk = false;

	/**
	 * Emits the selected task or note, or null when nothing is selected, to every consumer
	 * registered through ConnectSelectionChanged.
	 */
	XSignal<IObjectInfo> m_select_signal = new XSignal<>();

	public AufgabenVermerkePanel()
	{
		// Init runs first so the list controls are configured before the scroll pane viewports and
		// the panel get their dark background.
		Init();
		fm_AufgabenScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_VermerkeScrollLabel.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
	}

	private void Init()
	{
		// Both lists are made non-opaque with no or fully transparent background so the dark
		// viewport color set in the constructor shows through.
		fm_AufgabenList.setOpaque(false);
		fm_AufgabenList.setBackground(null);
		fm_VermerkeList.setOpaque(false);
		fm_VermerkeList.setBackground(new Color(0, 0, 0, 0));
		m_aufgaben_control.SetLeerText("Keine Aufgaben");
		m_vermerk_control.SetLeerText("Keine Vermerke");
		// Checked right after setting the texts so the empty message already shows before the
		// first query has returned.
		m_aufgaben_control.CheckLeerText();
		m_vermerk_control.CheckLeerText();
		// Handlers are named by strings, so they must match the public method names below or the
		// connection does not reach them.
		m_aufgaben_control.ConnectDoubleClicked(this, "OnAufgabeDoubleClicked()", Object.class);
		m_vermerk_control.ConnectDoubleClicked(this, "OnVermerkDoubleClicked()", Object.class);
		m_aufgaben_control.ConnectKontextMenuClicked(this, "OnAufgabeMenu()", Object.class);
		m_vermerk_control.ConnectKontextMenuClicked(this, "OnVermerkMenu()", Object.class);
		m_aufgaben_control.SetTextFlag(5641);
		m_vermerk_control.SetTextFlag(5641);
		m_aufgaben_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());
		m_vermerk_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());
		m_aufgaben_control.ConnectSelectionChanged(this, "OnAufgabeSelect()");
		m_vermerk_control.ConnectSelectionChanged(this, "OnVermerkSelect()");
		m_aufgabe_updown_button.ConnectClicked(this, "OnAufgabeViewUpDown()");
		m_vermerk_updown_button.ConnectClicked(this, "OnVermerkViewUpDown()");
		// Both lists report to the same method, so a reload of either one resets the label to the
		// combined total and removes the update dot.
		m_aufgaben_control.ConnectDataChanged(this, "SetRegularCount()");
		m_vermerk_control.ConnectDataChanged(this, "SetRegularCount()");
	}

	public void ConnectSelectionChanged(Consumer<IObjectInfo> consumer)
	{
		// The consumer receives every emission, including the null emitted when no entry is
		// selected.
		m_select_signal.ConnectBackThread(consumer);
	}

	public void OnVisible(boolean visible)
	{
		// The visibility flag is ignored; both glass panes are rechecked on every call.
		m_aufgaben_control.CheckGlassPane();
		m_vermerk_control.CheckGlassPane();
	}

	public void OnActivatePage()
	{
		ReadContent();
	}

	public IObjectInfo GetSelectedObject()
	{
		// Because each select handler clears the other list, usually only one of these is
		// non-null; if both are set, the task wins.
		IObjectInfo select_aufgabe = m_aufgaben_control.GetSelectedLazyObject();
		IObjectInfo select_vermerk = m_vermerk_control.GetSelectedLazyObject();
		if(select_aufgabe != null)
			return select_aufgabe;
		return select_vermerk;
	}

	static String TEXT_AUFGABE_DESCRIPTION = "<html><b>%s</b><br><small><font color=gray>%s<br>%s</font></small></html>";
	static String TEXT_VERERKE_DESCRIPTION = "<html><b>%s</b><br><small><font color=gray>%s<br>%s</font></small></html>";

	private void ReadVermerke()
	{
		// Without a client manager no query is built and the list keeps its current content.
		if(!Network.IsClientManager())
			return;
		// The stale flag is cleared before the query is queued, so a change that arrives while the
		// query is running sets it again and is not lost.
		m_vermerk = false;
		VermerkQueryInfo vermerk_query = new VermerkQueryInfo();
		// The filter uses only the UID part of the signed-in user, and the result is capped at 500
		// notes sorted according to the toggle.
		long user_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID().GetUIDPart();
		vermerk_query.SetPersönlicheVermerkSuche(false, false, user_uid, null, null);
		vermerk_query.SetMaxResult(500);
		if(m_vermerk_view_up)
			vermerk_query.SetSortDescending();
		else
			vermerk_query.SetSortAscending();
		// The query runs on the pool; its callback passes the result to SetResultList, which in
		// turn fires DataChanged and so updates the count.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(m_vermerk_control, vermerk_query, list -> m_vermerk_control.SetResultList(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	private void ReadAufgaben()
	{
		if(!Network.IsClientManager())
			return;
		m_aufgabe = false;
		AufgabeQueryInfo aufgabe_query = new AufgabeQueryInfo();
		long uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID().GetUIDPart();
		GetAufgabenBis().GetDate();
		// The upper bound is the end of the current day and is recomputed on every read, so a
		// reload after midnight includes the new day's tasks.
		aufgabe_query.SetSchnelleAufgabenSuche(false, false, uid, null, MyCalendar.currentDate().TagEnde().GetDate());
		aufgabe_query.SetMaxResult(500);
		if(m_aufgabe_view_up)
			aufgabe_query.SetSortDescending();
		else
			aufgabe_query.SetSortAscending();
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(m_aufgaben_control, aufgabe_query, list -> m_aufgaben_control.SetResultList(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	/**
	 * Returns the same end-of-today bound that ReadAufgaben passes to the query.
	 */
	private MyCalendar GetAufgabenBis()
	{
		return MyCalendar.currentDate().TagEnde();
	}

	// ----------------------------------------- Aufgaben -----------------------------------------------------------------------------------------------------

	public void OnAufgabeSelect()
	{
		// Clearing without a signal keeps OnVermerkSelect from firing in turn, which would clear
		// this selection and emit a second time.
		m_vermerk_control.ClearSelectionWithoutSignal();
		m_select_signal.Emit(m_aufgaben_control.GetSelectedLazyObject());
	}

	public void OnAufgabeDoubleClicked()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		// Does nothing when no task is selected; the context menu's edit entry reuses this method.
		if(aufgabe_info != null)
			aufgabe_info.SetLocalMessage(12628);
	}

	/**
	 * The argument is ignored and the menu is built from the current selection: "Neue Aufgabe" is
	 * always offered, while the entries for a specific task appear only when one is selected.
	 */
	public void OnAufgabeMenu(Object object)
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Neue Aufgabe", this, "OnAufgabeNeu");
		if(aufgabe_info != null)
		{
			// The object linked in field 1908 decides the label of the open entry (file, folder
			// or, otherwise, person), but all three labels call OnAufgabeZuAkte; a null link
			// leaves the entry out.
			IObjectInfo browse_info = aufgabe_info.GetDatenObject(1908);
			popcontrol.AddMenuItem("Aufgabe bearbeiten", this, "OnAufgabeDoubleClicked()");
			popcontrol.AddMenuItem("Aufgabe löschen", this, "OnAufgabeLoeschen()");
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem("Aufgabe drucken", this, "OnAufgabeDrucken()");
			popcontrol.AddMenuItem("Aufgabe ausführen", this, "OnAufgabeAusfuehren()");
			popcontrol.AddMenuItem("Aufgabe hinfällig", this, "OnAufgabeErledigen()");
			popcontrol.AddSeparator();
			if(browse_info != null)
			{
				if(browse_info.IsAkte())
					popcontrol.AddMenuItem("Akte zur Aufgabe öffnen", this, "OnAufgabeZuAkte()");
				else if(browse_info.IsOrdner())
					popcontrol.AddMenuItem("Ordner zur Aufgabe öffnen", this, "OnAufgabeZuAkte()");
				else
					popcontrol.AddMenuItem("Person zur Aufgabe öffnen", this, "OnAufgabeZuAkte()");
			}
			popcontrol.AddMenuItem("Kalender mit Aufgabe öffnen", this, "OnAufgabeZumKalender()");
			// The attachment entry is offered only when field 1925 of the task is true.
			if(aufgabe_info.GetDatenBool(1925))
				popcontrol.AddMenuItem("Anhang öffnen", this, "OnAufgabeAnhangOeffnen()");
		}
		popcontrol.ShowPopup(m_aufgaben_control.GetComponent());
	}

	public void OnAufgabeNeu()
	{
		// Reset before the action so the reload triggered by the resulting change goes through the
		// debounce from a fresh start.
		m_delay_helper.reset();
		MainActionTarget.GetActionTarget().OnAufgabeNeu();
	}
	public void OnAufgabeLoeschen()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		if(aufgabe_info != null)
		{
			m_delay_helper.reset();
			aufgabe_info.SetLocalMessage(12625);
		}
	}

	public void OnAufgabeAnhangOeffnen()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		if(aufgabe_info != null)
		{
			// The attachment is the object in field 1924; it receives the same message that a
			// double click sends to a task or note.
			IObjectInfo anhang = aufgabe_info.GetDatenObject(1924);
			if(anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnAufgabeDrucken()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		if(aufgabe_info != null)
			aufgabe_info.SetLocalMessage(12624);
	}

	public void OnAufgabeErledigen()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		if(aufgabe_info != null)
		{
			m_delay_helper.reset();
			aufgabe_info.SetLocalMessage(12602);
		}
	}

	public void OnAufgabeAusfuehren()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		if(aufgabe_info != null)
		{
			m_delay_helper.reset();
			aufgabe_info.SetLocalMessage(12601);
		}
	}

	public void OnAufgabeZuAkte()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		if(aufgabe_info != null)
			aufgabe_info.SetLocalMessage(12630);
	}

	public void OnAufgabeZumKalender()
	{
		IObjectInfo aufgabe_info = m_aufgaben_control.GetSelectedLazyObject();
		if(aufgabe_info != null)
			aufgabe_info.SetLocalMessage(12605);
	}

	// ----------------------------------------- Vermerk -------------------------------------------------------------------------------
	public void OnVermerkSelect()
	{
		m_aufgaben_control.ClearSelectionWithoutSignal();
		m_select_signal.Emit(m_vermerk_control.GetSelectedLazyObject());
	}

	public void OnVermerkDoubleClicked()
	{
		IObjectInfo vermerk_info = m_vermerk_control.GetSelectedLazyObject();
		if(vermerk_info != null)
			vermerk_info.SetLocalMessage(12628);
	}

	public void OnVermerkMenu(Object object)
	{
		IObjectInfo vermerk_info = m_vermerk_control.GetSelectedLazyObject();
		PopmenuControl popcontrol = new PopmenuControl();
		// Unlike the task menu, the new-note entry targets the main action target directly, so it
		// does not reset the delay helper.
		popcontrol.AddMenuItem("Neuer Vermerk", MainActionTarget.GetActionTarget(), "OnVermerkNeu()");
		if(vermerk_info != null)
		{
			IObjectInfo browse_info = vermerk_info.GetDatenObject(1908);
			popcontrol.AddMenuItem("Vermerk bearbeiten", this, "OnVermerkDoubleClicked()");
			popcontrol.AddMenuItem("Vermerk löschen", this, "OnVermerkLoeschen()");
			popcontrol.AddSeparator();
			popcontrol.AddCheckItem("Vermerk als gelesen markieren", this, "OnVermerkGelesen()");
			popcontrol.AddCheckItem("Mehrere Vermerke als gelesen markieren", this, "OnMehrereVermerkeGelesen()");
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem("Vermerk drucken", this, "OnVermerkDrucken()");
			popcontrol.AddMenuItem("Vermerk erledigen", this, "OnVermerkErledigen()");
			popcontrol.AddSeparator();
			if(browse_info != null)
			{
				if(browse_info.IsAkte())
					popcontrol.AddMenuItem("Akte zum Vermerk öffnen", this, "OnVermerkZuAkte()");
				else if(browse_info.IsOrdner())
					popcontrol.AddMenuItem("Ordner zum Vermerk öffnen", this, "OnVermerkZuAkte()");
				else
					popcontrol.AddMenuItem("Person zum Vermerk öffnen", this, "OnVermerkZuAkte()");
			}
			if(vermerk_info.GetDatenBool(1925))
				popcontrol.AddMenuItem("Anhang öffnen", this, "OnVermerkAnhangOeffnen()");
		}
		popcontrol.ShowPopup(m_vermerk_control.GetComponent());
	}

	public void OnMehrereVermerkeGelesen()
	{
		ObjekteAuswahlDialog gelesen_auswahl_dialog = new ObjekteAuswahlDialog();
		gelesen_auswahl_dialog.SetHinweisTexte("Ungelesene Vermerke",
					   "Bitte wählen Sie die Vermerke aus, die als gelesen markiert werden sollen.",
					   "Gelesen",
					   "Bitte wählen Sie mind. einen Vermerk aus");
		gelesen_auswahl_dialog.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 2901, 20))
			.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 2905, 60))
			.AddSpalte(new MyAbstractTableModel.SpalteInfo("Az.", 2907, 20));
		// Only the notes currently loaded in the list are offered, which is at most the 500
		// returned by the last query.
		gelesen_auswahl_dialog.SetObjekte(m_vermerk_control.GetLazyObjectList(), false);
		AnsichtConfig.GetAnsichtConfig().ReadFensterPos(gelesen_auswahl_dialog.GetWindow(), TITEL_MEHRERE_VERMERKE_GELESEN);
		// Only confirming with ok marks the checked notes as read; cancelling changes nothing.
		if(gelesen_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			m_delay_helper.reset();
			List<IObjectInfo> gelesen_list = gelesen_auswahl_dialog.GetCheckedList();
			TerminVerwaltung.SetVermerkGelesen(gelesen_list);
		}
		// The window position is remembered on both ok and cancel, and it is restored under the
		// same key before Exec.
		AnsichtConfig.GetAnsichtConfig().RememberFensterPos(gelesen_auswahl_dialog.GetWindow(), TITEL_MEHRERE_VERMERKE_GELESEN);
	}

	public void OnVermerkGelesen()
	{

		IObjectInfo vermerk = m_vermerk_control.GetSelectedLazyObject();
		if(vermerk != null)
		{
			m_delay_helper.reset();
			TerminVerwaltung.SetVermerkGelesen(vermerk);
		}
	}

	public void OnVermerkLoeschen()
	{
		IObjectInfo vermerk_info = m_vermerk_control.GetSelectedLazyObject();
		if(vermerk_info != null)
		{
			m_delay_helper.reset();
			vermerk_info.SetLocalMessage(12625);
		}
	}

	public void OnVermerkAnhangOeffnen()
	{
		IObjectInfo vermerk_info = m_vermerk_control.GetSelectedLazyObject();
		if(vermerk_info != null)
		{
			IObjectInfo anhang = vermerk_info.GetDatenObject(1924);
			if(anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnVermerkDrucken()
	{
		IObjectInfo vermerk_info = m_vermerk_control.GetSelectedLazyObject();
		if(vermerk_info != null)
			vermerk_info.SetLocalMessage(12624);
	}

	public void OnVermerkErledigen()
	{
		IObjectInfo vermerk_info = m_vermerk_control.GetSelectedLazyObject();
		if(vermerk_info != null)
		{
			m_delay_helper.reset();
			vermerk_info.SetLocalMessage(12608);
		}
	}

	public void OnVermerkZuAkte()
	{
		IObjectInfo vermerk_info = m_vermerk_control.GetSelectedLazyObject();
		if(vermerk_info != null)
			vermerk_info.SetLocalMessage(12630);
	}

	public void InitAnwender()
	{
		// Registers for class-level changes of both persistent classes; the callbacks arrive in
		// OnClassStateChanged until ExitAnwender disconnects.
		Network.GetClientManager().ConnectClassStateChanged(this, QPtVermerk.class);
		Network.GetClientManager().ConnectClassStateChanged(this, QPtAufgabe.class);
		// The first read is started through a TimerControl created with 600 and 1 rather than
		// directly inside this call.
		new TimerControl(600, 1).Start(() -> ReadContent());
	}

	public void OnClassStateChanged(Collection<String> klasse)
	{
		// Ignores notifications that name neither tasks nor notes.
		if(!ListHelper.IsMatch(klasse, QPtAufgabe.class.getName(), QPtVermerk.class.getName()))
			return;
		if(!WidgetHelper.IsShowing(this))
		{
			// While hidden, the count is only marked as pending; OR-ing the flags keeps earlier
			// staleness, so a task change followed by a note change leaves both true for
			// UpdateContent.
			SwingBasic.Run(() -> SetUpdateCount());
			m_aufgabe = m_aufgabe || ListHelper.IsMatch(klasse, QPtAufgabe.class.getName());
			m_vermerk = m_vermerk || ListHelper.IsMatch(klasse, QPtVermerk.class.getName());
			m_update_timer.StartRandom(() -> UpdateContent(), 15000, 45000);
		}
		else
		{
			// While showing, each changed list is reloaded through the debounce, and the read
			// itself is moved onto the Swing thread.
			if(ListHelper.IsMatch(klasse, QPtAufgabe.class.getName()))
				m_delay_helper.schedule(() -> SwingBasic.Run(() -> ReadAufgaben()));
			if(ListHelper.IsMatch(klasse, QPtVermerk.class.getName()))
				m_delay_helper.schedule(() -> SwingBasic.Run(() -> ReadVermerke()));
		}
	}

	/**
	 * Only class-level changes drive reloads, so the per-object callbacks of the interface are
	 * left empty.
	 */
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{
	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock)
	{
	}

	public void OnCallbackMessage(Collection<String> lock_list)
	{
	}

	/**
	 * Reloads both lists regardless of the stale flags, then re-emits the current selection after
	 * a 500 delay so that listeners see it once the new results are in.
	 */
	public void ReadContent()
	{
		if(!Network.IsClientManager())
			return;
		ReadAufgaben();
		ReadVermerke();
		new TimerControl(500, 1).Start(() -> m_select_signal.Emit(GetSelectedObject()));
	}

	/**
	 * Reloads only the lists marked stale; each read clears its own flag.
	 */
	public void UpdateContent()
	{
		if(!Network.IsClientManager())
			return;
		if(m_aufgabe)
			ReadAufgaben();
		if(m_vermerk)
			ReadVermerke();
	}

	/**
	 * Disconnecting first stops further change callbacks from queuing reads after both object sets
	 * have been cleared.
	 */
	public void ExitAnwender()
	{
		Network.GetClientManager().Disconnect(this);
		m_aufgaben_control.ClearObjectSet();
		m_vermerk_control.ClearObjectSet();
	}

	public void OnVermerkViewUpDown()
	{
		// After the toggle, true means descending order with the newest notes first; the button is
		// updated before the re-query.
		m_vermerk_view_up = !m_vermerk_view_up;
		VermerkUpDownButtonAnpassen();
		ReadVermerke();
	}

	private void VermerkUpDownButtonAnpassen()
	{
		if(m_vermerk_view_up)
			UpDownHelper.SetUp(fm_VermerkUpDownButton, "Die neuesten Vermerke werden zuerst angezeigt.");
		else
			UpDownHelper.SetDown(fm_VermerkUpDownButton, "Die ältesten Vermerke werden zuerst angezeigt.");
	}

	public void OnAufgabeViewUpDown()
	{
		// Same toggle as for notes: the flag flips, the button icon and tooltip follow, and the
		// task list is queried again in the new order.
		m_aufgabe_view_up = !m_aufgabe_view_up;
		AufgabeUpDownButtonAnpassen();
		ReadAufgaben();
	}

	private void AufgabeUpDownButtonAnpassen()
	{
		if(m_aufgabe_view_up)
			UpDownHelper.SetUp(fm_AufgabeUpDownButton, "Die neuesten Aufgaben werden zuerst angezeigt.");
		else
			UpDownHelper.SetDown(fm_AufgabeUpDownButton, "Die ältesten Aufgaben werden zuerst angezeigt.");
	}

	@Override public void SetCountLabel(LabelControl label, ZenlatroSVGButton button)
	{
		m_count_label = label;
		m_count_button = button;
	}

	/**
	 * Adds both list sizes and formats the sum, e.g. 3 tasks and 4 notes give GetRegularCount(7);
	 * the empty overlay URI removes the update dot.
	 */
	public void SetRegularCount()
	{
		int aufgaben_size = m_aufgaben_control.GetSize();
		int vermerk_size = m_vermerk_control.GetSize();
		m_count_label.SetText(PanelHelper.GetRegularCount(aufgaben_size + vermerk_size));
		m_count_button.setOverlayUri("");
	}

	/**
	 * Uses the same sum but the update format, and shows the dot overlay until the next
	 * DataChanged calls SetRegularCount.
	 */
	public void SetUpdateCount()
	{
		int aufgaben_size = m_aufgaben_control.GetSize();
		int vermerk_size = m_vermerk_control.GetSize();
		m_count_label.SetText(PanelHelper.GetUpdateCount(aufgaben_size + vermerk_size));
		m_count_button.setOverlayUri("tool/ColorDot.svg");
	}
}
