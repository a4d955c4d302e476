/*
 * Reads and writes the office's portal access as a "webakte_zugang" XML text whose "kunde"
 * children are the client accounts, each converted by EConsultKundenPersistParam. Besides this
 * round trip it finds accounts by person uid, adds accounts of new persons, grants or withdraws
 * Akten rights on a given list of accounts, and selects accounts by their state.
 */
package de.zenlatro.jpa.jms.services.webakte;

import java.io.Serializable;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** The office's access to the web file portal (office id, login, password, partner number) and the client accounts it keeps; stored as XML at the Aktenkreis. */
public class EConsultZugangParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int m_kanzlei_id = 0;
	public int m_adac_partner_id = 0;
	public String m_anmelde_name = "";
	public String m_passwort = "";
	public List<EConsultKundenPersistParam> m_person_zugang_map = new LinkedList<>();

	/** An empty text gives an empty access; with silent a text that cannot be read does too. */
	public static EConsultZugangParam LoadFromXml(String xml, boolean silent) throws ZenlatroException
	{
		EConsultZugangParam param = new EConsultZugangParam();
		// Null or blank text gives the defaults: ids 0, empty name and password, no accounts.
		if (xml == null || xml.isBlank()) return param;
		try
		{
			SAXBuilder builder = new SAXBuilder();
			// A text with a DOCTYPE declaration is refused and ends in the catch like any other
			// parse error.
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element root = builder.build(new StringReader(xml)).getRootElement();
			// The defaults apply only to missing attributes; a present non-numeric id throws and
			// is caught below.
			param.m_kanzlei_id = Integer.parseInt(root.getAttributeValue("kanzlei_id", "0"));
			param.m_adac_partner_id = Integer.parseInt(root.getAttributeValue("partner_id", "0"));
			param.m_anmelde_name = root.getAttributeValue("anmelde_name", "");
			param.m_passwort = root.getAttributeValue("passwort", "");
			for (Object kunde : root.getChildren("kunde"))
				param.m_person_zugang_map.add(EConsultKundenPersistParam.FromXml((Element) kunde));
		}
		catch (Exception e)
		{
			// Every failure is logged; with silent the partly filled param is returned, e.g.
			// accounts read before a bad kunde element stay in the list.
			LogHelper.LogError("EConsultZugangParam.LoadFromXml: " + e.getLocalizedMessage());
			if (!silent) throw new ZenlatroException("Fehler beim Lesen der Zugangsdaten der Webakte: " + e.getLocalizedMessage(), e);
		}
		return param;
	}

	public String SaveToString(boolean silent) throws ZenlatroException
	{
		// Writes the attribute names LoadFromXml reads, so a saved text loads back to the same
		// ids, login, password and accounts.
		Element root = new Element("webakte_zugang").setAttribute("kanzlei_id", String.valueOf(m_kanzlei_id)).setAttribute("partner_id", String.valueOf(m_adac_partner_id))
				.setAttribute("anmelde_name", m_anmelde_name).setAttribute("passwort", m_passwort);
		for (EConsultKundenPersistParam kunde : m_person_zugang_map)
			root.addContent(kunde.ToXml());
		return new XMLOutputter().outputString(new Document(root));
	}

	public EConsultKundenPersistParam GetKundenZugang(ZenlatroUID person_uid)
	{
		// The first account whose person uid equals the given one, or null if there is none.
		return m_person_zugang_map.stream().filter(k -> k.m_person_uid.equals(person_uid)).findFirst().orElse(null);
	}

	/** Adds the accounts of persons not yet kept. */
	public void AddZugangList(List<EConsultKundenPersistParam> liste)
	{
		for (EConsultKundenPersistParam kunde : liste)
			if (GetKundenZugang(kunde.m_person_uid) == null) m_person_zugang_map.add(kunde);
	}

	public void SetAktenBerechtigung(ZenlatroUID akte_uid, String akte_ident, List<EConsultKundenPersistParam> liste)
	{
		// Only the accounts passed in are changed, whether or not they are in m_person_zugang_map.
		liste.forEach(k -> k.add_akte_berechtigung(akte_uid, akte_ident));
	}

	public void RemoveAktenBerechtigung(ZenlatroUID akte_uid, String akte_ident, List<EConsultKundenPersistParam> liste)
	{
		liste.forEach(k -> k.remove_akte_berechtigung(akte_uid, akte_ident));
	}

	private List<EConsultKundenPersistParam> GetKundenZugang(int state)
	{
		// A new list on each call: removing from it leaves m_person_zugang_map as it is, though
		// the elements are the same account objects.
		return new LinkedList<>(m_person_zugang_map.stream().filter(k -> k.GetState() == state).toList());
	}

	public List<EConsultKundenPersistParam> GetNewKundenZugang() { return GetKundenZugang(EConsultKundenPersistParam.NEU); }
	public List<EConsultKundenPersistParam> GetChangedKundenZugang() { return GetKundenZugang(EConsultKundenPersistParam.GEÄNDERT); }
	public List<EConsultKundenPersistParam> GetRemovedKundenZugang() { return GetKundenZugang(EConsultKundenPersistParam.ENTFERNT); }
}
