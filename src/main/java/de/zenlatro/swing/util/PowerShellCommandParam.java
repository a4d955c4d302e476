package de.zenlatro.swing.util;

import java.util.ArrayList;
import java.util.List;

/** PowerShell commands to run one after another, optionally elevated, with a title. */
public class PowerShellCommandParam
{
	String m_bezeichnung = "";
	final List<String> m_commands = new ArrayList<>();
	boolean m_admin = false;

	public PowerShellCommandParam setBezeichnung(String bezeichnung)
	{
		m_bezeichnung = bezeichnung;
		return this;
	}

	public PowerShellCommandParam addCommand(String command)
	{
		m_commands.add(command);
		return this;
	}

	public PowerShellCommandParam setAdminWin(boolean admin)
	{
		m_admin = admin;
		return this;
	}
}
