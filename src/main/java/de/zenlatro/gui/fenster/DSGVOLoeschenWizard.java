/*
 * Runs a Swing wizard that finds files (Akten) and persons whose deletion date has been reached,
 * lets the user tick entries, shows a review text, asks for confirmation and password, and then
 * deletes the ticked entries on a worker thread while logging each step. next() walks the fixed
 * page order from InitPages and fills each following page just before advancing, so files are
 * handled first, then persons, then a summary. Background work is kept in m_current_runnable,
 * which the Cancel button targets and the finished callbacks clear. The deletion runnables update
 * shared success, error and abort counters, and HinweisFormatter turns these into the final
 * summary.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ProtokollParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.param.AblagePruefParam;
import de.zenlatro.gui.fenster.pages.DSGVOAktenPage;
import de.zenlatro.gui.fenster.pages.DSGVOPersonPage;
import de.zenlatro.gui.fenster.pages.HtmlPage;
import de.zenlatro.gui.fenster.pages.ProtokollPage;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import persistent.IObjectInfo;

/**
 * The pages are created once as fields and reused. Each review page is rebuilt from the current
 * ticks every time its selection page is left.
 */
public class DSGVOLoeschenWizard extends SwingMyWizard {

	/**
	 * Static text builders for the review pages, the summary and the intro page. They keep no
	 * state and read only their arguments, the current date and the logged-in user.
	 */
	static class HinweisFormatter {

		/**
		 * Appends one block per person under a fixed heading. An empty list yields only the
		 * heading and its two line breaks.
		 */
		static String GetHinweisTextPersonen(List<IObjectInfo> person_list) {
			StringBuffer person_hinweis = new StringBuffer(10000);
			person_hinweis.append("Folgende Personen sind zum dauerhaften Löschen vorgesehen\n\n");
			for (IObjectInfo person : person_list) {
				person_hinweis.append(GetHinweisPerson(person));
			}
			return person_hinweis.toString();
		}

		/**
		 * Each person yields three lines plus a blank line. A fixed placeholder line stands in
		 * when the text from 22651 is empty, so every block has the same shape.
		 */
		static String GetHinweisPerson(IObjectInfo person) {
			// Name, Anschrift und Löschplan der Person

			StringBuffer text = new StringBuffer(1000);
			// Read first because its emptiness picks the branch below.
			var anschrift = person.GetItemText(22651);
			text.append(StringHelper.Format("- %s\n", person.GetItemText(22602)));
			if (!anschrift.isEmpty()) {
				text.append(StringHelper.Format("   %s\n", anschrift));
			} else {
				text.append(StringHelper.Format("   %s\n", "(Keine bekannte Anschrift)"));
			}
			text.append(StringHelper.Format("   Löschplan: %s\n", person.GetItemText(22664)));
			text.append("\n");

			return text.toString();
		}

		/**
		 * Same layout as GetHinweisTextPersonen, but with one GetHinweisAkte block per file.
		 */
		static String GetHinweisTextAkten(List<IObjectInfo> akte_list) {
			StringBuffer akten_hinweis = new StringBuffer(10000);
			akten_hinweis.append("Folgende Akten sind zum dauerhaften Löschen vorgesehen\n\n");
			for (IObjectInfo akte : akte_list) {
				akten_hinweis.append(GetHinweisAkte(akte));
			}
			return akten_hinweis.toString();
		}

		/**
		 * Builds one review block for a file: a headline, the circle and number, dates worded by
		 * the archived flag, three billing flags, and the involved persons grouped by kind.
		 */
		static String GetHinweisAkte(IObjectInfo akte) {
			StringBuffer text = new StringBuffer(1000);

			// This flag decides whether the date from 18433 is printed. The deletion runnable uses
			// the same flag to choose its protocol wording.
			boolean abgelegt = akte.GetDatenBool(9769);
			text.append(StringHelper.Format("%s - %s wegen %s\n", akte.GetItemText(18400),
					akte.GetItemText(18436), akte.GetItemText(18410)));
			text.append(StringHelper.Format("   Aktenkreis: %s Nr. %s \n", akte.GetItemText(18402),
					akte.GetItemText(18401)));
			if (abgelegt) {
				text.append(StringHelper.Format("   angelegt: %s - abgelegt: %s - Löschplan: %s\n",
						akte.GetItemText(5612), akte.GetItemText(18433),
						akte.GetItemText(18455)));
			} else {
				text.append(StringHelper.Format("   angelegt: %s - nicht abgelegt - Löschplan: %s\n",
						akte.GetItemText(5612), akte.GetItemText(18455)));
			}
			AblagePruefParam prüf_param = akte.GetDataInfo(9762).GetAblagePruefParam();
			// Abgerechnet prints ja only when all four flags are true. For example, m_abgerechnet
			// true with m_vorschussrechnung_ohne_rechnung false prints nein. The other two columns
			// each mirror a single flag.
			boolean abgerechnet = prüf_param.m_abgerechnet && prüf_param.m_auslagen_buchung_abrechnen
					&& prüf_param.m_auslagen_rvg_abrechnen && prüf_param.m_vorschussrechnung_ohne_rechnung;
			boolean fremdgeld_offen = prüf_param.m_fremdgeld_auskehren;
			boolean bezahlt = prüf_param.m_rechnung_ausgeglichen;

			text.append(StringHelper.Format("   Abgerechnet: %s - Ausgeglichen: %s - Fremdgeld offen: %s \n",
					StringHelper.JaNeinLowerCase(abgerechnet), StringHelper.JaNeinLowerCase(bezahlt),
					StringHelper.JaNeinLowerCase(fremdgeld_offen)));

			text.append("   Beteiligte Personen: \n");
			List<IObjectInfo> personen_list = akte.GetObjectInfoList(9631);
			// An empty list from 9631 prints one "- keine" line instead of the grouped output.
			if (personen_list.isEmpty()) {
				text.append("   - keine\n");
			} else {
				HashMap<String, String> beteiligung_person_list = GetBeteiligungMap(personen_list);
				// The map is a LinkedHashMap, so Mandant and Gegner always come first, even with
				// an empty name part, followed by other kinds in the order first met.
				for (String beteiligung : beteiligung_person_list.keySet()) {
					String personen_liste = beteiligung_person_list.get(beteiligung);
					text.append(StringHelper.Format("   - %s: %s\n", beteiligung, personen_liste));
				}
			}
			text.append("\n");
			return text.toString();
		}

