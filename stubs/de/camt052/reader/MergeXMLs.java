// STAND-IN for the bank-statement reader library (not on Maven Central): own code, called members only.
package de.camt052.reader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import de.zenlatro.config.local.Config;

/**
 * CAMT.052 comes as one file per report: the reports (Rpt) of all files of a folder are merged into the first file's document,
 * written to the temporary folder and marked by a comment so that it is recognised as merged.
 */
public class MergeXMLs
{
	static final String MARKE = "merged camt.052";

	public static File MergeCamt052Files(List<File> files) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		File ziel = new File(Config.GetTempDir(), "camt052_merged.xml");
		ziel.delete();
		Document merged = null;
		Element bericht = null;
		for (File file : files)
		{
			Document doc = f.newDocumentBuilder().parse(file);
			NodeList rpts = doc.getElementsByTagNameNS("*", "Rpt");
			if (rpts.getLength() == 0)
				continue;
			if (merged == null)
			{
				merged = doc;
				bericht = (Element) rpts.item(0).getParentNode();
				merged.insertBefore(merged.createComment(MARKE), merged.getDocumentElement());
				continue;
			}
			for (int i = 0; i < rpts.getLength(); i++)
				bericht.appendChild(merged.importNode(rpts.item(i), true));
		}
		if (merged != null)
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(merged), new StreamResult(ziel));
		return ziel;
	}

	public static boolean IsMergedCamt052File(File file)
	{
		try
		{
			if (file.isFile() == false)
				return false;
			byte[] anfang = new byte[512];
			int n;
			try (var in = new java.io.FileInputStream(file))
			{
				n = in.read(anfang);
			}
			return n > 0 && new String(anfang, 0, n, StandardCharsets.UTF_8).contains("<!--" + MARKE + "-->");
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
