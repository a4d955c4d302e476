/*
 * Filters a Dezernat's parameter list by role id and offers comparators for sorting by role,
 * hourly rate or share. Every lookup goes through GetDezernatParamListFurTyp, which keeps list
 * order, so the single-value lookups return the first match in that order.
 */
package persistent.hilfsklassen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.DezernatParam;

/** Lookups in a Dezernat (list of DezernatParam) by role (dezernat sys id), and table comparators. */
public class DezernatParamHelper
{
	/**
	 * Ascending by role id, using Integer.compare so that large ids cannot overflow a subtraction.
	 */
	public static class DezernatParamTypComparator implements Comparator<DezernatParam>
	{
		@Override
		public int compare(DezernatParam a, DezernatParam b) { return Integer.compare(a.get_dezernat_sys_id(), b.get_dezernat_sys_id()); }
	}

	public static class DezernatParamStundensatzComparator implements Comparator<DezernatParam>
	{
		@Override
		public int compare(DezernatParam a, DezernatParam b) { return Long.compare(a.get_stundensatz(), b.get_stundensatz()); }
	}

	public static class DezernatParamAnteilComparator implements Comparator<DezernatParam>
	{
		@Override
		public int compare(DezernatParam a, DezernatParam b) { return Double.compare(a.get_anteil(), b.get_anteil()); }
	}

	public static List<DezernatParam> GetDezernatParamListFurTyp(int typ, List<DezernatParam> list)
	{
		List<DezernatParam> r = new ArrayList<>();
		// A linear scan; an empty list or no match yields an empty result, never null.
		for (DezernatParam p : list)
			if (p.get_dezernat_sys_id() == typ)
				r.add(p);
		return r;
	}

	public static DezernatParam GetDezernatParamFuerTyp(int typ, List<DezernatParam> list)
	{
		List<DezernatParam> r = GetDezernatParamListFurTyp(typ, list);
		// Returns null when no entry has the role, so callers must check for it.
		return r.isEmpty() ? null : r.get(0);
	}

	public static int GetAnzahlDezernatParamDesTyps(int typ, List<DezernatParam> list)
	{
		return GetDezernatParamListFurTyp(typ, list).size();
	}

	public static List<ZenlatroUID> GetBearbeiterListFuerTyp(int typ, List<DezernatParam> list)
	{
		List<ZenlatroUID> r = new ArrayList<>();
		for (DezernatParam p : GetDezernatParamListFurTyp(typ, list))
			r.add(p.get_bearbeiter_uid());
		return r;
	}

	public static ZenlatroUID GetBearbeiterFuerTyp(int typ, List<DezernatParam> list)
	{
		List<ZenlatroUID> r = GetBearbeiterListFuerTyp(typ, list);
		// Returns ZenlatroUID.NullID() rather than null when the role has no entry, unlike
		// GetDezernatParamFuerTyp.
		return r.isEmpty() ? ZenlatroUID.NullID() : r.get(0);
	}
}
