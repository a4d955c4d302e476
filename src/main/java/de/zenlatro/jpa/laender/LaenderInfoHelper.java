/*
 * Fills country and currency combos whose flags are running numbers in sorted order.
 */
package de.zenlatro.jpa.laender;

import java.util.Currency;
import java.util.Locale;
import java.util.TreeMap;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.swing.control.ComboControl;

/** Country and currency combos: the text is the German name, the flag text the ISO code. */
public class LaenderInfoHelper
{
	public static void FillLänderCombo(ComboControl combo)
	{
		// The TreeMap is keyed by the name LaenderInfo.GetLand returns, so the combo is sorted by
		// that name. If two ISO codes give the same name, only the later code is kept.
		TreeMap<String, String> länder = new TreeMap<>();
		for (String iso : Locale.getISOCountries())
			länder.put(LaenderInfo.GetLand(iso), iso);
		// The flag only counts the entries from 1 in sorted order; the ISO code is carried in the
		// flag text.
		long flag = 1;
		for (var e : länder.entrySet())
			combo.AppendFlag(flag++, e.getKey(), e.getValue());
	}

	public static void FillWährungCombo(ComboControl combo)
	{
		TreeMap<String, String> währungen = new TreeMap<>();
		// Keyed by currency code, so entries are sorted by code and each one shows as the code, "
		// - ", then the German display name.
		for (Currency c : Currency.getAvailableCurrencies())
			währungen.put(c.getCurrencyCode(), c.getDisplayName(Locale.GERMANY));
		long flag = 1;
		for (var e : währungen.entrySet())
			combo.AppendFlag(flag++, e.getKey() + " - " + e.getValue(), e.getKey());
	}
}
