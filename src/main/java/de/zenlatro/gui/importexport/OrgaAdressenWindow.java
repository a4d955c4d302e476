/*
 * Drives the page that synchronises contact addresses between Zenlatro and one selected external
 * address source. Two AddressItemModel views show the Zenlatro side (intern) and the external side
 * (extern). Each side is read and saved asynchronously by its own connection manager, and the
 * managers' finish callbacks refill the views through the name filter and the optional suggestion
 * mode. InitAnwender must run before any refresh or save does anything, since it sets the network
 * flag, subscribes to class changes and fills the connection combo; ExitAnwender undoes this.
 * Export and import open a mapping dialog over the checked items, hand the result to the target
 * manager and then save both sides.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.jpa.config.AddressConnectionConfig;
import de.zenlatro.jpa.importexport.AddressItem;
import de.zenlatro.jpa.importexport.ZenlatroAddressenConnectionManager;
import de.zenlatro.jpa.importexport.BasicAddressenConnectionManager;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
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

import persistent.QPtAnschrift;
import persistent.QPtEmail;
import persistent.QPtPerson;
import persistent.QPtTefax;

/**
 * Dieses Handler-Klasse
 * läuft im Synchronisationsfenster für Kontaktadressen. Hier werden Adresslisten von Zenlatro ausgelesen und in externe Datenquellen exportiert, sowie umgedreht.
 */
public class OrgaAdressenWindow extends Ui_OrgaAdressenWindow implements ICallbackListener, ISubPage
{
	/** Konstanten */
	private static final String LEER_TEXT = "Keine Personen vorhanden";
	private static final String KEIN_EXPORTVORSCHLAG_TEXT = "Kein Exportvorschlag";
	private static final String KEIN_IMPORTVORSCHLAG_TEXT = "Kein Importvorschlag";
	private static final String WARTEN_TEXT = "Adressen lesen ...";
	private static final String SICHERN_TEXT = "Änderungen sichern ...";

	/**
	 * Flag values stored in the view combos and the connection combo; the code only compares them
	 * with GetCurrentFlag, either to pick the view mode or to detect that no connection is chosen.
	 */
	private static final long FLAG_EXTERN_ALLE = -213;
	private static final long FLAG_EXTERN_VORSCHLAG = -214;
	private static final long FLAG_INTERN_ALLE = -215;
	private static final long FLAG_INTERN_VORSCHLAG = -216;
	private static final long KEINE_AUSWAHL = -123;

	/** vereinfachendes Zugeifen auf den Externen Dienst */
	class AddressManagerCombo extends AbstractComboControl<BasicAddressenConnectionManager>
	{
		/** Konstruktor */
		public AddressManagerCombo(JComboBox combo)
		{
			super(combo);
		}

		/**
		 * Gives the typed current entry; OnExternAuswahlChanged compares the selection through it
		 * and OnEinstellungenClicked restores it.
		 */
		@Override
		public BasicAddressenConnectionManager GetCurrentObject()
		{
			return super.GetCurrentObjectIntern();
		}
	}

	/** Membervariablen */
	AddressItemModel m_externView = new AddressItemModel(fm_ExternView);
	AddressItemModel m_internView = new AddressItemModel(fm_InternView);
	AddressManagerCombo m_externAuswahlCombo = new AddressManagerCombo(fm_ExternAuswahlCombo);
	ComboControl m_externAnsichtCombo = new ComboControl(fm_ExternAnsichtCombo);
	ComboControl m_internAnsichtCombo = new ComboControl(fm_InternAnsichtCombo);
	ButtonControl m_exportButton = new ButtonControl(fm_ExportButton);
	ButtonControl m_importButton = new ButtonControl(fm_ImportButton);
	ButtonControl m_externRefreshButton = new ButtonControl(fm_ExternRefreshButton);
	ButtonControl m_internRefreshButton = new ButtonControl(fm_InternRefreshButton);
	ButtonControl m_externSaveButton = new ButtonControl(fm_ExternSaveButton);
	ButtonControl m_internSaveButton = new ButtonControl(fm_InternSaveButton);
	ButtonControl m_externAuswahlButton = new ButtonControl(fm_ExternAuswahlButton);
	ButtonControl m_internAuswahlButton = new ButtonControl(fm_InternAuswahlButton);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_closeButton = new ButtonControl(fm_CloseButton);
	TextEditControl m_nameTextEdit = new TextEditControl(fm_NameEdit);
	/**
	 * Window hosting this page; IsShowing and OnAktivatePage use its visibility to decide whether
	 * work on the managers is started.
	 */
	Component m_parent = null;

