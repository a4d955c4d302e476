/*
 * Gathers reminder messages for the logged-in user at program start and program end and shows them
 * in NachrichtHinweisPage dialogs, plus one-off notices for templates and first logins. Each
 * Get...Query method builds a date- or status-filtered query for the current user. The matching
 * Get...List method turns the returned UIDs into MessageItems, capped at ten entries plus a
 * "weitere" line. GetAnmeldeHinweisListe and GetAbmeldeHinweisListe choose which pairs run from
 * the user's BearbeiterHinweisParam flags. Template notices are suppressed per template through
 * "HIDE_HINWEIS_" keys kept in LocalConfig, which the show, add, check and clear methods all
 * share.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.BearbeiterHinweisParam;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.fenster.info.NachrichtHinweisPage;
import de.zenlatro.jpa.bea.PostausgangInfoHtmlHelper;
import de.zenlatro.jpa.bea.param.PostausgangVerantwortungParam;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.AufgabeQueryInfo;
import de.zenlatro.jpa.helper.DatumQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.helper.VermerkQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

/**
 * Holds no fields of its own; all methods are static, and the only lasting state they touch is the
 * ignore keys in LocalConfig and the first-login parameter on the logged-in user.
 */
public class HinweisVerwaltung { ////////////////////////////////////////////////////////////////////////////////
	// ------ Abmelden ----------------------------------------------------------------
	////////////////////////////////////////////////////////////////////////////////
	public static boolean CheckHinweiseAbmelden() {
		// Without a client manager there is no user whose notices could be loaded, so logout is
		// allowed straight away.
		if (Network.IsClientManager() == false) {
			return true;
		}

		// The hint settings come from the logged-in user's data info; every later step depends on
		// these flags.
		final BearbeiterHinweisParam hinweisParam = Network.GetClientManager().GetAnmeldeBearbeiter()
				.GetDataInfo(16240)
				.GetBearbeiterHinweisParam();

		// Missing settings block the logout (false) rather than letting it go ahead unchecked.
		if (hinweisParam == null) {
			return false;
		}

		final boolean hinweis_postausgang = hinweisParam.isPostImPostausgang();

		// The outbox report is shown first; if it is cancelled (false), the end-of-program notices
		// are never opened and false is returned.
		if (hinweis_postausgang && ShowHinweisPostausgang() == false) {
			return false;
		}

		// Passing true gives the end-of-program page a back button, so the user can still stop at
		// this point; compare CheckHinweiseAbmeldenOhneAbbruch, which passes false.
		return ShowHinweiseAbmelden(true);
	}

	/**
	 * Returns the result of the print dialog with cancel option, so false means the user aborted;
	 * it also returns false when there is no client manager.
	 */
	private static boolean ShowHinweisPostausgang() {
		if (Network.IsClientManager() == false) {
			return false;
		}

		// The responsibility parameter drives which outbox details the HTML helper writes into the
		// report body.
		PostausgangVerantwortungParam info_param = PostworkflowVerwaltungCore.GetPostausgangVerantwortungParam();

		PostausgangInfoHtmlHelper infoHelper = new PostausgangInfoHtmlHelper(info_param);
		final String html_body = infoHelper.GetPrintContent();

		// The export title is a static setting of PrintDialog, so it has to be set before the
		// print call that uses it.
		PrintDialog.SetExportTitel("Hinweise Postausgang");
		return PrintDialog.PrintTextAbbruch(html_body);

	}

	/**
	 * Shows an already built message list; the caller owns the list, and nothing here filters or
	 * caps it.
	 */
	public static void ShowNachrichten(List<MessageItem> nachrichten_list) {
		String titel = "Wichtiger Hinweis";

		// One message gives the singular title, two or more give the plural; an empty list keeps
		// the singular title.
		if (nachrichten_list.size() > 1) {
			titel = "Wichtige Hinweise";
		}

		NachrichtHinweisPage page = new NachrichtHinweisPage();
		page.SetZurückButton(false);
		page.SetFrameTitel(titel);
		// Switches the page to show each message's full text before the list is handed over.
		page.SetNachrichtVolltext();
		page.SetNachrichtList(nachrichten_list);
		page.Exec();
	}

	/**
	 * Same end-of-program notices without a back button, so the only result the page can give
	 * leads to the ok check in ShowHinweiseAbmelden.
	 */
	public static boolean CheckHinweiseAbmeldenOhneAbbruch() {
		return ShowHinweiseAbmelden(false);
	}

	////////////////////////////////////////////////////////////////////////////////
	// ------ Anmelden ----------------------------------------------------------------
	////////////////////////////////////////////////////////////////////////////////
	public static void CheckHinweiseAnmelden() {
		// The license-related first hints run only when the stored run count is above zero; a
		// count of zero skips them and goes straight to the start notices.
		if (LocalConfig.GetRunCount() > 0) {
			LizenzVerwaltung.CheckErsteHinweise();
		}

		ShowHinweiseAnmelden();
	}

	/**
	 * Plain HTML notice shown through PrintDialog in hint preview mode; used by
	 * CheckWillkommenErsteAnmeldung for the welcome text.
	 */
	public static void ShowHinweis(final String hinweis) {
		PrintDialog.SetExportTitel("Hinweis");
		// The title set on the line above applies to this call because PrintDialog keeps it
		// statically.
		PrintDialog.PrintText(hinweis, PreviewMode.Hinweis);
	}

