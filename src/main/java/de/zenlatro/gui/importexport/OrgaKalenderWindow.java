/*
 * Runs a page that synchronizes appointments between Zenlatro and an external calendar source the
 * user selects, with one checkable list per side. Refreshing asks the Zenlatro connection manager
 * and the selected extern manager to load items in the background. Their finish callbacks rebuild
 * each list through the date, participant and proposal filters and then tick the proposed items.
 * Import and export hand the checked items to KalenderZuordnenDialog, put the dialog's result into
 * the target manager and save both sides. Loads and saves run only between InitAnwender and
 * ExitAnwender, which set and clear m_network, and only while the page is showing.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.jpa.config.KalenderConnectionConfig;
import de.zenlatro.jpa.importexport.ZenlatroKalenderConnectionManager;
import de.zenlatro.jpa.importexport.BasicKalenderConnectionManager;
import de.zenlatro.jpa.importexport.KalenderItem;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;

import persistent.IObjectInfo;
import persistent.QPtTermin;

/**
 * Implements ICallbackListener to hear QPtTermin class changes from the client manager, and
 * ISubPage so the host can log users in and out and activate or deactivate the page.
 */
public class OrgaKalenderWindow extends Ui_OrgaKalenderWindow implements ICallbackListener, ISubPage
{
	/**
	 * Combo whose entries are connection manager objects from the calendar configuration, so the
	 * selection is returned as a BasicKalenderConnectionManager.
	 */
	class KalenderManagerCombo extends AbstractComboControl<BasicKalenderConnectionManager>
	{
		public KalenderManagerCombo(JComboBox combo)
		{
			super(combo);
		}
		
		@Override
		public BasicKalenderConnectionManager GetCurrentObject()
		{
			return super.GetCurrentObjectIntern();
		}
	}

	/**
	 * The extern view lists items of the selected external source and the intern view lists
	 * Zenlatro items. Both show load progress and report check and selection changes to this
	 * window.
	 */
	KalenderItemModel              m_externView                = new KalenderItemModel(fm_ExternView);
	KalenderItemModel              m_internView                = new KalenderItemModel(fm_InternView);

	/**
	 * Each control wraps a Swing widget from the generated base class, so all fields here must be
	 * initialized after the base class has created its fm_ widgets.
	 */
	KalenderManagerCombo           m_externAuswahlCombo        = new KalenderManagerCombo(fm_ExternAuswahlCombo);
	ComboControl                   m_externAnsichtCombo        = new ComboControl(fm_ExternAnsichtCombo);
	ComboControl                   m_internAnsichtCombo        = new ComboControl(fm_InternAnsichtCombo);
	ComboControl                   m_teilnehmerCombo           = new ComboControl(fm_TeilnehmerCombo);
	XDatumControl                  m_vonDatumControl           = new XDatumControl(fm_VonDatumCombo);
	XDatumControl                  m_bisDatumControl           = new XDatumControl(fm_BisDatumCombo);
	ButtonControl                  m_hilfeButton               = new ButtonControl(fm_HilfeButton);
	ButtonControl                  m_externAuswahlButton       = new ButtonControl(fm_ExternAuswahlButton);
	ButtonControl                  m_internAuswahlButton       = new ButtonControl(fm_InternAuswahlButton);
	ButtonControl                  m_importButton              = new ButtonControl(fm_ImportButton);
	ButtonControl                  m_exportButton              = new ButtonControl(fm_ExportButton);
	ButtonControl                  m_closeButton               = new ButtonControl(fm_CloseButton);

	/**
	 * A refresh button also serves as a stop button while its load runs. The save buttons are
	 * hidden in Init and again before every save.
	 */
	ButtonControl                  m_internRefreshButton       = new ButtonControl(fm_InternRefreshButton);
	ButtonControl                  m_internSaveButton          = new ButtonControl(fm_InternSaveButton);
	ButtonControl                  m_externRefreshButton       = new ButtonControl(fm_ExternRefreshButton);
	ButtonControl                  m_externSaveButton          = new ButtonControl(fm_ExternSaveButton);
	
	ZeitraumControl                m_zeitraumControl           = new ZeitraumControl(fm_ZeitraumButton);
	
	Component                      m_parent                    = null;
	/**
	 * The Zenlatro manager lives as long as the window. The extern manager stays null until a
	 * source is chosen and is swapped whenever the selection changes.
	 */
	ZenlatroKalenderConnectionManager  m_zenlatro_connection_manager = new ZenlatroKalenderConnectionManager();
	BasicKalenderConnectionManager m_extern_connection_manager = null;
	SwingHilfe m_hilfe = new SwingHilfe();
	
	/**
	 * Set while one view's selection is copied to the other, so the other view's selection-changed
	 * handler does not copy it back again.
	 */
	private boolean m_no_signal;
	/**
	 * True only between InitAnwender and ExitAnwender. Every refresh and save checks it before
	 * touching a manager.
	 */
	private boolean m_network;
	/**
	 * True while a load is running and the refresh button shows the stop icon. A click then stops
	 * the load instead of starting another.
	 */
	private boolean m_intern_refresh_button_is_stop = false;
	private boolean m_extern_refresh_button_is_stop = false;
	
	/**
	 * Flag of the placeholder entry that CheckConnectCombo adds when no calendar connection is
	 * configured.
	 */
	private static final long KEINE_AUSWAHL = -123;
	
