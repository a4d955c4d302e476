/*
 * Supplies the program's fonts. RegisterFonts loads the bundled TrueType files from the class path
 * into the local graphics environment. The Get… methods then build fonts by family name, at a size
 * taken from the look-and-feel's label font unless a size is passed. RegisterFonts has to run
 * before the getters, because an unregistered family makes Get fall back to SansSerif.
 */
package de.zenlatro.swing.helper;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;

import javax.swing.UIManager;

/**
 * The fonts of the program. RegisterFonts makes the fonts shipped under /fonts/ known to Java;
 * where one is missing the logical fonts of Java stand in.
 */
public class SwingFontHelper {
	/**
	 * Each entry pairs the family name the getters ask for with the class-path resource that
	 * provides it.
	 */
	private static final String[][] FONTS = { { "Nunito", "/fonts/Nunito-Regular.ttf" }, { "Roboto", "/fonts/Roboto-Regular.ttf" },
			{ "Digital", "/fonts/digital.ttf" } };

	public static void RegisterFonts() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		for (String[] font : FONTS) {
			try (InputStream in = SwingFontHelper.class.getResourceAsStream(font[1])) {
				// A missing resource is skipped silently. A file that cannot be read or parsed
				// only prints a message, so one broken font does not stop the others.
				if (in != null) ge.registerFont(Font.createFont(Font.TRUETYPE_FONT, in));
			}
			catch (Exception e) {
				System.err.println("Schrift nicht lesbar: " + font[1]);
			}
		}
	}

	private static Font Get(String name, int style, float size) {
		Font font = new Font(name, style, Math.round(size));
		// Java maps an unknown family name to Dialog. In that case SansSerif is used instead,
		// unless Dialog itself was asked for.
		if (font.getFamily().equals(Font.DIALOG) && !name.equals(Font.DIALOG)) font = new Font(Font.SANS_SERIF, style, Math.round(size));
		// The font is built with the size rounded to an integer and then derived to the exact
		// float size, so 12.5 stays 12.5 rather than 13.
		return font.deriveFont(size);
	}

	private static float Basis() {
		Font f = UIManager.getFont("Label.font");
		// Without a Label.font in the UIManager, the base is 13 scaled by the user's scale.
		return f != null ? f.getSize2D() : SwingSizeHelper.GetScaleFloat(13f);
	}

	public static Font GetLabelFont() {
		return GetLabelFont(Basis());
	}

	public static Font GetLabelFont(float size) {
		return Get("Nunito", Font.PLAIN, size);
	}

	public static Font GetLabelBoldFont() {
		return Get("Nunito", Font.BOLD, Basis());
	}

	public static Font GetLabelBoldFont(int size) {
		return Get("Nunito", Font.BOLD, size);
	}

	public static Font GetButtonFont() {
		return GetButtonFont(Basis());
	}

	public static Font GetButtonFont(float size) {
		return Get("Nunito", Font.PLAIN, size);
	}

	public static Font GetButtonBoldFont(int size) {
		return Get("Nunito", Font.BOLD, size);
	}

	public static Font GetMessagePaneSmallFont() {
		// Two points below the base, e.g. 11 for a 13-point label font.
		return Get("Nunito", Font.PLAIN, Basis() - 2);
	}

	public static Font GetDigitalFont(float size) {
		return Get("Digital", Font.PLAIN, size);
	}

	public static Font GetRobotoFont(float size) {
		return Get("Roboto", Font.PLAIN, size);
	}

	public static Font GetMonoFont() {
		return Get(Font.MONOSPACED, Font.PLAIN, Basis());
	}
}
