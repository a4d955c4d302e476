/*
 * Wraps a label so callers replace its text through SetText.
 */
package de.zenlatro.fx.control;

import javafx.scene.control.Label;

public class LabelControl extends ComponentControl<Label> {

	public LabelControl(Label label) {
		super(label);
	}

	public void SetText(String text) {
		m_component.setText(text);
	}
}
