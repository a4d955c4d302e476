/*
 * Runs the user-facing steps for Verfahren (Instanz objects) of an Akte: creating one, possibly
 * after picking or creating the Akte first, making one the Akte's current instance, editing,
 * deleting, and editing a party-role Aktenzeichen. Each action first passes a chain of guards: the
 * Akte flag behind the checked-out message, rule checks and AktenVerwaltung.CheckKollisionSperre.
 * It stops at the first one that fails, mostly after showing one of the me_ messages. Changes then
 * run inside a TAHelper, where the body lambda shows the wizard or dialog and writes data, Value
 * holders carry results out of the lambdas, and OnOk writes data-protection log entries through
 * ProtokollVerwaltung.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.AkteOeffnenWizard;
import de.zenlatro.gui.fenster.InstanzDialog;
import de.zenlatro.gui.fenster.InstanzWizard;
import de.zenlatro.gui.fenster.ParteirolleAktenzeichenDialog;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.InstanzVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtInstanz;

public class InstanzVerwaltung extends InstanzVerwaltungCore
{
// Nachrichten
//------------

	protected static MessageInfo me_keine_akte()
	{
		String hinweis = "Sie können ein neues Verfahren nur zu einer bestehenden " +
			"Akte anlegen. Möchten Sie jetzt eine neue Akte anlegen?";

		// Two-button prompt; InstanzNeuMitAkteZuordnen takes Button1, "Anlegen", as the go-ahead
		// to create a new Akte.
		return new MessageInfo(
			"Keine Akte",
			hinweis,
			"Anlegen",
			"Abbruch",
			Modus.Hinweis);
	}

	protected static MessageInfo me_rule_instanz_neu()
	{
		// Shown by InstanzNeu when class rule 110 on QPtInstanz is refused.
		return new MessageInfo(
			"Neues Verfahren",
			"Sie haben leider nicht die Berechtigung, neue Verfahren anzulegen. Bitte setzen Sie " +
			"sich ggf. mit dem Systemverwalter in Verbindung",
			"Abbruch",
			Modus.Warnung,
			"Der Vorgang wird abgebrochen, es wird kein neues Verfahren angelegt");
	}

	protected static MessageInfo me_rule_instanz_bearbeiten()
	{
		return new MessageInfo(
			"Verfahren bearbeiten",
			"Sie haben leider nicht die Berechtigung, dieses Verfahren zu bearbeiten. Bitte setzen " +
			"Sie sich ggf. mit dem Systemverwalter in Verbindung",
			"Abbruch",
			Modus.Warnung,
			"Der Vorgang wird abgebrochen, das Verfahren wird nicht bearbeitet");
	}

	protected static MessageInfo me_rule_instanz_löschen()
	{
		return new MessageInfo(
			"Verfahren löschen",
			"Sie haben leider nicht die Berechtigung, dieses Verfahren zu löschen. Bitte setzen Sie " +
			"sich ggf. mit dem Systemverwalter in Verbindung",
			"Abbruch",
			Modus.Warnung,
			"Der Vorgang wird abgebrochen, das Verfahren wird nicht berarbeitet");
	}

	protected static MessageInfo me_rule_akte_bearbeiten()
	{
		// Used by both InstanzNeu and LöscheInstanz when the Akte fails CheckRuleBearbeiten, which
		// is why the text speaks of adding and of deleting.
		return new MessageInfo(
			"Akte bearbeiten",
			"Sie haben leider nicht die Berechtigung, zu dieser Akte Verfahren hinzuzufügen oder " +
			"Verfahren zu löschen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in " +
			"Verbindung",
			"Abbruch",
			Modus.Warnung,
			"Der Vorgang wird abgebrochen, das Verfahren wird nicht gelöscht");
	}

	protected static MessageInfo me_instanz_löschen(
		String verfahren, 
		String gericht)
	{
		// The Verfahren text forms the title, so "Berufung" gives "Berufung löschen"; the court
		// text goes into an HTML font tag in the hint.
		String titel = String.format("%s löschen",
			verfahren);
			
		String hinweis = String.format("Möchten Sie das Verfahren vor dem" +
			" <font color=#222299>%s</font> wirklich löschen. " +
			"Dieser Vorgang löscht das Verfahren endgültig und kann nicht mehr" +
			" rückgängig gemacht werden",
			gericht);
			
		// Button1 is "Löschen", the only answer on which LöscheInstanz carries on; the last two
		// strings describe the outcome of each button.
		return new MessageInfo(
			titel,
			hinweis,
			"Löschen",
			"Abbruch",
			Modus.Warnung,
			"Das Verfahren wird aus der Akte gelöscht und ist endgültig verloren",
			"Der Vorgang wird abgebrochen, das Dokument bleibt vollständig erhalten");
	}	

//--------------------------------------------------------------------------------------------------

	public static IObjectInfo InstanzNeuMitAkteZuordnen()
	{
		// Prüfen, ob Akten vorhanden

		if (!KanzleiDaten.IsAkten())
		{
			// Rückfrage, ob gleich eine neue Akte angelegt werden soll

			if (SwingMessageDialog.Do(me_keine_akte()) == Ergebnis.Button1)
			{
				// A null result here ends the method with null; otherwise the new Akte goes
				// straight into InstanzNeu with its defaults.
				IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();

				if (akteinfo != null)
					return InstanzNeu(akteinfo);
			}
			return null;
		}

		// Akte aussuchen

		IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();

		// The wizard offers either the current Akte or a free choice; currentAkte is passed along
		// for the %s placeholders in the texts below.
		AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();

		param.SetTitel(
			"Bitte wählen Sie eine Akte für das Verfahren",
			"");
			
		param.SetAktuellText(
			"Aktuelle Akte (%s) wählen",
			"Wenn Sie hier klicken, wird das neue Verfahren für die aktuelle " +
				"Akte '%s %s' erstellt.",
			currentAkte);

		param.SetAuswahlText(
			"Eine andere Akte auswählen",
			"Sie können eine Akte auswählen, das Verfahren wird für die " +
				"ausgewählte Akte erstellt.");

		// Only an ok result with a non-null selection leads on to InstanzNeu; cancelling or an
		// empty selection returns null.
		if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok)
		{
			IObjectInfo akteinfo = param.GetAuswahlInfo();

			if (akteinfo != null)
				return InstanzNeu(akteinfo);
		}

		return null;
	}

	/**
	 * The shorter overloads fill in defaults for the five-argument version: an empty Verfahren
	 * (later taken from the Akte's referat), findkey 0 so no court is preset, no Aktenzeichen
	 * suggestion, and jump true unless it is given.
	 */
	public static IObjectInfo InstanzNeu(IObjectInfo akteinfo)
	{
		return InstanzNeu(akteinfo, "", 0, true);
	}

	public static IObjectInfo InstanzNeu(IObjectInfo akteinfo, boolean jump)
	{
		return InstanzNeu(akteinfo, "", 0, jump);
	}

	public static IObjectInfo InstanzNeu(
		IObjectInfo akteinfo,
		String bestimmtes_verfahren)
	{
		return InstanzNeu(akteinfo, bestimmtes_verfahren, 0, true);
	}

	public static IObjectInfo InstanzNeu(
		IObjectInfo akte,
		String bestimmtes_verfahren,
		long findkey,
		boolean jump)
	{
		return InstanzNeu(akte, bestimmtes_verfahren, findkey, "", jump);
	}

	/**
	 * Creates a new Instanz under akte through the InstanzWizard and returns it. It returns null
	 * when akte is null, a guard fails or the wizard is cancelled. The guards run in this order:
	 * the Akte flag shown as checked out, the Akte's CheckRuleBearbeiten, class rule 110, then
	 * CheckKollisionSperre.
	 */
	public static IObjectInfo InstanzNeu(
		IObjectInfo akte,
		String bestimmtes_verfahren,
		long findkey,
		String vorschlag_aktenzeichen,
		boolean jump)
	{
		// Akte checken

		if (akte == null)
			return null;

		// Akte ausgecheckt?

		if (akte.GetDatenBool(1916))
		{
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}

		if (!akte.CheckRuleBearbeiten())
		{
			SwingMessageDialog.Do(me_rule_akte_bearbeiten());
			return null;
		}

		// Rule checken

		if (!Network.GetClientManager().CheckClassRule(
			QPtInstanz.class,
			110))
		{
			SwingMessageDialog.Do(me_rule_instanz_neu());
			return null;
		}

		// auf (Adressen-) Kollisionen prüfen

		if (!AktenVerwaltung.CheckKollisionSperre(akte))
			return null;

		// Verfahren vom Referat der Akte übernehmen, falls nicht vorgegeben.

		if (StringHelper.IsBlank(bestimmtes_verfahren))
		{
			// A blank Verfahren is replaced by the text of the Akte's referat object; with no
			// referat it stays blank and the wizard gets no preset.
			IObjectInfo referat = akte.GetDatenObject(9612);
	
			if (referat != null)
				bestimmtes_verfahren = referat.GetItemText(4725);
		}

		// Instanz in TAHelper anlegen

		Value<IObjectInfo> neue_instanz_value = new Value<>();
		Value<IObjectInfo> instanz_vorlage = new Value<>();

		// Copied into a new local because bestimmtes_verfahren is reassigned above, and a lambda
		// may only capture effectively final variables.
		var vorschlag_verfahren = bestimmtes_verfahren;

		// Results leave this lambda through the two Value holders, since a lambda cannot assign
		// the method's locals.
		new TAHelper(() -> 
		{
			InstanzWizard instanzWizard = new InstanzWizard();

			instanzWizard.SetAkteInfo(akte);

			instanzWizard.SetAktenzeichen(vorschlag_aktenzeichen);
	
			if (!(vorschlag_verfahren.trim() == null || vorschlag_verfahren.trim().isEmpty()))
				instanzWizard.SetVerfahren(vorschlag_verfahren);
	
			if (findkey > 0)
				instanzWizard.SetGericht(findkey);
			
			// Instanzdaten abfragen

			if (instanzWizard.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				// Aktuelle Instanz merken

				IObjectInfo old_aktuelle_instanz =
					akte.GetDatenObject(9620);

				// Instanz neu anlegen

				IObjectInfo instanz = Network.GetClientManager().CreateInstanz(akte);

				// Daten übernehmen ...

				instanzWizard.GetInstanzInfo(instanz);

				// Verbundene DTOs mitschicken

				instanz.SetMessage(3201);

				// Logbucheintrag

				akte.SetDaten(
					5722,
					String.format("Hinzufügen des Verfahrens '%s' mit dem Aktenzeichen '%s'",
					instanz.GetItemText(4725),
					instanz.GetItemText(4702)));

				// Akte mitschicken

				akte.SetMessage(3201);

				// Cache aktualisieren

				if (old_aktuelle_instanz != null)
					old_aktuelle_instanz.ClearCache();

				// Both holders are filled only on ok, so after a cancelled wizard the instance
				// holder stays unset and OnOk skips the logging and the jump.
				neue_instanz_value.Set(instanz);
				instanz_vorlage.Set(instanzWizard.GetVorlage());
			}
		})
		.OnOk(() ->
		{
			// When jump is set, OnOk also posts local message 12630 on the new Instanz;
			// ShowHinweisVorlage below runs whether an Instanz was created or not.
			IObjectInfo neue_instanz = neue_instanz_value.Get();

			if (neue_instanz != null)
			{
				// DSGVO-Logging
	
				final List<IObjectInfo> personen_list =
					neue_instanz.GetObjectInfoList(19843);
	
				ProtokollVerwaltung.AddBDSG76Protokoll(
					personen_list,
					"Neue Verknüpfung: Beteiligung der Person an einem (gerichtlichen) Verfahren");
	
				// Folgeaktion
	
				if (jump)
					neue_instanz.SetLocalMessage(12630);
			}

			// Vorlagentexte einfügen und Hinweis anzeigen

			HinweisVerwaltung.ShowHinweisVorlage(instanz_vorlage.Get());
		})
		.Lock(akte)
		.ResetValuesOnError(neue_instanz_value)
		.Start();

		// Read after Start returns: the Instanz set in the body, or the unset holder when the
		// wizard was cancelled.
		return neue_instanz_value.Get();
	}

	/**
	 * Makes aktuelle_instanz the Akte's current instance inside a transaction locked on the Akte.
	 * Both arguments are dereferenced without null checks, and a refused rule 120 returns without
	 * any message, unlike the other actions.
	 */
	public static void InstanzAktuell(
		IObjectInfo akte,
		IObjectInfo aktuelle_instanz)
	{
		// Akte checken

		if (akte.GetDatenBool(1916))
		{
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return;
		}

		// Rule checken

		if (!Network.GetClientManager().CheckClassRule(
			QPtInstanz.class,
			120))
			return;

		// Aktuelle Instanz in Transaktion setzen

		new TAHelper(() -> 
		{
			// Aktuelle Instanz merken

			IObjectInfo aktuelle_instanz_old =
				akte.GetDatenObject(9620);

			// Neue aktuelle Instanz setzen

			akte.SetDaten(
				9120,
				aktuelle_instanz);

			akte.SetMessage(3201);

			// Cache aktualisieren

			aktuelle_instanz.ClearCache();

			// The previously remembered instance may be null, so only its cache clear is guarded.
			if (aktuelle_instanz_old != null)
				aktuelle_instanz_old.ClearCache();
		})
		.Lock(akte)
		.Start();
	}

	/**
	 * Returns true only when the InstanzDialog ended with ok and its data were written back into
	 * instanz. The Akte from datum 19817 is used without a null check, so instanz must resolve to
	 * an Akte.
	 */
	public static boolean BearbeiteInstanz(IObjectInfo instanz)
	{
		// Instanz checken

		if (instanz == null)
			return false;

		IObjectInfo akteinfo = instanz.GetDatenObject(
			19817);

		if (akteinfo.GetDatenBool(1916))
		{
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}

		if (!instanz.CheckRuleBearbeiten())
		{
			SwingMessageDialog.Do(me_rule_instanz_bearbeiten());
			return false;
		}

		// auf (Adressen-) Kollisionen prüfen

		if (!AktenVerwaltung.CheckKollisionSperre(akteinfo))
			return false;

		// Instanz in TAHelper bearbeiten

		Value<Boolean> geändert_value = new Value<>(false);

		new TAHelper(() -> 
		{
			InstanzDialog instanzDialog = new InstanzDialog();

			instanzDialog.SetAkteInfo(akteinfo);
			instanzDialog.SetInstanzInfo(instanz);

			if (instanzDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				instanzDialog.GetInstanzInfo(instanz);

				// Set only after GetInstanzInfo has written the dialog data back, so true means
				// the instance was changed in this transaction.
				geändert_value.Set(true);
			}
		})
		.OnOk(() ->
		{
			if ((boolean)geändert_value.Get())
			{
				// DSGVO-Logging

				final List<IObjectInfo> personen_list =
					instanz.GetObjectInfoList(19843);

				ProtokollVerwaltung.AddBDSG76Protokoll(
					personen_list,
					"Änderung verknüpfter Daten: " +
						"Bearbeitung eines (gerichtlichen) Verfahren" +
						" an dem die Person beteiligt ist");
			}
		})
		.Lock()
		.ResetValuesOnError()
		.Start();

		return (boolean)geändert_value.Get();
	}

	/**
	 * Deletes an Instanz after its guards and a confirmation. It returns true only when the
	 * transaction body reaches its flag. A null Akte from datum 1908 returns false without a
	 * message.
	 */
	public static boolean LöscheInstanz(IObjectInfo instanzInfo)
	{
		// Instanz checken

		if (instanzInfo == null)
			return false;

		IObjectInfo akteinfo = instanzInfo.GetDatenObject(
			1908);

		if (akteinfo == null)
			return false;

		if (akteinfo.GetDatenBool(1916))
		{
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}

		if (!akteinfo.CheckRuleBearbeiten())
		{
			SwingMessageDialog.Do(me_rule_akte_bearbeiten());
			return false;
		}

		// Rule checken

		if (!instanzInfo.CheckRule(150))
		{
			SwingMessageDialog.Do(me_rule_instanz_löschen());
			return false;
		}

		// auf (Adressen-) Kollisionen prüfen

		if (!AktenVerwaltung.CheckKollisionSperre(akteinfo))
			return false;

		// Instanz löschen

		MessageInfo me = me_instanz_löschen(
			instanzInfo.GetItemText(4725),
			instanzInfo.GetItemText(4701));

		// Any answer other than Button1, "Löschen", ends here with false.
		if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;

		// DSGVO-Liste laden

		final List<IObjectInfo> personen_liste =
			instanzInfo.GetObjectInfoList(19843);

		// Instanz in TA löschen

		Value<Boolean> gelöscht_value = new Value<>(false);

		// The person list was read before DoDelete runs, so the OnOk log still gets the persons
		// linked to the deleted instance.
		new TAHelper(() -> 
		{
			Network.GetClientManager().DoDelete(instanzInfo);

			akteinfo.SetDaten(
				5722,
				String.format("Löschen des Verfahrens '%s' mit dem Aktenzeichen '%s'",
				instanzInfo.GetItemText(4725),
				instanzInfo.GetItemText(4702)));

			// Set last, so it is true only if DoDelete and the logbook entry both completed
			// without throwing.
			gelöscht_value.Set(true);
		})
		.OnOk(() ->
		{
			if ((boolean)gelöscht_value.Get())
			{
				// DSGVO-Logging

				ProtokollVerwaltung.AddBDSG76Protokoll(
					personen_liste,
					"Aufhebung einer Verknüpfung: " +
						"Beendigung der Beteiligung der Person an einem (gerichtlichen) Verfahren");
			}
		})
		.Lock(instanzInfo)
		.ResetValuesOnError(gelöscht_value)
		.Start();

		return (boolean)gelöscht_value.Get();
	}

	/**
	 * Opens the ParteirolleAktenzeichenDialog in a transaction locked on instanz;
	 * RememberAktenzeichen runs only when the dialog ends with ok.
	 */
	public static void AktenzeichenAntragsgegnerBearbeiten(IObjectInfo instanz)
	{
		// Instanz checken

		if (instanz == null)
			return;

		// Instanz in Transaktion einlesen

		new TAHelper(() -> 
		{
			ParteirolleAktenzeichenDialog dialog = new ParteirolleAktenzeichenDialog(instanz);

			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
				dialog.RememberAktenzeichen();
		})
		.Lock(instanz)
		.Start();
	}
}
