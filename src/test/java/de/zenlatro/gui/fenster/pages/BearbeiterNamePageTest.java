package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.fenster.BearbeiterWizard;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.util.NextInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** "Neuer Bearbeiter" in a new office database: the password rules the first login asked for hold, and the page names the one that is missed. */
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
	}

	/** The reason the page gives for not going on, "" when it may. */
	String Grund(BearbeiterNamePage seite, String passwort)
	{
		seite.fm_Passwort.setText(passwort);
		seite.fm_Bestaetigung.setText(passwort);
		seite.OnPageChanged();
		NextInfo info = new NextInfo();
		seite.GetNextInfo(info);
		return info.IsWeiter() ? "" : info.GetInvalidGrund().split("\n")[0];
	}

	@Test
	void PasswordRulesOfTheFirstLoginHold() throws Exception
	{
		String[] log = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			Wizard wizard = new Wizard();
			BearbeiterNamePage seite = wizard.Seite();
			seite.fm_Name.setText("Bernd Neu");
			seite.fm_Kuerzel.setText("BN");
			log[0] = Grund(seite, "Geheim12");
			log[1] = Grund(seite, "Geheim!");
			log[2] = Grund(seite, "Geheim12!");
			wizard.dispose();
		});
		assertEquals("Bitte verwenden Sie mind. ein Sonderzeichen für das Passwort", log[0]);
		assertEquals("Bitte geben Sie mind. 8 Zeichen ein", log[1]);
		assertEquals("", log[2]);
	}

	/** "Avatar" while the name is typed as "Name, Vorname" with nothing yet after the comma: the panel shows the initial. */
	@Test
	void AvatarZuNameMitKomma() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AvatarPanel panel = new AvatarPanel();
			panel.SetUserName("Neu,");
			panel.OnPageActivate();
			assertNotNull(panel.ml_avatar_label.GetComponent().getIcon());
		});
	}
}
