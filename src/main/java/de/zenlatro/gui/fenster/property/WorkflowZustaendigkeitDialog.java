/*
 * Edits who is responsible for one workflow: a main-processor table and a deputy table of check
 * boxes, shown either for the workflow as a whole or for one of its baskets picked in a sidebar.
 * The caller passes a parameter object to SetWorkflowParam, which keeps its copy(), resolves the
 * owner, builds the sidebar and loads the first entry; GetWorkflowParam later returns that edited
 * object. Selecting a basket loads its stored UID lists into both tables, and each check change
 * writes both tables back under the currently selected basket. Checks are kept exclusive between
 * the tables, an empty main list falls back to the owner, and a lone main processor is locked.
 * Print path and scan directory are exposed only through their own getters and setters.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.control.SideBarListControl;
import de.zenlatro.gui.control.SideBarParam;
import de.zenlatro.jpa.config.PosteingangConfig;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.WorkflowZustaendigParam;
import de.zenlatro.jpa.verwaltung.SystemVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.DirControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import persistent.IObjectInfo;
import persistent.hilfsklassen.DruckPfadVerwaltung;

/**
 * The fm_ components wrapped by the control fields below come from the base class, and
 * OnPageChanged is overridden from it.
 */
public class WorkflowZustaendigkeitDialog extends Ui_WorkflowZustaendigkeitDialog
{
    /**
     * Flag of the "Standard" entry, which is added to the print-path combo first; it lets
     * GetDruckPfad tell that entry apart from the named paths appended after it.
     */
    private static final long FLAG_DEFAULT_DRUCKPFAD = -125;

    /**
     * Returns the selected path name, or an empty string while "Standard" is selected, so "" means
     * no explicit print path. The value is not written into m_workflow_param here, so the caller
     * has to read it.
     */
    public String GetDruckPfad()
    {
        if (m_druck_pfad_combo.GetCurrentFlag() != FLAG_DEFAULT_DRUCKPFAD) return m_druck_pfad_combo.GetCurrentItemText();
        return "";
    }

    /**
     * Selects the combo entry whose text equals the given name.
     */
    public void SetDruckPfad(String pfad)
    {
        m_druck_pfad_combo.SetCurrentItemText(pfad);
    }

    /**
     * Source of the named print paths listed in the combo; fetched once in Init.
     */
    private DruckPfadVerwaltung m_druck_verwaltung = null;

    /**
     * A null or invalid scan setting clears the directory field instead of leaving the previous
     * path in place.
     */
    public void SetUserScan(PosteingangConfig.UserScan user_scan)
    {
        if (user_scan == null || !user_scan.IsValid())
        {
            m_scandir_control.SetDirPath("");
            return;
        }
        m_scandir_control.SetDirPath(user_scan.GetScanDir());
    }

    /**
     * Returns whatever the directory field holds, including a path the user picked; like the print
     * path, it is kept outside m_workflow_param.
     */
    public String GetUserScanDir()
    {
        return m_scandir_control.GetDirPath();
    }

    /**
     * Only sets up the controls; the dialog holds no workflow data until SetWorkflowParam is
     * called.
     */
    public WorkflowZustaendigkeitDialog()
    {
        Init();
    }

