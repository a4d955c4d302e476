/*
 * Keeps responsibility for a workflow as lists of UIDs: one general pair of main editors and
 * deputies, plus one pair per basket keyed by basket id. Every getter returns a new list and every
 * setter stores a copy, so a caller cannot change the internal lists through a list it passed or
 * received. copy() copies all lists and maps the same way but shares the UID objects themselves.
 */
package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Who is responsible for a post workflow: main Bearbeiter and deputies, in general and per basket. */
public class WorkflowZustaendigParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_id = "", m_titel = "", m_bezeichnung = "";
	private ZenlatroUID m_inhaber = ZenlatroUID.NullID();
	private List<ZenlatroUID> m_hauptbearbeiter = new ArrayList<>(), m_vertreter = new ArrayList<>();
	private Map<String, List<ZenlatroUID>> m_korb_haupt = new HashMap<>(), m_korb_vertreter = new HashMap<>();

	public WorkflowZustaendigParam()
	{
	}

	/**
	 * The values are stored as given; unlike the defaults of the empty constructor, null is not
	 * replaced here.
	 */
	public WorkflowZustaendigParam(String id, String titel, String bezeichnung, ZenlatroUID inhaber)
	{
		m_id = id;
		m_titel = titel;
		m_bezeichnung = bezeichnung;
		m_inhaber = inhaber;
	}

	public WorkflowZustaendigParam copy()
	{
		WorkflowZustaendigParam c = new WorkflowZustaendigParam(m_id, m_titel, m_bezeichnung, m_inhaber);
		c.m_hauptbearbeiter = new ArrayList<>(m_hauptbearbeiter);
		c.m_vertreter = new ArrayList<>(m_vertreter);
		// Each basket list is copied on its own, so editing a basket of the copy leaves the
		// original untouched.
		m_korb_haupt.forEach((k, v) -> c.m_korb_haupt.put(k, new ArrayList<>(v)));
		m_korb_vertreter.forEach((k, v) -> c.m_korb_vertreter.put(k, new ArrayList<>(v)));
		return c;
	}

	public String GetID()
	{
		return m_id;
	}

	public String GetTitel()
	{
		return m_titel;
	}

	public String GetBezeichnung()
	{
		return m_bezeichnung;
	}

	public ZenlatroUID GetInhaber()
	{
		return m_inhaber;
	}

	public List<ZenlatroUID> GetHauptbearbeiter()
	{
		return new ArrayList<>(m_hauptbearbeiter);
	}

	public void SetHauptbearbeiter(List<ZenlatroUID> list)
	{
		// The list must not be null: copying it with new ArrayList would throw a
		// NullPointerException.
		m_hauptbearbeiter = new ArrayList<>(list);
	}

	public List<ZenlatroUID> GetVertreter()
	{
		return new ArrayList<>(m_vertreter);
	}

	public void SetVertreter(List<ZenlatroUID> list)
	{
		m_vertreter = new ArrayList<>(list);
	}

	public List<ZenlatroUID> GetKorbHauptbearbeiter(String korb_id)
	{
		// An unknown basket id yields a new empty list, never null.
		return new ArrayList<>(m_korb_haupt.getOrDefault(korb_id, List.of()));
	}

	public void SetKorbHauptbearbeiter(String korb_id, List<ZenlatroUID> list)
	{
		// Replaces any earlier list for that basket; an empty list is stored as well, not removed.
		m_korb_haupt.put(korb_id, new ArrayList<>(list));
	}

	public List<ZenlatroUID> GetKorbVertreter(String korb_id)
	{
		return new ArrayList<>(m_korb_vertreter.getOrDefault(korb_id, List.of()));
	}

	public void SetKorbVertreter(String korb_id, List<ZenlatroUID> list)
	{
		m_korb_vertreter.put(korb_id, new ArrayList<>(list));
	}
}
