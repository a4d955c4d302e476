package de.zenlatro.core.helper;

/**
 * A booking that cannot be made or exported; carries the account number it concerns (0 when none).
 */
public class ZenlatroBuchungException extends ZenlatroException {
	private static final long serialVersionUID = 1L;

	private final int m_konto;

	public ZenlatroBuchungException(String message) { this(0, message); }

	public ZenlatroBuchungException(int konto, String message)
	{
		super(message);
		m_konto = konto;
	}

	public int GetKonto() { return m_konto; }
}
