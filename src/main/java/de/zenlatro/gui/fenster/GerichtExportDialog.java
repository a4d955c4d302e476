/*
 * Lists the courts handed in through SetGerichte in a checkable table for export to a file with
 * the xml suffix. Each filter run builds the table again from the whole list, keeping only courts
 * whose name contains the filter text, ignoring case.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

/**
 * Dialog zum Export von Gerichten in eine Datei.
 *
 */
public class GerichtExportDialog extends ExportDialog
{
	/**
	 * Stays null until SetGerichte is called; OnNameFiltern iterates it, so SetGerichte must run
	 * first.
	 */
	private List<IObjectInfo> m_gerichte_list = null;
	
	/**
	 * Konstruktor
	 */
	public GerichtExportDialog() {
		super();
		SetFrameTitel("Dialog zum Export von Gerichten");
		m_titel = "";
		m_hilfe.SetHilfeParam(
				"Hilfestellung Gerichte exportieren", 
				"Hilfestellung zum Export von Gerichten als xml-Datei.", 
				"System.Gericht.Export", 
				m_hilfeButton);
	}

	/**
	 * Stores the list and filters it at once, so the table is filled straight away.
	 */
	public void SetGerichte( List<IObjectInfo> gericht_list ) {
		m_gerichte_list = gericht_list;
		OnNameFiltern();
	}
	
	@Override
	public void OnNameFiltern() 
	{
		// An empty filter matches every court, because every name contains the empty string.
		String filter_name = GetFilterName().toLowerCase();
		List<IObjectInfo> filter_list = new LinkedList<IObjectInfo>();
		
		// The view is cleared before each rebuild so that no rows are left from an earlier filter.
		m_objektView.ClearObjectSet();

		// Iteriere ueber alle Gerichte
		Iterator<IObjectInfo> vorlage_it = m_gerichte_list.iterator();
		while (vorlage_it.hasNext() )
		{
			IObjectInfo vorlage = vorlage_it.next();
			
			String vorlage_name = vorlage.GetDatenText(2100).toLowerCase();
			
			if ( vorlage_name.contains(filter_name) ) {
				filter_list.add(vorlage);
			}
		}
		// The check state is evaluated again after the rows are replaced.
		m_objektView.SetObjectList( filter_list );	
		OnCheckStateChanged();
	}


	@Override
	protected void InitSpalten() {
		// A check column comes first, followed by three data columns, each with its data id and
		// width.
		m_objektView.AddCheckSpalte();
		m_objektView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Gericht", 21300, 40 ) );
		m_objektView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Anschrift", 21313, 40 ));
		m_objektView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Typ", 21304, 20 ));
		m_objektView.SetAlignCenter(4);
	}

	@Override
	String GetSuffix() {
		// The suffix is given without a dot.
		return "xml";
	}
}
