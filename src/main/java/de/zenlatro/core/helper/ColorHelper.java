package de.zenlatro.core.helper;

import java.awt.Color;

/** Colour conversions: transparency and HTML notation "#rrggbb". */
public final class ColorHelper {

	private ColorHelper() {
	}

	/** The colour with the given alpha (0 transparent .. 255 opaque). */
	public static Color GetColor(Color color, int alpha) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
	}

	public static String ColorToHtmlString(Color color) {
		return color == null ? "" : String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	/** "#rrggbb", "rrggbb" or "#rgb"; light grey when the text is no colour (e.g. not set). */
	public static Color HtmlStringToColor(String html) {
		int[] rgb = Parse(html);
		return rgb == null ? Color.LIGHT_GRAY : new Color(rgb[0], rgb[1], rgb[2]);
	}

	public static javafx.scene.paint.Color HtmlStringToFxColor(String html) {
		int[] rgb = Parse(html);
		return rgb == null ? javafx.scene.paint.Color.TRANSPARENT : javafx.scene.paint.Color.rgb(rgb[0], rgb[1], rgb[2]);
	}

	private static int[] Parse(String html) {
		if (html == null)
			return null;
		String hex = html.trim();
		if (hex.startsWith("#"))
			hex = hex.substring(1);
		if (hex.length() == 3)
			hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
		if (hex.length() != 6)
			return null;
		try {
			int value = Integer.parseInt(hex, 16);
			return new int[] { (value >> 16) & 0xff, (value >> 8) & 0xff, value & 0xff };
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
