/*
 * Table model for PDataParam rows that reads each cell's text by the column's text flag. The key
 * column (flag 15403) is prefixed with m_key_präfix, and title rows are wrapped in bold italic
 * HTML.
 */
package de.zenlatro.gui.control;

import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.MyAbstractTableModel;

import javax.swing.Icon;
import javax.swing.JTable;

public class PDataParamControl extends MyAbstractTableModel<PDataParam>
{
	/**
	 * Prepended only to non-empty texts of the flag-15403 column.
	 */
	public String m_key_präfix = "";
	public PDataParamControl(JTable table)
	{
		super(table);
	}
	
	@Override
	public Object GetItemData(int row, int column)
	{
		if (CheckCell(row, column))
		{
			PDataParam param = m_object_info_list.get(row);
			int text_flag = GetSpalteInfo(column).GetTextFlag();
			String text = param.GetItemText(text_flag, 0);
			// Example: prefix "K-" and text "12" give "K-12", while empty text stays empty. This
			// column returns before the title step, so title rows get no HTML here.
			if (text_flag == 15403)
			{
				if (!text.isEmpty())
					return m_key_präfix + text;
				return "";
			}			
			// Title rows are wrapped in HTML markup that sets a larger size, a colour, bold and
			// italic.
			if (param.IsTitel())
				text = String.format("<html><span style=\"font-size:1.1em;color:#515b97;\"><b><i>%s</i></b></span></html>", text);
			return text;
		}
			
		return "";
	}
	
	public void SetKeyPräfix(String präfix)
	{
		m_key_präfix = präfix;
	}

	@Override
	public Icon GetItemIcon(int rowIndex, int columnIndex)
	{
		return null;
	}

	
}
