package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.fenster.BearbeiterWizard;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** "Neuer Bearbeiter" (U1) in a new office database: the password rules the first login asked for hold, and the wizard says which one is missed. */
class BearbeiterNamePageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	static class Wizard extends BearbeiterWizard
	{
		private static final long serialVersionUID = 1L;

		BearbeiterNamePage Seite()
		{
			return m_bearbeiterNamePage;
		}

		JLabel Kopf()
		{
			return fm_DeclarationLabel;
		}
	}

	void Passwort(BearbeiterNamePage seite, String passwort)
	{
		seite.fm_Passwort.setText(passwort);
		seite.fm_Bestaetigung.setText(passwort);
		seite.OnPageChanged();
	}

	@Test
	void HeaderTellsThePasswordRuleTheInputMisses() throws Exception
	{
		Object[] log = new Object[5];
		SwingUtilities.invokeAndWait(() -> {
			Wizard wizard = new Wizard();
			BearbeiterNamePage seite = wizard.Seite();
			log[0] = wizard.Kopf().getText();
			seite.fm_Name.setText("Bernd Neu");
			seite.fm_Kuerzel.setText("BN");
			Passwort(seite, "Geheim12");
			log[1] = wizard.Kopf().getText();
			log[2] = wizard.Kopf().getForeground();
			Passwort(seite, "Geheim!");
			log[3] = wizard.Kopf().getText();
			Passwort(seite, "Geheim12!");
			log[4] = wizard.Kopf().getText();
			wizard.dispose();
		});
		assertEquals("Name und Passwort bearbeiten", log[0]);
		assertEquals("Bitte verwenden Sie mind. ein Sonderzeichen für das Passwort", log[1]);
		assertEquals(SwingBasic.GetPropertyColor("Dialog.warning.text.color"), log[2]);
		assertEquals("Bitte geben Sie mind. 8 Zeichen ein", log[3]);
		assertEquals("Name und Passwort bearbeiten", log[4]);
	}
}
