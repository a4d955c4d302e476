package de.zenlatro.core.helper;

/**
 * A script (template, fee or Aktenzeichen script) failed.
 */
public class ZenlatroScriptException extends ZenlatroException {
	private static final long serialVersionUID = 1L;

	public ZenlatroScriptException(String message) { super(message); }
	public ZenlatroScriptException(String message, Throwable cause) { super(message, cause); }
}
