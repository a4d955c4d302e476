package de.zenlatro.jpa.postausgang;

/** Access to a locally installed Outlook. It goes through the Windows automation interface, so there is none on other systems. */
public class OutlookInterfaceHelper
{
	public static boolean IsOutlookAvailable()
	{
		return System.getProperty("os.name", "").toLowerCase().startsWith("windows") && new java.io.File(System.getenv().getOrDefault("ProgramFiles", "C:/Program Files"), "Microsoft Office").isDirectory();
	}
}
