/*
 * Builds the self-test checks of this workstation as suppliers, and each supplier makes one
 * SelfTestParam when it is called. The first list starts with a header line, then checks the Java
 * version, the temp and work directories and the heap size. The second list has its own header and
 * then checks whether LibreOffice can be found. Each check gives an ok, a warning or an error,
 * with a German message for the user.
 */
package de.zenlatro.jpa.selftest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Supplier;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.selftest.SelfTestParam.TestResult;

/** The self tests of this workstation: Java, directories, memory, and the office suite the document services hand on to. */
public class LocalSelfTestHelper
{
	/**
	 * Bytes per megabyte, used to report space and memory in MB.
	 */
	static final long MB = 1024 * 1024;

	public static List<Supplier<SelfTestParam>> GetLocalSelfTestTasks()
	{
		// The header comes first, so the results that follow are grouped under it.
		return List.of(() -> new SelfTestParam().SetHeader("Arbeitsplatz"), LocalSelfTestHelper::Java, () -> Verzeichnis("TEMP", "Temporäres Verzeichnis", Config.GetTempDir()),
			() -> Verzeichnis("WORK", "Arbeitsverzeichnis", Config.GetWorkDir()), LocalSelfTestHelper::Speicher);
	}

	public static List<Supplier<SelfTestParam>> GetDocumentDiensteTasks()
	{
		return List.of(() -> new SelfTestParam().SetHeader("Dokumentendienste"), LocalSelfTestHelper::Office);
	}

	static SelfTestParam Java()
	{
		// Only the feature release counts, so Java 21.0.2 gives 21; anything below 17 is an error.
		int version = Runtime.version().feature();
		return new SelfTestParam("JAVA", "Java " + Runtime.version(), version >= 17 ? TestResult.ok : TestResult.error,
			version >= 17 ? "" : "Es wird Java 17 oder neuer benötigt.");
	}

	static SelfTestParam Verzeichnis(String id, String titel, String pfad)
	{
		File dir = new File(pfad);
		// A folder that is missing or can't be written is an error, and its free space is not
		// checked.
		if (dir.isDirectory() == false || Files.isWritable(dir.toPath()) == false)
			return new SelfTestParam(id, titel, TestResult.error, pfad + " ist nicht vorhanden oder nicht beschreibbar.");
		// Free space is in whole MB, and less than 500 MB is only a warning.
		long frei = dir.getUsableSpace() / MB;
		return new SelfTestParam(id, titel, frei < 500 ? TestResult.warning : TestResult.ok, pfad + " (" + frei + " MB frei)");
	}

	static SelfTestParam Speicher()
	{
		// The heap limit of this JVM in MB; less than 512 MB is a warning.
		long max = Runtime.getRuntime().maxMemory() / MB;
		return new SelfTestParam("MEMORY", "Arbeitsspeicher", max < 512 ? TestResult.warning : TestResult.ok, max + " MB für Java verfügbar");
	}

	/** LibreOffice (soffice) on the search path or in its usual install folders. */
	static SelfTestParam Office()
	{
		String[] orte = { "/usr/bin/soffice", "/usr/lib/libreoffice/program/soffice", "/opt/libreoffice/program/soffice",
			"C:\\Program Files\\LibreOffice\\program\\soffice.exe", "/Applications/LibreOffice.app/Contents/MacOS/soffice" };
		// The fixed install paths are tried first, then each PATH entry for an executable file
		// named soffice.
		for (String ort : orte)
			if (new File(ort).canExecute())
				return new SelfTestParam("OFFICE", "LibreOffice", TestResult.ok, ort);
		for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
			if (new File(dir, "soffice").canExecute())
				return new SelfTestParam("OFFICE", "LibreOffice", TestResult.ok, new File(dir, "soffice").getPath());
		return new SelfTestParam("OFFICE", "LibreOffice", TestResult.warning, "LibreOffice wurde nicht gefunden; Dokumente können nicht umgewandelt werden.");
	}
}
