package de.zenlatro.jpa.helper.script;

import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.network.Network;

/**
 * Runs the office's own JavaScript functions (Kanzleidaten 11522) with the JavaScript engine the Java
 * runtime provides (javax.script); without such an engine no function runs and every call gives "".
 */
public class LuxScriptEngine
{
	private static String m_user_functions = null;
	private ScriptEngine m_engine = null;

	/** Loads the user functions (read once per login) with the objects bound as objekte. */
	public LuxScriptEngine InitFunctions(List<Object> objekte)
	{
		m_engine = new ScriptEngineManager().getEngineByName("javascript");
		if (m_engine == null)
		{
			LogHelper.Log("LuxScriptEngine: keine JavaScript-Umgebung vorhanden");
			return this;
		}
		try
		{
			if (m_user_functions == null && Network.IsClientManager())
				m_user_functions = Network.GetClientManager().GetKanzleiDaten().GetDatenText(11522);
			m_engine.put("objekte", objekte);
			if (m_user_functions != null && m_user_functions.isBlank() == false)
				m_engine.eval(m_user_functions);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			m_engine = null;
		}
		return this;
	}

	/** The result of the call ("Name(args)") as text; "" when the function is missing or fails. */
	public String DoFunction(String aufruf)
	{
		if (m_engine == null)
			return "";
		try
		{
			Object ergebnis = m_engine.eval(aufruf);
			return ergebnis == null ? "" : ergebnis.toString();
		}
		catch (Exception e)
		{
			LogHelper.Log("LuxScriptEngine: " + aufruf + ": " + e.getMessage());
			return "";
		}
	}

	/** Forgets the functions of the logged-out user's office. */
	public static void ExitAnwender()
	{
		m_user_functions = null;
	}
}
