/*
 * Lets the user tick titles, which are the rows of a list held by the object passed to
 * SetFokoInfo, pick which amount the last table column shows, and see the sum of the ticked rows
 * against the sum of all rows. SetFokoInfo loads the rows and the currency, and SetDocVorlageInfo
 * then applies the template's page title, preselection and statement options. Every tick change
 * and every choice in the amount combo runs OnAuswahlChanged, which relabels the amount column and
 * recomputes the sums. GetNextInfo refuses to go on with nothing ticked. GetDocInfo writes the
 * ticked rows, the object from SetFokoInfo and the optional statement parameters into the document
 * info.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class DocTitelAuswahlPage extends Ui_DocTitelAuswahlPage implements IDocPage {
    private static final String TEXT_TITEL_FORDERUNG = "Saldo Forderungen (ohne Zins)";
    private static final String TEXT_TITEL_VOLLSTRECKUNGSKOSTEN = "Saldo Kosten (ohne Zins)";
    private static final String TEXT_TITEL_SALDO = "Saldo (mit Zinsen)";
    private static final String TEXT_TITEL_SALDO_OHNE_ZINSEN = "Saldo (ohne Zinsen)";
    private static final String TEXT_TITEL_TITULIERT = "Tituliert Forderungen";
    /**
     * Keys of the amount combo entries; OnAuswahlChanged compares GetCurrentFlag against them to
     * pick the column's text flag and name.
     */
    private static final long FLAG_TITEL_SALDO = 123;
    private static final long FLAG_TITEL_SALDO_OHNE_ZINS = 124;
    private static final long FLAG_TITEL_FORDERUNGEN = 125;
    private static final long FLAG_TITEL_VOLLSTRECKUNGSKOSTEN = 126;
    private static final long FLAG_TITEL_TITULIERT = 127;
    TableControl m_titelView = new TableControl(fm_TitelView);
    ComboControl m_betragCombo = new ComboControl(fm_BetragCombo);
    LabelControl m_saldoLabel = new LabelControl(fm_SaldoLabel);
    CheckBoxControl m_forderungsaufstellungCheck = new CheckBoxControl(fm_ForderungsaufstellungCheck);
    /**
     * ISO code read from field 9915 in SetFokoInfo and turned into the currency sign for the sum
     * label; it stays empty until then.
     */
    private String m_währung_iso = "";
    private IObjectInfo m_fokoInfo = null;
    protected IObjectInfo m_current_titelinfo = null;
    private String m_titel_text = "";
    /**
     * Filled from template fields 951 and 952; GetDocInfo passes them on only while the statement
     * checkbox is ticked.
     */
    private String m_optional_aufstellung_dokname = "";
    private String m_optional_aufstellung_überschrift = "";

    public DocTitelAuswahlPage() {
        InitPage();
    }

    private void InitPage() {
        m_eingabeControl.AddWidget(fm_TitelView);
        m_eingabeControl.AddWidget(fm_BetragCombo);
        m_titelView.SetItemHeight(28);
        m_titelView.SetNoDoubleClickAction();
        // With both connections, each tick change runs OnAuswahlChanged and OnPageChanged.
        m_titelView.ConnectCheckState(this, "OnAuswahlChanged()");
        m_titelView.ConnectCheckState(this, "OnPageChanged()");
        m_titelView.ConnectRightButton(this, "OnTitelMenu()", JComponent.class);

        // The check column is added before the data columns, so it comes first in the row.
        m_titelView.AddCheckSpalte();
        m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 19500, 30));
        m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aussteller", 19507, 25));
        m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 19510, 20));
        m_titelView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Tituliert", 19511, 25).SetAlignRight());
        m_titelView.SetNoInternalPrefetch();

        m_betragCombo.AppendFlag(FLAG_TITEL_TITULIERT, TEXT_TITEL_TITULIERT);
        m_betragCombo.AppendFlag(FLAG_TITEL_SALDO, TEXT_TITEL_SALDO);
        m_betragCombo.AppendFlag(FLAG_TITEL_SALDO_OHNE_ZINS, TEXT_TITEL_SALDO_OHNE_ZINSEN);
        m_betragCombo.AppendFlag(FLAG_TITEL_FORDERUNGEN, TEXT_TITEL_FORDERUNG);
        m_betragCombo.AppendFlag(FLAG_TITEL_VOLLSTRECKUNGSKOSTEN, TEXT_TITEL_VOLLSTRECKUNGSKOSTEN);
        // Choosing another amount entry reruns OnAuswahlChanged, so the column label and the sums
        // follow the combo at once.
        m_betragCombo.ConnectActivated(this, "OnAuswahlChanged()");
    }

    @Override
    public void GetDocInfo(IObjectInfo docInfo) throws Exception {
        // The ticked rows go under key 19317 and the object from SetFokoInfo under 19307; that
        // object is still null if SetFokoInfo was never called.
        docInfo.SetDaten(19317, m_titelView.GetCheckedList());
        docInfo.SetDaten(19307, m_fokoInfo);

        // A parameter is set only when the checkbox is ticked and its template text is not empty;
        // the value is trimmed first.
        if (m_forderungsaufstellungCheck.IsChecked()) {
            if (!m_optional_aufstellung_dokname.isEmpty())
                docInfo.SetParamText("PARAM_AUFSTELLUNG_DOKNAME", m_optional_aufstellung_dokname.trim());
            if (!m_optional_aufstellung_überschrift.isEmpty())
                docInfo.SetParamText("PARAM_AUFSTELLUNG_UEBERSCHRIFT", m_optional_aufstellung_überschrift.trim());
        }
    }

    /**
     * Rejects null with a RuntimeException, then replaces all table rows with the list from field
     * 9912 of the given object.
     */
    public void SetFokoInfo(IObjectInfo fokoInfo) {
        if (fokoInfo == null)
            throw new RuntimeException("DocForderungAuswahlPage.SetFokoInfo: fokoinfo ist null");
        m_fokoInfo = fokoInfo;
        m_währung_iso = fokoInfo.GetDatenText(9915);
        List<IObjectInfo> titelinfo_list = m_fokoInfo.GetObjectInfoList(9912);
        m_titelView.SetObjectList(titelinfo_list);
    }

    /**
     * Preselection works on the rows already in the table, so SetFokoInfo has to run first or
     * nothing gets ticked.
     */
    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo) {
        String titel = docvorlageinfo.GetDatenText(948);
        m_titel_text = m_scriptObject.GetScriptedText(titel);
        docvorlageinfo.GetDatenInt(904);
        // Only the exact text "JA" in field 949 ticks the open titles; any other value unticks all
        // rows.
        if (docvorlageinfo.GetDatenText(949).equals("JA")) {
            OnAuswahlOffene();
        } else {
            OnAbwahlAlle();
        }
        boolean forderungsaufstellung = StringHelper.JaNein(docvorlageinfo.GetDatenText(950));
        m_forderungsaufstellungCheck.SetChecked(forderungsaufstellung);
        m_optional_aufstellung_dokname = docvorlageinfo.GetDatenText(951);
        m_optional_aufstellung_überschrift = docvorlageinfo.GetDatenText(952);
    }

    public boolean IsForderungaufstellung() {
        return m_forderungsaufstellungCheck.IsChecked();
    }

    /**
     * Ticks each row whose field 23411 is greater than zero, so values of 500, 0 and -20 tick only
     * the first row, then refreshes the column and sums.
     */
    public void OnAuswahlOffene() {
        List<IObjectInfo> offeneinfo_list = new LinkedList<>();
        List<IObjectInfo> titelinfo_list = new LinkedList<>();
        m_titelView.FillObjectInfoList(titelinfo_list);
        Iterator<IObjectInfo> titel_it = titelinfo_list.iterator();
        while (titel_it.hasNext()) {
            IObjectInfo titelinfo = titel_it.next();
            if (titelinfo.GetDatenLong(23411) > 0) {
                offeneinfo_list.add(titelinfo);
            }
        }
        m_titelView.SetCheckObjectList(offeneinfo_list, true);
        OnAuswahlChanged();
    }

    public void OnAuswahlAlle() {
        m_titelView.CheckAll();
        OnAuswahlChanged();
    }

    public void OnAbwahlAlle() {
        m_titelView.UncheckAll();
        OnAuswahlChanged();
    }

    public void OnAuswahlInvertieren() {
        m_titelView.InvertCheck();
        OnAuswahlChanged();
    }

    /**
     * Right-click menu on the table; each entry changes the ticks in bulk and then runs
     * OnAuswahlChanged through its handler.
     */
    public void OnTitelMenu() {
        PopmenuControl popmenu = new PopmenuControl();
        popmenu.AddMenuItem("Alle Titel auswählen", this, "OnAuswahlAlle()");
        popmenu.AddMenuItem("Alle Titel abwählen", this, "OnAbwahlAlle()");
        popmenu.AddMenuItem("Offene Titel auswählen", this, "OnAuswahlOffene()");
        popmenu.AddSeparator();
        popmenu.AddMenuItem("Auswahl invertieren", this, "OnAuswahlInvertieren()");
        popmenu.ShowPopup(m_titelView.GetComponent());
    }

    public void OnAuswahlChanged() {
        ISpalteInfo spalteinfo;
        // Retargets the column at index 4, whose default flag 19511 and name Tituliert match the
        // last column added in InitPage, to the amount chosen in the combo; any flag without its
        // own branch falls back to that default.
        if (m_betragCombo.GetCurrentFlag() == FLAG_TITEL_SALDO) {
            spalteinfo = m_titelView.GetSpalteInfo(4);
            spalteinfo.SetTextFlag(19502);
            spalteinfo.SetName("Saldo (inkl. Zins)");
        } else if (m_betragCombo.GetCurrentFlag() == FLAG_TITEL_SALDO_OHNE_ZINS) {
            spalteinfo = m_titelView.GetSpalteInfo(4);
            spalteinfo.SetTextFlag(19503);
            spalteinfo.SetName("Saldo (ohne Zins)");
        } else if (m_betragCombo.GetCurrentFlag() == FLAG_TITEL_FORDERUNGEN) {
            spalteinfo = m_titelView.GetSpalteInfo(4);
            spalteinfo.SetTextFlag(19504);
            spalteinfo.SetName("Forderg. (ohne Zins)");
        } else if (m_betragCombo.GetCurrentFlag() == FLAG_TITEL_VOLLSTRECKUNGSKOSTEN) {
            spalteinfo = m_titelView.GetSpalteInfo(4);
            spalteinfo.SetTextFlag(19505);
            spalteinfo.SetName("Kosten (ohne Zins)");
        } else {
            spalteinfo = m_titelView.GetSpalteInfo(4);
            spalteinfo.SetTextFlag(19511);
            spalteinfo.SetName("Tituliert");
        }
        // Sums are recomputed over every row on each call, not adjusted by the change, so bulk
        // actions and single ticks give the same result.
        long summe_auswahl = 0;
        long summe_gesamt = 0;
        List<IObjectInfo> auswahlinfo_list = m_titelView.GetCheckedList();
        List<IObjectInfo> titelinfo_list = new LinkedList<>();
        m_titelView.FillObjectInfoList(titelinfo_list);
        Iterator<IObjectInfo> titel_it = titelinfo_list.iterator();
        while (titel_it.hasNext()) {
            IObjectInfo titelinfo = titel_it.next();
            // With the Saldo entry chosen, both sums use field 23411; with any other entry they
            // use field 23410. For example, with rows of 100, 250 and 50 and the first two ticked,
            // the selection sum is 350 and the total is 400.
            if (m_betragCombo.GetCurrentFlag() == FLAG_TITEL_SALDO) {
                long saldo_ohne_zinsen = titelinfo.GetDatenLong(23411);
                summe_gesamt += saldo_ohne_zinsen;
                if (auswahlinfo_list.contains(titelinfo))
                    summe_auswahl += saldo_ohne_zinsen;
            } else {
                long saldo_mit_zinsen = titelinfo.GetDatenLong(23410);
                summe_gesamt += saldo_mit_zinsen;
                if (auswahlinfo_list.contains(titelinfo))
                    summe_auswahl += saldo_mit_zinsen;
            }
        }
        // Redraw makes the table pick up the new text flag and name of the amount column.
        m_titelView.Redraw();
        // Both amounts are followed by the currency sign, giving a text of the form "selection
        // sign von total sign".
        m_saldoLabel.SetText(StringHelper.Betrag(summe_auswahl) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso) + " von " + StringHelper.Betrag(summe_gesamt) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso));
        OnPageChanged();
    }

    /**
     * Returns the first ticked row in the order GetCheckedList gives, or null when nothing is
     * ticked.
     */
    public IObjectInfo GetTitelInfo() {
        List<IObjectInfo> titelinfo_list = m_titelView.GetCheckedList();
        if (titelinfo_list.size() > 0)
            return titelinfo_list.get(0);
        return null;
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        if (!m_titelView.IsChecked())
            nextinfo.AddInvalidComponent(m_titelView.GetComponent(), "Bitte wählen Sie mindestens einen Titel aus.");
    }

    public void FillAusgewählteTitel(List<IObjectInfo> ausgewählte_titel_list) {
        m_titelView.FillCheckedList(ausgewählte_titel_list);
    }

    /**
     * Keeps only the given title; the fokoInfo argument is not used here.
     */
    public void SetCurrentTitel(IObjectInfo fokoInfo, IObjectInfo current_titelinfo) {
        m_current_titelinfo = current_titelinfo;
    }

    @Override
    public String GetTitel() {
        return m_titel_text;
    }
}
