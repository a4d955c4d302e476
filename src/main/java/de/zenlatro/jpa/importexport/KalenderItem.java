/*
 * Holds an appointment's times, texts, participants and assigned user for synchronisation, with
 * display helpers and a participant filter.
 */
package de.zenlatro.jpa.importexport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** An appointment in a calendar being synchronised. */
public class KalenderItem extends SyncItem
{
	private static final long serialVersionUID = 1L;
	Date m_beginn = new Date(), m_ende = new Date();
	String m_titel = "", m_ort = "", m_beschreibung = "", m_bearbeiter = "";
	List<String> m_teilnehmer = new ArrayList<>();

	public Date GetDate() { return m_beginn; }
	public String GetDatum() { return new SimpleDateFormat("dd.MM.yyyy").format(m_beginn); }
	public String GetZeit() { SimpleDateFormat f = new SimpleDateFormat("HH:mm"); return f.format(m_beginn) + " - " + f.format(m_ende); }
	public String GetTerminType() { return m_ort.isEmpty() ? m_titel : m_titel + " (" + m_ort + ")"; }
	public String GetBearbeiter() { return m_bearbeiter; }
	/**
	 * A null or empty filter matches every item; otherwise it matches a participant or the
	 * assigned user, ignoring case.
	 */
	public boolean ContainsTeilnehmer(String teilnehmer) { return teilnehmer == null || teilnehmer.isEmpty() || m_teilnehmer.stream().anyMatch(t -> t.equalsIgnoreCase(teilnehmer)) || m_bearbeiter.equalsIgnoreCase(teilnehmer); }

	@Override
	void CopyDaten(SyncItem other)
	{
		// other must be a KalenderItem, or the cast throws.
		KalenderItem k = (KalenderItem) other;
		// The assigned user and the extern id stay; the participant list is copied so the two
		// items do not share it.
		m_beginn = k.m_beginn; m_ende = k.m_ende; m_titel = k.m_titel; m_ort = k.m_ort; m_beschreibung = k.m_beschreibung;
		m_teilnehmer = new ArrayList<>(k.m_teilnehmer);
		m_sync_id = k.m_sync_id;
		m_dirty = true;
	}

	@Override
	public String toString() { return GetDatum() + " " + GetZeit() + " " + GetTerminType(); }
}
