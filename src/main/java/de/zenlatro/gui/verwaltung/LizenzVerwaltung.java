/*
 * Gates license-dependent GUI actions and drives the license dialogs, wizards and license-server
 * checks. The Check* methods decide whether the user may create or rename a file or use
 * rental-bound features. They decide from the license kind (rental, mobile database, demo
 * database, file credit) and may show a dialog on the way. Wizards and server calls run
 * asynchronously through LizenzUpdateHelper, and their results come back through named slots on
 * the shared LizenzHinweisReceiver. Those slots hand the results to the protected Hinweis*
 * handlers. One static wait-dialog field is shared by the Start*Check methods and the receiver
 * slots, and whether it is null tells them whether a server check is still pending. Accepted
 * server-side license changes are written by SaveLizenzAenderung inside one client transaction.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.LizenzKeyHinweisDialog;
import de.zenlatro.gui.fenster.LizenzschluesselDialog;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.update.LizenzBestellmodusWizardB2;
import de.zenlatro.gui.update.LizenzKundeWizardB3;
import de.zenlatro.gui.update.LizenzProbeWizardA1;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.MessageHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.LizenzUpdateHelper;
import de.zenlatro.jpa.update.param.LizenzMessageParam;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.jpa.update.param.ResponseParam;
import de.zenlatro.jpa.update.param.ResponseParamHtmlHelper;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;
import de.zenlatro.jpa.verwaltung.MietVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Date;
import java.util.List;

import javax.xml.ws.WebServiceException;

import persistent.IObjectInfo;

/**
 * Static facade over LizenzVerwaltungCore. The unqualified predicates used throughout
 * (IsMietLizenz, IsMietzeitraum, IsGuthaben, IsDemoDatenbank and others) are not declared here and
 * come from the base class hierarchy.
 */
public class LizenzVerwaltung extends LizenzVerwaltungCore {

	private static final int HINWEIS_SERVER_WAIT_TIME = 120000;	//  2 Min.

	/**
	 * Cutoff string in day.month.year form. IsVersionZeitablauf parses it with
	 * StringHelper.datumExt, and GetVersionAblaufDatum returns it unchanged.
	 */
	private static final String VERSION_ABLAUF_DATE = "21.11.2027";

	/**
	 * Each me_* method builds a new MessageInfo on every call, so a caller may adjust it, for
	 * example with SetExtraSize, without affecting later dialogs. The mode and the button labels
	 * are passed straight to the constructor.
	 */
	protected static MessageInfo me_basic_to_standard()
	{
		return new MessageInfo("Haufe Zenlatro Standard",
				"Sie haben erfolgreich von der Starter-Version auf die Standard-Version von Haufe Zenlatro gewechselt. "
						+ "Bitte starten Sie Zenlatro erneut, um die volle Funktionalität von Zenlatro nutzen zu können",
				 "Weiter",
				 Modus.Hinweis);
	}

	/**
	 * The five-argument form adds another line of text after the mode. The limit of 20 in the text
	 * is literal and is not computed from any count here.
	 */
	protected static MessageInfo me_max_arbeitsplatz()
	{
		String titel = "Keine freien Arbeitsplätze";
		String hinweis = "<p>Zenlatro unterstützt einen Netzwerkbetrieb mit bis zu 20 Arbeitsplätzen. Derzeit sind 20 Anwender angemeldet. </p>" +
				"<p>Sollte dieser Hinweis fälschlich erfolgen, führen Sie bitte einen Neustart des Servers durch</p>";
		return new MessageInfo(titel,
				hinweis,
				"Abbruch",
				Modus.Warnung,
				"Eine Anmeldung ist derzeit nicht möglich");
	}

	protected static MessageInfo me_vertriebsanfrage()
	{
		String titel = "Vertriebsanfrage";
		String hinweis = "<p>Vielen Dank für Ihre Anfrage. Ein Vertriebsmitarbeiter wird sich in den nächsten Tagen mit Ihnen in Verbindung setzen.</p>";
		return new MessageInfo(titel,
				hinweis,
				"OK",
				Modus.Hinweis);
	}

	protected static MessageInfo me_aenderung_uebermittelt()
	{
		String titel = "Lizenzanfrage";
		String hinweis = "<p>Vielen Dank. Ihre Anfrage wurde an unser Serviceteam weitergeleitet.</p>" +
			             "<p style=\"margin-top:3px;\">Ein Vertriebsmitarbeiter wird sich in den nächsten Tagen mit Ihnen in Verbindung setzen.</p>";
		return new MessageInfo(titel,
				hinweis,
				"OK",
				Modus.Hinweis);
	}

	/**
	 * Two button labels are given. SwingMessageDialog.Do results in this class are compared
	 * against Ergebnis.Button1, which belongs to the first label.
	 */
	protected static MessageInfo me_lizenz_aenderung_anfragen()
	{
		String titel = "Lizenzstatus";
		String hinweis = "<p>Ihre Lizenz ist aktuell und muss nicht aktualisiert werden. </p>" +
				         "<p style=\"margin-top:3px;\">Wenn Sie Ihre Lizenz ändern möchten, können Sie Ihren Änderungswunsch online übermitteln.</p>";
		return new MessageInfo(titel,
				hinweis,
				"Ändern",
				"Zurück",
				Modus.Hinweis);
	}

	/**
	 * The hotline from Global.GetHotline fills the %s. The text carries its own html wrapper,
	 * unlike the paragraph-only messages. The extra size of 50 matches the order-mode and mobile
	 * variants.
	 */
	protected static MessageInfo me_lizenz_ist_demo()
	{
		String hotline = Global.GetHotline();
		String hinweis = String.format(
            "<html><p style=\"margin-bottom:6px;\">Sie sind gerade an der Demo-Datenbank angemeldet. "+
            "Diese Datenbank ist ausschließlich zum Testen im Rahmen eines bestehenden Lizenzvertrages gedacht "+
            "und enthält keine eigenständigen Lizenzinformationen. </p>"+
            "<p>Bei Fragen zur Lizenzierung von Zenlatro helfen wir Ihnen unter der Rufnummer %s gerne weiter.</p></html>",
            hotline);
        MessageInfo me = new MessageInfo("Demo-Datenbank", hinweis, "OK", Modus.Hinweis);
        me.SetExtraSize(50);
        return me;
	}

