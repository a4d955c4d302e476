package de.zenlatro.swing.components;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/** The input field of the number controls that count up and down. */
public class JUpDownTextField extends JInfoTextField {
	private static final long serialVersionUID = 1L;

	public JUpDownTextField() {
		setHorizontalAlignment(RIGHT);
	}

	public JUpDownTextField SetRoundBorder(boolean round) {
		setBorder(round ? UIManager.getBorder("TextField.border") : BorderFactory.createEmptyBorder(1, 2, 1, 2));
		return this;
	}
}
