/*
 * Sorts addresses by surname and, when the surnames match, by first name, in both cases ignoring
 * case; name2 plays no part.
 */
package de.zenlatro.jpa.importexport;

import java.util.Comparator;

/** Orders addresses by name, then first name. */
public class AddressItemComparator implements Comparator<AddressItem>
{
	@Override
	public int compare(AddressItem a, AddressItem b)
	{
		int result = a.m_name.compareToIgnoreCase(b.m_name);
		return result != 0 ? result : a.m_vorname.compareToIgnoreCase(b.m_vorname);
	}
}
