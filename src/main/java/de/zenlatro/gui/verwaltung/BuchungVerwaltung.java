/*
 * Static bookkeeping actions for the Swing client. Each action checks a class rule or object
 * flags, asks the user through a German MessageInfo dialog, and then changes data inside a client
 * transaction. That transaction is either opened directly with StartTransaction, EndTransaction
 * and RollbackTransaction, or run through TAHelper with object locks and a Value flag that is
 * reset on error. Booking entry goes through BuchungWizard, whose Exec callback runs
 * BuchungImportierenExec or BuchungBearbeitenExec; these lock the Buchungskreis, pass the split
 * parameters to the BuchungskreisProxy and then schedule a BelegSideWindow refresh. Fremdgeld
 * transfers build paired BuchungErfassungParam entries with CreateBuchungErfassungParam and book
 * them together through AddBuchungen. The only shared mutable state is the static set of periods
 * whose Belegdatum warning is switched off.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.MutableLong;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.buchhaltung.BelegSideWindow;
import de.zenlatro.gui.buchhaltung.BuchungWizard;
import de.zenlatro.gui.buchhaltung.BuchungskreisDialog;
import de.zenlatro.gui.buchhaltung.BuchungskreisWizard;
import de.zenlatro.gui.buchhaltung.SKRLogikDialog;
import de.zenlatro.gui.buchhaltung.stapel.BuchungTauschParam;
import de.zenlatro.gui.buchhaltung.stapel.StapelFormatDialog;
import de.zenlatro.gui.fenster.property.IPostCommitActionExecutor;
import de.zenlatro.gui.laender.DE.RVGGebuehrGuiHelper;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.IOPInfoManager;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.laender.DE.InfoDE;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.local.ToolObjectInfo;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.jpa.verwaltung.BuchungVerwaltungCore;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.QPtBuchung;
import persistent.QPtRVG2013;
import persistent.QPtSKRLogik;
import persistent.dto.BuchungDTO;

/**
 * Apart from the private instance helper me_buchung_ausserhalb_periode, every member is static.
 * Callers therefore use the class as a collection of entry points and never need an instance of
 * it.
 */
public class BuchungVerwaltung extends BuchungVerwaltungCore
{

	/********************************************/
	/*** Adminstration der Beleg Eigenschaften **/
	/********************************************/
	
	public static final String CHECK_SHOW_BUCHUNGUEBERSICHTVORSCHAU = "CHECK_SHOW_BUCHUNGUEBERSICHTVORSCHAU";
	/**
	 * The value of each CHECK_ key is the same text as its constant name. A caller that stores or
	 * compares these keys depends on the string itself, so changing a value changes the key even
	 * when the constant name stays the same.
	 */
	public static final String CHECK_SHOW_BUCHUNGVORSCHAU = "CHECK_SHOW_BUCHUNGVORSCHAU";
	public static final String CHECK_SHOW_BELEGVORSCHAU = "CHECK_SHOW_BELEGVORSCHAU";
	public static final String CHECK_SHOW_BELEGDETAIL = "CHECK_SHOW_BELEGDETAIL";
	public static final String CHECK_SORT_BELEGPAGE = "CHECK_SORT_BELEGPAGE";

	/**
	 * The four Beleg methods follow one pattern and differ only in the data key and the value they
	 * write. EntferneBeleg and EntferneRechnungDebitBeleg write DataInfo.EMPTY() under 23623 and
	 * 23624, while AddBeleg and AddDebitRechnungBeleg write a UID under 23622 and 23625. All four
	 * hand the write to TAHelper.StartInThread rather than Start.
	 */
	public static void EntferneBeleg(BuchungDTO buchungDto) 
	{
		// If ObjectInfoHelper cannot map the DTO to an object, the call ends silently: no dialog
		// is shown and no transaction is started.
		IObjectInfo buchung = ObjectInfoHelper.GetObject(buchungDto);
		if(buchung == null)
			return;

		// The lambda captures buchung, which is effectively final, so the write always targets the
		// object resolved above, even though it runs through TAHelper.
		new TAHelper(()->{
			buchung.SetDaten(23623, DataInfo.EMPTY());
		}).StartInThread();
	}

	public static void EntferneRechnungDebitBeleg(BuchungDTO buchungDto) 
	{
		IObjectInfo buchung = ObjectInfoHelper.GetObject(buchungDto);
		if(buchung == null)
			return;

		new TAHelper(()->{
			buchung.SetDaten(23624, DataInfo.EMPTY());
		}).StartInThread();
	}
	
	/**
	 * The UID is wrapped in a new DataInfo when the TAHelper is created. The caller's beleg_uid
	 * reference is therefore the value that gets written.
	 */
	public static void AddBeleg(BuchungDTO buchungDto, ZenlatroUID beleg_uid) 
	{
		IObjectInfo buchung = ObjectInfoHelper.GetObject(buchungDto);
		if(buchung == null)
			return;

		new TAHelper(()->{
			buchung.SetDaten(23622, new DataInfo(beleg_uid));
		}).StartInThread();
	}

	public static void AddDebitRechnungBeleg(BuchungDTO buchungDto, ZenlatroUID rechnung_uid) 
	{
		IObjectInfo buchung = ObjectInfoHelper.GetObject(buchungDto);
		if(buchung == null)
			return;

		new TAHelper(()->{
			buchung.SetDaten(23625, new DataInfo(rechnung_uid));
		}).StartInThread();
	}
	
	/************************************/
	/**** Meldungen ******/
	/************************************/

	private MessageInfo me_buchung_ausserhalb_periode(int periode, MyCalendar belegdatum)
	{
		// For periode 3, the text reads "...innerhalb der 3. Buchungsperiode". In the confirmation
		// dialogs of this class, Ergebnis.Button1 corresponds to the first button label, here
		// "Übernehmen".
		String hinweis = String.format("Das Belegdatum <font color=blue>%s</font> liegt nicht mehr innerhalb der <nobr><font color=blue>%s. Buchungsperiode</font></nobr>. Möchten Sie das Belegdatum dennoch übernehmen?", 
				belegdatum.GetDatum(), periode);
		return new MessageInfo("Buchungsdatum", hinweis,
				"Übernehmen", "Nicht übernehmen", Modus.Frage, 
				"Das abweichende Belegdatum wird übernommen.",
				"Das abweichende Belegdatum wird <b>nicht</b> übernommen.");
	}

	/**
	 * The Kreis is named by GetItemText(400). The dialog uses Modus.Warnung and a timer value of
	 * 9, the same value as the ToolObjectInfo variant of me_periode_versiegeln.
	 */
	protected static MessageInfo me_buchungskreis_löschen(IObjectInfo kreisinfo)
	{
		String text = String.format(
			"<p>Möchten Sie den Buchungskreis <font color=blue>%s</font> wirklich löschen? " +
			"Sämtliche enthaltenen Buchungen werden ebenfalls gelöscht.",
			kreisinfo.GetItemText(400));
		MessageInfo me = new MessageInfo("Buchungskreis löschen", text,
				"Löschen", "Abbruch", Modus.Warnung,
				"Löscht den Buchungskreis mitsamt allen Buchungen.",
				"Bricht diesen Vorgang ab, es wird nichts gelöscht.");
		me.SetTimer(9);
		return me;
	}

	/**
	 * This overload takes a ToolObjectInfo and sets the timer itself. The IObjectInfo overload
	 * further down sets no timer, so BuchungsperiodeVersiegeln adds SetTimer(5) to its result.
	 */
	protected static MessageInfo me_periode_versiegeln(ToolObjectInfo periodeinfo)
	{
		String hinweistext = String.format("<p>Möchten Sie die Buchungsperiode '<font color= blue>%s</font>' wirklich versiegeln? "
				+ " Nachträgliche Änderungen in dieser Buchungsperiode sind dann nicht mehr möglich.</p>",
				periodeinfo.GetItemText(23705));
		MessageInfo me = new MessageInfo("Periode versiegeln", hinweistext,
				"Versiegeln", "Abbruch",
				Modus.Frage,
				"Die Buchungsperiode und die darin enthaltenen Buchungen werden festgeschrieben.",
				"Der Vorgang wird vollständig abgebrochen.");
		me.SetTimer(9);
		return me;
	}
	
	/**
	 * This is the Warnung variant of the sealing prompt, shown when a period still holds postings
	 * to "unbekannt". It uses timer value 5, where the plain ToolObjectInfo variant uses 9.
	 */
	protected static MessageInfo me_periode_buchen_unbekannt(ToolObjectInfo periodeinfo)
	{
		String hinweistext = String.format("<p>"
				+ "<font color = red>Die Buchungsperiode ist unvollständig und enthält Buchungen an unbekannt.</font>"
				+ "</p><p>"
				+ "Möchten Sie die Buchungsperiode '<font color= blue>%s</font>' dennoch versiegeln? "
				+ "Nachträgliche Änderungen in dieser Buchungsperiode sind dann nicht mehr möglich.</p>",
				periodeinfo.GetItemText(23705));
		MessageInfo me = new MessageInfo("Periode versiegeln", hinweistext,
				"Versiegeln", "Abbruch",
				Modus.Warnung,
				"Die Buchungsperiode und die darin enthaltenen Buchungen werden festgeschrieben.",
				"Der Vorgang wird vollständig abgebrochen.");
		me.SetTimer(5);
		return me;
	}