	/**
	 * Reads and saves the Zenlatro side and is created with the page, unlike the external manager,
	 * which is swapped whenever the connection combo changes.
	 */
	ZenlatroAddressenConnectionManager m_zenlatro_connection_manager = new ZenlatroAddressenConnectionManager();
	/**
	 * Currently attached external manager, or null when no connection is selected or after
	 * ExitAnwender; most refresh, save and suggestion paths check it first.
	 */
	BasicAddressenConnectionManager m_extern_connection_manager = null;
	protected SwingHilfe m_hilfe = new SwingHilfe();
	/**
	 * True between InitAnwender and ExitAnwender; the refresh, save and activation methods do
	 * nothing while it is false.
	 */
	private boolean m_network = false;

	/**
	 * True while a read is running and the matching refresh button shows the stop icon; a click
	 * then stops the read instead of starting another.
	 */
	private boolean m_intern_refresh_button_is_stop = false;
	private boolean m_extern_refresh_button_is_stop = false;

	/**
	 * Set while one view's selection is copied to the other, so the selection handler of the
	 * second view does not copy it back.
	 */
	private boolean m_no_message = false;

	/** Konstruktor */
	public OrgaAdressenWindow(Component parent)
	{
		super();
		// Init only wires signals; m_parent is still null at this point, so IsShowing is false
		// during it.
		Init();
		m_parent = parent;
	}

	/** Initialisiert die Oberfläche */
	private void Init()
	{
		// Handlers are named here by string, and the strings match the method names declared
		// below.
		m_externAuswahlCombo.ConnectActivated(this,"OnExternAuswahlChanged()");
		m_externAnsichtCombo.AppendFlag(FLAG_EXTERN_ALLE,"Alle ...");
		m_externAnsichtCombo.AppendFlag(FLAG_EXTERN_VORSCHLAG,"Importvorschlag  ...");
		m_externAnsichtCombo.ConnectActivated(this,"OnExternViewVorschlag()");

		m_internAnsichtCombo.AppendFlag(FLAG_INTERN_ALLE,"Alle ...");
		m_internAnsichtCombo.AppendFlag(FLAG_INTERN_VORSCHLAG,"Exportvorschlag  ...");
		m_internAnsichtCombo.ConnectActivated(this,"OnInternViewVorschlag()");

		m_externView.ConnectCheckState(this, "OnExternCheckChanged()");
		m_externView.SetLeerText(GetExternLeerText());
		m_externView.ConnectSelectionChanged(this, "OnExternSelectionChanged()");
		m_externView.SetSpalteText(1, "Person (extern)");

		m_internView.ConnectCheckState(this, "OnInternCheckChanged()");
		m_internView.ConnectSelectionChanged(this, "OnInternSelectionChanged()");
		m_internView.SetLeerText(GetInternLeerText());
		m_internView.SetSpalteText(1, "Person (Zenlatro)");

		m_exportButton.ConnectClicked(this, "OnExport()");
		m_importButton.ConnectClicked(this, "OnImport()");

		m_externRefreshButton.ConnectClicked(this,"OnExternRefresh()");
		m_internRefreshButton.ConnectClicked(this,"OnInternRefresh()");

		m_externAuswahlButton.ConnectClicked(this,"OnExternAuswahlButton()");
		m_internAuswahlButton.ConnectClicked(this,"OnInternAuswahlButton()");

		m_externSaveButton.ConnectClicked(this,"OnExternSave()");
		m_internSaveButton.ConnectClicked(this,"OnInternSave()");

		m_nameTextEdit.ConnectTextEdited(this, "OnFilter()");

		m_zenlatro_connection_manager.ConnectZenlatroReadFinished(this, "OnZenlatroReadFinish()");
		m_zenlatro_connection_manager.ConnectZenlatroSaveFinished(this, "OnZenlatroSaveFinish()");
		// The Zenlatro manager reports progress through the intern view's emitter; the external
		// manager gets the extern view's emitter when OnExternAuswahlChanged attaches it.
		m_zenlatro_connection_manager.SetInternProgressEmitter(m_internView.GetProgressEmitter());
		
		m_hilfe.SetHilfeParam("Hilfe zu 'Adressen synchronisieren'",
				"Hilfestellung zum Austausch von Adressdaten zwischen Zenlatro und externen Datenquellen",
				"Datenaustausch.Adressen",m_hilfeButton);
		
		// Sets the initial enabled state of the export and import buttons from the check state;
		// the save buttons stay hidden until a save leaves dirty items behind.
		OnInternCheckChanged();
		OnExternCheckChanged();
		m_externSaveButton.SetVisible(false);
		m_internSaveButton.SetVisible(false);
	}

