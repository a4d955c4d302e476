package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.control.StaffelEintragControl;
import de.zenlatro.swing.control.ButtonControl;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.StaffelEintrag;

/**
 * Edits a list of StaffelEintrag rows in a table, for either an interest template or a claim. The
 * Set methods load the rows from a nested data info, and the Get methods write the table's list
 * back under a different key for each owner. Every data change in the table sorts the list with
 * StaffelEintrag.SortStaffelEintrag and reloads it, so the rows stay in sorted order after edits,
 * additions and removals.
 */
public class ZinsVorlagePage extends Ui_ZinsVorlagePage
{
	String m_titel_text = "Zinsstaffeln bearbeiten (Doppelklick)";

	StaffelEintragControl m_staffeleintragView = new StaffelEintragControl(fm_TableView);
	ButtonControl m_neuButton = new ButtonControl(fm_NeuButton);
	ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
	
	public ZinsVorlagePage()
	{
		super();
		
		Init();
	}
	
	public void Init()
	{		
		// 	Staffeleinträge:
		m_eingabeControl.AddWidget(fm_TableView); 

		// Double-click opening a detail view is turned off; the title points users to double-click
		// for in-place editing.
		m_staffeleintragView.SetNoDoubleClickAction();
		m_staffeleintragView.SetTooltipFlag(10704);
		// The delete button is tied to the table's selection.
		m_staffeleintragView.AddSelectOnButton(new JComponent[]{fm_LoeschenButton});
		m_staffeleintragView.ConnectDataChangeEvent(this, "OnDataChanged()");

		//	Infos Buttons
		m_neuButton.ConnectClicked(this, "OnStaffelNeu()");
		m_loeschenButton.ConnectClicked(this, "OnStaffelLoeschen()");
	}
	
	public void SetZinsvorlageInfo(IObjectInfo zinsvorlageInfo)
	{
		// Reads from nested data info 19200, the same key GetZinsvorlageInfo writes.
		List<StaffelEintrag> staffeleintrag_list = zinsvorlageInfo.GetDataInfo(19200).GetStaffelEintragList();
		m_staffeleintragView.SetObjectList(staffeleintrag_list, true);
	}

	public void SetForderungInfo(IObjectInfo forderung)
	{
		// Reads from nested data info 10024 but GetForderungInfo writes key 8640.
		List<StaffelEintrag> staffeleintrag_list = forderung.GetDataInfo(10024).GetStaffelEintragList();
		m_staffeleintragView.SetObjectList(staffeleintrag_list, true);
	}

	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		// Open table editors are closed when the page is left.
		m_staffeleintragView.CloseAllEditors();
	}
	
	public void GetZinsvorlageInfo(IObjectInfo zinsvorlageInfo) throws Exception
	{
		List<StaffelEintrag> staffeleintrag_list = m_staffeleintragView.GetObjectList();
		zinsvorlageInfo.SetDaten(19200, staffeleintrag_list);
	}

	public void GetForderungInfo(IObjectInfo forderung) throws Exception
	{
		List<StaffelEintrag> staffeleintrag_list = m_staffeleintragView.GetObjectList();
		forderung.SetDaten(8640, staffeleintrag_list);
	}
	
	public void GetEmptyForderungInfo(IObjectInfo forderung) throws Exception
	{
		List<StaffelEintrag> staffeleintrag_list = new LinkedList<StaffelEintrag>();
		// Writes an empty list regardless of what the table holds.
		forderung.SetDaten(8640, staffeleintrag_list);
	}
	
	public void OnStaffelNeu()
	{
		// A default StaffelEintrag is appended; sorting happens when the table reports its data
		// change.
		m_staffeleintragView.AppendObject(new StaffelEintrag());
	}
	
	public void OnStaffelLoeschen()
	{
		StaffelEintrag selectedInfo = m_staffeleintragView.GetSelectedObject();
		
		// Does nothing when no row is selected.
		if (selectedInfo != null)
		{
			m_staffeleintragView.RemoveObject(selectedInfo);
		}
		
	}
	
	public void OnDataChanged()
	{
		List<StaffelEintrag> staffelinfo_list = m_staffeleintragView.GetObjectList();
		// Sorts the table's own list in place, then reloads it with false as the second argument,
		// unlike the true used when loading from data.
		StaffelEintrag.SortStaffelEintrag(staffelinfo_list);
		
		m_staffeleintragView.SetObjectList(staffelinfo_list, false);
		m_staffeleintragView.Redraw();
	}
	
	@Override
	public String GetTitel()
	{
		return m_titel_text;
	}
}
