/*
 * A Swing wizard that signs a user into a local database chosen on the start page, lets them tick
 * records on two selection pages, and writes each ticked record to a file in a chosen directory on
 * a background thread. Control runs from the start page, where next() installs the client manager,
 * checks the login and fills both selection pages. When the finish page is reached, InitFinishPage
 * chooses between export mode and close mode, and OnFinish starts the export once, guarded by
 * m_exported. The runnable reports each record through a signal to OnProgress and ends through
 * OnExportRunnerFinish. While it runs, the cancel button asks for confirmation and sets the
 * runnable's cancel flag.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.ImportExportAuswahlPage;
import de.zenlatro.gui.fenster.pages.ImportExportFinishPage;
import de.zenlatro.gui.fenster.pages.ImportExportStartPage;
import de.zenlatro.gui.verwaltung.OODispatcherVerwaltung;
import de.zenlatro.jpa.network.AnmeldeHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.helper.BitteWartenWindow;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.EventQueue;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class DataExportWizard extends SwingMyWizard
{
	//************************************************
	class ZenlatroExportRunnable extends ZenlatroRunnable
	{
		/**
		 * Every Emit, including the closing summary lines, reaches the connected receiver, which
		 * is OnProgress in this wizard.
		 */
		Signal1<String> m_progress_signal = new Signal1<String>(String.class);
		/**
		 * The lists are filled by addAll in the setters, so calling a setter twice appends instead
		 * of replacing.
		 */
		List<IObjectInfo> m_person_export_list = new LinkedList<IObjectInfo>();
		List<IObjectInfo> m_akte_export_list = new LinkedList<IObjectInfo>();
		/**
		 * Stays empty unless SetVerzeichnis is called before run, in which case file names begin
		 * with "/".
		 */
		String m_export_verzeichnis = "";
		public void ConnectProgress( Object receiver, String slot, Class<? extends String> param_class )
		{
			m_progress_signal.Connect(receiver, slot, param_class);
		}
		public ZenlatroExportRunnable(){	}
		public void SetAkteList(List<IObjectInfo> akten_list)
		{
			m_akte_export_list.addAll(akten_list);
		}
		public void SetPersonList(List<IObjectInfo> person_list)
		{
			m_person_export_list.addAll(person_list);
		}
		/**
		 * Persons are processed before Akten, and IsCanceled is checked before every record. A
		 * cancel therefore takes effect after the current record, and the remaining records are
		 * never attempted.
		 */
		public void run()
		{
			Iterator<IObjectInfo> personinfo_it = m_person_export_list.iterator();
			int person_count = 0;
			int count = 0;
			while(!IsCanceled() && personinfo_it.hasNext())
			{
				IObjectInfo personinfo = personinfo_it.next();
				String filename = m_export_verzeichnis + "/"+FileHelper.GetAllowedFilename(personinfo.GetItemText(22611))+".xml";
				// If this returns an empty name, the short-circuit && skips SetLocalMessage and
				// the record counts as failed.
				filename = FileHelper.GetUniqueFileNameOrEmpty(filename);
				String message   ="";
				if(!StringHelper.IsEmpty(filename) && personinfo.SetLocalMessage(12653, new DataInfo(filename)))
				{
					person_count++;
					message = String.format("%s : export ok \n",personinfo.GetItemText(22602));
				}
				else
				{
					message = String.format("%s : export failed \n",personinfo.GetItemText(22602));
				}
				// count tracks attempted records across both loops, while person_count and
				// akte_count track only successes.
				count++;
				m_progress_signal.Emit( message);
			}

			Iterator<IObjectInfo> akteinfo_it = m_akte_export_list.iterator();
			int akte_count = 0;

			while(!IsCanceled() && akteinfo_it.hasNext())
			{
				IObjectInfo akteinfo = akteinfo_it.next();
				// Akte names join two sanitized item texts with "_" and are not passed through
				// GetUniqueFileNameOrEmpty, unlike person names.
				String filename = m_export_verzeichnis + "/"+FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400))+"_"+FileHelper.GetAllowedFilename(akteinfo.GetItemText(18436))+".xml.zip";
				String message   ="";
				if(akteinfo.SetLocalMessage(12653, new DataInfo(filename)))
				{
					akte_count++;
					message = String.format("%s : export ok \n",akteinfo.GetItemText(18441));
				}
				else
				{
					message = String.format("%s : export failed \n",akteinfo.GetItemText(18441));
				}
				count++;
				m_progress_signal.Emit( message);
			}
			String message   = String.format("\nEs wurden %s Personen und %s Akten erfolgreich exportiert.\n",person_count, akte_count);
			m_progress_signal.Emit( message);
			// The failure line appears only if some attempted record failed. Its numbers come from
			// the list sizes, so after a cancel they also include records that were never tried.
			// For example, with 5 persons, 2 attempted and 1 ok: count 2 > 1, so person_fehl = 5 -
			// 1 = 4.
			if(count> akte_count+person_count )
			{
				int akte_fehl = m_akte_export_list.size() - akte_count;
				int person_fehl = m_person_export_list.size() - person_count;
				message = String.format("%s Akten und %s Personen konnten nicht exportiert werden\n",akte_fehl, person_fehl);
				m_progress_signal.Emit( message);
			}
			if(IsCanceled())
			{
				message = "Der Exportvorgang wurde abgebrochen\n";
				m_progress_signal.Emit( message);
				EmitCanceled("CANCEL");
			}
			else
			{
				EmitFinished("FINISHED");
			}
		}
		public void SetVerzeichnis(String verzeichnis)
		{
			m_export_verzeichnis = verzeichnis;
		}
	}
	// *********************************************************************
	protected static MessageInfo me_falscher_account()
	{
		return new MessageInfo("Anmeldung", "Der Bearbeitername oder das Passwort sind nicht richtig.", "OK", Modus.Warnung, "Bitte versuchen Sie es erneut.");
	}
	protected static MessageInfo me_fehlende_berechtigung()
	{
		return new MessageInfo("Anmeldung", "Sie sind nicht berechtigt, Daten aus der Datenbank zu exportieren. Bitte wenden Sie sich an " +
				"den Systemadministrator.", "OK", Modus.Warnung, "Der Anmeldevorgang wird abgebrochen.");
	}
	protected static MessageInfo me_keine_lokale_datenbank()
	{
		return new MessageInfo("Keine Datenbank", "Es gibt keine lokale Datenbank, deren Inhalt exportiert werden könnte. " +
				"Bitte führen Sie dieses Tool dort aus, wo sich die Datenbank befindet.", "Abbruch", Modus.Hinweis);
	}
	/**
	 * Button1 is the "Abbrechen" button, which OnCancelButtonClicked treats as confirming the
	 * cancel.
	 */
	protected static MessageInfo me_cancel()
	{
		return new MessageInfo("Abbrechen", "Soll der Exportvorgang abgebrochen werden?", "Abbrechen","Fortsetzen", Modus.Frage);
	}

	// *********************************************************************
	public static void main(String[] args)
	{
		// Style, config, dispatcher, country data and logging are set up before any window exists,
		// and the log levels are read as integers from config keys.
		SwingBasic.Init();

		SwingBasic.SetZenlatroStyle();
		LocalConfig.LoadConfig();

		OODispatcherVerwaltung.InitOODispatcher();
		LaenderInfo.Init();
		LogHelper.Init();
		LogHelper.SetLogLevel(StringHelper.IntExt(LocalConfig.GetKey("LOG_LEVEL")));
		LogHelper.SetErrorLevel(StringHelper.IntExt(LocalConfig.GetKey("ERROR_LEVEL")));

		Runnable runner = new Runnable()
		{
			@Override
			public void run()
			{
				DataExportWizard exportwizard;
				exportwizard = new DataExportWizard();
				try
				{
					// Logout runs on both the normal and the exception path, and afterwards the
					// wizard is disposed and the config saved either way.
					exportwizard.Exec();
					Network.Abmelden();
				}
				catch (Exception e)
				{
					Network.Abmelden();
					LogHelper.Error(e);
					SwingMessageDialog.Error(e);
				}
				exportwizard.dispose();
				LocalConfig.SaveConfig();
			}
		};
		// The wizard is built and run on the AWT event thread.
		EventQueue.invokeLater(runner);
	}
	// *********************************************************************
	ImportExportStartPage   m_startPage 	= new ImportExportStartPage();
	/**
	 * The same page class serves both selections, and InitPersonExport or InitAkteExport in next()
	 * decides what each page shows.
	 */
	ImportExportAuswahlPage m_personPage   	= new ImportExportAuswahlPage();
	ImportExportAuswahlPage m_aktePage   	= new ImportExportAuswahlPage();
	ImportExportFinishPage  m_finishPage 	= new ImportExportFinishPage();
	/**
	 * false means the finish button starts Export, and true means it closes. It is set to true
	 * when nothing is selected or once an export has begun.
	 */
	boolean                 m_exported    	= false;
	private int 			m_current_count = 0;
	/**
	 * Non-null only between Export and OnExportRunnerFinish, and the cancel button's behaviour
	 * depends on this.
	 */
	private ZenlatroExportRunnable m_export_runner = null;
	protected DataExportWizard()
	{
		SetFrameTitel("Akten u. Personen exportieren");

		// The pages are added in the order start, Akte, person, finish, which sets the order the
		// wizard steps through.
		AddPage(m_startPage,"");

		AddPage(m_aktePage,"");
		AddPage(m_personPage,"");

		AddPage(m_finishPage,"");
		m_finishPage.SetExport();
		HideProgressbar();
	}
	// *********************************************************************

	// *********************************************************************
	@Override
	protected void next()
	{
		if( currentPage() == m_startPage)
		{
			String db_dir = m_startPage.GetDbDir();
			try
			{
				// Must precede Anmelden, which reads the user list through
				// Network.GetClientManager().
				Network.SetClientManager(new XToolClientManager(db_dir));
				// If the login fails, super.next() is not reached and the wizard stays on the
				// start page.
				if(Anmelden())
				{
					// Only the exact config text "JA" switches the persistence manager to export
					// XML without files.
					if("JA".equals(LocalConfig.GetText("EXPORT_OHNE_FILES")))
					{
						Network.GetPersistenceManager().SetXmlExportOhneFiles(true);
					}
					BitteWartenWindow.Show("Bitte warten");
					m_personPage.InitPersonExport();
					m_aktePage.InitAkteExport();
					super.next();
					BitteWartenWindow.Hide();
					AddNoBackPage(m_personPage);
					CheckButtonState();
				}
			}
			catch (Exception e)
			{
				// An exception here hides the wait window, logs out and shows the error, leaving
				// the user on the start page if it struck before super.next().
				BitteWartenWindow.Hide();
				Network.Abmelden();

				SwingMessageDialog.Error(e);
			}
		}
		else
			super.next();
		// This is checked after both branches, so each arrival at the finish page recomputes the
		// selection summary.
		if( currentPage() == m_finishPage)
			InitFinishPage();
	}
	// *********************************************************************
	private void InitFinishPage()
	{
		m_finishPage.SetCurrentProgress(0);
		m_finishPage.ClearHinweis();
		// With nothing ticked, the page goes straight into close mode, so OnFinish only closes the
		// wizard.
		if(	m_personPage.GetCheckedCount() == 0 && m_aktePage.GetCheckedCount() == 0)
		{
			m_finishPage.AddHinweis("Es wurden keine Akten oder Personen zum Exportieren ausgewählt\n");
			SetSchließen();
			m_exported = true;
		}
		else
		{
			String message = String.format("Es sind %s Personen und %s Akten ausgewählt.\n\n",m_personPage.GetCheckedCount(), m_aktePage.GetCheckedCount());
			m_finishPage.AddHinweis(message);
			SetExport();
			m_exported = false;
		}
	}
	// *********************************************************************

	// *********************************************************************
	@Override
	public void OnFinish()
	{
		if(!m_exported)
			Export();
		else
			super.OnFinish();
	}
	// *********************************************************************

	// *********************************************************************
	private void Export()
	{
		// Set first so that a later finish press closes the wizard instead of starting a second
		// export.
		m_exported = true;
		AddNoBackPage(m_finishPage);
		GetNextButton().SetEnabled(false);
		SetSchließen();
		List<IObjectInfo> personinfo_list = m_personPage.GetCheckedList();
		List<IObjectInfo> akteninfo_list = m_aktePage.GetCheckedList();
		// The range is the total number of records. For example, 2 persons and 3 Akten give 5.
		m_finishPage.SetProgressRange(akteninfo_list.size() + personinfo_list.size());
		m_current_count = 0;
		m_finishPage.AddHinweis("Der Export wird durchgeführt ...\n");

		m_export_runner = new ZenlatroExportRunnable();
		m_export_runner.SetVerzeichnis(m_finishPage.GetVerzeichnis());
		m_export_runner.SetAkteList(akteninfo_list);
		m_export_runner.SetPersonList(personinfo_list);
		// The slots are given by name as strings, so renaming OnExportRunnerFinish or OnProgress
		// also requires changing these strings.
		m_export_runner.ConnectFinished(this, "OnExportRunnerFinish()", Object.class);
		m_export_runner.ConnectProgress(this, "OnProgress()", String.class);
		new Thread(m_export_runner).start();
	}
	/**
	 * Each message advances the progress bar by one, including the summary lines sent at the end
	 * of run.
	 */
	public void OnProgress(String message)
	{
		m_current_count++;
		m_finishPage.AddHinweis(message);
		m_finishPage.SetCurrentProgress(m_current_count);
	}
	// *********************************************************************
	public void OnExportRunnerFinish(Object param)
	{
		GetNextButton().SetEnabled(true);
		GetNextButton().SetText("Schließen");
		m_export_runner = null;
	}
	// *********************************************************************
	public void OnCancelButtonClicked()
	{
		// During an export, only confirming with Button1 sets the cancel flag, and the thread then
		// stops before its next record.
		if(m_export_runner != null)
		{
			if(SwingMessageDialog.Do(me_cancel()) == Ergebnis.Button1)
				m_export_runner.Cancel();
		}
		else
			super.OnCancelButtonClicked();
	}
	// *********************************************************************
	private void SetSchließen()
	{
		GetNextButton().SetText("Schließen");
		GetBackButton().SetEnabled(false);
	}
	// *********************************************************************
	private void SetExport()
	{
		GetNextButton().SetText("Export");
	}
// **************************************************************************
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
					try
					{
						// An exception during the password check is logged and ends the login with
						// false, without showing a dialog.
						if(AnmeldeHelper.IsCorrectPasswort(bearbeiter, passwort))
						{
							// required permission level for the export
							if(bearbeiter.GetDatenInt(16221)>=160)
							{
								return true;
							}
							else
							{
								SwingMessageDialog.Do(me_fehlende_berechtigung());
								return false;
							}
						}
					}
					catch (Exception e)
					{
						LogHelper.Error(e);
						return false;
					}
	    		}
			}
	    	// Reached when no entry matched both the name and the password.
	    	SwingMessageDialog.Do(me_falscher_account());
			return false;
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
		return false;
	}
	// **************************************************************************
	protected String GetFertigstellenText()
	{
		if(!m_exported)
			return "Export";
		else
			return "Schließen";
	}
}
