/*
 * Loads images from the /icons/ classpath folder and caches them per path for the whole program.
 * It never returns null: a resource that is missing or unreadable yields a transparent square. SVG
 * names are painted by ZenlatroIcon into a new square image on each call, sized from the digits at
 * the end of the name. GetImageFromFile reads files without caching.
 */
package de.zenlatro.swing.util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

/**
 * Icons and images by name from the icons of the classpath (/icons/...). A missing one gives a
 * blank image of the size its name asks for (e.g. "...32.png"), else 16 pixels.
 */
public class PixmapCache
{
	private static final Map<String, BufferedImage> m_cache = new ConcurrentHashMap<>();

	public static ImageIcon GetIcon(String name)
	{
		// The extension check ignores case. A null name is looked up as "/icons/null" through
		// string concatenation.
		if (name == null || !name.toLowerCase().endsWith(".svg"))
			return new ImageIcon(GetImage(name));
		int size = Size(name);
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		// ZenlatroIcon is painted without a component, at the top left of the image.
		new ZenlatroIcon(name).SetPresentationSize(size).paintIcon(null, g, 0, 0);
		g.dispose();
		return new ImageIcon(image);
	}

	public static ImageIcon GetPixmap(String name)
	{
		return GetIcon(name);
	}

	public static Icon GetLeerIcon()
	{
		return new ZenlatroIcon("").SetPresentationSize(16);
	}

	public static Icon GetLeerPixmap()
	{
		return new ZenlatroIcon("").SetPresentationSize(32);
	}

	public static BufferedImage GetImage(String name)
	{
		return GetImageFromPath("/icons/" + name);
	}

	/** The image of a classpath resource. */
	public static BufferedImage GetImageFromPath(String path)
	{
		// computeIfAbsent also stores the blank fallback, so a missing path is not searched again.
		// Each caller of one path gets the same image instance.
		return m_cache.computeIfAbsent(path, p -> {
			try (InputStream in = PixmapCache.class.getResourceAsStream(p))
			{
				BufferedImage image = in == null ? null : ImageIO.read(in);
				// ImageIO.read returns null for data it cannot decode, which also falls back to a
				// blank image.
				return image != null ? image : Leer(p);
			}
			catch (Exception e)
			{
				return Leer(p);
			}
		});
	}

	public static BufferedImage GetImageFromFile(String path)
	{
		try
		{
			BufferedImage image = ImageIO.read(new File(path));
			return image != null ? image : Leer(path);
		}
		catch (Exception e)
		{
			return Leer(path);
		}
	}

	private static int Size(String name)
	{
		// Two or three digits right before the extension set the size: "save32.png" gives 32,
		// "a1234.png" gives 234, and "x1.png" gives the default 16.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{2,3})\\.\\w+$").matcher(name == null ? "" : name);
		return m.find() ? Integer.parseInt(m.group(1)) : 16;
	}

	private static BufferedImage Leer(String name)
	{
		int size = Size(name);
		return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
	}
}
