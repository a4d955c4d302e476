/*
 * Edits how PDF documents are built from an Akte through two tab pages, each showing and
 * collecting its own part of one FilePdfConfiguration. SetPdfConfiguration hands the same object
 * to both pages for display. ReadPdfConfiguration lets both pages write their values into a given
 * object.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.pages.PdfConfigEinstellungPage;
import de.zenlatro.gui.fenster.pages.PdfConfigFilePage;
import de.zenlatro.jpa.network.sync.FilePdfConfiguration;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

/**
 * Der Dialog dient zur Bearbeitung der Einstellungen, die bei der Erzeugung von PDF Dokumenten
 * aus einer Akte berücksichtigt werden
 */
public class FilePdfConfigDialog extends SwingMyTabDialog 
{
	private final PdfConfigFilePage m_file_page = new PdfConfigFilePage();
	private final PdfConfigEinstellungPage m_einstellung_page = new PdfConfigEinstellungPage();
	
	public FilePdfConfigDialog()
	{
		SetFrameTitel( "Akte Pdf Exporteinstellung" );
		
		InitPage();
		m_hilfe.SetHilfeParam( MainActionManager.GetHelpAction("System.Aktepdf.Config.verwalten"), m_hilfeButton );
	}
	
	private void InitPage()
	{
		this.AddPage( m_file_page, "Verzeichnis" );
		this.AddPage( m_einstellung_page, "Exporteinstellung" );
	}

	public void SetPdfConfiguration( FilePdfConfiguration file_conf )
	{
		m_file_page.SetPdfConfiguration(file_conf);
		m_einstellung_page.SetPdfConfiguration(file_conf);
	}
	
	public void ReadPdfConfiguration( FilePdfConfiguration file_conf )
	{
		m_file_page.ReadPdfConfiguration(file_conf); 
		m_einstellung_page.ReadPdfConfiguration(file_conf);
	}
	
	public FilePdfConfiguration GetPdfConfiguration()
	{
		// The fresh configuration is filled only by the two pages, so any field neither page
		// writes keeps the value given by FilePdfConfiguration's constructor.
		FilePdfConfiguration file_conf  = new FilePdfConfiguration();
		ReadPdfConfiguration( file_conf );
		return file_conf;
	}
	
}