	/**
	 * CheckBuchungskreis shows this prompt when the database holds no Buchungskreis and the user
	 * passes rule 120. Button1 then starts NeuerBuchungskreis.
	 */
	private static MessageInfo me_check_buchungskreis_anlegen()
	{
		return new MessageInfo("Kein Buchungskreis", "Es gibt noch keinen Buchungskreis in dieser Datenbank. Möchten Sie jetzt einen neuen Buchungskreis anlegen? ",
				"Anlegen", "Abbruch", Modus.Hinweis,
				"Es wird ein Assistent gestartet, der Sie beim Anlegen eines neuen Buchungskreises unterstützt.",
				"Der Vorgang wird abgebrochen, es wird kein Buchungskreis angelegt.");
	}

	private static MessageInfo me_buchungkreis_locked()
	{
		return new MessageInfo("Kontenrahmen bearbeiten",
				"Sie können den Kontenrahmen nicht bearbeiten, weil derzeit andere Mitarbeiter am Buchen sind. Bitte versuchen Sie es zu einem späteren Zeitpunkt.",
				"Abbruch", Modus.Hinweis);
	}

	/**
	 * NeuerBuchungskreis and BuchungkreisLöschen show this notice when CheckExclusiveAccount
	 * fails. The notice has only an Abbruch button.
	 */
	private static MessageInfo me_buchungskreis_exklusiv()
	{
		return new MessageInfo("Neuer Buchungskreis",
				"Um einen neuen Buchungskreis anzulegen, müssen Sie allein an der Datenbank angemeldet sein. " + "Bitte sorgen Sie dafür, dass sich alle anderen Mitarbeiter abmelden.",
				"Abbruch", Modus.Hinweis, 
				"Der Vorgang wird abgebrochen, es wird kein Buchungskreis angelegt.");
	}

