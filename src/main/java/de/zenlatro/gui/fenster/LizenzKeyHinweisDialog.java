/*
 * Shows license notices in one HTML dialog type. Each static Hinweis method reads an HTML template
 * from the classpath and replaces its bracketed placeholders with dates, day counts, client counts
 * or the service hotline number. It then builds a dialog, sets HTML, title, size and button mode,
 * runs Exec and releases it with FreeAll. SetHinweisModus decides which buttons are visible and
 * whether the time progress bar appears. Hyperlinks in the text either print a local file, after
 * customer placeholders are filled through ScriptPrintText, or are opened externally. main runs
 * several notices one after the other on the Swing event thread.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.param.LizenzHinweisParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.HtmlControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.PrintDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.net.URL;
import java.util.Date;

import javax.swing.JDialog;

import persistent.IObjectInfo;

public class LizenzKeyHinweisDialog extends Ui_LizenzKeyHinweisDialog {
	/**
	 * Placeholder for the number of clients in the arbeitsplatz template; String.replace matches
	 * literally, so the spelling and case must equal the template text.
	 */
	private static final String CLIENT_COUNT = "[CLIENT_COUNT]";
	/**
	 * Placeholder for the hotline number, filled from LizenzVerwaltung.GetServiceHotline in every
	 * template that uses it.
	 */
	private static final String SERVICE_HOTLINE = "[SERVICE_HOTLINE]";

	private static final long serialVersionUID = 1L;

	public static final String TAG_DBNUMMER = "[dbnummer]";
	public static final String TAG_CLIENTCOUNT = "[clientcount]";
	public static final String TAG_HOTLINE = "[hotline]";
	public static final String TAG_HOTLINE_KOSTEN = "[hotline_kosten]";
	public static final String TAG_TAGE = "[tage]";
	public static final String TAG_ABLAUF = "[ablauf]";

	/**
	 * These controls wrap the fm_ components of the Ui_ superclass, which exist already because
	 * the superclass constructor finishes before field initializers run.
	 */
	HtmlControl m_htmlView = new HtmlControl(fm_htmlView);
	ButtonControl m_lizenzButton = new ButtonControl(fm_OkButton);
	ButtonControl m_cancelLeftButton = new ButtonControl(fm_CancelLeftButton);
	ButtonControl m_cancelMiddleButton = new ButtonControl(fm_CancelMiddleButton);
	ProgressbarControl m_ZeitProgressBar = new ProgressbarControl(fm_ZeitProgressBar);

	/**
	 * Title returned by GetTitel; it stays empty until SetTitel is called.
	 */
	private String m_titel = "";

	public static void main(String[] argumente) {
		LocalConfig.LoadConfig();
		LocalConfig.GetOperatingSystem();
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		Runnable runner = new Runnable() {
			public void run() {
				// Yesterday's date selects the expired template, while ten days ahead selects the
				// running-trial text with its progress bar.
				HinweisProbeAblauf(MyCalendar.currentDate().AddDays(-1).GetDate());
				HinweisProbeAblauf(MyCalendar.currentDate().AddDays(10).GetDate());
				HinweisInhaltMieteAblauf(MyCalendar.currentDate().AddDays(-1).GetDate());
				HinweisInhaltBestelltAblauf(MyCalendar.currentDate().AddDays(-1).GetDate());
				HinweisProbeMehrplatz();
				HinweisStartVersionMehrplatz();
				HinweisMieteMehrplatzFailed(4);
			}
		};
		// Building the notices inside invokeLater makes every Swing call run on the event dispatch
		// thread after the configuration and style above are loaded.
		EventQueue.invokeLater(runner);
	}

	/**
	 * Hinweis auf Demo-Version mit Ablaufdatum bzw Restlaufzeit
	 * 
	 * @param ablauf_date
	 */
	public static final void HinweisProbeAblauf(final Date ablauf_date) {
		MyCalendar ablauf = new MyCalendar(ablauf_date);

		// ggf. alternative Fassung im Hinweis anzeigen
		String hinweis_probe_ablauf = "";
		// Chooses the expired-trial template once today lies after the expiry date, otherwise the
		// running-trial template.
		if (MyCalendar.currentDate().After(ablauf)) {
			hinweis_probe_ablauf = FileHelper.ReadFileText("classpath:text/mietverwaltung_probe_ablauf.html");
		} else {
			hinweis_probe_ablauf = FileHelper.ReadFileText("classpath:text/mietverwaltung_probe.html");
		}
		String ablauf_datum = ablauf.GetDatum();

		// Day difference between expiry and today as computed by GetDayDiff; it fills [TAGE] and
		// also becomes the current value of the 60-step progress bar below.
		int tage = ablauf.GetDayDiff(MyCalendar.currentDate());
		String tage_text = StringHelper.Int(tage);
		String rufnummer = LizenzVerwaltung.GetServiceHotline();
		// Placeholders are replaced literally in this order; a template lacking one of them is
		// left unchanged for that tag.
		hinweis_probe_ablauf = hinweis_probe_ablauf.replace("[TAGE]", tage_text).replace("[ABLAUF]", ablauf_datum)
				.replace(SERVICE_HOTLINE, rufnummer);

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_probe_ablauf);
		lizenzdialog.SetTitel("Zenlatro Lizenzinformation");
		// Gives a close button on the left beside the unlock button and a bar over 0..60 with tage
		// as its current value.
		lizenzdialog.SetHinweisModus("Schließen", "Freischalten", tage, 60);
		lizenzdialog.setPreferredSize(new Dimension(600, 400));
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	/**
	 * Hinweis bei abgelaufener Miete
	 * 
	 * @param ablauf_date
	 */
	public static final void HinweisInhaltMieteAblauf(final Date ablauf_date) {
		MyCalendar ablauf = new MyCalendar(ablauf_date);
		String hinweis_miete_ablauf = FileHelper.ReadFileText("classpath:text/mietverwaltung_miete_ablauf.html");
		String ablauf_datum = ablauf.GetDatum();

		String rufnummer = LizenzVerwaltung.GetServiceHotline();
		hinweis_miete_ablauf = hinweis_miete_ablauf.replace("[ABLAUF]", ablauf_datum).replace(SERVICE_HOTLINE,
				rufnummer);

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_miete_ablauf);
		lizenzdialog.SetTitel("Zenlatro Lizenzinformation");
		// An empty license label hides the unlock button and centres the single Zurück button, and
		// range 0 hides the progress bar.
		lizenzdialog.SetHinweisModus("Zurück", "", 0, 0);
		lizenzdialog.setPreferredSize(new Dimension(600, 400));
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	/**
	 * Hinweis bei Bestellter, aber fehlender Miete
	 * 
	 * @param ablauf_date
	 */
	public static final void HinweisInhaltBestelltAblauf(final Date ablauf_date) {
		MyCalendar ablauf = new MyCalendar(ablauf_date);
		// Same flow as the expired-rent notice, only with the template for an ordered but missing
		// rent.
		String hinweis_miete_ablauf = FileHelper.ReadFileText("classpath:text/mietverwaltung_bestellt_ablauf.html");
		String ablauf_datum = ablauf.GetDatum();

		String rufnummer = LizenzVerwaltung.GetServiceHotline();
		hinweis_miete_ablauf = hinweis_miete_ablauf.replace("[ABLAUF]", ablauf_datum).replace(SERVICE_HOTLINE,
				rufnummer);

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_miete_ablauf);
		lizenzdialog.SetTitel("Zenlatro Lizenzinformation");
		lizenzdialog.SetHinweisModus("Zurück", "", 0, 0);
		lizenzdialog.setPreferredSize(new Dimension(600, 400));
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	/**
	 * Hinweis bei Demo-Mehrplatzversion
	 */
	public static final void HinweisProbeMehrplatz() {
		// No placeholder is replaced here, so the template is shown exactly as read.
		String hinweis_demo_mehrplatz = FileHelper.ReadFileText("classpath:text/mietverwaltung_arbeitsplatz_probe.html");

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_demo_mehrplatz);
		lizenzdialog.SetTitel("Zenlatro Lizenzinformation");
		lizenzdialog.SetHinweisModus("Weiter", "", 0, 0);
		lizenzdialog.setPreferredSize(new Dimension(530, 330));
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	/**
	 * Hinweis bei Start-Discount Version, die auf Mehrplatzbetrieb erweitert werden
	 * will
	 */
	public static final void HinweisStartVersionMehrplatz() {
		String hinweis_demo_mehrplatz = FileHelper
				.ReadFileText("classpath:text/mietverwaltung_arbeitsplatz_starter.html");
		// Only the hotline placeholder is filled in this template.
		hinweis_demo_mehrplatz = hinweis_demo_mehrplatz.replace(SERVICE_HOTLINE, LizenzVerwaltung.GetServiceHotline());

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_demo_mehrplatz);
		lizenzdialog.SetHinweisModus("Abbruch", "", 0, 0);
		lizenzdialog.SetTitel("Zenlatro Lizenzinformation");
		lizenzdialog.setPreferredSize(new Dimension(530, 330));
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	public static final void HinweisMieteMehrplatzFailed(int clients) {
		String hinweis_mehrplatz_failed = FileHelper.ReadFileText("classpath:text/mietverwaltung_arbeitsplatz.html");
		// For clients = 4, as in main, every [CLIENT_COUNT] becomes the text StringHelper.Int(4)
		// returns, and [SERVICE_HOTLINE] becomes the hotline number.
		hinweis_mehrplatz_failed = hinweis_mehrplatz_failed.replace(SERVICE_HOTLINE, LizenzVerwaltung.GetServiceHotline())
				.replace(CLIENT_COUNT, StringHelper.Int(clients));

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_mehrplatz_failed);
		lizenzdialog.SetTitel("Lizenzhinweis");
		lizenzdialog.setPreferredSize(new Dimension(530, 330));
		lizenzdialog.SetHinweisModus("Abbruch", "", 0, 0);
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	public static final void HinweisAblaufOfflineA3(final Date ablaufdatum) {
		// Shows the arbeitsplatz template as read, with no placeholder replaced, and only the
		// centred Abbruch button.
		String hinweis_mehrplatz_failed = FileHelper.ReadFileText("classpath:text/mietverwaltung_arbeitsplatz.html");

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_mehrplatz_failed);
		lizenzdialog.SetTitel("Lizenzhinweis");
		lizenzdialog.setPreferredSize(new Dimension(530, 330));
		lizenzdialog.SetHinweisModus("Abbruch", "", 0, 0);
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	public static final void HinweisAblaufLizenzA3(final Date ablaufdatum) {
		// Same as HinweisAblaufOfflineA3 except for the smaller 500 x 300 size.
		String hinweis_mehrplatz_failed = FileHelper.ReadFileText("classpath:text/mietverwaltung_arbeitsplatz.html");

		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(hinweis_mehrplatz_failed);
		lizenzdialog.SetTitel("Lizenzhinweis");
		lizenzdialog.setPreferredSize(new Dimension(500, 300));
		lizenzdialog.SetHinweisModus("Abbruch", "", 0, 0);
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	/**
	 * Driven entirely by the parameter object, whose HTML, title, button labels and progress
	 * values go straight into SetHtml, SetTitel and SetHinweisModus. An empty m_button_weiter
	 * hides both cancel buttons, and an m_progress_range of 0 hides the bar.
	 */
	public static void ShowLizenzHinweis(LizenzHinweisParam param) {
		LizenzKeyHinweisDialog lizenzdialog = new LizenzKeyHinweisDialog();
		lizenzdialog.SetHtml(param.m_lizenz_hinweis);
		lizenzdialog.SetTitel(param.m_lizenz_titel);
		lizenzdialog.setPreferredSize(new Dimension(550, 350));
		lizenzdialog.SetHinweisModus(param.m_button_weiter, param.m_button_lizenzdialog, param.m_progress,
				param.m_progress_range);
		lizenzdialog.Exec();
		lizenzdialog.FreeAll();
	}

	public LizenzKeyHinweisDialog() {
		// Handlers are bound by method-name strings, so renaming OnLizenzButton, Reject or OnLink
		// requires changing these strings too; both cancel buttons reject the dialog.
		m_lizenzButton.ConnectClicked(this, "OnLizenzButton()");
		m_cancelLeftButton.ConnectClicked(this, "Reject()");
		m_cancelMiddleButton.ConnectClicked(this, "Reject()");
		// The bar stays hidden until SetHinweisModus receives a positive range.
		m_ZeitProgressBar.SetVisible(false);

		// fixed scheme
		this.setBackground(SwingBasic.GetPropertyColor("Dialog.background.color"));
		this.setOpaque(true);

		// A fully transparent colour together with a non-opaque editor, scroll pane and viewport
		// lets the dialog background set above show behind the HTML.
		fm_htmlView.setBackground(new Color(0, 0, 0, 0));
		fm_htmlView.setOpaque(false);
		fm_scrollPane1.setOpaque(false);
		fm_scrollPane1.getViewport().setOpaque(false);

		// Links im Hinweistext: file: wird gedruckt, alles andere extern geöffnet
		m_htmlView.ConnectHyperlinkClicked(this, "OnLink()", URL.class);
	}

	/**
	 * Returns false only for the exact text error; every other string passes, and a null argument
	 * throws NullPointerException.
	 */
	public static boolean ValidateKundennummer(String kundennummer) {
		return !kundennummer.equals("error");
	}

	public void OnLink(URL url) {
		if (url != null) {
			String url_string = url.toString();
			// Local files are printed instead of opened; substring(6) removes the six characters
			// file:/, so file:/a/b.html is read as a/b.html.
			if (url_string.startsWith("file:/")) {

				String file_string = url_string.substring(6);
				String printtext = FileHelper.ReadFileText(file_string);
				// Customer data placeholders are filled before printing, and nothing is printed
				// when the resulting text is null or empty.
				printtext = ScriptPrintText(printtext);
				if (printtext != null && !printtext.isEmpty()) {
					PrintDialog.SetExportTitel("Hinweis Lizenzkey");
					PrintDialog.PrintText(printtext);
				}
			} else {
				// Every link that does not start with file:/ goes to WebInfo.ShowURI.
				WebInfo.ShowURI(url);
			}
		}
	}

	public void OnLizenzButton() {
		// Only starts the license assistant; this handler itself does not close the notice.
		LizenzVerwaltung.StartLizenzAssistent();
	}

	/**
	 * mit Kundendaten-Script
	 */
	public static void BasisBestellungDrucken() {

		String bestellung_file = "";
		// Windows and all other systems get separate order templates, and the chosen one is
		// scripted and printed in the same way as a file link in OnLink.
		if (Config.IsWindows()) {
			bestellung_file = "classpath:text/bestellung_basiskey_windows.html";
		} else {
			bestellung_file = "classpath:text/bestellung_basiskey_other.html";
		}
		String printtext = FileHelper.ReadFileText(bestellung_file);
		printtext = ScriptPrintText(printtext);
		if (printtext != null && !printtext.isEmpty()) {
			PrintDialog.SetExportTitel("Hinweis Lizenzkey");
			PrintDialog.PrintText(printtext);
		}

	}

	/**
	 * Ersetzt Platzhalter im Text durch die Kanzleidaten, falls vorhanden
	 * 
	 * @param printtext
	 * @return
	 */
	private static String ScriptPrintText(String printtext) {
		// Text is scripted only when Network reports a client manager and that manager returns
		// Kanzlei data; otherwise the input is returned unchanged.
		if (Network.IsClientManager()) {
			IObjectInfo kanzleiinfo = Network.GetClientManager().GetKanzleiDaten();
			if (kanzleiinfo != null) {
				printtext = kanzleiinfo.GetScriptedText(printtext);
			}
		}
		return printtext;
	}

	private void SetHtml(String html) {
		m_htmlView.SetText(html);
		// The caret is reset to 0 so the view opens scrolled to the top of the text.
		fm_htmlView.setCaretPosition(0);
	}

	/**
	 * 
	 * @param weiter_button
	 * @param lizenz_button
	 * @param progress
	 * @param range
	 */
	private void SetHinweisModus(String weiter_button, String lizenz_button, int progress, int range) {
		// Anzeige der Bar nur mit max
		if (range > 0) {
			// With progress 10 and range 60, the bar becomes visible and shows 10 within 0..60.
			m_ZeitProgressBar.SetVisible(true);
			m_ZeitProgressBar.SetRange(0, range);
			m_ZeitProgressBar.SetCurrentProgress(progress);
		} else {
			m_ZeitProgressBar.SetVisible(false);
			m_ZeitProgressBar.SetRange(0, 0);
			m_ZeitProgressBar.SetCurrentProgress(0);
		}

		// Zurück ausblenden, wenn kein Text
		if (weiter_button.isEmpty()) {
			// With no continue label, both cancel buttons are hidden, leaving at most the license
			// button.
			m_cancelLeftButton.SetVisible(false);
			m_cancelMiddleButton.SetVisible(false);
		} else {
			// kein Lizenz button, dann mittig
			if (lizenz_button.isEmpty()) {
				// At most one cancel button is visible: the middle one when there is no license
				// button, and the left one beside it otherwise.
				m_cancelLeftButton.SetVisible(false);
				m_cancelMiddleButton.SetVisible(true);
				m_cancelMiddleButton.SetText(weiter_button);
			} else {
				m_cancelLeftButton.SetVisible(true);
				m_cancelMiddleButton.SetVisible(false);
				m_cancelLeftButton.SetText(weiter_button);
			}
		}
		// Independently of the cancel buttons, the license button shows whenever its label is
		// non-empty.
		if (lizenz_button.isEmpty()) {
			m_lizenzButton.SetVisible(false);
		} else {
			m_lizenzButton.SetVisible(true);
			m_lizenzButton.SetText(lizenz_button);
		}
	}

	@Override
	public String GetTitel() {
		return m_titel;
	}

	private void SetTitel(String titel) {
		m_titel = titel;
	}

	@Override
	public JDialog GetWindow() {
		// The window of this dialog is the JDialog that GetParent returns.
		return GetParent();
	}
}
