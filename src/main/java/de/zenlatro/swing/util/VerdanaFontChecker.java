package de.zenlatro.swing.util;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;

/** Checks at start whether the Verdana font the styles name is installed, and logs if not. */
public class VerdanaFontChecker
{
	public static boolean CheckVerdana()
	{
		boolean da = !GraphicsEnvironment.isHeadless() && Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()).contains("Verdana");
		if (!da)
			System.err.println("VerdanaFontChecker: Die Schriftart Verdana ist nicht installiert, es wird eine Ersatzschrift verwendet.");
		return da;
	}
}