	/**
	 * CheckBuchungskreis uses this variant instead of me_check_buchungskreis_anlegen when no Kreis
	 * exists and rule 120 fails.
	 */
	private static MessageInfo me_check_buchungskreis_rule_anlegen()
	{
		return new MessageInfo("Kein Buchungskreis", "Es gibt noch keinen Buchungskreis in dieser Datenbank und Sie sind nicht berechtigt, einen neuen Buchungskreis anzulegen. ",
				"Abbruch", Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es wird kein Buchungskreis angelegt.");
	}

	/**
	 * This notice is reused for every rule failure around Kreis management. NeuerBuchungskreis
	 * shows it for rule 110, and BuchungkreisLöschen and BearbeiteBuchungslogik show it for rule
	 * 160.
	 */
	private static MessageInfo me_buchungskreis_rule_anlegen()
	{
		return new MessageInfo("Neuer Buchungskreis",
				"Sie sind leider nicht berechtigt, einen neuen Buchungskreis anzulegen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
				"Abbruch", Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es wird kein Buchungskreis angelegt.");
	}

	/**
	 * NeuerBuchungskreis checks this case first, before any rule or exclusivity check.
	 */
	private static MessageInfo me_buchungskreis_mobile_datenbank()
	{
		return new MessageInfo("Mobile Datenbank", "Bei einer mobilen Datenbank können Sie keinen neuen Buchungskreis anlegen.",
				"Abbruch", Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es wird kein Buchungskreis angelegt.");
	}

	public static MessageInfo me_buchung_rule_anlegen()
	{
		return new MessageInfo("Neuer Buchungskreis",
				"Sie sind leider nicht berechtigt, zu buchen oder Buchungssätze zu bearbeiten. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
				"Abbruch", Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es wird kein Buchungskreis angelegt.");
	}
	
	/**
	 * The lock owner UID from the LockState is turned into a display name through KanzleiDaten,
	 * and that name is inserted into the warning.
	 */
	public static MessageInfo me_buchung_locked(LockState state)
	{
		String user = KanzleiDaten.GetBearbeiterName(state.GetLockOwnerUID());
		String hinweis = StringHelper.Format("Der Buchungskreis wird derzeit von '%s' bebucht. " 
				+ "Bitte sprechen Sie sich mit dem Bearbeiter ab oder versuchen Sie es zu einem späteren Zeitpunkt.", user);
		return new MessageInfo("Buchungskreis anderweitig bebucht",
				hinweis, "Abbruch", Modus.Warnung);
	}

	/**
	 * BuchungskreisAuswählen shows this notice when class rule 80 fails, after it has made sure
	 * that some Kreis exists.
	 */
	private static MessageInfo me_buchungskreis_rule_lesen()
	{
		return new MessageInfo("Neuer Buchungskreis", 
				"Sie sind leider nicht berechtigt, die Buchungsdaten zu lesen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
				"Abbruch", Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es wird kein Buchungskreis angelegt.");
	}

	/**
	 * The default text names the posting by items 7213 and 7217 (index 0). If GetDatenBool(23209)
	 * is true, both the text and the title switch to the split-posting wording. In either case the
	 * dialog gets an extra size of 30.
	 */
	protected static MessageInfo me_buchung_löschen(IObjectInfo buchunginfo)
	{
		String hinweistext = String.format("<p>Möchten Sie den Buchungssatz '<font color= blue>%s vom %s</font>' wirklich löschen? </p>",
				buchunginfo.GetItemText(7213, 0), 
				buchunginfo.GetItemText(7217, 0));
		String titel = "Buchung löschen";
		if(buchunginfo.GetDatenBool(23209))
		{
			hinweistext = String.format("<p>Bei dem ausgewählten Buchungssatz handelt sich um eine Splitbuchung.</p>" +
					"<p>Möchten Sie die gesamte Splitbuchung zu dem Buchungssatz '<font color= blue>%s vom %s</font>' wirklich löschen? </p>",
					buchunginfo.GetItemText(7213, 0), 
					buchunginfo.GetItemText(7217, 0));
			titel = "Splitbuchungen löschen";
		}
		MessageInfo me = new MessageInfo(titel, hinweistext,
				"Löschen", "Abbruch",
				Modus.Warnung,
				"Der Buchungssatz wird vollständig gelöscht.",
				"Der Vorgang wird vollständig abgebrochen");
		me.SetExtraSize(30);
		return me;
	}


	/**
	 * This IObjectInfo overload sets no timer; BuchungsperiodeVersiegeln chains SetTimer(5) onto
	 * the result. It also uses the color #304090 where the ToolObjectInfo overload uses blue.
	 */
	protected static MessageInfo me_periode_versiegeln(IObjectInfo periodeinfo)
	{
		String hinweistext = String.format("<p>Möchten Sie die Buchungsperiode '<font color=#304090>%s</font>' wirklich versiegeln? "
				+ " Nachträgliche Änderungen in dieser Buchungsperiode sind dann nicht mehr möglich.</p>",
				periodeinfo.GetItemText(23705));
		return new MessageInfo("Periode versiegeln", hinweistext,
				"Versiegeln", "Abbruch",
				Modus.Frage,
				"Die Buchungsperiode und die darin enthaltenen Buchungen werden festgeschrieben.",
				"Der Vorgang wird vollständig abgebrochen.");
	}
	
	/**
	 * BuchungsperiodeVersiegeln chooses this prompt when the period's flag 11708 is true. Compared
	 * with the plain prompt, it adds a leading paragraph and an extra size of 20.
	 */
	protected static MessageInfo me_periode_versiegeln_nicht_kontiert(IObjectInfo periodeinfo)
	{
		String hinweistext = String.format("<p style=\"color:#304090;margin-bottom:6px;\">Die Buchungsperiode enthält nicht kontierte Buchungen.</p>"
				+ "<p>Möchten Sie die Buchungsperiode '<font color= #304090>%s</font>' wirklich versiegeln? "
				+ " Nachträgliche Änderungen in dieser Buchungsperiode sind dann nicht mehr möglich.</p>",
				periodeinfo.GetItemText(23705));
		MessageInfo me = new MessageInfo("Periode versiegeln", hinweistext,
				"Versiegeln", "Abbruch",
				Modus.Frage,
				"Die Buchungsperiode und die darin enthaltenen Buchungen werden festgeschrieben.",
				"Der Vorgang wird vollständig abgebrochen.");
		me.SetExtraSize(20);
		return me;
	}
	

	/**
	 * BuchungLöschen uses this prompt instead of me_buchung_löschen when the posting's flag 23239
	 * is true. The user is still allowed to confirm the delete.
	 */
	protected static MessageInfo me_buchung_abgerechnet_löschen(IObjectInfo buchung)
	{
		String hinweistext = String.format("<p>Über die Buchung vom '<font color= blue>%s</font>' wurde bereits in der Akte abgerechnet. "
				+ "Das nachträgliche Löschen beeinflusst den Rechnungsbetrag nicht.</p>"
				+ "<p>Möchten Sie die Buchung dennoch löschen?</p>",
				buchung.GetItemText(7217, 0), 
				buchung.GetItemText(7213, 0));
		MessageInfo me = new MessageInfo("Abgerechnete Buchung löschen", hinweistext,
				"Löschen", "Abbruch",
				Modus.Frage,
				"Die Buchung wird bearbeitet, die Rechnung bleibt unverändert.",
				"Der Vorgang wird abgebrochen.");
		me.SetExtraSize(30);
		return me;
	}

	/**
	 * BucheHonorarAufGutschrift and BucheFremdgeldAufHonorar show this warning when
	 * akte.CheckRule(120) fails.
	 */
	public static MessageInfo me_rule_umbuchen()
	{
		return new MessageInfo("Rechnungem umbuchen",
				"Sie sind nicht berechtigt, Rechnungen zu in das umzubuchen. " +
						"Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
				"Abbruch", Modus.Warnung, 
				"Der Vorgang wird abgebrochen, die ausgewählte Rechnung wird nicht umgebucht.");
	}

	/*****************************************************/
	/***** Spezialfunktionen für Buchungskreisersteller **/
	/*****************************************************/
	
	public static boolean BucheHonorarAufGutschrift(IObjectInfo akte)										
	{
		// The checks run in a fixed order: null, rule 120, flag 1916, flag 1914, then TryLock(500,
		// true). Each of the first four failures shows its own notice and returns false. After
		// that, one transaction sends message 4925 to the akte. The result is true only when
		// EndTransaction returns without throwing. BucheFremdgeldAufHonorar is identical except
		// that it sends 4926.
		if(akte == null)
			return false;
		boolean gebucht = false;
		if(!akte.CheckRule(120))
		{
			SwingMessageDialog.Do(me_rule_umbuchen());
			return false;
		}
		if(akte.GetDatenBool(1916))
		{
			SwingMessageDialog.Do(RechnungVerwaltung.me_hinweis_rechnung_bearbeiten_checkout());
			return false;
		}
		if(akte.GetDatenBool(1914))
		{
			SwingMessageDialog.Do(RechnungVerwaltung.me_hinweis_rechnung_bearbeiten_fremd());
			return false;
		}
		// A failed TryLock returns false without showing any dialog from this method. The lock is
		// taken before the transaction is opened.
		if(!akte.TryLock(500,true))
			return false;
		try
		{
			Network.GetClientManager().StartTransaction();
			akte.SetMessage(4925);
			Network.GetClientManager().EndTransaction();
			gebucht = true;
		}
		catch(Exception e)
		{
			// The error is shown before RollbackTransaction runs. The catch does not rethrow, so
			// control always reaches Unlock below.
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
		}
		// Unlock runs after both the committed path and the caught-exception path, because neither
		// path leaves the method earlier.
		akte.Unlock();
		return gebucht;
	}

	public static boolean BucheFremdgeldAufHonorar(IObjectInfo akte)										
	{
		// This mirrors BucheHonorarAufGutschrift step by step; only the message sent inside the
		// transaction differs (4926 instead of 4925).
		if(akte == null)
			return false;
		boolean gebucht = false;
		if(!akte.CheckRule(120))
		{
			SwingMessageDialog.Do(me_rule_umbuchen());
			return false;
		}
		if(akte.GetDatenBool(1916))
		{
			SwingMessageDialog.Do(RechnungVerwaltung.me_hinweis_rechnung_bearbeiten_checkout());
			return false;
		}
		if(akte.GetDatenBool(1914))
		{
			SwingMessageDialog.Do(RechnungVerwaltung.me_hinweis_rechnung_bearbeiten_fremd());
			return false;
		}
		if(!akte.TryLock(500,true))
			return false;
		try
		{
			Network.GetClientManager().StartTransaction();
			akte.SetMessage(4926);
			Network.GetClientManager().EndTransaction();
			gebucht = true;
		}
		catch(Exception e)
		{
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
		}
		akte.Unlock();
		return gebucht;
	}

	
	/***********************************************/
	/**** Aktionen ***/
	/***********************************************/
	
	

	public static void NeueBuchung(BuchungskreisProxy buchungskreis_proxy, int konto, int periode, Runnable ok_call)
	{
		// The method prefills a new BuchungWizard with a BuchungErfassungParam. It sets today as
		// the Buchungsdatum, the given period, the proxy's proposed Belegdatum for that period,
		// and the proposed Kontonummer and Belegnummer. The parameter is wrapped in a single
		// BuchungSplitParam. If the user confirms, the callback books the data through
		// BuchungImportierenExec. If rule 110 fails, the method returns silently.
		boolean neue_buchung = false;
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 110))
			return;
		BuchungWizard buchungwizard = new BuchungWizard(true);
		buchungwizard.SetBuchungskreis(buchungskreis_proxy);
		BuchungErfassungParam erfassungparam = new BuchungErfassungParam();
		erfassungparam.SetBuchungsdatum(MyCalendar.currentDate().GetDate());
		// The proposed TA number is one past the proxy's current number; for example, a current
		// value of 41 gives 42.
		erfassungparam.SetTaNummer(buchungskreis_proxy.GetCurrentTaNummer() + 1);
		erfassungparam.SetPeriode(periode);
		erfassungparam.SetBuchungskreis(buchungskreis_proxy);
		erfassungparam.SetBelegdatum(buchungskreis_proxy.GetCurrentBelegdatum(periode));
		erfassungparam.SetBelegnummerEins(buchungskreis_proxy.GetVorschlagKontonummer());
		erfassungparam.SetBelegnummerZwei(buchungskreis_proxy.GetVorschlagBelegnummer());
		BuchungSplitParam splitparam = new BuchungSplitParam();
		splitparam.SetBuchungParam(erfassungparam);
		buchungwizard.SetBuchungskreis(buchungskreis_proxy);
		buchungwizard.SetBuchungErfassung(splitparam);
		buchungwizard.SetKonto(konto);
		// ResetForNextBuchung runs only after the split parameter and the Konto have been set on
		// the wizard.
		buchungwizard.ResetForNextBuchung();
		// Exec receives a callback instead of returning a code. The booking happens inside
		// BuchungImportierenExec, which also runs ok_call after a successful commit.
		buchungwizard.Exec(()->BuchungImportierenExec(buchungwizard, ok_call));
	}

	/**
	 * This is the commit path for editing an existing posting. Inside one transaction it locks the
	 * Kreis with SetLocked(1000), lets the wizard write its current entries into splitparam, and
	 * passes them to the proxy's ÜbernimmBuchungParam. It also registers the linked akte, if there
	 * is one, with AddToCallback. ok_call runs only after EndTransaction. On any exception the
	 * transaction is rolled back, the wizard is marked closed and the error is shown.
	 */
	public static void BuchungBearbeitenExec(BuchungWizard buchungwizard, Runnable ok_call)
	{
		BuchungskreisProxy proxy = buchungwizard.GetBuchungkreisProxy();
		BuchungSplitParam splitparam = buchungwizard.GetBuchungSplitParam();
		IObjectInfo buchungskreis = proxy.GetBuchungskreisInfo();
		try
		{
			Network.GetClientManager().StartTransaction();
			buchungskreis.SetLocked(1000);
			buchungwizard.GetBuchungErfassung(splitparam);
			// The proxy here is taken from splitparam rather than from the local proxy variable.
			// The local variable is used only to reach the Kreis that gets locked and unlocked.
			splitparam.GetBuchungkreisProxy().ÜbernimmBuchungParam(splitparam);
			IObjectInfo akteinfo = splitparam.GetAkteInfo();
			// A posting without an akte skips the callback registration and is still stored.
			if(akteinfo != null)
				akteinfo.AddToCallback();
			Network.GetClientManager().EndTransaction();
			if(ok_call != null)
			{
				ok_call.run();
			}
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			buchungwizard.SetWindowClosed();
			SwingMessageDialog.Error(e);
		}
		// Unlock and the delayed BelegSideWindow refresh run on both the success path and the
		// failure path, because the catch does not rethrow.
		buchungskreis.Unlock();
		new TimerControl(1500,1).Start(()-> BelegSideWindow.RefreshChanges());
	}

	/**
	 * This follows the same frame as BuchungBearbeitenExec but stores a new posting with
	 * proxy.NeueBuchung. When the posting is assigned to a Foko, it also creates the matching
	 * Forderung entries in the same transaction. An exception from any of these calls reaches the
	 * one catch and RollbackTransaction.
	 */
	public static void BuchungImportierenExec(BuchungWizard buchungwizard, Runnable ok_call)
	{
		BuchungskreisProxy proxy = buchungwizard.GetBuchungkreisProxy();
		BuchungSplitParam splitparam = buchungwizard.GetBuchungSplitParam();
		IObjectInfo buchungskreis = proxy.GetBuchungskreisInfo();
		try
		{
			Network.GetClientManager().StartTransaction();
			buchungskreis.SetLocked(1000);
			buchungwizard.GetBuchungErfassung(splitparam);
			proxy.NeueBuchung(splitparam);
			//Fokuzuordnung
			if(buchungwizard.IsBuchungInFoko())
			{
				IObjectInfo foko = buchungwizard.GetBuchungFoko();
				List<BuchungErfassungParam> foko_buchung_liste = buchungwizard.GetBuchungParamAufFokoListe();
				// On the Soll side, all amounts are summed into a single AutoZahlungTA call, and
				// the Belegdatum and Geldfluss are taken from the last list entry. For example,
				// amounts 1000 and 2500 with Geldfluss 2 on the last entry give 3500 and "Zahlung
				// vom Gegner". An empty list still calls AutoZahlungTA, with 0, a null date and
				// "Zahlung".
				if(buchungwizard.IsSollBuchung())
				{
					Iterator<BuchungErfassungParam> buchung_it = foko_buchung_liste.iterator();
					long gesamtbetrag = 0L;
					Date beleg_datum = null;
					int geldfluss = 0;
					while(buchung_it.hasNext())
					{
						BuchungErfassungParam buchung = buchung_it.next();
						gesamtbetrag += buchung.GetBetrag();
						beleg_datum = buchung.GetBelegdatum();
						geldfluss = buchung.GetGeldfluss();
					}
					String gesamttext = GetFokoGeldflussText(geldfluss);
					ForderungVerwaltung.AutoZahlungTA(foko, beleg_datum, gesamtbetrag, gesamttext);
				}
				else
				{
					// On the Haben side, each entry becomes its own AutoKostenForderungTA call,
					// with its own date, amount and Buchungstext, and an empty last argument.
					Iterator<BuchungErfassungParam> buchung_it = foko_buchung_liste.iterator();
					while(buchung_it.hasNext())
					{
						BuchungErfassungParam buchung = buchung_it.next();
						ForderungVerwaltung.AutoKostenForderungTA(foko, buchung.GetBelegdatum(),buchung.GetBetrag(), buchung.GetBuchungstext(), "");
					}
				}
			}
			Network.GetClientManager().EndTransaction();
			if(ok_call != null)
			{
				ok_call.run();
			}
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			buchungwizard.SetWindowClosed();
			SwingMessageDialog.Error(e);
		}
		buchungskreis.Unlock();
		new TimerControl(1500,1).Start(()-> BelegSideWindow.RefreshChanges());
	}
	
	/**
	 * Geldfluss codes 1 to 5 each map to a specific payer text. Every other value, including 0 and
	 * negative numbers, falls through to the generic "Zahlung".
	 */
	public static String GetFokoGeldflussText(int geldfluss)
	{
		switch(geldfluss)
		{
			case 1: return "Zahlung vom Mandant";
			case 2: return "Zahlung vom Gegner";
			case 3: return "Zahlung von der RSV";
			case 4: return "Zahlung vom Gerichtsvollzieher";
			case 5: return "Zahlung vom Drittschuldner";
		}
		return "Zahlung";
	}

	
	/**
	 * This method does not book anything and opens no transaction. When the user confirms, the
	 * callback copies the wizard's Soll-side batch for erfassungparam into a new LinkedList. It
	 * then pairs that list with the original parameter in a BuchungTauschParam and passes it to
	 * tausch_call. close_call is connected to the wizard's close through ConnectClose.
	 */
	public static void StapelbuchungBearbeitenKontoImSoll(BuchungskreisProxy proxy, BuchungErfassungParam erfassungparam, 
			int konto, IOPInfoManager op_manager,
			Consumer<BuchungTauschParam> tausch_call, Runnable close_call)
	{
		BuchungWizard buchungwizard = new BuchungWizard(false);
		buchungwizard.SetBuchungskreis(proxy);
		buchungwizard.SetKonto(konto);
		buchungwizard.SetStapelbuchungKontoImSoll(erfassungparam, op_manager);
		buchungwizard.SetNoNextBuchung();
		buchungwizard.ConnectClose(close_call);
		buchungwizard.Exec(()->{
			List<BuchungErfassungParam> return_list = new LinkedList<>(buchungwizard.GetBuchstapelKontoImSoll(erfassungparam));
			BuchungTauschParam tauschen = new BuchungTauschParam(erfassungparam, return_list);
			tausch_call.accept(tauschen);
		});
	}
	
	/**
	 * Unlike the Soll variant, this variant waits for Exec's return code. It returns a new list
	 * that is empty on cancel and is never null.
	 */
	public static List<BuchungErfassungParam> StapelbuchungBearbeitenKontoImHaben(BuchungskreisProxy proxy, BuchungErfassungParam erfassungparam, 
			int konto, IOPInfoManager op_manager)
	{
		List<BuchungErfassungParam> return_list = new LinkedList<>();
		BuchungWizard buchungwizard = new BuchungWizard(false);
		buchungwizard.SetBuchungskreis(proxy);
		buchungwizard.SetKonto(konto);
		buchungwizard.SetStapelbuchungKontoImHaben(erfassungparam, op_manager);
		if(buchungwizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			return_list.addAll(buchungwizard.GetBuchstapelKontoImHaben(erfassungparam));
		}
		return return_list;
	}
	
	
	public static void BuchungBearbeitenAusKontosicht(IObjectInfo buchung, int konto, Runnable ok_call)
	{
		// This edits an existing posting from an account view. If rule 110 fails or the proxy has
		// no split parameter for the posting, the method returns silently. The Kreis is read from
		// the posting's field 23227, and a confirmed wizard commits through BuchungBearbeitenExec.
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 110))
			return;
		IObjectInfo buchungskreis = buchung.GetDatenObject(23227);
		BuchungskreisProxy buchungskreis_proxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreis);
		BuchungSplitParam splitparam = buchungskreis_proxy.GetBuchungSplitParam(buchung);
		if(splitparam == null)
			return;
		BuchungWizard buchungwizard = new BuchungWizard(false);
		buchungwizard.SetBuchungskreis(buchungskreis_proxy);
		buchungwizard.SetKonto(konto);
		buchungwizard.SetBuchungErfassung(splitparam);
		buchungwizard.SetNoNextBuchung();
		buchungwizard.Exec(()->BuchungBearbeitenExec(buchungwizard, ok_call));
	}

