package de.zenlatro.jpa.manager;

import java.awt.Desktop;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.office.OfficeInfo;
import persistent.IObjectInfo;
import persistent.QPtAnlageParam;
import persistent.QPtObject;

/**
 * Documents opened in the office program: the file of a document is put into the office folder of the temp
 * dir and opened; every few seconds the manager writes a changed file back to the database (writable
 * documents only) and closes a document whose LibreOffice window has been closed.
 */
public class DocumentManager extends BaseManager
{
	/** A note of the manager for the user (error, warning or a document closed). */
	public static class DocOutboxParam
	{
		private final int m_art;
		private final String m_message;

		DocOutboxParam(int art, String message)
		{
			m_art = art;
			m_message = message;
		}

		public boolean IsError() { return m_art == 0; }
		public boolean IsWarning() { return m_art == 1; }
		public boolean IsClosed() { return m_art == 2; }
		public String GetMessage() { return m_message; }
	}

	private static class OpenDoc
	{
		File m_file;
		boolean m_readonly;
		long m_stand;
		boolean m_office_lock_seen;
	}

	/** Suffixes opened with LibreOffice; all others with the program of the desktop. */
	private static final Set<String> OFFICE_SUFFIX = Set.of("odt", "ott", "ods", "odp", "doc", "docx", "dot", "dotx", "rtf", "xls", "xlsx", "ppt", "pptx");
	private static final int FILE_SLOT = 0, SUFFIX = 18737, ANLAGE_PDF_SLOT = 14105;

	private static final Map<ZenlatroUID, OpenDoc> m_open = new LinkedHashMap<>();
	private static final SignalCore m_state_changed = new SignalCore(), m_lock_changed = new SignalCore();
	private static DocumentManager m_manager;
	private final List<Object> m_data_out = new ArrayList<>();

	static DocumentManager CreateManager()
	{
		return m_manager = new DocumentManager();
	}

	public static boolean IsManager()
	{
		return m_manager != null;
	}

	public static DocumentManager GetManager()
	{
		return m_manager;
	}

	/** The notes since the last call. */
	public synchronized List<Object> ReadDataOutList()
	{
		List<Object> list = new ArrayList<>(m_data_out);
		m_data_out.clear();
		return list;
	}

	private static void AddDataOut(int art, String message)
	{
		LogHelper.Log("DocumentManager: " + message);
		DocumentManager manager = m_manager;
		if (manager != null)
			synchronized (manager)
			{
				manager.m_data_out.add(new DocOutboxParam(art, message));
			}
	}

	public static void ConnectStateChanged(Object receiver, String slot)
	{
		m_state_changed.Connect(receiver, slot);
	}

	public static void ConnectLockChanged(Object receiver, String slot, Class<?>... typen)
	{
		m_lock_changed.Connect(receiver, slot, typen);
	}

	public static void DiconnectAll(Object receiver)
	{
		m_state_changed.Disconnect(receiver);
		m_lock_changed.Disconnect(receiver);
	}

	private static void EmitStateChanged()
	{
		SwingUtilities.invokeLater(() -> m_state_changed.Emit());
	}

	public static void OpenDocument(ZenlatroUID uid, boolean readonly)
	{
		OpenDocument(uid, readonly, 0);
	}

	/** Opens the file of the document; filepath_message (if not 0) is sent to the document with the path of the file. */
	public static void OpenDocument(ZenlatroUID uid, boolean readonly, int filepath_message)
	{
		try
		{
			OpenDoc doc;
			synchronized (m_open)
			{
				doc = m_open.get(uid);
			}
			// a copy being edited is kept; a read-only one only for another read-only view, while it is there and the object is unchanged since it was fetched (its last change
			// not after the copy's time, as the preview cache has it): an attachment stamped anew is fetched anew
			if (doc == null || doc.m_readonly && (readonly == false || doc.m_file.exists() == false || Network.FromUID(uid).GetDatenDate(QPtObject.LETZTE_AENDERUNG).After(new java.util.Date(doc.m_stand))))
			{
				IObjectInfo info = Network.FromUID(uid);
				// an attachment is shown as it is sent: its (stamped) PDF
				boolean anlage = info.IsInstanceOf(QPtAnlageParam.class);
				String suffix = anlage ? "pdf" : info.GetDatenText(SUFFIX).toLowerCase();
				File dir = new File(Config.GetTempDir(), "office");
				doc = new OpenDoc();
				doc.m_file = new File(dir, uid.GetFileNameFromUID() + (suffix.isEmpty() ? "" : "." + suffix));
				doc.m_readonly = readonly;
				doc.m_file.setWritable(true);
				if (info.DownloadFile(anlage ? ANLAGE_PDF_SLOT : FILE_SLOT, doc.m_file) == false)
					throw new Exception("Das Dokument hat keine Datei.");
				if (readonly)
					doc.m_file.setReadOnly();
				doc.m_stand = doc.m_file.lastModified();
				synchronized (m_open)
				{
					m_open.put(uid, doc);
				}
				if (filepath_message != 0)
					info.SetMessage(filepath_message, new DataInfo(doc.m_file.getAbsolutePath()));
			}
			Start(doc);
			EmitStateChanged();
		}
		catch (Exception e)
		{
			AddDataOut(0, "Das Dokument konnte nicht geöffnet werden: " + e.getMessage());
			UserInterfaceCore.DoError(e);
		}
	}

