/*
 * Manages temporary PDF exports keyed by UID. CreatePdf exports one on the thread pool into the
 * temp PDF folder, and IsPdf tells whether that file is still current. The named variant of
 * GetTempPdfFile copies the export under a readable name into the drag folder.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.sync.AktePdfHelper;
import de.zenlatro.jpa.network.sync.AktePdfParam;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.nio.file.Paths;
import java.util.Date;
import java.util.function.Consumer;

import persistent.IObjectInfo;

public class LocalAktePdfHelper
{
	static ZenlatroUID        m_current_uid      = ZenlatroUID.NullID();
	static Consumer<ZenlatroUID> m_current_finisher = null;

	public static boolean IsPdf(ZenlatroUID uid, Date lastChange)
	{
		File pdf_file = GetTempPdfFile(uid);

		// The file counts as current when it was modified at or after the last change; for
		// example, lastChange at 1000 ms and a file time of 1000 ms gives true.
		return pdf_file.exists() && pdf_file.lastModified() >= lastChange.getTime();
	}

	public static File GetTempPdfFile(ZenlatroUID uid)
	{
		return Paths.get(Config.GetTempPdfDir(), uid.GetFileNameFromUID() + ".pdf").toFile();
	}

	public static File GetTempPdfFile(ZenlatroUID uid, String name)
	{
		// Returns the drag file at once: it is first created empty and then filled by a background
		// copy, so it may be empty or partial until that copy finishes. Copy errors show a dialog.
		File   pdf_file  = GetTempPdfFile(uid);
		String file_name = FileHelper.GetAllowedFilename(name);
		File   drag_file = Paths.get(Config.GetTempDragDir(), "/" + file_name + ".pdf").toFile();

		// legt die Zieldatei vorab leer an
		ExHelper.Execute((ThrowingRunnable) () -> FileHelper.CreateEmptyFile(drag_file));

		// kopieren im Hintergrund
		ZenlatroThreadPoolHelper.AddTask(() -> FileHelper.copyFile(pdf_file, drag_file), ex -> SwingMessageDialog.Do(me_kopierfehler(file_name)));

		return drag_file;
	}

	static MessageInfo me_kopierfehler(String name)
	{
		return new MessageInfo("Kopierfehler", "Fehler beim Kopieren der Datei '" + name + "'.", "OK", Modus.Fehler);
	}

	/**
	 * Konvertiert im Background
	 *
	 * @param uid        diese Akte wird konvertiert
	 */
	public static void CreatePdf(ZenlatroUID uid, Consumer<ZenlatroUID> finish_run)
	{
		// finish_run runs on the pool thread after the export, even when the export failed, since
		// CreatePdfIntern catches every Throwable and reports it in a dialog.
		ZenlatroThreadPoolHelper.AddTask(() ->
		{
			CreatePdfIntern(uid);
			finish_run.accept(uid);
		});
	}

	private static void CreatePdfIntern(ZenlatroUID uid)
	{
		try
		{
			File       file  = GetTempPdfFile(uid);
			IObjectInfo akte  = ObjectInfoHelper.GetObject(uid);

			AktePdfHelper.ExportAkte(file.getAbsolutePath(), akte, new AktePdfParam());
		}
		catch (Throwable e)
		{
			SwingMessageDialog.Error(e, "Konvertierung in pdf");
		}
	}
}
