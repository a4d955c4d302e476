/*
 * Wizard page that lists the available export drivers in a two-column table of name and
 * description and reports the selected one. The wizard fills the list through SetTreiberInfoList.
 * GetNextInfo flags the table as invalid while nothing is selected, and GetSelectedTreiber or
 * GetExportApp hand the chosen ZenlatroAppParam back.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

public class BuchungExportTreiberPage extends Ui_BuchungExportTreiberPage
{

	/**
	 * Table model whose rows are ZenlatroAppParam objects; the column constants double as the
	 * indices matched in GetItemData.
	 */
	class TreiberControl extends MyAbstractTableModel<ZenlatroAppParam>
	{
		final int SPALTE_TITEL = 0;
		final int SPALTE_DESCRIPTION = 1;

		public TreiberControl(JTable table)
		{
			super(table);

			AddSpalte(new MyAbstractTableModel.SpalteInfo("Exporttreiber",
					SPALTE_TITEL, 30));

			AddSpalte(new MyAbstractTableModel.SpalteInfo("Beschreibung",
					SPALTE_DESCRIPTION, 70));
		}

		public Object GetItemData(int row, int column)
		{
			// Cells that CheckCell rejects give null rather than an exception.
			if (!CheckCell(row, column))
			{
				return null;
			}

			ZenlatroAppParam app = GetObjectAt(row);

			switch (column)
			{
			case SPALTE_TITEL:
				return app.GetName();

			case SPALTE_DESCRIPTION:
				return app.GetDescription();

			// Any column other than the two defined ones gives an empty string.
			default:
				return "";
			}
		}

		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			return null;
		}
	}

	TreiberControl m_treiberViewControl = new TreiberControl(fm_TreiberView);

	public BuchungExportTreiberPage()
	{
		// Each selection change in the table calls this page's OnPageChanged(), which is named
		// here as a string.
		m_treiberViewControl.ConnectSelectionChanged(this, "OnPageChanged()");
	}

	public void SetTreiberInfoList(List<ZenlatroAppParam> treiberinfo_list)
	{
		m_treiberViewControl.ClearObjectSet();
		m_treiberViewControl.SetObjectList(treiberinfo_list);
	}

	public ZenlatroAppParam GetSelectedTreiber()
	{
		return m_treiberViewControl.GetSelectedObject();
	}

	@Override
	public void GetNextInfo(NextInfo next_info)
	{
		if (!m_treiberViewControl.IsSelectedObject())
		{
			next_info.AddInvalidComponent(
					m_treiberViewControl.GetComponent(),
					"Bitte wählen Sie einen Exporttreiber aus");
		}
	}

	@Override
	public String GetTitel()
	{
		return "Auswahl des Exporttreibers";
	}

	public ZenlatroAppParam GetExportApp()
	{
		return GetSelectedTreiber();
	}

}
