package de.zenlatro.jpa.formatter;

/** Texts shown in place of content the user may not read. */
public class RechteFormatter
{
	static final String TEXT = "<html><body><p><b>Keine Leseberechtigung</b></p><p>Sie haben keine Berechtigung, diesen Inhalt zu lesen.</p></body></html>";

	/** The text a preview gets instead of the content; callers compare against it. */
	public static String GetTextFehlendeLeseberechtigung()
	{
		return TEXT;
	}

	public static String GetVorschauFehlendeLeseberechtigung()
	{
		return "<html><body><center><br><br><h2>Keine Leseberechtigung</h2><p>Für die Vorschau dieses Inhalts fehlt Ihnen die Leseberechtigung.</p></center></body></html>";
	}
}
