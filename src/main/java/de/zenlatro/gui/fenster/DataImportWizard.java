/*
 * Runs a standalone wizard that imports persons and case files (Akten) from an export directory
 * into a local database. The start page logs a user in, the key page picks the directory and
 * checks an import key, two selection pages choose the items, and the finish page shows results.
 * Pressing Import starts ZenlatroImportRunnable on its own thread. It reports each item back
 * through a signal connected to OnProgress and signals OnImportRunnerFinish when done. m_imported
 * switches OnFinish from starting the import to the base-class finish.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.QC;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.ImportExportAuswahlPage;
import de.zenlatro.gui.fenster.pages.ImportExportFinishPage;
import de.zenlatro.gui.fenster.pages.ImportExportStartPage;
import de.zenlatro.gui.fenster.pages.ImportKeyPage;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.gui.verwaltung.OODispatcherVerwaltung;
import de.zenlatro.jpa.network.AnmeldeHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.EventQueue;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.hilfsklassen.ObjectXmlHelper;

public class DataImportWizard extends SwingMyWizard
{
	protected static MessageInfo me_falscher_account()
	{ return new MessageInfo("Anmeldung","Der Bearbeitername oder das Passwort sind nicht richtig.","OK", Modus.Warnung,"Bitte versuchen Sie es erneut."); }
	protected static MessageInfo me_fehlende_berechtigung()
	{ return new MessageInfo("Anmeldung","Sie sind nicht berechtigt, Daten aus der Datenbank zu exportieren. Bitte wenden Sie sich an den Systemadministrator.","OK", Modus.Warnung,"Der Anmeldevorgang wird abgebrochen."); }
	protected static MessageInfo me_keine_lokale_datenbank()
	{ return new MessageInfo("Keine Datenbank","Es gibt keine lokale Datenbank, deren Inhalt exportiert werden könnte. Bitte führen Sie dieses Tool dort aus, wo sich die Datenbank befindet.","Abbruch", Modus.Hinweis); 	}
	protected static MessageInfo me_cancel()
	{ return new MessageInfo("Abbrechen","Soll der Importvorgang abgebrochen werden?","Abbrechen", "Fortsetzen", Modus.Frage); }
	
	/**
	 * Worker that imports the selected persons first, then the selected Akten, one file at a time,
	 * and emits one progress line per item plus summary lines.
	 */
	class ZenlatroImportRunnable extends ZenlatroRunnable
	{
		/**
		 * Carries each progress text to the slot connected through ConnectProgress.
		 */
		Signal1<String> m_progress_signal = new Signal1<>(String.class);
		List<IObjectInfo> m_person_import_list = new LinkedList<IObjectInfo>();
		List<IObjectInfo> m_akte_import_list = new LinkedList<IObjectInfo>();
		String m_export_verzeichnis = "";
		@SuppressWarnings("rawtypes")
		public void ConnectProgress(Object receiver,String slot,Class<? extends String> param_class)
		{ ((Signal1) m_progress_signal).Connect(receiver, slot, param_class); }
		
		/**
		 * Appends to the existing list rather than replacing it, so calling this twice would queue
		 * the items twice.
		 */
		public void SetAkteList(List<IObjectInfo> akten_list)
		{ m_akte_import_list.addAll(akten_list); }
		
		public void SetPersonList(List<IObjectInfo> person_list)
		{ m_person_import_list.addAll(person_list); }

			
		@Override
		public void run() 
		{
			// IsCanceled is checked before each item, so a cancel stops the import between files,
			// never in the middle of one.
			Iterator<IObjectInfo> personinfo_it = m_person_import_list.iterator();		
			int person_count=0;
			int count=0;
			
			while((!IsCanceled()) && personinfo_it.hasNext())
			{
				IObjectInfo personinfo = personinfo_it.next();
				// Item text 3 holds the import file path and item text 1 the display name used in
				// the messages.
				String import_file = personinfo.GetItemText(3);
				IObjectInfo importinfo = ImportExportVerwaltung.Import(import_file, true); 
				
				String message = "";
				
				if (importinfo!=null)
				{
					// person_count counts successes, while count counts every item tried.
					person_count++;
					message = String.format("%s : import ok \n",personinfo.GetItemText(1));
				} 
				else
				{ message = String.format("%s : import failed \n",personinfo.GetItemText(1)); }
				
				count++;
				m_progress_signal.Emit(message);  
			}			
			
			Iterator<IObjectInfo> akteinfo_it = m_akte_import_list.iterator();
			
			// Both settings are read once from the Akte page before the loop, so changing them
			// during the import has no effect.
			boolean als_eigene_importieren = m_aktePage.IsImportAlsEigeneAkten();
			int aktenkreis = m_aktePage.GetAktenkreisNummer();
			
			int akte_count=0;
			while((!IsCanceled()) && akteinfo_it.hasNext())
			{
				IObjectInfo akteinfo = akteinfo_it.next();
				String message = "";
								
				String import_file = akteinfo.GetItemText(3);
				IObjectInfo importinfo = ImportExportVerwaltung.Import(import_file, true); 
				
				if (importinfo!=null)
				{
					akte_count++;
					message = String.format("%s : import ok \n",akteinfo.GetItemText(1));

					// Only runs after a successful import. The two data fields are set inside one
					// transaction; if either call throws, it is rolled back and the Akte still
					// counts as imported, with a note added to its message.
					if(als_eigene_importieren)
					{				
						try
						{					
							Network.GetClientManager().StartTransaction();
							importinfo.SetDaten(1226, Network.GetClientManager().GetDbNummer());
							importinfo.SetDaten(9153,aktenkreis);
							Network.GetClientManager().EndTransaction();
						}
						catch(Exception e)
						{ 
							message += "\nAktenkreis konnte nicht übernommen werden.";
							Network.GetClientManager().RollbackTransaction(); 
						}
					}					
				}
				else
				{ message = String.format("%s : import failed \n",akteinfo.GetItemText(1)); }
				
				count++;
				m_progress_signal.Emit(message);  				
			} 
			
			String message = String.format("\nEs wurden %s Personen und %s Akten erfolgreich importiert.\n", person_count,akte_count);
			m_progress_signal.Emit(message);
			
			// This is true only when at least one item failed. For example, 3 persons and 4 Akten
			// with 1 failing give count 7 against 6 successes, which reports 1 Akte and 0 persons
			// not imported.
			if(count >(akte_count+person_count))
			{
				int akte_fehl = m_akte_import_list.size()-akte_count;
				int person_fehl = m_person_import_list.size()-person_count;
				message = String.format("%s Akten und %s Personen konnten nicht importiert werden\n", akte_fehl, person_fehl);
				m_progress_signal.Emit(message);
			}
			
			// A cancel emits CANCEL, otherwise FINISHED. Import connects only the finished signal
			// to OnImportRunnerFinish.
			if(IsCanceled())
			{
				message = "Der Importvorgang wurde abgebrochen\n";
				m_progress_signal.Emit(message);
				EmitCanceled("CANCEL");
			}
			else
			{ EmitFinished("FINISHED"); }				
		}
		
		public void SetVerzeichnis(String verzeichnis) 
		{ m_export_verzeichnis = verzeichnis; }		
	}	
	
	/**
	 * Sets up style, configuration, country data, dispatcher and logging before the wizard is
	 * built. The log and error levels are read from the loaded configuration, so LoadConfig must
	 * come first.
	 */
	public static void main(String[] args)
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		LocalConfig.LoadConfig();
		LaenderInfo.Init();
		OODispatcherVerwaltung.InitOODispatcher();
		LaenderInfo.Init();
		LogHelper.Init();
		LogHelper.SetLogLevel(StringHelper.IntExt(LocalConfig.GetKey("LOG_LEVEL")));
		LogHelper.SetErrorLevel(StringHelper.IntExt(LocalConfig.GetKey("ERROR_LEVEL")));
		
        Runnable runner = new Runnable() 
        {
			// The wizard is built and run on the Swing event thread. Network.Abmelden runs on both
			// the normal and the error path, and the configuration is saved after dispose in
			// either case.
			public void run() 
            {
        		DataImportWizard importwizard = new DataImportWizard();            		
				try 
				{ 
					importwizard.Exec();		
					Network.Abmelden();
				} 
				catch (Exception e) 
				{ 
					Network.Abmelden();
					LogHelper.Error(e); 
					SwingMessageDialog.Error(e); 
				}
				
				importwizard.dispose();
				LocalConfig.SaveConfig();
			}
        };            
        
        EventQueue.invokeLater(runner);                
	}

	/**
	 * The same ImportExportAuswahlPage class serves both the person page and the Akte page. The
	 * InitPersonImport and InitAkteImport calls set which one is which.
	 */
	ImportExportStartPage	 		m_startPage = new ImportExportStartPage();

	ImportExportAuswahlPage 		m_personPage = new ImportExportAuswahlPage(); 
	
	ImportKeyPage			 		m_keyPage = new ImportKeyPage();

	ImportExportAuswahlPage 		m_aktePage = new ImportExportAuswahlPage();
	

	ImportExportFinishPage			m_finishPage = new ImportExportFinishPage();
	
	/**
	 * Stays false until Import starts, so the first finish action runs the import and any later
	 * one closes.
	 */
	boolean m_imported=false;
	
	protected long m_db_key=0;
	protected long m_last_license_key=0;
	protected long m_aktenguthaben=0;
	
	/**
	 * True when no import-key check is needed or the entered key matched. This decides whether the
	 * finish page warns that the Akten account will be charged.
	 */
	private boolean is_importkey = false;
	
	/**
	 * Pages are added in the order in which the wizard steps through them.
	 */
	protected DataImportWizard()
	{
		SetFrameTitel("Akten und Personen importieren");  		
		AddPage(m_startPage,"");
		AddPage(m_keyPage,"");
		AddPage(m_personPage,"");
		AddPage(m_aktePage,"");

		AddPage(m_finishPage,"");
		m_finishPage.SetImport();
			
		HideProgressbar();
	}
	
	protected void next()
	{
		// Leaving the start page swaps the network client for one bound to the chosen database
		// directory and then logs in. If login fails, super.next is never reached and the wizard
		// stays on the start page.
		if (currentPage()==m_startPage)
		{
			String db_dir = m_startPage.GetDbDir();    	
    		
    		try
    		{ 
    			// Achtung direkt XToolClient
    			Network.SetClientManager(new XToolClientManager(db_dir));
    			if(Anmelden())
	        	{
    				if("JA".equals(LocalConfig.GetText("EXPORT_OHNE_FILES")))
    				{ Network.GetPersistenceManager().SetXmlExportOhneFiles(true); }    			
    				
    				m_keyPage.CheckOldSessionState();
    				// After a successful login the key page is marked as no-back, so the user
    				// cannot return to the login step.
    				AddNoBackPage(m_keyPage);
    				CheckButtonState();
    				GetLicenseParam();
    				
		        	super.next();
	        	}
    		}
    		catch(Exception e)
    		{ 
    			// Any failure while connecting logs the session out before showing the error, so
    			// no half-open connection is left.
    			Network.Abmelden();
    			SwingMessageDialog.Error(e); 
    		}
		}
		else if (currentPage()==m_keyPage)
		{
			String verzeichnis = m_keyPage.GetVerzeichnis();
			m_personPage.InitPersonImport(verzeichnis);
			m_aktePage.InitAkteImport(verzeichnis);
			
			// When continuing an earlier session, UIDs already recorded for that directory are
			// passed to both selection pages to be ignored.
			if(m_keyPage.IsOldSession())
			{
				List<Long> old_session_list = new ObjectXmlHelper().GetImportSessionUIDs(m_keyPage.GetVerzeichnis());
				
				m_personPage.SetIgnoreUidList(old_session_list);
				m_aktePage.SetIgnoreUidList(old_session_list);
			}
			
			// In the rental model (Mietmodell) no key is checked and the import always counts as
			// keyed.
			if(AktenVerwaltung.IsMietModell())
			{ is_importkey = true; }
			else
			{ is_importkey = CheckSchlüssel(); }

        	super.next();				
		}
		else
		{ super.next(); }
		        	
		// Checked after every advance, whichever branch ran, so the summary is rebuilt each time
		// the finish page is reached.
		if(currentPage()==m_finishPage)
		{ InitFinishPage(); }
	}
	
	private void GetLicenseParam()
	{		
		// Only reads license data when a client manager is set. Otherwise the key page keeps its
		// previous license text and the fields stay 0.
		if(Network.IsClientManager())
		{		
			m_db_key = AktenVerwaltungCore.GetDBNummer();
			m_last_license_key = AktenVerwaltungCore.GetLastLicenseKey();	
			String last_license_key_text = StringHelper.Long(m_last_license_key);		
			m_keyPage.SetLicenseKey(StringHelper.FillTextBlockWithCharRight(last_license_key_text, 4,'-'));
			m_aktenguthaben = AktenVerwaltungCore.GetAktenguthaben();
		}
	}
	
	private void InitFinishPage()
	{
		m_finishPage.SetCurrentProgress(0);
		m_finishPage.ClearHinweis();
		
		// With nothing selected, the button becomes Schließen and no import is offered.
		if(m_personPage.GetCheckedCount()==0 && m_aktePage.GetCheckedCount()==0)
		{ 
			m_finishPage.AddHinweis("Es wurden keine Akten oder Personen zum Import ausgewählt");
			SetSchließen();
		}		
		else
		{ 
			String message = "";
			
			// Branch order matters: rental model first, then a valid import key, then the account
			// balance. For example, balance 10 with 4 Akten selected reports a charge of 4, while
			// balance 4 with 4 selected falls to the last branch, which says only the first 4 are
			// imported.
			if (AktenVerwaltungCore.IsMietModell())
			{ 	message = String.format("Import von Akten und Personen:\nEs sind %s Personen und %s Akten ausgewählt. ", m_personPage.GetCheckedCount(),m_aktePage.GetCheckedCount());	}
			else if(is_importkey)
			{ 	message = String.format("Import von Akten und Personen:\nEs sind %s Personen und %s Akten ausgewählt. Das Aktenkonto wird nicht belastet.", m_personPage.GetCheckedCount(),m_aktePage.GetCheckedCount());	}			
			else if (m_aktenguthaben==0)
			{	message = String.format("Import von Akten und Personen:\nEs sind %s Personen und %s Akten ausgewählt. \nDas Aktenkonto ist leer, es können keine Akte importiert werden."
											, m_personPage.GetCheckedCount(),m_aktePage.GetCheckedCount(),m_aktenguthaben,m_aktePage.GetCheckedCount()  		);	
			}			
			else if(m_aktenguthaben > m_aktePage.GetCheckedCount()) 
			{
				message = String.format("<p>Import von Akten und Personen:\nEs sind %s Personen und %s Akten ausgewählt. \nDas derzeitige Guthaben des Aktenkontos von %s Akten wird mit %s Akten belastet.</p>"
										, m_personPage.GetCheckedCount(),m_aktePage.GetCheckedCount(),m_aktenguthaben,m_aktePage.GetCheckedCount()  		);
			}
			
			else
			{ 
				message =String.format("<p>Import von Akten und Personen:\nEs sind %s Personen und %s Akten ausgewählt. \nDas derzeitige Guthaben des Aktenkontos beträgt %s Akten. Es werden nur die ersten %s Akten importiert.</p>"
										, m_personPage.GetCheckedCount(),m_aktePage.GetCheckedCount(),m_aktenguthaben,m_aktenguthaben   );
			}
					
			m_finishPage.AddHinweis(message);
			
			SetImport(); 
		}
	}
	
	public void OnFinish()
	{
		if(!m_imported)
		{ Import(); }
		else
		{ super.OnFinish(); }
	}
	
	/**
	 * Locks the wizard before the worker starts. Back is removed, Next, Help and Cancel are
	 * disabled, and only OnImportRunnerFinish enables Next again.
	 */
	private void Import()
	{
		m_imported = true;
		AddNoBackPage(m_finishPage);
		CheckButtonState();		
		GetNextButton().SetEnabled(false);
		helpButton().setEnabled(false);
		GetCancelButton().SetEnabled(false);
		SetSchließen();		
		
		List<IObjectInfo> personinfo_list = m_personPage.GetCheckedList();
		List<IObjectInfo> akteninfo_list= m_aktePage.GetCheckedList();
				
		// The range is the number of selected items. OnProgress advances by one for every emitted
		// message, including the summary lines.
		m_finishPage.SetProgressRange(akteninfo_list.size()+personinfo_list.size());
		m_current_count = 0;
		m_finishPage.AddHinweis("Der Import wird durchgeführt ...\n");
			
		m_export_runner = new ZenlatroImportRunnable();
		// The directory is taken from the finish page and stored on the worker.
		m_export_runner.SetVerzeichnis(m_finishPage.GetVerzeichnis());				
		m_export_runner.SetAkteList(akteninfo_list);
		m_export_runner.SetPersonList(personinfo_list);			
		m_export_runner.ConnectFinished(this, "OnImportRunnerFinish()", Object.class);
		m_export_runner.ConnectProgress(this, "OnProgress()", String.class);
		Thread thread = new Thread(m_export_runner);
		thread.start();		
	}	
	private int m_current_count;
	private ZenlatroImportRunnable m_export_runner;
	
	/**
	 * Called with each progress message from the worker.
	 */
	public void OnProgress(String message)
	{
		m_current_count++;
		m_finishPage.AddHinweis(message);
		m_finishPage.SetCurrentProgress(m_current_count);
	}
	
	/**
	 * Re-enables Next as Schließen and drops the worker reference. The next Next press reaches
	 * super.OnFinish because m_imported is already true.
	 */
	public void OnImportRunnerFinish(Object param) 
	{ 
		GetNextButton().SetEnabled(true);				
		GetNextButton().SetText("Schließen");
		m_export_runner = null;
	}
	
	private void SetSchließen()
	{ GetNextButton().SetText("Schließen"); }
	
	private void SetImport()
	{ GetNextButton().SetText("Import"); }
	
	/**
	 * Looks for the Bearbeiter whose name field matches the entered name. Only a correct password
	 * together with a rights value of at least 160 returns true.
	 */
	private boolean Anmelden()
	{		
		try
		{
			String bearbeitername = m_startPage.GetAnmeldename();
			String passwort = m_startPage.GetPasswort();
			
			List<IObjectInfo> bearbeiter_info_list = Network.GetClientManager().GetAlleBearbeiter();
			Iterator<IObjectInfo> bearbeiter_it = bearbeiter_info_list.iterator();
			while(bearbeiter_it.hasNext())
			{
				IObjectInfo bearbeiter = bearbeiter_it.next();
				
				if(bearbeitername.equals(bearbeiter.GetDatenText(1912)))
				{
					 // A wrong password for a matching name does not stop the loop. If no later
					 // entry matches, the wrong-account message is shown.
					 try
					 {
						if(AnmeldeHelper.IsCorrectPasswort(bearbeiter,passwort))
						{	
							if(bearbeiter.GetDatenInt(16221)>=160)
							{ return true; }
							else
							{
								SwingMessageDialog.Do(me_fehlende_berechtigung());
					        	return false;
							}
						}
					 }
					 catch(Exception e)
					 { 
						 // A failure during the password check is only logged, and no dialog is
						 // shown.
						 LogHelper.Error(e);
						 return false; 
					 }
				}
			}
			
			SwingMessageDialog.Do(me_falscher_account());
        	return false;					
		}
		catch(Exception e)
		{ 
			SwingMessageDialog.Error(e); 
			return false;
		}	
	}
	
	/**
	 * Compares the entered import key with a value derived by QC from the last license key. An
	 * empty or non-numeric entry returns false and leaves the field unchanged.
	 */
	public boolean CheckSchlüssel() 
	{					
		long db_schlüssel_long = m_last_license_key;
		long import_schluessel_long = 0;
			
		String import_schlüssel_text = m_keyPage.GetImportKey();
			
		if(import_schlüssel_text.trim().isEmpty())
		{ return false; }
			
		import_schlüssel_text = import_schlüssel_text.replace(" ","");
		import_schlüssel_text = import_schlüssel_text.replace("-","");
		import_schlüssel_text = import_schlüssel_text.replace("I","");
		
		try 
		{ import_schluessel_long = Long.parseLong(import_schlüssel_text); }									
		catch (NumberFormatException e) 
		{ return false; }
							
		long vergleichschluessel = new QC(db_schlüssel_long).GI();
			
		if(import_schluessel_long==vergleichschluessel)
		{ return true; }
			
		// Only a numeric key that does not match is cleared from the page.
		m_keyPage.ClearImportKey();
		return false;
	}
}
