package de.zenlatro.core.helper;

/**
 * Splits a display name of a mail contact ("Max Mustermann", "Mustermann, Max",
 * "\"Max Mustermann\" <max@example.org>") into first and last name.
 */
public final class KontaktHelper {

	private KontaktHelper() {
	}

	public static String GetVorname(String display_name) {
		return Split(display_name)[0];
	}

	public static String GetNachname(String display_name) {
		return Split(display_name)[1];
	}

	private static String[] Split(String display_name) {
		String name = display_name == null ? "" : display_name.replaceAll("<[^>]*>", "").replace("\"", "").replace("'", "").trim();
		if (name.contains("@") && !name.contains(" "))
			name = name.substring(0, name.indexOf('@')).replace('.', ' ').replace('_', ' ').trim();
		int komma = name.indexOf(',');
		if (komma >= 0)
			return new String[] { name.substring(komma + 1).trim(), name.substring(0, komma).trim() };
		int blank = name.lastIndexOf(' ');
		if (blank < 0)
			return new String[] { "", name };
		return new String[] { name.substring(0, blank).trim(), name.substring(blank + 1).trim() };
	}
}
