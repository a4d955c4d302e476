package de.zenlatro.jpa.verwaltung;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;
import persistent.QPtSKRLogik;
import persistent.ValueConv;

/** Bookkeeping: the text of the money flow of a booking, and taking over the chart of accounts of another Buchungskreis. */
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

	/**
	 * Takes the accounts of the chosen Buchungskreis over into this one's chart (Buchungskreis 7440), as a copy,
	 * so that the chart the caller holds shows them and the chosen Buchungskreis stays as it is.
	 */
	public static void CloneBuchungskreis(BuchungskreisProxy ziel, IObjectInfo quelle) throws Exception
	{
		QPtSKRLogik kopie = ValueConv.Copy(BuchungskreisProxy.GetBuchungskreisProxy(quelle).GetSKRLogik());
		new TAHelper((ThrowingRunnable) () -> {
			ziel.GetSKRLogik().SetKontoInfoList(kopie.GetKontInfoList());
			ziel.WriteBuchungslogik();
		}).Lock(ziel.GetBuchungskreisInfo()).StartWithException();
	}
}
