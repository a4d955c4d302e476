/*
 * Finds an Akte or Rechnung from a typed number. Zeichen parses "Nummer-Jahr" into the packed
 * number, and each search builds a one-result query and takes its first hit through Erstes.
 */
package de.zenlatro.jpa.helper;

import java.util.List;

import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Finds an Akte or a Rechnung by the number written on a receipt ("Nummer-Jahr", or an own Aktenzeichen). */
public class ClientQueryHelper
{
	/** Packed number of "Nummer-Jahr" (two-digit years are of this century), or -1. */
	static long Zeichen(String text)
	{
		if (text == null)
			return -1;
		// Splits on '-' or '/': "12/2023" and "12-23" both give 12 with year 2023, while "1-2-3"
		// has three parts and returns -1.
		String[] teile = text.trim().split("[-/]");
		try
		{
			if (teile.length != 2)
				return -1;
			long nummer = Long.parseLong(teile[0].trim()), jahr = Long.parseLong(teile[1].trim());
			// A year below 100 is moved into 2000..2099, so 5 becomes 2005.
			return KanzleiDaten.GetAktenzeichen(nummer, jahr < 100 ? 2000 + jahr : jahr);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	static IObjectInfo Erstes(IQueryInfo query)
	{
		List<IObjectInfo> list = Network.GetClientManager().GetQuery(query);
		// The query's own maximum limits the fetch; the first row in sort order is returned, or
		// null when the list is empty.
		return list.isEmpty() ? null : list.get(0);
	}

	public static IObjectInfo SucheAkte(String aktenzeichen)
	{
		if (aktenzeichen == null || aktenzeichen.isBlank())
			return null;
		AkteQueryInfo query = new AkteQueryInfo();
		query.SetNurAkten();
		query.SetMaxResult(1);
		long zeichen = Zeichen(aktenzeichen);
		// A text that does not parse as "Nummer-Jahr" is searched as an own Aktenzeichen, matched
		// exactly after trimming and ignoring case.
		if (zeichen > 0)
			query.SetZenlatroAktenzeichenList(List.of(zeichen));
		else
			query.SetAnwenderAktenzeichenList(List.of(aktenzeichen.trim()));
		return Erstes(query);
	}

	public static IObjectInfo SucheRechnung(String rechnungsnummer)
	{
		long zeichen = Zeichen(rechnungsnummer);
		// Only "Nummer-Jahr" forms are accepted here; anything else returns null without querying.
		if (zeichen <= 0)
			return null;
		RechnungQueryInfo query = new RechnungQueryInfo();
		query.SetRenummerVon(zeichen);
		// Setting both bounds to the same value restricts the search to that single number.
		query.SetRenummerBis(zeichen);
		query.SetMaxResult(1);
		return Erstes(query);
	}
}
