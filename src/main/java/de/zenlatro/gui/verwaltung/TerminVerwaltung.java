/*
 * Holds the Swing-side operations for Aufgaben, Vermerke, Termine (including series),
 * Wiedervorlagen and Fristen, each attached to an Akte or Person or standing alone. The
 * interactive methods follow one order: they check the flags of the object (chiefly 1916), the
 * object's read or edit rules and a class rule code, show a SwingMessageDialog and return early on
 * failure, open a dialog or wizard, and write the changes in a TAHelper run. That run locks the
 * touched objects and registers OnOk follow-ups, mostly messages and AddBDSG76Protokoll entries.
 * Methods ending in TA do no checks or dialogs and are called from inside such runs, as
 * NeueAufgabeFuerHauptbearbeiter shows. Helper results leave lambdas through Value or
 * AtomicReference holders, and m_currentUser is static state that GetCurrentUser reads once and
 * clears.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.fenster.AkteOeffnenWizard;
import de.zenlatro.gui.fenster.AufgabeDialog;
import de.zenlatro.gui.fenster.FristDialog;
import de.zenlatro.gui.fenster.PersonOeffnenDialog;
import de.zenlatro.gui.fenster.SerienTerminBearbeitenDialog;
import de.zenlatro.gui.fenster.SerienTerminLoeschenDialog;
import de.zenlatro.gui.fenster.SerienTerminWizard;
import de.zenlatro.gui.fenster.TerminDialog;
import de.zenlatro.gui.fenster.VermerkDialog;
import de.zenlatro.gui.fenster.WvDialog;
import de.zenlatro.jpa.helper.DatumQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.TerminHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.jpa.verwaltung.TerminVerwaltungCore;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAufgabe;
import persistent.QPtFrist;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtTermin;
import persistent.QPtVermerk;
import persistent.QPtWV;
import persistent.dto.TerminDTO;
import persistent.dto.VermerkDTO;
import persistent.dto.WvDTO;

/**
 * Operationen fuer Termine und Wiedervorlagen.
 *
 */
public class TerminVerwaltung extends TerminVerwaltungCore {

	protected static final String TEXT_NEUE_AUFGABE = "Neue Aufgabe notieren";

	protected static final String TEXT_NEUE_VERMERK = "Neuen Vermerk eintragen";

	protected static final String TEXT_NEUE_FRIST = "Neue Frist notieren";

	protected static final String TEXT_NEUER_TERMIN = "Neuen Termin eintragen";

	protected static final String TEXT_NEUE_WV = "Neue Wiedervorlage notieren";

	/**
	 * Confirmation for AufgabeLöschen, which goes on only when SwingMessageDialog.Do returns
	 * Ergebnis.Button1, the first button ('Löschen'). The Aufgabe name is inserted into the HTML
	 * hint through String.format.
	 */
	protected static MessageInfo me_aufgabe_loeschen(String aufgabe_name) {
		String hinweis = String.format("Möchten Sie die Aufgabe '<font color=#205090>%s</font>' dauerhaft löschen? Der Vorgang ist unwiderruflich.",
				aufgabe_name);
		return new MessageInfo("Aufgabe löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
				"Die Aufgabe wird unwiederbringlich gelöscht.", "Der Vorgang wird abgebrochen und die Aufgabe nicht gelöscht.");
	}

	/**
	 * Used by AufgabeErledigen, which marks the Aufgabe hinfällig. The hint points to 'ausgeführt'
	 * instead, and that path (AufgabeAusführen) asks for no confirmation at all.
	 */
	protected static MessageInfo me_aufgabe_erledigen(String name) {
		String hinweis = String.format(
				"<p>Möchten Sie die Aufgabe <b><font color=#205090>'%s'</font></b> als hinfällig markieren?</p>"
						+ "<p>Wenn Sie die Aufgabe ausgeführt haben, sollten Sie auf 'ausgeführt' klicken.</p>",
				name);
		return new MessageInfo("Aufgabe ist hinfällig", hinweis, "Hinfällig", "Abbruch", Modus.Frage,
				"Die Aufgabe ist hinfällig und ist anschließend nur noch in der Akte (als hinfällige Aufgabe) enthalten.",
				"Der Vorgang wird abgebrochen, die Aufgabe ist nicht hinfällig.");

	}

	/**
	 * Single-button notice that AufgabeAusführen shows from its OnOk step after the flag and
	 * timestamp were written.
	 */
	protected static MessageInfo me_aufgabe_ausgeführt() {
		String hinweis = "<p>Die Aufgabe ist nunmehr als ausgeführt vermerkt.</p>";
		return new MessageInfo("Aufgabe ausgeführt", hinweis, "OK", Modus.Hinweis);
	}

	protected static MessageInfo me_vermerk_loeschen(String vermerk_name) {
		String hinweis = String.format("Möchten Sie den Vermerk '<font color=#205090>%s</font>'dauerhaft löschen? Der Vorgang ist unwiderruflich.",
				vermerk_name);
		return new MessageInfo("Vermerk löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
				"Der Vermerk wird unwiederbringlich gelöscht.", "Der Vorgang wird abgebrochen und der Vermerk nicht gelöscht.");
	}

	protected static MessageInfo me_vermerk_erledigen(String name) {
		String hinweis = String.format("<p>Möchten Sie den Vermerk <b><font color=blue>'%s'</font></b> erledigen?</p>",
				name);
		return new MessageInfo("Vermerk erledigen", hinweis, "Erledigen", "Abbruch", Modus.Frage,
				"Der Vermerk wird erledigt und taucht anschließend nur noch in der Akte auf.",
				"Der Vorgang wird abgebrochen, der Vermerk wird nicht erledigt.");

	}

	/**
	 * FristLöschen shows this after its rights checks and the 1916 check; the second paragraph of
	 * the hint advises closing Fristen rather than deleting them.
	 */
	protected static MessageInfo me_frist_loeschen(String frist_name) {
		String hinweis = String.format(
				"<p>Möchten Sie die Frist '<font color=#205090>%s</font>' dauerhaft löschen? Der Vorgang ist " +
						"unwiderruflich. </p><p>Sie sollten Fristen grundsätzlich abschließen und nicht löschen.</p>",
				frist_name);
		return new MessageInfo("Frist löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
				"Die Frist wird unwiederbringlich gelöscht.", "Der Vorgang wird abgebrochen und die Frist nicht gelöscht.");
	}

	/**
	 * Uses StringHelper.Format and fills the four placeholders in parameter order: termin, datum,
	 * uhrzeit, bearbeiter. EinzelTerminLöschen passes the item texts 1610, 1601, 20701 and 1609
	 * for them.
	 */
	protected static MessageInfo me_termin_löschen(String termin, String datum, String uhrzeit, String bearbeiter) {
		String hinweis = StringHelper.Format(
				"<p>Möchten Sie folgenden Termin löschen</p>\n" + 
				"<p style=\"margin:0;margin-top:3px;\" ><b><font color=#205090>%s: am '%s' um '%s'</font></b><br>\n" +
				"    <b><font color=#205090>Bearbeiter: %s?</p></b></p>\n" + 
				"<p style=\"margin:0;margin-top:3px;\" >Der Vorgang kann nicht mehr rückgängig gemacht werden.</p>\n", 
				termin, datum,uhrzeit,bearbeiter);
		return new MessageInfo("Termin löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
				"Der Termin wird dauerhaft gelöscht.", "Der Vorgang wird abgebrochen, der Termin wird nicht gelöscht.");
	}

	/**
	 * Only the date is shown. TerminErledigen passes the item text 1601, and the hint warns that
	 * the Termin then leaves the calendar and the personal overview.
	 */
	protected static MessageInfo me_termin_erledigen(String datum) {
		String hinweis = String.format(
				"<p>Möchten Sie den <b><font color=#205090>Termin am '%s'</font></b> erledigen?</p>" +
						"<p>Wenn Sie 'erledigen' auswählen, wird der Termin nicht mehr im Kalender und Ihrer persönlichen Übersicht angezeigt.</p>",
				datum);
		return new MessageInfo("Termin erledigen", hinweis, "Erledigen", "Abbruch", Modus.Frage,
				"Der Termin wird erledigt und taucht anschließend nur noch in der Akte, nicht aber im " +
						"Kalender oder in der persönlichen Übersicht auf.",
				"Der Vorgang wird abgebrochen, der Termin wird nicht erledigt.");
	}

	protected static MessageInfo me_wv_löschen(String name) {
		String hinweis = String.format(
				"<p>Möchten Sie die Wiedervorlage <b><font color=#205090>'%s'</font></b> dauerhaft löschen?</p>"
						+ "<p>Der Vorgang kann nicht mehr rückgängig gemacht werden. ",
				name);
		return new MessageInfo("Wiedervorlage löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
				"Die Wiedervorlage wird dauerhaft gelöscht",
				"Der Vorgang wird abgebrochen, die Wiedervorlage wird nicht gelöscht.");
	}

	/**
	 * Confirmation for WvErledigen; the first button leads to WvErledigenOhneNachfrage, the second
	 * leaves the Wiedervorlage unchanged.
	 */
	protected static MessageInfo me_wv_erledigen(String name) {
		String hinweis = String.format(
				"<p>Möchten Sie die Wiedervorlage <b><font color=blue>'%s'</font></b> erledigen?</p>" +
						"<p>Akten mit erledigten Wiedervorlagen werden im Wiedervorlagesystem nicht mehr berücksichtigt.</p>",
				name);
		return new MessageInfo("Wiedervorlage erledigen", hinweis, "Erledigen", "Abbruch", Modus.Frage,
				"Die Wiedervorlage wird erledigt, die Akte wird nicht mehr zur Vorlage markiert.",
				"Der Vorgang wird abgebrochen, die Wiedervorlage wird nicht erledigt.");
	}

