/*
 * Runs the shell commands of a SudoCommandParam through sh and shows their combined output in a
 * message dialog. With sudo set, it first asks for the password in a confirm dialog and writes it
 * to the process's standard input; cancelling stops before anything runs. Start reports any
 * exception through UserInterfaceCore.DoError instead of throwing it.
 */
package de.zenlatro.swing.util;

import de.zenlatro.core.verwaltung.UserInterfaceCore;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Asks for the administrator password when needed, runs the commands and shows their output. */
public class SudoDialog
{
	final SudoCommandParam m_param;

	public SudoDialog(SudoCommandParam param)
	{
		m_param = param;
	}

	public void Start()
	{
		try { Ausfuehren(); }
		catch (Exception e) { UserInterfaceCore.DoError(e); }
	}

	void Ausfuehren() throws Exception
	{
		char[] passwort = null;
		if (m_param.m_sudo)
		{
			JPasswordField field = new JPasswordField(20);
			JPanel panel = new JPanel(new BorderLayout(0, 6));
			panel.add(new JLabel("Bitte geben Sie das Administrator-Passwort (sudo) ein:"), BorderLayout.NORTH);
			panel.add(field, BorderLayout.CENTER);
			// Anything but OK, including closing the dialog, ends the run without starting a
			// process.
			if (JOptionPane.showConfirmDialog(null, panel, m_param.m_bezeichnung, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
				return;
			passwort = field.getPassword();
		}
		// "&&" stops at the first failing command, whose exit code then becomes the shell's and is
		// shown as Fehlercode.
		String script = String.join(" && ", m_param.m_commands);
		// -S makes sudo read the password from standard input, and the empty -p prompt keeps
		// sudo's prompt text out of the shown output.
		ProcessBuilder builder = m_param.m_sudo ? new ProcessBuilder("sudo", "-S", "-p", "", "sh", "-c", script) : new ProcessBuilder("sh", "-c", script);
		Process process = builder.redirectErrorStream(true).start();
		// Standard input is closed right after the password, or at once without sudo, so a command
		// that reads input gets end of input instead of waiting.
		try (OutputStream in = process.getOutputStream())
		{
			if (passwort != null)
				in.write((new String(passwort) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		// The output, with errors merged in, is read to the end before waitFor, so the process
		// cannot block on a full pipe.
		String ausgabe = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		int code = process.waitFor();
		// The error code is appended only for a non-zero exit, and it also switches the dialog to
		// an error message.
		JTextArea text = new JTextArea(ausgabe + (code == 0 ? "" : "\nFehlercode " + code));
		text.setEditable(false);
		JScrollPane scroll = new JScrollPane(text);
		scroll.setPreferredSize(new Dimension(560, 300));
		JOptionPane.showMessageDialog(null, scroll, m_param.m_bezeichnung, code == 0 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
	}
}
