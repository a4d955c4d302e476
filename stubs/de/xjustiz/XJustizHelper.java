// Stand-in for the XJustiz library's reader (not on Maven Central): reads the Schriftgut data of an xjustiz_nachricht.xml.
package de.xjustiz;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XJustizHelper
{
	/** Null when the text is empty or no XML. */
	public static XJustizSchriftgutParam GetSchriftgutParam(String xml)
	{
		if (xml == null || xml.isBlank()) return null;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			XJustizSchriftgutParam param = new XJustizSchriftgutParam();
			NodeList list = doc.getElementsByTagNameNS("*", "*");
			for (int i = 0; i < list.getLength(); i++)
			{
				Element element = (Element) list.item(i);
				String name = element.getLocalName();
				String text = element.getChildNodes().getLength() == 1 ? element.getTextContent().trim() : "";
				if (name.startsWith("ruecksendungEEB") && text.equalsIgnoreCase("true")) param.m_werte.put(XJustizSchriftgutParam.EEB, "true");
				else if (!text.isEmpty() && !param.m_werte.containsKey(name)) param.m_werte.put(name, text);
			}
			return param;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
