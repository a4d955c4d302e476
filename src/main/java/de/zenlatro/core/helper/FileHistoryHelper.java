package de.zenlatro.core.helper;

import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Dated copies of a file (e.g. daily rotated logs "name", "name.2026-12-13", "name_20261213"). */
public final class FileHistoryHelper {

	private static final Pattern DATUM = Pattern.compile("(\\d{4})-?(\\d{2})-?(\\d{2})");

	private FileHistoryHelper() {
	}

	/**
	 * The files in dir whose name begins with the base name of name, by day: the date in the file
	 * name, else the day of the last change. Newest day first.
	 */
	public static Map<LocalDate, File> getFiles(String dir, String name) {
		String base = FileHelper.GetNameOhneSuffix(name);
		Map<LocalDate, File> map = new TreeMap<>((a, b) -> b.compareTo(a));
		File[] files = new File(dir).listFiles(File::isFile);
		if (files == null)
			return map;
		for (File file : files) {
			if (!file.getName().startsWith(base))
				continue;
			LocalDate tag = null;
			Matcher m = DATUM.matcher(file.getName().substring(base.length()));
			if (m.find()) {
				try {
					tag = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
				} catch (RuntimeException e) {
					tag = null;
				}
			}
			if (tag == null)
				tag = Instant.ofEpochMilli(file.lastModified()).atZone(ZoneId.systemDefault()).toLocalDate();
			File vorhanden = map.get(tag);
			if (vorhanden == null || vorhanden.lastModified() < file.lastModified())
				map.put(tag, file);
		}
		return map;
	}
}
