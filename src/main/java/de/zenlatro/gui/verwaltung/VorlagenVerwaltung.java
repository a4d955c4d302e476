/*
 * Static Swing workflows that create, edit, delete, copy and list template records of many kinds
 * through the shared client manager returned by Network.GetClientManager(). Most write paths
 * follow one sequence: show a dialog, and only after OK start a transaction, let the dialog write
 * its fields into the object, send message 3201 for new objects, end the transaction, reload the
 * template cache and add a system protocol entry. If any step throws, the transaction is rolled
 * back and an error dialog is shown. Edit methods also warn when other users are signed in and
 * hold a lock on the object while the dialog is open. Methods ending in TA, and the deprecated
 * creators, open no transaction of their own, so their caller must own one and must commit, reload
 * and log. The other parts cover web template updates, letterhead layouts, EasyDocument imports,
 * background images and bulk operations over all templates.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.document.pdf.BackgroundImageParam;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.NioZipHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.XmlHelper;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.easydocument.EasyDocWizard;
import de.zenlatro.gui.fenster.AktenzeichenVorlageDialog;
import de.zenlatro.gui.fenster.AnredeVorlageDialog;
import de.zenlatro.gui.fenster.BeteiligungVorlageDialog;
import de.zenlatro.gui.fenster.DezernatVorlageDialog;
import de.zenlatro.gui.fenster.DocVorlageDialog;
import de.zenlatro.gui.fenster.FristVorlageDialog;
import de.zenlatro.gui.fenster.GebuehrVorlageDialog;
import de.zenlatro.gui.fenster.InstanzVorlageDialog;
import de.zenlatro.gui.fenster.LayoutTemplateWizard;
import de.zenlatro.gui.fenster.NebenforderungVorlageDialog;
import de.zenlatro.gui.fenster.PDataDialog;
import de.zenlatro.gui.fenster.RechtsformVorlageDialog;
import de.zenlatro.gui.fenster.ReferatVorlageDialog;
import de.zenlatro.gui.fenster.TabelleAuswahlDialog;
import de.zenlatro.gui.fenster.TerminVorlageDialog;
import de.zenlatro.gui.fenster.WebVorlagenWizard;
import de.zenlatro.gui.fenster.WvVorlageDialog;
import de.zenlatro.gui.fenster.ZeitVorlageDialog;
import de.zenlatro.gui.fenster.ZinsVorlageDialog;
import de.zenlatro.gui.fenster.pages.BearbeiterBriefImageDialog;
import de.zenlatro.gui.helper.WebCheckOnlineUpdateRunnable;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.jpa.builder.ODTStyleCleaner;
import de.zenlatro.jpa.builder.OOXmlStyleCleaner;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.jpa.verwaltung.VorlagenVerwaltungCore;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.jdom.Element;

import persistent.IObjectInfo;

/**
 * All members are static. Every database write goes through the single client manager, so the
 * start, end and rollback calls below act on whatever transaction that manager currently holds.
 */
public class VorlagenVerwaltung extends VorlagenVerwaltungCore {
	// Konstanten

	protected static final String TEXT_REFERATVORLAGE = "Referatvorlage";
	/**
	 * Display labels for the template kinds. FillVorlagenTypCombo writes the same texts as string
	 * literals and does not use these constants, so changing a constant here does not change the
	 * combo.
	 */
	protected static final String TEXT_ANREDEVORLAGE = "Anredevorlage";
	protected static final String TEXT_AKTENZEICHENVORLAGE = "Aktenzeichenvorlage";
	protected static final String TEXT_TERMINVORLAGE = "Terminvorlage";
	protected static final String TEXT_WVVORLAGE = "Wiedervorlagen";
	protected static final String TEXT_FRISTVORLAGE = "Fristvorlagen";
	protected static final String TEXT_RECHTSFORMVORLAGE = "Rechtsformvorlage";
	protected static final String TEXT_BETEILIGUNGVORLAGE = "Beteiligungvorlage";
	protected static final String TEXT_DOKUMENTVORLAGE = "Dokumentvorlage";
	protected static final String TEXT_ZEITVORLAGE = "Zeitvorlage";

	/**
	 * These labels do not follow the "...vorlage" pattern: the instance kind is shown as
	 * "Verfahren", and fees and interest tiers use plural nouns.
	 */
	protected static final String TEXT_NEBENFORDERUNGVORLAGE = "Nebenforderungen";
	protected static final String TEXT_ZINSSTAFFELVORLAGE = "Zinsstaffeln";
	protected static final String TEXT_INSTANZVORLAGE = "Verfahren";
	protected static final String TEXT_GEBUEHRVORLAGE = "Gebühren";

	// Objektmeldungen
	protected static MessageInfo me_erfolg(String name) {
		// The template name is inserted into HTML markup by String.format.
		// EasyDocVorlageBearbeiten shows this message only after its transaction has been
		// committed.
		final String hinweis = String.format(
				"Die Dokumentvorlage kann jetzt unter dem Namen <font color=blue>%s</font> verwendet werden.", name);
		return new MessageInfo("Vorlage verwalten", hinweis, "Weiter", Modus.Hinweis, "Zurück zu Zenlatro");
	}

	/**
	 * Button1 is "Löschen". VorlageLoeschenFrage treats only Button1 as consent, so the second
	 * button and closing the dialog both keep the template.
	 */
	private static MessageInfo me_frage_vorlage_löschen(String vorlagename) {
		final MessageInfo me = new MessageInfo("Vorlage löschen",
				String.format(
						"<p>Möchten Sie die ausgewählte Vorlage <span style = \"font-weight:bold; color:#405090\">'%s'</span> wirklich löschen?</p><p style=\"margin-top:6px;\">Bitte beachten Sie, dass im Anschluss an das Löschen von Vorlagen einige Funktionen von Zenlatro nicht mehr arbeiten können.</p>",
						vorlagename),
				"Löschen", "Abbruch", Modus.Warnung, "Die Vorlage wird aus der Datenbank gelöscht und steht dann nicht mehr zur Verfügung.",
				"Der Vorgang wird abgebrochen, die Vorlage wird nicht gelöscht.");
		me.SetExtraSize(30);
		return me;
	}

	/**
	 * Chosen instead of the normal question when the template's flag 20318 is set. It uses
	 * Modus.Fehler rather than Modus.Warnung to make system templates stand out, and its text
	 * tells the user to re-import the template afterwards.
	 */
	private static MessageInfo me_frage_systemvorlage_löschen(String vorlagename) {
		final MessageInfo me = new MessageInfo("Systemvorlage löschen",
				String.format(
						"Bei dieser %s handelt es sich um eine von Zenlatro benötigte Systemvorlage. Sie sollten die Vorlage nur dann löschen, wenn Sie genau wissen, was Sie tun.",
						vorlagename),
				"Löschen", "Abbruch", Modus.Fehler,
				"Die Systemvorlage wird aus der Datenbank gelöscht. Sie sollten anschließend die Systemvorlage erneut importieren.",
				"Der Vorgang wird abgebrochen, die Systemvorlage wird nicht gelöscht.");
		return me;
	}

	/**
	 * A single-button notice: it offers only "Abbruch" and asks nothing.
	 */
	private static MessageInfo me_exclusiv_zugriff() {
		return new MessageInfo("Systemvorlagen bearbeiten",
				"Sie können die Vorlagen nur im Exklusiv-Modus bearbeiten, d. h., neben Ihnen darf kein anderer Bearbeiter angemeldet sein. Bitte sorgen Sie dafür, dass sämtliche anderen Anwender abgemeldet werden.",
				"Abbruch", Modus.Warnung, "Sie können die Vorlagen derzeit nicht bearbeiten.");
	}

	/**
	 * Shown by WebVorlagenVerwalten when WebCheckOnlineUpdateRunnable.CheckWebConnection() fails,
	 * before any transaction is opened.
	 */
	private static MessageInfo me_webspace_nicht_erreichbar() {
		return new MessageInfo("Webspace nicht erreichbar",
				"Zenlatro konnte den Webspace mit den Vorlagen nicht erreichen. Prüfen Sie bitte Ihre Internetverbindung und ggf. die Einstellungen der Firewall.",
				"Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen");
	}

	/**
	 * EasyDocVorlageBearbeiten shows this when CheckSystemRule(160) fails. Despite its name, the
	 * text concerns permission to create or change document templates.
	 */
	private static MessageInfo me_rule_protokoll_löschen() {
		return new MessageInfo("Vorlagen bearbeiten",
				"Sie haben nicht die Berechtigung, um neue Dokumentvorlagen anzulegen oder bestehende Vorlagen abzuändern. Bitte setzten Sie sich mit dem Systemverwalter in Verbindung, damit er Ihnen Systemberechtigung erteilt.",
				"Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen. Sie können die Dokumentvorlagen nicht verwalten.");
	}