	/**
	 * Opens no dialog when none of the enabled start checks found anything, so an empty list means
	 * a silent start.
	 */
	public static void ShowHinweiseAnmelden() {
		List<MessageItem> message_item_list = GetAnmeldeHinweisListe();

		if (message_item_list.size() > 0) {
			NachrichtHinweisPage page = new NachrichtHinweisPage();
			// There is no way back at program start, so the back button is turned off.
			page.SetZurückButton(false);
			page.SetFrameTitel("Hinweise zum Programmstart");
			page.SetNachrichtList(message_item_list);
			page.Exec();
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////
	// // ----- Startroutine -----------------------------------------------------
	// ///////////////////////////////////////////////////////////////////////////////
	public static void main(final String[] args) {
		// Swing setup and loading the local configuration must happen before any dialog is built,
		// and the flat style before the first window appears.
		SwingBasic.Init();
		LocalConfig.LoadConfig();

		SwingBasic.SetZenlatroStyleFlat();

		// The dialog work is queued on the Swing event thread, as Swing components require.
		SwingUtilities.invokeLater(() -> ShowHinweisVorlage(null));

		LocalConfig.SaveConfig();
	}

	/**
	 * Generic HTML notice with a caller-given title; the back button and category combo are hidden
	 * because only one text is shown.
	 */
	public static void ShowHinweisAllgemein(final String titel, final String hinweis_html) {
		NachrichtHinweisPage page = new NachrichtHinweisPage();
		page.HideZurückButton();
		page.HideKategorieCombo();
		// The title becomes Hinweis 'titel', e.g. a titel of "Update" gives Hinweis 'Update'.
		page.SetFrameTitel(StringHelper.Format("Hinweis '%s'", new Object[] { titel }));
		page.SetHtmlText(hinweis_html);
		page.Exec();
	}

	/**
	 * Shows a template's notice text once per template unless the user has opted out; a null
	 * template, a blank text or an existing ignore key each end the method before any dialog is
	 * built.
	 */
	public static void ShowHinweisVorlage(final IObjectInfo vorlage) {
		if (vorlage == null) {
			return;
		}

		final String hinweis_text = vorlage.GetDatenText(20319);

		// A blank notice text means this template has nothing to say, so the ignore lookup is not
		// even needed.
		if (hinweis_text.isBlank()) {
			return;
		}

		// The ignore check uses the same name/type key that AddIgnoreVorlage writes below, so the
		// two must stay in sync.
		if (IsIgnoreVorlage(vorlage)) {
			return;
		}

		final String vorlage_name = vorlage.GetDatenText(20303);

		NachrichtHinweisPage page = new NachrichtHinweisPage();
		page.HideZurückButton();
		page.SetFrameTitel(StringHelper.Format("Hinweis '%s'", new Object[] { vorlage_name }));
		page.SetHtmlText(hinweis_text);
		// The "do not show again" checkbox is only offered for template notices; its state is read
		// after Exec returns.
		page.ShowNichtAnzeigenCheck();
		page.Exec();

		boolean nicht_mehr_anzeigen = page.IsNichtAnzeigenCheck();

		// Opting out writes the ignore key and saves the configuration at once, so the choice
		// survives a crash or abnormal exit; the system log records which template was muted.
		if (nicht_mehr_anzeigen) {
			AddIgnoreVorlage(vorlage);
			LocalConfig.SaveConfig();

			ProtokollVerwaltung
					.AddSystemProtokoll("Der Hinweis für Vorlage '" + vorlage_name + "' wurde abgewählt.");
		}
	}

	/**
	 * Removes every template opt-out by prefix match; other LocalConfig keys are left alone. The
	 * keys are only cleared here, and writing them to disk is left to a later SaveConfig.
	 */
	public static void ClearIgnoreList() {
		List<String> key_list = LocalConfig.GetKeyList();

		// Iterates the key list obtained before any key is cleared, so clearing does not change
		// what this loop visits.
		for (String key : key_list) {
			if (key.startsWith("HIDE_HINWEIS_")) {
				LocalConfig.ClearKey(key);
			}
		}
	}

	/**
	 * Marks the template as ignored by storing "JA" under its key; calling it twice just rewrites
	 * the same value.
	 */
	public static void AddIgnoreVorlage(final IObjectInfo vorlage) {
		final String vorlage_hint = GetVorlageHint(vorlage);

		LocalConfig.SetText(vorlage_hint, "JA");
	}

	public static boolean IsIgnoreVorlage(final IObjectInfo vorlage) {
		final String vorlage_hint = GetVorlageHint(vorlage);

		// Only the exact text "JA" counts as ignored; any other stored value, including different
		// case, shows the notice again.
		return LocalConfig.GetText(vorlage_hint).equals("JA");
	}

	/**
	 * Builds the ignore key from template name and type, e.g. name "Mahnung" with type 3 gives
	 * "HIDE_HINWEIS_Mahnung_3". Two templates that share name and type therefore share one
	 * opt-out.
	 */
	public static String GetVorlageHint(final IObjectInfo vorlage) {
		final int typ = vorlage.GetDatenInt(20302);
		final String name = vorlage.GetDatenText(20303);

		return StringHelper.Format("HIDE_HINWEIS_%s_%s", new Object[] { name, typ });
	}

	/**
	 * Convenience form without a back button.
	 */
	public static boolean ShowHinweiseAbmelden() {
		return ShowHinweiseAbmelden(false);
	}

	/**
	 * Returns true when there is no client manager, when no end-of-program notice applies, or when
	 * the page ends with ok; any other return code from the page yields false.
	 */
	public static boolean ShowHinweiseAbmelden(final boolean abbruch_button) {
		if (Network.IsClientManager()) {
			final List<MessageItem> message_item_list = GetAbmeldeHinweisListe();

			if (message_item_list.size() > 0) {
				NachrichtHinweisPage page = new NachrichtHinweisPage();
				// The back button is shown only when the caller allows aborting the logout.
				page.SetZurückButton(abbruch_button);
				page.SetFrameTitel("Hinweise zum Programmende");
				page.SetNachrichtList(message_item_list);
				final SwingMyWizard.ReturnCode code = page.Exec();

				return code == SwingMyWizard.ReturnCode.ok;
			}
		}

		return true;
	}

	/**
	 * Runs each start check the user has switched on, in a fixed order (fristen, termine,
	 * aufgaben, wiedervorlagen, then the "bald" variants, overdue tasks and the rest), and appends
	 * the results so the page lists them in that order.
	 */
	private static List<MessageItem> GetAnmeldeHinweisListe() {
		List<MessageItem> hinweis_list = new LinkedList<MessageItem>();

		// Unlike CheckHinweiseAbmelden, this path does not check for a client manager or a missing
		// parameter before using them.
		final BearbeiterHinweisParam hinweisParam = Network.GetClientManager().GetAnmeldeBearbeiter()
				.GetDataInfo(16240)
				.GetBearbeiterHinweisParam();

		if (hinweisParam.isFristenHeuteStart()) {
			List<ZenlatroUID> frist_heute_start = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetFristAblaufHeuteQuery() });
			hinweis_list.addAll(GetFristHeuteStartList(frist_heute_start));
		}

		if (hinweisParam.isTermineHeuteStart()) {
			List<ZenlatroUID> termine_heute_start = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetTermineHeuteQuery() });
			hinweis_list.addAll(GetTermineHeuteStartList(termine_heute_start));
		}

		if (hinweisParam.isAufgabenHeuteStart()) {
			List<ZenlatroUID> aufgaben_heute_start = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetAufgabeAblaufHeuteQuery() });
			hinweis_list.addAll(GetAufgabenHeuteStartList(aufgaben_heute_start));
		}

		if (hinweisParam.isWvHeuteStart()) {
			List<ZenlatroUID> wv_heute_start = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetWvHeuteStartQuery() });
			hinweis_list.addAll(GetWvHeuteStartList(wv_heute_start));
		}

		// The look-ahead days come from the user's settings; the same value sets the query range
		// and the date named in the message text.
		if (hinweisParam.isFristenBaldStart()) {
			final int tage = hinweisParam.getFristenBaldTage();
			List<ZenlatroUID> fristen_bald_start = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetFristAblaufBaldQuery(tage) });
			hinweis_list.addAll(GetFristenBaldStartList(fristen_bald_start, tage));
		}

		if (hinweisParam.isTermineBaldStart()) {
			final int tage = hinweisParam.getTermineBaldTage();
			List<ZenlatroUID> termine_bald_start = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetTermineDemnächstQuery(tage) });
			hinweis_list.addAll(GetTermineBaldStartList(termine_bald_start, tage));
		}

		if (hinweisParam.isAufgabenBaldStart()) {
			final int tage = hinweisParam.getAufgabenBaldTage();
			List<ZenlatroUID> aufgaben_bald_start = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetAufgabeDemnächstQuery(tage) });
			hinweis_list.addAll(GetAufgabeBaldStartList(aufgaben_bald_start, tage));
		}

		if (hinweisParam.isUeberfaelligeAufgaben()) {
			List<ZenlatroUID> aufgaben_überfällig = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetAufgabenUeberfaelligQuery() });
			hinweis_list.addAll(GetAufgabenÜberfälligList(aufgaben_überfällig));
		}

		if (hinweisParam.isDatensicherung()) {
			hinweis_list.addAll(GetDatensicherung());
		}

		if (hinweisParam.isAnmeldung()) {
			hinweis_list.addAll(GetAnmeldung());
		}

		return hinweis_list;
	}

	/**
	 * Each task found becomes one message naming the cut-off date, e.g. with tage = 3 the text
	 * asks for completion by the date three days from today. Like every list builder here, at most
	 * ten UIDs are turned into entries and the rest is summarised in one "weitere" line.
	 */
	private static Collection<? extends MessageItem> GetAufgabeBaldStartList(final List<ZenlatroUID> aufgaben_bald,
			final int tage) {
		// The cut-off date is today plus the configured days, formatted in long form for the
		// message header.
		String bald_datum = MyCalendar.currentDate().AddDays(tage).GetDatumLong();
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (aufgaben_bald != null) {
			for (int i = 0; i < aufgaben_bald.size(); i++) {
				// Once ten entries have been handled (i = 0 to 9), index 10 adds a summary and
				// stops. With 13 UIDs the summary reads "und 3 weitere ..."; with exactly 10 UIDs
				// the loop ends normally and no summary appears.
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Aufgaben demnächst", "WEITERE",
							String.format("und %s weitere ...", aufgaben_bald.size() - 10)));

					return item_list;
				}

				IObjectInfo aufgabe_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(aufgaben_bald.get(i));

				// UIDs that cannot be resolved are skipped without a message, yet they still count
				// toward the ten and toward the remainder number.
				if (aufgabe_info != null) {
					final String hinweis = String.format("%s: %s",
							aufgabe_info.GetItemText(9308),
							aufgabe_info.GetItemText(9311));

					item_list.add(MessageItemHelper.CreateHinweisItem("Aufgaben demnächst",
							"Bitte denken Sie daran, dass bis zum <b>" + bald_datum + "</b> folgende Aufgaben zu erledigen sind:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Same ten-plus-summary pattern for upcoming appointments; each line shows date, time and text
	 * of the appointment.
	 */
	private static Collection<? extends MessageItem> GetTermineBaldStartList(final List<ZenlatroUID> termine_bald,
			final int tage) {
		String bald_datum = MyCalendar.currentDate().AddDays(tage).GetDatumLong();
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (termine_bald != null) {
			for (int i = 0; i < termine_bald.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Termine demnächst", "WEITERE",
							String.format("und %s weitere ...", termine_bald.size() - 10)));

					return item_list;
				}

				IObjectInfo termin_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(termine_bald.get(i));

				if (termin_info != null) {
					// The first value precedes the time and the "Uhr" suffix, e.g. a time of 14:30
					// gives "... 14:30 Uhr: ...".
					final String hinweis = String.format("%s %s Uhr: %s",
							termin_info.GetItemText(1601),
							termin_info.GetItemText(1615),
							termin_info.GetItemText(1619));
					item_list.add(MessageItemHelper.CreateHinweisItem("Termine demnächst",
							"Bitte denken Sie daran, dass bis zum <b>" + bald_datum
									+ "</b> folgende Termine eingetragen sind:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Same ten-plus-summary pattern for deadlines due within the look-ahead window, naming the
	 * window's last day in the header.
	 */
	private static Collection<? extends MessageItem> GetFristenBaldStartList(final List<ZenlatroUID> fristen_bald,
			final int tage) {
		String bald_datum = MyCalendar.currentDate().AddDays(tage).GetDatumLong();
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (fristen_bald != null) {
			for (int i = 0; i < fristen_bald.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Fristen demnächst", "WEITERE",
							String.format("und %s weitere ...", fristen_bald.size() - 10)));

					return item_list;
				}

				IObjectInfo frist_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(fristen_bald.get(i));

				if (frist_info != null) {
					final String hinweis = String.format("%s : %s in Sachen %s",
							frist_info.GetItemText(1601),
							frist_info.GetItemText(1610),
							frist_info.GetItemText(5619));

					item_list.add(MessageItemHelper.CreateHinweisItem("Fristen demnächst",
							"Bitte denken Sie daran, dass bis zum <b>" + bald_datum + "</b> folgende Fristen ablaufen werden:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Today's tasks are labelled by what they are attached to: a person, a folder, otherwise an
	 * Akte, and "Ohne Zuordnung" when the linked object is null.
	 */
	private static Collection<? extends MessageItem> GetAufgabenHeuteStartList(final List<ZenlatroUID> aufgaben_heute) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (aufgaben_heute != null) {
			for (int i = 0; i < aufgaben_heute.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Aufgaben heute", "WEITERE",
							String.format("und %s weitere ...", aufgaben_heute.size() - 10)));

					return item_list;
				}

				IObjectInfo aufgabe_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(aufgaben_heute.get(i));

				if (aufgabe_info != null) {
					String vorbemerkung = "Ohne Zuordnung";
					IObjectInfo browseInfo = aufgabe_info.GetDatenObject(1908);

					if (browseInfo != null) {
						// The person check runs before the folder check, so an object that answers
						// true to both is labelled as a person.
						if (browseInfo.IsPerson()) {
							vorbemerkung = String.format("Zur Person %s",
									browseInfo.GetItemText(22602));
						} else if (browseInfo.IsOrdner()) {
							vorbemerkung = String.format("Zum Ordner %s",
									browseInfo.GetItemText(18436));
						} else {
							vorbemerkung = String.format("Zur Akte %s",
									browseInfo.GetItemText(18441));
						}

					}

					final String hinweis = String.format("%s: %s", vorbemerkung,
							aufgabe_info.GetItemText(5601));
					item_list.add(MessageItemHelper.CreateHinweisItem("Aufgaben heute",
							"Heute sind folgende Aufgaben zu erledigen:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Today's resubmissions are listed as "Akte <value>: <value>", capped at ten plus a summary
	 * line.
	 */
	private static Collection<? extends MessageItem> GetWvHeuteStartList(final List<ZenlatroUID> wv_heute) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (wv_heute != null) {
			for (int i = 0; i < wv_heute.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Wiedervorlagen heute", "WEITERE",
							String.format("und %s weitere ...", wv_heute.size() - 10)));

					return item_list;
				}

				IObjectInfo wv_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(wv_heute.get(i));

				if (wv_info != null) {
					final String hinweis = String.format("Akte %s: %s",
							wv_info.GetItemText(5615),
							wv_info.GetItemText(22204));

					item_list.add(MessageItemHelper.CreateHinweisItem("Wiedervorlagen heute",
							"Heute sind Ihnen folgende Akten vorzulegen:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Today's appointments are shown with time and text only, since the date is implied by the
	 * header.
	 */
	private static Collection<? extends MessageItem> GetTermineHeuteStartList(final List<ZenlatroUID> termine_heute) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (termine_heute != null) {
			for (int i = 0; i < termine_heute.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Termine heute", "WEITERE",
							String.format("und %s weitere ...", termine_heute.size() - 10)));

					return item_list;
				}

				IObjectInfo termin_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(termine_heute.get(i));

				if (termin_info != null) {
					final String hinweis = String.format("%s Uhr: %s",
							termin_info.GetItemText(1615),
							termin_info.GetItemText(1619));

					item_list.add(MessageItemHelper.CreateHinweisItem("Termine heute",
							"Für heute sind folgende Termine eingetragen:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Deadlines expiring today show a single text value each, capped at ten plus a summary.
	 */
	private static Collection<? extends MessageItem> GetFristHeuteStartList(final List<ZenlatroUID> frist_ablauf_heute) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (frist_ablauf_heute != null) {
			for (int i = 0; i < frist_ablauf_heute.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Fristen heute", "WEITERE",
							String.format("und %s weitere ...", frist_ablauf_heute.size() - 10)));

					return item_list;
				}

				IObjectInfo frist_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(frist_ablauf_heute.get(i));

				if (frist_info != null) {
					final String hinweis = String.format("%s", frist_info.GetItemText(1619));

					item_list.add(MessageItemHelper.CreateHinweisItem("Fristen heute",
							"Heute laufen folgende Fristen ab, die noch nicht vollständig bearbeitet und erledigt sind:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Used at program end for deadlines the query marks as not yet confirmed; each entry is
	 * prefixed with a wording chosen by comparing its expiry day with today.
	 */
	private static Collection<? extends MessageItem> GetFristOhneBestätigungList(
			final List<ZenlatroUID> frist_ohne_bestätigung) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (frist_ohne_bestätigung != null) {
			for (int i = 0; i < frist_ohne_bestätigung.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Unbestätigte Fristen", "WEITERE",
							String.format("und %s weitere ...", frist_ohne_bestätigung.size() - 10)));

					return item_list;
				}

				IObjectInfo frist_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(frist_ohne_bestätigung.get(i));

				if (frist_info != null) {
					String datum = "";
					// The expiry date is moved to the start of its day before comparing, so the
					// time of day stored on the deadline does not affect the result.
					final MyCalendar ablauf = frist_info.GetDatenDate(8507)
							.TagAnfang();
					final MyCalendar heute = MyCalendar.currentDate();

					// Equal dates give "Fristablauf heute"; a current date after the expiry gives
					// "Abgelaufen am" plus the short date; anything else is still ahead and gives
					// "Fristablauf am" plus the short date.
					if (heute.equals(ablauf)) {
						datum = "Fristablauf heute";
					} else {
						if (heute.After(ablauf)) {
							datum = "Abgelaufen am " + ablauf.GetDatumKurz();
						} else {
							datum = "Fristablauf am " + ablauf.GetDatumKurz();
						}
					}

					final String hinweis = String.format("%s: %s", datum,
							frist_info.GetItemText(1619));

					item_list.add(MessageItemHelper.CreateHinweisItem("Unbestätigte Fristen",
							"Folgende für Sie bestimmte Fristen sind noch nicht bestätigt:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Runs the end-of-program checks the user has enabled, in a fixed order, and concatenates
	 * their messages; the result feeds ShowHinweiseAbmelden.
	 */
	private static List<MessageItem> GetAbmeldeHinweisListe() {
		List<MessageItem> hinweis_list = new LinkedList<MessageItem>();

		final BearbeiterHinweisParam hinweisParam = Network.GetClientManager().GetAnmeldeBearbeiter()
				.GetDataInfo(16240)
				.GetBearbeiterHinweisParam();

		// Uses the same today-deadline query as the start check, but a different builder with its
		// own header and line format.
		if (hinweisParam.isFristAblaufEnde()) {
			List<ZenlatroUID> frist_ablauf_ende = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetFristAblaufHeuteQuery() });
			hinweis_list.addAll(GetFristAblaufEndeList(frist_ablauf_ende));
		}

		if (hinweisParam.isFristenOhneBestaetigungEnde()) {
			List<ZenlatroUID> frist_ablauf_ende = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetFristOhneBestaetigungQuery() });
			hinweis_list.addAll(GetFristOhneBestätigungList(frist_ablauf_ende));
		}

		if (hinweisParam.isAufgabeAblaufEnde()) {
			List<ZenlatroUID> aufgabe_ablauf_ende = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetAufgabeAblaufHeuteQuery() });
			hinweis_list.addAll(GetAufgabeAblaufEndeList(aufgabe_ablauf_ende));
		}

		// The inbox check reads counters from the inbox controller instead of issuing a query.
		if (hinweisParam.isPostImPosteingang()) {
			hinweis_list.addAll(GetPosteingangHinweis());
		}

		if (hinweisParam.isUngelesenVermerkeEnde()) {
			List<ZenlatroUID> vermerke_ungelesen_ende = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetVermerkUngelesenQuery() });
			hinweis_list.addAll(GetUngelesenVermerkeEndeList(vermerke_ungelesen_ende));
		}

		// A look-ahead of 1 makes the "bald" query cover exactly tomorrow, from start to end of
		// that day.
		if (hinweisParam.isFristMorgenEnde()) {
			List<ZenlatroUID> frist_morgen_ende = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetFristAblaufBaldQuery(1) });
			hinweis_list.addAll(GetFristMorgenEndeList(frist_morgen_ende));
		}

		if (hinweisParam.isTermineMorgenEnde()) {
			List<ZenlatroUID> termine_morgen_ende = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetTermineDemnächstQuery(1) });
			hinweis_list.addAll(GetTermineMorgenEndeList(termine_morgen_ende));
		}

		if (hinweisParam.isAufgabenMorgenEnde()) {
			List<ZenlatroUID> aufgabe_morgen_ende = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetAufgabeDemnächstQuery(1) });
			hinweis_list.addAll(GetAufgabeMorgenEndeList(aufgabe_morgen_ende));
		}

		if (hinweisParam.isAktenOhneWV()) {
			List<ZenlatroUID> akten_ohne_wv = Network.GetClientManager()
					.GetQueryUID(new IQueryInfo[] { GetAkteOhneWvQuery() });
			hinweis_list.addAll(GetAktenOhneWVList(akten_ohne_wv));
		}

		return hinweis_list;
	}

	private static Collection<? extends MessageItem> GetAnmeldung() {
		return new LinkedList<MessageItem>();
	}

	private static Collection<? extends MessageItem> GetDatensicherung() {
		return new LinkedList<MessageItem>();
	}

	/**
	 * Active files without a current resubmission, sorted by file number through the query, each
	 * listed by one text value and capped at ten plus a summary.
	 */
	private static Collection<? extends MessageItem> GetAktenOhneWVList(final List<ZenlatroUID> akten_ohne_wv) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (akten_ohne_wv != null) {
			for (int i = 0; i < akten_ohne_wv.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Akten ohne Wiedervorlage", "WEITERE",
							String.format("und %s weitere ...", akten_ohne_wv.size() - 10)));

					return item_list;
				}

				IObjectInfo akte_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(akten_ohne_wv.get(i));

				if (akte_info != null) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Akten ohne Wiedervorlage",
							"Für folgende Akten sind keine aktuellen Wiedervorlagen eingetragen:",
							akte_info.GetItemText(5601)));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Overdue tasks list a date and text per task, capped at ten plus a summary.
	 */
	private static Collection<? extends MessageItem> GetAufgabenÜberfälligList(final List<ZenlatroUID> aufgaben_offen) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (aufgaben_offen != null) {
			for (int i = 0; i < aufgaben_offen.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Überfällige Aufgaben", "WEITERE",
							String.format("und %s weitere ...", aufgaben_offen.size() - 10)));

					return item_list;
				}

				IObjectInfo aufgabe_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(aufgaben_offen.get(i));

				if (aufgabe_info != null) {
					final String hinweis = String.format("Am %s : %s",
							aufgabe_info.GetItemText(9308),
							aufgabe_info.GetItemText(9311));

					aufgabe_info.GetItemText(5619);

					item_list.add(MessageItemHelper.CreateHinweisItem("Überfällige Aufgaben",
							"Die Erledigung der folgenden Aufgaben ist bereits überfällig: ",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Tasks planned for today and neither executed nor completed, listed by their text only.
	 */
	private static Collection<? extends MessageItem> GetAufgabeAblaufEndeList(
			final List<ZenlatroUID> aufgabe_ablauf_heute) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (aufgabe_ablauf_heute != null) {
			for (int i = 0; i < aufgabe_ablauf_heute.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Unerledigte Aufgaben", "WEITERE",
							String.format("und %s weitere ...", aufgabe_ablauf_heute.size() - 10)));

					return item_list;
				}

				IObjectInfo aufgabe_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(aufgabe_ablauf_heute.get(i));

				if (aufgabe_info != null) {
					final String hinweis = aufgabe_info.GetItemText(9311);

					item_list.add(MessageItemHelper.CreateHinweisItem("Unerledigte Aufgaben",
							"Folgende Aufgaben sind heute auszuführen und wurden noch nicht erledigt:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Adds one message per inbox category that has at least one unassigned item, so an empty inbox
	 * yields an empty list and up to five entries otherwise.
	 */
	private static Collection<? extends MessageItem> GetPosteingangHinweis() {
		List<MessageItem> item_list = new LinkedList<MessageItem>();
		int brief_count = PostEingangController.GetController().GetBriefCount();
		int bea_count = PostEingangController.GetController().GetBeaCount();
		int mail_count = PostEingangController.GetController().GetMailCount();
		int mahn_count = PostEingangController.GetController().GetMahnCount();
		int fax_count = PostEingangController.GetController().GetFaxCount();

		// The zero-count wording is passed to FormatAnzahl, but this guard means only positive
		// counts ever reach the call.
		if (brief_count > 0) {
			item_list.add(MessageItemHelper.CreateHinweisItem("Nicht zugeordnete Post im Posteingang",
					"Es befinden sich folgende nicht zugeordnete Poststücke im Posteingang:",
					StringHelper.FormatAnzahl("Kein Brief", "%s Brief", "%s Briefe", brief_count)));
		}

		if (bea_count > 0) {
			item_list.add(MessageItemHelper.CreateHinweisItem("Nicht zugeordnete Post im Posteingang",
					"Es befinden sich folgende nicht zugeordnete Poststücke im Posteingang:",
					StringHelper.FormatAnzahl("Kein Schriftsatz", "%s Schriftsatz", "%s Schriftsätze", bea_count)));
		}

		if (mail_count > 0) {
			item_list.add(MessageItemHelper.CreateHinweisItem("Nicht zugeordnete Post im Posteingang",
					"Es befinden sich folgende nicht zugeordnete Poststücke im Posteingang:",
					StringHelper.FormatAnzahl("Keine E-Mail", "%s E-Mail", "%s E-Mails", mail_count)));
		}

		if (mahn_count > 0) {
			item_list.add(MessageItemHelper.CreateHinweisItem("Nicht zugeordnete Post im Posteingang",
					"Es befinden sich folgende nicht zugeordnete Poststücke im Posteingang:",
					StringHelper.FormatAnzahl("Kein Mahndokument", "%s Mahndokument", "%s Mahndokumente", mahn_count)));
		}

		if (fax_count > 0) {
			item_list.add(MessageItemHelper.CreateHinweisItem("Nicht zugeordnete Post im Posteingang",
					"Es befinden sich folgende nicht zugeordnete Poststücke im Posteingang:",
					StringHelper.FormatAnzahl("Kein Fax", "%s Fax", "%s Faxe", fax_count)));
		}

		return item_list;
	}

	/**
	 * Deadlines expiring today that are still open, shown at program end as "<value> in Sachen
	 * <value>", capped at ten plus a summary.
	 */
	private static Collection<? extends MessageItem> GetFristAblaufEndeList(
			final List<ZenlatroUID> frist_ablauf_heute) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (frist_ablauf_heute != null) {
			for (int i = 0; i < frist_ablauf_heute.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Unerledigte Fristen", "WEITERE",
							String.format("und %s weitere ...", frist_ablauf_heute.size() - 10)));

					return item_list;
				}

				IObjectInfo frist_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(frist_ablauf_heute.get(i));

				if (frist_info != null) {
					final String hinweis = String.format("%s in Sachen %s",
							frist_info.GetItemText(1610),
							frist_info.GetItemText(5619));

					item_list.add(MessageItemHelper.CreateHinweisItem("Unerledigte Fristen",
							"Folgene Fristen sind noch nicht ausgetragen und laufen heute ab:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Unread notes addressed to the user, listed by one text value each and capped at ten even
	 * though the query allows up to 1000 results.
	 */
	private static Collection<? extends MessageItem> GetUngelesenVermerkeEndeList(
			final List<ZenlatroUID> vermerke_ungelesen) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (vermerke_ungelesen != null) {
			for (int i = 0; i < vermerke_ungelesen.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Ungelesene Vermerke", "WEITERE",
							String.format("und %s weitere ...", vermerke_ungelesen.size() - 10)));

					return item_list;
				}

				IObjectInfo vermerk_info = Network.GetClientManager()
						.GetObjectInfoFromZenlatroUID(vermerke_ungelesen.get(i));

				if (vermerk_info != null) {
					final String hinweis = vermerk_info.GetItemText(2906);

					item_list.add(MessageItemHelper.CreateHinweisItem("Ungelesene Vermerke",
							"Folgende für Sie bestimmte Vermerke haben Sie noch nicht gelesen:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Tomorrow's deadlines use the same line format as GetFristAblaufEndeList, with a header that
	 * names tomorrow.
	 */
	private static Collection<? extends MessageItem> GetFristMorgenEndeList(
			final List<ZenlatroUID> frist_ablauf_morgen) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (frist_ablauf_morgen != null) {
			for (int i = 0; i < frist_ablauf_morgen.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Fristen für morgen", "WEITERE",
							String.format("und %s weitere ...", frist_ablauf_morgen.size() - 10)));

					return item_list;
				}

				IObjectInfo frist_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(frist_ablauf_morgen
						.get(i));

				if (frist_info != null) {
					final String hinweis = String.format("%s in Sachen %s",
							frist_info.GetItemText(1610),
							frist_info.GetItemText(5619));

					item_list.add(MessageItemHelper.CreateHinweisItem("Fristen für morgen",
							"Bitte denken Sie daran, dass morgen folgene Fristen ablaufen:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Tomorrow's appointments are shown as time plus text, separated by a comma rather than the
	 * colon used elsewhere.
	 */
	private static Collection<? extends MessageItem> GetTermineMorgenEndeList(final List<ZenlatroUID> termine_morgen) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (termine_morgen != null) {
			for (int i = 0; i < termine_morgen.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Termine für morgen", "WEITERE",
							String.format("und %s weitere ...", termine_morgen.size() - 10)));

					return item_list;
				}

				IObjectInfo termin_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(termine_morgen.get(i));

				if (termin_info != null) {
					final String hinweis = String.format("%s Uhr, %s",
							termin_info.GetItemText(1615),
							termin_info.GetItemText(1619));

					item_list.add(MessageItemHelper.CreateHinweisItem("Termine für morgen",
							"Bitte denken Sie an folgende Termine, die für morgen eingetragen sind:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Tomorrow's tasks are listed by text only, capped at ten plus a summary.
	 */
	private static Collection<? extends MessageItem> GetAufgabeMorgenEndeList(final List<ZenlatroUID> aufgabe_morgen) {
		List<MessageItem> item_list = new LinkedList<MessageItem>();

		if (aufgabe_morgen != null) {
			for (int i = 0; i < aufgabe_morgen.size(); i++) {
				if (i > 9) {
					item_list.add(MessageItemHelper.CreateHinweisItem("Aufgaben für morgen", "WEITERE",
							String.format("und %s weitere ...", aufgabe_morgen.size() - 10)));

					return item_list;
				}

				IObjectInfo aufgabe_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(aufgabe_morgen.get(i));

				if (aufgabe_info != null) {
					final String hinweis = aufgabe_info.GetItemText(9311);

					item_list.add(MessageItemHelper.CreateHinweisItem("Aufgaben für morgen",
							"Bitte denken Sie daran, dass morgen folgende Aufgaben zu erledigen sind:",
							hinweis));
				}
			}

			return item_list;
		} else {
			return item_list;
		}
	}

	/**
	 * Query for active files only, without a resubmission, sorted ascending by file number.
	 */
	private static AkteQueryInfo GetAkteOhneWvQuery() {
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetAkteOhneWv();
		akte_query_info.SetNurAkten();
		akte_query_info.SetStatusAktive();
		akte_query_info.SortAktenzeichen(true);

		return akte_query_info;
	}

	private static VermerkQueryInfo GetVermerkUngelesenQuery() {
		VermerkQueryInfo vermerk_query = new VermerkQueryInfo();
		// The note and task searches take only the numeric UID part of the user, while the date
		// queries below take the full UID object.
		final long user_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID().GetUIDPart();

		// Personal note search for the logged-in user, newest first; the result is capped at 1000
		// UIDs.
		vermerk_query.SetPersönlicheVermerkSuche(false, false, user_uid, null, null);
		vermerk_query.SetSortDescending();
		vermerk_query.SetMaxResult(1000);

		return vermerk_query;
	}

	private static AufgabeQueryInfo GetAufgabenUeberfaelligQuery() {
		AufgabeQueryInfo aufgabe_query = new AufgabeQueryInfo();
		// Overdue means due up to the end of yesterday; no start date is given, so there is no
		// lower bound.
		Date gestern_abend = MyCalendar.currentDate().AddDays(-1).TagEnde().GetDate();
		final long user_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID().GetUIDPart();

		aufgabe_query.SetSchnelleAufgabenSuche(false, false, user_uid, null, gestern_abend);
		aufgabe_query.SetSortDescending();
		aufgabe_query.SetMaxResult(500);

		return aufgabe_query;
	}

	private static AufgabeQueryInfo GetAufgabeDemnächstQuery(final int tage) {
		AufgabeQueryInfo aufgabe_query = new AufgabeQueryInfo();
		// The window runs from tomorrow's start to the end of today plus tage, e.g. tage = 3
		// covers the next three days and leaves today out.
		Date demnächst_abend = MyCalendar.currentDate().AddDays(tage).TagEnde().GetDate();
		Date morgen_früh = MyCalendar.currentDate().AddDays(1).TagAnfang().GetDate();
		final long user_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID().GetUIDPart();

		aufgabe_query.SetSchnelleAufgabenSuche(false, false, user_uid, morgen_früh, demnächst_abend);
		aufgabe_query.SetSortDescending();
		aufgabe_query.SetMaxResult(500);

		return aufgabe_query;
	}

	/**
	 * Open appointments of the user from the start to the end of the current day.
	 */
	private static DatumQueryInfo GetTermineHeuteQuery() {
		DatumQueryInfo termin_query_info = new DatumQueryInfo();
		termin_query_info.SetTermin();
		termin_query_info.SetBearbeiterUid(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
		final Date heute_früh = MyCalendar.currentDate().TagAnfang().GetDate();
		final Date heute_abend = MyCalendar.currentDate().TagEnde().GetDate();

		termin_query_info.SetVonDate(heute_früh);
		termin_query_info.SetBisDate(heute_abend);
		termin_query_info.SetErledigtStatus(false);

		return termin_query_info;
	}

	/**
	 * Open appointments in the window from tomorrow's start to the end of day today plus tage;
	 * tage = 1 gives tomorrow only.
	 */
	private static DatumQueryInfo GetTermineDemnächstQuery(final int tage) {
		DatumQueryInfo termin_query_info = new DatumQueryInfo();
		termin_query_info.SetTermin();
		termin_query_info.SetBearbeiterUid(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
		final Date morgen_früh = MyCalendar.currentDate().AddDays(1).TagAnfang().GetDate();
		final Date demnächst_abends = MyCalendar.currentDate().AddDays(tage).TagEnde().GetDate();

		termin_query_info.SetVonDate(morgen_früh);
		termin_query_info.SetBisDate(demnächst_abends);
		termin_query_info.SetErledigtStatus(false);

		return termin_query_info;
	}

	/**
	 * Open deadlines filtered by expiry date in the same tomorrow-to-tage window as the
	 * appointment query.
	 */
	private static DatumQueryInfo GetFristAblaufBaldQuery(final int tage) {
		DatumQueryInfo frist_query_info = new DatumQueryInfo();
		frist_query_info.SetFrist();
		frist_query_info.SetBearbeiterUid(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
		frist_query_info.SetFristFristablauf();
		final Date morgen_früh = MyCalendar.currentDate().AddDays(1).TagAnfang().GetDate();
		final Date demnächst_abends = MyCalendar.currentDate().AddDays(tage).TagEnde().GetDate();

		frist_query_info.SetVonDate(morgen_früh);
		frist_query_info.SetBisDate(demnächst_abends);
		frist_query_info.SetErledigtStatus(false);

		return frist_query_info;
	}

	/**
	 * Tasks for the user planned between the start and end of today that are neither executed nor
	 * completed.
	 */
	private static AufgabeQueryInfo GetAufgabeAblaufHeuteQuery() {
		AufgabeQueryInfo aufgabe_query_info = new AufgabeQueryInfo();
		final Date heute_abend = MyCalendar.currentDate().TagEnde().GetDate();
		aufgabe_query_info.SetAusführenGeplantBisDatum(heute_abend);
		final Date heute_früh = MyCalendar.currentDate().TagAnfang().GetDate();
		aufgabe_query_info.SetAusführenGeplantVonDatum(heute_früh);
		aufgabe_query_info.SetAusgeführtSuche(false);
		aufgabe_query_info.SetErledigtSuche(false);
		aufgabe_query_info.SetAufgabeFuerUID(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());

		return aufgabe_query_info;
	}

	/**
	 * Open resubmissions of the user dated between the start and end of today.
	 */
	private static DatumQueryInfo GetWvHeuteStartQuery() {
		DatumQueryInfo wv_query_info = new DatumQueryInfo();
		final Date heute_morgen = MyCalendar.currentDate().TagAnfang().GetDate();
		final Date heute_abend = MyCalendar.currentDate().TagEnde().GetDate();
		wv_query_info.SetVonDate(heute_morgen);
		wv_query_info.SetBisDate(heute_abend);
		wv_query_info.SetErledigtStatus(false);
		wv_query_info.SetWV();
		wv_query_info.SetBearbeiterUid(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());

		return wv_query_info;
	}

	/**
	 * Open deadlines of the user whose expiry date falls on today.
	 */
	private static DatumQueryInfo GetFristAblaufHeuteQuery() {
		DatumQueryInfo frist_query_info = new DatumQueryInfo();
		frist_query_info.SetFrist();
		frist_query_info.SetBearbeiterUid(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
		frist_query_info.SetFristFristablauf();
		final Date heute_früh = MyCalendar.currentDate().TagAnfang().GetDate();
		final Date heute_abend = MyCalendar.currentDate().TagEnde().GetDate();
		frist_query_info.SetVonDate(heute_früh);
		frist_query_info.SetBisDate(heute_abend);
		frist_query_info.SetErledigtStatus(false);

		return frist_query_info;
	}

	/**
	 * Open deadlines of the user with status 1, without any date range, so past and future
	 * deadlines both match.
	 */
	private static DatumQueryInfo GetFristOhneBestaetigungQuery() {
		DatumQueryInfo frist_query_info = new DatumQueryInfo();
		frist_query_info.SetFrist();
		frist_query_info.SetBearbeiterUid(Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
		frist_query_info.SetStatus(1);
		frist_query_info.SetErledigtStatus(false);

		return frist_query_info;
	}

	/**
	 * Shows the welcome notice only while the user still carries the first-login parameter.
	 */
	public static void CheckWillkommenErsteAnmeldung() {
		if (Network.GetClientManager().GetAnmeldeBearbeiter()
				.IsParam("DB_BEARBEITER_ERSTE_ANMELDUNG")) {
			// The parameter is cleared through a TAHelper before the notice is shown, so a later
			// check no longer finds it once the clear has run, even if the notice is never closed
			// normally.
			new TAHelper((ThrowingRunnable) () -> Network.GetClientManager().GetAnmeldeBearbeiter()
					.ClearParamKey("DB_BEARBEITER_ERSTE_ANMELDUNG")).Start();

			// The user's name is inserted into the HTML text through the single %s placeholder.
			final String hinweis = String.format(
					"<html><span style= \"font-size:1.1em;\"><p>Herzlich willkommen.</p><p>Sie wurden unter dem Namen '%s' erstmalig für diese Datenbank registriert. Zenlatro verfügt über ein umfangreiches Hinweissystem, mit dem Sie z. B. auf <font color=#404080>Fristen</font>, <font color=#404080>Termine</font>, <font color=#404080>Verfügungen, Passworte</font> usw. hingewiesen werden. Diese Nachricht ist Teil dieses Hinweissystems.</p><p>Jeder Anwender kann für sich selbst entscheiden, welche Hinweise er in welcher Form erhalten möchte. Im Arbeitsbereich <font color=#404080>'Einstellungen'</font> können Sie unter dem Symbol <font color=#404080>'Hinweise und Nachrichten'</font> das Hinweissystem an Ihre Bedürfnisse anpassen. </p><p>Viel Erfolg bei der Arbeit mit Zenlatro</p></span></html>",
					Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600));

			ShowHinweis(hinweis);
		}
	}
}
