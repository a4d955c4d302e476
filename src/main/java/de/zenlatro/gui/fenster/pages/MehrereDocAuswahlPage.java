/*
 * Wizard page that lists the documents of an Akte in a table with check boxes and lets the user
 * narrow the list by document type, by status and by a text contained in the name. SetAkte loads
 * the documents into m_docInfoList, resets the filter controls and rebuilds the type combo from
 * the types actually present. It then calls OnFilterChanged, which shows a filtered copy in the
 * table. Each edit of the filter controls calls OnFilterChanged again. GetNextInfo blocks moving
 * on while no row is checked, and a double click on a selected row moves on at once.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import persistent.IObjectInfo;

public class MehrereDocAuswahlPage extends Ui_DocAuswahlPage
	{
	/**
	 * Combo flag for the "Alle ..." type entry; the filter passes compare the current flag against
	 * it to decide whether to skip a filter.
	 */
	private static final int FLAG_ALLE_DOKUMENTTYPEN =-123;
	private static final int FLAG_ALLE_STATI =-234;
	
	protected IObjectInfo m_doc_auswahlinfo =null;
	protected boolean m_nosignal =false;
	protected TableControl m_docViewControl =new TableControl(fm_AuswahlView);
	protected ComboControl m_statusCombo =new ComboControl(fm_StatusCombo);
	protected ComboControl m_documenttypCombo =new ComboControl(fm_DocumenttypCombo);
	protected TextEditControl m_bezeichnungEdit =new TextEditControl(fm_BezeichnungEdit);
	/**
	 * Complete, unfiltered documents of the current Akte, replaced in SetAkte; OnFilterChanged and
	 * SetDoctypeCombo only read it, so it keeps every document whatever filter is active.
	 */
	protected List<IObjectInfo> m_docInfoList =new LinkedList<>();

	
	public MehrereDocAuswahlPage()
		{
		m_eingabeControl.AddWidget(fm_AuswahlView);
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_DocumenttypCombo);
		m_eingabeControl.AddWidget(fm_StatusCombo);
		
		// Check column plus three data columns; GetAuswahlDocumentList reads the check marks, not
		// the row selection.
		m_docViewControl.AddCheckSpalte();
		m_docViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",11301,25));
		m_docViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",11300,75));
		m_docViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status",5634,0,50,50));
		m_docViewControl.SetItemHeight(40);
		m_docViewControl.SetDragDrop(false,false);
		m_docViewControl.SetNoDoubleClickAction();
		m_docViewControl.SetIconFlag(3,15725);
		m_docViewControl.SetLeerText("Keine Dokumente");
		m_docViewControl.SetTooltip("Dieses Fenster zeigt alle Dokumenten zur der zuvor ausgewählten Akte unter Berücksichtigung der Filtereinstellungen");
		// A selection change refreshes the page state, and a double click takes the selected row
		// and advances through OnFertigstellen.
		m_docViewControl.ConnectSelectionChanged(this,"OnPageChanged()");
		m_docViewControl.ConnectDoubleClicked(this,"OnFertigstellen()");
		m_docViewControl.SetItemHeight(30);
		
		// The "Alle ..." entry is appended before DocumentVerwaltung adds the real statuses.
		m_statusCombo.AppendFlag(FLAG_ALLE_STATI,"Alle ...","");
		DocumentVerwaltung.FillStatusCombo(m_statusCombo);
		m_bezeichnungEdit.ConnectTextEdited(this,"OnFilterChanged()");
		m_documenttypCombo.ConnectActivated(this,"OnFilterChanged()");
		m_statusCombo.ConnectActivated(this,"OnFilterChanged()");
		}
	
	
	/**
	 * Validation for moving on: at least one checked row is required, otherwise the table is
	 * marked invalid with a hint.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
		{
		List<IObjectInfo> checked_objects =GetAuswahlDocumentList();
		if (checked_objects.isEmpty())
			nextinfo.AddInvalidComponent(m_docViewControl.GetComponent(),"Bitte wählen Sie mindestens ein Dokument aus.");
		}


	/**
	 * Copies all documents into filter_list, then drops non-matching entries in up to three
	 * passes: type, status, and a case-insensitive substring match on the name. Example: the text
	 * " Rech " becomes "rech" and keeps a document named "Rechnung 2".
	 */
	public void OnFilterChanged()
		{
		List<IObjectInfo> filter_list =new LinkedList<>();
		DocumentVerwaltung.SortDocumente(filter_list);
		
		long status =m_statusCombo.GetCurrentFlag();
		long doctyp =m_documenttypCombo.GetCurrentFlag();
		String docname =m_bezeichnungEdit.GetText().trim().toLowerCase();
		
		if ( status ==FLAG_ALLE_DOKUMENTTYPEN && doctyp ==FLAG_ALLE_DOKUMENTTYPEN && docname.length() ==0 )
			m_docViewControl.SetObjectList(m_docInfoList);
	
		// Filtering works on this copy, so the iterator removals below never shrink m_docInfoList.
		for (IObjectInfo doc : m_docInfoList)
			filter_list.add(doc);
		
		if (doctyp !=FLAG_ALLE_DOKUMENTTYPEN)
			{
			for (Iterator<IObjectInfo> docinfo_it =filter_list.iterator();docinfo_it.hasNext();)
				{
				IObjectInfo docinfo =docinfo_it.next();
				if (docinfo.GetDatenLong(18713) !=doctyp)
					docinfo_it.remove();
				}
			}
		
		if (status !=FLAG_ALLE_STATI)
			{
			for (Iterator<IObjectInfo> docinfo_it =filter_list.iterator();docinfo_it.hasNext();)
				{
				IObjectInfo docinfo =docinfo_it.next();
				if (docinfo.GetDatenLong(18720) !=status)
					docinfo_it.remove();
				}
			}

		if (docname.length() >0)
			{
			for (Iterator<IObjectInfo> docinfo_it =filter_list.iterator();docinfo_it.hasNext();)
				{
				IObjectInfo docinfo =docinfo_it.next();
				if (!docinfo.GetDatenText(18707).toLowerCase().contains(docname))
					docinfo_it.remove();
				}
			}
		
		m_docViewControl.SetObjectList(filter_list);
		}


	public List<IObjectInfo> GetAuswahlDocumentList()
		{
		return m_docViewControl.GetCheckedList();
		}



	/**
	 * Runs on double click; it advances only if a row is selected, so a double click on empty
	 * space does nothing.
	 */
	public void OnFertigstellen()
		{
		m_doc_auswahlinfo =m_docViewControl.GetSelectedObject();
		if (m_doc_auswahlinfo !=null)
			OnWeiterClicked();
		}


	/**
	 * The order matters: the list must be filled before ResetFilter, because SetDoctypeCombo reads
	 * it, and the filters must be reset before OnFilterChanged so the new table starts unfiltered.
	 */
	public void SetAkte(IObjectInfo akteinfo)
		{
		m_docInfoList.clear();
		m_docInfoList.addAll(akteinfo.GetObjectInfoList(6506));
		ResetFilter();
		OnFilterChanged();
		}


	private void ResetFilter()
		{
		m_bezeichnungEdit.SetText("");
		m_statusCombo.SetCurrentFlag(FLAG_ALLE_STATI);
		SetDoctypeCombo();
		}
	
	
	/**
	 * Adds one combo entry per distinct type value found in the documents. The set removes
	 * duplicates, so types 5, 7, 5 yield two entries plus "Alle ...". The combo is then sorted and
	 * "Alle ..." selected.
	 */
	private void SetDoctypeCombo()
		{
		m_documenttypCombo.Clear();
		m_documenttypCombo.AppendFlag(FLAG_ALLE_DOKUMENTTYPEN,"Alle ...");
		
		Set<Long> doctyp_set =new HashSet<>();
		for (Iterator<IObjectInfo> doc_it =m_docInfoList.iterator();doc_it.hasNext();)
			{
			IObjectInfo docinfo =doc_it.next();
			long doctype =docinfo.GetDatenLong(18713);
			if (!doctyp_set.contains(doctype))
				{
				doctyp_set.add(doctype);
				m_documenttypCombo.AppendFlag(doctype,DocumentVerwaltung.DoctypeToText(doctype));
				}
			}
		
		m_documenttypCombo.Sort();
		m_documenttypCombo.SetCurrentFlag(FLAG_ALLE_DOKUMENTTYPEN);
		}


    @Override
	public String GetTitel()
    	{
    	return "Auswahl der gewünschten Dokumente.";
    	}
  
    
    @Override
	public void OnPageActivate()
		{
		// Clears any selection left from an earlier visit before the page state is refreshed.
		m_docViewControl.ClearSelection();
		OnPageChanged();
		}

	}