		/**
		 * Groups names by the text from 21206. For example, entries (Mandant, A), (Zeuge, B),
		 * (Mandant, C) yield Mandant → "A, C", Gegner → "", Zeuge → "B".
		 */
		private static HashMap<String, String> GetBeteiligungMap(List<IObjectInfo> personen_list) {
			LinkedHashMap<String, String> beteiligung_map = new LinkedHashMap<String, String>();
			beteiligung_map.put("Mandant", "");
			beteiligung_map.put("Gegner", "");
			for (IObjectInfo beteiligung : personen_list) {
				String beteiligung_art = beteiligung.GetDatenText(21206);
				// A new key stores its first name directly. A preset key that is still empty takes
				// the name without a leading comma. Any other existing key gets ", " plus the name
				// appended.
				if (!beteiligung_map.containsKey(beteiligung_art)) {
					beteiligung_map.put(beteiligung_art, beteiligung.GetItemText(6225));
				} else {
					String personlist_text = beteiligung_map.get(beteiligung_art);
					if (personlist_text.isEmpty()) {
						personlist_text = beteiligung.GetItemText(6225);
					} else {
						personlist_text = personlist_text + ", " + beteiligung.GetItemText(6225);
					}
					beteiligung_map.put(beteiligung_art, personlist_text);
				}
			}
			return beteiligung_map;
		}

		/**
		 * The year is read anew on each call. The summary text and both deletion runnables call
		 * this, so each protocol lands in the folder for the year at the moment of writing.
		 */
		public static String GetProtokollOrdnerName() {
			return StringHelper.Format("Löschprotokolle Art. 17 DSGVO - Jahr %s",
					MyCalendar.currentDate().GetYear());
		}

		/**
		 * Builds the HTML summary from the counters. A section is shown when success plus error is
		 * positive or the run was aborted. For example, files (0, 0, false) prints "Keine Akten
		 * zum Löschen ausgewählt", while (0, 0, true) prints the file section with two zeros and
		 * the abort line.
		 */
		public static String GetAbschlussText(int akte_success, int akte_error, boolean akte_abbruch,
				int person_success, int person_error, boolean person_abbruch) {
			String protokoll_ordner = GetProtokollOrdnerName();
			StringBuffer buffer = new StringBuffer(3000);
			buffer.append("<html>");
			buffer.append("<p style=\"font-size:1.2em;color:#2b5782;margin-top:12px;margin-bottom:6px;\">Zusammenfassung:</p>");
			buffer.append(StringHelper.Format("<p style=\"margin-bottom:6px;\">Datum: %s<br> Bearbeiter: %s</p>",
					MyCalendar.currentDateTime().GetDatumUmZeitUhr(),
					Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600)));
			// Set by either shown section. It controls whether the hint about the protocol folder
			// is added.
			boolean löschprotokoll_hinweis = false;
			if ((akte_success + akte_error) <= 0 && !akte_abbruch) {
				buffer.append("<p>Keine Akten zum Löschen ausgewählt</p>");
			} else {
				buffer.append("<p style=\"font-size:1.2em;color:#2b5782;margin-top:12px;margin-bottom:6px;\">Akten:</p>");
				buffer.append(StringHelper.Format("<p>Gelöscht: %s<br> Fehler: %s</p>", akte_success, akte_error));
				if (akte_abbruch) {
					buffer.append("<p>Akten löschen abgebrochen</p>");
				}
				löschprotokoll_hinweis = true;
			}
			if ((person_success + person_error) <= 0 && !person_abbruch) {
				buffer.append("<p>Keine Personen zum Löschen ausgewählt</p>");
			} else {
				buffer.append("<p style=\"font-size:1.2em;color:#2b5782;margin-top:12px;margin-bottom:6px;\">Personen:</p>");
				buffer.append(StringHelper.Format("<p>Gelöscht: %s<br> Fehler: %s</p>", person_success, person_error));
				if (person_abbruch) {
					buffer.append("<p>Personen löschen abgebrochen</p>");
				}
				löschprotokoll_hinweis = true;
			}
			// Shown only when at least one section reported a run, because only then were
			// protocols written.
			if (löschprotokoll_hinweis) {
				buffer.append("<p></p><p></p>");
				buffer.append(StringHelper.Format(
						"<p>Die Löschprotokolle (jeweils für Akten und Personen getrennt)  befinden sich im Ordner %s.</p>",
						protokoll_ordner));
				buffer.append("</html>");
			}
			return buffer.toString();
		}

