/*
 * Sets up a local database in a temporary home and stores one IMAP account named „Kanzlei" with
 * OAuth2 authentication in the office data. It then drives the account wizard on the event
 * dispatch thread. With a GMX sender address and copy source index 1, Next leads to the OAuth2
 * page. After going back and choosing index 0 for the same address, Next leads to the detail page,
 * and the configured account uses standard authentication. Finally blocks dispose the wizard, log
 * off and restore the previous home directory.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.jms.services.mail.MailKontenVerwaltung;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** Einstellungen › E-Mail-Anbindung › Neues IMAP-Konto: the wizard "E-Mailkonto einrichten". */
@Timeout(60)
class MailKontoWizardTest
{
	@TempDir Path m_dir;

	/** Copied from the OAuth2 account „Kanzlei", on to its login, back, „Nicht kopieren" for a GMX address, on: the new account logs in with its password. */
	@Test
	void ZurueckZurStandardAnmeldung() throws Exception
	{
		// The old home directory is read before anything changes, so the outer finally can put it
		// back even when setup fails.
		String home = Config.GetHomeDir();
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		try
		{
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
			IClientManager cm = Network.GetClientManager();
			MailKontoParam kanzlei = new MailKontoParam(MailKontoParam.KontoTyp.imap);
			kanzlei.SetMailkontoName("Kanzlei"); kanzlei.SetMailAbsender("kanzlei@example.org");
			kanzlei.SetEingangServer("outlook.office365.com", "kanzlei@example.org", ""); kanzlei.SetAusgangServer("smtp.office365.com", "kanzlei@example.org", "");
			kanzlei.SetAuthenticationTyp(MailKontoParam.AuthenticationTyp.OAuth2);
			MailKontenVerwaltung konten = new MailKontenVerwaltung(); konten.AddMailKonto(List.of(kanzlei));
			cm.StartTransaction();
			cm.GetKanzleiDaten().SetDaten(10848, konten);
			cm.EndTransaction();
			SwingSizeHelper.Init();
			// invokeAndWait blocks the test until the whole sequence has run on the event dispatch
			// thread. An assertion error thrown inside comes back as an InvocationTargetException,
			// so the test still fails.
			SwingUtilities.invokeAndWait(() -> {
				MailKontoWizard wizard = new MailKontoWizard();
				try
				{
					MailKontoAllgemeinPage allgemein = wizard.m_allgemein_page;
					wizard.ShowPage(allgemein);
					allgemein.fm_absenderAdresse.setText("anna@gmx.net");
					allgemein.fm_kopierenVonCombo.setSelectedIndex(1);
					// OnAutomaticConfig is called right after each change of address or copy
					// source and before Next, both times.
					allgemein.OnAutomaticConfig();
					wizard.OnNextButtonClicked();
					assertSame(wizard.m_oauth2_page, wizard.GetCurrentPage());
					// Back is pressed through the button's own component with doClick, the path a
					// user click takes, not through a wizard method.
					wizard.GetBackButton().GetComponent().doClick();
					allgemein.fm_kopierenVonCombo.setSelectedIndex(0);
					allgemein.OnAutomaticConfig();
					wizard.OnNextButtonClicked();
					assertSame(wizard.m_detail_page, wizard.GetCurrentPage());
					assertEquals(MailKontoParam.AuthenticationTyp.standard, wizard.GetConfiguredMailKonto().GetAuthenticationTyp());
				}
				finally
				{
					// Disposing in finally releases the wizard's window even when an assertion
					// inside has failed.
					wizard.dispose();
				}
			});
		}
		finally
		{
			Network.Abmelden();
			LocalConfig.SetHomeDir(home);
		}
	}
}
