/*
 * Opens the fee templates "Klageverfahren 1. Instanz" and then "Mahnverfahren" for 2025, one after
 * the other, each in a new dialog on the Swing thread, and checks the fee rows that the second
 * dialog's page yields. Each dialog is kept in a list so that the teardown can dispose its window.
 * The login runs against a local store in the temporary directory, and the original home path is
 * restored afterwards.
 */
package de.zenlatro.gui.fenster;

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
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Vorlagen verwalten › Gebühren: the "Gebühren" tab of a fee template. */
@Timeout(60)
class GebuehrVorlageDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	/**
	 * Holds every dialog the test creates, so that Ende disposes all their windows even after a
	 * failed assertion.
	 */
	List<GebuehrVorlageDialog> m_dialoge = new ArrayList<>();

	@AfterEach
	void Ende() throws Exception
	{
		// Disposal runs on the Swing thread, and invokeAndWait holds the teardown until it is
		// done, before logout.
		SwingUtilities.invokeAndWait(() -> m_dialoge.forEach(d -> d.GetWindow().dispose()));
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** Klageverfahren, then Mahnverfahren opened as VorlagenVerwaltung.GebührVorlageBearbeiten opens them: Mahnverfahren's 7002 is 20 % of its own 51,50 € + 25,75 €. */
	@Test
	void Pauschale7002IstDieDerGezeigtenVorlage() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		List<String> zeilen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (String name : List.of("Klageverfahren 1. Instanz", "Mahnverfahren"))
			{
				// get() throws if no 2025 template carries this text, so a renamed template fails
				// the test here.
				IObjectInfo vorlage = Network.GetClientManager().GetGebührVorlageList(2025).stream().filter(v -> v.GetDatenText(20303).equals(name)).findFirst().get();
				GebuehrVorlageDialog dialog = new GebuehrVorlageDialog();
				m_dialoge.add(dialog);
				dialog.SetGebührVorlage(vorlage);
				List<GebuehrParam> gebühren = new ArrayList<>();
				dialog.m_gebührVorlagePage.FillGebuehrenSet(gebühren);
				// Each pass clears the rows first, so only the last template's rows survive the
				// loop and the assertion sees those of Mahnverfahren alone.
				zeilen.clear();
				gebühren.forEach(g -> zeilen.add(g.GetNummer() + " " + g.GetItemText(14203, 0)));
			}
		});
		// The 7002 row is 20 % of 51,50 + 25,75 = 77,25, which gives 15,45.
		assertEquals(List.of("3305 51,50", "3308 25,75", "7002 15,45"), zeilen);
	}
}