	protected static MessageInfo me_lizenz_bestellmodus()
	{
		String hotline = Global.GetHotline();
		String hinweis = String.format(
		    "<html><p style=\"margin-bottom:6px;\">Ihre aktuelle Bestellung wird gerade bearbeitet und sollte in einigen Tagen endgültig übernommen sein. "+
		    "Sie können in dieser Zeit problemlos weiter arbeiten.</p>"+
            "<p style=\"margin-bottom:6px;\">Bei Fragen oder auftretenden Verzögerungen helfen wir Ihnen unter der Rufnummer %s gerne weiter.</p></html>",
		    hotline);
		MessageInfo me = new MessageInfo("Aktuelle Bestellung", hinweis, "OK", Modus.Hinweis);
        me.SetExtraSize(50);
        return me;
	}

	protected static MessageInfo me_lizenz_ist_mobil()
	{
	    String hotline = Global.GetHotline();
        String hinweis = String.format(
            "<html><p style=\"margin-bottom:6px;\">Sie sind gerade an der Datenbank einer mobilen Kanzlei angemeldet. "+
            "Diese Datenbank ist für die mobile Arbeit im Rahmen eines betehenden Lizenzvertrages konzipiert "+
            "und enthält keine eigenständigen Lizenzinformationen. </p>"+
            "<p>Bei Fragen zur Lizenzierung von Zenlatro helfen wir Ihnen unter der Rufnummer %s gerne weiter.</p></html>",
            hotline);
        MessageInfo me = new MessageInfo("Mobile Kanzlei", hinweis, "OK", Modus.Hinweis);
        me.SetExtraSize(50);
        return me;
	}

	/**
	 * lizenztext is appended raw after the prompt paragraph, so it must already be HTML.
	 * SaveLizenzAenderung builds it with ResponseParamHtmlHelper and treats Button1 ("Übernehmen")
	 * as consent.
	 */
	protected static MessageInfo me_lizenz_uebernehmen(final String lizenztext)
    {
		MessageInfo me = new MessageInfo("Lizenz übernehmen", "<p>Es gibt geänderte Lizenzinformationen. "+
		                    "Bitte bestätigen Sie die Lizenzänderung: </p>"+lizenztext,
		                "Übernehmen",
		                "Abbruch",
		                Modus.Frage);
        return me;
    }

	/**
	 * Shown by CheckNeueAkte when a demo database lacks credit for one more file. The limit named
	 * in the text is not checked here; the decision comes from IsGuthaben(1).
	 */
	protected static MessageInfo me_demodb_voll()
	{
		MessageInfo me = new MessageInfo("Demo-Datenbank",
			                "Bitte beachten Sie, dass es sich um eine Demo-Datenbank handelt. " +
			                "In dieser Datenbank können nicht mehr als 25 Akten angelegt werden.",
		                "Abbruch",
		                Modus.Warnung);
        me.SetExtraSize(10);
        return me;
	}

	/**
	 * Paired with the literal count check of 20 in CheckNeueAkte for mobile databases, so the text
	 * and that literal have to be changed together.
	 */
	protected static MessageInfo me_checkoutdb_voll()
	{
		MessageInfo me = new MessageInfo("Mobile-Datenbank",
			                "Sie arbeiten mit einer mobilen Kanzlei, die nicht gesondert lizensiert werden muss. " +
			                "Bei der Arbeit mit einer mobilen Kanzlei können nicht mehr als 20 Akten angelegt werden. ",
		                "Abbruch",
		                Modus.Warnung);
        me.SetExtraSize(10);
        return me;
	}

	protected static MessageInfo me_kein_aktenguthaben_umbenennen()
	{
		return new MessageInfo( "Aktenkonto",
			                    "<p>Das Aktenkonto ist leider leer und die Anzahl der möglichen Umbenennungen für das letzte " +
			                    "Aktenkontingent sind ebenfalls verbraucht. Sie können mit den bisherigen Akten weiter arbeiten. " +
			                    "Wenn Sie jedoch weitere Akten umbenennen möchten, müssen Sie zunächst das Aktenkonto auffüllen.</p>",
			                "Abbruch",
			                Modus.Hinweis,
			                "Es ist derzeit nicht möglich, neue Akten anzulegen");
	}

	/**
	 * Button1 is "Akten bestellen". ShowKeinAktenGuthaben opens the account page only for that
	 * result.
	 */
	protected static MessageInfo me_kein_aktenguthaben()
	{
		return new MessageInfo( "Aktenkonto",
			                    "<p>Das Aktenkonto ist jetzt leider leer. Sie können mit den bisherigen Akten weiter arbeiten. " +
			                    "Wenn Sie neue Akten anlegen möchten, müssen Sie zunächst das neue Akten bestellen " +
			                    "und das Aktenkonto auffüllen.</p>",
			                "Akten bestellen",
			                "Abbruch",
			                Modus.Hinweis);
	}

	/**
	 * %s formats the long count through its string form, so 7 becomes "7". Button1 ("Bestellen")
	 * makes ShowAktenKontoWarnung open the account page and cancel the new file, while Button2
	 * lets creation go on.
	 */
	protected static MessageInfo me_warnung_aktenguthaben(long akten)
	{
		String hinweis = String.format("<p>Bitte beachten Sie, dass das Aktenguthaben derzeit nur noch %s " +
        		                        "Akten beträgt. Möchten Sie jetzt neue Akten bestellen?</p>", akten);
		return new MessageInfo( "Aktenkonto",
		                         hinweis,
		                         "Bestellen",
		                         "Akte anlegen",
		                         Modus.Hinweis);
	}

	protected static MessageInfo me_update_mietzeit_ok()
	{
		return new MessageInfo( "Mietzeit verlängern",
			                    "Die Mietzeit wurde erfolgreich verlängert.",
			                    "OK",
			                    Modus.Hinweis);
	}

	protected static MessageInfo me_update_mietzeit_failed()
	{
		return new MessageInfo( "Mietzeit verlängern",
		                        "Der Schlüssel zum Verlängern der Mietzeit ist ungültig. Bitte versuchen Sie es erneut.",
		                        "OK",
		                        Modus.Warnung);
	}

