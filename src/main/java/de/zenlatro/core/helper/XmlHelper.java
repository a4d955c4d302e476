package de.zenlatro.core.helper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Reading and writing XML files with JDOM.
 */
public class XmlHelper {

	public static XmlHelper GetXmlHelper() { return new XmlHelper(); }

	private static SAXBuilder Builder()
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return builder;
	}

	public Element GetRootElement(String file) throws Exception { return Builder().build(new File(file)).getRootElement(); }

	public Element GetRootElement(URL url) throws Exception { return Builder().build(url).getRootElement(); }

	public Element GetRootElementFromXmlString(String xml, String encoding) throws Exception
	{
		return Builder().build(new ByteArrayInputStream(xml.getBytes(Charset.forName(encoding)))).getRootElement();
	}

	/** The first child of that name; throws when there is none. */
	public Element GetElement(Element parent, String name)
	{
		Element child = parent == null ? null : parent.getChild(name);
		if (child == null) throw new ZenlatroException(String.format("Das XML-Element '%s' fehlt.", name));
		return child;
	}

	/** The text of the child; when it is missing null, or an exception when it must be there. */
	public String GetText(Element parent, String name, boolean muss)
	{
		Element child = parent == null ? null : parent.getChild(name);
		if (child == null && muss) throw new ZenlatroException(String.format("Das XML-Element '%s' fehlt.", name));
		return child == null ? null : child.getText();
	}

	public String GetAttribute(Element element, String name) { return element == null ? "" : StringHelper.GetText(element.getAttributeValue(name)); }

	/** Writes the element (with its document) as a UTF-8 file. */
	public void SaveXmlFile(String file, Element root) throws Exception
	{
		Document document = root.getDocument() != null ? root.getDocument() : new Document((Element) root.detach());
		try (OutputStream out = new FileOutputStream(file)) {
			new XMLOutputter(Format.getPrettyFormat().setEncoding("UTF-8")).output(document, out);
		}
	}

	/** The text with the XML special characters escaped. */
	public static String GetEconsultXmlString(String text)
	{
		return StringHelper.GetText(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
}
