/*
 * Builds the round picture of a user and caches it per user and pixel size. When flag 16270 is
 * set, GetAvatar downloads the user's stored picture into a temporary file and hands it to
 * CreateCircularAvatar. Without a readable picture, CreateCircularAvatar draws a coloured circle
 * with initials instead. Colour and initials live in LocalConfig as "#rrggbb|initials" under a
 * per-user key, and saving them clears the whole cache. CreateSizedAvatarTempFile shrinks a
 * picture before it is stored.
 */
package de.zenlatro.swing.helper;

import de.zenlatro.core.config.LocalConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import persistent.IObjectInfo;

/**
 * The round picture of a user: the picture stored with the user (file slot 23533, present when
 * 16270 is set), else a circle in the user's colour with the user's initials. Colour and initials
 * are kept per user in the local configuration. Pictures are cached by user and size.
 */
public class AvatarHelper {
	/**
	 * Keys are the config key plus "|" and the size, so each size of a user is drawn once until
	 * ClearCache.
	 */
	private static final Map<String, BufferedImage> sm_cache = new ConcurrentHashMap<>();

	/** Background colour and initials of a user's picture. */
	public static class AvatarProps {
		private Color m_background = new Color(48, 64, 144);
		private String m_kuerzel = "";

		public AvatarProps setBackground(Color color) {
			m_background = color;
			return this;
		}

		public Color getBackground() {
			return m_background;
		}

		public AvatarProps setKuerzel(String kuerzel) {
			m_kuerzel = kuerzel == null ? "" : kuerzel;
			return this;
		}

		public String getKuerzel() {
			return m_kuerzel;
		}
	}

	private static String Key(IObjectInfo user) {
		return "AVATAR_" + user.GetZenlatroUID().GetTextFromUID();
	}

	public static AvatarProps GetAvatarProps(IObjectInfo user) {
		AvatarProps props = new AvatarProps();
		// The limit of 2 keeps any "|" inside the initials; without a part after "|", the initials
		// come from the text under 1912.
		String[] wert = LocalConfig.GetText(Key(user)).split("\\|", 2);
		// A value that is not exactly "#" plus six hex digits keeps the default colour.
		if (wert[0].matches("#[0-9a-fA-F]{6}")) props.setBackground(Color.decode(wert[0]));
		props.setKuerzel(wert.length > 1 ? wert[1] : Kuerzel(user.GetDatenText(1912)));
		return props;
	}

	public static void SetAvatarProps(IObjectInfo user, AvatarProps props) {
		Color c = props.getBackground();
		LocalConfig.SetText(Key(user), String.format("#%02x%02x%02x|%s", c.getRed(), c.getGreen(), c.getBlue(), props.getKuerzel()));
		ClearCache();
	}

	private static String Kuerzel(String name) {
		StringBuilder sb = new StringBuilder();
		// Splits on spaces, commas, dots and hyphens and keeps the first letters of the first two
		// parts: "x y-z" gives "XY".
		for (String teil : (name == null ? "" : name.trim()).split("[\\s,.-]+"))
			if (!teil.isEmpty() && sb.length() < 2) sb.append(Character.toUpperCase(teil.charAt(0)));
		return sb.toString();
	}

	public static void ClearCache() {
		sm_cache.clear();
	}

	public static BufferedImage GetAvatar(IObjectInfo user) {
		return GetAvatar(user, SwingSizeHelper.GetScaleInt(32));
	}

	public static BufferedImage GetAvatar(IObjectInfo user, int size) {
		// With no user, the result is an uncached circle in the default colour with no initials.
		if (user == null) return CreateCircularAvatar(null, size, new AvatarProps());
		return sm_cache.computeIfAbsent(Key(user) + "|" + size, k -> {
			File file = null, temp = null;
			try {
				if (user.GetDatenBool(16270)) {
					file = temp = File.createTempFile("avatar", ".png");
					// A failed download or any exception leaves file null, so the initials circle
					// is drawn and cached until ClearCache.
					if (!user.DownloadFile(23533, file)) file = null;
				}
			}
			catch (Exception e) {
				file = null;
			}
			try {
				return CreateCircularAvatar(file == null ? null : file.getPath(), size, GetAvatarProps(user));
			}
			finally {
				// The temporary file is deleted once the image has been drawn from it, whether or
				// not drawing succeeded.
				if (temp != null) temp.delete();
			}
		});
	}

	/** The picture file cut to a circle; without a readable file the circle with the initials. */
	public static BufferedImage CreateCircularAvatar(String path, int size, AvatarProps props) {
		File file = path == null || path.isEmpty() ? null : new File(path);
		int s = Math.max(1, size);
		BufferedImage result = new BufferedImage(s, s, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.setClip(new Ellipse2D.Float(0, 0, s, s));
		BufferedImage bild = null;
		try {
			if (file != null && file.isFile()) bild = ImageIO.read(file);
		}
		catch (Exception e) {
			bild = null;
		}
		if (bild != null) {
			int seite = Math.min(bild.getWidth(), bild.getHeight());
			// Cuts a centred square from the picture: for 300×200, the 200-pixel square from x 50
			// to 250 is scaled to s×s.
			g.drawImage(bild, 0, 0, s, s, (bild.getWidth() - seite) / 2, (bild.getHeight() - seite) / 2, (bild.getWidth() + seite) / 2, (bild.getHeight() + seite) / 2, null);
		}
		else {
			g.setColor(props.getBackground());
			g.fillRect(0, 0, s, s);
			g.setColor(Color.WHITE);
			// The font size is two fifths of the picture size, at least 6: a 32-pixel picture uses
			// 12.
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(6, s * 2 / 5)));
			FontMetrics fm = g.getFontMetrics();
			String k = props.getKuerzel();
			// Centres the text by its width, and sets the baseline so the span from ascent to
			// descent sits in the middle.
			g.drawString(k, (s - fm.stringWidth(k)) / 2, (s + fm.getAscent() - fm.getDescent()) / 2);
		}
		g.dispose();
		return result;
	}

	/** The picture scaled to at most 256 pixels, as PNG in a temporary file (for upload). */
	public static File CreateSizedAvatarTempFile(String path) throws Exception {
		BufferedImage bild = ImageIO.read(new File(path));
		if (bild == null) throw new IllegalArgumentException("Kein lesbares Bild: " + path);
		// The factor is at most 1, so small pictures are not enlarged; 1024×512 gives 0.25, so
		// 256×128.
		double f = Math.min(1.0, 256.0 / Math.max(bild.getWidth(), bild.getHeight()));
		int w = Math.max(1, (int) (bild.getWidth() * f)), h = Math.max(1, (int) (bild.getHeight() * f));
		BufferedImage klein = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = klein.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(bild, 0, 0, w, h, null);
		g.dispose();
		File file = File.createTempFile("avatar", ".png");
		// The file is left for the caller to upload and delete.
		ImageIO.write(klein, "png", file);
		return file;
	}
}
