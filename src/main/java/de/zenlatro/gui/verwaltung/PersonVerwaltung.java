/*
 * Swing front end for managing persons, person groups, participations in files ("Akte"),
 * representatives, contact persons and contact data (addresses, phone and fax, e-mail, bank
 * accounts and escrow accounts), plus printouts and phone-call entries. Most public methods follow
 * the same order: null and rule checks, a confirmation or wizard dialog, then the data changes
 * inside a TAHelper lambda with the touched objects passed to Lock, and finally follow-up steps
 * such as AddBDSG76Protokoll entries, the Rubrum and court-jurisdiction update, the automatic
 * representative prompt and the hourly-rate check. Results leave the lambdas through Value
 * holders. The lambdas cannot assign the enclosing method's locals, so the holders carry values
 * out and are handed to ResetValuesOnError. Create, edit and delete calls for single contact items
 * are built by PersonVerwaltungCore as CommitParam objects, and this class runs them through
 * TAHelper.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.BeteiligungCopyParam;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.SilentCancelException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.gui.fenster.AnschriftDialog;
import de.zenlatro.gui.fenster.BankverbindungDialog;
import de.zenlatro.gui.fenster.BeteiligungDialog;
import de.zenlatro.gui.fenster.BeteiligungKollisionDialog;
import de.zenlatro.gui.fenster.DSGVOAuskunftWizard;
import de.zenlatro.gui.fenster.EmailDialog;
import de.zenlatro.gui.fenster.InstitutionBeteiligenWizard;
import de.zenlatro.gui.fenster.KontaktBeteiligungWizard;
import de.zenlatro.gui.fenster.KontaktdatenUebernehmenDialog;
import de.zenlatro.gui.fenster.PersonAnlegenWizard;
import de.zenlatro.gui.fenster.PersonBeteiligungWizard;
import de.zenlatro.gui.fenster.PersonZuordnungWizard;
import de.zenlatro.gui.fenster.PersongruppeDialog;
import de.zenlatro.gui.fenster.PlzAusnahmeDialog;
import de.zenlatro.gui.fenster.RubrumGerichtAendernDialog;
import de.zenlatro.gui.fenster.TefaxDialog;
import de.zenlatro.gui.fenster.UnterbeteiligungDialog;
import de.zenlatro.gui.fenster.pages.PersonZuordnenPage;
import de.zenlatro.gui.helper.TelefonListeHelper;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.CommitParam;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.jpa.param.AnsprechpartnerParam;
import de.zenlatro.jpa.param.KollisionFormatter;
import de.zenlatro.jpa.param.KollisionParam;
import de.zenlatro.jpa.param.RubrumZustParam;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistent.IObjectInfo;
import persistent.QPtPerson;
import persistent.dto.AnschriftDTO;
import persistent.dto.BankverbindungDTO;
import persistent.dto.EmailDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.TefaxDTO;
import persistent.hilfsklassen.PlzInfo;

/**
 * Holds only static members. Unqualified calls such as PersonLoeschenTA,
 * GetRubrumZuständigkeitParam, GetAnschriftCreateCall or BeteiligungLoeschenNA come from the
 * PersonVerwaltungCore superclass chain, because this class does not declare them.
 */
public class PersonVerwaltung extends PersonVerwaltungCore {
	/**
	 * The me_ factories only build MessageInfo objects. Callers pass them to SwingMessageDialog.Do
	 * and treat Ergebnis.Button1 (the first button, such as Löschen, Anlegen or Übernehmen) as
	 * consent, and any other result as cancel.
	 */
	protected static MessageInfo me_hinweis_kollision(String person) {
		String hinweis = String.format("Die Person %s ist als Mandant und als Gegner beteiligt. Bitte prüfen Sie, ob die Eingaben korrekt sind.", person);
		return new MessageInfo("Achtung Kollision", hinweis, "OK", Modus.Fehler, "Die Kollision wird nicht verhindert. Sie sollten jedoch prüfen, ob die Kollision ungewollt ist.");
	}
	protected static MessageInfo me_person_mehrmals_mandant(String name) {
		String hinweis = String.format("Die Person %s ist bereits als Mandant an der Akte beteiligt. Bitte überprüfen Sie vorsorglich Ihre Eingaben.", name);
		return new MessageInfo("Doppelter Mandant", hinweis, "OK", Modus.Warnung);
	}
	protected static MessageInfo me_zuständigkeit_ermitteln() {
		return new MessageInfo("Örtliche Zuständigkeit"
		, "Die Hauptanschrift der Person wurde geändert. Soll Zenlatro jetzt das Rubrum und die örtliche Zuständigkeit anhand der neuen Anschrift neu ermitteln?"
		, "Ermitteln"
		, "Abbruch"
		, Modus.Frage
		, "Zenlatro versucht, anhand aus der Anschrift die Zuständigkeiten zu ermitten."
		, "Die örtliche Zuständigkeit wird nicht ermittelt.");
	}

	
	/**
	 * Both names in the question come from the principal's item texts 22602 and 22655.
	 * CheckAutoVertreter shows this prompt and starts VertreterNeu only on Button1.
	 */
	protected static MessageInfo me_vertreter_neu(IObjectInfo prinzipal_info) {
		String hinweis = String.format("Möchten Sie für %s den/die %s anlegen?"
				, prinzipal_info.GetItemText(22602)
				, prinzipal_info.GetItemText(22655)
				);
		return new MessageInfo("Vertreter anlegen"
				, hinweis
				, "Anlegen"
				, "Abbruch"
				, Modus.Frage
				, "Es wird ein Assistent zum Anlegen des Vertreters gestartet."
				, "Es wird kein Vertreter angelegt.");
	}

	/**
	 * The %s values are inserted into HTML fragments unchanged, so a name is shown as written
	 * inside the font tag.
	 */
	protected static MessageInfo me_person_löschen(String name) {
		String hinweis = String.format("Möchten Sie die Person <font color=#203090>%s</font> wirklich löschen? Alle Referenzen auf diese Person werden ungültig.", name);
		return new MessageInfo("Person löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung
				, "Die Person wird vollständig und irreversibel gelöscht. Alle Referenzen auf diese Person gehen verloren."
				, "Der Vorgang wird abgebrochen, die Person wird nicht gelöscht.");
	}

	protected static MessageInfo me_beteiligung_loeschen(String name, String akte) {
		String hinweis = String.format("<p>Möchten Sie die Beteiligung von <b><font color=#333366>%s</font></b> an der Akte <b><font color=#333366>%s</font></b> aufheben? "
				+ "</p><p>Die Person selbst wird nicht gelöscht, sondern nur die Zuordnung zur Akte.</p>", name, akte);
		return new MessageInfo("Beteiligung auflösen", hinweis, "Auflösen", "Abbruch", Modus.Warnung
				, "Die Beteiligung der Person an der Akte wird aufgelöst, die Person selbst (und ihre mögliche Beteiligung an anderen Akten) bleibt aber erhalten."
				, "Der Vorgang wird vollständig abgebrochen und die Beteiligung der Person nicht gelöscht.");
	}

	protected static MessageInfo me_tefax_loeschen(String anschluss) {
		String hinweis = String.format("<p>Möchten den Telefon- bzw. Telefaxanschluss mit der Nummer <i>%s</i> löschen? </p>", anschluss);
		return new MessageInfo("Anschluss löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung
				, "Der Telefon- bzw. Telefaxanschluss wird gelöscht."
				, "Der Vorgang wird vollständig abgebrochen und der Anschluss nicht gelöscht.");
	}

	protected static MessageInfo me_anschrift_loeschen(String anschluss) {
		String hinweis = String.format("<p>Möchten die Anschrift <i>%s</i> wirklich löschen? </p>", anschluss);
		return new MessageInfo("Anschrift löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung
				, "Die Anschrift wird gelöscht, Sie müssen das Rubrum und die örtliche Zuständigkeit nachführen."
				, "Der Vorgang wird vollständig abgebrochen und die Anschrift nicht gelöscht.");
	}

	protected static MessageInfo me_email_loeschen() {
		return new MessageInfo("E-Mail löschen", "<p>Möchten den ausgewählten E-Mailaccount bzw. die Internetadresse löschen? </p>"
				, "Löschen", "Abbruch", Modus.Warnung
				, "Die E-Mail bzw. die Internetadresse wird gelöscht."
				, "Der Vorgang wird vollständig abgebrochen und die E-Mailanschrift nicht gelöscht.");
	}

	protected static MessageInfo me_bank_loeschen(String bank, String konto) {
		String hinweis = String.format("<p>Möchten Sie die Bankverbindung bei der '<font>%s</font>' mit der Kontonummer '<font>%s</font>' wirklich löschen?</p>", bank, konto);
		return new MessageInfo("Bankverbindung löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung
				, "Die Bankverbindung wird vollständig und unwiderruflich gelöscht."
				, "Der Vorgang wird vollständig abgebrochen und die Bankverbindung nicht gelöscht.");
	}

	protected static MessageInfo me_anderkonto_loeschen() {
		String hinweis = "Möchten Sie das Anderkonto für die Person löschen?";
		return new MessageInfo("Anderkonto löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung);
	}

	protected static MessageInfo me_vertreter_loeschen(String vertreter) {
		String hinweis = String.format("<p>Möchten Sie den Vertreter <b><font color=#333366>%s</font></b> wirklich entfernen? </p>"
				+ "<p>Die Person selbst wird nicht gelöscht, sondern nur die Zuordnung als Vertreter.</p>", vertreter);
		return new MessageInfo("Vertreter entfernen", hinweis, "Entfernen", "Abbruch", Modus.Warnung
				, "Der Vertreter wird entfernt, die Person selbst (und ihre mögliche Beteiligung an anderen Akten) bleibt aber erhalten."
				, "Der Vorgang wird vollständig abgebrochen und die Vertretung wird nicht entfernt.");
	}


	protected static MessageInfo me_ansprechpartner_loeschen(String ansprechpartner) {
		String hinweis = String.format("<p>Möchten Sie den Ansprechpartner <b><font color=#333366>%s</font></b> wirklich entfernen? </p>"
				+ "<p>Die Person selbst wird nicht gelöscht, sondern nur die Zuordnung als Ansprechpartner.</p>", ansprechpartner);
		return new MessageInfo("Ansprechpartner entfernen", hinweis, "Entfernen", "Abbruch", Modus.Warnung
				, "Der Ansprechpartner wird entfernt, die Person selbst (und ihre mögliche Beteiligung an anderen Akten) bleibt aber erhalten."
				, "Der Vorgang wird vollständig abgebrochen und die Vertretung wird nicht entfernt.");
	}

	/**
	 * Each me_rule_ message below has a single Abbruch button, so it only informs. Every caller
	 * returns null or false right after showing it.
	 */
	protected static MessageInfo me_rule_person_neu() {
		return new MessageInfo("Neue Person"
				, "Sie sind leider nicht berechtigt, neue Personen anzulegen. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und keine neue Person angelegt.");
	}

	protected static MessageInfo me_rule_persongruppe_neu() {
		return new MessageInfo("Neue Person"
				, "Sie sind leider nicht berechtigt, neue Personengruppen anzulegen. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und keine neue Personengruppe angelegt.");
	}

	protected static MessageInfo me_rule_persongruppe_bearbeiten() {
		return new MessageInfo("Neue Person"
				, "Sie sind leider nicht berechtigt, Personengruppen zu bearbeiten. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen.");
	}

	protected static MessageInfo me_rule_person_löschen() {
		return new MessageInfo("Person löschen"
				, "Sie sind leider nicht berechtigt, diese Person zu löschen. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und die Person wird nicht gelöscht.");
	}

	protected static MessageInfo me_rule_person_beteiligen() {
		return new MessageInfo("Person beteiligen"
				, "Sie sind leider nicht berechtigt, eine Person an dieser Akte zu beteiligen oder das Beteiligungsverhälntis zu ändern. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und keine Person beteiligt.");
	}

	protected static MessageInfo me_rule_person_bearbeiten() {
		return new MessageInfo("Person bearbeiten"
				, "Sie sind leider nicht berechtigt, die Daten dieser Person zu bearbeiten oder zu ändern. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und keine Person beteiligt.");
	}

	protected static MessageInfo me_rule_institution_beteiligen() {
		return new MessageInfo("Person beteiligen"
				, "Sie sind leider nicht berechtigt, Gerichte oder Staatsanwaltschaften an dieser Akte zu beteiligen oder das Beteiligungsverhältnis zu ändern. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und keine Person beteiligt.");
	}

	protected static MessageInfo me_rule_person_vertreten() {
		return new MessageInfo("Person als Vertreter"
				, "Sie sind leider nicht berechtigt, eine Person als Vertreter anzulegen oder zu beteiligen. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und keine Person als Vertreter beteiligt.");
	}

	protected static MessageInfo me_rule_person_ansprechpartner() {
		return new MessageInfo("Ansprechpartner verändern"
				, "Sie sind leider nicht berechtigt, einen Ansprechpartner neu hinzuzufügen oder zu entfernen. Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung."
				, "Abbruch"
				, Modus.Warnung
				, "Der Vorgang wird abgebrochen und die Ansprechpartner werden nicht verändert.");
	}



	/**
	 * Builds the delete question for a phone-call entry from three item texts of the entry itself:
	 * the name (11105), the date (11117) and an article (11118).
	 */
	protected static MessageInfo me_telefoneintrag_löschen(IObjectInfo telefoneintrag) {
		String name = telefoneintrag.GetItemText(11105);
		String datum = telefoneintrag.GetItemText(11117);
		// The two replacements run in this order on purpose. "der" becomes "des" first, and then
		// "die" becomes "der". If the order were reversed, an input of "die" would turn into "der"
		// and then into "des". With this order, "die" gives "der" and "der" gives "des".
		// String.replace also matches these letters inside longer words.
		String pronom = telefoneintrag.GetItemText(11118).replace("der", "des").replace("die", "der");
		// An empty article falls back to "von", so the sentence still reads "Telefonanruf von
		// <name>".
		if (pronom.isEmpty())
			pronom = "von";
		String hinweis = String.format("Möchten Sie den Telefonanruf %s <font color=#405090><b>%s</b></font> vom %s löschen?", pronom, name, datum);
		return new MessageInfo("Anruf löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
	}

	public static IObjectInfo PersongruppeNeu() {
		return PersongruppeNeu(null);
	}

	/**
	 * A null person ends the call with null before the licence check. After that, the licence
	 * check and class rule 110 on QPtPerson must both pass before the group dialog opens.
	 */
	public static IObjectInfo PersongruppeNeu(IObjectInfo person) {
		if(person == null)
			return null;
		if (!LizenzVerwaltung.CheckNeuePerson())
			return null;
		// The class rule is checked only after LizenzVerwaltung.CheckNeuePerson. A missing licence
		// returns without this rule message.
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_persongruppe_neu());
			return null;
		}
		// The lambda stores the new group here, since it cannot assign a local of this method. The
		// holder stays empty when the dialog is cancelled, so the method then returns null.
		Value<IObjectInfo> personengruppe_value = new Value<IObjectInfo>();
		// The dialog runs inside the TAHelper lambda, and the starting person is passed to Lock.
		// The group object is created only after the dialog returns ok, so a cancel leaves nothing
		// behind.
		new TAHelper(()->{
			PersongruppeDialog gruppe_dialog = new PersongruppeDialog();
			// The person is added without collision control, unlike PersongruppeBearbeiten, which
			// uses AddPersonMitKollisionskontrolle and can abort.
			gruppe_dialog.AddPersonOhneKollisionskontrolle(person);
			if (gruppe_dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo neue_persongruppe = Network.GetClientManager().CreatePersonGruppe();
				gruppe_dialog.GetPersonengruppe(neue_persongruppe);
				personengruppe_value.SetValue(neue_persongruppe);
			}
		}).Lock(new IObjectInfo[] {person}).ResetValuesOnError(personengruppe_value).Start();
		// Returns null if the dialog was cancelled or the holder was handed to ResetValuesOnError
		// after a failure.
		return personengruppe_value.GetValue();
	}

