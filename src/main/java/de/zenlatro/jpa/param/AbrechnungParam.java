package de.zenlatro.jpa.param;

import java.io.Serializable;

/** Splits a recorded time (seconds) into billable and non-billable time by the Akte's rounding rules. */
public class AbrechnungParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	/** Rounding: 0 arithmetic, 1 up, 2 down. */
	public static final int ARITHMETISCH = 0, AUFRUNDEN = 1, ABRUNDEN = 2;

	private long m_abrechenbar, m_nicht_abrechenbar;

	/**
	 * Billable time: at least min_sek, rounded to whole units of rundung_sek; the rest of a rounding
	 * down counts as non-billable.
	 */
	public AbrechnungParam Runden(long sekunden, long min_sek, long rundung_sek, int rundung_flag)
	{
		long zeit = Math.max(0, sekunden);
		long gerundet = zeit;
		if (rundung_sek > 0)
		{
			long einheiten = zeit / rundung_sek, rest = zeit % rundung_sek;
			if (rest > 0 && (rundung_flag == AUFRUNDEN || rundung_flag == ARITHMETISCH && rest * 2 >= rundung_sek))
				einheiten++;
			gerundet = einheiten * rundung_sek;
		}
		if (zeit > 0)
			gerundet = Math.max(gerundet, min_sek);
		m_abrechenbar = gerundet;
		m_nicht_abrechenbar = Math.max(0, zeit - gerundet);
		return this;
	}

	public long GetAbrechenbareZeit()
	{
		return m_abrechenbar;
	}

	public long GetNichtAbrechenbareZeit()
	{
		return m_nicht_abrechenbar;
	}
}
