/*
 * Shows a filterable list of call entries (TelefoneintragDTO) for either one person or one Akte,
 * chosen by SetPerson or SetAkte, and offers new, edit, delete, callback and print actions on it.
 * The filter combos and the date range are turned into a TelefonEintragQueryInfo, which runs on
 * the thread pool; the UID list it returns fills a lazy table model. A second, unfiltered query
 * with at most one result decides whether the stack shows the list page or the empty page. Browse
 * updates, DTO callbacks, class-state changes and deletions trigger a re-read only while the page
 * is active. An entry reached by JumpAnruf is kept in m_update_select and selected again after
 * each list load.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.PhoneCallPopup;
import de.zenlatro.gui.helper.TelefonListeHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.formatter.TelefonEintragFormatter;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.TelefonEintragQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DTOHelper;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.components.XTelefonEintragComponent;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.PrintDialog;

import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtTelefonEintrag;
import persistent.dto.ObjectDTO;
import persistent.dto.TelefoneintragDTO;
import persistent.dto.TelefoneintragDTOHelper;

public class BrowseAnruflistePage extends Ui_PersonAnruflistePage implements ICallbackListener {
	private static final long serialVersionUID = 1L;
	// combo id
	private static final long FLAG_STATUS_ALLE = -123;
	/**
	 * The negative flags lie outside the real status codes 0 to 9 and priorities 1 to 3 added in
	 * InitPage, so GetAnruflisteQuery can tell an "Alle" choice from a real value.
	 */
	private static final long FLAG_STATUS_ALLE_AKTIVEN = -124;
	private static final long FLAG_FUER_ALLE = -126;
	private static final long FLAG_PRIO_ALLE = -127;
	private static final long FLAG_PERSONEN_ALLE = -128;

	// init
	XDatumControl m_liste_von_datum = new XDatumControl( fm_AnrufVonDatum );
	XDatumControl m_liste_bis_datum = new XDatumControl( fm_AnrufBisDatum );
	ComboControl m_liste_fuer = new ComboControl( fm_AnrufFuerCombo );
	ComboControl m_liste_status_combo = new ComboControl( fm_AnrufStatusCombo );
	ZeitraumControl m_liste_zeitraum_control = new ZeitraumControl( fm_ListeZeitraumButton );
	/**
	 * The model gets only UIDs from the queries (SetLazyObjects); GetSelectedLazyObject hands back
	 * the DTO of the selected row.
	 */
	XLazyTableModel<TelefoneintragDTO> m_anrufliste_view = new XLazyTableModel<>( fm_AnruflisteView, DTOCache.TELEFONEINTRAG_AKTEPERSON_DTO );
	ComboControl m_liste_prio_combo = new ComboControl( fm_AnrufPrioCombo );
	ComboControl m_anrufer_combo = new ComboControl( fm_AnruferCombo );
	LabelControl m_anrufer_label = new LabelControl( fm_AnruferLabel );
	ButtonControl m_anruf_neu_button = new ButtonControl( fm_AnrufNeuButton );
	ButtonControl m_anruf_neu_zwei_button = new ButtonControl( fm_AnrufNeuZweiButton );
	ButtonControl m_anruf_bearbeiten_button = new ButtonControl( fm_AnrufBearbeitenButton );
	ButtonControl m_anruf_loeschen_button = new ButtonControl( fm_AnrufLoeschenButton );
	ButtonControl m_anrufliste_drucken_button = new ButtonControl( fm_AnruflisteDruckenButton );
	ButtonControl m_rückruf_button = new ButtonControl( fm_RueckrufButton );
	/**
	 * ReadFormatString here lets InitAkteView and InitPersonView later supply "Akte" or "Person"
	 * through SetFormatString.
	 */
	LabelControl m_titel_leer_label = new LabelControl( fm_TitelLeerLabel ).ReadFormatString();
	LabelControl m_liste_hinweis_label = new LabelControl( fm_ListeHinweisLabel ).ReadFormatString();

	StackControl m_anruflisteStack = new StackControl( fm_AnruflisteStack );

	/**
	 * True scopes everything to the browsed person, false to the browsed Akte; it picks the column
	 * set, the query key, the new-entry action and the rebuild in languageChange.
	 */
	boolean m_personen_view = true;

	/**
	 * Entry passed to JumpAnruf; nothing in this class sets it back to null, so every later list
	 * load selects it again.
	 */
	IObjectInfo m_update_select = null;

	/**
	 * Only InitPage runs here; the column set and dates of a view exist only after SetPerson or
	 * SetAkte has been called.
	 */
	public BrowseAnruflistePage(BrowseWidget parent) {
		super( parent );
		this.InitPage();
	}

	/**
	 * Returns this so the view choice can be chained onto the constructor.
	 */
	public BrowseAnruflistePage SetPerson() {
		m_personen_view = true;
		this.InitPersonView();
		return this;
	}

	public BrowseAnruflistePage SetAkte() {
		m_personen_view = false;
		this.InitAkteView();
		return this;
	}

	/**
	 * Wires buttons and combos to their slots by method-name strings, so renaming a slot method
	 * requires changing the string too.
	 */
	protected void InitPage( )
	{
		m_anruf_neu_button.ConnectClicked( this, "OnAnrufNeu()" );
		m_anruf_neu_zwei_button.ConnectClicked( this, "OnAnrufNeu()" );
		m_anruf_bearbeiten_button.ConnectClicked( this, "OnAnrufBearbeiten()" );
		m_anruf_loeschen_button.ConnectClicked( this, "OnAnrufLoeschen" );
		m_anrufliste_drucken_button.ConnectClicked( this, "OnAnruflisteDrucken()" );
		m_rückruf_button.ConnectClicked( this, "OnRueckruf()" );

		// ------- init combos -----------
		m_liste_status_combo.AppendFlag( FLAG_STATUS_ALLE, "Alle" );
		// Display order differs from numeric order, e.g. "Telefonat hinfällig" with flag 1 comes
		// after flag 3; the flag, not the position, is what reaches set_status.
		m_liste_status_combo.AppendFlag( FLAG_STATUS_ALLE_AKTIVEN, "Alle Aktiven" );
		m_liste_status_combo.AppendFlag( 0L, "Telefonat offen" );
		m_liste_status_combo.AppendFlag( 2L, "Telefonat erfolgt" );
		m_liste_status_combo.AppendFlag( 3L, "Telefonat abgelehnt" );
		m_liste_status_combo.AppendFlag( 1L, "Telefonat hinfällig" );
		m_liste_status_combo.AppendFlag( 4L, "Anrufer meldet sich" );
		m_liste_status_combo.AppendFlag( 5L, "Anrufer schickt E-Mail" );
		m_liste_status_combo.AppendFlag( 6L, "Anrufer schickt Fax" );
		m_liste_status_combo.AppendFlag( 7L, "Rückruf offen" );
		m_liste_status_combo.AppendFlag( 8L, "Rückruf erfolgt" );
		m_liste_status_combo.AppendFlag( 9L, "Rückruf abgelehnt" );
		m_liste_status_combo.ConnectActivated( this, "OnAnruflisteFiltern()" );

		// Priorities are listed from 3 down to 1; any choice other than FLAG_PRIO_ALLE is cast to
		// int and used as the prio filter.
		m_liste_prio_combo.AppendFlag( FLAG_PRIO_ALLE, "Alle" );
		m_liste_prio_combo.AppendFlag( 3L, "Hoch" );
		m_liste_prio_combo.AppendFlag( 2L, "Mittel" );
		m_liste_prio_combo.AppendFlag( 1L, "Gering" );
		m_liste_prio_combo.ConnectActivated( this, "OnAnruflisteFiltern()" );

		// This combo stays empty until OnActivate fills it, which happens only in the Akte view.
		m_anrufer_combo.ConnectActivated( this, "OnAnruflisteFiltern()" );

		// ---------- init liste ---------------
		this.InitAnruflisteZeitraum();

		// Edit, callback and delete are tied to the table selection; edit and delete additionally
		// start disabled below, while the callback button is not disabled here.
		m_anrufliste_view.AddSelectOnButton( m_anruf_bearbeiten_button.GetComponent() );
		m_anrufliste_view.AddSelectOnButton( m_rückruf_button.GetComponent() );
		m_anrufliste_view.AddSelectOnButton( m_anruf_loeschen_button.GetComponent() );
		m_anrufliste_view.ConnectRightButton( this, "OnAnruflisteMenu()", JComponent.class );
		m_anrufliste_view.ConnectDoubleClicked( this, "OnAnrufBearbeiten()" );
		m_anrufliste_view.SetAutoSelect( false );

		m_anruf_bearbeiten_button.SetEnabled( false );
		m_anruf_loeschen_button.SetEnabled( false );

		// -------------- referenzen -------------------
		
		m_anruflisteStack.AddComponent( fm_AnruflistePage, "PageAnrufliste" );
		m_anruflisteStack.AddComponent( fm_LeerPage, "PageLeer" );

		// Registered last, after all controls and combos are set up.
		ConnectUpdateBrowse();
		ConnectCallbackDTO();
	}

	@Override
	public void OnUpdateBrowse( )
	{
		// An inactive page ignores the update; it refreshes through OnActivate when it becomes
		// active.
		if( this.IsActive()==true )
			this.OnActivate();
	}

	@Override
	protected void OnUpdateDTO( )
	{
	}
	@Override
	protected void OnCallbackDTO()
	{
		// DTO callbacks take the same path as browse updates, so they also refresh only an active
		// page.
		this.OnUpdateBrowse();
	}

	@Override
	protected void OnCallbackUIDs( Collection<ObjectDTO> dtos )
	{
	}

	@Override
	protected void OnCallbackLocks( Collection<ObjectDTO> uids )
	{
	}

	@Override
	protected void OnActivate()
	{
		// Without a browsed object there is nothing to scope the list by, so the page is left
		// unchanged.
		if( this.GetBrowse()==null )
			return;

		this.UI( ( ) ->
		{
			// ------- activate common ---------
			m_anruf_bearbeiten_button.SetEnabled( false );
			m_anruf_loeschen_button.SetEnabled( false );

			// The caller combo is cleared on each activation, so in the Akte view its list of
			// persons is rebuilt for the current Akte.
			m_anrufer_combo.Clear();
			// When the content is not in browse mode the page stops after disabling the buttons
			// and clearing the combo, and no list is read.
			if( m_content_helper.IsBrowse() == false )
				return;

			// ------- activate akte view --------
			if( m_personen_view==false )
			{
				// Persons for the caller filter come from the browsed object with key 6510; "Alle"
				// is put first so FLAG_PERSONEN_ALLE is the default.
				List<IObjectInfo> personen_list = this.GetBrowse().GetObjectInfoList( 6510 );

				m_anrufer_combo.AppendFlag( FLAG_PERSONEN_ALLE, "Alle" );
				m_anrufer_combo.AppendObjectList( personen_list );
			}

			// --------- aktiviere anrufliste ---------

			this.ReadAnrufe();
		} );
			

	}

	// --------------------------- init ----------------------------

	private void InitBearbeiter( )
	{
		// Fills the "Anruf für" combo; it is called from InitDatabase, not InitPage, and
		// ClearContent empties it again.
		List<IObjectInfo> alle_bearbeiter_list = KanzleiDaten.GetAlleBearbeiter( false, false ); 

		m_liste_fuer.SetTextFlag( 17618 );
		m_liste_fuer.AppendFlag( FLAG_FUER_ALLE, "Alle" );
		m_liste_fuer.AppendObjectList( alle_bearbeiter_list );
		m_liste_fuer.ConnectActivated( this, "OnAnruflisteFiltern()" );

	}
	
	// ------------------ views -------------------------------------

	private void InitAkteView( )
	{
		// The Akte view adds a leading caller icon from m_display_anrufer_farbcode and an
		// "Anrufer" column instead of the "Akte" column, and hides the priority.
		m_titel_leer_label.SetFormatString( "Akte" );
		m_liste_hinweis_label.SetText( "Im o.g. Zeitraum wurden folgende Anrufe zu dieser Akte erfasst:" );

		m_anrufliste_view.ClearSpalten();
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "", 5634, 0, 30, 30 ).NoSort() )
			.SetValue( dto -> XTelefonEintragComponent.GetPersonIcon( dto.m_display_anrufer_farbcode ) );

		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Datum u. Zeit", 11114, 20 ) )
			.SetValue( dto -> TelefoneintragDTOHelper.GetAnrufDatumZeit( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Anruf für", 11103, 10 ) )
			.SetValue( dto -> KanzleiDaten.GetBearbeiterName( dto.m_anruf_fuer_uid ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Anrufer", 11103, 10 ) )
			.SetValue( dto -> dto.m_anrufer );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Rückrufnummer", 11108, 20 ).Hide() )
			.SetValue( dto -> dto.m_anrufer_nummer );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Rückrufdatum", 11113, 20 ).Hide() )
			.SetValue( dto -> TelefoneintragDTOHelper.GetRückrufDatumZeit( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Bemerkung", 11119, 40 ) )
			.SetValue( dto -> dto.m_notiz );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Prio ", 11110, 10 ).Hide() )
			.SetValue( dto -> TelefoneintragDTOHelper.GetPrioText( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Status", 11109, 20 ) )
			.SetValue( dto -> TelefoneintragDTOHelper.GetStatusText( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Aufgenommen", 11100, 30 ).Hide() )
			.SetValue( dto -> KanzleiDaten.GetBearbeiterName( dto.m_aufgenommen_von_uid ) );

		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "", 5634, 0, 30, 30 ).NoSort() )
			.SetValue( dto -> XTelefonEintragComponent.GetStatusPrioIcon( dto.m_status, dto.m_prio ) );

		// Saved column settings are applied only after the full column set is built, so they match
		// these columns; DeinitDatabase stores them back.
		m_anrufliste_view.LoadSpalteInfoParam( m_parent, this );
		m_anrufliste_view.SetItemHeight( 30 );

		// Unlike the person view, which resets the range to one month up to today, the Akte view
		// calls Delete on both date controls.
		m_liste_von_datum.Delete();
		m_liste_bis_datum.Delete();
	}

	private void InitPersonView( )
	{
		// In the person view the person is the scope itself, so the caller combo and its label are
		// hidden.
		m_titel_leer_label.SetFormatString( "Person" );
		m_liste_hinweis_label.SetText( "Im o.g. Zeitraum wurden folgende Anrufe zu dieser Person erfasst:" );
		
		m_anrufer_combo.SetVisible( false );
		m_anrufer_label.SetVisible( false );

		m_anrufliste_view.ClearSpalten();
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Datum u. Zeit", 11114, 20 ) )
			.SetValue( dto -> TelefoneintragDTOHelper.GetAnrufDatumZeit( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Anruf für", 11103, 10 ) )
			.SetValue( dto -> KanzleiDaten.GetBearbeiterName( dto.m_anruf_fuer_uid ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Akte", 5615, 20 ) )
			.SetValue( dto -> dto.m_display_akte );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Rückrufnummer", 11108, 20 ).Hide() )
			.SetValue( dto -> dto.m_anrufer_nummer );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Rückrufdatum", 11113, 20 ).Hide() )
			.SetValue( dto -> TelefoneintragDTOHelper.GetRückrufDatumZeit( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Bemerkung", 11119, 40 ) )
			.SetValue( dto -> dto.m_notiz );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Prio ", 11110, 10 ) )
			.SetValue( dto -> TelefoneintragDTOHelper.GetPrioText( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Status", 11109, 20 ) )
			.SetValue( dto -> TelefoneintragDTOHelper.GetStatusText( dto ) );
		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Aufgenommen", 11100, 30 ).Hide() )
			.SetValue( dto -> KanzleiDaten.GetBearbeiterName( dto.m_aufgenommen_von_uid ) );

		m_anrufliste_view.AddSpalte( new MyAbstractTableModel.SpalteInfo( "", 5634, 0, 30, 30 ).NoSort() )
			.SetValue( dto -> XTelefonEintragComponent.GetStatusPrioIcon( dto.m_status, dto.m_prio ) );

		m_anrufliste_view.LoadSpalteInfoParam( m_parent, this );
		m_anrufliste_view.SetItemHeight( 30 );

		// Default range runs from one month before the current date to the current date, the same
		// as in InitAnruflisteZeitraum.
		m_liste_von_datum.SetDate( MyCalendar.currentDate().AddMonth( -1 ).GetDate() );
		m_liste_bis_datum.SetDate( MyCalendar.currentDate().GetDate() );
	}

	private void InitAnruflisteZeitraum( )
	{
		// A period picked here arrives in OnAnruflisteZeitraumChanged, which copies its bounds
		// into both date controls.
		m_liste_zeitraum_control.ConnectZeitraumChanged( this, "OnAnruflisteZeitraumChanged()", ZeitraumControl.Zeitraum.class );
		m_liste_zeitraum_control.SetNoMorgen();
		m_liste_zeitraum_control.SetNoWeek();
		m_liste_zeitraum_control.SetGestern();
		m_liste_zeitraum_control.SetAlleZeiten();

		// Each date control is deletable and re-runs the filter on its own change.
		m_liste_von_datum.SetDeletable();
		m_liste_bis_datum.SetDeletable();
		m_liste_von_datum.ConnectDatumChanged( this, "OnAnruflisteFiltern()" );
		m_liste_bis_datum.ConnectDatumChanged( this, "OnAnruflisteFiltern()" );

		m_liste_von_datum.SetDate( MyCalendar.currentDate().AddMonth( -1 ).GetDate() );
		m_liste_bis_datum.SetDate( MyCalendar.currentDate().GetDate() );
	}


	// --------------------------- anrufliste ----------------------------

	public void OnAnruflisteZeitraumChanged( ZeitraumControl.Zeitraum zeitraum )
	{
		// Both bounds are set before the explicit filter call, so the query sees the new range as
		// a whole.
		m_liste_von_datum.SetDate( zeitraum.get_von() );
		m_liste_bis_datum.SetDate( zeitraum.get_bis() );
		this.OnAnruflisteFiltern();
	}

	public void OnAnruflisteFiltern( )
	{
		// create query
		TelefonEintragQueryInfo query_info = this.GetAnruflisteQuery();
		// The query runs on the thread pool; its UID list comes back through SetLazyObjects, so
		// the table updates after this method has returned.
		XZenlatroQueryRunnable runner = new XZenlatroQueryRunnable( this, query_info, uid_list -> this.SetLazyObjects( uid_list ) );
		ZenlatroThreadPoolHelper.AddTask( runner );
	}

	private void SetLazyObjects( List<ZenlatroUID> uid_list )
	{
		// Loading a fresh UID list can drop the selection, so a jumped entry is selected again
		// right after.
		m_anrufliste_view.SetLazyObjects( uid_list );
		this.SelectJumpedAnruf();
	}

	private TelefonEintragQueryInfo GetAnruflisteQuery( )
	{
		// Scope comes from the browsed object, so without one no query is built and null is
		// returned.
		if( this.GetBrowse() == null )
			return null;

		TelefonEintragQueryInfo query_info = new TelefonEintragQueryInfo();

		if( m_personen_view==true )
		{
			// ----------- liste von telefonaten zu einer person --------------
			query_info.set_anrufer_uid( this.GetBrowse().GetZenlatroUID() );
		}
		else
		{
			// -------------- liste von telefonaten zu einer akte -------------
			query_info.set_akte_uid( this.GetBrowse().GetZenlatroUID() );

			// A specific person narrows the Akte list by caller, but only when that person yields
			// a valid UID; otherwise the Akte scope alone applies.
			if( m_anrufer_combo.GetCurrentFlag()!=FLAG_PERSONEN_ALLE )
			{
				ZenlatroUID anrufer_uid = ObjectInfoHelper.GetZenlatroUID( m_anrufer_combo.GetCurrentInfo() );
				if( anrufer_uid.IsValid() )
					query_info.set_anrufer_uid( anrufer_uid );
			}
		}

		// ----------- zeitraum ----
		query_info.SetAnrufZeitraum( m_liste_von_datum.GetDate(), m_liste_bis_datum.GetMyDate().TagEnde().GetDate() );

		// - filter 
		if( m_liste_status_combo.GetCurrentFlag()==FLAG_STATUS_ALLE_AKTIVEN )
			query_info.set_status_aktive();
		else if( m_liste_status_combo.GetCurrentFlag()!=FLAG_STATUS_ALLE )
			query_info.set_status( (int)m_liste_status_combo.GetCurrentFlag() );

		if( m_liste_prio_combo.GetCurrentFlag()!=FLAG_PRIO_ALLE )
			query_info.set_prio( (int)m_liste_prio_combo.GetCurrentFlag() );

		// The "Anruf für" filter uses the UID of the chosen Bearbeiter.
		if( m_liste_fuer.GetCurrentFlag()!=FLAG_FUER_ALLE )
			query_info.set_anruf_fuer_uid( ObjectInfoHelper.GetZenlatroUID( m_liste_fuer.GetCurrentInfo() ) );

		return query_info;
	}

	/**
	 * Uses the same person or Akte scope as the list query but ignores all filters and dates, so
	 * it tells only whether any entry exists at all.
	 */
	private TelefonEintragQueryInfo GetAnruflisteEinAnrufQuery( )
	{
		if( this.GetBrowse() == null )
			return null;

		TelefonEintragQueryInfo query_info = new TelefonEintragQueryInfo();

		if( m_personen_view==true )
		{
			// ----------- liste von telefonaten zu einer person --------------
			query_info.set_anrufer_uid( this.GetBrowse().GetZenlatroUID() );
		}
		else
		{
			// -------------- liste von telefonaten zu einer akte -------------
			query_info.set_akte_uid( this.GetBrowse().GetZenlatroUID() );
		}

		// One result is enough for CheckLeerPage to decide between the list page and the empty
		// page.
		query_info.SetMaxResult( 1 );

		return query_info;
	}

	// --------------------------- anrufliste slots ---------------------------

	public TelefoneintragDTO GetSelectedDTO( )
	{
		return (TelefoneintragDTO) m_anrufliste_view.GetSelectedLazyObject();
	}

	public IObjectInfo GetSelectedEintrag( )
	{
		TelefoneintragDTO selected_dto = this.GetSelectedDTO();
		// Menus and actions below treat a null result as "nothing selected".
		return ObjectInfoHelper.GetObject( selected_dto );
	}

	/**
	 * New-entry, print and layout items are always offered; show, edit and delete appear only with
	 * a selected entry.
	 */
	public void OnAnruflisteMenu( JComponent page )
	{
		IObjectInfo anrufinfo = this.GetSelectedEintrag();

		// -------------- create menu ---------------
		PopmenuControl popmenu = new PopmenuControl();

		popmenu.AddMenuItem( "Neuen Anruf notieren", this, "OnAnrufNeu()" );

		if( anrufinfo != null )
		{
			popmenu.AddSeparator();
			popmenu.AddMenuItem( "Anruf in Telefonliste", this, "OnAnrufShowListe()" );
			popmenu.AddMenuItem( "Anruf bearbeiten", this, "OnAnrufBearbeiten()" );
			popmenu.AddMenuItem( "Anruf löschen", this, "OnAnrufLoeschen()" );
		}

		popmenu.AddSeparator();
		popmenu.AddMenuItem( "Anrufliste drucken", this, "OnAnruflisteDrucken()" );
		popmenu.AddMenuItem( "Darstellung", m_anrufliste_view, "SlotOnColumnDialog" );

		popmenu.ShowPopup( m_anrufliste_view.GetComponent() );
	}

	/**
	 * A stored callback number takes precedence; otherwise the caller's object is used if its UID
	 * is valid, and with neither nothing happens.
	 */
	public void OnRueckruf( )
	{
		TelefoneintragDTO dto = (TelefoneintragDTO) m_anrufliste_view.GetSelectedLazyObject();
		if( dto.m_anrufer_nummer.isEmpty()==false )
		{
			this.OnAnrufenRückrufnummer( dto.m_anrufer, dto.m_anrufer_nummer, m_rückruf_button.GetComponent() );
		}
		else if( dto.m_anrufer_uid.IsValid() )
		{
			this.OnAnrufen( ObjectInfoHelper.GetObject( dto.m_anrufer_uid ), m_rückruf_button.GetComponent() );
		}
	}

	/**
	 * Builds the call popup from a person object and opens it only when both the person and the
	 * anchor component are present.
	 */
	private void OnAnrufen( IObjectInfo personinfo, JComponent parent )
	{
		if( personinfo!=null && parent!=null )
		{
			PhoneCallPopup phonePopup = new PhoneCallPopup( personinfo );

			MessagePopup popup = new MessagePopup( parent, phonePopup, MessagePopup.Modus.PfeilLinks );
			popup.SetLocation( SwingSizeHelper.PI_32, SwingSizeHelper.PI_16 );
			popup.SetRound( 12f, 6 );

			// The inner popup gets a reference to its window before show is called.
			phonePopup.SetPopupWindow( popup );
			popup.show();
		}
	}

	/**
	 * Same popup layout as OnAnrufen, but built from the caller's name and number rather than from
	 * an object.
	 */
	private void OnAnrufenRückrufnummer( String anrufer, String rückrufnummer, JComponent parent )
	{
		PhoneCallPopup phonePopup = new PhoneCallPopup( anrufer, rückrufnummer );

		MessagePopup popup = new MessagePopup( parent, phonePopup, MessagePopup.Modus.PfeilLinks );
		popup.SetLocation( SwingSizeHelper.PI_32, SwingSizeHelper.PI_16 );
		popup.SetRound( 12f, 6 );

		phonePopup.SetPopupWindow( popup );
		popup.show();
	}

	public void OnAnrufNeu( )
	{
		// New entries are pre-set to the browsed person or Akte, depending on the current view.
		if( m_personen_view )
			TelefonListeHelper.EditTelefonEintragPersonNeu( this.GetBrowse() );
		else
			TelefonListeHelper.EditTelefonEintragAkteNeu( this.GetBrowse() );
	}

	public void OnAnrufBearbeiten( )
	{
		IObjectInfo anrufinfo = this.GetSelectedEintrag();
		if( anrufinfo!=null )
			TelefonListeHelper.TelefonEintragBearbeiten( Rahmenfenster.GetRahmenfenster(), anrufinfo );
	}
	
	public void OnAnrufShowListe( )
	{
		IObjectInfo anrufinfo = this.GetSelectedEintrag();
		if( anrufinfo!=null )
			anrufinfo.SetLocalMessage( 12628 );
	}
	
	public void OnAnrufOeffnen( )
	{
		// Does nothing without a selection.
		IObjectInfo anrufinfo = this.GetSelectedEintrag();
		if( anrufinfo!=null )
			TelefonListeHelper.ShowAnruf( anrufinfo );
	}

	public void OnAnrufLoeschen()
	{
		IObjectInfo anrufinfo = this.GetSelectedEintrag();
		if( anrufinfo!=null )
			TelefonListeHelper.LoescheAnruf( anrufinfo );
	}

	public void OnAnruflisteDrucken( )
	{
		// The UID list passes through ReduceList with 1000, then the DTOs are fetched on the
		// thread pool rather than in the caller.
		List<ZenlatroUID> uid_list = ListHelper.ReduceList( m_anrufliste_view.GetObjectList(), 1000 );
		ZenlatroThreadPoolHelper.AddTask( ( ) -> this.OnAnruflisteDrucken( uid_list ) );	
	}

	/**
	 * Runs off the Swing thread: fetches the DTOs, builds the formatter from the current filter
	 * state, then hands printing back through SwingBasic.Run.
	 */
	private void OnAnruflisteDrucken( List<ZenlatroUID> uid_list )
	{
		// --------------- daten holen ----------------
		List<TelefoneintragDTO> dto_list = DTOHelper.GetDTOList( uid_list, TelefoneintragDTO.class );
		
		TelefonEintragFormatter formatter = new TelefonEintragFormatter();
		formatter.SetAnrufDtoList( dto_list );
		formatter.SetTitel( String.format( "Anrufe zur Akte %s", GetBrowse().GetItemText( 18441 ) ) );
		formatter.SetZeitraum( m_liste_von_datum.GetMyDate(), m_liste_bis_datum.GetMyDate() );
		formatter.SetAnrufFür( m_liste_fuer.GetCurrentInfoOrNull() );
		// Raw combo flags are passed on, so "Alle" gives -127 for priority; for "Alle Aktiven" the
		// status is -124 and SetStatusAlleAktiven is called as well.
		formatter.SetPrio( (int) m_liste_prio_combo.GetCurrentFlag() );
		formatter.SetStatus( (int) m_liste_status_combo.GetCurrentFlag() );
		if( m_liste_status_combo.GetCurrentFlag()== FLAG_STATUS_ALLE_AKTIVEN )
			formatter.SetStatusAlleAktiven();

		// --------------- drucken ----------------
		SwingBasic.Run( ( ) ->
		{
			PrintDialog.SetExportTitel( "Anrufliste" );
			PrintDialog.PrintText( formatter.GetAnruflisteHtml() );
		} );
}

	@Override
	public void languageChange( )
	{
		// Columns and label texts are rebuilt for the current view so the new language is used.
		if( m_personen_view==true )
			this.InitPersonView();
		else
			this.InitAkteView();
	}

	protected void CheckAnrufStackPage( )
	{
		if( this.GetBrowse() == null )
			return;

		// Runs the unfiltered one-result query on the thread pool; the result decides the stack
		// page in OnEinAnruf.
		XZenlatroQueryRunnable ein_anruf_query = new XZenlatroQueryRunnable( new Object(), this.GetAnruflisteEinAnrufQuery(), list -> this.OnEinAnruf( list ) );
		ZenlatroThreadPoolHelper.AddTask( ein_anruf_query );
	}

	public void OnEinAnruf( List<ZenlatroUID> list )
	{
		// The query result arrives off the Swing thread, so the page switch is passed to
		// SwingBasic.Run.
		SwingBasic.Run( ( ) -> this.CheckLeerPage( list ) );
	}

	private void CheckLeerPage( List<ZenlatroUID> list )
	{
		// With no entries at all in the scope the empty page is shown, whatever filters are set.
		if( list.isEmpty() )
			m_anruflisteStack.ShowPage( fm_LeerPage );
		else
			m_anruflisteStack.ShowPage( fm_AnruflistePage );
	}

	// ------------------ init ----------------------

	@Override
	public void InitDatabase( )
	{
		// Registers this listener for state changes of QPtTelefonEintrag, which reach
		// OnClassStateChanged.
		this.InitBearbeiter();

		// ----- connect updater ------
		Network.GetClientManager().ConnectClassStateChanged( this, QPtTelefonEintrag.class );
	}

	@Override
	public void DeinitDatabase( )
	{
		// Column settings are saved before ClearContent empties the table.
		m_anrufliste_view.SaveSpalteInfoParam( this );

		this.ClearContent();
	}

	@Override
	public void ClearContent( )
	{
		// Base content is cleared first, then the table and the "Anruf für" combo.
		super.ClearContent();

		m_anrufliste_view.ClearAll();
		m_liste_fuer.Clear();
	}

	@Override
	protected void SetPageEnabled( boolean enable )
	{
	}


	// ------------------ updater -------------------------

	public void OnClassStateChanged( Collection<String> klasse )
	{
		// Any change to the entry class re-reads the list, but only while the page is active.
		if( this.IsActive() )
			this.ReadAnrufe();
	}

	public void OnObjectStateChanged( Collection<ZenlatroUID> uid )
	{
	}

	public void OnObjectLockChanged( Collection<ZenlatroUID> uid, boolean lock )
	{
	}

	public void OnCallbackMessage( Collection<String> lock_list )
	{
	}

	public void OnObjectDeletedChanged( Collection<ZenlatroUID> uid )
	{
		if( this.IsActive() )
			this.ReadAnrufe();
	}

	private void ReadAnrufe( )
	{
		// Runs both queries: the existence check for the stack page and the filtered list.
		this.CheckAnrufStackPage();
		this.UI( ( ) -> this.OnAnruflisteFiltern() );
	}
	
	public void JumpAnruf( IObjectInfo anruf )
	{
		// Selects now and also remembers the entry, because a list load that is still running
		// would otherwise lose the selection.
		this.SetCurrentAnruf( anruf );
		m_update_select = anruf;
	}
	
	private void SelectJumpedAnruf( )
	{
		// Goes through SetCurrentAnruf, so each reselection also runs a new existence check.
		if( m_update_select!=null )
			this.SetCurrentAnruf( m_update_select );
	}

	public void SetCurrentAnruf( IObjectInfo anruf )
	{
		this.CheckAnrufStackPage();
		this.UI( ( ) -> this.SelectAnruf( anruf ) );
	}
	
	private void SelectAnruf( IObjectInfo anruf )
	{
		ZenlatroUID dto = ObjectInfoHelper.GetZenlatroUID( anruf );
		m_anrufliste_view.SelectObject( dto );
		m_anrufliste_view.ScrollToObject( dto );
		// Selects the row, scrolls it into view and focuses the table so the entry is visible
		// right away.
		m_anrufliste_view.SetFocus();
	}
}
