/*
 * Draws a named image resource scaled to a set width and height, then each overlay name on top in
 * the order added, then an optional text, all at one opacity. Images are loaded on paint and kept
 * in a static cache shared by all icons and keyed by name and size, so a new presentation size
 * loads new entries rather than rescaling old ones. Setters only change fields, and the next paint
 * uses them.
 */
package de.zenlatro.core.persistent.hilfsklassen;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.Icon;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

/**
 * An icon from the program's resources (/icons/name, PNG or SVG), drawn at its presentation size, with further
 * icons laid over it and an optional text. A name without resource gives an empty icon of that size.
 */
public class ZenlatroIcon implements Icon {

	/**
	 * The key is name@WxH, for example "Akte.svg@32x32". Entries are never removed, and a resource
	 * that fails to load is not stored, so it is looked up again on every paint.
	 */
	private static final Map<String, BufferedImage> m_cache = new ConcurrentHashMap<>();

	private String m_name;
	private int m_width;
	private int m_height;
	private final List<String> m_overlay_list = new ArrayList<>();
	private String m_text = null;
	private Color m_text_color = Color.BLACK;
	private Color m_text_background = null;
	private Font m_text_font = null;
	private Point m_text_pos = null;
	private float m_opacity = 1f;

	/** An empty icon until SetIcon. */
	public ZenlatroIcon() { this(""); }

	public ZenlatroIcon(String name)
	{
		m_name = name;
		m_width = m_height = DefaultSize(name);
	}

	public ZenlatroIcon(String name, int size)
	{
		m_name = name;
		m_width = m_height = size;
	}

	/**
	 * The overlay list is copied into the new icon's own list, so adding overlays to the copy
	 * leaves the original alone. The Font, Color and Point objects are shared, not copied. A null
	 * argument gives an empty icon of size 16.
	 */
	public ZenlatroIcon(ZenlatroIcon icon)
	{
		this(icon == null ? "" : icon.m_name);
		if (icon == null) return;
		m_width = icon.m_width;
		m_height = icon.m_height;
		m_overlay_list.addAll(icon.m_overlay_list);
		m_text = icon.m_text;
		m_text_color = icon.m_text_color;
		m_text_background = icon.m_text_background;
		m_text_font = icon.m_text_font;
		m_text_pos = icon.m_text_pos;
		m_opacity = icon.m_opacity;
	}

	public ZenlatroIcon Copy() { return new ZenlatroIcon(this); }

	/** Paints the icon with the opacity (0 invisible .. 1 opaque). */
	public ZenlatroIcon SetOpacity(float opacity)
	{
		m_opacity = opacity;
		return this;
	}

	/** The size in the name ("Akte32.png" is 32), else 16. */
	private static int DefaultSize(String name)
	{
		// Matches two or three digits directly before the last extension: "Akte32.png" gives 32
		// and "Akte5.png" gives 16. "x1024.png" gives 24, because the first match that reaches the
		// dot starts at the "0".
		Matcher m = Pattern.compile("(\\d{2,3})\\.\\w+$").matcher(name == null ? "" : name);
		return m.find() ? Integer.parseInt(m.group(1)) : 16;
	}

	public ZenlatroIcon SetPresentationSize(int size) { return SetPresentationSize(size, size); }

	public ZenlatroIcon SetPresentationSize(int width, int height)
	{
		m_width = width;
		m_height = height;
		return this;
	}

	public ZenlatroIcon AddIcon(String name)
	{
		m_overlay_list.add(name);
		return this;
	}

	public void SetIcon(String name) { m_name = name; }
	public void SetText(String text) { m_text = text; }
	public void SetTextFont(Font font) { m_text_font = font; }
	public void SetTextPos(Point pos) { m_text_pos = pos; }

	public void SetTextColor(Color vordergrund) { m_text_color = vordergrund; }

	public void SetTextColor(Color vordergrund, Color hintergrund)
	{
		m_text_color = vordergrund;
		m_text_background = hintergrund;
	}

	/** The image of the resource, or null when there is none. */
	private static BufferedImage Load(String name, int width, int height)
	{
		// A null or empty name yields no image, so an empty icon draws only its overlays and text.
		if (name == null || name.isEmpty()) return null;
		String key = name + "@" + width + "x" + height;
		BufferedImage image = m_cache.get(key);
		if (image != null) return image;
		// A missing resource returns null here and is not cached.
		try (InputStream in = ZenlatroIcon.class.getResourceAsStream("/icons/" + name)) {
			if (in == null) return null;
			if (name.toLowerCase().endsWith(".svg"))
			{
				// The transcoder hands its rendered image to writeImage while transcode runs; the
				// one-element array carries it out of the anonymous class, so no output stream is
				// needed. SVGs are rendered at the exact target size, while other formats are read
				// at their natural size and scaled when drawn.
				BufferedImage[] result = new BufferedImage[1];
				ImageTranscoder transcoder = new ImageTranscoder() {
					@Override
					public BufferedImage createImage(int w, int h) { return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB); }

					@Override
					public void writeImage(BufferedImage img, TranscoderOutput out) { result[0] = img; }
				};
				transcoder.addTranscodingHint(ImageTranscoder.KEY_WIDTH, (float) width);
				transcoder.addTranscodingHint(ImageTranscoder.KEY_HEIGHT, (float) height);
				transcoder.transcode(new TranscoderInput(in), null);
				image = result[0];
			}
			else image = ImageIO.read(in);
		} catch (Exception e) {
			return null;
		}
		if (image != null) m_cache.put(key, image);
		return image;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Works on a copy so the rendering hints and composite do not leak into the caller's
		// Graphics; the copy is disposed at the end.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Values below 0 are clamped to 0. Values of 1 or more skip the composite, which also
		// keeps AlphaComposite from rejecting alpha above 1.
		if (m_opacity < 1f) g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, m_opacity)));
		List<String> namen = new ArrayList<>();
		namen.add(m_name);
		namen.addAll(m_overlay_list);
		for (String name : namen)
		{
			BufferedImage image = Load(name, m_width, m_height);
			if (image != null) g2d.drawImage(image, x, y, m_width, m_height, null);
		}
		if (m_text != null && !m_text.isEmpty())
		{
			if (m_text_font != null) g2d.setFont(m_text_font);
			// By default the text is centred horizontally with its baseline at three quarters of
			// the height; at 16 × 16 that is (8, 12). The text is then centred on pos.x by
			// subtracting half its width.
			Point pos = m_text_pos != null ? m_text_pos : new Point(m_width / 2, m_height * 3 / 4);
			int breite = g2d.getFontMetrics().stringWidth(m_text);
			int tx = x + pos.x - breite / 2, ty = y + pos.y;
			if (m_text_background != null)
			{
				g2d.setColor(m_text_background);
				// The box runs from the baseline up by the font's ascent for one line height, with
				// one pixel of padding on each side.
				g2d.fillRect(tx - 1, ty - g2d.getFontMetrics().getAscent(), breite + 2, g2d.getFontMetrics().getHeight());
			}
			g2d.setColor(m_text_color);
			g2d.drawString(m_text, tx, ty);
		}
		g2d.dispose();
	}

	/**
	 * Reports the presentation size even when no image could be loaded, so layouts keep the space.
	 */
	@Override
	public int getIconWidth() { return m_width; }

	@Override
	public int getIconHeight() { return m_height; }
}
