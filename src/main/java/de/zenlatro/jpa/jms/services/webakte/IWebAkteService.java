package de.zenlatro.jpa.jms.services.webakte;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;

/** The web file portal: files (Webakten) of the office with their documents, and the client accounts. "auth" is the office access (EConsultZugangParam as XML). */
public interface IWebAkteService
{
	/** The documents of a Webakte: those already seen and those new since. */
	class AkteWebContent implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public List<DokWebContent> m_akte_doclist = new LinkedList<>();
		public List<DokWebContent> m_akte_neu_doclist = new LinkedList<>();
	}

	/** One document of a Webakte; after a download its files lie in m_download_files (the document first, then its attachments). */
	class DokWebContent implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public String m_akte_ident = "", m_dok_ident = "", m_dok_bezeichnung = "", m_dok_beschreibung = "", m_dok_dateiname = "", m_doc_rsv_id = "";
		public MyCalendar m_doc_date = MyCalendar.currentDateTime();
		public File m_upload_doc_file = null;
		public List<File> m_download_files = new ArrayList<>();

		public boolean IsDownloadFile()
		{
			return GetFirstDownloadFile() != null;
		}

		public File GetFirstDownloadFile()
		{
			return m_download_files.isEmpty() ? null : m_download_files.get(0);
		}

		public List<File> GetDownloadDocFileList()
		{
			return m_download_files;
		}

		public List<File> GetDownloadDocFileListWithoutFirstOne()
		{
			return m_download_files.size() < 2 ? new ArrayList<>() : new ArrayList<>(m_download_files.subList(1, m_download_files.size()));
		}

		/** The name the file had in the portal; the downloaded file carries it after a unique prefix "n_". */
		public String GetDownloadDocFileName(File file)
		{
			String name = file.getName();
			int pos = name.indexOf('_');
			return pos < 0 ? name : name.substring(pos + 1);
		}
	}

	String GetAnbieterName();

	long GetAnbieterID();

	String CreateAkte(String auth, String bezeichnung) throws Exception;

	void DeleteAkte(String auth, String akte_ident) throws Exception;

	AkteWebContent GetAkteContent(String auth, String akte_ident) throws Exception;

	/** Uploads the file; the portal's ident of the document is put into dok.m_dok_ident. */
	void UploadDokument(String auth, String akte_ident, DokWebContent dok) throws Exception;

	void DownloadDokument(String auth, String akte_ident, DokWebContent dok, boolean keep_unread, boolean mit_anhang) throws Exception;

	void DeleteDokument(String auth, String akte_ident, String dok_ident) throws Exception;

	List<DokWebContent> GetUngeleseneDokumente(String auth) throws Exception;

	int GetAnzahlUngeleseneDokumente(String auth) throws Exception;

	void SetGeleseneDokumente(String auth, List<DokWebContent> dok_list) throws Exception;

	List<EConsultKundenWebParam> GetUserList(EConsultZugangParam zugang) throws Exception;
}
