/*
 * Reads and writes the signature component's service port in homedir/procilon/Operations.xml. Read
 * parses the file, or builds an empty Operations document in memory when the file is missing.
 * GetService returns the first Service element and adds one if there is none. Getting the port
 * therefore never creates the file.
 */
package de.zenlatro.bea;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import de.zenlatro.config.local.Config;

/** The service port of the signature component, kept in its Operations.xml (homedir/procilon) as attribute "port" of the element "Service". */
public class SignatureOperationXmlHelper
{
	static final int DEFAULT_PORT = 10000;

	static File GetOperationsFile()
	{
		return new File(Config.GetHomeDir(), "procilon/Operations.xml");
	}

	private static Document Read() throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Refuses any DOCTYPE, so a file with one makes parsing fail.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		File file = GetOperationsFile();
		if (file.isFile()) return factory.newDocumentBuilder().parse(file);
		Document doc = factory.newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("Operations"));
		return doc;
	}

	private static Element GetService(Document doc)
	{
		if (doc.getElementsByTagName("Service").getLength() > 0) return (Element) doc.getElementsByTagName("Service").item(0);
		Element service = doc.createElement("Service");
		doc.getDocumentElement().appendChild(service);
		return service;
	}

	public static int GetProcilonServicePort() throws Exception
	{
		String port = GetService(Read()).getAttribute("port");
		// A missing or blank port attribute gives 10000; a value that is not a number throws
		// NumberFormatException.
		return port.isBlank() ? DEFAULT_PORT : Integer.parseInt(port.trim());
	}

	public static String GetProcilonServicePortString() throws Exception
	{
		return String.valueOf(GetProcilonServicePort());
	}

	public static void SetProcilonServicePort(String port) throws Exception
	{
		// Checks that the value is a number before anything is read or written. The file must
		// already exist; the whole document is then written back with the port replaced.
		Integer.parseInt(port.trim());
		if (!GetOperationsFile().isFile()) throw new Exception("Die Signaturkomponente ist nicht installiert.");
		Document doc = Read();
		GetService(doc).setAttribute("port", port.trim());
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(GetOperationsFile()));
	}
}
