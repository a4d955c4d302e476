/*
 * Orders objects ascending by the date stored under ZeitenHelper.DATUM.
 */
package de.zenlatro.jpa.helper;

import java.util.Comparator;

import persistent.IObjectInfo;

/** Orders recorded times by their date. */
public class ZeitenComparator implements Comparator<IObjectInfo>
{
	@Override
	public int compare(IObjectInfo a, IObjectInfo b)
	{
		// A null date on a makes this call throw.
		return a.GetDatenDate(ZeitenHelper.DATUM).compareTo(b.GetDatenDate(ZeitenHelper.DATUM));
	}
}
