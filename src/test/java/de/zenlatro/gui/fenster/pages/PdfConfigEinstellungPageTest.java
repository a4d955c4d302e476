/*
 * Points the local configuration at a temp directory and registers a new PDF export configuration.
 * On the event thread it loads that configuration into the settings page, unchecks the
 * mail-documents box and reads the page back into it. The test then deserializes the list in
 * pdfout.cfg and expects its last entry to carry m_dok_mail false, so the change reached the file.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.sync.AktePdfHelper;
import de.zenlatro.jpa.network.sync.FilePdfConfiguration;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** Daten synchronisieren › Akten in Pdf › Export konfigurieren › Bearbeiten: the setting changed in its dialog is kept for the next start. */
class PdfConfigEinstellungPageTest
{
	@TempDir Path m_dir;

	@Test
	void BearbeiteteEinstellungBleibt() throws Exception
	{
		String home = Config.GetHomeDir();
		LocalConfig.SetHomeDir(m_dir.toString());
		FilePdfConfiguration conf = new FilePdfConfiguration();
		// The configuration is added before the try, so the finally block always removes it again
		// and restores the home directory, even when an assertion fails.
		AktePdfHelper.AddConfiguration(conf);
		try
		{
			SwingSizeHelper.Init();
			SwingUtilities.invokeAndWait(() ->
			{
				PdfConfigEinstellungPage page = new PdfConfigEinstellungPage();
				page.SetPdfConfiguration(conf);
				page.m_dok_mails_check.SetChecked(false);
				page.ReadPdfConfiguration(conf);
			});
			// The file is opened in the configuration directory that follows from the home set
			// above, not in the user's real one.
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(Path.of(Config.GetConfigDir(), "pdfout.cfg").toFile())))
			{
				List<?> gespeichert = (List<?>) in.readObject();
				assertFalse(((FilePdfConfiguration) gespeichert.get(gespeichert.size() - 1)).GetAktePdfParam().m_dok_mail);
			}
		}
		finally
		{
			AktePdfHelper.Delete(conf);
			LocalConfig.SetHomeDir(home);
		}
	}
}
