/*
 * Table model for AddressItem rows with a leading check column, then the person name and the full
 * address. Text comes from the row's item in the inherited m_object_info_list, no column shows an
 * icon, and every cell of a modified (dirty) row is drawn red instead of black.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.jpa.importexport.AddressItem;
import de.zenlatro.swing.control.MyAbstractTableModel;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JTable;

public class AddressItemModel extends MyAbstractTableModel<AddressItem>
{
	/**
	 * Indices start at 1 because AddCheckSpalte adds the check column first, at index 0.
	 */
	private static final int COLUMN_PERSON = 1;
	private static final int COLUMN_ANSCHRIFT= 2;
	
	
	public AddressItemModel(JTable table) 
	{
		super(table);
	
		AddCheckSpalte();
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Person", 50));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 50));
			
		/* Höhe der Zeilen in Pixel setzen */	
		SetItemHeight(26);
	}
	 
	
	@Override
	protected Color GetColor(int row, int column)
	{
		/* Wenn Eintrag modifiziert, dann rot */
		if (m_object_info_list.get(row).IsDirty())
		{
			return Color.red;
		}
		
		return Color.black;
	}
	
	@Override
	public Object GetItemData(int rowIndex, int columnIndex)
	{
		switch (columnIndex)
		{
		case COLUMN_PERSON:
			return  m_object_info_list.get(rowIndex).GetName(); 	
		
		case COLUMN_ANSCHRIFT:
			return  m_object_info_list.get(rowIndex).GetAnschriftKomplett();	
			
		default:
			/* Aktivierte Spaltennummer ist ungültig */
			return  "";
		}
	}

	@Override
	public Icon GetItemIcon(int rowIndex, int columnIndex)
	{	
		return null; 
	}
	

}
