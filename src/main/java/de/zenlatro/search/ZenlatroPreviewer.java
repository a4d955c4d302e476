/*
 * Every minute while previews are switched on, and outside the core time of the preview state
 * file, it picks documents whose flag 1930 is false and that have not failed before, up to the
 * daily limit less today's count. Each one is downloaded, converted to a PNG, zipped, uploaded to
 * slot 3212 and flagged.
 */
package de.zenlatro.search;

import java.io.File;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.preview.PreviewZipHelper;
import persistent.IObjectInfo;
import persistent.QPtDocument;

/**
 * The previewer: every minute, outside the core time, it makes the preview (a zip of the first page as image,
 * file slot 3212) of documents that have none, at most GetMaxPreviewPerDay a day.
 */
public class ZenlatroPreviewer
{
	static final int PREVIEW = 1930, PREVIEW_FILE = 3212;
	private static final ZenlatroWorker m_worker = new ZenlatroWorker();
	private static LocalDate m_tag = LocalDate.now();
	private static int m_anzahl;
	/**
	 * Failed documents are skipped by every later run while the process lives, because
	 * InitPreviewer does not clear this set.
	 */
	private static final Set<IObjectInfo> m_fehler = new HashSet<>();

	public static void InitPreviewer()
	{
		m_tag = LocalDate.now();
		m_anzahl = 0;
	}

	public static void StartPreviewer()
	{
		if (ZenlatroIndexHelper.IsPreview())
			m_worker.Start("ZenlatroPreviewer", () -> 60_000, ZenlatroPreviewer::Run);
	}

	public static void StopPreviewer()
	{
		m_worker.Stop();
	}

	private static void Run() throws Exception
	{
		if (ZenlatroIndexParam.LoadFromXml(ZenlatroPreviewHelper.GetLastPreviewDateFile()).IsKernzeit(new java.util.Date()))
			return;
		// When the date changes, the day's count starts again at zero.
		if (m_tag.equals(LocalDate.now()) == false)
			InitPreviewer();
		List<IObjectInfo> docs = Network.GetPersistenceManager().GetObjects(QPtDocument.class).stream().filter(d -> d.GetDatenBool(PREVIEW) == false && m_fehler.contains(d) == false)
				.limit(Math.max(0, ZenlatroIndexHelper.GetMaxPreviewPerDay() - m_anzahl)).toList();
		for (IObjectInfo doc : docs)
		{
			File quelle = FileHelper.GetUniqueTempFile("preview", doc.GetDatenText(ZenlatroIndexer.SUFFIX));
			File bild = FileHelper.GetUniqueTempFile("preview", "png"), zip = FileHelper.GetUniqueTempFile("preview", "zip");
			// The count goes up before the try, so failed attempts also use up the day's limit.
			m_anzahl++;
			boolean ok = false;
			try
			{
				if (doc.DownloadFile(0, quelle) && DocConvertHelper.CanConvert(quelle.getName(), bild.getName()))
				{
					DocConvertHelper.ConvertDoc(quelle, bild);
					PreviewZipHelper.WritePreviewZipFile(List.of(bild), zip);
					new TAHelper((ThrowingRunnable) () -> {
						doc.UploadFile(PREVIEW_FILE, zip);
						doc.SetDaten(PREVIEW, true);
					}).StartWithException();
					ok = true;
				}
			}
			catch (Exception e)
			{
				LogHelper.Error1("Vorschau: " + doc.GetItemText(11300), e);
			}
			// A failed download, a missing converter or an exception all mark the document as
			// failed.
			if (ok == false)
				m_fehler.add(doc);
			quelle.delete();
			bild.delete();
			zip.delete();
		}
	}
}