	/**
	 * Branch order matters: rental license first, then mobile database, then demo database, then
	 * the file-credit default. For an expired rental the expiry notice is shown and the period is
	 * then tested again, so the result reflects any state change made while the notice was open.
	 */
	public static boolean CheckNeueAkte()
	{
		if (IsMietLizenz())
		{
			if (!IsMietzeitraum())		// abgelaufene Miete?
			{
				HinweisMieteEnde();
			    return IsMietzeitraum();
			}
			else
				return true;
		}
		else if (IsMobileDatenbank())
		{
			// Mobile databases are capped on the number of existing files. With 19 files the
			// method returns true; with 20 the message appears and creation is refused.
			if (AktenVerwaltung.GetAktenCount() >= 20)
			{
				SwingMessageDialog.Do(me_checkoutdb_voll());
				return false;
			}
			else
			    return true;
		}
		else if (IsDemoDatenbank())
		{
	        // Demo databases need credit for one file, as the default branch does, but they show
	        // the demo text instead of the order prompt.
	        if (!IsGuthaben(1))
	        {
	            SwingMessageDialog.Do(me_demodb_voll());
	            return false;
	        }
	        else
	    		return true;
		}
		else
		{
			// Default branch: with credit left, CheckWarnungAktenGuthaben can still stop creation
			// if the user chooses to order more files.
			if (!IsGuthaben(1))
			{
				ShowKeinAktenGuthaben();
				return false;
			}
			else
				return CheckWarnungAktenGuthaben();
		}
	}

	/**
	 * Outside rental licenses, renaming is refused only when no free rename remains and there is
	 * also no credit for one file. Either one alone is enough to allow it.
	 */
	public static boolean CheckAkteUmbenennen()
	{
		if (IsMietLizenz())
		{
			if (!IsMietzeitraum())		// abgelaufene Miete?
			{
				HinweisMieteEnde();
			    return IsMietzeitraum();
			}
			else
				return true;
		}
		else if (!AktenVerwaltung.IsUmbenennenFrei() && !IsGuthaben(1))
		{
			ShowKeinAktenGuthabenUmbenennen();
			return false;
		}
		else
		    return true;
	}

	/**
	 * Only rental licenses are restricted; every other kind returns true without a dialog.
	 */
	public static boolean CheckNeuePerson()
	{
        if (IsMietLizenz())
        {
            if (!IsMietzeitraum())	// abgelaufene Miete?
            {
                HinweisMieteEnde();
                return IsMietzeitraum();
            }
            else
                return true;
        }
        else
            return true;
	}

	/**
	 * Same rule as CheckNeuePerson: an expired rental shows the notice and then returns the
	 * re-tested period.
	 */
	public static boolean CheckNeueDokumente()
	{
        if (IsMietLizenz())
        {
            if (!IsMietzeitraum())		// abgelaufene Miete?
            {
                HinweisMieteEnde();
                return IsMietzeitraum();
            }
            else
                return true;
        }
        else
            return true;
	}

	public static boolean CheckLexwareBuchhalter()
	{
	    if (IsMietLizenz())
	    {
	        return true;
	    }
	    return true;
	}

	/**
	 * Same rental-only gate as CheckNeueDokumente.
	 */
	public static boolean CheckFachbibliothek()
	{
		if (IsMietLizenz())
		{
			if (!IsMietzeitraum())		// abgelaufene Miete?
			{
				HinweisMieteEnde();
			    return IsMietzeitraum();
			}
			else
				return true;
		}
		else
		    return true;
	}

	/**
	 * Warns only for file-credit licenses whose credit is below 10, so 9 left shows the warning
	 * and 10 does not. The dialog answer is returned, so the caller can cancel.
	 */
	private static boolean CheckWarnungAktenGuthaben()
	{
		if (IsAktenLizenz() && GetAktenguthaben() < 10)
		    return ShowAktenKontoWarnung();	// true/false => Hinweis wurde verworfen
		else
		    return true;
	}

	/**
	 * Opens the property page that fits the license kind: the rental-management page for rental
	 * licenses, otherwise the file-model page. The dialog is opened with false as its second
	 * argument.
	 */
	public static void ShowAktenKonto()
	{
		if (IsMietLizenz())
			PropertyDialog.ShowPropertyDialog("PROP_LIZENZ_MIETVERWALTUNG_PAGE", false);
		else
	        PropertyDialog.ShowPropertyDialog("PROP_LIZENZ_AKTENMODELL_PAGE", false);
	}

	/**
	 * Returns false when the user picks "Bestellen" (Button1), so the caller abandons the new file
	 * after the account page opens. Any other result returns true.
	 */
	public static boolean ShowAktenKontoWarnung()
	{
		long anzahl = AktenVerwaltung.GetAktenguthaben();
		if (SwingMessageDialog.Do(me_warnung_aktenguthaben(anzahl)) == Ergebnis.Button1)
		{
			ShowAktenKonto();	// Dialog aufrufen
			return false;		// Abbruch!
		}
		return true;
	}

	/**
	 * Shows nothing for licenses that are not file-credit ones, yet CheckNeueAkte still returns
	 * false after the call.
	 */
	private static void ShowKeinAktenGuthaben()
	{
		if (IsAktenLizenz())
		{
		    if (SwingMessageDialog.Do(me_kein_aktenguthaben()) == Ergebnis.Button1)
		        ShowAktenKonto();	// Dialog aufrufen
		}
	}

	private static void ShowKeinAktenGuthabenUmbenennen()
	{
		if (IsAktenLizenz())
		{
	        SwingMessageDialog.Do(me_kein_aktenguthaben_umbenennen());
		}
	}

	/**
	 * Guards itself with the same expiry test the Check* methods use, so a call during a valid
	 * period does nothing. Probe mode is tested before order mode, and what remains is a regular
	 * expired rental. Every variant receives the rental end date.
	 */
	public static void HinweisMieteEnde()
	{
	    if (IsMietLizenz() && !IsMietzeitraum())
	    {
	        if (IsProbeModus())
	            LizenzKeyHinweisDialog.HinweisProbeAblauf(MietVerwaltung.GetMietEnde());
	        else if (IsBestellModus())
	            LizenzKeyHinweisDialog.HinweisInhaltBestelltAblauf(MietVerwaltung.GetMietEnde());
	        else
	            LizenzKeyHinweisDialog.HinweisInhaltMieteAblauf(MietVerwaltung.GetMietEnde());
	    }
	}

