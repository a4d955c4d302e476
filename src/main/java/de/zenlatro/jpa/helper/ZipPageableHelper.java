/*
 * Chooses a print preview for a file by its lowercased extension: .html and .htm are rendered as
 * HTML, .txt goes into a pre block, and anything ImageIO can read becomes one image page.
 * Everything else, and any read error, yields the empty pageable.
 */
package de.zenlatro.jpa.helper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.CleanHtml;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.ZenlatroEmptyPagable;
import de.zenlatro.core.helper.ZenlatroHtmlPagable;
import de.zenlatro.core.helper.ZenlatroImagePagable;

/**
 * Print previews of attachment files (of mail packages): images as pages, HTML and text through the
 * HTML renderer; other files have no preview (no pages).
 */
public class ZipPageableHelper
{
	public IZenlatroPageable GetPageable(File file)
	{
		// A null path, a missing file or a directory gives no pages.
		if (file == null || file.isFile() == false)
			return ZenlatroEmptyPagable.GetInstance();
		String name = file.getName().toLowerCase();
		try
		{
			if (name.endsWith(".html") || name.endsWith(".htm"))
				return GetHtmlPageable(Files.readString(file.toPath(), StandardCharsets.UTF_8));
			// The pre block keeps the text's line breaks and spacing.
			if (name.endsWith(".txt"))
				return GetHtmlPageable("<pre>" + HtmlHelper.GetHtmlText(Files.readString(file.toPath(), StandardCharsets.UTF_8)) + "</pre>");
			BufferedImage image = ImageIO.read(file);
			// ImageIO.read gives null for formats it has no reader for, which falls through to the
			// empty pageable.
			if (image != null)
			{
				ZenlatroImagePagable pageable = new ZenlatroImagePagable();
				pageable.SetImageList(List.of(image));
				return pageable;
			}
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
		return ZenlatroEmptyPagable.GetInstance();
	}

	public IZenlatroPageable GetHtmlPageable(String html)
	{
		ZenlatroHtmlPagable pageable = new ZenlatroHtmlPagable();
		pageable.SetValidHtml(CleanHtml.GetCleanHtmlString(html));
		return pageable;
	}
}
