package de.zenlatro.core.helper;

/**
 * Ends an action without a message; the user has already been told or has cancelled.
 */
public class ZenlatroSilentException extends ZenlatroException {
	private static final long serialVersionUID = 1L;

	public ZenlatroSilentException() { super(); }
}
