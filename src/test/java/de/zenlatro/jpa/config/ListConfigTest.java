/*
 * Checks that ListConfig keeps a copy of a list file it cannot read, saved with the suffix
 * ".unreadable", when an entry is added. The home directory points at a temporary folder and is
 * restored in finally.
 */
package de.zenlatro.jpa.config;

import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import de.zenlatro.config.local.Config;

/** The configuration lists of this workstation (calendar, address, PDF, check-out connections). */
class ListConfigTest
{
	@TempDir Path m_dir;

	@Test
	void AnUnreadableFileIsKeptWhenAConfigurationIsAdded() throws Exception
	{
		String home = Config.GetHomeDir();
		Config.SetHomeDir(m_dir.toString());
		try
		{
			ListConfig config = new ListConfig("kalender");
			// The file gets plain text rather than a saved list, yet Add still succeeds and a new
			// ListConfig reads back only the added entry.
			Files.writeString(config.File().toPath(), "alte Klassenversion");
			config.Add("neu");
			assertEquals("alte Klassenversion", Files.readString(Path.of(config.File() + ".unreadable")));
			assertEquals(List.of("neu"), new ListConfig("kalender").GetList());
		}
		finally
		{
			Config.SetHomeDir(home);
		}
	}
}
