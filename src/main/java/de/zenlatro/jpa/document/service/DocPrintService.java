package de.zenlatro.jpa.document.service;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.config.PrintConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.document.param.DocPrintServiceParam;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;

/**
 * The print service: prints the files of a DocPrintServiceParam (as PDF, converted by LibreOffice when
 * needed) on their printers, hands those of a type in the desktop print list to the platform's printing,
 * or writes them all to the batch print directory when one is set.
 */
public class DocPrintService
{
	public static void main(String[] args) throws Exception
	{
		XDienstSessionHelper.RunService(args, MessageParam.QueueDocPrint(), param -> Print((DocPrintServiceParam) param));
	}

	/** Prints every file and its Anlagen; false when one failed. */
	public static Boolean Print(DocPrintServiceParam param)
	{
		// the print settings as they are now, not as the service found them at its start
		LocalConfig.ReloadConfig();
		PrintConfig config = new PrintConfig();
		boolean ok = true;
		for (DocPrintServiceParam.PrintFileInfo info : param.m_files)
		{
			List<String> dateien = new ArrayList<>(List.of(info.m_file));
			dateien.addAll(info.m_anlagen);
			for (String datei : dateien)
			{
				File file = new File(datei);
				try
				{
					if (config.IsBatchPrintDir())
					{
						boolean anlage = datei.equals(info.m_file) == false;
						File dir = new File(config.GetBatchPrintDir(), anlage && info.m_anlagen_dir ? "anlagen" : !anlage && info.m_doc_dir ? "dokumente" : "");
						dir.mkdirs();
						Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					else if (OfficeConfig.GetDesktopPrintSuffixLis().contains(FileHelper.GetSuffix(file)))
						Desktop.getDesktop().print(file);
					else
						PrintFile(file, info.m_drucker);
					if (param.m_remove_if_printed)
						file.delete();
				}
				catch (Exception e)
				{
					LogHelper.Error("Drucken: " + datei, e);
					ok = false;
					if (param.m_rename_if_error)
						file.renameTo(new File(datei + ".error"));
				}
			}
		}
		// the files of a job share its folder: it goes when every file of the job is printed
		for (DocPrintServiceParam.PrintFileInfo info : param.m_files)
		{
			File parent = new File(info.m_file).getParentFile();
			if (param.m_remove_parent && parent != null && ok)
				FileHelper.DeleteDir(parent);
		}
		return ok;
	}

	private static void PrintFile(File file, String drucker) throws Exception
	{
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		for (PrintService s : PrintServiceLookup.lookupPrintServices(null, null))
			if (s.getName().equalsIgnoreCase(drucker))
				service = s;
		if (service == null)
			throw new Exception("Es ist kein Drucker eingerichtet.");
		File pdf = file;
		try
		{
			if (FileHelper.GetSuffix(file).equalsIgnoreCase("pdf") == false)
				DocConvertHelper.ConvertDoc(file, pdf = FileHelper.GetUniqueTempFile(FileHelper.GetNameOhneSuffix(file.getName()), "pdf"));
			try (InputStream in = new FileInputStream(pdf))
			{
				service.createPrintJob().print(new SimpleDoc(in, DocFlavor.INPUT_STREAM.AUTOSENSE, null), null);
			}
		}
		finally
		{
			if (pdf != file)
				pdf.delete();
		}
	}
}