	private static void Start(OpenDoc doc) throws Exception
	{
		String soffice = OfficeInfo.GetSoffice();
		if (soffice != null && OFFICE_SUFFIX.contains(doc.m_file.getName().replaceAll(".*\\.", "")))
		{
			List<String> befehl = new ArrayList<>(List.of(soffice));
			if (doc.m_readonly)
				befehl.add("--view");
			befehl.add(doc.m_file.getAbsolutePath());
			new ProcessBuilder(befehl).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		}
		// a mail goes to the program's mail viewer (its file name "<uid>.eml" tells the viewer the document)
		else if (doc.m_file.getName().toLowerCase().endsWith(".eml") && de.zenlatro.core.config.MailViewerConfig.GetConfig().IsAlwaysZenlatro())
			de.zenlatro.jpa.mail.service.MailViewerHelper.GetHelper().ShowMailFile(doc.m_file);
		else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			Desktop.getDesktop().open(doc.m_file);
		else
			new ProcessBuilder(Config.IsMac() ? "open" : "xdg-open", doc.m_file.getAbsolutePath()).start();
	}

	private static OpenDoc Get(ZenlatroUID uid)
	{
		synchronized (m_open)
		{
			return m_open.get(uid);
		}
	}

	/** The lock file LibreOffice keeps beside an open document (the mail viewer keeps one for a mail it shows). */
	public static File Sperrdatei(File datei)
	{
		return new File(datei.getAbsoluteFile().getParentFile(), ".~lock." + datei.getName() + "#");
	}

	public static boolean IsOpen(ZenlatroUID uid)
	{
		return Get(uid) != null;
	}

	public static boolean IsOpenReadOnly(ZenlatroUID uid)
	{
		OpenDoc doc = Get(uid);
		return doc != null && doc.m_readonly;
	}

	/** The file was changed and not yet written back. */
	public static boolean IsModified(ZenlatroUID uid)
	{
		OpenDoc doc = Get(uid);
		return doc != null && doc.m_readonly == false && doc.m_file.lastModified() != doc.m_stand;
	}

	public static boolean IsOpenDocuments()
	{
		synchronized (m_open)
		{
			return m_open.isEmpty() == false;
		}
	}

	public static boolean IsModifiedDocuments()
	{
		for (ZenlatroUID uid : GetOpenList())
			if (IsModified(uid))
				return true;
		return false;
	}

	private static List<ZenlatroUID> GetOpenList()
	{
		synchronized (m_open)
		{
			return new ArrayList<>(m_open.keySet());
		}
	}

	/** Writes the changed file back to the document. */
	public static synchronized void SaveDocument(ZenlatroUID uid)
	{
		OpenDoc doc = Get(uid);
		if (doc == null || IsModified(uid) == false)
			return;
		long stand = doc.m_file.lastModified();
		try
		{
			Network.GetClientManager().StartTransaction();
			Network.FromUID(uid).UploadFile(FILE_SLOT, doc.m_file);
			// the stored preview (1930, slot 3212) shows the old file: the next preview is made anew (PreviewDownloadHelper)
			Network.FromUID(uid).SetDaten(1930, false);
			Network.GetClientManager().EndTransaction();
			doc.m_stand = stand;
			EmitStateChanged();
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			AddDataOut(0, "Das Dokument konnte nicht gespeichert werden: " + e.getMessage());
		}
	}

	public static void SaveAllDocuments()
	{
		for (ZenlatroUID uid : GetOpenList())
			SaveDocument(uid);
	}

	/** Forgets the document (changes not written back are dropped) and frees its office lock. */
	public static void CloseDocument(ZenlatroUID uid)
	{
		OpenDoc doc;
		synchronized (m_open)
		{
			doc = m_open.remove(uid);
		}
		if (doc == null)
			return;
		doc.m_file.setWritable(true);
		doc.m_file.delete();
		AddDataOut(2, doc.m_file.getName());
		SwingUtilities.invokeLater(() -> m_lock_changed.Emit(uid));
		EmitStateChanged();
	}

	public static void CloseAllDocuments()
	{
		for (ZenlatroUID uid : GetOpenList())
			CloseDocument(uid);
	}

	/** Something outside changed documents: look at the files now. */
	public static void NotifyChanges()
	{
		if (m_manager != null)
			m_manager.Run();
	}

	@Override
	protected void Run()
	{
		if (Network.IsClientManagerAndNetworkAvailable() == false)
			return;
		for (ZenlatroUID uid : GetOpenList())
		{
			OpenDoc doc = Get(uid);
			if (doc == null)
				continue;
			if (IsModified(uid))
				SaveDocument(uid);
			// LibreOffice, and the program's mail viewer for a mail, keep a lock file beside the document while it is open; a read-only view (--view) has none, it is open
			// at most as long as a LibreOffice started by the program runs
			boolean office_lock = Sperrdatei(doc.m_file).exists()
					|| doc.m_readonly && OFFICE_SUFFIX.contains(doc.m_file.getName().replaceAll(".*\\.", "")) && ProcessHandle.current().descendants()
							.anyMatch(p -> new File(p.info().command().orElse("")).getName().startsWith("soffice"));
			if (office_lock)
				doc.m_office_lock_seen = true;
			else if (doc.m_office_lock_seen && IsModified(uid) == false)
				CloseDocument(uid);
		}
	}

	@Override
	protected long GetInterval()
	{
		return 2000;
	}

	@Override
	protected void Exit()
	{
		m_manager = null;
	}
}
