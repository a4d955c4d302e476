package de.zenlatro.jpa.verwaltung;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;

/** Bookkeeping: the text of the money flow of a booking, and copying a chart of accounts into another Buchungskreis. */
public class BuchungVerwaltungCore
{
	/** Who the money came from or went to (the choices of the booking pages). */
	public static String GetGeldflussText(int geldfluss)
	{
		switch (geldfluss)
		{
			case 1: return "Mandant";
			case 2: return "Gegner";
			case 3: return "RechtsschutzV";
			case 4: return "Gerichtsvollz.";
			case 5: return "Drittschuldner";
			default: return "Sonstige";
		}
	}

	/** Copies the chart of accounts of the Buchungskreis into the other one (Buchungskreis 7440). */
	public static void CloneBuchungskreis(BuchungskreisProxy quelle, IObjectInfo ziel) throws Exception
	{
		new TAHelper((ThrowingRunnable) () -> ziel.SetDaten(7440, quelle.GetSKRLogik())).Lock(ziel).StartWithException();
	}
}
