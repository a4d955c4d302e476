/*
 * Checks that CheckConfigXmlPage, given the path of an existing file instead of a directory, puts
 * TEXT_HINWEIS_KEIN_DIR into its hint label when asked for its next info.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.util.NextInfo;

/** "Datenaustausch konfigurieren" › XML (CheckConfigurationAnlegenWizard): the path typed is that of a file, not of a directory. */
class CheckConfigXmlPageTest
{
	@TempDir Path m_dir;

	@Test
	void DateiStattVerzeichnis() throws Exception
	{
		// A real file is written so that the path exists but is not a directory.
		Path datei = Files.writeString(m_dir.resolve("austausch.xml"), "<xml/>");
		SwingSizeHelper.Init();
		String[] hinweis = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			CheckConfigXmlPage seite = new CheckConfigXmlPage();
			seite.fm_BezeichnungEdit.setText("Austausch");
			seite.fm_PfadEdit.setText(datei.toString());
			// The NextInfo only triggers the check; its verdict is not asserted.
			seite.GetNextInfo(new NextInfo());
			hinweis[0] = seite.fm_HinweisLabel.getText();
		});
		assertEquals(CheckConfigXmlPage.TEXT_HINWEIS_KEIN_DIR, hinweis[0]);
	}
}
