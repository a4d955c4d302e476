package de.zenlatro.gui.importexport;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.network.Network;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

/**
 * Imports files as documents into an Akte, optionally into a named folder, in one transaction.
 */
public class ZenlatroDokumentImportRunnable extends ZenlatroSessionRunnable
{
	private static final String DOC_IMPORT_MONITOR = "DOC_IMPORT_MONITOR";

	private IObjectInfo m_akte = null;
	private List<File> m_file_list = null;
	
	/**
	 * Left as "" by the first constructor.
	 */
	private String m_akte_ordner = "";
	
	public ZenlatroDokumentImportRunnable(IObjectInfo akte, List<File> file_list, IProgressHandler emitter)
	{
		m_akte = akte;
		m_file_list = file_list;
		SetProgressHandler(emitter);
	}
		
	public ZenlatroDokumentImportRunnable(IObjectInfo akte, List<File> file_list, String ordnername, IProgressHandler emitter)
	{
		m_akte = akte;
		m_file_list = file_list;
		SetProgressHandler(emitter);
		
		m_akte_ordner = ordnername;
	}
	

	@Override
	public void RunThreadSafe()
	{
		if (m_akte == null)
		{
			return;
		}
		
		// If document creation is not allowed for this Akte, the import does nothing and no
		// finished signal is sent.
		if (!DocumentVerwaltung.CheckDokumentErstellen(m_akte))
		{
			return;
		}
		
		
		/* MUTEX !!! */
		synchronized (DOC_IMPORT_MONITOR)
		{
			try
			{
				// Die Zenlatro User Events blocken
				ZenlatroEventQueue.BlockUserEvent();

				Network.GetClientManager().StartTransaction();

				/* Alle anderen Zugriffe auf das Objekt sperren */
				m_akte.SetLocked(500);
				
				int current = 0;

				// current also counts entries that aren't files, so progress ends at the list
				// size.
				m_progress_handler.SendProgress("", m_file_list.size(), current);
				m_progress_handler.SetCoverColor(new Color(0,100,203,50));
				
				
				// Stays NullID when no file is imported, and that value is then emitted.
				ZenlatroUID doc_uid = ZenlatroUID.NullID();
			
				Iterator<File> file_it = m_file_list.iterator();
				while (file_it.hasNext())
				{
					File file = file_it.next();
					
					if (file.isFile())
					{
						// Fortschritt
						m_progress_handler.SendProgress(String.format("Import %s", file.getName()), current);
						
						/* Diese Funktion muss laugen, damit man einen Progessbar anzeigen kann.
						 * Sonst ist das Ergebnissignal zu schnell ...
						 * 
						 * In diesem Fall muss dem RunnableQueue-Thread Zeit zur Verfügung gestellt werden, 
						 * damit der ProgressDialog ins Spiel kommt
						 */
						Thread.sleep(100);
						
						// Dokument importieren ...
						IObjectInfo doc = DocumentVerwaltung.ImportDocumentTA(m_akte, file, m_akte_ordner, true,false);
						if (doc != null)
						{
							doc_uid = doc.GetZenlatroUID();
						}
					}
					
					/* Nächste Datei */
					current++;
				}
				
				// Any exception before this point rolls back every document imported so far.
				Network.GetClientManager().EndTransaction();
				
				/* Alles hat geklappt - Status abfragen und setzen*/
				m_progress_handler.StoppProgress();

				/* Das Ergebnis-Signal kommt als letztes ... */
				EmitFinished(doc_uid);
				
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
				m_akte.Unlock();
			}
		}

	}
}
