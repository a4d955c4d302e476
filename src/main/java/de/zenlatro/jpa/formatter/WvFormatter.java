package de.zenlatro.jpa.formatter;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

/** Texts of the Wiedervorlagen in the overview lists. */
public class WvFormatter
{
	/** A sample line of the longest usual kind; the lists size their rows by it. */
	public static String GetPrototypUebersichtText()
	{
		return "<html><b>Mo, 31.12.2026</b> Wiedervorlage Sachstandsanfrage<br>2026/00001 Mustermann ./. Musterfrau</html>";
	}

	public static ZenlatroIcon GetPrototypIcon()
	{
		return new ZenlatroIcon("WvGruen.svg");
	}
}
