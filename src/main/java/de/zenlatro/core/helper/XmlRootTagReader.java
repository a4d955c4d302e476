package de.zenlatro.core.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads only as far as the root element of an XML file.
 */
public class XmlRootTagReader {

	/** The local name of the root element, or "" when the file is no XML. */
	public static String GetXmlRoot(File file)
	{
		XMLInputFactory factory = XMLInputFactory.newFactory();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		try (InputStream in = new FileInputStream(file)) {
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			try {
				while (reader.hasNext()) if (reader.next() == XMLStreamConstants.START_ELEMENT) return reader.getLocalName();
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			return "";
		}
		return "";
	}
}
