/*
 * Wizard page for choosing records due under a deletion plan for final deletion, listed in a
 * checkbox table. A search is bracketed by OnQueryStart and OnQueryEnd. The start clears the
 * table, shows a searching message and blocks both next and back. The end loads the results,
 * checks every row, restores the empty-list message and unblocks navigation. GetCheckedAktenList
 * returns the user's final choice.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;

import java.util.List;

import persistent.IObjectInfo;

public class DSGVOAktenPage extends Ui_ObjektTreeViewPage {

	TableControl m_objectviewControl = new TableControl(fm_ObjektView);

	/**
	 * Starts true, so navigation stays open until a query begins, and it is blocked only between
	 * OnQueryStart and OnQueryEnd.
	 */
	boolean m_can_weiter = true;

	public DSGVOAktenPage() {
		Init();
	}

	public void Init() {
		m_objectviewControl.AddCheckSpalte();
		m_objectviewControl.SetNoDoubleClickAction();

		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 18400, 25));
		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 18436, 50).SortAlpha());
		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Löschplan", 18455, 20).SortDate());
		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Abgelegt", 18451, 10).SortAlpha());

		m_objectviewControl.InitSorter();
		m_objectviewControl.SetItemHeight(30);

		m_objectviewControl.SetNoInternalPrefetch();
		m_objectviewControl.SetLeerText("Keine Akten nach Löschplan");
	}

	public void ClearCheckSet() {
		m_objectviewControl.ClearCheckSet();
	}

	public void SetAktenListe(List<IObjectInfo> personinfo_list) {
		m_objectviewControl.SetObjectList(personinfo_list, true);
	}

	@Override
	public String GetTitel() {
		return "Bitte wählen Sie die Akten, die endgültig gelöscht werden sollen";
	}

	public List<IObjectInfo> GetCheckedAktenList() {
		return m_objectviewControl.GetCheckedList();
	}

	public void CheckAll() {
		m_objectviewControl.CheckAll();
	}

	public void OnQueryStart() {
		m_objectviewControl.ClearObjectSet();
		m_objectviewControl.SetLeerText("Akten werden gesucht");
		m_can_weiter = false;

		// The page change is signalled after the flag flips, so the blocked state can reach
		// CanNext and CanBack.
		OnPageChanged();
	}

	public void OnQueryEnd(List<IObjectInfo> akte_list) {
		m_objectviewControl.SetLeerText("Keine Akten nach Löschplan");
		m_objectviewControl.SetObjectList(akte_list);

		// All results start checked, so moving on without changes selects every record found.
		m_objectviewControl.CheckAll();

		m_can_weiter = true;
		OnPageChanged();
	}

	@Override
	public boolean CanNext() {
		return m_can_weiter;
	}

	public boolean CanBack() {
		return m_can_weiter;
	}
}