	static final int           FLAG_OUTLOOK         = 1;
	static final String        TEXT_OUTLOOK         = "Outlook";
	private static final String LEER_TEXT = "Keine Termine vorhanden";
	private static final String KEIN_EXPORTVORSCHLAG_TEXT = "Kein Exportvorschlag";
	private static final String KEIN_IMPORTVORSCHLAG_TEXT = "Kein Importvorschlag";
	private static final String WARTEN_TEXT = "Termine lesen ...";
	private static final String SICHERN_TEXT = "Termine sichern ...";
	/**
	 * View and participant flags. They are distinct from each other and from KEINE_AUSWAHL, so
	 * each GetCurrentFlag comparison identifies a single combo entry.
	 */
	private static final long FLAG_EXTERN_ALLE = -213;
	private static final long FLAG_EXTERN_VORSCHLAG = -214;
	private static final long FLAG_INTERN_ALLE = -215;
	private static final long FLAG_INTERN_VORSCHLAG = -216;
	private static final long FLAG_TEILNEHMER_ALLE = -217;

	/**
	 * m_parent is assigned after Init and InitZeitraum, so neither of them may use it.
	 * OnAktivatePage reads it later.
	 */
	public OrgaKalenderWindow(Component parent)
	{		
		Init();
		InitZeitraum();
		m_parent = parent;
	}
	
	/**
	 * Signal wiring names the slot methods of this class as strings, so renaming a handler also
	 * needs its string changed here.
	 */
	private void Init()
	{
		m_externAuswahlCombo.AppendFlag(FLAG_OUTLOOK, TEXT_OUTLOOK);
		m_externAuswahlCombo.ConnectActivated(this, "OnExternAuswahlChanged()");

		m_externAnsichtCombo.AppendFlag(FLAG_EXTERN_ALLE, "Alle ...");
		m_externAnsichtCombo.AppendFlag(FLAG_EXTERN_VORSCHLAG, "Importvorschlag  ...");
		m_externAnsichtCombo.ConnectActivated(this, "OnExternViewVorschlag()");
		
		m_internAnsichtCombo.AppendFlag(FLAG_INTERN_ALLE, "Alle ...");
		m_internAnsichtCombo.AppendFlag(FLAG_INTERN_VORSCHLAG, "Exportvorschlag  ...");
		m_internAnsichtCombo.ConnectActivated(this, "OnInternViewVorschlag()");
		
		m_teilnehmerCombo.ConnectActivated(this, "OnFilter()");

		m_externView.ConnectCheckState(this, "OnExternCheckChanged()");
		m_externView.ConnectSelectionChanged(this, "OnExternSelectionChanged()");
		// The combos already hold their flags at this point, so the empty text follows the view
		// that starts selected.
		m_externView.SetLeerText(GetExternLeerText());
		m_externView.SetSpalteText(1, "Termine (extern)");
		
		m_internView.ConnectCheckState(this, "OnInternCheckChanged()");
		m_internView.ConnectSelectionChanged(this, "OnInternSelectionChanged()");
		m_internView.SetLeerText(GetInternLeerText());
		m_internView.SetSpalteText(1, "Termine (Zenlatro)");
		
		m_externAuswahlButton.ConnectClicked(this, "OnExternAuswahlButton()");
		m_internAuswahlButton.ConnectClicked(this, "OnInternAuswahlButton()");
		
		m_exportButton.ConnectClicked(this, "OnExport()");
		m_importButton.ConnectClicked(this, "OnImport()");
		
		m_externRefreshButton.ConnectClicked(this, "OnExternRefresh()");
		m_internRefreshButton.ConnectClicked(this, "OnInternRefresh()");
		
		m_externSaveButton.ConnectClicked(this, "OnExternSave()");
		m_internSaveButton.ConnectClicked(this, "OnInternSave()");
		
		m_externSaveButton.SetEnabled(false);
		m_internSaveButton.SetEnabled(false);

		m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
		
		m_zenlatro_connection_manager.ConnectZenlatroReadFinished(this, "OnZenlatroReadFinish()");
		m_zenlatro_connection_manager.ConnectZenlatroSaveFinished(this, "OnZenlatroSaveFinish()");
		
		// Progress of Zenlatro loads and saves is shown inside the intern view.
		m_zenlatro_connection_manager.SetInternProgressEmitter(m_internView.GetProgressEmitter());

		m_hilfe.SetHilfeParam("Hilfe zu 'Termine synchronisieren'",
	    		"Hilfestellung zum Austausch von Terminen zwischen Zenlatro und externen Datenquellen",
	    		"Datenaustausch.Termine",
	    		m_hilfeButton);		
		
		// Brings the export and import buttons in line with the empty views from the start.
		OnInternCheckChanged();
		OnExternCheckChanged();
		
		m_externSaveButton.SetVisible(false);
		m_internSaveButton.SetVisible(false);
	}

	/**
	 * m_network is set first so that the refreshes started later, via ReadExternInterfaces and
	 * page activation, pass their gate.
	 */
	public void InitAnwender()
	{
		m_network = true;
		
		m_teilnehmerCombo.Clear();		
		m_teilnehmerCombo.AppendFlag(FLAG_TEILNEHMER_ALLE, "Alle ...");
		
		m_teilnehmerCombo.AppendObjectList(Network.GetClientManager().GetAlleBearbeiter());
		// The logged-in user is preselected, so by default the intern list shows only appointments
		// this user takes part in.
		m_teilnehmerCombo.SetCurrentObject(Network.GetClientManager().GetAnmeldeBearbeiter());

		// From here on, changes to QPtTermin reach OnClassStateChanged.
		Network.GetClientManager().ConnectClassStateChanged(this, QPtTermin.class);
		
		ReadExternInterfaces();
	}
	
