package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.signal.SignalCore;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts an outside program (Windows exe, Linux program or macOS app, by the running system) with
 * arguments, optionally with administrator rights, and tells the connected receivers when it ends
 * (the slot receives this launcher).
 */
public class Launcher {

	private final String m_programm;
	private String m_exec_dir = "";
	private boolean m_admin = false;
	private final List<String> m_params = new ArrayList<>();
	private final SignalCore m_finished = new SignalCore();
	private volatile int m_exit_value = -1;

	public Launcher(String programm) {
		m_programm = programm;
	}

	public Launcher(String windows_programm, String linux_programm, String mac_app) {
		m_programm = Config.IsWindows() ? windows_programm : Config.IsMac() ? mac_app : linux_programm;
	}

	/** Directory of the program and working directory; "" when the program is given with its path. */
	public Launcher SetExecDir(String exec_dir) {
		m_exec_dir = exec_dir == null ? "" : exec_dir;
		return this;
	}

	/** On Windows the program asks for administrator rights (UAC). */
	public Launcher SetAdminRechte(boolean admin) {
		m_admin = admin;
		return this;
	}

	public Launcher AddParam(String param) {
		m_params.add(param);
		return this;
	}

	public Launcher ConnectFinished(Object receiver, String slot) {
		m_finished.Connect(receiver, slot);
		return this;
	}

	/** Starts the program; false (and a log entry) when it cannot be started. */
	public boolean Start() {
		File programm = m_exec_dir.isEmpty() ? new File(m_programm) : new File(m_exec_dir, m_programm);
		List<String> command = new ArrayList<>();
		if (Config.IsMac() && programm.getName().endsWith(".app")) {
			command.add("open");
			command.add("-n");
			command.add("-W");
			command.add(programm.getPath());
			if (!m_params.isEmpty())
				command.add("--args");
		} else if (Config.IsWindows() && m_admin) {
			command.add("powershell");
			command.add("-NoProfile");
			command.add("-Command");
			StringBuilder args = new StringBuilder();
			for (String param : m_params)
				args.append(args.length() == 0 ? "" : ",").append('\'').append(param.replace("'", "''")).append('\'');
			command.add("$p = Start-Process -Verb RunAs -Wait -PassThru -FilePath '" + programm.getPath().replace("'", "''") + "'" + (args.length() > 0 ? " -ArgumentList " + args : "") + "; if ($p) { exit $p.ExitCode }; exit 1");
		} else
			command.add(programm.getPath());
		if (!(Config.IsWindows() && m_admin))
			command.addAll(m_params);
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
		File dir = programm.getAbsoluteFile().getParentFile();
		if (dir != null && dir.isDirectory())
			builder.directory(dir);
		try {
			Process process = builder.start();
			process.onExit().thenAccept(p -> {
				m_exit_value = p.exitValue();
				m_finished.Emit(this);
			});
			return true;
		} catch (IOException e) {
			LogHelper.Error("Programm nicht gestartet: " + programm, e);
			return false;
		}
	}

	/** Exit code of the ended program; -1 while it runs or when it did not start. */
	public int GetExitValue() {
		return m_exit_value;
	}

	/** Starts the update program of the installation (start/update in the install directory). */
	public static boolean StartUpdate() {
		return new Launcher("update.exe", "update.sh", "Update.app").SetExecDir(Config.GetInstallDir() + File.separator + "start").Start();
	}
}
