package de.zenlatro.richclient;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/** Abilities of the screen the look and feel uses. */
public class ZenlatroUtilities {
	/** Windows get a painted shadow border: needs translucent windows. */
	public static boolean IsBorderShadow() {
		if (GraphicsEnvironment.isHeadless()) return false;
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
	}
}
