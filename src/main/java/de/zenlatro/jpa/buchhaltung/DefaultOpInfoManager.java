package de.zenlatro.jpa.buchhaltung;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import de.zenlatro.jpa.helper.OpInfo;
import persistent.IObjectInfo;

/**
 * Open items: the invoices of the Akte, advance invoices (13306) among them, each as its tax-free part (durchlaufende Posten, 11)
 * and its taxed fees (10), with their amount, open (by the bookings on them) and paid amounts; a cancelled one has nothing open.
 */
public class DefaultOpInfoManager implements IOPInfoManager
{
	static final int RECHNUNGEN = 9668, NUMMER = 13301, STEUERSATZ = 13307, FREI = 13336, BETRAG = 15509;

	/** The tax-free part comes first, as payments settle it first (BuchungVerwaltung.UmbuchungFremdgeldAufHonorarTA). */
	List<OpInfo> Liste(IObjectInfo akte, Predicate<OpInfo> filter)
	{
		List<OpInfo> list = new ArrayList<>();
		if (akte == null)
			return list;
		for (IObjectInfo r : akte.GetObjectInfoList(RECHNUNGEN))
		{
			long offen = Offen(r), frei = r.GetDatenLong(FREI);
			long[] gezahlt = BuchungskreisProxy.Gezahlt(r);
			long frei_offen = offen == 0 ? 0 : Math.min(frei - gezahlt[1], Math.max(0, offen - (r.GetDatenLong(BETRAG) - frei - gezahlt[0])));
			for (OpInfo op : List.of(Op(r, 11, frei, frei_offen, gezahlt[1]), Op(r, 10, r.GetDatenLong(BETRAG) - frei, offen - frei_offen, gezahlt[0])))
				if (filter.test(op))
					list.add(op);
		}
		return list;
	}

	OpInfo Op(IObjectInfo r, int flag, long betrag, long offen, long gezahlt)
	{
		OpInfo op = new OpInfo(r.GetZenlatroUID(), r.GetDatenLong(NUMMER), betrag, offen + gezahlt, flag == 11 ? 0 : r.GetDatenDouble(STEUERSATZ));
		op.AddOPZahlung(gezahlt);
		op.SetOpflag(flag);
		return op;
	}

	/** The open amount of a booked invoice: its total less the money booked on it. */
	protected long Offen(IObjectInfo rechnung)
	{
		return rechnung.GetDatenInt(15503) == 35 ? BuchungskreisProxy.GetRechnungOffen(rechnung) : 0;
	}

	@Override
	public List<OpInfo> GetAkteOffeneOpList(IObjectInfo akte)
	{
		return Liste(akte, op -> op.GetOpOffen() != 0);
	}

	@Override
	public List<OpInfo> GetAkteGezahlteOpList(IObjectInfo akte)
	{
		return Liste(akte, op -> op.GetOpZahlung() != 0);
	}

	/** The open tax-free parts (durchlaufende Posten). */
	@Override
	public List<OpInfo> GetAkteOpDLPList(IObjectInfo akte)
	{
		return Liste(akte, op -> op.GetOpflag() == 11 && op.GetOpOffen() != 0);
	}
}
