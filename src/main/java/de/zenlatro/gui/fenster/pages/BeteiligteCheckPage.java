/*
 * Abstract wizard page that shows the participants of the object in m_akte_oder_person as a
 * checkable table and lets callers read or set which rows are checked. BeteiligteFüllen loads list
 * 6509 from that object, pre-checks entries whose text 21206 equals m_beteiligung_voreinstellung
 * (dropping the others in exclusive mode), sorts them and shows them. The getters ask the table
 * for its checked rows and map each row to its linked object 21201 or 21202 as needed. GetNextInfo
 * blocks moving on while no row is checked.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public abstract class BeteiligteCheckPage extends Ui_ObjektTreeViewPage implements IDocPage {
	/**
	 * All list and check state lives in this control, so every method below reads it back instead
	 * of keeping its own copy.
	 */
	TableControl m_objectviewControl = new TableControl(fm_ObjektView);
	/**
	 * Compared against text 21206 of each participant while filling; the empty default turns
	 * pre-checking and filtering off.
	 */
	protected String m_beteiligung_voreinstellung = "";
	/**
	 * Takes effect only when m_beteiligung_voreinstellung is non-empty; then non-matching
	 * participants are removed from the list instead of just left unchecked.
	 */
	protected boolean m_voreinstellung_exklusiv = false;
	
	public BeteiligteCheckPage() {
		Init();
	}
	
	public void Init() {
		m_eingabeControl.AddEditWidget(m_objectviewControl.GetComponent());
		m_objectviewControl.AddCheckSpalte();
		m_objectviewControl.SetCheckMenu(true);
		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Beteiligung", 6221, 50));
		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 6225, 50));
		m_objectviewControl.SetIconFlag(1, 15702);
		// A change to any row's check state calls this page's OnPageChanged(), which is named here
		// as a string.
		m_objectviewControl.ConnectCheckState(this, "OnPageChanged()");
		m_objectviewControl.SetItemHeight(36);
		m_objectviewControl.SetNoInternalPrefetch();
		m_objectviewControl.SetNoDoubleClickAction();
	}
	
	public void ClearCheckSet() {
		m_objectviewControl.ClearCheckSet();
	}
	
	public void BeteiligteFüllen() {
		m_objectviewControl.ClearObjectSet();
		BeteiligteLinearFüllen();
	}

	/**
	 * Returns with an empty table when m_akte_oder_person is null.
	 */
	private void BeteiligteLinearFüllen() {
		m_objectviewControl.ClearObjectSet();
		if(m_akte_oder_person==null) {
			return;
		}
		// This list is filtered in place below, so in exclusive mode entries are removed from it
		// before it is sorted and shown.
		List<IObjectInfo> beteiligung_liste = m_akte_oder_person.GetObjectInfoList(6509);
		List<IObjectInfo> check_liste = new LinkedList<IObjectInfo>();
		if(!m_beteiligung_voreinstellung.isEmpty()) {
			Iterator<IObjectInfo> beteiligung_it=beteiligung_liste.iterator();
			while(beteiligung_it.hasNext()) {
				IObjectInfo beteiligungInfo =beteiligung_it.next();
				// Example: with preset "X", a participant whose 21206 text is "X" is pre-checked;
				// any other participant stays unchecked, or is removed in exclusive mode.
				if(beteiligungInfo.GetDatenText(21206).equals(m_beteiligung_voreinstellung))
				{
					check_liste.add(beteiligungInfo);
				} else {
					if(m_voreinstellung_exklusiv) {
						beteiligung_it.remove();
					}
				}
			}
		}
		PersonVerwaltungCore.SortBeteiligte(beteiligung_liste);		
		m_objectviewControl.SetObjectList(beteiligung_liste);
		// With no preset, check_liste stays empty and nothing is pre-checked.
		m_objectviewControl.SetCheckObjectList(check_liste, true);
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if(!m_objectviewControl.IsChecked()) {
			nextinfo.AddInvalidComponent(m_objectviewControl.GetComponent(), "Bitte wählen Sie mindestens eine Person aus");
		}
	}
	
	/**
	 * Walks the checked participants in the order the table returns them and yields the first
	 * non-null object 21201; returns null if nothing is checked or no checked row has one.
	 */
	public IObjectInfo GetSelectedPerson() {
		if(m_objectviewControl.IsChecked()) {
			List<IObjectInfo> check_liste = new LinkedList<IObjectInfo>();
			m_objectviewControl.FillCheckedList(check_liste);
			for(IObjectInfo beteiligung : check_liste) {
				IObjectInfo person =beteiligung.GetDatenObject(21201);
				if(person!=null) {
					return person;
				}
			}
		}
		return null;
	}

	/**
	 * Same walk as GetSelectedPerson, but reads object 21202.
	 */
	public IObjectInfo GetSelectedGericht() {
		if(m_objectviewControl.IsChecked()) {
			List<IObjectInfo> check_liste = new LinkedList<IObjectInfo>();
			m_objectviewControl.FillCheckedList(check_liste);
			for(IObjectInfo beteiligung : check_liste) {
				IObjectInfo gericht =beteiligung.GetDatenObject(21202);
				if(gericht!=null) {
					return gericht;
				}
			}
		}
		return null;
	}
	
	public IObjectInfo GetSelectedBeteiligung() {
		if(m_objectviewControl.IsChecked()) {
			List<IObjectInfo> check_liste = new LinkedList<IObjectInfo>();
			m_objectviewControl.FillCheckedList(check_liste);
			return check_liste.get(0);
		}
		return null;
	}
	
	/**
	 * Out-of-range indexes, negative ones included, return null instead of throwing.
	 */
	public IObjectInfo GetSelectedBeteiligung(int nummer) {
		if(m_objectviewControl.IsChecked()) {
			List<IObjectInfo> check_liste = new LinkedList<IObjectInfo>();
			m_objectviewControl.FillCheckedList(check_liste);
			if(nummer>=0 && nummer < check_liste.size()) {
				return check_liste.get(nummer);
			}			
		}
		return null;
	}

	public int GetCheckCount() {
		if(m_objectviewControl.IsChecked()) {
			List<IObjectInfo> check_liste = new LinkedList<IObjectInfo>();
			m_objectviewControl.FillCheckedList(check_liste);
			return check_liste.size();			
		} else {
			return 0;
		}
	}
	
	/**
	 * Appends to the caller's list without clearing it, and only for participants whose flag 21233
	 * is true; two participants sharing one object add it twice.
	 */
	public void FillCheckedPersonInfoList(List<IObjectInfo> personinfo_list) {
		List<IObjectInfo> beteiligung_liste = new LinkedList<IObjectInfo>();
		m_objectviewControl.FillCheckedList(beteiligung_liste);
		Iterator<IObjectInfo>  beteiligungInfo_it=beteiligung_liste.iterator();
		while(beteiligungInfo_it.hasNext()) {
			IObjectInfo beteiligungInfo= beteiligungInfo_it.next();
			if(beteiligungInfo.GetDatenBool(21233)) {
				IObjectInfo personinfo=beteiligungInfo.GetDatenObject(21201);
				if(personinfo!=null) {
					personinfo_list.add(personinfo);
				}
			}
		}
	}
	
	/**
	 * Same filter as FillCheckedPersonInfoList, but over every row, checked or not.
	 */
	public void FillPersonInfoList(List<IObjectInfo> personinfo_list) {
		List<IObjectInfo> beteiligung_liste = new LinkedList<IObjectInfo>();
		m_objectviewControl.FillObjectList(beteiligung_liste);
		Iterator<IObjectInfo>  beteiligungInfo_it=beteiligung_liste.iterator();
		while(beteiligungInfo_it.hasNext()) {
			IObjectInfo beteiligungInfo= beteiligungInfo_it.next();
			if(beteiligungInfo.GetDatenBool(21233)) {
				IObjectInfo personinfo=beteiligungInfo.GetDatenObject(21201);
				if(personinfo!=null) {
					personinfo_list.add(personinfo);
				}
			}
		}
	}
	
	public void FillCheckedBeteiligungInfoList(List<IObjectInfo> beteiligunginfo_list) {
		m_objectviewControl.FillCheckedList(beteiligunginfo_list);
	}
	
	public void FillBeteiligungInfoList(List<IObjectInfo> beteiligunginfo_list) {
		m_objectviewControl.FillObjectInfoList(beteiligunginfo_list);
	}

	/**
	 * Replaces the check state: it clears all checks, then checks each row whose object 21201 is
	 * contained (by equals) in the given list.
	 */
	protected void CheckPersonen(List<IObjectInfo> personeninfo_list) {
		List<IObjectInfo> beteiligung_liste = new LinkedList<IObjectInfo>();
		m_objectviewControl.FillObjectInfoList(beteiligung_liste);
		m_objectviewControl.ClearCheckSet();
		Iterator<IObjectInfo>  beteiligungInfo_it=beteiligung_liste.iterator();
		while(beteiligungInfo_it.hasNext()) {
			IObjectInfo beteiligungInfo= beteiligungInfo_it.next();
			IObjectInfo personInfo=beteiligungInfo.GetDatenObject(21201);
			if(personeninfo_list.contains(personInfo)) {
				m_objectviewControl.SetCheckObject(beteiligungInfo, true);
			}			
		}
	}
	
	/**
	 * Checks the given participants directly, with no mapping through object 21201.
	 */
	protected void CheckBeteiligte(List<IObjectInfo> beteiligteinfo_list) {
		m_objectviewControl.SetCheckObjectList(beteiligteinfo_list, true);
	}

	/**
	 * Calls AddToCallback on each entry, in list order.
	 */
	protected void DoCallback(List<IObjectInfo> callback_list) {
		Iterator<IObjectInfo> callback_it=callback_list.iterator();
		while(callback_it.hasNext()) {
			IObjectInfo callback_info=callback_it.next();
			callback_info.AddToCallback();
		}		
	}
}
