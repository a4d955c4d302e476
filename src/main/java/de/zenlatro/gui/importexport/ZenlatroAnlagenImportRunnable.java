package de.zenlatro.gui.importexport;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

/**
 * Imports files as attachments to one document in a single transaction.
 */
public class ZenlatroAnlagenImportRunnable extends ZenlatroSessionRunnable
{
	private static final String ANLAGEN_IMPORT_MONITOR = "ANLAGEN_IMPORT_MONITOR";

	private IObjectInfo m_document = null;
	private List<File> m_file_list = null;
	
	public ZenlatroAnlagenImportRunnable(IObjectInfo document, List<File> file_list, IProgressHandler emitter)
	{
		m_document = document;
		m_file_list = file_list;
		SetProgressHandler(emitter);
	}
	

	@Override
	public void RunThreadSafe()
	{
		if (m_document == null)
		{
			return;
		}
		
		
		// If the document can't be locked, the import does nothing and no finished signal is sent.
		if (!m_document.TryLock(500, true))
		{
			return;
		}
		
		
		/* MUTEX !!! */
		synchronized (ANLAGEN_IMPORT_MONITOR)
		{
			try
			{
				// Die Zenlatro User Events blocken
				ZenlatroEventQueue.BlockUserEvent();

				// One transaction covers all files, so any exception rolls back every attachment
				// added so far.
				Network.GetClientManager().StartTransaction();

				
				int current = 0;
				int anlage_count = m_document.GetDatenInt(18779) + 1;
				
				// The total is the full list size. current also counts entries that aren't files,
				// so progress reaches the total.
				m_progress_handler.SendProgress("", m_file_list.size(), current);
				m_progress_handler.SetCoverColor(new Color(0,100,203,50));
				
				
				ZenlatroUID anlage_uid = ZenlatroUID.NullID();
			
				Iterator<File> file_it = m_file_list.iterator();
				while (file_it.hasNext())
				{
					File file = file_it.next();
					// Directories and missing paths are skipped without error.
					if (file.isFile())
					{
						/* Bestimme die Vorschlagswerte für den Anlagenstempel */
						String anlage_stempeltext = DocumentVerwaltung.GetVorschlagAnlagenStempel(m_document);
	
						// Fortschritt
						m_progress_handler.SendProgress(String.format("Import %s", file.getName()), current);
						
						/* Diese Funktion muss laugen, damit man einen Progessbar anzeigen kann.
						 * Sonst ist das Ergebnissignal zu schnell ...
						 * 
						 * In diesem Fall muss dem RunnableQueue-Thread Zeit zur Verfügung gestellt werden, 
						 * damit der ProgressDialog ins Spiel kommt
						 */
						Thread.sleep(100);
						
						// Anlage importieren ...
						IObjectInfo anlage = AnlagenVerwaltung.AddAnlageVonFileTA(m_document, file, file.getName(), anlage_stempeltext);
						if (anlage != null)
						{
							anlage.SetMessage(14103);
							anlage.SetMessage(14104);
							
							anlage_uid = anlage.GetZenlatroUID();
							anlage_count++;
						}
					}
					
					/* Nächste Datei */
					current++;
				}
				
				Network.GetClientManager().EndTransaction();
				
				/* Alles hat geklappt - Status abfragen und setzen*/
				m_progress_handler.StoppProgress();

				/* Das Ergebnis-Signal kommt als letztes ... */
				EmitFinished(m_document.GetZenlatroUID());
				
			}
			catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				
				m_progress_handler.StoppProgress();
				EmitFinished(new ZenlatroException("Fehler beim Datenimport: " + e.getLocalizedMessage()));
				
			} finally
			{	
				// Alle Events wieder rauslassen
				ZenlatroEventQueue.UnblockUserEvent();
				
				
				// Die Sperre wieder aufheben
				m_document.Unlock();
			}
		}

	}
}