    /**
     * Both tables are built the same way, each with its own list of all processors. A person
     * therefore appears in both, and the check rules match rows across the tables by object.
     */
    private void Init()
    {
        m_hauptbearbeiter_control.AddCheckSpalte();
        m_hauptbearbeiter_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 17600, 70));
        m_hauptbearbeiter_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 30));
        m_hauptbearbeiter_control.SetObjectList(KanzleiDaten.GetAlleBearbeiter(false, false));
        // ConnectCheckState takes the handler by name, so these strings must stay in step with the
        // names OnHauptbearbeiterChecked and OnVertreterChecked.
        m_hauptbearbeiter_control.ConnectCheckState(this, "OnHauptbearbeiterChecked()");
        m_hauptbearbeiter_control.SetItemHeight(28);
        m_hauptbearbeiter_control.SetNoDoubleClickAction();
        m_hauptbearbeiter_control.SetRowDisabledColor(new Color(80, 109, 141), true);

        m_vertreter_control.AddCheckSpalte();
        m_vertreter_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 17600, 70));
        m_vertreter_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 30));
        m_vertreter_control.SetObjectList(KanzleiDaten.GetAlleBearbeiter(false, false));
        m_vertreter_control.ConnectCheckState(this, "OnVertreterChecked()");
        m_vertreter_control.SetItemHeight(28);
        m_vertreter_control.SetNoDoubleClickAction();
        m_vertreter_control.SetRowDisabledColor(new Color(80, 109, 141), true);

        m_korb_list.ConnectSelectionChanged(this, "OnKorbSelectionChanged()", SideBarParam.class);

        m_ok_button.ConnectClicked(this, "Accept");
        m_cancel_button.ConnectClicked(this, "Reject");
        // OK stays disabled until the first change reaches OnPageChanged, so accepting needs at
        // least one edit.
        m_ok_button.SetEnabled(false);

        // The print panel and both of its inputs start hidden; SetBriefkorb and SetBriefkorbEin
        // each show the panel with one of the two inputs.
        m_druck_panel.SetVisible(false);
        m_druck_verwaltung = SystemVerwaltungCore.GetDruckPfade();
        m_druck_pfad_combo.AppendFlag(FLAG_DEFAULT_DRUCKPFAD, "Standard");
        m_druck_pfad_combo.AppendStringList(m_druck_verwaltung.GetNameList());
        m_druck_pfad_combo.SetVisible(false);
        m_scandir_control.SetVisible(false);
    }

    /**
     * Called from SetWorkflowParam after m_is_bea is set, because the beA icons read that flag.
     * The "PW_ID_..." strings become the basket IDs that SetKorb and ReadKorb switch on and that
     * key the lists in m_workflow_param, so they must match exactly.
     */
    private void InitKorbList()
    {
        m_korb_list.SetRenderer(new KorbRenderer(m_korb_list.GetComponent()));
        m_korb_list.AddSideParam("PW_ID_POST_WORKFLOW", "Workflow", "", new ZenlatroIcon("postworkflow_48_36.png"));
        m_korb_list.AddDevider();

        m_korb_list.AddSideParam("PW_ID_DIKTATKORB", "Diktat", "", new ZenlatroIcon("diktatkorb_disabled_48_36.png"));
        m_korb_list.AddSideParam("PW_ID_KORREKTURKORB", "Korrektur", "", new ZenlatroIcon("korrekturkorb_48_36.png"));
        m_korb_list.AddSideParam("PW_ID_AUSFERTIGUNGKORB", "Ausfertigung", "", new ZenlatroIcon("ausfertigungskorb_48_36.png"));
        m_korb_list.AddSideParam("PW_ID_SIGNATURKORB", "Signatur", "", new ZenlatroIcon(GetSignaturIcon()));
        m_korb_list.AddSideParam("PW_ID_BEAKORB_AUS", "beA-Ausgang", "", new ZenlatroIcon(GetBeaAusIcon()));
        m_korb_list.AddSideParam("PW_ID_BRIEFKORB", "Brief-Ausgang", "", new ZenlatroIcon("briefauskorb_48_36.png"));
        m_korb_list.AddDevider();

        m_korb_list.AddSideParam("PW_ID_BEAKORB_EIN", "beA-Eingang", "", new ZenlatroIcon(GetBeaEinIcon()));
        // The e-mail entry's param is kept so it can be passed to SetPrototype once the list is
        // complete.
        SideBarParam prototype = m_korb_list.AddSideParam("PW_ID_MAIL_EIN", "E-Mail-Eingang", "", new ZenlatroIcon("maileinkorb_48_36.png"));
        m_korb_list.AddSideParam("PW_ID_BRIEFKORB_EIN", "Brief-Eingang", "", new ZenlatroIcon("briefauskorb_48_36.png"));
        m_korb_list.SetPrototype(prototype);

    }

    /**
     * Picks the enabled or disabled icon from m_is_bea. The icon is fixed when the entry is added,
     * so the flag must be set first.
     */
    public String GetBeaAusIcon()
    {
        if (m_is_bea) return "beaauskorb_48_36.png";
        return "beaauskorb_disabled_48_36.png";
    }

    public String GetBeaEinIcon()
    {
        if (m_is_bea) return "beaeinkorb_48_36.png";
        return "beaeinkorb_disabled_48_36.png";
    }

    /**
     * Unlike the beA icons, the signature icon does not depend on m_is_bea.
     */
    public String GetSignaturIcon()
    {
        return "signaturkorb_48_36.png";
    }

    /**
     * Styles the sidebar entries; as an inner class it reads m_is_bea of the owning dialog each
     * time an entry is rendered.
     */
    class KorbRenderer extends SideBarListControl.InfoRenderer
    {
        public KorbRenderer(JList list)
        {
            super(list);
        }

        /**
         * Wraps the title in HTML: the workflow entry is bold, the dictation entry is always grey,
         * the two beA entries are grey while m_is_bea is false, and every other entry is regular
         * in the common dark colour. The checks run in that order, so the first match wins.
         */
        @Override
        public String GetText(SideBarParam param)
        {
            if (IsPostworkflow(param)) return StringHelper.Format("<html><p style=\"font-weight:bold; color:#253B5A;\">%s</p></html>", param.GetTitel());
            if (IsDikatKorb(param)) return StringHelper.Format("<html><p style=\"font-weight:regular; color:#949494;\">%s</p></html>", param.GetTitel());
            if (WorkflowZustaendigkeitDialog.this.m_is_bea == false && IsBea(param)) return StringHelper.Format("<html><p style=\"font-weight:regular; color:#949494;\">%s</p></html>", param.GetTitel());
            return StringHelper.Format("<html><p style=\"font-weight:regular; color:#253B5A;\">%s</p></html>", param.GetTitel());
        }

        public boolean IsBea(SideBarParam param)
        {
            return param.GetID().equals("PW_ID_BEAKORB_AUS") || param.GetID().equals("PW_ID_BEAKORB_EIN");
        }

        public boolean IsDikatKorb(SideBarParam param)
        {
            return param.GetID().equals("PW_ID_DIKTATKORB");
        }

        public boolean IsPostworkflow(SideBarParam param)
        {
            return param.GetID().equals("PW_ID_POST_WORKFLOW");
        }

        /**
         * This variant ignores the width and returns the bare title without markup.
         */
        @Override
        public String GetText(SideBarParam param, int width)
        {
            return param.GetTitel();
        }

        @Override
        public int GetIconGap()
        {
            return 12;
        }

        @Override
        public EmptyBorder GetEmptyBorder()
        {
            return new EmptyBorder(9, 6, 9, 6);
        }

        @Override
        public Component GetSeparatorComponent(JLabel render_label)
        {
            JSeparator separator = new JSeparator();
            separator.setPreferredSize(new Dimension(render_label.getWidth(), 3));
            return separator;
        }
    }

    /**
     * Label whose format string receives the workflow name and the owner name in SetWorkflowParam.
     */
    LabelControl m_workflow_label = new LabelControl(fm_WorkflowBezeichnung).ReadFormatString();
    TableControl m_hauptbearbeiter_control = new TableControl(fm_HauptbearbeiterTable);
    TableControl m_vertreter_control = new TableControl(fm_VertreterTable);
    SideBarListControl m_korb_list = new SideBarListControl(fm_KorbList);
    /**
     * Owner of the workflow, looked up in SetWorkflowParam and checked as main processor whenever
     * none is left. It stays null if the lookup finds nothing.
     */
    IObjectInfo m_inhaber = null;
    /**
     * Guard set while CheckHauptbearbeiter or CheckVertreter change checks, so a nested call of
     * either returns at once instead of recursing.
     */
    boolean m_no_message = false;
    /**
     * True while SetKorb loads a basket into the tables. The check handlers then return early, so
     * ReadKorb cannot store a half-loaded state.
     */
    boolean m_lade_korb = false;
    /**
     * Replaced by a copy in SetWorkflowParam. All reads and writes of the dialog go to this
     * object, which GetWorkflowParam returns.
     */
    WorkflowZustaendigParam m_workflow_param = new WorkflowZustaendigParam();
    /**
     * ID of the basket shown in the tables. The initial empty string falls to the default branch
     * of ReadKorb, which holds the overall workflow lists.
     */
    private String m_current_id = "";
    ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
    /**
     * Whether the owner has beA; set in SetWorkflowParam and read by the icon getters and the
     * renderer.
     */
    private boolean m_is_bea = false;

    ComponentControl m_druck_panel = new ComponentControl(fm_BriefDruckPanel);
    /**
     * A changed scan directory or a chosen print path counts as an edit and enables OK through
     * OnPageChanged.
     */
    DirControl m_scandir_control = new DirControl(fm_ScanPfadEdit).ConnectDirChanged(() -> OnScanDirChanged());
    ComboControl m_druck_pfad_combo = new ComboControl(fm_DruckPfadCombo).ConnectActivated(() -> OnPageChanged());
    LabelControl m_druck_pfad_label = new LabelControl(fm_DruckpfadLabel);

    /**
     * The argument is ignored and the selection is read from the list itself, which is why
     * SetWorkflowParam can pass null. If nothing is selected, it selects the first entry instead
     * of loading a basket.
     */
    public void OnKorbSelectionChanged(SideBarParam param)
    {
        if (m_korb_list.IsEmpty()) return;
        param = m_korb_list.GetSelectedObject();
        if (param != null)
        {
            SetKorb(param.GetID());
            return;
        }

        m_korb_list.SelectFirst();

    }

    public void OnScanDirChanged()
    {
        OnPageChanged();
    }

    /**
     * Order matters: the exclusion and owner rules adjust the tables first, then ReadKorb stores
     * the adjusted state for the current basket, then OK is enabled. Ignored while a basket is
     * loading.
     */
    public void OnHauptbearbeiterChecked()
    {
        if (m_lade_korb) return;
        CheckHauptbearbeiter();
        ReadKorb();
        OnPageChanged();
    }

    /**
     * Any edit, including combo and directory changes, enables OK; nothing in this class disables
     * it again.
     */
    @Override
    public void OnPageChanged()
    {
        super.OnPageChanged();
        m_ok_button.SetEnabled(true);
    }

    /**
     * Mirror of OnHauptbearbeiterChecked, except that the deputy table takes precedence in the
     * exclusion.
     */
    public void OnVertreterChecked()
    {
        if (m_lade_korb) return;
        CheckVertreter();
        ReadKorb();
        OnPageChanged();
    }

    /**
     * Loads the stored lists of one basket into both tables; nothing is written to
     * m_workflow_param here.
     */
    private void SetKorb(String id)
    {
        m_current_id = id; // Die ID des aktuell gewählten Korbs
        // The checks and locks of the basket shown before are cleared, and loading writes nothing back.
        m_lade_korb = true;
        m_hauptbearbeiter_control.ClearCheckSet(false);
        m_vertreter_control.ClearCheckSet(false);
        m_hauptbearbeiter_control.SetCheckDisabledAll(false);
        m_vertreter_control.SetCheckDisabledAll(false);

        // The print panel is hidden for every basket, and only the two letter-basket loaders show
        // it again.
        m_druck_panel.SetVisible(false);
        switch (id)
        {
            case "PW_ID_DIKTATKORB":
                SetDiktatkorb();
                break;
            case "PW_ID_KORREKTURKORB":
                SetKorrekturkorb();
                break;
            case "PW_ID_AUSFERTIGUNGKORB":
                SetAusfertigungskorb();
                break;
            case "PW_ID_SIGNATURKORB":
                SetSignaturkorb();
                break;
            case "PW_ID_BEAKORB_AUS":
                SetBeakorbAus();
                break;
            case "PW_ID_BEAKORB_EIN":
                SetBeakorbEin();
                break;
            case "PW_ID_BRIEFKORB":
                SetBriefkorb();
                break;
            case "PW_ID_MAIL_EIN":
                SetMailEin();
                break;
            case "PW_ID_BRIEFKORB_EIN":
                SetBriefkorbEin();
                break;
            case "PW_ID_POST_WORKFLOW":
            // The workflow entry and any unknown ID load the overall lists.
            default:
                SetPostworkflow();
                break;
        }
        m_lade_korb = false;

        // Once loading is done, the rules are applied to the loaded state. CheckHauptbearbeiter
        // runs first, so a person stored in both lists keeps the main role: with A in both, A
        // loses the deputy check, and CheckVertreter then finds no overlap.
        CheckHauptbearbeiter();
        CheckVertreter();

    }

    /**
     * Writes the checked rows of both tables, as UID lists, into the m_workflow_param entry that
     * matches m_current_id; this mirrors the dispatch in SetKorb.
     */
    private void ReadKorb()
    {
        switch (m_current_id)
        {
            case "PW_ID_DIKTATKORB":
                ReadDiktatkorb();
                break;
            case "PW_ID_KORREKTURKORB":
                ReadKorrekturkorb();
                break;
            case "PW_ID_AUSFERTIGUNGKORB":
                ReadAusfertigungskorb();
                break;
            case "PW_ID_SIGNATURKORB":
                ReadSignaturkorb();
                break;
            case "PW_ID_BEAKORB_AUS":
                ReadBeakorbAus();
                break;
            case "PW_ID_BEAKORB_EIN":
                ReadBeakorbEin();
                break;
            case "PW_ID_BRIEFKORB":
                ReadBriefkorb();
                break;
            case "PW_ID_MAIL_EIN":
                ReadMailEinKorb();
                break;
            case "PW_ID_BRIEFKORB_EIN":
                ReadBriefkorbEinKorb();
                break;
            case "PW_ID_POST_WORKFLOW":
            default:
                ReadPostworkflow();
                break;
        }
    }

    /**
     * The overall workflow lists use their own setters instead of a basket key.
     */
    private void ReadPostworkflow()
    {
        m_workflow_param.SetHauptbearbeiter(ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetVertreter(ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    /**
     * Each basket reader stores under the same ID string that its loader reads back. If the two
     * strings differed, that basket's edits would not reappear when it is selected again.
     */
    private void ReadDiktatkorb()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_DIKTATKORB", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_DIKTATKORB", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadKorrekturkorb()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_KORREKTURKORB", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_KORREKTURKORB", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadAusfertigungskorb()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_AUSFERTIGUNGKORB", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_AUSFERTIGUNGKORB", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadSignaturkorb()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_SIGNATURKORB", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_SIGNATURKORB", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadBeakorbAus()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_BEAKORB_AUS", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_BEAKORB_AUS", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadBeakorbEin()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_BEAKORB_EIN", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_BEAKORB_EIN", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadBriefkorb()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_BRIEFKORB", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_BRIEFKORB", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadMailEinKorb()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_MAIL_EIN", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_MAIL_EIN", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    private void ReadBriefkorbEinKorb()
    {
        m_workflow_param.SetKorbHauptbearbeiter("PW_ID_BRIEFKORB_EIN", ObjectInfoHelper.ConvertToUIDList(m_hauptbearbeiter_control.GetCheckedList()));
        m_workflow_param.SetKorbVertreter("PW_ID_BRIEFKORB_EIN", ObjectInfoHelper.ConvertToUIDList(m_vertreter_control.GetCheckedList()));
    }

    /**
     * Each loader converts the stored UID lists back to objects and checks them in the tables.
     */
    private void SetPostworkflow()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetHauptbearbeiter()), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetVertreter()), true);
    }

    private void SetDiktatkorb()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_DIKTATKORB")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_DIKTATKORB")), true);
    }

    private void SetKorrekturkorb()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_KORREKTURKORB")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_KORREKTURKORB")), true);
    }

    private void SetAusfertigungskorb()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_AUSFERTIGUNGKORB")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_AUSFERTIGUNGKORB")), true);
    }

    private void SetSignaturkorb()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_SIGNATURKORB")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_SIGNATURKORB")), true);
    }

    private void SetBeakorbAus()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_BEAKORB_AUS")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_BEAKORB_AUS")), true);
    }

    private void SetBeakorbEin()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_BEAKORB_EIN")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_BEAKORB_EIN")), true);
    }

    /**
     * The outgoing letter basket shows the panel with the print-path combo.
     */
    private void SetBriefkorb()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_BRIEFKORB")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_BRIEFKORB")), true);
        m_druck_panel.SetVisible(true);
        m_druck_pfad_combo.SetVisible(true);
        m_scandir_control.SetVisible(false);
        m_druck_pfad_label.SetText("Druckpfad:");
    }

    private void SetMailEin()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_MAIL_EIN")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_MAIL_EIN")), true);
    }

    /**
     * The incoming letter basket reuses the same panel and relabels it for the scan directory,
     * showing that field instead of the combo.
     */
    private void SetBriefkorbEin()
    {
        m_hauptbearbeiter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbHauptbearbeiter("PW_ID_BRIEFKORB_EIN")), true);
        m_vertreter_control.SetCheckObjectList(ObjectInfoHelper.ConvertFromUIDList(m_workflow_param.GetKorbVertreter("PW_ID_BRIEFKORB_EIN")), true);
        m_druck_panel.SetVisible(true);
        m_druck_pfad_combo.SetVisible(false);
        m_scandir_control.SetVisible(true);
        m_druck_pfad_label.SetText("Scanverzeichnis:");
    }

    /**
     * Unchecks in the deputy table every person checked as main processor, then applies the owner
     * fallback and the single-entry lock, and repaints. Example: A and B are checked as main and B
     * is also a deputy, so B loses the deputy check. Skipped when the main table has no rows.
     */
    private void CheckHauptbearbeiter()
    {

        if (m_no_message) return;
        if (m_hauptbearbeiter_control.IsEmpty()) return;

        // Set before the deputy table is touched, in case those changes call back into the check
        // handlers.
        m_no_message = true;

        List<IObjectInfo> hauptbearbeiter_list = m_hauptbearbeiter_control.GetCheckedList();
        for (IObjectInfo hauptbearbeiter : hauptbearbeiter_list)
            m_vertreter_control.SetCheckObject(hauptbearbeiter, false);

        CheckBothTables();
        RepaintTableControls();
        m_no_message = false;
    }

    /**
     * Reverse of CheckHauptbearbeiter: the deputy table wins, so checking A as deputy removes A's
     * main check.
     */
    private void CheckVertreter()
    {

        if (m_no_message) return;
        if (m_vertreter_control.IsEmpty()) return;

        m_no_message = true;

        List<IObjectInfo> vertreter_list = m_vertreter_control.GetCheckedList();
        for (IObjectInfo vertreter : vertreter_list)
            m_hauptbearbeiter_control.SetCheckObject(vertreter, false);

        CheckBothTables();
        RepaintTableControls();

        m_no_message = false;
    }

    /**
     * Must run before the dialog is used. It keeps the result of param.copy() and works on that,
     * resolves the owner, builds the sidebar and loads the first entry.
     */
    public void SetWorkflowParam(WorkflowZustaendigParam param)
    {
        m_workflow_param = param.copy();
        m_inhaber = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetInhaber());

        String inhaber_name = "";
        if (m_inhaber != null)
        {
            // The name uses the same data key as the Bearbeiter column, and m_is_bea comes from a
            // boolean datum of the owner.
            inhaber_name = m_inhaber.GetItemText(17600);
            m_is_bea = m_inhaber.GetDatenBool(16255);
        } else
        {
            // Without a resolvable owner, the beA baskets are shown disabled and the label names
            // the owner "unbekannt".
            m_is_bea = false;
            inhaber_name = "unbekannt";
        }
        m_workflow_label.SetFormatString(m_workflow_param.GetBezeichnung(), inhaber_name);

        InitKorbList();

        m_korb_list.SelectFirst();
        OnKorbSelectionChanged(null);
    }

    // ist kein Hauptbearbeiter angekreuzt, wird der Inhaber Hauptbearbeiter
    public void CheckBothTables()
    {
        // Example: if the last main check is removed, the owner is checked. With exactly one main
        // processor, say A, A's row is disabled in both tables, so A can be neither unchecked as
        // main nor checked as deputy. Checking a second person re-enables every row.
        List<IObjectInfo> hauptbearbeiter_list = m_hauptbearbeiter_control.GetCheckedList();
        if (hauptbearbeiter_list.isEmpty())
        {
            m_hauptbearbeiter_control.SetCheckObject(m_inhaber, true);
        } else
        {
            // Every row is enabled again, including one locked earlier by the single-entry case.
            m_hauptbearbeiter_control.SetCheckDisabledAll(false);
            m_vertreter_control.SetCheckDisabledAll(false);
            if (hauptbearbeiter_list.size() == 1) // der einzige kann nicht abgewählt werden
            {
                IObjectInfo einziger = hauptbearbeiter_list.get(0);
                m_hauptbearbeiter_control.SetCheckDisabledObject(einziger, true);
                m_vertreter_control.SetCheckDisabledObject(einziger, true);
            }
        }
    }

    /**
     * Both tables are repainted because the check rules change rows in each.
     */
    public void RepaintTableControls()
    {
        m_vertreter_control.Repaint();
        m_hauptbearbeiter_control.Repaint();
    }

    /**
     * Returns the object the dialog edited, not a new copy; the debug log only records the parent
     * window's bounds.
     */
    public WorkflowZustaendigParam GetWorkflowParam()
    {
        LogHelper.LogDebug(GetParent().getBounds() + "");
        return m_workflow_param;
    }
}
