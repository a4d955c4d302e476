/*
 * Static GUI entry points that create, edit and delete claim accounts (Foko), claims, titles and
 * payments of a file, print or export their listings, and build the prompt texts these actions
 * show. Most dialog-driven methods follow one sequence: stop with a message if flag 1916 is set or
 * a rule check fails, check the file (read from 9906) with AktenVerwaltung.CheckKollisionSperre,
 * run a wizard or dialog, then write the changes inside a TAHelper that is given the objects to
 * Lock and a Value holder to ResetValuesOnError. The holder is the only way a result leaves the
 * lambda, and each method reads it right after Start. Most claim and payment changes end by
 * sending messages 16900 and then 3201 to the account, and most OnOk callbacks write a BDSG76
 * protocol entry for the persons linked to the account (9937) or title (23419). The ...TA helpers
 * create claims directly, with no TAHelper of their own, and let exceptions reach the caller.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.fenster.FokoDialog;
import de.zenlatro.gui.fenster.FokoUmrechnenDialog;
import de.zenlatro.gui.fenster.FokoVerwaltenDialog;
import de.zenlatro.gui.fenster.FokoWizard;
import de.zenlatro.gui.fenster.ForderungWizard;
import de.zenlatro.gui.fenster.TitelDialog;
import de.zenlatro.gui.fenster.TitelWizard;
import de.zenlatro.gui.fenster.ZahlungDialog;
import de.zenlatro.gui.fenster.ZahlungWizard;
import de.zenlatro.gui.laender.ForderungDialog;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.ForderungVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtFoko;
import persistent.QPtKfA;
import persistent.QPtRechnung;

/**
 * Verwaltungsklasse zum Einrichten, Bearbeiten und Löschen der Forderungskonten (Foko) und Titel in einer Akte
 */
public class ForderungVerwaltung extends ForderungVerwaltungCore
{
    protected static final String TEXT_NEUES_FOKO = "Anlegen eines neuen Forderungskontos";
    protected static final String TEXT_NEUE_FORDERUNG = "Buchen einer neuen Forderung";
    protected static final String TEXT_NEUE_ZAHLUNG = "Buchen einer neuen Zahlung";

    /**
     * Warning used by FokoNeu and FokoVerwalten when the file's edit rule fails; it has one button
     * and the caller returns right after showing it.
     */
    protected static MessageInfo me_rule_akte_bearbeiten(){
        return new MessageInfo("Akte bearbeiten",
                "Sie sind nicht berechtigt, in diese Akte Forderungskonten hinzuzufügen oder zu entfernen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
                "Abbruch",
                Modus.Warnung,"Der Vorgang wird abgebrochen. Es wird keine Aktion durchgeführt.");}

    /**
     * Warning used when the read rule fails on an account, claim, title or payment; every caller
     * shown here returns right after showing it.
     */
    protected static MessageInfo me_rule_foko_lesen(){
        return new MessageInfo("Forderungskonto bearbeiten",
                "Sie sind nicht berechtigt, die Inhalte dieses Forderungskontos zu bearbeiten oder zu lesen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
                "Abbruch",
                Modus.Warnung,"Der Vorgang wird abgebrochen, das Forderungskonto wird nicht verändert und auch nicht angezeigt.");}

    /**
     * Notice used in two ways: the Bearbeiten methods show it and carry on to their dialog, while
     * ForderungNeu, KostenforderungNeu, ForderungLöschen, TitelNeu, TitelLöschen, ZahlungNeu and
     * ZahlungLöschen show it and stop.
     */
    protected static MessageInfo me_rule_foko_bearbeiten(){
        return new MessageInfo("Forderungskonto bearbeiten",
                "Sie sind nicht berechtigt, die Inhalte dieses Forderungskontos zu verändern und dürfen sie nur anschauen.",
                "Weiter",
                Modus.Hinweis,"Der Dialog wird nur zum Anschauten geöffnet und kann nicht bearbeitet werden.");}

    /**
     * Shown by FokoLoeschen when rule 150 on the account fails.
     */
    protected static MessageInfo me_rule_foko_löschen(){
        return new MessageInfo("Forderungkonto löschen",
                "Sie sind nicht berechtigt, dieses Forderungskonto zu löschen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
                "Abbruch",
                Modus.Warnung,"Der Vorgang wird abgebrochen, das Forderungskonto wird nicht gelöscht.");}

    /**
     * Shown by FokoNeu when class rule 110 for QPtFoko fails; ForderungNeu and KostenforderungNeu
     * test the same class rule but return null without showing it.
     */
    protected static MessageInfo me_rule_foko_neu(){
        return new MessageInfo("neues Forderungskonto",
                "Sie sind nicht berechtigt, neue Forderungskonten anzulegen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
                "Abbruch",
                Modus.Warnung,"Der Vorgang wird abgebrochen und kein Forderungskonto angelegt.");}

    /**
     * Question for ForderungBearbeiten when the amount of a claim tied to a cost document changes.
     * The arguments fill the format in order: zuordnung1 goes into the first sentence (e.g. 'einer
     * Rechnung'), betrag1 and betrag2 are the old and new amount as text, and zuordnung2 goes into
     * the question (e.g. 'der Rechnung'). Button1 is 'Trennen' and Button2 is 'Beibehalten'.
     */
    protected static MessageInfo me_forderung_rechnung_betrag_ändern(String zuordnung1, String betrag1, String betrag2, String zuordnung2){
        String hinweis;
        hinweis = String.format("<p>Diese Kostenforderung ist %s zugeordnet. Sie können daher den Forderungsbetrag nicht von <font color=blue>%s</font> auf <font color=blue>%s</font> verändern.</p><p>Möchten Sie die Kostenforderung von %s trennen oder den ursprünglichen Betrag beibehalten?</p>",
                zuordnung1,betrag1,betrag2,zuordnung2);
        MessageInfo me = new MessageInfo("Kostenforderung einer Rechnung",hinweis,"Trennen","Beibehalten",Modus.Frage,
                "Die Kostenforderung wird von der Kostenberechnung (oder der Rechnung oder dem Kostenantrag) getrennt und der neue Betrag wird übernommen.",
                "Die Kostenforderung wird nicht getrennt und der in der Kostenberechnung ermittelte Betrag wird beibehalten.");
        me.SetExtraSize(30);
        return me;
    }

    /**
     * Notice for an automatic cost claim that was not created because another user holds the
     * account; betrag is inserted as an already formatted string.
     */
    protected static MessageInfo me_autokosten_foko_locked(String betrag){
        String hinweis;
        hinweis = String.format("<p>Eine automatische Kostenforderung über den Betrag von %s konnte nicht erstellt werden, weil das Forderungskonto gerade von einem anderen Bearbeiter verwendet wird. </p><p>Bitte erstellen Sie die Kostenforderung im Nachhinein manuell.</p>",
                betrag);
        return new MessageInfo("Automatische Forderung",
                hinweis,
                "Weiter ...1",
                Modus.Hinweis,"Die Kostenforderung wird nicht erstellt.");

    }

    /**
     * Notice for an automatic account that was not created because the file is in use by another
     * user.
     */
    protected static MessageInfo me_autofoko_akte_locked(){
        return new MessageInfo("Automatische Forderung",
                "<p>Ein neues Forderungskonto konnte nicht angelegt werden, weil die Akte derzeit von einem anderen Bearbeiter verwendet wird.</p><p>Bitte erstellen Sie das Forderungskonto und die gewünschten Forderungen im Nachhinein manuell.</p>",
                "Weiter ...1",
                Modus.Hinweis,"Das Forderungskonto wird nicht erstellt.");

    }

