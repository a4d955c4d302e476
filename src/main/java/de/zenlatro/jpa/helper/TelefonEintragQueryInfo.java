/*
 * Filters telephone notes (QPtTelefonEintrag) in memory. Each setter registers one more predicate
 * with Add, and the constructor sorts by call date. Several setters can be combined on one query.
 */
package de.zenlatro.jpa.helper;

import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtTelefonEintrag;

/** Query over telephone notes (Anrufe): period, caller, for whom, priority, state. */
public class TelefonEintragQueryInfo extends BaseQueryInfo
{
	static final Class<?> K = QPtTelefonEintrag.class;
	/**
	 * Each id comes from Key for a QPtTelefonEintrag field and its number; all predicates read
	 * values through these ids.
	 */
	static final int DATUM = Key(K, "m_anruf_datum", 22500), AKTE = Key(K, "m_akte_uid", 22501), ANRUFER_UID = Key(K, "m_anrufer_uid", 22502),
			ANRUFER = Key(K, "m_anrufer", 22503), FUER = Key(K, "m_anruf_fuer_uid", 22504), VON = Key(K, "m_aufgenommen_von_uid", 22505),
			PRIO = Key(K, "m_prioritaet", 22506), STATUS = Key(K, "m_status", 22507), ERLEDIGT = Key(K, "m_erledigt", 22508);

	public TelefonEintragQueryInfo()
	{
		super(QPtTelefonEintrag.class);
		Sort(NachDatum(DATUM), false);
	}

	public void SetAnrufZeitraum(Date von, Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), von, bis));
	}

	public void set_akte_uid(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, AKTE, uid));
	}

	public void set_anrufer_uid(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, ANRUFER_UID, uid));
	}

	public void set_anrufer(String anrufer)
	{
		// Matches on the typed caller text, whereas set_anrufer_uid matches on the linked uid.
		Add(o -> Enthaelt(o.GetDatenText(ANRUFER), anrufer));
	}

	public void set_anruf_fuer_uid(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, FUER, uid));
	}

	public void set_aufgenommen_von_uid(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, VON, uid));
	}

	public void set_prio(int prio)
	{
		// Only an exact priority value matches.
		Add(o -> o.GetDatenInt(PRIO) == prio);
	}

	public void set_status(int status)
	{
		Add(o -> o.GetDatenInt(STATUS) == status);
	}

	/** Calls not yet done. */
	public void set_status_aktive()
	{
		// Tests the done flag, not STATUS, so it can be combined with set_status.
		Add(o -> o.GetDatenBool(ERLEDIGT) == false);
	}
}
