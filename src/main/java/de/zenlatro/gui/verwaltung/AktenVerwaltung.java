/*
 * Runs the user-facing operations on case files and folders: creating, copying, filing,
 * reactivating, renaming, deleting, nesting, printing, archiving and releasing collision locks,
 * plus ordering and entering file credits. Most public methods follow one order: reject null
 * input, show a notice and stop when item 1916 is set, pass a class rule check, ask the user
 * through a MessageInfo built by one of the me_ factories, and only then change data. The changes
 * run inside a TAHelper body, with Lock naming the objects to lock and OnOk running follow-up
 * steps such as messages, protocol entries or opening a window. Because the body is a lambda,
 * results leave it through Value holders that the method reads after Start and returns. Every
 * object comes from, or is created through, the client manager that Network.GetClientManager
 * returns.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.FristHelper;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.AblagePruefParam;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.fenster.AblagezeichenDialog;
import de.zenlatro.gui.fenster.AkteAblegenDialog;
import de.zenlatro.gui.fenster.AkteAnlegenWizard;
import de.zenlatro.gui.fenster.AkteOeffnenDialog;
import de.zenlatro.gui.fenster.AktenAnzahlDialog;
import de.zenlatro.gui.fenster.AktenzeichenDialog;
import de.zenlatro.gui.fenster.ArchivAkteJahrgangAblageDialog;
import de.zenlatro.gui.fenster.ArchivAkteOeffnenDialog;
import de.zenlatro.gui.fenster.AuswahlDreiOptionenDialog;
import de.zenlatro.gui.fenster.DSGVOLoeschenWizard;
import de.zenlatro.gui.fenster.LizenzschluesselDialog;
import de.zenlatro.gui.fenster.OrdnerAnlegenWizard;
import de.zenlatro.gui.fenster.OrdnerOeffnenDialog;
import de.zenlatro.gui.helper.ScriptAktenzeichenControl;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.ObjectQueryInfo;
import de.zenlatro.jpa.helper.PrintHelper;
import de.zenlatro.jpa.helper.ReferatHelper;
import de.zenlatro.jpa.helper.StammblattHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.jpa.verwaltung.MietVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.webakte.WebAkteHelper;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAktenVerwaltung;
import persistent.QPtAnschrift;
import persistent.QPtBankVerbindung;
import persistent.QPtBrowse;
import persistent.QPtBuchungsPeriode;
import persistent.QPtEmail;
import persistent.QPtFokoVorgang;
import persistent.QPtGericht;
import persistent.QPtKanzleiDaten;
import persistent.QPtMietVerwaltung;
import persistent.QPtObject;
import persistent.QPtOrdner;
import persistent.QPtRechnungVerwaltung;
import persistent.QPtTefax;
import persistent.QPtVorlage;
import persistent.QPtZinsStaffel;
import persistent.dto.AkteDTO;

/**
 * Holds only static members and adds the Swing dialogs on top of AktenVerwaltungCore.
 * IsMietModell, GetAktenguthaben, AkteLoeschenOhneNachfrage and AkteLoeschenTA are called here
 * without a class name and are not declared in this class, so they come from that base class.
 */
public class AktenVerwaltung extends AktenVerwaltungCore {

    /**
     * Shared notice for every guard below that finds item 1916 set on a file. It has only the
     * "Abbruch" button, so callers ignore the dialog result and return false or null.
     */
    public static MessageInfo me_akte_ausgecheckt()
    {
        return new MessageInfo("Akteninhalt bearbeiten", "Diese Akte ist derzeit ausgecheckt. "
                        + "Sie kann daher weder bearbeitet noch geändert oder gelöscht werden.",
                "Abbruch", Modus.Hinweis);
    }

    /**
     * Shown by AkteStandortUebernehmen when item 1914 is false on the file. That check runs before
     * the rule check and the confirmation.
     */
    public static MessageInfo me_akte_nicht_fremd() {
        return new MessageInfo("Akte zum Standort übernehmen",
                "Diese Akte ist bereits diesem Standort zugeordnet und kann daher nicht mehr übernommen werden.",
                "Abbruch", Modus.Hinweis);
    }

    /**
     * Package-private question. AkteStandortUebernehmen treats Button1 ("Übernehmen") as consent
     * and any other result as a cancel.
     */
    static MessageInfo me_akte_standort_uebernehmen() {

        MessageInfo message = new MessageInfo("Akte zum Standort übernehmen",
                "<p>Möchten Sie die Akte für Ihren eigenen Standort übernehmen?</p>"
                        + "<p>Eine etwa eingecheckte Akte bleibt auch nach der Übernahme eingecheckt. </p>",
                "Übernehmen", "Abbruch", Modus.Frage);

        return  message;
    }

    /**
     * Shown by NachbestellungDrucken only while item 1914... no: while flag 224 of the file
     * administration object is set. The licence contract is printed right after it. The extra size
     * of 30 is set on the dialog, as for the other multi-paragraph notices in this class.
     */
    static MessageInfo me_erste_aktenbestellung()
    {
        MessageInfo message = new MessageInfo("Erste Bestellung",
                "<p>Sie sind gerade dabei, Ihre erste Bestellung zu tätigen."
                        + "</p><p>Um einen wirksamen Rahmenvertrag mit uns zu schließen, müssen"
                        + " Sie vor der ersten Bestellung den beigefügten Lizenzvertrag "
                        + "unterzeichnen und (ggf. zugleich mit der Bestellung) an uns übersenden "
                        + "</p>",
                "Weiter ...", Modus.Frage,
                "<p>Es wird ein Fenster mit dem Vertragstext geöffnet</p>");
        message.SetExtraSize(30);
        return  message;
    }

    /**
     * gutschrift is the difference between the file balance after and before a key was entered.
     * For example, a balance of 150 before and 250 after gives "100 Akten". Long.valueOf boxes the
     * value for the %s placeholder.
     */
    protected static MessageInfo me_schluessel_ok(long gutschrift)
    {
        String hinweis = String.format("Der eingegebene Schlüssel ist richtig. "
                + "Dem Aktenkonto wurden <b>%s Akten</b> gutgeschrieben.", Long.valueOf(gutschrift));
        return new MessageInfo("Aktenkonto", hinweis, "Weiter", Modus.Hinweis,
        "Weiter zum Programm");
    }

    protected static MessageInfo me_schluessel_falsch()
    {
        return new MessageInfo("Aktenkonto", "Der eingegebene Schlüssel ist leider nicht richtig. "
                + "Bitte geben Sie einen gültigen Schlüssel ein.", "Weiter", Modus.Warnung,
                "Weiter zum Programm");
    }

    /**
     * Used by AkteNeu only when its show argument is true. The participation page is opened right
     * after this notice closes.
     */
    protected static MessageInfo me_akte_wurde_angelegt()
    {
        return new MessageInfo("Akte anlegen", "Die Akte wurde erfolgreich angelegt. Um Personen "
                        + "an der Akte zu beteiligen, klicken Sie bitte auf die Schaltfläche "
                        + "<font color=blue>'Person beteiligen'</font>.", "Weiter",
                Modus.Hinweis, "Weiter zur Eingabe der Beteiligten");
    }

    /**
     * Shown when CheckRule(150) fails in AkteLoeschen. In that case the delete confirmation never
     * appears.
     */
    protected static MessageInfo me_rule_akte_löschen()
    {
        return new MessageInfo("Akte löschen", "Sie sind leider nicht berechtigt, diese Akte zu "
                + "löschen. "
                + "Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung.",
                "Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen und die Akte wird nicht gelöscht.");
    }

    /**
     * The name passed in is the text of item 18441 of the file. A timer of 10 is set on this
     * dialog. Button1 ("Löschen") is the only result that leads on to AkteLoeschenOhneNachfrage.
     */
    protected static MessageInfo me_akte_löschen(String name) {
        String hinweis = String.format("Möchten Sie die Akte <font color=#203090>%s</font> "
                + "wirklich löschen? Alle Inhalte dieser Akte gehen dauerhaft verloren.", name);
        MessageInfo me = new MessageInfo("Akte löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
                "Die Akte wird mit allen Inhalten vollständig und irreversibel gelöscht.",
                "Der Vorgang wird abgebrochen, die Akte wird nicht gelöscht.");
        me.SetTimer(10);
        return me;
    }

    /**
     * Only the last path element is shown, through File.getName. For example,
     * "/tmp/in/auftrag.xml" is displayed as "auftrag.xml".
     */
    protected static MessageInfo me_mandatinfo_failed(String mandatfile) {
        String hinweis = String.format(
                "Bei der Datei %s handelt es sich nicht um eine gültige Mandatsdatei. Die Datei wurde nicht importiert.",
                new File(mandatfile).getName()
        );
        return new MessageInfo("Mandat importieren", hinweis, "Abbruch", Modus.Warnung);
    }

    /**
     * Reads items 18400 and 18434 of the file info at index 0 to fill the two placeholders.
     * Button1 ("Öffnen") is the answer to open the file.
     */
    protected static MessageInfo me_mandat_anzeigen(IObjectInfo akteinfo) {
        String aktenzeichen = akteinfo.GetItemText(18400, 0);
        String bearbeiter = akteinfo.GetItemText(18434, 0);
        String hinweis = String.format(
                "Der Auftrag wurde zu dem Aktenzeichen <font color=blue>%s</font>"
                        + " für den Mitarbeiter <font color=blue>%s</font> übernommen. Möchten Sie die Akte jetzt öffnen?",
                aktenzeichen, bearbeiter
        );
        return new MessageInfo("Mandat importieren", hinweis, "Öffnen", "Nicht öffnen", Modus.Frage);
    }

    /**
     * The file number is cut to 40 characters by TextBegrenzen so that the dialog stays narrow.
     * The filing mark is inserted uncut.
     */
    protected static MessageInfo me_frage_ablegen(String aktenzeichen, String ablagezeichen) {
        final String hinweis = String.format(
                "<p style=\"margin-bottom:9px;margin-right:6px;\">Möchten Sie die Akte <font color=#304090>%s</font>"
                + " unter dem Ablagezeichen <font color=#304090>%s</font> ablegen?</p><p> Sie können das Ablagezeichen nachträglich ändern oder die Akte reaktivieren.</p>",
                StringHelper.TextBegrenzen(aktenzeichen, 40), ablagezeichen);

        return new MessageInfo("Akte ablegen", hinweis, "Ablegen", "Abbruch", Modus.Warnung,
                "Die Akte wird abgelegt. Wenn zu der Akte noch Inhalte vorhanden sind, werden Sie gefragt, "
                        + "ob und welche Inhalte Sie löschen möchten.",
                "Der Vorgang wird abgebrochen und die Akte nicht abgelegt.");
    }

