package de.zenlatro.swing.util;

/** Runs PowerShell commands; elevated ones through Start-Process -Verb RunAs. */
public class PowerShellHelper
{
	/** Runs the commands and waits; a non-zero exit code throws. */
	public static void StartPowershellCommand(PowerShellCommandParam param) throws Exception
	{
		String script = String.join("; ", param.m_commands);
		ProcessBuilder builder;
		if (param.m_admin)
			builder = new ProcessBuilder("powershell.exe", "-NoProfile", "-Command", "$p = Start-Process powershell.exe -Verb RunAs -Wait -PassThru -ArgumentList '-NoProfile','-Command','" + script.replace("'", "''") + "'; if ($p) { exit $p.ExitCode }; exit 1");
		else
			builder = new ProcessBuilder("powershell.exe", "-NoProfile", "-Command", script);
		Process process = builder.redirectErrorStream(true).start();
		String ausgabe = new String(process.getInputStream().readAllBytes());
		if (process.waitFor() != 0)
			throw new Exception(param.m_bezeichnung + ": " + ausgabe.trim());
	}
}
