package persistent.hilfsklassen;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

/**
 * The "info" element of a template exchange file, by item number: 1 bezeichnung, 2 datum, 7 tabelleid, 8 vorlageflag (template type),
 * 10 url, 11 subtype, 12 sysid.
 */
public class XmlInfoMap
{
	private static final Map<Integer, String> TAGS = Map.of(1, "bezeichnung", 2, "datum", 7, "tabelleid", 8, "vorlageflag", 10, "url",
		11, "subtype", 12, "sysid");

	private final Map<Integer, String> m_texte = new HashMap<>();
	private Date m_datum = null;

	/** The info of a file, also of a zipped one ("*.xml.zip" of a document template, whose entry "vorlage.xml" it is); null if it is no exchange file. */
	public static XmlInfoMap GetXmlImportInfo(String file)
	{
		try (java.util.zip.ZipFile zip = file.toLowerCase().endsWith(".zip") ? new java.util.zip.ZipFile(file) : null)
		{
			ObjectXmlHelper helper = new ObjectXmlHelper();
			return GetXmlImportInfo(helper.GetInfoElement(zip == null ? helper.GetZenlatroRoot(file) : helper.GetRootElement(zip.getInputStream(zip.getEntry("vorlage.xml")), file)));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static XmlInfoMap GetXmlImportInfo(Element info)
	{
		if (info == null)
			return null;
		XmlInfoMap map = new XmlInfoMap();
		TAGS.forEach((nr, tag) -> map.m_texte.put(nr, info.getChildTextTrim(tag) == null ? "" : info.getChildTextTrim(tag)));
		try
		{
			map.m_datum = new ObjectXmlHelper().GetDate(info, "datum", false);
		}
		catch (Exception e)
		{
			map.m_datum = null;
		}
		return map;
	}

	public String GetItemText(int nr)
	{
		return m_texte.getOrDefault(nr, "");
	}

	public int GetItemInt(int nr)
	{
		try
		{
			return Integer.parseInt(GetItemText(nr));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public Date GetItemDate(int nr)
	{
		return nr == 2 ? m_datum : null;
	}
}
