package de.zenlatro.swing.helper;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.HelpAction;

/** The help of a window: its help action, bound to the window's help button. */
public class SwingHilfe {
	private HelpAction m_action = null;

	public void SetHilfeParam(String titel, String beschreibung, String einsprung, ButtonControl button) {
		SetHilfeParam(new HelpAction(titel, beschreibung, einsprung), button);
	}

	public void SetHilfeParam(HelpAction action, ButtonControl button) {
		m_action = action;
		if (button == null) return;
		if (action != null) action.SetTextSync(false);
		button.SetAction(action);
		button.SetVisible(action != null);
	}

	public HelpAction GetHelpAction() {
		return m_action;
	}
}