	/**
	 * Probe mode asks for a base key and an ended rental asks for an update key. Anything else
	 * also falls back to a base-key prompt. The result is whatever MietVerwaltung reports for the
	 * entered key.
	 */
	public static boolean LizenzkeyEingeben()
	{
        if (IsProbeModus())
            return BasisKeyEingeben();
        else if (IsMietende())
            return UpdateKeyEingeben();
		return SonstKeyEingeben();
	}

	/**
	 * Same prompt and same setter as BasisKeyEingeben.
	 */
	private static boolean SonstKeyEingeben()
	{
		String key = LizenzschluesselDialog.GetWiederholerSchlüssel("Bitte geben Sie den Lizenzschlüssel ein");
		return MietVerwaltung.SetBasisKey(key);
	}

	private static boolean UpdateKeyEingeben()
	{
		String updatekey = LizenzschluesselDialog.GetWiederholerSchlüssel("Bitte geben Sie den Updateschlüssel ein");
		return MietVerwaltung.SetUpdateKey(updatekey, false);
	}

	public static boolean BasisKeyEingeben()
	{
	    String basiskey = LizenzschluesselDialog.GetWiederholerSchlüssel("Bitte geben Sie den Lizenzschlüssel ein");
        return MietVerwaltung.SetBasisKey(basiskey);
	}

	/**
	 * The demo test wins when both flags would hold. Regular databases get no hint at all.
	 */
	public static void CheckErsteHinweise()
	{
		if (IsDemoDatenbank())
			ShowHinweisDemoDatenbank();
		else if (IsMobileDatenbank())
			ShowHinweisMobileDatenbank();
	}

	/**
	 * Reads the HTML from the classpath on every call and passes it to HinweisVerwaltung.
	 */
	public static void ShowHinweisDemoDatenbank()
	{
		final String hinweis = FileHelper.ReadFileText("classpath:text/demo_lizenz_text.html");
		HinweisVerwaltung.ShowHinweis(hinweis);
	}

	public static void ShowHinweisMobileDatenbank()
	{
		final String hinweis = FileHelper.ReadFileText("classpath:text/mobile_lizenz_text.html");
		HinweisVerwaltung.ShowHinweis(hinweis);
	}

	/**
	 * Demo and mobile databases get an info dialog instead of a printed contract. Otherwise
	 * printing goes to the file-credit or rental manager, depending on the license kind.
	 */
	public static void LizenzvertragDrucken()
	{
		if (IsDemoDatenbank())
			DemoHinweisZeigen();
		else if (IsMobileDatenbank())
			MobileHinweisZeigen();
		else
		{
			if (IsAktenLizenz())
				AktenVerwaltung.LizenzvertragDrucken();
			else
			    MietVerwaltung.LizenzvertragDrucken();
		}
	}

	public static void DemoHinweisZeigen()
	{
		SwingMessageDialog.Do(me_lizenz_ist_demo());
	}

	public static void MobileHinweisZeigen()
	{
		SwingMessageDialog.Do(me_lizenz_ist_mobil());
	}

	/**
	 * File-credit licenses take their HTML from AktenVerwaltung; every other kind uses
	 * MietVerwaltung.
	 */
	public static String GetLizenzHtmlDaten()
	{
	    if (IsAktenLizenz())
	        return AktenVerwaltung.GetLizenzHtmlDaten();
		return MietVerwaltung.GetLizenzHtmlDaten();
	}

	/**
	 * The tests run in order and the first match decides. Non-Windows systems and demo databases
	 * give false, and file-credit licenses give true. The basic edition and probe mode give false,
	 * and in every other case the answer is whether the rental period is current.
	 */
	public static boolean IsLexwareBuchhalter()
	{
	    if (!Config.IsWindows())
	        return false; // nur für Windows
        if (IsDemoDatenbank())
            return false;   // nicht in Demo-Datenbank
        if (IsAktenLizenz())
            return true;    // Akten
        if (IsZenlatroBasic())
            return false;
        if (IsProbeModus())
            return false;
        return IsMietzeitraum();        // mit laufendem Mietende
	}

    public static boolean IsZeiterfassung()
    {
        return true;
    }

    public static boolean IsFoko()
    {
        return true;
    }

    public static boolean IsBuchhaltung()
    {
        return true;
    }

    /**
     * The protocol entry is written whether or not the helper reports the change as taken over. An
     * exception from the helper skips the entry and propagates to the caller.
     */
    public static boolean SetZustimmungFernwartung(boolean zustimmung) throws Exception
    {
        boolean übernommen = LizenzUpdateHelper.SetZustimmungFernwartung(zustimmung);
        ProtokollVerwaltung.AddSystemProtokoll("Zustimmung zur Fernwartung "+(zustimmung?"erteilt":"widerrufen"));
        return übernommen;
    }

    /**
     * Same pattern as SetZustimmungFernwartung, with its own protocol text.
     */
    public static boolean SetZustimmungGeoMaps(boolean zustimmung) throws Exception
    {
        boolean übernommen = LizenzUpdateHelper.SetZustimmungGeoMaps(zustimmung);
        ProtokollVerwaltung.AddSystemProtokoll("Zustimmung zur Auftragsverarbeitung (Apple Maps) "+(zustimmung?"erteilt":"widerrufen"));
        return übernommen;
    }

    /**
     * Callback target for asynchronous LizenzUpdateHelper and WarteDialog calls. Each public
     * static String names a slot, and callers pass the shared instance together with that string
     * rather than the method itself. Each slot string matches the name of the handler method
     * beside it.
     */
    public static class LizenzHinweisReceiver
    {
        public static String SlotHinweisHA3_1 = "OnHinweisA3";      // Hinweis nach Kundenlizenz-Webservice - Mietumlizenzieren -> Kundenlizenz

        /**
         * Receives the result of the A3 rental extension started in CheckUpdateLizenz. The param
         * may be a WebServiceException or some other result object.
         */
        public void OnHinweisA3(Object param)
        {
            HinweisAblaufMietzeit_HA3_1(param);
        }

        public static String SlotHinweisHA2_1 = "OnHinweisA2";      // Hinweis nach Kundenlizenz-Webservice - "Bestellung übernehemen" -> Kundenlizenz

        /**
         * Receives the result of the A2 order-mode activation started in CheckUpdateLizenz.
         */
        public void OnHinweisA2(Object param)
        {
            HinweisBestellmodus_HA2_1(param);
        }