    /**
     * Three-button question for a reactivated file. AkteAblegen reads Button1 as keeping the old
     * mark, Button2 as assigning the current one, and any other result as a cancel.
     */
    protected static MessageInfo me_altes_oder_neues_ablagezeichen(String aktenzeichen, String altes_ablagezeichen, String neues_ablagezeichen)
    {
        final String hinweis = String.format(
                "<p style=\"margin-bottom:9px;margin-right:6px;\">Die Akte <font color=#304090>%s</font>"
                        + " wurde reaktiviert und wurde unter dem alten Ablagezeichen <font color=#304090>%s</font> abgelegt?</p><p>M\u00f6chten Sie die Akte mit dem alten Ablagezeichen oder unter dem aktuellen Ablagezeichen <font color=#304090>%s</font> ablegen?</p>",
                StringHelper.TextBegrenzen(aktenzeichen, 40), altes_ablagezeichen, neues_ablagezeichen);

        return new MessageInfo("Akte ablegen", hinweis, "Altes Ablagezeichen", "Neues Ablagezeichen",
                "Abbruch", Modus.Warnung);
    }

    /**
     * The name is cut to 40 characters, as in the other file dialogs of this class.
     */
    protected static MessageInfo me_frage_reaktiviert(String name) {
        String hinweis = String.format(
                "Die Akte <font color=#304090>%s</font> wurde erfolgreich reaktiviert und kann wieder bearbeitet"
                        + " werden.", StringHelper.TextBegrenzen(name, 40));
        return new MessageInfo("Akte reaktivieren", hinweis, "Weiter", Modus.Hinweis);
    }

    /**
     * Both labels come from item 18400 of the respective object. Button1 ("Entfernen") is what
     * UnterakteEntfernen requires to go on.
     */
    protected static MessageInfo me_unterakte_entfernen(IObjectInfo unterakte, IObjectInfo oberakte)
    {
        final String unterakte_text = unterakte.GetItemText(18400);
        final String oberakte_text = oberakte.GetItemText(18400);
        final String hinweis = String.format("Möchen Sie die Unterakte <font color=blue>%s</font>"
        + " aus der Akte <font color=blue>%s</font> entfernen?", unterakte_text, oberakte_text);
        return new MessageInfo("Unterakte entfernen", hinweis, "Entfernen", "Abbruch",
                Modus.Frage, "Die Unterakte wird entfernt, bleibt aber als Akte im System erhalten.",
                "Der Vorgang wird abgebrochen und die Akte wird nicht entfernt.");
    }

    /**
     * Folders use the same item 18400 for their labels here, although the folder methods use 18436
     * in their stored texts.
     */
    protected static MessageInfo me_unterordner_entfernen(IObjectInfo unterordner, IObjectInfo oberordner)
    {
        final String unterakte_text = unterordner.GetItemText(18400);
        final String oberakte_text = oberordner.GetItemText(18400);
        final String hinweis = String.format("Möchen Sie den Unterordner <font color=blue>%s</font>"
                + " aus dem Ordner <font color=blue>%s</font> entfernen?", unterakte_text, oberakte_text);
        return new MessageInfo("Unterordner entfernen", hinweis, "Entfernen", "Abbruch",
                Modus.Frage, "Der Unterordner wird entfernt, bleibt aber als Ordner im System erhalten.",
                "Der Vorgang wird abgebrochen und der Ordner wird nicht entfernt.");
    }

    /**
     * SetTimer is chained directly onto the constructor result, which works because it returns the
     * MessageInfo itself. The timer of 10 matches the file delete question.
     */
    protected static MessageInfo me_ordner_löschen(String name)
    {
        final String hinweis = String.format(
                "Möchten Sie den Ordner <font color=#203090>%s</font> löschen?</p>"
        + "<p style=\"margin-top:6px;\"> Der Ordner wird mit allen Inhalten (außer den beteiligten Personen)"
        + " endgültig und unwiederbringlich gelöscht.</p>", name);

        return new MessageInfo("Ordner löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
                "Der Ordner mit allen Inhalten vollständig und irreversibel gelöscht. Alle Referenzen auf diesen Ordner gehen verloren.",
                "Der Vorgang wird abgebrochen, der Ordner wird nicht gelöscht.").SetTimer(10);
    }

    /**
     * Lists the unfinished account topics as one comma-separated string taken from the check
     * parameter. Button1 ("Ablegen") lets filing continue despite them.
     */
    protected static MessageInfo me_ablage_prüfung_fragen(AblagePruefParam param)
    {
        final String offene_komma_list = param.GetOffeneThemenKommaList();

        MessageInfo me = new MessageInfo("Aktenkonto", String.format("<html>"
        + "<p style= \"margin:0px;\">"
        + "Folgende Dinge des Aktenkontos sind noch nicht erledigt:  </p>"
        + "<p style= \"font-weight:bold; color:#405099;margin:0px; margin-left:0px; margin-top:4px;\">"
        + "%s</p> "
        + "<p style= \"margin:0px; margin-top:4px;\">Möchten Sie die Akte dennoch ablegen?</p></html>",
                offene_komma_list),"Ablegen", "Abbruch",
                Modus.Frage);
        me.SetExtraSize(30);
        return me;
    }

    /**
     * Single-button refusal used when check mode 2 blocks filing. Nothing is offered beyond
     * "Abbruch".
     */
    protected static MessageInfo me_ablage_prüfung_verweigern(AblagePruefParam param)
    {
        final String offene_komma_list = param.GetOffeneThemenKommaList();

        MessageInfo me = new MessageInfo("Aktenkonto", String.format("<html>"
                        + "<p style= \"margin:0px;\">"
                        + "Folgende Dinge des Aktenkontos sind noch nicht erledigt:  </p>"
                        + "<p style= \"font-weight:bold; color:#405099;margin:0px; margin-left:0px; margin-top:4px;\">"
                        + "%s</p> "
                        + "<p style= \"margin:0px; margin-top:4px;\">Die Akte kann derzeit nicht abgelegt werden.</p></html>",
                offene_komma_list),"Abbruch",Modus.Hinweis);
        me.SetExtraSize(30);
        return me;
    }

    /**
     * Open deadlines block filing in every check mode, so this notice has no continue button.
     */
    protected static MessageInfo me_ablage_fristen()
    {
        final String hinweis = "<html><p style= \"margin:0px;\">Diese Akte enthält noch "
                + "nicht erledigte Fristen.</p>"
                + "<p style= \"margin:0px; margin-top:4px;\">Bitte erledigen Sie zunächst die "
                + "Fristen, bevor Sie die Akte ablegen.";
        MessageInfo me = new MessageInfo("Nicht erledigte Fristen", hinweis,"Abbruch", Modus.Warnung);
        return me;
    }

    /**
     * Files a case in a fixed order: guards, at most one confirmation path, then a transaction
     * that may assign a new filing mark and sets the deletion schedule. It returns true only when
     * the transaction body returned TRUE. A user cancel in any dialog returns false with nothing
     * written.
     */
    public static boolean AkteAblegen(IObjectInfo akte) {
        if (akte == null) {
            return false;
        }

        // A checked-out file can't be filed. The notice is shown and nothing else runs.
        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        }

