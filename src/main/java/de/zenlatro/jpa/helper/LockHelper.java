package de.zenlatro.jpa.helper;

import persistent.IObjectInfo;

/** Explicit object locks held while a dialog works on an object (released with Unlock). */
public class LockHelper
{
	static final int WARTEZEIT = 500;

	/** Locks the object; when another session holds it, runs lock_failed and returns false. */
	public static boolean TryLockWithLockFailedRunnable(IObjectInfo o, Runnable lock_failed)
	{
		if (o == null)
			return false;
		if (o.TryLock(WARTEZEIT, false))
			return true;
		if (lock_failed != null)
			lock_failed.run();
		return false;
	}

	public static void Unlock(IObjectInfo o)
	{
		if (o != null)
			o.Unlock();
	}
}