	/**
	 * Only class-level changes matter here; the other callbacks are left empty.
	 */
	@Override
	public void OnClassStateChanged(Collection<String> klasse)
	{
		OnTerminState(klasse);		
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
	 * Fills the source combo with the configured managers and reselects the one used last.
	 */
	private void ReadExternInterfaces()
	{
		m_externAuswahlCombo.Clear();
		m_externAuswahlCombo.AppendObjectList(KalenderConnectionConfig.GetKalenderConfig().GetKalenderConfigList());
		m_externAuswahlCombo.SetCurrentObject(KalenderConnectionConfig.GetKalenderConfig().GetLastConfigObject());
		
		CheckConnectCombo();
	}
	
	/**
	 * Keeps the combo from ever being empty. OnExternAuswahlChanged treats this entry as having no
	 * source.
	 */
	private void CheckConnectCombo()
	{
		if(m_externAuswahlCombo.IsEmpty())
		{
			m_externAuswahlCombo.AppendFlag(KEINE_AUSWAHL, "Keine Verbindung eingestellt");
		}
	}

	/**
	 * Loads are stopped before the managers are cleared, so a running load does not refill lists
	 * that were just emptied.
	 */
	public void ExitAnwender()
	{
		m_network = false;
		
		m_zenlatro_connection_manager.StopIntern();
		m_zenlatro_connection_manager.Clear();
		if(m_extern_connection_manager != null)
		{
			m_extern_connection_manager.DisconnectAll();
			m_extern_connection_manager.StopExtern();
			m_extern_connection_manager.Clear();
			// Its callbacks are gone, so the reference goes too. Selecting the same source after
			// the next login then connects it again instead of returning early.
			m_extern_connection_manager = null;
		}
		
		m_internView.ClearAll();
		m_externView.ClearAll();

		m_teilnehmerCombo.Clear();

		// Stops the callbacks that InitAnwender registered with the client manager.
		Network.GetClientManager().Disconnect(this);
		
		ExitKalenderInterfaces();
	}
	
	private void ExitKalenderInterfaces()
	{
		m_externAuswahlCombo.Clear();
	}
	
	public void OnTerminState(Collection<String> klasse)
	{
		if(ListHelper.IsMatch(klasse, QPtTermin.class.getName()))
		{
			// Any QPtTermin class change marks the Zenlatro data as modified now, whichever Termin
			// changed.
			m_zenlatro_connection_manager.SetZenlatroLastModified(new Date());
		}
	}

   	/**
   	 * For example, with "Exportvorschlag" chosen an empty list reads "Kein Exportvorschlag", and
   	 * with "Alle" it reads "Keine Termine vorhanden".
   	 */
   	private String GetInternLeerText()
	{
		if(m_internAnsichtCombo.GetCurrentFlag() == FLAG_INTERN_VORSCHLAG)
		{
			return KEIN_EXPORTVORSCHLAG_TEXT;
		}
		else
		{
			return LEER_TEXT;
		}
	}
	
	private String GetExternLeerText()
	{
		if(m_externAnsichtCombo.GetCurrentFlag() == FLAG_EXTERN_VORSCHLAG)
		{
			return KEIN_IMPORTVORSCHLAG_TEXT;
		}
		else
		{
			return LEER_TEXT;
		}
	}
	
	/**
	 * Export is possible only while the intern view reports checked items.
	 */
	public void OnInternCheckChanged()
	{
		m_exportButton.SetEnabled(m_internView.IsChecked());
	}
	
	/**
	 * Mirrors the intern selection into the extern view. It selects the same item if the extern
	 * view holds it, and otherwise clears the extern selection.
	 */
	public void OnInternSelectionChanged()
	{
		if(m_no_signal)
		{
			return;
		}
		
		KalenderItem selected_item = m_internView.GetSelectedObject();
		if(selected_item != null)
		{
			// Selecting in the extern view fires OnExternSelectionChanged. The flag makes that
			// handler return at once instead of mirroring back.
			m_no_signal = true;
			if(m_externView.ContainsObject(selected_item))
			{
				m_externView.SelectObject(selected_item);
			}
			else
			{
				m_externView.ClearSelection();
			}
			m_externView.ScrollToObject(selected_item);
			m_no_signal = false;
		} 
	}
	
	public void OnExternCheckChanged()
	{
		m_importButton.SetEnabled(m_externView.IsChecked());
	}	
	
	/**
	 * Counterpart of OnInternSelectionChanged, mirroring the extern selection into the intern
	 * view.
	 */
	public void OnExternSelectionChanged()
	{
		if(m_no_signal)
		{
			return;
		}

		KalenderItem selected_item = m_externView.GetSelectedObject();
		if(selected_item != null)
		{
			m_no_signal = true;
			if(m_internView.ContainsObject(selected_item))
			{
				m_internView.SelectObject(selected_item);
			}
			else
			{
				m_internView.ClearSelection();
			}
			m_internView.ScrollToObject(selected_item);
			m_no_signal = false;
		}
	}
	
	/**
	 * Runs when the source combo is activated and when the page becomes active. If the chosen
	 * manager is already connected it returns at once, so its callbacks are never connected twice.
	 */
	public void OnExternAuswahlChanged()
	{
		if(m_extern_connection_manager != null)
		{
			if(m_extern_connection_manager == m_externAuswahlCombo.GetCurrentObject())
			{
				return;
			}
			
			// The old manager's load is stopped and its callbacks dropped, so its late finish
			// events cannot overwrite the lists of the new source.
			m_extern_connection_manager.StopExtern();
			m_extern_connection_manager.DisconnectAll();
			m_extern_connection_manager = null;
		}
		
		// The placeholder entry means no source: the intern list reloads without an extern client
		// id, and the extern view shows that no target is chosen.
		if(m_externAuswahlCombo.GetCurrentFlag() == KEINE_AUSWAHL)
		{
			m_extern_connection_manager = null;
			OnInternRefresh();
			OnExternRefresh();
		}else{
			
			BasicKalenderConnectionManager neuer_manager = m_externAuswahlCombo.GetCurrentInfo();
			m_extern_connection_manager = neuer_manager;
			
			// Both finish callbacks carry an optional message that OnExternReadFinish and
			// OnExternSaveFinish show in the extern view.
			neuer_manager.ConnectExternReadFinish(this, "OnExternReadFinish()",String.class);
			neuer_manager.ConnectExternSaveFinish(this, "OnExternSaveFinish()",String.class);
			
			neuer_manager.SetExternProgressEmitter(m_externView.GetProgressEmitter());
			
			// Both sides reload, the Zenlatro side too, because its load takes the client id of
			// the newly chosen source.
			OnInternRefresh();
			OnExternRefresh();
		}
	}	
	
	/**
	 * Pairs the checked Zenlatro items with the items of the external source in the dialog,
	 * preselecting the current external user. On OK the dialog's result becomes the extern
	 * manager's item list and both sides are saved. Cancel changes nothing.
	 */
	public void OnExport()
	{
		if(m_extern_connection_manager == null)
		{
			return;
		}
		
		Collection<KalenderItem> export_kalender_item_list = m_internView.GetCheckedList();
		KalenderZuordnenDialog kalender_zuordnen_dialog = new KalenderZuordnenDialog();
		
		String bearbeiter = GetExternBearbeiter();
		List<String> bearbeiter_name_list = GetExternAlleBearbeiterList();
		
		kalender_zuordnen_dialog.SetBearbeiterNameList(bearbeiter_name_list);
		kalender_zuordnen_dialog.SetHauptbearbeiter(bearbeiter);
		kalender_zuordnen_dialog.SetKalenderItemListen(export_kalender_item_list, m_extern_connection_manager.GetExternKalenderItemList());
		kalender_zuordnen_dialog.SetTexte("Übertragen von Zenlatro", "Fremde Datenquelle (bitte auswählen)", "Export");
		kalender_zuordnen_dialog.SetIcon(PixmapCache.GetIcon("export_pfeil32.png"));
		
		if(kalender_zuordnen_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			List<KalenderItem> result_list = kalender_zuordnen_dialog.GetResultItemList();
			m_extern_connection_manager.SetExternKalenderItemList(result_list);
			
			ÄnderungenSichern();
		}		
	}
	
	/**
	 * Returns a list holding only the current external user, which is the only name the export
	 * dialog offers.
	 */
	private List<String> GetExternAlleBearbeiterList()
	{
		List<String> alle_bearbeiter = new LinkedList<String>();
		
		String current_bearbeiter = GetExternBearbeiter();
		if(!alle_bearbeiter.contains(current_bearbeiter))
		{
			alle_bearbeiter.add(current_bearbeiter);
		}
		
		return alle_bearbeiter;
	}
	
	/**
	 * Callers must make sure an extern manager is set, as OnExport does before calling this.
	 */
	private String GetExternBearbeiter()
	{
		return m_extern_connection_manager.GetCurrentExternBearbeiter();
	}
	
	/**
	 * Reads, for every user, the same item text that OnImport reads for the logged-in user, so the
	 * preselected name matches an entry of this list.
	 */
	private List<String> GetAlleBearbeiterNameList()
	{
		List<String> alle_bearbeiter_name_list = new LinkedList<String>();
		
		List<IObjectInfo> alle_bearbeiter_list = Network.GetClientManager().GetAlleBearbeiter();
		Iterator<IObjectInfo> info_it = alle_bearbeiter_list.iterator();
		while(info_it.hasNext())
		{
			IObjectInfo info = info_it.next();
			
			alle_bearbeiter_name_list.add(info.GetItemText(17600));
		}
		
		return alle_bearbeiter_name_list;
	}
	
	/**
	 * Mirror of OnExport: the checked external items are paired with the Zenlatro items, and on OK
	 * the result becomes the Zenlatro manager's list before both sides are saved.
	 */
	public void OnImport()
	{
		Collection<KalenderItem> import_kalender_item_list = m_externView.GetCheckedList();
		KalenderZuordnenDialog kalender_zuordnen_dialog = new KalenderZuordnenDialog();
		
		String bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600);
		List<String> bearbeiter_name_list = GetAlleBearbeiterNameList();
		
		kalender_zuordnen_dialog.SetHauptbearbeiter(bearbeiter);
		kalender_zuordnen_dialog.SetBearbeiterNameList(bearbeiter_name_list);
		kalender_zuordnen_dialog.SetKalenderItemListen(import_kalender_item_list, m_zenlatro_connection_manager.GetZenlatroKalenderItemList());
		kalender_zuordnen_dialog.SetTexte("Fremde Datenquelle", "Bearbeiter in Zenlatro (bitte auswählen)", "Import");
		kalender_zuordnen_dialog.SetIcon(PixmapCache.GetIcon("import_pfeil32.png"));
		
		if(kalender_zuordnen_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			List<KalenderItem> result_list = kalender_zuordnen_dialog.GetResultItemList();			
			m_zenlatro_connection_manager.SetZenlatroKalenderItemList(result_list);
			
			ÄnderungenSichern();
		}
	}
	
