package de.zenlatro.jpa.builder;

import java.util.regex.Pattern;

import persistent.IObjectInfo;

/** Removes the unused paragraph and character styles of an ODF text template (styles.xml). */
public class ODTStyleCleaner extends StyleCleaner
{
	static final Pattern DEFINITION = Pattern.compile("<style:style\\s[^>]*?style:name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</style:style>)", Pattern.DOTALL);
	static final Pattern REFERENZ = Pattern.compile("[a-z]+:(?:[a-z-]*style-name|next-style-name|parent-style-name)=\"([^\"]+)\"");

	public static void ClearOdtStyleVorlage(IObjectInfo vorlage)
	{
		new ODTStyleCleaner().Clean(vorlage, "odt");
	}

	@Override Pattern Definition() { return DEFINITION; }
	@Override Pattern Referenz() { return REFERENZ; }
	@Override boolean IsStylePart(String name) { return name.equals("styles.xml"); }

	/** Default and heading/list base styles of the office suite stay. */
	@Override
	boolean IsFest(String definition)
	{
		return definition.contains("style:name=\"Standard\"") || definition.contains("style:name=\"Default") || definition.contains("style:class=\"chapter\"");
	}
}
