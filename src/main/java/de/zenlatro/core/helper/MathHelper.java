package de.zenlatro.core.helper;

/**
 * Bounds for numbers.
 */
public class MathHelper {

	public static int MinMax(int wert, int min, int max) { return Math.max(min, Math.min(max, wert)); }
	public static double MinMax(double wert, double min, double max) { return Math.max(min, Math.min(max, wert)); }

	/** The value, or min or max when it lies outside. */
	public static int GetInRange(int wert, int min, int max) { return MinMax(wert, min, max); }

	/** Of two amounts the one nearer to zero. */
	public static long GetMinAbs(long a, long b) { return Math.abs(a) <= Math.abs(b) ? a : b; }
}
