/*
 * Handles time entries for case files in the Swing client. It builds the warning and question
 * messages, opens the manual entry dialogs, and starts, continues and stops the automatic timer
 * through the shared ZeiterfassungHelper. It also creates, edits, moves and deletes entries. Each
 * change follows one pattern: checks that show a message and return early, then TryLock(500, true)
 * on the affected object, then a client-manager transaction that is ended on success or rolled
 * back with an error dialog on any exception, then a final Unlock. The static UID set is shared by
 * all callers of CheckHonorarVereinbarung, so each file's exceeded-budget warning appears only
 * once.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.AkteOeffnenDialog;
import de.zenlatro.gui.fenster.ZeiteinheitDialog;
import de.zenlatro.gui.fenster.ZeiteinheitStapelDialog;
import de.zenlatro.gui.fenster.ZeiterfassungAutoDialog;
import de.zenlatro.gui.fenster.pages.ZeitHonorarvereinbarungPage;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtZeiteinheit;

public class ZeitVerwaltung {
	
	//=================================================================================================

	
	protected static MessageInfo me_rule_akte_bearbeiten() {
		
		String hinweis= "Sie sind leider nicht berechtigt diese Akte zu bearbeiten oder Änderungen vorzunehmen. Bitte wenden Sie sich ggf. an Ihren Systembetreuer";
		// Single-button warning; one explanatory text follows Modus for each button, so here there
		// is one text for Abbruch.
		return new MessageInfo("Akte bearbeiten", hinweis, "Abbruch", Modus.Warnung,
								"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen");
	}
	
	
	protected static MessageInfo me_zeiteinheit_loeschen(String tätigkeit) {

		// The activity name is wrapped in a coloured font tag, so the hint is meant to be rendered
		// as HTML.
		String hinweis= String.format("Möchten Sie die erfasste Zeit für '<font color=#205090>%s</font>' dauerhaft löschen? "
														+ "Der Vorgang ist unwiderruflich.",
														 tätigkeit);
		// Two buttons with one text each; Button1 is 'Löschen', and ZeiteinheitLoeschen deletes
		// only when that button is returned.
		return new MessageInfo("Erfasste Zeit löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
								"Die erfasste Zeit wird unwiederbringlich gelöscht",
								"Der Vorgang wird abgebrochen und die erfasste Zeit wird nicht gelöscht");
	}
	

	protected static MessageInfo me_zeiteinheit_loeschen_rechnung(String tätigkeit, long rechnung_nummer) {

		// The raw invoice number is turned into its display text by KanzleiDaten before it is
		// inserted into the hint.
		String rechnung_nummer_text= KanzleiDaten.GetRechnungsnummerText(rechnung_nummer);
		// The hint closes one paragraph and opens a second with a 6px top margin, which separates
		// the reason from the way out (delete or cancel the invoice).
		String hinweis= String.format("Die erfasste Zeit für '<font color=#205090>%s</font>' wurde bereits abgerechnet "
										+ "und kann daher nicht gelöscht werden.</p>"
										+ "<p style=\"margin-top:6px;\"|>Sie können die Tätigkeit nur löschen, wenn Sie zuvor die Rechnung '<font color=#205090>%s</font>' löschen oder stornieren.",
										tätigkeit, rechnung_nummer_text);
		// Only an Abbruch button, because deletion is refused outright while the entry is
		// invoiced.
		MessageInfo me= new MessageInfo("Erfasste Zeit löschen", hinweis, "Abbruch", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}


	protected static MessageInfo me_zeiteinheit_bearbeiten_rechnung(String tätigkeit, long rechnung_nummer) {

		String rechnung_nummer_text= KanzleiDaten.GetRechnungsnummerText(rechnung_nummer);
		// Same layout as the delete variant, with the wording changed to editing; shown by
		// ZeiteinheitBearbeiten.
		String hinweis= String.format("Die erfasste Zeit für '<font color=#205090>%s</font>' wurde bereits abgerechnet "
										+ "und kann daher nicht bearbeitet werden.</p>"
										+ "<p style=\"margin-top:6px;\"|>Sie können die Tätigkeit nur bearbeiten, wenn Sie zuvor die Rechnung '<font color=#205090>%s</font>' löschen oder stornieren.",
										tätigkeit, rechnung_nummer_text);
		MessageInfo me= new MessageInfo("Erfasste Zeit bearbeiten", hinweis, "Abbruch", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}
	
	
	//=================================================================================================

	
			
	public static class ZeitComparator implements Comparator<IObjectInfo>, ICompareHelper {

		/**
		 * Orders time entries ascending by the date from getDate. When isNull reports a missing
		 * date, the order comes from compareNull in ICompareHelper, so null inputs and objects
		 * that are not QPtZeiteinheit can still be sorted.
		 */
		@Override
		public int compare(IObjectInfo zeit1, IObjectInfo zeit2) {
			
			Date date1= getDate(zeit1);
			Date date2= getDate(zeit2);
			if(isNull(date1, date2))
				return compareNull(date1, date2);
			return date1.compareTo(date2);
		}

		
		/**
		 * Returns null for a null object or one that is not a QPtZeiteinheit, which sends the
		 * comparison to the null branch.
		 */
		Date getDate(IObjectInfo zeit) {
			
			if(zeit == null)
				return null;
			if(!zeit.IsInstanceOf(QPtZeiteinheit.class))
				return null;
			// Reached only for QPtZeiteinheit objects; the Date is unwrapped from the date value
			// stored under 3306.
			return  zeit.GetDatenDate(3306).GetDate();
		}
	}
	
	
	//=================================================================================================

	
	protected static MessageInfo me_fortsetzen_bearbeiter(IObjectInfo bearbeiterinfo) {
		
		// Takes the employee object, not the entry, and reads its item text 17600 for the name;
		// the argument must not be null.
		String hinweis= String.format("Diese Tätigkeit ist dem Mitarbeiter '<font colo=#203090>%s</font>' zugeordnet. "
										+ "Sie können nur die Ihnen zugeordneten Zeiteinheiten fortsetzen.",
										 bearbeiterinfo.GetItemText(17600));
		return new MessageInfo("Tätigkeit fortsetzen", hinweis, "Abbruch", Modus.Hinweis);
	}	


	protected static MessageInfo me_fortsetzen_ignore() {
		
		return new MessageInfo("Tätigkeit fortsetzen",
									"Für die ausgewählte Tätigkeit ist '<font colo=#203090>Ignorieren</font>' eingestellt. "
										+ "Diese Zeiteinheit kann daher nicht fortgesetzt werden.",
										"Abbruch", Modus.Hinweis);
	}
	
	
	protected static MessageInfo me_fortsetzen_autorunden() {
		
		// Uses Modus.Frage with two buttons; ZeiteinheitFortsetzen treats Button1 ('Fortsetzen')
		// as consent.
		return new MessageInfo("Tätigkeit fortsetzen",
									"Für die ausgewählte Tätigkeit ist '<font color=#203090>automatisch runden</font>' <u>nicht</u> eingestellt. "
										+ "Wenn Sie die Zeiteinheit fortsetzen, wird diese Einstellung auf '<font color=#203090>automatisch runden</font>' geändert.",
										"Fortsetzen", "Abbruch", Modus.Frage);
	}
	
	
	protected static MessageInfo me_zeit_wird_bereits_fortgesetzt() {
		
		return new MessageInfo("Tätigkeit fortsetzen",
									"Die ausgewählte Tätigkeit wird bereits fortgesetzt",
										"Weiter", Modus.Hinweis);
	}

	
	protected static MessageInfo me_zeit_bearbeiten_fortsetzen() {
		
		return new MessageInfo("Tätigkeit bearbeiten",
				"Die ausgewählte Tätigkeit wird derzeit automatisch erfasst und kann daher nicht bearbeitet werden",
									"Abbruch", Modus.Hinweis);
	}
	
	
	protected static MessageInfo me_zeit_löschen_fortsetzen() {
		
		return new MessageInfo("Tätigkeit löschen",
									"Die ausgewählte Tätigkeit wird derzeit automatisch erfasst und kann daher derzeit nicht gelöscht werden",
										"Abbruch", Modus.Hinweis);
	}


	protected static MessageInfo me_zeit_abrechnen_fortgesetzen(IObjectInfo akteinfo) {

		// Takes the file itself; item text 18436 supplies the name shown.
		String hinweis= String.format("Für die Akte '<font color=#203090>%s</font>' wird gerade eine Tätigkeit automatisch erfasst. "
										+ "Die Akte kann daher derzeit nicht abgerechnet werden.",
										akteinfo.GetItemText(18436));
		return new MessageInfo("Akte abrechnen", hinweis, "Abbruch", Modus.Hinweis);
	}
	
	
	protected static MessageInfo me_zeit_andere_wird_fortgesetzt(IObjectInfo akteinfo) {
		
		// Shown by OpenZeitAuto and ZeiteinheitFortsetzen when the helper already runs a capture
		// for this file.
		String hinweis= String.format("Für die Akte '<font color=#203090>%s</font>' wird bereits eine andere Tätigkeit automatisch erfasst. "
										+ "Es kann derzeit keine weitere Tätigkeit automatisch fortgesetzt werden.",
										akteinfo.GetItemText(18436));
		return new MessageInfo("Tätigkeit fortsetzen", hinweis, "Abbruch", Modus.Hinweis);
	}

	
	protected static MessageInfo me_zeit_neu_wird_fortgesetzt(IObjectInfo akteinfo) {
		
		String hinweis= String.format("Für die Akte '<font color=#203090>%s</font>' wird bereits eine andere Tätigkeit automatisch erfasst. "
										+ "Es kann derzeit keine weitere Tätigkeit automatisch erfasst werden.",
										akteinfo.GetItemText(18436));
		return new MessageInfo("Neue Tätigkeit erfassen", hinweis, "Abbruch", Modus.Hinweis);
	}


	//=================================================================================================

	
	public static void OpenZeitAuto(IObjectInfo akteinfo) {

		// A file with the 1916 flag set gets only the me_akte_ausgecheckt notice from
		// AktenVerwaltung, and no timer starts.
		if(akteinfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return;
		}
		// Only one automatic capture per file: if the helper already runs one, its window is
		// raised instead of a second one being started.
		if(IsZeitAuto(akteinfo)) {
			SwingMessageDialog.Do(me_zeit_andere_wird_fortgesetzt(akteinfo));
			ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
			z.AutoZeiterfassungToTop();
			return;
		}
		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		z.AutoZeiterfassungEin(akteinfo);
	}
	

	public static void OpenZeitAutoLeer() {
		
		// Runs the timer without binding it to a file first.
		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		z.AutoZeiterfassungRun();
	}

	
	public static void OpenZeitAuto() {

		// Prefers the file currently shown in the GUI and falls back to the open-file dialog; if
		// both yield null, nothing happens.
		IObjectInfo akteinfo= GuiVerwaltung.GetAktuelleAkte();
		if(akteinfo == null)
			akteinfo= AkteOeffnenDialog.GetAkte();
		
		if(akteinfo == null)
			return;

		// The file is opened in the GUI before the timer starts, also when it was picked in the
		// dialog.
		GuiVerwaltung.Open(akteinfo);
		OpenZeitAuto(akteinfo);
	}
	
	
	public static void ShowZeitAuto() {
		
		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		z.AutoZeiterfassungToFront();
	}


	public static IObjectInfo NeueZeiteinheitManuell(IObjectInfo akteinfo) {
		
		IObjectInfo zeiteinheit= null;
		// Returns the new entry, or null on a null file, a failed check, a lock not obtained by
		// TryLock(500, true), a dialog not closed with ok, or a failed transaction.
		if(akteinfo == null)
			return null;
		if(akteinfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if(!akteinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_akte_bearbeiten());
			return null;
		}
		
		// The file stays locked while the modal dialog is open and is unlocked afterwards,
		// whatever the dialog returns.
		if(!akteinfo.TryLock(500, true))
			return null;

		// May show the exceeded-budget warning once per file before the dialog opens.
		CheckHonorarVereinbarung(akteinfo);
		ZeiteinheitDialog zeitdialog= new ZeiteinheitDialog();
		zeitdialog.SetAkte(akteinfo);
		if(zeitdialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				// Creating the entry, filling it and writing the summary under 5722 share one
				// transaction, so a failure in any step rolls all of them back.
				Network.GetClientManager().StartTransaction();
				zeiteinheit= Network.GetClientManager().CreateZeiteinheit(akteinfo);
				zeitdialog.GetZeiteinheit(zeiteinheit);
				String tätigkeit= zeiteinheit.GetItemText(11001);
				String zeit= zeiteinheit.GetItemText(11003);
				// For example, if item text 11003 reads '1:30' and 11001 reads 'Telefonat', the
				// text is "1:30 für 'Telefonat' manuell erfasst".
				akteinfo.SetDaten(5722, String.format("%s für '%s' manuell erfasst", zeit, tätigkeit));
				Network.GetClientManager().EndTransaction();
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
				// Reset to null so that a failed save returns null, just like a cancelled dialog.
				zeiteinheit= null;
			}
		}
		akteinfo.Unlock();
		return zeiteinheit;
	}

	
	public static boolean ZeiteinheitFortsetzen(IObjectInfo zeiteinheit) {

		// Both flags are read up front; they decide the last two checks below.
		boolean ignore= zeiteinheit.GetDatenBool(3303);
		boolean autorunden= zeiteinheit.GetDatenBool(3313);

		IObjectInfo bearbeiter= zeiteinheit.GetDatenObject(3316);
		// Only the logged-in employee may continue an entry; the object from 3316 is compared by
		// equals against GetAnmeldeBearbeiter.
		if(!bearbeiter.equals(Network.GetClientManager().GetAnmeldeBearbeiter())) {
			SwingMessageDialog.Do(me_fortsetzen_bearbeiter(bearbeiter));
			return false;
		}
		IObjectInfo akteinfo= zeiteinheit.GetDatenObject(3314);
		// Checks run from narrow to broad: first whether this very entry is already running, then
		// whether any capture runs for its file. Each case raises the timer window.
		if(IsZeitAuto(akteinfo, zeiteinheit)) {
			SwingMessageDialog.Do(me_zeit_wird_bereits_fortgesetzt());
			ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
			z.AutoZeiterfassungToTop();
			return false;
		}
		if(IsZeitAuto(akteinfo)) {
			SwingMessageDialog.Do(me_zeit_andere_wird_fortgesetzt(akteinfo));
			ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
			z.AutoZeiterfassungToTop();
			return false;
		}
		
		// The budget warning comes before the ignore check, so an ignored entry can still trigger
		// it.
		CheckHonorarVereinbarung(akteinfo);
		if(ignore) {
			SwingMessageDialog.Do(me_fortsetzen_ignore());
			return false;
		}

		// With autorunden false the user must answer Button1 ('Fortsetzen'); any other result,
		// including Abbruch, returns false. With autorunden true the question is skipped.
		if(!autorunden)
			if(SwingMessageDialog.Do(me_fortsetzen_autorunden()) != Ergebnis.Button1)
				return false;
		
		// Returns true once the helper has been asked to continue; the entry itself is not written
		// here.
		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		z.AutoZeiterfassungFortführen(zeiteinheit);
		return true;
	}
	
	
	public static boolean ZeiteinheitBearbeiten(IObjectInfo zeiteinheit) {
		
		if(zeiteinheit == null)
			return false;
		
		boolean bearbeitet= false;
		// The object under 3314 serves as the current file, and as the old file if the dialog
		// moves the entry.
		IObjectInfo browseinfo= zeiteinheit.GetDatenObject(3314);
		if(browseinfo == null)
			return false;

		if(!browseinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_akte_bearbeiten());
			return false;
		}
		IObjectInfo akteinfo= zeiteinheit.GetDatenObject(3314);
		if(IsZeitAuto(akteinfo, zeiteinheit)) {
			SwingMessageDialog.Do(me_zeit_bearbeiten_fortsetzen());
			ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
			z.AutoZeiterfassungToTop();
			return false;
		}

		// A non-zero number under 3317 blocks editing, and the message names that invoice; only 0L
		// lets the edit go on.
		long rechnung_nummer= zeiteinheit.GetDatenLong(3317);
		if(rechnung_nummer != 0L) {
			SwingMessageDialog.Do(me_zeiteinheit_bearbeiten_rechnung(zeiteinheit.GetItemText(11001), rechnung_nummer));
			return false;
		}

		// Unlike the creating methods, this locks the entry itself rather than its file.
		if(!zeiteinheit.TryLock(500, true))
			return false;

		
		ZeiteinheitDialog zeitdialog= new ZeiteinheitDialog();
		zeitdialog.SetZeiteinheit(zeiteinheit);
		if(zeitdialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();

				// The dialog values are written into the entry first, so the texts read next for
				// the summaries reflect the edited values.
				zeitdialog.GetZeiteinheit(zeiteinheit);				
				String bearbeiter= zeiteinheit.GetItemText(11009);
				String tätigkeit= zeiteinheit.GetItemText(11001);
				String datum= zeiteinheit.GetItemText(11000);

				// Moving: ChangeAkte repoints the entry, and each file gets a summary naming the
				// other file by its item text 18400.
				if(zeitdialog.IsNeueAkte()) {
					IObjectInfo neue_akte= zeitdialog.GetNeueAkte();
					ZeitVerwaltung.ChangeAkte(zeiteinheit, browseinfo, neue_akte);
					browseinfo.SetDaten(5722,
							String.format("Erfasste Zeit vom %s für '%s' zur Akte '%s' übertragen", datum, bearbeiter, 
									neue_akte.GetItemText(18400)));					
					neue_akte.SetDaten(5722,
							String.format("Erfasste Zeit vom %s für '%s' aus Akte '%s' übernommen", datum, bearbeiter, 
									browseinfo.GetItemText(18400)));					
				} else {
					browseinfo.SetDaten(5722,
										String.format("Erfasste Zeit vom %s für '%s' geändert", datum, bearbeiter));
				}
				Network.GetClientManager().EndTransaction();
				bearbeitet= true;
			} catch (ZenlatroLockException e) {
				// All three catch branches do the same thing; bearbeitet stays false and the entry
				// is still unlocked below.
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			} catch (ZenlatroObjectException e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}
		zeiteinheit.Unlock();
		return bearbeitet;
	}


	/**
	 * Repoints the entry by storing the new file's UID under 2409, then passes the entry to the
	 * old file under 9157 and to the new file under 9158. With any null argument it logs the call
	 * and returns without changing anything.
	 */
	private static void ChangeAkte(IObjectInfo zeiteinheit, IObjectInfo alte_akte, IObjectInfo neue_akte) throws Exception {

		if(zeiteinheit == null || alte_akte == null || neue_akte == null) {
			LogHelper.LogError(String.format("ZeitVerwaltung.ChangeAkte(%s, %s, %s) unzulässig", zeiteinheit, alte_akte, neue_akte));
			return;
		}
		zeiteinheit.SetDaten(2409, neue_akte.GetZenlatroUID());
		alte_akte.SetDaten(9157, zeiteinheit);
		neue_akte.SetDaten(9158, zeiteinheit);
	}


	public static boolean ZeiteinheitLoeschen(IObjectInfo zeiteinheit_info) {
		
		if(zeiteinheit_info == null)
			return false;
		
		boolean gelöscht= false;
		IObjectInfo browseinfo= zeiteinheit_info.GetDatenObject(3314);
		// A missing file skips the permission check instead of refusing the deletion.
		if(browseinfo != null) {
			if(!browseinfo.CheckRuleBearbeiten()) {
				SwingMessageDialog.Do(me_rule_akte_bearbeiten());
				return false;
			}
		}
		
		IObjectInfo akteinfo= zeiteinheit_info.GetDatenObject(3314);
		if(IsZeitAuto(akteinfo, zeiteinheit_info)) {
			SwingMessageDialog.Do(me_zeit_löschen_fortsetzen());
			ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
			z.AutoZeiterfassungToTop();
			return false;
		}
		// The lock is taken before the invoice check, so that branch must unlock on its own before
		// returning.
		if(!zeiteinheit_info.TryLock(500, true))
			return false;

		long rechnung_nummer= zeiteinheit_info.GetDatenLong(3317);
		if(rechnung_nummer != 0L) {
			SwingMessageDialog.Do(me_zeiteinheit_loeschen_rechnung(zeiteinheit_info.GetItemText(11001), rechnung_nummer));
			zeiteinheit_info.Unlock();
			return false;
		}

		MessageInfo me= me_zeiteinheit_loeschen(zeiteinheit_info.GetItemText(11001));
		if(SwingMessageDialog.Do(me) == Ergebnis.Button1) {
			try {
				Network.GetClientManager().StartTransaction();

				// The activity and date texts are read before DoDelete, so the summary describes
				// the entry as it was before removal.
				String tätigkeit= zeiteinheit_info.GetItemText(11001);
				String datum= zeiteinheit_info.GetItemText(11000);
				
				Network.GetClientManager().DoDelete(zeiteinheit_info);
				
				// The summary is written only when the file exists and still reports IsValid after
				// the delete.
				if(browseinfo!= null && browseinfo.IsValid())
					browseinfo.SetDaten(5722, String.format("Erfasste Zeit vom %s für '%s' vom gelöscht", datum, tätigkeit));

				Network.GetClientManager().EndTransaction();
				gelöscht= true;
			} catch (ZenlatroLockException e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			} catch (ZenlatroObjectException e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}
		zeiteinheit_info.Unlock();
		return gelöscht;
	}

	
	public static boolean ZeithonorarVereinbarungBearbeiten(IObjectInfo akteinfo) {
		
		boolean changed= false;
		
		if(akteinfo == null)
			return false;
		
		if(akteinfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}
		
		// Class rule 110 on QPtAkte is checked without a message; if the right is missing, the
		// method just returns false.
		if(!Network.GetClientManager().CheckClassRule(QPtAkte.class, 110))
			return false;

		if(!akteinfo.TryLock(500, true))
			return false;

		// The page supplies its own dialog; SetAkteInfo loads the file's values before Exec, and
		// GetAkteInfo writes them back only after ok.
		ZeitHonorarvereinbarungPage zeiterfassung_page= new ZeitHonorarvereinbarungPage();
        SwingMyDialog dialog= zeiterfassung_page.GetDialog();
        dialog.SetHilfeParam("Hilfe Honorarvereinbarung", "Hilfestellung zur Bearbeitung der Honorarvereinbarung", "Zeiteinheit.Honorar.Vereinbarung");
		zeiterfassung_page.SetAkteInfo(akteinfo);
        if(dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {

				Network.GetClientManager().StartTransaction();
				zeiterfassung_page.GetAkteInfo(akteinfo);
				// Message 4919 and AddToCallback are set in the same transaction as the changed
				// values, so a rollback discards them too.
				akteinfo.SetMessage(4919);
				akteinfo.AddToCallback();
				Network.GetClientManager().EndTransaction();
				changed= true;
	        } catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
				changed= false;
			}
		}
		akteinfo.Unlock();
		return changed;
	}
	

	public static void CloseZeitAuto() {

		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		z.AutoZeiterfassungAus();
	}

	
	/**
	 * The three overloads ask the shared helper at three levels: is any capture running, is one
	 * running for a file, or for a given entry of that file.
	 */
	public static boolean IsZeitAuto() {
		
		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		return z.IsZeitAuto();
	}

	
	public static boolean IsZeitAuto(IObjectInfo akteinfo) {
		
		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		return z.IsZeitAuto(akteinfo);
	}


	public static boolean IsZeitAuto(IObjectInfo akteinfo, IObjectInfo zeiteinheit) {
		
		ZeiterfassungHelper z= ZeiterfassungHelper.GetZeiterfassungHelper();
		return z.IsZeitAuto(akteinfo, zeiteinheit);
	}

	
	//=================================================================================================


	public static IObjectInfo NeueZeiteinheitFromZeitparam(ZeiterfassungAutoDialog.ZeitParam zeitparam) {

		// Builds the entry from the values gathered by the automatic-capture dialog; no dialog
		// opens here.
		IObjectInfo akteinfo= zeitparam.GetAkteInfo();
		IObjectInfo zeiteinheit= null;
		if(akteinfo == null)
			return null;
		if(akteinfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if(!akteinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_akte_bearbeiten());
			return null;
		}
		if(!akteinfo.TryLock(500, true))
			return null;

		try {
			Network.GetClientManager().StartTransaction();
			zeiteinheit= Network.GetClientManager().CreateZeiteinheit(akteinfo);
			// Every value comes from zeitparam except the employee, which is the logged-in user's
			// UID under 2408.
			zeiteinheit.SetDaten(2406, zeitparam.GetDatum());
			zeiteinheit.SetDaten(2407, zeitparam.GetEnsureTätigkeit());
			zeiteinheit.SetDaten(2412, true); // Bei Timer immer runden
			zeiteinheit.SetDaten(2403, false);

			zeiteinheit.SetDaten(2400, zeitparam.GetBemerkung());
			zeiteinheit.SetDaten(2404, zeitparam.GetGemerkteZeit());
			zeiteinheit.SetDaten(2402, zeitparam.GetStundensatz());
			zeiteinheit.SetDaten(2408, Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID());
			zeiteinheit.SetDaten(2413, zeitparam.GetVorlageName());
			// This replaces the false written under 2403 above, so the stored value is
			// zeitparam.IsIgnore().
			zeiteinheit.SetDaten(2403, zeitparam.IsIgnore());
			
			akteinfo.SetMessage(4919);
			String tätigkeit= zeiteinheit.GetItemText(11001);
			String zeit= zeiteinheit.GetItemText(11004);
			// Uses item text 11004 with an 'h' suffix, where the manual paths use 11003; for
			// example, '1,5' becomes "1,5h für '…' automatisch erfasst".
			akteinfo.SetDaten(5722, String.format("%sh für '%s' automatisch erfasst", zeit, tätigkeit));
			
			Network.GetClientManager().EndTransaction();
		} catch (ZenlatroLockException e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		} catch (ZenlatroObjectException e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		}
		akteinfo.Unlock();
		return zeiteinheit;
	}
	

	public static IObjectInfo NeueZeiteinheitFromStapel(ZeiteinheitStapelDialog zeitstapel_dialog) {

		IObjectInfo akteinfo= zeitstapel_dialog.GetAkteInfo();
		if(akteinfo == null)
			return null;
		IObjectInfo zeiteinheit= null;
		if(akteinfo.GetDatenBool(1916)) {
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if(!akteinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_akte_bearbeiten());
			return null;
		}
		if(!akteinfo.TryLock(500, true))
			return null;

		// The budget warning is shown while the file lock is held but before the transaction
		// starts.
		CheckHonorarVereinbarung(akteinfo);
		try {
			Network.GetClientManager().StartTransaction();
			zeiteinheit= Network.GetClientManager().CreateZeiteinheit(akteinfo);
			// The batch dialog has already been run; its values are copied into the newly created
			// entry.
			zeitstapel_dialog.GetZeiteinheit(zeiteinheit);
			
			String tätigkeit= zeiteinheit.GetItemText(11001);
			String zeit= zeiteinheit.GetItemText(11003);
			akteinfo.SetMessage(4919);
			akteinfo.SetDaten(5722, String.format("%s für '%s' manuell erfasst", zeit, tätigkeit));
			
			Network.GetClientManager().EndTransaction();
		} catch (ZenlatroLockException e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		} catch (ZenlatroObjectException e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		}
		akteinfo.Unlock();
		return zeiteinheit;
	}


	public static IObjectInfo AlteZeiteinheitFromZeitparam(ZeiterfassungAutoDialog.ZeitParam zeitparam,
															IObjectInfo zeiteinheit) {

		// Rewrites an existing entry from the timer values and returns it, or returns null on a
		// null input, a failed permission check or lock, or a rolled-back transaction.
		IObjectInfo akteinfo= zeitparam.GetAkteInfo();
		if(akteinfo == null || zeiteinheit == null)
			return null;

		if(!akteinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_akte_bearbeiten());
			return null;
		}
		if(!akteinfo.TryLock(500, true))
			return null;

		try {
			Network.GetClientManager().StartTransaction();

			// Only the values from GetEnsureTätigkeit, IsIgnore, GetBemerkung, GetGemerkteZeit and
			// GetStundensatz plus rounding are rewritten; date and employee keep their stored
			// values.
			zeiteinheit.SetDaten(2407, zeitparam.GetEnsureTätigkeit());
			zeiteinheit.SetDaten(2412, true); // Bei Timer immer runden
			zeiteinheit.SetDaten(2403, zeitparam.IsIgnore());
			
			zeiteinheit.SetDaten(2400, zeitparam.GetBemerkung());
			zeiteinheit.SetDaten(2404, zeitparam.GetGemerkteZeit());
			zeiteinheit.SetDaten(2402, zeitparam.GetStundensatz());
			
			akteinfo.SetMessage(4919);

			String tätigkeit= zeiteinheit.GetItemText(11001);
			String zeit= zeiteinheit.GetItemText(11004);
			// The summary says 'fortgesetzt' instead of 'erfasst', so the file's text
			// distinguishes a continued capture from a new one.
			akteinfo.SetDaten(5722, String.format("%sh für '%s' automatisch fortgesetzt", zeit, tätigkeit));
			Network.GetClientManager().EndTransaction();
		} catch (ZenlatroLockException e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		} catch (ZenlatroObjectException e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
			zeiteinheit= null;
		}
		akteinfo.Unlock();
		return zeiteinheit;
	}


	//=================================================================================================


	protected static MessageInfo me_zeitkonto_überschritten(String name) {
		
		String hinweis= String.format("Bitte beachten Sie, dass für die Akte '<font color=#203090>%s</font>' "
										+ "das vereinbarte Zeitkontingent (bzw. der vereinbarte Höchstbetrag) bereits überschritten ist.",
										 name);
		return new MessageInfo("Zeitkonto überschritten", hinweis, "Weiter", Modus.Hinweis);
	}


	/**
	 * UIDs of files whose exceeded-budget warning has already been shown. The set is static, so it
	 * lasts for the life of the class and is shared by all callers.
	 */
	public static HashSet<ZenlatroUID> sm_checked_akte_uid_list = new HashSet<>();

	
	public static void CheckHonorarVereinbarung(IObjectInfo akteinfo) {
		
		// The UID read under 1905 is the key used in the set.
		ZenlatroUID uid= akteinfo.GetDatenZenlatroUID(1905);
		// A UID is stored only after the warning is shown, so a file within budget is checked
		// again on every call. For example, the first call on an exceeded file shows the dialog
		// and stores the UID, and a second call skips it.
		if(!sm_checked_akte_uid_list.contains(uid)) {
			boolean zeitkonto_überschritten= akteinfo.GetDatenBool(9768);
			if(zeitkonto_überschritten) {
				SwingMessageDialog.Do(me_zeitkonto_überschritten(akteinfo.GetItemText(18436)));
				sm_checked_akte_uid_list.add(uid);
			}
		}
	}


	//=================================================================================================

	
	public static void ZeitStapelDialogStarten() {
		
		ZeiteinheitStapelDialog stapel_dialog= new ZeiteinheitStapelDialog();
		// The dialog's return value is not used here.
		stapel_dialog.Exec();
	}
}
