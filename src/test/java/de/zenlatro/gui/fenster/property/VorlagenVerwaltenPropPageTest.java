/*
 * Moves a time template up twice on the template management page, leaves the page, opens it again
 * and reads the order back. Both openings go through Öffnen, which passes "116" in a TextInfo to
 * Init. Unlike the other tests here, this one sets and restores the home directory through Config
 * rather than LocalConfig.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.helper.TextInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Vorlagen verwalten › Zeitabrechnung: the order set with the arrow buttons stays when the page is opened again. */
@Timeout(60)
class VorlagenVerwaltenPropPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void ReihenfolgeBleibt() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		List<String> zeilen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// the last template moved up twice, the page closed
			VorlagenVerwaltenPropPage seite = Öffnen();
			// Row 3 is the last of the four templates, and two clicks on the up button move it
			// from fourth place to second.
			seite.fm_VorlagenView.setRowSelectionInterval(3, 3);
			seite.fm_UpButton.doClick();
			seite.fm_UpButton.doClick();
			// Exit before reopening, so the second page can only show the order as stored.
			seite.Exit();
			seite = Öffnen();
			for (IObjectInfo vorlage : seite.m_vorlageViewControl.GetObjectList())
				zeilen.add(vorlage.GetDatenText(20303));
			seite.Exit();
		});
		// The moved template, Telefonat, now stands second, and the three others keep their
		// relative order.
		assertEquals(List.of("Aktenstudium", "Telefonat", "Besprechung", "Schriftsatz"), zeilen);
	}

	/** The page for time templates (116), as VorlagenAuswahlPropPage.OnZeitVorlage opens it. */
	static VorlagenVerwaltenPropPage Öffnen()
	{
		VorlagenVerwaltenPropPage seite = new VorlagenVerwaltenPropPage();
		TextInfo param = new TextInfo();
		param.SetItemText(0, "116");
		// Init must succeed; assertTrue makes a refused opening fail here rather than later.
		assertTrue(seite.Init(param));
		return seite;
	}
}
