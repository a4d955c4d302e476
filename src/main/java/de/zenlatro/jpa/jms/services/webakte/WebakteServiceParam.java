/*
 * The client builds one of these per call, fills the fields its task needs and sends it; in the
 * service process Execute runs the task against an IWebAkteService that reaches the portal, and
 * its result is the answer the client casts back. CreateUser and ChangeUser do not use that
 * service but call the portal's SOAP interface with m_zugang and m_kunde, then set the client's
 * Akten rights there.
 */
package de.zenlatro.jpa.jms.services.webakte;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import com.econsult.zenlatro.EConsultSOAPHelper;

/** A request to the web file service process (queue SERVICE_WEBAKTE): the task and its arguments. */
public class WebakteServiceParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum Task
	{
		CreateUser, ChangeUser, CreateAkte, DeleteAkte, GetAkteContent, UploadDokument, DownloadDokument, DeleteDokument, GetUngeleseneDokumente, SetGeleseneDokumente,
		GetUserList
	}

	/**
	 * Fields are package-private; each task reads only its own fields, the rest keep their
	 * defaults.
	 */
	final Task m_task;
	EConsultZugangParam m_zugang = null;
	EConsultKundenPersistParam m_kunde = null;
	String m_auth = "", m_akte_ident = "", m_text = "";
	IWebAkteService.DokWebContent m_dok = null;
	List<IWebAkteService.DokWebContent> m_dok_list = new ArrayList<>();
	boolean m_keep_unread = false, m_mit_anhang = false;

	public WebakteServiceParam(Task task)
	{
		m_task = task;
	}

	public void SetZugangParam(EConsultZugangParam zugang)
	{
		m_zugang = zugang;
	}

	public void SetEConsultKundenPersistParam(EConsultKundenPersistParam kunde)
	{
		m_kunde = kunde;
	}

	/** Runs the task in the service process against the portal reached directly; gives the answer for the client. */
	public Serializable Execute(IWebAkteService service) throws Exception
	{
		switch (m_task)
		{
		case CreateUser:
			Element user = EConsultSOAPHelper.Call(m_zugang, Request(EConsultSOAPHelper.GetCreateUserXml(m_kunde.GetTitle(), m_kunde.GetFirstName(), m_kunde.GetLastName(),
					m_kunde.GetAnzeigeName(), m_kunde.GetLogin(), m_kunde.GetEmail(), m_kunde.GetUserTyp(), m_kunde.GetNachrichtTyp()))).getChild("createUser").getChild("user");
			// A user element without userid gives an empty id, which IsZugang reads as no portal
			// account.
			m_kunde.SetUserID(user.getAttributeValue("userid", ""));
			EConsultSOAPHelper.SetAktenBerechtigung(m_zugang, m_kunde);
			// The answer carries the new id back; WebakteClientServiceHelper.CreateUser puts it
			// into the caller's account.
			return m_kunde.GetUserID();
		case ChangeUser:
			EConsultSOAPHelper.Call(m_zugang, Request(EConsultSOAPHelper.GetChangeUserXml(m_kunde.GetUserID(), m_kunde.GetTitle(), m_kunde.GetFirstName(), m_kunde.GetLastName(),
					m_kunde.GetAnzeigeName(), m_kunde.GetEmail(), m_kunde.GetNachrichtTyp())));
			EConsultSOAPHelper.SetAktenBerechtigung(m_zugang, m_kunde);
			return "OK";
		case CreateAkte: return service.CreateAkte(m_auth, m_text);
		case DeleteAkte: service.DeleteAkte(m_auth, m_akte_ident); return "OK";
		case GetAkteContent: return service.GetAkteContent(m_auth, m_akte_ident);
		// The service fills m_dok.m_dok_ident, and only that ident is answered.
		case UploadDokument: service.UploadDokument(m_auth, m_akte_ident, m_dok); return m_dok.m_dok_ident;
		case DownloadDokument: service.DownloadDokument(m_auth, m_akte_ident, m_dok, m_keep_unread, m_mit_anhang); return m_dok;
		case DeleteDokument: service.DeleteDokument(m_auth, m_akte_ident, m_text); return "OK";
		// Copied into an ArrayList because the answer must be Serializable and the List type is
		// not.
		case GetUngeleseneDokumente: return new ArrayList<>(service.GetUngeleseneDokumente(m_auth));
		case SetGeleseneDokumente: service.SetGeleseneDokumente(m_auth, m_dok_list); return "OK";
		// Reached by GetUserList, the one task without a case of its own.
		default: return new ArrayList<>(service.GetUserList(m_zugang));
		}
	}

	/** The single request element of a request text. */
	private static Element Request(String xml) throws Exception
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		// Takes the first child of the root, so a root without children makes get(0) throw;
		// detaching frees it from its parent so it can be added to another document.
		return (Element) ((Element) builder.build(new StringReader(xml)).getRootElement().getChildren().get(0)).detach();
	}
}
