/*
 * Queries Belege of one Buchungskreis within an optional receipt-date range. The setters return
 * this for chaining.
 */
package de.zenlatro.jpa.helper;

import java.util.Date;

import persistent.QPtBeleg;

/** Query over Belege of a Buchungskreis by receipt date. */
public class BelegQueryInfo extends BaseQueryInfo
{
	static final int KREIS = Key(QPtBeleg.class, "m_buchung_kreis", 17040), DATUM = Key(QPtBeleg.class, "m_eingang_datum", 17041);

	public BelegQueryInfo()
	{
		super(QPtBeleg.class);
		// Because the default date sort is added in the constructor, it always ranks before any
		// key added later.
		Sort(NachDatum(DATUM), true);
	}

	public BelegQueryInfo setBuchungKreis(int kreis)
	{
		Add(o -> o.GetDatenInt(KREIS) == kreis);
		return this;
	}

	public BelegQueryInfo setVonDatum(Date von)
	{
		// Both bounds are inclusive, and a null or undefined bound leaves that side open.
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), von, null));
		return this;
	}

	public BelegQueryInfo setBisDatum(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), null, bis));
		return this;
	}
}
