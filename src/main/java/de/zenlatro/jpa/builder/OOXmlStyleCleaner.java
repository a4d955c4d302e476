/*
 * Supplies the Word specifics to StyleCleaner.Clean: which part holds the styles, how a style
 * definition and a style reference are matched, and which definitions are always kept.
 */
package de.zenlatro.jpa.builder;

import java.util.regex.Pattern;

import persistent.IObjectInfo;

/** Removes the unused styles of a Word template (word/styles.xml); default styles stay. */
public class OOXmlStyleCleaner extends StyleCleaner
{
	/**
	 * Group 1 is the styleId; DOTALL lets a definition span lines, and the lazy body ends it at
	 * its first closing tag.
	 */
	static final Pattern DEFINITION = Pattern.compile("<w:style\\s[^>]*?w:styleId=\"([^\"]+)\"[^>]*?(?:/>|>.*?</w:style>)", Pattern.DOTALL);
	/**
	 * Group 1 is the referenced styleId, including basedOn and next links between styles.
	 */
	static final Pattern REFERENZ = Pattern.compile("<w:(?:pStyle|rStyle|tblStyle|numStyleLink|styleLink|basedOn|link|next)\\s+w:val=\"([^\"]+)\"");

	public static void ClearDocxStyleVorlage(IObjectInfo vorlage)
	{
		new OOXmlStyleCleaner().Clean(vorlage, "docx");
	}

	@Override Pattern Definition() { return DEFINITION; }
	@Override Pattern Referenz() { return REFERENZ; }
	@Override boolean IsStylePart(String name) { return name.equals("word/styles.xml"); }
	@Override boolean IsFest(String definition) { return definition.contains("w:default=\"1\""); }
}
