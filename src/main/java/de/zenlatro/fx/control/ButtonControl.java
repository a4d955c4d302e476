package de.zenlatro.fx.control;

import de.zenlatro.fx.util.signal.Signal;

import javafx.scene.control.Button;

public class ButtonControl extends ComponentControl<Button> {
	private final Signal m_clicked_signal = new Signal();

	public ButtonControl(Button button) {
		super(button);
		button.setOnAction(e -> m_clicked_signal.Emit());
	}

	/** The slot runs whenever the button is pressed (mouse, space or enter). */
	public void ConnectClicked(Object receiver, String slot) {
		m_clicked_signal.Connect(receiver, slot);
	}

	public void SetText(String text) {
		m_component.setText(text);
	}
}