	protected static MessageInfo me_letztes_mitglied_entfernen(IObjectInfo gruppe, IObjectInfo person) {
		String hinweis = String.format(
				"<p>Möchten Sie das letzte Mitglied '%s' der Personengruppe '%s' entfernen? </p>"
				+ "<p>Die Personengruppe enthält dann keine Mitglieder und wird ebenfalls gelöscht. </p>"
				, person.GetItemText(22602)
				, gruppe.GetItemText(16100));
		return new MessageInfo("Mitglied entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_mitglied_entfernen(IObjectInfo gruppe, IObjectInfo person) {
		String hinweis = String.format("<p>Möchten Sie das Mitglied '%s' der Personengruppe '%s' entfernen? </p>"
				, person.GetItemText(22602)
				, gruppe.GetItemText(16100));
		return new MessageInfo("Mitglied entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
	}

	/**
	 * Removes one member from a group. Removing the last member also deletes the whole group.
	 * Returns true only after the lambda has run to its end.
	 */
	public static boolean PersongruppePersonEntfernen(IObjectInfo persongruppe, IObjectInfo person) {
		if (persongruppe == null || person == null)
			return false;
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_persongruppe_bearbeiten());
			return false;
		}
		// If the person is not in membership list 4400, nothing happens and false is returned
		// without any dialog.
		List<IObjectInfo> mitglieder_list = persongruppe.GetObjectInfoList(4400);
		// The confirmation text depends on the list size. With exactly one member, the question
		// warns that the group will be deleted too. With more members, it asks only about that
		// member.
		if (mitglieder_list.contains(person) == false)
			return false;
		else if (mitglieder_list.size() == 1) {
			if (SwingMessageDialog.Do(me_letztes_mitglied_entfernen(persongruppe, person)) != Ergebnis.Button1)
				return false;
		} else if (SwingMessageDialog.Do(me_mitglied_entfernen(persongruppe, person)) != Ergebnis.Button1)
			return false;
		// Starts at false, so every early exit and a failed transaction both yield false.
		Value<Boolean> gelöscht_value = new Value<Boolean>(false);
		new TAHelper(()->{
			// The list read from 4400 is changed locally and then written back as a whole through
			// key 5500.
			mitglieder_list.remove(person);
			persongruppe.SetDaten(5500, mitglieder_list);
			// When the removal leaves zero members, the group itself is deleted in the same
			// transaction. For example, a group of 1 drops to size 0 and DoDelete runs. A group of
			// 3 drops to 2 and stays.
			if (mitglieder_list.size() == 0)
				Network.GetClientManager().DoDelete(persongruppe);
			gelöscht_value.SetValue(true);
		}).ResetValuesOnError(gelöscht_value).Start();
		return gelöscht_value.GetValue();
	}

	public static boolean PersongruppeBearbeiten(IObjectInfo persongruppe) {
		return PersongruppeBearbeiten(persongruppe, null);
	}

