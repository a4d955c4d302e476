/*
 * Runs the user-facing workflows for invoices, cost applications (KfA) and cost calculations of a
 * case file. Each workflow checks the file's and the invoice's flags and permission rules, and on
 * refusal shows one of the German MessageInfo dialogs built by the me_ factories. It then runs a
 * wizard or dialog and writes the result inside a client-manager transaction: StartTransaction,
 * then EndTransaction, with RollbackTransaction on any exception. Creation entry points pick the
 * wizard mode by setting the inherited static m_voreinstellung before calling RechnungAuswahlNeu
 * and resetting it to 0 afterwards. Follow-up steps such as receivables, documents and protocol
 * entries run afterwards in their own transactions, and deleting keeps the running invoice number
 * of the invoice circle in step.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.ZenlatroScriptException;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.fenster.AkteOeffnenWizard;
import de.zenlatro.gui.fenster.HonorarVerteilDialog;
import de.zenlatro.gui.fenster.RechnungDialog;
import de.zenlatro.gui.fenster.RechnungWizard;
import de.zenlatro.gui.helper.RechnungHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.RechnungQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtInstanz;
import persistent.QPtKfA;
import persistent.QPtRechnung;

/**
 * The inherited static m_voreinstellung is shared by all callers of this class: creation methods
 * set it, RechnungAuswahlNeu branches on it, and the callers reset it to 0 once it returns.
 */
@SuppressWarnings({"squid:S106", "squid:MethodCyclomaticComplexity", "squid:S3776"})
public class RechnungVerwaltung extends RechnungVerwaltungCore {

  // Used by ZeitabrechnungNeu when list 9724 has entries but list 9729 is empty. It has only a
  // cancel button, so the caller ignores the result and returns null.
  protected static MessageInfo me_keine_abrechenbare_zeiteinheiten() {
    MessageInfo me = new MessageInfo("Zeiten abrechnen",
      "<p>Alle erfassten Zeiteinheiten dieser Akte sind bereits <b><font color=#223399>abgerechnet</font></b> oder <b><font color=#223399>nicht abrechenbar</font></b>.</P"
        + "> <p>Wenn Sie Zeiten frei abrechnen möchten, erstellen Sie bitte eine reguläre Rechnung und wählen dort die Gebühr 'Zeitabrechnung'.</p>", "Abbruch", Modus.Hinweis);
    me.SetExtraSize(20);
    return me;
  }


  // Used by ZeitabrechnungNeu when list 9724 is empty. That check comes before the check on list
  // 9729, so this message is the one shown when both lists are empty.
  protected static MessageInfo me_keine_zeiteinheiten() {
    MessageInfo me = new MessageInfo("Zeiten abrechnen",
      "<p>Zu dieser Akte wurden noch keine Zeiten erfasst. Bitte f" + "ügen Sie zunächst abrechenbare Zeiten zur Akte hinzu.</p> "
        + "<p>Wenn Sie Zeiten frei abrechnen möchten, erstellen Sie bitte eine reguläre Rechnung und wählen dort die Gebühr 'Zeitabrechnung'.</p>", "Abbruch", Modus.Hinweis);
    me.SetExtraSize(20);
    return me;
  }


  // Two-button question: RechnungOfficeOeffnen treats Button1 ("Erstellen") as consent to build a
  // document with DokumentErstellen, and any other result as a refusal.
  protected static MessageInfo me_kein_dokument() {
    return new MessageInfo("Dokument zur Rechnung", "Für diese Rechnung gibt es noch kein Dokument. Möchten Sie ein Dokument erstellen? ", "Erstellen", "Abbruch", Modus.Frage,
      "Erstellt ein neues Dokument auf der Grundlage der Rechnungsdaten.", "Der Vorgang wird abgebrochen, es wird kein Dokument erstellt.");
  }


  // Shown by creation, editing and deletion whenever CheckRuleBearbeiten on the case file returns
  // false.
  protected static MessageInfo me_rule_akte_bearbeiten() {
    return new MessageInfo("Akte bearbeiten", "Sie sind nicht berechtigt, zu dieser Akte Rechnungen, Berechnungen oder Kostenanträge hinzuzufügen oder zu entfernen.",
      "Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen, der Inhalt der Akte wird nicht geändert.");
  }


  // Shown when the class rule 120 on QPtRechnung fails at creation. The same check gates all three
  // kinds (invoice, KfA and calculation), not only invoices.
  protected static MessageInfo me_rule_rechnung_neu() {
    return new MessageInfo("Neue Rechnung",
      "Sie sind nicht berechtigt, neue Rechnungen, Berechnungen oder Kostenanträge zu erstellen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.", "Abbruch",
      Modus.Warnung, "Der Vorgang wird abgebrochen, es wird keine neue Rechnung (oder Berechnung oder Kostenantrag) erstellt.");
  }


  protected static MessageInfo me_rule_rechnung_bearbeiten() {
    return new MessageInfo("Rechnung bearbeiten",
      "Sie sind nicht berechtigt, Rechnungen zu bearbeiten oder zu ändern. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.", "Abbruch", Modus.Warnung,
      "Der Vorgang wird abgebrochen, die ausgewählte Rechnung wird nicht geändert.");
  }


  // Used only by RechnungDebitBuchen when rule 120 on the invoice fails. RechnungErfolgBuchen
  // shows the general editing message in the same situation instead.
  public static MessageInfo me_rule_debit_buchen() {
    return new MessageInfo("Rechnung buchen",
      "Sie sind nicht berechtigt, Rechnungen zu in das Debitorenkonto zu buchen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.", "Abbruch", Modus.Warnung,
      "Der Vorgang wird abgebrochen, die ausgewählte Rechnung wird nicht gebucht.");
  }


  // Shared by deleting, cancelling and writing off (RechnungAusbuchen) whenever rule 120 on the
  // invoice fails.
  protected static MessageInfo me_rule_rechnung_löschen() {
    return new MessageInfo("Rechnung löschen",
      "Sie sind nicht berechtigt, Rechnungen zu löschen oder zu stornieren. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.", "Abbruch", Modus.Warnung,
      "Der Vorgang wird abgebrochen, die Rechnung wird weder gelöscht noch storniert.");
  }


  // Shown when flag 15519 is set on the invoice. Deletion passes item text 1704, while cancelling
  // passes GetDatenText(1704), so the number may be formatted differently in the two paths.
  protected static MessageInfo me_rechnung_bebucht(String re_nummer) {
    String hinweis = String.format("Auf die Rechnung Nr. %s wurden bereits Zahlungen gebucht. Die Rechnung kann daher nicht mehr gelöscht oder storniert werden.", re_nummer);
    return new MessageInfo("Rechnung löschen", hinweis, "Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen, die Rechnung wird weder gelöscht noch storniert.");
  }


  // Shown when flag 13352 is set. RechnungLöschen checks this flag before the payments flag 15519,
  // so an invoice that has both gets this message.
  protected static MessageInfo me_rechnung_debitbuchung(String re_nummer) {
    String hinweis = String
      .format("Die Rechnung Nr. %s wurde bereits in das Debitorenkonto gebucht. Die Rechnung kann daher nicht mehr gelöscht oder storniert werden.", re_nummer);
    return new MessageInfo("Rechnung löschen", hinweis, "Abbruch", Modus.Warnung, "Der Vorgang wird abgebrochen, die Rechnung wird weder gelöscht noch storniert.");
  }


  // Asked by RechnungBearbeiten after it builds a new document. Button1 ("Öffnen") sends local
  // message 12628 to the document, the same message RechnungOfficeOeffnen uses to open one.
  protected static MessageInfo me_neues_dokument_öffnen() {
    return new MessageInfo("Dokument öffnen", "Das Dokument zur Rechnung wurde neu erstellt. Möchten Sie das neu erstellte Rechnungsdokument jetzt öffnen?",
      "Öffnen", "Nicht öffnen", Modus.Frage, "Das neu erstellte Dokument für die Rechnung wird geöffnet.", "Das neu erstellte Dokument wird nicht geöffnet.");
  }


  // The name argument is the template name read from 15511. The message is shown when
  // GetPassendeDokumentVorlage returns null, and the caller then creates no document.
  protected static MessageInfo me_keine_docvorlage(String name) {
    String hinweis = String.format("Ein Dokument zur Rechnung kann nicht ohne die Dokumentvorlage '%s' erstellt werden. Das Dokument zur Rechnung wird nicht erstellt.", name);
    return new MessageInfo("Rechnungsdokument erstellen", hinweis, "Abbruch", Modus.Warnung,
      "Ein Dokument für die Rechnung wird nicht erstellt.");
  }


  // The layout name fills both the second and the third %s, which is why it is passed twice. For
  // example, ("Honorar", "Brief") puts Honorar in the first slot and Brief in the other two.
  protected static MessageInfo me_kein_layout(String rechnungname, String layout) {
    String hinweis = String.format(
      "<p>Für die Rechnungsvorlage '<font color=#203090>%s</font>' fehlt das Briefkopf-Layout '<font color=#203090>%s</font>'. Die Rechnung wird daher ohne Rechnungsdokument angelegt. "
        + "</p><p>Ein Rechnungsdokument kann nachträglich mit vorhandenem '<font color=#203090>%s</font>' erstellt werden.</p>",
      rechnungname, layout, layout);
    MessageInfo me = new MessageInfo("Rechnungsdokument erstellen", hinweis, "Weiter", Modus.Warnung);
    me.SetExtraSize(30);
    return me;
  }


  // %s formats the int through its string value: tabelle_id 7 gives "Nummer 7". Shown by
  // GebührErstellen when GetGebührenTabelle returns null.
  protected static MessageInfo me_keine_tabelle(int nummer) {
    String hinweis = String.format(
      "<p>Zu der internen <font color=blue>Nummer %s</font> gibt es keine passende Gebührentabelle, Sie können daher keine Gebühr auswählen."
        + "</p><p>Möglicherweise arbeiten sie mit einer veralteten Version von Zenlatro.</p>",
      nummer);
    return new MessageInfo("neue Gebühr auswählen", hinweis, "Abbruch", Modus.Warnung,
      "Der Vorgang wird abgebrochen. Es wird kein Dialog geöffnet und Sie können keine neue Gebühr auswählen.");
  }


  // RechnungLöschen shows this only when all three hold: the invoice was deleted, the invoice
  // administration could be locked again, and its value 7101 is not below the current number.
  protected static MessageInfo me_letzte_rechnungsnummer_failed(String nummer) {
    String hinweis = String.format(
      "Im Anschluss an das Löschen der aktuellen <font>Rechnungsnummer %s</font> konnte keine gültige Rechnungsnummer ermittelt werden. Bitte setzen Sie die aktuelle Rechnungsnummer in den Systemdaten manuell.",
      nummer);
    return new MessageInfo("Laufende Rechnungsnummern", hinweis, "Weiter", Modus.Warnung,
      "Die gelöschte Rechnungsnummer ist nicht mehr aktuell. Gleichwohl konnte eine gültige Rechnungsnummer nicht ermittelt werden, so dass Sie die aktuelle Rechnungsnummer in den Systemdaten manuell bestimmen müssen.");
  }


  // Confirmation used by RechnungStornieren only when nachfrage is true. Button1 ("Stornieren")
  // proceeds, and any other result leads to the lock being released without changes.
  protected static MessageInfo me_rechnung_stornieren(String nummer) {
    String hinweis = String
      .format("<p>Möchten Sie die <font>Rechnung Nr. %s</font> stornieren? Die Rechnungsnummer bleibt zugeordnet, auf die Rechnung können aber keine Zahlungen mehr gebucht werden.</p>"
          + "<p>Das Stornieren einer Rechnung kann nicht mehr rückgängig gemacht werden.</p>",
        nummer);
    MessageInfo me = new MessageInfo("Rechnung stornieren", hinweis, "Stornieren", "Abbruch", Modus.Warnung,
      "Die Rechnung wird storniert, die Rechnungsnummer bleibt jedoch zugeordnet. Auf die Rechnung können keine Zahlungen mehr gebucht werden.",
      "Der Vorgang wird abgebrochen und die Rechnung wird nicht storniert.");
    me.SetExtraSize(30);
    return me;
  }