        // Rule 120 on the file class gates every change in this class. No extra message is shown
        // here when the check fails.
        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120)) {
            return false;
        }
        // The file's circle object, item 9759, supplies the filing counter, the optional naming
        // script and the check mode used below.
        IObjectInfo aktenkreis = akte.GetDatenObject(9759);
        // Flag 13404 chooses between a scripted user-defined filing mark and the office-wide text
        // format produced by KanzleiDaten.
        boolean is_anwender_ablagezeichen = aktenkreis.GetDatenBool(13404);

        // This mark is only a preview for the dialogs. The mark that is actually stored is
        // computed again from the circle inside the transaction after locking.
        String ablagezeichen = GetNextAblagezeichen(akte, is_anwender_ablagezeichen);
        // Item 18441 is the file label used in the confirmation texts.
        String aktenzeichen_akte = akte.GetItemText(18441);

        // Prüfen, ob die Zeiterfassung die Ablage zulässt

        if (!ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAkte(akte))
            return false;

        // Prüfung durchführen

        final int ablage_prüfmodus = aktenkreis.GetDatenInt(13413);

        // Records whether the user has already confirmed in one of the specific dialogs, so that
        // the generic filing question is shown at most once.
        boolean gefragt = false;
        // The check parameter comes from data item 9762 and carries both the open-deadline flag
        // and the unfinished account topics.
        final AblagePruefParam param = akte.GetDataInfo(9762).GetAblagePruefParam();
        // Open deadlines stop filing before the check mode is even read.
        if (param.m_offene_fristen) {
            SwingMessageDialog.Do(AktenVerwaltung.me_ablage_fristen());
            return false;
        }

        // Check mode 0 skips the account check entirely.
        if (ablage_prüfmodus != 0) {
            if (! param.IsAblageOk()) {
                // Local message 12667 is sent to the file whenever the account check fails, before
                // any question is asked.
                akte.SetLocalMessage(12667);

                // A trace of the cases: mode 1 always asks; mode 2 asks only when the only open
                // topic is unbilled work and otherwise refuses. Any other non-zero mode, such as
                // 3, with other open topics matches neither branch, so filing continues and
                // gefragt stays false.
                if (param.IsAuschliesslichNichtAbgerechnet() || ablage_prüfmodus == 1) {
                    if (SwingMessageDialog.Do(me_ablage_prüfung_fragen(param)) != Ergebnis.Button1)
                        return false;

                    gefragt = true;
                } else if (ablage_prüfmodus == 2) {
                    SwingMessageDialog.Do(me_ablage_prüfung_verweigern(param));
                    return false;
                }
            }
        }

        // Stays false unless the reactivated-file dialog below picks Button2.
        boolean neues_ablagezeichen_bei_reaktivierter_akte = false;
        // Flag 9770 leads to the old-or-new mark question, and that question replaces the generic
        // confirmation.
        if (akte.GetDatenBool(9770)) {
            // Item 18459 gives the earlier filing mark text for the dialog.
            String altes_ablagezeichen = akte.GetItemText(18459);

            final Ergebnis ergebnis = SwingMessageDialog.Do(me_altes_oder_neues_ablagezeichen(aktenzeichen_akte, altes_ablagezeichen, ablagezeichen));
            if (ergebnis == Ergebnis.Button1)
                neues_ablagezeichen_bei_reaktivierter_akte = false;
            else if (ergebnis == Ergebnis.Button2)
                neues_ablagezeichen_bei_reaktivierter_akte = true;
            else
                return false;

            gefragt = true;
        }

        // The generic question is only needed when neither the account check nor the reactivation
        // dialog has asked already.
        if (!gefragt)
        if (SwingMessageDialog.Do(me_frage_ablegen(aktenzeichen_akte, ablagezeichen)) != Ergebnis.Button1) {
            return false;
        }

        // A new mark is assigned unless the file is flagged 9770 and the user kept the old mark.
        // For example, flag 9770 with Button1 gives false, so items 9135 and 9144 keep their
        // values.
        final boolean vergib_neues_ablagezeichen =
                ! akte.GetDatenBool(9770) || neues_ablagezeichen_bei_reaktivierter_akte;

        // The body's Boolean is what Start hands back, cast here. Boolean.FALSE is passed in
        // alongside the body. The circle is locked together with the file because its counter is
        // written.
        return (Boolean) new TAHelper(Boolean.FALSE, () -> {
            // If InhaltLoeschen returns false, the body returns FALSE before writing anything, so
            // the file stays active.
            if (AkteAblegenDialog.InhaltLoeschen(akte)) {
                if (vergib_neues_ablagezeichen) {
                    // The script, counter and user code are read again here, after locking, rather
                    // than reused from the preview. The stored mark therefore follows the circle's
                    // state at this point.
                    final String ablagescript = aktenkreis.GetDatenText(13405);
                    final long neues_ablagezeichen = aktenkreis.GetDatenLong(13409);
                    final String kürzel = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenText(16234);

                    // The numeric mark goes to 9135 and the text to 9144. The text defaults to the
                    // office format and is overwritten by the script result only for user-defined
                    // marks.
                    akte.SetDaten(9135, neues_ablagezeichen);
                    String anwender_ablagezeichen = KanzleiDaten.GetAblagezeichenText(neues_ablagezeichen);
                    if (is_anwender_ablagezeichen)
                        anwender_ablagezeichen = ScriptAktenzeichenControl.GetScriptedText(ablagescript, MyCalendar.currentDate(), neues_ablagezeichen, kürzel);

                    akte.SetDaten(9144, anwender_ablagezeichen);
                    // The used number is passed back to the circle through item 13601.
                    aktenkreis.SetDaten(13601, neues_ablagezeichen);
                }

                // The filing data and the deletion schedule are written on both paths, whether the
                // mark is new or kept.
                SetDSGVOLöschDatumTA(akte);

                return Boolean.TRUE;
            } else
                return Boolean.FALSE;
        }).Lock(akte, aktenkreis).Start();
    }

    /**
     * Stamps a filed file: the filer, the date, status 1 on item 9105, flag 5728 and a deletion
     * date. It then writes two texts to item 5722. AkteReaktivieren undoes the status, the flag
     * and the date.
     */
    private static void SetDSGVOLöschDatumTA(IObjectInfo akte) throws Exception {
        // The date comes from FristHelper's default rule and is reused below for the second text.
        final Date dsgvo_löschdatum = FristHelper.GetDefaultDGVOLöschDatum();

        // The logged-in user, today's date, status 1 and flag 5728 true. Reactivation sets status
        // 12, flag false and replaces the date.
        akte.SetDaten(9136, Network.GetClientManager().GetAnmeldeBearbeiter());
        akte.SetDaten(9104, MyCalendar.currentDate());
        akte.SetDaten(9105, 1);
        akte.SetDaten(5728, true);

        // Beim Ablegen wird das DSGVO Löschdatum gesetzt.

        akte.SetDaten(5729, dsgvo_löschdatum);

        // Item 18413 is read after the body may have written 9135 and 9144, so the text names the
        // new mark when one was assigned.
        akte.SetDaten(5722, String.format("Ablegen der Akte zu dem Ablagezeichen %s",
                akte.GetItemText(18413)));
        // The second write to 5722 carries the deletion date, formatted without a time by
        // datum_ohne_zeit.
        akte.SetDaten(5722, String.format("Löschplan nach DSGVO zum %s eingetragen", StringHelper.datum_ohne_zeit(dsgvo_löschdatum)));
    }

    /**
     * Produces the same text the transaction would store from the circle's current counter 13409.
     * The two only differ when the circle changes between the preview and the locked transaction.
     */
    private static String GetNextAblagezeichen(IObjectInfo akte, boolean eigenes_ablagezeichen) {
        IObjectInfo aktenkreis_info = akte.GetDatenObject(9759);
        long neues_ablagezeichen = aktenkreis_info.GetDatenLong(13409);

        if (eigenes_ablagezeichen) {
            String ablagescript = aktenkreis_info.GetDatenText(13405);
            final String kürzel = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenText(16234);
            return ScriptAktenzeichenControl.GetScriptedText(ablagescript, MyCalendar.currentDate(), neues_ablagezeichen, kürzel);
        } else {
            return KanzleiDaten.GetAblagezeichenText(neues_ablagezeichen);
        }
    }

    /**
     * Reactivates a filed file without a confirmation dialog and without the checked-out check
     * used by the other changes. It returns true only when the body ran to its end.
     */
    public static boolean AkteReaktivieren(IObjectInfo akte)
    {
        if (akte == null)
            return false;

        // Starts as FALSE and is set to true only as the body's last statement, so any exception
        // before that leaves false.
        final Value<Boolean> reaktiviert_value = new Value<>(Boolean.FALSE);

        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120))
            return false;

        (new TAHelper((ThrowingRunnable) () -> {
            // Status 12, the text, flag 5728 false and MyCalendar.End() as the deletion date
            // replace what SetDSGVOLöschDatumTA wrote at filing time.
            akte.SetDaten(9105, 12);
            akte.SetDaten(5722, "Reaktivieren der Akte" );
            akte.SetDaten(5728, false);
            akte.SetDaten(5729, MyCalendar.End());
            reaktiviert_value.Set(true);
        })).Lock(akte).ResetValuesOnError(reaktiviert_value).Start();

        return reaktiviert_value.Get();
    }

    /**
     * Guards in order: null, checked-out, rule 150, then the timed confirmation. The real deletion
     * is AkteLoeschenOhneNachfrage from the base class.
     */
    public static boolean AkteLoeschen(IObjectInfo akte) {
        if (akte == null) {
            return false;
        }
        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if (!akte.CheckRule(150)) {
            SwingMessageDialog.Do(me_rule_akte_löschen());
            return false;
        } else {
            // Only Button1 deletes. Closing the dialog or a timer result other than Button1
            // returns false.
            if (SwingMessageDialog.Do(me_akte_löschen(akte.GetItemText(18441))) != Ergebnis.Button1) {
                return false;
            } else {
                return AkteLoeschenOhneNachfrage(akte);
            }
        }
    }

    /**
     * When the local config key DSGVO_TEST equals "JA", the method waits 3000 ms and reports
     * success without deleting anything. This lets the deletion wizard be tried out. Otherwise
     * AkteLoeschenTA does the work.
     */
    public static boolean AkteDSVGOLoeschenTA(IObjectInfo akte) throws Exception {
        if (LocalConfig.GetKey("DSGVO_TEST").equals("JA")) {
            // Test mit 3 Sekunden
            Config.Sleep(3000L);
            return true;
        }
        return AkteLoeschenTA(akte);
    }

    /**
     * Builds the list of people to erase for a file. It starts from the file's person list 6510,
     * drops entries that must stay, and then appends the representatives of those that remain.
     */
    public static List<IObjectInfo> GetDSGVOPersonenLoeschListe(IObjectInfo akte) {
        // Removal below works on the list that CopyList returns.
        List<IObjectInfo> personen_list = ListHelper.CopyList(akte.GetObjectInfoList(6510));
        HashSet<IObjectInfo> vertreter_list = new HashSet<>();
        Iterator<IObjectInfo> person_it = personen_list.iterator();

        // Zuerst prüfen, wer alles gelöscht werden kann
        while (person_it.hasNext()) {
            IObjectInfo person = person_it.next();
            // Only entries with item 1208 at 1 or below are kept. For example, a value of 2
            // removes the person.
            if (person.GetDatenInt(1208) > 1) {
                person_it.remove(); // Nur echte Beteiligte werden gelöscht
                continue;
            }
            // Persons whose flag 6521 is false must be kept and are dropped from the list.
            if (!person.GetDatenBool(6521)) {
                person_it.remove(); // Personen, die nicht gelöscht werden dürfen, werden gelassen
                continue;
            }

            // Jetzt noch Vertreter von dieser Person anfügen
            vertreter_list.addAll(PersonVerwaltung.GetDGVOPersonLoeschListe(person));
        }

        // Persons come first, followed by the representatives in the set's iteration order.
        personen_list.addAll(vertreter_list);

        return personen_list;
    }

    /**
     * True only when both item 1914 and item 1916 are set. A null file gives false.
     */
    public static boolean IsFremdUndCheckOut(IObjectInfo akteinfo) {
        if (akteinfo == null)
            return false;

        return akteinfo.GetDatenBool(1914) && akteinfo.GetDatenBool(1916);
    }

    /**
     * Renames the file number through AktenzeichenDialog after the guards and the licence check
     * for renaming. It also notifies the file administration object. It returns true only when the
     * user confirmed and the body finished.
     */
    public static boolean AktenzeichenÄndern(IObjectInfo akte) {
        // Without a file administration object the method does nothing, because that object is
        // both locked and notified below.
        IObjectInfo akteverwaltung = Network.GetClientManager().GetAktenVerwaltung();
        if (akte == null || akteverwaltung == null)
            return false;

        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120))
            return false;

        // The licence check runs after the rule check, so a failed rule never reaches it.
        if (!LizenzVerwaltung.CheckAkteUmbenennen())
            return false;

        final Value<Boolean> geändert_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            // The dialog runs inside the TAHelper body. Cancelling it leaves the holder false and
            // writes nothing.
            AktenzeichenDialog aktenzeichenDialog = new AktenzeichenDialog(akte.GetDatenInt(9758));
            // The dialog is prefilled from items 9626 and 9692, but the new values are written
            // through 9127 and 9139. CreateUnterakte uses the same pair for writing.
            aktenzeichenDialog.SetAktenzeichen(akte.GetDatenLong(9626));
            aktenzeichenDialog.SetAnwenderAktenzeichen(akte.GetDatenText(9692));
            if (aktenzeichenDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
                // The old label is captured before the write so that the text in item 5722 can
                // show both the old and the new form.
                String altes_aktenzeichen_text = akte.GetItemText(18400);

                long neues_aktenzeichen = aktenzeichenDialog.GetAktenzeichen();

                akte.SetDaten(9127, neues_aktenzeichen);
                akte.SetDaten(9139, aktenzeichenDialog.GetAnwenderAktenzeichne());

                final String neues_aktenzeichen_text = akte.GetItemText(18400);
                akte.SetDaten(5722, String.format("Aktenzeichen umbenannt von '%s' nach '%s'", altes_aktenzeichen_text, neues_aktenzeichen_text));

                // After a rename, message 12504 is sent to the file administration object.
                akteverwaltung.SetMessage(12504);

                geändert_value.Set(true);
            }
        })).Lock(akte, akteverwaltung).ResetValuesOnError(geändert_value).Start();

        return geändert_value.Get();
    }

    /**
     * Same flow as AktenzeichenÄndern but for the filing mark. It reads 9662 and 9722 and writes
     * 9135 and 9144, the pair AkteAblegen uses. There is no licence check and no message to the
     * administration object.
     */
    public static boolean AblagezeichenÄndern(IObjectInfo akte) {
        IObjectInfo akteverwaltung = Network.GetClientManager().GetAktenVerwaltung();
        if (akte == null || akteverwaltung == null)
            return false;

        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120))
            return false;

        final Value<Boolean> abgelegt_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            AblagezeichenDialog aktenzeichenDialog = new AblagezeichenDialog(akte.GetDatenInt(9758));
            aktenzeichenDialog.SetAktenzeichen(akte.GetDatenLong(9662));
            aktenzeichenDialog.SetAnwenderAktenzeichen(akte.GetDatenText(9722));
            if (aktenzeichenDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
                String altes_ablagezeichen_text = akte.GetItemText(18413);

                long neues_ablagezeichen = aktenzeichenDialog.GetAktenzeichen();

                akte.SetDaten(9135, neues_ablagezeichen);
                akte.SetDaten(9144, aktenzeichenDialog.GetAnwenderAktenzeichne());

                // Item 18413 is read again after the write, so the text contains the new filing
                // mark.
                final String neues_ablagezeichen_text = akte.GetItemText(18413);
                akte.SetDaten(5722, String.format("Ablagezeichen umbenannt von '%s' nach '%s'", altes_ablagezeichen_text, neues_ablagezeichen_text));

                abgelegt_value.Set(true);
            }
        })).Lock(akte, akteverwaltung).ResetValuesOnError(abgelegt_value).Start();

        return abgelegt_value.Get();
    }


    /**
     * Moves a file that belongs to another site to this site. Guards in order: null, checked-out,
     * site check on 1914, rule 120, then the user's consent.
     */
    public static boolean AkteStandortUebernehmen(IObjectInfo akte) {
        if (akte == null) {
            return false;
        }
        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        }

        // Nur fremde Akten können zum Standort übernommen werden
        if (!akte.GetDatenBool(1914)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_nicht_fremd());
            return false;
        }

        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120)) {
            return false;
        }

        if (SwingMessageDialog.Do(me_akte_standort_uebernehmen()) != Ergebnis.Button1) {
            return false; // Abbruch
        }

        final Value<Boolean> übernommen_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            // The local database number from KanzleiDaten is written to item 1226. The office name
            // goes only into the text.
            long db_nummer = KanzleiDaten.GetDBNummer();
            akte.SetDaten(1226, db_nummer);
            akte.SetDaten(5722, String.format("Akte wurde übernommen nach '%s'", KanzleiDaten.GetKanzleiBezeichnung()));
            übernommen_value.Set(true);
        })).Lock(akte).ResetValuesOnError(übernommen_value).Start();

        return übernommen_value.Get();
    }

    /**
     * Same as AkteNeu(true), so the created-notice and the participation page are shown.
     */
    public static IObjectInfo AkteNeu() {
        return AkteNeu(true);
    }

    /**
     * Creates a new file. Rule 110 and the new-file licence are checked, then the wizard runs
     * before any transaction. It returns the new file, or null on refusal, cancel or failure.
     */
    public static IObjectInfo AkteNeu(boolean show) {
        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 110)) {
            return null;
        }
        if (!LizenzVerwaltung.CheckNeueAkte()) {
            return null;
        }

        // The cache is cleared only when the client manager is configured to do so before
        // transactions.
        if (Network.GetClientManager().IsClearCacheBeforeTransaction())
            Network.GetClientManager().ClearRMICache();

        final Value<IObjectInfo> akte_value = new Value<>();
        final Value<Boolean> webakte_value = new Value<>(Boolean.FALSE);

        // The wizard runs outside TAHelper. Cancelling returns null before any object is created.
        AkteAnlegenWizard akteWizard = new AkteAnlegenWizard();
        if (akteWizard.Exec() != SwingMyWizard.ReturnCode.ok) {
            return null;
        }

        // Read before the transaction so that OnOk can show the template note without asking the
        // wizard again.
        final IObjectInfo referat_vorlage = akteWizard.GetReferatVorlage();

        (new TAHelper((ThrowingRunnable) () -> {
            IObjectInfo akte = Network.GetClientManager().CreateAkte();

            akteWizard.GetNeueAkte(akte);
            // The new file is locked with SetLocked(1000) as soon as the wizard data is copied
            // into it.
            akte.SetLocked(1000);
            akte.SetDaten(5722, String.format("Anlegen der Akte %s zu dem Aktenzeichen %s",
                    akteWizard.GetInSachen(), akteWizard.GetAktenzeichen()));
            akte.SetMessage(3201, null);

            // When the wizard continues the numbering, the circle's item 13600 receives the file's
            // number from 9626.
            if (akteWizard.IsAktenzeichenWeiter()) {
                IObjectInfo aktenkreis_info = akte.GetDatenObject(9759);
                aktenkreis_info.SetDaten(13600, akte.GetDatenLong(9626));
            }
            // Outside rental mode, message 12508 with the value 1 is sent to the file
            // administration object.
            if (!IsMietModell()) {
                IObjectInfo aktenverwaltung = Network.GetClientManager().GetAktenVerwaltung();
                aktenverwaltung.SetMessage(12508, new DataInfo(Integer.valueOf(1)));
            }
            // The web-file wish is only recorded here. Creating the web file happens in OnOk,
            // after the file itself is stored.
            webakte_value.SetValue(akteWizard.IsWebakteAnlegen());
            // Mandatory fields are checked inside the transaction.
            ReferatHelper.CheckPflichtfelderTA(akte);
            akte_value.Set(akte);
        })).OnOk(() -> {
            IObjectInfo akte = akte_value.Get();
            if (akte != null) {
                MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeueAkte(akte_value.Get()));
                if (webakte_value.Get()) {
                    // A web-file failure is shown as an error but does not undo the file or stop
                    // the remaining follow-ups.
                    try {
                        WebAkteHelper.CreateWebAkte(akte, WebAkteHelper.GetWebAkteService());
                    } catch (Exception e) {
                        SwingMessageDialog.Error(e);
                    }
                }
                // To-dos are created only when the wizard's to-do option is set. They use the
                // wizard's list.
                if (akteWizard.IsTodoList()) {
                    AktenVerwaltungCore.CreateTodosForAkte(akte, akteWizard.GetTodoList());
                }

                // Hinweis zur Referatsvorlage anzeigen
                HinweisVerwaltung.ShowHinweisVorlage(referat_vorlage);

                // With show false, the notice and the participation page are skipped, but
                // messages, the web file, the to-dos and the template note still run.
                if (show) {
                    SwingMessageDialog.Do(AktenVerwaltung.me_akte_wurde_angelegt());
                    GuiVerwaltung.ShowBeteiligungPageInBrowse(akte, null);
                }
            }
        }).ResetValuesOnError(akte_value, webakte_value).Start();
        // Null when the body failed before Set, since akte_value has no initial value.
        return akte_value.Get();
    }


    /**
     * Commits a transaction that is already open. It never starts one. Flag 1935 must be set on
     * the file. A commit error triggers a rollback and an error dialog and returns false.
     */
    public static boolean AkteSpeichern(IObjectInfo akte) {
        if (akte == null || !akte.GetDatenBool(1935)) {
            return false;
        }
        // Without an open transaction, only a line goes to stderr and false is returned.
        if (!Network.GetClientManager().IsTransaction()) {
            System.err.println("AktenVerwaltung.AkteSpeichern: Akte speichern ohne Transaction");
            return false;
        }
        try {
            Network.GetClientManager().EndTransaction();
        } catch (Exception e) {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
        }
        return true;
    }

    /**
     * Same commit path as AkteSpeichern, for a folder object with flag 1935.
     */
    public static boolean OrdnerSpeichern(IObjectInfo ordnerinfo) {
        if (ordnerinfo == null || !ordnerinfo.GetDatenBool(1935)) {
            return false;
        }
        if (!Network.GetClientManager().IsTransaction()) {
            System.err.println("AktenVerwaltung.OrdnerSpeichern: Akte speichern ohne Transaction");
            return false;
        }
        try {
            Network.GetClientManager().EndTransaction();
        } catch (Exception e) {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
        }
        return true;
    }

    /**
     * Creates a folder. Unlike AkteNeu, the wizard runs inside the TAHelper body, so cancelling
     * simply leaves the holder null.
     */
    public static IObjectInfo OrdnerNeu() {
        if (!Network.GetClientManager().CheckClassRule(QPtOrdner.class, 110)) {
            return null;
        }
        final Value<IObjectInfo> neuer_ordner_value = new Value<>();

        (new TAHelper((ThrowingRunnable) () -> {
            OrdnerAnlegenWizard ordnerWizard = new OrdnerAnlegenWizard();
            if (ordnerWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
                IObjectInfo neuer_ordner = Network.GetClientManager().CreateOrdner();
                ordnerWizard.GetOrdnerInfo(neuer_ordner);
                neuer_ordner_value.Set(neuer_ordner);
            }
        })).OnOk(() -> {
            // Local message 12628 is sent only for a folder that was really created.
            if (neuer_ordner_value.Get() != null) {
                neuer_ordner_value.Get().SetLocalMessage(12628);
            }
        }).ResetValuesOnError(neuer_ordner_value).Start();
        return neuer_ordner_value.Get();
    }

    /**
     * Loads the contract HTML from the classpath, fills in the office data through
     * ReplaceKanzleiDaten and sends it to the print dialog with an export title.
     */
    public static void LizenzvertragDrucken() {
        String vertragstext = FileHelper.ReadFileText("classpath:text/zenlatro_aktenlizenz.html");
        vertragstext = KanzleiDaten.ReplaceKanzleiDaten(vertragstext);
        PrintDialog.SetExportTitel("Lizenzvertrag");
        PrintDialog.PrintText(vertragstext);
    }

    /**
     * Prints an order form. On the first order it shows a notice and prints the contract first. It
     * then asks for the amount and a fax number, fills the form template and prints it.
     */
    public static void NachbestellungDrucken() {
        IObjectInfo akte_verwaltung_info = Network.GetClientManager().GetAktenVerwaltung();

        // Flag 224 of the file administration object triggers the first-order notice and the
        // contract print.
        if (akte_verwaltung_info.GetDatenBool(224)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_erste_aktenbestellung());
            LizenzvertragDrucken();
        }

        AktenAnzahlDialog anzahlDialog = new AktenAnzahlDialog();

        long anzahl_akten = 100;
        String fax = "";
        // Cancelling the amount dialog returns before anything of the form is printed. The
        // contract may already have been printed at that point.
        if (anzahlDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            anzahl_akten = anzahlDialog.GetAnzahlAkten();
            fax = anzahlDialog.GetFaxnummer();
        } else {
            return;
        }
        // Items 205 and 206 are read as longs and formatted for the [dbkey] and [lastkey] fields.
        DataInfo db_key_info = akte_verwaltung_info.GetDataInfo(205);
        DataInfo db_last_key = akte_verwaltung_info.GetDataInfo(206);

        long dbkey = db_key_info.GetLong();
        long lastkey = db_last_key.GetLong();

        String bestellungfile = "classpath:text/zenlatro_bestellung.html";
        String vertriebfile = "classpath:text/info";

        String dbkey_text = Global.FillTextWithChar(Long.toString(dbkey), 4, '-');
        String lastkey_text = Global.FillTextWithChar(Long.toString(lastkey), 4,'-');
        String vbkey_text = "";

        // The extra key text is optional. When the resource is missing, [vbkey] becomes an empty
        // string.
        if (FileHelper.IsResourceInClasspath(vertriebfile)) {
            vbkey_text = Global.GetFileText(vertriebfile);
        }
        String heute = MyCalendar.currentDate().GetDatum();
        String faxnummer = fax;
        String anzahl_akten_text = Long.toString(anzahl_akten);
        // The total comes from BerechnePreis for the amount and is shown through
        // StringHelper.Betrag with a euro sign.
        long preis = KanzleiDaten.BerechnePreis(anzahl_akten);
        String preis_text = StringHelper.Betrag(preis) + " €";

        String auftraggeber = KanzleiDaten.GetDocText("KANZLEI.BEZEICHNUNG");
        String anschrift = KanzleiDaten.GetDocText("KANZLEI.STRASSE");
        String plzort =  KanzleiDaten.GetDocText("KANZLEI.PLZ")+" "+KanzleiDaten.GetDocText("KANZLEI.ORT");
        String telefon = KanzleiDaten.GetDocText("KANZLEI.TELEFON");

        // The cast to double avoids integer division before rounding. For example, 1999 / 100 =
        // 19.99, which rounds to 20. An amount of 0 would give Infinity, or NaN for a price of 0,
        // which Math.round turns into Long.MAX_VALUE or 0.
        String einzelpreis_text = StringHelper.Betrag(Math.round((double) preis / anzahl_akten)) + " €";

        // An empty fax number is replaced by a non-breaking dotted blank, so the printed form has
        // a line to write on.
        if(faxnummer.isEmpty()) {
            faxnummer = "<nobr> .................. </nobr>";
        }

        // Each String.replace swaps every literal occurrence of its bracketed field. A field
        // missing from the template is simply not replaced.
        final String bestellung = Global.GetFileText(bestellungfile)
                .replace("[version]", Global.GetVersionText())
                .replace("[auftraggeber]", auftraggeber)
                .replace("[anschrift]", anschrift)
                .replace("[plzort]", plzort)
                .replace("[telefon]", telefon)
                .replace("[fax]", faxnummer)
                .replace("[datum]", heute)
                .replace("[bearbeiter]", Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600))
                .replace("[dbkey]", dbkey_text)
                .replace("[vbkey]", vbkey_text)
                .replace("[lastkey]", lastkey_text)
                .replace("[akten]", anzahl_akten_text)
                .replace("[preis]", preis_text)
                .replace("[einzelpreis]", einzelpreis_text);

        // PrintHelper wraps the filled form with a print title before it reaches the print dialog.
        PrintHelper helper = new PrintHelper();
        helper.SetPrintTitel("Akten bestellen","");
        helper.SetPrintText(bestellung);

        PrintDialog.SetExportTitel("Nachbestellung");
        PrintDialog.PrintText(helper.GetPrintHtml());

    }

    /**
     * Reads a credit key. An empty key returns false. A key starting with "M-" switches to the
     * rental model. Any other key is sent to the file administration object, and the old and new
     * balances show how much was credited.
     */
    public static boolean NachbestellungEingeben() {
        final Value<Boolean> richtig_value = new Value<>(Boolean.FALSE);
        String schlüssel = LizenzschluesselDialog.GetNeuerSchlüssel("Bitte geben Sie den Aktenschlüssel ein");
        // The balance is read before the key is applied so that OnOk can show the difference.
        long altes_guthaben = GetAktenguthaben();

        if (schlüssel.isEmpty()) {
            return false;
        }

        // Hat der Schlüssel ein Mietkennzeichen?
        if (schlüssel.startsWith("M-")) {
            // Modus auf Mietschlüssel ändern
            return ChangeToMietmodell(schlüssel);
        }

        (new TAHelper((ThrowingRunnable) () -> {
            IObjectInfo akteverwaltung = Network.GetClientManager().GetAktenVerwaltung();
            // The boolean that SetMessage(12500) returns for the key is taken as the answer to
            // whether the key was valid.
            richtig_value.Set(akteverwaltung.SetMessage(12500, new DataInfo(schlüssel)));
        })).OnOk(() -> {
            if (richtig_value.Get()) {
                long neues_guthaben = GetAktenguthaben();
                // For example, a balance of 40 before and 140 after reports 100 files credited.
                SwingMessageDialog.Do(me_schluessel_ok(neues_guthaben - altes_guthaben));
            } else {
                SwingMessageDialog.Do(me_schluessel_falsch());
            }
        }).ResetValuesOnError(richtig_value).Start();

        return richtig_value.Get();
    }

    /**
     * The extra size of 20 is set on this two-paragraph question.
     */
    protected static MessageInfo me_aktemodell_nach_mietmodell() {
        MessageInfo me =new MessageInfo("Lizenzänderung",
                "<p>Bitte beachten Sie, dass durch Eingabe dieses Schlüsseltyps eine "
                        + "Änderung des Lizenzmodells vom Aktenmodell zum Mietmodell (mit einem Arbeitsplatz)"
                        + " erfolgt. </p><p style=\"margin-top:3px;\">Möchten Sie die Änderung des "
                        + "Lizenzmodells jetzt durchführen?</p>",
                "Ändern", "Abbruch", Modus.Frage);
        me.SetExtraSize(20);
        return me;
    }

    /**
     * Switches to the rental model after the user agrees and CheckMietKey accepts the key. It sets
     * flag 504 on the file administration object and the start and expiry dates on the rental
     * object. A restart notice follows in OnOk.
     */
    public static boolean ChangeToMietmodell(String schlüssel) {
        if (SwingMessageDialog.Do(me_aktemodell_nach_mietmodell()) != Ergebnis.Button1) {
            return false;
        }
        if (!MietVerwaltungCore.CheckMietKey(schlüssel)) {
            return false;
        }

        IObjectInfo mietverwaltung = Network.GetClientManager().GetMietVerwaltung();
        IObjectInfo aktenverwaltung = Network.GetClientManager().GetAktenVerwaltung();
        final Value<Boolean> changed_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            // Both objects are written in one body and both are passed to Lock.
            aktenverwaltung.SetDaten(504, true);
            mietverwaltung.SetDaten(14606, MyCalendar.currentDate());
            // The expiry date comes from GetSchlüsselAblauf, not from the key string passed in.
            mietverwaltung.SetDaten(14610, MietVerwaltungCore.GetSchlüsselAblauf());
            changed_value.Set(true);
        })).OnOk(() -> {
            SwingMessageDialog.Do("Lizenzänderung", "Die Lizenzänderung war erfolgreich. Bitte beenden Sie jetzt Zenlatro und starten es erneut.");
        }).Lock(mietverwaltung, aktenverwaltung).ResetValuesOnError(changed_value).Start();

        return changed_value.Get();
    }

    /**
     * Creates a sub-file that copies the main fields and participants of the parent, draws a new
     * number from the parent's circle, links it under the parent and opens it in OnOk.
     */
    public static IObjectInfo CreateUnterakte(IObjectInfo akte) {
        if (akte == null) {
            return null;
        }

        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return null;
        }

        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120)) {
            return null;
        }

        final Value<IObjectInfo> neue_unterakte_value = new Value<>();

        (new TAHelper((ThrowingRunnable) () -> {
            List<IObjectInfo> unterakten_list = akte.GetObjectInfoList(9705);
            IObjectInfo aktenkreis = akte.GetDatenObject(9759);

            // The suffix counts the existing sub-files. For example, a file named "Kauf" with 2
            // sub-files produces "Kauf (Unterakte 3)". After one is removed, a later sub-file can
            // get a suffix number that is already in use.
            int size = unterakten_list.size();
            String name = String.format("%s (Unterakte %s)", akte.GetDatenText(9609), (size + 1));
            IObjectInfo neue_akte = Network.GetClientManager().CreateAkte();
            // Read and write ids differ: 9609 goes to 9110, 9611 to 9112, 9612 to 9113, 9659 to
            // 9138 and 9648 to 9132. The circle goes to 9155, the UID from 9607 to 9106 and the
            // list from 9661 to 9137.
            neue_akte.SetDaten(9110, name);
            neue_akte.SetDaten(9112, akte.GetDatenText(9611));
            neue_akte.SetDaten(9113, akte.GetDatenText(9612));
            neue_akte.SetDaten(9138, akte.GetDatenInt(9659));
            neue_akte.SetDaten(9132, akte.GetDatenBool(9648));
            neue_akte.SetDaten(9155, aktenkreis);
            neue_akte.SetDaten(9106, akte.GetDatenZenlatroUID(9607));
            neue_akte.SetDaten(9137, akte.GetDataInfo(9661).GetDezernatParamList());

            // Participants are copied before the number is drawn, inside the same body.
            BeteiligungÜbernehmenTA(akte, neue_akte);

            // The circle is locked with SetLocked(2000) before the new number is drawn. Its item
            // 13600 is then set to that number.
            aktenkreis.SetLocked(2000);
            // Both the numeric and the user-defined number depend on the circle's item 13410.
            long neues_aktenzeichen = KanzleiDaten.GetNeuesAktenzeichen(aktenkreis.GetDatenInt(13410));
            String neues_eigenes_aktenzeichen = KanzleiDaten.GetNeuesAnwenderzeichen(aktenkreis.GetDatenInt(13410));
            neue_akte.SetDaten(9127, neues_aktenzeichen);
            neue_akte.SetDaten(9139, neues_eigenes_aktenzeichen);
            neue_akte.SetDaten(5722, String.format("Unterakte automatisch zu %s erstellt",
                    akte.GetItemText(18441)));
            aktenkreis.SetDaten(13600, neues_aktenzeichen);

            // Item 9142 attaches the new file under the parent. UnterakteHinzufügen uses the same
            // id, and item 9143 detaches.
            akte.SetDaten(9142, neue_akte);
            akte.SetDaten(5722, String.format("Unterakte %s wurde hinzugefügt",
                    neue_akte.GetItemText(18441)));
            // Message 3201 is sent to the parent after the link, as in AkteNeu and
            // UnterakteEntfernen.
            akte.SetMessage(3201, null);

            ReferatHelper.CheckPflichtfelderTA(neue_akte);

            neue_unterakte_value.Set(neue_akte);
        })).OnOk(() -> {
            // OnOk opens whatever the holder contains, which is the new file when the body
            // finished.
            GuiVerwaltung.Open(neue_unterakte_value.Get());
        }).Lock(akte).ResetValuesOnError(neue_unterakte_value).Start();
        return neue_unterakte_value.Get();
    }


    /**
     * Makes a full copy of a file under a new number. It copies the same main fields as
     * CreateUnterakte except the UID from 9607, keeps the original name and copies the data list
     * 6516 into 5724. The copy is not linked to the original.
     */
    public static IObjectInfo CopyAkte(IObjectInfo akte) {
        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return null;
        }

        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120)) {
            return null;
        }

        final IObjectInfo aktenkreis = akte.GetDatenObject(9759);

        final Value<IObjectInfo> neue_unterakte_value = new Value<>();

        (new TAHelper((ThrowingRunnable) () -> {
            String name = akte.GetDatenText(9609);
            IObjectInfo neue_akte = Network.GetClientManager().CreateAkte();
            neue_akte.SetDaten(9110, name);

            neue_akte.SetDaten(9137, akte.GetDataInfo(9661).GetDezernatParamList());
            neue_akte.SetDaten(9112, akte.GetDatenText(9611));
            neue_akte.SetDaten(9113, akte.GetDatenText(9612));
            neue_akte.SetDaten(9138, akte.GetDatenInt(9659));
            neue_akte.SetDaten(9132, akte.GetDatenBool(9648));
            neue_akte.SetDaten(9155, aktenkreis);

            // Participants are copied the same way as for sub-files.
            BeteiligungÜbernehmenTA(akte, neue_akte);

            final long neues_aktenzeichen = KanzleiDaten.GetNeuesAktenzeichen(aktenkreis.GetDatenInt(13410));
            final String neues_eigenes_aktenzeichen = KanzleiDaten.GetNeuesAnwenderzeichen(aktenkreis.GetDatenInt(13410));
            neue_akte.SetDaten(9127, neues_aktenzeichen);
            neue_akte.SetDaten(9139, neues_eigenes_aktenzeichen);
            neue_akte.SetDaten(5722, String.format("Aktenkopie von %s automatisch erstellt", akte.GetItemText(18441)));
            aktenkreis.SetDaten(13600, neues_aktenzeichen);

            // The copy gets the original's data list through item 5724 after its number is set.
            final List<PDataParam> data_param_list = akte.GetDataInfo(6516).GetPDataParamList();
            neue_akte.SetDaten(5724, data_param_list);

            ReferatHelper.CheckPflichtfelderTA(neue_akte);

            neue_unterakte_value.Set(neue_akte);
        })).OnOk(() -> {
            GuiVerwaltung.Open(neue_unterakte_value.Get());
        }).Lock(akte, aktenkreis).ResetValuesOnError(neue_unterakte_value).Start();
        return neue_unterakte_value.Get();
    }

    /**
     * Copies every direct participation of a file (list 6508) to the new file, including one level
     * of sub-participations. The new participation points to the new file through item 22101.
     */
    public static void BeteiligungÜbernehmenTA(IObjectInfo akte, IObjectInfo neue_akte) throws Exception {
        // Beteiligte übernehmen
        List<IObjectInfo> direkt_beteiligung_list = akte.GetObjectInfoList(6508);
        Iterator<IObjectInfo> beteiligung_it = direkt_beteiligung_list.iterator();

        // Beteiligte kopieren
        while (beteiligung_it.hasNext()) {
            IObjectInfo beteiligung = beteiligung_it.next();
            // A participation without a linked court or person yields null and is skipped along
            // with its sub-participations.
            IObjectInfo neu_beteiligung = CreateNeueBeteiligungTA(beteiligung);
            if (neu_beteiligung != null) {
                neu_beteiligung.SetDaten(22101, neue_akte);
                // Each copied field is read from a 212xx id and written to a 221xx id.
                // UnterBeteiligungÜbernehmenTA keeps the same pairs, so a change here must be
                // repeated there.
                neu_beteiligung.SetDaten(22111, beteiligung.GetDatenText(21219));
                neu_beteiligung.SetDaten(22114, beteiligung.GetDatenText(21209));
                neu_beteiligung.SetDaten(22119, beteiligung.GetDatenText(21214));
                neu_beteiligung.SetDaten(22118, beteiligung.GetDatenText(21213));
                neu_beteiligung.SetDaten(22121, beteiligung.GetDatenText(21216));
                neu_beteiligung.SetDaten(22120, beteiligung.GetDatenText(21215));
                neu_beteiligung.SetDaten(22116, beteiligung.GetDatenText(21211));
                neu_beteiligung.SetDaten(22117, beteiligung.GetDatenText(21212));
                neu_beteiligung.SetDaten(22115, beteiligung.GetDatenText(21210));
                neu_beteiligung.SetDaten(22125, beteiligung.GetDatenObject(21225));
                neu_beteiligung.SetDaten(22124, beteiligung.GetDatenObject(21224));
                neu_beteiligung.SetDaten(22127, beteiligung.GetDatenObject(21227));
                neu_beteiligung.SetDaten(22126, beteiligung.GetDatenObject(21226));
                neu_beteiligung.SetDaten(22122, beteiligung.GetDatenInt(21207));
                neu_beteiligung.SetDaten(22100, beteiligung.GetDatenText(21206));

                // Unter-Beteiligte

                UnterBeteiligungÜbernehmenTA(beteiligung, neu_beteiligung);
            }
        }
    }

    /**
     * Creates the copy from the linked object in item 21203. A person is passed directly, while
     * any other object is passed by its long item 2115. It returns null when nothing is linked.
     */
    private static IObjectInfo CreateNeueBeteiligungTA(IObjectInfo beteiligung) throws Exception {
        IObjectInfo gericht_oder_person = beteiligung.GetDatenObject(21203);
        if (gericht_oder_person == null)
            return null;
        else if (gericht_oder_person.IsPerson())
            return Network.GetClientManager().CreateBeteiligung(gericht_oder_person);
        else
            return Network.GetClientManager().CreateBeteiligung(gericht_oder_person.GetDatenLong(2115));
    }

    /**
     * Copies the sub-participations in list 21220 of one participation. Item 22101 of each copy
     * points to the new parent participation instead of a file. Sub-participations of these are
     * not copied.
     */
    public static void UnterBeteiligungÜbernehmenTA(IObjectInfo alt_beteiligung, IObjectInfo neu_beteiligung) throws Exception {
        // Unterbeteiligte übernehmen
        List<IObjectInfo> unterbeteiligung_list = alt_beteiligung.GetObjectInfoList(21220);
        Iterator<IObjectInfo> unterbeteiligung_it = unterbeteiligung_list.iterator();
        // Unterbeteiligte kopieren
        while (unterbeteiligung_it.hasNext()) {
            IObjectInfo alt_unter_beteiligung = unterbeteiligung_it.next();
            IObjectInfo neu_unter_beteiligung = CreateNeueBeteiligungTA(alt_unter_beteiligung);
            if (neu_unter_beteiligung != null) {
                neu_unter_beteiligung.SetDaten(22101, neu_beteiligung);
                neu_unter_beteiligung.SetDaten(22111, alt_unter_beteiligung.GetDatenText(21219));
                neu_unter_beteiligung.SetDaten(22114, alt_unter_beteiligung.GetDatenText(21209));
                neu_unter_beteiligung.SetDaten(22119, alt_unter_beteiligung.GetDatenText(21214));
                neu_unter_beteiligung.SetDaten(22118, alt_unter_beteiligung.GetDatenText(21213));
                neu_unter_beteiligung.SetDaten(22121, alt_unter_beteiligung.GetDatenText(21216));
                neu_unter_beteiligung.SetDaten(22120, alt_unter_beteiligung.GetDatenText(21215));
                neu_unter_beteiligung.SetDaten(22116, alt_unter_beteiligung.GetDatenText(21211));
                neu_unter_beteiligung.SetDaten(22117, alt_unter_beteiligung.GetDatenText(21212));
                neu_unter_beteiligung.SetDaten(22115, alt_unter_beteiligung.GetDatenText(21210));
                neu_unter_beteiligung.SetDaten(22125, alt_unter_beteiligung.GetDatenObject(21225));
                neu_unter_beteiligung.SetDaten(22124, alt_unter_beteiligung.GetDatenObject(21224));
                neu_unter_beteiligung.SetDaten(22127, alt_unter_beteiligung.GetDatenObject(21227));
                neu_unter_beteiligung.SetDaten(22126, alt_unter_beteiligung.GetDatenObject(21226));
                neu_unter_beteiligung.SetDaten(22122, alt_unter_beteiligung.GetDatenInt(21207));
                neu_unter_beteiligung.SetDaten(22100, alt_unter_beteiligung.GetDatenText(21206));
            }
        }
    }

    /**
     * Attaches an existing file, chosen through GetAkteOhneAkte, as a sub-file. Nothing changes
     * when the user picks nothing.
     */
    public static boolean UnterakteHinzufügen(IObjectInfo akte) {
        if (akte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        }

        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120)) {
            return false;
        }

        final IObjectInfo unterakte = AkteOeffnenDialog.GetAkteOhneAkte(akte);
        if (unterakte == null) {
            return false;
        }

        final Value<Boolean> hinzugefügt_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            // Only the parent is passed to Lock. The attached file itself is not written here.
            akte.SetDaten(9142, unterakte);
            akte.SetDaten(5722, String.format("Unterakte %s wurde hinzugefügt", unterakte.GetItemText(18441)));

            hinzugefügt_value.Set(true);
        })).Lock(akte).ResetValuesOnError(hinzugefügt_value).Start();

        return hinzugefügt_value.Get();
    }

    /**
     * Checks that both objects are present, then the rule, then checked-out on the parent only,
     * then the confirmation. After that, IsAkte must be true for the parent. The sub-file stays in
     * the system and is only detached through item 9143.
     */
    public static boolean UnterakteEntfernen(IObjectInfo oberakte, IObjectInfo unterakte) {
        if (oberakte == null || unterakte == null) {
            return false;
        }
        if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 120)) {
            return false;
        }
        if (oberakte.GetDatenBool(1916)) {
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        }
        if (SwingMessageDialog.Do(me_unterakte_entfernen(unterakte, oberakte)) != Ergebnis.Button1) {
            return false;
        }
        if (!oberakte.IsAkte()) {
            return false;
        }

        final Value<Boolean> entfernt_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            oberakte.SetDaten(9143, unterakte);
            oberakte.SetDaten(5722, String.format("Unterakte %s wurde entfernt", unterakte.GetItemText(18441)));
            oberakte.SetMessage(3201, null);
            entfernt_value.Set(true);
        })).Lock(oberakte, unterakte).ResetValuesOnError(entfernt_value).Start();

        return entfernt_value.Get();
    }

    /**
     * Attaches a folder, chosen through GetBüroOrdnerOhneOrdner, under the given folder. Folder
     * texts use item 18436, while file texts use 18441.
     */
    public static boolean UnterordnerHinzufügen(IObjectInfo ordner) {
        final Value<Boolean> hinzugefügt_value = new Value<>(Boolean.FALSE);
        if (!Network.GetClientManager().CheckClassRule(QPtOrdner.class, 120)) {
            return false;
        }
        IObjectInfo unterordner = OrdnerOeffnenDialog.GetBüroOrdnerOhneOrdner(ordner);
        if (unterordner == null) {
            return false;
        }
        (new TAHelper((ThrowingRunnable) () -> {
            ordner.SetDaten(9142, unterordner);
            ordner.SetDaten(5722, String.format("Unterordner %s wurde hinzugefügt", unterordner.GetItemText(18436)));

            hinzugefügt_value.Set(true);
        })).Lock(ordner, unterordner).ResetValuesOnError(hinzugefügt_value).Start();

        return hinzugefügt_value.Get();
    }

    /**
     * Detaches a sub-folder after checking IsOrdner on the parent, rule 120 and the user's
     * consent. The sub-folder stays in the system.
     */
    public static boolean UnterordnerEntfernen(IObjectInfo oberordner, IObjectInfo unterordner) {
        if (oberordner == null || unterordner == null) {
            return false;
        }
        if (!oberordner.IsOrdner()) {
            return false;
        }
        if (!Network.GetClientManager().CheckClassRule(QPtOrdner.class, 120)) {
            return false;
        }
        if (SwingMessageDialog.Do(me_unterordner_entfernen(unterordner, oberordner)) != Ergebnis.Button1) {
            return false;
        }

        final Value<Boolean> entfernt_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            oberordner.SetDaten(9143, unterordner);
            oberordner.SetDaten(5722, String.format("Unterordner %s wurde entfernt", unterordner.GetItemText(18436)));
            oberordner.SetMessage(3201, null);

            entfernt_value.Set(true);
        })).Lock(unterordner, oberordner).ResetValuesOnError(entfernt_value).Start();

        return entfernt_value.Get();
    }

    // Drucken vom Stammblatt
    public static boolean StammblattDrucken(IObjectInfo akteinfo) {
        // Prints from the file's template when StammblattHelper finds one, otherwise from the
        // ready text in item 9708 with both preview modes. It returns false in every case, like
        // the other print methods below.
        if (akteinfo == null) {
            return false;
        }
        IObjectInfo stammblatt_vorlage = StammblattHelper.GetStammblattVorlage(akteinfo);
        if (stammblatt_vorlage != null) {
            DocumentVerwaltung.DocumentNeuAusVorlage(akteinfo, stammblatt_vorlage, null, true);
        } else {
            String drucktext = akteinfo.GetDatenText(9708);
            // GetAllowedFilename makes the label from item 18400 fit for the export file name used
            // in the title.
            PrintDialog.SetExportTitel("Stammblatt Az " + FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400)));
            PrintDialog.PrintText(drucktext, PreviewMode.Both);
        }
        return false;
    }

    // Drucken vom Ablagezettel

    public static boolean AblagezettelDrucken(IObjectInfo akteinfo) {
        if (akteinfo == null)
            return false;
        // The text in item 9709 is printed unchanged, with both preview modes.
        final String drucktext = akteinfo.GetDatenText(9709);
        PrintDialog.SetExportTitel("Ablagezettel Az " + FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400)));
        PrintDialog.PrintText(drucktext, PreviewMode.Both);

        return false;
    }

    public static boolean MankoDrucken(IObjectInfo akteinfo) {
        if (akteinfo == null)
            return false;
        // Item 9711 holds the client account print text.
        final String drucktext = akteinfo.GetDatenText(9711);
        PrintDialog.SetExportTitel("Mandantenkonto Az " + FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400)));
        PrintDialog.PrintText(drucktext, PreviewMode.Both);
        return false;
    }

    public static boolean FokoDrucken(IObjectInfo akteinfo) {
        if (akteinfo == null)
            return false;

        // Item 9710 holds the claims account print text.
        final String drucktext = akteinfo.GetDatenText(9710);
        PrintDialog.SetExportTitel("Forderungskonto Az " + FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400)));
        PrintDialog.PrintText(drucktext, PreviewMode.Both);

        return false;
    }

    public static boolean FristenTermineDrucken(IObjectInfo akteinfo) {
        if (akteinfo == null)
            return false;

        // Item 9712 holds the deadlines and appointments print text.
        final String drucktext = akteinfo.GetDatenText(9712);
        PrintDialog.SetExportTitel("Fristen und Termine Akte Az " + FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400)));
        PrintDialog.PrintText(drucktext, PreviewMode.Both);

        return false;
    }

    public static boolean AufgabenVermerkeDrucken(IObjectInfo akteinfo) {
        if (akteinfo == null)
            return false;

        // Item 9713 holds the tasks and notes print text.
        final String drucktext = akteinfo.GetDatenText(9713);
        PrintDialog.SetExportTitel("Aufgaben und Vermerke Akte Az " + FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400)));
        PrintDialog.PrintText(drucktext, PreviewMode.Both);

        return false;
    }

    /**
     * Used when a folder has flag 23101 set and the user lacks system rights.
     */
    static MessageInfo me_keine_systemrechte_protokoll_ordner_löschen() {
        return new MessageInfo("Protokollordner löschen", "<p>Sie besitzen nicht die erforderlichen "
                + "Systemrechte, um diesen Protokollordner zu löschen.</p><p style=\"margin-top:3px;\"> "
                + "Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung.</p>", "Abbruch",
                Modus.Warnung);
    }

    private static MessageInfo me_rule_ordner_löschen()
    {
        return new MessageInfo("Ordner löschen", "Sie sind leider nicht berechtigt, diesen Ordner zu "
                + "löschen. "
                + "Bitte setzen Sie sich ggf. mit Ihrem Systemverwalter in Verbindung.",
                "Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen und der Ordner wird nicht gelöscht.");
    }

    /**
     * Guards in order: null, rule 150, then system rights for folders flagged 23101, then the
     * timed confirmation. OrdnerLoeschenOhneNachfrage performs the deletion.
     */
    public static boolean OrdnerLöschen(IObjectInfo ordner) {
        if (ordner == null) {
            return false;
        } else if (!ordner.CheckRule(150)) {
            SwingMessageDialog.Do(me_rule_ordner_löschen());
            return false;
        } else {
            boolean protokoll_ordner = ordner.GetDatenBool(23101);
            if (protokoll_ordner && !SystemVerwaltung.IsSystemRechte()) {
                SwingMessageDialog.Do(me_keine_systemrechte_protokoll_ordner_löschen());
                return false;
            } else {
                String ordner_name = ordner.GetItemText(18436);
                if (SwingMessageDialog.Do(me_ordner_löschen(ordner_name)) == Ergebnis.Button1) {
                    return OrdnerLoeschenOhneNachfrage(ordner);
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Deletes a folder without asking. The name and type are read before deletion because the
     * folder no longer exists when OnOk writes the system protocol entry.
     */
    public static boolean OrdnerLoeschenOhneNachfrage(IObjectInfo ordner) {
        // Löscht den Ordner ohne Rückfrage; die Nachfrage erfolgt in OrdnerLöschen()

        final String ordner_name = ordner.GetItemText(18436);
        final String ordner_art = ordner.GetDatenBool(23101) ? "Protokollordner" : "Ordner";

        // The folder's view is closed before the delete runs.
        GuiVerwaltung.Close(ordner);

        final Value<Boolean> gelöscht_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            Network.GetClientManager().DoDelete(ordner);
            gelöscht_value.Set(true);
        })).OnOk(() -> {
            ProtokollVerwaltung.AddSystemProtokoll(StringHelper.Format("%s '%s' gelöscht", ordner_art, ordner_name));
        }).Lock(ordner).ResetValuesOnError(gelöscht_value).Start();

        return gelöscht_value.Get();
    }


    /**
     * Goes through every object outside the listed excluded classes. Each object gets message 3211
     * in its own transaction, and any object the message changed is logged. A failure on one
     * object is logged and rolled back, and the loop continues.
     */
    public static void DebugRepairAktenInhalte() {
        ObjectQueryInfo alle_query = new ObjectQueryInfo();
        alle_query.set_class(QPtObject.class);
        alle_query.exclude_class(QPtVorlage.class);
        alle_query.exclude_class(QPtKanzleiDaten.class);
        alle_query.exclude_class(QPtAktenVerwaltung.class);
        alle_query.exclude_class(QPtMietVerwaltung.class);
        alle_query.exclude_class(QPtRechnungVerwaltung.class);
        alle_query.exclude_class(QPtFokoVorgang.class);
        alle_query.exclude_class(QPtBrowse.class);
        alle_query.exclude_class(QPtAnschrift.class);
        alle_query.exclude_class(QPtTefax.class);
        alle_query.exclude_class(QPtBankVerbindung.class);
        alle_query.exclude_class(QPtEmail.class);
        alle_query.exclude_class(QPtBuchungsPeriode.class);
        alle_query.exclude_class(QPtGericht.class);
        alle_query.exclude_class(QPtZinsStaffel.class);

        // All UIDs are fetched once, and the objects are loaded one by one. A UID that gives no
        // object is skipped without a transaction.
        final List<ZenlatroUID> alle_array = Network.GetClientManager().GetQueryUID(alle_query);

        for (Iterator<ZenlatroUID> uid_it = alle_array.iterator(); uid_it.hasNext(); ) {
            ZenlatroUID uid = uid_it.next();

            final IObjectInfo inhalt_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
            if (inhalt_info != null) {
                try {
                    Network.GetClientManager().StartTransaction();

                    // SetMessage returns true only for objects it changed, so unchanged objects
                    // are committed without a log entry.
                    if (inhalt_info.SetMessage(3211)) {
                        LogHelper.Log(String.format("%s inhalt korrigiert: %s",
                                inhalt_info.GetObjectClass().getSimpleName(),
                                inhalt_info.GetItemText(5621))
                        );
                    }

                    Network.GetClientManager().EndTransaction();
                } catch (Exception e) {
                    LogHelper.Error(e);

                    Network.GetClientManager().RollbackTransaction();
                }
            }
        }
    }

    /**
     * Same loop as DebugRepairAktenInhalte, but only over files, with message 4921.
     */
    public static void DebugTestInhalteEntfernen() {
        ObjectQueryInfo alle_query = new ObjectQueryInfo();
        alle_query.set_class(QPtAkte.class);

        final List<ZenlatroUID> alle_array = Network.GetClientManager().GetQueryUID(alle_query);

        for (Iterator<ZenlatroUID> uid_it = alle_array.iterator(); uid_it.hasNext(); ) {
            ZenlatroUID uid = uid_it.next();

            final IObjectInfo inhalt_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
            if (inhalt_info != null) {
                try {
                    Network.GetClientManager().StartTransaction();

                    if (inhalt_info.SetMessage(4921)) {
                        LogHelper.Log(String.format("%s inhalt entfernt: %s",
                                inhalt_info.GetObjectClass().getSimpleName(),
                                inhalt_info.GetItemText(5621))
                        );
                    }

                    Network.GetClientManager().EndTransaction();
                } catch (Exception e) {
                    LogHelper.Error(e);
                    Network.GetClientManager().RollbackTransaction();
                }
            }
        }
    }



    protected static MessageInfo me_akte_kollision_gesperrt()
    {
        return new MessageInfo("Akte gesperrt", "Die Akte wurde wegen einer festgestellten Kollision "
                + "gesperrt und kann deshalb nicht bearbeitet werden. Bitte wenden Sie "
                + "sich an den Hauptbearbeiter.", "Abbruch", Modus.Warnung);
    }

    protected static MessageInfo me_akte_kollision_gesperrt_frage_freigeben()
    {
        return new MessageInfo("Akte gesperrt", "Die Akte wurde wegen einer festgestellten "
                + "Kollision gesperrt und kann deshalb nicht bearbeitet werden. Möchten Sie die "
                + "Akte jetzt freigeben?", "Freigeben", "Abbruch", Modus.Frage);
    }

    /**
     * Returns true when work on the file may go on. It is true for null and for files without flag
     * 9764. For a locked file, authorized users may release it on the spot and get the release
     * result. Everyone else sees the notice and gets false.
     */
    public static boolean CheckKollisionSperre(IObjectInfo akteinfo) {
        if (akteinfo == null) {
            return true;
        }

        if (akteinfo.GetDatenBool(9764)) {
            boolean freigabe_berechtigung = IsFreigabeBerechtigung(akteinfo);
            if (freigabe_berechtigung) {
                // Only Button1 ("Freigeben") releases. The authorization is checked a second time
                // inside AkteFreigebenNachSperre.
                if (SwingMessageDialog.Do(me_akte_kollision_gesperrt_frage_freigeben()) == Ergebnis.Button1) {
                    return AkteFreigebenNachSperre(akteinfo);
                } else {
                    return false;
                }
            } else {
                SwingMessageDialog.Do(me_akte_kollision_gesperrt());
                return false;
            }
        } else {
            return true;
        }
    }

    protected static MessageInfo me_keine_freigabeberechtigung()
    {
        return new MessageInfo("Freigabeberechtigung", "Sie sind nicht berechtigt, diese "
                + "gesperrte Akte freizugeben.", "Abbruch", Modus.Warnung);
    }

    /**
     * Releases a collision lock after checking authorization again, so it can also be called
     * directly. It reads the lock through item 9764 but clears it by writing false to item 9162.
     */
    public static boolean AkteFreigebenNachSperre(IObjectInfo akte) {
        if (akte == null) {
            return false;
        }

        if (!IsFreigabeBerechtigung(akte)) {

            SwingMessageDialog.Do(me_keine_freigabeberechtigung());
            return false;
        }

        final Value<Boolean> freigegeben_value = new Value<>(Boolean.FALSE);

        (new TAHelper((ThrowingRunnable) () -> {
            akte.SetDaten(9162, false);
            akte.SetDaten(5722, "Freigabe der Aktensperre nach einer Kollision.");
            freigegeben_value.Set(true);
        })).Lock(akte).ResetValuesOnError(freigegeben_value).Start();

        return freigegeben_value.Get();
    }

    /**
     * Lets a caller ask, without any dialog, whether the file is locked and the current user could
     * release it.
     */
    public static boolean IsKollisionsSperreAndFreigabeBerechtigung(IObjectInfo akte) {
        if (akte == null) {
            return false;
        }

        return akte.GetDatenBool(9764) && IsFreigabeBerechtigung(akte);
    }

    /**
     * Each office flag from 11538 to 11544 (11540 is not read) enables one role. The user may
     * release the lock as soon as any enabled role matches. With no flag set, no one may release.
     */
    private static boolean IsFreigabeBerechtigung(IObjectInfo akteinfo) {
        IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
        IObjectInfo current_user = Network.GetClientManager().GetAnmeldeBearbeiter();

        boolean should_be_dezernent = kanzleidaten.GetDatenBool(11538);
        boolean should_be_hauptbearbeiter = kanzleidaten.GetDatenBool(11539);
        boolean should_be_beteiligte = kanzleidaten.GetDatenBool(11541);
        boolean should_be_anwalt = kanzleidaten.GetDatenBool(11542);
        boolean should_be_reno = kanzleidaten.GetDatenBool(11543);
        boolean should_be_admin = kanzleidaten.GetDatenBool(11544);

        IObjectInfo dezernent = akteinfo.GetDatenObject(9608);
        // current_user.equals(dezernent) is false when the file has no lead in item 9608.
        boolean is_dezernent = current_user.equals(dezernent);
        boolean is_hauptbearbeiter = current_user.equals(akteinfo.GetDatenObject(9607));
        // Participation means the user is in the file's list 9660.
        boolean is_beteiligt = akteinfo.GetObjectInfoList(9660).contains(current_user);
        boolean is_anwalt = current_user.GetDatenBool(16248);
        boolean is_reno = current_user.GetDatenBool(16249);
        boolean is_admin = current_user.GetDatenBool(16250);



        if (should_be_anwalt && is_anwalt)
            return true;
        if (should_be_reno && is_reno)
            return true;
        if (should_be_admin && is_admin)
            return true;
        if (should_be_beteiligte && is_beteiligt)
            return true;
        if (should_be_hauptbearbeiter && is_hauptbearbeiter)
            return true;
        if (should_be_dezernent && is_dezernent)
            return true;

        // Fallback: Wenn kein Dezernent da ist, und für den Dezernenten die Freigaberechte gelten sollen, darf der HB entsperren

        boolean no_dezernent = should_be_dezernent && dezernent == null && is_hauptbearbeiter;

        return no_dezernent;
    }

    /**
     * Writes the list to item 9166 in a locked transaction. There is no holder and no return
     * value, so callers can't tell whether the write succeeded.
     */
    public static void UpdateDataList(IObjectInfo akte, List<PDataParam> data_list)
    {
        (new TAHelper((ThrowingRunnable) () -> {
            akte.SetDaten(9166, data_list);
        })).Lock(akte).Start();
    }

    /**
     * Same as UpdateDataList but writes item 9167.
     */
    public static void AppendDataList(IObjectInfo akte, List<PDataParam> data_list)
    {
        (new TAHelper((ThrowingRunnable) () -> {
            akte.SetDaten(9167, data_list);
        })).Lock(akte).Start();
    }

    protected static MessageInfo me_dsgvo_löschen_systemrechte()
    {
        return new MessageInfo("Fehlende Berechtigung", "Sie haben nicht die erforderliche "+
                "Systemberechtigung, um den Löschvorgang gem. Art. 17 DSGVO durchzuführen.",
                "Abbruch", Modus.Warnung);
    }




    /**
     * Only users with system rights reach the deletion wizard. Everything else, including the
     * choice of file, happens inside the wizard, and its result is not used here.
     */
    public static void DSGVOLöschen() {
        if (!SystemVerwaltung.IsSystemRechte()) {
            SwingMessageDialog.Do(me_dsgvo_löschen_systemrechte());
            return;
        }

        // Auswahl der Akte, die gelöscht werden soll

        DSGVOLoeschenWizard wizard = new DSGVOLoeschenWizard();
        wizard.Exec();
    }

    private static MessageInfo me_akte_archivieren(String akte) {
        String hinweis = StringHelper.Format("Möchten Sie die abgelegte Akte <b>'%s'</b> in die Archivdatenbank verschieben? Sie können die Akte jederzeit wieder zurückholen.", akte);
        return new MessageInfo("Akte archivieren", hinweis, "Archivieren", "Abbrechen", Modus.Frage);
    }

    private static MessageInfo me_akte_rearchivieren(String akte) {
        String hinweis = StringHelper.Format("Möchten Sie die archivierte Akte <b>'%s'</b> aus der Archivdatenbank zurückholen?", akte);
        return new MessageInfo("Archivierte Akte zurückholen", hinweis, "Zurückholen", "Abbrechen", Modus.Frage);
    }

    /**
     * Verschiebt eine Akte nach Rückfrage in die Archivdatenbank.
     *
     * @param akte Die Akte, die archiviert werden soll
     */
    public static void AkteArchivierenNachfrage(IObjectInfo akte) {
        // Null and non-file objects are ignored without any message.
        if (akte == null || !akte.IsAkte()) {
            return;
        }

        if (SwingMessageDialog.Do(me_akte_archivieren(akte.GetItemText(18441))) != Ergebnis.Button1)
            return;

        // The year and the protocol text are taken before the move, so OnOk does not read the
        // moved object. StartInThread is used here instead of Start and the method returns
        // nothing. Failures reach the user through OnError.
        final int jahrgang = akte.GetDatenInt(9602);
        final String protokoll_text = StringHelper.Format("Akte '%s' in das Archiv übertragen. ", akte.GetItemText(18441));
        (new TAHelper((ThrowingRunnable) () -> {
            Network.GetClientManager().MoveToAADb(akte.GetZenlatroUID());
        })).OnOk(() -> {
            ProtokollVerwaltung.AddArchivProtokoll(protokoll_text, jahrgang, true);
        }).OnError(e -> SwingMessageDialog.Error((Exception) e)).Lock(akte).StartInThread();
    }

    public static void ArchivAkteZurueckholenNachfrage(ZenlatroUID uid, boolean öffnen) {
        // The archived file is read as an AkteDTO before any question. A read failure shows the
        // error and stops.
        AkteDTO akteDTO;
        try {
            akteDTO = (AkteDTO) Network.GetClientManager().GetAADbDTO(uid);
        } catch (Exception e) {
            SwingMessageDialog.Error(e);
            return;
        }
        // The label is the user-defined number followed by the subject from the DTO.
        final String aktenbezeichnung = akteDTO.m_anwender_aktenzeichen + " " + akteDTO.m_inSachen;
        if (SwingMessageDialog.Do(me_akte_rearchivieren(aktenbezeichnung)) != Ergebnis.Button1)
            return;

        // The protocol year is derived from the numeric file number through GetAktenzeichenJahr,
        // because the file itself is not available here.
        final int jahrgang = KanzleiDaten.GetAktenzeichenJahr(akteDTO.m_aktenzeichen);
        final String protokoll_text = StringHelper.Format("Akte '%s' aus dem Archiv zurückgeholt. ", aktenbezeichnung);

        (new TAHelper((ThrowingRunnable) () -> {
            Network.GetClientManager().MoveFromAADb(uid);
        })).OnOk(() -> {
            ProtokollVerwaltung.AddArchivProtokoll(protokoll_text, jahrgang, true);
            // The file is opened only on request. It is fetched again by its UID after the move,
            // and the opening goes through SwingBasic.Run.
            if (öffnen) {
                IObjectInfo akte = ObjectInfoHelper.GetObject(uid);
                SwingBasic.Run(() -> {
                    GuiVerwaltung.Open(akte);
                });
            }
        }).OnError(e -> SwingMessageDialog.Error((Exception) e)).StartInThread();
    }

    public static void AktenArchivAkteSuchen() {
        ArchivAkteOeffnenDialog dialog = new ArchivAkteOeffnenDialog();
        dialog.Exec();

    }

    /**
     * Öffnet den Dialog zum Erstellen eines Archivjahrgangs
     */
    public static void AktenArchivJahrgangErstellen() {
        // The dialog does the whole job of building an archive year.
        new ArchivAkteJahrgangAblageDialog().Exec();
    }

    public static void FrageNachNeuerBeteiligungOderNeuemVerfahren(IObjectInfo akte) {
        // Same as the two-argument form with show true. The returned object is discarded.
        FrageNachNeuerBeteiligungOderNeuemVerfahren(akte, true);
    }

    /**
     * Offers three choices after a file was created. Option one starts a new participation and
     * option two a new proceeding, each with an empty text and the show flag passed on. Any other
     * result returns null.
     */
    public static IObjectInfo FrageNachNeuerBeteiligungOderNeuemVerfahren(IObjectInfo akte, boolean show) {
        if (akte == null) {
            return null;
        }


        AuswahlDreiOptionenDialog dialog = new AuswahlDreiOptionenDialog();
        dialog.SetHinweis("Möchten Sie für die neu angelegte Akte eine Person beteiligen oder ein Verfahren anlegen?");
        dialog.SetOptionEins("Person beteiligen", "Startet einen Assistenten, mit dem eine Person an dieser Akte beteiligt wird.");
        dialog.SetOptionZwei("Verfahren anlegen", "Startet einen Assistenten, mit dem ein neues Vefahren zu dieser Akte angelegt wird.");
        dialog.SetOptionDreu("Abbrechen", "Es werden keine Personen oder Verfahren hinzugefügt.");

        dialog.Exec();

        if (dialog.IsOptionEins()) {
            return PersonVerwaltung.BeteiligungNeu(akte, "", show);
        }
        if (dialog.IsOptionZwei()) {
            return InstanzVerwaltung.InstanzNeu(akte, "", 0L ,show);
        }
        return null;
    }

}
