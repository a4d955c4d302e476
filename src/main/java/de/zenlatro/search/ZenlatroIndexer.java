package de.zenlatro.search;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import com.aspose.email.MailMessage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.QPtDocument;

/**
 * The full-text indexer: at its interval (or once a day at the set time), outside the core time, it takes the
 * documents changed since the last run (at most GetMaxIndexRunSize, and the others of the last one's change time) and keeps
 * the text of each in the index directory.
 */
public class ZenlatroIndexer
{
	static final int LETZTE_AENDERUNG = 1929, SUFFIX = 18737, PDF_SEITEN = 1000;
	private static final ZenlatroWorker m_worker = new ZenlatroWorker();
	private static int m_delay;
	private static Date m_zeit;
	private static Date m_letzterLauf;

	public static void InitIndexer()
	{
		m_delay = ZenlatroIndexHelper.GetIndexDelay();
		m_zeit = ZenlatroIndexHelper.GetIndexTime();
	}

	public static synchronized void StartIndexer()
	{
		if (m_delay > 1)
			m_worker.Start("ZenlatroIndexer", () -> (m_zeit == null ? m_delay : 60) * 1000L, ZenlatroIndexer::Run);
	}

	public static void StopIndexer()
	{
		m_worker.Stop();
	}

	/** The text of the document as the last index run kept it; empty when it is not indexed. */
	public static String GetIndexText(IObjectInfo doc)
	{
		File text = IndexFile(doc);
		try
		{
			return text.isFile() ? Files.readString(text.toPath()) : "";
		}
		catch (Exception e)
		{
			LogHelper.Error1("Index: " + text, e);
			return "";
		}
	}

	static File IndexFile(IObjectInfo doc)
	{
		return new File(ZenlatroIndexHelper.GetIndexDir(), doc.GetZenlatroUID().GetFileNameFromUID() + ".txt");
	}

	static Date GetLetzteAenderung(IObjectInfo doc)
	{
		Date datum = doc.GetDatenDate(LETZTE_AENDERUNG).GetDate();
		return datum == null ? new Date(0) : datum;
	}

	/** The text of a mail: its subject and its plain text (made from its HTML text where it has none). */
	static String MailText(File eml) throws Exception
	{
		MailMessage mail = AsposeMailFunctions.WORKAROUND_CloneMessageToPlaintext(AsposeMailFunctions.ReadMessageFromEml(eml));
		return mail.getSubject() + "\n\n" + mail.getBody();
	}

	/**
	 * The text of a PDF (none for a scanned page without text): with the alternative library (Server › Volltext, PDFBox) of all its pages,
	 * else with the library the program reads PDFs with (OpenPDF) of its first 1,000 pages.
	 */
	static String PdfText(File pdf) throws Exception
	{
		if (OfficeConfig.IsConvertPdfToTxtWithPDFBox())
			try (PDDocument dokument = Loader.loadPDF(pdf))
			{
				return new PDFTextStripper().getText(dokument);
			}
		PdfReader reader = new PdfReader(pdf.getAbsolutePath());
		try
		{
			StringBuilder text = new StringBuilder();
			PdfTextExtractor extractor = new PdfTextExtractor(reader);
			for (int seite = 1; seite <= Math.min(reader.getNumberOfPages(), PDF_SEITEN); seite++)
				text.append(extractor.getTextFromPage(seite)).append('\n');
			return text.toString();
		}
		finally
		{
			reader.close();
		}
	}

	static void Run() throws Exception
	{
		String file = ZenlatroIndexHelper.GetLastIndexDateFile();
		ZenlatroIndexParam param = ZenlatroIndexParam.LoadFromXml(file);
		Date jetzt = new Date(), letzter = param.GetLastIndex() == null ? new Date(0) : param.GetLastIndex();
		if (param.IsKernzeit(jetzt))
			return;
		if (m_zeit != null)
		{
			Calendar heute = Calendar.getInstance(), zeit = Calendar.getInstance();
			zeit.setTime(m_zeit);
			heute.set(Calendar.HOUR_OF_DAY, zeit.get(Calendar.HOUR_OF_DAY));
			heute.set(Calendar.MINUTE, zeit.get(Calendar.MINUTE));
			heute.set(Calendar.SECOND, 0);
			heute.set(Calendar.MILLISECOND, 0);
			if (jetzt.before(heute.getTime()) || letzter.after(heute.getTime())
					|| m_letzterLauf != null && !m_letzterLauf.before(heute.getTime()))
				return;
			m_letzterLauf = jetzt;
		}
		List<IObjectInfo> alle = Network.GetPersistenceManager().GetObjects(QPtDocument.class).stream()
				.filter(d -> GetLetzteAenderung(d).after(letzter)).sorted(Comparator.comparing(ZenlatroIndexer::GetLetzteAenderung))
				.toList();
		// a run ends only after all documents with the same change time, so the marker skips none of them
		int anzahl = Math.min(alle.size(), ZenlatroIndexHelper.GetMaxIndexRunSize());
		while (anzahl > 0 && anzahl < alle.size()
				&& GetLetzteAenderung(alle.get(anzahl)).compareTo(GetLetzteAenderung(alle.get(anzahl - 1))) == 0)
			anzahl++;
		List<IObjectInfo> docs = alle.subList(0, anzahl);
		for (IObjectInfo doc : docs)
		{
			File quelle = FileHelper.GetUniqueTempFile("index", doc.GetDatenText(SUFFIX));
			File text = IndexFile(doc);
			try
			{
				if (doc.DownloadFile(0, quelle))
				{
					// a mail's text comes through the mail layer, as the mail viewer and the preview read it
					if (FileHelper.GetSuffix(quelle).equalsIgnoreCase("eml"))
						Files.writeString(text.toPath(), MailText(quelle));
					else if (FileHelper.GetSuffix(quelle).equalsIgnoreCase("pdf"))
						Files.writeString(text.toPath(), PdfText(quelle));
					else if (DocConvertHelper.CanConvert(quelle.getName(), text.getName()))
						DocConvertHelper.ConvertDoc(quelle, text);
				}
			}
			catch (Exception e)
			{
				LogHelper.Error1("Index: " + doc.GetItemText(11300), e);
			}
			quelle.delete();
			param.SetLastIndex(GetLetzteAenderung(doc));
		}
		if (docs.isEmpty() == false)
			param.Save(file);
	}
}