	public void InitAnwender()
	{
		m_network = true;
		// Subscribes to change notices for the four persistent classes; the notices arrive in
		// OnClassStateChanged.
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtPerson.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtAnschrift.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtEmail.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[]{QPtTefax.class});
		// Only fills the connection combo; no read starts here, since reads start when the page is
		// activated or the selection changes.
		ReadExternInterfaces();
	}

	public void OnClassStateChanged(Collection<String> klasse)
	{
		// Notices are dropped while the parent is not visible; otherwise the work is handed to
		// SwingBasic.Run.
		if(IsShowing())
		{
			SwingBasic.Run(()-> OnAddressState(klasse));			
		}
	}

	private boolean IsShowing() 
	{
		return m_parent!=null && m_parent.isShowing();
	}

	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {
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
	public void OnCallbackMessage(Collection<String> lock) 
	{
	}

	private void ReadExternInterfaces()
	{
		// Neu, einfach alles überschreiben! 
		m_externAuswahlCombo.Clear();
		// The combo is rebuilt from the configured connections and preselects the one that
		// ExitAnwender stored as the last used.
		m_externAuswahlCombo.AppendObjectList(AddressConnectionConfig.GetAddressConfig().GetAddressConfigList());
		m_externAuswahlCombo.SetCurrentObject(AddressConnectionConfig.GetAddressConfig().GetLastConfigObject());
		CheckConnectCombo();
	}

	private void CheckConnectCombo()
	{
		// Adds the KEINE_AUSWAHL entry only when no connection is configured, so
		// OnExternAuswahlChanged sees that flag instead of a manager.
		if(m_externAuswahlCombo.IsEmpty())
			m_externAuswahlCombo.AppendFlag(KEINE_AUSWAHL,"Keine Verbindung eingestellt");
	}

	public void ExitAnwender()
	{
		m_network = false;
		m_zenlatro_connection_manager.StopIntern(); //ConnectManager stoppen, 
		m_zenlatro_connection_manager.Clear();
		if(m_extern_connection_manager!=null)
		{
			m_extern_connection_manager.DisconnectAll();
			m_extern_connection_manager.StopExtern();
			m_extern_connection_manager.Clear();
			// Storing the manager here lets ReadExternInterfaces preselect it on the next
			// InitAnwender.
			AddressConnectionConfig.GetAddressConfig().SetLastConfigObject(m_extern_connection_manager);
			// Its callbacks are gone, so the reference goes too. The preselected connection is
			// then connected again on the next activation instead of returning early.
			m_extern_connection_manager = null;
		}
		m_internView.ClearAll();
		m_externView.ClearAll();
		Network.GetClientManager().Disconnect(this);
		ExitAddressInterfaces();
	}

	private void ExitAddressInterfaces()
	{
		// Neu, einfach alles überschreiben!
		m_externAuswahlCombo.Clear();
	}

	public void OnAddressState(Collection<String> klasse)
	{
		// Only person and address changes mark the Zenlatro data as modified. Email and fax changes
		// are subscribed in InitAnwender but do not match here.
		if(ListHelper.IsMatch(klasse,new String[] {QPtAnschrift.class.getName(),QPtPerson.class.getName()}))
		{
			m_zenlatro_connection_manager.SetZenlatroLastModified(new Date());
		}
	}

	private String GetInternLeerText()
	{
		// Picks the empty-view text from the view mode: in suggestion mode an empty list means
		// there is nothing to export, otherwise there are no persons at all.
		if(m_internAnsichtCombo.GetCurrentFlag()==FLAG_INTERN_VORSCHLAG)
			return KEIN_EXPORTVORSCHLAG_TEXT;
		return LEER_TEXT;
	}

	private String GetExternLeerText()
	{
		if(m_externAnsichtCombo.GetCurrentFlag()==FLAG_EXTERN_VORSCHLAG)
			return KEIN_IMPORTVORSCHLAG_TEXT;
		return LEER_TEXT;
	}

	public void OnInternCheckChanged()
	{
		// The export button is enabled exactly while IsChecked reports checked items in the intern
		// view.
		m_exportButton.SetEnabled(m_internView.IsChecked());
	}

	public void OnInternSelectionChanged()
	{
		if(m_no_message)
			return;
		// Mirrors the Zenlatro selection into the external view; ScrollToObject is called in both
		// branches, even when the extern view has no matching entry.
		AddressItem selected_item = m_internView.GetSelectedObject();
		if(selected_item!=null)
		{
			// Set before touching the extern view, because selecting there can call
			// OnExternSelectionChanged, which would otherwise mirror the selection back.
			m_no_message = true;

			if(m_externView.ContainsObject(selected_item))
				// Zugehöriges Externobjekt finden
				m_externView.SelectObject(selected_item);
			else
				// Kein zugehöriges Externobjekt in der Ansicht
				m_externView.ClearSelection();

			// Scrollt bis zum Objekt
			m_externView.ScrollToObject(selected_item);

			m_no_message = false;
		}
	}

	public void OnExternCheckChanged()
	{
		m_importButton.SetEnabled(m_externView.IsChecked());
	}

	public void OnExternSelectionChanged()
	{
		if(m_no_message)
			return;

		AddressItem selected_item = m_externView.GetSelectedObject();
		if(selected_item!=null)
		{
			// This guards against the same call back from the Zenlatro view as in
			// OnInternSelectionChanged.
			m_no_message = true;

			if(m_internView.ContainsObject(selected_item))
				m_internView.SelectObject(selected_item);
			else
				m_internView.ClearSelection();

			m_internView.ScrollToObject(selected_item);

			m_no_message = false;
		}
	}

	public void OnExternAuswahlChanged()
	{
		// Reselecting the manager that is already attached does nothing; any other choice stops
		// and detaches the old manager before the new one is attached.
		if(m_extern_connection_manager!=null)
		{
			if(m_extern_connection_manager== m_externAuswahlCombo.GetCurrentObject())
				return;
			m_extern_connection_manager.StopExtern();
			m_extern_connection_manager.DisconnectAll();
			m_extern_connection_manager = null;
		}

		// Kein Eintrag wurde gewählt
		if(m_externAuswahlCombo.GetCurrentFlag() == KEINE_AUSWAHL)
		{
			m_extern_connection_manager = null;
			OnInternRefresh();
			OnExternRefresh();
		}
		// Eintrag wurde gewählt
		else
		{
			// The new manager's read and save finish signals carry a String message, which
			// OnExternReadFinish and OnExternSaveFinish show in the extern view.
			BasicAddressenConnectionManager neuer_manager = m_externAuswahlCombo.GetCurrentInfo();
			m_extern_connection_manager = neuer_manager;
			neuer_manager.ConnectExternReadFinish(this, "OnExternReadFinish()", String.class);
			neuer_manager.ConnectExternSaveFinish(this,"OnExternSaveFinish()", String.class);
			neuer_manager.SetExternProgressEmitter(m_externView.GetProgressEmitter());

			OnInternRefresh();
			OnExternRefresh();
		}
	}

	public void OnExport()
	{
		// Export needs an external manager, because the dialog pairs the checked Zenlatro items
		// with that manager's item list.
		if (m_extern_connection_manager == null)
			return;
		// Auswahl-Fenster öffnen
		
		Collection<AddressItem> export_address_item_list = m_internView.GetCheckedList();
		AddressenZuordnenDialog address_zuordnen_dialog = new AddressenZuordnenDialog();
		
		address_zuordnen_dialog.SetAddressItemListen(export_address_item_list,m_extern_connection_manager.GetExternAddressItemList());
		address_zuordnen_dialog.SetTexte("Übertragen von Zenlatro","Fremde Datenquelle (bitte auswählen)","Export");
		address_zuordnen_dialog.SetIcon(PixmapCache.GetIcon("export_pfeil32.png"));
		if(address_zuordnen_dialog.Exec()==SwingMyWizard.ReturnCode.ok)
		{
			List<AddressItem> result_list = address_zuordnen_dialog.GetResultItemList();
			// The mapped list replaces the external manager's list, and then ÄnderungenSichern
			// writes both sides.
			m_extern_connection_manager.SetExternAddressItemList(result_list);
			ÄnderungenSichern();
		}
	}
	
	private void TestOutput() 
	{
		AddressItem intern_item = m_internView.GetObjectAt(0);
		AddressItem extern_item = m_externView.GetObjectAt(0);
		
		LogHelper.LogDebug("intern : "+intern_item);
		LogHelper.LogDebug("extern : "+extern_item);
	}
	
	private void TestOutput(String text, AddressItem item) 
	{
		LogHelper.LogDebug(text+item);
	}

	public void OnImport()
	{
		// Auswahl-Fenster öffnen
		Collection<AddressItem> import_address_item_list = m_externView.GetCheckedList();
		AddressenZuordnenDialog address_zuordnen_dialog = new AddressenZuordnenDialog();
		
		// Import pairs the checked external items with the Zenlatro list; it has no early return,
		// but ÄnderungenSichern saves nothing while no external manager is attached.
		address_zuordnen_dialog.SetAddressItemListen(import_address_item_list,m_zenlatro_connection_manager.GetZenlatroAddressItemList());
		address_zuordnen_dialog.SetTexte("Fremde Datenquelle","Personen in Zenlatro (bitte auswählen)","Import");
		address_zuordnen_dialog.SetIcon(PixmapCache.GetIcon("import_pfeil32.png"));
		if(address_zuordnen_dialog.Exec()==SwingMyWizard.ReturnCode.ok)
		{
			List<AddressItem> result_list = address_zuordnen_dialog.GetResultItemList();
			m_zenlatro_connection_manager.SetZenlatroAddressItemList(result_list);
			ÄnderungenSichern();
		}
	}

	private void ÄnderungenSichern()
	{
		// Saving needs an external manager, a visible window and an active network session;
		// otherwise the method returns and the dialog result stays only in the manager's list.
		if(m_extern_connection_manager==null || !isShowing() || !m_network)
			return;
		// Both views are emptied and show the saving text until the finish callbacks refill them;
		// the save buttons are shown again only if items remain dirty.
		m_internView.SetLeerText(SICHERN_TEXT);
		m_internView.ClearAll();
		m_externView.SetLeerText(SICHERN_TEXT);
		m_externView.ClearAll();
		m_externSaveButton.SetVisible(false);
		m_internSaveButton.SetVisible(false);
		// The Zenlatro side is saved together with the client id of the external connection.
		m_zenlatro_connection_manager.SaveZenlatroAddressItemList(m_extern_connection_manager.GetClientId());
		m_extern_connection_manager.SaveExternAddressItemList();
	}

	public void OnExternRefresh()
	{
		// Clearing the continue message first removes a notice left over from an earlier read or
		// save.
		m_externView.ClearWeiterMessage();
		// Without an external manager the view is only emptied; this branch runs even while the
		// page is hidden or the network flag is off.
		if(m_extern_connection_manager==null)
		{
			m_externView.SetLeerText("Keine Externes Ziel ausgewählt");
			m_externView.ClearAll();
		}
		else if(!isShowing() || !m_network)
			return;
		else
		{
			// The same button starts a read or, while m_extern_refresh_button_is_stop is set,
			// stops the running one; the read or save finish handlers and OnDeaktivatePage turn it
			// back into a refresh button.
			if(!m_extern_refresh_button_is_stop)
			{
				ExternRefreshToStopButton(true);
				m_externView.SetLeerText(WARTEN_TEXT);
				m_externView.ClearAll();
				m_extern_connection_manager.RefreshExternAddressItemList();
			}
			else
			{
				m_extern_connection_manager.StopExtern();
			}
		}
	}

	public void OnInternRefresh()
	{
		// There is no manager check here, because the Zenlatro manager is created with the page;
		// the external client id, or an empty one, goes with the read.
		if(!isShowing() || !m_network)
			return;
		else
		{
			if(!m_intern_refresh_button_is_stop)
			{
				InternRefreshToStopButton(true);
				m_internView.SetLeerText(WARTEN_TEXT);
				m_internView.ClearAll();
				m_zenlatro_connection_manager.RefreshZenlatroAddressItemList(GetExternID());
			}
			else
			{
				m_zenlatro_connection_manager.StopIntern();
			}
		}
	}

	private String GetExternID()
	{
		if(m_extern_connection_manager!=null)
			return m_extern_connection_manager.GetClientId();
		// An empty id is passed to the Zenlatro manager when no external connection is selected.
		return "";
	}

	/**
	 * Switches both the meaning and the icon of the intern refresh button; true shows the red
	 * close icon and makes the next click call StopIntern.
	 */
	private void InternRefreshToStopButton(boolean value)
	{
		m_intern_refresh_button_is_stop = value;
		if(value)
			fm_InternRefreshButton.setIcon(PixmapCache.GetIcon("closebutton_red.png"));
		else
			fm_InternRefreshButton.setIcon(PixmapCache.GetIcon("update_black16.png"));
	}


	private void ExternRefreshToStopButton(boolean value)
	{
		m_extern_refresh_button_is_stop = value;
		if(value)
			fm_ExternRefreshButton.setIcon(PixmapCache.GetIcon("closebutton_red.png"));
		else
			fm_ExternRefreshButton.setIcon(PixmapCache.GetIcon("update_black16.png"));
	}

	public void OnZenlatroReadFinish()
	{
		// The stop state is reset first, so the next click starts a new read.
		InternRefreshToStopButton(false);

		InternFilterLesen(); // Vorschlagsliste wird in OnVorschlag gefüllt
		OnVorschlag();
	}

	public void OnZenlatroSaveFinish()
	{
		InternFilterLesen();
		// This shows the save button again if any Zenlatro item is still dirty after the save.
		CheckInternSaveButton(); // Speichern wurde ausgeführt, also liegen wieder korrekte Änderungen vor.
		OnVorschlag(); // Müsste eine Leere Liste ergeben.
	}

	/**
	 * Scans the Zenlatro list up to the first dirty item. For example, with three items of which
	 * the second is dirty, the loop stops at the second, the save button is shown and the retry
	 * notice appears.
	 */
	private void CheckInternSaveButton()
	{
		boolean all_saved = true;
		List<AddressItem> address_item_list = m_zenlatro_connection_manager.GetZenlatroAddressItemList();
		Iterator<AddressItem> addressitem_it = address_item_list.iterator();

		// Wenn jeder gespeichert wurde, dann ist die Bedingung erfüllt.
		while(addressitem_it.hasNext())
		{
			AddressItem addressitem = addressitem_it.next();
			if(addressitem.IsDirty())
			{
				all_saved = false;
				break;
			}
		}

		// Wenn nicht alles gespeichert werden konnte muss speichern erlaubt werden
		m_internSaveButton.SetVisible(!all_saved);
		if(!all_saved)
		{
			String hinweistext = "Die letzten Änderungen wurden nicht vollständig in Zenlatro gespeichert. Bitte versuchen Sie es zu einem späteren Zeitpunkt erneut. ";
			m_internView.SetWeiterMessage(hinweistext,"Weiter");
		}
	}

	/**
	 * message may be null; a non-null message is shown in the extern view after the list has been
	 * rebuilt.
	 */
	public void OnExternReadFinish(String message)
	{
		ExternRefreshToStopButton(false);

		ExternFilterLesen(); // Vorschlagsliste wird in OnVorschlag gefüllt.
		OnVorschlag();
		if(message!=null)
			m_externView.SetWeiterMessage(message,"Weiter");
	}

	public void OnExternSaveFinish(String message)
	{
		ExternRefreshToStopButton(false);

		ExternFilterLesen(); // Vorschlagsliste wird in OnVorschlag gefüllt.
		CheckExternSaveButton(); // Speichern wurde ausgeführt, also liegen wieder korrekte Änderungen vor.
		OnVorschlag(); // Müsste eine Leere Liste ergeben
		if(message!=null) 
			m_externView.SetWeiterMessage(message,"Weiter");
	}

	/**
	 * When no external manager is attached, all_saved stays true, so the save button is hidden.
	 */
	private void CheckExternSaveButton()
	{
		boolean all_saved = true;
		if(m_extern_connection_manager!=null)
		{
			List<AddressItem> address_item_list = m_extern_connection_manager.GetExternAddressItemList();
			Iterator<AddressItem> addressitem_it = address_item_list.iterator();

			// Wenn jeder gespeichert wurde, dann ist die Bedingung erfüllt.
			while(addressitem_it.hasNext())
			{
				AddressItem addressitem = addressitem_it.next();
				if(addressitem.IsDirty())
				{
					all_saved = false;
					break;
				}
			}

			// Wenn nicht alles gespeichert werden konnte muss speichern erlaubt werden
			if(!all_saved)
			{
				String hinweistext = "Die letzten Änderungen wurden nicht vollständig in Outlook gespeichert. Bitte versuchen Sie es zu einem späteren Zeitpunkt erneut. ";
				m_externView.SetWeiterMessage(hinweistext,"Weiter");
			}
		}
		m_externSaveButton.SetVisible(!all_saved);
	}

	/**
	 * Runs after every read or save; both checks below do nothing until both managers are
	 * finished, so the side that finishes last is the one that applies the suggestions.
	 */
	public void OnVorschlag()
	{
		OnInternCheckVorschlag();
		OnExternCheckVorschlag();
		m_externAuswahlButton.SetEnabled(!m_externView.IsEmpty());
		m_internAuswahlButton.SetEnabled(!m_internView.IsEmpty());
	}

	public void OnExternCheckVorschlag()
	{
		// Suggestions consult the other side's sync ids, so they are applied only when neither
		// manager is still busy.
		if(IsZenlatroManagerFinished() && IsExternManagerFinished())
		{
			// Works on the items currently shown, so items hidden by the name filter are never
			// checked by the suggestion.
			List<AddressItem> check_vorschlag_list = GetExternVorschlagListe(m_externView.GetObjectList());
			m_externView.SetQuickCheckObjectList(check_vorschlag_list,true); // Blockiert Checked Signal
			OnExternCheckChanged();
		}
	}

	/**
	 * Builds the export suggestion: an item is proposed when it is modified or when the external
	 * manager does not know its sync id. For example, items A (modified), B (unmodified, id known
	 * externally) and C (unmodified, id unknown) yield A and C. With no external manager the
	 * result is empty.
	 */
	public List<AddressItem> GetInternVorschlagListe(List<AddressItem> liste)
	{
		List<AddressItem> vorschlag_item_list = new LinkedList<>();
		if(m_extern_connection_manager==null)
			return vorschlag_item_list;
		Iterator<AddressItem> addressitem_it = liste.iterator();

		// Durchsuche jeden AddressItem, ob es einen Export Vorschlag gibt
		while(addressitem_it.hasNext())
		{
			AddressItem addressitem = addressitem_it.next();

			// schreibe geänderte Objekte in die Liste
			long syncid = addressitem.GetSyncId();
			if(addressitem.IsModified())
			{
				vorschlag_item_list.add(addressitem);
				continue;
			}

			// Objekte ohne abgeglichenes Gegenstück in der externen Datenquelle vorschlagen
			if(!m_extern_connection_manager.IsExternSyncId(syncid))
			{
				vorschlag_item_list.add(addressitem);
			}
		}
		return vorschlag_item_list;
	}

	/**
	 * Import counterpart of GetInternVorschlagListe: it proposes modified external items and those
	 * whose sync id the Zenlatro manager does not know.
	 */
	public List<AddressItem> GetExternVorschlagListe(List<AddressItem> liste)
	{
		List<AddressItem> vorschlag_item_list = new LinkedList<>();
		if(m_extern_connection_manager==null)
			return vorschlag_item_list;
		Iterator<AddressItem> addressitem_it = liste.iterator();

		// Durchsuche jeden AddressItem, ob es einen Import Vorschlag gibt
		while(addressitem_it.hasNext())
		{
			AddressItem addressitem = addressitem_it.next();

			// schreibe geänderte Objekte in die Liste
			long syncid = addressitem.GetSyncId();
			if(addressitem.IsModified())
			{
				vorschlag_item_list.add(addressitem);
				continue;
			}

			// Objekte ohne abgeglichenes Gegenstück in Zenlatro vorschlagen
			if(!m_zenlatro_connection_manager.IsZenlatroSyncId(syncid))
			{
				vorschlag_item_list.add(addressitem);
			}
		}
		return vorschlag_item_list;
	}

	/**
	 * Menu handler from OnExternAuswahlButton; the import button state is refreshed right after
	 * all items are checked.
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
	 * Switching the view mode only refilters the data already held; no new read is started.
	 */
	public void OnExternViewVorschlag()
	{
		ExternFilterLesen();
	}

	public void OnInternAuswahlButton()
	{
		// Each menu entry calls the matching intern check handler by name when chosen.
		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Alle auswählen",this,"OnInternCheckAlle()");
		popcontrol.AddMenuItem("Alle abwählen",this,"OnInternCheckKein()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Vorschlag auswählen",this,"OnInternCheckVorschlag()");
		popcontrol.ShowPopup(fm_InternAuswahlButton);
	}

	public void OnExternAuswahlButton()
	{
		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Alle auswählen",this,"OnExternCheckAlle()");
		popcontrol.AddMenuItem("Alle abwählen",this,"OnExternCheckKein()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Vorschlag auswählen",this,"OnExternCheckVorschlag()");
		popcontrol.ShowPopup(fm_ExternAuswahlButton);
	}

	public void OnInternCheckVorschlag()
	{
		if(IsZenlatroManagerFinished() && IsExternManagerFinished())
		{
			List<AddressItem> intern_vorschlag_list = GetInternVorschlagListe(m_internView.GetObjectList());
			m_internView.SetQuickCheckObjectList(intern_vorschlag_list,true); // Blockiert Checked Signal

			// Die (Un)checked Signale sind blockiert, daher wird nur der Export-Button aktualisiert
			OnInternCheckChanged();
		}
	}

	/**
	 * A missing external manager counts as finished, so the check goes ahead; the suggestion lists
	 * are then empty.
	 */
	private boolean IsExternManagerFinished()
	{
		return m_extern_connection_manager==null|| m_extern_connection_manager.IsFinished();
	}

	private boolean IsZenlatroManagerFinished()
	{
		return m_zenlatro_connection_manager==null|| m_zenlatro_connection_manager.IsFinished();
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

	private void ExternFilterLesen()
	{
		// Without an external manager the view is emptied and the name filter is not applied.
		if(m_extern_connection_manager==null)
		{
			m_externView.SetLeerText("Kein externes Ziel ausgewählt");
			m_externView.ClearObjectSet();
			return;
		}
		m_externView.SetLeerText(GetExternLeerText());
		String filter_text = m_nameTextEdit.GetText().trim().toLowerCase();
		List<AddressItem> result_list = new LinkedList<>();
		// The name filter keeps only the first run of consecutive items whose lower-cased name
		// starts with the filter text and stops at the first mismatch after that run. For example,
		// with filter "me" over Maier, Meyer, Mehl, Schulz, Menke: Maier is skipped, Meyer and
		// Mehl are taken, Schulz ends the loop, and Menke is not shown.
		if(!filter_text.isEmpty())
		{
			boolean anfang = false;
			Iterator<AddressItem> address_it = m_extern_connection_manager.GetExternAddressItemList().iterator();
			while(address_it.hasNext())
			{
				AddressItem address = address_it.next();
				if(address.GetName().toLowerCase().startsWith(filter_text))
				{
					anfang = true;
					result_list.add(address);
					continue;
				}
				if(anfang)
					break;
			}
		}
		else
		{
			result_list.addAll(m_extern_connection_manager.GetExternAddressItemList());
		}

		// Prüfe alle auf geändert
		if(m_externAnsichtCombo.GetCurrentFlag()==FLAG_EXTERN_VORSCHLAG)
		{
			result_list = GetExternVorschlagListe(result_list);
		}
		m_externView.SetObjectList(result_list);
		OnExternCheckChanged();
		m_externAuswahlButton.SetEnabled(!m_externView.IsEmpty());
	}

	/**
	 * Typing in the name field refilters both views from the lists the managers already hold;
	 * nothing is read again.
	 */
	public void OnFilter()
	{
		InternFilterLesen();
		ExternFilterLesen();
	}

	public void OnInternSave()
	{
		if(!isShowing() || !m_network)
			return;
		// Retries only the Zenlatro save, with the external client id, or an empty id when no
		// connection is selected.
		m_zenlatro_connection_manager.SaveZenlatroAddressItemList(GetExternID());
	}

	public void OnExternSave()
	{
		if(m_extern_connection_manager==null || !isShowing() || !m_network)
			return;
		m_extern_connection_manager.SaveExternAddressItemList();
	}

	private void InternFilterLesen()
	{
		m_internView.SetLeerText(GetInternLeerText());
		String filter_text = m_nameTextEdit.GetText().trim().toLowerCase();
		List<AddressItem> result_list = new LinkedList<>();

		// Same prefix filter as in ExternFilterLesen, applied to the Zenlatro list; an empty
		// filter takes every item.
		if(!filter_text.isEmpty())
		{
			boolean anfang = false;
			Iterator<AddressItem> address_it = m_zenlatro_connection_manager.GetZenlatroAddressItemList().iterator();
			while(address_it.hasNext())
			{
				AddressItem address = address_it.next();
				if(address.GetName().toLowerCase().startsWith(filter_text))
				{
					anfang = true;
					result_list.add(address);
					continue;
				}
				if(anfang)
					break;
			}
		}
		else
		{
			result_list.addAll(m_zenlatro_connection_manager.GetZenlatroAddressItemList());
		}

		// Prüfe auf alle geändert
		if(m_internAnsichtCombo.GetCurrentFlag()==FLAG_INTERN_VORSCHLAG)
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

	@Override
	public void OnAktivatePage()
	{
		// If the combo selection differs from the attached manager, for example after ExitAnwender
		// set it to null, OnExternAuswahlChanged attaches it and starts both refreshes itself; the
		// soft refreshes below run in either case.
		if(m_parent.isShowing() && m_network)
		{
			OnExternAuswahlChanged(); // Refresh des externen Connections, im verbundenen wird mit Info angekoppelt

			m_internView.SetLeerText(WARTEN_TEXT);
			m_internView.ClearAll();

			m_zenlatro_connection_manager.SoftRefreshZenlatroAddressItemList(GetExternID());
			if(m_extern_connection_manager!=null)
			{
				m_externView.SetLeerText(WARTEN_TEXT);
				m_externView.ClearAll();
				m_extern_connection_manager.SoftRefreshExternAddressItemList();
			}
			else
			{
				OnExternRefresh(); // Leert das ExternWidget 
			}
		}
	}

	@Override
	public void OnDeaktivatePage()
	{
		// Stops any running reads, resets both buttons to refresh mode and redraws both views from
		// the data already held, so the waiting text is replaced.
		m_zenlatro_connection_manager.StopIntern();
		if(m_extern_connection_manager!=null)
			m_extern_connection_manager.StopExtern();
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

	@Override
	public void ConnectClose(Object receiver, String slot)
	{
		m_closeButton.ConnectClicked(receiver,slot);
	}

	@Override
	public void OnDrucken()
	{

	}

	@Override
	public JButton GetDefaultButton()
	{
		return null;
	}

	@Override
	public void FreeAll()
	{
		// Only the help button's connections are released here; the views are cleared as in Clear.
		m_hilfeButton.DisconnectAll();
		Clear();
	}

	public void OnEinstellungenClicked()
	{
		// The current selection is kept across ReadExternInterfaces, which rebuilds the combo;
		// OnExternAuswahlChanged then returns early if the same manager object is still selected,
		// or otherwise attaches the new one.
		BasicAddressenConnectionManager conf = m_externAuswahlCombo.GetCurrentObject();
		PropertyDialog.ShowPropertyDialog("PROP_ADRESSCONFIG_VERWALTEN_PAGE",false);
		ReadExternInterfaces();
		m_externAuswahlCombo.SetCurrentObject(conf);
		OnExternAuswahlChanged();
	}
}
