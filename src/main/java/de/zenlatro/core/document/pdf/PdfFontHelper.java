package de.zenlatro.core.document.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard fonts every PDF reader has, and the font sizes offered for stamps.
 */
public class PdfFontHelper {

	private static final String[] FONTS = { "Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique", "Times-Roman", "Times-Bold",
			"Times-Italic", "Times-BoldItalic", "Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique" };
	private static final float[] SIZES = { 6f, 7f, 8f, 9f, 10f, 11f, 12f, 14f, 16f, 18f, 20f, 24f };

	public static List<String> GetPdfFontList() { return new ArrayList<>(List.of(FONTS)); }

	public static List<Float> GetPdfSizeList()
	{
		List<Float> list = new ArrayList<>();
		for (float size : SIZES) list.add(size);
		return list;
	}

	/** The offered size nearest to the given one. */
	public static Float GetPdfSize(float size)
	{
		float best = SIZES[0];
		for (float s : SIZES) if (Math.abs(s - size) < Math.abs(best - size)) best = s;
		return best;
	}

	/** The standard font for a font name (Arial etc. become Helvetica) and a style (regular, bold, italic). */
	public static String GetPdfFont(String font_name, String style)
	{
		String name = font_name == null ? "" : font_name.toLowerCase();
		String familie = name.startsWith("times") ? "Times" : name.startsWith("courier") ? "Courier" : "Helvetica";
		boolean bold = "bold".equalsIgnoreCase(style) || name.contains("bold");
		boolean italic = "italic".equalsIgnoreCase(style) || name.contains("italic") || name.contains("oblique");
		String schräg = familie.equals("Times") ? "Italic" : "Oblique";
		if (bold && italic) return familie + "-Bold" + schräg;
		if (bold) return familie + "-Bold";
		if (italic) return familie + "-" + schräg;
		return familie.equals("Times") ? "Times-Roman" : familie;
	}
}
