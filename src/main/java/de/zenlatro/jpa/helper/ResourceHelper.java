package de.zenlatro.jpa.helper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import de.zenlatro.core.helper.FileHelper;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtRVG2004;
import persistent.QPtRVG2013;

/** Files shipped in the program (classpath): template lists, fee tables, export to a file. */
public class ResourceHelper
{
	/** The sample templates (zip files) of the class-path folder "docvorlage", as "classpath:docvorlage/name" that ZipHelper.UnzipFile reads. */
	public static List<String> GetDocvorlageTemplateList()
	{
		List<String> list = new java.util.ArrayList<>();
		for (String name : FileHelper.GetJarResourceList("docvorlage"))
			if (name.endsWith(".zip"))
				list.add(FileHelper.CLASSPATH + "docvorlage/" + name);
		return list;
	}

	/** The letterhead templates (zip files) of the class-path folder "layout", as "classpath:layout/name" that LoadTemplate unpacks. */
	public static List<String> GetLayoutTemplateList()
	{
		List<String> list = new java.util.ArrayList<>();
		for (String name : FileHelper.GetJarResourceList("layout"))
			if (name.startsWith(".") == false)
				list.add(FileHelper.CLASSPATH + "layout/" + name);
		return list;
	}

	/** The fee table of the id (the year of its version): RVG 2013 from 2013 on, else RVG 2004. */
	public static QPtBasisGebuehrenTabelle GetGebuehrTabelle(int tabelle_id)
	{
		return (tabelle_id >= 2013 ? new QPtRVG2013() : new QPtRVG2004()).SetTabelleId(tabelle_id);
	}

	/** Copies a resource ("classpath:dir/name" or "dir/name") into the file. */
	public static void ExportFromClasspath(String path, File file) throws IOException
	{
		String name = path.startsWith(FileHelper.CLASSPATH) ? path.substring(FileHelper.CLASSPATH.length()) : path;
		try (InputStream in = ResourceHelper.class.getClassLoader().getResourceAsStream(name.startsWith("/") ? name.substring(1) : name))
		{
			if (in == null)
				throw new IOException("Datei nicht gefunden: " + path);
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