        public static String SlotHinweisHA1_1 = "OnHinweisA1";      // Hinweis nach Kauf

        /**
         * Receives the result of the A1 purchase request from StartLizenzAssistentNeuBestellen.
         */
        public void OnHinweisA1(Object param)
        {
            HinweisProbemodus_HA1_1(param);
        }

        public static String SlotHinweisHA1_Vertrieb = "SlotHinweisHA1_Vertrieb";       // Hinweis Vertriebsanfrage

        /**
         * Receives the result of the sales-contact branch of the same wizard.
         */
        public void SlotHinweisHA1_Vertrieb(Object param)
        {
            HinweisProbemodus_HA1_Vertrieb(param);
        }

        public static String SlotHinweisHB3_Aendern = "SlotHinweisHB3_Aendern";     // Hinweis Änderung der Lizenz

        /**
         * Receives the result of the B3 change request from StartLizenzAssistentAendern.
         */
        public void SlotHinweisHB3_Aendern(Object param)
        {
            HinweisKundenmodus_HB3_Aendern(param);
        }

        public static String SlotClose = "SlotOnClose";         // Hinweis Close Lizenzserver-Kontakt

        /**
         * Wired to the close button of the wait dialog. Clearing the field makes a later
         * server-check callback return without any dialog, and that is how a pending check is
         * cancelled.
         */
        public void SlotOnClose()
        {
            lizenzserver_warte_dialog = null;
        }

        public static String SlotOnServerCheck = "SlotOnServerCheck";        // Hinweis nach Server-Check

        /**
         * Acts only while the wait dialog is still registered. It closes the dialog and clears the
         * field before handling the result, so a second callback, or one for a cancelled check,
         * shows nothing.
         */
        public void SlotOnServerCheck(Object param)
        {
            if (lizenzserver_warte_dialog != null)
            {
                lizenzserver_warte_dialog.OnClose();
                lizenzserver_warte_dialog = null;
                HinweisOnServerCheck(param);
            }
        }

        public static String SlotOnServerÄnderungCheck = "SlotOnServerÄnderungCheck";        // Hinweis nach Server-Änderungs-Check

        /**
         * Same guard as SlotOnServerCheck, but the result goes to HinweisOnServerÄnderungCheck.
         */
        public void SlotOnServerÄnderungCheck(Object param)
        {
            if (lizenzserver_warte_dialog != null)
            {
                lizenzserver_warte_dialog.OnClose();
                lizenzserver_warte_dialog = null;
                HinweisOnServerÄnderungCheck(param);
            }
        }
    };


    /**
     * Single shared receiver passed to every asynchronous license call in this class.
     */
    static LizenzHinweisReceiver hinweis_receiver = new LizenzHinweisReceiver();
    /**
     * Non-null while a license-server check is pending. The Start*Check methods set it, and the
     * receiver slots or the toggle call clear it.
     */
    static WarteDialog lizenzserver_warte_dialog = null;

    /**
     * The hotline here comes from GetServiceHotline, not from Global.GetHotline as in the earlier
     * messages.
     */
    protected static MessageInfo me_lizenzablauf_kein_webservice()
    {
        String hinweis = String.format("<p>Die automatische Verlängerung der Freischaltung ist fehlgeschlagen, "+
            "weil der Webserver nicht erreichbar ist. <p>"+
            "<p style=\"margin-top:3px;\">Bitte setzen Sie sich mit unserem Kundenservice unter der Rufnummer '%s' in Verbindung, "+
            "der die erforderliche Freischaltung durchführen wird. Wir möchten Sie bitten, diese Unannehmlichkeit zu entschuldigen.</p>",
            GetServiceHotline());
        MessageInfo me = new MessageInfo("Lizenzupdate",
                        hinweis,
                "OK",
                Modus.Hinweis);
        me.SetExtraSize(20);
        return me;
    }

    protected static MessageInfo me_lizenzablauf_keine_verlängerung()
    {
        String hinweis = String.format("<p>Eine automatische Verlängerung der Freischaltung ist leider nicht möglich. </p>"+
            "<p style=\"margin-top:3px;\">Um die Freischaltung zu verlängern, setzen Sie sich bitte mit unserem Kundenservice unter der Rufnummer '%s' in Verbindung. "+
            "Wir möchten Sie bitten, diese Unannehmlichkeit zu entschuldigen.</p>",
            GetServiceHotline());
        MessageInfo me = new MessageInfo("Lizenzupdate",
                        hinweis,
                "OK",
                Modus.Hinweis);
        me.SetExtraSize(20);
        return me;
    }

    /**
     * Shows a message only for customer licenses inside the warning window. A WebServiceException
     * means the server was unreachable. Any other result shows the no-extension text, unless the
     * license update is marked as refused.
     */
    protected static void HinweisAblaufMietzeit_HA3_1(Object param)
    {
        if (MietVerwaltung.IsKundelizenz() && IsKundenlizenzWarnungTime())
        {
            if (param instanceof WebServiceException)
                SwingMessageDialog.Do(me_lizenzablauf_kein_webservice());
            else if (!LizenzUpdateHelper.IsLizenzUpdateVerweigert())
                SwingMessageDialog.Do(me_lizenzablauf_keine_verlängerung());
            return;
        }
    }

    protected static MessageInfo me_bestellmodus_kein_webservice()
    {
        String hinweis = String.format("<p>Die automatische Freischaltung im Anschluss an Ihre Bestellung ist fehlgeschlagen, "+
            "weil der Webserver nicht erreichbar ist. </p>"+
            "<p style=\"margin-top:3px;\">Bitte setzen Sie sich mit unserem Kundenservice unter der Rufnummer '%s' in Verbindung, "+
            "der die erforderliche Freischaltung unverzüglich durchführen wird. "+
            "Wir möchten Sie bitten, diese Unannehmlichkeit zu entschuldigen.</p>",
            GetServiceHotline());
        MessageInfo me = new MessageInfo("Lizenzupdate",
                        hinweis,
                "OK",
                Modus.Hinweis);
        me.SetExtraSize(20);
        return me;
    }

