package de.zenlatro.core.helper;

/**
 * A text that is not of the expected form (number, amount, date).
 */
public class ZenlatroParseException extends ZenlatroException {
	private static final long serialVersionUID = 1L;

	public ZenlatroParseException(String message) { super(message); }
}