    /**
     * Confirmation for FokoLoeschen; Button2 is 'Abbruch', and FokoLoeschen cancels only on
     * Button2.
     */
    protected static MessageInfo me_foko_löschen(String fokoname){
        String hinweis;
        hinweis = String.format("Möchten Sie das Forderungskonto '%s' mit allen enthaltenen Forderungen, Zahlungen und Titeln löschen?",
                fokoname);
        return new MessageInfo("Forderungkonto löschen",
                hinweis,
                "Löschen",
                "Abbruch",
                Modus.Warnung,
                "Das " +
                        "Forderungskonto wird mit allen Inhalten gelöscht. Zu den " +
                        "Inhalten gehören die Forderungen, die Zahlungen und die Titel. Etwaige Dokumente, die für dieses " +
                        "Forderungskonto erstellt wurden, bleiben erhalten.",
                "Der Vorgang wird abgebrochen, das Forderungskonto wird nicht gelöscht."
                ); }

    /**
     * Confirmation for deleting an ordinary claim; ForderungLöschen fills it with the claim's item
     * texts 14402 and 14403.
     */
    protected static MessageInfo me_forderung_löschen(String forderung, String betrag){
        String hinweis;
        hinweis = String.format("Möchten Sie die Forderung '<font color=#222299>%s</font>' über '<font color=#222299>%s</font>' löschen?",
                forderung, betrag);
        return new MessageInfo("Forderung löschen",
                hinweis,
                "Löschen",
                "Abbruch",
                Modus.Warnung,
                "<p>Die Forderung wird aus dem Forderungkonto - und soweit in einem Titel enthalten " +
                        "auch aus dem Titel - gelöscht.</p>" +
                        "<p> Etwaige Dokumente, die mit dieser Forderung " +
                        "erstellt wurden, bleiben erhalten.</p>",
                "Der Vorgang wird abgebrochen, die Forderung wird nicht gelöscht."
                ); }

    /**
     * Variant used by ForderungLöschen for claims with flag 10039; the second paragraph tells the
     * user the claim will be separated from its cost statement, which matches message 18513 being
     * sent before the delete.
     */
    protected static MessageInfo me_forderung_rechnung_löschen(String forderung, String betrag){
        String hinweis;
        hinweis = String.format("<p>Möchten Sie die Forderung '<font color=#222299>%s</font>' über '<font color=#222299>%s</font>' wirklich löschen?",
                forderung, betrag);
        hinweis += "</p><p>Die Forderung ist einer Kostenrechnung zugeordnet und wird beim Löschen von der Kostenrechnung getrennt.";
        return new MessageInfo("Forderung löschen",
                hinweis,
                "Löschen",
                "Abbruch",
                Modus.Warnung,
                "<p>Die Forderung wird aus dem Forderungskonto - und soweit in einem Titel enthalten " +
                        "auch aus dem Titel - gelöscht.</p>" +
                        "<p> Etwaige Dokumente, die mit dieser Forderung " +
                        "erstellt wurden, bleiben erhalten.</p>",
                "Der Vorgang wird abgebrochen, die Forderung wird nicht gelöscht."
        ); }

    /**
     * Two-button question with 'Umrechnen' as Button1 and 'Abbruch' as Button2 about converting
     * the bookings after a currency change.
     */
    protected static MessageInfo me_foko_währung_ändern(){
        return new MessageInfo("Währung ändern",
                "Sie haben die Währung dieses Forderungskontos geändert. Möchten Sie die vorhandenen Buchungsvorgänge (Forderungen und Zahlungen) automatisch umrechnen lassen?",
                "Umrechnen","Abbruch",Modus.Frage,
                "Die Forderungen werden mit dem angegebenen Faktor umgerechnet.",
                "Die Forderungen werden nicht umgerechnet."
                ); }

    /**
     * Confirmation for TitelLöschen, filled from the title's item texts 19500 and 19511; only
     * Button1 ('Löschen') lets the delete go ahead.
     */
    protected static MessageInfo me_titel_löschen(String titel, String betrag){
        String hinweis;
        hinweis = String.format("Möchten Sie den Titel '<font color=#222299>%s</font>' über '<font color=#222299>%s</font>' löschen?",
                titel, betrag);
        return new MessageInfo("Titel löschen",
                hinweis,
                "Löschen",
                "Abbruch",
                Modus.Warnung,
                "<p>Der Titel wird aus dem Forderungskonto gelöscht.</p>" +
                        "<p> Etwaige Dokumente, die mit diesem Titel " +
                        "erstellt wurden (z. B. Vollstreckungsaufträge), bleiben erhalten.</p>",
                "Der Vorgang wird abgebrochen, der Titel wird nicht gelöscht."
        ); }

    /**
     * Confirmation for ZahlungLöschen; as with titles, any result other than Button1 cancels.
     */
    protected static MessageInfo me_zahlung_löschen(String zahlung, String betrag){
        String hinweis;
        hinweis = String.format("Möchten Sie die Zahlung '<font color=#222299>%s</font>' über '<font color=#222299>%s</font>' löschen?",
                zahlung, betrag);
        return new MessageInfo("Zahlung löschen",
                hinweis,
                "Löschen",
                "Abbruch",
                Modus.Warnung,
                "<p>Die Zahlung wird aus dem Forderungskonto gelöscht.</p>" +
                        "<p> Etwaige Dokumente, deren Inhalt sich auf diese Zahlung " +
                        "bezieht, bleiben unverändert erhalten.</p>",
                "Der Vorgang wird abgebrochen, die Zahlung wird nicht gelöscht."
        ); }

    /**
     * Shown by TitelNeu when flag 9939 of the account is not set, so the title wizard never opens.
     */
    protected static MessageInfo me_keine_forderung() {
        return new MessageInfo("Keine Forderungen",
                "Dieses Forderungskonto enthält noch keine Forderungen, die Sie titulieren können. Geben Sie bitte vorher die zu titulierenden Forderungen ein.",
                "Weiter",
                Modus.Hinweis,"Zurück zum Forderungskonto"
                ); }

    /**
     * Warning for a claim that could not be booked as enforcement costs on its titles.
     */
    protected static MessageInfo me_buchen_nicht_erfolgreich() {
        return new MessageInfo("Vollstreckungskosten buchen",
                "Das Buchen der Forderung als Vollstreckungskosten war nicht erfolgreich. Bitte ergänzen Sie die Titel manuell um die Vollstreckungskosten.",
                "Weiter...",
                Modus.Warnung,"Zenlatro konnte die Forderung nicht automatisch als Vollstreckungskosten buchen. Sie müssen daher diese Forderung manuell in die jeweiligen Titel als Vollstreckungskosten einpflegen."
                ); }





    /**
     * Schuldenkonto unter der Akte anlegen
     * @param akte Aktenobjekt
     */
    public static IObjectInfo SchukoNeu(IObjectInfo akte){
        // Runs the same checks and wizard as FokoNeu, with the wizard switched into debt-account
        // mode through SetSchuldenkonto.
        return FokoNeu(akte,true);
    }

    /**
     * Forderungkonto unter der Akte anlegen
     * @param akte Aktenobjekt
     * @return das neue Forderungkonto (wenn der Dialog bestätigt wurde)
     */
    public static IObjectInfo FokoNeu(IObjectInfo akte){
        return FokoNeu(akte,false);
    }

