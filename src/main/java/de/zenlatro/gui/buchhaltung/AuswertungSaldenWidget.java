/*
 * Shows a sums-and-balances list (Summen und Salden) for the selected Buchungskreis as HTML in a
 * web view, and prints it. Grouping, period, seal filter, account selection and the new-page check
 * lead to OnFilterChanged, which forces BuchungenFiltern. SetHtml packs the settings into an
 * AuswertungInfo, builds the HTML on a pool thread and shows it on the Swing thread. A render
 * happens only when m_last_display lies before the Buchungskreis last change, m_nomessage
 * suppresses renders while controls are filled, and m_html_auftrag keeps only the newest result.
 * OnKontenChanged keeps the check box label and its enabled state in line with grouping and
 * account selection.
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

public class AuswertungSaldenWidget extends Ui_AuswertungSaldenWidget implements IBuchungPage {
	private final static String HTML_BITTE_WARTEN = "<p style=\"margin-top:100;font-size:1.3em;color:#5080cc;\" align=center valign=center>%s</p>";

	EingabeControl m_eingabeControl = new EingabeControl();
	ComboControl m_gruppierenCombo = new ComboControl(fm_GruppierenCombo);
	ComboControl m_periodeCombo = new ComboControl(fm_PeriodeCombo);
	ComboControl m_versiegeltCombo = new ComboControl(fm_VersiegeltCombo);
	ComboControl m_kontenCombo = new ComboControl(fm_KontenCombo);
	CheckBoxControl m_eineSeiteCheck = new CheckBoxControl(fm_EineSeiteCheck);
	ButtonControl m_printButton = new ButtonControl(fm_PrintButton);
	ButtonControl m_fontButton = new ButtonControl(fm_FontButton);
	private BuchungskreisProxy m_buchungskreis = null;
	private boolean m_nomessage = false;
	/**
	 * Start time of the last render; setting it to MyCalendar.Beginn() marks the display as stale
	 * so BuchungenFiltern renders again.
	 */
	private Date m_last_display = MyCalendar.Beginn().GetDate();
	/**
	 * Number of the latest render request. Only the result of this request is shown.
	 */
	private int m_html_auftrag = 0;
	/**
	 * Set on the first PeriodenAuslesen call that has a Buchungskreis.
	 */
	private boolean m_init = false;
	/**
	 * Label for the new-page check box; %s takes the grouping name chosen in OnKontenChanged.
	 */
	public final static String CHECK_TEXT = "<html><p style=\"margin-top:4px;margin-right:20px;\">neue Seite<br>pro %s</p></html>";

	public AuswertungSaldenWidget() {
		m_eingabeControl.AddWidget(m_gruppierenCombo.GetComponent());
		m_eingabeControl.AddWidget(m_periodeCombo.GetComponent());
		m_eingabeControl.AddWidget(m_versiegeltCombo.GetComponent());
		m_eingabeControl.AddWidget(m_kontenCombo.GetComponent());

		// Grouping flags -81 to -83 are passed to AuswertungInfo and mapped to check box labels in
		// OnKontenChanged.
		m_gruppierenCombo.AppendFlag(-81L, "nach Kontentyp");
		m_gruppierenCombo.AppendFlag(-82L, "nach Kontengruppen");
		m_gruppierenCombo.AppendFlag(-83L, "nach Nummernblock");

		m_kontenCombo.AppendFlag(-10L, "Alle Konten");
		m_kontenCombo.AppendFlag(-11L, "nur bebuchte Konten");
		m_kontenCombo.AppendFlag(-15L, "Konten zusammenfassen");
		// Only posted accounts are selected by default; -15 merges accounts and disables the
		// new-page option.
		m_kontenCombo.SetCurrentFlag(-11L);

		m_versiegeltCombo.AppendFlag(-20L, "Alle ...");
		m_versiegeltCombo.AppendFlag(-21L, "versiegelte Buchungen");

		InitSlot();
	}

	protected void ExitAnwender() {
		m_buchungskreis = null;
		m_periodeCombo.Clear();
	}

	private void InitSlot() {
		m_gruppierenCombo.ConnectActivated(this, "OnFilterChanged()");
		m_periodeCombo.ConnectActivated(this, "OnPeriodeChanged()");
		m_versiegeltCombo.ConnectActivated(this, "OnFilterChanged()");
		m_kontenCombo.ConnectActivated(this, "OnFilterChanged()");
		m_printButton.ConnectClicked(this, "OnDruckenButton()");
		m_fontButton.ConnectClicked(this, "OnFontButton()");
		m_eineSeiteCheck.ConnectChecked(this, "OnFilterChanged()");
		// The account and grouping combos each have two slots: one re-renders, the other updates
		// the check box.
		m_kontenCombo.ConnectActivated(this, "OnKontenChanged()");
		m_gruppierenCombo.ConnectActivated(this, "OnKontenChanged()");
	}

	@Override
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis) {
		// Rendering is blocked only while the period list is rebuilt; it is released before
		// OnActivate so a visible page renders at once.
		m_nomessage = true;
		m_buchungskreis = buchungskreis;
		m_last_display = MyCalendar.Beginn().GetDate();
		PeriodenAuslesen();
		m_nomessage = false;
		if (isShowing())
			OnActivate();
	}

	@Override
	public void OnActivate() {
		// A shown period that differs from the Buchungskreis work period forces a rebuild even
		// without new postings.
		int periode = GetCurrentPeriode();
		ReadPeriode();
		if (periode != GetCurrentPeriode())
			m_last_display = MyCalendar.Beginn().GetDate();
		BuchungenFiltern();
	}

	@Override
	public void OnDeactivate() {
		// Stores the shown period as the work period so ReadPeriode restores it on the next
		// activation.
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
	 * Lists flag 0 for all periods plus one entry per period numbered from 1, then selects the
	 * Buchungskreis current period.
	 */
	private void PeriodenAuslesen() {
		if (m_buchungskreis == null) {
			m_periodeCombo.Clear();
			return;
		}

		int current_periode = GetCurrentPeriode();
		if (!m_init) {
			current_periode = m_buchungskreis.GetCurrentPeriode();
			m_init = true;
		}
		m_periodeCombo.Clear();
		m_periodeCombo.AppendFlag(0L, "Alle Perioden");
		int max_periode = m_buchungskreis.GetAnzahlPerioden();
		for (int periode = 1; periode <= max_periode; periode++)
			m_periodeCombo.AppendFlag(periode, m_buchungskreis.GetPeriodeBezeichung(periode));
		m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetCurrentPeriode());
	}

	/**
	 * Skips rendering while blocked or when nothing changed since the last render start: displayed
	 * at 9:30 and last changed at 9:10 keeps the shown list.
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
		try {
			SetHtml();
		}
		catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getLocalizedMessage());
			m_webView.SetHtml(String.format(HTML_BITTE_WARTEN, "Die Summen und Salden konnten nicht erstellt werden."));
		}
		m_nomessage = false;
	}

	/**
	 * The permission check comes first, so a refused user sees the notice even without a
	 * Buchungskreis.
	 */
	private void SetHtml() {
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100)) {
			m_webView.SetHtml(
					"<html><body><br><p style=\"margin:40px;\">Sie sind nicht berechtigt, die Summen- und Saldenliste zu lesen. Bitte setzen Sie sich mit dem Systemverwalter in Verbindung. </p><body></html>");
			return;
		}

		if (m_buchungskreis == null) {
			m_webView.SetHtml("");
			return;
		}
		AuswertungInfo auswertunginfo = new AuswertungInfo();
		auswertunginfo.SetGruppierenInfo((int) m_gruppierenCombo.GetCurrentFlag());
		auswertunginfo.setKontoinfo((int) m_kontenCombo.GetCurrentFlag());
		auswertunginfo.setPeriodeinfo(GetCurrentPeriode());
		auswertunginfo.setVersiegelunginfo((int) m_versiegeltCombo.GetCurrentFlag());
		auswertunginfo.SetNeueSeite(m_eineSeiteCheck.IsChecked());
		auswertunginfo.SetAuswertungSummenSalden();
		// Updates the existing Date in place with the render start time; a later Buchungskreis
		// change then lies after it and renders again.
		m_last_display.setTime(MyCalendar.currentDateTime().GetTime());

		// HTML im Hintergrund erzeugen, Anzeige im Swing-Thread
		final int auftrag = ++m_html_auftrag;
		// Captured so the background task uses the Buchungskreis of this request even if the field
		// changes meanwhile.
		BuchungskreisProxy buchungskreis = m_buchungskreis;
		Runnable html_runner = () -> {
			String html = buchungskreis.GetAuswertungHtml(auswertunginfo);
			SwingBasic.Run(() -> {
				// Shown only if this is still the newest request and the Buchungskreis was not
				// switched or cleared; Clear sets the field to null, which fails the identity
				// check.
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

	/**
	 * Grouping flag -83 names the number block, -82 the account group, anything else the account
	 * type; e.g. -82 gives "neue Seite pro Kontengruppe". With merged accounts (-15) the box is
	 * unchecked and disabled.
	 */
	public void OnKontenChanged() {
		String gruppename = "";
		switch ((int) m_gruppierenCombo.GetCurrentFlag()) {
		case -83:
			gruppename = "Nummernblock";
			break;
		case -82:
			gruppename = "Kontengruppe";
			break;
		default:
			gruppename = "Kontentyp";
			break;
		}
		m_eineSeiteCheck.SetText(String.format(CHECK_TEXT, gruppename));

		if (m_kontenCombo.GetCurrentFlag() == -15L) {
			m_eineSeiteCheck.SetEnabled(false);
			m_eineSeiteCheck.SetChecked(false);
		}
		else
			m_eineSeiteCheck.SetEnabled(true);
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

	public void OnFilterChanged() {
		m_last_display = MyCalendar.Beginn().GetDate(); // zwingt Anzeige
		BuchungenFiltern();
	}

	public void OnPrint() {
		m_webView.Print();
	}

	/**
	 * Dropping the Buchungskreis makes any pending background result fail the identity check in
	 * SetHtml.
	 */
	public void Clear() {
		m_buchungskreis = null;
		m_periodeCombo.Clear();
		m_webView.SetHtml("");
		m_last_display = MyCalendar.Beginn().GetDate();
	}

	/**
	 * Print action bound to OnPrint, which prints whatever the web view currently shows.
	 */
	public SwingMyAction GetPrintAction() {
		return new SwingMyAction("Summen u. Salden", "Druckt eine Summen u. Saldenübersicht unter Berücksichtigung der Einstellungen im Auswertungsfenster.",
				this, "OnPrint()");
	}

}
