/*
 * Shows the signed-in user's deadlines (Fristen), appointments (Termine) and resubmissions
 * (Wiedervorlagen) in three lazy list controls, each filled by a query that runs on the thread
 * pool and hands its UID list back to its control. InitAnwender subscribes to class-state changes
 * for the three persistent classes and starts the first full read. OnClassStateChanged marks stale
 * lists in three volatile flags; it rereads them through the delay helper when the panel is
 * showing, or else flags the count as updated and starts a random timer that calls UpdateContent.
 * Selecting in one list clears the other two and emits the object through m_select_signal. Context
 * menus forward actions to TerminVerwaltung or send local message codes to the selected object.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DelayHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.CustomTimer;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.signal.XSignal;
import de.zenlatro.gui.control.LazyObjectInfoListControl;
import de.zenlatro.gui.fenster.ObjekteAuswahlDialog;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.formatter.FristFormatter;
import de.zenlatro.jpa.formatter.TerminFormatter;
import de.zenlatro.jpa.formatter.WvFormatter;
import de.zenlatro.jpa.helper.DatumQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JMenu;

import persistent.IObjectInfo;
import persistent.QPtFrist;
import persistent.QPtTermin;
import persistent.QPtWV;
import persistent.dto.ObjectDTO;
import persistent.dto.TerminDTO;

public class FristenTerminePanel extends Ui_FristenTerminePanel implements ICallbackListener, ICountPanel
{
	/**
	 * Negative mode ids that decide which deadline query ReadFristen builds and which label text
	 * SetLabelText shows. GetFristDarstellungFlag picks the active one.
	 */
	private final static int FLAG_FRISTEN_ALLE = -12;
	private final static int FLAG_FRISTEN_VORFRIST_1 = -13;
	private final static int FLAG_FRISTEN_VORFRIST_2 = -14;
	private final static int FLAG_FRISTEN_ABLAUF = -15;

	/**
	 * HTML header templates whose single %s is filled by String.format with a mode text, an end
	 * date or a sort order.
	 */
	private final static String TEXT_FRISTEN_LABEL = "<html><p style=\"margin:0\">Ihre Fristen<span style=\"color:gray;font-size: 0.9em;\"> (%s)</span></p></html>";
	private final static String TEXT_TERMINE_LABEL = "<html><p style=\"margin:0\">Ihre Termine<span style=\"color:gray;font-size: 0.9em;\"> (bis zum %s)</span></p></html>";
	private final static String TEXT_WV_LABEL = "<html><p style=\"margin:0\">Ihre Wiedervorlagen<span style=\"color:gray;font-size: 0.9em;\"> (sortiert %s)</span></p></html>";
	private final static int FIRST_QUERY_DELAY = 5000;

	/**
	 * Each control wraps one of the list components and is built with the prototype overview text
	 * and icon from the matching formatter.
	 */
	LazyObjectInfoListControl m_fristen_control = new LazyObjectInfoListControl(fm_FristenList, FristFormatter.GetPrototypUebersichtText(), FristFormatter.GetPrototypIcon());
	LazyObjectInfoListControl m_termine_control = new LazyObjectInfoListControl(fm_TermineList, TerminFormatter.GetPrototypUebersichtText(), TerminFormatter.GetPrototypIcon());
	LazyObjectInfoListControl m_wv_control = new LazyObjectInfoListControl(fm_WvList, WvFormatter.GetPrototypUebersichtText(), WvFormatter.GetPrototypIcon());
	LabelControl m_fristen_label = new LabelControl(fm_FristenLabel);
	LabelControl m_termine_label = new LabelControl(fm_TermineLabel);
	LabelControl m_wv_label = new LabelControl(fm_WvLabel);
	/**
	 * Both stay null until SetCountLabel runs, and SetRegularCount and SetUpdateCount dereference
	 * them. So SetCountLabel must come before any list reports a data change, and before a class
	 * change arrives while the panel is hidden.
	 */
	LabelControl m_count_label = null;
	ZenlatroSVGButton m_count_button = null;

	/**
	 * Carries the currently selected object, or null, to consumers registered through
	 * ConnectSelectionChanged.
	 */
	XSignal<IObjectInfo> m_select_signal = new XSignal<>();

	/**
	 * Written in OnClassStateChanged and cleared by the matching Read method, which may run from
	 * timer, delay-helper or Swing tasks. They are volatile so a write made on one of these
	 * threads is visible on the others.
	 */
	private volatile boolean m_frist_changed = false;
	private volatile boolean m_termin_changed = false;
	private volatile boolean m_wv_changed = false;
	/**
	 * Drives UpdateContent while the panel is hidden. ReadContent stops it because a full read
	 * makes the pending partial update redundant.
	 */
	CustomTimer m_update_timer = new CustomTimer();
	/**
	 * Delays rereads scheduled by OnClassStateChanged. Menu actions that change data call reset on
	 * it before starting.
	 */
	DelayHelper m_delay_helper = new DelayHelper(10L);

	public FristenTerminePanel()
	{
		// Init runs first. It makes the lists and scroll panes non-opaque, and the lines below
		// then set the dark background on the viewports and the panel itself.
		Init();

		fm_FristenScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_TermineScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_WvScrollPane.getViewport().setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		m_fristen_control.SetTextFlag(5641);
		m_termine_control.SetTextFlag(5641);
		m_wv_control.SetTextFlag(5641);

		// Handlers are bound by method-name strings, so renaming OnFristDoubleClicked or the other
		// targets silently breaks these connections.
		m_fristen_control.ConnectDoubleClicked(this, "OnFristDoubleClicked()");
		m_termine_control.ConnectDoubleClicked(this, "OnTerminDoubleClicked()");
		m_wv_control.ConnectDoubleClicked(this, "OnWvDoubleClicked()");

		m_fristen_control.ConnectKontextMenuClicked(this, "OnFristMenu()", Object.class);
		m_termine_control.ConnectKontextMenuClicked(this, "OnTerminMenu()", Object.class);
		m_wv_control.ConnectKontextMenuClicked(this, "OnWVMenu()", Object.class);

		// Every data change in any list recomputes the combined count. This also clears an update
		// marker that SetUpdateCount may have set.
		m_fristen_control.ConnectDataChanged(this, "SetRegularCount()");
		m_termine_control.ConnectDataChanged(this, "SetRegularCount()");
		m_wv_control.ConnectDataChanged(this, "SetRegularCount()");
	}

	public void ConnectSelectionChanged(Consumer<IObjectInfo> consumer)
	{
		// The consumer is registered with ConnectBackThread, and every later Emit on
		// m_select_signal reaches it.
		m_select_signal.ConnectBackThread(consumer);
	}

	public void OnFristDoubleClicked()
	{
		// Sends local message 12628 to the selected deadline. With nothing selected the double
		// click does nothing; the two handlers below do the same for their lists.
		IObjectInfo frist_info = m_fristen_control.GetSelectedLazyObject();
		if (frist_info != null)
			frist_info.SetLocalMessage(12628);
	}

	public void OnTerminDoubleClicked()
	{
		IObjectInfo termin_info = m_termine_control.GetSelectedLazyObject();
		if (termin_info != null)
			termin_info.SetLocalMessage(12628);
	}

	public void OnWvDoubleClicked()
	{
		IObjectInfo wv_info = m_wv_control.GetSelectedLazyObject();
		if (wv_info != null)
			wv_info.SetLocalMessage(12628);
	}

	public void OnActivatePage()
	{
		ReadContent();
	}

	public IObjectInfo GetSelectedObject()
	{
		// Checks the lists in the order Fristen, Termine, Wiedervorlagen and returns the first
		// selection found, or null. The select handlers clear the other two lists, so normally at
		// most one of them is set.
		IObjectInfo frist_aufgabe = m_fristen_control.GetSelectedLazyObject();
		IObjectInfo termin_vermerk = m_termine_control.GetSelectedLazyObject();
		IObjectInfo wv_vermerk = m_wv_control.GetSelectedLazyObject();
		if (frist_aufgabe != null)
			return frist_aufgabe;
		if (termin_vermerk != null)
			return termin_vermerk;
		return wv_vermerk;
	}

	private void SetLabelText()
	{
		// The Termine header shows the end date from GetTermineBis. The switch below maps the mode
		// to a Fristen header, with default covering FLAG_FRISTEN_ALLE and any unknown value.
		m_termine_label.SetText(String.format(TEXT_TERMINE_LABEL, GetTermineBis().GetDatum()));

		switch (GetFristDarstellungFlag())
		{
			default:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "Alle"));
				break;
			case FLAG_FRISTEN_VORFRIST_1:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "ab 1. Vorfrist"));
				break;
			case FLAG_FRISTEN_VORFRIST_2:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "ab 2. Vorfrist"));
				break;
			case FLAG_FRISTEN_ABLAUF:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "Fristablauf"));
				break;
		}

		if (IsWvSortDatum())
			m_wv_label.SetText(String.format(TEXT_WV_LABEL, "nach Datum"));
		else
			m_wv_label.SetText(String.format(TEXT_WV_LABEL, "nach Priorität"));
	}

	private int GetFristDarstellungFlag()
	{
		// Returns the fixed FLAG_FRISTEN_VORFRIST_1, so both SetLabelText and ReadFristen take the
		// "ab 1. Vorfrist" branch.
		return FLAG_FRISTEN_VORFRIST_1;
	}

	private boolean IsWvSortDatum()
	{
		// Returns true, so the Wiedervorlagen header always reads "nach Datum".
		return true;
	}

	private MyCalendar GetTermineBis()
	{
		// End of the day fourteen days after today. For example, a call made on day 3 of a month
		// gives the end of day 17. ReadTermine and the Termine header both use it, so they stay in
		// step.
		return MyCalendar.currentDate().AddDays(14).TagEnde();
	}

	private void Init()
	{
		fm_FristenList.setOpaque(false);
		// The Fristen list gets a null background, while the other two get a fully transparent
		// color with alpha 0.
		fm_FristenList.setBackground(null);
		fm_FristenScrollPane.setOpaque(false);
		fm_TermineList.setOpaque(false);
		fm_TermineList.setBackground(new Color(0, 0, 0, 0)); // Transparent
		fm_TermineScrollPane.setOpaque(false);
		fm_WvList.setOpaque(false);
		fm_WvList.setBackground(new Color(0, 0, 0, 0)); // Transparent
		fm_WvScrollPane.setOpaque(false);

		m_fristen_control.SetLeerText("Keine Fristen");
		m_termine_control.SetLeerText("Keine Termine");
		m_wv_control.SetLeerText("Keine Wiedervorlagen");
		// CheckLeerText right after setting the empty texts lets each list show its "Keine ..."
		// message before the first query returns.
		m_fristen_control.CheckLeerText();
		m_termine_control.CheckLeerText();
		m_wv_control.CheckLeerText();

		m_fristen_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());
		m_termine_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());
		m_wv_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());

		m_fristen_control.ConnectSelectionChanged(this, "OnFristSelect()");
		m_termine_control.ConnectSelectionChanged(this, "OnTerminSelect()");
		m_wv_control.ConnectSelectionChanged(this, "OnWvSelect()");
	}

	public void InitAnwender()
	{
		// One subscription per persistent class, so OnClassStateChanged receives changes to
		// deadlines, appointments and resubmissions. ExitAnwender removes all of them again.
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] { QPtTermin.class });
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] { QPtFrist.class });
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] { QPtWV.class });
		// The first full read is deferred to a one-shot TimerControl instead of running inline.
		new TimerControl(300, 1).Start(() -> ReadContent());

		SetLabelText();
	}

	public void OnClassStateChanged(final Collection<String> klasse)
	{
		// Ignores notifications that name none of the three classes. If, for example, klasse
		// contains only QPtWV's name, the check passes and only m_wv_changed is set below.
		if (ListHelper.IsMatch(klasse, new String[] { QPtFrist.class.getName(), QPtTermin.class.getName(), QPtWV.class.getName() }) == false)
			return;

		// The flags are OR-ed in, so a change that is still pending survives later notifications
		// until the matching Read method clears it.
		m_frist_changed |= ListHelper.IsMatch(klasse, new String[] { QPtFrist.class.getName() });
		m_termin_changed |= ListHelper.IsMatch(klasse, new String[] { QPtTermin.class.getName() });
		m_wv_changed |= ListHelper.IsMatch(klasse, new String[] { QPtWV.class.getName() });

		if (WidgetHelper.IsShowing(this) == false)
		{
			// While hidden, the count switches to its update style on the Swing thread. A timer
			// started with bounds 15000 and 45000 then calls UpdateContent, which rereads only the
			// flagged lists.
			SwingBasic.Run(() -> SetUpdateCount());
			m_update_timer.StartRandom(() -> UpdateContent(), 15000, 45000);
		}
		else
		{
			// While visible, each stale list is reread through the delay helper, and the read
			// itself runs on the Swing thread.
			if (m_frist_changed)
				m_delay_helper.schedule(() -> SwingBasic.Run(() -> ReadFristen()));
			if (m_termin_changed)
				m_delay_helper.schedule(() -> SwingBasic.Run(() -> ReadTermine()));
			if (m_wv_changed)
				m_delay_helper.schedule(() -> SwingBasic.Run(() -> ReadWV()));
		}
	}

	/**
	 * Object-level, deletion, lock and message callbacks are ignored; this panel reacts only to
	 * class-level changes.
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

	public void ReadContent()
	{
		// Without a client manager there is nothing to query, and all three Read methods check
		// this as well.
		if (Network.IsClientManager() == false)
			return;

		m_update_timer.Stop();
		ReadFristen();
		ReadTermine();
		ReadWV();

		// The queries finish later on the thread pool, so the selection is emitted from a one-shot
		// TimerControl instead of immediately.
		new TimerControl(500, 1).Start(() -> m_select_signal.Emit(GetSelectedObject()));
	}

	public void UpdateContent()
	{
		if (Network.IsClientManager() == false)
			return;

		// Rereads only the lists whose flags are set. The selection is emitted only if at least
		// one of them was read.
		boolean select = false;
		if (m_frist_changed)
		{
			ReadFristen();
			select = true;
		}
		if (m_termin_changed)
		{
			ReadTermine();
			select = true;
		}
		if (m_wv_changed)
		{
			ReadWV();
			select = true;
		}

		if (select)
			new TimerControl(500, 1).Start(() -> m_select_signal.Emit(GetSelectedObject()));
	}

	private void ReadWV()
	{
		if (Network.IsClientManager() == false)
			return;

		// The flag is cleared before the query starts, so a change arriving while the query runs
		// sets it again and causes another read.
		m_wv_changed = false;

		// The user's UID is taken from the signed-in Bearbeiter's datum 1905. Its UID part
		// restricts the resubmissions to that user.
		ZenlatroUID eigene_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenZenlatroUID(1905);

		// Queries from six months before today up to the end of today, capped at 500 results. The
		// result list goes straight into the control.
		Date von_date = MyCalendar.currentDate().AddMonth(-6).GetDate();
		Date bis_date = MyCalendar.currentDate().TagEnde().GetDate();

		DatumQueryInfo wv_query = new DatumQueryInfo();
		wv_query.SetWV();
		wv_query.SetSchnellsuche(false, eigene_uid.GetUIDPart(), von_date, bis_date);
		wv_query.SetMaxResult(500);

		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(m_wv_control, wv_query, list -> m_wv_control.SetResultList(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	private void ReadTermine()
	{
		if (Network.IsClientManager() == false)
			return;

		// Unlike ReadWV, the query carries no user filter here. TermineFilternUndAnzeigen filters
		// the results on the client instead.
		m_termin_changed = false;
		Date heute_null_uhr = MyCalendar.currentDate().GetDate();
		MyCalendar bisdatum = GetTermineBis();

		DatumQueryInfo termin_query = new DatumQueryInfo();
		termin_query.SetTermin();
		// The range runs from today at 0:00 to GetTermineBis.
		termin_query.SetSchnellsuche(false, heute_null_uhr, bisdatum.GetDate());
		termin_query.SetSortAsc(true);

		// The sorted UID list arrives at TermineFilternUndAnzeigen, which shows only the user's
		// own appointments.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(m_termine_control, termin_query, list -> TermineFilternUndAnzeigen(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	private void TermineFilternUndAnzeigen(List<ZenlatroUID> termine)
	{
		// Loads the DTOs for the returned UIDs from the calendar DTO cache. Entries that are not
		// TerminDTO are skipped.
		List<ObjectDTO> dto_list = ObjectInfoHelper.GetDTOList(termine, DTOCache.KALENDER_DTO);
		List<ZenlatroUID> list = new LinkedList<>();

		ZenlatroUID eigene_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenZenlatroUID(1905);

		// Keeps the query's ascending order and only the appointments the user owns or takes part
		// in. For example, five results of which two match give a two-element list. If nothing
		// matches, the control shows "Keine Termine".
		for (ObjectDTO dto : dto_list)
			if (dto instanceof TerminDTO)
			{
				TerminDTO termin = (TerminDTO) dto;
				if (IsTeilnehmerOrBearbeiter(termin, eigene_uid) == false)
					continue;

				list.add(dto.m_zenlatro_uid);
			}

		m_termine_control.SetResultList(list);
	}

	private boolean IsTeilnehmerOrBearbeiter(TerminDTO termin, ZenlatroUID uid)
	{
		// True when the UID is the appointment's user or is in its set of external Bearbeiter
		// UIDs.
		if (termin.m_user_uid.equals(uid))
			return true;
		if (termin.m_ext_bearbeiter_uid_set.contains(uid))
			return true;
		return false;
	}

	private void ReadFristen()
	{
		if (Network.IsClientManager() == false)
			return;

		m_frist_changed = false;
		// Uses the UID part of Network.GetAnmeldeUID, unlike ReadWV and TermineFilternUndAnzeigen,
		// which use the Bearbeiter's datum 1905.
		long user_uid = Network.GetAnmeldeUID().GetUIDPart();
		Date heute_null_uhr = MyCalendar.currentDate().TagAnfang().GetDate();
		// The range runs from the start of 1980 to the start of today.
		Date von_1980 = new MyCalendar().SetYear(1980).JahrAnfang().GetDate();

		DatumQueryInfo frist_query = new DatumQueryInfo();
		frist_query.SetFrist();
		frist_query.SetMaxResult(500);

		// Sets the header here as well, so it matches the query mode actually used. The default
		// branch leaves the query with only SetFrist and the 500-result cap.
		switch (GetFristDarstellungFlag())
		{
			default:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "Alle"));
				// Nur die Standard QueryInfo
				break;

			case FLAG_FRISTEN_VORFRIST_1:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "ab 1. Vorfrist"));
				frist_query.SetSchnellsucheVorfrist1(false, user_uid, von_1980, heute_null_uhr);
				break;

			case FLAG_FRISTEN_VORFRIST_2:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "ab 2. Vorfrist"));
				frist_query.SetSchnellsucheVorfrist2(false, user_uid, von_1980, heute_null_uhr);
				break;

			case FLAG_FRISTEN_ABLAUF:
				m_fristen_label.SetText(String.format(TEXT_FRISTEN_LABEL, "Fristablauf"));
				frist_query.SetSchnellsuche(false, user_uid, von_1980, heute_null_uhr);
				frist_query.SetFrist();
				break;
		}
		frist_query.SetSortAsc(true);

		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(m_fristen_control, frist_query, list -> m_fristen_control.SetResultList(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	public void OnVisible(boolean visible)
	{
		// Each control rechecks its glass pane whenever the panel's visibility changes.
		m_fristen_control.CheckGlassPane();
		m_termine_control.CheckGlassPane();
		m_wv_control.CheckGlassPane();
	}

	/**
	 * HTML templates with a bold title and small gray lines. The Frist template takes two
	 * arguments, and the Termin and Wiedervorlage templates take three.
	 */
	static String TEXT_FRIST_DESCRIPTION = "<html><b>%s</b><br><small><font color=gray>%s</font></small></html>";
	static String TEXT_TERMIN_DESCRIPTION = "<html><b>%s</b><br><small><font color=gray>%s<br>%s</font></small></html>";
	static String TEXT_WV_DESCRIPTION = "<html><b>%s</b><br><small><font color=gray>%s<br>%s</font></small></html>";

	public void OnFristSelect()
	{
		// The other lists are cleared without signals so their own select handlers do not fire and
		// clear this list in turn. The same pattern holds for the two handlers below.
		m_termine_control.ClearSelectionWithoutSignal();
		m_wv_control.ClearSelectionWithoutSignal();
		m_select_signal.Emit(m_fristen_control.GetSelectedLazyObject());
	}

	public void OnTerminSelect()
	{
		m_fristen_control.ClearSelectionWithoutSignal();
		m_wv_control.ClearSelectionWithoutSignal();
		m_select_signal.Emit(m_termine_control.GetSelectedLazyObject());
	}

	public void OnWvSelect()
	{
		m_termine_control.ClearSelectionWithoutSignal();
		m_fristen_control.ClearSelectionWithoutSignal();
		m_select_signal.Emit(m_wv_control.GetSelectedLazyObject());
	}

	public void ExitAnwender()
	{
		// Drops every subscription made for this listener and empties all three lists.
		// InitAnwender must run again to resume updates.
		Network.GetClientManager().Disconnect(this);
		m_termine_control.ClearObjectSet();
		m_fristen_control.ClearObjectSet();
		m_wv_control.ClearObjectSet();
	}

	//
	// Ab hier Menu Definitionen
	//

	public void OnFristMenu()
	{
		// "Neue Frist" is always offered. The entries that need a deadline appear only when one is
		// selected.
		IObjectInfo fristinfo = m_fristen_control.GetSelectedLazyObject();
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Neue Frist", this, "OnFristNeu()");
		if (fristinfo != null)
		{
			popmenu.AddCheckItem("Frist bearbeiten", this, "OnFristBearbeiten()");
			popmenu.AddCheckItem("Frist löschen", this, "OnFristLoeschen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Frist drucken", this, "OnFristDrucken()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Akte zur Frist öffnen", this, "OnFristAkte()");
			popmenu.AddMenuItem("Kalender mit Frist öffnen", this, "OnFristKalender()");
			final boolean link_auslöser = fristinfo.GetDatenBool(8511);
			final boolean link_erledigt = fristinfo.GetDatenBool(8509);
			// The attachment submenu appears when either flag 8511 or flag 8509 is true, and each
			// entry is enabled by its own flag. For example, 8511 true and 8509 false gives a
			// submenu whose second entry is disabled.
			if (link_auslöser || link_erledigt)
			{
				final JMenu menu = popmenu.AddMenu("Anhang öffnen");

				popmenu.AddMenuItem(menu, "Auslösendes Ereignis ", this, "OnFristAnhangAusloesenOeffnen()").setEnabled(link_auslöser);
				popmenu.AddMenuItem(menu, "Erledigendes Ereignis ", this, "OnFristAnhangErledigenOeffnen()").setEnabled(link_erledigt);
			}
		}
		popmenu.ShowPopup(m_fristen_control.GetComponent());
	}

	public void OnFristNeu()
	{
		// The delay helper is reset before creating a new deadline.
		m_delay_helper.reset();
		TerminVerwaltung.NeueFristMitAkteZuordnen();
	}

	public void OnFristAnhangAusloesenOeffnen()
	{
		IObjectInfo frist_info = m_fristen_control.GetSelectedLazyObject();
		if (frist_info != null)
		{
			// Opens the object held in datum 8510 (paired with menu flag 8511) by sending it
			// message 12628. Nothing happens if either the deadline or the attachment is null.
			IObjectInfo anhang = frist_info.GetDatenObject(8510);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnFristAnhangErledigenOeffnen()
	{
		IObjectInfo frist_info = m_fristen_control.GetSelectedLazyObject();
		if (frist_info != null)
		{
			// Same as the triggering-event handler, but reads datum 8508, which pairs with menu
			// flag 8509.
			IObjectInfo anhang = frist_info.GetDatenObject(8508);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnFristBearbeiten()
	{
		// The delay helper is reset only when a deadline is actually selected; the delete handler
		// below follows the same rule.
		IObjectInfo fristinfo = m_fristen_control.GetSelectedLazyObject();
		if (fristinfo != null)
		{
			m_delay_helper.reset();
			TerminVerwaltung.FristBearbeiten(fristinfo);
		}
	}

	public void OnFristLoeschen()
	{
		IObjectInfo fristinfo = m_fristen_control.GetSelectedLazyObject();
		if (fristinfo != null)
		{
			m_delay_helper.reset();
			TerminVerwaltung.FristLöschen(fristinfo);
		}
	}

	public void OnFristDrucken()
	{
		// Printing, file and calendar actions each send a distinct local message code to the
		// selected deadline.
		IObjectInfo fristinfo = m_fristen_control.GetSelectedLazyObject();
		if (fristinfo != null)
			fristinfo.SetLocalMessage(12624);
	}

	public void OnFristAkte()
	{
		IObjectInfo fristinfo = m_fristen_control.GetSelectedLazyObject();
		if (fristinfo != null)
			fristinfo.SetLocalMessage(12630);
	}

	public void OnFristKalender()
	{
		IObjectInfo fristinfo = m_fristen_control.GetSelectedLazyObject();
		if (fristinfo != null)
			fristinfo.SetLocalMessage(12605);
	}

	public void OnWVMenu()
	{
		// The attachment entry appears only when datum 1925 is true. The bulk entries appear only
		// when an item is selected, although they offer every loaded item.
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Neue Wiedervorlage", this, "OnWVNeu()");
		if (wvinfo != null)
		{
			popmenu.AddCheckItem("Wiedervorlage bearbeiten", this, "OnWVBearbeiten()");
			popmenu.AddCheckItem("Wiedervorlage löschen", this, "OnWVLoeschen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Wiedervorlage drucken", this, "OnWVDrucken()");
			popmenu.AddMenuItem("Wiedervorlage verfristen", this, "OnWVVerfristen()");
			popmenu.AddMenuItem("Wiedervorlage erledigen", this, "OnWVErledigen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Akte zur Wiedervorlage öffnen", this, "OnWVAkte()");
			popmenu.AddMenuItem("Kalender mit Wiedervorlage öffnen", this, "OnWVKalender()");
			if (wvinfo.GetDatenBool(1925))
			{
				popmenu.AddMenuItem("Anhang öffnen", this, "OnWvAnhangOeffnen()");
			}
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Mehrere Wiedervorlagen erledigen", this, "OnMehrereWVErledigen()");
			popmenu.AddMenuItem("Mehrere Wiedervorlagen löschen", this, "OnMehrereWVLoeschen()");
		}
		popmenu.ShowPopup(m_wv_control.GetComponent());
	}

	public void OnWVNeu()
	{
		m_delay_helper.reset();
		TerminVerwaltung.NeueWvMitAkteZuordnen();
	}

	public void OnWvAnhangOeffnen()
	{
		IObjectInfo wv_info = m_wv_control.GetSelectedLazyObject();
		if (wv_info != null)
		{
			// Opens the object in datum 1924 with message 12628, if the resubmission has one.
			IObjectInfo anhang = wv_info.GetDatenObject(1924);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnWVBearbeiten()
	{
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		if (wvinfo != null)
		{
			m_delay_helper.reset();
			TerminVerwaltung.WvBearbeiten(wvinfo);
		}
	}

	public void OnWVLoeschen()
	{
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		if (wvinfo != null)
		{
			m_delay_helper.reset();
			TerminVerwaltung.WvLöschen(wvinfo);
		}
	}

	public void OnWVDrucken()
	{
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		if (wvinfo != null)
			wvinfo.SetLocalMessage(12624);
	}

	public void OnWVVerfristen()
	{
		// Deferring and completing reset the delay helper before sending their message codes 12629
		// and 12604.
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		if (wvinfo != null)
		{
			m_delay_helper.reset();
			wvinfo.SetLocalMessage(12629);
		}
	}

	public void OnWVErledigen()
	{
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		if (wvinfo != null)
		{
			m_delay_helper.reset();
			wvinfo.SetLocalMessage(12604);
		}
	}

	public void OnMehrereWVErledigen()
	{
		// The dialog lists every resubmission currently loaded in the control, unchecked, with
		// three columns built from datum ids 1601, 1604 and 1605. Only the checked items are
		// completed, and only when the dialog returns ok.
		final ObjekteAuswahlDialog wv_auswahl_dialog = new ObjekteAuswahlDialog();
		wv_auswahl_dialog.SetHinweisTexte("Wiedervorlagen erledigen", "Bitte wählen Sie die Wiedervorlagen aus, die als erledigt marktiert werden sollen", "Erledigen",
				"Bitte wählen Sie mind. eine Wiedervorlage aus");
		wv_auswahl_dialog.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 1601, 20))
				.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 1604, 60))
				.AddSpalte(new MyAbstractTableModel.SpalteInfo("Az.", 1605, 20));
		wv_auswahl_dialog.SetObjekte(m_wv_control.GetLazyObjectList(), false);
		if (wv_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			final List<IObjectInfo> wv_list = wv_auswahl_dialog.GetCheckedList();
			TerminVerwaltung.WvErledigenOhneNachfrage(wv_list);
		}
	}

	public void OnMehrereWVLoeschen()
	{
		// Same dialog as the bulk completion, but the checked items are deleted, with the delay
		// helper reset after confirmation.
		final ObjekteAuswahlDialog wv_auswahl_dialog = new ObjekteAuswahlDialog();
		wv_auswahl_dialog.SetHinweisTexte("Wiedervorlagen löschen", "Bitte wählen Sie die Wiedervorlagen aus, die gelöscht werden sollen", "Löschen",
				"Bitte wählen Sie mind. eine Wiedervorlage aus");
		wv_auswahl_dialog.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 1601, 20))
				.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 1604, 60))
				.AddSpalte(new MyAbstractTableModel.SpalteInfo("Az.", 1605, 20));
		wv_auswahl_dialog.SetObjekte(m_wv_control.GetLazyObjectList(), false);
		if (wv_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			m_delay_helper.reset();
			final List<IObjectInfo> wv_list = wv_auswahl_dialog.GetCheckedList();
			TerminVerwaltung.WvLoeschenOhneNachfrage(wv_list);
		}
	}

	public void OnWVAkte()
	{
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		if (wvinfo != null)
			wvinfo.SetLocalMessage(12630);
	}

	public void OnWVKalender()
	{
		IObjectInfo wvinfo = m_wv_control.GetSelectedLazyObject();
		if (wvinfo != null)
			wvinfo.SetLocalMessage(12623);
	}

	public void OnTerminMenu()
	{
		// "Akte zum Termin öffnen" appears only when datum 1908 holds an object, and the
		// attachment entry only when datum 1925 is true.
		IObjectInfo termininfo = m_termine_control.GetSelectedLazyObject();
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Neuer Termin", this, "OnTerminNeu()");
		if (termininfo != null)
		{
			popmenu.AddCheckItem("Termin bearbeiten", this, "OnTerminBearbeiten()");
			popmenu.AddCheckItem("Termin löschen", this, "OnTerminLoeschen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Termin drucken", this, "OnTerminDrucken()");
			popmenu.AddSeparator();
			if (termininfo.GetDatenObject(1908) != null)
				popmenu.AddMenuItem("Akte zum Termin öffnen", this, "OnTerminAkte()");
			popmenu.AddMenuItem("Kalender mit Termin öffnen", this, "OnTerminKalender()");
			if (termininfo.GetDatenBool(1925))
				popmenu.AddMenuItem("Anhang öffnen", this, "OnTerminAnhangOeffnen()");
		}
		popmenu.ShowPopup(m_termine_control.GetComponent());
	}

	public void OnTerminNeu()
	{
		m_delay_helper.reset();
		TerminVerwaltung.NeuenTerminMitAkteZuordnen();
	}

	public void OnTerminAnhangOeffnen()
	{
		IObjectInfo termin_info = m_termine_control.GetSelectedLazyObject();
		if (termin_info != null)
		{
			// Opens the appointment's attachment from datum 1924 with message 12628.
			IObjectInfo anhang = termin_info.GetDatenObject(1924);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnTerminBearbeiten()
	{
		final IObjectInfo termininfo = m_termine_control.GetSelectedLazyObject();
		if (termininfo != null)
			TerminVerwaltung.TerminBearbeiten(termininfo);
	}

	public void OnTerminLoeschen()
	{
		final IObjectInfo termininfo = m_termine_control.GetSelectedLazyObject();
		if (termininfo != null)
			TerminVerwaltung.TerminLöschen(termininfo);
	}

	public void OnTerminDrucken()
	{
		IObjectInfo termininfo = m_termine_control.GetSelectedLazyObject();
		if (termininfo != null)
			termininfo.SetLocalMessage(12624);
	}

	public void OnTerminAkte()
	{
		IObjectInfo termininfo = m_termine_control.GetSelectedLazyObject();
		if (termininfo != null)
			termininfo.SetLocalMessage(12630);
	}

	public void OnTerminKalender()
	{
		IObjectInfo termininfo = m_termine_control.GetSelectedLazyObject();
		if (termininfo != null)
			termininfo.SetLocalMessage(12605);
	}

	@Override
	public void SetCountLabel(LabelControl label, ZenlatroSVGButton button)
	{
		// Stores the shared count widgets that SetRegularCount and SetUpdateCount write to.
		m_count_label = label;
		m_count_button = button;
	}

	public void SetRegularCount()
	{
		// Sums the three list sizes; for example, 3 deadlines, 5 appointments and 2 resubmissions
		// give 10 for PanelHelper.GetRegularCount. The empty overlay URI removes the button's
		// marker.
		int frist_size = m_fristen_control.GetSize();
		int termin_size = m_termine_control.GetSize();
		int wv_size = m_wv_control.GetSize();
		m_count_label.SetText(PanelHelper.GetRegularCount(frist_size + termin_size + wv_size));
		m_count_button.setOverlayUri("");
	}

	public void SetUpdateCount()
	{
		// Used while hidden after a class change. It shows the same sum through GetUpdateCount
		// plus a dot overlay, which stays until a list's data changes and SetRegularCount replaces
		// it.
		int frist_size = m_fristen_control.GetSize();
		int termin_size = m_termine_control.GetSize();
		int wv_size = m_wv_control.GetSize();
		m_count_label.SetText(PanelHelper.GetUpdateCount(frist_size + termin_size + wv_size));
		m_count_button.setOverlayUri("tool/ColorDot.svg");
	}
}
