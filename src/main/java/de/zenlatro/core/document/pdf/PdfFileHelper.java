package de.zenlatro.core.document.pdf;

import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.xhtmlrenderer.pdf.ITextRenderer;

/**
 * PDF work: letter paper under the pages, HTML to PDF, and the form fields of an Akte exported as PDF
 * (a "meta Akte", known by its field AKTE_FORMULAR_NAME).
 */
public class PdfFileHelper {

	private static final String META_FELD = "AKTE_FORMULAR_NAME";

	/** Puts the image of each page (the following-page image from the end of the list on) under the pages of the PDF. */
	public static void AddBackgroundImage(File pdf_in, File pdf_out, BackgroundImageParam param) throws Exception
	{
		List<File> seiten = param.GetSeitenFileList();
		File folgeseite = param.GetFolgeseitenFile();
		PdfReader reader = new PdfReader(pdf_in.getAbsolutePath());
		try (OutputStream out = new FileOutputStream(pdf_out)) {
			PdfStamper stamper = new PdfStamper(reader, out);
			for (int seite = 1; seite <= reader.getNumberOfPages(); seite++)
			{
				File bild = seite <= seiten.size() ? seiten.get(seite - 1) : folgeseite;
				if (bild == null) continue;
				Rectangle größe = reader.getPageSizeWithRotation(seite);
				Image image = Image.getInstance(bild.getAbsolutePath());
				image.scaleAbsolute(größe.getWidth(), größe.getHeight());
				image.setAbsolutePosition(größe.getLeft(), größe.getBottom());
				PdfContentByte unter = stamper.getUnderContent(seite);
				unter.addImage(image);
			}
			stamper.close();
		} finally {
			reader.close();
		}
	}

	/** Renders the (XHTML) text into a PDF file. */
	public static void ConvertHtmlStringToPdf(String html, String pdf_file) throws Exception
	{
		ITextRenderer renderer = new ITextRenderer();
		renderer.setDocumentFromString(html);
		renderer.layout();
		try (OutputStream out = new FileOutputStream(pdf_file)) {
			renderer.createPDF(out);
		}
	}

	public static boolean IsZenlatroMetaAkte(String pdf_file)
	{
		if (pdf_file == null || !pdf_file.toLowerCase().endsWith(".pdf")) return false;
		try {
			PdfReader reader = new PdfReader(pdf_file);
			try {
				return reader.getAcroFields().getFields().containsKey(META_FELD);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			LogHelper.LogDebug(String.format("PDF '%s' nicht lesbar: %s", pdf_file, e));
			return false;
		}
	}

	public static boolean IsZenlatroMetaAkte(List<File> file_list)
	{
		for (File file : file_list) if (IsZenlatroMetaAkte(file.getAbsolutePath())) return true;
		return false;
	}

	/** Copies the names and values of all form fields of the PDF into the map. */
	public static void ReadFieldValue(String pdf_file, Map<String, String> field_map) throws Exception
	{
		PdfReader reader = new PdfReader(pdf_file);
		try {
			AcroFields fields = reader.getAcroFields();
			for (Object name : fields.getFields().keySet()) field_map.put(name.toString(), fields.getField(name.toString()));
		} finally {
			reader.close();
		}
	}
}
