/*
 * Holds the name, postal address and contact fields of one address. It builds the display name and
 * the one-line address from those fields. CopyDaten overwrites every field and the sync id from
 * another item, then marks the item dirty.
 */
package de.zenlatro.jpa.importexport;

/** An address (person with its first postal address and contact data) in an address book being synchronised. */
public class AddressItem extends SyncItem
{
	private static final long serialVersionUID = 1L;
	/**
	 * All fields start as empty strings, and the getters below call string methods on them without
	 * null checks.
	 */
	String m_titel = "", m_vorname = "", m_name = "", m_name2 = "", m_strasse = "", m_plz = "", m_ort = "", m_land = "", m_telefon = "", m_telefax = "", m_email = "", m_web = "";

	/**
	 * First name "Anna", an empty surname and name2 "GmbH" give "Anna  GmbH", which is then
	 * collapsed to "Anna GmbH".
	 */
	public String GetName() { return (m_vorname + " " + m_name + " " + m_name2).trim().replaceAll("\\s+", " "); }
	/**
	 * Empty parts are skipped: street "Hauptstr. 1", no postcode, town "Köln" and no country give
	 * "Hauptstr. 1, Köln".
	 */
	public String GetAnschriftKomplett() { return String.join(", ", java.util.Arrays.asList(m_strasse, (m_plz + " " + m_ort).trim(), m_land).stream().filter(s -> !s.isEmpty()).toArray(String[]::new)); }

	@Override
	void CopyDaten(SyncItem other)
	{
		// Throws ClassCastException when other is not an AddressItem.
		AddressItem a = (AddressItem) other;
		m_titel = a.m_titel; m_vorname = a.m_vorname; m_name = a.m_name; m_name2 = a.m_name2; m_strasse = a.m_strasse; m_plz = a.m_plz; m_ort = a.m_ort;
		m_land = a.m_land; m_telefon = a.m_telefon; m_telefax = a.m_telefax; m_email = a.m_email; m_web = a.m_web;
		m_sync_id = a.m_sync_id;
		m_dirty = true;
	}

	@Override
	public String toString() { return GetName(); }
}
