/*
 * Table model for OpInfo rows: a check column followed by three text columns, where each column's
 * text flag selects which text the OpInfo supplies.
 */
package de.zenlatro.gui.control;

import de.zenlatro.jpa.helper.OpInfo;
import de.zenlatro.swing.control.MyAbstractTableModel;

import javax.swing.Icon;
import javax.swing.JTable;

public class OpInfoTableControl extends MyAbstractTableModel<OpInfo>
{
	public OpInfoTableControl(JTable table)
	{
		super(table);
		AddCheckSpalte();
		// The second SpalteInfo argument is the text flag that GetItemData passes to GetItemText.
		AddSpalte(new SpalteInfo("Buchen auf", 3, 30));
		AddSpalte(new SpalteInfo("Bezeichnung", 2, 45));
		AddSpalte(new SpalteInfo("Bebuchbar sind", 7, 25).SetAlignRight());
		SetItemHeight(26);
	}
	
	@Override
	public Object GetItemData(int row, int column)
	{
		// Out-of-range row or column indices yield an empty string instead of throwing.
		if (row >= 0 && row < m_object_info_list.size() && column >= 0
				&& column < m_spalte_column_model.getColumnCount())
		{
			int flag = m_spalte_column_model.GetSpalte(column).GetTextFlag();
			return m_object_info_list.get(row).GetItemText(flag, 0);
		}
		return "";
	}
	
	@Override
	public Icon GetItemIcon(int rowIndex, int columnIndex)
	{
		return null;
	}
	
}
