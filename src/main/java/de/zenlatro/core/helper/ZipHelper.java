package de.zenlatro.core.helper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip files and temp directories. A zip name "classpath:x/y.zip" is read from the program's resources.
 */
public class ZipHelper {

	private static InputStream Open(String zip) throws IOException
	{
		if (zip.startsWith("classpath:"))
		{
			InputStream in = ZipHelper.class.getClassLoader().getResourceAsStream(zip.substring("classpath:".length()));
			if (in == null) throw new FileNotFoundException(zip);
			return in;
		}
		return new FileInputStream(zip);
	}

	/** Unpacks the zip into dir; entries that would leave dir are refused. */
	public static void UnzipFile(String zip, String dir) throws IOException
	{
		Path ziel = new File(dir).toPath().toAbsolutePath().normalize();
		Files.createDirectories(ziel);
		try (ZipInputStream in = new ZipInputStream(Open(zip))) {
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry())
			{
				Path pfad = ziel.resolve(entry.getName()).normalize();
				if (!pfad.startsWith(ziel)) throw new IOException("Ungültiger Eintrag im Zip-Archiv: " + entry.getName());
				if (entry.isDirectory()) Files.createDirectories(pfad);
				else
				{
					Files.createDirectories(pfad.getParent());
					Files.copy(in, pfad, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** Packs the content of dir (not dir itself) into the zip file. */
	public static void ZipDir(String dir, String zip) throws IOException
	{
		Path quelle = new File(dir).toPath();
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(new File(zip).toPath())); Stream<Path> pfade = Files.walk(quelle)) {
			for (Path pfad : (Iterable<Path>) pfade.filter(Files::isRegularFile)::iterator)
			{
				if (pfad.toAbsolutePath().equals(new File(zip).toPath().toAbsolutePath())) continue;
				out.putNextEntry(new ZipEntry(quelle.relativize(pfad).toString().replace(File.separatorChar, '/')));
				Files.copy(pfad, out);
				out.closeEntry();
			}
		}
	}

	/** The content of one entry (read into memory), or null when the zip has no such entry. */
	public static InputStream GetZipInputStream(String zip, String entry_name) throws IOException
	{
		try (ZipFile zip_file = new ZipFile(zip)) {
			ZipEntry entry = zip_file.getEntry(entry_name);
			if (entry == null) return null;
			try (InputStream in = zip_file.getInputStream(entry)) {
				return new ByteArrayInputStream(in.readAllBytes());
			}
		}
	}

	/** Makes a new directory prefix_n below dir and returns its path. */
	public static String CreateUniqueSubDir(String dir, String prefix) throws IOException
	{
		File basis = new File(dir);
		basis.mkdirs();
		String name = prefix.replace("/", "").replace("\\", "");
		return Files.createTempDirectory(basis.toPath(), name.isEmpty() ? "tmp" : name).toString();
	}

	/** Deletes the directory with everything in it. */
	public static void DeleteSubDir(String dir)
	{
		Path pfad = new File(dir).toPath();
		if (!Files.exists(pfad)) return;
		try (Stream<Path> pfade = Files.walk(pfad)) {
			pfade.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			throw new ZenlatroException("Das Verzeichnis konnte nicht gelöscht werden: " + dir, e);
		}
	}
}
