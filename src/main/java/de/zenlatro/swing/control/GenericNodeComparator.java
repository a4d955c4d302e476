/*
 * Sorts nodes alphabetically by their display value with a German collator, passing the shared
 * default state because no real row state exists.
 */
package de.zenlatro.swing.control;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders tree nodes by their shown text. */
public class GenericNodeComparator implements Comparator<IGenericNode>
{
	private final Collator m_collator = Collator.getInstance(Locale.GERMAN);

	@Override
	public int compare(IGenericNode a, IGenericNode b)
	{
		// String.valueOf turns a null display value into "null".
		return m_collator.compare(String.valueOf(a.GetDisplayValue(GenericNodeControl.DEFAULT_STATE)), String.valueOf(b.GetDisplayValue(GenericNodeControl.DEFAULT_STATE)));
	}
}