	/**
	 * Prompt used by the ...MitAkteZuordnen methods when KanzleiDaten.IsAkten() is false. The
	 * argument becomes the subject of the sentence, e.g. "Der neue Vermerk muss einer Akte
	 * zugeordnet werden", and the first button 'Anlegen' leads the caller to
	 * GuiVerwaltung.AkteAnlegenÖffnen.
	 */
	protected static MessageInfo me_keine_akte(String das_neue_objekt) {
		String hinweis = String.format("%s muss einer Akte zugeordnet werden. Möchten Sie jetzt eine neue Akte anlegen?", das_neue_objekt);
		return new MessageInfo("Keine Akte", hinweis, "Anlegen", "Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_aufgabe_checkout_loeschen() {
		return new MessageInfo("Aufgabe löschen",
				"Diese Aufgabe gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nicht gelöscht werden.",
				"Abbruch", Modus.Hinweis);
	}

	/**
	 * With aber_ansehen true the user is told the dialog still opens for viewing and the button
	 * reads 'Weiter'; with false the operation stops and the button reads 'Abbruch'.
	 * AufgabeBearbeiten passes true, while the date change, erledigen and ausführen paths pass
	 * false.
	 */
	protected static MessageInfo me_hinweis_aufgabe_checkout_bearbeiten(boolean aber_ansehen) {
		if (aber_ansehen) {
			return new MessageInfo("Aufgabe bearbeiten",
					"Diese Aufgabe gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nur angesehen, aber nicht bearbeitet werden.",
					"Weiter", Modus.Hinweis);
		}
		return new MessageInfo("Aufgabe bearbeiten",
				"Diese Aufgabe gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nicht bearbeitet oder verändert werden.",
				"Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_vermerk_checkout_loeschen() {
		return new MessageInfo("Vermerk löschen",
				"Dieser Vermerk gehört zu einer Akte, die derzeit ausgecheckt ist. Er kann daher nicht gelöscht werden.",
				"Abbruch", Modus.Hinweis);
	}

	/**
	 * Same two variants as the Aufgabe version. VermerkBearbeiten passes true before opening the
	 * dialog read-only, and VermerkErledigen passes false before returning.
	 */
	protected static MessageInfo me_hinweis_vermerk_checkout_bearbeiten(boolean read_only) {
		if (read_only) {
			return new MessageInfo("Vermerk bearbeiten",
					"Dieser Vermerk gehört zu einer Akte, die derzeit ausgecheckt ist. Er kann daher nicht bearbeitet, sondern nur angesehen werden.",
					"Weiter", Modus.Hinweis);
		}
		return new MessageInfo("Vermerk bearbeiten",
				"Dieser Vermerk gehört zu einer Akte, die derzeit ausgecheckt ist. Er kann daher nicht bearbeitet oder verändert werden.",
				"Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_wv_checkout_loeschen() {
		return new MessageInfo("Wiedervorlage löschen",
				"Diese Wiedervorlage gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nicht gelöscht werden.",
				"Abbruch", Modus.Hinweis);
	}

	/**
	 * Both variants end with 'Abbruch' and differ only in the text. WvBearbeiten passes true and
	 * then opens the dialog read-only; WvChangeDatum, WvErledigen and WvVerfristen pass false and
	 * return.
	 */
	protected static MessageInfo me_hinweis_wv_checkout_bearbeiten(boolean read_only) {
		if (read_only) {
			return new MessageInfo("Wiedervorlage bearbeiten",
					"Diese Wiedervorlage gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nicht bearbeitet, sondern nur angesehen werden.",
					"Abbruch", Modus.Hinweis);
		}
		return new MessageInfo("Wiedervorlage bearbeiten",
				"Diese Wiedervorlage gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nicht bearbeitet oder geändert werden.",
				"Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_termin_checkout_loeschen() {
		return new MessageInfo("Termin löschen",
				"Dieser Termin gehört zu einer Akte, die derzeit ausgecheckt ist. Er kann daher nicht gelöscht werden.",
				"Abbruch", Modus.Hinweis);
	}

	/**
	 * Shown by TerminLöschen and SerienTerminLöschen when flag 1914 is set and 1917 is not;
	 * deletion stops there.
	 */
	protected static MessageInfo me_hinweis_termin_fremd_loeschen() {
		return new MessageInfo("Termin löschen",
				"Dieser Termin gehört zu einem anderen Standort. Er kann daher nicht gelöscht werden.",
				"Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_termin_checkout_bearbeiten(boolean read_only) {
		if (read_only) {
			return new MessageInfo("Termin bearbeiten",
					"Dieser Termin gehört zu einer Akte, die derzeit ausgecheckt ist. Er kann daher nicht bearbeitet, sondern nur angesehen werden.",
					"Weiter", Modus.Hinweis);
		}
		return new MessageInfo("Termin bearbeiten",
				"Dieser Termin gehört zu einer Akte, die derzeit ausgecheckt ist. Er kann daher nicht bearbeitet oder geändert werden.",
				"Abbruch", Modus.Hinweis);
	}

	/**
	 * TerminBearbeiten checks this case before the checkout case, so a Termin that matches both
	 * shows only this notice before the read-only dialog.
	 */
	protected static MessageInfo me_hinweis_termin_fremd_bearbeiten(boolean read_only) {
		if (read_only) {
			return new MessageInfo("Termin bearbeiten",
					"Dieser Termin gehört nicht zu diesem Standort. Er kann daher nicht bearbeitet, sondern nur angesehen werden.",
					"Weiter", Modus.Hinweis);
		}
		return new MessageInfo("Termin bearbeiten",
				"Dieser Termin gehört nicht zu diesem Standort. Er kann daher nicht bearbeitet oder geändert werden.",
				"Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_frist_checkout_loeschen() {
		return new MessageInfo("Frist löschen",
				"Diese Frist gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nicht gelöscht werden.",
				"Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_hinweis_frist_checkout_bearbeiten() {
		return new MessageInfo("Frist bearbeiten",
				"Diese Frist gehört zu einer Akte, die derzeit ausgecheckt ist. Sie kann daher nicht bearbeitet werden.",
				"Abbruch", Modus.Hinweis);
	}

	protected static MessageInfo me_rule_vermerk_neu() {
		return new MessageInfo("neuer Vermerk",
				"Sie verfügen leider nicht über die Berechtigung, neue Vermerke anzulegen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_vermerk_löschen() {
		return new MessageInfo("Vermerk löschen",
				"Sie verfügen leider nicht über die Berechtigung, diesen Vermerk zu löschen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_vermerk_lesen() {
		return new MessageInfo("Vermerk bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diesen Vermerk zu lesen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	/**
	 * Modus.Hinweis with 'Weiter' because VermerkBearbeiten still opens the dialog afterwards,
	 * only read-only.
	 */
	protected static MessageInfo me_rule_vermerk_bearbeiten() {
		return new MessageInfo("Vermerk bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diesen Vermerk zu bearbeiten und können ihn nur anschauen.",
				"Weiter", Modus.Hinweis,
				"Der Dialog öffnet sich nur zum Anschauen und nicht zum Bearbeiten.");
	}

	protected static MessageInfo me_rule_vermerk_erledigen() {
		return new MessageInfo("Vermerk erledigen",
				"Sie verfügen leider nicht über die Berechtigung, diesen Vermerk als erledigt zu markieren. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_aufgabe_neu() {
		return new MessageInfo("Neue Aufgabe",
				"<p>Sie verfügen leider nicht über die Berechtigung, neue Aufgaben anzulegen.</p>" +
						"<p style=\"margin-top:3\tpx;\">Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.</p>",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_aufgabe_löschen() {
		return new MessageInfo("Aufgabe löschen",
				"Sie verfügen leider nicht über die Berechtigung, diese Aufgabe zu löschen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_aufgabe_lesen() {
		return new MessageInfo("Aufgabe bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diese  Aufgabe zu lesen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_aufgabe_bearbeiten() {
		return new MessageInfo("Aufgabe bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diese Aufgabe zu bearbeiten und können sie nur anschauen.",
				"Weiter", Modus.Hinweis,
				"Der Dialog öffnet sich nur zum Anschauen und nicht zum Bearbeiten.");
	}

	protected static MessageInfo me_rule_aufgabe_erledigen() {
		return new MessageInfo("Aufgabe hinfällig",
				"Sie verfügen leider nicht über die Berechtigung, diese Aufgabe als erledigt zu markieren. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_aufgabe_ausführen() {
		return new MessageInfo("Aufgabe ausführen",
				"Sie verfügen leider nicht über die Berechtigung, diese Aufgabe als ausgeführt zu markieren. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	/**
	 * Chooses the wording from the object's class. A QPtPerson gives 'diese Person' and the title
	 * 'Person bearbeiten', a QPtOrdner gives 'diesen Ordner', and every other class keeps the Akte
	 * wording. Callers pass the Akte or Person whose CheckRuleBearbeiten failed; browseinfo must
	 * not be null.
	 */
	protected static MessageInfo me_rule_browse_bearbeiten(IObjectInfo browseinfo) {
		String browse = "diese Akte";
		String browsetitel = "Akte bearbeiten";
		if (browseinfo.IsInstanceOf(QPtPerson.class)) {
			browse = "diese Person";
			browsetitel = "Person bearbeiten";
		} else if (browseinfo.IsInstanceOf(QPtOrdner.class)) {
			browse = "diesen Ordner";
			browsetitel = "Ordner bearbeiten";
		}
		String hinweis = String.format("Sie sind leider nicht berechtigt, %s zu bearbeiten oder Änderungen vorzunehmen." +
				" Bitte wenden Sie sich ggf. an Ihren Systembetreuer.", browse);
		return new MessageInfo(browsetitel, hinweis, "Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_termin_neu() {
		return new MessageInfo("neuer Termin",
				"Sie verfügen leider nicht über die Berechtigung, neue Termine anzulegen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_termin_löschen() {
		return new MessageInfo("Termin löschen",
				"Sie verfügen leider nicht über die Berechtigung, diesen Termin zu löschen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_termin_bearbeiten() {
		return new MessageInfo("Termin bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diesen Termin zu bearbeiten und können diesen nur anschauen.",
				"Weiter", Modus.Hinweis, "Sie können den Termin nicht bearbeiten und nur anschauen.");
	}

	protected static MessageInfo me_rule_termin_lesen() {
		return new MessageInfo("Termin bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diesen Termin zu lesen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_termin_erledigen() {
		return new MessageInfo("Termin erledigen",
				"Sie verfügen leider nicht über die Berechtigung, diesen Termin als erledigt zu markieren. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_wv_neu() {
		return new MessageInfo("neue Wiedervorlage",
				"Sie verfügen leider nicht über die Berechtigung, neue Wiedervorlagen anzulegen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_wv_löschen() {
		return new MessageInfo("Wiedervorlage löschen",
				"Sie verfügen leider nicht über die Berechtigung, diese Wiedervorlage zu löschen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen");
	}

	/**
	 * Shown by WvBearbeiten before the read-only dialog and by WvChangeDatum before it returns, so
	 * the same text serves both a viewing path and an abort.
	 */
	protected static MessageInfo me_rule_wv_bearbeiten() {
		return new MessageInfo("Wiedervorlage bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diese Wiedervorlage zu bearbeiten und können sie nur anschauen.",
				"Abbruch", Modus.Hinweis,
				"Es wird ein Dialog geöffnet, den Sie nicht bearbeiten, sondern nur anschauen können.");
	}

	protected static MessageInfo me_rule_wv_lesen() {
		return new MessageInfo("Wiedervorlage bearbeiten",
				"Sie verfügen leider nicht über die Berechtigung, diese Wiedervorlage zu lesen.",
				"Weiter", Modus.Warnung, "Der Vorgang wird abgebrochen, Sie können die Wiedervorlage nicht öffnen.");
	}

	protected static MessageInfo me_rule_wv_verfristen() {
		return new MessageInfo("Wiedervorlage verfristen",
				"Sie verfügen leider nicht über die Berechtigung, diese Wiedervorlage zu verfristen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_wv_erledigen() {
		return new MessageInfo("Wiedervorlage erledigen",
				"Sie verfügen leider nicht über die Berechtigung, diese Wiedervorlage als erledigt zu markieren. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_frist_neu() {
		return new MessageInfo("Neue Frist",
				"Sie verfügen leider nicht über die Berechtigung, neue Fristen anzulegen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_frist_löschen() {
		return new MessageInfo("Frist löschen",
				"Sie verfügen leider nicht über die Berechtigung, diese Frist zu löschen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	protected static MessageInfo me_rule_frist_lesen() {
		return new MessageInfo("Frist lesen",
				"Sie verfügen leider nicht über die Berechtigung, diese  Frist zu lesen. Bitte wenden Sie sich" +
						" an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	/**
	 * Shown by FristBearbeiten when the edit rule fails. Unlike the other rule messages it speaks
	 * of restricted editing, and the caller then opens the dialog read-only.
	 */
	protected static MessageInfo me_rule_frist_bearbeiten() {
		return new MessageInfo("Frist bearbeiten",
				"Sie verfügen nur über eine eingeschränkte Berechtigung zur Bearbeitung von Fristen. Die " +
						"Bearbeitungsmöglichkeiten sind entsprechend eingeschränkt.",
				"Weiter", Modus.Hinweis, "Der Dialog öffnet sich mit eingeschränkten Bearbeitungsmöglichkeiten.");
	}

	/**
	 * Wie NeueAufgabe, bittet aber den Bearbeiter, die zur Aufgabe gehörige Akte
	 * auszuwählen. Ruft intern NeueAufgabe(IObjectInfo browseInfo) auf.
	 */
	public static IObjectInfo NeueAufgabeMitAkteZuordnen() {
		IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
		AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
		param.SetTitel("Bitte wählen Sie eine Akte für die Aufgabe.", "");
		// The current Akte is handed to the wizard together with both texts, whose %s placeholders
		// refer to that Akte.
		param.SetAktuellText("Aktuelle Akte (%s) zuordnen",
				"Wenn Sie hier klicken, wird die Aufgabe für die aktuelle Akte '%s %s' verfügt.",
				currentAkte);
		param.SetAuswahlText("Eine Akte auswählen",
				"Sie können eine Akte auswählen, die Aufgabe wird für die ausgewählte Akte verfügt.");
		// SetKeineText adds a choice for an Aufgabe without Akte. A null selection is treated as
		// that choice below and leads to NeueAufgabe().
		param.SetKeineText("Aufgabe ohne Akte",
				"Klicken Sie hier, wenn Sie eine Aufgabe ohne Zuordnung zu einer Akte verfügen möchten. ");

		// Three outcomes: a null selection creates an unassigned Aufgabe, a valid object creates
		// one linked to it, and an invalid object or a wizard not closed with ok returns null.
		if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
			IObjectInfo akteinfo = param.GetAuswahlInfo();
			if (akteinfo == null) {
				return NeueAufgabe();
			} else if (akteinfo.IsValid()) {
				return NeueAufgabe(akteinfo);
			}
		}
		return null;
	}

	/**
	 * Same as NeueAufgabeMitAkteZuordnen but without SetKeineText, so the wizard offers only the
	 * current or a selected Akte. A null selection is still routed to NeueAufgabe(), and an
	 * invalid object returns null.
	 */
	public static IObjectInfo NeueAufgabeMitAkteFestZuordnen() {
		IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
		AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
		param.SetTitel("Bitte wählen Sie eine Akte für die Aufgabe.", "");
		param.SetAktuellText("Aktuelle Akte (%s) zuordnen",
				"Wenn Sie hier klicken, wird die Aufgabe für die aktuelle Akte '%s %s' verfügt.",
				currentAkte);
		param.SetAuswahlText("Eine Akte auswählen",
				"Sie können eine Akte auswählen, die Aufgabe wird für die ausgewählte Akte verfügt.");

		if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
			IObjectInfo akteinfo = param.GetAuswahlInfo();
			if (akteinfo == null) {
				return NeueAufgabe();
			} else if (akteinfo.IsValid()) {
				return NeueAufgabe(akteinfo);
			}
		}
		return null;
	}

	/**
	 * Wie NeueAufgabe, bittet aber den Bearbeiter, die zur Aufgabe gehörige Person
	 * zu öffnen oder/und auszuwählen. Ruft intern NeueAufgabe(IObjectInfo
	 * browseInfo) auf.
	 */
	public static IObjectInfo NeueAufgabeMitPersonFestZuordnen() {
		// PersonOeffnenDialog supplies the Person; only a non-null result leads to NeueAufgabe
		// with that Person, which then repeats the flag and rights checks.
		IObjectInfo auswahlPerson = PersonOeffnenDialog.GetPerson();
		if (auswahlPerson != null) {
			return NeueAufgabe(auswahlPerson);
		}
		return null;
	}

	/**
	 * Legt eine Aufgabe ohne Zuordnung zu einer Akte oder Person an.
	 *
	 * @return die neue Aufgabe oder null
	 */
	public static IObjectInfo NeueAufgabe() {
		// Class rule 110 on QPtAufgabe is checked before the dialog opens. The other dialog-driven
		// creating methods check the same code on their own class.
		if (!Network.GetClientManager().CheckClassRule(QPtAufgabe.class, 110)) {
			SwingMessageDialog.Do(me_rule_aufgabe_neu());
			return null;
		}
		AufgabeDialog dialog = new AufgabeDialog();
		// SetNoBrowse opens the dialog without any Akte or Person, so CreateAufabe below is called
		// without argument.
		dialog.SetNoBrowse();
		// The holder carries the new Aufgabe out of the lambda, which cannot assign a local
		// variable. The method returns whatever the holder contains after Start; if the dialog is
		// not confirmed, nothing is ever set in it.
		Value<IObjectInfo> neue_aufgabe_value = new Value<>();
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			// The run starts a store fetch, creates the Aufgabe and copies the dialog fields into
			// it. The OnOk step then appends the message about the new Aufgabe, reading it back
			// from the holder.
			new TAHelper((ThrowingRunnable) () -> {
				Network.GetClientManager().StartStoreFetch();
				IObjectInfo aufgabe = Network.GetClientManager().CreateAufabe();
				dialog.GetAufgabeInfo(aufgabe);
				neue_aufgabe_value.SetValue(aufgabe);
			}).OnOk(() -> MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeueAufgaben(neue_aufgabe_value.GetValue())))
					.ResetValuesOnError(neue_aufgabe_value).Start();
		}
		return neue_aufgabe_value.GetValue();
	}

	/**
	 * Delegates with no attachment; the null browseInfo case is handled by the two-argument
	 * overload.
	 */
	public static IObjectInfo NeueAufgabe(IObjectInfo browseInfo) {
		return NeueAufgabe(browseInfo, null);
	}

	/**
	 * Creates an Aufgabe linked to an Akte or Person, optionally tied to an attachment. The checks
	 * run in a fixed order: null browseInfo, flag 1916, edit rule on browseInfo, class rule 110.
	 * Each failure except the first shows its message and returns null before any dialog opens.
	 */
	public static IObjectInfo NeueAufgabe(IObjectInfo browseInfo, IObjectInfo attachment) {
		if (browseInfo == null) {
			return null;
		}
		if (browseInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			Network.GetClientManager().FreeLocks();
			return null;
		}
		if (!browseInfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browseInfo));
			return null;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtAufgabe.class, 110)) {
			SwingMessageDialog.Do(me_rule_aufgabe_neu());
			return null;
		}
		Value<IObjectInfo> neue_aufgabe_value = new Value<>();
		AufgabeDialog dialog = new AufgabeDialog();
		dialog.SetBrowse(browseInfo);
		dialog.SetAttachment(attachment);
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return null;
		}
		// Inside the run the Aufgabe is created for browseInfo and filled from the dialog.
		// CommitStorefetch is called before the log text for item 5722 of browseInfo is built, so
		// the texts 9303, 9308 and 9300 are read only after that commit.
		new TAHelper((ThrowingRunnable) () -> {
			Network.GetClientManager().StartStoreFetch();
			IObjectInfo aufgabe = Network.GetClientManager().CreateAufabe(browseInfo);
			dialog.GetAufgabeInfo(aufgabe);
			IObjectInfo selected_attachment = dialog.GetAttachment();

			Network.GetClientManager().CommitStorefetch();

			// The link suffix is empty without an attachment. With one it reads " (verknüpft mit X
			// vom Y)", where X and Y are the attachment's item texts 5650 and 5651; the same
			// suffix is built in NeuerVermerk, NeuerTermin, NeueWv and NeueFrist.
			String verknüpfungs_text = selected_attachment == null ? "" : StringHelper
					.Format(" (verknüpft mit %s vom %s)", selected_attachment.GetItemText(5650),
							selected_attachment.GetItemText(5651));
			browseInfo.SetDaten(5722, String.format("Neue Aufgabe für %s zum %s:' %s'%s",
					aufgabe.GetItemText(9303), aufgabe.GetItemText(9308), aufgabe.GetItemText(9300),
					verknüpfungs_text));
			neue_aufgabe_value.SetValue(aufgabe);
		}).OnOk(() -> {
			IObjectInfo aufgabe = neue_aufgabe_value.GetValue();
			// Keine Nachricht, wenn die Aufgabe an den angemeldeten Bearbeiter selbst geht
			if (!Network.GetClientManager().GetAnmeldeBearbeiter().equals(aufgabe.GetDatenObject(12400))) {
				MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeueAufgaben(aufgabe));
			}
			// The BDSG76 protocol entry is written only when browseInfo is a Person, not for an
			// Akte.
			if (browseInfo.IsPerson()) {
				ProtokollVerwaltung.AddBDSG76Protokoll(browseInfo,
						"Neue Verknüpfung: Eintragen einer Aufgabe zur Person");
			}
		}).Lock(browseInfo).ResetValuesOnError(neue_aufgabe_value).Start();
		return neue_aufgabe_value.GetValue();
	}

	/**
	 * Wraps the TA variant in a TAHelper with null as default and the Akte passed to Lock. An
	 * exception thrown inside, such as the ZenlatroException for a missing Hauptbearbeiter, goes
	 * to TAHelper, and the caller receives whatever Start returns.
	 */
	public static IObjectInfo NeueAufgabeFuerHauptbearbeiter(IObjectInfo akte, String aufgabe_titel,
			String aufgabe_text, Date ausführen_date) {
		return new TAHelper<IObjectInfo>(null,
				() -> NeueAufgabeFuerHauptbearbeiterTA(akte, aufgabe_titel, aufgabe_text, ausführen_date))
				.Lock(akte).Start();
	}

	public static IObjectInfo NeueAufgabeFuerHauptbearbeiterTA(IObjectInfo akte, String aufgabe_titel,
			String aufgabe_text, Date ausführen) throws Exception {
		// Item 9607 of the Akte supplies the Bearbeiter. Without one the ZenlatroException stops
		// the method before any Aufgabe is created.
		IObjectInfo hauptbearbeiter = akte.GetDatenObject(9607);
		if (hauptbearbeiter == null) {
			throw new ZenlatroException("Die Akte hat keinen Hauptbearbeiter.");
		}
		return NeueAufgabeFuerBearbeiterTA(akte, aufgabe_titel, aufgabe_text, ausführen, hauptbearbeiter);
	}

	/**
	 * Creates and fills an Aufgabe without dialog or rights check, writing title, text, Bearbeiter
	 * and date to 13504, 13505, 13500 and 13506. It is called from TAHelper bodies such as the one
	 * in NeueAufgabeFuerHauptbearbeiter, and bearbeiter must not be null because its text 17600 is
	 * read for the log.
	 */
	public static IObjectInfo NeueAufgabeFuerBearbeiterTA(IObjectInfo akte, String aufgabe_titel,
			String aufgabe_text, Date ausführen, IObjectInfo bearbeiter) throws Exception {
		IObjectInfo aufgabe = Network.GetClientManager().CreateAufabe(akte);
		aufgabe.SetDaten(13504, aufgabe_titel);
		aufgabe.SetDaten(13505, aufgabe_text);
		aufgabe.SetDaten(13500, bearbeiter);
		aufgabe.SetDaten(13506, ausführen);
		// Example log text on 5722: "Neue Aufgabe für <text 17600 of the Bearbeiter> zum <date
		// without time>:' <title>'".
		akte.SetDaten(5722, String.format("Neue Aufgabe für %s zum %s:' %s'",
				bearbeiter.GetItemText(17600), StringHelper.datum_ohne_zeit(ausführen), aufgabe_titel));
		return aufgabe;
	}

	/**
	 * Only a failed read rule aborts. A set 1916 or a failed edit rule shows a notice and switches
	 * the dialog to read-only, checked in that order, so only the first applicable notice appears.
	 */
	public static boolean AufgabeBearbeiten(IObjectInfo aufgabe) {
		if (aufgabe == null) {
			return false;
		}
		boolean read_only = false;
		if (!aufgabe.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_aufgabe_lesen());
			return false;
		}
		if (aufgabe.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_aufgabe_checkout_bearbeiten(true));
			read_only = true;
		} else if (!aufgabe.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_aufgabe_bearbeiten());
			read_only = true;
		}
		// The state at 12406 is captured before the dialog so that the run can tell a fresh
		// execution from any other change.
		boolean war_ausgeführt = aufgabe.GetDatenBool(12406);
		AufgabeDialog dialog = new AufgabeDialog();
		dialog.SetAufgabeInfo(aufgabe);
		if (read_only) {
			dialog.SetReadOnly();
		}
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			dialog.GetAufgabeInfo(aufgabe);
			aufgabe.ClearCache();
			boolean ist_ausgeführt = aufgabe.GetDatenBool(12406);
			// Only a change from not set to set at 12406 sends the 'ausgeführt' message. Every
			// other confirmed edit sends the 'geändert' message, including one where 12406 stays
			// the same.
			if (!war_ausgeführt && ist_ausgeführt) {
				MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtAusgeführteAufgabe(aufgabe));
			} else {
				MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtGeänderteAufgabe(aufgabe));
			}
			return true;
		}).OnOk(() -> {
			// The object at 1908 goes to AddBDSG76Protokoll. Every edit path for Aufgabe, Vermerk,
			// Termin and Wiedervorlage in this class uses the same call with its own text.
			IObjectInfo person = aufgabe.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung einer Aufgabe zur Person");
		}).Lock(aufgabe).Start();
	}

	/**
	 * With no dialog involved, a set 1916, a failed read rule or a failed edit rule each abort
	 * here instead of switching to read-only; flag 1916 is checked first. Both arguments must be
	 * non-null for anything to happen.
	 */
	public static boolean AufgabeChangeDatum(IObjectInfo aufgabe, DataInfo neues_datum_data) {
		boolean geändert = false;
		if (aufgabe != null && neues_datum_data != null) {
			if (aufgabe.GetDatenBool(1916)) {
				SwingMessageDialog.Do(me_hinweis_aufgabe_checkout_bearbeiten(false));
				return false;
			}
			if (!aufgabe.CheckRuleLesen()) {
				SwingMessageDialog.Do(me_rule_aufgabe_lesen());
				return false;
			}
			if (!aufgabe.CheckRuleBearbeiten()) {
				SwingMessageDialog.Do(me_rule_aufgabe_bearbeiten());
				return false;
			}
			return new TAHelper<>(false, () -> {
				// The DataInfo is written as is to 13506, the item that
				// NeueAufgabeFuerBearbeiterTA fills from its ausführen date.
				aufgabe.SetDaten(13506, neues_datum_data);
				return true;
			}).OnOk(() -> {
				MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtGeänderteAufgabe(aufgabe));
				IObjectInfo person = aufgabe.GetDatenObject(1908);
				ProtokollVerwaltung.AddBDSG76Protokoll(person,
						"Änderung verknüpfter Daten: Bearbeitung einer Aufgabe zur Person");
			}).Lock(aufgabe).Start();
		}
		return false;
	}

	/**
	 * Markiert eine Aufgabe nach Rückfrage als hinfällig.
	 */
	public static boolean AufgabeErledigen(IObjectInfo aufgabe) {
		// Class rule 120 is checked here, the same code as in AufgabeAusführen, and the
		// confirmation shows the item text 5621.
		if (aufgabe == null) {
			return false;
		}
		if (aufgabe.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_aufgabe_checkout_bearbeiten(false));
			return false;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtAufgabe.class, 120)) {
			SwingMessageDialog.Do(me_rule_aufgabe_erledigen());
			return false;
		}
		if (SwingMessageDialog.Do(me_aufgabe_erledigen(aufgabe.GetItemText(5621))) != Ergebnis.Button1) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			// Sets the flag 13502 with the timestamp 13503. AufgabeAusführen uses the separate
			// pair 13507 and 13508, so hinfällig and ausgeführt are recorded independently of each
			// other.
			aufgabe.SetDaten(13502, true);
			aufgabe.SetDaten(13503, MyCalendar.currentDateTime());
			return true;
		}).OnOk(() -> {
			MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtErledigteAufgabe(aufgabe));
			IObjectInfo person = aufgabe.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung einer Aufgabe zur Person");
		}).Lock(aufgabe).Start();
	}

	/**
	 * Unlike AufgabeErledigen there is no confirmation; the notice me_aufgabe_ausgeführt appears
	 * afterwards from the OnOk step.
	 */
	public static boolean AufgabeAusführen(IObjectInfo aufgabe) {
		if (aufgabe == null) {
			return false;
		}
		if (aufgabe.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_aufgabe_checkout_bearbeiten(false));
			return false;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtAufgabe.class, 120)) {
			SwingMessageDialog.Do(me_rule_aufgabe_ausführen());
			return false;
		}

		return new TAHelper<>(false, () -> {
			aufgabe.SetDaten(13507, true);
			aufgabe.SetDaten(13508, MyCalendar.currentDateTime());
			return true;
		}).OnOk(() -> {
			MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtAusgeführteAufgabe(aufgabe));
			IObjectInfo person = aufgabe.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung einer Aufgabe zur Person");
			SwingMessageDialog.Do(me_aufgabe_ausgeführt());
		}).Lock(aufgabe).Start();
	}

	/**
	 * Besides class rule 150, deleting requires the edit rule on the object at 1908 when one
	 * exists; an Aufgabe without it skips that check.
	 */
	public static boolean AufgabeLöschen(IObjectInfo aufgabe) {
		if (aufgabe == null) {
			return false;
		}
		if (aufgabe.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_aufgabe_checkout_loeschen());
			return false;
		}
		IObjectInfo browse = aufgabe.GetDatenObject(1908);
		if (browse != null && !browse.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browse));
			return false;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtAufgabe.class, 150)) {
			SwingMessageDialog.Do(me_rule_aufgabe_löschen());
			return false;
		}
		// Read before the deletion and captured for the OnOk step, where it decides whether the
		// protocol entry is written.
		boolean is_person = aufgabe.GetDatenBool(12419);
		if (SwingMessageDialog.Do(me_aufgabe_loeschen(aufgabe.GetItemText(5621))) != Ergebnis.Button1) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			// The content text 9300 is taken before DoDelete so the log line on the linked object
			// can still name the deleted Aufgabe.
			String inhalt = aufgabe.GetItemText(9300);
			Network.GetClientManager().DoDelete(aufgabe);
			if (browse != null) {
				browse.SetDaten(5722, String.format("Aufgabe '%s' gelöscht", inhalt));
			}
			return true;
		}).OnOk(() -> {
			if (is_person) {
				ProtokollVerwaltung.AddBDSG76Protokoll(browse,
						"Aufhebung einer Verknüpfung: Löschen einer Aufgabe zur Person");
			}
		}).Lock(aufgabe, browse).Start();
	}