    /**
     * Forderungkonto unter der Akte anlegen
     * @param akte Aktenobjekt
     * @param schuko <code>true</code>, wenn ein Schuldenkonto angelegt werden soll
     * @return das neue Forderungkonto (wenn der Dialog bestätigt wurde)
     */
    public static IObjectInfo FokoNeu(IObjectInfo akte, boolean schuko){
        // A null file yields null without any message.
        if(akte == null) return null;
        // The checks stop at the first failure in this order: flag 1916 (checked-out message), the
        // file's edit rule, then class rule 110 for QPtFoko.
        if(akte.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return null;
        } else if(!akte.CheckRuleBearbeiten()) {
            SwingMessageDialog.Do(me_rule_akte_bearbeiten());
            return null;
        } else if(!((Network.GetClientManager()).CheckClassRule(QPtFoko.class, 110))){
            SwingMessageDialog.Do(me_rule_foko_neu());
            return null;
        }

        // The holder carries the created account out of the lambda, because a Java lambda cannot
        // assign a local variable of the enclosing method; it stays empty if the transaction body
        // never reaches Set.
        Value<IObjectInfo> neu_foko_value = new Value<>();
        FokoWizard fokowizard = new FokoWizard();
        fokowizard.SetAkte(akte);
        if(schuko) fokowizard.SetSchuldenkonto();
        // The wizard runs before any TAHelper exists, so cancelling it creates nothing and never
        // takes the lock on the file.
        if (fokowizard.Exec() != SwingMyWizard.ReturnCode.ok) {
            return null;
        }

        // Creating the account, copying the wizard input into it and writing the file's text entry
        // 5722 happen in one TAHelper run that is locked on the file.
        new TAHelper((ThrowingRunnable)() -> {
            IObjectInfo foko = Network.GetClientManager().CreateFoko(akte);
            fokowizard.GetFokoInfo(foko);
            // The text combines item 14811 in parentheses with the name item 14800, e.g. "Neues
            // Forderungskonto (X) unter dem Namen 'Y' angelegt".
            akte.SetDaten(5722,String.format("Neues Forderungskonto (%s) unter dem Namen '%s' angelegt",foko.GetItemText(14811),foko.GetItemText(14800)));
            neu_foko_value.Set(foko);
        }).OnOk(() ->{
            // OnOk reads the holder again, and SetLocalMessage 12630 plus the protocol entry for
            // the persons in list 9937 run only when an account was stored.
            IObjectInfo foko = neu_foko_value.Get();
            if(foko != null) {
                foko.SetLocalMessage(12630);
                List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Neue Verknüpfung: Beteiligung der Person an einem Forderungskonto");
            }
        }).Lock(akte).
        ResetValuesOnError(neu_foko_value).Start();

        // Read right after Start, so the caller gets either the new account or null.
        return neu_foko_value.Get();
    }

    /**
     * Forderungkonto in der Kartei bearbeiten
     * @param foko ForderungkontoInfo
     * @return <code>true</code> wenn die Daten geändert wurden, ansonsten <code>false</code>
     */
    public static boolean FokoBearbeiten(IObjectInfo foko){
        if(foko == null) return false;

        // A failing read rule ends the method, but a failing edit rule only shows the notice and
        // the dialog still opens.
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if(!foko.CheckRuleLesen()) {
            SwingMessageDialog.Do(me_rule_foko_lesen());
            return false;
        } else if(!foko.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
        }

        // The account's file (9906) must pass CheckKollisionSperre before the dialog opens; if the
        // check is refused, the method returns false.
        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;

        Value<Boolean> geändert_value = new Value<>(false);
        new TAHelper((ThrowingRunnable)() -> {
            FokoDialog fokodialog = new FokoDialog();
            fokodialog.SetFokoInfo(foko);
            // Currency 9915 and interest method 9936 are read before GetFokoInfo writes the dialog
            // input back, so the old and new values can be compared afterwards.
            String währung_iso = foko.GetDatenText(9915);
            if (fokodialog.Exec() == SwingMyWizard.ReturnCode.ok) {
                int old_zinsmethode   = foko.GetDatenInt(9936);
                fokodialog.GetFokoInfo(foko);
                int new_zinsmethode   = foko.GetDatenInt(9936);
                // A changed interest method alone is enough to trigger the recalculation messages.
                boolean neu_berechnen = old_zinsmethode != new_zinsmethode;
                String neu_währung_iso = foko.GetDatenText(9915);
                // Bei Währungswechsel die Buchungen mit dem gewählten Faktor umrechnen
                if(!neu_währung_iso.equals(währung_iso)){
                    // The factor starts at 1, so message 16907 is sent even if the conversion
                    // dialog is cancelled: a cancelled dialog sends DataInfo(1.0), and a dialog
                    // confirmed with 0.5 sends DataInfo(0.5).
                    double fak=1;
                    FokoUmrechnenDialog fokoUmrechnenDialog = new FokoUmrechnenDialog();
                    fokoUmrechnenDialog.SetWährungen(währung_iso,neu_währung_iso);
                    if(fokoUmrechnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
                        fak = fokoUmrechnenDialog.GetUmrechnungFaktor();
                    foko.SetMessage(16907,new DataInfo(fak));
                    // A currency change always forces the recalculation, even when the interest
                    // method is unchanged.
                    neu_berechnen = true;
                }
                // 16900 is sent before 3201, the same pair and order the claim and payment methods
                // send to the account after a change.
                if(neu_berechnen){
                    foko.SetMessage(16900);
                    foko.SetMessage(3201);
                }
                // Set to true whenever the dialog is confirmed, whether or not any field actually
                // changed.
                geändert_value.Set(true);
            }}
        ).Lock(foko
        ).ResetValuesOnError(geändert_value
        ).Start();

        return geändert_value.Get();
    }

    /**
     * Forderungskonto löschen
     * @param foko ForderungkontoInfo
     * @return <code>true</code> wenn gelöscht wurde, ansonsten <code>false</code>
     */
    public static boolean FokoLoeschen(IObjectInfo foko){
        if(foko == null) return false;
        Value<Boolean> gelöscht_value = new Value<>(false);

        // Deleting needs rule 150 on the account itself rather than CheckRuleBearbeiten.
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if(!foko.CheckRule(150)){
            SwingMessageDialog.Do(me_rule_foko_löschen());
            return false;
        }

        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;

        // Only Button2 ('Abbruch') cancels, and Unlock is called on the account before returning
        // false; any other dialog result goes on to the delete.
        if(SwingMessageDialog.Do(me_foko_löschen(foko.GetItemText(14800))) == Ergebnis.Button2){
            foko.Unlock();
            return false;
        }

        // The person list 9937 is read before the delete, so OnOk can still log the persons who
        // were linked to the removed account.
        List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
        new TAHelper((ThrowingRunnable)() -> {
            // The name is read before DoDelete so that the file's text entry 5722 can still name
            // the account after it is gone; message 16908 is sent to the account after the delete.
            String name = foko.GetItemText(14800);
            Network.GetClientManager().DoDelete(foko);
            foko.SetMessage(16908);
            akte.SetDaten(5722,String.format("Das Forderungskonto mit dem Namen '%s' wurde gelöscht",name));
            gelöscht_value.Set(true);
        }).OnOk(() -> {
            // The protocol entry is written only when the body got as far as setting the holder to
            // true.
            if(gelöscht_value.Get()){
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Aufhebung einer Verknüpfung: Beendigung der Beteiligung der Person an einem Forderungkonto");
            }}
        ).Lock(new IObjectInfo[]{foko}
        ).ResetValuesOnError(gelöscht_value
        ).Start();
        // The lock covers only the account, not the file that receives the text entry.
        return gelöscht_value.Get();
    }

    /**
     * Dialog zum Verwalten der Forderungskonten anzeigen
     * @param akte Aktenobjekt
     */
    public static void FokoVerwalten(IObjectInfo akte){
        // A null file returns at once without a message.
        if(akte == null) return;
        if(akte.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return;
        }

        // Unlike FokoNeu, this method makes no class rule check and no collision check; the
        // management dialog opens outside any transaction.
        if(!akte.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_akte_bearbeiten());
            return;
        }

        FokoVerwaltenDialog verwaltenDialog = new FokoVerwaltenDialog();
        verwaltenDialog.SetAkteInfo(akte);
        // The result of Exec is ignored; only IsSortReihenfolgeUpdate decides whether anything is
        // saved.
        verwaltenDialog.Exec();

        //Wenn die Reihenfolge geändert wurde, dann neu abspeichern
        if(verwaltenDialog.IsSortReihenfolgeUpdate()){
            // The new order is taken from the dialog before the TAHelper is built, so the
            // background run only has to write list 9174 on the file.
            List<IObjectInfo> sortreihenfolge = verwaltenDialog.GetSortReihenfolge();
            // This is the only method here that uses StartInThread, with lock wait time 2000 and
            // Lock() without arguments; it returns void, so a failed lock is reported only through
            // the SetLockCall message.
            new TAHelper((ThrowingRunnable) () ->{
               akte.SetDaten(9174,sortreihenfolge);
            }).SetLockWaitTime(2000
            ).Lock(
            ).SetLockCall(e -> SwingMessageDialog.Do("Reihenfolge ändern","Die Reihenfolge der Forderungskonten konnte nicht geändert werden. Bitte versuchen Sie es später noch einmal")
            ).StartInThread();
        }
    }


