/*
 * Builds one PDF per Akte. ExportAkte assembles an HTML overview of the sections chosen in
 * AktePdfParam and renders it with the XHTML renderer. It converts each selected document to PDF
 * in temp files and joins all pages with PdfCopy into the target file. Dokumente and IsDokument
 * pick documents by their kind code and the parameter boxes. Liste, Datum and Rechnungen turn
 * object lists into HTML, and Html escapes text before it is embedded. The remaining methods
 * manage the saved PDF targets and the dialog texts.
 */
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
import de.zenlatro.jpa.preview.PreviewZipHelper;
import persistent.IObjectInfo;
import persistent.QPtTermin;
import persistent.QPtWV;

/**
 * An Akte as one PDF: an overview (Stammblatt, Beteiligte, Verfahren, dates, notes, protocol, as chosen) followed
 * by its documents converted to PDF; and the PDF targets of this workstation.
 */
public class AktePdfHelper
{
	/**
	 * Returns a copy, so callers can change it freely; AddConfiguration and Delete change the
	 * saved list and save it at once.
	 */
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
		Liste(html, titel, list, o -> o.GetItemText(text_flag));
	}

	private static void Liste(StringBuilder html, String titel, List<IObjectInfo> list, java.util.function.Function<IObjectInfo, String> text)
	{
		// An empty list adds nothing, not even its heading.
		if (list.isEmpty())
			return;
		html.append("<h2>").append(titel).append("</h2><ul>");
		for (IObjectInfo o : list)
			html.append("<li>").append(Html(text.apply(o))).append("</li>");
		html.append("</ul>");
	}

	/** A Termin, Frist or Wiedervorlage: its date (a Termin's with the time), its kind, a Termin's place and Bemerkung, a Wiedervorlage's Grund. */
	private static String Datum(IObjectInfo o)
	{
		boolean termin = o.IsInstanceOf(QPtTermin.class);
		// The first part is the date, followed for a Termin by its time; trimming means a missing
		// time leaves no trailing space. Then come kind, place and Bemerkung, or a Wiedervorlage's
		// Grund.
		List<String> teile = new ArrayList<>(List.of((o.GetItemText(1601) + " " + (termin ? o.GetItemText(1615) : "")).trim(), o.GetDatenText(5206)));
		if (termin)
			teile.addAll(List.of(o.GetItemText(20700), o.GetItemText(1604)));
		if (o.IsInstanceOf(QPtWV.class))
			teile.add(o.GetDatenText(16802));
		// Blank parts and repeats are dropped before joining, so a Frist with an empty kind gives
		// just its date, with no dangling dash.
		return String.join(" – ", teile.stream().filter(t -> !t.isBlank()).distinct().toList());
	}

	private static String Html(String text)
	{
		// Escapes & first, so the entities added by the later replacements are not escaped again.
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
	}

	/** The document's own kind (18713) chooses its box; a mail or image without one of the boxes' kinds is known by its suffix. */
	private static boolean IsDokument(IObjectInfo doc, AktePdfParam param)
	{
		// A listed kind code decides alone. For example, kind 140 with m_dok_sonst_anlagen false
		// is left out even when its suffix is png. Only codes not listed here reach the suffix
		// checks.
		switch (doc.GetDatenInt(18713))
		{
			case 101, 108, 114: return param.m_dok_schreiben;
			case 102, 127: return param.m_dok_schriftsatz;
			case 140: return param.m_dok_sonst_anlagen;
			case 105, 181: return param.m_dok_rechnung;
			case 120: return param.m_dok_mail;
			case 124, 125: return param.m_dok_bilder;
		}
		// The suffix is compared in lower case, so JPG and jpg count alike; anything else falls to
		// m_dok_sonst.
		String suffix = doc.GetDatenText(18737).toLowerCase();
		if (suffix.equals("eml") || suffix.equals("msg"))
			return param.m_dok_mail;
		if (List.of("png", "jpg", "jpeg", "gif", "tif", "tiff", "bmp").contains(suffix))
			return param.m_dok_bilder;
		return param.m_dok_sonst;
	}

	/** The documents of the Akte taken by the boxes; with "jeweils mit Anlagen" (full documents) also the attachments of the letters and briefs taken. */
	private static List<IObjectInfo> Dokumente(IObjectInfo akte, AktePdfParam param)
	{
		List<IObjectInfo> alle = akte.GetObjectInfoList(6506), list = new ArrayList<>();
		java.util.Set<Object> anlagen = new java.util.HashSet<>();
		// The first pass collects the UIDs that taken letters and briefs hold for their
		// attachments. This happens only when full documents (selection 2) and m_dok_anlagen are
		// both chosen.
		for (IObjectInfo doc : alle)
			if (param.m_dok_anlagen && param.get_dok_auswahl() == 2 && List.of(101, 108, 114, 102, 127).contains(doc.GetDatenInt(18713)) && IsDokument(doc, param))
				for (IObjectInfo anlage : doc.GetObjectInfoList(18768))
					anlagen.add(anlage.GetDatenZenlatroUID(22001));
		// The second pass walks the Akte's list again, after the attachment set is complete, so an
		// attachment listed before its letter is still taken. The result keeps the Akte's order,
		// with each document once.
		for (IObjectInfo doc : alle)
			if (IsDokument(doc, param) || anlagen.contains(doc.GetZenlatroUID()))
				list.add(doc);
		return list;
	}

	private static String Ohne(String html)
	{
		// Strips html and body tags in any case, so a stored HTML fragment can sit inside the
		// single body of the overview.
		return html.replaceAll("(?i)</?(html|body)>", "");
	}

	/** The bills of one kind with their bodies (1729), where the setting asks for them in detail (2). */
	private static void Rechnungen(StringBuilder html, String titel, List<IObjectInfo> list, int auswahl)
	{
		// Only selection 2 writes anything here; 0 and 1 leave these bills out of the PDF.
		if (auswahl != 2 || list.isEmpty())
			return;
		html.append("<h2>").append(titel).append("</h2>");
		for (IObjectInfo r : list)
			html.append("<h3>").append(Html(r.GetItemText(1710))).append(" vom ").append(r.GetItemText(1701)).append("</h3>").append(Ohne(r.GetItemText(1729)));
	}

	/** The statements of a claim account by the boxes Buchungsliste, Forderungsaufstellung, Aufstellung nach Forderung, Saldenliste, Zinsaufstellung. */
	private static final int[] FOKO_LISTEN = { 9926, 9928, 9927, 9929, 9930 };
	/**
	 * Index i of FOKO_LISTEN, FOKO_NAMEN and the foko_listen flags in ExportAkte belong together,
	 * so all three need the same order and length.
	 */
	private static final String[] FOKO_NAMEN = { "Buchungsliste", "Forderungsaufstellung", "Aufstellung nach Forderung", "Saldenliste", "Zinsaufstellung" };

	/** The HTML as a PDF in a temp file. */
	private static File HtmlPdf(String html) throws IOException
	{
		File pdf = FileHelper.GetUniqueTempFile("akte", "pdf");
		try (FileOutputStream out = new FileOutputStream(pdf))
		{
			ITextRenderer renderer = new ITextRenderer();
			// the protocol comes as HTML table rows: made well-formed XHTML for the renderer
			renderer.setDocumentFromString(de.zenlatro.core.helper.CleanHtml.GetCleanHtmlString(html));
			renderer.layout();
			renderer.createPDF(out);
		}
		catch (DocumentException e)
		{
			// The renderer's DocumentException is rethrown as IOException, so callers handle one
			// exception type.
			throw new IOException(e);
		}
		return pdf;
	}

	/** Writes the PDF of the Akte to file. */
	public static void ExportAkte(String file, IObjectInfo akte, AktePdfParam param) throws IOException
	{
		// The overview is one HTML string built in a fixed section order, and each section depends
		// only on its own box.
		StringBuilder html = new StringBuilder("<html><head><style>body{font-family:sans-serif;font-size:10pt} h1{font-size:15pt} h2{font-size:12pt}"
				+ "</style></head><body>");
		html.append("<h1>").append(Html(akte.GetItemText(18441))).append("</h1>");
		if (param.m_stammblatt)
			html.append("<h2>Stammblatt</h2>").append(akte.GetDatenText(9708).replaceAll("</?(html|body)>", ""));
		if (param.m_beteiligte)
			Liste(html, "Beteiligte", akte.GetObjectInfoList(9785), 6225);
		if (param.m_verfahren)
			Liste(html, "Verfahren", akte.GetObjectInfoList(9666), 5621);
		// Titles come from every claim account of the Akte, flattened into one list.
		if (param.m_titel)
			Liste(html, "Titel", akte.GetObjectInfoList(9663).stream().flatMap(foko -> foko.GetObjectInfoList(9912).stream()).toList(), 5621);
		if (param.m_termine)
			Liste(html, "Termine", akte.GetObjectInfoList(6501), AktePdfHelper::Datum);
		if (param.m_fristen)
			Liste(html, "Fristen", akte.GetObjectInfoList(6502), AktePdfHelper::Datum);
		if (param.m_wv)
			Liste(html, "Wiedervorlagen", akte.GetObjectInfoList(6504), AktePdfHelper::Datum);
		if (param.m_aufgaben)
			Liste(html, "Aufgaben", akte.GetObjectInfoList(6505), 5621);
		if (param.m_vermerke)
			Liste(html, "Vermerke", akte.GetObjectInfoList(6507), 5621);
		if (param.m_zeiten)
			Liste(html, "Zeiten", akte.GetObjectInfoList(9724), 5621);
		boolean[] foko_listen = { param.m_buchungsliste, param.m_aufstellung_datum, param.m_aufstellung_forderung, param.m_saldenliste, param.m_zinsen };
		// Selection 0 skips claim accounts, 2 takes every account, and any other value takes only
		// accounts whose flag 9905 is set.
		if (param.get_foko_auswahl() != 0)
			for (IObjectInfo foko : akte.GetObjectInfoList(9663))
				if (param.get_foko_auswahl() == 2 || foko.GetDatenBool(9905))
				{
					html.append("<h2>Forderungskonto ").append(Html(foko.GetItemText(5621))).append("</h2>");
					for (int i = 0; i < FOKO_LISTEN.length; i++)
						if (foko_listen[i])
							html.append("<h3>").append(FOKO_NAMEN[i]).append("</h3>").append(Ohne(foko.GetDatenText(FOKO_LISTEN[i])));
				}
		if (param.m_manko)
			html.append("<h2>Abrechnung Mandantenkonto</h2>").append(Ohne(akte.GetDatenText(9711)));
		Rechnungen(html, "Rechnungen", akte.GetObjectInfoList(9668), param.get_rechnung_auswahl());
		Rechnungen(html, "KfA", akte.GetObjectInfoList(9671), param.get_kfa_auswahl());
		Rechnungen(html, "Berechnungen", akte.GetObjectInfoList(9670), param.get_berechnung_auswahl());
		if (param.m_protokoll && akte.GetDatenText(6513).isEmpty() == false)
			html.append("<h2>Protokoll</h2>").append(Ohne(persistent.hilfsklassen.ProtokollHelper.GetHtmlProtokoll(akte.GetDatenText(6513))));
		// Documents are gathered only for selection 1, where they are listed by name in the
		// overview, or 2, where they are appended as PDFs.
		List<IObjectInfo> dokumente = param.get_dok_auswahl() == 0 ? List.of() : Dokumente(akte, param);
		if (param.get_dok_auswahl() == 1)
			Liste(html, "Dokumente", dokumente, doc -> doc.GetItemText(11300) + ", " + doc.GetItemText(11301) + ", " + doc.GetItemText(11312));
		html.append("</body></html>");

		List<File> teile = new ArrayList<>();
		// The overview is always the first part, so it precedes all documents in the joined file.
		teile.add(HtmlPdf(html.toString()));
		if (param.get_dok_auswahl() == 2)
			for (IObjectInfo doc : dokumente)
			{
				// The source temp file keeps the document's own suffix, which the mail check and
				// CanConvert read.
				File quelle = FileHelper.GetUniqueTempFile("dok", doc.GetDatenText(18737));
				File pdf = FileHelper.GetUniqueTempFile("dok", "pdf");
				try
				{
					// a mail as its head and text, as its preview shows it
					if (doc.DownloadFile(0, quelle) && quelle.getName().toLowerCase().endsWith(".eml"))
						teile.add(HtmlPdf(PreviewZipHelper.MailHtml(quelle)));
					else if (quelle.isFile() && DocConvertHelper.CanConvert(quelle.getName(), pdf.getName()))
					{
						DocConvertHelper.ConvertDoc(quelle, pdf);
						teile.add(pdf);
					}
					else
						LogHelper.LogError("Akte als PDF: " + doc.GetItemText(11300) + " kann nicht in PDF umgewandelt werden.");
				}
				catch (Exception e)
				{
					// A failure with one document is logged and skipped, so the other documents
					// and the overview are still written.
					LogHelper.Error1("Akte als PDF: " + doc.GetItemText(11300), e);
				}
				// The downloaded source is deleted after each document, whatever the outcome.
				quelle.delete();
			}
		Document document = new Document();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			PdfCopy copy = new PdfCopy(document, out);
			document.open();
			try
			{
				for (File teil : teile)
				{
					PdfReader reader = new PdfReader(teil.getAbsolutePath());
					try
					{
						// PdfReader counts pages from 1, so the loop runs to getNumberOfPages
						// inclusive.
						for (int seite = 1; seite <= reader.getNumberOfPages(); seite++)
							copy.addPage(copy.getImportedPage(reader, seite));
					}
					finally
					{
						// Each reader is closed before the next part is opened, even when copying
						// a page fails.
						reader.close();
					}
				}
			}
			finally
			{
				if (document.isOpen())
					document.close();
			}
		}
		catch (DocumentException e)
		{
			throw new IOException(e);
		}
		finally
		{
			// Every part added to teile, the overview included, is deleted whether or not joining
			// succeeded.
			teile.forEach(File::delete);
		}
	}
}
