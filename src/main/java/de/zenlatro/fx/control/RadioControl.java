/*
 * Wraps a JavaFX RadioButton in the shared ComponentControl base and adds no behaviour of its own.
 */
package de.zenlatro.fx.control;

import javafx.scene.control.RadioButton;

public class RadioControl extends ComponentControl<RadioButton> {

	public RadioControl(RadioButton radio) {
		super(radio);
	}
}
