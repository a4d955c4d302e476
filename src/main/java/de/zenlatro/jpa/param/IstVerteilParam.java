/*
 * Holds one Bearbeiter's actual fee, cost and DLP amounts as mutable long counters. Add sums them
 * and Copy duplicates them, IsDifference compares them by amount, and the is_ methods test them
 * for zero or negative values. Identity in equals and hashCode rests only on the Bearbeiter UID,
 * so the amounts may change while the object is a key in a hash set or map.
 */
package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.Objects;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** The actual share of a Bearbeiter in fee bookings: fee and cost amounts with VAT and Auslagen (DLP), in cents; a negative rest is overpaid. */
public class IstVerteilParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The only field used by equals and hashCode; the amounts play no part in identity.
	 */
	private final ZenlatroUID m_bearbeiter_uid;
	private long m_ist_honorar_ust, m_ist_kosten_ust, m_ist_dlp;

	public IstVerteilParam(ZenlatroUID bearbeiter_uid)
	{
		m_bearbeiter_uid = bearbeiter_uid;
	}

	public IstVerteilParam(ZenlatroUID bearbeiter_uid, long honorar_ust, long kosten_ust, long dlp)
	{
		this(bearbeiter_uid);
		m_ist_honorar_ust = honorar_ust;
		m_ist_kosten_ust = kosten_ust;
		m_ist_dlp = dlp;
	}

	public IstVerteilParam Copy()
	{
		return new IstVerteilParam(m_bearbeiter_uid, m_ist_honorar_ust, m_ist_kosten_ust, m_ist_dlp);
	}

	/** Adds the amounts of another share (the bookings of one Bearbeiter). */
	public void Add(IstVerteilParam other)
	{
		// The Bearbeiter of other is not compared, so the amounts are summed even if the UIDs
		// differ; 300 plus -500 leaves -200, which is overpaid.
		m_ist_honorar_ust += other.m_ist_honorar_ust;
		m_ist_kosten_ust += other.m_ist_kosten_ust;
		m_ist_dlp += other.m_ist_dlp;
	}

	public ZenlatroUID get_bearbeiter_uid()
	{
		return m_bearbeiter_uid;
	}

	public long get_ist_honorar_ust()
	{
		return m_ist_honorar_ust;
	}

	public void set_ist_honorar_ust(long betrag)
	{
		m_ist_honorar_ust = betrag;
	}

	public long get_ist_kosten_ust()
	{
		return m_ist_kosten_ust;
	}

	public void set_ist_kosten_ust(long betrag)
	{
		m_ist_kosten_ust = betrag;
	}

	public long get_ist_dlp()
	{
		return m_ist_dlp;
	}

	public void set_ist_dlp(long betrag)
	{
		m_ist_dlp = betrag;
	}

	public boolean is_honorar_ust_überzahlt()
	{
		return m_ist_honorar_ust < 0;
	}

	public boolean is_kosten_ust_überzahlt()
	{
		return m_ist_kosten_ust < 0;
	}

	public boolean is_dlp_überzahlt()
	{
		return m_ist_dlp < 0;
	}

	public boolean is_leer()
	{
		// True only when all three amounts are exactly zero; a share of +100 fee and -100 costs is
		// not empty.
		return m_ist_honorar_ust == 0 && m_ist_kosten_ust == 0 && m_ist_dlp == 0;
	}

	/** Other amounts than the other one. */
	public boolean IsDifference(IstVerteilParam other)
	{
		// Compares only the amounts, unlike equals: two shares of the same Bearbeiter with
		// different amounts are equal yet differ here, and a null other always counts as a
		// difference.
		return other == null || m_ist_honorar_ust != other.m_ist_honorar_ust || m_ist_kosten_ust != other.m_ist_kosten_ust
				|| m_ist_dlp != other.m_ist_dlp;
	}

	/** Same Bearbeiter. */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof IstVerteilParam p && Objects.equals(p.m_bearbeiter_uid, m_bearbeiter_uid);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(m_bearbeiter_uid);
	}
}
