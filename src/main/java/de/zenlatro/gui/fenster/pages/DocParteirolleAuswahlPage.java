/*
 * Lets the user pick party roles of a case instance in a checkable table, optionally with a file
 * reference entered per role. SetInstanzInfo loads three role lists from the instance.
 * OnRolleChanged fills the table according to the combo filter, OnVorschlagAuswaehlen pre-checks
 * roles from the preset, and CheckEinePartei trims the checks to one in single-party mode.
 * SetDocVorlageInfo reads the template settings that these steps and the validation depend on, so
 * it should run before SetInstanzInfo for the preset to apply to loaded rows. GetNextInfo and
 * CanNext gate advancing, and GetDocInfo writes the checked roles' participation objects into the
 * document.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.control.ParteirolleTable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.ParteirolleParam;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public
class DocParteirolleAuswahlPage extends Ui_DocParteirolleAuswahlPage implements IDocPage
{
    /**
     * Builds the hint shown by CanNext; the role text is placed inside an HTML font tag, so it is
     * rendered in blue.
     */
    protected static MessageInfo me_aktenzeichen_fehlt(String rolle)
    {
        String hinweis = String.format("Sie müssen für alle angekreuzten Parteirollen ein Aktenzeichen eingeben. Bitte geben Sie (in der letzten Spalte) für <font color=blue>%s</font> ein Aktenzeichen ein", rolle);
        return new MessageInfo("Aktenzeichen eingeben", hinweis, "Zurück", Modus.Hinweis,
                "Sie können erst weiterschalten, wenn Sie für alle angekreuzten Parteirollen ein Aktenzeichen eingegeben haben.");
    }
    /**
     * Controllers wrapping the widgets declared by the generated base class.
     */
    ParteirolleTable m_parteirolleView = new ParteirolleTable(fm_ParteirolleView);
    ComboControl     m_parteirolleCombo = new ComboControl(fm_ParteirolleCombo);
    private IObjectInfo m_instanzInfo = null;
    /**
     * Replaced by the lists returned from the instance in SetInstanzInfo; OnRolleChanged only
     * reads them.
     */
    private List<ParteirolleParam>   m_aktive_list = new LinkedList<>();
    private List<ParteirolleParam>   m_passive_list = new LinkedList<>();
    private List<ParteirolleParam>   m_neutrale_list = new LinkedList<>();
    /**
     * When true, GetNextInfo rejects an empty selection; the template or SetKeineAuswahl can
     * switch it off.
     */
    private boolean      m_auswahl_zwingend = true;
    /**
     * Uses the same flag values as the combo; the default 0 matches no case in
     * OnVorschlagAuswaehlen, so nothing is pre-checked.
     */
    private int          m_voreinstellung = 0;
    private boolean      m_voreinstellung_zwingend = false;
    /**
     * Edit shows the file-reference column; optional keeps the column but lets CanNext pass with
     * blank entries.
     */
    private boolean      m_aktenzeichen_edit = false;
    private boolean      m_aktenzeichen_optional = false;
    private boolean      m_eine_partei = false;
    private String       m_titel_text = "";

    public DocParteirolleAuswahlPage()
    {
        InitPage();
    }

    private
    void InitPage()
    {
        m_eingabeControl.AddWidget(fm_ParteirolleView);
        m_eingabeControl.AddWidget(fm_ParteirolleCombo);
        // These four flags are also the values accepted by m_voreinstellung and OnRolleChanged.
        m_parteirolleCombo.AppendFlag(100L, "Alle Parteirollen");
        m_parteirolleCombo.AppendFlag(101L, "Aktive Parteirollen");
        m_parteirolleCombo.AppendFlag(102L, "Passive Parteirollen");
        m_parteirolleCombo.AppendFlag(103L, "Neutrale Parteirollen");
        // Slots are bound by signature string, so renaming a handler method breaks the connection
        // silently.
        m_parteirolleCombo.ConnectActivated(this, "OnRolleChanged()");
        m_parteirolleView.SetItemHeight(26);
        m_parteirolleView.SetNoDoubleClickAction();
        m_parteirolleView.ConnectRightButton(this, "OnParteirolleMenu()", JComponent.class);
        // Two check-state handlers: one refreshes page state, the other receives the toggled row
        // to enforce single-party mode.
        m_parteirolleView.ConnectCheckState(this, "OnAuswahlChanged()");
        m_parteirolleView.ConnectCheckState(this, "OnCheckChanged()", Object.class);
        m_parteirolleView.SetIconFlag(1, 0x3d56);
    }

    public
    void ConnectAktenzeichenChanged(Object receiver, String slot)
    {
        // Lets a caller react to edits in the table's input cells.
        m_parteirolleView.ConnectInputChanged(receiver, slot);
    }
    @Override
    public
    void SetBrowseInfo(IObjectInfo akteInfo)
    {
        super.SetBrowseInfo(akteInfo);
    }

    public
    void SetInstanzInfo(IObjectInfo instanzInfo)
    {
        if (instanzInfo == null)
            throw new RuntimeException("DocForderungAuswahlPage.SetInstanzInfo: instanzinfo ist null");
        m_instanzInfo = instanzInfo;
        m_aktive_list.clear();
        m_passive_list.clear();
        m_neutrale_list.clear();
        // The table is emptied before the lists are replaced, so no row keeps pointing at the
        // previous instance's roles.
        m_parteirolleView.ClearObjectSet();
        m_aktive_list = m_instanzInfo.GetDataInfo(19822).GetParteirolleParamList();
        m_passive_list = m_instanzInfo.GetDataInfo(19823).GetParteirolleParamList();
        m_neutrale_list = m_instanzInfo.GetDataInfo(19824).GetParteirolleParamList();
        // Order matters: rows must exist before the preset can check them, and the single-party
        // trim must come after the preset.
        OnRolleChanged();
        OnVorschlagAuswaehlen();
        CheckEinePartei();
    }

    private
    void CheckEinePartei()
    {
        // Example: preset 101 checks three active roles; the count 3 exceeds 1, so only the first
        // checked role stays checked.
        if (m_eine_partei && (m_parteirolleView.GetCheckCount() > 1))
        {
            ParteirolleParam firstcheck = m_parteirolleView.GetCheckedList().get(0);
            m_parteirolleView.UncheckAll();
            m_parteirolleView.SetCheckObject(firstcheck, true);
        }
    }

    public
    void OnVorschlagAuswaehlen()
    {
        // Unchecking first makes the preset replace any earlier selection instead of adding to it.
        m_parteirolleView.UncheckAll();
        // Voreinstellung entspricht den Combo-Flags: 100 alle, 101 aktive, 102 passive, 103 neutrale
        switch(m_voreinstellung)
        {
        // CheckAll only affects the rows currently in the table, which the combo filter may have
        // narrowed.
        case 100: m_parteirolleView.CheckAll(); break;
        case 101: m_parteirolleView.SetCheckObjectList(m_aktive_list, true); break;
        case 102: m_parteirolleView.SetCheckObjectList(m_passive_list, true); break;
        case 103: m_parteirolleView.SetCheckObjectList(m_neutrale_list, true); break;
        }
    }

    public
    void OnRolleChanged()
    {
        m_parteirolleView.ClearObjectSet();
        List<ParteirolleParam> rollen_info_list = new LinkedList<>();
        // Any flag other than 101 to 103, including 100, falls to the default and shows all rows
        // in the order active, passive, neutral.
        int auswahl = (int)m_parteirolleCombo.GetCurrentFlag();
        switch (auswahl)
        {
        case 101: rollen_info_list.addAll(m_aktive_list); break;
        case 102: rollen_info_list.addAll(m_passive_list); break;
        case 103: rollen_info_list.addAll(m_neutrale_list); break;
        default:
            rollen_info_list.addAll(m_aktive_list);
            rollen_info_list.addAll(m_passive_list);
            rollen_info_list.addAll(m_neutrale_list);
            break;
        }
        // A fresh list is passed so the three member lists are not altered by the combining.
        m_parteirolleView.SetObjectList(rollen_info_list, true);
    }

    public
    void OnAuswahlChanged()
    {
        OnPageChanged();
    }

    public
    void OnCheckChanged(Object object)
    {
        ParteirolleParam checkinfo = (ParteirolleParam)object;
        // Only a newly checked row triggers the reset; unchecking a row leaves the remaining
        // checks alone.
        if (m_eine_partei && m_parteirolleView.IsCheckedObject(checkinfo))
        {
            m_parteirolleView.ClearCheckSet();
            m_parteirolleView.SetCheckObject(checkinfo, true);
        }
    }

    public
    void SetNurPassiveParteirollen()
    {
        // Sets the fields and locks the combo but does not itself reload rows or apply the preset;
        // that happens in SetInstanzInfo or SetDocVorlageInfo.
        m_voreinstellung = 102;
        m_voreinstellung_zwingend = true;
        m_parteirolleCombo.SetCurrentFlag(m_voreinstellung);
        m_parteirolleCombo.SetEnabled(false);
    }

    public
    void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
    {
        String titel = docvorlageinfo.GetDatenText(1015);
        // The stored title is the script-resolved text, which GetTitel returns unchanged.
        m_titel_text = m_scriptObject.GetScriptedText(titel);
        m_voreinstellung = docvorlageinfo.GetDatenInt(1016);
        // Each yes/no text setting is converted to a boolean by StringHelper.JaNein.
        m_voreinstellung_zwingend = StringHelper.JaNein(docvorlageinfo.GetDatenText(1017));
        m_auswahl_zwingend = StringHelper.JaNein(docvorlageinfo.GetDatenText(1018));
        m_aktenzeichen_edit = StringHelper.JaNein(docvorlageinfo.GetDatenText(1019));
        m_eine_partei = StringHelper.JaNein(docvorlageinfo.GetDatenText(1020));
        // A forced preset also fixes the filter and locks it; otherwise the filter is reset to all
        // roles and left editable.
        if (m_voreinstellung_zwingend)
        {
            m_parteirolleCombo.SetCurrentFlag(m_voreinstellung);
            m_parteirolleCombo.SetEnabled(false);
        }
        else
        {
            m_parteirolleCombo.SetCurrentFlag(100L);
            m_parteirolleCombo.SetEnabled(true);
        }
        // Column 3 is shown only when file references are editable.
        if (m_aktenzeichen_edit)
            m_parteirolleView.ShowColumn(3);
        else
            m_parteirolleView.HideColumn(3);
        // Re-applies the preset with the new settings and notifies the page so the validation
        // state follows.
        OnVorschlagAuswaehlen();
        OnAuswahlChanged();
        m_parteirolleView.Resize();
    }

    @Override
    public
    void GetDocInfo(IObjectInfo docInfo) throws Exception
    {
        List<IObjectInfo> beteiligung_als_partei_list = new LinkedList<>();
        Iterator<ParteirolleParam> parteirolle_it = m_parteirolleView.GetCheckedList().iterator();
        while (parteirolle_it.hasNext())
        {
            ParteirolleParam parteirolle = parteirolle_it.next();
            // Checked roles whose participation UID does not resolve are skipped, so the list can
            // be shorter than the number of checks.
            IObjectInfo beteiligung_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(parteirolle.get_beteiligung_uid());
            if (beteiligung_info != null)
                beteiligung_als_partei_list.add(beteiligung_info);
        }
        // The list is written even when empty, so an earlier value is overwritten.
        docInfo.SetDaten(19364, beteiligung_als_partei_list);
    }

    public
    void OnParteirolleMenu()
    {
        PopmenuControl popmenu = new PopmenuControl();
        popmenu.AddMenuItem("Alle Parteirollen auswählen", this, "OnAlleAuswaehlen()");
        popmenu.AddMenuItem("Alle Parteirollen abwählen", this, "OnAlleAbwaehlen()");
        popmenu.AddSeparator();
        popmenu.AddMenuItem("Auswahl invertieren", this, "OnAuswahlInvertieren()");
        popmenu.ShowPopup(m_parteirolleView.GetComponent());
    }

    public
    void OnAlleAuswaehlen()
    {
        m_parteirolleView.CheckAll();
        // Each bulk action calls OnPageChanged itself so the page state follows the new checks.
        OnPageChanged();
    }

    public
    void OnAlleAbwaehlen()
    {
        m_parteirolleView.UncheckAll();
        OnPageChanged();
    }

    public
    void OnAuswahlInvertieren()
    {
        m_parteirolleView.InvertCheck();
        OnPageChanged();
    }

    @Override
    public
    void GetNextInfo(NextInfo nextinfo)
    {
        // Only a required selection is checked here; the file-reference rule is enforced
        // separately in CanNext.
        if (m_auswahl_zwingend)
        {
            if (!m_parteirolleView.IsChecked())
                nextinfo.AddInvalidComponent(m_parteirolleView.GetComponent(), "Bitte wählen Sie mindestens eine Parteirolle aus.");
        }
    }

    private
    String GetAktenzeichenFehltRolle()
    {
        // Returns the display text of the first checked role with a blank reference whose
        // participation resolves; an empty string means no such role was found.
        Iterator<ParteirolleParam> info_it = m_parteirolleView.GetCheckedList().iterator();
        while (info_it.hasNext())
        {
            ParteirolleParam parteirolle = info_it.next();
            // Trimming makes a whitespace-only reference count as missing.
            if (parteirolle.get_parteirolle_aktenzeichen().trim().isEmpty())
            {
                IObjectInfo beteiligunginfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(parteirolle.get_beteiligung_uid());
                if (beteiligunginfo != null)
                    return beteiligunginfo.GetItemText(6201);
            }
        }
        return "";
    }

    public
    void RememberAktenzeichen() throws Exception
    {
        // Stores every row in the table, checked or not, on the instance; it needs SetInstanzInfo
        // to have run first.
        Iterator<ParteirolleParam> parteirolle_it = m_parteirolleView.GetObjectList().iterator();
        while (parteirolle_it.hasNext())
        {
            ParteirolleParam parteirolle = parteirolle_it.next();
            m_instanzInfo.SetDaten(18230, new DataInfo(parteirolle));
        }
    }

    public
    IObjectInfo GetPersonInfo()
    {
        // Uses the first checked role's participation and returns null when nothing is checked or
        // the UID does not resolve.
        IObjectInfo beteiligung_info = GetBeteiligungInfo();
        if (beteiligung_info != null)
            return beteiligung_info.GetDatenObject(21201);
        return null;
    }

    public
    IObjectInfo GetBeteiligungInfo()
    {
        List<ParteirolleParam> checked_list = m_parteirolleView.GetCheckedList();
        if (!checked_list.isEmpty())
        {
            ParteirolleParam parteirolle = checked_list.get(0);
            return Network.GetClientManager().GetObjectInfoFromZenlatroUID(parteirolle.get_beteiligung_uid());
        }
        return null;
    }

    @Override
    public
    boolean CanNext()
    {
        // A blank reference shows a dialog naming the role and blocks advancing; optional mode
        // skips this check.
        if (m_aktenzeichen_edit && !m_aktenzeichen_optional)
        {
            String aktenzeichen_fehlt_rolle = GetAktenzeichenFehltRolle();
            if (!aktenzeichen_fehlt_rolle.isEmpty())
            {
                SwingMessageDialog.Do(me_aktenzeichen_fehlt(aktenzeichen_fehlt_rolle));
                return false;
            }
        }
        return true;
    }

    public
    void SetAktenzeichenOptional()
    {
        // Only sets the flags; the column becomes visible when SetDocVorlageInfo runs afterwards
        // with editing enabled.
        m_aktenzeichen_edit = true;
        m_aktenzeichen_optional = true;
    }

    @Override
    public
    String GetTitel()
    {
        return m_titel_text;
    }

    public
    void SetKeineAuswahl()
    {
        // Without the check column nothing can be checked, so no checked role is demanded.
        m_auswahl_zwingend = false;
        // The check column is dropped from the table.
        m_parteirolleView.RemoveCheckSpalte();
    }
}
