package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts a class of the program in a new Java process with the same Java runtime and class path,
 * the JVM options and arguments of its launch entry; output goes to the entry's log files.
 */
public class ClassLauncher {

	private final ClassLaunchParam m_param;
	private Process m_process = null;

	public ClassLauncher(String class_name) {
		this(new ClassLaunchParam(class_name));
	}

	public ClassLauncher(ClassLaunchParam param) {
		m_param = param;
	}

	/** Program arguments, replacing those of the launch entry. */
	public void setParams(String[] params) {
		m_param.params = new ArrayList<>(Arrays.asList(params));
	}

	public void Start() throws IOException {
		List<String> command = new ArrayList<>();
		command.add(new File(System.getProperty("java.home"), "bin" + File.separator + (Config.IsWindows() ? "javaw.exe" : "java")).getPath());
		command.addAll(m_param.java_params);
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(m_param.class_name);
		command.addAll(m_param.params);
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.redirectOutput(Redirect(m_param.log_path));
		builder.redirectError(Redirect(m_param.error_log_path));
		LogHelper.Log("Starte " + m_param.class_name);
		m_process = builder.start();
	}

	private static ProcessBuilder.Redirect Redirect(String path) {
		if (path == null || path.isEmpty())
			return ProcessBuilder.Redirect.DISCARD;
		File file = new File(path);
		if (!file.isAbsolute())
			file = new File(Config.GetHomeDir(), path);
		File dir = file.getParentFile();
		if (dir != null)
			dir.mkdirs();
		return ProcessBuilder.Redirect.appendTo(file);
	}

	public boolean IsAlive() {
		return m_process != null && m_process.isAlive();
	}

	/** Ends the process (it gets up to 5 s to end by itself after the request). */
	public void Stop() {
		if (m_process == null)
			return;
		m_process.destroy();
		try {
			if (!m_process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS))
				m_process.destroyForcibly();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			m_process.destroyForcibly();
		}
	}
}
