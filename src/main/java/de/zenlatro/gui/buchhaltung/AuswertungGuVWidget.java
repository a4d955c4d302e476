/*
 * Shows an income statement ("Erfolgsrechnung") for the attached BuchungskreisProxy as HTML in
 * m_webView, built from the grouping, period, sealed and account filters. Filter slots and page
 * activation reset a display timestamp and call BuchungenFiltern. BuchungenFiltern renders only
 * when that timestamp lies before the proxy's last change and no render is already being prepared.
 * SetHtml checks read permission, packs the filter flags into an AuswertungInfo and computes the
 * HTML on the thread pool. The result comes back through SwingBasic.Run and is shown only if it
 * still belongs to the newest request and the same proxy.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Date;

import persistent.QPtBuchung;

public class AuswertungGuVWidget extends Ui_AuswertungGuVWidget implements IBuchungPage {
	/**
	 * The %s takes either the wait text or the failure notice.
	 */
	final private static String HTML_BITTE_WARTEN = "<p style=\"margin-top:100;font-size:1.3em;color:#5080cc;\" align=center valign=center>%s</p>";
	
	EingabeControl m_eingabeControl = new EingabeControl();
	
	ComboControl m_gruppierenCombo = new ComboControl( fm_GruppierenCombo );
	ComboControl m_periodeCombo = new ComboControl( fm_PeriodeCombo );
	ComboControl m_versiegeltCombo = new ComboControl( fm_VersiegeltCombo );
	ComboControl m_kontenCombo = new ComboControl( fm_KontenCombo );

	ButtonControl m_printButton = new ButtonControl( fm_PrintButton );
	ButtonControl m_fontButton = new ButtonControl( fm_FontButton );
	
	private BuchungskreisProxy m_buchungskreis = null;
	/**
	 * While true, BuchungenFiltern returns at once; it is set during SetBuchungskreis and while a
	 * render is being prepared, so nested slot calls start no second render.
	 */
	private boolean m_nomessage = false;
	/**
	 * The time the shown HTML was requested; a render runs only if this lies before the proxy's
	 * GetLastChange, so slots reset it to MyCalendar.Beginn() to request a fresh one.
	 */
	private Date m_last_display = MyCalendar.Beginn().GetDate();
	/**
	 * Number of the latest render request. Only the result of this request is shown.
	 */
	private int m_html_auftrag = 0;
	private boolean m_init = false;
	
	public AuswertungGuVWidget() {
		m_eingabeControl.AddWidget( m_gruppierenCombo.GetComponent() );
		m_eingabeControl.AddWidget( m_periodeCombo.GetComponent() );
		m_eingabeControl.AddWidget( m_versiegeltCombo.GetComponent() );
		m_eingabeControl.AddWidget( m_kontenCombo.GetComponent() );

		// These flags reach AuswertungInfo as the grouping mode; only -81 and -82 keep the account
		// filter enabled, see OnGruppierenChanged.
		m_gruppierenCombo.AppendFlag( -81L, "nach Einzelkonten" );
		m_gruppierenCombo.AppendFlag( -82L, "nach Kontengruppen" );
		m_gruppierenCombo.AppendFlag( -84L, "nach Steuersätzen" );

		m_kontenCombo.AppendFlag( -10L, "Alle Konten" );
		m_kontenCombo.AppendFlag( -11L, "nur bebuchte Konten" );

		m_versiegeltCombo.AppendFlag( -20L,"Alle ..." );
		m_versiegeltCombo.AppendFlag( -21L,"versiegelte Buchungen" );

		InitSlot();
	}

	protected void ExitAnwender() {
		m_buchungskreis = null;
		m_periodeCombo.Clear();
	}

	private void InitSlot() {
		// The grouping combo drives two slots: one adjusts the account combo, the other
		// re-renders.
		m_gruppierenCombo.ConnectActivated( this, "OnGruppierenChanged()" );
		m_gruppierenCombo.ConnectActivated( this, "OnFilterChanged()" );
		m_periodeCombo.ConnectActivated( this, "OnPeriodeChanged()" );
		m_versiegeltCombo.ConnectActivated( this, "OnFilterChanged()" );
		m_kontenCombo.ConnectActivated( this, "OnFilterChanged()" );
		m_printButton.ConnectClicked( this, "OnDruckenButton()" );
		m_fontButton.ConnectClicked( this, "OnFontButton()" );
	}

	/*
	 * Interface Methoden
	 */

	@Override
	public void SetBuchungskreis( BuchungskreisProxy buchungskreis ) {
		// Any BuchungenFiltern call while the period combo is refilled does nothing; rendering is
		// left to OnActivate, and only when the page is visible.
		m_nomessage = true;
		m_buchungskreis = buchungskreis;
		m_last_display = MyCalendar.Beginn().GetDate();
		PeriodenAuslesen();
		m_nomessage = false;
		if ( isShowing() ) OnActivate();
	}

	@Override
	public void OnActivate() {
		// Compares the selection before and after restoring the work period: if the combo showed 3
		// and the work period is 5, the timestamp is reset and a render follows; otherwise a
		// render follows only if the proxy changed since the last display.
		int periode = GetCurrentPeriode();
		ReadPeriode();
		if ( periode != GetCurrentPeriode() )
			m_last_display = MyCalendar.Beginn().GetDate();
		BuchungenFiltern();
	}

	@Override
	public void OnDeactivate() {
		// Stores the selection as the proxy's work period so ReadPeriode restores it on the next
		// activation.
		SavePeriode();
	}

	@Override
	public void OnCallback() {

	}

	private void PeriodenAuslesen() {
		if ( m_buchungskreis == null ) {
			m_periodeCombo.Clear();
			return;
		}
		int current_periode = GetCurrentPeriode();
		if ( !m_init ) {
			current_periode = m_buchungskreis.GetCurrentPeriode();
			m_init = true;
		}
		// Flag 0 means all periods, and flags 1 to GetAnzahlPerioden carry each period's label;
		// the proxy's current period is then selected.
		m_periodeCombo.Clear();
		m_periodeCombo.AppendFlag( 0L, "Alle Perioden" );
		int max_periode = m_buchungskreis.GetAnzahlPerioden();
		for ( int periode = 1; periode <= max_periode; periode++ ) {
			m_periodeCombo.AppendFlag( periode, m_buchungskreis.GetPeriodeBezeichung( periode ) );
		}
		m_periodeCombo.SetCurrentFlag( m_buchungskreis.GetCurrentPeriode() );
	}

	private void BuchungenFiltern() {
		if ( m_nomessage ) return;
		if ( m_buchungskreis == null ) {
			m_webView.SetHtml( "" );
			return;
		}
		// If nothing changed since the last request, the HTML already shown stays.
		if ( m_last_display.before( m_buchungskreis.GetLastChange() ) ) {
			m_nomessage = true;
			//Bitte Warten anzeigen
			m_webView.SetHtml( String.format( HTML_BITTE_WARTEN, "Bitte warten ..." ) );
			// On failure the exception is logged, and a notice replaces the wait message.
			try {
				// This try covers the permission check, filter packing and scheduling; the
				// background computation itself runs outside it.
				SetHtml();
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println(e.getLocalizedMessage());
				m_webView.SetHtml( String.format( HTML_BITTE_WARTEN, "Die Erfolgsrechnung konnte nicht erstellt werden." ) );
			}
			m_nomessage = false;
		}
	}

	/**
	 * Html wird nun aus dem Filter generiert
	 */
	private void SetHtml() {	
		// Without the read rule for QPtBuchung, a notice replaces the view and nothing is
		// computed.
		if(!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100)) {
			m_webView.SetHtml("<html><body><br><p style=\"margin:40px;\">Sie sind nicht berechtigt, die Erfolgsrechnung zu lesen. Bitte setzen Sie sich mit dem Systemverwalter in Verbindung. </p><body></html>");
			return;
		}
		if ( m_buchungskreis == null ) {
			m_webView.SetHtml( "" );
			return;
		}

		AuswertungInfo auswertunginfo = new AuswertungInfo();
		// The combos hold long flags, which are narrowed to int for AuswertungInfo.
		auswertunginfo.SetGruppierenInfo( (int)m_gruppierenCombo.GetCurrentFlag() );
		auswertunginfo.setKontoinfo( (int)m_kontenCombo.GetCurrentFlag() );
		auswertunginfo.setPeriodeinfo( GetCurrentPeriode() );
		auswertunginfo.setVersiegelunginfo( (int)m_versiegeltCombo.GetCurrentFlag() );
		auswertunginfo.SetNeueSeite( false );
		auswertunginfo.SetAuswertungGewinnVerlust( );

		// The stamp is set before the work is scheduled, so a change to the proxy during the
		// computation makes the display stale again; setTime updates the Date held in the field in
		// place.
		m_last_display.setTime( MyCalendar.currentDateTime().GetTime() );

		// The request number and proxy are captured for the background task to compare against
		// later.
		final int auftrag = ++m_html_auftrag;
		final BuchungskreisProxy buchungskreis = m_buchungskreis;
		final Runnable html_runner = () -> {
			String html = buchungskreis.GetAuswertungHtml( auswertunginfo );
			//Mache Seite wieder bedienbar
			SwingBasic.Run( () -> {
				// A late result is dropped: if requests 4 and 5 both run and 4 finishes last, 4 is
				// no longer m_html_auftrag and is discarded; a result for a replaced or cleared
				// proxy is dropped as well.
				if ( auftrag == m_html_auftrag && buchungskreis == m_buchungskreis )
					SetHtml(html);
			} );
		};
		//Berechnung in Hintergrund verschieben
		ZenlatroThreadPoolHelper.AddTask( html_runner );
	}

	private void SetHtml( final String html_text ) {
		m_webView.SetHtml( html_text );
	}

	public void SetPeriode( int periode ) {
		m_periodeCombo.SetCurrentFlag( periode );
		OnFilterChanged();
	}

	public void ReadPeriode() {
		if ( m_buchungskreis != null ) {
			m_periodeCombo.SetCurrentFlag( m_buchungskreis.GetWorkPeriode() );
		}
	}

	public void SavePeriode() {
		if ( m_buchungskreis != null ) {
			m_buchungskreis.SetWorkPeriode( (int)m_periodeCombo.GetCurrentFlag() );
		}
	}

	public void OnDruckenButton() {
		OnPrint();
	}

	public void OnFontButton() {

	}

	public void OnGruppierenChanged() {
		// The account filter applies only to the grouping modes -81 and -82; for -84 the account
		// combo is disabled and reset to -10, "Alle Konten".
		if ((m_gruppierenCombo.GetCurrentFlag() == -81L ) ||
				(m_gruppierenCombo.GetCurrentFlag() == -82L )) {
			m_kontenCombo.SetEnabled( true );
		}
		else {
			m_kontenCombo.SetEnabled( false );
			m_kontenCombo.SetCurrentFlag( -10L );
		}
	}

	public void OnPeriodeChanged() {
		OnFilterChanged();
		// The period is kept both in LocalConfig and as the proxy's work period.
		LocalConfig.SetLastPeriode( GetCurrentPeriode() );
		if ( m_buchungskreis != null ) {
			m_buchungskreis.SetWorkPeriode( GetCurrentPeriode() );
		}
	}

	private int GetCurrentPeriode() {
		return (int)m_periodeCombo.GetCurrentFlag();
	}

	public void OnFilterChanged() {
		// Resetting the stamp makes BuchungenFiltern rebuild the report unless it is suppressed.
		m_last_display = MyCalendar.Beginn().GetDate();
		BuchungenFiltern();
	}

	public void OnPrint() {
		m_webView.Print();
	}

	public void Clear() {
		// Unlike ExitAnwender, this also empties the view and resets the stamp, so a later proxy
		// renders at once.
		m_buchungskreis = null;
		m_periodeCombo.Clear();
		m_webView.SetHtml( "" );
		m_last_display = MyCalendar.Beginn().GetDate();
	}

	public SwingMyAction GetPrintAction() {
		// Each call returns a new action bound to OnPrint, so printing uses whatever HTML is
		// currently shown.
		return new SwingMyAction("Erfolgsrechnung","Druckt eine Erfolgsrechnung unter Berücksichtigung der Einstellungen im Auswertungsfenster.", this, "OnPrint()");
	}
}
