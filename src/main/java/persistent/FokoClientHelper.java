package persistent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;

/** Operations on claim accounts (Forderungskonten, Foko) and their claims (Forderungen) for the client. */
public class FokoClientHelper
{
	/** Interest type 10: fixed rate; 20: base-rate scale (Basiszins). */
	static final int ZINS_FEST = 10, ZINS_BASIS = 20;

	/** The claims that are incidental costs (they carry a Nebenkosten type). */
	public static List<IObjectInfo> GetNebenkosten(List<IObjectInfo> forderungen)
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (IObjectInfo f : forderungen)
			if (f.GetDatenText(QPtForderung.NEBENKOSTEN_TYP).isBlank() == false)
				list.add(f);
		return list;
	}

	/** True if more than one of the claims are incidental costs, so their interest must be set one by one. */
	public static boolean IsMahnkostenMehrfach(List<IObjectInfo> forderungen)
	{
		return GetNebenkosten(forderungen).size() > 1;
	}

	/** Sets interest start, rate and type of the claims in one transaction. */
	public static void SetZinsbeginn(List<IObjectInfo> forderungen, MyCalendar zinsbeginn, double zinssatz, boolean basiszins)
	{
		new TAHelper((ThrowingRunnable) () ->
		{
			for (IObjectInfo f : forderungen)
			{
				f.SetDaten(8610, zinsbeginn);
				f.SetDaten(8607, zinssatz);
				f.SetDaten(8606, basiszins ? ZINS_BASIS : ZINS_FEST);
				f.SetDaten(8609, basiszins ? "Basiszins" : "");
			}
		}).Lock(forderungen).Start();
	}

	/** Copies a claim account with its claims into a new account of the same Akte (in the caller's transaction). */
	public static IObjectInfo CopyFokoTA(IObjectInfo foko, String name) throws Exception
	{
		IObjectInfo neu = Network.GetClientManager().CreateFoko(foko.GetDatenObject(QPtFoko.AKTE));
		neu.SetDaten(8712, name);
		neu.SetDaten(8713, foko.GetDatenText(QPtFoko.WAEHRUNG));
		neu.SetDaten(8704, foko.GetDatenInt(QPtFoko.KONTOTYP));
		neu.SetDaten(8723, foko.GetDatenInt(QPtFoko.ZINSMETHODE));
		for (IObjectInfo f : foko.GetObjectInfoList(9909))
		{
			IObjectInfo kopie = Network.GetClientManager().CreateForderung(neu);
			kopie.SetDaten(8600, f.GetDatenLong(QPtForderung.BETRAG));
			kopie.SetDaten(8602, f.GetDatenText(QPtForderung.TEXT));
			kopie.SetDaten(8603, f.GetDatenText(QPtForderung.NEBENKOSTEN_TYP));
			kopie.SetDaten(8604, f.GetDatenText(QPtForderung.KOSTEN_TYP));
			kopie.SetDaten(8606, f.GetDatenInt(QPtForderung.ZINS_TYP));
			kopie.SetDaten(8607, f.GetDatenDouble(QPtForderung.ZINSSATZ));
			kopie.SetDaten(8609, f.GetDatenText(QPtForderung.ZINS_STAFFEL));
			kopie.SetDaten(8610, f.GetDatenDate(QPtForderung.ZINS_BEGINN));
			kopie.SetDaten(8611, f.GetDatenDate(QPtForderung.ZINS_ENDE));
			kopie.SetMessage(3201);
		}
		neu.SetMessage(3201);
		return neu;
	}

	/** Moves all claims and payments of the second account into the first, names the first and deletes the second. */
	public static void MergeFokos(IObjectInfo erstes, IObjectInfo zweites, String name, Consumer<Throwable> on_error)
	{
		new TAHelper((ThrowingRunnable) () ->
		{
			for (IObjectInfo vorgang : zweites.GetObjectInfoList(9903))
				vorgang.SetDaten(QPtFokoVorgang.FOKO, erstes);
			for (IObjectInfo titel : zweites.GetObjectInfoList(9912))
				titel.SetDaten(QPtTitel.FOKO, erstes);
			erstes.SetDaten(8712, name);
			Network.GetClientManager().DoDelete(zweites);
		}).Lock(erstes, zweites).OnError(on_error).Start();
	}
}
