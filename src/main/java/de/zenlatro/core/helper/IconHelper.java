package de.zenlatro.core.helper;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

/** Window icons of the program. */
public final class IconHelper {

	private IconHelper() {
	}

	/** The program icon in the sizes the window systems ask for (icons/Kanzlei_<size>.png). */
	public static List<Image> GetKanzleiImageList() {
		List<Image> images = new ArrayList<>();
		for (int size : new int[] { 16, 24, 32, 48, 64, 128, 256 }) {
			Image image = ImageHelper.ReadImage("/icons/Kanzlei_" + size + ".png");
			images.add(image.getWidth(null) == size ? image : image.getScaledInstance(size, size, Image.SCALE_SMOOTH));
		}
		return images;
	}
}
