/*
 * Table model that lists attachment documents, one object per row. Each column holds a text flag,
 * and a cell's text is that flag's item text from the row's object. Column 0 serves as an icon
 * column whose icon is read with flag 15701.
 */
package de.zenlatro.gui.control;

import de.zenlatro.swing.control.MyAbstractTableModel;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class AnlageParamControl extends MyAbstractTableModel<IObjectInfo>
{
		public AnlageParamControl (JTable table)
		{
			super(table);
			
			// Empty-header column, made the icon column below.
			AddSpalte(new SpalteInfo("", 5634, 0, 40, 40));
			AddSpalte(new SpalteInfo("Anlage", 9005, 15));
			AddSpalte(new SpalteInfo("Dokumenttyp", 9006, 15));
			AddSpalte(new SpalteInfo("Bezeichnung", 9004, 30));
			AddSpalte(new SpalteInfo("Absender/Empfänger", 9007, 30));
			AddSpalte(new SpalteInfo("Aktuell", 9009, 8));
			
			// Must use the same flag that GetItemIcon passes to GetItemIcon on the row object.
			SetIconFlag(0, 15701);

			SetItemHeight(40);
			SetLeerText("Keine Anlagen für das ausgewählte Dokument");
		}
		
		@Override
		public Object GetItemData(int row, int column)
		{
			if (CheckCell(row, column)==false)
				return "";

			// The column's text flag selects which item text of the row object fills the cell.
			int flag = m_spalte_column_model.GetSpalte(column).GetTextFlag();
			
			IObjectInfo anlage_doc = GetAnlageDoc(row);
			if (anlage_doc != null)
				return anlage_doc.GetItemText(flag);
			
			return "";
		}

		private IObjectInfo GetAnlageDoc(int row)
		{
			// Rows past the end of the list give null, which both callers turn into an empty cell.
			if (m_object_info_list.size() > row)
				return  m_object_info_list.get(row);
			
			return null;
		}

		@Override
		public Icon GetItemIcon(int row, int column)
		{
			if (CheckCell(row, column)==false)
				return null;

			if (m_spalte_column_model.GetSpalte(column).is_icon_flag())
			{
				IObjectInfo anlage_doc = GetAnlageDoc(row);
				if (anlage_doc != null)
					return anlage_doc.GetItemIcon(15701);
			}
			return null;
		}
	
}
