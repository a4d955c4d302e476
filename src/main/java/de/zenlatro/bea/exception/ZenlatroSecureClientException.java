package de.zenlatro.bea.exception;

/** An error of the signature component (secure client) or a cancel during signing. */
public class ZenlatroSecureClientException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ZenlatroSecureClientException(String message)
	{
		super(message);
	}
}
