package de.zenlatro.swing.components;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * The glass pane of a window: overlays (messages, animations) are added on top of each other; the
 * mouse reaches the window below except where a visible opaque overlay is.
 */
public class FinalGlassPane extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The glass pane of the given window. */
	public FinalGlassPane(RootPaneContainer window) {
		setOpaque(false);
	}

	@Override
	public boolean contains(int x, int y) {
		for (Component c : getComponents())
			if (c.isVisible() && c.getBounds().contains(x, y) && c.contains(x - c.getX(), y - c.getY()) && c.isOpaque()) return true;
		return false;
	}
}