  // Offered when the number to delete is below the circle's current number and the invoice is not
  // yet cancelled (13345). Button1 calls RechnungStornieren with nachfrage false, so no second
  // confirmation appears.
  protected static MessageInfo me_rechnung_rechnungsnummer_löschen_stornieren(String renummer, String aktuellenummer) {
    String hinweis = String.format(
      "<p>Sie können die Rechnung mit der <font color=blue>Rechnungsnummer %s</font> derzeit nicht löschen, weil zwischenzeitlich weitere Rechnungen erstellt wurden. Die aktuelle Rechnungsnummer ist <font color=blue>%s</font>.</p>"
        + "<p>Möchten Sie die Rechnung stattdessen stornieren oder den Vorgang abbrechen?</p>",
      renummer, aktuellenummer);
    MessageInfo me = new MessageInfo("Laufende Rechnungsnummern", hinweis, "Stornieren", "Abbrechen", Modus.Warnung,
      "Es wird versucht, die Rechnung zu stornieren. Das ist nur dann erfolgreich, wenn die Rechnung nicht zwischenzeitlich bebucht wurde.",
      "Der Vorgang wird abgebrochen, die Rechnung wird weder gelöscht noch storniert.");
    me.SetExtraSize(30);
    return me;
  }


  // Shown for an invoice that is already cancelled but not the latest number. It has a single
  // button, so deletion simply ends with false.
  protected static MessageInfo me_rechnung_rechnungsnummer_löschen(String renummer, String aktuellenummer) {
    String hinweis = String.format(
      "<p>Sie können die mittlerweile stornierte Rechnung mit der <font color=blue>Rechnungsnummer %s</font> derzeit nicht löschen, weil zwischenzeitlich weitere Rechnungen erstellt wurden. Die aktuelle Rechnungsnummer ist <font color=blue>%s</font>.</p>",
      renummer, aktuellenummer);
    MessageInfo me = new MessageInfo("Laufende Rechnungsnummern", hinweis, "Abbrechen", Modus.Warnung,
      "Es wird versucht, die Rechnung zu stornieren. Das ist nur dann erfolgreich, wenn die Rechnung nicht zwischenzeitlich bebucht wurde.");
    me.SetExtraSize(30);
    return me;
  }


  // Final confirmation in KostenberechnungLöschen for QPtRechnung objects, using item 1704 as the
  // number. It is skipped when nachfrage is false.
  protected static MessageInfo me_rechnung_löschen(String nummer) {
    String hinweis = String
      .format("Möchten Sie die Rechnung mit der <font color=blue>Rechnungsnummer %s</font> wirklich löschen? Es wird die Rechnung und das Dokument gelöscht. Die Rechnungsnummer wird anschließend freigegeben und steht für die nächste Rechnung zur Verfügung.", nummer);
    MessageInfo me = new MessageInfo("Rechnung löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
      "<p>Die Rechnung (sowie ein vorhandenes Rechnungsdokument) wird unwiderruflich gelöscht.</p>"
        + "<p> Die zur Rechnung gehörende Rechnungsnummer (es handelt sich um die letzte Rechnungsnummer) wird wieder freigegeben.</p>",
      "Der Vorgang wird abgebrochen, die Rechnung wird nicht gelöscht.");
    me.SetExtraSize(30);
    return me;
  }


  // Used by KostenberechnungLöschen for objects that are neither QPtRechnung nor QPtKfA; the label
  // comes from item 1710.
  protected static MessageInfo me_berechnung_löschen(String name) {
    String hinweis = String.format("Möchten Sie die Kostenberechnung <font color=blue>%s</font> wirklich löschen? Ein mit der Kostenberechnung erstelltes Dokument wird ebenfalls gelöscht.", name);
    return new MessageInfo("Berechnung löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
      "Die Kostenberechnung wird (ebenso wie ein ggf. erstelltes Dokument zu diesem Antrag) unwiderruflich gelöscht.", "Der Vorgang wird abgebrochen und die Kostenberechnung nicht gelöscht.");
  }


  // Asked while a transaction is open in cancelling and deleting. Button1 ("Löschen") deletes the
  // linked receivable and notifies its Foko, while Button2 ("Trennen") sends message 3205 to the
  // receivable instead.
  protected static MessageInfo me_berechnung_forderung_löschen() {
    MessageInfo me = new MessageInfo("Kostenforderung löschen", "Dieser Rechnung ist eine Kostenforderung zugeordnet. Möchten Sie die Kostenforderung ebenfalls löschen oder möchten Sie die Forderung von der Rechnung trennen?", "Löschen", "Trennen",
      Modus.Frage,
      "Die Kostenberechnung wird (ebenso wie ein ggf. erstelltes Dokument zu diesem Antrag) unwiderruflich gelöscht.", "Der Vorgang wird abgebrochen und die Kostenberechnung nicht gelöscht.");
    me.SetExtraSize(30);
    return me;
  }


  protected static MessageInfo me_berechnung_forderung_stornieren() {
    return new MessageInfo("Kostenforderung löschen", "Dieser Rechnung ist eine Kostenforderung zugeordnet. Wenn Sie die Rechnung stornieren, müssen Sie die Kostenforderung entweder löschen oder von der Rechnung trennen.", "Löschen", "Trennen",
      Modus.Frage, "Die Kostenberechnung wird (ebenso wie ein ggf. erstelltes Dokument zu diesem Antrag) unwiderruflich gelöscht.", "Der Vorgang wird abgebrochen und die Kostenberechnung nicht gelöscht.");
  }


  // Used by KostenberechnungLöschen for QPtKfA objects; the name argument is item 1701 of the KfA.
  protected static MessageInfo me_kfa_löschen(String name) {
    String hinweis = String.format("Möschten Sie den Kostenantrag vom <font color=blue>%s</font> wirklich löschen? Ein mit dem Kostenantrag erstellte Dokument wird ebenfalls gelöscht.", name);
    return new MessageInfo("Kostenantrag löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung, "Der Kostenantrag (sowie ein ggf. erstelltes Dokument) wird unwiderruflich gelöscht.",
      "Der Vorgang wird abgebrochen und der Kostenantrag nicht gelöscht.");
  }


  // Shown by RechnungAuswahlNeu and ZeitabrechnungNeu when flag 1916 of the file is set. Its only
  // button is "Abbruch", so the caller returns null.
  protected static MessageInfo me_hinweis_rechnung_neu_checkout() {
    return new MessageInfo("Neue Rechnung", "Diese Akte ist derzeit ausgecheckt. Es können daher keine neuen Inhalte hinzufügt werden.", "Abbruch", Modus.Hinweis);
  }


  // Shown by the editing, fee-distribution, booking, write-off, cancelling and deleting paths, and
  // by RechnungOfficeOeffnen, whenever flag 1916 is set on the invoice.
  protected static MessageInfo me_hinweis_rechnung_bearbeiten_checkout() {
    return new MessageInfo("Rechnung bearbeiten", "Die zur Rechnung gehörende Akte ist derzeit ausgecheckt. Die Rechnung kann daher nicht bearbeitet oder gelöscht werden.", "Abbruch",
      Modus.Hinweis);
  }


  protected static MessageInfo me_hinweis_kfa_neu_checkout() {
    return new MessageInfo("Neuer Kostenantrag", "Diese Akte ist derzeit ausgecheckt. Es können daher keine neuen Inhalte hinzufügt werden.", "Abbruch", Modus.Hinweis);
  }


  // KostenberechnungLöschen uses this message for flag 1916 on any object it deletes, including
  // invoices and calculations, not only KfA.
  protected static MessageInfo me_hinweis_kfa_bearbeiten_checkout() {
    return new MessageInfo("Kostenantrag bearbeiten", "Die zum Kostenantrag gehörende Akte ist derzeit ausgecheckt. Der Kostenantrag kann daher nicht bearbeitet werden.",
      "Abbruch", Modus.Hinweis);
  }


  protected static MessageInfo me_hinweis_kostennote_neu_checkout() {
    return new MessageInfo("Neue Kostenberechnung", "Diese Akte ist derzeit ausgecheckt. Es können daher keine neuen Inhalte hinzufügt werden.", "Abbruch", Modus.Hinweis);
  }


  protected static MessageInfo me_hinweis_kostennote_bearbeiten_checkout() {
    return new MessageInfo("Kostenberechnung bearbeiten",
      "Die zur Kostenberechnung gehörende Akte ist derzeit ausgecheckt. Die Kostenberechnung kann daher nicht bearbeitet werden.", "Abbruch", Modus.Hinweis);
  }


  // Two buttons: Button1 ("Fortfahren") continues creating despite flag 1914 on the file, and any
  // other result aborts.
  protected static MessageInfo me_hinweis_rechnung_neu_fremd() {
    return new MessageInfo("Neue Rechnung",
      "Diese Akte ist einem anderen Standort zugeordnet. Wegen der unterschiedlichen Rechnungskreise sollten Sie für diese Akte keine Rechnung erstellen. Möchten Sie dennoch fortfahren?",
      "Fortfahren", "Abbruch", Modus.Hinweis);
  }


  // Asked only in invoice mode when LizenzVerwaltung.IsMobileDatenbank() is true; in that case the
  // foreign-location question is not asked.
  protected static MessageInfo me_hinweis_rechnung_neu_mobile_datenbank() {
    MessageInfo me = new MessageInfo("Neue Rechnung",
      "<p>Diese Akte befindet sich derzeit in einer mobilen Datenbank. Die Vergabe einer fortlaufenden Rechnungsnummer für Ihre Kanzlei ist daher nicht gewährleistet.</p>"
        + "<p>Möchten Sie die dennoch eine Rechnung zu dieser Akte erstellen?</p>",
      "Erstellen", "Abbruch", Modus.Warnung);
    me.SetExtraSize(20);
    return me;
  }


  // For an existing invoice, flag 1914 blocks editing, booking, cancelling and deleting outright.
  // At creation, by contrast, the user may choose to continue.
  protected static MessageInfo me_hinweis_rechnung_bearbeiten_fremd() {
    return new MessageInfo("Rechnung bearbeiten",
      "Die zur Rechnung gehörende Akte ist einem anderen Standort zugeordnet. Wegen der unterschiedlichen Rechnungskreise können Sie diese Rechnung daher nicht bearbeiten oder löschen.",
      "Abbruch", Modus.Hinweis);
  }