	/**
	 * Wie NeueVermerk, bittet aber den Bearbeiter, die zum Vermerk gehörige Akte
	 * auszuwählen. Ruft intern NeuerVermerk(IObjectInfo akteinfo) auf.
	 */
	public static IObjectInfo NeueVermerkMitAkteZuordnen() {
		// Without Akten the user is offered to create one first, and the Vermerk goes to that new
		// Akte. With Akten the wizard picks one; there is no choice for a Vermerk without Akte,
		// and a null selection returns null.
		if (!KanzleiDaten.IsAkten()) {
			if (SwingMessageDialog.Do(me_keine_akte("Der neue Vermerk")) == Ergebnis.Button1) {
				IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
				if (akteinfo != null) {
					return NeuerVermerk(akteinfo);
				}
			}
			return null;
		} else {
			IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
			AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
			param.SetTitel("Bitte wählen Sie eine Akte für den Vermerk", "");
			param.SetAktuellText("Aktuelle Akte (%s) zuordnen",
					"Wenn Sie hier klicken, wird der Vermerk zu der aktuellen Akte '%s %s' eingetragen.",
					currentAkte);
			param.SetAuswahlText("Eine Akte auswählen",
					"Sie können eine Akte auswählen, der Vermerk wird für die ausgewählte Akte " + "eingetragen.");

			if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo akte = param.GetAuswahlInfo();
				if (akte != null) {
					return NeuerVermerk(akte);
				}
			}
			return null;
		}
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen Vermerk mit der übergebenen Akte
	 * durchführt.
	 *
	 * @param browse
	 *            akte
	 * @return der neue Vermerk oder null
	 */
	public static IObjectInfo NeuerVermerk(IObjectInfo browse) {
		// Delegates without attachment; browse is required by the overload.
		return NeuerVermerk(browse, null);
	}

