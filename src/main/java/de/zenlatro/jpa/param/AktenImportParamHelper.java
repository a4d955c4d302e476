/*
 * Builds an AktenImportParam from either an XML file or the field map of a PDF form, and tells
 * whether given files are such an import. The XML reader accepts only the root AktenImportParam
 * and handles each child element by its name. Attribute names are lower-cased and values trimmed.
 * The form reader splits each key at its first underscore into a person group and a field name.
 */
package de.zenlatro.jpa.param;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipFile;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import de.zenlatro.core.helper.XmlRootTagReader;
import de.zenlatro.core.helper.ZenlatroException;

/**
 * Reads an Akte to import. XML: root AktenImportParam with &lt;akte feld="wert" .../&gt;,
 * &lt;person rolle="Mandant" name=".." vorname=".." importkey=".." .../&gt;, &lt;dokument name=".." datei=".."/&gt;
 * and &lt;autovorlage name=".."/&gt;. PDF form fields: AKTE_FELD, ROLLE_FELD (e.g. MANDANT_NAME, GEGNER2_ORT)
 * and AUTOVORLAGE (names separated by commas). A zip package holds akte.xml at its top level.
 */
public class AktenImportParamHelper
{
	/**
	 * The class's simple name, "AktenImportParam", is the required root tag, so renaming the class
	 * changes the accepted format.
	 */
	static final String ROOT = AktenImportParam.class.getSimpleName();

	public static AktenImportParam GetAkteImportParam(String xml_file) throws Exception
	{
		SAXBuilder builder = new SAXBuilder();
		// Any file containing a DOCTYPE declaration fails to parse.
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = builder.build(new File(xml_file)).getRootElement();
		if (ROOT.equals(root.getName()) == false)
			throw new ZenlatroException(String.format("Die Datei '%s' enthält keine Akte zum Import.", xml_file));
		AktenImportParam param = new AktenImportParam();
		for (Object o : root.getChildren())
		{
			Element e = (Element) o;
			switch (e.getName())
			{
				case "akte" -> Werte(e, param.m_akte);
				case "person" -> {
					AktenImportParam.PersonImportParam person = new AktenImportParam.PersonImportParam();
					Werte(e, person.m_werte);
					// The rolle attribute also stays in the value map, because Werte copies every
					// attribute.
					person.m_rolle = person.m_werte.getOrDefault("rolle", "");
					param.m_personen.add(person);
				}
				case "dokument" -> param.AddDocument(e.getAttributeValue("name", ""), e.getAttributeValue("datei", ""));
				// The name attribute wins; without it, the element's trimmed text is used.
				case "autovorlage" -> param.m_auto_vorlagen.add(e.getAttributeValue("name", e.getTextTrim()));
				default -> { }
			}
		}
		return param;
	}

	static void Werte(Element e, Map<String, String> werte)
	{
		for (Object a : e.getAttributes())
			werte.put(((Attribute) a).getName().toLowerCase(), ((Attribute) a).getValue().trim());
	}

	/** From the fields of a PDF form. */
	public static AktenImportParam GetAkteImportParam(Map<String, String> param_map)
	{
		AktenImportParam param = new AktenImportParam();
		Map<String, AktenImportParam.PersonImportParam> personen = new TreeMap<>();
		for (Map.Entry<String, String> e : param_map.entrySet())
		{
			String key = e.getKey().trim().toUpperCase(), wert = e.getValue() == null ? "" : e.getValue().trim();
			// Except for AUTOVORLAGE and AKTE_ keys, a key without an underscore after its first
			// character is dropped. So is a person field with an empty value.
			int trenner = key.indexOf('_');
			if (key.equals("AUTOVORLAGE"))
			{
				for (String name : wert.split(","))
					if (name.isBlank() == false)
						param.m_auto_vorlagen.add(name.trim());
			}
			else if (key.startsWith("AKTE_"))
				param.m_akte.put(key.substring(5).toLowerCase(), wert);
			else if (trenner > 0 && wert.isEmpty() == false)
			{
				String person_key = key.substring(0, trenner);
				// The TreeMap gathers all fields of one prefix into one person and orders persons
				// by prefix text. For example, GEGNER comes before MANDANT, and GEGNER10 before
				// GEGNER2.
				AktenImportParam.PersonImportParam person = personen.computeIfAbsent(person_key, k -> new AktenImportParam.PersonImportParam());
				// Trailing digits are removed and the rest is capitalised, so MANDANT2 gives the
				// role Mandant, the same role as MANDANT.
				person.m_rolle = person_key.replaceAll("\\d+$", "");
				person.m_rolle = person.m_rolle.charAt(0) + person.m_rolle.substring(1).toLowerCase();
				person.m_werte.put(key.substring(trenner + 1).toLowerCase(), wert);
			}
		}
		param.m_personen.addAll(personen.values());
		return param;
	}

	/** A zip package (the first file) that holds akte.xml. */
	public static boolean IsZenlatroZipImportParam(List<File> file_list)
	{
		// Only the first file is checked; a null or empty list gives false.
		File file = file_list == null || file_list.isEmpty() ? null : file_list.get(0);
		if (file == null || file.getName().toLowerCase().endsWith(".zip") == false)
			return false;
		try (ZipFile zip = new ZipFile(file))
		{
			return zip.getEntry("akte.xml") != null;
		}
		catch (Exception e)
		{
			// A file that cannot be opened as a zip is simply not an import package.
			return false;
		}
	}

	/** One of the files is an XML file of an Akte to import. */
	public static boolean IsZenlatroImportParam(List<File> file_list)
	{
		if (file_list != null)
			for (File file : file_list)
				if (file.getName().toLowerCase().endsWith(".xml") && ROOT.equals(XmlRootTagReader.GetXmlRoot(file)))
					return true;
		return false;
	}
}
