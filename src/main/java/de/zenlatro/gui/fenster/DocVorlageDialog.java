/*
 * Builds the tabbed editor for a document template: the constructor creates eighteen pages, adds
 * them as tabs and wires three page signals to slots of the dialog. SetDocVorlage hands one
 * IObjectInfo to every page so it can fill its controls, and GetDocVorlage asks every page to
 * write its edits back into an IObjectInfo, so a caller loads, shows and then reads back. InitLand
 * and the land slot pass a country ISO code to the pages whose content depends on it. The file
 * page's signals keep the status page and the template name in step with the chosen file type and
 * fragments.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.DocVorlageBeteiligtePage;
import de.zenlatro.gui.fenster.pages.DocVorlageBeteiligteZweiPage;
import de.zenlatro.gui.fenster.pages.DocVorlageDrittePersonPage;
import de.zenlatro.gui.fenster.pages.DocVorlageEmailPage;
import de.zenlatro.gui.fenster.pages.DocVorlageEmpfaengerPage;
import de.zenlatro.gui.fenster.pages.DocVorlageFilesPage;
import de.zenlatro.gui.fenster.pages.DocVorlageForderungPage;
import de.zenlatro.gui.fenster.pages.DocVorlageInputEinsPage;
import de.zenlatro.gui.fenster.pages.DocVorlageInputZweiPage;
import de.zenlatro.gui.fenster.pages.DocVorlageInstanzPage;
import de.zenlatro.gui.fenster.pages.DocVorlageNameStatusPage;
import de.zenlatro.gui.fenster.pages.DocVorlageParteirollePage;
import de.zenlatro.gui.fenster.pages.DocVorlageRechnungPage;
import de.zenlatro.gui.fenster.pages.DocVorlageSchuldnerPage;
import de.zenlatro.gui.fenster.pages.DocVorlageTitelPage;
import de.zenlatro.gui.fenster.pages.DocVorlageWiedervorlagePage;
import de.zenlatro.gui.fenster.pages.DocVorlageZahlungPage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class DocVorlageDialog extends SwingMyTabDialog {

    /**
     * Every page is created together with the dialog, and these same instances are filled by
     * SetDocVorlage and read by GetDocVorlage, so adding or replacing a page means updating the
     * constructor and both methods.
     */
    protected VorlagePage m_vorlagePage = new VorlagePage();
    protected DocVorlageFilesPage m_docvorlageFilesPage = new DocVorlageFilesPage();
    protected DocVorlageEmpfaengerPage m_docvorlageEmpfängerPage = new DocVorlageEmpfaengerPage();
    protected DocVorlageDrittePersonPage m_docvorlageDrittePersonPage = new DocVorlageDrittePersonPage();
    protected DocVorlageForderungPage m_docvorlageForderungPage = new DocVorlageForderungPage();
    protected DocVorlageZahlungPage m_docvorlageZahlungPage = new DocVorlageZahlungPage();
    protected DocVorlageTitelPage m_docvorlageTitelPage = new DocVorlageTitelPage();
    protected DocVorlageSchuldnerPage m_docvorlageSchuldnerPage = new DocVorlageSchuldnerPage();
    protected DocVorlageBeteiligtePage m_docvorlageBeteiligtePage = new DocVorlageBeteiligtePage();
    protected DocVorlageBeteiligteZweiPage m_docvorlageBeteiligteZweiPage = new DocVorlageBeteiligteZweiPage();
    protected DocVorlageInstanzPage m_docvorlageInstanzPage = new DocVorlageInstanzPage();
    protected DocVorlageParteirollePage m_docvorlageParteirollePage = new DocVorlageParteirollePage();
    protected DocVorlageInputEinsPage m_docvorlageInputEinsPage = new DocVorlageInputEinsPage();
    protected DocVorlageInputZweiPage m_docvorlageInputZweiPage = new DocVorlageInputZweiPage();
    protected DocVorlageRechnungPage m_docvorlageRechnungPage = new DocVorlageRechnungPage();
    protected DocVorlageNameStatusPage m_docvorlageNameStatusPage = new DocVorlageNameStatusPage();
    protected DocVorlageEmailPage m_docvorlageEmailPage = new DocVorlageEmailPage();
    protected DocVorlageWiedervorlagePage m_docvorlageWiedervorlagePage = new DocVorlageWiedervorlagePage();


    /**
     * All pages are added before any page is configured or connected, and the help text is bound
     * to the dialog's help button.
     */
    public DocVorlageDialog() {
        SetFrameTitel("Dokumentvorlage bearbeiten (Profi)");
        // Tabs appear in the order of these calls, which differs from the field order: Email comes
        // before the two data pages here.
        AddPage(m_vorlagePage,"Vorlage");
        AddPage(m_docvorlageFilesPage,"Dateien");
        AddPage(m_docvorlageEmpfängerPage,"Empfänger");
        AddPage(m_docvorlageDrittePersonPage,"Dritte Personen");
        AddPage(m_docvorlageForderungPage,"Forderungen");
        AddPage(m_docvorlageZahlungPage,"Zahlungen");
        AddPage(m_docvorlageTitelPage,"Titel");
        AddPage(m_docvorlageSchuldnerPage,"Schuldner u. Gläubiger");
        AddPage(m_docvorlageBeteiligtePage,"Beteiligte (1)");
        AddPage(m_docvorlageBeteiligteZweiPage,"Beteiligte (2)");
        AddPage(m_docvorlageInstanzPage,"Gericht u. Verfahren");
        AddPage(m_docvorlageParteirollePage,"Parteirollen");
        AddPage(m_docvorlageEmailPage,"Email");
        AddPage(m_docvorlageInputEinsPage,"Daten (1)");
        AddPage(m_docvorlageInputZweiPage,"Daten (2)");
        AddPage(m_docvorlageRechnungPage,"Rechnung");
        AddPage(m_docvorlageNameStatusPage,"Status");
        AddPage(m_docvorlageWiedervorlagePage,"Wiedervorlage");

        //Typ setzen
        m_vorlagePage.SetVorlageName("dokumentvorlage");
        // Name and type fix which kind of template the Vorlage page edits; the value 107 is set
        // once here and not changed anywhere else in this dialog.
        m_vorlagePage.SetVorlageTyp(107);

        m_docvorlageNameStatusPage.SetPageOn(true);

        // Slots are named by string, so renaming OnLandChanged, OnFiletypChanged or
        // OnFiletypFragmentChanged needs the matching string changed here and below, or the
        // connection no longer matches the method.
        m_vorlagePage.ConnectLandChanged(this,"OnLandChanged()");

        m_hilfe.SetHilfeParam("Hilfe zur Dokumentvorlage","Hilfestellung zum Erstellen und Bearbeiten von Dokumentvorlagen","System.Vorlagen.Doc",m_hilfeButton);

        m_docvorlageFilesPage.ConnectFileTypChanged(this,"OnFiletypChanged()");
        m_docvorlageFilesPage.ConnectFragmentChanged(this, "OnFiletypFragmentChanged()");
    }


    //Getter/Setter
    public void SetDocVorlage(IObjectInfo vorlageInfo) {
        // The same object goes to all eighteen pages, so they all show one template.
        m_vorlagePage.SetVorlageInfo(vorlageInfo);
        m_docvorlageFilesPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageEmpfängerPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageDrittePersonPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageForderungPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageZahlungPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageTitelPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageSchuldnerPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageBeteiligtePage.SetVorlageInfo(vorlageInfo);
        m_docvorlageBeteiligteZweiPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageInstanzPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageParteirollePage.SetVorlageInfo(vorlageInfo);
        m_docvorlageInputEinsPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageInputZweiPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageRechnungPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageNameStatusPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageEmailPage.SetVorlageInfo(vorlageInfo);
        m_docvorlageWiedervorlagePage.SetVorlageInfo(vorlageInfo);
    }

    public void GetDocVorlage(IObjectInfo vorlageInfo) throws Exception {
        // Pages write into the given object in this order; if one throws, the exception leaves the
        // method and the pages after it write nothing, so the object may be only partly updated.
        m_vorlagePage.GetVorlageInfo(vorlageInfo);
        m_docvorlageFilesPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageEmpfängerPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageDrittePersonPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageForderungPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageZahlungPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageTitelPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageSchuldnerPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageBeteiligtePage.GetVorlageInfo(vorlageInfo);
        m_docvorlageBeteiligteZweiPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageInstanzPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageParteirollePage.GetVorlageInfo(vorlageInfo);
        m_docvorlageInputEinsPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageInputZweiPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageRechnungPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageNameStatusPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageEmailPage.GetVorlageInfo(vorlageInfo);
        m_docvorlageWiedervorlagePage.GetVorlageInfo(vorlageInfo);
    }

    public void InitLand(String land_iso) {
        // Only the Vorlage page and six country-dependent pages receive the code; the other pages
        // get no InitLand call here.
        m_vorlagePage.InitLand(land_iso);
        m_docvorlageEmpfängerPage.InitLand(land_iso);
        m_docvorlageDrittePersonPage.InitLand(land_iso);
        m_docvorlageBeteiligtePage.InitLand(land_iso);
        m_docvorlageBeteiligteZweiPage.InitLand(land_iso);
        m_docvorlageInstanzPage.InitLand(land_iso);
        m_docvorlageRechnungPage.InitLand(land_iso);
    }



    //Slots
    public void OnFiletypChanged() {
        // Forwards the file type chosen on the file page to the name-and-status page so both pages
        // agree after each change.
        int filetyp = m_docvorlageFilesPage.GetFileTyp();
        m_docvorlageNameStatusPage.SetFiletyp(filetyp);
    }


    /**
     * Builds the hint shown after a name reset: the name is put into the HTML text through %s,
     * with an OK button, Modus.Hinweis and SetExtraSize(10) applied.
     */
    protected static MessageInfo me_hinweis_name_reset(String name) {
        String hinweis;
        hinweis = String.format("<p>Das gleichzeitige Ändern des Namens und der Fragmentinhalte einer Dokumentvorlage ist nicht möglich.</p>"
                +"<p style=\"margin-top:2px;margin-bottom:4px;\">Der Name der Dokumentvorlage wurde daher auf '<b><font color=#5a85af>%s</font></b>' zurückgesetzt. ", name);
        MessageInfo me = new MessageInfo("Namensänderung der Vorlage",hinweis, "OK",Modus.Hinweis);
        me.SetExtraSize(10);
        return me;
    }
    /**
     * The name field is disabled before the reset is tried. The notice appears only when
     * ResetVorlageName reports a reset, and it shows the name as it is after that reset.
     */
    public void OnFiletypFragmentChanged() {
        m_vorlagePage.DisableVorlageName();
        if (m_vorlagePage.ResetVorlageName()) {
            SwingMessageDialog.Do(me_hinweis_name_reset(m_vorlagePage.GetVorlageName()));
        }
    }

    public void OnLandChanged() {
        // Reads the country from the Vorlage page, which raised the signal, and re-initialises the
        // same six pages as InitLand; the Vorlage page is left out, since its code is the one
        // being read here.
        String land_iso = m_vorlagePage.GetLandIso();
        m_docvorlageEmpfängerPage.InitLand(land_iso);
        m_docvorlageDrittePersonPage.InitLand(land_iso);
        m_docvorlageBeteiligtePage.InitLand(land_iso);
        m_docvorlageBeteiligteZweiPage.InitLand(land_iso);
        m_docvorlageInstanzPage.InitLand(land_iso);
        m_docvorlageRechnungPage.InitLand(land_iso);
    }
}
