package de.zenlatro.jpa.verwaltung;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;
import persistent.hilfsklassen.ObjectXmlHelper;

/** Import of objects (templates, courts, layouts, ...) from the program's XML exchange files (also zipped, "*.xml.zip"). */
public class ImportExportVerwaltungCore
{
	/** Imports the file in the open transaction. */
	public static IObjectInfo ImportTA(String datei) throws Exception
	{
		if (datei.toLowerCase().endsWith(".zip"))
			return Network.GetClientManager().ImportObjectFromXmlZip(datei, FileHelper.GetName(datei).replaceFirst("(?i)\\.zip$", ""));
		return new ObjectXmlHelper().StartXmlImport(datei);
	}

	/** Imports the file in a transaction of its own, without any question; null when it failed. */
	public static IObjectInfo ImportSilent(String datei)
	{
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> ImportTA(datei)).OnError(e -> de.zenlatro.config.local.LogHelper.Error(e)).Start();
	}

	/** Fetches the file from the address and imports it as ImportSilent does. */
	public static IObjectInfo ImportSilentFromURL(URL url)
	{
		String name = new File(url.getPath()).getName();
		File datei = new File(FileHelper.GetUniqueTempFile(name.isEmpty() ? "import.xml" : name));
		try (InputStream in = url.openStream())
		{
			Files.copy(in, datei.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return ImportSilent(datei.getAbsolutePath());
		}
		catch (Exception e)
		{
			de.zenlatro.config.local.LogHelper.Error(e);
			return null;
		}
		finally
		{
			datei.delete();
		}
	}
}
