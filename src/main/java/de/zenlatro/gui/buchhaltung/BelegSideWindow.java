/*
 * Shows a Swing window for browsing the Belege of a chosen year or month and handing a selected
 * one to outside callbacks. It exists in two static single-instance forms: a side window
 * (m_window) whose location is saved, and an always-on-top picker (m_dialog) that passes the
 * chosen Beleg to an ok callback and then closes. A date change loads that period's Belege on a
 * pool thread into a shared list. OnFilterChanged then narrows a copy of that list by status, name
 * text and checked amount before showing it. Opening the side window closes any picker, and Exec
 * returns early while the side window exists.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ThreadListHelper;
import de.zenlatro.core.helper.Tuple;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.verwaltung.BelegVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.BelegQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;
import persistent.dto.BuchungDTO;
import persistent.dto.ObjectDTO;

public class BelegSideWindow extends Ui_BelegSideWindow implements WindowListener
{
	/**
	 * Flag values of the m_belege combo: FLAG_BEBUCHBAR keeps only bookable states, FLAG_ALLE
	 * keeps everything outside SPAM_STATE_LIST (see IsStatus).
	 */
	private static final long FLAG_BEBUCHBAR = 0;
	private static final long FLAG_ALLE = 1;
	
	/**
	 * Callbacks shared by whichever instance is open; registering any of them also shows the add
	 * and remove buttons through ZuordnenVisible(true).
	 */
	private static Consumer<BelegDTO> m_addBelegClicked = null;
	private static Consumer<BelegDTO> m_removeBelegClicked = null;
	private static Consumer<BelegDTO> m_seclectionChanged = null;
	
	// --------------------------------------------------------------

	static CountDownLatch m_latch = new CountDownLatch(1);

    /**
     * Standalone test run: loads the local config, starts a client manager on a local database,
     * opens a BuchungWizard and blocks until it closes. It then logs out, closes the side window,
     * saves the view and local config, and exits.
     */
    public static void main(String[] args) throws Exception
    {
		LocalConfig.LoadConfig();
		new XToolClientManager("/Users/testuser/Develop/DBs/DBLocal5040");

		SwingBasic.Init();
        SwingBasic.SetZenlatroStyle();

        SwingBasic.Run(() -> ShowDialogTest()); 
        
        // Blocks the main thread, not the Swing thread, until TestClose counts the latch down.
        m_latch.await();
        
        Network.Abmelden();
        CloseWindow();
		AnsichtConfig.SaveAnsichtConfig();
        VorschauWindow.CloseVorschau();
        LocalConfig.SaveConfig();
        System.exit(0);
    }

    private static void ShowDialogTest()
    {
		// Uses the first Buchungskreis the client manager reports; the values set below give the
		// wizard a starting state for the next booking.
		IObjectInfo kreisinfo = ListHelper.GetFirstElement(Network.GetClientManager().GetBuchungskreisInfoList());
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreisinfo);


		VorschauWindow.OpenVorschau().ShowToolbar();
		BuchungWizard wizard = new BuchungWizard(true);
		BuchungErfassungParam param = new BuchungErfassungParam();
		param.SetPeriode(10);
		param.SetBuchungsdatum(MyCalendar.currentDate().GetDate());
		param.SetTaNummer(proxy.GetCurrentTaNummer()+1);
		param.SetBuchungskreis(proxy);
		param.SetBelegdatum(proxy.GetCurrentBelegdatum(10));
		param.SetBelegnummerEins(proxy.GetVorschlagKontonummer());
		param.SetBelegnummerZwei(proxy.GetVorschlagBelegnummer());
		
		BuchungSplitParam splitparam = new BuchungSplitParam();
		splitparam.SetBuchungParam(param);
		wizard.SetBuchungskreis(proxy);
		wizard.SetBuchungErfassung(splitparam);
		wizard.SetKonto(proxy.GetCurrentKontoInWork());
		wizard.ResetForNextBuchung();
		// Both the exec callback and the close signal route to TestClose, so whichever fires first
		// releases main.
		wizard.Exec(() -> TestClose());
		wizard.ConnectClose(() -> TestClose());
	}

	private static void TestClose()
	{
		m_latch.countDown();		
	}

	// --------------------------------------------------------------
	
	private static BelegSideWindow m_window = null;
	/**
	 * Emitted only when the side window, not the picker, is closed by the user through
	 * windowClosing.
	 */
	private static Signal m_signal_closed = new Signal();
	
	// --------------------------------------------------------------
	
	public static BelegSideWindow OpenWindow(Point pos)
	{
		// Moves the window even when it already existed, unlike the saved location that Init
		// applies only to a new one.
		OpenWindow();
		m_window.setLocation(pos.x, pos.y);
		return m_window;
	}

	public static BelegSideWindow OpenWindow()
	{
		// Side window and picker are kept exclusive, so an open picker is closed before the side
		// window is shown.
		if(m_dialog != null)
			CLoseDialog();
		
		if(m_window == null)
		{
			m_window = new BelegSideWindow();
			m_window.setVisible(true);
			// Applies the visibility last requested through ZuordnenVisible, which may have been
			// stored while no window existed.
			ZuordnenVisible(m_zuordnung_visible);
		}
		
		return m_window;
	}
	
	public static void CloseWindow()
	{
		if(m_window != null)
		{
			// Stores the position so that Init of the next window can restore it from
			// AnsichtConfig.
			AnsichtConfig.GetAnsichtConfig().SetBelegLocation(m_window.getLocation());
			
			m_window.setVisible(false);
			m_window.dispose();
			m_window = null;
		}
	}
	
	// --------------------------------------------------------------
	
	public static void CLoseDialog()
	{
		if(m_dialog != null)
		{
			// OnDialogClose already sets m_dialog to null; the second reset here keeps the field
			// cleared either way.
			m_dialog.OnDialogClose();
			m_dialog = null;
		}
	}
		
	// --------------------------------------------------------------
	
	static BelegSideWindow m_dialog = null;
	
	// --------------------------------------------------------------
	
	BorderLayout m_borderLayout;
	
	// --------------------------------------------------------------
	
	public static void Exec(BuchungDTO buchung_dto, Consumer<BelegDTO> ok_run)
	{
		if(m_window != null)
			return;
		
		if(m_dialog != null)
		{
			InitBuchung(buchung_dto);
			m_dialog.toFront();
			return;
		}
		
		// The constructor has already run InitDialog with the current year and month; InitBuchung
		// then overrides the filters with the booking's values.
		m_dialog = new BelegSideWindow();
		
		InitBuchung(buchung_dto);

		WidgetHelper.CenterOnOwner(m_dialog, SwingDialogHelper.GetCurrentParentWindow());
		m_dialog.setAlwaysOnTop(true);
		m_dialog.SetExecMode(ok_run);
	}

	// --------------------------------------------------------------
	
	private static void InitBuchung(BuchungDTO buchung_dto)
	{
		// The Buchungskreis number restricts the next fetch only when several Buchungskreise exist
		// (see FetchZeitraumListe).
		m_dialog.SetBuchungskreis(buchung_dto.m_buchungskreis);
		// Presets the amount filter to the booking amount, so only Belege whose checked amount
		// matches exactly are listed.
		m_dialog.m_von_betrag.SetBetrag(buchung_dto.m_betrag);
		m_dialog.m_jahr_combo.SetCurrentFlag(buchung_dto.m_buchungsjahr);
		// Flag 0 is the "Alle Monate" entry, so the whole booking year is searched.
		m_dialog.m_monat_combo.SetCurrentFlag(0);
		m_dialog.m_belege.SetCurrentFlag(FLAG_BEBUCHBAR);
		// The reload is deferred so that it runs with the booking's year and Buchungskreis after
		// the current event has finished. It reads m_dialog when it runs, not when it is queued.
		SwingUtilities.invokeLater(() -> m_dialog.OnDatumChanged());
	}

	// --------------------------------------------------------------
	
	public static void Exec(Consumer<BelegDTO> ok_run)
	{
		if(m_window != null)
			return;
		
		if(m_dialog != null)
		{
			m_dialog.toFront();
			return;
		}
		
		m_dialog = new BelegSideWindow();

		// Unlike the booking variant, this one centers on the current dialog rather than the
		// current parent window.
		WidgetHelper.CenterOnOwner(m_dialog, SwingDialogHelper.GetCurrentDialog());
		m_dialog.setAlwaysOnTop(true);
		m_dialog.SetExecMode(ok_run);
	}

	// --------------------------------------------------------------
	
	public static void RefreshChanges()
	{
		// Reloads the current date range of the side window only; an open picker is not refreshed.
		if(m_window != null)
			SwingBasic.Run(() -> m_window.OnDatumChanged());
	}
	
	// --------------------------------------------------------------
	
	private void SetExecMode(Consumer<BelegDTO> okRun)
	{
		m_remove_button.SetText("Abbruch");
		
		// Drops the view connections made in InitView, so the right-click menu and OnBelegAdd no
		// longer react in picker mode. Click and selection are reconnected below.
		m_beleg_view.DisconnectAll();
		m_beleg_view.AddSelectOnButton(new ButtonControl[] {m_add_button, m_open_button});
		m_beleg_view.ConnectDoubleClicked(() -> OnDialogOk(okRun));
		m_beleg_view.ConnectClicked(this, "OnSelectionChanged()");
		
		m_remove_button.ConnectClicked(() -> OnDialogClose());
		m_add_button.ConnectClicked(() -> OnDialogOk(okRun));
		m_beleg_view.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_remove_button.SetEnabled(true);
		
		setVisible(true);
	}

	// --------------------------------------------------------------
	
	private void OnDialogOk(Consumer<BelegDTO> okRun)
	{
		// The selection may be null if nothing is selected; okRun receives it unchanged.
		okRun.accept(m_beleg_view.GetSelectedObject());
		OnDialogClose();
	}
	
	// --------------------------------------------------------------
	
	private void OnDialogClose()
	{
		setVisible(false);
		dispose();
		// Clears the static reference so that the next Exec builds a new picker.
		m_dialog = null;
	}

	// --------------------------------------------------------------
	
	public static void ToFront()
	{
		// Raises the side window only if it has not lost focus in the last five seconds (see
		// isDeactivationTime). A window that has never been deactivated counts as raisable,
		// because m_deactivation_time starts at 0.
		if(m_window != null && m_window.isDeactivationTime())
			m_window.toFront();
			
	}
	
	// --------------------------------------------------------------
	
	public static boolean IsOpen()
	{
		return(m_window != null);
	}

	// --------------------------------------------------------------
	
	public static void ConnectClosed(Object receiver, String slot)
	{
		// Only one receiver is kept: any earlier connection is removed before the new one is
		// added.
		m_signal_closed.DisconnectAll();
		m_signal_closed.Connect(receiver, slot);
	}
	
	// --------------------------------------------------------------
	
	public static void Disconnect(Object receiver)
	{
		m_signal_closed.Disconnect(receiver);
	}
	
	// --------------------------------------------------------------
	
	public static boolean IsConnected(Object object)
	{
		return m_signal_closed.IsConnected(object);
	}
	
	// --------------------------------------------------------------
	
	ComboControl m_monat_combo = new ComboControl(fm_MonatCombo);
 	ComboControl m_jahr_combo = new ComboControl(fm_JahrCombo);

    TextEditControl m_text_filter = new TextEditControl(fm_textFilter).SetDelay(300, 500);
    XWaehrungControl m_von_betrag = new XWaehrungControl(fm_VonBetrag);
  	ButtonControl m_delete_betrag_button = new ButtonControl(fm_DeleteButton);
 	
	/**
	 * Table of the filtered Belege; each row's cells come from the value lambdas set in InitView.
	 */
	XTableModel<BelegDTO> m_beleg_view = new XTableModel<>(fm_BelegView);
	ComboControl m_belege = new ComboControl(fm_BelegeCombo);

	/**
	 * Unfiltered result of the last fetch. A pool thread writes it through ThreadListHelper.SetAll
	 * and the UI side reads a copy, so it is never iterated directly.
	 */
	List<BelegDTO> m_belege_im_zeitraum_list = new LinkedList<>();
	
	ButtonControl m_add_button = new ButtonControl(fm_AddButton).ConnectClicked(() -> OnBelegAdd());
	ButtonControl m_remove_button = new ButtonControl(fm_RemoveButton).ConnectClicked(() -> OnBelegRemove());;
	ButtonControl m_open_button = new ButtonControl(fm_OpenButton).ConnectClicked(() -> OnBelegOpen());;
	
	/**
	 * Time of the last deactivation in milliseconds since the epoch, written by windowDeactivated
	 * and read by isDeactivationTime.
	 */
	long m_deactivation_time = 0;
	/**
	 * Buchungskreis filter for fetches; null means no restriction.
	 */
	Integer m_buchungskreis_nummer = null;

	// --------------------------------------------------------------
	static private boolean m_zuordnung_visible = false;
	// --------------------------------------------------------------
	
	private BelegSideWindow()
	{
		Init();
	}
	
	// --------------------------------------------------------------
	
	private void Init()
	{
		setTitle("Belege zuordnen");
		addWindowListener(this);
		// Closing is handled in windowClosing. For the side window it goes through CloseWindow so
		// the location is saved and m_window is cleared.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Scaled preferred size, applied by pack below.
		setPreferredSize(SwingSizeHelper.GetScale(500, 650));
		
		// Restores the position saved by CloseWindow. Without a saved location the window keeps
		// its default position.
		if(AnsichtConfig.GetAnsichtConfig().IsBelegLocation())
		{
			Point location = AnsichtConfig.GetAnsichtConfig().GetBelegLocation();
			setLocation(location.x, location.y);
		}
		
		getContentPane().add(fm_ToolbarPanel, BorderLayout.NORTH);
		NewMacUtils.makeMacToolbar(fm_ToolbarPanel);
		NewMacUtils.makeMacTitle(getRootPane());
		fm_ToolbarPanel.InstallWindowDragger(this);
		pack();
		
		// Columns and filters are set up after pack, and InitDialog ends by starting the first
		// fetch.
		InitView();
		InitDialog();
	}
	
	// --------------------------------------------------------------

	public static void SetPosition(Point beleg_pos)
	{
		if(m_window != null)
			m_window.setLocation(beleg_pos.x, beleg_pos.y);
	}
	
	// --------------------------------------------------------------
	
	public static int GetWindowWidth()
	{
		// Without an open window the scaled default width is returned, so callers can lay out
		// around the window before it exists.
		if(m_window != null)
			return m_window.getWidth();
		return GetDefaultWidth();
	}
	
	// --------------------------------------------------------------
	
	private static int GetDefaultWidth()
	{
		return SwingSizeHelper.GetScaleInt(503);
	}
	
	// --------------------------------------------------------------
	
	public static void SetPeriodeJahr(int periode, int jahr)
	{
		// An open picker takes precedence; the side window is only updated when no picker exists.
		if(m_dialog != null)
		{
			m_dialog.m_jahr_combo.SetCurrentFlag(jahr);
			m_dialog.m_monat_combo.SetCurrentFlag(periode);
			m_dialog.OnDatumChanged();
		}
		else if(m_window != null)
		{
			m_window.m_jahr_combo.SetCurrentFlag(jahr);
			m_window.m_monat_combo.SetCurrentFlag(periode);
			m_window.OnDatumChanged();
		}
	}
	// --------------------------------------------------------------
	
	private void InitView()
	{
		// The icon column is excluded from sorting. Each column's value lambda below reads one
		// field or formatted value of the row's BelegDTO, and the helper texts are passed as
		// fallbacks for missing values.
		var icon_info = m_beleg_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 0, 0, 40, 40).NoSort());
		var datum_info = m_beleg_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 0, 20));
		var neu_info = m_beleg_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 0, 20));
		var filename_info = m_beleg_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 0, 60));
		
		icon_info.SetValue((dto) -> dto.m_icon);
		datum_info.SetValue((dto) -> BelegDTOHelper.GetRechnungDatum(dto, ""));
		neu_info.SetValue((dto) -> BelegDTOHelper.GetPruefbetragText(dto, "---"));
		filename_info.SetValue((dto) -> dto.m_name);

		m_beleg_view.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_beleg_view.ConnectClicked(this, "OnSelectionChanged()");
		// Double-click assigns the Beleg, but OnBelegAdd ignores it while the add button is
		// disabled.
		m_beleg_view.ConnectDoubleClicked(this, "OnBelegAdd()");
		m_beleg_view.ConnectRightButton(this, "OnBelegMenu()");
	}

	// --------------------------------------------------------------
	
	private void InitDialog()
	{
	    m_von_betrag.SetDeleteButton(m_delete_betrag_button);
	    // A zero amount is displayed as an empty field; zero also means no amount filter in
	    // OnFilterChanged.
	    m_von_betrag.SetZeroValue("");
	    m_von_betrag.ConnectBetragChanged(this, "OnFilterChanged");

	    m_text_filter.ConnectTextEdited(this, "OnFilterChanged()");

	    m_add_button.SetEnabled(false);
 		m_remove_button.SetEnabled(false);
 		
		m_belege.AppendFlag(FLAG_BEBUCHBAR, "Bebuchbar");
		m_belege.AppendFlag(FLAG_ALLE, "Alle");
		
		int current_jahr = MyCalendar.currentDate().GetYear();
		// The year combo spans from ten years back up to the current year, which is preselected.
		KanzleiDaten.FillZeitraumCombo(m_jahr_combo, current_jahr-10, current_jahr);
		m_jahr_combo.SetCurrentFlag(current_jahr);
		m_jahr_combo.ConnectActivated(this, "OnDatumChanged()");
		
		// Flag 0 stands for "Alle Monate" and makes GetDatumRange cover the whole year.
		m_monat_combo.AppendFlag(0, "Alle Monate");
        for(int monat = 1; monat <= 12; monat++)
        {
            m_monat_combo.AppendFlag(monat, MyCalendar.GetMonatText(monat));
        }
        
        m_monat_combo.ConnectActivated(this, "OnDatumChanged()");
        m_monat_combo.SetCurrentFlag(MyCalendar.currentDate().GetMonth());
        
		// -----------------------------------------------------------
		
		m_belege.ConnectActivated(() -> OnFilterChanged());
		
		// First load for the preselected year and current month.
		OnDatumChanged();
	}

	// --------------------------------------------------------------
	
	public void OnDatumChanged()
	{
		// The range is read on the calling thread before the task is queued, so the pool task does
		// not touch the combos.
		Tuple<Date,Date> von_bis = GetDatumRange();
		
		// The fetch runs on the thread pool; with repaint true it then schedules OnFilterChanged
		// to refill the table.
		ZenlatroThreadPoolHelper.AddTask(() -> FetchZeitraumListe(von_bis.m_first, von_bis.m_second, true)); 
	}
	
	// --------------------------------------------------------------

	private Tuple<Date, Date> GetDatumRange()
	{
		// All months gives the whole year, e.g. 2024 yields 1 Jan 2024 at the start of day through
		// 31 Dec 2024 at the end of day. Month 3 gives 1 Mar at the start of day through the end
		// of the last day of March, computed by MonatEnde.
		int jahr = (int) m_jahr_combo.GetCurrentFlag();
		Date first = null;
		Date second = null;
		if(m_monat_combo.GetCurrentFlag() == 0)
		{
			first = new MyCalendar(jahr, 1, 1).TagAnfang().GetDate();
			second = new MyCalendar(jahr, 12, 31).TagEnde().GetDate();
		}
		else
		{
			int monat = (int) m_monat_combo.GetCurrentFlag();
			first = new MyCalendar(jahr, monat, 1).TagAnfang().GetDate();
			second = new MyCalendar(jahr, monat, 1).MonatEnde().TagEnde().GetDate();
		}
		return new Tuple<>(first, second);
	}
	
	// --------------------------------------------------------------
	
	public void FetchZeitraumListe(Date von_date, Date bis_date, boolean repaint)
	{
		BelegQueryInfo query = new BelegQueryInfo().setVonDatum(von_date).setBisDatum(bis_date);

		// The Buchungskreis restriction applies only when several Buchungskreise exist and a
		// number has been set through SetBuchungskreis.
		if(BelegVerwaltungCore.IsMehrereBuchungskreise() && m_buchungskreis_nummer != null)
		{
			query.setBuchungKreis(m_buchungskreis_nummer);
		}

		List<ZenlatroUID> uid_list = Network.GetClientManager().GetQueryUID(new IQueryInfo[] {query});
		List<ObjectDTO> dto_list = ObjectInfoHelper.GetDTOList(uid_list, DTOCache.BELEG_DTO);
		List<BelegDTO> beleg_dto_list = ListHelper.CopyList(dto_list, BelegDTO.class);
		
		ThreadListHelper.SetAll(m_belege_im_zeitraum_list, beleg_dto_list);
		
		if(repaint)
			SwingBasic.Run(() -> OnFilterChanged());
	}
	
	// --------------------------------------------------------------

	public void OnFilterChanged()
	{
		boolean is_next_step = false;
		BelegDTO old_selected = m_beleg_view.GetSelectedObject();
		// The selection is cleared without a signal, so no preview or callback fires for the
		// intermediate empty state.
		m_beleg_view.SelectObjectNoSignal(null);
		m_delete_betrag_button.SetVisible(m_von_betrag.GetBetrag() > 0);
		SetLeerText();
		
		List<BelegDTO> beleg_list = ThreadListHelper.Copy(m_belege_im_zeitraum_list);
		Iterator<BelegDTO> iterator = beleg_list.iterator();

		// The text filter is lowercased once here; each name is lowercased in the loop.
		String text_filter = m_text_filter.GetText().toLowerCase(Locale.GERMANY);
    	long betrag_filter = m_von_betrag.GetBetrag();

		while (iterator.hasNext()) 
    	{
			BelegDTO dto = iterator.next();
			is_next_step = is_next_step || BelegDTOHelper.IsNextStep(dto);
			
			if(!IsStatus(dto))
			{
				iterator.remove();
				continue;
			}
			
			if(!text_filter.isBlank())
			{
				if(!dto.m_name.toLowerCase().contains(text_filter))
				{
					iterator.remove();
					continue;
				}
			}
			
			// An amount filter of 0 means no filter. Otherwise, e.g. a filter of 12000 keeps only
			// Belege whose GetPruefBetrag is exactly 12000.
			if(betrag_filter != 0)
			{
				if(betrag_filter != BelegDTOHelper.GetPruefBetrag(dto))
				{
					iterator.remove();
					continue;
				}
			}
    	}
		SetLeerText();
		m_beleg_view.SetObjectList(beleg_list);
		// Reselects the earlier Beleg if it is still in the filtered list, and then updates
		// preview and callback for whatever selection results.
		m_beleg_view.SelectObject(old_selected);
		OnSelectionChanged();
	}

	// --------------------------------------------------------------

	// Beleg-Status-Werte für "Bebuchbar" bzw. die in "Alle" ausgeblendeten Belege
	public static final List<Integer> BUCHEN_STATE_LIST = ListHelper.GetList(new Integer[] {14, 13});
	public static final List<Integer> SPAM_STATE_LIST = ListHelper.GetList(new Integer[] {17, 16});
	/**
	 * With "Alle" everything except the SPAM states passes; otherwise only the BUCHEN states pass,
	 * e.g. a state of 13 passes "Bebuchbar".
	 */
	private boolean IsStatus(BelegDTO dto)
	{
		if(m_belege.GetCurrentFlag() == FLAG_ALLE)
			return !SPAM_STATE_LIST.contains(dto.m_state);

		return BUCHEN_STATE_LIST.contains(dto.m_state);
	}
	
	// --------------------------------------------------------------
	
	private boolean IsWeitereStatus(BelegDTO dto)
	{
		return !BUCHEN_STATE_LIST.contains(dto.m_state);
	}
	
	// --------------------------------------------------------------

	private void SetLeerText()
	{
		// An active amount filter gets its own message showing the amount; the other messages only
		// add " (Filter)" when text or amount filtering is active.
		String filter = IsFilter() ? " (Filter)" : "";
		long betrag = m_von_betrag.GetBetrag();
		if(betrag > 0)
			m_beleg_view.SetLeerText(StringHelper.Format("Keine Belege zu %s EUR", StringHelper.Betrag(betrag)));
		else if(m_belege.GetCurrentFlag() == FLAG_ALLE)
			m_beleg_view.SetLeerText("Keine Belege" + filter);
		else
			m_beleg_view.SetLeerText("Keine bebuchbaren Belege" + filter);
	}
	
	// --------------------------------------------------------------
	
	private boolean IsFilter()
	{
		return ! m_text_filter.IsEmpty() || m_von_betrag.GetBetrag() != 0;
	}

	// --------------------------------------------------------------

	public void SetTitel(String titel)
	{
		setTitle(titel);
	}
	
	// --------------------------------------------------------------
	
	public void OnSelectionChanged()
	{
		// Builds the preview for the selected Beleg with a document tab and a content tab.
		// E-Rechnung HTML and validation text are added only when the helper reports them. A null
		// selection shows an empty preview instead.
		BelegDTO belegDTO = m_beleg_view.GetSelectedObject();
		
		if(belegDTO != null)
		{
			String titel = StringHelper.Format("Beleg: %s", belegDTO.m_rechnung_name);
			String hinweis = StringHelper.Format("%s | %s EUR", StringHelper.datum_kurz(belegDTO.m_rechnung_datum), BelegDTOHelper.GetGesamtbetragText(belegDTO, "- - -"));
			VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl(titel).SetHinweis(hinweis).SetLeertext("Kein Beleg verfügbar");
			IObjectInfo beleg = ObjectInfoHelper.GetObject(belegDTO);
			auswahl.Add("Dokument", beleg);
			auswahl.Add("Inhalt", belegDTO);
			if(BelegDTOHelper.IsErechnung(belegDTO))
			{
				String erechnung_html = BelegDTOFormatter.GetBelegHtml(belegDTO);
				auswahl.Add("e-Rechnung", erechnung_html);
			}
			if(BelegDTOHelper.IsValidierung(belegDTO)) 
			{
				String html = beleg.GetDatenText(17046);
				auswahl.Add("Validierung", html);
			}
			VorschauWindow.SetVorschau(auswahl);
		}
		else
		{
			VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl().SetLeertext("Kein Beleg ausgewählt"));
		}
		
		// The selection callback also receives null, so listeners learn when nothing is selected.
		if(m_seclectionChanged != null)
			m_seclectionChanged.accept(belegDTO);
	}

	// --------------------------------------------------------------
	
	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	
	// --------------------------------------------------------------
	
	public void windowDeactivated(WindowEvent e)
	{
		// Recorded so that ToFront does not raise the window within five seconds after the user
		// left it.
		m_deactivation_time = System.currentTimeMillis();
	}
	
	// --------------------------------------------------------------
	
	public void windowActivated(WindowEvent event) 
	{
	}
	
	// --------------------------------------------------------------
	
	@Override
	public void windowClosing(WindowEvent event)
	{
		// The picker only closes itself. The side window goes through CloseWindow, which saves its
		// location and clears m_window, and then notifies the closed signal.
		if(this == m_dialog)
		{
			OnDialogClose();
			return;
		}
		CloseWindow();
		m_signal_closed.Emit();
	}
	
	// --------------------------------------------------------------
	
	private boolean isDeactivationTime()
	{
		// True when more than 5000 ms have passed since the last deactivation.
		return System.currentTimeMillis() - m_deactivation_time > 5000;
	}
	
	// --------------------------------------------------------------
	
	public static void ConnectAddBelegClicked(Consumer<BelegDTO> call)
	{
		// Replaces any earlier callback; only one listener per event is kept.
		m_addBelegClicked = call;
		ZuordnenVisible(true);
	}
	
	// --------------------------------------------------------------
	
	public static void ConnectRemoveBelegClicked(Consumer<BelegDTO> call)
	{
		m_removeBelegClicked = call;
		ZuordnenVisible(true);
	}
	
	// --------------------------------------------------------------
	
	public static void ConnectSelectionChanged(Consumer<BelegDTO> call)
	{
		m_seclectionChanged = call;
		ZuordnenVisible(true);
	}
	
	// --------------------------------------------------------------
	
	public static void DisconnectAll()
	{
		// Closes any picker, disables and hides the add and remove buttons and drops all three
		// callbacks.
		CLoseDialog();
		
		EnableBelegAddButton(false);
		EnableBelegRemoveButton(false);
		ZuordnenVisible(false);
		
		m_addBelegClicked = null;
		m_removeBelegClicked = null;
		m_seclectionChanged = null;
	}
	
	// --------------------------------------------------------------
	
	public static BelegDTO GetSelectedBeleg()
	{
		if(m_window != null)
			return m_window.m_beleg_view.GetSelectedObject();
		return null;
	}
	
	// --------------------------------------------------------------
	
	public static void SelectBeleg(BelegDTO dto)
	{
		if(m_window != null)
			m_window.SetSelectBeleg(dto);
	}
	
	// --------------------------------------------------------------
	
	public static void FilterBetrag(long betrag)
	{
		// Clears the text filter so that only the amount decides, then refilters without a new
		// fetch.
		if(m_window != null)
		{
			m_window.m_text_filter.SetText("");
			m_window.m_von_betrag.SetBetrag(betrag);
			m_window.OnFilterChanged();
		}
	}

	// --------------------------------------------------------------
	
	public static int GetBetragFilter()
	{
		if(m_window != null)
			return (int) m_window.m_von_betrag.GetBetrag();
		return 0;
	}
	
	// --------------------------------------------------------------
	
	private void SetSelectBeleg(BelegDTO dto)
	{
		boolean new_date = CheckDatumRange(dto.m_rechnung_datum);
		boolean new_filter = CheckFilter(dto);
		
		if(new_date)
		{
			// The combos were already set by CheckDatumRange, so the task reads the new range. The
			// fetch passes repaint false because the refilter and selection follow here together.
			ZenlatroThreadPoolHelper.AddTask(() ->
			{
				Tuple<Date,Date> von_bis = GetDatumRange();
				FetchZeitraumListe(von_bis.m_first, von_bis.m_second, false);
				SwingUtilities.invokeLater(() -> 
				{
					OnFilterChanged();
					m_beleg_view.SelectObject(dto);
				});
			}); 
		}
		else if(new_filter)
		{
			OnFilterChanged();
			m_beleg_view.SelectObject(dto);
		}
		else
		{
			m_beleg_view.SelectObject(dto);
		}
		
		// In the date branch the selection is applied later on the event thread, so this check
		// sees the selection as it stood before that task runs.
		BelegDTO belegDTO = m_beleg_view.GetSelectedObject();
		if(belegDTO != null)
		{
			OnSelectionChanged();
		}
	}
	
	// --------------------------------------------------------------

	private boolean CheckFilter(BelegDTO dto)
	{
		boolean modified = false;
		// Clears a positive amount filter that would hide the Beleg because its checked sum
		// differs.
		if(m_von_betrag.GetBetrag() > 0  &&  m_von_betrag.GetBetrag() != dto.m_summe_geprüft)
		{
			m_von_betrag.SetBetrag(0);
			modified = true;
		}
		// A Beleg outside the bookable states would be hidden by "Bebuchbar", so the filter
		// switches to "Alle".
		if(m_belege.GetCurrentFlag() != FLAG_ALLE)
		{
			if(IsWeitereStatus(dto))
			{
				m_belege.SetCurrentFlag(FLAG_ALLE);
				modified = true;
			}
		}
		return modified;
	}
	
	// --------------------------------------------------------------

	private boolean CheckDatumRange(Date date)
	{
		boolean modified = false;
		MyCalendar mydate = new MyCalendar(date);
		int jahr = (int) m_jahr_combo.GetCurrentFlag();
		int monat = (int) m_monat_combo.GetCurrentFlag();
		
		// E.g. with 2023 and month 3 selected and a Beleg dated 10 May 2024, the year becomes 2024
		// and the month 5. With "Alle Monate" (0) the month is left alone because the whole year
		// is already covered.
		if(jahr != mydate.GetYear())
		{
			m_jahr_combo.SetCurrentFlag(mydate.GetYear());
			modified = true;
		}
		if(monat != 0 && monat != mydate.GetMonth())
		{
			m_monat_combo.SetCurrentFlag(mydate.GetMonth());
			modified = true;
		}
		return modified;
	}

	// --------------------------------------------------------------
	
	public static void EnableBelegAddButton(boolean enable)
	{
		if(m_window != null)
			m_window.m_add_button.SetEnabled(enable);
	}
	
	// --------------------------------------------------------------
	
	public static void EnableBelegRemoveButton(boolean enable)
	{
		if(m_window != null)
			m_window.m_remove_button.SetEnabled(enable);
	}
	
	// --------------------------------------------------------------
	
	public static void ZuordnenVisible(boolean visible)
	{
		if(m_window != null)
		{
			m_window.m_remove_button.SetVisible(visible);
			m_window.m_add_button.SetVisible(visible);
		}
		m_zuordnung_visible = visible;
	}
	
	// --------------------------------------------------------------
	
	public void OnBelegAdd()
	{
		// Double-click and the context menu also come here, so a disabled add button blocks
		// assignment on every path.
		if(m_add_button.IsEnabled())
		{
			BelegDTO dto = m_beleg_view.GetSelectedObject();
			if(dto != null && m_addBelegClicked != null)
				m_addBelegClicked.accept(dto);
		}
	}

	// --------------------------------------------------------------
	
	private void OnBelegOpen()
	{
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		if(dto != null)
			BelegVerwaltung.Open(dto);
	}
	
	// --------------------------------------------------------------

	private void OnBelegRemove()
	{
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		if(dto != null && m_removeBelegClicked != null)
			m_removeBelegClicked.accept(dto);
	}
	
	// --------------------------------------------------------------
	
	public void OnBelegMenu()
	{
		BelegDTO dto = m_beleg_view.GetSelectedObject();
		if(dto == null)
			return;

		PopmenuControl pop = new PopmenuControl();
		// Add takes precedence: the remove entry appears only when adding is disabled and removing
		// is enabled. "Beleg öffnen" is always offered.
		if(m_add_button.IsEnabled())
			pop.AddMenuItem("Beleg zuordnen", () -> OnBelegAdd());
		else if(m_remove_button.IsEnabled())
			pop.AddMenuItem("Beleg entfernen", () -> OnBelegRemove());
		pop.AddMenuItem("Beleg öffnen", () -> OnBelegOpen());
		pop.ShowPopup(m_beleg_view.GetComponent());
	}
	
	/**
	 * Takes effect on the next fetch only; the loaded list is not reloaded here.
	 */
	public void SetBuchungskreis(int nummer)
	{
		m_buchungskreis_nummer = nummer;
	}

}
