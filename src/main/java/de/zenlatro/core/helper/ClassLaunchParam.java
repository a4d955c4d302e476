package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * How a class of the program is started in its own Java process: main class, JVM options
 * (java_params), program arguments, files for standard and error output and whether on macOS the
 * app bundle is used. Kept in XML: &lt;launch class="..." log="..." error_log="..."
 * macos_appbundle="false"&gt;&lt;java_param&gt;-Xmx1g&lt;/java_param&gt;&lt;param&gt;...&lt;/param&gt;&lt;/launch&gt;.
 */
public class ClassLaunchParam {

	public String class_name;
	public List<String> java_params = new ArrayList<>();
	public List<String> params = new ArrayList<>();
	public String log_path = "";
	public String error_log_path = "";
	public boolean macos_appbundle = false;

	public ClassLaunchParam(String class_name) {
		this.class_name = class_name;
	}

	/** Files receiving standard and error output of the process (relative to the working dir). */
	public ClassLaunchParam SetLogPath(String log_path, String error_log_path) {
		this.log_path = log_path == null ? "" : log_path;
		this.error_log_path = error_log_path == null ? "" : error_log_path;
		return this;
	}

	/** The first launch entry of the XML file; null when the file cannot be read or has none. */
	public static ClassLaunchParam Load(File file) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			NodeList list = doc.getElementsByTagName("launch");
			return list.getLength() == 0 ? null : FromElement((Element) list.item(0));
		} catch (Exception e) {
			LogHelper.Error1(e);
			return null;
		}
	}

	static ClassLaunchParam FromElement(Element element) {
		ClassLaunchParam param = new ClassLaunchParam(element.getAttribute("class"));
		param.SetLogPath(element.getAttribute("log"), element.getAttribute("error_log"));
		param.macos_appbundle = Boolean.parseBoolean(element.getAttribute("macos_appbundle"));
		NodeList java_params = element.getElementsByTagName("java_param");
		for (int i = 0; i < java_params.getLength(); i++)
			param.java_params.add(java_params.item(i).getTextContent().trim());
		NodeList params = element.getElementsByTagName("param");
		for (int i = 0; i < params.getLength(); i++)
			param.params.add(params.item(i).getTextContent());
		return param;
	}

	Element ToElement(Document doc) {
		Element element = doc.createElement("launch");
		element.setAttribute("class", class_name);
		element.setAttribute("log", log_path);
		element.setAttribute("error_log", error_log_path);
		element.setAttribute("macos_appbundle", Boolean.toString(macos_appbundle));
		for (String java_param : java_params)
			element.appendChild(doc.createElement("java_param")).setTextContent(java_param);
		for (String param : params)
			element.appendChild(doc.createElement("param")).setTextContent(param);
		return element;
	}
}
