/*
 * Loads an image by path at a fixed pixel size, rendering SVG through Batik and other formats
 * through ImageIO. It also sets up ZenlatroSVGButton instances with their three state images.
 * ReadSVGImage caches each result by path and size, so repeated calls return the same
 * BufferedImage object, and drawing into it changes the cached copy. Find tries an absolute
 * existing file first, then each class-path base folder in order.
 */
package de.zenlatro.swing.helper;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

/**
 * Loads images (SVG rendered by Batik, PNG/JPG/GIF by ImageIO) at a given size from the class path
 * ("tool/X.svg" is looked up under /svg/, /, /icons/ and /images/) or from a file. A missing or
 * unreadable image gives a blank (transparent) image of the asked size.
 */
public class SwingSvgHelper {
	/**
	 * Searched in this order, and the first hit wins: "tool/X.svg" is found as /svg/tool/X.svg
	 * before /tool/X.svg.
	 */
	private static final String[] BASIS = { "/svg/", "/", "/icons/", "/images/" };
	/**
	 * Keys look like "tool/X.svg|24|24". Nothing removes entries, and failures are cached too, as
	 * the blank image Load returns.
	 */
	private static final Map<String, BufferedImage> sm_cache = new ConcurrentHashMap<>();

	/** The image at the given size; blank when there is none. */
	public static BufferedImage ReadSVGImage(String uri, Component component, int breite, int hoehe) {
		// Sizes below one are raised to 1, because a BufferedImage needs positive dimensions.
		int w = Math.max(1, breite), h = Math.max(1, hoehe);
		// A null or empty path gives a new blank image that is not cached.
		if (uri == null || uri.isEmpty()) return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		return sm_cache.computeIfAbsent(uri + "|" + w + "|" + h, key -> Load(uri, w, h));
	}

	private static URL Find(String uri) {
		File file = new File(uri);
		try {
			// Only an absolute path to an existing file is read from disk. Any other path is
			// looked up in the class path.
			if (file.isAbsolute() && file.isFile()) return file.toURI().toURL();
		}
		catch (Exception e) {
			return null;
		}
		// A leading slash is dropped so that "/tool/X.svg" and "tool/X.svg" resolve alike.
		String name = uri.startsWith("/") ? uri.substring(1) : uri;
		for (String basis : BASIS) {
			URL url = SwingSvgHelper.class.getResource(basis + name);
			if (url != null) return url;
		}
		return null;
	}

	private static BufferedImage Load(String uri, int w, int h) {
		URL url = Find(uri);
		if (url != null) {
			try {
				// The renderer is chosen by the path's extension, not by the content.
				if (uri.toLowerCase().endsWith(".svg")) {
					// Batik hands the rendered image to writeImage, and the one-element array lets
					// the anonymous transcoder pass it back here. The null output is ignored by
					// that override.
					BufferedImage[] result = new BufferedImage[1];
					ImageTranscoder transcoder = new ImageTranscoder() {
						@Override
						public BufferedImage createImage(int width, int height) {
							return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
						}

						@Override
						public void writeImage(BufferedImage image, TranscoderOutput output) {
							result[0] = image;
						}
					};
					// Both hints are set so that Batik renders at the asked pixel size.
					transcoder.addTranscodingHint(ImageTranscoder.KEY_WIDTH, (float) w);
					transcoder.addTranscodingHint(ImageTranscoder.KEY_HEIGHT, (float) h);
					transcoder.transcode(new TranscoderInput(url.toString()), null);
					if (result[0] != null) return result[0];
				}
				else {
					try (InputStream in = url.openStream()) {
						BufferedImage image = ImageIO.read(in);
						if (image != null) {
							BufferedImage sized = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
							// Raster images are scaled smoothly onto a transparent canvas of
							// exactly w×h, ignoring the source's aspect ratio. For example, a
							// 32×16 PNG asked at 24×24 is stretched.
							sized.createGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
							return sized;
						}
					}
				}
			}
			catch (Exception e) {
				System.err.println("Bild nicht lesbar: " + uri + ": " + e.getMessage());
			}
		}
		// Reached when no URL was found, decoding threw, ImageIO read nothing or Batik produced no
		// image.
		return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	}

	/** Sets the three images and the text of a square SVG button of the given size. */
	public static void InitSvgButton(ZenlatroSVGButton button, String enabled_uri, String hover_uri, String pressed_uri, String text, int size) {
		button.setIconWidth(size);
		button.setIconHeight(size);
		button.setEnabledUri(enabled_uri);
		button.setHooverUri(hover_uri);
		button.setPressedUri(pressed_uri);
		button.setText(text);
		// A null or empty text marks the button as text-less.
		button.setNoText(text == null || text.isEmpty());
	}

	public static ZenlatroSVGButton CreateSvgButton(String enabled_uri, String hover_uri, String pressed_uri, int size) {
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		// size is given in design pixels and scaled here, while InitSvgButton takes the size as it
		// comes.
		InitSvgButton(button, enabled_uri, hover_uri, pressed_uri, "", SwingSizeHelper.GetScaleInt(size));
		return button;
	}

	/**
	 * Only the three images are replaced. Size and text stay as they were.
	 */
	public static void SetKalenderImages(ZenlatroSVGButton button) {
		button.setEnabledUri("tool/KalenderRegular.svg");
		button.setHooverUri("tool/KalenderHover.svg");
		button.setPressedUri("tool/KalenderPressed.svg");
	}
}
