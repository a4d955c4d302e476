/*
 * Shows the script entries of a chosen layout template in an editable data table, previews the
 * image tied to the selected row, and writes the entered values back into the template.
 * SetTemplate must come first: it copies the template's entry list into m_script_data_list and
 * fills the table from it, and every later call that reaches m_template_helper depends on it.
 * GetScriptMap turns the list into a key-to-text map, which ReplaceScripts hands to the template
 * before running its replacement.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.PixmapCache;
import de.zenlatro.jpa.helper.MapHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDataSheetTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LayoutDataPage extends Ui_LayoutDataPage
{
	private static final String TAG_PREVIEW = "preview";

	LabelControl m_previewLabel = new LabelControl(fm_PreviewLabel);
	LayoutTemplateHelper m_template_helper = null;
	/**
	 * Holds the same PDataParam objects that the table displays, so GetScriptMap reads whatever
	 * values those objects hold.
	 */
	List<PDataParam> m_script_data_list = new LinkedList<PDataParam>();
	/**
	 * Snapshot of GetScriptMap, taken anew each time the page is deactivated.
	 */
	HashMap<String,String> m_temp_vorschlag_map = new HashMap<String,String>();
	XDataSheetTable m_data_control = new XDataSheetTable(fm_DataView);


	public LayoutDataPage()
	{
		m_data_control.ConnectSelectionChanged(this,"OnSelectionChanged()");
	}



	public void SetTemplate(LayoutTemplateHelper template_helper)
	{
		m_template_helper = template_helper;
		SetTemplateScripte();
	}



	private void SetTemplateScripte()
	{
		// Cleared before copying so that a second SetTemplate replaces the entries instead of
		// appending to them.
		m_script_data_list.clear();
		m_script_data_list.addAll(m_template_helper.GetScriptMap());
		SetDataList();
	}



	private void SetDataList()
	{
		m_data_control.ClearObjectSet();
		Iterator<PDataParam> data_it = m_script_data_list.iterator();
		while(data_it.hasNext())
		{
			PDataParam data = data_it.next();
			m_data_control.AppendObject(data);
		}
	}



	public boolean IsEmpty()
	{
		return m_script_data_list.isEmpty();
	}



	/**
	 *  Ersetze die Scripte im Layout durch die eingegebenen Daten
	 */
	public void ReplaceScripts()
	{
		m_template_helper.SetScriptMap(GetScriptMap());
		m_template_helper.Replace();
	}




	/**
	 * Übernehme Änderungen in die Auswahl
	 */
	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		// Open editors are closed first so that the snapshot below is taken only after table
		// editing has ended.
		m_data_control.CloseAllEditors();
		m_temp_vorschlag_map.clear();
		m_temp_vorschlag_map.putAll(GetScriptMap());
	}



	public void OnSelectionChanged()
	{
		PDataParam param = m_data_control.GetSelectedObject();
		OnFocusChanged(param);
	}



	/**
	 * Wenn sich der Fokus ändert
	 */
	public void OnFocusChanged(PDataParam datainfo)
	{
		if (datainfo != null)
		{
			// The selected row's data text is parsed into a map, and its preview entry names an
			// image file inside the template's unpacked folder.
			Map<String,String> map = MapHelper.GetMapFromString(datainfo.GetDatenText(0x54E0));
			String previevname =  MapHelper.GetText(map, TAG_PREVIEW);
			m_previewLabel.SetIcon(m_template_helper.GetPreview(previevname));
		}
		else
		{
			m_previewLabel.SetIcon(PixmapCache.GetLeerPixmap());
		}
	}



	public HashMap<String, String> GetScriptMap()
	{
		HashMap<String,String> script_map = new HashMap<String,String>();
		Iterator<PDataParam> data_it = m_script_data_list.iterator();
		while(data_it.hasNext())
		{
			PDataParam data = data_it.next();
			// Rows with the same key collapse into one map entry, and the row later in the list
			// wins.
			script_map.put(data.GetKey(), data.GetDataDocText());
		}
		return script_map;
	}



	public String GetLayoutFile()
	{
		return m_template_helper.GetTempLayoutFile();
	}



	@Override
	public String GetTitel()
	{
		return "Kanzleidaten für den neuen Briefkopf";
	}
}
