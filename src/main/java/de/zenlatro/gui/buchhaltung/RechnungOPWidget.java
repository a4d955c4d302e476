/*
 * Shows a filtered list of open invoice items as HTML, which the user can export as PDF or CSV or
 * print. The year, month, Bearbeiter, Referat, status and Rechnungskreis combos feed GetOpParam.
 * GetOpListe sends that parameter object as JSON to the client manager's KanzleiDaten from a
 * thread-pool task. The returned PrintResult is rendered through an HTML template on the Swing
 * thread. m_is_loading and m_reload_pending let only one query run at a time, while m_needs_update
 * marks the shown list as stale so OnActivate reloads it. InitAnwender fills the year and month
 * combos.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.document.pdf.PdfFileHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.gui.control.RechnungskreisControl;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.RechnungOpParam;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import persistent.IObjectInfo;

public class RechnungOPWidget extends Ui_RechnungOPWidget {
	
	/**
	 * Negative sentinel flags mark the "all" entry of each combo, apart from the year and month
	 * values, which are positive; GetOpParam leaves the matching filter unset when one of them is
	 * selected.
	 */
	private final static int FLAG_ALLE_JAHRE = -123;
	private final static int FLAG_ALLE_MONATE = -124;
	private final static int FLAG_ALLE_BEARBEITER = -125;
	private final static int FLAG_ALLE_REFERATE = -126;
	
	Ui_RechnungOPWidget m_ui = new Ui_RechnungOPWidget();
	EingabeControl m_eingabeControl = new EingabeControl();
	ComboControl m_jahrCombo = new ComboControl(fm_JahrCombo);
	ComboControl m_monatCombo = new ComboControl(fm_MonatCombo);
	ComboControl m_referatCombo = new ComboControl(fm_ReferatCombo);
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	ComboControl m_statusCombo = new ComboControl(fm_StatusCombo);
	RechnungskreisControl m_rechnungskreisControl = new RechnungskreisControl(fm_RechnungskreisStack, fm_SingleRechnungskreisCombo, fm_MultiRechnungskeisCombo);
	ButtonControl m_export_button = new ButtonControl(fm_ExportButton);
	
	/**
	 * Span of years offered in the year combo; both ends start at the current year and are
	 * replaced by InitAnwender from the stored invoice years.
	 */
	private int m_anfangjahr = MyCalendar.currentDate().GetYear();
	private int m_endjahr = m_anfangjahr;
	/**
	 * True while the shown list may not match the filters; OnHtml clears it, and OnActivate
	 * reloads only while it is set.
	 */
	private boolean m_needs_update = true;
	/**
	 * CSV text of the last finished load, used by the CSV export and by printing; emptied when a
	 * new load starts.
	 */
	private String m_csvtext = "";
	
	/**
	 * Set while a query task is running; only the Swing-thread callback clears it again.
	 */
	private AtomicBoolean m_is_loading = new AtomicBoolean(false);
	private boolean m_reload_pending = false;
	
	private static final String HTML_BITTE_WARTEN = "<p style=\"margin-top:100;font-size:1.3em;color:#5080cc;\" align=center valign=center>Bitte warten ...</p>";
	
	/**
	 * Registers the four period and person combos with the input control and wires the signals,
	 * then runs OnJahrChanged, whose load returns at once while the widget is not showing.
	 */
	RechnungOPWidget() {
		m_eingabeControl.AddWidget(m_jahrCombo.GetComponent());
		m_eingabeControl.AddWidget(m_monatCombo.GetComponent());
		m_eingabeControl.AddWidget(m_bearbeiterCombo.GetComponent());
		m_eingabeControl.AddWidget(m_referatCombo.GetComponent());
		InitPage();
		OnJahrChanged();
	}
	
	private void InitPage() {
		m_bearbeiterCombo.ConnectActivated(this, "OnFilterChanged()");
		m_referatCombo.ConnectActivated(this, "OnFilterChanged()");
		m_rechnungskreisControl.ConnectRechnungskreisChanged(this, "OnFilterChanged()");
		
		// These status flags go unchanged into m_status in GetOpParam; unlike the other combos, no
		// entry here leaves the filter unset.
		m_statusCombo.AppendFlag(-131, "Alle");
		m_statusCombo.AppendFlag(-132, "Bezahlte");
		m_statusCombo.AppendFlag(-133, "Offene");
		m_statusCombo.AppendFlag(-134, "Stornierte");
		m_statusCombo.AppendFlag(-135, "Ausgebuchte");
		m_statusCombo.ConnectActivated(this, "OnFilterChanged()");
		
		m_export_button.ConnectClicked( ()-> OnExport() );
	}
	
	/**
	 * Rebuilds the year and month lists. The jahr>0 check adds no year entries when the start year
	 * is not positive; with start year Y and end year Y+2, "Alle Jahre" is followed by Y, Y+1 and
	 * Y+2, and Y+2 is selected.
	 */
	private void InitZeitraum() {
		m_jahrCombo.Clear();
		m_monatCombo.Clear();
		
		m_jahrCombo.AppendFlag(FLAG_ALLE_JAHRE, "Alle Jahre");
		m_jahrCombo.SetCurrentFlag(FLAG_ALLE_JAHRE);
		for(int jahr=m_anfangjahr; jahr>0 && jahr<=m_endjahr; jahr++)
			m_jahrCombo.AppendFlag(jahr, StringHelper.Int(jahr));

		// Replaces the "Alle Jahre" preselection with the last year of the span.
		m_jahrCombo.SetCurrentFlag(m_endjahr);
		m_jahrCombo.ConnectActivated(this, "OnJahrChanged()");
		
		m_monatCombo.AppendFlag(FLAG_ALLE_MONATE, "Alle Monate");
		m_monatCombo.AppendFlag(1, "Januar");
		m_monatCombo.AppendFlag(2, "Februar");
		m_monatCombo.AppendFlag(3, "März");
		m_monatCombo.AppendFlag(4, "April");
		m_monatCombo.AppendFlag(5, "Mai");
		m_monatCombo.AppendFlag(6, "Juni");
		m_monatCombo.AppendFlag(7, "Juli");
		m_monatCombo.AppendFlag(8, "August");
		m_monatCombo.AppendFlag(9, "September");
		m_monatCombo.AppendFlag(10, "Oktober");
		m_monatCombo.AppendFlag(11, "November");
		m_monatCombo.AppendFlag(12, "Dezember");
		m_monatCombo.ConnectActivated(this, "OnMonatChanged()");
	}

	/**
	 * An empty name means the dialog was cancelled. The suffix decides the format, and a name
	 * ending in neither pdf nor csv writes nothing. Any failure is shown in an error dialog
	 * instead of propagating.
	 */
	private void OnExport() {
		String dateiname = Config.GetHomeDir() + "/OffenePosten";
		String export_file = SwingFileHelper.GetSaveFileName(dateiname, "Bitte wählen Sie das Exportverzeichnis", new String[] { "pdf", "csv" });
		if (export_file.isEmpty()) return;
		try {
			if (FileHelper.GetSuffix(export_file).equals("pdf"))
				ExportPdf(export_file);
			else if (FileHelper.GetSuffix(export_file).equals("csv"))
				ExportCSV(m_csvtext, export_file);
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}
	
	private void ExportCSV(final String csvtext, final String export_file) throws IOException {
		FileHelper.SaveFileText(csvtext, new File(export_file));
	}

	/**
	 * Converts the HTML currently shown, so during a load the file holds the waiting message.
	 */
	private void ExportPdf(final String export_file) throws Exception {
		final String html = m_webView.GetHtml();
		PdfFileHelper.ConvertHtmlStringToPdf(html, export_file);
	}

	public void OnMonatChanged() {
		m_needs_update = true;
		OnInhaltFiltern();
	}
	
	/**
	 * A month filter only applies within one year: for "Alle Jahre" the month combo is locked to
	 * "Alle Monate", so GetOpParam sets no date range.
	 */
	public void OnJahrChanged() {
		if(m_jahrCombo.GetCurrentFlag() != FLAG_ALLE_JAHRE)
			m_monatCombo.SetEnabled(true);
		else {
			m_monatCombo.SetEnabled(false);
			m_monatCombo.SetCurrentFlag(FLAG_ALLE_MONATE);
		}
		OnInhaltFiltern();
	}
	
	public void OnFilterChanged() {
		m_needs_update = true;
		OnInhaltFiltern();
	}
	
	public void OnInhaltFiltern() {
		// While hidden, nothing is queried and m_needs_update is left as it is, so if it is set,
		// OnActivate loads on the next show.
		if (!isShowing()) {
			return;
		}

		// If a load is already running, this call returns without querying, and a reload is
		// queued for when that load finishes.
		if (!m_is_loading.compareAndSet(false, true)) {
			m_reload_pending = true;
			return;
		}

		m_webView.SetHtml(HTML_BITTE_WARTEN);
		// Cleared so that an export during loading cannot write the CSV of an older filter set.
		m_csvtext = "";
		// Filters are read here on the calling thread, before the task runs on the pool.
		final RechnungOpParam param = GetOpParam();
		LogHelper.LogDebug("RechnungOPWidget.OnInhaltFiltern (Thread: " + Thread.currentThread().getName() + ")");
		if (LogHelper.LOG_DEBUG)
			LogHelper.PrintStackTrace("Stacktrace für OnInhaltFiltern:");
		// The query runs on the thread pool, and the callback runs on the Swing thread. The
		// callback renders the result and releases the loading flag. If a filter change arrived in
		// the meantime, it then starts one more load with the newest filters.
		ZenlatroThreadPoolHelper
				.AddTask(() -> GetOpListe(param),
						print_result -> {
							OnHtml(print_result);
							m_is_loading.set(false);
							if (m_reload_pending) {
								m_reload_pending = false;
								m_needs_update = true;
								OnInhaltFiltern();
							}
						},
						ZenlatroRunnable.ThreadTarget.SwingThread);
	}

	public void OnHtml(PrintResult print_result) {
		LogHelper.LogDebug("RechnungOPWidget.OnHtml (Threadpool");
		m_webView.SetHtml(GetOpHtml(print_result.GetPrintText()));
		m_csvtext = print_result.GetCSVText();
		m_needs_update = false;
	}	
	
	
	/**
	 * Fills each bracketed placeholder of the template with the current filter captions, today's
	 * date and the list HTML; returns empty text when no client manager is present.
	 */
	protected String GetOpHtml(final String op_content) {
		if(!Network.IsClientManager())
			return "";
		
		final StringBuilder op_frame = new StringBuilder(GetOpFrame());
		StringHelper.Replace(op_frame, HTML_OP_TITEL, "Offene Posten");
		StringHelper.Replace(op_frame, HTML_OP_MANDANT, m_rechnungskreisControl.GetRechnungskreisName());
		StringHelper.Replace(op_frame, HTML_OP_BEARBEITER, m_bearbeiterCombo.GetCurrentItemText());
		StringHelper.Replace(op_frame, HTML_OP_JAHR, m_jahrCombo.GetCurrentItemText());
		StringHelper.Replace(op_frame, HTML_OP_REFERAT, m_referatCombo.GetCurrentItemText());
		StringHelper.Replace(op_frame, HTML_OP_MONAT, m_monatCombo.GetCurrentItemText());
		StringHelper.Replace(op_frame, HTML_OP_DATUM, MyCalendar.currentDate().GetDatum());
		StringHelper.Replace(op_frame, HTML_OP_OPLISTE, op_content);
		return op_frame.toString();
	}
	

	/**
	 * Serializes the filters to JSON, clears the cache entry for the request so that each call
	 * fetches fresh data, and parses the JSON reply into a PrintResult. The fallback for a reply
	 * that cannot be converted is an error paragraph with empty CSV.
	 */
	protected PrintResult GetOpListe(final RechnungOpParam param) {
		if(!Network.IsClientManager())
			return new PrintResult("", "");
		
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		final String param_gson = GsonHelper.GetGsonString(param);
		kanzleidaten.ClearCache(11563L);
		final String print_result_gson = kanzleidaten.GetDatenText(11563, new DataInfo(param_gson));
		final PrintResult print_result = ExHelper.Execute( ()-> GsonHelper.GetGsonObject(print_result_gson, PrintResult.class), new PrintResult("<p>JSON Konvertierungsfehler</p>", ""));;
		return print_result;
	}
	
	private static final String HTML_OP_TITEL = "[TITEL]";
	private static final String HTML_OP_MANDANT = "[MANDANT]";
	private static final String HTML_OP_BEARBEITER = "[BEARBEITER]";
	private static final String HTML_OP_JAHR = "[JAHR]";
	private static final String HTML_OP_REFERAT = "[REFERAT]";
	private static final String HTML_OP_MONAT = "[MONAT]";
	private static final String HTML_OP_DATUM = "[DATUM]";
	private static final String HTML_OP_OPLISTE = "[OPLISTE]";
	/**
	 * Template text, read from the classpath on first use by GetOpFrame and kept for this
	 * instance.
	 */
	private String OP_FRAME = null;
	private static String TABELLE_HTML = null;
	private static String KEINE_TABELLE_HTML = null;
	
	private String GetOpFrame() {
		if(OP_FRAME == null)
			OP_FRAME = FileHelper.ReadFileText("classpath:text/rechnung_op_frame.html");
		return OP_FRAME;
	}
	
	
	/**
	 * Filters left at their "all" flag stay unset. A chosen month gives its first to last day,
	 * e.g. year Y with month 2 gives 1 February to the last day of February of Y. A year without a
	 * month gives 1 January to 31 December, and "Alle Jahre" sets no dates.
	 */
	private RechnungOpParam GetOpParam() {
		RechnungOpParam param = new RechnungOpParam();
		param.m_rechnungskreis = m_rechnungskreisControl.GetRechnungskreisNummer();
		
		if(m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER) {
			param.m_bearbeiter = m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID();
		}
		if(m_referatCombo.GetCurrentFlag() != FLAG_ALLE_REFERATE)
			param.m_referat = m_referatCombo.GetCurrentItemText();
		
		if(m_jahrCombo.GetCurrentFlag() != FLAG_ALLE_JAHRE) {
			int jahr = (int)m_jahrCombo.GetCurrentFlag();
			if(m_monatCombo.GetCurrentFlag() != FLAG_ALLE_MONATE) {
				int monat = (int)m_monatCombo.GetCurrentFlag();
				MyCalendar von_datum = new MyCalendar(jahr, monat, 1);
				MyCalendar bis_datum = von_datum.GetLastDayOfMonth();
				param.m_von_date = von_datum.GetDate();
				param.m_bis_date = bis_datum.GetDate();
			}
			else {
				param.m_von_date = new MyCalendar(jahr, 1, 1).GetDate();
				param.m_bis_date = new MyCalendar(jahr, 12, 31).GetDate();
			}
		}
		param.m_status = (int)m_statusCombo.GetCurrentFlag();

		return param;
	}

	/**
	 * Follows the booking year of the given Buchungskreis. The month becomes the current month
	 * when that year is the current year, otherwise "Alle Monate". A load starts only if the year
	 * changed or is the current year; otherwise the set m_needs_update leaves it to the next
	 * OnActivate.
	 */
	public void SetBuchungskreis(BuchungskreisProxy buchungkreis) {
		if(buchungkreis == null)
			return;
		
		m_needs_update = true;
		
		boolean change = false;
		int jahr = buchungkreis.GetBuchungsjahr();
		if(m_jahrCombo.GetCurrentFlag() != jahr) {
			m_jahrCombo.SetCurrentFlag(jahr);
			m_monatCombo.SetEnabled(m_jahrCombo.GetCurrentFlag() != FLAG_ALLE_JAHRE);
			change = true;
		}
		
		if(m_jahrCombo.GetCurrentFlag() == MyCalendar.currentDate().GetYear()) {
			m_monatCombo.SetCurrentFlag(MyCalendar.currentDate().GetMonth());
			change = true;
		}
		else {
			m_monatCombo.SetCurrentFlag(FLAG_ALLE_MONATE);
		}
		
		if(change)
			OnInhaltFiltern();
	}

	public void OnDruckenButton() {
	}

	public void OnFontButton() {
	}

	/**
	 * Prints what is currently displayed, together with the CSV of the last load.
	 */
	public void OnPrint() {
		PrintResult printresult = new PrintResult(m_webView.GetHtml(), m_csvtext);
		PrintDialog.SetExportTitel("Offene Posten");
		PrintDialog.PrintText(printresult, PreviewMode.Buchen);
	}

	public void Clear() {
		m_webView.SetHtml("");
	}

	/**
	 * Refills the Bearbeiter, Referat and Rechnungskreis lists for the current user and sets the
	 * year span from the first invoice year to GetLetzteRechnungFuerDarstellung.
	 */
	public void InitAnwender() {
		m_bearbeiterCombo.Clear();
		m_bearbeiterCombo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle Bearbeiter");
		KanzleiDaten.FillAlleBearbeiter(m_bearbeiterCombo);
		m_bearbeiterCombo.ConnectActivated(this, "OnFilterChanged()");
		
		m_referatCombo.Clear();
		m_referatCombo.AppendFlag(FLAG_ALLE_REFERATE, "Alle Referate");
		KanzleiDaten.FillAktenReferate(m_referatCombo);
		m_referatCombo.ConnectActivated(this, "OnFilterChanged()");
		
		m_anfangjahr = KanzleiDaten.GetErsteRechnungJahr();
		m_endjahr = GetLetzteRechnungFuerDarstellung();
		InitZeitraum();
		
		m_rechnungskreisControl.SetRechnungskreisList(KanzleiDaten.GetRecnungskreisList(), false);
	}
	
	/**
	 * The later of the last invoice year and the current year, so the current year is listed even
	 * before it has an invoice; with last invoice year Y-1 during year Y, the result is Y.
	 */
	public int GetLetzteRechnungFuerDarstellung() {
		final int letztes_re_jahr = KanzleiDaten.GetLetzeRechnungJahr();
		final int aktuelles_jahr = MyCalendar.currentDate().GetYear();
		return Math.max(letztes_re_jahr, aktuelles_jahr);
	}

	/**
	 * Empties the user-specific lists and the display, and returns to a one-year span of the
	 * current year.
	 */
	public void ExitAnwender() {
		m_rechnungskreisControl.Clear();
		m_bearbeiterCombo.Clear();
		m_referatCombo.Clear();
		m_webView.SetHtml("");
		
		m_anfangjahr = MyCalendar.currentDate().GetYear();
		m_endjahr = m_anfangjahr;
	}

	public SwingMyAction GetPrintAction() {
		return new SwingMyAction("Offene Posten", "Druckt eine Aufstellung der offenen Posten unter Berücksichtigung der Einstellungen im Rechnungsfenster.", this, "OnPrint()");
	}

	/**
	 * Reloads only while shown and stale, so returning to the page without filter changes keeps
	 * the existing list.
	 */
	public void OnActivate() {
		if (isShowing() && m_needs_update)
			OnInhaltFiltern();
	}
}
