package persistent;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Planned (soll) distribution of an invoice's fee to one Bearbeiter: fee, costs and disbursements (DLP), in cents. */
public class PHonorarVerteilParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private ZenlatroUID m_bearbeiter_uid = ZenlatroUID.NullID();
	private long m_soll_honorar_ust, m_soll_kosten_ust, m_soll_dlp;

	public PHonorarVerteilParam(ZenlatroUID bearbeiter_uid)
	{
		m_bearbeiter_uid = bearbeiter_uid;
	}

	public ZenlatroUID get_bearbeiter_uid() { return m_bearbeiter_uid; }
	public long get_soll_honorar_ust() { return m_soll_honorar_ust; }
	public void set_soll_honorar_ust(long v) { m_soll_honorar_ust = v; }
	public long get_soll_kosten_ust() { return m_soll_kosten_ust; }
	public void set_soll_kosten_ust(long v) { m_soll_kosten_ust = v; }
	public long get_soll_dlp() { return m_soll_dlp; }
	public void set_soll_dlp(long v) { m_soll_dlp = v; }

	/** The entries of the same Bearbeiter are equal (the invoice's entry replaces the Akte's). */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof PHonorarVerteilParam p && m_bearbeiter_uid.equals(p.m_bearbeiter_uid);
	}

	@Override
	public int hashCode()
	{
		return m_bearbeiter_uid.hashCode();
	}

	/** True when nothing is distributed to this Bearbeiter. */
	public boolean is_leer()
	{
		return m_soll_honorar_ust == 0 && m_soll_kosten_ust == 0 && m_soll_dlp == 0;
	}
}
