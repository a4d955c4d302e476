package de.zenlatro.core.helper;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A zip file opened as a file system (made when it does not exist); closing writes it.
 */
public class NioZipHelper implements AutoCloseable {

	private final FileSystem m_zip;

	public NioZipHelper(File zip_file) throws IOException
	{
		// by its path: a "jar:" URI would end the file name at a "!/" of a folder name
		m_zip = FileSystems.newFileSystem(zip_file.getAbsoluteFile().toPath(), Map.of("create", String.valueOf(!zip_file.exists())));
	}

	public NioZipHelper(String zip_file) throws IOException { this(new File(zip_file)); }

	/** A new, not yet existing zip file name in the temp dir. */
	public static File CreateTempZipFile(String name) throws IOException
	{
		File file = File.createTempFile(name.replace(".zip", "") + "_", ".zip");
		file.delete();
		return file;
	}

	/** Copies the files into the root of the zip. */
	public void ZipFileList(List<File> file_list) throws IOException
	{
		for (File file : file_list)
			if (file.isFile()) Files.copy(file.toPath(), m_zip.getPath("/" + file.getName()), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Unpacks everything into dir; entries that would leave dir are refused. */
	public void UnzipDir(String dir) throws IOException
	{
		Path ziel = new File(dir).toPath().toAbsolutePath().normalize();
		Files.createDirectories(ziel);
		Path root = m_zip.getPath("/");
		try (Stream<Path> pfade = Files.walk(root)) {
			for (Path pfad : (Iterable<Path>) pfade::iterator)
			{
				Path out = ziel.resolve(root.relativize(pfad).toString()).normalize();
				if (!out.startsWith(ziel)) throw new IOException("Ungültiger Eintrag im Zip-Archiv: " + pfad);
				if (Files.isDirectory(pfad)) Files.createDirectories(out);
				else Files.copy(pfad, out, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	@Override
	public void close() throws IOException { m_zip.close(); }
}
