package de.zenlatro.core.helper;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

/** Collection helpers. */
public final class CollectionHelper {

	private CollectionHelper() {
	}

	/** Sorts texts as German readers expect (umlauts beside their vowels, case ignored first). */
	public static void SortLocale(List<String> list) {
		list.sort(Collator.getInstance(Locale.GERMANY));
	}
}
