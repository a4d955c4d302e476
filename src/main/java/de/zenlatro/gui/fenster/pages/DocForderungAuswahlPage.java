/*
 * Builds a Swing wizard page where the user checks entries from the list loaded by SetFokoInfo,
 * filters them with a preset combo and picks which amount the amount combo shows. Callers first
 * pass SetFokoInfo, then SetDocVorlageInfo; the second call applies the template settings, marks
 * rows as neutral, checks every row and recomputes the totals. m_forderung_list holds every source
 * entry, and the table shows only those that pass the current preset. m_neutral_list holds rows
 * whose checkboxes are disabled. Each check change or combo change goes through OnAuswahlChanged,
 * which rewrites the sum label and the state of the interest checkbox. GetNextInfo blocks moving
 * on when nothing is checked, and GetDocInfo writes the result out.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.ButtonControl;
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

public class DocForderungAuswahlPage extends Ui_DocForderungAuswahlPage implements IDocPage {

    private static final String TEXT_VOREINSTELLUNG_ALLE = "Alle Forderungen";
    private static final String TEXT_VOREINSTELLUNG_OFFEN = "Alle offenen Forderungen";
    private static final String TEXT_VOREINSTELLUNG_HAUPT = "Alle Hauptforderungen";
    private static final String TEXT_VOREINSTELLUNG_KOSTEN = "Alle Kostenforderungen";
    private static final String TEXT_VOREINSTELLUNG_MAHNBESCHEID = "Alle Mahnforderungen";

    private static final String TEXT_FORDERUNG_ANZEIGE_NOMINAL = "Nominalbetrag anzeigen";
    private static final String TEXT_FORDERUNG_ANZEIGE_SALDO_MIT_ZINSEN = "Saldo (mit Zinsen) anzeigen";
    private static final String TEXT_FORDERUNG_ANZEIGE_SALDO_OHNE_ZINSEN = "Saldo (ohne Zinsen) anzeigen";

    public static final String ZINSEN_BIS_ANTRAG_BERECHNEN_ERFORDERLICH = "Zinsen bis Antrag berechnen (erforderlich)";
    public static final String ZINSEN_BIS_ANTRAG_BERECHNEN = "Zinsen bis Antrag berechnen";

    LabelControl m_saldoLabel = new LabelControl(fm_SaldoLabel);
    ButtonControl m_infoButton = new ButtonControl(fm_InfoButton);
    TableControl m_forderungView = new TableControl(fm_ForderungView);
    ComboControl m_forderungCombo = new ComboControl(fm_ForderungCombo);
    ComboControl m_betragCombo = new ComboControl(fm_BetragCombo);
    CheckBoxControl m_forderungsaufstellungCheck = new CheckBoxControl(fm_ForderungsaufstellungCheck);
    CheckBoxControl m_zinsen_ausrechnen_check = new CheckBoxControl(fm_ZinsenAusrechnenCheck);

    private String m_währung_iso = "";
    private IObjectInfo m_fokoInfo = null;
    /**
     * Every entry read from the object passed to SetFokoInfo, unfiltered; the table is rebuilt
     * from this list whenever the preset changes.
     */
    private final List<IObjectInfo> m_forderung_list = new LinkedList<>();
    /**
     * Entries whose checkbox is disabled in the table, filled by FillNeutralSet from the template
     * and the preset, and skipped by the offen and invert menu actions.
     */
    private final List<IObjectInfo> m_neutral_list = new LinkedList<>();
    private String m_titel_text = "";
    private String m_optional_aufstellung_dokname = "";
    private String m_optional_aufstellung_überschrift = "";
    /**
     * True only when the template sets the interest option to 2; IsZinsenAusrechnen then reports
     * true whatever the checkbox shows.
     */
    private boolean m_zinsen_ausrechnen_zwingend = false;

    public DocForderungAuswahlPage() {
        InitPage();
    }

    private void InitPage() {
        m_eingabeControl.AddWidget(fm_ForderungView);
        m_eingabeControl.AddWidget(fm_ForderungCombo);
        m_eingabeControl.AddWidget(fm_BetragCombo);

        m_forderungView.SetItemHeight(28);
        m_forderungView.AddCheckSpalte();
        m_forderungView.SetNoDoubleClickAction();
        // A check change triggers both handlers in this order, so the totals are recomputed before
        // the page reports a change.
        m_forderungView.ConnectCheckState(this, "OnForderungBetragChanged()");
        m_forderungView.ConnectCheckState(this, "OnPageChanged()");
        m_forderungView.ConnectRightButton(this, "OnForderungMenu()", JComponent.class);
        m_forderungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 14402, 70));
        m_forderungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", 14405, 30).SetAlignRight());
        m_forderungView.SetNoInternalPrefetch();

        // The flag values here are the ones that the switch statements in FillNeutralSet and
        // OnForderungAnzeigeChanged test; any other flag falls through to showing every entry.
        m_forderungCombo.AppendFlag(6L, TEXT_VOREINSTELLUNG_ALLE);
        m_forderungCombo.AppendFlag(7L, TEXT_VOREINSTELLUNG_OFFEN);
        m_forderungCombo.AppendFlag(8L, TEXT_VOREINSTELLUNG_HAUPT);
        m_forderungCombo.AppendFlag(9L, TEXT_VOREINSTELLUNG_KOSTEN);
        m_forderungCombo.AppendFlag(20L, TEXT_VOREINSTELLUNG_MAHNBESCHEID);
        m_forderungCombo.ConnectActivated(this, "OnForderungAnzeigeChanged()");

        m_betragCombo.AppendFlag(10L, TEXT_FORDERUNG_ANZEIGE_NOMINAL);
        m_betragCombo.AppendFlag(11L, TEXT_FORDERUNG_ANZEIGE_SALDO_MIT_ZINSEN);
        m_betragCombo.AppendFlag(12L, TEXT_FORDERUNG_ANZEIGE_SALDO_OHNE_ZINSEN);
        m_betragCombo.ConnectActivated(this, "OnForderungBetragChanged()");

        m_infoButton.ConnectClicked(this,"OnInfoClicked()");
    }

    @Override
    public void SetBrowseInfo(IObjectInfo akteInfo) {
        super.SetBrowseInfo(akteInfo);
    }

    /**
     * Replaces all loaded entries and drops the neutral set, so SetDocVorlageInfo must be called
     * again afterwards to restore the disabled rows and the preset.
     */
    public void SetFokoInfo(IObjectInfo fokoInfo) {
        if(fokoInfo == null) {
            throw new RuntimeException("DocForderungAuswahlPage.SetFokoInfo: fokoinfo ist null");
        }

        m_fokoInfo = fokoInfo;
        m_forderung_list.clear();
        m_neutral_list.clear();
        // The view is cleared before OnForderungAnzeigeChanged reads its checked rows, so no check
        // marks carry over from an earlier entry set.
        m_forderungView.ClearObjectSet();

        m_währung_iso = m_fokoInfo.GetDatenText(9915);
        m_forderung_list.addAll(m_fokoInfo.GetObjectInfoList(9909));

        OnForderungAnzeigeChanged();
    }

    /**
     * Applies the template settings to the controls; the preset combo must be set before
     * FillNeutralSet runs, because that method reads the current flag.
     */
    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo) {
        m_betragCombo.SetCurrentFlag(docvorlageinfo.GetDatenInt(943));
        int voreinstellung = docvorlageinfo.GetDatenInt(941);

        // Voreinstellung 5 wird als "Alle Forderungen" angezeigt
        if(voreinstellung == 5){
            m_forderungCombo.SetCurrentFlag(6L);
        } else {
            m_forderungCombo.SetCurrentFlag(voreinstellung);
        }

        m_zinsen_ausrechnen_zwingend = false;
        if(docvorlageinfo.GetDatenBool(1049)) {

            m_zinsen_ausrechnen_check.SetVisible(true);
            int ausrechnen_voreinstellung = docvorlageinfo.GetDatenInt(1050);

            // Option 1 starts the interest box checked but lets the user clear it, option 2 locks
            // it checked and sets the compulsory flag, and any other value starts it unchecked and
            // editable.
            if(ausrechnen_voreinstellung == 1L) {
                m_zinsen_ausrechnen_check.SetChecked(true);
                m_zinsen_ausrechnen_check.SetEnabled(true);
                m_zinsen_ausrechnen_check.SetText(ZINSEN_BIS_ANTRAG_BERECHNEN);
            } else if (ausrechnen_voreinstellung == 2L) {
                m_zinsen_ausrechnen_check.SetChecked(true);
                m_zinsen_ausrechnen_check.SetEnabled(false);
                m_zinsen_ausrechnen_check.SetText(ZINSEN_BIS_ANTRAG_BERECHNEN_ERFORDERLICH);
                m_zinsen_ausrechnen_zwingend = true;
            } else {
                m_zinsen_ausrechnen_check.SetChecked(false);
                m_zinsen_ausrechnen_check.SetEnabled(true);
                m_zinsen_ausrechnen_check.SetText(ZINSEN_BIS_ANTRAG_BERECHNEN);
            }
        } else {
            // With the option off the box is hidden and unchecked, and the compulsory flag was
            // reset above, so IsZinsenAusrechnen returns false.
            m_zinsen_ausrechnen_check.SetVisible(false);
            m_zinsen_ausrechnen_check.SetChecked(false);
        }

        String titel = docvorlageinfo.GetDatenText(940);
        m_titel_text = m_scriptObject.GetScriptedText(titel);

        boolean forderungsaufstellung = StringHelper.JaNein(docvorlageinfo.GetDatenText(944));
        m_forderungsaufstellungCheck.SetChecked(forderungsaufstellung);

        m_optional_aufstellung_dokname = docvorlageinfo.GetDatenText(945);
        m_optional_aufstellung_überschrift = docvorlageinfo.GetDatenText(946);

        // The neutral set is built only after the preset flag has been applied, so it matches the
        // rows that the next refilter shows.
        FillNeutralSet(docvorlageinfo);

        SetVoreinstellung();
        // Recomputes again after SetVoreinstellung, which ran its own recompute before CheckAll,
        // so the label reflects the fully checked table.
        OnAuswahlChanged();
    }

    /**
     * Refilters and recomputes, then checks every row; callers recompute afterwards because the
     * sums computed here predate CheckAll.
     */
    private void SetVoreinstellung() {
        OnForderungAnzeigeChanged();
        OnForderungBetragChanged();

        m_forderungView.CheckAll();
        OnPageChanged();
    }

    /**
     * Neutral entries are only collected when template field 942 reads exactly "JA". They are the
     * entries that fail the current preset: for flag 7 those whose 10021 value is 0, for flags 8,
     * 9 and 20 those whose flag is false. Preset 6 and any unlisted flag add nothing.
     */
    private void FillNeutralSet(IObjectInfo docvorlageinfo) {
        m_neutral_list.clear();

        if(docvorlageinfo.GetDatenText(942).equals("JA")) {
            Iterator<IObjectInfo> forderunginfo_it = m_forderung_list.iterator();
            while(forderunginfo_it.hasNext()) {
                IObjectInfo forderunginfo = forderunginfo_it.next();

                switch ((int)m_forderungCombo.GetCurrentFlag()) {
                    case 7:
                        if (forderunginfo.GetDatenLong(10021) == 0) {
                            m_neutral_list.add(forderunginfo);
                        }
                        break;
                    case 8:
                        if (!forderunginfo.GetDatenBool(10041)) {
                            m_neutral_list.add(forderunginfo);
                        }
                        break;
                    case 9:
                        if (!forderunginfo.GetDatenBool(10042)) {
                            m_neutral_list.add(forderunginfo);
                        }
                        break;
                    case 20:
                        if (!forderunginfo.GetDatenBool(10043)) {
                            m_neutral_list.add(forderunginfo);
                        }
                }
            }
        }
    }

    /**
     * Passes the checked entries and the source object to the document. The two optional heading
     * texts are trimmed and passed only when the aufstellung box is checked and the text is
     * non-empty. The current date is set only when interest is to be calculated.
     */
    @Override
    public void GetDocInfo(IObjectInfo docInfo) throws Exception {
        docInfo.SetDaten(19300, GetCheckedForderungen());
        docInfo.SetDaten(19307, m_fokoInfo);

        if(m_forderungsaufstellungCheck.IsChecked()) {
            if(!m_optional_aufstellung_dokname.isEmpty()) {
                docInfo.SetParamText("PARAM_AUFSTELLUNG_DOKNAME", m_optional_aufstellung_dokname.trim());
            }
            if(!m_optional_aufstellung_überschrift.isEmpty()) {
                docInfo.SetParamText("PARAM_AUFSTELLUNG_UEBERSCHRIFT", m_optional_aufstellung_überschrift.trim());
            }
        }

        if(IsZinsenAusrechnen()) {
            docInfo.SetDaten(19412, MyCalendar.currentDate());
        }
    }

    public List<IObjectInfo> GetCheckedForderungen() {
        return m_forderungView.GetCheckedList();
    }

    /**
     * The column at index 2 takes its header text and text flag from the amount combo. Both sums
     * then use the same field: 10022 for flag 12, 10021 for flag 11, and 10014 otherwise. For
     * example, shown rows worth 100, 250 and 50 with the first two checked give the numbers 350
     * and 400 for "… von …".
     */
    public void OnAuswahlChanged() {
        if(m_betragCombo.GetCurrentFlag() == 12L) {
            ISpalteInfo spalteinfo = m_forderungView.GetSpalteInfo(2);
            spalteinfo.SetTextFlag(8813);
            spalteinfo.SetName("Saldo (ohne Zins)");
        } else if(m_betragCombo.GetCurrentFlag() == 11L){
            ISpalteInfo spalteinfo = m_forderungView.GetSpalteInfo(2);
            spalteinfo.SetTextFlag(14405);
            spalteinfo.SetName("Saldo (mit Zins)");
        } else {
            ISpalteInfo spalteinfo = m_forderungView.GetSpalteInfo(2);
            spalteinfo.SetTextFlag(14403);
            spalteinfo.SetName("Forderungshöhe");
        }
        // The column info was changed directly, so the header is repainted to show the new name.
        fm_ForderungView.getTableHeader().repaint();

        long summe_auswahl = 0;
        long summe_gesamt = 0;

        List<IObjectInfo> auswahlinfo_list = m_forderungView.GetCheckedList();
        List<IObjectInfo> forderunginfo_list = new LinkedList<>();
        // Totals cover only the rows currently shown, not every loaded entry, so changing the
        // preset changes the total as well.
        m_forderungView.FillObjectInfoList(forderunginfo_list);

        boolean zinsen_ausrechnen_für_mahnbescheid = false;

        Iterator<IObjectInfo> forderunginfo_it = forderunginfo_list.iterator();
        while(forderunginfo_it.hasNext()) {
            IObjectInfo forderunginfo = forderunginfo_it.next();

            if(m_betragCombo.GetCurrentFlag() == 12L) {
                long saldo_ohne_zinsen = forderunginfo.GetDatenLong(10022);
                summe_gesamt += saldo_ohne_zinsen;
                if(auswahlinfo_list.contains(forderunginfo)) {
                    summe_auswahl += saldo_ohne_zinsen;
                }
            } else if(m_betragCombo.GetCurrentFlag() == 11L) {
                long saldo_mit_zinsen = forderunginfo.GetDatenLong(10021);
                summe_gesamt += saldo_mit_zinsen;
                if(auswahlinfo_list.contains(forderunginfo)) {
                    summe_auswahl += saldo_mit_zinsen;
                }
            } else {
                long forderung = forderunginfo.GetDatenLong(10014);
                summe_gesamt += forderung;
                if(auswahlinfo_list.contains(forderunginfo)) {
                    summe_auswahl += forderung;
                }
            }

            // While the interest box is visible, any checked row with 10049 set forces interest
            // calculation.
            if(m_zinsen_ausrechnen_check.IsVisible() && auswahlinfo_list.contains(forderunginfo)) {
                zinsen_ausrechnen_für_mahnbescheid = zinsen_ausrechnen_für_mahnbescheid || forderunginfo.GetDatenBool(10049);
            }
        }

        if(m_zinsen_ausrechnen_check.IsVisible()) {
            // The forced case locks the box as checked. When no checked row forces it and the
            // template did not make it compulsory, the box is unlocked but keeps its current
            // checked state.
            if (zinsen_ausrechnen_für_mahnbescheid) {
                m_zinsen_ausrechnen_check.SetChecked(true);
                m_zinsen_ausrechnen_check.SetEnabled(false);
                m_zinsen_ausrechnen_check.SetText(ZINSEN_BIS_ANTRAG_BERECHNEN_ERFORDERLICH);
            } else if (!m_zinsen_ausrechnen_zwingend) {
                m_zinsen_ausrechnen_check.SetEnabled(true);
                m_zinsen_ausrechnen_check.SetText(ZINSEN_BIS_ANTRAG_BERECHNEN);
            }
        }

        m_forderungView.Redraw();
        // Both amounts carry the currency sign looked up from the ISO code stored by SetFokoInfo.
        m_saldoLabel.SetText(StringHelper.Betrag(summe_auswahl) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso) + " von " + StringHelper.Betrag(summe_gesamt) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso));
    }

    /**
     * Saves the checked rows before clearing so that rows that still pass the preset stay checked;
     * rows that the new preset hides lose their check. Flag 7 shows entries with a 10021 value
     * above 0, and flags 8, 9 and 20 show entries whose flag is true.
     */
    public void OnForderungAnzeigeChanged() {
        List<IObjectInfo> auswahlinfo_list = m_forderungView.GetCheckedList();

        m_forderungView.ClearObjectSet();
        Iterator<IObjectInfo> forderunginfo_it = m_forderung_list.iterator();

        while(forderunginfo_it.hasNext()) {
            IObjectInfo forderunginfo = forderunginfo_it.next();

            switch ((int)m_forderungCombo.GetCurrentFlag()) {
                case 7:
                    if (forderunginfo.GetDatenLong(10021) > 0) {
                        m_forderungView.AppendObject(forderunginfo,false);
                    }
                    break;
                case 8:
                    if (forderunginfo.GetDatenBool(10041)) {
                        m_forderungView.AppendObject(forderunginfo,false);
                    }
                    break;
                case 9:
                    if (forderunginfo.GetDatenBool(10042)) {
                        m_forderungView.AppendObject(forderunginfo,false);
                    }
                    break;
                case 20:
                    if(forderunginfo.GetDatenBool(10043)) {
                        m_forderungView.AppendObject(forderunginfo,false);
                    }
                    break;
                default:
                    m_forderungView.AppendObject(forderunginfo,false);
            }
        }

        m_forderungView.SetCheckObjectList(auswahlinfo_list,true);
        // Neutral rows are disabled again after each rebuild, because ClearObjectSet and
        // AppendObject repopulate the view.
        m_forderungView.SetCheckDisabledSet(m_neutral_list);

        OnAuswahlChanged();
        OnPageChanged();
    }

    public void OnForderungBetragChanged() {
        OnAuswahlChanged();
    }

    /**
     * Opens the context menu on right-click; each item calls one of the handlers below by its
     * method name.
     */
    public void OnForderungMenu() {
        PopmenuControl popcontrol = new PopmenuControl();

        popcontrol.AddMenuItem("Alle Forderungen auswählen", this, "OnAlleAuswaehlen()");
        popcontrol.AddMenuItem("Alle Forderungen abwählen", this, "OnAlleAbwaehlen()");
        popcontrol.AddMenuItem("Offene Forderungen auswählen", this, "OnAuswahlOffene()");
        popcontrol.AddSeparator();
        popcontrol.AddMenuItem("Auswahl invertieren", this, "OnAuswahlInvertieren()");
        popcontrol.ShowPopup(m_forderungView.GetComponent());
    }

    public void OnAlleAuswaehlen() {
        m_forderungView.SetCheckObjectList(m_neutral_list,false);
        OnPageChanged();
    }

    public void OnAlleAbwaehlen() {
        m_forderungView.UncheckAll();
        OnPageChanged();
    }

    /**
     * Checks each shown, non-neutral row whose 10021 value is above 0; neutral rows are never
     * checked by this action.
     */
    public void OnAuswahlOffene() {
        List<IObjectInfo> offeneinfo_list = new LinkedList<>();
        List<IObjectInfo> forderunginfo_list = new LinkedList<>();
        m_forderungView.FillObjectInfoList(forderunginfo_list);

        Iterator<IObjectInfo> forderung_it = forderunginfo_list.iterator();
        while (forderung_it.hasNext()) {
            IObjectInfo forderunginfo = forderung_it.next();
            if(!m_neutral_list.contains(forderunginfo)) {
                if(forderunginfo.GetDatenLong(10021) > 0) {
                    offeneinfo_list.add(forderunginfo);
                }
            }
        }
        m_forderungView.SetCheckObjectList(offeneinfo_list,true);
        OnPageChanged();
    }

    /**
     * Builds the new selection from the shown, non-neutral rows that are currently unchecked, then
     * clears every check before applying it. Previously checked rows and neutral rows therefore
     * end up unchecked; for example, rows A, B and C with A checked and C neutral end with only B
     * checked.
     */
    public void OnAuswahlInvertieren() {
        List<IObjectInfo> checkneu_info_list = new LinkedList<>();
        List<IObjectInfo> checkalt_info_list = m_forderungView.GetCheckedList();
        List<IObjectInfo> forderunginfo_list = new LinkedList<>();
        m_forderungView.FillObjectInfoList(forderunginfo_list);

        Iterator<IObjectInfo> forderung_it = forderunginfo_list.iterator();
        while (forderung_it.hasNext()) {
            IObjectInfo forderunginfo = forderung_it.next();
            if(!m_neutral_list.contains(forderunginfo)) {
                if(!checkalt_info_list.contains(forderunginfo)) {
                    checkneu_info_list.add(forderunginfo);
                }
            }
        }
        m_forderungView.UncheckAll();
        m_forderungView.SetCheckObjectList(checkneu_info_list,true);
        OnPageChanged();
    }

    public void OnInfoClicked() {
        m_fokoInfo.SetLocalMessage(12669);
    }

    /**
     * Marks the table as invalid when no row is checked, which keeps the wizard on this page.
     */
    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        // Prüfen, ob mind. eine Forderung ausgewählt ist...
        if(!m_forderungView.IsChecked()) {
            nextinfo.AddInvalidComponent(m_forderungView.GetComponent(),"Bitte wählen Sie mindestens eine Forderung aus");
        }
    }

    public void FillAusgewählteForderungen(List<IObjectInfo> ausgewählte_forderungen_list) {
        m_forderungView.FillCheckedList(ausgewählte_forderungen_list);
    }

    @Override
    public String GetTitel() {
        return m_titel_text;
    }

    public boolean IsForderungaufstellung() {
        return m_forderungsaufstellungCheck.IsChecked();
    }

    /**
     * True when the template made interest compulsory or when the box is checked, including the
     * case where OnAuswahlChanged forced it on.
     */
    public boolean IsZinsenAusrechnen() {
        return m_zinsen_ausrechnen_zwingend || m_zinsen_ausrechnen_check.IsChecked();
    }
}
