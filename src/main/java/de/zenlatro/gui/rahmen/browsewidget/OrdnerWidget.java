/*
 * Hosts the six pages of a folder view (overview, master data, appointments, tasks, participants,
 * documents), which are created in InitPages and titled in InitLanguage. Each jump method can
 * preselect an entry on its target page and then switches to that page, and the toolbar hooks
 * forward to the appointment and task pages. File imports run on a low-priority daemon thread that
 * reports progress through the document page, and any error comes back through OnFinishImport.
 * InitDatabase subscribes the content helper to folder callbacks.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.gui.importexport.ZenlatroDokumentImportRunnable;
import de.zenlatro.gui.importexport.AkteWidgetFileDropControl;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.DragAndDropControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtOrdner;

public class OrdnerWidget extends BrowseWidget implements ICallbackListener {

	/**
	 * InitPages must run before InitLanguage, because SetPageTitel receives the page fields, which
	 * are null until then.
	 */
	public OrdnerWidget() {
		RemoveAllPages();
		InitSlots();
		InitPages();
		InitLanguage();
		InitToolControl();
		InitDragAndDrop();
	}
	
	@Override
	public void JumpToDocumentPage() {
		SetCurrentPage(m_documentPage);
	}
	
	public IProgressHandler GetDocumentPageProgressEmitter(){
		return m_documentPage.GetProgressEmitter();
	}
	
	@Override
	public void ImportFileList(List<File> file_list) {
		// The finish callback is connected before the thread starts, so even an import that ends
		// at once is still reported.
		ZenlatroDokumentImportRunnable import_runner = new ZenlatroDokumentImportRunnable(GetBrowseInfo(), file_list, GetDocumentPageProgressEmitter());
		import_runner.ConnectFinished(this, "OnFinishImport()", Object.class);
		Thread import_thread = new Thread(import_runner);
		// As a daemon thread the import does not keep the JVM alive, and minimum priority lets
		// other threads go first.
		import_thread.setDaemon(true);
		import_thread.setPriority(Thread.MIN_PRIORITY);
		import_thread.start();
	}
	
	public void OnFinishImport(Object param){
		// Only an Exception parameter is shown as an error dialog, and any other value is ignored.
		if (param instanceof Exception){
			SwingMessageDialog.Error((Exception)param);
		}
	}
	
	private void InitToolControl() {
	}
	
	public void SetOrdner(IObjectInfo ordner) {
		// Returns early when this folder is already the browse object, so SetBrowse is not called
		// again.
		if (IsBrowse(ordner)) {
			return;
		}
		super.SetBrowse(ordner);
	}
	
	protected void InitSlots() {
	}
	
	protected void InitPages() {
		
		m_übersichtPage = new OrdnerUebersichtPage(this);
		m_stammdatenPage = new OrdnerStammdatenPage(this);
		m_fristenPage = new BrowseFristenPage(this);
		m_aufgabenPage = new BrowseAufgabenPage(this);
		m_beteiligungPage = new AkteBeteiligungPage(this);
		m_documentPage = new AkteDocumentPage(this);
		
		// These adjust the task and appointment pages before they are added.
		m_aufgabenPage.SetOrdner();
		m_fristenPage.SetOhneFristen();
		
		AddPage(m_übersichtPage, "Übersicht");
		AddPage(m_stammdatenPage, "Stammdaten");
		AddPage(m_fristenPage, "Termine");
		AddPage(m_aufgabenPage, "Aufgaben");
		AddPage(m_beteiligungPage, "Beteiligte");
		AddPage(m_documentPage, "Dokumente");

		
		InitLanguage();
	}
	
	private void InitDragAndDrop() {
	}
	
	public DragAndDropControl GetDropTarget() {
		// Builds a new drop control on every call.
		return new AkteWidgetFileDropControl(this);
	}
	
	OrdnerUebersichtPage m_übersichtPage = null;
	BrowseFristenPage   m_fristenPage = null;
	BrowseAufgabenPage m_aufgabenPage = null;
	OrdnerStammdatenPage m_stammdatenPage = null;
	AkteBeteiligungPage m_beteiligungPage = null;
	AkteDocumentPage m_documentPage = null;

	@Override
	public void DeinitDatabase() {
		super.DeinitDatabase();
		m_content_helper.DisconnectCallback();
		Network.GetClientManager().Disconnect(this);
	}

	@Override
	public void InitDatabase() {
		super.InitDatabase();
		// Registers for QPtOrdner callbacks after the superclass setup and routes DTO updates to
		// OnObjectStateChanged.
		m_content_helper.ConnectCallback(new Class[]{QPtOrdner.class});
		m_content_helper.ConnectUpdateDTO(()->OnObjectStateChanged());
	}
	
	public void JumpToTermineFristen(IObjectInfo ordner, IObjectInfo termin) {
		// With a null termin the page only switches; otherwise the entry is selected first, and
		// the other jump methods follow the same pattern.
		if(termin != null) {
			m_fristenPage.JumpSelect(ordner, termin);
		}

		SetCurrentPage(m_fristenPage);
	}

	public void JumpToAufgabenVermerke(IObjectInfo ordner, IObjectInfo aufgabeinfo) {
		if(aufgabeinfo != null) {
			m_aufgabenPage.JumpSelect(ordner, aufgabeinfo);
		}
		SetCurrentPage(m_aufgabenPage);
	}

	public void JumpToBeteiligung(IObjectInfo ordner, IObjectInfo beteiligungInfo) {
		if (beteiligungInfo != null) {
			m_beteiligungPage.JumpSelect(ordner, beteiligungInfo);
		}
		SetCurrentPage(m_beteiligungPage);
	}
	
	public void JumpToDocument(IObjectInfo ordner, IObjectInfo docInfo) {
		if (docInfo != null) {
			m_documentPage.JumpSelect(ordner, docInfo);
		}
		SetCurrentPage(m_documentPage);
	}

	@Override
	public IObjectInfo GetSelectedDocument() {
		// The selected document is always taken from the document page, whichever page is current.
		return m_documentPage.GetSelectedDocument();
	}	
	
	@Override
	public void languageChange() {
		InitLanguage();
	}
	
	public void InitLanguage() {
		SetPageTitel(m_übersichtPage, "Übersicht");
		SetPageTitel(m_stammdatenPage, "Stammdaten");
		SetPageTitel(m_fristenPage, "Termine");
		SetPageTitel(m_aufgabenPage, "Aufgaben");
		SetPageTitel(m_beteiligungPage, "Beteiligte");
		SetPageTitel(m_documentPage, "Dokumente");
	}

	@Override
	public void OnNeueWvClicked() {
		// The toolbar actions for reminders, appointments and tasks forward to the page that owns
		// them.
		m_fristenPage.OnWvNeu();
	}

	@Override
	public void OnNeuerTerminClicked() {
		m_fristenPage.OnTerminNeu();
	}

	@Override
	public void OnNeueAufgabeClicked() {
		m_aufgabenPage.OnAufgabeNeu();
	}		
}
