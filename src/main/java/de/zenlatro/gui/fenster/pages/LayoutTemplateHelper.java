/*
 * Unpacks a zipped layout template into a fresh temp subfolder, reads its layout.xml, and later
 * fills the chosen layout document with values by script replacement. LoadTemplate must run before
 * the getters: it sets the input layout path for the configured format (RTF, DOCX, otherwise ODT),
 * a fixed output path in the same folder, the display name, the preview image and the list of
 * script entries. Callers read that list through GetScriptMap, pass back a key-to-text map through
 * SetScriptMap, and then call Replace, which writes the output file named by GetTempLayoutFile.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.jpa.builder.DocBuilder;
import de.zenlatro.jpa.builder.ScriptHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jdom.Element;

import persistent.hilfsklassen.ObjectXmlHelper;

public class LayoutTemplateHelper
{
	private static final String LAYOUT_XML = "layout.xml";
	private static final String TAG_TEMPLATE = "template";
	private static final String TAG_BEZEICHNUNG = "bezeichnung";
	private static final String TAG_RTFLAYOUT = "rtf_layout";
	private static final String TAG_DOCXLAYOUT = "docx_layout";
	private static final String TAG_ODTLAYOUT = "odt_layout";
	private static final String TAG_PREVIEW = "preview";
	private static final String TAG_CONTENTLIST = "contentlist";
	private String m_template_file = "";
	private String m_odt_file = "";
	private String m_rtf_file = "";
	private String m_docx_file = "";
	private String m_layout_in_file = "";
	private String m_layout_out_file = "";

	private String m_name = "Briefkopf einfach";
	private BufferedImage m_preview_pix = PixmapCache.GetImage("leer32.png");
	private final List<PDataParam> m_script_in_map = new LinkedList<PDataParam>();
	private HashMap<String,String> m_script_out_map = new HashMap<String,String>();
	private String m_tempdir = "";
	/**
	 * Caches preview icons by file name within the current temp folder; LoadTemplate clears it
	 * because each load uses a new folder.
	 */
	private final HashMap<String,Icon> m_file_pix_map = new HashMap<String,Icon>();


	public LayoutTemplateHelper()
	{
		;
	}



	public void SetTemplateFile(String template_file)
	{
		m_template_file = template_file;
	}



	public boolean LoadTemplate()
	{
		// A path with the classpath: prefix skips the existence check; any other path must exist
		// on disk.
		if (! ((m_template_file.startsWith("classpath:")) || new File(m_template_file).exists()))
		{
			return false;
		}

		m_tempdir = "";
		m_file_pix_map.clear();
		try
		{
			m_tempdir = ZipHelper.CreateUniqueSubDir(Config.GetTempDir(), "/template");
			ZipHelper.UnzipFile(m_template_file, m_tempdir);
		}
		catch (IOException e)
		{
			return false;
		}

		String xmltemplate = m_tempdir + "/" + LAYOUT_XML;

		try
		{
			ObjectXmlHelper xml_helper = new ObjectXmlHelper();
			Element root = xml_helper.GetZenlatroRoot(xmltemplate);
			Element template = xml_helper.GetElement(root, TAG_TEMPLATE);
			if (LocalConfig.IsRTF())
			{
				m_rtf_file = m_tempdir + "/" + xml_helper.GetText(template, TAG_RTFLAYOUT, true);
				m_layout_in_file = m_rtf_file;
				// The output name is fixed, so Replace writes next to the unpacked files and
				// overwrites any earlier result in this folder.
				m_layout_out_file = m_tempdir + "/" + "template.rtf";
			}
			else if (LocalConfig.IsDocX())
			{
				m_docx_file = m_tempdir + "/" + xml_helper.GetText(template, TAG_DOCXLAYOUT, true);
				m_layout_in_file = m_docx_file;
				m_layout_out_file = m_tempdir + "/" + "template.docx";
			}
			else
			{
				m_odt_file = m_tempdir + "/" + xml_helper.GetText(template, TAG_ODTLAYOUT, true);
				m_layout_in_file = m_odt_file;
				m_layout_out_file = m_tempdir + "/" + "template.odt";
			}

			m_name = xml_helper.GetText(template, TAG_BEZEICHNUNG, true);
			// This is the image that GetPreview() returns and that GetHeightFaktor measures.
			m_preview_pix = PixmapCache.GetImageFromFile(m_tempdir + "/" + xml_helper.GetText(template, TAG_PREVIEW,false));
			ReadScriptList(template);
			xml_helper = null;
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}



	private void ReadScriptList(Element template_element) throws Exception
	{
		m_script_in_map.clear();
		ObjectXmlHelper xml_helper = new ObjectXmlHelper();
		xml_helper.GetPDataParamList(template_element,m_script_in_map,TAG_CONTENTLIST);
	}



	public String GetTempLayoutFile()
	{
		return m_layout_out_file;
	}



	public BufferedImage GetPreview()
	{
		return m_preview_pix;
	}



	public Icon GetPreview(String filename)
	{
		if (! m_file_pix_map.containsKey(filename))
		{
			// An unknown name is loaded once and kept, so later lookups of the same name reuse
			// that icon.
			m_file_pix_map.put(filename, new ImageIcon(m_tempdir + "/" + filename));
		}
		return m_file_pix_map.get(filename);
	}



	public String GetName()
	{
		return m_name;
	}



	public double GetHeightFaktor()
	{
		// Height divided by width of the preview: an image 300 high and 600 wide gives 0.5, and
		// with no preview image the result stays 1.0.
		double faktor = 1.0;
		if (m_preview_pix != null)
		{
			double height = m_preview_pix.getHeight();
			double width = m_preview_pix.getWidth();
			faktor =  height / width;
		}
		return faktor;
	}



	public List<PDataParam> GetScriptMap()
	{
		// Returns the held list itself, not a copy; LayoutDataPage copies its elements into its
		// own list.
		return m_script_in_map;
	}



	public void SetScriptMap(HashMap<String, String> scriptmap)
	{
		m_script_out_map = scriptmap;
	}



	/**
	 * Ersetze die Scripte im Dokument
	 */
	public void Replace()
	{
		try
		{
			DocBuilder docbuilder = DocBuilder.GetTextBuilder();
			docbuilder.SetLayoutFile(m_layout_in_file);
			docbuilder.SetOutputFile(m_layout_out_file);
			ScriptHelper scripter = new ScriptHelper();
			scripter.SetScriptMap(m_script_out_map);
			docbuilder.ScriptDocument(scripter);
		}
		catch (Exception e)
		{
			// Errors from building or scripting are shown in a dialog instead of being thrown, so
			// callers get no signal that the output file was not written.
			SwingMessageDialog.Error(e);
		}
	}
}