	private void ÄnderungenSichern()
	{
		// Saving needs an extern manager, a visible page and a logged-in user; otherwise checked
		// changes stay unsaved. The Zenlatro side is saved with the extern client id, so both sides
		// are written in one pass.
		if(m_extern_connection_manager != null && isShowing() && m_network)
		{
			// Both views are emptied and show the saving text. The save finish callbacks refill
			// them through the filter methods.
			m_internView.SetLeerText(SICHERN_TEXT);
			m_internView.ClearAll();
		
			m_externView.SetLeerText(SICHERN_TEXT);
			m_externView.ClearAll();

			m_externSaveButton.SetVisible(false);
			m_internSaveButton.SetVisible(false);
			m_zenlatro_connection_manager.SaveZenlatroKalenderItemList(m_extern_connection_manager.GetClientId());
			m_extern_connection_manager.SaveExternKalenderItemList();
		}		
	}
	
	/**
	 * A message left from the previous load or save is removed first.
	 */
	public void OnExternRefresh()
	{
		m_externView.ClearWeiterMessage();
		
		if(m_extern_connection_manager == null)
		{
			m_externView.SetLeerText("Keine Externes Ziel ausgewählt");
			m_externView.ClearAll();
			return;
		}
		
		// First click: sets the stop toggle and starts a load for the von/bis range. A click while
		// loading only stops it. The toggle goes back in OnExternReadFinish, OnExternSaveFinish,
		// OnFilter or OnDeaktivatePage, not here.
		if(isShowing() && m_network)
		{
			if(!m_extern_refresh_button_is_stop)
			{
				ExternRefreshToStopButton(true);
				m_externView.SetLeerText(WARTEN_TEXT);
				m_externView.ClearAll();
				m_extern_connection_manager.RefreshExternKalenderItemList(m_vonDatumControl.GetDate(), m_bisDatumControl.GetDate());
			}
			else
			{
				m_extern_connection_manager.StopExtern();
			}
		}
	}
	
