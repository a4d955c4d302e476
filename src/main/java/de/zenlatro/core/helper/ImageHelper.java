package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** Images from the program's resources. */
public final class ImageHelper {

	private ImageHelper() {
	}

	/** The image resource; a blank 32 x 32 image when it is missing or unreadable. */
	public static BufferedImage ReadImage(String resource) {
		String name = resource.startsWith("/") ? resource.substring(1) : resource;
		try (InputStream in = ImageHelper.class.getClassLoader().getResourceAsStream(name)) {
			BufferedImage image = in == null ? null : ImageIO.read(in);
			if (image != null)
				return image;
		} catch (IOException e) {
			LogHelper.Error1(e);
		}
		return new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
	}
}
