package de.zenlatro.core.laender.DE;

/**
 * Court fees in Germany after § 34 GKG (table of Anlage 2 as of 2021), amounts in cents.
 */
public class GerichtskostenDE {

	/** Steps of the table: value up to (euro), step width (euro), increase per step (euro). */
	private static final long[][] STUFEN = { { 2000, 500, 20 }, { 10000, 1000, 21 }, { 25000, 3000, 29 }, { 50000, 5000, 38 }, { 200000, 15000, 132 },
			{ 500000, 30000, 198 }, { Long.MAX_VALUE, 50000, 198 } };

	/** The simple fee for a value in dispute (cents), in euro. */
	private static long EinfacheGebühr(long streitwert_cent)
	{
		long wert = Math.min((streitwert_cent + 99) / 100, 30_000_000L);
		long gebühr = 38, bis = 500;
		for (long[] stufe : STUFEN)
		{
			if (wert <= bis) break;
			long ende = Math.min(wert, stufe[0]);
			gebühr += ((ende - bis + stufe[1] - 1) / stufe[1]) * stufe[2];
			bis = stufe[0];
		}
		return gebühr;
	}

	/** The fee at the given rate (e.g. 3.0), at least 15 euro, in cents. */
	public static long BerechneGebuehrGKG(long streitwert_cent, double satz)
	{
		if (satz <= 0) return 0;
		return Math.max(1500L, Math.round(EinfacheGebühr(streitwert_cent) * 100 * satz));
	}
}
