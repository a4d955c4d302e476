package de.zenlatro.swing.components;

import java.awt.Graphics;

import javax.swing.JPanel;

/** A pane that covers its area with its (translucent) background colour. */
public class TransparentColorPane extends JPanel {
	private static final long serialVersionUID = 1L;

	public TransparentColorPane() {
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
