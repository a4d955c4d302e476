package de.zenlatro.swing.widget.base;

import javax.swing.JFrame;

/** A frame used as a free-standing dialog window. */
public class XFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	public void CloseWindow() {
		setVisible(false);
		dispose();
	}
}
