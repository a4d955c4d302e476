/*
 * Wizard page that lists the documents of one Akte in a sortable, checkable table and narrows the
 * list with a text filter. SetAkte loads the documents and applies the current filter. Each edit
 * of the filter text rebuilds the visible list while keeping earlier checks. GetSelectedDocument
 * returns the highlighted row.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class DocSelectAuswahlPage extends Ui_DocSelectAuswahlPage
{
    /**
     * Constant false, so GetNextInfo never marks the page invalid and Next is allowed without a
     * selection.
     */
    private final boolean m_auswahl_erforderlich = false;
   
	
    protected TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
    protected TableControl m_documentView = new TableControl(fm_DocumentView);
    protected List<IObjectInfo> m_document_info_list = null;
	protected String m_titel_text = "";
	protected CheckBoxControl m_verschluessel_check = new CheckBoxControl(fm_checkBox);
    protected TextEditControl m_schluesselEdit = new TextEditControl(fm_lineEdit);

    public DocSelectAuswahlPage()
	{
		super();
		InitPage();
	}

	
	protected void InitPage()
	{
        m_eingabeControl.AddWidget(fm_DocumentView);
        m_eingabeControl.AddWidget(fm_BezeichnungEdit);
        
        m_documentView.SetItemHeight(32);
        m_documentView.SetNoDoubleClickAction();
        m_documentView.ConnectSelectionChanged(this, "OnPageChanged()");

        // The first column is a fixed 32-pixel, unsortable icon column, which matches the 32-pixel
        // row height set above.
        m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("",5634,0,32,32).NoSort());
        m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",11300, 70));
        m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",11301, 30).SortDate());
        m_documentView.SetIconFlag(1, 15702);
        m_documentView.SetNoInternalPrefetch();
        
        m_documentView.InitSorter();

		m_bezeichnungEdit.ConnectTextEdited(this, "OnBezeichnungChanged()");
		// The encryption checkbox and key field are hidden on this page.
		m_verschluessel_check.SetVisible(false);
		m_schluesselEdit.SetVisible(false);
	}
	
	public void SetAkte(IObjectInfo akteInfo)
	{
	    super.SetBrowseInfo(akteInfo);
	    // SetAkte must be called before any filter edit, because OnBezeichnungChanged iterates
	    // this list.
	    m_document_info_list = akteInfo.GetObjectInfoList(6506);
	    OnBezeichnungChanged();
	}

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        if (m_auswahl_erforderlich && m_documentView.GetSelectedObject() == null)
        {
            nextinfo.AddInvalidComponent(m_documentView.GetComponent(), "Bitte wählen Sie ein Dokument aus");
        }
    }
   
	
	/**
	 * Checked rows are captured before the list is replaced and applied again afterwards. Matching
	 * is a case-insensitive substring test on item 18707, so for example the text " Vertrag "
	 * becomes "vertrag" and matches "Mietvertrag"; an empty filter shows every document.
	 */
	public void OnBezeichnungChanged()
	{
		List<IObjectInfo> old_check_list = m_documentView.GetCheckedList();
		
		String filter = m_bezeichnungEdit.GetText().trim().toLowerCase();
		if (filter.isEmpty())
		{
			m_documentView.SetObjectList(m_document_info_list);
		}
		else
		{
			List<IObjectInfo> filter_info_list = new LinkedList<IObjectInfo>();
			
			Iterator<IObjectInfo> docinfo_it = m_document_info_list.iterator();
			while(docinfo_it.hasNext())
			{
				IObjectInfo docinfo = docinfo_it.next();
				String name = docinfo.GetDatenText(18707).toLowerCase();
				if (name.contains(filter))
				{
					filter_info_list.add(docinfo);
				}
			}
			m_documentView.SetObjectList(filter_info_list);
		}

		m_documentView.SetCheckObjectList(old_check_list,true);
	}
	
	@Override
	public String GetTitel() 
	{
		return m_titel_text;
	}
	
	public IObjectInfo GetSelectedDocument()
	{
	    return m_documentView.GetSelectedObject();
	}
}
