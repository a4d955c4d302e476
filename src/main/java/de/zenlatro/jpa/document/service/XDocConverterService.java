package de.zenlatro.jpa.document.service;

import java.io.Serializable;

import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;

/** The document conversion service: a request {source file, target file} is converted with LibreOffice; the answer is the target path. */
public class XDocConverterService
{
	public static void main(String[] args) throws Exception
	{
		XDienstSessionHelper.RunService(args, MessageParam.QueueDocConvert(), XDocConverterService::Convert);
	}

	static Serializable Convert(Serializable request)
	{
		String[] dateien = (String[]) request;
		try
		{
			DocConvertHelper.ConvertDoc(dateien[0], dateien[1]);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
		return dateien[1];
	}
}
