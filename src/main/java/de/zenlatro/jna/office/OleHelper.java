package de.zenlatro.jna.office;

/**
 * OLE automation of Microsoft Word, which exists on Windows only. This program drives Word through no OLE
 * session (documents are opened with the program of the desktop), so at exit there is none to end.
 */
public class OleHelper
{
	public static void OleExit()
	{
	}
}
