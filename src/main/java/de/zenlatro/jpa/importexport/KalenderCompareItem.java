/*
 * Pairs an appointment read from the other side with its local match and the user it will be
 * assigned to. The UI may change that user with SetCurrentZuordnung. ClearDifferentSyncIds then
 * links both items by one sync id. After that, GetNewKalenderItem builds the item for a new
 * appointment, or CopyKalenderItem updates the existing one.
 */
package de.zenlatro.jpa.importexport;

import java.util.List;

import javax.swing.Icon;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

/** An appointment to take over, with the appointment it updates (null: it is new) and the user it is assigned to. */
public class KalenderCompareItem
{
	private final KalenderItem m_übernahme, m_zuordnung;
	private final List<String> m_bearbeiter_name_list;
	private String m_current_zuordnung;

	public KalenderCompareItem(KalenderItem übernahme, KalenderItem zuordnung, String haupt_bearbeiter, List<String> bearbeiter_name_list)
	{
		m_übernahme = übernahme;
		m_zuordnung = zuordnung;
		m_bearbeiter_name_list = bearbeiter_name_list;
		// The target's own user comes first, then the incoming user if it is a known name, else
		// haupt_bearbeiter.
		m_current_zuordnung = zuordnung != null && !zuordnung.m_bearbeiter.isEmpty() ? zuordnung.m_bearbeiter : !übernahme.m_bearbeiter.isEmpty() && bearbeiter_name_list.contains(übernahme.m_bearbeiter) ? übernahme.m_bearbeiter : haupt_bearbeiter;
	}

	public boolean IsNeu() { return m_zuordnung == null; }
	public Icon GetIcon() { return new ZenlatroIcon(IsNeu() ? "Neu.svg" : "Aendern.svg"); }
	public String GetTerminData() { return m_übernahme.toString(); }
	public String GetZuordnungData() { return m_current_zuordnung; }
	public void SetCurrentZuordnung(String bearbeiter) { m_current_zuordnung = bearbeiter == null ? "" : bearbeiter; }

	/** Links the appointment taken over and its target by one sync id. */
	public void ClearDifferentSyncIds()
	{
		// The incoming item gets an id first, so the target below never ends up with 0. It is
		// marked dirty so the new id is also saved on its side.
		if (m_übernahme.m_sync_id == 0) { m_übernahme.m_sync_id = SyncItem.NeueSyncId(); m_übernahme.m_dirty = true; }
		if (m_zuordnung != null) m_zuordnung.m_sync_id = m_übernahme.m_sync_id;
	}

	public KalenderItem GetNewKalenderItem()
	{
		KalenderItem item = new KalenderItem();
		// CopyDaten also carries the sync id set by ClearDifferentSyncIds.
		item.CopyDaten(m_übernahme);
		item.m_bearbeiter = m_current_zuordnung;
		return item;
	}

	/**
	 * Only for items where IsNeu is false, since m_zuordnung is dereferenced.
	 */
	public void CopyKalenderItem()
	{
		m_zuordnung.CopyDaten(m_übernahme);
		m_zuordnung.m_bearbeiter = m_current_zuordnung;
	}
}
