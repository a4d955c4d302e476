/*
 * Shows the active phone entries addressed to the logged-in user in two lazy lists: one for calls
 * whose day is over and one for the rest. It offers context-menu and double-click actions on those
 * entries. ReadContent runs the query on the thread pool, and SetAnrufResultList splits the result
 * by call date, hands both lists to the views on the Swing thread, refreshes the count and
 * re-emits the selection. Change notifications set the m_anruf flag, then either schedule a reload
 * while the panel is showing or mark the count and reload later on a random timer. SetCountLabel
 * must be called before results or notifications arrive, because the count methods dereference its
 * fields.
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
import de.zenlatro.gui.control.LazyDTOListControl;
import de.zenlatro.gui.fenster.ObjekteAuswahlDialog;
import de.zenlatro.gui.fenster.PhoneCallPopup;
import de.zenlatro.gui.helper.TelefonListeHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.TelefonEintragQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DTOHelper;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.components.XTelefonDTOListComponent;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

import persistent.IObjectInfo;
import persistent.QPtTelefonEintrag;
import persistent.dto.ObjectDTO;
import persistent.dto.TelefoneintragDTO;

public class AnrufPanel extends Ui_AnrufPanel implements ICallbackListener, ICountPanel
{
	/**
	 * Set when a phone-entry class change arrives and cleared at the start of ReadContent.
	 * UpdateContent reloads only while it is set.
	 */
	private boolean						m_anruf				= false;
	/**
	 * Started with a random delay by OnClassStateChanged while the panel is hidden, so that it
	 * calls UpdateContent later.
	 */
	CustomTimer							m_update_timer		= new CustomTimer();
	/**
	 * Shared by the action handlers, which reset it, and by OnClassStateChanged, which schedules
	 * ReadContent through it while the panel is showing.
	 */
	DelayHelper							m_delay_helper		= new DelayHelper( 20L );
	
	/**
	 * List values are ZenlatroUIDs. The DTO is looked up in the control's cache and drawn with one
	 * shared component.
	 */
	class TelefonListRenderer extends DefaultListCellRenderer
	{
		
		XTelefonDTOListComponent	m_renderer	= new XTelefonDTOListComponent();
		LazyDTOListControl			m_control	= null;
		
		public TelefonListRenderer( LazyDTOListControl control )
		{
			m_control = control;
		}
		
		@Override
		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
		{
			// List values must be ZenlatroUID; any other value throws ClassCastException here.
			ZenlatroUID uid = (ZenlatroUID)value;
			TelefoneintragDTO dto = (TelefoneintragDTO)m_control.Get( uid );
			m_renderer.SetDto( dto );
			m_renderer.SetSelected( isSelected );
			return m_renderer;
		}
		
	}
	
	LabelControl						m_count_label		= null;
	ZenlatroSVGButton					m_count_button		= null;
	/**
	 * Both views look up their entries in the phone-entry DTO cache.
	 */
	LazyDTOListControl					m_heute_view		= new LazyDTOListControl( fm_AnrufHeuteList ).SetCache( DTOCache.TELEFONEINTRAG_DTO );
	LazyDTOListControl					m_vergangenheit_view	= new LazyDTOListControl( fm_AnrufGesterList ).SetCache( DTOCache.TELEFONEINTRAG_DTO );
	/**
	 * Carries the selected entry to consumers registered via ConnectSelectionChanged. It is
	 * emitted on list selection and again after each reload.
	 */
	XSignal<IObjectInfo>				m_select_signal		= new XSignal<IObjectInfo>();
	
	public AnrufPanel()
	{
		Init();
		
		fm_AnrufHeuteScrollPane.getViewport().setBackground( SwingBasic.GetPropertyColor( "Dialog.background.dark.color" ) );
		fm_AnrufGesternScrollPane.getViewport().setBackground( SwingBasic.GetPropertyColor( "Dialog.background.dark.color" ) );
		setBackground( SwingBasic.GetPropertyColor( "Dialog.background.dark.color" ) );
	}
	
	public void InitAnwender()
	{
		// Registers for class and object changes of phone entries, then reads the lists after a
		// 1500 timer delay instead of at once.
		Network.GetClientManager().ConnectClassStateChanged( this, QPtTelefonEintrag.class );
		Network.GetClientManager().ConnectObjectStateChanged( this, QPtTelefonEintrag.class );
		new TimerControl( 1500, 1 ).Start( () -> ReadContent() );
	}
	
	public void ExitAnwender()
	{
		// Stops change notifications and empties both views; InitAnwender reconnects and reloads.
		Network.GetClientManager().Disconnect( this );
		
		m_heute_view.ClearObjectSet();
		m_vergangenheit_view.ClearObjectSet();
	}
	
	private void Init()
	{
		m_heute_view.SetFixedHeightNoScale( XTelefonDTOListComponent.GetPrefRegularHeight() );
		// Handlers are bound by their method names given as strings, so renaming those public
		// methods must be mirrored in these strings.
		m_heute_view.ConnectSelectionChanged( this, "OnHeuteSelect()" );
		m_heute_view.ConnectKontextMenuClicked( this, "OnAnrufHeuteMenu", Object.class );
		m_heute_view.ConnectDoubleClicked( this, "OnAnrufBearbeiten()" );
		m_heute_view.SetRenderer( new TelefonListRenderer( m_heute_view ) );
		m_vergangenheit_view.SetFixedHeightNoScale( XTelefonDTOListComponent.GetPrefRegularHeight() );
		m_vergangenheit_view.ConnectSelectionChanged( this, "OnVergangenheitSelect()" );
		m_vergangenheit_view.ConnectKontextMenuClicked( this, "OnAnrufVergangenheitMenu", Object.class );
		m_vergangenheit_view.ConnectDoubleClicked( this, "OnAnrufBearbeiten()" );
		m_vergangenheit_view.SetRenderer( new TelefonListRenderer( m_vergangenheit_view ) );
	}
	
	public void OnAnrufHeuteMenu( Object object )
	{
		// The clicked object is not used. The menu's entries depend on the current selection
		// across both lists, as read by GetSelectedDTO.
		PopmenuControl menu = GetMenu();
		menu.ShowPopup( m_heute_view.GetComponent() );
	}
	
	public void OnAnrufVergangenheitMenu( Object object )
	{
		PopmenuControl menu = GetVergangenheitMenu();
		menu.ShowPopup( m_vergangenheit_view.GetComponent() );
	}
	
	/**
	 * Same entries as GetMenu, plus the bulk actions, which offer every entry of the past list.
	 */
	private PopmenuControl GetVergangenheitMenu()
	{
		PopmenuControl menu = new PopmenuControl();
		menu.AddMenuItem( "Neuen Anruf notieren", () -> OnAnrufNeu() );
		
		TelefoneintragDTO selected_dto = GetSelectedDTO();
		if ( selected_dto != null )
		{
			menu.AddSeparator();
			menu.AddMenuItem( "Zurückrufen", () -> OnRueckruf() );
			menu.AddMenuItem( "Anruf bearbeiten", () -> OnAnrufBearbeiten() );
			menu.AddMenuItem( "Anruf erledigen", () -> OnAnrufErledigen() );
			menu.AddMenuItem( "Mehrere Anrufe erledigen", () -> OnMehrereAnrufeErledigen() );
			menu.AddSeparator();
			menu.AddMenuItem( "Anruf löschen", () -> OnAnrufLoeschen() );
			menu.AddMenuItem( "Mehrere Anrufe löschen", () -> OnMehrereAnrufeLoeschen() );
		}
		return menu;
	}
	
	private PopmenuControl GetMenu()
	{
		PopmenuControl menu = new PopmenuControl();
		menu.AddMenuItem( "Neuen Anruf notieren", () -> OnAnrufNeu() );
		
		TelefoneintragDTO selected_dto = GetSelectedDTO();
		// Without a selected entry, only the new-call item is offered.
		if ( selected_dto != null )
		{
			menu.AddSeparator();
			menu.AddMenuItem( "Zurückrufen", () -> OnRueckruf() );
			menu.AddMenuItem( "Anruf bearbeiten", () -> OnAnrufBearbeiten() );
			menu.AddMenuItem( "Anruf erledigen", () -> OnAnrufErledigen() );
			menu.AddSeparator();
			menu.AddMenuItem( "Anruf löschen", () -> OnAnrufLoeschen() );
		}
		return menu;
	}
	
	public void OnMehrereAnrufeErledigen()
	{
		ObjekteAuswahlDialog anruf_auswahl_dialog = new ObjekteAuswahlDialog();
		anruf_auswahl_dialog.SetHinweisTexte( "Anrufe erledigen", "Bitte wählen Sie die Anrufe aus, die erledigt werden sollen", "Erledigen", "Bitte wählen Sie mind. einen Anruf aus" );
		anruf_auswahl_dialog.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Datum", 11115, 20 ) );
		anruf_auswahl_dialog.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Anrufer", 11105, 50 ) );
		anruf_auswahl_dialog.AddSpalte( new MyAbstractTableModel.SpalteInfo( "In Sachen", 11120, 30 ) );
		// The dialog offers every entry loaded in the past list, not just the selected one.
		List<IObjectInfo> anruf_list = ObjectInfoHelper.GetObjectList( m_vergangenheit_view.GetLazyObjectList() );
		anruf_auswahl_dialog.SetObjekte( anruf_list, false );
		if ( anruf_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok )
		{
			m_delay_helper.reset();
			List<IObjectInfo> erledigt_list = anruf_auswahl_dialog.GetCheckedList();
			TelefonListeHelper.ErledigeAnrufe( erledigt_list );
		}
	}
	
	public void OnMehrereAnrufeLoeschen()
	{
		ObjekteAuswahlDialog anruf_auswahl_dialog = new ObjekteAuswahlDialog();
		anruf_auswahl_dialog.SetHinweisTexte( "Anrufe löschen", "Bitte wählen Sie die Anrufe aus, die gelöscht werden sollen", "Löschen", "Bitte wählen Sie mind. einen Anruf aus" );
		anruf_auswahl_dialog.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Datum", 11115, 20 ) );
		anruf_auswahl_dialog.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Anrufer", 11105, 50 ) );
		anruf_auswahl_dialog.AddSpalte( new MyAbstractTableModel.SpalteInfo( "In Sachen", 11120, 30 ) );
		List<IObjectInfo> anruf_list = ObjectInfoHelper.GetObjectList( m_vergangenheit_view.GetLazyObjectList() );
		anruf_auswahl_dialog.SetObjekte( anruf_list, false );
		if ( anruf_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok )
		{
			m_delay_helper.reset();
			List<IObjectInfo> loesche_anrufe = anruf_auswahl_dialog.GetCheckedList();
			TelefonListeHelper.LoescheAnrufe( loesche_anrufe );
		}
	}
	
	private void OnAnrufNeu()
	{
		m_delay_helper.reset();
		TelefonListeHelper.EditTelefonEintragNeu();
	}
	
	public void OnAnrufLoeschen()
	{
		// Uses the selection of either list. Nothing happens when nothing is selected or when the
		// UID resolves to no object.
		IObjectInfo anrufinfo = ObjectInfoHelper.GetObject( GetSelectedUID() );
		if ( anrufinfo != null )
		{
			m_delay_helper.reset();
			TelefonListeHelper.LoescheAnruf( anrufinfo );
		}
	}
	
	public void OnAnrufErledigen()
	{
		IObjectInfo anrufinfo = ObjectInfoHelper.GetObject( GetSelectedUID() );
		if ( anrufinfo != null )
		{
			m_delay_helper.reset();
			TelefonListeHelper.ErledigeAnruf( anrufinfo );
		}
	}
	
	public void OnAnrufBearbeiten()
	{
		IObjectInfo anrufinfo = ObjectInfoHelper.GetObject( GetSelectedUID() );
		if ( anrufinfo != null )
		{
			m_delay_helper.reset();
			TelefonListeHelper.TelefonEintragBearbeiten( Rahmenfenster.GetRahmenfenster(), anrufinfo );
		}
	}
	
	public void OnRueckruf()
	{
		TelefoneintragDTO dto = GetSelectedDTO();
		// A recorded callback number takes precedence. Otherwise the linked caller object is used
		// if its UID is valid; with neither, no popup is shown.
		if ( !dto.m_anrufer_nummer.isEmpty() )
		{
			OnAnrufenRückrufnummer( dto.m_anrufer, dto.m_anrufer_nummer, this );
		}
		else if ( dto.m_anrufer_uid.IsValid() )
		{
			OnAnrufen( ObjectInfoHelper.GetObject( dto.m_anrufer_uid ), this );
		}
	}
	
	private void OnAnrufen( IObjectInfo personinfo, JComponent parent )
	{
		// Returns early when the caller UID resolved to no object.
		if ( personinfo == null || parent == null )
			return;
			
		PhoneCallPopup phonePopup = new PhoneCallPopup( personinfo );
		MessagePopup popup = new MessagePopup( parent, phonePopup, MessagePopup.Modus.PfeilLinks );
		popup.SetRound( 12f, 6 );
		// The popup content and its window are linked to each other before the popup is shown.
		phonePopup.SetPopupWindow( popup );
		
		popup.show();
	}
	
	private void OnAnrufenRückrufnummer( String anrufer, String rückrufnummer, JComponent parent )
	{
		PhoneCallPopup phonePopup = new PhoneCallPopup( anrufer, rückrufnummer );
		MessagePopup popup = new MessagePopup( parent, phonePopup, MessagePopup.Modus.PfeilLinks );
		popup.SetRound( 12f, 6 );
		phonePopup.SetPopupWindow( popup );
		
		popup.show();
	}
	
	public void OnActivatePage()
	{
		ReadContent();
	}
	
	public void UpdateContent()
	{
		// Reloads only when a client manager exists and a class change has been flagged since the
		// last read.
		if ( !Network.IsClientManager() )
			return;
			
		if ( m_anruf )
		{
			ReadContent();
		}
	}
	
	public void ReadContent()
	{
		if ( !Network.IsClientManager() )
			return;
			
		// Cleared before the query starts, so a change that arrives while the query runs sets the
		// flag again and is picked up by the next UpdateContent.
		m_anruf = false;
		
		TelefonEintragQueryInfo query_info = new TelefonEintragQueryInfo();
		query_info.set_status_aktive();
		// Queries only active entries meant for the logged-in user. The result comes back as a
		// list of UIDs through SetAnrufResultList.
		query_info.set_anruf_fuer_uid( Network.GetAnmeldeUID() );
		XZenlatroQueryRunnable query_runner = new XZenlatroQueryRunnable( this, query_info, ( list ) -> SetAnrufResultList( list ) );
		ZenlatroThreadPoolHelper.AddTask( query_runner );
	}
	
	private void SetAnrufResultList( List<ZenlatroUID> result_list )
	{
		result_list = ListHelper.ReduceList( result_list, 500 );
		
		List<ZenlatroUID> heute_list = new LinkedList<ZenlatroUID>();
		List<ZenlatroUID> vergangenheit_list = new LinkedList<ZenlatroUID>();
		
		// DTOs are fetched and sorted before switching to the Swing thread; only the view updates
		// run there.
		List<TelefoneintragDTO> dto_list = DTOHelper.GetDTOList( result_list, TelefoneintragDTO.class );
		for ( TelefoneintragDTO dto : dto_list )
		{
			// An entry whose call date MyCalendar.IsTagVorbei reports as over goes to the past
			// list; every other entry goes to the today list.
			if ( MyCalendar.IsTagVorbei( dto.m_anruf_datum ) )
			{
				vergangenheit_list.add( dto.m_zenlatro_uid );
			}
			else
			{
				heute_list.add( dto.m_zenlatro_uid );
			}
		}
		
		SwingBasic.Run( () ->
		{
			m_heute_view.SetResultList( heute_list );
			m_vergangenheit_view.SetResultList( vergangenheit_list );
			
			// counted once SetResultList has swapped the lists (it does so later on the Swing thread)
			SwingBasic.Run( () -> SetRegularCount() );
			// Re-emits the selection after the lists were replaced, so listeners see whichever
			// entry is selected after the reload.
			new TimerControl( 500, 1 ).Start( () -> m_select_signal.Emit( GetSelectedObject() ) );
		} );
	}
	
	public IObjectInfo GetSelectedObject()
	{
		return ObjectInfoHelper.GetObject( GetSelectedUID() );
	}
	
	public ZenlatroUID GetSelectedUID()
	{
		// Today's selection wins. Selecting in one list clears the other, so normally only one of
		// the two is set.
		ZenlatroUID select_heute = m_heute_view.GetSelectedObject();
		ZenlatroUID select_vergangenheit = m_vergangenheit_view.GetSelectedObject();
		
		if ( select_heute != null )
			return select_heute;
			
		return select_vergangenheit;
	}
	
	public TelefoneintragDTO GetSelectedDTO()
	{
		// Returns null when neither list has a selected entry loaded as a TelefoneintragDTO.
		ObjectDTO select_heute = m_heute_view.GetSelectedLazyObject();
		ObjectDTO select_vergangenheit = m_vergangenheit_view.GetSelectedLazyObject();
		
		if ( select_heute instanceof TelefoneintragDTO )
			return (TelefoneintragDTO)select_heute;
		if ( select_vergangenheit instanceof TelefoneintragDTO )
			return (TelefoneintragDTO)select_vergangenheit;
		return null;
	}
	
	public void OnClassStateChanged( Collection<String> klassen )
	{
		// Ignores notifications that do not name the phone-entry class.
		if ( !ListHelper.IsMatch( klassen, QPtTelefonEintrag.class.getName() ) )
			return;
			
		m_anruf = true;
		
		// While visible, a change schedules ReadContent through the delay helper. While hidden,
		// the count shows the update marker, and a random timer bounded by 15000 and 45000 later
		// calls UpdateContent, which reads because m_anruf is set.
		if ( WidgetHelper.IsShowing( this ) )
		{
			m_delay_helper.schedule( () -> ReadContent() );
		}
		else
		{
			SwingBasic.Run( () -> SetUpdateCount() );
			m_update_timer.StartRandom( () -> UpdateContent(), 15000, 45000 );
		}
	}
	
	private void SetUpdateCount()
	{
		// Shows the combined size of both lists, as loaded before the change, with the update text
		// and a dot overlay. SetRegularCount removes the dot after the next reload.
		m_count_label.SetText( PanelHelper.GetUpdateCount( m_heute_view.GetSize() + m_vergangenheit_view.GetSize() ) );
		m_count_button.setOverlayUri( "tool/ColorDot.svg" );
	}
	
	private void SetRegularCount()
	{
		// The empty overlay URI removes the dot set by SetUpdateCount.
		m_count_label.SetText( PanelHelper.GetRegularCount( m_heute_view.GetSize() + m_vergangenheit_view.GetSize() ) );
		m_count_button.setOverlayUri( "" );
	}
	
	public void OnObjectStateChanged( Collection<ZenlatroUID> uids )
	{
		// Reloads at once while visible, whichever UIDs changed; while hidden, object changes are
		// not acted on.
		if ( WidgetHelper.IsShowing( this ) )
		{
			ReadContent();
		}
	}
	
	public void OnObjectDeletedChanged( Collection<ZenlatroUID> uids )
	{
	}
	
	public void OnObjectLockChanged( Collection<ZenlatroUID> lock_list, boolean lock )
	{
	}
	
	public void OnCallbackMessage( Collection<String> message_list )
	{
	}
	
	@Override
	public void SetCountLabel( LabelControl label, ZenlatroSVGButton button )
	{
		m_count_label = label;
		m_count_button = button;
	}
	
	public void ConnectSelectionChanged( Consumer<IObjectInfo> consumer )
	{
		m_select_signal.ConnectBackThread( consumer );
	}
	
	public void OnHeuteSelect()
	{
		// Clearing the other list without a signal keeps that list's selection handler from firing
		// and emitting a second selection.
		m_vergangenheit_view.ClearSelectionWithoutSignal();
		m_select_signal.Emit( ObjectInfoHelper.GetObject( m_heute_view.GetSelectedObject() ) );
	}
	
	public void OnVergangenheitSelect()
	{
		m_heute_view.ClearSelectionWithoutSignal();
		m_select_signal.Emit( ObjectInfoHelper.GetObject( m_vergangenheit_view.GetSelectedObject() ) );
	}
	
}
