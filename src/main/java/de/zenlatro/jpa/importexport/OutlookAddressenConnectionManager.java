package de.zenlatro.jpa.importexport;

import java.util.List;

/** A contact group of a local Outlook. Outlook is reached through the Windows automation interface, which this program does not bring, so reading and saving report that. */
public class OutlookAddressenConnectionManager extends BasicAddressenConnectionManager
{
	private static final long serialVersionUID = 1L;
	private String m_kontaktgruppe = "";

	public String GetKontaktgruppe() { return m_kontaktgruppe; }
	public void SetKontaktgruppe(String gruppe) { m_kontaktgruppe = gruppe; }
	@Override String GetTyp() { return "Outlook Kontakte " + m_kontaktgruppe; }
	@Override List<AddressItem> ReadExtern() throws Exception { throw new Exception("Outlook ist auf diesem System nicht verfügbar."); }
	@Override void SaveExtern(AddressItem item) throws Exception { throw new Exception("Outlook ist auf diesem System nicht verfügbar."); }
}
