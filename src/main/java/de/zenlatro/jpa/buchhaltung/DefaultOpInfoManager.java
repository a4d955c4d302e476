package de.zenlatro.jpa.buchhaltung;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import de.zenlatro.jpa.helper.OpInfo;
import persistent.IObjectInfo;

/** Open items: the invoices of the Akte, advance invoices (13306) among them, with their total, open (by the bookings on them) and paid amounts, as fee (10)
 * or disbursement (11) items; a cancelled one has nothing open. */
public class DefaultOpInfoManager implements IOPInfoManager
{
	static final int RECHNUNGEN = 9668, NUMMER = 13301, STEUERSATZ = 13307, GEZAHLT = 13312, BETRAG = 15509;

	List<OpInfo> Liste(IObjectInfo akte, Predicate<IObjectInfo> filter, int flag)
	{
		List<OpInfo> list = new ArrayList<>();
		if (akte == null)
			return list;
		for (IObjectInfo r : akte.GetObjectInfoList(RECHNUNGEN))
			if (filter.test(r))
			{
				OpInfo op = new OpInfo(r.GetZenlatroUID(), r.GetDatenLong(NUMMER), r.GetDatenLong(BETRAG), Offen(r) + r.GetDatenLong(GEZAHLT), r.GetDatenDouble(STEUERSATZ));
				op.AddOPZahlung(r.GetDatenLong(GEZAHLT));
				op.SetOpflag(flag);
				list.add(op);
			}
		return list;
	}

	/** The open amount of a booked invoice: its total less the money booked on it. */
	protected long Offen(IObjectInfo rechnung)
	{
		return rechnung.GetDatenInt(15503) == 35 ? BuchungskreisProxy.GetRechnungOffen(rechnung) : 0;
	}

	@Override
	public List<OpInfo> GetAkteOffeneOpList(IObjectInfo akte)
	{
		return Liste(akte, r -> Offen(r) != 0, 10);
	}

	@Override
	public List<OpInfo> GetAkteGezahlteOpList(IObjectInfo akte)
	{
		return Liste(akte, r -> r.GetDatenLong(GEZAHLT) != 0, 10);
	}

	/** Invoices with open disbursements (durchlaufende Posten) are among the open ones. */
	@Override
	public List<OpInfo> GetAkteOpDLPList(IObjectInfo akte)
	{
		return Liste(akte, r -> Offen(r) != 0, 11);
	}
}
