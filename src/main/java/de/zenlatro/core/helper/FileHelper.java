package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.CRC32;

/**
 * File operations. A path starting with "classpath:" names a resource in the program's jar or
 * class folder. Texts are read and written as UTF-8 unless a charset is given.
 */
public final class FileHelper {

	public static final String CLASSPATH = "classpath:";

	/** Receives the lines of a file one by one. */
	public interface IZeileListener {
		void OnZeile(String zeile);
	}

	private FileHelper() {
	}

	// --- names ------------------------------------------------------------------------------

	/** Suffix without dot in lower case, "" when there is none. */
	public static String GetSuffix(String filename) {
		if (filename == null)
			return "";
		String name = GetName(filename);
		int pos = name.lastIndexOf('.');
		return pos < 0 ? "" : name.substring(pos + 1).toLowerCase(Locale.ROOT);
	}

	public static String GetSuffix(File file) {
		return file == null ? "" : GetSuffix(file.getName());
	}

	/** Name with suffix, without directory. */
	public static String GetName(String filename) {
		if (filename == null)
			return "";
		int pos = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
		return filename.substring(pos + 1);
	}

	public static String GetName(File file) {
		return file == null ? "" : file.getName();
	}

	public static String GetFileName(String filename) {
		return GetName(filename);
	}

	public static String GetFileName(File file) {
		return GetName(file);
	}

	/** Name without directory and suffix. */
	public static String GetPureFileName(String filename) {
		return GetNameOhneSuffix(GetName(filename));
	}

	/** The text without its last ".suffix". */
	public static String GetNameOhneSuffix(String name) {
		if (name == null)
			return "";
		int pos = name.lastIndexOf('.');
		int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return pos > sep ? name.substring(0, pos) : name;
	}

	/** Directory of the file. */
	public static String GetPath(String filename) {
		File parent = new File(filename).getAbsoluteFile().getParentFile();
		return parent == null ? "" : parent.getPath();
	}

	public static String GetPath(File file) {
		return GetPath(file.getPath());
	}

	/** The directory count levels above the file ("" when there is none). */
	public static String GetParent(String filename, int count) {
		File file = new File(filename).getAbsoluteFile();
		for (int i = 0; i < count && file != null; i++)
			file = file.getParentFile();
		return file == null ? "" : file.getPath();
	}

	public static String GetParent(File file, int count) {
		return GetParent(file.getPath(), count);
	}

	/** Replaces characters not allowed in file names (Windows rules) by '_' and trims dots and blanks. */
	public static String GetAllowedFilename(String name) {
		if (name == null)
			return "";
		String erlaubt = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
		while (erlaubt.endsWith(".") || erlaubt.endsWith(" "))
			erlaubt = erlaubt.substring(0, erlaubt.length() - 1);
		return erlaubt.length() > 200 ? erlaubt.substring(0, 200) : erlaubt;
	}

	/** As GetAllowedFilename, cut to at most max characters. */
	public static String GetAllowedFilename(String name, int max) {
		String erlaubt = GetAllowedFilename(name);
		return erlaubt.length() > max ? erlaubt.substring(0, max).trim() : erlaubt;
	}

	/**
	 * As GetAllowedFilename; strict keeps only letters a-z, digits, '.', '_' and '-' (umlauts
	 * spelled out, all else '_'), as required for electronic court mail.
	 */
	public static String GetAllowedFilename(String name, boolean strict) {
		String erlaubt = GetAllowedFilename(name);
		if (!strict)
			return erlaubt;
		erlaubt = erlaubt.replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("Ä", "Ae").replace("Ö", "Oe").replace("Ü", "Ue").replace("ß", "ss");
		return erlaubt.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	/** Word templates (dot, dotx, dotm): cannot be taken as documents. */
	public static boolean IsDotSuffix(String suffix) {
		String s = suffix == null ? "" : suffix.toLowerCase(Locale.ROOT);
		return s.equals("dot") || s.equals("dotx") || s.equals("dotm");
	}

	/** Calendar file (iCalendar). */
	public static boolean IsTermin(File file) {
		String s = GetSuffix(file);
		return s.equals("ics") || s.equals("ical") || s.equals("vcs") || StartsWithLine(file, "BEGIN:VCALENDAR");
	}

	/** Contact file (vCard). */
	public static boolean IsContact(File file) {
		return GetSuffix(file).equals("vcf") || StartsWithLine(file, "BEGIN:VCARD");
	}

	private static boolean StartsWithLine(File file, String text) {
		if (file == null || !file.isFile())
			return false;
		try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			String zeile = reader.readLine();
			return zeile != null && zeile.trim().replace("\uFEFF", "").equalsIgnoreCase(text);
		} catch (IOException | RuntimeException e) {
			return false;
		}
	}

