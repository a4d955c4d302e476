/*
 * Maps Exchange contacts to AddressItem and back through EwsClient. ReadExtern loads every contact
 * in the contacts folder and copies the names, first e-mail, business phone, fax, address and home
 * page. SaveExtern creates a contact while no outside id is known, and otherwise updates the
 * existing one. A new EwsClient is built from the current connection fields on each call, so
 * changed settings apply on the next read or save.
 */
package de.zenlatro.jpa.importexport;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/** The Exchange contacts reached over Exchange Web Services. */
public class ExchangeAddressenConnectionManager extends BasicAddressenConnectionManager
{
	private static final long serialVersionUID = 1L;
	private String m_hostname = "", m_user = "", m_passwort = "", m_domain = "";
	private boolean m_https = true;

	public String GetHostname() { return m_hostname; }
	public void SetHostname(String v) { m_hostname = v; }
	public String GetUserName() { return m_user; }
	public void SetUserName(String v) { m_user = v; }
	public String GetPasswort() { return m_passwort; }
	public void SetPasswort(String v) { m_passwort = v; }
	public String GetDomain() { return m_domain; }
	public void SetDomain(String v) { m_domain = v; }
	public boolean IsHttps() { return m_https; }
	public void SetHttps(boolean v) { m_https = v; }

	EwsClient Client() { return new EwsClient(m_hostname, m_user, m_passwort, m_domain, m_https); }
	@Override String GetTyp() { return "Exchange Kontakte"; }

	/**
	 * With feld null the whole text of the entry is returned, as used for e-mail and phone
	 * entries. Otherwise the named child is read, as for the parts of the business address. A
	 * missing entry gives "".
	 */
	static String EntryText(Element e, String liste, String key, String feld)
	{
		Element entry = EwsClient.Entry(e, liste, key);
		return entry == null ? "" : feld == null ? entry.getTextContent() : EwsClient.Text(entry, feld);
	}

	@Override
	List<AddressItem> ReadExtern() throws Exception
	{
		List<AddressItem> list = new ArrayList<>();
		// The empty view string requests no paging view, and AllProperties asks for the full
		// contact along with the sync property.
		for (Element e : Client().Items("contacts", "", "AllProperties", "Contact"))
		{
			AddressItem item = new AddressItem();
			// The Exchange item id is kept as the outside id; SaveExtern checks it to choose
			// between update and create.
			item.m_extern_id = ((Element) e.getElementsByTagNameNS(EwsClient.T, "ItemId").item(0)).getAttribute("Id");
			item.m_vorname = EwsClient.Text(e, "GivenName");
			item.m_name = EwsClient.Text(e, "Surname");
			item.m_name2 = EwsClient.Text(e, "CompanyName");
			item.m_email = EntryText(e, "EmailAddresses", "EmailAddress1", null);
			item.m_telefon = EntryText(e, "PhoneNumbers", "BusinessPhone", null);
			item.m_telefax = EntryText(e, "PhoneNumbers", "BusinessFax", null);
			item.m_strasse = EntryText(e, "PhysicalAddresses", "Business", "Street");
			item.m_ort = EntryText(e, "PhysicalAddresses", "Business", "City");
			item.m_plz = EntryText(e, "PhysicalAddresses", "Business", "PostalCode");
			item.m_land = EntryText(e, "PhysicalAddresses", "Business", "CountryOrRegion");
			item.m_web = EwsClient.Text(e, "BusinessHomePage");
			// The sync id is "" for a contact that has never received the sync property.
			item.SetSyncId(EwsClient.SyncId(e));
			list.add(item);
		}
		return list;
	}

	@Override
	void SaveExtern(AddressItem a) throws Exception
	{
		// Built once, but only the create branch uses it.
		String adresse = "<t:Entry Key=\"Business\"><t:Street>" + EwsClient.Esc(a.m_strasse) + "</t:Street><t:City>" + EwsClient.Esc(a.m_ort) + "</t:City><t:CountryOrRegion>" + EwsClient.Esc(a.m_land) + "</t:CountryOrRegion><t:PostalCode>" + EwsClient.Esc(a.m_plz) + "</t:PostalCode></t:Entry>";
		// After a create the returned id is stored, so the next save of the same item updates it.
		// If the answer contains no ItemId, the id stays empty.
		if (a.m_extern_id.isEmpty())
			a.m_extern_id = Client().Create("contacts", "<t:Contact>" + EwsClient.SyncProp(a.m_sync_id) + "<t:FileAs>" + EwsClient.Esc(a.GetName()) + "</t:FileAs><t:GivenName>" + EwsClient.Esc(a.m_vorname) + "</t:GivenName><t:CompanyName>" + EwsClient.Esc(a.m_name2) + "</t:CompanyName>"
					+ "<t:EmailAddresses><t:Entry Key=\"EmailAddress1\">" + EwsClient.Esc(a.m_email) + "</t:Entry></t:EmailAddresses><t:PhysicalAddresses>" + adresse + "</t:PhysicalAddresses>"
					+ "<t:PhoneNumbers><t:Entry Key=\"BusinessPhone\">" + EwsClient.Esc(a.m_telefon) + "</t:Entry><t:Entry Key=\"BusinessFax\">" + EwsClient.Esc(a.m_telefax) + "</t:Entry></t:PhoneNumbers>"
					+ "<t:BusinessHomePage>" + EwsClient.Esc(a.m_web) + "</t:BusinessHomePage><t:Surname>" + EwsClient.Esc(a.m_name) + "</t:Surname></t:Contact>");
		else
			Client().Update(a.m_extern_id, EwsClient.SetField("contacts:GivenName", "Contact", "<t:GivenName>" + EwsClient.Esc(a.m_vorname) + "</t:GivenName>")
					+ EwsClient.SetField("contacts:Surname", "Contact", "<t:Surname>" + EwsClient.Esc(a.m_name) + "</t:Surname>")
					+ EwsClient.SetField("contacts:BusinessHomePage", "Contact", "<t:BusinessHomePage>" + EwsClient.Esc(a.m_web) + "</t:BusinessHomePage>")
					+ EwsClient.SetSyncId("Contact", a.m_sync_id));
	}
}
