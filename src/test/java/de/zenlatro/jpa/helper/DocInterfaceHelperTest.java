/*
 * Checks that DocInterfaceHelper.StartDocument runs the soffice program inside the install
 * directory set through OfficeConfig, passing it the template path. The test creates a shell
 * script named soffice that writes its arguments to aufruf.txt, then waits for that file to fill.
 */
package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.LocalConfig;

/** The template editor opens its file in the LibreOffice chosen in the office settings (its install directory). */
class DocInterfaceHelperTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		LocalConfig.SetHomeDir(m_home);
	}

	@Test
	void FileOpensInTheSofficeOfTheInstallDirectory() throws Exception
	{
		// The script needs a POSIX shell and the executable bit, so the test is skipped on
		// Windows.
		assumeFalse(Config.IsWindows());
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		File programm = m_dir.resolve("libreoffice/program").toFile(), aufruf = m_dir.resolve("aufruf.txt").toFile();
		programm.mkdirs();
		File soffice = new File(programm, "soffice");
		Files.writeString(soffice.toPath(), "#!/bin/sh\necho \"$@\" > '" + aufruf + "'\n");
		assertTrue(soffice.setExecutable(true));
		// Only the install directory, the parent of program, is stored, so the helper must find
		// program/soffice below it itself.
		OfficeConfig.SetOOPath(programm.getParent());
		File vorlage = m_dir.resolve("body.odt").toFile();
		Files.writeString(vorlage.toPath(), "Vorlage");

		DocInterfaceHelper helper = new DocInterfaceHelper(vorlage.getPath());
		helper.StartDocument();
		// The program starts asynchronously, so the loop polls for up to 100 rounds of 50 ms,
		// about five seconds; length() is 0 while the file does not exist yet.
		for (int i = 0; i < 100 && aufruf.length() == 0; i++)
			Thread.sleep(50);
		assertTrue(Files.readString(aufruf.toPath()).contains(vorlage.getAbsolutePath()));
	}
}
