package de.zenlatro.econsult.webakte.gui;

import java.util.function.IntFunction;

import persistent.IObjectInfo;

/** The dialog the web file functions use to pick an Akte of an Aktenkreis; the GUI sets it at start. */
public class EconsultAkteDialog
{
	private static IntFunction<IObjectInfo> m_akte_dialog = aktenkreis -> null;

	public static void InitAkteDialog(IntFunction<IObjectInfo> akte_dialog)
	{
		m_akte_dialog = akte_dialog;
	}

	/** The Akte the user picks, null when he cancels. */
	public static IObjectInfo GetAkte(int aktenkreis_nummer)
	{
		return m_akte_dialog.apply(aktenkreis_nummer);
	}
}
