/*
 * Shows two lazily loaded document tables, Empfänger and Absender, for the person in the
 * surrounding browse, filtered by a document type combo and a text field. OnInhaltFiltern builds
 * one DocQueryInfo per table on the calling thread and runs each on the thread pool, where the
 * network client returns document UIDs that are handed to the table. Back on the Swing thread,
 * CheckSize shows a hint label when a table reaches the 1000 result cap. The open, status and
 * delete buttons act on GetSelectedDocument by posting a local message code to that document's
 * object info. Column layouts are loaded per view key in InitLanguage and saved in DeinitDatabase.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;

public class PersonDocumentPage extends Ui_PersonDocumentPage
{
	private static final long	serialVersionUID		= 1L;
	/**
	 * Negative sentinel put into the type combo as the "Alle ..." entry; both query builders
	 * compare against it and only restrict the document type when another entry is selected.
	 */
	private static final int	FLAG_ALLE_DOKUMENTTYPEN	= -123;
	private static final int	FLAG_ALLE_AKTEN			= -234;
	/**
	 * Keys under which each table's column layout is loaded in InitLanguage and saved in
	 * DeinitDatabase, so both places must use the same key for the same table.
	 */
	private static final String	EMPFAENGER_VIEW			= "empfaenger";
	private static final String	ABSENDER_VIEW			= "absender";
	
	protected XLazyTableModel<DocumentDTO>		m_documentEmpfängerControl	= new XLazyTableModel<>(fm_DocumentEmpfaengerView);
	protected XLazyTableModel<DocumentDTO>		m_documentAbsenderControl	= new XLazyTableModel<>(fm_DocumentAbsenderView);
	protected ButtonControl						m_dokumentOeffnenButton		= new ButtonControl(fm_DokumentOeffnenButton);
	protected ButtonControl						m_dokumentLoeschenButton	= new ButtonControl(fm_DokumentLoeschenButton);
	protected ButtonControl						m_documentStatusButton		= new ButtonControl(fm_DocumentStatusButton);
	/**
	 * The method is connected by its name as a string, so OnInhaltFiltern must stay public and
	 * keep this exact name.
	 */
	protected TextEditControl					m_name_edit					= new TextEditControl(fm_NameFilter).ConnectTextEdited(this, "OnInhaltFiltern()", 1000, 500);
	protected LabelControl						m_hinweis_label				= new LabelControl(fm_HinweisLabel);
	protected ComboControl						m_documenttypCombo			= new ComboControl(fm_DocumentTypCombo);
	protected List<DocumentDTO>					m_document_list				= new LinkedList<>();
	
	public PersonDocumentPage(BrowseWidget parent)
	{
		super(parent);
		// Runs after the field initializers, which already wrapped the fm_ widgets created by the
		// Ui_PersonDocumentPage constructor.
		InitPage();
	}
	
	protected void InitPage()
	{
		// A double click posts the same message code as OnDocumentOeffnen, so it behaves like the
		// open button.
		m_documentEmpfängerControl.SetDoubleClickAction(info -> info.SetLocalMessage(12628));
		// Each table is registered with the other through AddSelectClearControl.
		m_documentEmpfängerControl.AddSelectClearControl(m_documentAbsenderControl);
		
		m_documentAbsenderControl.SetDoubleClickAction(info -> info.SetLocalMessage(12628));
		m_documentAbsenderControl.AddSelectClearControl(m_documentEmpfängerControl);
		
		m_documenttypCombo.ConnectActivated(this, "OnInhaltFiltern()");
		
		m_dokumentOeffnenButton.ConnectClicked(this, "OnDocumentOeffnen()");
		m_documentStatusButton.ConnectClicked(this, "OnDocumentStatus()");
		m_dokumentLoeschenButton.ConnectClicked(this, "OnDocumentLoeschen()");
		// Columns are defined before the filter combo is filled and before any data can arrive.
		InitLanguage();
		InitFilter();
		
		ConnectUpdateBrowse();
		ConnectCallbackDTO();
		
	}
	
	private void InitFilter()
	{
		// Clearing first lets the combo be rebuilt from scratch without duplicate entries.
		m_documenttypCombo.Clear();
		
		// Dokumenttyp-Auswahl erstellen
		DocumentVerwaltung.FillDocTypeCombo(m_documenttypCombo);
		// Sorting happens before the "Alle ..." entry is inserted, so the sort does not move that
		// entry.
		m_documenttypCombo.Sort();
		m_documenttypCombo.InsertFlag(FLAG_ALLE_DOKUMENTTYPEN, "Alle ...");
		
		m_documenttypCombo.SetCurrentFlag(FLAG_ALLE_DOKUMENTTYPEN);
		
	}
	
	/**
	 * Same query as GetAbsenderQuery except for the SetStatusNotEqual call, which is the only
	 * thing that tells the two tables' result sets apart.
	 */
	private DocQueryInfo GetEmpfängerQuery()
	{
		DocQueryInfo query = new DocQueryInfo();
		query.setPersonUID(ObjectInfoHelper.GetZenlatroUID(GetBrowse()));
		// This cap must match the 1000 tested in CheckSize, or the hint label stops matching
		// truncated results.
		query.SetMaxResult(1000);
		query.setStatus(30);
		query.SetStatusNotEqual();
		
		query.setBezeichnung(m_name_edit.GetTrimText());
		query.SetSortDescending();
		
		if (m_documenttypCombo.GetCurrentFlag() != FLAG_ALLE_DOKUMENTTYPEN)
		{
			int doctyp = (int) m_documenttypCombo.GetCurrentFlag();
			query.setDocTyp(doctyp);
		}
		
		return query;
	}
	
	private DocQueryInfo GetAbsenderQuery()
	{
		DocQueryInfo query = new DocQueryInfo();
		query.setPersonUID(ObjectInfoHelper.GetZenlatroUID(GetBrowse()));
		query.SetMaxResult(1000);
		
		query.setStatus(30);
		
		query.setBezeichnung(m_name_edit.GetTrimText());
		query.SetSortDescending();
		
		if (m_documenttypCombo.GetCurrentFlag() != FLAG_ALLE_DOKUMENTTYPEN)
		{
			int doctyp = (int) m_documenttypCombo.GetCurrentFlag();
			query.setDocTyp(doctyp);
		}
		
		return query;
	}
	
	/**
	 * With no PersonDTO in the browse both tables are emptied and no query is sent. Otherwise the
	 * queries are built here, reading the combo and text field on this thread, so the pool tasks
	 * never touch the widgets to build them.
	 */
	public void OnInhaltFiltern()
	{
		PersonDTO dto = ObjectInfoHelper.GetDTO(GetBrowse(), PersonDTO.class);
		if (dto == null)
		{
			m_documentAbsenderControl.ClearObjectSet(false);
			m_documentEmpfängerControl.ClearObjectSet(false);
		}
		else
		{
			// Empty text shown in both tables until the pool tasks deliver their results.
			m_documentEmpfängerControl.SetLeerText("Bitte warten ...");
			m_documentAbsenderControl.SetLeerText("Bitte warten ...");
			
			DocQueryInfo empfänger_query = GetEmpfängerQuery();
			DocQueryInfo absender_query = GetAbsenderQuery();
			
			// The two tasks run independently and may finish in either order.
			ZenlatroThreadPoolHelper.AddTask(() -> OnEmpfängerFiltern(empfänger_query));
			ZenlatroThreadPoolHelper.AddTask(() -> OnAbsenderFiltern(absender_query));
		}
	}
	
	private void OnAbsenderFiltern(DocQueryInfo absenderQuery)
	{
		// Runs on a pool thread, so the blocking network query does not hold up the UI; only
		// CheckSize is moved to the Swing thread.
		List<ZenlatroUID> absender_list = Network.GetClientManager().GetQueryUID(new IQueryInfo[] { absenderQuery });
		m_documentAbsenderControl.SetLazyObjects(absender_list, "Keine Dokumente gefunden");
		// Each task calls CheckSize, so whichever finishes second sees both final sizes.
		SwingBasic.Run(() -> CheckSize());
	}

	
	
	private void OnEmpfängerFiltern(DocQueryInfo empfängerQuery)
	{
		List<ZenlatroUID> empfänger_list = Network.GetClientManager().GetQueryUID(new IQueryInfo[] { empfängerQuery });
		m_documentEmpfängerControl.SetLazyObjects(empfänger_list, "Keine Dokumente gefunden");
		
		SwingBasic.Run(() -> CheckSize());
	}

	// Hinweis zeigen, wenn eine der Listen an die Höchstzahl an Ergebnissen stößt
	private void CheckSize() {
		// Only an exact hit on the cap counts: for example Absender with 1000 UIDs and Empfänger
		// with 12 makes cut true, while 999 and 12 hides the label.
		boolean cut = m_documentAbsenderControl.GetSize() == 1000
					|| m_documentEmpfängerControl.GetSize() == 1000;
		
		m_hinweis_label.SetVisible(cut);
	}
	
	@Override
	protected void RememberSelectInfo()
	{
		// An Empfänger selection wins; the Absender selection is only stored when the Empfänger
		// table has none.
		SelectInfo selectinfo = new SelectInfo(this);
		if (m_documentEmpfängerControl.IsSelectedObject())
			selectinfo.set_select(m_documentEmpfängerControl.GetSelectedObject());
		else if (m_documentAbsenderControl.IsSelectedObject())
			selectinfo.set_select(m_documentAbsenderControl.GetSelectedObject());
		
		
		SelectHelper.SetSelectInfo(GetBrowse(), this, selectinfo);
	}
	
	/**
	 * Resets only the type combo; the text filter keeps its content.
	 */
	protected void ResetFilter()
	{
		m_documenttypCombo.SetCurrentFlag(FLAG_ALLE_DOKUMENTTYPEN);
	}
	
	public void OnDocumentOeffnen()
	{
		// With no selection in either table the button does nothing.
		IObjectInfo docinfo = GetSelectedDocument();
		if (docinfo != null)
		{
			docinfo.SetLocalMessage(12628);
		}
	}
	
	public void OnDocumentStatus()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if (docinfo != null)
		{
			docinfo.SetLocalMessage(12678);
		}
	}
	
	public void OnDocumentLoeschen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if (docinfo != null)
		{
			docinfo.SetLocalMessage(12625);
		}
	}
	
	@Override
	public void languageChange()
	{
		InitLanguage();
	}
	
	private void InitLanguage()
	{
		// Scaled once and captured by the icon column lambdas of both tables.
		int icon_size = SwingSizeHelper.GetScaleInt(16);
		// Initiiere nun die Tabellen:
		// Egal ob wir neu laden oder Organisieren: hier müssen wir alles löschen
		m_documentEmpfängerControl.ClearSpalten();
		// Both tables get the same seven columns in the same order; a column change has to be made
		// in both blocks.
		m_documentEmpfängerControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 5634, 0, 50, 50).NoSort()).SetValue(dto -> DocumentDTOHelper.GetIcon(dto));
		m_documentEmpfängerControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 20).SortDate()).SetValue(dto -> DocumentDTOHelper.GetDocDatum(dto));
		m_documentEmpfängerControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 50)).SetValue(dto -> DocumentDTOHelper.GetDocName(dto));
		m_documentEmpfängerControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kürzel", 11323, 0, 60, 60)).SetValue(dto -> DocumentDTOHelper.GetUnterzeichnerKürzel(dto));
		m_documentEmpfängerControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 5619, 30)).SetValue(dto -> DocumentDTOHelper.GetAkteText(dto));
		m_documentEmpfängerControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("M", 5634, 0, 50, 50).NoSort()).SetValue(dto -> DocumentDTOHelper.GetFarbStatusIcon(dto, icon_size));
		m_documentEmpfängerControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("S/V", 5634, 0, 50, 50).NoSort()).SetValue(dto -> DocumentDTOHelper.GetSecurityIcon(dto, icon_size));
		
		m_documentEmpfängerControl.SetTooltip("Eine Übersicht über die zu dieser Akte gehörenden Dokumente");
		
		// Loaded after the columns are added, so the stored layout is applied to the columns just
		// defined.
		m_documentEmpfängerControl.LoadSpalteInfoParam(this, EMPFAENGER_VIEW);
		
		m_documentAbsenderControl.ClearSpalten();
		m_documentAbsenderControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 5634, 0, 50, 50).NoSort()).SetValue(dto -> DocumentDTOHelper.GetIcon(dto));
		m_documentAbsenderControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 20).SortDate()).SetValue(dto -> DocumentDTOHelper.GetDocDatum(dto));
		m_documentAbsenderControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 50)).SetValue(dto -> DocumentDTOHelper.GetDocName(dto));
		m_documentAbsenderControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kürzel", 11323, 0, 60, 60)).SetValue(dto -> DocumentDTOHelper.GetUnterzeichnerKürzel(dto));
		m_documentAbsenderControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 5619, 30)).SetValue(dto -> DocumentDTOHelper.GetAkteText(dto));
		m_documentAbsenderControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("M", 5634, 0, 50, 50).NoSort()).SetValue(dto -> DocumentDTOHelper.GetFarbStatusIcon(dto, icon_size));
		m_documentAbsenderControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("S/V", 5634, 0, 50, 50).NoSort()).SetValue(dto -> DocumentDTOHelper.GetSecurityIcon(dto, icon_size));
		
		m_documentAbsenderControl.SetTooltip("Eine Übersicht über die zu dieser Akte gehörenden Dokumente");
		
		m_documentAbsenderControl.LoadSpalteInfoParam(this, ABSENDER_VIEW);
	}
	
	public IObjectInfo GetSelectedDocument()
	{
		// Both selections are read, but as in RememberSelectInfo the Empfänger one takes
		// precedence.
		ZenlatroUID empfänger_uid = m_documentEmpfängerControl.GetSelectedObject();
		ZenlatroUID absender_uid = m_documentAbsenderControl.GetSelectedObject();
		
		if (empfänger_uid != null)
		{
			return ObjectInfoHelper.GetObject(empfänger_uid);
		}
		else if (absender_uid != null)
		{
			return ObjectInfoHelper.GetObject(absender_uid);
		}
		
		return null;
	}
	
	@Override
	public void InitDatabase()
	{
		
	}
	
	@Override
	public void DeinitDatabase()
	{
		// Layouts are saved before ClearContent empties the tables.
		m_documentAbsenderControl.SaveSpalteInfoParam(this, ABSENDER_VIEW);
		m_documentEmpfängerControl.SaveSpalteInfoParam(this, EMPFAENGER_VIEW);
		ClearContent();
	}
	
	@Override
	public void ClearContent()
	{
		// Superclass content is cleared first, then both tables and the local list.
		super.ClearContent();
		m_documentAbsenderControl.ClearAll();
		m_documentEmpfängerControl.ClearAll();
		m_document_list.clear();
	}
	
	@Override
	protected void SetPageEnabled(boolean enable)
	{
		
	}
	
	@Override
	protected void OnUpdateBrowse()
	{
		// Inactive pages skip the reload; OnActivate runs it once the page becomes active.
		if (IsActive())
			OnActivate();
	}
	
	@Override
	protected void OnUpdateDTO()
	{
		
	}
	
	@Override
	protected void OnCallbackDTO()
	{
		// The current selection is stored through UI before OnUpdateBrowse triggers the reload
		// that ends with RestoreSelectInfo.
		UI(() -> RememberSelectInfo());
		OnUpdateBrowse();
	}
	
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
		
	}
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	{
		
	}
	
	@Override
	protected void OnActivate()
	{
		// Without a browsed object there is no person to query, so the tables are left untouched.
		if (GetBrowse() == null)
			return;
		
		UI(() -> {
			// Both tables are emptied on the UI thread before OnInhaltFiltern queues new queries.
			m_documentAbsenderControl.ClearObjectSet(true);
			m_documentEmpfängerControl.ClearObjectSet(true);
			
			// Seite neu laden
			OnInhaltFiltern();
			// Called right after the query tasks are queued, not after their results have been set
			// in the tables.
			RestoreSelectInfo();
		});
	}
	
}
