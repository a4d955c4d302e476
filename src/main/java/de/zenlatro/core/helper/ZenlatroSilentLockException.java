package de.zenlatro.core.helper;

/**
 * A lock failure the user has already been told about; callers only roll back.
 */
public class ZenlatroSilentLockException extends ZenlatroLockException {
	private static final long serialVersionUID = 1L;

	public ZenlatroSilentLockException(LockState lock_state) { super("Das Objekt ist gesperrt.", lock_state); }
}
