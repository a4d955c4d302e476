package de.zenlatro.core.helper;

import de.zenlatro.core.message.Modus;

/**
 * A failure the user is told about: its message is the text shown, its Modus the kind of message.
 */
public class ZenlatroException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private Modus m_modus = Modus.Fehler;

	public ZenlatroException() { super(); }
	public ZenlatroException(String message) { super(message); }
	public ZenlatroException(String message, Throwable cause) { super(message, cause); }

	public void SetModus(Modus modus) { m_modus = modus; }
	public Modus GetModus() { return m_modus; }
}
