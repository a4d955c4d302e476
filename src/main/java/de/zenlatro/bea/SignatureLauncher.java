package de.zenlatro.bea;

import de.signatur.komponente.SignaturKomponente;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.update.procilon.ProcilonInstallationHelper;

/** Starts the installed signature component on its service port (Operations.xml). */
public class SignatureLauncher
{
	static int GetPort()
	{
		try
		{
			return SignatureOperationXmlHelper.GetProcilonServicePort();
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			return SignatureOperationXmlHelper.DEFAULT_PORT;
		}
	}

	public static boolean IsLauncherRunning()
	{
		return SignaturKomponente.IsRunning(GetPort());
	}

	/** Throws when the component is not installed or does not start; the callers then offer its update. */
	public static void StartLauncher() throws ZenlatroException
	{
		if (IsLauncherRunning()) return;
		if (!ProcilonInstallationHelper.CheckInstallation()) throw new ZenlatroException("Die Signaturkomponente ist nicht oder nicht vollständig installiert.");
		try
		{
			SignaturKomponente.Start(GetPort());
		}
		catch (Exception e)
		{
			throw new ZenlatroException("Die Signaturkomponente konnte nicht gestartet werden: " + e.getLocalizedMessage(), e);
		}
	}

	/** A second start after an update; a failure now is only logged. */
	public static void RetryStartOnlyOnce()
	{
		try
		{
			StartLauncher();
		}
		catch (ZenlatroException e)
		{
			LogHelper.Error(e);
		}
	}

	static void StopLauncher()
	{
		SignaturKomponente.Stop();
	}
}
