// Stand-in for the web file portal's client (not on Maven Central): builds the XML requests for accounts and rights and sends them.
package com.econsult.zenlatro;

import java.io.StringReader;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import com.econsult.service.ObjectFactory;
import com.econsult.service.WebAkteReq;
import com.econsult.service.WebAkteResp;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenPersistParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;

public class EConsultSOAPHelper
{
	public static WebAkteReq GetWebAkteReq(EConsultZugangParam zugang, ObjectFactory fact)
	{
		return new WebAkteReq(zugang.m_kanzlei_id, zugang.m_anmelde_name, zugang.m_passwort);
	}

	/** Throws the portal's error message when the answer holds one. */
	public static void CheckForError(WebAkteResp response) throws Exception
	{
		Element root = GetRoot(response);
		Element error = root.getChild("error");
		if (error != null) throw new Exception("Webakte: " + error.getTextTrim());
	}

	static Element GetRoot(WebAkteResp response) throws Exception
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return builder.build(new StringReader(response.getXmlResponse().getValue())).getRootElement();
	}

	/** Sends one request element and gives the root of the answer. */
	public static Element Call(EConsultZugangParam zugang, Element request) throws Exception
	{
		ObjectFactory fact = new ObjectFactory();
		WebAkteReq req = GetWebAkteReq(zugang, fact);
		req.setXmlRequest(fact.createWebAkteReqXmlRequest(new XMLOutputter().outputString(new Element("request").addContent(request))));
		WebAkteResp response = EConsultWebAkteCache.Handle(req);
		CheckForError(response);
		return GetRoot(response);
	}

	private static String User(String aktion, String userid, String title, String first, String last, String anzeige, String login, String email, int usertyp, int nachrichttyp)
	{
		Element user = new Element("user").setAttribute("title", title).setAttribute("firstname", first).setAttribute("lastname", last).setAttribute("displayname", anzeige)
				.setAttribute("email", email).setAttribute("notification", String.valueOf(nachrichttyp));
		if (userid != null) user.setAttribute("userid", userid);
		if (login != null) user.setAttribute("login", login).setAttribute("usertype", String.valueOf(usertyp));
		return new XMLOutputter().outputString(new Element("request").addContent(new Element(aktion).addContent(user)));
	}

	public static String GetCreateUserXml(String title, String first, String last, String anzeige, String login, String email, int usertyp, int nachrichttyp)
	{
		return User("createUser", null, title, first, last, anzeige, login, email, usertyp, nachrichttyp);
	}

	public static String GetChangeUserXml(String userid, String title, String first, String last, String anzeige, String email, int nachrichttyp)
	{
		return User("changeUser", userid, title, first, last, anzeige, null, email, 0, nachrichttyp);
	}

	/** Gives the user exactly the Webakten he has rights for. */
	public static void SetAktenBerechtigung(EConsultZugangParam zugang, EConsultKundenPersistParam user) throws Exception
	{
		Element rights = new Element("setRights").setAttribute("userid", user.GetUserID());
		user.GetAktenBerechtigungMap().keySet().forEach(ident -> rights.addContent(new Element("akte").setAttribute("ident", ident)));
		Call(zugang, rights);
	}

	public static Element GetUserListReq(EConsultZugangParam zugang) throws Exception
	{
		return Call(zugang, new Element("getUserList"));
	}

	/** Sends the rights of every account; gives the number that failed. */
	public static int CommitUsers(EConsultZugangParam zugang)
	{
		int fehler = 0;
		for (EConsultKundenPersistParam user : zugang.m_person_zugang_map)
			if (user.IsZugang())
				try
				{
					SetAktenBerechtigung(zugang, user);
				}
				catch (Exception e)
				{
					LogHelper.LogError("Webakte: " + e.getLocalizedMessage());
					fehler++;
				}
		return fehler;
	}

	/** Deletes the accounts in the portal; gives the number that failed. */
	public static int DeleteUsers(EConsultZugangParam zugang, List<EConsultKundenPersistParam> users)
	{
		int fehler = 0;
		for (EConsultKundenPersistParam user : users)
			if (user.IsZugang())
				try
				{
					Call(zugang, new Element("deleteUser").setAttribute("userid", user.GetUserID()));
				}
				catch (Exception e)
				{
					LogHelper.LogError("Webakte: " + e.getLocalizedMessage());
					fehler++;
				}
		return fehler;
	}
}
