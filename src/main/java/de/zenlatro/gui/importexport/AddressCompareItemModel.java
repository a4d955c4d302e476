/*
 * Table model that shows one row per AddressCompareItem in three columns: a narrow status column
 * that displays only the item's icon, then the item's person data and its Zuordnung data. Cell
 * values come from the inherited m_object_info_list, indexed by row. The column constants must
 * match the order in which the constructor adds the columns, and SetSpalteText relabels the two
 * data columns.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.jpa.importexport.AddressCompareItem;
import de.zenlatro.swing.control.MyAbstractTableModel;

import javax.swing.Icon;
import javax.swing.JTable;

public class AddressCompareItemModel extends MyAbstractTableModel<AddressCompareItem>
{
	/**
	 * Index 0 because the status column is added first; the three constants follow the AddSpalte
	 * order below.
	 */
	private static final int COLUMN_STATUS = 0;
	private static final int COLUMN_PERSON = 1;
	public static final int COLUMN_ZUORDNUNG = 2;

	// Anzeigetexte
	protected String m_persontext = "";
	protected String m_zuordnungtext = "";
	
	public AddressCompareItemModel(JTable table)
	{
		super(table);
		
		
		AddSpalte(new MyAbstractTableModel.SpalteInfo(" ", 0, 0, 26, 26));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Person"));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Zuordnung"));
		
		/* Höhe der Zeilen in Pixel setzen */	
		SetItemHeight(26);
	}
	
	public void SetSpalteText(String person_text,String zuordnung_text)
	{
		SetSpalteText(COLUMN_PERSON, person_text);
		SetSpalteText(COLUMN_ZUORDNUNG, zuordnung_text);
	}
	
	@Override
	public Object GetItemData(int row, int column)
	{
		switch (column)
		{
			case COLUMN_STATUS:
			return  "";        	

			case COLUMN_PERSON:
			return  m_object_info_list.get(row).GetPersonData();        	
			
			case COLUMN_ZUORDNUNG:
			return  m_object_info_list.get(row).GetZuordnungData();
			
			default:
			return "";
		}
	}

	@Override
	public Icon GetItemIcon(int row, int column)
	{
		switch (column)
		{
			case COLUMN_STATUS:
			return  m_object_info_list.get(row).GetIcon();        	

			case COLUMN_PERSON:
			return null;        	
			
			case COLUMN_ZUORDNUNG:
			return null;
			
			default:
			return null;
		}
		
	}
	
}
