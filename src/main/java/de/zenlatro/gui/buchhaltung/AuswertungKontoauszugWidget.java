/*
 * Shows an account statement (Kontoauszug) for the selected Buchungskreis as HTML in a web view,
 * and prints it. The combo boxes, the account field and the page-per-account check all lead to
 * OnFilterChanged, which forces BuchungenFiltern. BuchungenFiltern shows a wait notice, then
 * SetHtml packs the settings into an AuswertungInfo, builds the HTML on a pool thread and hands it
 * back to the Swing thread. m_last_display and the Buchungskreis change time decide whether a
 * render is needed, m_nomessage blocks renders while controls are filled by code, and
 * m_html_auftrag drops results of superseded requests. The shown period is kept in step with the
 * Buchungskreis work period on activate and deactivate.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.control.XKontoControl;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Date;

import persistent.QPtBuchung;

public class AuswertungKontoauszugWidget extends Ui_AuswertungKontoauszugWidget implements IBuchungPage {

	/**
	 * Template for centred status text; %s takes the message, used for both the wait notice and
	 * the error notice.
	 */
	private final static String HTML_BITTE_WARTEN = "<p style=\"margin-top:100;font-size:1.3em;color:#5080cc;\" align=center valign=center>%s</p>";

	EingabeControl m_eingabeControl = new EingabeControl();
	ComboControl m_kontoinfoCombo = new ComboControl(fm_KontoInfoCombo);
	ComboControl m_periodeCombo = new ComboControl(fm_PeriodeCombo);
	ComboControl m_versiegeltCombo = new ComboControl(fm_VersiegeltCombo);
	XKontoControl m_kontoControl = new XKontoControl(fm_KontoEdit);
	ButtonControl m_printButton = new ButtonControl(fm_PrintButton);
	ButtonControl m_fontButton = new ButtonControl(fm_FontButton);
	CheckBoxControl m_seiteProKontoCheck = new CheckBoxControl(fm_SeiteProKontoCheck);
	LabelControl m_kontobezeichnungLabel = new LabelControl(fm_KontoBezeichnungLabel);
	private BuchungskreisProxy m_buchungskreis = null;
	private boolean m_nomessage = false;
	/**
	 * Start time of the last render. Resetting it to MyCalendar.Beginn() is how callers force a
	 * new render, as OnFilterChanged does.
	 */
	private Date m_last_display = MyCalendar.Beginn().GetDate();
	/**
	 * Number of the latest render request. Only the result of this request is shown.
	 */
	private int m_html_auftrag = 0;

	public AuswertungKontoauszugWidget() {
		m_eingabeControl.AddWidget(m_kontoinfoCombo.GetComponent());
		m_eingabeControl.AddWidget(m_periodeCombo.GetComponent());
		m_eingabeControl.AddWidget(m_versiegeltCombo.GetComponent());
		m_eingabeControl.AddWidget(m_kontoControl.GetComponent());
		m_kontoControl.ConnectKontoChanged(this, "OnKontoChanged()");

		// These flags are passed to AuswertungInfo by SetHtml and switched on by
		// KontoAuswahlAnpassen; -14 is the only one that enables the account field.
		m_kontoinfoCombo.AppendFlag(-11L, "Alle bebuchten Konten");
		m_kontoinfoCombo.AppendFlag(-14L, "Bestimmtes Konto");
		m_versiegeltCombo.AppendFlag(-20L, "Alle ...");
		m_versiegeltCombo.AppendFlag(-21L, "versiegelte Buchungen");
		InitSlot();
	}

	/**
	 * Drops the Buchungskreis and empties the period list; BuchungenFiltern then shows an empty
	 * page.
	 */
	protected void ExitAnwender() {
		m_buchungskreis = null;
		m_periodeCombo.Clear();
	}

	private void InitSlot() {
		m_kontoinfoCombo.ConnectActivated(this, "OnKontoAuswahlChanged()");
		m_periodeCombo.ConnectActivated(this, "OnPeriodeChanged()");
		m_versiegeltCombo.ConnectActivated(this, "OnFilterChanged()");
		m_printButton.ConnectClicked(this, "OnDruckenButton()");
		m_fontButton.ConnectClicked(this, "OnFontButton()");
		m_seiteProKontoCheck.ConnectChecked(this, "OnFilterChanged()");
	}

	@Override
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis) {
		// m_nomessage is set while the period list and account selection are rebuilt, so their
		// handlers do not render with half-filled controls; the display time reset makes the next
		// render unconditional.
		m_nomessage = true;
		m_buchungskreis = buchungskreis;
		m_last_display = MyCalendar.Beginn().GetDate();
		m_kontoControl.SetBuchungskreis(buchungskreis);
		PeriodenAuslesen();
		KontoAuswahlAnpassen();
		// Only a visible page renders now; a hidden one renders when OnActivate is called later.
		if (isShowing())
			OnActivate();
		m_nomessage = false;
	}

	@Override
	public void OnActivate() {
		// The period is compared before and after ReadPeriode; if the Buchungskreis work period
		// differs from the shown one, the display time is reset so the statement is rebuilt even
		// without new postings.
		int periode = GetCurrentPeriode();
		ReadPeriode();
		if (periode != GetCurrentPeriode())
			m_last_display = MyCalendar.Beginn().GetDate();
		BuchungenFiltern();
	}

	@Override
	public void OnDeactivate() {
		// Stores the shown period as the Buchungskreis work period so ReadPeriode can restore it
		// on the next activation.
		SavePeriode();
	}

	public void ReadPeriode() {
		if (m_buchungskreis != null)
			m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetWorkPeriode());
	}

	public void SavePeriode() {
		if (m_buchungskreis != null)
			m_buchungskreis.SetWorkPeriode((int) m_periodeCombo.GetCurrentFlag());
	}

	@Override
	public void OnCallback() {
		// empty
	}

	/**
	 * Flag 0 stands for all periods, flags 1 to GetAnzahlPerioden() for single periods; with 4
	 * periods the flags are 0, 1, 2, 3, 4. The Buchungskreis current period is selected at the
	 * end.
	 */
	private void PeriodenAuslesen() {
		if (m_buchungskreis == null) {
			m_periodeCombo.Clear();
			return;
		}
		m_periodeCombo.Clear();
		m_periodeCombo.AppendFlag(0L, "Alle Perioden");
		int max_periode = m_buchungskreis.GetAnzahlPerioden();
		for (int periode = 1; periode <= max_periode; periode++)
			m_periodeCombo.AppendFlag(periode, m_buchungskreis.GetPeriodeBezeichung(periode));
		LocalConfig.GetLastPeriode();
		m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetCurrentPeriode());
	}

	/**
	 * Renders only when needed: not while m_nomessage is set, an empty page without Buchungskreis,
	 * and nothing when m_last_display is not before the last change, e.g. displayed at 10:05 and
	 * last changed at 10:00 leaves the page as it is.
	 */
	private void BuchungenFiltern() {
		if (m_nomessage)
			return;
		if (m_buchungskreis == null) {
			m_webView.SetHtml("");
			return;
		}
		if (!m_last_display.before(m_buchungskreis.GetLastChange()))
			return;

		// Blocks nested calls of this method while a render is being started.
		m_nomessage = true;
		m_webView.SetHtml(String.format(HTML_BITTE_WARTEN, "Bitte warten ..."));
		// Only exceptions raised while the request is prepared are caught here; the HTML itself is
		// built later on a pool thread.
		try {
			SetHtml();
		}
		catch (Exception e) {
			System.err.println(e.getLocalizedMessage());
			m_webView.SetHtml(String.format(HTML_BITTE_WARTEN, "Der Kontoauszug konnte nicht erstellt werden."));
		}
		m_nomessage = false;
	}

	private void SetHtml() {
		// The request number is taken before any check, so even an empty or refused render
		// supersedes a pending background result.
		final int auftrag = ++m_html_auftrag;
		// Captured so the background task works on the Buchungskreis of this request even if the
		// field is replaced meanwhile.
		final BuchungskreisProxy buchungskreis = m_buchungskreis;
		if (m_buchungskreis == null) {
			m_webView.SetHtml("");
			return;
		}

		// Rendering requires the client manager class rule check on QPtBuchung with 100; otherwise
		// a notice replaces the statement.
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100)) {
			m_webView.SetHtml(
					"<html><body><br><p style=\"margin:40px;\">Sie sind nicht berechtigt, die Kontoauszüge zu lesen. Bitte setzen Sie sich mit dem Systemverwalter in Verbindung. </p><body></html>");
			return;
		}

		AuswertungInfo auswertunginfo = new AuswertungInfo();
		auswertunginfo.setKontoinfo((int) m_kontoinfoCombo.GetCurrentFlag());
		auswertunginfo.setKonto(m_kontoControl.GetKonto());
		auswertunginfo.setPeriodeinfo(GetCurrentPeriode());
		auswertunginfo.setVersiegelunginfo((int) m_versiegeltCombo.GetCurrentFlag());
		auswertunginfo.SetNeueSeite(m_seiteProKontoCheck.IsChecked());
		auswertunginfo.SetAuswertungKontoauszug();
		// Set when the request starts, not when the HTML arrives, so a change recorded after this
		// point lies after m_last_display and triggers another render on the next
		// BuchungenFiltern.
		m_last_display = MyCalendar.currentDateTime().GetDate();

		// HTML im Hintergrund erzeugen, Anzeige im Swing-Thread
		Runnable html_runner = () -> {
			String html = buchungskreis.GetAuswertungHtml(auswertunginfo);
			SwingBasic.Run(() -> {
				// Applies the result only if no newer request was made and the Buchungskreis was
				// not switched or cleared since; if requests 3 and 4 both finish, only the HTML of
				// 4 is shown.
				if (auftrag == m_html_auftrag && buchungskreis == m_buchungskreis)
					SetHtml(html);
			});
		};
		ZenlatroThreadPoolHelper.AddTask(html_runner);
	}

	private void SetHtml(String html_text) {
		m_webView.SetHtml(html_text);
	}

	public void SetPeriode(int periode) {
		m_periodeCombo.SetCurrentFlag(periode);
		OnFilterChanged();
	}

	public void OnDruckenButton() {
		OnPrint();
	}

	public void OnFontButton() {
	}

	public void OnFilterChanged() {
		m_last_display = MyCalendar.Beginn().GetDate(); // zwingt Anzeige
		BuchungenFiltern();
	}

	public void OnKontoAuswahlChanged() {
		KontoAuswahlAnpassen();
		OnFilterChanged();
	}

	/**
	 * Flag -14 enables the account field and fills it via InitKontonummer; any other choice
	 * empties and disables it. Both paths refresh the name label while m_nomessage is set, and the
	 * flag is cleared again at the end.
	 */
	protected void KontoAuswahlAnpassen() {
		m_nomessage = true;
		int kontoinfo = (int) m_kontoinfoCombo.GetCurrentFlag();
		switch (kontoinfo) {
		case -14:
			m_kontoControl.SetEnabled(true);
			m_kontoControl.InitKontonummer();
			KontoAnpassen();
			break;
		default:
			m_kontoControl.ClearKonto();
			m_kontoControl.SetEnabled(false);
			KontoAnpassen();
			break;
		}
		m_nomessage = false;
	}

	/**
	 * Account 0 means no account and clears the label; any other number shows the name the
	 * Buchungskreis returns.
	 */
	private void KontoAnpassen() {
		if (m_buchungskreis == null)
			return;

		int konto = m_kontoControl.GetKonto();
		if (konto == 0)
			m_kontobezeichnungLabel.SetText("");
		else {
			String kontobezeichnung = m_buchungskreis.GetKontoBezeichnung(konto);
			m_kontobezeichnungLabel.SetText(kontobezeichnung);
		}
	}

	public void OnKontoChanged() {
		KontoAnpassen();
		OnFilterChanged();
	}

	/**
	 * Besides re-rendering, the new period goes to LocalConfig and to the Buchungskreis work
	 * period.
	 */
	public void OnPeriodeChanged() {
		OnFilterChanged();
		LocalConfig.SetLastPeriode(GetCurrentPeriode());
		if (m_buchungskreis != null)
			m_buchungskreis.SetWorkPeriode(GetCurrentPeriode());
	}

	private int GetCurrentPeriode() {
		return (int) m_periodeCombo.GetCurrentFlag();
	}

	public void OnPrint() {
		m_webView.Print();
	}

	/**
	 * Incrementing m_html_auftrag together with dropping the Buchungskreis discards any result
	 * still being built.
	 */
	public void Clear() {
		m_buchungskreis = null;
		m_html_auftrag++;
		m_kontoControl.ClearKonto();
		m_last_display = MyCalendar.Beginn().GetDate();
		m_periodeCombo.Clear();
		m_webView.SetHtml("");
	}

	/**
	 * Print action bound to OnPrint, which prints whatever the web view currently shows.
	 */
	public SwingMyAction GetPrintAction() {
		return new SwingMyAction("Kontoauszug", "Druckt einen Kontoauszug unter Berücksichtigung der Einstellungen im Auswertungsfenster.",
				this, "OnPrint()");
	}

}
