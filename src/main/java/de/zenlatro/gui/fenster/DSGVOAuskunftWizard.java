/*
 * Wizard for a personal data access request. It shows a notice, lets the user pick a natural
 * person and collects that person's data as CSV text in a background task. It then previews that
 * text and stores it as CSV, Word, LibreOffice and/or PDF documents in a report folder.
 * m_current_runnable holds whichever task is running so Cancel can stop it, and m_data_csv carries
 * the search result into the export task. next() is overridden: leaving the person page starts the
 * search after a one-time password check, and leaving the result page passes on the folder name.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.fenster.pages.DSGVOAuskunftAbschlussPage;
import de.zenlatro.gui.fenster.pages.HtmlPage;
import de.zenlatro.gui.fenster.pages.PersonAuswahlPage;
import de.zenlatro.gui.fenster.pages.ProtokollPage;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.DSGVOHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class DSGVOAuskunftWizard extends SwingMyWizard
{

	static class HinweisFormatter
	{
		public static String GetProtokollOrdnerName()
		{
			// The current year is put in place of %s.
			return StringHelper.Format("Auskünfte DSGVO %s", new Object[] {MyCalendar.currentDate().GetYear()});
		}
		
		
		public static String GetInfoText()
		{
			String text=""+
			 "<html><body><p style=\"font-size:1.1em;color:#2b5782;font-weight:bold;margin-top:0px;margin-bottom:6px;\">Auskunftsrecht (Art. 15 DSGVO)</p>"+
			 "<p style=\"margin-top:6px;\">Artikel 15 DSGVO gewährt allen natürlichen Personen das Recht auf Erteilung "+ 
			"einer Auskunft über die Art und den Umfang der über sie gespeicherten personenbezogenen Daten. </p>"+
			 "<p style=\"margin-top:6px;\">Dieses Auskunftsrecht kollidiert - soweit es sich bei der "+ 
			 "auskunftssuchenden Person nicht um den eigenen Mandanten handelt - mit der anwaltlichen Verschwiegenheitspflicht gem. § 43a "+ 
			 "Abs. 2 BRAO. Demnach dürfen Tatsachen im Zusammenhang mit dem erteilten Mandat "+  
			 "nicht ohne eine Entbindung durch den Mandanten mitgeteilt werden, sofern diese Tatsachen nicht offenkundig oder erkennbar nicht "+ 
			 "geheimhaltungsbedürftig sind.</p>"+
			 "<p style=\"margin-top:6px;\">Dieser Assistent ermöglicht die Auswahl einer Person und stellt alle personenbezogenen Daten sowie die Verknüpfungen dieser Person in einer "+ 
			 "Übersicht zusammen. Diese Übersicht wird wahlweise als Word-Dokument, als LibreOffice-Dokument, als PDF-Dokument oder als maschinenlesbare CSV-Datei in einem automatisch angelegten Auskunftsordner gespeichert. "+ 
			 "</p>"+
			 "<p style=\"margin-top:6px;\">Die Dokumente können ausgedruckt oder (speziell im Fall der maschinenlesbaren CSV-Datei) "+
			 "zur weiteren Verarbeitung per Drag & Drop in ein gewünschtes Verzeichnis gezogen werden."+
			 "</p>"+
			 "<p style=\"margin-top:6px;\">Bitte prüfen Sie sorgfältig die Berechtigung der auskunftssuchenden Person und lassen Sie sich deren Identität zweifelsfrei nachweisen.\t "+
			 "</p></body></html>";
			
			return text;
		}
	}
	
	
	HtmlPage m_info_page=new HtmlPage();
	PersonAuswahlPage m_person_auswahl_page=new PersonAuswahlPage();
	ProtokollPage m_data_result_page=new ProtokollPage();
	DSGVOAuskunftAbschlussPage m_data_abschluss_page=new DSGVOAuskunftAbschlussPage();

	/**
	 * Non-null while a task is pending; OnCancelButtonClicked then cancels the task instead of
	 * closing the wizard.
	 */
	ZenlatroRunnable m_current_runnable=null;
	
	/**
	 * Once the password has been confirmed, going Back and Next again does not ask for it a second
	 * time.
	 */
	boolean m_bestätigt=false;
	/**
	 * Reset to empty at each search; it stays empty if the search emits anything other than a
	 * String, and the export then writes that empty text.
	 */
	private String m_data_csv="";
	
	public DSGVOAuskunftWizard()
	{
		InitPages();
	}
	
	private void InitPages()
	{
		AddPage(m_info_page,"Hinweis");
		AddPage(m_person_auswahl_page,"Person auswählen");
		AddPage(m_data_result_page, "Data Page");
		AddPage(m_data_abschluss_page, "Auskunft erstellen");
		
		HideProgressbar();
		
		SetFrameTitel("Auskunftsrecht gem. Art. 15 DSGVO");
		
		m_person_auswahl_page.SetTitel("Bitte wählen Sie die auskunftssuchende Person");
		m_person_auswahl_page.SetRechtsform("natürliche Person", true);
		
		m_data_result_page.SetTitel("Ergebnisse");
		m_info_page.SetHtmlText(HinweisFormatter.GetInfoText());
	}
	
	
	protected void next()
    {
		// Leaving the person page or the result page runs custom steps; every other page uses the
		// normal step.
		if (m_person_auswahl_page == GetCurrentPage())
		{
			DatenZurPersonSuchen();
		}
		else if (GetCurrentPage() == m_data_result_page)
		{
			DatenAuskunftAbfragen();
		}
		else
			super.next();
		
    }
	
	
	@Override
	public void OnFinish()
	{
		// Finish does not close at once: the export runs in the background, and OnAuskunftFinished
		// calls super.OnFinish afterwards.
		DatenAuskunftErteilen();
	}
	
	
	private void DatenAuskunftErteilen()
	{
		// This item text of the selected person is used to build the file names and is passed to
		// each document import.
		String person_name=m_person_auswahl_page.GetAuswahlPerson().GetItemText(22602);
		m_current_runnable=new DatenerstellenRunnable(person_name, m_data_abschluss_page.IsWord(), m_data_abschluss_page.IsOpenOffice(), m_data_abschluss_page.IsPdf(), m_data_abschluss_page.IsCSV(), m_data_csv);
		ZenlatroThreadPoolHelper.AddTask(m_current_runnable);
		m_current_runnable.ConnectFinished(this, "OnAuskunftFinished", Object.class);
	}
	
	
	public void OnAuskunftFinished(Object param)
	{
		// The report folder is opened if it exists, and the last stored document is shown after
		// 500 ms; a null param fails the instanceof check, so nothing is shown.
		String ordnername=ProtokollVerwaltung.GetAuskunftOrdnerDSGVO15();
		IObjectInfo ordner =AktenVerwaltung.GetOrdner(ordnername);
		if (ordner != null)
			GuiVerwaltung.Open(ordner);
		
		if (param instanceof IObjectInfo doc)
			GuiVerwaltung.ShowContentInBrowseWithDelay(doc, 500);
		
		super.OnFinish();
	}
	
	
	private void DatenAuskunftAbfragen() //Weiter
	{
		// The closing page is given the folder name before the wizard moves to it.
		m_data_abschluss_page.SetOrdnerName(ProtokollVerwaltung.GetAuskunftOrdnerDSGVO15());
		super.next();
		GetNextButton().SetText("Weiter");
	}
	
	
	/**
	 *	Datenerstellen
	 */
	class DatenerstellenRunnable extends ZenlatroSessionRunnable
	{
		/**
		 * Format choices are copied from the closing page when the task is built, so later changes
		 * on that page do not affect a running export.
		 */
		private boolean m_word=false;
		private boolean m_openoffice=false;
		private boolean m_pdf=false;
		private boolean m_csv=false;
		private String m_data_csv="";
		private String m_person_name="";
		private File m_data_csv_file=null;
		
		DatenerstellenRunnable(String person_name, boolean word, boolean openoffice, boolean pdf,boolean csv, String data_csv)
		{
			m_word=word;
			m_openoffice=openoffice;
			m_pdf =pdf;
			m_csv=csv;
			m_data_csv=data_csv;
			m_person_name =person_name;
		}
		
		@Override
		public void RunThreadSafe() throws Exception
		{
			// The search CSV text is written to this temp file as ISO-8859-1, and every format
			// below reads from it.
			m_data_csv_file=FileHelper.GetUniqueTempFile("protokoll","csv");
			
			String ordnername=ProtokollVerwaltung.GetAuskunftOrdnerDSGVO15();
			
			// Date passed for the folder: current date plus one year, then the end of that year,
			// plus one day, at start of day; any date in year Y gives the first day of year Y+2.
			IObjectInfo ordner=ProtokollVerwaltung.GetOrCreateProtokollOrdner(ordnername, MyCalendar.currentDate().AddYears(1).JahrEnde().AddDays(1).TagAnfang().GetDate());
			
			FileHelper.SaveFileText(m_data_csv, m_data_csv_file,"ISO-8859-1");
			IObjectInfo last_doc =null;
			// Formats run in a fixed order of CSV, Word, LibreOffice, PDF, and each one overwrites
			// last_doc. The result is therefore that of the last selected format and is null if
			// that one failed, even when earlier ones succeeded.
			if (m_csv)
			{
				last_doc =SaveCSVDatei(ordner);
			}
			
			if (m_word)
			{	
				last_doc =SaveWordDatei(ordner);
			}
			
			if (m_openoffice)
			{	
				last_doc=SaveOpenOfficeDatei(ordner);
			}
			
			if (m_pdf)
			{
				last_doc= SavePdfDatei(ordner);
			}
			
			// The emitted document reaches OnAuskunftFinished as its param.
			EmitAllways(last_doc);
		}
		

		/**
		 * Reads the CSV back, keeps only the lines DSGVOHelper.IsCSVZeile accepts, puts an
		 * encoding line first and imports the result as UTF-8. Any failure rolls back, shows a
		 * message, logs the error and returns null, so the other formats still run.
		 */
		private IObjectInfo SaveCSVDatei(IObjectInfo ordner)
		{
			String dateiname =ProtokollVerwaltung.GetAuskunftDateiDSGVO15(m_person_name, "Maschinenlesbar");
			String tempname=FileHelper.GetUniqueTempFile("temp.csv");		
			try 
			{
				Network.GetClientManager().StartTransaction();
				List<String> zeilen_list=FileHelper.ReadLines(m_data_csv_file, "ISO-8859-1");
				Iterator<String> zeile_it=zeilen_list.iterator();
				// Lines are removed through the iterator so the list can shrink while it is being
				// traversed.
				while (zeile_it.hasNext())
				{
					String zeile=zeile_it.next();
					if (!DSGVOHelper.IsCSVZeile(zeile))
						zeile_it.remove();
				}
				
				// The header line is added after filtering, so the filter never drops it.
				zeilen_list.add(0, "Encoding = UTF8");
				FileHelper.SaveLines(zeilen_list, tempname, "UTF-8");
		
				IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(ordner, new File(tempname), m_person_name);
				// Every format sets the same three fields: the file name, the current timestamp
				// and the fixed code 113.
				doc.SetDaten(19309, dateiname);
				doc.SetDaten(19322, MyCalendar.currentDateTime());
				doc.SetDaten(19315, 113);
							
				Network.GetClientManager().EndTransaction();
				return doc;
			} 
			catch (Exception e) 
			{
				Network.GetClientManager().RollbackTransaction();
				UserInterfaceCore.DoMessage(DSGVOAuskunftWizard.me_keine_auskunft_datei(dateiname, e));
				LogHelper.Error(e);
				return null;
			}
		}
		
		
		private IObjectInfo SaveWordDatei(IObjectInfo ordner)
		{
			String dateiname=ProtokollVerwaltung.GetAuskunftDateiDSGVO15(m_person_name, "Word");
			File word_file=FileHelper.GetUniqueTempFile("data", "docx");
			
			try
			{
				// Conversion from the CSV temp file happens before the transaction starts; only
				// the import and the field updates run inside it.
				DocConvertHelper.ConvertDoc(m_data_csv_file,word_file);
				Network.GetClientManager().StartTransaction();
			 	IObjectInfo doc=DocumentVerwaltungCore.ImportDocumentTA(ordner, word_file, m_person_name);
				doc.SetDaten(19309, dateiname);
				doc.SetDaten(19322, MyCalendar.currentDateTime());
				doc.SetDaten(19315, 113);
				Network.GetClientManager().EndTransaction();
				
				return doc;
			} 
			catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				UserInterfaceCore.DoMessage(DSGVOAuskunftWizard.me_keine_auskunft_datei(dateiname, e));
				LogHelper.Error(e);
				return null;
			}
		}
		
		
		private IObjectInfo SaveOpenOfficeDatei(IObjectInfo ordner)
		{
			String dateiname=ProtokollVerwaltung.GetAuskunftDateiDSGVO15(m_person_name, "OpenOffice");
			File openoffice_file=FileHelper.GetUniqueTempFile("data", "odt");
			try
			{
				DocConvertHelper.ConvertDoc(m_data_csv_file, openoffice_file);
				Network.GetClientManager().StartTransaction();
			 	IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(ordner, openoffice_file, m_person_name);
				doc.SetDaten(19309, dateiname);
				doc.SetDaten(19322, MyCalendar.currentDateTime());
				doc.SetDaten(19315, 113);
				Network.GetClientManager().EndTransaction();
				
				return doc;
			} 
			catch (Exception e) 
			{
				Network.GetClientManager().RollbackTransaction();
				UserInterfaceCore.DoMessage(DSGVOAuskunftWizard.me_keine_auskunft_datei(dateiname, e));
				LogHelper.Error(e);
				return null;
			}
		}
		
		
		private IObjectInfo SavePdfDatei(IObjectInfo ordner)
		{
			String dateiname=ProtokollVerwaltung.GetAuskunftDateiDSGVO15(m_person_name, "PDF");
			File pdf_file=FileHelper.GetUniqueTempFile("data", "pdf");
			try
			{
				DocConvertHelper.ConvertDoc(m_data_csv_file, pdf_file);
				Network.GetClientManager().StartTransaction();
				IObjectInfo doc=DocumentVerwaltungCore.ImportDocumentTA(ordner, pdf_file, m_person_name);
				doc.SetDaten(19309, dateiname);
				doc.SetDaten(19322, MyCalendar.currentDateTime());
				doc.SetDaten(19315, 113);
				Network.GetClientManager().EndTransaction();
				return doc;
			}
			catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				UserInterfaceCore.DoMessage(DSGVOAuskunftWizard.me_keine_auskunft_datei(dateiname, e));
				LogHelper.Error(e);
				return null;
			} 
		}	
	}
	
	
	
	
	/**
	 * Datensuche
	 */	
	class DatensucheRunnable extends ZenlatroReadOnlyRunnable
	{
		/**
		 * Read-only task that turns the selected person into the CSV text from DSGVOHelper and
		 * emits it.
		 */
		private IObjectInfo m_person=null;
		
		public DatensucheRunnable(IObjectInfo person)
		{
			m_person=person;
		}
		
		@Override
		public void RunThreadSafe()
		{
			String csv_data_string=GetCsvDataString(m_person);
			// The CSV string reaches OnDataSucheFinished as its param.
			EmitAllways(csv_data_string);
		}
		
		private String GetCsvDataString(IObjectInfo person)
		{
			return DSGVOHelper.GetDSGVOAuskunft(person);
		}
	}
	
	
	public boolean AuskunftBestätigenMitPasswort()
	{
		if (m_bestätigt == true)
			return true;
	
		// If the password dialog does not confirm, false is returned and DatenZurPersonSuchen
		// leaves the wizard on the person page.
		if (PasswortEingabeDialog.IsPasswortBestaetigung("Personenauskunft bestätigen", 
			"<html><p style=\"font-size:0.95em; color:#333333;\">Bitte bestätigen Sie durch Eingabe "+
			"Ihres Passworts, dass Sie berechtigt sind, die Auskunft an die ausgewählte Person zu erteilen:</p></html>") == false)
			return false;
	
		m_bestätigt=true;
		return true;
	}
	
	
    private void DatenZurPersonSuchen()//Btn Weiter
    {
    	// Cleared first so that data from an earlier person cannot reach the export if this search
    	// yields nothing.
    	m_data_csv="";
    	if (AuskunftBestätigenMitPasswort()==false)
    		return;
    	
    	// The wizard moves to the result page first; both buttons then stay disabled until
    	// OnDataSucheFinished enables them again.
    	super.next();
    	GetBackButton().SetEnabled(false);
    	GetNextButton().SetEnabled(false);
 
    	m_data_result_page.ClearProtokollText();
    	IObjectInfo person =m_person_auswahl_page.GetAuswahlPerson();
    	m_current_runnable=new DatensucheRunnable(person);
        m_current_runnable.ConnectFinished(this, "OnDataSucheFinished()",Object.class);
        m_data_result_page.SetTitel(StringHelper.Format("Datenauskunft für %s", new Object[] {person.GetItemText(22602)}));
        CheckButtonState();
        ZenlatroThreadPoolHelper.AddTask(m_current_runnable);
    }
	
	
	/**
	 * Clears m_current_runnable so Cancel closes the wizard again, and accepts only a String
	 * result as CSV data for the preview and the export.
	 */
	public void OnDataSucheFinished(Object param)
	{
		GetBackButton().SetEnabled(true);
    	GetNextButton().SetEnabled(true);
    	
    	m_current_runnable=null;
    	
    	if(param instanceof String)
    	{
    		m_data_csv=(String)param;
			m_data_result_page.AddProtokollText(m_data_csv);
			m_data_result_page.ScrollToTop();
    	}
	}
	
	
	@Override
	public void OnCancelButtonClicked()
	{
		// During a pending task, Cancel only stops that task and the wizard stays open.
		if (m_current_runnable != null)
		{
			m_current_runnable.Cancel();
		}
		else
			super.OnCancelButtonClicked();
	}

	
	protected static MessageInfo me_keine_auskunft_datei(String dateiname, Exception e)
	{
		// The message holds the file name and the exception's localized message, joined with HTML
		// line-break and bold markup.
		String hinweis=String.format("Die Auskunftsdatei '%s' konnte nicht erstellt werden.<br><b>Grund:</b> %s", dateiname, e.getLocalizedMessage());
		return new MessageInfo("Auskunftsdatei erstellen", hinweis, "OK", Modus.Fehler);
	}
}
