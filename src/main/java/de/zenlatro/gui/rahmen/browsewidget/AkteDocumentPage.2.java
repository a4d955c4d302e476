package de.zenlatro.gui.rahmen.browsewidget;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.VolltextLazyControl;
import de.zenlatro.gui.importexport.ZenlatroAnlagenImportRunnable;
import de.zenlatro.gui.importexport.ZenlatroDokumentImportRunnable;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroVolltextQueryRunnable;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.DragAndDropControl;
import de.zenlatro.swing.control.GenericNodeComparator;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.widget.SwingMessageDialog;
import java.awt.Point;
import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;

@SuppressWarnings({ "serial", "exports", "unchecked" })
public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener
{
	private Collection<String> m_ordner_list = new LinkedList<>();
	
	protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<>(fm_DocumentView);
	protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl<>(fm_DocumentTree);
	protected ComboControl m_ansichtCombo = new ComboControl(fm_AnsichtCombo);
	protected ComboControl m_farbCombo = new ComboControl(fm_FarbCodeCombo);
	protected StackControl m_docStack = new StackControl(fm_DocStack);
	protected TextEditControl m_queryEdit = new TextEditControl(fm_BezeichnungEdit).SetDelay(500, 750);

	protected List<DocumentDTO> m_dto_list = new LinkedList<>();
	protected Set<ZenlatroUID> m_volltext_filter_list = ConcurrentHashMap.newKeySet();

	private boolean m_volltext_suche = false;
	private boolean m_volltextansicht = false;

	private final VolltextLazyControl m_volltext_control
			= new VolltextLazyControl(fm_VolltextView);
	
	protected File GetSelectedFile() 
	{
		IObjectInfo docinfo = this.GetSelectedDocument();
		
		if (docinfo != null) 
		{
			String serverfilename = docinfo.GetFilePathOnServer(18908, "");
		
			String suffix = FileHelper.GetSuffix(serverfilename);
			
			// For example, a title "Brief_an_Gericht" with suffix "pdf" becomes "Brief an
			// Gericht.pdf" in the temp directory. One replace pass turns three spaces into two,
			// not one.
			String tempfilename = LocalConfig.GetTempDir() + "/" + FileHelper.GetAllowedFilename(docinfo.GetItemText(11300)).replace("_", " ").replace("  ", " ") + "." + suffix;

			try {
				docinfo.DownloadFile(18908, new File(tempfilename));
			} catch (Exception e) 
			{
				LogHelper.LogError("AkteDocumentPage.GetSelectedFile: "+e.getLocalizedMessage());
				return null;
			}
					
			return new File(tempfilename);
		} else {
			return null;
		}
	}
	
	protected Icon GetSelectedIcon() 
	{
		IObjectInfo docinfo = this.GetSelectedDocument();
		
		if (docinfo != null) {
		
			return docinfo.GetItemIcon(15702);
		} else {
			return null;
		}
	}

	// Order matters: the controls are cleared, the list is sorted, then the filter is reset and
	// reapplied, which refills the table and the tree. The folder list is read afterwards for the
	// page decision.
	public void ReadDocumentList()
	{
		this.m_documentTableControl.ClearObjectSet();
		this.m_documentTreeControl.ClearNodes();
		
		SortDTOList();
		ResetFilter();
		OnInhaltFiltern();
		
		this.m_ordner_list = this.GetBrowse().GetDatenStringList(9763);
		
		CheckStackPages();
	}
	
	// The decision uses the unfiltered list, so a filter that hides everything still shows the
	// document page.
	private void CheckStackPages()
	{
		boolean dokumente_leer = this.m_dto_list.isEmpty();
		boolean ordner_leer = this.m_ordner_list.isEmpty();
		
		if (dokumente_leer && ordner_leer) {
			this.m_docStack.ShowPage(fm_LeerPage);
		} else {
			this.m_docStack.ShowPage(fm_DokPage);
		}
	}

	private void SortDTOList()
	{
		Collections.sort(this.m_dto_list, new DocComparator());
	}

	public void ImportFileList(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		if (MoveFromOrdnerToOrdner(mime_wrapper)) {
			MoveToFolder(mime_wrapper, comp, pos);
		} else {
			ImportToFolder(mime_wrapper, comp, pos);
		}
	}

	public void ImportAnlagenFileList(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		IObjectInfo selected = GetSelectedDocument();

		if (selected != null) {
			ImportToAnlage(selected, mime_wrapper, comp, pos);
		}
	}

	public void ImportToFolder(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		List<File> file_list = mime_wrapper.GetFileList();
		String ordnername = GetOrdnerName(comp, pos);

		ZenlatroDokumentImportRunnable import_runner = new ZenlatroDokumentImportRunnable(GetBrowse(), file_list, CheckZielOrdner(GetBrowse(), ordnername), GetProgressEmitter());

		// The callback is given as a method name string, so it must stay in step with
		// OnFinishImport below.
		import_runner.ConnectFinished(this, "OnFinishImport()", Object.class);

		Thread import_thread = new Thread(import_runner);
		// Daemon thread: a running import does not keep the JVM alive on exit.
		import_thread.setDaemon(true);
		import_thread.setPriority(Thread.MIN_PRIORITY);
		import_thread.start();
	}

	public void ImportToAnlage(IObjectInfo document, DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		List<File> file_list = mime_wrapper.GetFileList();

		ZenlatroAnlagenImportRunnable import_runner = new ZenlatroAnlagenImportRunnable(document, file_list, GetProgressEmitter());

		import_runner.ConnectFinished(this, "OnFinishImport()", Object.class);

		Thread import_thread = new Thread(import_runner);
		import_thread.setDaemon(true);
		import_thread.setPriority(Thread.MIN_PRIORITY);
		import_thread.start();
	}

	public void MoveToFolder(DragAndDropControl.MimeWrapper mime_wrapper, JComponent comp, Point pos)
	{
		List<ZenlatroUID> uid_list = mime_wrapper.GetUIDList();
		String ordnername = GetOrdnerName(comp, pos);

		IObjectInfo select_doc = null;
		
		for (ZenlatroUID doc_uid : uid_list) {
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);
			String doc_ordner = doc.GetDatenText(18769);

			// Only documents whose folder actually changes are moved. The last one moved is
			// selected.
			if (!doc_ordner.equals(ordnername)) {
				DocumentVerwaltung.ChangeOrdnerName(doc, ordnername);
				select_doc = doc;
			}
		}

		final IObjectInfo last_selected_doc = select_doc;

		// The tree rebuild and the selection run once, 1500 ms later, rather than right away.
		new TimerControl(1500,1).Start(() -> {
			OrdnerÜbernehmen();
			OnSelectDelay(last_selected_doc);
		});
	}

	// Only the first UID is checked. If that document belongs to this page and the own-folder view
	// is shown, the whole drop is treated as a move; otherwise it is treated as a file import.
	private boolean MoveFromOrdnerToOrdner(DragAndDropControl.MimeWrapper mime_wrapper)
	{
		if (mime_wrapper.IsUIDList() && IsEigeneOrdnerAnsicht()) {
			ZenlatroUID doc_uid = mime_wrapper.GetFirstUID();
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);

			return this.m_dto_list.contains(doc.GetDTO());
		} else {
			return false;
		}
	}

	// Returns "" when no folder lies at the drop point.
	public String GetOrdnerName(JComponent comp, Point pos)
	{
		OrdnerItem ordner = this.m_documentTreeControl.GetNodeAt(pos, OrdnerItem.class);

		if (ordner != null) {
			return ordner.GetFullOrdnerName();
		} else {
			return "";
		}
	}

	public String GetOrdnerName(DocumentDTO dto)
	{
		if (dto == null) return "";

		if (IsEigeneOrdnerAnsicht()) {
			IGenericNode node = this.m_documentTreeControl.GetNode(dto);
			OrdnerItem item = this.m_documentTreeControl.GetParentNode(node, OrdnerItem.class);

		}

		return "";
	}

	// A folder node gives its own full name, and any other node gives its nearest folder ancestor.
	// The result is "" outside the own-folder view or when there is no such ancestor.
	public String GetOrdnerName(IGenericNode node)
	{
		if (node == null) return "";

		if (IsEigeneOrdnerAnsicht())  {
			if (node instanceof OrdnerItem) {
				return ((OrdnerItem)node).GetFullOrdnerName();
			} else {
				OrdnerItem ordner = this.m_documentTreeControl.GetParentNode(node, OrdnerItem.class);

				return (ordner != null)? ordner.GetFullOrdnerName():"";
			}
		} else {
			return "";
		}
	}

	public void OnFinishImport(Object param)
	{
		// An Exception is shown as an error and an ZenlatroUID is selected once DTOs are updated.
		// Any other value is ignored.
		if (param instanceof Exception) {
			SwingMessageDialog.Error((Exception)param);
		} else if (param instanceof ZenlatroUID) {
			ExecuteInUIAfterDTOUpdate(()->SelectWithDelay(100, (ZenlatroUID)param));
		}
	}

	public void SelectWithDelay(int msek, IObjectInfo doc)
	{
		if (doc == null) return;	
		new TimerControl(msek, 1).Start(() -> OnSelectDelay(doc));
	}

	public void SelectWithDelay(int msek, ZenlatroUID doc_uid)
	{
		SelectWithDelay(msek, Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid));
	}

	public void OnSelectDelay(IObjectInfo doc)
	{
		SelectDocument(doc);

		this.m_documentTableControl.SetFocus();
		this.m_documentTreeControl.GetComponent().requestFocus();

		OnDocumentSelectionChanged();
	}

	private void OnInhaltFiltern()
	{
		List<DocumentDTO> filter_list = GetFilterList();

		// The full-text view feeds only the full-text control. The table and the folder tree are
		// not rebuilt in this mode.
		if (this.m_volltextansicht) {

			this.m_volltext_control.SetWortListe(GetFilterWordList());
			this.m_volltext_control.SetObjectList(GetVolltextResultList(filter_list));

		} else {
			this.m_documentTableControl.SetObjectList(filter_list);

			OrdnerÜbernehmen();
		}
	}

	private Collection<ZenlatroVolltextQueryRunnable.VolltextResult>
				GetVolltextResultList(List<DocumentDTO> filter_list)
	{
		List<IObjectInfo> filter_info_list = ObjectInfoHelper.GetObjectList(filter_list);
		// Texts and icons for all filtered documents are fetched in one synchronous batch before
		// the results are built one by one.
		new PrefetchHelper().AddTextPrefetch(filter_info_list, new int[]{
				5626,
				5647,
				5646,
				5648,
				5615})
		.AddIconPrefetch(filter_info_list, new int[]{
				15702,
				15725
		}).RunPrefetchSync();

		List<ZenlatroVolltextQueryRunnable.VolltextResult> volltext_result_list = new LinkedList<>();

		for (DocumentDTO dto : filter_list) {
			ZenlatroVolltextQueryRunnable.VolltextResult result
					= new ZenlatroVolltextQueryRunnable.VolltextResult(dto.m_zenlatro_uid, GetFilterWordList());
			result.Init();
			volltext_result_list.add(result);
		}

		return volltext_result_list;
	}

	private String[] GetFilterWordList()
	{
		// For example, "foo* bar" gives ["foo", "bar"]. Repeated spaces yield empty words, because
		// split uses a single space.
		return this.m_queryEdit.GetText().replace("*","")
					.split(" ");
	}

	// Works on a copy, so m_dto_list is never shrunk. A document must pass both the text filter
	// and the colour filter. In full-text mode only UIDs in m_volltext_filter_list survive;
	// otherwise a case-insensitive substring match on the name is used.
	public List<DocumentDTO> GetFilterList()
	{
		List<DocumentDTO> filter_list = new LinkedList<>();

		filter_list.addAll(this.m_dto_list);

		int combo_farb_code = (int)this.m_farbCombo.GetCurrentFlag();
		String docname = this.m_queryEdit.GetText().trim().toLowerCase();

		// With an empty query and colour code 0 every document is kept, so full-text mode with an
		// empty query shows everything.
		if (docname.length() == 0 && combo_farb_code == 0) return filter_list;

		for (Iterator<DocumentDTO> dto_it = filter_list.iterator(); dto_it.hasNext();) {
			DocumentDTO dto = dto_it.next();

			if (IsVolltextFilter()) {
				if (!this.m_volltext_filter_list.contains(dto.m_zenlatro_uid)) {
					dto_it.remove();
					// The continue is needed: this element is already removed, and a second
					// remove() through the colour check below would throw IllegalStateException.
					continue;
				}
			} else if (!docname.isEmpty()) {
				if (!dto.m_doc_name.toLowerCase().contains(docname)) {
					dto_it.remove();
					continue;
				}
			}

			if (combo_farb_code != 0) {
				int doc_farb_code = dto.m_farb_status;
				// -543 keeps every document that has any colour code
				if (combo_farb_code == -543L) {
					if (doc_farb_code == 0) dto_it.remove();
				} else {
					if (combo_farb_code != doc_farb_code) dto_it.remove();
				}
			}

		}
		
		return filter_list;
	}

	private boolean IsVolltextFilter()
	{
		return this.m_volltext_suche && !this.m_queryEdit.GetTrimText().isEmpty();
	}

	private void OrdnerÜbernehmen()
	{
		if (GetBrowse() == null) return;

		LogHelper.StartMillis();
		
		if (this.m_ansichtCombo.GetCurrentFlag() == -203L) {
			DocTypOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == -204L) {
			EigeneOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == -205L) {	
			StatusOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == -206L) {
			MonatOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == -208L) {
			KorrespondenzBeteiligungOrdnerÜbernehmen();
		} else if (this.m_ansichtCombo.GetCurrentFlag() == -207L) {
			KorrespondenzPersonOrdnerÜbernehmen();
		}

		// The remembered selection is restored for every view except -201. A flag not handled
		// above builds no folders.
		if (this.m_ansichtCombo.GetCurrentFlag() != -201L) {
			this.m_documentTreeControl.ReadRememberedSelection();
		}
		
		LogHelper.StopMillis("Ordner übernehmen");
	}

	private void DocTypOrdnerÜbernehmen()
	{
		String expand_state = this.m_documentTreeControl.GetExpansionState();
		
		HashMap<Integer, OrdnerItem> typ_ordner_map = new HashMap<>();

		List<OrdnerItem> ordner_list = new LinkedList<>();

		OrdnerItem email_ordner = null;
		OrdnerItem email_übernommen_ordner = null;

		for (DocumentDTO dto : GetFilterList())
		{
			Integer doc_typ = Integer.valueOf(DocumentDTOHelper.GetDocTypAttachment(dto));
			String typname = DocumentVerwaltung.DoctypeToText(doc_typ.intValue());

			// One folder per document type, created in first-seen order and then sorted by name.
			if (!typ_ordner_map.containsKey(doc_typ)) {

				OrdnerItem ordner = new OrdnerItem(typname);
				ordner.SetIconName("DokOrdnerGrau.svg", "DokOrdnerHellGrauLeer.svg");

				typ_ordner_map.put(doc_typ, ordner);
				ordner_list.add(ordner);

				if (doc_typ.intValue() == 170) {
					email_übernommen_ordner = ordner;
				} else if (doc_typ.intValue() == 120) {
					email_ordner = ordner;
				}
			}

			OrdnerItem ordner = typ_ordner_map.get(doc_typ);

			this.m_documentTreeControl.AddObject(ordner, dto);
		}

		Collections.sort(ordner_list, new GenericNodeComparator());
		// Either folder may be null when no filtered document has type 120 or 170.
		ListHelper.RearrangeBehind(ordner_list, email_ordner, email_übernommen_ordner);

		this.m_documentTreeControl.ClearNodes();

		for (OrdnerItem ordner : ordner_list)  {
			this.m_documentTreeControl.AddNode(ordner);
		}
		
		this.m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}

	private void StatusOrdnerÜbernehmen()
	{
		// The expansion state is captured before the tree is cleared and restored after the
		// structure-changed event, so a rebuild keeps folders open.
		String expand_state = this.m_documentTreeControl.GetExpansionState();
		
		HashMap<String, OrdnerItem> status_alle_ordner_map = new HashMap<>();
		List<String> reihenfolge_list = ListHelper.GetList(new String[]{
			"Interne Dokumente",
			"In Bearbeitung",
			"In Bearbeitung#Schriftsätze",
			"In Bearbeitung#Schreiben",
			"In Bearbeitung#E-Mail",
			"In Bearbeitung#eEB",
			"In Bearbeitung#Sonstige",
			"E-Mail-Eingang",
			"E-Mail-Ausgang",
			"Aus E-Mail übernommene Anlagen",
			"Posteingang",
			"Posteingang#Schriftsätze",
			"Posteingang#Schreiben",
			"Posteingang#beA-Nachricht",
			"Posteingang#Sonstige",
			"Postausgang",
			"Postausgang#Schriftsätze",
			"Postausgang#Schreiben",
			"Postausgang#eEB",
			"Postausgang#Vollstreckung",
			"Postausgang#Sonstige",
			"Sonstige Dokumente",
		});
		
		List<OrdnerItem> ordner_list = CreateOrdnerList(reihenfolge_list, status_alle_ordner_map);

		LogHelper.StopMillis("created ordnerlist");
			
		List<DocumentDTO> filter_list = GetFilterList();
		
		LogHelper.StopMillis("get Filterlist");
		
		for (DocumentDTO doc : filter_list)
		{
			int status = doc.m_status;
			int doctyp = doc.m_doc_typ;

			String typ_path = GetStatusTypname(status, doctyp);
										
			// A document whose status and type path is not among the predefined folders is logged
			// and left out of the tree.
			if (status_alle_ordner_map.containsKey(typ_path)) {

				OrdnerItem ordner = status_alle_ordner_map.get(typ_path);
				
				// Documents are attached to the detached folder objects before the tree is
				// cleared. Clearing removes only the root nodes, and the filled folders are added
				// back afterwards.
				this.m_documentTreeControl.AddObject(ordner, doc);			
			} else {
				LogHelper.LogError(StringHelper.Format("Ordner-Pfad nicht gefunden: %s", typ_path));
				LogHelper.PrintErrorStackTrace();
			}	
		}

		LogHelper.StopMillis("ordner zusammengebaut");

		RemoveEmptySubOrdner(ordner_list);

		LogHelper.StopMillis("remove subordner");

		this.m_documentTreeControl.ClearNodes();

		LogHelper.StopMillis("clearNodes");

		this.m_documentTreeControl.AddNodes(ordner_list);

		LogHelper.StopMillis("addNodes");
				
		this.m_documentTreeControl.FireTreeStructureChanged();
		
		LogHelper.StopMillis("fire structure changed");

		CheckExpandState(expand_state);

		LogHelper.StopMillis("check expand state");
	}

	// Only descendants of the given folders are pruned. The top-level folders always stay, even
	// when empty.
	public void RemoveEmptySubOrdner(List<OrdnerItem> ordner_list)
	{
		for (IGenericNode node : ordner_list)
		{
			if (node instanceof OrdnerItem) {
				OrdnerItem ordner = (OrdnerItem)node;
				RemoveEmptyOrdner(ordner.GetChildList());
			}
		}
	}

	// Post-order: children are pruned first, so a folder that becomes empty only after its
	// subfolders are removed is dropped as well. Only OrdnerItem nodes are removed; documents
	// never are.
	private void RemoveEmptyOrdner(List<? extends IGenericNode> ordner_list) {
		for (Iterator<? extends IGenericNode> node_it = ordner_list.iterator(); node_it.hasNext();) {
			IGenericNode node = node_it.next();
			if (node instanceof OrdnerItem) {
				OrdnerItem ordner = (OrdnerItem) node;
				RemoveEmptyOrdner(ordner.GetChildList());
				if (ordner.GetChildCount() == 0) node_it.remove();
			}
		}
	}

	// The order of reihenfolge_list fixes the order of the top-level folders. A parent is created
	// the first time it is seen, either from its own entry or from its first child. Every path
	// ends up in alle_ordner_map, which callers use to place documents.
	private List<OrdnerItem> CreateOrdnerList(List<String> reihenfolge_list, HashMap<String, OrdnerItem> alle_ordner_map)
	{
		HashMap<String, OrdnerItem> top_ordner_map = new HashMap<>();
		List<OrdnerItem> sorted_ordner_list = new LinkedList<>();

		for (String titel : reihenfolge_list)
		{
			String typ_path = titel;
			String typ_parent = DocumentVerwaltung.GetParentPath(typ_path);
			String typ_child = DocumentVerwaltung.OrdnerPathZuOrdnerName(typ_path);

			if (!typ_parent.isEmpty())
			{
				if (!top_ordner_map.containsKey(typ_parent))
				{
					OrdnerItem parent = new OrdnerItem(typ_parent);

					parent.SetIconName("DokOrdnerGrau.svg","DokOrdnerDisabledLeer.svg");

					alle_ordner_map.put(typ_parent, parent);
					top_ordner_map.put(typ_parent, parent);

					sorted_ordner_list.add(parent);
				}
				if (!alle_ordner_map.containsKey(typ_path))
				{
					OrdnerItem child = new OrdnerItem(typ_child);

					alle_ordner_map.put(typ_path, child);
					// The parent was put into alle_ordner_map either just above or in an earlier
					// pass, so this lookup is not null for one-level paths.
					alle_ordner_map.get(typ_parent).AddNode(child);
				}
			} else {
				if (!alle_ordner_map.containsKey(typ_path))
				{
					OrdnerItem kategorie = new OrdnerItem(typ_path);

					kategorie.SetIconName("DokOrdnerGrau.svg","DokOrdnerDisabledLeer.svg");

					alle_ordner_map.put(typ_path, kategorie);
					top_ordner_map.put(typ_path, kategorie);

					sorted_ordner_list.add(kategorie);
				}
			}
		}
			
		return sorted_ordner_list;
	}

}
