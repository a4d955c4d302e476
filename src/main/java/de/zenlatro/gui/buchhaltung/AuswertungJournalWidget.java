/*
 * Shows the booking journal for the attached BuchungskreisProxy as HTML, built from the sort
 * order, period, export and sealed filters and the AkteBearbeiter check box. The rendering path
 * matches the income statement page: slots reset m_last_display, BuchungenFiltern compares it with
 * the proxy's last change, and SetHtml computes the HTML on the thread pool. Only the newest
 * request for the current proxy is displayed. Unlike that page, SetBuchungskreis does not suppress
 * rendering while the period combo is refilled. A new Date replaces m_last_display at each render.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Date;

import persistent.QPtBuchung;

public class AuswertungJournalWidget extends Ui_AuswertungJournalWidget implements IBuchungPage {
	/**
	 * The %s takes either the wait text or the failure notice.
	 */
	final private static String HTML_BITTE_WARTEN = "<p style=\"margin-top:100;font-size:1.3em;color:#5080cc;\" align=center valign=center>%s</p>";

	EingabeControl m_eingabeControl = new EingabeControl();

	ComboControl m_sortierCombo = new ComboControl( fm_SortCombo );
	ComboControl m_periodeCombo = new ComboControl( fm_PeriodeCombo );
	ComboControl m_exportCombo = new ComboControl( fm_ExportCombo );
	ComboControl m_versiegeltCombo = new ComboControl( fm_VersiegeltCombo );

	/**
	 * Its state goes into AuswertungInfo through setAkteBearbeiter, and toggling it re-renders.
	 */
	CheckBoxControl m_akte_bearbeiter = new CheckBoxControl( fm_AkteBearbeiterCheck );

	ButtonControl m_printButton = new ButtonControl( fm_PrintButton );
	ButtonControl m_fontButton = new ButtonControl( fm_FontButton );

	BuchungskreisProxy m_buchungskreis = null;
	/**
	 * While true, BuchungenFiltern returns at once, so calls made while a render is being prepared
	 * start no second one.
	 */
	private boolean m_nomessage = false;
	/**
	 * The time the shown HTML was requested; a render runs only if this lies before the proxy's
	 * GetLastChange.
	 */
	Date m_last_display = MyCalendar.Beginn().GetDate();
	/**
	 * Number of the latest render request. Only the result of this request is shown.
	 */
	int m_html_auftrag = 0;


	public AuswertungJournalWidget() {
		m_eingabeControl.AddWidget( m_sortierCombo.GetComponent() );
		m_eingabeControl.AddWidget( m_periodeCombo.GetComponent() );
		m_eingabeControl.AddWidget( m_exportCombo.GetComponent() );
		m_eingabeControl.AddWidget( m_versiegeltCombo.GetComponent() );

		// Each sort flag is labelled by AuswertungInfo.GetReihenfolgeText; the list order differs
		// from the numeric order, and -40 comes first.
		m_sortierCombo.AppendFlag( -40L, AuswertungInfo.GetReihenfolgeText( -40 ) );
		m_sortierCombo.AppendFlag( -43L, AuswertungInfo.GetReihenfolgeText( -43 ) );
		m_sortierCombo.AppendFlag( -42L, AuswertungInfo.GetReihenfolgeText( -42 ) );
		m_sortierCombo.AppendFlag( -41L, AuswertungInfo.GetReihenfolgeText( -41 ) );
		m_sortierCombo.AppendFlag( -44L, AuswertungInfo.GetReihenfolgeText( -44 ) );

		m_exportCombo.AppendFlag( -30L, "Alle ..." );
		m_exportCombo.AppendFlag( -31L, "exportierte Buchungen" );

		m_versiegeltCombo.AppendFlag( -20L,"Alle ..." );
		m_versiegeltCombo.AppendFlag( -21L,"versiegelte Buchungen" );

		InitSlot();
	}

	private void InitSlot() {
		m_sortierCombo.ConnectActivated( this, "OnFilterChanged()" );
		m_periodeCombo.ConnectActivated( this, "OnPeriodeChanged()" );
		m_exportCombo.ConnectActivated( this, "OnFilterChanged()" );
		m_akte_bearbeiter.ConnectChecked( this, "OnFilterChanged()" );
		m_versiegeltCombo.ConnectActivated( this, "OnFilterChanged()" );
		m_printButton.ConnectClicked( this, "OnDruckenButton()" );
		m_fontButton.ConnectClicked( this, "OnFontButton()" );
	}

	@Override
	public void SetBuchungskreis( BuchungskreisProxy buchungskreis ) {
		m_buchungskreis = buchungskreis;
		m_last_display = MyCalendar.Beginn().GetDate();
		PeriodenAuslesen();
		// Hidden pages defer rendering until OnActivate.
		if ( isShowing() ) OnActivate();
	}

	protected void ExitAnwender() {
		m_buchungskreis = null;
		m_periodeCombo.Clear();
	}

	@Override
	public void OnActivate() {
		// If restoring the work period changes the selection, the stamp is reset so the report is
		// rebuilt for the new period.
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

	/*
	 * Dummy für das CallBack
	 */

	@Override
	public void OnCallback() {

	}

	private void PeriodenAuslesen() {
		if ( m_buchungskreis == null ) {
			m_periodeCombo.Clear();
			return;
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
		if ( m_last_display.before(m_buchungskreis.GetLastChange() ) ) {
			m_nomessage = true;
			//Bitte Warten anzeigen
			m_webView.SetHtml( String.format( HTML_BITTE_WARTEN, "Bitte warten ..." ) );
			// On failure the message is logged, and a notice replaces the wait text.
			try {
				// This try covers the permission check, filter packing and scheduling; the
				// background computation runs outside it, and here only the message is printed.
				SetHtml();
			} catch (Exception e) {
				System.err.println(e.getLocalizedMessage());
				m_webView.SetHtml( String.format( HTML_BITTE_WARTEN, "Das Buchungsjournal konnte nicht erstellt werden." ) );
			}
			m_nomessage = false;
		}
	}

	/*
	 * Html wird nun aus dem Filter generiert
	 */
	protected void SetHtml() {
		// Without the read rule for QPtBuchung, a notice replaces the view and nothing is
		// computed.
		if(!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100)) {
			m_webView.SetHtml("<html><body><br><p style=\"margin:40px;\">Sie sind nicht berechtigt, das Buchungsjournal zu lesen. Bitte setzen Sie sich mit dem Systemverwalter in Verbindung. </p><body></html>");
			return;
		}
		if ( m_buchungskreis == null ) {
			m_webView.SetHtml( "" );
			return;
		}

		AuswertungInfo auswertunginfo = new AuswertungInfo();
		// The combos hold long flags, which are narrowed to int for AuswertungInfo.
		auswertunginfo.setSortinfo( (int)m_sortierCombo.GetCurrentFlag() );
		auswertunginfo.setPeriodeinfo( GetCurrentPeriode() );
		auswertunginfo.setVersiegelunginfo( (int)m_versiegeltCombo.GetCurrentFlag() );
		auswertunginfo.setExportinfo( (int)m_exportCombo.GetCurrentFlag() );
		auswertunginfo.setAkteBearbeiter( m_akte_bearbeiter.IsChecked() );
		auswertunginfo.SetAuswertungBuchungJournal();
		
		// The stamp is set before the work is scheduled, so a change during the computation makes
		// the display stale again.
		m_last_display = MyCalendar.currentDateTime().GetDate();

		final int auftrag = ++m_html_auftrag;
		final BuchungskreisProxy buchungskreis = m_buchungskreis;
		final Runnable html_runner = () -> {
			String html = buchungskreis.GetAuswertungHtml( auswertunginfo );
			//Mache Seite wieder bedienbar
			SwingBasic.Run( () -> {
				// A result is shown only if no later request was started and the proxy was not
				// replaced or cleared meanwhile.
				if ( auftrag == m_html_auftrag && buchungskreis == m_buchungskreis )
					SetHtml(html);
			} );
		};
		//Berechnung in Hintergrund verschieben
		ZenlatroThreadPoolHelper.AddTask( html_runner );
	}

	void SetHtml( String html_text ) {
		m_webView.SetHtml( html_text );
	}

	public void SetPeriode( int periode ) {
		m_periodeCombo.SetCurrentFlag( periode );
		OnFilterChanged();
	}

	/*
	 * Button Slots
	 */

	public void OnDruckenButton() {
		OnPrint();
	}

	public void OnFontButton() {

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
		// Resetting the stamp makes BuchungenFiltern rebuild the journal unless it is suppressed.
		m_last_display = MyCalendar.Beginn().GetDate();
		BuchungenFiltern();
	}

	//Druckt Seite aus
	public void OnPrint() {
		m_webView.Print();
	}

	protected BuchungskreisProxy GetBuchungskreis() {
		// Returns null after Clear or ExitAnwender.
		return m_buchungskreis;
	}

	public void Clear() {
		// Unlike ExitAnwender, this also empties the view and resets the stamp.
		m_buchungskreis = null;
		m_periodeCombo.Clear();
		m_last_display = MyCalendar.Beginn().GetDate();
		m_webView.SetHtml( "" );
	}

	public SwingMyAction GetPrintAction() {
		// Each call returns a new action bound to OnPrint.
		return (new SwingMyAction("Buchungsjournal","Druckt das Buchungsjournal unter Berücksichtigung der Einstellungen im Auswertungsfenster.", this, "OnPrint()"));
	}
}
