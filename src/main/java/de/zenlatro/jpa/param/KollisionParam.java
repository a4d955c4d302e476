package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;

/**
 * Result of a conflict check (Kollisionsprüfung) for a person: the Beteiligungen in which it is
 * Mandant or Gegner, directly, as representative, or through a person group.
 */
public class KollisionParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final List<ZenlatroUID> m_direkt_mandant = new ArrayList<>(), m_direkt_gegner = new ArrayList<>();
	private final List<ZenlatroUID> m_vertreter_mandant = new ArrayList<>(), m_vertreter_gegner = new ArrayList<>();
	/** Beteiligung of a group member to the group. */
	private final Map<ZenlatroUID, ZenlatroUID> m_gruppe_mandant = new LinkedHashMap<>(), m_gruppe_gegner = new LinkedHashMap<>();
	private final List<ZenlatroUID> m_neue = new ArrayList<>();

	public void AddDirektMandant(ZenlatroUID beteiligung)
	{
		m_direkt_mandant.add(beteiligung);
	}

	public void AddDirektGegner(ZenlatroUID beteiligung)
	{
		m_direkt_gegner.add(beteiligung);
	}

	public void AddVertreterMandant(ZenlatroUID beteiligung)
	{
		m_vertreter_mandant.add(beteiligung);
	}

	public void AddVertreterGegner(ZenlatroUID beteiligung)
	{
		m_vertreter_gegner.add(beteiligung);
	}

	/** Adds the findings of another check. */
	public void AddKollision(KollisionParam other)
	{
		if (other == null)
			return;
		m_direkt_mandant.addAll(other.m_direkt_mandant);
		m_direkt_gegner.addAll(other.m_direkt_gegner);
		m_vertreter_mandant.addAll(other.m_vertreter_mandant);
		m_vertreter_gegner.addAll(other.m_vertreter_gegner);
		m_gruppe_mandant.putAll(other.m_gruppe_mandant);
		m_gruppe_gegner.putAll(other.m_gruppe_gegner);
	}

	/** Adds the direct findings of a member as findings through the group. */
	public void AddKollisionAlsGruppe(ZenlatroUID gruppe, KollisionParam mitglied)
	{
		if (mitglied == null)
			return;
		for (ZenlatroUID b : mitglied.m_direkt_mandant)
			m_gruppe_mandant.put(b, gruppe);
		for (ZenlatroUID b : mitglied.m_direkt_gegner)
			m_gruppe_gegner.put(b, gruppe);
	}

	public void RemoveGruppen()
	{
		m_gruppe_mandant.clear();
		m_gruppe_gegner.clear();
	}

	/** The planned Beteiligung counts once, in its own role (Beteiligung 21207: 6 Mandant, 1 Gegner), together with the existing ones. */
	public void AddNeueBeteiligung(IObjectInfo beteiligung)
	{
		ZenlatroUID uid = beteiligung.GetZenlatroUID();
		m_neue.add(uid);
		for (List<ZenlatroUID> l : List.of(m_direkt_mandant, m_direkt_gegner, m_vertreter_mandant, m_vertreter_gegner))
			l.remove(uid);
		m_gruppe_mandant.remove(uid);
		m_gruppe_gegner.remove(uid);
		int rolle = beteiligung.GetDatenInt(21207);
		if (rolle == 6)
			m_direkt_mandant.add(uid);
		else if (rolle == 1)
			m_direkt_gegner.add(uid);
	}

	/** The person is on both sides somewhere (Mandant in one, Gegner in another). */
	public boolean IsKollisionÜberAlle()
	{
		boolean mandant = !m_direkt_mandant.isEmpty() || !m_vertreter_mandant.isEmpty() || !m_gruppe_mandant.isEmpty();
		boolean gegner = !m_direkt_gegner.isEmpty() || !m_vertreter_gegner.isEmpty() || !m_gruppe_gegner.isEmpty();
		return mandant && gegner;
	}

	public List<ZenlatroUID> GetDirektMandantBeteiligungList()
	{
		return new ArrayList<>(m_direkt_mandant);
	}

	public List<ZenlatroUID> GetDirektGegnerBeteiligungList()
	{
		return new ArrayList<>(m_direkt_gegner);
	}

	public List<ZenlatroUID> GetVertreterMandantBeteiligungList()
	{
		return new ArrayList<>(m_vertreter_mandant);
	}

	public List<ZenlatroUID> GetVertreterGegnerBeteiligungList()
	{
		return new ArrayList<>(m_vertreter_gegner);
	}

	public List<ZenlatroUID> GetGruppeMandantenBeteiligungList()
	{
		return new ArrayList<>(m_gruppe_mandant.keySet());
	}

	public List<ZenlatroUID> GetGruppeGegnerBeteiligungList()
	{
		return new ArrayList<>(m_gruppe_gegner.keySet());
	}

	public ZenlatroUID GetMandantGruppe(ZenlatroUID beteiligung)
	{
		return m_gruppe_mandant.getOrDefault(beteiligung, ZenlatroUID.NullID());
	}

	public ZenlatroUID GetGegnerGruppe(ZenlatroUID beteiligung)
	{
		return m_gruppe_gegner.getOrDefault(beteiligung, ZenlatroUID.NullID());
	}
}
