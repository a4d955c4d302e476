/*
 * A journal-widget variant that lists bookings without a counter account. It reuses the inherited
 * combos, m_last_display, request counter and web view, and replaces only the HTML generation and
 * the print action. The sort, period, seal and export settings are copied into an AuswertungInfo
 * marked for unknown bookings. A pool task then renders the HTML, which is shown on the Swing
 * thread only for the latest request of the same Buchungskreis.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingBasic;

import persistent.QPtBuchung;

public class AuswertungUnbekanntWidget extends AuswertungJournalWidget implements IBuchungPage {
		
		@Override
		protected void SetHtml() {
			if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100)) {
				m_webView.SetHtml("<html><body><br><p style=\"margin:40px;\">Sie sind nicht berechtigt, die Buchungen ohne Gegenkonto zu lesen. Bitte setzen Sie sich mit dem Systemverwalter in Verbindung. </p><body></html>");
				return;
			}
			if (m_buchungskreis == null) {
				m_webView.SetHtml("");
				return;
			}

			// Unlike the tax widget, this method does not update m_last_display, so that stamp is
			// set only by code outside this method.
			if (!m_last_display.before(m_buchungskreis.GetLastChange()))
				return;

			final AuswertungInfo auswertunginfo = new AuswertungInfo();
			auswertunginfo.setSortinfo((int) m_sortierCombo.GetCurrentFlag());
			auswertunginfo.setPeriodeinfo((int) m_periodeCombo.GetCurrentFlag());
			auswertunginfo
					.setVersiegelunginfo((int) m_versiegeltCombo.GetCurrentFlag());
			auswertunginfo.setExportinfo((int) m_exportCombo.GetCurrentFlag());
			auswertunginfo.SetAuswertungBuchungUnbekannt();
			// HTML im Hintergrund erzeugen und im Swing-Thread anzeigen
			final int auftrag = ++m_html_auftrag;
			final BuchungskreisProxy buchungskreis = m_buchungskreis;
			java.lang.Runnable html_runner = () -> {
					String html = buchungskreis.GetAuswertungHtml (auswertunginfo);
					SwingBasic.Run(() -> {
						if (auftrag == m_html_auftrag && buchungskreis == m_buchungskreis)
							SetHtml(html);
					});
			};
			
			ZenlatroThreadPoolHelper.AddTask (html_runner);
		}

		@Override
		public SwingMyAction GetPrintAction() {
			return new SwingMyAction("nicht kontierte Buchungen", "Druckt eine Aufstellung der nicht kontierten Buchungen unter Berücksichtigung der Einstellungen im Auswertungsfenster.", this, "OnPrint()");
		}
}
