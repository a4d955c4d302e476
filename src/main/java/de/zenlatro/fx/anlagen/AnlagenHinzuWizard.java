/*
 * Runs a three-step wizard for picking a new attachment, with a choice page of three buttons, an
 * Akte selection page and a document selection page, in that order. The first button skips the
 * Akte page and lists the current Akte's documents. The second steps on to the Akte page, and the
 * third picks a file from disk and finishes at once. next() passes the chosen Akte to the document
 * page, and back() to the choice page restores the full page sequence. GetAuswahl returns a
 * document or a File according to m_is_document.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.fx.helper.FxFileHelper;
import de.zenlatro.fx.widget.Command3ButtonPage;
import de.zenlatro.fx.widget.base.WizardBase;

import java.io.File;

import javafx.stage.Stage;

import persistent.IObjectInfo;

public class AnlagenHinzuWizard extends WizardBase
{
	// ===== attribute
	Command3ButtonPage m_anlage_wo_page = new Command3ButtonPage();
	AkteAuswahlPage m_akte_auswahl_page = new AkteAuswahlPage(); 
	DocAuswahlPage m_doc_auswahl_page = new DocAuswahlPage();
	// ===== aktuelle Akte und aktuelles Dokument
	private IObjectInfo m_current_akte = null;
	private IObjectInfo m_current_doc = null;
	/**
	 * True for the two document routes and false for the file route; GetAuswahl uses it to decide
	 * which result to return.
	 */
	private boolean m_is_document = false;
	private File m_selected_file = null;
	

	// ===== konstruktor
	public AnlagenHinzuWizard(IObjectInfo doc, IObjectInfo akte) throws Exception
	{
		// Both fields must be set before Init, which adds the current document to the document
		// page's exclude list.
		m_current_doc = doc;
		m_current_akte = akte;
		Init();
	}


	public AnlagenHinzuWizard(Stage stage, IObjectInfo doc, IObjectInfo akte) throws Exception
	{
		super(stage);
		m_current_akte = akte;
		m_current_doc = doc;
		Init();
	}

	// ===== hilfsfunktionen
	public void Init()
	{
		SetFrameTitel("Anlagen hinzufügen");
		// The order of these AddPage calls fixes the step order that next() and back() walk.
		AddPage(m_anlage_wo_page,"Auswahl");
		AddPage(m_akte_auswahl_page,"Akte Page");
		AddPage(m_doc_auswahl_page,"Document Page");
		// ===== aktuelles dokument soll natürlich nicht zur Auswahl stehen
		m_doc_auswahl_page.SetExcludeItem(m_current_doc);
		// ===== buttons beschriften
		m_anlage_wo_page.SetButtonEins("Aktuelle Akte", "Sie können ein Dokument aus der aktuellen Akte 123/19 als neue Anlage wählen.");
		m_anlage_wo_page.SetButtonZwei("Auszuwählende Akte","Sie können zunächst eine andere Akte und aus dieser anschließend ein Dokument wählen, das als neue Anlage hinzugefügt wird. ");
		m_anlage_wo_page.SetButtonDrei("Dokument aus Dateisystem","Sie können ein Dokument aus dem Dateisystem als neue Anlage hinzufügen.");
		// ===== icons
		m_anlage_wo_page.SetIconEins("AkteZuMenu32.png");
		m_anlage_wo_page.SetIconZwei("lupe32.png");
		m_anlage_wo_page.SetIconDrei("disk32.png");
		// ===== connected buttons
		m_anlage_wo_page.ConnectButtonEins(this, "OnAktuelleAkte");
		m_anlage_wo_page.ConnectButtonZwei(this, "OnAuswahlAkte");
		m_anlage_wo_page.SetTitel("Wo befindet sich die Anlage?");
		m_anlage_wo_page.ConnectButtonDrei(this,"OnDateiAuswahl()");
		// ===== Größe
		SetHeight(500);
		SetWidth(600);
	}
	
	// ===== bei auswahl aktuelle Akte
	public void OnAktuelleAkte()
	{
		// ===== aktenauswahl überspringen, direkt zur dokumentauswahl
		m_is_document = true;
		// With the Akte page removed, next() goes straight from the choice page to the document
		// page; back() adds it again.
		RemovePage(m_akte_auswahl_page);
		m_doc_auswahl_page.SetAkte(m_current_akte);
		next();
	}

	// ===== bei auswahl benutzer akte auswahl
	public void OnAuswahlAkte()
	{
		m_is_document = true;
		next();
	}
	
	// ===== wählt ein file aus (als anlage)
	public void OnDateiAuswahl()
	{
		m_is_document = false;
		String dateiauswahl = FxFileHelper.GetOpenFileName(GetFXWindow(), "", 
				"Bitte Anlage auswählen",new String[] {""});
		// Only a non-empty path stores the file and finishes; otherwise the wizard stays on the
		// choice page.
		if(dateiauswahl.isEmpty() == false) {
			m_selected_file = new File(dateiauswahl);
			OnFinish();
		}
	}
	
	
	// ===== nächste seite <- gewählte akte an dokumentauswahl übergeben
	@Override
	protected void next()
	{
		// Checked before super.next(), while the Akte page is still current, so the document page
		// is filled before it appears.
		if(GetCurrentPage() == m_akte_auswahl_page) {
			IObjectInfo akte = m_akte_auswahl_page.GetSelectedAkte();
			m_doc_auswahl_page.SetAkte(akte);
		}
		super.next();
	}
	

	// ===== back ( es müssen immer alle neu sein )
	@Override
	protected void back()
	{
		super.back();
		if(this.GetCurrentPage() == m_anlage_wo_page) {
			// Removing and re-adding both pages restores the Akte-then-document order, even after
			// OnAktuelleAkte removed the Akte page.
			RemovePage(m_akte_auswahl_page);
			RemovePage(m_doc_auswahl_page);
			AddPage(m_akte_auswahl_page,"Akte auswahl");
			AddPage(m_doc_auswahl_page,"Doc auswahl");		
		}
	}
	
	// ===== selected document
	private IObjectInfo GetSelectedDocument()
	{
		return m_doc_auswahl_page.GetSelectedDocument();
	}
	
	
	// ===== selected file
	private File GetSelectedFile()
	{
		return m_selected_file;
	}

	
	// ===== rückgabe wert
	public Object GetAuswahl()
	{
		// For the file route this is null until a file was chosen.
		if(m_is_document) return GetSelectedDocument();
		else return GetSelectedFile();
	}
}
