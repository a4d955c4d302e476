package de.zenlatro.jpa.config;

import java.util.List;

/** The PDF output configurations of this workstation, kept in the config directory. */
public class PdfOutConfig
{
	static final ListConfig LIST = new ListConfig("pdfout");

	public static <T> List<T> GetList() { return LIST.GetList(); }
	public static void SaveCheckConfig() { LIST.Save(); }
}
