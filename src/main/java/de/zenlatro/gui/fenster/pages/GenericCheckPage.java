/*
 * Generic checklist page: a sortable table of T objects with a checkbox column followed by
 * caller-defined columns whose cells come from render functions. Each check change calls
 * OnPageChanged, so CanNext and GetNextInfo are evaluated again. Unless proceeding without checks
 * is allowed, at least one entry must be checked. SetDisabledList fixes the check state of given
 * objects.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class GenericCheckPage<T> extends Ui_ObjektTreeViewPage {

	XTableModel<T> m_objectviewControl = new XTableModel<T>(fm_ObjektView);
	/**
	 * Defaults to true, so the page proceeds with nothing checked unless SetWeiterOhneCheck(false)
	 * is called.
	 */
	boolean m_weiter_ohne_check = true;
	private String m_titel = "";
		
	public GenericCheckPage() {
		super();
		Init();
	}

	public GenericCheckPage<T> SetWeiterOhneCheck(boolean weiter_ohne_check) {
		m_weiter_ohne_check = weiter_ohne_check;
		return this;
	}
	
	public GenericCheckPage<T> AddSpalte(String titel, int percent, Function<T, Object> render) {
		// Every caller column gets id 0; its cell value comes only from render, and percent is its
		// width share.
		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo(titel, 0, percent)).SetValue(render);
		return this;
	}
	
	public GenericCheckPage<T> AddSpalteRechts(String titel, int percent, Function<T, Object> render) {
		m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo(titel, 0, percent).SetAlignRight()).SetValue(render);
		return this;
	}
	
	public GenericCheckPage<T> SetLeertext(String leertext) {
		m_objectviewControl.SetLeerText(leertext);
		return this;
	}
	
	public GenericCheckPage<T> SetItemHeight(int height) {
		m_objectviewControl.SetItemHeight(height);
		return this;
	}
	
	public void Init() {
		// Runs from the constructor, so the check column always precedes the caller's columns.
		m_objectviewControl.AddCheckSpalte();
		m_objectviewControl.SetNoDoubleClickAction();
		m_objectviewControl.InitSorter();
		m_objectviewControl.SetItemHeight(30);
		m_objectviewControl.ConnectCheckState(this, "OnPageChanged()");
	}

	public void ClearCheckSet() {
		m_objectviewControl.ClearCheckSet();
	}

	public GenericCheckPage<T> SetList(List<T> content_list) {
		m_objectviewControl.SetObjectList(content_list, true);
		return this;
	}

	public GenericCheckPage<T> SetDisabledList(List<T> content_list, boolean check) {
		// The objects are first marked disabled and then set to the given check state, so the user
		// cannot change them.
		m_objectviewControl.SetCheckDisabledSet(content_list);
		m_objectviewControl.SetQuickCheckObjectList(content_list, check);
		return this;
	}

	
	public GenericCheckPage<T> SetCheckList(List<T> list) {
		m_objectviewControl.SetQuickCheckObjectList(list, true);
		// Calls OnPageChanged so CanNext sees the newly checked entries.
		OnPageChanged();
		return this;
	}

	public GenericCheckPage<T> ConnectSelection(Consumer<T> connect_call) {
		m_objectviewControl.ConnectSelectionChanged(connect_call);
		return this;
	}
	
	public T GetSelection() {
		return m_objectviewControl.GetSelectedObject();
	}
	
	@Override
	public String GetTitel() {
		return m_titel;
	}

	public GenericCheckPage<T> SetTitel(String titel) {
		m_titel = titel;
		return this;
	}

	public List<T> GetCheckedList() {
		return m_objectviewControl.GetCheckedList();
	}
	
	public void CheckAll() {
		m_objectviewControl.CheckAll();
	}
	
	@Override
	public boolean CanNext() {
		// Example: with the flag false and two entries checked, the result is true; with none
		// checked it is false.
		return m_weiter_ohne_check || GetCheckedList().isEmpty() == false;
	}
	
	public boolean CanBack() {
		return true;
	}
	

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// With the flag set nothing is marked; otherwise an empty check list marks the table with
		// a prompt to pick at least one entry.
		if(m_weiter_ohne_check == true) {
			return;
		}
		
		if(GetCheckedList().isEmpty() == true) {
			nextinfo.AddInvalidComponent(m_objectviewControl.GetComponent(), "Bitte wählen Sie mindestens einen Eintrag aus.");
		}
	}
}
