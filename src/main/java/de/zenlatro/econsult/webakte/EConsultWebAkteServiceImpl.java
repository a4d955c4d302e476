/*
 * Talks to the web file portal directly. Every interface call builds one JDOM request element and
 * sends it through Call with the access data parsed from the auth string. Attributes of the
 * reply's children are then read back into DokWebContent, AkteWebContent or EConsultKundenWebParam
 * objects. The class keeps no state between calls.
 */
package de.zenlatro.econsult.webakte;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.jdom.Element;

import com.econsult.zenlatro.EConsultSOAPHelper;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenWebParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;

/** The web file portal reached directly from this process: each call is one XML request with the office's access. */
public class EConsultWebAkteServiceImpl implements IWebAkteService
{
	/**
	 * All portal requests except the user list pass here, and the auth string is parsed into
	 * access data anew on each call.
	 */
	private static Element Call(String auth, Element request) throws Exception
	{
		return EConsultSOAPHelper.Call(EConsultZugangParam.LoadFromXml(auth, false), request);
	}

	/**
	 * A missing attribute comes back as the empty string rather than null, so fields filled from
	 * it end up empty.
	 */
	private static String Attr(Element element, String name)
	{
		return element.getAttributeValue(name, "");
	}

	/**
	 * The datum attribute holds epoch milliseconds. When it is absent, m_doc_date keeps its
	 * default, and a non-numeric value makes Long.parseLong throw.
	 */
	private static DokWebContent ToDok(Element e)
	{
		DokWebContent dok = new DokWebContent();
		dok.m_akte_ident = Attr(e, "akte");
		dok.m_dok_ident = Attr(e, "ident");
		dok.m_dok_bezeichnung = Attr(e, "bezeichnung");
		dok.m_dok_beschreibung = Attr(e, "beschreibung");
		dok.m_dok_dateiname = Attr(e, "dateiname");
		dok.m_doc_rsv_id = Attr(e, "rsvid");
		String datum = Attr(e, "datum");
		if (!datum.isEmpty()) dok.m_doc_date = new MyCalendar(new Date(Long.parseLong(datum)));
		return dok;
	}

	/**
	 * Only direct children named dok are read, in reply order, and a reply without any gives an
	 * empty list.
	 */
	private static List<DokWebContent> GetDokList(Element root)
	{
		List<DokWebContent> liste = new ArrayList<>();
		for (Object e : root.getChildren("dok"))
			liste.add(ToDok((Element) e));
		return liste;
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
		return Attr(Call(auth, new Element("createAkte").setAttribute("bezeichnung", bezeichnung)).getChild("akte"), "ident");
	}

	@Override
	public void DeleteAkte(String auth, String akte_ident) throws Exception
	{
		Call(auth, new Element("deleteAkte").setAttribute("akte", akte_ident));
	}

	@Override
	public AkteWebContent GetAkteContent(String auth, String akte_ident) throws Exception
	{
		AkteWebContent content = new AkteWebContent();
		// A dok with neu="true" goes to the new-documents list and any other value to the ordinary
		// one; for example, neu="TRUE" does not count as new, since the comparison is
		// case-sensitive.
		for (Object e : Call(auth, new Element("getAkteContent").setAttribute("akte", akte_ident)).getChildren("dok"))
			("true".equals(Attr((Element) e, "neu")) ? content.m_akte_neu_doclist : content.m_akte_doclist).add(ToDok((Element) e));
		return content;
	}

	@Override
	public void UploadDokument(String auth, String akte_ident, DokWebContent dok) throws Exception
	{
		// The whole file is read into memory and sent as Base64 text of the request element.
		Element request = new Element("uploadDokument").setAttribute("akte", akte_ident).setAttribute("ident", dok.m_dok_ident).setAttribute("bezeichnung", dok.m_dok_bezeichnung)
				.setAttribute("beschreibung", dok.m_dok_beschreibung).setAttribute("dateiname", dok.m_dok_dateiname)
				.setText(Base64.getEncoder().encodeToString(Files.readAllBytes(dok.m_upload_doc_file.toPath())));
		// The ident in the portal's reply replaces the one the caller passed in.
		dok.m_dok_ident = Attr(Call(auth, request).getChild("dok"), "ident");
	}

	@Override
	public void DownloadDokument(String auth, String akte_ident, DokWebContent dok, boolean keep_unread, boolean mit_anhang) throws Exception
	{
		Element root = Call(auth, new Element("downloadDokument").setAttribute("akte", akte_ident).setAttribute("ident", dok.m_dok_ident)
				.setAttribute("ungelesen", String.valueOf(keep_unread)).setAttribute("anhang", String.valueOf(mit_anhang)));
		// Earlier results are dropped first, so the list holds only the files of this download.
		dok.m_download_files.clear();
		int nummer = 0;
		for (Object o : root.getChildren("file"))
		{
			Element e = (Element) o;
			// Each file gets a directory of its own. The running number in front of the cleaned
			// name keeps reply order and separates attachments with the same name, for example
			// 0_brief.pdf and 1_brief.pdf.
			File dir = FileHelper.GetUniqueTempFile("webakte", "dir");
			dir.mkdirs();
			File file = new File(dir, (nummer++) + "_" + FileHelper.GetAllowedFilename(Attr(e, "name")));
			Files.write(file.toPath(), Base64.getDecoder().decode(e.getTextTrim()));
			dok.m_download_files.add(file);
		}
	}

	@Override
	public void DeleteDokument(String auth, String akte_ident, String dok_ident) throws Exception
	{
		Call(auth, new Element("deleteDokument").setAttribute("akte", akte_ident).setAttribute("ident", dok_ident));
	}

	@Override
	public List<DokWebContent> GetUngeleseneDokumente(String auth) throws Exception
	{
		return GetDokList(Call(auth, new Element("getUnreadDokumente")));
	}

	@Override
	public int GetAnzahlUngeleseneDokumente(String auth) throws Exception
	{
		// The count is taken by fetching the full unread list.
		return GetUngeleseneDokumente(auth).size();
	}

	@Override
	public void SetGeleseneDokumente(String auth, List<DokWebContent> dok_list) throws Exception
	{
		Element request = new Element("setReadDokumente");
		// All documents go into one request as dok children, and an empty list still sends a
		// request with no children.
		dok_list.forEach(d -> request.addContent(new Element("dok").setAttribute("akte", d.m_akte_ident).setAttribute("ident", d.m_dok_ident)));
		Call(auth, request);
	}

	@Override
	public List<EConsultKundenWebParam> GetUserList(EConsultZugangParam zugang) throws Exception
	{
		List<EConsultKundenWebParam> liste = new ArrayList<>();
		for (Object o : EConsultSOAPHelper.GetUserListReq(zugang).getChildren("user"))
		{
			Element e = (Element) o;
			EConsultKundenWebParam user = new EConsultKundenWebParam();
			user.m_userid = Attr(e, "userid");
			user.m_login = Attr(e, "login");
			user.m_email = Attr(e, "email");
			user.m_vorname = Attr(e, "firstname");
			user.m_nachname = Attr(e, "lastname");
			liste.add(user);
		}
		return liste;
	}
}
