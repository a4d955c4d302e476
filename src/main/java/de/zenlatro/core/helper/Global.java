package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Program-wide values: version number and texts, support hotline, two-digit year limit and small
 * text helpers.
 */
public final class Global {

	private Global() {
	}

	/** Version text of the running program ("2.51.2"). */
	public static String GetVersionText() {
		return GetVersionText(GetVersionNummer());
	}

	/** Text of a version number: 2512 gives "2.51.2". */
	public static String GetVersionText(int version) {
		return String.format("%d.%02d.%d", version / 1000, (version % 1000) / 10, version % 10);
	}

	/** Version number of the running program, version times 1000 (2512 for 2.51.2). */
	public static int GetVersionNummer() {
		String version = String.valueOf(Config.GetVersion()).trim();
		try {
			return version.contains(".") ? (int) Math.round(Double.parseDouble(version) * 1000) : Integer.parseInt(version);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int GetBuildNummer() {
		return Config.GetBuildNummer();
	}

	/** Date of the program build: the date of the jar or class folder the program runs from. */
	public static String GetVersionDatum() {
		long time = 0;
		try {
			time = new File(Global.class.getProtectionDomain().getCodeSource().getLocation().toURI()).lastModified();
		} catch (Exception e) {
			time = 0;
		}
		return new SimpleDateFormat("dd.MM.yyyy").format(new Date(time > 0 ? time : System.currentTimeMillis()));
	}

	/** Phone number of the support, local setting SUPPORT_HOTLINE. */
	public static String GetHotline() {
		String hotline = LocalConfig.GetKey("SUPPORT_HOTLINE").trim();
		return hotline.isEmpty() ? "des Supports" : hotline;
	}

	/**
	 * Two-digit years above this limit belong to the 1900s, the others to the 2000s: up to ten years
	 * ahead of today count as this century.
	 */
	public static int GetJahrhundertgrenze() {
		return (MyCalendar.currentDate().GetYear() + 10) % 100;
	}

	/** Stored view of the deadline page (local setting FRISTEN_ANSICHT, default 2 = single view). */
	public static int GetFristenPageAnsichtFlag() {
		int flag = LocalConfig.GetInt("FRISTEN_ANSICHT");
		return flag == 0 ? 2 : flag;
	}

	/** Text of a file or "classpath:" resource, "" when there is none. */
	public static String GetFileText(String filename) {
		return FileHelper.ReadFileText(filename);
	}

	/** The text in groups of gruppe characters separated by zeichen ("12345678" gives "1234-5678"). */
	public static String FillTextWithChar(String text, int gruppe, char zeichen) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			if (i > 0 && i % gruppe == 0)
				sb.append(zeichen);
			sb.append(text.charAt(i));
		}
		return sb.toString();
	}
}
