package de.zenlatro.swing.components;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/** The input field of the value controls (date, amount, account) that open a popup to choose from. */
public class JPopTextField extends JInfoTextField {
	private static final long serialVersionUID = 1L;

	/** Round frame or the plain frame of the look and feel (inside tables). */
	public JPopTextField SetRoundBorder(boolean round) {
		setBorder(round ? UIManager.getBorder("TextField.border") : BorderFactory.createEmptyBorder(1, 2, 1, 2));
		return this;
	}
}