  public static IObjectInfo RechnungNeuMitAkteZuordnen() {
    // When IsAkten() reports no files, Button1 of the missing-file message lets the user create a
    // file with AkteAnlegenÖffnen, and the invoice is created for it. Any other answer, or a null
    // file, returns null.
    if (!KanzleiDaten.IsAkten()) {
      Ergebnis erg = SwingMessageDialog.Do(TerminVerwaltung.me_keine_akte("Die neue Rechnung"));
      if (erg == Ergebnis.Button1) { 
        IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
        if (akteinfo != null)
          return RechnungNeu(akteinfo);
      }
      return null;
    }
    // The current file is handed to the wizard texts so their %s placeholders can name it in the
    // "current file" choice.
    IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
    AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
    param.SetTitel("Bitte wählen Sie eine Akte für die Rechnung", "");
    param.SetAktuellText("Aktuelle Akte (%s) wählen",
      "Wenn Sie hier klicken, wird die neue Rechnung für die aktuelle Akte '%s %s' erstellt.", currentAkte);
    param.SetAuswahlText("Eine andere Akte auswählen", "Sie können eine Akte auswählen, die Rechnung wird für die ausgewählte Akte erstellt.");
    // Only ReturnCode.ok together with a selected file leads to creation. Cancelling or an empty
    // choice returns null without any change.
    if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
      IObjectInfo akteinfo = param.GetAuswahlInfo();
      if (akteinfo != null) {
        return RechnungNeu(akteinfo);
      }
    }
    return null;
  }


  public static IObjectInfo RechnungNeu(IObjectInfo akteinfo) {
    // Mode 1 makes RechnungAuswahlNeu call SetRechnung and ask the mobile-database or
    // foreign-location questions. The mode is reset to 0 afterwards so later callers start
    // neutral.
    m_voreinstellung = 1;
    IObjectInfo rechnungInfo = RechnungAuswahlNeu(akteinfo);
    m_voreinstellung = 0;
    return rechnungInfo;
  }


  public static IObjectInfo KfANeuMitAkteZuordnen() {
    // Same flow as RechnungNeuMitAkteZuordnen, but with KfA texts; it ends in KfaNeu, which uses
    // mode 2.
    if (!KanzleiDaten.IsAkten()) {
      Ergebnis erg = SwingMessageDialog.Do(TerminVerwaltung.me_keine_akte("Der neue Kostenantrag"));
      if (erg == Ergebnis.Button1) { 
        IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
        if (akteinfo != null)
          return KfaNeu(akteinfo);
      }
      return null;
    }
    IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
    AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
    param.SetTitel("Bitte wählen Sie eine Akte für den KfA", "");
    param.SetAktuellText("Aktuelle Akte (%s) wählen",
      "Wenn Sie hier klicken, wird der Kostenantrag für ein Verfahren der aktuellen Akte '%s %s' erstellt.", currentAkte);
    param.SetAuswahlText("Eine andere Akte auswählen", "Sie können eine Akte auswählen, der Kostenantrag wird für ein Verfahren der ausgewählten Akte erstellt.");
    if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
      IObjectInfo akteinfo = param.GetAuswahlInfo();
      if (akteinfo != null)
        return KfaNeu(akteinfo);
    }
    return null;
  }


  public static IObjectInfo KfaNeu(IObjectInfo akteinfo) {
    // Mode 2 makes RechnungAuswahlNeu call SetKfA on the wizard, and the transaction then creates
    // the object with CreateKfA.
    m_voreinstellung = 2;
    IObjectInfo rechnungInfo = RechnungAuswahlNeu(akteinfo);
    m_voreinstellung = 0;
    return rechnungInfo;
  }


  public static IObjectInfo BerechnungNeuMitAkteZuordnen() {
    // Same flow as RechnungNeuMitAkteZuordnen for a calculation without an invoice number; it ends
    // in BerechnungNeu, which uses mode 3.
    if (!KanzleiDaten.IsAkten()) {
      Ergebnis erg = SwingMessageDialog.Do(TerminVerwaltung.me_keine_akte("Die neue Kostenberechnung"));
      if (erg == Ergebnis.Button1) { 
        IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
        if (akteinfo != null)
          return BerechnungNeu(akteinfo);
      }
      return null;
    }
    IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
    AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
    param.SetTitel("Bitte wählen Sie eine Akte für die Berechnung", "");
    param.SetAktuellText("Aktuelle Akte (%s) wählen",
      "Wenn Sie hier klicken, wird die Kostenberechnung (ohne ReNr) für die aktuelle Akte '%s %s' erstellt.", currentAkte);
    param.SetAuswahlText("Eine andere Akte auswählen",
      "Sie können eine Akte auswählen, die Kostenberechnung (ohne ReNr) wird für die ausgewählte Akte erstellt.");
    if (AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
      IObjectInfo akteinfo = param.GetAuswahlInfo();
      if (akteinfo != null)
        return BerechnungNeu(akteinfo);
    }
    return null;
  }


  public static IObjectInfo BerechnungNeu(IObjectInfo akteinfo) {
    // Mode 3 selects SetKostenBerechnung, and the transaction creates the object with
    // CreateBasisrechnung. RechnungProbe sets the same value.
    m_voreinstellung = 3;
    IObjectInfo rechnungInfo = RechnungAuswahlNeu(akteinfo);
    m_voreinstellung = 0;
    return rechnungInfo;
  }

  public static IObjectInfo RechnungAuswahlNeu(IObjectInfo akte) {
    // Mode m_voreinstellung picks the kind: 1 invoice, 2 KfA, 3 calculation, and 0 leaves the
    // wizard unset. Guards run first without taking locks. One transaction then creates and fills
    // the object and logs it on the file. Protocol entry, receivable and document follow in
    // separate steps, and these are skipped once rechnungInfo is null.
    if (akte == null)
      return null;
    // This flag check runs before ResetTemp, so a checked-out file returns without touching the
    // temp state.
    if (akte.GetDatenBool(1916)) {
      SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
      return null;
    }
    IObjectInfo rechnungInfo = null;
    // ResetTemp runs before the permission checks, so the temp state is reset even when the
    // request is refused below.
    ResetTemp();

    if (!akte.CheckRuleBearbeiten()) {
      SwingMessageDialog.Do(me_rule_akte_bearbeiten());
      return null;
    }
    // Class rule 120 on QPtRechnung gates creation of all three kinds.
    if (!Network.GetClientManager().CheckClassRule(QPtRechnung.class, 120)) {
      SwingMessageDialog.Do(me_rule_rechnung_neu());
      return null;
    }
    // A false result from CheckKollisionSperre ends creation and returns null, without a message
    // from this method.
    if (!AktenVerwaltung.CheckKollisionSperre(akte))
      return null;
    if (akte.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_neu_checkout());
      return null;
    }

    // The file is stored as temp file only after every guard has passed.
    SetTempAkte(akte);

    // From here on, each return from this method calls UnlockRechnungskreis on the wizard,
    // including the refusals below.
    RechnungWizard rechnungWizard = new RechnungWizard();
    rechnungWizard.SetAkteInfo(akte);

    if (m_voreinstellung == 1) {
      if (LizenzVerwaltung.IsMobileDatenbank()) {
        // In a mobile database only this warning is asked: Button1 continues to SetRechnung, and
        // any other result aborts.
        if (SwingMessageDialog.Do(me_hinweis_rechnung_neu_mobile_datenbank()) != Ergebnis.Button1) {
          rechnungWizard.UnlockRechnungskreis();
          return null;
        }
      } else {
        // Flag 1914 on the file is checked only outside a mobile database. Declining the question
        // aborts before SetRechnung.
        boolean akte_standort_fremd = akte.GetDatenBool(1914);
        if (akte_standort_fremd) {
          if (SwingMessageDialog.Do(me_hinweis_rechnung_neu_fremd()) != Ergebnis.Button1) {
            rechnungWizard.UnlockRechnungskreis();
            return null;
          }
        }
      }
      // SetRechnung is reached only after the user accepted any warning shown above.
      rechnungWizard.SetRechnung();
    } else if (m_voreinstellung == 2) {
      rechnungWizard.SetKfA();
    } else if (m_voreinstellung == 3) {
      rechnungWizard.SetKostenBerechnung();
    }

    // IsDoNotOpen ends the run before Exec: the file and the invoice circle are unlocked and null
    // is returned.
    if (rechnungWizard.IsDoNotOpen()) {
      akte.Unlock();
      rechnungWizard.UnlockRechnungskreis();
      return null;
    }
    // The flag is set only in the invoice branch. rechnungInfo is reset to null on failure, so the
    // protocol entry below needs both a committed object and this flag.
    boolean is_rechnung = false;
    if (rechnungWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
      // The template is read before the transaction, but ShowHinweisVorlage runs only after
      // EndTransaction, so the hint appears only for a committed creation.
      IObjectInfo gebühr_vorlage = rechnungWizard.GetGebührVorlage();
      try {
        Network.GetClientManager().StartTransaction();
        // SetLocked(2000) locks the file inside the transaction; akte.Unlock near the end releases
        // it on both the success and the failure path.
        akte.SetLocked(2000);
        if (rechnungWizard.IsRechnung()) {
          // The object is created with 0L and then filled from the wizard. This must happen before
          // 13330 and 13301 are read for the number bookkeeping below.
          rechnungInfo = Network.GetClientManager().CreateRechnung(akte, 0L);
          rechnungWizard.GetRechnungInfo(rechnungInfo);
          // Rechnungsnummer der neuen Rechnung in der Rechnungsverwaltung ihres Rechnungskreises festhalten
          IObjectInfo rechnungsverwaltung_info = Network.GetClientManager().GetRechnungVerwaltung(rechnungInfo.GetDatenInt(13330));
          // The invoice administration of circle 13330 receives this invoice's number 13301 at
          // 8300. RechnungLöschen later compares 7100 of the same administration with the invoice
          // number and may write 8300 back.
          rechnungsverwaltung_info.SetDaten(8300,
              rechnungInfo.GetDatenInt(13301));
          // Invoices and calculations get the same key pair at 16513 and 16514. KfA objects get a
          // different key at 16513 and an empty 16514.
          rechnungInfo.SetDaten(16513, "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
          rechnungInfo.SetDaten(16514, "Anwaltskosten");
          // Message 18519 is sent only for invoices. RechnungBearbeiten sends the same message
          // when the amount or 13339 changes, together with its note that the fee distribution is
          // redone.
          rechnungInfo.SetMessage(18519);
          // BucheInDebitTA runs inside this transaction, so an exception there rolls back the
          // whole creation.
          BucheInDebitTA(rechnungInfo);
          is_rechnung = true;
        } else if (rechnungWizard.IsKostenantrag()) {
          rechnungInfo = Network.GetClientManager().CreateKfA(akte);
          rechnungWizard.GetRechnungInfo(rechnungInfo);
          rechnungInfo.SetDaten(16513, "FMV_FESTGESETZTE_KOSTEN");
          rechnungInfo.SetDaten(16514, "");
        } else {
          rechnungInfo = Network.GetClientManager().CreateBasisrechnung(akte);
          rechnungWizard.GetRechnungInfo(rechnungInfo);
          rechnungInfo.SetDaten(16513, "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
          rechnungInfo.SetDaten(16514, "Anwaltskosten");
        }

        // The 3207/3201 pair is sent for all three kinds after the object is filled. Editing and
        // cancelling send the same pair.
        rechnungInfo.SetMessage(3207);
        rechnungInfo.SetMessage(3201);
        // Each kind writes its own log text to 5722 of the file. For an invoice with item texts
        // R-17, 1.190,00 and the recipient, the result reads "Neue Rechnung (ReNr R-17) über
        // 1.190,00 an" followed by the recipient text.
        if (rechnungWizard.IsRechnung()) {
          akte.SetDaten(5722, String.format("Neue Rechnung (ReNr %s) über %s an %s", rechnungInfo.GetItemText(1704),
            rechnungInfo.GetItemText(1702), rechnungInfo.GetItemText(1705)));
        } else if (rechnungWizard.IsKostenantrag()) {
          akte.SetDaten(5722,
            String.format("Neuer KFA über %s an %s", rechnungInfo.GetItemText(1702), rechnungInfo.GetItemText(1705)));
        } else {
          akte.SetDaten(5722, String.format("Neue Kostenberechnung über %s", rechnungInfo.GetItemText(1702)));
        }
        Network.GetClientManager().EndTransaction();
        HinweisVerwaltung.ShowHinweisVorlage(gebühr_vorlage);
      } catch (Exception e) {
        // A null rechnungInfo makes every later step skip: protocol, receivable, document and
        // local message. Only the file and the circle are still unlocked.
        rechnungInfo = null;
        SwingMessageDialog.Error(e);
        Network.GetClientManager().RollbackTransaction();
      }
    }
    // The protocol entry is written for recipient 13300 after the commit, and only for invoices,
    // not for KfA or calculations.
    if (rechnungInfo != null && is_rechnung) {
      IObjectInfo person = rechnungInfo.GetDatenObject(13300);
      ProtokollVerwaltung.AddBDSG76Protokoll(person, "Neue Verknüpfung: Erstellen einer Rechnung an die Person");
    }
    // The wizard either asks for a new Foko, created with FokoErstellen, or supplies an existing
    // one. ForderungErstellen then runs in its own transaction after the creation has committed.
    if (rechnungInfo != null && rechnungWizard.IsFoko()) {
      IObjectInfo fokoinfo = null;
      if (rechnungWizard.IsNeuesFoko())
        fokoinfo = FokoErstellen(akte);
      else
        fokoinfo = rechnungWizard.GetFoko();
      ForderungErstellen(rechnungInfo, fokoinfo);
    }
    // A document is built only when 15522 is not already set and the wizard asked for one. Local
    // message 12628 then opens it, as in RechnungOfficeOeffnen.
    if (rechnungInfo != null && !rechnungInfo.GetDatenBool(15522) && rechnungWizard.CreateDocument()) {
      IObjectInfo docInfo = DokumentErstellen(rechnungInfo);
      if (docInfo != null) {
        docInfo.SetLocalMessage(12628);
      }
      // rechnungInfo.Unlock is called only inside this document branch.
      rechnungInfo.Unlock();
    }
    akte.Unlock();

    // Local message 12630 is sent to the new object, the same message KostenforderungAnzeigen
    // sends to a receivable.
    if (rechnungInfo != null)
      rechnungInfo.SetLocalMessage(12630);
    rechnungWizard.UnlockRechnungskreis();
    return rechnungInfo;
  }


  public static IObjectInfo ZeitabrechnungNeu(IObjectInfo akte) {
    // Follows the same create, fill, commit and follow-up pipeline as RechnungAuswahlNeu, fixed to
    // an invoice in time-billing mode. The differences are these: time entries are checked first,
    // the foreign-location question comes before the permission checks, IsZeitAuto blocks, and no
    // circle unlock, template hint or protocol entry takes place.
    if (akte == null)
      return null;
    if (akte.GetDatenBool(1916)) {
      SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
      return null;
    }
    // Both lists are loaded before either check. An empty 9724 list takes precedence over an empty
    // 9729 list.
    List<IObjectInfo> alle_zeiten = akte.GetObjectInfoList(9724);
    List<IObjectInfo> nicht_abgerechnete_zeiten = akte.GetObjectInfoList(9729);
    if (alle_zeiten.isEmpty()) {
      SwingMessageDialog.Do(me_keine_zeiteinheiten());
      return null;
    }
    if (nicht_abgerechnete_zeiten.isEmpty()) {
      SwingMessageDialog.Do(me_keine_abrechenbare_zeiteinheiten());
      return null;
    }
    if (akte.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_neu_checkout());
      return null;
    }
    // Unlike RechnungAuswahlNeu, the foreign-location question is asked here regardless of a
    // mobile database, and before the permission checks.
    boolean akte_standort_fremd = akte.GetDatenBool(1914);
    if (akte_standort_fremd) {
      if (SwingMessageDialog.Do(me_hinweis_rechnung_neu_fremd()) != Ergebnis.Button1)
        return null;
    }

    IObjectInfo rechnungInfo = null;
    ResetTemp();

    if (!akte.CheckRuleBearbeiten()) {
      SwingMessageDialog.Do(me_rule_akte_bearbeiten());
      return null;
    }
    if (!Network.GetClientManager().CheckClassRule(QPtRechnung.class, 120)) {
      SwingMessageDialog.Do(me_rule_rechnung_neu());
      return null;
    }
    if (!AktenVerwaltung.CheckKollisionSperre(akte))
      return null;
    // When ZeitVerwaltung.IsZeitAuto reports true for the file, the user is told to continue that
    // process first, and nothing is created.
    if (ZeitVerwaltung.IsZeitAuto(akte)) {
      SwingMessageDialog.Do(ZeitVerwaltung.me_zeit_abrechnen_fortgesetzen(akte));
      return null;
    }

    SetTempAkte(akte);

    RechnungWizard rechnungWizard = new RechnungWizard();
    rechnungWizard.SetAkteInfo(akte);
    rechnungWizard.SetZeitabrechnung();
    // IsDoNotOpen unlocks only the file; this method never calls UnlockRechnungskreis.
    if (rechnungWizard.IsDoNotOpen()) {
      akte.Unlock();
      return null;
    }
    if (rechnungWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
      try {
        Network.GetClientManager().StartTransaction();
        akte.SetLocked(2000);
        rechnungInfo = Network.GetClientManager().CreateRechnung(akte, 0L);
        rechnungWizard.GetRechnungInfo(rechnungInfo);
        // Rechnungsnummer der neuen Rechnung in der Rechnungsverwaltung ihres Rechnungskreises festhalten
        IObjectInfo rechnungsverwaltung_info = Network.GetClientManager().GetRechnungVerwaltung(rechnungInfo.GetDatenInt(13330));
        // Same number bookkeeping as in RechnungAuswahlNeu: the number 13301 is written to 8300 of
        // the administration for circle 13330.
        rechnungsverwaltung_info.SetDaten(8300, rechnungInfo.GetDatenInt(13301));
        rechnungInfo.SetDaten(16514, "Anwaltskosten");
        rechnungInfo.SetDaten(16513, "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
        // The messages go out in the order 3207, 18519, 3201, whereas RechnungAuswahlNeu sends
        // 18519 before 3207/3201.
        rechnungInfo.SetMessage(3207);
        rechnungInfo.SetMessage(18519);
        rechnungInfo.SetMessage(3201);

        // The log text has the same form as for an invoice but starts with "Neue Zeitabrechnung";
        // BucheInDebitTA follows it in the same transaction.
        akte.SetDaten(5722, String.format("Neue Zeitabrechnung (ReNr %s) über %s an %s", rechnungInfo.GetItemText(1704),
          rechnungInfo.GetItemText(1702), rechnungInfo.GetItemText(1705)));
        // AUTOBUCHEN
        BucheInDebitTA(rechnungInfo);
        // AUTOBUCHEN ENDE

        Network.GetClientManager().EndTransaction();
      } catch (Exception e) {
        // On failure rechnungInfo becomes null and the transaction is rolled back, so receivable
        // and document steps are skipped, and only the file is unlocked.
        rechnungInfo = null;
        SwingMessageDialog.Error(e);
        Network.GetClientManager().RollbackTransaction();
      }
    }
    if (rechnungInfo != null && rechnungWizard.IsFoko()) {
      IObjectInfo fokoinfo = null;
      if (rechnungWizard.IsNeuesFoko())
        fokoinfo = FokoErstellen(akte);
      else
        fokoinfo = rechnungWizard.GetFoko();
      ForderungErstellen(rechnungInfo, fokoinfo);
    }
    if (rechnungInfo != null && !rechnungInfo.GetDatenBool(15522) && rechnungWizard.CreateDocument()) {
      IObjectInfo docInfo = DokumentErstellen(rechnungInfo);
      if (docInfo != null) {
        docInfo.SetLocalMessage(12628);
      }
      rechnungInfo.Unlock();
    }
    akte.Unlock();
    if (rechnungInfo != null)
      rechnungInfo.SetLocalMessage(12630);
    return rechnungInfo;
  }


  private static void BucheInDebitTA(IObjectInfo rechnung) throws Exception {
    // Sends 18520 only when the firm runs in debit mode and 15503 equals 35; for example, a value
    // of 0 leaves the invoice unchanged. There is no transaction of its own, and both callers
    // invoke it between StartTransaction and EndTransaction.
    if (KanzleiDaten.IsRechnungDebit() && rechnung.GetDatenInt(15503) == 35) {
      rechnung.SetMessage(18520);
    }
  }


  // Proberechnung

  public static void RechnungProbe() {
    // analog zum Erstellen einer Rechnung:
    m_voreinstellung = 3;
    // A trial calculation without a file: the temp file is cleared and nothing is persisted. The
    // output is the title, then an info list with Vorschrift and Streitwert, then the wizard's
    // HTML, shown through PrintDialog in PreviewMode.Rechnung.
    m_temp_akte = null;

    try {
      RechnungWizard rechnungWizard = new RechnungWizard();
      rechnungWizard.SetProbeBerechnung();
      if (rechnungWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
        String html = rechnungWizard.GetRechnungHtml();
        String titel = HtmlHelper.GetTitel(rechnungWizard.GetProberechnungTitel(), "");
        String vorschrift = rechnungWizard.GetVorschriftText();
        String streitwerttext = rechnungWizard.GetStreitwertText();
        // The order in which the PrintInfo entries are added decides their order in the printed
        // info list.
        List<PrintInfo> printInfoListe = new LinkedList<PrintInfo>();
        printInfoListe.add(new PrintInfo("Vorschrift", vorschrift));
        printInfoListe.add(new PrintInfo("Streitwert", streitwerttext));
        String liste_info = HtmlHelper.GetPrintInfoList(printInfoListe);
        PrintDialog.SetExportTitel("Proberechnung");
        PrintDialog.PrintText(titel + liste_info + html, PreviewMode.Rechnung);
      }
    } catch (Exception e) {
      SwingMessageDialog.Error(e);
    }
    // The reset comes after the try/catch, so mode 3 is cleared even when printing throws.
    m_voreinstellung = 0;
  }


  public static boolean RechnungOeffnen(IObjectInfo rechnunginfo) {
    // Returns false for null. Flag 15522 decides the route: with it, the document is opened
    // through RechnungOfficeOeffnen; without it, the edit dialog RechnungBearbeiten is used.
    if (rechnunginfo == null)
      return false;
    boolean is_document = rechnunginfo.GetDatenBool(15522);
    if (is_document)
      return RechnungOfficeOeffnen(rechnunginfo);
    else
      return RechnungBearbeiten(rechnunginfo);
  }


  public static boolean RechnungOfficeOeffnen(IObjectInfo rechnunginfo) {
    // With 15522 set, the document 15500 is opened via 12628 and that call's result is returned.
    // Without it, the checkout flag blocks, and otherwise the user may create a document and have
    // it opened.
    if (rechnunginfo == null)
      return false;
    boolean is_document = rechnunginfo.GetDatenBool(15522);
    boolean is_checkout = rechnunginfo.GetDatenBool(1916);
    if (is_document) {
      IObjectInfo docinfo = rechnunginfo.GetDatenObject(15500);
      return docinfo.SetLocalMessage(12628);
    } else {
      if (is_checkout) {
        SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
        return false;
      }
      if (SwingMessageDialog.Do(me_kein_dokument()) == Ergebnis.Button1) {
        // DokumentErstellen comes from RechnungVerwaltungCore; a null result falls through to
        // return false.
        IObjectInfo docinfo = RechnungVerwaltungCore.DokumentErstellen(rechnunginfo);
        if (docinfo != null) {
          return docinfo.SetLocalMessage(12628);
        }
      }
    }
    return false;
  }


  public static boolean RechnungBearbeiten(IObjectInfo rechnunginfo) {
    // Guards come first, then TryLock(1000) and the dialog. The transaction copies the dialog data
    // and sends 3207/3201; for invoices it compares amount 15509 and setting 13339 before and
    // after, sending 18519 on a change. Receivable and new-document steps follow outside the
    // transaction and are skipped for booked invoices (15519).
    boolean änderung = false;
    boolean bebucht = false;
    // rechnunginfo is dereferenced here before any null check, so callers must pass a non-null
    // object.
    IObjectInfo akteinfo = rechnunginfo.GetDatenObject(15506);

    // ResetTemp runs before the guards, so the temp state is reset even when editing is refused.
    ResetTemp();
    if (akteinfo == null)
      return false;
    if (akteinfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
      return false;
    }
    if (!akteinfo.CheckRuleBearbeiten()) {
      SwingMessageDialog.Do(me_rule_akte_bearbeiten());
      return false;
    }
    if (!rechnunginfo.CheckRule(120)) {
      SwingMessageDialog.Do(me_rule_rechnung_bearbeiten());
      return false;
    }
    if (rechnunginfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
      return false;
    }
    if (rechnunginfo.GetDatenBool(1914)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
      return false;
    }
    // When TryLock fails, editing ends with false and nothing is unlocked or reset.
    if (!rechnunginfo.TryLock(1000, true))
      return false;
    // The file is read again once the lock is held, and this value is the one given to SetTempAkte
    // and to the dialog.
    akteinfo = rechnunginfo.GetDatenObject(15506);
    SetTempAkte(akteinfo);
    // These values are snapshots taken before the dialog. For example, amount 100000 becoming
    // 120000 shows the changed-fee note; the same amount with 13339 going from 1 to 2 shows the
    // settings note. Both cases send 18519, and no change shows nothing.
    bebucht = rechnunginfo.GetDatenBool(15519);
    boolean is_rechnung = rechnunginfo.GetDatenBool(15515);
    long betrag_old = rechnunginfo.GetDatenLong(15509);
    // betrag_neu is read only for invoices; for other kinds it stays 0. The receivable comparison
    // below then differs whenever the old amount is not 0: for example, 50000 against 0 calls
    // ForderungNachführen.
    long betrag_neu = 0;
    int verteil_param_old = rechnunginfo.GetDatenInt(13339);
    // Only invoices (15515) become the temp invoice; it is cleared with null at the end on every
    // path after the lock.
    if (is_rechnung)
      SetTempRechnung(rechnunginfo);
    RechnungDialog rechnungDialog = new RechnungDialog();
    rechnungDialog.SetAkteInfo(akteinfo);
    rechnungDialog.SetRechnungInfo(rechnunginfo);
    SetTempIsRechnung(true);
    if (rechnungDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      try {
        Network.GetClientManager().StartTransaction();
        rechnungDialog.GetRechnungInfo(rechnunginfo);
        rechnunginfo.SetMessage(3207);
        rechnunginfo.SetMessage(3201);
        änderung = true;
        if (is_rechnung) {
          // Hinweis zur Verteilung, wenn sich Parameter geändert haben
          betrag_neu = rechnunginfo.GetDatenLong(15509);
          int verteil_param_new = rechnunginfo.GetDatenInt(13339);
          if (betrag_old != betrag_neu || verteil_param_old != verteil_param_new) {
            if (betrag_old != betrag_neu)
              SwingMessageDialog.Do("Honorarverteilung", "Das abzurechnende Honorar wurde verändert. Bitte beachten Sie, dass die automatische Soll-Verteilung des Honorars neu durchgeführt wurde. ");
            else
              SwingMessageDialog.Do("Honorarverteilung", "Die Einstellungen zur Honorarverteilung wurden geändert. Die automatische Soll-Verteilung des Honorars wird neu durchgeführt. ");

            rechnunginfo.SetMessage(18519);

          }
        }
        Network.GetClientManager().EndTransaction();
      } catch (Exception e) {
        // A failure clears änderung, which skips the receivable, document and protocol steps
        // below; the lock is still released.
        änderung = false;
        SwingMessageDialog.Error(e);
        Network.GetClientManager().RollbackTransaction();
      }
    }
    // Änderungen an der Vergütung auch an der Forderung vornehmen
    // Achtung: wenn Rechnung bebucht ist, dann wird nicht nachgeführt!
    if (!bebucht && änderung) {
      // With a linked receivable (15523), it is updated only when the amount changed. Without one,
      // a new Foko or one chosen in the dialog gets a receivable through ForderungErstellen.
      boolean is_foko = rechnunginfo.GetDatenBool(15523);
      if (is_foko) {
        if (betrag_old != betrag_neu) {
          ForderungNachführen(rechnunginfo);
        }
      } else {
        if (rechnungDialog.IsNeuesFoko()) {
          IObjectInfo fokoinfo = null;
          fokoinfo = FokoErstellen(akteinfo);
          ForderungErstellen(rechnunginfo, fokoinfo);
        } else if (rechnungDialog.GetFoko() != null) {
          IObjectInfo fokoinfo = null;
          fokoinfo = rechnungDialog.GetFoko();
          ForderungErstellen(rechnunginfo, fokoinfo);
        }
      }
    }
    // A new document is built only on the dialog's request and never for a booked invoice; opening
    // it is a separate question.
    if (!bebucht && änderung && rechnungDialog.IsNeuesDokument()) {
      IObjectInfo docInfo = DokumentErstellen(rechnunginfo);
      if (docInfo != null) {
        if (SwingMessageDialog.Do(me_neues_dokument_öffnen()) == Ergebnis.Button1) {
          docInfo.SetLocalMessage(12628);
        }
      }
    }
    // The protocol entry is written after any committed change to an invoice, booked or not.
    if (änderung && is_rechnung) {
      IObjectInfo person = rechnunginfo.GetDatenObject(13300);
      ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung verknüpfter Daten: Bearbeitung einer Rechnung an die Person");
    }
    rechnunginfo.Unlock();
    SetTempRechnung(null);
    return änderung;
  }


  public static boolean RechnungHonorarVerteilen(IObjectInfo rechnunginfo) {
    // Same flag and rule checks as editing, but without the file's CheckRuleBearbeiten and without
    // ResetTemp. The lock waits 500 instead of 1000.
    boolean änderung = false;
    IObjectInfo akteinfo = rechnunginfo.GetDatenObject(15506);
    if (akteinfo == null)
      return false;
    if (akteinfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
      return false;
    }
    if (!rechnunginfo.CheckRule(120)) {
      SwingMessageDialog.Do(me_rule_rechnung_bearbeiten());
      return false;
    }
    if (rechnunginfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
      return false;
    }
    if (rechnunginfo.GetDatenBool(1914)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
      return false;
    }
    if (!rechnunginfo.TryLock(500, true))
      return false;
    HonorarVerteilDialog honorar_verteil_dialog = new HonorarVerteilDialog();
    honorar_verteil_dialog.SetRechnungInfo(rechnunginfo);
    if (honorar_verteil_dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
      try {
        Network.GetClientManager().StartTransaction();
        // Soll and Ist transfers share one transaction, so a failure in IstBuchungenÜbernehmen
        // also rolls back the Soll bookings.
        honorar_verteil_dialog.SollBuchungenÜbernehmen(rechnunginfo);
        honorar_verteil_dialog.IstBuchungenÜbernehmen();
        Network.GetClientManager().EndTransaction();
        änderung = true;
      } catch (Exception e) {
        änderung = false;
        SwingMessageDialog.Error(e);
        Network.GetClientManager().RollbackTransaction();
      }
    }
    rechnunginfo.Unlock();
    return änderung;
  }


  private static void ForderungNachführen(IObjectInfo rechnunginfo) {
    // Sends 18516 in its own transaction and is called only after the edit transaction has
    // committed. Here the rollback happens before the error dialog, the reverse of most other
    // handlers in this class.
    try {
      Network.GetClientManager().StartTransaction();
      rechnunginfo.SetMessage(18516);
      Network.GetClientManager().EndTransaction();
    } catch (Exception e) {
      Network.GetClientManager().RollbackTransaction();
      SwingMessageDialog.Error(e);
    }
  }


  public static boolean RechnungLöschen(IObjectInfo rechnunginfo) {
    // Deletion with confirmation; RechnungLöschen(x, false) skips the confirmation of
    // KostenberechnungLöschen but not the questions about the invoice number.
    return RechnungLöschen(rechnunginfo, true);
  }


  public static boolean RechnungLöschen(IObjectInfo rechnungInfo, boolean nachfrage) {
    // Guards run in a fixed order: file flag, file permission, collision lock, invoice flags 1916
    // and 1914, rule 120, then debit booking before payments. Only QPtRechnung objects go through
    // the invoice-number logic; other kinds go straight to KostenberechnungLöschen.
    IObjectInfo akteinfo = rechnungInfo.GetDatenObject(15506);
    if (akteinfo == null)
      return false;
    if (akteinfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
      return false;
    }
    if (!akteinfo.CheckRuleBearbeiten()) {
      SwingMessageDialog.Do(me_rule_akte_bearbeiten());
      return false;
    }
    if (!AktenVerwaltung.CheckKollisionSperre(akteinfo))
      return false;
    if (rechnungInfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
      return false;
    }
    if (rechnungInfo.GetDatenBool(1914)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
      return false;
    }
    if (!rechnungInfo.CheckRule(120)) {
      SwingMessageDialog.Do(me_rule_rechnung_löschen());
      return false;
    }
    // The debit-booking check comes before the payment check, so an invoice with both flags shows
    // the debit message.
    if (rechnungInfo.GetDatenBool(13352)) {
      SwingMessageDialog.Do(me_rechnung_debitbuchung(rechnungInfo.GetItemText(1704)));
      return false;
    }
    if (rechnungInfo.GetDatenBool(15519)) {
      SwingMessageDialog.Do(me_rechnung_bebucht(rechnungInfo.GetItemText(1704)));
      return false;
    }

    // For invoices, the number being deleted is compared with 7100 of its circle's administration.
    if (rechnungInfo.IsInstanceOf(QPtRechnung.class)) {
      // Prüfe, ob die zu löschende Rechnungsnummer noch die aktuelle Rechnungsnummer des Rechnungskreises ist
      int rechnungskreis = rechnungInfo.GetDatenInt(13330);
      IObjectInfo rechnungverwaltung_info = Network.GetClientManager().GetRechnungVerwaltung(rechnungskreis);
      long aktuelle_rechnungsnummer = rechnungverwaltung_info.GetDatenLong(7100);
      long löschende_rechnungsnummer = rechnungInfo.GetDatenLong(13301);
      boolean is_storniert = rechnungInfo.GetDatenBool(13345);
      // Worked example with current number 42. Deleting 40 when it is not cancelled offers
      // cancellation instead; if it is cancelled, only an info is shown. Deleting 43 deletes
      // without touching the counter. Deleting 42 deletes under the administration lock and may
      // rewind the counter.
      if (aktuelle_rechnungsnummer > löschende_rechnungsnummer) {
        if (!is_storniert) {
          MessageInfo me = me_rechnung_rechnungsnummer_löschen_stornieren(KanzleiDaten.GetRechnungsnummerText(löschende_rechnungsnummer),
            KanzleiDaten.GetRechnungsnummerText(aktuelle_rechnungsnummer)).SetExtraSize(15);
          if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
            // The user already chose to cancel, so RechnungStornieren runs with nachfrage false
            // and asks nothing more.
            return RechnungStornieren(rechnungInfo, false);
          }
          return false;
        }
        MessageInfo me = me_rechnung_rechnungsnummer_löschen(KanzleiDaten.GetRechnungsnummerText(löschende_rechnungsnummer),
          KanzleiDaten.GetRechnungsnummerText(aktuelle_rechnungsnummer));
        SwingMessageDialog.Do(me);
        return false;
      } else if (aktuelle_rechnungsnummer < löschende_rechnungsnummer) {
        // A number above the current one is deleted without any change to the counter.
        return KostenberechnungLöschen(rechnungInfo, nachfrage);
      }
      // gleiche Rechnungsnummer --> einfach löschen
      if (rechnungverwaltung_info.TryLock(500, true)) {
        // If the administration cannot be locked, nothing is deleted and false is returned.
        boolean gelöscht = KostenberechnungLöschen(rechnungInfo, nachfrage);
        // prüfen, ob vorhergehende Rechnungsnummer als aktuelle Rechnungsnummer vergeben werden soll und kann...
        boolean neue_rechnungsnummer_nach_löschen = true;
        // The second TryLock on the administration runs only after a successful deletion. If it
        // fails, the flag stays true and no warning is shown.
        if (gelöscht && rechnungverwaltung_info.TryLock(500, true)) {
          long letzte_rechnungsnummer = rechnungverwaltung_info.GetDatenLong(7101);
          // For example, if 7101 is 41 and the current number is 42, 41 is written to 8300. If
          // 7101 is 42 or more, the counter is left unchanged and the failure message appears.
          if (letzte_rechnungsnummer < aktuelle_rechnungsnummer) {
            // die vorhergehende Rechnungsnummer wird als aktuelle Rechnungsnummer verwendet.
            try {
              Network.GetClientManager().StartTransaction();
              rechnungverwaltung_info.SetDaten(8300, letzte_rechnungsnummer); // Rechnungsnummer zurückbuchen
              Network.GetClientManager().EndTransaction();
            } catch (Exception e) {
              Network.GetClientManager().RollbackTransaction();
              SwingMessageDialog.Error(e);
            }
            neue_rechnungsnummer_nach_löschen = true;
          } else {
            neue_rechnungsnummer_nach_löschen = false;
          }
        }
        if (!neue_rechnungsnummer_nach_löschen) {
          // Info wird angezeigt, wenn Rechnungsnummer_nach_löschen nicht korrekt ermittelt werden kann
          MessageInfo me = me_letzte_rechnungsnummer_failed(KanzleiDaten.GetRechnungsnummerText(aktuelle_rechnungsnummer));
          SwingMessageDialog.Do(me);
        }
        // A single Unlock follows, although TryLock may have succeeded twice on this object.
        rechnungverwaltung_info.Unlock();
        return gelöscht;
      }
      return false;
    } else
      return KostenberechnungLöschen(rechnungInfo, nachfrage);
  }

  // The question shows item 1704 as the number and item 1701 as the date.
  private static MessageInfo me_rechnung_ausbuchen(IObjectInfo rechnung) {
    String frage = StringHelper.Format("Möchten Sie die Rechnung ReNr. '%s' vom %s als uneinbringlich ausbuchen? ", rechnung.GetItemText(1704),
      rechnung.GetItemText(1701));
    return new MessageInfo("Rechnung ausbuchen", frage, "Ausbuchen", "Abbruch", Modus.Frage);
  }


  public static boolean RechnungAusbuchen(IObjectInfo rechnungInfo) {
    // If flag 13349 is not set, the method returns false without a message. The confirmation is
    // asked before the lock is taken. 18521 is sent inside a transaction, and the log text goes to
    // the file only if it can be locked within 2500.
    if (rechnungInfo == null)
      return false;
    boolean ausgebucht = false;

    if (!rechnungInfo.CheckRule(120)) {
      SwingMessageDialog.Do(me_rule_rechnung_löschen());
      return false;
    }
    if (rechnungInfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
      return false;
    }

    if (rechnungInfo.GetDatenBool(1914)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
      return false;
    }
    if (!rechnungInfo.GetDatenBool(13349))
      return false;
    if (SwingMessageDialog.Do(me_rechnung_ausbuchen(rechnungInfo)) != Ergebnis.Button1) {
      return false;
    }
    if (!rechnungInfo.TryLock(500, true))
      return false;

    try {
      Network.GetClientManager().StartTransaction();
      rechnungInfo.SetMessage(18521);
      IObjectInfo akteinfo = rechnungInfo.GetDatenObject(15506);
      // If the file cannot be locked, the write-off still commits, only without the log entry at
      // 5722.
      if (akteinfo != null && akteinfo.TryLock(2500, false)) {
        akteinfo.SetDaten(5722, String.format("Ausbuchen von '%s' (ReNr.: %s)",
          rechnungInfo.GetItemText(1710), rechnungInfo.GetItemText(1704)));
      }
      Network.GetClientManager().EndTransaction();
      ausgebucht = true;
    } catch (Exception e) {
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
    }
    rechnungInfo.Unlock();

    return ausgebucht;

  }

  // Zahlungen auf Rechnung Buchen ODER RechnungsBetrag

  public static boolean RechnungBuchen(IObjectInfo rechnung) {
    // Returns false for null. The firm's debit mode decides between booking to the debit account
    // and the plain booking path.
    if (rechnung == null)
      return false;
    if (KanzleiDaten.IsRechnungDebit()) {
      return RechnungDebitBuchen(rechnung);
    }
    return RechnungErfolgBuchen(rechnung);
  }

  
  private static boolean RechnungErfolgBuchen(IObjectInfo rechnung) {
    // Re-dates the invoice to today and keeps the length of its payment term. If GetDayDiff
    // between due date 13302 and date 15508 yields 14, the new due date is today plus 14 days; a
    // negative difference is clamped to 0, which makes today the due date.
    boolean gebucht = false;
    if (!rechnung.CheckRule(120)) {
      SwingMessageDialog.Do(me_rule_rechnung_bearbeiten());
      return false;
    }
    if (rechnung.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
      return false;
    }
    if (rechnung.GetDatenBool(1914)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
      return false;
    }
    if (!rechnung.TryLock(500, true))
      return false;
    try {
      Network.GetClientManager().StartTransaction();
      // Zahlungsfrist der Rechnung ab heute neu berechnen
      MyCalendar old_datum = rechnung.GetDatenDate(15508);
      MyCalendar old_zahlungsziel = rechnung.GetDatenDate(13302);
      int zahlungsziel_tage = Math.max(0, old_zahlungsziel.GetDayDiff(old_datum));
      MyCalendar heute = MyCalendar.currentDate();
      rechnung.SetDaten(16508, heute);
      rechnung.SetDaten(13702, heute.AddDays(zahlungsziel_tage));
      // 35 is the value that BucheInDebitTA compares 15503 against before sending 18520.
      rechnung.SetDaten(16503, 35);
      // 13704 is set to 0 here; AusgleichendeGutschriftErstellenTA sets the same key to -1 on both
      // invoices.
      rechnung.SetDaten(13704, 0);
      IObjectInfo akteinfo = rechnung.GetDatenObject(15506);
      if (akteinfo != null && akteinfo.TryLock(2500, false)) {
        akteinfo.SetDaten(5722, String.format("Rechnung '%s' (ReNr.: %s) gebucht", rechnung.GetItemText(1710),
          rechnung.GetItemText(1704)));
      }
      Network.GetClientManager().EndTransaction();
      gebucht = true;
    } catch (Exception e) {
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
    }
    rechnung.Unlock();
    return gebucht;    
  }
  
  private static boolean RechnungDebitBuchen(IObjectInfo rechnung) {
    // The rule failure shows the debit-specific message. When flag 13353 is not set, the method
    // returns false silently before any lock. The booking itself is message 18520, the same one
    // BucheInDebitTA sends.
    boolean gebucht = false;
    if (!rechnung.CheckRule(120)) {
      SwingMessageDialog.Do(me_rule_debit_buchen());
      return false;
    }
    if (rechnung.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
      return false;
    }
    if (rechnung.GetDatenBool(1914)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
      return false;
    }
    if (!rechnung.GetDatenBool(13353))
      return false;
    
    if (!rechnung.TryLock(500, true))
      return false;

    try {
      Network.GetClientManager().StartTransaction();
      rechnung.SetMessage(18520);
      IObjectInfo akteinfo = rechnung.GetDatenObject(15506);
      if (akteinfo != null && akteinfo.TryLock(2500, false)) {
        akteinfo.SetDaten(5722, String.format("Rechnung '%s' (ReNr.: %s) in das Debitorenkonto gebucht",
          rechnung.GetItemText(1710), rechnung.GetItemText(1704)));
      }
      Network.GetClientManager().EndTransaction();
      gebucht = true;
    } catch (Exception e) {
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
    }
    rechnung.Unlock();
    return gebucht;
  }

  public static boolean RechnungStornieren(IObjectInfo rechnungInfo) {
    // Cancellation with the confirmation dialog; RechnungLöschen calls the two-argument form with
    // false.
    return RechnungStornieren(rechnungInfo, true);
  }


  public static boolean RechnungStornieren(IObjectInfo rechnungInfo, boolean nachfrage) {
    // The confirmation is asked before TryLock, so a failed lock returns false even after the user
    // agreed. If the user declines, the lock is still taken and released without changes. The
    // receivable decision is asked while the transaction is open, and the protocol entry follows
    // only after commit.
    if (rechnungInfo == null)
      return false;
    boolean storniert = false;
    if (!rechnungInfo.CheckRule(120)) {
      SwingMessageDialog.Do(me_rule_rechnung_löschen());
      return false;
    }
    IObjectInfo akteinfo = rechnungInfo.GetDatenObject(15506);
    if (!AktenVerwaltung.CheckKollisionSperre(akteinfo))
      return false;
    if (rechnungInfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_checkout());
      return false;
    }
    if (rechnungInfo.GetDatenBool(1914)) {
      SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
      return false;
    }
    if (rechnungInfo.GetDatenBool(15519)) {
      SwingMessageDialog.Do(me_rechnung_bebucht(rechnungInfo.GetDatenText(1704)));
      return false;
    }
    // Defaulting to Button1 lets the call with nachfrage false proceed as if the user had
    // confirmed.
    Ergebnis ergebnis = Ergebnis.Button1;
    if (nachfrage) {
      MessageInfo me = me_rechnung_stornieren(KanzleiDaten.GetRechnungsnummerText(rechnungInfo.GetDatenLong(13301)));
      ergebnis = SwingMessageDialog.Do(me);
    }
    if (!rechnungInfo.TryLock(500, true))
      return false;
    if (ergebnis == Ergebnis.Button1) {
      try {
        Network.GetClientManager().StartTransaction();
        rechnungInfo.SetMessage(18503);
        rechnungInfo.SetMessage(3207);
        rechnungInfo.SetMessage(3201);
        // Prüfe auf abhängige Forderungen
        if (rechnungInfo.GetDatenBool(15523)) {
          IObjectInfo forderungInfo = rechnungInfo.GetDatenObject(15505);
          if (SwingMessageDialog.Do(me_berechnung_forderung_löschen()) == Ergebnis.Button1) {
            // The Foko is read from 2802 before DoDelete, while the receivable still exists; it
            // then receives 16900 and 3201.
            IObjectInfo fokoInfo = forderungInfo.GetDatenObject(2802);
            Network.GetClientManager().DoDelete(forderungInfo);
            fokoInfo.SetMessage(16900);
            fokoInfo.SetMessage(3201);
          } else {
            forderungInfo.SetMessage(3205);
          }
        }
        // The log entry needs the file to be lockable within 2500. If it is not, the cancellation
        // still commits without the entry.
        if (akteinfo != null && akteinfo.TryLock(2500, false)) {
          akteinfo.SetDaten(5722, String.format("Stornieren von '%s' (ReNr.: %s)",
            rechnungInfo.GetItemText(1710), rechnungInfo.GetItemText(1704)));
        }
        Network.GetClientManager().EndTransaction();
        storniert = true;
      } catch (Exception e) {
        SwingMessageDialog.Error(e);
        Network.GetClientManager().RollbackTransaction();
      }
      if (storniert) {
        IObjectInfo person = rechnungInfo.GetDatenObject(13300);
        ProtokollVerwaltung.AddBDSG76Protokoll(person, "Änderung verknüpfter Daten: Bearbeitung einer Rechnung an die Person");
      }
    }
    rechnungInfo.Unlock();
    return storniert;
  }


  public static boolean KostenforderungAnzeigen(IObjectInfo rechnungInfo) {
    // Returns false for null or when 15505 is empty; otherwise it returns the result of sending
    // 12630 to the receivable.
    if (rechnungInfo == null)
      return false;
    IObjectInfo forderung_info = rechnungInfo.GetDatenObject(15505);
    if (forderung_info != null) {
      return forderung_info.SetLocalMessage(12630);
    }
    return false;
  }


  public static boolean KostenberechnungLöschen(IObjectInfo rechnungInfo, boolean nachfrage) {
    // If rule 150 fails, the method returns false without a message. The document must not be in
    // the post workflow, and 1916 blocks. After the lock, the confirmation text depends on the
    // class. One transaction then deletes the document, settles the receivable, deletes the object
    // and logs on the file.
    if (rechnungInfo == null)
      return false;
    boolean gelöscht = false;
    if (!Network.GetClientManager().CheckClassRule(QPtRechnung.class, 150))
      return false;
    IObjectInfo doc = rechnungInfo.GetDatenObject(15500);
    if (PostVerwaltung.IsPostworkflow(doc)) {
      SwingMessageDialog.Do("Dokument im Postausgang", "Das Rechnungsdokument befindet sich im Postausgang und kann derzeit nicht gelöscht werden.");
      return false;
    }
    if (rechnungInfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(me_hinweis_kfa_bearbeiten_checkout());
      return false;
    }
    if (!rechnungInfo.TryLock(500, true))
      return false;
    MessageInfo me = null;
    if (rechnungInfo.IsInstanceOf(QPtRechnung.class)) {
      // The foreign-location check applies only to QPtRechnung here. It runs after the lock, so
      // the lock is released before returning.
      if (rechnungInfo.GetDatenBool(1914)) {
        SwingMessageDialog.Do(me_hinweis_rechnung_bearbeiten_fremd());
        rechnungInfo.Unlock();
        return false;
      }
      me = me_rechnung_löschen(rechnungInfo.GetItemText(1704));
    } else if (rechnungInfo.IsInstanceOf(QPtKfA.class)) {
      me = me_kfa_löschen(rechnungInfo.GetItemText(1701));
    } else {
      me = me_berechnung_löschen(rechnungInfo.GetItemText(1710));
    }
    // With nachfrage false the short-circuit skips the dialog entirely.
    if (!nachfrage || SwingMessageDialog.Do(me) == Ergebnis.Button1) {
      // Recipient and class are read before DoDelete because the protocol entry is written after
      // the object is gone.
      IObjectInfo person = rechnungInfo.GetDatenObject(13300);
      boolean is_rechnung = rechnungInfo.IsClass(QPtRechnung.class);
      try {
        Network.GetClientManager().StartTransaction();
        IObjectInfo akteinfo = rechnungInfo.GetDatenObject(15506);
        // Label and number are captured before deletion for the log text. An invoice yields
        // "Löschen von <1710 text> (ReNr. R-17)"; for other kinds the number part is empty,
        // leaving a trailing space.
        String rechnung_beschreibung = rechnungInfo.GetItemText(1710);
        String rechnung_nummer = "";
        if (rechnungInfo.IsClass(QPtRechnung.class)) {
          rechnungInfo.SetMessage(3207);
          rechnung_nummer = String.format("(ReNr. %s)", rechnungInfo.GetItemText(1704));
        }
        IObjectInfo docinfo = rechnungInfo.GetDatenObject(15500);
        if (docinfo != null) {
          Network.GetClientManager().DoDelete(docinfo);
        }
        boolean is_foko = rechnungInfo.GetDatenBool(15523);
        if (is_foko) {
          IObjectInfo forderungInfo = rechnungInfo.GetDatenObject(15505);
          if (SwingMessageDialog.Do(me_berechnung_forderung_löschen()) == Ergebnis.Button1) {
            IObjectInfo fokoInfo = forderungInfo.GetDatenObject(2802);
            Network.GetClientManager().DoDelete(forderungInfo);
            fokoInfo.SetMessage(16900);
            fokoInfo.SetMessage(3201);
          } else {
            forderungInfo.SetMessage(3205);
          }
        }

        // The object is deleted after its document and receivable. The log is written only if the
        // file still reports IsStored.
        Network.GetClientManager().DoDelete(rechnungInfo);
        if (akteinfo != null && akteinfo.IsStored()) {
          akteinfo.SetDaten(5722, String.format("Löschen von %s %s", rechnung_beschreibung, rechnung_nummer));
        }
        Network.GetClientManager().EndTransaction();
        gelöscht = true;
      } catch (Exception e) {
        SwingMessageDialog.Error(e);
        Network.GetClientManager().RollbackTransaction();
      }
      if (gelöscht && is_rechnung) {
        ProtokollVerwaltung.AddBDSG76Protokoll(person, "Aufhebung einer Verknüpfung: Löschen einer Rechnung an die Person");
      }
    }
    rechnungInfo.Unlock();
    return gelöscht;
  }

  // TA enthalten, kein Journal
  public static IObjectInfo ForderungErstellen(IObjectInfo rechnunginfo, IObjectInfo fokoinfo) {
    // If rule 110 fails, null is returned silently. The Foko is locked first, then the invoice; if
    // the invoice lock fails, the Foko is released. ForderungErstellenOhneTA runs in this method's
    // own transaction, and both locks are released on success and on failure.
    IObjectInfo forderung = null;
    if (!Network.GetClientManager().CheckClassRule(QPtRechnung.class, 110))
      return null;
    if (!fokoinfo.TryLock(500, true))
      return null;
    if (!rechnunginfo.TryLock(500, true)) {
      fokoinfo.Unlock();
      return null;
    }
    try {
      Network.GetClientManager().StartTransaction();
      forderung = ForderungErstellenOhneTA(rechnunginfo, fokoinfo);
      Network.GetClientManager().EndTransaction();
    } catch (Exception e) {
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
      forderung = null;
    }
    fokoinfo.Unlock();
    rechnunginfo.Unlock();
    return forderung;
  }


  public static IObjectInfo ForderungErstellen(IObjectInfo rechnunginfo) {
    // Chooses the Foko from list 9674. An empty list creates one with FokoErstellen; with one or
    // more entries, the first is used. The receivable is built only if a Foko was found or
    // created.
    IObjectInfo akteinfo = rechnunginfo.GetDatenObject(15506);
    IObjectInfo fokoinfo = null;
    if (akteinfo == null)
      return null;
    if (akteinfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
      return null;
    }
    List<IObjectInfo> fokoinfo_list = akteinfo.GetObjectInfoList(9674);
    if (fokoinfo_list.size() == 0) {
      fokoinfo = FokoErstellen(akteinfo);
    } else if (fokoinfo_list.size() > 1) {
      fokoinfo = fokoinfo_list.get(0);
    } else {
      fokoinfo = fokoinfo_list.get(0);
    }
    if (fokoinfo != null) {
      return ForderungErstellen(rechnunginfo, fokoinfo);
    }
    return null;
  }


  public static IObjectInfo FokoErstellen(IObjectInfo akteinfo) {
    // Returns null if the file cannot be locked within 500. All four catch branches show the error
    // and roll back; the file is unlocked afterwards and null is returned on failure.
    IObjectInfo fokoinfo = null;
    if (!akteinfo.TryLock(500, true))
      return null;
    try {
      Network.GetClientManager().StartTransaction();
      fokoinfo = FokoErstellenOhneTA(akteinfo);
      Network.GetClientManager().EndTransaction();
    } catch (ZenlatroLockException e) {
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
    } catch (ZenlatroScriptException e) { // Script-Fehler
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
    } catch (ZenlatroObjectException e) {
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
    } catch (Exception e) {
      SwingMessageDialog.Error(e);
      Network.GetClientManager().RollbackTransaction();
    }
    akteinfo.Unlock();
    return fokoinfo;
  }


  public static GebuehrParam GebührErstellen(int tabelle_id, long streitwert) throws Exception {
    // Defaults no_init to false.
    return GebührErstellen(tabelle_id, streitwert, false);
  }


  public static GebuehrParam GebührErstellen(int tabelle_id, long streitwert, boolean no_init) throws Exception {
    // A missing table does not throw: the user sees me_keine_tabelle and the result is null.
    // Exceptions from the client manager or RechnungHelper propagate to the caller.
    QPtBasisGebuehrenTabelle tabelle = Network.GetClientManager().GetGebührenTabelle(tabelle_id);
    if (tabelle != null) {
      GebuehrParam gebuehrparam = RechnungHelper.GetAuswahlGebühr(tabelle, streitwert, no_init);
      return gebuehrparam;
    }
    SwingMessageDialog.Do(me_keine_tabelle(tabelle_id));
    return null;
  }


  public static List<GebuehrParam> BaueGebührenList(IObjectInfo gebührvorlage_info, long streitwert) {
    // Each fee parameter from 21000 of the fee template receives the same Streitwert and is
    // recalculated in place before the list is returned.
    List<GebuehrParam> gebühr_param_list = gebührvorlage_info.GetDataInfo(21000).GetGebuehrParamList();
    for (GebuehrParam gebühr_param : gebühr_param_list) {
      gebühr_param.SetStreitwert(streitwert);
      gebühr_param.Berechnen();
    }
    return gebühr_param_list;
  }


  // Breite Schnittstelle zum Erstellen von Dokumenten zur Rechnung:


  public static boolean OnRechnungDokumentErstellen(IObjectInfo rechnung) throws Exception {
    // Yields true when a document file was produced; each refusal inside returns null and so gives
    // false.
    return RechnungDokumentErstellenTA(rechnung) != null;
  }


  public static File RechnungDokumentErstellenTA(IObjectInfo rechnungInfo) throws Exception {
    // Has no transaction of its own. The steps are: check 1916 on the invoice, find a template by
    // name 15511, check its layout, create and link a document, fill its fields, and run build
    // code, build and end code. A failure while creating the follow-up is logged and shown, but
    // the file is still returned.
    if (rechnungInfo.GetDatenBool(1916)) {
      SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
      return null;
    }

    String vorlage_name = rechnungInfo.GetDatenText(15511);
    IObjectInfo akteinfo = rechnungInfo.GetDatenObject(15506);
    String land_iso = akteinfo.GetDatenText(1906);
    IObjectInfo docvorlageinfo = GetPassendeDokumentVorlage(vorlage_name, land_iso);

    if (docvorlageinfo == null)
    {
      SwingMessageDialog.Do(me_keine_docvorlage(vorlage_name));
      return null;
    }

    // Layout
    String layout_name = docvorlageinfo.GetDatenText(903);
    int subtype = docvorlageinfo.GetDatenInt(901);
    IObjectInfo layoutFile = Network.GetClientManager().GetLayoutFileInfo(layout_name, subtype);
    // An empty layout name needs no layout. A non-empty name such as "Briefkopf" without a layout
    // file shows me_kein_layout and creates no document.
    if (!layout_name.isEmpty() && layoutFile == null) { // KEIN Dokument!
      SwingMessageDialog.Do(me_kein_layout(vorlage_name, layout_name));
      return null;
    }

    IObjectInfo docinfo = Network.GetClientManager().CreateDokument(akteinfo);
    // The invoice is linked to the new document at 16500 before any document field is filled.
    rechnungInfo.SetDaten(16500, docinfo);

    IObjectInfo beteiligungInfo = rechnungInfo.GetDatenObject(13311);
    IObjectInfo verfahrenInfo = rechnungInfo.GetDatenObject(13300);
    IObjectInfo antragverfahreninfo = rechnungInfo.GetDatenObject(15301);
    IObjectInfo inhaltverfahreninfo = rechnungInfo.GetDatenObject(15300);
     
    if (beteiligungInfo != null) {
      docinfo.SetDaten(19328, beteiligungInfo);
      docinfo.SetDaten(19371, beteiligungInfo.GetDatenObject(21237));
      docinfo.SetDaten(19302, beteiligungInfo.GetDatenObject(21229));
    }
    if (verfahrenInfo != null) {
      // Recipient 13300 becomes 19304 only when it is a QPtInstanz. A non-null 15301 then
      // overwrites 19304.
      if (verfahrenInfo.IsClass(QPtInstanz.class)) docinfo.SetDaten(19304, verfahrenInfo);
    }
    if (antragverfahreninfo != null) {
      docinfo.SetDaten(19304, antragverfahreninfo);
    }
    // Für jede Rechnung kann ein Thema definiert werden, das bei Auswahl einer Rechnungsvorlage an die Dokumenterstellung
    // übergeben wird. Der Schlüssel ist INHALT_VERFAHREN, dann folgt RUBRUM, Gericht.Name, Aktenzeichen und Verfahren
    // hier wird NICHT nach LAND / SPRACHE gefiltert!
    if (inhaltverfahreninfo != null) {
      docinfo.SetInputText("INHALT_VERFAHREN.KURZRUBRUM", inhaltverfahreninfo.GetItemText(4700, 0));
      docinfo.SetInputText("INHALT_VERFAHREN.GERICHT.NAME", inhaltverfahreninfo.GetItemText(4701, 0));
      docinfo.SetInputText("INHALT_VERFAHREN.AKTENZEICHEN", inhaltverfahreninfo.GetItemText(4702, 0));
      docinfo.SetInputText("INHALT_VERFAHREN.VERFAHREN", inhaltverfahreninfo.GetItemText(4725, 0));
    }
    docinfo.SetDaten(19312, rechnungInfo);
    String re_bezeichnung = rechnungInfo.GetDatenText(1910);
    Date re_date = rechnungInfo.GetDatenDate(15508).GetDate();
    rechnungInfo.GetDatenInt(15503);
    IObjectInfo hauptbearbeiter = akteinfo.GetDatenObject(9607);
    docinfo.SetDaten(19318, docvorlageinfo);
    docinfo.SetDaten(19315, docvorlageinfo.GetDatenInt(904));
    docinfo.SetDaten(19309, re_bezeichnung);
    docinfo.SetDaten(19322, re_date);
    docinfo.SetDaten(19323, 20);
    docinfo.SetDaten(19329, hauptbearbeiter);
    docinfo.SetDaten(1223, rechnungInfo);
    

    // Build code, BaueDokumentTA and end code run in this order; an exception in any of them
    // propagates and no follow-up is created.
    DocumentVerwaltung.DoJavaBuildCode(akteinfo, docvorlageinfo, docinfo);
    File docfile = DocumentVerwaltung.BaueDokumentTA(docinfo);
    DocumentVerwaltung.DoJavaEndCode(akteinfo, docvorlageinfo, docinfo);
    // A failure in WvZuDokumentErstellen is logged and reported, but it does not prevent the built
    // document file from being returned.
    try {
      TerminVerwaltung.WvZuDokumentErstellen(docinfo, docvorlageinfo);
    } catch (Exception e) {
      LogHelper.LogError(StringHelper.Format("Fehler beim Anlegen der Wiedervorlage zur Rechnung (%s)", new Object[]{docinfo.toString()}));
      LogHelper.Error1(e);
      SwingMessageDialog.Do(me_keine_wiedervorlage_zum_dokument());
    }
    return docfile;
  }

  protected static MessageInfo me_keine_wiedervorlage_zum_dokument() {
    String hinweis = "Die Wiedervorlage zur Rechnung konnte nicht erstellt werden";
    return new MessageInfo("Keine Wiedervorlage erstellt", hinweis, "Ok", Modus.Fehler);
  }

  // Variant for use without dialogs: each refusal throws an ZenlatroException with the message
  // text. Unlike the dialog variant, the recipient is set as Verfahren without a class check,
  // 19323 takes the invoice status, and no Wiedervorlage is created.
  public static File RechnungDokumentErstellenTAOhneGui(IObjectInfo rechnungInfo) throws Exception {
    if (rechnungInfo.GetDatenBool(1916)) {
      // get_message supplies the same wording the dialog variant would show, so callers can
      // present it themselves.
      throw new ZenlatroException(AktenVerwaltung.me_akte_ausgecheckt().get_message());
    }

    String vorlage_name = rechnungInfo.GetDatenText(15511);
    IObjectInfo akteinfo = rechnungInfo.GetDatenObject(15506);
    String land_iso = akteinfo.GetDatenText(1906);
    IObjectInfo docvorlageinfo = GetPassendeDokumentVorlage(vorlage_name, land_iso);

    if (docvorlageinfo == null)
    {
      throw new ZenlatroException(me_keine_docvorlage(vorlage_name).get_message());
    }

    // Layout
    String layout_name = docvorlageinfo.GetDatenText(903);
    int subtype = docvorlageinfo.GetDatenInt(901);
    IObjectInfo layoutFile = Network.GetClientManager().GetLayoutFileInfo(layout_name, subtype);
    if (!layout_name.isEmpty() && layoutFile == null) { // KEIN Dokument!
      throw new ZenlatroException(me_kein_layout(vorlage_name, layout_name).get_message());
    }

    IObjectInfo docinfo = Network.GetClientManager().CreateDokument(akteinfo);
    rechnungInfo.SetDaten(16500, docinfo);

    IObjectInfo beteiligungInfo = rechnungInfo.GetDatenObject(13311);
    IObjectInfo verfahrenInfo = rechnungInfo.GetDatenObject(13300);
    IObjectInfo antragverfahreninfo = rechnungInfo.GetDatenObject(15301);
    IObjectInfo inhaltverfahreninfo = rechnungInfo.GetDatenObject(15300);
     
    if (beteiligungInfo != null) {
      docinfo.SetDaten(19328, beteiligungInfo);
      docinfo.SetDaten(19371, beteiligungInfo.GetDatenObject(21237));
      docinfo.SetDaten(19302, beteiligungInfo.GetDatenObject(21229));
    }
    if (verfahrenInfo != null) {
      docinfo.SetDaten(19304, verfahrenInfo);
    }
    if (antragverfahreninfo != null) {
      docinfo.SetDaten(19304, antragverfahreninfo);
    }
    // Für jede Rechnung kann ein Thema definiert werden, das bei Auswahl einer Rechnungsvorlage an die Dokumenterstellung
    // übergeben wird. Der Schlüssel ist INHALT_VERFAHREN, dann folgt RUBRUM, Gericht.Name, Aktenzeichen und Verfahren
    if (inhaltverfahreninfo != null) {
      docinfo.SetInputText("INHALT_VERFAHREN.KURZRUBRUM", inhaltverfahreninfo.GetItemText(4700, 0));
      docinfo.SetInputText("INHALT_VERFAHREN.GERICHT.NAME", inhaltverfahreninfo.GetItemText(4701, 0));
      docinfo.SetInputText("INHALT_VERFAHREN.AKTENZEICHEN", inhaltverfahreninfo.GetItemText(4702, 0));
      docinfo.SetInputText("INHALT_VERFAHREN.VERFAHREN", inhaltverfahreninfo.GetItemText(4725, 0));
    }
    docinfo.SetDaten(19312, rechnungInfo);
    String re_bezeichnung = rechnungInfo.GetDatenText(1910);
    Date re_date = rechnungInfo.GetDatenDate(15508).GetDate();
    int re_status = rechnungInfo.GetDatenInt(15503);
    IObjectInfo hauptbearbeiter = akteinfo.GetDatenObject(9607);
    docinfo.SetDaten(19318, docvorlageinfo);
    docinfo.SetDaten(19315, docvorlageinfo.GetDatenInt(904));
    docinfo.SetDaten(19309, re_bezeichnung);
    docinfo.SetDaten(19322, re_date);
    docinfo.SetDaten(19323, re_status);
    docinfo.SetDaten(19329, hauptbearbeiter);
    docinfo.SetDaten(1223, rechnungInfo);
    

    // There is no catch here, so exceptions from the build steps reach the caller unchanged.
    DocumentVerwaltung.DoJavaBuildCode(akteinfo, docvorlageinfo, docinfo);
    File docfile = DocumentVerwaltung.BaueDokumentTA(docinfo);
    DocumentVerwaltung.DoJavaEndCode(akteinfo, docvorlageinfo, docinfo);
    return docfile;
  }

  private static IObjectInfo GetPassendeDokumentVorlage(String vorlage_name, String land_iso) {
    // A text-document template with the given name is preferred. A general template is accepted
    // only if IsSupportedTextOffice rejects its suffix 902; a general template whose suffix is a
    // supported text-office format yields null, and the caller then refuses.
    IObjectInfo docvorlageinfo = Network.GetClientManager().GetTextDocVorlage(vorlage_name);
    if (docvorlageinfo != null) {
      return docvorlageinfo;
    }
    docvorlageinfo = Network.GetClientManager().GetDocVorlage(vorlage_name);
    if (docvorlageinfo != null) {
      String suffix = docvorlageinfo.GetDatenText(902);
      if (DocumentVerwaltungCore.IsSupportedTextOffice(suffix))
        docvorlageinfo = null;
    }
    return docvorlageinfo; // ggfs. NULL
  }


  public static void DebugRechnungKorrigieren() {
    // Sends 18517 to each invoice returned by RechnungQueryInfo, one transaction per invoice. A
    // failure is logged and rolled back, and the loop continues with the next invoice.
    RechnungQueryInfo rechnung_query = new RechnungQueryInfo();
    List<IObjectInfo> rechnung_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{rechnung_query});
    Iterator<IObjectInfo> rechnung_it = rechnung_list.iterator();
    while (rechnung_it.hasNext()) {
      IObjectInfo rechnung = rechnung_it.next();
      try {
        Network.GetClientManager().StartTransaction();
        rechnung.SetMessage(18517);
        Network.GetClientManager().EndTransaction();
      } catch (Exception e) {
        LogHelper.Error(e);
        Network.GetClientManager().RollbackTransaction();
      }
    }
  }

  // Ausgleichende Endabrechnung

  public static boolean OnAusgleichendeGutschriftErstellen(IObjectInfo rechnung) {
    // Yields true when the correcting invoice was created; any exception inside yields null and so
    // false.
    return AusgleichendeGutschriftErstellen(rechnung) != null;
  }


  public static IObjectInfo AusgleichendeGutschriftErstellen(IObjectInfo vorschussrechnung) {
    // Wraps the TA variant in a transaction. Errors are only logged, not shown, and the result is
    // then null.
    IObjectInfo ausgleich_rechnung = null;
    try {
      Network.GetClientManager().StartTransaction();
      ausgleich_rechnung = AusgleichendeGutschriftErstellenTA(vorschussrechnung);
      Network.GetClientManager().EndTransaction();
    } catch (Exception e) {
      LogHelper.Error(e);
      Network.GetClientManager().RollbackTransaction();
    }
    return ausgleich_rechnung;
  }

  public static IObjectInfo AusgleichendeGutschriftErstellenTA(IObjectInfo rechnung) throws Exception {
    // Builds a correcting invoice for the same recipient 13300 and tax rate 13307. Its single flat
    // fee on table 13308 is the negative of 13321: 50000 becomes a fee of -50000. It runs without
    // a transaction, creates the document, and books to debit in debit mode.
    IObjectInfo akte = rechnung.GetDatenObject(15506);
    AutoRechnungParam auto_param = new AutoRechnungParam();
    String re_nummer = rechnung.GetItemText(1704);
    String re_datum = rechnung.GetItemText(1721);
    auto_param.t_autorechnung_bezeichnung = String.format("Korrekturrechnung zu Re. %s", re_nummer);
    auto_param.t_autoprüfen = false;
    auto_param.t_steuersatz = rechnung.GetDatenDouble(13307);
    auto_param.t_auto_gebühren_list = new LinkedList<GebuehrParam>();
    long betrag = -rechnung.GetDatenLong(13321);
    int tabelle_id = rechnung.GetDatenInt(13308);
    String buchungstext = StringHelper.Format("Korrekturberechnung zu Re.Nr. %s vom %s", new Object[]{re_nummer, re_datum});
    auto_param.t_auto_gebühren_list.add(RechnungHelper.GetNeuePauschalGebühr(tabelle_id, buchungstext, betrag));
    IObjectInfo re_empfänger = rechnung.GetDatenObject(13300);
    IObjectInfo ausgleich_rechnung = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, re_empfänger, auto_param);
    RechnungVerwaltungCore.DokumentErstellenTA(ausgleich_rechnung);
    // Buchen in Debit-Modus:
    if (KanzleiDaten.IsRechnungDebit()) {
      ausgleich_rechnung.SetMessage(18520);
    }
    // Both the original and the correcting invoice receive -1 at 13704, the key that
    // RechnungErfolgBuchen sets to 0.
    ausgleich_rechnung.SetDaten(13704, -1);
    rechnung.SetDaten(13704, -1);
    return ausgleich_rechnung;
  }


  public static IObjectInfo GetEndabrechnung(IObjectInfo vorschuss_rechnung) {
    // Scans list 9668 of the file for entries with 13306 unset whose 13327 list contains the
    // advance invoice. The first match is returned, and null if there is none.
    IObjectInfo akte = vorschuss_rechnung.GetDatenObject(15506);
    List<IObjectInfo> end_rechnungen_list = akte.GetObjectInfoList(9668);
    for (IObjectInfo endrechnung : end_rechnungen_list) {
      if (!endrechnung.GetDatenBool(13306)) {
        if (IsEndrechnungVonVorschussrechnung(endrechnung, vorschuss_rechnung))
          return endrechnung;
      }
    }
    return null;
  }


  public static boolean IsEndrechnungVonVorschussrechnung(IObjectInfo endrechnung, IObjectInfo vorschuss_rechnung) {
    // contains compares entries by equals, so the match depends on how IObjectInfo defines
    // equality.
    List<IObjectInfo> vorschuss_rechnungen_list = endrechnung.GetObjectInfoList(13327);
    return vorschuss_rechnungen_list.contains(vorschuss_rechnung);
  }

  
  public static void AddVorschussrechnungZuEndrechnung(IObjectInfo endrechnung, IObjectInfo vorschuss_rechnung) throws Exception {
    // Appends an advance-invoice fee to the fee list 13314, writes the list back through 16511 and
    // marks the advance invoice with 13706. It has no transaction, so the caller must provide one.
    int tabelle_id = endrechnung.GetDatenInt(13308);
    List<GebuehrParam> gebührparam_list = endrechnung.GetDataInfo(13314).GetGebuehrParamList();
    gebührparam_list.add(RechnungHelper.GetNeueVorschussGebühr(tabelle_id, vorschuss_rechnung));
    endrechnung.SetDaten(16511, gebührparam_list);
    vorschuss_rechnung.SetDaten(13706, true);
  }


  public static List<IObjectInfo> GetVorschussRechnungList(IObjectInfo akte) {
    // The file's list is copied into a new LinkedList, so removing entries does not alter it.
    // Entries with 13306 set stay, which is the complement of the entries GetEndabrechnung
    // considers as final invoices.
    List<IObjectInfo> vorschuss_rechnung_list = new LinkedList<>(akte.GetObjectInfoList(9668));
    Iterator<IObjectInfo> vorschuss_it = vorschuss_rechnung_list.iterator();
    while (vorschuss_it.hasNext()) {
      IObjectInfo vorschuss = vorschuss_it.next();
      if (!vorschuss.GetDatenBool(13306))
        vorschuss_it.remove();
    }
    return vorschuss_rechnung_list;

  }

}