	/**
	 * browse is dereferenced at once, so callers must pass a non-null object. The checks follow
	 * NeueAufgabe: 1916, edit rule on browse, class rule 110, each returning null.
	 */
	public static IObjectInfo NeuerVermerk(IObjectInfo browse, IObjectInfo attachment) {
		Value<IObjectInfo> neuer_vermerk_value = new Value<>();

		if (browse.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if (!browse.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browse));
			return null;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtVermerk.class, 110)) {
			return null;
		}
		VermerkDialog dialog = new VermerkDialog();
		dialog.SetBrowse(browse);
		dialog.SetAttachment(attachment);

		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return null;
		}

		// The run creates the Vermerk for browse, fills it from the dialog and commits. It then
		// writes the log text to 5722 with the content text 2905 and the optional link suffix,
		// e.g. "Neuer Vermerk :' Text'".
		new TAHelper((ThrowingRunnable) () -> {
			IObjectInfo vermerk = Network.GetClientManager().CreateVermerk(browse);
			dialog.GetVermerkInfo(vermerk);
			IObjectInfo selected_attachment = dialog.GetAttachment();

			Network.GetClientManager().CommitStorefetch();

			String verknüpfungs_text = selected_attachment == null ? "" : StringHelper
					.Format(" (verknüpft mit %s vom %s)", selected_attachment.GetItemText(5650),
							selected_attachment.GetItemText(5651));

			browse.SetDaten(5722, String.format("Neuer Vermerk :' %s'%s",
					vermerk.GetItemText(2905), verknüpfungs_text));
			neuer_vermerk_value.SetValue(vermerk);
		}).OnOk(() -> {
			IObjectInfo vermerk = neuer_vermerk_value.Get();
			// A message is appended only when the Vermerk has an object at 6700; NeuerVermerk()
			// applies the same rule.
			if (vermerk.GetDatenObject(6700) != null) {
				MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeuerVermerk(vermerk));
			}
			if (browse != null && browse.IsPerson()) {
				ProtokollVerwaltung.AddBDSG76Protokoll(browse,
						"Neue Verknüpfung: Eintragen eines Vermerks zur Person");
			}
		}).Lock(browse).ResetValuesOnError(neuer_vermerk_value).Start();
		return neuer_vermerk_value.Get();
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen Vermerk ohne Zuordnung zu einer Akte
	 * anlegen kann.
	 *
	 * @return IObjectInfo neuer_vermerk
	 */
	public static IObjectInfo NeuerVermerk() {
		// Creates a Vermerk without Akte via SetNoBrowse. The run starts a store fetch, creates
		// and fills the Vermerk, and no log text or protocol entry follows.
		Value<IObjectInfo> neuer_vermerk_value = new Value<>();
		if (!Network.GetClientManager().CheckClassRule(QPtVermerk.class, 110)) {
			return null;
		}

		VermerkDialog dialog = new VermerkDialog();
		dialog.SetNoBrowse();

		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return null;
		}

		new TAHelper((ThrowingRunnable) () -> {
			Network.GetClientManager().StartStoreFetch();
			IObjectInfo vermerk = Network.GetClientManager().CreateVermerk();
			dialog.GetVermerkInfo(vermerk);
			neuer_vermerk_value.Set(vermerk);
		}).OnOk(() -> {
			IObjectInfo vermerk = neuer_vermerk_value.Get();
			if (vermerk.GetDatenObject(6700) != null) {
				MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeuerVermerk(vermerk));
			}
		}).ResetValuesOnError(neuer_vermerk_value).Start();
		return neuer_vermerk_value.Get();
	}

	/**
	 * Shortcut without anhang.
	 */
	public static IObjectInfo AutoVermerkTA(IObjectInfo akte, IObjectInfo bearbeiter, String titel,
			String content) throws Exception {
		return AutoVermerkTA(akte, bearbeiter, titel, content, null);
	}

	/**
	 * Fills the Vermerk through its VermerkDTO fields: not erledigt, not gelesen, title and
	 * content, and the creator set to ZenlatroUID.NullID(). A non-null Bearbeiter sets m_lesen_von
	 * and appends a message, and a non-null anhang sets m_link_object. No dialog or rights check
	 * runs, and exceptions reach the caller.
	 */
	public static IObjectInfo AutoVermerkTA(IObjectInfo akte, IObjectInfo bearbeiter, String titel,
			String content, IObjectInfo anhang) throws Exception {
		IObjectInfo vermerk = Network.GetClientManager().CreateVermerk(akte);
		VermerkDTO vermerkDTO = (VermerkDTO) vermerk.GetDTO();
		vermerkDTO.m_erledigt = false;
		vermerkDTO.m_gelesen = false;
		vermerkDTO.m_kurzBemerkung = titel;
		vermerkDTO.m_bemerkung = content;
		vermerkDTO.m_angelegt_von_uid = ZenlatroUID.NullID();
		if (bearbeiter != null) {
			vermerkDTO.m_lesen_von = bearbeiter.GetZenlatroUID();
			MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeuerVermerk(vermerk));
		}
		if (anhang != null) {
			vermerkDTO.m_link_object = anhang.GetZenlatroUID();
		}
		return vermerk;
	}

	/**
	 * Bewirkt, dass der Bearbeiter den übergebenen, bestehenden Vermerk bearbeiten
	 * oder aus verändern kann.
	 */
	public static boolean VermerkBearbeiten(IObjectInfo vermerk) {
		// Follows the read/read-only pattern of AufgabeBearbeiten. The run only copies the dialog
		// values into the Vermerk after StartStoreFetch, with no message or protocol entry.
		boolean read_only = false;
		if (vermerk == null) {
			return false;
		}
		if (!vermerk.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_vermerk_lesen());
			return false;
		}
		if (vermerk.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_vermerk_checkout_bearbeiten(true));
			read_only = true;
		} else if (!vermerk.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_vermerk_bearbeiten());
			read_only = true;
		}

		VermerkDialog dialog = new VermerkDialog();
		dialog.SetVermerkInfo(vermerk);
		if (read_only) {
			dialog.SetReadOnly();
		}
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			//
			// Jetzt aus Dialog auslesen
			//
			Network.GetClientManager().StartStoreFetch();
			dialog.GetVermerkInfo(vermerk);
			return true;
		}).Lock(vermerk).Start();
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen Vermerk als erledigt markieren kann.
	 */
	public static boolean VermerkErledigen(IObjectInfo vermerk) {
		// Checks 1916 and class rule 120 before asking; a failed class rule returns false without
		// a message. The run sets flag 7704 and timestamp 7705.
		boolean read_only = false;
		if (vermerk == null) {
			return false;
		}
		if (vermerk.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_vermerk_checkout_bearbeiten(read_only));
			return false;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtVermerk.class, 120)) {
			return false;
		}

		if (SwingMessageDialog.Do(me_vermerk_erledigen(vermerk.GetItemText(5621))) != Ergebnis.Button1) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			vermerk.SetDaten(7704, true);
			vermerk.SetDaten(7705, MyCalendar.currentDateTime());
			return true;
		}).OnOk(() -> {
			IObjectInfo person = vermerk.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung eines Vermerks zur Person");
		}).Lock(vermerk).Start();
	}

	/**
	 * Bewirkt, dass ein Vermerk als gelesen markiert wird.
	 */
	public static boolean SetVermerkGelesen(IObjectInfo vermerk) {
		// Wraps the single Vermerk in a list so that both overloads share one run.
		return SetVermerkGelesen(ListHelper.GetList(vermerk));
	}

	/**
	 * Bewirkt, dass mehrere Vermerke als gelesen markiert werden.
	 *
	 * @param vermerk_list
	 * @return true, wenn mindestens ein Vermerk markiert wurde
	 */
	public static boolean SetVermerkGelesen(List<IObjectInfo> vermerk_list) {
		// The list must not be null. An empty list returns false before the rule check. In the
		// run, entries with 1916 set are skipped and the result is true if any entry got 7702 and
		// the timestamp 7703; e.g. three entries of which two are flagged yield true with one
		// change.
		if (vermerk_list.isEmpty()) {
			return false;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtVermerk.class, 120)) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			boolean changed = false;
			for (IObjectInfo vermerk : vermerk_list) {
				if (vermerk.GetDatenBool(1916)) {
					continue;
				}
				vermerk.SetDaten(7702, true);
				vermerk.SetDaten(7703, MyCalendar.currentDateTime());
				changed = true;
			}
			return changed;
		}).Lock(vermerk_list).Start();
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen Vermerk dauerhaft löschen kann.
	 */
	public static boolean VermerkLöschen(IObjectInfo vermerk) {
		// Unlike AufgabeLöschen, the Vermerk is held with TryLock(500, true) during the
		// confirmation and unlocked again if the user declines. A failed TryLock returns false
		// without a dialog.
		if (vermerk == null) {
			return false;
		}

		if (vermerk.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_vermerk_checkout_loeschen());
			return false;
		}

		IObjectInfo browse = vermerk.GetDatenObject(1908);
		if (browse != null && !browse.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browse));
			return false;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtVermerk.class, 150)) {
			return false;
		}

		if (!vermerk.TryLock(500, true)) {
			return false;
		}

		if (SwingMessageDialog.Do(me_vermerk_loeschen(vermerk.GetItemText(5621))) != Ergebnis.Button1) {
			vermerk.Unlock();
			return false;
		}

		return new TAHelper<>(false, () -> {
			// The content 2905 is read before DoDelete for the log line on the linked object.
			String inhalt = vermerk.GetItemText(2905);
			Network.GetClientManager().DoDelete(vermerk);

			if (browse != null) {
				browse.SetDaten(5722, String.format("Vermerk '%s' gelöscht", inhalt));
			}
			return true;
		}).OnOk(() -> {
			// The protocol entry is written only when browse is a QPtPerson; this check uses
			// IsClass where AufgabeLöschen uses the stored flag 12419.
			if (browse != null && browse.IsClass(QPtPerson.class)) {
				ProtokollVerwaltung.AddBDSG76Protokoll(browse,
						"Aufhebung einer Verknüpfung: Löschen eines Vermerks zur Person");
			}
		}).Lock(browse, vermerk).Start();
	}

	/**
	 * Dispatches by class to TerminLöschen, WvLöschen or FristLöschen; any other class returns
	 * false. datumInfo must not be null.
	 */
	public static boolean DatumLöschen(IObjectInfo datumInfo) {
		if (datumInfo.IsInstanceOf(QPtTermin.class)) {
			// Termin löschen vornehmen
			return TerminLöschen(datumInfo);
		} else if (datumInfo.IsInstanceOf(QPtWV.class)) {
			// WV löschen vornehmen
			return WvLöschen(datumInfo);
		} else if (datumInfo.IsInstanceOf(QPtFrist.class)) {
			// Frist löschen vornehmen
			return FristLöschen(datumInfo);
		}
		return false;
	}

	/**
	 * Same dispatch as DatumLöschen for editing; unknown classes return false.
	 */
	public static boolean DatumBearbeiten(IObjectInfo datumInfo) {
		if (datumInfo.IsInstanceOf(QPtTermin.class)) {
			// Termin bearbeiten vornehmen
			return TerminBearbeiten(datumInfo);
		} else if (datumInfo.IsInstanceOf(QPtWV.class)) {
			// WV bearbeiten vornehmen
			return WvBearbeiten(datumInfo);
		} else if (datumInfo.IsInstanceOf(QPtFrist.class)) {
			return FristBearbeiten(datumInfo);
		}
		return false;
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen beliebigen Termin als erledigt markieren
	 * kann. Akzeptiert Termine und Wiedervorlagen.
	 *
	 * @param datumInfo
	 * @return
	 */
	public static boolean DatumErledigen(IObjectInfo datumInfo) {
		// Fristen are not handled here and, like unknown classes, return false.
		if (datumInfo.IsInstanceOf(QPtTermin.class)) {
			return TerminErledigen(datumInfo);
		} else if (datumInfo.IsInstanceOf(QPtWV.class)) {
			return WvErledigen(datumInfo);
		}
		return false;
	}

	// Termin Operationen

	/**
	 * Bewirkt, dass der Bearbeiter einen Termin mit übergebener Akte verknüpfen
	 * kann.
	 *
	 * @param browseInfo
	 *            akte
	 * @return
	 */
	public static IObjectInfo NeuerTermin(IObjectInfo browseInfo) {
		// Delegates without attachment; a null browseInfo falls through to NeuerTermin() in the
		// overload.
		return NeuerTermin(browseInfo, null);
	}

	/**
	 * A null browseInfo falls back to NeuerTermin() without Akte. After the flag and rule checks,
	 * browseInfo is taken with TryLock(500, true) before the dialog opens; it is unlocked by hand
	 * only on cancel, and on confirmation it is passed to Lock of the TAHelper.
	 */
	public static IObjectInfo NeuerTermin(IObjectInfo browseInfo, IObjectInfo attachment) {
		if (browseInfo == null) {
			return NeuerTermin();
		}

		if (browseInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if (!browseInfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browseInfo));
			return null;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtTermin.class, 110)) {
			SwingMessageDialog.Do(me_rule_termin_neu());
			return null;
		}
		if (!browseInfo.TryLock(500, true)) {
			return null;
		}

		TerminDialog dialog = new TerminDialog();
		Value<IObjectInfo> neuer_termin = new Value<>();
		dialog.SetAkteOderPerson(browseInfo);
		dialog.SetAttachment(attachment);

		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			browseInfo.Unlock();
			return null;
		}

		// The Vorlage is taken from the dialog before the run and shown with
		// HinweisVerwaltung.ShowHinweisVorlage in the OnOk step.
		IObjectInfo vorlage = dialog.GetVorlage();
		return new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo termin = Network.GetClientManager().CreateTermin(browseInfo);
			// The dialog writes into the Termin's DTO, which is then set back with SetDTO;
			// NeuerTermin() uses GetTerminInfo instead.
			TerminDTO termin_dto = (TerminDTO) termin.GetDTO();
			dialog.ReadTerminDTO(termin_dto);
			termin.SetDTO(termin_dto);
			IObjectInfo real_attachment = dialog.GetAttachment();
			String verknüpfungs_text = real_attachment == null ? "" : StringHelper
					.Format(" (verknüpft mit %s vom %s)", real_attachment.GetItemText(5650),
							real_attachment.GetItemText(5651));
			// AddTerminProtokollTA writes the log text to 5722 of browseInfo inside the same run.
			AddTerminProtokollTA(browseInfo, termin, verknüpfungs_text);
			neuer_termin.SetValue(termin);
			return termin;
		}).OnOk(() -> {
			MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtTermin(neuer_termin.Get()));
			// Unlike NeueAufgabe, this protocol entry is written for any browseInfo, Akte or
			// Person.
			ProtokollVerwaltung.AddBDSG76Protokoll(browseInfo,
					"Neue Verknüpfung: Eintragen eines Termin zur Person");
			HinweisVerwaltung.ShowHinweisVorlage(vorlage);
		}).Lock(browseInfo).ResetValuesOnError().Start();
	}

	/**
	 * Builds the text "Neuer <1610> für <1609> zum <1601> eingetragen" followed by the link suffix
	 * and writes it to 5722 of the given object.
	 */
	private static void AddTerminProtokollTA(IObjectInfo akte, IObjectInfo termin, String verknüpfungs_text)
			throws Exception {
		akte.SetDaten(5722, String.format("Neuer %s für %s zum %s eingetragen %s",
				termin.GetItemText(1610), termin.GetItemText(1609),
				termin.GetItemText(1601), verknüpfungs_text));
	}

	/**
	 * Wie NeuerTermin, bittet aber den Bearbeiter, die zum Termin gehörige Akte
	 * auszuwählen. Ruft intern NeuerTermin(IObjectInfo browseInfo) auf.
	 */
	public static IObjectInfo NeuenTerminMitAkteZuordnen() {
		// Same choices as NeueAufgabeMitAkteZuordnen: a null selection leads to NeuerTermin(), a
		// valid Akte to NeuerTermin(akte), anything else to null.
		IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
		AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
		param.SetTitel("Bitte wählen Sie eine Akte für den Termin", "");
		param.SetAktuellText("Aktuelle Akte (%s) zuordnen",
				"Wenn Sie hier klicken, wird der Termin für die aktuelle Akte '%s %s' eingetragen.", currentAkte);
		param.SetAuswahlText("Eine Akte auswählen",
				"Sie können eine Akte auswählen, der Termin wird für die ausgewählte Akte eingetragen.");
		param.SetKeineText("Termin ohne Akte",
				"Klicken Sie hier, wenn Sie einen Termin ohne Zuordnung zu einer Akte eintragen möchten. ");

		if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
			IObjectInfo akteinfo = param.GetAuswahlInfo();
			if (akteinfo == null) {
				return NeuerTermin();
			} else if (akteinfo.IsValid()) {
				return NeuerTermin(akteinfo);
			}
		}
		return null;
	}

	/**
	 * Without Akten the Termin goes to a newly created Akte. With Akten the wizard has no choice
	 * for a Termin without Akte, but a null selection still leads to NeuerTermin().
	 */
	public static IObjectInfo NeuenTerminMitAkteFestZuordnen() {
		if (!KanzleiDaten.IsAkten()) {
			if (SwingMessageDialog.Do(me_keine_akte("Der neue Termin")) == Ergebnis.Button1) {
				IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
				if (akteinfo != null) {
					NeuerTermin(akteinfo);
				}
			}
			return null;
		} else {
			IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
			AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
			param.SetTitel("Bitte wählen Sie eine Akte für den Termin", "");
			param.SetAktuellText("Aktuelle Akte (%s) zuordnen",
					"Wenn Sie hier klicken, wird der Termin für die aktuelle Akte '%s %s' eingetragen.",
					currentAkte);
			param.SetAuswahlText("Eine Akte auswählen",
					"Sie können eine Akte auswählen, der Termin wird für die ausgewählte Akte eingetragen.");

			if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo akteinfo = param.GetAuswahlInfo();
				if (akteinfo == null) {
					return NeuerTermin();
				} else if (akteinfo.IsValid()) {
					return NeuerTermin(akteinfo);
				}
			}
			return null;
		}
	}

	/**
	 * Only a non-null Person from PersonOeffnenDialog leads to NeuerTermin with it.
	 */
	public static IObjectInfo NeuenTerminMitPersonFestZuordnen() {
		IObjectInfo auswahlPerson = PersonOeffnenDialog.GetPerson();
		if (auswahlPerson != null) {
			return NeuerTermin(auswahlPerson);
		}
		return null;
	}

	/**
	 * Wie NeuerSerienTermin, bittet aber den Bearbeiter, die zum Serientermin
	 * gehörige Akte auszuwählen. Ruft intern NeuerSerienTermin(IObjectInfo
	 * browseInfo) auf.
	 *
	 * @return true wenn ein oder mehrere Termine eingetragen wurden
	 */
	public static boolean NeuenSerienTerminMitAkteZuordnen() {
		// A null selection calls NeuerSerienTermin(null), which creates the Termine without Akte;
		// an invalid object or a cancelled wizard returns false.
		IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
		AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
		param.SetTitel("Bitte wählen Sie eine Akte für den Serientermin", "");
		param.SetAktuellText("Aktuelle Akte (%s) zuordnen",
				"Wenn Sie hier klicken, werden die Serientermine zu der aktuellen Akte '%s %s' notiert.", currentAkte);
		param.SetAuswahlText("Eine Akte auswählen",
				"Sie können eine Akte auswählen, die Serientermine werden zu der ausgewählten Akte notiert.");
		param.SetKeineText("Termin ohne Akte",
				"Klicken Sie hier, wenn Sie Serientermine ohne Zuordnung zu einer Akte notieren möchten. ");

		if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
			IObjectInfo akteinfo = param.GetAuswahlInfo();
			if (akteinfo == null) {
				return NeuerSerienTermin(null);
			} else if (akteinfo.IsValid()) {
				return NeuerSerienTermin(akteinfo);
			}
		}
		return false;
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen Termin ohne Akte oder Person einträgt.
	 *
	 * @return
	 */
	public static IObjectInfo NeuerTermin() {
		// Only class rule 110 is checked, since there is no Akte or Person whose flags or rules
		// would apply.
		if (!Network.GetClientManager().CheckClassRule(QPtTermin.class, 110)) {
			SwingMessageDialog.Do(me_rule_termin_neu());
			return null;
		}

		TerminDialog dialog = new TerminDialog();
		dialog.SetAkteOderPerson(null);
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return null;
		}

		// AtomicReference plays the role of Value in the other methods: it carries the created
		// Termin from the run to the OnOk step.
		AtomicReference<IObjectInfo> neuer_termin = new AtomicReference<>();
		return new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo termin = Network.GetClientManager().CreateTermin();
			dialog.GetTerminInfo(termin);
			neuer_termin.set(termin);
			return termin;
		}).OnOk(() -> {
			MessageItem item = MessageItemHelper.CreateNachrichtTermin(neuer_termin.get());
			MessageItemHelper.AppendMessage(item);
		}).Start();
	}

	/**
	 * browseInfo may be null; then only the class rule is checked, and the Termine are created
	 * without Akte and no log text is written.
	 */
	public static boolean NeuerSerienTermin(IObjectInfo browseInfo) {
		if (browseInfo != null) {
			if (browseInfo.GetDatenBool(1916)) {
				SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
				return false;
			}
			if (!browseInfo.CheckRuleBearbeiten()) {
				SwingMessageDialog.Do(me_rule_browse_bearbeiten(browseInfo));
				return false;
			}
		}
		if (!Network.GetClientManager().CheckClassRule(QPtTermin.class, 110)) {
			SwingMessageDialog.Do(me_rule_termin_neu());
			return false;
		}

		SerienTerminWizard serien_termin_wizard = new SerienTerminWizard();
		serien_termin_wizard.SetBrowse(browseInfo);

		if (serien_termin_wizard.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			List<IObjectInfo> serien_termin_list = new LinkedList<>();
			// Indexes run from 1 to GetAnzahlSerienTermine inclusive, and the wizard fills each
			// new Termin for its index, e.g. four Termine use the indexes 1, 2, 3 and 4. A count
			// of 0 creates no Termin.
			int anzahl = serien_termin_wizard.GetAnzahlSerienTermine();
			for (int termin_index = 1; termin_index <= anzahl; termin_index += 1) {
				IObjectInfo terminInfo = null;
				if (browseInfo == null) {
					terminInfo = Network.GetClientManager().CreateTermin();
				} else {
					terminInfo = Network.GetClientManager().CreateTermin(browseInfo);
				}
				serien_termin_wizard.GetSerienTerminIndex(terminInfo, termin_index);
				serien_termin_list.add(terminInfo);
			}
			// SetSerienTermine receives the complete list only after every Termin exists;
			// SerienTerminLöschen calls it again with the Termine that remain. Each Termin then
			// gets message 3201.
			TerminHelper.SetSerienTermine(serien_termin_list);
			for (IObjectInfo terminInfo : serien_termin_list) {
				terminInfo.SetMessage(3201);
			}
			if (browseInfo != null) {
				// Example: five Termine give "5 neue (Serien-)Termine für <Bearbeiter text> ab dem
				// <first date text> eingetragen", after which browseInfo also gets message 3201.
				browseInfo.SetDaten(5722, String.format(
						"%s neue (Serien-)Termine für %s ab dem %s eingetragen",
						serien_termin_wizard.GetAnzahlSerienTermine(), serien_termin_wizard.GetBearbeiterText(),
						serien_termin_wizard.GetErstesDatumText()));
				browseInfo.SetMessage(3201);
			}
			MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtSerienTermin(serien_termin_list));
			return true;
		}).Lock(browseInfo).Start();
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen bestehenden Termin bearbeiten darf.
	 *
	 * @param terminInfo
	 * @return
	 */
	public static boolean TerminBearbeiten(IObjectInfo terminInfo) {
		// Only a failed read rule aborts. Three cases switch to read-only, checked in this order:
		// 1914 set without 1917, then 1916, then a failed edit rule; only the first match shows
		// its notice.
		boolean read_only = false;
		if (terminInfo == null) {
			return false;
		}
		if (!terminInfo.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_termin_lesen());
			return false;
		}
		if (terminInfo.GetDatenBool(1914) && !terminInfo.GetDatenBool(1917)) {
			SwingMessageDialog.Do(me_hinweis_termin_fremd_bearbeiten(true));
			read_only = true;
		} else if (terminInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_termin_checkout_bearbeiten(true));
			read_only = true;
		} else if (!terminInfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_termin_bearbeiten());
			read_only = true;
		}

		// Ist es ein Serientermin wird gefragt welcher Termin bearbeitet werden soll
		boolean termin_serie = TerminHelper.IsSerienTermin(terminInfo);
		// Filled only for a series; for a single Termin it stays empty and the single path is
		// used.
		List<IObjectInfo> zu_bearbeitende_serientermine = new LinkedList<>();
		// For a series the user first chooses the scope, and cancelling that choice returns false
		// before the Termin dialog opens.
		if (termin_serie) {
			SerienTerminBearbeitenDialog auswahl = new SerienTerminBearbeitenDialog();

			if (auswahl.Exec() != SwingMyWizard.ReturnCode.ok) {
				return false;
			}
			zu_bearbeitende_serientermine.addAll(GetSerienTerminBearbeitenListe(terminInfo, auswahl));
		}

		// Dialog starten
		TerminDialog dialog = new TerminDialog();

		// The dialog edits the DTO of the chosen Termin. For a series, the run reads the dialog
		// again into each Termin's own DTO in TerminSerieAktualisieren.
		TerminDTO termin_dto = (TerminDTO) terminInfo.GetDTO();
		dialog.SetTerminDTO(termin_dto);
		if (read_only) {
			dialog.SetReadOnly();
		}
		// SetSerie is used only when more than one Termin is affected, so a series edit limited to
		// this Termin shows the normal dialog.
		if (termin_serie && zu_bearbeitende_serientermine.size() > 1) {
			dialog.SetSerie();
		}
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}

		// A series goes through TerminSerieAktualisieren even when the scope was only this Termin.
		// A single Termin copies the DTO back and, if the dialog reports a new assignment, moves
		// it with ChangeZuordnungTA.
		return new TAHelper<>(false, () -> {
			// Jetzt aus Dialog auslesen
			if (termin_serie) {
				TerminSerieAktualisieren(zu_bearbeitende_serientermine, dialog);
			} else {
				dialog.ReadTerminDTO(termin_dto);
				terminInfo.SetDTO(termin_dto);
				if (dialog.IsNeuZuordnung()) {
					ChangeZuordnungTA(terminInfo, dialog.GetNeuZuordnungUID());
				}
			}
			return true;
		}).OnOk(() -> {
			IObjectInfo person = terminInfo.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung eines Termins zur Person");
		}).Lock(terminInfo).Start();
	}

	/**
	 * The first Termin takes all dialog values and defines the day shift. Each later Termin keeps
	 * its own date moved by that shift and takes the time of day and the other fields from the
	 * dialog. The list order therefore matters: its first entry is the one whose change sets the
	 * shift.
	 */
	private static void TerminSerieAktualisieren(List<IObjectInfo> zu_bearbeitende_serientermine, TerminDialog dialog)
			throws Exception {
		boolean first = true;
		int diff_days = 0;
		for (IObjectInfo termin : zu_bearbeitende_serientermine) {
			TerminDTO current_termin_dto = (TerminDTO) termin.GetDTO();
			if (first) {
				first = false;
				// The old date is saved before ReadTerminDTO overwrites m_datum; otherwise the
				// shift could not be computed.
				MyCalendar old_date = new MyCalendar(current_termin_dto.m_datum);
				dialog.ReadTerminDTO(current_termin_dto);
				MyCalendar new_date = new MyCalendar(current_termin_dto.m_datum);
				diff_days = new_date.GetDayDiff(old_date);
			} else {
				// The Termin's own date is read before ReadTerminDTO replaces it. With a shift of
				// 2, a Termin on the 10th of a month moves to the 12th, and SetOnlyTime then gives
				// it the time of day written by the dialog.
				MyCalendar date = new MyCalendar(current_termin_dto.m_datum);
				date.AddDays(diff_days);
				dialog.ReadTerminDTO(current_termin_dto);
				date.SetOnlyTime(new MyCalendar(current_termin_dto.m_datum).GetTime());
				current_termin_dto.m_datum = date.GetDate();
			}
			termin.SetDTO(current_termin_dto);
			// A new assignment is applied to every Termin in the list, not only to the first one.
			if (dialog.IsNeuZuordnung()) {
				ChangeZuordnungTA(termin, dialog.GetNeuZuordnungUID());
			}
		}
	}

	/**
	 * The previous object at 1908 gets the Termin under 5703, then the new UID is written to 3903.
	 * The new object gets the Termin under 5702 only if it is an Akte or Person.
	 */
	private static void ChangeZuordnungTA(IObjectInfo termin, ZenlatroUID neue_zuordnung_uid) throws Exception {
		IObjectInfo akte_oder_person = termin.GetDatenObject(1908);
		if (akte_oder_person != null) {
			akte_oder_person.SetDaten(5703, termin);
		}
		termin.SetDaten(3903, neue_zuordnung_uid);
		IObjectInfo neue_zuordnung = Network.GetClientManager().GetObjectInfoFromZenlatroUID(neue_zuordnung_uid);
		if (ObjectInfoHelper.IsClass(neue_zuordnung, QPtAkte.class, QPtPerson.class)) {
			neue_zuordnung.SetDaten(5702, termin);
		}
	}

	/**
	 * Bewirkt, dass ein Termin auf ein neues Datum verschoben wird. Die Uhrzeit
	 * bleibt erhalten.
	 *
	 * @param termin
	 * @param datuminfo
	 * @return
	 */
	public static boolean TerminChangeDatum(IObjectInfo termin, DataInfo datuminfo) {
		// With no dialog, a set 1916 and failed read or edit rules all abort, with the 1916 check
		// first.
		boolean geändert = false;
		if (termin == null) {
			return false;
		}
		if (termin.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_termin_checkout_bearbeiten(false));
			return false;
		}
		if (!termin.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_termin_lesen());
			return false;
		}
		if (!termin.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_termin_bearbeiten());
			return false;
		}
		return new TAHelper<>(false, () -> {
			// The day comes from datuminfo and the time of day from the old value at 5200: a
			// Termin at 14:30 moved to another day stays at 14:30. The result is written to 3900.
			MyCalendar altes_datum = termin.GetDatenDate(5200);
			MyCalendar neues_datum = new MyCalendar(datuminfo.GetDate());
			neues_datum.SetOnlyTime(altes_datum);
			termin.SetDaten(3900, neues_datum);
			return true;
		}).OnOk(() -> {
			IObjectInfo person = termin.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung eines Termins zur Person");
		}).Lock(termin).Start();
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen Termin als erledigt markieren kann.
	 *
	 * @param termin
	 * @return
	 */
	public static boolean TerminErledigen(IObjectInfo termin) {
		// Class rule 120 is checked here. The run sets flag 3902 and timestamp 3905, the same pair
		// that WvErledigenOhneNachfrage sets on a Wiedervorlage.
		boolean geändert = false;
		if (termin == null) {
			return false;
		}
		if (termin.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_termin_checkout_bearbeiten(false));
			return false;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtTermin.class, 120)) {
			SwingMessageDialog.Do(me_rule_termin_erledigen());
			return false;
		}

		if (SwingMessageDialog.Do(me_termin_erledigen(termin.GetItemText(1601))) != Ergebnis.Button1) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			termin.SetDaten(3902, true);
			termin.SetDaten(3905, MyCalendar.currentDateTime());
			return true;
		}).OnOk(() -> {
			IObjectInfo person = termin.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung eines Termins zur Person");
		}).Lock(termin).Start();
	}

	/**
	 * Bewirkt, dass der Bearbeiter einen bestehenden Termin komplett löschen kann.
	 *
	 * @param terminInfo
	 * @return
	 */
	public static boolean TerminLöschen(IObjectInfo terminInfo) {
		// Checks run in this order: 1914 without 1917, then 1916, the edit rule of the object at
		// 1908, and class rule 150. Series and single Termine then take separate paths, each with
		// its own confirmation.
		if (terminInfo == null) {
			return false;
		}
		if (terminInfo.GetDatenBool(1914) && !terminInfo.GetDatenBool(1917)) {
			SwingMessageDialog.Do(me_hinweis_termin_fremd_loeschen());
			return false;
		}
		if (terminInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_termin_checkout_loeschen());
			return false;
		}
		boolean gelöscht = false;

		IObjectInfo browse = terminInfo.GetDatenObject(1908);
		if (browse != null && !browse.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browse));
			return false;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtTermin.class, 150)) {
			SwingMessageDialog.Do(me_rule_termin_löschen());
			return false;
		}

		if (TerminHelper.IsSerienTermin(terminInfo)) {
			gelöscht = SerienTerminLöschen(terminInfo, browse);
		} else {
			gelöscht = EinzelTerminLöschen(terminInfo, browse);
		}
		return gelöscht;
	}

	/**
	 * Asks for confirmation, then delegates to TerminVerwaltungCore.TerminLoeschenNA. Any
	 * exception is shown with SwingMessageDialog.Error and turned into false. The method is public
	 * and does none of the checks of TerminLöschen itself.
	 */
	public static boolean EinzelTerminLöschen(IObjectInfo termin, IObjectInfo browse) {
		boolean gelöscht = false;
		IObjectInfo person = termin.GetDatenObject(1908);

		if (SwingMessageDialog.Do(me_termin_löschen(termin.GetItemText(1610),
				termin.GetItemText(1601), termin.GetItemText(20701), termin.GetItemText(1609))) != Ergebnis.Button1) {
			return false;
		}

		try {
			return TerminVerwaltungCore.TerminLoeschenNA(termin);
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
			return false;
		}
	}

	/**
	 * Collects the whole series, asks for the scope, then splits it into the Termine to delete and
	 * the Termine to keep.
	 */
	private static boolean SerienTerminLöschen(IObjectInfo terminInfo, IObjectInfo browseInfo) {
		boolean gelöscht = false;
		List<IObjectInfo> serien_termine_list = new LinkedList<>();
		TerminHelper.GetSerienTermine(terminInfo, serien_termine_list);
		if (terminInfo.GetDatenBool(1914) && !terminInfo.GetDatenBool(1917)) {
			SwingMessageDialog.Do(me_hinweis_termin_fremd_loeschen());
			return false;
		}
		if (terminInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_termin_checkout_loeschen());
			return false;
		}

		SerienTerminLoeschenDialog löschen_dialog = new SerienTerminLoeschenDialog();
		if (löschen_dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}

		List<IObjectInfo> lösche_serien_termine_list = new LinkedList<>();
		List<IObjectInfo> behalte_serien_termine_list = new LinkedList<>();
		behalte_serien_termine_list.addAll(serien_termine_list);
		// Scope: only this Termin, this Termin and the future ones via GetKünftigeSerienTermine,
		// or the whole series.
		if (löschen_dialog.IsDieserTermin()) {
			lösche_serien_termine_list.add(terminInfo);
		} else if (löschen_dialog.IsKünftigeTermine()) {
			TerminHelper.GetKünftigeSerienTermine(terminInfo, lösche_serien_termine_list);
		} else {
			lösche_serien_termine_list.addAll(serien_termine_list);
		}
		IObjectInfo person = terminInfo.GetDatenObject(1908);

		// The kept list is the series minus the deletions. For example, a series of five where the
		// last three are deleted keeps two, and SetSerienTermine receives those two at the end of
		// the run.
		behalte_serien_termine_list.removeAll(lösche_serien_termine_list);
		gelöscht = false;
		return new TAHelper<>(false, () -> {
			int anzahl = lösche_serien_termine_list.size();
			String datum = terminInfo.GetItemText(1601);
			String bearbeiter = terminInfo.GetItemText(1609);
			// terminInfo is deleted first and skipped in the loop by equals, so it is not deleted
			// twice when it is also in the list.
			Network.GetClientManager().DoDelete(terminInfo);
			for (IObjectInfo lösch_termin_info : lösche_serien_termine_list) {
				if (lösch_termin_info.equals(terminInfo)) {
					continue;
				}
				Network.GetClientManager().DoDelete(lösch_termin_info);
			}
			// anzahl is the size of the deletion list, taken at the start of the run; date and
			// Bearbeiter in the log text come from terminInfo.
			if (browseInfo != null && browseInfo.IsValid()) {
				browseInfo.SetDaten(5722, String.format(
						"%s Serientermine ab dem %s für %s gelöscht", anzahl, datum, bearbeiter));
			}
			TerminHelper.SetSerienTermine(behalte_serien_termine_list);
			return true;
		}).OnOk(() -> {
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Aufhebung einer Verknüpfung: Löschen eines Termins zur Person");
		}).Lock(browseInfo).Lock(lösche_serien_termine_list).Start();
	}

	/**
	 * Null arguments give an empty list. Otherwise the result is either this Termin alone, when
	 * the dialog chose IsDieserTermin, or the list filled by GetKünftigeSerienTermine.
	 */
	private static List<IObjectInfo> GetSerienTerminBearbeitenListe(IObjectInfo terminInfo,
			SerienTerminBearbeitenDialog dialog) {
		if (terminInfo == null || dialog == null) {
			return new LinkedList<>();
		}
		List<IObjectInfo> serien_termine_list = new LinkedList<>();
		TerminHelper.GetSerienTermine(terminInfo, serien_termine_list);
		List<IObjectInfo> bearbeite_serien_termine_list = new LinkedList<>();
		if (dialog.IsDieserTermin()) {
			bearbeite_serien_termine_list.add(terminInfo);
		} else {
			TerminHelper.GetKünftigeSerienTermine(terminInfo, bearbeite_serien_termine_list);
		}
		return bearbeite_serien_termine_list;
	}

	// Wiedervorlagen Operationen

	/**
	 * Wie NeuerWV, bittet aber den Bearbeiter, die zur WV gehörige Akte
	 * auszuwählen. Ruft intern NeueWv(IObjectInfo browse) auf.
	 */
	public static IObjectInfo NeueWvMitAkteZuordnen() {
		// Same pattern as NeueVermerkMitAkteZuordnen: without Akten a new Akte is created first;
		// with Akten a selected Akte is used, and a null selection returns null.
		if (!KanzleiDaten.IsAkten()) {
			if (SwingMessageDialog.Do(me_keine_akte("Die neue Wiedervorlage")) == Ergebnis.Button1) {
				IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
				if (akteinfo != null) {
					return NeueWv(akteinfo);
				}
			}
			return null;
		} else {
			IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
			AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
			param.SetTitel("Bitte wählen Sie eine Akte für die Wiedervorlage", "");
			param.SetAktuellText("Aktuelle Akte (%s) wählen",
					"Wenn Sie hier klicken, wird die Wiedervorlage für die aktuelle Akte '%s %s' notiert.",
					currentAkte);
			param.SetAuswahlText("Eine andere Akte auswählen",
					"Sie können eine Akte auswählen, die Wiedervorlage wird für die ausgewählte Akte " + "notiert.");

			if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo akteinfo = param.GetAuswahlInfo();
				if (akteinfo != null) {
					return NeueWv(akteinfo);
				}
			}
			return null;
		}
	}

	public static IObjectInfo NeueWv(IObjectInfo browseInfo) {
		return NeueWv(browseInfo, null);
	}

	/**
	 * browse is dereferenced at once and must not be null. The run creates the Wiedervorlage for
	 * browse, fills it from the dialog and logs to 5722. The OnOk step writes the protocol entry
	 * and shows the Vorlage hint.
	 */
	public static IObjectInfo NeueWv(IObjectInfo browse, IObjectInfo attachment) {
		IObjectInfo neue_wv = null;

		if (browse.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if (!browse.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browse));
			return null;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtWV.class, 110)) {
			SwingMessageDialog.Do(me_rule_wv_neu());
			return null;
		}
		WvDialog dialog = new WvDialog();
		dialog.SetBrowse(browse);
		dialog.SetAttachment(attachment);
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return null;
		}
		IObjectInfo vorlage = dialog.GetVorlage();

		return new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo wv = Network.GetClientManager().CreateWV(browse);
			dialog.GetWvInfo(wv);
			IObjectInfo selected_attachment = dialog.GetAttachment();

			String verknüpfungs_text = selected_attachment == null ? "" : StringHelper
					.Format(" (verknüpft mit %s vom %s)", selected_attachment.GetItemText(5650),
							selected_attachment.GetItemText(5651));
			browse.SetDaten(5722, String.format("Neue Wiedervorlage für %s zum %s eingetragen%s",
					wv.GetItemText(1609), wv.GetItemText(1601), verknüpfungs_text));
			return wv;
		}).OnOk(() -> {
			ProtokollVerwaltung.AddBDSG76Protokoll(browse,
					"Neue Verknüpfung: Eintragen einer Wiedervorlage zur Person");
			HinweisVerwaltung.ShowHinweisVorlage(vorlage);
		}).Lock(browse).Start();
	}

	/**
	 * Legt eine neue Wiedervorlage für den Hauptbearbeiter der Akte basierend auf
	 * den übergebenen Parametern an, ohne beim Bearbeiter nachzufragen.
	 *
	 * @param akte
	 * @param wv_art
	 * @param ww_grund
	 * @param wv_text
	 * @param datum
	 * @return gibt bei erfolgreichen Anlegen die angelegte Wiedervorlage zurück,
	 *         sonst null
	 * @throws Exception
	 */
	public static IObjectInfo NeueWvFuerHauptbearbeiterTA(IObjectInfo akte, String wv_art,
			String ww_grund, String wv_text, Date datum) throws Exception {
		// No exception for a missing Hauptbearbeiter: a null from 9607 reaches
		// NeueWvFuerBearbeiterTA, which then returns null.
		IObjectInfo hauptbearbeiter = akte.GetDatenObject(9607);
		return NeueWvFuerBearbeiterTA(akte, hauptbearbeiter, wv_art, ww_grund, wv_text, datum);
	}

	public static IObjectInfo NeueWvFuerBearbeiterTA(IObjectInfo akte, IObjectInfo bearbeiter,
			String wv_art, String ww_grund, String wv_text, Date datum) throws Exception {
		// A null Akte or Bearbeiter returns null before anything is created.
		if (akte == null || bearbeiter == null) {
			return null;
		}
		IObjectInfo wv = Network.GetClientManager().CreateWV(akte);
		wv.SetDaten(3904, bearbeiter);
		wv.SetDaten(15802, ww_grund);
		wv.SetDaten(3906, wv_art);
		// 15801 is set to 1 here; WvZuDokumentErstellen fills the same item from m_prioritaet,
		// whose default there is 2.
		wv.SetDaten(15801, 1);
		wv.SetDaten(3900, new MyCalendar(datum).GetPureDate());
		wv.SetDaten(3901, wv_text);
		akte.SetDaten(5722, String.format("Neue Wiedervorlage für %s zum %s:' %s'",
				bearbeiter.GetItemText(17600), StringHelper.datum_ohne_zeit(datum), ww_grund));
		return wv;
	}

	/**
	 * Bewirkt, dass der Bearbeiter eine bestehende WV bearbeiten darf.
	 *
	 * @param wvInfo
	 * @return
	 */
	public static boolean WvBearbeiten(IObjectInfo wvInfo) {
		boolean geändert = false;
		boolean read_only = false;
		// The listed items are prefetched for wvInfo before the rule checks read them, so wvInfo
		// must not be null.
		int[] getdaten_fetch = new int[] { 1917, 1908, 5204, 16802, 5206, 16801, 16803, 5201 };
		int[] gettext_fetch = new int[] { 1022, 1027, 1026 };
		Network.GetClientManager().GetPrefetchDaten(wvInfo, getdaten_fetch);
		Network.GetClientManager().GetPrefetchText(wvInfo, gettext_fetch);
		if (!wvInfo.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_wv_lesen());
			return false;
		}
		// Without the edit right, or with a set 1916, the dialog opens read-only.
		if (!wvInfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_wv_bearbeiten());
			read_only = true;
		}
		if (wvInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_wv_checkout_bearbeiten(true));
			read_only = true;
		}
		// The erledigt state at 5202 is captured before the dialog so the run can detect a change.
		boolean old_wv_erledigt = wvInfo.GetDatenBool(5202);
		WvDialog dialog = new WvDialog();
		dialog.SetWvInfo(wvInfo);
		if (read_only) {
			dialog.SetReadOnly();
		}
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}
		//
		// Jetzt aus Dialog auslesen
		//
		return new TAHelper<>(false, () -> {
			dialog.GetWvInfo(wvInfo);
			boolean new_wv_erledigt = wvInfo.GetDatenBool(5202);
			// If the dialog toggled 5202 in either direction and the object at 1908 is an Akte,
			// that Akte gets message 3201.
			if (old_wv_erledigt != new_wv_erledigt) {
				IObjectInfo akteinfo = wvInfo.GetDatenObject(1908);
				if (akteinfo != null && akteinfo.IsAkte()) {
					akteinfo.SetMessage(3201);
				}
			}
			return true;
		}).OnOk(() -> {
			IObjectInfo person = wvInfo.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung einer Wiedervorlage zur Person");
		}).Lock(wvInfo).Start();
	}

	/**
	 * Bewirkt, dass eine Wiedervorlage auf ein neues Datum gelegt wird.
	 *
	 * @param wvInfo
	 * @param datuminfo
	 * @return
	 */
	public static boolean WvChangeDatum(IObjectInfo wvInfo, DataInfo datuminfo) {
		// Here the read and edit rules are checked before 1916, and every failure aborts. The
		// DataInfo goes to 3900 unchanged, so unlike TerminChangeDatum no time of day is carried
		// over.
		boolean geändert = false;
		if (!wvInfo.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_wv_lesen());
			return false;
		}
		if (!wvInfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_wv_bearbeiten());
			return false;
		}
		if (wvInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_wv_checkout_bearbeiten(false));
			return false;
		}
		return new TAHelper<>(false, () -> {
			wvInfo.SetDaten(3900, datuminfo);
			return true;
		}).OnOk(() -> {
			IObjectInfo person = wvInfo.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung einer Wiedervorlage zur Person");
		}).Lock(wvInfo).Start();
	}

	/**
	 * Bewirkt, dass der Bearbeiter eine Wiedervorlage als erledigt markieren kann.
	 *
	 * @param wv
	 * @return
	 */
	public static boolean WvErledigen(IObjectInfo wv) {
		// Class rule 140 first, then 1916. Then the Wiedervorlage and the object at 1908 are both
		// taken with TryLock(500, true), and if the second lock fails the first is released. Both
		// are unlocked after the confirmation whatever the user chose.
		boolean geändert = false;
		if (!Network.GetClientManager().CheckClassRule(QPtWV.class, 140)) {
			SwingMessageDialog.Do(me_rule_wv_erledigen());
			return false;
		}
		if (wv.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_wv_checkout_bearbeiten(false));
			return false;
		}
		if (!wv.TryLock(500, true)) {
			return false;
		}
		IObjectInfo akteInfo = wv.GetDatenObject(1908);
		if (!akteInfo.TryLock(500, true)) {
			wv.Unlock();
			return false;
		}

		if (SwingMessageDialog.Do(me_wv_erledigen(wv.GetItemText(5621))) == Ergebnis.Button1) {
			geändert = WvErledigenOhneNachfrage(wv);
		}
		wv.Unlock();
		akteInfo.Unlock();
		return geändert;
	}

	/**
	 * Converts the list to an array for the varargs overload.
	 */
	public static boolean WvErledigenOhneNachfrage(List<IObjectInfo> wv_list) {
		return WvErledigenOhneNachfrage(ListHelper.ToArray(wv_list, IObjectInfo.class));
	}

	/**
	 * Marks each Wiedervorlage in one run with 3902 and timestamp 3905. The log text goes to the
	 * linked object's 5722 only when that object IsStored, and the protocol entry follows for each
	 * Wiedervorlage in OnOk. An empty array changes nothing.
	 */
	public static boolean WvErledigenOhneNachfrage(IObjectInfo... wv_list) {
		return new TAHelper<>(false, () -> {
			for (IObjectInfo wv : wv_list) {
				wv.SetDaten(3902, true);
				wv.SetDaten(3905, MyCalendar.currentDateTime());

				IObjectInfo browseinfo = wv.GetDatenObject(1908);

				String datum = wv.GetItemText(1601);
				String bearbeiter = wv.GetItemText(1609);
				if (browseinfo != null && browseinfo.IsStored()) {
					browseinfo.SetDaten(5722,
							String.format("Wiedervorlage zum %s für %s wurde erledigt", datum, bearbeiter));
				}
			}
			return true;
		}).OnOk(() -> {
			for (IObjectInfo wv : wv_list) {
				IObjectInfo person = wv.GetDatenObject(1908);
				ProtokollVerwaltung.AddBDSG76Protokoll(person,
						"Änderung verknüpfter Daten: Bearbeitung einer Wiedervorlage zur Person");
			}
		}).Lock(wv_list).Start();
	}

	/**
	 * Verschiebt eine Wiedervorlage um die Verfristen-Spanne ihrer Art, gerechnet
	 * ab dem alten Datum oder, falls dieses schon vergangen ist, ab heute.
	 *
	 * @param wvInfo
	 * @return
	 */
	public static boolean WvVerfristen(IObjectInfo wvInfo) {
		// Class rule 120 first, then 1916; neither opens a read-only path.
		boolean geändert = false;
		if (!Network.GetClientManager().CheckClassRule(QPtWV.class, 120)) {
			SwingMessageDialog.Do(me_rule_wv_verfristen());
			return false;
		}
		if (wvInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_wv_checkout_bearbeiten(false));
			return false;
		}
		return new TAHelper<>(false, () -> {
			//
			// Das neue Datum bestimmen
			//
			MyCalendar datum = wvInfo.GetDatenDate(5200);
			// Example: an old date three days in the past and a span of 7 for the text at 5206
			// give today plus 7. An old date four days ahead gives that date plus 7, which is
			// eleven days from today.
			if (datum.Before(MyCalendar.currentDate())) {
				datum = MyCalendar.currentDate();
			}
			datum.AddDays(KanzleiDaten.GetVerfristenSpanne(wvInfo.GetDatenText(5206)));
			wvInfo.SetDaten(3900, datum);
			// The counter read from 16803 is written to 15803 increased by one, e.g. 2 becomes 3.
			wvInfo.SetDaten(15803, wvInfo.GetDatenLong(16803) + 1L);
			return true;
		}).OnOk(() -> {
			IObjectInfo person = wvInfo.GetDatenObject(1908);
			ProtokollVerwaltung.AddBDSG76Protokoll(person,
					"Änderung verknüpfter Daten: Bearbeitung einer Wiedervorlage zur Person");
		}).Lock(wvInfo).Start();
	}

	/**
	 * Converts the list to an array for the varargs overload.
	 */
	public static boolean WvLoeschenOhneNachfrage(List<IObjectInfo> wv_list) {
		return WvLoeschenOhneNachfrage(ListHelper.ToArray(wv_list, IObjectInfo.class));
	}

	/**
	 * Deletes each Wiedervorlage separately. &= does not short-circuit, so a failed deletion does
	 * not stop the others, and the result is true only if all succeeded: true, false, true gives
	 * false. An empty array gives true.
	 */
	public static boolean WvLoeschenOhneNachfrage(IObjectInfo... wv_array) {
		boolean gelöscht = true;
		for (IObjectInfo wv : wv_array) {
			gelöscht &= EineWvLoeschenOhneNachfrage(wv);
		}
		return gelöscht;
	}

	/**
	 * Bewirkt, dass der Bearbeiter eine Wiedervorlage dauerhaft löschen darf.
	 *
	 * @param wvInfo
	 * @return
	 */
	public static boolean WvLöschen(IObjectInfo wvInfo) {
		// The Wiedervorlage is taken with TryLock(500, true) before the confirmation and unlocked
		// afterwards, whether or not it was deleted.
		if (wvInfo == null) {
			return false;
		}
		boolean gelöscht = false;
		if (wvInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_wv_checkout_loeschen());
			return false;
		}

		IObjectInfo browseinfo = wvInfo.GetDatenObject(1908);
		if (browseinfo != null && !browseinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browseinfo));
			return false;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtWV.class, 150)) {
			SwingMessageDialog.Do(me_rule_wv_löschen());
			return false;
		}

		if (!wvInfo.TryLock(500, true)) {
			return false;
		}
		if (SwingMessageDialog.Do(me_wv_löschen(wvInfo.GetItemText(5621))) == Ergebnis.Button1) {
			gelöscht = EineWvLoeschenOhneNachfrage(wvInfo);
		}
		wvInfo.Unlock();
		return gelöscht;
	}

	/**
	 * Errors from WVLoeschenNA are shown and turned into false, so the loop in
	 * WvLoeschenOhneNachfrage goes on with the next entry.
	 */
	private static boolean EineWvLoeschenOhneNachfrage(IObjectInfo wvInfo) {
		try {
			return TerminVerwaltungCore.WVLoeschenNA(wvInfo);
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
			return false;
		}
	}

	/**
	 * Wie NeueFrist, bittet aber den Bearbeiter, die zur Frist gehörige Akte
	 * auszuwählen. Ruft intern NeueFrist(IObjectInfo browse) auf.
	 */
	public static void NeueFristMitAkteZuordnen() {
		// Returns nothing; the Frist created by NeueFrist is not passed on to the caller.
		if (!KanzleiDaten.IsAkten()) {
			if (SwingMessageDialog.Do(me_keine_akte("Die neue Frist")) == Ergebnis.Button1) {
				IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
				if (akteinfo != null) {
					NeueFrist(akteinfo);
				}
			}

		} else {
			IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
			AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
			param.SetTitel("Bitte wählen Sie eine Akte für die Frist", "");
			param.SetAktuellText("Aktuelle Akte (%s) wählen",
					"Wenn Sie hier klicken, wird die Frist für die aktuelle Akte '%s %s' eingetragen.", currentAkte);
			param.SetAuswahlText("Eine andere Akte auswählen",
					"Sie können eine Akte auswählen, die Frist wird für die ausgewählte Akte " + "eingetragen.");

			if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo akteinfo = param.GetAuswahlInfo();
				if (akteinfo != null) {
					NeueFrist(akteinfo);
				}
			}
		}
	}

	/**
	 * Delegates without attachment; browseInfo must not be null.
	 */
	public static IObjectInfo NeueFrist(IObjectInfo browseInfo) {
		return NeueFrist(browseInfo, null);
	}

	/**
	 * The dialog gets the Akte's object at 9607 as preset Bearbeiter and the attachment through
	 * SetAuslöseAttachment, then SetFristNeu. The log text for 5722 is GetFristStatusChangeText
	 * plus the link suffix. The message about the new Frist is appended inside the run, not in
	 * OnOk.
	 */
	public static IObjectInfo NeueFrist(IObjectInfo akte, IObjectInfo attachment) {
		IObjectInfo neue_frist = null;

		if (akte.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return neue_frist;
		}
		if (!akte.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
			return neue_frist;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtFrist.class, 110)) {
			SwingMessageDialog.Do(me_rule_frist_neu());
			return neue_frist;
		}

		FristDialog dialog = new FristDialog();
		dialog.SetBrowse(akte);
		dialog.SetBearbeiter(akte.GetDatenObject(9607));
		dialog.SetAuslöseAttachment(attachment);
		dialog.SetFristNeu();
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return null;
		}
		IObjectInfo vorlage = dialog.GetVorlage();
		return new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo frist = Network.GetClientManager().CreateFrist(akte);
			dialog.GetFristInfo(frist);
			IObjectInfo selected_attachment = dialog.GetAuslöseAttachment();
			String verknüpfungs_text = selected_attachment == null ? "" : StringHelper
					.Format(" (verknüpft mit %s vom %s)", selected_attachment.GetItemText(5650),
							selected_attachment.GetItemText(5651));
			akte.SetDaten(5722, GetFristStatusChangeText(frist) + verknüpfungs_text);

			MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeueFrist(frist));
			return frist;
		}).OnOk(() -> {
			HinweisVerwaltung.ShowHinweisVorlage(vorlage);
		}).Lock(akte).Start();
	}

	/**
	 * Bewirkt, dass der Bearbeiter eine bestehende Frist bearbeiten darf.
	 *
	 * @param fristInfo
	 * @return
	 */
	public static boolean FristBearbeiten(IObjectInfo fristInfo) {
		// A failed edit rule shows the restricted-rights notice and still opens the dialog
		// read-only, as does a set 1916. In the run the status text is written to 5722 of the
		// object at 1908, and AddToCallback is called on that object.
		boolean geändert = false;
		boolean read_only = false;
		if (!fristInfo.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_frist_lesen());
			return false;
		}
		if (!fristInfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_frist_bearbeiten());
			read_only = true;
		}
		if (fristInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_frist_checkout_bearbeiten());
			read_only = true;
		}
		FristDialog dialog = new FristDialog();
		dialog.SetFristInfo(fristInfo);
		if (read_only) {
			dialog.SetReadOnly();
		}
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}

		return new TAHelper<>(false, () -> {
			//
			// Jetzt aus Dialog auslesen
			//
			dialog.GetFristInfo(fristInfo);
			IObjectInfo akteinfo = fristInfo.GetDatenObject(1908);
			if (akteinfo != null) {
				akteinfo.SetDaten(5722, GetFristStatusChangeText(fristInfo));
				akteinfo.AddToCallback();
			}
			return true;
		}).Lock(fristInfo).Start();
	}

	/**
	 * Maps the status at 8502 to a log sentence: 1 notiert, 2 bestätigt, 3 abvermerkt, 4 erledigt.
	 * Any other value yields an empty text, and NeueFrist then writes only the link suffix.
	 */
	private static String GetFristStatusChangeText(IObjectInfo fristInfo) {
		String typ = fristInfo.GetItemText(1610);
		String datum = fristInfo.GetItemText(19904);
		String bearbeiter = fristInfo.GetItemText(1609);
		int status = fristInfo.GetDatenInt(8502);
		switch (status) {
		case 1:
			return StringHelper.Format("Frist: %s für %s zum %s notiert.", typ, bearbeiter, datum);

		case 2:
			return StringHelper.Format("Frist: %s für %s zum %s bestätigt.", typ, bearbeiter, datum);

		case 3:
			return StringHelper.Format("Frist: %s für %s zum %s abvermerkt.", typ, bearbeiter, datum);

		case 4:
			return StringHelper.Format("Frist: %s für %s zum %s erledigt.", typ, bearbeiter, datum);
		}

		return "";
	}

	/**
	 * Bewirkt, dass der Bearbeiter eine bestehende Frist löschen darf.
	 *
	 * @param fristInfo
	 * @return
	 */
	public static boolean FristLöschen(IObjectInfo fristInfo) {
		// Uses class rule 160 where the other delete methods use 150. It checks the linked
		// object's edit rule first and 1916 last, then asks for confirmation.
		if (fristInfo == null) {
			return false;
		}
		boolean gelöscht = false;
		IObjectInfo browseinfo = fristInfo.GetDatenObject(1908);
		if (browseinfo != null && !browseinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browseinfo));
			return false;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtFrist.class, 160)) {
			SwingMessageDialog.Do(me_rule_frist_löschen());
			return false;
		}

		if (fristInfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(me_hinweis_frist_checkout_loeschen());
			return false;
		}

		if (SwingMessageDialog.Do(me_frist_loeschen(fristInfo.GetItemText(5621))) != Ergebnis.Button1) {
			return false;
		}
		// Type, date and Bearbeiter are read before DoDelete for the log, which is written only
		// when the linked object IsStored.
		return new TAHelper<>(false, () -> {
			String typ = fristInfo.GetItemText(1610);
			String datum = fristInfo.GetItemText(19904);
			String bearbeiter = fristInfo.GetItemText(1609);

			Network.GetClientManager().DoDelete(fristInfo);
			if (browseinfo != null && browseinfo.IsStored()) {
				browseinfo.SetDaten(5722,
						String.format("Frist: %s für %s zum %s gelöscht", typ, bearbeiter, datum));
			}
			return true;
		}).Lock(fristInfo).Start();
	}

	/**
	 * Prüft die Kollisionen mit den Kanzleidaten für eine bestimmten Zeitspanne. Es
	 * wird eine Liste der Termine zurückgeliefert, die innerhalb dieser Zeitspanne
	 * liegen inklusive einer Toleranz von 10 Minuten vor und nach dem zu
	 * buchenden Termin. Wenn wir keine Kollisionen haben ist die Liste leer.
	 *
	 * @param von_zeit
	 * @param bis_zeit
	 * @return Liste mit Terminen, die in dem Zeitraum liegen.
	 */
	public static List<IObjectInfo> PrüfeKollision(Date von_zeit, Date bis_zeit) {
		// Delegates without a Termin to exclude.
		return PrüfeKollision(von_zeit, bis_zeit, null);
	}

	/**
	 * Prüft die Kollisionen mit den Kanzleidaten für eine bestimmten Zeitspanne. Es
	 * wird eine Liste der Termine zurückgeliefert, die innerhalb dieser Zeitspanne
	 * liegen inklusive einer Toleranz von 10 Minuten vor und nach dem zu
	 * buchenden Termin. Wenn wir keine Kollisionen haben ist die Liste leer.
	 *
	 * @param von_zeit
	 * @param bis_zeit
	 * @param termin
	 *            IObjectInfo des Termin das nicht mitgeliefert wird, doer null
	 * @return Liste mit Terminen, die in dem Zeitraum liegen.
	 */
	public static List<IObjectInfo> PrüfeKollision(Date von_zeit, Date bis_zeit, IObjectInfo termin) {
		// Widens the range by GetSchonzeit minutes on both sides, e.g. 10:00 to 11:00 becomes 9:50
		// to 11:10, and queries the Termine in that window. A given termin is excluded by its UID
		// at 1905; without one, ZenlatroUID.NullID() is passed. A RuntimeException from the query
		// is printed and an empty list returned.
		List<IObjectInfo> return_list = new LinkedList<>();

		MyCalendar my_termin_anfang = new MyCalendar(von_zeit);
		MyCalendar my_termin_ende = new MyCalendar(bis_zeit);

		my_termin_anfang.AddMinutes(-GetSchonzeit());
		my_termin_ende.AddMinutes(GetSchonzeit());

		Date termin_anfang = my_termin_anfang.GetDate();
		Date termin_ende = my_termin_ende.GetDate();
		ZenlatroUID termin_uid = ZenlatroUID.NullID();

		if (termin != null) {
			termin_uid = termin.GetDatenZenlatroUID(1905);
		}

		try {
			DatumQueryInfo termin_query_info = new DatumQueryInfo();
			termin_query_info.SetTermin();
			termin_query_info.SetTerminKollision(termin_anfang, termin_ende);
			termin_query_info.SetExcludeDatum(termin_uid);
			return Network.GetClientManager().GetQuery(termin_query_info);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return return_list;
		}
	}

	/**
	 * Buffer in minutes that PrüfeKollision subtracts from the start and adds to the end.
	 */
	static int GetSchonzeit() {
		return 10;
	}

	/**
	 * Writes date, 4104, 3901 and 4102 directly, with no rights check and no TAHelper, and passes
	 * any exception to the caller.
	 */
	public static void SetTerminÄnderung(IObjectInfo termin, MyCalendar neues_datum, int dauer, String bemerkung,
			String notiz) throws Exception {
		termin.SetDaten(3900, neues_datum.GetDate());
		termin.SetDaten(4104, bemerkung);
		termin.SetDaten(3901, notiz);
		termin.SetDaten(4102, dauer);
	}

	/**
	 * Stores the Bearbeiter for a single later GetCurrentUser call.
	 */
	public static void SetCurrentUser(IObjectInfo bearbeiterinfo) {
		m_currentUser = bearbeiterinfo;
	}

	/**
	 * Returns the stored user once and clears it, so a second call gives null until SetCurrentUser
	 * runs again.
	 */
	public static IObjectInfo GetCurrentUser() {
		IObjectInfo currentUser = m_currentUser;
		m_currentUser = null;
		return currentUser;
	}

	/**
	 * Tests for a stored user without clearing it, unlike GetCurrentUser.
	 */
	public static boolean IsCurrentUser() {
		return (m_currentUser != null);
	}

	/**
	 * Prints item text 5640 with PreviewMode.Termine_ua, using item 5650 passed through
	 * FileHelper.GetAllowedFilename as the export title. Returns true whenever datum_info is not
	 * null.
	 */
	public static boolean DatumDrucken(IObjectInfo datum_info) {
		if (datum_info == null) {
			return false;
		}

		String druck_text = datum_info.GetItemText(5640);
		PrintDialog.SetExportTitel(FileHelper.GetAllowedFilename(datum_info.GetItemText(5650)));
		PrintDialog.PrintText(druck_text, PreviewMode.Termine_ua);
		return true;
	}

	/**
	 * Does nothing unless both arguments exist and StringHelper.JaNein returns true for the text
	 * at 1042 of the Vorlage. Exceptions from the calls below reach the caller.
	 */
	public static void WvZuDokumentErstellen(IObjectInfo doc, IObjectInfo vorlage_info) throws Exception {
		if (doc == null || vorlage_info == null) {
			return;
		}
		boolean context = StringHelper.JaNein(vorlage_info.GetDatenText(1042));
		if (!context) {
			return;
		}

		// The document's object at 1908 is used without a null check. Its edit rule and class rule
		// 110 on QPtWV are checked before anything is built.
		IObjectInfo akte = doc.GetDatenObject(1908);
		if (!akte.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
			return;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtWV.class, 110)) {
			SwingMessageDialog.Do(me_rule_wv_neu());
			return;
		}
		// The Wiedervorlage template is looked up by the UID text at 1043. If none is found, the
		// defaults remain: 0 days, priority 2, an empty reason, and the note from 1047.
		ZenlatroUID wv_uid = ZenlatroUID.GetUIDFromText(vorlage_info.GetDatenText(1043));
		IObjectInfo wv_vorlage = Network.GetClientManager().GetObjectInfoFromZenlatroUID(wv_uid);

		int tage_wv = 0;
		int prio = 2;
		String grund = "";
		String notiz = vorlage_info.GetDatenText(1047);
		String vorlage = "";
		if (wv_vorlage != null) {
			tage_wv = wv_vorlage.GetDatenInt(15601);
			prio = wv_vorlage.GetDatenInt(15602);
			// The reason template 15600 is expanded against the document with GetScriptedText.
			grund = doc.GetScriptedText(wv_vorlage.GetDatenText(15600));
			vorlage = wv_vorlage.toString();
		}
		// The Bearbeiter is chosen in this order: the Akte's 9701 if 1046 is yes, else the
		// document's 18725 if 1045 is yes, else the logged-in Bearbeiter.
		ZenlatroUID user_id = null;
		if (StringHelper.JaNein(vorlage_info.GetDatenText(1046))) {
			user_id = akte.GetDatenZenlatroUID(9701);
		}
		if (user_id == null && StringHelper.JaNein(vorlage_info.GetDatenText(1045))) {
			user_id = doc.GetDatenZenlatroUID(18725);
		}
		if (user_id == null) {
			IObjectInfo anmelde_bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
			user_id = anmelde_bearbeiter.GetZenlatroUID();
		}
		WvDTO dto = new WvDTO();
		dto.m_link_object = doc.GetZenlatroUID();
		dto.m_wvVorlage = vorlage;
		// The date is the start of today plus the template days; for example, 14 days gives the
		// start of the day two weeks ahead.
		dto.m_datum = MyCalendar.currentDate().TagAnfang().AddDays(tage_wv).GetDate();
		dto.m_user_uid = user_id;
		dto.m_grund = grund;
		dto.m_notiz = notiz;
		dto.m_prioritaet = prio;
		dto.m_browse_uid = akte.GetZenlatroUID();

		// When 1044 is not yes, the DTO is shown in a WvDialog for review. Confirming reads the
		// edited values back, and cancelling sets dto to null so that no Wiedervorlage is created.
		if (!StringHelper.JaNein(vorlage_info.GetDatenText(1044))) {
			// Dialog abhandeln
			WvDialog wvdlg = new WvDialog();
			wvdlg.SetWvDTO(dto);
			wvdlg.OnPageChanged();
			wvdlg.SetFrameTitel("Wiedervorlage zum Dokument erstellen");
			if (wvdlg.Exec() == SwingMyWizard.ReturnCode.ok) {
				wvdlg.ReadWvDTO(dto);
			} else {
				dto = null;
			}
		}
		//
		// Soll eine neue WV erstelt werden
		//
		if (dto != null) {
			// The Wiedervorlage is created and filled directly here, not inside a TAHelper run;
			// 1228 links it to the document, and the log text on the Akte carries the document's
			// link suffix.
			IObjectInfo wv = Network.GetClientManager().CreateWV(akte);
			wv.SetDaten(1228, doc);
			wv.SetDaten(3906, dto.m_wvVorlage);
			wv.SetDaten(3900, new MyCalendar(dto.m_datum));
			wv.SetDaten(3908, dto.m_user_uid);
			wv.SetDaten(15802, dto.m_grund);
			wv.SetDaten(3901, dto.m_notiz);
			wv.SetDaten(15801, dto.m_prioritaet);

			String verknüpfungs_text = doc == null ? "" : StringHelper.Format(" (verknüpft mit %s vom %s)",
					doc.GetItemText(5650), doc.GetItemText(5651));

			akte.SetDaten(5722, String.format(
					"Neue Wiedervorlage für %s zum %s eingetragen%s",
					wv.GetItemText(1609), wv.GetItemText(1601),
					verknüpfungs_text));
		}
		return;
	}
}
