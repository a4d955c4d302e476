/*
 * Draws a square transparent image holding a filled circle with centred text. getAvatar derives
 * initials from a name, while getAvatarFromInitials takes them directly and may override the
 * background. Both then use Draw with the configured font and colours. Each setter ignores null
 * and returns this, so calls can be chained.
 */
package de.zenlatro.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Draws a round avatar with the initials of a name (or given initials) on a colored background.
 */
public class AvatarGenerator {

	private final int m_size;
	private Font m_font;
	private Color m_text_color = Color.WHITE;
	private Color m_background = new Color(0x2868a0);

	public AvatarGenerator(int size)
	{
		m_size = Math.max(1, size);
		// The default bold font is half of the size minus 2, with a floor of 1. For example, size
		// 64 gives 31 pt.
		m_font = new Font(Font.SANS_SERIF, Font.BOLD, Math.max(1, (m_size - 2) / 2));
	}

	public AvatarGenerator SetFont(Font font)
	{
		if (font != null) m_font = font;
		return this;
	}

	public AvatarGenerator SetTextColor(Color color)
	{
		if (color != null) m_text_color = color;
		return this;
	}

	public AvatarGenerator SetBackgroundColor(Color color)
	{
		if (color != null) m_background = color;
		return this;
	}

	/** Initials of "Vorname Name" (or "Name, Vorname"): first letters of the first and the last name. */
	public BufferedImage getAvatar(String name)
	{
		String text = name == null ? "" : name.trim();
		// Only the first comma splits the name. "Müller, Anna Maria" becomes "Anna Maria Müller",
		// which gives "AM".
		if (text.contains(","))
		{
			String[] teile = text.split(",", 2);
			text = (teile[1].trim() + " " + teile[0].trim()).trim();
		}
		String[] worte = text.isEmpty() ? new String[0] : text.split("\\s+");
		// An empty or null name gives "?", and a single word gives its first letter.
		String initialen = worte.length == 0 ? "?" : worte.length == 1 ? worte[0].substring(0, 1) : worte[0].substring(0, 1) + worte[worte.length - 1].substring(0, 1);
		return Draw(initialen.toUpperCase(), m_background);
	}

	public BufferedImage getAvatarFromInitials(String initialen, Color hintergrund)
	{
		String text = initialen == null || initialen.isBlank() ? "?" : initialen.trim();
		// Blank input gives "?", and anything longer than three characters is cut to its first
		// three.
		return Draw(text.length() > 3 ? text.substring(0, 3) : text, hintergrund == null ? m_background : hintergrund);
	}

	private BufferedImage Draw(String text, Color hintergrund)
	{
		BufferedImage image = new BufferedImage(m_size, m_size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(hintergrund);
		// Using the size minus 1 keeps the whole circle inside the image.
		g.fillOval(0, 0, m_size - 1, m_size - 1);
		g.setFont(m_font);
		g.setColor(m_text_color);
		FontMetrics fm = g.getFontMetrics();
		// Centres horizontally by the text width. Vertically it centres the line height and then
		// adds the ascent to reach the baseline.
		g.drawString(text, (m_size - fm.stringWidth(text)) / 2, (m_size - fm.getHeight()) / 2 + fm.getAscent());
		g.dispose();
		return image;
	}
}
