package de.zenlatro.jpa.preview;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.aspose.email.MailMessage;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.mail.AsposeMailFunctions;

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

	/**
	 * Makes the preview zip of a file: its first page as image (rendered by LibreOffice); a mail (.eml) is shown as its
	 * head and text. False when the file's type can't be rendered.
	 */
	public static boolean CreatePreviewZipFile(File quelle, File zip_file) throws Exception
	{
		File html = null, png = FileHelper.GetUniqueTempFile("vorschau", "png");
		if (FileHelper.GetSuffix(quelle).equalsIgnoreCase("eml"))
		{
			html = FileHelper.GetUniqueTempFile("vorschau", "html");
			Files.writeString(html.toPath(), MailHtml(quelle));
			quelle = html;
		}
		try
		{
			if (DocConvertHelper.CanConvert(quelle.getName(), png.getName()) == false)
				return false;
			DocConvertHelper.ConvertDoc(quelle, png);
			WritePreviewZipFile(List.of(png), zip_file);
			return true;
		}
		finally
		{
			png.delete();
			if (html != null)
				html.delete();
		}
	}

	/** A mail (.eml) as HTML: its head (from, date, subject) and its text. */
	public static String MailHtml(File eml) throws Exception
	{
		MailMessage mail = AsposeMailFunctions.ReadMessageFromEml(eml);
		String text = mail.getHtmlBody().isEmpty() ? Html(mail.getBody()).replace("\n", "<br>") : mail.getHtmlBody().replaceAll("(?is)<head.*?</head>|</?(html|body)[^>]*>", "");
		return "<html><head><meta charset=\"UTF-8\"></head><body><p><b>Von:</b> " + Html(AsposeMailFunctions.GetFromOrSender(mail).toString())
			+ "<br><b>Datum:</b> " + (mail.getDate() == null ? "" : new SimpleDateFormat("dd.MM.yyyy HH:mm").format(mail.getDate())) + "<br><b>Betreff:</b> "
			+ Html(mail.getSubject()) + "</p><hr>" + text + "</body></html>";
	}

	private static String Html(String text)
	{
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
