/*
 * Unpacks the bundled zip package into a folder under the home directory and checks the result.
 * Execute walks each entry, refuses entries whose path would leave the target folder, creates
 * directories and copies files over existing ones, and reports each step to the program log, an
 * optional text consumer and an optional progress handler. Its result comes from
 * CheckInstallation, which needs the marker file Operations.xml and, while the package exists,
 * each packed file with its packed size. Two static methods build the questions shown when the
 * component is missing or incomplete.
 */
package de.zenlatro.core.update.procilon;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ITextConsumer;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs the signature component for beA from the package that ships with the program
 * (installdir/procilon/procilon.zip) into the user's data (homedir/procilon), and checks that installation.
 */
public class ProcilonInstallationHelper {

	/**
	 * Both may be null (the no-argument constructor passes null for both), so every use checks for
	 * null first.
	 */
	private final ITextConsumer m_log;
	private final IProgressHandler m_progress;

	public ProcilonInstallationHelper() { this(null, null); }

	public ProcilonInstallationHelper(ITextConsumer log, IProgressHandler progress)
	{
		m_log = log;
		m_progress = progress;
	}

	private static File GetPaket() { return new File(Config.GetInstallDir(), "procilon/procilon.zip"); }
	private static File GetZielDir() { return new File(Config.GetHomeDir(), "procilon"); }

	/**
	 * Only the marker file is tested here; the full comparison with the package is
	 * CheckInstallation.
	 */
	public static boolean IsInstalled() { return new File(GetZielDir(), "Operations.xml").isFile(); }

	/** Installed, and every file of the package is there with its size. */
	public static boolean CheckInstallation()
	{
		if (!IsInstalled()) return false;
		// Without the package there is nothing to compare against, so the marker file alone counts
		// as installed.
		if (!GetPaket().isFile()) return true;
		try (ZipFile zip = new ZipFile(GetPaket())) {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
			{
				ZipEntry entry = e.nextElement();
				File file = new File(GetZielDir(), entry.getName());
				// getSize() is -1 when the zip does not record a size; then only the file's
				// presence is checked. Example: entry size 1200 and file length 1100 gives false.
				if (!entry.isDirectory() && (!file.isFile() || (entry.getSize() >= 0 && file.length() != entry.getSize()))) return false;
			}
			return true;
		} catch (IOException e) {
			LogHelper.Error(e);
			return false;
		}
	}

	/**
	 * Every message goes to the program log; the text consumer and progress handler get it as well
	 * when set.
	 */
	private void Log(String text)
	{
		LogHelper.Log(text);
		if (m_log != null) m_log.AppendText(text);
		if (m_progress != null) m_progress.SendMessage(text);
	}

	/** Unpacks the package; true when the component is installed afterwards. */
	public Boolean Execute()
	{
		File paket = GetPaket();
		if (!paket.isFile())
		{
			Log(String.format("Das Installationspaket '%s' der Signaturkomponente wurde nicht gefunden.", paket));
			return false;
		}
		// The target is made absolute and normalized so that the startsWith check below compares
		// paths of the same form.
		Path ziel = GetZielDir().toPath().toAbsolutePath().normalize();
		try (ZipFile zip = new ZipFile(paket)) {
			int anzahl = zip.size(), nummer = 0;
			Log(String.format("Installation der Signaturkomponente nach '%s'", ziel));
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
			{
				ZipEntry entry = e.nextElement();
				Path pfad = ziel.resolve(entry.getName()).normalize();
				// An entry such as "../x" resolves outside the target folder; the exception ends
				// the whole loop and files copied before it stay in place.
				if (!pfad.startsWith(ziel)) throw new IOException("Ungültiger Eintrag im Paket: " + entry.getName());
				if (entry.isDirectory()) Files.createDirectories(pfad);
				else
				{
					// The parent is created here because the zip need not list a directory entry
					// before the files inside it.
					Files.createDirectories(pfad.getParent());
					Files.copy(zip.getInputStream(entry), pfad, StandardCopyOption.REPLACE_EXISTING);
				}
				// nummer runs from 1 up to anzahl, counting directory entries too.
				if (m_progress != null) m_progress.SendProgress(entry.getName(), anzahl, ++nummer);
			}
			Log("Die Signaturkomponente wurde installiert.");
		} catch (IOException e) {
			LogHelper.Error(e);
			Log("Fehler bei der Installation: " + e.getLocalizedMessage());
		} finally {
			// The progress handler is stopped after success and after an IOException alike.
			if (m_progress != null) m_progress.StoppProgress();
		}
		// The outcome is the check, not whether copying threw, so a copy stopped part way reports
		// false once a packed file is missing or has a different size.
		return CheckInstallation();
	}

	public static MessageInfo me_procilon_installation_nicht_vorhanden()
	{
		return new MessageInfo("Signaturkomponente", "Die Signaturkomponente für das beA ist auf diesem Rechner nicht installiert. Möchten Sie sie jetzt installieren?",
				"Installieren", "Abbruch", Modus.Frage);
	}

	public static MessageInfo me_procilon_installation_fehlerhaft()
	{
		return new MessageInfo("Signaturkomponente", "Die Installation der Signaturkomponente für das beA ist unvollständig. Möchten Sie sie jetzt neu installieren?",
				"Installieren", "Abbruch", Modus.Warnung);
	}
}
