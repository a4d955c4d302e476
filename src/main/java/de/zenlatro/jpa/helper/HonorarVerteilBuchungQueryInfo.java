/*
 * Filters fee distribution bookings by Rechnung, Bearbeiter and creation date (m_anlage_datum),
 * using predicates added by the setters.
 */
package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtHonorarVerteilBuchung;
import persistent.QPtObject;

/** Query over fee distribution bookings: of a Rechnung, of Bearbeitern, in a period. */
public class HonorarVerteilBuchungQueryInfo extends BaseQueryInfo
{
	static final int RECHNUNG = 24001, BEARBEITER = 24002, DATUM = Key(QPtObject.class, "m_anlage_datum", 5622);

	private final List<ZenlatroUID> m_bearbeiter = new ArrayList<>();

	public HonorarVerteilBuchungQueryInfo()
	{
		super(QPtHonorarVerteilBuchung.class);
		// Reads m_bearbeiter when matching, so Bearbeiter added after construction still count.
		Add(o -> InUIDs(o, BEARBEITER, m_bearbeiter));
	}

	public void set_rechnung(ZenlatroUID rechnung)
	{
		// The Rechnung serves both as owner hint and as a predicate on the RECHNUNG field.
		m_owner_hint = rechnung;
		Add(o -> IstUID(o, RECHNUNG, rechnung));
	}

	public void add_bearbeiter(ZenlatroUID bearbeiter)
	{
		m_bearbeiter.add(bearbeiter);
	}

	public void set_von_date(Date von)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), von, null));
	}

	public void set_bis_date(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), null, bis));
	}
}
