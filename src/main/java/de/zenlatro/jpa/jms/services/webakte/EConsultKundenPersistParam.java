/*
 * Holds one client's portal account and converts it to and from a "kunde" XML element that
 * EConsultZugangParam nests in its access text. The rights map goes from Akte ident to Akte uid:
 * Set_akten_berechtigung_list derives each ident from the Akte's stored sync settings, and
 * Get_akten_berechtigung_list turns the uids back into Akten through the client manager. The state
 * marks what has to go to the portal, and EConsultZugangParam selects accounts by it. State,
 * password text, send flag and the transient links are not part of the XML.
 */
package de.zenlatro.jpa.jms.services.webakte;

import java.io.Serializable;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;

/**
 * The portal account of one client (person) as the office keeps it: login data, the Webakten the client may see
 * (akte ident to Akte), and the state against the portal (0 being read, 1 active, 2 not in the portal, 3 offline,
 * 4 new, 5 changed, 6 removed before it was created).
 */
public class EConsultKundenPersistParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Values written by SetRead, SetNew, SetChanged and SetRemoved; EConsultZugangParam filters on
	 * NEU, GEÄNDERT and ENTFERNT.
	 */
	static final int GELESEN = 1, NICHT_VORHANDEN = 2, NEU = 4, GEÄNDERT = 5, ENTFERNT = 6;

	public ZenlatroUID m_person_uid = ZenlatroUID.NullID();
	public String m_userid = "";
	private String m_title = "", m_first_name = "", m_last_name = "", m_anzeigename = "", m_login = "", m_email = "", m_passwort_text = "";
	/**
	 * m_state starts at 0 and FromXml does not set it, so every account read from XML has state 0
	 * until a setter runs.
	 */
	private int m_user_typ = 0, m_nachricht_typ = 0, m_state = 0;
	private boolean m_send_passwort = false;
	/**
	 * Keyed by Akte ident in insertion order, which is also the order of the akte elements ToXml
	 * writes.
	 */
	private final Map<String, ZenlatroUID> m_akten_berechtigung = new LinkedHashMap<>();
	/**
	 * Transient, so both are null on an object restored by Java deserialization.
	 */
	private transient IObjectInfo m_beteiligung = null;
	private transient EConsultKundenWebParam m_web_param = null;

	public EConsultKundenPersistParam(ZenlatroUID person_uid)
	{
		m_person_uid = person_uid;
	}

	public ZenlatroUID GetPersonUID() { return m_person_uid; }
	public String GetUserID() { return m_userid; }
	/**
	 * A null user id is stored as empty, so IsZugang can call isEmpty and reads it as not in the
	 * portal.
	 */
	public void SetUserID(String userid) { m_userid = userid == null ? "" : userid; }
	public String GetTitle() { return m_title; }
	public void SetTitle(String title) { m_title = title; }
	public String GetFirstName() { return m_first_name; }
	public void SetFirstName(String name) { m_first_name = name; }
	public String GetLastName() { return m_last_name; }
	public void SetLastName(String name) { m_last_name = name; }
	public String GetAnzeigeName() { return m_anzeigename; }
	public void SetAnzeigename(String name) { m_anzeigename = name; }
	public String GetLogin() { return m_login; }
	public void SetLogin(String login) { m_login = login; }
	public String GetEmail() { return m_email; }
	public void SetEmail(String email) { m_email = email; }
	public int GetUserTyp() { return m_user_typ; }
	public void SetUserTyp(int typ) { m_user_typ = typ; }
	public int GetNachrichtTyp() { return m_nachricht_typ; }
	public void SetNachrichtTyp(int typ) { m_nachricht_typ = typ; }
	public void set_passwort_text(String text) { m_passwort_text = text; }
	public void set_send_passwort(boolean send) { m_send_passwort = send; }
	public String GetPasswortText() { return m_passwort_text; }
	public boolean IsSendPasswort() { return m_send_passwort; }
	public IObjectInfo GetBeteiligung() { return m_beteiligung; }
	public void SetBeteiligung(IObjectInfo beteiligung) { m_beteiligung = beteiligung; }
	public void SetWebParam(EConsultKundenWebParam web_param) { m_web_param = web_param; }

	public int GetState() { return m_state; }
	public void SetState(int state) { m_state = state; }
	public void SetRead() { m_state = GELESEN; }
	public void SetNew() { m_state = NEU; }
	public void SetChanged() { m_state = GEÄNDERT; }
	public void SetRemoved() { m_state = ENTFERNT; }
	public boolean IsNew() { return m_state == NEU; }

	/** The account exists in the portal. */
	public boolean IsZugang() { return !m_userid.isEmpty(); }

	/** Login data are entered. */
	public boolean IsZugangsdaten() { return !m_login.isEmpty(); }

	public boolean is_akte_berechtigung(String akte_ident) { return m_akten_berechtigung.containsKey(akte_ident); }
	/**
	 * Put replaces the uid under an ident already there, so two Akten with the same ident keep
	 * only the later one.
	 */
	public void add_akte_berechtigung(ZenlatroUID akte_uid, String akte_ident) { m_akten_berechtigung.put(akte_ident, akte_uid); }
	/**
	 * Removes the entry under akte_ident, whatever uid it holds.
	 */
	public void remove_akte_berechtigung(ZenlatroUID akte_uid, String akte_ident) { m_akten_berechtigung.remove(akte_ident); }

	/**
	 * The map itself, not a copy, so changes made through it change this account.
	 */
	public Map<String, ZenlatroUID> GetAktenBerechtigungMap() { return m_akten_berechtigung; }

	/** The Akten the client may see (those still there). */
	public LinkedList<IObjectInfo> Get_akten_berechtigung_list()
	{
		LinkedList<IObjectInfo> liste = new LinkedList<>();
		for (ZenlatroUID uid : m_akten_berechtigung.values())
		{
			// An Akte the client manager no longer resolves is left out, so the list can be
			// shorter than the map.
			IObjectInfo akte = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
			if (akte != null) liste.add(akte);
		}
		return liste;
	}

	public void Set_akten_berechtigung_list(LinkedList<IObjectInfo> akten)
	{
		// Clears first, so the rights are replaced, not merged; two Akten whose sync settings
		// cannot be read both get the same empty ident, and the second replaces the first.
		m_akten_berechtigung.clear();
		for (IObjectInfo akte : akten)
			add_akte_berechtigung(akte.GetZenlatroUID(), GetAkteIdent(akte));
	}

	/** The portal's ident of the Akte, from its stored sync settings (element m_ident of WEBAKTE_SYNC_PARAM). */
	static String GetAkteIdent(IObjectInfo akte)
	{
		try
		{
			SAXBuilder builder = new SAXBuilder();
			// The parser refuses any text with a DOCTYPE declaration; that and every other
			// failure, a missing parameter text included, end in the catch.
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Without an m_ident child getChildTextTrim gives null, which Objects.toString turns
			// into an empty ident.
			return Objects.toString(builder.build(new StringReader(akte.GetParamText("WEBAKTE_SYNC_PARAM"))).getRootElement().getChildTextTrim("m_ident"), "");
		}
		catch (Exception e)
		{
			return "";
		}
	}

	Element ToXml()
	{
		// The attribute names must match those FromXml reads; numbers are written as decimal text.
		Element kunde = new Element("kunde").setAttribute("person", m_person_uid.GetTextFromUID()).setAttribute("userid", m_userid).setAttribute("titel", m_title)
				.setAttribute("vorname", m_first_name).setAttribute("name", m_last_name).setAttribute("anzeigename", m_anzeigename).setAttribute("login", m_login)
				.setAttribute("email", m_email).setAttribute("usertyp", String.valueOf(m_user_typ)).setAttribute("nachrichttyp", String.valueOf(m_nachricht_typ));
		// One akte child per right, carrying both the portal ident and the uid as text.
		m_akten_berechtigung.forEach((ident, uid) -> kunde.addContent(new Element("akte").setAttribute("ident", ident).setAttribute("uid", uid.GetTextFromUID())));
		return kunde;
	}

	static EConsultKundenPersistParam FromXml(Element kunde)
	{
		EConsultKundenPersistParam param = new EConsultKundenPersistParam(ZenlatroUID.GetUIDFromText(kunde.getAttributeValue("person")));
		// A missing attribute reads as empty text, a missing usertyp or nachrichttyp as 0.
		param.m_userid = Objects.toString(kunde.getAttributeValue("userid"), "");
		param.m_title = Objects.toString(kunde.getAttributeValue("titel"), "");
		param.m_first_name = Objects.toString(kunde.getAttributeValue("vorname"), "");
		param.m_last_name = Objects.toString(kunde.getAttributeValue("name"), "");
		param.m_anzeigename = Objects.toString(kunde.getAttributeValue("anzeigename"), "");
		param.m_login = Objects.toString(kunde.getAttributeValue("login"), "");
		param.m_email = Objects.toString(kunde.getAttributeValue("email"), "");
		// A present but non-numeric value throws NumberFormatException out of FromXml;
		// EConsultZugangParam.LoadFromXml catches it.
		param.m_user_typ = Integer.parseInt(Objects.toString(kunde.getAttributeValue("usertyp"), "0"));
		param.m_nachricht_typ = Integer.parseInt(Objects.toString(kunde.getAttributeValue("nachrichttyp"), "0"));
		for (Object akte : kunde.getChildren("akte"))
			param.m_akten_berechtigung.put(((Element) akte).getAttributeValue("ident"), ZenlatroUID.GetUIDFromText(((Element) akte).getAttributeValue("uid")));
		return param;
	}
}
