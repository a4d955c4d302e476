/*
 * Sorts appointments ascending by start; equal starts compare as zero.
 */
package de.zenlatro.jpa.importexport;

import java.util.Comparator;

/** Orders appointments by their start. */
public class KalenderItemComparator implements Comparator<KalenderItem>
{
	@Override
	public int compare(KalenderItem a, KalenderItem b) { return a.GetDate().compareTo(b.GetDate()); }
}