		/**
		 * Fixed intro HTML, set once on the first page in InitPages.
		 */
		public static String GetInfoText() {
			return "<html><body><p style=\"font-size:1.1em;color:#2b5782;font-weight:bold;margin-top:0px;margin-bottom:6px;\">Recht auf Löschung (Art. 17 DSGVO)</p><p style=\"margin-top:6px;\">Artikel 17 DSGVO normiert das Recht auf Löschung bzw. das „Recht auf Vergessen“. Für Akten und Personen ist daher jeweils ein Löschplan zu erstellen. Nach Erreichen des im Löschplan definierten Datums sind diese Daten dann zu löschen. </p><p style=\"margin-top:6px;\">Sie können für die betreffenden Personen bzw. Akten in den Stammdaten den jeweiligen Löschplan definieren. Welche Frist im konkreten Fall zu wählen ist, hängt dabei von den in Artikel 17 DSGVO normierten Kriterien ab.</p><p style=\"margin-top:6px;\">Für Personen wird ein Zeitraum von 10 Jahren ab Anlage, für Akten ein Zeitraum von 10 Jahren nach Ablage der Akte voreingestellt. Ist eine Person an einer oder mehreren Akten beteiligt, erfolgt die Löschung zusammen mit der letzen Akte, an der diese Person beteiligt ist.</p><p style=\"margin-top:6px;\">Dieser Assistent löscht alle Akten und Personen, die nach dem Löschplan zur Löschung anstehen. Durch Klick auf „Weiter“ wird eine Übersicht zunächst der Akten und dann der Personen angezeigt, die nach dem Löschplan zu löschen sind. </p><p style=\"margin-top:6px;\">Nach Bestätigung durch Passwort des Anwenders wird der eigentliche Löschvorgang eingeleitet und über den Löschvorgang ein Protokoll erstellt.</p></body></html>";
		}
	}

	/**
	 * The eight pages in the order InitPages adds them. The two protocol pages may be removed and
	 * re-inserted by the review steps.
	 */
	HtmlPage m_info_page = new HtmlPage();
	DSGVOAktenPage m_dsgvo_akte_page = new DSGVOAktenPage();
	ProtokollPage m_akte_hinweis_page = new ProtokollPage();
	ProtokollPage m_akte_protokoll_page = new ProtokollPage();
	DSGVOPersonPage m_dsgvo_person_page = new DSGVOPersonPage();
	ProtokollPage m_person_hinweis_page = new ProtokollPage();
	ProtokollPage m_person_protokoll_page = new ProtokollPage();
	HtmlPage m_abschlussinfo_page = new HtmlPage();

	/**
	 * Holds the task that is running in the background, or null. OnCancelButtonClicked uses it to
	 * choose between stopping the task and closing the wizard.
	 */
	ZenlatroRunnable m_current_runnable = null;
	/**
	 * Written by the worker thread inside the deletion runnables and read on the UI side by
	 * AbschlussHinweisSetzen. In this class they are only incremented or set to true, never reset.
	 */
	public int m_akte_success = 0;
	public int m_akte_error = 0;
	public boolean m_akte_abbruch = false;
	public int m_person_success = 0;
	public int m_person_error = 0;
	public boolean m_person_abbruch = false;

	/**
	 * InitPages runs before the close operation is set. DO_NOTHING_ON_CLOSE makes the dialog
	 * ignore the window close request, so closing goes through the wizard's own buttons.
	 */
	public DSGVOLoeschenWizard() {
		InitPages();
		((JDialog) GetWindow()).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * The order of the AddPage calls is the sequence next() walks. The titles are shown in the
	 * wizard's page list.
	 */
	private void InitPages() {
		AddPage(m_info_page, ("Hinweis"));
		AddPage(m_dsgvo_akte_page, ("Akten auswählen"));
		AddPage(m_akte_hinweis_page, ("Hinweis Akten"));
		AddPage(m_akte_protokoll_page, ("Protokoll Akten"));
		AddPage(m_dsgvo_person_page, ("Personen auswählen"));
		AddPage(m_person_hinweis_page, ("Hinweis Personen"));
		AddPage(m_person_protokoll_page, ("Protokoll Personen"));
		AddPage(m_abschlussinfo_page, ("Hinweis Abschluss"));
		HideProgressbar();
		SetFrameTitel("Recht auf Löschung - Art. 17 DSGVO");
		m_info_page.SetHtmlText(HinweisFormatter.GetInfoText());
		m_akte_protokoll_page.SetTitel("Die ausgewählten Akten werden gelöscht");
		m_person_protokoll_page.SetTitel("Die ausgewählten Personen werden gelöscht");
	}

	@Override
	protected void next() {
		// Reset on every step, because leaving a review page may have set the label to "Löschen"
		// and reaching the summary sets it to "Schließen".
		GetNextButton().SetText("Weiter");
		// Each branch prepares the following page before super.next(). The two deletion branches
		// are the exception: they advance first and then start the runnable, so its output goes to
		// the protocol page already on screen.
		if (GetCurrentPage() == m_info_page) {
			AktenAuswahlFüllen();
			super.next();
		} else if (GetCurrentPage() == m_dsgvo_akte_page) {
			AktenHinweisFüllen();
			super.next();
		} else if (GetCurrentPage() == m_akte_hinweis_page) {
			// With no ticked files, confirmation is skipped. AktenHinweisFüllen has then removed
			// the file protocol page, so super.next() lands on the person selection.
			if (m_dsgvo_akte_page.GetCheckedAktenList().isEmpty()) {
				PersonAuswahlFüllen();
				super.next();
			} else if (AkteLöschenBestätigenMitPasswort()) {
				super.next();
				AktenLoeschenStarten();
			}
		} else if (GetCurrentPage() == m_akte_protokoll_page) {
			PersonAuswahlFüllen();
			super.next();
		} else if (GetCurrentPage() == m_dsgvo_person_page) {
			PersonHinweisFüllen();
			super.next();
		} else if (GetCurrentPage() == m_person_hinweis_page) {
			// Same as for files: with no ticked persons, the person protocol page was removed and
			// the wizard goes straight to the summary.
			if (m_dsgvo_person_page.GetCheckedPersonenList().isEmpty()) {
				AbschlussHinweisSetzen();
				super.next();
				GetNextButton().SetText("Schließen");
			} else if (PersonLöschenBestätigenMitPasswort()) {
				super.next();
				PersonLoeschenStarten();
			}
		} else if (GetCurrentPage() == m_person_protokoll_page) {
			AbschlussHinweisSetzen();
			super.next();
			GetNextButton().SetText("Schließen");
		}
	}

	/**
	 * Builds the warning for file deletion. Only Button1 ("Löschen") lets
	 * AkteLöschenBestätigenMitPasswort go on to the password check.
	 */
	public MessageInfo me_aktelöschen_bestätigen_warten() {
		String hinweis = String.format(
				"<p >Möchten Sie die ausgewählten Akten endgültig löschen? Sie müssen die Ausführung mit Ihrem Passwort bestätigen.</p><p style=\"margin-top:6;\">Der Vorgang wird protokolliert und kann nicht mehr rückgängig gemacht werden. </p>");
		MessageInfo me = new MessageInfo("Akten nach Löschplan löschen", hinweis, "Löschen", "Abbruch",
				Modus.DringendeWarnung);
		// A timer of 30 is set on the message unless the local config key DSGVO_TEST equals
		// exactly "JA".
		if (!LocalConfig.GetKey("DSGVO_TEST").equals("JA"))
			me.SetTimer(30);
		return me;
	}

	/**
	 * The person counterpart of me_aktelöschen_bestätigen_warten, with the same button order and
	 * timer rule.
	 */
	public MessageInfo me_personlöschen_bestätigen_warten() {
		String hinweis = String.format(
				"<p >Möchten Sie die ausgewählten Personen endgültig löschen? Sie müssen die Ausführung mit Ihrem Passwort bestätigen.</p><p style=\"margin-top:6;\">Der Vorgang wird protokolliert und kann nicht mehr rückgängig gemacht werden. </p>");
		MessageInfo me = new MessageInfo("Personen nach Löschplan löschen", hinweis, "Löschen", "Abbruch",
				Modus.DringendeWarnung);
		if (!LocalConfig.GetKey("DSGVO_TEST").equals("JA"))
			me.SetTimer(30);
		return me;
	}

	/**
	 * Puts the selection page into its query state and queues a read-only query for files due for
	 * deletion as of the start of today, sorted by file number. The result list travels through
	 * EmitFinished to OnAkteQuery.
	 */
	private void AktenAuswahlFüllen() {
		m_dsgvo_akte_page.OnQueryStart();
		m_current_runnable = new ZenlatroReadOnlyRunnable() {
			public void RunThreadSafe() {
				AkteQueryInfo akte_query = new AkteQueryInfo();
				akte_query.SetDSGVOlöschen(true);
				akte_query.SetDSGVOlöschenDate(MyCalendar.currentDate().TagAnfang().GetDate());
				akte_query.SortAktenzeichen(true);
				List<IObjectInfo> lösch_liste = Network.GetClientManager().GetQuery(akte_query);
				EmitFinished(lösch_liste);
			}
		};
		// The callback is linked by its name string, so OnAkteQuery must stay public and keep its
		// name and single Object parameter.
		m_current_runnable.ConnectFinished(this, "OnAkteQuery()", Object.class);
		m_current_runnable.SetName("Akten suchen");
		ZenlatroThreadPoolHelper.AddTask(m_current_runnable);
	}

	/**
	 * If the result is not a List, OnQueryEnd is not called. In both cases m_current_runnable is
	 * cleared, so Cancel closes the wizard again.
	 */
	public void OnAkteQuery(Object param) {
		if (param instanceof List) {
			List<IObjectInfo> akte_list = (List<IObjectInfo>) param;
			m_dsgvo_akte_page.OnQueryEnd(akte_list);
		}
		m_current_runnable = null;
	}

	/**
	 * Rebuilds the review text each time the file selection page is left, so changed ticks show up
	 * here. An empty list removes the protocol page and keeps "Weiter". A non-empty list inserts
	 * the page after the review page if it is missing, and labels Next "Löschen".
	 */
	private void AktenHinweisFüllen() {
		List<IObjectInfo> akte_list = m_dsgvo_akte_page.GetCheckedAktenList();
		m_akte_hinweis_page.ClearProtokollText();
		if (akte_list.isEmpty()) {
			m_akte_hinweis_page.SetTitel("");
			m_akte_hinweis_page.AddProtokollText("Keine Akten zum Löschen vorgesehen");
			RemovePage(m_akte_protokoll_page);
			m_akte_hinweis_page.SetWeiterText("Weiter");
		} else {
			m_akte_hinweis_page.SetTitel("Bitte prüfen Sie die zu löschenden Akten sorgfältig");
			m_akte_hinweis_page.AddProtokollText(HinweisFormatter.GetHinweisTextAkten(akte_list));
			// The IsPage check keeps the page from being inserted twice when the user goes back
			// and forth.
			if (!IsPage(m_akte_protokoll_page))
				InsertPage(m_akte_protokoll_page, ("Akten Protokoll"), m_akte_hinweis_page, true);
			m_akte_hinweis_page.SetWeiterText("Löschen");
		}
		m_akte_hinweis_page.ScrollToTop();
	}

	/**
	 * Writes date, count and user as header lines, then disables Back and Next until
	 * OnAktenLoeschenFinished. After that it hands the deletion loop to the pool as a session
	 * runnable.
	 */
	private void AktenLoeschenStarten() {
		m_akte_protokoll_page.ClearProtokollText();
		List<IObjectInfo> akte_list = m_dsgvo_akte_page.GetCheckedAktenList();
		m_akte_protokoll_page
				.AddProtokollText(StringHelper.Format("Datum: %s", MyCalendar.currentDateTime().GetDatumUmZeitUhr()));
		m_akte_protokoll_page.AddProtokollText(
				StringHelper.Format("Aktion: %s Akten gem. Art. 17 DSGVO löschen", akte_list.size()));
		m_akte_protokoll_page
				.AddProtokollText(StringHelper.Format("Bearbeiter: %s (durch Passwort bestätigt)",
						Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600)));
		m_akte_protokoll_page.AddProtokollText("");
		GetBackButton().SetEnabled(false);
		GetNextButton().SetEnabled(false);

		// Captured by the inner class. Its ProtokollParam is read at the end to build the HTML
		// protocol that is stored in the yearly folder.
		ProtokollPage protokoll_page = m_akte_protokoll_page;
		ZenlatroSessionRunnable löschen_runnable = new ZenlatroSessionRunnable() {
			public void RunThreadSafe() throws Exception {
				int size = akte_list.size();
				int current = 0;
				int success = 0;
				int error = 0;
				List<IObjectInfo> gesamt_personen_löschen_list = new LinkedList<IObjectInfo>();
				// Progress starts at (size, 0) and then advances by one per processed file,
				// whether its deletion failed or succeeded.
				m_progress_handler.SendProgress(size, 0);
				for (IObjectInfo akte : akte_list) {
					// Read before the delete call; these values are used in the success messages
					// afterwards.
					String aktenzeichen = akte.GetItemText(18400);
					String ablagedatum = akte.GetItemText(18433);
					String insachen = akte.GetItemText(18436);
					boolean is_abgelegt = akte.GetDatenBool(9769);
					boolean is_akte = akte.IsAkte();
					// Cancel is checked once per file, before its transaction starts, so a file
					// already being handled always completes. The break leaves the remaining files
					// untouched and sets m_akte_abbruch for the summary.
					if (IsCanceled()) {
						m_protokoll_handler.AddStatusMessage(" ");
						m_protokoll_handler.AddStatusMessage("Vorgang vom Anwender abgebrochen");
						m_akte_abbruch = true;
						break;
					}
					// Each file gets its own transaction. Any exception rolls back only that file,
					// logs it as an error and the loop continues with the next file.
					try {
						Network.GetClientManager().StartTransaction();
						// Computed before AkteDSVGOLoeschenTA, within the same transaction.
						List<IObjectInfo> personen_löschen_list = AktenVerwaltung.GetDSGVOPersonenLoeschListe(akte);
						AktenVerwaltung.AkteDSVGOLoeschenTA(akte);
						// Entries whose IsAkte() is false are logged as Ordner, named by the text
						// from 18436 instead of the file number.
						if (is_akte) {
							if (is_abgelegt) {
								m_protokoll_handler.AddStatusMessage(StringHelper.Format(
										"Akte '%s' (abgelegt am %s) endgültig gelöscht", aktenzeichen, ablagedatum));
							} else {
								m_protokoll_handler.AddStatusMessage(
										StringHelper.Format("Akte '%s' (nicht abgelegt) endgültig gelöscht",
												aktenzeichen));
							}
						} else {
							m_protokoll_handler.AddStatusMessage(
									StringHelper.Format("Ordner '%s' endgültig gelöscht", insachen));
						}

						gesamt_personen_löschen_list.addAll(personen_löschen_list);
						// Each returned person gets data 5729 set to the start of today inside
						// this file's transaction, before EndTransaction.
						for (IObjectInfo person : personen_löschen_list) {
							person.SetDaten(5729, MyCalendar.currentDate().TagAnfang());
						}
						Network.GetClientManager().EndTransaction();
						m_protokoll_handler.AddSuccess();
						m_akte_success++;
						success++;
					} catch (Exception e) {
						Network.GetClientManager().RollbackTransaction();
						m_protokoll_handler.AddError(e);
						if (akte.IsAkte())
							m_protokoll_handler.AddErrorMessage(StringHelper.Format("Fehler beim Löschen der Akte '%s'",
									akte.GetItemText(18400)));
						else
							m_protokoll_handler.AddErrorMessage(StringHelper.Format("Fehler beim Löschen des Ordners '%s'",
									akte.GetItemText(18436)));
						m_protokoll_handler.AddFailure();
						m_akte_error++;
						error++;
					}
					// Counted on both the success and the failure path, so the progress bar
					// reaches size unless the run is cancelled.
					current++;
					m_progress_handler.SendProgress(current);
				}
				m_protokoll_handler.AddStatusMessage(" ");
				m_protokoll_handler.AddStatusMessage(StringHelper.Format("Gelöscht: %s", success));
				m_protokoll_handler.AddStatusMessage(StringHelper.Format("Fehler: %s", error));
				// Chooses singular or plural wording. A count of 1 prints "1 Person ist ...", 3
				// prints "3 Personen sind ...", and 0 prints nothing.
				if (gesamt_personen_löschen_list.size() == 1) {
					m_protokoll_handler.AddStatusMessage(" ");
					m_protokoll_handler.AddStatusMessage(
							StringHelper.Format("%s Person ist nach dem Löschen an keiner Akte mehr beteiligt",
									gesamt_personen_löschen_list.size()));
					m_protokoll_handler.AddStatusMessage("und wurde zum Löschen vorgemerkt.");
					m_protokoll_handler.AddStatusMessage(" ");
				} else if (gesamt_personen_löschen_list.size() > 1) {
					m_protokoll_handler.AddStatusMessage(" ");
					m_protokoll_handler.AddStatusMessage(
							StringHelper.Format("%s Personen sind nach dem Löschen an keiner Akte mehr beteiligt",
									gesamt_personen_löschen_list.size()));
					m_protokoll_handler.AddStatusMessage("und wurden zum Löschen vorgemerkt.");
					m_protokoll_handler.AddStatusMessage(" ");
				}

				// Runs after the loop even when it was left by cancel, so each started run stores
				// a protocol named with the current date and time.
				String html_protokoll = ProtokollVerwaltung.GetHtmlFromProtokollParam(
						"Löschprotokoll für Akten gem. Art. 17 DSGVO", protokoll_page.GetProtokollParam());
				IObjectInfo protokoll_ordner = ProtokollVerwaltung
						.GetOrCreateProtokollOrdner(HinweisFormatter.GetProtokollOrdnerName());
				String protokoll_name = StringHelper.Format("Löschprotokoll für Akten vom %s um %s Uhr",
						MyCalendar.currentDateTime().GetDatum(), MyCalendar.currentDateTime().GetZeit());
				ProtokollVerwaltung.AddHtmlProtokollToOrdner(protokoll_ordner, html_protokoll, protokoll_name, "");
				EmitAllways("");
			}

		};
		m_current_runnable = löschen_runnable;

		// The page gets the runnable and the finished handler is linked before the task is queued.
		m_akte_protokoll_page.SetRunnable(löschen_runnable, true);
		m_current_runnable.ConnectFinished(this, "OnAktenLoeschenFinished()", Object.class);
		ZenlatroThreadPoolHelper.AddTask(löschen_runnable);
	}

	/**
	 * Returns true only when the warning returns Button1 and the password dialog confirms. Any
	 * other button returns false without asking for a password.
	 */
	public boolean AkteLöschenBestätigenMitPasswort() {
		if (SwingMessageDialog.Do(me_aktelöschen_bestätigen_warten()) != Ergebnis.Button1)
			return false;
		return PasswortEingabeDialog.IsPasswortBestaetigung("Akten löschen bestätigen",
				"<html><p style=\"font-size:0.95em; color:#333333;\">Bitte bestätigen Sie durch Eingabe Ihres Passworts, dass Sie berechtigt sind, die ausgewählten Akten endgültig zu löschen:</p></html>");
	}

	public boolean PersonLöschenBestätigenMitPasswort() {
		if (SwingMessageDialog.Do(me_personlöschen_bestätigen_warten()) != Ergebnis.Button1)
			return false;
		return PasswortEingabeDialog.IsPasswortBestaetigung("Personen löschen bestätigen",
				"<html><p style=\"font-size:0.95em; color:#333333;\">Bitte bestätigen Sie durch Eingabe Ihres Passworts, dass Sie berechtigt sind, die ausgewählten Personen endgültig zu löschen:</p></html>");
	}

	/**
	 * Back stays disabled after a run and only Next leads on. Clearing the runnable makes Cancel
	 * close the wizard again.
	 */
	public void OnAktenLoeschenFinished(Object param) {
		GetBackButton().SetEnabled(false);
		GetNextButton().SetEnabled(true);
		m_current_runnable = null;
	}

	// Person
	private void PersonAuswahlFüllen() {
		// Same flow as AktenAuswahlFüllen, but the query is for persons, sorted by name, and the
		// result goes to OnPersonQuery.
		m_dsgvo_person_page.OnQueryStart();
		m_current_runnable = new ZenlatroReadOnlyRunnable() {
			public void RunThreadSafe() {
				PersonQueryInfo person_query = new PersonQueryInfo();
				person_query.SetDSGVOlöschen(true);
				person_query.SortName(true);
				person_query.SetDSGVOlöschenDate(MyCalendar.currentDate().TagAnfang().GetDate());

				List<IObjectInfo> lösch_liste = Network.GetClientManager().GetQuery(person_query);
				EmitFinished(lösch_liste);
			}
		};
		m_current_runnable.ConnectFinished(this, "OnPersonQuery()", Object.class);
		m_current_runnable.SetName("Personen suchen");
		ZenlatroThreadPoolHelper.AddTask(m_current_runnable);
	}

	/**
	 * Same handling as OnAkteQuery, for the person selection page.
	 */
	public void OnPersonQuery(Object param) {
		if (param instanceof List) {
			List<IObjectInfo> akte_list = (List<IObjectInfo>) param;
			m_dsgvo_person_page.OnQueryEnd(akte_list);
		}
		m_current_runnable = null;
	}

	/**
	 * Person counterpart of AktenHinweisFüllen: it rebuilds the review text and removes or
	 * re-inserts the person protocol page depending on whether any person is ticked.
	 */
	private void PersonHinweisFüllen() {
		List<IObjectInfo> person_list = m_dsgvo_person_page.GetCheckedPersonenList();
		m_person_hinweis_page.ClearProtokollText();
		if (person_list.isEmpty()) {
			m_person_hinweis_page.SetTitel("");
			m_person_hinweis_page.AddProtokollText("Keine Personen zum Löschen vorgesehen");
			RemovePage(m_person_protokoll_page);
			m_person_hinweis_page.SetWeiterText("Weiter");
		} else {
			m_person_hinweis_page.SetTitel("Bitte prüfen Sie die zu löschenden Personen sorgfältig");
			m_person_hinweis_page.AddProtokollText(HinweisFormatter.GetHinweisTextPersonen(person_list));
			if (!IsPage(m_person_protokoll_page))
				InsertPage(m_person_protokoll_page, ("Personen Protokoll"), m_person_hinweis_page, true);
			m_person_hinweis_page.SetWeiterText("Löschen");
		}
		m_person_hinweis_page.ScrollToTop();
	}

	/**
	 * Works like AktenLoeschenStarten, with one per-person transaction and a check for cancel
	 * before each person. In addition, each successful deletion is recorded in a separate
	 * ProtokollParam, which is stored after the loop.
	 */
	private void PersonLoeschenStarten() {
		m_person_protokoll_page.ClearProtokollText();
		List<IObjectInfo> person_list = m_dsgvo_person_page.GetCheckedPersonenList();
		m_person_protokoll_page
				.AddProtokollText(StringHelper.Format("Datum: %s", MyCalendar.currentDateTime().GetDatumUmZeitUhr()));
		m_person_protokoll_page.AddProtokollText(
				StringHelper.Format("Aktion: %s Personen gem. Art. 17 DSGVO löschen", person_list.size()));
		m_person_protokoll_page
				.AddProtokollText(StringHelper.Format("Bearbeiter: %s (durch Passwort bestätigt)",
						Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600)));
		m_person_protokoll_page.AddProtokollText("");
		GetBackButton().SetEnabled(false);
		GetNextButton().SetEnabled(false);

		ProtokollPage protokoll_page = m_person_protokoll_page;
		// Read on the calling thread before the task starts. It is reused for every entry in
		// dsgvo_76_param.
		String user_name = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600);
		ZenlatroSessionRunnable löschen_runnable = new ZenlatroSessionRunnable() {
			public void RunThreadSafe() throws Exception {
				int size = person_list.size();
				int current = 0;
				int success = 0;
				int error = 0;
				ProtokollParam dsgvo_76_param = new ProtokollParam();
				m_progress_handler.SendProgress(size, 0);
				for (IObjectInfo person : person_list) {
					String person_name = person.GetItemText(22602);
					// The protocol line identifies the person by this UID part. The text from
					// 22602 goes only into the separate entry.
					String uid = StringHelper.Long(person.GetZenlatroUID().GetUIDPart());
					if (IsCanceled()) {
						m_protokoll_handler.AddStatusMessage(" ");
						m_protokoll_handler.AddStatusMessage("Vorgang vom Anwender abgebrochen");
						m_person_abbruch = true;
						break;
					}
					try {
						Network.GetClientManager().StartTransaction();
						PersonVerwaltung.PersonDSGVOLoeschenTA(person);
						m_protokoll_handler.AddStatusMessage(
								StringHelper.Format("Person mit UID '%s' endgültig gelöscht", uid));
						Network.GetClientManager().EndTransaction();
						m_protokoll_handler.AddSuccess();
						// Added only after EndTransaction has returned, so deletions that were
						// rolled back get no entry here.
						ProtokollVerwaltung.AddBDSG76ProtokollEintrag(dsgvo_76_param, user_name, person_name,
								"endgültig gelöscht gem. Art. 17 DSGVO");
						m_person_success++;
						success++;
					} catch (Exception e) {
						Network.GetClientManager().RollbackTransaction();
						m_protokoll_handler.AddError(e);
						// The error message uses the text from 22607, not the UID used on the
						// success path.
						m_protokoll_handler.AddErrorMessage(StringHelper.Format("Fehler beim Löschen der Person '%s'",
								person.GetItemText(22607)));
						m_protokoll_handler.AddFailure();
						m_person_error++;
						error++;
					}
					current++;
					m_progress_handler.SendProgress(current);
				}
				m_protokoll_handler.AddStatusMessage(" ");
				m_protokoll_handler.AddStatusMessage(StringHelper.Format("Gelöscht: %s", success));
				m_protokoll_handler.AddStatusMessage(StringHelper.Format("Fehler: %s", error));
				String html_protokoll = ProtokollVerwaltung.GetHtmlFromProtokollParam(
						"Löschprotokoll für Personen gem. Art. 17 DSGVO", protokoll_page.GetProtokollParam());
				IObjectInfo protokoll_ordner = ProtokollVerwaltung
						.GetOrCreateProtokollOrdner(HinweisFormatter.GetProtokollOrdnerName());
				String protokoll_name = StringHelper.Format("Löschprotokoll für Personen vom %s um %s Uhr",
						MyCalendar.currentDateTime().GetDatum(), MyCalendar.currentDateTime().GetZeit());
				ProtokollVerwaltung.AddHtmlProtokollToOrdner(protokoll_ordner, html_protokoll, protokoll_name, "");
				// Stored only when at least one entry exists. For example, if every deletion
				// failed or the run was cancelled before the first person, nothing is stored.
				if (!dsgvo_76_param.GetStatusList().isEmpty())
					ProtokollVerwaltung.AddBDSG76Protokoll(dsgvo_76_param);
				EmitAllways("");
			}
		};
		m_current_runnable = löschen_runnable;
		m_person_protokoll_page.SetRunnable(löschen_runnable, true);

		m_current_runnable.ConnectFinished(this, "OnPersonLoeschenFinished()", Object.class);
		ZenlatroThreadPoolHelper.AddTask(löschen_runnable);
	}

	/**
	 * Same as OnAktenLoeschenFinished, for the person run.
	 */
	public void OnPersonLoeschenFinished(Object param) {
		GetBackButton().SetEnabled(false);
		GetNextButton().SetEnabled(true);
		m_current_runnable = null;
	}

	/**
	 * Combines the counters of both runs into the summary page. It is called just before the
	 * wizard advances to that page.
	 */
	private void AbschlussHinweisSetzen() {
		String hinweis_text = HinweisFormatter.GetAbschlussText(m_akte_success, m_akte_error, m_akte_abbruch,
				m_person_success, m_person_error, m_person_abbruch);
		m_abschlussinfo_page.SetHtmlText(hinweis_text);
	}

	@Override
	public void OnCancelButtonClicked() {
		if (m_current_runnable != null)
			m_current_runnable.Cancel();
		else
			super.OnCancelButtonClicked();
	}

	@Override
	protected void back() {
		super.back();
		if (GetCurrentPage() == m_akte_protokoll_page)
			GetBackButton().SetEnabled(false);
		if (GetCurrentPage() == m_person_protokoll_page)
			GetBackButton().SetEnabled(false);
	}

}
