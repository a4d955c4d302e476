package de.zenlatro.jpa.param;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** How payments are set off against the claims: a legal order (mode) or the user's list (mode 1000). */
public class VerrechnungModusParam extends AuswahlModusParam
{
	private static final long serialVersionUID = 1L;
	public static final int LISTE = 1000;

	private int m_verrechnungs_modus;
	private final List<ZenlatroUID> m_reihenfolge = new ArrayList<>();

	public void CopyFrom(VerrechnungModusParam other)
	{
		super.CopyFrom(other);
		if (other == null)
			return;
		m_verrechnungs_modus = other.m_verrechnungs_modus;
		m_reihenfolge.clear();
		m_reihenfolge.addAll(other.m_reihenfolge);
	}

	public int get_verrechnungs_modus()
	{
		return m_verrechnungs_modus;
	}

	public void set_verrechnungs_modus(int modus)
	{
		m_verrechnungs_modus = modus;
	}

	/** The user's order of the claims. */
	public void SetVerrechnungReihenfolge(List<IObjectInfo> reihenfolge)
	{
		m_verrechnungs_modus = LISTE;
		m_reihenfolge.clear();
		for (IObjectInfo o : reihenfolge)
			m_reihenfolge.add(o.GetZenlatroUID());
	}

	/** The claims in the order of the list: the listed ones first, then the other claims of the Foko. */
	public List<IObjectInfo> GetReihenfolgeInfoSolo()
	{
		List<IObjectInfo> list = new ArrayList<>(Network.FromUIDList(m_reihenfolge));
		List<IObjectInfo> alle = new ArrayList<>();
		FillFokoForderungList(alle);
		for (IObjectInfo f : alle)
			if (list.contains(f) == false)
				list.add(f);
		return list;
	}
}
