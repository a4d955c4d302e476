/*
 * Fills the export table with a template list supplied by the caller, filtered case-insensitively
 * by name, and chooses the file suffix by template type. SetVorlagen stores the list and refills
 * the table at once, and OnNameFiltern iterates that list, so it has to be set before any
 * filtering runs. SetVorlagTyp sets the type used for the suffix and the window title.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtVorlage;

/**
 * Dialog zum Exportieren von Vorlagen
 */
public class VorlageExportDialog extends ExportDialog
{
	private List<IObjectInfo> m_vorlage_list = null;

	private int m_vorlagetyp;

	public VorlageExportDialog()
	{
		super();
		SetFrameTitel("Vorlagen exportieren");
		m_titel = "";
	}


	public void SetVorlagen(List<IObjectInfo> vorlage_list)
	{
		m_vorlage_list = vorlage_list;
		OnNameFiltern();
	}


	@Override
	public void OnNameFiltern()
	{
		// Lowercasing both the filter and the names makes the match case-insensitive; an empty
		// filter keeps every template, since every string contains the empty string.
		String filter_name = GetFilterName().toLowerCase();
		List<IObjectInfo> filter_list = new LinkedList<IObjectInfo>();

		// The view is cleared before the new list is set, so rows from an earlier filter do not
		// remain.
		m_objektView.ClearObjectSet();

		Iterator<IObjectInfo> vorlage_it = m_vorlage_list.iterator();
		while(vorlage_it.hasNext())
		{
			IObjectInfo vorlage = vorlage_it.next();
			String vorlage_name = vorlage.GetDatenText(1910).toLowerCase();
			if(vorlage_name.contains(filter_name))
				filter_list.add(vorlage);
		}
		m_objektView.SetObjectList(filter_list);
		// Re-runs the check-state handling for the new set of rows.
		OnCheckStateChanged();
	}


	@Override
	protected void InitSpalten()
	{
		m_objektView.AddCheckSpalte();
		m_objektView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 22700, 50));
		m_objektView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Änderung", 5617, 20));
		m_objektView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 15));
		m_objektView.AddSpalte(new MyAbstractTableModel.SpalteInfo("System", 22705, 15));
		m_objektView.SetAlignCenter(4);
	}


	@Override
	String GetSuffix()
	{
		// Type 107 exports as "xml.zip" and every other type as "xml"; VorlageImportDialog picks
		// files by the same rule.
		if(m_vorlagetyp == 107) return "xml.zip";
		else return "xml";
	}


	public void SetVorlagTyp(int vorlagetyp)
	{
		m_vorlagetyp = vorlagetyp;
		SetFrameTitel(String.format("Vorlagen exportieren (%s)", QPtVorlage.GetVorlageText(vorlagetyp)));
	}
}
