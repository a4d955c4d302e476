package de.zenlatro.bea.constants;

/** Limits of the beA. */
public class BeaConstants
{
	/** Largest size of all files of one beA message in bytes (200 MB). */
	public static long GetMaxBeaSize()
	{
		return 200L * 1024 * 1024;
	}
}