	/**
	 * Button1 is "Weiter". Every caller treats any other result, including closing the dialog, as
	 * a cancel and returns before a dialog or transaction is started.
	 */
	private static MessageInfo me_nicht_allein() {
		final MessageInfo me = new MessageInfo("Weitere Anwender",
				"Es sind derzeit weitere Anwender an Zenlatro angemeldet. Wenn Sie eine Vorlage bearbeiten, werden die Änderungen im Anschluss an diese Transaktion für alle anderen Anwender sichtbar. Die Aktualisierung von bestehenden Vorlagen kann für andere Anwender unter Umständen überraschend sein. Möchten Sie dennoch fortfahren?",
				"Weiter", "Abbruch", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * A notice with one OK button and no choice to evaluate.
	 */
	protected static MessageInfo me_keine_docvorlage() {
		return new MessageInfo("Dokumentvorlagen",
				"<p>Das dialogbasierte Arbeiten mit Dokumentvorlagen wird in dieser Version (noch) nicht unterstützt.</p><p> Bitte verwenden Sie den Assistenten zum Erstellen und Bearbeiten von Dokumentvorlagen.</p>",
				"OK", Modus.Hinweis);
	}

	// ******************************** allgemeine Verwaltungsfunktionen
	// ****************************************************

	protected static Collator m_german_comparator = Collator.getInstance(Locale.GERMAN);

	/**
	 * Orders templates by their item text 22700 using the shared German Collator. Null entries are
	 * handled first by the ICompareHelper defaults, so the text comparison only ever sees two
	 * non-null objects.
	 */
	public static class VorlagenNameComparator implements Comparator<IObjectInfo>, ICompareHelper {
		@Override
		public int compare(IObjectInfo vorlage1, IObjectInfo vorlage2) {
			// isNull and compareNull come from ICompareHelper. They decide every case where either
			// side is null, so no GetItemText call is made on a null reference.
			if (isNull(vorlage1, vorlage2))
				return compareNull(vorlage1, vorlage2);

			// Both names are lowercased before collation, so "Frist" and "frist" become identical
			// strings and compare as 0. Collections.sort is stable, so two such templates keep
			// their input order.
			final String name1 = vorlage1.GetItemText(22700).toLowerCase();
			final String name2 = vorlage2.GetItemText(22700).toLowerCase();

			return m_german_comparator.compare(name1, name2);
		}
	}

	/**
	 * Sorts the caller's list in place, so the list must be modifiable. A new comparator is
	 * created per call, but all comparators share the one static Collator.
	 */
	public static void Sort(List<IObjectInfo> vorlagen_list) {
		Collections.sort(vorlagen_list, new VorlagenVerwaltung.VorlagenNameComparator());
	}

	/**
	 * Reads name 22700 and system flag 20318 from the object and asks the matching delete
	 * question. It returns true only when the user pressed Button1 ("Löschen").
	 */
	protected static boolean VorlageLoeschenFrage(IObjectInfo vorlageInfo) {
		final String vorlagename = vorlageInfo.GetItemText(22700);
		MessageInfo me;
		if (vorlageInfo.GetDatenBool(20318))
			me = me_frage_systemvorlage_löschen(vorlagename);
		else
			me = me_frage_vorlage_löschen(vorlagename);

		return (SwingMessageDialog.Do(me) == Ergebnis.Button1);
	}

	// ******************************** Anredevorlage Funktionen
	// ****************************************************/

	public static boolean NeueAnredeVorlageExtern(String landkürzel) {
		// Unlike most other Extern creators, this one runs no WeiterUserWarnung or exclusivity
		// check before the dialog.
		boolean neue_anrede_vorlage = false;

		// SetContentNew comes before InitLand. Every creator in this class uses this order, so the
		// country code is applied to a dialog already reset for a new record.
		final AnredeVorlageDialog dialog = new AnredeVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		// The transaction starts only after OK, so cancelling the dialog leaves the server
		// untouched and needs no rollback.
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// The new object is created inside the transaction, so a rollback in the catch
				// also discards the half-filled record.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateAnredeVorlage();
				dialog.GetAnredeVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				// The commit comes before ReloadVorlageCache, so the reloaded cache already
				// contains the new template. The protocol entry is written last, using name 22700
				// that the dialog has just filled in.
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				neue_anrede_vorlage = true;

				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Anredevorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				// In the creators the error is shown before the rollback; the edit methods do it
				// the other way round. Either way the method returns false, because the flag is
				// set only after the commit.
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_anrede_vorlage);
	}

	/**
	 * Shared edit sequence: optional warning about other users, lock, dialog preloaded from the
	 * object, and on OK a transaction that writes the dialog values back, commits and reloads the
	 * cache. It returns true only when the commit and cache reload succeed; a cancel or any
	 * failure returns false.
	 */
	public static boolean AnredeVorlageBearbeiten(IObjectInfo vorlageInfo) {
		boolean geändert = false;
		// Returns before locking when other users are signed in and the user declines, so there is
		// no lock left to release.
		if (!WeiterUserWarnung())
			return (false);
		// If TryLock fails, the method returns without opening the dialog and without calling
		// Unlock, because no lock is held.
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final AnredeVorlageDialog dialog = new AnredeVorlageDialog();
		// The dialog is filled from the object before Exec, so the user edits the stored values
		// rather than defaults.
		dialog.SetAnredeVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				// Inside the transaction the dialog writes its values straight into the locked
				// object; no copy is made, so a rollback must undo these changes on the server
				// side.
				dialog.GetAnredeVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Anredevorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		// The unlock sits after the if block, so it runs whether the user cancelled, the save
		// succeeded or the save failed and was rolled back.
		vorlageInfo.Unlock();

		return (geändert);
	}

	/**
	 * Returns true at once when CheckExclusiveAccount reports that the user is alone. Otherwise it
	 * asks me_nicht_allein and returns true only for "Weiter".
	 */
	private static boolean WeiterUserWarnung() {
		// Weitere User oder exklusiv
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1)
				return (false);
		}
		return (true);
	}

	// ******************************** Aktenzeichenvorlage Funktionen
	// ****************************************************/

	public static boolean AktenzeichenVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Like the shared edit sequence, but it may also copy the edited script to Aktenkreis 0.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final AktenzeichenVorlageDialog dialog = new AktenzeichenVorlageDialog();
		dialog.SetAktenzeichenVorlage(vorlageInfo);
		// Captures the template's script field 12100 before the dialog runs, so the comparison
		// below reflects the state at the start of editing, not the user's changes.
		final String altes_vorlagen_aktenzeichen_script = vorlageInfo.GetDatenText(12100);
		// Reads the script currently stored in field 13403 of Aktenkreis 0.
		final String verwendetes_aktenzeichen_script = Network.GetClientManager().GetAktenkreis(0)
				.GetDatenText(13403);

		// Called on the template's text, equals throws if field 12100 returns null, and that
		// happens before the dialog opens. Example: if both fields hold the same script,
		// aktuelle_vorlage is true and the edited script is propagated after OK.
		final boolean aktuelle_vorlage = altes_vorlagen_aktenzeichen_script.equals(verwendetes_aktenzeichen_script);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetAktenzeichenVorlage(vorlageInfo);

				if (aktuelle_vorlage) {
					// Reads the script again after GetAktenzeichenVorlage has written the dialog
					// values, so the new value is the one copied.
					final String neues_vorlagen_aktenzeichen_script = vorlageInfo
							.GetDatenText(12100);
					// Writes into field 13603 of Aktenkreis 0 within the same transaction, so a
					// failure at commit rolls back the template change and this copy together.
					Network.GetClientManager().GetAktenkreis(0).SetDaten(13603,
							neues_vorlagen_aktenzeichen_script);
				}

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung.AddSystemProtokoll(
						StringHelper.Format("Aktenzeichenvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	/**
	 * Creates and fills a file-number template inside the caller's transaction. It returns null on
	 * cancel and leaves commit, cache reload and protocol to the caller; exceptions propagate.
	 */
	public static IObjectInfo NeueAktenzeichenVorlageTA(String landkürzel) throws Exception {
		IObjectInfo neue_aktenzeichen_vorlage = null;

		final AktenzeichenVorlageDialog dialog = new AktenzeichenVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			neue_aktenzeichen_vorlage = Network.GetClientManager().CreateAktenzeichenVorlage();
			dialog.GetAktenzeichenVorlage(neue_aktenzeichen_vorlage);
		}

		return (neue_aktenzeichen_vorlage);
	}

	/**
	 * Self-contained creator with its own transaction. Like NeueAnredeVorlageExtern, it asks
	 * nothing about other users signed in.
	 */
	public static boolean NeueAktenzeichenVorlage(String landkürzel) {
		boolean neue_aktenzeichen_vorlage = false;

		final AktenzeichenVorlageDialog dialog = new AktenzeichenVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// The object is created only after OK and inside the transaction, so a failure in
				// GetAktenzeichenVorlage or at commit is rolled back with the creation.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateAktenzeichenVorlage();
				dialog.GetAktenzeichenVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				neue_aktenzeichen_vorlage = true;

				ProtokollVerwaltung.AddSystemProtokoll(
						StringHelper.Format("Neue Vorlage für Aktenzeichen: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_aktenzeichen_vorlage);
	}

	// ******************************** Gebührenvorlage Funktionen
	// ****************************************************/

	public static IObjectInfo NeueGebührVorlageTA(String landkürzel) throws Exception {
		// Fee templates need a fee table. The table is chosen before the template dialog, and the
		// method returns null for a cancelled choice.
		IObjectInfo neuevorlageinfo = null;

		final int tabelle_id = TabelleAuswahlDialog.GetGebuehrTabelleId();
		// GetGebuehrTabelleId returns 0 when no table was chosen; the method then returns null
		// without opening the template dialog.
		if (tabelle_id == 0)
			return (null);

		final GebuehrVorlageDialog dialog = new GebuehrVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		// The dialog receives the table id so it can work against the chosen table before any
		// object exists.
		dialog.SetTabelleId(tabelle_id);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateGebührVorlage();
			// The table id is stored in field 21001 of the new object before the dialog writes its
			// own values into it.
			vorlageInfo.SetDaten(21001, tabelle_id);
			dialog.GetGebührVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neuevorlageinfo = vorlageInfo;
		}

		return (neuevorlageinfo);
	}

	/**
	 * Full creator: it checks for other users, lets the user choose a table, shows the dialog and
	 * saves in its own transaction. It returns the saved object, or null on any cancel or failure.
	 */
	public static IObjectInfo NeueGebührVorlageExtern(String landkürzel) {
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1)
				return (null);
		}

		final int tabelle_id = TabelleAuswahlDialog.GetGebuehrTabelleId();
		// A table id of 0 means the selection was cancelled, and the method returns null before
		// the template dialog opens.
		if (tabelle_id == 0)
			return (null);

		IObjectInfo vorlageInfo = null;

		final GebuehrVorlageDialog dialog = new GebuehrVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		dialog.SetTabelleId(tabelle_id);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// Assigned to the outer variable so the successful object can be returned; the
				// catch below resets it.
				vorlageInfo = Network.GetClientManager().CreateGebührVorlage();
				vorlageInfo.SetDaten(21001, tabelle_id);
				dialog.GetGebührVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();

				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Gebührenvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
				// Clearing the reference makes sure a caller never receives an object whose
				// creation was rolled back.
				vorlageInfo = null;
			}
		}

		return (vorlageInfo);
	}

	public static boolean GebührVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for fee templates; the table chosen at creation is not offered
		// again here.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final GebuehrVorlageDialog dialog = new GebuehrVorlageDialog();
		dialog.SetGebührVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetGebührVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Gebührvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Terminvorlagen Funktionen
	// ****************************************************

	/**
	 * neue Terminvorlage
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public static boolean NeueTerminVorlageTA(String landkürzel) throws Exception {
		// Deprecated in-transaction creator. It fills the object and sends 3201 but neither
		// commits nor reloads the cache; it returns only whether the dialog was confirmed.
		boolean neueTermin = false;
		final TerminVorlageDialog dialog = new TerminVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateTerminVorlage();
			dialog.GetTerminVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neueTermin = true;
		}
		return (neueTermin);
	}

	/**
	 * Self-contained creator that asks about other users before the dialog and returns false on
	 * every cancel or failure.
	 */
	public static boolean NeueTerminVorlageExtern(String landkürzel) {
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (false);
			}
		}

		boolean neue_termin_vorlage = false;
		final TerminVorlageDialog dialog = new TerminVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// Creation, filling and message 3201 all happen inside the transaction, so a
				// rollback discards the whole new appointment template.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateTerminVorlage();
				dialog.GetTerminVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				neue_termin_vorlage = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Terminvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_termin_vorlage);
	}

	/**
	 * Terminvorlage bearbeiten
	 */
	public static boolean TerminVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for appointment templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final TerminVorlageDialog dialog = new TerminVorlageDialog();
		dialog.SetTerminVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetTerminVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Terminvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Zeitvorlagen Funktionen
	// ****************************************************

	public static boolean NeueZeitVorlageExtern(String landkürzel) {
		// Same creation flow as the appointment creator, for time-tracking templates (type 116).
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (false);
			}
		}

		boolean is_neue_zeit_vorlage = false;
		final ZeitVorlageDialog dialog = new ZeitVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// A failure anywhere from here to the protocol entry lands in the catch; the flag
				// stays false when the failure happens before the cache reload.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateZeitVorlage();
				dialog.GetZeitVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				is_neue_zeit_vorlage = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Zeiterfassungsvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (is_neue_zeit_vorlage);
	}

	public static boolean ZeitVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for time-tracking templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final ZeitVorlageDialog dialog = new ZeitVorlageDialog();
		dialog.SetZeitVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetZeitVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Zeiterfassungsvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Wiedervorlagenvorlage Funktionen
	// ****************************************************

	/**
	 * Neue Wv-Vorlage erstellen
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public static boolean NeueWvVorlage(String landkürzel) throws Exception {
		// Deprecated in-transaction creator for follow-up templates. The caller must commit and
		// reload the cache.
		boolean neueWv = false;
		final WvVorlageDialog dialog = new WvVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateWvVorlage();
			dialog.GetWvVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neueWv = true;
		}
		return (neueWv);
	}

	/**
	 * Self-contained creator for follow-up templates with the check for other users.
	 */
	public static boolean NeueWvVorlageExtern(String landkürzel) {
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (false);
			}
		}

		boolean neue_wv_vorlage = false;
		final WvVorlageDialog dialog = new WvVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// The new object exists only within this transaction until EndTransaction
				// succeeds.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateWvVorlage();
				dialog.GetWvVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				neue_wv_vorlage = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Wiedervorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_wv_vorlage);
	}

	public static boolean WvVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for follow-up templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final WvVorlageDialog dialog = new WvVorlageDialog();
		dialog.SetWvVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetWvVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Wiedervorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Beteiligtenvorlagen Funktionen
	// ****************************************************

	/**
	 * Neue B-Vorlage erstellen
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public static boolean NeueBeteiligungVorlage(String landkürzel) throws Exception {
		// Deprecated in-transaction creator for participation templates. Its return value only
		// signals that the dialog was confirmed.
		boolean neueWv = false;
		final BeteiligungVorlageDialog dialog = new BeteiligungVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateBeteiligungVorlage();
			dialog.GetBeteiligungVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neueWv = true;
		}
		return (neueWv);
	}

	/**
	 * Self-contained creator for participation templates with the check for other users.
	 */
	public static boolean NeueBeteiligungVorlageExtern(String landkürzel) {
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (false);
			}
		}

		boolean neue_beteiligung_vorlage = false;
		final BeteiligungVorlageDialog dialog = new BeteiligungVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// Created after OK inside the transaction; the rollback in the catch undoes the
				// creation.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateBeteiligungVorlage();
				dialog.GetBeteiligungVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				neue_beteiligung_vorlage = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Beteiligungsvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_beteiligung_vorlage);
	}

	public static boolean BeteiligungVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for participation templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final BeteiligungVorlageDialog dialog = new BeteiligungVorlageDialog();
		dialog.SetBeteiligungVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetBeteiligungVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung.AddSystemProtokoll(
						StringHelper.Format("Beteiligungsvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Instanzvorlagen Funktionen
	// ****************************************************

	/**
	 * Neue Instanzvorlage erstellen. Veraltet
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public static boolean NeueInstanzVorlage(String landkürzel) throws Exception {
		// Deprecated in-transaction creator for instance templates. The caller owns the
		// transaction.
		boolean neueInstanz = false;
		final InstanzVorlageDialog dialog = new InstanzVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateInstanzVorlage();
			dialog.GetInstanzVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neueInstanz = true;
		}
		return (neueInstanz);
	}

	/**
	 * Neue Instanzvorlage erstellen
	 */
	public static boolean NeueInstanzVorlageExtern(String landkürzel) {
		// Self-contained creator for instance templates with the check for other users.
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (false);
			}
		}

		boolean neue_instanz_vorlage = false;
		final InstanzVorlageDialog dialog = new InstanzVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// The object is created, filled and marked for creation with 3201 before the
				// commit.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateInstanzVorlage();
				dialog.GetInstanzVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				neue_instanz_vorlage = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Instanzvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_instanz_vorlage);
	}

	public static boolean NeueDezernatVorlageExtern(String landkürzel) {
		// Creator for Dezernat templates (type 117). That type has cases in VorlageBearbeiten and
		// GetTagNameFromVorlageTyp, but no entry in FillVorlagenTypCombo and no list in
		// GetAlleVorlagenList.
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (false);
			}
		}

		boolean neue_instanz_vorlage = false;
		final DezernatVorlageDialog dialog = new DezernatVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// Same transactional pattern as the other creators: create, fill, send 3201,
				// commit, reload.
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateDezernatVorlage();
				dialog.GetDezernatVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				neue_instanz_vorlage = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Dezernatsvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_instanz_vorlage);
	}

	/**
	 * Instanzvorlage bearbeiten
	 */
	public static boolean InstanzVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for instance templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final InstanzVorlageDialog dialog = new InstanzVorlageDialog();
		dialog.SetInstanzVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetInstanzVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Instanzvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	/**
	 * Dezernatsvorlage bearbeiten
	 */
	public static boolean DezernatVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for Dezernat templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final DezernatVorlageDialog dialog = new DezernatVorlageDialog();
		dialog.SetDezernatVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetDezernatVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Dezernatsvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Referatvorlagen Funktionen
	// ****************************************************

	/**
	 * neue Referatsvorlage
	 */
	public static IObjectInfo NeueReferatVorlage(String landkürzel) throws Exception {
		// Carries no TA suffix, but opens no transaction. It returns the filled object, already
		// sent 3201, or null on cancel; the caller must commit and reload.
		final ReferatVorlageDialog dialog = new ReferatVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		IObjectInfo vorlageInfo = null;
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			// CreateReferatVorlage is called only after OK, so cancelling creates nothing.
			vorlageInfo = Network.GetClientManager().CreateReferatVorlage();
			dialog.GetReferatVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
		}
		return (vorlageInfo);
	}

	/**
	 * Referatsvorlage bearbeiten
	 */
	public static boolean ReferatVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for Referat templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final ReferatVorlageDialog dialog = new ReferatVorlageDialog();
		dialog.SetReferatVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetReferatVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung.AddSystemProtokoll(
						StringHelper.Format("Referatsvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	public static IObjectInfo NeueReferatVorlageExtern(String landkürzel) {
		// Returns null when the user declines to continue while others are signed in.
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1)
				return (null);
		}

		IObjectInfo vorlageInfo = null;
		final ReferatVorlageDialog dialog = new ReferatVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// Assigned to the outer variable so the object can be returned; the catch below
				// clears it on failure.
				vorlageInfo = Network.GetClientManager().CreateReferatVorlage();
				dialog.GetReferatVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Referatsvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
				vorlageInfo = null;
			}
		}

		return (vorlageInfo);
	}

	// ******************************** Fristen-Vorlage Funktionen
	// ****************************************************

	/**
	 * Neue Vorlage
	 */
	public static boolean NeueFristVorlage(String landkürzel) throws Exception {
		// Opens no transaction, like the deprecated creators. It returns only whether the dialog
		// was confirmed and discards the object reference.
		boolean neueFrist = false;
		final FristVorlageDialog dialog = new FristVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateFristVorlage();
			dialog.GetFristVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neueFrist = true;
		}
		return (neueFrist);
	}

	public static IObjectInfo NeueFristVorlageExtern(String landkürzel) {
		// Stays null unless the whole save succeeds, because it is assigned only after the commit
		// and cache reload.
		IObjectInfo neue_vorlage = null;

		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1)
				return (null);
		}

		final FristVorlageDialog dialog = new FristVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateFristVorlage();
				dialog.GetFristVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				// Set after EndTransaction and ReloadVorlageCache, so a failure in either leaves
				// the result null. A failure in the protocol call after this line still returns
				// the object.
				neue_vorlage = vorlageInfo;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Fristvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}

		return (neue_vorlage);
	}

	/**
	 * Vorlage aktualisieren
	 */
	public static boolean FristVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for deadline templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final FristVorlageDialog dialog = new FristVorlageDialog();
		dialog.SetFristVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetFristVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Fristvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Rechtsform-Vorlage Funktionen
	// ****************************************************/

	public static IObjectInfo NeueRechtsformVorlageExtern(String landkürzel) {
		// Returns null when the user declines to continue while others are signed in.
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (null);
			}
		}

		IObjectInfo vorlageInfo = null;
		final RechtsformVorlageDialog dialog = new RechtsformVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// Assigned to the returned variable before filling; the catch sets it back to null
				// so a rolled-back object is never returned.
				vorlageInfo = Network.GetClientManager().CreateRechtsformVorlage();
				dialog.GetRechtsformVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Rechtsformvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
				vorlageInfo = null;
			}
		}

		return (vorlageInfo);
	}

	/**
	 * neue Rechtsformvorlage
	 */
	@Deprecated
	public static IObjectInfo NeueRechtsformVorlage(String landkürzel) throws Exception {
		// Deprecated in-transaction creator that returns the filled object, or null on cancel.
		IObjectInfo vorlageInfo = null;
		final RechtsformVorlageDialog dialog = new RechtsformVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			vorlageInfo = Network.GetClientManager().CreateRechtsformVorlage();
			dialog.GetRechtsformVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
		}

		return (vorlageInfo);
	}

	/**
	 * Rechtsformvorlage bearbeiten
	 */
	public static boolean RechtsformVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for legal-form templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final RechtsformVorlageDialog dialog = new RechtsformVorlageDialog();
		dialog.SetRechtsformVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetRechtsformVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung.AddSystemProtokoll(
						StringHelper.Format("Rechtsformvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Dokvorlage Funktionen
	// ****************************************************/

	public static boolean NeueDocVorlageExtern(String land_kürzel) {
		// Uses a different order from the other creators: the transaction opens before the dialog,
		// because the dialog is given an already created object through SetDocVorlage.
		boolean neueDocVorlage = false;

		final DocVorlageDialog dialog = new DocVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(land_kürzel);

		try {
			Network.GetClientManager().StartTransaction();
			// The object is created before Exec, so the dialog can work on a real server object
			// while it is open.
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateDocVorlage();
			dialog.SetDocVorlage(vorlageInfo);

			// Exec runs while the transaction is open, so the transaction stays open for as long
			// as the user keeps the dialog.
			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				dialog.GetDocVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				neueDocVorlage = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Dokumentvorlage: '%s'", vorlageInfo.GetItemText(22700)));
			}
			else {
				// On cancel the object created above is deleted within the same transaction and
				// the transaction is then ended, so no new template remains.
				Network.GetClientManager().DoDelete(vorlageInfo);
				Network.GetClientManager().EndTransaction();
			}
		} catch (Exception e) {
			// Any exception rolls back the transaction, including the creation; the method then
			// returns false.
			Network.GetClientManager().RollbackTransaction();
		}

		return (neueDocVorlage);
	}

	public static boolean DocVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for document templates. Here the protocol entry comes before the
		// flag is set, so a failure while logging also returns false.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final DocVorlageDialog dialog = new DocVorlageDialog();
		dialog.SetDocVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetDocVorlage(vorlageInfo);
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Dokumentvorlage bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
				geändert = true;
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
				geändert = false;
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** Nebenforderungen - Vorlage Funktionen
	// ****************************************************/

	@SuppressWarnings("deprecation")
	@Deprecated
	public static boolean NeueNebenforderungVorlage(String landkürzel) throws Exception {
		// Deprecated in-transaction creator for ancillary-claim templates. The variable name
		// aside, it only reports whether the dialog was confirmed.
		boolean neueDocVorlage = false;
		final NebenforderungVorlageDialog dialog = new NebenforderungVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateNebenforderungVorlage();
			dialog.GetNebenforderungVorlage(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neueDocVorlage = true;
		}
		return (neueDocVorlage);
	}

	/**
	 * Self-contained creator for ancillary-claim templates that returns the saved object or null.
	 */
	public static IObjectInfo NeueNebenforderungVorlageExtern(String landkürzel) {
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return (null);
			}
		}

		final NebenforderungVorlageDialog dialog = new NebenforderungVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		IObjectInfo vorlageInfo = null;

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// Assigned to the returned variable. The catch rolls back first and then clears
				// it, so callers get null after a failure.
				vorlageInfo = Network.GetClientManager().CreateNebenforderungVorlage();
				dialog.GetNebenforderungVorlage(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Vorlage für Nebenforderungen: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
				vorlageInfo = null;
			}
		}

		return (vorlageInfo);
	}

	public static boolean NebenforderungVorlageBearbeiten(IObjectInfo vorlageInfo) {
		// Shared edit sequence for ancillary-claim templates.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		final NebenforderungVorlageDialog dialog = new NebenforderungVorlageDialog();
		dialog.SetNebenforderungVorlage(vorlageInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetNebenforderungVorlage(vorlageInfo);

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Vorlage für Nebenforderungen bearbeitet: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		vorlageInfo.Unlock();

		return (geändert);
	}

	// ******************************** P-Daten
	// ****************************************************/

	public static boolean PDataBearbeiten(PDataParam dataparam) {
		// Edits a PDataParam only in memory: there is no transaction and nothing is saved, so the
		// caller must persist dataparam when this returns true.
		boolean geändert = false;
		final PDataDialog dialog = new PDataDialog();
		dialog.SetData(dataparam);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			dialog.GetData(dataparam);
			geändert = true;
		}

		return (geändert);
	}

	/**
	 * The caller's exclude_keys list is changed: the parameter's own key is removed so the dialog
	 * does not reject the key it is editing. Example: ["a","b"] with key "a" leaves ["b"] in the
	 * dialog and in the caller's list.
	 */
	public static boolean PDataBearbeiten(PDataParam dataparam, List<String> exclude_keys) {
		boolean geändert = false;
		final PDataDialog dialog = new PDataDialog();
		dialog.SetData(dataparam);
		// Removing a key that is not in the list leaves the list unchanged, since List.remove
		// returns false in that case.
		exclude_keys.remove(dataparam.GetKey());
		dialog.SetExcludeKeys(exclude_keys);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			dialog.GetData(dataparam);
			geändert = true;
		}

		return (geändert);
	}

	/**
	 * Like the exclude-key variant, but the dialog is also given an HTML warning. Per its own
	 * text, a change of data type must be confirmed with the user's password.
	 */
	public static boolean PDataBearbeitenTypeChangeWithPassword(PDataParam dataparam, List<String> exclude_keys) {
		boolean geändert = false;
		final PDataDialog dialog = new PDataDialog();
		dialog.SetData(dataparam);
		// The text states that changing the type loses all data stored under this key in the
		// files; the dialog decides when to show it.
		dialog.SetTypChangeWithPasswordCommit(
				"<html><p style=\"margin-top:0px;font-weight:bold;color:#cc0000;\">Das Ändern des Datentyps führt zum Verlust aller mit diesem Schlüssel zu den Akten gespeicherten Daten.</p>"
						+ "<p style=\"margin-top:6px;margin-bottom:6px;\">Wenn Sie diese Änderung wirklich vornehmen möchten, müssen Sie den Vorgang mit Ihrem Passwort bestätigen.</p></html>");
		// Removes the edited key from the caller's list, with the same side effect as in the other
		// overload.
		exclude_keys.remove(dataparam.GetKey());
		dialog.SetExcludeKeys(exclude_keys);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			dialog.GetData(dataparam);
			geändert = true;
		}

		return (geändert);
	}

	// ******************************** Vorlage Löschen Funktionen
	// ****************************************************

	/**
	 * Vorlage endgültig löschen
	 */
	public static boolean VorlageLöschen(IObjectInfo vorlageInfo) {
		// A null template is rejected at once with false, before any lock or question.
		if (vorlageInfo == null)
			return (false);

		boolean gelöscht = false;
		// The lock is taken before the question, so no other session can take it while the user
		// decides. There is no check for other users here.
		if (!vorlageInfo.TryLock(500, true))
			return (false);
		// Name and type text are read before DoDelete, so the protocol entry can still name the
		// template after the object has been deleted.
		final String vorlagename = vorlageInfo.GetItemText(22700);
		final String typ = vorlageInfo.GetItemText(22704);

		// The transaction starts only after the user confirms; a refusal goes straight to Unlock
		// and returns false.
		if (VorlageLoeschenFrage(vorlageInfo)) {
			try {
				Network.GetClientManager().StartTransaction();
				Network.GetClientManager().DoDelete(vorlageInfo);
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				gelöscht = true;
				// Example: type text "Fristvorlage" and name "Standard" produce the entry
				// "Fristvorlage Standard gelöscht".
				ProtokollVerwaltung.AddSystemProtokoll(StringHelper.Format("%s %s gelöscht", typ, vorlagename));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
				gelöscht = false;
			}
		}
		// Unlock is also called on the deleted object, after the commit or rollback.
		vorlageInfo.Unlock();

		return (gelöscht);
	}

	// ******************************** Combo Vorlagen
	// ****************************************************/

	/**
	 * combo_vorlagentyp füllen
	 */
	public static void FillVorlagenTypCombo(ComboControl combo) {
		// Each flag value here matches the type code handled for the same kind in
		// VorlageBearbeiten and GetTagNameFromVorlageTyp. For example, 110 is Zinsstaffeln there,
		// too. Code 117 has cases in those methods but no entry here.
		combo.AppendFlag(108L, "Anredevorlage");
		combo.AppendFlag(115L, "Aktenzeichenvorlage");
		combo.AppendFlag(109L, "Beteiligungvorlage");
		combo.AppendFlag(107L, "Dokumentvorlage");
		combo.AppendFlag(102L, "Fristvorlagen");
		combo.AppendFlag(101L, "Gebühren");
		combo.AppendFlag(105L, "Verfahren");
		combo.AppendFlag(114L, "Nebenforderungen");
		combo.AppendFlag(112L, "Rechtsformvorlage");
		combo.AppendFlag(106L, "Referatvorlage");
		combo.AppendFlag(103L, "Terminvorlage");
		combo.AppendFlag(104L, "Wiedervorlagen");
		combo.AppendFlag(110L, "Zinsstaffeln");
		combo.AppendFlag(116L, "Zeitvorlage");
	}

	// ******************************** Zinsvorlagen Funktionen
	// ****************************************************/

	/**
	 * Neue Vorlage für Zinsstaffel. Veraltet
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public static boolean NeueZinsVorlage(String landkürzel) throws Exception {
		// Deprecated in-transaction creator for interest-tier templates; the caller must commit
		// and reload.
		boolean neueStaffel = false;
		final ZinsVorlageDialog dialog = new ZinsVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final IObjectInfo vorlageInfo = Network.GetClientManager().CreateZinsstaffelVorlage();
			dialog.GetZinsstaffelInfo(vorlageInfo);
			vorlageInfo.SetMessage(3201); // anlegen
			neueStaffel = true;
		}
		return (neueStaffel);
	}

	/**
	 * Neue Vorlage für Zinsstaffel, extern
	 */
	public static boolean NeueZinsVorlageExtern(String landkürzel) throws ZenlatroObjectException {
		// Self-contained creator for interest-tier templates. It declares ZenlatroObjectException,
		// but the save steps inside the try catch all exceptions themselves.
		boolean neueStaffel = false;
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1)
				return (false);
		}
		final ZinsVorlageDialog dialog = new ZinsVorlageDialog();
		dialog.SetContentNew();
		dialog.InitLand(landkürzel);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				final IObjectInfo vorlageInfo = Network.GetClientManager().CreateZinsstaffelVorlage();
				dialog.GetZinsstaffelInfo(vorlageInfo);
				vorlageInfo.SetMessage(3201); // anlegen
				// The flag is set before the commit. The catch resets it, so the method still
				// returns false when the commit, cache reload or protocol entry fails.
				neueStaffel = true;
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();

				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Neue Vorlage für Zinststaffel: '%s'", vorlageInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
				neueStaffel = false;
			}
		}
		return (neueStaffel);
	}

	/**
	 * Vorlage für Zinsstaffel bearbeiten
	 */
	public static boolean ZinsVorlageBearbeiten(IObjectInfo zinsInfo) {
		// Shared edit sequence for interest-tier templates; the parameter is named zinsInfo but is
		// handled like vorlageInfo elsewhere.
		boolean geändert = false;
		if (!WeiterUserWarnung())
			return (false);
		if (!zinsInfo.TryLock(500, true))
			return (false);
		final ZinsVorlageDialog dialog = new ZinsVorlageDialog();
		dialog.SetZinsstaffelInfo(zinsInfo);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetZinsstaffelInfo(zinsInfo);
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				geändert = true;
				ProtokollVerwaltung
						.AddSystemProtokoll(StringHelper.Format("Vorlage für Zinststaffel bearbeitet: '%s'", zinsInfo.GetItemText(22700)));
			} catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		zinsInfo.Unlock();

		return (geändert);
	}

	// ******************************** Update und Online-Aktualisieren
	// ****************************************************

	public static void WebVorlagenVerwalten() {
		// Web template management asks about other users first, because the wizard can change many
		// templates in one transaction.
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1) {
				return;
			}
		}

		WebVorlagenWizard vorlagenwizard = null;
		try {
			// The wizard is built before the connection check, so a failing constructor goes to
			// the catch rather than to the unreachable-webspace message.
			vorlagenwizard = new WebVorlagenWizard();
			// When the webspace cannot be reached, the method returns before StartTransaction, so
			// nothing needs to be rolled back.
			if (!WebCheckOnlineUpdateRunnable.CheckWebConnection()) {
				SwingMessageDialog.Do(me_webspace_nicht_erreichbar());
				return;
			}

			// The cache is reloaded inside the new transaction before StartUpdateCheck begins.
			Network.GetClientManager().StartTransaction();
			Network.GetClientManager().ReloadVorlageCache();
			vorlagenwizard.StartUpdateCheck();
			// Everything the wizard did is committed and the cache reloaded only on OK. Any other
			// result rolls back the whole transaction.
			if (vorlagenwizard.Exec() == SwingMyWizard.ReturnCode.ok) {
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
			} else
				Network.GetClientManager().RollbackTransaction();
		} catch (Exception e) {
			// The catch also handles exceptions thrown before StartTransaction, such as a failing
			// wizard constructor, and calls RollbackTransaction in those cases too.
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
		}
	}

	public static void ZenlatroUpdate() {
		// Passes false to UpdateHelper.CheckAndInstallUpdate; what the flag selects is decided
		// inside UpdateHelper.
		UpdateHelper.CheckAndInstallUpdate(false);
	}

	public static void VorlagenUpdateEinstellen() {

		// Only opens UpdateHelper's dialog for template-update settings; nothing is read or
		// written here.
		UpdateHelper.StartVorlagenUpdateConfigDialog();
	}

	// ******************************** Briefkopf
	// ****************************************************

	/**
	 * Briefkopf erstellen, ohne eigene Transaktion
	 */
	public static boolean ErstelleTextBriefkopfTA(String layout_name) {
		// In-transaction variant: it creates the layout object and sets name 18301 but neither
		// commits, reloads nor sends 3201, so the caller must own the transaction. Errors are
		// shown and turned into false rather than rethrown.
		boolean erstellt = false;

		final LayoutTemplateWizard templatewizard = new LayoutTemplateWizard();
		templatewizard.SetLayoutName(layout_name);

		// A cancelled wizard returns false before any server call.
		if (templatewizard.Exec() != SwingMyWizard.ReturnCode.ok)
			return (false);
		try {
			final String import_layout_name = templatewizard.GetLayoutName();
			final String import_layout_file = templatewizard.GetLayoutFile();

			// CreateLayoutFile receives the file path the wizard returned; the name the user chose
			// is written to field 18301 afterwards.
			final IObjectInfo layoutinfo = Network.GetClientManager().CreateLayoutFile(import_layout_file);
			layoutinfo.SetDaten(18301, import_layout_name);
			erstellt = true;
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}

		return (erstellt);
	}

	/**
	 * Briefkopf erstellen
	 */
	public static boolean ErstelleTextBriefkopf(String layout_name) {
		// Public entry point: it asks about other users, runs the wizard for name and file, and
		// hands both to the private overload, which owns the transaction.
		boolean erstellt = false;
		if (!Network.GetClientManager().CheckExclusiveAccount()) {
			if (SwingMessageDialog.Do(me_nicht_allein()) != Ergebnis.Button1)
				return (false);
		}

		final LayoutTemplateWizard templatewizard = new LayoutTemplateWizard();
		templatewizard.SetLayoutName(layout_name);

		// A cancelled wizard returns false before anything is imported.
		if (templatewizard.Exec() != SwingMyWizard.ReturnCode.ok)
			return (false);

		// Import auf Server anstoßen
		final String import_layout_name = templatewizard.GetLayoutName();
		final String import_layout_file = templatewizard.GetLayoutFile();

		// Delegates to the two-argument overload, which also sends 3201, commits and reloads the
		// cache; that overload is private and is also used by LayoutKopieren.
		erstellt = ErstelleTextBriefkopf(import_layout_name, import_layout_file);

		return (erstellt);
	}

	private static boolean ErstelleTextBriefkopf(String layout_name, String layout_file) {
		// Assigned in both branches: true after commit and reload, false after the rollback in the
		// catch.
		boolean erstellt;
		try {
			Network.GetClientManager().StartTransaction();
			// The layout object is created from the file path, named through field 18301 and
			// marked for creation with 3201, all inside one transaction.
			final IObjectInfo layoutinfo = Network.GetClientManager().CreateLayoutFile(layout_file);
			layoutinfo.SetDaten(18301, layout_name);
			layoutinfo.SetMessage(3201); // anlegen
			// Commit before cache reload, so the reloaded cache lists the new layout.
			Network.GetClientManager().EndTransaction();
			Network.GetClientManager().ReloadVorlageCache();
			erstellt = true;
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			erstellt = false;
		}

		return (erstellt);
	}

	// ******************************** Easydocument - Vorlagen
	// ****************************************************
	/**
	 * Dokumentvorlage mit Easydocument bearbeiten
	 *
	 * @param profimodus wird nicht ausgewertet
	 */
	public static boolean EasyDocVorlageBearbeiten(boolean profimodus) {
		// Berechtigung prüfen
		if (!Network.GetClientManager().CheckSystemRule(160)) {
			// Without system rule 160 the user sees the permission notice, and nothing else runs;
			// the unused profimodus parameter does not change this.
			SwingMessageDialog.Do(me_rule_protokoll_löschen());
			return (false);
		}

		// Exklusiv oder weiteren User warnen
		if (!WeiterUserWarnung())
			return (false);

		// Stays false unless the import, field updates, commit and cache reload all succeed.
		boolean antwort = false;
		EasyDocWizard easyDocWizard = null;
		try {
			// EasyDocWizard's constructor can throw IOException. That is shown as an error and
			// returns false before the wizard opens.
			easyDocWizard = new EasyDocWizard();
		} catch (IOException error) {
			SwingMessageDialog.Error(error);
			return (false);
		}

		// The transaction starts only after the wizard is confirmed, so cancelling changes nothing
		// on the server.
		if (easyDocWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				// Objekt erzeugen
				Network.GetClientManager().StartTransaction();
				// The wizard's current temporary template is imported as an XML zip whose main
				// entry is "vorlage.xml", the same entry name VorlageKopieren expects after
				// unzipping a document template.
				final String xml_vorlage = easyDocWizard.GetCurrentTempVorlage();
				final IObjectInfo vorlageinfo = Network.GetClientManager().ImportObjectFromXmlZip(xml_vorlage, "vorlage.xml");

				// After the import, the wizard's status, area and name are written to the new
				// object, together with the current date in 1202.
				vorlageinfo.SetDaten(1006, easyDocWizard.GetStatus());
				vorlageinfo.SetDaten(18806, easyDocWizard.GetBereich());
				// Field 18804 is set to true here. VorlagenOriginalisieren sets it back to false
				// for every template.
				vorlageinfo.SetDaten(18804, true);
				vorlageinfo.SetDaten(1202, new DataInfo(new Date()));
				vorlageinfo.SetDaten(18803, easyDocWizard.GetName());

				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				antwort = true;
				// The success message is shown only after commit and reload, and uses the name the
				// wizard supplied.
				SwingMessageDialog.Do(me_erfolg(easyDocWizard.GetName()));
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
				antwort = false;
			}

		}
		return (antwort);
	}

	// ******************************** Alle Vorlagen in eine Liste
	// ****************************************************

	/**
	 * Liefert eine einfache Liste mit allen Vorlagen Objekten
	 */
	public static List<IObjectInfo> GetAlleVorlagenList() {
		// Builds a new LinkedList with the references from each kind-specific list, in a fixed
		// order of kinds. Changing this list does not change the source lists. Zeit and Dezernat
		// templates are not collected here.
		final List<IObjectInfo> vorlagenlist = new LinkedList<>();
		vorlagenlist.addAll(Network.GetClientManager().GetAnredeVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetAktenzeichenVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetBeteiligungVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetReferatVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetRechtsformVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetStaffelVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetTerminVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetWvVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetFristVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetNebenforderungVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetGebührVorlageList());
		vorlagenlist.addAll(Network.GetClientManager().GetDocVorlagenList());
		vorlagenlist.addAll(Network.GetClientManager().GetInstanzVorlagenList());

		return (vorlagenlist);
	}

	// ******************************** Vorlagen originalisieren
	// ****************************************************
	/**
	 * Setzt bei allen Vorlagen das Flag 18804 auf false und speichert sie
	 */
	public static void VorlagenOriginalisieren() {
		// Resets flag 18804 on every template from GetAlleVorlagenList and sends message 3206 for
		// each, all in one transaction. Either every template is updated or, after an exception,
		// none are.
		try {
			Network.GetClientManager().StartTransaction();
			// The list is fetched inside the transaction, so the objects being changed belong to
			// it.
			final List<IObjectInfo> vorlagen_info_list = GetAlleVorlagenList();

			final Iterator<IObjectInfo> vorlageinfo_it = vorlagen_info_list.iterator();
			while (vorlageinfo_it.hasNext()) {
				final IObjectInfo vorlageinfo = vorlageinfo_it.next();
				vorlageinfo.SetDaten(18804, false);
				vorlageinfo.SetMessage(3206);
			}
			Network.GetClientManager().EndTransaction();
		} catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}

		// The cache reload is outside the try, so it also runs after a rollback and discards any
		// stale cached state.
		Network.GetClientManager().ReloadVorlageCache();
	}

	/**
	 * Holt sich alle Dokumentvorlagen und löscht sie.
	 */
	public static void DokumentvorlagenLoeschen() {
		// Deletes every document template in one transaction without asking and without locks. If
		// one deletion fails, the rollback keeps all of them.
		try {
			Network.GetClientManager().StartTransaction();
			// The list is fetched before the loop and only read through its iterator; DoDelete is
			// called on the server, not on this list.
			final List<IObjectInfo> vorlagen_info_list = Network.GetClientManager().GetDocVorlagenList();

			final Iterator<IObjectInfo> vorlageinfo_it = vorlagen_info_list.iterator();
			while (vorlageinfo_it.hasNext()) {
				final IObjectInfo vorlageinfo = vorlageinfo_it.next();
				Network.GetClientManager().DoDelete(vorlageinfo);
			}
			Network.GetClientManager().EndTransaction();
		} catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}

		// Runs after both commit and rollback, so the cache matches the server in either case.
		Network.GetClientManager().ReloadVorlageCache();
	}

	/**
	 * Vorlage bearbeiten
	 */
	public static boolean VorlageBearbeiten(IObjectInfo objectInfo) {
		// Dispatches on type code 20302 to the matching edit method, with the same codes as
		// FillVorlagenTypCombo plus 117. Example: code 110 runs ZinsVorlageBearbeiten. An unknown
		// code returns false without any dialog, lock or warning.
		final int vorlagetyp = objectInfo.GetDatenInt(20302);
		switch (vorlagetyp) {
			case 103:
				return (TerminVorlageBearbeiten(objectInfo));
			case 108:
				return (AnredeVorlageBearbeiten(objectInfo));
			case 112:
				return (RechtsformVorlageBearbeiten(objectInfo));
			case 102:
				return (FristVorlageBearbeiten(objectInfo));
			case 104:
				return (WvVorlageBearbeiten(objectInfo));
			case 107:
				return (DocVorlageBearbeiten(objectInfo));
			case 105:
				return (InstanzVorlageBearbeiten(objectInfo));
			case 106:
				return (ReferatVorlageBearbeiten(objectInfo));
			case 109:
				return (BeteiligungVorlageBearbeiten(objectInfo));
			case 110:
				return (ZinsVorlageBearbeiten(objectInfo));
			case 101:
				return (GebührVorlageBearbeiten(objectInfo));
			case 114:
				return (NebenforderungVorlageBearbeiten(objectInfo));
			case 115:
				return (AktenzeichenVorlageBearbeiten(objectInfo));
			case 116:
				return (ZeitVorlageBearbeiten(objectInfo));
			case 117:
				return (DezernatVorlageBearbeiten(objectInfo));
			default:
				return (false);
		}
	}

	/**
	 * Vorlage duplizieren
	 */
	public static boolean VorlageKopieren(String vorlage_name, int vorlage_typ, IObjectInfo source_vorlage_info) {
		// A null source returns false at once. Any exception during export, change or import is
		// shown and also returns false.
		if (source_vorlage_info != null) {
			try {
				// Vorlage vom Server in temporären Ordner exportieren
				final String exportPfad = Config.GetTempDir();
				// Type 107, document templates, is exported as a zip containing vorlage.xml; all
				// other types are a single XML file.
				final boolean is_doc_vorlage = (vorlage_typ == 107);
				final String suffix = (is_doc_vorlage ? "xml.zip" : "xml");
				// Both parts of the name pass through GetAllowedFilename. Example: type text
				// "Frist" and name "Standard" give "<temp>/Frist-Standard.xml", and
				// GetUniqueFilename then picks a name that is not yet taken.
				final String typname = FileHelper.GetAllowedFilename(source_vorlage_info.GetItemText(5626));
				String filename = FileHelper.GetAllowedFilename(source_vorlage_info.GetItemText(5632));
				filename = exportPfad + "/" + typname + "-" + filename + "." + suffix;
				filename = FileHelper.GetUniqueFilename(filename);
				final String export_file = filename;

				// Sending local message 12653 with the target path makes the object write its
				// export to that file; the existence check right after confirms the export
				// produced it.
				source_vorlage_info.SetLocalMessage(12653, new DataInfo(filename));

				// A missing export file stops the copy with a ZenlatroException, before any
				// temporary directory is created.
				if (!FileHelper.Exists(export_file))
					throw new ZenlatroException("Fehler beim Kopieren der Vorlage - Export fehlgeschlagen");

				// Bei Dokumentvorlagen muss die Verzeichnisstruktur aufgelöst werden und
				// anschliessend wieder neu zu einer ZIP-Datei gepackt werden
				String export_dir = exportPfad;
				// A document template is unpacked into a new unique subdirectory, and the copy
				// goes on only if that directory and its vorlage.xml both exist.
				if (is_doc_vorlage) {
					// Vorlage in temporäres Verzeichnis entpacken
					export_dir = ZipHelper.CreateUniqueSubDir(Config.GetTempDir(), "tmp");
					ZipHelper.UnzipFile(filename, export_dir);
					// Checks the directory and its main entry separately; a missing vorlage.xml
					// would otherwise only show up later, when the XML is parsed.
					if (!FileHelper.Exists(export_dir) || !FileHelper.Exists(export_dir + "/vorlage.xml"))
						throw new ZenlatroException("Fehler beim Kopieren der Vorlage - Entpacken des Vorlagenarchivs fehlgeschlagen");
				}

				// Temporäre XML-Datei anlegen/anpassen
				final String vorlage_xml_dateiname = (is_doc_vorlage ? "/vorlage.xml"
						: FileHelper.GetPureFileName(filename) + "." + suffix);
				// Rewrites names, flags and dates in the XML before import, so the copy enters the
				// server under the new name rather than as a duplicate of the source.
				KopierteVorlageAnpassen(vorlage_typ, export_dir, vorlage_xml_dateiname, vorlage_name);

				// Bei Dokumentvorlagen muss die neue Vorlage wieder zu einer ZIP-Datei gepackt werden
				if (is_doc_vorlage) {
					// The original export zip is deleted first, then the adjusted directory is
					// zipped under the same path and the directory removed, so the import below
					// reads the new archive.
					FileHelper.DeleteFile(export_file);
					ZipHelper.ZipDir(export_dir, export_file);
					ZipHelper.DeleteSubDir(export_dir);
					// A missing archive after zipping stops the copy before anything is imported.
					if (!FileHelper.Exists(export_file))
						throw new ZenlatroException("Fehler beim Kopieren der Vorlage - Packen des Vorlagenarchivs fehlgeschlagen");
				}

				// Neue kopierte Vorlage auf dem Server importieren
				new TAHelper((ThrowingRunnable) () -> Network.GetClientManager().ImportObjectFromXml(export_file)).StartWithException();

				// Temporäre Dateien löschen
				if (!is_doc_vorlage)
					FileHelper.DeleteFile(export_file);

				// Reached only after the import has run inside the TAHelper transaction;
				// StartWithException passes import errors on to the catch.
				return (true);
			} catch (Exception e) {
				// All errors from export, unzip, XML change, zip or import end here; the method
				// then returns false.
				SwingMessageDialog.Error(e);
			}
		}

		return (false);
	}

	private static void KopierteVorlageAnpassen(int vorlage_typ, String export_dir, String vorlage_dateiname,
			String vorlage_name) throws Exception {
		// Änderungsdatum ermitteln
		final Date aenderungs_datum = MyCalendar.currentDateTime().GetDate();
		// The date is taken once, so the info block, the type block and the unixtime attribute all
		// carry the same moment.
		final String aenderungs_datum_text = StringHelper.datum(aenderungs_datum);

		// Kopierte Vorlagendatei anpassen
		final XmlHelper xml_helper = XmlHelper.GetXmlHelper();
		// The file is read from export_dir plus the given name. For document templates that name
		// is "/vorlage.xml", so the path contains a double slash.
		final Element zenlatro = xml_helper.GetRootElement(export_dir + "/" + vorlage_dateiname);

		// Allgemeine Informationen anpassen
		Element info = xml_helper.GetElement(zenlatro, "info");
		// The common info block gets the new name, vorlageflag "0" and the new date. If the info
		// block or one of its children is missing, the setText calls fail and the copy is aborted.
		Element bezeichnung = xml_helper.GetElement(info, "bezeichnung");
		Element vorlageflag = xml_helper.GetElement(info, "vorlageflag");
		Element datum = xml_helper.GetElement(info, "datum");
		bezeichnung.setText(vorlage_name);
		vorlageflag.setText("0");
		datum.setText(aenderungs_datum_text);

		// Vorlagenspezifische Informationen anpassen
		final String tag_name = GetTagNameFromVorlageTyp(vorlage_typ);
		// The type-specific block is found by the tag from GetTagNameFromVorlageTyp. With an empty
		// or unknown tag the lookup depends on how XmlHelper handles a missing element.
		final Element vorlage = xml_helper.GetElement(zenlatro, tag_name);
		final Element vorlagename = xml_helper.GetElement(vorlage, "vorlagename");
		// The vorlageflag variable is reused for the element of the same name inside the
		// type-specific block.
		vorlageflag = xml_helper.GetElement(vorlage, "vorlageflag");
		final Element letzte_aenderung = xml_helper.GetElement(vorlage, "letzteaenderung");
		vorlagename.setText(vorlage_name);
		vorlageflag.setText("0");
		letzte_aenderung.setText(aenderungs_datum_text);
		// Date.getTime gives milliseconds since the epoch, and that value is stored as the
		// unixtime attribute.
		letzte_aenderung.setAttribute("unixtime", "" + aenderungs_datum.getTime());

		// Saves the changed tree over the same file, which the caller then zips or imports.
		xml_helper.SaveXmlFile(export_dir + "/" + vorlage_dateiname, zenlatro);
	}

	private static String GetTagNameFromVorlageTyp(int vorlage_typ) {
		// Type codes match those in VorlageBearbeiten. Codes 111 and 113 give an empty tag, and
		// any other unlisted code gives "unbekannter Typ".
		switch (vorlage_typ) {
			case 103:
				return ("terminvorlage");
			case 108:
				return ("anredevorlage");
			case 112:
				return ("rechtsformvorlage");
			case 102:
				return ("fristvorlage");
			case 104:
				return ("wvvorlage");
			case 107:
				return ("dokumentvorlage");
			case 105:
				return ("instanzvorlage");
			case 106:
				return ("referatvorlage");
			case 109:
				return ("beteiligungvorlage");
			case 110:
				return ("zinsstaffelvorlage");
			case 101:
				return ("geb\u00fchrenvorlage");
			case 111:
				return ("");
			case 113:
				return ("");
			case 114:
				return ("nebenkostenvorlage");
			case 115:
				return ("aktenzeichenvorlage");
			case 116:
				return ("zeitvorlage");
			case 117:
				return ("dezernatvorlage");
			default:
				return ("unbekannter Typ");
		}
	}

	/**
	 * Style des Dokuments endgültig löschen
	 */
	public static void CleanDocVorlage(IObjectInfo vorlage) {
		// Subtype 901 selects the cleaner: 115 uses the OOXML cleaner, 100 the ODT cleaner, and
		// any other subtype is left unchanged.
		final int subtyp = vorlage.GetDatenInt(901);
		if (subtyp == 115)
			OOXmlStyleCleaner.ClearDocxStyleVorlage(vorlage);
		else if (subtyp == 100)
			ODTStyleCleaner.ClearOdtStyleVorlage(vorlage);
	}

	/**
	 * Setzt das Bild in der Kanzleikopfdaten oder den Bearbeiterdaten
	 *
	 * @throws Exception
	 */
	public static void BildHintergrundBearbeiten(IObjectInfo user_or_kanzlei) throws Exception {
		// The latest letter document is downloaded as a preview sample; it may be null, and the
		// dialog then gets no test file.
		final File temp_last_doc_file = GetLastSchreibenFile();

		// Loads the current background settings, or empty ones, into a temporary directory that is
		// removed at the end.
		final BackgroundImageParam param = GetBackgroundImage(user_or_kanzlei);
		final BearbeiterBriefImageDialog dialog = new BearbeiterBriefImageDialog();
		dialog.SetTestDocFile(temp_last_doc_file);
		dialog.SetBackgroundImageParam(param);
		// Only on OK are the new settings stored. The finally block removes their temporary
		// directory even when storing fails.
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			final BackgroundImageParam neu_param = dialog.GetBackgroundImageParam();
			try {
				SetBackgroundImage(neu_param, user_or_kanzlei);
			} finally {
				neu_param.DeleteTempDir();
			}
		}
		// Both clean-up calls run whether the dialog was confirmed or cancelled, but not when an
		// exception leaves the method earlier.
		FileHelper.DeleteFile(temp_last_doc_file);
		param.DeleteTempDir();
	}

	private static File GetLastSchreibenFile() {
		// Query for documents of type 102, limited to one result and sorted descending, so the
		// first element is the top entry of that order.
		DocQueryInfo doc_query = new DocQueryInfo();
		doc_query.setDocTyp(102);
		doc_query.SetMaxResult(1);
		doc_query.SetSortDescending();
		IObjectInfo doc = ListHelper.GetFirstElement(Network.GetClientManager().GetQuery(new IQueryInfo[] { doc_query }));
		// With no matching document the method returns null without downloading anything.
		if (doc != null) {
			try {
				// Dokument muss richtige Endung haben, sonst kann Word das Dokument nicht öffnen
				final String suffix = doc.GetDatenText(18737);
				final File schreiben_file = new File(FileHelper.GetUniqueTempFile("schreiben." + suffix));
				doc.DownloadFile(18906, schreiben_file);
				return (schreiben_file);
			} catch (Exception e) {
				// Download errors are only logged, and the method then returns null like the
				// no-document case.
				LogHelper.Error(e);
			}
		}
		return (null);
	}

	private static void SetBackgroundImage(BackgroundImageParam param, IObjectInfo user_or_kanzlei) throws Exception {
		// Empty settings send message 3215 in a TAHelper transaction via Start. A filled set is
		// zipped and uploaded first, then confirmed with message 3213 via StartWithException.
		if (param.IsEmpty())
			new TAHelper((ThrowingRunnable) () -> user_or_kanzlei.SetMessage(3215)).Start();
		else {
			// The settings are zipped into a new temporary file before the upload, and the finally
			// block removes both the zip and the settings' temporary directory.
			final File zip_file = NioZipHelper.CreateTempZipFile("background_param_out.zip");
			param.SaveAndZip(zip_file);
			try {
				// The upload to 3214 happens before the transaction for 3213 starts, so a failing
				// message call leaves the uploaded file in place.
				user_or_kanzlei.UploadFile(3214, zip_file);
				new TAHelper((ThrowingRunnable) () -> user_or_kanzlei.SetMessage(3213)).StartWithException();
			} finally {
				param.DeleteTempDir();
				FileHelper.DeleteFile(zip_file);
			}
		}
	}

	private static BackgroundImageParam GetBackgroundImage(IObjectInfo user_or_kanzlei) throws Exception {
		// A unique temporary zip and directory are created up front. The zip is always deleted in
		// the finally block; the directory is handed to the returned settings.
		final File zip_file = FileHelper.GetUniqueTempFile("background_param_in", "zip");
		final String temp_dir = FileHelper.GetUniqueTempDir("user_image");
		try {
			// The cached value of 1943 is cleared first, so the flag read next comes from the
			// server and not from a stale cache.
			user_or_kanzlei.ClearCache(1943L);
			// If flag 1943 is set, the stored zip is downloaded from 3214 and loaded through the
			// temporary directory. Otherwise a new empty set of settings gets that same directory.
			if (user_or_kanzlei.GetDatenBool(1943)) {
				user_or_kanzlei.DownloadFile(3214, zip_file);
				return (BackgroundImageParam.UnzipToDirAndLoad(zip_file, temp_dir));
			}
		} finally {
			zip_file.delete();
		}
		// Reached when no stored image exists; the empty settings still get the temporary
		// directory so later clean-up has something to delete.
		final BackgroundImageParam param = new BackgroundImageParam();
		param.SetTempDir(temp_dir);

		return (param);
	}

	/**
	 * Layout file duplizieren
	 */
	public static boolean LayoutKopieren(String name, IObjectInfo source) {
		// Copies a layout by downloading the source file to a temporary path and importing it
		// under the new name through the private ErstelleTextBriefkopf.
		try {
			// Vorlage vom Server in temporären Order exportieren
			final String exportPfad = Config.GetTempDir();

			// The file name comes from text field 19601 and the suffix from item 20600. Example:
			// "Kopf" and "odt" give "<temp>/Kopf.odt". No unique name is chosen, so an existing
			// file at that path is written over.
			final String vorschlag_name = source.GetDatenText(19601);
			final String suffix = source.GetItemText(20600);

			final String filename = FileHelper.GetAllowedFilename(vorschlag_name);
			final String export_file = exportPfad + "/" + filename + "." + suffix;
			final File temp_export_file = new File(export_file);
			// Field 0 is passed to DownloadFile as the file to fetch into the temporary path.
			source.DownloadFile(0, temp_export_file);

			// Neue Vorlage auf dem Server importieren
			ErstelleTextBriefkopf(name, export_file);

			// Temporäre Dateien löschen
			FileHelper.DeleteFile(export_file);

			// The boolean returned by the import call is not checked. So true here means the
			// download and delete steps finished; an import failure has already been shown and
			// rolled back inside the call.
			return (true);
		} catch (Exception e) {
			// Errors from the download or the clean-up are shown and return false; import errors
			// are handled inside the called method.
			SwingMessageDialog.Error(e);
		}

		return (false);
	}

}