    protected static MessageInfo me_bestellmodus_keine_verlängerung()
    {
        String hinweis = String.format("<p>Eine automatische Freischaltung im Anschluss an Ihre Bestellung ist aus uns unbekannten Gründen nicht erfolgt. </p>"+
            "<p style=\"margin-top:3px;\">Bitte setzen Sie sich mit unserem Kundenservice unter der Rufnummer '%s' in Verbindung, "+
            "der die erforderliche Freischaltung unverzüglich durchführen wird. Wir möchten Sie bitten, diese Unannehmlichkeit zu entschuldigen.</p>",
            GetServiceHotline());
        MessageInfo me = new MessageInfo("Lizenzupdate",
                        hinweis,
                "OK",
                Modus.Hinweis);
        me.SetExtraSize(20);
        return me;
    }

    /**
     * The license test is inverted compared with HA3_1: this warns only when the license is still
     * not a customer license, that is, when the order-mode activation did not take effect. There
     * is no refusal check here.
     */
    protected static void HinweisBestellmodus_HA2_1(Object param)
    {
        if (!MietVerwaltung.IsKundelizenz() && IsKundenlizenzWarnungTime())
        {
            if (param instanceof WebServiceException)
                SwingMessageDialog.Do(me_bestellmodus_kein_webservice());
            else
                SwingMessageDialog.Do(me_bestellmodus_keine_verlängerung());
            return;
        }
    }

    protected static MessageInfo me_freischaltung_ha1_1_bestellen()
    {
        return new MessageInfo("Zenlatro bestellen",
                        "Vielen Dank für Ihre Bestellung. Wir werden Ihre Bestellung "+
                        "unverzüglich bearbeiten. Ihr System wurde für die gewünschte "+
                        "Anzahl an Arbeitsplätzen vorläufig freigeschaltet.",
                "OK",
                Modus.Hinweis);
    }

    protected static MessageInfo me_freischaltung_ha1_1_freischalten()
    {
        return new MessageInfo("Zenlatro freischalten",
                        "Vielen Dank für den Kauf von Zenlatro. Wir werden die beantragte "+
                        "Freischaltung unverzüglich bearbeiten. Ihr System wurde für die "+
                        "gewünschte Anzahl an Arbeitsplätzen vorläufig freigeschaltet.",
                "OK",
                Modus.Hinweis);
    }

    protected static MessageInfo me_freischaltung_kein_webservice()
    {
        String hinweis = String.format("<p>Es tut uns leid, aber der Antrag auf Freischaltung konnte "+
            "nicht übermittelt werden. Bitte prüfen Sie vorsorglich, ob Zenlatro von einer Firewall blockiert wird. </p>"+
            "<p style=\"margin-top:3px;\">Unser Kundenservice steht Ihnen unter der Rufnummer <span  "+
            "style=\"color:#304060;font-weight:bold;\">'%s'</span> jederzeit "+
            "zur Verfügung, um Ihren Bestellwunsch entgegennehmen und die erforderliche Freischaltung unverzüglich "+
            "veranlassen wird. Wir möchten Sie bitten, diese Unannehmlichkeit zu entschuldigen.</p>",
            GetServiceHotline());
        MessageInfo me = new MessageInfo("Zenlatro freischalten",hinweis,"OK",Modus.Hinweis);
            me.SetExtraSize(40);
        return me;
    }

    protected static MessageInfo me_freischaltung_keine_bestelltlizenz()
    {
        String hinweis = String.format("<p>Der Antrag auf Freischaltung konnte nicht "+
            "übermittelt werden. Bitte prüfen Sie vorsorglich, ob eine Firewall den Zugriff über den Port '443' "+
            "auf 'update.lizenzserver.example' blockiert. </p>"+
            "<p style=\"margin-top:3px;\">Unser Kundendienst steht Ihnen unter der Rufnummer <br/>"+
            "<span  style=\"color:#304060;font-weight:bold;\">'%s'</span> "+
            "zur Verfügung, um Ihren Bestellwunsch "+
            "entgegenzunehmen und die erforderliche Freischaltung kurzfristig zu veranlassen.</p>",
            GetServiceHotline());
        MessageInfo me = new MessageInfo("Zenlatro freischalten",
                        hinweis,
                "OK",
                Modus.Hinweis);
        me.SetExtraSize(40);
        return me;
    }


    /**
     * Branches on the license state after the call, not on the param type. If the license is now
     * in ordered state, param must be a ResponseParam, or the cast throws. Its RESPONSE_REQUEST
     * then chooses between the purchase-activation text and the order text.
     */
    protected static void HinweisProbemodus_HA1_1(Object param)     // Hinweis nach Kauf
    {
        if (MietVerwaltung.IsBestelltLizenz())
        {
            ResponseParam response_param = (ResponseParam)param;
            String request = response_param.GetTextParam("RESPONSE_REQUEST");
            if ("A1_REQUEST_LIZENZ_GEKAUFT_FREISCHALTEN".equals(request))
            {
                SwingMessageDialog.Do(me_freischaltung_ha1_1_freischalten());
            }
            else
            {
                SwingMessageDialog.Do(me_freischaltung_ha1_1_bestellen());
            }
        }
        else
        {
            // With no ordered license yet, an unreachable server gets the firewall text and any
            // other result gets the port text.
            if (param instanceof WebServiceException)
                SwingMessageDialog.Do(me_freischaltung_kein_webservice());
            else
                SwingMessageDialog.Do(me_freischaltung_keine_bestelltlizenz());
        }
    }

    /**
     * WebServiceException is a RuntimeException and so also an Exception, which is why it is
     * tested first; swapping the two tests would send unreachable-server cases to the generic
     * text. Any non-exception result counts as success.
     */
    protected static void HinweisProbemodus_HA1_Vertrieb(Object param)
    {
        if (param instanceof WebServiceException)
            SwingMessageDialog.Do("Testzeitraum verlängern",
                "Der Webserver ist derzeit nicht erreichbar. Bitte prüfen Sie vorsorglich Ihre Internetverbindung sowie ggf. die Einstellungen der Firewall.");
        else if (param instanceof Exception)
            SwingMessageDialog.Do("Testzeitraum verlängern",
                "Ein Kontakt zu dem Webserver ist derzeit nicht möglich. Bitte versuchen Sie es zu einem späteren Zeitpunkt noch einmal.");
        else
            SwingMessageDialog.Do(me_vertriebsanfrage());
    }

