/*
 * Shows the booking periods of a Buchungskreis in a selectable table and lets the page move on
 * only once one is picked. SetBuchungskreis replaces the rows with the info objects listed under
 * one child key. Each selection change calls OnPageChanged, and GetNextInfo then checks for a
 * selection.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import persistent.IObjectInfo;

public class BuchungPeriodeAuswahlPage extends Ui_BuchungPeriodeAuswahlPage
{
	private static final long serialVersionUID = 1L;

	TableControl m_periodeView = new TableControl(fm_PeriodeView);

	public BuchungPeriodeAuswahlPage()
	{
		// Buchungsperioden
		m_periodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 30, 30));
		m_periodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 23705, 60));
		m_periodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Buchungen", 23706, 20));
		m_periodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Versiegelt", 23700, 20));
		m_periodeView.SetIconFlag(0, 15733);
		m_periodeView.ConnectSelectionChanged(this, "OnPageChanged()");
		m_periodeView.SetItemHeight(40);
	}

	public void SetBuchungskreis(IObjectInfo buchungskreisinfo)
	{
		// Old rows are cleared first, so a second call does not keep the periods of the previous
		// Buchungskreis.
		m_periodeView.ClearObjectSet();
		List<IObjectInfo> periodeinfo_list = buchungskreisinfo.GetObjectInfoList(7419);
		m_periodeView.SetObjectList(periodeinfo_list);
	}
	
	public IObjectInfo GetSelectedPeriode()
	{
		return m_periodeView.GetSelectedObject();
	}

	@Override
	public void GetNextInfo(NextInfo next_info)
	{
		// Without a selected row the table is flagged and the page cannot proceed.
		if( ! m_periodeView.IsSelectedObject() )
			next_info.AddInvalidComponent(m_periodeView.GetComponent(), "Bitte wählen Sie eine Buchungsperiode");
	}

	@Override
	public String GetTitel()
	{
		return "Auswahl der Buchungsperiode";
	}
}
