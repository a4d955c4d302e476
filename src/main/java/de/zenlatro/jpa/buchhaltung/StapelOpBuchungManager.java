package de.zenlatro.jpa.buchhaltung;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.OpInfo;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;

/** Open items while a batch of bank bookings is prepared: what the batch already pays is no longer open. */
public class StapelOpBuchungManager extends DefaultOpInfoManager
{
	private final Map<Object, Map<ZenlatroUID, Long>> m_stapel = new IdentityHashMap<>();

	public void Clear()
	{
		m_stapel.clear();
	}

	/** Takes over the payments the booking makes on invoices. */
	public void Aktualisiere(BuchungSplitParam split)
	{
		Map<ZenlatroUID, Long> zahlungen = new HashMap<>();
		for (OpInfo op : split.GetOpInfoList())
			zahlungen.merge(op.GetRechnungUid(), op.GetOpZahlung(), Long::sum);
		m_stapel.put(split, zahlungen);
	}

	public void Remove(BuchungSplitParam split)
	{
		m_stapel.remove(split);
	}

	public void Remove(BuchungErfassungParam param)
	{
		m_stapel.keySet().removeIf(k -> k instanceof BuchungSplitParam s && s.GetAlleBuchungen().contains(param));
	}

	@Override
	protected long Offen(IObjectInfo rechnung)
	{
		long offen = super.Offen(rechnung);
		for (Map<ZenlatroUID, Long> zahlungen : m_stapel.values())
			offen -= zahlungen.getOrDefault(rechnung.GetZenlatroUID(), 0L);
		return offen;
	}
}
