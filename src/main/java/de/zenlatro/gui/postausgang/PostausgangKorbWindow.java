/*
 * Swing page for the outgoing-mail workflow, with one basket page at a time shown in a stack
 * panel. The owner and responsibility combo boxes build a PostworkflowDisplayFilter. That filter
 * goes to the current basket page each time a basket button, combo selection, page activation or
 * network object change triggers a refresh. A user with write rights can request a 15-minute
 * helper responsibility for another owner's outbox, confirmed by dialog and password. Its expiry
 * time is kept in a map that both the filter and the button state read. OnDrucken collects the
 * documents of five baskets under the same filter and prints them as numbered tables with a CSV
 * export.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.PasswortEingabeDialog;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.gui.postausgang.helper.KorbAnsichtHelper;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KorbQueryInfo;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.QPtBearbeiter;
import persistent.QPtDocument;
import persistent.QPtKorb;
import persistent.dto.KorbDTO;

public class PostausgangKorbWindow extends Ui_PostausgangKorbWindow implements ICallbackListener, ISubPage {

	// local
	private boolean m_active = false;

	// interface

	interface IKorbSubPage
	{
		public void OnInitAnwender();
		public void OnExitAnwender();
		public void OnActivate();
		public void OnDeactivate();

		public void OnListeDrucken();

		public void SetDisplayParam( PostworkflowDisplayFilter filter );
		public void OnObjectLockChanged( Collection<ZenlatroUID> uid );
		public void SelectContent( KorbContentParam content );

	}
	
	/**
	 * No-op page used as the initial current page and as the Diktat page, so every switch and
	 * refresh can call IKorbSubPage methods without null checks.
	 */
	class DummyPage extends JPanel implements IKorbSubPage
	{
		public void OnInitAnwender() {}
		public void OnExitAnwender() {}
		public void OnActivate() {}
		public void OnDeactivate() {}
		
		public void SetDisplayParam(PostworkflowDisplayFilter filter) {}
		public void OnListeDrucken(){}
		public void OnObjectLockChanged(Collection<ZenlatroUID> uid){}
		public void SelectContent( KorbContentParam content ){}

	}

	// Helper
	protected static MessageInfo me_anzahl_fragen(int anzahl)
	{
		// The count is only shown to the user; OnDrucken asks this only when more than 100
		// documents would be printed, and Button1 ("Drucken") continues.
		String hinweis = String.format( "In der gegenwärtigen Einstellung enthält der Postausgangskorb %s Dokumente. Möchten Sie die Dokumente dennoch drucken ?", anzahl );
		return new MessageInfo( "Dokumente Drucken", hinweis, "Drucken", "Abbruch", Modus.Frage, "Die Dokumente werden gedruckt, das kann eine Weile dauern", "Der Vorgang wird abgebrochen" );
	}

	//
	// control
	//

	ComboControl m_inhaberCombo = new ComboControl( fm_InhaberCombo );
	ComboControl m_zuständigkeitCombo = new ComboControl( fm_MitarbeiterCombo );
	ButtonControl m_hilfszustaendigkeit_button = new ButtonControl( fm_HilfsZustaendigkeit );
	StackControl m_stack_control = new StackControl( fm_StackPanel );

	/**
	 * The workflow control gets this window so its basket buttons can call back into the OnXxxKorb
	 * slots wired in Init.
	 */
	PostausgangWorkflowControl m_workflow_control = new PostausgangWorkflowControl( this );

	// config
	boolean m_no_filter = false;


	// Subwindow
	DummyPage m_diktatkorb_window = new DummyPage();
	/**
	 * Each basket page is created once and reused; switching baskets only changes which one
	 * m_current_page refers to.
	 */
	PostWorkflowKorrekturPage m_korrektur_window = new PostWorkflowKorrekturPage();
	PostWorkflowAusfertigungPage m_ausfertigung_window = new PostWorkflowAusfertigungPage();
	PostWorkflowSignaturePage m_signatur_window = new PostWorkflowSignaturePage();
	PostWorkflowBeaPage m_bea_window = new PostWorkflowBeaPage();
	PostWorkflowBriefPage m_brief_window = new PostWorkflowBriefPage();

	/**
	 * Deliberately a separate DummyPage, so the first basket switch deactivates a page with no
	 * effects.
	 */
	IKorbSubPage m_current_page = new DummyPage();

	// Daten
	HashMap<ZenlatroUID, Date> m_hilfszustaendigkeit_bis_map = new HashMap<ZenlatroUID, Date>();
	/**
	 * Both are loaded from the office settings in CheckZuständigkeitRegeln; read controls the
	 * "Alle zeigen" responsibility option, write controls the helper responsibility button.
	 */
	private boolean m_read_fremd_postworkflow = false;
	private boolean m_write_fremd_postworkflow = false;

	/**
	 * Used both for the stored expiry time and for the timer that ends the helper responsibility;
	 * the dialog and message texts state 15 minutes as literal text.
	 */
	public static final int ZEITRAHMEN_HILFSZUSTAENDIGKEIT_IN_MINUTEN = 15;

	//
	// Constructor
	//

	public PostausgangKorbWindow()
	{
		// All signal wiring and page registration happen here, once per instance; data loading
		// waits for OnInitAnwender.
		Init();
	}

	//
	// Init
	//

	public void Init()
	{

		//
		// Connect
		//

		// combos & button
		m_zuständigkeitCombo.ConnectActivated( this, "OnDisplayUser()" );
		// Slots are given as strings naming public methods of this class, so renaming a handler
		// such as OnHilfsZustaendigkeit requires changing its string here too.
		m_hilfszustaendigkeit_button.ConnectClicked( this, "OnHilfsZustaendigkeit()" );
		m_inhaberCombo.ConnectActivated( this, "OnDisplayInhaber()" );

		// connect workflow
		m_workflow_control.ConnectDiktatButton( this, "OnDiktatKorb()");
		m_workflow_control.ConnectAusfertigungButton( this, "OnAusfertigungKorb()");
		m_workflow_control.ConnectKorrekturButton( this, "OnKorrekturKorb()");
		m_workflow_control.ConnectSignaturButton( this, "OnSignaturKorb()");
		m_workflow_control.ConnectBeaButton( this, "OnBeaKorb()");
		m_workflow_control.ConnectBriefButton( this, "OnBriefKorb()");

		// connect stack
		m_stack_control.AddComponent( m_diktatkorb_window, "Diktat");
		m_stack_control.AddComponent( m_korrektur_window, "Korrektur");
		m_stack_control.AddComponent( m_ausfertigung_window, "Ausfertigung");
		m_stack_control.AddComponent( m_signatur_window, "Signatur");
		m_stack_control.AddComponent( m_bea_window, "beA");
		m_stack_control.AddComponent( m_brief_window, "Brief");

		m_diktatkorb_window.setBackground(Color.RED);
		m_signatur_window.setBackground(Color.BLUE);
		m_brief_window.setBackground(Color.YELLOW);
		m_bea_window.setBackground(Color.GREEN);
		
	}

	/**
	 * Both combo handlers share one refresh path, so a change to either combo rebuilds the whole
	 * filter from both combos.
	 */
	public void OnDisplayUser()
	{
		OnDisplayFilterChanged();
	}

	public void OnDisplayInhaber()
	{
		OnDisplayFilterChanged();
	}

	/**
	 * Button1 of this dialog is "Anfordern"; OnHilfsZustaendigkeit treats any other result as a
	 * cancel.
	 */
	public MessageInfo me_zuständigkeit_anfordern( IObjectInfo inhaber )
	{
		String hinweis = String.format(
			"<p >Bitte beachten Sie, dass das Anfordern der Hilfszuständigkeit für einen fremden Postworkflow nur mit ausdrücklicher Genehmigung des Inhabers erfolgen darf und auf einen Zeitraum von 15 Minuten beschränkt ist.</p>" +
			"<p style=\"margin-top:6;\">Möchten Sie die Hilfszuständigkeit für den Postausgang von <span style=\"color:#455090; font-weight:bold;\">%s</span> " +
			"für die nächsten 15 Minuten anfordern? Sie müssen die Anforderung mit ihrem Passwort bestätigen. </p>" +
			"<p style=\"margin-top:6;\">Der Vorgang wird protokolliert und dem Inhaber des Postfachs wird eine Nachricht über die Anforderung übermittelt.</p>",

			inhaber.GetItemText(17600)
		);

		MessageInfo me = new MessageInfo(
				"Hilfszuständigkeit Postausgang (15 Minuten)",
				hinweis,
				"Anfordern",
				"Abbruch",
				Modus.DringendeWarnung );

		me.SetExtraSize(60);

		return me;
	}

	/**
	 * Four gates in order: a single owner must be selected, that owner's object info must resolve,
	 * the warning dialog must return Button1, and the password confirmation must succeed; only
	 * then is the helper responsibility set.
	 */
	public void OnHilfsZustaendigkeit()
	{

		// is speziell ?
		if ( !IsSpeziellesPostfach() ) return;

		IObjectInfo postfach_inhaber = Network.GetClientManager().GetObjectInfoFromZenlatroUID(GetCurrentPostfachInhaber());
		if ( postfach_inhaber == null ) return;

		if ( SwingMessageDialog.Do( me_zuständigkeit_anfordern( postfach_inhaber ) ) != Ergebnis.Button1 )
		{
			return;
		}

		// is current user real ?
		if ( PasswortEingabeDialog.IsPasswortBestaetigung( "Hilfszuständigkeit bestätigen", "<html><p style=\"font-size:0.95em; color:#333333;\">Bitte bestätigen Sie, dass Sie vom Inhaber des Postfachs beauftragt wurden, die Hilfszuständigkeit zu übernehmen:</p></html>" ) )
		{
			SetHilfszuständigkeit();
		}

	}


	/**
	 * The button state is updated before the current page receives the new filter, so both reflect
	 * the same combo selection.
	 */
	private void OnDisplayFilterChanged()
	{
		CheckHilfszuständigkeitButton();
		m_current_page.SetDisplayParam( GetDisplayFilter() );
	}

	/**
	 * Builds a fresh filter on every call from the current combo values and the shared helper map,
	 * so the pages never keep a stale selection.
	 */
	private PostworkflowDisplayFilter GetDisplayFilter()
	{
		PostworkflowDisplayFilter filter = new PostworkflowDisplayFilter();

		// The responsibility flag is narrowed to int because the combo returns its flag as a wider
		// type.
		filter.SetZuständigkeit( (int)m_zuständigkeitCombo.GetCurrentFlag() );

		if ( IsSpeziellesPostfach() )
		{
			filter.SetDisplayPostausgangInhaber( GetCurrentPostfachInhaber() );
		}
		else
		{
			// With "Alle Postausgänge" selected, no owner is set and the filter covers every
			// outbox.
			filter.SetPostausgangInhaberAlle();
		}

		// Passes the helper map itself, so the filter sees the expiry times current when it is
		// built.
		filter.SetHilfszuständigkeit(m_hilfszustaendigkeit_bis_map);

		CheckHilfszuständigkeitButton();

		return filter;
	}

	/**
	 * Returns ZenlatroUID.NullID() when all outboxes are shown; callers such as
	 * CheckHilfszuständigkeitButton then find no map entry for it and hide the button.
	 */
	public ZenlatroUID GetCurrentPostfachInhaber()
	{
		if ( IsSpeziellesPostfach() )
		{
			return m_inhaberCombo.GetCurrentInfo().GetZenlatroUID();
		}

		return ZenlatroUID.NullID();
	}

	private boolean IsSpeziellesPostfach()
	{
		// The owner combo holds the "Alle Postausgänge" flag followed by user objects, so any
		// other current flag means one specific owner is selected.
		return m_inhaberCombo.GetCurrentFlag() != PostworkflowDisplayFilter.FLAG_ALLE_POSTFACH_INHABER;
	}

	/**
	 * Only owners that InitBearbeiter put into the map can be granted; for any other owner the
	 * method just refreshes the display.
	 */
	private void SetHilfszuständigkeit()
	{
		ZenlatroUID inhaber_uid = GetCurrentPostfachInhaber();
		if(m_hilfszustaendigkeit_bis_map.containsKey( inhaber_uid ))
		{
			// The expiry is set to now plus 15 minutes, e.g. a grant at time t stores t+15 min. A
			// timer started right after fires OnEndHilfszuständigkeit once 60*1000*15 = 900000 ms
			// have passed, so the button is re-enabled without user action.
			m_hilfszustaendigkeit_bis_map.put(inhaber_uid, MyCalendar.currentDateTime().AddMinutes( ZEITRAHMEN_HILFSZUSTAENDIGKEIT_IN_MINUTEN ).GetDate() );

			IObjectInfo inhaber = Network.GetClientManager().GetObjectInfoFromZenlatroUID( inhaber_uid );
			String inhaber_name = "";
			String anwender_name = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600);
			if(inhaber != null)
			{
				inhaber_name = inhaber.GetItemText(17600);
			}

			// timer
			new TimerControl( 60*1000*ZEITRAHMEN_HILFSZUSTAENDIGKEIT_IN_MINUTEN, 1 ).ConnectTimer(this, "OnEndHilfszuständigkeit()" ).Start();

			// Inhaber über aktuelle Hilfszuständigkeit informieren
			String message = StringHelper.Format( "Der Mitarbeiter / die Mitarbeitern '%s' hat die Hilfszuständigkeit für Ihren Postausgang für einen Zeitraum von 15 Minuten angefordert.",
					new Object[]{anwender_name} );

			// The owner receives a system warning naming the requesting user, and a protocol entry
			// is written under the owner's name.
			MessageItemHelper.AppendMessage(
				new MessageItem [] {
					MessageItemHelper.CreateWarnungSystem( inhaber_uid, "Hilfszuständigkeit angefordert", message )
				}
			);

			// protokoll eintrag
			String protokoll = StringHelper.Format( "Der Mitarbeiter / die Mitarbeitern '%s' hat die Hilfszuständigkeit für den Postausgang von %s für einen Zeitraum von 15 Minuten angefordert.",
					new Object[]{anwender_name, inhaber_name} );

			ProtokollVerwaltung.AddPostworkflowEintrag( inhaber_name, protokoll );

		}

		// Runs whether or not a grant was stored, so the page and button always show the current
		// state after a request.
		OnDisplayFilterChanged();
	}

	/**
	 * Recomputes the button and the page filter; because the stored time is no longer after now,
	 * the helper responsibility ends and the button is enabled again.
	 */
	public void OnEndHilfszuständigkeit()
	{
		CheckHilfszuständigkeitButton();
		OnDisplayFilterChanged();
	}


	/**
	 * Visibility rules, checked in order: hidden without write rights, hidden for the user's own
	 * outbox, and hidden when the owner has no map entry (which includes the NullID used for all
	 * outboxes). Otherwise the button is shown and enabled only if the stored time has passed.
	 */
	public void CheckHilfszuständigkeitButton()
	{
		if(!m_write_fremd_postworkflow)
		{
			m_hilfszustaendigkeit_button.SetVisible( false );
			return;
		}

		ZenlatroUID inhaber_uid =  GetCurrentPostfachInhaber();

		// mein postworkflow
		if(inhaber_uid.equals(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID()))
		{
			m_hilfszustaendigkeit_button.SetVisible( false );
			return;
		}

		if(m_hilfszustaendigkeit_bis_map.containsKey( inhaber_uid ))
		{

			// An entry set to "now" in InitBearbeiter is already not after the current time, so
			// the button starts enabled; during a grant, e.g. t+5 min against an expiry of t+15
			// min, it is disabled.
			boolean hilfszuständigkeit = m_hilfszustaendigkeit_bis_map.get( inhaber_uid ).after(MyCalendar.currentDateTime().GetDate());

			m_hilfszustaendigkeit_button.SetVisible( true );
			m_hilfszustaendigkeit_button.SetEnabled( !hilfszuständigkeit );

		}
		else
		{
			m_hilfszustaendigkeit_button.SetVisible( false );
		}

	}

	/**
	 * Every basket switch keeps this order: deactivate the old page while it is still current,
	 * show the new one, swap the reference, activate it, then hand it a fresh filter. Swapping
	 * first would skip the old page's OnDeactivate.
	 */
	public void OnDiktatKorb()
	{
		m_current_page.OnDeactivate();
		m_stack_control.ShowPage( m_diktatkorb_window );
		m_current_page = m_diktatkorb_window;
		m_current_page.OnActivate();
		m_current_page.SetDisplayParam( GetDisplayFilter() );

	}

	public void OnAusfertigungKorb()
	{
		m_current_page.OnDeactivate();
		m_stack_control.ShowPage( m_ausfertigung_window );
		m_current_page = m_ausfertigung_window;
		m_current_page.OnActivate();
		m_current_page.SetDisplayParam( GetDisplayFilter() );
	}

	public void OnKorrekturKorb()
	{
		m_current_page.OnDeactivate();
		m_stack_control.ShowPage( m_korrektur_window );
		m_current_page = m_korrektur_window;
		m_current_page.OnActivate();
		m_current_page.SetDisplayParam( GetDisplayFilter() );
	}

	public void OnSignaturKorb()
	{
		m_current_page.OnDeactivate();
		m_stack_control.ShowPage( m_signatur_window );
		m_current_page = m_signatur_window;
		m_current_page.OnActivate();
		m_current_page.SetDisplayParam( GetDisplayFilter() );
	}

	public void OnBeaKorb()
	{
		m_current_page.OnDeactivate();
		m_stack_control.ShowPage( m_bea_window );
		m_current_page = m_bea_window;
		m_current_page.OnActivate();
		m_current_page.SetDisplayParam( GetDisplayFilter() );
	}

	public void OnBriefKorb()
	{
		m_current_page.OnDeactivate();
		m_stack_control.ShowPage( m_brief_window );
		m_current_page = m_brief_window;
		m_current_page.OnActivate();
		m_current_page.SetDisplayParam( GetDisplayFilter() );
	}


	//
	// Page-Control
	//

	public void Clear()
	{
		m_inhaberCombo.Clear();
	}


	/**
	 * Network listeners are connected first, then InitBearbeiter fills the combos, and only then
	 * is the filter built, because GetDisplayFilter reads both combos. The sub pages are
	 * initialised last.
	 */
	@Override
	public void OnInitAnwender()
	{

		// connect to network
		Network.GetClientManager().ConnectClassStateChanged( this, QPtBearbeiter.class );
		Network.GetClientManager().ConnectObjectStateChanged( this, QPtKorb.class );
		Network.GetClientManager().ConnectObjectStateChanged( this, QPtDocument.class );
		Network.GetClientManager().ConnectObjectLockChanged( this );

		InitBearbeiter();
		OnDisplayFilterChanged();

		m_diktatkorb_window.OnInitAnwender();
		m_korrektur_window.OnInitAnwender();
		m_ausfertigung_window.OnInitAnwender();
		m_bea_window.OnInitAnwender();
		m_brief_window.OnInitAnwender();
		m_signatur_window.OnInitAnwender();

	}

	@Override
	public void OnExitAnwender()
	{
		// Clearing the owner combo and disconnecting from the network undoes what OnInitAnwender
		// set up, before each sub page runs its own exit.
		Clear();

		Network.GetClientManager().Disconnect( this );

		m_diktatkorb_window.OnExitAnwender();
		m_korrektur_window.OnExitAnwender();
		m_ausfertigung_window.OnExitAnwender();
		m_bea_window.OnExitAnwender();
		m_brief_window.OnExitAnwender();
		m_signatur_window.OnExitAnwender();

	}

	private void InitBearbeiter( )
	{
		//
		// Zuständigkeit
		//

		m_zuständigkeitCombo.Clear();
		// The three responsibility options are appended in this fixed order;
		// CheckZuständigkeitRegeln may later remove "Alle zeigen".
		m_zuständigkeitCombo.AppendFlag( PostworkflowDisplayFilter.FLAG_MEINE_ZUSTÄNDIGKEIT, "Meine Zuständigkeit" );
		m_zuständigkeitCombo.AppendFlag( PostworkflowDisplayFilter.FLAG_VERTRETUNG_ZUSTÄNDIGKEIT, "Vertretungsregel" );
		m_zuständigkeitCombo.AppendFlag( PostworkflowDisplayFilter.FLAG_ALLE_ZUSTÄNDIGKEITEN, "Alle zeigen" );
		// "Meine Zuständigkeit" is the default selection.
		m_zuständigkeitCombo.SetCurrentFlag( PostworkflowDisplayFilter.FLAG_MEINE_ZUSTÄNDIGKEIT );


		//
		// Postfach
		//

		m_inhaberCombo.Clear();
		// "Alle Postausgänge" is always the first entry, followed by each user that
		// PostworkflowVerwaltungCore reports as having a workflow.
		m_inhaberCombo.AppendFlag( PostworkflowDisplayFilter.FLAG_ALLE_POSTFACH_INHABER, "Alle Postausgänge" );


		List<IObjectInfo> user_with_workflow = PostworkflowVerwaltungCore.GetUsersWithWorkflow();
		m_inhaberCombo.AppendObjectList( user_with_workflow );

		// Hilfszuständigkeit initialisieren
		m_hilfszustaendigkeit_bis_map.clear();
		for(IObjectInfo user : user_with_workflow)
		{
			// Each owner starts with an expiry of "now", which already counts as expired. Because
			// OnClassStateChanged reruns this method, any running helper responsibility is reset
			// whenever the user class changes.
			m_hilfszustaendigkeit_bis_map.put(user.GetZenlatroUID(), MyCalendar.currentDateTime().GetDate());
		}

		// update page
		m_workflow_control.SetCurrentButton( fm_AusfertigungButton, true );
		// Runs after the combos are filled, because removing the "Alle zeigen" flag and checking
		// the button need the current selections.
		CheckZuständigkeitRegeln();
		

	}


	private void CheckZuständigkeitRegeln()
	{
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();

		// The two settings are read as booleans from the office data on each call, so a rerun of
		// InitBearbeiter picks up changed rights.
		m_read_fremd_postworkflow = kanzleidaten.GetDatenBool(11560);
		m_write_fremd_postworkflow = kanzleidaten.GetDatenBool(11561);

		if(!m_read_fremd_postworkflow)
		{
			// Without read rights for foreign workflows, the option to show all responsibilities
			// is taken out of the combo.
			m_zuständigkeitCombo.RemoveFlag( PostworkflowDisplayFilter.FLAG_ALLE_ZUSTÄNDIGKEITEN );
		}

		CheckHilfszuständigkeitButton();

	}




	/** eventhandler network, called indirect from other thread */
	@Override
	public void OnClassStateChanged(Collection<String> klasse) {
		// Ignored while the window isn't showing; the user list is reloaded through SwingBasic.Run
		// only when the changed class set includes QPtBearbeiter.
		if ( !WidgetHelper.IsShowing( this ) ) return;


		if ( ListHelper.IsMatch( klasse, QPtBearbeiter.class.getName() ) )
		{
			SwingBasic.Run( ()->InitBearbeiter() );
		}

	}

	/** eventhandler network, called indirect from other thread */
	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {
		if ( !WidgetHelper.IsShowing( this ) ) return;

		// Object changes refresh the page only between OnAktivatePage and OnDeaktivatePage, which
		// set m_active.
		if ( m_active )
			SwingBasic.Run( ()->OnDisplayFilterChanged()  );
	}

	@Override
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {
		// not used
	}

	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {
		if ( !WidgetHelper.IsShowing( this ) ) return;

		// Lock changes are forwarded to the current page whether or not it is active, as long as
		// the window is showing; the lock flag isn't passed on.
		SwingBasic.Run( ()->m_current_page.OnObjectLockChanged(uid) );
	}

	@Override
	public void OnCallbackMessage(Collection<String> lock_list) {
		// ignore
	}


	//
	// -------------------- control Interface --------------------
	//

	@Override
	public void FreeAll() {
		// Releasing the page runs the same teardown as a user logout.
		OnExitAnwender();
	}

	/** The baskets of the outbox (id, name) in the order of its buttons. */
	static final String[][] AUSGANG_KÖRBE = { { "PW_ID_KORREKTURKORB", "Korrektur" }, { "PW_ID_AUSFERTIGUNGKORB", "Ausfertigung" },
		{ "PW_ID_SIGNATURKORB", "Signatur" }, { "PW_ID_BEAKORB_AUS", "beA" }, { "PW_ID_BRIEFKORB", "Brief" } };

	/** Prints the documents of the outbox baskets as the owner and responsibility chosen show them, one table per basket, as the outbox book prints its list. */
	@Override
	public void OnDrucken()
	{
		// The print uses the same filter as the screen, so owner and responsibility selections
		// apply to every basket printed.
		PostworkflowDisplayFilter filter = GetDisplayFilter();
		List<List<ZenlatroUID>> korb_docs = new LinkedList<>();
		int anzahl = 0;
		for (String[] korb : AUSGANG_KÖRBE)
		{
			KorbQueryInfo query = new KorbQueryInfo();
			query.set_korb_id(korb[0]);
			if (filter.IsPostausgangInhaber())
				query.set_workflow(filter.GetWorkflowVonPostausgangInhaber());
			// One query per basket, narrowed to the selected owner's workflow only when a single
			// owner is chosen.
			List<KorbDTO> korb_dto_list = ObjectInfoHelper.GetDTOList(Network.GetClientManager().GetQueryUID(query), KorbDTO.class);
			KorbAnsichtHelper ansicht = KorbAnsichtHelper.GetKorbAnsicht(korb_dto_list, filter);
			// Picks the list that matches the responsibility selection: own, deputy, or all
			// documents of the basket view.
			List<KorbContentParam> inhalt = filter.IsMeineZuständigkeit() ? ansicht.meine_list : filter.IsVertretungZuständigkeit() ? ansicht.vertreter_list : ansicht.doc_list;
			List<ZenlatroUID> docs = new LinkedList<>();
			inhalt.forEach(content -> docs.add(content.GetContentUID()));
			korb_docs.add(docs);
			// The counts are summed over all five baskets, e.g. 40+30+20+10+5 = 105 triggers the
			// confirmation below, while exactly 100 does not.
			anzahl += docs.size();
		}
		if ((anzahl > 100) && (Ergebnis.Button1 != SwingMessageDialog.Do(me_anzahl_fragen(anzahl))))
			return;

		List<ISpalteInfo> spalteinfo_list = new LinkedList<>();
		// The same five columns are used for every basket table and for the CSV export.
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 12));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Akte", 11359, 12));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 30));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Unterzeichner", 11305, 15));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Postausgang", 11377, 15));
		List<PrintInfo> printInfoListe = new LinkedList<>();
		printInfoListe.add(new PrintInfo("Postausgang:", m_inhaberCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Zuständigkeit:", m_zuständigkeitCombo.GetCurrentItemText()));
		// Title and filter info are built on the calling thread from the combos, before the
		// runnable runs, and captured as finals.
		final String titel = HtmlHelper.GetTitel("Postausgangskorb", String.format("%s Dokumente, Stand: %s", anzahl, MyCalendar.currentDateTime().GetDatumZeit()));
		final String info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);
		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable() {

			@Override
			public void RunThreadSafe() {
				// korb_docs was filled in the order of AUSGANG_KÖRBE, so index i pairs each
				// document list with its basket name.
				StringBuilder print_text = new StringBuilder(titel + info_liste);
				StringBuilder csv = new StringBuilder();
				for (int i = 0; i < AUSGANG_KÖRBE.length; i++)
				{
					HtmlHelper htmlhelper = new HtmlHelper();
					htmlhelper.SetSpalteInfoList(spalteinfo_list);
					htmlhelper.SetAlternateOn(true);
					htmlhelper.SetNumerieren(true);
					// The runnable itself is passed to SetObjectSet, so object data is read within
					// its read-only run.
					htmlhelper.SetObjectSet(korb_docs.get(i), this);
					print_text.append(String.format("<br/><b>%s (%s)</b>", AUSGANG_KÖRBE[i][1], korb_docs.get(i).size())).append(htmlhelper.GetTabelle());
					// Only the first basket contributes the CSV header, so the export is one table
					// with the rows of all baskets in sequence.
					csv.append(i == 0 ? htmlhelper.GetCSVHeader() : "").append(htmlhelper.GetCSVRows());
				}
				// The finished HTML and CSV are handed back through EmitFinished for PrintDialog
				// to preview or export.
				EmitFinished(new PrintResult(print_text.toString(), csv.toString()));
			}
		};
		PrintDialog.SetExportTitel("Postausgangskorb");
		PrintDialog.Print(runner, PreviewMode.Suchen);
	}

	@Override
	public void ConnectClose(Object receiver, String slot) {
		// not used

	}
	@Override
	public void OnAktivatePage() {
		// m_active is set before the page refresh so that network object changes are handled from
		// now on.
		m_active = true;
		if ( m_current_page != null )
		{
			m_current_page.OnActivate();
			m_current_page.SetDisplayParam( GetDisplayFilter() );
		}
	}

	@Override
	public void OnDeaktivatePage() {
		// Clearing m_active stops OnObjectStateChanged from refreshing a page that isn't visible.
		m_active = false;
		if ( m_current_page != null )
		{
			m_current_page.OnDeactivate();
		}
	}

	@Override
	public JButton GetDefaultButton() {
		return null;
	}

	public void ShowKorb(String korb_id)
	{
		switch ( korb_id )
		{
		// The Diktat basket leaves the current button unchanged.
		case "PW_ID_DIKTATKORB":
			break;

		case "PW_ID_BEAKORB_AUS":
			m_workflow_control.SetCurrentButton( fm_BeaButton, true );
			break;

		case "PW_ID_KORREKTURKORB":
			m_workflow_control.SetCurrentButton( fm_KorrekturButton, true );
			break;

		case "PW_ID_SIGNATURKORB":
			m_workflow_control.SetCurrentButton( fm_SignaturButton, true );
			break;

		case "PW_ID_BRIEFKORB":
			m_workflow_control.SetCurrentButton( fm_BriefButton, true );
			break;

		case "PW_ID_AUSFERTIGUNGKORB":
		// Any unknown basket id falls through to the Ausfertigung basket, the same button
		// InitBearbeiter selects at start.
		default:
			m_workflow_control.SetCurrentButton( fm_AusfertigungButton, true );
			break;
		}
	}

	public void SelectContent( KorbContentParam content )
	{
		// Delegates to whichever basket page is current, so the caller must show the matching
		// basket first, e.g. via ShowKorb.
		m_current_page.SelectContent( content );
	}
}
