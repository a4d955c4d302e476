/*
 * Lists the documents of one Akte so the user can pick one, with a search field that narrows the
 * list. SetAkte loads and caches the Akte's documents minus the inherited exclude list.
 * OnFilterChanged filters that cache by the item text that the Bezeichnung column also shows. A
 * double-click advances when an entry is selected, and GetNextInfo blocks next while nothing is
 * selected.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.fx.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class DocAuswahlPage extends ObjectAuswahlPage
{
	private static final long serialVersionUID = 1L;
	
	// ===== dokumente der gewählten akte
	private List<IObjectInfo> m_doc_list;
	
	// ===== konstruktor
	public DocAuswahlPage() throws Exception
	{
		SetTitel("Bitte wählen Sie ein Dokument");
		// ===== Filter links
		m_ui.m_FilterLabel.SetText("Suche:");
		m_ui.m_FilterEdit.SetInfoText("(Dokumentname)");
		m_ui.m_FilterEdit.SetDelay(300, 500);
		m_ui.m_FilterEdit.ConnectTextEdited(this,"OnFilterChanged()");
		// ===== spalten
		m_ui.m_Object_ContentList.AddSpalte("Datum", 11301).SetPercent(25);
		// Key 11300 is the same one OnFilterChanged reads, so the search matches what this column
		// shows.
		m_ui.m_Object_ContentList.AddSpalte("Bezeichnung", 11300).SetPercent(75);
		m_ui.m_Object_ContentList.ConnectDoubleClicked(this, "OnDoubleClicked()");
		// ===== connectschange
		m_ui.m_Object_ContentList.ConnectSelectionChanged(this, "OnPageChanged()");
		// ===== leertext
		m_ui.m_Object_ContentList.SetLeerText("Keine Dokumente gefunden");
	}

	
	// ===== wenn filtertext geändert
	public void OnFilterChanged()
	{
		if(m_ui.m_FilterEdit.IsEmpty() == false) {
			// Both sides are lowercased, so the match ignores case: a filter of "brief" finds
			// "Anschreiben Brief".
			String filter_text = m_ui.m_FilterEdit.GetText().toLowerCase();
			List<IObjectInfo> filter_list = new LinkedList<IObjectInfo>(); 
			for(IObjectInfo doc : m_doc_list) {
				String doctext = doc.GetItemText(11300);
				if(doctext.toLowerCase().contains(filter_text))
					filter_list.add(doc);
			}
			m_ui.m_Object_ContentList.SetObjectList(filter_list);
			// Selecting the first match makes GetNextInfo accept the page without a further click.
			m_ui.m_Object_ContentList.SelectFirstObject();
		}
		else
			m_ui.m_Object_ContentList.SetObjectList(m_doc_list);
	}
	
	
	// ===== setakte
	public void SetAkte(IObjectInfo akte)
	{
		m_ui.m_FilterEdit.SetText("");
		m_ui.m_Object_ContentList.ClearObjectSet();
		// ===== Allg; Dokumente lesen
		if(akte != null) {
			// The cache is only replaced for a non-null Akte; for null the widget is emptied but
			// the old list stays for filtering.
			m_doc_list = akte.GetObjectInfoList(6506);
			m_doc_list.removeAll(m_exclude_list);
			m_ui.m_Object_ContentList.SetPrefetchObjectList(m_doc_list);
		}
	}

	// ===== bei doppelclick ( weiter clicken )
	public void OnDoubleClicked()
	{
		if(m_ui.m_Object_ContentList.IsSelectedObject())
			OnWeiterClicked();
	}
	
	
	// ===== zuständig für korrekten next
	public void GetNextInfo(NextInfo nextinfo)
	{
		if(GetSelectedDocument() == null) 
			nextinfo.AddInvalidComponent(m_ui.m_Object_ContentList.GetComponent(),"Bitte wählen Sie eine Akte aus");
	}
	
	
	IObjectInfo GetSelectedDocument()
	{	
		return (IObjectInfo) m_ui.m_Object_ContentList.GetSelectedObject();
	}
}
