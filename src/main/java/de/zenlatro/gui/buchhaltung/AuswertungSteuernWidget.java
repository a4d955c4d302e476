/*
 * Shows the VAT and input tax evaluation as HTML for a chosen period and seal filter. The period
 * combo is filled from the Buchungskreis, and any change of period, filter or Buchungskreis resets
 * m_last_display so that the next BuchungenFiltern renders again. Rendering first checks the read
 * permission, then builds an AuswertungInfo and lets a pool task produce the HTML. The Swing
 * thread shows that HTML only if it belongs to the latest request and to the same Buchungskreis.
 * The work period is read from the Buchungskreis on activation and written back on deactivation
 * and on each period change.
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

public class AuswertungSteuernWidget extends Ui_AuswertungSteuernWidget implements IBuchungPage {
		/**
		 * The placeholder takes the message text; this template is used for both the waiting note
		 * and the error note.
		 */
		private static final String HTML_BITTE_WARTEN = "<p style=\"margin-top:100;font-size:1.3em;color:#5080cc;\" align=center valign=center>%s</p>";
		
		EingabeControl m_eingabeControl = new EingabeControl();
		ComboControl m_periodeCombo = new ComboControl(fm_PeriodeCombo);
		ComboControl m_versiegeltCombo = new ComboControl(fm_VersiegeltCombo);
		ButtonControl m_printButton = new ButtonControl(fm_PrintButton);
		ButtonControl m_fontButton = new ButtonControl(fm_FontButton);

		private BuchungskreisProxy m_buchungskreis = null;
		/**
		 * While set, BuchungenFiltern returns at once, so combo events fired during
		 * SetBuchungskreis and during the start of a render do not trigger further renders.
		 */
		private boolean m_nomessage = false;
		/**
		 * Time of the last render. A render runs only when this value is before the
		 * Buchungskreis's last change, and the code resets it to MyCalendar.Beginn() to force a
		 * new render.
		 */
		private Date m_last_display = MyCalendar.Beginn().GetDate();
		/**
		 * Number of the latest render request. Only the result of this request is shown.
		 */
		private int m_html_auftrag = 0;
		/**
		 * Makes the first PeriodenAuslesen use the Buchungskreis's current period; later refills
		 * keep the combo's selection. Neither ExitAnwender nor Clear resets this flag.
		 */
		private boolean m_init = false;
		

		public AuswertungSteuernWidget() {
			m_eingabeControl.AddWidget(m_periodeCombo.GetComponent());
			m_eingabeControl.AddWidget(m_versiegeltCombo.GetComponent());

			// Flags -20 and -21 are passed unchanged to AuswertungInfo as the seal filter.
			m_versiegeltCombo.AppendFlag(-20L, "Alle ...");
			m_versiegeltCombo.AppendFlag(-21L, "versiegelte Buchungen");

			InitSlot();
		}

		protected void ExitAnwender() {
			m_buchungskreis = null;
			m_periodeCombo.Clear();
		}

		private void InitSlot() {
			m_periodeCombo.ConnectActivated(this, "OnPeriodeChanged()");
			m_versiegeltCombo.ConnectActivated(this, "OnFilterChanged()");
			m_printButton.ConnectClicked(this, "OnDruckenButton()");
			m_fontButton.ConnectClicked(this, "OnFontButton()");
		}
		
		@Override
		public void SetBuchungskreis (BuchungskreisProxy buchungskreis) 
		{
			m_nomessage = true;
			m_buchungskreis = buchungskreis;
			m_last_display = MyCalendar.Beginn().GetDate();
			
			PeriodenAuslesen ();
			
			m_nomessage = false;
			// When the widget is hidden, rendering waits for the next OnActivate.
			if (isShowing())
				OnActivate();
		}
		
		@Override
		public void OnActivate() 
		{			
			// The period is compared before and after loading the stored work period. For example,
			// with the combo on 3 and a work period of 5, ReadPeriode selects 5, the changed value
			// resets m_last_display, and period 5 is rendered.
			int periode = GetCurrentPeriode ();
			ReadPeriode ();
			if (periode != GetCurrentPeriode ())
				m_last_display = MyCalendar.Beginn().GetDate();
			BuchungenFiltern ();
		}
		
		@Override
		public void OnDeactivate() 
		{
			// Writes the combo's period back so the next activation reads the same value through
			// GetWorkPeriode.
			SavePeriode ();
		}

		public void ReadPeriode ()
		{
			if (m_buchungskreis != null)
				m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetWorkPeriode());
		}
		
		public void SavePeriode ()
		{
			if (m_buchungskreis != null)
				m_buchungskreis.SetWorkPeriode((int)m_periodeCombo.GetCurrentFlag());
		}

		@Override
		public void OnCallback() {
		}
		
		private void PeriodenAuslesen ()
		{
			if (m_buchungskreis == null)
			{
				m_periodeCombo.Clear();
				return;
			}
			
			// Keeps the selected period across the refill; only the first call after construction
			// takes the Buchungskreis's current period instead.
			int current_periode = GetCurrentPeriode ();
			if (! m_init)
			{
				current_periode = m_buchungskreis.GetCurrentPeriode();
				m_init = true;
			}
			
			m_periodeCombo.Clear();
			// Flag 0 stands for all periods, and real periods are numbered from 1 to
			// GetAnzahlPerioden. With a count of zero, only this entry exists.
			m_periodeCombo.AppendFlag(0L, "Alle Perioden");
			
			int max_periode = m_buchungskreis.GetAnzahlPerioden();
			int periode;
			for (periode = 1; periode <= max_periode; periode++)
				m_periodeCombo.AppendFlag(periode, m_buchungskreis.GetPeriodeBezeichung(periode));
			
			m_periodeCombo.SetCurrentFlag(current_periode);
		}
		
	

		private void BuchungenFiltern() {
			if (m_nomessage)
				return;
			if (m_buchungskreis == null) {
				m_webView.SetHtml("");
				return;
			}

			if (!m_last_display.before(m_buchungskreis.GetLastChange()))
				return;

			// The flag is cleared at the end of this method, once the task is queued, not when the
			// HTML arrives.
			m_nomessage = true;
			m_webView.SetHtml(String.format(HTML_BITTE_WARTEN, "Bitte warten ..."));			
			try
			{
				SetHtml();
			}
			catch (Exception exp)
			{
				// Only failures in the synchronous part land here, such as the rule check or the
				// queueing; exceptions inside the pool task are not caught by this block.
				exp.printStackTrace();
				System.err.println(exp.getLocalizedMessage());
				m_webView.SetHtml(String.format(HTML_BITTE_WARTEN, "Die Umsatzsteuer und Vorsteuer konnte nicht erstellt werden."));
			}
			m_nomessage = false;
		}

		private void SetHtml() {
			if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100)) {
				m_webView.SetHtml("<html><body><br><p style=\"margin:40px;\">Sie sind nicht berechtigt, die Vorsteuer und Umsatzsteuer zu lesen. Bitte setzen Sie sich mit dem Systemverwalter in Verbindung. </p><body></html>");
				return;
			}
			
			if (m_buchungskreis == null) {
				m_webView.SetHtml("");
				return;
			}

		

			final AuswertungInfo auswertunginfo = new AuswertungInfo();
			auswertunginfo.setPeriodeinfo(GetCurrentPeriode());
			auswertunginfo
					.setVersiegelunginfo((int) m_versiegeltCombo.GetCurrentFlag());
			auswertunginfo.SetNeueSeite(false);
			auswertunginfo.SetAuswertungSteuern();

			 // The timestamp is set before the task runs, so a change stored during rendering has
			 // a later last-change time and causes a new render on the next call.
			 m_last_display.setTime(MyCalendar.currentDateTime().GetTime());
			// HTML im Hintergrund erzeugen und im Swing-Thread anzeigen
			final int auftrag = ++m_html_auftrag;
			// Captured so the task uses the Buchungskreis of its own request. The check on the
			// Swing thread also drops results once the field has changed or been set to null by
			// ExitAnwender or Clear.
			final BuchungskreisProxy buchungskreis = m_buchungskreis;
			java.lang.Runnable html_runner = () -> {
					String html = buchungskreis.GetAuswertungHtml (auswertunginfo);
					// GetAuswertungHtml runs on the pool thread, while the web view is only
					// touched on the Swing thread.
					SwingBasic.Run(() -> {
						if (auftrag == m_html_auftrag && buchungskreis == m_buchungskreis)
							SetHtml(html);
					});
			};
			
			ZenlatroThreadPoolHelper.AddTask (html_runner);
		}
		
		private void SetHtml (String html_text)
		{
			m_webView.SetHtml(html_text);
		}

		/**
		 * Forces a render of the given period but, unlike OnPeriodeChanged, does not store the
		 * period anywhere.
		 */
		public void SetPeriode(int periode) {
			m_periodeCombo.SetCurrentFlag(periode);
			OnFilterChanged();
		}

		public void OnDruckenButton() {
			OnPrint();
		}

		public void OnFontButton() {
		}

		public void OnPeriodeChanged() {
			OnFilterChanged();

			// The chosen period is saved both in the local configuration and as the
			// Buchungskreis's work period.
			LocalConfig.SetLastPeriode(GetCurrentPeriode());
			if (m_buchungskreis != null)
				m_buchungskreis.SetWorkPeriode(GetCurrentPeriode());
		}

		private int GetCurrentPeriode() {
			return (int) (m_periodeCombo.GetCurrentFlag());
		}

		public void OnFilterChanged() {
			m_last_display = MyCalendar.Beginn().GetDate();
			BuchungenFiltern();
		}

		public void OnPrint() {
			m_webView.Print();
		}

		/**
		 * Unlike ExitAnwender, this also blanks the view and forces the next render.
		 */
		public void Clear() {
			m_buchungskreis = null;
			m_periodeCombo.Clear();
			m_webView.SetHtml("");
			m_last_display = MyCalendar.Beginn().GetDate();
		}

		public SwingMyAction GetPrintAction() {
			// Each call creates a new action instance.
			return new SwingMyAction("Umsatzsteuer", "Druckt die Aufstellung der Umsatzsteuer u. der Vorsteuer.", this, "OnPrint()");
		}
}
