/*
 * Keeps letter-paper images and text-area settings in a temp directory where file names carry the
 * meaning: page images start with seite_ and the following-page image with folgeseite. SetTempDir,
 * or UnzipToDirAndLoad, must come first, because every file method works inside that directory.
 * Margins and the no-letter flag live only in fields until SaveAndZip writes them to
 * param.properties beside the images and zips the directory. UnzipToDirAndLoad unpacks such a zip
 * and reads those values back.
 */
package de.zenlatro.core.document.pdf;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZipHelper;

import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

/**
 * The letter paper of a user or the office: an image for each of the first pages and one for the following
 * pages, the margins of the text area, and whether letters go out without it. The images lie in a temp dir
 * (seite_1.png, ..., folgeseite.png, param.properties), which is zipped for storing.
 */
public class BackgroundImageParam {

	private static final String SEITE = "seite_";
	private static final String FOLGESEITE = "folgeseite";
	private static final String PARAM = "param.properties";

	private String m_temp_dir = null;
	private Insets m_insets = new Insets(0, 0, 0, 0);
	private boolean m_no_brief_versand = false;

	public void SetTempDir(String dir)
	{
		m_temp_dir = dir;
		new File(dir).mkdirs();
	}

	public void SetInsets(int top, int left, int bottom, int right) { m_insets = new Insets(top, left, bottom, right); }
	/**
	 * Returns a copy, so a caller changing it does not alter the stored margins.
	 */
	public Insets GetInsets() { return (Insets) m_insets.clone(); }
	public boolean IsNoBriefVersand() { return m_no_brief_versand; }
	public void SetNoBriefVersand(boolean wert) { m_no_brief_versand = wert; }

	/**
	 * Returns the temp dir's files whose names start with prefix, or an empty array when there is
	 * no temp dir or listing fails, so callers need no null check.
	 */
	private File[] Files(String prefix)
	{
		File[] files = m_temp_dir == null ? null : new File(m_temp_dir).listFiles((d, n) -> n.startsWith(prefix));
		return files == null ? new File[0] : files;
	}

	/** The images of the first pages in page order. */
	public List<File> GetSeitenFileList()
	{
		List<File> list = new ArrayList<>(List.of(Files(SEITE)));
		// Sorts by the digits in the file name, so seite_10.png comes after seite_9.png; plain
		// name order would put it before seite_2.png.
		list.sort(Comparator.comparingInt(f -> Integer.parseInt(f.getName().replaceAll("\\D", ""))));
		return list;
	}

	/** The image of the following pages, or null. */
	public File GetFolgeseitenFile()
	{
		File[] files = Files(FOLGESEITE);
		return files.length > 0 ? files[0] : null;
	}

	public boolean IsEmpty() { return GetSeitenFileList().isEmpty() && GetFolgeseitenFile() == null; }

	/** Copies the images into the temp dir; null entries are left out. */
	public void ImportSeitenImages(List<File> seiten, File folgeseite) throws IOException
	{
		// Numbers keep running past skipped nulls: a list of a, null, b becomes seite_1 and
		// seite_2.
		int nummer = 1;
		if (seiten != null)
			for (File seite : seiten) if (seite != null) Copy(seite, SEITE + nummer++);
		if (folgeseite != null) Copy(folgeseite, FOLGESEITE);
	}

	private void Copy(File quelle, String name) throws IOException
	{
		// Keeps the source suffix from its last dot, so brief.png is stored as seite_1.png; a name
		// without a dot gets no suffix.
		String suffix = quelle.getName().contains(".") ? quelle.getName().substring(quelle.getName().lastIndexOf('.')) : "";
		Files.copy(quelle.toPath(), new File(m_temp_dir, name + suffix).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public void SaveAndZip(File zip_file) throws IOException
	{
		Properties prop = new Properties();
		prop.setProperty("top", String.valueOf(m_insets.top));
		prop.setProperty("left", String.valueOf(m_insets.left));
		prop.setProperty("bottom", String.valueOf(m_insets.bottom));
		prop.setProperty("right", String.valueOf(m_insets.right));
		prop.setProperty("no_brief_versand", String.valueOf(m_no_brief_versand));
		// Written into the temp dir before zipping, so the zip carries the settings that
		// UnzipToDirAndLoad reads back.
		try (OutputStream out = new FileOutputStream(new File(m_temp_dir, PARAM))) {
			prop.store(out, null);
		}
		ZipHelper.ZipDir(m_temp_dir, zip_file.getAbsolutePath());
	}

	public static BackgroundImageParam UnzipToDirAndLoad(File zip_file, String temp_dir) throws IOException
	{
		BackgroundImageParam param = new BackgroundImageParam();
		param.SetTempDir(temp_dir);
		ZipHelper.UnzipFile(zip_file.getAbsolutePath(), temp_dir);
		File prop_file = new File(temp_dir, PARAM);
		// A zip without param.properties leaves the margins at zero and the flag false.
		if (prop_file.isFile())
		{
			Properties prop = new Properties();
			try (InputStream in = new FileInputStream(prop_file)) {
				prop.load(in);
			}
			param.SetInsets(Int(prop, "top"), Int(prop, "left"), Int(prop, "bottom"), Int(prop, "right"));
			// Only "true", in any case, gives true; a missing key gives false.
			param.m_no_brief_versand = Boolean.parseBoolean(prop.getProperty("no_brief_versand"));
		}
		return param;
	}

	private static int Int(Properties prop, String key)
	{
		try {
			// A missing key reads as 0, and " 12" reads as 12 after trimming; anything unparseable
			// falls back to 0 in the catch.
			return Integer.parseInt(prop.getProperty(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void DeleteTempDir()
	{
		if (m_temp_dir == null) return;
		try {
			// A failed delete is only logged, so cleanup never aborts the caller.
			ZipHelper.DeleteSubDir(m_temp_dir);
		} catch (RuntimeException e) {
			LogHelper.Error(e);
		}
	}
}
