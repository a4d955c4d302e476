package persistent.hilfsklassen;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.IstVerteilParam;
import persistent.IObjectInfo;
import persistent.PHonorarVerteilParam;

/** Distribution of the fees actually received on an invoice (Ist) to the Bearbeiter, after the planned (Soll) shares. */
public class IstHonorarVerteilHelper
{
	/** Pseudo Bearbeiter of the title row of the tables and of the rounding row (never stored objects). */
	public static final ZenlatroUID TITEL_UID = new ZenlatroUID(-1, -123), RUNDUNG_UID = new ZenlatroUID(-2, -123);

	/**
	 * Proposes the Ist distribution: the taxable amount (fee and costs) and the tax-free amount (DLP) are shared in proportion to the
	 * Soll amounts; the rounding rest goes to a RUNDUNG_UID row.
	 */
	public static List<IstVerteilParam> GetVorschlagVerteilList(long ist_honorar_kosten, long ist_frei, LinkedList<PHonorarVerteilParam> soll_list)
	{
		long soll_steuer = 0, soll_frei = 0;
		for (PHonorarVerteilParam p : soll_list)
			if (TITEL_UID.equals(p.get_bearbeiter_uid()) == false)
			{
				soll_steuer += p.get_soll_honorar_ust() + p.get_soll_kosten_ust();
				soll_frei += p.get_soll_dlp();
			}
		List<IstVerteilParam> list = new ArrayList<>();
		long rest_steuer = ist_honorar_kosten, rest_frei = ist_frei;
		for (PHonorarVerteilParam p : soll_list)
		{
			if (TITEL_UID.equals(p.get_bearbeiter_uid()))
				continue;
			IstVerteilParam ist = new IstVerteilParam(p.get_bearbeiter_uid());
			ist.set_ist_honorar_ust(Anteil(ist_honorar_kosten, p.get_soll_honorar_ust(), soll_steuer));
			ist.set_ist_kosten_ust(Anteil(ist_honorar_kosten, p.get_soll_kosten_ust(), soll_steuer));
			ist.set_ist_dlp(Anteil(ist_frei, p.get_soll_dlp(), soll_frei));
			rest_steuer -= ist.get_ist_honorar_ust() + ist.get_ist_kosten_ust();
			rest_frei -= ist.get_ist_dlp();
			list.add(ist);
		}
		if (rest_steuer != 0 || rest_frei != 0)
		{
			IstVerteilParam rundung = new IstVerteilParam(RUNDUNG_UID);
			rundung.set_ist_honorar_ust(rest_steuer);
			rundung.set_ist_dlp(rest_frei);
			list.add(rundung);
		}
		return list;
	}

	private static long Anteil(long betrag, long teil, long gesamt)
	{
		return gesamt == 0 ? 0 : Math.round((double) betrag * teil / gesamt);
	}

	/**
	 * Books the difference between the wanted Ist distribution and the existing distribution bookings as new transfer bookings
	 * (Umbuchungen) of the invoice on the given date (in the caller's transaction).
	 */
	public static void VerteileNeueUmbuchung(IObjectInfo rechnung, Date datum, List<IstVerteilParam> ist_list, List<IObjectInfo> buchungen)
	{
		Verteile(rechnung, datum, ist_list, buchungen, null);
	}

	/**
	 * The distribution of a payment (or its correction) booked on the invoice (T): its net fees and costs and its tax-free part shared
	 * as the planned distribution proposes, each noting the booking (20108).
	 */
	public static void VerteileZahlung(IObjectInfo rechnung, IObjectInfo buchung, long netto, long frei)
	{
		List<PHonorarVerteilParam> soll = rechnung.GetDataInfo(13333).GetPHonorarVerteilParamList();
		Verteile(rechnung, buchung.GetDatenDate(23211).GetDate(), GetVorschlagVerteilList(netto, frei, new LinkedList<>(soll == null ? List.of() : soll)), List.of(), buchung);
	}

	static void Verteile(IObjectInfo rechnung, Date datum, List<IstVerteilParam> ist_list, List<IObjectInfo> buchungen, IObjectInfo buchung)
	{
		Map<ZenlatroUID, long[]> bisher = new HashMap<>();
		for (IObjectInfo b : buchungen)
		{
			long[] s = bisher.computeIfAbsent(b.GetDatenZenlatroUID(20101), k -> new long[3]);
			s[0] += b.GetDatenLong(20100);
			s[1] += b.GetDatenLong(20103);
			s[2] += b.GetDatenLong(20104);
		}
		List<IstVerteilParam> alle = new ArrayList<>(ist_list);
		// a Bearbeiter left out of the new list gets his bookings reversed; the rounding row stays, as the dialog leaves it out of its list
		for (ZenlatroUID uid : bisher.keySet())
			if (!RUNDUNG_UID.equals(uid) && ist_list.stream().noneMatch(ist -> uid.equals(ist.get_bearbeiter_uid())))
				alle.add(new IstVerteilParam(uid));
		for (IstVerteilParam ist : alle)
		{
			if (TITEL_UID.equals(ist.get_bearbeiter_uid()))
				continue;
			long[] s = bisher.getOrDefault(ist.get_bearbeiter_uid(), new long[3]);
			long honorar = ist.get_ist_honorar_ust() - s[0], kosten = ist.get_ist_kosten_ust() - s[1], dlp = ist.get_ist_dlp() - s[2];
			if (honorar == 0 && kosten == 0 && dlp == 0)
				continue;
			IObjectInfo b = Network.GetPersistenceManager().CreateHonorarVerteilBuchung(rechnung);
			b.SetDaten(20101, ist.get_bearbeiter_uid());
			b.SetDaten(20102, datum);
			b.SetDaten(20100, honorar);
			b.SetDaten(20103, kosten);
			b.SetDaten(20104, dlp);
			if (buchung != null)
				b.SetDaten(20108, buchung);
			b.SetMessage(3201);
		}
	}
}
