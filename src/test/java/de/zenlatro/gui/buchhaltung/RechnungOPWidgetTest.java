/*
 * Creates a new local database with a first login, then builds the Rechnungen page on the Swing
 * thread. It checks that both the filter combo and the open-items HTML header name the standard
 * Rechnungskreis.
 */
package de.zenlatro.gui.buchhaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** Buchhaltung › Rechnungen: the open items list. */
class RechnungOPWidgetTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	/** The header names the Rechnungskreis the filter shows: the standard one of a new database, which has no name of its own. */
	@Test
	void KopfNenntDenStandardRechnungskreis() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		// The first login creates the database in m_dir and signs in as this user, which the page
		// needs before InitAnwender.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		FutureTask<String[]> task = new FutureTask<>(() -> {
			RechnungenStackPage page = new RechnungenStackPage();
			page.InitAnwender();
			RechnungOPWidget widget = page.m_rechnung_op_widget;
			// Both texts are read on the Swing thread. The empty argument to GetOpHtml still
			// yields a header with the Rechnungskreis name.
			return new String[] { widget.fm_SingleRechnungskreisCombo.getText(), widget.GetOpHtml("") };
		});
		SwingUtilities.invokeAndWait(task);
		String[] filter_html = task.get();
		assertEquals("Standard-Rechnungskreis", filter_html[0]);
		assertTrue(filter_html[1].contains("Standard-Rechnungskreis"), filter_html[1]);
	}
}
