/*
 * Resolves the program's local directories from two static roots, the install dir and the home
 * dir, which callers may replace at any time. Paths are built anew on each call, so a SetHomeDir
 * moves every later Get...Dir. Each of those Get...Dir methods except GetSupportDir creates its
 * directory on first request through Dir and returns an absolute path. The class also reads and
 * writes single keys of properties files, reports the platform and version, and sleeps without
 * losing an interrupt.
 */
package de.zenlatro.config.local;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Directories of the installation and of the user's data, the platform and the version.
 * The home dir is the user's data directory; every other local directory lies below it.
 */
public class Config {

	/** Version times 1000: 1000 is 1.00.0. */
	private static final int VERSION = 1000;
	private static final int BUILD_NUMMER = 1;
	/**
	 * Read once at class load and lowercased, and "" when the property is missing, so the Is...
	 * checks compare lowercase text.
	 */
	private static final String OS = System.getProperty("os.name", "").toLowerCase();

	private static String m_install_dir = System.getProperty("user.dir");
	private static String m_home_dir = System.getProperty("user.home") + File.separator + ".zenlatro";

	/**
	 * A relative dir is resolved against the working directory; nothing is created until a
	 * Get...Dir call.
	 */
	public static void SetInstallDir(String dir) { m_install_dir = new File(dir).getAbsolutePath(); }
	public static String GetInstallDir() { return m_install_dir; }

	public static void SetHomeDir(String dir) { m_home_dir = new File(dir).getAbsolutePath(); }
	public static String GetHomeDir() { return Dir(m_home_dir); }

	public static String GetWorkDir() { return Dir(m_home_dir + "/work"); }
	/** The exchange dir of all program parts; made open to everyone when it is created, as the start checks it. */
	public static String GetCommonWorkDir()
	{
		File dir = new File(m_home_dir + "/common");
		// Rights are set only when this call creates the dir, so an existing dir keeps its rights;
		// false as second argument grants them to all users, not only the owner.
		if (!dir.exists() && dir.mkdirs())
		{
			dir.setReadable(true, false);
			dir.setWritable(true, false);
			dir.setExecutable(true, false);
		}
		return Dir(dir.getPath());
	}
	public static String GetConfigDir() { return Dir(m_home_dir + "/config"); }
	public static String GetLogDir() { return Dir(m_home_dir + "/log"); }
	public static String GetAppDir() { return Dir(m_home_dir + "/apps"); }
	public static String GetDemoDir() { return Dir(m_home_dir + "/demo"); }
	public static String GetTempDir() { return Dir(m_home_dir + "/temp"); }
	public static String GetTempDragDir() { return Dir(m_home_dir + "/temp/drag"); }
	public static String GetTempPdfDir() { return Dir(m_home_dir + "/temp/pdf"); }
	public static String GetTempPrintDir() { return Dir(m_home_dir + "/temp/print"); }
	public static String GetDocPreviewDir() { return Dir(m_home_dir + "/temp/preview"); }
	public static String GetLocalBeaServiceTempDir() { return Dir(m_home_dir + "/temp/bea"); }
	public static String GetVorlagenExportDir() { return Dir(m_home_dir + "/export/vorlagen"); }
	/**
	 * Neither created nor checked, unlike the dirs below the home dir.
	 */
	public static String GetSupportDir() { return m_install_dir + File.separator + "support"; }

	/**
	 * The result of mkdirs is not checked, so the path comes back even when creation failed.
	 */
	private static String Dir(String path)
	{
		File dir = new File(path);
		if (!dir.exists()) dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static void ClearPreviewDir()
	{
		File[] files = new File(GetDocPreviewDir()).listFiles();
		// listFiles gives null for a missing or unreadable dir; subdirectories are kept and failed
		// deletes pass silently.
		if (files != null) for (File file : files) if (file.isFile()) file.delete();
	}

	public static int GetVersion() { return VERSION; }
	public static int GetBuildNummer() { return BUILD_NUMMER; }
	public static String GetJavaVersion() { return System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")"; }

	public static boolean IsWindows() { return OS.startsWith("windows"); }
	public static boolean IsMac() { return OS.startsWith("mac"); }
	public static boolean IsLinux() { return OS.contains("linux"); }
	/**
	 * For example "amd64" and "aarch64" count as 64 bit, "x86" does not.
	 */
	public static boolean Is64Bit() { return System.getProperty("os.arch", "").contains("64"); }
	public static boolean IsDocker() { return new File("/.dockerenv").exists(); }

	public static void Sleep(long msek)
	{
		try {
			Thread.sleep(msek);
		} catch (InterruptedException e) {
			// Sets the flag again, which catching the exception cleared, so callers further up
			// still see the interrupt; the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}

	/** Reads one key of a properties file (XML properties for a name ending in .xml); "" when the file or key is missing. */
	public static String GetConfigProp(String file, String key)
	{
		// Load yields empty Properties when the file is missing or unreadable, so the default ""
		// applies.
		return Load(file).getProperty(key, "");
	}

	public static void SetConfigProp(String file, String key, String value)
	{
		// The whole file is read, changed and written back with all its keys, so comments and key
		// order in the file are not kept.
		Properties prop = Load(file);
		// Properties rejects null values, so null is stored as "".
		prop.setProperty(key, value == null ? "" : value);
		File f = new File(file);
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(f)) {
			// XML is written as UTF-8; plain store writes ISO-8859-1 with escapes for other
			// characters.
			if (IsXml(file)) prop.storeToXML(out, null, "UTF-8");
			else prop.store(out, null);
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	private static boolean IsXml(String file) { return file.toLowerCase().endsWith(".xml"); }

	private static Properties Load(String file)
	{
		Properties prop = new Properties();
		// isFile is false for a missing path or a directory, which leaves the Properties empty.
		if (new File(file).isFile())
			try (InputStream in = new FileInputStream(file)) {
				if (IsXml(file)) prop.loadFromXML(in);
				else prop.load(in);
			} catch (Exception e) {
				LogHelper.Error(e);
			}
		return prop;
	}
}
