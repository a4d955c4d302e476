package de.zenlatro.fx.control;

import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

/**
 * Puts radio buttons into one group, so exactly one of them is selected.
 */
public class RadioButtonControl {
	private final ToggleGroup m_group = new ToggleGroup();

	public RadioButtonControl(RadioButton[] radio_array) {
		for (RadioButton radio : radio_array) radio.setToggleGroup(m_group);
	}

	public void SelectButton(RadioButton radio) {
		m_group.selectToggle(radio);
	}

	public RadioButton GetSelectedRadio() {
		return (RadioButton) m_group.getSelectedToggle();
	}
}
