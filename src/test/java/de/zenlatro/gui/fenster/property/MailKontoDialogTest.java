/*
 * Builds the mail account dialog for new and existing accounts against a fresh local database and
 * checks what it offers and what it hands back. Each test moves the home directory into the temp
 * directory, runs a first login for Anna Anwalt and creates the dialog on the event thread.
 * Session and home directory are restored in a finally block rather than in an AfterEach method.
 * Two tests pass their account object back to GetMailKontoParam and read it once the event-thread
 * task has finished.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** Einstellungen › E-Mail-Anbindung › Neues Konto: the account dialog offers the general inbox and the users for its assignment. */
@Timeout(60)
class MailKontoDialogTest
{
	@TempDir Path m_dir;

	@Test
	void ZuordnungNenntDieBearbeiter() throws Exception
	{
		// Read before the change, so the finally block can put it back even if a step fails.
		String home = Config.GetHomeDir();
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		try
		{
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
			dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
			SwingSizeHelper.Init();
			// Filled on the event thread and read only after invokeAndWait has returned.
			List<String> einträge = new ArrayList<>();
			SwingUtilities.invokeAndWait(() -> {
				// as EmailConfigPropPage.OnKontoNeu opens it for "Neues POP3-Konto"
				MailKontoDialog dialog = new MailKontoDialog(new MailKontoParam(MailKontoParam.KontoTyp.pop3), true);
				for (int i = 0; i < dialog.fm_KontoZuordnungCombo.getItemCount(); i++)
					einträge.add(String.valueOf(dialog.fm_KontoZuordnungCombo.getItemAt(i)));
				// Disposed so the window does not outlive the test.
				dialog.GetWindow().dispose();
			});
			// The order is checked too: the general inbox first, then the user, then the user's
			// Postworkflow entry.
			assertEquals(List.of("Allgemeiner Posteingang", "Anna Anwalt", "Postworkflow Anna Anwalt"), einträge);
		}
		finally
		{
			Network.Abmelden();
			LocalConfig.SetHomeDir(home);
		}
	}

	/** „Neues POP3-Konto", incoming server set to StartTLS: the account gets port 110, where POP3 speaks STLS (995 is the implicit TLS port). */
	@Test
	void Pop3StartTlsAufPort110() throws Exception
	{
		String home = Config.GetHomeDir();
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		try
		{
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
			dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
			SwingSizeHelper.Init();
			MailKontoParam konto = new MailKontoParam(MailKontoParam.KontoTyp.pop3);
			SwingUtilities.invokeAndWait(() -> {
				MailKontoDialog dialog = new MailKontoDialog(konto, true);
				// Index 2 is asserted to be StartTLS before it is used, so a reordered combo fails
				// here instead of giving a wrong port.
				dialog.fm_Pop3SSLEingangCombo.setSelectedIndex(2);
				assertEquals("StartTLS", String.valueOf(dialog.fm_Pop3SSLEingangCombo.getSelectedItem()));
				// Hands the dialog's state into konto, whose port is read after the event-thread
				// task.
				dialog.GetMailKontoParam(konto);
				dialog.GetWindow().dispose();
			});
			assertEquals(110, konto.GetEingangPort());
		}
		finally
		{
			Network.Abmelden();
			LocalConfig.SetHomeDir(home);
		}
	}

	/** An IMAP account with Gmail authorisation (the code is kept in the scope): edited and confirmed (EmailConfigPropPage.OnBearbeitenClicked), it keeps its code. */
	@Test
	void GmailCodeBleibtBeimBearbeiten() throws Exception
	{
		String home = Config.GetHomeDir();
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		try
		{
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
			dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
			SwingSizeHelper.Init();
			MailKontoParam konto = new MailKontoParam(MailKontoParam.KontoTyp.imap);
			// The account already carries the code in its scope field before the dialog opens;
			// nothing in the dialog is changed before it is read back.
			konto.SetAuthenticationTyp(MailKontoParam.AuthenticationTyp.OAuth2_Gmail);
			konto.SetOAuth2ClientId("kanzlei.apps.googleusercontent.com");
			konto.SetOAuth2Scope("4/0AfJohXk");
			SwingUtilities.invokeAndWait(() -> {
				// Uses the one-argument constructor, while the new-account tests above pass true
				// as a second argument.
				MailKontoDialog dialog = new MailKontoDialog(konto);
				dialog.GetMailKontoParam(konto);
				dialog.GetWindow().dispose();
			});
			// The same string must come back unchanged after the round trip through the dialog.
			assertEquals("4/0AfJohXk", konto.GetOAuth2Scope());
		}
		finally
		{
			Network.Abmelden();
			LocalConfig.SetHomeDir(home);
		}
	}
}