    /**
     * Same three-way split as the sales-contact handler, with the change-request texts.
     */
    protected static void HinweisKundenmodus_HB3_Aendern(Object param)
    {
        if (param instanceof WebServiceException)
            SwingMessageDialog.Do("Lizenzänderung",
                "Der Webserver ist derzeit nicht erreichbar. Bitte prüfen Sie vorsorglich Ihre Internetverbindung sowie ggf. die Einstellungen der Firewall.");
        else if (param instanceof Exception)
            SwingMessageDialog.Do("Lizenzänderung",
                "Ein Kontakt zu dem Webserver ist derzeit nicht möglich. Bitte versuchen Sie es zu einem späteren Zeitpunkt noch einmal.");
        else
            SwingMessageDialog.Do(me_aenderung_uebermittelt());
    }

    /**
     * Runs only for rental licenses outside demo and mobile databases, and not while a customer
     * number is still missing. Probe licenses show the expiry notice only from the third run on,
     * when the run count exceeds 2. Ordered licenses start the A2 activation, and customer
     * licenses start the A3 extension when it is due and not refused. Both run asynchronously
     * after 5000 ms and report to their receiver slots.
     */
    public static void CheckUpdateLizenz()
    {
        if (IsDemoDatenbank() || !IsMietLizenz() || IsMobileDatenbank())
            return;    // keine Lizenz-Hinweise in der Demo-Datenbank
        if (IstEingabeKundennummerErforderlich())
            return;
        if (MietVerwaltungCore.IsProbeLizenz())
        {
            if (LocalConfig.GetRunCount() > 2)
                LizenzKeyHinweisDialog.HinweisProbeAblauf(MietVerwaltung.GetMietEnde());
        }
        else if (MietVerwaltungCore.IsBestelltLizenz())
        {
            LizenzUpdateHelper.LizenzFreischaltenBestellmodus_A2(hinweis_receiver, LizenzHinweisReceiver.SlotHinweisHA2_1, 5000L);     // 5 Sekunden Delay
        }
        else if (MietVerwaltungCore.IsKundelizenz() && IsKundenlizenzUpdateTime() && !LizenzUpdateHelper.IsLizenzUpdateVerweigert())  // KundenLizenz
        {
            LizenzUpdateHelper.LizenzUpdateMietzeitKundenlizenz_A3(hinweis_receiver, LizenzHinweisReceiver.SlotHinweisHA3_1, 5000L);   // 5 Sekunden Delay
        }
    }

    /**
     * The early exits repeat those of CheckUpdateLizenz, so only customer-licensed rental
     * databases can require the number. The number and the update ident are read by index from the
     * client manager's file-management object.
     */
    public static boolean IstEingabeKundennummerErforderlich()
    {
        if (IsDemoDatenbank() || !IsMietLizenz() || MietVerwaltungCore.IsProbeLizenz() || MietVerwaltungCore.IsBestelltLizenz() || IsMobileDatenbank())
            return false;

        IObjectInfo akteverwaltung = Network.GetClientManager().GetAktenVerwaltung();
        String kundennummer = akteverwaltung.GetDatenText(218);
        long updateident = akteverwaltung.GetDatenLong(219);

        return KundennummerEingabeErforderlich(kundennummer, updateident);
    }

    /**
     * Required exactly when the stored number is blank after trimming, so "   " counts as missing.
     */
    private static boolean KundennummerEingabeErforderlich(String kundennummer, long updateident)
    {
        return kundennummer.trim().isEmpty();
    }

    /**
     * Probe mode opens the new-order wizard. Order mode picks the expired or the in-time B2
     * variant. Otherwise an ended rental shows the expiry notice, and everything else opens the
     * change wizard.
     */
    public static void StartLizenzAssistent()
    {
        if (IsProbeModus())
            StartLizenzAssistentNeuBestellen();
        else if (IsBestellModus())
        {
            if (IsMietende())
                StartLizenzAssistentBestellmodusAbgelaufen();
            else
                StartLizenzAssistentBestellmodusOK();
        }
        else if (IsMietende())
            StartLizenzAssistentMietende();
        else
            StartLizenzAssistentAendern();
    }

    /**
     * A request is sent only when the wizard returns ok. It first passes
     * CheckLizenzgeberNachPlattform, then its request code picks either the sales-contact call or
     * the regular A1 order, each answered on its own slot.
     */
    public static void StartLizenzAssistentNeuBestellen()
    {
        LizenzProbeWizardA1 lizenzwizard = new LizenzProbeWizardA1();
        if (lizenzwizard.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            RequestParam request = lizenzwizard.GetRequestParam();
            LizenzUpdateHelper.CheckLizenzgeberNachPlattform(request);
            if ("A1_REQUEST_LIZENZ_VERTRIEB".equals(request.m_request))
            {
                LizenzUpdateHelper.LizenzBestellenVertriebskontakt_A1(request, hinweis_receiver, LizenzHinweisReceiver.SlotHinweisHA1_Vertrieb);
            }
            else
            {
                LizenzUpdateHelper.LizenzBestellenProbemodus_A1(request, hinweis_receiver, LizenzHinweisReceiver.SlotHinweisHA1_1);
            }
        }
    }

    /**
     * Runs the B2 wizard in its in-time variant; its return code is not evaluated.
     */
    public static void StartLizenzAssistentBestellmodusOK()
    {
        LizenzBestellmodusWizardB2 lizenzwizard = new LizenzBestellmodusWizardB2();
        lizenzwizard.SetBestellmodusInTime();
        lizenzwizard.Exec();
    }

    public static void StartLizenzAssistentBestellmodusAbgelaufen()
    {
        LizenzBestellmodusWizardB2 lizenzwizard = new LizenzBestellmodusWizardB2();
        lizenzwizard.SetBestellmodusAbgelaufen();
        lizenzwizard.Exec();
    }

    /**
     * Works as a toggle. With no check pending, it opens the non-modal wait dialog, wires its
     * close button to SlotClose and starts the asynchronous check. The dialog is set before
     * LizenzCheck is called so that the slot finds it non-null. A second call while a check is
     * pending closes the dialog and clears the field, so the eventual callback is ignored.
     */
    public static void StartLizenzServerCheck()
    {
        if (lizenzserver_warte_dialog == null)
        {
            lizenzserver_warte_dialog = new WarteDialog();
            lizenzserver_warte_dialog.SetModal(false);
            lizenzserver_warte_dialog.SetText("Warten auf Lizenzserver");
            lizenzserver_warte_dialog.ConnectCloseClicked(hinweis_receiver, LizenzHinweisReceiver.SlotClose);
            lizenzserver_warte_dialog.Exec();   // non-modal
            LizenzUpdateHelper.LizenzCheck(hinweis_receiver, LizenzHinweisReceiver.SlotOnServerCheck);
        }
        else
        {
            lizenzserver_warte_dialog.OnClose();
            lizenzserver_warte_dialog = null;
        }
    }

