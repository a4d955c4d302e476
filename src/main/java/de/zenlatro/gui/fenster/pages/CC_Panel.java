/*
 * Shows one recipient row: a text field holding an address and a combo choosing whether it goes to
 * To, CC or BCC. The combo is visible only while the field holds non-blank text. OnCCEdit enforces
 * that rule, and it runs on every edit and again after each setter and CopyFrom. Owners attach
 * their own slots through ConnectChanged and ConnectFocusOut. They read back the trimmed address
 * and its role, and every role query answers false for a blank field.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

public class CC_Panel extends Ui_CC_Panel {

	/**
	 * The role queries compare the combo's current flag against these values, so the three values
	 * must stay distinct.
	 */
	private final static long FLAG_TO = 0L;
	private final static long FLAG_CC = 1L;
	private final static long FLAG_BCC = 2L;

	ComboControl m_cc_combo = new ComboControl(fm_CC_Combo);
	TextEditControl m_cc_edit = new TextEditControl(fm_CC_Edit, 500, 300);

	public CC_Panel() {
		InitPage();
	}

	public void InitPage() {
		// InitPage wires the panel's own visibility handler first and then sets the default role.
		// The closing OnCCEdit call makes the combo match whatever text the field starts with.
		m_cc_edit.ConnectTextEdited(this, "OnCCEdit()");
		m_cc_combo.AppendFlag(FLAG_TO, "An:");
		m_cc_combo.AppendFlag(FLAG_CC, "Kopie (CC):");
		m_cc_combo.AppendFlag(FLAG_BCC, "Blindkopie (BCC):");
		m_cc_combo.SetCurrentFlag(FLAG_TO);

		OnCCEdit();
	}

	public void ConnectFocusOut(Object receiver, String slot)
	{
		m_cc_edit.ConnectFocusOut(receiver, slot);
	}

	public void ConnectChanged(Object receiver, String slot)
	{
		// Text edits and role changes both go to the same receiver slot, so the owner hears about
		// either kind of change through one callback.
		m_cc_edit.ConnectTextEdited(receiver, slot);
		m_cc_combo.ConnectActivated(receiver, slot);
	}

	public void DisconnectAll()
	{
		m_cc_edit.DisconnectAll();
		m_cc_combo.DisconnectAll();
	}

	public void OnCCEdit() {
		// Whitespace-only text counts as empty, so "   " hides the combo. The IsVisible checks
		// skip redundant SetVisible calls.
		if (m_cc_edit.GetText().trim().isEmpty()) {
			if (m_cc_combo.IsVisible()) {
				m_cc_combo.SetVisible(false);
			}
		} else {
			if (!m_cc_combo.IsVisible()) {
				m_cc_combo.SetVisible(true);
			}
		}
	}

	/**
	 * After setting text and role programmatically, OnCCEdit is called directly so the combo's
	 * visibility follows the new text.
	 */
	public void SetAn(String adresse) {
		m_cc_edit.SetText(adresse);
		m_cc_combo.SetCurrentFlag(FLAG_TO);
		OnCCEdit();
	}

	public void SetCC(String adresse) {
		m_cc_edit.SetText(adresse);
		m_cc_combo.SetCurrentFlag(FLAG_CC);
		OnCCEdit();
	}

	public void SetBCC(String adresse) {
		m_cc_edit.SetText(adresse);
		m_cc_combo.SetCurrentFlag(FLAG_BCC);
		OnCCEdit();
	}

	public void CopyFrom(CC_Panel panel) {
		m_cc_edit.SetText(panel.m_cc_edit.GetText());
		m_cc_combo.SetCurrentFlag(panel.m_cc_combo.GetCurrentFlag());
		OnCCEdit();
	}

	public boolean IsEmpty() {
		return m_cc_edit.GetText().trim().isEmpty();
	}

	public String GetAddress() {
		return m_cc_edit.GetText().trim();
	}

	/**
	 * A blank field makes all three role queries false. Otherwise exactly one of them is true,
	 * because the flag equals one value.
	 */
	public boolean IsToAddress() {
		return !IsEmpty() && m_cc_combo.GetCurrentFlag() == FLAG_TO;
	}

	public boolean IsCCAddress() {
		return !IsEmpty() && m_cc_combo.GetCurrentFlag() == FLAG_CC;
	}

	public boolean IsBCCAddress() {
		return !IsEmpty() && m_cc_combo.GetCurrentFlag() == FLAG_BCC;
	}

}
