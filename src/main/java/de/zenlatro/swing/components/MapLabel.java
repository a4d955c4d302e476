package de.zenlatro.swing.components;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;

/** A label for a map image of fixed size, inside a margin. */
public class MapLabel extends ZenlatroFilePreviewLabel {
	private static final long serialVersionUID = 1L;

	public void setInsets(Insets insets) {
		setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
	}

	public void setMapSize(Dimension size) {
		Insets in = getInsets();
		setPreferredSize(new Dimension(size.width + in.left + in.right, size.height + in.top + in.bottom));
		revalidate();
	}
}
