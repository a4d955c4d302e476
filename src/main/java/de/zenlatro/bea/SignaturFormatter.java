/*
 * Turns a signing error into a message. Without a usable text it uses the exception's simple class
 * name, or "unbekannt" for null, and secure-client errors get their own prefix.
 */
package de.zenlatro.bea;

import de.zenlatro.bea.exception.ZenlatroSecureClientException;

/** Texts for errors while signing. */
public class SignaturFormatter
{
	public static String GetSignaturFehlerText(Throwable e)
	{
		String text = e == null ? null : e.getLocalizedMessage();
		if (text == null || text.isBlank()) text = e == null ? "unbekannt" : e.getClass().getSimpleName();
		if (e instanceof ZenlatroSecureClientException) return "Signaturvorgang: " + text;
		return "Fehler beim Signieren: " + text;
	}
}