	/**
	 * Opens the group dialog for an existing group. If neue_person is given, that person is added
	 * with collision control first, and a refused addition ends the call with false before the
	 * dialog is shown.
	 */
	public static boolean PersongruppeBearbeiten(IObjectInfo persongruppe, IObjectInfo neue_person) {
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_persongruppe_bearbeiten());
			return false;
		}
		PersongruppeDialog gruppe_dialog = new PersongruppeDialog();
		gruppe_dialog.SetPersonengruppe(persongruppe);
		// The null check makes the one-argument overload a plain edit without adding anyone.
		if (neue_person != null) {
			if (gruppe_dialog.AddPersonMitKollisionskontrolle(neue_person) == false)
				return false;
		}
		Value<Boolean> bearbeitet_value = new Value<Boolean>(false);
		// The dialog runs inside the lambda. The group is written back through GetPersonengruppe
		// only on ok, and only then does the result become true.
		new TAHelper(()->{
			if (gruppe_dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				gruppe_dialog.GetPersonengruppe(persongruppe);
				bearbeitet_value.SetValue(true);
			}
		}).ResetValuesOnError(bearbeitet_value).Start();
		return bearbeitet_value.GetValue();
	}

	/**
	 * Creates a person through PersonAnlegenWizard. The wizard either yields new data or points to
	 * an existing duplicate, which is then returned instead.
	 */
	public static IObjectInfo PersonNeu() {
		if (!LizenzVerwaltung.CheckNeuePerson())
			return null;
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_person_neu());
			return null;
		}

		Value<IObjectInfo> neue_person_value = new Value<IObjectInfo>();
		IObjectInfo neue_person = null;
		
		// The wizard is created and executed inside the TAHelper lambda, so the person, the
		// optional address and the communication entries are created in the same transaction as
		// the dialog result.
		new TAHelper(()->{
			PersonAnlegenWizard personWizard = new PersonAnlegenWizard();
			if (personWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
				// IsPersonNeu decides between building a new person from the wizard data and
				// taking the duplicate the wizard found.
				if (personWizard.IsPersonNeu()) {
					IObjectInfo person = Network.GetClientManager().CreatePerson();
					personWizard.GetPersonInfo(person);
					person.SetMessage(3201, null);
					if(personWizard.IsAnschrift()) {
						IObjectInfo anschriftInfo = Network.GetClientManager().CreateAnschrift(person);
						personWizard.GetAnschriftInfo(anschriftInfo);
						anschriftInfo.SetMessage(3201);
					}
					// Phone, fax, e-mail and similar entries entered in the wizard arrive as DTOs
					// and are turned into objects for the new person within the same lambda.
					List<ObjectDTO> kommunikation_dtos = personWizard.GetKommunikationDTOs();
					PersonVerwaltungCore.CreateKommunikationForPersonTA(person, kommunikation_dtos);
					neue_person_value.SetValue(person);
				} else {
					// In the duplicate branch, no object is created. The method returns the
					// existing person from GetDoppelPerson.
					neue_person_value.SetValue(personWizard.GetDoppelPerson());
				}
			}
		}).ResetValuesOnError(neue_person_value).Start();
		// The Rubrum and jurisdiction update runs after the first transaction, in its own TAHelper
		// with a lock on the person. It is skipped when the wizard was cancelled.
		if(neue_person_value.Get() != null)
			RubrumUndZuständigkeitÜbernehmen(neue_person_value.Get());
		// CheckAutoVertreter returns at once for null, so a cancelled wizard triggers no
		// representative prompt.
		CheckAutoVertreter(neue_person_value.GetValue());
		if(neue_person_value.GetValue() != null)
			ProtokollVerwaltung.AddBDSG76Protokoll(neue_person_value.GetValue(), "Neuanlage der Person");
		return neue_person_value.GetValue();
	}

	private static RubrumZustParam RubrumGerichtNeuNachfrage(RubrumZustParam zustParam) {
		RubrumGerichtAendernDialog dialog = new RubrumGerichtAendernDialog();
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			if( dialog.IsRubrumNeu()){
				zustParam.m_todo_rubrum = RubrumZustParam.Todo.neu_ermitteln;
			} else if( dialog.IsRubrumLöschen()){
				zustParam.m_todo_rubrum = RubrumZustParam.Todo.vorhandene_löschen;
			} else {
				zustParam.m_todo_rubrum = RubrumZustParam.Todo.nichts_tun;
			}
			if( dialog.IsGerichtNeu()){
				zustParam.m_todo_zuständigkeit = RubrumZustParam.Todo.neu_ermitteln;
			} else if( dialog.IsGerichtLöschen()){
				zustParam.m_todo_zuständigkeit = RubrumZustParam.Todo.vorhandene_löschen;
			} else {
				zustParam.m_todo_zuständigkeit = RubrumZustParam.Todo.nichts_tun;
			}
			return zustParam;
		} else
			zustParam.m_todo_rubrum = RubrumZustParam.Todo.nichts_tun;
			zustParam.m_todo_zuständigkeit = RubrumZustParam.Todo.nichts_tun;
			return zustParam;
	}

	/**
	 * Offers a manual court choice only when the parameter asks for it and the postcode is a
	 * listed exception.
	 */
	private static RubrumZustParam GerichtZuständigkeitErfragen(RubrumZustParam zustParam) {
		// Without the m_zuständigkeit_nachfrage flag, the parameter is returned unchanged and the
		// previously determined court key stays.
		if (zustParam.m_zuständigkeit_nachfrage == false)
			return zustParam;
		// PlzInfo.GetAusnahme looks up an exception for the postcode and country ISO code. A null
		// result means there is no exception, so there is no dialog.
		PlzInfo.PlzAusnahmeInfo ausnahme = PlzInfo.GetAusnahme(zustParam.m_plz, zustParam.m_land_iso);
		if (ausnahme == null) {
			return zustParam;
		}
		// The court key is replaced by whatever PlzAusnahmeDialog returns. It receives the current
		// key, street, postcode and place, so the current key can serve as the starting choice.
		zustParam.m_gericht_key = PlzAusnahmeDialog.GetAusnahme(ausnahme
				, zustParam.m_gericht_key
				, zustParam.m_strasse
				, zustParam.m_plz
				, zustParam.m_ort);
		return zustParam;
	}

	/**
	 * Called within a transaction after a person's address changed. It compares the new main
	 * address with the old postcode and place. Without a change, it refreshes the Rubrum and court
	 * assignment directly. With a change, it asks through RubrumGerichtAendernDialog. alt_plz must
	 * not be null, because isEmpty is called on it.
	 */
	protected static void ChecksdZuständigkeitNeuTA(IObjectInfo personinfo, String alt_plz, String alt_ort) throws Exception {
		if (personinfo == null)
			return;
		IObjectInfo neue_anschrift_info = personinfo.GetDatenObject(1111);
		String neu_plz = "";
		String neu_ort = "";
		if (neue_anschrift_info != null) {
			// Only a main address whose flag 8911 is set is evaluated. In every other case nothing
			// is sent.
			if (neue_anschrift_info.GetDatenBool(8911)) {
				neu_plz = neue_anschrift_info.GetDatenText(8901);
				neu_ort = neue_anschrift_info.GetDatenText(8902);
				boolean nachfrage = false;
				// An empty old postcode suppresses the question, so a first address is processed
				// without a dialog.
				if( alt_plz.isEmpty()){
					nachfrage = false;
				} else if( !neu_plz.equals(alt_plz) || !neu_ort.equals(alt_ort)){
					nachfrage = true;
				}
				// No question is needed either when alt_plz is empty or when postcode and place
				// are both unchanged. For example, old "10115"/"Berlin" against new
				// "10115"/"Berlin" takes this branch and sends 19401 plus GerichteZuordnenTA. A
				// new postcode "10117" opens the dialog instead.
				if (nachfrage == false) {
					personinfo.SetMessage(19401);
					GerichteZuordnenTA(personinfo);
				} else {
					// In the dialog branch, message 19401 or 19404 and GerichteZuordnenTA or
					// message 19405 follow the user's choices. Cancelling the dialog sends
					// nothing.
					RubrumGerichtAendernDialog dialog = new RubrumGerichtAendernDialog();
					if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
						if( dialog.IsRubrumNeu()){
							personinfo.SetMessage(19401);
						} else if( dialog.IsRubrumLöschen()){
							personinfo.SetMessage(19404);
						}
						if( dialog.IsGerichtNeu()){
							GerichteZuordnenTA(personinfo);
						} else if( dialog.IsGerichtLöschen()){
							personinfo.SetMessage(19405);
						}
					}
				}
			}
		}
	}

	

	public static IObjectInfo BeteiligungNeu(IObjectInfo browse_info) {
		return BeteiligungNeu(browse_info, "");
	}

	public static IObjectInfo BeteiligungNeu(IObjectInfo akte, String beteiligungart) {
		return BeteiligungNeu(akte , beteiligungart , true);
	}

	/**
	 * Adds a participation of a new or existing person to a file or folder. show controls whether
	 * the new participation is opened in the browse view after a one-second delay.
	 */
	public static IObjectInfo BeteiligungNeu(IObjectInfo akte, String beteiligungart, boolean show) {
		if (akte == null)
			return null;
		if (!LizenzVerwaltung.CheckNeuePerson())
			return null;
		// Checks run in this order: licence, flag 1916 on the file (which shows the
		// me_akte_ausgecheckt message), rule 110, then the collision lock from AktenVerwaltung.
		// Each failure ends with null before the wizard opens.
		if (akte.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if (!akte.CheckRule(110)) {
			SwingMessageDialog.Do(me_rule_person_beteiligen());
			return null;
		}

		// CheckKollisionSperre returning false stops the call without a message from this method.
		if (AktenVerwaltung.CheckKollisionSperre(akte) == false)
			return null;

		Value<IObjectInfo> beteiligung_value = new Value<IObjectInfo>();
		Value<IObjectInfo> person_value = new Value<IObjectInfo>();
		Value<Boolean> person_neu = new Value<Boolean>(false);
		
		// Unlike PersonNeu, the wizard runs before the transaction. A cancel returns null without
		// starting TAHelper.
		PersonBeteiligungWizard personWizard = new PersonBeteiligungWizard();
		personWizard.SetBrowseInfo(akte);
		personWizard.SetBeteiligungsArt(beteiligungart);
		// The participation template is read after the wizard has closed, and only in the OnOk
		// block is it passed to HinweisVerwaltung.ShowHinweisVorlage.
		if (personWizard.Exec() != SwingMyWizard.ReturnCode.ok)
			return null;
		IObjectInfo beteiligung_vorlage = personWizard.GetBeteiligungVorlage();
	
		// Everything that changes data happens in this lambda, which is why KollisionPrüfenTA can
		// end it with SilentCancelException when the user cancels the collision dialog.
		new TAHelper(()->{
			IObjectInfo person = null;
			IObjectInfo beteiligung = null;
			// A new person is built from the wizard data together with an optional address and
			// communication entries, and person_neu records this for the later Rubrum step.
			if (personWizard.IsPersonNeu()) {
				person = Network.GetClientManager().CreatePerson();
				personWizard.GetPersonInfo(person);
				person.SetMessage(3201);
				if(personWizard.IsAnschrift()) {
					IObjectInfo anschriftInfo = Network.GetClientManager().CreateAnschrift(person);
					personWizard.GetAnschriftInfo(anschriftInfo);
					anschriftInfo.SetMessage(3201);
				}
				List<ObjectDTO> kommunikation_dtos = personWizard.GetKommunikationDTOs();
				PersonVerwaltungCore.CreateKommunikationForPersonTA(person, kommunikation_dtos);
				person.SetMessage(3201);
				person_neu.Set(true);
			} else {
				// An existing person chosen in the wizard is not copied. It is used directly and
				// marked with SetLocked(1000).
				person = personWizard.GetAuswahlPerson();
				person.SetLocked(1000);
			}

			// The participation is created for the person and filled from the wizard. Message 3201
			// is sent to both the participation and the file.
			beteiligung = Network.GetClientManager().CreateBeteiligung(person);
			personWizard.GetBeteiligungInfo(beteiligung);
			beteiligung.SetMessage(3201);
			akte.SetMessage(3201);
			beteiligung.GetDatenText(21206);
			beteiligung_value.SetValue(beteiligung);
			person_value.SetValue(person);

			// The collision check must run after the participation is filled, because it adds this
			// participation to the collision parameters.
			KollisionPrüfenTA(akte, beteiligung);

			// Writes a log text to the file with key 5722, combining the participant's name (6225)
			// and the participation type (6221).
			akte.SetDaten(5722, String.format("Beteiligung von '%s' als '%s'", beteiligung.GetItemText(6225), beteiligung.GetItemText(6221)));
			// The sub-participation and party-role checks can open dialogs of their own, so they
			// run inside the lambda and take part in its transaction.
			CheckUnterbeteiligungTA(beteiligung);
			CheckNeueParteirolleTA(akte, beteiligung);
			AddAnsprechpartnerToCallbackListTA(person);
			// Key 9777 with the person as DataInfo triggers the double-client warning. It is only
			// a warning and does not stop the participation.
			if (akte.GetDatenBool(9777, new DataInfo(person)) == true)
				SwingMessageDialog.Do(me_person_mehrmals_mandant(person.GetItemText(22602)));
		})
		.OnOk(()->{
				// The template hint is shown only from the OnOk block, not from the transaction
				// itself.
				HinweisVerwaltung.ShowHinweisVorlage(beteiligung_vorlage);
		})
		.Lock(new IObjectInfo[] { akte })
		.ResetValuesOnError(beteiligung_value, person_value, person_neu)
		.Start();
		// The holders are read after Start. Both are null if the lambda did not finish, and the
		// null-tolerant calls below then do nothing.
		IObjectInfo person = person_value.GetValue();
		IObjectInfo beteiligung = beteiligung_value.GetValue();
		CheckIconColor(person);
		if( person != null){
			ProtokollVerwaltung.AddBDSG76Protokoll(person, "Neuanlage der Person");
			// The protocol text names the folder by item 18436 for folders and the file by item
			// 18400 otherwise, each together with the caller's beteiligungart string.
			if (akte.IsOrdner()) {
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Neue Beteiligung am Ordner '%s' als '%s' aus organisatorischen Gründen",
				akte.GetItemText(18436), beteiligungart);
			} else {
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Neue Beteiligung an Akte '%s' als '%s' während der Aktenbearbeitung",
				akte.GetItemText(18400), beteiligungart);
			}
		}
		// Only a newly created person gets the Rubrum and jurisdiction run. An existing person
		// keeps its assignments.
		if (person_neu.Get())
			RubrumUndZuständigkeitÜbernehmen(person);
		CheckAutoVertreter(person);
		CheckStundensatz(beteiligung);
		// The external collision check gets both the participation and the person after all local
		// steps.
		ProNotarHelper.CheckExterneKollision(beteiligung, person);
		// The 1000 passed to ShowContentInBrowseWithDelay is the same delay value for
		// MailKontaktNeu.
		if (show) GuiVerwaltung.ShowContentInBrowseWithDelay(beteiligung, 1000);
		return beteiligung;
	}

	/**
	 * Applies a prepared RubrumZustParam in its own transaction, after optionally asking for a
	 * postcode-exception court.
	 */
	private static void RubrumUndZuständigkeitÜbernehmen(RubrumZustParam zustParam) {
		if (zustParam.IsTodo() == false)
			return;
		if (zustParam.IsNachfrageErforderlich())
			zustParam = GerichtZuständigkeitErfragen(zustParam);
		// zustParam is reassigned above, so the lambda cannot capture it. fZustParam is the
		// effectively final copy that Java requires.
		final RubrumZustParam fZustParam = zustParam;
		
		// The person is passed to Lock with a wait time of 2000, since this often follows right
		// after another transaction on the same person.
		new TAHelper(()->{
			PersonVerwaltungCore.SetZuständigkeitTA(fZustParam);
		}).SetLockWaitTime(2000).Lock(new IObjectInfo[] { zustParam.m_person }).Start();
	}

	/**
	 * Shortcut for a new person. It builds the parameter through GetRubrumZuständigkeitParam,
	 * marks it with SetNeu and applies it without the change dialog.
	 */
	private static void RubrumUndZuständigkeitÜbernehmen(IObjectInfo person) {
		RubrumZustParam zustParam = PersonVerwaltungCore.GetRubrumZuständigkeitParam(person).SetNeu();
		RubrumUndZuständigkeitÜbernehmen(zustParam);
	}


	/**
	 * Creates an e-mail address from a mail contact, optionally with a new person and a
	 * participation in the file. Returns the e-mail object, not the participation.
	 */
	public static IObjectInfo MailKontaktNeu(IObjectInfo akte, String address, String display_name) {
		if (akte == null)
			return null;
		if (!LizenzVerwaltung.CheckNeuePerson())
			return null;
		if (akte.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		// This path checks rule 120 on the file, while BeteiligungNeu checks rule 110. Both show
		// the same message when the check fails.
		if (!akte.CheckRule(120)) {
			SwingMessageDialog.Do(me_rule_person_beteiligen());
			return null;
		}

		if (AktenVerwaltung.CheckKollisionSperre(akte) == false)
			return null;
		Value<IObjectInfo> person_value = new Value<IObjectInfo>();
		Value<IObjectInfo> beteiligung_value = new Value<IObjectInfo>();
		Value<IObjectInfo> email_value = new Value<IObjectInfo>();
		Value<Boolean> person_neu = new Value<Boolean>(false);
		

		// Here the wizard runs inside the lambda, so a cancel simply leaves all holders empty and
		// the method returns null.
		new TAHelper(()->{
			IObjectInfo neue_email_address = null;
			IObjectInfo person = null;
			IObjectInfo beteiligung = null;
			KontaktBeteiligungWizard kontakt_wizard = new KontaktBeteiligungWizard();
			kontakt_wizard.SetAkte(akte);
			kontakt_wizard.SetAddress(address, display_name);
			if (kontakt_wizard.Exec() == SwingMyWizard.ReturnCode.ok) {
				if (kontakt_wizard.IsPersonNeu()) {
					person = Network.GetClientManager().CreatePerson();
					kontakt_wizard.GetPersonInfo(person);
					person.SetMessage(3201, null);
					if(kontakt_wizard.IsAnschrift()) {
						IObjectInfo anschriftInfo = Network.GetClientManager().CreateAnschrift(person);
						kontakt_wizard.GetAnschriftInfo(anschriftInfo);
						anschriftInfo.SetMessage(3201);
					}
					List<ObjectDTO> kommunikation_dtos = kontakt_wizard.GetKommunikationDTOs();
					PersonVerwaltungCore.CreateKommunikationForPersonTA(person, kommunikation_dtos);
					person_neu.Set(true);
					person.SetMessage(3201);
				} else {
					person = kontakt_wizard.GetAuswahlPerson();
					person.SetLocked(500);
				}
				// The e-mail object is created for every wizard result, new or existing person,
				// and the address is stored under key 5802 unchanged.
				neue_email_address = Network.GetClientManager().CreateEmail(person);
				neue_email_address.SetDaten(5802, address);
				neue_email_address.SetMessage(3201);
				person_value.SetValue(person);
				email_value.SetValue(neue_email_address);
				
				// A participation is created only if the wizard asks for it. Otherwise
				// beteiligung_value stays null, and the null-tolerant CheckStundensatz and browse
				// call get null.
				if( kontakt_wizard.IsBeteiligungAnAkte()){
					beteiligung = Network.GetClientManager().CreateBeteiligung(person);
					kontakt_wizard.GetBeteiligung(beteiligung);
					beteiligung.SetMessage(3201);
					akte.SetMessage(3201);
					KollisionPrüfenTA(akte, beteiligung);
					akte.SetDaten(5722, String.format("Beteiligung von '%s' als '%s'", 
							beteiligung.GetItemText(6225),
							beteiligung.GetItemText(6221)));
					CheckNeueParteirolleTA(akte, beteiligung);
					beteiligung_value.SetValue( beteiligung);
				}
			}
		})
		.OnOk(()->{
			// The OnOk block reads the holders again because the values were produced inside the
			// first lambda.
			IObjectInfo person = person_value.GetValue();
			IObjectInfo beteiligung = beteiligung_value.GetValue();
			if (akte.GetDatenBool(9777, new DataInfo(person)) == true)
				SwingMessageDialog.Do(me_person_mehrmals_mandant(person.GetItemText(22602)));
			
			if( person !=null){
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Neuanlage der Person");
				if( beteiligung !=null){
					String beteiligungart= beteiligung.GetItemText(6221);
					if (akte.IsOrdner()) {
						ProtokollVerwaltung.AddBDSG76Protokoll(person,
						"Neue Beteiligung am Ordner '%s' als '%s' aus organisatorischen Gründen",
						akte.GetItemText(18436), beteiligungart);
					} else {
						ProtokollVerwaltung.AddBDSG76Protokoll(person,
						"Neue Beteiligung an Akte '%s' als '%s' während der Aktenbearbeitung",
						akte.GetItemText(18400), beteiligungart);
					}
				}
				if (person_neu.Get())
					RubrumUndZuständigkeitÜbernehmen(person);
				CheckIconColor(person);
			}
			CheckAutoVertreter(person);
			CheckStundensatz(beteiligung);
			GuiVerwaltung.ShowContentInBrowseWithDelay(beteiligung, 1000);
		
		})
		.ResetValuesOnError(person_value, beteiligung_value, email_value)
		.Lock(new IObjectInfo[] { akte })
		.Start();
		// The return value is the e-mail object. Callers wanting the participation must find it
		// through the person.
		return email_value.GetValue();
	}

	/**
	 * Runs the collision check for one participation inside the caller's transaction. If the
	 * person has collision checking on and a collision is found, the user must confirm, can lock
	 * the file, and can have a protocol PDF stored with the file.
	 */
	public static void KollisionPrüfenTA(IObjectInfo akte, IObjectInfo beteiligung) throws Exception {
		if (akte == null)
			return;
		if (beteiligung == null)
			return;
		IObjectInfo person = beteiligung.GetDatenObject(21201);
		if (person == null)
			return;
		// Persons whose flag 1205 is false skip the whole check, see IsKollisionAktiv.
		if (!IsKollisionAktiv(person))
			return;
		// Without a KollisionParam from DataInfo 21239, nothing is checked and nothing is logged.
		KollisionParam kolli_param = beteiligung.GetDataInfo(21239).GetKollisionParam();
		if (kolli_param != null) {
			kolli_param.AddNeueBeteiligung(beteiligung);
			// The office-wide setting decides whether a protocol is stored even without a
			// collision. The dialog can only switch it on, never off.
			boolean protokoll_zur_akte = KanzleiDaten.IsKollisionProtokollImmer();
			boolean is_kollision = kolli_param.IsKollisionÜberAlle();
			boolean akte_sperren = false;
			IObjectInfo protokoll_doc = null;
			// The dialog appears only when IsKollisionÜberAlle reports a collision.
			if (is_kollision) {
				BeteiligungKollisionDialog kolli_dialog = new BeteiligungKollisionDialog();
				kolli_dialog.SetBeteiligung(beteiligung, kolli_param);
				// Cancelling throws SilentCancelException out of the caller's TAHelper lambda, so
				// none of its later steps run.
				if (kolli_dialog.Exec() != SwingMyWizard.ReturnCode.ok)
					throw new SilentCancelException();
				// Locking sets flag 9162 on the file within the same transaction, and akte_sperren
				// triggers the automatic note below.
				if (kolli_dialog.IsAkteSperren()) {
					akte.SetDaten(9162, true);
					akte_sperren = true;
				}
				if (kolli_dialog.IsProtokoll())
					protokoll_zur_akte = true;
			}
			// The protocol is created whenever protokoll_zur_akte is true. That happens with the
			// office setting alone even when is_kollision is false, and then no log text is
			// written.
			if(protokoll_zur_akte){
				protokoll_doc = ProtokollZurAkte(beteiligung, akte, kolli_param);
			}
			// Log texts under 5722 are written only when a collision was found. Their wording
			// depends on whether a protocol was stored.
			if (is_kollision) {
				if (protokoll_zur_akte) {
					akte.SetDaten(5722, 
							"Es wurde eine Kollision festgestellt und ein Kollisionsprotokoll zur Akte gespeichert. ");
				} else {
					akte.SetDaten(5722, "Es wurde eine Kollision festgestellt.");
				}
				// When the file is locked, an automatic note is added for object 9607 with the
				// protocol document attached. protokoll_doc can be null when no protocol was
				// produced.
				if (akte_sperren) {
					akte.SetDaten(5722, "Die Akte wurde aufgrund einer Kollision für die weitere Bearbeitung gesperrt.");
					TerminVerwaltung.AutoVermerkTA(akte
							, akte.GetDatenObject(9607)
							, "Akte wegen Kollision gesperrt"
							, "Die Akte wurde wegen einer festgestellten Kollision für die weitere "
									+ "Bearbeitung vorläufig gesperrt. Bitte veranlassen Sie das weitere Vorgehen."
							, protokoll_doc);
				}
			}
		}
	}

	
	
	/**
	 * Returns false for null, so callers need no own null check.
	 */
	static boolean IsKollisionAktiv(IObjectInfo person) {
		return person != null && person.GetDatenBool(1205);
	}

	/**
	 * Builds the question whether the client's general hourly rate should replace the file's rate.
	 * SetExtraSize(30) is applied to the message before it is returned.
	 */
	protected static MessageInfo me_stundensatz_übernehmen(String name, long stundensatz_mandant, long stundensatz_akte) {
		String betrag_mandant = StringHelper.Betrag(stundensatz_mandant);
		String betrag_akte = StringHelper.Betrag(stundensatz_akte);
		String hinweis = "";
		// With a file rate of 0, the text leaves out the "anstelle von" part. For example, client
		// 150 and file 0 gives "ein Stundensatz von 150 EUR", while file 120 gives "anstelle von
		// 120 EUR ... von 150 EUR".
		if (stundensatz_akte != 0) {
			hinweis = String
					.format("<p>Für <span style=\"color:#405099;font-weight:bold\">%s</span> wurde ein genereller Stundensatz "
							+ "von <span style=\"color:#405099;font-weight:bold\">%s EUR</span> vereinbart. Soll für diese Akte "
							+ "anstelle von <span style=\"color:#405099;font-weight:bold\">%s EUR</span> ein Stundensatz "
							+ "von <span style=\"color:#405099;font-weight:bold\">%s EUR</span> verwendet werden? "
							+ "</p><p style=\"margin-top:3px;\"> Der Stundensatz bereits erfasster Zeiten wird nicht verändert.</p>"
					, name, betrag_mandant, betrag_akte, betrag_mandant);
		} else {
			hinweis = String
					.format("<p>Für <span style=\"color:#405099;font-weight:bold\">%s</span> wurde ein genereller Stundensatz "
							+ "von <span style=\"color:#405099;font-weight:bold\">%s EUR</span> vereinbart. Soll für diese Akte "
							+ "ein Stundensatz von <span style=\"color:#405099;font-weight:bold\">%s EUR</span> verwendet werden? "
							+ "</p><p style=\"margin-top:3px;\"> Der Stundensatz bereits erfasster Zeiten wird nicht verändert.</p>"
					, name, betrag_mandant, betrag_mandant);
		}
		MessageInfo me = new MessageInfo("Stundensatz übernehmen", hinweis, "Übernehmen", "Abbruch", Modus.Frage);
		me.SetExtraSize(30);
		return me;

	}

	/**
	 * Offers to copy the person's general hourly rate (1199) into the file (9131) after a client
	 * participation was added or changed.
	 */
	private static void CheckStundensatz(IObjectInfo beteiligung) {
		if(beteiligung == null)
			return;
		// The participation type comes from integer 21207. Any value other than 6 leaves the
		// method.
		int beteiligung_flag = beteiligung.GetDatenInt(21207);
		if(beteiligung_flag != 6) // Mandanten
			return;
		IObjectInfo akte = beteiligung.GetDatenObject(21204);
		IObjectInfo person = beteiligung.GetDatenObject(21201);
		if( akte == null || person == null){
			return;
		}
		// Both rates are longs and are formatted only for the message through StringHelper.Betrag.
		long stundensatz_akte = akte.GetDatenLong(9647);
		long stundensatz_mandant = person.GetDatenLong(1199);
		String name = person.GetDatenText(1174);
		// A rate of 0 for the person means there is nothing to offer. An equal rate means nothing
		// changes. For example, person 15000 and file 12000 asks, person 15000 and file 15000 is
		// silent, and person 0 is silent.
		if( stundensatz_mandant != 0 && stundensatz_akte != stundensatz_mandant){
			if (SwingMessageDialog.Do(me_stundensatz_übernehmen(name, stundensatz_mandant, stundensatz_akte)) != Ergebnis.Button1)
				return;
			// The update runs in its own transaction only after Button1. Other answers leave the
			// file unchanged.
			new TAHelper(()->{
				akte.SetDaten(9131, stundensatz_mandant);
			}).Start();
		}
	}

	protected static MessageInfo me_check_parteirolle(String beteiligungart) {
		String hinweis = String.format("Soll die Person als '%s' den vorhandenen Verfahren hinzugefügt werden?", beteiligungart);
		return new MessageInfo("Neuer " + beteiligungart, hinweis, "Hinzufügen", "Nicht hinzufügen", Modus.Frage);
	}

	/**
	 * After a new participation, offers to add it to every proceeding of the file (list 9666) as
	 * party role 18233.
	 */
	private static void CheckNeueParteirolleTA(IObjectInfo akte_info, IObjectInfo beteiligung_info) throws Exception {
		List<IObjectInfo> verfahren_info_list = akte_info.GetObjectInfoList(9666);
		// Without proceedings, there is no question.
		if (verfahren_info_list.isEmpty())
			return;
		int beteiligung_flag = beteiligung_info.GetDatenInt(21207);
		// The question is shown only for type 6 (worded "Mandant") or type 1 (worded "Gegner").
		// The && short-circuits, so other types never see a dialog. On Button1, each proceeding in
		// the list receives the participation.
		if (beteiligung_flag == 6 && SwingMessageDialog.Do(me_check_parteirolle("Mandant")) == Ergebnis.Button1) {
			Iterator<IObjectInfo> verfahren_it = verfahren_info_list.iterator();
			while (verfahren_it.hasNext()) {
				IObjectInfo verfahren = verfahren_it.next();
				verfahren.SetDaten(18233, beteiligung_info);
			}
		} else if (beteiligung_flag == 1 && SwingMessageDialog.Do(me_check_parteirolle("Gegner")) == Ergebnis.Button1) {
			Iterator<IObjectInfo> verfahren_it = verfahren_info_list.iterator();
			while (verfahren_it.hasNext()) {
				IObjectInfo verfahren = verfahren_it.next();
				verfahren.SetDaten(18233, beteiligung_info);
			}
		}
	}

	/**
	 * The title reuses the participation name 21206, which also fills the third placeholder.
	 */
	protected static MessageInfo me_nachfrage_unterbeteiligung(IObjectInfo unterbeteiligung_info) {
		String titel = unterbeteiligung_info.GetDatenText(21206);
		String hinweis = String.format("Dieser Person wurde bereits anderweitig %s '%s' als '%s' zugordnet. "
				+ "Möchten Sie die Zuordnung für diese Akte automatisch übernehmen?"
				, unterbeteiligung_info.GetDatenBool(21235)
				, unterbeteiligung_info.GetItemText(6225)
				, unterbeteiligung_info.GetDatenText(21206)
		);
		return new MessageInfo(titel
				, hinweis
				, "Übernehmen"
				, "Nicht übernehmen"
				, Modus.Frage
		);
	}

	/**
	 * Looks at comparable earlier sub-participations (list 21236) and copies them to the new
	 * participation. Entries whose name is configured as automatic are copied without asking, and
	 * the rest are offered in UnterbeteiligungDialog.
	 */
	private static void CheckUnterbeteiligungTA(IObjectInfo beteiligung_info) throws Exception {
		List<IObjectInfo> vergleichbare_unterbeteiligung_list = beteiligung_info.GetObjectInfoList(21236);

		List<IObjectInfo> nachfrage_list = new LinkedList<>();
		HashSet<String> auto_beteiligung_set = new HashSet<>();
		{
			Iterator<IObjectInfo> unterbeteiligung_it = vergleichbare_unterbeteiligung_list.iterator();
			while (unterbeteiligung_it.hasNext()) {
				IObjectInfo unterbeteiligung_info = unterbeteiligung_it.next();
				String beteiligung_name = unterbeteiligung_info.GetDatenText(21206);
				// Once a name has been copied automatically, later entries with the same name are
				// skipped. For example, two entries both named "X" with auto set produce one copy.
				// Entries sent to the dialog are not de-duplicated this way.
				if (auto_beteiligung_set.contains(beteiligung_name))
					continue;
				// Names without a BeteiligungCopyParam in the view configuration are ignored
				// completely, both here and in the dialog result.
				BeteiligungCopyParam bet_copy = AnsichtConfig.GetAnsichtConfig().GetBeteiligungCopy(beteiligung_name);
				if (bet_copy == null)
					continue;
				// isAuto splits the entries: automatic ones are copied now, and manual ones wait
				// for the dialog.
				if (bet_copy.isAuto()) {
					UnterbeteiligungHinzufuegenTA(beteiligung_info, unterbeteiligung_info, bet_copy);
					auto_beteiligung_set.add(beteiligung_name);
				} else
					nachfrage_list.add(unterbeteiligung_info);
			}
		}
		// The dialog is only built when at least one manual candidate remains. Cancelling it
		// copies nothing further.
		if (nachfrage_list.isEmpty() == false) {
			UnterbeteiligungDialog dialog = new UnterbeteiligungDialog();
			dialog.SetVorschlagUnterbeteiligungenList(nachfrage_list);
			dialog.SetBeteiligung(beteiligung_info);
			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				// The configuration is looked up again per checked entry, because the dialog
				// returns only the objects.
				List<IObjectInfo> übernahme_list = dialog.GetCheckedUnterbeteiigungen();
				Iterator<IObjectInfo> übernahme_it = übernahme_list.iterator();
				while (übernahme_it.hasNext()) {
					IObjectInfo unterbeteiligung_info = übernahme_it.next();
					String beteiligung_name = unterbeteiligung_info.GetDatenText(21206);
					BeteiligungCopyParam bet_copy = AnsichtConfig.GetAnsichtConfig().GetBeteiligungCopy(beteiligung_name);
					if (bet_copy == null)
						continue;
					UnterbeteiligungHinzufuegenTA(beteiligung_info, unterbeteiligung_info, bet_copy);
				}
			}
		}
	}

	/**
	 * Creates one sub-participation for the person of an earlier one and links it to
	 * beteiligung_info. Which reference fields are copied is decided by the flags in bet_copy.
	 */
	private static void UnterbeteiligungHinzufuegenTA(IObjectInfo beteiligung_info, IObjectInfo last_unterbeteiligung_info, BeteiligungCopyParam bet_copy)
			throws Exception {
		if (last_unterbeteiligung_info != null) {
			// Without a person on the earlier entry, no object is created.
			IObjectInfo person_info = last_unterbeteiligung_info.GetDatenObject(21201);
			if( person_info == null)
				return;
			IObjectInfo neue_unterbeteiligung = Network.GetClientManager().CreateBeteiligung(person_info);
			
			// Zuordnung übernehmen, weitere Angaben je nach Kopier-Einstellung
			neue_unterbeteiligung.SetDaten(22101, beteiligung_info);
			// Name (21206 to 22100) and type (21207 to 22122) are always copied, independent of
			// the copy flags.
			neue_unterbeteiligung.SetDaten(22100, last_unterbeteiligung_info.GetDatenText(21206));
			neue_unterbeteiligung.SetDaten(22122, last_unterbeteiligung_info.GetDatenInt(21207));
			
			// Each isCopy flag copies one text field from the 212xx keys to the matching 221xx
			// key. For example, Ihr Zeichen goes from 21209 to 22114.
			if( bet_copy.isCopyInsachen())
				neue_unterbeteiligung.SetDaten(22111, last_unterbeteiligung_info.GetDatenText(21219));
			if( bet_copy.isCopyIhrZeichen())
				neue_unterbeteiligung.SetDaten(22114, last_unterbeteiligung_info.GetDatenText(21209));
			if( bet_copy.isCopySchadennr())
				neue_unterbeteiligung.SetDaten(22115, last_unterbeteiligung_info.GetDatenText(21210));
			if( bet_copy.isCopyVersicherungnr())
				neue_unterbeteiligung.SetDaten(22116, last_unterbeteiligung_info.GetDatenText(21211));
			if( bet_copy.isCopyVertragnr())
				neue_unterbeteiligung.SetDaten(22117, last_unterbeteiligung_info.GetDatenText(21212));
			// The two custom blocks each copy a pair of fields together: 21213/21214 to
			// 22118/22119 and 21215/21216 to 22120/22121.
			if( bet_copy.isCopyEigenEins()){
				neue_unterbeteiligung.SetDaten(22118, last_unterbeteiligung_info.GetDatenText(21213));
				neue_unterbeteiligung.SetDaten(22119, last_unterbeteiligung_info.GetDatenText(21214));
			}
			if( bet_copy.isCopyEigenZwei()){
				neue_unterbeteiligung.SetDaten(22120, last_unterbeteiligung_info.GetDatenText(21215));
				neue_unterbeteiligung.SetDaten(22121, last_unterbeteiligung_info.GetDatenText(21216));
			}
			
			neue_unterbeteiligung.SetMessage(3201);
			// The person's icon color is refreshed with an argument of 3000, against the plain
			// CheckIconColor(person) used elsewhere.
			CheckIconColor(person_info, 3000);
		}
	}

	/**
	 * Adds a court or public-prosecution participation chosen in InstitutionBeteiligenWizard to
	 * the parent object and returns it, or null.
	 */
	public static IObjectInfo InstitutionNeu(IObjectInfo parent) {
		if (parent == null)
			return null;
		if (parent.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if (!parent.CheckRule(110)) {
			SwingMessageDialog.Do(me_rule_institution_beteiligen());
			return null;
		}
		InstitutionBeteiligenWizard institutionWizard = new InstitutionBeteiligenWizard();
		// The wizard is initialised with the parent's country code 1906. If no choice is possible
		// for it, the method returns null without showing the wizard.
		institutionWizard.InitLandIso(parent.GetDatenText(1906));
		if (institutionWizard.IsAuswahlMöglich() == false)
			return null;
		Value<IObjectInfo> beteiligung_value = new Value<IObjectInfo>();
		// The wizard runs outside the transaction. Only on ok does the lambda create the
		// participation.
		if (institutionWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
			new TAHelper(()->{
				long gericht_key = institutionWizard.GetGerichtKey();
				IObjectInfo beteiligung_vorlage_info = institutionWizard.GetBeteilgungVorlage();
				// The participation is created from the court key, not from a person object as in
				// BeteiligungNeu.
				IObjectInfo beteiligung = Network.GetClientManager().CreateBeteiligung(gericht_key);
				beteiligung.SetDaten(22101, parent);
				String gerichtzusatz = institutionWizard.GetGerichtZusatz();
				// The court suffix is passed in a map under the key "GERICHTZUSATZ" and stored
				// under 1220.
				Map<String, String> param_map = new HashMap<>();
				param_map.put("GERICHTZUSATZ", gerichtzusatz);
				beteiligung.SetDaten(1220, param_map);
				beteiligung.SetDaten(22100, beteiligung_vorlage_info.GetDatenText(20303));
				beteiligung.SetDaten(22122, beteiligung_vorlage_info.GetDatenInt(20301));
				beteiligung.SetDaten(22123, beteiligung_vorlage_info.GetDatenInt(20300));
				beteiligung.SetMessage(3201);
				parent.SetMessage(3201);
				IObjectInfo akteinfo = beteiligung.GetDatenObject(21204);
				// The log text is written only when the participation resolves to a file that is
				// already stored. An unsaved or missing file gets no entry.
				if( akteinfo != null && akteinfo.IsStored()){
					akteinfo.SetDaten(5722, String.format("Beteiligung von '%s' als '%s'", beteiligung.GetItemText(6225), beteiligung.GetItemText(6221)));
				}
				beteiligung_value.SetValue(beteiligung);
			})
			.ResetValuesOnError(beteiligung_value)
			.Lock(new IObjectInfo[] { parent })
			.Start();
		}
		return beteiligung_value.GetValue();
	}

	/**
	 * Offers to create a representative for a person whose legal form requires one. A yes starts
	 * VertreterNeu, whose OnOk block calls this method again for the chosen representative, so a
	 * chain of representatives is offered until the user declines or a condition fails.
	 */
	public static void CheckAutoVertreter(IObjectInfo prinzipal_info) {
		if(prinzipal_info == null)
			return;
		// Flag 1217 set means no question is asked.
		if( prinzipal_info.GetDatenBool(1217))
			return;
		String rechtsform = prinzipal_info.GetDatenText(1100);
		IObjectInfo rechtsforminfo = Network.GetClientManager().GetRechtformVorlage(rechtsform);
		if( rechtsforminfo == null)
			return; // Keine Vorlage zur Rechtsform
		// Only the exact text "JA" in template field 10306 enables the question. Any other value,
		// including lower case, skips it.
		if( !"JA".equals(rechtsforminfo.GetDatenText(10306)))
			return;
		// Only Button1 starts VertreterNeu, and its result is not used here.
		if( SwingMessageDialog.Do(me_vertreter_neu(prinzipal_info)) == Ergebnis.Button1){
			VertreterNeu(prinzipal_info);
		}
	}

	/**
	 * Assigns a new or existing person as representative (2019) of the principal. Returns the
	 * representative, or null on cancel or failure.
	 */
	public static IObjectInfo VertreterNeu(IObjectInfo prinzipal) {
		if (prinzipal == null)
			return null;
		if (!LizenzVerwaltung.CheckNeuePerson())
			return null;
		if( !prinzipal.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return null;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_person_vertreten());
			return null;
		}
		Value<IObjectInfo> neue_person_value = new Value<IObjectInfo>();
		Value<IObjectInfo> vertreter_value = new Value<IObjectInfo>();
		Value<Boolean> hinzugefügt_value = new Value<Boolean>(false);
		new TAHelper(()->{
				IObjectInfo neue_person = null;
				IObjectInfo auswahl_person_info = null;
				IObjectInfo vertreter = null;
				
				// SetZuordnung(false) configures the wizard for a representative, while
				// AnsprechpartnerNeu uses true together with a title.
				PersonZuordnungWizard personWizard = new PersonZuordnungWizard();
				personWizard.SetZuordnung(false);
				// The representative's expected legal form comes from field 1177 of the principal
				// and is passed into the wizard.
				String rechtsform_vertreter = prinzipal.GetDatenText(1177);
				personWizard.SetRechtsform(rechtsform_vertreter);
				// The wizard runs inside the lambda, and a cancel leaves all three holders at
				// their start values.
				if (personWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
					if (personWizard.IsPersonNeu()) {
						neue_person = Network.GetClientManager().CreatePerson();
						personWizard.GetPersonInfo(neue_person);
						neue_person.SetMessage(3201, null);
						vertreter = neue_person;
						if(personWizard.IsAnschrift()) {
							IObjectInfo anschriftInfo = Network.GetClientManager().CreateAnschrift(neue_person);
							personWizard.GetAnschriftInfo(anschriftInfo);
							anschriftInfo.SetMessage(3201);
						}
						List<ObjectDTO> kommunikation_dtos = personWizard.GetKommunikationDTOs();
						PersonVerwaltungCore.CreateKommunikationForPersonTA(neue_person, kommunikation_dtos);
					} else {
						// An existing person is marked with SetLocked(1000), like the selection
						// branches elsewhere.
						auswahl_person_info = personWizard.GetAuswahlPerson();
						vertreter = auswahl_person_info;
						auswahl_person_info.SetLocked(1000);
					}
					// Setting 2019 links the representative. AddToCallback on the principal
					// follows within the same transaction.
					prinzipal.SetDaten(2019, vertreter);
					prinzipal.AddToCallback();
					hinzugefügt_value.Set(true);
					neue_person_value.Set(neue_person);
					vertreter_value.Set(vertreter);
				}
			})
			.OnOk(()->{
				// The protocol entries are written only if the lambda reached its end.
				// neue_person_value is null when an existing person was chosen.
				if (hinzugefügt_value.Get()) {
					ProtokollVerwaltung.AddBDSG76Protokoll(neue_person_value.Get(), "Neuanlage der Person");
					ProtokollVerwaltung.AddBDSG76Protokoll(prinzipal, "Neue Verknüpfung: Hinzufügen eines Vertreters");
					ProtokollVerwaltung.AddBDSG76Protokoll(vertreter_value.Get(), "Neue Verknüpfung: Hinzufügen eines Prinzipals");
					
				}
				// Runs even after a cancel. CheckAutoVertreter returns for null, so only a real
				// representative can start the next step.
				CheckAutoVertreter(vertreter_value.Get()); // Prüfen, ob dieser Vertreter wieder einen Vertreter hat
			})
			.ResetValuesOnError(hinzugefügt_value, neue_person_value, vertreter_value)
			.Lock(new IObjectInfo[] { prinzipal })
			.Start();
		// Only a newly created representative gets the Rubrum and jurisdiction run, and it happens
		// after the whole transaction.
		if(neue_person_value.Get() != null) {
			RubrumUndZuständigkeitÜbernehmen(neue_person_value.Get());
		}
		return vertreter_value.Get();
	}

	/**
	 * Like VertreterNeu, but the chosen person is stored as contact person under 2075 together
	 * with the function label from the wizard.
	 */
	public static IObjectInfo AnsprechpartnerNeu(IObjectInfo prinzipal) {
		if (prinzipal == null)
			return null;
		if (!LizenzVerwaltung.CheckNeuePerson())
			return null;
		if( !prinzipal.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_ansprechpartner());
			return null;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_person_ansprechpartner());
			return null;
		}
		Value<IObjectInfo> neue_person_value = new Value<IObjectInfo>();
		Value<IObjectInfo> ansprechpartner_value = new Value<IObjectInfo>();
		new TAHelper(()->{
			IObjectInfo neue_person = null;
			IObjectInfo ansprechpartner = null;
			
			PersonZuordnungWizard personWizard = new PersonZuordnungWizard();
			// SetZuordnung(true) and the title set the wizard up for a contact assignment.
			personWizard.SetZuordnung(true);
			personWizard.SetZuordnungTitel("Bitte nehmen Sie die Zuordnung des Ansprechpartners vor");
			if (personWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
				if (personWizard.IsPersonNeu()) {
					neue_person = Network.GetClientManager().CreatePerson();
					personWizard.GetPersonInfo(neue_person);
					neue_person.SetMessage(3201, null);
					ansprechpartner = neue_person;
					if(personWizard.IsAnschrift()) {
						IObjectInfo anschriftInfo = Network.GetClientManager().CreateAnschrift(neue_person);
						personWizard.GetAnschriftInfo(anschriftInfo);
						anschriftInfo.SetMessage(3201);
					}
					List<ObjectDTO> kommunikation_dtos = personWizard.GetKommunikationDTOs();
					PersonVerwaltungCore.CreateKommunikationForPersonTA(neue_person, kommunikation_dtos);
					neue_person.SetMessage(3201);
				} else {
					ansprechpartner = personWizard.GetAuswahlPerson();
					ansprechpartner.SetLocked(1000);
				}
				// Person and function label travel together in an AnsprechpartnerParam wrapped in
				// a DataInfo.
				AnsprechpartnerParam ansprechpartnerParam = new AnsprechpartnerParam(ansprechpartner, personWizard.GetFunktionsbezeichnung());
				prinzipal.SetDaten(2075, new DataInfo(ansprechpartnerParam));
				neue_person_value.Set(neue_person);
				ansprechpartner_value.Set(ansprechpartner);
			}
		})
		.OnOk(()->{
			// Only a newly created contact person gets the Rubrum run and the representative
			// prompt. For an existing one, both receive null and return early.
			if(neue_person_value.Get() != null)
			RubrumUndZuständigkeitÜbernehmen(neue_person_value.Get());
			CheckAutoVertreter(neue_person_value.Get()); // Prüfen, ob die neue Person einen Vertreter braucht
		})
		.ResetValuesOnError(neue_person_value, ansprechpartner_value)
		.Lock(new IObjectInfo[] { prinzipal })
		.Start();
		return ansprechpartner_value.Get();
	}

	/**
	 * Changes the function label of a contact person. person must not be null, because the rule
	 * check calls it directly.
	 */
	public static boolean AnsprechpartnerBearbeiten(IObjectInfo person, IObjectInfo ansprechpartner) {
		if (!person.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_person_vertreten());
			return false;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_person_vertreten());
			return false;
		}
		new Value<>(true);
		// The current label is read from 1173 with the contact person as DataInfo and pre-filled
		// in the page.
		String alte_vertreter_bezeichnung = person.GetDatenText(1173, new DataInfo(ansprechpartner));
		SwingMyDialog dialog = new SwingMyDialog();
		PersonZuordnenPage zuordnung_page = new PersonZuordnenPage();
		zuordnung_page.SetFunktionText(alte_vertreter_bezeichnung);
				
		dialog.AddPage(zuordnung_page);
		zuordnung_page.SetTitel("Bitte geben Sie die Vertreterbetezeichnung ein.");
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok)
			return false;
		String neue_funktion = zuordnung_page.GetFunktionText();
		// The actual change is a CommitParam from PersonVerwaltungCore. Start returns its Boolean
		// result, with contact person and person locked.
		CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetAnsprechEditCall(person, ansprechpartner, neue_funktion);
		return new TAHelper(edit_call).Lock(new IObjectInfo[] { ansprechpartner, person }).Start();
	}
	
	/**
	 * Same pattern as AnsprechpartnerBearbeiten, but the page is set up with SetVertreterPage for
	 * person and representative.
	 */
	public static boolean VertreterBearbeiten(IObjectInfo person, IObjectInfo vertreter) {
		if (!person.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_person_ansprechpartner());
			return false;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 110)) {
			SwingMessageDialog.Do(me_rule_person_ansprechpartner());
			return false;
		}
		new Value<>(true);
		SwingMyDialog dialog = new SwingMyDialog();
		PersonZuordnenPage zuordnung_page = new PersonZuordnenPage();
		// The page receives both objects here instead of a pre-filled label text.
		zuordnung_page.SetVertreterPage(person, vertreter);
				
		dialog.AddPage(zuordnung_page);
		zuordnung_page.SetTitel("Bitte nehmen Sie die Zuordnung des Vertreters vor");
		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok)
			return false;
		String neue_funktion = zuordnung_page.GetFunktionText();
		CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetVertreterEditCall(person, vertreter, neue_funktion);
		return new TAHelper(edit_call).Lock(new IObjectInfo[] { person, vertreter }).Start();
	}
	
	/**
	 * Removes one participation after the same checks as BeteiligungNeu, except that the rule
	 * checked is 150.
	 */
	public static boolean BeteiligungLoeschen(IObjectInfo beteiligung) {
		if (beteiligung == null)
			return false;
		if (beteiligung.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}
		// Rule 150 is checked on the participation, not on the file.
		if (!beteiligung.CheckRule(150)) {
			SwingMessageDialog.Do(me_rule_person_beteiligen());
			return false;
		}
		IObjectInfo akte = beteiligung.GetDatenObject(21204);
		if (AktenVerwaltung.CheckKollisionSperre(akte) == false)
			return false;
		MessageInfo me = me_beteiligung_loeschen(beteiligung.GetItemText(6225), beteiligung.GetItemText(5615));
		if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;
		// The removal itself is done by BeteiligungLoeschenNA, and its result is returned.
		return BeteiligungLoeschenNA(beteiligung);
	}

	/**
	 * Deletes a person after rule 150 and a confirmation. Returns whatever
	 * PersonLoeschenOhneNachfrage reports.
	 */
	public static boolean PersonLoeschen(IObjectInfo personInfo) {
		if (personInfo == null)
			return false;
		
		if (!personInfo.CheckRule(150)) {
			SwingMessageDialog.Do(me_rule_person_löschen());
			return false;
		}

		boolean antwort = false;
		// The confirmation is given SetTimer(10) before being shown.
		MessageInfo me = me_person_löschen(personInfo.GetItemText(22602)).SetTimer(10);
		if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
			antwort = PersonLoeschenOhneNachfrage(personInfo);
		}
		return antwort;
	}

	/**
	 * Deletes without asking. person must not be null, because its name is read before the
	 * transaction.
	 */
	public static boolean PersonLoeschenOhneNachfrage(IObjectInfo person) {
		Value<Boolean> gelöscht_value = new Value<Boolean>(false);
		// The name is read before deleting, and the OnOk protocol entry uses this string instead
		// of the person object.
		String person_name = person.GetItemText(22602);
		new TAHelper(()->{
			gelöscht_value.SetValue(PersonLoeschenTA(person));
		})
		.OnOk(()->{
			if(gelöscht_value.Get())
				ProtokollVerwaltung.AddBDSG76Protokoll(person_name, "Löschen der Personendaten: Daten werden nicht mehr benötigt");
		})
		.Lock(new IObjectInfo[]{person})
		.ResetValuesOnError(gelöscht_value)
		.Start();
		return gelöscht_value.Get();
	}

	/**
	 * Variant for erasure requests under the DSGVO. Runs inside the caller's transaction.
	 */
	public static boolean PersonDSGVOLoeschenTA(IObjectInfo person) throws Exception
	{
		// If the local configuration key DSGVO_TEST is "JA", the method waits one second and
		// reports success without deleting anything.
		if(LocalConfig.GetKey("DSGVO_TEST").equals("JA")){
			Config.Sleep(1000);
			return true;
		}
		return PersonLoeschenTA(person);
	}
	
	/**
	 * Uses a recursion depth of 3, which covers four levels of linked persons (see the overload).
	 */
	public static List<IObjectInfo> GetDGVOPersonLoeschListe(IObjectInfo person) {
		return GetDGVOPersonLoeschListe(person, 3);
	}
	
	/**
	 * Collects the persons linked through lists 1163 and 1157 that qualify for deletion together
	 * with this person, recursively through their own links. The start person itself is not part
	 * of the result.
	 */
	public static List<IObjectInfo> GetDGVOPersonLoeschListe(IObjectInfo person, int rekursiontiefe) {
		// A negative depth ends the recursion with an empty list.
		if (rekursiontiefe < 0)
			return new LinkedList<>();

		HashSet<IObjectInfo> vertreter_vertreter_list = new HashSet<>();
		// A HashSet drops a person that appears in both lists.
		HashSet<IObjectInfo> vertreter_list = new HashSet<>(person.GetObjectInfoList(1163));
		vertreter_list.addAll(person.GetObjectInfoList(1157));

		Iterator<IObjectInfo> vertreter_it = vertreter_list.iterator();
		while (vertreter_it.hasNext()) {
			IObjectInfo vertreter = vertreter_it.next();
			// Persons with an integer 1209 above 1 or with flag 6521 false are removed through the
			// iterator and not followed further. Removing through the set during iteration would
			// throw ConcurrentModificationException.
			if (vertreter.GetDatenInt(1209) > 1) {
				vertreter_it.remove();
				continue;
			}
			if (vertreter.GetDatenBool(6521) == false) {
				vertreter_it.remove();
				continue;
			}
			// Each remaining person is followed with depth minus one. Starting at 3, calls run at
			// 2, 1, 0 and -1, and the last returns empty, so links up to four steps away are
			// collected.
			vertreter_vertreter_list.addAll(GetDGVOPersonLoeschListe(vertreter, rekursiontiefe - 1));
		}
		List<IObjectInfo> lösch_list = new LinkedList<>(vertreter_list);
		lösch_list.addAll(vertreter_vertreter_list);
		// Direct and indirect results can overlap, for example a person reachable both ways, so
		// the combined list is de-duplicated again.
		return ListHelper.RemoveDoppelte(lösch_list);
	}

	/**
	 * Edits a participation through BeteiligungDialog. Collision checking and contact-person
	 * callbacks run in the same transaction as the change.
	 */
	public static boolean BeteiligungBearbeiten(IObjectInfo beteiligung) {
		if (beteiligung == null)
			return false;
		if (beteiligung.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}
		if (!beteiligung.CheckRule(120)) {
			SwingMessageDialog.Do(me_rule_person_beteiligen());
			return false;
		}
		IObjectInfo akteinfo = beteiligung.GetDatenObject(21204);
		if (AktenVerwaltung.CheckKollisionSperre(akteinfo) == false)
			return false;

		Value<Boolean> bearbeitet_value = new Value<Boolean>(false);
		// The dialog runs before the transaction. A cancel returns false without locking anything.
		BeteiligungDialog beteiligungDialog = new BeteiligungDialog();
		beteiligungDialog.SetBeteiligungInfo(beteiligung);
		if (beteiligungDialog.Exec() != SwingMyWizard.ReturnCode.ok) {
			return false;
		}
		// The person is read before the change, and the OnOk protocol entries and icon color use
		// this object.
		IObjectInfo person = beteiligung.GetDatenObject(21201);
		// A cancelled collision dialog inside KollisionPrüfenTA ends the lambda, so
		// bearbeitet_value stays false.
		new TAHelper(()->{
			beteiligungDialog.GetBeteiligungInfo(beteiligung);
			beteiligung.SetMessage(3201);
			KollisionPrüfenTA(akteinfo, beteiligung);
			AddAnsprechpartnerToCallbackListTA(beteiligung.GetDatenObject(21201));
			bearbeitet_value.Set(true);
		})
		.OnOk(()->{
			if (bearbeitet_value.Get()) {
				IObjectInfo akte = beteiligung.GetDatenObject(21204);
				// The protocol uses item 6206 as the participation type, and 18436 or 18400 for
				// folder or file.
				String beteiligung_art = beteiligung.GetItemText(6206);
				if (akte.IsOrdner()) {
					ProtokollVerwaltung.AddBDSG76Protokoll(
					person,
					"Änderung der Beteiligung am Ordner '%s' als '%s' aus organisatorischen Gründen",
					akte.GetItemText(18436), beteiligung_art);
				} else {
					ProtokollVerwaltung.AddBDSG76Protokoll(
					person,
					"Änderung der Beteiligung an Akte '%s' als '%s' während der Aktenbearbeitung",
					akte.GetItemText(18400), beteiligung_art);
				}
			}
			CheckStundensatz(beteiligung);
			CheckIconColor(person);
		})
		.Lock(new IObjectInfo[] { beteiligung })
		.ResetValuesOnError(bearbeitet_value)
		.Start();
		return bearbeitet_value.Get();
	}

	/**
	 * Builds the collision protocol as a PDF document of the file and returns the imported
	 * document object.
	 */
	private static IObjectInfo ProtokollZurAkte(IObjectInfo beteiligungInfo, IObjectInfo akteinfo, KollisionParam kolli_param) throws Exception
	{
		String protokoll_html = KollisionFormatter.GetBeteiligungDrucktext(beteiligungInfo, kolli_param);
		// Unique temp names keep parallel protocols from overwriting each other.
		File temp_html_file = new File(FileHelper.GetUniqueTempFile("kolli_protokoll.html"));
		FileHelper.SaveFileText(protokoll_html, temp_html_file);
		File temp_pdf_file = new File(FileHelper.GetUniqueTempFile("kolli_protokoll.pdf"));
		// The PDF stays on disk until the JVM exits, because deleteOnExit only deletes it then.
		temp_pdf_file.deleteOnExit();
		// The HTML file is deleted in finally, so it also goes away when conversion throws.
		try {
			DocConvertHelper.ConvertDoc(temp_html_file, temp_pdf_file);
		} finally {
			temp_html_file.delete();
		}
		// The import runs in the caller's transaction. The last argument passes false to
		// ImportDocumentTA.
		IObjectInfo protokoll = DocumentVerwaltung.ImportDocumentTA(akteinfo, temp_pdf_file, false);
		// The title uses the participant's name 6225, and field 19315 is set to 113.
		protokoll.SetDaten(19309, String.format("Kollisionsprotokoll für %s", beteiligungInfo.GetItemText(6225)));
		protokoll.SetDaten(19315, 113);
		return protokoll;
	}

	
	/**
	 * Removes the representative link after a confirmation. The person itself stays.
	 */
	public static boolean VertreterLöschen(IObjectInfo prinzipal, IObjectInfo vertreter) {
		if (prinzipal == null || vertreter == null)
			return false;
		if( !prinzipal.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		MessageInfo me = me_vertreter_loeschen(vertreter.GetItemText(22602));
		if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;
		// Core builds the removal call, which runs with both principal and representative locked.
		CommitParam<Boolean> vertreter_löschen_call = PersonVerwaltungCore.GetVertreterLöschenCall(prinzipal, vertreter);
		return new TAHelper(vertreter_löschen_call).Lock(new IObjectInfo[] { prinzipal, vertreter }).Start();
	}


	/**
	 * Removes a contact person and can move selected contact data of that person to the principal.
	 */
	public static boolean AnsprechpartnerLöschen(IObjectInfo prinzipal, IObjectInfo ansprechpartner) {
		if (prinzipal == null || ansprechpartner == null)
			return false;
		if( !prinzipal.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_ansprechpartner());
			return false;
		}
		MessageInfo me = me_ansprechpartner_loeschen(ansprechpartner.GetItemText(22602));
		if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;
		
		// Bei der Löschung müssen ggf. Daten übernommen werden
		List<IObjectInfo> auswahl_kontaktdaten_liste = ansprechpartner.GetObjectInfoList(1203);
		// Only when the contact person has entries in 1203 does the selection dialog open.
		// Confirming keeps the checked entries, and cancelling clears the list so nothing is
		// moved, but the removal still goes ahead.
		if (auswahl_kontaktdaten_liste.isEmpty() == false) {
			KontaktdatenUebernehmenDialog kontaktdaten_übernehmen_dialog = new KontaktdatenUebernehmenDialog();
			kontaktdaten_übernehmen_dialog.SetKontakteDaten(auswahl_kontaktdaten_liste, false);
			if (kontaktdaten_übernehmen_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
				auswahl_kontaktdaten_liste = kontaktdaten_übernehmen_dialog.GetCheckedList();
			else
				auswahl_kontaktdaten_liste.clear();
		}
		// The selection is passed to the removal call as UIDs, not as objects.
		List<ZenlatroUID> auswahl_kontaktdaten_uid_list = ObjectInfoHelper.ConvertToUIDList(auswahl_kontaktdaten_liste);
		return new TAHelper(GetAnsprechpartnerLöschenCall(prinzipal, ansprechpartner, auswahl_kontaktdaten_uid_list))
				.Lock(new IObjectInfo[] { prinzipal, ansprechpartner }).Start();
	}
	
	/**
	 * Creates a new address. Only when the person had no address before does the Rubrum and court
	 * dialog follow.
	 */
	public static IObjectInfo AnschriftNeu(IObjectInfo person) {
		if (person == null)
			return null;
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return null;
		}
		// Flag 1219 is read before the address is created, so it reflects the state from before
		// the change.
		boolean hat_anschrift = person.GetDatenBool(1219);
		AnschriftDTO dto = new AnschriftDTO().Init();
		AnschriftDialog anschriftDialog = new AnschriftDialog();
		if(anschriftDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			anschriftDialog.GetAnschriftDTO(dto);
			CommitParam<IObjectInfo> createCall = GetAnschriftCreateCall(dto, person);
			IObjectInfo neue_anschrift = new TAHelper(createCall).Lock(new IObjectInfo[] {person}).Start();
			// The follow-up runs only when the create call returned an address and the person had
			// none before.
			if(neue_anschrift != null && hat_anschrift == false){	
				RubrumZustParam zustParam = GetRubrumZuständigkeitParam(person);
				zustParam = RubrumGerichtNeuNachfrage(zustParam);
				RubrumUndZuständigkeitÜbernehmen(zustParam);
			}
			return neue_anschrift;
		}
		return null;
	}
	
	/**
	 * Legt ohne Dialog eine neue Hauptanschrift an
	 * @param person Person, die die neue Anschrift erhält
	 * @param strasse neue Straße
	 * @param plz neue PLZ
	 * @param ort neuer Ort
	 * @return true, wenn die Anschrift neu angelegt wurde
	 */
	public static boolean SetNeueHauptAnschrift(IObjectInfo person, String strasse, String plz, String ort) {
		if( person== null)
			return false;
		
		if( person.IsPerson()== false)
			return false;
		
		// If the current main address already has type 0 and the same street, postcode and place,
		// nothing is created and false is returned.
		if(IsHauptanschrift(person, strasse, plz, ort))
			return false;
		
		Value<Boolean> is_neue_anschrift_value = new Value<Boolean>(false);
		// The old main address is kept and marked with the text "(veraltet)" under 9804. The new
		// one is created with 9806 set to 0 and made the main address through 2011.
		new TAHelper(()->{
				IObjectInfo hauptanschrift = person.GetDatenObject(1111);
				if( hauptanschrift!=null){
					hauptanschrift.SetDaten(9804, "(veraltet)");
				}
				IObjectInfo neue_anschrift = Network.GetClientManager().CreateAnschrift(person);
				neue_anschrift.SetDaten(9806, 0);
				neue_anschrift.SetDaten(9800, strasse);
				neue_anschrift.SetDaten(9801, plz);
				neue_anschrift.SetDaten(9802, ort);
				person.SetDaten(2011, neue_anschrift);
				is_neue_anschrift_value.Set(true);
		})
		.OnOk(()->{
			// Unlike SetHauptAnschrift, the protocol entry and the Rubrum dialog both run from the
			// OnOk block.
			if(is_neue_anschrift_value.Get()){
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung der Personendaten: Neue Anschrift");
				RubrumZustParam zustParam = GetRubrumZuständigkeitParam(person);
				zustParam = RubrumGerichtNeuNachfrage(zustParam);
				RubrumUndZuständigkeitÜbernehmen(zustParam);
			}
		})
		.Lock(new IObjectInfo[]{person})
		.ResetValuesOnError(is_neue_anschrift_value)
		.Start();
		return is_neue_anschrift_value.Get();
	}

	/**
	 * Case-sensitive comparison against the current main address. person must not be null.
	 */
	public static boolean IsHauptanschrift(IObjectInfo person, String strasse, String plz, String ort) {
		IObjectInfo hauptanschrift = person.GetDatenObject(1111);
		if(hauptanschrift != null) {
			String alte_strasse = hauptanschrift.GetDatenText(8900);
			String alte_plz = hauptanschrift.GetDatenText(8901);
			String alter_ort = hauptanschrift.GetDatenText(8902);
			int typ = hauptanschrift.GetDatenInt(8905);
			// All four conditions must hold. A main address of another type (8905 not 0) never
			// counts as equal. A null argument compares as not equal.
			return typ == 0
					&& alte_strasse.equals(strasse)
					&& alte_plz.equals(plz)
					&& alter_ort.equals(ort);
		}
		return false;
	}
	
	/**
	 * Makes an existing address the main address. Returns true only if it actually changed.
	 */
	public static boolean SetHauptAnschrift(IObjectInfo person, IObjectInfo anschrift) {
		if( person== null || anschrift == null)
			return false;
		
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		Value<Boolean> is_hauptanschrift_neu_value = new Value<Boolean>(false);
		new TAHelper(()->{
				IObjectInfo alte_hauptanschrift = person.GetDatenObject(1111);
				// equals handles a null old main address, so a first main address counts as a
				// change.
				if( !anschrift.equals(alte_hauptanschrift)){
					person.SetDaten(2011, anschrift);
					person.SetMessage(3201);
					person.AddToCallback();
					is_hauptanschrift_neu_value.Set(true);
				}
		})
		.OnOk(()->{
			if(is_hauptanschrift_neu_value.Get())
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung der Personendaten: Änderung der Anschrift");
		})
		.Lock(new IObjectInfo[]{person})
		.ResetValuesOnError(is_hauptanschrift_neu_value)
		.Start();
		// The Rubrum and court dialog runs after the transaction has been started, and only on a
		// real change.
		if(is_hauptanschrift_neu_value.Get()){
			RubrumZustParam zustParam = GetRubrumZuständigkeitParam(person);
			zustParam = RubrumGerichtNeuNachfrage(zustParam);
			RubrumUndZuständigkeitÜbernehmen(zustParam);
		}
		return is_hauptanschrift_neu_value.Get();
	}
	
	/**
	 * Edits an address. If it was the regular main address, the Rubrum and court dialog follows.
	 */
	public static boolean AnschriftBearbeiten(IObjectInfo anschrift) {
		if(anschrift == null)
			return false;
		IObjectInfo person = anschrift.GetDatenObject(8906);
		if(person == null)
			return false;
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		AnschriftDTO dto = anschrift.GetDTO();
		AnschriftDialog anschriftDialog = new AnschriftDialog();
		anschriftDialog.SetAnschriftDTO(dto);
		IObjectInfo hauptanschrift = person.GetDatenObject(1111);
		// Evaluated before the dialog. The address must equal the main address of owner 8906 and
		// have flag 8911 set.
		boolean normale_hauptanschrift = anschrift.equals(hauptanschrift) && anschrift.GetDatenBool(8911);
		boolean changed = false;
		if(anschriftDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			anschriftDialog.GetAnschriftDTO(dto);
			CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetAnschriftEditCall(dto);
			changed = new TAHelper(edit_call).Lock(new IObjectInfo[]{anschrift}).Start();
		}
		// Both a successful edit and the main-address flag are needed for the follow-up dialog.
		if(changed && normale_hauptanschrift){
			RubrumZustParam zustParam = GetRubrumZuständigkeitParam(person);
			zustParam = RubrumGerichtNeuNachfrage(zustParam);
			RubrumUndZuständigkeitÜbernehmen(zustParam);
		}
		return changed;
	}
	
	/**
	 * Deletes an address after confirmation. An address without owner 8906 skips the rule check.
	 */
	public static boolean AnschriftLöschen(IObjectInfo anschrift) {
		if(anschrift == null)
			return false;
		IObjectInfo person = anschrift.GetDatenObject(8906);
		if(person != null && !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		MessageInfo me = me_anschrift_loeschen(anschrift.GetItemText(5601));
		if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;
		// Whether it was the main address is decided before deleting, while the person still
		// references it.
		IObjectInfo hauptanschrift = person != null ? person.GetDatenObject(1111) : null;
		boolean is_hauptanschrift = anschrift.equals(hauptanschrift) && anschrift.GetDatenBool(8911);
		// ExHelper.Execute runs the non-transactional delete, with false given as its second
		// argument.
		boolean changed = ExHelper.Execute(()->AnschriftLoeschenNA(anschrift), false);
		if(changed && is_hauptanschrift){
			RubrumZustParam zustParam = GetRubrumZuständigkeitParam(person);
			zustParam = RubrumGerichtNeuNachfrage(zustParam);
			RubrumUndZuständigkeitÜbernehmen(zustParam);
		}
		return changed;
	}

	/**
	 * TelefonNeu and TelefaxNeu differ only in SetTelefon or SetTelefax and in the core create
	 * call.
	 */
	public static IObjectInfo TelefonNeu(IObjectInfo person) {
		if (person == null)
			return null;
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return null;
		}
		TefaxDTO dto = new TefaxDTO().Init();
		TefaxDialog tefaxDialog = new TefaxDialog();
		tefaxDialog.SetTelefon();
		if(tefaxDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			tefaxDialog.ReadDto(dto);
			CommitParam<IObjectInfo> createCall = GetTelefonCreateCall(dto, person);
			// Start returns the created object from the CommitParam, or whatever the call yields
			// on failure.
			return new TAHelper(createCall).Lock(new IObjectInfo[] {person}).Start();
		}
		return null;
	}
	
	/**
	 * Sets key 2013 and logs the change. Unlike SetHauptAnschrift, there is no equality check, so
	 * choosing the current phone again still writes and logs.
	 */
	public static boolean SetHauptTelefon(IObjectInfo person, IObjectInfo telefon) {
		if( person== null || telefon == null)
			return false;
		
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		Value<Boolean> haupttelefon_neu_value = new Value<Boolean>(false);
		new TAHelper(()->{
				person.SetDaten(2013, telefon);
				haupttelefon_neu_value.Set(true);
		})
		.OnOk(()->{
			if(haupttelefon_neu_value.Get())
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung der Personendaten: Änderung der Telefonverbindung");
		})
		.Lock(new IObjectInfo[]{person})
		.ResetValuesOnError(haupttelefon_neu_value)
		.Start();
		return haupttelefon_neu_value.Get();
	}

	/**
	 * Same pattern with key 2012, plus AddToCallback on the person.
	 */
	public static boolean SetHauptTelefax(IObjectInfo person, IObjectInfo telefax) {
		if( person== null || telefax ==null)
			return false;
		
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		Value<Boolean> telefax_neu_value = new Value<Boolean>(false);
		new TAHelper(()->{
				person.SetDaten(2012, telefax);
				person.AddToCallback();
				telefax_neu_value.Set(true);
		})
		.OnOk(()->{
			if(telefax_neu_value.Get())
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung der Personendaten: Änderung der Telefaxverbindung");
		})
		.Lock(new IObjectInfo[]{person})
		.ResetValuesOnError(telefax_neu_value)
		.Start();
		return telefax_neu_value.Get();
	}
	

	/**
	 * Fax counterpart of TelefonNeu, using GetTefaxCreateCall.
	 */
	public static IObjectInfo TelefaxNeu(IObjectInfo person) {
		if (person == null)
			return null;
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return null;
		}
		TefaxDTO dto = new TefaxDTO().Init();
		TefaxDialog tefaxDialog = new TefaxDialog();
		tefaxDialog.SetTelefax();
		if(tefaxDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			tefaxDialog.ReadDto(dto);
			CommitParam<IObjectInfo> createCall = GetTefaxCreateCall(dto, person);
			return new TAHelper(createCall).Lock(new IObjectInfo[] {person}).Start();
		}
		return null;
	}
	
	/**
	 * Edits a phone or fax entry through its DTO. The owner is read from 1908 and may be null, in
	 * which case the rule check is skipped.
	 */
	public static boolean TefaxBearbeiten(IObjectInfo tefax) {
		if(tefax == null)
			return false;
		IObjectInfo person = tefax.GetDatenObject(1908);
		// Only a present owner without edit rights blocks the edit.
		if(person != null && !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		TefaxDTO dto = tefax.GetDTO();
		TefaxDialog tefaxDialog = new TefaxDialog();
		tefaxDialog.SetTefax(dto);
		if(tefaxDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			tefaxDialog.ReadDto(dto);
			CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetTefaxEditCall(dto);
			return new TAHelper(edit_call).Lock(new IObjectInfo[] {tefax}).Start();
		}
		return false;
	}
	
	/**
	 * Deletes after confirmation, showing the number from 20803 in the question.
	 */
	public static boolean TefaxLöschen(IObjectInfo tefax) {
		if(tefax == null)
			return false;
		IObjectInfo person = tefax.GetDatenObject(1908);
		if(person != null && !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		// Only the entry itself is locked here, while EmailLöschen and BankverbindungLöschen also
		// lock the person.
		if(SwingMessageDialog.Do(me_tefax_loeschen(tefax.GetItemText(20803))) == Ergebnis.Button1)
			return new TAHelper(GetTefaxLöschenCall(tefax)).Lock(new IObjectInfo[] {tefax}).Start();
		return false;
	}
	
	/**
	 * Follows the same create pattern as TelefonNeu with EmailDialog and GetEmailCreateCall.
	 */
	public static IObjectInfo EmailNeu(IObjectInfo person) {
		if (person == null)
			return null;
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return null;
		}
		EmailDTO dto = new EmailDTO().Init();
		EmailDialog emailDialog = new EmailDialog();
		emailDialog.SetContentNew();
		if(emailDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			emailDialog.ReadEmail(dto);
			CommitParam<IObjectInfo> createCall = GetEmailCreateCall(dto, person);
			return new TAHelper(createCall).Lock(new IObjectInfo[] {person}).Start();
		}
		return null;
	}
	
	/**
	 * Sets 2056 and logs. Repeating the current e-mail writes and logs again.
	 */
	public static boolean SetHauptEmail(IObjectInfo person, IObjectInfo email) {
		if( person== null || email ==null)
			return false;
		
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		Value<Boolean> geändert_value = new Value<Boolean>(false);
		new TAHelper(()->{
				person.SetDaten(2056, email);
				person.AddToCallback();
				geändert_value.Set(true);
		})
		.OnOk(()->{
			if(geändert_value.Get()){
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung der Personendaten: Änderung des E-Mailaccounts");
			}
		})
		.Lock(new IObjectInfo[]{person})
		.ResetValuesOnError(geändert_value)
		.Start();
		return geändert_value.Get();
	}

	/**
	 * The owner comes from 6403, and a missing owner skips the rule check.
	 */
	public static boolean EmailBearbeiten(IObjectInfo mail) {
		if(mail == null)
			return false;
		IObjectInfo person = mail.GetDatenObject(6403);
		if(person != null && !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		EmailDTO dto = mail.GetDTO();
		EmailDialog maildialog = new EmailDialog();
		maildialog.SetEmail(dto);
		if(maildialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			maildialog.ReadEmail(dto);
			CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetEmailEditCall(dto);
			return new TAHelper(edit_call).Lock(new IObjectInfo[] {mail}).Start();
		}
		return false;
	}
	
	/**
	 * Deletes an e-mail after confirmation.
	 */
	public static boolean EmailLöschen(IObjectInfo email) {
		if(email == null)
			return false;
		IObjectInfo person = email.GetDatenObject(6403);
		if(person != null && !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		if(SwingMessageDialog.Do(me_email_loeschen()) != Ergebnis.Button1)
			return false;
		// The lock array contains the e-mail and its owner 6403, which may be null.
		return new TAHelper(GetEmailLöschenCall(email)).Lock(new IObjectInfo[] {email, person}).Start();
	}

	/**
	 * Creates a bank account. Unlike the other create dialogs, this one also gets the person and
	 * the empty DTO before it opens.
	 */
	public static IObjectInfo BankverbindungNeu(IObjectInfo person) {
		if (person == null)
			return null;
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return null;
		}
		BankverbindungDTO dto = new BankverbindungDTO().Init();
		BankverbindungDialog bankDialog = new BankverbindungDialog();
		bankDialog.SetContentNew();
		// The dialog receives the person together with the empty DTO.
		bankDialog.SetPerson(person);
		bankDialog.SetBank(dto);
		if(bankDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			bankDialog.ReadBank(dto);
			CommitParam<IObjectInfo> createCall = GetBankverbindungCreateCall(dto, person);
			return new TAHelper(createCall).Lock(new IObjectInfo[] {person}).Start();
		}
		return null;
	}
	
	/**
	 * Sets 2057 and logs, without comparing to the current bank account.
	 */
	public static boolean SetHauptBank(IObjectInfo person, IObjectInfo bank) {
		if( person == null || bank == null)
			return false;
		
		if( !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		Value<Boolean> success_value = new Value<Boolean>(false);
		new TAHelper(()->{
			person.SetDaten(2057, bank);
			person.AddToCallback();
			success_value.Set(true);
		})
		.OnOk(()->{
			if(success_value.Get())
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung der Personendaten: Änderung der Bankverbindung");
		})
		.Lock(new IObjectInfo[]{person})
		.ResetValuesOnError(success_value)
		.Start();
		return success_value.Get();
	}
	
	/**
	 * The owner comes from 604, and edits lock only the bank object.
	 */
	public static boolean BankverbindungBearbeiten(IObjectInfo bank) {
		if( bank == null)
			return false;
		IObjectInfo person = bank.GetDatenObject(604);
		if(person != null && !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		BankverbindungDTO dto = bank.GetDTO();
		BankverbindungDialog bankdialog = new BankverbindungDialog();
		bankdialog.SetBank(dto);
		if(bankdialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			bankdialog.ReadBank(dto);
			CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetBankverbindungEditCall(dto);
			return new TAHelper(edit_call).Lock(new IObjectInfo[] {bank}).Start();
		}
		return false;
	}

	/**
	 * The question shows bank name 19700 and account number 19702.
	 */
	public static boolean BankverbindungLöschen(IObjectInfo bankInfo) {
		if(bankInfo == null)
			return false;
		IObjectInfo person = bankInfo.GetDatenObject(604);
		if(person != null && !person.CheckRuleBearbeiten()){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		MessageInfo me = me_bank_loeschen(bankInfo.GetItemText(19700),bankInfo.GetItemText(19702));
		if(SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;
		return new TAHelper(GetBankverbindungLöschenCall(bankInfo)).Lock(new IObjectInfo[]{bankInfo, person }).Start();
	}
	
	/**
	 * The print helpers below each read a prepared text or PrintResult from the person, set the
	 * export title from the person's name (made filename-safe) and show the print dialog with
	 * PreviewMode.Both.
	 */
	public static boolean PersonDatenblattDrucken(IObjectInfo personinfo){
		if (personinfo != null) {
			String drucktext = personinfo.GetDatenText(1179);
			PrintDialog.SetExportTitel("Datenblatt " +FileHelper.GetAllowedFilename(personinfo.GetItemText(22602)));
			PrintDialog.PrintText(drucktext,PreviewMode.Both);
		}		
		// Every print helper returns false, whether or not it printed.
		return false;
	}
	public static boolean PersonAktenReferenzDrucken(IObjectInfo personinfo){
		if (personinfo != null) {
			// The cache for 1206 is cleared before reading, so the following GetDatenText does not
			// reuse an earlier value. The Datenblatt helper reads 1179 without this step.
			personinfo.ClearCache(1206L);
			String drucktext = personinfo.GetDatenText(1206);
			PrintDialog.SetExportTitel("Aktenreferenzen " +FileHelper.GetAllowedFilename(personinfo.GetItemText(22602)));
			PrintDialog.PrintText(drucktext,PreviewMode.Both);
		}		
		return false;
	}
	public static boolean PersonFokoDrucken(IObjectInfo personinfo){
		if (personinfo != null) {
			personinfo.ClearCache(1183L);
			PrintResult print_result = personinfo.GetDataInfo(1183).GetPrintResult();
			PrintDialog.SetExportTitel("Forderungskonten " +FileHelper.GetAllowedFilename(personinfo.GetItemText(22602)));
			PrintDialog.PrintText(print_result,PreviewMode.Both);
		}
		return false;
	}
	public static boolean PersonTermineDrucken(IObjectInfo personinfo){
		if (personinfo != null) {
			personinfo.ClearCache(1184L);
			String drucktext = personinfo.GetDatenText(1184);
			PrintDialog.SetExportTitel("Termine " +FileHelper.GetAllowedFilename(personinfo.GetItemText(22602)));
			PrintDialog.PrintText(drucktext,PreviewMode.Both);
		}
		return false;
	}
	public static boolean PersonAufgabenDrucken(IObjectInfo personinfo){
		if (personinfo != null) {
			personinfo.ClearCache(1185L);
			String drucktext = personinfo.GetDatenText(1185);
			PrintDialog.SetExportTitel("Aufgaben " +FileHelper.GetAllowedFilename(personinfo.GetItemText(22602)));
			PrintDialog.PrintText(drucktext,PreviewMode.Both);
		}
		return false;
	}
	public static boolean PersonAbrechnungDrucken(IObjectInfo personinfo){
		if (personinfo != null) {
			personinfo.ClearCache(1181L);
			PrintResult print_result = personinfo.GetDataInfo(1181).GetPrintResult();
			PrintDialog.SetExportTitel("Abrechnung " +FileHelper.GetAllowedFilename(personinfo.GetItemText(22602)));
			PrintDialog.PrintText(print_result,PreviewMode.Both);
		}		
		return false;
	}
	
	/**
	 * Sends message 19406 to every person returned by an unfiltered PersonQueryInfo.
	 */
	public static void DebugAnsprechpartnerKorrigieren(){
		PersonQueryInfo person_query = new PersonQueryInfo();
		List<IObjectInfo> person_list = Network.GetClientManager().GetQuery(person_query);
		Iterator<IObjectInfo> person_it = person_list.iterator();
		while(person_it.hasNext()){
			IObjectInfo person = person_it.next();
			// Each person has its own transaction. A failure is logged and rolled back, and the
			// loop goes on with the next person.
			try {
				Network.GetClientManager().StartTransaction();
				person.SetMessage(19406);
				Network.GetClientManager().EndTransaction();
			} catch (Exception e){
				LogHelper.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}
	}

	/**
	 * Holds the method name below as a string. The field is public and not final.
	 */
	public static String SlotShowTelefonEintrag="ShowTelefonEintrag";
	
	public static boolean ShowTelefonEintrag(IObjectInfo eintrag) {
		if (eintrag == null)
			return false;

		TelefonListeHelper.ShowTelefonEintrag(eintrag);
		return true;
	}
	
	public static String SlotEditTelefonEintrag="EditTelefonEintrag";
	
	public static boolean EditTelefonEintrag(IObjectInfo eintrag) {
		if (eintrag == null)
			return false;

		TelefonListeHelper.EditTelefonEintrag(eintrag);
		return true;
		
	}
	
	/**
	 * Delegates to TelefonListeHelper without a null check.
	 */
	public static void TelefonEintragNeu(IObjectInfo person){
		TelefonListeHelper.EditTelefonEintragPersonNeu(person);
	}

	/**
	 * Marks a call entry as done by setting 14002 to 1. Returns true only when the lambda ran to
	 * its end.
	 */
	public static boolean TelefonEintragErledigen(IObjectInfo telefoneintrag) {
		if(telefoneintrag == null)
			return false;
		Value<Boolean> erledigt_value = new Value<Boolean>(false);
		new TAHelper(()->{
			telefoneintrag.SetDaten(14002, 1);
			erledigt_value.Set(true);
		})
		.Lock(new IObjectInfo[]{telefoneintrag})
		.ResetValuesOnError(erledigt_value)
		.Start();
		return erledigt_value.Get();
	}
	
	/**
	 * All entries are changed in one transaction with the whole list locked. Either all count as
	 * done, or the holder is handed to ResetValuesOnError. An empty list returns false at once.
	 */
	public static boolean TelefonEinträgeErledigen(List<IObjectInfo> telefoneintrag_list) {
		if(telefoneintrag_list.isEmpty())
			return false;
		Value<Boolean> erledigt_value = new Value<Boolean>(false);
		// A single lambda covers every entry in the list.
		new TAHelper(()->{
			for(IObjectInfo telefoneintrag : telefoneintrag_list){
				telefoneintrag.SetDaten(14002, 1);
			}
			erledigt_value.Set(true);
		})
		.Lock(telefoneintrag_list)
		.ResetValuesOnError(erledigt_value)
		.Start();
		return erledigt_value.Get();
	}

	/**
	 * Deletes one call entry after confirmation and logs at the entry's person 1908.
	 */
	public static boolean TelefonEintragLoeschen(IObjectInfo telefoneintrag) {
		if(telefoneintrag == null)
			return false;

		if (SwingMessageDialog.Do(me_telefoneintrag_löschen(telefoneintrag)) != Ergebnis.Button1)
			return false;

		Value<Boolean> gelöscht_value = new Value<Boolean>(false);
		// The person is read before deleting, because afterwards the entry is gone.
		IObjectInfo person = telefoneintrag.GetDatenObject(1908);
		new TAHelper(()->{
			Network.GetClientManager().DoDelete(telefoneintrag);
			gelöscht_value.Set(true);
		})
		.OnOk(()->{
			if(gelöscht_value.Get())
				ProtokollVerwaltung.AddBDSG76Protokoll(person, "Aufhebung einer Verknüpfung: Löschen einer Anrufinformation");
		})
		.Lock(new IObjectInfo[]{telefoneintrag})
		.ResetValuesOnError(gelöscht_value)
		.Start();
		return gelöscht_value.Get();
	}

	/**
	 * Deletes several entries in one transaction and writes one protocol entry per affected
	 * person.
	 */
	public static boolean TelefonEinträgeLoeschen(List<IObjectInfo> telefoneintrag_list) {
		if(telefoneintrag_list.isEmpty())
			return false;
		
		Value<Boolean> gelöscht_value = new Value<Boolean>(false);
		// A set, so several entries of the same person yield one protocol entry. For example,
		// three entries for two persons give two entries.
		Set<IObjectInfo> person_list = new HashSet<>();
		new TAHelper(()->{
			for(IObjectInfo telefoneintrag : telefoneintrag_list){
				Network.GetClientManager().DoDelete(telefoneintrag);
				IObjectInfo person = telefoneintrag.GetDatenObject(1908);
				if(person != null)
					person_list.add(person);
			}
			gelöscht_value.Set(true);
		})
		.OnOk(()->{
			if(gelöscht_value.Get()){
				for(IObjectInfo person : person_list){
					ProtokollVerwaltung.AddBDSG76Protokoll(person, "Aufhebung einer Verknüpfung: Löschen einer Anrufinformation");
				}
			}
		})
		.Lock(telefoneintrag_list)
		.ResetValuesOnError(gelöscht_value)
		.Start();
		return gelöscht_value.Get();
	}
	
	/**
	 * Writes key 2089 in a transaction with the person locked. No rule check and no result.
	 */
	public static void SetKollisionAktiv(IObjectInfo person, boolean aktiv) {
		if(person == null)
			return;
		new TAHelper(()->{
			person.SetDaten(2089, aktiv);
		})
		.Lock(new IObjectInfo[]{person})
		.Start();
	}

	protected static MessageInfo me_dsgvo_auskunft_systemrechte() {
		return new MessageInfo("Fehlende Berechtigung", 
			"Sie haben nicht die erforderliche Systemberechtigung, um Auskünfte gem. Art. 17 DSGVO zu erteilen.", 
			"Abbruch", 
			Modus.Warnung);
	}

	/**
	 * Only users with system rights may open the DSGVO information wizard. Its result is ignored.
	 */
	public static void DSGVOAuskunft() {
		if(!SystemVerwaltung.IsSystemRechte()){
			SwingMessageDialog.Do(me_dsgvo_auskunft_systemrechte());
			return;
		}
		DSGVOAuskunftWizard wizard = new DSGVOAuskunftWizard();
		wizard.Exec();
	}

	/**
	 * Adds an e-mail address to a person inside the caller's transaction unless the address
	 * already exists. addresse and display_name must not be null, because isEmpty is called on
	 * both.
	 */
	public static IObjectInfo AddMailToPersonTA(IObjectInfo person, String addresse, String display_name) throws Exception
	{
		// Null persons, empty addresses and objects that are not persons return null without
		// creating anything.
		if(person == null || addresse.isEmpty())
			return null;
		if(!person.IsPerson())
			return null;
		List<IObjectInfo> mail_address_list = person.GetObjectInfoList(1155);
		for(IObjectInfo mail : mail_address_list){
			String vorhandene_mail_address = mail.GetDatenText(6402);
			// The comparison ignores letter case, so an address differing only in capitals counts
			// as existing and gives null.
			if( vorhandene_mail_address.equalsIgnoreCase(addresse)){
				return null;
			}
		}
		IObjectInfo email_address = Network.GetClientManager().CreateEmail(person);
		email_address.SetDaten(5802, addresse);
		// An empty display name is not written, so field 5804 stays at its initial value.
		if(display_name.isEmpty() == false)
			email_address.SetDaten(5804, display_name);
		return email_address;
	}
	
	
	/**
	 * Removes the escrow account of a person after confirmation through a core CommitParam.
	 */
	public static boolean AnderkontoDelete(IObjectInfo person) {
		if(person == null)
			return false;
		
		if(person.CheckRuleBearbeiten()==false){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		MessageInfo me = me_anderkonto_loeschen();
		if(SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;
		
		// Core builds the delete call, and Start returns its Boolean result.
		CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetAnderkontoDeleteCall(person);
		return new TAHelper(edit_call).Lock(new IObjectInfo[] {person}).Start();
	}

	/**
	 * Edits the escrow account read from DataInfo 1223 through the bank dialog in escrow mode.
	 */
	public static boolean AnderkontoEdit(IObjectInfo person)
	{
		if(person == null)
			return false;
		
		if(person.CheckRuleBearbeiten() == false){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		// The parameter object is filled by the dialog and then handed to the edit call.
		AnderkontoParam anderkontoParam = person.GetDataInfo(1223).GetAnderkonto();
		
		BankverbindungDialog bankdialog = new BankverbindungDialog();
		bankdialog.SetFrameTitel("Anderkonto bearbeiten");
		bankdialog.SetAnderkonto(anderkontoParam);
		if(bankdialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			bankdialog.ReadAnderkonto(anderkontoParam);
			CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetAnderkontoEditCall(person, anderkontoParam);
			return new TAHelper(edit_call).Lock(new IObjectInfo[] {person}).Start();
		}
		return false;
	}

	/**
	 * Creates an escrow account with the same edit call as AnderkontoEdit, starting from a fresh
	 * AnderkontoParam.
	 */
	public static boolean AnderkontoHinzu(IObjectInfo person)
	{
		if(person == null)
			return false;
		
		if(person.CheckRuleBearbeiten() == false){
			SwingMessageDialog.Do(me_rule_person_bearbeiten());
			return false;
		}
		
		// Starts empty, and the dialog is put into new mode with SetContentNew.
		AnderkontoParam anderkontoParam = new AnderkontoParam();
		
		BankverbindungDialog bankdialog = new BankverbindungDialog().SetContentNew();
		bankdialog.SetFrameTitel("Anderkonto anlegen");
		bankdialog.SetAnderkonto(anderkontoParam);
		if(bankdialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			bankdialog.ReadAnderkonto(anderkontoParam);
			CommitParam<Boolean> edit_call = PersonVerwaltungCore.GetAnderkontoEditCall(person, anderkontoParam);
			return new TAHelper(edit_call).Lock(new IObjectInfo[] {person}).Start();
		}
		return false;
	}

	
}
