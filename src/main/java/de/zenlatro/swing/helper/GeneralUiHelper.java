package de.zenlatro.swing.helper;

import java.awt.Color;

/** Colours shared by tool bars. */
public class GeneralUiHelper {
	public static final Color ACTIVE_TOOLBAR_TOP_COLOR = new Color(236, 238, 243);
}
