package de.zenlatro.jpa.preview.service;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.List;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;
import de.zenlatro.jpa.preview.PreviewZipHelper;

/**
 * The preview service: a request {document file, preview zip} makes a preview zip of the document's first
 * page (rendered by LibreOffice); the answer is the path of the zip.
 */
public class XPreviewConverterService
{
	public static void main(String[] args) throws Exception
	{
		XDienstSessionHelper.RunService(args, MessageParam.QueueDocPreview(), XPreviewConverterService::Preview);
	}

	static Serializable Preview(Serializable request)
	{
		String[] dateien = (String[]) request;
		try
		{
			File quelle = new File(dateien[0]);
			File png = FileHelper.GetUniqueTempFile(FileHelper.GetNameOhneSuffix(quelle.getName()), "png");
			try
			{
				if (FileHelper.GetSuffix(quelle).equalsIgnoreCase("png"))
					Files.copy(quelle.toPath(), png.toPath());
				else
					DocConvertHelper.ConvertDoc(quelle, png);
				PreviewZipHelper.WritePreviewZipFile(List.of(png), new File(dateien[1]));
			}
			finally
			{
				png.delete();
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
		return dateien[1];
	}
}
