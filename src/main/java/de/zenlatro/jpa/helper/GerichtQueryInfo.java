/*
 * Filters courts by predicates added through the setters; results are sorted by name, ascending.
 */
package de.zenlatro.jpa.helper;

import persistent.QPtGericht;

/** Query over courts: name, type, jurisdiction, country, SAFE-ID, system or own entries. */
public class GerichtQueryInfo extends BaseQueryInfo
{
	static final int NAME = Key(QPtGericht.class, "m_name", 2100), TYP = 2110, GERICHTSBARKEIT = 2111, KEY = 2115, SAFE_ID = 2132,
			LAND = 2130, SYSTEM = 2131;

	public GerichtQueryInfo()
	{
		super(QPtGericht.class);
		Sort(NachText(NAME), true);
	}

	public void SetName(String name)
	{
		Add(o -> AlleWorte(o.GetDatenText(NAME), name));
	}

	public void SetGerichtTyp(int typ)
	{
		Add(o -> o.GetDatenInt(TYP) == typ);
	}

	public void SetGerichtsbarkeit(int gerichtsbarkeit)
	{
		Add(o -> o.GetDatenInt(GERICHTSBARKEIT) == gerichtsbarkeit);
	}

	public void SetAnschriftLandISO(String land_iso)
	{
		// An empty land_iso keeps every court. A court with no stored country counts as German
		// when "DE" is asked for, in any case; otherwise the texts must be equal.
		Add(o -> Leer(land_iso) || Leer(o.GetDatenText(LAND)) && "DE".equalsIgnoreCase(land_iso) || Gleich(o.GetDatenText(LAND), land_iso));
	}

	public void SetSafeID(String safe_id)
	{
		Add(o -> Gleich(o.GetDatenText(SAFE_ID), safe_id));
	}

	/** Courts of the delivered list. */
	public void SetGerichteSystem()
	{
		// The SYSTEM flag separates delivered courts from user entries; calling both setters adds
		// two opposing conditions.
		Add(o -> o.GetDatenBool(SYSTEM));
	}

	/** Courts entered by the users. */
	public void SetGerichteUser()
	{
		Add(o -> o.GetDatenBool(SYSTEM) == false);
	}
}
