package de.zenlatro.jpa.network.sync;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xhtmlrenderer.pdf.ITextRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.jpa.config.PdfOutConfig;
import de.zenlatro.jpa.document.DocConvertHelper;
import persistent.IObjectInfo;

/**
 * An Akte as one PDF: an overview (Stammblatt, Beteiligte, Verfahren, dates, notes, protocol, as chosen) followed
 * by its documents converted to PDF; and the PDF targets of this workstation.
 */
public class AktePdfHelper
{
	public static List<BasePdfConfiguration> ReadPdfConfigurationList()
	{
		return new ArrayList<>(PdfOutConfig.<BasePdfConfiguration> GetList());
	}

	public static void AddConfiguration(FilePdfConfiguration conf)
	{
		PdfOutConfig.<BasePdfConfiguration> GetList().add(conf);
		PdfOutConfig.SaveCheckConfig();
	}

	public static void Delete(BasePdfConfiguration conf)
	{
		PdfOutConfig.<BasePdfConfiguration> GetList().remove(conf);
		PdfOutConfig.SaveCheckConfig();
	}

	public static List<AktePdfInfo> GetPdfInfoLIst(BasePdfConfiguration conf, IProgressHandler progress)
	{
		return conf.GetPdfInfoList(progress);
	}

	public static String GetHtmlBeschreibung(BasePdfConfiguration conf)
	{
		String ziel = conf instanceof FilePdfConfiguration file ? "Verzeichnis: " + file.GetExportDir() : "";
		return String.format("<html><p style='margin:4px'><b>%s</b><br>%s</p></html>", conf.GetName(), ziel);
	}

	public static String GetHtmlHinweis(BasePdfConfiguration conf)
	{
		if (conf == null)
			return "<html><p>Bitte wählen Sie ein Ziel für die PDF-Dateien.</p></html>";
		return String.format("<html><p>Die ausgewählten Akten werden als PDF nach <b>%s</b> geschrieben.</p></html>", conf.GetName());
	}

	public static String GetHtmlFehler(BasePdfConfiguration conf, String fehler)
	{
		return String.format("<html><p style='color:#aa0000'>Die PDF-Ausgabe nach <b>%s</b> ist fehlgeschlagen:</p><p>%s</p></html>",
				conf == null ? "" : conf.GetName(), fehler);
	}

	private static void Liste(StringBuilder html, String titel, List<IObjectInfo> list, int text_flag)
	{
		if (list.isEmpty())
			return;
		html.append("<h2>").append(titel).append("</h2><ul>");
		for (IObjectInfo o : list)
			html.append("<li>").append(Html(o.GetItemText(text_flag))).append("</li>");
		html.append("</ul>");
	}

	private static String Html(String text)
	{
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
	}

	private static boolean IsDokument(IObjectInfo doc, AktePdfParam param)
	{
		String suffix = doc.GetDatenText(18737).toLowerCase();
		if (suffix.equals("eml") || suffix.equals("msg"))
			return param.m_dok_mail;
		if (List.of("png", "jpg", "jpeg", "gif", "tif", "tiff", "bmp").contains(suffix))
			return param.m_dok_bilder;
		return param.m_dok_schreiben || param.m_dok_schriftsatz || param.m_dok_anlagen || param.m_dok_sonst_anlagen || param.m_dok_rechnung
				|| param.m_dok_sonst;
	}

	/** Writes the PDF of the Akte to file. */
	public static void ExportAkte(String file, IObjectInfo akte, AktePdfParam param) throws IOException
	{
		StringBuilder html = new StringBuilder("<html><head><style>body{font-family:sans-serif;font-size:10pt} h1{font-size:15pt} h2{font-size:12pt}"
				+ "</style></head><body>");
		html.append("<h1>").append(Html(akte.GetItemText(18441))).append("</h1>");
		if (param.m_stammblatt)
			html.append("<h2>Stammblatt</h2>").append(akte.GetDatenText(9708).replaceAll("</?(html|body)>", ""));
		if (param.m_beteiligte)
			Liste(html, "Beteiligte", akte.GetObjectInfoList(9785), 6225);
		if (param.m_verfahren)
			Liste(html, "Verfahren", akte.GetObjectInfoList(9666), 5621);
		if (param.m_termine)
			Liste(html, "Termine", akte.GetObjectInfoList(6501), 5621);
		if (param.m_fristen)
			Liste(html, "Fristen", akte.GetObjectInfoList(6502), 5621);
		if (param.m_wv)
			Liste(html, "Wiedervorlagen", akte.GetObjectInfoList(6504), 5621);
		if (param.m_aufgaben)
			Liste(html, "Aufgaben", akte.GetObjectInfoList(6505), 5621);
		if (param.m_vermerke)
			Liste(html, "Vermerke", akte.GetObjectInfoList(6507), 5621);
		if (param.m_zeiten)
			Liste(html, "Zeiten", akte.GetObjectInfoList(9724), 5621);
		if (param.m_protokoll && akte.GetDatenText(6513).isEmpty() == false)
			html.append("<h2>Protokoll</h2>").append(persistent.hilfsklassen.ProtokollHelper.GetHtmlProtokoll(akte.GetDatenText(6513)).replaceAll("</?(html|body)>", ""));
		html.append("</body></html>");

		List<File> teile = new ArrayList<>();
		File deckblatt = FileHelper.GetUniqueTempFile("akte", "pdf");
		try (FileOutputStream out = new FileOutputStream(deckblatt))
		{
			ITextRenderer renderer = new ITextRenderer();
			// the protocol comes as HTML table rows: made well-formed XHTML for the renderer
			renderer.setDocumentFromString(de.zenlatro.core.helper.CleanHtml.GetCleanHtmlString(html.toString()));
			renderer.layout();
			renderer.createPDF(out);
		}
		catch (DocumentException e)
		{
			throw new IOException(e);
		}
		teile.add(deckblatt);
		if (param.get_dok_auswahl() != 0)
			for (IObjectInfo doc : akte.GetObjectInfoList(6506))
			{
				if (IsDokument(doc, param) == false)
					continue;
				File quelle = FileHelper.GetUniqueTempFile("dok", doc.GetDatenText(18737));
				File pdf = FileHelper.GetUniqueTempFile("dok", "pdf");
				try
				{
					if (doc.DownloadFile(0, quelle) && DocConvertHelper.CanConvert(quelle.getName(), pdf.getName()))
					{
						DocConvertHelper.ConvertDoc(quelle, pdf);
						teile.add(pdf);
					}
				}
				catch (Exception e)
				{
					LogHelper.Error1("Akte als PDF: " + doc.GetItemText(11300), e);
				}
				quelle.delete();
			}
		Document document = new Document();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			PdfCopy copy = new PdfCopy(document, out);
			document.open();
			for (File teil : teile)
			{
				PdfReader reader = new PdfReader(teil.getAbsolutePath());
				for (int seite = 1; seite <= reader.getNumberOfPages(); seite++)
					copy.addPage(copy.getImportedPage(reader, seite));
				reader.close();
			}
			document.close();
		}
		catch (DocumentException e)
		{
			throw new IOException(e);
		}
		teile.forEach(File::delete);
	}
}
