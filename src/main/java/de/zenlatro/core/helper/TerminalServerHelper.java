package de.zenlatro.core.helper;

import de.zenlatro.core.config.LocalConfig;

/**
 * Settings for a client on a terminal server: the name appendix of this session's client (which makes it a
 * terminal server client) and whether only the client part runs here. Kept in the local config.
 */
public class TerminalServerHelper {

	private static final String APPENDIX = "TS_CLIENT_APPENDIX";
	private static final String CLIENT_ONLY = "TS_CLIENT_ONLY";

	public static String GetTSClientAppendixQueue() { return LocalConfig.GetKey(APPENDIX); }

	public static void SetTSClientAppendix(String appendix)
	{
		LocalConfig.SetKey(APPENDIX, appendix);
		LocalConfig.SaveConfig();
	}

	public static void ClearTSClientAppendix()
	{
		LocalConfig.ClearKey(APPENDIX);
		LocalConfig.SaveConfig();
	}

	public static boolean IsTerminalServerClient() { return !GetTSClientAppendixQueue().isEmpty(); }

	public static boolean IsTSClientOnly() { return LocalConfig.IsJAValue(CLIENT_ONLY); }

	public static void SetTSClientOnly(boolean client_only)
	{
		LocalConfig.SetBoolean(CLIENT_ONLY, client_only);
		LocalConfig.SaveConfig();
	}
}
