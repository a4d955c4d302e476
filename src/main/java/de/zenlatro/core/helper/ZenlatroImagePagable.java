/*
 * Keeps its own copy of a list of page images and prints image n as page n. Each image is scaled
 * by one factor for both sides, so it fits the printable area without distortion and sits at that
 * area's top-left corner.
 */
package de.zenlatro.core.helper;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

/**
 * A document of page images (e.g. a rendered scan), each fitted into the printable area of a page.
 */
public class ZenlatroImagePagable implements IZenlatroPageable {

	private List<BufferedImage> m_image_list = new ArrayList<>();

	/**
	 * Copying the list means later changes to the caller's list do not alter the pages, and null
	 * gives an empty document.
	 */
	public void SetImageList(List<BufferedImage> image_list) { m_image_list = image_list == null ? new ArrayList<>() : new ArrayList<>(image_list); }

	@Override
	public int getNumberOfPages() { return m_image_list.size(); }

	@Override
	public PageFormat getPageFormat(int seite) { return PageFormatHelper.GetDefault(); }

	@Override
	public Printable getPrintable(int seite)
	{
		return (g, pf, index) -> {
			if (seite < 0 || seite >= m_image_list.size()) return Printable.NO_SUCH_PAGE;
			BufferedImage image = m_image_list.get(seite);
			// The smaller ratio wins, so the whole image fits: a 1000x2000 image in a 500x500 area
			// gives min(0.5, 0.25) = 0.25 and is drawn at 250x500.
			double faktor = Math.min(pf.getImageableWidth() / image.getWidth(), pf.getImageableHeight() / image.getHeight());
			((Graphics2D) g).drawImage(image, (int) pf.getImageableX(), (int) pf.getImageableY(), (int) (image.getWidth() * faktor), (int) (image.getHeight() * faktor), null);
			return Printable.PAGE_EXISTS;
		};
	}
}
