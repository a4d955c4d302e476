/*
 * Wraps a check box so callers read and set its selected state as a boolean.
 */
package de.zenlatro.fx.control;

import javafx.scene.control.CheckBox;

public class CheckBoxControl extends ComponentControl<CheckBox> {

	public CheckBoxControl(CheckBox check) {
		super(check);
	}

	public boolean IsChecked() {
		return m_component.isSelected();
	}

	public void SetChecked(boolean checked) {
		m_component.setSelected(checked);
	}
}