    /**
     * neue Forderung für das Forderungkonto erfassen
     * @param foko ForderungkontoInfo
     * @return neues Forderungsobjekt oder <code>null</code>
     */
    public static IObjectInfo ForderungNeu(IObjectInfo foko){
        // A null account returns null; the class rule 110 check below returns null without showing
        // a message.
        if(foko == null) return null;
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return null;
        } else if(!foko.CheckRuleBearbeiten()) {
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
            return null;
        }else if(!((Network.GetClientManager()).CheckClassRule(QPtFoko.class, 110))){
            return null;
        }

        // The collision check runs on the account's file (9906) before the transaction starts.
        IObjectInfo akte = foko.GetDatenObject(9906);
        if (!AktenVerwaltung.CheckKollisionSperre(akte)) {
            return null;
        }

        // Unlike FokoNeu, the wizard runs inside the TAHelper body, so a cancelled wizard ends the
        // run with the holder still empty.
        Value<IObjectInfo> forderung_value = new Value<>();
        new TAHelper((ThrowingRunnable)() -> {
            IObjectInfo forderung = null;
                // GetCurrentForderungWizard returns a shared wizard instead of a new one, and
                // SetFokoInfo binds it to this account on each call.
                ForderungWizard forderungWizard = ForderungWizard.GetCurrentForderungWizard();
                forderungWizard.SetFokoInfo(foko);
                if (forderungWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
                    forderung = Network.GetClientManager().CreateForderung(foko);
                    forderungWizard.GetForderungInfo(forderung);
                    forderung.SetMessage(3201);
                    // Titles the wizard returns as offset get this claim in field 24308, the same
                    // field the enforcement-cost helpers use to link claims to titles.
                    List<IObjectInfo> verrechnete_titel_list = forderungWizard.GetVerrechneteTitelList();
                    for (IObjectInfo titel : verrechnete_titel_list) {
                        titel.SetDaten(24308,forderung);
                    }
                    int  wiederholung = forderungWizard.GetWiederholungen();
                    int  intervall    = forderungWizard.GetIntervall();
                    String buchungstext = forderungWizard.GetBuchungstext();
                    // Wiederholungsbuchungen jeweils von der vorherigen Forderung ableiten
                    for (int i = 0; i < wiederholung; ++i) {
                        // Each pass moves forderung to the object that 10026 of the previous claim
                        // yields, then sends 21402 with the interval and sets the booking text
                        // 8602. With 2 repetitions this goes created claim, first follow-up,
                        // second follow-up, and the second follow-up is returned; with 0 the
                        // created claim itself is returned.
                        forderung = forderung.GetDatenObject(10026);
                        forderung.SetMessage(21402, new DataInfo(intervall));
                        forderung.SetDaten(8602,buchungstext);
                    }
                    // The account messages come after the whole series, so the account is updated
                    // once for all repetitions.
                    foko.SetMessage(16900);
                    foko.SetMessage(3201);
                    forderung_value.Set(forderung);
                }}
        ).OnOk(() -> {
            // The protocol entry passes "Buchen einer Forderung" as the argument for the %s in the
            // format text.
            IObjectInfo forderung = forderung_value.Get();
            if(forderung != null){
                List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Änderung verknüpfter Daten: Bearbeitung eines Forderungskontos - %s","Buchen einer Forderung");
            }}
        ).Lock(foko
        ).ResetValuesOnError(forderung_value
        ).Start();
        return  forderung_value.Get();
    }



    /**
     * Neue Kostenforderung für das Forderungkonto erstellen<br>
     * @param foko Forderungkontoobjekt
     * @return neues Forderungsobjekt oder <code>null</code>
     */
    public static IObjectInfo KostenforderungNeu(IObjectInfo foko){
        // Uses the same checks and wizard flow as ForderungNeu, but makes no collision check on
        // the file, links no titles and writes no protocol entry.
        if(foko == null) return null;
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return null;
        } else if(!foko.CheckRuleBearbeiten()) {
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
            return null;
        }else if(!((Network.GetClientManager()).CheckClassRule(QPtFoko.class, 110))){
            return null;
        }

        Value<IObjectInfo> forderung_value = new Value<>();
        new TAHelper((ThrowingRunnable)() -> {
            IObjectInfo forderungInfo = null;
            ForderungWizard forderungWizard = ForderungWizard.GetCurrentForderungWizard();
                forderungWizard.SetFokoInfo(foko);
                // SetKostenforderung switches the shared wizard into cost-claim mode before Exec.
                forderungWizard.SetKostenforderung();
                if (forderungWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
                    forderungInfo = Network.GetClientManager().CreateForderung(foko);
                    forderungWizard.GetForderungInfo(forderungInfo);
                    forderungInfo.SetMessage(3201);
                    int wiederholung  = forderungWizard.GetWiederholungen();
                    int intervall     = forderungWizard.GetIntervall();
                    String buchungstext = forderungWizard.GetBuchungstext();
                    for (int i = 0; i < wiederholung; ++i) {
                        // Same chain as in ForderungNeu: the returned claim is the last follow-up,
                        // or the created one when the repetition count is 0.
                        forderungInfo = forderungInfo.GetDatenObject(10026);
                        forderungInfo.SetMessage(21402, new DataInfo(intervall));
                        forderungInfo.SetDaten(8602,buchungstext);
                    }
                    foko.SetMessage(16900);
                    foko.SetMessage(3201);
                    forderung_value.Set(forderungInfo);
                }}
        ).Lock(foko
        ).ResetValuesOnError(forderung_value
        ).Start();
        return forderung_value.Get();
    }


    /**
     * (Kosten)Forderung erstellen und gleich als Vollstreckungskosten dem Titel zuordnen<br>
     */
    public static IObjectInfo NeueVollstreckungsKostenTitelTA(IObjectInfo titel,long betrag, String buchungstext)throws Exception{
        // Wraps the single title in a list, so the list version's rules apply to it unchanged.
        return NeueVollstreckungsKostenTitelTA(ListHelper.GetList(titel),betrag,buchungstext);
    }

    /**
     * (Kosten)Forderung erstellen und gleich als Vollstreckungskosten den Titeln zuordnen<br>
     */
    public static IObjectInfo NeueVollstreckungsKostenTitelTA(List<IObjectInfo> titel_list,long betrag, String buchungstext)throws Exception{
        // Returns null for a null list or amount 0, while negative amounts pass;
        // NeueVorgerichtlicheKostenTA, by contrast, needs a positive amount. No TAHelper or lock
        // is used here, and exceptions go to the caller.
        if(titel_list == null || betrag == 0) return null;
        // The claim is created under the account (23401) of the first title in the list and then
        // linked to every listed title through 24308.
        IObjectInfo foko = ListHelper.GetFirstElement(titel_list).GetDatenObject(23401);
        IObjectInfo forderung = Network.GetClientManager().CreateForderung(foko);
        // The claim is booked with today's date, amount 8600, marker "FMV_VOLLSTRECKUNGSKOSTEN" in
        // 8604, value 120 in 8637 and the given text in 8602.
        forderung.SetDaten(3601,MyCalendar.currentDate());
        forderung.SetDaten(8600,betrag);
        forderung.SetDaten(8604,"FMV_VOLLSTRECKUNGSKOSTEN");
        forderung.SetDaten(8637, 120);
        forderung.SetDaten(8602,buchungstext);
        for(IObjectInfo titel : titel_list){
            titel.SetDaten(24308,forderung);
        }
        return forderung;
    }

    /**
     * (Kosten)Forderung als titulierte vorgerichtliche Kosten im Forderungkonto erstellen<br>
     */
    public static IObjectInfo NeueVorgerichtlicheKostenTA(IObjectInfo foko,long betrag, String buchungstext)throws Exception{
        // A null account or an amount of 0 or less yields null; otherwise the same fields as the
        // enforcement-cost helper are set, with marker "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN" and
        // no link to any title.
        if(foko == null || betrag<=0) return null;
        IObjectInfo forderung = Network.GetClientManager().CreateForderung(foko);
        forderung.SetDaten(3601,MyCalendar.currentDate());
        forderung.SetDaten(8600,betrag);
        forderung.SetDaten(8604,"FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN");
        forderung.SetDaten(8637, 120);
        forderung.SetDaten(8602,buchungstext);
        return forderung;
    }


    /**
     * Forderung bearbeiten
     * @param forderung Forderungsobjekt
     * @return <code>true</code> wenn die Daten geändert wurden, ansonsten <code>false</code>
     */
    public static boolean ForderungBearbeiten(IObjectInfo forderung){
        if(forderung == null) return false;
        // The account comes from 2802, and a claim without one is only logged as an error and
        // refused.
        IObjectInfo foko = forderung.GetDatenObject(2802);
        if(foko == null){
            LogHelper.LogError("Keine Foko zur Forderung");
            return false;
        } else if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if (!forderung.CheckRuleLesen()){
            SwingMessageDialog.Do(me_rule_foko_lesen());
            return false;
        } else if(!forderung.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
        }

        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;

        Value<Boolean> bearbeitet_value = new Value<>(false);
        new TAHelper((ThrowingRunnable)() -> {
            // GetCurrentForderungDialog returns a shared dialog, and SetForderungInfo binds it to
            // this claim before Exec.
            ForderungDialog forderungDialog = ForderungDialog.GetCurrentForderungDialog();
            forderungDialog.SetForderungInfo(forderung);
            if (forderungDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
                // Amount 10014 and flag 10039 are read before GetForderungInfo writes the dialog
                // input back, so the old amount is still available for the comparison and the
                // restore.
                long alte_forderung = forderung.GetDatenLong(10014);
                boolean is_basisrechnung = forderung.GetDatenBool(10039);
                forderungDialog.GetForderungInfo(forderung);
                long neue_forderung = forderung.GetDatenLong(10014);
                //Wenn der Betrag einer Forderung aus einer Kostenrechnung geändert wird, wird ggf. die Rechnung getrennt
                if (is_basisrechnung && (alte_forderung != neue_forderung)) {
                    // The wording depends on the cost document in 10027: QPtRechnung gives
                    // "einer/der Rechnung", QPtKfA gives "einem/dem Kostenantrag", and any other
                    // type keeps the Kostenberechnung wording.
                    IObjectInfo rechnunginfo = forderung.GetDatenObject(10027);
                    String einer_kostenrechnung = "einer Kostenberechnung";
                    String der_kostenrechnung = "der Kostenberechnung";
                    if (rechnunginfo.IsInstanceOf(QPtRechnung.class)) {
                        einer_kostenrechnung = "einer Rechnung";
                        der_kostenrechnung = "der Rechnung";
                    } else if (rechnunginfo.IsInstanceOf(QPtKfA.class)) {
                        einer_kostenrechnung = "einem Kostenantrag";
                        der_kostenrechnung = "dem Kostenantrag";
                    }
                    // Both amounts are formatted with StringHelper.Betrag, e.g. an old and a new
                    // amount from 10014 go into the question as "von <alt> auf <neu>".
                    MessageInfo me = me_forderung_rechnung_betrag_ändern(einer_kostenrechnung, StringHelper.Betrag(alte_forderung), StringHelper.Betrag(neue_forderung), der_kostenrechnung);
                    if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
                        // Message 18513 goes to the cost document, not to the claim, and the claim
                        // keeps the amount entered in the dialog.
                        rechnunginfo.SetMessage(18513);
                    } else {
                        //In diesem und im Fall des Abbruchs wird der alte Betrag beibehalten
                        forderung.SetDaten(8635,alte_forderung);
                    }
                }
                // Saving and the account messages run for every confirmed dialog, whether or not
                // the amount changed.
                forderung.SetMessage(3201);
                foko.SetMessage(16900);
                foko.SetMessage(3201);
                bearbeitet_value.Set(true);
            }}
        ).OnOk(() -> {
            if(bearbeitet_value.Get()){
                List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Änderung verknüpfter Daten: Bearbeitung eines Forderungskontos - %s","Bearbeiten einer Forderung");
            }}
        ).Lock(foko,forderung
        ).ResetValuesOnError(bearbeitet_value
        ).Start();

        return bearbeitet_value.Get();
    }

    /**
     * Zur Zeile im Browser springen, wo die Forderung aufgeführt ist
     * @param forderung Forderungsobjekt
     * @return immer <code>true</code>
     */
    public static boolean ForderungJump(IObjectInfo forderung){
        // Shows the claim in the browser without any rule or lock checks.
        GuiVerwaltung.ShowContentInBrowse(forderung);
        return true;
    }

    /**
     * Forderung löschen
     * @param forderung Forderungsobjekt
     * @return <code>true</code> wenn gelöscht wurde, ansonsten <code>false</code>
     */
    public static boolean ForderungLöschen(IObjectInfo forderung){
        Value<Boolean> gelöscht_value = new Value<>(false);
        // Unlike ForderungBearbeiten, a failing edit rule here stops the method.
        IObjectInfo foko = forderung.GetDatenObject(2802);
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if (!forderung.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
            return false;
        }

        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;
        // Flag 10039 is read once, before the confirmation, and decides both the wording of the
        // question and whether the cost document is separated inside the transaction.
        boolean is_basisrechnung = forderung.GetDatenBool(10039);

        MessageInfo me;
        if(is_basisrechnung){
            me = me_forderung_rechnung_löschen(forderung.GetItemText(14402),forderung.GetItemText(14403));
        }else{
            me = me_forderung_löschen(forderung.GetItemText(14402),forderung.GetItemText(14403));
        }

        // Only Button2 cancels, and Unlock is called on the claim; any other result goes on to the
        // delete.
        if(SwingMessageDialog.Do(me) == Ergebnis.Button2){
            forderung.Unlock();
            return false;
        }

        new TAHelper((ThrowingRunnable)() ->{
            if(is_basisrechnung){
                //Rechnung von der Forderung trennen
                IObjectInfo basisrechnung = forderung.GetDatenObject(10027);
                basisrechnung.SetMessage(18513);
            }
            // The separation through 18513 happens before DoDelete, while the claim's link 10027
            // can still be read.
            Network.GetClientManager().DoDelete(forderung);
            // The account gets 16900 and 3201 after the delete, so its recalculation no longer
            // sees the removed claim.
            foko.SetMessage(16900);
            foko.SetMessage(3201);
            gelöscht_value.Set(true);
        }).OnOk(() -> {
            if(gelöscht_value.Get()){
                List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Änderung verknüpfter Daten: Bearbeitung eines Forderungskontos - %s","Löschen einer Forderung");
            }}
        ).Lock(forderung
        ).ResetValuesOnError(gelöscht_value
        ).Start();
        return gelöscht_value.Get();
    }


    /**
     * Titel zum Forderungkonto erstellen
     * @param foko ForderungkontoInfo
     * @return neues Titelobjekt oder <code>null</code>
     */
    public static IObjectInfo TitelNeu(IObjectInfo foko){
        if(foko == null) return null;
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return null;
        } else if(!foko.CheckRuleBearbeiten()) {
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
            return null;
        }

        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return null;
        // Flag 9939 is checked after the collision check; if it is not set, no wizard opens and
        // null is returned.
        if(!foko.GetDatenBool(9939)){
            SwingMessageDialog.Do(me_keine_forderung());
            return null;
        }
        Value<IObjectInfo> titel_value = new Value<>();
        new TAHelper((ThrowingRunnable)() -> {
            IObjectInfo titel = null;
            // A new TitelWizard is created on each call, unlike the shared claim wizard.
            TitelWizard titelWizard = new TitelWizard();
            titelWizard.SetFokoInfo(foko);
            if (titelWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
                titel = Network.GetClientManager().CreateTitel(foko);
                titelWizard.GetTitelInfo(titel);
                titel.SetMessage(3201);
                // Cache entry 9686 on the file is cleared inside the transaction and again in
                // OnOk, each time only when a file exists.
                if(akte != null) akte.ClearCache(9686L);
                titel_value.Set(titel);
            }}
        ).OnOk(() ->{
            if(titel_value.Get() != null){
                // The persons for the protocol come from the new title's list 23419, not from the
                // account.
                List<IObjectInfo> personen_list = titel_value.Get().GetObjectInfoList(23419);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Neue Verknüpfung: Beteiligung der Person an einem Vollstreckungstitel");
            }
            if(akte != null) akte.ClearCache(9686L);
        }).Lock(foko
        ).ResetValuesOnError(titel_value
        ).Start();

        return  titel_value.Get();
    }


    /**
     * Vollstreckungstitel bearbeiten
     * @param titel Titelobjekt
     * @return <code>true</code> wenn die Daten geändert wurden, ansonsten <code>false</code>
     */
    public static boolean TitelBearbeiten(IObjectInfo titel){
        if(titel == null) return false;
        // A title's account comes from 23401, whereas claims and payments use 2802.
        IObjectInfo foko = titel.GetDatenObject(23401);

        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if (!titel.CheckRuleLesen()){
            SwingMessageDialog.Do(me_rule_foko_lesen());
            return false;
        } else if(!titel.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
        }

        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;

        Value<Boolean> geändert_value = new Value<>(false);
        new TAHelper((ThrowingRunnable)() -> {
            // A new TitelDialog is created on each call.
            TitelDialog titelDialog = new TitelDialog();
            titelDialog.SetTitelInfo(titel);
            if (titelDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
                titelDialog.GetTitelInfo(titel);
                titel.SetMessage(3201);
                geändert_value.Set(true);
            }}
        ).OnOk(() -> {
            // Cache 9686 is cleared after every successful run, even when the dialog was
            // cancelled, while the protocol entry is written only when it was confirmed.
            if(akte != null) akte.ClearCache(9686L);
            if(geändert_value.Get()){
               List<IObjectInfo> personen_list = titel.GetObjectInfoList(23419);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Änderung verknüpfter Daten: Bearbeitung eines Vollstreckungstitels an dem die Person beteiligt ist");
            }
        }).Lock(new IObjectInfo[]{foko,titel}
        ).ResetValuesOnError(geändert_value
        ).Start();

        return geändert_value.Get();
    }


    /**
     * Vollstreckungstitel loeschen
     * @param titel Titelobjekt
     * @return <code>true</code> wenn gelöscht wurde, ansonsten <code>false</code>
     */
    public static boolean TitelLöschen(IObjectInfo titel){
        if(titel == null) return false;
        IObjectInfo foko = titel.GetDatenObject(23401);

        // A failing edit rule stops the delete, and the read rule is not checked separately.
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if(!titel.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
            return false;
        }

        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;

        MessageInfo me = me_titel_löschen(titel.GetItemText(19500),titel.GetItemText(19511));
        // Any result other than Button1 cancels, and no Unlock call is made on this path.
        if(SwingMessageDialog.Do(me) != Ergebnis.Button1) return false;

        // The persons are read before DoDelete, so the protocol entry in OnOk still has them.
        List<IObjectInfo> personen_list = titel.GetObjectInfoList(23419);
        Value<Boolean> gelöscht_value = new Value<>(false);
        new TAHelper((ThrowingRunnable) () ->{
            // Unlike the claim and payment deletes, no messages are sent to the account after a
            // title is removed.
            Network.GetClientManager().DoDelete(titel);
            gelöscht_value.Set(true);
        }).OnOk(()->{
            if(akte != null) akte.ClearCache(9686L);
           if(gelöscht_value.Get()){
               ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Aufhebung einer Verknüpfung: Beendigung der Beteiligung der Person an einem Vollstreckungstitel");
           }
        }).Lock(foko,titel
        ).ResetValuesOnError(gelöscht_value
        ).Start();
        return gelöscht_value.Get();
    }


    /**
     * Forderung den Titeln als Vollstreckungskosten zuordnen
     * @param titel_list Titelobjekte
     * @param forderung Forderung, die als Vollstreckungskosten gebucht werden soll
     * @return <code>true</code> wenn gebucht wurde, ansonsten <code>false</code>
     */
    public static boolean TitelVollstreckungBuchen(List<IObjectInfo> titel_list, IObjectInfo forderung){
        // Runs the inherited TitelVollstreckungBuchenTA in a TAHelper without Lock and without
        // checks of its own; the holder turns true only if that call returns without an exception,
        // because Set comes after it.
        Value<Boolean> gebucht_value = new Value<>(false);
        new TAHelper((ThrowingRunnable)() -> {
            TitelVollstreckungBuchenTA(titel_list,forderung);
            gebucht_value.Set(true);
        }).ResetValuesOnError(gebucht_value
        ).Start();
        return gebucht_value.Get();
    }

    /**
     * Einem Titel als Vollstreckungskosten zuordnen
     * @param titel Titelobjekt
     * @param forderung Forderungsobjekt
     */
    public static boolean TitelVollstreckungBuchen(IObjectInfo titel, IObjectInfo forderung){
        // Needs a non-null title and a non-null claim for which IsValid holds; otherwise it
        // returns false without a message.
        if(titel == null || forderung == null || !forderung.IsValid()) return false;
        Value<Boolean> gebucht_value = new Value<>(false);
        new TAHelper((ThrowingRunnable)() -> {
            // In one run locked on title and claim, the claim is linked through 24308, gets marker
            // "FMV_VOLLSTRECKUNGSKOSTEN" in 8604, and 8603 is set to an empty string.
            titel.SetDaten(24308,forderung);
            forderung.SetDaten(8604,"FMV_VOLLSTRECKUNGSKOSTEN");
            forderung.SetDaten(8603,"");
            gebucht_value.Set(true);
        }).Lock(titel, forderung
        ).ResetValuesOnError(gebucht_value
        ).Start();
        return gebucht_value.Get();
    }

    /**
     * Neue Kosten dem Titel als Vollstreckungskosten zuordnen
     * @param titel Titelobjekt
     * @return <code>true</code> wenn neue Kosten gebucht wurden, ansonsten <code>false</code>
     */
    public static boolean TitelKostenNeu(IObjectInfo titel){
        if(titel == null) return false;
        boolean neue_kosten = false;
        // The account comes from the title's 23401 and is passed to KostenforderungNeu, which
        // makes all its checks and runs its own wizard.
        IObjectInfo foko = titel.GetDatenObject(23401);
        IObjectInfo kosten = KostenforderungNeu(foko);
        if(kosten != null){
            // These are two separate TAHelper runs: the cost claim is already stored when the
            // booking runs, so if the booking returns false the claim stays in the account
            // unlinked. If repetitions were chosen, only the last follow-up returned by
            // KostenforderungNeu is linked to the title.
            neue_kosten=TitelVollstreckungBuchen(titel,kosten);
        }
        return neue_kosten;
    }


    /**
     * Zahlung unter dem Forderungkonto erfassen
     * @param foko ForderungkontoInfo
     * @return neues Zahlungsobjekt oder <code>null</code>
     */
    public static IObjectInfo ZahlungNeu(IObjectInfo foko){
        // Same pattern as ForderungNeu, without a class rule check and without linking titles.
        if(foko == null) return null;
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return null;
        } else if(!foko.CheckRuleBearbeiten()) {
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
            return null;
        }

        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return null;

        Value<IObjectInfo> zahlung_value = new Value<>();
        new TAHelper((ThrowingRunnable)() -> {
            // A new ZahlungWizard is created on each call, unlike the shared claim wizard.
            ZahlungWizard zahlungWizard = new ZahlungWizard();
            zahlungWizard.SetFokoInfo(foko);
            if (zahlungWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
                IObjectInfo zahlung = Network.GetClientManager().CreateZahlung(foko);
                zahlungWizard.GetZahlungInfo(zahlung);
                zahlung.SetMessage(3201);
                int wiederholung   = zahlungWizard.GetWiederholungen();
                int intervall      = zahlungWizard.GetIntervall();
                String buchungstxt = zahlungWizard.GetBuchungstext();
                // Wiederholungsbuchungen jeweils von der vorherigen Zahlung ableiten
                for (int i = 0; i < wiederholung; ++i) {
                    // Follow-ups come from 11606 and receive message 12303 with the interval and
                    // text 10902, the payment counterparts of 10026, 21402 and 8602; with 3
                    // repetitions the third follow-up is returned, and with 0 the created payment
                    // is.
                    zahlung = zahlung.GetDatenObject(11606);
                    zahlung.SetMessage(12303, new DataInfo(intervall));
                    zahlung.SetDaten(10902,buchungstxt);
                }
                // The account messages are sent once, after the whole series.
                foko.SetMessage(16900);
                foko.SetMessage(3201);
                zahlung_value.Set(zahlung);
            }}
        ).OnOk(() -> {
            if(zahlung_value.Get() != null){
                List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Änderung verknüpfter Daten: Bearbeitung eines Forderungskontos - %s","Buchen einer Zahlung");
            }}
        ).Lock(foko
        ).ResetValuesOnError(zahlung_value
        ).Start();
        return  zahlung_value.Get();
    }

    /**
     * Zahlung bearbeiten
     * @param zahlung ZahlungInfo
     * @return <code>true</code> wenn die Daten geändert wurden, ansonsten <code>false</code>
     */
    public static boolean ZahlungBearbeiten(IObjectInfo zahlung){
        if(zahlung == null) return false;
        // The payment's account comes from 2802, the same field used for claims.
        IObjectInfo foko = zahlung.GetDatenObject(2802);

        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if (!zahlung.CheckRuleLesen()){
            SwingMessageDialog.Do(me_rule_foko_lesen());
            return false;
        } else if(!zahlung.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
        }
        IObjectInfo akte = foko.GetDatenObject(9906);
        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;

        Value<Boolean> bearbeitet_value = new Value<>(false);
        new TAHelper((ThrowingRunnable)() -> {
            // A new ZahlungDialog is created on each call; confirming writes the input back and
            // sends 3201 to the payment, then 16900 and 3201 to the account.
            ZahlungDialog zahlungDialog = new ZahlungDialog();
            zahlungDialog.SetZahlungInfo(zahlung);
            if (zahlungDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
                zahlungDialog.GetZahlungInfo(zahlung);
                zahlung.SetMessage(3201);
                foko.SetMessage(16900);
                foko.SetMessage(3201);
                bearbeitet_value.Set(true);
            }
        }).OnOk(()->{
            if(bearbeitet_value.Get()){
                List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Änderung verknüpfter Daten: Bearbeitung eines Forderungskontos - %s","Bearbeiten einer Zahlung");
            }
        }).Lock(zahlung
        ).ResetValuesOnError(bearbeitet_value
        ).Start();
        return bearbeitet_value.Get();
    }

    /**
     * Zahlung im Forderungkonto anzeigen
     * @param zahlungInfo ZahlungInfo
     * @return Ergebnis der Anzeige im Forderungkonto, ohne Forderungkonto <code>true</code>
     */
    public static boolean ZahlungJump(IObjectInfo zahlungInfo){
        // The result is what SetLocalMessage(12630) on the account returns, the same message
        // FokoNeu sends after creating an account; with no account the method returns true.
        IObjectInfo fokoinfo = zahlungInfo.GetDatenObject(2802);
        if(fokoinfo != null) return fokoinfo.SetLocalMessage(12630);
        return true;
    }


    /**
     * Zahlung im Forderungkonto löschen
     * @param zahlung ZahlungInfo
     * @return <code>true</code> wenn gelöscht wurde, ansonsten <code>false</code>
     */
    public static boolean ZahlungLöschen(IObjectInfo zahlung){
        Value<Boolean> gelöscht_value = new Value<>(false);
        IObjectInfo foko = zahlung.GetDatenObject(2802);

        // A failing edit rule on the payment stops the delete.
        if(foko.GetDatenBool(1916)){
            SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
            return false;
        } else if(!zahlung.CheckRuleBearbeiten()){
            SwingMessageDialog.Do(me_rule_foko_bearbeiten());
            return false;
        }
        IObjectInfo akte = foko.GetDatenObject(9906);

        if(!AktenVerwaltung.CheckKollisionSperre(akte)) return false;

        MessageInfo me = me_zahlung_löschen(zahlung.GetItemText(14402),zahlung.GetItemText(14403));
        // Any result other than Button1 cancels, before any TAHelper is built.
        if(SwingMessageDialog.Do(me) != Ergebnis.Button1) return false;

        new TAHelper((ThrowingRunnable)() -> {
            // The delete comes first, so the account's 16900 and 3201 messages are sent when the
            // payment is already gone.
            Network.GetClientManager().DoDelete(zahlung);
            foko.SetMessage(16900);
            foko.SetMessage(3201);
            gelöscht_value.Set(true);
        }).OnOk(() -> {
            if(gelöscht_value.Get()){
                List<IObjectInfo> personen_list = foko.GetObjectInfoList(9937);
                ProtokollVerwaltung.AddBDSG76Protokoll(personen_list,"Änderung verknüpfter Daten: Bearbeitung eines Forderungskontos - %s","Löschen einer Zahlung");
            }
        }).Lock(new IObjectInfo[]{foko,zahlung}
        ).ResetValuesOnError(gelöscht_value
        ).Start();
        return gelöscht_value.Get();
    }


    //<editor-fold desc="Drucken & Exportieren">

    /**
     * Buchungsliste des Forderungkontos exportieren
     * @param foko ForderungkontoInfo
     * @return immer <code>true</code>
     */
    public static boolean DruckeBuchungsliste(IObjectInfo foko, DataInfo data){
        // The file from 9906 and the export title are set on the static PrintDialog before
        // PrintText, which prints text 9926 of the account generated with the DataInfo as given.
        IObjectInfo akteinfo = foko.GetDatenObject(9906);
        PrintDialog.SetAkte(akteinfo,"Buchungsliste");
        PrintDialog.SetExportTitel("Buchungsliste");
        PrintDialog.PrintText(foko.GetDatenText(9926,data), PreviewMode.Foko);
        return true;
    }

    /**
     * Aufstellung Forderungen exportieren
     * @param fokoinfo ForderungkontoInfo
     * @return immer <code>true</code>
     */
    public static boolean DruckeForderungsaufstellung(IObjectInfo fokoinfo, DataInfo dateinfo){
        // Only this export replaces a null DataInfo with today's date; the other exports pass the
        // argument on unchanged.
        if(dateinfo == null) dateinfo = new DataInfo(MyCalendar.currentDate());
        IObjectInfo akteinfo = fokoinfo.GetDatenObject(9906);
        PrintDialog.SetAkte(akteinfo,"Aufstellung nach Forderung");
        PrintDialog.SetExportTitel("Aufstellung nach Forderung");
        PrintDialog.PrintText(fokoinfo.GetDatenText(9927,dateinfo),PreviewMode.Foko);
        return true;
    }

    /**
     * Zahlungen exportieren
     * @param fokoinfo ForderungkontoInfo
     * @return immer <code>true</code>
     */
    public static boolean DruckeZahlungsaufstellung(IObjectInfo fokoinfo, DataInfo dateinfo){
        // Same order as the other account exports, with account text 9928 and the file label
        // "Aufstellung nach Datum".
        IObjectInfo akteinfo = fokoinfo.GetDatenObject(9906);
        PrintDialog.SetAkte(akteinfo,"Aufstellung nach Datum");
        PrintDialog.SetExportTitel("Zahlungsaufstellung");
        PrintDialog.PrintText(fokoinfo.GetDatenText(9928,dateinfo),PreviewMode.Foko);
        return true;
    }

    /**
     * Zinsberechnung exportieren
     * @param fokoinfo ForderungkontoInfo
     * @return immer <code>true</code>
     */
    public static boolean DruckeZinstaufstellung(IObjectInfo fokoinfo, DataInfo dateinfo){
        // Same order as the other account exports, printing account text 9930.
        IObjectInfo akteinfo = fokoinfo.GetDatenObject(9906);
        PrintDialog.SetAkte(akteinfo,"Zinsberechnung");
        PrintDialog.SetExportTitel("Zinsberechnung");
        PrintDialog.PrintText(fokoinfo.GetDatenText(9930,dateinfo),PreviewMode.Foko);
        return true;
    }

    /**
     * Saldenliste exportieren
     * @param fokoinfo ForderungkontoInfo
     * @return immer <code>true</code>
     */
    public static boolean DruckeSaldenliste(IObjectInfo fokoinfo, DataInfo dateinfo){
        // Same order as the other account exports, printing account text 9929.
        IObjectInfo akteinfo = fokoinfo.GetDatenObject(9906);
        PrintDialog.SetAkte(akteinfo,"Saldenliste");
        PrintDialog.SetExportTitel("Saldenliste");
        PrintDialog.PrintText(fokoinfo.GetDatenText(9929,dateinfo),PreviewMode.Foko);
        return true;
    }


    /**
     * The title exports set only the export title, not the file, and then print title text 23412
     * with the given DataInfo; like the account exports, they return true.
     */
    public static boolean DruckeTitelDatumAufstellung(IObjectInfo titelinfo,DataInfo data){
        PrintDialog.SetExportTitel("Aufstellung Vollstreckungstitel");
        PrintDialog.PrintText(titelinfo.GetDatenText(23412,data), PreviewMode.Foko);
        return true;
    }
    /**
     * Same as DruckeTitelDatumAufstellung, but prints title text 23413 under the same export
     * title.
     */
    public static boolean DruckeTitelForderungAufstellung(IObjectInfo titelinfo,DataInfo data){
        PrintDialog.SetExportTitel("Aufstellung Vollstreckungstitel");
        PrintDialog.PrintText(titelinfo.GetDatenText(23413,data),PreviewMode.Foko);
        return true;
    }
    /**
     * Prints title text 23414 under its own export title.
     */
    public static boolean DruckeTitelSalde(IObjectInfo titelinfo,DataInfo data){
        PrintDialog.SetExportTitel("Saldeliste Vollstreckungstitel");
        PrintDialog.PrintText(titelinfo.GetDatenText(23414,data),PreviewMode.Foko);
        return true;
    }
    /**
     * Prints title text 23415 under its own export title.
     */
    public static boolean DruckeTitelZinsen(IObjectInfo titelinfo,DataInfo data){
        PrintDialog.SetExportTitel("Zinsen Vollstreckungstitel");
        PrintDialog.PrintText(titelinfo.GetDatenText(23415,data),PreviewMode.Foko);
        return true;
    }
    /**
     * Prints title text 23416 under its own export title.
     */
    public static boolean DruckeTitelÜbersicht(IObjectInfo titelinfo,DataInfo data){
        PrintDialog.SetExportTitel("Übersicht Vollstreckungstitel");
        PrintDialog.PrintText(titelinfo.GetDatenText(23416,data),PreviewMode.Foko);
        return true;
    }

    //</editor-fold>

}
