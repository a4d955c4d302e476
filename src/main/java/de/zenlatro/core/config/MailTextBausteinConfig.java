package de.zenlatro.core.config;

import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The office's mail text blocks, stored as JSON in the office data: name, category, the text (a script), a
 * condition script, and the user it belongs to (none: everybody).
 */
public class MailTextBausteinConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/** One text block as stored. */
	public static class MailTextBaustein implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name = "";
		public String kategorie = "";
		public String paste_text = "";
		public String bedingung_script = "";
		public ZenlatroUID user = ZenlatroUID.NullID();

		public ZenlatroUID getUser() { return user == null ? ZenlatroUID.NullID() : user; }
		public String getBedingung_script() { return bedingung_script == null ? "" : bedingung_script; }
		public MailTextPaste GetTextPaste() { return new MailTextPaste(name, kategorie, paste_text); }
	}

	/** A text block as offered in the mail editor: with its scripted text and whether its condition holds. */
	public static class MailTextPaste implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String name;
		private final String kategorie;
		private String paste_text;
		private boolean active = true;

		public MailTextPaste(String name, String kategorie, String paste_text)
		{
			this.name = name == null ? "" : name;
			this.kategorie = kategorie == null ? "" : kategorie;
			this.paste_text = paste_text == null ? "" : paste_text;
		}

		public String getName() { return name; }
		public String getKategorie() { return kategorie; }
		public String getNameKategorie() { return kategorie + "/" + name; }
		public String getPaste_text() { return paste_text; }
		public void setPaste_text(String text) { paste_text = text; }
		public boolean isActive() { return active; }
		public void setActive(boolean wert) { active = wert; }
	}

	public List<MailTextBaustein> bausteine = new ArrayList<>();

	public List<MailTextBaustein> GetBausteinList() { return bausteine == null ? new ArrayList<>() : bausteine; }

	/** The config stored as JSON; an empty one for an empty or unreadable text. */
	public static MailTextBausteinConfig LoadConfig(String json) { return (MailTextBausteinConfig) GsonHelper.GetGsonObjectEx(json, MailTextBausteinConfig.class, GetNewConfig()); }

	public static MailTextBausteinConfig GetNewConfig() { return new MailTextBausteinConfig(); }

	public String GetJSON() { return GsonHelper.GetGsonString(this); }
}
