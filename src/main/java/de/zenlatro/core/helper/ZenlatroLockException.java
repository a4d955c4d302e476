package de.zenlatro.core.helper;

/**
 * An object could not be locked because someone else holds it.
 */
public class ZenlatroLockException extends ZenlatroException {
	private static final long serialVersionUID = 1L;

	private final LockState m_lock_state;

	public ZenlatroLockException(String message) { this(message, null); }

	public ZenlatroLockException(String message, LockState lock_state)
	{
		super(message);
		m_lock_state = lock_state;
	}

	public LockState GetLockState() { return m_lock_state; }
}