    /**
     * Unlike StartLizenzServerCheck, a call while a check is pending does nothing. The result goes
     * to SlotOnServerÄnderungCheck.
     */
    public static void StartLizenzServerAbholenCheck()
    {
        if (lizenzserver_warte_dialog == null)
        {
            lizenzserver_warte_dialog = new WarteDialog();
            lizenzserver_warte_dialog.SetModal(false);
            lizenzserver_warte_dialog.SetText("Warten auf Lizenzserver");
            lizenzserver_warte_dialog.ConnectCloseClicked(hinweis_receiver, LizenzHinweisReceiver.SlotClose);
            lizenzserver_warte_dialog.Exec();   // non-modal
            LizenzUpdateHelper.LizenzCheck(hinweis_receiver, LizenzHinweisReceiver.SlotOnServerÄnderungCheck);
        }
    }

    /**
     * A response carrying the commit flag is offered for takeover. Any other result, including an
     * exception, opens the license wizard instead. If the user declines the takeover the flag is
     * still set, so the wizard is not started either.
     */
    protected static void HinweisOnServerCheck(Object param)
    {
        boolean lizenz_änderung = false;
        if (param instanceof ResponseParam)
        {
            ResponseParam response_param = (ResponseParam) param;
            if (response_param.GetBoolParam("RESPONSE_LIZENZ_AENDERUNG_COMMIT"))
            {
                SaveLizenzAenderung(response_param, true);
                lizenz_änderung = true;
            }
        }
        if (!lizenz_änderung)
            StartLizenzAssistent(); // Assistent starten
    }

    /**
     * Same evaluation as HinweisOnServerCheck, but when there is no change it only reports that
     * the server has nothing new.
     */
    protected static void HinweisOnServerÄnderungCheck(Object param)
    {
        boolean lizenz_änderung = false;
        if (param instanceof ResponseParam)
        {
            ResponseParam response_param = (ResponseParam) param;
            if (response_param.GetBoolParam("RESPONSE_LIZENZ_AENDERUNG_COMMIT"))
            {
                SaveLizenzAenderung(response_param, true);
                lizenz_änderung = true;
            }
        }
        if (!lizenz_änderung)
            SwingMessageDialog.Do("Lizenz übernehmen",
            "Es gibt keine aktuellen Änderungen auf dem Lizenzserver.");
    }

    /**
     * With fragen set, the user must confirm with Button1 first, and every caller shown passes
     * true. Ident data and license data are written inside one client transaction, so an exception
     * from either rolls both back. The success message and CommitLizenzUebernahme follow only
     * after EndTransaction.
     */
    private static void SaveLizenzAenderung(ResponseParam response_param, boolean fragen)
    {
        if (fragen)
        {
            String lizenztext = ResponseParamHtmlHelper.GetResponseHtmlHinweis(response_param);
            if (SwingMessageDialog.Do(me_lizenz_uebernehmen(lizenztext)) != Ergebnis.Button1)
                return;
        }
        try
        {
            Network.GetClientManager().StartTransaction();
            LizenzUpdateHelper.IdentDatenÜbernehmenTA(response_param);
            LizenzUpdateHelper.LizenzDatenÜbernehmenTA(response_param);
            Network.GetClientManager().EndTransaction();
            SwingMessageDialog.Do("Lizenzänderung", "<p>Die Änderungen wurden erfolgreich übernommen "+
                "und stehen ab sofort zur Verfügung.</p>");
            LizenzUpdateHelper.CommitLizenzUebernahme(null, null);
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * The change request is sent only when the wizard returns ok, and its answer arrives on
     * SlotHinweisHB3_Aendern.
     */
    public static void StartLizenzAssistentAendern()
    {
        LizenzKundeWizardB3 lizenzwizard = new LizenzKundeWizardB3();
        if (lizenzwizard.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            RequestParam request = lizenzwizard.GetAenderungRequest();
            LizenzUpdateHelper.LizenzKundeAendern_B3(request, hinweis_receiver, LizenzHinweisReceiver.SlotHinweisHB3_Aendern);
        }
    }

    /**
     * Shows the rental-expiry notice with the current end date; no wizard is opened in this case.
     */
    public static void StartLizenzAssistentMietende()
    {
        LizenzKeyHinweisDialog.HinweisInhaltMieteAblauf(MietVerwaltung.GetMietEnde());
    }

    /**
     * Skips the fetch when the last message update date is today, unless the local key
     * DEBUG_LOCAL_WEB_SERVICE is set. The fetch is queued as a ZenlatroReadOnlyRunnable task
     * instead of running on the calling thread.
     */
    public static void CheckHinweise()
    {
        MyCalendar last_check_date = KanzleiDaten.GetLastMessageUpdateDate();
        if (last_check_date.IsHeute() && !LocalConfig.IsKey("DEBUG_LOCAL_WEB_SERVICE"))
            return;  // am gleichen Tag heute
        ZenlatroReadOnlyRunnable.AddTask(LizenzVerwaltung::MessageHinweiseLesen);
    }

    /**
     * Fetches the messages from the license server and hands the list to MessageHelper.
     */
    private static void MessageHinweiseLesen()    // als Thread-Task
    {
        List<LizenzMessageParam> message_list = LizenzUpdateHelper.CheckLizenzserverHinweise();
        MessageHelper.AddOnlineMessageList(message_list);
    }

    /**
     * True only when the current moment lies strictly after the parsed cutoff; an equal instant
     * returns false.
     */
    public static boolean IsVersionZeitablauf()
    {
        Date current_date = MyCalendar.currentDate().GetDate();
        Date ablauf_date = StringHelper.datumExt(VERSION_ABLAUF_DATE);
        return current_date.after(ablauf_date);
    }

    /**
     * Returns the raw string, not a parsed Date.
     */
    public static String GetVersionAblaufDatum()
    {
        return VERSION_ABLAUF_DATE;
    }
}