	public static boolean BuchungLöschen(IObjectInfo buchung)
	{
		// The flag is created before the rule check. It becomes true only when LöscheBuchung
		// returns inside the TAHelper, and ResetValuesOnError sets it back if the transaction
		// fails. The method returns whatever the flag holds when Start returns.
		final Value<Boolean> gelöscht_value = new Value(false);
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 110))
			return false;
		IObjectInfo buchungskreis = buchung.GetDatenObject(23227);
		BuchungskreisProxy buchungskreis_proxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreis);
		MessageInfo me = me_buchung_löschen(buchung);
		// Postings whose flag 23239 is true get the dedicated prompt instead of the default one.
		// Both prompts confirm with Button1.
		if (buchung.GetDatenBool(23239))
			me = me_buchung_abgerechnet_löschen(buchung);
		if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
			return false;
		// Both the Kreis and the posting itself are passed to Lock before the delete runs.
		new TAHelper(()->{
			buchungskreis_proxy.LöscheBuchung(buchung);
			gelöscht_value.Set(true);
		})
		.Lock(new IObjectInfo[] { buchungskreis, buchung })
		.ResetValuesOnError(new Value[] { gelöscht_value })
		.Start();
		
		return gelöscht_value.Get();
	}
	
	public static boolean BuchungsperiodeVersiegeln(IObjectInfo periode)
	{
		final Value<Boolean> versiegelt_value = new Value(false);
		// Sealing requires class rule 120, while entering and deleting postings use 110. A rule
		// failure returns false without a dialog.
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 120))
			return false;
		// The prompt depends on flag 11708: true selects the variant that warns about non-kontiert
		// postings. Both variants get timer value 5, and any result other than Button1 ends the
		// method with false.
		if(periode.GetDatenBool(11708))
		{
			MessageInfo me = me_periode_versiegeln_nicht_kontiert(periode).SetTimer(5);
			if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
				return false;
		}
		else
		{
			MessageInfo me = me_periode_versiegeln(periode).SetTimer(5);
			if (SwingMessageDialog.Do(me) != Ergebnis.Button1)
				return false;
		}
		// Only the Kreis, read from the period's field 11701, is locked; the period object itself
		// is not passed to Lock.
		IObjectInfo buchungskreis = periode.GetDatenObject(11701);
		BuchungskreisProxy buchungskreis_proxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreis);
		new TAHelper(()->{
			buchungskreis_proxy.BuchungsperiodeVersiegeln(periode);
			versiegelt_value.Set(true);
		})
		.Lock(new IObjectInfo[] { buchungskreis })
		.ResetValuesOnError(new Value[] { versiegelt_value })
		.Start();
		return versiegelt_value.Get();
	}
	
	public static boolean BuchungsperiodeExportieren(IObjectInfo periodeinfo)
	{
		return ImportExportVerwaltung.ExportBuchungsperiode(periodeinfo);
	}
	
	public static void BuchungsperiodeAuswahlExportieren(IObjectInfo buchungskreisinfo)
	{
		ImportExportVerwaltung.ExportBuchungsperiodeAuswahl(buchungskreisinfo);
	}
	
	/**********************************************************/
	/***** Verwaltung der Buchungkreise **********************/
	/**********************************************************/
	
	public static IObjectInfo GetAktuellenBuchungskreis()
	{
		// The method returns the Kreis with the highest value in field 7403, or null for an empty
		// list. The >= comparison keeps the earlier entry on ties. For example, values 2021, 2023,
		// 2023 and 2022 select the first 2023 entry.
		List<IObjectInfo> buchungskreis_info_list = Network.GetClientManager().GetBuchungskreisInfoList();
		IObjectInfo last_buchungskreis = null;
		for(IObjectInfo buchungskreis : buchungskreis_info_list)
		{
			int jahr = buchungskreis.GetDatenInt(7403);
			if(last_buchungskreis != null 
					&& last_buchungskreis.GetDatenInt(7403) >= jahr)
				continue;
			last_buchungskreis = buchungskreis;
		}
		return last_buchungskreis;
	}
	
	/**
	 * The method returns the first Kreis whose field 7403 equals jahr, in list order, or null if
	 * no Kreis matches.
	 */
	public static IObjectInfo GetDefaultBuchungskreis(int jahr)
	{
		List<IObjectInfo> buchungskreis_info_list = Network.GetClientManager().GetBuchungskreisInfoList();
		for(IObjectInfo buchungskreis : buchungskreis_info_list)
		{
			if(buchungskreis.GetDatenInt(7403) == jahr)
				return buchungskreis;
		}
		return null;
	}
	
	/**
	 * The method returns true immediately when any Kreis exists. Otherwise it needs rule 120
	 * before it offers to create one. NeuerBuchungskreis then checks rule 110 itself, so both
	 * rules must pass for creation to proceed from here.
	 */
	public static boolean CheckBuchungskreis()
	{
		List<IObjectInfo> buchungskreis_info_list = Network.GetClientManager().GetBuchungskreisInfoList();
		if(!buchungskreis_info_list.isEmpty())
			return true;
		if(!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 120))
		{
			SwingMessageDialog.Do(me_check_buchungskreis_rule_anlegen());
			return false;
		}
		if(SwingMessageDialog.Do(me_check_buchungskreis_anlegen()) == Ergebnis.Button1)
		{
			return NeuerBuchungskreis() != null;
		}
		return false;
	}

	public static IObjectInfo NeuerBuchungskreis()
	{
		// Three gates run in order, each with its own notice and a null result: a mobile database,
		// rule 110, and exclusive access to the database.
		if(LizenzVerwaltung.IsMobileDatenbank())
		{
			SwingMessageDialog.Do(me_buchungskreis_mobile_datenbank());
			return null;
		}
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 110))
		{
			SwingMessageDialog.Do(me_buchungskreis_rule_anlegen());
			return null;
		}
		if (!Network.GetClientManager().CheckExclusiveAccount())
		{
			SwingMessageDialog.Do(me_buchungskreis_exklusiv());
			return null;
		}
		IObjectInfo buchungskreisinfo = null;
		BuchungskreisWizard buchungskreiswizard = new BuchungskreisWizard();
		// After the wizard is confirmed, two separate transactions run. The first creates the
		// Kreis and lets the wizard fill it. The second books the opening balances and sends
		// message 3201. If the first fails, buchungskreisinfo becomes null, so the second is
		// skipped.
		if (buchungskreiswizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				buchungskreisinfo = Network.GetClientManager().CreateBuchungskreis();
				buchungskreiswizard.GetBuchungskreis(buchungskreisinfo);
				Network.GetClientManager().EndTransaction();
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
				buchungskreisinfo = null;
			}
			try
			{
				// This null check is what links the two transactions: the opening balances are
				// booked only after the Kreis has been created.
				if(buchungskreisinfo != null)
				{
					Network.GetClientManager().StartTransaction();
					buchungskreiswizard.BucheAnfangssalden(buchungskreisinfo);
					buchungskreisinfo.SetMessage(3201);
					Network.GetClientManager().EndTransaction();
				}
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
				buchungskreisinfo = null;
			}
		}
		return buchungskreisinfo;
	}

	/**
	 * This variant opens no transaction and checks no rules, so the caller must already be inside
	 * a transaction. Exceptions propagate to the caller. It sends 3201 but never calls
	 * BucheAnfangssalden. A cancelled wizard gives null.
	 */
	public static IObjectInfo NeuerBuchungskreisTA() throws Exception
	{
		IObjectInfo buchungskreis = null;
		BuchungskreisWizard buchungskreiswizard = new BuchungskreisWizard();
		if (buchungskreiswizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			buchungskreis = Network.GetClientManager().CreateBuchungskreis();
			buchungskreiswizard.GetBuchungskreis(buchungskreis);
			buchungskreis.SetMessage(3201);
		}
		return buchungskreis;
	}
	
	/**
	 * Here the opening balances and message 3201 are deferred to a post-commit action registered
	 * with the caller's executor. The new Kreis is returned at once, before that action has run. A
	 * cancelled wizard returns null and registers nothing.
	 */
	public static IObjectInfo NeuerBuchungskreisTA(IPostCommitActionExecutor post_commit_executor) throws Exception
	{
		BuchungskreisWizard buchungskreiswizard = new BuchungskreisWizard();
		if (buchungskreiswizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			final IObjectInfo buchungskreis = Network.GetClientManager().CreateBuchungskreis();
			buchungskreiswizard.GetBuchungskreis(buchungskreis);
			ThrowingRunnable post_commit_action = ()->{
				buchungskreiswizard.BucheAnfangssalden(buchungskreis);
				buchungskreis.SetMessage(3201);
			};
			post_commit_executor.AddPostCommitAction(post_commit_action);
			return buchungskreis;
		}
		return null;
	}

	public static boolean BuchungkreisLöschen(IObjectInfo buchungskreis)
	{
		// Deleting a Kreis needs rule 160 and exclusive access, and each check shows its own
		// notice. The delete runs only after the user confirms with Button1.
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 160))
		{
			SwingMessageDialog.Do(me_buchungskreis_rule_anlegen());
			return false;
		}
		if (!Network.GetClientManager().CheckExclusiveAccount())
		{
			SwingMessageDialog.Do(me_buchungskreis_exklusiv());
			return false;
		}
		if(SwingMessageDialog.Do(me_buchungskreis_löschen(buchungskreis)) != Ergebnis.Button1)
			return false;
		final Value<Boolean> gelöscht_value = new Value(false);
		new TAHelper(()->{
			BuchungskreisLoeschenTA(buchungskreis);
			gelöscht_value.Set(true);
		}).Lock(new IObjectInfo[]{buchungskreis}).ResetValuesOnError(new Value[] { gelöscht_value }).Start();
		return gelöscht_value.Get();
	}

	/**
	 * The method deletes through DoDelete without its own transaction. BuchungkreisLöschen calls
	 * it inside a locked TAHelper, and other callers must provide a transaction themselves.
	 */
	public static void BuchungskreisLoeschenTA(IObjectInfo kreisinfo) throws Exception
	{
		Network.GetClientManager().DoDelete(kreisinfo);
	}

	public static IObjectInfo BuchungskreisAuswählen()
	{
		// CheckBuchungskreis may run the creation wizard when no Kreis exists. Selection is
		// offered only after that check and rule 80 have passed.
		if (!CheckBuchungskreis())
			return null;
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 80))
		{
			SwingMessageDialog.Do(me_buchungskreis_rule_lesen());
			return null;
		}
		BuchungskreisDialog buchung_dialog = new BuchungskreisDialog();
		IObjectInfo buchungskreis = null;
		// A cancelled dialog leaves buchungskreis as null, and that null is the result.
		if (buchung_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			buchungskreis = buchung_dialog.GetBuchungskreis();
		}
		return buchungskreis;
	}
	
	/**
	 * Editing the account logic requires rule 160. The proxy's logic object is cast to
	 * QPtSKRLogik, and a different type would throw ClassCastException before the dialog opens.
	 */
	public static boolean BearbeiteBuchungslogik(BuchungskreisProxy buchungskreis_proxy)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 160))
		{
			SwingMessageDialog.Do(me_buchungskreis_rule_anlegen());
			return false;
		}
		SKRLogikDialog logikDialog = new SKRLogikDialog();
		QPtSKRLogik skr_logik = (QPtSKRLogik) buchungskreis_proxy.GetKontenLogik();
		logikDialog.SetKontenLogik(buchungskreis_proxy, skr_logik);
		IObjectInfo buchungskreis = buchungskreis_proxy.GetBuchungskreisInfo();
		
		final Value<Boolean> geändert_value = new Value(false);
		// The dialog is executed inside the TAHelper body, so it is shown while the Kreis is
		// locked. On ok, the dialog writes into skr_logik and the proxy persists it with
		// WriteBuchungslogik. Cancelling leaves the flag false.
		new TAHelper(()->{
			if(logikDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				logikDialog.GetKontenLogik(skr_logik);
				buchungskreis_proxy.WriteBuchungslogik();
				geändert_value.Set(true);
			}
		}).Lock(new IObjectInfo[] { buchungskreis })
		 .ResetValuesOnError( new Value[] { geändert_value })
		 .Start();
		return geändert_value.Get();
	}
	
	public static boolean ShowBuchungInAkte(IObjectInfo buchunginfo)
	{
		if(buchunginfo == null)
			return false;
		// The akte UID comes from field 23207. ShowRechnung uses field 23208 instead and sends the
		// same local message 12628 to the object it resolves.
		ZenlatroUID akte_uid = buchunginfo.GetDatenZenlatroUID(23207);
		IObjectInfo akteinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(akte_uid);
		return akteinfo.SetLocalMessage(12628);
	}
	
	public static boolean ShowRechnung(IObjectInfo buchunginfo)
	{
		if(buchunginfo == null)
			return false;
		ZenlatroUID rechnung_uid = buchunginfo.GetDatenZenlatroUID(23208);
		IObjectInfo rechnunginfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(rechnung_uid);
		return rechnunginfo.SetLocalMessage(12628);
	}
	
	public static boolean ShowSollKonto(IObjectInfo buchunginfo)
	{
		if(buchunginfo == null)
			return false;
		// A null posting returns false; otherwise the result comes directly from GuiVerwaltung, as
		// it does in ShowHabenKonto.
		return GuiVerwaltung.ShowContentInSollKontoWidget(buchunginfo);
	}
	
	public static boolean ShowHabenKonto(IObjectInfo buchunginfo)
	{
		if(buchunginfo == null)
			return false;
		return GuiVerwaltung.ShowContentInHabenKontoWidget(buchunginfo);
	}
	

	/**
	 * The set holds the periods for which the Belegdatum warning is switched off. IsBelegWarnung
	 * returns true for any period not in the set. For example, after
	 * AddIgnoreBelegdatumWarnung(4), IsBelegWarnung(4) is false and IsBelegWarnung(5) stays true.
	 * Entries stay until ClearBuchungskreis empties the set.
	 */
	static HashSet<Integer> m_periode_warnung_set = new HashSet<>();
	public static void ClearBuchungskreis()
	{
		m_periode_warnung_set.clear();
	}
	public static boolean IsBelegWarnung(int periode)
	{
		return !m_periode_warnung_set.contains(periode);
	}
	public static void AddIgnoreBelegdatumWarnung(int periode)
	{
		m_periode_warnung_set.add(periode);
	}

	public static void DebugHonorarBuchen()
	{
		// The method runs over every akte returned by the query, in its own transaction per akte,
		// sending message 4920 and logging the akte's 18400 text. A failure is logged and rolled
		// back for that akte only, and the loop then continues with the next one.
		AkteQueryInfo akte_query = new AkteQueryInfo();
		akte_query.SetNurAkten();
		List<IObjectInfo> akte_info_list = Network.GetClientManager().GetQuery(new IQueryInfo[] { akte_query });
		Iterator<IObjectInfo> akte_it = akte_info_list.iterator();
		while(akte_it.hasNext())
		{
			IObjectInfo akte = akte_it.next();
			try
			{
				Network.GetClientManager().StartTransaction();
				akte.SetMessage(4920);
				LogHelper.Log(String.format("Honorar wurde für die Akte '%s' neu berechnet.", akte.GetItemText(18400)));
				Network.GetClientManager().EndTransaction();
			}catch(Exception e)
			{
				LogHelper.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}
	}
	
	/**
	 * All Aufwand700xNeu methods share this pattern. They fetch a new fee from the default RVG
	 * table and return false if it is null, without starting any transaction. Under a lock on the
	 * akte, they read the fee list from 9730, append the new fee, and write the list under 9159.
	 * The flag is true only when that write returns.
	 */
	public static boolean Aufwand7000Neu(final IObjectInfo akte)
	{
		if(akte == null)
			return false;
		final Value<Boolean> gebucht_value = new Value(false);
		GebuehrParam aufwand_7000 = GetDefaultTabelle().GetNeueGebuehr7000();
		if (aufwand_7000 != null)
		{
			new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.add(aufwand_7000);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gebucht_value.Set(true);
			}).Lock(new IObjectInfo[] { akte })
			  .ResetValuesOnError(new Value[] { gebucht_value })
			  .Start();
		}
		return gebucht_value.Get();
	}
	
	/**
	 * This is the same pattern as Aufwand7000Neu, with GetNeueGebuehr7001 as the source of the
	 * fee.
	 */
	public static boolean Aufwand7001Neu(final IObjectInfo akte)
	{
		if(akte == null)
			return false;
		final Value<Boolean> gebucht_value = new Value(false);
		GebuehrParam aufwand_7001 = GetDefaultTabelle().GetNeueGebuehr7001();
		if (aufwand_7001 != null)
		{
			new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.add(aufwand_7001);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gebucht_value.Set(true);
			}).Lock(new IObjectInfo[] { akte })
			  .ResetValuesOnError(new Value[] { gebucht_value })
			  .Start();
		}
		return gebucht_value.Get();
	}

	/**
	 * This is the same pattern as Aufwand7000Neu, with GetNeueGebuehr7003 as the source of the
	 * fee.
	 */
	public static boolean Aufwand7003Neu(final IObjectInfo akte)
	{
		if(akte == null)
			return false;
		final Value<Boolean> gebucht_value = new Value(false);
		GebuehrParam aufwand_7003 = GetDefaultTabelle().GetNeueGebuehr7003();
		if (aufwand_7003 != null)
		{
			new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.add(aufwand_7003);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gebucht_value.Set(true);
			}).Lock(new IObjectInfo[] { akte })
			  .ResetValuesOnError(new Value[] { gebucht_value })
			  .Start();
		}
		return gebucht_value.Get();
	}

	/**
	 * This is the same pattern as Aufwand7000Neu, with GetNeueGebuehr7004 as the source of the
	 * fee.
	 */
	public static boolean Aufwand7004Neu(final IObjectInfo akte)
	{
		if(akte == null)
			return false;
		final Value<Boolean> gebucht_value = new Value(false);
		GebuehrParam aufwand_7004 = GetDefaultTabelle().GetNeueGebuehr7004();
		if (aufwand_7004 != null)
		{
			new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.add(aufwand_7004);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gebucht_value.Set(true);
			}).Lock(new IObjectInfo[] { akte })
			  .ResetValuesOnError(new Value[] { gebucht_value })
			  .Start();
		}
		return gebucht_value.Get();
	}

	/**
	 * The table found under InfoDE's default id is cast to QPtRVG2013; a table of another type
	 * would throw ClassCastException in every Aufwand700xNeu method.
	 */
	private static QPtRVG2013 GetDefaultTabelle()
	{
		return (QPtRVG2013) ResourceHelper.GetGebuehrTabelle(InfoDE.GetDefaultTabelleID());
	}
	
	/**
	 * This is the same pattern as Aufwand7000Neu, with GetNeueGebuehr7005 as the source of the
	 * fee.
	 */
	public static boolean Aufwand7005Neu(final IObjectInfo akte)
	{
		if(akte == null)
			return false;
		final Value<Boolean> gebucht_value = new Value(false);
		GebuehrParam aufwand_7005 = GetDefaultTabelle().GetNeueGebuehr7005();
		if (aufwand_7005 != null)
		{
			new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.add(aufwand_7005);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gebucht_value.Set(true);
			}).Lock(new IObjectInfo[] { akte })
			  .ResetValuesOnError(new Value[] { gebucht_value })
			  .Start();
		}
		return gebucht_value.Get();
	}
	
	/**
	 * This is the same pattern as Aufwand7000Neu, with GetNeueGebuehr7006 as the source of the
	 * fee.
	 */
	public static boolean Aufwand7006Neu(final IObjectInfo akte)
	{
		if(akte == null)
			return false;
		final Value<Boolean> gebucht_value = new Value(false);
		GebuehrParam aufwand_7006 = GetDefaultTabelle().GetNeueGebuehr7006();
		if (aufwand_7006 != null)
		{
			new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.add(aufwand_7006);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gebucht_value.Set(true);
			}).Lock(new IObjectInfo[] { akte })
			  .ResetValuesOnError(new Value[] { gebucht_value })
			  .Start();
		}
		return gebucht_value.Get();
	}

	/**
	 * This is the same pattern as Aufwand7000Neu, with GetNeueGebuehr7007 as the source of the
	 * fee.
	 */
	public static boolean Aufwand7007Neu(final IObjectInfo akte)
	{
		if(akte == null)
			return false;
		final Value<Boolean> gebucht_value = new Value(false);
		GebuehrParam aufwand_7007 = GetDefaultTabelle().GetNeueGebuehr7007();
		if (aufwand_7007 != null)
		{
			new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.add(aufwand_7007);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gebucht_value.Set(true);
			}).Lock(new IObjectInfo[] { akte })
			  .ResetValuesOnError(new Value[] { gebucht_value })
			  .Start();
		}
		return gebucht_value.Get();
	}
	
	/**
	 * The method accepts only a GebuehrParamDE; any other type, or a null argument, returns false.
	 * The edit dialog runs inside the locked TAHelper. Only when it returns true is the caller's
	 * param_list written under 9159; this is the caller's list, not a list re-read from field
	 * 9730.
	 */
	public static boolean AufwandBearbeiten(IObjectInfo akte, GebuehrParam gebührparam, List<GebuehrParam> param_list)
	{
		if(akte == null || gebührparam == null)
			return false;
		if(!(gebührparam instanceof GebuehrParamDE))
			return false;
		final Value<Boolean> bearbeitet_value = new Value(false);
		new TAHelper(()->{
				if (RVGGebuehrGuiHelper.BearbeiterRVGGebühr((GebuehrParamDE) gebührparam)) {
					akte.SetDaten(9159, new DataInfo(param_list));
					bearbeitet_value.Set(true);
				}
			})
			.Lock(new IObjectInfo[] { akte })
			.ResetValuesOnError(new Value[] { bearbeitet_value })
			.Start();
		return bearbeitet_value.Get();
	}

	protected static MessageInfo me_aufwand_abgerechnet()
	{
		return new MessageInfo("Abrechnung",
		"Die ausgewählte ist bereits abgerechnet und kann nicht mehr gelöscht werden",
		"Abbruch", Modus.Hinweis);
	}
	
	/**
	 * The description is inserted as-is into the question. The dialog has only the Löschen and
	 * Abbruch buttons, with no explanation texts.
	 */
	protected static MessageInfo me_aufwand_loeschen(String bezeichnung)
	{
		String hinweis = String.format("Möchten Sie den noch nicht abgerechneten Aufwand '%s' löschen?", bezeichnung);
		return new MessageInfo("Aufwandn löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
	}
	
	/**
	 * A fee that is linked to a Rechnung which has not been cancelled cannot be deleted. In that
	 * case a notice is shown and the method returns before asking the user.
	 */
	public static boolean AufwandLoeschen(IObjectInfo akte, GebuehrParam gebührparam)
	{
		if(akte == null || gebührparam == null)
			return false;
		if(!(gebührparam instanceof GebuehrParamDE ))
			return false;
		GebuehrParamDE gebührparamDE = (GebuehrParamDE) gebührparam;
		IObjectInfo rechnung = gebührparamDE.GetNichtStornierteRechnung();
		if(rechnung != null)
		{
			SwingMessageDialog.Do(me_aufwand_abgerechnet());
			return false;
		}
		if(SwingMessageDialog.Do(me_aufwand_loeschen(gebührparam.GetItemText(14209, 0))) != Ergebnis.Button1)
			return false;
		final Value<Boolean> gelöscht_value = new Value(false);
		// List.remove relies on equals. If the fee is not in the list that was read, the list
		// stays the same, but it is still written back and the flag is still set to true.
		new TAHelper(()->{
				List<GebuehrParam> aufwand_list = akte.GetDataInfo(9730).GetGebuehrParamList();
				aufwand_list.remove(gebührparam);
				akte.SetDaten(9159, new DataInfo(aufwand_list));
				gelöscht_value.Set(true);
			})
			.Lock(new IObjectInfo[] { akte })
			.ResetValuesOnError(new Value[] { gelöscht_value })
			.Start();
		
		return gelöscht_value.Get();
	}
	
	/**
	 * The deletes run in one TAHelper transaction without any Lock call, unlike the other TAHelper
	 * uses in this class.
	 */
	public static void DeleteVerteilBuchungen(List<IObjectInfo> verteil_umbuchung_list) {
		new TAHelper(()->DeleteVerteilbuchungInTA(verteil_umbuchung_list)).Start();
	}
	
	/**
	 * Objects are deleted in list order. The first exception stops the loop and propagates to the
	 * caller, and an empty list does nothing.
	 */
	public static void DeleteVerteilbuchungInTA(List<IObjectInfo> verteil_umbuchung_list) throws Exception {
		for(IObjectInfo verteil_buchung : verteil_umbuchung_list) {
			Network.GetClientManager().DoDelete(verteil_buchung);
		}
	}

	public static void UmbuchungFremdgeldAufHonorar
		(IObjectInfo buchungskreis, IObjectInfo fremdgeld_akte, IObjectInfo rechnung, int fg_konto, int transit_konto, int erlös_konto)
	{
		BuchungskreisProxy buchungskreis_proxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreis);
		UmbuchungFremdgeldAufHonorar(buchungskreis_proxy, fremdgeld_akte, rechnung, fg_konto, transit_konto, erlös_konto);
	}
	/**
	 * Rule 110 must pass; otherwise the method returns silently. The list of booked parameters
	 * returned by the TA method is discarded here.
	 */
	public static void UmbuchungFremdgeldAufHonorar
	(final BuchungskreisProxy buchungskreis_proxy, final IObjectInfo fremdgeld_akte,
		final IObjectInfo rechnung, final int fg_konto, 
		final int transit_konto, final int erlös_konto)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 110))
			return;
		new TAHelper(()->UmbuchungFremdgeldAufHonorarTA(buchungskreis_proxy, fremdgeld_akte, rechnung, fg_konto, transit_konto, erlös_konto))
		.Start();
	}	
	public static List<BuchungErfassungParam> UmbuchungFremdgeldAufHonorarTA
		(IObjectInfo buchungskreis, IObjectInfo fremdgeld_akte, IObjectInfo rechnung, 
				int fremdgeld_konto, int transit_konto, int erlös_konto) throws Exception
	{
		BuchungskreisProxy buchungskreis_proxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreis);
		return UmbuchungFremdgeldAufHonorarTA(buchungskreis_proxy, fremdgeld_akte, rechnung, fremdgeld_konto, transit_konto, erlös_konto);
	}
	/**
	 * The method reads the open Honorar (13320) and the open DLP (13324) from the Rechnung, and
	 * the open Fremdgeld (9754) from the akte. The DLP is covered first and the Honorar from
	 * whatever remains. For example, Fremdgeld 50000, DLP 12000 and Honorar 60000 give a DLP part
	 * of 12000 and a Honorar part of 38000. If both parts are 0, or the Kreis lock is not obtained
	 * within TryLock(500, false), the method returns an empty list.
	 */
	public static List<BuchungErfassungParam> UmbuchungFremdgeldAufHonorarTA
		(BuchungskreisProxy buchungskreis_proxy, IObjectInfo fremdgeld_akte, IObjectInfo rechnung, 
				int fremdgeld_konto, int transit_konto, int erlös_konto) throws Exception
	{
		List<BuchungErfassungParam> buchung_param_list = new LinkedList<>();
		IObjectInfo buchunginfo = buchungskreis_proxy.GetBuchungskreisInfo();
		long honorar_offen = rechnung.GetDatenLong(13320);
		long dlp_offen = rechnung.GetDatenLong(13324);
		long fremdgeld_offen = fremdgeld_akte.GetDatenLong(9754);
		long buchung_honorar = 0;
		long buchung_dlp = 0;
		if(dlp_offen > 0)
		{
			buchung_dlp = Math.min(dlp_offen, fremdgeld_offen);
			fremdgeld_offen = (fremdgeld_offen - buchung_dlp);
		}
		if(fremdgeld_offen > 0 && honorar_offen > 0)
		{
			buchung_honorar = Math.min(honorar_offen, fremdgeld_offen);
			fremdgeld_offen = (fremdgeld_offen - buchung_honorar);
		}
		if(buchung_honorar == 0 && buchung_dlp == 0)
			return buchung_param_list;
		try
		{
			if(!buchunginfo.TryLock(500, false))
				return buchung_param_list;
			// The tax key is applied only to the Honorar's transit-to-Erlös booking. The
			// Fremdgeld-to-transit bookings and the DLP's are created with key 0.
			int steuer_schlüssel = buchungskreis_proxy.GetVorschlagSchlüssel(transit_konto, erlös_konto);
			Date buchungsdatum = MyCalendar.currentDateTime().GetDate();	// Buchungsdatum ist das aktuelle Datum
			// The Belegdatum is fixed once here. Each parameter, however, reads currentDateTime
			// again for its Buchungsdatum, and the local buchungsdatum is used only as the source
			// of belegdatum.
			Date belegdatum = buchungsdatum;
			String belegnummer = "";
			String aktenzeichen = fremdgeld_akte.GetItemText(18400);
			String rechnungsnummer = rechnung.GetItemText(1704);
			// Each part is booked in two steps, Fremdgeld account to transit account and then
			// transit account to Erlös account (the DLP: to the Fremdgeld account, tax-free). The first step carries the Fremdgeld Akte, and the
			// second carries the Akte and Rechnung taken from the Rechnung.
			if(buchung_dlp > 0)
			{
				String buchung_auf_transig_text = String.format("Umbuchung Fremdgeld von Akte '%s' an Re. '%s' (Fremdgeld aus)", aktenzeichen, rechnungsnummer);
				BuchungErfassungParam buchung_dlp_1 = CreateBuchungErfassungParam(
						buchungskreis_proxy, fremdgeld_konto, transit_konto, buchung_dlp, 
						0, MyCalendar.currentDateTime().GetDate(), belegdatum, 
						buchung_auf_transig_text, belegnummer);
				buchung_dlp_1.SetAkteUID(fremdgeld_akte.GetZenlatroUID());
				buchung_dlp_1.SetGeldfluss(1);
				// The first step of each pair gets OpFlag (14, 0) and the second gets (0, 11) for
				// the DLP or (0, 10) for the Honorar. All four steps use Geldfluss 1.
				buchung_dlp_1.SetOpFlag(14,0);
				buchung_param_list.add(buchung_dlp_1);
				String buchung_an_erlös_text = String.format("Umbuchung Fremdgeld von Akte '%s' an Re. '%s' (DLP ein)", aktenzeichen, rechnungsnummer);
				BuchungErfassungParam buchung_dlp_2 = CreateBuchungErfassungParam(
						buchungskreis_proxy, transit_konto, fremdgeld_konto, buchung_dlp, 
						0, MyCalendar.currentDateTime().GetDate(), belegdatum, 
						buchung_an_erlös_text, belegnummer);
				// The second step takes its akte UID from the Rechnung's field 15506, not from the
				// Fremdgeld akte, so the incoming side is recorded on the akte that holds the
				// Rechnung.
				buchung_dlp_2.SetAkteUID(rechnung.GetDatenZenlatroUID(15506));
				buchung_dlp_2.SetRechnungUid(rechnung.GetZenlatroUID());
				buchung_dlp_2.SetGeldfluss(1);
				buchung_dlp_2.SetOpFlag(0,11);
				buchung_param_list.add(buchung_dlp_2);
			}
			if(buchung_honorar > 0)
			{
				String buchung_auf_transig_text = String.format("Umbuchung Fremdgeld von Akte '%s' an Re. '%s' (Fremdgeld aus)", aktenzeichen, rechnungsnummer);
				BuchungErfassungParam buchung_honorar_1 = CreateBuchungErfassungParam(
						buchungskreis_proxy, fremdgeld_konto, transit_konto, buchung_honorar, 
						0, MyCalendar.currentDateTime().GetDate(), belegdatum, 
						buchung_auf_transig_text, belegnummer);
				buchung_honorar_1.SetAkteUID(fremdgeld_akte.GetZenlatroUID());
				buchung_honorar_1.SetGeldfluss(1);
				buchung_honorar_1.SetOpFlag(14,0);
				buchung_param_list.add(buchung_honorar_1);
				String buchung_an_erlös_text = String.format("Umbuchung Fremdgeld von Akte '%s' an Re. '%s' (Honorar ein)", aktenzeichen, rechnungsnummer);
				BuchungErfassungParam buchung_honorar_2 = CreateBuchungErfassungParam(
						buchungskreis_proxy, transit_konto, erlös_konto, buchung_honorar, 
						steuer_schlüssel, MyCalendar.currentDateTime().GetDate(), belegdatum, 
						buchung_an_erlös_text, belegnummer);
				buchung_honorar_2.SetAkteUID(rechnung.GetDatenZenlatroUID(15506));
				buchung_honorar_2.SetRechnungUid(rechnung.GetZenlatroUID());
				buchung_honorar_2.SetGeldfluss(1);
				buchung_honorar_2.SetOpFlag(0,10);
				buchung_param_list.add(buchung_honorar_2);
			}
			// Up to four parameters are booked as a single split: the DLP pair first, then the
			// Honorar pair. The List argument selects the private List overload, because a List is
			// not a BuchungErfassungParam and varargs matching is tried last.
			AddBuchungen(buchungskreis_proxy, buchung_param_list);
		}
		finally
		{
			buchunginfo.Unlock();
		}
		// The remaining Fremdgeld is read from the akte after the booking, so the log shows the
		// state after the transfer rather than the locally computed remainder.
		LogHelper.Log1("fremdgeld verbleibend: "+fremdgeld_akte.GetDatenLong(9754));
		return buchung_param_list;
	}

	/**
	 * The method builds one parameter with CreateBuchungErfassungParam and books it alone as a
	 * one-entry split, without a transaction or lock of its own.
	 */
	public static void AddBuchung(BuchungskreisProxy buchungskreis_proxy, int sollkonto, int habenkonto, long betrag, 
			int steuerkonto, Date buchungsdatum, Date belegdatum, String buchung_text, String belegnummer) throws Exception
	{
		BuchungErfassungParam erfassungparam = CreateBuchungErfassungParam
			(buchungskreis_proxy, sollkonto, habenkonto, betrag, steuerkonto,
				buchungsdatum, belegdatum, buchung_text, belegnummer);
		AddBuchung(buchungskreis_proxy, erfassungparam);
	}

	protected static void AddBuchung(BuchungskreisProxy buchungskreis_proxy, BuchungErfassungParam erfassungparam) throws Exception
	{
		BuchungSplitParam splitparam = new BuchungSplitParam();
		splitparam.SetBuchungParam(erfassungparam);	
		buchungskreis_proxy.NeueBuchung(splitparam);
	}

	/**
	 * The varargs entries are copied into a list and booked together as one split through a single
	 * NeueBuchung call.
	 */
	protected static void AddBuchungen(BuchungskreisProxy buchungskreis_proxy, 
			BuchungErfassungParam... erfassungparam ) throws Exception
	{
		List<BuchungErfassungParam> split_param_list = new LinkedList<>();
		for(BuchungErfassungParam param : erfassungparam)
		{
			split_param_list.add(param);
		}
		
		BuchungSplitParam splitparam = new BuchungSplitParam();
		splitparam.SetBuchungSplitParamList(split_param_list);	
		buchungskreis_proxy.NeueBuchung(splitparam);
	}
	
	private static void AddBuchungen(BuchungskreisProxy buchungskreis_proxy, 
			List<BuchungErfassungParam> buchung_param_list) throws Exception
	{
		BuchungSplitParam splitparam = new BuchungSplitParam();
		splitparam.SetBuchungSplitParamList(buchung_param_list);		
		buchungskreis_proxy.NeueBuchung(splitparam);
	}
	
	/**
	 * Each split parameter is passed to its own NeueBuchung call, in list order. An exception
	 * stops the loop, and later splits are not booked.
	 */
	public static void AddSplitBuchungen(BuchungskreisProxy buchungskreis_proxy, 
			List<BuchungSplitParam> buchung_param_list) throws Exception
	{
		for(BuchungSplitParam split_param : buchung_param_list)
		{
			buchungskreis_proxy.NeueBuchung(split_param);
		}
	}

	public static BuchungErfassungParam CreateBuchungErfassungParam(BuchungskreisProxy buchungskreis_proxy, int sollkonto, int habenkonto, long betrag, 
			int steuerkonto, Date buchungsdatum, Date belegdatum, String buchung_text, String belegnummer)
	{
		BuchungErfassungParam erfassungparam = new BuchungErfassungParam();
		erfassungparam.SetBuchungsdatum(buchungsdatum);
		erfassungparam.SetBelegdatum(belegdatum);
		erfassungparam.SetBelegnummerEins(belegnummer);
		erfassungparam.SetBuchungstext(buchung_text);
		// The TA number is taken from the proxy at call time plus one, just as NeueBuchung does.
		// Bookkeeping year and Kreis number also come from the proxy.
		erfassungparam.SetTaNummer(buchungskreis_proxy.GetCurrentTaNummer() + 1);
		// The period is derived from the month of belegdatum, not passed in by the caller, so the
		// Belegdatum decides which period the posting falls into.
		erfassungparam.SetPeriode(new MyCalendar(belegdatum).GetMonth());
		erfassungparam.SetBuchungskreisNummer(buchungskreis_proxy.GetBuchungskreisNummer());
		erfassungparam.SetBuchungsjahr(buchungskreis_proxy.GetBuchungsjahr());
		erfassungparam.SetSollHabenKonto(sollkonto, habenkonto, steuerkonto, betrag);
		return erfassungparam;
	}
	
	public static void AddFokoBuchungen(BuchungskreisProxy buchungproxy, List<BuchungSplitParam> split_buchungen) throws Exception
	{
		for(BuchungSplitParam split_param : split_buchungen)
		{
			AddFokuSplitBuchung(buchungproxy, split_param);
		}
	}
	
	/**
	 * For a split where IsPlus is true, amounts are summed per Foko and each Foko gets one
	 * AutoZahlungTA call. These calls use the split's Belegdatum and the text for its Geldfluss.
	 * HashMap iteration gives no fixed order across Fokos. Otherwise, every posting becomes its
	 * own AutoKostenForderungTA call with its Foko-specific text.
	 */
	private static void AddFokuSplitBuchung(BuchungskreisProxy buchungproxy, BuchungSplitParam split_param) throws Exception
	{
		if(split_param.IsPlus())
		{
			int geldfluss = split_param.GetGeldfluss();
			String zahlung_text = GetFokoGeldflussText(geldfluss);
			Date beleg_datum = split_param.GetBelegDatum();
			HashMap<IObjectInfo, MutableLong> foko_betrag_map = GetFokoBetragMap(split_param);
			for(IObjectInfo foko : foko_betrag_map.keySet())
			{
				long gesamtbetrag = foko_betrag_map.get(foko).longValue();
				ForderungVerwaltung.AutoZahlungTA(foko, beleg_datum, gesamtbetrag, zahlung_text);
			}
		}
		else
		{
			for(BuchungErfassungParam buchung_param : split_param.GetAlleBuchungen())
			{
				IObjectInfo foko = Network.GetClientManager().GetObjectInfoFromZenlatroUID(buchung_param.GetFoko());
				ForderungVerwaltung.AutoKostenForderungTA(foko, buchung_param.GetBelegdatum(),buchung_param.GetBetrag(), buchung_param.GetFokoBuchungstext(), "");
			}
		}
	}
	
	/**
	 * Postings whose Foko UID does not resolve are skipped. For example, A 1000, B 500 and A 200
	 * give A 1200 and B 500. Two postings add to one entry only when their resolved objects are
	 * equal under equals and hashCode.
	 */
	private static HashMap<IObjectInfo, MutableLong> GetFokoBetragMap(BuchungSplitParam split_param)
	{
		HashMap<IObjectInfo, MutableLong> foko_betrag_map = new HashMap<>();
		for(BuchungErfassungParam erfassung_param : split_param.GetAlleBuchungen())
		{
			IObjectInfo foko = Network.GetClientManager().GetObjectInfoFromZenlatroUID(erfassung_param.GetFoko());
			if(foko != null)
			{
				if(!foko_betrag_map.containsKey(foko))
					foko_betrag_map.put(foko, new MutableLong(0));
				long betrag = erfassung_param.GetBetrag();
				foko_betrag_map.get(foko).AddValue(betrag);
			}
		}
		return foko_betrag_map;
	}
	
	/**
	 * The format is saved only when the dialog returns ok; cancelling leaves the stored format
	 * unchanged.
	 */
	public static void StapelFormatBearbeiten()
	{
		StapelFormatDialog dialog = new StapelFormatDialog();
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.SaveStapelFormat();
		}
	}

	
}
