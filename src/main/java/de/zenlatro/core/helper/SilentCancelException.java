package de.zenlatro.core.helper;

/**
 * The user cancelled; the action ends without a message.
 */
public class SilentCancelException extends ZenlatroSilentException {
	private static final long serialVersionUID = 1L;

	public SilentCancelException() { super(); }
}
