/*
 * Implements IWebAkteService on the client side by packing each call into a WebakteServiceParam
 * and handing it to WebakteClientServiceHelper, which sends it to the web file service process and
 * waits for the answer. There WebakteServiceParam.Execute runs the same task against the portal,
 * and each method here casts that answer back to the type the interface promises. Nothing is kept
 * between calls.
 */
package de.zenlatro.jpa.jms.services.webakte;

import java.util.List;

import de.zenlatro.jpa.jms.services.webakte.WebakteServiceParam.Task;

/** The web file portal reached through the web file service process on the broker. */
public class EConsultJMSWebAkteServiceImpl implements IWebAkteService
{
	/**
	 * Every request carries the office access text and an Akte ident; tasks not bound to one Akte
	 * pass an empty ident.
	 */
	private static WebakteServiceParam Param(Task task, String auth, String akte_ident)
	{
		WebakteServiceParam param = new WebakteServiceParam(task);
		param.m_auth = auth;
		param.m_akte_ident = akte_ident;
		return param;
	}

	private static Object Request(WebakteServiceParam param) throws Exception
	{
		return WebakteClientServiceHelper.GetHelper().Request(param);
	}

	@Override
	public String GetAnbieterName()
	{
		return "E-Consult Webakte";
	}

	@Override
	public long GetAnbieterID()
	{
		return 1;
	}

	@Override
	public String CreateAkte(String auth, String bezeichnung) throws Exception
	{
		WebakteServiceParam param = Param(Task.CreateAkte, auth, "");
		param.m_text = bezeichnung;
		// The answer is the portal's ident of the new Akte; an answer of another type fails the
		// cast with a ClassCastException.
		return (String) Request(param);
	}

	@Override
	public void DeleteAkte(String auth, String akte_ident) throws Exception
	{
		Request(Param(Task.DeleteAkte, auth, akte_ident));
	}

	@Override
	public AkteWebContent GetAkteContent(String auth, String akte_ident) throws Exception
	{
		return (AkteWebContent) Request(Param(Task.GetAkteContent, auth, akte_ident));
	}

	@Override
	public void UploadDokument(String auth, String akte_ident, DokWebContent dok) throws Exception
	{
		WebakteServiceParam param = Param(Task.UploadDokument, auth, akte_ident);
		param.m_dok = dok;
		// Only the ident comes back, so the caller's dok gets its m_dok_ident here, as
		// UploadDokument promises.
		dok.m_dok_ident = (String) Request(param);
	}

	@Override
	public void DownloadDokument(String auth, String akte_ident, DokWebContent dok, boolean keep_unread, boolean mit_anhang) throws Exception
	{
		WebakteServiceParam param = Param(Task.DownloadDokument, auth, akte_ident);
		param.m_dok = dok;
		param.m_keep_unread = keep_unread;
		param.m_mit_anhang = mit_anhang;
		// Of the answered document only its file list is taken into the caller's dok; its other
		// fields stay as they were.
		dok.m_download_files = ((DokWebContent) Request(param)).m_download_files;
	}

	@Override
	public void DeleteDokument(String auth, String akte_ident, String dok_ident) throws Exception
	{
		WebakteServiceParam param = Param(Task.DeleteDokument, auth, akte_ident);
		// The document ident travels in m_text, which Execute hands on as dok_ident.
		param.m_text = dok_ident;
		Request(param);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DokWebContent> GetUngeleseneDokumente(String auth) throws Exception
	{
		return (List<DokWebContent>) Request(Param(Task.GetUngeleseneDokumente, auth, ""));
	}

	@Override
	public int GetAnzahlUngeleseneDokumente(String auth) throws Exception
	{
		// Counts by fetching the whole list of unread documents in one request.
		return GetUngeleseneDokumente(auth).size();
	}

	@Override
	public void SetGeleseneDokumente(String auth, List<DokWebContent> dok_list) throws Exception
	{
		WebakteServiceParam param = Param(Task.SetGeleseneDokumente, auth, "");
		param.m_dok_list.addAll(dok_list);
		Request(param);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EConsultKundenWebParam> GetUserList(EConsultZugangParam zugang) throws Exception
	{
		// The access object is sent instead of an auth text, because Execute's default branch
		// passes m_zugang to GetUserList.
		WebakteServiceParam param = Param(Task.GetUserList, "", "");
		param.SetZugangParam(zugang);
		return (List<EConsultKundenWebParam>) Request(param);
	}
}
