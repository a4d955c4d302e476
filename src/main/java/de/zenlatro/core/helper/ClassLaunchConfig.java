/*
 * Reads and writes launch entries in one XML file, keyed by their class attribute. Both public
 * methods go through Read, which yields null for a missing or unparsable file. The getter then
 * falls back to a default entry, and the setter starts a new launch_config document. Setting
 * rewrites the whole file.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import java.io.File;
import java.io.IOException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A launch configuration file holding the launch entries of several classes
 * (&lt;launch_config&gt;&lt;launch class="..."&gt;...&lt;/launch&gt;...&lt;/launch_config&gt;).
 */
public final class ClassLaunchConfig {

	private ClassLaunchConfig() {
	}

	/** The entry for the class; a default entry (output to log/&lt;class&gt;_out.log) when there is none. */
	public static ClassLaunchParam GetClassLaunchParam(Class<?> klasse, File config_file) {
		Document doc = Read(config_file);
		if (doc != null) {
			NodeList list = doc.getElementsByTagName("launch");
			for (int i = 0; i < list.getLength(); i++) {
				Element element = (Element) list.item(i);
				// Matched on the full class name; the first matching entry wins.
				if (klasse.getName().equals(element.getAttribute("class")))
					return ClassLaunchParam.FromElement(element);
			}
		}
		// Example: class a.b.MailJob gives log/mailjob_out.log and log/mailjob_error.log.
		String name = klasse.getSimpleName().toLowerCase();
		return new ClassLaunchParam(klasse.getName()).SetLogPath("log/" + name + "_out.log", "log/" + name + "_error.log");
	}

	/** Stores the entry, replacing the one of the same class. */
	public static void SetClassLaunchParam(ClassLaunchParam param, File config_file) {
		try {
			Document doc = Read(config_file);
			if (doc == null) {
				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				doc.appendChild(doc.createElement("launch_config"));
			}
			Element root = doc.getDocumentElement();
			NodeList list = doc.getElementsByTagName("launch");
			// Walks backwards because the NodeList from getElementsByTagName is live and shrinks
			// with each removal. Every entry of the class is removed, duplicates included, before
			// the new one is appended at the end of the root.
			for (int i = list.getLength() - 1; i >= 0; i--)
				if (param.class_name.equals(((Element) list.item(i)).getAttribute("class")))
					list.item(i).getParentNode().removeChild(list.item(i));
			root.appendChild(param.ToElement(doc));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(config_file));
		} catch (Exception e) {
			// Failures are logged, not thrown, so the caller cannot tell whether the file was
			// written.
			LogHelper.Error("Startkonfiguration nicht gespeichert: " + config_file, e);
		}
	}

	private static Document Read(File config_file) {
		if (!config_file.isFile())
			return null;
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(config_file);
		} catch (IOException | org.xml.sax.SAXException | javax.xml.parsers.ParserConfigurationException e) {
			LogHelper.Error1(e);
			return null;
		}
	}
}
