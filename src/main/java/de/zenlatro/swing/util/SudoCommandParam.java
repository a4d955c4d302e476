package de.zenlatro.swing.util;

import java.util.ArrayList;
import java.util.List;

/** Shell commands to run one after another, optionally under sudo, with a title. */
public class SudoCommandParam
{
	String m_bezeichnung = "";
	final List<String> m_commands = new ArrayList<>();
	boolean m_sudo = false;

	public SudoCommandParam SetBezeichnung(String bezeichnung)
	{
		m_bezeichnung = bezeichnung;
		return this;
	}

	public SudoCommandParam AddCommand(String command)
	{
		m_commands.add(command);
		return this;
	}

	public SudoCommandParam SetSudo(boolean sudo)
	{
		m_sudo = sudo;
		return this;
	}
}
