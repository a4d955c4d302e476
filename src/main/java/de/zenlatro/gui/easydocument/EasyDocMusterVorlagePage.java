/*
 * Wizard page that lists sample templates packed as archives and lets the user pick one.
 * ReadMusterVorlagen takes the archive list from ResourceHelper and unpacks each archive into its
 * own temp subdirectory through GetImportInfo. It keeps only the items whose subtype QPtDocVorlage
 * accepts and hands them to the table model. GetTempDir and GetSubType later report the selected
 * item's subdirectory and subtype, and GetNextInfo blocks the page until a row is selected.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import org.jdom.Element;

import persistent.QPtDocVorlage;
import persistent.hilfsklassen.ObjectXmlHelper;

public class EasyDocMusterVorlagePage extends Ui_EasyDocMusterVorlagePage
{
    private static final int ITEM_NAME = -125;
    private static final int ITEM_TOOLTIP = -126;

    private static final String TAG_ZIP = "zip";

    private static final String TAG_TOOLTIP = "tooltip";

   /**
    * One table row: its display name from the archive's bezeichnung entry, its tooltip, the temp
    * subdirectory it was unpacked into, and its subtype.
    */
   public class MustervorlageItem
   {
        public String    m_subdir = "";
        public String   m_name = "";
       public String   m_tooltip = "";

       public int      m_subtype = 0;

       public MustervorlageItem(String name)
        {
            m_name          = name;
        }

        public String get_subdir()
        {
            return m_subdir;
        }

        public void set_subdir(String subdir)
        {
            m_subdir = subdir;
        }

       public String get_name()
        {
            return m_name;
        }

        public void set_name(String name)
        {
            m_name = name;
        }

       public String get_tooltip()
        {
            return m_tooltip;
        }

        public void set_tooltip(String tooltip)
        {
            m_tooltip = tooltip;
        }
        public int get_subtype()
        {
            return m_subtype;
        }

        public void set_subtype(int subtype)
        {
            m_subtype = subtype;
        }
    }

    class MustervorlageControl extends MyAbstractTableModel<MustervorlageItem>
    {
        public MustervorlageControl(JTable table)
        {
            super(table);
        }

        /**
         * The column index is ignored, so every column shows the name; a row outside the list
         * yields an empty string instead of an exception.
         */
        public Object GetItemData(int rowIndex, int columnIndex)
        {
            if ((rowIndex >= 0) && (rowIndex < m_object_info_list.size()))
            {
                return m_object_info_list.get(rowIndex).get_name();
            }
            return "";
        }

        public Icon GetItemIcon(int rowIndex, int columnIndex)
        {
            return null;
        }

        // The table shows a row's tooltip from here; the tooltip flag only serves IObjectInfo rows.
        @Override
        protected String GetObjectDisplayName(MustervorlageItem item)
        {
            return item.get_tooltip();
        }
    }

    String m_titel_text = "Auswahl der Mustervorlage für die neue Dokumentvorlage.";

    MustervorlageControl m_mustervorlageControl = new MustervorlageControl(fm_VorlageView);

    public EasyDocMusterVorlagePage()
    {
        this.m_eingabeControl.AddWidget(fm_VorlageView);

        // A single Name column of width 100 under flag ITEM_NAME; rows show text only, because
        // icons are switched off below.
        m_mustervorlageControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", ITEM_NAME, 100));

        m_mustervorlageControl.SetTooltipFlag(ITEM_TOOLTIP);
        m_mustervorlageControl.ConnectDoubleClicked(this, "OnWeiterClicked()");
        // Selection changes call OnPageChanged() because GetNextInfo depends on whether a row is
        // selected.
        m_mustervorlageControl.ConnectSelectionChanged(this, "OnPageChanged()");
        m_mustervorlageControl.SetNoIcon();
        m_mustervorlageControl.SetItemHeight(28);
    }

    /**
     * Rebuilds the whole table on each call. Archives that fail to unpack or parse, or whose
     * subtype is rejected, are left out, so the list can be shorter than the file list or even
     * empty.
     */
    public void ReadMusterVorlagen()
    {
        List<String> filename_list = ResourceHelper.GetDocvorlageTemplateList();

        List<MustervorlageItem> vorlageinfo_list = new LinkedList<MustervorlageItem>();

        Iterator<String> filename_it = filename_list.iterator();
        while (filename_it.hasNext())
        {
            String filename = filename_it.next();

            MustervorlageItem mustervorlage_item = GetImportInfo(filename);
            if (mustervorlage_item != null)
            {
                vorlageinfo_list.add(mustervorlage_item);
            }
        }
        m_mustervorlageControl.SetObjectList(vorlageinfo_list);
    }

    // Unpacks the template archive into a temp directory and reads its info block;
    // returns null if the archive cannot be read or its subtype is not supported.
    private MustervorlageItem GetImportInfo(String filename)
    {
        String tempsubdir = "";
        MustervorlageItem item = null;

        try
        {
            // A fresh subdirectory for each archive keeps the unpacked files of different
            // templates apart, and the item stores this path so GetTempDir can return it for the
            // selected row.
            tempsubdir = ZipHelper.CreateUniqueSubDir(LocalConfig.GetTempDir(), "tmp");
            ZipHelper.UnzipFile(filename, tempsubdir);

            ObjectXmlHelper xml_helper = new ObjectXmlHelper();
            xml_helper.SetInputDir(tempsubdir);

            // The info block is read from vorlage.xml at the top of the unpacked directory.
            String temp_vorlage_xml = tempsubdir + "/vorlage.xml";
            xml_helper.ResetZenlatroUDB(temp_vorlage_xml, 0);
            xml_helper.StartXmlImport(temp_vorlage_xml);

            Element zenlatro_root = xml_helper.GetZenlatroRoot(temp_vorlage_xml);

            Element info_element = xml_helper.GetInfoElement(zenlatro_root);

            String muster_vorlage_name   = xml_helper.GetText(info_element, "bezeichnung", true);
            String tooltip               = xml_helper.GetText(info_element, TAG_TOOLTIP, false);

            int subtype = xml_helper.GetInt(info_element, "subtype", false);

            // An item with an unsupported subtype stays null and is skipped by ReadMusterVorlagen.
            if (QPtDocVorlage.CheckSubtype(subtype))
            {
                item = new MustervorlageItem(muster_vorlage_name);
                item.set_subdir(tempsubdir);
                item.set_tooltip(tooltip);
                item.set_subtype(subtype);
            }
            xml_helper = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            item = null;
        }
        return item;
    }


    protected List<String> GetFilenameList(String dirname)
    {
        return FileHelper.GetFilenameList(dirname, TAG_ZIP);
    }

    /**
     * Returns an empty string when no row is selected; otherwise returns the directory the chosen
     * archive was unpacked into.
     */
    public String GetTempDir()
    {
        MustervorlageItem selectinfo = m_mustervorlageControl.GetSelectedObject();
        if (selectinfo != null)
        {
            return selectinfo.get_subdir();
        }
        return "";
    }

    /**
     * Returns the subtype of the selected item, or 0 when nothing is selected; GetNextInfo keeps
     * the page from being left without a selection.
     */
    public int GetSubType()
    {
        MustervorlageItem selectinfo = m_mustervorlageControl.GetSelectedObject();
        if (selectinfo != null)
        {
            return selectinfo.get_subtype();
        }
        return 0;
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        // Runs the base checks first, then adds the missing-selection error on top of them.
        super.GetNextInfo(nextinfo);
        if (m_mustervorlageControl.IsSelectedObject() == false)
        {
            nextinfo.AddInvalidComponent(m_mustervorlageControl.GetComponent(), "Bitte wählen Sie eine Mustervorlage aus.");
        }
    }

	@Override
	public String GetTitel() 
	{
		return m_titel_text;
	}
}