	/** "1,5 MB" and the like. */
	public static String ReadableFileSize(long size) {
		if (size <= 0)
			return "0 Byte";
		String[] units = { "Byte", "KB", "MB", "GB", "TB" };
		int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
		return new java.text.DecimalFormat("#,##0.#", java.text.DecimalFormatSymbols.getInstance(Locale.GERMANY)).format(size / Math.pow(1024, group)) + " " + units[group];
	}

	// --- unique names -----------------------------------------------------------------------

	/** The path itself when free, else "name_1.suffix", "name_2.suffix", ...; the file is created (reserved). */
	public static String GetUniqueFilename(String filename) {
		return GetUniqueFilename(filename, true);
	}

	/** As GetUniqueFilename(String); creates the empty file only when reserve is true. */
	public static synchronized String GetUniqueFilename(String filename, boolean reserve) {
		File file = new File(filename);
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null)
			dir.mkdirs();
		String pure = GetNameOhneSuffix(file.getName());
		String suffix = file.getName().length() > pure.length() ? file.getName().substring(pure.length()) : "";
		for (int i = 1; file.exists(); i++)
			file = new File(dir, pure + "_" + i + suffix);
		if (reserve) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				LogError(e);
			}
		}
		return file.getPath();
	}

	/** A free file name like GetUniqueFilename, "" when none can be made. */
	public static String GetUniqueFileNameOrEmpty(String filename) {
		try {
			String unique = GetUniqueFilename(filename);
			return new File(unique).exists() ? unique : "";
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** Free file in the temp dir; name includes the suffix. Returns the path. */
	public static String GetUniqueTempFile(String name_mit_suffix) {
		return GetUniqueFilename(Config.GetTempDir() + File.separator + GetAllowedFilename(name_mit_suffix));
	}

	/**
	 * Free file: (name, suffix) in the temp dir, or (directory, name with suffix), or (directory,
	 * suffix) when the first text names an existing directory.
	 */
	public static File GetUniqueTempFile(String name_or_dir, String suffix_or_name) {
		File dir = new File(name_or_dir == null ? "" : name_or_dir);
		if (dir.isAbsolute() && dir.isDirectory()) {
			if (suffix_or_name.contains("."))
				return GetUniqueFile(name_or_dir, suffix_or_name);
			return GetUniqueFile(name_or_dir, "temp", suffix_or_name);
		}
		return GetUniqueFile(Config.GetTempDir(), name_or_dir, suffix_or_name);
	}

	public static File GetUniqueTempFile(String dir, String name, String suffix) {
		return GetUniqueFile(dir, name, suffix);
	}

	public static File GetUniqueTempFile(File dir, String name, String suffix) {
		return GetUniqueFile(dir.getPath(), name, suffix);
	}

	public static File GetUniqueFile(String dir, String name_mit_suffix) {
		return new File(GetUniqueFilename(dir + File.separator + GetAllowedFilename(name_mit_suffix)));
	}

	public static File GetUniqueFile(String dir, String name, String suffix) {
		String s = suffix == null || suffix.isEmpty() ? "" : suffix.startsWith(".") ? suffix : "." + suffix;
		return GetUniqueFile(dir, GetAllowedFilename(name) + s);
	}

	/** New empty directory "<name>_n" in the temp dir. */
	public static String GetUniqueTempDir(String name) {
		return GetUniqueDir(Config.GetTempDir(), name);
	}

	/** New empty directory in the system's temp dir. */
	public static String CreateSystemTempDir(String name) {
		return GetUniqueDir(System.getProperty("java.io.tmpdir"), name);
	}

	private static synchronized String GetUniqueDir(String parent, String name) {
		File dir = new File(parent, GetAllowedFilename(name));
		for (int i = 1; dir.exists(); i++)
			dir = new File(parent, GetAllowedFilename(name) + "_" + i);
		dir.mkdirs();
		return dir.getPath();
	}

	// --- reading and writing ----------------------------------------------------------------

	private static boolean IsResource(String path) {
		return path != null && path.startsWith(CLASSPATH);
	}

	private static String ResourceName(String path) {
		String name = path.substring(CLASSPATH.length());
		return name.startsWith("/") ? name.substring(1) : name;
	}

	private static InputStream Open(String path) throws IOException {
		if (IsResource(path)) {
			InputStream in = FileHelper.class.getClassLoader().getResourceAsStream(ResourceName(path));
			if (in == null)
				throw new IOException("Ressource nicht gefunden: " + path);
			return in;
		}
		return new FileInputStream(path);
	}

	public static boolean IsResourceInClasspath(String path) {
		String name = IsResource(path) ? ResourceName(path) : (path.startsWith("/") ? path.substring(1) : path);
		return FileHelper.class.getClassLoader().getResource(name) != null;
	}

	/** Whole text of a file or resource; "" (and a log entry) when it cannot be read. */
	public static String ReadFileText(String path) {
		try (InputStream in = Open(path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			LogError(e);
			return "";
		}
	}

	public static String ReadFileText(File file) {
		return ReadFileText(file.getPath());
	}

	/** Text of an HTML file or resource. */
	public static String GetHtmlText(String path) {
		return ReadFileText(path);
	}

	public static void SaveFileText(String text, File file) throws IOException {
		SaveFileText(text, file, "UTF-8");
	}

	public static void SaveFileText(String text, String filename) throws IOException {
		SaveFileText(text, new File(filename), "UTF-8");
	}

	public static void SaveFileText(String text, File file, String charset) throws IOException {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null)
			dir.mkdirs();
		Files.write(file.toPath(), (text == null ? "" : text).getBytes(Charset.forName(charset)));
	}

	public static void SaveFileText(String text, String filename, String charset) throws IOException {
		SaveFileText(text, new File(filename), charset);
	}

	public static List<String> ReadLines(String path) throws IOException {
		return ReadLines(path, "UTF-8");
	}

	public static List<String> ReadLines(String path, String charset) throws IOException {
		List<String> zeilen = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Open(path), Charset.forName(charset)))) {
			for (String zeile = reader.readLine(); zeile != null; zeile = reader.readLine())
				zeilen.add(zeile);
		}
		return zeilen;
	}

	public static List<String> ReadLines(File file, String charset) throws IOException {
		return ReadLines(file.getPath(), charset);
	}

	public static List<String> ReadLines(File file) throws IOException {
		return ReadLines(file.getPath(), "UTF-8");
	}

	/** Hands each line to the listener. */
	public static void ReadLines(String path, IZeileListener listener) throws IOException {
		for (String zeile : ReadLines(path))
			listener.OnZeile(zeile);
	}

	public static void SaveLines(Collection<String> zeilen, String filename) throws IOException {
		SaveLines(zeilen, filename, "UTF-8");
	}

	public static void SaveLines(Collection<String> zeilen, String filename, String charset) throws IOException {
		SaveLines(zeilen, filename, charset, System.lineSeparator().equals("\r\n") ? "windows" : "unix");
	}

	/** Writes the lines; zeilenende "windows" ends them with CR LF, anything else with LF. */
	public static void SaveLines(Collection<String> zeilen, String filename, String charset, String zeilenende) throws IOException {
		String ende = "windows".equalsIgnoreCase(zeilenende) ? "\r\n" : "\n";
		StringBuilder sb = new StringBuilder();
		for (String zeile : zeilen)
			sb.append(zeile).append(ende);
		SaveFileText(sb.toString(), new File(filename), charset);
	}

	public static void CreateEmptyFile(File file) throws IOException {
		SaveFileText("", file);
	}

	public static void CreateEmptyFile(String filename) throws IOException {
		SaveFileText("", filename);
	}

	/** CRC32 of the file content; 0 (and a log entry) when the file cannot be read. */
	public static long GetCheckSum(File file) {
		CRC32 crc = new CRC32();
		try (InputStream in = new FileInputStream(file)) {
			byte[] buffer = new byte[65536];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer))
				crc.update(buffer, 0, n);
		} catch (IOException e) {
			LogError(e);
			return 0;
		}
		return crc.getValue();
	}

	/** Closes quietly; null is ignored. */
	public static void Close(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException e) {
			LogError(e);
		}
	}

	// --- copy, move, delete -----------------------------------------------------------------

	/** Copies a file or resource, overwriting the target. */
	public static void copyFile(String from, String to) throws IOException {
		File target = new File(to);
		File dir = target.getAbsoluteFile().getParentFile();
		if (dir != null)
			dir.mkdirs();
		try (InputStream in = Open(from)) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static void copyFile(File from, File to) throws IOException {
		copyFile(from.getPath(), to.getPath());
	}

	public static void copyFile(File from, String to) throws IOException {
		copyFile(from.getPath(), to);
	}

	public static void copyFile(String from, File to) throws IOException {
		copyFile(from, to.getPath());
	}

	/** Copies the content of directory from into directory to. */
	public static void copyDir(String from, String to) throws IOException {
		File[] files = new File(from).listFiles();
		new File(to).mkdirs();
		if (files != null)
			for (File file : files) {
				if (file.isDirectory())
					copyDir(file.getPath(), new File(to, file.getName()).getPath());
				else
					copyFile(file, new File(to, file.getName()));
			}
	}

	/** Moves (renames or copies and deletes); true on success. */
	public static boolean MoveFile(File from, File to) {
		try {
			File dir = to.getAbsoluteFile().getParentFile();
			if (dir != null)
				dir.mkdirs();
			Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			LogError(e);
			return false;
		}
	}

	public static boolean MoveFile(String from, File to) {
		return MoveFile(new File(from), to);
	}

	public static boolean DeleteFile(File file) {
		return file == null || !file.exists() || file.delete();
	}

	public static boolean DeleteFile(String filename) {
		return filename == null || filename.isEmpty() || DeleteFile(new File(filename));
	}

	/** Deletes the directory and all it contains. */
	public static boolean DeleteDir(String dirname) {
		return dirname != null && !dirname.isEmpty() && DeleteDir(new File(dirname));
	}

	public static boolean DeleteDir(File dir) {
		if (!dir.exists())
			return true;
		ClearDir(dir);
		return dir.delete();
	}

	/** Deletes the content of the directory; true when it is empty afterwards. */
	public static boolean ClearDir(String dirname) {
		return dirname != null && !dirname.isEmpty() && ClearDir(new File(dirname));
	}

	public static boolean ClearDir(File dir) {
		File[] files = dir.listFiles();
		boolean ok = true;
		if (files != null)
			for (File file : files)
				ok &= file.isDirectory() ? DeleteDir(file) : file.delete();
		return ok;
	}

	/** Deletes the files in the directory (not sub directories) whose suffix is not in the list. */
	public static void ClearFilesInDirAusserSuffix(String dirname, Collection<String> behalte_suffix_list) {
		File[] files = new File(dirname).listFiles(File::isFile);
		if (files != null)
			for (File file : files)
				if (!behalte_suffix_list.contains(GetSuffix(file)))
					file.delete();
	}

	/** Deletes files and directories in the directory that were last changed more than tage days ago. */
	public static void ClearOldFilesInDir(String dirname, long tage) {
		long grenze = System.currentTimeMillis() - tage * 24L * 3600L * 1000L;
		File[] files = new File(dirname).listFiles();
		if (files != null)
			for (File file : files)
				if (file.lastModified() < grenze) {
					if (file.isDirectory())
						DeleteDir(file);
					else
						file.delete();
				}
	}

	// --- dialogs ----------------------------------------------------------------------------

	/** Directory chosen by the user, starting at verzeichnis; "" when cancelled. */
	public static String GetExistingDirectory(String hinweis, String verzeichnis) {
		return NotNull(UserInterfaceCore.GetExistingDirectory(hinweis, verzeichnis));
	}

	/** File chosen for opening, starting at dateiname (file or directory); "" when cancelled. */
	public static String GetOpenFileName(String dateiname, String hinweis, String suffix) {
		return NotNull(UserInterfaceCore.GetOpenFileName(dateiname, hinweis, suffix));
	}

	/** File chosen for saving; "" when cancelled. */
	public static String GetSaveFileName(String dateiname, String hinweis, String suffix) {
		return NotNull(UserInterfaceCore.GetSaveFileName(dateiname, hinweis, suffix));
	}

	private static String NotNull(String text) {
		return text == null ? "" : text;
	}

	// --- directories ------------------------------------------------------------------------

	public static boolean Exists(String filename) {
		return filename != null && !filename.isEmpty() && new File(filename).exists();
	}

	public static boolean Exists(File file) {
		return file != null && file.exists();
	}

	public static boolean IsDirectory(String dirname) {
		return dirname != null && !dirname.isEmpty() && new File(dirname).isDirectory();
	}

	public static boolean IsFile(String filename) {
		return filename != null && !filename.isEmpty() && new File(filename).isFile();
	}

	public static boolean IsFile(File file) {
		return file != null && file.isFile();
	}

	public static boolean MakeDir(String dirname) {
		File dir = new File(dirname);
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean CreateDir(String dirname) {
		return MakeDir(dirname);
	}

	public static boolean DirContainsFile(String dirname, String name) {
		return new File(dirname, name).exists();
	}

	private static boolean Matches(File file, String suffix) {
		return suffix == null || suffix.isEmpty() || suffix.equals("*") || GetSuffix(file).equalsIgnoreCase(suffix.startsWith("*.") ? suffix.substring(2) : suffix.startsWith(".") ? suffix.substring(1) : suffix);
	}

	/** Files (not directories) of the directory with this suffix ("*" = all), sorted by name. */
	public static List<File> GetFileList(String dirname, String suffix) {
		List<File> list = new ArrayList<>();
		File[] files = new File(dirname).listFiles();
		if (files != null)
			for (File file : files)
				if (file.isFile() && Matches(file, suffix))
					list.add(file);
		list.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
		return list;
	}

	/** As GetFileList, including all sub directories. */
	public static List<File> GetFileListDeep(String dirname, String suffix) {
		List<File> list = GetFileList(dirname, suffix);
		File[] dirs = new File(dirname).listFiles(File::isDirectory);
		if (dirs != null)
			for (File dir : dirs)
				list.addAll(GetFileListDeep(dir.getPath(), suffix));
		return list;
	}

	/** Paths of the files with this suffix (the callers open them, e.g. ImportExportAuswahlPage). */
	public static List<String> GetFilenameList(String dirname, String suffix) {
		List<String> names = new ArrayList<>();
		for (File file : GetFileList(dirname, suffix))
			names.add(file.getPath());
		return names;
	}

	/** Last change, rounded up to whole units of genauigkeit milliseconds. */
	public static Date GetModifiedDate(File file, long genauigkeit) {
		long time = file.lastModified();
		if (genauigkeit > 1)
			time = ((time + genauigkeit - 1) / genauigkeit) * genauigkeit;
		return new Date(time);
	}

	/** Last change of the file. */
	public static MyCalendar GetFileDatum(String filename) {
		return GetFileDatum(new File(filename));
	}

	public static MyCalendar GetFileDatum(File file) {
		return new MyCalendar(file == null ? 0 : file.lastModified());
	}

	/** Names of the files (not sub directories) in a resource directory of the jar or class folder. */
	public static List<String> GetJarResourceList(String dirname) {
		String dir = dirname.startsWith("/") ? dirname.substring(1) : dirname;
		dir = dir.endsWith("/") ? dir : dir + "/";
		List<String> names = new ArrayList<>();
		try {
			Enumeration<URL> urls = FileHelper.class.getClassLoader().getResources(dir);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						if (name.startsWith(dir) && name.length() > dir.length() && name.indexOf('/', dir.length()) < 0 && !names.contains(name.substring(dir.length())))
							names.add(name.substring(dir.length()));
					}
				} else if ("file".equals(url.getProtocol())) {
					File[] files = new File(url.toURI()).listFiles(File::isFile);
					if (files != null)
						for (File file : files)
							if (!names.contains(file.getName()))
								names.add(file.getName());
				}
			}
		} catch (IOException | URISyntaxException e) {
			LogError(e);
		}
		names.sort(String::compareTo);
		return names;
	}

	private static void LogError(Exception e) {
		LogHelper.Error1(e);
	}
}