	public void OnInternRefresh()
	{
		if(isShowing() && m_network)
		{
			// Same start/stop toggle as OnExternRefresh. The extern client id is passed to the
			// Zenlatro load, or "" when there is no extern manager.
			if(!m_intern_refresh_button_is_stop)
			{
				// The toggle is reset only in OnZenlatroReadFinish or OnDeaktivatePage.
				// OnZenlatroSaveFinish leaves it as it is.
				InternRefreshToStopButton(true);
				
				m_internView.SetLeerText(WARTEN_TEXT);
				m_internView.ClearAll();

			    m_zenlatro_connection_manager.RefreshZenlatroKalenderItemList(GetExternID());
			}
			else
			{
				m_zenlatro_connection_manager.StopIntern();
			}
		}
	}

	private String GetExternID()
	{
		if(m_extern_connection_manager != null)
		{
			return m_extern_connection_manager.GetClientId();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Keeps the stop flag and the button icon together. The refresh handlers decide between start
	 * and stop by the flag alone.
	 */
	private void InternRefreshToStopButton(boolean value)
	{
		m_intern_refresh_button_is_stop = value;
		if(value)
		{
			fm_InternRefreshButton.setIcon(PixmapCache.GetIcon("closebutton_red.png"));
		}
		else
		{
			fm_InternRefreshButton.setIcon(PixmapCache.GetIcon("update_black16.png"));
		}
	}
	
	private void ExternRefreshToStopButton(boolean value)
	{
		m_extern_refresh_button_is_stop = value;
		if(value)
		{
			fm_ExternRefreshButton.setIcon(PixmapCache.GetIcon("closebutton_red.png"));
		}
		else
		{
			fm_ExternRefreshButton.setIcon(PixmapCache.GetIcon("update_black16.png"));
		}	
	}

	/**
	 * The view is refilled before OnVorschlag runs, because the proposal ticks act on the items
	 * the view already holds.
	 */
	public void OnZenlatroReadFinish()
	{
		InternRefreshToStopButton(false);
		InternFilterLesen();
		OnVorschlag();
	}
	
	/**
	 * After a save the list is rebuilt from the manager's items, and any item still dirty
	 * re-enables the save button.
	 */
	public void OnZenlatroSaveFinish()
	{
		InternFilterLesen();
		CheckInternSaveButton();
		OnVorschlag();
	}	
	
	/**
	 * The save button stays enabled only while some Zenlatro item is still dirty after saving, and
	 * a notice asks the user to retry.
	 */
	private void CheckInternSaveButton()
	{
		boolean all_saved = true;
		
		List<KalenderItem> kalender_item_list = m_zenlatro_connection_manager.GetZenlatroKalenderItemList();
		Iterator<KalenderItem> kalenderitem_it = kalender_item_list.iterator();
		while(kalenderitem_it.hasNext())
		{
			KalenderItem kalenderitem = kalenderitem_it.next();
			if(kalenderitem.IsDirty())
			{
				all_saved = false;
				break;
			}
		}
		
		m_internSaveButton.SetEnabled(!all_saved);
		
	    if(!all_saved)
	    {
	    	String hinweistext = "Die letzten Änderungen wurden nicht vollständig in Zenlatro gespeichert. Bitte versuchen Sie es zu einem späteren Zeitpunkt erneut. ";
	    	WidgetHelper.ShowHinweis(hinweistext);	    
	    }
	}
	
	/**
	 * A null message means nothing to show. Otherwise the message appears in the extern view with
	 * a "Weiter" action.
	 */
	public void OnExternReadFinish(String message)
	{
		ExternRefreshToStopButton(false);
		ExternFilterLesen();
		OnVorschlag();
		if(message != null)
		{
			m_externView.SetWeiterMessage(message, "Weiter");
		}
	}
	
	public void OnExternSaveFinish(String message)
	{
		ExternRefreshToStopButton(false);
		ExternFilterLesen();
		CheckExternSaveButton();
		OnVorschlag();
		if(message != null)
		{
			m_externView.SetWeiterMessage(message, "Weiter");
		}
	}
	
	/**
	 * With no extern manager all_saved stays true, so the save button ends up disabled and no
	 * notice appears.
	 */
	private void CheckExternSaveButton()
	{
		boolean all_saved = true;
		
		if(m_extern_connection_manager != null)
		{
			List<KalenderItem> kalender_item_list = m_extern_connection_manager.GetExternKalenderItemList();
			Iterator<KalenderItem> kalenderitem_it = kalender_item_list.iterator();
			while(kalenderitem_it.hasNext())
			{
				KalenderItem kalenderitem = kalenderitem_it.next();
				if(kalenderitem.IsDirty())
				{
					all_saved = false;
					break;
				}
			}
			
		    if(!all_saved)
		    {
		    	String hinweistext = "Die letzten Änderungen wurden nicht vollständig in Outlook gespeichert. Bitte versuchen Sie es zu einem späteren Zeitpunkt erneut. ";
		    	WidgetHelper.ShowHinweis(hinweistext);    	
		    }
		}
		
		m_externSaveButton.SetEnabled(!all_saved);
	}
	
	/**
	 * Called after every load and save finishes. The auto-ticking inside only acts once both
	 * managers are idle, so the side that finishes last ticks the proposals for both.
	 */
	public void OnVorschlag()
	{
		OnInternCheckVorschlag();
		OnExternCheckVorschlag();
		
		m_externAuswahlButton.SetEnabled(!m_externView.IsEmpty());
		m_internAuswahlButton.SetEnabled(!m_internView.IsEmpty());
	}
	
	/**
	 * Ticks the extern items that GetExternVorschlagListe proposes, then updates the import button
	 * to match.
	 */
	public void OnExternCheckVorschlag()
	{
		if(IsZenlatroManagerFinished() && IsExternManagerFinished())
		{
			List<KalenderItem> check_vorschlag_list = GetExternVorschlagListe(m_externView.GetObjectList());
			m_externView.SetQuickCheckObjectList(check_vorschlag_list, true);
			OnExternCheckChanged();
		}
	}

	/**
	 * A missing extern manager counts as finished, so Zenlatro proposals are not held back waiting
	 * for a source that does not exist.
	 */
	public boolean IsExternManagerFinished()
	{
		return (m_extern_connection_manager == null) || (m_extern_connection_manager.IsFinished());
	}
	
	public boolean IsZenlatroManagerFinished()
	{
		return (m_zenlatro_connection_manager == null) || (m_zenlatro_connection_manager.IsFinished());
	}
	
	/**
	 * Returns an empty list when no source is selected, since without one there is nothing to
	 * compare sync ids against.
	 */
	public List<KalenderItem> GetInternVorschlagListe(List<KalenderItem> liste)
	{
		List<KalenderItem> vorschlag_item_list = new LinkedList<KalenderItem>();
		if(m_extern_connection_manager == null)
		{
			return vorschlag_item_list;
		}
		
		Iterator<KalenderItem> kalenderitem_it = liste.iterator();
		while(kalenderitem_it.hasNext())
		{
			KalenderItem kalenderitem = kalenderitem_it.next();
			// An Zenlatro item is proposed for export if it was modified, or if its sync id is
			// unknown to the extern side.
			long syncid = kalenderitem.GetSyncId();
			
			if(kalenderitem.IsModified())
			{
				vorschlag_item_list.add(kalenderitem);
				continue;
			}
			else
			{
				if(!m_extern_connection_manager.IsExternSyncId(syncid))
				{
					vorschlag_item_list.add(kalenderitem);
					continue;
				}
			}
		}
		
		return vorschlag_item_list;
	}	
	
	public List<KalenderItem> GetExternVorschlagListe(List<KalenderItem> liste)
	{
		List<KalenderItem> vorschlag_item_list = new LinkedList<KalenderItem>();
		if(m_extern_connection_manager == null)
		{
			return vorschlag_item_list;
		}
		
		Iterator<KalenderItem> kalenderitem_it = liste.iterator();
		while(kalenderitem_it.hasNext())
		{
			KalenderItem kalenderitem = kalenderitem_it.next();
			// Mirror of GetInternVorschlagListe: an extern item is proposed for import if it was
			// modified, or if Zenlatro does not know its sync id.
			long syncid = kalenderitem.GetSyncId();
			
			if(kalenderitem.IsModified())
			{
				vorschlag_item_list.add(kalenderitem);
				continue;
			}
			else
			{
				if(!m_zenlatro_connection_manager.IsZenlatroSyncId(syncid))
				{
					vorschlag_item_list.add(kalenderitem);
					continue;
				}
			}
		}
		
		return vorschlag_item_list;
	}
	
	/**
	 * After a bulk check or uncheck the import button has to follow, because no check-state signal
	 * is relied on here.
	 */
	public void OnExternCheckAlle()
	{
		m_externView.CheckAll();
		OnExternCheckChanged();
	}
	
	public void OnExternCheckKein()
	{
		m_externView.UncheckAll();
		OnExternCheckChanged();
	}
	
	/**
	 * Switching between "Alle" and "Importvorschlag" only filters again and does not reload.
	 */
	public void OnExternViewVorschlag()
	{
		ExternFilterLesen();
	}
	
	/**
	 * Popup actions call the handlers below by name.
	 */
	public void OnInternAuswahlButton()
	{
		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Alle auswählen", this, "OnInternCheckAlle()");
		popcontrol.AddMenuItem("Alle abwählen", this, "OnInternCheckKein()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Vorschlag auswählen", this, "OnInternCheckVorschlag()");
		popcontrol.ShowPopup(fm_InternAuswahlButton);
	}
	
	public void OnExternAuswahlButton()
	{
		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Alle auswählen", this, "OnExternCheckAlle()");
		popcontrol.AddMenuItem("Alle abwählen", this, "OnExternCheckKein()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Vorschlag auswählen", this, "OnExternCheckVorschlag()");
		popcontrol.ShowPopup(fm_ExternAuswahlButton);
	}
	
	public void OnInternCheckVorschlag()
	{
		if(IsZenlatroManagerFinished() && IsExternManagerFinished())
		{
			List<KalenderItem> intern_vorschlag_list = GetInternVorschlagListe(m_internView.GetObjectList());
			m_internView.SetQuickCheckObjectList(intern_vorschlag_list, true);
			OnInternCheckChanged();
		}
	}
	
	public void OnInternCheckAlle() 
	{
		m_internView.CheckAll();
		OnInternCheckChanged();
	}
	
	public void OnInternCheckKein() 
	{
		m_internView.UncheckAll();
		OnInternCheckChanged();
	}
	
	public void OnInternViewVorschlag()
	{
		InternFilterLesen();
	}
	
	/**
	 * Rebuilds the extern view from the manager's items. A manager with its own date filter
	 * already holds only the chosen range, so all its items are kept. Otherwise an item is kept
	 * only if it falls strictly after the start of the von day and before the end of the bis day.
	 * For example, with von on the 1st and bis on the 3rd, an item at 10:00 on the 2nd is kept. An
	 * item on the 5th ends the loop, so nothing after it is looked at.
	 */
	private void ExternFilterLesen()
	{
		if(m_extern_connection_manager == null)
		{
			m_externView.SetLeerText("Kein externes Ziel ausgewählt");
			m_externView.ClearObjectSet();
			return;
		}
		
		m_externView.SetLeerText(GetExternLeerText());
		
		List<KalenderItem> result_list = new LinkedList<KalenderItem>();		
		
		Iterator<KalenderItem> kalenderitem_it = m_extern_connection_manager.GetExternKalenderItemList().iterator();
		while(kalenderitem_it.hasNext())
		{
			KalenderItem kalender = kalenderitem_it.next();

			if(m_extern_connection_manager.SupportsDateFilter())
			{
				result_list.add(kalender);
				continue;
			}
			
			Date datum = kalender.GetDate();
			
			if(m_vonDatumControl.GetMyDate().TagAnfang().GetDate().before(datum) && m_bisDatumControl.GetMyDate().TagEnde().GetDate().after(datum))
			{
				result_list.add(kalender);
			}
			else
			{
				if(m_bisDatumControl.GetDate().before(datum))
				{
					break;
				}
			}
		}
		
		// The proposal filter runs on the range-filtered list, so proposals outside the range are
		// never shown.
		if(m_externAnsichtCombo.GetCurrentFlag() == FLAG_EXTERN_VORSCHLAG)
		{
			result_list = GetExternVorschlagListe(result_list);
		}
		
		m_externView.SetObjectList(result_list);
		OnExternCheckChanged();
		
		m_externAuswahlButton.SetEnabled(!m_externView.IsEmpty());		
	}
	
	/**
	 * Refilters the Zenlatro list and, depending on the source, reloads or refilters the extern
	 * list. It runs on participant changes, date changes and range button picks.
	 */
	public void OnFilter()
	{
		InternFilterLesen();
		
		// A manager with its own date filter holds only the old range, so it has to reload for a
		// new von or bis. Others are filtered locally from what they already hold. A load still
		// running reads the old range: it is stopped and the toggle reset, so OnExternRefresh
		// starts the load for the new range instead of only stopping.
		if(m_extern_connection_manager != null && m_extern_connection_manager.SupportsDateFilter())
		{
			if(m_extern_refresh_button_is_stop)
			{
				m_extern_connection_manager.StopExtern();
				ExternRefreshToStopButton(false);
			}
			OnExternRefresh();
		}
		
		ExternFilterLesen();
	}
	
	/**
	 * Repeats the Zenlatro save with the current extern client id. The result arrives in
	 * OnZenlatroSaveFinish.
	 */
	public void OnInternSave()
	{
		if(isShowing() && m_network)
		{
			m_zenlatro_connection_manager.SaveZenlatroKalenderItemList(GetExternID());
		}
	}
	
	public void OnExternSave()
	{
		if(m_extern_connection_manager != null && isShowing() && m_network)
		{
			m_extern_connection_manager.SaveExternKalenderItemList();
		}
	}
	
	/**
	 * The Zenlatro list is always filtered by date here, because the Zenlatro manager's list is
	 * not checked for a date filter of its own.
	 */
	private void InternFilterLesen()
	{
		m_internView.SetLeerText(GetInternLeerText());
		
		List<KalenderItem> result_list = new LinkedList<KalenderItem>();
		
		Iterator<KalenderItem> kalenderitem_it = m_zenlatro_connection_manager.GetZenlatroKalenderItemList().iterator();
		while(kalenderitem_it.hasNext())
		{
			KalenderItem kalender = kalenderitem_it.next();
			Date datum = kalender.GetDate();
			
			if(m_vonDatumControl.GetMyDate().TagAnfang().GetDate().before(datum) && m_bisDatumControl.GetMyDate().TagEnde().GetDate().after(datum))
			{
				result_list.add(kalender);				
			}
			else
			{
				// Same early break as in ExternFilterLesen. It relies on the Zenlatro list being
				// sorted by ascending date.
				if(m_bisDatumControl.GetMyDate().GetDate().before(datum))
				{
					break;
				}
			}
		}
		
		// With a single participant chosen, items whose participant list does not contain that
		// name are removed through the iterator while it walks the range-filtered list.
		if(m_teilnehmerCombo.GetCurrentFlag() != FLAG_TEILNEHMER_ALLE)
		{
			String teilnehmer_string = m_teilnehmerCombo.GetCurrentItemText();
			Iterator<KalenderItem> result_it = result_list.iterator();
			while(result_it.hasNext())
			{
				KalenderItem result = result_it.next();
				if(!result.ContainsTeilnehmer(teilnehmer_string))
				{
					result_it.remove();
				}
			}			
		}
		
		// The proposal filter runs last, after date and participant filtering.
		if(m_internAnsichtCombo.GetCurrentFlag() == FLAG_INTERN_VORSCHLAG)
		{
		    result_list = GetInternVorschlagListe(result_list);
		}		
		
		m_internView.SetObjectList(result_list);
		OnInternCheckChanged();
		
		m_internAuswahlButton.SetEnabled(!m_internView.IsEmpty());
	}
	
	@Override
	public void OnInitAnwender()
	{
		InitAnwender();
	}
	
	@Override
	public void OnExitAnwender()
	{
		ExitAnwender();
	}
	
	/**
	 * Checks that the parent is showing rather than this page. Calling OnExternAuswahlChanged
	 * connects the selected source if it is not connected yet, and returns at once if it is. Both
	 * sides then start soft refreshes, and the extern side falls back to OnExternRefresh to show
	 * that no target is chosen.
	 */
	@Override
	public void OnAktivatePage()
	{		
		if(m_parent.isShowing() && m_network)
		{
			OnExternAuswahlChanged();
			
			m_internView.SetLeerText(WARTEN_TEXT);
			m_internView.ClearAll();
			m_zenlatro_connection_manager.SoftRefreshZenlatroKalenderItemList(GetExternID());
			
			if(m_extern_connection_manager != null)
			{
				m_externView.SetLeerText(WARTEN_TEXT);
				m_externView.ClearAll();
				m_extern_connection_manager.SoftRefreshExternKalenderItemList(m_vonDatumControl.GetDate(), m_bisDatumControl.GetDate());
			}
			else
			{
				OnExternRefresh();
			}
		}
	}
	
	/**
	 * Stops both loads and resets both toggles, so the next activation starts a load instead of
	 * stopping one. The lists are then rebuilt from the items the managers already hold.
	 */
	@Override
	public void OnDeaktivatePage()
	{
		m_zenlatro_connection_manager.StopIntern();
		if(m_extern_connection_manager != null)
		{
			m_extern_connection_manager.StopExtern();
		}

		InternRefreshToStopButton(false);
		ExternRefreshToStopButton(false);

        InternFilterLesen();
        ExternFilterLesen();		
	}
	
	public void Clear()
	{
		m_externView.ClearAll();
		m_internView.ClearAll();
	}
	
	/**
	 * Sets the default range from 14 days before to 14 days after today. Any later change to
	 * either date runs OnFilter.
	 */
	private void InitZeitraum() 
	{		
		m_vonDatumControl.ConnectDatumChanged(this, "OnFilter()");
		m_vonDatumControl.SetDate(MyCalendar.currentDate().AddDays(-14).GetDate());
		
		m_bisDatumControl.ConnectDatumChanged(this, "OnFilter()");
		m_bisDatumControl.SetDate(MyCalendar.currentDate().AddDays(14).GetDate());
    }
	
	/**
	 * Applies both dates of the picked range and then runs OnFilter once more, so both sides are
	 * filtered for the complete new range.
	 */
	public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum)
	{
		m_no_signal = true;
		m_vonDatumControl.SetDate(zeitraum.get_von());
		m_bisDatumControl.SetDate(zeitraum.get_bis());
		m_no_signal = false;
		
		OnFilter();		
	}

	/**
	 * A close button click is passed on to the receiver given by the host.
	 */
	@Override
	public void ConnectClose(Object receiver, String slot)
	{
		m_closeButton.ConnectClicked(receiver, slot);
	}

	@Override
	public void OnDrucken()
	{
		
	}
	
	/**
	 * The page offers no default button.
	 */
	@Override
	public JButton GetDefaultButton()
	{
		return null;
	}
	
	/**
	 * Drops the help button's connections and empties both views.
	 */
	@Override
	public void FreeAll()
	{
		m_hilfeButton.DisconnectAll();
		Clear();
	}	
	
	/**
	 * Remembers the selected manager, opens the calendar configuration dialog, reloads the source
	 * list and reselects the remembered entry. OnExternAuswahlChanged then connects the selected
	 * source unless that same manager object is already connected.
	 */
	public void OnEinstellungenClicked()
	{	
		BasicKalenderConnectionManager conf = m_externAuswahlCombo.GetCurrentObject();
		PropertyDialog.ShowPropertyDialog("PROP_KALENDERCONFIG_VERWALTEN_PAGE", false);
		ReadExternInterfaces();
		m_externAuswahlCombo.SetCurrentObject(conf);
		OnExternAuswahlChanged();
	}
}
