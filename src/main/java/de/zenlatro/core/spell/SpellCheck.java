package de.zenlatro.core.spell;

/**
 * Languages of the spell check in the mail editor.
 */
public class SpellCheck {

	public enum Lang {
		de_DE, de_AT, de_CH, en_US, en_GB, fr_FR;

		/** The language of that name (e.g. "de_DE" or "de-DE"), German when it is unknown. */
		public static Lang GetLang(String name)
		{
			for (Lang lang : values()) if (lang.name().equalsIgnoreCase(name == null ? "" : name.trim().replace('-', '_'))) return lang;
			return de_DE;
		}

		/** The name as stored (read back with GetLang). */
		public String GetLangText() { return name(); }
	}
}
