package de.zenlatro.jpa.preview;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import de.zenlatro.config.local.LogHelper;

/** A preview is a zip of page images (page_001.png, ...), read in the order of their names. */
public class PreviewZipHelper
{
	public static List<BufferedImage> GetImageListFromPreviewZipFile(File zip_file)
	{
		List<BufferedImage> list = new ArrayList<>();
		if (zip_file == null || zip_file.isFile() == false)
			return list;
		try (ZipFile zip = new ZipFile(zip_file))
		{
			TreeMap<String, ZipEntry> seiten = new TreeMap<>();
			zip.stream().filter(e -> e.isDirectory() == false).forEach(e -> seiten.put(e.getName(), e));
			for (ZipEntry entry : seiten.values())
			{
				BufferedImage image = ImageIO.read(zip.getInputStream(entry));
				if (image != null)
					list.add(image);
			}
		}
		catch (Exception e)
		{
			LogHelper.Error1(e);
		}
		return list;
	}

	/** Writes the page images as a preview zip. */
	public static void WritePreviewZipFile(List<File> seiten, File zip_file) throws Exception
	{
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip_file)))
		{
			int nr = 1;
			for (File seite : seiten)
			{
				out.putNextEntry(new ZipEntry(String.format("page_%03d.png", nr++)));
				java.nio.file.Files.copy(seite.toPath(), out);
				out.closeEntry();
			}
		}
	}
}
