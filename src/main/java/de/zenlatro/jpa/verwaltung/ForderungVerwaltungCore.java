package de.zenlatro.jpa.verwaltung;

import java.util.Date;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * Claim accounts (Foko) built automatically, all in the caller's transaction: a new account of an Akte, a cost claim, a payment, and
 * the link of enforcement costs to the enforceable titles.
 */
public class ForderungVerwaltungCore
{
	public static IObjectInfo AutoFokoTA(IObjectInfo akte, String bezeichnung, String währung_iso)
	{
		IObjectInfo foko = Network.GetClientManager().CreateFoko(akte);
		foko.SetDaten(8712, bezeichnung);
		foko.SetDaten(8713, währung_iso);
		foko.SetMessage(3201);
		return foko;
	}

	/** A claim of costs of that amount (cents) on the date; the cost type (8604) when given. None (null) without a Foko, as for a bank booking of no Akte. */
	public static IObjectInfo AutoKostenForderungTA(IObjectInfo foko, Date datum, long betrag, String text, String kosten_typ)
	{
		if (foko == null)
			return null;
		IObjectInfo forderung = Network.GetClientManager().CreateForderung(foko);
		forderung.SetDaten(3601, new MyCalendar(datum));
		forderung.SetDaten(8600, betrag);
		forderung.SetDaten(8602, text);
		if (kosten_typ != null && !kosten_typ.isEmpty())
			forderung.SetDaten(8604, kosten_typ);
		forderung.SetMessage(3201);
		Neuberechnen(foko);
		return forderung;
	}

	public static IObjectInfo AutoZahlungTA(IObjectInfo foko, Date datum, long betrag, String text)
	{
		IObjectInfo zahlung = Network.GetClientManager().CreateZahlung(foko);
		zahlung.SetDaten(10900, betrag);
		zahlung.SetDaten(3601, new MyCalendar(datum));
		zahlung.SetDaten(10902, text);
		zahlung.SetMessage(3201);
		Neuberechnen(foko);
		return zahlung;
	}

	static void Neuberechnen(IObjectInfo foko)
	{
		foko.SetMessage(16900);
		foko.SetMessage(3201);
	}

	/** Books the claim as enforcement costs of each title (24308). */
	public static void TitelVollstreckungBuchenTA(List<IObjectInfo> titel_list, IObjectInfo forderung)
	{
		if (forderung == null)
			return;
		for (IObjectInfo titel : titel_list)
			titel.SetDaten(24308, forderung);
	}
}
