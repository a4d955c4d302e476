/*
 * Holds the program's fixed colours as shared constant Color objects. Each one is built once from
 * RGB components (0..255) when the class loads, and every caller then reuses that same instance.
 */
package de.zenlatro.swing.helper;

import java.awt.Color;

/** The fixed colours of the program. */
public class SwingColorHelper {
	public static final Color BLAU_ZENLATRO = new Color(48, 64, 144);
	public static final Color BLAU_HOVER = new Color(72, 96, 190);
	public static final Color BLAU_PRESSED = new Color(32, 44, 110);
	/**
	 * Has the same RGB components as BLAU_ZENLATRO but is a separate object. Color.equals compares
	 * the RGB value, so the two are equal but not identical.
	 */
	public static final Color TEXT_BLUE_COLOR = new Color(48, 64, 144);
	/**
	 * The Grau_ values get darker as the suffix grows: A0 is 250, A1 is 240/242, A7 is 170/175 and
	 * A10 is 120/125.
	 */
	public static final Color Grau_A0 = new Color(250, 250, 250);
	public static final Color Grau_A1 = new Color(240, 240, 242);
	public static final Color Grau_A7 = new Color(170, 170, 175);
	public static final Color Grau_A10 = new Color(120, 120, 125);
	public static final Color DunkelGrau_A0 = new Color(80, 80, 85);
	public static final Color DIALOG_BACKGROUND_COLOR = new Color(246, 246, 248);
	public static final Color TABLE_SELECTION_COLOR = new Color(190, 210, 240);
	/**
	 * Is the library's shared Color.WHITE (255, 255, 255), not a new object.
	 */
	public static final Color TABLE_FIRSTLINE_COLOR = Color.WHITE;
	public static final Color TABLE_SECONDLINE_COLOR = new Color(244, 246, 250);
	public static final Color TABLEHEADER_REGULAR_COLOR = new Color(236, 237, 240);
	public static final Color POPUP_HOVER_COLOR = new Color(220, 230, 248);
	public static final Color PROGRESS_INTERMEDIATE_ENABLED_COLOR = new Color(90, 130, 210);
	public static final Color TITLE_TOOL_CONTENT_COLOR = new Color(60, 60, 70);
	public static final Color ADV_FOCUS_COLOR = new Color(120, 160, 230);
	public static final Color SPLITPANE_DIVIDER_COLOR = new Color(210, 210, 215);
	public static final Color KALENDER_TODAY_BACK_COLOR = new Color(255, 240, 200);
}
