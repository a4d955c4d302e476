/*
 * Table model for appointment lists: a check column first, then the date, time, appointment type
 * and editor read from each KalenderItem, with a row height of 26 and no icons.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.jpa.importexport.KalenderItem;
import de.zenlatro.swing.control.MyAbstractTableModel;

import javax.swing.Icon;
import javax.swing.JTable;

public class KalenderItemModel extends MyAbstractTableModel<KalenderItem> {

	/**
	 * Indexes start at 1 because AddCheckSpalte adds column 0.
	 */
	private static final int COLUMN_DATUM = 1;
	private static final int COLUMN_ZEIT = 2;
	private static final int COLUMN_TERMIN = 3;
	private static final int COLUMN_BEARBEITER = 4;
	
	public KalenderItemModel(JTable table)
	{
		super(table);
		
		InitSpalten();
	}
	
	protected void InitSpalten()
	{
	    AddCheckSpalte();
	    AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",15));
	    AddSpalte(new MyAbstractTableModel.SpalteInfo("Zeit",10));
	    AddSpalte(new MyAbstractTableModel.SpalteInfo("Termin",40));
	    AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter",35));
	    SetItemHeight(26);
 	}
	
	@Override
	public Object GetItemData(int row, int column) 
	{
		switch(column)
		{
		case COLUMN_DATUM:
			return m_object_info_list.get(row).GetDatum();
		case COLUMN_ZEIT:
			return m_object_info_list.get(row).GetZeit();
		case COLUMN_TERMIN:
			return m_object_info_list.get(row).GetTerminType();
		case COLUMN_BEARBEITER:
			return m_object_info_list.get(row).GetBearbeiter();
		}
		// Column 0 and unknown indexes return an empty string here.
		return "";
	}

	@Override
	public Icon GetItemIcon(int row, int column) 
	{
		return null;
	}
}
