package de.zenlatro.swing.helper;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;

/** Font metrics without a component at hand. */
public class FontMetricHelper {
	private static final Canvas sm_canvas = new Canvas();

	public static FontMetrics GetFontMetrics(Font font) {
		return sm_canvas.getFontMetrics(font);
	}
}
